package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;

public class AttachmentAdapter2 extends BaseAdapter {
    private BaseAct activity;
    private List<BMDetailAttatchModel> items;
    private LayoutInflater inflater;
    /**
     * Row paddings in pixels, converted once in the constructor from 5 dp and 13 dp, so getView
     * does no density math per row.
     */
    private int paddingSmall;
    private int paddingLarge;
    private ItemClickListener itemClickListener;
    private ItemClickListener itemLongClickListener;
    private boolean isLocal = false;  //是否是本地文件

    public AttachmentAdapter2(BaseAct activity, List<BMDetailAttatchModel> results) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount and addItem work right after construction.
        this.items = results == null ? new ArrayList<BMDetailAttatchModel>() : results;
        inflater = LayoutInflater.from(activity);
        paddingSmall = CommonUtils.dpToPx(activity, 5);
        paddingLarge = CommonUtils.dpToPx(activity, 13);
    }

    public AttachmentAdapter2(BaseAct activity, List<BMDetailAttatchModel> results, String isLocal) {
        this(activity, results);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Creates an empty list on demand, so callers always get a list they can add to, even after
     * setItems(null).
     */
    public List<BMDetailAttatchModel> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Replaces the list reference without copying it, so later changes a caller makes to that list
     * show up on the next refresh.
     */
    public void setItems(List<BMDetailAttatchModel> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void addItem(BMDetailAttatchModel item) {
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public BMDetailAttatchModel getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row only when no recycled view is offered, and otherwise takes the cached holder
     * from the view's tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (items == null || items.size() == 0) {
            return null;
        }
        AttachViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_attatch, null);
            holder = new AttachViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AttachViewHolder) convertView.getTag();
        }

        // The first row gets 10 dp on top and the last row gets 10 dp at the bottom, with 5 dp
        // between other rows. For example, with three items row 0 gets top 10/bottom 5, row 1 gets
        // 5/5 and row 2 gets 5/10. A single item gets 10 dp on both sides.
        convertView.setPadding(paddingLarge, position == 0 ? paddingSmall * 2 : paddingSmall, paddingLarge,
                position == items.size() - 1 ? paddingSmall * 2 : paddingSmall);
        final BMDetailAttatchModel item = getItemAt(position);
        holder.titleView.setText(item.getShowName());
        // A size that parses as a number goes through formatFileSize. Any other non-empty size
        // text is shown as it is.
        if (!TextUtils.isEmpty(item.getFileSize())) {
            String fileSize = formatFileSize(item.getFileSize());
            holder.subtitleView.setText(fileSize);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        // An explicit file type wins. Otherwise the text after the last dot of the show name is
        // used, so "Plan.V2.PDF" gives "pdf". A name with no dot leaves the type empty.
        String type = "";
        if (TextUtils.isEmpty(item.getFileType())) {
            if (item.getShowName().contains(".")) {
                String name = item.getShowName();
                type = name.substring(name.lastIndexOf(".") + 1);
                type = type.toLowerCase();
            }
        } else {
            type = item.getFileType().toLowerCase();
        }

        //附件长按事件
        if (itemLongClickListener != null) {
            // A long click reports the row position and returns true, so the long press is
            // consumed and no plain click follows it.
            holder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.itemClicked(position);
                    return true;
                }
            });
        }
        // Image types keep their own icon and open the image previewer unless a click callback is
        // set, in which case the callback receives the position instead.
        if (FileUtils2.isImageFile(type)) {  //图片
            holder.iconView.setImageResource(R.drawable.bm_attatch_pic);
            if (itemClickListener == null) {
                holder.container.setOnClickListener(new ImagePreviewClickListener(item));
            } else {
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.itemClicked(position);
                    }
                });
            }
        } else {              //office文档
            // Non-image types choose their icon from the extension. Any type that no branch
            // matches falls through to the generic icon below.
            if (type.equals("doc") || type.equals("")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_word);
            } else if (type.equals("") || type.equals("")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_ppt);
            } else if (type.equals("") || type.equals("")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_excel);
            } else if (type.equals("txt")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_txt);
            } else if (type.equals("zip")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_zip);
            } else if (type.equals("")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_rar);
            } else if (type.equals("pdf")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_pdf);
            } else if (type.equals("")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_mp4);
            } else {
                holder.iconView.setImageResource(R.drawable.bm_attatch_other);   //不支持的文件格式
            }
            // As with images, an assigned click callback replaces the built-in office preview.
            if (itemClickListener == null) {
                holder.container.setOnClickListener(new OfficePreviewClickListener(item));
            } else {
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.itemClicked(position);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Parses the size as a byte count and formats it. If parsing or formatting throws, the raw
     * text is returned, so "12KB" is shown unchanged.
     */
    private String formatFileSize(String originalFileSize) {
        String finalFileSize = originalFileSize;
        try {
            long l = Long.parseLong(originalFileSize);
            finalFileSize = FileUtils2.formatFileSize(l);
        } catch (Exception e) {
        }
        return finalFileSize;
    }

    /**
     * Looks up the row's views once when the row is inflated, so recycled rows skip findViewById.
     */
    class AttachViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView subtitleView;
        TextView previewButton;
        TextView downloadButton;
        ProgressBar progressBar;
        RelativeLayout container;

        public AttachViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.bmdetail_item_title);
            iconView = (ImageView) view.findViewById(R.id.bmdetail_item_img);
            subtitleView = (TextView) view.findViewById(R.id.bmdetail_item_subtitle);
            previewButton = (TextView) view.findViewById(R.id.bmdetail_item_preview);
            downloadButton = (TextView) view.findViewById(R.id.bmdetail_item_download);
            progressBar = (ProgressBar) view.findViewById(R.id.bmdetail_item_pb);
            container = (RelativeLayout) view.findViewById(R.id.rl);
        }
    }

    /**
     * Holds the model bound when the row was built, so a click previews the attachment that row
     * showed at that moment.
     */
    class ImagePreviewClickListener implements View.OnClickListener {
        BMDetailAttatchModel model;

        public ImagePreviewClickListener(BMDetailAttatchModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            String downPath = model.getDownPath();

            // With no download path, a message is shown through the activity and nothing is
            // opened.
            if (TextUtils.isEmpty(downPath)) {
                activity.showMessage("该附件无法预览,请在PC端查看");
                return;
            }

            if (!downPath.startsWith("http")) {
                downPath = "http://" + downPath;
            }

            BMImagePreviewActivity.start(activity, v, downPath);
        }
    }

    /**
     * Opens the office previewer for the bound model. The empty-path check and the http prefixing
     * work the same way as in the image listener.
     */
    class OfficePreviewClickListener implements View.OnClickListener {
        BMDetailAttatchModel model;

        public OfficePreviewClickListener(BMDetailAttatchModel model) {
            super();
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            String downPath = model.getDownPath();

            if (TextUtils.isEmpty(downPath)) {
                activity.showMessage("该附件无法预览,请在PC端查看");
                return;
            }
            if (!downPath.startsWith("http")) {
                downPath = "http://" + downPath;
            }

            // The previewer reads the URL from the "fileUri" extra and the adapter's isLocal flag
            // from "islocal". TransitionUtils starts the activity from the clicked view.
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", downPath);
            intent.putExtra("islocal", isLocal);
            TransitionUtils.startTransition(activity, v, intent);
        }
    }
}
