/*
 * Drives the approval submission screen for the "nirpf" application. loadData fetches the
 * decisions for the current step, skips those whose names begin with "copy", and appends the rest
 * to the inherited options list with their routing fields and flags. onOptionSelected sends the
 * chosen decision back and shows the first returned people tree, whose sections come from the base
 * class buildSections. submitOpinion posts the opinion, the decision id and the joined usernames
 * to one of two endpoints chosen by pmInsType. loadData and onOptionSelected derive processType
 * from pmInsType in the same way, so the two requests agree.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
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

public class NirpfSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Process parameters read from the launching Intent. promotionType and pmInsType are forwarded
     * in both the decision request and the people request.
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String pmInsId;
    private String formId;
    private String pmInsType;
    private String workItemId;
    private String promotionType;

    @Override
    protected ArrayList toSections(Object people) {
        return buildSections32((NCPeopleAll) people);
    }

    @Override
    protected boolean checkSingleSelect(Object people) {
        return isSingleSelect((NCPeopleAll) people);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        pmInsId = intent.getStringExtra("pmInsId");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        promotionType = intent.getStringExtra("promotionType");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showLoading();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", "nirpf");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("pmInsId", pmInsId);
        kv.put("promotionType", promotionType);
        kv.put("pmInsType", pmInsType);
        // processType is "3" only when pmInsType equals "A"; any other value, null included, gives
        // "1". The same expression is repeated in onOptionSelected and must change together with
        // this one.
        kv.put("processType", "A".equals(pmInsType) ? "3" : "1");

        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("kv", kv);

        // Fetched on the io scheduler and observed on the main thread, because the callback
        // updates the adapter.
        subscription = ApiClient.getTokenApi()
                .getNiprfDecisions("applicationForm$api$getDecisions", maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> bean) {
                        showContent();
                        for (NCOpnionBean result : bean.data) {
                            result.toH1();
                            // Decisions whose name starts with "copy" are never offered as
                            // options; for example, a decision named "copyToLeader" is dropped.
                            if (result.decisionName.startsWith("copy"))
                                continue;
                            OptionModel optionModel = new OptionModel();
                            optionModel.title = result.decisionName;
                            optionModel.instId = result.decisionId;
                            optionModel.paramStr1 = result.opinion;
                            // The target activity id and the next-activity parameter go into
                            // paramStr2 and paramStr3. The whole bean is kept in paramObj for
                            // onOptionSelected.
                            optionModel.paramStr2 = result.targetActivityDefId;
                            optionModel.paramStr3 = result.nextActivityParam;
                            optionModel.paramObj = result;
                            // noNeedPeople is stored in booleanParam2, which isMultiStepOption
                            // returns. booleanParam is true when decisionConfig contains "copy".
                            optionModel.booleanParam2 = result.noNeedPeople;
                            optionModel.booleanParam = result.decisionConfig.contains("copy");
                            options.add(optionModel);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLoadError(throwable);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel selectedOption) {
        // Sends the chosen decision object under appDecision, with jsonName naming that key, plus
        // the same pmInsType-derived processType as loadData. Because of the string concatenation,
        // a null processInstId is sent as the text "null".
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", "nirpf");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", "" + processInstId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("pmInsId", pmInsId);
        kv.put("promotionType", promotionType);
        kv.put("pmInsType", pmInsType);
        kv.put("processType", "A".equals(pmInsType) ? "3" : "1");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("kv", kv);
        maps.put("jsonName", "appDecision");
        maps.put("appDecision", selectedOption.paramObj);

        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser", maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> bean) {
                        // Only the first returned people tree is shown, and failures go through
                        // handleSubmitError.
                        showPeopleSelector(bean.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Delegates to the base class section builder unchanged.
     */
    protected ArrayList<Section> buildSections32(NCPeopleAll data) {
        return super.buildSections(data);
    }

    protected boolean isSingleSelect(NCPeopleAll data) {
        return data.singleSel;
    }

    @Override
    public boolean isSingleFlow() {
        return true;
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        return optionModel.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        submitBiEvent("审批", "nirpf", formId);
        SubmitBodyBean bean = new SubmitBodyBean();
        bean.flowParam = new SubmitBodyBean.FlowParamBean();
        bean.flowParam.message = opinion;
        bean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = option.min_actor;
        submitUser.display = "user";
        submitUser.value = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        });  // 目标节点的选择人
        bean.flowParam.nextUserName.add(submitUser);


        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", "nirpf");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        // The outcome is the option's instId, which loadData filled with the decision id.
        kv.put("outcome", option.instId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);
        maps.put("kv", kv);
        maps.put("jsonName", "bodyParam");
        maps.put("bodyParam", bean);

        // pmInsType "A" submits to the applicationForm process. Any other value, null included,
        // submits to the qcAchievement process.
        String submitProcessId = !"A".equals(pmInsType)?"qcAchievement$api$startSubmitProcess":"applicationForm$api$startSubmitProcess";
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM(submitProcessId, maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> objectNCResult) {
                        // Any successful response finishes the screen through finishWithBroadcast
                        // without inspecting the body.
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
