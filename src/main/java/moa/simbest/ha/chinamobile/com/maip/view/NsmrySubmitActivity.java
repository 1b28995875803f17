/*
 * Runs an approval submission for the "nsmry" app as three server calls in sequence. loadData
 * fetches the available decisions and adds each to the inherited options list. Selecting an option
 * posts that decision back to fetch candidate org and user groups, which go to the inherited
 * handleMultiResult. The overrides here cast each group to NCPeopleAll for section building, group
 * setup and select mode. submitOpinion then posts the chosen outcome, the remark and the selected
 * user ids. Section building writes booleanParam2 and min_actor on the current option, and
 * submitOpinion reads them back.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * The generic type is Object, so every hook below casts its argument to NCPeopleAll; a group of
 * any other type fails with ClassCastException.
 */
public class NsmrySubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * The String fields are filled from intent extras in initFromIntent. An extra that is absent
     * leaves its field null, and that null is sent as it is in the request maps.
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String workItemId;
    private String formId;
    private String pmInsType;

    /**
     * These four overrides only cast and forward to the typed overloads further down, which hold
     * the logic.
     */
    @Override
    protected ArrayList buildSections(Object o) {
        return buildSections34((NCPeopleAll) o);
    }

    @Override
    public GroupData createGroupData(Object o, ArrayList list, int j) {
        return createGroupData((NCPeopleAll) o, list, j);
    }

    @Override
    public void setGroup(Object o, int j) {
        setGroup((NCPeopleAll) o, j);
    }

    @Override
    protected boolean isSingleSelect(Object o) {
        return isSingleSelect((NCPeopleAll) o);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        // The request is two-level: appCode at the top and a kv map of process identifiers beneath
        // it. The encrypted user id is sent twice, as userCode and as currentUserCode.
        HashMap<String, Object> apiMap = new HashMap<>();
        apiMap.put("appCode", "nsmry");
        HashMap map = new HashMap();
        map.put("processInstId", this.processInstId);
        map.put("processDefName", this.processDefName);
        map.put("location", this.location);
        map.put("source", "MOBILE");
        map.put("userCode", AppState.getEncryptedUserId());
        map.put("currentUserCode", AppState.getEncryptedUserId());
        apiMap.put("kv", map);
        // The call runs on the io scheduler and delivers on the main thread, because both handlers
        // touch views and the adapter. The Subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi().getMMOpnion("applicationForm$api$getDecisions", apiMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result), e -> onOpinionPeopleError(e));
    }

    /**
     * Maps each decision onto an OptionModel. instId is sent later as the submit outcome, paramObj
     * keeps the whole bean to post back on selection, and booleanParam2 marks options that need no
     * people. Entries are appended to options without clearing it first.
     */
    private void onDecisionLoaded(NCResult result) {
        showContent();
        List<NCOpnionBean> data = (List<NCOpnionBean>) result.data;
        for (NCOpnionBean options : data) {
            options.toH1();
            OptionModel optionModel = new OptionModel();
            optionModel.title = options.decisionName;
            optionModel.instId = options.decisionId;
            optionModel.paramStr1 = options.opinion;
            optionModel.paramObj = options;
            optionModel.booleanParam2 = options.noNeedPeople;
            this.options.add(optionModel);
        }
        // Notifies the adapter once, after every decision has been appended.
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    protected void onOptionSelected(OptionModel optionModel) {
        // Asks the server for the candidate groups of the chosen decision. The whole decision bean
        // travels under "appDecision", and jsonName carries that same key name.
        HashMap<String, Object> apiMap = new HashMap<>();
        apiMap.put("appCode", "nsmry");
        HashMap map = new HashMap();
        // Concatenating with "" turns a null processInstId into the text "null" instead of a null
        // value.
        map.put("processInstId", processInstId + "");
        map.put("location", this.location);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        apiMap.put("kv", map);
        apiMap.put("jsonName", "appDecision");
        apiMap.put("appDecision", optionModel.paramObj);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", apiMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result), e -> onDecisionError(e));
    }

    /**
     * The result data is a list of NCPeopleAll, one entry per candidate group, handed on to the
     * base class.
     */
    private void hasNextUsers(NCResult result) {
        List<NCPeopleAll> data = (List<NCPeopleAll>) result.data;
        handleMultiResult(data);
    }

    /**
     * A failed candidate lookup is reported through the submit error path, not the load error
     * path.
     */
    private void onDecisionError(Throwable e) {
        handleSubmitError(e);
    }

    /**
     * noPeople is the inverse of requSel, and the select mode follows singleSel. Select-all
     * depends on whether the option at index finishBack() has candidate sections.
     */
    public GroupData createGroupData(NCPeopleAll peopleAll, ArrayList<Section> sections, int position) {
        GroupData groupData = new GroupData();
        groupData.setListData(sections);
        groupData.setDefaultExpandle(false);
        groupData.setNoPeople(!peopleAll.requSel);
        groupData.setSelectModel(peopleAll.singleSel);
        groupData.setSelectAll(hasCandidateSections(options.get(finishBack())));
        return groupData;
    }

    /**
     * Records the group id of each group by position. Once groupNames is non-null, submitOpinion
     * joins names across groups instead of from a single section list.
     */
    public void setGroup(NCPeopleAll peopleAll, int position) {
        super.setGroup(peopleAll, position);
        groupNames[position] = peopleAll.group;
    }

    /**
     * Returns null for an empty user list after setting booleanParam2 on the current option, which
     * turns it into a no-people option. Otherwise it stores the group in min_actor, which
     * submitOpinion sends as SubmitUser.group.
     */
    protected ArrayList<Section> buildSections34(NCPeopleAll peopleAll) {
        List<NCPeopleBean> data = peopleAll.user;
        ArrayList<Section> sections = new ArrayList<>();
        if (CommonUtils.isListEmpty(data)) {   // 没有候选人处理
            options.get(finishBack()).booleanParam2 = true;
            return null;
        } else {
            options.get(finishBack()).min_actor = peopleAll.group;
        }

        // 按层级排序
        Collections.sort(data, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareTreeLevel((NCPeopleBean) o1, (NCPeopleBean) o2);
            }

            public int compareTreeLevel(NCPeopleBean o1, NCPeopleBean o2) {
                if (o1.treeLevel < o2.treeLevel) {
                    return -1;
                }
                if (o1.treeLevel > o2.treeLevel) {
                    return 1;
                }
                return 0;
            }
        });
        // LinkedHashMap keeps insertion order, so sections come out in sorted level order.
        LinkedHashMap<String, NCPeopleBean> orgs = new LinkedHashMap<>();
        //Section
        int useMinLevel = 0, currLevel = 0;
        for (NCPeopleBean p : data) {
            if (!"user".equals(p.treeType)) {
                orgs.put(p.id, p);
            } else {
                //人员跟着机构的
                NCPeopleBean parent = orgs.get(p.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }
                parent.children.add(p);
                // This is true only for the final entry of the sorted list.
                if (data.size() - 1 == data.indexOf(p)) {
                    NCPeopleBean parentParent = orgs.get(parent.parentId);
                    currLevel = (parentParent == null) ? parent.treeLevel : parentParent.treeLevel; //兼容单级
                }
            }
        }
        // 统计该层级的节点数，两个以上时机构名后附上级名
        for (NCPeopleBean p : data) {
            // Counts orgs and users alike, and stops once the count reaches 2, since only the
            // threshold of 2 matters for the labels.
            if (p.treeLevel == currLevel) useMinLevel++;
            if (useMinLevel >= 2) {
                break;
            }
        }

        Iterator it = orgs.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            NCPeopleBean org = orgs.get(key);
            // An org with no direct users produces no section, so orgs that only hold sub-orgs are
            // left out of the picker.
            if (CommonUtils.isListEmpty(org.children)) {
                continue;
            }
            Section section = new Section();
            // With two or more nodes at currLevel, the label reads "org(parent)", for example
            // "Sales(East)". The parent is looked up in orgs; an org whose parent is not in the
            // same list keeps its plain name.
            section.name = useMinLevel < 2 || orgs.get(org.parentId) == null ? org.name : org.name + "(" + orgs.get(org.parentId).name + ")";
            section.param1 = org.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean people : org.children) {
                SelectPeopleModel spm = new SelectPeopleModel();
                spm.name = people.name;
                // username holds the user id, and that id is what submitOpinion joins into the
                // submit body.
                spm.username = people.id;
                section.peoples.add(spm);
            }
            sections.add(section);
        }
        //end Section
        return sections;
    }

    protected boolean isSingleSelect(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    /**
     * True when the decision needs no people, or when buildSections34 found no candidates.
     */
    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        return optionModel.booleanParam2;
    }

    @Override
    protected void submitOpinion(String remark, OptionModel optionModel) {

        submitBiEvent("审批", "nsmry", formId);

        SubmitBodyBean bean = new SubmitBodyBean();
        bean.flowParam = new SubmitBodyBean.FlowParamBean();
        bean.flowParam.message = remark;
        bean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = optionModel.min_actor;
        user.display = "user";
        // userNames stays "" for no-people options. Each getter returns the id plus a comma, so
        // users u1 and u2 contribute "u1," and "u2,".
        String userNames = "";
        if (groupNames == null) {
            if (!optionModel.booleanParam2) {
                userNames = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel peopleModel) {
                        return peopleModel.username + ",";
                    }
                });
            }
        } else {
            if (!optionModel.booleanParam2) {
                userNames = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel peopleModel) {
                        return peopleModel.username + ",";
                    }
                });
            }
        }
        user.value = userNames;
        bean.flowParam.nextUserName.add(user);

        HashMap apiMap = new HashMap();
        apiMap.put("appCode", "nsmry");
        HashMap map = new HashMap();
//       kv：[workItemId,formId,outcome,location,source,currentUserCode]
        map.put("workItemId", workItemId);
        map.put("formId", formId);
        // The outcome is the decisionId taken from the selected option.
        map.put("outcome", optionModel.instId);
        map.put("location", location);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        apiMap.put("kv", map);
        apiMap.put("jsonName", "bodyParam");
        apiMap.put("bodyParam", bean);
        // The submit goes through a client from createPlainTokenApi instead of getTokenApi. On
        // success the activity finishes with a broadcast, and on failure handleSubmitError runs.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$api$startSubmitProcess", apiMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitResult((NCResult) o);
                    }
                    public void onSubmitResult(NCResult<Object> data) {
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitFailure((Throwable) o);
                    }

                    public void onSubmitFailure(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }
}
