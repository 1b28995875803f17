/*
 * Base RecyclerView adapter in which a subclass supplies the layout id for each view type and
 * fills each row, while this class holds the item list, inflates rows and attaches an optional
 * click listener. Each mutator changes the list first and then sends the matching notify call, so
 * RecyclerView redraws only what changed where it can. BaseViewHolder2 keeps the child views of a
 * row in a cache keyed by view id, so repeated lookups skip findViewById. The click listener must
 * be set before rows are created, because it is attached only when a holder is built.
 */
package com.zj.mobile.bingo.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder2> {

    /**
     * The list passed to the constructor or to setDatas is kept as the same object, so any change
     * the caller makes to it bypasses the notify calls.
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemLongClickListener<T> mOnItemLongClickListener;
    /**
     * Passed unchanged as the last argument of every item click; this class never assigns it.
     */
    protected int type;
    public BaseListAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes an empty one, so size, contains and add work at once.
        mDatas = data == null ? new ArrayList<>() : data;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the layout resource that onCreateViewHolder inflates for the given view type.
     */
    public abstract int getItemViewId(int viewType);

    public abstract void bindData(BaseViewHolder2 holder, int position, T data);


    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself. The view type goes
        // into the holder's position argument, so getItemIndex returns the view type, not the row
        // index.
        BaseViewHolder2 mHolder = new BaseViewHolder2(mContext, mInflater.inflate(getItemViewId(viewType), parent, false), viewType);
        // The listener is checked only when a holder is created, so one set later never reaches
        // holders that already exist.
        if (mOnItemClickListener != null) {
            // Positions are read when the click happens, not when the holder is created, because
            // the holder is reused for other rows. pos is the layout position, while the item is
            // looked up by adapter position.
            mHolder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, mHolder.getLayoutPosition(), mDatas.get(mHolder.getAdapterPosition()), type));
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        bindData(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // Guards the case where setDatas stored a null list.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    // 添加一个元素
    public void addItem(T data) {
        // contains uses equals, so an equal item already present is skipped with no notify.
        if (mDatas.contains(data)) {
            return;
        }
        int position = mDatas.size();
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    public void addItem(int position, T data) {
        if (mDatas.contains(data)) {
            return;
        }
        // position must lie between 0 and size, or List.add throws IndexOutOfBoundsException.
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    // 删除一个元素
    public void deleteItem(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Matches by reference (==), not equals. Every identical occurrence is removed, with one full
     * refresh per match.
     */
    public void deleteItem(T data) {
        Iterator<T> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            if (data == iterator.next()) {
                iterator.remove();
                notifyDataSetChanged();
            }
        }
    }

    //添加数据列表
    public void addMoreItem(List<T> newData) {
        // The old size is the index of the first new item. For example, 3 items plus 2 new ones
        // gives notifyItemRangeInserted(3, 2). Unlike addItem, duplicates are not checked.
        int s = mDatas.size();
        mDatas.addAll(newData);
        notifyItemRangeInserted(s, newData.size());
    }

    //替换数据列表
    public void replaceAll(List<T> list) {
        // When the caller passes the adapter's own list, its contents have already changed, so
        // only a refresh is needed. Running clear and addAll on the same object would empty it.
        if (mDatas == list) {
            notifyDataSetChanged();
            return;
        }
        //先清空在追加
        if (list != null && !list.isEmpty()) {
            // The existing list object is refilled rather than replaced, so references obtained
            // from getDatas see the new rows. A null or empty list instead falls through to
            // clear().
            mDatas.clear();//清空原有数据
            mDatas.addAll(list);
            //刷新列表
            notifyDataSetChanged();

        } else {
            //直接清空
            clear();
        }
    }

    /**
     * Returns the live list, not a copy; edits made through it do not notify the adapter.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        // Unlike replaceAll, this swaps the reference itself, so later adapter edits go into the
        // caller's list.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 基础ViewHolder
     */
    public static class BaseViewHolder2 extends RecyclerView.ViewHolder {
        /**
         * Caches child views by id for this row's view, so each id is searched once.
         */
        private SparseArray<View> views;
        private Context context;
        /**
         * Holds the view type passed by onCreateViewHolder, not a row index.
         */
        private int position;

        public BaseViewHolder2(Context context, View v, int position) {
            super(v);
            this.context = context;
            views = new SparseArray<>();
            this.position = position;
        }

        /**
         * On a cache miss, it calls findViewById and stores the result. The unchecked cast means a
         * wrong target type fails with ClassCastException at the caller's assignment.
         */
        private <T extends View> T findCachedView(int viewId) {
            View v = views.get(viewId);
            if (v == null) {
                v = itemView.findViewById(viewId);
                views.put(viewId, v);
            }
            return (T) v;
        }

        public View getViewById(int id) {
            return findCachedView(id);
        }

        public int getItemIndex() {
            return this.position;
        }

        /**
         * The id must name a TextView. The holder is returned so calls can be chained.
         */
        public BaseViewHolder2 setTextById(int viewId, String text) {
            TextView tv = findCachedView(viewId);
            tv.setText(text);
            return this;
        }

        public BaseViewHolder2 setClickListenerById(int viewId, View.OnClickListener onClickListener) {
            View v = findCachedView(viewId);
            v.setOnClickListener(onClickListener);
            return this;
        }
    }
    // 点击方法
    public interface OnItemClickListener<T> {
        /**
         * pos is the layout position, data is the item at the adapter position, and type is the
         * adapter's type field.
         */
        void onItemClick(View view, int pos, T data, int type);
    }

    // 长按方法
    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int pos, T data);
    }

}
