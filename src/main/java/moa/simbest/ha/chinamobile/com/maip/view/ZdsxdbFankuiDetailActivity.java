/*
 * Shows and edits one zdsxdb supervision item inside a workflow. readIntent stores the task
 * coordinates. requestData fetches the form detail and the opinion history together; for position
 * 1 it also loads process history before onDataLoaded gets the detail. fillForm builds the form
 * rows with EditUtil, and the node name in location sets the role flags that decide which fields
 * can be edited and which attachment section showDetailView builds. When a user is passed in, the
 * network is skipped and a blank form is built. isUploadPending gathers field values into
 * formParams, finishBack hands them to ZdsxdbSubmitActivity, and picked files come back through
 * onActivityResult to uploadFile7.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbHistoryData;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbOrgData;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The base class is typed on Object, so each overridden hook below casts its argument to
 * ZdsxdbDetailData before delegating. Passing any other type would throw ClassCastException.
 */
public class ZdsxdbFankuiDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Index of the list the item was opened from. requestData maps 0..3 to a workFlag, position 1
     * also triggers the process-history load, and isFabEnabled turns the fab off for odd values.
     */
    private int position;
    /**
     * Workflow coordinates copied from the launching Intent. location is the node name that
     * fillForm compares against to pick the role flags, and it is sent back in finishBack.
     */
    private String processInstId, processDefName, location, workItemId, pmInsId, usPmInsId, currentState;
    /**
     * Compared with "1" in onActivityResult to send selected organizations to the theOrganizer
     * keys. Any other value, null included, sends them to the organizer keys.
     */
    private String orgType;
    /**
     * Non-null puts the screen in creation mode: requestData makes no network call, initViews
     * feeds a blank detail, and scrollToTopDeferred always returns true.
     */
    private BPSUserInfoBean user;
    private String notificationId;
    private String toReadLocation;

    /**
     * Recreated on every fillForm call. isUploadPending and the upload callback read field values
     * back through it, so they depend on fillForm having run first.
     */
    private EditUtil editUtil;
    /**
     * Holds the item being shown. It starts as an empty bean in readIntent and is replaced by the
     * server result in onDetailLoaded.
     */
    private ZdsxdbDetailData detail;
    /**
     * Opinion history from the zipped request. It is only replaced when the response carries a
     * non-null list.
     */
    private List<ZdsxdbSuggestResult> suggestions;
    /**
     * Form values handed to the submit screen as mapData. fillForm seeds it from the detail, and
     * the dialogs and isUploadPending add to it.
     */
    private HashMap<String, Object> formParams;

    /**
     * attachmentModels backs the attachment list built in showDetailView. The feedback lists are
     * only read in the upload path and the count, and they stay null unless assigned elsewhere.
     */
    private List<BMDetailAttatchModel> attachmentModels, feedbackAttachmentModels;
    private AttachmentAdapter2 attachmentAdapter, feedbackAttachmentAdapter;
    private List<MMDetailResult.NmaFileBean> attachmentFiles, feedbackAttachmentFiles;

    /**
     * Role flags set only in fillForm's non-creation branch, and only when scrollToTopDeferred is
     * true. isEditable opens the base fields, isSupervisor opens the feedback section and
     * isHostContact opens the carry-out section.
     */
    boolean isEditable, isSupervisor, isHostContact, showFeedback;
    /**
     * First entry of the detail's feedback and carry-out lists, or a blank bean when the list is
     * empty. showDetailView uses their non-null state to choose which attachment section to build.
     */
    ZdsxdbDetailData.FeedbackToDealWithListBean currentFeedback;
    ZdsxdbDetailData.CarryOutTheListBean currentCarryOut;
    TextView mainOrganizerView, coOrganizerView, overseeNumberView, sourceView, leaderView, applyExtensionView;
    /**
     * Code values picked in option dialogs (itemType, applicationType) plus the section text
     * fields that isUploadPending moves out of formParams.
     */
    HashMap<String, String> feedbackValues = new HashMap<>(), carryOutValues = new HashMap<>();

    boolean isReady = true;

    /**
     * Index 0 displays code "1" and index 1 displays every other non-empty itemType.
     */
    String[] problemTypes = {"一般性问题", "重大复杂问题"};
    /**
     * Indexes 0, 1 and 2 stand for applicationType codes "1", "2" and "3". The first label ends in
     * a space, so the callback compares against applyTypes[0] itself rather than a literal.
     */
    String[] applyTypes = {"申请销号 ", "阶段汇报", "申请延期"};
    /**
     * Carry-out entries split by applicationType in fillForm, one table per non-empty list.
     * Entries with any other code appear in no table.
     */
    List<ZdsxdbDetailData.CarryOutTheListBean> closeList, reportList, delayList;

    @Override
    protected void bindDetail(Object detailData) {
        fillForm((ZdsxdbDetailData) detailData);
    }

    @Override
    protected List buildSuggestModels(Object detailResult) {
        return buildSuggestList((ZdsxdbDetailData) detailResult);
    }

    @Override
    protected List buildAttachmentModels(Object detailData) {
        return buildAttachmentList((ZdsxdbDetailData) detailData);
    }

    @Override
    public void showDetail(Object detailData) {
        showDetailView((ZdsxdbDetailData) detailData);
    }

    /**
     * Returns the Intent for the submit screen. An empty location falls back to the start node
     * "zdsxdb.start".
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZdsxdbSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        if (CommonUtils.isStringEmpty(location)) {
            intent.putExtra("location", "zdsxdb.start");
        } else {
            intent.putExtra("location", location);
        }
        intent.putExtra("workItemId", workItemId);
        // formParams goes along only in creation mode or from position 0, so the submit screen
        // gets no form data for items opened from the other lists.
        if (scrollToTopDeferred()) {
            if (formParams != null) intent.putExtra("mapData", formParams);
        }
        return intent;
    }

    /**
     * Copies extras into fields. A missing "pos" defaults to 0, which behaves like the to-do list.
     * The pmInsId extra is read from the key "usPmInstenceId".
     */
    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        location      = intent.getStringExtra("location");
        workItemId    = intent.getStringExtra("workItemId");
        pmInsId      = intent.getStringExtra("pmInsId");
        currentState      = intent.getStringExtra("currentState");
        user = intent.getParcelableExtra("user");
        usPmInsId = intent.getStringExtra("usPmInstenceId");
        notificationId = intent.getStringExtra("notificationId");
        toReadLocation = intent.getStringExtra("toReadLocation");
        // Starts detail as an empty bean so fillForm can read its fields without null checks
        // before any server data arrives.
        detail = new ZdsxdbDetailData();
    }

    /**
     * Used across the class as the gate for editing. It is true in creation mode or when position
     * is 0, and false for every other position.
     */
    public boolean scrollToTopDeferred() {
        if (user != null) return true;
        return position == 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // requestData returns early in creation mode, so the blank detail is pushed to
        // onDataLoaded here to build the empty form.
        if (user != null) {
            ZdsxdbDetailData zdsxdbDetailData = new ZdsxdbDetailData();
            detail = zdsxdbDetailData;
            onDataLoaded(zdsxdbDetailData);
        }
    }

    /**
     * Replaced by onHistoryLoaded for position 1 only. Elsewhere it stays empty, so fillForm hides
     * the history block.
     */
    List<ZdgzdbHistoryData> historyList = new ArrayList<>();

    /**
     * Rebuilds every form row from scratch. Creation mode gets only the base fields with editing
     * gated by scrollToTopDeferred. Other modes first derive the role flags from location, then
     * add the base fields gated by isEditable, the feedback section, the carry-out section and up
     * to three carry-out tables.
     */
    protected void fillForm(ZdsxdbDetailData data) {
        // A fresh map each time, so values gathered before a rebuild are dropped until seeded
        // again below.
        formParams = new HashMap<>();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(10);
        binding.headerDivider.setVisibility(View.VISIBLE);
        binding.sixthLinearLayout.setVisibility(View.GONE);

        /**
         * 重点事项详情页面
         */
        if (user != null) {
            binding.selectableTextTwo.setText("重点事项13710督办");
            //督办编号(生成后显示)
            editUtil.addTextRowH(false, "督办编号：", "overseeNumber", "派单成功后生成");
            // 派单时间(生成编号后显示)
            editUtil.addTextRowH(false, "派单时间：", "sendASingleTime", "派单成功后生成");
            // 事项名称
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "事项名称：", "assignedBy", "", -1);

            /**
             * 事项来源
             */
            sourceView = editUtil.addIndexedRequiredOptionRow("事项来源：", true, "sourceOfMatters", "请选择", (!scrollToTopDeferred()) ? null : new View.OnClickListener() {
                @Override
                /**
                 * 查询督办事项事项来源选项
                 */
                public void onClick(View v) {
                    // The "application_type" type takes the name branch of loadDictOptions and
                    // only sets the row text.
                    loadDictOptions("application_type", sourceView, "queryDictValue$api$queryByType");
                }
            }, -1);

            leaderView = editUtil.addIndexedRequiredOptionRow("分管领导：", true, "leadershipTruename","请选择", (!scrollToTopDeferred()) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "fgldTv" takes loadDictOptions' other branch, which shows truename and also
                    // stores the chosen username as leadershipUserName.
                    loadDictOptions("fgldTv", leaderView, "superviseContactList$findLeaderShip$api");
                }
            },-1);
            // 主办单位
            mainOrganizerView = editUtil.addRequiredOptionRow("主办单位：", true, "theOrganizerName", "", (!scrollToTopDeferred()) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" opens the multi-select for the main organizer. Type "2" below fills
                    // the co-organizer keys instead.
                    loadOrgSelectionDialog("1", mainOrganizerView);
                }
            });

            // 协办单位
            coOrganizerView = editUtil.addRequiredOptionRow("协办单位：", false, "organizerName", "", (!scrollToTopDeferred()) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrgSelectionDialog("2", coOrganizerView);
                }
            });
            // 交办事由(最多500个字)
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, scrollToTopDeferred(), "交办事由(最多500个字)：", "asignedByReason", "", -1)
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            // 督办时限
            editUtil.addEditableDateField(true, EditUtil.EditType.time, "督办时限：", "toDealWithTtime", "", 0, 0, null);
        } else {
            // Exact matches on the node name pick at most one role flag. The flags are never reset
            // here, so a flag set by an earlier call stays true on later rebuilds.
            if ("zdsxdb.start".equals(this.location) || "zdsxdb.ApprovedByDeputyManagerOfGeneral".equals(this.location) || "zdsxdb.ApprovalByGeneralManager".equals(this.location)) {
                if (scrollToTopDeferred()) isEditable = true;
            } else if ("zdsxdb.MainBoardDepartmentSupervisor".equals(this.location) || "zdsxdb.ApprovalByGeneralManagerOfHostDepartment".equals(this.location)) {
                if (scrollToTopDeferred()) isSupervisor = true;
            } else if ("zdsxdb.TheHostDepartmentSupervisesTheContact".equals(this.location) || "zdsxdb.ApprovalEneralManagerSPonsor".equals(this.location)) {
                if (scrollToTopDeferred()) isHostContact = true;
            }

            // contains rather than equals, so a location that only embeds one of these node names
            // still shows the editable feedback section. For example,
            // "zdsxdb.MainBoardDepartmentSupervisor" sets both showFeedback and, from position 0,
            // isSupervisor.
            if (location.contains("zdsxdb.MainBoardDepartmentSupervisor")
                    || location.contains("zdsxdb.ApprovalByGeneralManagerOfHostDepartment")
                    || location.contains("zdsxdb.TheGeneralAffairsDepartment")
                    || location.contains("zdsxdb.ApprovedByDeputyGeneral")
                    || location.contains("zdsxdb.TheCompanyChargeApprovalLeaders")
                    || location.contains("zdsxdb.approval_TheCompanysMainLeaderss")) {
                showFeedback = true;
            } else {
                showFeedback = false;
            }

            // Copies every field of the detail into formParams. If the conversion throws, the
            // stack trace is printed and the form is built with whatever was copied.
            try {
                formParams.putAll(CommonUtils.objectFieldsToMap(data));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reads from the detail field rather than the parameter, so detail must already hold
            // the data being shown.
            binding.selectableTextTwo.setText(detail.assignedBy);
            //督办编号(生成后显示)
            overseeNumberView = editUtil.addTextRowH(false, "督办编号：", detail.overseeNumber, "派单成功后生成");
            // 派单时间(生成编号后显示)
            editUtil.addTextRowH(false, "派单时间：", detail.sendASingleTime, "派单成功后生成");
            // 事项名称
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable, "事项名称：", "assignedBy", detail.assignedBy, -1);
            /**
             * 事项来源
             */
            sourceView = editUtil.addIndexedRequiredOptionRow("事项来源：", true, "sourceOfMatters",detail.sourceOfMatters, (!isEditable) ? null : new View.OnClickListener() {
                @Override
                /**
                 * 查询督办事项事项来源选项
                 */
                public void onClick(View v) {
                    loadDictOptions("application_type", sourceView, "queryDictValue$api$queryByType");
                }
            }, -1);

            leaderView = editUtil.addIndexedRequiredOptionRow("分管领导：", true, "leadershipTruename", detail.leadershipTruename, (!isEditable) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDictOptions("fgldTv", leaderView, "superviseContactList$findLeaderShip$api");
                }
            },-1);
            // 主办单位
            mainOrganizerView = editUtil.addRequiredOptionRow("主办单位：", true, "theOrganizerName", detail.theOrganizerName, (!isEditable) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrgSelectionDialog("1", mainOrganizerView);
                }
            });

            // 协办单位
            coOrganizerView = editUtil.addRequiredOptionRow("协办单位：", false, "organizerName", detail.organizerName, (!isEditable) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrgSelectionDialog("2", coOrganizerView);
                }
            });
            // 交办事由(最多500个字)
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable, "交办事由(最多500个字)：", "asignedByReason", detail.asignedByReason, -1)
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            // 督办时限
            editUtil.addEditableDateField(isEditable, EditUtil.EditType.time, "督办时限：", "toDealWithTtime", detail.toDealWithTtime, 0, 0, null);

            // The generate-number button appears only at this node, which is also the node where
            // isUploadPending triggers generation.
            if ("zdsxdb.GeneralAffairs".equals(location)) {
                editUtil.addDecisionButton("生成编号", (View v) -> onGenerateNumberClick(v), R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
            }

            if (showFeedback) { // 办理报告情况
                editUtil.addSingleTitleRow("办理报告情况(3天反馈)", 0);
                // Only the first feedback entry is shown and edited. Any later entries are ignored
                // by this section.
                if (detail.feedbackToDealWithList != null && detail.feedbackToDealWithList.size() > 0) {
                    currentFeedback = detail.feedbackToDealWithList.get(0);
                } else {
                    currentFeedback = new ZdsxdbDetailData.FeedbackToDealWithListBean();
                }

                // 事项类型
                String feedbackItemType = "";
                // An empty itemType leaves the row at the prompt. "1" shows the general label, and
                // any other value, such as "2", shows the major-problem label.
                if (!CommonUtils.isStringEmpty(currentFeedback.itemType)){
                    if ("1".equals(currentFeedback.itemType)) feedbackItemType = problemTypes[0];
                    else  feedbackItemType = problemTypes[1];
                }
                editUtil.addRequiredOptionsRow("事项类型：", true, "itemTypeName", CommonUtils.isStringEmpty(feedbackItemType)?"请选择":feedbackItemType,isSupervisor, problemTypes, new CompleteCallback() {
                    @Override
                    public void onComplete(String value) {
                        // Reverse of the mapping above: the general label stores "1" and any other
                        // selection stores "2".
                        if("一般性问题".equals(value)) feedbackValues.put("itemType", "1");
                        else  feedbackValues.put("itemType", "2");
                    }
                });

                editUtil.addRequiredDateField(isSupervisor, true, EditUtil.EditType.time, "办理时间：", "toDealWithTime", CommonUtils.isStringEmpty(currentFeedback.toDealWithTime)?"请选择":currentFeedback.toDealWithTime, System.currentTimeMillis(), 0, null);

                // The cycle field is passed false for editing, so it stays read-only for every
                // role.
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "办理周期(天)：","toHandleTheCycle", CommonUtils.isStringEmpty(currentFeedback.toHandleTheCycle)?"请选择":currentFeedback.toHandleTheCycle,-1);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isSupervisor, "总体目标安排(最多500个字)：", "overallangement", CommonUtils.isStringEmpty(currentFeedback.overallangement)?"":currentFeedback.overallangement, -1)
                        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isSupervisor, "当前办理情况(最多500个字)：", "currentHandlingSituation", CommonUtils.isStringEmpty(currentFeedback.currentHandlingSituation)?"":currentFeedback.currentHandlingSituation, -1)
                        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            } else {
                // Nodes outside the feedback list get a collapsed row whose click handler does
                // nothing.
                editUtil.addMoreInfoRow(true, "办理报告情况(3天反馈)", "查看详情", activity.getResources().getDrawable(R.drawable.icon_add2), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            editUtil.addSingleTitleRow("“1”个月落实", 0);
            // As with feedback, only the first carry-out entry fills the section fields.
            if (detail.carryOutTheList != null && detail.carryOutTheList.size() > 0) {
                currentCarryOut = detail.carryOutTheList.get(0);
            } else {
                currentCarryOut = new ZdsxdbDetailData.CarryOutTheListBean();
            }

            // 申请类型
            String applyType = "";
            // An empty code leaves the prompt. "1" maps to close, "2" to report and any other
            // non-empty code to delay, so "3" or "9" both show the delay label.
            if (!CommonUtils.isStringEmpty(currentCarryOut.applicationType)){
                if ("1".equals(currentCarryOut.applicationType)) applyType = applyTypes[0];
                else if ("2".equals(currentCarryOut.applicationType)) applyType = applyTypes[1];
                else  applyType = applyTypes[2];
            }
            editUtil.addRequiredOptionsRow("申请类型：", true, "carryTypeName", CommonUtils.isStringEmpty(applyType)?"请选择":applyType,isHostContact, applyTypes, new CompleteCallback() {
                @Override
                public void onComplete(String value) {
                    // Picking a type also toggles the row holding applyExtensionView: it shows
                    // only for delay. The null check covers a callback that fires before that row
                    // exists.
                    if (applyTypes[0].equals(value)) {
                        carryOutValues.put("applicationType", "1");
                        if (applyExtensionView != null) ((View)applyExtensionView.getParent()).setVisibility(View.GONE);
                    }
                    else if ("阶段汇报".equals(value)) {
                        carryOutValues.put("applicationType", "2");
                        if (applyExtensionView != null) ((View)applyExtensionView.getParent()).setVisibility(View.GONE);
                    }
                    else  {
                        carryOutValues.put("applicationType", "3");
                        if (applyExtensionView != null) ((View)applyExtensionView.getParent()).setVisibility(View.VISIBLE);
                    }
                }
            });
            // 申请办结时间
            applyExtensionView = editUtil.addRequiredDateField(isHostContact, true, EditUtil.EditType.time, "申请办结时间：", "applyExtension", !CommonUtils.isStringEmpty(currentCarryOut.applyExtension) ? currentCarryOut.applyExtension : "请选择", System.currentTimeMillis(), 0, null);
            // Sets the starting visibility of the completion-date row from the loaded type, so it
            // is visible only when the stored code mapped to delay.
            if (applyTypes[2].equals(applyType)) ((View)applyExtensionView.getParent()).setVisibility(View.VISIBLE);
            else ((View)applyExtensionView.getParent()).setVisibility(View.GONE);

            // 事项背景
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isHostContact, "事项背景(最多500个字)：", "itemBackground", CommonUtils.isStringEmpty(currentCarryOut.itemBackground)?"":currentCarryOut.itemBackground, -1)
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            // 目标举措
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isHostContact, "目标举措(最多700个字)：", "objectiveMeasures", CommonUtils.isStringEmpty(currentCarryOut.objectiveMeasures)?"":currentCarryOut.objectiveMeasures, -1)
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(700)});
            // 落实效果
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isHostContact, "落实效果(最多700个字)：", "theImplementationEffect", CommonUtils.isStringEmpty(currentCarryOut.theImplementationEffect)?"":currentCarryOut.theImplementationEffect, -1)
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(700)});
            // Partitions every carry-out entry, the first one included, by code "1", "2" or "3"
            // into the three table lists.
            closeList = new ArrayList<>();
            reportList = new ArrayList<>();
            delayList = new ArrayList<>();
            if (detail.carryOutTheList != null) {
                for (int i = 0; i < detail.carryOutTheList.size(); i++) {
                    if ("1".equals(detail.carryOutTheList.get(i).applicationType)) closeList.add(detail.carryOutTheList.get(i));
                    else if ("2".equals(detail.carryOutTheList.get(i).applicationType)) reportList.add(detail.carryOutTheList.get(i));
                    else if ("3".equals(detail.carryOutTheList.get(i).applicationType)) delayList.add(detail.carryOutTheList.get(i));
                }
            }

            //反馈意见表格
            if (closeList != null && closeList.size() > 0) {
                editUtil.addSingleTitleRow("申请销号信息列表", 0);
                LinearLayout linearLayout8 = editUtil.addBlankRow("申请销号信息列表");
                linearLayout8.removeAllViews();
                View view = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                view.setBackgroundResource(R.color.white);
                MySmartTable smartTable = view.findViewById(R.id.table);
                com.bin.david.form.data.column.Column<String> nOcolumn = new com.bin.david.form.data.column.Column<>("序号", "showNumber");
                com.bin.david.form.data.column.Column<String> addressColumn = new com.bin.david.form.data.column.Column<>("反馈人", "undertakeUserName");
                com.bin.david.form.data.column.Column<String> beanColumn = new com.bin.david.form.data.column.Column<>("反馈组织", "handlingFeedbackShow");
                com.bin.david.form.data.column.Column<String> numberColumn = new com.bin.david.form.data.column.Column<>("反馈时间", "feedbackDate");
                com.bin.david.form.data.column.Column<String> opterColumn = new com.bin.david.form.data.column.Column<>("操作", "showFileName");
                nOcolumn.setId(1);
                addressColumn.setId(2);
                beanColumn.setId(3);
                numberColumn.setId(4);
                opterColumn.setId(5);
                // Writes a 1-based row number into each bean before the table reads it, so three
                // entries show 1, 2 and 3.
                for (int i = 0; i < closeList.size(); i++) {
                    closeList.get(i).showNumber = i + 1;
                    closeList.get(i).click = "查看";
                }
                com.bin.david.form.data.table.TableData<ZdsxdbDetailData.CarryOutTheListBean> tableData = new com.bin.david.form.data.table.TableData<>("反馈列表", closeList, nOcolumn, addressColumn, beanColumn, numberColumn, opterColumn);
                tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {

                    }
                });

                // Cells whose col index is 4 take the theme colour. Every other cell returns 0 for
                // both text and background.
                com.bin.david.form.data.format.bg.BaseCellBackgroundFormat bGColorFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                    @Override
                    public int getTextColor(com.bin.david.form.data.CellInfo column) {
                        if (column.col == 4) {
                            return ContextCompat.getColor(activity, R.color.theme_color_primary);
                        }
                        return 0;
                    }

                    @Override
                    public int getBackGroundColor(com.bin.david.form.data.CellInfo column) {
                        return 0;
                    }
                };
                smartTable.setTableData(tableData);
                smartTable.getConfig().setContentCellBackgroundFormat(bGColorFormat);
                smartTable.getConfig().setShowXSequence(false);
                smartTable.getConfig().setShowYSequence(false);
                smartTable.getConfig().setShowTableTitle(false);
                smartTable.getConfig().setVerticalPadding(30);
                smartTable.getConfig().setColumnTitleVerticalPadding(30);
                // Clears the blank row again just before adding, so only this table view remains
                // in it.
                linearLayout8.removeAllViews();
                linearLayout8.addView(view);
            }
            //反馈意见表格
            if (reportList != null && reportList.size() > 0) {
                editUtil.addSingleTitleRow("阶段汇报信息列表", 0);
                LinearLayout linearLayout8 = editUtil.addBlankRow("阶段汇报信息列表");
                linearLayout8.removeAllViews();
                View view = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                view.setBackgroundResource(R.color.white);
                MySmartTable smartTable = view.findViewById(R.id.table);
                com.bin.david.form.data.column.Column<String> nOcolumn = new com.bin.david.form.data.column.Column<>("序号", "showNumber");
                com.bin.david.form.data.column.Column<String> addressColumn = new com.bin.david.form.data.column.Column<>("反馈人", "undertakeUserName");
                com.bin.david.form.data.column.Column<String> beanColumn = new com.bin.david.form.data.column.Column<>("反馈组织", "handlingFeedbackShow");
                com.bin.david.form.data.column.Column<String> numberColumn = new com.bin.david.form.data.column.Column<>("反馈时间", "feedbackDate");
                com.bin.david.form.data.column.Column<String> opterColumn = new com.bin.david.form.data.column.Column<>("操作", "showFileName");
                nOcolumn.setId(1);
                addressColumn.setId(2);
                beanColumn.setId(3);
                numberColumn.setId(4);
                opterColumn.setId(5);
                for (int i = 0; i < reportList.size(); i++) {
                    reportList.get(i).showNumber = i + 1;
                    reportList.get(i).click = "查看";
                }
                com.bin.david.form.data.table.TableData<ZdsxdbDetailData.CarryOutTheListBean> tableData = new com.bin.david.form.data.table.TableData<>("反馈列表", reportList, nOcolumn, addressColumn, beanColumn, numberColumn, opterColumn);
                tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {

                    }
                });

                com.bin.david.form.data.format.bg.BaseCellBackgroundFormat bGColorFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                    @Override
                    public int getTextColor(com.bin.david.form.data.CellInfo column) {
                        if (column.col == 4) {
                            return ContextCompat.getColor(activity, R.color.theme_color_primary);
                        }
                        return 0;
                    }

                    @Override
                    public int getBackGroundColor(com.bin.david.form.data.CellInfo column) {
                        return 0;
                    }
                };
                smartTable.setTableData(tableData);
                smartTable.getConfig().setContentCellBackgroundFormat(bGColorFormat);
                smartTable.getConfig().setShowXSequence(false);
                smartTable.getConfig().setShowYSequence(false);
                smartTable.getConfig().setShowTableTitle(false);
                smartTable.getConfig().setVerticalPadding(30);
                smartTable.getConfig().setColumnTitleVerticalPadding(30);
                linearLayout8.removeAllViews();
                linearLayout8.addView(view);
            }
            //申请延期信息表格
            if (delayList != null && delayList.size() > 0) {
                editUtil.addSingleTitleRow("申请延期信息列表", 0);
                LinearLayout linearLayout8 = editUtil.addBlankRow("申请延期信息列表");
                linearLayout8.removeAllViews();
                View view = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                view.setBackgroundResource(R.color.white);
                MySmartTable smartTable = view.findViewById(R.id.table);
                com.bin.david.form.data.column.Column<String> nOcolumn = new com.bin.david.form.data.column.Column<>("序号", "showNumber");
                com.bin.david.form.data.column.Column<String> addressColumn = new com.bin.david.form.data.column.Column<>("反馈人", "undertakeUserName");
                com.bin.david.form.data.column.Column<String> beanColumn = new com.bin.david.form.data.column.Column<>("反馈组织", "handlingFeedbackShow");
                com.bin.david.form.data.column.Column<String> numberColumn = new com.bin.david.form.data.column.Column<>("反馈时间", "feedbackDate");
                com.bin.david.form.data.column.Column<String> opterColumn = new com.bin.david.form.data.column.Column<>("操作", "showFileName");
                nOcolumn.setId(1);
                addressColumn.setId(2);
                beanColumn.setId(3);
                numberColumn.setId(4);
                opterColumn.setId(5);
                for (int i = 0; i < delayList.size(); i++) {
                    delayList.get(i).showNumber = i + 1;
                    delayList.get(i).click = "查看";
                }
                com.bin.david.form.data.table.TableData<ZdsxdbDetailData.CarryOutTheListBean> tableData = new com.bin.david.form.data.table.TableData<>("反馈列表", delayList, nOcolumn, addressColumn, beanColumn, numberColumn, opterColumn);
                tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {

                    }
                });

                com.bin.david.form.data.format.bg.BaseCellBackgroundFormat bGColorFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                    @Override
                    public int getTextColor(com.bin.david.form.data.CellInfo column) {
                        if (column.col == 4) {
                            return ContextCompat.getColor(activity, R.color.theme_color_primary);
                        }
                        return 0;
                    }

                    @Override
                    public int getBackGroundColor(com.bin.david.form.data.CellInfo column) {
                        return 0;
                    }
                };
                smartTable.setTableData(tableData);
                smartTable.getConfig().setContentCellBackgroundFormat(bGColorFormat);
                smartTable.getConfig().setShowXSequence(false);
                smartTable.getConfig().setShowYSequence(false);
                smartTable.getConfig().setShowTableTitle(false);
                smartTable.getConfig().setVerticalPadding(30);
                smartTable.getConfig().setColumnTitleVerticalPadding(30);
                linearLayout8.removeAllViews();
                linearLayout8.addView(view);
            }
        }

        // The history block shows only when historyList has entries, which in practice means the
        // position 1 path loaded them.
        if (historyList != null && historyList.size() > 0) showHistory(true);
        else showHistory(false);
    }

    /**
     * Asks the server to create the supervision number, using flag "1" so the callback writes into
     * the number row.
     */
    private void onGenerateNumberClick(View v) {
        // 生成督办编号
        uploadFile("1");
    }

    /**
     * Calls the create-number endpoint. With flag "1" the callback fills overseeNumberView. With
     * any other flag it collects the required fields into formParams and expands the fab, which is
     * how isUploadPending continues when no number exists yet.
     */
    private void uploadFile(String flag) {
        showDefaultLoading();
        HashMap<String, Object> tM = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        tM.put("kv", kv);
        tM.put("appCode", "zdsxdb");
        subscription = ApiClient.getTokenApi().getDictOptionArrayData("superviseContactList$createNumber$api", tM)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DictValueBean>>>() {
                    @Override
                    public void call(NCResult<List<DictValueBean>> result) {
                        hideLoading();
                        if ("1".equals(flag)) {
                            overseeNumberView.setText("dsadd");
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            HashMap<String, String> nMap = editUtil.collectValuesStrict(new String[]{"overseeNumber", "sendASingleTime", "organizerName", "toDealWithTtime"});
                            // A null map from collectValuesStrict ends the callback, so the fab is
                            // not expanded.
                            if (nMap == null) return;
                            formParams.putAll(nMap);

                            bottomSheet.expandFab();
                        }
                    }
                },  new Action1<Throwable>() {
                    @Override
                    public void call(Throwable result) {
                        hideLoading();
                        APIException.handleException(activity, result);
                    }
                });
    }

    /**
     * Loads dictionary options from the named API and opens a single-choice dialog. The index
     * picked in the dialog is used directly on the response list, so items and values must stay in
     * the same order.
     */
    public void loadDictOptions(String dictType, TextView textView, String api) {
        HashMap<String, Object> tM = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("dictType", dictType);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        tM.put("kv", kv);
        tM.put("appCode", "zdsxdb");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictOptionArrayData(api, tM)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DictValueBean>>>() {
                    @Override
                    public void call(NCResult<List<DictValueBean>> result) {
                        hideLoading();
                        List<DictValueBean> values = result.data;
                        // Only "application_type" shows the plain strings and writes the item
                        // name. Every other type shows name strings, writes truename and stores
                        // username as leadershipUserName.
                        if ("application_type".equals(dictType)) {
                            String[] items = DictValueBean.getStrings(values);
                            showSingleChoiceDialog("请选择", items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String name = values.get(which).name;
                                    textView.setText(name);
                                }
                            });
                        } else {
                            String[] items = DictValueBean.getNameStrings(values);
                            showSingleChoiceDialog("请选择", items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String name = values.get(which).truename;
                                    textView.setText(name);
                                    formParams.put("leadershipUserName", values.get(which).username);
                                }
                            });
                        }

                    }
                },  new Action1<Throwable>() {
                    @Override
                    public void call(Throwable result) {
                        hideLoading();
                        APIException.handleException(activity, result);
                    }
                });
    }

    /**
     * Rebuilds the handler list from historyList. It keeps only entries with currentState "10"
     * whose activityDefId is not "zdsxdb_copy", then reverses them, so server order A, B, C is
     * shown as C, B, A.
     */
    private void showHistory(boolean b) {
        if (b) {
            binding.thirdLinearLayout.setVisibility(View.VISIBLE);

            List<AndDocHandlerResult> nedDahandlerResults = new ArrayList<>();
            for (ZdgzdbHistoryData zdgzdbHistoryData : historyList) {
                AndDocHandlerResult nebdaProcessResult = new AndDocHandlerResult();
                if (!CommonUtils.isStringEmpty(zdgzdbHistoryData.currentState) && "10".equals(zdgzdbHistoryData.currentState) && !"zdsxdb_copy".equals(zdgzdbHistoryData.activityDefId)) {
                    nebdaProcessResult.trueName = zdgzdbHistoryData.partiName;
                    nebdaProcessResult.activityName = zdgzdbHistoryData.activityInstName;
                    // Organization label built as company name, a dash and org name. startTime is
                    // left empty for every row.
                    nebdaProcessResult.orgName = zdgzdbHistoryData.companyName + "-" + zdgzdbHistoryData.orgName;
                    nebdaProcessResult.startTime = "";
                    nedDahandlerResults.add(nebdaProcessResult);
                }
            }
            Collections.reverse(nedDahandlerResults);
            HandlerListAdapter2 adapter = new HandlerListAdapter2(activity, nedDahandlerResults);
            binding.thirdListView.setAdapter(adapter);
        } else {
            binding.thirdLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checked states per dialog, kept between openings so earlier selections appear again. They
     * are sized from the first response only and not resized afterwards.
     */
    boolean[] mainOrgChecked, coOrgChecked;
    String uploadType;
    /**
     * Fetches the organization list under the zxsj app code and opens a multi-select dialog. Type
     * "1" writes theOrganizer keys and any other type writes the organizer keys, each with a
     * comma-joined name list and code list.
     */
    private void loadOrgSelectionDialog(String type, TextView textView) {
        HashMap<String, Object> tM = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        tM.put("kv", kv);
        tM.put("appCode", "zxsj");
        tM.put("currentUserCode", AppState.getEncryptedUserId());
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getZdgzdbOrgData("getOrgOrUser$api$findPOrgAndCityOrg", tM)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<ZdgzdbOrgData>>>() {
                    @Override
                    public void call(NCResult<List<ZdgzdbOrgData>> result) {
                        hideLoading();
                        List<ZdgzdbOrgData> values = result.data;
                        String[] items = ZdgzdbOrgData.getOrgnameStrings(values);
                        if ("1".equals(type)) {

                            if (mainOrgChecked == null) {
                                mainOrgChecked = new boolean[items.length];
                            }

                            showMultiChoiceDialogWithButtons("请选择主办单位", items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Joins checked names and codes with commas, then drops the
                                    // trailing comma. Checking 0 and 2 of A, B, C gives "A,C", and
                                    // checking none gives "".
                                    StringBuffer name = new StringBuffer(), orgCode = new StringBuffer();
                                    for (int i = 0; i < mainOrgChecked.length; i++) {
                                        if (mainOrgChecked[i]) {
                                            name.append(values.get(i).orgName + ",");
                                            orgCode.append(values.get(i).belongDepartmentCode + ",");
                                        }
                                    }
                                    textView.setText(name.length() > 0 ? name.substring(0, name.length() - 1) : "");
                                    formParams.put("theOrganizerName", name.length() > 0 ? name.substring(0, name.length() - 1) : "");
                                    formParams.put("theOrganizerCode", orgCode.length() > 0 ? orgCode.substring(0, orgCode.length() - 1) : "");
                                }
                            }, mainOrgChecked, new DialogInterface.OnMultiChoiceClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                    // Records each toggle in the shared array, which the confirm
                                    // handler then walks to build the result.
                                    mainOrgChecked[which] = isChecked;
                                }
                            });

                        } else {
                            if (coOrgChecked == null) {
                                coOrgChecked = new boolean[items.length];
                            }

                            showMultiChoiceDialogWithButtons("请选择协办单位", items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StringBuffer name = new StringBuffer(), orgCode = new StringBuffer();
                                    for (int i = 0; i < coOrgChecked.length; i++) {
                                        if (coOrgChecked[i]) {
                                            name.append(values.get(i).orgName + ",");
                                            orgCode.append(values.get(i).belongDepartmentCode + ",");
                                        }
                                    }
                                    textView.setText(name.length() > 0 ? name.substring(0, name.length() - 1) : "");
                                    formParams.put("organizerName", name.length() > 0 ? name.substring(0, name.length() - 1) : "");
                                    formParams.put("organizerCode", orgCode.length() > 0 ? orgCode.substring(0, orgCode.length() - 1) : "");
                                }
                            }, coOrgChecked, new DialogInterface.OnMultiChoiceClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                    coOrgChecked[which] = isChecked;
                                }
                            });

                        }

                    }
                },  new Action1<Throwable>() {
                    @Override
                    public void call(Throwable result) {
                        hideLoading();
                        APIException.handleException(activity, result);
                    }
                });
    }

    /**
     * Turns suggestions into approval-opinion models and returns null when there are none.
     * Collections.reverse flips the shared list itself, so each call sees the order left by the
     * previous one.
     */
    protected List<BMSuggestModel> buildSuggestList(ZdsxdbDetailData md) {
        if (CommonUtils.isListEmpty(suggestions)) return null;

        List<BMSuggestModel> lists = new ArrayList<>();
        Collections.reverse(suggestions);
        for (ZdsxdbSuggestResult s : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(s.modifiedtime);
            model.setApprovingOpinion(s.content);
            model.setApproverName(s.producername);
            // The node label is built as company name, a dash and org name.
            model.setCurrentNodeName(s.companyname + "-" + s.orgname);
            lists.add(model);
        }
        return lists;
    }

    /**
     * Collects form values before submitting. The first matching branch wins: creation mode, then
     * isEditable, then the GeneralAffairs node, then isSupervisor, then isHostContact. Returning
     * true skips the base check. That happens when collectValuesStrict returns null, or when a
     * number still has to be generated.
     */
    @Override
    public boolean isUploadPending()
    {
        if (user != null) {
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, String> nMap = editUtil.collectValuesStrict(new String[]{"overseeNumber", "sendASingleTime", "organizerName", "toDealWithTtime"});
            if (nMap == null) return true;
            formParams.putAll(nMap);
        } else if (isEditable) {
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, String> nMap = editUtil.collectValuesStrict(new String[]{"overseeNumber", "sendASingleTime", "organizerName", "toDealWithTtime"});
            if (nMap == null) return true;
            formParams.putAll(nMap);
        } else if ("zdsxdb.GeneralAffairs".equals(location)) {
            // With no number yet, generation is started with flag "2". Its callback collects the
            // fields and expands the fab, and this call returns at once.
            if (CommonUtils.isTextEmpty(overseeNumberView)) { // 没有生成编号
                uploadFile("2");
                return true;
            }
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, String> nMap = editUtil.collectValuesStrict(new String[]{"sendASingleTime", "organizerName", "toDealWithTtime"});
            if (nMap == null) return true;
            formParams.putAll(nMap);
        } else if (isSupervisor) {
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, String> nMap = editUtil.collectValuesStrict(new String[]{"sendASingleTime", "organizerName", "toDealWithTtime"});
            if (nMap == null) return true;
            formParams.putAll(nMap);
            // The four feedback fields are copied into feedbackValues and then removed from
            // formParams, keeping them apart from the top-level item fields.
            feedbackValues.put("toDealWithTime", nMap.get("toDealWithTime"));
            feedbackValues.put("toHandleTheCycle", nMap.get("toHandleTheCycle"));
            feedbackValues.put("overallangement", nMap.get("overallangement"));
            feedbackValues.put("currentHandlingSituation", nMap.get("currentHandlingSituation"));
            formParams.remove("toDealWithTime");
            formParams.remove("toHandleTheCycle");
            formParams.remove("overallangement");
            formParams.remove("currentHandlingSituation");
        } else if (isHostContact) {
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, String> nMap = editUtil.collectValuesStrict(new String[]{"sendASingleTime", "organizerName", "toDealWithTtime"});
            if (nMap == null) return true;
            formParams.putAll(nMap);
            // Same split for the host contact: the three carry-out text fields move from
            // formParams into carryOutValues.
            carryOutValues.put("itemBackground", nMap.get("itemBackground"));
            carryOutValues.put("objectiveMeasures", nMap.get("objectiveMeasures"));
            carryOutValues.put("theImplementationEffect", nMap.get("theImplementationEffect"));
            formParams.remove("itemBackground");
            formParams.remove("objectiveMeasures");
            formParams.remove("theImplementationEffect");
        }

        return super.isUploadPending();
    }

    /**
     * Creation mode only hides the loading indicator. Otherwise it sends two requests in parallel,
     * the form detail and the opinion history, and zip waits for both before onDetailLoaded runs.
     */
    @Override
    protected void requestData() {
        if (user != null) {
            hideLoading();
            return;
        }
        showDefaultLoading();
        HashMap<String, Object> tM = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        HashMap<String, Object> tM2 = new HashMap<>();
        HashMap<String, String> kv2 = new HashMap<>();

        kv.put("location", location);
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("workItemId", workItemId);
        kv.put("pmInsId", pmInsId);
        kv.put("source", "MOBILE");
        kv.put("currentState", currentState);
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        kv2.put("processInstId", processInstId);
        kv2.put("source", "MOBILE");
        kv2.put("currentUserCode", AppState.getEncryptedUserId());
        // The position picks the workFlag: 0 gives task, 1 join, 2 toRead with the notification
        // fields, and 3 doRead. Any other value sends no workFlag.
        if (position == 0) {
            kv.put("workFlag", "task");
            kv.put("usPmInstenceId", usPmInsId);
        } else if (position == 1){
            kv.put("workFlag", "join");
            kv.put("usPmInstenceId", usPmInsId);

        }
        else if (position == 2){
            kv.put("workFlag", "toRead");
            kv.put("notificationId", notificationId);
            kv.put("toReadLocation", toReadLocation);

        }
        else if (position == 3){
            kv.put("workFlag", "doRead");

        }

        tM.put("appCode", "zdsxdb");
        tM.put("kv", kv);
        tM2.put("appCode", "zdsxdb");
        tM2.put("kv", kv2);
        subscription = Observable.zip(ApiClient.getTokenApi().getZdsxdbDetail("superviseContactList$getFormDetail$api", tM),  // 13710事项详情
                ApiClient.getTokenApi().getZdsxdbMags("queryOpinionHistory$api$getWfOptMags", tM2), (result, result2) -> zipDetailResults(result, result2))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailLoaded(result), e -> onLoadError(e));
    }

    /**
     * Pairs the detail data with the opinion list and allows either response to be null.
     */
    private static NcbraDetailZipResult
    zipDetailResults(NCResult result, NCResult result_han) {
        NcbraDetailZipResult nebdaProcessDetailZipResult = new NcbraDetailZipResult<>(result != null ? result.data : null, result_han != null ? result_han.data : null);
        return nebdaProcessDetailZipResult;
    }

    /**
     * Runs on the main thread after both calls return. A null detail leaves the screen without a
     * form. Position 1 loads process history first and shows the detail afterwards.
     */
    private void onDetailLoaded(NcbraDetailZipResult result) {
        hideLoading();
        ZdsxdbDetailData data = (ZdsxdbDetailData) result.detail;
        List<ZdsxdbSuggestResult> nsrs = (List<ZdsxdbSuggestResult>) result.suggs;
        if (nsrs != null) {
            suggestions = nsrs;
        }
        if (data != null) {
            this.detail = data;
            if (position == 1) {
                setupScrollListener();
            } else {
                onDataLoaded(data);
            }
        }
    }

    private void onLoadError(Throwable result) {
        handleError(result);
    }

    /**
     * Loads the process-history work items with workFlag "join", then shows the stored detail in
     * onHistoryLoaded.
     */
    private void setupScrollListener() {
        showDefaultLoading();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("location", location);
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("workItemId", workItemId);
        kv.put("pmInsId", pmInsId);
        kv.put("source", "MOBILE");
        kv.put("workFlag", "join");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> tM = new HashMap<>();
        tM.put("appCode", "zdsxdb");
        tM.put("kv", kv);
        subscription = ApiClient.getTokenApi().getZdgzdbHistoryData("queryProcessHistory$api$getWorkItems", tM)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onHistoryLoaded(result), e -> handleListError(e));
    }

    /**
     * Keeps the previous history if the response data is null, but shows the detail either way.
     */
    private void onHistoryLoaded(NCResult result) {
        hideLoading();
        List<ZdgzdbHistoryData> data = (List<ZdgzdbHistoryData>) result.data;
        if (data != null) {
            historyList = data;
        }
        onDataLoaded(detail);
    }

    private void handleListError(Throwable result) {
        handleError(result);
    }

    @Override
    public boolean isFabEnabled() {
        // Positions 1 and 3 never enable the fab. Even positions defer to the base class.
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    /**
     * Rebuilds the attachment area in firstLinearLayout. Feedback attachments take priority when a
     * feedback bean exists. Otherwise carry-out attachments are shown, and neither section appears
     * in creation mode because fillForm leaves both beans null there.
     */
    public void showDetailView(ZdsxdbDetailData data) {
        super.showDetail(data);
        binding.firstLinearLayout.removeAllViews();

        /**
         * 主板部主管人员填报事项反馈附件信息
         */
        if (isSupervisor || currentFeedback != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = view.findViewById(R.id.attatch_title);
            NoScrollListview attatchList = view.findViewById(R.id.bm_list_attatch);
            ImageView view23 = view.findViewById(R.id.addImage);
            view23.setVisibility(View.VISIBLE);
            // Only the supervisor gets the add icon and the long-press delete hint. Other roles
            // see a read-only list.
            if (isSupervisor) attatchTitle.setText("附件：(长按可删除)");
            else {
                attatchTitle.setText("附件：");
                view23.setVisibility(View.GONE);
            }
            view23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadThemeBackground();
                }
            });
            attachmentModels = new ArrayList<>();
            List<ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean> feedbackAttachments = new ArrayList<>();
            // Attachments are read only outside creation mode and only when the list exists.
            // Otherwise the list starts empty.
            if (user == null && currentFeedback.feedbackAttachment != null) {
                feedbackAttachments = currentFeedback.feedbackAttachment;
            }
            for (ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean feedbackAttachment : feedbackAttachments) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean files = new MMDetailResult.NmaFileBean();

                attatchModel.setShowName(feedbackAttachment.fileName);
                attatchModel.setFileType(feedbackAttachment.fileType);
                // The raw size is formatted for display, and the mobile path is used as the
                // download path.
                attatchModel.setFileSize(FileUtils2.formatFileSize(feedbackAttachment.fileSize));
                attatchModel.setDownPath(feedbackAttachment.mobileFilePath);
                attatchModel.setId(feedbackAttachment.id);
                attachmentModels.add(attatchModel);
            }
            attachmentAdapter = new AttachmentAdapter2(activity, attachmentModels, "");
            attatchList.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(view);
            // Long-press opens a delete confirmation, attached only for the role allowed to edit
            // this section.
            if (isSupervisor) { // 长按删除附件
                attachmentAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                });
            }

        } else if (isHostContact || currentCarryOut != null) {
            /**
             * 归口部门监督人员填报(申请销号/阶段汇报)信息
             */
            View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = view.findViewById(R.id.attatch_title);
            NoScrollListview attatchList = view.findViewById(R.id.bm_list_attatch);
            ImageView view23 = view.findViewById(R.id.addImage);
            view23.setVisibility(View.VISIBLE);
            // Only the host contact sees the add icon and the long-press delete hint. Everyone else
            // sees a read-only list.
            if (isHostContact) attatchTitle.setText("附件：(长按可删除)");
            else {
                attatchTitle.setText("附件：");
                view23.setVisibility(View.GONE);
            }
            view23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadThemeBackground();
                }
            });
            attachmentModels = new ArrayList<>();
            List<ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean> carryOutAttachments = new ArrayList<>();
            if (user == null && currentCarryOut.carryOutAttachment != null) {
                carryOutAttachments = currentCarryOut.carryOutAttachment;
            }
            for (ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean carryOutAttachment : carryOutAttachments) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean files = new MMDetailResult.NmaFileBean();

                attatchModel.setShowName(carryOutAttachment.fileName);
                attatchModel.setFileType(carryOutAttachment.fileType);
                attatchModel.setFileSize(FileUtils2.formatFileSize(carryOutAttachment.fileSize));
                attatchModel.setDownPath(carryOutAttachment.mobileFilePath);
                attatchModel.setId(carryOutAttachment.id);
                attachmentModels.add(attatchModel);
            }
            attachmentAdapter = new AttachmentAdapter2(activity, attachmentModels, "");
            attatchList.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(view);
            // Same long-press confirmation, but for the host contact on the carry-out list.
            if (isHostContact) { // 长按删除附件
                attachmentAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                });
            }
        }
        // Refreshes the attachment-count labels now that attachmentModels has been rebuilt.
        openFilePicker();
    }

    /**
     * Sums the attachment and feedback model counts when both exist and shows the total on both
     * labels, for example 2 + 1 shows "3个附件". A count of 0 hides both labels.
     */
    private void openFilePicker() {
        int count = 0;
        if (attachmentModels != null && feedbackAttachmentModels != null) count = attachmentModels.size() + feedbackAttachmentModels.size();
        else if (attachmentModels != null) count = attachmentModels.size();
        else if (feedbackAttachmentModels != null) count = attachmentModels.size();
        else count = 0;

        if (count > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(count + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(count + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system chooser for any openable file type with request code 178, which
     * onActivityResult matches to start the upload.
     */
    private void loadThemeBackground() {
        Intent fIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fIntent.setType("*/*");
        fIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(fIntent, "选择一个文件上传"), 178);
    }

    /**
     * Uploads one file as multipart. The uploading flag is set for the length of the call.
     * uploadType "2" tags the file as part 2, and any other value, null included, tags it as part
     * 1.
     */
    private void uploadFile7(String file_path) {
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(file_path);
        HashMap<String, String> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zdsxdb");
        if ("2".equals(uploadType)) {
            kv.put("pmInsType", "A");
            kv.put("pmInsTypePart", "2");
        } else {
            kv.put("pmInsType", "A");
            kv.put("pmInsTypePart", "1");
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> params = new HashMap<>();
        // Puts the encoded file name into the part key, a common Retrofit PartMap pattern that
        // makes the Content-Disposition header carry a filename.
        params.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestBody);
        subscription = ApiClient.getTokenApi().uploadBPSFile(kv, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        if ("2".equals(uploadType)) {
                            // The five-file cap is checked in the success callback. At five
                            // entries a warning is shown and the new file is not added to the
                            // local list.
                            if (feedbackAttachmentFiles != null && feedbackAttachmentFiles.size() == 5) {
                                activity.showPromptMessage("最多可上传五个反馈附件", Prompt.WARNING);
                                return;
                            }
                        } else if (attachmentFiles != null && attachmentFiles.size() == 5) {
                            activity.showPromptMessage("最多可上传五个附件", Prompt.WARNING);
                            return;
                        }
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean files = result.data.sysFiles.get(0);
                            BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                            attatchModel.setShowName(files.fileName);
                            attatchModel.setFileType(files.fileType);
                            attatchModel.setFileSize(FileUtils2.formatFileSize(files.fileSize));
                            // Uses the anonymous path only when it starts with "http", otherwise
                            // the mobile path, so the download link is always the first of the two
                            // that looks like a URL.
                            String filePath = files.anonymousFilePath;
                            if (filePath == null || !filePath.startsWith("http")) {
                                filePath = files.mobileFilePath;
                            }
                            attatchModel.setDownPath(filePath);
                            attatchModel.setId(files.id);

                            if ("2".equals(uploadType)) {

                                int size = feedbackAttachmentFiles != null?feedbackAttachmentFiles.size() : 0;
                                feedbackAttachmentFiles.add(files);
                                feedbackAttachmentModels.add(attatchModel);
                                feedbackAttachmentAdapter.notifyDataSetChanged();
                            } else {
                                // The plain attachment file list is created on first use. The
                                // model list and adapter it updates come from showDetailView.
                                if (attachmentFiles == null) attachmentFiles = new ArrayList<>();
                                attachmentFiles.add(files);
                                attachmentModels.add(attatchModel);
                                attachmentAdapter.notifyDataSetChanged();
                            }
                        }
                        // Updates the count labels after each successful upload.
                        openFilePicker();
                    }
                },  new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        uploading = false;
                        activity.showMessage("上传失败:" + e.getMessage());
                    }});
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 178 is the file chooser from loadThemeBackground. A path that cannot be resolved
        // stops the upload with a message.
        if (requestCode ==  178 && resultCode == Activity.RESULT_OK) {
            // 获取选择的文件的Uri
            Uri fileUri = data.getData();
            String filePath = FileUtils2.getPathFromUri(activity, fileUri);

            if (filePath == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile7(filePath);

        } else if (resultCode == 254) {    //选择人员返回的数据
            if (data == null) return;
            ArrayList<ZxsjOrgListData.DataDTO> selectedpersons = data.getParcelableArrayListExtra("selectedpersons");
            String name = "",code = "";
                for (int i = 0; i < selectedpersons.size(); i++) {
                    if (i != 0){
                        name = name +","+ selectedpersons.get(i).orgName;
                        code = code +","+ selectedpersons.get(i).orgCode;
                    }else {
                        name = selectedpersons.get(i).orgName;
                        code = selectedpersons.get(i).orgCode;
                    }
                }

            if ("1".equals(orgType)) {
                formParams.put("theOrganizerName", name);
                formParams.put("theOrganizerCode", code);
            } else {
                formParams.put("organizerName", name);
                formParams.put("organizerCode", code);
            }
        }
    }

    /**
     * Returns null. The attachment lists for this screen are built in showDetailView instead.
     */
    protected List<BMDetailAttatchModel> buildAttachmentList(ZdsxdbDetailData data) {
        return null;
    }

}
