/*
 * Feeds a swipe-menu RecyclerView with attachment rows, each showing a file icon, name and details
 * derived from the attachment's download path. The first row shows a head icon and the last a foot
 * icon, so consecutive rows draw as one connected strip. Row taps go through the holder to an
 * optional listener with the adapter position. The listener is handed to each holder during
 * binding.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

public class AttachmentAdapter extends SwipeMenuAdapter<AttachmentAdapter.AttachmentViewHolder> {


    /**
     * Kept by reference and may be null, in which case the list shows no rows.
     */
    private List<BMDetailAttatchModel> attachments;
    private SelectableRecyclerAdapter.OnItemClickListener itemClickListener;


    public AttachmentAdapter(List<BMDetailAttatchModel> attachments) {
        super();


        this.attachments = attachments;
    }

    /**
     * Holders receive the listener only when bound, so rows already on screen keep the old one
     * until rebound.
     */
    public void setItemClickListener(SelectableRecyclerAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BMDetailAttatchModel getAttachment(int position) {
        // Returns null for a null or empty list; otherwise an out-of-range position throws from
        // List.get.
        return attachments == null || attachments.size() == 0 ? null : attachments.get(position);
    }

    @Override
    public int getItemCount() {
        return attachments == null ? 0 : attachments.size();
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bmdetail_attatch,
                parent, false);
    }

    @Override
    public AttachmentViewHolder onCompatCreateViewHolder(View view, int viewType) {

        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {

        // With three items, position 0 shows only the head icon, 2 only the foot icon and 1
        // neither; a single item shows both.
        if (position == 0) {
            holder.headIcon.setVisibility(View.VISIBLE);
        } else {
            holder.headIcon.setVisibility(View.GONE);

        }


        // Unlike getItemCount, this reads attachments without a null check, which holds because no
        // rows are bound when the list is null.
        if (position == attachments.size() - 1) {
            holder.footIcon.setVisibility(View.VISIBLE);
        } else {
            holder.footIcon.setVisibility(View.GONE);

        }


        holder.bind(attachments.get(position));
        // Set on every bind, since a recycled holder may carry a listener from an earlier binding.
        holder.setClickListener(itemClickListener);
    }


    static class AttachmentViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        SelectableRecyclerAdapter.OnItemClickListener clickListener;
        TextView titleView, subtitleView;
        /**
         * 文件类型
         */
        ImageView imageView,headIcon,footIcon;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            // The holder itself handles row clicks and forwards them to clickListener.
            itemView.setOnClickListener(this);

            titleView = (TextView) itemView.findViewById(R.id.bmdetail_item_title);
            subtitleView = (TextView) itemView.findViewById(R.id.bmdetail_item_subtitle);
            imageView = (ImageView) itemView.findViewById(R.id.bmdetail_item_img);
            headIcon = (ImageView) itemView.findViewById(R.id.iv_head);
            footIcon = (ImageView) itemView.findViewById(R.id.iv_foot);

        }

        public void setClickListener(SelectableRecyclerAdapter.OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }


        public void bind(BMDetailAttatchModel attachment) {
            // The file type, name and details all come from the download path alone.
            FileUtils2.showFileInfo(attachment.getDownPath(), imageView, subtitleView, titleView);

        }


        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed, and that value is passed on unchanged.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
