/*
 * Lets the user apply to borrow one archive. requestData fetches the leaders who may review a
 * request for this archive, and that list becomes the screen's data. bindData builds the title,
 * time, reason and leader fields, and the leader picker reads from that list. otherBtnClick
 * validates the fields, adds the archive title and the chosen leader, posts the request and closes
 * the screen on success.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文书档案(wsda)借阅申请：无权限查看的档案在此申请借阅——借阅起止时间、事由与部门审核领导（可选领导由
 * 服务端按档案给出），底部按钮提交。
 */
public class WsdaArchiveBorrowActivity extends NewBaseDetailActivity<List<Map<String, String>>> {

    private String arcId, archSort, archTitle;
    private EditUtil editUtil;
    private TextView startView, endView, leaderView;
    /**
     * The leaders entry picked in the dialog; null until a pick is made.
     */
    private Map<String, String> leader;

    @Override
    protected String getModuleCode() {
        return "wsda";
    }

    @Override
    protected void readIntent(Intent intent) {
        arcId = intent.getStringExtra("arcId");
        archSort = intent.getStringExtra("archSort");
        archTitle = intent.getStringExtra("archTitle");
    }

    /**
     * One envelope for both calls. It writes arcId and archSort into the given body, so the
     * caller's map is changed, and "jsonName" names the key that holds that body.
     */
    private Map<String, Object> borrowParams(Map<String, Object> body) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "wsda");
        params.put("kv", kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("arcId", arcId);
        body.put("archSort", archSort);
        params.put("bodyParam", body);
        params.put("jsonName", "bodyParam");
        return params;
    }

    /**
     * 先取可选的审核领导，再呈现表单
     */
    @Override
    protected void requestData() {
        // The audit-user call gets an empty body, so only arcId and archSort go into it.
        subscription = ApiClient.getTokenApi().getWsdaArchiveAuditUser("archiveBorrow$api$getArchiveAuditUser", borrowParams(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDataLoaded(result == null ? null : result.data), e -> handleError(e));
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected void bindData(List<Map<String, String>> leaders) {
        setTitle("档案借阅");
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("档案题名：", "archTitle", archTitle);
        // Both times start from the current time, and each callback writes the picked text back
        // into its own field's view.
        startView = editUtil.addRequiredDateField(true, true, EditUtil.EditType.dateandtime, "借阅开始时间：", "borrowStartDate", "",
                System.currentTimeMillis(), 0, content -> startView.setText(content));
        endView = editUtil.addRequiredDateField(true, true, EditUtil.EditType.dateandtime, "借阅结束时间：", "borrowEndDate", "",
                System.currentTimeMillis(), 0, content -> endView.setText(content));
        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, true, "借阅事由：", "borrowReason", "", -1);
        leaderView = editUtil.addIndexedRequiredOptionRow("审核领导：", true, "depLeaderName", "", v -> {
            // Names are rebuilt on each tap in list order, so the dialog index picks the matching
            // leaders entry. "truename" is shown and "username" is later sent.
            String[] names = new String[leaders.size()];
            for (int i = 0; i < leaders.size(); i++) {
                names[i] = leaders.get(i).get("truename");
            }
            showSingleChoiceDialog("请选择", names, (dialog, which) -> {
                leader = leaders.get(which);
                leaderView.setText(names[which]);
                dialog.dismiss();
            });
        }, -1);
        showButtonsWithText("提交借阅");
    }

    @Override
    public void otherBtnClick(View v) {
        // Null means collecting the values failed, so no request is made.
        HashMap<String, String> values = editUtil.collectValuesStrict();
        if (values == null) {
            return;
        }
        // Copied into an Object map so archTitle and the leader id can sit next to the form
        // strings before borrowParams adds arcId and archSort.
        Map<String, Object> body = new HashMap<>(values);
        body.put("archTitle", archTitle);
        // With no leader picked, the id is sent as null.
        body.put("depLeaderUid", leader == null ? null : leader.get("username"));
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().subimitMM("archiveBorrow$api$startBorrow", borrowParams(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    showMessage("借阅申请已提交");
                    // The screen closes only on success; on error it stays open with the entered
                    // values.
                    finish();
                }, e -> {
                    hideLoading();
                    APIException.handleException(activity, e);
                });
    }
}
