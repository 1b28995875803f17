/*
 * Drives the approval submit screen for the nmims app code. loadData fetches the decisions and
 * onOpinionPeopleLoaded turns each one into an OptionModel, except a decision whose name starts
 * with "copy", which is kept aside as copyOpinion. Picking an option asks the server for candidate
 * people, either as a tree (onDecisionLoaded opens RewmpSelectPeopleActivity) or as grouped lists
 * (buildSections33). Copy recipients are fetched through hasEmptySelection and recorded by
 * onMutiPeopleSelected. submitOpinion then reads the state these steps leave behind
 * (selectedValueName, the cancel fields, groupNames, copyUserNames, min_actor) to build a
 * SubmitBodyBean and post it.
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
import java.util.Map;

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
import moa.simbest.ha.chinamobile.com.maip.model.nmims.DftSectPeople;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsOpnionResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NmimsSubmitActivity extends NewBaseSubmitActivity<Object> {
    private String processDefName;
    private String processInstId;
    private String formId;
    private String workItemId;
    private String notificationId;
    private String processInstName;

    private String pmInsId;
    private String processType;
    private String meetingType;

    private String toUserCode;

    private String pmInsType;
    /**
     * Form data from the "detailmap" extra; when it is not null it is sent as flowParam.formData
     * on submit.
     */
    HashMap<String, Object> detailMap;

    /**
     * The decision whose name starts with "copy". It is not listed as an option, but it supplies
     * the copy message, the decisionConfig used for copyLocation, and the request body for the
     * copy-recipient lookup. It stays null if no such decision is returned.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Comma-joined "username-name" entries for the chosen copy recipients; cleared each time the
     * copy selector is reopened.
     */
    private String copyUserNames;

    private boolean isChangeMeeting;
    /**
     * When true, submitOpinion skips the check that copy recipients were chosen.
     */
    private boolean isTypeTwo;
    /**
     * Set by addSectionTree when a default user is marked cancelSelectUser; submitOpinion then
     * sends cancelUserIds instead of the normal selection.
     */
    boolean hasCancelledUser = false;
    /**
     * Comma-joined ids and names of those cancelled default users, rebuilt on every
     * buildSections33 call.
     */
    String cancelUserIds = "";
    String cancelUserNames = "";
    /**
     * Value returned through onActivityResult with result code 1001; it is sent as the next user
     * when the option uses tree selection.
     */
    String selectedValueName;
    @Override
    protected void initFromIntent(Intent intent) {
        // Any filter string ending in "2" sets this, for example "12" as well as "2"; a null
        // filter gives false.
        isTypeTwo = getFilterStr() != null && getFilterStr().endsWith("2");
        isChangeMeeting = intent.getBooleanExtra("isChangeMeeting", false);
        processInstId = intent.getStringExtra("processInstId");
        processInstName = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        notificationId = intent.getStringExtra("notificationId");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        pmInsId = intent.getStringExtra("pmInsId");
        processType = intent.getStringExtra("processType");
        meetingType = intent.getStringExtra("meetingType");
        toUserCode = intent.getStringExtra("toUserCode");
        // Appends a trailing comma unless the value is empty or already ends with one: "a1"
        // becomes "a1,", while "a1," and null are left unchanged.
        if (!TextUtils.isEmpty(toUserCode)
            && !toUserCode.endsWith(",")) {
            toUserCode = toUserCode + ",";
        }

        // If the extra is missing, detailMap is null and no formData is sent.
        detailMap = (HashMap<String, Object>) intent.getSerializableExtra("detailmap");

        setAppendOpinion(true);
    }

    @Override
    public boolean isSingleFlow() {
        return true;
    }

    @Override
    protected void loadData() {
        // Requests the decisions for this process from applicationForm$api$getDecisions. The reply
        // is handled on the main thread by onOpinionPeopleLoaded, and the subscription is stored
        // in the shared field that later requests overwrite.
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nmims");
        Map<String, String> kv = new HashMap<>();
        kv.put("processType", processType);
        kv.put("meetingType", meetingType);
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("pmInsId", pmInsId);
        kv.put("location", processInstName);
        // The decision lookup and the submit send source MOBILE, while both people lookups send
        // PC.
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        subscription = ApiClient.getTokenApi()
            .getMMOpnion("applicationForm$api$getDecisions",
                map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onOpinionPeopleLoaded, this::onPeopleLoadError);
    }

    /**
     * Splits the decisions into option rows and the copy decision. If several names start with
     * "copy", the last one becomes copyOpinion. In each OptionModel, booleanParam2 holds
     * noNeedPeople, booleanParam3 selects tree selection, and paramObj keeps the full bean for the
     * people lookup.
     */
    private void onOpinionPeopleLoaded(NCResult<List<NCOpnionBean>> result) {
        showContent();
        for (NCOpnionBean decision : result.data) {
            decision.toH1();
            if (decision.decisionName.startsWith("copy")) {
                copyOpinion = decision;
            } else {
                OptionModel option = new OptionModel();
                option.title = decision.decisionName;
                option.instId = decision.decisionId;
                option.paramStr1 = decision.opinion;
                option.paramObj = decision;

                option.booleanParam2 = decision.noNeedPeople;
                option.booleanParam3 = decision.treePart;

                // This is a substring test on the raw decisionConfig text, so any occurrence of
                // "copy" enables the copy-recipient footer for the option.
                option.booleanParam = decision.decisionConfig.contains("copy");

                options.add(option);
            }
        }
        // Options are appended without clearing the list first.
        adapter.notifyDataSetChanged();
    }

    private void onPeopleLoadError(Throwable throwable) {
        handleLoadError(throwable);
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // Runs on each option tap. It shows the copy footer only for options whose booleanParam is
        // set and rebinds the footer click to the copy lookup; whether the tap is accepted is left
        // to the base class.
        binding.footerLayout.setVisibility(option.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(option);
    }

    /**
     * Fetches the candidate copy recipients. It posts copyOpinion as appDecision to getOrgAndUser
     * and opens the people selector on the first group returned.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nmims");
        Map<String, String> kv = new HashMap<>();
        kv.put("processInstId", processInstId + "");
        kv.put("location", processInstName);
        kv.put("source", "PC");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("kv", kv);

        paramMap.put("jsonName", "appDecision");
        paramMap.put("appDecision", copyOpinion);

        subscription = ApiClient.getTokenApi()
            .getMMOpnionPeople("applicationForm$api$getOrgAndUser",
                paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onResult((NCResult<List<NCPeopleAll>>) o);
                }

                public void onResult(NCResult<List<NCPeopleAll>> result) {
                    // Clears earlier copy picks before reopening, so the empty check in
                    // submitOpinion applies again until new picks arrive.
                    copyUserNames = "";
                    openPeopleSelector(result.data.get(0));
                }
            }, new Action1() {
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
    public void onMutiPeopleSelected(HashMap allData, ArrayList sections) {
        final StringBuffer names = new StringBuffer();
        String defaultShow = CommonUtils.joinPeopleNames(allData, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                names.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });

        // With no picks, copyUserNames keeps its previous value rather than becoming empty.
        if (names.length() > 0) {
            copyUserNames = names.substring(0, names.length() - 1);
        }

        binding.scmText.setText("选择抄送人员：\n" + defaultShow);
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        setOpinionText(option.paramStr1);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nmims");
        Map<String, String> kv = new HashMap<>();
        kv.put("processInstId", processInstId + "");
        // toUserCode, given its trailing comma in initFromIntent, is sent only in this lookup.
        kv.put("toUserCode", toUserCode);
        kv.put("location", processInstName);
        kv.put("source", "PC");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("kv", kv);
        paramMap.put("jsonName", "appDecision");
        // The whole decision bean stored in paramObj becomes the request body named by jsonName.
        paramMap.put("appDecision", option.paramObj);

        if (option.booleanParam3) {//树形选人，返回组织树和默认人员
            subscription = ApiClient.getTokenApi()
                .getMMOpnionPeopleNew("applicationForm$api$getOrgAndUser",
                    paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDecisionLoaded, this::onOpinionPeopleError);
        } else {
            subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser",
                    paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hasNextUsers, this::onDecisionError);
        }

    }

    //打开树形选人页面
    private void onDecisionLoaded(NCResult<NmimsOpnionResult> result) {
        // Uses only the first group in arr, plus the default users from getUser().
        activity.hideLoading();

        ArrayList<SelectPeopleModel> defaultCands = new ArrayList<>();

        NCPeopleAll groupData = result.data.getArr().get(0);

        // Arguments are evaluated left to right, so buildDefaultSections has already filled
        // defaultCands before that list is passed as the last argument.
        RewmpSelectPeopleActivity.start(activity, getAppTitle(),
            buildDefaultSections(groupData, defaultCands, result.data.getUser()),
            isSingleSelect(groupData), false, true,
            "", "nmims",
            "applicationForm$api$findOneStep", defaultCands);
    }

    private void onOpinionPeopleError(Throwable throwable) {
        handleSubmitError(throwable);
    }

    /**
     * Hands every returned group to the base class, which calls back into createSections,
     * createGroupData and applyGroupAt.
     */
    private void hasNextUsers(NCResult<List<NCPeopleAll>> result) {
        handleMultiResult(result.data);
    }

    private void onDecisionError(Throwable throwable) {
        handleSubmitError(throwable);
    }

    @Override
    protected ArrayList<Section> createSections(Object data) {
        // Delegates to buildSections33, which returns null when the group has no users or holds a
        // cancelled default user.
        NCPeopleAll group = (NCPeopleAll) data;
        return buildSections33(group);
    }

    @Override
    public GroupData createGroupData(Object data, final ArrayList<Section> sections, int i) {
        NCPeopleAll groupData = (NCPeopleAll) data;
        return buildGroupData(groupData, sections, i);
    }

    protected boolean isSingleSelect(NCPeopleAll ncPeopleAll) {
        return ncPeopleAll.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // An option whose decision needs no people counts as multi-step; buildSections33 also
        // rewrites this flag for each group it builds.
        return option.booleanParam2;
    }

    @Override
    protected boolean checkSingleSelect(Object data) {
        NCPeopleAll group = (NCPeopleAll) data;
        return isSingleSelect(group);
    }

    @Override
    public void applyGroupAt(Object data, int index) {
        NCPeopleAll group = (NCPeopleAll) data;
        setGroupAt(group, index);
    }

    /**
     * A group with requSel false is marked as not needing people. Select-all is offered only when
     * the currently selected option is one of the two pass decisions checked in
     * hasCandidateSections.
     */
    public GroupData buildGroupData(NCPeopleAll data, final ArrayList<Section> sections, int i) {
        GroupData gd = new GroupData();
        gd.setListData(sections);
        gd.setDefaultExpandle(false);
        gd.setNoPeople(!data.requSel);
        gd.setSelectModel(data.singleSel);
        gd.setSelectAll(hasCandidateSections(options.get(getSelectedPosition())));
        return gd;
    }

    @Override
    public boolean hasCandidateSections(OptionModel optionModel) {
        return ("nmims.demandManager_pass".equals(optionModel.instId) || "nmims.admin_pass".equals(optionModel.instId));
    }

    public void setGroupAt(NCPeopleAll data, int index) {
        // The base class stores the group first, then its group id is recorded in groupNames at
        // the same index. A non-null groupNames makes submitOpinion use the multi-group join.
        super.applyGroupAt(data, index);
        groupNames[index] = data.group;
    }

    /**
     * Turns a flat list of users and orgs into sections, one for each org that has direct users.
     * It also writes per-option state: booleanParam2 is set when the list is empty, min_actor gets
     * the group id, and the cancel fields are reset and then refilled by addSectionTree.
     */
    protected ArrayList<Section> buildSections33(NCPeopleAll data) {
        // Reset on every build so cancel state from an earlier group or option does not carry
        // over.
        hasCancelledUser = false;
        cancelUserIds = "";
        cancelUserNames = "";
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> arr = data.user;
        if (CommonUtils.isListEmpty(arr)) {
            // With no candidates, the option is treated as needing no people and no sections are
            // returned.
            options.get(getSelectedPosition()).booleanParam2 = true;
            return null;
        } else {
            options.get(getSelectedPosition()).booleanParam2 = false;
        }
        // min_actor is later sent as the group of both the next user and the copy users.
        options.get(getSelectedPosition()).min_actor = data.group;

        List<NCPeopleBean> users = new ArrayList<>();
        List<NCPeopleBean> orgs = new ArrayList<>();
        LinkedHashMap<String, NCPeopleBean> allOrg = new LinkedHashMap<>();
        for (NCPeopleBean bean : arr) {
            // Any entry whose treeType is not "user" is indexed by id as an org.
            if ("user".equals(bean.treeType)) {
                users.add(bean);
            } else {
                orgs.add(bean);
                allOrg.put(bean.id, bean);
            }
        }

        // Sorts orgs by ascending treeLevel, so the backward loop below reaches the deepest orgs
        // first.
        Collections.sort(orgs, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                return o1.treeLevel - o2.treeLevel;
            }
        });

        //建立树形结构
        for (NCPeopleBean user : users) {
            // A user whose parentId matches no org gets a placeholder root with id "0" and
            // treeLevel 0. The placeholder is stored under that parentId, so other users with the
            // same missing parent land in the same placeholder.
            NCPeopleBean org = allOrg.get(user.parentId);
            if (org == null) {
                org = new NCPeopleBean();
                org.id = "0";
                org.children = new ArrayList<>();
                org.name = "请选择";
                org.displayOrder = 0;
                org.treeType = "org";
                org.treeLevel = 0;
                allOrg.put(user.parentId, org);
                orgs.add(org);
            }

            if (org.children == null)
                org.children = new ArrayList<>();

            org.children.add(user);
        }

        // Walks from the deepest org upward. Each org with a parentId is moved into its parent's
        // groupsL and removed from orgs, so only roots remain. Inserting at index 0 while walking
        // backwards keeps siblings in ascending order.
        for (int i = orgs.size() - 1; i >= 0; i--) {
            NCPeopleBean org = orgs.get(i);

            if (org.parentId != null) {
                NCPeopleBean parent = allOrg.get(org.parentId);

                // A missing parent becomes a placeholder inserted at the front of orgs. That
                // shifts every entry right by one, and i++ realigns the index: once the current
                // org is removed, the next pass reaches the org that came just before it.
                if (parent == null) {
                    parent = new NCPeopleBean();
                    parent.id = "0";
                    parent.children = new ArrayList<>();
                    parent.name = "请选择";
                    parent.displayOrder = 0;
                    parent.treeType = "org";
                    parent.treeLevel = 0;
                    allOrg.put(org.parentId, parent);
                    orgs.add(0, parent);
                    i++;
                }

                if (parent.groupsL == null)
                    parent.groupsL = new ArrayList<>();

                parent.groupsL.add(0, org);

                //一旦加入到父节点，就从顶级节点集合里删掉
                orgs.remove(org);
            }
        }

        //构建section
        for (NCPeopleBean org : orgs) {
            // Sections are emitted depth-first from each root, each parent before its sub-orgs.
            addSectionTree(org, sections, allOrg);
        }

        // A cancelled default user overrides the tree. A "0" entry is recorded in selectedPeople,
        // the subtitle shows the cancelled names, and no sections are returned; submitOpinion then
        // sends cancelUserIds.
        if (hasCancelledUser) {
            List<String> list = new ArrayList<>();
            list.add("0");
            selectedPeople.put("0", list);
            adapter.setSubtitle(getSelectedPosition(), cancelUserNames);
            return null;
        }
        return sections;
    }

    /**
     * Adds a section for this org only if it has direct user children, then recurses into its
     * sub-orgs; the third argument is the map of all orgs. Default users are pre-checked, and
     * those also marked cancelSelectUser get haveChecked and are collected into the cancel fields.
     */
    private void addSectionTree(NCPeopleBean org, ArrayList<Section> sections, LinkedHashMap<String, NCPeopleBean> parent) {
        if (org.children != null && org.children.size() > 0) {
            Section section = new Section();
            //节点名后依次追加上级节点名称
            section.name = buildSectionName(org.name, org, parent);
            section.param1 = org.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean people : org.children) {
                SelectPeopleModel p = new SelectPeopleModel();
                p.name = people.name;
                p.username = people.id;
                // defaultSelectUser is a Boolean object, so null counts as not default.
                if (people.defaultSelectUser != null && people.defaultSelectUser) {
                    p.isChecked = true;
                    if ("true".equals(people.cancelSelectUser)) {
                        hasCancelledUser = true;
                        // Names and ids are joined with commas and skipped when already present.
                        // The name check is a substring test, so a name contained in a longer name
                        // that is already listed is not added again.
                        if (CommonUtils.isStringEmpty(cancelUserNames)) {
                            cancelUserNames = people.name;
                        } else if (!cancelUserNames.contains(people.name)) {
                            cancelUserNames = cancelUserNames + "," + people.name;
                        }
                        // Ids are compared with commas around them, so "12" is not matched inside
                        // "112". For example, cancelUserIds "112" plus id "12" becomes "112,12".
                        if (CommonUtils.isStringEmpty(cancelUserIds)) {
                            cancelUserIds = people.id;
                        } else if (!("," + cancelUserIds + ",").contains("," + people.id + ",")) {
                            cancelUserIds = cancelUserIds + "," + people.id;
                        }
                    }
                    p.haveChecked = "true".equals(people.cancelSelectUser);
                }
                section.peoples.add(p);
            }

            sections.add(section);
        }

        if (org.groupsL != null) {
            for (NCPeopleBean subOrg : org.groupsL) {
                addSectionTree(subOrg, sections, parent);
            }
        }
    }

    /**
     * Appends ancestor names after the node's name, walking up through allOrg until an ancestor is
     * missing or has treeLevel below 1. For example, C under B (level 2), under A (level 1), under
     * a level-0 root, gives "C-B-A".
     */
    private String buildSectionName(String childName, NCPeopleBean parent, LinkedHashMap<String, NCPeopleBean> allOrg) {
        NCPeopleBean org = allOrg.get(parent.parentId);
        //过滤掉第一级节点0
        if (org != null && org.treeLevel >= 1) {
            String preName = childName + "-" + org.name;
            return buildSectionName(preName, org, allOrg);
        } else {
            return childName;
        }
    }

    @Override
    protected void submitOpinion(String text, final OptionModel option) {
        submitBiEvent("审批", "nmims", formId);

        NCOpnionBean copyDecision = null;
        if (copyOpinion != null) {
            copyDecision = copyOpinion;
        }
        String copyLocation = "";

        if (copyDecision != null) {
            Gson gs = new Gson();
            // decisionConfig is parsed as a JSON array; the last entry with typeValue "copy"
            // supplies copyLocation.
            List<DecisionConfigBean> dc = gs.fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean bean : dc) {
                if ("copy".equals(bean.typeValue)) {
                    copyLocation = bean.includeValue;
                }
            }
        }

        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = text;

        bodyBean.flowParam.decisionId = option.instId;
        bodyBean.flowParam.outcomeName = text;
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = option.min_actor;
        user.display = "user";

        // Tree options send selectedValueName. Otherwise, with no groupNames, cancelUserIds is
        // sent when a cancelled default exists, else the checked usernames unless the option needs
        // no people. With groupNames set, the picks from all groups are joined instead.
        if (option.booleanParam3) {
            user.value = selectedValueName;
        } else {
            user.value = "";
            if (groupNames == null) {
                if (hasCancelledUser) {
                    user.value = cancelUserIds;
                } else {
                    if (!option.booleanParam2)
                        user.value = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                            @Override
                            public String onGetStrFromP(SelectPeopleModel p) {
                                return p.username + ",";
                            }
                        });
                }
            } else {
                if (!option.booleanParam2)
                    user.value = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                        @Override
                        public String onGetStrFromP(SelectPeopleModel p) {
                            return p.username + ",";
                        }
                    });
            }
        }
        bodyBean.flowParam.nextUserName.add(user);

        // The copy block is added only when the option's config mentions copy and a copy decision
        // exists. Unless that decision needs no people or isTypeTwo holds, an empty copyUserNames
        // stops the submit with a prompt.
        if (option.booleanParam && copyDecision != null) {
            if (!copyDecision.noNeedPeople && !isTypeTwo && TextUtils.isEmpty(copyUserNames)) {
                hideLoading();
                showMessage("请选择抄送人员");
                return;
            }
            bodyBean.flowParam.copyMessage = copyDecision.opinion;
            bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser tousers = new SubmitBodyBean.SubmitUser();
            tousers.value = copyUserNames;
            // Copy users reuse the group of the selected option.
            tousers.group = option.min_actor;
            tousers.display = "user";
            bodyBean.flowParam.copyNextUserNames.add(tousers);
        }

        if (detailMap != null)
            bodyBean.flowParam.formData = detailMap;

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nmims");
        Map<String, String> kv = new HashMap<>();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        kv.put("outcome", option.instId);
        kv.put("outcomeName", option.title);
        kv.put("location", processInstName);
        kv.put("copyLocation", copyLocation);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);
        paramMap.put("kv", kv);
        paramMap.put("jsonName", "bodyParam");
        paramMap.put("bodyParam", bodyBean);
        String noticeUrl = "";
        // A change-meeting request goes to modifyDetail with formId sent as id. Meeting types 2,
        // 3, 5 and 7 are excluded and, like every other case, use startSubmitProcess.
        if (isChangeMeeting && !"2".equals(meetingType) && !"3".equals(meetingType) && !"5".equals(meetingType)
            && !"7".equals(meetingType)) {
            //需要进行变更流程操作
            kv.put("id", formId);
            noticeUrl = "applicationForm$api$modifyDetail";

        } else {
            noticeUrl = "applicationForm$api$startSubmitProcess";

        }
        subscription = ApiClient.createPlainTokenApi(30)
            .subimitMM(noticeUrl,
                paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onResult((NCResult<Object>) o);
                }

                public void onResult(NCResult<Object> result) {
                    // On success, broadcasts packageName + ".nmims1" before finishing.
                    sendBroadcast(new Intent(getPackageName() + ".nmims1"));
                    finishWithBroadcast();
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    onError((Throwable) o);
                }

                public void onError(Throwable error) {
                    handleSubmitError(error);
                }
            });
    }

    /**
     * Builds the tree picker's sections and its default candidates. Every org becomes a section
     * named by its ancestor chain. Orgs with no children are kept as empty sections, orgs whose
     * children include users are kept, and orgs whose only children are sub-orgs are dropped.
     * Default users found in the tree are pre-checked and added to defaultCands with their parent
     * id.
     */
    private ArrayList<Section> buildDefaultSections(NCPeopleAll data, ArrayList<SelectPeopleModel> defaultCands, List<DftSectPeople> defaultSections) {
        options.get(getSelectedPosition()).min_actor = data.group;

        List<NCPeopleBean> users = new ArrayList<>();
        List<NCPeopleBean> orgs = new ArrayList<>();
        List<String> defaultUser = new ArrayList<>();
        List<String> onlyDefaultUser = new ArrayList<>();
        HashMap<String, DftSectPeople> maps = new HashMap<>();
        for (DftSectPeople dd : defaultSections) {
            defaultUser.add(dd.getUSERNAME());
            maps.put(dd.getUSERNAME(), dd);
        }
        LinkedHashMap<String, NCPeopleBean> allOrg = new LinkedHashMap<>();
        for (NCPeopleBean bean : data.user) {
            // Every bean gets a fresh children list before sorting by type; a bean whose treeType
            // is neither "user" nor "org" is ignored.
            bean.children = new ArrayList<>();
            if ("user".equals(bean.treeType)) {
                users.add(bean);
            } else if ("org".equals(bean.treeType)) {
                orgs.add(bean);
                allOrg.put(bean.id, bean);
            }
        }

        //整理树形
        for (NCPeopleBean bean : users) {
            // Requires every user's parentId to name an org in this response; unlike
            // buildSections33, no placeholder is created.
            allOrg.get(bean.parentId).children.add(bean);
            if (defaultUser.contains(bean.id)) {
                onlyDefaultUser.add(bean.id);
            }
        }
        // Sub-orgs are also added to their parent's children, which makes the parent non-empty;
        // below, only "user" children become people.
        for (int i = orgs.size() - 1; i >= 0; i--) {
            NCPeopleBean bean = orgs.get(i);
            if (!TextUtils.isEmpty(bean.parentId)) {
                allOrg.get(bean.parentId).children.add(bean);
            }
        }
        ArrayList<Section> sections = new ArrayList<>();
        for (NCPeopleBean bean : orgs) {
            Section section = new Section();
            section.name = buildSectionName(bean.name, bean, allOrg);
            section.param1 = bean.id;
            section.peoples = new ArrayList<>();
            if (CommonUtils.isListEmpty(bean.children)) {
                sections.add(section);
                continue;
            }
            boolean hasInSection = false;
            for (NCPeopleBean people : bean.children) {
                SelectPeopleModel p = new SelectPeopleModel();
                p.name = people.name;
                p.username = people.id;
                if ("user".equals(people.treeType)) {
                    hasInSection = true;
                    if (onlyDefaultUser.contains(p.username)) {
                        p.isChecked = true;
                        p.haveChecked = true;
                        p.param2 = people.parentId;
                        defaultCands.add(p);
                    }
                    //全部加入section
                    section.peoples.add(p);
                }
            }
            if (hasInSection) {
                sections.add(section);
            }
        }
        //没有显示部门归属的人员要补加到候选中去
        for (String s : defaultUser) {
            if (!onlyDefaultUser.contains(s)) {
                SelectPeopleModel p = new SelectPeopleModel();
                DftSectPeople dd = maps.get(s);
                p.name = dd.getTRUENAME();
                p.username = dd.getUSERNAME();
                p.param2 = dd.getBELONG_DEPARTMENT_CODE();
                p.isChecked = true;
                p.haveChecked = true;
                defaultCands.add(p);
            }
        }
        return sections;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            String showName = data.getStringExtra("showName");
            selectedValueName = data.getStringExtra("valueName");
            adapter.setSubtitle(getSelectedPosition(), showName);
            ArrayList<String> list = new ArrayList<>();
            selectedPeople.put("1", list);
        }
    }
}
