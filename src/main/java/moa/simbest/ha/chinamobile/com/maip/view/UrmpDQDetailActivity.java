/*
 * Shows the read-only detail screen for one demand record and hands off to UrmpDQsubmitActivity
 * for the next step. requestData runs the detail request and the expert-evaluation request in
 * parallel and zips their results. showDetailResult then stores the file server address, the
 * expert scores and the detail in fields before passing the detail to onDataLoaded. fillDetailView
 * builds the rows and tables, buildApprovalList turns approval history into suggestion models, and
 * showAttachmentList builds the attachment list and sets hasAttachment. finishBack reads the
 * stored detail and hasAttachment, so it depends on those steps having run first.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEPingguResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail screen for one demand item, built on the generic NewBaseDetailActivity with UrmpDQDetail
 * as its model type.
 */
public class UrmpDQDetailActivity extends NewBaseDetailActivity<UrmpDQDetail> {

    /**
     * The workflow identifiers below are filled by readIntent, sent as request parameters in
     * requestData and forwarded unchanged in finishBack.
     */
    private String taskId;
    private String taskKey;
    private String businessKey;
    private String processDefinitionKey;
    private String processInstanceId;

    private EditUtil editUtil;
    /**
     * Read from the "id" extra, which falls back to 0 when the extra is absent, and sent to the
     * server as business_status_Id.
     */
    int businessStatusId;
    /**
     * Forwarded to the submit screen under the key "filterStr".
     */
    private String filterStr2;

    /**
     * Attachment download paths are built by prefixing this server address to each file path; it
     * is also copied into AppState.email.
     */
    String fileServerIp;

    /**
     * Reset to an empty list on each request and then replaced by the evaluation response's Datas;
     * fillDetailView reads it to decide whether to draw the expert table.
     */
    List<UrmpDPEPingguResult.DatasDTO> expertScores;

    /**
     * Stays null until showDetailResult has a valid response; finishBack and showAttachmentList
     * read this field rather than their parameter.
     */
    UrmpDQDetail detail;
    AttachmentAdapter2 attachmentAdapter;
    private List<BMDetailAttatchModel> attachments;
    /**
     * Set only by showAttachmentList and sent to the submit screen as "hasXuqiuDoc"; it stays
     * false if the attachment list was never built.
     */
    boolean hasAttachment;

    @Override
    protected void bindData(final UrmpDQDetail model) {
        fillDetailView(model);
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(UrmpDQDetail model) {
        return buildApprovalList(model);
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(UrmpDQDetail model) {
        return getAttachmentModels(model);
    }

    @Override
    public void onAttachReady(UrmpDQDetail model) {
        showAttachmentList(model);
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Packs the loaded detail into a Bundle for UrmpDQsubmitActivity, so it requires detail to be
     * non-null. Values joined with + "" become strings, and a null value turns into the text
     * "null".
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, UrmpDQsubmitActivity.class);
        Bundle bundle = new Bundle();

        // A null or empty estimate type is sent as an empty string, so the receiver never gets
        // null for this key.
        bundle.putString("estimateType", CommonUtils.isStringEmpty(detail.getDatas().getEstimateType()) ? "" : detail.getDatas().getEstimateType());

        bundle.putInt("usertask_rtsp", detail.getDatas().getUsertask_rtsp());
        bundle.putString("taskId", taskId);
        bundle.putString("taskKey", taskKey);
        bundle.putString("filterStr", filterStr2);
        bundle.putString("processInstanceId", processInstanceId);
        // Reflects the latest showAttachmentList run; if no attachments were present it is false.
        bundle.putBoolean("hasXuqiuDoc", hasAttachment);
        bundle.putString("businessKey", businessKey);
        bundle.putString("processDefinitionKey", processDefinitionKey);
        bundle.putString("appTitle", getAppTitle());
        bundle.putString("decisionFile", detail.getDatas().getDecisionFile() + "");
        bundle.putString("decisionFileSrc", detail.getDatas().getDecisionFileSrc());
        bundle.putString("functionClass", detail.getDatas().getFunctionClass());
        bundle.putString("chargeName", detail.getDatas().getChargeName());
        bundle.putString("chargePhone", detail.getDatas().getChargePhone());
        bundle.putString("contracName", detail.getDatas().getContracName());
        bundle.putString("belongsBudgetName", detail.getDatas().getBelongsBudgetName());
        bundle.putString("planStartTime", detail.getDatas().getPlanStartTime());
        bundle.putString("planEndTime", detail.getDatas().getPlanEndTime());
        bundle.putString("expertWorkload", detail.getDatas().getExpertWorkload());
        bundle.putString("expectComplTime", detail.getDatas().getExpectComplTime());
        bundle.putString("userId", detail.getDatas().getCreateUserId() + "");

        bundle.putString("tag", detail.getDatas().getTag() + "");

        bundle.putString("decisionFile", detail.getDatas().getDecisionFile() + "");
        bundle.putString("decisionFileSrc", detail.getDatas().getDecisionFileSrc());

        // Each of the three data sections is also passed whole as a Serializable, so the submit
        // screen can read fields that have no key of their own.
        bundle.putSerializable("Datas1", detail.getDatas1());
        bundle.putSerializable("Datas2", detail.getDatas2());
        bundle.putSerializable("DatasEntity", detail.getDatas());
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    @Override
    protected void readIntent(Intent intent) {
        // Must run before requestData, because every field read here is used as a request
        // parameter.
        businessStatusId = intent.getIntExtra("id", 0);
        processInstanceId = intent.getStringExtra("processInstanceId");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        businessKey = intent.getStringExtra("businessKey");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");
        filterStr2 = intent.getStringExtra("filterStr");

    }

    @Override
    protected void requestData() {
        // Cleared before the request so that a later failure does not leave scores from an earlier
        // load in place.
        expertScores = new ArrayList<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("businessKey", businessKey);
        paramMap.put("processDefinitionKey", processDefinitionKey);
        paramMap.put("taskId", taskId);
        paramMap.put("business_status_Id", businessStatusId);
        paramMap.put("processInstanceId", processInstanceId);
        paramMap.put("action", "task");
        // The user is identified by the encrypted id from AppState, not by a plain id.
        paramMap.put("UserCode", AppState.getEncryptedUserId());
        // The lambdas below capture this explicit reference to call the instance methods.
        UrmpDQDetailActivity owner = this;
        // zip emits only after both requests have succeeded, and each request runs on the io
        // scheduler. The combined result is delivered on the main thread, and an error from either
        // request goes to handleListError.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getUrmp_DQDetail(paramMap).subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi().getUrmp_DQPingguList(paramMap).subscribeOn(Schedulers.io()),
                (detail, suggs) -> zipDetailAndSuggs(detail, suggs))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NCDetailZipResult result) -> owner.showDetailResult(result),
                        (Throwable e) -> owner.handleListError(e));

    }

    /**
     * Wraps the two responses into one NCDetailZipResult, passing each value through unchanged,
     * including nulls.
     */
    private static NCDetailZipResult zipDetailAndSuggs(AttachmentModel detail, UrmpDPEPingguResult suggs) {
        if (detail == null)
            detail = null;
        if (suggs == null) suggs = null;
        return new NCDetailZipResult(detail, suggs);
    }

    private void showDetailResult(NCDetailZipResult result) {
        // A missing detail or missing result payload is reported as a server error with code 500,
        // and nothing is stored or shown.
        if (result.detail == null || ((AttachmentModel) result.detail).result == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        fileServerIp = ((AttachmentModel) result.detail).ip;
        // The server address comes with the detail response, so it is known before any attachment
        // path is built.
        AppState.email = fileServerIp;

        // expertScores is set before onDataLoaded, so fillDetailView sees this response's scores.
        expertScores = ((UrmpDPEPingguResult) result.suggs).Datas;

        // Stored before onDataLoaded so that finishBack and showAttachmentList can read the detail
        // from the field.
        detail = (UrmpDQDetail) ((AttachmentModel) result.detail).result;

        onDataLoaded((UrmpDQDetail) ((AttachmentModel) result.detail).result);
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    /**
     * Appends labelled rows into the content layout through a fresh EditUtil each call, in the
     * order the screen shows them. Two embedded tables are added only when their lists are
     * non-empty.
     */
    protected void fillDetailView(UrmpDQDetail detail) {
        editUtil = new EditUtil(activity, this.getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        binding.selectableTextTwo.setText(detail.Datas.title);
        binding.selectableTextOne.setText("需求编号：" + detail.Datas.code);

        editUtil.addReadOnlyRow("需求来源：", "", detail.Datas.demandFromName);
        editUtil.addReadOnlyRow("是否重要需求：", "", detail.Datas.isImportant ? "是" : "否");
        // Codes "1" to "3" map to normal, urgent and very urgent. A null or unknown code leaves
        // the row blank.
        String urgencyLevel = "";
        if (detail.Datas.urgencyLevel != null) {
            switch (detail.Datas.urgencyLevel) {
                case "1":
                    urgencyLevel = "普通";
                    break;
                case "2":
                    urgencyLevel = "紧急";
                    break;
                case "3":
                    urgencyLevel = "非常紧急";
                    break;

            }
        }
        editUtil.addReadOnlyRow("紧急程度：", "", urgencyLevel);
        editUtil.addReadOnlyRow("期望完成时间：", "", detail.Datas.expectComplTime);
        editUtil.addReadOnlyRow("提出人：", "", detail.Datas.demandSubUserName);
        editUtil.addReadOnlyRow("联系电话：", "", detail.Datas.demandSubUserPhone);
        editUtil.addReadOnlyRow("联系邮箱：", "", detail.Datas.demandSubEmail);
        editUtil.addReadOnlyRow("提出人部门：", "", detail.Datas.demandSubUserOrg);
        editUtil.addReadOnlyRow("实际完成时间：", "", detail.Datas.onlinetime);
        // Only a value of "yes", ignoring surrounding spaces, shows "是". Anything else, including
        // null, shows a single space.
        if (detail.Datas.isMessageTemp != null && "yes".equals(detail.Datas.isMessageTemp.trim())) {
            editUtil.addReadOnlyRow("短信提醒模板：", "", "是");
        } else {
            editUtil.addReadOnlyRow("短信提醒模板：", "", " ");
        }
        editUtil.addTextRowH(false, "模板内容：", "", detail.Datas.modelContent);

        // Codes "11" to "15" each have a label. "16" and any other non-null code fall to "其他",
        // while null leaves the row blank.
        String demandNature = "";
        if (detail.Datas.demandNature != null) {
            switch (detail.Datas.demandNature) {
                case "11":
                    demandNature = "活动支撑";
                    break;
                case "12":
                    demandNature = "功能开发";
                    break;
                case "13":
                    demandNature = "数据支撑";
                    break;
                case "14":
                    demandNature = "页面设计";
                    break;
                case "15":
                    demandNature = "业务承载";
                    break;
                case "16":
                default:
                    demandNature = "其他";
                    break;
            }
        }
        editUtil.addTextRowH(false, "需求属性：", "", demandNature);
        // Only "1", "2" and "3" are labelled, as new business, bug and project. Other codes or
        // null give an empty value.
        String demandClass = "";
        if (detail.Datas.demandClass != null) {
            switch (detail.Datas.demandClass) {
                case "1":
                    demandClass = "新业务";
                    break;
                case "2":
                    demandClass = "bug";
                    break;
                case "3":
                    demandClass = "项目";
                    break;
            }
        }
        editUtil.addTextRowH(false, "是否为新业务/bug/项目：", "", demandClass);
        editUtil.addTextRowH(false, "是否模糊化：", "", detail.Datas.isBlur == true ? "是" : "否");
        editUtil.addTextRowH(false, "业务主管部门：", "", detail.Datas.businessDepart);
        editUtil.addTextRowH(false, "承载渠道：", "", detail.Datas.bearWayName);
        editUtil.addTextRowH(false, "业务主管部门负责人：", "", detail.Datas.businessDepartChargeName);

        editUtil.addTextRowV(false, "需求背景：", "", detail.Datas.demandDescribe);

        // The function-point table is built only when there is at least one point.
        if (detail.Datas.functionPoints != null && detail.Datas.functionPoints.size() > 0) {
            editUtil.addSingleTitleRow("功能点", 0);
            LinearLayout lLayout = editUtil.addBlankRow("功能点");
            // The placeholder row is emptied so that the inflated table becomes its only child.
            lLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
            View view = inflater.inflate(R.layout.layout_urmp_table, null);
            view.setBackgroundResource(R.color.white);

            MySmartTable table = view.findViewById(R.id.table);
            // Each Column binds a header to a field of the row objects by name, so these strings
            // must match the field names in the item class.
            Column column1 = new Column("功能点", "orderNums");
            Column column2 = new Column("描述", "description");
            Column column3 = new Column("验收标准", "checkStandard");

            // strip newlines, then wrap every 20 characters
            for (int i = 0; i < detail.Datas.functionPoints.size(); i++) {
                // A null description becomes "" first, so the string operations below never run on
                // null.
                String des = detail.Datas.functionPoints.get(i).description;
                des = des == null ? "" : des.replace("\n", "");
                detail.Datas.functionPoints.get(i).description = des;
                // This changes the model in place. For example, a 45-character description becomes
                // 20 characters, a line break, 20 characters, a line break and the final 5.
                detail.Datas.functionPoints.get(i).description = detail.Datas.functionPoints.get(i).description.replaceAll("(.{20})", "$1\r\n");
            }
            TableData tableData = new TableData<>("本次结算详情", detail.Datas.functionPoints, column1, column2, column3);
            table.setTableData(tableData);
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            // The table title passed to TableData is hidden here, so that text never appears on
            // screen.
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);

            lLayout.addView(view);
        }

        editUtil.addTextRowH(false, "负责人：", "", detail.Datas.chargeName);
        editUtil.addTextRowH(false, "负责人电话：", "", detail.Datas.chargePhone);

        editUtil.addTextRowH(false, "预估工作量(人天)：", "", detail.Datas.estimateWorkload);
        editUtil.addTextRowH(false, "专家评估工作量(人天)：", "", detail.Datas.expertWorkload);
        editUtil.addTextRowH(false, "实际工作量(人天)：", "", detail.Datas.actualWorkload);
        // The expert table is drawn only when the evaluation response returned at least one score.
        if (expertScores != null && expertScores.size() > 0) {
            editUtil.addSingleTitleRow("专家组评估工作量", 0);
            LinearLayout lLayout = editUtil.addBlankRow("专家组评估工作量");
            lLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
            View view = inflater.inflate(R.layout.layout_urmp_table, null);
            view.setBackgroundResource(R.color.white);

            MySmartTable table = view.findViewById(R.id.table);
            Column column1 = new Column("序号", "orderNums");
            Column column2 = new Column("姓名", "username");
            Column column3 = new Column("专家组评估工作量", "expertWorkloads");

            for (int i = 0; i < expertScores.size(); i++) {
                // Row numbers are 1-based and written into each score object. For example, three
                // experts are numbered "1", "2" and "3".
                expertScores.get(i).orderNums = String.valueOf(i + 1);
            }
            TableData<UrmpDPEPingguResult.DatasDTO> tableData = new TableData<>("本次结算详情", expertScores, column1, column2, column3);
            table.setTableData(tableData);
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);

            lLayout.addView(view);
        }

        editUtil.addTextRowH(false, "专家综合评估工作量：", "", detail.Datas.expertComprehensiveWorkload);
        editUtil.addTextRowH(false, "需求归属合同：", "", detail.Datas.contracName);
        editUtil.addTextRowH(false, "归属预算项目：", "", detail.Datas.belongsBudgetName);

    }

    /**
     * Shows the attachment count on both tint labels, for example "3个附件" for three attachments,
     * and hides both labels when the list is null or empty.
     */
    private void scrollToTopDeferred() {
        if (attachments != null && attachments.size() > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText((attachments.size()) + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText((attachments.size()) + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null rather than an empty list when there is no approval history.
     */
    protected List<BMSuggestModel> buildApprovalList(UrmpDQDetail jyRep) {
        if (CommonUtils.isListEmpty(jyRep.Datas.data2))
            return null;
        List<BMSuggestModel> suggests = new ArrayList<>();
        // 需要反序
        Collections.reverse(jyRep.Datas.data2);
        for (UrmpDQDetail.DatasEntity.Data2Entity approve : jyRep.Datas.data2) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(approve.time);
            model.setApprovingOpinion(approve.message);
            // The approver name field is filled with the record's userId value.
            model.setApproverName(approve.userId);
            // The node name joins unit and organisation with a hyphen, for example "UnitA-OrgB".
            model.setCurrentNodeName(approve.unitName + "-" + approve.orgName);
            suggests.add(model);
        }
        return suggests;
    }

    /**
     * Always returns null; the attachment models are built in showAttachmentList from the stored
     * detail instead.
     */
    protected List<BMDetailAttatchModel> getAttachmentModels(UrmpDQDetail model) {
        return null;
    }

    /**
     * Calls the base implementation first, then replaces the first container's contents with a
     * freshly inflated attachment header and list.
     */
    public void showAttachmentList(UrmpDQDetail jyRep) {
        super.onAttachReady(jyRep);
        binding.firstLinearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View headerView = inflater.inflate(R.layout.category_list_item, null);
        TextView tv_attatch_head = (TextView) headerView.findViewById(R.id.attatch_title);
        NoScrollListview listView = headerView.findViewById(R.id.bm_list_attatch);
        ImageView addImage = headerView.findViewById(R.id.addImage);

        tv_attatch_head.setText(Html.fromHtml("附件"));
        // The add button is hidden because this screen only lists attachments.
        addImage.setVisibility(View.GONE);

        // Rebuilt on every call, so repeated calls do not duplicate entries.
        attachments = new ArrayList<>();
        if (detail.getDatas().getAttachment() != null && detail.getDatas().getAttachment().size() > 0) {
            for (UrmpDQDetail.DatasEntity.AttachmentEntity attatch : detail.getDatas().getAttachment()) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                // Each download path is the file server address followed directly by the stored
                // file path, with no separator added.
                model.setDownPath(fileServerIp + attatch.attachmentFilePath);
                model.setShowName(attatch.attachmentFileName);
                attachments.add(model);
            }
            hasAttachment = true;
        } else {
            hasAttachment = false;
        }

        attachmentAdapter = new AttachmentAdapter2(activity, attachments, "");
        listView.setAdapter(attachmentAdapter);
        binding.firstLinearLayout.addView(headerView);
        // Runs after attachments is rebuilt, so the count labels match the list just shown.
        scrollToTopDeferred();

    }
}
