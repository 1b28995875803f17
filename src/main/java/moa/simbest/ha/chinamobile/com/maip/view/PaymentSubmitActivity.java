package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentPeoplesResult;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentSubmitResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import rx.functions.Action1;

public class PaymentSubmitActivity extends NewBaseSubmitActivity<PaymentPeoplesResult> {

    /**
     * Read from the "activityIdStr" extra and sent under the same key in every request this screen
     * makes.
     */
    private String activityId;
    private String docId;
    /**
     * Stays null until a chooseApprover call succeeds; onOptionSelected uses null as the signal to
     * fetch the approvers again.
     */
    private PaymentPeoplesResult approverResult;
    /**
     * Rebuilt by buildSections, which clears it on each call; submitOpinion looks up the selected
     * approver in section 0.
     */
    ArrayList<Section> sections5 = new ArrayList<>();

    @Override
    protected void initFromIntent(Intent intent) {
        activityId = intent.getStringExtra("activityIdStr");
        docId = intent.getStringExtra("docid");

        setAppendOpinion(false);
        // Each action becomes one option: actionId goes into logId, which is later compared with
        // TURNBACK/NEXT and sent as actionId, and actionType goes into instId.
        ArrayList<PaymentDetailResult.ActionListBean> actionList = intent.getParcelableArrayListExtra("options");
        for (PaymentDetailResult.ActionListBean actionListBean : actionList) {
            OptionModel optionModel = new OptionModel();
            optionModel.title=actionListBean.actionName;
            optionModel.logId = actionListBean.actionId;
            optionModel.instId = actionListBean.actionType;
            options.add(optionModel);
        }
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        // Only an option whose logId is TURNBACK is reported as multi-step.
        if ("TURNBACK".equals(optionModel.logId))
            return true;
        return false;
    }

    @Override
    protected void loadData() {
        Map<String,Object> map = new HashMap<>();
        map.put("account", AppState.getEncryptedUserId());
        map.put("activityIdStr",activityId);
        map.put("maip_secretField","account");
        map.put("access_token","HR");
        // On failure the content is still shown, but approverResult stays null, so the next option
        // choice triggers a new fetch.
        subscription = ApiClient.getTokenApi().chooseApprover(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<PaymentPeoplesResult>() {
                    @Override
                    public void call(PaymentPeoplesResult peoplesResult) {
                        approverResult = peoplesResult;
                        showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showContent();
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // A TURNBACK action needs no next approver, so the loading indicator is removed and no
        // selector opens.
        if("TURNBACK".equals(option.logId)){
            hideLoading();
            return;
        }


        // If the first load failed or has not returned yet, hasEmptySelection fetches again and
        // opens the selector itself when that fetch succeeds.
        if (approverResult == null)
            hasEmptySelection();
        else {
            hideLoading();
            showPeopleSelector(approverResult);
        }
    }

    @Override
    protected boolean isSelectionRequired(PaymentPeoplesResult peoplesResult) {
        return true;
    }

    @Override
    protected ArrayList<Section> buildSections(PaymentPeoplesResult data) {
        showContent();
        // Returns null when there is no result or the approver list is empty.
        if (data == null||CommonUtils.isListEmpty(data.approverInfo))
            return null;


        sections5.clear();
        Section section = new Section();
        // The section takes its title from the first approver's stepName, and every approver goes
        // into this one section.
        section.name = data.approverInfo.get(0).stepName;
        section.peoples = new ArrayList<>();

        for (PaymentPeoplesResult.ApproverInfoBean approverInfoBean : data.approverInfo) {
            SelectPeopleModel people = new SelectPeopleModel();
            people.name = approverInfoBean.empName;
            people.username = approverInfoBean.personId;
            // deptName is stored in the phone field, and deptId and stepId go into param1 and
            // param2; submitOpinion reads these fields back.
            people.phone = approverInfoBean.deptName;
            people.param1 = approverInfoBean.deptId;
            people.param2 = approverInfoBean.stepId;
            people.rondomColor = CommonUtils.getColorForName(activity, people.name);
            section.peoples.add(people);
        }

        sections5.add(section);

        return sections5;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        showDefaultLoading();
        submitBiEvent("审批", "salary",activityId);

        Map<String,Object> map = new HashMap<>();
        map.put("account", AppState.getEncryptedUserId());
        map.put("activityIdStr",activityId);
        map.put("access_token","HR");
        map.put("comments",opinion);
        map.put("actionId",option.logId);
        // selectedPeople is keyed by the section index as a string ("0"), and its first entry is
        // parsed as a row index into section 0. For example, the entry "2" picks the third
        // approver, whose stepId, deptId and personId are sent as nextSteps, nextDepts and
        // nextUsers.
        if("NEXT".equals(option.logId)){
            int selectIndex = Integer.parseInt(selectedPeople.get(0+"").get(0));
            SelectPeopleModel item = sections5.get(0).peoples.get(selectIndex);
            map.put("nextSteps",item.param2);
            map.put("nextDepts",item.param1);
            map.put("nextUsers",item.username);

        }
        map.put("maip_secretField","account");
        subscription = ApiClient.getTokenApi().processAct(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<PaymentSubmitResult>() {
                    @Override
                    public void call(PaymentSubmitResult result) {
                        // closeTodo reports back through the callback, so finishWithBroadcast runs
                        // only after it completes.
                        if(docId != null){
                            closeTodo(1039, activityId, docId, new ActionCallback() {
                                @Override
                                public void execute() {
                                    finishWithBroadcast();
                                }
                            });
                        }else
                            finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }




    /**
     * Sends the same request as loadData. On success it opens the selector at once; on failure it
     * reports the error through handleSubmitError instead of just showing the content.
     */
    private void hasEmptySelection(){
        Map<String,Object> map = new HashMap<>();
        map.put("account", AppState.getEncryptedUserId());
        map.put("activityIdStr",activityId);
        map.put("maip_secretField","account");
        map.put("access_token","HR");
        subscription = ApiClient.getTokenApi().chooseApprover(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<PaymentPeoplesResult>() {
                    @Override
                    public void call(PaymentPeoplesResult peoplesResult) {
                        approverResult = peoplesResult;
                        showPeopleSelector(approverResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }


    @Override
    protected String getDefaultFilterStr() {
        // An empty string means no filter text is applied by default.
        return "";
    }

}
