/*
 * Approval-submit screen for the "nbvms" vehicle workflow, built on NewBaseSubmitActivity.
 * initFromIntent collects the work item, the car selections and the form map. loadData hands off
 * to the base class's loadPeople, and the peopleCallback2 hooks registered in initViews supply
 * this flow's requests: fetch the decisions, turn each non-copy decision into a tappable option,
 * and fetch candidate handlers for a chosen decision. A decision whose name starts with "copy" is
 * held aside as copyOpinion, and options whose config mentions copy show a footer row that fetches
 * copy recipients for it. submitOpinion packs the decision, opinion text, form data, next handlers
 * and copy recipients into one body, posts it to startSubmitProcess, and finishes the screen with
 * a broadcast on success.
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
import java.util.Map;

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

/**
 * 车辆流程审批提交
 */
public class NFCarSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * Work-item parameters from the "param" extra. They go out as the "kv" object of the people
     * requests, are flattened into a map for the decision request, and supply the ids and location
     * used at submit.
     */
    private NCDetailParam detailParam;
    /**
     * These three intent values are used only in loadDecisions, where they are added to the kv map
     * next to the fields of detailParam.
     */
    private String carTypeValue;
    private String useRangeValue;
    private String carBelongCode;
    /**
     * Form values from the "mapP" extra, possibly null. canSelectOption reads its "driverPhone"
     * entry, and submit attaches the map to the body only when it is non-null.
     */
    private HashMap<String, Object> formData;

    /**
     * The decision whose name starts with "copy", kept out of the option list by
     * fillDecisionOptions and null until one is loaded. Its opinion becomes the copy message, and
     * its decisionConfig supplies includeValue at submit.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Non-copy decisions in the order their options were appended; the list is rebuilt on each
     * fillDecisionOptions call.
     */
    private List<NCOpnionBean> decisionBeans;
    /**
     * Chosen copy recipients as "username-name" pairs joined by commas. It is cleared on every
     * option tap and every recipient fetch, so a choice made under one option is dropped when
     * another option is tapped.
     */
    private String copyUserNames;

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        carTypeValue = intent.getStringExtra("carTypeValue");
        useRangeValue = intent.getStringExtra("useRangeValue");
        carBelongCode = intent.getStringExtra("carBelongCode");
        // Unchecked cast; when the "mapP" extra is absent the field is null, and both
        // canSelectOption and submitOpinion check for that.
        formData = (HashMap<String, Object>)intent.getSerializableExtra("mapP");
    }

    //获取抄送人
    protected void hasEmptySelection(){
        //获取抄送人
        showDefaultLoading();

        // Requests the people attached to copyOpinion. This is the same getOrgAndUser request that
        // fetchPeopleForDecision makes for an ordinary decision, and it runs from the footer click
        // set up in canSelectOption.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nbvms");
        paramMap.put("kv", detailParam);
        paramMap.put("jsonName", "appDecision");
        paramMap.put("appDecision", copyOpinion);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople(
                "applicationForm$api$getOrgAndUser", paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Clears any earlier copy choice before the picker opens. Only the first
                        // group of the response is offered, and the picked people come back
                        // through onMutiPeopleSelected.
                        copyUserNames = "";
                        openPeopleSelector(result.data.get(0));
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        handleSubmitError(cause);
                    }

                });
    }

    /**
     * Runs on every option tap. The copy-recipient row is shown only for options whose
     * decisionConfig mentions "copy", and its label and chosen recipients are reset each time.
     */
    @Override
    public boolean canSelectOption(OptionModel optionModel){
        binding.footerLayout.setVisibility(optionModel.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        copyUserNames = "";
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasEmptySelection();
            }
        });

        // The footer row has already been updated above even when this check refuses the tap. An
        // "end" decision at either car-administrator step without a driver phone returns false
        // without consulting super.canSelectOption.
        if(optionModel.instId.equals("end")
                && ("nbvms.branch_company_car_administrator1".equals(detailParam.location) //车辆管理员环节选择结束流程
                || "nbvms.department_company_car_administrator".equals(detailParam.location))
                && (formData == null || TextUtils.isEmpty((String)formData.get("driverPhone")))) {//且没有选择司机
            showMessage("该环节在详情必须选择司机");
            return false;
        }

        return super.canSelectOption(optionModel);

    }

    @Override
    public void onMutiPeopleSelected(HashMap users, ArrayList sections) {
        // The getter builds the display text from names and, as a side effect, appends
        // "username-name," for each person. For example, u1/Alice and u2/Bob leave
        // "u1-Alice,u2-Bob" once the trailing comma is cut. When nobody is picked, copyUserNames
        // keeps its previous value.
        StringBuffer stringBuffer = new StringBuffer();
        String realNames = CommonUtils.joinPeopleNames(users, sections,
                new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        stringBuffer.append(p.username+"-"+p.name+",");
                        return p.name + ",";
                    }
                });
        if(stringBuffer.length() >0){
            copyUserNames =  stringBuffer.substring(0,stringBuffer.length()-1);
        }
        binding.scmText.setText("选择抄送人员：\n" + realNames);
    }


    @Override
    protected ArrayList<Section> createSections(NCPeopleAll peopleAll) {
        // Section building is left to the base class's generic buildSections; no tree grouping is
        // done here.
        return NFCarSubmitActivity.super.buildSections(peopleAll);
    }

    @Override
    protected boolean isSingleSelect(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        // booleanParam2 is not assigned anywhere in this class. When it is true, submit sends an
        // empty handler value.
        return optionModel.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel optionModel){
        submitBiEvent("审批","nbvms", detailParam.formId);

        // includeValue stays empty unless a copy decision was loaded. In that case its
        // decisionConfig is parsed as a JSON list, and the last entry whose typeValue is "copy"
        // supplies the value passed to NCSubmitParam.
        String includeValue="";
        if(copyOpinion!=null) {
            String decisionConfig = copyOpinion.decisionConfig;
            Gson gson = new Gson();
            List<DecisionConfigBean> decisionConfigBeanList = gson.fromJson(decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean decisionConfigBean : decisionConfigBeanList) {
                if ("copy".equals(decisionConfigBean.typeValue)) {
                    includeValue = decisionConfigBean.includeValue;
                }
            }
        }

        SubmitBodyBean submitBodyBean = new SubmitBodyBean();
        submitBodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam.message = opinion;
        if(formData !=null) submitBodyBean.flowParam.formData = formData;
        submitBodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = optionModel.min_actor;
        user.display = "user";
        // For multi-step options no handler is named. Otherwise the getter turns each selected
        // person into "username," and joinPeopleNames combines them.
        user.value = optionModel.booleanParam2
                ? ""
                : CommonUtils.joinPeopleNames(selectedPeople, getSections(),
                new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
        submitBodyBean.flowParam.nextUserName.add(user);


        // booleanParam is set in fillDecisionOptions only for decisions whose config contains
        // "copy"; the copy message is copyOpinion's when a "copy" decision was loaded.
        if(optionModel.booleanParam){
            submitBodyBean.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            submitBodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser user2 = new SubmitBodyBean.SubmitUser();
            user2.value = copyUserNames;
            user2.group = optionModel.min_actor;
            user2.display = "user";
            submitBodyBean.flowParam.copyNextUserNames.add(user2);
        }

        // The chosen decision's id goes in as instId, alongside the work-item identifiers and
        // location from detailParam.
        NCSubmitParam submitParam = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, optionModel.instId, detailParam.location,includeValue);

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("kv", submitParam);
        paramMap.put("appCode", "nbvms");
        paramMap.put("jsonName", "bodyParam");
        paramMap.put("bodyParam", submitBodyBean);


        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess", paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        // On success the screen closes through finishWithBroadcast; errors go to
                        // handleSubmitError without a retry.
                        finishWithBroadcast();

                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        handleSubmitError(cause);
                    }

                });
    }

    @Override
    protected void initViews() {
        // The callback is registered before super.initViews() runs, so it is already in place for
        // whatever the base class sets up there.
        setPeopleCallback(peopleCallback2);
        super.initViews();
    }

    @Override
    protected void loadData() {
        loadPeople();
    }

    @Override
    protected void onOptionSelected(OptionModel model) {
        loadOpinionPeople(model);
    }

    /**
     * Hooks handed to the base class in initViews. They supply the app code, the step location as
     * title, the process name and the user list of each people group, and they route the three
     * requests: loading decisions, storing them as options, and fetching people for a decision.
     */
    private NetworkCutService<NCPeopleAll> peopleCallback2 = new NetworkCutService<NCPeopleAll>() {

        @Override
        public String getCode() {
            return "nbvms";
        }

        @Override
        public String getTitle() {
            return detailParam.location;
        }

        @Override
        public List<?> filterItems(NCPeopleAll data) {
            return data.user;
        }

        @Override
        public String getName() {
            return detailParam.processDefName;
        }

        @Override
        public rx.Observable<NCResult<List<NCOpnionBean>>> loadOpinions() {
            return loadDecisions();
        }

        @Override
        public void saveOpinions(List<? extends NCOpnionBean> data, boolean display) {
            fillDecisionOptions((List<NCOpnionBean>)data, display);
        }

        @Override
        public rx.Observable<NCResult<List<NCPeopleAll>>> submitOpinion(NCOpnionBean opinion) {
            return fetchPeopleForDecision(opinion);
        }

    };

    private rx.Observable<NCResult<List<NCPeopleAll>>> fetchPeopleForDecision(NCOpnionBean opinion) {
        // Fills the text box with the decision's default opinion, posted with runOnUiThread so the
        // view is touched on the main thread whichever thread calls this method.
        runOnUiThread(() -> showCopyOpinion(opinion));

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nbvms");
        paramMap.put("kv", detailParam);
        paramMap.put("jsonName", "appDecision");
        paramMap.put("appDecision", opinion);

        // Only subscribeOn(io) is set here, so the caller chooses the thread on which results are
        // observed.
        return ApiClient.getTokenApi().getMMOpnionPeople(
                "applicationForm$api$getOrgAndUser", paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void showCopyOpinion(NCOpnionBean opinion) {
        setOpinionText(opinion.opinion);
    }

    private rx.Observable<NCResult<List<NCOpnionBean>>> loadDecisions() {
        HashMap<String, Object> paramMap = new HashMap<>();

        paramMap.put("appCode", "nbvms");

        try {
            // kv is detailParam's fields flattened into a map, plus the car type, use range,
            // belonging code and a fixed version name. If the flattening throws, the error is only
            // printed and the request goes out with no kv entry.
            Map<String, Object> paramObj = CommonUtils.objectFieldsToMap(detailParam);
            paramObj.put("carTypeValue", carTypeValue);
            paramObj.put("useRangeValue", useRangeValue);
            paramObj.put("carBelongCode", carBelongCode);
            paramObj.put("versionName", "2.7.44");
            paramMap.put("kv", paramObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ApiClient.getTokenApi()
                .getMMOpnion("applicationForm$api$getDecisions", paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void fillDecisionOptions(List<NCOpnionBean> opinions, boolean display) {
        showContent();

        decisionBeans = new ArrayList<>();

        for (NCOpnionBean bean : opinions) {
            // Each bean has toH() applied before any of its fields are read.
            bean.toH();

            // A name starting with "copy" makes the bean copyOpinion, with a later one replacing
            // an earlier one. Every other bean becomes an option titled by its name, keyed by its
            // decision id and pre-filled with its opinion, with booleanParam true when its config
            // text contains "copy". Options are appended to the existing list, which is not
            // cleared.
            if (bean.decisionName.startsWith("copy")) {
                copyOpinion = bean;
            } else {
                decisionBeans.add(bean);
                OptionModel optionModel = new OptionModel();
                optionModel.title = bean.decisionName;
                optionModel.instId = bean.decisionId;
                optionModel.paramStr1 = bean.opinion;
                optionModel.booleanParam = bean.decisionConfig.contains("copy");
                options.add(optionModel);
            }
        }
        //是否显示下面意见
        if(display){
            // With display false the options are still added, but the list is not refreshed here.
            adapter.notifyDataSetChanged();
        }
    }

}
