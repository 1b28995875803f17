/*
 * Lists trade attachments in a ListView as editable rows, each showing the file name, an icon
 * chosen by extension and a delete button. Padding depends on whether a row is first, last, alone
 * or in the middle. Tapping a row opens BMImagePreviewActivity for image extensions and
 * BMOfficePreviewActivity otherwise. Tapping delete removes the entry and redraws the list. The
 * list is stored without a copy, so deletions also change the caller's list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeAttachment;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;

public class TradeAttachmentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The same object the caller passed in; the delete button changes it in place.
     */
    private List<TradeAttachment> attachments;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getAttachment(position);
    }

    public TradeAttachmentAdapter(Context context, List<TradeAttachment> attachments) {
        this.mContext = context;
        this.attachments = attachments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list gives zero rows.
        return attachments == null ? 0 : attachments.size();

    }

    /**
     * Index lookup with no null or bounds check.
     */
    public TradeAttachment getAttachment(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes after a delete.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Fallback for an empty or null list; getCount returning 0 normally keeps this from
        // running.
        if (attachments == null || attachments.size() == 0) {
            return null;
        }

        AttachmentViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trade_upload_attachment, null);
            viewHolder = new AttachmentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AttachmentViewHolder) convertView.getTag();
        }

        final TradeAttachment attachment = getAttachment(position);
        viewHolder.titleView.setText(attachment.attachmentFileName);
        viewHolder.subtitleView.setVisibility(View.GONE);
        // Padding in dp as left/top/right/bottom: a single row gets 13/13/13/13, the first of
        // several 13/13/13/5, the last 13/6/13/13, and middle rows 13/6/13/5. Two neighbouring
        // rows are therefore 5 + 6 = 11 dp apart.
        if(position == 0 && position == attachments.size()-1){
            viewHolder.containerLayout.setPadding(CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,13));
        }else if (position == 0) {
            viewHolder.containerLayout.setPadding(CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,5));
        } else if (position == attachments.size() - 1) {
            viewHolder.containerLayout.setPadding(CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,6),CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,13));
        } else {
            viewHolder.containerLayout.setPadding(CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,6),CommonUtils.dpToPx(mContext,13),CommonUtils.dpToPx(mContext,5));
        }
        final String fileName = attachment.attachmentFileName;
        // Takes the text after the last dot. A name without a dot gives the whole name, because
        // lastIndexOf returns -1 and +1 makes the start 0. It is lowercased, so "PNG" counts as an
        // image.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();

        // Both row listeners are replaced on every bind so a recycled row opens the attachment it
        // now shows.
        if (isImageFile(extension)) {
            viewHolder.iconView.setImageResource(R.drawable.bm_attatch_pic);
            viewHolder.clickableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, BMImagePreviewActivity.class);
                    intent.putExtra("fileUri", ApiClient.serverBaseUrl+"webOffice/?furl="+"http://"+AppState.deptName + attachment.attachmentFilePath);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // These checks run on the lowercased extension, so "Report.PDF" gets the pdf icon.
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
            viewHolder.clickableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, BMOfficePreviewActivity.class);
                    // The office preview gets the bare http address built from AppState.deptName
                    // and the file path, without the webOffice wrapper.
                    intent.putExtra("fileUri", "http://" + AppState.deptName + attachment.attachmentFilePath);
                    mContext.startActivity(intent);
                }
            });
        }
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the index captured at bind time. notifyDataSetChanged then rebinds
                // the visible rows, so each delete listener gets its new position: deleting row 1
                // of 3 moves the old row 2 to position 1 with a fresh listener.
                attachments.remove(position);
                TradeAttachmentAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Static, so it needs no adapter instance. It matches exactly against five lowercase
     * extensions, so "JPG" fails unless lowercased first, as getView does. Null or empty input
     * returns false.
     */
    public static boolean isImageFile(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        return ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg") || ext.equals("bmp") || ext.equals("gif");
    }

    /**
     * Caches the row's child views, including the delete icon and the two layouts that take the
     * click listener and the padding.
     */
    class AttachmentViewHolder {
        TextView titleView;
        ImageView iconView;
        TextView subtitleView;
        TextView previewView;
        TextView downloadView;
        ProgressBar progressBar;
        RelativeLayout clickableRow;
        RelativeLayout containerLayout;
        ImageView deleteView;

        public AttachmentViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.bmdetail_item_title);
            iconView = (ImageView) convertView.findViewById(R.id.bmdetail_item_img);
            subtitleView = (TextView) convertView.findViewById(R.id.bmdetail_item_subtitle);
            previewView = (TextView) convertView.findViewById(R.id.bmdetail_item_preview);
            downloadView = (TextView) convertView.findViewById(R.id.bmdetail_item_download);
            progressBar = (ProgressBar) convertView.findViewById(R.id.bmdetail_item_pb);
            deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            clickableRow = (RelativeLayout) convertView.findViewById(R.id.rl);
            containerLayout = (RelativeLayout)convertView.findViewById(R.id.rl_container);
        }
    }

}
