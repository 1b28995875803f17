/*
 * Lets the user pick people from one of three inputs handed over in the intent by the static start
 * overloads. initData reads those extras and flattens group data into sections, recording each
 * row's owner. initViews then shows either the flat recycler or the expandable list and preselects
 * people. The selection lives in two structures: selectedPeoples holds the model objects shown in
 * the horizontal strip and counted on the confirm button, and selectedMap holds the index strings.
 * onAdd, onDelete and the list listeners update both together and flip each model's isChecked in
 * place. confirm turns selectedMap into the activity result.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectPeopleAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectPeopleWithOptionAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectedPeopleAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CheckChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.ui.WrapContentLinearLayoutManager;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 选人：平铺列表(allListData)、分组(allExpandData)或多组(groupDatas)三种数据之一。
 * 列表与分组以结果码6返回"selectedMap"：分组下标(列表为"-1")到所选人员下标，均为字符串；
 * 多组以结果码16返回"muti_map"：每组一个map，"muti_pos"为组下标，其余键为该组分组下标。
 */
public class SelectPeopleActivity extends BaseActivity<ActivitySelectPeopleBinding> implements DataChangeListener {
    /**
     * Every start overload here sends REQUEST_SELECT; confirm answers with RESULT_SELECT, or with
     * RESULT_SELECT_GROUPS in group mode.
     */
    private static final int REQUEST_SELECT = 5;
    private static final int RESULT_SELECT = 6;
    private static final int REQUEST_SELECT_GROUPS = 15;
    private static final int RESULT_SELECT_GROUPS = 16;
    /**
     * Label of the placeholder person that stands in for a chosen end node.
     */
    private static final String END_NAME = "结束";

    /**
     * The only mode: starting with it forces multi-select, and initSectionView then locks every
     * section as fully selected.
     */
    public enum SelectMode {
        /**
         * Every candidate is selected and none can be taken off.
         */
        MULTI_SELECTALL_DIASBLEEDIT,
    }

    /**
     * Flat-mode data; when it is non-null, initViews shows the plain list even if sections are
     * also set.
     */
    private ArrayList<SelectPeopleModel> allListData;
    /**
     * Rows of the expandable list: the allExpandData extra, or in group mode the sections of every
     * group flattened in order.
     */
    protected ArrayList<Section> sections;
    private ArrayList<GroupData> groupDatas;
    /**
     * Group mode: for each row of the expandable list, its group index and its section index in
     * that group.
     */
    private final List<int[]> sectionOwners = new ArrayList<>();
    /**
     * The very model objects from the input data, in the order they were picked; they feed the
     * chip strip and the count on the confirm button.
     */
    protected final ArrayList<SelectPeopleModel> selectedPeoples = new ArrayList<>();
    /**
     * Index form of the same selection, which confirm returns: section index as a string ("-1" for
     * the flat list) mapped to picked child indices as strings, e.g. {"0":["1","3"]}. A null value
     * marks a chosen end node, and insertion order is kept.
     */
    protected final LinkedHashMap<String, List<String>> selectedMap = new LinkedHashMap<>();
    private SelectPeopleAdapter2 listAdapter;
    private SelectPeopleWithOptionAdapter sectionAdapter;
    private SelectedPeopleAdapter selectedPeopleAdapter;
    private boolean isSingleSelectMode;
    /**
     * Flat list only: checks everyone and tells the adapter to lock the whole list.
     */
    private boolean isSelectAll;
    /**
     * Section mode: every section is locked as fully selected.
     */
    private boolean isSelectAllMode;
    private String appTitle;

    /**
     * Sections; the last argument allows picking several people.
     */
    public static void start(Activity activity, String appTitle, ArrayList<Section> sections, boolean multi) {
        // isSingleSelectMode is the inverse of multi.
        Intent intent = new Intent(activity, SelectPeopleActivity.class);
        intent.putExtra("appTitle", appTitle);
        intent.putParcelableArrayListExtra("allExpandData", sections);
        intent.putExtra("isSingleSelectMode", !multi);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    /**
     * Sections, one person only.
     */
    public static void start(Activity activity, String appTitle, ArrayList<Section> sections) {
        // Passes multi as false, so only one person can be picked across all sections.
        start(activity, appTitle, sections, false);
    }

    public static void start(Activity activity, String appTitle, ArrayList<Section> sections, SelectMode mode) {
        startWithMode(activity, appTitle, sections, mode);
    }

    public static void startWithMode(Activity activity, String appTitle, ArrayList<Section> sections, SelectMode mode) {
        Intent intent = new Intent(activity, SelectPeopleActivity.class);
        intent.putExtra("appTitle", appTitle);
        intent.putParcelableArrayListExtra("allExpandData", sections);
        // A start with a mode is always multi-select.
        intent.putExtra("isSingleSelectMode", false);
        intent.putExtra("multi_selectmode", mode);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    /**
     * A flat list; isSingle keeps one person, isSelectAll selects everyone and locks the list.
     */
    public static void start(Activity activity, ArrayList<SelectPeopleModel> people, boolean isSingle, boolean isSelectAll) {
        // The flat-list starters without a title never set appTitle, so initViews falls back to
        // the title 选人.
        Intent intent = new Intent(activity, SelectPeopleActivity.class);
        intent.putParcelableArrayListExtra("allListData", people);
        intent.putExtra("isSingleSelectMode", isSingle);
        intent.putExtra("isSelectAll", isSelectAll);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    public static void start(Activity activity, ArrayList<SelectPeopleModel> people, boolean isSingle) {
        start(activity, people, isSingle, false);
    }

    public static void start(Activity activity, ArrayList<SelectPeopleModel> people) {
        // Defaults to single choice, without preselecting everyone.
        start(activity, people, true, false);
    }

    /**
     * A flat list under the given title.
     */
    public static void start(Activity activity, ArrayList<SelectPeopleModel> people, boolean isSingle, String appTitle) {
        Intent intent = new Intent(activity, SelectPeopleActivity.class);
        intent.putParcelableArrayListExtra("allListData", people);
        intent.putExtra("isSingleSelectMode", isSingle);
        // isSelectAll is not sent, so initData reads it as false.
        intent.putExtra("appTitle", appTitle);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    @Override
    protected void initData(Bundle savedState) {
        super.initData(savedState);
        Intent intent = getIntent();
        allListData = intent.getParcelableArrayListExtra("allListData");
        sections = intent.getParcelableArrayListExtra("allExpandData");
        groupDatas = intent.getParcelableArrayListExtra("groupDatas");
        // Defaults to true when the extra is absent, so a caller that omits it gets single choice.
        isSingleSelectMode = intent.getBooleanExtra("isSingleSelectMode", true);
        isSelectAll = intent.getBooleanExtra("isSelectAll", false);
        // Enum constants keep their identity through serialization, so the == comparison with the
        // constant works.
        isSelectAllMode = intent.getSerializableExtra("multi_selectmode") == SelectMode.MULTI_SELECTALL_DIASBLEEDIT;
        appTitle = intent.getStringExtra("appTitle");
        // Example: groups with 2 and 3 sections give rows 0 to 4 with owners
        // {0,0},{0,1},{1,0},{1,1},{1,2}.
        if (groupDatas != null) {
            // Every section of every group becomes one row of the expandable list.
            sections = new ArrayList<>();
            for (int g = 0; g < groupDatas.size(); g++) {
                ArrayList<Section> groupSections = groupDatas.get(g).getListData();
                // A group whose section list is null adds no rows and no owners, so rows and
                // sectionOwners stay index-aligned.
                for (int s = 0; groupSections != null && s < groupSections.size(); s++) {
                    sections.add(groupSections.get(s));
                    sectionOwners.add(new int[]{g, s});
                }
            }
        }
        // Group mode always passes this check because sections was just built, even when that list
        // is empty.
        if (allListData == null && sections == null) {
            throw new RuntimeException("You must set one data at least!");
        }
    }

    @Override
    protected void initViews() {
        // A title of exactly 请选择 is used unchanged, an empty title becomes 选人, and any other title
        // gets •选人 appended.
        if ("请选择".equals(appTitle)) {
            setTitle(appTitle);
        } else {
            setTitle(TextUtils.isEmpty(appTitle) ? "选人" : appTitle + "•选人");
        }
        resetActionBar();
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on anything other than the confirm button are ignored here.
                if (v == binding.confirmButton) {
                    confirm();
                }
            }
        });
        // Built on selectedPeoples, which the handlers below change and then refresh with
        // notifyDataSetChanged.
        selectedPeopleAdapter = new SelectedPeopleAdapter(activity, selectedPeoples);
        binding.selectedRecycler.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.selectedRecycler.setAdapter(selectedPeopleAdapter);
        // Group mode also has sections, so it takes the expandable branch.
        if (allListData != null) {
            binding.expandableList.setVisibility(View.GONE);
            binding.deptRecycler.setVisibility(View.VISIBLE);
            initListView();
        } else {
            binding.deptRecycler.setVisibility(View.GONE);
            binding.expandableList.setVisibility(View.VISIBLE);
            initSectionView();
        }
        // Shows the count of people preselected during setup.
        updateCount();
    }

    protected void confirm() {
        // Example: with row 3 owned by {1,0} and selectedMap {"3":["0","2"]}, group 1's map
        // becomes {"0":["0","2"],"muti_pos":["1"]}.
        if (groupDatas != null) {
            ArrayList<HashMap<String, List<String>>> mutiMap = new ArrayList<>();
            for (int g = 0; g < groupDatas.size(); g++) {
                HashMap<String, List<String>> groupMap = new HashMap<>();
                for (String key : selectedMap.keySet()) {
                    int[] owner = sectionOwners.get(Integer.parseInt(key));
                    if (owner[0] == g) {
                        groupMap.put(owner[1] + "", selectedMap.get(key));
                    }
                }
                // A group that needs people must have at least one.
                if (groupMap.isEmpty() && !groupDatas.get(g).isNoPeople()) {
                    showMessage("请为每一组选择人员");
                    return;
                }
                // Each group map carries its own index g under muti_pos, e.g. ["1"].
                List<String> pos = new ArrayList<>();
                pos.add(g + "");
                groupMap.put("muti_pos", pos);
                mutiMap.add(groupMap);
            }
            setResult(RESULT_SELECT_GROUPS, new Intent().putExtra("muti_map", mutiMap));
            finish();
            return;
        }
        // An end-node entry with a null list counts as a selection in this check.
        if (selectedMap.size() == 0) {
            showMessage("请至少选择一个联系人");
            return;
        }
        // The LinkedHashMap goes in as a Serializable extra with string keys and string index
        // lists.
        setResult(RESULT_SELECT, new Intent().putExtra("selectedMap", selectedMap));
        finish();
    }

    private void updateCount() {
        // The sure_number format receives the size of selectedPeoples, not the number of keys in
        // selectedMap.
        binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
    }

    //==================== 平铺列表 ====================

    private void initListView() {
        List<String> checked = new ArrayList<>();
        // Preselection: with isSelectAll every person is checked; otherwise only people already
        // checked on arrival are kept, and their positions go under the key "-1".
        for (int i = 0; i < allListData.size(); i++) {
            SelectPeopleModel people = allListData.get(i);
            if (isSelectAll || people.isChecked) {
                people.isChecked = true;
                selectedPeoples.add(people);
                checked.add(i + "");
            }
        }
        // The key is added only when its list is non-empty, so confirm's empty check still blocks
        // an untouched list.
        if (!checked.isEmpty()) {
            selectedMap.put("-1", checked);
        }
        binding.deptRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        listAdapter = new SelectPeopleAdapter2(activity, allListData);
        listAdapter.setSingleSelect(isSingleSelectMode);
        listAdapter.setForceAll(isSelectAll);
        // As the DataChangeListener, this activity receives onAdd and onDelete, where a negative
        // groupPos selects allListData.
        listAdapter.setSelectListener(this);
        binding.deptRecycler.setAdapter(listAdapter);
    }

    @Override
    public void onAdd(int groupPos, int childPos) {
        // A negative groupPos means the flat list; otherwise the person comes from the section
        // adapter.
        SelectPeopleModel user = groupPos < 0 ? allListData.get(childPos) : sectionAdapter.getPeople(groupPos, childPos);
        // Single choice drops the whole previous selection, including the models' flags, so only
        // this person remains.
        if (isSingleSelectMode) {
            for (SelectPeopleModel p : selectedPeoples) {
                p.isChecked = false;
            }
            selectedPeoples.clear();
            selectedMap.clear();
        }
        user.isChecked = true;
        selectedPeoples.add(user);
        addSelection(groupPos, childPos);
        selectedPeopleAdapter.notifyDataSetChanged();
        // Scrolls the strip to the newest chip at its end.
        binding.selectedRecycler.scrollToPosition(selectedPeoples.size() - 1);
        updateCount();
    }

    @Override
    public void onDelete(int groupPos, int childPos) {
        SelectPeopleModel user = groupPos < 0 ? allListData.get(childPos) : sectionAdapter.getPeople(groupPos, childPos);
        user.isChecked = false;
        // Removes the model by equals; removeSelection then deletes the key of an emptied section,
        // so selectedMap.size() counts only sections that still have picks.
        selectedPeoples.remove(user);
        removeSelection(groupPos, childPos);
        selectedPeopleAdapter.notifyDataSetChanged();
        updateCount();
    }

    private void addSelection(int groupPos, int childPos) {
        // Creates the section's list on first use and skips an index that is already present, so
        // repeated adds leave one entry.
        List<String> list = selectedMap.get(groupPos + "");
        if (list == null) {
            list = new ArrayList<>();
            selectedMap.put(groupPos + "", list);
        }
        if (!list.contains(childPos + "")) {
            list.add(childPos + "");
        }
    }

    private void removeSelection(int groupPos, int childPos) {
        List<String> list = selectedMap.get(groupPos + "");
        if (list != null) {
            // childPos + "" is a String, so List.remove(Object) runs and removes by value, not by
            // position.
            list.remove(childPos + "");
            if (list.isEmpty()) {
                selectedMap.remove(groupPos + "");
            }
        }
    }

    //==================== 分组 ====================

    private void initSectionView() {
        // Preselection: each person in a locked section, and anyone arriving with isChecked, is
        // marked and indexed under section i and child j.
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            boolean lockAll = isSelectAllMode || isGroupSelectAll(i);
            for (int j = 0; section.peoples != null && j < section.peoples.size(); j++) {
                SelectPeopleModel people = section.peoples.get(j);
                if (lockAll || people.isChecked) {
                    people.isChecked = true;
                    selectedPeoples.add(people);
                    addSelection(i, j);
                }
            }
        }
        // One section holding one person needs no choice: that person is taken.
        if (sections.size() == 1 && sections.get(0).peoples != null && sections.get(0).peoples.size() == 1
                && !sections.get(0).peoples.get(0).isChecked) {
            // The isChecked test above keeps a preselected person from being added twice.
            SelectPeopleModel only = sections.get(0).peoples.get(0);
            only.isChecked = true;
            selectedPeoples.add(only);
            addSelection(0, 0);
        }
        sectionAdapter = new SelectPeopleWithOptionAdapter(this, sections);
        binding.expandableList.setGroupIndicator(null);
        binding.expandableList.setAdapter(sectionAdapter);
        // Expands rows according to shouldExpand.
        for (int i = 0; i < sectionAdapter.getGroupCount(); i++) {
            if (shouldExpand(i)) {
                binding.expandableList.expandGroup(i);
            }
        }
        sectionAdapter.setListener(new CheckChangeListener() {
            @Override
            public void onCheckChanged(int position, boolean checked) {
                // "全选" has set every person of the section; the selection follows it.
                List<SelectPeopleModel> peoples = sections.get(position).peoples;
                // Each person is first removed and then re-added only when checked, so repeated
                // toggles leave no duplicates in either structure.
                for (int j = 0; j < peoples.size(); j++) {
                    SelectPeopleModel people = peoples.get(j);
                    selectedPeoples.remove(people);
                    removeSelection(position, j);
                    if (checked) {
                        selectedPeoples.add(people);
                        addSelection(position, j);
                    }
                }
                selectedPeopleAdapter.notifyDataSetChanged();
                updateCount();
            }
        });
        binding.expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // An end node has nobody under it: choosing it ends the flow, alone.
                if (sectionAdapter.getSection(groupPosition).isEndNode) {
                    // Everyone picked before is unchecked and replaced by one END_NAME
                    // placeholder, keyed by the end node's index with a null list.
                    for (SelectPeopleModel p : selectedPeoples) {
                        p.isChecked = false;
                    }
                    SelectPeopleModel end = new SelectPeopleModel();
                    end.isChecked = true;
                    end.name = END_NAME;
                    end.rondomColor = CommonUtils.getColorForName(activity, end.name);
                    selectedPeoples.clear();
                    selectedPeoples.add(end);
                    selectedMap.clear();
                    selectedMap.put(groupPosition + "", null);
                    selectedPeopleAdapter.notifyDataSetChanged();
                    sectionAdapter.notifyDataSetChanged();
                    updateCount();
                    // Returning true consumes the click, so the end node's group is neither
                    // expanded nor collapsed.
                    return true;
                }
                return false;
            }
        });
        binding.expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                SelectPeopleModel model = sectionAdapter.getPeople(groupPosition, childPosition);
                // A person cannot be toggled when the mode locks all, when the group is
                // select-all, or when haveChecked is set on the person.
                if (isSelectAllMode || isGroupSelectAll(groupPosition) || model.haveChecked) {
                    showMessage("必选项，禁止取消");
                    return false;
                }
                // A chosen end node is dropped once a person is picked.
                if (selectedMap.containsValue(null)) {
                    selectedPeoples.clear();
                    selectedMap.clear();
                }
                // A checked person is taken off through onDelete; an unchecked one is added, after
                // first emptying the single-choice scope if this section has one.
                if (model.isChecked) {
                    onDelete(groupPosition, childPosition);
                } else {
                    if (isSingleIn(groupPosition)) {
                        clearSingleScope(groupPosition);
                    }
                    model.isChecked = true;
                    selectedPeoples.add(model);
                    addSelection(groupPosition, childPosition);
                    selectedPeopleAdapter.notifyDataSetChanged();
                    updateCount();
                }
                // Redraws the rows so their check marks match the models' isChecked.
                sectionAdapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    /**
     * Single choice: across the whole screen, or within one group in group mode; a section flag
     * of 1 allows one person per section.
     */
    private boolean isSingleIn(int sectionPos) {
        if (groupDatas != null) {
            // In group mode, the group's isSelectModel flag alone decides; the global mode and the
            // section flags are not consulted.
            return groupDatas.get(sectionOwners.get(sectionPos)[0]).isSelectModel();
        }
        return isSingleSelectMode || sections.get(sectionPos).multiSelectFlag == 1;
    }

    private void clearSingleScope(int sectionPos) {
        // The scope is the whole group in group mode, every section under global single choice,
        // and otherwise just this section. Example: with owners {0,0},{0,1},{1,0}, a pick in row 1
        // clears rows 0 and 1.
        for (int i = 0; i < sections.size(); i++) {
            boolean sameScope;
            if (groupDatas != null) {
                sameScope = sectionOwners.get(i)[0] == sectionOwners.get(sectionPos)[0];
            } else {
                sameScope = isSingleSelectMode || i == sectionPos;
            }
            List<String> picked = selectedMap.get(i + "");
            if (sameScope && picked != null) {
                // Iterates over a copy because onDelete shrinks picked and may remove its key.
                for (String child : new ArrayList<>(picked)) {
                    onDelete(i, Integer.parseInt(child));
                }
            }
        }
    }

    private boolean isGroupSelectAll(int sectionPos) {
        // Always false outside group mode.
        return groupDatas != null && groupDatas.get(sectionOwners.get(sectionPos)[0]).isSelectAll();
    }

    private boolean shouldExpand(int sectionPos) {
        if (groupDatas != null) {
            // In group mode, a row expands when its group asks for it or when there is only one
            // row.
            return groupDatas.get(sectionOwners.get(sectionPos)[0]).isDefaultExpandle() || sections.size() == 1;
        }
        // Without groups, one section or the defaultExpandle extra expands everything; otherwise
        // the sections expand only when none holds more than one person. For example, sizes 1, 1
        // and 3 expand nothing.
        if (sections.size() == 1 || getIntent().getBooleanExtra("defaultExpandle", false)) {
            return true;
        }
        for (Section section : sections) {
            if (section.peoples != null && section.peoples.size() > 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int showDialog() {
        // Returns the layout id activity_select_people to the base class.
        return R.layout.activity_select_people;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
