/*
 * Drives the approval form for the "niakt" app. loadData asks the server for the decisions allowed
 * at this step and turns each one into an OptionModel. onOptionSelected sends the chosen decision
 * back to fetch its organisation and user tree, and hands that tree to handleMultiResult in the
 * base class. The base class then uses the buildSections, toGroupData, setGroupAt and
 * isSingleSelect overrides below. submitOpinion posts the opinion, the decision id as the outcome,
 * and the selected user codes. initFromIntent has to fill the fields before either request is
 * built, because both requests read them.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NiaktSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll>{

    /**
     * These identifiers are read from the launching Intent in initFromIntent and copied into the
     * key-value map of each server request.
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String workItemId;
    private String pmInsType;
    private String formId;
    private String applyType;


    /**
     * Delegates to buildSections28, which returns null instead of a list when the group has no
     * users.
     */
    @Override
    protected ArrayList<Section> buildSections(NCPeopleAll option){
        return buildSections28(option);
    }

    @Override
    public GroupData toGroupData(NCPeopleAll option, ArrayList<Section> sections, int position) {
        return createGroupData(option, sections, position);
    }

    @Override
    public void setGroupAt(NCPeopleAll option, final int position) {
        prepareGroupAt(option, position);
    }

    @Override
    protected boolean isSingleSelect(NCPeopleAll option) {
        return readSingleSelect(option);
    }

    /**
     * 从Intent读取参数
     */
    @Override
    protected void initFromIntent(Intent in){
        processInstId = in.getStringExtra("processInstId");
        location = in.getStringExtra("location");
        processDefName = in.getStringExtra("processDefName");
        applyType = in.getStringExtra("applyType");
        workItemId = in.getStringExtra("workItemId");
        formId = in.getStringExtra("formId");
        pmInsType = in.getStringExtra("pmInsType");

        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        // The request body always carries appCode "niakt" plus a nested "kv" map. Here userCode
        // and currentUserCode both get the same encrypted user id.
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("appCode", "niakt");
        Map<String, String> kvMap = new HashMap<>();
        kvMap.put("processInstId", processInstId);
        kvMap.put("processDefName", processDefName);
        kvMap.put("location", location);
        kvMap.put("source", "MOBILE");
        kvMap.put("userCode", AppState.getEncryptedUserId());
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        bodyParam.put("kv", kvMap);
        // The call runs on the io scheduler and the callbacks run on the main thread. The
        // subscription is kept in the inherited field, and this assignment replaces any earlier
        // one.
        subscription = ApiClient.getTokenApi().getMMOpnion("innovationTopicForm$api$getDecisions", bodyParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result),
                        error -> onOpinionPeopleError(error));
    }

    /**
     * Assumes result.data is a list of NCOpnionBean; null data throws NullPointerException in the
     * loop. instId (decisionId) later becomes the submit outcome. paramObj keeps the whole bean so
     * onOptionSelected can send it back. booleanParam2 (noNeedPeople) marks decisions that need no
     * next user.
     */
    private void onDecisionLoaded(NCResult result){
        showContent();
        for(NCOpnionBean decision : (List<NCOpnionBean>) result.data){
            decision.toH1();
            OptionModel option = new OptionModel();
            option.title = decision.decisionName;
            option.instId = decision.decisionId;
            option.paramStr1 = decision.opinion;
            option.paramObj = decision;
            option.booleanParam2 = decision.noNeedPeople;
            // New options are appended to the inherited list, and the adapter is refreshed once
            // after the loop.
            options.add(option);
        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable e) {
        handleLoadError(e);
    }

    /**
     * Sends the chosen decision bean under the key "appDecision", and the "jsonName" entry names
     * that key. The "" + concatenation turns a null processInstId into the text "null".
     */
    @Override
    protected void onOptionSelected(OptionModel option) {
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("appCode", "niakt");
        Map<String, String> kvMap = new HashMap<>();
        kvMap.put("processInstId", "" + processInstId);
        kvMap.put("location", location);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        bodyParam.put("kv", kvMap);
        bodyParam.put("jsonName", "appDecision");
        bodyParam.put("appDecision", option.paramObj);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("innovationTopicForm$api$getOrgAndUser", bodyParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result),
                        error -> onDecisionError(error));
    }

    private void hasNextUsers(NCResult result){
        // Assumes result.data is a list of NCPeopleAll, one entry per group.
        handleMultiResult((List<NCPeopleAll>) result.data);
    }

    private void onDecisionError(Throwable e) {
        handleSubmitError(e);
    }


    /**
     * A group is marked as needing no people when requSel is false. Its select mode follows
     * singleSel. Select-all depends on the option currently selected, not on the position
     * argument.
     */
    public GroupData createGroupData(NCPeopleAll option, ArrayList<Section> sections, int position){
        GroupData item = new GroupData();
        item.setListData(sections);
        item.setDefaultExpandle(false);
        item.setNoPeople(!option.requSel);
        item.setSelectModel(option.singleSel);
        item.setSelectAll(hasCandidateSections(options.get(getSelectedPosition())));
        return item;
    }

    /**
     * Records the group name per position after the base class has set the group. When groupNames
     * is non-null, submitOpinion takes the multi-group branch.
     */
    public void prepareGroupAt(NCPeopleAll option, int position) {
        super.setGroupAt(option, position);
        groupNames[position] = option.group;
    }

    /**
     * When the group has no users, marks the selected option as needing no people and returns
     * null. isMultiStepOption then reports true, and submitOpinion sends an empty user value.
     * Otherwise it stores the group name in min_actor, which becomes submitUser.group on submit.
     */
    protected ArrayList<Section> buildSections28(NCPeopleAll option){
        ArrayList<Section> sections = new ArrayList<Section>();
        List<NCPeopleBean> peoples = option.user;
        if (CommonUtils.isListEmpty(peoples)) {
            options.get(getSelectedPosition()).booleanParam2 = true;
            return null;
        }
        options.get(getSelectedPosition()).min_actor = option.group;
        // Sorting by ascending treeLevel is meant to put each parent node into fatherMap before
        // the users that point to it. Collections.sort is stable, so nodes on the same level keep
        // the server's order.
        Collections.sort(peoples, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareTreeLevel((NCPeopleBean) o, (NCPeopleBean) o1);
            }
            /**
             * 根据 treeLevel 从小到大排序
             */
            public int compareTreeLevel(NCPeopleBean self, NCPeopleBean other){
                if(self.treeLevel < other.treeLevel) {
                    return -1;
                }else if(self.treeLevel > other.treeLevel) {
                    return 1;
                }else {
                    return 0;
                }
            }
        });

        // 根据父节点Id对一级节点分组
        Map<String, NCPeopleBean> fatherMap = new LinkedHashMap<>();

        // Set only when the last node in the sorted list is a user. It becomes the level of that
        // user's grandparent if the grandparent is in fatherMap, otherwise the level of its
        // parent. If the list ends with a non-user node, it stays 0.
        int secondLeval = 0;
        for(NCPeopleBean left : peoples){
            if(!"user".equals(left.treeType)){
                fatherMap.put(left.id, left );
            }else {
                // Only non-user nodes go into fatherMap. A user whose parentId has no entry gets
                // null here, and the next line throws NullPointerException.
                NCPeopleBean father = fatherMap.get(left.parentId);
                if(father.children == null){
                    father.children = new ArrayList<>();
                }
                father.children.add(left);
                int itemSize = peoples.size();
                // indexOf scans the list on every user to test whether this is the last element,
                // so the loop is quadratic in the number of nodes.
                int curIndex = peoples.indexOf(left);
                if(itemSize-1 == curIndex) {
                    NCPeopleBean afaher = fatherMap.get(father.parentId);
                    if(afaher == null) {
                        secondLeval = father.treeLevel;
                    }else {
                        secondLeval = afaher.treeLevel;
                    }
                }
            }
        }
        // Counts nodes at secondLeval but stops at 2, since only "at least two" matters. For
        // example, with secondLeval 1 and three level-1 nodes, the loop breaks with topDistance 2,
        // and section names then include the parent's name.
        int topDistance = 0;
        for(NCPeopleBean aleft : peoples) {
            if(aleft.treeLevel==secondLeval) {
                topDistance++;
            }
            if(topDistance>=2) {
                break;
            }
        }

        // 将一级部门的直接子结点下的用户放到一个section中
        for(String key : fatherMap.keySet()){
            NCPeopleBean father = fatherMap.get(key);
            if(CommonUtils.isListEmpty(father.children))
                continue;
            Section section = new Section();
            // With two or more nodes at that level, the parent's name is added, e.g. "Dept
            // A(Company X)". Otherwise, or with no parent in the map, only the node name is used.
            section.name = topDistance<2||fatherMap.get(father.parentId)==null?father.name:(father.name+"("+fatherMap.get(father.parentId).name+")");
            section.param1 = father.id;
            section.peoples = new ArrayList<>();
            for(NCPeopleBean left : father.children){
                SelectPeopleModel aleft = new SelectPeopleModel();
                aleft.name = left.name;
                aleft.username = left.id;
                section.peoples.add(aleft);
            }
            sections.add(section);
        }
        return sections;
    }


    /**
     * @return 是否单选
     */
    protected boolean readSingleSelect(NCPeopleAll option){
        return option.singleSel;
    }

    /**
     * True when the decision said noNeedPeople, or when buildSections28 found no users for the
     * selected option.
     */
    @Override
    public  boolean isMultiStepOption(OptionModel option) {
        return option.booleanParam2;
    }


    /**
     * 提交意见
     * 自定义提交到OA的参数
     *
     */
    @Override
    protected void submitOpinion(String opinion, OptionModel optSelected){
        // Sends an analytics event tagged with formId before building the submit body.
        submitBiEvent("审批", "niakt", formId);

        SubmitBodyBean bodyParam = new SubmitBodyBean();
        bodyParam.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyParam.flowParam.message = opinion;
        bodyParam.flowParam.nextUserName = new ArrayList<>();
        // Only one SubmitUser entry is sent. Its group is the min_actor that buildSections28
        // stored, and its display is fixed to "user".
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = optSelected.min_actor;
        submitUser.display = "user";
        String nextUserCodes = "";
        // With no group names recorded, people come from the single-group selection and sections.
        // Otherwise they come from mutiGroups and groups. Each chosen person contributes their
        // username followed by a comma. When the option needs no people, the value stays the empty
        // string.
        if(groupNames == null) {
            if(!optSelected.booleanParam2) {
                nextUserCodes = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel apeople) {
                        return apeople.username + ",";
                    }
                });
            }
        }else {
            if(!optSelected.booleanParam2) {
                nextUserCodes = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel apeople) {
                        return apeople.username + ",";
                    }
                });
            }
        }
        submitUser.value = nextUserCodes;
        bodyParam.flowParam.nextUserName.add(submitUser);

        Map<String, Object> oaSubmitMap = new HashMap<>();
        oaSubmitMap.put("appCode", "niakt");
        Map<String, String> kvMap = new HashMap<>();
        kvMap.put("workItemId", workItemId);
        kvMap.put("formId", formId);
        // The outcome is the decisionId that onDecisionLoaded copied into instId.
        kvMap.put("outcome", optSelected.instId);
        kvMap.put("location", location);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        oaSubmitMap.put("kv", kvMap);
        oaSubmitMap.put("jsonName", "bodyParam");
        oaSubmitMap.put("bodyParam", bodyParam);
        // Uses a separately created token API with the argument 30. On success the screen finishes
        // with a broadcast; any error goes to handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("innovationTopicForm$api$startSubmitProcess", oaSubmitMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                               @Override
                               public void call(NCResult<Object> result) {
                                   finishWithBroadcast();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                handleSubmitError(error);
                            }
                        });
    }


}
