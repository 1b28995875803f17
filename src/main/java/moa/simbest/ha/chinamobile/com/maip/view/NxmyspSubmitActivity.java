/*
 * Drives the approval submit screen for the nxmysp app. It loads the decisions for a process
 * instance and turns each decision whose name does not start with "copy" into a selectable option.
 * It then fetches candidate people for the chosen option and, when that option calls for copy
 * recipients, a second candidate list for the stored copy decision. The chosen people, copy
 * recipients, opinion text and copy location go out in one bodyParam request to
 * startSubmitProcess. The base class holds the options list, adapter, selection state and group
 * views, which this class fills through its load callbacks and overridden hooks.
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
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NxmyspSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * The last decision whose name starts with "copy", kept only outside multi-step mode; it
     * drives the copy candidate request, the copy opinion and the copy location.
     */
    private NCOpnionBean copyDecision;

    private String notificationId;
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String workItemId;
    private String formId;
    /**
     * True when the filter string ends in "2"; in that mode no copy decision is kept, the copy
     * footer stays hidden, the next-user entry is left out and the notification id is sent.
     */
    private boolean isMultiStep;
    /**
     * Comma-joined "username-name" pairs of the chosen copy recipients; cleared whenever copy
     * candidates reload and checked before submit when copy people are required.
     */
    private String copyPeopleNames;
    private String pmInsType;

    @Override
    protected void initFromIntent(Intent intent) {
        // A null filter string means single-step mode.
        isMultiStep = getFilterStr() != null && getFilterStr().endsWith("2");

        notificationId = intent.getStringExtra("notificationId");
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        // Requests the decision list for this process instance; results reach onDecisionLoaded on
        // the main thread, and failures go to the base load-error handling.
        showLoading();

        HashMap<String,Object> body = new HashMap<String, Object>();
        body.put("appCode", "nxmysp");
        HashMap<String,Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location",location);
        kv.put("source", "MOBILE");
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("processType", pmInsType);
        kv.put("currentUserCode",  AppState.getEncryptedUserId());
        body.put("kv", kv);

        subscription = ApiClient.getTokenApi().getMMOpnion("applicationForm$api$getDecisions", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result), e -> onOpinionPeopleError(e));
    }

    private void onDecisionLoaded(NCResult<List<NCOpnionBean>> result){
        showContent();
        List<NCOpnionBean> decisions = result.data;
        // Decisions named "copy..." are never offered as options. Example: decisions "agree" and
        // "copyTo" yield one option "agree", and outside multi-step mode copyDecision becomes
        // copyTo.
        for(NCOpnionBean bean : decisions){
            bean.toH1();
            if(!bean.decisionName.startsWith("copy")){
                OptionModel model = new OptionModel();
                model.title = bean.decisionName;
                model.instId = bean.decisionId;
                model.paramStr1 = bean.opinion;
                model.paramObj = bean;
                // booleanParam2 marks options needing no next people; booleanParam is a plain
                // substring test on the raw config text and marks options that need copy
                // recipients.
                model.booleanParam2 = bean.noNeedPeople;
                model.booleanParam = bean.decisionConfig.contains("copy");
                options.add(model);
            }else if(!isMultiStep){
                copyDecision = bean;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable e){
        handleLoadError(e);
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Sends the chosen decision bean itself as appDecision to get its candidate groups and
        // users, which hasNextUsers hands to the base multi-group handling.
        HashMap<String,Object> body = new HashMap<String, Object>();
        body.put("appCode", "nxmysp");
        HashMap<String,Object> kv = new HashMap<>();
        kv.put("processInstId", "" + processInstId);
        kv.put("location",location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("userCode", AppState.getEncryptedUserId());
        body.put("kv", kv);
        body.put("jsonName", "appDecision");
        body.put("appDecision",option.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->hasNextUsers(result), e->onDecisionError(e));
    }

    private void hasNextUsers(NCResult<List<NCPeopleAll>> result){
        handleMultiResult(result.data);
    }

    private void onDecisionError(Throwable e){
        handleSubmitError(e);
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        boolean copyNeeded = option.booleanParam;
        // The copy footer shows only for options needing copy recipients outside multi-step mode;
        // its label and click listener are reset on every selection check.
        binding.footerLayout.setVisibility(copyNeeded && !isMultiStep ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(option);
    }

    protected void hasEmptySelection(){
        // Loads copy recipient candidates for copyDecision; the reply goes through the same
        // multi-group handling as the main candidates.
        showLoading();
        HashMap<String,Object> body = new HashMap<String, Object>();
        body.put("appCode", "nidc");
        HashMap<String,Object> kv = new HashMap<>();
        kv.put("processInstId", "" + processInstId);
        kv.put("location",location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("userCode", AppState.getEncryptedUserId());
        body.put("kv", kv);
        body.put("jsonName", "appDecision");
        body.put("appDecision",copyDecision);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->onPeopleResult(result), e->onPeopleError(e));
    }

    private void onPeopleResult(NCResult<List<NCPeopleAll>> result){
        // Clears earlier copy choices before the new list is shown, so an old selection cannot
        // pass the submit check.
        copyPeopleNames = "";
        handleMultiResult(result.data);
    }

    private void onPeopleError(Throwable e){
        handleSubmitError(e);
    }

    @Override
    public void onMutiPeopleSelected(HashMap groups, ArrayList groupList) {
        // names gathers username-name pairs for submission, while the name-only strings returned
        // here build the displayed text.
        final StringBuffer names = new StringBuffer();
        String people = CommonUtils.joinGroupPeopleNames(groups, groupList, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                names.append(selectPeopleModel.username + "-" + selectPeopleModel.name + ",");
                return selectPeopleModel.name + ",";
            }
        });
        // Trims the trailing comma: people u1/Ann and u2/Bob give "u1-Ann,u2-Bob". With nobody
        // selected, copyPeopleNames keeps its previous value.
        if (names.length() > 0){
            copyPeopleNames = names.substring(0,names.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + people);
    }

    public GroupData buildGroupData(NCPeopleAll data, ArrayList<Section> sections, int position) {
        GroupData d = new GroupData();
        d.setListData(sections);
        d.setDefaultExpandle(false);
        // A group that does not require selection is marked as having no people, and single-select
        // groups set the selection model.
        d.setNoPeople(!data.requSel);
        d.setSelectModel(data.singleSel);
        // Select-all is enabled from the option at the index finishBack() returns.
        OptionModel optionModel = options.get(finishBack());
        d.setSelectAll(hasCandidateSections(optionModel));
        return d;

    }

    public void bindGroup(NCPeopleAll group, int position) {
        super.bindGroup(group, position);
        // Stores the server's group label for this position; a non-null groupNames is what sends
        // submitOpinion down the multi-group path.
        groupNames[position] = group.group;
    }

    protected ArrayList<Section> toSections(NCPeopleAll pa){
        return buildSections(pa);
    }

    protected boolean isSingleSel(NCPeopleAll group) {
        return group.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        // Options whose decision needs no people are reported to the base class as multi-step
        // options.
        return optionModel.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        // Reports the approval event with the form id before building the request.
        submitBiEvent("审批", "nxmysp", formId);
        String copyLocation = "";
        // decisionConfig is parsed as a JSON array; the includeValue of the last entry with
        // typeValue "copy" becomes copyLocation, which stays empty without a copy decision or such
        // an entry.
        if(copyDecision != null) {
            Gson gson = new Gson();
            List<DecisionConfigBean> decisionConfigBean = gson.fromJson(copyDecision.decisionConfig,
                    new TypeToken<List<DecisionConfigBean>>() {
                    }.getType());
            for (DecisionConfigBean b : decisionConfigBean) {
                if ("copy".equals(b.typeValue)) {
                    copyLocation = b.includeValue;
                }
            }
        }
        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        body.flowParam.message = opinion;
        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = option.min_actor;
        user.display = "user";
        String people = "";
        // A null groupNames means a single candidate list, so people come from selectedPeople and
        // the flat sections; otherwise from the per-group selections. Each person adds
        // "username,", and options needing no people send an empty value.
        if(groupNames == null){
            if (!option.booleanParam2) {
                people = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                        return selectPeopleModel.username + ",";
                    }
                });
            }
        }else if (!option.booleanParam2) {
            people = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                @Override
                public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                    return selectPeopleModel.username + ",";
                }
            });
        }
        user.value = people;
        // In multi-step mode nextUserName is sent as an empty list.
        if(!isMultiStep) {
            body.flowParam.nextUserName.add(user);
        }
        HashMap<String, Object> kv = new HashMap<>();
        // copyDecision may be null for an option whose config mentions "copy"; in multi-step
        // mode onDecisionLoaded never stores it, so the copy opinion is then left unset.
        if(option.booleanParam){
            // The copy-recipient check runs only when a copy decision exists, needs people and the
            // screen is not multi-step; failing it hides the loading view, prompts and stops
            // submission.
            if(copyDecision != null && !copyDecision.noNeedPeople && !isMultiStep){
                if (TextUtils.isEmpty(copyPeopleNames)) {
                    hideLoading();
                    showMessage("请选择抄送人员");
                    return;
                }
            }
            kv.put("copyLocation", copyLocation);
            body.flowParam.copyMessage = copyDecision == null ? null : copyDecision.opinion;
            // The copy recipients travel as one user entry sharing the option's min_actor group.
            body.flowParam.copyNextUserNames = new ArrayList<SubmitBodyBean.SubmitUser>();
            SubmitBodyBean.SubmitUser copyNextUserName = new SubmitBodyBean.SubmitUser();
            copyNextUserName.value = copyPeopleNames;
            copyNextUserName.group = option.min_actor;
            copyNextUserName.display = "user";
            body.flowParam.copyNextUserNames.add(copyNextUserName);
        }

        HashMap<String, Object> jo = new HashMap<>();
        jo.put("appCode", "nxmysp");
        kv.put("workItemId", workItemId); // 工作项id
        kv.put("formId", formId); // 表单id
        kv.put("outcome", option.instId); // 流向方向
        kv.put("location", location);
        kv.put("source", "MOBILE"); // 固定MOBILE
        kv.put("currentUserCode", AppState.getEncryptedUserId()); // 用户编码
        kv.put("processInstId", processInstId); // 流程实例id
        // The notification id is added only in multi-step mode.
        if (isMultiStep) {
            kv.put("notificationId", notificationId);
        }
        jo.put("kv", kv);
        jo.put("jsonName", "bodyParam");
        jo.put("bodyParam", body);

        // Submits through a plain token client created with argument 30; errors go to the base
        // submit-error handling.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$api$startSubmitProcess",jo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->onSubmitResult(result), e->onSubmitError(e));
    }

    private void onSubmitResult(NCResult<Object> result){
        // Success finishes the screen through finishWithBroadcast without reading the result body.
        finishWithBroadcast();
    }

    private void onSubmitError(Throwable e){
        handleSubmitError(e);
    }
}
