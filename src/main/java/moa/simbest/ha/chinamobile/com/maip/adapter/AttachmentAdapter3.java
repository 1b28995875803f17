/*
 * Shows a list of attachments as rows with a file name and an icon, and opens a preview screen
 * when a row is tapped. getView takes the extension from each attachment's file name, lowercases
 * it, and uses it both to pick the icon drawable and to choose which click listener the row gets.
 * Image extensions get ImageFileClickListener, which opens BMImagePreviewActivity; every other
 * extension, listed or not, gets OfficeFileClickListener, which opens BMOfficePreviewActivity.
 * Both listeners build the "fileUri" extra from AppState.userAvatar and the attachment's path when
 * tapped. setAttachments swaps in a new list and redraws.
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

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinAttachment;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;

public class AttachmentAdapter3 extends BaseAdapter {

    private Context context;
    private List<GuanxinAttachment> attachments;
    private LayoutInflater inflater;

    private String tag = "";

    public AttachmentAdapter3(Context context, List<GuanxinAttachment> articles, String tag) {
        this.context = context;
        this.attachments = articles;
        this.tag = tag;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list and tag, then notifyDataSetChanged makes the list view call
     * getCount again and rebuild the visible rows. A null list shows as empty because getCount
     * treats null as zero.
     */
    public void setAttachments(List<GuanxinAttachment> articles, String tag) {
        this.attachments = articles;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return attachments == null ? 0 : attachments.size();

    }

    @Override
    public Object getItem(int i) {
        return getAttachment(i);
    }

    /**
     * No bounds or null check: i must be a valid index into a non-null list, which holds for
     * positions below getCount.
     */
    public GuanxinAttachment getAttachment(int i) {
        return attachments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so the id of an attachment changes when items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (attachments == null || attachments.size() == 0) {
            return null;
        }
        // A new row is inflated once and its holder kept in the view's tag; when the list view
        // hands back a recycled view, the holder is read from the tag instead of looking the child
        // views up again.
        AttachmentHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_bmdetail_attatch, null);
            holder = new AttachmentHolder(view);
            view.setTag(holder);
        } else {
            holder = (AttachmentHolder) view.getTag();
        }
        GuanxinAttachment attachment = getAttachment(position);

        holder.titleText.setText(attachment.attachmentFileName);
        // The subtitle is hidden on every bind, so a recycled row never shows one.
        holder.subtitleText.setVisibility(View.GONE);

        // The file name's extension picks the icon and the preview screen
        int beginIndex = attachment.attachmentFileName.lastIndexOf(".") + 1;
        // Takes everything after the last dot, e.g. "report.final.PDF" has its last dot at index
        // 12, so beginIndex is 13 and the extension is "pdf". With no dot, lastIndexOf gives -1
        // and beginIndex 0, so a name like "README" becomes "readme" and falls to the generic
        // icon; a trailing dot gives an empty extension, which also falls through.
        String extension = attachment.attachmentFileName.substring(beginIndex, attachment.attachmentFileName.length()).toLowerCase();
        // The extension is lowercased before matching, so "JPG" or "PDF" count as "jpg" or "pdf".
        if (isImageFile(extension)) {
            holder.icon.setImageResource(R.drawable.bm_attatch_pic);
            // The listener is set on every bind, replacing the one a recycled view carried for the
            // attachment it showed before.
            view.setOnClickListener(new ImageFileClickListener(attachment));
        } else if (extension.equals("doc") || extension.equals("docx")) {
            holder.icon.setImageResource(R.drawable.bm_attatch_word);
            view.setOnClickListener(new OfficeFileClickListener(attachment));
        } else if (extension.equals("ppt") || extension.equals("pptx")) {
            holder.icon.setImageResource(R.drawable.bm_attatch_ppt);
            view.setOnClickListener(new OfficeFileClickListener(attachment));
        } else if (extension.equals("xls") || extension.equals("xlsx")) {
            holder.icon.setImageResource(R.drawable.bm_attatch_excel);
            view.setOnClickListener(new OfficeFileClickListener(attachment));
        } else if (extension.equals("txt")) {
            holder.icon.setImageResource(R.drawable.bm_attatch_txt);
            view.setOnClickListener(new OfficeFileClickListener(attachment));
        } else if (extension.equals("zip")) {
            holder.icon.setImageResource(R.drawable.bm_attatch_zip);
            view.setOnClickListener(new OfficeFileClickListener(attachment));
        } else if (extension.equals("rar")) {
            holder.icon.setImageResource(R.drawable.bm_attatch_rar);
            view.setOnClickListener(new OfficeFileClickListener(attachment));
        } else if (extension.equals("pdf")) {
            holder.icon.setImageResource(R.drawable.bm_attatch_pdf);
            view.setOnClickListener(new OfficeFileClickListener(attachment));
        } else {
            // Any extension not listed above still gets an icon and opens in the office preview
            // screen.
            holder.icon.setImageResource(R.drawable.bm_attatch_other);
            view.setOnClickListener(new OfficeFileClickListener(attachment));
        }
        return view;
    }

    /**
     * Expects an extension that is already lowercased, since the comparisons are case-sensitive;
     * null or empty returns false through TextUtils.isEmpty before any comparison. Being static,
     * it can be called without an adapter.
     */
    public static boolean isImageFile(String extension) {
        return !TextUtils.isEmpty(extension) && (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") || extension.equals("bmp") || extension.equals("gif"));
    }

    /**
     * Keeps the attachment bound at getView time, so a tap opens the file that the row showed when
     * it was last bound.
     */
    class OfficeFileClickListener implements View.OnClickListener {
        GuanxinAttachment attachment;

        public OfficeFileClickListener(GuanxinAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", "http://" + AppState.userAvatar + attachment.attachmentFilePath);
            context.startActivity(intent);
        }
    }

    class ImageFileClickListener implements View.OnClickListener {
        GuanxinAttachment attachment;

        public ImageFileClickListener(GuanxinAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, BMImagePreviewActivity.class);
            intent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.userAvatar + attachment.attachmentFilePath);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and reused on every
     * later bind.
     */
    class AttachmentHolder {

        TextView titleText;

        TextView subtitleText;

        ImageView icon;

        ProgressBar progressBar;

        TextView previewText;

        TextView downloadText;


        public AttachmentHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.bmdetail_item_title);
            icon = (ImageView) view.findViewById(R.id.bmdetail_item_img);
            subtitleText = (TextView) view.findViewById(R.id.bmdetail_item_subtitle);
            previewText = (TextView) view.findViewById(R.id.bmdetail_item_preview);
            downloadText = (TextView) view.findViewById(R.id.bmdetail_item_download);
            progressBar = (ProgressBar) view.findViewById(R.id.bmdetail_item_pb);
        }
    }


}
