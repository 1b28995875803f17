/*
 * Binds the entries the user liked into recycler rows of item_spsc_mylick_layout. subtitleTwo
 * holds the title, subtitle joins themeDesc with the like time, and the thumbnail is an image, a
 * video frame with an icon, or a placeholder. The titleText view in each row reports throttled
 * clicks to the listener given to setItemClickListener, along with the Integer from the row view's
 * tag.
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
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscMylickLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyLikeListData;
import rx.functions.Action1;

public class MyLikeAdapter
        extends SelectableRecyclerAdapter<SpscMyLikeListData.ContentDTO, ItemSpscMylickLayoutBinding> {
        /**
         * Receives titleText clicks. It is null until set, and any clicks that arrive while it is
         * null do nothing.
         */
        private OnItemClickListener itemClickListener13 = null;
        public MyLikeAdapter(Context context,
                        List<SpscMyLikeListData.ContentDTO> items) {
                super(context, items);
        }
        /**
         * 绑定点击事件
         * @param itemClickListener
         */
        public void setItemClickListener(OnItemClickListener itemClickListener) {
                // The listener is looked up on each click, so it may be set after rows have been
                // bound.
                this.itemClickListener13 = itemClickListener;
        }
        @Override
        protected void bindItem(SpscMyLikeListData.ContentDTO contentDTO, ItemSpscMylickLayoutBinding itemView, final int position) {
                // The title, time, theme and files all come from the list entry at position.
                SpscMyLikeListData.ContentDTO item = items.get(position);
                itemView.subtitleTwo.setText(item.title);

                // likeTime is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm in the
                // default time zone. A themeDesc of X gives X__ followed by that text, and a null
                // themeDesc prints as null.
                SimpleDateFormat date = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                String time = date.format(Long.valueOf(item.likeTime));
                itemView.subtitle.setText(item.themeDesc + "__" + time);

                // fileData must be non-null; an empty list or a null first element reaches the
                // placeholder branch.
                if (!item.fileData.isEmpty() && item.fileData.get(0) != null){
                        // Only an uploadTypeDesc equal to the literal 图片 counts as an image. Null
                        // and every other value go down the video path.
                        if ("图片".equals(item.uploadTypeDesc)){
                                // For images the icon is hidden, and the first file is loaded
                                // center-cropped, without animation, with only the decoded
                                // resource cached on disk.
                                itemView.icon.setVisibility(View.GONE);
                                GlideUtils2.getGlideRequestManager(context)
                                        .load(item.fileData.get(0))
                                        .centerCrop().dontAnimate()
                                        .placeholder(R.drawable.spsc_icon_nullimg)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(itemView.image);
                        }else {
                                // For videos the icon is shown and the frame at 1,000,000
                                // microseconds, one second in, is loaded. The options become
                                // defaults on the returned request manager, and a failed load
                                // shows the placeholder.
                                itemView.icon.setVisibility(View.VISIBLE);
                                GlideUtils2.getGlideRequestManager(context)
                                        .applyDefaultRequestOptions(new RequestOptions().frame(1000 * 1000L)
                                                .centerCrop()
                                                .placeholder(R.drawable.spsc_icon_nullimg)
                                                .error(R.drawable.spsc_icon_nullimg))
                                        .load(item.fileData.get(0))
                                        .into(itemView.image);
                        }
                }else {
                        // The placeholder goes on the background, and any image or pending load left
                        // from an earlier bind of this view is cleared.
                        GlideUtils2.getGlideRequestManager(context).clear(itemView.image);
                        itemView.image.setImageDrawable(null);
                        itemView.image.setBackground(context.getDrawable(R.drawable.spsc_icon_nullimg));
                        itemView.icon.setVisibility(View.GONE);
                }

        }

        @Override
        public void onBindHolder(final GroupedViewHolder holder, final ItemSpscMylickLayoutBinding binding) {
                super.onBindHolder(holder, binding);
                // throttleFirst passes one click and then drops clicks for 500 ms, so a double tap
                // opens once. The row view's tag must be an Integer or the cast throws.
                com.jakewharton.rxbinding.view.RxView.clicks(binding.titleText)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener13 != null) {
                                                itemClickListener13.onItemClick(binding.titleText, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });

        }

        @Override
        protected int getLayoutId() {
                return R.layout.item_spsc_mylick_layout;
        }
}
