/*
 * Shows a detail record's attachments and opens a preview on tap, in the same way as the through
 * attachment list but over TradeDetail attachment entities. getView reuses rows through a tagged
 * holder, derives the extension from the file name, and asks FileUtils2.isImageFile whether it is
 * an image. Image rows open BMImagePreviewActivity through the server's webOffice address, and all
 * others open BMOfficePreviewActivity. Both URLs use AppConfig.tradeFileHost. A sourceId string is
 * kept alongside the list and replaced together with it.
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

import moa.simbest.ha.chinamobile.com.maip.AppConfig;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;

/**
 * 待办详情附件
 */
public class TradeAttachmentAdapter2 extends BaseAdapter {

    /**
     * Starts as an empty string and is overwritten by the constructor and by updateAttachments.
     */
    private String sourceId = "";
    private Context context;
    private List<TradeDetail.DatasEntity.AttachmentEntity> attachments;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getAttachment(position);
    }

    /**
     * The list is stored by reference and may be null, in which case getCount returns 0.
     */
    public TradeAttachmentAdapter2(Context context, List<TradeDetail.DatasEntity.AttachmentEntity> attachments, String sourceId) {
        this.context = context;
        this.attachments = attachments;
        inflater = LayoutInflater.from(context);
        this.sourceId = sourceId;
    }

    /**
     * Swaps the list and sourceId together in one call, then notifies the view to redraw.
     */
    public void updateAttachments(List<TradeDetail.DatasEntity.AttachmentEntity> attachments, String sourceId) {
        this.attachments = attachments;
        this.sourceId = sourceId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == attachments ? 0 : attachments.size();
    }

    /**
     * Reads the raw list index with no bounds or null check; position must be below getCount.
     */
    public TradeDetail.DatasEntity.AttachmentEntity getAttachment(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is built only when there are attachments; an empty or null list returns null here.
        if(null != attachments && 0 != attachments.size()) {
            AttachmentViewHolder holder;
            // A new row is inflated with a null parent and its holder is saved in the tag; a
            // reused row gets its holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_bmdetail_attatch, null);
                holder = new AttachmentViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AttachmentViewHolder) convertView.getTag();
            }

            TradeDetail.DatasEntity.AttachmentEntity attachment = getAttachment(position);
            holder.titleView.setText(attachment.attachmentFileName);
            // 不显示副标题
            holder.subtitleView.setVisibility(View.GONE);
            String attachmentFileName = attachment.attachmentFileName;
            // The extension is the text after the last dot, or the whole name if there is no dot,
            // and its case is kept. For example, "a.b.DOCX" gives "DOCX", which matches none of
            // the lowercase comparisons below and gets the generic icon.
            String fileType = attachmentFileName.substring(attachmentFileName.lastIndexOf(".") + 1, attachmentFileName.length());
            if (FileUtils2.isImageFile(fileType)) {
                holder.iconView.setImageResource(R.drawable.bm_attatch_pic);
                // Setting a listener on every bind replaces the one a reused row carried for a
                // previous attachment.
                convertView.setOnClickListener(new ImagePreviewClickListener(attachment));
            } else {
                // These comparisons are exact and case-sensitive; "docx" maps to the Word icon,
                // while "DOCX" does not.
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
                // Every non-image attachment, whatever icon it got, opens in the office preview
                // screen.
                convertView.setOnClickListener(new OfficeFileClickListener(attachment));
            }
            return convertView;
        }
        return null;
    }

    class OfficeFileClickListener implements View.OnClickListener {

        TradeDetail.DatasEntity.AttachmentEntity attachment;

        public OfficeFileClickListener(TradeDetail.DatasEntity.AttachmentEntity attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BMOfficePreviewActivity.class);
            // Host and path are concatenated directly, so attachmentFilePath has to supply the
            // separator after the host.
            intent.putExtra("fileUri", "http://" + AppConfig.tradeFileHost + attachment.attachmentFilePath);
            context.startActivity(intent);
        }
    }

    class ImagePreviewClickListener implements View.OnClickListener {

        TradeDetail.DatasEntity.AttachmentEntity attachment;

        public ImagePreviewClickListener(TradeDetail.DatasEntity.AttachmentEntity attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BMImagePreviewActivity.class);
            // The file URL is appended unchanged as the furl value after ApiClient.serverBaseUrl
            // plus "webOffice/".
            intent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppConfig.tradeFileHost + attachment.attachmentFilePath);
            context.startActivity(intent);
        }
    }

    /**
     * Holds one row's child views so each inflated row looks them up only once.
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
}
