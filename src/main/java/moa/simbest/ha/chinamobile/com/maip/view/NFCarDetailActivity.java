/*
 * Shows and edits a vehicle-use application form on a detail screen built on
 * NewBaseDetailActivity. The intent extras decide the mode. With a user bean, the screen starts an
 * empty draft filled from that user. Otherwise it fetches the form detail and the opinion history
 * together and binds them once both arrive. In draft, start-node or car-administrator mode,
 * bindDetail builds the rows through EditUtil and mirrors the form into extraParams, which the
 * car, driver and dictionary pickers then update. Before moving on, isUploadPending validates the
 * input and asks the server whether the chosen car is free in that span, and finishBack hands the
 * collected data to NFCarSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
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
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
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
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Holds the mode flags read from the intent and the row views that pickers and validators write
 * back to. Most view fields are assigned in bindDetail, so they stay null until a detail has been
 * bound.
 */
public class NFCarDetailActivity extends NewBaseDetailActivity<NCarDetailResult> {


    private EditUtil editUtil;
    /**
     * List position from the pos extra, 0 when absent. Odd values make taskType join and hide the
     * floating button. Only 0 allows the editable and administrator modes.
     */
    private int position;
    /**
     * Flat map of form fields that goes to the submit screen. It is created only in draft,
     * start-node or administrator mode, so it stays null in read-only views, and finishBack then
     * falls back to the loaded detail.
     */
    private HashMap<String, Object> extraParams;
    /**
     * Owner unit code of the car. It starts from the detail and is replaced by the carUnitCode of
     * any car picked later. The reassignment picker searches with the current value.
     */
    private String carBelongCode;
    private TextView driverNameView;
    private TextView driverPhoneView;
    /**
     * Opinion history from the second call of the zipped request; showSuggestions reads it.
     */
    private NCSuggResult suggestions;
    /**
     * Id of the chosen car, sent in the occupancy query and replaced on each car pick.
     */
    private String carInfoId;
    private TextView passengerCountView;
    private TextView applyStartTimeView;
    private TextView applyEndTimeView;
    private TextView carLicenseNumberView;
    private TextView changeCarLicenseNumberView;
    private TextView carNameView;
    private TextView changeCarNameView;
    private TextView rideNumberView;
    private TextView carTypeNameView;
    private TextView useDurationView;
    private TextView carBelongNameView;
    private String processInstId;
    private String workItemId;
    /**
     * Set only when starting a new application. Its presence switches every mode check in this
     * class to draft behaviour.
     */
    private BPSUserInfoBean applyUser;
    private String taskType;
    /**
     * Request keys for the form. Its formId is filled from the loaded detail and reused by the
     * occupancy query and passed to the submit screen.
     */
    private NCDetailParam detailParam;
    /**
     * Workflow node name. It is forced to nbvms.start for drafts and compared with the start and
     * administrator node names to choose the mode.
     */
    private String location;
    private String notificationId;
    private String processDefName;

    @Override
    protected void bindData(NCarDetailResult data) {
        bindDetail(data);
    }

    @Override
    protected List getSuggestions(NCarDetailResult data) {
        return buildSuggestions(data);
    }

    @Override
    protected List getAttachments(NCarDetailResult data) {
        return buildAttachments(data);
    }

    /**
     * Draws the opinions from the suggestions field rather than from the passed detail.
     */
    @Override
    public void onSuggestReady(NCarDetailResult data) {
        showSuggestions(data);
    }

    /**
     * Builds the intent for the submit screen; the mapP extra carries extraParams only in the
     * editable or administrator modes. For useRangeValue and carTypeValue, a null extraParams
     * means the loaded detail's values are sent. Otherwise the map wins, and a missing or null
     * entry sends null rather than the detail's value.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NFCarSubmitActivity.class);
        if (openFilePicker() || loadThemeBackground()) {
            intent.putExtra("mapP", extraParams);
        }
        return intent.putExtra("param", detailParam)
                .putExtra("carBelongCode", carBelongCode)
                .putExtra("useRangeValue", extraParams==null?getData().useRangeValue:extraParams.get("useRangeValue")==null?null:extraParams.get("useRangeValue").toString())
                .putExtra("carTypeValue", extraParams==null?getData().carTypeValue:extraParams.get("carTypeValue")==null?null:extraParams.get("carTypeValue").toString())
                ;
    }

    /**
     * 判断是否需要提交时检查
     */
    @Override
    public boolean isUploadPending() {
        // In the editable or administrator modes every branch returns true, and moving on happens
        // only when the asynchronous occupancy check expands the bottom sheet. The steps run in
        // order: strict collection of the reassignment and driver fields, the passenger count
        // against the seat standard, then the time range. Only after all pass are the values
        // merged and the query sent. Other modes defer to the base class.
        if (openFilePicker() || loadThemeBackground()) {
            HashMap<String, String> map = editUtil.collectValuesStrict("changeCarName","changeCarLicenseNumber","changeReason","driverName","driverPhone");
            // A null map from the strict collection stops here, before any further check runs.
            if (map == null) {
                return true;
            }
            if (!scrollToTopDeferred()){
                return true;
            }
            if (!checkTimeRange(applyStartTimeView.getText().toString(), applyEndTimeView.getText().toString())) {
                return true;
            }
            // Collected strings overwrite the keys copied from the detail, so a picked driver or a
            // typed reassignment reason replaces the stored value.
            extraParams.putAll(map);
            setupScrollListener();
            return true;
        }
        return super.isUploadPending();
    }

    /**
     * Returns false only when both views exist and the passenger count is larger than the seat
     * standard, or either count is not a number. For example, 6 against 5 fails and 5 against 5
     * passes.
     */
    private boolean scrollToTopDeferred() {
        if (rideNumberView != null && passengerCountView != null) {
            int rideNums;
            int standard;
            try {
                rideNums = Integer.parseInt(passengerCountView.getText().toString());
                standard = Integer.parseInt(rideNumberView.getText().toString());
            } catch (NumberFormatException e) {
                showMessage("乘坐人数或标乘人数有误");
                return false;
            }
            if (rideNums > standard) {
                showMessage("乘坐人数大于标准可乘坐人数");
                return false;
            }
        }
        return true;
    }

    /**
     * Checks a start and end pair and, when valid, writes the span in hours into the duration row;
     * the date pickers call it on each pick. Either side empty passes without touching the
     * duration, so a half-filled range is not reported here. Equal times fail: 10:00 to 10:00
     * shows the end-after-start message and returns false.
     */
    private boolean checkTimeRange(String stime, String etime) {
        if (TextUtils.isEmpty(stime) || TextUtils.isEmpty(etime)) {
            return true;
        }
        long startTime = DateUtils2.parseDateTime(stime);
        long endTime = DateUtils2.parseDateTime(etime);
        if (startTime >= endTime) {
            showMessage("结束时间必须大于开始时间");
            return false;
        } else {
            long hour = 1000 * 60 * 60;
            // The difference becomes a double before the division. So 90 minutes
            // (5400000 ms) shows as 1.5, and 30 minutes shows as 0.5.
            double interval = (double) (endTime - startTime) / hour;
            useDurationView.setText(interval + "");
            return true;
        }
    }

    /**
     * Stricter check used before opening the car pickers. Both times must be filled and the end
     * must be later, and nothing is written to the duration row. The pickers need both values
     * because they pass them on as applyStartTime and applyEndTime.
     */
    private boolean checkTimeRangeFilled(String stime, String etime) {
        if (TextUtils.isEmpty(stime) || TextUtils.isEmpty(etime)) {
            showMessage("请完整填写开始/结束时间");
            return false;
        }
        long startTime = DateUtils2.parseDateTime(stime);
        long endTime = DateUtils2.parseDateTime(etime);
        if (startTime >= endTime) {
            showMessage("结束时间必须大于开始时间");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 从Intent读取参数
     */
    @Override
    protected void readIntent(Intent intent) {
        // Reads the workflow keys. taskType then follows the parity of pos, so 3 gives join and 0
        // or 2 gives task. A user bean overrides whatever location was passed and forces the start
        // node, so every later mode check treats the draft as editable.
        applyUser = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");

        if (position % 2 != 0) {
            taskType = "join";
        } else {
            taskType = "task";
        }
        if (applyUser!=null) {
            location = "nbvms.start";
        }
    }

    /**
     * 是否开启下一步
     */
    @Override
    public boolean isFabEnabled() {
        // Odd positions never enable the floating button; even ones use the base rule.
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * 查询该时间段车辆是否被占用，未占用则展开下一步
     */
    private void setupScrollListener() {
        // Asks the server for application forms that use carInfoId between the start and end times
        // held in extraParams, sending the form id along. An empty result expands the bottom sheet
        // so the next step can open. Any entries mean the car is taken, and only a message is
        // shown. Both time keys must already hold values in extraParams, since they are read with
        // toString.
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "nbvms");
        param.put("kv", detailParam);
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("carInfoId", carInfoId);
        extra.put("applyStartTime", extraParams.get("applyStartTime").toString());
        extra.put("applyEndTime", extraParams.get("applyEndTime").toString());
        extra.put("id", detailParam.formId);
        // The nested criteria travel under the key named by jsonName, here aaa, so both entries
        // must use the same name.
        param.put("jsonName", "aaa");
        param.put("aaa", extra);
        param.put("currentUserCode", AppState.getEncryptedUserId());
        // Results are observed on the main thread, so the handlers can touch views and the bottom
        // sheet directly.
        subscription = ApiClient.getTokenApi().isNcarUsed("applicationForm$api$queryApplicationForm", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<Object>>) o);
                    }

                    public void handleResult(NCResult<List<Object>> data) {
                        hideLoading();
                        if (CommonUtils.isListEmpty(data.data)) {
                            bottomSheet.expandFab();
                        } else {
                            showMessage("该时间段车辆被占用");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }


    @Override
    protected void initViews() {
        // A draft has nothing to fetch, so an empty result goes straight to onDataLoaded, the same
        // entry the fetch path uses for a loaded detail.
        super.initViews();
        if (applyUser != null) {
            onDataLoaded(new NCarDetailResult());
        }
    }

    /**
     * 网络请求数据
     */
    @Override
    protected void requestData() {
        // Drafts only get a detailParam with empty keys at the start node, and no request is made.
        // Otherwise zip combines the form-detail call and the opinion-history call and emits only
        // after both have answered. An error from either goes to the error handler, and nothing is
        // bound.
        if (applyUser != null) {
            detailParam = new NCDetailParam("", "", "nbvms.start", "", "", "");
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, taskType,notificationId);
        param.put("appCode", "nbvms");
        param.put("kv", detailParam);
        param.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = rx.Observable.zip(
                ApiClient.getTokenApi().getNcarDetail("applicationForm$api$getFormDetail", param),
                ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", param),
                new Func2<NCResult<NCarDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<NCarDetailResult, NCSuggResult>>() {
                    @Override
                    public NCDetailZipResult<NCarDetailResult, NCSuggResult> call(NCResult<NCarDetailResult> result,
                                                                                  NCResult<NCSuggResult> result1) {
                        return new NCDetailZipResult(result.data, result1.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                       @Override
                       public void call(Object o) {
                           handleResult((NCDetailZipResult<NCarDetailResult, NCSuggResult>) o);
                       }

                       public void handleResult(NCDetailZipResult<NCarDetailResult, NCSuggResult> data) {
                           // Suggestions are stored even when the detail is missing. A null detail
                           // is turned into a server error instead of being bound.
                           suggestions = data.suggs;
                           if (data.detail == null) {
                               handleError(new APIException(500, "服务器返回详情为空"));
                           } else {
                               // The form id is stored before binding, because the occupancy query
                               // and the submit intent read it from detailParam.
                               detailParam.setFormId(data.detail.id);
                               onDataLoaded(data.detail);
                           }
                       }
                   }, new Action1() {
                       @Override
                       public void call(Object o) {
                           handleError((Throwable) o);
                       }

                       public void handleError(Throwable error) {
                           NFCarDetailActivity.this.handleError(error);
                       }
                   }
                );
    }

    /**
     * 绑定填表详情
     */
    protected void bindDetail(final NCarDetailResult detail) {
        if (applyUser != null || openFilePicker() || loadThemeBackground()) {
            extraParams = new HashMap();
            if (applyUser != null) {
                detail.applyUser = applyUser.truename;
                detail.applyDepartmentCode = applyUser.belongDepartmentCode;
                detail.applyPhone = applyUser.preferredMobile;
                detail.applyDepartmentName = applyUser.belongDepartmentName;
                detail.belongDepartmentCode = applyUser.belongDepartmentCode;
                detail.belongCompanyTypeDictValue = applyUser.belongCompanyTypeDictValue;
                detail.belongCompanyCodeParent = applyUser.belongCompanyCodeParent;
                detail.belongCompanyCode = applyUser.belongCompanyCode;
                detail.belongDepartmentCode = applyUser.belongDepartmentCode;
            }
            try {
                extraParams.putAll(CommonUtils.objectFieldsToMap(detail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both values start from the detail and are replaced when a car is picked.
        carBelongCode = detail.carBelongCode;
        carInfoId = detail.carInfoId;

        binding.selectableTextTwo.setText(applyUser != null ? "车辆工单申请" : "车辆申请工单");
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // True only at position 0 for a draft or the start node. It gates every editable input and
        // picker below. Those pickers write to extraParams, which bindDetail has already created
        // whenever this is true.
        boolean enable = openFilePicker();

        //显示申请人
        binding.selectableTextOne.setText("申请人：" + detail.applyUser);

        editUtil.addReadOnlyRow("申请部门：", "applyDepartmentName", detail.applyDepartmentName);
        TextView[] tvs1 = editUtil.addDualBaseInfoRow("车辆归属：", "carBelongName", detail.carBelongName, "车辆名：", "carName", detail.carName);

        TextView[] tvs2 = editUtil.addDualBaseInfoRow("公里数：", "kilometres", detail.kilometres, "标乘人数：", "rideNumber", "" + detail.rideNumber);
        TextView[] tvs3 = editUtil.addDualBaseInfoRow("车辆使用类型：", "carTypeName", detail.carTypeName, "用车时长：", "useDuration", "" + detail.useDuration);
        // The dual rows return their value views left then right, so index 1 of tvs2 is the
        // seat-standard view that the passenger check reads.
        carBelongNameView = tvs1[0];
        carNameView = tvs1[1];
        rideNumberView = tvs2[1];
        carTypeNameView = tvs3[0];
        useDurationView = tvs3[1];
        editUtil.addConditionalField("联系电话：", "applyPhone", detail.applyPhone, enable);
        //时间回调
        applyStartTimeView = editUtil.addEditableDateField(enable, EditUtil.EditType.dateandtimewithsecond, "申请开始时间：", "applyStartTime", detail.applyStartTime,
                System.currentTimeMillis(), 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String date) {
                        // Rechecks with the newly picked start and the current end text. An empty
                        // end passes silently, so the duration is set only once both times are
                        // filled.
                        checkTimeRange(date, applyEndTimeView.getText().toString());
                    }
                });

        applyEndTimeView = editUtil.addEditableDateField(enable, EditUtil.EditType.dateandtimewithsecond, "申请结束时间：", "applyEndTime", detail.applyEndTime,
                System.currentTimeMillis(), 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String date) {
                        // Same recheck from the end side, using the current start text.
                        checkTimeRange(applyStartTimeView.getText().toString(), date);
                    }
                });

        // The car picker is attached only when enable is true; with a null listener the row is
        // display-only.
        carLicenseNumberView = editUtil.addOptionRow("车牌号：", "carLicenseNumber", detail.carLicenseNumber, !enable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String stime = applyStartTimeView.getText().toString();
                final String etime = applyEndTimeView.getText().toString();
                if (!checkTimeRangeFilled(stime, etime)) {
                    return;
                }
                showSingleChoiceDialog("请选择", new String[]{"分公司车辆", "部门/县公司车辆"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Choice 0 is branch company cars and choice 1 is department or county
                        // cars, and the unit searched depends on the company type. Type 02 maps 0
                        // to belongCompanyCode and 1 to belongDepartmentCode. Type 03 maps 0 to
                        // belongCompanyCodeParent and 1 to belongCompanyCode. Any other type is
                        // refused with a message, with a specific one when a draft user has type
                        // 01.
                        String targetCode;
                        if ("02".equals(detail.belongCompanyTypeDictValue)) {
                            targetCode = i == 0 ? detail.belongCompanyCode : detail.belongDepartmentCode;
                        } else if ("03".equals(detail.belongCompanyTypeDictValue)) {
                            targetCode = i == 0 ? detail.belongCompanyCodeParent : detail.belongCompanyCode;
                        } else {
                            if (applyUser != null && "01".equals(detail.belongCompanyTypeDictValue)) {
                                showMessage("省公司人员无起草权限");
                            } else {
                                showMessage("无起草权限");
                            }
                            return;
                        }
                        // Request code 32 marks a car pick. onActivityResult expects result code
                        // 33 with a carInfo extra back.
                        startActivityForResult(new Intent(activity, NFCarDetailInfoActivity.class)
                                .putExtra("carUnitCode", targetCode)
                                .putExtra("applyStartTime", stime)
                                .putExtra("applyEndTime", etime), 32);
                    }
                });
            }
        });
        //仅允许输入数字
        passengerCountView = editUtil.addConditionalField("乘坐人数：", "applyRideNumber", detail.applyRideNumber, enable);
        // Forces a numeric keyboard, because the passenger check parses this text as an integer.
        passengerCountView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The range and area rows open dictionary pickers only when enable is true; showDictPicker
        // stores the chosen value for submission.
        editUtil.addOptionRow("用车范围：", "useRangeName", detail.useRangeName, !enable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDictPicker("usableType", (TextView) view, null);
            }
        });
        editUtil.addOptionRow("生产经营用车使用范围：", "useCarName", detail.useCarName, !enable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDictPicker("useCarArea", (TextView) view, null);
            }
        });
        editUtil.addConditionalField("起始地点：", "startDestination", detail.startDestination, enable);
        editUtil.addConditionalField("目的地：", "destination", detail.destination, enable);
        editUtil.addConditionalField("申请事由：", "applyReason", detail.applyReason, enable);

        // The driver row never takes typed input. When no driver is set, administrators get a
        // single space and other modes get null.
        driverNameView = editUtil.addConditionalField("司机：", "driverName", TextUtils.isEmpty(detail.driverName) ? (loadThemeBackground() ? " " : null) : detail.driverName, false);
        // Only administrators can pick a driver. Request 25 searches drivers under the
        // carBelongCode of the detail as loaded.
        driverPhoneView = editUtil.addOptionRow("司机手机号：", "driverPhone", detail.driverPhone, !loadThemeBackground() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(activity, NFCarDetailInfoActivity.class)
                        .putExtra("driverUnitCode", detail.carBelongCode), 25);
            }
        });

        // Administrator mode adds the reassignment section. Its car picker is always active,
        // searches the current carBelongCode and also uses request 32. A pick therefore updates
        // both the main car rows and these reassignment rows.
        if (loadThemeBackground()) {
            editUtil.addSingleTitleRow("调配车辆信息(如需调配，则由车辆管理员填写)", R.color.theme_color_primary);
            // An empty reassignment car name is shown as a single space.
            changeCarNameView = editUtil.addConditionalField("车辆名：", "changeCarName", TextUtils.isEmpty(detail.changeCarName) ? " " : detail.changeCarName, false);
            changeCarLicenseNumberView = editUtil.addOptionRow("车牌号：", "changeCarLicenseNumber", detail.changeCarLicenseNumber, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String stime = applyStartTimeView.getText().toString();
                    final String etime = applyEndTimeView.getText().toString();
                    if (!checkTimeRangeFilled(stime, etime)) {
                        return;
                    }
                    startActivityForResult(new Intent(activity, NFCarDetailInfoActivity.class)
                            .putExtra("carUnitCode", carBelongCode)
                            .putExtra("applyStartTime", stime)
                            .putExtra("applyEndTime", etime), 32);
                }
            });
            // The reason stays editable here even though enable is false in this mode.
            editUtil.addConditionalField("调配原因：", "changeReason", detail.changeReason, true);
        }
    }

    /**
     * Fetches the dictionary entries of the given type and lists their names in a single-choice
     * dialog. A pick writes the name into target and the matching value into extraParams, under
     * useRangeValue for usableType or useCarValue for useCarArea; any other type only changes the
     * text. The loading indicator is cleared on both success and error.
     */
    private void showDictPicker(String type, final TextView target, Object extra) {
        HashMap<String, Object> param = new HashMap<>();
        HashMap<String, Object> keyValue = new HashMap<>();
        keyValue.put("dictType", type);
        keyValue.put("source", "MOBILE");
        keyValue.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", keyValue);
        param.put("appCode", "nbvms");
        param.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<NameValueBean>>) o);
                    }

                    public void handleResult(NCResult<List<NameValueBean>> data) {
                        hideLoading();
                        final List<NameValueBean> os = data.data;
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(os), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Name and value come from the same index, so the shown text and
                                // the stored value always belong to one entry.
                                target.setText(os.get(i).name);
                                String value = os.get(i).value;
                                switch (type) {
                                    case "usableType":
                                        extraParams.put("useRangeValue", value);
                                        break;
                                    case "useCarArea":
                                        extraParams.put("useCarValue", value);
                                        break;
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    @Override
    public boolean isSuggestDirect() {
        if (applyUser != null) {
            return false;
        }
        return true;
    }

    /**
     * 建议相关布局
     */
    public void showSuggestions(NCarDetailResult data) {
        // Clearing first keeps repeated calls from stacking several copies of the layout.
        binding.fifthLinearLayout.removeAllViews();
        List<NCSuggResult.NCSuggBean> approval = suggestions.approval;
        List<NCSuggResult.NCSuggBean> copy = suggestions.copy;
        List<NCSuggResult.NCSuggBean> checkup = suggestions.checkup;
        if (CommonUtils.isListEmpty(approval) && CommonUtils.isListEmpty(copy) && CommonUtils.isListEmpty(checkup)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View bmSuggestion = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        final LinearLayout approvalLayout = (LinearLayout) bmSuggestion.findViewById(R.id.layout_sugg1);
        final NoScrollListview approvalList = (NoScrollListview) bmSuggestion.findViewById(R.id.list_suggest1);
        final LinearLayout copyLayout = (LinearLayout) bmSuggestion.findViewById(R.id.layout_sugg2);
        final NoScrollListview copyList = (NoScrollListview) bmSuggestion.findViewById(R.id.list_suggest2);
        final LinearLayout checkupLayout = (LinearLayout) bmSuggestion.findViewById(R.id.layout_sugg3);
        final NoScrollListview checkupList = (NoScrollListview) bmSuggestion.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(approval)) {
            approvalLayout.setVisibility(View.GONE);
        } else {
            bindSuggestionList(approvalList, approval, false);
        }
        if (CommonUtils.isListEmpty(copy)) {
            copyLayout.setVisibility(View.GONE);
        } else {
            // Only the copy list is bound with isCopy true, which switches to its lowercase
            // fields.
            bindSuggestionList(copyList, copy, true);
        }
        if (CommonUtils.isListEmpty(checkup)) {
            checkupLayout.setVisibility(View.GONE);
        } else {
            bindSuggestionList(checkupList, checkup, false);
        }
        binding.fifthLinearLayout.addView(bmSuggestion);

        // Posted, so the scroll to the top runs after the added views have been laid out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Turns opinion beans into adapter models in the reverse of their received order. Copy entries
     * take the lowercase fields and the recipient as name. Approval and checkup entries take the
     * uppercase fields and a node label of department and organisation joined by a dash, such as
     * Finance-Branch.
     */
    private void bindSuggestionList(NoScrollListview listview, List<NCSuggResult.NCSuggBean> beans, boolean isCopy) {
        // A copy is reversed, so the caller's list keeps its order.
        beans = new ArrayList<>(beans);
        Collections.reverse(beans);
        List<BMSuggestModel> list = new ArrayList<BMSuggestModel>();
        for (NCSuggResult.NCSuggBean bean : beans) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(isCopy ? bean.modifiedTime : bean.MODIFIEDTIME);
            model.setApprovingOpinion(isCopy ? bean.content : bean.CONTENT);
            if (isCopy) {
                model.setApproverName(bean.recipientName);
            } else {
                model.setApproverName(bean.PRODUCERNAME);
                model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            }
            list.add(model);
        }
        listview.setAdapter(new BmSuggestAdapter(activity, list));
    }

    /**
     * 能否上传附件
     */
    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * True only at position 0 when the screen is a draft or the form is at nbvms.start. This is
     * the editable mode that sets enable in bindDetail.
     */
    private boolean openFilePicker() {
        if (position != 0) {
            return false;
        } else if (applyUser != null) {
            return true;
        } else if ("nbvms.start".equals(location)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only at position 0 for a non-draft form at either car-administrator node; this mode
     * allows driver picking and the reassignment section. It never holds together with the
     * editable check, which needs a draft or the start node.
     */
    private boolean loadThemeBackground() {
        if (position != 0) {
            return false;
        } else if (applyUser != null) {
            return false;
        } else if ("nbvms.branch_company_car_administrator1".equals(location) || "nbvms.department_company_car_administrator".equals(location)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 处理选择的车辆/司机
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 33) {
            NCarInfoResult.NCarInfoItem carInfo = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            if (requestCode == 32) {
                carInfoId = carInfo.id;
                carLicenseNumberView.setText(carInfo.licenseNumber);
                carNameView.setText(carInfo.carName);
                carTypeNameView.setText(carInfo.carTypeName);
                extraParams.put("carTypeValue", carInfo.carTypeValue);
                extraParams.put("carInfoId", carInfo.id);
                extraParams.put("rideNumber", carInfo.rideNumber);
                // This text is the seat standard that the passenger check compares against.
                rideNumberView.setText(carInfo.rideNumber);
                carBelongNameView.setText(carInfo.carBelongName);
                carBelongCode = carInfo.carUnitCode;
                extraParams.put("carBelongCode", carInfo.carUnitCode);
                extraParams.put("carBelongName", carInfo.carBelongName);
                if (changeCarNameView != null) {
                    changeCarNameView.setText(carInfo.carName);
                }
                if (changeCarLicenseNumberView != null) {
                    changeCarLicenseNumberView.setText(carInfo.licenseNumber);
                }
            } else if (requestCode == 25) {
                driverNameView.setText(carInfo.driverName);
                driverPhoneView.setText(carInfo.driverPhone);
            }
        }
    }

    /**
     * Returns no list; the opinion rows on this screen come from showSuggestions.
     */
    protected List<BMSuggestModel> buildSuggestions(NCarDetailResult data) {
        return null;
    }

    /**
     * Returns no attachment list, matching the disabled upload.
     */
    protected List<BMDetailAttatchModel> buildAttachments(NCarDetailResult data) {
        return null;
    }
}
