/*
 * Feeds a ListView with one row per Guanxin attachment, showing the file name and an icon picked
 * from the file extension. getView reuses rows through a view holder stored in each row's tag. It
 * sets a new click listener on every call, so a recycled row opens the attachment it now shows.
 * Image extensions open BMImagePreviewActivity and all other extensions open
 * BMOfficePreviewActivity, each started from the adapter's context with a "fileUri" extra. The
 * list is held by reference and can be swapped through setAttachments.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinAttachment;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;

public class GuanxinAttachmentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, in which case getCount reports 0 and the list view asks for no rows.
     */
    private List<GuanxinAttachment> attachments;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getAttachment(position);
    }

    public GuanxinAttachmentAdapter(Context context, List<GuanxinAttachment> attachments) {
        this.mContext = context;
        this.attachments = attachments;
        // The inflater is created once from the constructor's context and reused for every new
        // row.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and tells the list view to redraw; passing null empties it.
     */
    public void setAttachments(List<GuanxinAttachment> attachments) {
        this.attachments = attachments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return attachments == null ? 0 : attachments.size();

    }

    /**
     * Plain index lookup with no null or bounds check, so callers must stay below getCount.
     */
    public GuanxinAttachment getAttachment(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fallback for an empty or null list; while getCount is 0 the list view does not normally
        // reach this.
        if (attachments == null || attachments.size() == 0) {
            return null;
        }

        AttachmentViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // is taken from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_attatch, null);
            viewHolder = new AttachmentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AttachmentViewHolder) convertView.getTag();
        }

        GuanxinAttachment attachment = getAttachment(position);
        viewHolder.titleView.setText(attachment.attachmentFileName);
        // Hidden on every bind because this adapter never fills the subtitle.
        viewHolder.subtitleView.setVisibility(View.GONE);
        final String fileName = attachment.attachmentFileName;
        // Takes the text after the last dot and keeps its case: "report.v2.docx" gives "docx" and
        // the word icon, while "A.DOCX" gives "DOCX", which matches none of the lowercase checks
        // below. A name without a dot yields the whole name.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

        if (StringUtils.isImageFileExtension(extension)) {
            viewHolder.iconView.setImageResource(R.drawable.bm_attatch_pic);
            // The listener is replaced on each bind because the row view is recycled and would
            // otherwise keep the previous attachment's listener.
            convertView.setOnClickListener(new ImagePreviewClickListener(attachment));
        } else {
            if (extension.equals("doc") || extension.equals("docx")) {
                viewHolder.iconView.setImageResource(R.drawable.bm_attatch_word);
            } else if (extension.equals("ppt") || extension.equals("pptx")) {
                viewHolder.iconView.setImageResource(R.drawable.bm_attatch_ppt);
            } else if (extension.equals("xls") || extension.equals("xlsx")) {
                viewHolder.iconView.setImageResource(R.drawable.bm_attatch_excel);
            } else if (extension.equals("txt")) {
                viewHolder.iconView.setImageResource(R.drawable.bm_attatch_txt);
            } else if (extension.equals("zip")) {
                viewHolder.iconView.setImageResource(R.drawable.bm_attatch_zip);
            } else if (extension.equals("rar")) {
                viewHolder.iconView.setImageResource(R.drawable.bm_attatch_rar);
            } else if (extension.equals("pdf")) {
                viewHolder.iconView.setImageResource(R.drawable.bm_attatch_pdf);
            } else {
                viewHolder.iconView.setImageResource(R.drawable.bm_attatch_other);
            }
            // Every non-image extension, including unknown ones that get the generic icon, goes to
            // the office preview.
            convertView.setOnClickListener(new OfficePreviewClickListener(attachment));
        }
        return convertView;
    }

    class ImagePreviewClickListener implements View.OnClickListener {

        /**
         * The attachment captured when the row was bound; its path is read when the row is tapped.
         */
        GuanxinAttachment attachment;

        public ImagePreviewClickListener(GuanxinAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, BMImagePreviewActivity.class);
            intent.putExtra("fileUri", ApiClient.serverBaseUrl+"webOffice/?furl="+"http://" + AppState.userAvatar + attachment.attachmentFilePath);
            mContext.startActivity(intent);
        }
    }

    class OfficePreviewClickListener implements View.OnClickListener {

        GuanxinAttachment attachment;

        public OfficePreviewClickListener(GuanxinAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, BMOfficePreviewActivity.class);
            // Unlike the image case, the office preview receives the bare http address built from
            // AppState.userAvatar and the file path.
            intent.putExtra("fileUri", "http://" + AppState.userAvatar + attachment.attachmentFilePath);
            mContext.startActivity(intent);
        }
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class AttachmentViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView subtitleView;
        TextView previewView;
        TextView downloadView;
        ProgressBar progressBar;

        public AttachmentViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.bmdetail_item_title);
            iconView = (ImageView) convertView.findViewById(R.id.bmdetail_item_img);
            subtitleView = (TextView) convertView.findViewById(R.id.bmdetail_item_subtitle);
            previewView = (TextView) convertView.findViewById(R.id.bmdetail_item_preview);
            downloadView = (TextView) convertView.findViewById(R.id.bmdetail_item_download);
            progressBar = (ProgressBar) convertView.findViewById(R.id.bmdetail_item_pb);
        }
    }

}
