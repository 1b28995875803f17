/*
 * RecyclerView adapter for a pickable list of UrmpContract.DatasEntity entries, each row showing
 * contract name, number and creation date, with a checkbox image that mirrors isChoose. It
 * inflates the same row layout as BudgetAdapter, so number and date go into the views with ids
 * tv_username and tv_year. bindHolder writes the row position into the item view's tag, and the
 * adapter, as click listener of every row, reads it back in onClick and passes it to the
 * ContractItemClickListener. The adapter never changes isChoose itself.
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
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;

public class UrmpContractAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;
    private List<UrmpContract.DatasEntity> items;
    private ContractItemClickListener listener;

    public UrmpContractAdapter(Context context, List<UrmpContract.DatasEntity> items) {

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

    public ContractHolder createHolder(ViewGroup parent, int viewType) {
        // Same row layout as BudgetAdapter, with its three text views filled with contract fields.
        View view = inflater.inflate(R.layout.item_urmp_choose_budget_or_business, parent, false);
        view.setOnClickListener(this);
        ContractHolder holder = new ContractHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder t, int i) {
        bindHolder((ContractHolder) t, i);
    }

    public void bindHolder(ContractHolder holder, int position) {

        // The int is autoboxed to an Integer, which onClick casts back; it is re-set on every bind
        // because recycled rows change position.
        holder.itemView.setTag(position);

        UrmpContract.DatasEntity item = items.get(position);


        holder.nameText.setText(item.contracName);
        holder.numberText.setText(item.contractNumber);
        holder.dateText.setText(item.createDate);

        // Both branches set the image so a recycled row never keeps the previous contract's check
        // state.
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
        // Taps before a listener is registered are dropped.
        if (listener != null) {
            int position = (Integer) view.getTag();
            listener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(ContractItemClickListener listener) {
        this.listener = listener;
    }

    public interface ContractItemClickListener {
        public void onItemClick(View view, int position);
    }

    public static class ContractHolder extends RecyclerView.ViewHolder {

        ImageView checkBox;
        TextView nameText;
        TextView numberText;
        TextView dateText;
        ImageView divider;

        /**
         * The number and date views are found through the tv_username and tv_year ids of the
         * shared layout; divider is looked up but not set by bindHolder.
         */
        public ContractHolder(View view) {
            super(view);
            checkBox = (ImageView) view.findViewById(R.id.iv_choose);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            numberText = (TextView) view.findViewById(R.id.tv_username);
            dateText = (TextView) view.findViewById(R.id.tv_year);
            divider = (ImageView) view.findViewById(R.id.iv_divider);
        }
    }
}
