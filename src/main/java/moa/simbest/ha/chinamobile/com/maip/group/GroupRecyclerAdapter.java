/*
 * Adapter for grouped rows. setData stores a map from each group to its children plus the ordered
 * group list, then flattens the children into items for display. getGroup, getGroupCount and
 * getChildCount are read by GroupItemDecoration.bindAdapter to place headers.
 */
package moa.simbest.ha.chinamobile.com.maip.group;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class GroupRecyclerAdapter<Parent, Child> extends CalendarBaseRecyclerAdapter<Child> {

    private List<Parent> groups = new ArrayList<>();
    private LinkedHashMap<Parent, List<Child>> groupChildren = new LinkedHashMap<>();

    public GroupRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * 返回 {@code groupPosition}位置对应的分组信息
     *
     * @param groupPosition 组索引
     */
    Parent getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * 返回分组数量
     */
    int getGroupCount() {
        return groups.size();
    }

    /**
     * 返回 {@code groupPosition}位置的分组中包含的children数量
     *
     * @param groupPosition 组索引
     */
    int getChildCount(int groupPosition) {
        // A group with no entry in the map counts as 0 children.
        if (groups == null || groupChildren.size() == 0) {
            return 0;
        }

        return groupChildren.get(groups.get(groupPosition)) == null ? 0 :
                groupChildren.get(groups.get(groupPosition)).size();
    }

    /**
     * 设置数据内容，{@link LinkedHashMap}内容为分组信息对应的子项，list内容为所有的分组信息
     *
     * @param holder Map
     *               <key, List<value>>key:分组信息，value：分组对应的所有子项
     * @param list   所有的分组信息
     */
    protected void setData(LinkedHashMap<Parent, List<Child>> holder, List<Parent> list) {
        // A null value for either argument leaves the current data unchanged.
        if (holder == null || list == null) { return; }

        groupChildren.clear();
        groups.clear();

        groupChildren.putAll(holder);
        groups.addAll(list);

        items.clear();
        // Rows follow the map's insertion order, while header positions come from list order and
        // counts. The list must therefore hold the groups in the same order as the map keys, or
        // headers land on the wrong rows. Example: map {A:[a1,a2], B:[b1]} with list [A, B] gives
        // rows a1, a2, b1 and headers at 0 and 2.
        for (Parent parent : groupChildren.keySet()) {
            items.addAll(groupChildren.get(parent));
        }

        notifyDataSetChanged();
    }

}
