/*
 * Binds news search results to a row with a highlighted title, category, pinned marker, formatted
 * creation time and images. Read articles get a grey title instead of black. Image URLs come from
 * a JSON array string on each item. The URL count picks between hiding images, one rounded Glide
 * image, or a nested grid adapter capped at three cells. The keyword is read at bind time, so
 * setKeyword must come before the binds it should affect.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemHomeViewpageNews1Binding;
import moa.simbest.ha.chinamobile.com.maip.model.home.SearchNewsResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

import org.json.JSONArray;

public class SearchNewsAdapter extends SelectableRecyclerAdapter<SearchNewsResult.NewsBean.ContentBean, ItemHomeViewpageNews1Binding> {

    private String keyword;

    public SearchNewsAdapter(Context context, List<SearchNewsResult.NewsBean.ContentBean> items) {
        super(context, items);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    // 将文本中与关键字匹配（忽略大小写）的部分用红色字体标签包裹
    public String highlightKeyword(String mossText,String keyword) {
        String regex = "(?i)" + Pattern.quote(String.valueOf(keyword));
        StringBuffer text = new StringBuffer();
        Matcher m = Pattern.compile(regex).matcher(mossText);
        while (m.find()) {
            m.appendReplacement(text, Matcher.quoteReplacement("<font color=\"#ff0000\">" + m.group() + "</font>"));
        }
        m.appendTail(text);
        return text.toString();
    }

    @Override
    protected void bindItem(SearchNewsResult.NewsBean.ContentBean item, ItemHomeViewpageNews1Binding binding, int position) {
        if (item == null) return;
        int textColor = Color.BLACK;
        // The colour is set on every bind, not only for read items, so a recycled row drops the
        // grey of a previous item.
        if (item.hasRead) textColor = Color.GRAY;
        binding.titleText.setTextColor(textColor);
        binding.titleText.setText(Html.fromHtml(highlightKeyword(item.artTitle,keyword)));
        binding.subtitleText.setText(item.art_category);
        // Only the exact string "1" shows the pinned marker; null or any other value hides it.
        binding.istopText.setVisibility("1".equals(item.isArtTopped) ? View.VISIBLE : View.GONE);
        try {
            // A numeric createdTime is formatted by DateUtils2. Non-numeric text is shown as is,
            // and so is null, since parseLong throws NumberFormatException for it too.
            Long timestamp = Long.parseLong(item.createdTime);
            binding.timeText.setText(DateUtils2.formatDateTime(timestamp));
        } catch (NumberFormatException e) {
            binding.timeText.setText(item.createdTime);
        }

        List<String> modifiedImages = new ArrayList<String>();
        try {
            // A missing or malformed art_img makes parsing throw and the catch leaves the list as
            // it stands. Entries added before a failure are kept, and an empty list hides all
            // images.
            JSONArray imageObjs = new JSONArray(item.art_img);
            for (int i = 0; i < imageObjs.length(); i ++) {
                modifiedImages.add(imageObjs.getString(i));
            }
        }catch (Exception e){
        }

        // No images hides the single image and the grid. One or two images show only the first one in the
        // single view. Three or more switch to the grid.
        if (modifiedImages.isEmpty()) {
            binding.img.setVisibility(View.GONE);
            binding.multiImagesGrid.setVisibility(View.GONE);
        } else if (modifiedImages.size() < 3) {
            binding.img.setVisibility(View.VISIBLE);
            binding.multiImagesGrid.setVisibility(View.GONE);
            Glide.with(context).load(modifiedImages.get(0)).placeholder(R.drawable.pic_loading).apply(new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(10))).into(binding.img);
        } else {
            binding.img.setVisibility(View.GONE);
            binding.multiImagesGrid.setVisibility(View.VISIBLE);

            // A new grid adapter is built on every bind that has three or more URLs.
            NewsImageAdapter gridAdapter = new NewsImageAdapter( modifiedImages);
            binding.multiImagesGrid.setAdapter(gridAdapter);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_viewpage_news1;
    }

    /**
     * Inner grid adapter for the multi-image case; it uses the outer adapter's context for
     * inflation and Glide.
     */
    class NewsImageAdapter extends BaseAdapter {

        List<String> imageUrls;

        public NewsImageAdapter(List<String> imageUrls) {

            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            this.imageUrls = imageUrls;

        }

        @Override
        public int getCount() {

            // Caps the grid at three cells even when more URLs exist, so a list of five shows only
            // the first three.
            if (imageUrls.size() > 3) {
                return 3;
            } else {
                return imageUrls.size();

            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the URL.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh cell and ignores convertView, so every cell starts from
            // the layout with no leftover image.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_grid_item, null);
            ImageView imageView = convertView.findViewById(R.id.image);


            Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.pic_loading).apply(new RequestOptions()
            .transform(new CenterCrop(),new RoundedCorners(10))).into(imageView);



            return convertView;
        }

    }
}
