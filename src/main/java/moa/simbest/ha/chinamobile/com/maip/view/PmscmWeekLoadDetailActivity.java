/*
 * Shows one weekly workload record with its approval log, then hands off to a submit screen.
 * readIntent stores the record id. requestData fetches the record, then uses its process type and
 * header ids to fetch the log in one chained request off the main thread. bindLogResult stores the
 * log and then passes the record to onDataLoaded. bindDetail turns the record into read-only rows,
 * a tappable report attachment and a per-person table of the seven weekdays, and buildApprovalList
 * maps the log into approval entries, while finishBack and isUploadPending rely on state that
 * bindDetail sets.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmLogResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.WeekloadDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

/**
 * Detail screen for one weekly workload record; the record is carried as Object and re-parsed into
 * a WeekloadDetail in bindDetail.
 */
public class PmscmWeekLoadDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Record id from the "id" extra; it is sent as "id" in the detail request and as "receiptId"
     * in the log request, and forwarded to the submit screen.
     */
    private String             recordId;
    private String             workOrderCode;
    private String             processDefName;
    /**
     * Step code of the record, set in bindDetail; "WW100" tints the FAB and makes isUploadPending
     * refuse to go on.
     */
    private String             processStepCode;
    /**
     * Raw detail from the first request, kept so bindLogResult can hand it to onDataLoaded once
     * the second request finishes.
     */
    private Object             detailObject;
    /**
     * Log entries from the second request; null or empty means buildApprovalList returns null.
     */
    private List<PmscmLogResult.DatasBean> logDatas;
    /**
     * Typed copy made in bindDetail; finishBack and the attachment click read it, so they need
     * bindDetail to have run first.
     */
    private WeekloadDetail weekloadDetail;

    /**
     * Rebuilt on each bindDetail call, writing base rows into the content layout and its footer
     * into the footer layout.
     */
    private EditUtil           editUtil;

    @Override
    protected void readIntent(Intent intent) {
        // Must run before requestData, which sends recordId.
        this.recordId = intent.getStringExtra("id");
        this.workOrderCode = intent.getStringExtra("workOrderCode");
        this.processDefName = intent.getStringExtra("processDefName");
    }

    @Override
    protected void requestData() {
        // The same map is reused for the second request, so that request carries UserCode and id
        // as well as the three keys added in the flatMap.
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", this.recordId);
        // flatMap starts the log request only after the detail arrives, because typeId and
        // headerId come from the detail; both requests run on the io scheduler and results are
        // delivered on the main thread.
        this.subscription = ApiClient.getTokenApi().getweekloadDetail(params)
                .flatMap(new rx.functions.Func1<WeekloadDetail, rx.Observable<PmscmLogResult>>() {
                    @Override
                    public rx.Observable<PmscmLogResult> call(WeekloadDetail weekloadDetail) {
                        detailObject = weekloadDetail;
                        // A null detail returns an error stream, which handleListError reports.
                        if (detailObject == null) {
                            return rx.Observable.error(new APIException(500, "服务器返回详情为空"));
                        }
                        params.put("typeId", weekloadDetail.processTypeId);
                        params.put("headerId", weekloadDetail.processHeaderId);
                        params.put("receiptId", recordId);
                        return ApiClient.getTokenApi().getPmscmLog(params);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
                    // The success callback receives only the log; the detail is read from
                    // detailObject.
                    bindLogResult(result);
                }, e -> {
                    handleListError(e);
                });
    }

    private void bindLogResult(PmscmLogResult result) {
        // logDatas is assigned before onDataLoaded is called, so anything that call triggers
        // already sees the log entries.
        logDatas = result.Datas;
        onDataLoaded(detailObject);
    }

    private void handleListError(Throwable e) {
        // Errors from either request, including the empty-detail error, end here and go to the
        // base handleError.
        handleError(e);
    }

    @Override
    protected void bindDetail(Object detail) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        Gson gson = new Gson();
        // The Gson round trip converts whatever object arrives into a WeekloadDetail, so the table
        // code below edits the detail beans of this copy.
        weekloadDetail = gson.fromJson(gson.toJson(detail), WeekloadDetail.class);
        processStepCode = weekloadDetail.processStepCode;
        // At step "WW100" the FAB is tinted, the same step at which isUploadPending refuses to
        // proceed.
        if ("WW100".equals(processStepCode)) {
            tintFab();
        }
        binding.selectableTextTwo.setText("工单编码：" + weekloadDetail.code);
        binding.selectableTextOne.setText("申请人：" + weekloadDetail.createUserName);

        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("执行项目组：","productGroupName", weekloadDetail.productGroupName);
        // producttype "0" shows "维护" (maintenance) and "1" shows "开发" (development); any other
        // value leaves the name empty, so the row then begins with two spaces before the
        // year-week.
        String producttypeName = "";
        if ("0".equals(weekloadDetail.producttype)) {
            producttypeName = "维护";
        } else if ("1".equals(weekloadDetail.producttype)) {
            producttypeName = "开发";
        }

        editUtil.addReadOnlyRow("项目类型：","producttype", producttypeName + "  " + weekloadDetail.yearWeek + "  " + weekloadDetail.monthDate);
        editUtil.addReadOnlyRow("本周完成工作量：","complete", weekloadDetail.complete);
        editUtil.addTextRowH(false, "供应商：", "suppliername", weekloadDetail.suppliername);
        // The row shows only the file name; the click handler uses attachmentFileList as the path.
        TextView textView = editUtil.addTextRowH(false, "本周工作报告：", "attachmentFileName", weekloadDetail.attachmentFileName);
        textView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A path without "http" is treated as server-relative and is given the main server's
                // prefix. A full URL is used as it is.
                if (!CommonUtils.isStringEmpty(weekloadDetail.attachmentFileList)) {
                    String basePath = weekloadDetail.attachmentFileList;
                    if (!weekloadDetail.attachmentFileList.contains("http")) {
                        // Trailing slashes of the server base are stripped first, so a base ending
                        // in "//" and a path starting with "/" join with a single slash.
                        basePath = ApiClient.serverBaseUrl.replaceAll("/+$", "") + weekloadDetail.attachmentFileList;
                    }
                    String fileName =  weekloadDetail.attachmentFileName;
                    // The suffix is the text after the last dot, lowercased: "Report.v2.PDF" gives
                    // "pdf". A name with no dot gives the whole name, because lastIndexOf returns
                    // -1 and adding 1 makes the start 0.
                    String suffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                    openAttachment(basePath, suffix);
                }
            }
        });
        editUtil.addTextRowH(false, "合同名称：", "contractname", weekloadDetail.contractname);
        editUtil.addTextRowH(false, "合同编号：", "contractnum", weekloadDetail.contractnum);

        List<WeekloadDetail.DetailBean> details = weekloadDetail.detail;
        // The title is added even when there are no details; the table itself appears only when
        // the list has entries.
        editUtil.addTitleView("周报列表", R.color.white, 0, 0, true, null);
        if (details != null && details.size() > 0) {
            LinearLayout container = editUtil.addBlankRow("周报列表");
            // The container is cleared so the table view is its only child.
            container.removeAllViews();
            View chartView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            chartView.setBackgroundResource(R.color.white);
            MySmartTable table = (MySmartTable) chartView.findViewById(R.id.table);
            // The second argument of each column names the DetailBean field it reads, so the seven
            // day columns show showInfo1 to showInfo7 as filled in by the loop below.
            com.bin.david.form.data.column.Column[] columns = new com.bin.david.form.data.column.Column[] {
                    new com.bin.david.form.data.column.Column<>("姓名", "username"),
                    new com.bin.david.form.data.column.Column<>("周一", "showInfo1"),
                    new com.bin.david.form.data.column.Column<>("周二", "showInfo2"),
                    new com.bin.david.form.data.column.Column<>("周三", "showInfo3"),
                    new com.bin.david.form.data.column.Column<>("周四", "showInfo4"),
                    new com.bin.david.form.data.column.Column<>("周五", "showInfo5"),
                    new com.bin.david.form.data.column.Column<>("周六", "showInfo6"),
                    new com.bin.david.form.data.column.Column<>("周日", "showInfo7")
            };
            // For each person and day, content code "1" gives "上班" plus start and end time joined
            // by "至" (09:00 and 18:00 give "上班09:00至18:00"), "2" leave, "3" rest day and "4"
            // reported in another project group; any other code leaves that showInfo field
            // unchanged.
            for (int i = 0; i < details.size(); i++) {
                if ("1".equals(details.get(i).moncontent)) {
                    details.get(i).showInfo1 = "上班" + details.get(i).monStartTime + "至" + details.get(i).monEndTime;
                } else if ("2".equals(details.get(i).moncontent)) {
                    details.get(i).showInfo1 = "请假";
                } else if ("3".equals(details.get(i).moncontent)) {
                    details.get(i).showInfo1 = "放假休息";
                } else if ("4".equals(details.get(i).moncontent)) {
                    details.get(i).showInfo1 = "在其他项目组填报";
                }
                if ("1".equals(details.get(i).tuecontent)) {
                    details.get(i).showInfo2 = "上班" + details.get(i).tueStartTime + "至" + details.get(i).tueEndTime;
                } else if ("2".equals(details.get(i).tuecontent)) {
                    details.get(i).showInfo2 = "请假";
                } else if ("3".equals(details.get(i).tuecontent)) {
                    details.get(i).showInfo2 = "放假休息";
                } else if ("4".equals(details.get(i).tuecontent)) {
                    details.get(i).showInfo2 = "在其他项目组填报";
                }
                if ("1".equals(details.get(i).wedcontent)) {
                    details.get(i).showInfo3 = "上班" + details.get(i).wedStartTime + "至" + details.get(i).wedEndTime;
                } else if ("2".equals(details.get(i).wedcontent)) {
                    details.get(i).showInfo3 = "请假";
                } else if ("3".equals(details.get(i).wedcontent)) {
                    details.get(i).showInfo3 = "放假休息";
                } else if ("4".equals(details.get(i).wedcontent)) {
                    details.get(i).showInfo3 = "在其他项目组填报";
                }
                if ("1".equals(details.get(i).thucontent)) {
                    details.get(i).showInfo4 = "上班" + details.get(i).thuStartTime + "至" + details.get(i).thuEndTime;
                } else if ("2".equals(details.get(i).thucontent)) {
                    details.get(i).showInfo4 = "请假";
                } else if ("3".equals(details.get(i).thucontent)) {
                    details.get(i).showInfo4 = "放假休息";
                } else if ("4".equals(details.get(i).thucontent)) {
                    details.get(i).showInfo4 = "在其他项目组填报";
                }
                if ("1".equals(details.get(i).fricontent)) {
                    details.get(i).showInfo5 = "上班" + details.get(i).friStartTime + "至" + details.get(i).friEndTime;
                } else if ("2".equals(details.get(i).fricontent)) {
                    details.get(i).showInfo5 = "请假";
                } else if ("3".equals(details.get(i).fricontent)) {
                    details.get(i).showInfo5 = "放假休息";
                } else if ("4".equals(details.get(i).fricontent)) {
                    details.get(i).showInfo5 = "在其他项目组填报";
                }
                if ("1".equals(details.get(i).satcontent)) {
                    details.get(i).showInfo6 = "上班" + details.get(i).satStartTime + "至" + details.get(i).satEndTime;
                } else if ("2".equals(details.get(i).satcontent)) {
                    details.get(i).showInfo6 = "请假";
                } else if ("3".equals(details.get(i).satcontent)) {
                    details.get(i).showInfo6 = "放假休息";
                } else if ("4".equals(details.get(i).satcontent)) {
                    details.get(i).showInfo6 = "在其他项目组填报";
                }
                if ("1".equals(details.get(i).suncontent)) {
                    details.get(i).showInfo7 = "上班" + details.get(i).sunStartTime + "至" + details.get(i).sunEndTime;
                } else if ("2".equals(details.get(i).suncontent)) {
                    details.get(i).showInfo7 = "请假";
                } else if ("3".equals(details.get(i).suncontent)) {
                    details.get(i).showInfo7 = "放假休息";
                } else if ("4".equals(details.get(i).suncontent)) {
                    details.get(i).showInfo7 = "在其他项目组填报";
                }
            }
            // Data is set only after the loop, so the table reads the filled showInfo fields.
            table.setTableData(new com.bin.david.form.data.table.TableData<>("周报列表", details, columns));
            // Row and column index headers and the table title are hidden; only the column titles
            // are shown.
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.halfcolorPrimary)));
            table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
            table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
            container.addView(chartView);// 列表
        }
    }
    /**审批意见列表样式*/
    @Override
    protected List<BMSuggestModel> buildApprovalList(Object detail) {
        if (CommonUtils.isListEmpty(logDatas)) {
            // Returns null rather than an empty list when there are no log entries.
            return null;
        } else {
            List<BMSuggestModel> suggestModelList = new ArrayList<>();

            for (PmscmLogResult.DatasBean one : logDatas) {
                BMSuggestModel model = new BMSuggestModel();
                model.setApprovingDate(one.createDate);
                model.setApprovingOpinion(one.resultDesc);
                model.setApproverName(one.createUserName);
                // The node name joins the entry's org name and previous step description with "-".
                model.setCurrentNodeName(one.orgName + "-" + one.previousStepDesc);
                suggestModelList.add(model);
            }
            return suggestModelList;
        }
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachmentList(Object detail) {
        // No attachment list; the single report attachment is opened from its row in bindDetail.
        return null;
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // Needs bindDetail to have run, since weekloadDetail is dereferenced; productGroupId is
        // sent under the "productname" key.
        Intent intent = new Intent(activity, PmscmpaymentSubmitActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("processStepCode", processStepCode);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("productname",weekloadDetail.productGroupId);
        intent.putExtra("createUserId",weekloadDetail.createUserId);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // At step "WW100" a message asks the user to handle this step on a PC and true is
        // returned; other steps defer to the base class.
        if ("WW100".equals(processStepCode)) {
            showMessage("该环节请在PC端办理");
            return true;
        } else {
            return super.isUploadPending();
        }
    }

    private void openAttachment(String filePath, String previewType) {
        if (!filePath.startsWith("http")) {
            filePath = "http://" + filePath;
        }
        // previewType is the lowercased suffix; image types open the image previewer, and every
        // other type opens the document previewer with the file marked as not local.
        if (FileUtils2.isImageFile(previewType)) {// 图片预览
            BMImagePreviewActivity.start(activity, binding.ninthLinearLayout, filePath);
        } else {// 其他格式用文档预览
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", filePath);
            intent.putExtra("islocal", false);
            TransitionUtils.startActivity(activity, binding.ninthLinearLayout, intent);
        }
    }
}
