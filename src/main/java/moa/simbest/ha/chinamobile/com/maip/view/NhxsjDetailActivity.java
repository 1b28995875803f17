/*
 * Shows, creates and edits a detail form for the "nhxsj" app code, and hands it on to a submit
 * screen. readIntent picks one of three cases. A "user" extra means a new form, and location is
 * forced to the start value. A "pos" of 2 means a draft, and an odd "pos" means a join item.
 * requestData then builds an empty parameter locally, fetches the detail alone, or zips the detail
 * with the opinion history, and passes the result to onDataLoaded. onResult hands it on to
 * fillForm. fillForm creates the title, type and reason views and the formParams map, and
 * validation, draft saving and finishBack all read these. So fillForm must have run before any of
 * them.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Typed on Object, so each base-class callback below casts its data to NhxsjDetailResult itself.
 */
public class NhxsjDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * These are set once in readIntent. Later requests copy them into a NhxsjDetailParam, and
     * location also decides edit mode.
     */
    private String processInstId, location, notificationId, processDefName, workFlag,workItemId;
    /**
     * Comes from the "pos" extra (0 if absent). For example, 3 gives workFlag "join", 2 gives
     * "draft", and 0 or 4 give "task".
     */
    private int mode;
    /**
     * Non-null only when the screen was opened with a "user" extra. Throughout the class, that
     * marks a brand-new form filled from this profile.
     */
    private BPSUserInfoBean userInfo;
    private NhxsjDetailParam detailParam;

    /**
     * Set only by the zipped request in requestData, and left null on the draft path.
     * isSuggestDirect and both suggestion builders depend on it.
     */
    private List<NhxSuggResult.NhxSuggBean> suggestions;

    @Override
    protected void onResult(Object result) {
        // The cast assumes the base class only delivers what requestData or initViews passed to
        // onDataLoaded.
        fillForm((NhxsjDetailResult)result);
    }

    @Override
    protected List buildSuggestionModels(Object data) {
        return buildSuggestionList((NhxsjDetailResult) data);
    }

    @Override
    protected List buildAttachmentModels(Object data) {
        return buildAttachmentList((NhxsjDetailResult) data);
    }

    @Override
    public void renderSuggestions(Object data) {
        // 根据获得的表单信息填充呈批件详情视图中的审批意见模块
        showSuggestions((NhxsjDetailResult) data);
    }

    @Override
    protected Intent finishBack() {
        // The intent for the submit screen always carries "param" and "mapP". Which values they
        // hold depends on the branch below.
        Intent intent = new Intent(activity, NHxsjSubmitActivity.class);
        if(isEditMode()){
            intent.putExtra("mapP", formParams);
        }

        // An existing item (param already built and no user profile) keeps its ids. Only the
        // edited title and reason are copied from the views into formParams.
        if(detailParam != null && userInfo == null) {
            formParams.put("applyContent", reasonView.getText().toString());
            formParams.put("title", titleView.getText().toString());
            intent.putExtra("makeInvoiceTypeValue", ((NhxsjDetailResult) getData()).type);
            intent.putExtra("mapP", formParams);
        } else {
            // The new-form path builds a fresh param with empty process ids. Its processType reads
            // formParams "valueServer", so that key must be present, or toString throws.
            detailParam = new NhxsjDetailParam();
            detailParam.source = "MOBILE";
            detailParam.processInstId = "";
            detailParam.processDefName = "";
            detailParam.location = location;
            detailParam.workItemId = "";
            detailParam.processType = formParams.get("valueServer").toString();
            detailParam.currentUserCode = AppState.getEncryptedUserId();
            detailParam.title = titleView.getText().toString();
            detailParam.applyContent = reasonView.getText().toString();

            intent.putExtra("mapP", formParams);
            // Only this path adds "isQc" = 1.
            intent.putExtra("isQc", 1);
        }
        intent.putExtra("param",detailParam);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // New forms get a save-only menu and drafts (mode 2) get save plus delete. Every other
        // mode shows no items but still returns true.
        if (userInfo != null) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        } else if (mode == 2) {
            getMenuInflater().inflate(R.menu.menu_save_delete_items, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 保存草稿
            case R.id.ab_save:
                // If EditUtil returns null form values, the click is consumed and nothing is
                // saved.
                HashMap<String, String> formValues = editUtil.getFormValues();
                if (formValues == null) {
                    return true;
                }
                // The collected row values are merged over formParams, so they overwrite the
                // fields copied in fillForm before saveDraft sends the map.
                formParams.putAll(formValues);
                saveDraft();
                break;
            case R.id.ab_delete:
                // Deletion runs only after the user confirms the dialog. Cancelling leaves the
                // draft untouched.
                showAlertDialogWithCancel("提示", "确认废除吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDraft();
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isUploadPending() {
        // Returning true appears to hold back the base upload. Outside edit mode, the base class
        // decides alone.
        if(!isEditMode()) return super.isUploadPending();
        if (!validateForm()) {
            return true;
        } else {
            // In edit mode location is always "nhxsj.start": readIntent forces it for new forms,
            // and isEditMode otherwise requires it. So a form that passes validation still gets
            // the PC-only message and true.
            if ("nhxsj.start".equals(location)) {
                activity.showMessage("该环节请在PC端办理");
                return true;
            } else {
                return super.isUploadPending();
            }
        }
    }

    /**
     * Checks fields in order (type, then title, then reason) and shows a message only for the
     * first that fails. The type view fails while it still shows the "please choose" placeholder.
     */
    private boolean validateForm() {
        String type = applyTypeView.getText().toString();
        String title = titleView.getText().toString();
        String reason = reasonView.getText().toString();
        if (type == null || type.equals("请选择")) {
            showMessage("请选择电子流类别");
            return false;
        } else if (title == null || title.equals("")) {
            showMessage("请填写标题");
            return false;
        } else if (reason == null || reason.equals("")) {
            showMessage("请填写申请原因");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        mode = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // An odd mode means a joined item, and otherwise it is a task. Mode 2 is then overridden
        // to draft, so the order of these two steps matters.
        workFlag = mode % 2 != 0 ? "join" : "task";
        if (mode == 2) {
            workFlag = "draft";
        }
        // This runs after location is read from the intent, so a new form ignores any "location"
        // extra.
        if (userInfo != null) {
            // 如果不是流程中打开，状态设置为START
            location = "nhxsj.start";
        }
    }

    /**
     * 获取FAB是否可用
     * @return 是否可用
     */
    @Override
    public boolean isFabEnabled() {
        // Joined items (odd mode) never get the FAB, whatever the base class says.
        if (mode % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void initViews() {
        // A new form skips the network. It feeds an empty result into onDataLoaded straight after
        // the base views exist, and fillForm then fills its profile fields.
        super.initViews();
        if (userInfo != null) {
            onDataLoaded(new NhxsjDetailResult());
        }
    }

    @Override
    protected void requestData() {
        if (userInfo != null) {
            // 直接显示新建表单详情，不从网络获取
            detailParam = new NhxsjDetailParam("", "", "nhxsj.start", "", "", "", "", "", "", "", "", "");
        } else {
            HashMap<String, Object> kv = new HashMap<>();
            Observable<NCResult<NhxsjDetailResult>> detailObs;
            Observable<NCResult<List<NhxSuggResult.NhxSuggBean>>> suggestObs;
            String suggUrl = null;
            String detailUrl = null;
            // Mode 2 (drafts) and higher fetch only the detail. The request body is a hand-built
            // map keyed by pmInsId, and suggestions stay null.
            if (mode > 1) {
                detailParam = new NhxsjDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId, "", "", "", "", "", "");
                kv.put("appCode", "nhxsj");
                HashMap<String, Object> obj = new HashMap<>();
                obj.put("pmInsId", processInstId);
                obj.put("location", location);
                obj.put("workItemId", workItemId);
                obj.put("workFlag", workFlag);
                obj.put("source", "MOBILE");
                obj.put("processInstId", "");
                obj.put("type", "draft");
                obj.put("currentUserCode", AppState.getEncryptedUserId());
                kv.put("kv", obj);
                kv.put("currentUserCode", AppState.getEncryptedUserId());
                // The request runs on the io scheduler and delivers on the main thread. The
                // Subscription is kept in the base class's subscription field.
                subscription = ApiClient.getTokenApi().getNhxsjDetail("applicationForm$api$getFormDetail", kv)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCResult<NhxsjDetailResult>>() {
                            @Override
                            public void call(NCResult<NhxsjDetailResult> result) {
                                if (result.data != null) {
                                    // The form id is copied into detailParam before onDataLoaded,
                                    // so later code sees the server id.
                                    detailParam.setFormId(result.data.id);
                                    onDataLoaded(result.data);
                                } else {
                                    // A response with no data is reported through the same error
                                    // path as a network failure.
                                    handleError(new APIException(500,"服务器返回详情为空"));
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        });
            } else {
                detailParam = new NhxsjDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId, "", "", "", "", "", "");
                kv.put("appCode", "nhxsj");
                // Modes 0 and 1 send the NhxsjDetailParam itself as "kv". The same kv map is
                // reused for both the detail and the opinion-history request.
                kv.put("kv", detailParam);
                kv.put("currentUserCode", AppState.getEncryptedUserId());
                detailUrl = "applicationForm$api$getFormDetail";
                detailObs = ApiClient.getTokenApi().getNhxsjDetail(detailUrl, kv);
                suggUrl = "queryOpinionHistory$api$getWfOptMags";
                suggestObs = ApiClient.getTokenApi().getBPSSugghx(suggUrl, kv);
                // zip emits only when both requests have answered. If either fails, the error
                // action below runs and nothing is shown.
                subscription = Observable.zip(detailObs, suggestObs, new Func2<NCResult<NhxsjDetailResult>, NCResult<List<NhxSuggResult.NhxSuggBean>>, NCDetailZipResult<NhxsjDetailResult, List<NhxSuggResult.NhxSuggBean>>>() {
                    @Override
                    public NCDetailZipResult<NhxsjDetailResult, List<NhxSuggResult.NhxSuggBean>> call(NCResult<NhxsjDetailResult> detailResult, NCResult<List<NhxSuggResult.NhxSuggBean>> suggestResult) {
                        return new NCDetailZipResult<>(detailResult.data, suggestResult.data);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCDetailZipResult<NhxsjDetailResult, List<NhxSuggResult.NhxSuggBean>>>() {
                    @Override
                    public void call(NCDetailZipResult<NhxsjDetailResult, List<NhxSuggResult.NhxSuggBean>> result) {
                        // The suggestions are stored even when the detail is null. This makes
                        // isSuggestDirect true whenever the history call returned a list.
                        suggestions = result.suggs;
                        if (result.detail != null) {
                            detailParam.setFormId(result.detail.id);

                            onDataLoaded(result.detail);
                        } else {
                            handleError(new APIException(500,"服务器返回详情为空"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
            }
        }
    }

    // formParams 在 saveDraft() 和 finishBack() 中被用于提交的表单数据
    private HashMap<String, Object> formParams;
    private EditUtil editUtil;
    private TextView titleView;
    private TextView applyTypeView;
    private TextView reasonView;
    private String companyCode;

    protected void fillForm(NhxsjDetailResult result) {
        // Only new forms and edit mode reach this block. A draft keeps its id and pmInsId, while a
        // new form has the user's profile copied into the empty result. The new-form path needs at
        // least one authOrgs entry.
        if (userInfo != null || isEditMode()) {
            formParams = new HashMap<>();
            if(userInfo == null) {
                formParams.put("id", result.id);
                formParams.put("pmInsId", result.pmInsId);
            } else {
                result.applyUser = userInfo.truename;
                result.belongDepartmentCode = userInfo.belongDepartmentCode;
                result.phone = userInfo.preferredMobile;
                result.belongCompanyName = userInfo.belongCompanyName;
                result.belongCompanyCode = userInfo.belongCompanyCode;
                result.belongDepartmentName = userInfo.belongDepartmentName;
                result.belongDepartmentCode = userInfo.belongDepartmentCode;
                result.type = ((NhxsjDetailResult) getData()).type;
                result.displayName = userInfo.authOrgs.get(0).displayName;
            }
            try {
                // Reflection failures are printed and swallowed, so formParams may be left partly
                // filled.
                formParams.putAll(CommonUtils.objectFieldsToMap(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Every path replaces formParams here with a fresh map of the result's fields. For new
            // forms these include the profile values copied above.
            formParams = new HashMap<>();
            formParams.putAll(CommonUtils.objectFieldsToMap(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // detailParam is rebuilt from the intent values plus the loaded type, unit, applicant,
        // phone, title and content. This replaces the param built in requestData, including any
        // form id set there.
        detailParam = new NhxsjDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId, result.type, result.displayName, result.applyUser, result.phone, result.title, result.applyContent);

        companyCode = result.belongCompanyCode;

        // New forms show a fixed caption, and existing items show their own title.
        binding.selectableTextTwo.setText(userInfo != null ? "核心数据修订申请" : result.title);

        // A new EditUtil is created on each fill. Its footer and content layouts come from the
        // base class.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        boolean isConditionalDisplay = isEditMode();

        binding.selectableTextOne.setText("申请人：" + result.applyUser);
        editUtil.addReadOnlyRow("申请人单位：", "belongDepartmentName", result.displayName);
        editUtil.addReadOnlyRow("联系电话：", "applyPhone", result.phone);
        // The type row is clickable only in edit mode. Otherwise a null listener leaves it
        // read-only.
        applyTypeView = editUtil.addOptionRow("电子流类别：", "applyType", result.typeName,
                !isConditionalDisplay ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadDictOptions("applyType", (TextView)view, null);
                    }
                });
        // The title and reason fields are editable only when isConditionalDisplay is true.
        // finishBack and validateForm read these views.
        titleView = editUtil.addConditionalField("标题：", "applyTitle", result.title, isConditionalDisplay);
        reasonView = editUtil.addConditionalField("申请原因：", "applyReason", result.applyContent, isConditionalDisplay);
    }

    private void loadDictOptions(final String dictType, final TextView view, Object obj) {
        HashMap<String, Object> queryParam = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // The query always asks for the "applyType" dictionary, whatever dictType is passed in.
        kv.put("dictType", "applyType");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        queryParam.put("kv", kv);
        queryParam.put("appCode", "nhxsj");
        queryParam.put("currentUserCode", AppState.getEncryptedUserId());

        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", queryParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        // The chosen index is looked up again in this same list when the dialog is
                        // clicked. This keeps the label and the stored value in step.
                        final List<NameValueBean> data =  result.data;
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.setText(data.get(which).name);

                                String displayValue = data.get(which).name;
                                switch (dictType) {
                                    case "applyType":
                                        // Only the display name is written to formParams, under
                                        // "typeName". Other dictType values change the view text
                                        // only.
                                        formParams.put("typeName", displayValue);
                                        break;
                                    default:break;
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * 填充审批意见
     * @param result 呈批件详情
     */
    protected List<BMSuggestModel> buildSuggestionList(NhxsjDetailResult result) {
        // Returns null when there is no result or no stored suggestions. On the draft path
        // suggestions is always null.
        if (result == null || CommonUtils.isListEmpty(suggestions)) {
            return null;
        }

        List<BMSuggestModel> models = new ArrayList<>();
        // The reverse works in place on the shared suggestions list, so each call flips the order
        // seen by bindSuggestList, which reverses again.
        Collections.reverse(suggestions);
        for (NhxSuggResult.NhxSuggBean sugg : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node name joins department and org with a dash. For example, DEPARTMENTNAME
            // "Finance" and ORGNAME "HQ" give "Finance-HQ".
            model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return null;
    }

    @Override
    public boolean isSuggestDirect() {
        // True only after the zipped request stored a non-null list, never on the draft or
        // new-form paths.
        return suggestions != null;
    }

    public void showSuggestions(NhxsjDetailResult entity) {
        // Old rows are cleared first, so repeated calls do not stack suggestion views.
        binding.fifthLinearLayout.removeAllViews();
        if (CommonUtils.isListEmpty(suggestions)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
        }
        else {
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
            View suggestView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
            LinearLayout suggestGroupLayout1 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg1);
            NoScrollListview suggestGroupList1 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest1);
            LinearLayout suggestGroupLayout2 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg2);
            // The inflated layout has three groups. Only the first is used here, and groups two
            // and three are hidden.
            suggestGroupLayout2.setVisibility(View.GONE);
            NoScrollListview suggestGroupList2 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest2);
            LinearLayout suggestGroupLayout3 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg3);
            suggestGroupLayout3.setVisibility(View.GONE);
            NoScrollListview suggestGroupList3 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest3);
            if (CommonUtils.isListEmpty(suggestions)) {
                suggestGroupLayout1.setVisibility(View.GONE);
            } else {
                bindSuggestList(suggestGroupList1, suggestions, false);
            }
            binding.fifthLinearLayout.addView(suggestView);
            // 滚动回顶部
            binding.scrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollContainer.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * The flag picks which bean fields are read: uppercase history fields when false, lowercase
     * ones when true. This class only passes false. The list is reversed in place first, so
     * callers share the new order.
     */
    private void bindSuggestList(NoScrollListview sugListView, List<NhxSuggResult.NhxSuggBean> merData, boolean isRiskOrSummary) {
        Collections.reverse(merData);
        List<BMSuggestModel> suggests = new ArrayList<>();
        for (Object obj : merData) {
            BMSuggestModel model = new BMSuggestModel();
            if (!isRiskOrSummary) {
                NhxSuggResult.NhxSuggBean nhxSugObj = (NhxSuggResult.NhxSuggBean) obj;
                model.setApprovingDate(nhxSugObj.MODIFIEDTIME);
                model.setApprovingOpinion(nhxSugObj.CONTENT);
                model.setApproverName(nhxSugObj.PRODUCERNAME);
                model.setCurrentNodeName(nhxSugObj.DEPARTMENTNAME + "-" + nhxSugObj.ORGNAME);
            } else {
                NhxSuggResult.NhxSuggBean nhxSugObj = (NhxSuggResult.NhxSuggBean) obj;
                model.setApprovingDate(nhxSugObj.modifiedTime);
                model.setApprovingOpinion(nhxSugObj.content);
                model.setApproverName(nhxSugObj.recipientName);
            }
            suggests.add(model);
        }
        BmSuggestAdapter suggestAdapter = new BmSuggestAdapter(activity, suggests);
        sugListView.setAdapter(suggestAdapter);
    }

    protected List<BMDetailAttatchModel> buildAttachmentList(NhxsjDetailResult result) {
        // Returns null when the result or its drawFiles list is null or empty.
        if (result == null || CommonUtils.isListEmpty(result.drawFiles)) {
            return null;
        }

        List<BMDetailAttatchModel> attatchments = new ArrayList<>();
        for (MMDetailResult.NmaFileBean file : result.drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            // The raw file size is turned into a display string by FileUtils2. The download path
            // uses the file's mobileFilePath.
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            model.setDownPath(file.mobileFilePath);
            model.setId(file.id);
            attatchments.add(model);
        }
        return attatchments;
    }

    private boolean isEditMode() {
        // Editable only in mode 0, and only for a new form or an item at the start location.
        // Drafts (mode 2) and joined items never edit here.
        return (mode == 0 && (userInfo != null || "nhxsj.start".equals(location)));
    }

    private TextView plateNumberView, carNameView, carTypeView, rideNumberView, hundredFuelPriceView, fuelPriceView,
            fuelConsumptionView, fuelTypeView;
    private TextView plateNumberView2, carNameView2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // 车辆选择器返回
        if (requestCode == 32 && resultCode == 33) {
            NCarInfoResult.NCarInfoItem carInfo = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            plateNumberView.setText(carInfo.carLicenseNumber);
            carNameView.setText(carInfo.carName);
            carTypeView.setText(carInfo.carTypeName);
            rideNumberView.setText(carInfo.rideNumber);
            hundredFuelPriceView.setText(carInfo.hundredFuelPrice);
            fuelPriceView.setText(carInfo.fuelPrice);
            fuelConsumptionView.setText(carInfo.fuelConsumption);
            fuelTypeView.setText(carInfo.fuelTypeName);

            // These second car views are optional and updated only when set.
            if (carNameView2 != null) {
                carNameView2.setText(carInfo.carName);
            }
            if (plateNumberView2 != null) {
                plateNumberView2.setText(carInfo.carLicenseNumber);
            }
        }
    }

    private void saveDraft() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // orgCode comes from the user's profile for a new form, or else from the loaded detail. If
        // neither is present, it is omitted.
        if (userInfo != null) {
            kv.put("orgCode", userInfo.belongOrgCode);
        } else if (getData() != null) {
            kv.put("orgCode", ((NhxsjDetailResult) getData()).belongOrgCode);
        }
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("appCode", "nhxsj");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // "jsonName" names the key, "bodyParam", under which the whole formParams map is sent as
        // the body.
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", formParams);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().saveDraft("applicationForm$api$saveDraft", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        if (!TextUtils.isEmpty(getFilterStr())) {
                            // 保存草稿返回
                            if (userInfo != null) {
                                sendBroadcast(new Intent(getPackageName() + "." + getFilterStr() + "2"));
                            } else {
                                sendBroadcast(new Intent(getPackageName() + "." + getFilterStr()));
                            }
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void deleteDraft() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nhxsj");
        HashMap<String, Object> kv = new HashMap<>();
        // Needs loaded data with a pmInsId. The delete endpoint is called through the same
        // saveDraft API method.
        kv.put("pmInsId", ((NhxsjDetailResult) getData()).pmInsId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().saveDraft("applicationForm$api$deleteDraft", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        // Unlike saveDraft, deletion always uses the plain filter action without
                        // the "2" suffix.
                        if (!TextUtils.isEmpty(getFilterStr())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilterStr()));
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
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
    public boolean isUploadEnabled(){
        // Always false, so whatever upload the base class offers is switched off for this form.
        return false;
    }
}
