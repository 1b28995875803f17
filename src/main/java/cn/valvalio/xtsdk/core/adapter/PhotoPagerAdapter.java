/*
 * Supplies a ViewPager with one zoomable PhotoView per ImageItem, loading each from its local file
 * path through Glide. Pages are built in instantiateItem, added to the container and removed again
 * in destroyItem, and the PhotoView itself serves as the page key. Taps on a photo are forwarded
 * to an optional OnPhotoTapListener. getItemPosition returns POSITION_NONE, so after
 * notifyDataSetChanged every page is rebuilt from the current list.
 */
package cn.valvalio.xtsdk.core.adapter;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import cn.valvalio.xtsdk.core.bean.ImageItem;
import cn.valvalio.xtsdk.core.utils.ScreenUtils;
import cn.valvalio.xtsdk.core.view.photoview.PhotoTapListener;
import cn.valvalio.xtsdk.core.view.photoview.PhotoView;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    private ArrayList<ImageItem> images = new ArrayList<>();
    private Activity activity;
    private int screenWidth;
    private int screenHeight;
    public OnPhotoTapListener listener;

    public PhotoPagerAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        // This replaces the initializer's list; a null argument makes getCount throw.
        this.images = images;
        // 获取屏幕信息--宽高
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics(activity);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void setImages(ArrayList<ImageItem> images) {
        // Only the reference is swapped; the pager changes only after the caller calls
        // notifyDataSetChanged.
        this.images = images;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float v, float v1);
    }

    public void setListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(activity);
        // The position is an index into images and must be below getCount().
        final ImageItem item = images.get(position);
        Glide.with(activity).load(Uri.parse("file://"+item.path).toString()).into(photoView);
        // The listener field is read at tap time, so a listener set after the page was built still
        // receives taps; with none set, taps are dropped.
        photoView.setOnPhotoTapListener(new PhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float v, float v1) {
                if (listener != null){
                    listener.onPhotoTap(imageView, v, v1);
                }
            }
        });
        // The page is added to the container before it is returned, as PagerAdapter requires.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the PhotoView returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every page as changed forces the pager to destroy and rebuild all pages when the
        // data set changes.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
