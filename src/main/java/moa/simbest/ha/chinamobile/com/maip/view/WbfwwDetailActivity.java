/*
 * Shows one condolence-visit application read-only and opens the shared submit screen for it.
 * readIntent fills kv from the intent. requestData sends kv inside the same params to a
 * form-detail call and an opinion-history call, zipped so that both must answer before anything is
 * shown. onDetailLoaded keeps the history in suggestions and passes the typed detail to
 * onDataLoaded. bindData, getAttachments and getSuggestions turn the detail and the stored history
 * into rows, files and history entries, and finishBack builds the NormalSubmitActivity Intent from
 * a copy of kv plus ids taken from the detail.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.WbfwwDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.WbfwwSuggResult;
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
 * 五必访慰问 - 详情：慰问对象、慰问事项、金额与收款信息、附件和审批历史；待办（pos为0）时递交走通用的NormalSubmitActivity。
 */
public class WbfwwDetailActivity extends NewBaseDetailActivity<WbfwwDetailResult> {

    /**
     * Request key-values; requestData sends whatever readIntent put here, and finishBack copies
     * them into the submit Intent.
     */
    private HashMap<String, Object> kv = new HashMap<>();
    /**
     * Opinion history from the latest load, or null when the server sent none.
     */
    private List<WbfwwSuggResult> suggestions;
    private int pos;

    @Override
    protected String getModuleCode() {
        return "wbfww";
    }

    @Override
    protected void readIntent(Intent intent) {
        // pos defaults to 0 when the extra is absent; only 1 maps workFlag to "join", so 0, 2 and
        // any other value send "task".
        pos = intent.getIntExtra("pos", 0);
        kv.put("processInstId", intent.getStringExtra("processInstId"));
        kv.put("processDefName", intent.getStringExtra("processDefName"));
        kv.put("location", intent.getStringExtra("location"));
        kv.put("workItemId", intent.getStringExtra("workItemId"));
        kv.put("pmInsType", intent.getStringExtra("pmInsType"));
        kv.put("pmInsId", intent.getStringExtra("pmInsId"));
        // 0 待办、1 已办、2 草稿
        kv.put("workFlag", pos == 1 ? "join" : "task");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "wbfww");
        params.put("kv", kv);
        Gson gson = new Gson();
        // Both calls get the same params. zip pairs their first results, so an error from either
        // goes to handleError and nothing is bound. In the combiner, detailResult.data is written
        // to JSON and read back with Gson to get a WbfwwDetailResult from whatever form it was
        // parsed into. A null response or null data gives a null detail, and missing history
        // becomes null.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getWbfwwDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getWbfwwProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null || detailResult.data == null ? null
                        : gson.fromJson(gson.toJson(detailResult.data), WbfwwDetailResult.class),
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(NCDetailZipResult<WbfwwDetailResult, List<WbfwwSuggResult>> result) {
        // Set before the null check and before onDataLoaded, so even a failed detail replaces the
        // previous history, and getSuggestions sees this load's history.
        suggestions = result.suggs;
        if (result.detail == null) {
            // A zip with no detail is reported as a server error with code 500 instead of binding
            // empty fields.
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(result.detail);
    }

    @Override
    protected void bindData(WbfwwDetailResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText("慰问对象：" + data.condolenceUser);
        binding.selectableTextOne.setText("申请人：" + data.applyUser);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("申请日期：", "applyDate", data.applyDate);
        // Every addTextRowH row passes false as its first argument and takes its value from data
        // as it is, null included.
        editUtil.addTextRowH(false, "慰问对象：", "condolenceUser", data.condolenceUser);
        editUtil.addTextRowH(false, "慰问信息：", "condolenceInfo", data.condolenceInfo);
        editUtil.addTextRowH(false, "逝者：", "passedAway", data.passedAway);
        editUtil.addTextRowH(false, "慰问事项：", "condolenceThing", data.condolenceThing);
        editUtil.addTextRowH(false, "上次慰问事由：", "lastCondolenceReason", data.lastCondolenceReason);
        editUtil.addTextRowH(false, "实际慰问日期：", "realCondolenceDate", data.realCondolenceDate);
        editUtil.addTextRowH(false, "慰问金额：", "realMoney", data.realMoney);
        editUtil.addTextRowH(false, "超标金额：", "moreMoney", data.moreMoney);
        editUtil.addTextRowH(false, "金额说明：", "moneyRemark", data.moneyRemark);
        editUtil.addTextRowH(false, "收款单位：", "receiveUnit", data.receiveUnit);
        editUtil.addTextRowH(false, "开户行：", "openBank", data.openBank);
        editUtil.addTextRowH(false, "银行账号：", "bankAccount", data.bankAccount);
        editUtil.addTextRowH(false, "其他说明：", "otherIntroduce", data.otherIntroduce);
    }

    @Override
    public boolean isFabEnabled() {
        // 已办只读
        if (pos == 1) return false;
        // Pending (0), drafts (2) and any other value defer to the base class.
        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // Copied so that formId and the detail's pmInsId never end up in the kv that a later
        // requestData sends.
        HashMap<String, Object> kvMap = new HashMap<>(kv);
        // Both ids come from getData(), the loaded detail; its pmInsId replaces the intent value
        // copied from kv.
        kvMap.put("formId", getData().id);
        kvMap.put("pmInsId", getData().pmInsId);
        return new Intent(activity, NormalSubmitActivity.class)
                .putExtra("kvMap", kvMap)
                .putExtra("appCode", "wbfww");
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(WbfwwDetailResult data) {
        // Null or empty history gives null rather than an empty list; entries come from the stored
        // suggestions, not from data.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        for (WbfwwSuggResult bean : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            // Modification time, content and producer name become date, opinion and approver; no
            // node name is set.
            model.setApprovingDate(bean.MODIFIEDTIME);
            model.setApprovingOpinion(bean.CONTENT);
            model.setApproverName(bean.PRODUCERNAME);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(WbfwwDetailResult data) {
        // No files gives null.
        if (CommonUtils.isListEmpty(data.drawFiles)) return null;
        List<BMDetailAttatchModel> all = new ArrayList<>();
        for (WbfwwDetailResult.DrawFilesBean file : data.drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            // A null size shows as an empty string instead of going through formatFileSize.
            model.setFileSize(file.fileSize == null ? "" : FileUtils2.formatFileSize(file.fileSize));
            String path = file.anonymousFilePath;
            // The anonymous path is used only when it starts with "http". For example,
            // "/upload/a.pdf" or null falls back to mobileFilePath, which may itself be null.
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
