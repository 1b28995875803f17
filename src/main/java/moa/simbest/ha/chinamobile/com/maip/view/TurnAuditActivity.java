/*
 * Lets the user pick one approver and returns that choice to the caller. The user either walks an
 * organisation tree level by level or picks from a list of frequent picks. The root level and the
 * first grouped rows come from the launching intent. Deeper levels are fetched from the server
 * with RxJava and rebuilt into the single section of the lower list. The place in the tree is held
 * in depth, currentPath, currentOrgId and orgIdStack: an org click moves these down a level and
 * navigateUp moves them back. A local LiteOrm table counts each confirmed pick, and the ten
 * highest counts fill the upper list, which is shown only at the root level.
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
import moa.simbest.ha.chinamobile.com.maip.AppState;

/**
 * The result goes back through setResult with code 16, and the chosen model is in the extra
 * "selectedModel".
 */
public class TurnAuditActivity extends BaseActivity<ActivityBaseTurnAuditBinding> implements DataChangeListener {
    /**
     * True when the intent supplied grouped data (allExpandData) instead of a flat list; only then
     * is the lower expandable list shown and sectionAdapter created.
     */
    private boolean expandMode;

    /**
     * Handed unchanged to the search screen opened from the status text.
     */
    private SerializableMap serializableMap;
    private GroupPeopleAdapter sectionAdapter;
    /**
     * After initData this is the intent's allExpandData; buildSections clears and refills this
     * same object rather than replacing it.
     */
    private ArrayList<Section> sections = new ArrayList<>();//二级列表数据1
    private SelectedPeopleAdapter selectedAdapter;
    /**
     * Holds at most one entry, because each pick clears it before adding.
     */
    private ArrayList<SelectPeopleModel> selectedPeoples = new ArrayList<>();//已选中人员数据
    private ArrayList<SelectPeopleModel> singleListData;//以下是人员数据源1--单一列表数据
    private boolean singleSelectMode = true;//true :单选  false :多选

    private CommonListAdapter commonAdapter;
    /**
     * Root-level nodes from the intent's firstData. They are shown at depth 0 without a network
     * call, and a root org click indexes them by child position.
     */
    private List<UrmpDynamicUserTree.DatasBean> firstData;
    /**
     * position and returnFilter are sent with every level request; urmpType chooses the endpoint
     * and is forwarded to the search screen.
     */
    private String position;
    private String returnFilter;
    private String urmpType;
    /**
     * Slash-joined breadcrumb, e.g. 组织架构/A/B after entering A and then B; used as the section
     * title and trimmed by navigateUp.
     */
    private String currentPath;
    private String currentOrgId;//选择的部门
    private List<UrmpDynamicUserTree.DatasBean> currentDatas;//记录当前的所有部门数据集
    private String rootPath = "组织架构";//组织机构路径标记
    private int depth;//目录深度
    /**
     * Parent org ids pushed when entering an org below the root and popped by navigateUp. Root
     * clicks push nothing, so at depth n it holds n-1 ids.
     */
    private List<String> orgIdStack;
    /**
     * Holds the single section built by finishBack for the upper list.
     */
    private ArrayList<Section> commonSections;
    private UrmpMatchDecisionTree selectedTree = null;//单选树形模型
    /**
     * Index in commonTrees of the checked frequent pick, or -1 for none. finishBack uses it to
     * re-check that row after rebuilding; a tree pick resets it.
     */
    private int commonCheckedIndex = -1;
    public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Database file for the usage counts, kept under external storage.
     */
    public static final String cascadeDbPath = storagePath + "/lite/orm/cascade.db";
    /**
     * Static, so it is opened once by the first initData and then shared by later instances of
     * this screen.
     */
    public static LiteOrm database;
    /**
     * Top rows by count; the upper list's child positions map one-to-one onto this list's indices.
     */
    List<UrmpMatchDecisionTree> commonTrees;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_turn_audit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        commonSections = new ArrayList<>();
        commonTrees = new ArrayList<>();
        orgIdStack = new ArrayList<>();
        currentPath = "组织架构";
        currentOrgId = "0";
        currentDatas = new ArrayList<>();
        depth = 0;
        Intent intent = getIntent();
        singleListData = (ArrayList<SelectPeopleModel>) intent.getSerializableExtra("allListData");//为单一数据源
        sections = (ArrayList<Section>) intent.getSerializableExtra("allExpandData");//为分组数据源
        singleSelectMode = intent.getBooleanExtra("isSingleSelectMode", true);
        Bundle bl2 = intent.getExtras();
        // The caller must supply firstData, because getDatas() is called on it directly.
        serializableMap = (SerializableMap) bl2.get("serializableMap");
        firstData = ((UrmpDynamicUserTree) bl2.getSerializable("firstData")).getDatas();
        position = intent.getStringExtra("position");
        returnFilter = intent.getStringExtra("returnFilter");
        urmpType = intent.getStringExtra("urmptype");
        // Exactly one of the two sources must be present. Having neither or both throws;
        // allExpandData alone turns expand mode on and allListData alone turns it off.
        if (singleListData == null && sections == null) {
            throw new RuntimeException("You must set one data at least!");
        } else if (singleListData == null && sections != null) {
            expandMode = true;
        } else if (sections == null && singleListData != null) {
            expandMode = false;
        } else {
            throw new RuntimeException("You can set only one data !");
        }
        // 初始化数据库
        if (database == null) {
            // 初始化数据库
            DataBaseConfig config = new DataBaseConfig(this, cascadeDbPath);
            config.debugged = true; // open the log
            config.dbVersion = 1; // set database version
            config.onUpdateListener = null; // set database update listener
            database = LiteOrm.newCascadeInstance(config);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 111 is the request code of the search screen. When that screen returns code 16, its data
        // is passed straight back to this screen's caller, so a search pick also closes this
        // screen.
        if (requestCode == 111 && resultCode == 16) {
            setResult(16, data);
            this.finish();
        }
    }

    /**
     * 获取当前层级的部门人员数据
     */
    private void requestUsers(final boolean isLoading) {
        // The root level needs no request; it reuses the intent's firstData.
        if (depth == 0) { //第一层
            currentDatas = firstData;
            buildSections(isLoading);
        } else { //剩余层
            showDefaultLoading();
            Map<String, String> params = new HashMap<>();
            // An id with a fractional part is cut at the dot, e.g. "105.0" is sent as "105".
            if (currentOrgId.contains(".")) {
                currentOrgId = currentOrgId.substring(0, currentOrgId.indexOf("."));
            }
            // The initial id "0" is sent as "1".
            if (currentOrgId.equals("0")) {
                currentOrgId = "1";
            }
            params.put("orgId", currentOrgId);
            params.put("position", position);
            params.put("UserCode", AppState.getEncryptedUserId());
            params.put("returnFilter", returnFilter);
            // urmptype "urmpdq" uses its own endpoint. Otherwise the path segment is "urmpsj" when
            // AppState.isOnline is true and "urmp" when it is false.
            if ("urmpdq".equals(urmpType)) {
                // Runs on the io scheduler and delivers on the main thread, so the callbacks can
                // update views and adapters.
                subscription = ApiClient.getTokenApi().getURMP_DQ_public_choseDynamicUserTree(params)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handleSuccess((UrmpDynamicUserTree) o);
                            }

                            // Replaces the current level with the response, rebuilds the list,
                            // then refreshes the frequent-pick area, which stays hidden below the
                            // root.
                            public void handleSuccess(UrmpDynamicUserTree permisstreeT) {
                                hideLoading();
                                currentDatas = permisstreeT.getDatas();
                                buildSections(isLoading);
                                finishBack();
                            }
                        }, new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handleError((Throwable) o);
                            }

                            // depth, currentPath and orgIdStack were changed before the request
                            // and are left as they are; the old rows stay on screen.
                            public void handleError(Throwable e) {
                                hideLoading();
                                APIException.handleException(activity, e);
                            }
                        });
            } else {
                subscription = ApiClient.getTokenApi().getURMP_public_choseDynamicUserTree(AppState.isOnline ? "urmpsj" : "urmp", params)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handleSuccess((UrmpDynamicUserTree) o);
                            }

                            public void handleSuccess(UrmpDynamicUserTree permisstreeT) {
                                hideLoading();
                                currentDatas = permisstreeT.getDatas();
                                buildSections(isLoading);
                                finishBack();
                            }
                        }, new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handleError((Throwable) o);
                            }

                            public void handleError(Throwable e) {
                                hideLoading();
                                APIException.handleException(activity, e);
                            }
                        });
            }
        }
    }

    /**
     * 根节点时显示常用转办人员列表，其他层级隐藏
     */
    private void finishBack() {
        // Only the root shows the frequent-pick area. It is rebuilt from the database each time,
        // so counts added by recordUsage appear.
        if (depth == 0) { //组织架构根节点
            binding.containerLayout.setVisibility(View.VISIBLE);//常用模块区域可见
            commonSections.clear();
            Section secs = new Section();
            // At most ten rows, highest count first; limit(0, 10) means offset 0 and 10 rows.
            commonTrees = database.query(new QueryBuilder(UrmpMatchDecisionTree.class)
                    .limit(0, 10)
                    .appendOrderDescBy("count"));
            // With no rows, the section gets only a placeholder title and no people list is set
            // here.
            if (commonTrees.size() == 0) {
                secs.name = "常用转办人员[暂无]";
            } else {
                secs.name = "常用转办人员";
                secs.peoples = new ArrayList<>();
                for (int j = 0; j < commonTrees.size(); j++) {
                    UrmpMatchDecisionTree datasBean = commonTrees.get(j);
                    SelectPeopleModel secm = new SelectPeopleModel();
                    secm.name = datasBean.getTitle();
                    secm.username = datasBean.getType();
                    secm.rondomColor = CommonUtils.getColorForName(activity, secm.name);
                    // Restores the check mark on the earlier pick, because the rows are recreated
                    // on every call.
                    if (j == commonCheckedIndex) { //如果当前的选中项索引和记住的相同
                        secm.isChecked = true;
                    }
                    secs.peoples.add(secm);
                }
            }
            commonSections.add(secs);
            commonAdapter.notifyDataSetChanged();
        } else {
            binding.containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前部门数据重建二级列表
     */
    private void buildSections(boolean isLoading) {
        // The list is refilled in place, so the adapter built on it sees the new rows.
        sections.clear();
        // Every node of the level goes into one section titled with currentPath, in currentDatas
        // order; root org clicks depend on that order to index firstData.
        Section 当前部门下的所有成员 = new Section();
        当前部门下的所有成员.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean dataByReply : currentDatas) {
            if (("" + dataByReply.getId()).equals(currentOrgId)) {
                SelectPeopleModel wk2 = new SelectPeopleModel();
                wk2.name = dataByReply.getTitle();
                wk2.username = dataByReply.getType();
                wk2.rondomColor = CommonUtils.getColorForName(activity, wk2.name);
                // Type "org" marks a department, which a click opens; any other type is a person.
                if ("org".equals(dataByReply.getType())) {
                    wk2.isUser = false;
                } else {
                    wk2.isUser = true;
                }
                当前部门下的所有成员.peoples.add(wk2);
            } else {
                SelectPeopleModel wk2 = new SelectPeopleModel();
                wk2.name = dataByReply.getTitle();
                wk2.username = dataByReply.getType();
                wk2.rondomColor = CommonUtils.getColorForName(activity, wk2.name);
                if ("org".equals(dataByReply.getType())) {
                    wk2.isUser = false;
                } else {
                    wk2.isUser = true;
                }
                当前部门下的所有成员.peoples.add(wk2);
            }
        }
        当前部门下的所有成员.name = currentPath;
        sections.add(当前部门下的所有成员);

        // sectionAdapter is created only by initSectionList, which runs only in expand mode.
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setTitle("选择审批人"); //标题设置
        // The back arrow and the system back key both go up one level, and close the screen only
        // from the root.
        setBackListener(v -> {
            navigateUp();
        });
        viewHelper.setClickListener(v -> {
            if (v == binding.actionButton) {
                // selectedTree is set by a click on either list; while it is still null, nothing
                // is returned.
                if (selectedTree == null) {
                    showMessage("请至少选择一个联系人");
                } else {
                    // Counts this pick in the local table first, which is what ranks the
                    // frequent-pick list next time.
                    recordUsage(selectedTree);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedModel", selectedTree);
                    intent.putExtras(bundle);
                    // Code 16 matches what onActivityResult forwards from the search screen, so
                    // the caller gets both paths the same way.
                    setResult(16, intent);
                    finish();
                }
            }
        });
        // 初始化控件
        initExpandMode();
        initSelectedList();
        initCommonAdapter();
        setupSearchAndClicks();
    }

    @Override
    public void onBackPressed() {
        navigateUp();
    }

    /**
     * 返回上一级目录
     */
    private void navigateUp() {
        if (depth == 0) { //已经在最上层时直接关闭页面
            finish();
            return;
        }
        // E.g. depth 2 at 组织架构/A/B becomes depth 1 at 组织架构/A, and the id pushed when entering B is
        // popped back into currentOrgId.
        depth--;
        int index = currentPath.lastIndexOf("/");
        if (index < 0) {
            currentPath = rootPath;
        } else {
            currentPath = currentPath.substring(0, index);
        }
        if (depth < 0) {
            depth = 0;
        }
        // Returning to the root pops nothing, since root clicks push no id, and requestUsers then
        // just reuses firstData.
        if (orgIdStack.size() != 0) {
            currentOrgId = orgIdStack.get(orgIdStack.size() - 1);
            orgIdStack.remove(orgIdStack.size() - 1);
        }
        // finishBack runs right away because a request below the root completes later; at depth 0
        // requestUsers finishes before this line.
        requestUsers(false);
        finishBack();
    }


    private void setupSearchAndClicks() {
        // 搜索框点击跳转
        binding.statusText.setOnClickListener(v -> {
            // Uses request code 111, which onActivityResult handles.
            Intent intent = new Intent(activity, UrmpDqSearchPeopleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializableMap", serializableMap);
            intent.putExtras(bundle);
            if (!CommonUtils.isStringEmpty(urmpType)) {
                intent.putExtra("urmptype", urmpType);
            }
            startActivityForResult(intent, 111);
        });

        // Click on a frequent pick. It clears every check in the org list, selects the commonTrees
        // row at the same child position and moves the check mark within the upper list.
        binding.expandableListOne.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition, int childPosition, long id) -> {
            if (selectedTree != null) { //如果已经选中了某人
                for (Section secs : sections) { // 循环组织部分的联系人
                    for (SelectPeopleModel secm : secs.peoples) { // 循环某人group节点下的所有联系人
                        if (secm.isChecked)
                            secm.isChecked = false;
                    }
                }
            }
            sectionAdapter.notifyDataSetChanged();
            // 常用列表的选中状态设置
            selectedTree = commonTrees.get(childPosition);
            commonCheckedIndex = childPosition;
            for (Section secs : commonSections) {
                for (SelectPeopleModel secm : secs.peoples) {
                    if (secm.isChecked)
                        secm.isChecked = false;
                }
            }
            SelectPeopleModel wk = (SelectPeopleModel) commonAdapter.getChild(groupPosition, childPosition);
            wk.isChecked = true; // 当前选中的人设置为已选中
            commonAdapter.notifyDataSetChanged();
            // 更新已选人员数据
            selectedPeoples.clear();
            // Replaces any earlier pick, so the bottom strip shows only this one.
            selectedPeoples.add(wk);
            selectedAdapter.notifyDataSetChanged();
            // Returning false reports the click as not consumed.
            return false;
        });
    }

    private void initCommonAdapter() {
        commonAdapter = new CommonListAdapter(this, commonSections);
        binding.expandableListOne.setGroupIndicator(null);
        binding.expandableListOne.setAdapter(commonAdapter);
        finishBack();
    }

    private void initExpandMode() {
        if (expandMode) {
            binding.expandableListTwo.setVisibility(View.VISIBLE);
            initSectionList();
        } else {
            binding.expandableListTwo.setVisibility(View.GONE);
        }
    }

    private void initSelectedList() {
        // init rv
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerList.setLayoutManager(llm);
        selectedAdapter = new SelectedPeopleAdapter(activity, selectedPeoples);
        binding.recyclerList.setAdapter(selectedAdapter);
    }

    private SelectPeopleModel checkedmodel;//最终社里人员

    /**
     * Every row from the intent's grouped data is marked as not a person before display.
     */
    private void initSectionList() {
        // 将是否是人标识置为false
        for (Section secs : sections) {
            for (SelectPeopleModel secm : secs.peoples) {
                secm.isUser = false;
            }
        }
        sectionAdapter = new GroupPeopleAdapter(this, sections);
        binding.expandableListTwo.setGroupIndicator(null);
        binding.expandableListTwo.setAdapter(sectionAdapter);

        // 展开所有分组
        for (int i = 0; i < sectionAdapter.getGroupCount(); i++) {
            binding.expandableListTwo.expandGroup(i);
        }

        binding.expandableListTwo.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition, int childPosition, long id) -> {
            final SelectPeopleModel wko = (SelectPeopleModel) sectionAdapter.getChild(groupPosition, childPosition);
            // An org click goes one level down and loads it; any other row is picked as the
            // approver below.
            if ("org".equals(wko.username)) {//如果为部门的话  那么进入部门的下一层
                currentPath = currentPath + "/" + wko.name;
                if (depth == 0) {//如果是在根目录，那么直接将当期的部门数据设置为点击项的部门数据
                    depth++;
                    // At the root, the child position indexes firstData directly; this relies on
                    // the root rows being in firstData order.
                    currentOrgId = "" + firstData.get(childPosition).getId();
                } else {//如果不是在根目录
                    depth++;
                    orgIdStack.add(currentOrgId);//用于记录父节点部门的id
                    // Below the root the id is found by title, and the first node with an equal
                    // title wins if names repeat.
                    for (UrmpDynamicUserTree.DatasBean dataByReply : currentDatas) { //遍历currentDatas，找到当前点击的部门id
                        if (dataByReply.getTitle().equals(wko.name)) { //如果与点击项目的数据相同
                            currentOrgId = "" + dataByReply.getId();//根据部门名称获得相关的部门id
                            break;
                        }
                    }
                }
                // The request also calls finishBack when it completes; this immediate call hides
                // the frequent-pick area now that depth is above 0.
                requestUsers(true);
                finishBack();
                return false;
            }
            //根据名称找到选中人员对应的数据
            for (UrmpDynamicUserTree.DatasBean dataByReply : (depth == 0 ? firstData : currentDatas)) { //遍历当前层级数据，找到当前点击的人员
                if (dataByReply.getTitle().equals(wko.name)) { //如果与点击项目的数据相同
                    selectedTree = toMatchTree(dataByReply);
                    break;
                }
            }
            // Only one tree row stays checked: the previous one is unchecked, and the
            // frequent-pick index is reset so finishBack won't re-check a common row.
            if (checkedmodel != null) {
                checkedmodel.isChecked = false;
            }
            commonCheckedIndex = -1;
            checkedmodel = wko;
            checkedmodel.isChecked = true; // 当前选中的人设置为已选中
            selectedPeoples.clear();
            selectedPeoples.add(checkedmodel);
            selectedAdapter.notifyDataSetChanged();
            sectionAdapter.notifyDataSetChanged();
            // The label fills the sure_number format with the count, which is 1 here because the
            // list was just cleared.
            binding.actionButton.setText(String.format(getString(R.string.sure_number), selectedPeoples.size()));
            return false;
        });
    }

    private UrmpMatchDecisionTree toMatchTree(UrmpDynamicUserTree.DatasBean data) {
        // Null input gives null.
        if (null == data) return null;
        UrmpMatchDecisionTree matchTree = new UrmpMatchDecisionTree();
        matchTree.setId(data.getId());
        matchTree.setIdStr("" + data.getId());
        matchTree.setLevel(data.getLevel());
        // The parent id is read as text and any fractional part is dropped, e.g. "12.0" parses as
        // 12; text that is still not an integer makes parseInt throw.
        String pid = data.getPid().toString();
        matchTree.setPid(Integer.parseInt((pid.contains(".")) ? pid.substring(0, pid.indexOf(".")) : pid));
        matchTree.setTitle(data.getTitle());
        matchTree.setType(data.getType());
        return matchTree;
    }

    @Override
    public void onAdd(int customType, int count) {

    }

    @Override
    public void onDelete(int customType, int count) {

    }


    @Override
    public boolean hasAppBar() {
        return true;
    }

    private void recordUsage(UrmpMatchDecisionTree matchTree) {
        // Looks for stored rows with this id; the first row of the result, the highest count, is
        // the one incremented.
        List<UrmpMatchDecisionTree> trees = database.query(new QueryBuilder(UrmpMatchDecisionTree.class)
                .where("id LIKE ?", matchTree.getId())
                .limit(0, 10)
                .appendOrderDescBy("count"));//判断是否已经添加过该模型
        // A new pick starts at count 1; a repeat pick adds 1 to the stored row instead of
        // inserting a second one.
        if (trees.size() == 0) {
            matchTree.setCount(1);
            database.insert(matchTree);
        } else {
            UrmpMatchDecisionTree whereTree = trees.get(0);
            whereTree.setCount(whereTree.getCount() + 1);
            database.update(whereTree);
        }
    }
}
