/*
 * Shows one requirement record's detail page inside UrmpDQDetailActivity2 and, for the task at
 * position 0, collects the extra values that task needs. On its first visible load it reads the
 * record and workflow identifiers from its arguments, then fetches the expert-assessment list and
 * the feedback list in parallel. When both arrive, initView builds, in order: the read-only rows,
 * the function-point and assessment tables, the task-specific editable rows, the feedback list,
 * the two attachment sections and the opinion list. Files picked through the system chooser are
 * uploaded and routed by gofileType into the decision-file, requirement or feedback lists.
 * Contract and budget picks come back through onActivityResult. onClickFab later reads the task's
 * rows into public fields and returns whether submission may go on.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.FeedbackListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemFeedbackListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.interf.ScrollChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.upload.DefaultProgressListener;
import moa.simbest.ha.chinamobile.com.maip.model.upload.UploadFileRequestBody;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEPingguResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UrmpFeedBackResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpdqYusuanListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpdqProjectListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpdqYusuanListActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//需求信息fragment
public class FragmentUrmpDQDetail extends BaseFragment<FragmentBaseDetailBinding> {
    /**
     * Set by the cast in lazyLoad, so any other host activity throws ClassCastException there; the
     * scroll listener calls its setupShakeSensor.
     */
    private UrmpDQDetailActivity2 activity;
    /**
     * Row builder for the main info layout. It also marks that the page has been built: onFailed
     * shows the full-page error only while this is still null.
     */
    private EditUtil editUtil;
    /**
     * Row builder for the separate feedback area in moreInfoLayoutAdd, which holds the feedback
     * title and list.
     */
    private EditUtil euadd;
    private String businessKey;
    private String taskId;
    /**
     * Its suffix chooses which extended-info block initView builds and which branch onClickFab
     * reads, so both methods must test the suffixes in the same order.
     */
    private String taskKey;
    private String processInstanceId;
    private String processDefinitionKey;
    /**
     * Written only by onClickFab for ".usertask8" keys: true when contract, expert workload and
     * budget are all filled in, none still shows "请选择", and the workload is not "0".
     */
    public boolean hasEditAll;
    /**
     * Set in initView: true when expertComprehensiveWorkload is non-empty and not the string "0";
     * "0.0" still counts as present.
     */
    public boolean hasPinglun;
    /**
     * Set once the arguments are read, so a later visible call to lazyLoad returns before fetching
     * again.
     */
    boolean hasGetData;
    int business_status_Id;
    /**
     * Server-side attachment records for files uploaded in the current feedback sheet; they are
     * sent with saveFeedBack and showItem replaces the list each time the sheet opens.
     */
    private List<TradeAttachment> attachmentBeans;
    /**
     * Display models for the same feedback uploads, index-aligned with attachmentBeans and shown
     * through feedbackAdapter.
     */
    private List<BMDetailAttatchModel> fileModels;
    /**
     * Input of the feedback sheet that is currently open. showItem rebinds it on each opening and
     * the sheet's confirm button reads it.
     */
    private TextView feedBackTv;

    /**
     * The "position" argument, default 0. Only position 0 gets the extended-info rows, the
     * requirement add button and long-press deletion.
     */
    private int pos;
    /**
     * Prefix joined straight onto attachment paths to form download paths; no separator is added,
     * so it must already end the way the paths expect.
     */
    String DPEFileIP;
    /**
     * Adapter of the feedback list; saveFeedBack inserts the newly saved entry at index 0 instead
     * of reloading the list.
     */
    private FeedbackListAdapter owerAdapter;

    /**
     * Record passed in as the "urmpDQDetail" serializable argument; all detail rows, function
     * points, attachments and opinions are read from its Datas.
     */
    UrmpDQDetail urmpDPEDates;
    /**
     * Decision-file attachment section, hidden by default. It is shown for ".usertask8" when the
     * expert workload is above 90. handleCustomAttatch creates it after the workload watcher is
     * attached, which is why the watcher checks it for null.
     */
    View storeSituationV;

    /**
     * Display list of the decision-file section, kept index-aligned with shenyiFiles so that a
     * deletion removes the same position from both.
     */
    private List<BMDetailAttatchModel> supportProgramList;
    /**
     * Display list of requirement attachments: the record's existing attachments come first, then
     * this session's uploads. newupFiles holds only the uploads, so an upload's index there is its
     * index here minus the number of existing attachments.
     */
    private List<BMDetailAttatchModel> supportProgramListXq;
    /**
     * Attachment entities for this session's requirement uploads (newupFiles) and for the decision
     * file (shenyiFiles), exposed live through the two getters.
     */
    List<UrmpDQDetail.DatasEntity.AttachmentEntity> newupFiles,shenyiFiles;
    /**
     * True when the record arrived with at least one requirement attachment; set in
     * handleCustomAttatch.
     */
    boolean hasXuqiuDoc;
    AttachmentAdapter2 defaultadapter,defaultadapterXq;
    /**
     * Adapter of the attachment list inside the feedback sheet, separate from the two section
     * adapters.
     */
    private AttachmentAdapter2 feedbackAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_detail;
    }

    /**
     * Runs the one-time load only when BaseFragment reports the view is prepared, visible and not
     * yet loaded. The host cast happens before the hasGetData check, so it is refreshed on every
     * qualifying call.
     */
    @Override
    protected void lazyLoad() {
        if(!isPrepared || !isVisible || mHasLoadedOnce){
            return;
        }else{
            activity = (UrmpDQDetailActivity2) getActivity();
        }
        if(hasGetData){return;}
        // getArguments must be non-null here, and "urmpDQDetail" must be present because initView
        // dereferences its Datas without checks.
        pos = getArguments().getInt("position", 0);
        business_status_Id = getArguments().getInt("business_status_Id",0);
        taskId = getArguments().getString("taskId");
        taskKey = getArguments().getString("taskKey");
        processInstanceId = getArguments().getString("processInstanceId");
        businessKey = getArguments().getString("businessKey");
        processDefinitionKey = getArguments().getString("processDefinitionKey");
        urmpDPEDates = (UrmpDQDetail) getArguments().getSerializable("urmpDQDetail");
        DPEFileIP =getArguments().getString("DPEFileIP");
        hasGetData = true;
        todoY = CommonUtils.dpToPx(mContext,50);
        getDetailData();
    }


    /**
     * Expert assessment rows from the server; initView overwrites their orderNums to number the
     * table.
     */
    List<UrmpDPEPingguResult.DatasDTO> pingguList;
    /**
     * Feedback list response. Its ip field is also the base used to build preview URLs for the
     * decision file and the feedback attachments.
     */
    UrmpFeedBackResult urmpFeedBackResult;

    /**
     * Sends one parameter map to both endpoints on the io scheduler and zips the two responses, so
     * initView runs once, on the main thread, only after both have arrived. The first response
     * becomes data.detail and the second data.suggs. An error from either stream reaches onFailed
     * and neither result is used.
     */
    private void getDetailData() {
        pingguList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("businessKey", businessKey);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("taskId", taskId);
        map.put("business_status_Id", business_status_Id);
        map.put("processInstanceId", processInstanceId);
        map.put("action", "task");
        map.put("UserCode", AppState.getEncryptedUserId());
        // The subscription is held in a field that each later request (budget lookup, upload,
        // feedback save) overwrites.
        subscription = Observable.zip(
                ApiClient.getTokenApi()
                        .getUrmp_DQPingguList(map)
                        .subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi()
                        .getUrmp_FeedBackList(map)
                        .subscribeOn(Schedulers.io()),
                NCDetailZipResult::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (NCDetailZipResult<UrmpDPEPingguResult, UrmpFeedBackResult> data) -> {
                            // Both the assessment part and the feedback result are checked
                            // before initView, which reads urmpFeedBackResult.result.
                            if( data.detail != null && data.detail.Datas != null && data.suggs != null && data.suggs.result != null){
                                urmpFeedBackResult = data.suggs;
                                pingguList = data.detail.Datas;
                                initView();
                            }else{
                                // A response with missing parts is turned into an error. Because
                                // editUtil is still null at this point, onFailed replaces the page
                                // with the error view.
                                onFailed(new APIException(500, "服务器返回详情为空"));
                            }
                        },
                        e -> onFailed(e)
                );
    }

    /**
     * Builds the whole page from urmpDPEDates, pingguList and urmpFeedBackResult, so it must run
     * only after getDetailData has filled the last two. Rows appear in the order they are added.
     * The extended-info block depends on pos and the taskKey suffix, and the click and scroll
     * listeners are attached last.
     */
    private void initView() {
        editUtil = new EditUtil(mContext, getLayoutInflater(), binding.moreInfoLayout);
        euadd = new EditUtil(mContext, getLayoutInflater(), binding.moreInfoLayoutAdd);
        // The feedback area is made visible here because the feedback list is always built into
        // it.
        binding.moreInfoLayoutAdd.setVisibility(View.VISIBLE);

        editUtil.setBaseInfoContainer(binding.baseInfoLayout);
        editUtil.setMinSpan(22);
        binding.titleValue.setText(urmpDPEDates.Datas.title);
        binding.subtitleValue.setText("需求编号："+urmpDPEDates.Datas.code);
        editUtil.addReadOnlyRow("需求来源：", "", urmpDPEDates.Datas.demandFromName);
        // Nullable flags are shown three ways: null gives an empty value, true gives "是" and false
        // gives "否". The same mapping is used for every flag row below.
        editUtil.addReadOnlyRow("是否重要需求：", "", urmpDPEDates.Datas.isImportant != null ? urmpDPEDates.Datas.isImportant ? "是":"否" : "");
        String urgencyLevel = "";
        // Codes "1" to "3" map to normal, urgent and very urgent; any other code, or null, leaves
        // the row empty.
        if(urmpDPEDates.Datas.urgencyLevel!= null){
            switch (urmpDPEDates.Datas.urgencyLevel){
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
        editUtil.addReadOnlyRow("期望完成时间：", "", urmpDPEDates.Datas.expectComplTime);
        editUtil.addReadOnlyRow("提出人：", "", urmpDPEDates.Datas.demandSubUserName);
        editUtil.addReadOnlyRow("联系电话：", "", urmpDPEDates.Datas.demandSubUserPhone);
        editUtil.addReadOnlyRow("联系邮箱：", "", urmpDPEDates.Datas.demandSubEmail);
        editUtil.addReadOnlyRow("提出人部门：", "", urmpDPEDates.Datas.demandSubUserOrg);
        editUtil.addReadOnlyRow("实际完成时间：", "", urmpDPEDates.Datas.onlinetime);
        // Only the trimmed value "yes" shows "是"; null or any other value shows a single space.
        if(urmpDPEDates.Datas.isMessageTemp!= null&&"yes".equals(urmpDPEDates.Datas.isMessageTemp.trim())){
            editUtil.addReadOnlyRow("短信提醒模板：", "", "是");
        }else{
            editUtil.addReadOnlyRow("短信提醒模板：", "", " ");
        }

        editUtil.addTextRowH(false,"模板内容：","",urmpDPEDates.Datas.modelContent);
        String demandNature = "";
        // Codes "11" to "15" get their own labels; "16" and any unknown code both fall back to
        // "其他". Only null leaves the row empty.
        if(urmpDPEDates.Datas.demandNature != null){
            switch (urmpDPEDates.Datas.demandNature){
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
                    demandNature = "其他";
                    break;
                default:
                    demandNature = "其他";
                    break;
            }
        }
        editUtil.addTextRowH(false,"需求属性：","",demandNature);
        String demandClassification = "";
        // Only codes "1" to "3" are labelled; any other value leaves the row empty.
        if(urmpDPEDates.Datas.demandClass != null){
            switch (urmpDPEDates.Datas.demandClass){
                case "1":
                    demandClassification = "新业务";
                    break;
                case "2":
                    demandClassification = "bug";
                    break;
                case "3":
                    demandClassification = "项目";
                    break;
            }
        }
        editUtil.addTextRowH(false,"是否为新业务/bug/项目：","",demandClassification);
        editUtil.addTextRowH(false,"是否模糊化：","",urmpDPEDates.Datas.isBlur != null ? urmpDPEDates.Datas.isBlur ? "是":"否" : "");
        editUtil.addTextRowH(false,"业务主管部门：","",urmpDPEDates.Datas.businessDepart);
        editUtil.addTextRowH(false,"承载渠道：","",urmpDPEDates.Datas.bearWayName);
        editUtil.addTextRowH(false,"业务主管部门负责人：","",urmpDPEDates.Datas.businessDepartChargeName);
        editUtil.addTextRowV(false,"需求背景：","",urmpDPEDates.Datas.demandDescribe);

        // The function-point table is added only when the list has entries, so no title row
        // appears for an empty list.
        if(urmpDPEDates.Datas.functionPoints != null && urmpDPEDates.Datas.functionPoints.size() > 0){
            editUtil.addSingleTitleRow("功能点", 0);

            // The blank row is emptied so that it holds only the inflated table view.
            LinearLayout infoRow = editUtil.addBlankRow("功能点");
            infoRow.removeAllViews();
            View view = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            view.setBackgroundResource(R.color.white);
            MySmartTable htmlTable = (MySmartTable) view.findViewById(R.id.table);
            // In each Column, the second argument names the field that the column reads from every
            // function-point object, so these strings must match that class's field names.
            Column[] column = new Column[]{
                    new Column<>("功能点", "orderNums"),
                    new Column<>("描述", "description"),new Column<>("验收标准", "checkStandard")
            };

            // Edits the record's own entries in place: a null description becomes "", newlines are
            // removed, then "\r\n" is inserted after every 20 characters. For example, a
            // 45-character text becomes lines of 20, 20 and 5, and a 40-character text ends with a
            // trailing break.
            for(int i = 0; i < urmpDPEDates.Datas.functionPoints.size(); i++){
                urmpDPEDates.Datas.functionPoints.get(i).description = urmpDPEDates.Datas.functionPoints.get(i).description == null ? "" : urmpDPEDates.Datas.functionPoints.get(i).description.replace("\n","");
                urmpDPEDates.Datas.functionPoints.get(i).description = urmpDPEDates.Datas.functionPoints.get(i).description.replaceAll("(.{20})", "$1\r\n");//每20个换行
            }
            // The title passed here is never displayed, because setShowTableTitle(false) is
            // applied below.
            TableData htmlTableData = new TableData<>("本次结算详情",
                    urmpDPEDates.Datas.functionPoints, column);

            htmlTable.setTableData(htmlTableData);
            // Row and column index strips are turned off; the first column holds the numbering
            // instead.
            htmlTable.getConfig().setShowXSequence(false);
            htmlTable.getConfig().setShowYSequence(false);
            htmlTable.getConfig().setShowTableTitle(false);
            htmlTable.getConfig().setVerticalPadding(30);
            htmlTable.getConfig().setColumnTitleVerticalPadding(30);
            infoRow.addView(view);
        }


        editUtil.addTextRowH(false,"负责人：","",urmpDPEDates.Datas.chargeName);
        editUtil.addTextRowH(false,"负责人电话：","",urmpDPEDates.Datas.chargePhone);
        editUtil.addTextRowH(false,"预估工作量(人天)：","",urmpDPEDates.Datas.estimateWorkload);
        editUtil.addTextRowH(false,"专家评估工作量(人天)：","",urmpDPEDates.Datas.expertWorkload);
        // The decision row is added only when a decision file name exists; it is coloured as a
        // link and opens the file preview.
        if(!CommonUtils.isStringEmpty(urmpDPEDates.Datas.decisionFileName)){
            TextView decisionFile = editUtil.addTextRowH(false,"集体审议决策：","",urmpDPEDates.Datas.decisionFileName);
            decisionFile.setTextColor(mContext.getResources().getColor(R.color.theme_color_primary));
            decisionFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fileUri = urmpFeedBackResult.ip + urmpDPEDates.Datas.decisionFileSrc;
                    if(!fileUri.startsWith("http")){
                        fileUri = "http://" + fileUri;
                    }
                    Intent intent = new Intent(mContext, BMOfficePreviewActivity.class);
                    intent.putExtra("fileUri", fileUri);
                    intent.putExtra("islocal", false);
                    TransitionUtils.startWithTransition(mContext, decisionFile, intent);
                }
            });
        }

        editUtil.addTextRowH(false,"实际工作量(人天)：","",urmpDPEDates.Datas.actualWorkload);
        // Uses the list from the zipped response; an empty list adds no title and no table.
        if(pingguList != null && pingguList.size()>0){
            editUtil.addSingleTitleRow("专家组评估工作量", 0);
            LinearLayout infoRow = editUtil.addBlankRow("专家组评估工作量");
            infoRow.removeAllViews();
            View view = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            view.setBackgroundResource(R.color.white);
            MySmartTable htmlTable = (MySmartTable) view.findViewById(R.id.table);
            Column[] column = new Column[]{
                    new Column<>("序号", "orderNums"),
                    new Column<>("姓名", "username"),new Column<>("专家组评估工作量", "expertWorkloads")
            };

            // Numbers the rows 1..n in server order, overwriting any orderNums the server sent.
            for(int i = 0; i < pingguList.size(); i++){
                pingguList.get(i).orderNums = String.valueOf((i+1));
            }
            TableData htmlTableData = new TableData<>("本次结算详情",
                    pingguList, column);

            htmlTable.setTableData(htmlTableData);
            htmlTable.getConfig().setShowXSequence(false);
            htmlTable.getConfig().setShowYSequence(false);
            htmlTable.getConfig().setShowTableTitle(false);
            htmlTable.getConfig().setVerticalPadding(30);
            htmlTable.getConfig().setColumnTitleVerticalPadding(30);
            infoRow.addView(view);
        }
        editUtil.addTextRowH(false,"专家综合评估工作量：","",urmpDPEDates.Datas.expertComprehensiveWorkload);

        if(!CommonUtils.isStringEmpty(urmpDPEDates.Datas.expertComprehensiveWorkload)&&!"0".equals(urmpDPEDates.Datas.expertComprehensiveWorkload)){
            hasPinglun = true;
        }else{
            hasPinglun = false;
        }



        //结算信息
        editUtil.addTextRowH(false,"需求归属合同：","",urmpDPEDates.Datas.contracName);
        editUtil.addTextRowH(false,"归属预算项目：","",urmpDPEDates.Datas.belongsBudgetName);
        editUtil.addTextRowH(false,"是否及时上线：","",urmpDPEDates.Datas.isTimelyNew != null ? urmpDPEDates.Datas.isTimelyNew ? "是":"否" : "");
        editUtil.addTextRowH(false,"是否带病上线：","",urmpDPEDates.Datas.isIll != null ? urmpDPEDates.Datas.isIll ? "是":"否" : "");
        editUtil.addTextRowH(false,"耗时大于90天：","",urmpDPEDates.Datas.moreThanNinty != null ? urmpDPEDates.Datas.moreThanNinty ? "是":"否" : "");
        editUtil.addTextRowH(false,"是否中止需求：","",urmpDPEDates.Datas.demandStop != null ? urmpDPEDates.Datas.demandStop ? "是":"否" : "");
        editUtil.addTextRowH(false,"评审一次通过：","",urmpDPEDates.Datas.reviewOne != null ? urmpDPEDates.Datas.reviewOne ? "是":"否" : "");
        editUtil.addTextRowH(false,"测试一次通过：","",urmpDPEDates.Datas.uatOne != null ? urmpDPEDates.Datas.uatOne ? "是":"否" : "");
        editUtil.addTextRowH(false,"上线后存在bug：","",urmpDPEDates.Datas.bugOnline != null ? urmpDPEDates.Datas.bugOnline ? "是":"否" : "");
        editUtil.addTextRowH(false,"有效需求：","",urmpDPEDates.Datas.validDemand != null ? urmpDPEDates.Datas.validDemand ? "是":"否" : "");
        editUtil.addTextRowH(false,"一般缺陷数：","",urmpDPEDates.Datas.normalFaultNums);
        editUtil.addTextRowH(false,"严重缺陷数：","",urmpDPEDates.Datas.seriousFaultNums);
        editUtil.addTextRowH(false,"重大缺陷数：","",urmpDPEDates.Datas.importFaultNums);
        editUtil.addTextRowH(false,"投诉数：","",urmpDPEDates.Datas.complainNums);
        editUtil.addTextRowH(false,"需求所用工作量：","",urmpDPEDates.Datas.usedWorkLoad);
        editUtil.addTextRowH(false,"沉没成本：","",urmpDPEDates.Datas.sunkCost);
        editUtil.addTextRowH(false,"开发成本：","",urmpDPEDates.Datas.developCost);
        editUtil.addTextRowH(false,"业务部门满意度：","",urmpDPEDates.Datas.satisfactionNew);
        editUtil.addTextRowH(false,"验收意见：","",urmpDPEDates.Datas.suggestion);


        // Extended info exists only at position 0. The first taskKey suffix that matches picks the
        // block; a key matching none adds nothing, and onClickFab then simply returns true.
        if(pos == 0 ){
            // ".usertask8" lets the user choose the contract and the budget project and correct
            // the expert workload.
            if(taskKey.endsWith(".usertask8")){
                editUtil.addSingleTitleRow("扩展信息", 0);
                editUtil.addTextRowH(false,"负责人：","",urmpDPEDates.Datas.chargeName);
                editUtil.addTextRowH(false,"负责人电话：","",urmpDPEDates.Datas.chargePhone);
                editUtil.addTextRowH(false,"期望完成时间：","",urmpDPEDates.Datas.expectComplTime);

                // "请选择" is placeholder text, so onClickFab treats it as not filled in.
                hetongTv = editUtil.addTextRowH(false,"需求归属合同：","",CommonUtils.isStringEmpty(urmpDPEDates.Datas.contracName)?"请选择":urmpDPEDates.Datas.contracName);

                if(pos == 0){
                    hetongTv.setTextColor(mContext.getResources().getColor(R.color.theme_color_primary));
                    hetongTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker is started through the host activity with request code
                            // 1003. onActivityResult here takes result code 1004 from such a
                            // request as a contract choice.
                            Intent intent = new Intent(mContext, UrmpdqProjectListActivity.class);
                            mContext.startActivityForResult(intent, 1003);
                        }
                    });
                }


                String tip = "<font color=\"#F55D5D\">专家评估工作量默认情况下与预估工作量相等，请根据专家实际评估结果进行修正！</font>";
                // The editable input is looked up inside the returned row by its id. It is
                // prefilled with expertWorkload, or left empty when that is empty.
                pingguNumberTv = (TextView) editUtil.addEditAndRedTextRow(pos == 0 ? true : false,"专家评估工作量(人天)：", CommonUtils.isStringEmpty(urmpDPEDates.Datas.expertWorkload) ? "" : urmpDPEDates.Datas.expertWorkload,tip).findViewById(R.id.base_datail_normal_info2);
                pingguNumberTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                pingguNumberTv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(storeSituationV != null && s != null){
                            String manHour = s.toString();
                            if(!CommonUtils.isStringEmpty(manHour)){
                                // Input type limits this to decimal text, but a lone "." is
                                // not a number yet and leaves the visibility as it is.
                                double hour;
                                try {
                                    hour = Double.parseDouble(manHour);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                if(hour > 90){
                                    storeSituationV.setVisibility(View.VISIBLE);
                                }else{
                                    storeSituationV.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

                // Budget row with the same placeholder rule. A new contract choice blanks it, and
                // getyusuanName may refill it.
                yusuanTv = editUtil.addTextRowH(false,"归属预算项目：","",CommonUtils.isStringEmpty(urmpDPEDates.Datas.belongsBudgetName)?"请选择":urmpDPEDates.Datas.belongsBudgetName);
                if(pos == 0){
                    yusuanTv.setTextColor(mContext.getResources().getColor(R.color.theme_color_primary));
                    yusuanTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, UrmpdqYusuanListActivity.class);
                            mContext.startActivityForResult(intent, 1003);
                        }
                    });
                }

            }else if(taskKey.endsWith(".usertask_rtsp")){
                editUtil.addSingleTitleRow("扩展信息", 0);
                editUtil.addTextRowH(false,"负责人：","",urmpDPEDates.Datas.chargeName);
                editUtil.addTextRowH(false,"负责人电话：","",urmpDPEDates.Datas.chargePhone);

                String tip = "<font color=\"#F55D5D\">专家评估工作量默认情况下与预估工作量相等，请根据专家实际评估结果进行修正！</font>";
                editUtil.addEditAndRedTextRow(false,"专家评估工作量(人天)：", !CommonUtils.isStringEmpty(urmpDPEDates.Datas.expertWorkload) ? urmpDPEDates.Datas.expertWorkload : "",tip);

            }else if(taskKey.endsWith(".usertask_experts")){
                editUtil.addSingleTitleRow("扩展信息", 0);
                editUtil.addTextRowH(false,"负责人：","",urmpDPEDates.Datas.chargeName);
                editUtil.addTextRowH(false,"负责人电话：","",urmpDPEDates.Datas.chargePhone);

                // ".usertask_experts" starts this required field empty; onClickFab copies whatever
                // is typed, empty included, into pingguNumber without blocking.
                pingguNumberTv = (TextView) editUtil.addTypedRequiredField(EditUtil.EditType.text_h,true,true,"专家组评估工作量：", "", "", -1);
                pingguNumberTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }else if(taskKey.endsWith(".usertask10") || taskKey.endsWith(".usertaskZhuGuanTEST")){
                editUtil.addSingleTitleRow("扩展信息", 0);
                usertask10Tv1 = (TextView) editUtil.addTextRowH(pos==0?true:false,"实际工作量(人天)：","",urmpDPEDates.Datas.expertComprehensiveWorkload);
                // Each yes/no row offers noandyes; onClickFab turns its text into true only when
                // it reads exactly "是".
                usertask10Tv2 = (TextView) editUtil.addRequiredOptionsRow("是否及时上线：",true,"","是",pos == 0 ? true : false,noandyes,null);
                usertask10Tv3 = (TextView) editUtil.addRequiredOptionsRow("是否带病上线：",true,"","否",pos == 0 ? true : false,noandyes,null);
                usertask10Tv4 = (TextView) editUtil.addRequiredOptionsRow("耗时大于90天：",true,"","否",pos == 0 ? true : false,noandyes,null);
                usertask10Tv5 = (TextView) editUtil.addRequiredOptionsRow("是否中止需求：",true,"","否",pos == 0 ? true : false,noandyes,null);
                usertask10Tv6 = (TextView) editUtil.addRequiredOptionsRow("评审一次通过：",true,"","是",pos == 0 ? true : false,noandyes,null);
                usertask10Tv7 = (TextView) editUtil.addRequiredOptionsRow("测试一次通过：",true,"","是",pos == 0 ? true : false,noandyes,null);
                usertask10Tv8 = (TextView) editUtil.addRequiredOptionsRow("上线后存在bug：",true,"","否",pos == 0 ? true : false,noandyes,null);
                usertask10Tv9 = (TextView) editUtil.addRequiredOptionsRow("有效需求：",true,"","是",pos == 0 ? true : false,noandyes,null);
                usertask10Tv10 = (TextView) editUtil.addTypedRequiredField(EditUtil.EditType.text_h,pos == 0 ? true : false,true,"一般缺陷数：", "", "0", -1);
                usertask10Tv11 = (TextView) editUtil.addTypedRequiredField(EditUtil.EditType.text_h,pos == 0 ? true : false,true,"严重缺陷数：", "", "0", -1);
                usertask10Tv12 = (TextView) editUtil.addTypedRequiredField(EditUtil.EditType.text_h,pos == 0 ? true : false,true,"重大缺陷数：", "", "0", -1);
                usertask10Tv13 = (TextView) editUtil.addTypedRequiredField(EditUtil.EditType.text_h,pos == 0 ? true : false,true,"投诉数：", "", "0", -1);
                usertask10Tv14 = (TextView) editUtil.addTypedRequiredField(EditUtil.EditType.text_h,pos == 0 ? true : false,true,"需求所用工作量：", "", urmpDPEDates.Datas.expertComprehensiveWorkload, -1);
                usertask10Tv15 = (TextView) editUtil.addTypedRequiredField(EditUtil.EditType.text_h,pos == 0 ? true : false,true,"沉没成本：", "", "0", -1);
                usertask10Tv16 = (TextView) editUtil.addTypedRequiredField(EditUtil.EditType.text_h,pos == 0 ? true : false,true,"开发成本：", "", urmpDPEDates.Datas.expertComprehensiveWorkload, -1);
                // The workload and cost rows accept decimals; the four count rows accept only
                // whole numbers.
                usertask10Tv1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                usertask10Tv10.setInputType(InputType.TYPE_CLASS_NUMBER);
                usertask10Tv11.setInputType(InputType.TYPE_CLASS_NUMBER);
                usertask10Tv12.setInputType(InputType.TYPE_CLASS_NUMBER);
                usertask10Tv13.setInputType(InputType.TYPE_CLASS_NUMBER);
                usertask10Tv14.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                usertask10Tv15.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                usertask10Tv16.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                // Keeps the defaults consistent with the rule onClickFab checks, used workload =
                // sunk cost + development cost. Typing 12.5 sets the three rows to 12.5, 0 and
                // 12.5; clearing the field sets them to "0". A target row the user has already
                // emptied is left empty.
                usertask10Tv1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(s != null && !CommonUtils.isStringEmpty(s.toString())){
                            if(!CommonUtils.isTextEmpty(usertask10Tv14))
                                usertask10Tv14.setText(s.toString());
                            if(!CommonUtils.isTextEmpty(usertask10Tv15))
                                usertask10Tv15.setText("0");
                            if(!CommonUtils.isTextEmpty(usertask10Tv16))
                                usertask10Tv16.setText(s.toString());
                        }else if(s!= null && CommonUtils.isStringEmpty(s.toString())){
                            if(!CommonUtils.isTextEmpty(usertask10Tv14))
                                usertask10Tv14.setText("0");
                            if(!CommonUtils.isTextEmpty(usertask10Tv15))
                                usertask10Tv15.setText("0");
                            if(!CommonUtils.isTextEmpty(usertask10Tv16))
                                usertask10Tv16.setText("0");
                        }
                    }
                });
            }else if(taskKey.endsWith(".usertask_gd") ){
                editUtil.addSingleTitleRow("扩展信息", 0);
                manyiduTv = (TextView) editUtil.addRequiredOptionsRow("业务部门满意度：",true,"","很满意",true,seleteManyidu,null);
                manyiduTv.setTextColor(mContext.getResources().getColor(R.color.spsc_toolBar_bg));
                opTionTv =(TextView) editUtil.addTextRowH(pos==0 ? true:false,"验收意见：","","");
            }
        }
        euadd.addColorDivider(R.color.gray_f3);
        // Tapping the feedback section title opens the bottom sheet for writing a new feedback
        // entry.
        euadd.addTitleView("需求反馈", R.color.white, 0, 0, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItem();
            }
        });

        // The list wraps urmpFeedBackResult.result.Datas, which getDetailData has already checked
        // for null.
        owerAdapter = new FeedbackListAdapter<UrmpFeedBackResult.ResultBean.DatasBean>(mContext, urmpFeedBackResult.result.Datas) {
            @Override
            protected void bindItem(final UrmpFeedBackResult.ResultBean.DatasBean datasBean, ItemFeedbackListBinding binding) {
                binding.itemPmDate.setText(datasBean.createDate);
                binding.itemPmTitle.setText(datasBean.message);
                binding.itemPmApartment.setText(datasBean.reponseUserName);

                // A red badge shows the number of attachments; entries without attachments hide
                // the badge frame, and tapping them does nothing.
                if(CommonUtils.isListEmpty(datasBean.attachment)){
                    binding.feedBackFl.setVisibility(View.GONE);
                }else{
                    binding.feedBackFl.setVisibility(View.VISIBLE);
                    binding.badgeView.setHideOnNull(true);
                    binding.badgeView.setBackground(20, Color.RED);
                    binding.badgeView.setBadgeCount(datasBean.attachment.size());
                }

                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(CommonUtils.isListEmpty(datasBean.attachment)){
                            return;
                        }
                        // Builds the dialog items as the attachment file names in list order, so
                        // the index of the chosen item selects the same attachment.
                        String[] items = new String[datasBean.attachment.size()];
                        for(TradeAttachment attach: datasBean.attachment){
                            items[datasBean.attachment.indexOf(attach)] = attach.attachmentFileName;
                        }

                        mContext.showSelectDialog("附件列表：",items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TradeAttachment attachment = datasBean.attachment.get(which);
                                // Whether a file is an image is decided from its file name. Images
                                // open the image previewer and all other files open the office
                                // previewer; both use the ip-plus-path URL with the same http
                                // prefix rule.
                                if(FileUtils2.isImageFile(attachment.attachmentFileName)){
                                    String fileUri = urmpFeedBackResult.ip + attachment.attachmentFilePath;
                                    if(!fileUri.startsWith("http")){
                                        fileUri = "http://" + fileUri;
                                    }
                                    // 单个图片预览
                                    BMImagePreviewActivity.start(mContext, v, fileUri);
                                }else{
                                    String fileUri = urmpFeedBackResult.ip + attachment.attachmentFilePath;
                                    if(!fileUri.startsWith("http")){
                                        fileUri = "http://" + fileUri;
                                    }
                                    Intent intent = new Intent(mContext, BMOfficePreviewActivity.class);
                                    intent.putExtra("fileUri", fileUri);
                                    intent.putExtra("islocal", false);
                                    TransitionUtils.startWithTransition(mContext, v, intent);
                                }
                            }
                        });

                    }
                });
            }
        };
        euadd.addListView(owerAdapter);

        // 初始化自定的附件列表
        handleCustomAttatch(urmpDPEDates);
        // 初始化意见列表
        handleSuggestInfo(T2SugList(urmpDPEDates));
        // 意见TextView点击事件
        binding.actionOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestBtnClick(v);
            }
        });

        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestBtnClick(v);
            }
        });

        // 附件TextView点击事件
        binding.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachBtnClick(v);
            }
        });

        binding.actionTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachBtnClick(v);
            }
        });

        binding.bmDetailScroll.setScrollViewListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                int scrollY = y - oldy;
                // 标记按钮是否全部隐藏
                boolean isSub = false;
                // When the name, attachment-count and status buttons are all gone there is nothing
                // to swap, so the layouts are left alone.
                if(binding.nameText.getVisibility() == View.GONE &&
                        binding.phoneText.getVisibility() == View.GONE && binding.statusText.getVisibility() == View.GONE){
                    isSub = true;
                }else{
                    isSub = false;
                }

                if(scrollY > 0) {
                    if(activity.setupShakeSensor() !=null){ activity.setupShakeSensor().hide();}
                    if(!isSub){
                        if(y >= todoY){
                            if(binding.todoLayout.getVisibility() == View.VISIBLE){
                                binding.todoLayout2.setVisibility(View.VISIBLE);
                                binding.todoLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                } else {
                    if(activity.setupShakeSensor() !=null){ activity.setupShakeSensor().show();}
                    if(!isSub){
                        if(y <= todoY){
                            if(binding.todoLayout.getVisibility() == View.INVISIBLE){
                                binding.todoLayout.setVisibility(View.VISIBLE);
                                binding.todoLayout2.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }

        });
    }


    // 意见按钮点击函数
    public void suggestBtnClick(View v) {
        binding.bmDetailScroll.smoothScrollTo(0, binding.bmDetailLayoutTitle.getTop());
    }

    // 附件按钮点击函数
    public void attachBtnClick(View v) {
        binding.bmDetailScroll.smoothScrollTo(0, binding.moreInfoLayout2.getTop());
    }


    /**
     * Shows the combined count of requirement and decision-file attachments on both attachment
     * buttons, and hides both buttons when the two lists are empty. For example, 2 requirement
     * files and 1 decision file show "3个附件". The decision list is counted even while its section
     * is hidden.
     */
    private void setFilesNumber() {
        // 设置附件展示个数
        if(supportProgramListXq !=null && supportProgramListXq.size() >0){
            if(supportProgramList !=null && supportProgramList.size() >0){
                binding.phoneText.setVisibility(View.VISIBLE);
                binding.phoneText.setText((supportProgramList.size()+supportProgramListXq.size()) + "个附件");
                binding.actionTwoText.setVisibility(View.VISIBLE);
                binding.actionTwoText.setText((supportProgramList.size()+supportProgramListXq.size()) + "个附件");
            }else{
                binding.phoneText.setVisibility(View.VISIBLE);
                binding.phoneText.setText(supportProgramListXq.size() + "个附件");
                binding.actionTwoText.setVisibility(View.VISIBLE);
                binding.actionTwoText.setText(supportProgramListXq.size() + "个附件");
            }
        }else if(supportProgramList !=null && supportProgramList.size() >0){
            binding.phoneText.setVisibility(View.VISIBLE);
            binding.phoneText.setText(supportProgramList.size() + "个附件");
            binding.actionTwoText.setVisibility(View.VISIBLE);
            binding.actionTwoText.setText(supportProgramList.size() + "个附件");
        }else{
            binding.phoneText.setVisibility(View.GONE);
            binding.actionTwoText.setVisibility(View.GONE);

        }
    }

    /**
     * Rows created by initView. Only those of the taskKey branch that ran are non-null, and
     * onClickFab reads only the ones belonging to that same branch.
     */
    TextView hetongTv,pingguNumberTv,manyiduTv,opTionTv,usertask10Tv1,usertask10Tv2,usertask10Tv3,usertask10Tv4,usertask10Tv5,
    usertask10Tv6,usertask10Tv7,usertask10Tv8,usertask10Tv9,usertask10Tv10,usertask10Tv11,usertask10Tv12,usertask10Tv13,usertask10Tv14,usertask10Tv15,usertask10Tv16,yusuanTv;
    /**
     * Values written by onClickFab for callers to read after it returns; each holds the result of
     * the latest call for its branch.
     */
    public String pingguNumber ;
    public String manyidu ;
    public String opTion ;
    public String usertask101 ;
    /**
     * The yes/no results start as false and are updated only when the matching row has text.
     */
    public boolean usertask102 ;
    public boolean usertask103 ;
    public boolean usertask104 ;
    public boolean usertask105 ;
    public boolean usertask106 ;
    public boolean usertask107 ;
    public boolean usertask108 ;
    public boolean usertask109 ;
    public String usertask1010 ;
    public String usertask1011 ;
    public String usertask1012 ;
    public String usertask1013 ;
    public String usertask1014 ;
    public String usertask1015 ;
    public String usertask1016 ;
    String[] seleteManyidu = {"很满意","满意","一般","不满意","很不满意"};
    String[] noandyes = {"是","否"};

    /**
     * Returns the live list, so later uploads and deletions show up in what the caller already
     * holds.
     */
    public List<UrmpDQDetail.DatasEntity.AttachmentEntity> getXuqiuFiles() {
        return newupFiles;
    }
    public List<UrmpDQDetail.DatasEntity.AttachmentEntity> getShenyiFiles() {
        return shenyiFiles;
    }
    /**
     * Rebuilds the two attachment sections, decision file first and requirement files second. It
     * enables deletion and, for the requirement section, adding only at position 0. For
     * ".usertask8" it also preloads the record's decision file when the expert workload is above
     * 90.
     */
    public void handleCustomAttatch(UrmpDQDetail detail) {
        binding.bmListAttatch.setVisibility(View.GONE); // 默认附件容器
        binding.layContent.setVisibility(View.VISIBLE); // 自定义附件容器
        // Clears the container so that the two sections built here are its only children.
        binding.moreInfoLayout2.removeAllViews();

        storeSituationV = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, null);
        storeSituationV.setVisibility(View.GONE);
        TextView tvtitle1 = (TextView) storeSituationV.findViewById(R.id.attatch_title);
        NoScrollListview attatchLv1 = (NoScrollListview) storeSituationV.findViewById(R.id.bm_list_attatch);
        ImageView addIv1 = (ImageView) storeSituationV.findViewById(R.id.addImage);

        tvtitle1.setText(Html.fromHtml("集体审议决策"));
        // The decision section's add button is shown at every position, while the requirement add
        // button is shown only at position 0.
        addIv1.setVisibility(View.VISIBLE);
        addIv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gofileType records which list the next upload belongs to; it is a shared field,
                // so the last add button tapped before the chooser returns decides where the file
                // goes.
                gofileType = "1";
                goFile();
            }
        });
        // Both decision lists start empty and are filled in step by the preload below and by
        // uploads of type "1".
        supportProgramList = new ArrayList<>();
        shenyiFiles = new ArrayList<>();
        defaultadapter = new AttachmentAdapter2(mContext, supportProgramList, "");
        attatchLv1.setAdapter(defaultadapter);
        binding.moreInfoLayout2.addView(storeSituationV);
        if(pos == 0){
            defaultadapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int position) {
                    mContext.showConfirmDialog("提示", "确认要删除这个附件吗？", "删除",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes the same index from both decision lists to keep them
                                    // aligned, then refreshes the count on the attachment buttons.
                                    supportProgramList.remove(position);
                                    shenyiFiles.remove(position);
                                    defaultadapter.notifyDataSetChanged();
                                    setFilesNumber();
                                }
                            });
                }
            });
        }
        View xuqiu_layout = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, null);
        TextView tvtitle2 = (TextView) xuqiu_layout.findViewById(R.id.attatch_title);
        NoScrollListview attatchLv2 = (NoScrollListview) xuqiu_layout.findViewById(R.id.bm_list_attatch);
        ImageView addIv2 = (ImageView) xuqiu_layout.findViewById(R.id.addImage);

        tvtitle2.setText(Html.fromHtml("需求附件"));// 需求附件
        if(pos == 0){
            addIv2.setVisibility(View.VISIBLE);
            addIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gofileType = "2";
                    goFile();
                }
            });
        }else{
            addIv2.setVisibility(View.GONE);
        }

        supportProgramListXq = new ArrayList<>();
        newupFiles = new ArrayList<>();
        // Existing attachments become display models only and are not added to newupFiles, so
        // getXuqiuFiles returns only files uploaded in this session.
        if(urmpDPEDates.getDatas().getAttachment() != null && urmpDPEDates.getDatas().getAttachment().size()>0){
            for(UrmpDQDetail.DatasEntity.AttachmentEntity att : urmpDPEDates.getDatas().getAttachment()){
                BMDetailAttatchModel addmodel = new BMDetailAttatchModel();
                addmodel.setDownPath(DPEFileIP +att.attachmentFilePath);
                addmodel.setShowName(att.attachmentFileName);
                supportProgramListXq.add(addmodel);
            }
            hasXuqiuDoc = true;
        }else{
            hasXuqiuDoc = false;
        }

        defaultadapterXq = new AttachmentAdapter2(mContext, supportProgramListXq, "");
        attatchLv2.setAdapter(defaultadapterXq);
        if(pos == 0){
            defaultadapterXq.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int position) {
                    mContext.showConfirmDialog("提示", "确认要删除这个附件吗？", "删除",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Positions below the number of existing attachments belong to
                                    // files already on the record and are refused; later positions
                                    // are uploads, offset by that number. For example, with 3
                                    // existing files and 2 uploads, position 4 removes newupFiles
                                    // index 1, while position 2 is refused.
                                    if(urmpDPEDates.getDatas().getAttachment() != null && urmpDPEDates.getDatas().getAttachment().size()>0){
                                        if(position <= (urmpDPEDates.getDatas().getAttachment().size() -1)){
                                            mContext.showToast("不能删除他人提交的附件");
                                            return;
                                        }else{
                                            supportProgramListXq.remove(position);
                                            newupFiles.remove(position - urmpDPEDates.getDatas().getAttachment().size());
                                            defaultadapterXq.notifyDataSetChanged();
                                            setFilesNumber();
                                        }
                                    }else {
                                        // With no existing attachments the display list and
                                        // newupFiles are aligned, so the same index is removed
                                        // from both.
                                        supportProgramListXq.remove(position);
                                        newupFiles.remove(position);
                                        defaultadapterXq.notifyDataSetChanged();
                                        setFilesNumber();
                                    }

                                }
                            });
                }
            });
        }


        binding.moreInfoLayout2.addView(xuqiu_layout);

        // For ".usertask8" at position 0, an expert workload above 90 shows the decision section
        // at once. An existing decision file is then preloaded into both decision lists.
        if(taskKey.endsWith(".usertask8") && pos == 0){
            if(!CommonUtils.isStringEmpty(urmpDPEDates.Datas.expertWorkload)&&Double.parseDouble(urmpDPEDates.Datas.expertWorkload)>90){
                storeSituationV.setVisibility(View.VISIBLE);
                if(!CommonUtils.isStringEmpty(urmpDPEDates.Datas.decisionFileName)){
                    BMDetailAttatchModel addmodel = new BMDetailAttatchModel();
                    addmodel.setDownPath(DPEFileIP +urmpDPEDates.Datas.decisionFileSrc);
                    addmodel.setShowName(urmpDPEDates.Datas.decisionFileName);
                    supportProgramList.add(addmodel);

                    UrmpDQDetail.DatasEntity.AttachmentEntity att = new UrmpDQDetail.DatasEntity.AttachmentEntity();
                    // Only the id is set on this entity; it is the decisionFile value converted to
                    // a string.
                    att.id = ""+urmpDPEDates.Datas.decisionFile;
                    shenyiFiles.add(att);
                    defaultadapter.notifyDataSetChanged();
                }
            }
        }
        // Runs after both lists are filled so that the buttons show the initial total.
        setFilesNumber();

    }
    /**
     * The sheet opened last; saveFeedBack dismisses it when it is still showing.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Builds a fresh feedback sheet on each call. It creates new attachment lists and a new input,
     * so attachments picked in an earlier, unsent sheet are dropped.
     */
    private void showItem() {
        bottomSheetDialog = new BottomSheetDialog(mContext,R.style.BottomSheetStyle);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        View bindpwd = getLayoutInflater().inflate(R.layout.layout_add_feedback, null);
        LinearLayout module_dl_add = (LinearLayout) bindpwd.findViewById(R.id.more_layout);
        TextView updataVersionTitleTv = (TextView)bindpwd. findViewById(R.id.dialog_title);
        updataVersionTitleTv.setText("反馈信息");
        TextView confirmBtn = (TextView)bindpwd. findViewById(R.id.btn_sure);

        TextView cancleBtn = (TextView)bindpwd. findViewById(R.id.btn_cancel);
        cancleBtn.setVisibility(View.VISIBLE);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        confirmBtn.setVisibility(View.VISIBLE);

        EditUtil feedbackEditUtil = new EditUtil(mContext, getLayoutInflater(), module_dl_add);
        feedbackEditUtil.setMinSpan(22);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        // The trimmed message must be non-empty; attachments are optional.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String res = feedBackTv.getText().toString().trim();
                if (TextUtils.isEmpty(res)) {
                    mContext.showPrompt("请填写所有内容", Prompt.ERROR);
                    return;
                } else {
                    saveFeedBack(res);
                }

            }
        });
        bottomSheetDialog.setContentView(bindpwd);
        // Looks up the Material dialog's sheet container by its library id. The sheet is made
        // non-hideable so a downward swipe does not hide it, and its background is made
        // transparent so the inflated layout's own background shows.
        View bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
        mBehavior.setHideable(false);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

        // The input is added to the sheet's own container, so it exists by the time the confirm
        // button can be tapped.
        feedBackTv = (TextView) feedbackEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "反馈信息：", "", "", -1);

        // 附件展示列表
        View attaLayout = LayoutInflater.from(mContext).inflate(R.layout.feed_backcategory_list_item, null);
        TextView tvAtt = (TextView) attaLayout.findViewById(R.id.attatch_title);
        NoScrollListview lvAtt = (NoScrollListview) attaLayout.findViewById(R.id.bm_list_attatch);
        ImageView addIvAtt = (ImageView) attaLayout.findViewById(R.id.addImage);
        tvAtt.setText("上传反馈附件");
        // 附件添加
        addIvAtt.setVisibility(View.VISIBLE);
        addIvAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "3" sends the uploaded file into the feedback sheet's lists rather than
                // into the page sections.
                gofileType = "3";
                goFile();
            }
        });
        fileModels = new ArrayList<>();
        attachmentBeans = new ArrayList<>();
        // The feedback list has its own adapter, so the decision-file adapter created in
        // handleCustomAttatch stays in place.
        feedbackAdapter = new AttachmentAdapter2(mContext, fileModels, "");
        lvAtt.setAdapter(feedbackAdapter);
        module_dl_add.addView(attaLayout);

        bottomSheetDialog.show();
    }

    String gofileType;
    /**
     * Opens the system chooser for any openable file type. It is started from the fragment itself,
     * so the result comes back to this fragment's onActivityResult with code 179.
     */
    private void goFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    /**
     * Handles three cases: a picked file (179 with RESULT_OK) is uploaded; request 1003 with
     * result 1004 is a contract choice; request 1003 with result 1005 is a budget choice. Any
     * other combination is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 179 is the request code goFile starts the chooser with.
        if (requestCode == 179 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // A null path means the Uri could not be resolved to a file, and nothing is uploaded.
            String filePath = FileUtils2.getPathFromUri(mContext, uri);
            if (filePath != null) {
                // Decision files must contain "集体审议决策" somewhere in their full path, so a folder
                // with that name also passes the check.
                if("1".equals(gofileType)){
                    if(!filePath.contains("集体审议决策")){
                        mContext.showToast("所选文件必须包含‘集体审议决策’关键字,请选择正确的文件");
                        return;
                    }
                }
                uploadFile2Server2(filePath);
            } else {
                mContext.showToast("文件路径获取失败");
            }
        }else if(resultCode == 1004 && requestCode == 1003){
            // A new contract blanks the budget row before getyusuanName looks up the budgets
            // belonging to that contract.
            if(data != null){
                String contracName = data.getStringExtra("contracName");
                String contracId = data.getStringExtra("contracId");
                hetongTv.setText(contracName);
                yusuanTv.setText("");
                getyusuanName(contracId);
            }
        }else if(resultCode == 1005 && requestCode == 1003){
            if(data != null){
                String belongsBudgetName = data.getStringExtra("belongsBudgetName");
                // A budget chosen from the list only sets the row's text here.
                yusuanTv.setText(belongsBudgetName);
            }
        }
    }

    /**
     * Requests the first page of up to 1000 budget projects for the contract. Exactly one match
     * fills the budget row and the activity's stored budget; several matches blank both, leaving
     * the choice to the user; none, or a null response, shows a toast.
     */
    private void getyusuanName(String contractModel_Id) {
        mContext.showLoadingDialog(false);
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", "1000");
        map.put("pageindex", "1");
        map.put("name", "");
        map.put("year", "");
        map.put("sysUserName", "");
        map.put("contracModel_Id", contractModel_Id);
        map.put("isclose", "");
        map.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().geturmpdqYusuanList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpdqYusuanListData>() {
                    @Override
                    public void call(UrmpdqYusuanListData urmpdqYusuanListData) {
                        mContext.hideLoading();
                        if (urmpdqYusuanListData != null){
                            if(urmpdqYusuanListData.Datas != null && urmpdqYusuanListData.Datas.size()>0){
                                // For example, one match sets the row to its name, while three
                                // matches leave the row empty.
                                if(urmpdqYusuanListData.Datas.size() == 1){
                                    String budgetId = urmpdqYusuanListData.Datas.get(0).id;
                                    String budgetName = urmpdqYusuanListData.Datas.get(0).name;
                                    yusuanTv.setText(budgetName);
                                    UrmpDQDetailActivity2.setBudgetInfo(budgetId,budgetName);
                                }else{
                                    yusuanTv.setText("");
                                    UrmpDQDetailActivity2.setBudgetInfo("","");
                                }

                            }else {
                                mContext.showToast("此合同没有对应的预算项目");
                            }
                        }else {
                            mContext.showToast("此合同没有对应的预算项目");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        // The loading dialog is hidden before onFailed; because the page is
                        // already built, onFailed keeps the page and runs only the footer handler.
                        onFailed(throwable);
                    }
                });
    }

    // ----------------上传附件-------------------------------------------------------
    private void uploadFile2Server2(String filePath) {
        mContext.showLoading();// 等待加载框
        File file = new File(filePath);
        Map<String, String> maps = new HashMap<>();
        maps.put("UserCode", AppState.getEncryptedUserId());
        // mHandler reacts only to messages whose arg1 is 2, the same value given here, and shows
        // msg.what as the percentage.
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new DefaultProgressListener(mHandler,2));
        Map requestBodyMap = new HashMap<>();
        // The part name carries the filename through the quote trick: for "a.pdf" the
        // Content-Disposition header becomes name="fileToUpload"; filename="a.pdf".
        requestBodyMap.put("fileToUpload\"; filename=\"" + file.getName(), fileRequestBody);

        subscription = ApiClient.getTokenApi()
                .uploadDQSingleFile(maps,requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileModel>() {
                    @Override
                    public void call(UploadFileModel uploadFileModel) {
                        mContext.hideLoading();// 取消加载框
                        int id = uploadFileModel.attachmentFileId;
                        String name = uploadFileModel.attachmentFileName;
                        String filePath = uploadFileModel.attachmentFilePath;
                        BMDetailAttatchModel addmodel = new BMDetailAttatchModel();
                        addmodel.setShowName(name);
                        addmodel.setFileType(name);
                        // Each display model stores the DPEFileIP-prefixed download path and the
                        // server's file id.
                        addmodel.setDownPath(DPEFileIP + filePath);
                        addmodel.setId(String.valueOf(id));
                            // Type "2" appends to both requirement lists, type "3" to both
                            // feedback-sheet lists, and type "1" replaces the decision file.
                            if("2".equals(gofileType)){
                                supportProgramListXq.add(addmodel);
                                UrmpDQDetail.DatasEntity.AttachmentEntity att = new UrmpDQDetail.DatasEntity.AttachmentEntity();
                                att.attachmentFileName = uploadFileModel.attachmentFileName;
                                att.attachmentFilePath = uploadFileModel.attachmentFilePath;
                                att.id = "" + uploadFileModel.attachmentFileId;
                                newupFiles.add(att);
                                defaultadapterXq.notifyDataSetChanged();
                            }else if("3".equals(gofileType)){
                                TradeAttachment trade = new TradeAttachment();
                                // The feedback record keeps the raw server path; preview builds
                                // its URL later from the feedback response's ip.
                                trade.attachmentFilePath = filePath;
                                trade.id = "" + id;
                                trade.attachmentFileName = name;
                                attachmentBeans.add(trade);
                                // The feedback sheet has its own adapter, separate from the
                                // one on the decision list.
                                fileModels.add(addmodel);
                                feedbackAdapter.notifyDataSetChanged();
                            }
                        else if("1".equals(gofileType)){
                            // Clearing first keeps at most one decision file, with both decision
                            // lists aligned at index 0.
                            supportProgramList.clear();
                            shenyiFiles.clear();
                            supportProgramList.add(addmodel);
                            UrmpDQDetail.DatasEntity.AttachmentEntity att = new UrmpDQDetail.DatasEntity.AttachmentEntity();
                            att.id = "" + uploadFileModel.attachmentFileId;
                            shenyiFiles.add(att);
                            defaultadapter.notifyDataSetChanged();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();// 取消加载框
                        APIException.handleException(mContext, throwable);
                    }
                });
    }
    /**
     * Turns upload progress messages into a loading dialog showing the percentage; a progress
     * value of 0 is ignored.
     */
    private Handler mHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 2&&msg.what > 0) {
                mContext.showLoadingDialog(false, "上传中" + msg.what + "%");
            }
        }
    };

    /**
     * Saves one feedback entry, sending the message, process key, status id and uploaded
     * attachments. On success it shows a toast, dismisses the sheet and inserts a local copy at
     * the top of the list, stamped with the current time and the user's name, without refetching.
     */
    private void saveFeedBack(String res) {
        pingguList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("message", res);
        map.put("key", processDefinitionKey);
        map.put("business_status_Id", business_status_Id);
        map.put("attachment", attachmentBeans);
        map.put("UserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().saveUrmp_FeedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                            mContext.showToast("提交成功");
                            if (bottomSheetDialog.isShowing()) {
                                bottomSheetDialog.dismiss();
                            }
                            UrmpFeedBackResult.ResultBean.DatasBean datasBean = new UrmpFeedBackResult.ResultBean.DatasBean();
                            // The new row shares the sheet's attachment list; the next showItem
                            // creates a new list, so this row keeps its own.
                            datasBean.attachment = attachmentBeans;
                            datasBean.createDate = DateUtils2.formatDateTime(System.currentTimeMillis());
                            datasBean.createUserName = AppState.getTrueName();
                            datasBean.reponseUserName = AppState.getTrueName();
                            datasBean.message = res;
                            owerAdapter.insertItem(0, datasBean);
                        },
                        e -> onFailed(e)

                );

    }

    /**
     * Pixel threshold set in lazyLoad from 50dp.
     */
    private float todoY;
    /**
     * Turns the record's opinions into suggestion models in reverse of the server order, reversing
     * data2 itself in place; for example A, B, C become rows C, B, A. The node name is unitName
     * and orgName joined by "-". Returns null when there are no opinions.
     */
    protected List<BMSuggestModel> T2SugList(UrmpDQDetail result) {
        List<BMSuggestModel> unionList = null;
        if(!CommonUtils.isListEmpty(result.Datas.data2)){
            unionList=new ArrayList<>();
            Collections.reverse(result.Datas.data2);
            for (UrmpDQDetail.DatasEntity.Data2Entity s : result.Datas.data2) {
                BMSuggestModel m = new BMSuggestModel();
                m.setApprovingDate(s.time);
                m.setApprovingOpinion(s.message);
                m.setApproverName(s.userId);
                m.setCurrentNodeName(s.unitName + "-" + s.orgName);
                unionList.add(m);
            }
        }
        return unionList;
    }

    // ----------------装载意见列表-------------------------------------------------------
    private BmSuggestAdapter adapterSuggest;
    /**
     * The adapter is attached empty first. An empty or null list hides both opinion buttons and
     * the title; otherwise they are shown and the items set. Both paths schedule a scroll back to
     * the top.
     */
    protected void handleSuggestInfo(List<BMSuggestModel> unionList) {
        adapterSuggest = new BmSuggestAdapter(mContext, null);
        binding.bmListSuggest.setAdapter(adapterSuggest);

        if (CommonUtils.isListEmpty(unionList)) {
            binding.nameText.setVisibility(View.GONE);
            binding.actionOneText.setVisibility(View.GONE);
            binding.bmDetailLayoutTitle.setVisibility(View.GONE);
            toTop(); // 若意见列表为空,就滚动到顶部
            return;
        } else {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.actionOneText.setVisibility(View.VISIBLE);
            binding.bmDetailLayoutTitle.setVisibility(View.VISIBLE);
        }

        adapterSuggest.setItems(unionList);
        toTop();
    }

    /**
     * Posted so that the scroll runs after the newly added rows have been laid out, rather than
     * before.
     */
    private void toTop() {
        binding.bmDetailScroll.post(new Runnable() {
            @Override
            public void run() {
                binding.bmDetailScroll.scrollTo(0, 0);
            }
        });
    }


    protected void showFooterError() {
    }

    // ----------------异常处理-------------------------------------------------------
    protected void onFailed(Throwable e) {
        mContext.hideLoading();
        // Before the page is built the whole page is replaced by the error view. After it, only
        // the footer handler runs.
        if (editUtil == null) {
            showErrorPic(e);
        } else {
            showFooterError();
        }
        APIException.handleException(mContext, e);
    }

    /**
     * Hides the content and the third action button and lets the activity show the error, passing
     * it that button.
     */
    protected void showErrorPic(Throwable e) {
        binding.bmDetailScroll.setVisibility(View.GONE);
        binding.actionThreeText.setVisibility(View.GONE);
        mContext.showErrorMessage(e,binding.actionThreeText);
    }

    /**
     * Hides the content and the third action button without showing any message.
     */
    protected void showNoDataPic() {
        binding.bmDetailScroll.setVisibility(View.GONE);
        binding.actionThreeText.setVisibility(View.GONE);
    }

    /**
     * Reads the rows of the branch matching taskKey, in the same suffix order initView used. It
     * returns false only for ".usertask10"/".usertaskZhuGuanTEST" when a field is empty or the
     * sums differ, and for ".usertask_gd" when the opinion is missing or shorter than 10
     * characters. The ".usertask8" and ".usertask_experts" branches always return true;
     * ".usertask8" reports completeness through hasEditAll.
     */
    public boolean onClickFab() {
        if(taskKey.endsWith(".usertask8")){
            if (!CommonUtils.isTextEmpty(hetongTv) && !"请选择".equals(hetongTv.getText().toString()) && !CommonUtils.isTextEmpty(pingguNumberTv) && !CommonUtils.isTextEmpty(yusuanTv) && !"请选择".equals(yusuanTv.getText().toString())) {
                hasEditAll = true;
            }else{
                hasEditAll = false;
            }
            if (!CommonUtils.isTextEmpty(pingguNumberTv)) {
                pingguNumber = pingguNumberTv.getText().toString();
            }else{
                pingguNumber = "";
            }

            // A typed "0" counts as no expert workload: pingguNumber is cleared and hasEditAll
            // becomes false.
            if("0".equals(pingguNumber)){
                pingguNumber = "";
                hasEditAll = false;
            }
        }else if(taskKey.endsWith(".usertask_experts")){
            if (!CommonUtils.isTextEmpty(pingguNumberTv)) {
                pingguNumber = pingguNumberTv.getText().toString();
            }else{
                pingguNumber = "";
            }
        }else if(taskKey.endsWith(".usertask10") || taskKey.endsWith(".usertaskZhuGuanTEST")){
            // Only the text rows affect completeness; the yes/no rows always hold a value and just
            // set their flags.
            boolean hasTaskEdit = true;
            if (!CommonUtils.isTextEmpty(usertask10Tv1)) {
                usertask101 = usertask10Tv1.getText().toString();
            }else{
                usertask101 = "";
                hasTaskEdit = false;
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv2)) {
                usertask102 =  "是".equals(usertask10Tv2.getText().toString());
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv3)) {
                usertask103 =  "是".equals(usertask10Tv3.getText().toString());
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv4)) {
                usertask104 = "是".equals(usertask10Tv4.getText().toString());
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv5)) {
                usertask105 = "是".equals(usertask10Tv5.getText().toString());
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv6)) {
                usertask106 = "是".equals(usertask10Tv6.getText().toString());
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv7)) {
                usertask107 = "是".equals(usertask10Tv7.getText().toString());
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv8)) {
                usertask108 = "是".equals(usertask10Tv8.getText().toString());
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv9)) {
                usertask109 = "是".equals(usertask10Tv9.getText().toString());
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv10)) {
                usertask1010 = usertask10Tv10.getText().toString();
            }else{
                usertask1010 = "";
                hasTaskEdit = false;
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv11)) {
                usertask1011 = usertask10Tv11.getText().toString();
            }else{
                usertask1011 = "";
                hasTaskEdit = false;
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv12)) {
                usertask1012 = usertask10Tv12.getText().toString();
            }else{
                usertask1012 = "";
                hasTaskEdit = false;
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv13)) {
                usertask1013 = usertask10Tv13.getText().toString();
            }else{
                usertask1013 = "";
                hasTaskEdit = false;
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv14)) {
                usertask1014 = usertask10Tv14.getText().toString();
            }else{
                usertask1014 = "";
                hasTaskEdit = false;
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv15)) {
                usertask1015 = usertask10Tv15.getText().toString();
            }else{
                usertask1015 = "";
                hasTaskEdit = false;
            }
            if (!CommonUtils.isTextEmpty(usertask10Tv16)) {
                usertask1016 = usertask10Tv16.getText().toString();
            }else{
                usertask1016 = "";
                hasTaskEdit = false;
            }

            // Any empty text row blocks submission with a single message, after all values have
            // been read.
            if(!hasTaskEdit){
                mContext.showToast("请填写扩展信息中的所有内容");
                return false;
            }
            // Parses the three values that the empty check above has already required as decimals,
            // so the sum is compared exactly. A non-number entry is rejected like a wrong sum.
            try {
                // Compares exactly with BigDecimal, ignoring scale: 10 against 4 + 6 passes, and
                // "10.0" against "4" + "6" also passes. 10 against 3 + 6 fails.
                if(new BigDecimal(usertask1014).compareTo(new BigDecimal(usertask1015).add(new BigDecimal(usertask1016))) != 0){
                    mContext.showToast("请确认：需求所用工作量=沉没成本+开发成本");
                    return false;
                }
            } catch (NumberFormatException e) {
                mContext.showToast("请确认：需求所用工作量=沉没成本+开发成本");
                return false;
            }

        }else if(taskKey.endsWith(".usertask_gd")){
            if (!CommonUtils.isTextEmpty(manyiduTv)) {
                manyidu = manyiduTv.getText().toString();
            }else{
                manyidu = "";
            }
            if (!CommonUtils.isTextEmpty(opTionTv)) {
                // At least 10 characters are required; a shorter or empty opinion returns false
                // without a message.
                if(opTionTv.getText().length() >= 10){
                    opTion = opTionTv.getText().toString();
                }else{
                    return false;
                }
            }else{
                opTion = "";
                return false;
            }
        }
        return true;
    }

}
