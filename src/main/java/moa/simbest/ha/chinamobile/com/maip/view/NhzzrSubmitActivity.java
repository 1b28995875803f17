/*
 * Runs the approval screen for the "nhzzr" app: it loads the decision options for a process
 * instance, fetches candidate people for the chosen option, builds selectable sections from them
 * and submits the opinion with the picked users. initFromIntent must run first, because every
 * request reads the intent extras it stores. loadData fills the shared options list from
 * api$getDecisions. onOptionSelected sends the chosen decision bean to api$getOrgAndUser and hands
 * the NCPeopleAll list to the base class, whose hooks forward here to buildSections27,
 * buildGroupData, applyGroupData and isSingleSelect. submitOpinion posts the message, outcome and
 * user list to startSubmitProcess.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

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

public class NhzzrSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String workItemId;
    private String formId;
    private String pmInsType;
    /**
     * Map read from the "mapP" extra; it is sent as formData only when location is "nhzzr.start".
     */
    private HashMap<String,Object> formParams;
    @Override
    protected boolean checkSingleSelect(NCPeopleAll who) {
        return isSingleSelect(who);
    }

    @Override
    protected ArrayList createSections(NCPeopleAll who) {
        // Can return null when the group has no users; the option is then marked as needing no
        // people.
        return buildSections27(who);
    }

    @Override
    public GroupData createGroupData(NCPeopleAll who, ArrayList data, int listIndex) {
        return buildGroupData(who,data,listIndex);
    }

    @Override
    public void applyGroup(NCPeopleAll who, int listIndex) {
        applyGroupData(who,listIndex);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        // Unchecked cast; the value is null when the extra is absent, which submitOpinion checks
        // before use.
        formParams = (HashMap<String,Object>)intent.getSerializableExtra("mapP");
        setAppendOpinion(true);
    }


    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> backbody = new HashMap<String, Object>();
        backbody.put("appCode", "nhzzr");
        HashMap KV = new HashMap<String, Object>();
        KV.put("processInstId", processInstId);
        KV.put("processDefName", processDefName);
        KV.put("location", location);
        KV.put("source", "MOBILE");
        // Both userCode and currentUserCode carry the same encrypted id of the signed-in user.
        KV.put("userCode", AppState.getEncryptedUserId());
        KV.put("currentUserCode", AppState.getEncryptedUserId());
        backbody.put("kv", KV);
        // The request runs on the io scheduler and its result is handled on the main thread; the
        // handle is kept in subscription.
        subscription = ApiClient.getTokenApi().getMMOpnion("api$getDecisions", backbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result), e -> onOpinionPeopleError(e));

    }

    /**
     * 获取馆下选项
     */
    private void onDecisionLoaded(NCResult<List<NCOpnionBean>> result) {
        showContent();
        for (NCOpnionBean bean : result.data) {
            bean.toH1();
            OptionModel option = new OptionModel();
            option.title = bean.decisionName;
            option.instId = bean.decisionId;
            option.paramStr1 = bean.opinion;
            // The whole bean is kept so onOptionSelected can send it back unchanged as
            // appDecision.
            option.paramObj = bean;
            // booleanParam2 marks the option as needing no people; isMultiStepOption and
            // submitOpinion read it.
            option.booleanParam2 = bean.noNeedPeople;
            options.add(option);
        }
        adapter.notifyDataSetChanged();
    }


    private void onOpinionPeopleError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    protected void onOptionSelected(OptionModel option){
        HashMap<String, Object> InputHashMap = new HashMap<String, Object>();
        InputHashMap.put("appCode", "nhzzr");
        HashMap KV = new HashMap<String, Object>();
        // String concatenation turns a missing processInstId into the text "null" here, unlike
        // loadData, which puts the raw value.
        KV.put("processInstId", ""+processInstId);
        KV.put("location", location);
        KV.put("source", "MOBILE");
        KV.put("currentUserCode", AppState.getEncryptedUserId());
        InputHashMap.put("kv", KV);
        // jsonName names the sibling key, appDecision, whose value is the decision bean.
        InputHashMap.put("jsonName", "appDecision");
        InputHashMap.put("appDecision", option.paramObj);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("api$getOrgAndUser", InputHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result), e -> onDecisionError(e));
    }

    private void hasNextUsers(NCResult<List<NCPeopleAll>> result){
        handleMultiResult(result.data);
    }

    private void onDecisionError(Throwable e) {
        handleSubmitError(e);
    }


    public GroupData buildGroupData(NCPeopleAll who, ArrayList<Section> sections, int maxLevel){
        GroupData groupData = new GroupData();
        groupData.setListData(sections);
        groupData.setDefaultExpandle(false);
        // The no-people flag is the inverse of requSel, so a group that does not require a
        // selection is shown as needing none.
        groupData.setNoPeople(!who.requSel);
        groupData.setSelectModel(who.singleSel);
        // Select-all depends on hasCandidateSections for the option at index finishBack(), the
        // same option buildSections27 updates.
        groupData.setSelectAll(hasCandidateSections(options.get(finishBack())));
        return groupData;
    }


    public void applyGroupData(NCPeopleAll who, int listIndex){
        super.applyGroup(who, listIndex);
        // Stores the group name per list index; a non-null groupNames makes submitOpinion use the
        // grouped join.
        groupNames[listIndex] = who.group;
    }


    /**
     * 构造选人条目
     */
    protected ArrayList<Section> buildSections27(NCPeopleAll whoP) {
        ArrayList<Section> sections = new ArrayList<Section>();
        List<NCPeopleBean> users = whoP.user;
        if (CommonUtils.isListEmpty(users)) {
            // Empty or missing users: the current option becomes a no-people option and null is
            // returned instead of an empty list.
            options.get(finishBack()).booleanParam2 = true;//无需选人
            return null;
        } else {
            // The group name is saved on the option and later sent as SubmitUser.group.
            options.get(finishBack()).min_actor = whoP.group;
        }
        // Sorting by treeLevel ascending (Collections.sort is stable) puts shallower nodes first,
        // so a role is normally added to groups before the users whose parentId points to it.
        Collections.sort(users, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                return compareTreeLevel(o1, o2);
            }

            public int compareTreeLevel(NCPeopleBean o1, NCPeopleBean o2) {
                int result = 0;
                if (o1.treeLevel < o2.treeLevel) {
                    result = -1;
                } else if (o1.treeLevel > o2.treeLevel) {
                    result = 1;
                }
                return result;
            }
        });

        //关联树形关系
        LinkedHashMap<String, NCPeopleBean> groups = new LinkedHashMap<String, NCPeopleBean>();
        int maxLevel = 0;
        for (NCPeopleBean user : users) {
            if (!"user".equals(user.treeType)) {//角色
                groups.put(user.id, user);
                continue;
            } else {
                // A user's parent is looked up only among roles already seen, so the parent role
                // must come earlier in the sorted list.
                NCPeopleBean parent = groups.get(user.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<NCPeopleBean>();
                }
                parent.children.add(user);
                // Runs only when the user is the last element. Example: a last user under a role
                // at level 2 whose own parent role is at level 1 gives maxLevel 1. If the list
                // ends with a role, maxLevel stays 0.
                if (users.size() - 1 == users.indexOf(user)) {
                    NCPeopleBean grandpa = groups.get(parent.parentId);
                    maxLevel = grandpa == null ? parent.treeLevel : grandpa.treeLevel;//获取叶子节点最大层级
                }
            }
        }

        //统计该层级的节点是否不少于两个
        int i = 0;
        // Counts roles and users at maxLevel, stopping at two; i ends as 0, 1 or 2.
        for (NCPeopleBean su : users) {
            if (su.treeLevel == maxLevel) {
                i++;
            }
            if (i >= 2) {
                break;
            }
        }

        for (String k : groups.keySet()) {
            NCPeopleBean parent = groups.get(k);
            // Roles with no direct users produce no section.
            if (CommonUtils.isListEmpty(parent.children)) {
                continue;
            }
            Section section = new Section();
            // With two or more nodes at maxLevel, the section name gets the upper role's name in
            // brackets, such as "A(B)". A role whose parentId is not found in groups keeps its
            // plain name.
            if (i < 2 || groups.get(parent.parentId) == null) {
                section.name = parent.name;
            } else {
                section.name = parent.name + "(" + groups.get(parent.parentId).name + ")";
            }
            // param1 keeps the role id; each person's username is the user's id, which is what
            // gets submitted.
            section.param1 = parent.id;
            section.peoples = new ArrayList<SelectPeopleModel>();
            for (NCPeopleBean son : parent.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = son.name;
                people.username = son.id;
                section.peoples.add(people);
            }
            sections.add(section);
        }
        return sections;
    }


    /**
     * 返回人员列表是否能单选
     *
     * @return true：单选，false：多选
     */
    protected boolean isSingleSelect(NCPeopleAll data) {
        return data.singleSel;
    }


    /**
     * 返回该选项是否无需选人
     */
    @Override
    public boolean isMultiStepOption(OptionModel option){
        // Returns the no-people flag, which is true when the decision said noNeedPeople or
        // buildSections27 found no users.
        return option.booleanParam2;
    }
    /**
     * 提交意见
     */
    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        submitBiEvent("审批", "nhzzr", formId);
        SubmitBodyBean submitBean = new SubmitBodyBean();
        submitBean.flowParam = new SubmitBodyBean.FlowParamBean();
        submitBean.flowParam.message = opinion;
        submitBean.flowParam.nextUserName = new ArrayList<SubmitBodyBean.SubmitUser>();
        SubmitBodyBean.SubmitUser User = new SubmitBodyBean.SubmitUser();
        // min_actor holds the group name set by buildSections27 for this option.
        User.group = option.min_actor;
        User.display = "user";
        // value stays empty when the option needs no people.
        User.value = "";
        // groupNames null means the plain section picker was used; otherwise the grouped selection
        // in mutiGroups and groups is joined.
        if(groupNames==null){
            //普通人员选择
            if(!option.booleanParam2)User.value = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                @Override
                public String onGetStrFromP(SelectPeopleModel people) {
                    // Each username is rendered with a trailing comma, for example "u1," and
                    // "u2,".
                    return people.username+",";
                }
            });
        }else{
            //自由流程
            if(!option.booleanParam2)User.value = CommonUtils.joinGroupPeopleNames(mutiGroups,groups,  new PeopleStringGetter() {
                @Override
                public String onGetStrFromP(SelectPeopleModel people) {
                    return people.username+",";
                }
            });
        }
        submitBean.flowParam.nextUserName.add(User);
        // Form data is attached only at the start location, and only if the intent supplied it.
        if("nhzzr.start".equals(location)){
            if(formParams!=null) {
                submitBean.flowParam.formData = formParams;
            }
        }

        HashMap IHashMap = new HashMap<String, Object>();
        IHashMap.put("appCode", "nhzzr");
        HashMap KV = new HashMap<String, Object>();
        KV.put("workItemId",  workItemId);
        KV.put("formId", formId); // 获取表单ID
        // outcome is the decision id copied from bean.decisionId in onDecisionLoaded.
        KV.put("outcome",  option.instId); // 审批意见选项
        KV.put("location", location);
        KV.put("source",  "MOBILE");
        KV.put("currentUserCode", AppState.getEncryptedUserId());
        KV.put("processInstId", processInstId);
        IHashMap.put("kv", KV);
        IHashMap.put("jsonName", "bodyParam");
        IHashMap.put("bodyParam",submitBean);
        // On success the screen closes through finishWithBroadcast; on failure the error goes to
        // handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess", IHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>(){
                    @Override
                    public void call(NCResult<Object> result) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>(){
                    @Override
                    public void call(Throwable result) {
                        handleSubmitError(result);
                    }
                });
    }

}
