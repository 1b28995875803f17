/*
 * Shows each selected contact as a chip whose text is the map's "name" value, with a remove icon.
 * Tapping the icon first records an operating log entry through the API injection, then reports
 * the tap to the ItemClickListener with the chip's position. The adapter never edits the contact
 * list itself.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;
import java.util.Map;

public class SelectedContactsHeadAdapter extends RecyclerView.Adapter<SelectedContactsHeadAdapter.SelectedContactsHeadViewHolder> {
    private Context context;
    /**
     * Held as passed in and shared with the caller, so removing entries needs a notify call before
     * the chips redraw.
     */
    private List<Map<String, String>> contacts;
    private ItemClickListener listener;

    public SelectedContactsHeadAdapter(Context context, List<Map<String,String>> contacts, ItemClickListener listener) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectedContactsHeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedContactsHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.moa_layout_item_selected_contacts_head, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedContactsHeadViewHolder holder, int i) {
        final int position = i;
        Map<String, String> map = contacts.get(position);
        // An empty name clears the previous text in a recycled chip.
        if (ToolsUtils.notIsEmpty(map.get("name"))) {
            holder.mItemSelectedContactsHeadAvatar.setText(map.get("name"));
        } else {
            holder.mItemSelectedContactsHeadAvatar.setText("");
        }
        holder.mItemSelectedContactsHeadRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log entry is a ChainTreeMap holding a fixed operating id and title. It is
                // sent before the listener runs, so it is recorded on every tap of the icon.
                InjectionWrapper.getApiInjection().saveOperatingLog(new ChainTreeMap().puts("operatingId", "msg_act_000010").puts("operatingTitle", "搜索-群聊查看更多-点击群聊"));
                // The position is the index into contacts captured when this chip was last bound.
                listener.itemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no chips.
        return contacts != null ? contacts.size() : 0;
    }

    static class SelectedContactsHeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_selected_contacts_head_avatar)
        TextView mItemSelectedContactsHeadAvatar;
        @BindView(R.id.item_selected_contacts_head_remove)
        ImageView mItemSelectedContactsHeadRemove;

        public SelectedContactsHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
