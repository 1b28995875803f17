package com.zj.mobile.bingo.view.preview.editor.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.bingo.bean.ImageItem;
import com.zj.mobile.message.R;

import java.io.File;
import java.util.List;

/**
 * Thumbnail strip under the preview pager: the selected images, with a frame over the one the
 * pager shows.
 */
public class SelectImageBottomAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    private Context mContext;
    private String currentImagePath;

    public SelectImageBottomAdapter() {
        super(R.layout.moa_item_select_image_bottom);
    }

    /**
     * Shows images; the list is kept, not copied, so changes to it show after notifyDataSetChanged.
     */
    public void setSelectedImages(List<ImageItem> images, Context context) {
        mContext = context;
        setNewData(images);
    }

    /**
     * Frames the thumbnail whose path is path.
     */
    public void setCurrentImagePath(String path) {
        currentImagePath = path;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView image = helper.getView(R.id.image);
        Glide.with(mContext == null ? image.getContext() : mContext)
                .load(new File(item.getImagePath()))
                .centerCrop()
                .into(image);
        helper.getView(R.id.mask).setVisibility(TextUtils.equals(currentImagePath, item.getImagePath()) ? View.VISIBLE : View.GONE);
    }
}
