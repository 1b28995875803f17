/*
 * RecyclerView adapter that shows a list of plain strings, one per row, and reports taps by
 * position. bindHolder writes each row's position into its item view tag, and the adapter, as
 * every row's click listener, reads that tag back in onClick and passes it to the
 * OnFilterClickListener set through setOnItemClickListener; the listener then maps the position to
 * its own data.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;

public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;
    private List<String> items;
    private OnFilterClickListener listener;

    public FilterAdapter(Context context, List<String> items) {

        // A null list becomes an empty one so getItemCount never sees null; a non-null list is
        // stored by reference.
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

    public StringHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_urmp_choose_budget_or_business_pop, parent, false);
        view.setOnClickListener(this);
        StringHolder holder = new StringHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder t, int i) {
        bindHolder((StringHolder) t, i);
    }

    public void bindHolder(StringHolder holder, int position) {

        // Re-tagged on every bind because a recycled row can come back at a different position.
        holder.itemView.setTag(Integer.valueOf(position));

        String item = items.get(position);
        holder.contentText.setText(item);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered a tap is ignored; the cast unboxes the Integer stored by
        // bindHolder.
        if (listener != null) {
            int position = (Integer) view.getTag();
            listener.onItemClick(view, position);
        }
    }

    public interface OnFilterClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Static holder with just the one text view the row layout needs.
     */
    public static class StringHolder extends RecyclerView.ViewHolder {

        TextView contentText;

        public StringHolder(View view) {
            super(view);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
