/*
 * Binds the current user's uploaded posts: title, like count, a subtitle of theme and publish
 * time, and a thumbnail from the first attached file, drawn as an image for picture uploads and as
 * a video frame with the imgVideo overlay shown otherwise. Delete-button clicks are throttled and
 * passed to the listener set through setOnItemClickListener5, with the row's Integer tag as the
 * position.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscMyupdataLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyUpdataListData;
import rx.functions.Action1;

public class MyUpdateListAdapter extends SelectableRecyclerAdapter<SpscMyUpdataListData.ContentDTO, ItemSpscMyupdataLayoutBinding> {

    /**
     * While null, delete clicks are dropped.
     */
    private OnItemClickListener itemClickListener15 = null;

    public void setOnItemClickListener5(OnItemClickListener itemClickListener) {
        this.itemClickListener15 = itemClickListener;
    }

    public MyUpdateListAdapter(Context context, List<SpscMyUpdataListData.ContentDTO> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(SpscMyUpdataListData.ContentDTO item, ItemSpscMyupdataLayoutBinding binding, int position) {

        // The bound item is re-read from items at the given position, so the value passed in as
        // the parameter is not used.
        item = items.get(position);
        binding.title.setText(item.title);
        binding.likeNumber.setText(item.likeCounts + "");
        // SimpleDateFormat.format accepts a Date or a Number of milliseconds; a publishTime of any
        // other type throws IllegalArgumentException.
        SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = pattern.format(item.publishTime);
        // Theme and time are joined by two underscores.
        binding.subtitle.setText(item.themeDesc + "__" + time);

        // Only the first file is used for the thumbnail; an empty fileData list reaches the
        // placeholder branch.
        if (!item.fileData.isEmpty() && item.fileData.get(0) != null) {
            // Only the picture upload type is loaded as an image; every other type is treated as
            // video.
            if ("图片".equals(item.uploadTypeDesc)) {
                binding.imgVideo.setVisibility(View.GONE);
                GlideUtils2.getGlideRequestManager(context)
                        .load(item.fileData.get(0))
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.spsc_icon_nullimg)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding.img);

            } else {
                binding.imgVideo.setVisibility(View.VISIBLE);
                // frame(1000000L) asks Glide for the frame at 1,000,000 microseconds, one second
                // into the video; applyDefaultRequestOptions sets these options as defaults on the
                // request manager rather than on this single request.
                GlideUtils2.getGlideRequestManager(context)
                        .applyDefaultRequestOptions(new RequestOptions().frame(1000000L).centerCrop()
                        .placeholder(R.drawable.spsc_icon_nullimg)
                        .error(R.drawable.spsc_icon_nullimg)).load(item.fileData.get(0))
                        .into(binding.img);
            }
        } else {
            // With no first file the placeholder is set as the background, and any earlier
            // request and image are cleared so a recycled row shows the placeholder.
            GlideUtils2.getGlideRequestManager(context).clear(binding.img);
            binding.img.setImageDrawable(null);
            binding.img.setBackground(context.getDrawable(R.drawable.spsc_icon_nullimg));
            binding.imgVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemSpscMyupdataLayoutBinding binding) {
        super.onBindHolder(holder, binding);
        // throttleFirst passes the first tap and ignores others for 500 ms, so a double tap
        // reports one delete.
        RxView.clicks(binding.delete).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (itemClickListener15 != null) {
                    itemClickListener15.onItemClick(binding.delete, (Integer) holder.itemView.getTag());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_spsc_myupdata_layout;
    }
}
