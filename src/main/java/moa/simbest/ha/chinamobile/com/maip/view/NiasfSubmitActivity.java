/*
 * Runs one approval step for the niasf app code: it fetches decisions, lets the user pick one,
 * fetches the approvers for it and submits the opinion with the chosen people. At the provincial
 * admin location, two decisions first ask for a category: a dictionary lookup returns pairs of
 * first- and second-level type names, the user picks one in a single-choice dialog, and the pair
 * is written into the decision bean before approvers are requested. The approver response is a
 * flat list of users and groups linked by parentId, which buildSections turns into a tree and then
 * into flat Sections, each named after its chain of ancestor groups. submitOpinion chooses between
 * two submit methods according to pmInsType.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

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
import moa.simbest.ha.chinamobile.com.maip.model.niaps.NiapsFirstlevelResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * Options, adapter, subscription and selectedPeople come from the base class;
 * options.get(finishBack()) is treated as the option being resolved, and buildSections writes
 * min_actor and booleanParam2 into it.
 */
public class NiasfSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * These fields are read from the Intent in initFromIntent; pmInsType is also sent as flowType
     * and chooses the submit method.
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String workItemId;
    private String formId;
    private String pmInsType;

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
        HashMap param = new HashMap();
        param.put("appCode", "niasf");
        HashMap kv = new HashMap();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        param.put("kv", kv);
        // Success fills options; failure goes to handleLoadError, because nothing has been shown
        // yet.
        subscription = ApiClient.getTokenApi().getNiasfDecisions("applicationForm$api$getDecisions", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NiasfOpinionResult>>>() {
                    @Override
                    public void call(NCResult<List<NiasfOpinionResult>> result) {
                        onDecisionsLoaded(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onDecisionsError(throwable);
                    }
                });
    }


    /**
     * booleanParam2 is not set here; buildSections sets it to true when a decision returns no
     * users.
     */
    private void onDecisionsLoaded(NCResult<List<NiasfOpinionResult>> result) {
        showContent();
        for (NiasfOpinionResult opnionBean : result.data) {
            OptionModel opt = new OptionModel();
            opt.title = opnionBean.decisionName;
            opt.instId = opnionBean.decisionId;
            opt.paramStr1 = opnionBean.opinion;
            opt.paramObj = opnionBean;
            options.add(opt);
        }
        adapter.notifyDataSetChanged();
    }


    private void onDecisionsError(Throwable error) {
        handleLoadError(error);
    }


    @Override
    protected void onOptionSelected(OptionModel opt) {
        if ("niasf.province_admin".equals(location)) {
            // The provincial admin step picks a category before loading approvers
            loadFirstLevel(opt);
        } else {
            // Every other location goes straight to approvers with empty type names, so the
            // decision bean is sent unchanged.
            loadApproversFor(opt, "", "");
        }
    }


    /**
     * Both type names must be non-empty for the bean to be changed; if either one is empty, the
     * bean goes out as it was loaded. The change is made to the bean held in opt.paramObj, so
     * later requests for the same option send the chosen classes too.
     */
    private void loadApproversFor(final OptionModel opt, String firstLevelTypeName, String secondLevelTypeName) {
        HashMap param = new HashMap();
        param.put("appCode", "niasf");
        HashMap kv = new HashMap();
        kv.put("processInstId", processInstId + "");
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("flowType", pmInsType);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", kv);
        param.put("jsonName", "appDecision");

        // The type check keeps the cast from failing when paramObj holds something other than a
        // decision loaded by onDecisionsLoaded.
        if (opt.paramObj instanceof NiasfOpinionResult) {
            if (!TextUtils.isEmpty(firstLevelTypeName) && !TextUtils.isEmpty(secondLevelTypeName)) {
                ((NiasfOpinionResult) opt.paramObj).bigClass = firstLevelTypeName;
                ((NiasfOpinionResult) opt.paramObj).smallClass = secondLevelTypeName;
                ((NiasfOpinionResult) opt.paramObj).appCodeExpert = "niasf";
                ((NiasfOpinionResult) opt.paramObj).isTwo = true;
                ((NiasfOpinionResult) opt.paramObj).decisionConfigInfo = "tree";
            }
        }
        param.put("appDecision", opt.paramObj);
        // Approver results go to onApproversLoaded; failures go to handleSubmitError.
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        onApproversLoaded(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onApproversError(throwable);
                    }
                });
    }

    /**
     * Only the first element of the returned list is shown, so the list must have at least one
     * element.
     */
    private void onApproversLoaded(NCResult<List<NCPeopleAll>> result) {
        showPeopleSelector(result.data.get(0));
    }


    private void onApproversError(Throwable error) {
        handleSubmitError(error);
    }


    private void loadFirstLevel(final OptionModel option) {
        String firstLevelCode = null;
        // Only the decisions with id niasf.first_major or niasf.final_mark get a fixed code with a
        // suffix; any other decision leaves it null.
        if ("niasf.first_major".equals(option.instId)) {
            firstLevelCode = "9be4357b33964f7b907e4301bc1f4ce6" + "-KJJB";
        } else if ("niasf.final_mark".equals(option.instId)) {
            firstLevelCode = "fce270ba61ba4a9e97a9ad6a15f780d0" + "-QYGL";
        }
        String finalCode = firstLevelCode;
        // With no code there is nothing to pick, so approvers are loaded at once with empty type
        // names.
        if (TextUtils.isEmpty(finalCode)) {
            loadApproversFor(option, "", "");
        } else {
            HashMap param = new HashMap();
            param.put("appCode", "niasf");
            HashMap kv = new HashMap();
            kv.put("firstLevelTypeCode", firstLevelCode);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            param.put("kv", kv);

            // The lookup sends only the first-level code and user data, so its result does not
            // depend on the chosen decision beyond that code.
            subscription = ApiClient.getTokenApi().getNiapsFirstLevel("queryDictValue$api$queryAllSecondLevelInfoByFirstLevel", param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<List<NiapsFirstlevelResult>>>() {
                        @Override
                        public void call(NCResult<List<NiapsFirstlevelResult>> result) {
                            onFirstLevelLoaded(result, option);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onFirstLevelError(throwable);
                        }
                    });
        }
    }


    /**
     * The dialog lists the labels built by NiapsFirstlevelResult.getStrings from data, and the
     * clicked index which is used to index data, so the labels must be in the same order as data.
     * Despite their local names, the values passed on are the type names, not codes.
     */
    private void onFirstLevelLoaded(NCResult<List<NiapsFirstlevelResult>> result, final OptionModel option) {
        hideLoading();
        final List<NiapsFirstlevelResult> data = result.data;
        showSingleChoiceDialog("\u8bf7\u9009\u62e9", NiapsFirstlevelResult.getStrings(data), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String firstLevelTypeCode = data.get(which).firstLevelTypeName;
                String secondLevelTypeCode = data.get(which).secondLevelTypeName;
                loadApproversFor(option, firstLevelTypeCode, secondLevelTypeCode);
            }
        });
    }


    private void onFirstLevelError(Throwable error) {
        handleSubmitError(error);
    }


    @Override
    protected ArrayList<Section> buildSections(NCPeopleAll opnionBean) {
        ArrayList<Section> list = new ArrayList<>();
        List<NCPeopleBean> peopleList = opnionBean.user;

        // A group with no users marks the current option as needing no people and returns null, so
        // submitOpinion sends an empty people string for it.
        if (CommonUtils.isListEmpty(peopleList)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }

        // min_actor is later sent as the group of the SubmitUser in submitOpinion.
        options.get(finishBack()).min_actor = opnionBean.group;

        List<NCPeopleBean> firstLevelGroups = new ArrayList<>();
        List<NCPeopleBean> customLevelsGroups = new ArrayList<>();

        // Users go to one list, groups to another and into a map keyed by id
        LinkedHashMap<String, NCPeopleBean> allGroupMap = new LinkedHashMap<>();
        for (NCPeopleBean peopleBean : peopleList) {
            // Only a treeType of exactly "user" marks a person; any other value, null included, is
            // treated as a group.
            if ("user".equals(peopleBean.treeType)) {
                firstLevelGroups.add(peopleBean);
            } else {
                customLevelsGroups.add(peopleBean);
                allGroupMap.put(peopleBean.id, peopleBean);
            }
        }

        // Sort groups by tree level
        Collections.sort(customLevelsGroups, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean bean1, NCPeopleBean bean2) {
                return compareByTreeLevel(bean1, bean2);
            }

            public int compareByTreeLevel(NCPeopleBean bean1, NCPeopleBean bean2) {
                // Sorts in ascending order by subtracting levels: levels 2 and 0 give 2, so the
                // level-0 entry comes first. Collections.sort is stable, so groups on the same
                // level keep their response order.
                return bean1.treeLevel - bean2.treeLevel;
            }
        });

        // Attach each user to its parent group
        for (NCPeopleBean peopleBean : firstLevelGroups) {
            // A user's parentId must be the id of a group in the same response; users are added to
            // that group's children in response order.
            NCPeopleBean parentGroup = allGroupMap.get(peopleBean.parentId);
            if (parentGroup.children == null) {
                parentGroup.children = new ArrayList<>();
            }
            parentGroup.children.add(peopleBean);
        }

        // Move nested groups under their parents, leaving only the top-level groups in the list
        for (int i = customLevelsGroups.size() - 1; i >= 0; i--) {
            // Walking from the end lets remove run without skipping an element, and inserting at
            // index 0 puts children back in sorted order: sorted [A, B, C], with B and C under A,
            // gives A.groupsL = [B, C] and leaves only A in the list. Any non-null parentId must
            // be in allGroupMap.
            NCPeopleBean module = customLevelsGroups.get(i);
            if (module.parentId != null) {
                NCPeopleBean parentGroup = allGroupMap.get(module.parentId);
                if (parentGroup.groupsL == null) parentGroup.groupsL = new ArrayList<>();
                parentGroup.groupsL.add(0, module);
                customLevelsGroups.remove(module);
            }
        }


        // Only groups with a null parentId reach here; addSection reaches the nested ones through
        // groupsL.
        for (NCPeopleBean groupBean : customLevelsGroups) {
            addSection(groupBean, list, allGroupMap);
        }

        return list;
    }

    /**
     * Walks the tree in pre-order: a group's own section comes first, then its nested groups in
     * groupsL order. A group with no direct users makes no section, but its nested groups are
     * still visited.
     */
    private void addSection(NCPeopleBean listBean, ArrayList<Section> list, LinkedHashMap<String, NCPeopleBean> allGroupMap) {
        if (listBean.children != null && listBean.children.size() > 0) {
            Section section = new Section();
            section.name = buildSectionName(listBean.name, listBean, allGroupMap);
            // param1 keeps the group id; username is set to the person's id, so the usernames
            // joined in submitOpinion are ids.
            section.param1 = listBean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean people : listBean.children) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = people.name;
                model.username = people.id;
                // A null defaultSelectUser leaves the person unchecked.
                if (people.defaultSelectUser != null) {
                    model.isChecked = people.defaultSelectUser;
                } else {
                    model.isChecked = false;
                }
                section.peoples.add(model);
            }
            list.add(section);
        }

        if (listBean.groupsL != null) {
            for (NCPeopleBean child : listBean.groupsL) {
                addSection(child, list, allGroupMap);
            }
        }
    }

    /**
     * Builds "child-parent-grandparent" until a parent with treeLevel below 1. For example, group
     * A under B (level 2) under C (level 0) gives "A-B". A parent missing from the map (a root)
     * also ends the walk.
     */
    private String buildSectionName(String name, NCPeopleBean parentBean, LinkedHashMap<String, NCPeopleBean> allGroupMap) {
        NCPeopleBean nextParentNode = allGroupMap.get(parentBean.parentId);
        if (nextParentNode == null || nextParentNode.treeLevel < 1) {
            // Stop once the parent is a top-level node
            return name;
        } else {
            // Append the parent's name and continue upwards
            name += "-" + allGroupMap.get(parentBean.parentId).name;
            return buildSectionName(name, allGroupMap.get(parentBean.parentId), allGroupMap);
        }
    }

    @Override
    protected boolean isSelectRequired(NCPeopleAll opnionBean) {
        // Unlike the niaps step, the singleSel flag, not requSel, decides whether a selection is
        // required.
        return opnionBean.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel opt) {
        // With no selected person, the result is false unless instId is "end"; for example, an
        // option with booleanParam2 true, no selected person and instId "approve" returns false.
        if (CommonUtils.isListEmpty(opt.selectedPerson) && !"end".equals(opt.instId)) {
            return false;
        }
        return opt.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedOpt) {

        String servicePrefix = "niasf";
        submitBiEvent("\u5ba1\u6279",servicePrefix,formId);

        SubmitBodyBean submitBodyBean = new SubmitBodyBean();
        submitBodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam.message = opinion;
        submitBodyBean.flowParam.nextUserName = new ArrayList<>();

        SubmitBodyBean.SubmitUser submitUserBean = new SubmitBodyBean.SubmitUser();
        submitUserBean.group = selectedOpt.min_actor;
        submitUserBean.display = "user";
        String peopleStr = "";
        // Only the flat join is used here; when booleanParam2 is true, the value is empty, and
        // otherwise each username adds itself plus a comma.
        peopleStr = selectedOpt.booleanParam2 ?
                "" :
                CommonUtils.joinPeopleNames(selectedPeople,
                        getSections(),
                        new PeopleStringGetter() {
                            @Override
                            public String onGetStrFromP(SelectPeopleModel people) {
                                return people.username + ",";
                            }
                        });
        submitUserBean.value = peopleStr;
        submitBodyBean.flowParam.nextUserName.add(submitUserBean);


        HashMap param = new HashMap();
        param.put("appCode", servicePrefix);
        HashMap kv = new HashMap();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        kv.put("outcome", selectedOpt.instId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // Unlike the niaps submit, the process instance id is also sent in kv.
        kv.put("processInstId", processInstId);
        param.put("kv", kv);
        param.put("jsonName", "bodyParam");
        param.put("bodyParam", submitBodyBean);

        String methodName = "applicationForm$api$startSubmitProcess";
        // A pmInsType of "C" or "E" switches to the applicationNdQcForm method; any other value,
        // null included, keeps the applicationForm one.
        if ("C".equals(pmInsType) || "E".equals(pmInsType)) {
            methodName = "applicationNdQcForm$api$startSubmitProcess";
        }

        // Any successful response closes the screen through finishWithBroadcast; errors go to
        // handleSubmitError so the user stays on the form.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(methodName, param).subscribeOn(Schedulers.io())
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
}
