/*
 * Runs the approval-submit step for a "zdgzdb" work item. loadData fetches the available
 * decisions, and hasNextUsers turns each into an OptionModel, except one whose name starts with
 * "copy", which is held apart as copyDecision. Choosing an option fetches its next-handler
 * candidates, and for copyable options a footer fetches copy (cc) candidates. copyMode is set just
 * before each candidate list is handed on, so buildSections54 knows which kind of list it is
 * grouping. submitOpinion then packs the opinion, the chosen handlers, any copy recipients and the
 * form data into one startSubmitProcess request, and finishes the screen once it succeeds.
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

/**
 * 重点工作督办
 */
public class ZdgzdbSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Form values passed in under "mapData"; they are attached to flowParam.formData on submit
     * only when present.
     */
    private HashMap<String, Object> formData;
    private String workItemId, processInstId, formId, processDefName;
    // 抄送
    String copyUserNames;
    /**
     * The decision whose name begins with "copy", kept out of the option list. When set, it
     * supplies the copy candidates request, the copy opinion and the copyLocation sent on submit.
     */
    private NCOpnionBean copyDecision;
    /**
     * Last non-empty copy candidate set; its group becomes the copy user's group on submit.
     */
    private NCPeopleAll copyPeopleAll;
    /**
     * sponsorOrgCode and sponsorUserId are sent only when the chosen decision is
     * company_management_sign_pass.
     */
    private String location,notificationId,sponsorOrgCode,sponsorUserId;
    /**
     * True while copy candidates are being shown, false for a decision's own handlers; it selects
     * the branch in buildSections54.
     */
    boolean copyMode=false;

    /**
     * Casts the generic people payload to NCPeopleAll and groups it into selector sections.
     */
    @Override
    protected ArrayList getSectionsFor(Object p) {
        NCPeopleAll people5 = (NCPeopleAll) p;
        return buildSections54(people5);
    }

    /**
     * Answers with the candidate set's singleSel flag through isSingleSelect, not with a count of
     * people.
     */
    @Override
    protected boolean hasPeople(Object p) {
        NCPeopleAll people5 = (NCPeopleAll) p;
        return isSingleSelect(people5);
    }

    /**
     * Most values come from the intent argument, but processInstId and workItemId are read through
     * getIntent().
     */
    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = getIntent().getStringExtra("processInstId");
        location=intent.getStringExtra("location");
        processDefName=intent.getStringExtra("processDefName");
        workItemId = getIntent().getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        notificationId=intent.getStringExtra("notificationId");
        sponsorOrgCode=intent.getStringExtra("sponsorOrgCode");
        sponsorUserId=intent.getStringExtra("sponsorUserId");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapData");
        setAppendOpinion(true);
    }

    /**
     * The flow code is the location value received from the intent.
     */
    @Override
    public String getFlowCode() {
        return location;
    }

    /**
     * Requests the decisions for this process instance. The call runs on the io scheduler and its
     * result is handled on the main thread by hasNextUsers, or by onDecisionError on failure.
     */
    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "zdgzdb");
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("processInstId",processInstId);
        hashMap.put("processDefName",processDefName);
        hashMap.put("location",location);
        hashMap.put("source", "MOBILE");
        hashMap.put("currentUserCode",AppState
                .getEncryptedUserId());
        params.put("kv", hashMap);
        subscription = ApiClient.getTokenApi().getMMOpnion
                ("applicationForm$api$getDecisions",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result), e -> onDecisionError(e));
    }

    private void hasNextUsers(NCResult result) {
        showContent();
        // result.data is cast to a list of NCOpnionBean without a check.
        for (NCOpnionBean decisionBean : (List<NCOpnionBean>) result.data) {
            decisionBean.toH1();
            // Only one copy decision is kept, so if several names begin with "copy", the last one
            // wins.
            if(decisionBean.decisionName.startsWith("copy")){
                copyDecision=decisionBean;
            }else {
                OptionModel optionModel = new OptionModel();
                optionModel.title = decisionBean.decisionName;
                optionModel.instId = decisionBean.decisionId; //非常关键,这个字段表示outCome
                optionModel.paramStr1 = decisionBean.opinion;
                optionModel.paramObj = decisionBean;
                // noNeedPeople becomes booleanParam2, which isMultiStepOption returns. On submit
                // it replaces the selected handlers with an empty name string.
                optionModel.booleanParam2 = decisionBean.noNeedPeople;

                // The decision counts as copyable when its raw decisionConfig text contains
                // "copy". canSelectOption uses this to show the copy footer, and submitOpinion
                // uses it to add copy recipients.
                boolean copyable = decisionBean.decisionConfig.contains("copy");
                optionModel.booleanParam = copyable;
                options.add(optionModel);
            }
        }
        // The options list was filled in place, so the adapter must be told to redraw it.
        adapter.notifyDataSetChanged();
    }

    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }

    /**
     * Loads the next-handler candidates for the chosen decision. The whole decision object is sent
     * as "appDecision", and jsonName tells the server which key holds the JSON body.
     */
    @Override
    protected void onOptionSelected(OptionModel optionModel) {
        HashMap<String,Object> params = new HashMap<>();
        HashMap<String, String> orgAndUserMap = new HashMap<>();
        params.put("appCode", "zdgzdb");
        orgAndUserMap.put("location",location);
        orgAndUserMap.put("processInstId",""+ processInstId);
        orgAndUserMap.put("source", "MOBILE");
        orgAndUserMap.put("currentUserCode",AppState.getEncryptedUserId());
        // Only this decision also needs the sponsor's organization and user.
        if("company_management_sign_pass".equals(optionModel.instId)){
            orgAndUserMap.put("sponsorOrgCode",sponsorOrgCode);
            orgAndUserMap.put("sponsorUserId",sponsorUserId);
        }
        params.put("kv",orgAndUserMap);
        params.put("jsonName","appDecision");
        params.put("appDecision",optionModel.paramObj);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople
                ("applicationForm$api$getOrgAndUser", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onPeopleLoaded((NCResult<List<NCPeopleAll>>)o);
                    }
                    public void onPeopleLoaded(NCResult<List<NCPeopleAll>> peopleBeanList) {
                        // copyMode is cleared before the candidates are shown, so buildSections54
                        // treats them as handlers for the current option. Only the first
                        // NCPeopleAll in the response is used.
                        copyMode = false;
                        showPeopleSelector(peopleBeanList.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable)o);
                    }
                    public void onError(Throwable throwable) {
                        ZdgzdbSubmitActivity.this.handleSubmitError(throwable);
                    }
                });

    }

    /**
     * Loads the copy candidates for copyDecision. It uses the same kv map as loadData and is
     * triggered from the footer click set up in canSelectOption.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String,Object> params = new HashMap<>();
        params.put("appCode", "zdgzdb");
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("processInstId",processInstId);
        hashMap.put("processDefName",processDefName);
        hashMap.put("location",location);
        hashMap.put("source", "MOBILE");
        hashMap.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", hashMap);
        params.put("jsonName", "appDecision");
        params.put("appDecision", copyDecision);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople
                ("applicationForm$api$getOrgAndUser", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onCopyPeopleLoaded((NCResult<List<NCPeopleAll>>)o);
                    }
                    public void onCopyPeopleLoaded(NCResult<List<NCPeopleAll>> peopleBeanList) {
                        // Earlier copy picks are cleared, so only people chosen in this selection
                        // reach the submit.
                        copyUserNames = "";
                        copyMode = true;
                        openPeopleSelector(peopleBeanList.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable)o);
                    }
                    public void onError(Throwable throwable) {
                        ZdgzdbSubmitActivity.this.handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Called for each option the user picks. The copy footer is shown only for copyable options,
     * and its click reloads the copy candidates. Whether the option may be selected is left to the
     * base class.
     */
    @Override
    public boolean canSelectOption(OptionModel option) {
        binding.footerLayout.setVisibility(option.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(option);
    }

    /**
     * Builds both the visible list of names and copyUserNames. The second holds "username-name"
     * pairs, so picks (u1, A) and (u2, B) give "u1-A,u2-B".
     */
    @Override
    public void onMutiPeopleSelected(HashMap selList, ArrayList sections) {
        StringBuffer buffer = new StringBuffer();
        String show = CommonUtils.joinPeopleNames(selList, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                buffer.append(p.username+"-"+p.name+",");
                return p.name + ",";
            }
        });
        // Drops the trailing comma. When nothing was collected, copyUserNames keeps its previous
        // value.
        if(buffer.length()>0){
            copyUserNames = buffer.substring(0,buffer.length()-1);
        }
        binding.scmText.setText("选择抄送人员：\n"+show);
    }

    // 处理需要二级选人的对象
    protected ArrayList<Section> buildSections54(NCPeopleAll peopleAll) {
        // Both branches sort candidates by ascending treeLevel, index non-user nodes by id, and
        // attach each user to its parent group. This relies on every user's parent group coming
        // earlier in the sorted list. Each group with users becomes one Section, whose param1 is
        // the group id and whose people carry the user id as username.
        if(copyMode){
            ArrayList<Section> list = new ArrayList<>();
            List<NCPeopleBean> peopleBeanList = peopleAll.user;
            // With no copy candidates null is returned, so no sections are built.
            if (CommonUtils.isListEmpty(peopleBeanList)) { // 该项无候选人
                showMessage("无候选抄送人");
                return null;
            } else {
                copyPeopleAll = peopleAll;
                // The list is sorted in place. Collections.sort is stable, so entries on the same
                // level keep the server's order.
                Collections.sort(peopleBeanList, new Comparator() { // 排序：按treeLevel升序
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareLevels((NCPeopleBean) o1, (NCPeopleBean) o2);
                    }

                    public int compareLevels(NCPeopleBean p1, NCPeopleBean p2) {
                        if (p1.treeLevel < p2.treeLevel)
                            return -1;
                        else if(p1.treeLevel > p2.treeLevel)
                            return 1;
                        else
                            return 0;
                    }
                });

                // LinkedHashMap keeps the groups in sorted order, and the sections are produced in
                // that same order.
                LinkedHashMap<String, NCPeopleBean> groupMap = new LinkedHashMap<>();
                // 1.list -> group map
                int maxLevel = 0;
                for (NCPeopleBean bean : peopleBeanList) {
                    if (!"user".equals(bean.treeType)) {
                        groupMap.put(bean.id, bean);
                    } else { // user
                        NCPeopleBean groupBean = (NCPeopleBean) groupMap.get(bean.parentId);
                        if (groupBean.children == null)
                            groupBean.children = new ArrayList<>();
                        groupBean.children.add(bean);
                        //判断是否为列表最后一项
                        if (peopleBeanList.size() - 1 == peopleBeanList.indexOf(bean)) {
                            NCPeopleBean ncPeopleBean = groupMap.get(groupBean.parentId);
                            maxLevel = ncPeopleBean == null ? groupBean.treeLevel : ncPeopleBean.treeLevel;
                        }
                    }
                }
                //1.获取该方案有多少地区
                int areaAmount = 0;
                // Counts entries on maxLevel, stopping at two, because the only question is
                // whether more than one area exists. Example: users under "Dept" in area X and
                // "Ops" in area Y, both areas on level 1, give maxLevel 1 and areaAmount 2.
                for (NCPeopleBean bean : peopleBeanList) {
                    if (bean.treeLevel == maxLevel) {
                        ++areaAmount;
                    }
                    if(areaAmount >= 2){
                        break;
                    }
                }

                //创建section，填充数据
                Section section;
                for (String key : groupMap.keySet()) {
                    NCPeopleBean pgBean = (NCPeopleBean) groupMap.get(key);
                    if (CommonUtils.isListEmpty(pgBean.children))
                        continue;
                    section = new Section();
                    // 多个片区添加二级选人区域
                    section.name = areaAmount < 2 || groupMap.get(pgBean.parentId) == null ? pgBean.name :pgBean.name+"("+((NCPeopleBean) groupMap.get(pgBean.parentId)).name+")";
                    section.param1 = pgBean.id;
                    section.peoples = new ArrayList<>();
                    for (NCPeopleBean p : pgBean.children) {
                        SelectPeopleModel model = new SelectPeopleModel();
                        model.name = p.name;
                        model.username = p.id;
                        section.peoples.add(model);
                    }
                    list.add(section);
                }
                return list;
            }
        }else {
            ArrayList<Section> list = new ArrayList<>();
            List<NCPeopleBean> peopleBeanList = peopleAll.user;
            {
                // The candidate group id becomes the option's min_actor, which is sent as the main
                // user group on submit.
                options.get(getCurrentIndex()).min_actor = peopleAll.group;
                if (CommonUtils.isListEmpty(peopleBeanList)) { // 该项无候选人
                    // When a decision has no candidates and does require people, it is marked
                    // blocked through booleanParam3, so submitOpinion refuses it. In both cases
                    // booleanParam2 is set, so the option is treated as needing no selection, and
                    // null is returned.
                    if (!options.get(getCurrentIndex()).booleanParam2) { // can NOT bypassed by no candidates
                        showMessage("该项无候选人,请选择其他决策项");
                        options.get(getCurrentIndex()).booleanParam3 = true;
                        options.get(getCurrentIndex()).booleanParam2 = true;
                    } else {
                        options.get(getCurrentIndex()).booleanParam2 = true;
                    }
                    return null;
                } else {
                    Collections.sort(peopleBeanList, new Comparator() { // 排序：按treeLevel升序
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareLevels((NCPeopleBean) o1, (NCPeopleBean) o2);
                        }

                        public int compareLevels(NCPeopleBean p1, NCPeopleBean p2) {
                            if (p1.treeLevel < p2.treeLevel)
                                return -1;
                            else if (p1.treeLevel > p2.treeLevel)
                                return 1;
                            else
                                return 0;
                        }
                    });

                    LinkedHashMap<String, NCPeopleBean> groupMap = new LinkedHashMap<>();
                    // 1.list -> group map
                    int maxLevel = 0;
                    for (NCPeopleBean bean : peopleBeanList) {
                        if (!"user".equals(bean.treeType)) {
                            groupMap.put(bean.id, bean);
                        } else { // user
                            NCPeopleBean groupBean = groupMap.get(bean.parentId);
                            if (groupBean.children == null)
                                groupBean.children = new ArrayList<>();
                            groupBean.children.add(bean);
                            //判断是否为列表最后一项
                            if (peopleBeanList.size() - 1 == peopleBeanList.indexOf(bean)) {
                                NCPeopleBean ncPeopleBean = groupMap.get(groupBean.parentId);
                                maxLevel = ncPeopleBean == null ? groupBean.treeLevel : ncPeopleBean.treeLevel;
                            }
                        }
                    }
                    //1.获取该方案有多少地区
                    int areaAmount2 = 0;
                    for (NCPeopleBean bean : peopleBeanList) {
                        if (bean.treeLevel == maxLevel) {
                            ++areaAmount2;
                        }
                        if (areaAmount2 >= 2) {
                            break;
                        }
                    }
                    //创建section，填充数据
                    Section section;
                    for (String key : groupMap.keySet()) {
                        NCPeopleBean pgBean = groupMap.get(key);
                        if (CommonUtils.isListEmpty(pgBean.children))
                            continue;
                        section = new Section();
                        // 多个片区添加二级选人区域
                        section.name = areaAmount2 < 2 || groupMap.get(pgBean.parentId) == null ? pgBean.name : pgBean.name + "(" + groupMap.get(pgBean.parentId).name + ")";
                        section.param1 = pgBean.id;
                        section.peoples = new ArrayList<>();
                        if (pgBean.children != null) {
                            for (NCPeopleBean p : pgBean.children) {
                                SelectPeopleModel model = new SelectPeopleModel();
                                model.name = p.name;
                                model.username = p.id;
                                // Candidates flagged defaultSelectUser start out checked; a
                                // missing flag means unchecked.
                                if (p.defaultSelectUser != null) {
                                    model.isChecked = p.defaultSelectUser;
                                } else {
                                    model.isChecked = false;
                                }
                                section.peoples.add(model);
                            }
                        }
                        list.add(section);
                    }
                    return list;
                }
            }
        }
    }

    protected boolean isSingleSelect(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    /**
     * True when the decision needs no people or when buildSections54 found no candidates for it.
     */
    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        return optionModel.booleanParam2;
    }

    /**
     * Only company_management_sign_pass reports candidate sections.
     */
    @Override
    public boolean hasCandidateSections(OptionModel optionModel) {
        return "company_management_sign_pass".equals(optionModel.instId);
    }

    // 提交：定制提交参数
    @Override
    protected void submitOpinion(String opinion, OptionModel optionModel) {
        // booleanParam3 was set by buildSections54 for a decision that needs people but has none.
        if (optionModel.booleanParam3) { // 选中选项无候选人：不能提交
            showMessage("该项无候选人,请选择其他决策项");
            hideLoading();
            return;
        }
        submitBiEvent("审批", "zdgzdb", formId);
        // 提交方案：获取用户并拼串
        String nextPeopleNames = "";
        String copyLocation = "";
        if(copyDecision != null) {
            // decisionConfig of the copy decision is parsed as a JSON array. The includeValue of
            // the last entry typed "copy" becomes copyLocation.
            List<DecisionConfigBean> decisionConfigBeanList = new Gson().fromJson(copyDecision.decisionConfig,
                    new TypeToken<List<DecisionConfigBean>>() {
                    }.getType());
            for (DecisionConfigBean decisionConfigBean : decisionConfigBeanList) {
                if ("copy".equals(decisionConfigBean.typeValue)) {
                    copyLocation = decisionConfigBean.includeValue;
                }
            }
        }

        SubmitBodyBean params = new SubmitBodyBean();
        params.flowParam = new SubmitBodyBean.FlowParamBean();
        params.flowParam.message = opinion;
        params.flowParam.decisionId = optionModel.instId;
        params.flowParam.outcomeName=opinion;
        params.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.display = "user";
        // Copy recipients are added only for copyable options and only when a copy decision
        // exists.
        if (optionModel.booleanParam){
            if(copyDecision != null) {
                // Copy picks are required unless the copy decision itself needs no people.
                if (!copyDecision.noNeedPeople && TextUtils.isEmpty(copyUserNames)) {
                    hideLoading();
                    showMessage("请选择抄送人员");
                    return;
                }
                params.flowParam.copyMessage = copyDecision.opinion;
                params.flowParam.copyNextUserNames = new ArrayList<>();
                SubmitBodyBean.SubmitUser submitCopyUser = new SubmitBodyBean.SubmitUser();
                submitCopyUser.value = copyUserNames;
                // The copy user entry uses the copy candidates' group, falling back to the main
                // option's min_actor when none was loaded.
                submitCopyUser.group = copyPeopleAll != null ? copyPeopleAll.group : optionModel.min_actor;
                submitCopyUser.display = "user";
                params.flowParam.copyNextUserNames.add(submitCopyUser);
            }
        }
        submitUser.group = optionModel.min_actor;
        // When the option needs no people, an empty value is sent. Otherwise the selected
        // usernames are each followed by a comma and joined by CommonUtils.joinPeopleNames.
        submitUser.value = optionModel.booleanParam2 ? nextPeopleNames :  CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });
        params.flowParam.nextUserName.add(submitUser);

        if (formData != null) {
            params.flowParam.formData = formData;
        }

        HashMap<String,Object> bodyParams = new HashMap<>();
        bodyParams.put("appCode", "zdgzdb");
        HashMap<String, String> submitCode = new HashMap<>();
        submitCode.put("workItemId", workItemId);
        submitCode.put("formId", formId);
        submitCode.put("outcome", optionModel.instId); //注意，这里一定要提交的是decisionId
        submitCode.put("location",location);
        // copyLocation goes into kv only when a copy decision exists.
        if(copyDecision != null) {
            submitCode.put("copyLocation", copyLocation);
        }
        submitCode.put("source", "MOBILE");
        submitCode.put("currentUserCode",AppState.getEncryptedUserId());
        submitCode.put("processInstId",processInstId);
        submitCode.put("outcomeName",opinion);
        submitCode.put("notificationId", notificationId);
        bodyParams.put("kv", submitCode);
        bodyParams.put("jsonName","bodyParam");
        bodyParams.put("bodyParam", params);

        // Once submission succeeds, finishWithBroadcast closes the screen. Failures go to
        // handleSubmitError, as they do for the candidate requests.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$api$startSubmitProcess",
                bodyParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitted((NCResult)o);
                    }
                    public void onSubmitted(NCResult result) {
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable)o);
                    }
                    public void onError(Throwable throwable) {
                        ZdgzdbSubmitActivity.this.handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Keeps the base class's behaviour unchanged.
     */
    @Override
    protected void showOpinionText(String opinion, boolean append) {
        super.showOpinionText(opinion, append);
    }
}
