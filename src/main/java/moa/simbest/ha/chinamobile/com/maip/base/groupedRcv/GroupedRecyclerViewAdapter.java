/*
 * Lays out grouped data as one flat RecyclerView list, in which each group takes an optional
 * header row, then its children, then an optional footer row, in group order. Every position
 * lookup walks the groups from the start, calling hasHeader, getChildrenCount and hasFooter, so
 * these must answer consistently between notify calls. getItemViewType picks the row kind,
 * onCreateViewHolder maps that kind to a layout through the overridable layout hooks, and
 * onBindViewHolder sets click listeners and then calls the bind hooks. Click handlers work out the
 * group and child again from the holder's current adapter position when the tap happens.
 */
package moa.simbest.ha.chinamobile.com.maip.base.groupedRcv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组RecyclerView适配器：每组可有组头、子项和组尾，位置按组依次展开。
 * 子类给出组数、每组子项数、各布局和绑定；同一钩子在子类里有多个名字，这里都声明并调用。
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<GroupedViewHolder> {

    /**
     * Row view types returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; RecyclerView recycles holders per view type, so each row kind keeps its
     * own holders.
     */
    public static final int TYPE_HEADER = 0x7f100001;
    public static final int TYPE_FOOTER = 0x7f100002;
    public static final int TYPE_CHILD = 0x7f100003;
    /**
     * Children outside the first group, which may use their own row layout.
     */
    public static final int TYPE_PERSON = 0x7f100004;

    /**
     * A header tap calls this listener first and then OnGroupClickListener, both with the same
     * group index.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition);
    }

    public interface OnGroupClickListener {
        void onGroupClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context context;
    private OnHeaderClickListener onHeaderClickListener;
    private OnGroupClickListener onGroupClickListener;
    private OnFooterClickListener onFooterClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    //-------------------- 子类提供 --------------------

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    /**
     * By default every group gets a header row; returning false moves that group's children up by
     * one position.
     */
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * When this returns true, the footer is the last row the group occupies.
     */
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * A sticky group keeps its header visible; the list shows every header in place.
     */
    public boolean isSticky(int groupPosition) {
        return false;
    }

    // 布局（各个名字，0表示未提供）

    public int getHeaderLayout(int viewType) {
        // Forwards to getGroupHeaderLayoutId, so a subclass may override either name.
        return getGroupHeaderLayoutId(viewType);
    }

    public int getGroupHeaderLayoutId(int viewType) {
        return 0;
    }

    public int getFooterLayout(int viewType) {
        return 0;
    }

    public int getChildLayout(int viewType) {
        return getChildLayoutId(viewType);
    }

    public int getChildLayoutId(int viewType) {
        return 0;
    }

    /**
     * Any nonzero result turns the children of every group after the first into TYPE_PERSON rows;
     * getItemViewType queries it with TYPE_PERSON, and onCreateViewHolder queries it again.
     */
    public int getPersonItemLayoutId(int viewType) {
        return 0;
    }

    // 绑定（各个名字，默认不做事）

    public void onBindHeaderViewHolder(GroupedViewHolder holder, int groupPosition) {
        // Forwards to bindGroupHeader; an override of this method that does not call super leaves
        // bindGroupHeader uncalled.
        bindGroupHeader(holder, groupPosition);
    }

    public void bindGroupHeader(GroupedViewHolder holder, int groupPosition) {
    }

    public void onBindFooterViewHolder(GroupedViewHolder holder, int groupPosition) {
        bindGroupFooter(holder, groupPosition);
    }

    public void bindGroupFooter(GroupedViewHolder holder, int groupPosition) {
    }

    public void onBindChildViewHolder(GroupedViewHolder holder, int groupPosition, int childPosition) {
        bindChildItem(holder, groupPosition, childPosition);
    }

    public void bindChildItem(GroupedViewHolder holder, int groupPosition, int childPosition) {
    }

    //-------------------- 位置计算 --------------------

    private int groupItemCount(int group) {
        // Rows a group occupies; for example, a header, 3 children and no footer take 4 rows.
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += groupItemCount(i);
        }
        return count;
    }

    /**
     * The group an adapter position falls in, -1 past the end.
     */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        // Adds up each group's end position, and the first group whose end passes position owns
        // it: with groups of 4 and 3 rows, position 5 passes end 4 and stops at end 7, so it
        // belongs to group 1.
        for (int i = 0; i < getGroupCount(); i++) {
            start += groupItemCount(i);
            if (position < start) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The child index of an adapter position within its group, -1 for a header or footer.
     */
    public int getChildPositionForPosition(int group, int position) {
        // Subtracts the group's start and its header row, so for group 1 starting at 4 with a
        // header, position 5 becomes child 0. The header gives -1, and a footer lands on an index
        // equal to the child count, which is also rejected as -1.
        int relative = position - positionOfGroup(group) - (hasHeader(group) ? 1 : 0);
        return relative >= 0 && relative < getChildrenCount(group) ? relative : -1;
    }

    private int positionOfGroup(int group) {
        // Sums the row counts of all earlier groups, so group 0 starts at 0.
        int start = 0;
        for (int i = 0; i < group; i++) {
            start += groupItemCount(i);
        }
        return start;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        int relative = position - positionOfGroup(group);
        // The header is checked first, so a group with a header and no children still shows its
        // header at its start.
        if (hasHeader(group) && relative == 0) {
            return TYPE_HEADER;
        }
        // The footer is the group's last row, for example relative 4 in a group with a header, 3
        // children and a footer.
        if (hasFooter(group) && relative == groupItemCount(group) - 1) {
            return TYPE_FOOTER;
        }
        // Children of group 0 are always TYPE_CHILD; later groups use TYPE_PERSON only when
        // getPersonItemLayoutId supplies a layout.
        return group > 0 && getPersonItemLayoutId(TYPE_PERSON) != 0 ? TYPE_PERSON : TYPE_CHILD;
    }

    @NonNull
    @Override
    public GroupedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else if (viewType == TYPE_PERSON) {
            layout = getPersonItemLayoutId(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        // attachToRoot is false because RecyclerView attaches the view itself, and parent is still
        // passed so the row root's layout params apply.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new GroupedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupedViewHolder holder, int position) {
        final int group = getGroupPositionForPosition(position);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // A fresh listener is set on every bind, because a recycled holder may now show a
            // different group.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's adapter position at tap time, because rows may have
                    // shifted since this bind.
                    int g = getGroupPositionForPosition(holder.getAdapterPosition());
                    if (onHeaderClickListener != null) {
                        onHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, g);
                    }
                    if (onGroupClickListener != null) {
                        onGroupClickListener.onGroupClick(GroupedRecyclerViewAdapter.this, holder, g);
                    }
                }
            });
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFooterClickListener != null) {
                        onFooterClickListener.onFooterClick(GroupedRecyclerViewAdapter.this, holder,
                                getGroupPositionForPosition(holder.getAdapterPosition()));
                    }
                }
            });
            onBindFooterViewHolder(holder, group);
        } else {
            // The child index is used only for the bind call; the listener below works out group
            // and child again when tapped.
            final int child = getChildPositionForPosition(group, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        int p = holder.getAdapterPosition();
                        int g = getGroupPositionForPosition(p);
                        onChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, g, getChildPositionForPosition(g, p));
                    }
                }
            });
            onBindChildViewHolder(holder, group, child);
        }
    }

    //-------------------- 通知刷新 --------------------

    public void notifyDataChanged() {
        // Both notify methods redraw the whole list.
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * The children of the group were added (after an expand).
     */
    public void notifyChildrenInserted(int group) {
        // Call this after the group's child count has grown. The range starts just after the
        // header and spans the current count, so a group starting at 4 with a header and 3
        // children reports positions 5 to 7.
        int count = getChildrenCount(group);
        if (count > 0) {
            notifyItemRangeInserted(positionOfGroup(group) + (hasHeader(group) ? 1 : 0), count);
        }
    }

    /**
     * The children of the group were removed (after a collapse); their former count is no longer
     * known, so the whole list is redrawn.
     */
    public void notifyChildrenRemoved(int group) {
        notifyDataSetChanged();
    }

    //-------------------- 点击 --------------------

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        // Listener fields are read when a tap happens, so a listener set after binding still
        // applies to rows already on screen.
        this.onHeaderClickListener = listener;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.onGroupClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.onFooterClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }
}
