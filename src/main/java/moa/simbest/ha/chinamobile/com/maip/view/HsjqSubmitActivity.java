/*
 * Drives the approval step of an hsjq application form, with an optional carbon-copy branch.
 * initFromIntent reads the identifiers and an optional form map. loadData fetches the decisions,
 * keeps a decision whose name starts with "copy" aside as copyOpinion, and turns the rest into
 * options. Picking an option fetches its handlers; for options flagged for copy, a footer opens a
 * second lookup on copyOpinion, and its selection fills copyNames. submitOpinion posts the
 * decision, handlers, copy recipients and copy node together. The app code and service prefix come
 * from getAppCode and getFormService, so a subclass that overrides them retargets every request.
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

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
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

public class HsjqSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * copyNames holds the joined copy recipients built by onMutiPeopleSelected, copyOpinion holds
     * the copy decision from onDecisionLoaded, and formData holds the optional "mapData" extra;
     * submitOpinion reads all three.
     */
    private String processInstId;
    private String formId;
    private String location;
    private String processDefName;
    private String workItemId;
    private String copyNames;
    private NCOpnionBean copyOpinion;
    HashMap<String, Object> formData;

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
        return isSingleSel((NCPeopleAll) data);
    }

    /** App code sent with every request of this flow. */
    protected String getAppCode() {
        return "hsjq";
    }

    /** Form service whose getDecisions/getOrgAndUser/startSubmitProcess this flow calls. */
    protected String getFormService() {
        return "applicationForm";
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        formId = intent.getStringExtra("formId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        // The cast expects mapData to have been put as a HashMap; when the extra is absent,
        // formData stays null and no form data is sent.
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapData");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", getAppCode());
        HashMap kv = new HashMap();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        // processType is fixed to "A" here rather than read from the intent.
        kv.put("processType", "A");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        // With the default service this calls applicationForm$api$getDecisions.
        subscription = ApiClient.getTokenApi().getMMOpnion(getFormService() + "$api$getDecisions", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> onDecisionLoaded(results),
                        throwable -> onOpinionPeopleError(throwable));
    }

    private void onDecisionLoaded(NCResult<List<NCOpnionBean>> results) {
        showContent();
        for (NCOpnionBean bean : results.data) {
            bean.toH1();
            // a decision named "copy..." is the carbon-copy step, not a selectable option
            if (bean.decisionName.startsWith("copy")) {
                copyOpinion = bean;
            } else {
                OptionModel model = new OptionModel();
                model.title = bean.decisionName;
                model.instId = bean.decisionId;
                model.paramStr1 = bean.opinion;
                model.paramObj = bean;
                model.booleanParam2 = bean.noNeedPeople;
                // booleanParam is set when the raw decisionConfig text contains "copy" anywhere,
                // as a plain substring test; submitOpinion parses the same kind of text as a JSON
                // list.
                model.booleanParam = bean.decisionConfig.contains("copy");
                options.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable throwable) {
        handleLoadError(throwable);
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // Each check shows the copy footer only for options with booleanParam, resets its label,
        // and binds the click to hasEmptySelection, which loads the copy candidates.
        binding.footerLayout.setVisibility(option.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(v -> hasEmptySelection());
        return super.canSelectOption(option);
    }

    /**
     * Fetches candidates for the copy decision, not for the picked one, because copyOpinion is
     * sent as appDecision. On success copyNames is cleared before the selector opens on the first
     * returned group, so each reopening starts with no copy recipients until onMutiPeopleSelected
     * sets them.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", getAppCode());
        HashMap kv = new HashMap();
        kv.put("processInstId", "" + processInstId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "appDecision");
        params.put("appDecision", copyOpinion);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(getFormService() + "$api$getOrgAndUser", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

    @Override
    public void onMutiPeopleSelected(HashMap map, ArrayList sections) {
        // Through the getter, each selected person adds "username-name," to sb, which becomes the
        // copy value for submit, and "name," to the visible label. For (u1, Ann) and (u2, Bob), sb
        // holds "u1-Ann,u2-Bob," and copyNames becomes "u1-Ann,u2-Bob" once the trailing comma is
        // cut.
        StringBuffer sb = new StringBuffer();
        String label = CommonUtils.joinPeopleNames(map, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sb.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // With no one selected, sb stays empty and copyNames keeps its earlier value.
        if (sb.length() > 0) {
            copyNames = sb.substring(0, sb.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + label);
    }

    @Override
    protected void onOptionSelected(OptionModel item) {
        // The decision's default opinion fills the text box when the option is chosen, before its
        // handlers are fetched.
        setOpinionText(item.paramStr1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", getAppCode());
        HashMap kv = new HashMap();
        kv.put("processInstId", "" + processInstId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "appDecision");
        params.put("appDecision", item.paramObj);
        // Handler groups arrive in hasNextUsers and go to the base handleMultiResult; failures are
        // handled as submit errors.
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(getFormService() + "$api$getOrgAndUser", params)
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
        // each slot takes pa.group.
        groupNames[index] = pa.group;
    }

    protected ArrayList<Section> buildPeopleSections(NCPeopleAll pa) {
        return super.buildSections(pa);
    }

    /**
     * isSelectRequired is answered by the group's singleSel flag, not by requSel.
     */
    protected boolean isSingleSel(NCPeopleAll pa) {
        return pa.singleSel;
    }

    @Override
    public boolean isSingleFlow() {
        return true;
    }

    @Override
    public boolean isMultiStepOption(OptionModel str) {
        // booleanParam2 holds the decision's noNeedPeople flag; when it is set, submitOpinion
        // leaves the handler value empty.
        return str.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel op) {
        submitBiEvent("审批", getAppCode(), formId);
        String method = getFormService() + "$api$startSubmitProcess";
        String cl = "";
        // The copy node comes from copyOpinion.decisionConfig parsed as a JSON list. The last
        // entry whose typeValue is "copy" supplies includeValue, and cl stays "" when no copy
        // decision was loaded or no such entry exists.
        if (copyOpinion != null) {
            List<DecisionConfigBean> configBeanList = new Gson().fromJson(copyOpinion.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean cf : configBeanList) {
                if ("copy".equals(cf.typeValue)) {
                    cl = cf.includeValue;
                }
            }
        }
        SubmitBodyBean submitBodyBean = new SubmitBodyBean();
        submitBodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam.message = opinion;
        submitBodyBean.flowParam.decisionId = op.instId;
        // The body's outcomeName repeats the opinion text, while the kv outcomeName further down
        // carries the decision title.
        submitBodyBean.flowParam.outcomeName = opinion;//意见描述
        submitBodyBean.flowParam.nextUserName = new ArrayList<>();
        //处理人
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

        //抄送人员
        if (op.booleanParam && copyOpinion != null) {
            if (!copyOpinion.noNeedPeople && TextUtils.isEmpty(copyNames)) {
                hideLoading();
                showMessage("请选择抄送人员");
                return;
            }
            //抄送意见
            submitBodyBean.flowParam.copyMessage = copyOpinion.opinion;
            submitBodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            //抄送人员
            SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
            // Copy recipients reuse the main handler's group, op.min_actor, and carry the
            // "username-name" list built in onMutiPeopleSelected.
            user.value = copyNames;
            user.group = op.min_actor;
            user.display = "user";
            submitBodyBean.flowParam.copyNextUserNames.add(user);
        }
        if (formData != null) {
            submitBodyBean.flowParam.formData = formData;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", getAppCode());
        HashMap kv = new HashMap();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        kv.put("outcome", op.instId);
        kv.put("outcomeName", op.title);//意见描述即指决定返回的决定标题
        kv.put("location", location);
        kv.put("copyLocation", cl);//抄送节点编号
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // The submit kv carries processInstId alongside workItemId and formId, and it carries
        // copyLocation even when cl is "".
        kv.put("processInstId", processInstId);
        params.put("kv", kv);
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", submitBodyBean);
        // Success ends the screen through finishWithBroadcast; a failure goes to
        // handleSubmitError.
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
