/*
 * Runs the approval submit screen for the "nidc" app. It reads the work-item parameters from the
 * launching intent, loads the server's decisions, and turns each non-"copy" decision into a
 * selectable option. Picking an option fetches that decision's candidate people and opens the
 * people picker; an optional footer fetches the candidates for the copy decision. Submitting
 * builds the flow body from the chosen option, the selected people and any copy recipients, then
 * posts it. initFromIntent must run before loadData, and loadData must fill decisions before an
 * option is selected, because later calls read submitParam, decisions, copyDecision and
 * copyPeople.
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

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class NidcSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Non-copy decisions in the order received, which is the same order their options are
     * appended, so an option index can be used to look up its decision here.
     */
    private List<NCOpnionBean> decisions;
    /**
     * Decision whose name starts with "copy" (normal mode), or the selected decision (secondary
     * mode); supplies copy candidates, copy opinion and copy location.
     */
    private NCOpnionBean copyDecision;

    /**
     * Comma-separated "username-name" entries for the chosen copy recipients; null until the copy
     * picker is first opened.
     */
    private String copyPeople;
    private NidcSubmitParam submitParam;
    private String insType;
    private String submitProcessName;
    private NidcDetailParam detailParam;
    /**
     * Kept across submit attempts, so mapParams is merged into the same map each time.
     */
    private HashMap<String, Object> formData;
    private HashMap<String, Object> mapParams;
    private String formId;
    private String nid;
    /**
     * True when the filter string ends with "2"; it turns off copy-recipient picking, the opinion
     * message and the next-user list, and switches to a different submit key.
     */
    private boolean isSecondary;

    @Override
    @SuppressWarnings("unchecked")
    protected ArrayList toSections(Object people) {
        return toPeopleSections((NCPeopleAll) people);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean checkSingleSelect(Object people) {
        return isSingleSelect((NCPeopleAll) people);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initFromIntent(Intent intent) {
        // The intent must carry "param", because detailParam is read right away to build
        // submitParam.
        detailParam = (NidcDetailParam) intent.getParcelableExtra("param");
        // A null filter string counts as non-secondary instead of throwing.
        isSecondary = getFilterStr() == null ? false : getFilterStr().endsWith("2");
        mapParams = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        formData = new HashMap<>();
        insType = intent.getStringExtra("pmInsType");
        formId = intent.getStringExtra("formId");
        nid = intent.getStringExtra("nid");
        // Numeric ids are turned into strings here; this object is the "kv" payload for every
        // request unless secondary submit replaces it.
        submitParam = new NidcSubmitParam(String.valueOf(detailParam.processInstId), formId, detailParam.location,
                String.valueOf(detailParam.workItemId), detailParam.processDefName);
        // Only the exact value "A" picks the first process name; any other value, null included,
        // picks the second.
        if ("A".equals(insType)) {
            submitProcessName = "mechaninalVisitForm$api$startSubmitProcess";
        } else {
            submitProcessName = "businessTestForm$api$startSubmitProcess";
        }
    }


    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nidc");
        params.put("kv", submitParam);
        subscription = ApiClient.getTokenApi().getMMOpnion("decisionAndUser$api$getDecisions", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleDecisions((NCResult) o);
                    }

                    @SuppressWarnings("unchecked")
                    void handleDecisions(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        NidcSubmitActivity.this.decisions = new ArrayList<>();
                        for (NCOpnionBean nrbi : result.data) {
                            // Called on every bean before its fields are read.
                            nrbi.toH();
                            // In secondary mode copy decisions are dropped entirely, and
                            // copyDecision is set later from the selected option.
                            if (nrbi.decisionName.startsWith("copy")) {
                                if (!isSecondary) {
                                    copyDecision = nrbi;
                                }
                            } else {
                                decisions.add(nrbi);
                                OptionModel om = new OptionModel();
                                om.title = nrbi.decisionName;
                                om.instId = nrbi.decisionId;
                                om.paramStr1 = nrbi.opinion;
                                // A plain substring test on the raw config text, not a parse; it
                                // marks whether the option offers copy recipients.
                                om.booleanParam = nrbi.decisionConfig.contains("copy");
                                options.add(om);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    void handleError(Throwable throwable) {
                        handleLoadError(throwable);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel model) {
        // Runs on each selection, so the footer shows only for a copy-capable option outside
        // secondary mode, and tapping it fetches copy candidates.
        binding.footerLayout.setVisibility(model.booleanParam && !isSecondary ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(model);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onOptionSelected(OptionModel model) {
        if (isSecondary) {
            // In secondary mode the selected decision also serves as the copy decision, so the
            // copy branch in submitOpinion can still run.
            copyDecision = decisions.get(finishBack());
        }
        setOpinionText(model.paramStr1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nidc");
        params.put("kv", submitParam);
        params.put("jsonName", "appDecision");
        // The decision is looked up by the index from finishBack(), which relies on decisions and
        // options sharing the same order.
        params.put("appDecision", decisions.get(finishBack()));
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePeople((NCResult) o);
                    }

                    void handlePeople(NCResult<List<NCPeopleAll>> result) {
                        // Only the first entry of the returned list is shown.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    void handleError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }


    @SuppressWarnings("unchecked")
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nidc");
        params.put("kv", submitParam);
        params.put("jsonName", "appDecision");
        // Uses whichever copyDecision is current; in normal mode it may be null if the server
        // returned no "copy" decision.
        params.put("appDecision", copyDecision);
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePeople((NCResult) o);
                    }

                    void handlePeople(NCResult<List<NCPeopleAll>> result) {
                        // Clears the earlier copy choice before the picker opens, so cancelling
                        // leaves an empty string and submit will ask again.
                        copyPeople = "";
                        NidcSubmitActivity.this.openPeopleSelector(result.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    void handleError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }


    @Override
    public void onMutiPeopleSelected(HashMap branch, ArrayList peopleId) {
        final StringBuffer sb = new StringBuffer();
        String pNames = CommonUtils.joinPeopleNames(branch, peopleId, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                // Each person adds "username-name," to the copy value, while only "name," goes
                // into the displayed text.
                sb.append(people.username + "-" + people.name + ",");
                return people.name + ",";
            }
        });
        if (sb.length() > 0) {
            // Drops the trailing comma, e.g. "u1-Ann,u2-Bob," becomes "u1-Ann,u2-Bob"; with nobody
            // picked copyPeople keeps its previous value.
            copyPeople = sb.substring(0, sb.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + pNames);
    }

    protected ArrayList<Section> toPeopleSections(NCPeopleAll people) {
        return buildSections(people);
    }

    protected boolean isSingleSelect(NCPeopleAll people) {
        return people.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel model) {
        return model.booleanParam2;
    }


    @Override
    protected void submitOpinion(String opinion, OptionModel model) {
        submitBiEvent("审批", "nidc", formId);
        NhxSubmitBodyBean nsbb = new NhxSubmitBodyBean();
        NhxSubmitBodyBean.FlowParamBean flowParam = new NhxSubmitBodyBean.FlowParamBean();

        String copyLocation = "";

        //从抄送决策的配置中解析抄送的includeValue
        if (copyDecision != null) {
            Gson gson = new Gson();
            List<DecisionConfigBean> list = gson.fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            // When several entries have type "copy", the last one's includeValue wins; with none,
            // copyLocation stays empty.
            for (DecisionConfigBean config : list) {
                if ("copy".equals(config.typeValue)) {
                    copyLocation = config.includeValue;
                }
            }
        }

        // Secondary submits send no opinion message.
        if (!isSecondary) {
            flowParam.message = opinion;
        }
        flowParam.decisionId = model.instId;
        // The outcome is written onto the shared submitParam, so it reaches the "kv" payload
        // unless the secondary branch replaces that object below.
        submitParam.outcome = model.instId;

        if (mapParams != null) {
            formData.putAll(mapParams);
            flowParam.formData = formData;
        }

        flowParam.nextUserName = new ArrayList<>();
        NhxSubmitBodyBean.SubmitUser submitUser = new NhxSubmitBodyBean.SubmitUser();
        submitUser.group = model.min_actor;
        submitUser.display = "user";

        // Multi-step options send an empty user value; otherwise each selected person's username
        // is appended with a trailing comma.
        submitUser.value = model.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        });

        if (!isSecondary) {
            flowParam.nextUserName.add(submitUser);
        }

        //抄送人
        if (model.booleanParam && copyDecision != null) {
            //抄送需要人员但尚未选择时提示
            if (copyDecision.noNeedPeople || isSecondary || !TextUtils.isEmpty(copyPeople)) {
                // Sets the copy location on the current submitParam; a secondary submit swaps that
                // object out before sending.
                submitParam.setCopyLocation(copyLocation);
                flowParam.copyMessage = copyDecision.opinion;
                flowParam.copyNextUserNames = new ArrayList<>();
                NhxSubmitBodyBean.SubmitUser copySubmit = new NhxSubmitBodyBean.SubmitUser();
                copySubmit.value = copyPeople;
                copySubmit.group = model.min_actor;
                copySubmit.display = "user";
                flowParam.copyNextUserNames.add(copySubmit);
            } else {
                // Returns before any request is sent, so the user can pick copy recipients and
                // submit again.
                hideLoading();
                showMessage("请选择抄送人员");
                return;
            }
        }

        nsbb.flowParam = flowParam;

        HashMap<String, Object> submitParams = new HashMap<>();

        if (isSecondary) {
            // Secondary submits send a new parameter object built from formId and nid, dropping
            // the outcome and copy location set above.
            submitParam = new NidcSubmitParam(formId, nid, null);
        }

        submitParams.put("kv", submitParam);
        submitParams.put("appCode", "nidc");
        submitParams.put("jsonName", "bodyParam");
        submitParams.put("bodyParam", nsbb);


        subscription = ApiClient.createPlainTokenApi(30)
                .nHxsjSubmit(submitProcessName, submitParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Any success response finishes the screen; the response body is not
                        // inspected.
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    void handleError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

}
