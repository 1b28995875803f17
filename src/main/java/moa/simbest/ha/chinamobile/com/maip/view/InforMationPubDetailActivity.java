package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.information.InfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.functions.Action1;

/**
 * 信息发布（ncms）稿件审核详情：按"art_id"取稿件，审核人点递交后选择通过或驳回，提交后关闭待办。
 */
public class InforMationPubDetailActivity extends NewBaseDetailActivity<InfoResult> {
    /**
     * Index 0 means pass and index 1 means reject; submitAudit relies on this order through which
     * == 0.
     */
    private static final String[] AUDIT_OPTIONS = {"审核通过", "审核驳回"};

    /**
     * These three are set in readIntent and sent with every request; catSid and catType stay null
     * when the caller omits them.
     */
    private String artId;
    private String catSid;
    private String catType;

    @Override
    protected void readIntent(Intent intent) {
        artId = intent.getStringExtra("art_id");
        catSid = intent.getStringExtra("catSid");
        catType = intent.getStringExtra("catType");
    }

    /**
     * extra is merged after the fixed keys, so it can replace them; submitAudit uses it to add the
     * audit fields, and requestData passes null.
     */
    private HashMap<String, Object> params(HashMap<String, Object> extra) {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("id", artId);
        kv.put("catSid", catSid);
        kv.put("catType", catType);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        if (extra != null) {
            kv.putAll(extra);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "ncms");
        map.put("kv", kv);
        // The user code is sent twice: inside kv and at the outer level of the body.
        map.put("currentUserCode", AppState.getEncryptedUserId());
        return map;
    }

    @Override
    protected void requestData() {
        subscription = ApiClient.getTokenApi().getInforDetail("catArt$api$findById", params(null))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<InfoResult>>() {
                    @Override
                    public void call(NCResult<InfoResult> result) {
                        // A response without data is treated as a server error, so a null article
                        // is never bound.
                        if (result == null || result.data == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // The article goes to the base class, which then calls bindDetail and the
                        // two build methods below.
                        onDataLoaded(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    @Override
    protected void bindDetail(InfoResult data) {
        binding.selectableTextTwo.setText(data.artTitle);
        binding.selectableTextOne.setText("发布人：" + data.applyUser);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("发布人：", "applyUser", data.applyUser);
        editUtil.addReadOnlyRow("发布单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("发布部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("所属栏目：", "categoryFullPathName", data.categoryFullPathName);
        editUtil.addReadOnlyRow("开始时间：", "artStartTime", data.artStartTime);
        editUtil.addReadOnlyRow("结束时间：", "artEndTime", data.artEndTime);
        editUtil.addReadOnlyRow("审核状态：", "auditStatus", data.auditStatus);
        // Uses artHtmlContent and falls back to publicArtHtmlContent only when the first is null;
        // an empty string is still used as is.
        editUtil.addHtmlField("正文：", data.artHtmlContent != null ? data.artHtmlContent : data.publicArtHtmlContent);
    }

    /**
     * 审核不经过递交页：选择结果后直接提交
     */
    @Override
    public boolean onSubmitClicked() {
        // Returns true to report the click as handled. The tapped index picks the result: tapping
        // 审核驳回 gives which 1, so pass is false.
        showSingleChoiceDialog("审核", AUDIT_OPTIONS, (dialog, which) -> submitAudit(which == 0));
        return true;
    }

    private void submitAudit(boolean pass) {
        HashMap<String, Object> extra = new HashMap<>();
        // The two fields always move together: pass sends isArtAudited true with status "1",
        // reject sends false with "2".
        extra.put("isArtAudited", pass);
        extra.put("auditStatus", pass ? "1" : "2");
        showDefaultLoading();
        // The analytics event is sent before the request, so it is recorded even if the audit call
        // then fails.
        submitBiEvent("审批", "ncms", artId);
        subscription = ApiClient.getTokenApi().getInforSubmit("catArt$api$auditArt", params(extra))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        hideLoading();
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        // On failure only the loading view is hidden and the error shown; the page
                        // stays open for another attempt.
                        APIException.handleException(activity, e);
                    }
                });
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(InfoResult data) {
        // This page builds no opinion history and no attachments; both builders return null.
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(InfoResult data) {
        return null;
    }
}
