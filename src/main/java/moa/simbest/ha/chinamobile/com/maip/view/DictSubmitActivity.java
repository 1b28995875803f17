/*
 * Drives a workflow submit page through three requests, each to an endpoint made by prefixing a
 * method name with the api field. getDecisions fills the parallel opinions and options lists, and
 * getOrgAndUser for the chosen decision returns the candidate group and people. startSubmitProcess
 * then sends the message, the collected form values and the chosen user names. The selected option
 * carries state between steps: its instId is the decision id and its min_actor holds the group
 * returned when it was selected. Subclasses pass their own app code and prefix through the
 * protected constructor and may leave formData null, so that no form values are sent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * ICT项目（dict）递交：取当前环节的决策项，选中后取下一步处理人，带意见提交流程；
 * 详情页整理的表单值（"mapMainData"主表、"mapData"附表与附件）及各类型的附加参数一并提交。
 * 同一流程接口的其他系统（边境漫游、百团大战等）继承本类，只换应用编码与接口前缀，不带表单值。
 */
public class DictSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {
    /**
     * Built in initFromIntent and sent as "kv" with every request. Its workItemId, formId,
     * notificationId, location and processInstId are copied into the submit parameters.
     */
    private NCDetailParam detailParam;
    /**
     * Kept index-aligned with options, so getSelectedPosition also picks the raw decision object
     * that getOrgAndUser expects.
     */
    private List<NCOpnionBean> opinions = new ArrayList<>();
    /**
     * Null when the subclass passes withFormData false. It is then sent as a null formData, and
     * initFromIntent copies nothing into it.
     */
    private final HashMap<String, Object> formData;
    private final String appCode;
    private final String api;
    /**
     * 各类型详情页附带的参数（XC/XB省公司支撑、XN县区与认领、A会议纪要等），有值的一并放入表单
     */
    private static final String[] EXTRA_KEYS = {"pmInsType", "receiptCode", "wfnid", "needOrgSupport", "provinceSupport",
            "citiesCode", "countiesCode", "isClaimCode", "isOperateCity", "isClaimCountyCode", "isOperateCounties",
            "processDefinitionId", "participantIdentity", "orderFlagNum", "pmInsId"};

    public DictSubmitActivity() {
        // Endpoints become names such as "applicationFormEnhance$api$getDecisions", and form
        // values are collected.
        this("dict", "applicationFormEnhance$api$", true);
    }

    protected DictSubmitActivity(String appCode, String api, boolean withFormData) {
        this.appCode = appCode;
        this.api = api;
        formData = withFormData ? new HashMap<String, Object>() : null;
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = new NCDetailParam(intent.getStringExtra("processInstId"), intent.getStringExtra("workItemId"),
                intent.getStringExtra("location"), intent.getStringExtra("processDefName"), "task",
                intent.getStringExtra("notificationId"));
        detailParam.setFormId(intent.getStringExtra("formId"));
        detailParam.pmInsId = intent.getStringExtra("pmInsId");
        // Subclasses without form data need only the workflow identifiers above.
        if (formData == null) return;
        HashMap<String, Object> mainData = (HashMap<String, Object>) intent.getSerializableExtra("mapMainData");
        HashMap<String, Object> subData = (HashMap<String, Object>) intent.getSerializableExtra("mapData");
        // Main values go in first and sub-table values second, so a key present in both maps keeps
        // the "mapData" value.
        if (mainData != null) formData.putAll(mainData);
        if (subData != null) formData.putAll(subData);
        // Only extras that are present and non-null are copied, and they overwrite any entry of
        // the same name from the two maps.
        for (String key : EXTRA_KEYS) {
            // getExtras() returns null when the intent carries no extras; every key is then
            // skipped.
            Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
            if (value != null) formData.put(key, value);
        }
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("kv", detailParam);
        // Each successful call appends to opinions and options without clearing either list.
        subscription = ApiClient.getTokenApi().getMMOpnion(api + "getDecisions", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        // 决策项与options按同一顺序加入，选中位置同时指向两者
                        for (NCOpnionBean opinion : result.data) {
                            opinion.toH();
                            opinions.add(opinion);
                            OptionModel model = new OptionModel();
                            model.title = opinion.decisionName;
                            model.instId = opinion.decisionId;
                            // The decision's opinion text is kept in paramStr1 so onOptionSelected
                            // can prefill the opinion box with it.
                            model.paramStr1 = opinion.opinion;
                            options.add(model);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleLoadError(e);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel selected) {
        // Prefills the opinion with the default text that loadData stored for this decision.
        setOpinionText(selected.paramStr1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("kv", detailParam);
        params.put("jsonName", "appDecision");
        // Takes the raw decision at the same position as the selected option. This relies on both
        // lists having been built in the same order.
        params.put("appDecision", opinions.get(getSelectedPosition()));
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(api + "getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Only the first entry of the response is used. An empty or null list
                        // leaves people null, and the selector is still shown with null.
                        NCPeopleAll people = CommonUtils.isListEmpty(result.data) ? null : result.data.get(0);
                        if (people != null) {
                            // The group is saved on the selected option so that submitOpinion can
                            // send it as the next user's group.
                            options.get(getSelectedPosition()).min_actor = people.group;
                        }
                        showPeopleSelector(people);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    protected boolean isSingleSelect(NCPeopleAll people) {
        return people.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // 无候选人的决策项直接提交
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String content, OptionModel selectedOption) {
        submitBiEvent("审批", appCode, detailParam.formId);
        SubmitBodyBean bodyParam = new SubmitBodyBean();
        bodyParam.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyParam.flowParam.message = content;
        // Null for subclasses built without form data.
        bodyParam.flowParam.formData = formData;
        bodyParam.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = selectedOption.min_actor;
        user.display = "user";
        // Options with booleanParam2 set send an empty user value. Otherwise each selected
        // username is followed by a comma, so picking a and b gives "a,b,".
        user.value = selectedOption.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        });
        bodyParam.flowParam.nextUserName.add(user);
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId,
                selectedOption.instId, detailParam.location, "");
        param.processInstId = detailParam.processInstId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("kv", param);
        params.put("appCode", appCode);
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyParam);
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(api + "startSubmitProcess", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> data) {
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
