/*
 * Drives the approval step for a URMP task: it loads the decisions available at the current task
 * node into the option list, and when one is picked, its outcome name decides how the next handler
 * is chosen. Four outcomes fetch a dynamic user tree and open TurnAuditActivity, whose result
 * comes back through onExtraResult into selectedTree; "process-end" needs no handler; any other
 * outcome fetches a flat match tree, groups users under their organisations and fills
 * selectedPeople via a picker or automatically. submitOpinion then joins the chosen user IDs and
 * posts the decision. Every request uses the task fields read in initFromIntent and picks the
 * "urmpsj" or "urmp" method from AppState.isOnline.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;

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
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * 支持动态树和分支树兼容, 支持单选和多选
 */
public class UrmpItSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Set only from the TurnAuditActivity result in onExtraResult and reset to null on any other
     * result; submitOpinion refuses to submit a single-handler outcome while it is null.
     */
    UrmpMatchDecisionTree selectedTree; // 转审人选

    /**
     * These task fields are filled from intent extras in initFromIntent; a missing extra leaves
     * the field null, and it is then put into request bodies as null.
     */
    private String taskId;
    private String taskKey;
    private String procInstId;
    private String businessKey;//业务ID
    private String createUserId;

    /**
     * Bridges the base class's untyped data to the typed list hook with an unchecked cast, so a
     * payload of another shape fails only when the list is used.
     */
    @Override
    protected ArrayList toSections(Object data) {
        return buildSections((List<UrmpMatchDecisionTree>) data);
    }

    /**
     * Returns null here.
     */
    protected ArrayList<Section> buildSections(List<UrmpMatchDecisionTree> treeData) {
        return null;
    }

    /**
     * Delegates to isSelectable with the same unchecked list cast as toSections.
     */
    protected boolean hasSections(Object data) {
        return isSelectable((List<UrmpMatchDecisionTree>) data);
    }


    /**
     * Returns false here.
     */
    protected boolean isSelectable(List<UrmpMatchDecisionTree> treeData) {
        return false;
    }


    @Override
    protected void initFromIntent(Intent intent) {
        // Note the mixed key styles: the process instance id is read under "proc_inst_id", the
        // rest in camel case.
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        procInstId = intent.getStringExtra("proc_inst_id");
        createUserId = intent.getStringExtra("createUserId");
        businessKey = intent.getStringExtra("businessKey");

        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, String> jsonBody = new HashMap<String, String>();
        jsonBody.put("taskId", taskId);
        jsonBody.put("location", taskKey);
        // The tag parameter is always sent empty.
        jsonBody.put("tag", "");
        jsonBody.put("UserCode", AppState.getEncryptedUserId());

        // Online mode uses the "urmpsj" method name, otherwise "urmp"; the same choice is repeated
        // for every request.
        String method = AppState.isOnline ? "urmpsj" : "urmp";
        subscription = ApiClient
                .getTokenApi()
                .getURMP_public_getMatchDecision(method, jsonBody) //根据节点获取各类提交操作
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        handlePreNext((UrmpPreNext) data);
                    }

                    public void handlePreNext(UrmpPreNext data) {
                        showContent();
                        // Each returned decision becomes one OptionModel whose generic fields are
                        // reused as carriers: paramStr1 holds the opinion text, order_by the
                        // default value, min_actor the org level as text, max_actor the return
                        // filter, copy_flag the value, copy_min_actor the outcome name that drives
                        // all branching, copy_max_actor the direction, intParam the multi flag and
                        // intParam2 the id sent as decisionId.
                        for (UrmpPreNext.DatasEntity entity : data.getDatas()) {
                            OptionModel model = new OptionModel();
                            model.title = entity.getMessage();
                            model.instId = String.valueOf(entity.getId());
                            model.paramStr1 = entity.getOption();
                            model.order_by = entity.getDefaultValue();
                            model.min_actor = entity.getOrgLevel() + "";
                            model.max_actor = entity.getReturnFilter();
                            model.copy_flag = entity.getValue();
                            model.copy_min_actor = entity.getName();
                            model.copy_max_actor = entity.getDirection();
                            model.intParam = entity.getMulti();
                            model.intParam2 = entity.getId();
                            options.add(model);
                        }
                        // The list is refreshed once, after every option has been appended.
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        handleError((Throwable) error);
                    }

                    public void handleError(Throwable throwable) {
                        // Loading is hidden before the shared exception handler reports the error.
                        UrmpItSubmitActivity.this.activity.hideLoading();
                        APIException.handleException(UrmpItSubmitActivity.this.activity, throwable);
                    }
                });
    }

    @Override
    protected void onOptionSelected(final OptionModel item) {
        // The opinion box is prefilled with the chosen option's text before any handler lookup
        // starts.
        setOpinionText(item.paramStr1);
        String action = item.copy_min_actor;
        if (submitSingle(action)) {
            // 转审等场景需要通过动态用户树选择下一个节点的办理人
            loadDynamicUsers(item);
        } else if ("process-end".equals(action)) {
            // 流程结束, 无需选人
            hideLoading();
        } else {
            loadMatchTree(item);
        }
    }

    /**
     * Lists the four outcomes that need one handler picked from the dynamic user tree;
     * onOptionSelected, submitOpinion and requiresSelection all branch on this same test, so
     * adding an outcome here changes all three paths together.
     */
    private boolean submitSingle(String op) {
        return "turn-audit".equals(op)
                || "business-audit".equals(op)
                || "application-resources-decomposition".equals(op)
                || "operations-manager-investigate".equals(op);
    }

    private void loadDynamicUsers(OptionModel item) {
        Map<String, String> userParams = new HashMap<>();
        userParams.put("UserCode", AppState.getEncryptedUserId());
        userParams.put("taskId", taskId);
        // A null default value is sent as an empty string in this request, but is kept as null in
        // turnAuditParams below.
        userParams.put("defaultValue", item.order_by == null ? "" : item.order_by);
        // Not sent by this request; it is handed to TurnAuditActivity inside a SerializableMap and
        // is final so the callback can capture it.
        final Map<String, String> turnAuditParams = new HashMap<String, String>();
        turnAuditParams.put("location", taskKey);
        turnAuditParams.put("defaultValue", item.order_by);
        turnAuditParams.put("orgLevel", item.min_actor);
        turnAuditParams.put("returnFilter", item.max_actor);
        turnAuditParams.put("position", item.copy_flag);
        // Only the "refused" outcome sends the process creator as userId; every other outcome
        // sends an empty string.
        if ("refused".equals(item.copy_min_actor)) {
            userParams.put("userId", createUserId);
        } else {
            userParams.put("userId", "");
        }
        turnAuditParams.put("direction", item.copy_max_actor);
        turnAuditParams.put("proc_inst_id", procInstId);
        turnAuditParams.put("taskId", taskId);
        turnAuditParams.put("UserCode", AppState.getEncryptedUserId());

        String method = AppState.isOnline ? "urmpsj" : "urmp";
        subscription = ApiClient
                .getTokenApi()
                .getURMP_public_FirstDynamicUserTree2(method, userParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        handleTree((UrmpDynamicUserTree) data);
                    }

                    public void handleTree(final UrmpDynamicUserTree data) {
                        activity.hideLoading();
                        // A null response, a missing list or an empty list all end with the same
                        // message and no navigation.
                        if (data == null || data.getDatas() == null || data.getDatas().size() == 0) {
                            activity.showMessage("服务器返回数据为空");
                            return;
                        } else {
                            openTurnAudit(data, turnAuditParams, item.copy_flag, item.max_actor);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        handleError((Throwable) error);
                    }

                    public void handleError(Throwable throwable) {
                        UrmpItSubmitActivity.this.activity.hideLoading();
                        hideFab();
                        APIException.handleException(UrmpItSubmitActivity.this.activity, throwable);
                    }
                });
    }

    private void openTurnAudit(UrmpDynamicUserTree data, Map<String, String> turnAuditParams, String position, String returnFilter) {
        List<UrmpDynamicUserTree.DatasBean> groups = data.getDatas();
        // Replaces all sections with one fixed "组织架构" section holding every top-level entry, with
        // the title as name, the type as username and the id stored in the phone field.
        getSections().clear();
        Section group = new Section();
        group.name = "组织架构";
        group.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean item : groups) {
            SelectPeopleModel candidate = new SelectPeopleModel();
            candidate.name = item.getTitle();
            candidate.username = item.getType();
            candidate.rondomColor = CommonUtils.getColorForName(activity, candidate.name);
            candidate.phone = item.getId() + "";
            group.peoples.add(candidate);
        }
        getSections().add(group);

        SerializableMap myMap = new SerializableMap();
        myMap.setMap(turnAuditParams);
        // Request code 14 is the one onExtraResult checks for, together with result code 16.
        Intent intent = new Intent(activity, TurnAuditActivity.class);
        intent.putExtra("allExpandData", getSections());
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializableMap", myMap);
        // The whole tree response is passed along as firstData next to the flattened sections.
        bundle.putSerializable("firstData", data);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        intent.putExtra("returnFilter", returnFilter);
        activity.startActivityForResult(intent, 14);
    }

    private void loadMatchTree(OptionModel item) {
        HashMap<String, String> jsonBody = new HashMap<String, String>();
        jsonBody.put("UserCode", AppState.getEncryptedUserId());
        jsonBody.put("location", taskKey);
        jsonBody.put("defaultValue", item.order_by);
        jsonBody.put("orgLevel", item.min_actor);
        jsonBody.put("returnFilter", item.max_actor);
        jsonBody.put("position", item.copy_flag);
        if ("refused".equals(item.copy_min_actor)) {
            jsonBody.put("userId", createUserId);
        } else {
            jsonBody.put("userId", "");
        }
        jsonBody.put("direction", item.copy_max_actor);
        jsonBody.put("proc_inst_id", procInstId);
        jsonBody.put("taskId", taskId);

        // Captured for the callback; a value of 1 makes showMatchTree open the picker in
        // single-select mode.
        final int decisionType = item.intParam;

        String method = AppState.isOnline ? "urmpsj" : "urmp";
        subscription = ApiClient
                .getTokenApi()
                .getURMP_public_MatchDecisionTree(method, jsonBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        handleMatchTree((List) data);
                    }

                    public void handleMatchTree(List<UrmpMatchDecisionTree> data) {
                        activity.hideLoading();
                        // Only null is rejected here; an empty list reaches showMatchTree and
                        // yields no sections, which then opens the picker with nothing to choose.
                        if (data == null) {
                            activity.showMessage("服务器返回数据为空");
                            return;
                        } else {
                            showMatchTree(data, decisionType == 1);
                        }
                    }

                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        handleError((Throwable) error);
                    }

                    public void handleError(Throwable throwable) {
                        UrmpItSubmitActivity.this.activity.hideLoading();
                        hideFab();
                        APIException.handleException(UrmpItSubmitActivity.this.activity, throwable);
                    }
                });
    }

    private void showMatchTree(List<UrmpMatchDecisionTree> data, boolean single) {
        // 把用户节点归集到各组织下
        for (UrmpMatchDecisionTree item : data) {
            // Each "user" node is appended to the child list of the first node whose id equals its
            // pid; a user whose parent is not in the response stays unattached and is dropped
            // below.
            if ("user".equals(item.getType())) {
                for (UrmpMatchDecisionTree group : data) {
                    if (group.getId() == item.getPid()) {
                        group.getList().add(item);
                        break;
                    }
                }
            }
        }

        // 隐藏没有待选人的节点
        for (Iterator<UrmpMatchDecisionTree> groupIterator = data.iterator(); groupIterator.hasNext(); ) {
            UrmpMatchDecisionTree item = groupIterator.next();
            if (item.getList().size() == 0) {
                groupIterator.remove();
            }
        }

        // Each remaining organisation becomes one Section in response order; a candidate's param1
        // carries the user id that submitOpinion later joins.
        getSections().clear();
        for (UrmpMatchDecisionTree item : data) {
            Section group = new Section();
            group.name = item.getTitle();
            group.peoples = new ArrayList<>();
            for (UrmpMatchDecisionTree child : item.getList()) {
                SelectPeopleModel candidate = new SelectPeopleModel();
                candidate.name = child.getTitle();
                candidate.param1 = child.getId() + "";
                candidate.rondomColor = CommonUtils.getColorForName(activity, candidate.name);

                group.peoples.add(candidate);
            }
            getSections().add(group);
        }
        // With exactly one section holding one candidate, that candidate is selected without the
        // picker as section "0", index "0", and its name is shown under the chosen option;
        // otherwise the picker opens, allowing several picks unless the decision type was 1.
        if (hasEmptySelection()) {
            // 只有一个候选人时直接选中
            List<String> selectedIds = new ArrayList<>();
            selectedIds.add("0");
            selectedPeople.put("0", selectedIds);
            adapter.setSubtitle(finishBack(), ((Section) getSections().get(0)).peoples.get(0).name);
        } else {
            SelectPeopleActivity.start(activity, "需求管理", getSections(), !single); // 兼容单选/多选
        }
    }

    /**
     * True only for exactly one section with exactly one candidate: [A:[x]] gives true, while
     * [A:[x,y]], [A],[B] or no sections give false.
     */
    private boolean hasEmptySelection() {
        if (CommonUtils.isListEmpty(getSections())) {
            return false;
        }
        if (getSections().size() > 1) {
            return false;
        }
        List<SelectPeopleModel> available = ((Section) getSections().get(0)).peoples;
        if (CommonUtils.isListEmpty(available)) {
            return false;
        }
        if (available.size() > 1) {
            return false;
        }
        return true;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel item) {
        submitBiEvent("审批", "urmp", taskId);
        final Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("UserCode", AppState.getEncryptedUserId());
        bodyMap.put("decisionId", item.intParam2);
        // businessKey must be numeric text; Integer.valueOf throws NumberFormatException
        // otherwise, before any request is made.
        bodyMap.put("id", Integer.valueOf(businessKey));
        // The message is read from the edit field and trimmed, not taken from the opinion
        // parameter.
        bodyMap.put("message", binding.suggestEdit.getText().toString().trim());
        bodyMap.put("taskId", taskId);
        bodyMap.put("outcome", item.copy_min_actor);

        // 下面是拼接不同场景下的已选人员ID
        String uIds = "";
        // Three cases build the user list: single-handler outcomes use selectedTree's id,
        // "process-end" sends an empty string, and every other outcome joins the picker results.
        if (submitSingle(item.copy_min_actor)) {
            // 转审等场景, 由转审页面返回已选用户
            if (selectedTree == null) {
                hideLoading();
                showMessage("请选择办理人员或部门");
                return;
            } else {
                uIds = selectedTree.getId() + "";
            }
        } else if (!"process-end".equals(item.copy_min_actor)) {
            // 从选人结果中取已选用户
            System.out.println(selectedPeople);
            ArrayList<Section> list = getSections();
            // selectedPeople maps a section index to candidate indexes, both as strings; for
            // example {"1":["0","2"]} appends the param1 of candidates 0 and 2 in section 1,
            // giving "17,23," if those ids are 17 and 23.
            for (String key : selectedPeople.keySet()) {
                List<String> checkedIds = selectedPeople.get(key);
                Section section = list.get(Integer.parseInt(key));
                for (String value : checkedIds) {
                    int index = Integer.parseInt(value);
                    uIds += section.peoples.get(index).param1 + ","; // 已选用户的ID
                }
            }
        }
        // Strips the trailing comma, so "17,23," becomes "17,23"; a list with no ids stays empty.
        bodyMap.put("userId", uIds.endsWith(",") ? uIds.substring(0, uIds.length() - 1) : uIds);

        // The submit uses a separately built client created with this timeout value.
        int timeout = 30;
        String method = AppState.isOnline ? "urmpsj" : "urmp";
        subscription = ApiClient.createPlainTokenApi(timeout)
                .getUrmpITSubmit(method, bodyMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        // Success ends the screen through the base class's broadcast-and-finish
                        // path.
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        onSubmitError((Throwable) error);
                    }

                    public void onSubmitError(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    public boolean requiresSelection() {
        // finishBack() is used as the index of the chosen option in options.
        int index = finishBack();
        OptionModel item = options.get(index);
        // Only outcomes that go through the picker require a selection; single-handler outcomes
        // are checked against selectedTree at submit instead, and "process-end" needs none.
        return !submitSingle(item.copy_min_actor) && !"process-end".equals(item.copy_min_actor);
    }

    @Override
    public void onExtraResult(int requestCode, int resultCode, Intent data) {
        // Accepts only the TurnAuditActivity request (14) returning its selection result (16);
        // picker results are cleared so they can't mix with the chosen tree, and the chosen title
        // is shown under the option.
        if (requestCode == 14 && resultCode == 16) {
            Bundle extras = data.getExtras();
            selectedTree = (UrmpMatchDecisionTree) extras.get("selectedModel");
            selectedPeople.clear();
            adapter.setSubtitle(finishBack(), selectedTree.getTitle());
        } else {
            // Any other result, including a cancelled turn-audit screen, clears selectedTree, so a
            // later submit asks for a handler again.
            selectedTree = null;
        }
    }
}
