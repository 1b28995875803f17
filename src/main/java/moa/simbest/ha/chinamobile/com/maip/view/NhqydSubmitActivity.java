/*
 * Runs an approval submit screen for two kinds of form, and pmInsType decides which one: "B" calls
 * the MaterialRequisitionForm server methods and any other value calls the EquipmentRepairForm
 * ones. loadData fetches the decisions for the current location, and hasNextUsers turns them into
 * selectable options. A decision whose name starts with "copy" is set aside in copyDecision and
 * never listed. Picking an option fetches an org/user tree, which buildSectionList flattens into
 * selector sections, and submitOpinion then posts the decision, opinion, chosen users and any copy
 * users. The copyPeopleMode flag decides which branch buildSectionList takes, and copyUsers holds
 * the copy recipients until submit.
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
import rx.functions.Action1;

/**
 * The base class is parameterised with Object, so the people payload arrives untyped and is cast
 * to NCPeopleAll in buildSections and checkSingleSelect.
 */
public class NhqydSubmitActivity extends NewBaseSubmitActivity<Object> {
    private String processInstId;
    private String processDefName;
    private String location;
    private String workItemId;
    private String formId;
    private String pmInsType;
    /**
     * Form field values passed in by the caller; they are attached to the submit body as formData
     * only when the extra was present.
     */
    private HashMap<String, Object> mapData;

    @Override
    protected ArrayList buildSections(Object data) {
        return buildSectionList((NCPeopleAll) data);
    }

    @Override
    protected boolean checkSingleSelect(Object data) {
        return isSingleSelect((NCPeopleAll) data);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        // getStringExtra returns null for an absent extra, so any missing value reaches the
        // request maps as null.
        processInstId = getIntent().getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = getIntent().getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        mapData = (HashMap) intent.getSerializableExtra("mapData");
        setAppendOpinion(true);
    }

    @Override
    public String getFlowCode() {
        return location;
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        // Every request here uses the same shape: appCode at the top level and the process context
        // in a nested kv map.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "hqyd");
        HashMap kv = new HashMap();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("kv", kv);
        String method = "EquipmentRepairForm$api$getDecisions";
        // Only the method-name prefix changes with pmInsType; the parameters sent are the same for
        // both form kinds.
        if ("B".equals(pmInsType)) {
            method = "MaterialRequisitionForm$api$getDecisions";
        }
        // The call runs on the IO scheduler and its result is delivered on the main thread,
        // because hasNextUsers touches the adapter; each new request replaces the stored
        // subscription.
        subscription = ApiClient.getTokenApi().getMMOpnion(method, paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result), e -> onDecisionError(e));
    }

    // 抄送决策项（名称以copy开头），不作为普通选项展示
    private NCOpnionBean copyDecision;
    /**
     * Builds the option list from the decision response; the adapter is notified only after the
     * whole list is filled.
     */
    private void hasNextUsers(NCResult result) {
        showContent();
        // Unchecked cast: the response data is assumed to be a list of decision beans.
        List<NCOpnionBean> data = (List<NCOpnionBean>) result.data;
        for (NCOpnionBean bean : data) {
            // toH1 is called on each bean before any of its fields are read.
            bean.toH1();
            // If several decisions start with "copy", the last one wins, because each match
            // overwrites copyDecision.
            if (bean.decisionName.startsWith("copy")) {
                copyDecision = bean;
            } else {
                OptionModel model = new OptionModel();
                model.title = bean.decisionName;
                model.instId = bean.decisionId;
                // paramStr1 is the decision's default opinion text, and paramObj is the whole
                // bean, which onOptionSelected sends back to the server when it asks for
                // candidates.
                model.paramStr1 = bean.opinion;
                model.paramObj = bean;
                model.booleanParam2 = bean.noNeedPeople;// 标记此项是否不用选人
                //有copy标记 需要选择抄送人员
                model.booleanParam = bean.decisionConfig.contains("copy");
                options.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Prefills the opinion box with the chosen decision's default text before candidates are
        // fetched.
        setOpinionText(option.paramStr1);
        HashMap<String, Object> paramMap = new HashMap<>();
        HashMap kv = new HashMap();
        paramMap.put("appCode", "hqyd");
        kv.put("location", location);
        // Unlike the other requests, this one concatenates processInstId into a string, so a null
        // id is sent as the text "null".
        kv.put("processInstId", processInstId + "");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("kv", kv);
        paramMap.put("jsonName", "appDecision");
        paramMap.put("appDecision", option.paramObj);

        // 获取下一环节人员
        String method = "EquipmentRepairForm$api$getOrgAndUser";
        if ("B".equals(pmInsType)) {
            method = "MaterialRequisitionForm$api$getOrgAndUser";
        }
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(method, paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<List<NCPeopleAll>> result) {
                        // Clearing the flag makes buildSectionList use the next-step branch for
                        // this payload; only the first element of the returned list is used.
                        copyPeopleMode = false;
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    /**
     * Chooses which branch buildSectionList runs. It is set in each candidate callback just before
     * a selector opens, so it always reflects the most recent request.
     */
    boolean copyPeopleMode = false;
    /**
     * Runs when the copy footer is clicked. It asks for candidates for the held-back copy decision
     * rather than the chosen option, so copyDecision is sent as null if no copy decision was
     * loaded.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "hqyd");
        HashMap kv = new HashMap();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("kv", kv);
        paramMap.put("jsonName", "appDecision");
        paramMap.put("appDecision", copyDecision);
        String method = "EquipmentRepairForm$api$getOrgAndUser";
        if ("B".equals(pmInsType)) {
            method = "MaterialRequisitionForm$api$getOrgAndUser";
        }
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(method, paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               onResult((NCResult) o);
                           }

                           public void onResult(NCResult<List<NCPeopleAll>> result) {
                               // copyUsers is reset before the selector opens.
                               // onMutiPeopleSelected only writes it when someone is picked, so an
                               // empty pick leaves "" and submit then asks for copy users.
                               copyUsers = "";
                               copyPeopleMode = true;
                               // 打开抄送人员选择器
                               openPeopleSelector(result.data.get(0));
                           }
                       }, new Action1() {
                           @Override
                           public void call(Object o) {
                               onError((Throwable) o);
                           }

                           public void onError(Throwable e) {
                               handleSubmitError(e);
                           }
                       }
                );
    }

    @Override
    public boolean canSelectOption(OptionModel opitonModel) {
        // The footer is shown only for options whose config mentions copy. The label is reset to
        // drop names from a previous pick, and the click listener is replaced on every call.
        binding.footerLayout.setVisibility(opitonModel.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasEmptySelection();
                    }
                }
        );
        return super.canSelectOption(opitonModel);
    }

    @Override
    public void onMutiPeopleSelected(HashMap users, ArrayList orgs) {
        // The buffer collects "username-name," for each person, while the getter's return value
        // builds the display text. Example: ids u1 and u2 named Ann and Bob give copyUsers
        // "u1-Ann,u2-Bob" and the display "Ann,Bob,".
        final StringBuffer buffer = new StringBuffer();
        String strUsers = CommonUtils.joinPeopleNames(users, orgs, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                buffer.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        if (buffer.length() > 0) {
            // Drops the trailing comma; nothing is written when no person was appended.
            copyUsers = buffer.substring(0, buffer.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：" + "\n" + strUsers);
    }
    //单独抄送人员的选择
    String copyUsers;

    /**
     * Both branches turn the same flat level-tagged list into one section per organisation that
     * has users under it. The next-step branch also records the group on the chosen option,
     * handles an empty candidate list, and applies default selections.
     */
    protected ArrayList<Section> buildSectionList(NCPeopleAll data) {
        if (copyPeopleMode) {
            ArrayList<Section> mockData = new ArrayList<>();
            List<NCPeopleBean> peoples = data.user;
            if (CommonUtils.isListEmpty(peoples)) {
                showMessage("无候选抄送人");
                // With no copy candidates null is returned, so no sections are built.
                return null;
            }
            //按层级升序排序
            Collections.sort(peoples,
                    new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByLevel((NCPeopleBean) o1, (NCPeopleBean) o2);
                        }

                        public int compareByLevel(NCPeopleBean left, NCPeopleBean right) {
                            if (left.treeLevel < right.treeLevel) {
                                return -1;
                            } else if (left.treeLevel > right.treeLevel) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    }
            );
            //收集机构，并把人员挂到所属机构下
            LinkedHashMap<String, NCPeopleBean> orgs = new LinkedHashMap<>();
            // minLevel is only set when the last list entry is a user: it takes the level of the
            // user's grandparent, or of the parent if the grandparent is not in orgs. Example: org
            // A at level 1, org B at level 2 under A, and user u at level 3 under B as the last
            // entry give minLevel 1. If the last entry is an organisation, minLevel stays 0.
            int minLevel = 0;
            for (NCPeopleBean p : peoples) {
                if (!"user".equals(p.treeType)) {
                    orgs.put(p.id, p);
                } else {
                    NCPeopleBean parent = orgs.get(p.parentId);
                    if (parent.children == null) {
                        parent.children = new ArrayList<>();
                    }
                    parent.children.add(p);
                    if (peoples.size() - 1 == peoples.indexOf(p)) {
                        NCPeopleBean pparent = orgs.get(parent.parentId);
                        minLevel = pparent == null ? parent.treeLevel : pparent.treeLevel;
                    }
                }
            }
            //是否需要父级机构名称标注
            int oneLevelCount = 0;
            for (NCPeopleBean p : peoples) {
                if (p.treeLevel == minLevel) {
                    oneLevelCount++;
                }
                if (oneLevelCount >= 2) {
                    break;
                }
            }
            //每个挂有人员的机构生成一个Section
            for (String key : orgs.keySet()) {
                NCPeopleBean org = orgs.get(key);
                if (CommonUtils.isListEmpty(org.children)) continue;
                Section section = new Section();
                // With the parent suffix, an organisation whose parentId is not a key in orgs
                // keeps its plain name.
                section.name = oneLevelCount < 2 || orgs.get(org.parentId) == null ? org.name: org.name + "(" + orgs.get(org.parentId).name + ")";
                section.param1 = org.id;
                section.peoples = new ArrayList<>();
                for (NCPeopleBean p : org.children) {
                    SelectPeopleModel model = new SelectPeopleModel();
                    model.name = p.name;
                    // The selector keys each person by the tree node id, and that id is what later
                    // goes into the submitted user strings.
                    model.username = p.id;
                    section.peoples.add(model);
                }
                mockData.add(section);
            }
            return mockData;
        } else {
            ArrayList<Section> mockData = new ArrayList<>();
            List<NCPeopleBean> peoples = data.user;
            // The group from the payload is stored on the option at index finishBack();
            // submitOpinion later sends it as the group for both the next users and the copy
            // users.
            options.get(finishBack()).min_actor = data.group;
            if (CommonUtils.isListEmpty(peoples)) {
                // With no candidates, an option that needed people is marked booleanParam3, which
                // makes submitOpinion refuse it with the same message. In both cases booleanParam2
                // becomes true, so the option is then handled as one that needs no people.
                if (!options.get(finishBack()).booleanParam2) {
                    showMessage("该项无候选人,请选择其他决策项");
                    options.get(finishBack()).booleanParam3 = true;
                    options.get(finishBack()).booleanParam2 = true;
                }
                else {
                    options.get(finishBack()).booleanParam2 = true;
                }
                return null;
            }
            //按层级升序排序
            Collections.sort(peoples,
                    new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByLevel((NCPeopleBean) o1, (NCPeopleBean) o2);
                        }

                        public int compareByLevel(NCPeopleBean left, NCPeopleBean right) {
                            if (left.treeLevel < right.treeLevel) {
                                return -1;
                            } else if (left.treeLevel > right.treeLevel) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    }
            );
            //收集机构，并把人员挂到所属机构下
            LinkedHashMap<String, NCPeopleBean> orgs = new LinkedHashMap<>();
            int minLevel = 0;
            for (NCPeopleBean p : peoples) {
                if (!"user".equals(p.treeType)) {
                    orgs.put(p.id, p);
                } else {
                    NCPeopleBean parent = orgs.get(p.parentId);
                    if (parent.children == null) {
                        parent.children = new ArrayList<>();
                    }
                    parent.children.add(p);
                    if (peoples.size() - 1 == peoples.indexOf(p)) {
                        NCPeopleBean pparent = orgs.get(parent.parentId);
                        minLevel = pparent == null ? parent.treeLevel : pparent.treeLevel;
                    }
                }
            }
            //是否需要父级机构名称标注
            int oneLevelCount = 0;
            for (NCPeopleBean p : peoples) {
                if (p.treeLevel == minLevel) {
                    oneLevelCount++;
                }
                if (oneLevelCount >= 2) {
                    break;
                }
            }
            //每个挂有人员的机构生成一个Section
            for (String key : orgs.keySet()) {
                NCPeopleBean org = orgs.get(key);
                if (CommonUtils.isListEmpty(org.children)) continue;
                Section section = new Section();
                section.name = oneLevelCount < 2 || orgs.get(org.parentId) == null ? org.name: org.name + "(" + orgs.get(org.parentId).name + ")";
                section.param1 = org.id;
                section.peoples = new ArrayList<>();
                if (org.children != null){
                    for (NCPeopleBean p : org.children) {
                        SelectPeopleModel model = new SelectPeopleModel();
                        model.name = p.name;
                        model.username = p.id;
                        // defaultSelectUser is a nullable flag: null leaves the person unchecked,
                        // and otherwise its value sets the initial check.
                        if (p.defaultSelectUser != null){
                            model.isChecked = p.defaultSelectUser;
                        }
                        else {
                            model.isChecked = false;
                        }
                        section.peoples.add(model);
                    }
                }
                mockData.add(section);
            }
            return mockData;
        }
    }

    protected boolean isSingleSelect(NCPeopleAll NCPeopleAll) {
        return NCPeopleAll.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // Returns the no-people flag, which is either the decision's noNeedPeople or the flag set
        // by buildSectionList when no candidates came back.
        return option.booleanParam2;
    }

    @Override
    protected void showOpinionText(String paramStr1, boolean canEdit) {
        super.showOpinionText(paramStr1, canEdit);
    }


    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        //表示所选决策项下无候选人
        if (option.booleanParam3){
            showMessage("该项无候选人,请选择其他决策项");
            hideLoading();
            return;
        }
        submitBiEvent("审批", "hqyd", formId);
        String copyLocation = "";
        Gson gson = new Gson();
        if (copyDecision != null){
            // The copy decision's config is parsed as a JSON list. copyLocation takes the
            // includeValue of the last entry whose typeValue is "copy", and stays "" when there is
            // no such entry.
            List<DecisionConfigBean> decisionConfigBeans = gson.fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>(){}.getType());
            for (DecisionConfigBean bean : decisionConfigBeans){
                if ("copy".equals(bean.typeValue)){
                    copyLocation = bean.includeValue;
                }
            }
        }
        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = opinion;
        bodyBean.flowParam.decisionId = option.instId;
        // The opinion text is sent as both message and outcomeName.
        bodyBean.flowParam.outcomeName = opinion;

        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.display = "user";

        //copy决策项需附带抄送人员
        if (option.booleanParam){
            if (copyDecision != null) {
                if (!copyDecision.noNeedPeople && TextUtils.isEmpty(copyUsers)) {
                    hideLoading();
                    showMessage("请选择抄送人员");
                    return;
                }
                bodyBean.flowParam.copyMessage = copyDecision.opinion;
                bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
                SubmitBodyBean.SubmitUser copyNextUser = new SubmitBodyBean.SubmitUser();
                copyNextUser.value = copyUsers;
                // The copy recipients reuse the group recorded for the chosen option, not a
                // separate group for the copy decision.
                copyNextUser.group = option.min_actor;
                copyNextUser.display = "user";
                bodyBean.flowParam.copyNextUserNames.add(copyNextUser);
            }
        }

        submitUser.group = option.min_actor;


        //需要选人时拼接所选人员
        submitUser.value = !option.booleanParam2 ? CommonUtils.joinGroupPeopleNames(selectedPeople, getSections(),
                new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                }) : "";
        bodyBean.flowParam.nextUserName.add(submitUser);
        if (mapData != null) {
            bodyBean.flowParam.formData = mapData;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        HashMap kv = new HashMap();
        paramMap.put("appCode", "hqyd");
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        kv.put("outcome", option.instId);
        kv.put("location", location);
        // copyLocation is added only when a copy decision was loaded, even if it is still "".
        if (copyDecision != null) {
            kv.put("copyLocation", copyLocation);
        }
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);
        kv.put("outcomeName", opinion);
        paramMap.put("kv", kv);
        paramMap.put("jsonName", "bodyParam");
        paramMap.put("bodyParam", bodyBean);

        String method = "EquipmentRepairForm$api$startSubmitProcess";
        if ("B".equals(pmInsType)) {
            method = "MaterialRequisitionForm$api$startSubmitProcess";
        }
        // On success the screen finishes via finishWithBroadcast; any error goes to
        // handleSubmitError, the same handler the candidate requests use.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(method, paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<Object> result) {
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

}
