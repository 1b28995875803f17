/*
 * Shows one remote-staff addition work order read-only and hands off to the approval page.
 * requestData loads the detail, then, in the same Rx chain, requests the process log using type
 * and header ids taken from that detail. The detail is passed on through onDataLoaded only when
 * both requests succeed, and a failure in either goes to handleError. bindDetail parses the detail
 * into the detail field, records processStepCode and renders header text, read-only rows and a
 * personnel table whose attachment column opens a preview. buildSuggestions turns the stored log
 * into approval history, and finishBack forwards ids and detail fields to
 * PmscmpaymentSubmitActivity, so it relies on bindDetail having run.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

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
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.YCaddDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

public class PmscmYCaddDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Work order id from the "id" extra. It is sent as id to the detail request and as receiptId
     * to the log request, and it is forwarded to the submit page.
     */
    private String recordId;
    /**
     * Filled by bindDetail from the parsed detail and null until then, so isUploadPending only
     * sees a step code after the page has been bound.
     */
    private String processStepCode;
    /**
     * Log entries from the second request, set in onLogLoaded and turned into approval history by
     * buildSuggestions.
     */
    private List<PmscmLogResult.DatasBean> logs;
    /**
     * Raw detail from the first request, held across the flatMap so onLogLoaded can pass it on
     * once the log arrives.
     */
    private Object loadData;
    private String workOrderCode;
    /**
     * Only carried from the incoming intent to the submit page, where it picks the decision and
     * submit endpoints.
     */
    private String processDefName;
    private EditUtil editUtil;
    /**
     * Parsed copy built in bindDetail. finishBack reads productname and createUserId from it, so
     * it must not be used before binding.
     */
    private YCaddDetail detail;

    @Override
    protected Intent finishBack() {
        // 传递流程id到提交审核人意见页面
        Intent intent = new Intent(activity, PmscmpaymentSubmitActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("processStepCode", processStepCode);
        intent.putExtra("processDefName", processDefName);
        // The submit page reads this extra as its project group id and sends it as projectGroupId
        // for flows "7" and "6". createUserId becomes the target of its disagree and archive
        // options.
        intent.putExtra("productname", detail.productname);
        intent.putExtra("createUserId", detail.createUserId);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // Step PYN100 cannot be handled here: the user gets a message and true is returned without
        // consulting the base class. Every other step gets the base result.
        if("PYN100".equals(processStepCode)){
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    @Override
    protected void readIntent(Intent intent) {
        // processStepCode is not read from the intent because it comes from the loaded detail.
        // processDefName is only forwarded.
        recordId = intent.getStringExtra("id");
        workOrderCode = intent.getStringExtra("workOrderCode");
        processDefName = intent.getStringExtra("processDefName");
    }

    @Override
    protected void requestData() {
        // One map serves both requests. The log request reuses it after typeId, headerId and
        // receiptId are added, so UserCode and id are sent to both.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", recordId);
        subscription = ApiClient.getTokenApi()
                .getYCaddDetail(params)
                //根据详情结果获取流程日志
                .flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object result) {
                        YCaddDetail detail = (YCaddDetail) result;
                        // Kept in a field rather than returned, because flatMap emits only the log
                        // result downstream.
                        loadData = detail;
                        if (loadData != null) {
                            params.put("typeId", ((YCaddDetail) loadData).processTypeId);
                            params.put("headerId", ((YCaddDetail) loadData).processHeaderId);
                            params.put("receiptId", recordId);
                            return ApiClient.getTokenApi().getPmscmLog(params);
                        } else {
                            // On a null detail an error observable is returned, which
                            // handleListError reports.
                            return rx.Observable.error(new APIException(500, "服务器返回详情为空"));
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    // result is the log result emitted by flatMap, not the detail.
                    @Override
                    public void call(Object result) {
                        onLogLoaded((PmscmLogResult) result);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleListError(throwable);
                    }
                });
    }

    /**
     * logs is assigned before onDataLoaded, so it is already set by the time the stored detail is
     * handed on.
     */
    private void onLogLoaded(PmscmLogResult result){
        logs = result.Datas;
        onDataLoaded(loadData);
    }

    /**
     * Errors from either request end up here, including the empty-detail error.
     */
    private void handleListError(Throwable e){
        handleError(e);
    }

    @Override
    protected void bindDetail(Object result) {
        // A new EditUtil is built on each bind and attached to the content and footer layouts
        // before any rows are added.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        Gson gson = new Gson(); //经由json将结果转换为详情对象
        // The round trip through JSON yields a YCaddDetail whether the base class passes one in or
        // a generic structure with the same field names. A field missing from the JSON stays null.
        detail = gson.fromJson(gson.toJson(result), YCaddDetail.class);
        processStepCode = detail.processStepCode;
        // Pairs with isUploadPending: at PYN100 the button is tinted, and an upload attempt only
        // shows a message.
        if ("PYN100".equals(processStepCode)){
            tintFab();
        }
        //工单编码code
        binding.selectableTextTwo.setText("工单编码：" + detail.code);
        binding.selectableTextOne.setText("申请人：" + detail.createUserName);

        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("执行项目组：", "productGroupName", detail.productGroupName);
        editUtil.addReadOnlyRow("合作供应商：", "suppliername", detail.suppliername);
        editUtil.addReadOnlyRow("合同名称：", "contractname", detail.contractname);
        editUtil.addReadOnlyRow("合同编号：", "contractnum", detail.contractnum);
        editUtil.addTextRowH(false, "专业处室：", "departmentname", detail.departmentname);
        editUtil.addTextRowH(false, "项目主管：", "productchargename", detail.productchargename);
        editUtil.addTextRowH(false, "工作地点：", "worksite", detail.worksite);
        editUtil.addTextRowH(false, "远程人员数量：", "ycrynum", detail.ycrynum);
        editUtil.addTextRowH(false, "服务开始时间：", "startdate", detail.startdate);
        editUtil.addTextRowH(false, "服务结束时间：", "enddate", detail.enddate);
        editUtil.addTextRowH(false, "原因说明：", "ycryreason", detail.ycryreason);
        editUtil.addTextRowH(false, "远程项目经理：", "ycrymanager", detail.ycrymanager);

        // The section title is always added, but the table only when the list has at least one
        // entry. For a null or empty list nothing more is drawn.
        final List<YCaddDetail.DetailBean> details = detail.detail;
        // 人员申报列表：姓名、资质/学历、职责描述及附件
        editUtil.addTitleView("人员申报列表", R.color.white, 0, 0, true, null);
        // 表格  "人员申报"
        if (details != null && details.size() > 0) {
            // Cleared before the table is added, so the container holds exactly one table.
            final LinearLayout listContainer = editUtil.addBlankRow("人员申报列表");
            listContainer.removeAllViews();
            View child = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            child.setBackgroundResource(R.color.white);
            MySmartTable table = (MySmartTable) child.findViewById(R.id.table);
            // Column order matters: the attachment column is index 3, which both the click
            // listener and the text colour format test for.
            com.bin.david.form.data.column.Column[] columns = new com.bin.david.form.data.column.Column[]{
                    new com.bin.david.form.data.column.Column<>("姓名", "username"),
                    new com.bin.david.form.data.column.Column<>("资质/学历", "educationName"),
                    new com.bin.david.form.data.column.Column<>("职责描述", "duty"),
                    new com.bin.david.form.data.column.Column<>("附件", "attachmentFileName")
            };

            //将获取的education编码转换为相应的中文
            for (int i = 0; i < details.size(); i++) {
                // Maps education codes "1" to "6" to display names in place on each bean, e.g. "3"
                // becomes 本科. A null or any other code gives an empty string, so the column never
                // shows the raw code.
                if ("1".equals(details.get(i).education)) {
                    details.get(i).educationName = "博士";
                } else if ("2".equals(details.get(i).education)) {
                    details.get(i).educationName = "硕士";
                } else if ("3".equals(details.get(i).education)) {
                    details.get(i).educationName = "本科";
                } else if ("4".equals(details.get(i).education)) {
                    details.get(i).educationName = "大专";
                } else if ("5".equals(details.get(i).education)) {
                    details.get(i).educationName = "中专";
                } else if ("6".equals(details.get(i).education)) {
                    details.get(i).educationName = "其他";
                } else {
                    details.get(i).educationName = "";
                }
            }

            final com.bin.david.form.data.table.TableData<YCaddDetail.DetailBean> tableData =
                    new com.bin.david.form.data.table.TableData<>("人员申报列表", details, columns);
            // row indexes into details, the same list handed to TableData, so it selects the
            // clicked bean.
            tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                @Override
                public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                    // Only clicks on the attachment column of a row with a non-empty
                    // attachmentFile open anything; other cells do nothing.
                    if (col == 3 && !CommonUtils.isStringEmpty(details.get(row).attachmentFile)) {
                        // For relative paths, replaceAll strips trailing slashes from the server
                        // base before the path is appended. A base ending in "/" joined with a
                        // path starting with "/" therefore yields a single slash.
                        String url = "";
                        String fileName2;
                        // Relative paths get the main server's prefix; any value containing "http"
                        // is used as it is.
                        if (!details.get(row).attachmentFile.contains("http"))
                            url = ApiClient.serverBaseUrl.replaceAll("/+$", "") + details.get(row).attachmentFile;
                        else
                            url = details.get(row).attachmentFile;
                        fileName2 = details.get(row).attachmentFileName;
                        // The type is the text after the last dot, lower-cased: "Plan.DOCX" gives
                        // "docx". A name with no dot yields the whole name lower-cased.
                        String typeName =
                                fileName2.substring(fileName2.lastIndexOf(".") + 1).toLowerCase();
                        openAttachment(url, typeName);
                    }

                }
            });
            // 附件列的文字使用主题色
            com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> cellColorFormat =
                    new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {

                @Override
                public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                    // Only the attachment column gets the theme colour. Every other cell's text,
                    // and every background, returns 0.
                    if (cellInfo.col == 3) {
                        return androidx.core.content.ContextCompat.getColor(activity, R.color.theme_color_primary);
                    }
                    return 0;
                }
                @Override
                public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                    return 0;
                }
            };
            table.getConfig().setContentCellBackgroundFormat(cellColorFormat);
            table.setTableData(tableData);
            // Row and column sequence bars and the table title are hidden, so only column titles
            // and content are drawn.
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.halfcolorPrimary)));
            table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
            table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
            listContainer.addView(child);
        }
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(Object detail) {
        // Returns null, not an empty list, when logs is null or empty. Otherwise there is one
        // suggestion per log entry, in log order.
        List<BMSuggestModel> suggestionList = null;
        if (CommonUtils.isListEmpty(logs))
            return suggestionList;
        suggestionList = new ArrayList<>();
        BMSuggestModel item;
        for (PmscmLogResult.DatasBean record : logs) {
            item = new BMSuggestModel();
            item.setApprovingDate(record.createDate);
            item.setApprovingOpinion(record.resultDesc);
            item.setApproverName(record.createUserName);
            // The node label joins organisation and previous step with a hyphen, e.g. orgName 财务部
            // and step 审核 give 财务部-审核.
            item.setCurrentNodeName(record.orgName + "-" + record.previousStepDesc);
            suggestionList.add(item);
        }
        return suggestionList;
    }

    private void openAttachment(String fileUrl, String typeName) {
        if (!fileUrl.startsWith("http")) {
            fileUrl = "http://" + fileUrl;
        }
        // Image types open in the image preview. Everything else goes to the office preview as a
        // remote file (islocal false).
        boolean isImg = FileUtils2.isImageFile(typeName);
        if (isImg) {
            BMImagePreviewActivity.start(
                    activity,
                    binding.ninthLinearLayout,
                    fileUrl);
        } else {
            //文件预览
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", fileUrl);
            intent.putExtra("islocal", false);
            TransitionUtils.startWithTransition(activity, binding.ninthLinearLayout, intent);
        }
    }

    /**
     * The page shows no separate attachment list; attachments are reached only through the table's
     * attachment column.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachments(Object detail) {
        return null;
    }

}
