/*
 * Runs the approval-submit screen for the "ywzd" app. It fetches the available decisions, lets the
 * user pick one and its next handlers, can also collect copy recipients, and then posts the
 * result. initFromIntent must run first, because it fills detailParam and submitParams, which the
 * later requests send. loadData splits the server's decisions into one copy decision and the
 * selectable options. Picking an option requests that decision's org/user tree, which toSections
 * turns into sections through buildSections49. The footer loads copy recipients into
 * copyPeopleNames, and submitOpinion reads all of this shared state to build the final request.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class YWZDSubmit3Activity extends NewBaseSubmitActivity<Object> {

    /**
     * Work-item identifiers (process, work item, form, notification, location). Their fields are
     * sent as the "kv" of the decision query and copied into the submit parameters.
     */
    private NCDetailParam detailParam;
    /**
     * Sent as "type" with the decision query. In the rebuilt-detail branches it is replaced by the
     * "type" entry of paramMap.
     */
    private int paramType;
    private int createType;
    /**
     * Defaults to true when the extra is absent, which selects the branch that rebuilds
     * detailParam from the incoming one.
     */
    private boolean isBackAllUse;
    private String location;
    private String workFlag;
    /**
     * Form data from the "mapP" extra. It stays null in the first initFromIntent branch, and then
     * no formData is attached on submit.
     */
    private HashMap<String, Object> paramMap;

    /**
     * Non-copy decisions, appended in the same order as the option models. The index from
     * finishBack() is therefore used on both lists.
     */
    private List<NCOpnionBean> opinionList;
    /**
     * The decision whose name starts with "copy". If several arrive, the last one wins. It stays
     * null when none does.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Comma-joined "username-name" pairs of the chosen copy recipients. It is reset to empty each
     * time the copy selector is reloaded.
     */
    private String copyPeopleNames;
    private HashMap<String, Object> allUseMap;
    /**
     * Shared "kv" body for both people-tree requests. It always carries the encrypted user code
     * and source "MOBILE", and carries processInstId only when a process already exists.
     */
    private HashMap<String, Object> submitParams = new HashMap<>();

    @Override
    protected boolean isSingleChoice(Object peopleData) {
        return checkSingleChoice((NCPeopleAll) peopleData);
    }

    @Override
    protected ArrayList toSections(Object peopleData) {
        return buildSections49((NCPeopleAll) peopleData);
    }

    /**
     * Picks one of three setups. In the first, a first-time create keeps the parcelled detailParam
     * as is. In the second (the default), detailParam is rebuilt with workFlag and location from
     * the intent. In the third, a blank detailParam holds only workFlag and location, and
     * processInstId is left out of submitParams.
     */
    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        paramType = intent.getIntExtra("type", 0);
        createType = intent.getIntExtra("creatWhich", 0);
        isBackAllUse = intent.getBooleanExtra("isBack_allUse", true);
        allUseMap = (HashMap<String, Object>) intent.getSerializableExtra("mapAllUse");
        try {
            if (createType == 0 && !isBackAllUse) {
                submitParams.put("currentUserCode", AppState.getEncryptedUserId());
                submitParams.put("processInstId", detailParam.processInstId);
                submitParams.put("source", "MOBILE");
            } else if (isBackAllUse) {
                String processInstId = detailParam.processInstId;
                String processDefName = detailParam.processDefName;
                String notificationId = detailParam.notificationId;
                String workItemId = detailParam.workItemId;
                String formId = detailParam.formId;
                workFlag = intent.getStringExtra("workFlag");
                location = intent.getStringExtra("location");
                // The constructor takes workItemId before location and workFlag before
                // notificationId. formId is not a constructor argument, so it is set afterwards.
                detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId);
                detailParam.setFormId(formId);
                paramMap = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
                // Unboxes the "type" entry, so a missing entry or a non-Integer value throws here
                // and is caught below.
                paramType = (int) paramMap.get("type");

                submitParams.put("currentUserCode", AppState.getEncryptedUserId());
                submitParams.put("source", "MOBILE");
                submitParams.put("processInstId", processInstId);
            } else {
                workFlag = intent.getStringExtra("workFlag");
                location = intent.getStringExtra("location");
                detailParam = new NCDetailParam("", "", location, "", workFlag, "");
                detailParam.setFormId("");
                paramMap = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
                paramType = (int) paramMap.get("type");

                submitParams.put("currentUserCode", AppState.getEncryptedUserId());
                submitParams.put("source", "MOBILE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the decision list with noAction set to 1. Copy decisions are kept aside, and each
     * remaining decision becomes one option row.
     */
    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("appCode", "ywzd");
        try {
            // detailParam's fields are flattened into a map and "type" is added. If flattening
            // throws, the request goes out without "kv".
            HashMap<String, Object> hashMap = CommonUtils.objectFieldsToMap(detailParam);
            hashMap.put("type", paramType);
            paramHashMap.put("kv", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramHashMap.put("noAction", 1);
        subscription = ApiClient.getTokenApi().getMMOpnion("actionGZ$applicationPurchaseForm$api$getDecisions", paramHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        opinionList = new ArrayList<>();
                        for (NCOpnionBean opinion : result.data) {
                            opinion.toH();
                            // A decision whose name begins with "copy" is not offered as an
                            // option. It only supplies the copy message and the copy include value
                            // at submit time.
                            if (opinion.decisionName.startsWith("copy")) {
                                copyOpinion = opinion;
                            } else {
                                opinionList.add(opinion);
                                OptionModel model = new OptionModel();
                                model.title = opinion.decisionName;
                                model.instId = opinion.decisionId;
                                model.paramStr1 = opinion.opinion;
                                // booleanParam marks an option whose decision config mentions
                                // "copy". It controls the copy-recipient footer and the copy part
                                // of the submit body.
                                model.booleanParam = opinion.decisionConfig.contains("copy");
                                model.booleanParam2 = opinion.noNeedPeople;    //主要用该字段判断选项是否跳过人员选择步骤
                                YWZDSubmit3Activity.this.options.add(model);
                            }
                        }
                        // Rows are only appended, so the adapter refresh shows every option added
                        // in this response.
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLoadError(throwable);
                    }
                });
    }

    /**
     * Prefills the opinion text with the decision's default wording, then fetches the org/user
     * tree for the decision at the selected index.
     */
    @Override
    protected void onOptionSelected(OptionModel model) {
        setOpinionText(model.paramStr1);
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("appCode", "ywzd");
        paramHashMap.put("kv", submitParams);
        paramHashMap.put("noAction", 1);
        paramHashMap.put("jsonName", "appDecision");
        paramHashMap.put("appDecision", opinionList.get(finishBack()));
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("actionGZ$applicationPurchaseForm$api$getOrgAndUser", paramHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Only the first element of the response is used as the people tree.
                        showPeopleSelector(result.data.get(0));

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Loads the org/user tree for the copy decision and opens the selector for copy recipients.
     * Unlike the other requests, it sends no noAction entry and uses a different action path.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("appCode", "ywzd");
        paramHashMap.put("kv", submitParams);
        paramHashMap.put("jsonName", "appDecision");
        paramHashMap.put("appDecision", copyOpinion);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", paramHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Clearing before the selector opens means an earlier copy list is dropped
                        // until onMutiPeopleSelected reports a new selection.
                        copyPeopleNames = "";
                        openPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Runs on each option choice. It shows the footer only for copy-enabled options and resets its
     * label, then leaves the decision itself to the base class.
     */
    @Override
    public boolean canSelectOption(OptionModel model) {
        binding.footerLayout.setVisibility(model.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(model);
    }

    /**
     * Builds two strings from the selection. copyPeopleNames holds the "username-name" pairs with
     * the last comma removed. For example, u1/Ann and u2/Bob give "u1-Ann,u2-Bob". The label shows
     * the joined display names. An empty selection leaves copyPeopleNames unchanged.
     */
    @Override
    public void onMutiPeopleSelected(HashMap selected, ArrayList sections) {
        final StringBuffer names = new StringBuffer();
        String str = CommonUtils.joinPeopleNames(selected, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                names.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        if (names.length() > 0)
            copyPeopleNames = names.substring(0, names.length() - 1);
        binding.scmText.setText("选择抄送人员：" + '\n' + str);
    }

    /**
     * Turns the flat tree into one section per group that has direct user children, in sorted
     * order. If there are no users, it marks the selected option as skipping the people step and
     * returns null.
     */
    protected ArrayList<Section> buildSections49(NCPeopleAll peopleAll) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> treeList = peopleAll.user;
        if (CommonUtils.isListEmpty(treeList)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        // The server's group value is stored on the option and later sent as the group of both the
        // next-user and copy-user entries.
        options.get(finishBack()).min_actor = peopleAll.group;
        // Collections.sort is stable, so entries keep their server order within a level. Groups
        // must sit on lower levels than their users so that they are placed in the container
        // first.
        Collections.sort(treeList, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean a, NCPeopleBean b) {
                if (a.treeLevel < b.treeLevel)
                    return -1;
                if (a.treeLevel > b.treeLevel)
                    return 1;
                return 0;
            }
        });
        LinkedHashMap<String, NCPeopleBean> container = new LinkedHashMap<>();
        int groupWhich = 0;
        int groupLevel = 0;
        for (NCPeopleBean bean : treeList) {
            // Each user's parentId must name a group already put in the container. The user is
            // appended to that group's children.
            if ("user".equals(bean.treeType)) {
                NCPeopleBean container1 = container.get(bean.parentId);
                if (container1.children == null)
                    container1.children = new ArrayList<>();
                container1.children.add(bean);
                // groupLevel is set only when the last list entry is a user. It is the level of
                // that user's group's parent, or of the group itself if the parent is absent.
                // Otherwise it stays 0.
                if (treeList.size() - 1 == treeList.indexOf(bean)) {
                    NCPeopleBean parentGroup = container.get(container1.parentId);
                    groupLevel = parentGroup == null ? container1.treeLevel : parentGroup.treeLevel;
                }
            } else {
                container.put(bean.id, bean);
            }
        }

        // 同一层级的分组有多个时，分组名后附上上级名称
        for (NCPeopleBean p : treeList) {
            // Counts entries on groupLevel, stopping at two. For example, groups P1 and P2 at
            // level 1, with G1 under P1 and G2 under P2, give a count of 2 when the last user is
            // in G2. The sections are then named "G1(P1)" and "G2(P2)".
            if (p.treeLevel == groupLevel)
                groupWhich++;
            if (groupWhich >= 2)
                break;
        }
        for (String key : container.keySet()) {
            NCPeopleBean group = container.get(key);
            // Groups with no direct users, such as P1 and P2 in the example above, produce no
            // section.
            if (CommonUtils.isListEmpty(group.children))
                continue;
            Section section = new Section();
            // With two or more groups on that level, names are shown as "group(parent)"; a group
            // with no parent group in the container keeps its plain name.
            section.name = groupWhich < 2 || container.get(group.parentId) == null ? group.name : group.name + "(" + container.get(group.parentId).name + ")";
            section.param1 = group.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean p1 : group.children) {
                SelectPeopleModel selectPeopleModel = new SelectPeopleModel();
                selectPeopleModel.name = p1.name;
                selectPeopleModel.username = p1.id;
                section.peoples.add(selectPeopleModel);
            }
            sections.add(section);
        }
        return sections;
    }

    /**
     * The people tree is ignored. Single or multiple choice comes from the selected decision's
     * isMulti flag.
     */
    protected boolean checkSingleChoice(NCPeopleAll peopleAll) {
        return !opinionList.get(finishBack()).isMulti;
    }


    /**
     * True when the decision needs no people, or when buildSections49 found no users for it.
     */
    @Override
    public boolean isMultiStepOption(OptionModel model) {
        return model.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedOption) {
        // A copy-enabled option requires recipients unless the copy decision needs no people or
        // loadData returned no copy decision.
        if (selectedOption.booleanParam && copyOpinion != null && !copyOpinion.noNeedPeople && TextUtils.isEmpty(copyPeopleNames)) {
            hideLoading();
            showMessage("必须选择抄送人员");
            return;
        }

        // With the check passed, the report event is sent before the request is built, so it fires
        // even if the submit later fails.
        submitBiEvent("审批", "ywzd", detailParam.formId);
        String str1 = "";
        // The include value comes from the last copy-typed config entry of the copy decision. It
        // stays empty when there is none.
        if (copyOpinion != null) {
            for (DecisionConfigBean decision : copyOpinion.dcs) {
                if ("copy".equals(decision.typeValue)) {
                    str1 = decision.includeValue;
                }
            }
        }
        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        body.flowParam.message = opinion;
        if (paramMap != null)
            body.flowParam.formData = paramMap;

        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser p0 = new SubmitBodyBean.SubmitUser();
        p0.group = selectedOption.min_actor;
        p0.display = "user";
        // Options that skip the people step send an empty value. Otherwise each selected person
        // contributes "username," to the joined string.
        p0.value = selectedOption.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });
        body.flowParam.nextUserName.add(p0);
        // The copy message and recipients are attached only for copy-enabled options. They reuse
        // the main option's group.
        if (selectedOption.booleanParam) {
            body.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            body.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser p1 = new SubmitBodyBean.SubmitUser();
            p1.value = copyPeopleNames;
            p1.group = selectedOption.min_actor;
            p1.display = "user";
            body.flowParam.copyNextUserNames.add(p1);
        }

        // The chosen decision is identified by the option's instId, which loadData filled from the
        // decision id.
        NCSubmitParam paramModel = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, selectedOption.instId, detailParam.location, str1);
        paramModel.processInstId = detailParam.processInstId;
        HashMap<String, Object> paramHashMap2 = new HashMap<>();
        paramHashMap2.put("kv", paramModel);
        paramHashMap2.put("noAction", 1);
        paramHashMap2.put("appCode", "ywzd");
        paramHashMap2.put("jsonName", "bodyParam");
        paramHashMap2.put("bodyParam", body);
        // Submits through a separately created API client. Success closes the screen with a
        // broadcast, and errors go to the shared submit-error handler.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("actionGZ$applicationPurchaseForm$api$startSubmitProcess", paramHashMap2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });

    }

}
