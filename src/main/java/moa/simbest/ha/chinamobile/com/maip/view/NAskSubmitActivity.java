/*
 * Drives the approval-submit screen for items in the "niafif" flow, on top of
 * NewBaseSubmitActivity. initViews registers peopleService with the base class. Its loadOpinions
 * call fetches the available decisions, and saveOpinions hands them to storeOpinions, which turns
 * each one into an option but keeps a decision whose name starts with "copy" aside as copyOpinion.
 * Picking an option goes through fetchPeopleForOpinion to get candidate people. An option whose
 * config mentions copy shows a footer that loads copy recipients for copyOpinion, and the chosen
 * recipients are kept in copyNames. submitOpinion then posts the message, next users and any copy
 * users to the url prefix plus "$api$startSubmitProcess".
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
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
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
import rx.Observable;
import rx.functions.Action1;

public class NAskSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Form data taken from the "mapP" extra; sent as flowParam.formData on submit only when it is
     * non-null.
     */
    private HashMap<String, Object> extraMap;

    /**
     * Item details from the "param" extra; its fields are flattened into the "kv" map of every
     * request and supply the ids used on submit.
     */
    private NCDetailParam detailParam;
    /**
     * Non-copy decisions kept by storeOpinions; replaced with a new list on every call.
     */
    private List<NCOpnionBean> opinions;
    /**
     * The last decision whose name starts with "copy"; used to look up copy recipients and for the
     * copy message and copy code on submit. Stays null when no such decision came back.
     */
    private NCOpnionBean copyOpinion;

    /**
     * Chosen copy recipients as comma-separated "username-name" pairs, e.g. "u1-A,u2-B"; cleared
     * each time copy candidates are reloaded.
     */
    private String copyNames;
    /**
     * When 4, fetchDecisions asks for decisions as at "niafif.leave_start" with the instance,
     * definition and work item ids blanked.
     */
    private int pos;
    /**
     * Module prefix: "removeLeaveModel" switches the decision and people lookups to that module,
     * and it prefixes the submit endpoint.
     */
    private String url;
    private String applyTypes;
    /**
     * When true, storeOpinions drops the province_management pass and return decisions.
     */
    private boolean excludePass;

    /**
     * Delegates to isSingleSelect, so the answer is the singleSel flag of the given NCPeopleAll.
     */
    @Override
    protected boolean hasPeople(Object people) {
        return isSingleSelect((NCPeopleAll) people);
    }

    @Override
    protected ArrayList getSectionsFor(Object people) {
        return toSections((NCPeopleAll) people);
    }

    /**
     * Missing extras fall back to pos 0 and excludePass false.
     */
    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        extraMap = (HashMap) intent.getSerializableExtra("mapP");

        applyTypes = intent.getStringExtra("applyTypes");
        url = intent.getStringExtra("url");
        pos = intent.getIntExtra("pos", 0);
        excludePass = intent.getBooleanExtra("excludePass", false);

        setAppendOpinion(true);
    }

    /**
     * Preselects the first option only when the item is at department_leader and that first option
     * is the department_leader_agree decision; storeOpinions runs it after refreshing the list.
     */
    private void selectLeaderOption() {
        if ("niafif.department_leader".equals(detailParam.location)) { // 部门主任等同意
            if (options != null && options.size() > 0 && "niafif.department_leader_agree".equals(options.get(0).instId)) {
                selectOption(0);
            }
        }
    }

    /**
     * Loads copy-recipient candidates by sending copyOpinion as the appDecision, always against
     * the applyModel endpoint. If flattening detailParam throws, the request still goes out
     * without "kv". On success copyNames is cleared and the selector opens with the first element
     * of the returned list.
     */
    protected void loadApplyPeople() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "niafif");
        HashMap<String, Object> kv = null;
        try {
            kv = CommonUtils.objectFieldsToMap(detailParam);
            kv.put("applyTypes", applyTypes);
            params.put("kv", kv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("jsonName", "appDecision");
        params.put("appDecision", copyOpinion);
        String $url = "applyModel$api$getOrgAndUser";
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople($url, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        copyNames = "";
                        openPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Besides deferring the decision to the base class, this shows the copy footer only for
     * options whose booleanParam is set, resets its label and rebinds its click to
     * loadApplyPeople.
     */
    @Override
    public boolean canSelectOption(OptionModel option) {
        binding.footerLayout.setVisibility(option.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadApplyPeople();
            }
        });
        return super.canSelectOption(option);
    }

    /**
     * Builds two strings in one pass: joinPeopleNames returns display names for the label, while
     * sb collects "username-name" pairs for copyNames. Example: (u1, A) and (u2, B) give copyNames
     * "u1-A,u2-B" after the trailing comma is cut. With no one picked, copyNames keeps its earlier
     * value.
     */
    @Override
    public void onMutiPeopleSelected(final HashMap peoplee, final ArrayList list) {
        final StringBuffer sb = new StringBuffer();
        String s = CommonUtils.joinPeopleNames(peoplee, list, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sb.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        if (sb.length() > 0) {
            copyNames = sb.substring(0, sb.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + s);
    }

    protected ArrayList<Section> toSections(NCPeopleAll people) {
        return buildSections(people);
    }

    protected boolean isSingleSelect(NCPeopleAll people) {
        return people.singleSel;
    }

    /**
     * The "end" decision always counts as multi-step; any other option follows its booleanParam2.
     */
    @Override
    public boolean isMultiStepOption(OptionModel option) {
        if ("end".equals(option.instId)) {
            return true;
        }

        return option.booleanParam2;
    }

    /**
     * Builds the flow body and the kv map, then posts both; success closes the screen through
     * finishWithBroadcast, and any error goes to handleSubmitError.
     */
    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        showDefaultLoading();
        submitBiEvent("审批", "niafif", detailParam.formId);

        // Takes includeValue from the last "copy" entry in copyOpinion's JSON decisionConfig;
        // stays empty when there is no copyOpinion or no such entry.
        String copyCode = "";
        if (copyOpinion != null) {
            Gson gson = new Gson();
            List<DecisionConfigBean> decs = gson.fromJson(copyOpinion.decisionConfig,
                    new TypeToken<List<DecisionConfigBean>>() {
                    }.getType());
            for (DecisionConfigBean dec : decs) {
                if ("copy".equals(dec.typeValue)) {
                    copyCode = dec.includeValue;
                }
            }
        }

        SubmitBodyBean bodyParam = new SubmitBodyBean();
        bodyParam.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyParam.flowParam.message = opinion;
        if (extraMap != null) {
            bodyParam.flowParam.formData = extraMap;
        }

        // 下一步的人群
        bodyParam.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = option.min_actor;
        user.display = "user";
        // With booleanParam2 set no users are named; otherwise each selected username is followed
        // by a comma, e.g. "u1,u2,".
        user.value = option.booleanParam2 ? "" :
                CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
        bodyParam.flowParam.nextUserName.add(user);

        // 下一步抄送的内容
        if (option.booleanParam) {
            // booleanParam only says the decision's config mentions copy; copyOpinion is null
            // when no copy decision came back.
            bodyParam.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            // One copy entry carries every copy recipient in copyNames, using the same group as
            // the main next user.
            bodyParam.flowParam.copyNextUserNames = new ArrayList<>();

            SubmitBodyBean.SubmitUser copyUser = new SubmitBodyBean.SubmitUser();
            copyUser.value = copyNames;
            copyUser.group = option.min_actor;
            copyUser.display = "user";
            bodyParam.flowParam.copyNextUserNames.add(copyUser);
        }

        String $url = "startSubmitProcess";

        // The NCSubmitParam fields plus processInstId form the "kv" map; if flattening throws, the
        // request is sent without "kv".
        NCSubmitParam submitParam = new NCSubmitParam(detailParam.workItemId,
                detailParam.formId, detailParam.notificationId,
                option.instId, detailParam.location, copyCode);
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = null;
        try {
            kv = CommonUtils.objectFieldsToMap(submitParam);
            kv.put("processInstId", detailParam.processInstId);
            params.put("kv", kv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("appCode", "niafif");
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyParam);

        // E.g. url "applyModel" gives "applyModel$api$startSubmitProcess".
        $url = url + "$api$" + $url;

        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM($url, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> voidNCResult) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    protected void initViews() {
        // The callback is registered before super.initViews, so it is in place when the base class
        // sets up its views.
        setPeopleCallback(peopleService);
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

    /**
     * Supplies the base class with this flow's title (the item's location), name (processDefName),
     * app code, decision loading and storing, people lookup per decision, and the user list to
     * show from each NCPeopleAll.
     */
    private NetworkCutService<NCPeopleAll> peopleService = new NetworkCutService<NCPeopleAll>() {

        @Override
        public String getTitle() {
            return detailParam.location;
        }

        @Override
        public String getName() {
            return detailParam.processDefName;
        }

        @Override
        public String getCode() {
            return "niafif";
        }

        @Override
        public Observable<NCResult<List<NCOpnionBean>>> loadOpinions() {
            return fetchDecisions();
        }

        @Override
        public void saveOpinions(List<? extends NCOpnionBean> opinions, boolean volumn) {
            storeOpinions((List<NCOpnionBean>) opinions, volumn);
        }

        @Override
        public Observable<NCResult<List<NCPeopleAll>>> submitOpinion(NCOpnionBean opinion) {
            return fetchPeopleForOpinion(opinion);
        }

        @Override
        public List<?> filterItems(NCPeopleAll people) {
            return people.user;
        }
    };

    /**
     * Sets the opinion text through runOnUiThread because this may be called off the main thread.
     * The returned Observable is only given the io scheduler, so the caller picks the thread it
     * observes on. The endpoint switches to removeLeaveModel when the url prefix is that module.
     */
    private Observable<NCResult<List<NCPeopleAll>>> fetchPeopleForOpinion(NCOpnionBean opinion) {
        runOnUiThread(() -> applyOpinion(opinion));
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "niafif");
        HashMap<String, Object> kv = null;
        try {
            kv = CommonUtils.objectFieldsToMap(detailParam);
            kv.put("applyTypes", applyTypes);
            params.put("kv", kv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("jsonName", "appDecision");
        params.put("appDecision", opinion);

        String url = "applyModel$api$getOrgAndUser";
        if (this.url.equals("removeLeaveModel")) {
            url = "removeLeaveModel$api$getOrgAndUser";
        }

        return ApiClient.getTokenApi()
                .getMMOpnionPeople(url, params)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void applyOpinion(NCOpnionBean opinion) {
        setOpinionText(opinion.opinion);
    }

    /**
     * Requests the decisions for this item, with the same endpoint switch as
     * fetchPeopleForOpinion. The Observable is returned unsubscribed.
     */
    private Observable<NCResult<List<NCOpnionBean>>> fetchDecisions() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "niafif");
        HashMap<String, Object> kv = null;
        try {
            kv = CommonUtils.objectFieldsToMap(detailParam);
            kv.put("applyTypes", applyTypes);
            // Example: pos 4 sends location "niafif.leave_start" and empty processInstId,
            // processDefName and workItemId in place of detailParam's values.
            if (pos == 4) {
                kv.put("location", "niafif.leave_start");
                kv.put("processInstId", "");
                kv.put("processDefName", "");
                kv.put("workItemId", "");
            }
            params.put("kv", kv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "applyModel$api$getDecisions", $url;
        if (this.url.equals("removeLeaveModel")) {
            url = "removeLeaveModel$api$getDecisions";
        }
        $url = url;

        return ApiClient.getTokenApi()
                .getMMOpnion($url, params)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Rebuilds opinions, and each kept non-copy decision is appended to options as well; options
     * itself is not cleared here. An option's booleanParam is true when the decision's config text
     * contains "copy", which drives the copy footer in canSelectOption.
     */
    private void storeOpinions(List<NCOpnionBean> newOpinions, boolean all) {
        showContent();
        opinions = new ArrayList<>();

        if (!CommonUtils.isListEmpty(newOpinions)) {
            for (NCOpnionBean o : newOpinions) {
                // 选择提交时需要排除的意见
                if (excludePass && ("niafif.province_management_pass".equals(o.decisionId) ||
                        "niafif.province_management_return".equals(o.decisionId))) {
                    continue;
                }

                o.toH();
                if (o.decisionName.startsWith("copy")) {
                    copyOpinion = o;
                } else {
                    opinions.add(o);
                    // 可以选择，添加
                    OptionModel option = new OptionModel();
                    option.title = o.decisionName;
                    option.instId = o.decisionId;
                    option.paramStr1 = o.opinion;
                    option.booleanParam = o.decisionConfig.contains("copy");
                    options.add(option);
                }
            }
        }

        // Only a full load refreshes the adapter and, 100 ms later via the scroll view, tries the
        // department-leader preselection.
        if (all) {
            adapter.notifyDataSetChanged();

            binding.submitRootScrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectLeaderOption();
                }
            }, 100);
        }
    }
}
