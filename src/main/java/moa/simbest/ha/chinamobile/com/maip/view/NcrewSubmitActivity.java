/*
 * Runs the approval step of a workflow item for the "ncrew" app code against the applicationForm
 * service. It loads the possible decisions into the inherited options list, asks for candidate
 * approvers when one is picked, and builds selector sections from them. It then submits the
 * opinion with the chosen users and finishes. loadData must have filled options before
 * onOptionSelected and buildSections21 run, because buildSections21 writes into the option at the
 * index finishBack() returns. That option's min_actor and booleanParam2 are later read by
 * isMultiStepOption and submitOpinion. Each network call is stored in the inherited subscription
 * field, runs on the io scheduler and reports back on the main thread.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class NcrewSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Filled from Intent extras in initFromIntent; getStringExtra yields null for a missing extra,
     * and that null is then sent as is in the request maps.
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String workItemId;
    private String notificationId;
    private String formId;

    /** App code sent with every request of this flow. */
    protected String getAppCode() {
        return "ncrew";
    }

    /** Form service whose getDecisions/getOrgAndUser/startSubmitProcess this flow calls. */
    protected String getFormService() {
        return "applicationForm";
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        notificationId =intent.getStringExtra("notificationId");
        formId = intent.getStringExtra("formId");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", getAppCode());
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("kv", kv);
        // The endpoint name is the form service plus a suffix, here
        // "applicationForm$api$getDecisions"; results are delivered on the main thread so the
        // adapter can be updated directly.
        subscription = ApiClient.getTokenApi().getNcrewDecisions(getFormService() + "$api$getDecisions", body)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives Object, so a value that is not an NCResult
                        // fails here with ClassCastException.
                        onSuccess((NCResult) o);
                    }

                    // Each decision becomes one OptionModel: instId keeps decisionId, which
                    // submitOpinion sends as "outcome", and paramObj keeps the whole decision,
                    // which onOptionSelected sends back as "appDecision". Entries are appended
                    // without clearing, so a second loadData call adds them again.
                    public void onSuccess(NCResult<List<NcrewOpinionResult>> result) {
                        showContent();
                        for(NcrewOpinionResult decision : result.data) {
                            OptionModel option = new OptionModel();
                            option.title = decision.decisionName;
                            option.instId = decision.decisionId;
                            option.paramStr1 = decision.opinion;
                            option.paramObj = decision;
                            options.add(option);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        handleLoadError(error);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel oModel) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", getAppCode());
        HashMap<String, Object> kv = new HashMap<>();
        // Concatenating with "" means a missing processInstId is sent as the text "null" here,
        // unlike loadData, which sends a real null.
        kv.put("processInstId", "" + processInstId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("kv", kv);
        // jsonName names the body key whose value carries the JSON payload, here the selected
        // decision object.
        body.put("jsonName", "appDecision");
        body.put("appDecision", oModel.paramObj);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(getFormService() + "$api$getOrgAndUser", body)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<List<NCPeopleAll>> result) {
                        // Only the first NCPeopleAll in data is used, so the response list must
                        // hold at least one entry.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }

    @Override
    protected ArrayList getSections21(Object peoples) {
        return buildSections21((NCPeopleAll) peoples);
    }

    /**
     * Turns the flat tree of departments and users into one Section per department that has users.
     * An empty user list marks the current option for direct submission and returns null instead
     * of sections. Otherwise the option's min_actor takes the group value that submitOpinion later
     * sends.
     */
    protected ArrayList<Section> buildSections21(NCPeopleAll peopleAll) {
        ArrayList<Section> temp = new ArrayList<>();
        List<NCPeopleBean> peopleBeanList = peopleAll.user;
        if (CommonUtils.isListEmpty(peopleBeanList)) {
            options.get(finishBack()).booleanParam2 = true; // 设置流程直接提交。
            return null;
        }
        options.get(finishBack()).min_actor = peopleAll.group;
        // Sorts the server list in place by ascending treeLevel; Collections.sort is stable, so
        // beans with equal levels keep their server order.
        Collections.sort(peopleBeanList, new Comparator<NCPeopleBean>() {

            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                if(o1.treeLevel < o2.treeLevel){
                    return -1;
                }else if(o1.treeLevel > o2.treeLevel){
                    return 1;
                }
                return 0;
            }

        });

        // Insertion order is kept, so sections appear in sorted department order. A department
        // with an id already seen replaces the earlier one.
        LinkedHashMap<String ,NCPeopleBean> sectionMap = new LinkedHashMap<>();
        int minTreeLevel = 0;
        // Each user's parentId must name a department already put into sectionMap, meaning one
        // that came earlier in the sorted list; otherwise parent is null and the next line throws.
        for(NCPeopleBean bean : peopleBeanList) {
            if(!"user".equals(bean.treeType)) {
                sectionMap.put(bean.id, bean);
                continue;
            }
            NCPeopleBean parent = sectionMap.get(bean.parentId);
            if(parent.children == null) {
                parent.children = new ArrayList<NCPeopleBean>();
            }
            parent.children.add(bean);
            // indexOf returns the first equal element, so this fires for the final list element if
            // it is a user occurring once. If the final element is a department, minTreeLevel
            // stays 0.
            if(peopleBeanList.size() - 1 == peopleBeanList.indexOf(bean)) { // 找到了最后一个元素
                // Example: the last user sits in department A at level 2, whose parent P at level
                // 1 is in sectionMap, so minTreeLevel becomes 1. If A's parent is absent, it
                // becomes 2.
                NCPeopleBean grandpa = sectionMap.get(parent.parentId);
                // 最后一个人所属部门的上级层级，没有上级时取所属部门的层级
                minTreeLevel = grandpa == null ? parent.treeLevel : grandpa.treeLevel;
            }
        }

        // 根据treeLevel确定当前要显示的标题
        int neededShowName = 0;
        // Counts beans at minTreeLevel and stops at two. Two or more, for example two level-1
        // units, means department names alone may repeat, so titles get the parent name appended.
        for(NCPeopleBean bean : peopleBeanList) {
            if(bean.treeLevel == minTreeLevel) {
                neededShowName ++;
            }
            if(neededShowName >= 2) {
                break;
            }
        }

        Set<String> keys = sectionMap.keySet();
        for(String key : keys) {
            NCPeopleBean peopleBean = sectionMap.get(key);
            // Departments with no user children produce no section.
            if(CommonUtils.isListEmpty(peopleBean.children)) {
                continue;
            }

            Section section = new Section();
            // When two or more beans share minTreeLevel, the title takes the form
            // "name(parentName)". A department whose parentId is not in sectionMap keeps its name.
            section.name = neededShowName < 2 || sectionMap.get(peopleBean.parentId) == null ? peopleBean.name : peopleBean.name + "(" + sectionMap.get(peopleBean.parentId).name + ")";
            // param1 keeps the department id. Each person's id becomes the SelectPeopleModel
            // username, which submitOpinion joins into the submitted value.
            section.param1 = peopleBean.id;
            section.peoples = new ArrayList<>();
            for(NCPeopleBean person : peopleBean.children) {
                SelectPeopleModel sp = new SelectPeopleModel();
                sp.name = person.name;
                sp.username = person.id;
                section.peoples.add(sp);
            }
            temp.add(section);
        }
        return temp;
    }

    @Override
    protected boolean checkSingleSelect(Object peoples) {
        return isSingleSelect((NCPeopleAll) peoples);
    }
    /**
     * Single or multiple choice comes straight from the server's singleSel flag on the people
     * response.
     */
    protected boolean isSingleSelect(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    /**
     * instId holds the decisionId from loadData, so "end" is compared against that id. An option
     * with people selected, or with the "end" id, reports its booleanParam2 flag.
     */
    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // 未选人且不是结束环节时为false，否则取booleanParam2
        return CommonUtils.isListEmpty(option.selectedPerson) && !"end".equals(option.instId) ? false : option.booleanParam2;
    }

    /**
     * Sends one SubmitUser entry. Its group is the min_actor stored by buildSections21, and its
     * value is empty when booleanParam2 marked direct submission. Otherwise each selected person
     * contributes its username followed by a comma.
     */
    @Override
    protected void submitOpinion(String opinion, final OptionModel oModel) {
        submitBiEvent("审批", getAppCode(), formId);
        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = opinion;
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser su = new SubmitBodyBean.SubmitUser();
        su.group = oModel.min_actor;
        su.display = "user";
        su.value = oModel.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {

            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });
        bodyBean.flowParam.nextUserName.add(su);

        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", getAppCode());
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        // The outcome is the decisionId chosen from the decisions list.
        kv.put("outcome", oModel.instId);
        kv.put("location", location);
        kv.put("notificationId", notificationId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);
        body.put("kv", kv);
        body.put("jsonName", "bodyParam");
        body.put("bodyParam", bodyBean);
        // Uses a separately built plain token client for the submit call. Success closes the
        // screen through finishWithBroadcast, and failures go to the same handler as the people
        // lookup.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(getFormService() + "$api$startSubmitProcess", body)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<Object> result) {
                        finishWithBroadcast();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }
}
