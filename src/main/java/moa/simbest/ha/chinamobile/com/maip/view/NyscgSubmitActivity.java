/*
 * Runs the approval-submit screen for one workflow item. It reads identifiers from the launching
 * Intent, loads the decisions on offer, fetches candidate approvers for the chosen decision, can
 * collect copy recipients, and posts the final submission. Each request names an endpoint chosen
 * by pmInsType "A" to "D"; any other value keeps the first form's endpoint. A decision whose name
 * starts with "copy" is held in copyDecision instead of being listed. Its JSON config supplies
 * copyLocation, and copyUsers holds the chosen recipients. Every request reads the fields that
 * initFromIntent fills.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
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

public class NyscgSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * The last loaded decision whose name starts with "copy". While null, submitOpinion sends an
     * empty copyLocation and no copy recipients.
     */
    private NCOpnionBean copyDecision;
    /**
     * Comma-joined "username-name" pairs from the copy selector. hasNextUsers resets it to ""
     * before each fetch, and submitOpinion requires it to be non-empty in some cases.
     */
    private String copyUsers;
    private String formId;
    private String processInstId;
    private String workItemId;

    /**
     * Read from the "mapP" extra and copied into flowParam.formData at submit time when present.
     */
    private HashMap<String,Object> formData;

    private String pmInsId;
    private String pmInsType;

    private String location;
    private String processDefName;
    private String applyType;
    private String notificationId;

    /**
     * Switches submitOpinion to a copy-only body and a reduced kv map.
     */
    private boolean useSecondFlow;

    @Override
    public boolean canSelectOption(OptionModel opt) {
        // The copy footer shows only for options built from a decision whose config mentions
        // "copy". Tapping it fetches copy candidates and opens the selector, and the listener is
        // set again on each call.
        binding.footerLayout.setVisibility(opt.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(opt);
    }



    @Override
    protected void loadData() {
        // The default matches case "A", so an unknown pmInsType still reaches the first form's
        // endpoint.
        String api = "applicationAbroadProForm$api$getDecisions";
        switch (pmInsType){
            case "A":api = "applicationAbroadProForm$api$getDecisions";break;
            case "B":api = "applicationAbroadBraForm$api$getDecisions";break;
            case "C":api = "applicationPassportProForm$api$getDecisions";break;
            case "D":api = "applicationPassportBraForm$api$getDecisions";break;
        }
        showDefaultLoading();
        HashMap<String, Object> jsonKv = new HashMap<>();
        jsonKv.put("appCode","nyscg");
        HashMap<String, Object> httpKv = new HashMap<>();
        httpKv.put("processType", pmInsType);
        httpKv.put("processInstId", processInstId);
        httpKv.put("processDefName", processDefName);
        httpKv.put("pmInsId", pmInsId);
        httpKv.put("location", location);
        httpKv.put("source", "MOBILE");
        // The encrypted id is sent both as userCode and as currentUserCode.
        httpKv.put("userCode", AppState.getEncryptedUserId());
        httpKv.put("currentUserCode", AppState.getEncryptedUserId());
        jsonKv.put("kv",httpKv);
        // The reply is handled on the main thread, and failures go through handleLoadError.
        subscription = ApiClient.getTokenApi().getMMOpnion(api, jsonKv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bodyResult -> onDecisionLoaded(bodyResult),
                        e -> NyscgSubmitActivity.this.onPeopleLoadError(e));
    }

    private void onDecisionLoaded(NCResult bodyResult) {
        showContent();
        // Options are appended to the list the adapter already shows. toH1 runs on each bean
        // before its fields are read.
        for (NCOpnionBean decisonBean : (List<NCOpnionBean>) bodyResult.data){
            decisonBean.toH1();
            //其它选项
            if(decisonBean.decisionName.startsWith("copy")){
                // If several decisions start with "copy", the last one wins.
                copyDecision = decisonBean;
            }else{
                OptionModel opt = new OptionModel();
                opt.title = decisonBean.decisionName;
                opt.instId = decisonBean.decisionId;
                opt.paramStr1 = decisonBean.opinion;
                opt.paramObj = decisonBean;
                // The decision's noNeedPeople flag becomes booleanParam2, which isMultiStepOption
                // and submitOpinion read.
                opt.booleanParam2 = decisonBean.noNeedPeople;//是否不需要候选人
                // This is a plain substring test on the raw config string. submitOpinion later
                // parses the same string as a JSON list.
                opt.booleanParam = decisonBean.decisionConfig.contains("copy");
                options.add(opt);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onPeopleLoadError(Throwable e) {
        handleLoadError(e);
    }

    /**
     * 获取抄送人员并打开选人
     */
    protected void hasEmptySelection(){
        // Uses the same endpoint choice as onOptionSelected, but sends copyDecision as appDecision
        // (null if no copy decision arrived) so the server returns copy candidates.
        showDefaultLoading();
        String api = "applicationAbroadProForm$api$getOrgAndUser";
        switch (pmInsType){
            case "A":api = "applicationAbroadProForm$api$getOrgAndUser";break;
            case "B":api = "applicationAbroadBraForm$api$getOrgAndUser";break;
            case "C":api = "applicationPassportProForm$api$getOrgAndUser";break;
            case "D":api = "applicationPassportBraForm$api$getOrgAndUser";break;
        }
        HashMap<String, Object> jsonKv = new HashMap<>();
        jsonKv.put("appCode","nyscg");
        HashMap<String, Object> httpKv = new HashMap<>();
        httpKv.put("processInstId", "" + processInstId);
        httpKv.put("location", location);
        httpKv.put("source", "MOBILE");
        httpKv.put("currentUserCode", AppState.getEncryptedUserId());
        jsonKv.put("kv",httpKv);
        jsonKv.put("jsonName", "appDecision");
        jsonKv.put("appDecision", copyDecision);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(api, jsonKv).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bodyResult -> hasNextUsers((NCResult) bodyResult),
                        e -> NyscgSubmitActivity.this.onOpinionPeopleError(e));
    }

    /**
     * Clears copyUsers first, so the earlier selection is not sent if the user opens the selector
     * and picks nobody.
     */
    private void hasNextUsers(NCResult bodyResult) {
        copyUsers = "";
        // An empty result only hides the loader, and no selector opens.
        if(CommonUtils.isListEmpty((List) bodyResult.data)){
            hideLoading();
            return;
        }
        // Only the first group of the reply feeds the selector.
        openPeopleSelector((NCPeopleAll) ((List) bodyResult.data).get(0));
    }

    private void onOpinionPeopleError(Throwable e) {
        handleSubmitError(e);
    }

    @Override
    public void onMutiPeopleSelected(HashMap groupSection, ArrayList groups) {
        // sb gathers "username-name" pairs for submission, while result gathers plain names for
        // display. For u1/Alice and u2/Bob, copyUsers becomes "u1-Alice,u2-Bob" once the trailing
        // comma is cut.
        StringBuffer sb = new StringBuffer();
        String result = CommonUtils.joinGroupPeopleNames(groupSection, groups, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sb.append(p.username + "-"+ p.name + ",");
                return p.name + ",";
            }
        });
        // If nobody is selected, copyUsers keeps its current value.
        if(sb.length() > 0) copyUsers = sb.substring(0,sb.length() - 1);
        binding.scmText.setText("选择抄送人员：\n" + result);
    }

    @Override
    protected void onOptionSelected(final OptionModel opt) {
        String api = "applicationAbroadProForm$api$getOrgAndUser";
        switch (pmInsType){
            case "A":api = "applicationAbroadProForm$api$getOrgAndUser";break;
            case "B":api = "applicationAbroadBraForm$api$getOrgAndUser";break;
            case "C":api = "applicationPassportProForm$api$getOrgAndUser";break;
            case "D":api = "applicationPassportBraForm$api$getOrgAndUser";break;
        }
        // Prefills the opinion box with the decision's default opinion text before any candidates
        // arrive.
        setOpinionText(opt.paramStr1);
        HashMap<String, Object> jsonKv = new HashMap<>();
        jsonKv.put("appCode","nyscg");
        HashMap<String, Object> httpKv = new HashMap<>();
        httpKv.put("processInstId", "" + processInstId);
        httpKv.put("location", location);
        httpKv.put("source", "MOBILE");
        httpKv.put("currentUserCode", AppState.getEncryptedUserId());
        jsonKv.put("kv",httpKv);
        jsonKv.put("jsonName", "appDecision");
        // The whole decision bean travels as appDecision, so the server picks candidates for this
        // exact decision.
        jsonKv.put("appDecision", opt.paramObj);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(api, jsonKv).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bodyResult -> handleApproverResult(opt, (NCResult) bodyResult),
                        e -> NyscgSubmitActivity.this.onDecisionError(e));
    }

    private void handleApproverResult(OptionModel opt, NCResult bodyResult) {
        // A decision that needs no people opens no selector. Only the first group's name is kept
        // as min_actor, which submitOpinion sends as the group of next users.
        if(isMultiStepOption(opt)){
            if(bodyResult.data != null && ((List) bodyResult.data).size() > 0){
                opt.min_actor = ((NCPeopleAll) ((List) bodyResult.data).get(0)).group;
            }
            hideLoading();
        }else{
            // Decisions that need people pass the full list to the base class, which builds the
            // selector through getSectionsFor and createGroupData.
            handleMultiResult((List) bodyResult.data);
        }
    }

    private void onDecisionError(Throwable e) {
        handleSubmitError(e);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        // For example, a filter string "xx2" gives true, while "xx" or null gives false.
        useSecondFlow = getFilterStr() != null && getFilterStr().endsWith("2");
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        notificationId = intent.getStringExtra("notificationId");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        pmInsId = intent.getStringExtra("pmInsId");
        // Lets the typed opinion be appended to the decision's default text.
        setAppendOpinion(true);
    }



    @Override
    protected ArrayList<Section> getSectionsFor(Object p) {
        return buildSections39((NCPeopleAll)p);
    }

    @Override
    protected boolean hasPeople(Object p) {
        // Answers with the singleSel flag of the candidate group.
        return isSingleSelect((NCPeopleAll)p);
    }

    protected boolean isSingleSelect(NCPeopleAll p){
        return p.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel opt){
        // booleanParam2 starts as the decision's noNeedPeople flag. buildSections39 also sets it
        // when a group has no users.
        return opt.booleanParam2;
    }

    @Override
    public boolean isSingleFlow() {
        // The base class is told there is always one flow.
        return true;
    }

    @Override
    public GroupData createGroupData(Object p, ArrayList<Section> sections, int peopleCount) {
        return buildGroupData((NCPeopleAll)p, sections, peopleCount);
    }

    /**
     * 构造选人组数据
     * @param p
     * @param sections
     * @return
     */
    public GroupData buildGroupData(NCPeopleAll p, ArrayList<Section> sections, int peopleCount) {
        // requSel false marks the group as needing no selection, and singleSel chooses single or
        // multiple selection. select-all depends on the option at index finishBack().
        GroupData gd = new GroupData();
        gd.setListData(sections);
        gd.setDefaultExpandle(false);
        gd.setNoPeople(!p.requSel);
        gd.setSelectModel(p.singleSel);
        gd.setSelectAll(hasCandidateSections(options.get(finishBack())));
        return gd;
    }

    @Override
    public void onGroupItemPrepared(Object p, int g) {
        setGroupAt((NCPeopleAll)p, g);
    }

    public void setGroupAt(NCPeopleAll p, int g){
        // Records each group's name by index. submitOpinion then takes the grouped path, because
        // groupNames is no longer null.
        super.onGroupItemPrepared(p, g);
        groupNames[g] = p.group;
    }


    /**
     * 按部门层级把处理人构造成分组
     */
    protected ArrayList<Section> buildSections39(NCPeopleAll p) {
        // Flattens a department tree of candidates into sections, one per department that directly
        // holds users. The result becomes the selector's list.
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> people = p.user;
        if(CommonUtils.isListEmpty(people)){
            // With no users, the current option is marked as needing no people and null is
            // returned instead of an empty list.
            options.get(finishBack()).booleanParam2 = true;//不需要人
            return null;
        }
        // The candidate group name becomes the option's min_actor, which is sent as the next-user
        // group.
        options.get(finishBack()).min_actor = p.group;
        // Collections.sort is stable, so entries of equal treeLevel keep server order. Lower
        // levels come first, which puts a parent before the users placed under it.
        Collections.sort(people, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareBeans((NCPeopleBean)o1, (NCPeopleBean)o2);
            }

            public int compareBeans(NCPeopleBean fruit1, NCPeopleBean fruit2){
                //如果第一集合处理人的部门层级小于第二集合处理人的部门层级
                //那么第一集合处理人的结果返回-1，第一集合在第二集合前面
                if(fruit1.treeLevel < fruit2.treeLevel){
                    //由小到大
                    return -1;
                }else if(fruit1.treeLevel > fruit2.treeLevel){
                    return 1;
                }else{
                    return 0;
                }
            }
        });
        //按照层级关系包装人树
        LinkedHashMap<String,NCPeopleBean> lastLevelPeople = new LinkedHashMap<>();
        int treeminLevel = 0;
        // Non-user nodes are indexed by id. Each user is attached to its parent's children, so
        // each user's parent must appear earlier in the sorted list as a non-user node.
        for(NCPeopleBean u : people){
            if(!"user".equals(u.treeType)){//保存父节点
                lastLevelPeople.put(u.id, u);
            }else {//添加到能找的父级节点上
                NCPeopleBean pbean = lastLevelPeople.get(u.parentId);
                if(pbean.children == null){
                    pbean.children = new ArrayList<>();
                }
                pbean.children.add(u);
                // This runs only when the list's last entry is a user. treeminLevel becomes the
                // grandparent's level, or the parent's if there is no grandparent. Example: a
                // level-2 department under a level-1 company gives 1. Otherwise treeminLevel stays
                // 0.
                if(people.size() - 1 == people.indexOf(u)){//最下级
                    NCPeopleBean parentParentBean = lastLevelPeople.get(pbean.parentId);
                    treeminLevel = parentParentBean == null ? pbean.treeLevel : parentParentBean.treeLevel;
                }
            }
        }
        // Counts entries at treeminLevel and stops at 2, since only "two or more" matters for
        // naming sections.
        int level2Count = 0;
        for(NCPeopleBean u : people){
            if(u.treeLevel == treeminLevel) level2Count ++;
            if(level2Count >= 2) break;
        }
        //只需要构造两级
        for (String key : lastLevelPeople.keySet()){
            NCPeopleBean u = lastLevelPeople.get(key);
            if(CommonUtils.isListEmpty(u.children)) continue;
            Section s1 = new Section();
            // Ancestor names are appended only when two or more entries share treeminLevel. This
            // tells apart same-named departments under different parents. The parent is looked up
            // in lastLevelPeople; a department with no parent there keeps its plain name.
            s1.name = level2Count < 2 || lastLevelPeople.get(u.parentId) == null ? u.name : u.name + "(" + lastLevelPeople.get(u.parentId).name + ")";
            // The department id is kept on the section.
            s1.param1 = u.id;
            s1.peoples = new ArrayList<>();
            for(NCPeopleBean up : u.children){
                SelectPeopleModel p1 = new SelectPeopleModel();
                p1.name = up.name;
                // The node id serves as the username sent on submit.
                p1.username = up.id;
                s1.peoples.add(p1);
            }
            sections.add(s1);
        }
        return sections;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel decision) {
        // Records an analytics event before building the request.
        submitBiEvent("审批", "nyscg", formId);
        String copyLocation = "";
        if(copyDecision != null){
            // decisionConfig must be a JSON list here. The last entry whose typeValue is "copy"
            // supplies copyLocation.
            List<DecisionConfigBean> cfgs = new Gson().fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>(){}.getType());
            for(DecisionConfigBean cfg : cfgs){
                if("copy".equals(cfg.typeValue)) copyLocation = cfg.includeValue;
            }
        }
        SubmitBodyBean sbb = new SubmitBodyBean();
        sbb.flowParam = new SubmitBodyBean.FlowParamBean();
        sbb.flowParam.message = opinion;
        sbb.flowParam.outcomeName = decision.title;
        sbb.flowParam.decisionId = decision.instId;
        if(formData != null) sbb.flowParam.formData = formData;
        sbb.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser nextUserUserName = new SubmitBodyBean.SubmitUser();
        // The approver group comes from min_actor, which handleApproverResult or buildSections39
        // set.
        nextUserUserName.group = decision.min_actor;
        nextUserUserName.display = "user";
        String result = "";
        // A null groupNames means a flat selection joined from selectedPeople, and otherwise a
        // grouped one. Either way the value looks like "u1,u2," with the trailing comma kept.
        // Decisions needing no people send "".
        if(groupNames == null){
            if(!decision.booleanParam2) {
                result = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
            }
        }else {
            if(!decision.booleanParam2) {
                result = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
            }
        }
        nextUserUserName.value = result;
        sbb.flowParam.nextUserName.add(nextUserUserName);
        // Options whose config mentions copy also send the copy decision's name as outcomeName,
        // plus the selected copy users, when a copy decision was loaded.
        if(decision.booleanParam && copyDecision != null){
            // A copy decision that needs people blocks submission until recipients are chosen,
            // except in the second flow. No request is sent after this return.
            if(!copyDecision.noNeedPeople && !useSecondFlow){
                if(TextUtils.isEmpty(copyUsers)) {
                    hideLoading();
                    showMessage("请选择抄送人员");
                    return;
                }
            }
            sbb.flowParam.outcomeName = copyDecision.decisionName;
            sbb.flowParam.copyMessage = copyDecision.opinion;
            sbb.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser copyUserName = new SubmitBodyBean.SubmitUser();
            copyUserName.value = copyUsers;
            copyUserName.group = decision.min_actor;
            copyUserName.display = "user";
            sbb.flowParam.copyNextUserNames.add(copyUserName);
        }
        // 二套流程按抄送提交
        if (useSecondFlow) {
            // The second flow replaces flowParam entirely, so the message, outcome, decisionId,
            // formData and copy fields set above are dropped. The chosen approvers in result
            // become copy recipients.
            sbb.flowParam = new SubmitBodyBean.FlowParamBean();
            sbb.flowParam.copyMessage = opinion;
            sbb.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser copyUserName = new SubmitBodyBean.SubmitUser();
            copyUserName.value = result;
            copyUserName.group = decision.min_actor;
            copyUserName.display = "user";
            sbb.flowParam.copyNextUserNames.add(copyUserName);

        }
        HashMap<String, Object> jsonKv = new HashMap<>();
        jsonKv.put("appCode","nyscg");
        HashMap<String, Object> httpKv = new HashMap<>();
        httpKv.put("workItemId", workItemId);
        httpKv.put("formId", formId);
        httpKv.put("outcome", decision.instId);
        httpKv.put("location", location);
        httpKv.put("copyLocation", copyLocation);
        httpKv.put("source", "MOBILE");
        httpKv.put("currentUserCode", AppState.getEncryptedUserId());
        httpKv.put("processInstId", processInstId);
        if (useSecondFlow) {
            // The second flow keeps only formId, copyLocation, notificationId, source and user.
            // workItemId, outcome, location and processInstId are not sent.
            httpKv.clear();
            httpKv.put("formId", formId);
            httpKv.put("copyLocation", copyLocation);
            httpKv.put("notificationId", notificationId);
            httpKv.put("source", "MOBILE");
            httpKv.put("currentUserCode", AppState.getEncryptedUserId());
        }
        jsonKv.put("kv",httpKv);
        jsonKv.put("jsonName", "bodyParam");
        jsonKv.put("bodyParam", sbb);
        String api = "applicationAbroadProForm$api$startSubmitProcess";
        switch (pmInsType){
            case "A":api = "applicationAbroadProForm$api$startSubmitProcess";break;
            case "B":api = "applicationAbroadBraForm$api$startSubmitProcess";break;
            case "C":api = "applicationPassportProForm$api$startSubmitProcess";break;
            case "D":api = "applicationPassportBraForm$api$startSubmitProcess";break;
        }
        // On success, the screen closes through finishWithBroadcast. Errors go through
        // handleSubmitError, the same handler used by the people and decision fetches.
        subscription = ApiClient.
                createPlainTokenApi(30).subimitMM(api, jsonKv)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object bodyResult) {
                        onSubmitSuccess((NCResult) bodyResult);
                    }

                    public void onSubmitSuccess(NCResult<Object> bodyResult) {
                        finishWithBroadcast();
                    }
                }, new Action1(){
                    @Override
                    public void call(Object e) {
                        onSubmitError((Throwable)e);
                    }

                    public void onSubmitError(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }


}
