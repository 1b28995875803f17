/*
 * Shows a branch vehicle-use request and lets the user draft, edit or process it. readIntent picks
 * create mode when no id is given. requestData then fetches applicant info (create) or the task
 * detail (existing) and passes the result to onDataLoaded. renderDetail builds the rows through
 * EditUtil, and stateId, read from the loaded form, decides which rows are editable and which
 * checks apply. Picking times, a car-belong option or a plate updates the shared car fields and
 * the cached free-car lists. isUploadPending validates paramMap before finishBack packs it into
 * the submit Intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.CcpnDetailAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskDeptResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.model.car.FCarNumModel;
import moa.simbest.ha.chinamobile.com.maip.model.fcar.FCarResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;

/**
 * Holds form state shared by renderDetail, the picker callbacks and submission. stateId is null in
 * create mode, so all three state checks below return false there.
 */
public class FCarDetailActivity2 extends NewBaseDetailActivity<HLListModel> {

    /**
     * Form rows. In create mode they come from the two label/key array pairs; otherwise they are
     * parsed from the "content" property. renderDetail adds rows in this list's order.
     */
    private ArrayList<ASKItem> itemList;
    /**
     * Current handler list; renderDetail shows it only when it is non-empty.
     */
    private ArrayList<HashMap<String, String>> ownerList;
    /**
     * Opinion log maps, turned into suggestion models by buildSuggestions.
     */
    private ArrayList<HashMap<String, String>> opinionList;
    /**
     * Sent as the "options" extra only for existing records outside the loadThemeBackground
     * states; otherwise null is sent.
     */
    private ArrayList<HashMap<String, String>> actionList;
    /**
     * Snapshot of the form values taken in isUploadPending and sent by finishBack; it stays null
     * until isUploadPending has run.
     */
    private HashMap<String, String> paramMap;
    private EditUtil editUtil;
    /**
     * Last chosen scope; the scope callback compares it with scopeOptions[2] to decide whether the
     * destination row must be swapped.
     */
    private String scopeValue;
    private String title;
    private String recordId;
    private boolean isCreate;
    /**
     * In create mode this comes from "truename" in the getMessage reply; otherwise it comes from
     * the "申请人姓名" item.
     */
    private String applicantName;
    /**
     * Comma-separated car-belong options. In create mode they come from the "belong" field;
     * otherwise they come from the car_belong entry of form_content.
     */
    private String belongs;
    /**
     * Current car_belong value of an existing record; it stays null in create mode.
     */
    private String belongValue;
    private TextView belongView, durationView, carNameView, carTypeView;
    private TextView destinationView;
    private TextView startTimeView, endTimeView, plateView, standardSeatView, scopeView;
    private TextView rideNumberView, reasonView;
    private TextView prepareNameView, prepareNumberView, deptView;
    private String docId;
    /**
     * Workflow state code taken from the state_id entry of form_content.
     */
    private String stateId;

    /**************************************
     * 公车创建变量
     **************************************/
    private String[] labelNames = {"申请部门", "车辆名", "标准乘坐人数", "车辆使用类型", "用车时长"};
    /**
     * fieldKeys[i] pairs with labelNames[i]. Items whose showName is one of these labels become
     * read-only rows.
     */
    private String[] fieldKeys = {"from_department", "car_name", "standard_ride_number", "car_type", "time_long"};
    private String[] extraLabels = {"车辆归属", "申请开始时间", "申请结束时间", "车牌号", "乘坐人数", "用车范围", "目的地", "申请事由"};
    /**
     * Parallel to extraLabels by index; these rows are added after the five read-only ones in
     * create mode.
     */
    private String[] extraKeys = {"car_belong", "apply_time1", "apply_time2", "license_plate_number", "ride_number", "car_scope", "destination", "application_reason"};
    /**
     * Only index 2 ("省内长途") turns the destination into a picker of destinationOptions and makes
     * the destination placeholder fail validation.
     */
    private String[] scopeOptions = {"县区", "市内", "省内长途", "省外长途"};
    /**
     * Filled by scrollToTopDeferred from "name@type" entries. Its positions match the dialog
     * items, so a dialog index selects the model directly.
     */
    private List<FCarNumModel> plateModels = new ArrayList<>();
    private String[] destinationOptions = {
            "郑州市",
            "安阳市",
            "开封市",
            "洛阳市",
            "信阳市",
            "周口市",
            "焦作市",
            "新乡市",
            "济源市",
            "商丘市",
            "驻马店市",
            "南阳市",
            "漯河市",
            "许昌市",
            "平顶山市",
            "三门峡市",
            "鹤壁市",
            "濮阳市"
    };

    /**
     * One list of free-car maps per property bean in the getFreeCar reply. selectedIndex chooses
     * which list is offered, matching the position of the chosen belong option in belongs.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> plateLists = new ArrayList<>();
    /**
     * Index into plateLists. It starts at 0 and is set from the belong option's position; the
     * belong picker callback can set it to -1 when the result is not found.
     */
    private int selectedIndex;


    /**
     * Returns true to block submission after showing a message, and calls super when no check
     * fails. Checks run in order: state 6100, driver required in setupScrollListener states, then
     * full completeness and time checks for create mode and loadThemeBackground states only.
     */
    @Override
    public boolean isUploadPending() {
        if (openFilePicker()) {
            showMessage("请在PC端处理该工单");
            return true;
        }
        // Kept in paramMap so finishBack can send the same values.
        paramMap = editUtil.getFormValues();
        // 提交前填写司机
        if (setupScrollListener() && TextUtils.isEmpty(paramMap.get("driver_name"))) {
            showMessage("请选择司机");
            return true;
        }
        // Existing records outside the loadThemeBackground states skip the empty-field and time
        // checks.
        if (!isCreate && !loadThemeBackground()) {
            return super.isUploadPending();
        }
        for (String key : paramMap.keySet()) {
            if (TextUtils.isEmpty(paramMap.get(key))) {
                showMessage("请填写所有可编辑项");
                return true;
            } else {
                // The "请选择" placeholder counts as unselected for these three option fields.
                if (("car_belong".equals(key) || "car_scope".equals(key) || "license_plate_number".equals(key)) && "请选择".equals(paramMap.get(key))) {
                    showMessage("请确认用车范围或车牌号是否已选");
                    return true;
                } else if ("destination".equals(key)) {
                    // The destination placeholder is rejected only when scope is scopeOptions[2].
                    // For other scopes destination is a free-text row and only the empty check
                    // applies.
                    if (scopeOptions[2].equals(scopeValue)) {
                        if ("请选择".equals(paramMap.get(key))) {
                            showMessage("请选择目的地");
                            return true;
                        }
                    }
                }
            }
        }
        // getDurationHours gives -1 when end is not after start and 0 on a parse failure, so both
        // cases block submission here.
        if (getDurationHours() <= 0) {
            showMessage("结束时间必须大于开始时间");
            return true;
        }
        return super.isUploadPending();
    }

    /**
     * The "options" extra is null in create mode and in loadThemeBackground states. needSave
     * reflects the setupScrollListener states, and paramMap is whatever isUploadPending last
     * captured.
     */
    @Override
    protected Intent finishBack() {
        return new Intent(activity, FCarSubmitActivity.class)
                .putExtra("options", (isCreate || loadThemeBackground()) ? null : actionList)
                .putExtra("id", recordId)
                .putExtra("isCreate", isCreate)
                .putExtra("isExitEdit", loadThemeBackground())
                .putExtra("needSave", setupScrollListener())
                .putExtra("paramMap", paramMap)
                .putExtra("docid", docId);
    }

    /**
     * A missing or empty id switches to create mode; otherwise isCreate stays false.
     */
    @Override
    protected void readIntent(Intent intent) {
        recordId = intent.getStringExtra("id");
        docId = intent.getStringExtra("docid");
        title = intent.getStringExtra("name");
        if (TextUtils.isEmpty(recordId)) {
            isCreate = true;
        }
    }

    /**
     * Both branches share username, the secret-field marker and webname. Create mode asks
     * getMessage for applicant data, while existing records ask getTask with the id and the
     * maip_ip flag. The subscription is stored in the inherited field.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        params.put("webname", "BVMS");
        if (isCreate) {
            params.put("action_name", "getMessage");
            subscription = ApiClient.getTokenApi().getFCarList(params).
                    subscribeOn(rx.schedulers.Schedulers.io()).
                    observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                    subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleAskList((AskListResult) o);
                        }

                        public void handleAskList(AskListResult listResult) {
                            // An empty or malformed reply returns without calling onDataLoaded, so
                            // no rows are built.
                            if (listResult == null || CommonUtils.isListEmpty(listResult.body) || listResult.body.get(0).property == null) {
                                return;
                            }
                            // 申请人信息
                            ArrayList<HashMap<String, String>> infoList = ListParser.parseMaps(listResult.body.get(0).property.list);
                            // Only the first parsed map is read, for the belong options and the
                            // applicant name.
                            belongs = infoList.get(0).get("belong");
                            applicantName = infoList.get(0).get("truename");
                            // An empty model is enough here, because renderDetail in create mode
                            // builds rows from the arrays and never reads it.
                            onDataLoaded(new HLListModel());
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleFailure((Throwable) o);
                        }

                        public void handleFailure(Throwable throwable) {
                            handleError(throwable);
                        }
                    });
        } else {
            params.put("action_name", "getTask");
            params.put("id", recordId);
            params.put("maip_ip", true);
            subscription = ApiClient.getTokenApi().getFCarDetail(params).
                    subscribeOn(rx.schedulers.Schedulers.io()).
                    observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                    subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleDetail((DetailWithIPBean<HLListModel>) o);
                        }

                        public void handleDetail(DetailWithIPBean<HLListModel> detailBean) {
                            onDataLoaded(detailBean.result);
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleFailure((Throwable) o);
                        }

                        public void handleFailure(Throwable throwable) {
                            handleError(throwable);
                        }
                    });
        }
    }

    @Override
    protected void renderDetail(HLListModel hlListModel) {
        binding.selectableTextTwo.setText(isCreate ? "分公司车辆起草" : title);
        // editUtil is created here, and isUploadPending reads form values through it.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        ArrayList<HashMap<String, String>> contentList = null;
        boolean editableOnCreate = false;
        if (isCreate) {
            itemList = new ArrayList<>();
            for (int i = 0; i < labelNames.length; i++) {
                ASKItem item = new ASKItem();
                item.key = fieldKeys[i];
                item.showName = labelNames[i];
                // The department row starts with null and the other four read-only rows with an
                // empty string. Extra rows keep the ASKItem default value.
                item.value = (i == 0) ? null : "";
                itemList.add(item);
            }
            for (int i = 0; i < extraLabels.length; i++) {
                ASKItem item = new ASKItem();
                item.key = extraKeys[i];
                item.showName = extraLabels[i];
                itemList.add(item);
            }
            // In create mode every non-read-only row is editable.
            editableOnCreate = true;
        } else {
            for (PropertyBean bean : hlListModel.body.get(0)) {
                if ("title".equals(bean.name)) {
                    setTitle(bean.value);
                } else if ("form_content".equals(bean.name)) {
                    contentList = ListParser.parseMaps(bean.list);
                } else if ("content".equals(bean.name)) {
                    itemList = ListParser.parseAskItems(bean.list);
                } else if ("owner_list".equals(bean.name)) {
                    ownerList = ListParser.parseMaps(bean.list);
                } else if ("action_list".equals(bean.name)) {
                    actionList = ListParser.parseMaps(bean.list);
                } else if ("opinion_log_list".equals(bean.name)) {
                    opinionList = ListParser.parseMaps(bean.list);
                }
            }
            // Reads stateId and the belong options. This must happen before loadThemeBackground is
            // called below, since that method reads stateId.
            for (HashMap<String, String> map : contentList) {
                if ("state_id".equals(map.get("name"))) {
                    stateId = map.get("value");
                } else if ("car_belong".equals(map.get("name"))) {
                    belongs = map.get("value");
                }
            }
            for (ASKItem item : itemList) {
                if ("car_belong".equals(item.key)) {
                    belongValue = item.value;
                    if (belongs != null) {
                        // Example: belongs "A,B,C" and belongValue "B" give index 1. A value not
                        // in the list leaves selectedIndex unchanged.
                        int index = Arrays.asList(belongs.split(",")).indexOf(belongValue);
                        if (index >= 0) {
                            selectedIndex = index;
                        }
                    }
                }
            }
            // Existing records are editable only in the loadThemeBackground states.
            editableOnCreate = loadThemeBackground();
        }
        List<String> titleNames = Arrays.asList(labelNames);
        for (ASKItem item : itemList) {
            if (titleNames.contains(item.showName)) {
                switch (item.showName) {
                    case "申请部门":
                        deptView = editUtil.addReadOnlyRow(item.showName + "：", item.key, item.value);
                        break;
                    case "车辆名":
                        carNameView = editUtil.addReadOnlyRow(item.showName + "：", item.key, item.value);
                        break;
                    case "标准乘坐人数":
                        standardSeatView = editUtil.addReadOnlyRow(item.showName + "：", item.key, item.value);
                        break;
                    case "车辆使用类型":
                        carTypeView = editUtil.addReadOnlyRow(item.showName + "：", item.key, item.value);
                        break;
                    // Only "用车时长" reaches the default branch, since the other four labels have
                    // their own cases.
                    default:
                        durationView = editUtil.addReadOnlyRow(item.showName + "：", item.key, item.value);
                        break;
                }
            } else if ("申请人姓名".equals(item.showName)) {
                // The applicant name is shown in the header instead of as a row.
                applicantName = item.value;
            } else if ("选择司机".equals(item.showName)) {
                // Driver rows are added only in setupScrollListener states with a non-empty driver
                // list.
                addDriverFields(item);
            } else if ("车辆归属".equals(item.showName)) {
                belongView = editUtil.addEditableOptionsField(editableOnCreate, item.showName + "：", item.key, belongValue,
                        belongs != null ? belongs.split(",") : null, new CompleteCallback() {
                            @Override
                            public void onComplete(String result) {
                                // The callback first maps the chosen option to its position in
                                // belongs, which selects the plateLists group. If a plate was
                                // already chosen, the first car of the new group is applied
                                // instead; an empty group or a bad index clears the car fields.
                                List<String> belongList = Arrays.asList(belongs.split(","));
                                int index = belongList.indexOf(result);
                                selectedIndex = index;
                                belongView.setText(result);
                                if (fillCarFields(false, null)) {
                                    applyPlateIndex(0);
                                } else {
                                    fillCarFields(true, null);
                                }
                            }
                        });
            } else if (!editableOnCreate) {
                // When rows are not editable, every remaining item becomes a field with editing
                // off.
                editUtil.addConditionalField(item.showName + "：", item.key, item.value, editableOnCreate);
            } else {
                if (loadThemeBackground()) {
                    // In loadThemeBackground states the driver and mileage rows are left out of
                    // the editable form.
                    if ("司机".equals(item.showName) || "公里数".equals(item.showName)) {
                        continue;
                    }
                }
                if ("申请开始时间".equals(item.showName)) {
                    // Both time rows use TimePickListener, which clears a chosen car and refreshes
                    // the duration after each pick.
                    startTimeView = editUtil.addEditRowWithListenerAndOptions(EditUtil.EditType.custom, item.showName + "：", "apply_time1", item.value, new TimePickListener(), null);
                } else if ("申请结束时间".equals(item.showName)) {
                    endTimeView = editUtil.addEditRowWithListenerAndOptions(EditUtil.EditType.custom, item.showName + "：", "apply_time2", item.value, new TimePickListener(), null);
                } else if ("车牌号".equals(item.showName)) {
                    // An empty plate value shows the "请选择" placeholder, which fillCarFields and
                    // isUploadPending treat as unselected.
                    plateView = editUtil.addEditRowWithListenerAndOptions(EditUtil.EditType.custom, item.showName + "：", "license_plate_number",
                            TextUtils.isEmpty(item.value) ? "请选择" : item.value,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 去请求可用数据
                                    String start = startTimeView.getText().toString();
                                    String end = endTimeView.getText().toString();
                                    // Free cars depend on the time range, so both times must be
                                    // set before the query.
                                    if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                                        showMessage("请先填写开始时间和结束时间");
                                        return;
                                    }
                                    queryFreeCars(start, end);
                                }
                            }, null);
                    plateView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                } else if ("乘坐人数".equals(item.showName)) {
                    rideNumberView = editUtil.addMoreInfoField("乘坐人数：", "ride_number", item.value);
                    // Restricts the keyboard to digits for the passenger count.
                    rideNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if ("用车范围".equals(item.showName)) {
                    scopeValue = item.value;
                    // Swaps the destination row in place, at the same footer index, between a
                    // picker and a free-text row. Example: going from "市内" to "省内长途" replaces the
                    // text row with a picker preset to "请选择". Going back replaces it with an empty
                    // text row, and picking the same kind of scope again changes nothing.
                    scopeView = editUtil.addOptionsFieldWithCallback("用车范围：", "car_scope", item.value, scopeOptions, new CompleteCallback() {
                        @Override
                        public void onComplete(String result) {
                            // The indexed row is the parent of destinationView, so this needs the
                            // destination row to exist. Scope precedes destination in extraLabels.
                            int index = getFooterLayout().indexOfChild((View) destinationView.getParent());
                            boolean isLong = scopeValue != null && scopeOptions[2].equals(scopeValue);
                            if (scopeOptions[2].equals(result)) {
                                if (!isLong) {
                                    getFooterLayout().removeViewAt(index);
                                    destinationView = editUtil.addIndexedOptionsField("目的地：", "destination", "请选择", destinationOptions, index);
                                    destinationView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                                }
                            } else {
                                if (isLong) {
                                    getFooterLayout().removeViewAt(index);
                                    destinationView = editUtil.addIndexedField("目的地：", "destination", "", index);
                                    destinationView.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
                                }
                            }
                            scopeValue = result;
                        }
                    });
                    scopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                } else if ("目的地".equals(item.showName) && scopeView != null && "省内长途".equals(scopeView.getText())) {
                    destinationView = editUtil.addIndexedOptionsField("目的地：", "destination", item.value, destinationOptions, -1);
                } else if ("目的地".equals(item.showName)) {
                    destinationView = (EditText) editUtil.addMoreInfoField("目的地：", "destination", item.value);
                } else if ("申请事由".equals(item.showName)) {
                    reasonView = editUtil.addEditRowWithListenerAndOptions(EditUtil.EditType.text_v, "申请事由(100字以内)：", "application_reason", item.value, null, null);
                    // The label limits the reason to 100 characters. setMaxEms only sets the
                    // width in ems, so the length filter enforces the limit.
                    reasonView.setMaxEms(100);
                    reasonView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }
            }
        }
        // 申请人姓名
        binding.selectableTextOne.setText("申请人姓名：" + applicantName);
        // 当前办理人
        if (!CommonUtils.isListEmpty(ownerList)) {
            InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
            builder.build();
            builder.addTitle("当前办理人列表：", android.R.color.white);
            builder.addList(new CcpnDetailAdapter(activity, ownerList, 0));
        }
    }

    /**
     * Splits the comma-separated driver value into picker choices. It then adds the dispatch
     * block: the plate row opens a server-fed dialog, the car name row is filled from that dialog,
     * and the reason is capped at 200 characters.
     */
    private void addDriverFields(ASKItem item) {
        String driver = item.value;
        if (setupScrollListener() && !TextUtils.isEmpty(driver)) {
            String[] values = driver.split(",");
            editUtil.addIndexedOptionsField(item.showName + "：", "driver_name", "", values, -1);
            // 处理时增加调配信息
            editUtil.addColoredTitle("调配车辆信息(如需调配,则由车辆管理员填写)", R.color.black_subtitle);
            prepareNumberView = editUtil.addOptionRow("调配车牌号：", "prepare_car_number", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plate list for dispatch is fetched by the belong text, so the belong row
                    // must exist first.
                    if (belongView == null || belongView.getText() == null) {
                        showMessage("车辆归属部门为空，不能获取数据");
                        return;
                    }
                    // 弹框
                    scrollToTopDeferred();
                }
            });
            prepareNameView = editUtil.addConditionalField("调配车辆名：", "prepare_car_name", " ", false);
            TextView prepareReasonView = editUtil.addTypedIndexedField(EditUtil.EditType.text_v, true, "调配原因（最多200字）",
                    "prepare_reason", "", -1);
            prepareReasonView.setMaxEms(200);
            // Same pattern as the reason field: setMaxEms only sizes the row, and the filter
            // enforces the 200 limit.
            prepareReasonView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        }
    }

    /**
     * Requests getCarMessage for the current belong text. The reply holds one comma-separated
     * string of "name@type" entries. Example: "A1@Sedan,B2@Van" gives dialog items A1 and B2, and
     * picking B2 sets the plate row to B2 and the name row to Van. No dialog appears when no entry
     * parses.
     */
    private void scrollToTopDeferred() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("action_name", "getCarMessage");
        params.put("username", AppState.getEncryptedUserId());
        params.put("car_belong", belongView.getText().toString());
        params.put("maip_secretField", "username");
        params.put("webname", "BVMS");
        subscription = ApiClient.getTokenApi().getFCarNumber(params).
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleDeptResult((AskDeptResult) o);
                    }

                    public void handleDeptResult(AskDeptResult result) {
                        hideLoading();
                        // Cleared on each reply so dialog indexes line up with this reply only.
                        plateModels.clear();
                        String[] plates = result.body.get(0).property.list.map.entry.value.split(",");
                        List<String> items = new ArrayList<>();
                        for (int i = 0; i < plates.length; i++) {
                            String item = plates[i];
                            // Entries without "@" add no model and no name to items.
                            if (item.contains("@")) {
                                String[] subs = item.split("@");
                                FCarNumModel fcar = new FCarNumModel();
                                fcar.name = subs[0];
                                items.add(fcar.name);
                                fcar.type = subs[1];
                                plateModels.add(fcar);
                            }
                        }
                        if (plateModels.size() > 0) {
                            showSingleChoiceDialog("请选择", items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // items and plateModels grow together, so which indexes both.
                                    FCarNumModel model = plateModels.get(which);
                                    prepareNameView.setText(model.type);
                                    prepareNumberView.setText(model.name);
                                }
                            });
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleFailure((Throwable) o);
                    }

                    public void handleFailure(Throwable throwable) {
                        // Loading is hidden on both the success and failure paths.
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * True for six state codes, in which a driver must be chosen and the dispatch rows are shown.
     * It is false when stateId is null.
     */
    private boolean setupScrollListener() {
        return "1500".equals(stateId) || "4200".equals(stateId) || "1600".equals(stateId) || "1800".equals(stateId) || "3100".equals(stateId) || "4300".equals(stateId);
    }

    /**
     * In state 6100 isUploadPending stops submission from this screen.
     */
    private boolean openFilePicker() {
        return "6100".equals(stateId);
    }

    /**
     * True for eight state codes, which get editable rows, full validation and no options list, as
     * in create mode.
     */
    private boolean loadThemeBackground() {
        return "1300".equals(stateId) || "1900".equals(stateId) || "2200".equals(stateId) || "3200".equals(stateId) || "4800".equals(stateId)
                || "5100".equals(stateId) || "4100".equals(stateId) || "4700".equals(stateId);
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(HLListModel hlListModel) {
        // No attachment list is produced for this form.
        return null;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(HLListModel hlListModel) {
        List<BMSuggestModel> suggestList = new ArrayList<>();
        // Returns null rather than an empty list when there are no opinions.
        if (CommonUtils.isListEmpty(opinionList)) {
            return null;
        }
        for (HashMap<String, String> map : opinionList) {
            BMSuggestModel suggest = new BMSuggestModel();
            suggest.setApproverName(map.get("truename"));
            suggest.setApprovingOpinion(map.get("opinion_content"));
            suggest.setApprovingDate(map.get("opinion_date_str"));
            suggest.setCurrentNodeName(map.get("department"));
            suggestList.add(suggest);
        }
        // Shows the opinions in the reverse of the server's order.
        Collections.reverse(suggestList);
        return suggestList;
    }

    /**
     * When a plate is already chosen and plate lists are cached, they are shown again instead of
     * querying the server.
     */
    private void queryFreeCars(String start, String end) {
        // Rejects a bad range before any cached dialog or request.
        if (getDurationHours() <= 0) {
            showMessage("结束时间必须大于开始时间");
            return;
        }
        // fillCarFields(false, null) only tests whether a real plate is shown. With cached lists
        // the dialog reopens without a request.
        if (fillCarFields(false, null) && !plateLists.isEmpty()) {
            scrollToTop();
            return;
        }
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        params.put("webname", "BVMS");
        params.put("action_name", "getFreeCar");
        params.put("start_time", start);
        params.put("end_time", end);
        subscription = ApiClient.getTokenApi().getFCarCreateDetail(params).
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleFreeCars((FCarResult) o);
                    }

                    public void handleFreeCars(FCarResult listResult) {
                        hideLoading();
                        // An empty reply keeps the previous plateLists and shows no dialog.
                        if (listResult == null || CommonUtils.isListEmpty(listResult.body) || CommonUtils.isListEmpty(listResult.body.get(0))) {
                            return;
                        }
                        plateLists.clear();
                        // Each property bean becomes one group in plateLists, in reply order.
                        for (PropertyBean bean : listResult.body.get(0)) {
                            ArrayList<HashMap<String, String>> plateList = ListParser.parseMaps(bean.list);
                            plateLists.add(plateList);
                        }
                        scrollToTop();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleFailure((Throwable) o);
                    }

                    public void handleFailure(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Works in three modes. With a selected map it copies the plate, seat count, name and type and
     * returns true. Without one it returns false when the plate row is empty or "请选择", even if
     * clearCar is set. Otherwise it resets the four rows when clearCar is true and returns true,
     * so callers also use it as a plate-chosen test.
     */
    private boolean fillCarFields(boolean clearCar, HashMap<String, String> selected) {
        if (selected != null) {
            plateView.setText(selected.get("license_plate_number"));
            standardSeatView.setText(selected.get("ride_number"));
            carNameView.setText(selected.get("car_name"));
            carTypeView.setText(selected.get("car_type"));
            return true;
        }
        String valid = plateView.getText().toString();
        if (TextUtils.isEmpty(valid) || "请选择".equals(valid)) {
            return false;
        }
        if (clearCar) {
            plateView.setText("请选择");
            standardSeatView.setText("");
            carNameView.setText("");
            carTypeView.setText("");
        }
        return true;
    }

    private void scrollToTop() {
        // No dialog appears when nothing is cached or selectedIndex is past the last group.
        if (plateLists.size() > 0 && selectedIndex < plateLists.size()) {
            ArrayList<HashMap<String, String>> plates = plateLists.get(selectedIndex);
            ArrayList<String> items = new ArrayList<>();
            for (HashMap<String, String> map : plates) {
                items.add(map.get("license_plate_number"));
            }
            showSingleChoiceDialog("请选择", items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    applyPlateIndex(which);
                }
            });
        }
    }

    /**
     * Fills the car rows from the chosen entry of the current group. An empty group or any
     * exception, such as an index of -1 or one out of range, resets them through
     * fillCarFields(true, null).
     */
    private void applyPlateIndex(int which) {
        try {
            ArrayList<HashMap<String, String>> plates = plateLists.get(selectedIndex);
            if (!CommonUtils.isListEmpty(plates)) {
                fillCarFields(false, plates.get(which));
            } else {
                fillCarFields(true, null);
            }
        } catch (Exception e) {
            fillCarFields(true, null);
        }
    }

    /**
     * Rounds to at most two fraction digits with no forced zeros. Examples: 2.5 gives "2.5", 3.0
     * gives "3" and 1.256 gives "1.26".
     */
    public static String formatHours(double hours) {
        DecimalFormat decimalFormat = new DecimalFormat(".##");
        String fmt = decimalFormat.format(hours);
        // Trailing zeros and a bare point are stripped only when the point is not the first
        // character.
        if (fmt.indexOf(".") > 0) {
            fmt = fmt.replaceAll("0+?$", "");//去掉多余的0
            fmt = fmt.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return fmt;
    }

    /**
     * Parses both time rows with minute precision. It returns -1 when end is not after start, and
     * 0 with a message when either text fails to parse, including empty text. Otherwise it returns
     * the hours, for example 09:00 to 11:30 on the same day gives 150 minutes, which is 2.5.
     */
    private double getDurationHours() {
        String startStr = startTimeView.getText().toString();
        String endStr = endTimeView.getText().toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date startDate;
        Date endDate;
        try {
            startDate = format.parse(startStr);
            endDate = format.parse(endStr);
            if (endDate.compareTo(startDate) <= 0) {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showMessage("时间格式错误");
            return 0;
        }
        long diff = endDate.getTime() - startDate.getTime();//这样得到的差值是毫秒级别
        // Integer division drops leftover seconds and milliseconds, which the minute-only format
        // cannot carry anyway.
        long seconds = diff / 1000;
        long min = seconds / 60;
        return min / 60.0;
    }

    @Override
    protected String getFilterStr() {
        return "fgscl";
    }

    /**
     * Shared by both time rows; the clicked view is the TextView the picker writes into.
     */
    class TimePickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            activity.createDatePickerWithFlag(null, textView, new CompleteCallback() {
                @Override
                public void onComplete(String result) {
                    // A chosen car depends on the old range, so it is cleared after any time
                    // change.
                    if (fillCarFields(false, null)) {
                        // 清空车辆等
                        fillCarFields(true, null);
                    }
                    // 填充时长
                    String start = startTimeView.getText().toString();
                    String end = endTimeView.getText().toString();
                    // The duration is computed only once both times are set. A non-positive
                    // result, which includes a parse failure, shows the ordering message and
                    // leaves the duration row unchanged.
                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        if (getDurationHours() > 0 && durationView != null) {
                            durationView.setText(formatHours(getDurationHours()));
                        } else {
                            showMessage("结束时间必须大于开始时间");
                        }
                    }
                }
            }, true);
        }
    }
}
