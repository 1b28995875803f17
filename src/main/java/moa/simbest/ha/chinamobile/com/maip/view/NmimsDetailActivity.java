/*
 * Shows and edits a meeting booking form for app code "nmims", either as a new draft when a "user"
 * extra is passed or as an existing workflow item loaded from the server. For existing items,
 * requestData fires three parallel requests (form detail, opinion history, work items) and zips
 * them into one result. onDetailLoaded then fetches the "meetingType" dictionary, and only that
 * callback calls onDataLoaded, so rendering waits for both. The overridden hooks bindData and
 * showDetail forward to bindDetail and showAttachments. These build the rows through EditUtil and
 * fill formMap, which the pickers, the choice dialog and the leader lookup keep updating. On
 * submit, isUploadPending validates the fields, builds toUserCode and formMap and queries room
 * occupancy; checkRoomAndSubmit then opens NmimsSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.ext.DataExtKt;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsDetailResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsLeaderListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsOrgData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsZhanyongList;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrSuggResult;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NmimsDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Work items whose currentState is 10, rebuilt by updateAttachVisibility from the zipped
     * work-item records; listed on screen only when pos is 3.
     */
    private List<SjzxcrCurrentHandlerResult> currentHandlers;

    /**
     * Opinion history from the zipped load; buildSuggestModels reverses this list in place, so
     * every call flips its stored order.
     */
    private List<SjzxcrSuggResult> suggestResults;

    private String location;
    private String processDefName;
    private String workItemId;
    private String workFlag;
    private String formId;
    private BPSUserInfoBean drawUser;
    private String processType;
    private String meetingType;
    private String meetingId;
    private String toUserCode;
    private String processInstId;
    private String receiptCode;
    private String pmInsType;
    private String currentState;
    private String joinDepartmentUsername; //与会部门负责人账号
    private String insideUsernames; //本部门与会人员账号
    /**
     * A non-null value marks a new form: requestData loads nothing, initViews seeds an empty
     * detail, and validation, submit and the meeting-type picker take their start-only branches.
     */
    private BPSUserInfoBean user;
    /**
     * Entry mode from the intent, default 0: odd values send workFlag "join", 3 and 4 disable the
     * fab, 3 shows current handlers, and 4 (or 0 on a start form) makes the form editable.
     */
    private int pos;

    /**
     * Created anew in each bindDetail run; isUploadPending reads field values through it, so it
     * must not run before the form has been bound.
     */
    private EditUtil editUtil;
    AttachmentAdapter2 attachmentAdapter;

    /**
     * The form being shown; set by initViews for new forms or by onDetailLoaded from the server,
     * and mutated by the pickers and leader lookup.
     */
    private NmimsDetailResultData detail;

    List<NmimsLeaderListResult> leaders = new ArrayList<>();
    List<BMDetailAttatchModel> attachments;
    List<NmimsDetailResultData.MeetingUserBean> meetingUsers = new ArrayList<>();
    boolean editable = false;
    TextView beginDateView;
    TextView endDateView;
    TextView joinDepartmentTrueNameView;
    TextView joinDepartmentView;
    View joinDepartmentRow;
    TextView meetingTypeView;
    TextView meetingNameView;
    HashMap<String, Object> formMap; //传递给发起或确认阶段的参数
    /**
     * Cached "meetingType" dictionary, used by bindDetail to turn the stored meetingType code into
     * its display name.
     */
    List<DictValueBean> dictValues = new ArrayList<>();


    boolean departmentRequired = false;
    /**
     * Comma-separated org ids of the chosen joining departments; it preselects entries in the
     * department picker and is cleared when the meeting type changes.
     */
    String joinDepartmentCode = "";

    @Override
    protected void bindData(Object data) {
        bindDetail((NmimsDetailResultData) data);
    }

    @Override
    protected List getSuggestions(Object data) {
        return buildSuggestModels((NmimsDetailResultData) data);
    }

    @Override
    protected List getAttachments(Object data) {
        return buildAttachmentModels((NmimsDetailResultData) data);
    }

    @Override
    public void showDetail(Object data) {
        showAttachments((NmimsDetailResultData) data);
    }

    @Override
    protected Intent finishBack() {

        // Builds the same extras as checkRoomAndSubmit, minus appTitle and filterStr; with a user
        // present the location extra is overwritten with "nmims.start".
        Intent intent = new Intent(activity, NmimsSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("pmInsId", receiptCode);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("formId", formId);
        intent.putExtra("pmInsType", pmInsType);
        intent.putExtra("processType", processType);
        intent.putExtra("meetingType", meetingType);
        intent.putExtra("toUserCode", toUserCode);
        if (user != null) {
            intent.putExtra("location", "nmims.start");
        }

        //第一次发起流程时，直接传递所需参数过去
        // 流程详细中，处于发起阶段，传递所需参数过去
        // 流程详细中，处于确认阶段，传递所需参数过去
        if (user != null || "nmims.start".equals(location) || "nmims.confirm".equals(location) || pos == 4) {
            // Only the start, confirm and pos 4 cases carry formMap, and the current toUserCode is
            // written into formMap as it is attached.
            if (formMap != null) {
                formMap.put("toUserCode", toUserCode);
                intent.putExtra("detailmap", formMap);
            }
        }
        return null;
    }

    @Override
    public boolean isUploadPending() {

        // Meeting type is required only when creating a new form; pending forms take it from the
        // server detail.
        if (user != null) {
            if (CommonUtils.isStringEmpty(meetingType)) {
                activity.showMessage("\u8bf7\u9009\u62e9\u4f1a\u8bae\u7c7b\u578b");
                return true;
            }
        }
        if (user != null) {
            // Meeting types "1", "4" and "6" have the joining-department row hidden, so a
            // department is only demanded for other types.
            if (!"1".equals(meetingType) && !"4".equals(meetingType) && !"6".equals(meetingType)) {
                if (CommonUtils.isTextEmpty(joinDepartmentView)) {
                    activity.showMessage("\u8bf7\u9009\u62e9\u4e0e\u4f1a\u90e8\u95e8");
                    return true;
                }
            }
        }
        if (CommonUtils.isTextEmpty(beginDateView)) {
            activity.showMessage("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
            return true;
        }
        if (CommonUtils.isTextEmpty(endDateView)) {
            activity.showMessage("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
            return true;
        }
        // A positive comparison result, meaning the begin time falls after the end time, blocks
        // submission with a prompt.
        if (DateUtils2.compareDateTimes(beginDateView.getText().toString(), endDateView.getText().toString()) > 0) {
            activity.showMessage("\u5f00\u59cb\u65f6\u95f4\u4e0d\u5e94\u8be5\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4");
            return true;
        }

        // Now is formatted and reparsed with the same parser as the begin text, so both compare at
        // whole-second precision; a begin time equal to now is also rejected, e.g. begin 09:00:00
        // at 09:00:00.
        if (user != null || ("nmims.start").equals(location)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sss = sdf.format(new Date());
            long startTime = DateUtils2.parseDateTime(beginDateView.getText().toString());
            if (DateUtils2.parseDateTime(sss) >= startTime) {
                showMessage("\u5f55\u5165\u7684\u5f00\u59cb\u65f6\u95f4\u5df2\u8fc7\u671f");
                return true;
            }
        }

        // Recipients: first the inside attendees, then the joining-department leader(s) appended
        // after a comma unless the leader string already starts with one. Example: inside "a,b",
        // leader "c" gives "a,b,c"; inside empty, leader "c" gives ",c". Pending forms append the
        // leader whatever the type; new forms skip it for types 1, 4 and 6.
        toUserCode = "";
        if (user == null && !CommonUtils.isStringEmpty(detail.joinInsideUsername)) {
            toUserCode = detail.joinInsideUsername;
        } else if (user != null && !CommonUtils.isStringEmpty(insideUsernames)) {
            toUserCode = insideUsernames;
        }

        //本部门与会人员和会议部门负责人
        if (user == null && !CommonUtils.isStringEmpty(detail.joinDepartmentUsername)) {
            if (detail.joinDepartmentUsername.startsWith(",")) {
                toUserCode = toUserCode + detail.joinDepartmentUsername;
            } else {
                toUserCode = toUserCode + "," + detail.joinDepartmentUsername;
            }

        } else if (user != null && !"1".equals(meetingType) && !"4".equals(meetingType) && !"6".equals(meetingType)) {
            if (!CommonUtils.isStringEmpty(joinDepartmentUsername)) {
                if (joinDepartmentUsername.startsWith(",")) {
                    toUserCode = toUserCode + joinDepartmentUsername;
                } else {
                    toUserCode = toUserCode + "," + joinDepartmentUsername;
                }
            }
        }


        // Start and new forms also copy the current attachment list into formMap; the confirm step
        // only gathers field values. formMap has to exist already, which bindDetail guarantees.
        if (user != null || ("nmims.start").equals(location)) {
            //发起或录入
            String[] fieldKeys = new String[]{
                    "considerations", "joinDepartment", "meetingRecord"
            };
            HashMap<String, String> valueMap = editUtil.collectValuesStrict(fieldKeys);
            // 如果校验失败（返回 null），则停止处理
            if (valueMap == null) {
                return true;
            }
            formMap.putAll(valueMap);
            formMap.put("attachment", attachments);
        } else if (("nmims.confirm").equals(location)) {
            //其他确认
            String[] fieldKeys = new String[]{
                    "considerations", "joinDepartment", "meetingRecord"
            };
            HashMap<String, String> valueMap = editUtil.collectValuesStrict(fieldKeys);
            if (valueMap == null) {
                return true;
            }
            formMap.putAll(valueMap);
        }



        //会议室占用查询
        HashMap<String, Object> map = new HashMap<>();
        // Occupancy query body: the server reads the object named by "jsonName" (here queryMap),
        // holding the chosen time range and room meetingId.
        map.put("appCode", "nmims");
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("beginDate", beginDateView.getText().toString());
        queryMap.put("endDate", endDateView.getText().toString());
        // id is sent blank; the returned records are matched against detail.id afterwards in
        // checkRoomAndSubmit.
        queryMap.put("id", "");
        queryMap.put("meetingId", meetingId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        map.put("jsonName", "queryMap");
        map.put("queryMap", queryMap);

        NmimsDetailActivity activity = this;
        // The submit screen is not opened here; the occupancy result is handled on the main thread
        // by checkRoomAndSubmit, and errors go to onLoadError.
        subscription = ApiClient.getTokenApi().getZhanyongListResult("applicationForm$api$getConferenceRoomTakeUp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> activity.checkRoomAndSubmit(result),
                        e -> {
                            activity.onLoadError(e);
                        });
        // Returns true on every path, both after a failed check and after launching the occupancy
        // query.
        return true;
    }


    /**
     * Continues to the submit screen only when the room is free or every occupancy record carries
     * this form's own id, so re-submitting an existing booking does not clash with itself.
     */
    private void checkRoomAndSubmit(NCResult result) {
        hideLoading();

        boolean isOccupied = false;
        boolean allOccupiedBySelf = true;

        // Example: records with ids "X" and "Y" while detail.id is "X" leave allOccupiedBySelf
        // false and block; a single "X" record passes. A new form has a freshly built detail, so
        // any record for it blocks.
        if (result.data != null && ((List) result.data).size() > 0) {
            isOccupied = true;
            List<NmimsZhanyongList> zhanyongLists = (List<NmimsZhanyongList>) result.data;
            for (NmimsZhanyongList item : zhanyongLists) {
                if (!item.id.equals(detail.id)) {
                    allOccupiedBySelf = false;
                }
            }
        }

        // Works out to isOccupied && !allOccupiedBySelf.
        if (isOccupied && !(allOccupiedBySelf && isOccupied)) {
            activity.showMessage("\u6b64\u65f6\u95f4\u6bb5\u5185\u8be5\u4f1a\u8bae\u88ab\u5360\u7528\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u4f1a\u8bae\u5ba4");
            return;
        }

        // Same extras as finishBack, plus appTitle and filterStr for the next screen.
        Intent i = new Intent(activity, NmimsSubmitActivity.class);
        i.putExtra("processInstId", processInstId);
        i.putExtra("processDefName", processDefName);
        i.putExtra("location", location);
        i.putExtra("pmInsId", receiptCode);
        i.putExtra("workItemId", workItemId);
        i.putExtra("formId", formId);
        i.putExtra("pmInsType", pmInsType);
        i.putExtra("processType", processType);
        i.putExtra("meetingType", meetingType);
        i.putExtra("toUserCode", toUserCode);
        if (user != null) {
            i.putExtra("location", "nmims.start");
        }
        if (user != null || ("nmims.start").equals(location) || "nmims.confirm".equals(location) || pos == 4) {
            if (formMap != null) {
                formMap.put("toUserCode", toUserCode);
                i.putExtra("detailmap", formMap);
            }
        }
        i.putExtra("appTitle", getAppTitle());
        i.putExtra("filterStr", getFilter());
        // Request code 204 identifies the submit screen's result.
        startActivityForResult(i, 204);
    }


    /**
     * Clears the loading state before reporting, since the occupancy query may have been started
     * under a loading indicator.
     */
    private void onLoadError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * 读取Intent数据
     */
    @Override
    protected void readIntent(Intent intent) {
        // drawUser is read only as a fallback source of the parent company code in the department
        // picker.
        drawUser = intent.getParcelableExtra("drawUser");
        user = intent.getParcelableExtra("user"); //判断是发起还是待办
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");

        receiptCode = intent.getStringExtra("receiptCode");
        location = intent.getStringExtra("location");

        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        // Example: pos 1 or 3 give "join", pos 0 or 4 give "task"; the value is sent as workFlag
        // with the detail requests.
        workFlag = pos % 2 != 0 ? "join" : "task";
        currentState = intent.getStringExtra("currentState");
    }


    @Override
    protected void initViews() {
        super.initViews();
        // A new form has nothing to fetch, so an empty detail with empty attachment and
        // meeting-user lists is handed straight to onDataLoaded; the empty lists let later loops
        // over them run without null checks.
        if (user != null) {
            NmimsDetailResultData tmp = new NmimsDetailResultData();
            tmp.attachment = new ArrayList<>();
            tmp.meetingUser = new ArrayList<>();
            detail = tmp;
            onDataLoaded(detail);
        }
    }


    @Override
    public boolean isFabEnabled() {
        // Modes 3 and 4 turn the fab off regardless of the base class setting.
        if (pos == 3 || pos == 4) return false;
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // New forms were already seeded in initViews, so no server load.
        if (user != null) return;
        // One request map is shared by all three calls, so they all see the same process, work
        // item and user identifiers.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nmims");

        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("location", location);
        kv.put("processDefName", processDefName);
        kv.put("pmInsId", receiptCode);
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);

        NmimsDetailActivity activity = this;
        rx.Observable detailObserver = ApiClient.getTokenApi()
                .getNmimsDetail("applicationForm$api$getFormDetail", map)
                .subscribeOn(rx.schedulers.Schedulers.io());

        rx.Observable suggestObserver =
                ApiClient.getTokenApi()
                        .getSjzxcrProcessHistory("queryOpinionHistory$api$getWfOptMags", map)
                        .subscribeOn(rx.schedulers.Schedulers.io());

        rx.Observable currentHandlerObserver =
                ApiClient.getTokenApi()
                        .getSjzxcrCurrentHandlerHistory("queryProcessHistory$api$getWorkItems", map)
                        .subscribeOn(rx.schedulers.Schedulers.io());

        // zip emits once all three responses arrive; if any of them errors, the whole load goes to
        // handleListError.
        subscription =
                rx.Observable.zip(detailObserver, suggestObserver, currentHandlerObserver, (detailResult, suggResult, recordResult) -> {
                            return zipDetailResults((NCResult) detailResult, (NCResult) suggResult, (NCResult) recordResult);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> activity.onDetailLoaded((NCDetailZipResult3) result),
                                e -> {
                                    activity.handleListError((Throwable) e);
                                });
    }

    /**
     * Unwraps each response's data, passing null for a missing response so the zip result can
     * still be built.
     */
    private static NCDetailZipResult3 zipDetailResults(NCResult detailResult, NCResult suggResult, NCResult recordResult) {
        return new NCDetailZipResult3((detailResult != null) ? detailResult.data : null,
                (suggResult != null) ? suggResult.data : null,
                (recordResult != null) ? recordResult.data : null);
    }

    /**
     * Stores the detail and opinion history; the work items are reduced to current handlers before
     * the null check, so they are set even when the detail is missing.
     */
    private void onDetailLoaded(NCDetailZipResult3 result) {
        hideLoading();
        detail = (NmimsDetailResultData) result.detail;
        suggestResults = (List) result.suggs;

        if (result.records != null) {
            updateAttachVisibility((List) result.records);
        }

        // A missing detail is turned into an APIException with code 500 and reported through
        // handleError.
        if (detail == null) {
            handleError(new APIException(500, "\u670d\u52a1\u5668\u8fd4\u56de\u8be6\u60c5\u4e3a\u7a7a"));
            return;
        }
        // Rendering is deferred: the meetingType dictionary callback in loadDictOptions calls
        // onDataLoaded, so the type name can be shown.
        loadDictOptions("meetingType", null, "queryDictValue$api$queryByType");
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }


    //筛选出当前处理人（状态为10）
    private void updateAttachVisibility(List<SjzxcrCurrentHandlerResult> records) {
        // Rebuilt on each call; records with any other state are dropped.
        currentHandlers = new ArrayList<>();
        int len = records.size();
        for (int i = 0; i < len; i++) {
            if (records.get(i).currentState == 10) {
                currentHandlers.add(records.get(i));
            }
        }
    }


    /**
     * Rebuilds the whole form from data; it also resets formMap, so values gathered before a
     * rebind are discarded.
     */
    protected void bindDetail(NmimsDetailResultData data) {
        formMap = new HashMap<>();
        // && binds tighter than ||, so the form is editable when pos is 4, or when pos is 0 and
        // this is a new or start-step form. Example: pos 0 at "nmims.confirm" stays read-only.
        if (pos == 4 || pos == 0 && (user != null || ("nmims.start").equals(location))) {
            editable = true;
        }
        // The start and confirm steps seed formMap with every field of the loaded object; an
        // exception there is only printed and binding carries on.
        if (("nmims.start").equals(location) || ("nmims.confirm").equals(location)) {
            meetingId = detail.meetingId;
            formMap = new HashMap<>();
            try {
                formMap.putAll(CommonUtils.objectFieldsToMap(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //发起流程
        if (user != null) {
            //申请人信息
            data.applyUser = user.truename;
            // For a new form the applicant's identity comes from the user extra and is copied onto
            // data so the read-only rows below show it.
            data.phone = user.preferredMobile;
            data.belongCompanyName = user.belongCompanyName;
            data.belongCompanyCode = user.belongCompanyCode;
            data.belongDepartmentName = user.belongDepartmentName;
            data.belongDepartmentCode = user.belongDepartmentCode;
            data.belongCompanyTypeDictValue = user.belongCompanyTypeDictValue;
            data.belongCompanyCodeParent = user.belongCompanyCodeParent;

            // The applicant's org fields go into formMap so they reach the submit screen with the
            // new form.
            formMap.put("belongDepartmentCode", user.belongDepartmentCode);
            formMap.put("belongDepartmentName", user.belongDepartmentName);
            formMap.put("belongCompanyCode", user.belongCompanyCode);
            formMap.put("belongCompanyName", user.belongCompanyName);
            formMap.put("belongCompanyTypeDictValue", user.belongCompanyTypeDictValue);
            joinDepartmentCode = "";
        } else { //待办
            // Pending forms restore meeting, process type and selected departments from the server
            // record; formId is the form's id.
            meetingId = data.meetingId;
            processType = data.processType;
            meetingType = data.meetingType;
            joinDepartmentCode = data.joinDepartmentCode;
            formId = data.id;
        }
        //开始绘制表格
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());//实例化编辑表格类
        // Rows are appended in call order, so the order below is the on-screen order.
        editUtil.setBaseInfoContainer(getContentLayout());//设置基本表格布局
        // The header shows the HTML-formatted title, or nothing when the title is empty; the title
        // field's watcher below keeps it in sync while typing.
        binding.selectableTextTwo.setText(CommonUtils.isStringEmpty(data.title) ? "" : DataExtKt.formatHtml(data.title));//标题
        binding.selectableTextOne.setText("\u7533\u8bf7\u4eba\uff1a" + data.applyUser);


        editUtil.setMinSpan(22);//设置第一列的宽度

        editUtil.addReadOnlyRow("\u7533\u8bf7\u4eba\uff1a", "applyUser", data.applyUser); //申请人
        editUtil.addReadOnlyRow("\u8054\u7cfb\u7535\u8bdd\uff1a", "phone", data.phone); //联系电话
        editUtil.addReadOnlyRow("\u7533\u8bf7\u5355\u4f4d\uff1a", "belongCompanyName", data.belongCompanyName); //申请单位
        editUtil.addReadOnlyRow("\u7533\u8bf7\u90e8\u95e8\uff1a", "belongDepartmentName", data.belongDepartmentName); //申请部门

        // Looks the stored code up in the cached dictionary; if several entries match, the last
        // wins, and no match leaves the placeholder text.
        String meetingTypeStr = "";
        if(dictValues != null && dictValues.size() > 0){
            for(int i = 0; i < dictValues.size(); i++){
                if(!CommonUtils.isStringEmpty(meetingType) && meetingType.equals(dictValues.get(i).value)){
                    meetingTypeStr = dictValues.get(i).name;
                }
            }
        }

        // Only a new form at pos 0 gets a click handler. The dictionary type depends on the
        // company type code "01", "02" or "03"; any other code sends an empty type.
        meetingTypeView = editUtil.addIndexedRequiredOptionRow("\u4f1a\u8bae\u7c7b\u578b\uff1a", true, "meetingTypeName",
                CommonUtils.isStringEmpty(meetingTypeStr) ? "\u8bf7\u9009\u62e9" : meetingTypeStr, user != null && pos == 0 ? v -> {
                    String type = "";
                    if ("01".equals(data.belongCompanyTypeDictValue)) {
                        type = "meetingTypeA";
                    } else if ("02".equals(data.belongCompanyTypeDictValue)) {
                        type = "meetingTypeB";
                    } else if ("03".equals(data.belongCompanyTypeDictValue)) {
                        type = "meetingTypeC";
                    }
                    loadDictOptions(type, meetingTypeView, "queryDictValue$api$queryByType");
                } : null, -1);


        // Editable only when the form is editable; input is capped at 200 characters.
        TextView meetingTitle = editUtil.addTypedRequiredField(
                EditUtil.EditType.text_h, true, editable,
                "\u4f1a\u8bae\u540d\u79f0\uff1a", "title",
                DataExtKt.formatHtml(data.title), -1);

        if (meetingTitle != null) {
            meetingTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)}); //最大长度限制
        }
        // Every edit of the title is copied into the header text.
        meetingTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.selectableTextTwo.setText(editable);
            }
        });


        // Never typed into directly; when editable, tapping opens the room list (request 1101) and
        // onActivityResult fills in the name and meetingId on result 1102.
        meetingNameView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false,
                "\u4f1a\u8bae\u5730\u70b9\uff1a", "meetingName",
                CommonUtils.isStringEmpty(data.meetingName) ? "\u8bf7\u9009\u62e9" : data.meetingName, -1);//会议地点


        if (editable) {
            meetingNameView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
            meetingNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NmimsMeetingNameListActivity.class);
                    startActivityForResult(intent, 1101);
                }
            });
        }


        // The earliest selectable time is now; selecting a begin time also overwrites the end
        // time.
        beginDateView = editUtil.addRequiredDateField(editable, true,
                EditUtil.EditType.dateandtimewithTenSecond, "\u5f00\u59cb\u65f6\u95f4\uff1a", "beginDate",
                CommonUtils.isStringEmpty(data.beginDate) ? "\u8bf7\u9009\u62e9" : data.beginDate,
                System.currentTimeMillis(), 0,
                new CompleteCallback() {
                    @Override
                    public void onComplete(String text) {
                        beginDateView.setText(text);
                        //结束时间随开始时间变化
                        if (endDateView != null) {
                            // The end text is recomputed from the new begin text via shiftDateTime
                            // with an hour-of-day offset of 3, replacing any end chosen before.
                            endDateView.setText(CommonUtils.shiftDateTime(Calendar.HOUR_OF_DAY,
                                    true, text, 3));
                        }
                    }
                });

        endDateView = editUtil.addRequiredDateField(editable, true,
                EditUtil.EditType.dateandtimewithTenSecond, "\u7ed3\u675f\u65f6\u95f4\uff1a", "endDate",
                CommonUtils.isStringEmpty(data.endDate) ? "\u8bf7\u9009\u62e9" : data.endDate,
                System.currentTimeMillis(), 0,
                new CompleteCallback() {
                    @Override
                    public void onComplete(String text) {
                        endDateView.setText(text);
                    }
                });
        // Highlights the date fields with the theme color to show they can be tapped.
        if (editable) {
            beginDateView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.theme_color_primary));
            endDateView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.theme_color_primary));
        }

        // Tapping opens the user picker with current attendees preselected; the picker reports
        // back with result code 254.
        joinDepartmentTrueNameView = editUtil.addIndexedRequiredOptionRow("\u672c\u90e8\u95e8\u4e0e\u4f1a\u4eba\u5458\uff1a", true, "joinDepartmentTrueName",
                CommonUtils.isStringEmpty(data.joinDepartmentTrueName) ? "\u8bf7\u9009\u62e9" : data.joinDepartmentTrueName
                , !editable ? null : v -> {
                    //与会本部门人员 已选中的用户名
                    ArrayList<SelectPeopleModel> selectedList1 = new ArrayList<>();
                    // Preselects only meeting users whose username appears in the comma list
                    // joinInsideUsername; with that list empty nothing is preselected.
                    for (NmimsDetailResultData.MeetingUserBean meetingUser : detail.meetingUser) {
                        //原选中的本部门与会人员账号
                        if (!CommonUtils.isStringEmpty(detail.joinInsideUsername) && Arrays.asList(detail.joinInsideUsername.split(",")).contains(meetingUser.username)) {
                            SelectPeopleModel model = new SelectPeopleModel();
                            model.username = meetingUser.username;
                            model.name = meetingUser.trueName;
                            model.param1 = meetingUser.belongCompanyName;
                            model.param2 = meetingUser.belongDepartmentName;
                            model.param3 = meetingUser.displayName;

                            selectedList1.add(model);
                        }
                    }

                    //根据单位查询
                    if ("03".equals(data.belongCompanyTypeDictValue)) {
                        // Company type "03" searches users under the applicant's company; every
                        // other type searches under the applicant's department.
                        SelectUserUnderOrgHasDataAct.startSelect(activity, "nmims", "2"
                                , "applicationForm$api$findAllInfosUnderOrgTogether"
                                , "applicationForm$api$findAllInfosUnderOrgTogether"
                                , data.belongCompanyName
                                , data.belongCompanyCode
                                , selectedList1);
                    } else { //根据部门查询
                        SelectUserUnderOrgHasDataAct.startSelect(activity, "nmims", "2"
                                , "applicationForm$api$findAllInfosUnderOrgTogether"
                                , "applicationForm$api$findAllInfosUnderOrgTogether"
                                , data.belongDepartmentName
                                , data.belongDepartmentCode
                                , selectedList1);
                    }
                }, -1);


        //会议类型决定是否显示与会部门
        joinDepartmentView = editUtil.addIndexedRequiredOptionRow(
                "\u4e0e\u4f1a\u90e8\u95e8\uff1a",
                true,
                "joinDepartment",
                !CommonUtils.isStringEmpty(data.joinDepartment) ? data.joinDepartment : "\u8bf7\u9009\u62e9",
                !(editable) ? null : v -> {

                    //与会部门
                    ArrayList<NmimsOrgData.DataDTO> selectedList2 = new ArrayList<>();
                    //已选中的部门
                    if (!CommonUtils.isStringEmpty(joinDepartmentCode)) {
                        // Rebuilds the preselected departments from the comma list, skipping empty
                        // pieces such as those from a trailing comma.
                        List<String> codeList = Arrays.asList(joinDepartmentCode.split(","));
                        for (int i = 0; i < codeList.size(); i++) {
                            NmimsOrgData.DataDTO orgData = new NmimsOrgData.DataDTO();
                            if (!CommonUtils.isStringEmpty(codeList.get(i))) {
                                orgData.id = codeList.get(i);
                                selectedList2.add(orgData);
                            }
                        }
                    }


                    // Types "2", "5" and "7" open the org tree rooted by company type ("03" uses
                    // the parent company code, from user or else drawUser); type "3" opens a fixed
                    // root with different flags; any other type opens nothing. Picks return with
                    // result code 246.
                    if ("2".equals(meetingType) || "5".equals(meetingType) || "7".equals(meetingType)) {
                        if ("03".equals(data.belongCompanyTypeDictValue)) {
                            String belongCompanyCodeParent = "";//申请人所在单位的母公司编号
                            if (user != null) {
                                belongCompanyCodeParent = user.belongCompanyCodeParent;
                            } else if (drawUser != null) {
                                belongCompanyCodeParent = drawUser.belongCompanyCodeParent;
                            }
                            NmimsSelectOrgGroupAct.startSelect(activity, "nmims"
                                    , "queryDictValue$api$findRuleOrgTree", "2"
                                    , false, true, belongCompanyCodeParent, selectedList2);
                        } else if ("02".equals(data.belongCompanyTypeDictValue)) {
                            NmimsSelectOrgGroupAct.startSelect(activity, "nmims"
                                    , "queryDictValue$api$findRuleOrgTree", "2"
                                    , false, true, data.belongCompanyCode, selectedList2);
                        } else {
                            NmimsSelectOrgGroupAct.startSelect(activity, "nmims"
                                    , "queryDictValue$api$findRuleOrgTree", "2"
                                    , false, false, data.belongCompanyCode, selectedList2);
                        }
                    } else if ("3".equals(meetingType)) {
                        // The tree request and its flags differ from the branch above only in the
                        // root code and the two boolean flags.
                        NmimsSelectOrgGroupAct.startSelect(activity, "nmims"
                                , "queryDictValue$api$findRuleOrgTree", "2"
                                , true, false, "00000000000000000000", selectedList2);
                    }
                }, -1);


        // The row is taken as the value view's parent; its visibility follows the server's
        // meetingType, so on a new form it stays hidden until a type is chosen in the dialog.
        joinDepartmentRow = (View) joinDepartmentView.getParent();
        if (joinDepartmentRow != null) {
            // Empty or type "1", "4" or "6" hides the row; every other type shows it.
            if (CommonUtils.isStringEmpty(data.meetingType)) {
                joinDepartmentRow.setVisibility(View.GONE);
            } else if ("1".equals(data.meetingType) || "4".equals(data.meetingType) || "6".equals(data.meetingType)) {
                joinDepartmentRow.setVisibility(View.GONE);
            } else {
                joinDepartmentRow.setVisibility(View.VISIBLE);
            }
        }

        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable,
                "\u4e3b\u8981\u8bae\u9898\uff1a", "issue",
                DataExtKt.formatHtml(data.issue), -1);//主要议题
        // The meeting record row appears only at the confirm step and is editable there only at
        // pos 0.
        if ("nmims.confirm".equals(location)) {
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, pos == 0 ? true : false,
                    "\u4f1a\u8bae\u8bb0\u5f55\uff1a", "meetingRecord",
                    CommonUtils.isStringEmpty(data.meetingRecord) ? "\u65e0" : data.meetingRecord, -1);//会议记录
        }
        //注意事项
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, editable,
                "\u6ce8\u610f\u4e8b\u9879\uff1a", "considerations",
                DataExtKt.formatHtml(data.considerations), -1);

        // Read-only forms list each invited user's feedback beneath a title row instead of
        // allowing edits.
        if (!editable) {
            editUtil.addSingleTitleRow("\u53d7\u9080\u4eba\u5458\u53cd\u9988\u60c5\u51b5", 0);
            //会议反馈情况
            meetingUsers = detail.meetingUser;
            for (int i = 0; i < meetingUsers.size(); i++) {
                editUtil.addMeetingUserItem(data.isEnd, meetingUsers.get(i), binding.eighthLinearLayout);
            }
        }


        // Current handlers are listed only in mode 3 and only if some exist; otherwise the section
        // is hidden.
        if (currentHandlers != null && !currentHandlers.isEmpty() && scrollToTopDeferred()) {
            binding.secondLinearLayout.setVisibility(View.VISIBLE);
            //显示当前处理人列表
            setupScrollListener();
        } else {
            binding.secondLinearLayout.setVisibility(View.GONE);
        }


        // Attachments are rebuilt last so they use the editable flag settled above.
        showAttachments(detail);
    }


    /**
     * True only in mode 3.
     */
    private boolean scrollToTopDeferred() {
        return pos == 3;
    }

    /**
     * Binds the filtered current-handler list to the second list view.
     */
    private void setupScrollListener() {
        HandlerListAdapter suggAdapter = new HandlerListAdapter(this, currentHandlers);
        binding.secondListView.setAdapter(suggAdapter);
    }


    //查询字典项：会议类型列表，或供选择框使用的选项
    public void loadDictOptions(String type, TextView textView, String url) {
        // Two modes: type "meetingType" caches the dictionary and triggers the first render, any
        // other type shows a single-choice dialog and writes the chosen name into textView.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType", type);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        map.put("appCode", "nmims");
        // The loading view blocks input until the callback hides it.
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictOptionArrayData(url,
                        map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DictValueBean>>>() {
                           @Override
                           public void call(
                                   NCResult<List<DictValueBean>> result) {
                               hideLoading();
                               // In this mode textView may be null; it is not touched.
                               if ("meetingType".equals(type)) {
                                   // 会议类型列表加载完，缓存后展示详情
                                   dictValues = result.data;
                                   onDataLoaded(detail);
                               } else {

                                   // The dialog shows the entries' strings from getStrings, and
                                   // the tapped index is used to read back the entry from the same
                                   // list.
                                   final List<DictValueBean> data = result.data;
                                   String[] ds = DictValueBean.getStrings(data);
                                   showSingleChoiceDialog("\u8bf7\u9009\u62e9", ds, new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialogInterface, int which) {
                                           String str = data.get(which).name;
                                           textView.setText(str);

                                           // For "isMessage", one particular answer name stores
                                           // "1" in formMap and any other stores "0".
                                           if ("isMessage".equals(type)) {
                                               if ("\u662f".equals(str)) {
                                                   formMap.put("isMessage", "1");
                                               } else {
                                                   formMap.put("isMessage", "0");
                                               }
                                           } else {
                                               //会议类型变化后与会部门重置

                                               if (!CommonUtils.isStringEmpty(meetingType) && !meetingType.equals(data.get(which).value)) {
                                                   // Choosing a different type than before wipes the
                                                   // chosen departments and leaders from fields, detail
                                                   // and formMap; the first pick, with meetingType
                                                   // still empty, clears nothing.
                                                   formMap.put("joinDepartmentCode", "");
                                                   formMap.put("joinDepartmentUsername", "");
                                                   detail.joinDepartmentUsername = "";
                                                   joinDepartmentUsername = "";
                                                   joinDepartmentCode = "";
                                                   joinDepartmentView.setText("\u8bf7\u9009\u62e9");

                                               }

                                               // The new type is stored both in the field used by
                                               // validation and in formMap.
                                               meetingType = data.get(which).value;
                                               formMap.put("meetingType", data.get(which).value);

                                               // Type "3" shows the department row; with
                                               // meetingTypeA it also sets processType "C", with
                                               // other lists processType is left as it was.
                                               if ("3".equals(data.get(which).value)) {
                                                   joinDepartmentRow.setVisibility(View.VISIBLE);
                                                   departmentRequired = true;
                                                   // The which != 4 guard leaves processType unchanged
                                                   // when the fifth entry of the list is tapped.
                                                   if ("meetingTypeA".equals(type) && which != 4) {
                                                       formMap.put("processType", "C");
                                                       processType = "C";
                                                   }
                                               } else if ("2".equals(data.get(which).value) || "5".equals(data.get(which).value) || "7".equals(data.get(which).value)) {
                                                   joinDepartmentRow.setVisibility(View.VISIBLE);
                                                   departmentRequired = true;
                                                   if ("meetingTypeA".equals(type) && which != 4) {
                                                       formMap.put("processType", "B");
                                                       processType = "B";
                                                   } else if ("meetingTypeB".equals(type) && which != 4) {
                                                       formMap.put("processType", "E");
                                                       processType = "E";
                                                   } else if ("meetingTypeC".equals(type) && which != 4) {
                                                       formMap.put("processType", "G");
                                                       processType = "G";
                                                   }
                                               } else if ("1".equals(data.get(which).value) || "4".equals(data.get(which).value) || "6".equals(data.get(which).value)) {
                                                   // Types "1", "4", "6" map to process types "A", "D",
                                                   // "F" for lists A, B, C; types "2", "5", "7" map to
                                                   // "B", "E", "G". Example: meetingTypeB, value "5" at
                                                   // index 1 gives "E" and shows the department row.
                                                   if ("meetingTypeA".equals(type) && which != 4) {
                                                       formMap.put("processType", "A");
                                                       processType = "A";
                                                   } else if ("meetingTypeB".equals(type) && which != 4) {
                                                       formMap.put("processType", "D");
                                                       processType = "D";
                                                   } else if ("meetingTypeC".equals(type) && which != 4) {
                                                       formMap.put("processType", "F");
                                                       processType = "F";
                                                   }

                                                   // These types hide the joining-department row,
                                                   // matching the checks in isUploadPending and
                                                   // bindDetail.
                                                   joinDepartmentRow.setVisibility(View.GONE);
                                                   departmentRequired = false;
                                               }
                                           }
                                       }
                                   });
                               }
                           }
                       },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                hideLoading();
                                APIException.handleException(activity, throwable);
                            }
                        });
    }


    protected List<BMSuggestModel> buildSuggestModels(NmimsDetailResultData data) {
        // Returns null, not an empty list, when there is no history.
        if (CommonUtils.isListEmpty(suggestResults)) {
            return null;
        }
        List<BMSuggestModel> ret = new ArrayList<>();
        // Reverses the stored list in place before mapping each entry to an opinion row.
        Collections.reverse(suggestResults);
        for (SjzxcrSuggResult item : suggestResults) {
            BMSuggestModel sugg = new BMSuggestModel();
            sugg.setApprovingDate(item.MODIFIEDTIME);
            sugg.setApprovingOpinion(item.CONTENT);
            sugg.setApproverName(item.PRODUCERNAME);
            sugg.setCurrentNodeName(item.WORKITEMAPPROVERUSE);
            ret.add(sugg);
        }
        return ret;
    }

    @Override
    public boolean isAttachDirect() {
        // Returning true tells the base class to treat attachments as handled here; the attachment
        // block is drawn by showAttachments.
        return true;
    }

    protected List<BMDetailAttatchModel> buildAttachmentModels(NmimsDetailResultData data) {
        // Returns null; the attachment models are built in showAttachments instead.
        return null;
    }

    public void showAttachments(NmimsDetailResultData data) {
        // Runs the base rendering first, then replaces the attachment area with a freshly inflated
        // block.
        super.showDetail(data);

        // Clearing first keeps repeated calls from stacking attachment blocks.
        binding.firstLinearLayout.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);

        TextView titleText = view.findViewById(R.id.attatch_title);
        NoScrollListview listview = view.findViewById(R.id.bm_list_attatch);
        ImageView addImage = view.findViewById(R.id.addImage);

        if (editable) {
            titleText.setText(Html.fromHtml("\u9644\u4ef6\uff08\u957f\u6309\u53ef\u5220\u9664\uff09"));
            addImage.setVisibility(View.VISIBLE);
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadThemeBackground();
                }
            });
        } else {
            titleText.setText(Html.fromHtml("\u9644\u4ef6"));
            addImage.setVisibility(View.GONE);
        }

        // The attachment list is recreated here; isUploadPending puts this same list into formMap,
        // so uploads and deletions made later are included.
        attachments = new ArrayList<>();
        List<NmimsDetailResultData.AttachmentBean> tn = new ArrayList<>();
        List<NmimsDetailResultData.AttachmentBean> tA =
                data.attachment != null && data.attachment.size() > 0 ? data.attachment : tn;
        for (NmimsDetailResultData.AttachmentBean item : tA) {
            BMDetailAttatchModel attach = new BMDetailAttatchModel();
            attach.setShowName(item.fileName);
            attach.setFileType(item.fileType);
            // Prefers the anonymous path when it starts with "http"; otherwise the mobile path is
            // used. Example: an anonymous path of "/files/a" falls back to mobileFilePath.
            String realPath = item.anonymousFilePath;
            if (realPath == null || !realPath.startsWith("http")) {
                realPath = item.mobileFilePath;
            }
            attach.setDownPath(realPath);
            attach.setId(item.id);

            attachments.add(attach);
        }


        // Long-press deletion exists only on editable forms and asks for confirmation before
        // removing the item.
        attachmentAdapter = new AttachmentAdapter2(activity, attachments, "");
        if (editable) {
            attachmentAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {

                    activity.showAlertDialogWithCancel("\u63d0\u793a", "\u786e\u8ba4\u8981\u5220\u9664\u8fd9\u4e2a\u9644\u4ef6\u5417\uff1f", "\u5220\u9664", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removing by the long-pressed position keeps the list and adapter in
                            // step; the count labels are refreshed right after.
                            attachments.remove(position);
                            attachmentAdapter.notifyDataSetChanged();
                            openFilePicker();
                        }
                    });
                }
            });
        }
        listview.setAdapter(attachmentAdapter);
        binding.firstLinearLayout.addView(view);
        // Sets the attachment count labels to match the new list.
        openFilePicker();
    }


    //更新附件数量显示
    private void openFilePicker() {
        // Both tint labels show the same count text; with no attachments both are hidden.
        if (attachments != null && attachments.size() > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attachments.size() + "\u4e2a\u9644\u4ef6");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attachments.size() + "\u4e2a\u9644\u4ef6");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    //打开文件选择器
    private void loadThemeBackground() {
        // Accepts any MIME type and only openable content; the chosen file comes back with request
        // code 179.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(i, "\u9009\u62e9\u4e00\u4e2a\u6587\u4ef6\u4e0a\u4f20"), 179);
    }

    //上传附件
    private void uploadFile(String pathName) {
        // Marks the screen busy and sets uploading before the request starts; both callbacks clear
        // uploading.
        setBottomButtons(true, "\u4e0a\u4f20\u4e2d");
        uploading = true;
        File file = new File(pathName);
        HashMap<String, String> lastParams = new HashMap<>();
        lastParams.put("currentUserCode", AppState.getEncryptedUserId());
        lastParams.put("appcode", "nmims");
        // Upload metadata is fixed: app code "nmims", instance type "A", part "1".
        lastParams.put("pmInsType", "A");
        lastParams.put("pmInsTypePart", "1");

        Map<String, RequestBody> params = new HashMap<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part key embeds the encoded file name, so the multipart part is sent with name
        // "files" and that filename.
        params.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), fileBody);
        subscription =
                ApiClient.getTokenApi().uploadBPSFile(
                                lastParams, params)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                            @Override
                            public void call(NCResult<BPSUploadFileResult> result) {
                                uploading = false;
                                activity.showPromptMessage("\u4e0a\u4f20\u9644\u4ef6\u6210\u529f", Prompt.SUCCESS);
                                // Only the first file in the reply is added to the list; an empty
                                // reply adds nothing but still shows the success prompt.
                                if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    MMDetailResult.NmaFileBean fileBean = result.data.sysFiles.get(0);
                                    BMDetailAttatchModel attach = new BMDetailAttatchModel();
                                    attach.setShowName(fileBean.fileName);
                                    attach.setFileType(fileBean.fileType);
                                    String realPath = fileBean.anonymousFilePath;
                                    if (realPath == null || !realPath.startsWith("http")) {
                                        realPath = fileBean.mobileFilePath;
                                    }
                                    attach.setDownPath(realPath);
                                    attach.setId(fileBean.id);

                                    attachments.add(attach);
                                    attachmentAdapter.notifyDataSetChanged();
                                }
                                openFilePicker();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed upload leaves the attachment list unchanged and shows
                                // the error message.
                                uploading = false;
                                activity.showMessage("\u4e0a\u4f20\u5931\u8d25:" + throwable.getMessage());
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The picked file's URI is turned into a local path; if that fails the upload is skipped
        // with a prompt.
        if (requestCode == 179 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(activity, uri);
            if (path == null) {
                activity.showMessage("\u6587\u4ef6\u8def\u5f84\u83b7\u53d6\u5931\u8d25");
                return;
            }
            uploadFile(path);
        } else if (resultCode == 254) {
            //选择人员完成标志
            List<SelectPeopleModel> tempList =
                    (List<SelectPeopleModel>) data.getSerializableExtra("selectedpersons");

            // Result code 254 from the user picker is handled whatever the request code. Names and
            // usernames are joined in pick order, e.g. picks A(a) and B(b) give "A,B" and "a,b".
            String newUserName = "";
            insideUsernames = "";
            List<NmimsDetailResultData.MeetingUserBean> meetingUserBeans = new ArrayList<>();
            // Each picked person becomes a meeting-user bean, mapping param1 to company, param2 to
            // department and param3 to display name.
            for (int i = 0; i < tempList.size(); i++) {
                NmimsDetailResultData.MeetingUserBean meetingUserBean = new NmimsDetailResultData.MeetingUserBean();
                meetingUserBean.username = tempList.get(i).username;
                meetingUserBean.trueName = tempList.get(i).name;
                meetingUserBean.belongCompanyName = tempList.get(i).param1;
                meetingUserBean.belongDepartmentName = tempList.get(i).param2;
                meetingUserBean.displayName = tempList.get(i).param3;
                meetingUserBeans.add(meetingUserBean);

                if (i == 0) {
                    newUserName = tempList.get(i).name;
                    insideUsernames = tempList.get(i).username;
                } else {
                    newUserName = newUserName + "," + tempList.get(i).name;
                    insideUsernames = insideUsernames + "," + tempList.get(i).username;
                }
            }

            // Both attendee lists are cleared and refilled, so the selection replaces earlier
            // attendees; an empty selection clears them.
            if (meetingUserBeans.size() > 0) {
                detail.meetingUser.clear();
                detail.meetingUser.addAll(meetingUserBeans);
                meetingUsers.clear();
                meetingUsers.addAll(meetingUserBeans);
            } else {
                detail.meetingUser.clear();
                meetingUsers.clear();
            }

            // The comma list of names goes to the row; the usernames go to formMap and detail,
            // where isUploadPending reads them for toUserCode.
            joinDepartmentTrueNameView.setText("" + newUserName);

            formMap.put("joinInsideUsername", insideUsernames);
            detail.joinInsideUsername = insideUsernames;
        } else if (requestCode == 1101 && resultCode == 1102) {
            String meetingName = data.getStringExtra("meetingName");
            meetingId = data.getStringExtra("meetingId");
            formMap.put("meetingName", meetingName);
            formMap.put("meetingId", meetingId);
            meetingNameView.setText(meetingName);
        } else if (resultCode == 246) {
            List<NmimsOrgData.DataDTO> newOrgData = (List<NmimsOrgData.DataDTO>) data.getSerializableExtra("selectedOrgData");
            String newOrgName = "";
            String newOrgCode = "";
            for (int i = 0; i < newOrgData.size(); i++) {
                if (i == 0) {
                    newOrgName = newOrgData.get(i).orgDisplayName;
                    newOrgCode = newOrgData.get(i).id;
                } else {
                    newOrgName = newOrgName + "," + newOrgData.get(i).orgDisplayName;
                    newOrgCode = newOrgCode + "," + newOrgData.get(i).id;
                }
            }
            // The joined codes replace the earlier selection in both formMap and the field that
            // preselects the picker.
            formMap.put("joinDepartmentCode", newOrgCode);
            joinDepartmentCode = newOrgCode;
            joinDepartmentView.setText(newOrgName);

            //通过选中的部门重新查询部门负责人
            loadDepartmentLeader(newOrgCode);
        }
    }

    //查询与会部门负责人
    private void loadDepartmentLeader(String joinDepartmentCode) {

        // Request body travels under "bodyParam", named by jsonName, like the queryMap in the
        // occupancy query.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();

        HashMap<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("joinDepartmentCode", joinDepartmentCode);
        bodyParam.put("meetingType", meetingType);//会议类型
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        map.put("appCode", "nmims");
        map.put("bodyParam", bodyParam);
        map.put("jsonName", "bodyParam");
        // Blocks input until the leader lookup returns.
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getNmimsOrgUserName("applicationForm$api$queryLeader",
                        map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<String>>() {
                           @Override
                           public void call(
                                   NCResult<String> result) {
                               hideLoading();
                               // The returned leader account string is stored in three places;
                               // isUploadPending appends it to toUserCode on submit.
                               joinDepartmentUsername = result.data;
                               formMap.put("joinDepartmentUsername", joinDepartmentUsername);
                               detail.joinDepartmentUsername = joinDepartmentUsername;
                           }
                       },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                hideLoading();
                                APIException.handleException(activity, throwable);
                            }
                        });
    }

}
