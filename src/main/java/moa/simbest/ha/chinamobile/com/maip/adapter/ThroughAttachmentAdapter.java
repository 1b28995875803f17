/*
 * Shows a list of attachments and opens a preview when a row is tapped. getView reuses rows
 * through a tagged AttachmentViewHolder, picks an icon from the lowercased file extension, and
 * attaches a click listener chosen by isImageFile. Image files go to BMImagePreviewActivity and
 * every other type goes to BMOfficePreviewActivity. Both listeners build a fileUri extra from
 * AppConfig.throughFileHost and the attachment's path. The list reference is shared with the
 * caller and replaced through setAttachments.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import moa.simbest.ha.chinamobile.com.maip.AppConfig;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughAttachment;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;

/**
 * 待办详情附件
 */
public class ThroughAttachmentAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and, from the click listeners, to start the preview activities.
     */
    private Context context;
    private List<ThroughAttachment> attachments;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getAttachment(position);
    }

    /**
     * The list may be null; getCount then reports 0 rows.
     */
    public ThroughAttachmentAdapter(Context context, List<ThroughAttachment> attachments) {
        this.context = context;
        this.attachments = attachments;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference without copying it, then notifyDataSetChanged makes the list
     * redraw from the new data.
     */
    public void setAttachments(List<ThroughAttachment> attachments) {
        this.attachments = attachments;
        ThroughAttachmentAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == attachments ? 0 : attachments.size();
    }

    /**
     * No bounds check is made: position must be below getCount, and the list must not be null.
     */
    public ThroughAttachment getAttachment(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built only when the list has entries; otherwise the method returns null.
        if(null != attachments && 0 != attachments.size()) {
            AttachmentViewHolder holder;
            // A fresh row is inflated with a null parent and its holder is stored in the view's
            // tag. A reused convertView gets its holder back from that tag, so findViewById runs
            // once per inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_bmdetail_attatch, null);
                holder = new AttachmentViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AttachmentViewHolder) convertView.getTag();
            }

            ThroughAttachment attachment = getAttachment(position);
            holder.titleView.setText(attachment.getAttachmentFileName());
            // 不显示副标题
            holder.subtitleView.setVisibility(View.GONE);
            String attachmentFileName = attachment.getAttachmentFileName();
            // Extension is the text after the last dot, e.g. "a.b.docx" gives "docx"; a name with
            // no dot yields the whole name, and the extension is lowercased before matching, so
            // "PNG" counts as "png".
            String fileType = attachmentFileName.substring(attachmentFileName.lastIndexOf(".") + 1, attachmentFileName.length()).toLowerCase(Locale.ROOT);
            if (isImageFile(fileType)) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_pic);
                // The listener is set on every bind. This replaces any listener left on a reused
                // row from an earlier attachment, so a tap always opens the attachment now shown.
                convertView.setOnClickListener(new ImagePreviewClickListener(attachment));
            } else {
                // Icons are matched against the lowercased extension. For example, "Plan.XLSX"
                // gives "xlsx" and the Excel icon, and an unlisted extension such as "csv" gets
                // the generic icon.
                if (fileType.equals("doc") || fileType.equals("docx")) {
                    holder.iconView.setImageResource(R.drawable.bm_attatch_word);
                } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
                    holder.iconView.setImageResource(R.drawable.bm_attatch_ppt);
                } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
                    holder.iconView.setImageResource(R.drawable.bm_attatch_excel);
                } else if (fileType.equals("txt")) {
                    holder.iconView.setImageResource(R.drawable.bm_attatch_txt);
                } else if (fileType.equals("zip")) {
                    holder.iconView.setImageResource(R.drawable.bm_attatch_zip);
                } else if (fileType.equals("rar")) {
                    holder.iconView.setImageResource(R.drawable.bm_attatch_rar);
                } else if (fileType.equals("pdf")){
                    holder.iconView.setImageResource(R.drawable.bm_attatch_pdf);
                } else {
                    holder.iconView.setImageResource(R.drawable.bm_attatch_other);
                }
                // Every non-image type, including ones with the generic icon, opens in the office
                // preview screen.
                convertView.setOnClickListener(new OfficeFileClickListener(attachment));
            }
            return convertView;
        }
        return null;
    }

    class OfficeFileClickListener implements View.OnClickListener {

        ThroughAttachment attachment;

        public OfficeFileClickListener(ThroughAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BMOfficePreviewActivity.class);
            String url = "http://" + AppConfig.throughFileHost + attachment.getAttachmentFilePath();
            LogUtil2.log("文档fileUri::" + url);
            intent.putExtra("fileUri", url);
            context.startActivity(intent);
        }
    }

    class ImagePreviewClickListener implements View.OnClickListener {

        ThroughAttachment attachment;

        public ImagePreviewClickListener(ThroughAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BMImagePreviewActivity.class);
            // The plain file URL is appended as-is after "furl=", behind ApiClient.serverBaseUrl
            // and "webOffice/", so the image screen receives the server address with the file
            // address as a query value.
            String url = ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppConfig.throughFileHost + attachment.getAttachmentFilePath();
            LogUtil2.log("图片fileUri::" + url);
            intent.putExtra("fileUri", url);
            context.startActivity(intent);
        }
    }

    /**
     * Caches one row's child views so a reused row needs no fresh lookups. The view ids come from
     * item_bmdetail_attatch.
     */
    class AttachmentViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView subtitleView;
        TextView previewView;
        TextView downloadView;
        ProgressBar progressBar;

        public AttachmentViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.bmdetail_item_title);
            iconView = (ImageView) view.findViewById(R.id.bmdetail_item_img);
            subtitleView = (TextView) view.findViewById(R.id.bmdetail_item_subtitle);
            previewView = (TextView) view.findViewById(R.id.bmdetail_item_preview);
            downloadView = (TextView) view.findViewById(R.id.bmdetail_item_download);
            progressBar = (ProgressBar) view.findViewById(R.id.bmdetail_item_pb);
        }
    }

    /**
     * Returns true only for "jpg", "png", "jpeg", "bmp" or "gif", compared case-sensitively. A
     * null or empty argument gives false because TextUtils.isEmpty covers both, so callers
     * lowercase the extension first, as getView does.
     */
    public static boolean isImageFile(String fileType) {
        boolean isImageFile = false;
        if(!TextUtils.isEmpty(fileType)) {
            if(fileType.equals("jpg") || fileType.equals("png") || fileType.equals("jpeg") || fileType.equals("bmp") || fileType.equals("gif")) {
                isImageFile = true;
            } else {
                isImageFile = false;
            }
        }
        return isImageFile;
    }
}
