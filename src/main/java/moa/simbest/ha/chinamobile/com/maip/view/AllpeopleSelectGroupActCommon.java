/*
 * Lets the user browse an organisation tree, pick people from it, and return the picks to the
 * caller. The root list is built from intent extras and can hold recent contacts, the user's
 * department, the company and an organisation root. Tapping an entry with a non-empty sid loads
 * its children from a remote findOneStep endpoint. Tapping one with an empty sid adds that person
 * to the selected list and counts them in the recent-contacts store. The chip strip in
 * groupAdapter holds the navigation path, starting from a home chip, and clicking a chip truncates
 * the path and reloads that level. The three adapters are created in loadGroups and are shared by
 * every other method.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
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
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.PeopleDpmtAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SGroupAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectedPeopleAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupItem;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupSection;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedRecyclerViewAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.model.ContactPerson;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.SGroupModel;
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DcdbGroupPersonResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import rx.functions.Action1;

/**
 * Fills in the list-building and click hooks declared by SelectGroupPeopleActivity; binding, the
 * three adapter fields, subscription and the loading and message helpers are inherited rather than
 * declared here.
 */
public class AllpeopleSelectGroupActCommon extends SelectGroupPeopleActivity {
    /**
     * Filled by loadRecentContacts each time the root list is rebuilt, and read later by
     * setupRecyclerViews when the recent-contacts entry is opened.
     */
    List<ContactPerson> recentContacts;
    private String appName;
    private String actionName;
    private String myDeptName;
    private String myDeptSid;
    private String companyName;
    private String companySid;
    private String appCode;
    private String url;
    private boolean atRoot = true;
    private boolean isShowRecent = false;

    /**
     * Raw list handed to PeopleDpmtAdapter in loadGroups as the backing store for its groups.
     */
    private ArrayList groupList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Every string extra here is set by startWithOptions; an extra that is absent leaves its
        // field null, and isShowRecent defaults to false.
        Intent intent = getIntent();
        appName = intent.getStringExtra("appname");
        url = intent.getStringExtra("url");
        appCode = intent.getStringExtra("appCode");
        actionName = intent.getStringExtra("actionname");
        myDeptName = intent.getStringExtra("myDeptName");
        myDeptSid = intent.getStringExtra("myDeptSid");
        companyName = intent.getStringExtra("companyName");
        companySid = intent.getStringExtra("companySid");
        isShowRecent = intent.getBooleanExtra("isShowRecent", false);
    }

    @Override
    void setupRecyclerViewsPlaceholder() {
        // Rebuilds the root list from scratch; the order of the calls below sets the order of the
        // entries on screen.
        memberAdapter.clearGroups();
        // loadRecentContacts is evaluated first, so recentContacts is reloaded from the database
        // even when isShowRecent is false. The entry is added only when that list is non-empty, so
        // opening "-1" later always has contacts to show.
        if (loadRecentContacts() && isShowRecent) {
            addEntry("常用联系人", "-1", 0);
        }
        if (!TextUtils.isEmpty(myDeptName)) {
            addRootEntry(myDeptName, myDeptSid);
        }
        // The company entry is skipped when its sid matches the department's sid, so the same node
        // is not listed twice. A null companySid counts as empty here, so equals is never reached
        // on null.
        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(companySid) && !companySid.equals(myDeptSid)) {
            addRootEntry(companyName, companySid);
        }
        addRootEntry("组织架构", "-2");
        // Resets the chip strip to the single home chip; it does not attach any listeners.
        bindClickListeners();
        logMessage("size=" + memberAdapter.getGroups().size());
        memberAdapter.notifyDataChanged();
    }

    private void addRootEntry(String name, String sid) {
        // A position of -1 means append to the end; any other value is passed to insertGroup as an
        // index.
        addEntry(name, sid, -1);
    }

    private void addEntry(String name, String sid, int position) {
        GroupSection groupSection = new GroupSection();
        groupSection.expanded = true;
        groupSection.children = new ArrayList<>();
        GroupItem groupItem = new GroupItem();
        groupItem.name = name;
        groupItem.sid = sid;
        groupSection.children.add(groupItem);
        if (position == -1) {
            memberAdapter.addGroup(groupSection);
        } else {
            memberAdapter.insertGroup(position, groupSection);
        }
    }

    @Override
    void refreshData() {
        // Loads the top level of the organisation tree. Unlike onQueryChanged it sends no orgCode
        // and asks for page 1 with 20 rows. The result is appended as one section, so callers
        // clear memberAdapter first when they want only the tree.
        showDefaultLoading();
        HashMap kv = new HashMap<>();
        HashMap body = new HashMap<>();
        body.put("orgBussinessConfig", "defaultBussiness");
        body.put("userBussinessConfig", "defaultBussiness");
        kv.put("appcode", appCode);
        kv.put("rows", "20");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("page", "1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("kv", kv);
        params.put("jsonName", "body");
        params.put("body", body);
        // An empty url extra falls back to the default endpoint path; onQueryChanged uses the same
        // fallback with a different ApiClient method.
        subscription = ApiClient.getTokenApi().getDCDBFindOneStep(TextUtils.isEmpty(url) ? "user$user$api$findOneStep" : url, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<List<DcdbGroupPersonResult>> result) {
                        hideLoading();
                        // A null result or missing data only shows a message, like the guard in
                        // onQueryChanged.
                        if (result == null || result.data == null) {
                            showMessage("获取信息失败，请稍后再试");
                            return;
                        }
                        showGroupPersons(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        hideLoading();
                        // Errors skip the message path above and go to APIException for handling.
                        APIException.handleException(activity, error);
                    }
                });
    }

    /**
     * Puts every returned node into one section. Org nodes get sid and orgId set to their id, so a
     * tap navigates into them; user nodes get an empty sid, so a tap selects them. A treeType
     * other than "org" or "user" leaves sid at whatever GroupItem defaults to.
     */
    private void showGroupPersons(List<DcdbGroupPersonResult> groupPersonResultList) {
        GroupSection groupSection = new GroupSection();
        groupSection.expanded = true;
        groupSection.children = new ArrayList<>();
        for (DcdbGroupPersonResult result : groupPersonResultList) {
            // the all-zero id entry is skipped
            if ("00000000000000000000".equals(result.id)) {
                continue;
            }
            GroupItem groupItem = new GroupItem();
            groupItem.name = result.name;
            groupItem.username = result.id;
            groupItem.realName = result.name;
            groupItem.orgDisplayName = result.orgDisplayName;
            groupItem.parentId = result.parentId;
            if (result.treeType.equals("org")) {
                groupItem.sid = result.id;
                groupItem.orgId = result.id;
            } else if (result.treeType.equals("user")) {
                groupItem.sid = "";
                groupItem.orgId = "";
            }
            groupSection.children.add(groupItem);
        }
        memberAdapter.addGroup(groupSection);
        memberAdapter.notifyDataSetChanged();
    }

    private void bindClickListeners() {
        // Chip 0 is the home chip with sid "-3"; onGroupItemClick and onPrimaryClick detect it by
        // its position, not by this sid.
        SGroupModel groupModel = new SGroupModel();
        groupModel.name = "首页";
        groupModel.sid = "-3";
        groupAdapter.clearItems();
        groupAdapter.addItem(groupModel);
    }

    @Override
    void onQueryChanged(String sId) {
        // Loads the children of the org whose code is sId, sent as orgCode. Callers usually clear
        // memberAdapter before calling; a non-empty reply clears it again, so the result replaces
        // the list in either case.
        showDefaultLoading();
        HashMap kv = new HashMap<>();
        HashMap body = new HashMap<>();
        body.put("orgBussinessConfig", "defaultBussiness");
        body.put("userBussinessConfig", "defaultBussiness");
        kv.put("appcode", appCode);
        kv.put("rows", "20");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("orgCode", sId + "");
        kv.put("page", "1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("kv", kv);
        params.put("jsonName", "body");
        params.put("body", body);
        subscription = ApiClient.getTokenApi().getNccpnFindOneStep(TextUtils.isEmpty(url) ? "user$user$api$findOneStep" : url, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<List<DcdbGroupPersonResult>> groupResult) {
                        hideLoading();
                        // A null reply only shows a message. Missing or empty data keeps whatever
                        // groups are present and redraws them, which after a clear is an empty
                        // list.
                        if (groupResult == null) {
                            showMessage("获取信息失败，请稍后再试");
                            return;
                        }
                        if (groupResult.data == null || groupResult.data.size() == 0) {
                            memberAdapter.notifyDataSetChanged();
                            showMessage("该组织没有下发的领导！");
                        } else {
                            memberAdapter.clearGroups();
                            insertPersons(groupResult.data, -1);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    /**
     * Unlike showGroupPersons, each result gets its own section, and no id is filtered out. With
     * position -1 every section is appended; any other position inserts each one at the same
     * index, which reverses their order.
     */
    private void insertPersons(List<DcdbGroupPersonResult> personResultList, int position) {
        for (DcdbGroupPersonResult result : personResultList) {
            GroupSection groupSection = new GroupSection();
            groupSection.expanded = true;
            groupSection.children = new ArrayList<>();
            GroupItem groupItem = new GroupItem();
            groupItem.name = result.name;
            groupItem.username = result.id;
            groupItem.realName = result.name;
            groupItem.orgDisplayName = result.orgDisplayName;
            groupItem.parentId = result.parentId;
            if (result.treeType.equals("org")) {
                groupItem.sid = result.id;
                groupItem.orgId = result.id;
            } else if (result.treeType.equals("user")) {
                groupItem.sid = "";
                groupItem.orgId = "";
            }
            groupSection.children.add(groupItem);
            if (position == -1) {
                memberAdapter.addGroup(groupSection);
            } else {
                memberAdapter.insertGroup(position, groupSection);
            }
        }
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    void loadGroups() {
        // All three adapters are built here; every other method assumes they exist.
        memberAdapter = new PeopleDpmtAdapter(activity, groupList);
        groupAdapter = new SGroupAdapter(activity, null);
        selectedAdapter = new SelectedPeopleAdapter(activity, null);
        memberAdapter.setOnGroupClickListener(new GroupedRecyclerViewAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition) {
                PeopleDpmtAdapter dpmtAdapter = (PeopleDpmtAdapter) adapter;
                // Tapping a section header toggles it between expanded and collapsed.
                if (dpmtAdapter.isGroupExpanded(groupPosition)) {
                    dpmtAdapter.collapseGroup(groupPosition);
                } else {
                    dpmtAdapter.expandGroup(groupPosition);
                }
            }
        });
        memberAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition, int childPosition) {
                PeopleDpmtAdapter dpmtAdapter = (PeopleDpmtAdapter) adapter;
                // A click whose group or child position is outside the current groups is ignored
                // rather than indexed.
                if (groupPosition >= dpmtAdapter.getGroups().size()) {
                    return;
                }
                if (childPosition >= ((GroupSection) dpmtAdapter.getGroups().get(groupPosition)).children.size()) {
                    return;
                }
                GroupItem groupItem = ((GroupSection) dpmtAdapter.getGroups().get(groupPosition)).children.get(childPosition);
                // a non-empty sid marks a group entry, an empty one a person
                if (!TextUtils.isEmpty(groupItem.sid)) {
                    // Navigation into a group hides the bottom panel, pushes a chip for the group
                    // and empties the list before the matching loader fills it again.
                    setBottomVisibility(View.GONE);
                    addGroupChip(groupItem);
                    memberAdapter.clearGroups();
                    atRoot = false;
                    // "-1": recent contacts, "-2": organisation root, otherwise an org code
                    switch (groupItem.sid) {
                        case "-1":
                            setupRecyclerViews();
                            break;
                        case "-2":
                            refreshData();
                            break;
                        default:
                            onQueryChanged(groupItem.sid);
                            break;
                    }
                } else {
                    // Selecting a person shows the bottom panel again through onSelectionChanged.
                    addSelectedPerson(groupItem);
                    onSelectionChanged();
                }
            }
        });
    }

    private void addSelectedPerson(GroupItem groupItem) {
        SelectPeopleModel selectPeopleModel = new SelectPeopleModel();
        selectPeopleModel.name = groupItem.name;
        selectPeopleModel.username = groupItem.username;
        // The phone is copied into both phone and param1. Entries from the remote tree never set
        // phone; only recent contacts carry one.
        selectPeopleModel.phone = groupItem.phone;
        selectPeopleModel.param1 = groupItem.phone;
        selectPeopleModel.rondomColor = CommonUtils.getColorForName(activity, selectPeopleModel.name);
        // The duplicate check uses the list's contains, so it depends on SelectPeopleModel's
        // equals. The recent record is still updated when the person is already selected.
        if (!selectedAdapter.getItems().contains(selectPeopleModel)) {
            selectedAdapter.addItem(selectPeopleModel);
        }
        saveRecentPerson(selectPeopleModel);
    }

    private void setupRecyclerViews() {
        GroupSection groupSection = new GroupSection();
        groupSection.expanded = true;
        groupSection.children = new ArrayList<>();
        // Throws if recentContacts is null. It is only reached through the "-1" entry, which is
        // added only after a successful non-empty load.
        for (ContactPerson person : recentContacts) {
            GroupItem tempGroup = new GroupItem();
            tempGroup.name = person.truename;
            tempGroup.username = person.username;
            tempGroup.phone = person.phone;
            groupSection.children.add(tempGroup);
        }
        memberAdapter.addGroup(groupSection);
        memberAdapter.notifyDataChanged();
    }

    private boolean loadRecentContacts() {
        recentContacts = DbHelper.getRecentContacts(activity, appName, actionName);
        // Returns false for both a null result and an empty list; the caller uses this value to
        // decide whether to add the recent-contacts entry.
        return recentContacts != null && recentContacts.size() > 0;
    }

    private void saveRecentPerson(SelectPeopleModel selectPeopleModel) {
        // An empty phone is used for the lookup and insert, so recent contacts are keyed by
        // username, name, app and action, not by phone. The model the caller passed in keeps
        // its phone.
        String phone = "";
        // A missing record is inserted with count 1, and a found one has its count raised and is
        // written back. For example, picking the same person three times leaves count at 3.
        ContactPerson result = DbHelper.findContact(activity, selectPeopleModel.username, selectPeopleModel.name, phone, appName, actionName);
        if (result == null) {
            ContactPerson contactPerson = new ContactPerson();
            contactPerson.truename = selectPeopleModel.name;
            contactPerson.username = selectPeopleModel.username;
            contactPerson.phone = phone;
            contactPerson.appname = appName;
            contactPerson.actionname = actionName;
            contactPerson.count = 1;
            DbHelper.insertContact(contactPerson);
        } else {
            result.count++;
            DbHelper.updateContact(result);
        }
    }

    protected void onSelectionChanged() {
        // The counterpart of setBottomVisibility(View.GONE) in the child-click handler; it is also
        // called when returning to the root.
        showBottomPanel();
    }

    private void addGroupChip(GroupItem groupItem) {
        SGroupModel groupModel = new SGroupModel();
        groupModel.name = groupItem.name;
        groupModel.sid = groupItem.sid;
        // Appends to the adapter's own item list and then redraws the whole strip; the new chip
        // becomes the last one, and onGroupItemClick ignores a click on the last chip.
        groupAdapter.getItems().add(groupModel);
        groupAdapter.notifyDataSetChanged();
        binding.groupList.setVisibility(View.VISIBLE);
    }

    @Override
    void onGroupItemClick(View view, int position) {
        // Chip 0 returns to the rebuilt root list and hides the strip. The last chip is the level
        // already shown, so it does nothing. Any chip in between becomes the new end of the path
        // and its level is reloaded.
        if (position == 0) {
            onSelectionChanged();
            atRoot = true;
            binding.groupList.setVisibility(View.GONE);
            setupRecyclerViewsPlaceholder();
        } else if (position == groupAdapter.getItemCount() - 1) {
            return;
        } else {
            int oldCount = groupAdapter.getItemCount();
            // Example: with 4 chips (0 to 3), clicking 1 removes indices 3 and 2, then reports 2
            // items removed starting at index 2 (4 - 1 - 1 = 2).
            bindViews(position);
            groupAdapter.notifyItemRangeRemoved(position + 1, oldCount - position - 1);
            // The clicked chip is now the last one and is redrawn in that style.
            groupAdapter.notifyItemChanged(position);
            memberAdapter.clearGroups();
            SGroupModel groupModel = (SGroupModel) groupAdapter.getItems().get(position);
            // The "-2" organisation root is loaded through refreshData; every other sid is treated
            // as an org code.
            if (groupModel.sid.equals("-2")) {
                refreshData();
            } else {
                onQueryChanged(groupModel.sid);
            }
        }
    }

    @Override
    void onSelectedItemClick(View view, int position) {
        // Removes only the picked person; it does not change the recent-contacts counts.
        selectedAdapter.removeItem(position);
    }

    @Override
    void onPrimaryClick() {
        // Reloads the level shown by the last chip. When only the home chip remains, the list is
        // cleared and the organisation tree is loaded instead of the root entries.
        int position = groupAdapter.getItemCount() - 1;
        if (position == 0) {
            memberAdapter.clearGroups();
            refreshData();
            return;
        }

        SGroupModel groupModel = (SGroupModel) groupAdapter.getItem2(position);
        if (groupModel.sid.equals("-2")) {
            memberAdapter.clearGroups();
            refreshData();
        } else {
            // The list is not cleared here, but onQueryChanged clears it when the reply has data.
            onQueryChanged(groupModel.sid);
        }
    }

    @Override
    void onSecondaryClick() {
        // Ends the screen with result code 255 and the selected people under "selectedpersons",
        // whether or not anyone was chosen.
        ArrayList list = (ArrayList) selectedAdapter.getItems();
        setResult(255, new Intent().putExtra("selectedpersons", list));
        finish();
    }

    public void bindViews(int position) {
        // Walks from the end down to position + 1 so that each removal leaves the lower indices
        // unchanged.
        for (int i = groupAdapter.getItemCount() - 1; i > position; i--) {
            groupAdapter.getItems().remove(i);
        }
    }

    public static void start(BaseAct activity, String appName, String actionName, String myDeptName, String myDeptSid, String companyName, String companySid, boolean useAltRequest, String appCode, String path) {
        // Same as startWithOptions with isShowRecent false, so the recent-contacts entry never
        // appears.
        startWithOptions(activity, appName, actionName, myDeptName, myDeptSid, companyName, companySid, useAltRequest, appCode, false, path);
    }

    public static void startWithOptions(BaseAct activity, String appName, String actionName, String myDeptName, String myDeptSid, String companyName, String companySid, boolean useAltRequest, String appCode, boolean isShowRecent, String path) {
        Intent intent = new Intent(activity, AllpeopleSelectGroupActCommon.class);
        intent.putExtra("appname", appName);
        intent.putExtra("actionname", actionName);
        intent.putExtra("myDeptName", myDeptName);
        intent.putExtra("myDeptSid", myDeptSid);
        intent.putExtra("companyName", companyName);
        intent.putExtra("companySid", companySid);
        intent.putExtra("appCode", appCode);
        intent.putExtra("isShowRecent", isShowRecent);
        intent.putExtra("url", path);
        // The caller sees request code 242 when useAltRequest is true and 241 otherwise. The path
        // argument travels as the "url" extra.
        int requestCode = useAltRequest ? 242 : 241;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.ab_search) {
            // Opens the search screen. The menu event is still passed on to super.
            AllPeopleSearchActivityCommon.start(activity, null, appCode);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 112 + 6 is request code 118. Only a RESULT_OK reply that has an intent is handled.
        if (requestCode == 112 + 6 && resultCode == Activity.RESULT_OK && intent != null) {
            SelectPeopleModel selectPeopleModel = (SelectPeopleModel) intent.getParcelableExtra("selectedPeople");
            // Adds and records the person returned by search the same way addSelectedPerson does,
            // then shows the panel and returns to the rebuilt root list with the chip strip
            // hidden.
            if (!selectedAdapter.getItems().contains(selectPeopleModel)) {
                selectedAdapter.addItem(selectPeopleModel);
            }
            saveRecentPerson(selectPeopleModel);
            onSelectionChanged();
            atRoot = true;
            binding.groupList.setVisibility(View.GONE);
            setupRecyclerViewsPlaceholder();
        }
    }
}
