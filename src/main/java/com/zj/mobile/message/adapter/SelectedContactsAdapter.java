/*
 * Shows contact or group maps, keyed by "name", "photo", "groupId", "groupMemberCount" and
 * "religion", as rows with an avatar, a name and a remove control. Group entries get a
 * member-count suffix and a group-type image. Other entries load a photo through Glide with a
 * generated name drawable as fallback, or show that drawable alone when there is no photo. Taps on
 * the remove control reach the ItemClickListener with the row's position.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;
import java.util.Map;

public class SelectedContactsAdapter extends RecyclerView.Adapter<SelectedContactsAdapter.SelectedContactsViewHolder> {
    private Context context;
    private List<Map<String, String>> contacts;
    private ItemClickListener listener;

    public SelectedContactsAdapter(Context context, List<Map<String, String>> contacts, ItemClickListener listener) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectedContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedContactsViewHolder(LayoutInflater.from(context).inflate(R.layout.moa_layout_item_selected_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedContactsViewHolder holder, int i) {
        final int position = i;
        Map<String, String> map = contacts.get(position);
        holder.mItemSelectedContactsName.setText(map.get("name"));
        // The drawable is built on every bind. It serves both as the error image for a photo load
        // and as the avatar when no photo is given.
        Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(context, map.get("name"), holder.mItemSelectedContactsAvatar);

        // Found on each bind instead of through the holder. The row layout must contain this id,
        // since the result is used without a null check. The view is shown only when "religion"
        // equals "10".
        ImageView mIvReligion = holder.itemView.findViewById(R.id.iv_religion);
        mIvReligion.setVisibility(!TextUtils.isEmpty(map.get("religion")) && map.get("religion").equals("10") ? View.VISIBLE : View.GONE);
        if (map.containsKey("groupId")) {
            // A missing count gives 0 and no suffix, while "5" turns name "Team" into "Team(5)". A
            // non-numeric count throws NumberFormatException from parseInt.
            int memberCount=map.get("groupMemberCount")!=null? Integer.parseInt(map.get("groupMemberCount")):0;
            String name = "";
            if (memberCount > 0) {
                name = "(" + memberCount + ")";
            }
            holder.mItemSelectedContactsName.setText(map.get("name") + name);
            holder.mItemSelectedContactsAvatar.setImageResource(ToolsUtils.getGroupAvatarTypeImage(map.get("groupId")));
        } else if (ToolsUtils.notIsEmpty(map.get("photo"))) {
            String photo = map.get("photo");
            // Values without an http, https or "android" prefix are taken as relative paths and
            // prefixed with the head domain, so "a/b.png" becomes domain + "a/b.png". Prefixed
            // values are kept as they are.
            if (!photo.startsWith("https://") && !photo.startsWith("http://") && !photo.startsWith("android")) {
                photo = InjectionWrapper.getTempInjection().Head_Domain() + photo;
            } else {
                photo = map.get("photo");
            }
            GlideUtils.setImageViewByUrl(context, photo).error(drawable).transform(new AvaRectTransformer()).into(holder.mItemSelectedContactsAvatar);
        } else {
            // Loading the drawable through Glide, rather than setting it directly, also replaces
            // any request still attached to this recycled view from an earlier photo row.
            Glide.with(context).load(drawable).into(holder.mItemSelectedContactsAvatar);
        }
        holder.mItemSelectedContactsMoveClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position captured when this row was last bound.
                onMoveClearClick(position, v);
            }
        });
    }

    private void onMoveClearClick(int position, View v) {
        listener.itemClickListener(v, position);
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    static class SelectedContactsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_selected_contacts_avatar)
        ImageView mItemSelectedContactsAvatar;
        @BindView(R.id.item_selected_contacts_name)
        TextView mItemSelectedContactsName;
        @BindView(R.id.item_selected_contacts_move_clear)
        TextView mItemSelectedContactsMoveClear;

        public SelectedContactsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
