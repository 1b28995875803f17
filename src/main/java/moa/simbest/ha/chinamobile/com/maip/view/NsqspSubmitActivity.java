/*
 * Runs an approval submission for the "nsqsp" app, with an optional copy (CC) step. Decisions
 * whose name starts with "copy" are kept aside in copyDecision, and the rest become options.
 * Options flagged for copy show a footer for picking copy recipients, and the choice is stored in
 * copyPeople as id-name pairs. submitOpinion reads copyLocation from the copy decision's JSON
 * config and attaches the copy recipients. It also picks the submit endpoint from pmInsType. A
 * filter string ending in "2" marks the second stage, which waives the copy-recipient check and
 * adds notificationId to the request.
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
import java.util.Iterator;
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
import rx.functions.Action1;

/**
 * The generic type is Object, so every hook casts its argument to NCPeopleAll.
 */
public class NsqspSubmitActivity extends NewBaseSubmitActivity<Object> {

    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String workItemId;
    private String formId;
    private String pmInsType;
    /**
     * pmInsId is sent in the decision request. pmInsType is sent as processType there and also
     * selects the submit endpoint.
     */
    private String pmInsId;
    /**
     * The form values passed in under the "mapP" extra. They are forwarded in the submit body only
     * when present.
     */
    private HashMap<String, Object> formData;
    /**
     * Copy recipients as "id-name" pairs joined by commas, or null when none are chosen.
     */
    private String copyPeople;
    private boolean isSecondStage;
    private String notificationId;

    /**
     * The decision whose name starts with "copy". When several match, the last one in the server
     * list is kept.
     */
    private NCOpnionBean copyDecision;

    /**
     * These overrides cast and forward to the typed overloads below.
     */
    @Override
    protected ArrayList buildSections(Object o) {
        return buildSections35((NCPeopleAll) o);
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
        // An unchecked cast of the serializable extra; an extra of another type fails here with
        // ClassCastException.
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        // A filter string such as "x2" sets second stage. A null filter string, or one ending in
        // anything else, leaves it false.
        isSecondStage = getFilterStr() != null && getFilterStr().endsWith("2");
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        notificationId = intent.getStringExtra("notificationId");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        pmInsId = intent.getStringExtra("pmInsId");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> apiMap = new HashMap<>();
        apiMap.put("appCode", "nsqsp");
        HashMap map = new HashMap();
        // pmInsType travels under the key processType.
        map.put("processType", this.pmInsType);
        map.put("processInstId", this.processInstId);
        map.put("processDefName", this.processDefName);
        map.put("pmInsId", this.pmInsId);
        map.put("location", this.location);
        map.put("source", "MOBILE");
        map.put("userCode", AppState.getEncryptedUserId());
        map.put("currentUserCode", AppState.getEncryptedUserId());
        apiMap.put("kv", map);
        subscription = ApiClient.getTokenApi().getMMOpnion("applicationForm$api$getDecisions", apiMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result), e -> onOpinionPeopleError(e));
    }

    private void onDecisionLoaded(NCResult result) {
        showContent();
        List<NCOpnionBean> data = (List<NCOpnionBean>) result.data;
        for (NCOpnionBean options : data) {
            options.toH1();
            // Copy decisions never appear as selectable options; only submitOpinion reads them.
            if (options.decisionName.startsWith("copy")) {
                copyDecision = options;
            } else {
                OptionModel optionModel = new OptionModel();
                optionModel.title = options.decisionName;
                optionModel.instId = options.decisionId;
                optionModel.paramStr1 = options.opinion;
                optionModel.paramObj = options;
                optionModel.booleanParam2 = options.noNeedPeople;
                // A plain substring test on the raw decisionConfig text, so "copy" anywhere in it
                // sets the flag. canSelectOption and submitOpinion both read this flag.
                optionModel.booleanParam = options.decisionConfig.contains("copy");
                this.options.add(optionModel);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    public boolean canSelectOption(OptionModel optionModel) {
        // Shows the copy footer only for options flagged for copy. The click listener is attached
        // again on every call, and the result comes from the base class.
        binding.footerLayout.setVisibility(optionModel.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(optionModel);
    }

    @Override
    public void onMutiPeopleSelected(final HashMap multiPeople, ArrayList sections) {
        // Builds two strings at once: the joined display names for the label, and the id-name
        // pairs collected in buffer. Example: u1/Li and u2/Wang give the label "Li,Wang," and
        // copyPeople "u1-Li,u2-Wang". buffer is final so the anonymous getter can append to it.
        final StringBuffer buffer = new StringBuffer();
        String userNames = CommonUtils.joinPeopleNames(multiPeople, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel peopleModel) {
                buffer.append(peopleModel.username + "-" + peopleModel.name + ",");
                return peopleModel.name + ",";
            }
        });
        if (buffer.length() > 0) {
            // This removes the trailing comma. When nothing is selected, copyPeople is cleared.
            copyPeople = buffer.substring(0, buffer.length() - 1);
        } else {
            copyPeople = null;
        }
        binding.scmText.setText("选择抄送人员：\n" + userNames);
    }

    @Override
    protected void onOptionSelected(OptionModel optionModel) {
        // Fills the opinion text with the decision's default opinion. Unlike the decision request,
        // this kv also carries processDefName and userCode.
        setOpinionText(optionModel.paramStr1);
        HashMap<String, Object> apiMap = new HashMap<>();
        apiMap.put("appCode", "nsqsp");
        HashMap map = new HashMap();
        map.put("processDefName", processDefName + "");
        // Concatenating with "" sends the text "null" when the value is missing.
        map.put("processInstId", processInstId + "");
        map.put("location", this.location);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("userCode", AppState.getEncryptedUserId());
        apiMap.put("kv", map);
        apiMap.put("jsonName", "appDecision");
        apiMap.put("appDecision", optionModel.paramObj);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", apiMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result), e -> onDecisionError(e));
    }

    /**
     * One NCPeopleAll per candidate group, handed to the base class.
     */
    private void hasNextUsers(NCResult result) {
        List<NCPeopleAll> data = (List<NCPeopleAll>) result.data;
        handleMultiResult(data);
    }

    /**
     * A failed candidate lookup goes through the submit error handler.
     */
    private void onDecisionError(Throwable e) {
        handleSubmitError(e);
    }

    /**
     * noPeople mirrors !requSel and the select mode mirrors singleSel. Select-all follows
     * hasCandidateSections for the option at index finishBack().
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
     * A non-null groupNames makes submitOpinion collect user ids per group.
     */
    public void setGroup(NCPeopleAll peopleAll, int position) {
        super.setGroup(peopleAll, position);
        groupNames[position] = peopleAll.group;
    }

    /**
     * An empty user list marks the current option as needing no people and returns null. Otherwise
     * the option's min_actor is set to the group id for the submit body.
     */
    protected ArrayList<Section> buildSections35(NCPeopleAll peopleAll) {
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
        // Insertion order of this map becomes the order of the sections.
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
                if (data.size() - 1 == data.indexOf(p)) {
                    NCPeopleBean parentParent = orgs.get(parent.parentId);
                    currLevel = (parentParent == null) ? parent.treeLevel : parentParent.treeLevel; //兼容单级
                }
            }
        }
        // 统计该层级的节点数，两个以上时机构名后附上级名
        for (NCPeopleBean p : data) {
            // Orgs and users at currLevel both count. The loop stops at 2 because labels only need
            // the threshold.
            if (p.treeLevel == currLevel) useMinLevel++;
            if (useMinLevel >= 2) {
                break;
            }
        }

        Iterator it = orgs.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            NCPeopleBean org = orgs.get(key);
            // Orgs without direct users yield no section.
            if (CommonUtils.isListEmpty(org.children)) {
                continue;
            }
            Section section = new Section();
            // With two or more nodes at currLevel, the label gets the parent org's name in
            // brackets. An org whose parent is not in orgs keeps its plain name.
            section.name = useMinLevel < 2 || orgs.get(org.parentId) == null ? org.name : org.name + "(" + orgs.get(org.parentId).name + ")";
            section.param1 = org.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean people : org.children) {
                SelectPeopleModel spm = new SelectPeopleModel();
                spm.name = people.name;
                // The user id is stored as username, and submitOpinion joins these ids.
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

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        // Sets the opinion text as a side effect, then reports whether the option needs no people.
        setOpinionText(optionModel.paramStr1);
        return optionModel.booleanParam2;
    }

    @Override
    protected void submitOpinion(String remark, OptionModel optionModel) {

        submitBiEvent("审批", "nsqsp", formId);

        // copyLocation stays "" without a copy decision. Otherwise decisionConfig is parsed as a
        // JSON list, and includeValue of the last "copy" entry wins. Text that is not a JSON list
        // makes Gson throw JsonSyntaxException before any request.
        String copyLocation = "";
        if (copyDecision != null) {
            List<DecisionConfigBean> configList = new Gson().fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for(DecisionConfigBean configBean:configList) {
                if ("copy".equals(configBean.typeValue)) {
                    copyLocation = configBean.includeValue;
                }
            }
        }
        SubmitBodyBean bean = new SubmitBodyBean();
        bean.flowParam = new SubmitBodyBean.FlowParamBean();
        bean.flowParam.message = remark;
        // This body also carries the option title as outcomeName and its decisionId, which the
        // nsmry body does not.
        bean.flowParam.outcomeName = optionModel.title;
        bean.flowParam.decisionId = optionModel.instId;
        if (formData != null) {
            bean.flowParam.formData = formData;
        }
        bean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = optionModel.min_actor;
        user.display = "user";
        String userNames = "";
        // userNames stays "" for no-people options. Otherwise each chosen id is emitted followed
        // by a comma, from one section list or across groups.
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

        // This block runs when an option carries the copy flag and a copy decision was loaded.
        if (optionModel.booleanParam && copyDecision != null) {
            // Copy recipients are required only when the copy decision needs people and this is
            // the first stage. In that case it hides the loader, shows a prompt and returns
            // without sending.
            if (!copyDecision.noNeedPeople) {
                if (!isSecondStage && TextUtils.isEmpty(copyPeople)) {
                    hideLoading();
                    showMessage("请选择抄送人员");
                    return;
                }
            }
            // In the second stage, or when the copy decision needs no people, copyPeople may still
            // be null and is sent that way. The copy user reuses the option's min_actor group.
            bean.flowParam.copyMessage = copyDecision.opinion;
            bean.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser cuser = new SubmitBodyBean.SubmitUser();
            cuser.value = copyPeople;
            cuser.group = optionModel.min_actor;
            cuser.display = "user";
            bean.flowParam.copyNextUserNames.add(cuser);
        }

        HashMap apiMap = new HashMap();
        apiMap.put("appCode", "nsqsp");
        HashMap map = new HashMap();
        map.put("workItemId", workItemId);
        map.put("formId", formId);
        map.put("outcome", optionModel.instId);
        map.put("location", location);
        // copyLocation is sent on every submit, as "" when no copy decision was loaded.
        map.put("copyLocation", copyLocation);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("processInstId", processInstId);
        // notificationId goes into the request only in the second stage.
        if (isSecondStage) {
            map.put("notificationId", notificationId);
        }
        apiMap.put("kv", map);
        apiMap.put("jsonName", "bodyParam");
        apiMap.put("bodyParam", bean);
        // The endpoint defaults to the province form, and pmInsType A to D each pick their own.
        // Any other value keeps the default, and a null pmInsType makes the String switch throw
        // NullPointerException.
        String mmCode = "provinceApplicationForm$api$startSubmitProcess";
        switch (pmInsType) {
            case "A":
                mmCode = "provinceApplicationForm$api$startSubmitProcess";
                break;
            case "B":
                mmCode = "legalApplicationForm$api$startSubmitProcess";
                break;
            case "C":
                mmCode = "branchApplicationForm$api$startSubmitProcess";
                break;
            case "D":
                mmCode = "BTPApplicationForm$api$startSubmitProcess";
                break;
        }
        // On success the activity finishes with a broadcast; on failure handleSubmitError runs.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(mmCode, apiMap)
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

    /**
     * Called from the copy footer's click listener set in canSelectOption.
     */
    protected void hasEmptySelection() {
    }
}
