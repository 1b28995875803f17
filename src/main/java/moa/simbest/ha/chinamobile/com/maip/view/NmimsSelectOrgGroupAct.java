/*
 * Lets the user pick departments from an org list that refreshData fetches once and then filters
 * in memory. showLevel rebuilds the single member section from the cached orgs for one parent
 * code. onOrgClick either opens a deeper level, pushing a breadcrumb entry onto groupAdapter, or
 * passes the item to pick, and onGroupItemClick cuts the breadcrumb back. Picked orgs are held in
 * selectedAdapter as ZxsjOrgListData.DataDTO and are converted to NmimsOrgData.DataDTO by toResult
 * only when the screen answers. loadGroups and refreshData rely on the extras that initData
 * stores, which startSelect fills.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.PeopleDpmtAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SGroupAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectedOrgAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupItem;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupSection;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedRecyclerViewAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.SGroupModel;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsOrgData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择与会部门 for nmims: the org tree under orgCode, fetched through url, is browsed level by level
 * (the breadcrumb leads back); tapped orgs are collected and the confirm button answers result
 * 246 with "selectedOrgData", a list of NmimsOrgData.DataDTO whose id is the org code. companyOnly
 * keeps the picker on the first level; includeSelf offers the starting org itself as well.
 */
public class NmimsSelectOrgGroupAct extends SelectGroupPeopleActivity {

    /**
     * Launch parameters from startSelect. orgCode is both the root of the shown tree and the
     * breadcrumb's home entry, and selectType "1" means a single pick that returns at once.
     */
    private String appCode, url, selectType, orgCode;
    private boolean companyOnly, includeSelf;
    /**
     * Orgs handed in as already chosen, or null when the caller passed none.
     */
    private ArrayList<NmimsOrgData.DataDTO> preselected;
    /**
     * Every org from the last fetch, kept as a flat list. Levels are found by matching parentId,
     * so no tree is built, and a successful refreshData replaces the whole list.
     */
    private List<NmimsOrgData.DataDTO> orgs = new ArrayList<>();
    private final ArrayList groupList = new ArrayList();

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        Intent intent = getIntent();
        appCode = intent.getStringExtra("appCode");
        url = intent.getStringExtra("url");
        selectType = intent.getStringExtra("selectType");
        companyOnly = intent.getBooleanExtra("companyOnly", false);
        includeSelf = intent.getBooleanExtra("includeSelf", false);
        orgCode = intent.getStringExtra("orgCode");
        preselected = intent.getParcelableArrayListExtra("selected");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择部门");
    }

    @Override
    void loadGroups() {
        // Single-pick mode hides the bottom bar, because a tap finishes the screen and nothing is
        // collected to confirm.
        setBottomVisibility("1".equals(selectType) ? View.GONE : View.VISIBLE);
        memberAdapter = new PeopleDpmtAdapter(activity, groupList);
        groupAdapter = new SGroupAdapter(activity, null);
        // Orgs already chosen on the form show up as selected; only their codes are known.
        List<ZxsjOrgListData.DataDTO> chosen = new ArrayList<>();
        if (preselected != null) {
            for (NmimsOrgData.DataDTO dto : preselected) {
                ZxsjOrgListData.DataDTO item = new ZxsjOrgListData.DataDTO();
                item.orgCode = dto.id;
                item.orgName = dto.orgDisplayName == null ? dto.name : dto.orgDisplayName;
                chosen.add(item);
            }
        }
        selectedAdapter = new SelectedOrgAdapter(activity, chosen);
        // Tapping a section header toggles it; showLevel always builds exactly one expanded
        // section.
        memberAdapter.setOnGroupClickListener((adapter, holder, position) -> {
            PeopleDpmtAdapter dpmt = (PeopleDpmtAdapter) adapter;
            if (dpmt.isGroupExpanded(position)) {
                dpmt.collapseGroup(position);
            } else {
                dpmt.expandGroup(position);
            }
        });
        memberAdapter.setOnChildClickListener(this::onOrgClick);
    }

    private void onOrgClick(GroupedRecyclerViewAdapter adapter, GroupedViewHolder holder, int groupPosition, int childPosition) {
        List groups = ((PeopleDpmtAdapter) adapter).getGroups();
        // Ignores a tap whose positions no longer exist after showLevel has replaced the groups
        // with a shorter list.
        if (groupPosition >= groups.size() || childPosition >= ((GroupSection) groups.get(groupPosition)).children.size()) {
            return;
        }
        GroupItem item = ((GroupSection) groups.get(groupPosition)).children.get(childPosition);
        // An org with sub-orgs opens its level (unless only the first level counts); one without is
        // picked.
        if (!companyOnly && !item.orgCode.equals(item.parentId) && hasChildren(item.orgCode)) {
            // The opened org is pushed as a breadcrumb entry whose sid is its code, so
            // onGroupItemClick can show this level again later.
            SGroupModel model = new SGroupModel();
            model.name = item.name;
            model.sid = item.orgCode;
            groupAdapter.getItems().add(model);
            groupAdapter.notifyDataSetChanged();
            // false because only the starting level may list the starting org itself.
            showLevel(item.orgCode, false);
            return;
        }
        pick(item);
    }

    private void pick(GroupItem item) {
        ZxsjOrgListData.DataDTO org = new ZxsjOrgListData.DataDTO();
        org.orgCode = item.orgCode;
        org.orgName = item.orgDisplayName;
        // Single-pick mode converts the org and returns at once, without using selectedAdapter, so
        // neither duplicates nor preselected orgs are checked.
        if ("1".equals(selectType)) {
            ArrayList<NmimsOrgData.DataDTO> one = new ArrayList<>();
            one.add(toResult(org));
            setResult(246, new Intent().putExtra("selectedOrgData", one));
            finish();
            return;
        }
        // Duplicates are matched by org code, so a preselected org also blocks a second pick of
        // the same org.
        for (Object o : selectedAdapter.getItems()) {
            if (org.orgCode.equals(((ZxsjOrgListData.DataDTO) o).orgCode)) {
                showMessage("请勿重复选择");
                return;
            }
        }
        selectedAdapter.addItem(org);
    }

    /**
     * Both name and orgDisplayName get the same text, because a picked item keeps only its display
     * name; for example, an org shown as "A" with code "c1" returns id "c1", name "A" and
     * orgDisplayName "A".
     */
    private static NmimsOrgData.DataDTO toResult(ZxsjOrgListData.DataDTO org) {
        NmimsOrgData.DataDTO dto = new NmimsOrgData.DataDTO();
        dto.id = org.orgCode;
        dto.name = org.orgName;
        dto.orgDisplayName = org.orgName;
        return dto;
    }

    /**
     * Linear scan of the cached orgs. An org counts as having children only if some fetched org
     * names it as parentId, so an org whose children were not returned is picked directly.
     */
    private boolean hasChildren(String code) {
        for (NmimsOrgData.DataDTO dto : orgs) {
            if (code.equals(dto.parentId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One section with the orgs directly under parent; the starting level also offers the
     * starting org itself when includeSelf is set.
     */
    private void showLevel(String parent, boolean root) {
        // Replaces whatever level was shown; each level is rebuilt from orgs every time rather
        // than cached.
        memberAdapter.clearGroups();
        GroupSection section = new GroupSection();
        section.expanded = true;
        section.children = new ArrayList<>();
        for (NmimsOrgData.DataDTO dto : orgs) {
            // self is true only on the root level for the root org itself. For example, with
            // orgCode "R" and includeSelf, the list is R plus R's direct children; without
            // includeSelf it is the children only.
            boolean self = root && includeSelf && parent.equals(dto.id);
            if (self || parent.equals(dto.parentId)) {
                GroupItem item = new GroupItem();
                item.name = dto.name;
                item.orgDisplayName = dto.orgDisplayName == null ? dto.name : dto.orgDisplayName;
                item.orgCode = dto.id;
                item.orgId = dto.id;
                // The starting org itself is marked by its own code as parent, so it is picked and
                // not opened.
                item.parentId = self ? dto.id : dto.parentId;
                item.sid = "-4";
                section.children.add(item);
            } else if (parent.equals(dto.id)) {
                section.title = dto.name;
            }
        }
        memberAdapter.addGroup(section);
        memberAdapter.notifyDataChanged();
    }

    @Override
    void refreshData() {
        // The breadcrumb is reset to a single home entry pointing at orgCode, so a refresh always
        // returns to the top level.
        groupAdapter.clearItems();
        SGroupModel home = new SGroupModel();
        home.name = "首页";
        home.sid = orgCode;
        groupAdapter.addItem(home);
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("orgCode", orgCode);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", appCode);
        body.put("kv", kv);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getNmimsOrgList(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    hideLoading();
                    // A null response or null data becomes an empty list, which shows an empty
                    // section instead of failing.
                    orgs = data == null || data.data == null ? new ArrayList<>() : data.data;
                    showLevel(orgCode, true);
                }, e -> {
                    // On failure orgs keeps its previous content, and the shown level is left as
                    // it was.
                    hideLoading();
                    APIException.handleException(activity, e);
                });
    }

    @Override
    void onGroupItemClick(View v, int position) {
        // The breadcrumb is cut back to the tapped level, which is shown again.
        for (int i = groupAdapter.getItemCount() - 1; i > position; i--) {
            groupAdapter.getItems().remove(i);
        }
        groupAdapter.notifyDataSetChanged();
        SGroupModel model = (SGroupModel) groupAdapter.getItems().get(position);
        // Only position 0 counts as the root, so the includeSelf entry reappears only when the
        // user returns home.
        showLevel(model.sid, position == 0);
    }

    @Override
    void onSelectedItemClick(View view, int position) {
        // Removing a preselected org here also drops it from the returned list.
        selectedAdapter.removeItem(position);
    }

    @Override
    void onPrimaryClick() {
        // Reloads the whole tree from the server and resets the view to the top level.
        refreshData();
    }

    @Override
    void onSecondaryClick() {
        // At least one org is required, and preselected orgs that are still listed count toward
        // it.
        if (selectedAdapter.getItems().isEmpty()) {
            showMessage("请至少选择一个部门");
            return;
        }
        ArrayList<NmimsOrgData.DataDTO> result = new ArrayList<>();
        // Every listed org is returned, preselected ones included, in the order they were added.
        for (Object o : selectedAdapter.getItems()) {
            result.add(toResult((ZxsjOrgListData.DataDTO) o));
        }
        setResult(246, new Intent().putExtra("selectedOrgData", result));
        finish();
    }

    @Override
    void onQueryChanged(String query) {
    }

    @Override
    void setupRecyclerViewsPlaceholder() {
    }

    /**
     * Starts the picker with request code 245. selected is attached only when it is non-null;
     * otherwise initData reads it back as null.
     */
    public static void startSelect(BaseAct activity, String appCode, String url, String selectType, boolean companyOnly,
                                   boolean includeSelf, String orgCode, ArrayList<NmimsOrgData.DataDTO> selected) {
        Intent intent = new Intent(activity, NmimsSelectOrgGroupAct.class);
        intent.putExtra("appCode", appCode);
        intent.putExtra("url", url);
        intent.putExtra("selectType", selectType);
        intent.putExtra("companyOnly", companyOnly);
        intent.putExtra("includeSelf", includeSelf);
        intent.putExtra("orgCode", orgCode);
        if (selected != null) {
            intent.putParcelableArrayListExtra("selected", selected);
        }
        activity.startActivityForResult(intent, 245);
    }
}
