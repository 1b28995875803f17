/*
 * Approval-submit screen for the "nhxsj" workflow, built on NewBaseSubmitActivity. initFromIntent
 * builds formData from the "mapP" extra in one of two shapes, chosen by the "isQc" flag. loadData
 * fetches the decisions, sets aside the one named "copy..." as copyOpinion and lists the rest as
 * options. Picking an option fetches candidate handlers, which createSections groups into one
 * section per org unit. A footer row on copy-enabled options fetches recipients for copyOpinion
 * into copyUserNames, and submitOpinion posts the decision, opinion, formData, handlers and copy
 * recipients to startSubmitProcess, finishing with a broadcast on success.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class NHxsjSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {
    /**
     * Work-item parameters from "param". They are sent as kv for the decision and people requests,
     * and their workItemId, processInstId and location go into the submit parameters. In the QC
     * case they also supply applyContent and title.
     */
    private NhxsjDetailParam detailParam;

    /**
     * The decision whose name starts with "copy", kept out of the options. Its opinion is the copy
     * message and its decisionConfig supplies includeValue.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Non-copy decisions, appended in step with options. onOptionSelected takes the entry at
     * finishBack() to request handlers for it.
     */
    private List<NCOpnionBean> decisionBeans;
    /**
     * The raw "mapP" extra. Besides feeding formData, it gates whether submit attaches formData.
     * The locals of the same name in onOptionSelected, hasEmptySelection and submitOpinion shadow
     * it.
     */
    private HashMap<String, Object> paramMap;
    /**
     * Copy recipients as "username-name" pairs joined by commas, cleared on every option tap and
     * every recipient fetch.
     */
    private String copyUserNames;
    private HashMap<String, Object> formData;
    /**
     * The "isQc" extra, 0 when absent. A value of 0 copies the form fields from paramMap; any
     * other value builds a fresh form with empty ids.
     */
    private int qcFlag;


    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        // Both branches below read this map, so the "mapP" extra must be present.
        paramMap = (HashMap<String, Object>)intent.getSerializableExtra("mapP");
        qcFlag = intent.getIntExtra("isQc", 0);
        formData = new HashMap();

        // With qcFlag 0, every form field, including both ids, type and drawFiles, is copied from
        // paramMap under the same key.
        if(qcFlag==0){

            formData.put("pmInsId",paramMap.get("pmInsId"));
            formData.put("phone", paramMap.get("phone"));//联系电话
            formData.put("applyUser",paramMap.get("applyUser") );//申请人名称

            formData.put("applyContent", paramMap.get("applyContent"));// 申请内容
            formData.put("id", paramMap.get("id"));
            formData.put("type",paramMap.get("type") );//种类id
            formData.put("typeName",paramMap.get("typeName") );//种类名称
            formData.put("displayName",paramMap.get("displayName") );//种类显示名称
            formData.put("title",    paramMap.get("title"));
            formData.put("drawFiles", paramMap.get("drawFiles"));
        }else{
            ArrayList drawFiles = new ArrayList();
            formData.put("pmInsId",  "");
            formData.put("id", "");
            formData.put("phone", paramMap.get("phone"));//联系电话
            formData.put("applyUser",paramMap.get("applyUser"));//申请人名称
            formData.put("applyContent",detailParam.applyContent);// 申请内容
            formData.put("type",paramMap.get("valueServer") );//种类id
            formData.put("typeName",paramMap.get("typeName") );//种类名称
            formData.put("displayName",paramMap.get("displayName") );//种类显示名称
            formData.put("title",detailParam.title);
            formData.put("drawFiles",drawFiles);
        }
    }

    @Override
    protected void loadData() {
        showDefaultLoading();

        // Unlike the car flow, decisions are requested here directly, with detailParam itself as
        // kv.
        HashMap<String, Object> paramObj = new HashMap<>();

        paramObj.put("appCode", "nhxsj");
        paramObj.put("kv", detailParam);

        subscription = ApiClient.getTokenApi()
                .getMMOpnion("applicationForm$api$getDecisions", paramObj)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        decisionBeans = new ArrayList<>();

                        // Each bean gets toH() first. Names starting with "copy" become
                        // copyOpinion, with the last one winning, and stay out of the options. The
                        // others are appended to decisionBeans and options together, with
                        // booleanParam marking configs that contain "copy".
                        for (NCOpnionBean bean : result.data) {
                            bean.toH();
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

                        // The list is refreshed unconditionally after a successful load.
                        adapter.notifyDataSetChanged();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        // Load failures go to handleLoadError, while the later requests use
                        // handleSubmitError.
                        handleLoadError(cause);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel model) {
        // paramStr1 holds the decision's default opinion from loadData, so picking an option fills
        // the text box with it.
        setOpinionText(model.paramStr1);
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nhxsj");
        paramMap.put("kv", detailParam);
        paramMap.put("jsonName", "appDecision");
        // finishBack() indexes decisionBeans here and options in createSections, which relies on
        // loadData having appended to both lists together.
        paramMap.put("appDecision", decisionBeans.get(finishBack()));

        subscription = ApiClient.getTokenApi().getMMOpnionPeople(
                "applicationForm$api$getOrgAndUser", paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<List<NCPeopleAll>>>() {
            @Override
            public void call(NCResult<List<NCPeopleAll>> result) {
                // Only the first group of the response is used.
                showPeopleSelector(result.data.get(0));
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable cause) {
                handleSubmitError(cause);
            }
        });
    }

    //获取抄送人
    protected void hasEmptySelection(){
        //获取抄送人
        showDefaultLoading();

        // Requests recipients for copyOpinion rather than for the tapped decision; this runs from
        // the footer click set up in canSelectOption.
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nhxsj");
        paramMap.put("kv", detailParam);
        paramMap.put("jsonName", "appDecision");
        paramMap.put("appDecision", copyOpinion);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople(
                "applicationForm$api$getOrgAndUser", paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<List<NCPeopleAll>>>() {
            @Override
            public void call(NCResult<List<NCPeopleAll>> result) {
                // Clears the earlier copy choice before the picker opens; picks return through
                // onMutiPeopleSelected.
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

    @Override
    public boolean canSelectOption(OptionModel optionModel){
        // Runs on every option tap. The copy row is shown only for options flagged in loadData,
        // its label is reset, and copyUserNames is cleared so a choice made under another option
        // is not carried over.
        binding.footerLayout.setVisibility(optionModel.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        copyUserNames = "";
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(optionModel);
    }

    @Override
    public void onMutiPeopleSelected(HashMap users, ArrayList sections) {
        // The getter returns "name," for the display text and also appends "username-name," per
        // person. For example, u1/Alice and u2/Bob give "u1-Alice,u2-Bob" once the last comma is
        // cut. With nobody picked, the previous value stays.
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

        ArrayList<Section> sections = new ArrayList<>();

        List<NCPeopleBean> beanList = peopleAll.user;

        // With no candidates, the current option is marked with booleanParam2 and null is returned
        // instead of sections. isMultiStepOption then reports the option as multi-step, and submit
        // sends an empty handler value.
        if(CommonUtils.isListEmpty(beanList)){
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }else {

            // The group of the candidates becomes the option's min_actor, which submit later sends
            // as the group of both the handler and the copy entries.
            options.get(finishBack()).min_actor = peopleAll.group;

            // Sorted by ascending treeLevel. Collections.sort is stable, so nodes on the same
            // level keep the server's order, and a unit lands before the users under it whenever
            // its level is lower.
            Collections.sort(beanList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareTreeLevel((NCPeopleBean) o1, (NCPeopleBean) o2);
                }

                public int compareTreeLevel(NCPeopleBean node1, NCPeopleBean node2) {
                    // 按照treeLevel升序排序
                    if (node1.treeLevel < node2.treeLevel) {
                        return -1;
                    } else if (node1.treeLevel > node2.treeLevel) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // Non-user nodes keyed by id in sorted order. This insertion order becomes the order
            // of the sections.
            Map<String, NCPeopleBean> peoNodeUnitParentMap = new LinkedHashMap<>();
            int index = 0;
            int childLevel = 0;

            for (NCPeopleBean peopleBean : beanList) {
                if (!"user".equals(peopleBean.treeType)) {
                    peoNodeUnitParentMap.put(peopleBean.id, peopleBean);
                } else {
                    // Each user is attached to its parent unit's children. The parent has to be in
                    // the map already, which the level sort arranges for units on a lower level.
                    NCPeopleBean parent = peoNodeUnitParentMap.get(peopleBean.parentId);
                    if (null == parent.children) {
                        parent.children = new ArrayList<>();
                    }
                    parent.children.add(peopleBean);
                    // For the node that is last in sorted order, childLevel becomes the level of
                    // its parent's parent when that is a known unit, and the parent's own level
                    // otherwise. If the last node is not a user, childLevel stays 0.
                    if (beanList.size() - 1 == beanList.indexOf(peopleBean)) {
                        NCPeopleBean peopleBeanGroup = peoNodeUnitParentMap.get(parent.parentId);
                        childLevel = peopleBeanGroup == null ? parent.treeLevel : peopleBeanGroup.treeLevel;
                    }
                }

            }

            // index counts nodes on childLevel and stops at 2, so it only tells whether that level
            // holds fewer than two nodes.
            for (NCPeopleBean peopleBean : beanList) {
                if (peopleBean.treeLevel == childLevel) {
                    index++;
                } else {
                    continue;
                }
                if (index >= 2) {
                    break;
                }
            }

            // Only units that received users become sections. Example: company C (level 1) with
            // departments D1 and D2 (level 2) holding u1 and u2 (level 3). The last user u2 has
            // parent D2, whose parent C is known, so childLevel is 1. Only C sits on that level,
            // index is 1, and the sections are named "D1" and "D2". With a second level-1 company,
            // index reaches 2 and the names become "D1(C)" and "D2(C)".
            for (String key : peoNodeUnitParentMap.keySet()) {
                NCPeopleBean peopleBean = peoNodeUnitParentMap.get(key);
                if (!CommonUtils.isListEmpty(peopleBean.children)) {

                    Section section = new Section();
                    if (index < 2) {
                        section.name = peopleBean.name;
                    } else {
                        NCPeopleBean unitParent = peoNodeUnitParentMap.get(peopleBean.parentId);
                        section.name = unitParent == null ? peopleBean.name : peopleBean.name + "(" + unitParent.name + ")";
                    }
                    // param1 keeps the unit id. Each user's id becomes the username that submit
                    // later joins into the next-handler value.
                    section.param1 = peopleBean.id;
                    section.peoples = new ArrayList<>();
                    for (NCPeopleBean user : peopleBean.children) {
                        SelectPeopleModel model = new SelectPeopleModel();
                        model.name = user.name;
                        model.username = user.id;
                        section.peoples.add(model);
                    }
                    sections.add(section);
                }
            }
        }
        return sections;
    }

    @Override
    protected boolean isSingleSelect(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        // In this class booleanParam2 is set to true only by createSections when an option has no
        // candidates, and submit then names no handler.
        return optionModel.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel optionModel){
        // Logged against the work item id; the car flow logs against the form id.
        submitBiEvent("审批","nhxsj", detailParam.workItemId);
        // includeValue stays empty without a copy decision. Otherwise the last entry of
        // copyOpinion's decisionConfig list whose typeValue is "copy" supplies the value passed to
        // NhxsjSubmitParam.
        String includeValue="";
        if(copyOpinion !=null) {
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

        NhxSubmitBodyBean submitBodyBean = new NhxSubmitBodyBean();
        submitBodyBean.flowParam = new NhxSubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam.message = opinion;
        // Unlike the car flow, the decision id is also placed in the body, not only in the
        // parameters.
        submitBodyBean.flowParam.decisionId = optionModel.instId;
        // This checks the field paramMap, because the local of that name is declared further down.
        // formData itself is built in initFromIntent either way.
        if(paramMap !=null) submitBodyBean.flowParam.formData = formData;

        submitBodyBean.flowParam.nextUserName = new ArrayList<>();
        NhxSubmitBodyBean.SubmitUser user = new NhxSubmitBodyBean.SubmitUser();
        user.group = optionModel.min_actor;
        user.display = "user";
        // For multi-step options no handler is named. Otherwise each selected person becomes
        // "username," and the results are joined.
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

        // booleanParam comes from loadData and is true for decisions whose config mentions "copy".
        // The copy message is copyOpinion's opinion, and the recipients are the pairs from
        // onMutiPeopleSelected, which are empty if nothing was picked after the last tap.
        if(optionModel.booleanParam){
            submitBodyBean.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            submitBodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            NhxSubmitBodyBean.SubmitUser user2 = new NhxSubmitBodyBean.SubmitUser();
            user2.value = copyUserNames;
            user2.group = optionModel.min_actor;
            user2.display = "user";
            submitBodyBean.flowParam.copyNextUserNames.add(user2);
        }

        // The chosen decision's id goes in next to the work item, the process instance, the step
        // location and includeValue.
        NhxsjSubmitParam submitParam = new NhxsjSubmitParam(detailParam.workItemId, detailParam.processInstId, optionModel.instId, detailParam.location,includeValue);

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("kv", submitParam);
        paramMap.put("appCode", "nhxsj");
        paramMap.put("jsonName", "bodyParam");
        paramMap.put("bodyParam", submitBodyBean);

        subscription = ApiClient.createPlainTokenApi(30)
                .nHxsjSubmit("applicationForm$api$startSubmitProcess", paramMap).subscribeOn(
                        rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // Any response counts as success and closes the screen through
                        // finishWithBroadcast; errors go to handleSubmitError.
                        finishWithBroadcast();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        handleSubmitError(cause);
                    }
                });
    }

}
