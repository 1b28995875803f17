/*
 * Flattens a list of groups into one RecyclerView list, in which each group gives an optional
 * header row, as many child rows as its expand state allows, and an optional footer row. Every
 * count, view type and position lookup walks the groups from the start, so results always follow
 * the current data. Subclasses supply children, layouts and binding through hooks that come under
 * several names; the adapter calls every binding name and takes the first non-zero layout.
 * Expanding or collapsing flips a GroupEntity's isExpand and refreshes the whole list.
 */
package moa.simbest.ha.chinamobile.com.maip.basenew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupEntity;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;

/**
 * 可展开/收起的分组列表适配器：组数据G，子项C。组为GroupEntity时按其isExpand、limitSwitch、limit
 * 决定显示几个子项。同一钩子在子类里有多个名字，这里都声明并调用。
 */
public abstract class GroupedRecyclerAdapter<G, C> extends RecyclerView.Adapter<GroupedViewHolder> {

    /**
     * Header and footer rows get these view types, and child rows get getChildViewType. A child
     * type equal to either constant would be created and bound as a header or footer.
     */
    private static final int TYPE_HEADER = 0x7f200001;
    private static final int TYPE_FOOTER = 0x7f200002;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerAdapter adapter, GroupedViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerAdapter adapter, GroupedViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context context;
    protected List<G> groups;
    /**
     * Rows show check boxes for picking several items.
     */
    protected boolean selectMode;
    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupedRecyclerAdapter(Context context, List<G> groups) {
        this(context, groups, false);
    }

    public GroupedRecyclerAdapter(Context context, List<G> groups, boolean selectMode) {
        this.context = context;
        this.groups = groups;
        this.selectMode = selectMode;
    }

    //-------------------- 数据 --------------------

    public List<G> getGroups() {
        return groups;
    }

    /**
     * The list reference is kept as given, not copied, and the whole list is redrawn.
     */
    public void setGroups(List<G> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public G getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    public G getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public G getGroupData(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    /**
     * The group's children, from whichever of getChildren / getChildList the subclass gives.
     */
    private List<C> childrenOf(G group) {
        // getChildren wins whenever it returns non-null; otherwise getChildList's answer is used,
        // null included.
        List<C> children = getChildren(group);
        return children != null ? children : getChildList(group);
    }

    public List<C> getChildren(G group) {
        return null;
    }

    public List<C> getChildList(G group) {
        return null;
    }

    public C getChildItem(int groupPosition, int childPosition) {
        return childrenOf(getGroupItem(groupPosition)).get(childPosition);
    }

    public C getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public C getChildData(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    //-------------------- 子类提供 --------------------

    public boolean hasHeader(int groupPosition) {
        return true;
    }

    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * Returning false hides every child row of the group, whatever its expand state.
     */
    public boolean hasChildren(int groupPosition) {
        return true;
    }

    /**
     * The view type of the group's children.
     */
    public int getChildViewType(int groupPosition) {
        return 0;
    }

    // 布局（各个名字，0表示未提供）

    public int getGroupLayout(int viewType) {
        return 0;
    }

    public int getHeaderLayout(int viewType) {
        return 0;
    }

    public int getGroupLayoutId(int viewType) {
        return 0;
    }

    public int getChildLayout(int viewType) {
        return 0;
    }

    public int getChildLayoutId(int viewType) {
        return 0;
    }

    public int getFooterLayout(int viewType) {
        return 0;
    }

    /**
     * Argument order sets priority. For example, first(0, a, b) returns a, and all zeros give 0.
     */
    private static int first(int... layouts) {
        for (int layout : layouts) {
            if (layout != 0) {
                return layout;
            }
        }
        return 0;
    }

    // 绑定（各个名字，默认不做事）

    public void bindGroup(GroupedViewHolder holder, int groupPosition) {
    }

    public void onBindGroupHolder(GroupedViewHolder holder, int groupPosition) {
    }

    public void bindChild(GroupedViewHolder holder, int groupPosition, int childPosition) {
    }

    public void onBindChildHolder(GroupedViewHolder holder, int groupPosition, int childPosition) {
    }

    public void bindFooter(GroupedViewHolder holder, int groupPosition) {
    }

    public void onBindFooterHolder(GroupedViewHolder holder, int groupPosition) {
    }

    public void bindGroupFooter(GroupedViewHolder holder, int groupPosition) {
    }

    //-------------------- 展开收起 --------------------

    /**
     * How many children the group shows: none while collapsed, at most limit while a GroupEntity's
     * limitSwitch is on, otherwise all.
     */
    public int resolveExpandState(int groupPosition) {
        // Example: a GroupEntity with isExpand true, limitSwitch on, limit 3 and 5 children shows
        // 3. With isExpand false it shows 0. A group of another type with 5 children shows all 5.
        if (!hasChildren(groupPosition)) {
            return 0;
        }
        G group = getGroupItem(groupPosition);
        List<C> children = childrenOf(group);
        int size = children == null ? 0 : children.size();
        if (group instanceof GroupEntity) {
            GroupEntity entity = (GroupEntity) group;
            if (!entity.isExpand) {
                return 0;
            }
            if (entity.limitSwitch) {
                return Math.min(entity.limit, size);
            }
        }
        return size;
    }

    public boolean isGroupExpanded(int groupPosition) {
        G group = getGroupItem(groupPosition);
        // Groups that are not GroupEntity count as always expanded, which matches
        // resolveExpandState showing all their children.
        return !(group instanceof GroupEntity) || ((GroupEntity) group).isExpand;
    }

    public boolean isExpand(int groupPosition) {
        return isGroupExpanded(groupPosition);
    }

    public boolean isGroupExpandable(int groupPosition) {
        return true;
    }

    public void expandGroup(int groupPosition) {
        // isGroupExpandable returns true by default. A subclass that returns false turns both
        // expandGroup and collapseGroup into no-ops.
        if (isGroupExpandable(groupPosition)) {
            onGroupExpand(groupPosition);
        }
    }

    public void collapseGroup(int groupPosition) {
        if (isGroupExpandable(groupPosition)) {
            onGroupCollapse(groupPosition);
        }
    }

    /**
     * Opens the group; subclasses keep extra state here and call super.
     */
    public void onGroupExpand(int groupPosition) {
        G group = getGroupItem(groupPosition);
        if (group instanceof GroupEntity) {
            ((GroupEntity) group).isExpand = true;
        }
        // The refresh covers the whole list because a changed child count shifts the position of
        // every later row.
        notifyDataChanged();
    }

    public void onGroupCollapse(int groupPosition) {
        G group = getGroupItem(groupPosition);
        if (group instanceof GroupEntity) {
            ((GroupEntity) group).isExpand = false;
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataChanged();
    }

    //-------------------- RecyclerView --------------------

    private int groupCount() {
        return groups == null ? 0 : groups.size();
    }

    private int groupItemCount(int group) {
        // Example: a group with a header, 3 of 5 children shown and no footer takes 4 rows.
        return (hasHeader(group) ? 1 : 0) + resolveExpandState(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        // Every group is walked on each call, and that calls the children hooks for every group.
        int count = 0;
        for (int i = 0; i < groupCount(); i++) {
            count += groupItemCount(i);
        }
        return count;
    }

    /**
     * {group, child} of an adapter position; child is -1 for a header and -2 for a footer.
     */
    private int[] locate(int position) {
        // Example: two groups, each with a header and 3 shown children and no footer, take 4 rows
        // each. Position 4 gives start 4 and relative 0, so {1, -1}, the header. Position 5 gives
        // relative 1, minus 1 for the header, so {1, 0}. A position past the last group gives {-1,
        // -1}.
        int start = 0;
        for (int g = 0; g < groupCount(); g++) {
            int count = groupItemCount(g);
            if (position < start + count) {
                int relative = position - start;
                if (hasHeader(g)) {
                    if (relative == 0) {
                        return new int[]{g, -1};
                    }
                    relative--;
                }
                // Within the group's range, any index past the shown children can only be the
                // footer row, because the footer is counted only when hasFooter is true.
                return relative < resolveExpandState(g) ? new int[]{g, relative} : new int[]{g, -2};
            }
            start += count;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] == -1) {
            return TYPE_HEADER;
        }
        if (at[1] == -2) {
            return TYPE_FOOTER;
        }
        return getChildViewType(at[0]);
    }

    @NonNull
    @Override
    public GroupedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType passed to the layout hooks is the adapter's own type: a constant for
        // headers and footers, and the getChildViewType value for children. Header layouts are
        // taken from getGroupLayout, then getHeaderLayout, then getGroupLayoutId.
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = first(getGroupLayout(viewType), getHeaderLayout(viewType), getGroupLayoutId(viewType));
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = first(getChildLayout(viewType), getChildLayoutId(viewType));
        }
        return new GroupedViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupedViewHolder holder, int position) {
        int[] at = locate(position);
        final int group = at[0];
        if (at[1] == -1) {
            // The group is found again from getAdapterPosition at click time, because rows may
            // have shifted since this bind after an expand or collapse.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClickListener != null) {
                        onHeaderClickListener.onHeaderClick(GroupedRecyclerAdapter.this, holder, locate(holder.getAdapterPosition())[0]);
                    }
                }
            });
            // Both binding names are called in this order, so a subclass may override either one;
            // overriding both runs both.
            bindGroup(holder, group);
            onBindGroupHolder(holder, group);
        } else if (at[1] == -2) {
            bindFooter(holder, group);
            onBindFooterHolder(holder, group);
            // All three footer names run for each footer row.
            bindGroupFooter(holder, group);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        // The group and child are taken from the holder's position at click time,
                        // not from the values used when the row was bound.
                        int[] now = locate(holder.getAdapterPosition());
                        onChildClickListener.onChildClick(GroupedRecyclerAdapter.this, holder, now[0], now[1]);
                    }
                }
            });
            bindChild(holder, group, at[1]);
            onBindChildHolder(holder, group, at[1]);
        }
    }

    /**
     * The listener is read on each click, so it can be set or replaced at any time; while it is
     * null, clicks on rows do nothing.
     */
    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }
}
