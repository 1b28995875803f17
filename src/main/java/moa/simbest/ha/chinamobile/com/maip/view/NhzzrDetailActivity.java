/*
 * Shows one channel-admission application. requestData sends one kv map to the form-detail and
 * opinion-history endpoints together. onDetailLoaded converts the untyped form into
 * NhzzrDetailResult and keeps it with the opinions. The base hooks read detail and suggestions to
 * lay out the channel fields, the reversed opinion list and the attachments, which are gathered
 * from five separate document lists. finishBack passes the ids, and the whole form as a field map,
 * to the submit screen; odd list positions open the item as "join" with no fab.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhzzr.NhzzrDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhzzr.NhzzrSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社会渠道合作准入申请 - 详情：the channel form with its documents and opinion history; the fab opens
 * NhzzrSubmitActivity.
 */
public class NhzzrDetailActivity extends NewBaseDetailActivity<NhzzrDetailResult> {

    /**
     * Copied from the intent in readIntent; businessKey is what the request sends as pmInsId.
     */
    private String processInstId, location, processDefName, workItemId, pmInsType, businessKey, workFlag;
    private int position;
    /**
     * Stays null until a form loads; finishBack reads it for the form id and the field map.
     */
    private NhzzrDetailResult detail;
    /**
     * The opinion history in server order, kept by onDetailLoaded whether or not the form loaded.
     */
    private List<NhzzrSuggResult> suggestions;

    @Override
    protected String getModuleCode() {
        return "nhzzr";
    }

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        businessKey = intent.getStringExtra("businessKey");
        // Odd positions such as 3 give "join", and even ones such as 0 or 4 give "task".
        workFlag = position % 2 != 0 ? "join" : "task";
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        // The server's pmInsId is filled from the businessKey extra, not from a pmInsId extra.
        kv.put("pmInsId", businessKey);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nhzzr");
        params.put("kv", kv);
        // zip answers only when both calls have. A null body becomes a null part, and an error
        // from either call goes to handleError.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNhzzrDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getNhzzrProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    /**
     * The detail part is typed Object here, so it is only checked for null before conversion; the
     * opinions are kept either way.
     */
    private void onDetailLoaded(NCDetailZipResult<Object, List<NhzzrSuggResult>> result) {
        suggestions = result.suggs;
        if (result.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        // The untyped detail map is turned into the typed result through a JSON round trip.
        Gson gson = new Gson();
        // Gson leaves fields missing from the map at their defaults and ignores keys the class
        // lacks.
        detail = gson.fromJson(gson.toJson(result.detail), NhzzrDetailResult.class);
        onDataLoaded(detail);
    }

    @Override
    protected void bindData(NhzzrDetailResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.channelName);
        // The header shows the channel name and the department rather than an applicant name.
        binding.selectableTextOne.setText("申请部门：" + data.belongDepartmentName);
        editUtil.addReadOnlyRow("申请单位：", "orgName", data.orgName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addConditionalField("渠道名称：", "channelName", data.channelName, false);
        // The level and business-district rows show the server's display names (channelLevelName,
        // bandPositionName) under the raw keys channelLevel and bandPosition.
        editUtil.addConditionalField("渠道等级：", "channelLevel", data.channelLevelName, false);
        editUtil.addConditionalField("等级依据：", "channelLevelBasis", data.channelLevelBasis, false);
        editUtil.addConditionalField("商圈位置：", "bandPosition", data.bandPositionName, false);
        editUtil.addConditionalField("所属区域：", "area", data.area, false);
        editUtil.addConditionalField("详细地址：", "addressDetail", data.addressDetail, false);
        editUtil.addConditionalField("联系电话：", "phoneNumber", data.phoneNumber, false);
        editUtil.addConditionalField("是否专营：", "isMonopoly", data.isMonopoly, false);
        editUtil.addConditionalField("员工人数：", "employeeNum", data.employeeNum, false);
        editUtil.addConditionalField("负责人：", "principalName", data.principalName, false);
        editUtil.addConditionalField("负责人电话：", "principalPhoneNumber", data.principalPhoneNumber, false);
        editUtil.addConditionalField("负责人身份证号：", "principalIdNumber", data.principalIdNumber, false);
        editUtil.addConditionalField("经办人：", "operator", data.operator, false);
        editUtil.addConditionalField("经办人电话：", "operatorPhoneNumber", data.operatorPhoneNumber, false);
        editUtil.addConditionalField("经办人身份证号：", "operatorIdNumber", data.operatorIdNumber, false);
        editUtil.addConditionalField("营业执照编号：", "businessLicenseCode", data.businessLicenseCode, false);
        editUtil.addConditionalField("工商注册号：", "industrialAndCommercialCode", data.industrialAndCommercialCode, false);
        editUtil.addConditionalField("税务登记号：", "taxAuthorityCode", data.taxAuthorityCode, false);
        editUtil.addConditionalField("开户名称：", "openingName", data.openingName, false);
        editUtil.addConditionalField("开户银行：", "openingBank", data.openingBank, false);
        editUtil.addConditionalField("银行账号：", "bankAccount", data.bankAccount, false);
        editUtil.addConditionalField("保证金：", "cashDeposit", data.cashDeposit, false);
    }

    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NhzzrSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("pmInsType", pmInsType);
        // formId is null when no form loaded; the field map below is built from the same detail.
        intent.putExtra("formId", detail == null ? null : detail.id);
        // The form goes along as the flow's formData.
        intent.putExtra("mapP", CommonUtils.objectFieldsToMap(detail));
        return intent;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NhzzrDetailResult data) {
        // Returns null, not an empty list, when no history came back.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        List<NhzzrSuggResult> ordered = new ArrayList<>(suggestions);
        // Reversing a copy leaves the stored list in server order; for example, A, B, C is shown
        // as C, B, A.
        Collections.reverse(ordered);
        for (NhzzrSuggResult bean : ordered) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(bean.MODIFIEDTIME);
            model.setApprovingOpinion(bean.CONTENT);
            model.setApproverName(bean.PRODUCERNAME);
            // Department and organisation are joined by a hyphen; for example, "X" and "Y" give
            // "X-Y".
            model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NhzzrDetailResult data) {
        // The five document lists are appended in a fixed order: business licence, tax authority,
        // ID-number copy, deposit receipt, store situation. For example, 2 licence files and 1 tax
        // file give 3 rows in that order.
        List<BMDetailAttatchModel> all = new ArrayList<>();
        addFiles(all, data.businessLicenseDocument);
        addFiles(all, data.taxAuthorityDocument);
        addFiles(all, data.idNumberCopyDocument);
        addFiles(all, data.depositReceiptDocument);
        addFiles(all, data.storeSituationDocument);
        // An empty result becomes null, matching the other list hooks.
        return all.isEmpty() ? null : all;
    }

    /**
     * Appends one row per file to all; a null or empty list adds nothing.
     */
    private static void addFiles(List<BMDetailAttatchModel> all, List<MMDetailResult.NmaFileBean> files) {
        if (CommonUtils.isListEmpty(files)) return;
        for (MMDetailResult.NmaFileBean file : files) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String path = file.anonymousFilePath;
            // The anonymous path is kept only when it starts with "http", which includes "https".
            // A null or relative path such as "/f/a.doc" falls back to the mobile path.
            if (path == null || !path.startsWith("http")) {
                path = file.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(file.id);
            all.add(model);
        }
    }
}
