/*
 * Runs the submit step of a rewmp process: it loads the decision items for the current activity,
 * and when one is picked it asks in turn for that item's decision group, the current user's
 * details and the candidate handlers. The candidates come back as a flat organisation/user tree,
 * which buildSections44 turns into selectable sections. The next handler is picked automatically
 * when exactly one candidate remains, or is taken from RewmpSelectPeopleActivity through
 * onActivityResult. It is then sent with the intent's process parameters in submitOpinion.
 * initFromIntent has to run before any load, because every request reads processParams, while
 * decisionGroup, companyCode and leaderReview are filled in during option selection and read later
 * by submit and the people picker.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDecisionGroupResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each candidate group handled by the base submit screen is an NCPeopleAll, which supplies the
 * group name, selection flags and the flat user tree.
 */
public class RewmpSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {
    /**
     * Comes from the "mapP" extra; every request reads keys from it, and submitOpinion copies all
     * of its entries into the submitted parameters.
     */
    private HashMap<String, Object> processParams;
    private String requestId;
    private String earlyWarnModel;
    private String isDraft;
    /**
     * Set to false by isMultiStepOption when the chosen option's instId ends with "to_end", and to
     * true for any other option; requiresSelection returns it.
     */
    private boolean submitEnabled = true;//是否需要选择人员
    /**
     * Holds the first element of the decision group response; submitOpinion sends its
     * targetActivityDefId, or "" while it is still null.
     */
    private RewmpDecisionGroupResult decisionGroup;//所选决策项对应的决策组

    /**
     * Only assignments to true exist after the declaration, so once a matching option title has
     * been chosen the flag stays set for the rest of this activity.
     */
    private boolean leaderReview = false;//为true时向选人页面传入分公司编码
    /**
     * Copied from the current user's belongCompanyCode in the second step of queryDecisionGroup;
     * it stays null if that step never runs.
     */
    private String companyCode;//分公司编码
    /**
     * Filled either by buildSections44 when a single candidate is left or by onActivityResult from
     * the picker; submitOpinion sends whatever they hold, including null.
     */
    String nextUser, nextUserName, nextUserOrgCode, nextUserPostId;

    @Override
    protected ArrayList buildSections(NCPeopleAll entity) {
        return buildSections44(entity);
    }

    protected boolean checkSelectable(NCPeopleAll entity) {
        return isSelectable(entity);
    }

    protected boolean onSelectPeople(NCPeopleAll entity) {
        return openSelectPeople(entity);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        // The unchecked cast expects a HashMap under "mapP"; the other methods call get on it
        // without a null check, so the launching intent needs to supply it.
        processParams = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        requestId = intent.getStringExtra("id");
        earlyWarnModel = intent.getStringExtra("earlyWarnModel");
        isDraft = intent.getStringExtra("isDraft");
        setAppendOpinion(true);
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // For any pmInsType other than "B", a closing decision (instId ending in "to_end") needs
        // resultFeedback and isThere to be non-empty. For example, with pmInsType "A", instId
        // "x_to_end" and resultFeedback "", the user sees a prompt and the option is refused
        // before the base check runs.
        if (!"B".equals(processParams.get("pmInsType")) && option.instId.endsWith("to_end")) {
            if (processParams.get("resultFeedback") == null
                    || TextUtils.isEmpty(processParams.get("resultFeedback").toString())
                    || processParams.get("isThere") == null
                    || TextUtils.isEmpty(processParams.get("isThere").toString())){
                showMessage("请填写必填项");
                return false;
            }
        }
        return super.canSelectOption(option);
    }

    @Override
    public boolean requiresSelection() {
        // Reflects the option chosen most recently, because isMultiStepOption resets the flag on
        // every choice.
        return submitEnabled;
    }

    /**
     * 加载决策项列表
     */
    @Override
    protected void loadData() {
        showDefaultLoading();
        final Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "rewmp");
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("userCode", AppState.getEncryptedUserId());
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> processMap = new HashMap<>();
        // When receipTitle is null or empty, no questionId key is added to processMap at all.
        String receipTitle = (String) processParams.get("receipTitle");
        if (!TextUtils.isEmpty(receipTitle)) {
            //标题以反斜杠分隔，第6段为问题编号
            String[] split = receipTitle.split("\\\\");
            processMap.put("questionId", split != null && split.length > 5 ? split[5] : "");
        }
        processMap.put("activityDefName", processParams.get("activityDefName"));
        // The server names these fields differently from processParams: activityDefId is sent as
        // activityId, and warningLevel is sent as earlyWarnLevel a few lines below.
        processMap.put("activityId", processParams.get("activityDefId"));
        processMap.put("boProcessDefId", processParams.get("boProcessDefId"));
        processMap.put("processInstId", processParams.get("processInstId"));
        processMap.put("earlyWarnLevel", processParams.get("warningLevel"));
        processMap.put("pmInsId", processParams.get("pmInsId"));
        processMap.put("source", "MOBILE");
        processMap.put("username", AppState.getEncryptedUserId());
        paramMap.put("kv", kvMap);
        paramMap.put("jsonName", "processMap");
        paramMap.put("processMap", processMap);

        // The request runs on the io scheduler and its result comes back on the main thread;
        // onDecisionLoaded fills the option list and onOpinionPeopleError passes failures to the
        // base handleLoadError.
        subscription = ApiClient.getTokenApi()
                .getMMOpnion("processEarly$api$queryProcessDecision", paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RewmpSubmitActivity.this::onDecisionLoaded, this::onOpinionPeopleError);
    }


    private void onDecisionLoaded(NCResult result) {
        showContent();
        // result.data is cast unchecked to a list of NCOpnionBean. A bean whose decisionId already
        // appears in options is skipped, so repeated ids or a repeated load add no duplicate rows.
        for (NCOpnionBean bean : (List<NCOpnionBean>) result.data) {
            if (!submitSingle(bean.decisionId)) {
                OptionModel option = new OptionModel();
                option.title = bean.decisionName;
                option.instId = bean.decisionId;
                option.paramStr1 = bean.opinion;
                // paramStr2 carries the questionId into the decision-group request, and
                // booleanParam2 carries noNeedPeople into buildSections44.
                option.paramStr2 = bean.questionId;
                option.paramObj = bean;
                option.booleanParam2 = bean.noNeedPeople;
                options.add(option);
            }
        }
        adapter.notifyDataSetChanged();


        // The hint is shown only when pmInsType is not "B", the activity name contains "主办人办理" and
        // earlyWarnModel equals "ZH_CAR_MODEL_1".
        if (!"B".equals(processParams.get("pmInsType")) && processParams.get("activityDefName") != null
                && processParams.get("activityDefName").toString().contains("主办人办理") && "ZH_CAR_MODEL_1".equals(earlyWarnModel)) {
            showAlertDialogWithCancel("提示", "主办人办理完成后可通过转交办理提交至分公司车辆员审核！", "确定",null);
        }
    }

    private void onOpinionPeopleError(Throwable t) {
        handleLoadError(t);
    }

    /**
     * Despite its name, this returns true when some option already has the given instId, found by
     * a linear scan; the id has to be non-null because equals is called on it.
     */
    private boolean submitSingle(String instId) {
        boolean contain = false;
        for (int i = 0; i < options.size(); i++) {
            if (instId.equals(options.get(i).instId)) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Each selection starts a new three-step request chain, which replaces the stored
        // subscription.
        queryDecisionGroup(option);
    }

    /**
     * 查询决策组及候选办理人
     */
    private void queryDecisionGroup(OptionModel option) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "rewmp");
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("userCode", AppState.getEncryptedUserId());
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("activityDefName", processParams.get("activityDefName"));
        paramMap.put("activityId", processParams.get("activityDefId"));
        paramMap.put("boProcessDefId", processParams.get("boProcessDefId"));
        paramMap.put("processInstId", processParams.get("processInstId"));
        paramMap.put("decisionId", option.instId);
        paramMap.put("questionId", option.paramStr2);
        paramMap.put("source", "MOBILE");
        paramMap.put("username", AppState.getEncryptedUserId());
        params.put("kv", kvMap);
        params.put("jsonName", "processMap");
        params.put("processMap", paramMap);
        // The chain runs three requests in order: the decision group, then the current user, then
        // the candidate handlers. Both flatMap steps run on the io scheduler, and only the final
        // result is moved to the main thread.
        subscription = ApiClient.getTokenApi().
                getRewmpDecisionGroup("processEarly$api$queryProcessDecisionGroup", params).
                subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).
                flatMap(new Func1<NCResult<List<RewmpDecisionGroupResult>>, Observable<NCResult<BPSUserInfoBean>>>() {
                    @Override
                    public Observable<NCResult<BPSUserInfoBean>> call(NCResult<List<RewmpDecisionGroupResult>> result) {
                        // An empty group list emits a null result. The next step passes that null
                        // on unchanged, so hasNextUsers ends up calling handleMultiResult(null).
                        if (result.data == null || result.data.size() == 0)
                            return Observable.just((NCResult<BPSUserInfoBean>) null);

                        // Only the first group is used. It is written here from a background
                        // thread and read later by the next flatMap step and by submitOpinion.
                        RewmpSubmitActivity.this.decisionGroup = result.data.get(0);

                        HashMap<String, Object> sMap = new HashMap<>();
                        sMap.put("appCode", "rewmp");
                        HashMap<String, Object> kvMap = new HashMap<>();
                        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
                        kvMap.put("appcode", "rewmp");
                        // The app's version code and name are added to kv when the package lookup
                        // works; if it fails, the error is printed and the request goes ahead
                        // without them.
                        try {
                            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            kvMap.put("versionCode", info.versionCode);
                            kvMap.put("versionName", info.versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        sMap.put("noAction", "1");
                        sMap.put("kv", kvMap);
                        //结束类决策项不再查询下一办理人
                        if (option.instId.endsWith("to_end")) {
                            hideLoading();
                            return null;
                        } else {
                            return ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", sMap);
                        }
                    }
                }).
                flatMap(new Func1<NCResult<BPSUserInfoBean>,
                        Observable<NCResult<List<NCPeopleAll>>>>() {
                    @Override
                    public Observable<NCResult<List<NCPeopleAll>>> call(NCResult<BPSUserInfoBean> result) {
                        // This null comes from the empty-group case in the previous step.
                        if (result == null) {
                            return Observable.just((NCResult<List<NCPeopleAll>>) null);
                        }
                        companyCode = result.data.belongCompanyCode;
                        Map<String, Object> paramMap = new HashMap<>();
                        paramMap.put("appCode", "rewmp");
                        HashMap<String, Object> kvMap = new HashMap<>();
                        kvMap.put("source", "MOBILE");
                        kvMap.put("userCode", AppState.getEncryptedUserId());
                        kvMap.put("username", AppState.getEncryptedUserId());
                        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
                        kvMap.put("processInstId", processParams.get("processInstId"));
                        kvMap.put("pmInsId", processParams.get("pmInsId"));
                        // Built as username-belongOrgCode-firstPositionId, for example
                        // "u1-org9-p3". It reads element 0 of authPositions, so the user needs at
                        // least one position.
                        kvMap.put("orgCodeCurrent", result.data.username + "-" + result.data.belongOrgCode
                                + "-" + result.data.authPositions.get(0).id);
                        paramMap.put("kv", kvMap);
                        paramMap.put("jsonName", "processMap");
                        // The whole decision group object is sent as processMap, so the candidate
                        // query gets exactly the fields the group request returned.
                        paramMap.put("processMap", decisionGroup);

                        return ApiClient.getTokenApi()
                                .getMMOpnionPeople("apply$common$findUserByDecision$api", paramMap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RewmpSubmitActivity.this::hasNextUsers, RewmpSubmitActivity.this::onDecisionError);

    }

    private void hasNextUsers(NCResult<List<NCPeopleAll>> result) {
        // A null response is passed on as null data, so the empty-group case reaches the base
        // handler as an empty result.
        handleMultiResult(result == null ? null : result.data);
    }

    private void onDecisionError(Throwable t) {
        handleSubmitError(t);
    }

    @Override
    public GroupData createGroupData(NCPeopleAll opinion, ArrayList<Section> sectionList, int groupIndex) {
        GroupData groupData = new GroupData();
        groupData.setListData(sectionList);
        groupData.setDefaultExpandle(false);
        // noPeople is the opposite of the entity's requSel flag, and singleSel sets the select
        // model.
        groupData.setNoPeople(!opinion.requSel);
        groupData.setSelectModel(opinion.singleSel);
        // The option at index finishBack() is the one whose min_actor and flags buildSections44
        // updates, and select-all depends on whether it has candidate sections.
        groupData.setSelectAll(hasCandidateSections(options.get(finishBack())));//能否全选
        return groupData;
    }

    @Override
    public void bindGroup(NCPeopleAll opinion, int groupIndex) {
        super.bindGroup(opinion, groupIndex);
        // Stores the entity's group name in groupNames at this index, after the base class has
        // bound the group.
        groupNames[groupIndex] = opinion.group;
    }

    protected boolean isSelectable(NCPeopleAll opinion) {
        return true;
    }


    protected boolean openSelectPeople(NCPeopleAll opinion) {
        // getSubmitTitle() gives the picker companyCode when leaderReview is set; the picker's
        // choice comes back through onActivityResult with result code 1001.
        RewmpSelectPeopleActivity.start(activity, getAppTitle(), getSections(),
                isSelectable(opinion), false, true, getSubmitTitle());
        return true;
    }


    /**
     * Turns the flat candidate list into sections: it sorts by treeLevel, keys each organisation
     * by id, attaches users to their parent organisation and then drops organisations that have
     * nothing to show. Every user's parentId must name an organisation in the list, because the
     * parent is looked up and dereferenced without a check.
     */
    protected ArrayList<Section> buildSections44(NCPeopleAll opinion) {
        ArrayList<Section> sectionList = new ArrayList<>();
        List<NCPeopleBean> responseData = opinion.user;
        // The option's min_actor is set to the group name before any other check, so it is updated
        // even when no candidates come back.
        options.get(finishBack()).min_actor = (opinion.group);
        // With no candidates, an option that did not already have booleanParam2 set shows a
        // warning and is marked with booleanParam3. booleanParam2 is then set in both cases and
        // null is returned instead of a list.
        if (CommonUtils.isListEmpty(responseData)) {
            if (!options.get(finishBack()).booleanParam2) {
                showMessage("该项无候选人,请选择其他决策项");
                options.get(finishBack()).booleanParam3 = true;
            }
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        // Sorting by ascending treeLevel puts each parent organisation before the users at deeper
        // levels. Collections.sort is stable, so entries at the same level keep the server's
        // order.
        Collections.sort(responseData, new Comparator() {
            public int compareByLevel(NCPeopleBean bean1, NCPeopleBean bean2) {
                if (bean1.treeLevel < bean2.treeLevel) {
                    return -1;
                }
                if (bean1.treeLevel > bean2.treeLevel) {
                    return 1;
                }
                return 0;
            }

            public int compare(Object a, Object b) {
                return compareByLevel((NCPeopleBean) a, (NCPeopleBean) b);
            }
        });
        // Insertion order is kept, so sections later come out in level order.
        Map<String, NCPeopleBean> resultMap = new LinkedHashMap<String, NCPeopleBean>();
        int lastLevel = 0;

        //组织
        for (NCPeopleBean bean : responseData) {
            if (!"user".equals(bean.treeType)) {
                resultMap.put(bean.id, bean);
            } else {
                NCPeopleBean bean2 = resultMap.get(bean.parentId);
                if (bean2.children == null)
                    bean2.children = new ArrayList<NCPeopleBean>();
                bean2.children.add(bean);
                // Only the last entry of the sorted list sets lastLevel: it takes the level of the
                // user's organisation's parent, or the organisation's own level when that parent
                // is not in resultMap.
                if ((responseData.size() - 1) == responseData.indexOf(bean)) {
                    //遍历到最后找到人员的那些组织
                    NCPeopleBean parentBean = resultMap.get(bean2.parentId);
                    if (parentBean == null) {
                        lastLevel = bean2.treeLevel;
                    } else {
                        lastLevel = parentBean.treeLevel;
                    }
                }
            }
        }

        //最后一级的Section
        int lastLevelCount = 0;
        for (NCPeopleBean bean : responseData) {
            if (bean.treeLevel == lastLevel) {
                lastLevelCount++;
            }
            if (lastLevelCount >= 2) {
                break;
            }
        }

        //组织和组织下的人的关系
        for (String key : resultMap.keySet()) {
            NCPeopleBean one = resultMap.get(key);
            boolean isSibling = false;
            for (String k1 : resultMap.keySet()) {
                NCPeopleBean one2 = resultMap.get(k1);
                //同级别
                if (one2.treeLevel == one.treeLevel) {
                    if (!one2.id.equals(one.id)) {
                        isSibling = true;
                    }
                }
            }
            //没有人员且没有同级组织则跳过
            if(CommonUtils.isListEmpty(one.children) && !isSibling){
                continue;
            }
            Section section = new Section();
            // The section title shows the organisation with its parent's name, e.g.
            // "Dept(Company)"; an organisation whose parent is not in resultMap keeps its name.
            section.name = resultMap.get(one.parentId) == null ? one.name : one.name + "(" + resultMap.get(one.parentId).name + ")";
            section.param1 = one.id;
            section.param6 = one.parentId;
            section.peoples = new ArrayList<SelectPeopleModel>();
            if (one.children != null) {
                for (NCPeopleBean child : one.children) {
                    SelectPeopleModel people = new SelectPeopleModel();
                    people.name = (child.name);
                    people.username = (child.id);
                    // defaultSelectUser is a nullable flag, so a missing value means the person
                    // starts unchecked.
                    if(child.defaultSelectUser != null)
                        people.isChecked = child.defaultSelectUser;
                    else
                        people.isChecked = false;
                    people.param2 = (child.parentId);
                    people.param3 = (child.positionId);
                    // A candidate without a positionId is given "1", so nextUserPostId is never
                    // empty for a listed person.
                    if (TextUtils.isEmpty(people.param3)) {
                        people.param3 = "1";
                    }
                    section.peoples.add(people);
                }
            }

            sectionList.add(section);
        }

        //删除有child的Section
        List<String> removeSections = new ArrayList<>();
        for (int i = sectionList.size() - 1; i >= 0; i--) {
            for (String key : resultMap.keySet()) {
                NCPeopleBean one = resultMap.get(key);
                if (one.id != null && one.id.equals(sectionList.get(i).param6)) {
                    if (one.children == null || one.children.size() == 0) {
                        removeSections.add(one.id);
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < removeSections.size(); i++) {
            for (int j = sectionList.size() - 1; j >= 0; j--) {
                if (!TextUtils.isEmpty(sectionList.get(j).param1) && sectionList.get(j).param1.equals(removeSections.get(i))) {
                    sectionList.remove(j);
                    break;
                }
            }
        }

        // When exactly one section with exactly one person is left, that person becomes the next
        // handler, so submitting works without opening the picker.
        if(sectionList.size() == 1 && sectionList.get(0).peoples.size() == 1){
            nextUser = sectionList.get(0).peoples.get(0).username;
            nextUserName = sectionList.get(0).peoples.get(0).name;
            nextUserOrgCode = sectionList.get(0).peoples.get(0).param2;
            nextUserPostId = sectionList.get(0).peoples.get(0).param3;
        }
        return sectionList;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // The default opinion text comes from title keywords, and the first match wins. For
        // example, "重新派发" gives "请重新派发", "重新办理" gives "请重新办理", "负责人审阅" gives "请审阅", and a title
        // with none of these keywords gives "请办理".
        if(option.title.contains("归档")){
            setOpinionText("归档");
        }else if(option.title.contains("重新") && option.title.contains("派发")){
            setOpinionText("请重新派发");
        }else if (option.title.contains("重新") && !option.title.contains("派发")) {
            setOpinionText("请重新办理");
        }else if (option.title.contains("审阅") && !option.title.contains("重新")) {
            setOpinionText("请审阅");
        }else{
            setOpinionText("请办理");
        }
        if(option.instId.endsWith("to_end")){
            submitEnabled = false;
        }else
            submitEnabled = true;

        // earlyWarnModel is dereferenced here whenever the title contains "负责人审阅", so the intent
        // needs to supply it in that case.
        if(option.title.contains("负责人审阅") && earlyWarnModel.equals("WL_MODEL_1")){
            leaderReview = true;
        }
        if(option.title.contains("主办人办理")){
            leaderReview = true;
        }
        // Always returns false, so no option is handled as a multi-step one.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideLoading();
        // 1001 is the picker's success code, and the returned person replaces any handler picked
        // automatically by buildSections44.
        if (resultCode == 1001) {
            nextUserName = data.getStringExtra("showName");
            nextUser = data.getStringExtra("valueName");
            nextUserOrgCode = data.getStringExtra("orgCode");
            nextUserPostId = data.getStringExtra("postId");
            adapter.setSubtitle(finishBack(), nextUserName);
            ArrayList<String> array = new ArrayList<>();
            // Only an empty list is stored under key "1" in selectedPeople; the chosen person
            // travels in the nextUser fields instead.
            selectedPeople.put("1",array);
        }
    }

    @Override
    protected void submitOpinion(final String appendOpinion, final OptionModel option) {
        submitBiEvent("审批", "rewmp", requestId);
        // A draft (isDraft "1") is started through the question-start API, and everything else
        // goes to the generic next-process API.
        String apiName = "1".equals(isDraft) ? "usEarlyQuestionUpdate$api$questionStartProcess" : "apply$base$nextProcess$api";
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "rewmp");
        Map<String, Object> kvMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("currentUser", AppState.getEncryptedUserId());
        // All process parameters are copied first, so the keys put afterwards override any entries
        // with the same name from the intent.
        paramsMap.putAll(processParams);
        paramsMap.put("message", appendOpinion);
        paramsMap.put("nextUser", nextUser);
        paramsMap.put("nextUserName", nextUserName);
        paramsMap.put("nextUserOrgCode", nextUserOrgCode);
        paramsMap.put("nextUserPostId", nextUserPostId);
        // The same post id is sent under both nextUserPostId and nextPostId.
        paramsMap.put("nextPostId", nextUserPostId);

        paramsMap.put("outcome", option.instId);
        paramsMap.put("taskDefinitionKey", decisionGroup == null ? "" : decisionGroup.targetActivityDefId);
        paramMap.put("kv", kvMap);
        paramMap.put("jsonName", "paramMap");
        paramMap.put("paramMap", paramsMap);
        // Any successful response closes the screen through finishWithBroadcast without looking at
        // its content; errors go to handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(apiName, paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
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
    protected String getSubmitTitle() {
        // The picker receives this value as its title argument: companyCode, which may be null,
        // when leaderReview is set, and "" otherwise.
        if(leaderReview)
            return companyCode;
        return "";
    }
}
