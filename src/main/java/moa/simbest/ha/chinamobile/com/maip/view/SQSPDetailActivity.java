/*
 * Loads an authorization approval in one combined request and shows it read-only. requestData zips
 * the document, opinion and attachment calls, each built by params with its own method name, and
 * hands the combined result to onDataLoaded. showDetail, buildSuggestions and buildAttachments
 * then turn a SqspDetailAll into header rows, opinion models and attachment models.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspAttatchResult;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspDetailAll;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 授权审批 - 详情：按"boInsId"和"taskId"取申请单(getDoc)、办理意见(getOpinion)和附件(getAttach)，
 * 请求参数同零资申请(SporDetailActivity)的约定。只读展示。
 */
public class SQSPDetailActivity extends NewBaseDetailActivity<SqspDetailAll> {

    /**
     * From the "boInsId" extra; sent as BO_INSTANCE_ID in every request.
     */
    private String boInstanceId;
    /**
     * From the "taskId" extra; sent as LOG_ID.
     */
    private String logId;

    @Override
    protected String getFilterStr() {
        return "sqsp";
    }

    @Override
    protected void readIntent(Intent intent) {
        boInstanceId = intent.getStringExtra("boInsId");
        logId = intent.getStringExtra("taskId");
    }

    /**
     * Builds the shared parameters for one server method; each call returns a new map, so the
     * maip_ip flag added for getDoc stays out of the other two.
     */
    private HashMap<String, Object> params(String method) {
        // maip_secretField names LOGIN_ID as the parameter that carries the encrypted user id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", method);
        params.put("LOGIN_ID", AppState.getEncryptedUserId());
        params.put("BO_INSTANCE_ID", boInstanceId);
        params.put("LOG_ID", logId);
        params.put("maip_secretField", "LOGIN_ID");
        return params;
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> docParams = params("getDoc");
        docParams.put("maip_ip", true);
        // zip emits only once all three replies arrive, so an error in any of them goes to
        // handleError and nothing is shown; a missing document reply becomes a null detail and is
        // reported below.
        subscription = Observable.zip(ApiClient.getTokenApi().getSQSPDetail(docParams),
                        ApiClient.getTokenApi().getSQSPSuggest(params("getOpinion")),
                        ApiClient.getTokenApi().getSQSPAttach(params("getAttach")),
                        (detail, suggests, attachs) -> new SqspDetailAll(detail == null ? null : detail.result, suggests, attachs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Opinions and attachments may be empty, but without the document there is
                    // nothing to show, so it is reported as a server error with code 500.
                    if (result.detail == null) {
                        handleError(new APIException(500, "服务器返回详情为空"));
                        return;
                    }
                    onDataLoaded(result);
                }, this::handleError);
    }

    @Override
    protected void showDetail(SqspDetailAll all) {
        SqspDetailResult data = all.detail;
        binding.selectableTextTwo.setText(data.CONTENT);
        binding.selectableTextOne.setText("编号：" + data.CODE);
        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        // Labels and values pair by position, so both arrays must keep the same order and length.
        builder.addRows(new String[]{"申请人：", "申请单位：", "申请部门：", "申请日期："},
                new String[]{data.USERNAME, data.ORGNAME, data.DEPTNAME, data.APPLYDATE});
        // Each row shows one field of the approval with its label; only the authorization content
        // uses the vertical layout.
        builder.addInfoView(InfoViewType.horizontal, "被授权人：", data.AUTHUSERNAME, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "被授权人职务：", data.AUTHHEADERSHIP, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "被授权人电话：", data.AUTHPHONE, null, 0);
        builder.addInfoView(InfoViewType.vertical, "授权内容：", data.AUTHCONTENT, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "当前环节：", data.ACTIVITY_NAME, null, 0);
    }

    /**
     * No submit screen of this system is in the app yet (getSQSPOption / getSQSPUserList /
     * submitSQSP wait for one), so the item is only shown.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(SqspDetailAll all) {
        // No opinions yields null rather than an empty list.
        if (CommonUtils.isListEmpty(all.suggests)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        for (SqspSuggestResult item : all.suggests) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApproverName(item.userName);
            // The conclusion ("同意" …) leads the opinion text when there is one.
            model.setApprovingOpinion(TextUtils.isEmpty(item.conclusion) ? item.opinion : item.conclusion + "，" + item.opinion);
            model.setApprovingDate(item.inputDate);
            // The node name joins department and activity with a space.
            model.setCurrentNodeName(item.department + " " + item.activityName);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(SqspDetailAll all) {
        if (CommonUtils.isListEmpty(all.attatchs)) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (SqspAttatchResult item : all.attatchs) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setId(item.ID);
            model.setShowName(item.OLDNAME);
            model.setFileType(item.TYPE);
            // FILESIZE arrives as text and must be a decimal number for Long.parseLong; an empty
            // value leaves the size unset.
            if (!TextUtils.isEmpty(item.FILESIZE)) {
                model.setFileSize(FileUtils2.formatFileSize(Long.parseLong(item.FILESIZE)));
            }
            // The reply names no download address; the adapter reports a row without one.
            models.add(model);
        }
        return models;
    }
}
