package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;
import java.util.HashMap;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;

public class NAskDetailActivity2 extends NewBaseDetailActivity implements Animation.AnimationListener, SmartTableViewWithTab.TableCallback {
    private String currentState; //当前节点
    private String pmInsId;
    private String formId; //流程唯一标记

    private TextView startTimeView;      //起始时间
    private TextView endTimeView;        //截止时间
    private TextView holidayDaysView;    //本次申请休假天数;销假后天数,出差天数
    private TextView removeDateView;     // 销假时间
    private TextView removeChoiceView;   // 是否全销
    private TextView removeReasonView;   // 销假原因

    private EditUtil editUtil;
    private BPSUserInfoBean userInfo;
    private HashMap<String, Object> formValues;
    private NCListResult.ContentBean contentBean;
    private ListView listView;
    private TextView attachmentView; // 附件
    private Menu menu;
    String detailId;
    private int status;
    //0:内部请示，1:请假，2:出差，3:销假
    private int approvalType;
    //A:内部请示申请单，B:请假申请单，C:补请假申请单，D:出差申请单，E:补出差申请单，J:销假申请单，K:补销假申请单
    private String pmInsType;
    private String extraInfo;
    // 是否保存草稿进来
    private boolean isDraft = false;
    // true为补请假、补出差
    private boolean allDay = false;
    private String[] yesNoOptions = {"是", "否"};
    /**
     * -1 until the form is editable and the leave type is "年休假"; it is then set to 0 at the end of
     * fillDetail.
     */
    private int annualLeaveState = -1;
    // 起止时间选择后重新计算天数
    private CompleteCallback completeListener = new CompleteCallback() {
        @Override
        public void onComplete(String value) {
            updateDayCount(false);
            if (approvalType == 1) {
                refreshLeaveDayNumber(false, "");
            }
        }
    };
    /**
     * -1.0 marks that no day count has been computed yet.
     */
    private double dayCount = -1.0;

    /**
     * Builds the whole detail form for one request. formValues collects the fields that are
     * submitted, and the branches below decide which values seed it: fresh entry for the current
     * user, copy from a leave being cancelled, a re-edit of an existing record, or a cancel form.
     */
    protected void fillDetail(NAskDetailResult object) {
        loadTravelSummary();
        setBottomButtons(isEditable3(), "上传附件");
        // formValues is recreated on every call so values from an earlier fill never leak into the
        // next one.
        formValues = new HashMap<>();

        // Editable and not status 5: with no user info only the record's identity and applicant
        // are kept; with user info the applicant's department, company and name overwrite the
        // loaded record so the form shows the current user.
        if (isEditable3() && status != 5) {
            formValues = new HashMap<>();
            if (userInfo == null) {
                formValues.put("id", object.id);
                formValues.put("pmInsId", object.pmInsId);
                formValues.put("applyUserName", object.applyUserName);
                formValues.put("applyName", object.applyName);
            } else {
                object.belongDepartmentCode = userInfo.belongDepartmentCode;
                object.belongDepartmentName = userInfo.belongDepartmentName;
                object.applyName = userInfo.truename;
                object.belongCompanyName = userInfo.belongCompanyName;
            }
        } else if (status == 4 && contentBean != null) {
            formValues = new HashMap<>();
            formValues.put("applySubject", contentBean.applySubject);
            formValues.put("applyName", contentBean.applyName);
            formValues.put("belongDepartmentName", contentBean.belongDepartmentName);
            formValues.put("applyCode", contentBean.applyCode);
            formValues.put("belongCompanyName", contentBean.belongCompanyName);
            object.applySubject = contentBean.applySubject;
            object.applyName = contentBean.applyName;
            object.belongDepartmentName = contentBean.belongDepartmentName;
            object.applyCode = contentBean.applyCode;
            object.belongCompanyName = contentBean.belongCompanyName;

            formValues.put("applyType", contentBean.applyType);
            formValues.put("startDate", contentBean.startDate);
            formValues.put("startStr", contentBean.startStr);
            formValues.put("startHour", contentBean.startHour);
            formValues.put("endDate", contentBean.endDate);
            formValues.put("endStr", contentBean.endStr);
            formValues.put("endHour", contentBean.endHour);
            object.applyType = contentBean.applyType;
            object.startDate = contentBean.startDate;
            object.startStr = contentBean.startStr;
            object.endDate = contentBean.endDate;
            object.endStr = contentBean.endStr;
            object.startHour = contentBean.startHour;
            object.endHour = contentBean.endHour;

            formValues.put("handover", contentBean.handover);
            formValues.put("reason", contentBean.reason);
            // The new record has no id of its own yet; the source leave's id goes under leaveId to
            // link the cancel to that leave.
            formValues.put("id", "");
            formValues.put("leaveId", contentBean.id);
            object.handover = contentBean.handover;
            object.reason = contentBean.reason;
            // object.id takes the source id only for display and linking; the submitted id stays
            // empty.
            object.id = contentBean.id;

            formValues.put("days", contentBean.days);
            formValues.put("address", contentBean.address);
            formValues.put("holidayDays", contentBean.holidayDays);
            formValues.put("holidayAddress", contentBean.holidayAddress);
            object.days = contentBean.days;
            object.address = contentBean.address;
            object.holidayDays = contentBean.holidayDays;
            object.holidayAddress = contentBean.holidayAddress;

            ((ActivityBaseDetailBinding) binding).sixthTintText.setVisibility(View.INVISIBLE);
        } else if (status == 1) {
            // For status 1 the detail id is replaced by the loaded record's id so later requests
            // use the business id of this record.
            detailId = object.id; // 重载业务ID
        } else if (!pmInsType.equals("J") && !pmInsType.equals("K")) {
            if (isEditable3() && status == 5) {
                formValues = new HashMap<>();
                formValues.put("applyUserName", object.applyUserName);
                formValues.put("applySubject", object.applySubject);
                formValues.put("applyName", object.applyName);
                formValues.put("belongDepartmentName", object.belongDepartmentName);
                formValues.put("applyCode", object.applyCode);
                formValues.put("belongCompanyName", object.belongCompanyName);

                formValues.put("applyType", object.applyType);
                formValues.put("startDate", object.startDate);
                formValues.put("startStr", object.startStr);
                formValues.put("startHour", object.startHour);
                formValues.put("endDate", object.endDate);
                formValues.put("endStr", object.endStr);
                formValues.put("endHour", object.endHour);

                formValues.put("handover", object.handover);
                formValues.put("reason", object.reason);

                formValues.put("removeType", object.removeType);
                formValues.put("days", object.days);
                formValues.put("address", object.address);
                formValues.put("holidayDays", object.holidayDays);
                formValues.put("holidayAddress", object.holidayAddress);

                formValues.put("id", object.id);
                formValues.put("pmInsId", object.pmInsId);

                formValues.put("removeDate", object.removeDate);
                formValues.put("removeStr", object.removeStr);
                formValues.put("removeReason", object.removeReason);
                formValues.put("removeHolidayDays", object.removeHolidayDays);
                formValues.put("applySign", object.applySign);
                // The form keys differ from the record fields here: trafficType holds
                // object.traffic and travelType holds object.areaType.
                formValues.put("trafficType", object.traffic);
                formValues.put("travelType", object.areaType);

                ((ActivityBaseDetailBinding) binding).sixthTintText.setVisibility(View.GONE);
            }
        } else {
            // 销假和补销假
            formValues = new HashMap<>();
            formValues.put("applySubject", object.applySubject);
            formValues.put("applyName", object.applyName);
            formValues.put("belongDepartmentName", object.belongDepartmentName);
            formValues.put("applyCode", object.applyCode);
            formValues.put("belongCompanyName", object.belongCompanyName);

            formValues.put("applyType", object.applyType);
            formValues.put("startDate", object.startDate);
            formValues.put("startStr", object.startStr);
            formValues.put("startHour", object.startHour);
            formValues.put("endDate", object.endDate);
            formValues.put("endStr", object.endStr);
            formValues.put("endHour", object.endHour);

            formValues.put("handover", object.handover);
            formValues.put("reason", object.reason);

            formValues.put("removeType", object.removeType);
            formValues.put("days", object.days);
            formValues.put("address", object.address);
            formValues.put("holidayDays", object.holidayDays);
            formValues.put("holidayAddress", object.holidayAddress);

            formValues.put("id", object.removeId);
            formValues.put("leaveId", object.id);
            formValues.put("pmInsId", object.pmInsId);

            formValues.put("removeDate", object.removeDate);
            formValues.put("removeStr", object.removeStr);
            formValues.put("removeReason", object.removeReason);
            formValues.put("removeHolidayDays", object.removeHolidayDays);
        }

        // 初始化title
        if (userInfo == null) {

            ((ActivityBaseDetailBinding) binding).titleText.setText(object.applySubject);

            if (pmInsType.equals("J") || pmInsType.equals("K")) {
                ((ActivityBaseDetailBinding) binding).titleText.setText(object.removeSubject);
            }

        } else {
            // pmInsType is upper-cased, so a lower-case type still picks its title; an unknown
            // type leaves the title unchanged.
            switch (pmInsType.toUpperCase()) {
                // 出差
                case "D":
                    ((ActivityBaseDetailBinding) binding).titleText.setText("出差申请单信息");
                    break;
                // 补出差
                case "E":
                    ((ActivityBaseDetailBinding) binding).titleText.setText("出差申请单信息(补)");
                    break;
                // 内部请示
                case "A":
                    ((ActivityBaseDetailBinding) binding).titleText.setText("内部请示申请单信息");
                    break;
                // 请假
                case "B":
                    ((ActivityBaseDetailBinding) binding).titleText.setText("请假申请单信息");

                    break;
                // 补请假
                case "C":
                    ((ActivityBaseDetailBinding) binding).titleText.setText("请假申请单信息(补)");
                    break;
                // 销假
                case "J":
                    ((ActivityBaseDetailBinding) binding).titleText.setText("销假申请单信息");
                    break;
                // 补销假
                case "K":
                    ((ActivityBaseDetailBinding) binding).titleText.setText("销假申请单信息(补)");
                    break;
            }
        }

        // Content and footer are cleared before a new EditUtil is built, so calling fillDetail
        // again rebuilds the rows instead of appending duplicates.
        getContentLayout().removeAllViews();
        getFooterLayout().removeAllViews();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setContentLayout(getContentLayout());
        // Editability is read once here and used for every row below, so all fields of one fill
        // share the same state.
        boolean editable = isEditable3();

        ((ActivityBaseDetailBinding) binding).selectableTextOne.setText((approvalType == 0 ? "拟稿人：" : "申请人：") + object.applyName);

        // approvalType picks the layout: 0 internal request, 1 leave, 2 business trip, 3 cancel
        // leave. Any other value adds no type-specific rows.
        switch (approvalType) {
            // 请假
            case 1:

                // The applicant and the leave sign are only set for a new editable form for the
                // current user; "补请假" is used when allDay marks a late request.
                if (editable) {
                    if (userInfo != null) {
                        formValues.put("applyUserName", userInfo.username);
                        formValues.put("applyName", userInfo.truename);
                        if (allDay) {
                            formValues.put("applySign", "补请假");
                        } else {
                            formValues.put("applySign", "请假");
                        }
                    }
                }

                editUtil.addReadOnlyRow("单位：", "belongCompanyName", object.belongCompanyName);
                editUtil.addReadOnlyRow("部门：", "belongDepartmentName", object.belongDepartmentName);
                editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);

                // The day-count row is kept in holidayDaysView so the day calculation and the
                // full-cancel choice can overwrite it.
                holidayDaysView = editUtil.addReadOnlyRow("本次申请休假天数：", "holidayDays", object.holidayDays);
                editUtil.addSingleInfo("示例公司员工假期管理办法",0, R.color.theme_color_primary, 0
                        , true, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                        intent.putExtra("fileUri", "http://10.92.81.163:8088/niafif/action/leaveModel/download/sso?loginuser="
                                + AppState.getEncryptedUserId() + "&appcode=niafif");
                        intent.putExtra("islocal", false);
                        TransitionUtils.startWithTransition(activity, v, intent);

                    }
                }, null, null);

                // Passing null as the listener makes the option row read-only when the form is not
                // editable.
                editUtil.addOptionRow("*请假类型：", "applyType", object.applyType, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("leaveType", (TextView) v, null);
                    }
                });
                // 有小时数时按小时数显示，否则显示上下午
                String startText = !TextUtils.isEmpty(object.startDate)
                        ? object.startDate + " " + (TextUtils.isEmpty(object.startHour) ? object.startStr : formatHour(object.startHour))
                        : "";
                String endText = !TextUtils.isEmpty(object.endDate)
                        ? object.endDate + " " + (TextUtils.isEmpty(object.endHour) ? object.endStr : formatHour(object.endHour))
                        : "";
                // For a normal request the start picker starts at today with no upper bound; for a
                // late request (allDay) it has no lower bound and ends at today, so late requests
                // can only pick past dates.
                startTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*起始时间：", "startDate",
                        startText, allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener,-1);
                // The end picker gets the same lower bound rule as the start but never an upper
                // bound.
                endTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*截止时间：", "endDate",
                        endText, allDay ? 0 : System.currentTimeMillis(), 0, completeListener,-1);
                editUtil.addConditionalField("*休假地点：", "holidayAddress", object.holidayAddress, editable);
                editUtil.addConditionalField("*工作交接：", "handover", object.handover, editable);
                editUtil.addConditionalField("请假原因：", "reason", object.reason, editable);

                // A source leave exists only when a cancel is being started from it, so the cancel
                // rows are added to the leave form only then.
                if (contentBean != null) {
                    editUtil.addColoredTitle("1、如果选择是，则全部销假，该请假失效；\n" +
                            "2、如果选择否，则继续填写具体销假时间；", R.color.red10);
                    // The full-cancel choice starts empty here, so the user has to pick one before
                    // the cancel-time row is settled.
                    removeChoiceView = editUtil.addOptionsFieldWithCallback("是否全销：", "removeType",
                            "", yesNoOptions, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            // The row holding the cancel-time field is hidden as a whole, not just
                            // the text view, so the label disappears with it.
                            View view = (View) removeDateView.getParent();
                            // Choosing "是" cancels the whole leave: removeType becomes "true", the
                            // day count is forced to "0" and any chosen cancel time is cleared, so
                            // no partial time is sent with a full cancel.
                            if ("是".equals(value)) {
                                formValues.put("removeType","true");
                                view.setVisibility(View.GONE);
                                holidayDaysView.setText("0");
                                removeDateView.setText("");
                            } else {
                                formValues.put("removeType","false");
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // The cancel-time picker is limited to the leave's own start and end dates,
                    // parsed as yyyy-MM-dd, so cancellation can only fall inside the original
                    // leave.
                    long minDate = DateUtils2.parseWithPattern(object.startDate, "yyyy-MM-dd");
                    long maxDate = DateUtils2.parseWithPattern(object.endDate, "yyyy-MM-dd");

                    removeDateView = editUtil.addSpannedDateField(1,true, EditUtil.EditType.dataandnoon, "销假时间：", "removeDate",
                            "", minDate, maxDate, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            String from = startTimeView.getText().toString();
                            String to = removeDateView.getText().toString();
                            // The start and cancel fields are split on the first space into a date
                            // part and a half-day or hour part, so both must hold "date suffix"
                            // text before the day count is requested.
                            String timeS = from.split(" ")[0];
                            String hoursS = from.split(" ")[1];
                            String timeE = to.split(" ")[0];
                            String hoursE = to.split(" ")[1];
                            requestLeaveDays(timeS,hoursS,timeE,hoursE,false);
                        }
                    },-1);
                    removeReasonView = editUtil.addConditionalField("销假原因：", "removeReason", "", true);
                }
                break;
            // 销假
            case 3:
                // Only a fresh draft at the start node (status 0 and formId "niafif.leave_start")
                // gets an editable cancel form; every other state shows the cancel read-only.
                if(status==0 && formId.equals("niafif.leave_start")){
                    editUtil.addReadOnlyRow("单位：", "belongCompanyName", object.belongCompanyName);
                    editUtil.addReadOnlyRow("部门：", "belongDepartmentName", object.belongDepartmentName);
                    editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);
                    editUtil.addReadOnlyRow("本次申请休假天数：", "holidayDays", object.holidayDays);
                    editUtil.addSingleInfo("示例公司员工假期管理办法",0, R.color.theme_color_primary, 0
                            , true, new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                            intent.putExtra("fileUri", "http://10.92.81.163:8088/niafif/action/leaveModel/download/sso?loginuser="
                                    + AppState.getEncryptedUserId() + "&appcode=niafif");
                            intent.putExtra("islocal", false);
                            TransitionUtils.startWithTransition(activity, v, intent);

                        }
                    }, null, null);
                    editUtil.addConditionalField("*请假类型：", "applyType", object.applyType, false);
                    editUtil.addConditionalField("*休假地点：", "holidayAddress", object.holidayAddress, false);
                    startTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*起始时间：", "startDate",
                            TextUtils.isEmpty(object.startDate)?"":object.startDate+" "+object.startStr, allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener,-1);
                    endTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*截止时间：", "endDate",
                            TextUtils.isEmpty(object.endDate)?"":object.endDate+" "+object.endStr, allDay ? 0 : System.currentTimeMillis(), 0, completeListener,-1);
                    editUtil.addConditionalField("本次申请休假天数：", "holidayDays", object.holidayDays, false);
                    // In this editable cancel form holidayDaysView points at the after-cancel day
                    // count, so a full cancel sets that value to "0", not the original leave days.
                    holidayDaysView = editUtil.addConditionalField("销假后天数：", "removeHolidayDays", object.removeHolidayDays, false);
                    editUtil.addConditionalField("*工作交接：", "handover", object.handover, false);
                    editUtil.addConditionalField("请假原因：", "reason", object.reason, false);

                    editUtil.addColoredTitle("1、如果选择是，则全部销假，该请假失效；\n" +
                            "2、如果选择否，则继续填写具体销假时间；", R.color.red10);
                    // The stored removeType string selects the initial choice: "true" shows "是",
                    // any other value shows "否".
                    removeChoiceView = editUtil.addOptionsFieldWithCallback("是否全销：", "removeType",
                            object.removeType.equals("true")?"是":"否", yesNoOptions, new CompleteCallback() {
                                @Override
                                public void onComplete(String value) {
                                    View view = (View) removeDateView.getParent();
                                    if ("是".equals(value)) {
                                        formValues.put("removeType","true");
                                        view.setVisibility(View.GONE);
                                        holidayDaysView.setText("0");
                                        removeDateView.setText("");
                                    } else {
                                        formValues.put("removeType","false");
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                    // The range bounds come from the stored leave dates, so a cancel time cannot
                    // be picked outside the original period.
                    long minDate1 = DateUtils2.parseWithPattern(object.startDate, "yyyy-MM-dd");
                    long maxDate1 = DateUtils2.parseWithPattern(object.endDate, "yyyy-MM-dd");

                    // The stored cancel date and its half-day text are joined with a space, the
                    // same shape the callback splits.
                    removeDateView = editUtil.addSpannedDateField(1,true, EditUtil.EditType.dataandnoon, "销假时间：", "removeDate",
                            object.removeDate + " " + object.removeStr, minDate1, maxDate1, new CompleteCallback() {
                                @Override
                                public void onComplete(String value) {
                                    String from = startTimeView.getText().toString();
                                    String to = removeDateView.getText().toString();
                                    // Same split as the cancel form: the start field's text and
                                    // the chosen cancel time are each expected as date plus suffix
                                    // separated by a space.
                                    String timeS = from.split(" ")[0];
                                    String hoursS = from.split(" ")[1];
                                    String timeE = to.split(" ")[0];
                                    String hoursE = to.split(" ")[1];
                                    requestLeaveDays(timeS,hoursS,timeE,hoursE,false);
                                }
                            },-1);
                    // The cancel-time row's visibility is set once from the stored removeType, so
                    // a reopened draft matches the choice it was saved with; removeType is also
                    // written to formValues here because the callback only runs on a new pick.
                    if ("true".equals(object.removeType)) {
                        View removeDView = (View) removeDateView.getParent();
                        formValues.put("removeType","true");
                        removeDView.setVisibility(View.GONE);
                    } else {
                        View removeDView = (View) removeDateView.getParent();
                        formValues.put("removeType","false");
                        removeDView.setVisibility(View.VISIBLE);
                    }
                    // The cancel reason stays editable in this branch whatever the general
                    // editable flag is.
                    removeReasonView = editUtil.addConditionalField("销假原因：", "removeReason", object.removeReason, true);
                }else{
                    editUtil.addReadOnlyRow("单位：", "belongCompanyName", object.belongCompanyName);
                    editUtil.addReadOnlyRow("部门：", "belongDepartmentName", object.belongDepartmentName);
                    editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);
                    holidayDaysView = editUtil.addReadOnlyRow("本次申请休假天数：", "holidayDays", object.holidayDays);
                    editUtil.addSingleInfo("示例公司员工假期管理办法",0, R.color.theme_color_primary, 0
                            , true, new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                                    intent.putExtra("fileUri", "http://10.92.81.163:8088/niafif/action/leaveModel/download/sso?loginuser="
                                            + AppState.getEncryptedUserId() + "&appcode=niafif");
                                    intent.putExtra("islocal", false);
                                    TransitionUtils.startWithTransition(activity, v, intent);

                                }
                            }, null, null);
                    editUtil.addConditionalField("*请假类型：", "applyType", object.applyType, false);
                    editUtil.addConditionalField("*休假地点：", "holidayAddress", object.holidayAddress, false);
                    editUtil.addConditionalField("*起始时间：", "startDate", object.startDate+" "+object.startStr, false);
                    editUtil.addConditionalField("*截止时间：", "endDate", object.endDate+" "+object.endStr, false);
                    editUtil.addConditionalField("本次申请休假天数：", "holidayDays", object.holidayDays, false);
                    editUtil.addConditionalField("销假后天数：", "removeHolidayDays", object.removeHolidayDays, false);
                    editUtil.addConditionalField("*工作交接：", "handover", object.handover, false);
                    editUtil.addConditionalField("请假原因：", "reason", object.reason, false);

                    editUtil.addColoredTitle("1、如果选择是，则全部销假，该请假失效；\n" +
                            "2、如果选择否，则继续填写具体销假时间；", R.color.red10);
                    // In the read-only view the cancel time is shown only for a partial cancel.
                    editUtil.addConditionalField("是否全销：", "removeType", object.removeType.equals("true")?"是":"否", false);
                    if (!"true".equals(object.removeType)) {
                        editUtil.addConditionalField("销假时间：", "removeDate", object.removeDate+" "+object.removeStr, false);
                    }
                    editUtil.addConditionalField("销假原因：", "removeReason", object.removeReason, false);
                }
                break;

            // 出差
            case 2:
                // The trip sign is first set to "出差" and then settled by allDay, so a late trip is
                // always signed "补出差".
                if (editable) {
                    if (userInfo != null) {
                        formValues.put("applyUserName", userInfo.username);
                        formValues.put("applyName", userInfo.truename);
                        formValues.put("applySign", "出差");
                        if (allDay) {
                            formValues.put("applySign", "补出差");
                        } else {
                            formValues.put("applySign", "出差");
                        }
                    }
                }
                editUtil.addReadOnlyRow("单位：", "belongCompanyName", object.belongCompanyName);
                editUtil.addReadOnlyRow("部门：", "belongDepartmentName", object.belongDepartmentName);
                editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);
                // For trips holidayDaysView holds the trip days field "days", so the day recount
                // updates trip days.
                holidayDaysView = editUtil.addReadOnlyRow("出差天数：", "days", object.days);
                editUtil.addOptionRow("*出差地域：", "areaType", object.areaType, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("travelType", (TextView) v, null);
                    }
                });
                editUtil.addOptionRow("*交通工具：", "traffic", object.traffic, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("trafficType", (TextView) v, null);
                    }
                });

                editUtil.addOptionRow("*出差类别：", "travelType", object.travelType, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("travelReasons", (TextView) v, null);
                    }
                });
                // Trip dates use the same picker bounds as leave dates, except that a late trip's
                // end picker is also capped at today.
                startTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*起始时间：", "startDate",
                        TextUtils.isEmpty(object.startDate)?"":object.startDate+" "+object.startStr, allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener,-1);
                endTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*截止时间：", "endDate",
                        TextUtils.isEmpty(object.endDate)?"":object.endDate+" "+object.endStr, allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener,-1);
                editUtil.addConditionalField("*出差地点：", "address", object.address, editable);
                editUtil.addConditionalField("*工作交接：", "handover", object.handover, editable);
                editUtil.addConditionalField("*出差原因：", "reason", object.reason, editable);

                // The late-trip reason is shown when either the new form or the loaded record is
                // signed "补出差".
                if ("补出差".equals(formValues.get("applySign")) || "补出差".equals(((NAskDetailResult) getData()).applySign)) {
                    TextView text = editUtil.addConditionalField("补出差申请原因：", "supplementaryReason", object.supplementaryReason, editable);
                    // The field can come back null, so the hint is only set when a view was
                    // created.
                    if (text != null) {
                        text.setHintTextColor(getResources().getColor(R.color.color1));
                        text.setHint("提示：请履行事前请假手续，除特殊情况，不应后补出差申请");
                    }
                }

                ((ActivityBaseDetailBinding) binding).seventhLinearLayout.removeAllViews();
                // The push and write-off buttons only appear at node "7" with status 1.
                if ("7".equals(currentState) && status == 1) {
                    // 重新推送行程
                    editUtil.addDecisionButton("重新推送行程至商旅100", this::onFirstTabClick, R.color.decisionBg, R.color.white, ((ActivityBaseDetailBinding) binding).seventhLinearLayout);
                    // 核销行程
                    editUtil.addDecisionButton("核销商旅100行程", this::onSecondTabClick, R.color.white, R.color.decisionBg, ((ActivityBaseDetailBinding) binding).seventhLinearLayout);
                }

                // The flight list is only built when the record has flight entries.
                if (!CommonUtils.isListEmpty(object.planeModelList)) {
                    initPlaneList();
                }


                break;

            // 内部请示
            case 0:
                if (editable) {
                    if (userInfo != null) {
                        formValues.put("applyUserName", userInfo.username);
                    }
                }
                editUtil.addReadOnlyRow("拟稿人：", "applyName", object.applyName);
                editUtil.addReadOnlyRow("请示单位：", "belongDepartmentName", object.belongDepartmentName);
                editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);
                editUtil.addConditionalField("部门意见：", "departmentOpinion", object.departmentOpinion, false);
                editUtil.addConditionalField("*主  题：", "applySubject", object.applySubject, editable);
                editUtil.addOptionRow("*类  型：", "applyType", object.applyType, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("applyType", (TextView) v, null);
                    }
                });
                editUtil.addOptionRow("会签部门：", "signDepartment", object.signDepartment, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadSignDepartments((TextView) v);
                    }
                });
                if (userInfo == null && status != 5) {

                    // Drafts may carry HTML; the content is turned into text and any leftover tags
                    // are removed before it is edited.
                    if (isDraft) {

                        if (object.applyContent != null && !"".equals(object.applyContent)) {
                            // 去掉内容中残留的标签
                            String toHtml = Html.fromHtml(object.applyContent).toString();
                            char buf[] = toHtml.toCharArray();
                            boolean canAppendFlag = true;
                            StringBuffer after = new StringBuffer();
                            // Characters from a '<' up to and including the next '>' are dropped.
                            // Example: "a<b>c" becomes "ac". A '<' with no closing '>' drops the
                            // rest of the text.
                            for (int i = 0; i < buf.length; i++) {
                                if (canAppendFlag) {
                                    if ('<' == buf[i]) {
                                        canAppendFlag = false;
                                    } else {
                                        after.append(buf[i]);
                                    }
                                } else {
                                    if ('>' == buf[i]) {
                                        canAppendFlag = true;
                                    }
                                }
                            }
                            editUtil.addConditionalField("*事项概要：", "applyContent", after.toString(), editable);
                        } else {
                            editUtil.addConditionalField("事项概要：", "applyContent", object.applyContent, editable);
                        }
                    } else {
                        // Non-draft content that still contains the escaped "&lt;" is shown as a
                        // read-only HTML field after decoding, not as an editable field.
                        if (object.applyContent != null && object.applyContent.contains("&lt;")) {
                            editUtil.addHtmlField("*事项概要：", Html.fromHtml(object.applyContent).toString());
                        } else {
                            editUtil.addConditionalField("*事项概要：", "applyContent", object.applyContent, editable);
                        }

                    }
                } else {
                    editUtil.addConditionalField("事项概要：", "applyContent", object.applyContent, editable);
                }
                break;
        }

        // 添加同意、不同意按钮
        if (scrollToTopDeferred()) {
            editUtil.addDecisionNaskButton("同意", this::onAgreeClick, ((ActivityBaseDetailBinding) binding).seventhLinearLayout);
            editUtil.addVerticalDivider((ViewGroup) ((ActivityBaseDetailBinding) binding).seventhLinearLayout);
            editUtil.addDecisionNaskButton("不同意", this::onRejectClick, ((ActivityBaseDetailBinding) binding).seventhLinearLayout);
            setupScrollListener();
        }



        // Runs only for a new leave form (status 0, approvalType 1). The 100 ms delay lets the
        // form finish building first; "探亲假" shows the policy dialog instead of refreshing the day
        // number.
        if (status == 0 && approvalType == 1) {
            // 延时100ms，探亲假先弹出提示，否则刷新休假天数
            ((ActivityBaseDetailBinding) binding).headerText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The visiting-family check looks at formValues key "leaveType" or at the
                    // loaded record's applyType.
                    if ("探亲假".equals(formValues.get("leaveType")) || "探亲假".equals(((NAskDetailResult) getData()).applyType)) {
                        new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                .setTitle("提示")
                                .setMessage("（一）已婚员工探望配偶，每年给假一次（限一方），假期30天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n" +
                                        "（二）未婚员工探望父母，每年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n" +
                                        "（三）已婚员工探望父母，每4年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）当年报销一次。")
                                .setCancelable(true)
                                .setPositiveButton("知道了", null)
                                .show();
                    } else {
                        refreshLeaveDayNumber(false, "");
                    }

                }
            }, 100);
        }

        // For an editable annual-leave record the state is set to 0 and the view scrolls to the
        // top.
        if (editable && "年休假".equals(((NAskDetailResult) getData()).applyType)) {
            annualLeaveState = 0;
            scrollToTop();
        }
    }

}
