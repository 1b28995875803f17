/*
 * Shows one key-work supervision item: the form fields, one feedback row per handling unit, the
 * attachments and the approval history, with a submit button on to-do items. A single request zips
 * the form detail and the opinion history, keeps the history in a field, records the form id on
 * the shared request parameters and hands the detail to the base class. The base class then calls
 * bindDetail, buildSuggestModels and buildAttachModels. The intent's pos decides whether the item
 * is read-only: odd positions are done or joined items.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 重点工作督办详情：督办单、各承办单位的反馈、附件与流转意见；待办可递交(ZdgzdbSubmitActivity)。
 * pos为奇数时是已办/参与，只读。
 */
public class ZdgzdbDetailActivity extends NewBaseDetailActivity<ZdgzdbDetailData> {
    private String processInstId;
    private String workItemId;
    private String location;
    private String notificationId;
    private String processDefName;
    private int position;
    /**
     * Built in requestData and kept; once the form loads, the form id is written into it.
     */
    private NCDetailParam detailParam;
    /**
     * Filled when the zipped request returns and read later by buildSuggestModels.
     */
    private List<MMSuggResult> suggestions;

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        position = intent.getIntExtra("pos", 0);
    }

    @Override
    public boolean isFabEnabled() {
        // Even positions are to-do items; both that and the base class's own check must hold for
        // the submit button to show. For example, pos 1 gives false, while pos 2 defers to the
        // base.
        return position % 2 == 0 && super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // The mode tells the server which list the item came from: "join" for odd positions,
        // "task" for even ones.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName,
                position % 2 != 0 ? "join" : "task", notificationId);
        // Both requests get this same map, so they describe the same work item.
        Map<String, Object> req = new HashMap<>();
        req.put("appCode", "zdgzdb");
        req.put("kv", detailParam);
        // zip waits for both responses; if either call fails, the error action runs and nothing is
        // shown.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getZdgzdbDetail("applicationForm$api$getFormDetail", req),
                        ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", req),
                        new Func2<NCResult<ZdgzdbDetailData>, NCResult<List<MMSuggResult>>, NCDetailZipResult<ZdgzdbDetailData, List<MMSuggResult>>>() {
                            @Override
                            public NCDetailZipResult<ZdgzdbDetailData, List<MMSuggResult>> call(NCResult<ZdgzdbDetailData> detail, NCResult<List<MMSuggResult>> suggs) {
                                // Keeps only the data parts of the two responses; either may be
                                // null.
                                return new NCDetailZipResult<>(detail.data, suggs.data);
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<ZdgzdbDetailData, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<ZdgzdbDetailData, List<MMSuggResult>> zip) {
                        // The history is saved before the detail is checked, so it is stored even
                        // when the detail turns out empty.
                        suggestions = zip.suggs;
                        // Later steps read applicationFrom without checking it, so a missing form
                        // is reported as a 500 error here instead of being bound.
                        if (zip.detail == null || zip.detail.applicationFrom == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                        } else {
                            // The form id must be recorded before onDataLoaded, because the base
                            // class may go on to build the views from this data.
                            detailParam.setFormId(zip.detail.applicationFrom.id);
                            onDataLoaded(zip.detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    @Override
    protected void bindDetail(ZdgzdbDetailData detail) {
        // Every row below reads from this form object; its presence was checked when the data
        // loaded.
        ZdgzdbDetailData.ApplicationFromDTO form = detail.applicationFrom;
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.selectableTextTwo.setText(form.workTitle);
        binding.selectableTextOne.setText("下发人：" + form.issueUserName);
        editUtil.addReadOnlyRow("编号：", "serialNum", form.serialNum);
        editUtil.addReadOnlyRow("工作类型：", "workTypeName", form.workTypeName);
        editUtil.addReadOnlyRow("事项主题：", "itemSubject", form.itemSubject);
        editUtil.addReadOnlyRow("督办事由：", "supervisionReasons", form.supervisionReasons);
        editUtil.addReadOnlyRow("督办意见：", "supervisionOpinion", form.supervisionOpinion);
        editUtil.addReadOnlyRow("主办单位：", "hostOrgName", form.hostOrgName);
        editUtil.addReadOnlyRow("协办单位：", "assistOrgName", form.assistOrgName);
        editUtil.addReadOnlyRow("反馈时间：", "feedbackDate", form.feedbackDate);
        editUtil.addReadOnlyRow("办理反馈：", "handlingFeedback", form.handlingFeedback);
        // Each handling unit adds a row labelled with its own name; the shown feedback text is
        // used when it is non-empty, otherwise the raw feedback.
        if (!CommonUtils.isListEmpty(detail.undertakeInfoList)) {
            for (ZdgzdbDetailData.UndertakeInfoListDTO undertake : detail.undertakeInfoList) {
                editUtil.addReadOnlyRow(undertake.handleOrgName + "：", "handlingFeedback",
                        CommonUtils.isStringEmpty(undertake.handlingFeedbackShow) ? undertake.handlingFeedback : undertake.handlingFeedbackShow);
            }
        }
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(ZdgzdbDetailData detail) {
        // Returns null when there is no history, not an empty list.
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses the stored list in place, so the entries come out in the opposite of the
        // server's order.
        Collections.reverse(suggestions);
        for (MMSuggResult suggest : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggest.MODIFIEDTIME);
            model.setApprovingOpinion(suggest.CONTENT);
            model.setApproverName(suggest.PRODUCERNAME);
            // The node column joins two fields with a hyphen, e.g. "Finance" and "HQ" give
            // "Finance-HQ".
            model.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.ORGNAME);
            models.add(model);
        }
        return models;
    }

    /**
     * The supervision files, then the feedback files.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(ZdgzdbDetailData detail) {
        // Supervision files and feedback files share one DTO type, so both lists merge into one
        // list.
        List<ZdgzdbDetailData.ApplicationFromDTO.DrawFilesDTO> files = new ArrayList<>();
        if (detail.applicationFrom.drawFiles != null) {
            files.addAll(detail.applicationFrom.drawFiles);
        }
        if (detail.applicationFrom.feedbackFiles != null) {
            files.addAll(detail.applicationFrom.feedbackFiles);
        }
        // Returns null when neither list has any files.
        if (files.isEmpty()) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (ZdgzdbDetailData.ApplicationFromDTO.DrawFilesDTO file : files) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            // The file size is formatted by FileUtils2.formatFileSize before display.
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            model.setDownPath(file.mobileFilePath);
            model.setId(file.id);
            models.add(model);
        }
        return models;
    }

    @Override
    protected Intent finishBack() {
        // getData() is the detail loaded earlier; the host org code and report user id go to the
        // submit screen as the sponsor org and sponsor user.
        ZdgzdbDetailData.ApplicationFromDTO form = getData().applicationFrom;
        return new Intent(activity, ZdgzdbSubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("location", location)
                .putExtra("processDefName", processDefName)
                .putExtra("workItemId", workItemId)
                .putExtra("formId", form.id)
                .putExtra("notificationId", notificationId)
                .putExtra("sponsorOrgCode", form.hostOrgCode)
                .putExtra("sponsorUserId", form.reportUserId);
    }
}
