/*
 * RecyclerView adapter for a pickable list of UrmpBudgetOrBusiness items, each row with a checkbox
 * image and three text lines. bindHolder stores the row's position in the item view's tag, and the
 * adapter itself is the click listener of every row, so onClick reads that tag back and forwards
 * the position to the registered OnBudgetClickListener. Which item fields fill the three lines
 * depends on the item's tag string. The check image only mirrors item.isChoose; the adapter never
 * changes that flag itself.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;

public class BudgetAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;
    private List<UrmpBudgetOrBusiness> items;
    private OnBudgetClickListener listener;

    public BudgetAdapter(Context context, List<UrmpBudgetOrBusiness> items) {

        // A null list becomes an empty one so getItemCount and bindHolder need no null checks; a
        // non-null list is stored by reference.
        if (items == null) {
            items = new ArrayList<>();
        }

        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BudgetOrBusinessHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent yet.
        View view = inflater.inflate(R.layout.item_urmp_choose_budget_or_business, parent, false);
        view.setOnClickListener(this);
        BudgetOrBusinessHolder holder = new BudgetOrBusinessHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder t, int i) {
        bindHolder((BudgetOrBusinessHolder) t, i);
    }

    public void bindHolder(BudgetOrBusinessHolder holder, int position) {

        // Re-tagged on every bind because a recycled view moves to a new position; onClick depends
        // on this tag.
        holder.itemView.setTag(Integer.valueOf(position));

        UrmpBudgetOrBusiness item = items.get(position);
        // budget rows show user name and year, business rows room and vendor info, hetong rows
        // user name and vendor info; a tag matching none of the three sets no text, so the row
        // keeps what the recycled view showed before.
        if ("budget".equals(item.tag)) { //费用
            holder.nameText.setText(item.name);
            holder.userText.setText(item.sysUserName);
            holder.yearText.setText(item.year);
        } else if ("business".equals(item.tag)) {//业务
            holder.nameText.setText(item.name);
            holder.userText.setText(item.room);
            holder.yearText.setText(item.vendorInfo);
        } else if ("hetong".equals(item.tag)) { //合同
            holder.nameText.setText(item.name);
            holder.userText.setText(item.sysUserName);
            holder.yearText.setText(item.vendorInfo);
        }

        // Both branches set the image so a recycled row never keeps the check state of the item it
        // showed before.
        if (item.isChoose) {
            holder.checkBox.setImageResource(R.drawable.bm_checkbox_checked);
        } else {
            holder.checkBox.setImageResource(R.drawable.bm_checkbox_normal);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            int position = (Integer) view.getTag();
            listener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(OnBudgetClickListener listener) {
        this.listener = listener;
    }

    public interface OnBudgetClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Static so it holds no reference to the adapter; the divider view is looked up but not set by
     * bindHolder.
     */
    public static class BudgetOrBusinessHolder extends RecyclerView.ViewHolder {

        ImageView checkBox;
        TextView nameText;
        TextView userText;
        TextView yearText;
        ImageView divider;

        public BudgetOrBusinessHolder(View view) {
            super(view);
            checkBox = (ImageView) view.findViewById(R.id.iv_choose);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            userText = (TextView) view.findViewById(R.id.tv_username);
            yearText = (TextView) view.findViewById(R.id.tv_year);
            divider = (ImageView) view.findViewById(R.id.iv_divider);
        }
    }
}
