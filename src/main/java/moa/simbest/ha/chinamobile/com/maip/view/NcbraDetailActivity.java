/*
 * Shows a social-channel construction filing read-only, with its documents and opinion history.
 * readIntent stores the intent extras, and requestData builds one kv map from them and fetches the
 * form and the opinion list together. onDetailLoaded keeps the opinions and passes the form to
 * onDataLoaded. bindData fills the header and the rows, getSuggestions turns the saved opinions
 * into entries in reversed order, and getAttachments maps the form's documents. position also
 * decides the work flag and the module code.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社会渠道建设报备 - 详情：the filing form (channel, site, deposits, link to BOSS) with its documents
 * and opinion history, read-only; the tree has no submit screen for this app code.
 */
public class NcbraDetailActivity extends NewBaseDetailActivity<NcbraListResult> {

    /**
     * Intent extras sent as they are in the request; receiptCode is sent as pmInsId.
     */
    private String processInstId, location, processDefName, workItemId, receiptCode;
    /**
     * The caller's list position: its parity picks the work flag, and it is appended to the module
     * code.
     */
    private int position;
    /**
     * Opinion history from the latest reply, read by getSuggestions; it stays null until then.
     */
    private List<NcbraSuggestResult> suggestions;

    @Override
    protected String getModuleCode() {
        // Appends the position, e.g. position 3 gives "ncbra3".
        return "ncbra" + position;
    }

    @Override
    protected void readIntent(Intent intent) {
        // A missing extra gives 0, which leads to "task" and the module code "ncbra0".
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        workItemId = intent.getStringExtra("workItemId");
        receiptCode = intent.getStringExtra("receiptCode");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("workItemId", workItemId);
        // Odd positions send "join" and even ones send "task"; e.g. position 1 gives "join".
        kv.put("workFlag", position % 2 != 0 ? "join" : "task");
        kv.put("pmInsId", receiptCode);
        kv.put("source", "MOBILE");
        // The user code is read each time the request is built, so every reload sends the current
        // value.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ncbra");
        params.put("kv", kv);
        // Both calls get the same params; zip emits once when both have answered, and an error
        // from either goes straight to handleError.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNcbraFormDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getNcbraMags("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(NCDetailZipResult<NcbraListResult, List<NcbraSuggestResult>> result) {
        // Saved before the null check, so the opinions from the latest reply are kept even when
        // the form is missing.
        suggestions = result.suggs;
        if (result.detail == null) {
            // A missing form is reported as a server error with code 500, through the same path as
            // network failures.
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(result.detail);
    }

    @Override
    protected void bindData(NcbraListResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // The header uses the channel type name as the title, followed by the applicant's name.
        binding.selectableTextTwo.setText(data.channelTypeName);
        binding.selectableTextOne.setText("申请人：" + data.applicationName);
        editUtil.addReadOnlyRow("申请单位：", "applicationOrg", data.applicationOrg);
        editUtil.addReadOnlyRow("申请部门：", "applicationDepartment", data.applicationDepartment);
        editUtil.addReadOnlyRow("联系电话：", "applicationPhone", data.applicationPhone);
        editUtil.addTextRowH(false, "申请时间：", "applicationTime", data.applicationTime);
        editUtil.addTextRowH(false, "渠道编码：", "channelCode", data.channelCode);
        editUtil.addTextRowH(false, "渠道类型：", "channelType", data.channelTypeName);
        editUtil.addTextRowH(false, "渠道性质：", "channelNature", data.channelNatureName);
        editUtil.addTextRowH(false, "建设类型：", "buildType", data.buildType);
        editUtil.addTextRowH(false, "详细地址：", "detailAddress", data.detailAddress);
        editUtil.addTextRowH(false, "产权单位：", "ownerCompany", data.ownerCompany);
        editUtil.addTextRowH(false, "建设部门：", "builderDepartment", data.builderDepartment);
        editUtil.addTextRowH(false, "责任人：", "dutyOfficer", data.dutyOfficer);
        editUtil.addTextRowH(false, "责任人电话：", "dutyPhone", data.dutyPhone);
        editUtil.addTextRowH(false, "总面积：", "totalArea", data.totalArea);
        editUtil.addTextRowH(false, "使用面积：", "usableArea", data.usableArea);
        editUtil.addTextRowH(false, "投资金额：", "invest", data.invest);
        editUtil.addTextRowH(false, "竞争对手：", "competitor", data.competitor);
        // The row shows linkBossTypeName under the key linkBossType, just as the channel type and
        // nature rows show their names under their codes' keys.
        editUtil.addTextRowH(false, "是否接入BOSS：", "linkBossType", data.linkBossTypeName);
        editUtil.addTextRowH(false, "BOSS编码：", "bossCode", data.bossCode);
        editUtil.addTextRowH(false, "人员情况：", "peopleDetail", data.peopleDetail);
        editUtil.addTextRowH(false, "详细说明：", "detail", data.detail);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NcbraListResult data) {
        // Returns null rather than an empty list when there is no opinion; the data argument is
        // not used.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        List<NcbraSuggestResult> ordered = new ArrayList<>(suggestions);
        // Reverses a copy so that suggestions keeps server order; e.g. [A, B, C] is shown as C, B,
        // A.
        Collections.reverse(ordered);
        for (NcbraSuggestResult bean : ordered) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(bean.MODIFIEDTIME);
            model.setApprovingOpinion(bean.CONTENT);
            model.setApproverName(bean.PRODUCERNAME);
            // The node name puts the department first, then "-", then the company.
            model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.COMPANYNAME);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NcbraListResult data) {
        // Returns null when there is no form or no document.
        if (data == null || CommonUtils.isListEmpty(data.document)) return null;
        List<BMDetailAttatchModel> all = new ArrayList<>();
        for (NcbraListResult.Document file : data.document) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            // fileSize is passed on as received, without formatting.
            model.setFileSize(file.fileSize);
            String path = file.anonymousFilePath;
            // The anonymous path is used only when it starts with "http"; otherwise, e.g. for null
            // or "/files/a.doc", downLoadUrl is used.
            if (path == null || !path.startsWith("http")) {
                path = file.downLoadUrl;
            }
            model.setDownPath(path);
            model.setId(file.id);
            all.add(model);
        }
        return all;
    }
}
