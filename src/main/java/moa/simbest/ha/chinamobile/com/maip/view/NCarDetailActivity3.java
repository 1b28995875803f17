/*
 * Shows one vehicle-use application form, and it can also start a new one, delete and archive one,
 * or let a later handler assign a different car. readIntent picks the mode, and requestData then
 * either pushes an empty form at once or loads the detail and the opinion history in parallel. For
 * some forms it also loads three yearly summary tables before bindDetail runs. bindDetail builds
 * the rows through EditUtil, keeps the views it needs and seeds submitMap. isUploadPending later
 * reads those views, fills submitMap and either asks the server whether the car is free or
 * confirms the delete.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.ext.DataExtKt;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraContentdata;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraHuizongFormData;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraHuizongList;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraHuizongZip;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uses Object as the base type so that each base hook and table hook casts its argument: detail
 * data becomes NCarDetailResult and tab data becomes NcbraHuizongList. Implements TableCallback so
 * the summary table can ask this screen for rows, columns and click handling.
 */
public class NCarDetailActivity3 extends NewBaseDetailActivity<Object> implements SmartTableViewWithTab.TableCallback {

    /**
     * Replaced on every bindDetail call. It builds all rows, and isUploadPending later collects
     * the three change fields from it.
     */
    private EditUtil editUtil;
    /**
     * The row views below are returned by the EditUtil builders in bindDetail. onActivityResult
     * overwrites the car fields after a car is picked, and isUploadPending reads them back for
     * validation.
     */
    private TextView carNameView;
    private TextView fuelTypeView;
    private TextView fuelConsumptionView;
    private TextView fuelPriceView;
    private TextView hundredFuelPriceView;
    private TextView standardRideView;
    private TextView carTypeView;
    private TextView useDurationView;
    private TextView carBelongView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView carLicenseView;
    private TextView rideNumberView;
    private TextView useRangeView;
    private TextView passengerView;
    private TextView leaderView;
    private TextView startPointView;
    private TextView destinationView;
    private TextView useCarAreaView;
    private TextView applyReasonView;
    private TextView selectedPersonsView;
    /**
     * 调配用车
     */
    private TextView changeCarNameView;
    /**
     * Created only when loadThemeBackground() holds during bindDetail and null otherwise, which is
     * why onActivityResult checks both change views for null.
     */
    private TextView changeCarLicenseView;

    /**
     * When this intent extra is present the screen starts a new application: nothing is fetched,
     * location is forced to "nuvms.start" and the applicant fields come from this profile.
     */
    private BPSUserInfoBean userInfo;
    private String processInstId;
    private String workItemId;
    private NCDetailParam detailParam;
    /**
     * Exists only after bindDetail ran in one of the edit cases. It starts as a flat copy of the
     * detail fields, and picks, dictionary choices and validated text then overwrite entries.
     */
    private HashMap<String, Object> submitMap;
    private NCSuggResult suggResult;
    /**
     * An even value gives workType "task" and an odd value gives "join". Only 0 can enable either
     * edit mode, and only even values can show the FAB.
     */
    private int pos;
    private String location;
    private String workType;
    private String processDefName;
    /**
     * Together with a location other than the start location, this decides whether the three
     * summary requests run and whether the tab table is built.
     */
    private boolean hasHuizongList;
    /**
     * The three summary row lists. loadHuizongData resets them to empty, and applyHuizongZip
     * replaces each one only when its response was non-null.
     */
    List<NcbraHuizongFormData> listCurrentDept;
    List<NcbraHuizongFormData> listApplicant;
    List<NcbraHuizongFormData> listYearDept;
    /**
     * Checked for emptiness before either car picker opens. The picker itself receives
     * belongDepartmentCode under the extra key "carBelongCode".
     */
    private String carBelongCode;
    private String belongDepartmentCode;
    /**
     * Starts from the loaded detail, is replaced by the id of a picked car, and is sent in the
     * occupancy check.
     */
    private String carInfoId;
    /**
     * These four are copied from the detail in loadHuizongData and forwarded unchanged by
     * openFormDetail when a summary row is tapped.
     */
    String createdDate = "";
    String ownerDepartmentCode = "";
    String ownerDepartmentName = "";
    String creator = "";
    private String notificationId;
    int selectedPersonCount = 0;
    /**
     * Delete mode: the detail comes from the findById endpoint using deleteMap as kv, a reason row
     * is added, and the submit path ends in a delete confirmation instead of a normal submit.
     */
    private boolean isDelete = false;
    private TextView deleteReasonView;
    /**
     * Combined with isDelete, it makes the reason row read-only and turns the FAB off.
     */
    private boolean hasDelete = false;
    private HashMap<String, Object> deleteMap;
    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public void onItemClick4(int tabPos, Object item,int colorPos,int position) {
        openFormDetail(tabPos, (NcbraHuizongFormData) item,colorPos,position);
    }

    /**
     * Each detail hook casts to NCarDetailResult, because every onDataLoaded call in this screen
     * passes that type, either loaded from the server or empty for a new form.
     */
    @Override
    protected void onDetailLoaded(Object data) {
        bindDetail((NCarDetailResult) data);
    }

    @Override
    protected List getSuggestList(Object data) {
        return getSuggestModels((NCarDetailResult) data);
    }

    @Override
    protected List getAttachList(Object data) {
        return getAttachModels((NCarDetailResult) data);
    }

    @Override
    public void onSuggLoaded(Object data) {
        showSuggestions((NCarDetailResult) data);
    }

    /**
     * The tab hooks cast to NcbraHuizongList, the element type of the list given to
     * SmartTableViewWithTab.setData in bindDetail.
     */
    @Override
    public boolean hasPaging(Object tabData) {
        return canShowTab((NcbraHuizongList) tabData);
    }

    @Override
    public List getRows(Object tabData) {
        return getHuizongFormData((NcbraHuizongList) tabData);
    }

    @Override
    public String getTableName(Object tabData) {
        return getTabName((NcbraHuizongList) tabData);
    }

    @Override
    public List getItems(Object tabData) {
        return getHuizongAskItems((NcbraHuizongList) tabData);
    }


    @Override
    protected Intent finishBack() {
        Intent i = new Intent(activity, NCarSubmitActivity.class);
        if (openFilePicker() || loadThemeBackground()) {
            i.putExtra("mapP", submitMap);
        }
        i.putExtra("param", detailParam);
        return i;
    }

    /**
     * A return of true stops the default upload. Every branch here returns true except the final
     * call to super, which is reached only outside delete mode and outside both edit modes. Checks
     * run in this order: required fields first, then delete, then edit-mode rules.
     */
    @Override
    public boolean isUploadPending() {
        // These eight emptiness checks apply in every mode, so a read-only viewer whose form lacks
        // one of these values also gets blocked here.
        if (CommonUtils.isTextEmpty(startTimeView)) {
            showMessage("请填写申请开始时间");
            return true;
        }
        if (CommonUtils.isTextEmpty(endTimeView)) {
            showMessage("请填写申请结束时间");
            return true;
        }
        if (CommonUtils.isTextEmpty(carLicenseView)) {
            showMessage("请选择车辆");
            return true;
        }
        if (CommonUtils.isTextEmpty(rideNumberView)) {
            showMessage("请选择乘坐人数");
            return true;
        }
        if (CommonUtils.isTextEmpty(passengerView)) {
            showMessage("请填写乘车人");
            return true;
        }
        if (CommonUtils.isTextEmpty(leaderView)) {
            showMessage("请选择用车部门审批领导");
            return true;
        }
        if (CommonUtils.isTextEmpty(useRangeView)) {
            showMessage("请选择用车范围");
            return true;
        }
        if (CommonUtils.isTextEmpty(useCarAreaView)) {
            showMessage("请选择生产经营用车使用范围");
            return true;
        }
        // The reason is written into the detail object itself, because submitDelete sends that
        // object as the request body. The dialog only starts the request on confirm, and true is
        // returned either way, so the normal flow never runs.
        if (isDelete) {
            String reason = deleteReasonView.getText().toString();
            if (TextUtils.isEmpty(reason)) {
                showMessage("请填写废除归档原因");
                return true;
            }
            ((NCarDetailResult) getData()).deleteReason = reason;
            showAlertDialogWithCancel("提示", "确认要废除归档吗？", "废除", (dia, i) -> {
                submitDelete();
            });
            return true;
        }
        if (openFilePicker() || loadThemeBackground()) {
            // Collected before the place and reason checks, but a null result is acted on only
            // after them, so place and reason messages take precedence.
            HashMap<String, String> result = editUtil.collectValuesStrict(new String[]{"changeCarName", "changeCarLicenseNumber", "changeReason"});
            //判断下用车事由等是否过于简单
            String[] dictNames = new String[]{"市内", "市区", "城区", "郊县", "乡镇", "县城", "营业厅", "机房",};
            // Accepted places are put into submitMap right away, so a later failed check leaves
            // them there for the next attempt.
            if (!CommonUtils.isTextEmpty(startPointView)) {
                String start = startPointView.getText().toString();
                if (!DataExtKt.isOnlyNumberOrChar(start) && !Arrays.asList(dictNames).contains(start)) {
                    submitMap.put("startDestination", start);
                } else {
                    showMessage("出发地过于简单，请修改");
                    return true;
                }
            } else {
                showMessage("请填写起始地点");
                return true;
            }
            if (!CommonUtils.isTextEmpty(destinationView)) {
                String end = destinationView.getText().toString();
                if (!DataExtKt.isOnlyNumberOrChar(end) && !Arrays.asList(dictNames).contains(end)) {
                    submitMap.put("destination", end);
                } else {
                    showMessage("目的地过于简单，请修改");
                    return true;
                }
            } else {
                showMessage("请填写目的地");
                return true;
            }
            if (!CommonUtils.isTextEmpty(applyReasonView)) {
                // Only an exact match blocks: "开会" is rejected, while "开会讨论预算" passes and goes
                // into submitMap.
                String[] d = new String[]{"办事", "办公", "公务", "开会", "干活"};
                String apply = applyReasonView.getText().toString();
                if (Arrays.asList(d).contains(apply)) {
                    showMessage("申请事由过于简单，请修改");
                    return true;
                }
                submitMap.put("applyReason", apply);
            } else {
                showMessage("请填写申请事由");
                return true;
            }
            if (result == null) {
                return true;
            }
            // Riders are checked before time; checkTimeRange also refreshes the duration row as a
            // side effect.
            boolean canGo = scrollToTopDeferred();
            if (!canGo) {
                return true;
            }
            boolean canSubmit = checkTimeRange(startTimeView.getText().toString(), endTimeView.getText().toString());
            if (!canSubmit) {
                return true;
            }
            // Merged after the place and reason entries, so the collected change values override
            // any same-named keys copied from the detail. The occupancy check then runs, and only
            // its callback opens the submit sheet.
            submitMap.putAll(result);
            checkCarIsUsed();
            return true;
        }
        return super.isUploadPending();
    }

    private void submitDelete() {
        // jsonName names the map key whose value goes out as the JSON body, here the whole detail
        // object including the delete reason. kv carries detailParam.
        HashMap<String, Object> m = new HashMap<>();
        m.put("appCode", "nuvms");
        m.put("currentUserCode", AppState.getEncryptedUserId());
        m.put("jsonName", "bodyParam");
        m.put("bodyParam", getData());
        m.put("kv", detailParam);
        showDefaultLoading();
        // On success the screen broadcasts and closes; on failure the loading view is hidden and
        // the error is reported.
        subscription = ApiClient.getTokenApi()
                .getMap("applicationForm$api$deleteForm", m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDeleteSuccess(result), e -> handleListError(e));

    }

    /**
     * Both texts must parse as integers: the requested rider count from the editable row, and the
     * standard capacity that was loaded or set by a car pick. With 5 requested and 4 standard it
     * returns false. The message differs for the car-manager mode.
     */
    private boolean scrollToTopDeferred() {
        if (Integer.parseInt(rideNumberView.getText().toString()) > Integer.parseInt(standardRideView.getText().toString())) {
            if (loadThemeBackground()) {
                showMessage("乘坐人数大于标准可乘坐人数，如需退回修改请至PC端办理");
            } else {
                showMessage("乘坐人数大于标准可乘坐人数");
            }
            return false;
        }
        return true;
    }

    /**
     * If either string is empty it returns true without touching the duration, so the first date
     * pick alone never blocks. Both are parsed to milliseconds by DateUtils2; equal times count as
     * invalid.
     */
    private boolean checkTimeRange(String s, String e) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(e)) {
            long start = DateUtils2.parseDateTime(s);
            long end = DateUtils2.parseDateTime(e);
            if (start >= end) {
                showMessage("结束时间必须大于开始时间");
                return false;
            }
            // The difference is divided as a double, so the duration keeps fractional hours.
            // For example, 90 minutes gives "1.5".
            double duration = (end - start) / 3600000.0;
            useDurationView.setText("" + duration);
        }
        return true;
    }


    /**
     * The broadcasts let list screens refresh and close this to-do item; the deleted form's screen
     * then closes.
     */
    private void onDeleteSuccess(NCResult result) {
        hideLoading();
        sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
        finish();
    }


    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        hasHuizongList = intent.getBooleanExtra("hasHuizongList", false);
        isDelete = intent.getBooleanExtra("isDelete", false);
        hasDelete = intent.getBooleanExtra("hasDelete", false);
        // Used as the request kv only in delete mode; for other modes it may be absent.
        deleteMap = (HashMap<String, Object>) intent.getSerializableExtra("deleteMap");
        hasHuizongList = intent.getBooleanExtra("hasHuizongList", false);
        workType = pos % 2 == 0 ? "task" : "join";
        if (userInfo != null) {
            location = "nuvms.start";
        }
    }

    @Override
    public boolean isFabEnabled() {
        // pos 2 with no delete flags defers to the base class; delete mode with hasDelete set, or
        // any odd pos, returns false.
        if (pos % 2 == 0 && !(isDelete && hasDelete)) {
            return super.isFabEnabled();
        } else {
            return false;
        }
    }

    @Override
    protected void initViews() {
        // A new application never fetches data (requestData returns early), so an empty detail is
        // pushed here for bindDetail to fill from userInfo.
        super.initViews();
        if (userInfo != null) {
            onDataLoaded(new NCarDetailResult());
        }
    }


    /**
     * Asks the server for forms that use carInfoId within the requested window. The window is read
     * from submitMap and the current form id is sent along. jsonName "aaa" names the key that
     * holds this inner map.
     */
    private void checkCarIsUsed() {
        HashMap<String, Object> m = new HashMap<>();
        m.put("appCode", "nuvms");
        m.put("kv", detailParam);
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("carInfoId", carInfoId);
        kv.put("applyStartTime", (String) submitMap.get("applyStartTime"));
        kv.put("applyEndTime", (String) submitMap.get("applyEndTime"));
        kv.put("id", detailParam.formId);
        m.put("jsonName", "aaa");
        m.put("aaa", kv);
        m.put("currentUserCode", AppState.getEncryptedUserId());
        // No loading view is shown here, yet handleResult and handleError both hide it.
        subscription = ApiClient.getTokenApi()
                .isNcarUsed("applicationForm$api$queryApplicationForm", m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, this::handleError);
    }

    private void handleResult(NCResult<List<Object>> result) {
        hideLoading();
        // An empty list means no other booking overlaps, so the submit sheet opens; any entry
        // blocks submission with an occupancy message.
        if (CommonUtils.isListEmpty(result.data)) {
            bottomSheet.expandFab();
        } else {
            showMessage("该时间段车辆被占用");
        }
    }

    /**
     * Shared by the detail, summary and occupancy requests: it hides the loading view and lets
     * APIException turn the error into user feedback.
     */
    public void handleError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }


    @Override
    protected void requestData() {
        // A new application gets a blank parameter set whose only value is the start location;
        // handleDetailZip never runs in that case.
        if (userInfo != null) {
            detailParam = new NCDetailParam("", "", "nuvms.start", "", "", "");
            return;
        }
        // The same map is sent to both endpoints. zip emits only after both answer, and a failure
        // in either reaches onDetailError, so neither half is shown alone.
        HashMap<String, Object> m = new HashMap<>();
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workType, notificationId);
        m.put("appCode", "nuvms");
        m.put("kv", isDelete ? deleteMap : detailParam);
        m.put("currentUserCode", AppState.getEncryptedUserId());
        String url = isDelete ? "applicationForm$api$findById" : "applicationForm$api$getFormDetail";
        subscription = Observable.zip(ApiClient.getTokenApi().getNcarDetail(url, m),
                ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", m),
                (r1, r2) -> zipDetailResults(r1, r2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDetailZip, e -> onDetailError(e));
    }

    /**
     * Keeps only the data payloads; both are cast later in handleDetailZip.
     */
    private static NCDetailZipResult zipDetailResults(NCResult r1, NCResult r2) {
        return new NCDetailZipResult(r1.data, r2.data);
    }

    private void handleDetailZip(NCDetailZipResult result) {
        // Stored before the null check, so isSuggestDirect already reflects the opinion history
        // even when the detail is missing.
        suggResult = (NCSuggResult) result.suggs;
        if (result.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        // Copies the server form id into detailParam, which the occupancy check, the delete
        // request and the submit screen all reuse.
        detailParam.setFormId(((NCarDetailResult) result.detail).id);
        // The summary step is skipped at the start location or without the flag; otherwise
        // onDataLoaded waits until the three summary calls finish.
        if ("nuvms.start".equals(location) || hasHuizongList == false) {
            onDataLoaded((NCarDetailResult) result.detail);
            return;
        }
        loadHuizongData((NCarDetailResult) result.detail);
    }

    private void onDetailError(Throwable e) {
        handleError(e);
    }

    /**
     * createdTime must have at least ten characters; its first ten are sent as the date. The lists
     * are reset first, so a part that returns null still yields an empty tab.
     */
    private void loadHuizongData(NCarDetailResult result) {
        createdDate = result.createdTime.substring(0, 10);
        ownerDepartmentCode = result.belongDepartmentCode;
        ownerDepartmentName = result.belongDepartmentName;
        creator = result.creator;
        listCurrentDept = new ArrayList<>();
        listApplicant = new ArrayList<>();
        listYearDept = new ArrayList<>();
        showDefaultLoading();
        HashMap<String, Object> m1 = new HashMap<>();
        m1.put("source", "MOBILE");
        m1.put("currentUserCode", AppState.getEncryptedUserId());
        m1.put("carLicenseNumber", result.carLicenseNumber);
        m1.put("createdTime", result.createdTime.substring(0, 10));
        m1.put("belongDepartmentName", result.belongDepartmentName);
        m1.put("belongDepartmentCode", result.belongDepartmentCode);
        m1.put("creator", result.creator);
        m1.put("applyUser", result.applyUser);
        // One page of 100 rows is requested, so each summary table shows at most the first 100
        // entries.
        m1.put("page", "1");
        m1.put("rows", "100");//请求100条数据
        m1.put("size", "100");
        HashMap<String, Object> m2 = new HashMap<>();
        m2.put("appCode", "nuvms");
        m2.put("kv", m1);
        // The same request map goes to all three endpoints. The results arrive as r1, r2 and r3,
        // which map to the current department, the applicant and the yearly department lists.
        subscription = Observable.zip(ApiClient.getTokenApi().getNcbraHuizongData("applicationForm$api$getCarUseDetail", m2),
                ApiClient.getTokenApi().getNcbraHuizongData("applicationForm$api$getUserYearDetail", m2),
                ApiClient.getTokenApi().getNcbraHuizongData("applicationForm$api$getCarUseYearDetail", m2),
                (r1, r2, r3) -> zipHuizongResults(r1, r2, r3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zip ->
                        applyHuizongZip(result, zip), e -> onHuizongError(e));
    }

    private static NcbraHuizongZip zipHuizongResults(NCResult r1, NCResult r2, NCResult r3) {
        // Tolerates a null response per part by passing null for it, and applyHuizongZip then
        // keeps that list empty.
        return new NcbraHuizongZip(r1 != null ? r1.data : null, r2 != null ? r2.data : null, r3 != null ? r3.data : null);
    }

    /**
     * The lists must be filled before onDataLoaded, because bindDetail reads them when it builds
     * the summary tabs.
     */
    private void applyHuizongZip(NCarDetailResult result, NcbraHuizongZip zip) {
        hideLoading();

        // ── 提取汇总数据 ──
        NcbraContentdata detail1 = (NcbraContentdata) zip.detail1;
        NcbraContentdata detail2 = (NcbraContentdata) zip.detail2;
        NcbraContentdata detail3 = (NcbraContentdata) zip.detail3;
        if (detail1 != null) {
            listCurrentDept = detail1.getContent();
        }
        if (detail2 != null) {
            listApplicant = detail2.getContent();
        }
        if (detail3 != null) {
            listYearDept = detail3.getContent();
        }

        // ── 加载主详情（含汇总表单） ──
        onDataLoaded(result);
    }

    /**
     * On failure onDataLoaded is never called, so the form itself stays unrendered.
     */
    private void onHuizongError(Throwable e) {
        handleError(e);
    }


    protected void bindDetail(NCarDetailResult data) {
        // submitMap is created for a new application or either edit mode. An existing form
        // contributes id and pmInsId; a new one first copies the profile into the detail, so both
        // the flattened map and the rows show those values.
        if (userInfo != null || openFilePicker() || loadThemeBackground()) {
            submitMap = new HashMap<>();
            if (userInfo == null) {
                submitMap.put("id", data.id);
                submitMap.put("pmInsId", data.pmInsId);
            } else {
                data.applyUser = userInfo.truename;
                data.applyDepartmentCode = userInfo.belongDepartmentCode;
                data.applyPhone = userInfo.preferredMobile;
                data.carBelongName = userInfo.belongCompanyName;
                data.carBelongCode = userInfo.belongCompanyCode;
                data.applyDepartmentName = userInfo.belongDepartmentName;
                data.belongDepartmentCode = userInfo.belongDepartmentCode;
            }
            try {
                // If flattening throws, the error is only printed and submitMap keeps just the
                // entries put above.
                submitMap.putAll(CommonUtils.objectFieldsToMap(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cached so the car pickers and the occupancy check can use them after the detail object
        // is gone.
        carBelongCode = data.carBelongCode;
        belongDepartmentCode = data.belongDepartmentCode;
        carInfoId = data.carInfoId;
        binding.selectableTextTwo.setText(userInfo != null ? "车辆工单申请" : "车辆申请工单");
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Rows built with canEdit are editable only for pos 0 at the start location or in a new
        // application.
        boolean canEdit = openFilePicker();
        //姓名
        binding.selectableTextOne.setText("申请人：" + data.applyUser);
        //部门
        editUtil.addReadOnlyRow("申请部门：", "applyDepartmentName", data.applyDepartmentName);
        if (isDelete) {
            // The reason row is editable unless hasDelete is set.
            deleteReasonView = editUtil.addConditionalField("*废除归档原因：", "deleteReason", data.deleteReason, !hasDelete);
        }
        // Each dual row returns its left and right value views as indexes 0 and 1; they are kept
        // so a car pick can overwrite them.
        TextView [] a = editUtil.addDualBaseInfoRow("车辆名称：", "carName", data.carName, "燃料名称：", "fuelType", data.fuelType);
        TextView [] b = editUtil.addDualBaseInfoRow("百公里油耗：", "fuelConsumption", data.fuelConsumption, "燃料单价：", "fuelPrice", data.fuelPrice + "");
        TextView [] c = editUtil.addDualBaseInfoRow("百公里油费：", "hundredFuelPrice", data.hundredFuelPrice + "", "标准可乘坐人数：", "rideNumber", data.rideNumber + "");
        TextView [] d = editUtil.addDualBaseInfoRow("车辆使用类型：", "carTypeName", data.carTypeName, "用车时长：", "useDuration", data.useDuration + "");
        carNameView = a[0];
        fuelTypeView = a[1];
        fuelConsumptionView = b[0];
        fuelPriceView = b[1];
        hundredFuelPriceView = c[0];
        standardRideView = c[1];
        carTypeView = d[0];
        useDurationView = d[1];
        //联系电话
        editUtil.addConditionalField("联系电话：", "applyPhone", data.applyPhone, canEdit);
        //车辆归属
        carBelongView = editUtil.addConditionalField("车辆归属：", "carBelongName", userInfo != null ? " " : data.carBelongName, false);
        //申请开始时间
        startTimeView = editUtil.addEditableDateField(canEdit, EditUtil.EditType.dateandtimewithsecond, "申请开始时间：", "applyStartTime", data.applyStartTime, System.currentTimeMillis(), 0L, new CompleteCallback() {
            @Override
            public void onComplete(String start) {
                String end = endTimeView.getText().toString();
                checkTimeRange(start, end);
            }
        });
        endTimeView = editUtil.addEditableDateField(canEdit, EditUtil.EditType.dateandtimewithsecond, "申请结束时间：", "applyEndTime", data.applyEndTime, System.currentTimeMillis(), 0L, new CompleteCallback() {
            @Override
            public void onComplete(String end) {
                String start = startTimeView.getText().toString();
                checkTimeRange(start, end);
            }
        });
        // The listener is attached only when editable. It requires carBelongCode and both times
        // before opening the car list with request code 32; onActivityResult handles reply code
        // 33.
        carLicenseView = editUtil.addOptionRow("车牌号：", "carLicenseNumber", data.carLicenseNumber,
                !canEdit ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(carBelongCode)) {
                            showMessage("请先选择车辆归属部门");
                            return;
                        }
                        String start = startTimeView.getText().toString();
                        String end = endTimeView.getText().toString();
                        if (start.equals("") || end.equals("")) {
                            showMessage("请先选择申请开始时间与结束时间。");
                            return;
                        }
                        startActivityForResult(new Intent(activity, NCarDetailInfoActivity.class).putExtra("carBelongCode", belongDepartmentCode), 32);
                    }
                });
        rideNumberView = editUtil.addConditionalField("乘坐人数：", "applyRideNumber", data.applyRideNumber, canEdit);
        // Restricted to digits because scrollToTopDeferred parses this text as an integer.
        rideNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Tapping loads the dictionary of this type; the chosen name goes into the row and its
        // value into submitMap.
        useRangeView = editUtil.addOptionRow("用车范围：", "useRangeName", data.useRangeName, !canEdit ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDictOptions("usableType", (TextView) view, null);
            }
        });
        passengerView = editUtil.addConditionalField("乘车人：", "passenger", data.passenger, canEdit);

        // For a new application the profile already holds the department and company, so the
        // selector opens at once; otherwise scrollToTop fetches the current user first. The chosen
        // leaders come back through onActivityResult.
        leaderView = editUtil.addOptionRow("用车部门审批领导：", "applyDepartmentLeader", data.applyDepartmentLeader, !canEdit ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String departmentName = null;
                String departmentCode = null;
                String companyName = null;
                String companyCode = null;
                if (userInfo != null) {
                    departmentName = userInfo.belongDepartmentName;
                    departmentCode = userInfo.belongDepartmentCode;
                    companyName = userInfo.belongCompanyName;
                    companyCode = userInfo.belongCompanyCode;
                    AllpeopleSelectGroupActCommon.start(activity, "新省公司车辆", "", departmentName, departmentCode, companyName, companyCode, true, "nuvms", "applicationForm$findOneStep$api");
                } else {
                    scrollToTop();
                }

            }
        });

        // The builder returns the whole row; the editable text is looked up by id and later
        // validated in isUploadPending. The last argument is an HTML snippet for a red hint line.
        startPointView = (TextView) editUtil.addEditAndRedTextRow(canEdit, "起始地点：", data.startDestination, "<font color=\"#F55D5D\">" + "起始地点" + "提示：" + "请填写详细的上车地点" + "</font>").findViewById(R.id.base_datail_normal_info2);
        destinationView = (TextView) editUtil.addEditAndRedTextRow(canEdit, "目的地：", data.destination, "<font color=\"#F55D5D\">" + "目的地" + "提示：" + "请填写清晰明确的目的地" + "</font>").findViewById(R.id.base_datail_normal_info2);

        useCarAreaView = editUtil.addOptionRow("生产经营用车使用范围：", "useCarName", data.useCarName, !canEdit ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDictOptions("useCarArea", (TextView) view, null);
            }
        });
        applyReasonView = (TextView) editUtil.addEditAndRedTextRow(canEdit, "申请事由：", data.applyReason, "<font color=\"#F55D5D\">" + "申请事由" + "提示：" + "请填写详细的用车事由" + "</font>").findViewById(R.id.base_datail_normal_info2);

        // Shown only in the car-manager mode. The change-plate picker is attached unconditionally,
        // and a pick updates both the main car rows and these change rows.
        if (loadThemeBackground()) {
            editUtil.addColoredTitle("调配车辆信息(如需调配，则由车辆管理员填写)", R.color.theme_color_primary);
            changeCarNameView = editUtil.addConditionalField("车辆名：", "changeCarName", TextUtils.isEmpty(data.changeCarName) ? " " : data.changeCarName, false);
            changeCarLicenseView = editUtil.addOptionRow("车牌号：", "changeCarLicenseNumber", data.changeCarLicenseNumber, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(carBelongCode)) {
                        showMessage("请先选择车辆归属部门");
                        return;
                    }
                    String start = startTimeView.getText().toString();
                    String end = endTimeView.getText().toString();
                    if (start.equals("") || end.equals("")) {
                        showMessage("请先选择申请开始时间与结束时间。");
                        return;
                    }
                    startActivityForResult(new Intent(activity, NCarDetailInfoActivity.class).putExtra("carBelongCode", belongDepartmentCode), 32);
                }
            });
            editUtil.addConditionalField("调配原因：", "changeReason", data.changeReason, true);
        }
        // The title year is the first four characters of createdTime. The blank row is emptied and
        // replaced by the tab table; the three tab names must match the ones getHuizongAskItems
        // compares against.
        if (!"nuvms.start".equals(location)) {
            if (hasHuizongList) {
                editUtil.addSingleTitleRow("本年度申请用车情况汇总(" + data.createdTime.substring(0, 4) + ")年度", 0);
                LinearLayout l = editUtil.addBlankRow("本年度申请用车情况汇总");
                NcbraHuizongList list1 = new NcbraHuizongList("当前申请车辆部门内汇总", listCurrentDept);
                NcbraHuizongList list2 = new NcbraHuizongList("申请人申请车辆汇总", listApplicant);
                NcbraHuizongList list3 = new NcbraHuizongList("本年度部门内申请车辆汇总", listYearDept);
                List<NcbraHuizongList> data1 = new ArrayList<>();
                data1.add(list1);
                data1.add(list2);
                data1.add(list3);
                SmartTableViewWithTab smartTableView = new SmartTableViewWithTab(this);
                smartTableView.setData(data1, this);
                l.removeAllViews();
                l.addView(smartTableView);
            }
        }
    }

    /**
     * Fetches name/value options for the dictionary type and shows a single-choice dialog. Only
     * the two known types write a value into submitMap, which exists because these rows are
     * clickable only when editable.
     */
    private void loadDictOptions(String type, TextView textView, Object o) {
        HashMap<String, Object> req = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType", type);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        req.put("kv", kv);
        req.put("appCode", "nuvms");
        req.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient
                .getTokenApi()
                .getTaxOptionArrayData("queryDictValue$api$queryByType", req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    // The raw Action1 receives Object, so the payload is cast to the expected
                    // response shape before use.
                    @Override
                    public void call(Object arg) {
                        handleResult((NCResult<List<NameValueBean>>) arg);
                    }

                    public void handleResult(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        List<NameValueBean> data = result.data;
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The index from the dialog selects from the same list that built
                                // the labels, so the name and value always belong to the same
                                // option.
                                textView.setText(data.get(i).name);
                                String v = data.get(i).value;
                                switch (type) {
                                    case "usableType":
                                        submitMap.put("useRangeValue", v);
                                        break;
                                    case "useCarArea":
                                        submitMap.put("useCarValue", v);
                                        break;
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object arg) {
                        handleError((Throwable) arg);
                    }

                    public void handleError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }


    @Override
    public boolean isSuggestDirect() {
        return suggResult != null;
    }

    public void showSuggestions(NCarDetailResult data) {
        // Cleared first so a repeated call does not stack a second opinion block.
        binding.fifthLinearLayout.removeAllViews();
        List<NCSuggResult.NCSuggBean> approvals = suggResult.approval;
        List<NCSuggResult.NCSuggBean> copies = suggResult.copy;
        List<NCSuggResult.NCSuggBean> checkups = suggResult.checkup;
        // When all three groups are empty the whole section is hidden; otherwise each empty
        // group's sub-layout is hidden on its own.
        if (CommonUtils.isListEmpty(approvals) && CommonUtils.isListEmpty(copies) && CommonUtils.isListEmpty(checkups)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View suggView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout linearLayout1 = suggView.findViewById(R.id.layout_sugg1);
        NoScrollListview listSuggest1 = suggView.findViewById(R.id.list_suggest1);
        LinearLayout linearLayout2 = suggView.findViewById(R.id.layout_sugg2);
        NoScrollListview listSuggest2 = suggView.findViewById(R.id.list_suggest2);
        LinearLayout linearLayout3 = suggView.findViewById(R.id.layout_sugg3);
        NoScrollListview listSuggest3 = suggView.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(approvals)) {
            linearLayout1.setVisibility(View.GONE);
        } else {
            bindSuggList(listSuggest1, approvals, false);
        }
        if (CommonUtils.isListEmpty(copies)) {
            linearLayout2.setVisibility(View.GONE);
        } else {
            bindSuggList(listSuggest2, copies, true);
        }
        if (CommonUtils.isListEmpty(checkups)) {
            linearLayout3.setVisibility(View.GONE);
        } else {
            bindSuggList(listSuggest3, checkups, false);
        }
        binding.fifthLinearLayout.addView(suggView);
        // Posted so the scroll runs after the new views are laid out, keeping the form's top in
        // view.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    private void bindSuggList(NoScrollListview listView, List<NCSuggResult.NCSuggBean> beans, boolean isCopy) {
        // Reverses the caller's list in place, so the order stored in suggResult changes as well.
        Collections.reverse(beans);
        List<BMSuggestModel> models = new ArrayList<>();
        for (NCSuggResult.NCSuggBean bean : beans) {
            BMSuggestModel m = new BMSuggestModel();
            // Copy entries use lowercase fields and the recipient's name; the other groups use
            // uppercase fields and show "department-org" as the node name.
            m.setApprovingDate(isCopy ? bean.modifiedTime : bean.MODIFIEDTIME);
            m.setApprovingOpinion(isCopy ? bean.content : bean.CONTENT);
            if (isCopy) {
                m.setApproverName(bean.recipientName);
            } else {
                m.setApproverName(bean.PRODUCERNAME);
                m.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            }
            models.add(m);
        }
        BmSuggestAdapter adapter1 = new BmSuggestAdapter(activity, models);
        listView.setAdapter(adapter1);
    }

    /**
     * Opinions are shown through showSuggestions instead, so both list hooks return null.
     */
    protected List<BMSuggestModel> getSuggestModels(NCarDetailResult data) {
        return null;
    }


    protected List<BMDetailAttatchModel> getAttachModels(NCarDetailResult data) {
        return null;
    }

    /**
     * True only for pos 0 combined with either a user profile or the start location; this is the
     * applicant edit mode.
     */
    private boolean openFilePicker() {
        if (pos == 0) {//申请人
            return userInfo != null || "nuvms.start".equals(location);
        } else {
            return false;
        }
    }

    /**
     * True only for pos 0, no user profile, and the car-manager or "end" location. It can never
     * hold together with openFilePicker(), which needs a profile or the start location.
     */
    private boolean loadThemeBackground() {
        if (pos != 0) {
            return false;
        }
        if (userInfo != null) {
            return false;
        }
        if ("nuvms.company_car_administrator".equals(location) ||
                "end".equals(location)) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A car pick replaces carInfoId and every car row. Its rideNumber becomes the standard
        // capacity used by scrollToTopDeferred, and the change rows are updated only when they
        // exist.
        if (requestCode == 32 && resultCode == 33) {
            NCarInfoResult.NCarInfoItem carInfo = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            carInfoId = carInfo.id;
            carLicenseView.setText(carInfo.carLicenseNumber);
            carNameView.setText(carInfo.carName);
            carTypeView.setText(carInfo.carTypeName);
            standardRideView.setText(carInfo.rideNumber);
            hundredFuelPriceView.setText(carInfo.hundredFuelPrice);
            fuelPriceView.setText(carInfo.fuelPrice);
            fuelConsumptionView.setText(carInfo.fuelConsumption);
            fuelTypeView.setText(carInfo.fuelTypeName);
            carBelongView.setText(carInfo.carBelongName);
            if (changeCarNameView != null) {
                changeCarNameView.setText(carInfo.carName);
            }
            if (changeCarLicenseView != null) {
                changeCarLicenseView.setText(carInfo.carLicenseNumber);
            }
        }

        // Any request answered with result code 254 joins the names with a trailing comma: picks A
        // and B give "A,B,".
        if (resultCode == 254) {
            ArrayList<SelectPeopleModel> peopleModels = (ArrayList<SelectPeopleModel>) data.getSerializableExtra("selectedpersons");
            StringBuffer str = new StringBuffer();
            selectedPersonCount = peopleModels.size();
            for (int j = 0; j < peopleModels.size(); j++) {
                str.append(peopleModels.get(j).getSelectedName() + ",");
            }
            selectedPersonsView.setText(str);
        }

        // Names and usernames are joined without a trailing comma. With no pick the row shows the
        // "请选择" placeholder and a null code is stored. The code string goes under the
        // applyDepartmentLeaderName key.
        if (requestCode == 242 && resultCode == 255) {  // 用车部门审批领导
            String name = null;
            String code = null;
            ArrayList<SelectPeopleModel> p = data.getParcelableArrayListExtra("selectedpersons");
            if (p != null && p.size() > 0) {
                for (int i = 0; i < p.size(); i++) {
                    if (i == 0) {
                        name = p.get(i).getSelectedName();
                        code = p.get(i).username;
                    } else {
                        name = name + "," + p.get(i).getSelectedName();
                        code = code + "," + p.get(i).username;
                    }
                }
            }
            String s = TextUtils.isEmpty(name) ? "请选择" : name;
            leaderView.setText(s);
            submitMap.put("applyDepartmentLeaderName", code);
        }
    }

    /**
     * Fetches the current user, sending the app version, then opens the leader selector at that
     * user's department and company. A missing version only omits those two entries, and a null
     * reply opens the selector with empty strings.
     */
    private void scrollToTop() {
        showDefaultLoading();
        HashMap<String, Object> d = new HashMap<>();
        d.put("appCode", "nuvms");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "nuvms");
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
            kv.put("versionCode", pi.versionCode);
            kv.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        d.put("noAction", "1");
        d.put("kv", kv);

        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", d)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<BPSUserInfoBean>) o);
                    }

                    public void handleResult(NCResult<BPSUserInfoBean> result) {
                        String departmentName = "";
                        String departmentCode = "";
                        String companyName = "";
                        String companyCode = "";
                        hideLoading();
                        if (result != null && result.data != null) {
                            departmentName = result.data.belongDepartmentName;
                            departmentCode = result.data.belongDepartmentCode;
                            companyName = result.data.belongCompanyName;
                            companyCode = result.data.belongCompanyCode;
                        }
                        AllpeopleSelectGroupActCommon.start(activity, "新省公司车辆", "", departmentName, departmentCode, companyName, companyCode, true, "nuvms", "applicationForm$findOneStep$api");
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }

                });
    }

    /**
     * Always true, so every summary tab reports paging.
     */
    public boolean canShowTab(NcbraHuizongList tab) {
        return true;
    }

    /**
     * Columns are chosen by tab name, and each column maps a header to a row field. The first and
     * third tabs use identical columns, and an unknown name gets none.
     */
    public List<ASKItem> getHuizongAskItems(NcbraHuizongList tab) {
        if ("当前申请车辆部门内汇总".equals(getTabName(tab))) {
            List<ASKItem> list = new ArrayList<>();
            ASKItem a1 = new ASKItem("车牌号", "carLicenseNumber");
            ASKItem a2 = new ASKItem("所属区域", "belongAreaName");
            ASKItem a3 = new ASKItem("车辆归属", "carBelongName");
            ASKItem a4 = new ASKItem("申请部门", "belongDepartmentName");
            ASKItem a5 = new ASKItem("车辆累计申请次数", "count");
            list.add(a1);
            list.add(a2);
            list.add(a3);
            list.add(a4);
            list.add(a5);
            return list;
        } else if ("申请人申请车辆汇总".equals(getTabName(tab))) {
            List<ASKItem> list = new ArrayList<>();
            ASKItem a1 = new ASKItem("申请人", "truename");
            ASKItem a2 = new ASKItem("申请过的车辆车牌号", "carLicenseNumber");
            ASKItem a3 = new ASKItem("车辆所属区域", "belongAreaName");
            ASKItem a4 = new ASKItem("车辆归属", "carBelongName");
            ASKItem a5 = new ASKItem("车辆累计申请次数", "count");
            list.add(a1);
            list.add(a2);
            list.add(a3);
            list.add(a4);
            list.add(a5);
            return list;
        } else if ("本年度部门内申请车辆汇总".equals(getTabName(tab))) {
            List<ASKItem> list = new ArrayList<>();
            ASKItem a1 = new ASKItem("车牌号", "carLicenseNumber");
            ASKItem a2 = new ASKItem("所属区域", "belongAreaName");
            ASKItem a3 = new ASKItem("车辆归属", "carBelongName");
            ASKItem a4 = new ASKItem("申请部门", "belongDepartmentName");
            ASKItem a5 = new ASKItem("车辆累计申请次数", "count");
            list.add(a1);
            list.add(a2);
            list.add(a3);
            list.add(a4);
            list.add(a5);
            return list;
        } else {
            return new ArrayList();
        }
    }

    public String getTabName(NcbraHuizongList tab) {
        return tab.getTabName();
    }

    public List<NcbraHuizongFormData> getHuizongFormData(NcbraHuizongList tab) {
        return tab.getListdata();
    }

    /**
     * Only colorPos 0 opens a detail screen. It passes the loaded form's date, department and
     * creator with the row's plate; iscreator is true when the row carries a truename.
     */
    public void openFormDetail(int tabPos, NcbraHuizongFormData item,int colorPos,int position) {
        if (colorPos == 0) {
            Intent intent = new Intent(activity, NCarFromDetailActivity.class);
            intent.putExtra("createdTime", createdDate);
            intent.putExtra("carLicenseNumber", item.carLicenseNumber);
            intent.putExtra("belongDepartmentName", ownerDepartmentName);
            intent.putExtra("belongDepartmentCode", ownerDepartmentCode);
            intent.putExtra("creator", creator);
            intent.putExtra("appcode", "nuvms");
            if (CommonUtils.isStringEmpty(item.truename)) {
                intent.putExtra("iscreator", false);
            } else {
                intent.putExtra("iscreator", true);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Used by the delete request to clear loading and report the error.
     */
    private void handleListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

}
