/*
 * Drives the approval submission screen for the "nippf" application in three server round trips.
 * loadData fetches the decisions open to the current user and appends each one as an OptionModel
 * to the inherited options list. onOptionSelected sends the chosen decision back and passes the
 * first returned people tree to showPeopleSelector. submitOpinion posts the opinion, the decision
 * id as outcome, and the chosen usernames. buildSections31 turns the people tree into department
 * sections and also writes min_actor and booleanParam2 on the selected option, which submitOpinion
 * and isMultiStepOption later read, so those values reach submission only after it has run.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.nippf.NippfOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NippfSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Process parameters copied from the launching Intent in initFromIntent. An absent extra
     * leaves its field null, and that null is then sent as the value of its key in the request
     * maps.
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String pmInsId;
    private String formId;
    private String pmInsType;
    private String workItemId;

    @Override
    protected ArrayList toSections(Object people) {
        return buildSections31((NCPeopleAll) people);
    }

    @Override
    protected boolean checkSingleSelect(Object people) {
        return isSingleSelect((NCPeopleAll) people);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        pmInsId = intent.getStringExtra("pmInsId");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showLoading();
        // The request body is a two-level map: appCode at the top and the process parameters
        // nested under kv. The encrypted current user id is sent both as userCode and as
        // currentUserCode.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", "nippf");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("kv", kv);

        // The call runs on the io scheduler and is observed on the main thread because
        // onDecisionLoaded updates the adapter. The running request is stored in the inherited
        // subscription field, replacing any earlier reference.
        subscription = ApiClient.getTokenApi()
                .getNippfDecisions("applicationForm$api$getDecisions", maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NCResult<List<NippfOpinionResult>> bean) -> {
                    onDecisionLoaded(bean);
                }, this::onOpinionPeopleError);
    }

    /**
     * Appends one option per returned decision without clearing the list, then refreshes the
     * adapter once. The whole NippfOpinionResult is kept in paramObj so onOptionSelected can send
     * it back unchanged as appDecision.
     */
    private void onDecisionLoaded(NCResult<List<NippfOpinionResult>> bean) {
        showContent();
        for (NippfOpinionResult result: bean.data) {
            OptionModel optionModel = new OptionModel();
            optionModel.title = result.decisionName;
            optionModel.instId = result.decisionId;
            optionModel.paramStr1 = result.opinion;
            optionModel.paramObj = result;
            options.add(optionModel);
        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable error){
        handleLoadError(error);
    }

    @Override
    protected void onOptionSelected(OptionModel selectedOption) {
        // Asks the server who may receive the chosen decision. jsonName names the key,
        // appDecision, that holds the decision object. processInstId is concatenated with an empty
        // string, so a null id is sent as the text "null".
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", "nippf");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", "" + processInstId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("pmInsId", pmInsId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("kv", kv);
        maps.put("jsonName", "appDecision");
        maps.put("appDecision", selectedOption.paramObj);

        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser", maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NCResult<List<NCPeopleAll>> bean) -> {
                    hasNextUsers(bean);
                }, this::onDecisionError);
    }

    /**
     * Only the first element of the returned list is shown in the people selector.
     */
    private void hasNextUsers(NCResult<List<NCPeopleAll>> bean) {
        showPeopleSelector(bean.data.get(0));
    }

    /**
     * Failures of the people lookup are reported through handleSubmitError, not handleLoadError.
     */
    private void onDecisionError(Throwable error) {
        handleSubmitError(error);
    }

    /**
     * Builds one Section per department that has at least one user under it, working from the flat
     * node list in data.user. On a non-empty list the selected option receives data.group as
     * min_actor, which is later sent as the submit group. An empty list instead sets booleanParam2
     * and returns null, which makes submitOpinion send an empty user value.
     */
    protected ArrayList<Section> buildSections31(NCPeopleAll data) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> partDepartments = data.user;
        //如果partDepartments都为空，认为没有下一步执行人员，需要展示没有下一步执行选项
        if (CommonUtils.isListEmpty(partDepartments)) {
            options.get(getSelectedOptionIndex()).booleanParam2 = true;
            return null;
        } else {
            options.get(getSelectedOptionIndex()).min_actor = data.group;
            // Sorting by treeLevel in ascending order puts every node after all nodes of a smaller
            // level, so a department is already in pMap when the users below it are read. Example:
            // user U (level 3, parent D2), D1 (level 1) and D2 (level 2, parent D1) sort to D1,
            // D2, U. D1 and D2 enter pMap and U becomes a child of D2.
            Collections.sort(partDepartments, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareTreeLevel((NCPeopleBean) o1, (NCPeopleBean) o2);
                }

                public int compareTreeLevel(NCPeopleBean o1, NCPeopleBean o2) {
                    if (o1.treeLevel < o2.treeLevel) {
                        return -1;
                    } else if (o1.treeLevel > o2.treeLevel) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            // Insertion order is kept so that the sections later come out in the sorted tree-level
            // order.
            LinkedHashMap<String, NCPeopleBean> pMap = new LinkedHashMap<>();
            NCPeopleBean departmentBean;
            NCPeopleBean userBean;
            int firstTreeLevel = 0;
            for (int i = 0; i < partDepartments.size(); i++) {
                userBean = partDepartments.get(i);
                if (!"user".equals(userBean.treeType)) {
                    pMap.put(userBean.id, userBean);
                } else {
                    departmentBean = pMap.get(userBean.parentId);
                    if (departmentBean.children == null) {
                        departmentBean.children = new ArrayList<NCPeopleBean>();
                    }
                    departmentBean.children.add(userBean);
                    // Only the last node of the sorted list sets firstTreeLevel. It takes the
                    // level of that node's department's parent when the parent is in pMap, and
                    // otherwise the department's own level. In the example above U is last and
                    // D2's parent D1 is mapped, so firstTreeLevel is 1. If the last node is not a
                    // user, firstTreeLevel stays 0.
                    if (partDepartments.size() - 1 == partDepartments.indexOf(userBean)) {
                        NCPeopleBean parentBean = pMap.get(departmentBean.parentId);
                        firstTreeLevel = parentBean == null ? departmentBean.treeLevel : parentBean.treeLevel;
                    }
                }
            }

            // Counts nodes at firstTreeLevel and stops at two, because naming only depends on
            // whether the count reaches two. With D1 alone at level 1 the count is 1, and every
            // section keeps its plain department name.
            int count = 0;
            for (NCPeopleBean bean : partDepartments) {
                if (bean.treeLevel == firstTreeLevel) {
                    count++;
                }
                if (count >= 2) {
                    break;
                }
            }

            for (String id : pMap.keySet()) {
                departmentBean = pMap.get(id);
                if (!CommonUtils.isListEmpty(departmentBean.children)) {
                    Section section = new Section();
                    // When two or more nodes share the top level, each name is given its parent's
                    // name in brackets, for example "Office(CompanyA)", so that same-named
                    // departments can be told apart. A department whose parent is not in pMap keeps
                    // its plain name.
                    section.name = count < 2 || pMap.get(departmentBean.parentId) == null ? (departmentBean.name) : (departmentBean.name + "(" + pMap.get(departmentBean.parentId).name + ")");
                    section.param1 = departmentBean.id;
                    section.peoples = new ArrayList<SelectPeopleModel>();
                    // Each child user becomes a SelectPeopleModel whose username is the node id.
                    // That id is what submitOpinion joins into the submit value.
                    for (NCPeopleBean peopleBean : departmentBean.children) {
                        SelectPeopleModel people = new SelectPeopleModel();
                        people.name = peopleBean.name;
                        people.username = peopleBean.id;
                        section.peoples.add(people);
                    }
                    sections.add(section);
                }
            }
            return sections;
        }
    }

    protected boolean isSingleSelect(NCPeopleAll data) {
        return data.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        if (CommonUtils.isListEmpty(optionModel.selectedPerson) && !"end".equals(optionModel.instId)) {
            return false;
        } else {
            return optionModel.booleanParam2;
        }
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        submitBiEvent("审批", "nippf", formId);
        SubmitBodyBean bean = new SubmitBodyBean();
        bean.flowParam = new SubmitBodyBean.FlowParamBean();
        bean.flowParam.message = opinion;
        bean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = option.min_actor;
        submitUser.display = "user";
        submitUser.value = option.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        });
        bean.flowParam.nextUserName.add(submitUser);


        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", "nippf");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        // The outcome sent is the option's instId, which onDecisionLoaded filled with the decision
        // id.
        kv.put("outcome", option.instId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);
        maps.put("kv", kv);
        maps.put("jsonName", "bodyParam");
        maps.put("bodyParam", bean);

        // Any successful response closes the screen through finishWithBroadcast, and the result
        // body is not inspected.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess", maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> objectNCResult) {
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
