/*
 * Binds the user's own comments into recycler rows of item_spsc_mypinglun_layout. Each row gets a
 * highlighted lead-in line built as HTML, the comment text, the creation time, and a thumbnail: an
 * image, a video frame with a video marker, or a placeholder. The base SelectableRecyclerAdapter
 * supplies items, context and the binding hooks that this class overrides. The delete view in each
 * row reports clicks to the listener set through setItemClickListener, together with the Integer
 * stored as the row view's tag.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscMypinglunLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyPinglunListData;
import rx.functions.Action1;

public class MyCommentAdapter
        extends SelectableRecyclerAdapter<SpscMyPinglunListData.ContentDTO, ItemSpscMypinglunLayoutBinding> {
        /**
         * Receives delete clicks. It is null until setItemClickListener is called, and clicks that
         * arrive while it is null are dropped.
         */
        private OnItemClickListener itemClickListener14 = null;
        public MyCommentAdapter(Context context,
                        List<SpscMyPinglunListData.ContentDTO> items) {
                super(context, items);
        }

        @Override
        protected int getLayoutId() {
                return R.layout.item_spsc_mypinglun_layout;
        }

        /**
         * 绑定点击事件
         * @param itemClickListener
         */
        public void setItemClickListener(OnItemClickListener itemClickListener) {
                // The field is read at click time, so a listener set after rows are bound still
                // gets their clicks.
                this.itemClickListener14 = itemClickListener;
        }

        @Override
        public void onBindHolder(final GroupedViewHolder holder,
                        final ItemSpscMypinglunLayoutBinding binding) {
                super.onBindHolder(holder, binding);
                // throttleFirst lets the first click through and ignores further clicks for 500
                // ms, so two taps 200 ms apart fire the listener once. The position is cast from
                // the item view's tag, which must hold an Integer or the cast throws.
                com.jakewharton.rxbinding.view.RxView.clicks(binding.delete)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener14 != null) {
                                                itemClickListener14.onItemClick(binding.delete, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });
        }

        @Override
        protected void bindItem(SpscMyPinglunListData.ContentDTO itemView, ItemSpscMypinglunLayoutBinding binding, int position) {
                // The comment text, time and files come from the list entry at position. The
                // lead-in line reads title and author from the itemView parameter instead.
                SpscMyPinglunListData.ContentDTO item = items.get(position);
                // A null parentDiscussId picks the form that quotes the title. Any other value
                // picks the form that shows the author in the highlight color. String.valueOf
                // turns a null title or author into the text null.
                if (item.parentDiscussId == null) {
                        // The title and author are escaped before being placed in the HTML, so
                        // markup in them is shown as plain text.
                        binding.title.setText(Html.fromHtml("<font color=\"#586C91\">我  </font>" + "评论了  " + "“" + TextUtils.htmlEncode(String.valueOf(itemView.title)) + "”"));
                } else {
                        binding.title.setText(Html.fromHtml("<font color=\"#586C91\">我  </font>" + "评论了  " + "<font color=\"#586C91\">" + TextUtils.htmlEncode(String.valueOf(itemView.author)) + "</font>"));
                }
                binding.subtitle.setText(item.discussContent);
                // createdTime is boxed or parsed by Long.valueOf as epoch milliseconds and shown
                // as year-month-day hour:minute in the device's default time zone. A new formatter
                // is built on every bind.
                SimpleDateFormat date = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                String time = date.format(Long.valueOf(item.createdTime));
                binding.time.setText(time);
                // An empty fileData list or a null first entry leads to the placeholder.
                if (!item.fileData.isEmpty() && item.fileData.get(0) != null){
                        // fileData itself must be non-null for the check above. Only an
                        // uploadTypeDesc equal to the literal 图片 takes the image path. Any other
                        // value, null included, takes the video path, because equals is called on
                        // the literal.
                        if ("图片".equals(item.uploadTypeDesc)){
                                // Image rows hide the video marker and load the first file
                                // center-cropped, with no animation, and with only the decoded
                                // resource cached on disk.
                                binding.imgVideo.setVisibility(View.GONE);
                                GlideUtils2.getGlideRequestManager(context)
                                        .load(item.fileData.get(0))
                                        .centerCrop().dontAnimate()
                                        .placeholder(R.drawable.spsc_icon_nullimg)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(binding.img);
                        }else {
                                // Video rows show the marker and load a still frame taken
                                // 1,000,000 microseconds, that is one second, into the first file.
                                // These options are applied as defaults on the returned request
                                // manager rather than on this one request, and a load error also
                                // shows the placeholder.
                                binding.imgVideo.setVisibility(View.VISIBLE);
                                GlideUtils2.getGlideRequestManager(context)
                                        .applyDefaultRequestOptions(new RequestOptions().frame(1000 * 1000L)
                                                .centerCrop()
                                                .placeholder(R.drawable.spsc_icon_nullimg)
                                                .error(R.drawable.spsc_icon_nullimg))
                                        .load(item.fileData.get(0))
                                        .into(binding.img);
                        }
                }else {
                        // The placeholder is set as the background, and any image left from an
                        // earlier bind of this recycled view is cleared.
                        GlideUtils2.getGlideRequestManager(context).clear(binding.img);
                        binding.img.setImageDrawable(null);
                        binding.img.setBackground(context.getDrawable(R.drawable.spsc_icon_nullimg));
                        binding.imgVideo.setVisibility(View.GONE);
                }

        }
}
