/*
 * Binds the user's favorited entries into recycler rows of item_spsc_myfavorite_layout. Each row
 * shows the title, a subtitle joining themeDesc and the publish time with a double underscore, and
 * a thumbnail: an image, a video frame with a video icon, or a placeholder. The delete text in
 * each row passes throttled clicks to the listener set through setItemClickListener, along with
 * the Integer held in the row view's tag.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscMyfavoriteLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyFavoriteListData;
import rx.functions.Action1;

public class MyFavoriteAdapter
        extends SelectableRecyclerAdapter<SpscMyFavoriteListData.ContentDTO, ItemSpscMyfavoriteLayoutBinding> {
        /**
         * Receives delete clicks. It stays null until set, and clicks that arrive while it is null
         * are ignored.
         */
        private OnItemClickListener itemClickListener12 = null;
        public MyFavoriteAdapter(Context context,
                        List<SpscMyFavoriteListData.ContentDTO> items) {
                super(context, items);
        }
        /**
         * 绑定点击事件
         * @param itemClickListener
         */
        public void setItemClickListener(OnItemClickListener itemClickListener) {
                // The field is read when a click happens, so a listener set later also covers rows
                // that are already bound.
                this.itemClickListener12 = itemClickListener;
        }
        @Override
        protected void bindItem(SpscMyFavoriteListData.ContentDTO contentDTO, ItemSpscMyfavoriteLayoutBinding itemView, final int position) {
                // Every field shown is read from the list entry at position.
                SpscMyFavoriteListData.ContentDTO item = items.get(position);
                itemView.title.setText(item.title);

                // publishTime is taken as epoch milliseconds and formatted in the default time
                // zone. For a themeDesc of X the subtitle reads X__ followed by the date and time.
                // A null themeDesc shows as the text null.
                SimpleDateFormat date = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                String time = date.format(Long.valueOf(item.publishTime));
                itemView.subtitle.setText(item.themeDesc + "__" + time);

                // This requires fileData to be non-null; an empty list reaches the placeholder
                // branch.
                if (!item.fileData.isEmpty() && item.fileData.get(0) != null){
                        // Only the literal 图片 selects the image path. Every other uploadTypeDesc,
                        // null included, is handled as a video.
                        if ("图片".equals(item.uploadTypeDesc)){
                                // The image path hides the video icon and loads the first file
                                // center-cropped and unanimated, with only the decoded resource
                                // cached on disk.
                                itemView.videoIcon.setVisibility(View.GONE);
                                GlideUtils2.getGlideRequestManager(context)
                                        .load(item.fileData.get(0))
                                        .centerCrop().dontAnimate()
                                        .placeholder(R.drawable.spsc_icon_nullimg)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(itemView.image);
                        }else {
                                // The video path shows the icon and grabs the frame at 1,000,000
                                // microseconds, one second in. The options are set as defaults on
                                // the returned request manager, and errors fall back to the
                                // placeholder.
                                itemView.videoIcon.setVisibility(View.VISIBLE);
                                GlideUtils2.getGlideRequestManager(context)
                                        .applyDefaultRequestOptions(new RequestOptions().frame(1000 * 1000L)
                                                .centerCrop()
                                                .placeholder(R.drawable.spsc_icon_nullimg)
                                                .error(R.drawable.spsc_icon_nullimg))
                                        .load(item.fileData.get(0))
                                        .into(itemView.image);
                        }
                }else {
                        // Here any earlier load into this recycled view is cleared and the
                        // placeholder is set as the view's image.
                        GlideUtils2.getGlideRequestManager(context).clear(itemView.image);
                        itemView.image.setImageResource(R.drawable.spsc_icon_nullimg);
                        itemView.videoIcon.setVisibility(View.GONE);
                }

        }

        @Override
        public void onBindHolder(final GroupedViewHolder holder, final ItemSpscMyfavoriteLayoutBinding binding) {
                super.onBindHolder(holder, binding);
                // Only the first tap in any 500 ms window reaches the listener. The tag of the
                // item view must be an Integer for the cast to succeed.
                com.jakewharton.rxbinding.view.RxView.clicks(binding.deleteText)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener12 != null) {
                                                itemClickListener12.onItemClick(binding.deleteText, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });

        }
        @Override
        protected int getLayoutId() {
                return R.layout.item_spsc_myfavorite_layout;
        }
}
