/*
 * Loads a default opinion and the next flow steps, fetches the people of the chosen step, and
 * submits the opinion with them. loadData starts two independent requests: the opinion request
 * fills the input and only prints its errors, while the step request turns each step into an
 * option and ends loading. onOptionSelected fetches people for the option's step id and hands them
 * to showPeopleSelector, and submitOpinion posts the step id, opinion and usernames. Every request
 * is built by request, so all of them carry the same actId, isModelItem, orderType and user.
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
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BFlowResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BOpnionResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BPeopleResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * 终端结算/调价（B2B）递交：取下一步流程作为决策项和默认意见，选中后取该步处理人，带意见提交。
 * 请求体与详情一致：{post:{action:{name, userName, actId, ...}}}，position即动作名。
 */
public class B2BSubmitActivity extends NewBaseSubmitActivity<B2BPeopleResult> {
    private String actId;
    private String orderType;
    private boolean isModelItem;
    /**
     * A separate handle for the step request, since subscription already holds the opinion
     * request; it is released in onDestroy.
     */
    private rx.Subscription flowSubscription;

    @Override
    protected void initFromIntent(Intent intent) {
        actId = intent.getStringExtra("actId");
        isModelItem = intent.getBooleanExtra("isModelItem", false);
        orderType = intent.getStringExtra("type");
    }

    /**
     * For example, request("getB2BPeople", {stepId: s1}) gives {post: {action: {name:
     * getB2BPeople, userName: lower-case user id, actId, isModelItem: "true" or "false",
     * orderType, stepId: s1}}, maip_secretField: username, username: encrypted user id}. extra is
     * applied last, so it overrides action keys with the same name.
     */
    private HashMap<String, Object> request(String name, HashMap<String, String> extra) {
        HashMap<String, String> action = new HashMap<>();
        action.put("name", name);
        action.put("userName", AppState.getUserIdLower());
        action.put("actId", actId);
        action.put("isModelItem", String.valueOf(isModelItem));
        action.put("orderType", orderType);
        if (extra != null) {
            action.putAll(extra);
        }
        HashMap<String, HashMap<String, String>> post = new HashMap<>();
        post.put("action", action);
        HashMap<String, Object> params = new HashMap<>();
        params.put("post", post);
        params.put("maip_secretField", "username");
        params.put("username", AppState.getEncryptedUserId());
        return params;
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getB2BOpnion("getB2BOpnion", request("getB2BOpnion", null))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<B2BOpnionResult>() {
                    @Override
                    public void call(B2BOpnionResult result) {
                        // A missing opinion leaves the input as it was.
                        if (result != null && result.opinion != null) {
                            setOpinionText(result.opinion.value);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
        flowSubscription = ApiClient.getTokenApi().getB2BNextFlow("getB2BNextFlow", request("getB2BNextFlow", null))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<B2BFlowResult>() {
                    @Override
                    public void call(B2BFlowResult result) {
                        // Only this request calls showContent, so the opinion reply alone does not
                        // end the loading state.
                        showContent();
                        List<B2BFlowResult.StepItem> steps = CommonUtils.parseJsonListWithConverter(result.steps,
                                B2BFlowResult.StepItem.class, B2BFlowResult.StepItemB.class, branch -> branch.nextstep);
                        // Each step becomes an option with its description as the title and its id
                        // in instId, which is later sent as stepId. Options are appended and the
                        // list is then redrawn.
                        for (B2BFlowResult.StepItem step : steps) {
                            OptionModel model = new OptionModel();
                            model.title = step.description;
                            model.instId = step.id;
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
    protected void onDestroy() {
        super.onDestroy();
        if (flowSubscription != null) {
            flowSubscription.unsubscribe();
        }
    }

    /**
     * Shows loading and asks for the people of the option's step; the result goes to
     * showPeopleSelector and a failure goes to handleSubmitError.
     */
    @Override
    protected void onOptionSelected(OptionModel option) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("stepId", option.instId);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getB2BPeople("getB2BPeople", request("getB2BPeople", extra))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<B2BPeopleResult>() {
                    @Override
                    public void call(B2BPeopleResult result) {
                        showPeopleSelector(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    protected ArrayList<Section> toSections(B2BPeopleResult result) {
        // A missing persons block or an empty person list gives null.
        if (result == null || result.persons == null) {
            return null;
        }
        List<B2BPeopleResult.PersonItem> persons = CommonUtils.parseJsonList(result.persons.person, B2BPeopleResult.PersonItem.class);
        if (persons.isEmpty()) {
            return null;
        }
        Section section = new Section();
        // The single section is named after the option at getSelectedPosition.
        section.name = options.get(getSelectedPosition()).title;
        section.peoples = new ArrayList<>();
        for (B2BPeopleResult.PersonItem person : persons) {
            SelectPeopleModel model = new SelectPeopleModel();
            // description is the shown name, and id is the username that is later joined into
            // persons.
            model.name = person.description;
            model.username = person.id;
            section.peoples.add(model);
        }
        ArrayList<Section> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }

    /**
     * Anything other than exactly "T", including a null persons block, means single select.
     */
    @Override
    protected boolean isSingleSelect(B2BPeopleResult result) {
        // multiSelect为"F"时只能选一人
        return result.persons == null || !"T".equals(result.persons.multiSelect);
    }

    /**
     * Decided by booleanParam2, the same flag that makes submit send an empty persons value.
     */
    @Override
    public boolean isMultiStepOption(OptionModel option) {
        return option.booleanParam2;
    }

    /**
     * Calls submitBiEvent with actId, then posts the step id, opinion and persons. For example,
     * with booleanParam2 false and u1 and u2 chosen, each person is rendered as "u1," and "u2,";
     * with booleanParam2 true, persons is "". Success calls finishWithBroadcast, and failure goes
     * to handleSubmitError.
     */
    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        submitBiEvent("审批", "b2b", actId);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("stepId", option.instId);
        extra.put("opinion", opinion);
        extra.put("persons", option.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        }));
        subscription = ApiClient.getTokenApi().submitB2B("submitB2B", request("submitB2B", extra))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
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
