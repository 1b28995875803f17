/*
 * Shows one online-review work order: it loads the detail from the server, lays out read-only
 * fields, a demand table and a test-report table, and lets the user set a risk level before going
 * on to UrmpCASubmitActivity. readIntent stores the ids first, and requestData uses them to fetch
 * the detail. It saves the server ip and creator id and then passes the result to onDataLoaded, so
 * bindData can build attachment URLs from that ip. bindData ends by calling uploadFile, which
 * fills the three risk views and riskAssessmentResult; scrollToTopDeferred then turns that code
 * into outName. finishBack packs these shared fields into the submit intent, and isUploadPending
 * blocks submission until a risk level is set.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bin.david.form.data.table.TableData;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpOutName;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpYWDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import rx.functions.Action1;

/**
 * The fields carry state from the network callbacks and from bindData to finishBack and
 * isUploadPending, so each is written before the step that reads it.
 */
public class UrmpYWDetailActivity extends NewBaseDetailActivity<UrmpYWDetailResult> {
    private String taskId, taskKey;
    /**
     * Starts as an empty string, so finishBack sends "" when the excludeDecision lookup has not
     * stored a value, for example on go.usertask3, where it is never called.
     */
    private String outName = "";
    private String reviewCode;
    private EditUtil editUtil;
    private String businessStatusId, processInstId, businessKey, createUserId;
    String serverIp;
    /**
     * Stays 0 until an option is applied in uploadFile; it is sent both in finishBack and as
     * fieldValue in scrollToTopDeferred.
     */
    int riskAssessmentResult;
    LinearLayout demandListLayout, testReportLayout;
    /**
     * Holds only attachments of type "1", "2" and "3"; it is both the row source of the
     * test-report table and the list its click handler indexes into.
     */
    List<UrmpYWDetailResult.DatasDTO.AttachmentDTO> attachmentList;
    String attachmentString;
    /**
     * These three fields come from the type "4" attachment; if several have that type, the last
     * one in the list wins, and all stay null when there is none.
     */
    String reviewFileName;
    String reviewFileUrl;
    String reviewFileType;
    TextView riskLevelView;
    TextView approvalLevelView;
    TextView guaranteeView;
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, UrmpCASubmitActivity.class);
        intent.putExtra("wayType", "YW");
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskKey", taskKey);
        intent.putExtra("code", reviewCode);
        intent.putExtra("outName", outName);
        intent.putExtra("proc_inst_id", processInstId);
        intent.putExtra("createUserId", createUserId);
        intent.putExtra("businessKey", businessKey);
        intent.putExtra("attachmentString", attachmentString);
        intent.putExtra("riskAssessmentResults", riskAssessmentResult);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        if (!"go.usertask2".equals(taskKey) && !"go.usertask3".equals(taskKey)) {
            activity.showMessage("此流程不支持在手机端办理");
            return true;
        }

        if (!CommonUtils.isTextEmpty(riskLevelView) && !"请选择".equals(riskLevelView.getText().toString())) {
            return super.isUploadPending();
        } else {
            activity.showMessage("请选择风险等级结果");
            return true;
        }
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    @Override
    protected void readIntent(Intent intent) {
        businessStatusId = intent.getStringExtra("id");
        processInstId = intent.getStringExtra("processInstanceId");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        businessKey = intent.getStringExtra("businessKey");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("UserCode", AppState.getEncryptedUserId());
        body.put("action", "task");
        body.put("business_status_Id", businessStatusId);
        body.put("taskId", taskId);
        // The path segment is "urmpsj" when AppState.isOnline is true and "urmp" otherwise;
        // uploadFile and scrollToTopDeferred use the same rule.
        subscription = ApiClient.getTokenApi().getUrmpYWDetail(AppState.isOnline ? "urmpsj" : "urmp", body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AttachmentModel<UrmpYWDetailResult>>() {
                    @Override
                    public void call(AttachmentModel<UrmpYWDetailResult> model) {
                        hideLoading();
                        if (model != null && model.result != null) {
                            // serverIp must be assigned before onDataLoaded, because binding
                            // builds the review-file and report URLs from it.
                            serverIp = model.ip;
                            // The string concatenation turns the creator id into text for the
                            // intent extra in finishBack.
                            createUserId = model.result.Datas.createUserId + "";
                            onDataLoaded(model.result);

                        } else {
                            // A null model or null result is reported through the normal error
                            // path as an HTTP 500 APIException.
                            handleError(new APIException(HttpURLConnection.HTTP_INTERNAL_ERROR, "服务器返回详情为空"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    protected void bindData(UrmpYWDetailResult result) {
        // Tinting the button uses the same go.usertask2/go.usertask3 test as isUploadPending,
        // which refuses these tasks.
        if (!"go.usertask2".equals(taskKey) && !"go.usertask3".equals(taskKey)) {
            tintFab();
        }
        reviewCode = result.Datas.code;
        attachmentList = new ArrayList<>();
        attachmentString = result.Datas.attachmentString;
        // Each attachment is sorted by attachmentFileType. "4" becomes the review file row, and
        // "1", "2" and "3" get a report label and go into attachmentList. Any other type is not
        // shown.
        for (int i = 0;i < result.Datas.attachment.size(); i++){
            if ("4".equals(result.Datas.attachment.get(i).attachmentFileType)){
                reviewFileName = result.Datas.attachment.get(i).attachmentFileName;
                reviewFileUrl = "http://" + serverIp + result.Datas.attachment.get(i).attachmentFilePath;
                reviewFileType = result.Datas.attachment.get(i).attachmentFileType;
            } else if ("1".equals(result.Datas.attachment.get(i).attachmentFileType)){
                // The regex adds CRLF after every 20 characters so the table cell wraps. A
                // 45-character name becomes 20, break, 20, break, 5. The change is made in place
                // on the response objects.
                result.Datas.attachment.get(i).attachmentFileName = result.Datas.attachment.get(i).attachmentFileName.replaceAll("(.{20})", "$1\r\n");
                result.Datas.attachment.get(i).attachmentFileTypeName = "厂商测试报告";
                attachmentList.add(result.Datas.attachment.get(i));
            } else if ("2".equals(result.Datas.attachment.get(i).attachmentFileType)){
                result.Datas.attachment.get(i).attachmentFileName = result.Datas.attachment.get(i).attachmentFileName.replaceAll("(.{20})", "$1\r\n");
                result.Datas.attachment.get(i).attachmentFileTypeName = "需求提出人测试报告";
                attachmentList.add(result.Datas.attachment.get(i));
            } else if ("3".equals(result.Datas.attachment.get(i).attachmentFileType)){
                result.Datas.attachment.get(i).attachmentFileName = result.Datas.attachment.get(i).attachmentFileName.replaceAll("(.{20})", "$1\r\n");
                result.Datas.attachment.get(i).attachmentFileTypeName = "开发主管测试报告";
                attachmentList.add(result.Datas.attachment.get(i));
            }
        }

        // Rows are appended in call order, so the order of the add calls below is the on-screen
        // order.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(12);
        binding.selectableTextTwo.setText(result.Datas.title);
        binding.selectableTextOne.setText("复核工单号：" + result.Datas.code);
        binding.sixthLinearLayout.setVisibility(View.VISIBLE);
        editUtil.addReadOnlyRow("合同名称：", "", result.Datas.contracName);
        editUtil.addReadOnlyRow("上线提出人：", "", result.Datas.createUserName);
        editUtil.addReadOnlyRow("联系电话：", "", result.Datas.userPhone);
        editUtil.addTextEditField(false, "厂商名称：", "", result.Datas.vendorInfoName);
        editUtil.addTextEditField(false, "上线名称：", "", result.Datas.title + "");
        editUtil.addTextEditField(false, "计划上线时间：", "", result.Datas.planUptime + "");
        editUtil.addTextEditField(false, "预计上线耗时(小时)：", "", result.Datas.onlineTimeConsuming);


        // The row is only clickable when it has text, that is, when a type "4" attachment was
        // found.
        TextView reviewFileView = editUtil.addTextEditField(false, "《业务支撑系统上线评审表》：", "", reviewFileName);
        if (!CommonUtils.isTextEmpty(reviewFileView)) {
            reviewFileView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
            reviewFileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL and type are read from the fields at click time.
                    openAttachment(reviewFileUrl, reviewFileType);
                }
            });
        }


        editUtil.addSingleTitleRow("上线需求列表", 0);
        // addBlankRow returns the container for the custom table, which is emptied before the
        // table view is added.
        demandListLayout = (LinearLayout) editUtil.addBlankRow("上线需求列表");
        demandListLayout.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
        view.setBackgroundResource(R.color.white);
        MySmartTable mySmartTable = (MySmartTable) view.findViewById(R.id.table);

        // In each Column, the second argument names the ApplyDTO field that fills it. The three
        // report columns show expertWorkload, planSupportload and checkWorkload, which the loop
        // below overwrites.
        com.bin.david.form.data.column.Column<String> demandCode = new com.bin.david.form.data.column.Column<>("需求编号", "demandCode");
        com.bin.david.form.data.column.Column<String> demandTitle = new com.bin.david.form.data.column.Column<>("需求名称", "demandTitle");
        com.bin.david.form.data.column.Column<String> demandSubUserOrg = new com.bin.david.form.data.column.Column<>("需求部门", "demandSubUserOrg");
        com.bin.david.form.data.column.Column<String> demandSubUserName = new com.bin.david.form.data.column.Column<>("需求提出人", "demandSubUserName");
        com.bin.david.form.data.column.Column<String> demandExpertWorkload = new com.bin.david.form.data.column.Column<>("厂商测试报告", "expertWorkload");
        com.bin.david.form.data.column.Column<String> demandPlanSupport = new com.bin.david.form.data.column.Column<>("需求提出人测试报告", "planSupportload");
        com.bin.david.form.data.column.Column<String> demandCheckWorkload = new com.bin.david.form.data.column.Column<>("开发主管测试报告", "checkWorkload");

        demandCode.setId(1);
        demandTitle.setId(2);
        demandSubUserOrg.setId(3);
        demandSubUserName.setId(4);
        demandExpertWorkload.setId(5);
        demandPlanSupport.setId(6);
        demandCheckWorkload.setId(7);

        // For each demand, each report flag equal to "1" shows "已上传" (uploaded) and any other
        // value, including null, shows "未上传" (not uploaded).
        for (int i = 0; i < result.Datas.apply.size(); i++) {
            if ("1".equals(result.Datas.apply.get(i).isManufacturerTP)) {
                result.Datas.apply.get(i).expertWorkload = "已上传";
            } else {
                result.Datas.apply.get(i).expertWorkload = "未上传";
            }

            if ("1".equals(result.Datas.apply.get(i).isDemandProposerTP)) {
                result.Datas.apply.get(i).planSupportload = "已上传";
            } else {
                result.Datas.apply.get(i).planSupportload = "未上传";
            }

            if ("1".equals(result.Datas.apply.get(i).isChargeUserTP)) {
                result.Datas.apply.get(i).checkWorkload = "已上传";
            } else {
                result.Datas.apply.get(i).checkWorkload = "未上传";
            }
            // Title and department use the same 20-character wrapping as the attachment names.
            result.Datas.apply.get(i).demandTitle = result.Datas.apply.get(i).demandTitle.replaceAll("(.{20})", "$1\r\n");
            result.Datas.apply.get(i).demandSubUserOrg = result.Datas.apply.get(i).demandSubUserOrg.replaceAll("(.{20})", "$1\r\n");
        }

        // The column arguments give the display order: code, title, department, requester, then
        // the three report states.
        TableData<UrmpYWDetailResult.DatasDTO.ApplyDTO> suggestTableData = new TableData<>("上线需求列表", result.Datas.apply, demandCode, demandTitle, demandSubUserOrg, demandSubUserName, demandExpertWorkload, demandPlanSupport, demandCheckWorkload);
        mySmartTable.setTableData(suggestTableData);
        // Row and column sequence headers and the table title are hidden, and cell and header
        // padding are both 30.
        mySmartTable.getConfig().setShowXSequence(false);
        mySmartTable.getConfig().setShowYSequence(false);
        mySmartTable.getConfig().setShowTableTitle(false);
        mySmartTable.getConfig().setVerticalPadding(30);
        mySmartTable.getConfig().setColumnTitleVerticalPadding(30);

        demandListLayout.removeAllViews();
        demandListLayout.addView(view);

        editUtil.addSingleTitleRow("需求测试报告", 0);
        testReportLayout = (LinearLayout) editUtil.addBlankRow("需求测试报告");
        testReportLayout.removeAllViews();
        View view1 = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
        view1.setBackgroundResource(R.color.white);
        MySmartTable mySmartTable1 = (MySmartTable) view1.findViewById(R.id.table);
        com.bin.david.form.data.column.Column<String> fileName = new com.bin.david.form.data.column.Column<>("附件名称", "attachmentFileName");
        com.bin.david.form.data.column.Column<String> fileType = new com.bin.david.form.data.column.Column<>("附件类型", "attachmentFileTypeName");
        com.bin.david.form.data.column.Column<String> demandInfo = new com.bin.david.form.data.column.Column<>("关联需求", "attachmentFileDescribe");

        // Columns are file name, the report label set during the attachment loop, and
        // attachmentFileDescribe shown as the related demand.
        TableData<UrmpYWDetailResult.DatasDTO.AttachmentDTO> attachmentTableData = new TableData<>("需求测试报告", attachmentList, fileName, fileType, demandInfo);
        mySmartTable1.setTableData(attachmentTableData);
        // Clicks open the attachment through openAttachment, building the URL from serverIp and
        // the stored path in the same way as the review file.
        attachmentTableData.setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int row, int col) {
                // only the file name column opens the attachment
                if (row == 0) {
                    String url = "http://" + serverIp + attachmentList.get(col).attachmentFilePath;
                    String fileType = attachmentList.get(col).attachmentFileType;
                    openAttachment(url, fileType);
                }
            }
        });
        // Column 0 holds the file names, drawn in the theme primary colour to mark them as
        // openable.
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> colorFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo c) {
                if (c.col == 0) {
                    return ContextCompat.getColor(activity, R.color.theme_color_primary);
                }
                return 0;
            }

            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo c) {
                return 0;
            }
        };
        mySmartTable1.getConfig().setShowXSequence(false);
        mySmartTable1.getConfig().setShowYSequence(false);
        mySmartTable1.getConfig().setShowTableTitle(false);
        mySmartTable1.getConfig().setVerticalPadding(30);
        mySmartTable1.getConfig().setColumnTitleVerticalPadding(30);
        mySmartTable1.getConfig().setContentCellBackgroundFormat(colorFormat);
        testReportLayout.addView(view1);


        // The risk row starts with the "请选择" placeholder, which isUploadPending treats as not yet
        // chosen; the other two rows are filled from the chosen option.
        riskLevelView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "风险等级结果：", "", "请选择", -1);
        approvalLevelView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "对应审批级别：", "", "", -1);
        guaranteeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "对应保障机制：", "", "", -1);
        // Both branches first preselect the first option through uploadFile("0"); only outside
        // go.usertask3 does the risk row become a tappable chooser.
        if ("go.usertask3".equals(taskKey)) {
            uploadFile("0");
        } else {
            uploadFile("0");
            riskLevelView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
            riskLevelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadFile("");
                }
            });
        }


    }


    /**
     * Loads the riskAssessmentResults dictionary. With a non-empty keyword it applies the first
     * entry at once; with an empty one it shows a single-choice dialog of every dictionaryValue.
     * Applying an entry sets risk level, approval level, guarantee mechanism and
     * riskAssessmentResult together.
     */
    private void uploadFile(String keywrod) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("processType", "go");
        body.put("source", "MOBILE");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("dictionaryType", "riskAssessmentResults");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getUrmpDPEOptionList2(AppState.isOnline ? "urmpsj" : "urmp", body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpDPEOptionResult>() {
                    @Override
                    public void call(UrmpDPEOptionResult result) {
                        hideLoading();
                        // a non-empty keyword selects the first option, an empty one lets the user pick
                        if (!CommonUtils.isStringEmpty(keywrod)) {
                            // The preselect path expects at least one entry in result.Datas, since
                            // it reads index 0.
                            String[] strches = new String[result.Datas.size()];
                            for (int i = 0; i < result.Datas.size(); i++) {
                                strches[i] = result.Datas.get(i).dictionaryValue;
                            }

                            riskLevelView.setText(result.Datas.get(0).dictionaryValue);
                            approvalLevelView.setText(result.Datas.get(0).dictionaryValue1);
                            guaranteeView.setText(result.Datas.get(0).dictionaryValue2);
                            riskAssessmentResult = result.Datas.get(0).dictionaryCode;
                            // On go.usertask3 the preselect does not fetch outName, so finishBack
                            // keeps the empty string there.
                            if (!"go.usertask3".equals(taskKey))
                                scrollToTopDeferred();
                        } else {
                            String[] strches = new String[result.Datas.size()];
                            for (int i = 0; i < result.Datas.size(); i++) {
                                strches[i] = result.Datas.get(i).dictionaryValue;
                            }

                            showSingleChoiceDialog("请选择", strches, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog index which points at the same position in
                                    // result.Datas, because the labels were built in list order.
                                    riskLevelView.setText(result.Datas.get(which).dictionaryValue);
                                    approvalLevelView.setText(result.Datas.get(which).dictionaryValue1);
                                    guaranteeView.setText(result.Datas.get(which).dictionaryValue2);
                                    riskAssessmentResult = result.Datas.get(which).dictionaryCode;
                                    // Called after riskAssessmentResult is updated because the
                                    // lookup sends that field as its fieldValue.
                                    scrollToTopDeferred();
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(UrmpYWDetailActivity.this.activity, throwable);
                    }
                });
    }

    /**
     * Queries the excludeDecision dictionary filtered on riskAssessmentResults equal to the
     * current code and stores the first entry's dictionaryCode, as text, in outName for
     * finishBack.
     */
    private void scrollToTopDeferred() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("processType", "go");
        body.put("source", "MOBILE");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("dictionaryType", "excludeDecision");
        body.put("fieldName", "riskAssessmentResults");
        body.put("fieldValue", riskAssessmentResult);
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getUrmpOutNameList(AppState.isOnline ? "urmpsj" : "urmp", body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpOutName>() {
                    @Override
                    public void call(UrmpOutName result) {
                        hideLoading();
                        // Only the first returned entry is used; String.valueOf turns the code
                        // into the string sent as the outName extra.
                        outName = String.valueOf(result.Datas.get(0).dictionaryCode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(UrmpYWDetailActivity.this.activity, throwable);
                    }
                });
    }

    private void openAttachment(String s, String attachmentFileType) {
        if (!s.startsWith("http")) {
            s = "http://" + s;
        }
        if (FileUtils2.isImageFile(attachmentFileType)) {
            BMImagePreviewActivity.start(activity, null, s);
        } else {
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", s);
            intent.putExtra("islocal", false);
            TransitionUtils.startActivity(activity, intent);
        }
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(UrmpYWDetailResult result) {
        if (CommonUtils.isListEmpty(result.Datas.data2)) {
            return null;
        }
        List<BMSuggestModel> modelList = new ArrayList<>();
        for (int i = result.Datas.data2.size() - 1; i >= 0; i--) {
            UrmpYWDetailResult.DatasDTO.Data2DTO suggestDTO = result.Datas.data2.get(i);
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(suggestDTO.time);
            suggestModel.setApprovingOpinion(suggestDTO.message);
            suggestModel.setApproverName(suggestDTO.userId);
            suggestModel.setCurrentNodeName(suggestDTO.unitName + "-" + suggestDTO.orgName);
            modelList.add(suggestModel);
        }
        return modelList;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(UrmpYWDetailResult result) {
        return null;
    }

}
