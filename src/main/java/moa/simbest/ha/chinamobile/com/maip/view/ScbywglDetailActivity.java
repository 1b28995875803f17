/*
 * Shows a market breach case with its contract details, attachments and approval history, and
 * hands pending items to the shared submit screen. readIntent builds one kv map from the intent.
 * requestData sends it with both the form and the history queries and zips the replies, and
 * onDetailLoaded keeps the history before passing the form on. bindData lays out the form,
 * getSuggestions and getAttachments map the kept history and the form's files, and finishBack
 * copies kv, adds the form ids and opens NormalSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt.NormalSubmitActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 市场违约管理 - 详情：申请信息、违约合同明细、附件与审批历史；待办（pos为偶数）时递交走通用的NormalSubmitActivity。
 */
public class ScbywglDetailActivity extends NewBaseDetailActivity<ScbywglDetailResult> {

    /**
     * Query keys shared by both requests and, as a copy, by the submit screen.
     */
    private HashMap<String, Object> kv = new HashMap<>();
    /**
     * History from the last load; read later by getSuggestions.
     */
    private List<ScbywglSuggResult> suggestions;
    /**
     * List position from the intent; its parity decides between pending and done.
     */
    private int pos;

    @Override
    protected String getModuleCode() {
        return "scbywgl";
    }

    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
        kv.put("processInstId", intent.getStringExtra("processInstId"));
        kv.put("processDefName", intent.getStringExtra("processDefName"));
        kv.put("location", intent.getStringExtra("location"));
        kv.put("workItemId", intent.getStringExtra("workItemId"));
        // The receipt code is sent as pmInsId; finishBack replaces it with the form's own pmInsId.
        kv.put("pmInsId", intent.getStringExtra("receiptCode"));
        // 奇数位置为已办（join），其余为待办（task）
        kv.put("workFlag", pos % 2 != 0 ? "join" : "task");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "scbywgl");
        params.put("kv", kv);
        // Both calls take the same params and differ only in the method string; zip emits only
        // when both reply, and a null reply becomes a null part.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getScbywglDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getScbywglProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(NCDetailZipResult<ScbywglDetailResult, List<ScbywglSuggResult>> result) {
        // History is stored before the detail check, so it is set even when the form is missing.
        suggestions = result.suggs;
        if (result.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(result.detail);
    }

    @Override
    protected void bindData(ScbywglDetailResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.applicationUserName);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "applicationDeptName", data.applicationDeptName);
        editUtil.addReadOnlyRow("工单编号：", "orderNum", data.orderNum);
        editUtil.addReadOnlyRow("申请时间：", "createdTime", data.createdTime);
        editUtil.addTextRowH(false, "标题：", "title", data.title);
        editUtil.addTextRowH(false, "申请内容：", "applicationContent", data.applicationContent);
        if (!TextUtils.isEmpty(data.feedbackContent)) {
            editUtil.addTextRowH(false, "反馈内容：", "feedbackContent", data.feedbackContent);
        }
        // Each contract gets a numbered title starting at 1, so the second entry is headed
        // "违约明细2".
        if (!CommonUtils.isListEmpty(data.creditInfos)) {
            for (int i = 0; i < data.creditInfos.size(); i++) {
                ScbywglDetailResult.CreditInfo credit = data.creditInfos.get(i);
                editUtil.addSingleTitleRow("违约明细" + (i + 1), 0);
                editUtil.addTextRowH(false, "合同编号：", "contractCode", credit.contractCode);
                editUtil.addTextRowH(false, "合同名称：", "contractName", credit.contractName);
                editUtil.addTextRowH(false, "客户编码：", "clientCode", credit.clientCode);
                editUtil.addTextRowH(false, "违约金：", "penalSum", credit.penalSum);
                editUtil.addTextRowH(false, "减免违约金：", "reducePenalSum", credit.reducePenalSum);
                editUtil.addTextRowH(false, "备注：", "remake", credit.remake);
            }
        }
    }

    @Override
    public boolean isFabEnabled() {
        // 已办只读
        if (pos % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // kv is copied so that the ids added for the submit screen do not change the map the
        // detail queries use.
        HashMap<String, Object> kvMap = new HashMap<>(kv);
        kvMap.put("formId", getData().id);
        kvMap.put("pmInsId", getData().pmInsId);
        return new Intent(activity, NormalSubmitActivity.class)
                .putExtra("kvMap", kvMap)
                .putExtra("appCode", "scbywgl");
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(ScbywglDetailResult data) {
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        for (ScbywglSuggResult bean : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            // Only date, content and producer are mapped; the node name stays unset.
            model.setApprovingDate(bean.MODIFIEDTIME);
            model.setApprovingOpinion(bean.CONTENT);
            model.setApproverName(bean.PRODUCERNAME);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(ScbywglDetailResult data) {
        // No files yields null rather than an empty list.
        if (CommonUtils.isListEmpty(data.fileList)) return null;
        List<BMDetailAttatchModel> all = new ArrayList<>();
        for (MMDetailResult.NmaFileBean file : data.fileList) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String path = file.anonymousFilePath;
            // The anonymous path is used only when it starts with http; otherwise the mobile path
            // is taken, whatever it holds.
            if (path == null || !path.startsWith("http")) {
                path = file.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(file.id);
            all.add(model);
        }
        return all;
    }
}
