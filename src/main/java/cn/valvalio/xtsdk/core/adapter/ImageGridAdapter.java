/*
 * Adapter for a grid image picker with an optional camera cell at position 0, followed by one cell
 * per ImageItem. Each image cell shows a Glide-loaded thumbnail, a check box and a mask overlay
 * that appears when the image is selected. Selection state lives in the MemberSelectFragment
 * singleton: the adapter reads its selected list to draw check marks and reports each toggle back
 * through updateSelection, then tells the hosting ImageGridActivity. Thumbnail taps go to an
 * optional OnItemClickListener, and camera taps call the activity's takePicture. The hosting
 * activity must be an ImageGridActivity, since both the camera and check-box paths cast to it.
 */
package cn.valvalio.xtsdk.core.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import cn.valvalio.xtsdk.core.MemberSelectFragment;
import cn.valvalio.xtsdk.core.R;
import cn.valvalio.xtsdk.core.bean.ImageItem;
import cn.valvalio.xtsdk.core.ui.ImageGridActivity;
import cn.valvalio.xtsdk.core.utils.ScreenUtils;
import cn.valvalio.xtsdk.core.view.SuperCheckBox;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * The view type values must stay within 0 to getViewTypeCount() - 1 for ListView-style
     * recycling.
     */
    public static final int ITEM_TYPE_CAMERA = 0;
    public static final int ITEM_TYPE_NORMAL = 1;
    private Activity activity;
    private ArrayList<ImageItem> images;
    private int itemHeight;
    private boolean showCamera;
    private boolean showCheck;
    private int maxCount;
    private MemberSelectFragment selectionManager;
    private ArrayList<ImageItem> selectedImages;
    private OnItemClickListener listener;

    public ImageGridAdapter(Activity activity, boolean showCamera, boolean showCheck, int maxCount) {
        this.activity = activity;
        images = new ArrayList<>();
        itemHeight = ScreenUtils.getItemSize(activity);
        selectionManager = MemberSelectFragment.getInstance();
        this.showCamera = showCamera;
        this.showCheck = showCheck;
        this.maxCount = maxCount;
        // Read once here; getView's check marks and the limit check both use this list.
        selectedImages = selectionManager.getSelectedImages();
    }

    /**
     * 设置数据
     *
     * @param images
     */
    public void setImages(ArrayList<ImageItem> images) {
        // Null or empty input becomes a new empty list, so only the camera cell, if enabled,
        // remains.
        if (images != null && images.size() != 0) this.images = images;
        else this.images = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the grid recycle camera and image cells separately, so an image cell
        // is never handed the camera layout as its convertView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The camera cell exists only when showCamera is set, and only at position 0.
        if (showCamera && position == 0) {
            return ITEM_TYPE_CAMERA;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        // For example, five images with the camera shown give six cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public ImageItem getItem(int i) {
        return getImageItem(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Converts a grid position to an image index: with the camera shown, position 3 maps to
     * images[2] and position 0 returns null.
     */
    public ImageItem getImageItem(int position) {
        if (showCamera) {
            if (position == 0) {
                return null;
            }
            return images.get(position - 1);
        } else {
            return images.get(position);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The camera cell is inflated fresh on every call, and the recycled view passed in is
        // ignored for it.
        View convertView = null;
        int type = getItemViewType(position);
        ItemViewHolder holder = null;

        if (type == ITEM_TYPE_CAMERA) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_camera_item, viewGroup, false);
            // Grid cells get a fixed height of itemHeight while the width fills the column.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            convertView.setTag(null);
            // This cast requires the hosting activity to be an ImageGridActivity.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ImageGridActivity) activity).takePicture();
                }
            });
        } else {
            // A new image cell gets its fixed height and a holder stored in its tag; a recycled
            // one just reads that holder back.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_image_list_item, viewGroup, false);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
                holder = new ItemViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }

            // Final copies let the anonymous listeners capture this cell's item and holder; the
            // listeners are attached again on every bind, so a recycled cell always reports its
            // current position.
            final ImageItem item = getImageItem(position);
            final ItemViewHolder finalHolder = holder;
            holder.thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(finalHolder.itemView, item, position);
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 校验数量选择上限
                    if (finalHolder.checkBox.isChecked() && selectedImages.size() >= maxCount) {
                        // With maxCount 9 and nine images already selected, checking a tenth shows
                        // this toast and reverts the box and mask. Unchecking always takes the
                        // else branch, because the condition needs the box to read as checked.
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.select_limit, maxCount), Toast.LENGTH_SHORT).show();
                        finalHolder.checkBox.setChecked(false);
                        finalHolder.mask.setVisibility(View.GONE);
                    } else {
                        // Otherwise the new checked state goes to the shared selection, the mask
                        // is made to match it, and the activity is notified.
                        selectionManager.updateSelection(position, item, finalHolder.checkBox.isChecked());
                        finalHolder.mask.setVisibility(finalHolder.checkBox.isChecked() ? View.VISIBLE : View.GONE);
                        ((ImageGridActivity)activity).onSelectionChanged();
                    }
                }
            });

            // With showCheck off the box is hidden, so the only way to interact is a thumbnail
            // tap.
            if (showCheck) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The checked state and mask are redrawn from the selected list because a recycled
                // cell keeps the previous item's state.
                if (selectedImages.contains(item)) {
                    holder.mask.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(true);
                } else {
                    holder.mask.setVisibility(View.GONE);
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            Glide.with(activity).load(Uri.parse("file://"+item.path).toString()).into(holder.thumb);
            convertView = view;
        }
        return convertView;
    }

    /**
     * 用于标记的 item holder
     */
    private class ItemViewHolder {
        /**
         * Kept so the click listener can hand the whole cell view, not just the thumbnail, to
         * onItemClick.
         */
        View itemView;
        ImageView thumb;
        View mask;
        SuperCheckBox checkBox;

        public ItemViewHolder(View view) {
            itemView = view;
            thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            mask = view.findViewById(R.id.mask);
            checkBox = (SuperCheckBox) view.findViewById(R.id.cb_check);
        }
    }


    public interface OnItemClickListener {
        /**
         * The position passed is the grid position, which counts the camera cell when it is shown.
         */
        void onItemClick(View view, ImageItem Item, int position);
    }

    /**
     * item 点击监听回调
     *
     * @param listener
     */
    public void setListener(OnItemClickListener listener) {
        // Passing null is allowed; thumbnail taps are then ignored.
        this.listener = listener;
    }


}
