/*
 * Lets the user pick organisations from a list fetched from the server, either one at a time
 * (select type "1") or several (select type "2"). refreshData resets the breadcrumb chips to a
 * single home chip and calls bindClickListeners, which requests the org list and passes it to
 * showOrgGroups. showOrgGroups builds the first section and keeps the other orgs in pendingOrgs;
 * setupRecyclerViews later shows those orgs as a "省公司" section, so it needs a completed fetch
 * first. A single pick returns at once. Multiple picks collect in selectedAdapter until
 * onSecondaryClick returns them.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectedOrgAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.PeopleDpmtAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SGroupAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupItem;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupSection;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedRecyclerViewAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.SGroupModel;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjSelectOrgGroupAct extends SelectGroupPeopleActivity {
    private String selectType;
    private ArrayList<ZxsjOrgListData.DataDTO> selectedOrgs;
    /**
     * Orgs left out of the first section. showOrgGroups fills this list and setupRecyclerViews
     * reads it, so it stays null until the first successful fetch.
     */
    List<ZxsjOrgListData.DataDTO> pendingOrgs;
    private ArrayList groupList = new ArrayList();
    private String keyword = "";
    /**
     * The child row last tapped. The child click handler sets it and passes it to addGroupModel or
     * addSelectedOrg.
     */
    private GroupItem currentItem;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        Intent intent = getIntent();
        // The key "seleteType" must match the extra that start writes.
        selectType = intent.getStringExtra("seleteType");
        // This is null when start was given no selected list, because start then writes no extra.
        selectedOrgs = intent.getParcelableArrayListExtra("selected");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择部门");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so this screen contributes no menu entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    void onQueryChanged(String query) {

    }

    /**
     * Posts the org lookup with the user id from AppState. The result is handled on the main
     * thread, and the loading indicator is hidden on both success and error.
     */
    private void bindClickListeners() {
        showDefaultLoading();
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("appcode", "zxsj");
        payload.put("source", "MOBILE");
        payload.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", "zxsj");
        body.put("kv", payload);

        // Stored in subscription, so the base activity can keep track of the request.
        subscription = ApiClient.getTokenApi().getSJDGOrgList("getOrgOrUser$api$findPOrgAndCityOrg", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ZxsjOrgListData>() {
                    @Override
                    public void call(ZxsjOrgListData response) {
                        hideLoading();
                        showOrgGroups(response.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        hideLoading();
                        APIException.handleException(activity, err);
                    }
                });

    }

    /**
     * Builds one expanded section from the response. The root org supplies only the title, and
     * each other org either becomes a row or is deferred to pendingOrgs.
     */
    private void showOrgGroups(List<ZxsjOrgListData.DataDTO> orgs) {
        // Recreated on every fetch, so orgs deferred by an earlier response are discarded.
        pendingOrgs = new ArrayList<>();
        GroupSection section = new GroupSection();
        section.expanded = true;
        section.children = new ArrayList<>();
        for (ZxsjOrgListData.DataDTO org : orgs) {
            // 根机构只作为分组标题
            if ("00000000000000000000".equals(org.orgCode)) {
                section.title = org.orgName;
                continue;
            }

            GroupItem item = new GroupItem();
            item.name = org.orgName;
            item.id = org.id;
            item.orgCode = org.orgCode;

            // Because && binds tighter than ||, this reads as level "1" OR (level "2" AND parent
            // not equal to the fixed code). For example, level "1" always becomes a row. Level "2"
            // under that parent is deferred, and level "3" is always deferred.
            if ("1".equals(org.levelDictValue) || "2".equals(org.levelDictValue) && !"4772338661636601428".equals(org.parentOrgCode)) {
                // The click handler acts only on rows tagged "-4", so this makes the row
                // selectable.
                item.sid = "-4";
                item.orgId = org.id;
                section.children.add(item);
            } else {
                pendingOrgs.add(org);
            }
        }

        memberAdapter.addGroup(section);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the deferred orgs as a "省公司" section, all tagged "-4" with orgId set. It assumes
     * showOrgGroups has already filled pendingOrgs.
     */
    private void setupRecyclerViews() {
        GroupSection section = new GroupSection();
        section.expanded = true;
        section.children = new ArrayList<>();
        section.title = "省公司";
        for (ZxsjOrgListData.DataDTO org : pendingOrgs) {
            GroupItem item = new GroupItem();
            item.name = org.orgName;
            item.id = org.id;
            item.orgCode = org.orgCode;
            item.sid = "-4";
            item.orgId = org.id;
            section.children.add(item);
        }

        memberAdapter.addGroup(section);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    void refreshData() {
        // The groups are cleared and the chips reset first, so the new fetch appends to an empty
        // list rather than stacking sections.
        memberAdapter.clearGroups();
        addHomeGroup();
        bindClickListeners();
        memberAdapter.notifyDataChanged();
    }

    private void addHomeGroup() {
        SGroupModel model = new SGroupModel();
        model.name = "首页";
        model.sid = "-3";
        groupAdapter.clearItems();
        groupAdapter.addItem(model);
    }

    @Override
    void loadGroups() {
        // Single pick returns on the first tap, so the bottom panel is hidden for type "1" and
        // shown for type "2".
        if (selectType.equals("1"))
            setBottomVisibility(View.GONE);
        else if (selectType.equals("2"))
            setBottomVisibility(View.VISIBLE);

        memberAdapter = new PeopleDpmtAdapter(activity, groupList);
        groupAdapter = new SGroupAdapter(activity, null);
        selectedAdapter = new SelectedOrgAdapter(activity, selectedOrgs);

        memberAdapter.setOnGroupClickListener(new GroupedRecyclerViewAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(GroupedRecyclerViewAdapter adapter, final GroupedViewHolder holder, int position) {
                PeopleDpmtAdapter adapter1 = (PeopleDpmtAdapter) adapter;
                if (adapter1.isGroupExpanded(position)) {
                    adapter1.collapseGroup(position);
                } else {
                    adapter1.expandGroup(position);
                }
            }
        });

        memberAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, final GroupedViewHolder holder, int groupPosition, int childPosition) {
                PeopleDpmtAdapter adapter1 = (PeopleDpmtAdapter) adapter;
                // These bounds checks skip taps whose positions fall outside the current groups.
                if (groupPosition >= adapter1.getGroups().size()) return;
                if (childPosition >= ((GroupSection) adapter1.getGroups().get(groupPosition)).children.size()) return;
                currentItem = ((GroupSection) adapter1.getGroups().get(groupPosition)).children.get(childPosition);
                if (!TextUtils.isEmpty(currentItem.sid)) {

                    switch (currentItem.sid) {
                        case "-4":
                            // The row with the fixed org code drills down. It pushes a chip and
                            // swaps the list for the deferred orgs instead of being selected.
                            if ("4772338661636601428".equals(currentItem.orgCode)) {
                                addGroupModel(currentItem);
                                memberAdapter.clearGroups();
                                setupRecyclerViews();
                            } else {
                                if (selectType.equals("1")) {
                                    // 单选
                                    ZxsjOrgListData.DataDTO selectedOrg = new ZxsjOrgListData.DataDTO();
                                    selectedOrg.orgName = currentItem.name;
                                    selectedOrg.orgCode = currentItem.orgCode;

                                    // The result holds only the name and code, under the key
                                    // "selectedpersons" with result code 244.
                                    Intent intent = new Intent().putExtra("selectedpersons", selectedOrg);
                                    setResult(244, intent);
                                    finish();
                                } else if (selectType.equals("2")) {
                                    // 多选
                                    addSelectedOrg(currentItem);
                                }
                            }
                            break;
                    }
                }
            }
        });


    }

    /**
     * Makes the selection strip visible and appends a new name and code pair.
     */
    private void addSelectedOrg(GroupItem currentItem) {
        binding.selectedLayout.setVisibility(View.VISIBLE);
        ZxsjOrgListData.DataDTO orgItem = new ZxsjOrgListData.DataDTO();
        orgItem.orgName = currentItem.name;
        orgItem.orgCode = currentItem.orgCode;
        List selectedItems = (List) selectedAdapter.getItems();
        // List.contains compares with equals against a freshly built object, so duplicates are
        // detected through DataDTO's equality rather than by identity.
        if (!selectedItems.contains(orgItem)) {
            selectedAdapter.addItem(orgItem);
        } else
            showMessage("请勿重复选择");

    }

    @Override
    protected void showBottomPanel() {
        super.showBottomPanel();
        if (selectType.equals("1"))
            setBottomVisibility(View.GONE);
        else if (selectType.equals("2"))
            setBottomVisibility(View.VISIBLE);
        // The chip row is hidden because only the home chip remains after refreshData.
        binding.groupList.setVisibility(View.GONE);
        refreshData();
    }

    /**
     * Pushes a breadcrumb chip that copies the row's name, sid and orgId, then shows the chip row.
     */
    private void addGroupModel(GroupItem currentItem) {
        SGroupModel model = new SGroupModel();
        model.name = currentItem.name;
        model.sid = currentItem.sid;
        model.org_id = currentItem.orgId;
        groupAdapter.getItems().add(model);
        groupAdapter.notifyDataSetChanged();
        binding.groupList.setVisibility(View.VISIBLE);
    }

    @Override
    void onGroupItemClick(View v, int position) {
        // Chip 0 resets to the top level, and tapping the last chip does nothing because it is
        // already the current level.
        if (position == 0) {
            showBottomPanel();
        } else if (position == groupAdapter.getItemCount() - 1) {
            return;
        } else {
            // The chips after the clicked one are trimmed, and the adapter is told of just those.
            int oldCount = groupAdapter.getItemCount();
            // For example, with 4 chips and a tap on chip 1, bindViews removes indices 3 and 2.
            // The removed range is then start 2 with count 4 - 1 - 1 = 2.
            bindViews(position);
            groupAdapter.notifyItemRangeRemoved(position + 1, oldCount - position - 1);
            // The clicked chip is now the last one and is redrawn in that style.
            groupAdapter.notifyItemChanged(position);
            memberAdapter.clearGroups();
            SGroupModel model = (SGroupModel) groupAdapter.getItems().get(position);
            if (model.sid.equals("-4") && "省公司".equals(model.name)) {
                // The trim above keeps the "省公司" entry, so only the second level is rebuilt.
                memberAdapter.clearGroups();
                setupRecyclerViews();
            }
        }
    }

    @Override
    void onSelectedItemClick(View view, int position) {
        // Tapping a selected org removes it from the pending result.
        selectedAdapter.removeItem(position);
    }

    @Override
    void onPrimaryClick() {
        // Index of the last chip. An index of 0 means only the home chip exists.
        int position = groupAdapter.getItemCount() - 1;
        if (position == 0) {
            showBottomPanel();
        } else if ("省公司".equals(((SGroupModel) groupAdapter.getItem2(position)).name)) {
            memberAdapter.clearGroups();
            setupRecyclerViews();
        } else
            bindClickListeners();

    }

    @Override
    void onSecondaryClick() {
        if (selectedAdapter.getItems().size() == 0) {
            showMessage("请至少选择一个部门");
        } else {
            // Returns every selected org under "selectedpersons" with result code 254. The empty
            // check above ensures the list holds at least one org.
            ArrayList target = (ArrayList) selectedAdapter.getItems();
            Intent intent = new Intent().putExtra("selectedpersons", target);
            setResult(254, intent);
            finish();
        }
    }

    @Override
    void setupRecyclerViewsPlaceholder() {
    }

    public void bindViews(final int position) {
        // Removes chips from the end down to position + 1, so the chip at position becomes the
        // last one.
        for (int i = groupAdapter.getItemCount() - 1; i > position; i--) {
            groupAdapter.getItems().remove(i);
        }
    }

    public static void start(final BaseAct activity, final String seleteType, ArrayList<ZxsjOrgListData.DataDTO> selected) {
        Intent intent = new Intent(activity, ZxsjSelectOrgGroupAct.class);
        intent.putExtra("seleteType", seleteType);
        // The extra is written only when a list is given, which is why initData can read null.
        if (selected != null)
            intent.putParcelableArrayListExtra("selected", selected);
        // Request code 241 identifies this screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 241);
    }

}
