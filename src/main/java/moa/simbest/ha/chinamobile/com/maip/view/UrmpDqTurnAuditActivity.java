/*
 * A screen for choosing one approver from an organization tree. It takes either a flat people list
 * or expandable sections, plus a first-level node list, from the Intent. Tapping an org node
 * drills down by fetching its children from one of two remote endpoints, and a depth counter, a
 * breadcrumb path and an org-id stack let the back action walk out again. Picking a user turns the
 * matching node into a decision record. Confirming adds to that record's usage count in a local
 * LiteOrm database and returns it with result code 16.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.CommonListAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.GroupPeopleAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectedPeopleAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseTurnAuditBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * The two DataChangeListener callbacks are left empty here, so add or delete notifications have no
 * effect on this screen.
 */
public class UrmpDqTurnAuditActivity extends BaseActivity<ActivityBaseTurnAuditBinding> implements DataChangeListener {
    /**
     * Flat input list from the "allListData" extra. initData requires that exactly one of this
     * field and expandSections is non-null.
     */
    private ArrayList<SelectPeopleModel> allListData;
    /**
     * The initializer is replaced in initData by the "allExpandData" extra. After that,
     * rebuildSections clears it and refills it with one section per loaded level, so the adapter
     * sees the same list object change in place.
     */
    private ArrayList<Section> expandSections = new ArrayList<>();
    /**
     * 人员搜索
     */
    private SerializableMap serializableMap;

    /**
     * Static, so the database is opened at most once per process and shared by every instance. It
     * stores decision records with their usage counts.
     */
    public static LiteOrm database;
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The database file sits under the external storage root, in lite/orm/cascade.db.
     */
    public static final String databasePath = externalStorageDir + "/lite/orm/cascade.db";

    private ArrayList<SelectPeopleModel> selectedList = new ArrayList<>();

    /**
     * True when only the sections extra was supplied, which turns on the second expandable list
     * and the drill-down adapter.
     */
    private boolean isExpandMode;

    private boolean isSingleSelectMode = true;
    /**
     * 获取流程的参数position
     */
     private String position;
     /**
      * 流程的returnFilter参数
      */
      private String returnFilter;

    private GroupPeopleAdapter groupAdapter;
    private SelectedPeopleAdapter selectedPeopleAdapter;

    private CommonListAdapter orgAdapter;
    private ArrayList<Section> orgSections = new ArrayList<>();

    /**
     * The org list click reads from this list by child position only, ignoring the group position.
     */
    List<UrmpMatchDecisionTree> decisionTrees = new ArrayList<>();

    /**
     * Slash-joined breadcrumb shown as the section title, for example "组织架构/A/B". goBack trims the
     * last segment.
     */
    private String currentPath = "组织架构";// 默认根目录
    /**
     * Id of the org whose children are shown. It is normalized in loadUserTree before it is sent.
     */
    private String currentOrgId = "0";
    private List<UrmpDynamicUserTree.DatasBean> currentDatas = new ArrayList<>();
    /**
     * The first-level nodes from the "firstData" extra. Depth 0 always shows these without a
     * network call.
     */
    private List<UrmpDynamicUserTree.DatasBean> firstDataList;// 默认第一层菜单
    private String rootTitle = "组织架构";

    private String urmpType;

    @Override
    protected int showDialog() {
        // Returns the layout that matches the ActivityBaseTurnAuditBinding type.
        return R.layout.activity_base_turn_audit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    public void onAdd(int firstIndex, int secondIndex) {

    }

    @Override
    public void onDelete(int firstIndex, int secondIndex) {

    }

    /**
     * The record returned on confirm. While it is null the action button only shows a prompt.
     */
    private UrmpMatchDecisionTree selectedTree = null;// 当前点击中
    private SelectPeopleModel selectedPeople;
    /**
     * Set to -1 after a pick from the section list and to the child position after a pick from the
     * org list.
     */
    private int selectedIndex = -1;
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        Intent intent = getIntent();
        allListData = (ArrayList<SelectPeopleModel>) intent.getSerializableExtra("allListData");
        expandSections = (ArrayList<Section>) intent.getSerializableExtra("allExpandData");
        isSingleSelectMode = intent.getBooleanExtra("isSingleSelectMode", true);
        // 取出传入的map数据
        Bundle mBundle = intent.getExtras();
        // Assumes the Intent carries extras; the "firstData" cast below also assumes that entry is
        // a UrmpDynamicUserTree.
        serializableMap = (SerializableMap) mBundle.get("serializableMap");

        // 第一层菜单
        firstDataList = ((UrmpDynamicUserTree) mBundle.getSerializable("firstData")).getDatas();

        position = intent.getStringExtra("position");
        returnFilter = intent.getStringExtra("returnFilter");
        urmpType = intent.getStringExtra("urmptype");

        // Mode choice: if only allExpandData is passed, isExpandMode is true; if only allListData
        // is passed, it is false. Passing both or neither throws.
        if (allListData == null && expandSections == null) {
            throw new RuntimeException("You must set one data at least!");
        } else if (allListData == null && expandSections != null) {
            isExpandMode = true;
        } else if (expandSections == null && allListData != null) {
            isExpandMode = false;
        } else {
            throw new RuntimeException("You can set only one data !");
        }

        // Lazy one-time setup of the static database, with debug output on and schema version 1.
        if (database == null) {
            DataBaseConfig dbConfig = new DataBaseConfig(this, databasePath);
            dbConfig.debugged = true; // 打开调试信息
            dbConfig.dbVersion = 1; // 数据库版本
            dbConfig.onUpdateListener = null; // 数据库升级监听
            database = LiteOrm.newCascadeInstance(dbConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 111 is the request code for the search screen. A result of 16 from it is passed straight
        // through as this screen's own result, so the caller gets the search pick.
        if(requestCode == 111 && resultCode == 16){
            setResult(16, data);
            finish();
        }
    }

    /**
     * At depth 0 this fills the list synchronously from firstDataList. Deeper levels fetch the
     * children of currentOrgId and rebuild the list once the response arrives.
     */
    private void loadUserTree(boolean addFlag) {
        if (depth == 0) {
            this.currentDatas = firstDataList;
            rebuildSections(addFlag);
            return;
        }

        super.showDefaultLoading();
        final Map<String, String> map = new HashMap<>();
        // Ids can arrive in decimal text form. Everything from the dot onward is dropped, so
        // "12.0" becomes "12".
        if (currentOrgId.contains(".")) {
            currentOrgId = currentOrgId.substring(0, currentOrgId.indexOf("."));
        }
        // The default root id "0" is sent as "1".
        if (currentOrgId.equals("0")) {
            currentOrgId = "1";
        }
        map.put("orgId", currentOrgId);
        map.put("position", position);
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("returnFilter", returnFilter);

        // A urmpType of "urmpdq" selects the DQ endpoint. Any other value uses the generic
        // endpoint, with the path segment "urmpsj" when AppState.isOnline is true and "urmp" when
        // it is false.
        if ("urmpdq".equals(urmpType)) {
            subscription = ApiClient.getTokenApi().getURMP_DQ_public_choseDynamicUserTree(map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UrmpDynamicUserTree>() {
                        @Override
                        public void call(UrmpDynamicUserTree jjhf) {
                            // Runs on the main thread: swap in the new level, rebuild the section
                            // and hide the container.
                            hideLoading();
                            currentDatas = jjhf.getDatas();
                            rebuildSections(addFlag);
                            finishBack();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the current level stays as it was, and the error is
                            // handed to APIException for display.
                            hideLoading();
                            APIException.handleException(activity, throwable);
                        }
                    });
        } else {
            subscription = ApiClient.getTokenApi().getURMP_public_choseDynamicUserTree(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UrmpDynamicUserTree>() {
                        @Override
                        public void call(UrmpDynamicUserTree jjhf) {
                            hideLoading();
                            currentDatas = jjhf.getDatas();
                            rebuildSections(addFlag);
                            finishBack();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            hideLoading();
                            APIException.handleException(activity, throwable);
                        }
                    });
        }
    }

    private void finishBack() {
        binding.containerLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a single section titled with currentPath, holding one entry per node in currentDatas,
     * in order. The node type goes into username so the click handler can recognise "org" rows,
     * and isUser is false only for "org" nodes.
     */
    private void rebuildSections(boolean flag) {
        expandSections.clear();
        Section section = new Section();
        section.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean bean : currentDatas) {
            if (("" + bean.getId()).equals(currentOrgId)) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = bean.getTitle();
                people.username = bean.getType();
                people.rondomColor = CommonUtils.getColorForName(activity, people.name);
                if ("org".equals(bean.getType()))
                    people.isUser = false;
                else
                    people.isUser = true;
                section.peoples.add(people);
                continue;
            }

            SelectPeopleModel people = new SelectPeopleModel();
            people.name = bean.getTitle();
            people.username = bean.getType();
            people.rondomColor = CommonUtils.getColorForName(activity, people.name);
            if ("org".equals(bean.getType()))
                people.isUser = false;
            else
                people.isUser = true;
            section.peoples.add(people);
        }
        section.name = currentPath;
        expandSections.add(section);
        // groupAdapter is created only in setupExpandableGroups, so this refresh relies on expand
        // mode.
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setTitle("选择审批人");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm saves or bumps the usage count first, then returns the record under
                // "selectedModel" with result 16.
                if (view == binding.actionButton) {
                    if (selectedTree == null) {
                        showMessage("请至少选择一个联系人");
                        return ;
                    }
                    // 写入数据库
                    saveDecision(selectedTree);

                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("selectedModel", selectedTree);
                        intent.putExtras(mBundle);
                        setResult(16, intent);
                        finish();
                }
            }
        });

        // setupSectionView creates groupAdapter and setupRecyclerView creates
        // selectedPeopleAdapter. Both must exist before any click handler or rebuildSections uses
        // them.
        setupSectionView();
        setupRecyclerView();
        setupOrgList();
        bindListeners();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 0 means the first-level list is shown. Each drill into an org adds 1.
     */
    private int depth = 0;
    /**
     * Holds parent org ids. Nothing is pushed on the first drill from depth 0, so after drilling
     * twice the stack holds one id, the first-level org.
     */
    private List<String> orgIdStack = new ArrayList<>();
    /**
     * At the top level this closes the screen. Otherwise it steps up one level: depth goes down by
     * 1, the path loses a segment, the parent id is popped and that level is reloaded.
     */
    private void goBack() {
        if (depth == 0) {
            finish();
        } else {
            depth--;
            // "组织架构/A/B" becomes "组织架构/A". A path with no slash resets to rootTitle.
            int lastIndex = currentPath.lastIndexOf("/");
            if (lastIndex < 0) {
                currentPath = rootTitle;
            } else {
                currentPath = this.currentPath.substring(0, lastIndex);
            }

            if (depth < 0) {
                depth = 0;
            }

            // The stack is empty when stepping back to depth 0. currentOrgId is then left as it
            // is, which does no harm because loadUserTree uses firstDataList at that depth.
            if (orgIdStack.size() == 0) {
            } else {
                this.currentOrgId = orgIdStack.get(orgIdStack.size() - 1);
                this.orgIdStack.remove(orgIdStack.size() - 1);
            }
            loadUserTree(false);
            finishBack();
        }

    }

    private void bindListeners() {
        binding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search screen receives the same people map and, when it is set, the URMP
                // type. It is started with request 111, which onActivityResult watches for.
                Intent intent = new Intent(activity, UrmpDqSearchPeopleActivity.class);
                // 传送人员列表到搜索界面
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("serializableMap", serializableMap);
                intent.putExtras(mBundle);
                if (!CommonUtils.isStringEmpty(urmpType)) {
                    intent.putExtra("urmptype", urmpType);
                }
                startActivityForResult(intent, 111);
            }
        });

        binding.expandableListOne.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

                // Unchecks every row in the section list so that only one pick stays visible
                // across both lists.
                if (selectedTree != null) {
                    for (Section each : expandSections) {
                        for (SelectPeopleModel people : each.peoples) {
                            if (people.isChecked) {
                                people.isChecked = false;
                            }
                        }
                    }
                }
                groupAdapter.notifyDataSetChanged();

                selectedTree = decisionTrees.get(childPosition);
                selectedIndex = childPosition;

                for (Section each : orgSections) {
                    for (SelectPeopleModel people : each.peoples) {
                        if (people.isChecked) {
                            people.isChecked = false;
                        }
                    }
                }
                // Marks the tapped org-list row and makes it the only entry in the horizontal
                // selected strip.
                SelectPeopleModel people = orgAdapter.getPeople(groupPosition, childPosition);
                people.isChecked = true;
                orgAdapter.notifyDataSetChanged();

                selectedList.clear();
                selectedList.add(people);
                selectedPeopleAdapter.notifyDataSetChanged();

                // Returning false lets the list apply its default child-click handling.
                return false;
            }
        });
    }

    private void setupOrgList() {
        orgAdapter = new CommonListAdapter(this, orgSections);
        binding.expandableListOne.setGroupIndicator(null);
        binding.expandableListOne.setAdapter(orgAdapter);

        finishBack();
    }

    private void setupSectionView() {
        if (isExpandMode) {
            binding.expandableListTwo.setVisibility(View.VISIBLE);
            setupExpandableGroups();
        } else {
            binding.expandableListTwo.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerList.setLayoutManager(manager);

        selectedPeopleAdapter = new SelectedPeopleAdapter(activity, selectedList);
        binding.recyclerList.setAdapter(selectedPeopleAdapter);
    }

    private void setupExpandableGroups() {

        // Every incoming row starts as a non-user. rebuildSections later sets isUser from the node
        // type.
        for (Section each : expandSections) {
            for (SelectPeopleModel people : each.peoples) {
                people.isUser = false;
            }
        }

        groupAdapter = new GroupPeopleAdapter(this, expandSections);
        binding.expandableListTwo.setGroupIndicator(null);
        binding.expandableListTwo.setAdapter(groupAdapter);
        // All groups are expanded at once, so the list opens fully shown.
        for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
            binding.expandableListTwo.expandGroup(i);
        }

        binding.expandableListTwo.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

                SelectPeopleModel people = groupAdapter.getPeople(groupPosition, childPosition);
                // "org" rows drill down instead of being selected. Their name is appended to the
                // breadcrumb first.
                if ("org".equals(people.username)) {
                    currentPath = currentPath + "/" + people.name;
                    if (depth == 0) {
                        depth++;

                        // At depth 0 the child position indexes firstDataList directly, so the
                        // rows must be in firstDataList order.
                        currentOrgId = "" + firstDataList.get(childPosition).getId();
                        loadUserTree(true);
                        finishBack();
                        return false;
                    }

                    depth++;

                    orgIdStack.add(currentOrgId);

                    // The child org is found by title, and the first matching title wins. If no
                    // title matches, currentOrgId keeps the parent id that was just pushed.
                    for (UrmpDynamicUserTree.DatasBean bean : currentDatas) {
                        if (bean.getTitle().equals(people.name)) {
                            currentOrgId = "" + bean.getId();
                            break;
                        }
                    }

                    loadUserTree(true);
                    finishBack();
                    return false;
                }

                // User rows are matched back to their node by title in the current level's data.
                // If no title matches, selectedTree keeps its earlier value.
                for (UrmpDynamicUserTree.DatasBean bean : depth == 0 ? firstDataList : currentDatas) {
                    if (bean.getTitle().equals(people.name)) {
                        selectedTree = toDecisionTree(bean);
                        break;
                    }
                }

                // Single selection: the earlier row loses its check before the new one is marked.
                if (selectedPeople != null) {
                    selectedPeople.isChecked = false;
                }
                selectedIndex = -1;
                selectedPeople = people;
                selectedPeople.isChecked = true;

                selectedList.clear();
                selectedList.add(selectedPeople);
                selectedPeopleAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();

                // The button label shows the selected count, which is always 1 here.
                binding.actionButton.setText(String.format(getString(R.string.sure_number), selectedList.size()));
                return false;
            }
        });
    }

    /**
     * Copies a node into a decision record, or returns null for a null node. A pid in decimal text
     * such as "3.0" becomes "3" before parseInt, and any other non-integer text would throw
     * NumberFormatException.
     */
    private UrmpMatchDecisionTree toDecisionTree(UrmpDynamicUserTree.DatasBean bean) {
        if (bean == null) {
            return null;
        }
        UrmpMatchDecisionTree decisionTree = new UrmpMatchDecisionTree();
        decisionTree.setId(bean.getId());
        decisionTree.setIdStr("" + bean.getId());
        decisionTree.setLevel(bean.getLevel());
        String parentId = bean.getPid().toString();
        if (parentId.contains(".")) {
            parentId = parentId.substring(0, parentId.indexOf("."));
        }
        decisionTree.setPid(Integer.parseInt(parentId));
        decisionTree.setTitle(bean.getTitle());
        decisionTree.setType(bean.getType());
        return decisionTree;
    }

    /**
     * Looks up stored records whose id matches the model's id, keeping up to 10 sorted by count,
     * highest first. If none match, the model is inserted with count 1. Otherwise the top match's
     * count is raised, for example from 4 to 5, and only that row is updated.
     */
    private void saveDecision(UrmpMatchDecisionTree model) {
        ArrayList<UrmpMatchDecisionTree> list = database.query(
                new QueryBuilder<UrmpMatchDecisionTree>(UrmpMatchDecisionTree.class).where(
                        "id LIKE ?", model.getId()).limit(0, 10).appendOrderDescBy("count")
        );

        if (list.size() == 0) {
            model.setCount(1);
            database.insert(model);
        } else {
            UrmpMatchDecisionTree last = list.get(0);
            last.setCount(last.getCount() + 1);
            database.update(last);
        }
    }
}
