/*
 * Binds home page news items (NewsModel) into item_home_viewpage_news rows. Each row shows a title
 * coloured by read state, a type label with a default, a pinned marker, a reformatted creation
 * date, and an optional thumbnail loaded with Glide. One RequestOptions object is built in the
 * constructor and shared by every bind.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemHomeViewpageNewsBinding;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

//首页新闻公告页适配器
public class NewsAdapter extends SelectableRecyclerAdapter<NewsModel, ItemHomeViewpageNewsBinding> {

    /**
     * Built once so every row reuses the same error image and crop-then-round transform.
     */
    private com.bumptech.glide.request.RequestOptions requestOptions;
    public NewsAdapter(Context context, List<NewsModel> list) {
        super(context, list);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bitmap.
        // The 5dp radius is converted to pixels with CommonUtils.dpToPx so it scales with screen
        // density.
        requestOptions = new com.bumptech.glide.request.RequestOptions()
                .error(R.drawable.pic_loading)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(CommonUtils.dpToPx(context, 5.0F)));     //圆角
    }

    @Override
    protected void bindItem(NewsModel item, ItemHomeViewpageNewsBinding binding, int position) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed before.
        if (item == null) return;
        binding.title.setText(item.ART_TITLE);
        binding.title.setTextColor(item.hasRead ? Color.GRAY : Color.BLACK);
        // A null or empty TYPE falls back to the default "门户新闻" label.
        binding.subtitle.setText(TextUtils.isEmpty(item.TYPE) ? "门户新闻" : item.TYPE);
        binding.istop.setVisibility(item.ART_TOPPED ? View.VISIBLE : View.GONE);
        // ART_CREATED is parsed with dateTimeMillisFormat and written back out in
        // DateUtils2.dateFormat.
        binding.time.setText(DateUtils2.reformatDateWith(item.ART_CREATED, DateUtils2.dateTimeMillisFormat, DateUtils2.dateFormat));

        // Visibility is set in both branches because rows are recycled. Otherwise an image hidden
        // for one item would stay hidden for the next.
        if (TextUtils.isEmpty(item.IMAGE)) {
            binding.img.setVisibility(View.GONE);
        } else {
            binding.img.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide
                    .with(context)
                            .load(item.IMAGE)
                            .apply(requestOptions)
                            .into(binding.img);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_viewpage_news;
    }
}
