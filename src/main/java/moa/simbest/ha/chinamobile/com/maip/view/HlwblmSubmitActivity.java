/*
 * Runs the approval step for the "hlwblm" app: it reads process identifiers from the launching
 * Intent, fetches the decisions the user may take, fetches the candidate department/user tree for
 * a chosen decision, and posts the opinion with the chosen next handlers. Each request runs on the
 * Rx io scheduler, delivers its result on the Android main thread and replaces the stored
 * subscription. Decisions become OptionModel entries in the inherited options list.
 * buildSections10 turns the people tree into Sections and writes min_actor and booleanParam2 onto
 * an option, which isMultiStepOption and submitOpinion later read. loadData, onOptionSelected and
 * submitOpinion all read the fields that initFromIntent fills.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class HlwblmSubmitActivity  extends NewBaseSubmitActivity<Object> {
    /**
     * processInstId	流程实例ID
     * location			当前环节ID
     * workItemId		工单ID
     * formId			表单ID
     */
    private String processInstId;
    private String location;
    /**
     * Sent only with the decisions request in loadData, not with the people or submit requests.
     */
    private String processDefName;
    private String workItemId;
    private String formId;

    /** 审核类型 */
    private String pmInsType;

    @Override
    protected ArrayList<Section> toSections(Object obj) {
        // The cast assumes obj is an NCPeopleAll; any other type throws ClassCastException.
        NCPeopleAll peopleAll = (NCPeopleAll)obj;
        // May return null rather than an empty list when the response holds no users.
        ArrayList<Section> sections = buildSections10(peopleAll);//汇聚网络切割的数据结构
        return sections;
    }

    @Override
    protected boolean isSingleSelect(Object obj) {
        NCPeopleAll peopleAll = (NCPeopleAll)obj;
        return hasSingleSelection(peopleAll);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType=intent.getStringExtra("pmInsType");
        processDefName = intent.getStringExtra("processDefName");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> reqData0 = new HashMap<>();
        reqData0.put("appCode", "hlwblm");

        HashMap<String, Object> kv = new HashMap<>();
        kv.put("location", location);
        kv.put("source", "MOBILE");
        // Maps the audit type: A, C and D all request type "A", B requests "B", and any other
        // value or null leaves "type" out of kv.
        if("A".equals(pmInsType)||"C".equals(pmInsType)||"D".equals(pmInsType)) {
             kv.put("type", "A");
        }else if("B".equals(pmInsType)) {
            kv.put("type", "B");
        }
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        reqData0.put("kv",kv);
        subscription = ApiClient.getTokenApi()
                .getHlwblmDecisions("api$getDecisions", reqData0)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<HlwblmOpinionResult>>>() {
                    @Override
                    public void call(NCResult<List<HlwblmOpinionResult>> ncResult) {
                        showContent();
                        // Each decision becomes one option: decisionId becomes instId, which
                        // submitOpinion later sends as the outcome and isMultiStepOption compares
                        // with "end". The whole result is kept in paramObj so onOptionSelected can
                        // send it back unchanged.
                        for (HlwblmOpinionResult option : ncResult.data) {
                            OptionModel dto = new OptionModel();
                            dto.title = option.decisionName;
                            dto.instId = option.decisionId;
                            dto.paramStr1 = option.opinion;
                            dto.paramObj = option;
                            options.add(dto);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLoadError(throwable);
                    }
                });
    }

    @Override
    protected void onOptionSelected(final OptionModel dto) {
        HashMap<String, Object> reqData10 = new HashMap<>();
        reqData10.put("appCode", "hlwblm");

        HashMap<String, Object> kv1 = new HashMap<>();
        // String concatenation turns a null processInstId into the text "null" here, whereas
        // loadData puts the raw field.
        kv1.put("processInstId", "" + processInstId);
        kv1.put("location", location);
        kv1.put("source", "MOBILE");
        kv1.put("currentUserCode", AppState.getEncryptedUserId());
        reqData10.put("kv",kv1);
        //请求人员
        reqData10.put("jsonName", "appDecision");
        reqData10.put("appDecision", dto.paramObj);
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("api$getOrgAndUser", reqData10)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> ncResult) {

                        // Only the first entry of the returned list is used for the selector.
                        NCPeopleAll selectTypePeople = ncResult.data.get(0);
                        showPeopleSelector(selectTypePeople);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * 汇聚网络切割的数据结构
     */
    protected ArrayList<Section> buildSections10(NCPeopleAll peopleAll) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> list = peopleAll.user;
        //添加选人的的分组层级数
        if(CommonUtils.isListEmpty(list)){
            // With no users, the option at the finishBack() index is flagged with booleanParam2,
            // so isMultiStepOption returns true for it and submitOpinion sends an empty user
            // value.
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        // The group value is kept as min_actor and later sent as nextUserName.group.
        options.get(finishBack()).min_actor = peopleAll.group;
        // The sort puts lower treeLevel first, so a department is registered before any user whose
        // parent has a smaller level. Collections.sort is stable, so nodes on the same level keep
        // the server's order.
        Collections.sort(list, new Comparator(){
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByTreeLevel((NCPeopleBean) lhs, (NCPeopleBean) rhs);
            }

            // Returns -1, 0 or 1 from a plain level comparison, so no subtraction overflow can
            // occur.
            public int compareByTreeLevel(NCPeopleBean lhs, NCPeopleBean rhs) {
                if (lhs.treeLevel < rhs.treeLevel) {
                    return -1;
                } else if (lhs.treeLevel > rhs.treeLevel) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        LinkedHashMap<String, NCPeopleBean> linkedHashMap = new LinkedHashMap<>();
        int groupLevel = 0, currentLevel = 0;
        //部门按id登记到linkedHashMap，用户挂到所属部门下
        for (NCPeopleBean bean : list) {
            // Any treeType other than "user" counts as a department. A repeated id replaces the
            // earlier bean, but the LinkedHashMap keeps that key's first position.
            if(!"user".equals(bean.treeType)){
                linkedHashMap.put(bean.id,bean);
            }else {
                //从linkedHashMap中找出用户的自己的上级
                NCPeopleBean parent = linkedHashMap.get(bean.parentId);
                // The parent is looked up by parentId and must already be in the map. Its children
                // list is created on first use.
                if(parent.children==null)
                    parent.children = new ArrayList<>();
                //把用户放在部门的下级
                parent.children.add(bean);
                //最后一个用户
                if(list.size()-1 == list.indexOf(bean)){
                    // Set only when the user is the last element of the sorted list. Example: the
                    // last user sits under a level 2 department whose parent is at level 1, so
                    // currentLevel becomes 1. If the grandparent is not in the map, the parent's
                    // level is used instead. If the last element is not a user, currentLevel stays
                    // 0.
                    NCPeopleBean parentCopy = linkedHashMap.get(parent.parentId);
                    //获取最后一个用户的父节点的层级
                    currentLevel = parentCopy==null?parent.treeLevel:parentCopy.treeLevel;
                }
            }
        }
        //找到和最后一个用户相等的层级
        for(NCPeopleBean bean:list){
            // Counts nodes of any type at currentLevel and stops at two, so groupLevel ends as 0,
            // 1 or 2.
            if(bean.treeLevel==currentLevel)
                groupLevel++;
            if(groupLevel>=2)
                break;
        }
        // Departments are visited in insertion order, which is the sorted order.
        for (String key : linkedHashMap.keySet()) {
            //判断部门是否含有下级用户，如果有，添加，
            NCPeopleBean parent = linkedHashMap.get(key);
            // A department with no direct users gets no section, even if its sub-departments have
            // users.
            if(CommonUtils.isListEmpty(parent.children)){
                continue;
            }
            Section section = new Section();
            //该层级节点不少于两个时，名称后附上级部门名
            section.name = groupLevel<2||linkedHashMap.get(parent.parentId)==null?parent.name:parent.name+"("+linkedHashMap.get(parent.parentId).name+")";
            section.param1 = parent.id;
            section.peoples = new ArrayList<>();
            for(NCPeopleBean bean:parent.children){
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = bean.name;
                // The bean id becomes username, which submitOpinion sends as the next handler.
                people.username = bean.id;
                section.peoples.add(people);
            }
            sections.add(section);
        }
        return sections;
    }


    protected boolean hasSingleSelection(NCPeopleAll peopleAll) {
        // Taken directly from the people response's singleSel flag.
        return peopleAll.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel dto) {
        // Example: nobody is selected and instId is not "end", so this returns false. Otherwise
        // the result is booleanParam2, which buildSections10 sets when the response had no users.
        if(CommonUtils.isListEmpty(dto.selectedPerson)&&!"end".equals(dto.instId)){
            return false;
        }
        return dto.booleanParam2;
    }

    @Override
    protected void submitOpinion(final String opinion, OptionModel dto) {
        submitBiEvent("审批","hlwblm",formId);
        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = opinion;
        //添加下一环节人员
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser nextUserName = new SubmitBodyBean.SubmitUser();
        // min_actor is the group value that buildSections10 stored from the people response.
        nextUserName.group = dto.min_actor;//切割的层级
        nextUserName.display = "user";
        // A flagged option sends an empty value. Otherwise each selected person contributes its
        // username followed by a comma.
        nextUserName.value = dto.booleanParam2?"":
                CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
        bodyBean.flowParam.nextUserName.add(nextUserName);
        HashMap<String, Object> reqData10 = new HashMap<>();
        reqData10.put("appCode", "hlwblm");

        HashMap<String, Object> kv1 = new HashMap<>();
        kv1.put("workItemId", workItemId);
        kv1.put("formId", formId);
        // The outcome is the decisionId that loadData copied into instId.
        kv1.put("outcome", dto.instId);
        kv1.put("location", location);
        kv1.put("source", "MOBILE");
        kv1.put("currentUserCode", AppState.getEncryptedUserId());
        kv1.put("processInstId",processInstId);
        reqData10.put("kv",kv1);
        reqData10.put("jsonName", "bodyParam");
        reqData10.put("bodyParam", bodyBean);

        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess", reqData10)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> ncResult) {
                        // Success closes the screen without inspecting ncResult.
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Submit failures go to the same handler as people-loading failures in
                        // onOptionSelected.
                        handleSubmitError(throwable);
                    }
                });
    }
}
