/*
 * Shows news items in a banner carousel, one image card per item with title, picture and formatted
 * time. Tapping a card opens the news detail screen for that item.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.a.ItemViewHolder;
import moa.simbest.ha.chinamobile.com.maip.model.news.BannerNoticeData;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NewsDetailActivity;

public class BannerNewsAdapter extends BannerAdapter<BannerNoticeData.CarouselBean, ItemViewHolder> {
    private Context context;

    public BannerNewsAdapter(List<BannerNoticeData.CarouselBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindView(ItemViewHolder holder, BannerNoticeData.CarouselBean data, int position, int size) {
        bindNewsItem(holder, data, position, size);
    }

    /**
     * Replaces the contents of the base adapter's list in place and then redraws.
     */
    public void setData(List<BannerNoticeData.CarouselBean> datas) {
        this.mDatas.clear();
        this.mDatas.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * The view type is not used, so every page uses the same image-news layout.
     */
    public ItemViewHolder createItemHolder(ViewGroup parent, int pos) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_news,
                parent, false));
    }

    public void bindNewsItem(ItemViewHolder holder, final BannerNoticeData.CarouselBean item, int position, int size) {
        holder.title.setText(item.ARTTITLE);
        // Images are kept in both the memory and the disk cache, and a loading picture is shown
        // until the download finishes.
        GlideUtils2.getViewRequestManager(holder.itemView)
                .load(item.MOBILEFILEPATH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pic_loading)
                .into(holder.icon);
        // A missing creation time is filled in with the current time. This changes the item
        // itself, so later binds show that same stamp and not a newer one.
        if (item.CREATEDTIME== null) {
            item.CREATEDTIME= System.currentTimeMillis();
        }
        holder.time.setText(DateUtils2.formatDefault(item.CREATEDTIME));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type is always -1 here, and the detail screen gets the article id and category
                // id.
                context.startActivity(new Intent(context , NewsDetailActivity.class)
                        .putExtra("id" , item.ARTID)
                        .putExtra("cat_id" , item.CATSID)
                        .putExtra("type" , -1));
            }
        });
    }
}
