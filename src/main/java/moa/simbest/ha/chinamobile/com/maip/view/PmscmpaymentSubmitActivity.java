/*
 * Collects an approval decision and the next handler for several pmscm flows, then submits them.
 * readIntent takes the ids passed by the detail page, and loadData asks one of four decision
 * endpoints, chosen by processDefName. showDecisionOptions then builds the choices locally from
 * processStepCode, using the server's candidate list only when neither special step set matches.
 * Choosing an option writes its preset opinion into the text box and turns its users into one
 * required single-select people group through handleMultiResult. submitOpinion sends the result,
 * opinion and chosen usernames to one of three update endpoints, again chosen by processDefName,
 * and finishes with a broadcast on success.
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
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmPaymentDecision;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class PmscmpaymentSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Work order id, sent as id to both the decision request and the submit request.
     */
    private String recordId;
    /**
     * Flow code that picks the endpoints. "11", "13", "7" and "6" each have a decision request,
     * and "7" and "6" also have their own submit requests.
     */
    private String processDefName;
    private String processStepCode;
    /**
     * Applicant's user id. Every option that returns the work order targets this id.
     */
    private String createUserId;
    /**
     * Read from the "productname" extra and sent as projectGroupId only for flows "7" and "6".
     */
    private String productGroupId;
    private String processHeaderId;

    /**
     * The base class works with Object. These overrides cast to NCPeopleAll and delegate to the
     * typed overloads below, so every group object reaching them must be an NCPeopleAll.
     */
    @Override
    protected ArrayList buildPeopleSections(Object detail) {
        return buildNCPeopleSections((NCPeopleAll) detail);
    }

    @Override
    public GroupData buildGroupData(Object detail, final ArrayList listData, final int index) {
        return buildGroupData((NCPeopleAll) detail, listData, index);
    }

    @Override
    public void storeGroup(Object detail, int index) {
        storeGroup((NCPeopleAll) detail, index);
    }

    @Override
    protected boolean isRequired(Object group) {
        return isRequired((NCPeopleAll) group);
    }

    @Override
    protected void readIntent(Intent intent) {
        processStepCode = intent.getStringExtra("processStepCode");
        recordId = intent.getStringExtra("id");
        createUserId = intent.getStringExtra("createUserId"); //申请人
        processDefName = intent.getStringExtra("processDefName");
        productGroupId = intent.getStringExtra("productname");
        processHeaderId = processDefName;
        setAppendOpinion(true);
    }

    // 请求网络数据
    @Override
    protected void loadData() {
        showDefaultLoading();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", recordId);

        rx.Observable req = null;
        // Flows "11" and "13" send only UserCode and id, while "7" and "6" also send the project
        // group id. All four responses are read as PmscmPaymentDecision.
        if ("11".equals(processDefName)) {
            req = ApiClient.getTokenApi().getPaymentCpDecision(params);
        } else if ("13".equals(processDefName)) {
            req = ApiClient.getTokenApi().getPaymentCppDecision(params);
        } else if ("7".equals(processDefName)) {
            params.put("projectGroupId", productGroupId);
            req = ApiClient.getTokenApi().getYCaddDecision(params);
        } else if ("6".equals(processDefName)) {
            params.put("projectGroupId", productGroupId);
            req = ApiClient.getTokenApi().getweekloadDecision(params);
        }

        subscription = req
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object decision) {
                        showDecisionOptions((PmscmPaymentDecision) decision);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onDecisionError(throwable);
                    }
                });
    }

    /**
     * Options are appended to the shared list and the adapter is refreshed; which options appear
     * depends on the step. result is only read in the final branch, so the two fixed branches
     * ignore the server's candidates.
     */
    private void showDecisionOptions(PmscmPaymentDecision result) {
        showContent();
        // Archive steps CP400 and CPP500 get a single 归档 option. Its only user is the applicant,
        // labelled as a return to the initiator.
        if ("CP400".equals(processStepCode) || "CPP500".equals(processStepCode)) {
            OptionModel option1 = new OptionModel();
            option1.title = "归档";
            option1.instId = "pass";
            option1.paramStr1 = "归档！";
            List<PmscmDecision.DecisionsBean.UsersBean> users2 = new ArrayList<>();
            PmscmDecision.DecisionsBean.UsersBean user21 = new PmscmDecision.DecisionsBean.UsersBean();
            user21.userId = createUserId;
            user21.userName = "退回给发起人";
            users2.add(user21);
            option1.users = users2;
            //归档时为单步选择
            option1.booleanParam2 = false;
            options.add(option1);
            adapter.notifyDataSetChanged();
        } else if ("WW500".equals(processStepCode) || "PYN300".equals(processStepCode)) {
            OptionModel option1 = new OptionModel();
            option1.title = "同意";
            option1.instId = "pass";
            option1.paramStr1 = "同意，请审批。";
            List<PmscmDecision.DecisionsBean.UsersBean> users1 = new ArrayList<>();
            PmscmDecision.DecisionsBean.UsersBean user1 = new PmscmDecision.DecisionsBean.UsersBean();
            user1.userId = createUserId;
            user1.userName = "";
            users1.add(user1);
            option1.users = users1;
            //同意时提交到申请人，为单步选择
            option1.booleanParam2 = false;
            options.add(option1);
            //不同意退回申请人
            OptionModel option2 = new OptionModel();
            option2.title = "不同意";
            option2.instId = "fail";
            option2.paramStr1 = "不同意，请修改。";
            List<PmscmDecision.DecisionsBean.UsersBean> users2 = new ArrayList<>();
            PmscmDecision.DecisionsBean.UsersBean user21 = new PmscmDecision.DecisionsBean.UsersBean();
            user21.userId = createUserId;
            user21.userName = "退回给发起人";
            users2.add(user21);
            option2.users = users2;
            //不同意退回申请人时为单步选择
            option2.booleanParam2 = false;
            options.add(option2);
            adapter.notifyDataSetChanged();
        } else {
            //同意时处理人取自接口返回的候选人
            OptionModel option1 = new OptionModel();
            option1.title = "同意";
            option1.instId = "pass";
            option1.paramStr1 = "同意，请审批！";
            List<PmscmDecision.DecisionsBean.UsersBean> users1 = new ArrayList<>();
            // Each entry in result.Datas becomes one candidate, with key as userId and value as
            // userName. Three entries give three users to choose from.
            for (int i = 0; i < result.Datas.size(); i++) {
                PmscmDecision.DecisionsBean.UsersBean user1 = new PmscmDecision.DecisionsBean.UsersBean();
                user1.userId = result.Datas.get(i).key;
                user1.userName = result.Datas.get(i).value;
                users1.add(user1);
            }
            option1.users = users1;
            //同意时为单步选择
            option1.booleanParam2 = false;
            options.add(option1);
            //不同意退回申请人
            OptionModel option2 = new OptionModel();
            option2.title = "不同意";
            option2.instId = "fail";
            option2.paramStr1 = "不同意，请修改！";
            List<PmscmDecision.DecisionsBean.UsersBean> users2 = new ArrayList<>();
            PmscmDecision.DecisionsBean.UsersBean user21 = new PmscmDecision.DecisionsBean.UsersBean();
            user21.userId = createUserId;
            user21.userName = "退回给发起人";
            users2.add(user21);
            option2.users = users2;
            //不同意退回申请人时为单步选择
            option2.booleanParam2 = false;
            options.add(option2);
            adapter.notifyDataSetChanged();
        }
    }

    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Picking an option overwrites the opinion box with its preset text, e.g. 不同意 puts
        // 不同意，请修改。 there.
        binding.suggestEdit.setText(option.paramStr1);
        // 将选项的处理人转换为人员分组
        List<NCPeopleAll> ncPeopleAlls = new ArrayList<>();
        NCPeopleAll ncPeopleAll = new NCPeopleAll();
        // A null user list is replaced with an empty one, and the option then yields a group with
        // no people.
        if (option.users == null) {
            option.users = new ArrayList<>();
        }
        ncPeopleAll.user = new ArrayList<>();
        for (int i = 0; i < option.users.size(); i++) {
            NCPeopleBean ncPeopleBean = new NCPeopleBean();
            ncPeopleBean.id = option.users.get(i).userId;
            ncPeopleBean.name = option.users.get(i).userName;
            ncPeopleBean.treeType = "user";
            ncPeopleAll.user.add(ncPeopleBean);
        }
        // The group is always marked required and single-select, whatever the option.
        ncPeopleAll.requSel = true;
        ncPeopleAll.singleSel = true;
        ncPeopleAlls.add(ncPeopleAll);
        handleMultiResult(ncPeopleAlls);
    }

    public GroupData buildGroupData(NCPeopleAll detail, final ArrayList<Section> listData, final int index) {
        GroupData groupData = new GroupData();
        groupData.setListData(listData);
        groupData.setDefaultExpandle(false);
        // noPeople is the inverse of requSel. Since onOptionSelected sets requSel to true, groups
        // built from it are not marked as having no people.
        groupData.setNoPeople(!detail.requSel);
        groupData.setSelectModel(detail.singleSel);
        // Select-all follows whether the currently selected option has candidate sections, not
        // this group's own data.
        groupData.setSelectAll(hasCandidateSections(options.get(getSelectedOptionIndex())));
        return groupData;
    }

    // group使用的各种变量进行初始化
    public void storeGroup(NCPeopleAll detail, int index) {
        // Runs the base preparation first, then records the group's name at index in groupNames.
        super.onGroupItemPrepared(detail, index);
        groupNames[index] = detail.group;  // set group name
    }

    protected ArrayList<Section> buildNCPeopleSections(NCPeopleAll detail) {
        return buildSections(detail);
    }

    protected boolean isRequired(NCPeopleAll group) {
        // Groups built by onOptionSelected always have requSel true, so they are required.
        return group.requSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // Every option built in showDecisionOptions sets booleanParam2 to false, so all of them
        // are single-step.
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(final String comment, OptionModel option) {
        // The event is recorded before the request is built, so it is sent even when the
        // submission later fails.
        submitBiEvent("审批", "pmscm", recordId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("result", option.instId);
        params.put("opinion", comment);
        // Each selected person's username is followed by a comma, so two people give "a,b," with
        // the trailing comma kept.
        String users = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        });
        params.put("auditUser", users);
        params.put("id", recordId);
        params.put("processHeaderId", processHeaderId); //暂传输processDefName

        // Flows "7" and "6" use their own update calls and also send outcome, equal to result. All
        // other flows use the payment update without outcome.
        if ("7".equals(processDefName)) {
            params.put("outcome", option.instId);
            subscription = ApiClient.createPlainTokenApi(30).updateOnceStepycryadd(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            // Success finishes the page with a broadcast; failures go to
                            // handleSubmitError.
                            finishWithBroadcast();
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleSubmitError(throwable);
                        }
                    });
        } else if ("6".equals(processDefName)) {
            params.put("outcome", option.instId);
            subscription = ApiClient.createPlainTokenApi(30).updateOnceStepweekload(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            finishWithBroadcast();
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleSubmitError(throwable);
                        }
                    });
        } else {
            // Covers "11", "13" and any other flow code.
            subscription = ApiClient.createPlainTokenApi(30).updatePaymentOnceStepJson(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            finishWithBroadcast();
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleSubmitError(throwable);
                        }
                    });
        }

    }
}
