/*
 * Binds feed entries of any type B into item_camera_homelist rows, using the ContentDataGetter to
 * turn each item into a SpscHomeData.ContentDTO that bindItem reads. onBindHolder wires throttled
 * clicks on three areas of the row to the listener set through setItemClickListener. bindItem
 * fills in the author, time, text, like and favorite state, and then either an image grid or a
 * video frame. Taps on single images reach the OnCameraItemClickListener as a row position plus an
 * image index. setItemBackground only affects rows bound after it is called.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCameraHomelistBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ContentDataGetter;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscHomeData;

public class CameraHomeListAdapter<B> extends SelectableRecyclerAdapter<B, ItemCameraHomelistBinding> {

    /**
     * Receives clicks from layout2, layout3 and videoLayout. Clicks are dropped while this is
     * null.
     */
    private SelectableRecyclerAdapter.OnItemClickListener itemClickListener18=null;
    private int pageIndex;
    private String keyword;
    private int itemBackground;
    private OnCameraItemClickListener imageListener;
    private ContentDataGetter<B> dataProvider;


    public CameraHomeListAdapter(Context context, List<B> items, ContentDataGetter<B> dataProvider, OnCameraItemClickListener imageListener) {
        super(context, items);
        this.dataProvider = dataProvider;
        this.imageListener = imageListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_camera_homelist;
    }

    @Override
    public void onBindHolder(final GroupedViewHolder holder, ItemCameraHomelistBinding binding) {
        super.onBindHolder(holder, binding);
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // on one area fires the listener once. The row index is read from the item view's tag when
        // the click happens, not captured here.
        com.jakewharton.rxbinding.view.RxView.clicks(binding.layout2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object aVoid) {

                        if (itemClickListener18 != null)
                            itemClickListener18.onItemClick(binding.layout2, (int) holder.itemView.getTag());
                    }
                });
        com.jakewharton.rxbinding.view.RxView.clicks(binding.layout3)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object aVoid) {

                        if (itemClickListener18 != null)
                            itemClickListener18.onItemClick(binding.layout3, (int) holder.itemView.getTag());
                    }
                });
        com.jakewharton.rxbinding.view.RxView.clicks(binding.videoLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object aVoid) {

                        if (itemClickListener18 != null)
                            itemClickListener18.onItemClick(binding.videoLayout, (int) holder.itemView.getTag());
                    }
                });


    }

    /**
     * 设置点击事件
     */
    public void setItemClickListener(SelectableRecyclerAdapter.OnItemClickListener itemClickListener) {

        // Each click handler reads the field when it runs, so a listener set later still reaches
        // rows that were already bound.
        this.itemClickListener18 = itemClickListener;

    }


    @Override
    protected void bindItem(B item, ItemCameraHomelistBinding binding, int position) {
        SpscHomeData.ContentDTO allDta = dataProvider.getAllDta(item);
        // A non-zero background resource is applied to every row.
        if (itemBackground != 0) {
            binding.getRoot().setBackgroundResource(itemBackground);
        }

        binding.userNameText.setText(allDta.applyUser + "|" + allDta.companyName);
        // Gender 1, and any value other than 2, gets the blue badge. Only 2 gets the pink one.
        if (1 == allDta.gender) {//sex=1 男
            binding.lastNameBg.setBackground(context.getDrawable(R.drawable.blue_radius));
        } else if (2 == allDta.gender) {
            binding.lastNameBg.setBackground(context.getDrawable(R.drawable.pink_radius));
        } else {
            binding.lastNameBg.setBackground(context.getDrawable(R.drawable.blue_radius));
        }
        // The badge shows the final character of applyUser; for example, a four-character name
        // shows its fourth character.
        binding.lastNameText.setText(allDta.applyUser.substring(allDta.applyUser.length() - 1));
        binding.typeText.setText(allDta.title);

        // Formats publishTime as month-day hour:minute with no year, in the default time zone; for
        // example, 5 March at 14:07 becomes "03-05 14:07".
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String time = sdf.format(allDta.publishTime);
        binding.timeText.setText(time);
        binding.infoText.setText(allDta.content);

        //点赞，收藏操作
        binding.text1.setText(allDta.discussCounts + "");
        //点赞
        if (allDta.likeFlag == 0) {
            // A likeFlag of 0 gives the grey unliked icon. Any other value counts as liked and
            // colors the count red.
            binding.image2.setImageResource(R.drawable.spsc_icon_unlikes);
            binding.text2.setTextColor(ContextCompat.getColor(context, R.color.camera_gray));
        } else {
            binding.image2.setImageResource(R.drawable.spsc_icon_likes);
            binding.text2.setTextColor(ContextCompat.getColor(context, R.color.camera_red));

        }
        //收藏
        if (allDta.favoriteFlag == 0) {
            // Favorites follow the same rule: 0 is grey, and any other value shows the filled icon
            // with a yellow count.
            binding.image3.setImageResource(R.drawable.spsc_icon_unfavorite);
            binding.text3.setTextColor(ContextCompat.getColor(context, R.color.camera_gray));
        } else {
            binding.image3.setImageResource(R.drawable.spsc_icon_favorite);
            binding.text3.setTextColor(ContextCompat.getColor(context, R.color.camera_yellow));
        }
        // The counts are joined with "" because TextView.setText(int) would look the number up as
        // a string resource id instead of showing it.
        binding.text2.setText(allDta.likeCounts + "");
        binding.text3.setText(allDta.favoriteCounts + "");


        //图片显示，判断是图片还是视频
        if ("图片".equals(allDta.uploadTypeDesc)) {
            // Only an exact match of the image-type label takes this branch. Any other
            // uploadTypeDesc, including null, is handled as video.
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoLayout.setVisibility(View.GONE);
            // A new list and a new CameraImageAdapter are built on every bind, so the grid holds
            // only this row's paths.
            List<String> strings = new ArrayList<>();
            strings.addAll(allDta.fileData);
            CameraImageAdapter cameraImageAdapter = new CameraImageAdapter(context, strings, new CameraImageAdapter.OnImageClickListener() {
                @Override
                public void onImageClick(int index) {
                    // position is this row's index from bindItem, so a tap reports that row
                    // together with the index of the tapped image.
                    imageListener.onItemClick(position, index);
                }
            });
            binding.photoView.setAdapter(cameraImageAdapter);

        } else {
            // An empty fileData list or a null first entry leads to the placeholder.
            if (!allDta.fileData.isEmpty() && allDta.fileData.get(0) != null) {
                binding.videoLayout.setVisibility(View.VISIBLE);
                binding.photoView.setVisibility(View.GONE);
                // frame(1000 * 1000L) asks Glide for the video frame at 1,000,000 microseconds,
                // which is one second in. One placeholder covers both loading and failure.
                GlideUtils2.getGlideRequestManager(context)
                        .applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions()
                                .frame(1000 * 1000L)
                                .centerCrop()
                                .placeholder(R.drawable.spsc_icon_nullimg)
                                .error(R.drawable.spsc_icon_nullimg))
                        .load(allDta.fileData.get(0))
                        .into(binding.videoView);
            } else {
                binding.videoLayout.setVisibility(View.VISIBLE);
                binding.photoView.setVisibility(View.GONE);
                // Clearing the Glide target first stops a load started for an earlier row from
                // landing in this recycled view. After that, the placeholder is shown as the
                // background with no image on top.
                GlideUtils2.getGlideRequestManager(context).clear(binding.videoView);
                binding.videoView.setImageDrawable(null);
                binding.videoView.setBackground(context.getDrawable(R.drawable.spsc_icon_nullimg));
            }
        }
    }


    public interface OnCameraItemClickListener {
        /**
         * postion is the row in this adapter, and index is the tapped image within that row's
         * fileData.
         */
        void onItemClick(int postion, int index);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Takes a drawable resource id. A value of 0 leaves row backgrounds untouched.
     */
    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }
}
