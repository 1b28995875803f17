/*
 * Drives an approval screen for the "hfwcfh" app on top of NewBaseSubmitActivity. loadData fetches
 * the available decisions. onDecisionLoaded turns them into selectable options and keeps any
 * decision whose name starts with "copy" aside as the carbon-copy settings. Choosing an option
 * fetches its candidate users, which buildSections9 groups into department sections for the base
 * class's picker. submitOpinion then combines the typed message, the chosen option, the picked
 * next users and any copy recipients into one startSubmitProcess request, with the intent extras
 * stored by initFromIntent feeding all three requests.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Typed on NCPeopleAll, so getSections, createGroupData and recordGroupAt below each receive one
 * server group of candidate users.
 */
public class HfwcfhSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    /**
     * Form fields from the previous screen, sent back unchanged as flowParam.formData when
     * present.
     */
    private HashMap<String, Object> formData;
    /**
     * True when the filter string ends with "2"; a second-step submission skips the mandatory
     * copy-recipient check and also sends notificationId.
     */
    private boolean isSecondStep;

    private NCOpnionBean copyOpinion;//抄送人员及意见
    /**
     * Copy recipients as "id-name" pairs joined by commas, for example "u1-A,u2-B"; null when none
     * are picked.
     */
    private String copyPeopleNames;
    private String notificationId,workItemId,formId,workOrderTypeId,pmInsId,refundAmount;

    @Override
    protected void initFromIntent(Intent intent) {
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        // getFilterStr() comes from the base class, and a null value counts as the first step.
        isSecondStep = getFilterStr() != null && getFilterStr().endsWith("2");

        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        notificationId = intent.getStringExtra("notificationId");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        workOrderTypeId =intent.getStringExtra("pmInsType");
        pmInsId = intent.getStringExtra("pmInsId");//流程Id
        refundAmount=intent.getStringExtra("refundAmount");//退款金额
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        //获取意见
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", "hfwcfh");
        // The decision query identifies the work order and its amount, and sends the encrypted
        // current user under both userCode and currentUserCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("workOrderTypeId", workOrderTypeId);
        params.put("processInstId", processInstId);
        params.put("processDefName", processDefName);
        params.put("refundAmount",refundAmount);
        params.put("pmInsId", pmInsId);
        params.put("location", location);
        params.put("source", "MOBILE");
        params.put("userCode", AppState.getEncryptedUserId());
        params.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("kv", params);
        // The call runs on the io scheduler and delivers on the main thread, so both callbacks may
        // touch views; the shared subscription field is overwritten by each later request.
        subscription = ApiClient.getTokenApi().getMMOpnion("common$getDecisions$api", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result),
                        e -> onOpinionPeopleError(e));
    }


    /**
     * Each returned decision becomes either the copy settings or one OptionModel; if several names
     * start with "copy", the last one wins, and the adapter is refreshed once after the loop.
     */
    private void onDecisionLoaded(NCResult<List<NCOpnionBean>> result) {
        showContent();

        for (NCOpnionBean bean : result.data){
            bean.toH1();
            if(bean.decisionName.startsWith("copy")){//抄送人员选项
                copyOpinion = bean;
            } else {//正常处理意见选项
                OptionModel option = new OptionModel();
                option.title = bean.decisionName;
                option.instId = bean.decisionId;
                option.paramStr1 = bean.opinion;//默认意见
                option.paramObj = bean;//解析意见
                // booleanParam2 marks a decision that needs no next users; isMultiStepOption,
                // buildSections9 and submitOpinion all read it.
                option.booleanParam2 = bean.noNeedPeople;
                // A plain substring test on the raw decisionConfig text, so any config mentioning
                // "copy" shows the copy-recipient footer for this option.
                option.booleanParam = bean.decisionConfig.contains("copy");
                options.add(option);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable e) {
        handleLoadError(e);
    }


    /**
     * Runs when an option is tapped: toggles the copy footer for that option before the base class
     * decides whether the selection is allowed.
     */
    @Override
    public boolean canSelectOption(OptionModel opinion) {
        //抄送人选择浮层
        binding.footerLayout.setVisibility(opinion.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener((v) -> hasEmptySelection());
        return super.canSelectOption(opinion);
    }


    protected void hasEmptySelection() {
    }

    @Override
    public void onMutiPeopleSelected(HashMap groupMap , ArrayList peopleList) {
        // Builds two strings from one picker result: copyNames, names only, for the on-screen
        // echo, and copyBuffer, "id-name" pairs kept for submission.
        StringBuffer copyBuffer = new StringBuffer();
        String copyNames = CommonUtils.joinPeopleNames(groupMap, peopleList, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                copyBuffer.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // Drops the trailing comma. If nobody was picked, copyPeopleNames is cleared.
        if(copyBuffer.length() > 0){
            copyPeopleNames = copyBuffer.substring(0, copyBuffer.length() - 1);
        } else {
            copyPeopleNames = null;
        }
        // Only names are shown; the ids needed for submission stay in copyPeopleNames.
        binding.scmText.setText("选择抄送人员：\n" + copyNames);//抄送人员回显
    }

    /**
     * Prefills the message with the decision's default opinion, then asks the server for the users
     * this decision can be sent to.
     */
    @Override
    protected void onOptionSelected(OptionModel opinion) {
        setOpinionText(opinion.paramStr1);

        //获取对应人员
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", "hfwcfh");
        HashMap<String, Object> params = new HashMap<>();
        params.put("processDefName", processDefName + "");
        params.put("processInstId", processInstId + "");
        params.put("location", location);
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("userCode", AppState.getEncryptedUserId());

        body.put("kv", params);
        body.put("jsonName", "appDecision");
        // The whole decision bean from onDecisionLoaded is posted back under the key that jsonName
        // names.
        body.put("appDecision", opinion.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("common$api$getOrgAndUser", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result),
                        e -> onDecisionError(e));

    }


    /**
     * 有下级人员需选择
     */
    private void hasNextUsers(NCResult<List<NCPeopleAll>> result) {
        handleMultiResult(result.data);
    }


    private void onDecisionError(Throwable e) {
        handleSubmitError(e);
    }

    @Override
    protected ArrayList getSections(NCPeopleAll all) {
        return buildSections9(all);
    }

    protected boolean isSingleSelect(NCPeopleAll opinion) {
        return opinion.singleSel;
    }

    @Override
    protected boolean isSingleSelectable(NCPeopleAll group) {
        return isSingleSelect(group);
    }

    @Override
    public boolean isMultiStepOption(OptionModel opinion) {
        // Options marked as needing no people count as multi-step; buildSections9 also sets this
        // flag when a group comes back without users.
        return opinion.booleanParam2;
    }

    @Override
    protected void submitOpinion(String message , OptionModel option) {
        submitBiEvent("审批","hfwcfh",formId);

        //构建抄送人意见
        String copyLocation= "";
        if(copyOpinion != null){
            // decisionConfig holds a JSON array of DecisionConfigBean; the includeValue of the
            // last entry typed "copy" becomes copyLocation, which stays empty when no copy
            // decision was loaded.
            List<DecisionConfigBean> configBeans = new Gson().fromJson(copyOpinion.decisionConfig, new TypeToken<List<DecisionConfigBean>>(){}.getType());
            for(DecisionConfigBean bean : configBeans){
                if("copy".equals(bean.typeValue)){
                    copyLocation = bean.includeValue;
                }
            }
        }
        //提交参数
        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        body.flowParam.message = message;
        body.flowParam.outcomeName = option.title;
        body.flowParam.decisionId = option.instId;

        if(formData != null){
            body.flowParam.formData = formData;//原样回传
        }

        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser person = new SubmitBodyBean.SubmitUser();
        // min_actor is the group name that buildSections9 stored on the option when candidates
        // were returned.
        person.group = option.min_actor;
        person.display = "user";
        // 个人选择代码
        String nextUserNames = "";
        // groupNames is filled by recordGroupAt; while it is null the picks are read from
        // selectedPeople and the sections, otherwise from the multi-group selection. Both paths
        // join user ids with trailing commas, and options needing no people send an empty value.
        if(groupNames == null){
            if(!option.booleanParam2){//需要选择下级人员
                nextUserNames = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
            }
        } else {
            // 群组(多选)代码
            if(!option.booleanParam2) {//需要选择下级人员
                nextUserNames = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
            }
        }

        person.value = nextUserNames;
        body.flowParam.nextUserName.add(person);
        // Copy recipients are added only when the option allows copying and copy settings were
        // loaded. A first-step submission whose copy decision requires people stops here with a
        // prompt if nobody was picked, and no request is sent.
        if(option.booleanParam && copyOpinion != null){//抄送人员
            if(!copyOpinion.noNeedPeople){
                // 根据是否是第二步发起的再次判断

                // 单步抄送的情况
                if (!isSecondStep && TextUtils.isEmpty(copyPeopleNames)) {
                    hideLoading();
                    showMessage("请选择抄送人员");

                    return;
                }
            }
            body.flowParam.copyMessage = copyOpinion.opinion;//抄送人员意见
            body.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser copyPerson = new SubmitBodyBean.SubmitUser();
            // copyPeopleNames may still be null on the second step or when the copy decision needs
            // no people.
            copyPerson.value = copyPeopleNames;
            copyPerson.group = option.min_actor;
            copyPerson.display = "user";
            body.flowParam.copyNextUserNames.add(copyPerson);
        }


        HashMap<String, Object> oBody = new HashMap<>();
        oBody.put("appCode", "hfwcfh");

        HashMap<String, Object> params = new HashMap<>();
        params.put("workItemId", workItemId);
        params.put("formId", formId);
        params.put("outcome", option.instId);
        params.put("location", location);
        params.put("copyLocation", copyLocation);
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("processInstId", processInstId);
        // notificationId is sent only on the second step.
        if(isSecondStep){
            params.put("notificationId", notificationId);
        }

        oBody.put("kv", params);
        oBody.put("jsonName","bodyParam");
        // The SubmitBodyBean travels under the key that jsonName names, alongside the kv
        // parameters.
        oBody.put("bodyParam",body);

        // On success the screen closes through finishWithBroadcast; failures go to
        // handleSubmitError, the same handler used when the people lookup fails.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$api$startSubmitProcess", oBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> ncResult) {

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
    public GroupData createGroupData(NCPeopleAll all, ArrayList<Section> sections, int position) {
        // Groups start collapsed; a group whose requSel is false is marked as needing no people,
        // and singleSel chooses single or multiple selection.
        GroupData data = new GroupData();
        data.setListData(sections);
        data.setDefaultExpandle(false);//默认伸缩
        data.setNoPeople(!all.requSel);
        data.setSelectModel(all.singleSel);
        // Select-all follows whether the option at index finishBack() has candidate sections.
        data.setSelectAll(hasCandidateSections(options.get(finishBack())));
        return data;
    }

    @Override
    public void recordGroupAt(NCPeopleAll all, int position) {
        super.recordGroupAt(all, position);
        // Keeps each group's name by position; once any group is recorded, submitOpinion takes the
        // group path.
        groupNames[position] = all.group;
    }

    /**
     * 根据人员树构建部门分组
     */
    protected ArrayList<Section> buildSections9(NCPeopleAll people) {
        ArrayList<Section> sectionList = new ArrayList<>();
        List<NCPeopleBean> data = people.user;

        // An empty list marks the current option as needing no people and returns null; otherwise
        // the option records the group name that submitOpinion sends as min_actor.
        if(CommonUtils.isListEmpty(data)){//无人可选则无一可选，直接可点，不再记录
            options.get(finishBack()).booleanParam2 = true;//隐藏本结构
            return null;
        } else {
            options.get(finishBack()).min_actor = people.group;
        }
        // Sorting by treeLevel puts departments ahead of deeper entries, and the user loop below
        // relies on each user's parent department already being in deptMaps. Collections.sort is
        // stable, so entries on one level keep server order.
        Collections.sort(data, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                if (o1.treeLevel < o2.treeLevel) {
                    return -1;
                } else if (o1.treeLevel > o2.treeLevel) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // LinkedHashMap keeps departments in sorted order, which becomes the section order.
        LinkedHashMap<String, NCPeopleBean> deptMaps = new LinkedHashMap<>();
        int yuzhi = 0;// 最后一个人员所在部门的上级层级
        int number = 0;// 该层级的节点数，>=2 时名称需加上上级名称
        for (NCPeopleBean bean : data) {
            if ("user".equals(bean.treeType)) {
                // 人员
                NCPeopleBean deptBean = deptMaps.get(bean.parentId);
                if (deptBean.children == null) {
                    deptBean.children = new ArrayList<>();
                }
                deptBean.children.add(bean);
                // 最后一个元素为人员时，记录其部门上级的层级（无上级则取部门本身的层级）
                if (data.size()-1 == data.indexOf(bean)) {
                    NCPeopleBean deptNews = deptMaps.get(deptBean.parentId);
                    if (deptNews == null) {
                        // Example: a last user in department D at level 3 whose parent P sits at
                        // level 2 gives yuzhi 2; if P is not in the list, yuzhi is 3.
                        yuzhi = deptBean.treeLevel;
                    } else {
                        yuzhi = deptNews.treeLevel;
                    }
                }
            } else {
                // 部门
                deptMaps.put(bean.id, bean);
            }
        }
        // 统计该层级的节点数，达到2即停止
        for (NCPeopleBean bean : data) {
            // Example: with yuzhi 2 and two level-2 entries, number reaches 2 and the loop stops,
            // so each section with a listed parent is named like "D(P)"; with only one such entry,
            // plain names are used.
            if (bean.treeLevel == yuzhi) {
                number ++;
            }
            if (number >= 2) {
                break;
            }
        }
        // 构建section数组
        Section section;
        for (String key : deptMaps.keySet()) { // 遍历部门
              NCPeopleBean b = deptMaps.get(key);
              // Departments without users produce no section, so intermediate departments appear
              // only inside other sections' names.
              if (CommonUtils.isListEmpty(b.children)) {
                  continue;
              }
              section = new Section();
            // 同层级节点不止一个时，名称附加上级部门名
            NCPeopleBean parentDept = deptMaps.get(b.parentId);
            section.name = number >= 2 && parentDept != null ? b.name + "(" + parentDept.name + ")" : b.name;
              section.param1 = b.id;
              section.peoples = new ArrayList<>();
              for(NCPeopleBean p : b.children){
                  SelectPeopleModel model = new SelectPeopleModel();
                  model.name = p.name;
                  // The picker's username holds the node id, which submitOpinion sends as the
                  // next-user value.
                  model.username = p.id;
                  section.peoples.add(model);
              }
              sectionList.add(section);
          }
         return sectionList;
    }

    @Override
    public boolean isSingleFlow() {
        return true;//拦截自带的人员选择
    }
}
