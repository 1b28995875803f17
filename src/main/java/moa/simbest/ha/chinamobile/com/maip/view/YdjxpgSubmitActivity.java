/*
 * Drives the approval-submit screen for the ydjxpg app. It reads process identifiers from the
 * launching intent and loads the decisions from the server into the inherited options list. When a
 * decision is picked, it fetches the candidate people tree for that decision, and buildSections51
 * turns the tree into named sections of selectable people for the base class. On submit, the
 * chosen decision id, the opinion text, the selected usernames and any form data from the intent
 * are posted together, and success closes the screen with a broadcast. The getType extra picks
 * which of two decision endpoints is used.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * desc：移动绩效评估
 */
public class YdjxpgSubmitActivity extends NewBaseSubmitActivity<Object> {

    private String location;
    private String processDefName;
    private String sponsorOrgName;
    private Integer processDefId;
    private Integer processInstId;
    private Integer workItemId;
    private String applyType;
    private String formId;
    private String processType;
    private String getType;
    /**
     * Form values passed in as the serializable "mapP" extra; null when the extra is absent, in
     * which case submitOpinion sends no formData.
     */
    private HashMap<String, Object> formData;

    /**
     * Casts the untyped people object, so whatever reaches this hook must be an NCPeopleAll, such
     * as the first element onOptionSelected receives from the getOrgAndUser call.
     */
    @Override
    protected ArrayList pebuildSections(Object people) {
        return buildSections51((NCPeopleAll) people);
    }

    /**
     * Single or multiple choice comes straight from the singleSel flag of the same NCPeopleAll.
     */
    @Override
    protected boolean isRadioType(Object people) {
        return isSingleSelect((NCPeopleAll) people);
    }


    /**
     * Integer extras default to 0 when missing and string extras stay null; a null getType sends
     * loadData down the getDecisions branch.
     */
    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = getIntent().getIntExtra("processInstId", 0);
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        sponsorOrgName = intent.getStringExtra("processDefName");
        processDefId = getIntent().getIntExtra("processDefId", 0);
        workItemId = getIntent().getIntExtra("workItemId", 0);
        formId = intent.getStringExtra("formId");
        processType = intent.getStringExtra("processType");
        getType =intent.getStringExtra("getType");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");

        setAppendOpinion(true);
    }

    @Override
    public String getFlowCode() {
        return location;
    }

    /**
     * Both branches fill the same options list through identically mapping handlers and differ
     * only in endpoint and request keys. With getType "1", the merged-decisions endpoint gets a
     * fixed processType "A" and only the instance id. Otherwise, the intent's sponsor, process
     * type, definition name and location are sent as well.
     */
    @Override
    protected void loadData() {
        showDefaultLoading();
        if("1".equals(getType)){
            HashMap<String, Object> params = new HashMap<>();
            params.put("appCode","ydjxpg");
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("processType", "A");
            kv.put("processInstId", processInstId);
            kv.put("source","MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("kv",kv);

            this.subscription = ApiClient.getTokenApi().getYdjxpgOpnion("applicationForm$api$getDecisionsMerge",params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ydjxOpinionList -> onDecisionLoaded(ydjxOpinionList), error -> onOpinionPeopleError(error));

        }else{
            // 获取选项列表
            HashMap<String, Object> params = new HashMap<>();
            params.put("appCode","ydjxpg");
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("sponsorOrgName", sponsorOrgName);
            kv.put("processType", processType);
            kv.put("processInstId", processInstId);
            kv.put("processDefName", processDefName);
            kv.put("location", location);
            kv.put("source","MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("kv",kv);

            this.subscription = ApiClient.getTokenApi().getYdjxpgOpnion("applicationForm$api$getDecisions",params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ydjxOpinionList -> hasNextUsers(ydjxOpinionList), error -> onDecisionError(error));
        }


    }

    /**
     * Turns each decision bean into an OptionModel: decisionName becomes the title, decisionId the
     * instId later sent as outcome, the opinion text paramStr1, the bean itself paramObj for the
     * people lookup, and noNeedPeople booleanParam2. Options are appended rather than replaced,
     * and the adapter is refreshed once at the end.
     */
    private void onDecisionLoaded(NCResult ncOpinionList) {
        showContent();
        List<YdjxpgOpnionBean> opinionList = (List<YdjxpgOpnionBean>) ncOpinionList.data;
        for (YdjxpgOpnionBean opinion : opinionList) {
            opinion.toH1();
            OptionModel model = new OptionModel();
            model.title = opinion.decisionName;
            model.instId = opinion.decisionId;
            model.paramStr1 = opinion.opinion;
            model.paramObj = opinion;
            model.booleanParam2 = opinion.noNeedPeople;
            options.add(model);

        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable error) {
        handleLoadError(error);
    }

    /**
     * Same mapping as onDecisionLoaded, used for the getDecisions branch.
     */
    private void hasNextUsers(NCResult ncOpinionList) {
        showContent();
        List<YdjxpgOpnionBean> opinionList = (List<YdjxpgOpnionBean>) ncOpinionList.data;
        for (YdjxpgOpnionBean opinion : opinionList) {
            opinion.toH1();
            OptionModel model = new OptionModel();
            model.title = opinion.decisionName;
            model.instId = opinion.decisionId;
            model.paramStr1 = opinion.opinion;
            model.paramObj = opinion;
            model.booleanParam2 = opinion.noNeedPeople;
            options.add(model);

        }
        adapter.notifyDataSetChanged();
    }

    private void onDecisionError(Throwable error) {
        handleLoadError(error);
    }

    /**
     * The whole decision bean in paramObj is sent under the "appDecision" key named by jsonName.
     * Only the first entry of the returned list is used, and a failure is reported as a submit
     * error rather than a load error.
     */
    @Override
    protected void onOptionSelected(OptionModel opinionModel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode","ydjxpg");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("sponsorOrgName", sponsorOrgName);
        kv.put("sponsorUserId", processDefId);
        kv.put("processInstId", processInstId+"");
        kv.put("location", location);
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName","appDecision");
        params.put("appDecision",opinionModel.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> ncOpinionPeople) {
                        showPeopleSelector(ncOpinionPeople.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }

    /**
     * Returns null, not an empty list, when the candidate list has no users, after marking the
     * current option as needing no people. Otherwise it stores the group value as min_actor, which
     * submitOpinion later sends as the recipient group. Both writes target the option at the index
     * finishBack() gives.
     */
    protected ArrayList<Section> buildSections51(NCPeopleAll peoples) {
        ArrayList<Section> list = new ArrayList<>();

        List<NCPeopleBean> peopleBeans = peoples.user;
        if (CommonUtils.isListEmpty(peopleBeans)) {
            OptionModel optionModel = options.get(finishBack());
            optionModel.booleanParam2 = true;
            return null;
        } else {
            options.get(finishBack()).min_actor = peoples.group;
        }

        // Orders entries by ascending treeLevel; Collections.sort is stable, so entries on one
        // level keep the server's order. Users are attached to groups already put in groupMap, so
        // each user's parent group must sort before it.
        Collections.sort(peopleBeans, new Comparator<NCPeopleBean>() {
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

        // groupMap keeps every non-user entry by id in sorted order, which later fixes the order
        // of the sections.
        LinkedHashMap<String, NCPeopleBean> groupMap = new LinkedHashMap<>();
        int maxLevel = 0;
        for (NCPeopleBean bean : peopleBeans) {
            if (!"user".equals(bean.treeType)) {
                groupMap.put(bean.id, bean);
                continue;
            }
            NCPeopleBean group = groupMap.get(bean.parentId);
            if (group.children == null) {
                group.children = new ArrayList<>();
            }
            group.children.add(bean);
            int currentPos = peopleBeans.indexOf(bean);
            // Only the last entry in sorted order sets maxLevel: the level of its group's parent
            // group, or of the group itself when that parent is not in the map. For example, if
            // the last user sits in group C (level 2) whose parent A has level 1, maxLevel is 1;
            // if C has no known parent, maxLevel is 2. When the last entry is a group, maxLevel
            // stays 0.
            if (peopleBeans.size() - 1 == currentPos) { // 已经是最后一个了
                NCPeopleBean superGroup = groupMap.get(group.parentId);
                maxLevel = superGroup == null ? group.treeLevel : superGroup.treeLevel;
            }
        }

        // Counting stops at two because the section names only depend on whether at least two
        // entries share maxLevel.
        int sameLevelsCount = 0; // 有几个处于同一级别
        for (NCPeopleBean bean : peopleBeans) {
            if (bean.treeLevel == maxLevel) {
                sameLevelsCount++;
            }
            if (sameLevelsCount >= 2) {
                break;
            }
        }

        // Groups that received no users produce no section, so a group holding only subgroups is
        // skipped.
        for (String key : groupMap.keySet()) {
            NCPeopleBean group = groupMap.get(key);
            if (CommonUtils.isListEmpty(group.children)) {
                continue;
            }

            Section section = new Section();
            // When two or more entries share maxLevel, the parent group's name is added to tell
            // same-named groups apart, as in "Sales(East)". A group with no parent in the map keeps
            // its plain name.
            section.name = sameLevelsCount < 2 || groupMap.get(group.parentId) == null ? group.name : group.name + "(" + groupMap.get(group.parentId).name + ")";
            // param1 carries the group id, and each person's username is the user entry's id,
            // which submitOpinion turns into the recipient value.
            section.param1 = group.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean child : group.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = child.name;
                people.username = child.id;
                // A null defaultSelectUser counts as not preselected.
                people.isChecked = child.defaultSelectUser != null ? child.defaultSelectUser : false;
                section.peoples.add(people);
            }
            list.add(section);
        }
        return list;
    }

    protected boolean isSingleSelect(NCPeopleAll people) {
        return people.singleSel;
    }

    /**
     * Returns the no-people flag, set from noNeedPeople or by buildSections51 when no users came
     * back.
     */
    @Override
    public boolean isMultiStepOption(OptionModel opinionModel) {
        return opinionModel.booleanParam2;
    }

    @Override
    public boolean canSelectOption(OptionModel opinionModel) {
        return super.canSelectOption(opinionModel);
    }


    @Override
    protected void showOpinionText(String opinionText, boolean singleSelect) {
        super.showOpinionText(opinionText, singleSelect);
    }

    @Override
    protected void submitOpinion(final String opinionText, final OptionModel opinionModel) {
        // The BI event is keyed by the process instance id on the getType "1" path and by formId
        // otherwise.
        submitBiEvent("审批","ydjxpg","1".equals(getType)?processInstId+"":formId);
        //提交转派信息
        final SubmitBodyBean submitInfo = new SubmitBodyBean();
        submitInfo.flowParam = new SubmitBodyBean.FlowParamBean();
        submitInfo.flowParam.message = opinionText;
        submitInfo.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = opinionModel.min_actor;
        user.display = "user";
        // The getter turns each selected person into its username followed by a comma, the pieces
        // joinPeopleNames assembles into the value. An option flagged as needing no people sends
        // an empty value and ignores any selection.
        String values = !opinionModel.booleanParam2 ? CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        }) : "";
        user.value = values;
        submitInfo.flowParam.nextUserName.add(user);
        if(formData !=null) {
            submitInfo.flowParam.formData = formData;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ydjxpg");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("workItemId", workItemId);
        kv.put("formId",formId);
        kv.put("outcome", opinionModel.instId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);

        params.put("kv",kv);
        params.put("jsonName","bodyParam");
        params.put("bodyParam",submitInfo);

        // Success ignores the response body and closes the screen with a broadcast; failures go to
        // the shared submit error handler.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> items) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleSubmitError(error);
                    }
                });

    }
}
