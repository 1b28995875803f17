/*
 * A base screen for approval submissions. It reads a title and a broadcast filter from the
 * launching intent, lets the subclass load data and parse candidate approvers into Sections, then
 * opens the people picker. The picker's result comes back through onActivityResult: request code 5
 * stores the selection and submits, and other codes go to overridable hooks. submit checks that
 * people were chosen, shows a loading state and calls doSubmit; onSubmitSuccess and onError4 both
 * hide it. buildSections turns a flat list of user and department nodes into a department tree and
 * flattens it into Sections for departments that have users.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;

public abstract class SfNewBaseSubmitActivity extends BaseActivity<ActivitySfBaseDetailBinding> {
    private String appTitle;
    private String filterStr;
    private String[] approvalOptions = new String[]{"同意", "不同意", "请审批", "请修改", "已阅"};

    protected ArrayList<GroupData> groupDataList = new ArrayList<>();
    protected List<HashMap<String, List<String>>> multiSelectMaps = new ArrayList<>();
    /**
     * Holds the latest picker result for request code 5. submit refuses to go on while it is empty
     * and requiresPeople returns true.
     */
    protected HashMap<String, List<String>> selectedMap = new HashMap<>();
    /**
     * Filled by showPeople from parseSections and returned by getSections.
     */
    private ArrayList<Section> sections = new ArrayList<>();
    private ArrayList<Section> resultSections = new ArrayList<>();

    public String getFilterStr() {
        return filterStr;
    }

    /**
     * intent未传入filterStr时使用的值，子类可重写
     */
    protected String defaultFilter() {
        // The base version returns filterStr itself, which initData has not yet assigned when it
        // calls this.
        return filterStr;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        appTitle = intent == null ? null : intent.getStringExtra("appTitle");
        // An explicit filterStr extra wins even if it is empty; only a missing extra falls back to
        // defaultFilter.
        if (intent != null && intent.getStringExtra("filterStr") != null) {
            filterStr = intent.getStringExtra("filterStr");
        } else {
            filterStr = defaultFilter();
        }
        activity.logMessage("base submit filterStr is " + filterStr);
        // This runs after both fields are set, so loadData can rely on appTitle and filterStr.
        loadData(intent);
    }

    /**
     * 根据intent初始化界面数据
     */
    protected abstract void loadData(Intent intent);

    protected abstract boolean canSelectAll(NCPeopleAll peoples);

    /**
     * 子类实现具体提交
     */
    protected abstract void doSubmit(String remark);

    /**
     * 子类实现解析审批人数据
     */
    protected abstract ArrayList<Section> parseSections(NCPeopleAll peoples);

    protected void submit(final String remark) {

        // A subclass whose requiresPeople returns false submits without any selection.
        if (requiresPeople()) {
            if (selectedMap == null || selectedMap.size() == 0) {
                showMessage("请选择办理人员或部门");
                return;
            }
        }
        // hideLoading is called from onSubmitSuccess and onError4, which end this loading state.
        showCancelableLoading(false);
        doSubmit(remark);
    }

    public boolean requiresPeople() {
        return true;
    }

    /**
     * 选人以后，是否跳过提交
     */
    public boolean shouldSkipSubmit() {
        return false;
    }

    /**
     * 是否以全选模式打开选人界面
     */
    public boolean isSelectAllMode() {
        return false;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 6 carries a map under "selectedMap". An empty or missing map stops here with
        // a message, before the request code is checked.
        if (resultCode == 6) {
            HashMap<String, List<String>> resultSelectMap = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            if (resultSelectMap == null || resultSelectMap.size() == 0) {
                showMessage("选人数据为空");
                return;
            }

            // For code 5 the map replaces selectedMap and is submitted with an empty remark,
            // unless shouldSkipSubmit returns true.
            if (requestCode == 5) {
                selectedMap = resultSelectMap;
                if (shouldSkipSubmit()) return;
                submit("");
            } else if (requestCode == 242) {
                onPeopleSelected(resultSelectMap, resultSections);
            } else {
                onSelectResult(requestCode, resultSelectMap, resultSections);
            }
        } else if (resultCode == 16 && requestCode == 15) {
            onMultiSelected(data);
        } else {
            onOtherResult(requestCode, resultCode, data);
        }
    }

    //其他的ActivityResult处理
    public void onOtherResult(int requestCode, int resultCode, Intent data) {
    }

    //分发不同的选人结果
    public void onSelectResult(int requestCode, HashMap<String, List<String>> resultSelectMap, ArrayList<Section> resultSections) {

    }

    /**
     * requestCode为242时的选人结果
     */
    public void onPeopleSelected(HashMap<String, List<String>> resultSelectMap, ArrayList<Section> resultSections) {

    }

    /**
     * 子类处理不同Section，返回true表示已自行处理
     */
    public boolean handleSections(ArrayList<Section> sections, boolean canMultiSelect) {
        return false;
    }

    public void onMultiSelected(Intent data) {
        // Each map holds a "muti_pos" entry with a group index. Its other keys are section indexes
        // within that group, and their values are person indexes.
        multiSelectMaps = (List<HashMap<String, List<String>>>) data.getSerializableExtra("muti_map");
        if (multiSelectMaps == null || multiSelectMaps.size() == 0) {
            showMessage("选人数据为空");
            return;
        }
        //拼接最多三个已选人员的名字
        StringBuffer muti_people = new StringBuffer();
        for (int j = 0; j < multiSelectMaps.size(); j++) {
            int groupPos = 0;
            HashMap<String, List<String>> m = multiSelectMaps.get(j);
            try {
                // A non-numeric group index leaves groupPos at 0.
                groupPos = Integer.parseInt(m.get("muti_pos").get(0));
            } catch (NumberFormatException e) {
            }
            Set<String> iterator = m.keySet();
            for (String key : iterator) {
                if (!key.equals("muti_pos")) {
                    int size = m.get(key).size();
                    // The check stops at three names because each name is followed by "、": for
                    // example, "A、B、C、" splits into three parts, while "A、" splits into one.
                    if (muti_people.toString().split("、").length >= 3) {
                        continue;
                    }
                    for (String s : m.get(key)) {
                        int pos = Integer.parseInt(s);
                        // Group indexes outside groupDataList are skipped without a message.
                        if (groupPos >= 0 && groupPos < groupDataList.size()) {
                            muti_people.append(((Section) groupDataList.get(groupPos).getListData()
                                    .get(Integer.parseInt(key))).peoples.get(pos).name + "、");
                            if (muti_people.toString().split("、").length >= 3) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Drops the trailing separator, so "A、B、C、" becomes "A、B、C".
        String s = muti_people.length() > 0 ? muti_people.substring(0, muti_people.length() - 1) : "";
    }

    protected void onError4(Throwable t) {
        hideLoading();
        APIException.handleException(activity, t);
    }

    protected void showPeople(NCPeopleAll peopleAll) {

        hideLoading();
        // A null candidate set ends with a prompt, while a null parse result ends without one.
        if (peopleAll == null) {
            showMessage("该项无候选人,请选择其他决策项");
            return;
        }

        List<Section> parsedSections = parseSections(peopleAll);
        if (parsedSections == null) {
            return;
        }
        // sections is refilled in place, so a list returned earlier by getSections sees the new
        // content.
        sections.clear();
        for (Section p : parsedSections) {
            sections.add(p);
        }

        // A subclass that handles the sections itself skips the picker. Otherwise select-all mode
        // opens the picker in its select-all mode, and normal mode passes canSelectAll.
        if (handleSections(sections, canSelectAll(peopleAll))) {
            return;
        }

        if (isSelectAllMode()) {
            SelectPeopleActivity.startWithMode(activity, appTitle, sections, SelectPeopleActivity.SelectMode.MULTI_SELECTALL_DIASBLEEDIT);
        } else {
            SelectPeopleActivity.start(activity, appTitle, sections, canSelectAll(peopleAll));
        }
    }

    protected void onSubmitSuccess() {

        hideLoading();
        showPromptMessage("处理成功", Prompt.SUCCESS);
        if (!TextUtils.isEmpty(filterStr)) {
            // The action is the package name, a dot and the filter: package p with filter f gives
            // "p.f". The close broadcast below is sent whether or not a filter is set.
            sendBroadcast(new Intent(getPackageName() + "." + filterStr));
            activity.logMessage("发送广播" + getPackageName() + "." + filterStr);
        }
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
        revealExit(fab);
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_sf_base_detail;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back leaves through the same reveal exit as a successful submit, with no anchor view.
        revealExit((View) null);
    }

    /**
     * 设置工具栏背景，drawable为空时调用tint()
     */
    public void setToolbarBackground(Drawable drawable) {
        if (toolbar != null) {
            if (toolbar != null) {
                if (drawable == null) {
                    toolbar.tint();
                } else {
                    toolbar.setBackgroundDrawable(drawable);
                }
            }
        }
    }

    /**
     * Nodes with treeType "user" are people, and all others are departments indexed by id.
     * Departments are sorted by treeLevel, users are attached to their parent department, and then
     * departments are attached to their parents. Only departments with a null parentId stay in
     * groupNodes as roots.
     */
    protected ArrayList<Section> buildSections(NCPeopleAll peopleAll) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> allNodes = peopleAll.user;

        //从tree中分离出来用户人员节点和组织人员节点
        List<NCPeopleBean> userNodes = new ArrayList<>();
        List<NCPeopleBean> groupNodes = new ArrayList<>();
        LinkedHashMap<String, NCPeopleBean> groupNodesMap = new LinkedHashMap<>();

        for (NCPeopleBean node : allNodes) {
            if ("user".equals(node.treeType)) {
                userNodes.add(node);
            } else {
                groupNodes.add(node);
                groupNodesMap.put(node.id, node);
            }
        }

        //将组织人员节点按深度升序排列
        Collections.sort(groupNodes, new Comparator() {
            @Override
            public int compare(Object nodeObj1, Object nodeObj2) {
                NCPeopleBean node1 = (NCPeopleBean) nodeObj1;
                NCPeopleBean node2 = (NCPeopleBean) nodeObj2;
                // Shallower levels come first. Collections.sort is stable, so equal levels keep
                // their input order.
                return node1.treeLevel - node2.treeLevel;
            }
        });

        //将用户节点按关系挂靠到部门节点上
        for (NCPeopleBean node : userNodes) {
            NCPeopleBean g = groupNodesMap.get(node.parentId);
            if (g.children == null) {
                g.children = new ArrayList<>();
            }
            g.children.add(node);
        }

        //将部门节点按关系挂靠到部门节点上
        for (int i = groupNodes.size() - 1; i >= 0; i--) {
            NCPeopleBean node = groupNodes.get(i);
            if (node.parentId == null) {
                continue;
            }
            NCPeopleBean g = groupNodesMap.get(node.parentId);
            if (g.groupsL == null) {
                g.groupsL = new ArrayList<>();
            }
            g.groupsL.add(0, node);

            groupNodes.remove(node);
        }

        //将有用户节点的部门节点转换成Section
        for (NCPeopleBean node : groupNodes) {
            addSection(node, sections, groupNodesMap);
        }

        return sections;
    }

    private void addSection(NCPeopleBean node, ArrayList<Section> sections, LinkedHashMap<String, NCPeopleBean> groupNodesMap) {

        // A department without users yields no Section but is still walked for its
        // sub-departments.
        if (node.children != null && node.children.size() > 0) {
            Section section = new Section();
            section.name = buildSectionName(node.name, node, groupNodesMap);
            section.param1 = node.id;   //记录当前Section的部门id
            section.peoples = new ArrayList<>();
            for (NCPeopleBean u : node.children) {
                SelectPeopleModel p = new SelectPeopleModel();
                p.name = u.name;
                // username carries the node id, not a display name.
                p.username = u.id;
                section.peoples.add(p);
            }
            sections.add(section);
        }

        if (node.groupsL != null) {
            for (NCPeopleBean child : node.groupsL) {
                addSection(child, sections, groupNodesMap);
            }
        }
    }

    /**
     * Adds ancestor names until it reaches a parent with treeLevel below 1. For node "C" under "B"
     * under root level 0, the result is "C-B". A parent missing from the map also ends the walk.
     */
    private String buildSectionName(String name, NCPeopleBean node, LinkedHashMap<String, NCPeopleBean> groupNodesMap) {
        NCPeopleBean parent = groupNodesMap.get(node.parentId);
        if (parent == null || parent.treeLevel < 1) {
            return name;
        }
        name += "-" + groupNodesMap.get(node.parentId).name;
        return buildSectionName(name, groupNodesMap.get(node.parentId), groupNodesMap);
    }
}
