/*
 * Binds news content beans into item_home_viewpage_news1 rows. Each row can show a logo, a title
 * coloured by style and read state, a category, a pinned marker, a date and images. Image URLs
 * come from ARTIMG, a JSON array string. With no URLs both image views are hidden. One or two URLs
 * show only the first URL in a single rounded view. Three or more go into multiImagesGrid through
 * ImageGridAdapter, which shows at most three cells. Taps on grid images go to the base class's
 * item click listener with the news row position.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemHomeViewpageNews1Binding;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsListData;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import org.json.JSONArray;

//首页新闻公告页适配器
public class NewsWithImagesAdapter extends SelectableRecyclerAdapter<NewsListData.NewsBean.ContentBean, ItemHomeViewpageNews1Binding> {

    public NewsWithImagesAdapter(Context context, List<NewsListData.NewsBean.ContentBean> contentBeans) {
        super(context, contentBeans);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_viewpage_news1;
    }

    @Override
    protected void bindItem(NewsListData.NewsBean.ContentBean item, ItemHomeViewpageNews1Binding binding, int position) {
        // A null item returns early, and the recycled row keeps its previous content.
        if (item == null) return;

        //显示logo图片
        if ("1".equals(item.ISARTTITLESIGN) && !CommonUtils.isStringEmpty(item.ARTTITLESIGNIMG)) {
            binding.logo.setVisibility(View.VISIBLE);
            // The logo is shown only when ISARTTITLESIGN is "1" and the logo URL is non-empty. The
            // placeholder is displayed while the logo loads.
            GlideUtils2.getGlideRequestManager(context)
                    .load(item.ARTTITLESIGNIMG)
                    .placeholder(R.drawable.pic_loading)
                    .into(binding.logo);
        } else
            binding.logo.setVisibility(View.GONE);

        //设置标题
        binding.titleText.setText(item.ARTTITLE);

        //title_bold1样式标题为红色，其他样式黑色，已读为灰色
        if ("title_bold1".equals(item.ARTTITLESTYLE))
            binding.titleText.setTextColor(item.hasRead ? Color.GRAY : Color.RED);
        else
            binding.titleText.setTextColor(item.hasRead ? Color.GRAY : Color.BLACK);

        //设置分类，若为空则隐藏
        binding.subtitleText.setText(item.ARTCATEGORY);
        // The category text is always set, but the view is hidden when the category is null or
        // empty.
        binding.subtitleText.setVisibility(TextUtils.isEmpty(item.ARTCATEGORY) ? View.GONE : View.VISIBLE);

        // Writing "1".equals(...) means a null ISARTTOPPED just hides the marker.
        binding.istopText.setVisibility("1".equals(item.ISARTTOPPED) ? View.VISIBLE : View.GONE);
        binding.timeText.setText(item.SHOWDATE);

        List<String> urls = new ArrayList<>();
        // The JSON array is parsed entry by entry. If ARTIMG is null or malformed, the exception
        // ends up in the empty catch and urls keeps only what was added before the failure. For
        // input that does not parse at all that is nothing, so the row falls to the no-image case.
        try {
            JSONArray urlArray = new JSONArray(item.ARTIMG);
            for (int i = 0; i < urlArray.length(); i++) {
                urls.add(urlArray.getString(i));
            }
        } catch (Exception e) {
        }

        if (urls.isEmpty()) { //没有图片
            binding.img.setVisibility(View.GONE);
            binding.multiImagesGrid.setVisibility(View.GONE);
        } else if (urls.size() < 3) { //少于三张时只显示第一张
            binding.img.setVisibility(View.VISIBLE);
            binding.multiImagesGrid.setVisibility(View.GONE);
            com.bumptech.glide.Glide
                    .with(context)
                    .load(urls.get(0))
                    .error(R.drawable.pic_loading)
                    .apply(new com.bumptech.glide.request.RequestOptions().transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)
                    ))
                    .into(binding.img);
        } else {
            binding.img.setVisibility(View.GONE);
            binding.multiImagesGrid.setVisibility(View.VISIBLE);
            // A new grid adapter is built on each bind. It carries this row's position so that
            // grid taps can report which news item they belong to.
            binding.multiImagesGrid.setAdapter(new ImageGridAdapter(urls, position));
        }
    }


    /**
     * Supplies at most three image cells for the multi-image grid of one news row. Each cell loads
     * its URL with the same crop-and-round transform as the single image.
     */
    class ImageGridAdapter extends BaseAdapter {

        List<String> imageUrls;
        int position;

        public ImageGridAdapter(List<String> urls, int position) {
            this.imageUrls = urls == null ? new ArrayList<>() : urls;
            this.position = position;
        }

        @Override
        public int getCount() {
            // The cell count is capped at three, so five URLs produce three cells and the rest are
            // not shown.
            if (imageUrls.size() > 3)
                return 3;
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the URL.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.new_grid_item, null);
            ImageView imageView = view.findViewById(R.id.image);

            com.bumptech.glide.Glide
                    .with(context)
                    .load(imageUrls.get(position))
                    .error(R.drawable.pic_loading)
                    .apply(new com.bumptech.glide.request.RequestOptions().transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)
                    ))
                    .into(imageView);
            // The tapped ImageView is captured by the lambda and passed along with the click.
            imageView.setOnClickListener(v -> onImageClick(imageView, v));
            return view;
        }

        private void onImageClick(ImageView iv, View v) {
            // The position used here is the ImageGridAdapter field, which holds the news row
            // index, not the index of the tapped image. The host therefore receives the row and
            // the image view.
            getOnItemClickListener().onItemClick(iv, position);
        }
    }

}
