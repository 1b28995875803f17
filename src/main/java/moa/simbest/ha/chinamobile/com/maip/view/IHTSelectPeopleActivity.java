/*
 * Flattens a tree of groups and people into named sections for the base people picker and opens
 * the picker. On confirm it checks the selection count against a limit and returns the selected
 * people's GROUP_USER_IDs. start converts the data and passes the limit, initData reads the limit
 * back, and confirm applies it.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.iht.IHTGrpOrPep;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 集团合同(iht) - 选审批人：候选机构/人员树按机构分组，选人后以"selectPeps"(所选人员GROUP_USER_ID)带回，
 * 请求码为调用方的行号(从1起)。limit为可选人数上限，-1不限，1为单选。
 */
public class IHTSelectPeopleActivity extends SelectPeopleActivity {

    /**
     * Read in initData, where a missing extra becomes -1; only positive values cap the selection.
     */
    private int limit;

    // 跳转时，将返回数据做个转换
    public static abstract class SectionConverter<T> {
        /**
         * Turns the caller's raw data into the section list that start sends as "allExpandData".
         */
        protected abstract ArrayList<Section> convert(T all);
    }

    /**
     * A limit of 1 also switches on single-select mode; requestCode is passed on unchanged to
     * startActivityForResult.
     */
    public static void start(BaseAct activity, String title, Object all, SectionConverter converter, int limit, int requestCode) {
        Intent intent = new Intent(activity, IHTSelectPeopleActivity.class);
        intent.putExtra("appTitle", title);
        intent.putParcelableArrayListExtra("allExpandData", converter.convert(all));
        intent.putExtra("isSingleSelectMode", limit == 1);
        intent.putExtra("limit", limit);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 每个有下级人员的机构成一组(组名为机构名)，人员的username为GROUP_USER_ID；顶层的人员归入"人员"组。
     */
    public static ArrayList<Section> buildSections(List<IHTGrpOrPep> list) {
        // Top-level items with no children go into the people section; every item with children
        // becomes a group.
        ArrayList<Section> sections = new ArrayList<>();
        Section top = new Section();
        top.name = "人员";
        top.peoples = new ArrayList<>();
        if (list != null) {
            for (IHTGrpOrPep item : list) {
                // An item counts as a person when its children list is null or empty.
                if (CommonUtils.isListEmpty(item.children)) {
                    top.peoples.add(toPeople(item));
                } else {
                    addGroup(sections, item);
                }
            }
        }
        if (!top.peoples.isEmpty()) {
            // The people section is placed first, and only if it holds anyone.
            sections.add(0, top);
        }
        return sections;
    }

    /**
     * Adds the group's section before recursing, so a parent is listed ahead of its subgroups, and
     * every nesting level becomes its own flat section. For example, A holding [p1, B holding
     * [p2]] gives A(p1) then B(p2). A group with no direct people is removed, while its subgroups
     * remain.
     */
    private static void addGroup(ArrayList<Section> sections, IHTGrpOrPep group) {
        Section section = new Section();
        section.name = group.GROUP_USER_NAME;
        section.param1 = group.GROUP_USER_ID;
        section.peoples = new ArrayList<>();
        sections.add(section);
        for (IHTGrpOrPep child : group.children) {
            if (CommonUtils.isListEmpty(child.children)) {
                section.peoples.add(toPeople(child));
            } else {
                addGroup(sections, child);
            }
        }
        if (section.peoples.isEmpty()) {
            sections.remove(section);
        }
    }

    private static SelectPeopleModel toPeople(IHTGrpOrPep item) {
        SelectPeopleModel model = new SelectPeopleModel();
        model.name = item.GROUP_USER_NAME;
        // username holds GROUP_USER_ID, the value confirm returns.
        model.username = item.GROUP_USER_ID;
        model.param1 = item.GROUP_USER_CODE;
        return model;
    }

    @Override
    protected void initData(Bundle savedState) {
        super.initData(savedState);
        limit = getIntent().getIntExtra("limit", -1);
    }

    @Override
    protected void confirm() {
        // An empty selection is rejected with a message, and the screen stays open.
        if (selectedPeoples.isEmpty()) {
            showMessage("请至少选择一个联系人");
            return;
        }
        // With a limit of 3, selecting 4 shows a message; a limit of -1 or 0 never blocks.
        if (limit > 0 && selectedPeoples.size() > limit) {
            showMessage("最多可选择" + limit + "人");
            return;
        }
        ArrayList<String> selectPeps = new ArrayList<>();
        for (SelectPeopleModel people : selectedPeoples) {
            selectPeps.add(people.username);
        }
        // The result carries the selected people's usernames under "selectPeps".
        setResult(Activity.RESULT_OK, new Intent().putExtra("selectPeps", selectPeps));
        finish();
    }
}
