/*
 * Drives the approval submit screen for the nuvms flow. The base activity calls peopleSelector to
 * load decisions, and applyDecisions turns them into selectable options while setting aside any
 * decision named "copy..." as the CC template. Choosing an option fetches its approvers through
 * fetchApprovers. Options whose config mentions copy reveal a CC row, which loads CC candidates
 * from copyOpinion and records the picks in selectedUserNames. submitOpinion packs the message,
 * form data, next approvers and CC users into one startSubmitProcess request and closes the screen
 * on success. detailParam must come from the intent first, since it is sent as kv in every
 * request.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.NetworkCutService;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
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

public class NCarSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * Non-copy decisions from the last applyDecisions call; each call builds a fresh list rather
     * than adding to the old one.
     */
    private List<NCOpnionBean> opinions;
    private NCDetailParam detailParam;
    /**
     * Decision whose name starts with "copy", kept as the CC template: hasEmptySelection sends it
     * to fetch CC candidates, and submitOpinion reads its decisionConfig and opinion. It stays
     * null when no such decision was loaded, and when several match the last one wins.
     */
    private NCOpnionBean copyOpinion;
    private HashMap<String, Object> formData;
    /**
     * CC users as "username-name" pairs joined by commas, e.g. "u1-A,u2-B". Cleared whenever an
     * option is picked or the CC picker reloads, and sent as the value of copyNextUserNames.
     */
    private String selectedUserNames;

    @Override
    protected void initFromIntent(Intent intent) {
        // detailParam also feeds the selector title and name, so the "param" extra has to be
        // present before any request or callback runs.
        detailParam = intent.getParcelableExtra("param");
        // May be absent, in which case submitOpinion leaves flowParam.formData unset.
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
    }

    /**
     * Callback the base activity uses to load decisions, store them and fetch approvers for a
     * chosen decision; it is registered in initViews before super.initViews runs.
     */
    private NetworkCutService<NCPeopleAll> peopleSelector = new NetworkCutService<NCPeopleAll>() {
        @Override
        public List<?> filterItems(NCPeopleAll data) {
            // Only the user list of each people result is offered for selection.
            return data.user;
        }

        @Override
        public String getCode() {
            return "nuvms";
        }

        @Override
        public String getTitle() {
            return detailParam.location;
        }

        @Override
        public String getName() {
            return detailParam.processDefName;
        }

        @Override
        public rx.Observable<NCResult<List<NCOpnionBean>>> loadOpinions() {
            return requestOpinions();
        }

        @Override
        public void saveOpinions(List<? extends NCOpnionBean> opinions, boolean notifyAdapter) {
            // The cast lets applyDecisions store the items in its NCOpnionBean lists.
            applyDecisions((List<NCOpnionBean>) opinions, notifyAdapter);
        }

        @Override
        public rx.Observable<NCResult<List<NCPeopleAll>>> submitOpinion(NCOpnionBean opinion) {
            return fetchApprovers(opinion);
        }
    };

    @Override
    public void onMutiPeopleSelected(HashMap selectPeople, ArrayList sections) {
        // Filled as a side effect of joinPeopleNames: for each person the getter appends
        // "username-name," here while returning only the display name for the on-screen text.
        StringBuffer usernameBuffer = new StringBuffer();
        String names = CommonUtils.joinPeopleNames(selectPeople, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel m) {
                usernameBuffer.append(m.username + "-" + m.name + ",");
                return m.name + ",";
            }
        });
        // Drops the trailing comma, so with people u1/A and u2/B the buffer "u1-A,u2-B," becomes
        // "u1-A,u2-B". With no one selected, selectedUserNames keeps its previous value.
        if (usernameBuffer.length() > 0) {
            selectedUserNames = usernameBuffer.substring(0, usernameBuffer.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + names);
    }

    /**
     * Loads CC candidates for copyOpinion through the same getOrgAndUser call that fetchApprovers
     * uses, then opens the picker whose result arrives in onMutiPeopleSelected.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap();

        map.put("appCode", "nuvms");
        map.put("kv", detailParam);
        map.put("jsonName", "appDecision");
        map.put("appDecision", copyOpinion);
        subscription = ApiClient.createDefaultTokenApi().getMMOpnionPeople(
                "applicationForm$api$getOrgAndUser",map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<NCPeopleAll>>) o);
                    }

                    public void handleResult(NCResult<List<NCPeopleAll>> result) {
                        // Earlier CC picks are cleared before the picker opens, and only the first
                        // people group in the response is shown.
                        selectedUserNames = "";
                        openPeopleSelector(((NCPeopleAll) result.data.get(0)));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedOption) {
        submitBiEvent("审批", "nuvms", detailParam.formId);
        String copyName = "";
        if (copyOpinion != null) {
            // decisionConfig is parsed as a JSON array of DecisionConfigBean. Each entry with
            // typeValue "copy" overwrites copyName, so the last such entry's includeValue is sent,
            // and copyName stays "" when none match.
            List<DecisionConfigBean> configs = new Gson().fromJson(copyOpinion.decisionConfig,
                    new TypeToken<List<DecisionConfigBean>>() {
                    }.getType());
            for (DecisionConfigBean c : configs) {
                if ("copy".equals(c.typeValue)) {
                    copyName = c.includeValue;
                }
            }
        }
        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        //审批意见
        body.flowParam.message = opinion;
        if (formData != null) {
            body.flowParam.formData = formData;
        }
        //选人
        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = selectedOption.min_actor;
        user.display = "user";
        // Multi-step options (booleanParam2) send an empty approver value. Otherwise the selected
        // usernames are joined, each followed by a comma from the getter.
        user.value = selectedOption.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel m) {
                return m.username + ",";
            }
        });
        body.flowParam.nextUserName.add(user);

        // Only options flagged booleanParam get a CC block. The CC message comes from
        // copyOpinion.opinion when a "copy" decision was loaded.
        if (selectedOption.booleanParam) {
            body.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            body.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser up = new SubmitBodyBean.SubmitUser();
            // Empty when nobody was picked in the CC picker since the option was chosen, because
            // canSelectOption resets it.
            up.value = selectedUserNames;
            up.group = selectedOption.min_actor;
            up.display = "user";
            body.flowParam.copyNextUserNames.add(up);
        }

        // copyName from the decisionConfig scan travels in the kv parameters, apart from the CC
        // users placed in the body.
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId,
                detailParam.formId, detailParam.notificationId, selectedOption.instId,
                detailParam.location, copyName);
        HashMap<String, Object> map = new HashMap();
        map.put("kv",param);
        map.put("appCode", "nuvms");
        map.put("jsonName", "bodyParam");
        map.put("bodyParam", body);
        // Success closes the screen via finishWithBroadcast; failures go to handleSubmitError, the
        // same handler the CC lookup uses.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$api$startSubmitProcess",map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<Object>) o);
                    }

                    public void handleResult(NCResult<Object> result) {
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    protected ArrayList<Section> toSections(NCPeopleAll data) {
        return buildSections(data);
    }

    @Override
    protected boolean isSingleSelect(NCPeopleAll data) {
        return data.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        return option.booleanParam2;
    }

    /**
     * Shows the CC row only for options flagged booleanParam. Each call resets the row text and the
     * chosen CC names and rebinds its click to the CC picker.
     */
    @Override
    public boolean canSelectOption(OptionModel option) {
        binding.footerLayout.setVisibility(option.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        selectedUserNames = "";
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasEmptySelection();
            }
        });
        // The footer setup runs for every option before the base class decides whether the option
        // is selectable.
        return super.canSelectOption(option);
    }

    @Override
    protected void initViews() {
        // Registered before super.initViews, so the base setup already sees the callback.
        setPeopleCallback(peopleSelector);
        super.initViews();
    }

    @Override
    protected void loadData() {
        loadPeople();
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        loadOpinionPeople(option);
    }

    private rx.Observable<NCResult<List<NCPeopleAll>>> fetchApprovers(NCOpnionBean option) {
        // The caller's thread is not fixed here, so the decision's preset opinion text is set
        // through runOnUiThread; only subscribeOn(io) is applied, and the subscriber chooses where
        // results are observed.
        runOnUiThread(() -> showOpinion(option));

        HashMap<String, Object> map = new HashMap();

        map.put("appCode", "nuvms");
        map.put("kv", detailParam);
        map.put("jsonName", "appDecision");
        map.put("appDecision", option);

        return ApiClient.createDefaultTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser",map)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }


    private void showOpinion(NCOpnionBean option) {
        setOpinionText(option.opinion);
    }

    private rx.Observable<NCResult<List<NCOpnionBean>>> requestOpinions() {
        HashMap<String, Object> map = new HashMap();

        map.put("appCode", "nuvms");
        map.put("kv", detailParam);

        // Returns the decision request unsubscribed and on io; the caller subscribes and picks the
        // observing thread.
        return ApiClient.createDefaultTokenApi()
                .getMMOpnion("applicationForm$api$getDecisions",map)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Reached through saveOpinions with the decisions from requestOpinions. It appends to the base
     * options list, and notify controls whether the adapter redraws now.
     */
    private void applyDecisions(List<NCOpnionBean> decitions, boolean notify) {
        showContent();
        opinions = new ArrayList<>();
        for (NCOpnionBean option : decitions) {
            option.toH();
            // a decision named "copy..." holds the CC settings and is not offered as an option
            if (option.decisionName.startsWith("copy")) {
                copyOpinion = option;
            } else {
                opinions.add(option);
                OptionModel model = new OptionModel();
                model.title = option.decisionName;
                model.instId = option.decisionId;
                model.paramStr1 = option.opinion;
                // A decisionConfig whose text contains "copy" sets booleanParam, which shows the
                // CC row in canSelectOption and adds the CC block on submit.
                model.booleanParam = option.decisionConfig.contains("copy");
                options.add(model);
            }
        }
        if (notify) adapter.notifyDataSetChanged();
    }
}
