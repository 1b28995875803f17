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
 * 机房动力工单（jfgd）递交：取当前环节的决策项，选中后取下一步处理人，带意见提交流程。
 */
public class JfgdSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {
    private NCDetailParam detailParam;
    private List<NCOpnionBean> opinions = new ArrayList<>();

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = new NCDetailParam(intent.getStringExtra("processInstId"), intent.getStringExtra("workItemId"),
                intent.getStringExtra("location"), intent.getStringExtra("processDefName"), "task",
                intent.getStringExtra("notificationId"));
        detailParam.setFormId(intent.getStringExtra("formId"));
        detailParam.pmInsId = intent.getStringExtra("pmInsId");
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "jfgd");
        params.put("kv", detailParam);
        subscription = ApiClient.getTokenApi().getMMOpnion("applicationForm$api$getDecisions", params)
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
        setOpinionText(selected.paramStr1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "jfgd");
        params.put("kv", detailParam);
        params.put("jsonName", "appDecision");
        params.put("appDecision", opinions.get(getSelectedPosition()));
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        NCPeopleAll people = CommonUtils.isListEmpty(result.data) ? null : result.data.get(0);
                        if (people != null) {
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
        submitBiEvent("审批", "jfgd", detailParam.formId);
        SubmitBodyBean bodyParam = new SubmitBodyBean();
        bodyParam.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyParam.flowParam.message = content;
        bodyParam.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = selectedOption.min_actor;
        user.display = "user";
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
        params.put("appCode", "jfgd");
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyParam);
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$api$startSubmitProcess", params)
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
