/*
 * Lets the user pick people from either a flat list or grouped sections, and returns the choice to
 * the caller as a map from group index to child indexes. initData reads the intent and fixes the
 * mode. initViews then sets the title and confirm handler, calls finishBack to seed the selection
 * from people already marked checked and build the matching view, and only after that calls
 * initSelectedRecyclerView to attach the strip of chosen people. selectedPeoples (what the strip
 * shows) and selectedMap (what is returned) are shared state that every click path updates
 * together, through onAdd/onDelete from the list adapter or through the expandable list's group
 * and child listeners.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectPeopleWithOptionAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectPeopleAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectedPeopleAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.ui.WrapContentLinearLayoutManager;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/**
 * Receives add/delete callbacks as the DataChangeListener of the list-mode adapter, and also calls
 * those callbacks itself from the section child-click handler.
 */
public class NmimsSelectPeopleActivity extends BaseActivity<ActivitySelectPeopleBinding> implements DataChangeListener {
    private SelectPeopleAdapter2 listAdapter;
    private SelectPeopleWithOptionAdapter sectionAdapter;
    /**
     * Backing list of selectedPeopleAdapter, so every change here must be followed by a notify
     * call on that adapter for the strip to stay in step.
     */
    private ArrayList<SelectPeopleModel> selectedPeoples = new ArrayList<>();
    private SelectedPeopleAdapter selectedPeopleAdapter;
    /**
     * In list mode the only key is "-1". A key mapped to a null value marks an end-node group
     * chosen as a whole, as recorded by addSelection with child -1.
     */
    private LinkedHashMap<String, List<String>> selectedMap = new LinkedHashMap<>(); // group index -> selected child indexes
    /**
     * Exactly one of allListData and sections is non-null after initData, and that one decides
     * isSectionMode.
     */
    private ArrayList<SelectPeopleModel> allListData;
    private ArrayList<Section> sections = new ArrayList<>();
    private boolean isSectionMode;
    private boolean defaultExpand;
    /**
     * When true, each new pick replaces the earlier one instead of adding to it.
     */
    private boolean isSingleSelectMode = true;
    /**
     * isSelectAll comes from the caller's isSelectAll extra and preselects everything.
     * isSelectAllMode comes from the select-mode extra and also makes every person mandatory, so
     * clicks cannot uncheck anyone.
     */
    private boolean isSelectAll;
    private boolean isSelectAllMode;
    private String appTitle;

    public enum SelectMode {
        MULTI_SELECTALL_DIASBLEEDIT_NMIMS,
    }

    private SelectMode selectMode;

    @Override
    protected void initData(Bundle savedState) {
        super.initData(savedState);
        Intent intent = getIntent();
        allListData = (ArrayList<SelectPeopleModel>) intent.getSerializableExtra("allListData");
        sections = (ArrayList<Section>) intent.getSerializableExtra("allExpandData");
        isSingleSelectMode = intent.getBooleanExtra("isSingleSelectMode", true);
        defaultExpand = intent.getBooleanExtra("defaultExpandle", true);
        selectMode = (SelectMode) intent.getSerializableExtra("multi_selectmode");
        appTitle = intent.getStringExtra("appTitle");
        // isSelectAllMode is true only when the caller passed the single enum constant; a missing
        // extra leaves it false.
        isSelectAllMode = selectMode != null && selectMode == SelectMode.MULTI_SELECTALL_DIASBLEEDIT_NMIMS;
        isSelectAll = intent.getBooleanExtra("isSelectAll", false);

        // Supplying neither list nor sections is rejected here, and supplying both is rejected by
        // the else branch below, so later code can rely on exactly one being set.
        if (allListData == null && sections == null) {
            throw new RuntimeException("You must set one data at least!");
        }

        if (allListData == null && sections != null) {
            isSectionMode = true;
        } else if (sections == null && allListData != null) {
            isSectionMode = false;
        } else {
            throw new RuntimeException("You can set only one data !");
        }
    }

    @Override
    protected void initViews() {
        applyTheme();
        // A title equal to this fixed string is shown unchanged. Any other non-empty title gets a
        // suffix, and an empty one falls back to a default title.
        if ("\u8bf7\u9009\u62e9".equals(appTitle)) {
            setTitle(appTitle);
        } else {
            setTitle(TextUtils.isEmpty(appTitle) ? "\u9009\u4eba" : appTitle + "\u2022\u9009\u4eba"); // 选人
        }
        resetActionBar();

        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a click on binding.confirmButton confirms the choice. With nothing selected the screen
                // stays open and shows a hint.
                if (v == binding.confirmButton) {
                    if (selectedMap.size() == 0) {
                        showMessage("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u8054\u7cfb\u4eba"); // 请至少选择一个联系人
                        return;
                    }
                    // The caller receives result code 6 with selectedMap as a serializable extra,
                    // holding string indexes rather than the people themselves.
                    setResult(6, new Intent().putExtra("selectedMap", selectedMap));
                    finish();
                }
            }
        });

        // finishBack creates selectedPeopleAdapter, which initSelectedRecyclerView then uses, so
        // these two calls must stay in this order.
        finishBack();
        initSelectedRecyclerView();
    }

    /**
     * Comma-joined usernames with a leading comma, used only by finishBack to skip people already
     * collected.
     */
    String selectedUsernames = "";

    /**
     * Seeds selectedPeoples and selectedMap from models whose isChecked flag is already set, then
     * shows the view for the current mode and builds its adapter.
     */
    private void finishBack() {
        selectedUsernames = "";
        selectedPeopleAdapter = new SelectedPeopleAdapter(activity, selectedPeoples);
        if (isSectionMode) {
            for (Section section : sections) {
                List<String> datas = new ArrayList<>();
                for (SelectPeopleModel people : section.peoples) {
                    if (people.isChecked) {
                        // Duplicates are checked by whole username against the comma-joined
                        // usernames.
                        if (!(selectedUsernames + ",").contains("," + people.username + ",")) {
                            selectedUsernames += "," + people.username;
                            selectedPeoples.add(people);
                            // indexOf returns the first equal entry in the section, and that
                            // position becomes the child index stored for this group.
                            int index = section.peoples.indexOf(people);
                            datas.add(index + "");
                        }
                    }
                }
                if (datas.size() > 0) {
                    // A group key is added only when that section has at least one checked person,
                    // so the map never holds empty lists from seeding.
                    selectedMap.put(sections.indexOf(section) + "", datas);
                }
            }
            binding.deptRecycler.setVisibility(View.GONE);
            binding.expandableList.setVisibility(View.VISIBLE);
            initSectionView();
        } else {
            List<String> datas = new ArrayList<>();
            for (SelectPeopleModel people : allListData) {
                if (people.isChecked) {
                    // The username is wrapped in commas before the search, so a partial name
                    // cannot match: with ",ab" collected, ",ab," does not contain ",a,", and user
                    // a is still added.
                    if (!(selectedUsernames + ",").contains("," + people.username + ",")) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).equals(people.name))
                                continue;
                        }
                        selectedUsernames += "," + people.username;
                        selectedPeoples.add(people);
                        int index = allListData.indexOf(people);
                        datas.add(index + "");
                    }
                }
            }
            if (datas.size() > 0) {
                // All list-mode picks live under the single key "-1".
                selectedMap.put("-1", datas);
            }
            binding.deptRecycler.setVisibility(View.VISIBLE);
            binding.expandableList.setVisibility(View.GONE);
            initListView();
        }
    }

    // horizontal list of the people already selected
    private void initSelectedRecyclerView() {
        // The strip scrolls horizontally, and onAdd scrolls it to the newest entry.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.selectedRecycler.setLayoutManager(layoutManager);
        // Select-all copies allListData only in list mode, since allListData is null by
        // construction in section mode.
        if (isSelectAll) {
            // For 3 people the map becomes {"-1": ["0","1","2"]}, replacing whatever finishBack
            // seeded. In section mode the forced selection is handled in initSectionView instead.
            if (!isSectionMode) {
                selectedPeoples.clear();
                selectedPeoples.addAll(allListData);
                List<String> datas = new ArrayList<>();
                for (int i = 0; i < allListData.size(); i++) {
                    datas.add(i + "");
                }
                selectedMap.put("-1", datas);
            }
            // The confirm label shows the current count, and every path that changes
            // selectedPeoples refreshes it the same way.
            binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
        }
        if (isSelectAll) {
            selectedPeopleAdapter.selectAll();
        }
        binding.selectedRecycler.setAdapter(selectedPeopleAdapter);
    }


    /**
     * Called by the list adapter when an item is unchecked, and by the section child handler in
     * multi-select mode. In single-select mode a delete leaves the selection unchanged.
     */
    @Override
    public void onDelete(int groupPos, int childPos) {
        if (isSingleSelectMode) {
            return;
        }
        SelectPeopleModel user;
        if (isSectionMode) {
            user = sectionAdapter.getPeople(groupPos, childPos);
        } else {
            user = allListData.get(childPos);
        }
        // The notification uses the person's position before removal, so it must come before the
        // remove call.
        selectedPeopleAdapter.notifyItemRemoved(selectedPeoples.indexOf(user));
        selectedPeoples.remove(user);
        binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
        removeSelection(groupPos, childPos);
    }

    /**
     * In single-select mode the earlier pick is dropped from both selectedPeoples and selectedMap
     * before this one is recorded, so at most one entry remains.
     */
    @Override
    public void onAdd(int groupPos, int childPos) {
        SelectPeopleModel user;
        if (isSectionMode) {
            user = sectionAdapter.getPeople(groupPos, childPos);
        } else {
            user = allListData.get(childPos);
        }
        if (isSingleSelectMode) {
            selectedPeoples.clear();
            selectedMap.clear();
            selectedPeoples.add(user);
            selectedPeopleAdapter.notifyDataSetChanged();
        } else {
            // selectedPeoples.size() before the add is the index the new person will occupy at the
            // end of the strip.
            selectedPeopleAdapter.notifyItemInserted(selectedPeoples.size());
            selectedPeoples.add(user);
            binding.selectedRecycler.getLayoutManager().scrollToPosition(selectedPeoples.size() - 1);
        }
        binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
        // Records the pick in selectedMap after the visible list is updated. In list mode groupPos
        // is expected to be "-1" so keys match finishBack.
        addSelection(groupPos, childPos);
    }


    /**
     * Removes childPos from its group's index list and drops the group key once the list is empty.
     * The key comparison is done on strings.
     */
    private void removeSelection(int groupPos, int childPos) {
        Iterator<String> iterator = selectedMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.equals(groupPos + "")) {
                List<String> list = selectedMap.get(key);
                // The argument is a String, so this removes the matching index text rather than
                // the element at position childPos.
                list.remove(childPos + "");
                if (selectedMap.get(key).size() == 0) {
                    iterator.remove();
                    selectedMap.remove(key);
                }
            }
        }
    }

    // childPos -1 marks the end node of a group
    private void addSelection(int groupPos, int childPos) {
        // Choosing an end node discards every other group's selection, so the result holds only
        // that group, with a null list.
        if (childPos == -1) {
            selectedMap.clear();
            selectedMap.put(groupPos + "", null);
            return;
        }

        // Appends to an existing group list. For example, {"2":["1"]} plus child 5 in group 2
        // becomes {"2":["1","5"]}, and child 0 in group 3 adds a new key {"3":["0"]}.
        Set<String> keySet = selectedMap.keySet();
        for (String key : keySet) {
            if (key.equals(groupPos + "")) {
                List<String> newList = selectedMap.get(key);
                newList.add(childPos + "");
                return;
            }
        }
        List<String> list = new ArrayList<>();
        list.add(childPos + "");
        selectedMap.put(groupPos + "", list);
    }

    // plain list mode
    private void initListView() {
        // List mode uses a vertical RecyclerView, and this activity is the adapter's select
        // listener for onAdd/onDelete.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.deptRecycler.setLayoutManager(layoutManager);
        listAdapter = new SelectPeopleAdapter2(activity, allListData);
        if (isSelectAll) {
            // setForceAll is applied before selectAll, so the adapter already knows all items are
            // forced when they get selected.
            listAdapter.setForceAll(true);
        }
        listAdapter.setSingleSelect(isSingleSelectMode);
        listAdapter.setSelectListener(this);
        if (isSelectAll) {
            listAdapter.selectAll();
        }
        binding.deptRecycler.setAdapter(listAdapter);
    }

    /**
     * True only when there is exactly one section and it holds exactly one person. Initial
     * selection then checks that person, and clicks cannot uncheck them.
     */
    private boolean isSingleSectionSingleUser() {
        if (sections.size() == 1) {
            Section section = sections.get(0);
            if (CommonUtils.isListEmpty(section.peoples)) {
                return false;
            }
            return section.peoples.size() == 1;
        }
        return false;
    }

    /**
     * True for a single section, or when no section has more than one person; sections with null
     * people lists do not count against it. initSectionView then expands every group.
     */
    private boolean isEverySectionSingle() {
        if (sections.size() == 1) {
            return true;
        }
        boolean result = true;
        for (Section section : sections) {
            if (section.peoples != null && section.peoples.size() > 1) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Looks for the synthetic end item by the name the group-click handler gives it, so a second
     * click on an end group does not add it again.
     */
    private boolean hasEndItem() {
        for (SelectPeopleModel model : selectedPeoples) {
            if ("\u7ed3\u675f".equals(model.name)) { // 结束
                return true;
            }
        }
        return false;
    }

    // grouped (section) mode
    private SelectPeopleModel lastSelectedModel;

    /**
     * Builds the expandable grouped view, applies forced selection, then installs the group and
     * child click rules that keep selectedPeoples and selectedMap in step with the models'
     * isChecked flags.
     */
    private void initSectionView() {
        sectionAdapter = new SelectPeopleWithOptionAdapter(this, sections);
        binding.expandableList.setGroupIndicator(null);
        binding.expandableList.setAdapter(sectionAdapter);
        if (isEverySectionSingle()) {
            for (int i = 0; i < sectionAdapter.getGroupCount(); i++) {
                binding.expandableList.expandGroup(i);
            }
        }
        // select everyone when all are required or there is only one person
        if (isSelectAllMode || isSingleSectionSingleUser()) {
            for (int i = 0; i < sections.size(); i++) {
                Section section = sections.get(i);
                for (int i1 = 0; i1 < section.peoples.size(); i1++) {
                    SelectPeopleModel model = section.peoples.get(i1);
                    // People already checked were added by finishBack, so skipping them keeps
                    // selectedPeoples free of duplicates while addSelection records only the new
                    // indexes.
                    if (!model.isChecked) {
                        model.isChecked = true;
                        addSelection(i, i1);
                        selectedPeoples.add(model);
                    }
                }
            }
            sectionAdapter.notifyDataSetChanged();
            selectedPeopleAdapter.notifyDataSetChanged();
            binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
        }


        // Clicking an end-node group selects the whole group as a synthetic end item instead of
        // expanding it.
        binding.expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Section section = sectionAdapter.getSection(groupPosition);
                boolean isFileEndNode = section.isEndNode;
                // The end item replaces everything in the strip, and addSelection with -1 likewise
                // clears selectedMap, so the two stay consistent.
                if (isFileEndNode && !hasEndItem()) {
                    SelectPeopleModel model = new SelectPeopleModel();
                    model.isChecked = true;
                    model.name = "\u7ed3\u675f";
                    model.rondomColor = CommonUtils.getColorForName(activity, model.name);
                    selectedPeoples.clear();
                    selectedPeoples.add(model);
                    selectedPeopleAdapter.notifyDataSetChanged();
                    binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
                    addSelection(groupPosition, -1);
                    // Returning true consumes the click, so the group does not expand or collapse.
                    // Returning false below lets the list toggle expansion as usual.
                    return true;
                } else {
                    return false;
                }
            }
        });

        binding.expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // In forced-selection modes every person is mandatory, so a child click only shows
                // a message and changes nothing.
                if (isSelectAllMode || isSingleSectionSingleUser()) {
                    activity.showMessage("\u5fc5\u9009\u9879\uff0c\u7981\u6b62\u53d6\u6d88"); //必选项，禁止取消
                    return false;
                }
                Section section = sections.get(groupPosition);
                // A flag of 0 means free selection, single or multi according to
                // isSingleSelectMode. Any other flag is handled by toggleSectionPeople.
                switch (section.multiSelectFlag) {
                    case 0:
                        SelectPeopleModel model = sectionAdapter.getPeople(groupPosition, childPosition);
                        // People marked haveChecked are preset and locked; a click on them only
                        // shows the same mandatory message.
                        if (model.haveChecked) {
                            activity.showMessage("\u5fc5\u9009\u9879\uff0c\u7981\u6b62\u53d6\u6d88"); //必选项，禁止取消
                            return false;
                        }

                        if (isSingleSelectMode) {
                            // Every earlier pick, including one seeded by finishBack, is unchecked
                            // and selectedMap is cleared before the new one is recorded.
                            if (lastSelectedModel != null) {
                                lastSelectedModel.isChecked = false;
                            }
                            for (SelectPeopleModel people : selectedPeoples) {
                                people.isChecked = false;
                            }
                            selectedMap.clear();
                            model.isChecked = true;
                            selectedPeoples.clear();
                            selectedPeoples.add(model);
                            selectedPeopleAdapter.notifyDataSetChanged();
                            lastSelectedModel = model;
                            sectionAdapter.notifyDataSetChanged();
                            binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
                            addSelection(groupPosition, childPosition);
                        } else {
                            // Multi-select flips the model's flag first and then goes through
                            // onDelete/onAdd, which update both selectedPeoples and selectedMap.
                            if (model.isChecked) {
                                model.isChecked = false;
                                onDelete(groupPosition, childPosition);
                            } else {
                                model.isChecked = true;
                                onAdd(groupPosition, childPosition);
                            }
                            binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
                            sectionAdapter.notifyDataSetChanged();
                        }
                        break;
                    // Sections with a non-zero flag toggle per person. Flag 1 also limits the
                    // group to one choice.
                    default:
                        toggleSectionPeople(section, groupPosition, childPosition);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Flips the clicked person's checked state and mirrors the change into selectedMap and
     * selectedPeoples, refreshing both adapters and the count.
     */
    private void toggleSectionPeople(Section section, int groupPosition, int childPosition) {
        Section mSection = sections.get(groupPosition);
        SelectPeopleModel people = mSection.peoples.get(childPosition);
        people.isChecked = !people.isChecked;
        if (people.isChecked) {
            if (section.multiSelectFlag == 1) {
                // only one person per group: drop the earlier choice
                bindViews(groupPosition);
            }
            // Runs after bindViews, so with flag 1 the group's old entry is gone and addSelection
            // creates a fresh list holding only this child.
            addSelection(groupPosition, childPosition);
            selectedPeoples.add(people);
        } else {
            removeSelection(groupPosition, childPosition);
            selectedPeoples.remove(people);
        }
        binding.confirmButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
        sectionAdapter.notifyDataSetChanged();
        selectedPeopleAdapter.notifyDataSetChanged();
    }


    /**
     * Drops the earlier choice in a group: it takes the first stored index, unchecks that person
     * and removes both the person and the group key. For example, {"1":["3"]} followed by a click
     * on child 0 of group 1 unchecks person 3, and the group then becomes {"1":["0"]}.
     */
    private void bindViews(int groupPosition) {
        if (selectedMap.containsKey(groupPosition + "")) {
            if (selectedMap.get(groupPosition + "") == null) {
                return;
            }
            // A null list marks an end-node group, which has no person to uncheck, so the check
            // above returns first.
            int position = Integer.parseInt(selectedMap.get(groupPosition + "").get(0));
            SelectPeopleModel peopleModel = sections.get(groupPosition).peoples.get(position);
            peopleModel.isChecked = !peopleModel.isChecked;
            selectedPeoples.remove(peopleModel);
            selectedMap.remove(groupPosition + "");
        }
    }


    /**
     * Only when skin switching is allowed: loads the toolbar background image from the saved theme
     * path and scales it to the screen density.
     */
    private void applyTheme() {
        if (ThemeUpdateEvent.canSwitchSkin(activity)) {
            String path = (String) SpUtils.get(activity, "themePath", "");
            int densityDPI = activity.getResources().getDisplayMetrics().densityDpi;
            // Drawable.createFromPath returns null when the file cannot be decoded, and
            // setBackground then falls back to tinting the toolbar.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) Drawable.createFromPath(path + "/" + MainActivity.secondBarBgKey + ".jpg");
            if (bitmapDrawable != null) {
                bitmapDrawable.setTargetDensity(densityDPI);
            }
            setBackground(bitmapDrawable);
        }
    }
    /**
     * Applies the themed image to the toolbar, or tints it when no image is available.
     */
    public void setBackground(Drawable bg) {
        if (toolbar == null || toolbar == null) {
            return;
        }
        if (bg == null) {
            toolbar.tint();
        } else {
            toolbar.setBackgroundDrawable(bg);
        }
    }

    /**
     * Supplies the layout resource for this screen to BaseActivity.
     */
    @Override
    protected int showDialog() {
        return R.layout.activity_select_people;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
