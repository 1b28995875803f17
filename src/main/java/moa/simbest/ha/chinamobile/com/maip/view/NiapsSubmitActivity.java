/*
 * Runs one approval step for the niaps app code: it fetches the decisions available for a process
 * instance, lets the user pick one, fetches the candidate people for that decision and submits the
 * opinion together with the chosen people. State such as options, adapter, subscription,
 * groupNames, selectedPeople, mutiGroups and groups lives in NewBaseSubmitActivity, which calls
 * the overridden hooks here. loadData fills options, onOptionSelected requests people,
 * hasNextUsers hands the people groups back to the base class, and submitOpinion sends the final
 * request. Each network call subscribes on the io scheduler, delivers its result on the Android
 * main thread and is stored in the shared subscription field.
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
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * The type argument NCPeopleAll is the per-group people record that the base class hands back to
 * buildGroupData, onGroupItemPrepared, buildSections and isSelectRequired.
 */
public class NiapsSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * These fields are read from the launching Intent in initFromIntent; a missing extra stays
     * null and goes into the request maps as null, except in onOptionSelected, where processInstId
     * + "" turns a null into the text "null".
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String workItemId;
    private String formId;
    private String pmInsType;

    @Override
    protected void initFromIntent(Intent intent) {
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
        // The loading state shown here is replaced by showContent on success or passed to
        // handleLoadError on failure.
        showDefaultLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "niaps");
        // kv holds the process parameters nested under the "kv" key of param; userCode and
        // currentUserCode both carry the same encrypted user id.
        HashMap kv = new HashMap();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        param.put("kv", kv);
        // The new subscription overwrites whatever the shared field held before.
        subscription = ApiClient.getTokenApi().getMMOpnion("getDecisions$api", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result), error -> onOpinionPeopleError(error));
    }


    /**
     * Turns each decision into an OptionModel appended to options in server order: the name and id
     * become title and instId, paramStr1 keeps the decision's opinion text, and paramObj keeps the
     * whole bean so it can be sent back as appDecision.
     */
    private void onDecisionLoaded(NCResult result) {
        showContent();
        for (NCOpnionBean opnionBean : (List<NCOpnionBean>) result.data) {
            opnionBean.toH1();
            OptionModel opt = new OptionModel();
            opt.title = opnionBean.decisionName;
            opt.instId = opnionBean.decisionId;
            opt.paramStr1 = opnionBean.opinion;
            opt.paramObj = opnionBean;
            // booleanParam2 holds noNeedPeople; isMultiStepOption returns it, and submitOpinion
            // sends an empty people string when it is true.
            opt.booleanParam2 = opnionBean.noNeedPeople;
            options.add(opt);
        }
        // options is only appended to here, so any entries already present stay in front of the
        // new ones.
        adapter.notifyDataSetChanged();
    }


    private void onOpinionPeopleError(Throwable error) {
        handleLoadError(error);
    }


    @Override
    protected void onOptionSelected(OptionModel opt) {
        // The chosen decision's own bean is sent back under the key named by jsonName, so the
        // people request uses the same decision data that loadData received.
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "niaps");
        HashMap kv = new HashMap();
        kv.put("processInstId", processInstId + "");
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", kv);
        param.put("jsonName", "appDecision");
        param.put("appDecision", opt.paramObj);

        // A failure at this stage goes to handleSubmitError, not handleLoadError, because the
        // decision list is already on screen.
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("getOrgAndUser$api", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result), error -> onDecisionError(error));
    }

    /**
     * Passes the whole list of people groups, unchanged, to handleMultiResult in the base class.
     */
    private void hasNextUsers(NCResult result) {
        List<NCPeopleAll> data = (List<NCPeopleAll>) result.data;
        handleMultiResult(data);
    }

    private void onDecisionError(Throwable error) {
        handleSubmitError(error);
    }

    @Override
    public boolean isMultiStepOption(OptionModel model) {
        return model.booleanParam2;
    }

    @Override
    public GroupData buildGroupData(NCPeopleAll opnionBean, ArrayList<Section> list, int currentLevel) {
        // noPeople is the inverse of requSel, selectModel takes singleSel, and selectAll depends
        // on the option at the index returned by finishBack(); currentLevel is not read.
        GroupData data = new GroupData();
        data.setListData(list);
        data.setDefaultExpandle(false);
        data.setNoPeople(!opnionBean.requSel);
        data.setSelectModel(opnionBean.singleSel);
        data.setSelectAll(hasCandidateSections(options.get(finishBack())));
        return data;
    }

    @Override
    public void onGroupItemPrepared(NCPeopleAll opnionBean, int groupDeep) {
        super.onGroupItemPrepared(opnionBean, groupDeep);
        // groupDeep must be a valid index into groupNames; once groupNames is non-null,
        // submitOpinion uses the grouped join instead of the flat one.
        groupNames[groupDeep] = opnionBean.group;
    }


    @Override
    protected ArrayList<Section> buildSections(NCPeopleAll opnionBean) {
        return super.buildSections(opnionBean);
    }

    /**
     * Whether a selection is required comes straight from the group's requSel flag.
     */
    @Override
    protected boolean isSelectRequired(NCPeopleAll people) {
        return people.requSel;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedOpt) {

        String servicePrefix = "niaps";
        // The event is recorded before the request is built, so it is sent even when the submit
        // later fails.
        submitBiEvent("\u5ba1\u6279",servicePrefix,formId);

        // The body carries the opinion as message and one SubmitUser whose group is min_actor,
        // whose display is "user" and whose value is the joined list of usernames.
        SubmitBodyBean submitBodyBean = new SubmitBodyBean();
        submitBodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam.message = opinion;
        submitBodyBean.flowParam.nextUserName = new ArrayList<>();

        SubmitBodyBean.SubmitUser submitUserBean = new SubmitBodyBean.SubmitUser();
        submitUserBean.group = selectedOpt.min_actor;
        submitUserBean.display = "user";
        String peopleStr = "";
        // Without group names the flat selection is used, otherwise the grouped one
        if (groupNames == null) {
            // When booleanParam2 (noNeedPeople) is true no people are sent; otherwise each
            // selected person adds their username followed by a comma, so user a alone gives "a,".
            peopleStr = selectedOpt.booleanParam2 ?
                    "" :
                    CommonUtils.joinPeopleNames(selectedPeople,
                            getSections(),
                            new PeopleStringGetter() {
                                @Override
                                public String onGetStrFromP(SelectPeopleModel people) {
                                    return people.username + ",";
                                }
                            });
        } else {
            peopleStr = selectedOpt.booleanParam2 ?
                    "" :
                    CommonUtils.joinGroupPeopleNames(mutiGroups,
                            groups,
                            new PeopleStringGetter() {
                                @Override
                                public String onGetStrFromP(SelectPeopleModel people) {
                                    return people.username + ",";
                                }
                            });
        }
        submitUserBean.value = peopleStr;
        submitBodyBean.flowParam.nextUserName.add(submitUserBean);


        HashMap param = new HashMap();
        param.put("appCode", servicePrefix);
        HashMap kv = new HashMap();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        // outcome is the chosen decision's id, taken from instId.
        kv.put("outcome", selectedOpt.instId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", kv);
        param.put("jsonName", "bodyParam");
        param.put("bodyParam", submitBodyBean);


        // Submitting goes through a client built by createPlainTokenApi(30), not getTokenApi; any
        // successful response closes the screen through finishWithBroadcast without its content
        // being read.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$startSubmitProcess$api", param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
