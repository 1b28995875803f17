package com.zj.mobile.bingo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.bean.Image;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the album's images and videos for MultiImageSelectorFragment. With the camera shown the
 * first cell is the camera and getItem(0) is null. A tap on an image's check mark goes to the
 * OnImageClickListener; a tap on the cell itself is left to the grid's item click listener.
 */
public class ImageGridAdapter extends BaseAdapter {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_NORMAL = 1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private boolean showCamera;
    private boolean showSelectIndicator = true;
    private final List<Image> mImages = new ArrayList<>();
    private final List<String> mSelectedPaths = new ArrayList<>();
    private final int mItemSize;
    private OnImageClickListener mOnImageClickListener;

    /**
     * @param column number of grid columns; each cell is a square of the screen width / column
     */
    public ImageGridAdapter(Context context, boolean showCamera, int column) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.showCamera = showCamera;
        mItemSize = ScreenUtils.getScreenSize(context).x / column;
    }

    /**
     * Whether the check marks are shown (multi select).
     */
    public void setMultiSelect(boolean multi) {
        showSelectIndicator = multi;
    }

    public void setShowCamera(boolean show) {
        if (showCamera == show) {
            return;
        }
        showCamera = show;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    /**
     * Selects the image if unselected, unselects it otherwise.
     */
    public void toggleImage(Image image) {
        if (mSelectedPaths.contains(image.path)) {
            mSelectedPaths.remove(image.path);
        } else {
            mSelectedPaths.add(image.path);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with paths and redraws.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        updateSelectedPaths(paths);
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with paths; the caller redraws.
     */
    public void updateSelectedPaths(List<String> paths) {
        mSelectedPaths.clear();
        if (paths != null) {
            mSelectedPaths.addAll(paths);
        }
    }

    /**
     * Shows a copy of images, so later changes to the caller's list do not reach the grid.
     */
    public void setImages(List<Image> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends images after those shown.
     */
    public void addImages(List<Image> images) {
        if (images != null) {
            mImages.addAll(images);
        }
        notifyDataSetChanged();
    }

    public List<Image> getImages() {
        return mImages;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        return showCamera ? mImages.size() + 1 : mImages.size();
    }

    @Override
    public Image getItem(int position) {
        if (showCamera) {
            return position == 0 ? null : mImages.get(position - 1);
        }
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.moa_list_item_camera, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(mItemSize, mItemSize));
            }
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.moa_list_item_image, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(mItemSize, mItemSize));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Image image = getItem(position);
        if (image == null) {
            return convertView;
        }
        boolean selected = mSelectedPaths.contains(image.path);
        if (showSelectIndicator) {
            holder.checkmark.setVisibility(View.VISIBLE);
            holder.checkmark.setSelected(selected);
            holder.mask.setVisibility(selected ? View.VISIBLE : View.GONE);
        } else {
            holder.checkmark.setVisibility(View.GONE);
            holder.mask.setVisibility(View.GONE);
        }
        holder.checkmark.setOnClickListener(v -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.onImageClick(position);
            }
        });
        holder.video.setVisibility(image.isVideo ? View.VISIBLE : View.GONE);
        Glide.with(mContext)
                .load(new File(image.path))
                .placeholder(R.drawable.image_chat_placeholder)
                .override(mItemSize, mItemSize)
                .centerCrop()
                .into(holder.image);
        return convertView;
    }

    public interface OnImageClickListener {
        /**
         * @param position grid position, counting the camera cell when it is shown
         */
        void onImageClick(int position);
    }

    private static class ViewHolder {
        final ImageView image;
        final ImageView checkmark;
        final View mask;
        final View video;

        ViewHolder(View view) {
            image = view.findViewById(R.id.image);
            checkmark = view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            video = view.findViewById(R.id.iv_video);
        }
    }
}
