/*
 * Binds each favourite row to the moa_adapter_collection layout and picks the content text and
 * thumbnail from ToolsUtils.getCollectionMessageType. Type 1 shows the text, 2 and 3 load a
 * thumbnail with Glide, 7 shows a voice label, and any other type shows the file name with an icon
 * chosen by extension. The list and both listeners are held by reference from the caller, so any
 * change to the list must be followed by the usual notify calls. Avatars load from a URL, with the
 * head domain prefixed when it is relative, or fall back to a drawn name circle.
 */
package com.zj.mobile.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.CollectionMessage;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.listener.ItemLongClickListener;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

/**
 * The user's favourites: who sent the item, when it was saved, and the text or, for media and
 * files, a thumbnail and the file name. Taps and long presses report the row position.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionHolder> {

    private final List<CollectionMessage.DataBean.RowsBean> rows;
    private final ItemClickListener clickListener;
    private final ItemLongClickListener longClickListener;

    public CollectionAdapter(List<CollectionMessage.DataBean.RowsBean> rows, ItemClickListener clickListener,
                             ItemLongClickListener longClickListener) {
        this.rows = rows;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public CollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moa_adapter_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionHolder holder, int position) {
        CollectionMessage.DataBean.RowsBean row = rows.get(position);
        // The sender is shown alone when the group name is null or empty. Otherwise both are
        // joined, e.g. sender "A" in group "B" shows "A | B".
        holder.tvName.setText(row.getGroupName() == null || row.getGroupName().isEmpty()
                ? row.getSendUserName() : row.getSendUserName() + " | " + row.getGroupName());
        holder.tvTime.setText(row.getCollectionTime());
        // A null type becomes "f", so getCollectionMessageType never receives null.
        String type = row.getMessageType() == null ? "f" : row.getMessageType();
        // CollectionActivity opens a row tagged "file" itself; the others open the detail screen.
        holder.itemView.setTag(ToolsUtils.getCollectionMessageType(type) == 4 ? "file" : null);
        // Every branch sets both the text and the thumbnail visibility because holders are
        // recycled. Leaving either unset would show stale content from an earlier row.
        switch (ToolsUtils.getCollectionMessageType(type)) {
            case 1:
                holder.tvContent.setText(row.getMessageContent());
                holder.ivThumb.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                holder.tvContent.setText(ToolsUtils.getCollectionMessageType(type) == 2 ? "[图片]" : "[视频]");
                holder.ivThumb.setVisibility(View.VISIBLE);
                // Falls back to the full file URL when the thumbnail URL is null or empty. Either
                // one passes through dealUrlWithToken before Glide loads it.
                String thumb = row.getThumbnailUrl() == null || row.getThumbnailUrl().isEmpty() ? row.getFileUrl() : row.getThumbnailUrl();
                Glide.with(holder.ivThumb).load(GlideUtils.dealUrlWithToken(thumb)).into(holder.ivThumb);
                break;
            case 7:
                holder.tvContent.setText("[语音]");
                holder.ivThumb.setVisibility(View.GONE);
                break;
            default:
                holder.tvContent.setText(row.getFileName());
                holder.ivThumb.setVisibility(View.VISIBLE);
                // The extension is the text after the last dot. With no dot, lastIndexOf gives -1
                // and the whole name is used, e.g. "a.pdf" gives "pdf" and "report" gives
                // "report".
                String name = row.getFileName() == null ? "" : row.getFileName();
                holder.ivThumb.setImageResource(ToolsUtils.fileTypeToImg(name.substring(name.lastIndexOf('.') + 1)));
                break;
        }
        String avatar = row.getSendUserAvatar();
        if (avatar != null && !avatar.isEmpty()) {
            // Anything starting with http is used as is. Other values are treated as paths under
            // the head domain, e.g. "/u/1.png" becomes the domain followed by "/u/1.png".
            if (!avatar.startsWith("http")) {
                avatar = InjectionWrapper.getTempInjection().Head_Domain() + avatar;
            }
            GlideUtils.setImageViewByUrl(holder.ivAvatar.getContext(), avatar).into(holder.ivAvatar);
        } else {
            holder.ivAvatar.setImageDrawable(InjectionWrapper.getTempInjection()
                    .buildCircleNameDrawable(holder.ivAvatar.getContext(), row.getSendUserName(), holder.ivAvatar));
        }
        // The position is read at tap time, so it follows later moves. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> clickListener.itemClickListener(v, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            longClickListener.itemLongClickListener(v, holder.getAdapterPosition());
            // Returning true consumes the long press, so no click fires after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return rows == null ? 0 : rows.size();
    }

    /**
     * Looks up the five views once per inflated row so that each bind skips findViewById.
     */
    static class CollectionHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvContent;
        final ImageView ivThumb;

        CollectionHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
        }
    }
}
