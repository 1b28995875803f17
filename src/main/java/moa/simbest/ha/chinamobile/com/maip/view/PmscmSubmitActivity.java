/*
 * Lets the approver pick one outcome for a PMSCM work order, choose a single next handler and
 * submit an opinion. loadData asks the server for the outcomes allowed at the current step, and
 * loadDecisions turns each one into an option with its candidate users. When an option is chosen,
 * onOptionSelected wraps its users into one required, single-choice group for the base class's
 * people picker. submitOpinion then sends the outcome, the opinion, the chosen handlers and the
 * intent parameters, and closes the screen with a broadcast.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDecision;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class PmscmSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    private String workOrderCode;
    private String groupId;
    private String activityDefId;
    private String recordId; //id
    private String surfaceType;
    /**
     * Optional extra request fields passed by the caller under mapP; they are merged last into the
     * submit request.
     */
    private HashMap<String, Object> extraParams;



    @Override
    protected void initFromIntent(Intent intent) {
        workOrderCode = intent.getStringExtra("workOrderCode");
        groupId = intent.getStringExtra("groupId");
        activityDefId = intent.getStringExtra("activityDefId");
        recordId = intent.getStringExtra("id");
        surfaceType = intent.getStringExtra("surfaceType");
        // The cast expects a HashMap under mapP; a missing extra gives null, which submitOpinion
        // checks for.
        extraParams = (HashMap<String, Object>)intent.getSerializableExtra("mapP");
        setCheckOpinionOnSubmit(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("workOrderCode", workOrderCode);
        map.put("groupId", groupId);
        map.put("activityDefID", activityDefId);
        // Outcomes are matched by work order code, group id and the step's activity definition id.
        subscription = ApiClient.getTokenApi().getMatchDecision(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(decision -> {
                    loadDecisions(decision);
                }, e -> {
                    onDecisionError(e);
                });
    }

    private void loadDecisions(PmscmDecision decision) {
        showContent();
        // Each outcome is appended to options. instId holds the decision name that submitOpinion
        // sends as outcome, paramStr1 holds its message, and booleanParam2 false marks it as
        // single-step.
        for (PmscmDecision.DecisionsBean decision1 : decision.decisions)
        {
            OptionModel optionModel = new OptionModel();
            optionModel.title = decision1.decision.option;
            optionModel.instId = decision1.decision.name;
            optionModel.paramStr1 = decision1.decision.message;
            optionModel.users = decision1.users;
            optionModel.booleanParam2 = false;
            options.add(optionModel);
        }
        adapter.notifyDataSetChanged();
    }

    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }

    /**
     * Builds a single group from the option's users and passes it to handleMultiResult. For
     * example, two users give one group with two user entries, marked required and single-select.
     */
    @Override
    protected void onOptionSelected(OptionModel option) {
        List<NCPeopleAll> allPeoples = new ArrayList<>();
        //组
        NCPeopleAll allPeople = new NCPeopleAll();
        //可能没有用户
        if(null == option.users)
        {
            option.users = new ArrayList<>();
        }
        //用户
        allPeople.user = new ArrayList<>();

        for (int i = 0; i < option.users.size(); i++)
        {
            NCPeopleBean peopleBean = new NCPeopleBean();
            peopleBean.id = option.users.get(i).userId;
            peopleBean.name = option.users.get(i).userName;
            peopleBean.treeType = "user";
            allPeople.user.add(peopleBean);
        }
        allPeople.requSel = true;
        allPeople.singleSel = true;
        allPeoples.add(allPeople);
        handleMultiResult(allPeoples);
        }


    @Override
    public GroupData buildGroupData(NCPeopleAll group, ArrayList<Section> sections, int index) {
        GroupData data = new GroupData();
        data.setListData(sections);
        data.setDefaultExpandle(false);
        data.setNoPeople(!group.requSel);
        data.setSelectModel(group.singleSel);
        data.setSelectAll(hasCandidateSections(options.get(getSelectedOptionIndex())));
        return data;
    }

    @Override
    public void setGroupAt(NCPeopleAll group, int index) {
        super.setGroupAt(group, index);
        // Also records the group's name at the same index.
        groupNames[index] = group.group;
    }

    @Override
    protected ArrayList<Section> buildSections41(NCPeopleAll group) {
        return buildSections(group);
    }

    @Override
    protected boolean isSelectionRequired(NCPeopleAll group) {
        return group.requSel;
    }


    /**
     * Always false for options built by loadDecisions.
     */
    @Override
    public boolean isMultiStepOption(OptionModel selectedOption) {
        return selectedOption.booleanParam2;
    }

    // 提交意见并退出
    @Override protected void submitOpinion(String opinion, OptionModel selectedOption) {
        submitBiEvent("审批", "pmscm", workOrderCode);
        // 终端提交
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("outcome", selectedOption.instId);
        map.put("opinion", opinion);
        // Each selected person contributes their username followed by a comma.
        map.put("auditUser", CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
            @Override public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        }));
        map.put("activityDefID", activityDefId);
        map.put("id", recordId);
        map.put("surfaceType", surfaceType);
        // putAll runs after the fixed keys, so an extra entry with the same key, such as id,
        // replaces the value set above.
        if (extraParams != null) {
            map.putAll(extraParams);
        }
        subscription = ApiClient.createPlainTokenApi(30)
                .updateOnceStepJson(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override public void call(Object o) {
                        finishWithBroadcast();
                    }
                }, new rx.functions.Action1() {
                    @Override public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }
}
