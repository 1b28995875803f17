/*
 * Shows uploaded attachments, one row per ThroughAttachment, each with a type icon, a tap action
 * that opens a preview screen, and a delete button. getView reuses each row's child views through
 * an AttachmentViewHolder stored in the row's tag. It sets padding from the row's place in the
 * list and picks the icon and preview screen from the lowercased file extension, with isImageFile
 * choosing between the image and office previewers. The constructor keeps the list by reference,
 * so a delete in a row changes the caller's list too and then redraws every row.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Context;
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

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughAttachment;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;

public class AttachmentAdapter extends BaseAdapter {

    /**
     * Kept for dip-to-pixel conversion and for building and starting the preview intents.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The same list object the caller passed in. It may be null, which getCount reports as zero
     * rows, and deletes remove from it directly.
     */
    private List<ThroughAttachment> attachments;

    public AttachmentAdapter(Context context, List<ThroughAttachment> attachments) {
        this.context = context;
        this.attachments = attachments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return attachments == null ? 0 : attachments.size();
    }

    /**
     * There is no bounds or null check, so callers must pass a position below getCount.
     */
    public ThroughAttachment getAttachment(int position) {
        return attachments.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getAttachment(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a delete every later row's id drops by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With getCount at zero the list has no rows to ask for, and this guard returns early for
        // a null or emptied list anyway.
        if (attachments == null || attachments.size() == 0) {
            return null;
        }

        AttachmentViewHolder holder = null;
        // The first use of a row view inflates the layout and stores a new holder in its tag.
        // Recycled views get the holder back from the tag, so the findViewById lookups run once
        // per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_through_upload_attachment, null);
            holder = new AttachmentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AttachmentViewHolder) convertView.getTag();
        }

        final ThroughAttachment attachment = getAttachment(position);
        holder.titleView.setText(attachment.getAttachmentFileName());

        // Hidden on every bind, so a recycled row never shows a subtitle.
        holder.subtitleView.setVisibility(View.GONE);

        // Padding is in dp as left, top, right, bottom. The outer edges of the list get 13, and
        // each gap between two rows is 5 below one row plus 6 above the next. A single attachment
        // is both first and last and gets 13 on all sides; with three rows, the middle row gets
        // top 6 and bottom 5.
        if (position == 0 && position == attachments.size() - 1) {
            holder.containerView.setPadding(CommonUtils.dip2px(context, 13.0F),
                    CommonUtils.dip2px(context, 13.0F), CommonUtils.dip2px(context, 13.0F), CommonUtils.dip2px(context, 13.0F));
        } else if (position == 0) {
            holder.containerView.setPadding(CommonUtils.dip2px(context, 13.0F),
                    CommonUtils.dip2px(context, 13.0F), CommonUtils.dip2px(context, 13.0F), CommonUtils.dip2px(context, 5.0F));
        } else if (position == attachments.size() - 1) {
            holder.containerView.setPadding(CommonUtils.dip2px(context, 13.0F),
                    CommonUtils.dip2px(context, 6.0F), CommonUtils.dip2px(context, 13.0F), CommonUtils.dip2px(context, 13.0F));
        } else {
            holder.containerView.setPadding(CommonUtils.dip2px(context, 13.0F),
                    CommonUtils.dip2px(context, 6.0F), CommonUtils.dip2px(context, 13.0F), CommonUtils.dip2px(context, 5.0F));
        }
        // Despite its name this holds the full file name; fileType below is the extension.
        String extension = attachment.getAttachmentFileName();
        // Takes everything after the last dot, so "report.final.docx" gives "docx". A name with no
        // dot yields the whole name, because lastIndexOf returns -1 and +1 makes 0. It is lowercased
        // before matching, so "PNG" counts as "png".
        String fileType = extension.substring(extension.lastIndexOf(".") + 1, extension.length()).toLowerCase();
        // Image attachments get the picture icon and open in the image previewer. The "fileUri"
        // extra joins the server base URL, the webOffice path, and a furl parameter built from
        // AppState.userName and the attachment's file path.
        if (isImageFile(fileType)) {
            holder.iconView.setImageResource(R.drawable.bm_attatch_pic);
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BMImagePreviewActivity.class);
                    intent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.userName + attachment.getAttachmentFilePath());
                    context.startActivity(intent);
                }
            });
        } else {
            // doc/docx, ppt/pptx and xls/xlsx map to the word, ppt and excel drawables, and txt,
            // zip, rar and pdf each get their own. Anything else falls to the generic icon,
            // including a dotless name whose "extension" is the whole name.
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
            } else if (fileType.equals("pdf")) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_pdf);
            } else {
                holder.iconView.setImageResource(R.drawable.bm_attatch_other);
            }

            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BMOfficePreviewActivity.class);
                    intent.putExtra("fileUri", "http://" + AppState.userName + attachment.getAttachmentFilePath());
                    context.startActivity(intent);
                }
            });
        }
        // position is the one captured when the row was bound. notifyDataSetChanged rebinds every
        // visible row, so each delete listener picks up its shifted position after a removal.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachments.remove(position);
                AttachmentAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Built once per inflated row and reused through the row's tag. Each id must exist in
     * item_through_upload_attachment, or findViewById leaves that field null.
     */
    class AttachmentViewHolder {

        TextView titleView;
        ImageView iconView;
        TextView subtitleView;
        TextView previewView;
        TextView downloadView;
        ProgressBar progressBar;
        ImageView deleteView;
        RelativeLayout contentView;
        RelativeLayout containerView;

        public AttachmentViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.bmdetail_item_title);
            iconView = (ImageView) convertView.findViewById(R.id.bmdetail_item_img);
            subtitleView = (TextView) convertView.findViewById(R.id.bmdetail_item_subtitle);
            previewView = (TextView) convertView.findViewById(R.id.bmdetail_item_preview);
            downloadView = (TextView) convertView.findViewById(R.id.bmdetail_item_download);
            progressBar = (ProgressBar) convertView.findViewById(R.id.bmdetail_item_pb);
            deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            contentView = (RelativeLayout) convertView.findViewById(R.id.rl);
            containerView = (RelativeLayout) convertView.findViewById(R.id.rl_container);
        }
    }

    /**
     * true if fileType is one of the supported image extensions
     *
     * @param fileType file extension without the dot
     */
    public static boolean isImageFile(String fileType) {
        // Null or empty input gives false. Matching is exact and case-sensitive, so getView
        // lowercases first; "JPG" passed directly would return false.
        return !TextUtils.isEmpty(fileType) && (fileType.equals("jpg")
                || fileType.equals("png")
                || fileType.equals("jpeg")
                || fileType.equals("bmp")
                || fileType.equals("gif"));
    }
}
