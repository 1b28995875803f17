/*
 * A base RecyclerView adapter that inflates one layout per row, wraps it in a GroupedViewHolder
 * and lets subclasses bind each item through its data binding. Every created row gets throttled
 * click and long-click streams that report the position stored in the row's tag, which bindHolder
 * refreshes on each bind. Multi-select and single-select state share one SparseBooleanArray keyed
 * by position. Changes are reported to an optional DataChangeListener, always with -1 as the first
 * argument. removeItem shifts the stored positions so selections stay with the same items.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import rx.functions.Action1;

public abstract class SelectableRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter {

    protected List<T> items;
    private LayoutInflater inflater;
    public Context context;
    private DataChangeListener dataChangeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through buildViewHolder.
        bindHolder((GroupedViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolderPayload((GroupedViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void setSelectListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /*
     * For item click events.
     */
    private OnItemClickListener itemClickListener = null;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem2(int position) {
        return items.get(position);
    }

    /**
     * The item at a position, under the name most callers use.
     */
    public T getItem(int position) {
        return getItem2(position);
    }

    /**
     * Selection is cleared and the selected rows are redrawn before the list is emptied, so no
     * stale position carries over to the next data set.
     */
    public void clearItems() {
        refreshSelection();
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The elements are copied into the adapter's own list; the argument list itself is not kept.
     */
    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Later positions move down by one, so the selection keys are rebuilt. For example, selections
     * {1,3,5} after removing 3 become {1,4}. singleSelectedPos is cleared or shifted by the same
     * rule.
     */
    public void removeItem(int position) {
        items.remove(position);
        SparseBooleanArray shifted = new SparseBooleanArray();
        for (int i = 0; i < selectedPositions.size(); i++) {
            int key = selectedPositions.keyAt(i);
            if (key != position) {
                shifted.put(key > position ? key - 1 : key, true);
            }
        }
        selectedPositions = shifted;
        if (singleSelectedPos == position) {
            singleSelectedPos = -1;
        } else if (singleSelectedPos > position) {
            singleSelectedPos--;
        }
        notifyDataSetChanged();
    }

    public SelectableRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty ArrayList. A non-null list is kept by reference, so the
        // caller and the adapter share it.
        this.items = items == null ? new ArrayList<T>() : items;
        this.inflater = LayoutInflater.from(context);
    }

    public GroupedViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the parent's layout params apply
        // while RecyclerView adds the view itself.
        final View itemView = inflater.inflate(getLayoutId(), parent, false);

        //长按事件
        com.jakewharton.rxbinding.view.RxView.longClicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1() {   //处理事件防抖动
            @Override
            public void call(Object o) {
                // throttleFirst drops further long-clicks within 500 ms of the first. The reported
                // position is the tag that bindHolder last wrote.
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(itemView, (int) itemView.getTag());
                }
            }
        });

        //点击事件
        com.jakewharton.rxbinding.view.RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1() {   //处理事件防抖动
            @Override
            public void call(Object o) {
                Log.i("是否进过这里", "onclick");
                // The same 500 ms throttle applies to clicks. With no listener set, the click is
                // ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView, (int) itemView.getTag());
                }
            }
        });

        GroupedViewHolder holder = new GroupedViewHolder(itemView);
        // The subclass hook runs once per created holder, before any item is bound, so it suits
        // per-view setup such as extra click streams rather than per-item data.
        onBindHolder(holder, (B) holder.getBinding());
        return holder;
    }

    public void onBindHolder(GroupedViewHolder holder, B b){}

    public void bindHolder(GroupedViewHolder holder, int position) {
        // The tag is written before binding because both click streams read it later.
        holder.itemView.setTag(position);
        bindItem(items.get(position), (B) holder.getBinding(), position);
    }

    public void bindHolderPayload(GroupedViewHolder holder, int position, List<Object> payloads) {
        // Only a first payload equal to "status" goes to updateItem for a partial refresh. An
        // empty or different payload goes to the superclass, which falls through to the full
        // onBindViewHolder and so to bindHolder.
        if (payloads != null && payloads.size() > 0 && payloads.get(0).equals("status")){
            holder.itemView.setTag(position);
            updateItem(items.get(position), (B) holder.getBinding(), position);
        }else{
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public static interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private OnItemLongClickListener itemLongClickListener = null;

    protected abstract int getLayoutId();

    protected abstract void bindItem(T item, B binding, int position);

    /**
     * The default does nothing, so a "status" refresh leaves the row unchanged unless a subclass
     * overrides it.
     */
    protected void updateItem(T item, B binding, int position){};

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Keys are adapter positions. Entries are only ever put as true or deleted, so size() equals
     * the number of selected rows.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public boolean isSelected(int position) {
        // A fresh key list is built on every call, so each check is linear in the number of
        // selections.
        return getSelectedPositions().contains(position);
    }

    /**
     * 只记录选中，不通知监听器也不刷新界面
     */
    public void selectQuiet(int position) {

        if (isSelected(position)) {
            return;
        }
        selectedPositions.put(position, true);
    }

    /**
     * Flips one position, reports onDelete or onAdd to match, and redraws only that row.
     */
    public void toggleSelect(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
            if (dataChangeListener != null) {
                dataChangeListener.onDelete(-1, position);
            }
        } else {
            selectedPositions.put(position, true);
            if (dataChangeListener != null) {
                dataChangeListener.onAdd(-1, position);
            }
        }
        notifyItemChanged(position);
    }

    /**
     * The selection is recorded and reported but not redrawn; the row shows it only after a later
     * notify.
     */
    public void selectAndNotify(int position) {
        if (!selectedPositions.get(position, false)) {
            selectedPositions.put(position, true);
            if (dataChangeListener != null) {
                dataChangeListener.onAdd(-1, position);
            }
        }
    }

    /**
     * 取消选中，同时通知监听器
     */
    public void deselectAndNotify(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
            if (dataChangeListener != null) {
                dataChangeListener.onDelete(-1, position);
            }
        }
    }

    /**
     * Takes a snapshot of the selected positions, clears them all and redraws just those rows. The
     * listener is not told.
     */
    public void refreshSelection() {
        List<Integer> selectedList = getSelectedPositions();
        selectedPositions.clear();
        for (Integer i : selectedList) {
            notifyItemChanged(i);
        }
    }

    public void clearSelection() {
        // Unlike refreshSelection, this redraws no rows and tells no listener.
        selectedPositions.clear();
    }

    public void selectAll() {
        // Starts from an empty map so keys beyond the current item count are dropped, then marks
        // positions 0 to count-1 and redraws each one. No onAdd calls are made.
        refreshSelection();
        int length = getItemCount();
        for (int i = 0; i < length; i++) {
            selectedPositions.put(i, true);
            notifyItemChanged(i);
        }
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> selections = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) selections.add(selectedPositions.keyAt(i));
        return selections;
    }

    //单选模式下当前选中的位置
    int singleSelectedPos = -1;

    public boolean isSingleSelected(int position) {
        return getSingleSelectedPositions().contains(position);
    }

    /**
     * A single-select toggle on the shared map. Tapping the selected row clears everything.
     * Tapping another row clears the map, selects the new row and reports onDelete for the
     * previous position before onAdd for the new one. For example, with 2 selected,
     * toggleSingle(5) leaves {5}, reports onDelete(-1,2) then onAdd(-1,5), and redraws rows 2 and
     * 5.
     */
    public void toggleSingle(int position) {
        if (selectedPositions.get(position, false)) {
            singleSelectedPos = -1;
            selectedPositions.delete(position);
            clearSingle();
            if (dataChangeListener != null) {
                dataChangeListener.onDelete(-1, position);
            }
        } else {
            // A value of -1 means nothing is single-selected yet, so there is no previous row to
            // report.
            if (singleSelectedPos == -1) {
                clearSingle();
                selectedPositions.put(position, true);
                if (dataChangeListener != null) {
                    dataChangeListener.onAdd(-1, position);
                }
                singleSelectedPos = position;
            } else {
                clearSingle();
                selectedPositions.put(position, true);
                if (dataChangeListener != null) {
                    dataChangeListener.onDelete(-1, singleSelectedPos);
                }
                if (dataChangeListener != null) {
                    dataChangeListener.onAdd(-1, position);
                }
                singleSelectedPos = position;
            }
        }
        notifyItemChanged(position);
    }

    public void clearSingle() {
        // The positions are collected before clearing so the rows that were selected can still be
        // redrawn.
        List<Integer> selectedList = getSingleSelectedPositions();
        selectedPositions.clear();
        for (Integer i : selectedList) {
            notifyItemChanged(i);
        }
    }

    public List<Integer> getSingleSelectedPositions() {
        List<Integer> selections1 = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++)
            selections1.add(selectedPositions.keyAt(i));
        return selections1;
    }
}
