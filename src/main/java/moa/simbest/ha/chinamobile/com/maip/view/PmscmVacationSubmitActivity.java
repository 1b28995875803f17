/*
 * Runs the approval submit screen for pmscm workflow tasks: it reads the task's identifiers from
 * the Intent, fills the option list, lets the user pick candidate people for an option, and posts
 * the decision to the server. When processDefName is "1", two fixed options are built locally. For
 * any other value, the options come from the getMatchDecisionPub response. Choosing an option
 * turns its candidate users into a single NCPeopleAll group and hands it to handleMultiResult; the
 * untyped overrides below cast their argument to NCPeopleAll, so only that type may reach them.
 * submitOpinion picks one of three update endpoints from processDefName, finishes with a broadcast
 * on success, and passes errors to handleSubmitError.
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
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDesicionPub;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * pmscm 流程审批提交页
 */
public class PmscmVacationSubmitActivity extends NewBaseSubmitActivity<Object> {

    // 从Intent携带过来的数据
    private String recordId;          // 审批任务的id
    /**
     * The value "1" selects the fixed options and sends the creator as the audit user. The two
     * flow names checked in submitOpinion select their own endpoints, and any other value,
     * including null, falls through to the vacation endpoint.
     */
    private String processDefName;    // 流程定义名，用来区分提交接口
    private String groupId;
    private String workOrderCode;

    /**
     * Sent as auditUser only when processDefName is "1"; other flows send the usernames of the
     * selected people instead.
     */
    private String createUserId;

    /**
     * Each untyped override casts to NCPeopleAll and delegates to the typed method of the same
     * purpose, so passing any other object type throws ClassCastException.
     */
    @Override
    protected ArrayList buildSections(Object requestData) {
        return toSections((NCPeopleAll)requestData);
    }

    @Override
    public GroupData createGroupData(Object o, ArrayList sections, int i) {
        return createGroupData((NCPeopleAll)o, sections, i);
    }

    @Override
    public void saveGroup(Object o, int i) {
        saveGroup((NCPeopleAll)o, i);
    }

    @Override
    protected boolean isRequired(Object requestData) {
        return isRequSel((NCPeopleAll)requestData);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        // An extra that is absent leaves its field null. A null processDefName fails the "1"
        // check, so loadData takes the server branch.
        recordId = intent.getStringExtra("id");
        processDefName = intent.getStringExtra("processDefName");
        groupId = intent.getStringExtra("groupId");
        workOrderCode = intent.getStringExtra("workOrderCode");
        createUserId = intent.getStringExtra("createUserId");

        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        // 休假申请只有两个options
        if ("1".equals(processDefName))
        {
            // Both fixed options set booleanParam2 to true, so isMultiStepOption returns true for
            // them and no people selection is needed. Their instId ("pass" or "fail") is later
            // sent as the result parameter.
            OptionModel pass = new OptionModel();
            pass.title = "同意";
            pass.instId = "pass";
            pass.paramStr1 = "同意，审核通过！";
            pass.booleanParam2 = true;
            options.add(pass);

            OptionModel rework = new OptionModel();
            rework.title = "不同意";
            rework.instId = "fail";
            rework.paramStr1 = "不同意，请修改。";
            rework.booleanParam2 = true;
            options.add(rework);

            showContent();
            adapter.notifyDataSetChanged();
        }
        else{
            // The loading state set here is cleared only by showContent in showDecisions, or
            // inside handleLoadError.
            showDefaultLoading();

            HashMap<String, Object> params = new HashMap<>();
            params.put("UserCode", AppState.getEncryptedUserId());
            params.put("code", workOrderCode);
            params.put("groupId", groupId);
            params.put("processDefName",processDefName);

            // The request runs on the io scheduler, and results are observed on the main thread
            // because both handlers modify options and the adapter.
            subscription = ApiClient.getTokenApi().getMatchDecisionPub(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(pub -> showDecisions(pub),
                            e -> onDecisionError(e));
        }


    }

    /**
     * Each server decision becomes one option carrying its title, id and default message. For
     * example, a decision with two users gets booleanParam2 false and requires picking a person,
     * while a decision with null or empty users gets true and can be submitted directly.
     */
    private void showDecisions(PmscmDesicionPub pub) {
        showContent();
        for (PmscmDesicionPub.DecisionsBean decisionsBean : pub.decisions){
            OptionModel decision = new OptionModel();
            decision.title = decisionsBean.decision.option;
            decision.instId = decisionsBean.decision.name;
            decision.paramStr1 = decisionsBean.decision.message;
            decision.users = decisionsBean.users;
            if(decision.users != null && !decision.users.isEmpty()){
                // 有候选人，需要选择人员
                decision.booleanParam2 = false;
            }
            else{
                // booleanParam2 标示是否需要一步提交完成
                decision.booleanParam2 = true;
            }
            options.add(decision);
        }
        adapter.notifyDataSetChanged();
    }

    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    protected void onOptionSelected(OptionModel option) {

        // Selecting an option overwrites whatever the user typed with that option's default
        // message.
        binding.suggestEdit.setText(option.paramStr1);

        List<NCPeopleAll> all1 = new ArrayList<>();

        NCPeopleAll all = new NCPeopleAll();
        // Replacing null with an empty list mutates the option itself and makes the loop below run
        // zero times, which yields an empty group.
        if (option.users == null)
        {
            option.users = new ArrayList<>();
        }
        all.user = new ArrayList<>();
        // Each candidate is copied into an NCPeopleBean whose treeType is "user", so the group
        // holds people only and no subtree nodes.
        for (int i = 0; i < option.users.size(); i++) {

            NCPeopleBean user = new NCPeopleBean();
            user.id = option.users.get(i).userId;
            user.name = option.users.get(i).userName;
            user.treeType = "user";
            all.user.add(user);
        }
        // The result is always exactly one group that is required and single-select. For example,
        // an option with three candidates gives one group of three from which exactly one person
        // is picked.
        all.requSel = true;
        all.singleSel = true;
        all1.add(all);

        handleMultiResult(all1);
    }

    /** 根据响应数据创建分组
     * @param data 人员数据
     * @param sectionList 分组的页面数据
     * @param groupNum 组标号
     */
    public GroupData createGroupData(NCPeopleAll data, ArrayList<Section> sectionList, int groupNum) {
        // For groups built in onOptionSelected, requSel is true, so setNoPeople receives false.
        // setSelectAll depends on the currently selected option, so getSelectedOptionIndex must
        // point at a valid entry of options when this runs.
        GroupData groupData = new GroupData();
        groupData.setListData(sectionList);
        groupData.setDefaultExpandle(false);
        groupData.setNoPeople(!data.requSel);
        groupData.setSelectModel(data.singleSel);
        groupData.setSelectAll(hasCandidateSections(options.get(getSelectedOptionIndex())));
        return groupData;
    }

    /**
     * 保存分组信息
     */
    public void saveGroup(NCPeopleAll data, int groupNum){
        // The base class saves the group first, and then the group name is stored at the same
        // index. groupNames must therefore have room for groupNum.
        super.saveGroup(data, groupNum);
        groupNames[groupNum] = data.group;
    }

    /** 把人员数据转换成页面要显示的分组 */
    protected ArrayList<Section> toSections(NCPeopleAll data) {
        return super.buildSections(data);
    }

    /**
     * 是否必须选择人员
     */
    protected boolean isRequSel(NCPeopleAll data) {
        return data.requSel;
    }

    /**
     * 纯粹的单选一步处理，不需要弹出就把option.booleanParam2打开
     * @param option
     * @return true 表示不需要弹出直接提交
     */
    @Override
    public boolean isMultiStepOption(OptionModel option){
        // Like onOptionSelected, this overwrites the opinion text with the option's default
        // message before reporting whether the option is single-step.
        binding.suggestEdit.setText(option.paramStr1);

        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String msg, OptionModel option) {

        // The analytics event is sent before the request, so it is recorded even if the submit
        // then fails.
        submitBiEvent("审批", "pmscm", workOrderCode);

        HashMap<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", recordId);
        params.put("result", option.instId);
        params.put("opinion", msg);

        // 根据选出来的人对象转化成userName1，username2..
        String userNames = CommonUtils.joinGroupPeopleNames(
                mutiGroups, groups, new PeopleStringGetter() {
                    @Override
                    public  String onGetStrFromP(SelectPeopleModel people) {
                        return people.username + ",";
                    }
                });

        // Each endpoint branch below writes auditUser again with the same value, so the final
        // value is the creator for "1" and the joined usernames otherwise.
        if ("1".equals(processDefName))
        {
            params.put("auditUser", createUserId);
        }
        else{
            params.put("auditUser",  userNames);
        }

        // The server receives processDefName under the key processHeaderId.
        params.put("processHeaderId",  processDefName);

        
        // 按流程选择提交接口
        if ("1".equals(processDefName)) {
            // 休假申请接口
            params.put("auditUser", createUserId);

            // The response body is ignored; any successful emission closes the screen through
            // finishWithBroadcast, and errors go to handleSubmitError.
            subscription = ApiClient.createPlainTokenApi(30).updateOnceStepVacation(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object updateOnceStepResult) {
                                   finishWithBroadcast();
                               }
                           },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleSubmitError(throwable);
                                }
                            });
        }
        else if("com.pmscm.flow.staffRemote" .equals(processDefName)) {
            params.put("auditUser", userNames );
            // The staff-remote flow also receives the chosen option id as outcome, duplicating the
            // result parameter.
            params.put("outcome", option.instId);

            subscription = ApiClient.createPlainTokenApi(30).updateOnceStepStaffRemote(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object updateOnceStepResult) {
                                   finishWithBroadcast();
                               }
                           },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleSubmitError(throwable);
                                }
                            });
        }
        else if("com.pmscm.flow.monthlyReviewApproved" .equals(processDefName)) {
            params.put("auditUser", userNames);
            // The monthly-review flow receives outcome in the same way as staff-remote, but is
            // posted to its own endpoint.
            params.put("outcome", option.instId);

            subscription = ApiClient.createPlainTokenApi(30).updateOnceStepMonthlyReviewApproved (params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object updateOnceStepResult) {
                                   finishWithBroadcast();
                               }
                           },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleSubmitError(throwable);
                                }
                            });
        }
        else{
            params.put("auditUser",  userNames);

            // Unrecognized flows reuse the vacation endpoint but send the selected usernames and
            // no outcome parameter.
            subscription = ApiClient.createPlainTokenApi(30).updateOnceStepVacation(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object updateOnceStepResult) {
                                   finishWithBroadcast();
                               }
                           },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleSubmitError(throwable);
                                }
                            });

        }
    }
}
