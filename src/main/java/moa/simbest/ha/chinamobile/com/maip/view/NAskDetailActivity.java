/*
 * Shows one workflow form (an internal request, a leave request or a business-trip request),
 * chosen by the pmInsType letter, and lets the first node of a started flow edit and submit it.
 * readIntent works out the form kind, the start-node location and whether a new flow is being
 * started. requestData then zips the form-detail call with the opinion-history call, and the
 * result reaches fillForm, showAttachments and showSuggestions through the base class. fillForm
 * builds rows through EditUtil and collects picked codes in submitParams. Date changes run
 * checkDates and queryLeaveDays, which put a server-computed day count into dayCountView.
 * isUploadPending validates or sends the cancel-leave update, and finishBack packs submitParams,
 * detailParam and the API prefix for NAskSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskTravelDayResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

/**
 * Every override receives data as Object and casts it to NAskDetailResult, so the base class must
 * be fed that type; both the empty results in initViews and the fetched detail in requestData are
 * of it.
 */
public class NAskDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Forwarded unchanged into the NCDetailParam built in requestData.
     */
    private String processDefName;
    /**
     * Values gathered for submission. fillForm creates the map only when the form is editable. The
     * dictionary and sign-department pickers write into it, and they are wired only in that case.
     * isUploadPending merges the validated form values last, and finishBack hands the map on.
     */
    private HashMap<String, Object> submitParams;
    /**
     * Non-null means a new flow is being started from the user's profile rather than opening an
     * existing process; readIntent, initViews, requestData, fillForm and isSuggestDirect all
     * branch on it.
     */
    private BPSUserInfoBean userInfo;
    /**
     * Rebuilt on every fillForm; collectValuesStrict reads its rows, and findIndexByKey locates
     * where the flight table goes.
     */
    private EditUtil formEditor;

    private String processInstId;
    private String workItemId;
    private String location;
    private String notificationId;

    /**
     * Entry position from the caller: 0 together with isStartFlow makes the form editable, an odd
     * value marks a join step, and 2 marks a done-list entry, which skips the detail request.
     */
    private int pos;
    /**
     * Sent inside NCDetailParam; derived from pos in readIntent.
     */
    private String taskType;

    /**
     * Shows the day count the server computes: holiday days for leave, trip days for travel.
     * queryLeaveDays writes it, and checkDates(true) refuses submission while it is empty.
     */
    private TextView dayCountView;
    private TextView startDateView;
    private TextView endDateView;
    /**
     * These two views exist only when a list row was passed in for a leave form; elsewhere they
     * are read only under pos == 2 with that row present.
     */
    private TextView removeDateView;
    private TextView removeTypeView;

    /**
     * Letter A to E choosing the form kind, compared after toUpperCase.
     */
    private String pmInsType;
    /**
     * List row passed by the caller; on the done list its fields fill the form because no detail
     * is fetched there.
     */
    private NCListResult.ContentBean listItem;

    /**
     * Indexed by typeIndex (0 internal request, 1 leave, 2 travel). Each entry prefixes the API
     * method names and is passed as "url" to the submit screen.
     */
    private String[] apiNames = {
            "applyModel",
            "leaveModel",
            "travelModel"
    };

    /**
     * "apply", "leave" or "travel" from readIntent; sent as "apply" to the day-count service and
     * as "applyTypes" to the submit screen.
     */
    private String actionType;
    /**
     * 0, 1 or 2, matching both apiNames and the switch in fillForm.
     */
    private int typeIndex;
    private boolean isStartFlow = false;
    /**
     * Read from the "isBu" extra. It changes the bounds passed to the date pickers and switches
     * applySign to the supplementary wording.
     */
    private boolean isSupplement = false;
    /**
     * Set by the zipped request before onDataLoaded runs, so showSuggestions can read it. It stays
     * null when no detail was requested, and showSuggestions then only clears the panel.
     */
    private NCSuggResult suggestions;

    /**
     * Tick state for the sign-department dialog, one slot per department at the same index as the
     * loaded list. It is allocated on the first load only, so ticks survive reopening the dialog.
     */
    boolean[] signDeptChecked;
    /**
     * Leave type name last picked; once set, queryLeaveDays sends it as "types".
     */
    private String selectedType;
    /**
     * Flight itinerary section. setupScrollListener inflates it on first need and afterwards only
     * shows it; the picker hides it. isUploadPending reads the table only while it is visible.
     */
    private View planeSection;

    /**
     * Choices for the third itinerary column; the picked text is saved as PlaneModel.types on
     * submit.
     */
    private String[] tripTypeOptions = {"单程", "往返"};
    /**
     * Choices for whether a leave is cancelled in full; picking 是 hides the cancel-time row.
     */
    private String[] yesNoOptions = {"是", "否"};

    /**
     * Shared by the start and end date fields. After either is picked, checkDates(false) validates
     * the order and, when both are filled and valid, asks the server for the day count.
     */
    private CompleteCallback completeCallback = new CompleteCallback() {
        @Override
        public void onComplete(String value) {
            checkDates(false);
        }
    };
    /**
     * Built in requestData in every case, gets the form id once the detail arrives, and is passed
     * by finishBack as "param".
     */
    private NCDetailParam detailParam;

    /**
     * Form rows are built here; attachments and opinions are drawn separately by onDetailLoaded
     * and onSuggestionLoaded.
     */
    @Override
    protected void bindData(Object data) {
        NAskDetailResult detail = (NAskDetailResult) data;
        fillForm(detail);
    }

    /**
     * Both list hooks return null through the helpers at the end of the class; showSuggestions and
     * showAttachments draw the lists instead.
     */
    @Override
    protected List getSuggestionList(Object data) {
        return getSuggestionItems((NAskDetailResult) data);
    }

    @Override
    protected List getAttachmentList(Object data) {
        return getAttachmentItems((NAskDetailResult) data);
    }

    @Override
    public void onDetailLoaded(Object data) {
        NAskDetailResult detail = (NAskDetailResult) data;
        showAttachments(detail);
    }

    @Override
    public void onSuggestionLoaded(Object data) {
        NAskDetailResult detail = (NAskDetailResult) data;
        showSuggestions(detail);
    }

    /**
     * Reads the launch extras and derives the form kind; pmInsType must be present because
     * toUpperCase is called on it. In each letter group, a non-null user means a new flow, so
     * location is forced to that group's start node. Otherwise the flow counts as started only if
     * the passed location already is that node. Example: "c" with no user and location
     * "niafif.leave_start" gives typeIndex 1, actionType "leave" and isStartFlow true. A letter
     * outside A to E keeps typeIndex 0 and leaves actionType null.
     */
    @Override
    protected void readIntent(Intent intent) {
        listItem = (NCListResult.ContentBean) intent.getSerializableExtra("xjItem");
        userInfo = intent.getParcelableExtra("user");
        isSupplement = intent.getBooleanExtra("isBu", false);
        processInstId = intent.getStringExtra("processInstId");
        pmInsType = intent.getStringExtra("pmInsType");
        workItemId = intent.getStringExtra("workItemId");
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // Odd positions are join steps: pos 3 gives "join", while pos 0 or 2 gives "task".
        taskType = pos % 2 != 0 ? "join" : "task";
        //拟稿类型
        switch (pmInsType.toUpperCase()) {
            case "B":
            case "C":
                this.typeIndex = 1;
                if (userInfo != null) {//传递的是用户而不是流程id
                    location = "niafif.leave_start";
                    isStartFlow = true;         //表明是发起新流程
                } else if ("niafif.leave_start".equals(location)) {
                    isStartFlow = true;
                }
                actionType = "leave";
                break;
            case "D":
            case "E":
                this.typeIndex = 2;
                if (userInfo != null) {//传递的是用户而不是流程id
                    location = "niafif.travel_start";
                    isStartFlow = true;         //表明是发起新流程
                } else if ("niafif.travel_start".equals(location)) {
                    isStartFlow = true;
                }
                actionType = "travel";
                break;
            case "A":
                this.typeIndex = 0;
                if (userInfo != null) {//传递的是用户而不是流程id
                    location = "niafif.start";
                    isStartFlow = true;
                } else if ("niafif.start".equals(location)) {
                    isStartFlow = true;
                }
                actionType = "apply";
            default:
                break;
        }
    }

    /**
     * Attachment upload is not offered on this screen.
     */
    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * Hides the action button on any odd pos before deferring to the base rule.
     */
    @Override
    public boolean isFabEnabled() {
        //会办（join）环节不显示FAB按钮
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * A new flow or a done-list entry has nothing to fetch, so an empty detail is fed straight to
     * onDataLoaded. requestData skips its network call in exactly these two cases.
     */
    @Override
    protected void initViews() {
        super.initViews();
        //流程发起或列表已办时不请求详情，直接使用空数据
        if (userInfo != null || pos == 2) {
            onDataLoaded(new NAskDetailResult());
            return;
        }
    }

    /**
     * Loads the form detail and the opinion history together. zip waits for both calls and emits
     * one NCDetailZipResult, so an error in either reaches handleError and nothing is drawn. The
     * detail method is apiNames[typeIndex] plus "$api$getFormDetail"; for a leave form that is
     * "leaveModel$api$getFormDetail".
     */
    @Override
    protected void requestData() {
        //流程发起不请求数据
        //如果是列表已办不请求详情数据
        if (userInfo != null || pos == 2) {
            // A blank param that still carries location, so finishBack has a param to pass even
            // though nothing was fetched.
            detailParam = new NCDetailParam("", "", location, "", "", "");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, taskType, notificationId);
        params.put("appCode", "niafif");
        params.put("kv", detailParam);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNAskDetail(apiNames[typeIndex] + "$api$getFormDetail", params),
                ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", params),
                new Func2() {
                    @Override
                    public Object call(Object nAskDetailResultNCResult, Object nmaBPSSuggsModels) {
                        return zipResults((NCResult) nAskDetailResultNCResult, (NCResult) nmaBPSSuggsModels);
                    }

                    // Unwraps the data payload of each response into one pair.
                    public NCDetailZipResult zipResults(NCResult<NAskDetailResult> result, NCResult<NCSuggResult> ret1) {
                        return new NCDetailZipResult(result.data, ret1.data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCDetailZipResult<NAskDetailResult, NCSuggResult>) o);
                    }

                    public void onSuccess(NCDetailZipResult<NAskDetailResult, NCSuggResult> result) {
                        // Stored before onDataLoaded so the opinion panel has it. A missing detail
                        // is turned into a server error rather than drawing an empty form.
                        suggestions = result.suggs;
                        if (result.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                        } else {
                            // The form id is known only after the fetch, so it is added here to
                            // the param that finishBack forwards.
                            detailParam.setFormId(result.detail.id);
                            onDataLoaded(result.detail);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        handleError(e);
                    }
                });
    }

    protected void fillForm(NAskDetailResult detail) {
        // The bottom buttons are set from whether this node is editable.
        setBottomButtons(scrollToTopDeferred(), "上传附件");

        //设置内容
        //根据当前环节判断从列表进入还是调用传递的数据进入
        if (scrollToTopDeferred()) {
            // Editable start node: a fresh map is made on each fill. For a draft being reopened,
            // its identifiers are copied so the submission refers to the same form. For a new
            // flow, the user's profile supplies the department, company and name shown in the
            // read-only rows.
            submitParams = new HashMap<>();
            if (userInfo == null) {
                submitParams.put("id", detail.id);
                submitParams.put("pmInsId", detail.pmInsId);
                submitParams.put("applyUserName", detail.applyUserName);
                submitParams.put("applyName", detail.applyName);
            } else {
                //流程发起由前台传递信息
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
                detail.belongDepartmentName = userInfo.belongDepartmentName;
                detail.applyName = userInfo.truename;
                detail.belongCompanyName = userInfo.belongCompanyName;
            }
        } else if (pos == 2 && listItem != null) {//此时为详情页面.如果是列表已办
            detail.applySubject = listItem.applySubject;
            detail.applyName = listItem.applyName;
            detail.belongDepartmentName = listItem.belongDepartmentName;
            detail.applyCode = listItem.applyCode;

            detail.belongCompanyName = listItem.belongCompanyName;
            detail.applyType = listItem.applyType;
            detail.startDate = listItem.startDate;

            detail.startStr = listItem.startStr;
            detail.endDate = listItem.endDate;
            detail.endStr = listItem.endStr;

            detail.handover = listItem.handover;
            detail.reason = listItem.reason;
            detail.id = listItem.id;
            detail.days = listItem.days;
            detail.address = listItem.address;
            detail.holidayDays = listItem.holidayDays;
            detail.holidayAddress = listItem.holidayAddress;
            //隐藏审批意见标题栏
            binding.sixthTintText.setVisibility(View.INVISIBLE);
        }

        //设置主题
        if (userInfo == null) {
            binding.selectableTextTwo.setText(detail.applySubject);

        } else {
            // A new flow has no subject yet, so each letter gets a fixed title, with C and E as
            // the supplementary leave and trip titles. Any other letter leaves the text unchanged.
            switch (pmInsType.toUpperCase()) {
                case "A":
                    binding.selectableTextTwo.setText("内部请示申请单信息");
                    break;
                case "B":
                    binding.selectableTextTwo.setText("请假申请单信息");
                    break;
                case "C":
                    binding.selectableTextTwo.setText("请假申请单信息(补)");
                    break;
                case "D":
                    binding.selectableTextTwo.setText("出差申请单信息");
                    break;
                case "E":
                    binding.selectableTextTwo.setText("出差申请单信息(补)");
                    break;
            }

        }

        // A new editor per fill: its rows go to the footer layout and its base info to the content
        // layout. Views it returns are kept in fields for the later date and day-count checks.
        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());

        // Evaluated once here; the listeners below are attached only when it is true, so read-only
        // forms get rows without click handlers.
        boolean canEdit = scrollToTopDeferred();

        // Internal requests label the person as the drafter; the other two forms label the person
        // as the applicant.
        binding.selectableTextOne.setText((typeIndex == 0 ? "拟稿人：" : "申请人：") + detail.applyName);
        //设置内容
        switch (typeIndex) {
            case 0://内部请示单
                // For a new internal request, the submitting account comes from the profile's
                // username because no form was fetched.
                if (canEdit && userInfo != null) {//传递的是用户而不是流程id
                    submitParams.put("applyUserName", userInfo.username);
                }
                formEditor.addReadOnlyRow("拟稿人：", "applyName", detail.applyName);
                formEditor.addReadOnlyRow("请示单位：", "belongDepartmentName", detail.belongDepartmentName);
                formEditor.addReadOnlyRow("编号：", "applyCode", detail.applyCode);

                formEditor.addConditionalField("部门意见：", "departmentOpinion", detail.departmentOpinion, false);
                formEditor.addConditionalField("主  题：", "applySubject", detail.applySubject, canEdit);
                // A null listener is passed on read-only forms, so the option row cannot be
                // opened.
                formEditor.addOptionRow("类  型：", "applyType", detail.applyType, !canEdit ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加载字典数据
                        showDictDialog("applyType", (TextView) v, null);
                    }
                });
                // loadSignDepartments stores both the picked names and their codes.
                formEditor.addOptionRow("会签部门：", "signDepartment", detail.signDepartment, !canEdit ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加载会签部门数据
                        loadSignDepartments((TextView) v);
                    }
                });
                // The summary takes one of three paths. A brand-new flow shows it as given. A
                // draft reopened at its start node is reduced to plain editable text. Any other
                // view shows escaped markup through an HTML field.
                if (userInfo != null) {
                    formEditor.addConditionalField("事项概要：", "applyContent", detail.applyContent, canEdit);
                } else if (isStartFlow) {//解析服务端返回的html文本
                    if (detail.applyContent == null || "".equals(detail.applyContent)) {
                        formEditor.addConditionalField("事项概要：", "applyContent", detail.applyContent, canEdit);
                    } else {
                        //去除文本中残留的标签
                        char[] temp = Html.fromHtml(detail.applyContent).toString().toCharArray();
                        boolean flag = true;
                        StringBuffer textBuf = new StringBuffer();
                        for (int i = 0; i < temp.length; i++) {
                            if (flag) {
                                if ('<' == temp[i]) {
                                    flag = false;
                                } else {
                                    textBuf.append(temp[i]);
                                }
                            } else {
                                if ('>' == temp[i]) {
                                    flag = true;
                                }
                            }
                        }
                        formEditor.addConditionalField("事项概要：", "applyContent", textBuf.toString(), canEdit);
                    }
                } else {
                    // On a read-only form, text containing "&lt;" is treated as escaped markup and
                    // shown through an HTML field rather than a plain row.
                    if (detail.applyContent != null && detail.applyContent.contains("&lt;")) {
                        formEditor.addHtmlField("事项概要：", Html.fromHtml(detail.applyContent).toString());
                    } else {
                        formEditor.addConditionalField("事项概要：", "applyContent", detail.applyContent, canEdit);
                    }
                }


                break;
            case 1://请假单
                // New leave requests record the applicant, with the sign 补请假 for supplementary
                // requests and 请假 otherwise.
                if (canEdit && userInfo != null) {//传递的是用户而不是流程id
                    submitParams.put("applyUserName", userInfo.username);
                    submitParams.put("applyName", userInfo.truename);

                    if (isSupplement) {
                        submitParams.put("applySign", "补请假");
                    } else {
                        submitParams.put("applySign", "请假");
                    }
                }

                formEditor.addReadOnlyRow("单位：", "belongCompanyName", detail.belongCompanyName);
                formEditor.addReadOnlyRow("部门：", "belongDepartmentName", detail.belongDepartmentName);
                formEditor.addReadOnlyRow("编号：", "applyCode", detail.applyCode);

                // Kept so that date changes and cancel-leave choices can overwrite it with the
                // server's count.
                dayCountView = formEditor.addReadOnlyRow("休假天数：", "holidayDays", detail.holidayDays);
                // Link row that opens the leave rules document in BMOfficePreviewActivity as a
                // remote file; the download URL carries the encrypted user id and the niafif app
                // code.
                formEditor.addSingleInfo("示例单位员工假期管理办法", 0, R.color.theme_color_primary, 0, true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                                intent.putExtra("fileUri", ApiClient.serverBaseUrl + "niafif/action/" + "leaveModel/download/sso?loginuser=" + AppState.getEncryptedUserId() + "&appcode=niafif");
                                intent.putExtra("islocal", false);
                                TransitionUtils.startTransition(activity, v, intent);
                            }
                        }, null, null);

                // Cancel-leave rows appear only when a list row was passed in. Per the red hint, 是
                // cancels the whole leave and 否 asks for the cancel time.
                if (listItem != null) {
                    formEditor.addTitleRow("1、如果选择是，则全部销假，该请假失效；\n2、如果选择否，则继续填写具体销假时间；", R.color.red10);
                    // Picking 是 hides the cancel-time row, sets the count to 0 and clears the
                    // time; picking 否 shows the row again. removeDateView is assigned a few lines
                    // below, before any pick can fire this callback.
                    removeTypeView = formEditor.addOptionsFieldWithCallback("是否全销：", "removeType", detail.removeType, yesNoOptions, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            View parent = (View) removeDateView.getParent();
                            if ("是".equals(value)) {
                                parent.setVisibility(View.GONE);
                                dayCountView.setText("0");
                                removeDateView.setText("");
                            } else {
                                parent.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // The cancel-time picker is bounded by the leave's own start and end dates,
                    // parsed from "yyyy-MM-dd" into milliseconds.
                    long startMillis = DateUtils2.parseWithPattern(detail.startDate, "yyyy-MM-dd");
                    long endMillis = DateUtils2.parseWithPattern(detail.endDate, "yyyy-MM-dd");
                    // After a cancel time is picked, the count is recomputed from the leave start
                    // to that time. isStartDate is false, so this only previews the count;
                    // isUploadPending sends the update. Both texts must contain a space between
                    // date and half-day, because split(" ")[1] is read.
                    removeDateView = formEditor.addEditableDateField(true, EditUtil.EditType.dataandnoon, "销假时间：", "removeDate", "", startMillis, endMillis, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            String start = startDateView.getText().toString();
                            String end = removeDateView.getText().toString();
                            String startDate = start.split(" ")[0];
                            String startStr = start.split(" ")[1];
                            String endDate = end.split(" ")[0];
                            String endStr = end.split(" ")[1];
                            queryLeaveDays(startDate, startStr, endDate, endStr, false);
                        }
                    });
                }
                // Picking a leave type also records its name and re-queries the count, as handled
                // in showDictDialog.
                formEditor.addOptionRow("请假类型：", "applyType", detail.applyType, !canEdit ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加载字典数据
                        showDictDialog("leaveType", (TextView) v, null);
                    }
                });

                // Saved values are shown as "<date> <half-day>". Normal requests pass the current
                // time as the lower bound and 0 as the upper; supplementary requests pass 0 and
                // the current time instead.
                startDateView = formEditor.addEditableDateField(canEdit, EditUtil.EditType.dataandnoon, "起始时间：", "startDate", TextUtils.isEmpty(detail.startDate) ? "" : (detail.startDate + " " + detail.startStr), isSupplement ? 0 : System.currentTimeMillis(), isSupplement ? System.currentTimeMillis() : 0, completeCallback);
                // Unlike the travel form, the end date passes 0 as the upper bound for
                // supplementary leave as well.
                endDateView = formEditor.addEditableDateField(canEdit, EditUtil.EditType.dataandnoon, "截至时间：", "endDate", TextUtils.isEmpty(detail.endDate) ? "" : (detail.endDate + " " + detail.endStr), isSupplement ? 0 : System.currentTimeMillis(), 0, completeCallback);

                formEditor.addConditionalField("休假地点：", "holidayAddress", detail.holidayAddress, canEdit);
                formEditor.addConditionalField("工作交接：", "handover", detail.handover, canEdit);
                formEditor.addConditionalField("请假原因：", "reason", detail.reason, canEdit);
                break;
            case 2://出差单
                // New trips record the applicant; applySign ends as 补出差 for supplementary trips
                // and 出差 otherwise.
                if (canEdit && userInfo != null) {//传递的是用户而不是流程id
                    submitParams.put("applyUserName", userInfo.username);
                    submitParams.put("applyName", userInfo.truename);
                    submitParams.put("applySign", "出差");
                    if (isSupplement) {
                        submitParams.put("applySign", "补出差");
                    } else {
                        submitParams.put("applySign", "出差");
                    }
                }
                formEditor.addReadOnlyRow("单位：", "belongCompanyName", detail.belongCompanyName);
                formEditor.addReadOnlyRow("部门：", "belongDepartmentName", detail.belongDepartmentName);
                formEditor.addReadOnlyRow("编号：", "applyCode", detail.applyCode);

                // Trip day count, refreshed by the same day-count query with apply set to
                // "travel".
                dayCountView = formEditor.addReadOnlyRow("出差天数：", "days", detail.days);

                formEditor.addOptionRow("区域类型：", "areaType", detail.areaType, !canEdit ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加载字典数据
                        showDictDialog("travelType", (TextView) v, null);
                    }
                });
                formEditor.addOptionRow("交通工具：", "traffic", detail.traffic, !canEdit ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加载字典数据
                        showDictDialog("trafficType", (TextView) v, null);
                    }
                });
                // A saved form that already has flights gets its itinerary table at once. This
                // call has to come after the traffic row, because the table is inserted right
                // after that row, found by key.
                if (!CommonUtils.isListEmpty(detail.planeModelList)) {//飞机
                    setupScrollListener();
                }

                startDateView = formEditor.addEditableDateField(canEdit, EditUtil.EditType.dataandnoon, "起始时间：", "startDate", TextUtils.isEmpty(detail.startDate) ? "" : (detail.startDate + " " + detail.startStr), isSupplement ? 0 : System.currentTimeMillis(), isSupplement ? System.currentTimeMillis() : 0, completeCallback);
                endDateView = formEditor.addEditableDateField(canEdit, EditUtil.EditType.dataandnoon, "截至时间：", "endDate", TextUtils.isEmpty(detail.endDate) ? "" : (detail.endDate + " " + detail.endStr), isSupplement ? 0 : System.currentTimeMillis(), isSupplement ? System.currentTimeMillis() : 0, completeCallback);

                formEditor.addConditionalField("出差地点：", "address", detail.address, canEdit);
                formEditor.addConditionalField("工作交接：", "handover", detail.handover, canEdit);
                formEditor.addConditionalField("出差原因：", "reason", detail.reason, canEdit);
                break;

        }

    }

    /**
     * Loads a dictionary list by type and lets the user pick one entry. The display name goes into
     * the view, and the code goes into submitParams under the dictionary key, for example
     * "trafficType". The name also drives side effects: 飞机 (plane) opens the itinerary table, 火车
     * or 汽车 hides it, and 事假 shows a notice about the yearly limit.
     */
    private void showDictDialog(String dictTypeKey, TextView dictTypeView, Object nextLoad) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kvParams = new HashMap<>();
        kvParams.put("dictType", dictTypeKey);
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvParams);
        params.put("appCode", "niafif");
        params.put("currentUserCode", AppState.getEncryptedUserId());

        // The loading indicator stays up until one of the two callbacks hides it.
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        List<NameValueBean> data = result.data;
                        // Dialog positions match list positions, so which indexes data directly
                        // for both name and code.
                        String[] array = NameValueBean.getStrings(data);
                        showSingleChoiceDialog("请选择", array, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //设置值
                                String value = data.get(which).name;
                                dictTypeView.setText(value);
                                String filedValue = data.get(which).value;
                                submitParams.put(dictTypeKey, filedValue);
                                //若选中的是飞机
                                if ("飞机".equals(value)) {
                                    //设置显示添加行程按钮
                                    setupScrollListener();
                                } else if ("火车".equals(value) || "汽车".equals(value)) {
                                    //隐藏行程表
                                    if (planeSection != null) {
                                        planeSection.setVisibility(View.GONE);
                                    }
                                } else if ("事假".equals(value)) {
                                    new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                            .setTitle("提示")
                                            .setMessage("年度内事假原则上累计不得超过20天。")
                                            .setCancelable(true)
                                            .setPositiveButton("知道了", null)
                                            .show();
                                }

                                // For leave types, the name is remembered and, if both dates are
                                // already filled, the count is re-queried so it reflects the new
                                // type.
                                if ("leaveType".equals(dictTypeKey)) {
                                    selectedType = value;
                                    String start = startDateView.getText().toString();
                                    String end = endDateView.getText().toString();
                                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                                        String startDate = start.split(" ")[0];
                                        String startStr = start.split(" ")[1];
                                        String endDate = end.split(" ")[0];
                                        String endStr = end.split(" ")[1];
                                        queryLeaveDays(startDate, startStr, endDate, endStr);
                                    }
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });

    }

    /**
     * Loads the departments and shows a multi-choice dialog with ticks kept in signDeptChecked. On
     * confirm, the checked names and codes are each joined with commas and the trailing comma is
     * dropped. Example: with slots 0 and 2 ticked and orgNames X, Y, Z, the text becomes "X,Z"
     * with the matching codes alongside; with none ticked both become "".
     */
    private void loadSignDepartments(TextView signDepView) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kvParams = new HashMap<>();
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvParams);
        params.put("appCode", "niafif");
        params.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("applyModel$api$getSignDepartmentCode", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        List<NameValueBean> data = result.data;
                        String[] array = NameValueBean.getDepts(data);
                        // Allocated once, so reopening the dialog restores the earlier ticks; the
                        // confirm loop reads data at the same slot indexes.
                        if (signDeptChecked == null) {
                            signDeptChecked = new boolean[array.length];
                        }
                        showMultiChoiceDialogWithButtons("请选择会签部门", array, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringBuffer buffer = new StringBuffer();
                                StringBuffer codeBuffer = new StringBuffer();
                                for (int i = 0; i < signDeptChecked.length; i++) {
                                    if (signDeptChecked[i]) {
                                        buffer.append(data.get(i).orgName + ",");
                                        codeBuffer.append(data.get(i).belongDepartmentCode + ",");
                                    }
                                }
                                signDepView.setText(buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
                                submitParams.put("signDepartment", buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
                                submitParams.put("signDepartmentCode", codeBuffer.length() > 0 ? codeBuffer.substring(0, codeBuffer.length() - 1) : "");

                            }
                        }, signDeptChecked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Records each tick as it changes, so the confirm loop sees the
                                // final state.
                                signDeptChecked[which] = isChecked;
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });

    }

    /**
     * Opinions are shown directly for existing forms; a new flow has none.
     */
    @Override
    public boolean isSuggestDirect() {
        return userInfo == null;
    }

    /**
     * Builds the opinion panel from three groups: approval, copy and checkup. With no suggestions
     * the panel is only cleared, and with all three groups empty it is hidden. Otherwise the
     * section of each empty group is hidden and the others get lists.
     */
    public void showSuggestions(NAskDetailResult detail) {
        binding.fifthLinearLayout.removeAllViews();
        if (suggestions == null) {
            return;
        }

        List<NCSuggResult.NCSuggBean> approvals = suggestions.approval;
        List<NCSuggResult.NCSuggBean> copyto = suggestions.copy;
        List<NCSuggResult.NCSuggBean> checkup = suggestions.checkup;
        if (CommonUtils.isListEmpty(approvals) && CommonUtils.isListEmpty(copyto) && CommonUtils.isListEmpty(checkup)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View videoFileLayout = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout layout1 = (LinearLayout) videoFileLayout.findViewById(R.id.layout_sugg1);
        NoScrollListview listview1 = (NoScrollListview) videoFileLayout.findViewById(R.id.list_suggest1);
        LinearLayout layout2 = (LinearLayout) videoFileLayout.findViewById(R.id.layout_sugg2);
        NoScrollListview listview2 = (NoScrollListview) videoFileLayout.findViewById(R.id.list_suggest2);
        LinearLayout layout3 = (LinearLayout) videoFileLayout.findViewById(R.id.layout_sugg3);
        NoScrollListview listview3 = (NoScrollListview) videoFileLayout.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(approvals)) {
            layout1.setVisibility(View.GONE);
        } else {
            bindSuggestionList(listview1, approvals, false);

        }
        if (CommonUtils.isListEmpty(copyto)) {
            layout2.setVisibility(View.GONE);
        } else {
            // The copy group uses the lowercase field set, so it is bound with isVip true.
            bindSuggestionList(listview2, copyto, true);
        }
        if (CommonUtils.isListEmpty(checkup)) {
            layout3.setVisibility(View.GONE);
        } else {
            bindSuggestionList(listview3, checkup, false);
        }
        binding.fifthLinearLayout.addView(videoFileLayout);
        // Posted so the scroll reset runs after the added views have been laid out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Converts opinion beans to adapter models in order. With isVip true it reads modifiedTime,
     * content and recipientName. With isVip false it reads the uppercase fields and adds a node
     * name made of DEPARTMENTNAME and ORGNAME joined by "-".
     */
    private void bindSuggestionList(NoScrollListview listview1, List<NCSuggResult.NCSuggBean> approvals, boolean isVip) {
        List<BMSuggestModel> items = new ArrayList<>();
        for (int i = 0; i < approvals.size(); i++) {
            NCSuggResult.NCSuggBean sugg = approvals.get(i);
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(isVip ? sugg.modifiedTime : sugg.MODIFIEDTIME);
            model.setApprovingOpinion(isVip ? sugg.content : sugg.CONTENT);
            if (isVip) {
                model.setApproverName(sugg.recipientName);
            } else {
                model.setApproverName(sugg.PRODUCERNAME);
                model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
            }
            items.add(model);
        }

        BmSuggestAdapter adapter = new BmSuggestAdapter(activity, items);
        listview1.setAdapter(adapter);
    }

    /**
     * Attachments are drawn straight from the detail.
     */
    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Shows drawFiles and files as two lists and hides the panel when both are empty. The count
     * covers both: 2 drawFiles and 3 files give "5个附件", and with drawFiles empty it is the size of
     * files alone. The same count goes into both header texts.
     */
    public void showAttachments(NAskDetailResult detail) {
        binding.firstLinearLayout.removeAllViews();
        List<MMDetailResult.NmaFileBean> pdfModel = detail.drawFiles;
        List<MMDetailResult.NmaFileBean> wpsModel = detail.files;
        if (CommonUtils.isListEmpty(pdfModel) && CommonUtils.isListEmpty(wpsModel)) {
            binding.firstLinearLayout.setVisibility(View.GONE);
            return;
        }
        int count = CommonUtils.isListEmpty(pdfModel) ? wpsModel.size() : (CommonUtils.isListEmpty(wpsModel) ? pdfModel.size() : (pdfModel.size() + wpsModel.size()));
        binding.firstTintText.setVisibility(View.VISIBLE);
        binding.secondTintText.setVisibility(View.VISIBLE);
        binding.firstTintText.setText(count + "个附件");
        binding.secondTintText.setText(count + "个附件");
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
        View videoFileLayout = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_attach, null);
        LinearLayout layout = (LinearLayout) videoFileLayout.findViewById(R.id.layout_attach1);
        NoScrollListview listview = (NoScrollListview) videoFileLayout.findViewById(R.id.list_attach1);
        LinearLayout layout2 = (LinearLayout) videoFileLayout.findViewById(R.id.layout_attach2);
        NoScrollListview listview2 = (NoScrollListview) videoFileLayout.findViewById(R.id.list_attach2);
        if (CommonUtils.isListEmpty(pdfModel)) {
            layout.setVisibility(View.GONE);
        } else {
            bindAttachmentList(listview, pdfModel, false);

        }
        if (CommonUtils.isListEmpty(wpsModel)) {
            layout2.setVisibility(View.GONE);
        } else {
            bindAttachmentList(listview2, wpsModel, true);
        }
        binding.firstLinearLayout.addView(videoFileLayout);
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * The size text comes from FileUtils2.formatFileSize; the download path is the file's
     * anonymousFilePath.
     */
    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean fileBean) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        String name = fileBean.fileName;
        model.setShowName(name);
        model.setFileType(fileBean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
        String anonymousFilePath = fileBean.anonymousFilePath;
        model.setDownPath(anonymousFilePath == null || !anonymousFilePath.startsWith("http") ? fileBean.anonymousFilePath : anonymousFilePath);
        model.setId(fileBean.id);
        return model;
    }

    /**
     * One adapter model per file, in list order.
     */
    private void bindAttachmentList(NoScrollListview listview2, List<MMDetailResult.NmaFileBean> pdfModel, boolean isOffice) {
        List<BMDetailAttatchModel> items = new ArrayList<>();
        for (int i = 0; i < pdfModel.size(); i++) {
            MMDetailResult.NmaFileBean fileBean = pdfModel.get(i);
            items.add(toAttachModel(fileBean));
        }

        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, items);
        listview2.setAdapter(adapter);
    }

    /**
     * Returns whether this node is editable: the first node (pos 0) of a started flow. The edit
     * gates in fillForm, the itinerary table, finishBack and the submit checks all use it.
     */
    private boolean scrollToTopDeferred() {
        //流程的第一个节点（拟稿人阶段）并且是发起流程时可编辑
        return (pos == 0 && isStartFlow);
    }

    /**
     * Validates the two date fields, and passes if either is empty because there is nothing to
     * compare. Each text is "<date> <half-day>", with 上午 for morning and 下午 for afternoon. In
     * confirm mode, a valid order also needs a day count from the server. Otherwise a day-count
     * query is started and true is returned.
     */
    private boolean checkDates(boolean inConfirm) {
        //空时不检查
        if (startDateView == null || "".equals(startDateView.getText().toString())) {
            return true;
        }
        if (endDateView == null || "".equals(endDateView.getText().toString())) {
            return true;
        }
        String start = startDateView.getText().toString();
        String end = endDateView.getText().toString();
        if (!inConfirm && (TextUtils.isEmpty(start) || TextUtils.isEmpty(end))) {
            return true;
        }
        String startDate = start.split(" ")[0];
        String startStr = start.split(" ")[1];
        String endDate = end.split(" ")[0];
        String endStr = end.split(" ")[1];

        try {
            Date smallDate = DateUtils2.dateFormat.parse(startDate);
            Date bigDate = DateUtils2.dateFormat.parse(endDate);
            // Example: start "<D> 下午" and end "<D> 上午" compare equal by day and fail this check; a
            // start day one day after the end day fails the next one.
            if (smallDate.compareTo(bigDate) == 0 &&
                    startStr.equals("下午") && endStr.equals("上午")) {
                showMessage("截至时间必须大于开始时间");
                return false;
            }
            if (smallDate.compareTo(bigDate) > 0) {
                showMessage("截至日期必须大于开始日期");
                return false;
            }
        } catch (ParseException e) {
            // An unparsable date fails the check instead of sending a query built from it.
            showMessage("日期格式化异常");
            e.printStackTrace();
            return false;
        }

        if (inConfirm) {
            // The count is cleared whenever the query fails, so an empty value here means no valid
            // count has come back.
            String gcount = dayCountView.getText().toString();
            if (TextUtils.isEmpty(gcount)) {
                showMessage("请修改开始结束日期");
                return false;
            } else {
                return true;
            }
        } else {
            queryLeaveDays(startDate, startStr, endDate, endStr);
            return true;
        }
    }

    /**
     * Entry used by date and type changes. isStartDate true means that on the done list the result
     * is also written back.
     */
    public void queryLeaveDays(String startDate, String startStr, String endDate, String endStr) {
        queryLeaveDays(startDate, startStr, endDate, endStr, true);
    }

    /**
     * Asks holiday$api$getDay for the days between two half-day points. It sends the form kind as
     * "apply" and, once one is picked, the leave type. The result replaces the day count. On
     * failure the count is cleared, which keeps checkDates(true) blocking submission.
     */
    private void queryLeaveDays(String startDate, String startStr, String endDate, String endStr, boolean isStartDate) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kvParams = new HashMap<>();
        kvParams.put("startDate", startDate);
        kvParams.put("startStr", startStr);
        kvParams.put("endDate", endDate);
        kvParams.put("endStr", endStr);
        kvParams.put("apply", actionType);
        if (selectedType != null) {
            kvParams.put("types", selectedType);
        }
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvParams);
        params.put("appCode", "niafif");
        params.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay("holiday$api$getDay", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<NAskTravelDayResult> result) {
                        dayCountView.setText("" + result.data.leaveDay);
                        //若是列表的已办，更新服务端计算的销假天数
                        if (pos == 2 &&
                                listItem != null &&
                                isStartDate) {

                            // On the done list with a cancel-leave row, the result is saved at
                            // once through leaveModel$api$updateRemoveDay. 是 sends removeType
                            // "true"; 否 sends "false" plus the date and half-day split from the
                            // cancel-time text. The loading indicator stays up for this second
                            // call, and that call's callbacks hide it.
                            HashMap<String, Object> params = new HashMap<>();
                            HashMap<String, Object> kvParams = new HashMap<>();
                            //是否全销
                            String remove = removeTypeView.getText().toString();
                            if ("否".equals(remove)) {
                                String removeDate = removeDateView.getText().toString();
                                String removeTypes = removeDateView.getText().toString();
                                String removeDate1 = removeDate.split(" ")[0];
                                String removeStr = removeTypes.split(" ")[1];

                                kvParams.put("removeDate", removeDate1);
                                kvParams.put("removeStr", removeStr);
                                kvParams.put("removeType", "false");
                            } else {
                                kvParams.put("removeType", "true");
                            }
                            kvParams.put("holidayDays", "" + result.data.leaveDay);
                            // The form id is the one copied into the detail from the list row in
                            // fillForm.
                            kvParams.put("formId", ((NAskDetailResult) getData()).id);
                            kvParams.put("source", "MOBILE");
                            kvParams.put("currentUserCode", AppState.getEncryptedUserId());
                            params.put("kv", kvParams);
                            params.put("appCode", "niafif");
                            params.put("currentUserCode", AppState.getEncryptedUserId());
                            subscription = ApiClient.getTokenApi().subimitMM("leaveModel$api$updateRemoveDay", params)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onSuccess((NCResult) o);
                                        }

                                        // On success, two broadcasts are sent before this screen
                                        // closes.
                                        public void onSuccess(NCResult<Object> result) {
                                            hideLoading();
                                            showPromptMessage("处理成功", Prompt.SUCCESS);
                                            sendBroadcast(new Intent(getPackageName() + ".niafif2"));
                                            sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                            finish();
                                        }
                                    }, new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onError((Throwable) o);
                                        }

                                        public void onError(Throwable e) {
                                            hideLoading();
                                            APIException.handleException(activity, e);
                                        }
                                    });
                        } else {
                            // No write-back here, so the single call is done and the indicator is
                            // hidden.
                            hideLoading();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        dayCountView.setText("");
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Looks up an airport by the typed keyword, sent as "airport". No match clears the cell and
     * shows a message. One match replaces the text with its geoName, and several let the user pick
     * one. A failure also clears the cell, so the trip row fails the submit check until it is
     * filled again.
     */
    private void checkAirport(String startDate, TextView startAirporView) {
        showCancelableLoading(false);

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kvParams = new HashMap<>();
        kvParams.put("airport", startDate);
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvParams);
        params.put("appCode", "niafif");
        params.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().subimitMM("planeModel$api$checkAirport", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<Object> result) {

                        hideLoading();
                        Gson gson = new Gson();
                        // data arrives untyped, so it is serialised back to JSON and read again as
                        // a list of maps to reach the geoName field.
                        String json = gson.toJson(result.data);
                        List<Map<String, Object>> items = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
                        }.getType());

                        if (items == null || items.size() == 0) {
                            startAirporView.setText("");
                            showMessage("无法匹配到相关机场,请确认后重新输入机场关键字");

                        } else if (items.size() == 1) {
                            startAirporView.setText(items.get(0).get("geoName").toString());
                        } else {
                            String[] value = new String[items.size()];
                            for (int i = 0; i < items.size(); i++) {
                                value[i] = items.get(i).get("geoName").toString();
                            }
                            showSingleChoiceDialogCancelable("请选择", value, false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startAirporView.setText(value[which]);
                                }
                            });
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        hideLoading();
                        startAirporView.setText("");
                        showMessage("检查机场失败，请重新填写");
                    }
                });
    }

    /**
     * Itinerary table. Child 0 is the title row and each later child is one trip, so a row's child
     * index minus 1 is that trip's position in planeModelList.
     */
    private TableLayout table;

    /**
     * Builds the itinerary section the first time and only re-shows it afterwards. It adds the
     * five-column title row, makes sure the detail's planeModelList exists, and adds a row per
     * saved trip. The add button is shown only when the form is editable, and the section goes
     * into the footer right after the row found by key 交通工具.
     */
    private void setupScrollListener() {
        //若是飞机需要设置行程表
        if (planeSection == null) {
            String[] tables = new String[]{"起点", "终点", "往返类型", "备注", "操作"};
            final LayoutInflater inflater = getLayoutInflater();
            planeSection = inflater.inflate(R.layout.base_detail_moreinfo_addtable, null);
            TextView addBtn = (TextView) planeSection.findViewById(R.id.add_btn);
            TableRow tableRow = (TableRow) planeSection.findViewById(R.id.title_row);
            table = (TableLayout) planeSection.findViewById(R.id.table);
            for (int i = 0; i < 5; i++) {
                TextView tableItem = (TextView) inflater.inflate(R.layout.base_detail_moreinfo_table_row_textview, null);
                tableItem.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                tableItem.setText(tables[i]);
                tableRow.addView(tableItem);
            }

            // addPlaneRow appends new trips to this list, so it must exist before the first row is
            // added.
            if (CommonUtils.isListEmpty(((NAskDetailResult) getData()).planeModelList)) {
                ((NAskDetailResult) getData()).planeModelList = new ArrayList<>();
            }
            for (int i = 0; i < ((NAskDetailResult) getData()).planeModelList.size(); i++) {
                NAskDetailResult.PlaneModel pm = ((NAskDetailResult) getData()).planeModelList.get(i);
                addPlaneRow(inflater, table, pm);
            }
            //根据当前环节，控制显示隐藏添加行程按钮
            addBtn.setVisibility(scrollToTopDeferred() ? View.VISIBLE : View.GONE);
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPlaneRow(inflater, table, new NAskDetailResult.PlaneModel());
                }
            });

            //在交通工具后添加飞机行程表
            getFooterLayout().addView(planeSection, formEditor.findIndexByKey("交通工具") + 1);

        } else {//显示之前已经生成的行程表
            planeSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one trip row with five cells: start and end as text inputs, trip type as a picker,
     * remarks as a text input, and an action cell. On read-only forms every cell is disabled and
     * the action reads 无. A model without an id is appended to planeModelList, which keeps table
     * rows and list entries in the same order.
     */
    private void addPlaneRow(final LayoutInflater inflater, final TableLayout table, NAskDetailResult.PlaneModel pm) {
        final TableRow tableRow1 = (TableRow) inflater.inflate(R.layout.base_detail_moreinfo_table_row, null);
        for (int j = 0; j < 5; j++) {
            if (j == 4 || j == 2) {
                final TextView editText = (TextView) inflater.inflate(R.layout.base_detail_moreinfo_table_row_textview, null);
                editText.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                //根据当前环节，控制可编辑可不编辑
                if (!scrollToTopDeferred()) {
                    editText.setEnabled(false);
                }
                if (j == 4) {
                    editText.setText(scrollToTopDeferred() ? "删除" : "无");
                    editText.setTextColor(scrollToTopDeferred() ? Color.RED : Color.LTGRAY);
                    editText.setOnClickListener(scrollToTopDeferred() ? new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delete takes the row's child index minus 1 for the title row; for
                            // example, the row at child index 3 removes list entry 2.
                            final int index = NAskDetailActivity.this.table.indexOfChild(tableRow1);
                            table.removeView(tableRow1);
                            logMessage("移除第" + (index - 1) + "个");
                            ((NAskDetailResult) getData()).planeModelList.remove(index - 1);
                        }
                    } : null);
                } else {//设置类型
                    if (pm != null) {
                        editText.setText(pm.types);
                    }
                    // Only editable forms get a picker; isUploadPending reads the chosen text back
                    // from the cell.
                    editText.setOnClickListener(scrollToTopDeferred() ? new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSingleChoiceDialog("请选择", tripTypeOptions, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((TextView) v).setText(tripTypeOptions[which]);
                                }
                            });
                        }
                    } : null);
                }
                tableRow1.addView(editText);
            } else {
                final EditText tableItem = (EditText) inflater.inflate(R.layout.base_detail_moreinfo_table_row_edittext, null);
                tableItem.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                //根据当前环节，控制可编辑可不编辑
                if (!scrollToTopDeferred()) {
                    tableItem.setEnabled(false);
                }
                if (pm != null) {
                    switch (j) {
                        case 0:
                            tableItem.setText(pm.startAddress);
                            break;
                        case 1:
                            tableItem.setText(pm.endAddress);
                            break;
                        case 2:
                            break;
                        case 3:
                            tableItem.setText(pm.remarks);
                            break;
                    }
                }

                // Start and end cells check the airport when they lose focus with text in them, so
                // each cell ends up holding a matched name or nothing.
                if (j == 0 || j == 1) {
                    if (scrollToTopDeferred()) {
                        tableItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (!hasFocus) {
                                    EditText airEdit = (EditText) v;
                                    String airport = airEdit.getText().toString();
                                    if (!TextUtils.isEmpty(airport)) {
                                        checkAirport(airport, airEdit);
                                    }
                                }
                            }
                        });
                    }
                }
                tableRow1.addView(tableItem);
            }
        }
        // Saved trips are already in the list from the loop in setupScrollListener, so only new
        // ones are appended here.
        if (TextUtils.isEmpty(pm.id)) {
            ((NAskDetailResult) getData()).planeModelList.add(pm);
        }
        table.addView(tableRow1);
    }

    protected List<BMSuggestModel> getSuggestionItems(NAskDetailResult detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachmentItems(NAskDetailResult detail) {
        return null;
    }

    /**
     * Builds the Intent for NAskSubmitActivity. On an editable or new form, the combined date
     * texts are split back apart, so "<D> 上午" becomes startDate "<D>" and startStr "上午". Flights
     * are added when traffic is 飞机, and the whole map goes in as "mapP". The param, the API prefix
     * and the form kind are added in every case.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NAskSubmitActivity.class);
        if (scrollToTopDeferred() || userInfo != null) {
            String sDate = (String) submitParams.get("startDate");
            String eDate = (String) submitParams.get("endDate");
            if (!TextUtils.isEmpty(sDate) && !TextUtils.isEmpty(eDate)) {
                //转化日期和钟点
                submitParams.put("startDate", sDate.split(" ")[0]);
                submitParams.put("startStr", sDate.split(" ")[1]);
                submitParams.put("endDate", eDate.split(" ")[0]);
                submitParams.put("endStr", eDate.split(" ")[1]);
            }
            if ("飞机".equals(submitParams.get("traffic"))) {
                submitParams.put("planeModelList", ((NAskDetailResult) getData()).planeModelList);
            }
            intent.putExtra("mapP", submitParams);
        }
        return intent.putExtra("param", detailParam).putExtra("url", apiNames[typeIndex]).putExtra("applyTypes", actionType);
    }


    /**
     * Returns true to stop the base submit and false to let it continue. It covers three cases: a
     * done-list leave entry, an editable start node, and everything else, which defers to the base
     * class.
     */
    @Override
    public boolean isUploadPending() {
        //列表已办进入时，校验销假信息后提交销假天数
        if (pos == 2 && listItem != null) {
            // Cancel-leave needs the full-cancel choice, and with 否 also a cancel time. Otherwise
            // a message is shown and submission stops.
            String allRemove = removeTypeView.getText().toString();
            if ("请选择".equals(allRemove) || TextUtils.isEmpty(allRemove)) {
                showMessage("请选择是否全销");
                return true;
            } else if ("否".equals(allRemove)) {
                String removeDate = removeDateView.getText().toString();
                if ("请选择".equals(removeDate) || TextUtils.isEmpty(removeDate)) {
                    showMessage("请选择销假时间");
                    return true;
                }
            }
            String start = startDateView.getText().toString();
            String end = removeDateView.getText().toString();

            if ("是".equals(allRemove)) {
                end = endDateView.getText().toString();
            }

            // The query runs from the leave start to the cancel time, or to the original end when
            // 是 was chosen. Its result triggers the write-back and closes the screen, so true is
            // returned to stop the base flow.
            queryLeaveDays(start.split(" ")[0], start.split(" ")[1], end.split(" ")[0], end.split(" ")[1]);
            return true;

        } else if (scrollToTopDeferred()) {
            //检验日期组件是否成对出现并且完整
            if (!checkDates(true)) {
                return true;
            }
            HashMap<String, String> retMap = null;
            // After checkDates(true) passes, the required keys depend on the form: internal
            // requests need sign departments and a summary, while the others need a reason.
            // collectValuesStrict returns null when a check fails.
            if ("A".equals(pmInsType.toUpperCase())) {
                retMap = formEditor.collectValuesStrict(new String[]{"signDepartment", "applyContent"});//value的key不可为空
            } else {
                retMap = formEditor.collectValuesStrict(new String[]{"reason"});//value的key不可为空
            }

            if (retMap == null) {
                return true;
            } else {//如果表单验证通过
                // With the flight table visible, a table holding only its title row means no trip
                // was entered.
                if (planeSection != null && planeSection.getVisibility() == View.VISIBLE) {//如果表格的页面显示
                    //如果表格没有填写行程，拦截提交
                    if (table.getChildCount() == 1) {
                        showMessage("您选择了飞机，但行程数据填写不完整，请重填");
                        return true;
                    } else {
                        //遍历行程表，填写飞机行程信息
                        List<NAskDetailResult.PlaneModel> models = ((NAskDetailResult) getData()).planeModelList;
                        // The list held by the detail is cleared and refilled from the table,
                        // because edits to the cell text exist only in the views.
                        if (models == null) {
                            models = new ArrayList<>();
                        } else {
                            models.clear();
                        }
                        for (int i = 1; i < table.getChildCount(); i++) {
                            TableRow tableRow = (TableRow) table.getChildAt(i);
                            NAskDetailResult.PlaneModel model = new NAskDetailResult.PlaneModel();
                            // Only the first four cells are read, skipping the action cell. Start,
                            // end and type are required; remarks may be empty.
                            for (int j = 0; j < 4; j++) {
                                TextView view = (TextView) tableRow.getChildAt(j);
                                String value = view.getText().toString();
                                if (j != 3 && TextUtils.isEmpty(value)) {
                                    showMessage("您选择了飞机，但行程数据填写不完整，请重填");
                                    return true;
                                }
                                if (j == 0) {
                                    model.startAddress = value;
                                } else if (j == 1) {
                                    model.endAddress = value;
                                } else if (j == 2) {
                                    model.types = value;
                                } else if (j == 3) {
                                    model.remarks = value;
                                }
                            }
                            models.add(model);
                        }
                        submitParams.put("planeModelList", models);
                    }
                }
                //合并表单数据
                submitParams.putAll(retMap);
                // putAll ran last, so form values replaced any earlier picker entries sharing a
                // key; false lets the base submit continue.
                return false;
            }
        } else {
            return super.isUploadPending();
        }
    }

}
