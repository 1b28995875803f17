/*
 * Drives the approval step of an hnjjwz work item. It reads the process identifiers from the
 * launching intent, loads the decisions the current user may take, loads the candidate handlers
 * for the decision picked, and posts the chosen decision, opinion text and handlers. The untyped
 * hooks of NewBaseSubmitActivity each cast their data to NCPeopleAll and forward to a typed
 * counterpart. loadData has to run after initFromIntent, because every request body reads the
 * fields that initFromIntent fills. Each request stores its subscription in the shared
 * subscription field, so a later request replaces the reference held from an earlier one.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HnjjwzSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * These are filled only by initFromIntent and read by the request bodies; processType also
     * picks the submit endpoint in submitOpinion.
     */
    private String processInstId;
    private String processType;
    private String processDefName;
    private String location;
    private String workItemId;
    private String formId;

    @Override
    protected ArrayList buildSections(Object data) {
        return buildPeopleSections((NCPeopleAll) data);
    }

    @Override
    public GroupData createGroupData(Object data, ArrayList sections, int index) {
        return createGroupData((NCPeopleAll) data, sections, index);
    }

    @Override
    public void applyGroup(Object data, int index) {
        applyGroup((NCPeopleAll) data, index);
    }

    @Override
    protected boolean isSelectRequired(Object data) {
        return isRequSel((NCPeopleAll) data);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        processType = intent.getStringExtra("pmInsType");
        formId = intent.getStringExtra("formId");
        workItemId = intent.getStringExtra("workItemId");
        // A missing workItemId becomes an empty string, so the submit kv carries "" for it rather
        // than null.
        if (workItemId == null)
            workItemId = "";
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hnjjwz");
        HashMap kv = new HashMap();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("processType", processType);
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        // The response is handled on the main thread in onDecisionLoaded, which fills options; a
        // failure goes to handleLoadError through onOpinionPeopleError.
        subscription = ApiClient.getTokenApi().getMMOpnion("approvalForm$api$getDecisions", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> onDecisionLoaded(results),
                        throwable -> onOpinionPeopleError(throwable));
    }

    private void onDecisionLoaded(NCResult<List<NCOpnionBean>> results) {
        showContent();
        // Each decision becomes one OptionModel. paramStr1 keeps its default opinion text,
        // paramObj keeps the whole bean so it can be sent back as appDecision, and booleanParam2
        // keeps its noNeedPeople flag. toH1 is called on each bean before any of its fields is
        // copied.
        for (NCOpnionBean bean : results.data) {
            bean.toH1();
            OptionModel model = new OptionModel();
            model.title = bean.decisionName;
            model.instId = bean.decisionId;
            model.paramStr1 = bean.opinion;
            model.paramObj = bean;
            model.booleanParam2 = bean.noNeedPeople;
            options.add(model);
        }
        // The adapter is told only after all decisions are appended, so the list redraws once per
        // load.
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable throwable) {
        handleLoadError(throwable);
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // The decision's default opinion is put into the text box before the base check runs, so
        // the text changes even if the base class rejects the option.
        setOpinionText(option.paramStr1);
        return super.canSelectOption(option);
    }

    @Override
    protected void onOptionSelected(OptionModel item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hnjjwz");
        HashMap kv = new HashMap();
        kv.put("processInstId", "" + processInstId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        // The decision bean kept in paramObj by onDecisionLoaded goes under the key appDecision,
        // and jsonName carries that same key name.
        params.put("jsonName", "appDecision");
        params.put("appDecision", item.paramObj);
        // Candidate groups for the decision come back as a list of NCPeopleAll and go to the base
        // handleMultiResult; a failure here is handled as a submit error, not a load error.
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("approvalForm$api$getOrgAndUser", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> hasNextUsers(results),
                        throwable -> onDecisionError(throwable));
    }

    private void hasNextUsers(NCResult<List<NCPeopleAll>> results) {
        handleMultiResult(results.data);
    }

    private void onDecisionError(Throwable throwable) {
        handleSubmitError(throwable);
    }

    public GroupData createGroupData(NCPeopleAll pa, ArrayList<Section> listData, int index) {
        GroupData groupData = new GroupData();
        groupData.setListData(listData);
        groupData.setDefaultExpandle(false);//不展开
        groupData.setNoPeople(!pa.requSel);
        groupData.setSelectModel(pa.singleSel);//单选 多选
        // Select-all is decided from the option at the index that finishBack returns, not from pa.
        groupData.setSelectAll(hasCandidateSections(options.get(finishBack())));//全选
        return groupData;
    }

    public void applyGroup(NCPeopleAll pa, int index) {
        super.applyGroup(pa, index);
        // groupNames must be non-null and longer than index when this runs, or the store throws;
        // each slot takes the group code of its NCPeopleAll.
        groupNames[index] = pa.group;
    }

    protected ArrayList<Section> buildPeopleSections(NCPeopleAll pa) {
        return super.buildSections(pa);
    }

    protected boolean isRequSel(NCPeopleAll pa) {
        return pa.requSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel str) {
        // booleanParam2 holds the decision's noNeedPeople flag, so a decision that needs no
        // handlers counts as multi-step here, and submitOpinion sends an empty handler value for
        // it.
        return str.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel op) {
        submitBiEvent("审批", "hnjjwz", processInstId);
        SubmitBodyBean submitBodyBean = new SubmitBodyBean();
        submitBodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam.decisionId = op.instId;
        submitBodyBean.flowParam.message = opinion;
        submitBodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser su = new SubmitBodyBean.SubmitUser();
        su.group = op.min_actor;
        su.display = "user";
        String u = "";
        //选好了人员
        if (groupNames == null) {
            if (!op.booleanParam2) {
                u = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
            }
        } else {
            if (!op.booleanParam2) {
                u = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
            }
        }
        su.value = u;
        submitBodyBean.flowParam.nextUserName.add(su);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hnjjwz");
        HashMap kv = new HashMap();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        // outcome repeats the decision id that is already set as flowParam.decisionId.
        kv.put("outcome", op.instId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", submitBodyBean);
        // the submit endpoint depends on the process type
        String method = "approvalForm$api$startSubmitProcess";
        // processType "A" or "B" keeps approvalForm, "C" uses announcement, and "E" uses
        // slideShow. Any other value, including null or "D", falls through to taskStudy.
        if (!"A".equals(processType) && !"B".equals(processType)) {
            if ("C".equals(processType))
                method = "announcement$api$startSubmitProcess";
            else if ("E".equals(processType))
                method = "slideShow$api$startSubmitProcess";
            else
                method = "taskStudy$api$startSubmitProcess";
        }
        // Success ends the screen through finishWithBroadcast; failure goes to handleSubmitError,
        // the same handler the people lookup uses.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(method, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult>() {
                    @Override
                    public void call(NCResult result) {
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
