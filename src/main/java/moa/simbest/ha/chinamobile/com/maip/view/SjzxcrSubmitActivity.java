/*
 * Approval-submit screen for the sjzxcr process. loadData fetches the available decisions. A
 * decision whose name starts with "copy" is kept aside as copyDecision, and every other decision
 * becomes an option in the base list. Choosing an option fills in its opinion text and requests
 * the people for that decision. If the option allows copying, a footer appears that loads copy
 * recipients using copyDecision. submitOpinion builds a SubmitBodyBean with the next users and
 * optional copy users, adds the process identifiers, posts it, and finishes with a broadcast on
 * success. The form values in mapParams are sent in both people requests and in the submit body.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class SjzxcrSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {
    /**
     * Form values from the caller, under the "mapP" extra. The jiFang, gardenValue and idcAdmins
     * entries feed both people requests, and the whole map is sent as formData.
     */
    private HashMap<String, Object> mapParams;
    /**
     * Secondary mode drops the mandatory copy-recipient check and adds notificationId to the
     * submission.
     */
    private boolean isSecondary;

    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String notificationId;
    private String formId;
    private String workItemId;
    private String pmInsType;
    private String pmInsId;
    /**
     * Holds "username-name" pairs joined by commas. It is reset to "" each time a copy-people list
     * arrives.
     */
    private String copyUsers;
    private String gardenLeaderOA;
    private String userListName;
    /**
     * The last decision whose name starts with "copy". While it is null, submitOpinion adds no
     * copy recipients.
     */
    private NCOpnionBean copyDecision;

    @Override
    protected void initFromIntent(Intent intent) {
        mapParams = (HashMap) intent.getSerializableExtra("mapP");
        // For example, a filter ending in "2" gives true, and a null filter gives false.
        isSecondary = getFilterStr() != null && getFilterStr().endsWith("2");

        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        notificationId = intent.getStringExtra("notificationId");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        pmInsId = intent.getStringExtra("pmInsId");
        gardenLeaderOA = intent.getStringExtra("gardenLeaderOA");
        userListName = intent.getStringExtra("userListName");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showLoading();
        HashMap<String, Object> query = new HashMap<>();
        query.put("appCode", "sjzxcr");

        HashMap<String, Object> kvs = new HashMap<>();
        kvs.put("processType", pmInsType);
        kvs.put("processInstId", processInstId);
        kvs.put("processDefName", processDefName);
        kvs.put("pmInsId", pmInsId);
        kvs.put("location", location);
        kvs.put("source", "MOBILE");
        // Both the user and current-user keys get the same encrypted id.
        kvs.put("userCode", AppState.getEncryptedUserId());
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        query.put("kv", kvs);
        // The request runs on the io scheduler and results arrive on the main thread. Each new
        // request overwrites the stored subscription reference.
        subscription = ApiClient.getTokenApi().getMMOpnion("decisionAndUser$api$getDecisions", query).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onPeopleLoaded(result), e -> handleDecisionError(e));
    }

    private void onPeopleLoaded(NCResult result) {
        showContent();
        for (NCOpnionBean decision : (List<NCOpnionBean>) result.data) {
            decision.toH1();
            // Copy decisions never appear as selectable options. If several match, the last one
            // wins.
            if (decision.decisionName.startsWith("copy")) {
                copyDecision = decision;
                continue;
            }
            OptionModel optionModel = new OptionModel();
            optionModel.title = decision.decisionName;
            optionModel.instId = decision.decisionId;
            optionModel.paramStr1 = decision.opinion;
            optionModel.paramObj = decision;
            // noNeedPeople drives isMultiStepOption and leaves the next-user value empty in
            // submitOpinion. A decisionConfig string containing "copy" marks options that show the
            // copy footer and carry copy recipients.
            optionModel.booleanParam2 = decision.noNeedPeople;
            optionModel.booleanParam = decision.decisionConfig.contains("copy");
            options.add(optionModel);
        }
        // Notified once after the loop, so the list redraws a single time.
        adapter.notifyDataSetChanged();
    }

    private void handleDecisionError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    public boolean canSelectOption(OptionModel optionModel) {
        // Runs on every selection attempt. The copy footer is shown only for options flagged for
        // copying, and its click listener is rebound each time.
        binding.footerLayout.setVisibility(optionModel.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(view -> onCopyClick(view));
        return super.canSelectOption(optionModel);
    }

    private void onCopyClick(View view) {
        loadCopyPeople();
    }

    protected void loadCopyPeople() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "sjzxcr");

        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processType", pmInsType);
        kv.put("pmInsId", pmInsId);
        kv.put("location", location);
        kv.put("computerRoomId", mapParams.get("jiFang"));
        kv.put("gardenId", mapParams.get("gardenValue"));
        kv.put("idcAdmins", mapParams.get("idcAdmins"));
        kv.put("source", "MOBILE");
        kv.put("processInstId", processInstId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "appDecision");
        // Sends the stored copy decision as the request's appDecision, under the name given by
        // jsonName.
        params.put("appDecision", copyDecision);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onOpinionPeopleLoaded(result), e -> onPeopleLoadError(e));
    }

    private void onOpinionPeopleLoaded(NCResult result) {
        // The earlier choice is cleared as soon as a new list arrives, so copyUsers holds only
        // what the next selection writes.
        copyUsers = "";
        // Only the first element of the response data is used.
        NCPeopleAll people = (NCPeopleAll) ((List) result.data).get(0);
        openPeopleSelector(people);
    }

    private void onPeopleLoadError(Throwable e) {
        handleSubmitError(e);
    }

    @Override
    public void onMutiPeopleSelected(HashMap result, ArrayList groups) {
        // The lambda fills the buffer with "username-name" pairs as a side effect, while the
        // joined return value collects display names for the label.
        StringBuffer buffer = new StringBuffer();
        String names = CommonUtils.joinPeopleNames(result, groups,
                people -> {
                    buffer.append(people.username + "-" + people.name + ",");
                    return people.name + ",";
                });
        // Removes the trailing comma. For example, "u1-A,u2-B," becomes "u1-A,u2-B". With nobody
        // selected the buffer is empty and copyUsers keeps the "" set when the list loaded.
        if (buffer.length() > 0) {
            copyUsers = buffer.substring(0, buffer.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + names);
    }

    @Override
    protected void onOptionSelected(OptionModel optionModel) {
        setOpinionText(optionModel.paramStr1);
        // 获取意见对应的人员
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "sjzxcr");

        HashMap<String, Object> kv = new HashMap<>();
        // A username is sent only for outcomes other than "return". Type G at
        // ApprovedByTheManagement sends gardenLeaderOA. Type G at MonitorOfEachParkForApproval
        // sends userListName. Type H at garden_monitor sends userListName. Any other case sends no
        // username key.
        if ("G".equals(pmInsType)) {
            if ("sjzxcr.ApprovedByTheManagement".equals(location) && !"return".equals(optionModel.instId)) {
                kv.put("username", gardenLeaderOA);
            } else if ("sjzxcr.MonitorOfEachParkForApproval".equals(location) && !"return".equals(optionModel.instId)) {
                kv.put("username", userListName);
            }
        } else if ("H".equals(pmInsType)) {
            if ("sjzxcr.garden_monitor".equals(location) && !"return".equals(optionModel.instId)) {
                kv.put("username", userListName);
            }
        }
        kv.put("processType", pmInsType);
        kv.put("pmInsId", pmInsId);
        kv.put("computerRoomId", mapParams.get("jiFang"));
        kv.put("gardenId", mapParams.get("gardenValue"));
        kv.put("idcAdmins", mapParams.get("idcAdmins"));
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("processInstId", processInstId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "appDecision");
        // The selected option's original decision bean is sent as appDecision.
        params.put("appDecision", optionModel.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", params).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result), e -> onOpinionPeopleError(e));
    }

    private void onDecisionLoaded(NCResult result) {
        // The raw response list is handed to the base class, which builds the people groups.
        handleMultiResult((List) result.data);
    }

    private void onOpinionPeopleError(Throwable e) {
        handleSubmitError(e);
    }

    public GroupData buildGroupData(NCPeopleAll result, ArrayList<Section> sections, int groupId) {
        GroupData data = new GroupData();
        data.setListData(sections);
        data.setDefaultExpandle(false);
        // If selection is not required, the group is marked as having no people. singleSel sets
        // the selection mode, and the select-all setting depends on the option currently selected.
        data.setNoPeople(!result.requSel);
        data.setSelectModel(result.singleSel);
        data.setSelectAll(hasCandidateSections(options.get(getSelectedPosition())));
        return data;
    }

    public void onGroupItemPrepared(NCPeopleAll result, int groupId) {
        super.onGroupItemPrepared(result, groupId);
        // Records each group's name by index. A non-null groupNames array makes submitOpinion use
        // the grouped join.
        groupNames[groupId] = result.group;
    }

    protected ArrayList<Section> toSections(NCPeopleAll result) {
        return buildSections(result);
    }

    protected boolean isSingleSelect(NCPeopleAll result) {
        return result.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        return optionModel.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel model) {
        submitBiEvent("审批", "sjzxcr", formId);
        String copyLocation = "";
        if (copyDecision != null) {
            // decisionConfig is parsed as a JSON list. The last entry whose typeValue is "copy"
            // supplies copyLocation, which stays "" if no entry matches or copyDecision is null.
            List<DecisionConfigBean> configBeans = new Gson().fromJson(copyDecision.decisionConfig,
                    new TypeToken<List<DecisionConfigBean>>() {
                    }.getType());
            for (DecisionConfigBean configBean : configBeans) {
                if ("copy".equals(configBean.typeValue)) {
                    copyLocation = configBean.includeValue;
                }
            }
        }
        SubmitBodyBean submitBodyBean = new SubmitBodyBean();

        SubmitBodyBean.FlowParamBean flowParamBean = new SubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam = flowParamBean;
        flowParamBean.message = opinion;
        if (mapParams != null) {
            flowParamBean.formData = mapParams;
        }

        // Exactly one SubmitUser is sent, in the decision's min_actor group.
        flowParamBean.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = model.min_actor;
        user.display = "user";
        String userValue = "";
        // With no group names the flat selection is joined; otherwise the grouped selection is
        // joined. For noNeedPeople options the value stays "". Here the trailing comma is kept, so
        // two users give "a,b,".
        if (groupNames == null) {
            if (!model.booleanParam2) {
                userValue = CommonUtils.joinPeopleNames(selectedPeople, getSections(), people -> {
                    return people.username + ",";
                });
            }
        } else {
            if (!model.booleanParam2) {
                userValue = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, people -> people.username + ",");
            }
        }
        user.value = userValue;
        flowParamBean.nextUserName.add(user);
        // Copy data is added only when the option allows copying and a copy decision exists.
        // Recipients are required unless the copy decision needs no people or the screen is in
        // secondary mode. If they are missing, loading is cleared, a message is shown, and nothing
        // is sent.
        if (model.booleanParam && copyDecision != null) {
            if (!copyDecision.noNeedPeople && !isSecondary) {
                if (TextUtils.isEmpty(copyUsers)) {
                    hideLoading();
                    showMessage("请选择抄送人员");
                    return;
                }
            }
            // The copy entry uses the copy decision's opinion as its message and the same
            // min_actor group as the main recipients.
            flowParamBean.copyMessage = copyDecision.opinion;
            flowParamBean.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
            submitUser.value = copyUsers;
            submitUser.group = model.min_actor;
            submitUser.display = "user";
            flowParamBean.copyNextUserNames.add(submitUser);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "sjzxcr");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        kv.put("outcome", model.instId);
        kv.put("location", location);
        kv.put("copyLocation", copyLocation);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);
        kv.put("pmInsId", pmInsId);
        // notificationId is sent only in secondary mode.
        if (isSecondary) {
            kv.put("notificationId", notificationId);
        }
        params.put("kv", kv);
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", submitBodyBean);

        subscription = ApiClient.createPlainTokenApi(30).subimitMM("apply$api$startSubmitProcess", params).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result), e -> handleSubmitError(e));
    }

    /**
     * The response content is not examined; any successful response finishes the screen.
     */
    private void hasNextUsers(NCResult result) {
        finishWithBroadcast();
    }
}
