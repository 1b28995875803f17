/*
 * Base RecyclerView adapter that keeps its rows in the items list and leaves holder creation and
 * binding to subclasses. It wires one shared click listener to every item view. onCreateViewHolder
 * tags each item view with its holder, so at click time the listener can read the holder's adapter
 * position and item id and pass them to the OnItemClickCallback when one is set.
 */
package moa.simbest.ha.chinamobile.com.maip.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CalendarBaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Row data in adapter order. onBindViewHolder and getItemCount read it directly, so each
     * change to it needs a matching notify call.
     */
    protected List<T> items = new ArrayList<>();
    protected LayoutInflater inflater;
    private OnItemClickCallback listener;
    private ItemClickListener clickListener;

    interface OnItemClickCallback {

        void onItemClick(int position, long itemId);
    }

    public CalendarBaseRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Built once and shared by all rows. It reads listener at click time, so a callback set
        // later still receives clicks, and with none set clicks are dropped.
        clickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                if (listener != null) {
                    listener.onItemClick(position, itemId);
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = onCreateItemViewHolder(parent, viewType);
        // Needed by ItemClickListener.onClick, which casts the tag back to a ViewHolder.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position must be below items.size(); the item is looked up by index and passed along
        // with its position.
        bindItemViewHolder(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 初始化ViewItem对应的布局holder
     *
     * @param parent   父布局
     * @param viewType item的类型，同{@link #getItemViewType(int)}
     * @return item布局的holder
     */
    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 将数据跟itemView进行绑定，数据索引为position对应的
     *
     * @param holder   item的holder，同{@link #onCreateItemViewHolder(ViewGroup, int)}返回值
     * @param item     item对应的数据
     * @param position item的索引
     */
    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position);


    static abstract class ItemClickListener implements View.OnClickListener {

        public abstract void onItemClick(int position, long itemId);

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // Read at click time, not captured at bind, so the position reflects earlier inserts
            // and removes. It can be RecyclerView.NO_POSITION while a data change is still
            // pending.
            int position = holder.getAdapterPosition();
            long id = holder.getItemId();
            onItemClick(position, id);
        }
    }

}
