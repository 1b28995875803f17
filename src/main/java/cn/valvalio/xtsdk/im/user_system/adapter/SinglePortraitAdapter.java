/*
 * Shows one portrait per chosen result in item_single_portrait rows. setUsers replaces the list
 * and rebinds everything, and each bind passes the result's name and code to PortraitUtils to draw
 * icon_view.
 */
package cn.valvalio.xtsdk.im.user_system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.utils.PortraitUtils;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;

import java.util.List;

public class SinglePortraitAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setUsers is called, and getItemCount returns 0 until then.
     */
    private List<ChooseResultInfo> items;

    public SinglePortraitAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list as given and rebinds every row. Passing null empties the view.
     */
    public void setUsers(List<ChooseResultInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0: items.size();
    }

    @NonNull
    @Override
    public SinglePortraitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    /**
     * Inflates into the parent without attaching it, as RecyclerView requires for new holders.
     */
    public SinglePortraitViewHolder inflateHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_single_portrait,parent,false);
        return new SinglePortraitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SinglePortraitViewHolder)holder, position);
    }

    /**
     * RecyclerView only binds positions below getItemCount, so items is non-null whenever this
     * runs.
     */
    public void bindItem(SinglePortraitViewHolder holder, int position){
        ChooseResultInfo item = items.get(position);
        PortraitUtils.setPortrait(holder.iconView,item.getName(),item.getCode());
    }

    /**
     * Static because it needs nothing from the adapter. It only caches icon_view.
     */
    public static class SinglePortraitViewHolder extends RecyclerView.ViewHolder{
        XTextImageView iconView;
        public SinglePortraitViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_view);
        }
    }
}
