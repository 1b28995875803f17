package cn.valvalio.xtsdk.meeting.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.ConverSionSelectData;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.org.HighlightUtils;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.meeting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of a conversation to pick for a meeting: avatar, highlighted name, department and a
 * check box mirroring the selection.
 */
public class ConversionSelectAdapter extends RecyclerView.Adapter<ConversionSelectAdapter.Holder> {

    private final Context context;
    private List<ConverSionSelectData> items = new ArrayList<>();
    private String query = "";
    private OnItemClickListener listener;

    public ConversionSelectAdapter(Context context) {
        this.context = context;
    }

    public void updateData(String query, List<ConverSionSelectData> items) {
        this.query = query == null ? "" : query;
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_self_user_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelfUserInfo user = items.get(position).getUser();
        AvatarLoader.load(holder.avatar, user.getName(), user.getAvatar());
        if (query.isEmpty()) {
            holder.name.setText(user.getName());
        } else {
            HighlightUtils.highlightText(user.getName(), query, holder.name);
        }
        holder.company.setText(user.getDepartIds());
        holder.checkBox.setChecked(items.get(position).isSelect());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final XTextImageView avatar;
        final TextView name;
        final TextView company;
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.portraitImageView);
            name = itemView.findViewById(R.id.nameTextView);
            company = itemView.findViewById(R.id.companyTextView);
            checkBox = itemView.findViewById(R.id.checkbox);
            checkBox.setClickable(false);
        }
    }
}
