/*
 * Shows group members as rows with an avatar, a name and a removal control, and reports clicks on
 * that control by row position through an ItemClickListener. An optional list of selected user ids
 * decides whether each row's control is hidden. Rows use SelectedContactsViewHolder, whose fields
 * ButterKnife fills from the row layout.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.GroupChatMemberBean;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.utils.GlideUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员展示列表适配器
 */
public class RemoveMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GroupChatMemberBean> members;
    /**
     * While null, the removal control's visibility is never changed by bindMember.
     */
    private ArrayList<String> selectedIds;
    private ItemClickListener itemClickListener;

    public RemoveMemberAdapter(Context context, List<GroupChatMemberBean> members, ItemClickListener itemClickListener) {
        this.context = context;
        this.members = members;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does not refresh the list; the caller must notify for visible rows to update.
     */
    public void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSelectedContactsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SelectedContactsViewHolder.
        bindMember((SelectedContactsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null member list shows zero rows.
        if (members != null) {
            return members.size();
        }
        return 0;
    }

    static class SelectedContactsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_selected_contacts_avatar)
        ImageView mItemSelectedContactsAvatar;
        @BindView(R.id.item_selected_contacts_name)
        TextView mItemSelectedContactsName;
        @BindView(R.id.item_selected_contacts_move_clear)
        TextView mItemSelectedContactsMoveClear;

        public SelectedContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SelectedContactsViewHolder createSelectedContactsViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedContactsViewHolder(LayoutInflater.from(context).inflate(R.layout.moa_layout_item_selected_contacts, parent, false));
    }

    public void bindMember(@NotNull SelectedContactsViewHolder viewHolder, final int position) {
        final GroupChatMemberBean memberBean = members.get(position);
        viewHolder.mItemSelectedContactsName.setText(memberBean.getName());
        // The name-based circle drawable appears when the avatar URL fails to load; the image is
        // centre-cropped before AvaRectTransformer.
        Drawable defaultImage = InjectionWrapper.getTempInjection().buildCircleNameDrawable(context, memberBean.getName(), viewHolder.mItemSelectedContactsAvatar);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) GlideUtils.setImageViewByUrl(context, memberBean.getAvatarUrl())
                .error(defaultImage))
                .centerCrop())
                .transform(new AvaRectTransformer()))
                .into(viewHolder.mItemSelectedContactsAvatar);
        if (selectedIds != null) {
            // Selected members get INVISIBLE rather than GONE, so the control keeps its space and
            // the row layout does not shift.
            if (selectedIds.contains(memberBean.getUserId())) {
                viewHolder.mItemSelectedContactsMoveClear.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mItemSelectedContactsMoveClear.setVisibility(View.VISIBLE);
            }
        }
        // The listener receives the position captured at bind time, so if the list changes without
        // a rebind it reports the older position.
        viewHolder.mItemSelectedContactsMoveClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClickListener(v, position);
            }
        });
    }

}
