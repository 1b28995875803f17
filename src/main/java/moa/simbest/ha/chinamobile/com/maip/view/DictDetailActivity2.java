/*
 * Shows a DICT work order read-only. readIntent copies the workflow ids, and requestData sends
 * them in one params map to a form-detail call and an opinion call that are zipped. The detail is
 * kept in detailResult before onDataLoaded. bindData, getAttachments and getSuggestions then build
 * the rows, the file list and the opinion list, with the opinions taken from the suggs field
 * filled inside the zip. finishBack passes the ids and detailResult.id to DictSubmitActivity, and
 * the button is enabled only when the "pos" extra is 0.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * DICT系统(dict) XI/XD/XJ/XK/XM类工单详情：与DictDetailActivity同一主单与意见接口，呈现主单、附件与
 * 意见，待办(pos 0)递交交给DictSubmitActivity。
 */
public class DictDetailActivity2 extends NewBaseDetailActivity<DictMainDetailResult> {

    /**
     * All are read from intent extras in readIntent; dictType comes from "pmInsType", and wfId is
     * sent as the workItemId.
     */
    private String processInstId, processDefName, location, dictType, receiptCode, wfId, wfnid, currentState, pmInsId;
    /**
     * The "pos" extra, default 0; only 0 enables submitting, and the value is passed on as
     * "position".
     */
    private int editMode;
    /**
     * Opinions from the zip; null when the opinion reply or its data is null.
     */
    private List<DictSuggestResult> suggs;
    /**
     * Starts as an empty result, so finishBack can read detailResult.id before any detail arrives
     * without throwing; each loaded detail replaces it.
     */
    private DictMainDetailResult detailResult = new DictMainDetailResult();

    @Override
    protected String getModuleCode() {
        return "dict0";
    }

    @Override
    protected void readIntent(Intent intent) {
        editMode = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        dictType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        wfId = intent.getStringExtra("wfId");
        wfnid = intent.getStringExtra("wfnid");
        currentState = intent.getStringExtra("currentState");
        pmInsId = intent.getStringExtra("pmInsId");
    }

    @Override
    protected void requestData() {
        Map<String, Object> kv = new HashMap<>();
        // The encrypted user id is sent as currentUserCode.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("location", location);
        kv.put("type", "task");
        kv.put("processInstId", processInstId);
        kv.put("receiptCode", receiptCode);
        kv.put("processDefName", processDefName);
        kv.put("workItemId", wfId);
        kv.put("currentState", currentState);
        kv.put("pmInsId", pmInsId);
        // location is sent three times, as location, usPmInstenceId and workFlag; type and name
        // are fixed to "task" whatever pos is.
        kv.put("usPmInstenceId", location);
        kv.put("name", "task");
        kv.put("workFlag", location);
        kv.put("source", "MOBILE");
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dict");
        params.put("kv", kv);
        // The combiner stores the opinions in suggs and passes on only the detail payload, turning
        // a null reply or payload into null.
        subscription = Observable.zip(ApiClient.getTokenApi().getDICTDetail("applicationFormEnhance$api$getFormDetail", params),
                ApiClient.getTokenApi().getDICTMags("wfOptMsgModel$api$getWfOptMags", params),
                (detail, opinions) -> {
                    suggs = opinions == null ? null : opinions.data;
                    return detail == null ? null : detail.data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    // A null detail is reported as a 500 APIException, and detailResult keeps its
                    // earlier value.
                    if (detail == null) {
                        handleError(new APIException(500, "服务器返回详情为空"));
                    } else {
                        detailResult = detail;
                        onDataLoaded(detail);
                    }
                }, e -> handleError(e));
    }

    @Override
    public boolean isFabEnabled() {
        return editMode == 0;
    }

    @Override
    protected void bindData(DictMainDetailResult d) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("标题：", "title", d.title);
        editUtil.addReadOnlyRow("申请编号：", "pmInsId", d.pmInsId);
        editUtil.addReadOnlyRow("发起人：", "sponsor", d.sponsor);
        editUtil.addReadOnlyRow("发起时间：", "sponsorTime", d.sponsorTime);
        editUtil.addReadOnlyRow("所属公司：", "belongCompanyName", d.belongCompanyName);
        editUtil.addReadOnlyRow("所属部门：", "belongDepartmentName", d.belongDepartmentName);
        editUtil.addReadOnlyRow("创建时间：", "createdTime", d.createdTime);
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(DictMainDetailResult d) {
        // Only a null file list gives null; an empty list gives an empty result.
        if (d.gatherFileList == null) {
            return null;
        }
        List<BMDetailAttatchModel> list = new ArrayList<>();
        for (DictMainDetailResult.GatherFileList f : d.gatherFileList) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(f.fileName);
            model.setFileType(f.fileType);
            // A missing size is treated as 0 before formatting.
            model.setFileSize(FileUtils2.formatFileSize(f.fileSize == null ? 0 : f.fileSize));
            model.setDownPath(f.mobileFilePath);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(DictMainDetailResult d) {
        // Only null gives null here; an empty opinion list gives an empty result.
        if (suggs == null) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        for (DictSuggestResult s : suggs) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(s.modifiedTime);
            model.setApprovingOpinion(s.content);
            model.setApproverName(s.producerName);
            // The department comes before the company; for example, department "D" and company "C"
            // give "D-C".
            model.setCurrentNodeName(s.departmentName + "-" + s.companyName);
            list.add(model);
        }
        return list;
    }

    @Override
    protected Intent finishBack() {
        // wfId goes out as "workItemId", dictType as "pmInsType" and editMode as "position".
        return new Intent(activity, DictSubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("processDefName", processDefName)
                .putExtra("location", location)
                .putExtra("workItemId", wfId)
                .putExtra("formId", detailResult.id)
                .putExtra("pmInsType", dictType)
                .putExtra("receiptCode", receiptCode)
                .putExtra("position", editMode)
                .putExtra("wfnid", wfnid);
    }
}
