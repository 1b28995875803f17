/*
 * Drives the electronic-archive submit screen on top of NewBaseSubmitActivity. initFromIntent
 * stores the form id, step code and flow type, and every request starts from flowBody, so those
 * values must be read before any call. loadData turns each next step into an option.
 * onOptionSelected fetches candidate people for a step that is not an end step. submitOpinion
 * posts the opinion, the chosen step and the chosen users. The options list, adapter, mutiGroups
 * and groups are shared with the base class.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveOpnion;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电子档案(iarchive)递交：当前环节(stepCode)的下一步环节为决策项，结束环节无需选人，其余按环节取候选人；
 * 递交时带上申请单id、流程类型与列表带来的附加参数(mapP，如续借的日期与备注)。
 * flowFormId为空时即发起新的流程（如续借申请）。
 */
public class IarchiveSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * Read once from the intent and sent with every request; flowFormId may be null, which starts
     * a new flow.
     */
    private String flowFormId, stepCode, flowType;
    /**
     * Extra submit fields from the list screen; when the caller sent none it is null and
     * submitOpinion adds nothing.
     */
    private HashMap<String, Object> mapP;

    @Override
    protected void initFromIntent(Intent intent) {
        flowFormId = intent.getStringExtra("flowFormId");
        stepCode = intent.getStringExtra("stepCode");
        flowType = intent.getStringExtra("flowType");
        mapP = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
    }

    /**
     * Builds a fresh map on each call, so keys a caller adds, such as nextStepCode, never leak
     * into later requests.
     */
    private Map<String, Object> flowBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("flowFormId", flowFormId);
        body.put("stepCode", stepCode);
        body.put("flowType", flowType);
        return body;
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        // The step list request is wrapped by IarchiveDetailActivity.iarchiveArgs, the same
        // wrapper used for the people and submit calls.
        subscription = ApiClient.getTokenApi().getIarchiveOpnion("flow$step$api$findNextStepList", IarchiveDetailActivity.iarchiveArgs(flowBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showContent();
                    // Each level is checked, so a null result or null data leaves options
                    // unchanged before the adapter refresh.
                    for (int i = 0; result != null && result.data != null && i < result.data.size(); i++) {
                        IarchiveOpnion step = result.data.get(i);
                        OptionModel model = new OptionModel();
                        model.title = step.flowName;
                        // instId carries the step code that later becomes nextStepCode; paramObj
                        // keeps the whole step and booleanParam2 its end flag.
                        model.instId = step.flowCode;
                        model.paramStr1 = step.flowDesc;
                        model.paramObj = step;
                        model.booleanParam2 = step.endFlag;
                        options.add(model);
                    }
                    adapter.notifyDataSetChanged();
                }, e -> handleLoadError(e));
    }

    /**
     * Reports the end flag as the multi-step marker; the same flag makes onOptionSelected skip the
     * people lookup and submitOpinion send an empty nextUser.
     */
    @Override
    public boolean isMultiStepOption(OptionModel option) {
        return option.booleanParam2;
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // An end step needs no people, so no request is made.
        if (option.booleanParam2) {
            return;
        }
        Map<String, Object> body = flowBody();
        body.put("nextStepCode", option.instId);
        showDefaultLoading();
        // The people list is handed to the base class's handleMultiResult; failures go to
        // handleSubmitError.
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("flow$step$api$findChoosePeople", IarchiveDetailActivity.iarchiveArgs(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleMultiResult(result.data), e -> handleSubmitError(e));
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        Map<String, Object> body = flowBody();
        // mapP is merged after flowBody but before the fixed keys, so it can replace flowFormId,
        // stepCode or flowType, while nextStepCode, opinion and nextUser always win over it.
        if (mapP != null) {
            body.putAll(mapP);
        }
        body.put("nextStepCode", option.instId);
        body.put("opinion", opinion);
        // For an end step nextUser is empty; otherwise each chosen person contributes their
        // username followed by a comma.
        body.put("nextUser", option.booleanParam2 ? "" : CommonUtils.joinGroupPeopleNames(mutiGroups, groups, p -> p.username + ","));
        // Submits through a client from createPlainTokenApi(30) instead of getTokenApi; on success
        // the screen closes through finishWithBroadcast.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("flow$form$api$submitFlow", IarchiveDetailActivity.iarchiveArgs(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> finishWithBroadcast(), e -> handleSubmitError(e));
    }
}
