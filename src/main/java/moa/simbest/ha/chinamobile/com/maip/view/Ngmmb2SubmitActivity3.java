/*
 * Drives the ngmmb2 submit flow in which the user picks a decision, then a tree node, then people.
 * loadData fetches the decisions and hasNextUsers turns each one into an OptionModel in the shared
 * options list. Picking a decision makes onOptionSelected fetch the people tree for it.
 * convertToSections and checkSingleSelect receive that tree as an untyped Object. buildSections25
 * groups users under their parent tree nodes, or marks the option as needing no people.
 * submitOpinion posts the chosen decision, the joined user ids and any form data, and every
 * request reads the process context that initFromIntent stores.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.Ngmmb2SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 使用情景：选择意见-》选择节点->选择人
 */
public class Ngmmb2SubmitActivity3 extends NewBaseSubmitActivity<Object> {
    private String processInstId;
    private String location;
    private String processDefName;
    private String workItemId;
    private String pmInsType;
    private String flag;
    private String isReply;
    private String pmInsId;
    private String formId;
    /**
     * Filled from the "mapP" extra; it goes into the submit body only when it is not null.
     */
    private HashMap<String, Object> formData;//提交表单数据

    @Override
    protected ArrayList convertToSections(Object formatedData) {
        // The cast throws ClassCastException for anything but an NCPeopleAll; a null result from
        // buildSections25 means the chosen decision needs no people.
        NCPeopleAll resultData = (NCPeopleAll) formatedData;
        return buildSections25(resultData);
    }

    @Override
    protected boolean checkSingleSelect(Object formatedData) {
        NCPeopleAll resultData = (NCPeopleAll) formatedData;
        return isSingleSelect(resultData);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");//流程实例id
        location = intent.getStringExtra("location");//提交环节
        processDefName = intent.getStringExtra("processDefName");//流程定义
        workItemId = intent.getStringExtra("workItemId");//流程环节
        pmInsType = intent.getStringExtra("pmInsType");//流程类型(分类)
        flag = intent.getStringExtra("flag");
        isReply = intent.getStringExtra("isreply");
        pmInsId = intent.getStringExtra("pmInsId");
        formId = intent.getStringExtra("formId");
        // This is an unchecked cast of the serializable extra; when "mapP" is absent formData
        // stays null and no form data is sent.
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        setAppendOpinion(true);//是否可在手动输入的意见末尾追加常用意见
    }


    @Override
    protected void loadData() {

        showDefaultLoading();
        // Each request has the same shape: appCode plus a "kv" map of process context. Extras that
        // were missing from the intent go in as null values.
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "ngmmb2");
        //封装固定动态参数
        HashMap kvForm = new HashMap();
        kvForm.put("processInstId", processInstId);
        kvForm.put("processDefName", processDefName);
        kvForm.put("location", location);
        kvForm.put("processType", pmInsType);
        kvForm.put("flag", flag);
        kvForm.put("isreply", isReply);
        kvForm.put("pmInsId", pmInsId);
        kvForm.put("source","MOBILE");
        kvForm.put("currentUserCode", AppState.getEncryptedUserId());
        // The decisions request runs on the io scheduler and delivers on the main thread, where
        // hasNextUsers fills the list and failures go to handleLoadError through onDecisionError.
        param.put("kv", kvForm);
        //参数end

        subscription = ApiClient.getTokenApi()
                .getMMOpnion("letterModel$api$getDecisions", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result),
                        e -> onDecisionError(e));
    }



    /**
     * Appends one OptionModel per returned decision to the shared options list and then refreshes
     * the adapter, so decisions appear in the order the server sent them.
     */
    private void hasNextUsers(NCResult result) {
        showContent();
        List<NCOpnionBean> datas = (List<NCOpnionBean>) result.data;
        for (NCOpnionBean ncb : datas) {
            ncb.toH1();
            OptionModel model = new OptionModel();
            model.title = ncb.decisionName;//意见显示内容
            model.instId = ncb.decisionId;//流程决策id,提交下一步时用
            model.paramStr1 = ncb.opinion;//意见内容
            // The whole bean is kept because onOptionSelected sends it back as the appDecision
            // body of the people request.
            model.paramObj = ncb;
            model.booleanParam2 = ncb.noNeedPeople;//是否无需选人 true是
            options.add(model);
        }
        adapter.notifyDataSetChanged();

    }

    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }


    //点击意见（此处意见即决策）跳转进入
    @Override
    protected void onOptionSelected(OptionModel option) {
        // The decision's preset opinion fills the opinion box before the people request starts.
        setOpinionText(option.paramStr1);
        //发起请求去加载选人数据用于下一界面显示
        HashMap param = new HashMap();
        param.put("appCode", "ngmmb2");
        //封装固定动态参数
        HashMap kvForm = new HashMap();
        kvForm.put("processInstId", processInstId);
        kvForm.put("location", location);
        kvForm.put("source","MOBILE");
        kvForm.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", kvForm);
        //参数end
        param.put("jsonName", "appDecision");
        param.put("appDecision", option.paramObj);

        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("letterModel$api$getOrgAndUserOutter", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Only the first NCPeopleAll in the returned list is shown, and errors on
                        // this step go to handleSubmitError rather than to the load error path.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        handleSubmitError(t);
                    }
                });
    }
    /**
     * 拼装NCPeopleAll为多个Section，按照树节点来拼装，用于树选人；无需选人时返回null
     */
    protected ArrayList<Section> buildSections25(NCPeopleAll all) {

        // Builds one Section for each tree node that directly holds users. It also writes onto the
        // option at options.get(finishBack()) whether people are needed and its min_actor group,
        // and submitOpinion later reads both.
        ArrayList<Section> sections = new ArrayList<>();

        List<NCPeopleBean> data = all.user;
        // With no user entries, the option is flagged as needing no people and null is returned
        // before min_actor is set, so submitOpinion sends an empty value.
        if (CommonUtils.isListEmpty(data)) {
            //无需选人
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        options.get(finishBack()).min_actor = all.group;
        //数据准备，按照treeLevel排序，树的广度由小到大
        Collections.sort(data, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByTreeLevel((NCPeopleBean) o1, (NCPeopleBean) o2);
            }

            public int compareByTreeLevel(NCPeopleBean a, NCPeopleBean b) {
                if (a.treeLevel < b.treeLevel)
                    return -1;
                else if (a.treeLevel > b.treeLevel)
                    return 1;
                else
                    return 0;
            }
        });

        //树结构化，根树广度由小到大加入LinkedHashMap
        LinkedHashMap<String, NCPeopleBean> mp = new LinkedHashMap<>();
        // Stays 0 unless the last sorted entry is a user. Example: levels org 1, dept 2, user 3
        // give the grandparent level 1; if the dept's parent is not in mp, the dept level 2 is
        // used.
        int minuserLevel = 0; //用户节点最小树广度
        int scopeNumber = 0; //树节点最小树广度数量统计
        for (NCPeopleBean bean : data) {
            // Any entry whose treeType is not "user" is a tree node and is indexed by id, so later
            // users can find their parent.
            if (!"user".equals(bean.treeType)) { //树节点首先加入MAP
                mp.put(bean.id, bean);
            } else { //当前为用户节点取id为父节点parent为键的父树节点
                NCPeopleBean parent = mp.get(bean.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<NCPeopleBean>();
                }
                parent.children.add(bean);
                //最后一个节点时，将其祖父树节点（无则父树节点）的层数写入minuserLevel
                if (data.size() - 1 == data.indexOf(bean)) {
                    NCPeopleBean grandfather = mp.get(parent.parentId);
                    minuserLevel = grandfather == null ? parent.treeLevel : grandfather.treeLevel;
                }

            }
        }
        //统计最小广度节点数量，若为1不展示层级,2以上展示层级
        for (NCPeopleBean padd : data) {
            if (padd.treeLevel == minuserLevel) {
                scopeNumber++;
            }
            if (scopeNumber >= 2) {
                break;
            }
        }
        //Section加入用户
        for (String nodeId : mp.keySet()) {
            NCPeopleBean node = mp.get(nodeId);
            if (CommonUtils.isListEmpty(node.children)) {
                continue;
            }

            Section section = new Section();
            if (scopeNumber >= 2 && mp.get(node.parentId) != null) {
                // A top-level node (its parent not in the map) keeps its plain name.
                section.name = node.name + "(" + mp.get(node.parentId).name + ")";
            } else {
                section.name = node.name;
            }
            section.param1 = node.id;
            section.peoples = new ArrayList<>();

            for (NCPeopleBean people : node.children) {
                SelectPeopleModel p = new SelectPeopleModel();
                p.name = people.name;
                // username holds the user id, and submitOpinion joins these ids into the submit
                // value.
                p.username = people.id;
                section.peoples.add(p);
            }
            sections.add(section);
        }

        return sections;
    }




    protected boolean isSingleSelect(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    /**
     * 本决策流程返回的决策（意见）model有标识：
     * 无需选人可直接提交，此处拦截，点击即提交，不需要再下钻选人
     */
    @Override
    public boolean isMultiStepOption(OptionModel o) {
        return o.booleanParam2;//是否无需选人 true是
    }


    @Override
    protected void submitOpinion(String content, OptionModel selectedOption) {

        // Records the approval event before the body is built.
        submitBiEvent("审批", "ngmmb2", processInstId);

        Ngmmb2SubmitBodyBean bean = new Ngmmb2SubmitBodyBean();
        bean.flowParam = new Ngmmb2SubmitBodyBean.FlowParamBean();
        bean.flowParam.message = content;
        bean.flowParam.decisionId = selectedOption.instId;
        bean.flowParam.outcomeName = selectedOption.title;
        bean.flowParam.nextUserName = new ArrayList<>();
        Ngmmb2SubmitBodyBean.SubmitUser su = new Ngmmb2SubmitBodyBean.SubmitUser();
        // min_actor is set by buildSections25 only when the tree has users; for decisions that
        // need no people it keeps whatever value the option already had.
        su.group = selectedOption.min_actor;
        su.display = "user";
        if (selectedOption.booleanParam2) {
            //无需选人
            su.value = "";
        } else {
            // Each selected person contributes username plus a comma, so users a and b add "a,"
            // and "b,"; the grouping across sections is left to joinGroupPeopleNames.
            su.value = CommonUtils.joinGroupPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                @Override
                public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                    return selectPeopleModel.username + ",";
                }
            });
        }
        bean.flowParam.nextUserName.add(su);
        //是否有提交表单数据封装
        if (formData != null) {
            bean.flowParam.formData = formData;
        }


        HashMap param = new HashMap();
        param.put("appCode", "ngmmb2");
        //封装固定动态参数
        HashMap kvForm = new HashMap();
        kvForm.put("workItemId", workItemId);
        // The kv map repeats the decision id as outcome and the decision title as outcomeName, the
        // same values that flowParam carries as decisionId and outcomeName.
        kvForm.put("outcome", selectedOption.instId);
        kvForm.put("outcomeName", selectedOption.title);
        kvForm.put("location", location);
        kvForm.put("source","MOBILE");
        kvForm.put("currentUserCode", AppState.getEncryptedUserId());
        kvForm.put("processInstId", processInstId);
        kvForm.put("formId", formId);

        param.put("kv", kvForm);
        //参数end
        param.put("jsonName", "requestbody");
        // The body is sent under the key requestbody, and jsonName names that key.
        param.put("requestbody", bean);


        // Unlike the two fetches, the submit uses createPlainTokenApi(30). On success the screen
        // finishes with a broadcast, and any failure goes to handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("letterModel$api$startSubmitProcessOutter", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        finishWithBroadcast();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        handleSubmitError(t);
                    }
                });

    }

}
