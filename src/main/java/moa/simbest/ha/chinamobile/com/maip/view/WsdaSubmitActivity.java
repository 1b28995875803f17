/*
 * Shows one borrow request awaiting the user's review and records an approve or reject decision.
 * requestData loads the request by the "id" extra, and bindData lists it read-only with a review
 * button. otherBtnClick opens a dialog whose two buttons pass the typed opinion to audit. audit
 * posts the decision and, on success, broadcasts and closes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaBorrorowDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文书档案(wsda)借阅审批：待我审批的借阅申请（"id"），显示申请内容，填写意见后同意或不同意。
 */
public class WsdaSubmitActivity extends NewBaseDetailActivity<WsdaBorrorowDetailResult> {

    /**
     * Borrow request id from the intent; borrowParams puts it into every request body.
     */
    private String id;

    @Override
    protected String getModuleCode() {
        return "wsda0";
    }

    @Override
    protected void readIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    /**
     * Same envelope as the borrow form, but the body carries the request id instead of archive
     * keys; the given body map is modified.
     */
    private Map<String, Object> borrowParams(Map<String, Object> body) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "wsda");
        params.put("kv", kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("id", id);
        params.put("bodyParam", body);
        params.put("jsonName", "bodyParam");
        return params;
    }

    @Override
    protected void requestData() {
        // An empty body, so the detail is looked up by the id alone.
        subscription = ApiClient.getTokenApi().getWsdaBorrorowDetail("archiveBorrow$api$getBorrowDetail", borrowParams(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDataLoaded(result == null ? null : result.data), e -> handleError(e));
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected void bindData(WsdaBorrorowDetailResult d) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("档案题名：", "archTitle", d.archTitle);
        editUtil.addReadOnlyRow("申请人：", "truename", d.truename);
        editUtil.addReadOnlyRow("公司：", "company", d.company);
        editUtil.addReadOnlyRow("部门：", "department", d.department);
        editUtil.addReadOnlyRow("借阅开始时间：", "borrowStartDate", d.borrowStartDate);
        editUtil.addReadOnlyRow("借阅结束时间：", "borrowEndDate", d.borrowEndDate);
        editUtil.addReadOnlyRow("借阅事由：", "borrowReason", d.borrowReason);
        editUtil.addReadOnlyRow("部门审核领导：", "depLeaderName", d.depLeaderName);
        editUtil.addReadOnlyRow("申请时间：", "createdTime", d.createdTime);
        showButtonsWithText("审批");
    }

    @Override
    public void otherBtnClick(View v) {
        // A fresh input box on each tap, so each dialog starts empty.
        EditText edit = new EditText(activity);
        edit.setHint("请输入审批意见");
        new AlertDialog.Builder(activity).setTitle("审批意见").setView(edit)
                .setPositiveButton("同意", (dialog, which) -> audit(true, edit.getText().toString().trim()))
                .setNegativeButton("不同意", (dialog, which) -> audit(false, edit.getText().toString().trim()))
                .show();
    }

    private void audit(boolean agree, String opinion) {
        // A reject needs an opinion, while an approval may go without one; for example, rejecting
        // with "  " trims to "" and is refused without a request.
        if (!agree && TextUtils.isEmpty(opinion)) {
            showMessage("不同意时请填写意见");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("opinion", opinion);
        // isAgree is sent as a boolean, true for approve.
        body.put("isAgree", agree);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().subimitMM("archiveBorrow$api$auditBorrow", borrowParams(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    showMessage("操作成功");
                    // Broadcast and finish happen only on success; on error the screen stays open
                    // for another try.
                    sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                    finish();
                }, e -> {
                    hideLoading();
                    APIException.handleException(activity, e);
                });
    }
}
