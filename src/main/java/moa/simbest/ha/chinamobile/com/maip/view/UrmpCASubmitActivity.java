/*
 * Runs the approval-submit screen for one URMP workflow task. It reads the task context from the
 * launching Intent, then loadData fetches the decision options for the task's location. Picking an
 * option either fetches a dynamic user tree and opens TurnAuditActivity (the result comes back
 * through onExtraResult), or fetches a matched decision tree that is auto-selected or shown in
 * SelectPeopleActivity. submitOpinion then resolves the chosen handlers into userId and posts to
 * the endpoint picked by wayType. The state shared between these steps is options,
 * getAllSections(), selectedPeople and selectedTree, so options must be loaded and a handler
 * chosen before submitting.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpCADetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpFBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UrmpCASubmitActivity extends NewBaseSubmitActivity<Object> {

    private String taskId;
    private String taskKey;
    private String procInstId;
    private String businessKey;
    private String processDefinitionKey;
    private String wayType;
    private String prefix;
    private String code;
    //附件
    private String attachmentString;
    private String createUserId;
    private String outName;
    //风险评估结果
    private int riskAssessmentResults;

    //DPE提交附加参数
    private String activityEffects;
    private String functionUseNums;
    private String functionUseNumsPer;
    private String demandEstimateConclusion;
    private String demandEstimateResult;


    //合同模板id
    private String contracModelId;

    //业务状态id
    private String businessStatusId;
    /**
     * Replaced in initFromIntent by the parcelable list extra, so it can become null;
     * submitOpinion serializes it only when it is non-null.
     */
    List<UrmpCADetailResult.DatasDTO.RequireDemandModelscheck> requireDemandModelsCheck = new ArrayList<>();

    private Gson gson = new Gson();

    List<Map<String, String>> attachmentList;
    List<UrmpFBDetailResult.DatasDTO.AttachmentDTO> chargerTestFiles;
    List<UrmpFBDetailResult.DatasDTO.AttachmentDTO> attachMents;

    HashMap<String, Object> intentMap = new HashMap<>();

    String businessSendType;
    String businessDepartSendName;
    String businessSendDepart;
    String businessSendTypeName;
    /**
     * Handler picked in TurnAuditActivity, set only by onExtraResult for request 14 / result 16
     * and cleared for any other result; submitOpinion needs it for every submitSingle outcome.
     */
    UrmpMatchDecisionTree selectedTree;


    //子类需要实现的抽象方法
    @Override
    protected ArrayList buildSections(Object parameter) {
        // Casts the base-class parameter to a decision-tree list, so passing any other type fails
        // with ClassCastException; the work is delegated to buildSectionList.
        return buildSectionList((List<UrmpMatchDecisionTree>) parameter);
    }

    protected boolean validateList(Object parameter) {
        // Uses the same cast as buildSections and delegates to isValidDecisionList.
        return isValidDecisionList((List<UrmpMatchDecisionTree>) parameter);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        // wayType decides both how the location is formed in loadData and which submit endpoint
        // and extra fields submitOpinion uses; string extras that were not supplied stay null.
        wayType = intent.getStringExtra("wayType");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        prefix = intent.getStringExtra("prefix");
        procInstId = intent.getStringExtra("proc_inst_id");
        createUserId = intent.getStringExtra("createUserId");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");
        businessKey = intent.getStringExtra("businessKey");
        outName = intent.getStringExtra("outName");
        activityEffects = intent.getStringExtra("activityEffects");
        functionUseNums = intent.getStringExtra("functionUseNums");
        code = intent.getStringExtra("code");
        attachmentString = intent.getStringExtra("attachmentString");

        functionUseNumsPer = intent.getStringExtra("functionUseNumsPer");
        demandEstimateConclusion = intent.getStringExtra("demandEstimateConclusion");
        demandEstimateResult = intent.getStringExtra("demandEstimateResult");
        // Defaults to 0 when the extra is absent; only the YW submit sends this value.
        riskAssessmentResults = intent.getIntExtra("riskAssessmentResults", 0);


        // These unchecked casts give null when the extra is missing, and submitOpinion null-checks
        // attachmentList, attachMents and chargerTestFiles before using them.
        attachmentList = (List<java.util.Map<java.lang.String, java.lang.String>>) intent.getSerializableExtra("attachment");
        requireDemandModelsCheck = intent.getParcelableArrayListExtra("requireDemandModelscheckList");
        intentMap = (HashMap) intent.getSerializableExtra("intentMap");

        chargerTestFiles = (List<UrmpFBDetailResult.DatasDTO.AttachmentDTO>) intent.getSerializableExtra("chargerTestFiles");
        attachMents = (List<UrmpFBDetailResult.DatasDTO.AttachmentDTO>) intent.getSerializableExtra("attachMents");

        // The extra keys use the server's field names (contracModel_Id, business_status_Id), and
        // the same keys are reused in the request maps later.
        contracModelId = intent.getStringExtra("contracModel_Id");
        businessStatusId = intent.getStringExtra("business_status_Id");
        businessSendTypeName = intent.getStringExtra("businessSendTypeName");
        businessSendType = intent.getStringExtra("businessSendType");
        businessDepartSendName = intent.getStringExtra("businessDepartSendName");
        businessSendDepart = intent.getStringExtra("businessSendDepart");


        // Turns on the base class's append-opinion behaviour for this screen.
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        // The loading indicator shown here is cleared by showContent on success or by hideLoading
        // in the error handler.
        showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        // DPE tasks look up decisions by prefix joined to taskKey, for example prefix "p" and
        // taskKey "k" give location "pk"; every other wayType sends taskKey alone.
        if ("DPE".equals(wayType)) {
            map.put("location", prefix + taskKey);
        } else {
            map.put("location", taskKey);
        }
        map.put("tag", "");
        map.put("UserCode", AppState.getEncryptedUserId());
        // Each call in this class targets the "urmpsj" service when AppState.isOnline and "urmp"
        // otherwise, with the IO thread for the request and the main thread for the callbacks.
        subscription = ApiClient.getTokenApi().getURMP_public_getMatchDecision(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpPreNext>() {
                    @Override
                    public void call(UrmpPreNext urmpPreNext) {
                        showContent();
                        // Each decision entity becomes one option row; the loop appends to options
                        // without clearing it, so a second load would add the rows again.
                        for (UrmpPreNext.DatasEntity entity : urmpPreNext.getDatas()) {
                            // For YW tasks the decision whose name equals outName is left out of
                            // the list.
                            if ("YW".equals(wayType) && outName.equals(entity.getName())) {
                                continue;
                            }
                            // OptionModel's generic fields are reused as a fixed mapping that
                            // later methods rely on: paramStr1 is the opinion text, order_by the
                            // defaultValue, min_actor the orgLevel, max_actor the returnFilter,
                            // copy_flag the position, copy_min_actor the outcome name,
                            // copy_max_actor the direction, intParam the multi flag and intParam2
                            // the decision id.
                            OptionModel optionModel = new OptionModel();
                            optionModel.title = entity.getOption();
                            optionModel.instId = String.valueOf(entity.getId());
                            optionModel.paramStr1 = entity.getMessage();
                            optionModel.order_by = entity.getDefaultValue();
                            optionModel.min_actor = entity.getOrgLevel() + "";
                            optionModel.max_actor = entity.getReturnFilter();
                            optionModel.copy_flag = entity.getValue();
                            optionModel.copy_min_actor = entity.getName();
                            optionModel.copy_max_actor = entity.getDirection();
                            optionModel.intParam = entity.getMulti();
                            optionModel.intParam2 = entity.getId();
                            options.add(optionModel);
                        }

                        // 通知刷新列表
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        activity.hideLoading();
                        APIException.handleException(activity, e);
                    }
                });

    }


    @Override
    protected void onOptionSelected(OptionModel option) {
        // Prefills the opinion with the decision's message, then routes on the outcome name in
        // copy_min_actor: single-target outcomes load the dynamic user tree, process-end needs no
        // next handler, and stop outcomes need one only outside FB.
        setOpinionText(option.paramStr1);
        if (submitSingle(option.copy_min_actor)) {
            loadDynamicUserTree(option);
        } else if ("process-end".equals(option.copy_min_actor)) {
            // 结束，不需要请求下一节点办理人
            hideLoading();
        } else if ("process-stop".equals(option.copy_min_actor) || "demanduser-stop".equals(option.copy_min_actor)) {
            // fb 终止，不需要请求
            // 其他终止需要请求参与人
            if ("FB".equals(wayType)) {
                hideLoading();
            } else {
                loadMatchDecisionTree(option);
            }
        } else {
            loadMatchDecisionTree(option);
        }
    }

    private boolean submitSingle(String minActor) {
        // Names the six outcomes that pick exactly one handler through TurnAuditActivity
        // (selectedTree) rather than through selectedPeople; requiresSelection and submitOpinion
        // use the same test, so all three stay in step.
        return "turn-audit".equals(minActor) || "business-audit".equals(minActor)
                || "application-resources-decomposition".equals(minActor) || "operations-manager-investigate".equals(minActor)
                || "jf_business_part".equals(minActor) || "jf_business_sign".equals(minActor);
    }

    /**
     * Sends only UserCode, taskId, defaultValue and userId to the first-level tree request;
     * treeParams is built alongside and passed to TurnAuditActivity for the later requests it
     * makes.
     */
    private void loadDynamicUserTree(OptionModel option) {
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("taskId", taskId);
        // A null default is sent as an empty string in the request map, but treeParams below takes
        // order_by as it stands, null included.
        if (option.order_by == null) {
            map.put("defaultValue", "");
        } else {
            map.put("defaultValue", option.order_by);
        }
        Map<String, String> treeParams = new HashMap<>();
        treeParams.put("location", taskKey);
        treeParams.put("defaultValue", option.order_by);
        treeParams.put("orgLevel", option.min_actor);
        treeParams.put("returnFilter", option.max_actor);
        treeParams.put("position", option.copy_flag);

        // For the "refused" outcome the task creator is sent as userId so the tree resolves to the
        // originator; every other outcome sends an empty userId.
        if ("refused".equals(option.copy_min_actor)) {
            map.put("userId", createUserId);
        } else {
            map.put("userId", "");
        }

        treeParams.put("direction", option.copy_max_actor);
        treeParams.put("proc_inst_id", procInstId);
        treeParams.put("taskId", taskId);
        treeParams.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getURMP_public_FirstDynamicUserTree2(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpDynamicUserTree>() {
                    @Override
                    public void call(UrmpDynamicUserTree urmpPreNext) {
                        activity.hideLoading();
                        // A null body, a null list and an empty list all end with the same message
                        // and open no picker.
                        if (urmpPreNext != null && urmpPreNext.getDatas() != null) {
                            if (urmpPreNext.getDatas().size() == 0) {
                                activity.showMessage("服务器返回数据为空");
                            } else {
                                openSelectPeople(urmpPreNext, treeParams, option.copy_flag, option.max_actor);
                            }
                        } else {
                            activity.showMessage("服务器返回数据为空");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        activity.hideLoading();
                        // Unlike the success path, the error path also hides the floating button.
                        hideFab();
                        APIException.handleException(activity, e);
                    }
                });
    }

    private void openSelectPeople(UrmpDynamicUserTree firstDatas, Map<String, String> params, String copy_flag, String returnFilter) {
        // Builds a single section from the flat response; model.username holds the node type and
        // model.phone holds the node id as text, because SelectPeopleModel's fields are reused for
        // tree data.
        List<UrmpDynamicUserTree.DatasBean> response = firstDatas.getDatas();
        // Clearing first means the sections passed on contain only this response, with nothing
        // left from an earlier option.
        getAllSections().clear();
        Section section1 = new Section();
        section1.name = "组织架构";
        section1.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean bean : response) {
            SelectPeopleModel model = new SelectPeopleModel();
            model.name = bean.getTitle();
            model.username = bean.getType();
            model.rondomColor = CommonUtils.getColorForName(activity, model.name);
            model.phone = bean.getId() + "";
            section1.peoples.add(model);
        }
        getAllSections().add(section1);
        SerializableMap tmpMap = new SerializableMap();
        tmpMap.setMap(params);
        Intent intent = new Intent(activity, TurnAuditActivity.class);
        intent.putExtra("allExpandData", getAllSections());
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializableMap", tmpMap);
        bundle.putSerializable("firstData", firstDatas);
        intent.putExtras(bundle);
        intent.putExtra("position", copy_flag);
        intent.putExtra("returnFilter", returnFilter);
        // Request code 14 is the code that onExtraResult checks; TurnAuditActivity is expected to
        // answer with result 16 and a "selectedModel" extra.
        activity.startActivityForResult(intent, 14);
    }


    /**
     * Sends the full set of decision parameters to the match-tree service, the same keys
     * treeParams carries for the dynamic-tree path.
     */
    private void loadMatchDecisionTree(OptionModel option) {
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("location", taskKey);
        map.put("defaultValue", option.order_by);
        map.put("orgLevel", option.min_actor);
        map.put("returnFilter", option.max_actor);
        map.put("position", option.copy_flag);
        // As in loadDynamicUserTree, the refused outcome routes back to the creator through
        // userId.
        if ("refused".equals(option.copy_min_actor)) {
            map.put("userId", createUserId);
        } else {
            map.put("userId", "");
        }

        map.put("direction", option.copy_max_actor);
        map.put("proc_inst_id", procInstId);
        map.put("taskId", taskId);
        // FB 的 detailed-work 节点传入合同模板id
        if ("FB".equals(wayType) && "detailed-work".equals(option.copy_min_actor)) {
            map.put("contracModel_Id", contracModelId);
        }
        // 是否只能单选
        int intParam = option.intParam;

        subscription = ApiClient.getTokenApi().getURMP_public_MatchDecisionTree(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UrmpMatchDecisionTree>>() {
                    @Override
                    public void call(List<UrmpMatchDecisionTree> response) {
                        activity.hideLoading();
                        if (response == null) {
                            activity.showMessage("服务器返回数据为空");
                        } else {
	                        showDecisionTree(response, intParam == 1);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        activity.hideLoading();
                        hideFab();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Turns the flat node list into groups of users, mutating the response lists in place: each
     * "user" node is added to the list of the first node whose id equals its pid. Then every node
     * whose list is still empty is removed. For example, department 1, user u with pid 1 and
     * department 2 with no users end as one entry, department 1 holding [u], if the lists start
     * empty.
     */
    private void showDecisionTree(List<UrmpMatchDecisionTree> response, boolean single) {
        // 将 user 类型的节点放入其父节点的 List 中
        for (UrmpMatchDecisionTree urmpMatchDecisionTree : response) {
            if ("user".equals(urmpMatchDecisionTree.getType())) {
                for (UrmpMatchDecisionTree decisionTree : response) {
                    if (decisionTree.getId() == urmpMatchDecisionTree.getPid()) {
                        decisionTree.getList().add(urmpMatchDecisionTree);
                        break;
                    }
                }
            }
        }
        Iterator<UrmpMatchDecisionTree> it = response.iterator();
        while (it.hasNext()) {
            UrmpMatchDecisionTree treeData = it.next();
            if (treeData.getList().size() == 0) {
                it.remove();
            }
        }

        getAllSections().clear();
        // The section index and person index built here are the keys that selectedPeople stores
        // and that submitOpinion parses back; param1 carries the user id that is submitted.
        for (UrmpMatchDecisionTree treeData : response) {
            Section treeSection = new Section();
            treeSection.name = treeData.getTitle();
            treeSection.peoples = new ArrayList<>();
            for (UrmpMatchDecisionTree childTreeData : treeData.getList()) {
                SelectPeopleModel peopleModel = new SelectPeopleModel();
                peopleModel.name = childTreeData.getTitle();
                peopleModel.param1 = childTreeData.getId() + "";
                peopleModel.rondomColor = CommonUtils.getColorForName(activity, peopleModel.name);
                treeSection.peoples.add(peopleModel);
            }
            getAllSections().add(treeSection);

        }
        // With exactly one group holding one person, that person is chosen without opening a
        // picker: selectedPeople maps section "0" to person "0", and the option row's subtitle
        // shows the name.
        if (hasEmptySelection()) {
            List<String> list = new ArrayList<>();
            list.add("0");
            selectedPeople.put("0", list);
            adapter.setSubtitle(finishBack(), ((Section) getAllSections().get(0)).peoples.get(0).name);
        } else {
            // Otherwise the picker opens, allowing multiple choices when the option is not
            // single-select.
            SelectPeopleActivity.start(activity, "需求管理", getAllSections(), !single);
        }
    }

    // 只有一个分组且其中只有一个人员时返回 true
    private boolean hasEmptySelection() {
        if (!CommonUtils.isListEmpty(getAllSections()) && getAllSections().size() == 1) {
            List<SelectPeopleModel> selects = ((Section) getAllSections().get(0)).peoples;
            if (!CommonUtils.isListEmpty(selects) && selects.size() == 1) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void submitOpinion(String opinion, OptionModel selectedModel) {

        // The opinion parameter is not read here; the message is taken from the edit box and
        // trimmed.
        submitBiEvent("审批", "urmp", taskId);
        Map<String, Object> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());

        // decisionId is the decision entity id kept in intParam2, and outcome is its name from
        // copy_min_actor.
        map.put("decisionId", selectedModel.intParam2);
        // businessKey must be numeric; Integer.valueOf throws NumberFormatException for a null or
        // non-numeric key before any request is sent.
        map.put("id", Integer.valueOf(businessKey));
        map.put("message", binding.suggestEdit.getText().toString().trim());
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("taskId", taskId);
        map.put("outcome", selectedModel.copy_min_actor);


        if (requireDemandModelsCheck != null) {
            map.put("requireDemandModels", new Gson().toJson(requireDemandModelsCheck));
        }

        // userId is resolved from the same outcome branches as onOptionSelected: a single-target
        // outcome takes selectedTree's id, process-end and FB stop outcomes leave it empty, and
        // other outcomes join the param1 ids from selectedPeople.
        String userId = "";
        if(submitSingle(selectedModel.copy_min_actor)){
            // Returning here stops the submit and hides loading, so a single-target outcome cannot
            // be posted without a handler from TurnAuditActivity.
            if (selectedTree == null) {
                hideLoading();
                showMessage("请选择办理人员或部门");
                return;
            }
            userId = "" + selectedTree.getId();
        }else if ("process-end".equals(selectedModel.copy_min_actor)) {
            // 结束，不需要传下级办理人

        } else if ("process-stop".equals(selectedModel.copy_min_actor) || "demanduser-stop".equals(selectedModel.copy_min_actor)) {
            // 终止办理人
            if ("FB".equals(wayType)) {
                // 终止
            } else {
                // 非 FB 终止
                System.out.println(selectedPeople);
                ArrayList<Section> tree = getAllSections();
                // Keys are section indexes and values are person indexes as strings. For example,
                // {"0": ["0", "2"]} with section 0 ids "11", "12", "13" builds "11,13,", trimmed
                // below to "11,13".
                for (String key : selectedPeople.keySet()) {
                    List<String> selectChilds = selectedPeople.get(key);
                    Section selectSection = tree.get(Integer.parseInt(key));
                    for (String childKey : selectChilds) {
                        int id = Integer.parseInt(childKey);
                        userId += selectSection.peoples.get(id).param1 + ",";
                    }
                }
            }

        } else {
            System.out.println(selectedPeople);
            ArrayList<Section> tree = getAllSections();
            // Same index-to-id join as in the non-FB stop branch above.
            for (String key : selectedPeople.keySet()) {
                List<String> selectChilds = selectedPeople.get(key);
                Section selectSection = tree.get(Integer.parseInt(key));
                for (String childKey : selectChilds) {
                    int id = Integer.parseInt(childKey);
                    userId += selectSection.peoples.get(id).param1 + ",";
                }
            }
        }

        // Removes the single trailing comma the join loops leave; an empty userId is left as it
        // is.
        if (userId.endsWith(",")) {
            userId = userId.substring(0, userId.length() - 1);
        }

        // Each wayType posts the common map plus its own fields to its own endpoint; every branch
        // finishes with a broadcast on success and hands errors to handleSubmitError, and no
        // request is made for any other wayType.
        if ("CA".equals(wayType)) {
            map.put("userId", userId);
            subscription = ApiClient.createPlainTokenApi(30)
                    .getUrmpCASubmit(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            finishWithBroadcast();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleSubmitError(e);
                        }
                    });
        } else if ("DPE".equals(wayType)) {
            // DPE adds the demand-evaluation fields that were passed in through the Intent.
            map.put("userId", userId);
            map.put("activityEffects", activityEffects);
            map.put("functionUseNums", functionUseNums);

            map.put("functionUseNumsPer", functionUseNumsPer);
            map.put("demandEstimateConclusion", demandEstimateConclusion);
            map.put("demandEstimateResult", demandEstimateResult);
            //处理附件集合
            if (attachmentList != null) {
                for (int i = 0; i < attachmentList.size(); i++) {
                    map.put("attachment[" + i + "][id]", attachmentList.get(i).get("id"));
                }
            }
            subscription = ApiClient.createPlainTokenApi(30)
                    .getUrmpDPESubmit(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            finishWithBroadcast();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleSubmitError(e);
                        }
                    });
        } else if ("YW".equals(wayType)) {
            // YW sends the attachment string exactly as it was received, rather than as indexed
            // keys.
            if (attachmentString != null) {
                map.put("attachment", attachmentString);
            }

            // riskAssessmentResults goes out as an int, 0 when no extra was supplied.
            map.put("riskAssessmentResults", riskAssessmentResults);
            // YW sends userId as an int when it holds a single id. For outcomes that leave userId
            // empty or join several ids, it is sent as the string.
            try {
                map.put("userId", Integer.parseInt(userId));
            } catch (NumberFormatException e) {
                map.put("userId", userId);
            }
            // code is taken from the Intent and sent unchanged.
            map.put("code", code);
            subscription = ApiClient.createPlainTokenApi(30)
                    .getUrmpYWSubmit(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            finishWithBroadcast();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleSubmitError(e);
                        }
                    });
        } else if ("FB".equals(wayType)) {

            // FB sends both attachment lists serialized to JSON with the shared Gson instance,
            // each only when present.
            if (attachMents != null) {
                map.put("attachMents", gson.toJson(attachMents));
            }

            if (chargerTestFiles != null) {
                map.put("chargerTestFiles", gson.toJson(chargerTestFiles));
            }
            //业务状态标识
            map.put("business_status_Id", businessStatusId);
            map.put("userId", userId);
            subscription = ApiClient.createPlainTokenApi(30)
                    .getUrmpFBSubmit(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            finishWithBroadcast();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleSubmitError(e);
                        }
                    });
        } else if ("JFWH".equals(wayType)) {
            // The business-send fields go out under shorter keys than their extras:
            // businessSendTypeName becomes businessTypeName, businessSendDepart becomes
            // businessDepart, and so on.
            map.put("userId", userId);
            map.put("businessTypeName", businessSendTypeName);
            map.put("businessType", businessSendType);
            map.put("businessDepartName", businessDepartSendName);
            map.put("businessDepart", businessSendDepart);

            //处理附件集合
            if (attachmentList != null) {

                for (int i = 0; i < attachmentList.size(); i++) {
                    map.put("attachment[" + i + "][id]", attachmentList.get(i).get("id"));
                }
            }


            subscription = ApiClient.createPlainTokenApi(30)
                    .getUrmpJFWHSubmit(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {

                            finishWithBroadcast();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleSubmitError(e);
                        }
                    });
        } else if ("JTparent".equals(wayType)) {
            // JTparent sends userId and the indexed attachment keys only.
            map.put("userId", userId);
            //处理附件集合
            if (attachmentList != null) {
                for (int i = 0; i < attachmentList.size(); i++) {
                    map.put("attachment[" + i + "][id]", attachmentList.get(i).get("id"));
                }
            }


            subscription = ApiClient.createPlainTokenApi(30)
                    .getUrmpJTparentSubmit(AppState.isOnline ? "urmpsj" : "urmp", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            finishWithBroadcast();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleSubmitError(e);
                        }
                    });
        }

    }

    /**
     * Looks up the option at the row index from finishBack(); returns false for single-target
     * outcomes, for process-end and for FB stop outcomes, which are the cases where submitOpinion
     * does not read selectedPeople.
     */
    @Override
    public boolean requiresSelection() {
        OptionModel selectedModel = options.get(finishBack());
        return !(submitSingle(selectedModel.copy_min_actor)
                || "process-end".equals(selectedModel.copy_min_actor)
                || (("process-stop".equals(selectedModel.copy_min_actor) || "demanduser-stop".equals(selectedModel.copy_min_actor)) && "FB".equals(wayType))
        );
    }

    @Override
    public void onExtraResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code clears selectedTree, so a cancelled TurnAuditActivity
        // forces a new choice before a single-target submit.
        if (requestCode == 14 && resultCode == 16) {
            selectedTree = (UrmpMatchDecisionTree) data.getExtras().get("selectedModel");
            // Clearing selectedPeople keeps picker choices from a different option from mixing
            // with the tree selection.
            super.selectedPeople.clear();
            adapter.setSubtitle(finishBack(), selectedTree.getTitle());
        }else{
            selectedTree=null;
        }
    }


    /**
     * Returns null in this class, so buildSections above yields null unless a subclass overrides
     * this.
     */
    protected ArrayList<Section> buildSectionList(List<UrmpMatchDecisionTree> response) {
        return null;
    }

    /**
     * Returns false in this class, so validateList reports any list as invalid unless a subclass
     * overrides this.
     */
    protected boolean isValidDecisionList(List<UrmpMatchDecisionTree> results) {
        return false;
    }

}
