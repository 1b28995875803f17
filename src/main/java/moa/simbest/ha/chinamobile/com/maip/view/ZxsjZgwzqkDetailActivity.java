/*
 * Shows one audit rectification record as a form and, in the editable case, gathers the
 * confirmation data and attachments that are sent on for submission. readIntent stores the extras,
 * and requestData then picks one of three loads based on activityDefId and processInstId. Each
 * successful load stores detail and calls scrollToTopDeferred, which fetches the estimate
 * dictionary, marks the saved choices and only then passes detail to onDataLoaded. renderForm
 * builds the fields through EditUtil, and showAttachments builds the attachment sections. Files
 * picked through the chooser are uploaded and appended to the same lists. isUploadPending
 * validates the form and fills extraParams, and finishBack carries those values to
 * ZxsjSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZawzqkDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * The base class is typed on Object, so every hook override below casts its argument to
 * ZxsjZawzqkDetailData. Passing any other type through those hooks throws ClassCastException at
 * the cast.
 */
public class ZxsjZgwzqkDetailActivity  extends NewBaseDetailActivity<Object> {
    private String projectName;
    private String recordId;
    /**
     * Read from the "pos" extra, which defaults to 0. Editing is possible only at 0, and
     * isFabEnabled hides the action button at every odd value.
     */
    private int position;
    private String publishNumber;
    private String interiorId;
    /**
     * readIntent sets this to an empty instance so finishBack, showAttachments and openFilePicker
     * can read it before any load. It is later replaced by the loaded object. showAttachments
     * reads this field rather than its own parameter.
     */
    private ZxsjZawzqkDetailData detail;
    /**
     * Index 0 is "yes" and index 1 is "no". The isChange dialog relies on this order when it maps
     * the chosen index back to a stored value.
     */
    String [] yesNo={"是","否"};
    private String activityDefId;
    private String processInstId;
    private String processDefName;
    private String workItemId;
    private String currentState;
    private String receiptCode;
    private String businessKey;
    /**
     * Recreated empty at the start of each renderForm call, and null before the first one. The
     * isChange dialog and isUploadPending write into it, and finishBack passes it on as "mapP"
     * only when it is non-null.
     */
    public HashMap<String, Object> extraParams;
    private BPSUserInfoBean user;
    boolean isMyProject;
    /**
     * From the "gotodraw" extra. When it is true and detail.isChange is empty, both confirmer rows
     * show the current user instead of the stored confirmer.
     */
    boolean gotoDraw;
    /**
     * Set to true only when a load returns a non-null detail. It decides whether form fields and
     * attachment files are read, and whether finishBack takes projectId from detail or from the
     * interiorId extra.
     */
    boolean dataLoaded;
    /**
     * Only renderForm assigns this, and it only ever sets true. Once a render turns it on, it
     * stays on for the life of the activity.
     */
    boolean editable;
    private EditUtil editUtil;
    /**
     * Opinion history from the second zipped request. It stays null on the single-request path,
     * and buildSuggestList then returns null.
     */
    private List<ZgjsgxSuggestResult> suggestions;
    /**
     * The two result lists hold full display models, and the two confirm lists hold id-only copies
     * at the same indexes. Deleting by index relies on each pair staying the same length and
     * order.
     */
    private List<BMDetailAttatchModel> changeResultAttachments;
    private List<BMDetailAttatchModel> askResultAttachments;
    private List<BMDetailAttatchModel> changeConfirmAttachments;
    private List<BMDetailAttatchModel> askConfirmAttachments;
    /**
     * Both adapters are created in showAttachments only when the matching feedback text is
     * non-empty. Otherwise they stay null.
     */
    AttachmentAdapter2 changeAttachmentAdapter;
    AttachmentAdapter2 askAttachmentAdapter;
    /**
     * Replaced by the dictionary response in scrollToTopDeferred. The check group flips the
     * selected flags in place, and isUploadPending reads those flags.
     */
    List<NameValueBean> estimateItems=new ArrayList<>();
    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    protected void bindData(Object data) {
        // Each base hook forwards here, so a render triggered by the base always goes through
        // renderForm.
        renderForm((ZxsjZawzqkDetailData) data);
    }

    @Override
    protected List buildSuggestList(Object data) {
        // Forwards to the typed overload further down, which builds the list from the suggestions
        // field rather than from data.
        return buildSuggestList((ZxsjZawzqkDetailData) data);
    }

    @Override
    protected List buildAttachList(Object data) {
        // The typed helper returns null, so the base receives no extra attachment list from this
        // class.
        return buildExtraList((ZxsjZawzqkDetailData) data);
    }

    @Override
    public void showDetail(Object data) {
        // showAttachments calls super.showDetail, not this override, so routing here does not
        // loop.
        showAttachments((ZxsjZawzqkDetailData) data);
    }

    @Override
    protected Intent finishBack() {
        // The "location" extra falls back to "zxsj.start" when no activityDefId was supplied.
        // "projectId" comes from the loaded detail, or from the interiorId extra when nothing
        // loaded. For example, a failed load with interiorId "p1" sends "p1".
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "N");
        if (CommonUtils.isStringEmpty(activityDefId)) {
            intent.putExtra("location", "zxsj.start");
        } else {
            intent.putExtra("location", activityDefId);
        }
        intent.putExtra("formId", detail.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        if (dataLoaded) {
            intent.putExtra("projectId", detail.projectId);
        } else {
            intent.putExtra("projectId", interiorId);
        }
        if (extraParams != null) {
            intent.putExtra("mapP", extraParams);
        }
        return intent;
    }

    @Override
    public boolean isFabEnabled() {
        // For example, positions 1 and 3 return false at once, while 0 and 2 defer to the base
        // decision.
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }
    @Override
    public boolean isUploadPending() {
        if (editable) {
            // Returning true blocks the upload. A null map from collectValuesStrict counts as a
            // failed check, and the "require" key is passed to it separately.
            HashMap<String, String> params = editUtil.collectValuesStrict(new String[]{"require"});
            if (params == null) {
                return true;
            }
            // An empty or missing dictionary list blocks the upload with the same prompt as an
            // empty selection.
            if (estimateItems == null || estimateItems.size() <= 0) {
                activity.showMessage("请选择整改评估项目");
                return true;
            }
            String changeEstimate = "";
            // Joins the selected values with commas, for example "v1,v3". The first selected
            // item starts the string without a comma.
            for (int i = 0; i < estimateItems.size(); i++) {
                if (estimateItems.get(i).selected && CommonUtils.isStringEmpty(changeEstimate)) {
                    changeEstimate = estimateItems.get(i).value;
                } else if (estimateItems.get(i).selected) {
                    changeEstimate = changeEstimate + "," + estimateItems.get(i).value;
                }
            }
            // This catches the case where the dictionary loaded but the user ticked nothing.
            if (CommonUtils.isStringEmpty(changeEstimate)) {
                activity.showMessage("请选择整改评估项目");
                return true;
            }
            // The form values go in first, so any form key that shares a name with the fixed keys
            // below is overwritten by them.
            extraParams.putAll(params);
            extraParams.put("changeEstimate", changeEstimate);
            extraParams.put("belongDepartmentName",user.belongDepartmentName);
            extraParams.put("belongCompanyCode",user.belongCompanyCode);
            extraParams.put("belongCompanyTypeDictValue",user.belongCompanyTypeDictValue);
            extraParams.put("belongDepartmentCode",user.belongDepartmentCode);
            extraParams.put("processType","N");
            extraParams.put("projectId",detail.projectId);
            // The record's own id is sent as interiorId, while "id" goes out as an empty string.
            extraParams.put("id","");
            extraParams.put("pmInsId",detail.pmInsId);
            extraParams.put("interiorId",detail.id);
            extraParams.put("changeFiles",detail.changeFiles);
            extraParams.put("askBillFiles",detail.askBillFiles);
            // Sends the list itself as well as a comma-joined id string. For example, ids "a" and
            // "b" give "a" at i = 0 and then "a,b". When the list is empty, neither key is put.
            if(changeConfirmAttachments!=null&&changeConfirmAttachments.size()>0){
                extraParams.put("changeCmFiles",changeConfirmAttachments);
                String changeCmFilesIds="";
                for (int i = 0; i < changeConfirmAttachments.size(); i++) {
                    if (i == 0) {
                        changeCmFilesIds = changeConfirmAttachments.get(i).getId();
                    } else {
                        changeCmFilesIds = changeCmFilesIds + "," + changeConfirmAttachments.get(i).getId();
                    }
                }
                extraParams.put("changeCmFilesIds",changeCmFilesIds);
            }
            // Builds the accountability confirmation files the same way as the rectification ones
            // above.
            if(askConfirmAttachments!=null&&askConfirmAttachments.size()>0){
                extraParams.put("askCmBillFiles",askConfirmAttachments);
                String askCmBillFilesIds="";
                for (int i = 0; i < askConfirmAttachments.size(); i++) {
                    if (i == 0) {
                        askCmBillFilesIds = askConfirmAttachments.get(i).getId();
                    } else {
                        askCmBillFilesIds = askCmBillFilesIds + "," + askConfirmAttachments.get(i).getId();
                    }
                }
                extraParams.put("askCmBillFilesIds",askCmBillFilesIds);
            }
        }
        // Validation passed or the form is read-only, so the base makes the final decision.
        return super.isUploadPending();
    }

    /**
     * 将Intent数据读取到相关属性中
     *
     * @param intent
     */
    @Override
    protected void readIntent(Intent intent) {
        // The defaults matter: a missing "pos" gives 0, the only value that can make the form
        // editable, and missing booleans give false.
        position = intent.getIntExtra("pos", 0);
        recordId = intent.getStringExtra("id");
        publishNumber= intent.getStringExtra("publishNumber");
        interiorId=intent.getStringExtra("interiorId");
        projectName= intent.getStringExtra("projectName");
        activityDefId = intent.getStringExtra("activityDefId");
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
        // Must be non-null when the form is editable or when gotoDraw fills the confirmer rows,
        // because both of those read its fields directly.
        user= (BPSUserInfoBean) intent.getParcelableExtra("user");
        isMyProject=intent.getBooleanExtra("isMyProject",false);
        gotoDraw=intent.getBooleanExtra("gotodraw",false);
        // Gives detail a non-null starting value before requestData runs.
        detail=new ZxsjZawzqkDetailData();
    }

    @Override
    protected void initViews() {
       super.initViews();
    }

    /**
     * Editable requires position 0 together with either an empty activityDefId or exactly
     * "zxsj.start". For example, pos 0 with "zxsj.start" is editable, while pos 2 with an empty id
     * is not.
     */
    protected void renderForm(ZxsjZawzqkDetailData data) {

        // Any values gathered by an earlier render, including a chosen isChange, are dropped here.
        extraParams = new HashMap<>();
        if (CommonUtils.isStringEmpty(activityDefId) && position == 0) {

            editable=true;

        } else if (position == 0 &&"zxsj.start".equals(activityDefId)) {

            editable=true;
        }

        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        // 如果想有表头
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.selectableTextTwo.setText(projectName);
        binding.selectableTextOne.setText("提示：红色标注为必填项");
        binding.sixthLinearLayout.setVisibility(View.GONE);
        // Without loaded data only the header texts and the attachment sections appear. No field
        // rows are added.
        if (dataLoaded) {
            // An empty activityDefId always hides the action button. With an id present, only
            // position 0 shows it, and every other position hides it.
            if (CommonUtils.isStringEmpty(activityDefId)) {
                hideFab();
            } else {
                if (position == 0) {
                    if (position == 0 || position == 2) {
                        showFab();
                    }
                } else {
                    hideFab();
                }
            }

            // Only the two confirmation result rows further down pass editable in the third
            // argument. Every row here passes false there, and the "require" row alone passes
            // false in the second argument.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问题概要：", "problemOutline", detail.problemOutline, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问题详细描述：", "problemDetailed", detail.problemDetailed, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "责任部门：", "beDepartmentName", detail.beDepartmentName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改建议：", "rectifyOpinion", detail.rectifyOpinion, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改时限：", "rectifyTime", detail.rectifyTime, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问责要求：", "require", detail.require, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "涉及业务流程：", "coverProcess", detail.coverProcess, -1);
            // This section is built only when change feedback text exists. showAttachments uses
            // the same test, so the fields and their attachment lists appear together.
            if(!CommonUtils.isStringEmpty(detail.changeFeedback)){
                editUtil.addSingleTitleRow("审计整改反馈", 0);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改反馈：", "changeFeedback", detail.changeFeedback, -1);
                // Matches the shown text: a stored "否" stays "否", and any other value defaults
                // to "是".
                extraParams.put("isChange","否".equals(detail.isChange)?"否":"是");
                // The row is registered with an empty key, so its value never reaches the form
                // map. extraParams carries it instead, seeded above and updated by the dialog.
                TextView isChange = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否完成整改：", "","否".equals(detail.isChange)?"否":"是", -1);
                // A read-only form leaves this row plain and without a click handler, so the
                // seeded value is sent unchanged.
                if (editable) {
                    isChange.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    isChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSingleChoiceDialog("请选择", yesNo, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The row text and the stored value are updated together.
                                    // Choosing index 0 stores "是" and index 1 stores "否".
                                    isChange.setText(yesNo[which]);
                                    if(which==0){
                                        extraParams.put("isChange","是");
                                    }else{
                                        extraParams.put("isChange","否");
                                    }
                                }
                            });

                        }
                    });
                }
                // Toggling a box writes straight into the shared estimateItems entries, which
                // isUploadPending later joins into changeEstimate.
                editUtil.addCheckGroup(editable, "整改评估：", estimateItems, new EditUtil.CheckChangeListener() {
                    @Override
                    public void checkedChange(int index, boolean isChecked) {
                        estimateItems.get(index).selected = isChecked;
                    }

                });
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "整改结果确认：", "changeResult", detail.changeResult, -1);

                // An empty isChange with gotoDraw set means nobody has confirmed yet. The current
                // user's name and "company/org" are shown instead, for example "A/B".
                if(CommonUtils.isStringEmpty(detail.isChange)&&gotoDraw){
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果确认人：", "changeCmPeople", user.truename, -1);
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果确认人部门：", "changeCmDepartment", user.belongCompanyName+"/"+user.belongOrgName, -1);
                }else{
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果确认人：", "changeCmPeople", detail.changeCmPeople, -1);
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果确认人部门：", "changeCmDepartment", detail.changeCmDepartment, -1);
                }


            }
            // Built only when accountability feedback text exists. Its confirmer rows test
            // detail.isChange, the same condition the change section uses.
            if(!CommonUtils.isStringEmpty(detail.askFeedback)){
                editUtil.addSingleTitleRow("审计问责反馈", 0);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问责反馈：", "askFeedback", detail.askFeedback, -1);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "问责结果确认：", "askResult", detail.askResult, -1);
                if(CommonUtils.isStringEmpty(detail.isChange) && gotoDraw){
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问责结果确认人：", "askCmPeople", user.truename, -1);
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问责结果确认人部门：", "askCmDepartment", user.belongCompanyName+"/"+user.belongOrgName, -1);
                }else{
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问责结果确认人：", "askCmPeople", detail.askCmPeople, -1);
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问责结果确认人部门：", "askCmDepartment", detail.askCmDepartment, -1);
                }

            }
        }
        // Always runs, even with no data, so the attachment sections and the count are rebuilt on
        // every render.
        showAttachments(detail);
    }

    @Override
    protected void requestData() {

        // A lone detail query keyed by the record id. Its result goes to onDetailLoaded.
        if (CommonUtils.isStringEmpty(activityDefId) && CommonUtils.isStringEmpty(processInstId)) {
            showDefaultLoading();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("id",recordId);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", "zxsj");
            map.put("kv", kv);
            subscription = ApiClient.getTokenApi().getZXSJZgweqkDetail("changeAndAsk$api$findALlByIdAndJointFeedbackData",map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onDetailLoaded(result),
                            e -> onDetailError(e));

        } else if (CommonUtils.isStringEmpty(activityDefId) && !CommonUtils.isStringEmpty(processInstId)) {
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("id", recordId);
            kv.put("processInstId", processInstId);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", "zxsj");
            map.put("kv", kv);
            // zip emits once both responses arrive. An error from either call goes to onZipError,
            // and neither result is applied.
            subscription = rx.Observable.zip(ApiClient.getTokenApi().getZXSJZgweqkDetail("changeAndAsk$api$findALlByIdAndJointFeedbackData",map),
                    ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags",map),
                    (decLeaveApplyResult, meetSummaryResult) -> zipDetailResults(decLeaveApplyResult, meetSummaryResult))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onZipDetailLoaded(result),
                            e -> onZipError(e));
        } else {
            showDefaultLoading();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("type", "task");
            kv.put("workFlag", "task");
            kv.put("location", activityDefId);
            kv.put("processInstId", processInstId);
            kv.put("processDefName", processDefName);
            kv.put("workItemId", workItemId);
            kv.put("currentState", currentState);
            // The task state is built from the workflow extras: receiptCode is sent as pmInsId and
            // businessKey as usPmInstenceId.
            kv.put("pmInsId", receiptCode);
            kv.put("usPmInstenceId", businessKey);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", "zxsj");
            map.put("kv", kv);
            subscription = rx.Observable.zip(ApiClient.getTokenApi().getZXSJZgweqkDetail("followResult$api$getApprovalFromDetail",map),
                    ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags",map),
                    (decLeaveApplyResult, meetSummaryResult) -> zipApprovalResults(decLeaveApplyResult, meetSummaryResult))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onApprovalLoaded(result),
                            e -> handleListError(e));
        }
    }

    /**
     * A null payload only hides the loader. detail stays as it was, and no render happens because
     * rendering waits on the dictionary step.
     */
    private void onDetailLoaded(NCResult result) {
        hideLoading();
        if (result.data != null) {
            detail = (ZxsjZawzqkDetailData) result.data;
            dataLoaded = true;
            scrollToTopDeferred();
        }
    }

    private void onDetailError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Pairs the two payloads into one holder. A missing response becomes a null slot instead of an
     * exception.
     */
    private static ZgjsgxDetailZipResult zipDetailResults(NCResult decLeaveApplyResult, NCResult meetSummaryResult) {
        ZgjsgxDetailZipResult result = new ZgjsgxDetailZipResult<>(
                decLeaveApplyResult != null ? decLeaveApplyResult.data : null,
                meetSummaryResult != null ? meetSummaryResult.data : null);
        return result;
    }

    /**
     * Both detail and history are taken only when detail is present. If detail is null, the
     * history is ignored as well.
     */
    private void onZipDetailLoaded(ZgjsgxDetailZipResult result) {
        hideLoading();
        if (result != null && result.detail != null) {
            detail = (ZxsjZawzqkDetailData) result.detail;
            suggestions = (List<ZgjsgxSuggestResult>) result.suggs;
            dataLoaded = true;
            scrollToTopDeferred();
        }
    }

    private void onZipError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Builds the same holder for the approval path.
     */
    private static ZgjsgxDetailZipResult zipApprovalResults(NCResult decLeaveApplyResult, NCResult meetSummaryResult) {
        ZgjsgxDetailZipResult result = new ZgjsgxDetailZipResult<>(
                decLeaveApplyResult != null ? decLeaveApplyResult.data : null,
                meetSummaryResult != null ? meetSummaryResult.data : null);
        return result;
    }

    /**
     * History is kept whenever it arrives, even without a detail. A null detail renders the
     * current one directly, skipping the dictionary load, and leaves dataLoaded unchanged.
     */
    private void onApprovalLoaded(ZgjsgxDetailZipResult result) {
        hideLoading();
        ZxsjZawzqkDetailData newDetail = (ZxsjZawzqkDetailData) result.detail;
        List<ZgjsgxSuggestResult> suggs = (List<ZgjsgxSuggestResult>) result.suggs;
        if (suggs != null) {
            this.suggestions = suggs;
        }
        if (newDetail != null) {
            dataLoaded = true;
            this.detail = newDetail;
            scrollToTopDeferred();
        } else {
            renderForm(detail);
        }
    }

    private void handleListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    // 加载整改评估字典
    private void scrollToTopDeferred() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType","changeEstimateType");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("kv", kv);
        params.put("appCode", "zxsj");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType",params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        onDictLoaded((NCResult<List<NameValueBean>>) data);
                    }

                    public void onDictLoaded(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        // The previous list is replaced, so the check group and isUploadPending
                        // both see the new entries.
                        estimateItems = result.data;
                        for (int i = 0; i < estimateItems.size(); i++) {
                            // The match compares each comma-separated part of the stored text.
                            // For example, stored "A,B" selects only items named "A" and "B".
                            if (CommonUtils.isStringEmpty(detail.changeEstimate)) {
                                // An empty stored estimate clears every flag, so nothing starts
                                // ticked.
                                estimateItems.get(i).selected = false;
                            } else {
                                if (Arrays.asList(detail.changeEstimate.split(",")).contains(estimateItems.get(i).name)) {
                                    estimateItems.get(i).selected = true;
                                } else {
                                    estimateItems.get(i).selected = false;
                                }
                            }
                        }
                        // Passes the stored detail on only after the flags are set, so the check
                        // group shows the saved choices.
                        onDataLoaded(detail);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object data) {
                        onDictError((Throwable) data);
                    }

                    public void onDictError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Shows the history newest last reversed, on a copy, so the order of the suggestions field is
     * left untouched. For example, history [a, b, c] displays c, b, a. Each node name is built as
     * "department-company".
     */
    protected List<BMSuggestModel> buildSuggestList(ZxsjZawzqkDetailData data) {
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> result = new ArrayList<>();
        List<ZgjsgxSuggestResult> ordered = new ArrayList<>(suggestions);
        Collections.reverse(ordered);
        for (ZgjsgxSuggestResult suggest : ordered) {
            BMSuggestModel suggestion = new BMSuggestModel();
            suggestion.setApprovingDate(suggest.MODIFIEDTIME);
            suggestion.setApprovingOpinion(suggest.CONTENT);
            suggestion.setApproverName(suggest.PRODUCERNAME);
            suggestion.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.COMPANYNAME);
            result.add(suggestion);
        }
        return result;
    }

    protected List<BMDetailAttatchModel> buildExtraList(ZxsjZawzqkDetailData data) {
        // Always null, so the base shows no extra attachment list from this class.
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        // Always true for this screen.
        return true;
    }

    /**
     * Clears the container and recreates all four lists from detail on every call. A file that was
     * uploaded but is not present in detail disappears from the lists when this runs again.
     */
    public void showAttachments(ZxsjZawzqkDetailData data) {
        super.showDetail(data);
        binding.firstLinearLayout.removeAllViews();
        changeResultAttachments = new ArrayList<>();
        changeConfirmAttachments = new ArrayList<>();
        askResultAttachments = new ArrayList<>();
        askConfirmAttachments = new ArrayList<>();
        if(!CommonUtils.isStringEmpty(detail.changeFeedback)){
            View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView title = view.findViewById(R.id.attatch_title);
            NoScrollListview listview = view.findViewById(R.id.bm_list_attatch);
            ImageView addImage = view.findViewById(R.id.addImage);
            title.setText("整改反馈附件");
            addImage.setVisibility(View.GONE);
            List<ZxsjZawzqkDetailData.ChangeFilesDTO> attchFiles = new ArrayList<>();
            // Feedback files are read only after a real load, and the list is empty otherwise.
            if (dataLoaded && detail.changeFiles != null) {
                attchFiles = detail.changeFiles;
            }
            List<BMDetailAttatchModel> attatchments = new ArrayList<>();
            for (ZxsjZawzqkDetailData.ChangeFilesDTO attachFile : attchFiles) {
                BMDetailAttatchModel attatchment = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();

                attatchment.setShowName(attachFile.fileName);
                attatchment.setFileType(attachFile.fileType);
                attatchment.setFileSize(FileUtils2.formatFileSize(attachFile.fileSize));
                String downPath;
                // A path that starts with "http" is used directly. Anything else, including null,
                // falls back to the mobile path. For example, "/files/x" in the anonymous path
                // yields the mobile path.
                if (attachFile.anonymousFilePath != null && attachFile.anonymousFilePath.startsWith("http")) {
                    downPath = attachFile.anonymousFilePath;
                } else {
                    downPath = attachFile.mobileFilePath;
                }
                attatchment.setDownPath(downPath);
                attatchment.setId(attachFile.id);
                attatchments.add(attatchment);
            }
            AttachmentAdapter2 attachmentAdapter = new AttachmentAdapter2(activity, attatchments, "");
            listview.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(view);

            //整改结果确认附件
            View resultView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView resultTitle = resultView.findViewById(R.id.attatch_title);
            NoScrollListview resultListview = resultView.findViewById(R.id.bm_list_attatch);
            ImageView resultAddImage = resultView.findViewById(R.id.addImage);
            // The add icon and the "long press to delete" title appear only in edit mode. Tapping
            // the icon sets attachTarget to "1" so the upload result is routed to this section.
            if(!editable){
                resultTitle.setText("整改结果确认附件");
                resultAddImage.setVisibility(View.GONE);
            }else{
                //可编辑状态
                resultTitle.setText("整改结果确认附件(长按可删除)");
                resultAddImage.setVisibility(View.VISIBLE);
                resultAddImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attachTarget = "1";
                        setupScrollListener();
                    }
                });
            }
            List<ZxsjZawzqkDetailData.ChangeFilesDTO> resultAttchFiles = new ArrayList<>();
            if (dataLoaded && detail.changeResultFiles != null) {
                resultAttchFiles = detail.changeResultFiles;
            }
            // Each stored result file is added to both lists at the same index, as a display entry
            // and as an id-only entry.
            for (ZxsjZawzqkDetailData.ChangeFilesDTO attachFile : resultAttchFiles) {
                BMDetailAttatchModel attatchment = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();

                attatchment.setShowName(attachFile.fileName);
                attatchment.setFileType(attachFile.fileType);
                attatchment.setFileSize(FileUtils2.formatFileSize(attachFile.fileSize));
                String downPath;
                if (attachFile.anonymousFilePath != null && attachFile.anonymousFilePath.startsWith("http")) {
                    downPath = attachFile.anonymousFilePath;
                } else {
                    downPath = attachFile.mobileFilePath;
                }
                attatchment.setDownPath(downPath);
                attatchment.setId(attachFile.id);
                changeResultAttachments.add(attatchment);

                BMDetailAttatchModel changeConfirm= new BMDetailAttatchModel();
                changeConfirm.setId(attachFile.id);
                changeConfirmAttachments.add(changeConfirm);
            }
            changeAttachmentAdapter = new AttachmentAdapter2(activity, changeResultAttachments, "");
            resultListview.setAdapter(changeAttachmentAdapter);
            binding.firstLinearLayout.addView(resultView);
            // Deletion removes the same index from both lists, then refreshes the list and the
            // count shown in the tint texts.
            if(editable) {
                //长按可删除
                changeAttachmentAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int index) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeResultAttachments.remove(index);
                                changeConfirmAttachments.remove(index);
                                changeAttachmentAdapter.notifyDataSetChanged();
                                openFilePicker();
                            }
                        });
                    }
                });
            }
        }
        // Mirrors the change section for accountability feedback and uses attachTarget "2". Its
        // result files are typed ChangeFilesDTO.
        if(!CommonUtils.isStringEmpty(detail.askFeedback)){
            View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView title = view.findViewById(R.id.attatch_title);
            NoScrollListview listview = view.findViewById(R.id.bm_list_attatch);
            ImageView addImage = view.findViewById(R.id.addImage);
            title.setText("问责反馈附件");
            addImage.setVisibility(View.GONE);
            List<ZxsjZawzqkDetailData.AskBillFilesDTO> attchFiles = new ArrayList<>();
            if (dataLoaded && detail.askBillFiles != null) {
                attchFiles = detail.askBillFiles;
            }
            List<BMDetailAttatchModel> attatchments = new ArrayList<>();
            for (ZxsjZawzqkDetailData.AskBillFilesDTO attachFile : attchFiles) {
                BMDetailAttatchModel attatchment = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();

                attatchment.setShowName(attachFile.fileName);
                attatchment.setFileType(attachFile.fileType);
                attatchment.setFileSize(FileUtils2.formatFileSize(attachFile.fileSize));
                String downPath;
                if (attachFile.anonymousFilePath != null && attachFile.anonymousFilePath.startsWith("http")) {
                    downPath = attachFile.anonymousFilePath;
                } else {
                    downPath = attachFile.mobileFilePath;
                }
                attatchment.setDownPath(downPath);
                attatchment.setId(attachFile.id);
                attatchments.add(attatchment);
            }
            AttachmentAdapter2 attachmentAdapter = new AttachmentAdapter2(activity, attatchments, "");
            listview.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(view);

            //问责结果确认附件
            View resultView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView resultTitle = resultView.findViewById(R.id.attatch_title);
            NoScrollListview resultListview = resultView.findViewById(R.id.bm_list_attatch);
            ImageView resultAddImage = resultView.findViewById(R.id.addImage);
            if(!editable){
                resultTitle.setText("问责结果确认附件");
                resultAddImage.setVisibility(View.GONE);
            }else{
                //可编辑状态
                resultTitle.setText("问责结果确认附件(长按可删除)");
                resultAddImage.setVisibility(View.VISIBLE);
                resultAddImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attachTarget ="2";
                        setupScrollListener();
                    }
                });
            }
            List<ZxsjZawzqkDetailData.ChangeFilesDTO> resultAttchFiles = new ArrayList<>();
            // Filled only after a real load, the same as the feedback files above.
            if (dataLoaded && detail.askResultFiles != null) {
                resultAttchFiles = detail.askResultFiles;
            }
            for (ZxsjZawzqkDetailData.ChangeFilesDTO attachFile : resultAttchFiles) {
                BMDetailAttatchModel attatchment = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();

                attatchment.setShowName(attachFile.fileName);
                attatchment.setFileType(attachFile.fileType);
                attatchment.setFileSize(FileUtils2.formatFileSize(attachFile.fileSize));
                String downPath;
                if (attachFile.anonymousFilePath != null && attachFile.anonymousFilePath.startsWith("http")) {
                    downPath = attachFile.anonymousFilePath;
                } else {
                    downPath = attachFile.mobileFilePath;
                }
                attatchment.setDownPath(downPath);
                attatchment.setId(attachFile.id);
                askResultAttachments.add(attatchment);

                BMDetailAttatchModel changeConfirm= new BMDetailAttatchModel();
                changeConfirm.setId(attachFile.id);
                askConfirmAttachments.add(changeConfirm);
            }
            // The same list instance is kept so that uploads and deletions can notify this
            // adapter.
            askAttachmentAdapter = new AttachmentAdapter2(activity, askResultAttachments, "");
            resultListview.setAdapter(askAttachmentAdapter);
            binding.firstLinearLayout.addView(resultView);
            if(editable) {
                //长按可删除
                askAttachmentAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int index) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                askResultAttachments.remove(index);
                                askConfirmAttachments.remove(index);
                                askAttachmentAdapter.notifyDataSetChanged();
                                openFilePicker();
                            }
                        });
                    }
                });
            }
        }
        // Refreshes the attachment count after the sections are rebuilt, including when no section
        // was built.
        openFilePicker();
    }



    /**
     * Request code that ties the chooser launched in setupScrollListener to the result handled in
     * onActivityResult.
     */
    private static final int PICK_FILE_REQUEST = 179;
    /**
     * "1" routes an uploaded file to the change lists. Any other value, including the empty
     * default, goes to the accountability lists.
     */
    String attachTarget = "";//1-整改 2问责

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == PICK_FILE_REQUEST && resultCode == RESULT_OK) {
            Uri fileUri = data.getData();
            // 尝试转换为绝对路径
            String filePath = FileUtils2.getPathFromUri(activity, fileUri);
            // A URI that cannot be turned into a file path is reported to the user and not
            // uploaded.
            if (filePath != null) {
                // 上传文件到服务器
                uploadFile(filePath);
            } else {
                activity.showMessage("文件路径获取失败");
            }
        }
    }

    // 设置选择文件
    private void setupScrollListener() {
        // Opens a system chooser for any openable content type. The chosen file comes back through
        // onActivityResult with PICK_FILE_REQUEST.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // 可以根据需要设置特定的文件类型，例如 image/*

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), PICK_FILE_REQUEST);

    }

    /**
     * Marks the screen as uploading and disables the bottom buttons with a progress label, then
     * posts the file as one multipart part.
     */
    private void uploadFile(String filePath) {
        setBottomButtons(true,"上传中");
        uploading=true;
        File file = new File(filePath);
        Log.e("图片的名字是",  "dsda"+file.getName());
        HashMap<String, String> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        kv.put("pmInsType", "A");
        kv.put("pmInsTypePart", "1");


        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String,RequestBody> params= new HashMap<>();
        // The map key carries the encoded file name into the part header. With Retrofit part maps
        // this gives the part the name "files" and a filename attribute.
        params.put("files\"; filename=\"" + FileUtils2.encodeFileName(file),fileBody );
        subscription = ApiClient.getTokenApi().uploadBPSFile(kv, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        onUploadResult((NCResult<BPSUploadFileResult>) data);
                    }



                    // Only the first returned file is added, and a response with no files still
                    // shows the success prompt.
                    public void onUploadResult(NCResult<BPSUploadFileResult> result) {
                        uploading=false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        if(!CommonUtils.isListEmpty(result.data.sysFiles)){
                            MMDetailResult.NmaFileBean bean = result.data.sysFiles.get(0);
                            BMDetailAttatchModel attatchment = new BMDetailAttatchModel();
                            attatchment.setShowName(bean.fileName);
                            attatchment.setFileType(bean.fileType);
                            attatchment.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                            String downPath;
                            if (bean.anonymousFilePath != null && bean.anonymousFilePath.startsWith("http")) {
                                downPath = bean.anonymousFilePath;
                            } else {
                                downPath = bean.mobileFilePath;
                            }
                            attatchment.setDownPath(downPath);
                            attatchment.setId(bean.id);
                            // attachTarget was set when the add icon was tapped, so this result
                            // lands in the section that requested it. The id-only copy keeps the
                            // two lists aligned.
                            if("1".equals(attachTarget)){
                                changeResultAttachments.add(attatchment);

                                BMDetailAttatchModel changeConfirm= new BMDetailAttatchModel();
                                changeConfirm.setId(bean.id);
                                changeConfirmAttachments.add(changeConfirm);
                            }else{
                                askResultAttachments.add(attatchment);

                                BMDetailAttatchModel changeConfirm= new BMDetailAttatchModel();
                                changeConfirm.setId(bean.id);
                                askConfirmAttachments.add(changeConfirm);
                            }
                        }
                        // Refreshes only the adapter that attachTarget names.
                        if("1".equals(attachTarget)){
                            changeAttachmentAdapter.notifyDataSetChanged();
                        }else{
                            askAttachmentAdapter.notifyDataSetChanged();
                        }
                        openFilePicker();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object data) {
                        onUploadError((Throwable) data);
                    }

                    public void onUploadError(Throwable e) {
                        // Clears the flag and shows the server message, and the lists are left
                        // unchanged.
                        uploading=false;
                        activity.showMessage("上传失败:" + e.getMessage());
                    }
                });
    }

    // 统计附件数量并显示
    private void openFilePicker() {
        int size=0;
        if (detail.changeFiles != null &&detail.changeFiles.size()>0) {
            size=size+detail.changeFiles.size();
        }
        if (changeConfirmAttachments != null &&changeConfirmAttachments.size()>0) {
            size=size+changeConfirmAttachments.size();
        }
        if (detail.askBillFiles != null &&detail.askBillFiles.size()>0) {
            size=size+detail.askBillFiles.size();
        }
        if (askConfirmAttachments != null &&askConfirmAttachments.size()>0) {
            size=size+askConfirmAttachments.size();
        }
        if(size>0){
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(size+"个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(size+"个附件");

        }else{
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }
}
