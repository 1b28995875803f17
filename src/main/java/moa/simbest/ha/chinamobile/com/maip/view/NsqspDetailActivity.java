/*
 * Shows one authorization application form from the "nsqsp" workflow, either as a blank new form,
 * a saved draft, or a pending or finished workflow item, and lets the user fill it in, attach
 * files, save or delete drafts, and move on to submission. readIntent fixes the mode from the
 * intent extras: a non-null user means a new form, and the "pos" value picks to-do, done or draft.
 * The detail then arrives through openFilePicker (new forms), one draft request, or three zipped
 * workflow requests, and each path ends in onDataLoaded. bindDetailView and onAttachReady build
 * the fields and attachment lists from that detail. formData collects everything that finishBack,
 * isUploadPending and saveDraft5 hand on.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ApprovalAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NspspSuggestBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspVisitNumberResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NsqspDetailActivity extends NewBaseDetailActivity<NsqspDetailResult> {

    /**
     * Form values sent on save or submit; bindDetailView rebuilds it from the detail, and
     * collected field values plus both file lists are merged in before each save or submission.
     */
    private HashMap<String, Object> formData;
    private EditUtil editUtil;
    private NsqspDetailResult detail;
    /**
     * Non-null only when the intent carries a "user" extra, which this class treats as creating a
     * new application: no detail request, a fresh code is fetched instead, and the form is
     * prefilled from this bean.
     */
    private BPSUserInfoBean user;
    /**
     * Server file beans for the general attachments; kept index-aligned with applyAttachModels so
     * a long-press delete can remove the same position from both.
     */
    private List<MMDetailResult.NmaFileBean> applyFiles;
    private List<MMDetailResult.NmaFileBean> authorizationFiles;
    private AttachmentAdapter2 applyFileAdapter;
    private AttachmentAdapter2 authFileAdapter;
    /**
     * Opinion history from the zipped request; set to an empty list for drafts so getSuggestModels
     * returns null.
     */
    private List<NsqspSuggResult> suggestions;
    /**
     * Only the work items whose currentState is 10, filled by updateAttachVisibility and shown in
     * the second list on the done view.
     */
    private List<NsqspCurrentHandlerResult.ApprovalBean> approvals;
    private String processInstId;
    /**
     * Sent to the server as "pmInsId" in detail requests and passed on under that key by
     * finishBack.
     */
    private String receiptCode;
    /**
     * Workflow step name; it decides editability (start steps) and whether authorization letters
     * can be added (legal reception steps), so readIntent may overwrite it for drafts and new
     * forms.
     */
    private String location;
    private String notificationId;
    private String workItemId;
    // 代办位置0，已办位置1，草稿位置为2
    private int position;
    //流程名称
    private String processDefName;
    /**
     * "task" for even positions, "join" for odd ones, "draft" for position 2; sent as workFlag in
     * detail requests.
     */
    private String workFlag;
    /**
     * Display models behind applyFileAdapter, rebuilt in onAttachReady and appended to on upload.
     */
    private List<BMDetailAttatchModel> applyAttachModels;
    private List<BMDetailAttatchModel> authAttachModels;
    private String id;
    private String formId;
    private String businessKey;
    private String applyType;
    private String pmInsType;

    /**
     * Both model lists start empty so uploads and deletes have a list to work on before
     * onAttachReady replaces them.
     */
    public NsqspDetailActivity() {
        applyAttachModels = new ArrayList<>();
        authAttachModels = new ArrayList<>();
    }

    @Override
    protected void readIntent(Intent data) {
        // Copies every routing value out of the intent; nothing here is checked, so a missing
        // extra simply stays null.
        id = data.getStringExtra("id");
        user = (BPSUserInfoBean) data.getParcelableExtra("user");
        position = data.getIntExtra("pos", 0);
        processInstId = data.getStringExtra("processInstId");
        receiptCode = data.getStringExtra("receiptCode");
        location = data.getStringExtra("location");
        processDefName = data.getStringExtra("processDefName");
        notificationId = data.getStringExtra("notificationId");
        workItemId = data.getStringExtra("workItemId");
        pmInsType = data.getStringExtra("pmInsType");
        // The application type doubles as applyType and is later shown, sent and passed on in that
        // role.
        applyType = pmInsType;

        // Example: pos 0 gives "task", pos 1 gives "join", pos 2 first gives "task" and is then
        // set to "draft" below.
        workFlag = position % 2 != 0 ? "join" : "task";
        if (position == 2) {
            workFlag = "draft";
            //如果是草稿，编辑时location要重新赋值，否则会没有按钮
            switch (pmInsType) {
                case "A":
                    location = "nsqsp.province_start";
                    break;
                case "B":
                    location = "nsqsp.legal_start";
                    break;
                case "C":
                    location = "nsqsp.branch_start";
                    break;
                case "D":
                    location = "nsqsp.branch_to_province_start";
                    break;
            }
        }
        //新建申请时按申请类型确定流程位置
        if (user != null) {
            // Same type-to-start-step mapping as for drafts, so a new form lands on a start step
            // and scrollToTopDeferred treats it as editable.
            switch (pmInsType) {
                case "A":
                    location = "nsqsp.province_start";
                    break;
                case "B":
                    location = "nsqsp.legal_start";
                    break;
                case "C":
                    location = "nsqsp.branch_start";
                    break;
                case "D":
                    location = "nsqsp.branch_to_province_start";
                    break;
            }
        }
        // Read but not used anywhere else in this class.
        businessKey = data.getStringExtra("businessKey");
    }

    @Override
    protected void initViews() {
        // Base views are set up first; only then does a new application start the request that
        // feeds onDataLoaded.
        super.initViews();

        if (user != null){
            openFilePicker();
        }
    }

    /**
     * 获取新申请的编号
     */
    private void openFilePicker() {
        // Despite its name, this requests a new application number: the reply's visitNumber
        // becomes applyCode on an otherwise empty detail, which then goes through the normal
        // onDataLoaded path.
        NsqspDetailActivity self = this;
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("appCode", "nsqsp");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("currentUser", AppState.getUserIdLower());
        parameters.put("kv", kv);
        // The request runs on the io scheduler and the callbacks on the main thread; the
        // subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi().getNsqspVisitNumber(
                "applicationForm$api$getVisitNumber",
                parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<NCResult<NsqspVisitNumberResult>>() {
                    @Override
                    public void call(NCResult<NsqspVisitNumberResult> data) {
                        // 创建NsqspDetailResult对象并设置applyCode从visitNumber
                        NsqspDetailResult detailResult = new NsqspDetailResult();
                        // Assumes the reply has a data body; any exception thrown here is not
                        // caught by this callback.
                        detailResult.applyCode = data.data.visitNumber;
                        self.onDataLoaded(detailResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        self.handleError(throwable);
                    }
                });
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions (the done list) return false and skip the base class check.
        if (position % 2 != 0) {
            return false;
        }

        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // 新建申请时不请求详情
        if (user != null) {
            super.hideLoading();
            return;
        }
        // Initial URL is the province one, so an unrecognized type falls back to it.
        String url = "provinceApplicationForm$api$getFormDetail";

        switch (pmInsType) {
            case "A":   // 省公司申请
                url = "provinceApplicationForm$api$getFormDetail";
                break;
            case "B":   // 法律部申请
                url = "legalApplicationForm$api$getFormDetail";
                break;
            case "C":   // 分公司申请
                url = "branchApplicationForm$api$getFormDetail";
                break;
            case "D":   // 分公司申请省公司
                url = "BTPApplicationForm$api$getFormDetail";
                break;
        }

        HashMap<String, Object> parameters = new HashMap<>();
        // To-do and done items need the form, opinion history and work item list together, so the
        // three calls share one parameter map and are zipped into one result.
        if(position != 2) { // 代办或已办，从流程流转来
            NsqspDetailActivity self = this;
            parameters.put("appCode", "nsqsp");
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("processInstId", processInstId);
            kv.put("location", location);
            kv.put("pmInsId", receiptCode);
            kv.put("workItemId", workItemId);
            kv.put("workFlag", workFlag);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            kv.put("userCode", AppState.getEncryptedUserId());
            parameters.put("kv", kv);
            // zip emits only when all three requests have replied, and a failure in any of them
            // goes to onDetailZipError.
            subscription = Observable.zip(
                    ApiClient.getTokenApi().getNsqspDetail(
                            url,
                            parameters).subscribeOn(Schedulers.io()),
                    ApiClient.getTokenApi().getNsqspProcessHistory(
                            "queryOpinionHistory$api$getWfOptMags",
                            parameters).subscribeOn(Schedulers.io()),
                    ApiClient.getTokenApi().getNsqspCurrentHandlerHistory(
                            "queryProcessHistory$api$getWorkItems",
                            parameters).subscribeOn(Schedulers.io()),
                    NsqspDetailActivity::zipDetailResults)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCDetailZipResult3>() {
                        @Override
                        public void call(NCDetailZipResult3 data) {
                            self.onDetailZipLoaded(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            self.onDetailZipError(throwable);
                        }
                    });
        } else { // 草稿
            // Drafts use the generic getFormDetail endpoint rather than the type-specific URL
            // chosen above, and identify the form by id with type "draft".
            NsqspDetailActivity self = this;
            parameters.put("appCode", "nsqsp");
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("processInstId", processInstId);
            kv.put("location", location);
            kv.put("pmInsId", receiptCode);
            kv.put("workItemId", workItemId);
            kv.put("workFlag", workFlag);
            kv.put("type", "draft");
            kv.put("source", "MOBILE");
            kv.put("id", id);
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            kv.put("userCode", AppState.getEncryptedUserId());
            parameters.put("kv", kv);
            subscription = ApiClient.getTokenApi().getNsqspDetail(
                    "applicationForm$api$getFormDetail",
                    parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action1<NCResult<NsqspDetailResult>>() {
                        @Override
                        public void call(NCResult<NsqspDetailResult> data) {
                            // The draft path has no history or work items, so onDetailLoaded sets
                            // an empty suggestion list.
                            self.onDetailLoaded(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            self.handleListError(throwable);
                        }
                    });
        }
    }

    /**
     * Null replies or null data give null parts in the zipped result instead of failing; the
     * opinion reply is read as NspspSuggestBean and only its approval list is kept.
     */
    private static NCDetailZipResult3 zipDetailResults(NCResult detailResult, NCResult suggResult, NCResult currentHandlerResult) {
        return new NCDetailZipResult3<>(detailResult != null ? detailResult.data : null,
                (suggResult != null && suggResult.data != null) ? ((NspspSuggestBean) suggResult.data).approval : null,
                currentHandlerResult != null ? currentHandlerResult.data : null);
    }

    /**
     * Stores the detail and opinions before onDataLoaded, because the base class later calls
     * bindDetailView and getSuggestModels, which read these fields.
     */
    private void onDetailZipLoaded(NCDetailZipResult3 data) {
        this.detail = (NsqspDetailResult) data.detail;
        this.suggestions = (List) data.suggs;
        // Work items are only filtered when that reply carried data; otherwise approvals keeps its
        // previous value.
        if (data.records != null) {
            this.updateAttachVisibility(((NsqspCurrentHandlerResult) data.records).approval);
        }
        this.onDataLoaded(this.detail);
    }

    private void onDetailZipError(Throwable throwable) {
        handleError(throwable);
    }

    private void onDetailLoaded(NCResult<NsqspDetailResult> data) {
        this.detail = data.data;
        this.suggestions = new ArrayList<>();
        this.onDataLoaded(this.detail);
    }

    private void handleListError(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Rebuilds approvals from scratch, keeping only entries with currentState 10; e.g. states 10,
     * 20, 10 keep the first and third.
     */
    private void updateAttachVisibility(List<NsqspCurrentHandlerResult.ApprovalBean> data) {
        approvals = new ArrayList<>();
        for(int i = 0; i < data.size(); i++) {
            if(data.get(i).currentState == 10) {
                approvals.add(data.get(i));
            }
        }
    }

    @Override
    protected void bindDetailView(NsqspDetailResult detail) {
        // A new map on each bind, so values from an earlier bind are dropped.
        this.formData = new HashMap<>();
        // The inner check means only a new application is prefilled; an editable draft or start
        // step keeps the server values.
        if (user != null || scrollToTopDeferred()) {
            if (user != null) {
                // Blank id marks the form as unsaved, and formId below is set from this blank
                // value.
                detail.id = "";
                detail.applyUser = user.truename;
                detail.belongCompanyCode = user.belongCompanyCode;                              //所属单位编码
                detail.belongCompanyName = user.belongCompanyName;                              //所属单位名称
                detail.belongCompanyTypeDictValue = user.belongCompanyTypeDictValue;            //所属单位类型
                detail.belongDepartmentCode = user.belongDepartmentCode;                        //所属部门编码
                detail.belongDepartmentName = user.belongDepartmentName;                        //所属部门名称
                detail.belongOrgCode = user.belongOrgCode;                                      //所属组织编码
                detail.belongOrgName = user.belongOrgName;                                      //所属组织名称
                detail.applyDepartmentName = user.belongDepartmentName;
                // Example: a form created in year 2025 gets applyYear "2025", built by string
                // concatenation.
                detail.applyYear = Calendar.getInstance().get(Calendar.YEAR) + "";
                detail.applyDate = DateUtils2.formatDate(System.currentTimeMillis());
                formData.put("location", location);
            }
        }

        try {
            // Every field of the detail is copied into formData by reflection; if that throws, the
            // trace is printed and the form is still built with whatever had been put in.
            Map t = CommonUtils.objectFieldsToMap(detail);
            formData.putAll(t);
            formData.put("applyType", pmInsType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null file lists become empty lists so counting, adding and deleting never see null.
        applyFiles = detail.applyFiles;
        authorizationFiles = detail.authorizationFiles;
        if(applyFiles == null){
            applyFiles = new ArrayList<>();
        }
        if(authorizationFiles == null){
            authorizationFiles = new ArrayList<>();
        }

        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        // 是否可编辑表单内容
        boolean hookTotalInput = scrollToTopDeferred();

        formId = detail.id;
        // A是省公司名义授权申请；B是省公司法律部授权申请；C是分公司授权申请；D是分公司申请省公司授权申请；

        String typeStr = "分公司授权申请";
        switch (pmInsType) {
            case "A":
                typeStr = "省公司名义授权申请";
                break;
            case "B":
                typeStr = "省公司法律部授权申请";
                break;
            case "C":
                break;
            case "D":
                typeStr = "分公司申请省公司授权申请";
                break;
        }
        binding.selectableTextTwo.setText(typeStr);
        binding.selectableTextOne.setText("" + "申请人：" + detail.applyUser);
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
        editUtil.addReadOnlyRow("申请日期：", "applyDate", detail.applyDate);
        editUtil.addReadOnlyRow("申请单位：", "applyDepartmentName", detail.applyDepartmentName);
        editUtil.addReadOnlyRow("编号：", "applyCode", detail.applyCode);

        // 已办且有当前处理人时展示当前处理人列表
        if (approvals != null && !approvals.isEmpty() && loadThemeBackground()) {
            binding.secondLinearLayout.setVisibility(View.VISIBLE);
            scrollToTop();
        } else {
            binding.secondLinearLayout.setVisibility(View.GONE);
        }

        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, hookTotalInput, "被授权人姓名：",
                "authorizationName", detail.authorizationName, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, hookTotalInput, "被授权人职务：",
                "authorizationPosition", detail.authorizationPosition, -1);
        // The returned view is kept so input type and a focus check can be attached.
        TextView authorizationPhone = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, hookTotalInput,
                "被授权人电话：", "authorizationPhone", detail.authorizationPhone, -1);
        authorizationPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        authorizationPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The check runs when focus leaves the field; a value that fails both phone
                // formats (checks 0 and 1) is cleared after the message, and an empty value is let
                // through.
                if (!hasFocus) {
                    String authorizationPhone_ = authorizationPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(authorizationPhone_)) {
                        if (!CommonUtils.isValidPhone(authorizationPhone_, 0) && !CommonUtils.isValidPhone(authorizationPhone_, 1)) {
                            showMessage("无效的手机号码或者固定号码");
                            authorizationPhone.setText("");
                            return;
                        }
                    }
                }
            }
        });

        TextView authorizationIdCard = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, hookTotalInput,
                "被授权人身份证号：", "authorizationIdCard", detail.authorizationIdCard, -1);
        authorizationIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same pattern for the ID card: a non-empty value that isIdCard rejects is cleared
                // so invalid text never reaches formData.
                if (!hasFocus) {
                    String authorizationIdCard_ = authorizationIdCard.getText().toString().trim();
                    if (!TextUtils.isEmpty(authorizationIdCard_)) {
                        if (!CommonUtils.isIdCard(authorizationIdCard_)) {
                            showMessage("身份证格式不正确，请重新输入");
                            authorizationIdCard.setText("");
                            return;
                        }
                    }
                }
            }
        });

        TextView authorization = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, hookTotalInput, "授权事项：",
                "authorization", detail.authorization, -1);
        TextView applyReason = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, hookTotalInput, "申请事由：",
                "applyReason", detail.applyReason, -1);
        // 授权事项
        authorization.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        authorization.setHint("请描述申请事由，最多输入500字");
        // 申请事由
        applyReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        // This hint text is the same as on the authorization field above.
        applyReason.setHint("请描述申请事由，最多输入500字");
    }

    /**
     * True only on the done list; bindDetailView uses it to decide whether the approvals panel
     * shows.
     */
    private boolean loadThemeBackground() {
        // 已办位置
        return position == 1;
    }

    // 展示当前处理人列表
    private void scrollToTop(){

        // Binds the filtered approvals to the second list; callers ensure it is non-empty.
        ApprovalAdapter approvalAdapter = new ApprovalAdapter(this,approvals);
        binding.secondListView.setAdapter(approvalAdapter);
    }

    /**
     * Returns whether the form is editable. Example: position 0 with location "nsqsp.legal_start"
     * gives true; the same location at position 1 gives false; a new application gives true at any
     * other position.
     */
    private boolean scrollToTopDeferred(){
        boolean flag = false;
        // 已办位置不可编辑
        if(position == 1)
            return false;
        if(user != null || "nsqsp.province_start".equals(location) || "nsqsp.legal_start".equals(location) ||
        "nsqsp.branch_start".equals(location) || "nsqsp.branch_to_province_start".equals(location))
            flag = true;
        return flag;
    }

    // 是否处于法律部门接收环节
    private boolean setupScrollListener() {
        // True at the legal department reception steps, where authorization letters can still be
        // added and removed although the rest of the form is read-only.
        return "nsqsp.legal_department_reception".equals(location) ||
                "nsqsp.branch_legal_department_reception".equals(location) ||
                "nsqsp.province_legal_department_reception".equals(location) ||
                "nsqsp.legal_department_reception".equals(location);
    }

    @Override
    protected Intent finishBack() {
        // Hands every routing value and the collected formData to the submit screen; formData
        // travels as a serializable HashMap under "mapP".
        Intent it = new Intent(activity, NsqspSubmitActivity.class);
        it.putExtra("processInstId", processInstId);
        it.putExtra("processDefName", processDefName);
        it.putExtra("location", location);
        it.putExtra("pmInsId", receiptCode);
        it.putExtra("notificationId", notificationId);
        it.putExtra("workItemId", workItemId);
        // The apply type is the form's pmInsType, as in formData's "applyType".
        it.putExtra("applyType", applyType);
        it.putExtra("formId", formId);
        it.putExtra("mapP", formData);
        it.putExtra("pmInsType", pmInsType);
        return it;
    }

    @Override
    public boolean isUploadPending() {
        // 可编辑时收集表单内容，收集失败则拦截
        if (scrollToTopDeferred()) {
            // A null map means strict collection rejected the input; returning true stops the
            // submission before the base check runs.
            HashMap<String, String> value_map = editUtil.collectValuesStrict(new String[]{""});
            if (value_map == null) {
                return true;
            }
            formData.putAll(value_map);
            // File lists are stored as lists, not strings, so the whole bean list is sent with the
            // form.
            formData.put("applyFiles", applyFiles);
            formData.put("authorizationFiles", authorizationFiles);
        }

        return super.isUploadPending();
    }

    /* ************************
     附件操作
       */

    private boolean updateAttachCount() {
        // With no files and a read-only form outside the legal reception steps, the whole
        // attachment area is hidden and true tells onAttachReady to build nothing. An editable form
        // or a legal reception step always shows the area so files can be added.
        if ((CommonUtils.isEmpty(applyFiles) && CommonUtils.isEmpty(authorizationFiles)) &&!scrollToTopDeferred() && !setupScrollListener()) {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            return true;
        } else {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.firstLinearLayout.setVisibility(View.VISIBLE);
        }

        // Example: 2 general attachments and 1 authorization letter give "3个附件" on both labels.
        int i = 0;
        if (!CommonUtils.isEmpty(applyFiles)) {
            i += applyFiles.size();
        }
        if (!CommonUtils.isEmpty(authorizationFiles)) {
            i += authorizationFiles.size();
        }
        binding.firstTintText.setText(i + "个附件");
        binding.secondTintText.setText(i + "个附件");
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestModels(NsqspDetailResult detailResult) {
        // Null or empty history returns null rather than an empty list.
        if (CommonUtils.isEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        // Reverses the stored list itself before mapping, so the shown opinions run in the reverse
        // of the order the server returned.
        Collections.reverse(suggestions);
        for (NsqspSuggResult sugg : suggestions) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(sugg.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(sugg.CONTENT);
            suggestModel.setApproverName(sugg.PRODUCERNAME);
            String nodeName;
            if (!TextUtils.isEmpty(sugg.WORKITEMAPPROVERUSE)) {
                // 以反斜杠分隔，去掉最后一段后用"-"连接
                String[] parts = sugg.WORKITEMAPPROVERUSE.split("\\\\");
                if (parts.length > 1) {
                    nodeName = "";
                    for (int i = 0; i < parts.length - 1; i++) {
                        if (i != 0) {
                            nodeName = nodeName + "-";
                        }
                        nodeName = nodeName + parts[i];
                    }
                } else {
                    // With no backslash the value has one part, so the node name falls back to
                    // department and organization, e.g. "Dept-Org".
                    nodeName = sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME;
                }
            } else {
                nodeName = sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME;
            }
            suggestModel.setCurrentNodeName(nodeName);
            suggestModels.add(suggestModel);
        }
        return suggestModels;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachModels(NsqspDetailResult detailResult) {
        // Attachments are drawn by onAttachReady from the two file lists instead of through this
        // hook.
        return null;
    }

    @Override
    public void onAttachReady(NsqspDetailResult detailResult) {
        // 填充主页控件
        super.onAttachReady(detailResult);

        // 更新附件数量
        if (updateAttachCount()) { // 没有附件
            return;
        }

        // Existing sections are removed first so a repeated call does not add duplicate lists.
        binding.firstLinearLayout.removeAllViews();
        String tip = "(长按可删除)";

        // 添加加载附件
        if ((applyFiles != null && !applyFiles.isEmpty())|| scrollToTopDeferred()) {
            View view = LayoutInflater.from(NsqspDetailActivity.this.activity).inflate(R.layout.category_list_item,null);
            TextView textView = (TextView) view.findViewById(R.id.attatch_title);
            NoScrollListview noScrollListView = (NoScrollListview) view.findViewById(R.id.bm_list_attatch);
            ImageView addImageView = (ImageView) view.findViewById(R.id.addImage);
            textView.setText("附件"+(scrollToTopDeferred() ? tip : ""));
            if (scrollToTopDeferred()) {
                addImageView.setVisibility(View.VISIBLE);
            } else {
                addImageView.setVisibility(View.GONE);
            }
            addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // uploadType tells the upload callback which list receives the new file: "1"
                    // for general attachments.
                    uploadType = "1";
                    pickFile();
                }
            });
            // Models are rebuilt from the beans in the same order, keeping both lists
            // index-aligned for deletion.
            applyAttachModels = new ArrayList<>();
            if(applyFiles == null){
                applyFiles = new ArrayList<>();
            }
            for(MMDetailResult.NmaFileBean bean : applyFiles){
                BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
                bmDetailAttatchModel.setShowName(bean.fileName);
                bmDetailAttatchModel.setFileType(bean.fileType);
                bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                bmDetailAttatchModel.setDownPath(bean.mobileFilePath);
                bmDetailAttatchModel.setId(bean.id);
                applyAttachModels.add(bmDetailAttatchModel);
            }

            applyFileAdapter = new AttachmentAdapter2(activity, applyAttachModels, "");
            noScrollListView.setAdapter(applyFileAdapter);
            binding.firstLinearLayout.addView(view);

            if (scrollToTopDeferred()) {
                applyFileAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int pos) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Files with an empty pmInsId are treated as added in this session
                                // and removed from both lists; files with a pmInsId can only
                                // trigger the refusal message.
                                if (TextUtils.isEmpty(applyFiles.get(pos).pmInsId)) {   // 说明是本地添加的
                                    // The size checks skip removal when either list is shorter
                                    // than pos.
                                    if (applyAttachModels.size() > pos && applyFiles.size() > pos) {
                                        applyAttachModels.remove(pos);
                                        applyFiles.remove(pos);
                                        applyFileAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    activity.showMessage("只允许删除本次提交的附件");
                                }
                            }
                        });
                    }
                });
            }
        }

        // Authorization letters also appear at legal reception steps, so they can be added there
        // although the form is read-only.
        if ((authorizationFiles != null && !authorizationFiles.isEmpty())||scrollToTopDeferred() || setupScrollListener()) {
            View view = LayoutInflater.from(NsqspDetailActivity.this.activity).inflate(R.layout.category_list_item,null);
            TextView textView = (TextView) view.findViewById(R.id.attatch_title);
            NoScrollListview noScrollListView = (NoScrollListview) view.findViewById(R.id.bm_list_attatch);
            ImageView addImageView = (ImageView) view.findViewById(R.id.addImage);
            textView.setText("授权委托书"+(scrollToTopDeferred() || setupScrollListener() ? tip : ""));
            if (scrollToTopDeferred() || setupScrollListener()) {
                addImageView.setVisibility(View.VISIBLE);
            } else {
                addImageView.setVisibility(View.GONE);
            }
            addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "2" routes the upload result to authorizationFiles and authAttachModels.
                    uploadType = "2";
                    pickFile();
                }
            });

            authAttachModels = new ArrayList<>();
            if(authorizationFiles == null){
                authorizationFiles = new ArrayList<>();
            }
            for(MMDetailResult.NmaFileBean bean : authorizationFiles){
                BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
                bmDetailAttatchModel.setShowName(bean.fileName);
                bmDetailAttatchModel.setFileType(bean.fileType);
                bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                bmDetailAttatchModel.setDownPath(bean.mobileFilePath);
                bmDetailAttatchModel.setId(bean.id);
                authAttachModels.add(bmDetailAttatchModel);
            }

            authFileAdapter = new AttachmentAdapter2(activity, authAttachModels, "");
            noScrollListView.setAdapter(authFileAdapter);
            binding.firstLinearLayout.addView(view);
            if (scrollToTopDeferred() || setupScrollListener()) {
                authFileAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int pos) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Same local-only delete rule as for general attachments, applied
                                // to the authorization list.
                                if (TextUtils.isEmpty(authorizationFiles.get(pos).pmInsId)) {   // 说明是本地添加的
                                    if (authAttachModels.size() > pos && authorizationFiles.size() > pos) {
                                        authAttachModels.remove(pos);
                                        authorizationFiles.remove(pos);
                                        authFileAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    activity.showMessage("只允许删除本次提交的附件");
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    private void pickFile() {
        // Lets the user choose any openable file of any MIME type through a system chooser; the
        // result comes back in onActivityResult under REQUEST_FILES_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), REQUEST_FILES_CODE);
    }

    /**
     * Set by the add buttons before picking; an empty or other value makes the upload callback
     * update no list and only recount.
     */
    String uploadType = "";
    /**
     * Request code 177 marks results from pickFile; other request codes are left to the base
     * class.
     */
    private static final int REQUEST_FILES_CODE = 177;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other requests are ignored; only a successful pick for this code is
        // uploaded.
        if (requestCode == REQUEST_FILES_CODE && resultCode == Activity.RESULT_OK) {
            // Get the URI of the selected file
            final Uri uri = data.getData();
            // The content URI must resolve to a file path, because the upload reads a File; a null
            // path stops here with a message.
            String path = FileUtils2.getPathFromUri(activity, uri);
            if (path == null) {
                activity.showMessage("文件路径获取失败");
            } else {
                // Get the path
                this.uploadFile(path);
            }
        }
    }

    private void uploadFile(String path) {
        // Bottom buttons show the uploading state and the uploading flag is set before the request
        // starts.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(path);
        HashMap<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", "nsqsp");
        // Every upload is tagged with pmInsType "apply", and pmInsTypePart carries the chosen
        // section ("1" or "2").
        params.put("pmInsType", "apply");
        params.put("pmInsTypePart", uploadType);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Create fileParts
        Map<String, RequestBody> fileParts = new HashMap<>();
        // The map key closes the part name after "files" and appends a filename attribute, so the
        // file's name travels with the part.
        fileParts.put("files\"; filename=\"" + FileUtils2.getFileName(file), fileBody);

        subscription = ApiClient.getTokenApi().uploadBPSFile(params, fileParts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Action1<NCResult<BPSUploadFileResult>>() {
                            @Override
                            public void call(NCResult<BPSUploadFileResult> nmaPipelineFileUploadResultNCResult) {
                                onUploadSuccess(nmaPipelineFileUploadResultNCResult);
                            }

                            public void onUploadSuccess(NCResult<BPSUploadFileResult> data) {
                                // Clears the uploading flag before updating lists; only the first
                                // returned file is added.
                                uploading = false;
                                switch (uploadType) {
                                    case "1":
                                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                                        if (!CommonUtils.isEmpty(data.data.sysFiles)) {
                                            MMDetailResult.NmaFileBean nmaFileBean = data.data.sysFiles.get(0);
                                            BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
                                            bmDetailAttatchModel.setShowName(nmaFileBean.fileName);
                                            bmDetailAttatchModel.setFileType(nmaFileBean.fileType);
                                            bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                                            bmDetailAttatchModel.setDownPath(nmaFileBean.mobileFilePath);
                                            bmDetailAttatchModel.setId(nmaFileBean.id);//上传附件返回属性为id
                                            // Bean and model are appended together to keep the two
                                            // lists index-aligned.
                                            applyFiles.add(nmaFileBean);
                                            applyAttachModels.add(bmDetailAttatchModel);
                                        }
                                        applyFileAdapter.notifyDataSetChanged();
                                        break;
                                    case "2":
                                        activity.showPromptMessage("上传授权委托书成功", Prompt.SUCCESS);
                                        if (!CommonUtils.isEmpty(data.data.sysFiles)) {
                                            MMDetailResult.NmaFileBean nmaFileBean = data.data.sysFiles.get(0);
                                            BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
                                            bmDetailAttatchModel.setShowName(nmaFileBean.fileName);
                                            bmDetailAttatchModel.setFileType(nmaFileBean.fileType);
                                            bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                                            bmDetailAttatchModel.setDownPath(nmaFileBean.mobileFilePath);
                                            bmDetailAttatchModel.setId(nmaFileBean.id);//上传附件返回属性为id
                                            authorizationFiles.add(nmaFileBean);
                                            authAttachModels.add(bmDetailAttatchModel);
                                        }

                                        authFileAdapter.notifyDataSetChanged();
                                        break;

                                }
                                // Recounts after success or failure so the "N个附件" labels match the
                                // lists.
                                updateAttachCount();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onUploadError(throwable);
                            }

                            public void onUploadError(Throwable throwable) {
                                uploading = false;
                                activity.showMessage("上传失败" + ":" + throwable.getMessage());
                                updateAttachCount();
                            }
                        });
    }


    /* ************************
     	创建菜单
         */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Drafts get save and delete; new forms and start steps get save only; every other case
        // shows no items, though true is still returned.
        if (position == 2) {
            inflater.inflate(R.menu.menu_save_delete_items, menu);
        } else if (user != null || "nsqsp.province_start".equals(location) || "nsqsp.legal_start".equals(location) ||
                "nsqsp.branch_start".equals(location) || "nsqsp.branch_to_province_start".equals(location))
            inflater.inflate(R.menu.menu_save_items, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.ab_save:
                // Saving uses the same strict collection as submitting; a null result consumes the
                // click without saving.
                HashMap<String, String> value_map = editUtil.collectValuesStrict(new String[]{""});
                if (value_map == null) {
                    return true;
                }
                formData.putAll(value_map);
                formData.put("applyFiles", applyFiles);
                formData.put("authorizationFiles", authorizationFiles);
                formData.putAll(value_map);
                saveDraft5();
                break;
            case R.id.ab_delete:
                // Deletion only happens after the user confirms in the dialog.
                showAlertDialogWithCancel("提示", "确认废除吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDraft();
                    }
                });
                break;
        }

        // Both handled items still fall through to the base class handler.
        return super.onOptionsItemSelected(item);
    }

    private void deleteDraft() {
        NsqspDetailActivity sf = NsqspDetailActivity.this;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nsqsp");

        HashMap<String, Object> kv = new HashMap<>();
        // The draft is identified by the pmInsId and id of the loaded detail, so getData must
        // already hold it.
        kv.put("pmInsId", ((NsqspDetailResult) getData()).pmInsId);
        kv.put("id", ((NsqspDetailResult) getData()).id);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);

        sf.showDefaultLoading();
        subscription = ApiClient.getTokenApi().saveDraft(
                "applicationForm$api$delFormDetail",
                params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> data) {
                        sf.onDeleteSuccess(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sf.onDeleteError(throwable);
                    }
                });
    }

    /**
     * On success, a list refresh broadcast is sent when a filter name exists, then a fixed close
     * broadcast, and the toolbar back button is rewired to backClickListener.
     */
    public void onDeleteSuccess(NCResult<Object> data) {
        hideLoading();

        if (!TextUtils.isEmpty(getFilter())) {
            Intent broadcast = new Intent(getPackageName() + "." + getFilter());
            sendBroadcast(broadcast);
        }

        Intent intent = new Intent("com.simbest.maip.todo.close");
        sendBroadcast(intent);

        setToolbarNavigationListener(backClickListener);
    }

    public void onDeleteError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }

    private void saveDraft5() {
        NsqspDetailActivity sf = NsqspDetailActivity.this;
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // 处理org_code
        if (user != null) {
            kv.put("orgCode", user.belongOrgCode);
        } else if (sf.getData() != null) {
            kv.put("orgCode", ((NsqspDetailResult)sf.getData()).belongOrgCode);
        }
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("appCode", "nsqsp");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // jsonName names the key ("formData") under which the form values are sent in the same
        // map.
        params.put("jsonName", "formData");
        params.put("formData", formData);

        sf.showDefaultLoading();
        subscription = ApiClient.getTokenApi().saveDraft(
                "applicationForm$api$saveForm",
                params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> data) {
                        sf.onSaveSuccess(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sf.onSaveError(throwable);
                    }
                });
    }

    /**
     * Same refresh and close broadcasts as after a delete; the duplicated filter check changes
     * nothing.
     */
    public void onSaveSuccess(NCResult<Object> data) {
        hideLoading();

        if (!TextUtils.isEmpty(getFilter())) {
            if (!TextUtils.isEmpty(getFilter())){
                Intent broadcast = new Intent(getPackageName() + "." + getFilter());
                sendBroadcast(broadcast);
            }
        }

        Intent intent = new Intent("com.simbest.maip.todo.close");
        sendBroadcast(intent);

        setToolbarNavigationListener(backClickListener);
    }

    public void onSaveError(Throwable throwable) {
        // Loading is hidden first, then the shared exception handler reports the error.
        hideLoading();
        APIException.handleException(activity, throwable);
    }
}
