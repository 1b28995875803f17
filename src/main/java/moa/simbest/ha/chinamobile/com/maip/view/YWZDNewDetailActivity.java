package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.ext.DataExtKt;
import moa.simbest.ha.chinamobile.com.maip.fragment.IYwzdCollectFragment;
import moa.simbest.ha.chinamobile.com.maip.helper.DecimalInputFilter;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.YwzdTableItem;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.DrinkListData;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.InventoryData;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YWZDDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YwzdNameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 业务招待详情页面
 */
public class YWZDNewDetailActivity extends NewBaseDetailActivity<YWZDDetailResult> implements Animation.AnimationListener {
    /**
     * Header text read from the intent; shown as the page title whenever the form is not being
     * drafted.
     */
    private String title;
    /**
     * Approval-opinion history from the second zipped request in requestData; buildSuggestList
     * reverses this list in place before turning it into suggestion models.
     */
    private List<MMSuggResult> suggs;
    /**
     * Built in requestData from the intent's process and work-item ids; its form id is filled in
     * once the detail arrives, and finishBack passes the whole object to the submit screen.
     */
    private NCDetailParam detailParam;
    /**
     * Row builder that every bind method recreates; all rows added later, including the budget
     * panel in showBudgetUsage, go into the containers it was given.
     */
    private EditUtil editUtil;
    /**
     * Loaded in readIntent with this activity as its listener, so onAnimationStart and
     * onAnimationEnd run around each shake.
     */
    private Animation shakeAnimation;
    /**
     * View that gets the red error background while the shake animation runs; onAnimationEnd
     * clears the background and the reference.
     */
    private TextView errorView;
    /**
     * Non-null only when the caller passes a "user" extra, which means a new form is being
     * drafted; requestData then skips the network, and most branches test it to choose draft
     * behaviour.
     */
    private BPSUserInfoBean userInfo;
    //（1：业务招待审批；3：业务招待（后补）审批）
    private int creatWhich;
    /**
     * Category type taken from the server detail in requestData; finishBack sends it as the type
     * when it is non-zero and the form is not a backup form.
     */
    private int createType;
    /**
     * Shows the chosen category; the placeholder "请选择" counts as nothing chosen during validation.
     */
    private TextView treatTypeView;
    private TextView treatTimeView;
    private TextView treatPlaceView;
    private Object[] descriptionRow;//招待事由
    private Object[] addressRow;//详细地点
    private Object[] backupReasonRow;//后补原因
    private Object[] mealRows;//三餐
    /**
     * Set by applyInternalTodo; once non-null, a later switch to the other layout clears the
     * escort count so the internal value does not carry over.
     */
    private Object[] internalTodoRow;
    /**
     * Non-null once the drink rows exist; hideDrinkRows and showDrinkRows do nothing while it is
     * null.
     */
    private Object[] drinkRows;//酒水领取
    private Object[] firstDrinkNameRow;
    private Object[] firstDrinkCountRow;
    private Object[] firstDrinkPriceRow;
    private Object[] secondDrinkNameRow;
    private Object[] secondDrinkCountRow;
    private Object[] secondDrinkPriceRow;
    private Object[] breakfastRow;//早餐规格
    private TextView averagePriceView;//招待标准
    private TextView budgetView;//预算金额
    /**
     * Value sent as "type" on submit: seeded from the detail, overwritten by the holiday lookup in
     * checkHoliday, and forced to 3 for backup forms in finishBack.
     */
    private int treatTypeCode;
    /**
     * Chosen per request in loadDictOptions; it picks which label getStrings shows in the chooser,
     * and the value "treatPlace" stops a selection from overwriting levelType.
     */
    private String dictType;
    /**
     * Level of the category the user picked; 1 selects the stricter escort-count rule in
     * isUploadPending and the internal layout in applyTreatType.
     */
    private int levelType;
    /**
     * Level, unit price and work-meal flag of the category stored on the server, found by id in
     * the echo branch of loadDictOptions and replayed into applyTreatType.
     */
    private int treatLevelType;
    private int treatUnitPrice;
    private int treatWorkLunch;//1：三餐
    /**
     * Index of the stored address type inside the place list, found during echo and handed to
     * onAddressSelected.
     */
    private int treatPlaceIndex;
    private int breakfastUnitPrice;
    private int lunchUnitPrice;
    private int dinnerUnitPrice;
    private String breakfastTypeIdSel;
    private String lunchTypeIdSel;
    private String dinnerTypeIdSel;
    private String treatPlaceId;
    private String breakfastTreatType;
    private String lunchTreatType;
    private String dinnerTreatType;
    private TextView guestUnitView;
    /**
     * True while the work-meal layout is active; it switches validation to meal times and counts
     * and relaxes the escort and backup-reason checks.
     */
    private boolean mealMode = false;//是否为工作餐
    private String breakfastTypeId;
    private String lunchTypeId;
    private String dinnerTypeId;
    private String breakfastPrice;
    private String lunchPrice;
    private String dinnerPrice;
    private String breakfastCount;
    private String lunchCount;
    private String dinnerCount;
    private String breakAccompanyCount;
    private String lunchAccompanyCount;
    private String dinnerAccompanyCount;
    private String breakBudgetPrice;
    private String lunchBudgetPrice;
    private String dinnerBudgetPrice;
    private Object[] breakfastPriceRow;
    private Object[] breakfastCountRow;
    private Object[] breakAccompanyRow;
    private Object[] breakBudgetRow;
    private Object[] lunchRow;
    private Object[] lunchPriceRow;
    private Object[] lunchCountRow;
    private Object[] lunchAccompanyRow;
    private Object[] lunchBudgetRow;
    private Object[] dinnerRow;
    private Object[] dinnerPriceRow;
    private Object[] dinnerCountRow;
    private Object[] dinnerAccompanyRow;
    private Object[] dinnerBudgetRow;
    /**
     * Set to 1 by onAddressSelected when "其他" is chosen, which makes the detailed-address row
     * required; 0 for the internal dining room.
     */
    private int addressMode;
    /**
     * Values collected for submission, created fresh in bindEditForm; dictionary and drink pickers
     * add ids and display flags to it as the user chooses, and finishBack fills in the rest.
     */
    private HashMap<String, Object> submitMap;
    private RelativeLayout workMealLayout, breakfastLayout, lunchLayout, dinnerLayout;
    private RelativeLayout drinkLayout, secondDrinkLayout;
    private Object[] startTimeRow;
    private Object[] endTimeRow;
    private TextView guestCountView;
    private TextView escortCountView;
    private TextView tipView;
    private TextView firstRealCountView;
    private TextView firstRealPriceView;
    private TextView secondRealCountView;
    private TextView secondRealPriceView;
    private TextView allDrinkAmountView;
    private TextView actualTotalView;
    private TextView repastAmountView;
    private TextView isBeyondView;
    private TextView firstRealNameView;
    private TextView secondRealNameView;
    /**
     * Result of the last recalcRealTotal comparison of the actual total against the budget;
     * finishBack forwards it to the submit screen.
     */
    private boolean isExceedboolean = false;
    /**
     * Created in bindDetail and filled during archive-stage validation with the real drink usage,
     * amounts and meal counts; finishBack passes it as "mapAllUse" in archive mode.
     */
    private HashMap<String, Object> detailMap;
    private TextView firstDrinkNameView;
    private TextView firstDrinkCountView;
    private TextView firstDrinkPriceView;
    private TextView secondDrinkNameView;
    private TextView secondDrinkCountView;
    private TextView secondDrinkPriceView;
    private TextView breakfastCountView;
    private TextView lunchCountView;
    private TextView dinnerCountView;
    //用餐天数
    private int workDays = 0;
    private String firstDrinkNameVal;
    private String firstDrinkCountVal;
    private String firstDrinkPriceVal;
    private String secondDrinkNameVal;
    private String secondDrinkCountVal;
    private String secondDrinkPriceVal;
    private String treatTypeId;
    private String activityDefId;
    private String createUserName;
    private String createOrgName;
    private String createTime;
    /**
     * Declared before countFilters, so Java's field-initialiser order guarantees it is already
     * true when the count filter is built.
     */
    private boolean allowDecimal = true;
    private YWZDDetailResult detailResult;
    private Map<String, String> treatParams;
    /**
     * True when the edit form is prefilled from an existing detail rather than drafted blank;
     * finishBack and loadDictOptions branch on it.
     */
    private boolean isInitiatorEdit;
    /**
     * Read from the "tongyidaiban" intent extra; when true, bindDetail treats the page as an
     * initiator edit.
     */
    private boolean agreedFromTodo;
    /**
     * List position from the intent: odd values disable the FAB and set workFlag to "join", and
     * several read-only fields are editable only when it is 0.
     */
    private int pos;
    private String location;
    private String workFlag;
    private String processDefName;
    private String notificationId;
    private String processInstId, workItemId;

    private String[] treatPlaceNames = new String[]{
            "内部餐厅",
            "其他",
            "test工作餐",
            "test内部餐",
            "test其他餐",
    };
    /**
     * Applied to money fields so that they hold numeric text, which keeps toDecimal from meeting
     * unparseable input.
     */
    InputFilter[] amountFilters = new InputFilter[]{new DecimalInputFilter()};
    /**
     * Applied to count fields; built with allowDecimal, which is true at this point.
     */
    InputFilter[] countFilters = new InputFilter[]{new DecimalInputFilter(allowDecimal)};

    /**
     * One watcher per layout mode; the apply* methods set each tag before attaching it and detach
     * all of them first, so only the current mode's watcher reacts.
     */
    AmountWatcher internalWatcher = new AmountWatcher();
    AmountWatcher otherWatcher = new AmountWatcher();
    AmountWatcher totalWatcher = new AmountWatcher();
    AmountWatcher drinkWatcher = new AmountWatcher();

    /**
     * Two paths: drafting or initiator edit copies every form field into submitMap and returns it
     * as "mapP", while approval stages pass only the detail parameter, plus detailMap in archive
     * mode.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, YWZDSubmitActivity.class);
        intent.putExtra("creatWhich", creatWhich);
        intent.putExtra("isBack_allUse", isInitiatorEdit);
        intent.putExtra("isExceedboolean", isExceedboolean);
        intent.putExtra("isSetNew", isArchiveMode());
        int type = getData().type;
        // Same test as the draft-validation block in isUploadPending, so the values packed here
        // are the ones that were just checked.
        if (userInfo != null || isInitiatorEdit) {
            intent.putExtra("workFlag", workFlag);
            intent.putExtra("location", "ywzd_start");
            // Blank id marks a new form; the initiator-edit branch below replaces it with the
            // existing form id.
            submitMap.put("id", "");
            // Backup forms always send type 3; otherwise a non-zero server type wins over the
            // holiday-derived code, for example createType 1 yields type 1 even if checkHoliday
            // set 2.
            if (3 == creatWhich) {
                treatTypeCode = 3;
            } else if (0 != createType) {
                treatTypeCode = createType;
            }
            submitMap.put("type", treatTypeCode);
            // An initiator edit keeps the original owner and company codes from the loaded detail,
            // while a draft takes them from the current user record.
            if (isInitiatorEdit) {
                submitMap.put("belongCompanyCode", detailResult.belongCompanyCode);
                submitMap.put("belongCompanyTypeDictValue", detailResult.belongCompanyTypeDictValue);
                submitMap.put("belongDepartmentCode", detailResult.belongDepartmentCode);
                submitMap.put("belongOrgCode", detailResult.belongOrgCode);
                submitMap.put("departmentName", detailResult.departmentName);
                submitMap.put("trueName", detailResult.trueName);
                submitMap.put("pmInsId", detailResult.pmInsId);
                submitMap.put("id", detailParam.formId);
                intent.putExtra("param", detailParam);
            } else {
                submitMap.put("belongCompanyCode", userInfo.belongCompanyCode);
                submitMap.put("belongCompanyTypeDictValue", userInfo.belongCompanyTypeDictValue);
                submitMap.put("belongDepartmentCode", userInfo.belongDepartmentCode);
                submitMap.put("belongOrgCode", userInfo.belongOrgCode);
                submitMap.put("departmentName", userInfo.belongDepartmentName);
                submitMap.put("trueName", userInfo.truename);
                submitMap.put("pmInsId", "");
            }
            // Creation time is always today's date string from the helper below, even when an
            // existing form is edited.
            submitMap.put("createTime", openFilePicker());
            submitMap.put("treatTime", treatTimeView.getText().toString());
            submitMap.put("treatAddress", ((TextView) addressRow[1]).getText().toString());
            submitMap.put("treatTypeId", treatTypeId);
            submitMap.put("treatDescription", ((EditText) descriptionRow[1]).getText().toString());
            submitMap.put("guestUnit", guestUnitView.getText().toString());
            submitMap.put("guestCount", guestCountView.getText().toString());
            submitMap.put("escortCount", escortCountView.getText().toString());
            submitMap.put("averagePrice", averagePriceView.getText().toString());
            submitMap.put("budgetAmount", budgetView.getText().toString());
            // Meal fields are sent only in work-meal mode; other modes blank the per-meal ids,
            // counts and time range so stale values from an earlier layout are not submitted.
            if (mealMode) {
                if (breakfastPriceRow.length <= 0) {
                    breakfastPrice = "";
                }
                if (breakfastCountRow.length < 0) {
                    breakfastCount = "";
                }
                if (breakAccompanyRow.length < 0) {
                    breakAccompanyCount = "";
                }
                if (breakBudgetRow.length < 0) {
                    breakBudgetPrice = "";
                }
                if (lunchPriceRow.length <= 0) {
                    lunchPrice = "";
                }
                if (lunchCountRow.length < 0) {
                    lunchCount = "";
                }
                if (lunchAccompanyRow.length <= 0) {
                    lunchAccompanyCount = "";
                }
                if (lunchBudgetRow.length < 0) {
                    lunchBudgetPrice = "";
                }
                if (dinnerPriceRow.length <= 0) {
                    dinnerPrice = "";
                }
                if (dinnerCountRow.length < 0) {
                    dinnerCount = "";
                }
                if (dinnerAccompanyRow.length <= 0) {
                    dinnerAccompanyCount = "";
                }
                if (dinnerBudgetRow.length < 0) {
                    dinnerBudgetPrice = "";
                }
                // These values were last written by scrollToTop, which refreshes them from the
                // meal rows on each edit.
                submitMap.put("breakfastCount", breakfastCount);
                submitMap.put("breakfastPrice", breakfastPrice);
                submitMap.put("breakfastTypeId", breakfastTypeId);
                submitMap.put("breakAccompanyCount", breakAccompanyCount);
                submitMap.put("breakBudgetPrice", breakBudgetPrice);
                submitMap.put("lunchCount", lunchCount);
                submitMap.put("lunchPrice", lunchPrice);
                submitMap.put("lunchTypeId", lunchTypeId);
                submitMap.put("lunchAccompanyCount", lunchAccompanyCount);
                submitMap.put("lunchBudgetPrice", lunchBudgetPrice);
                submitMap.put("dinnerCount", dinnerCount);
                submitMap.put("dinnerPrice", dinnerPrice);
                submitMap.put("dinnerTypeId", dinnerTypeId);
                submitMap.put("dinnerAccompanyCount", dinnerAccompanyCount);
                submitMap.put("dinnerBudgetPrice", dinnerBudgetPrice);
                submitMap.put("endWorkTime", ((TextView) endTimeRow[1]).getText().toString());
                submitMap.put("startWorkTime", ((TextView) startTimeRow[1]).getText().toString());
            } else {
                submitMap.put("breakfastCount", "");
                submitMap.put("breakfastPrice", "");
                submitMap.put("breakfastTypeId", "");
                submitMap.put("lunchCount", "");
                submitMap.put("lunchPrice", "");
                submitMap.put("lunchTypeId", "");
                submitMap.put("dinnerCount", "");
                submitMap.put("dinnerPrice", "");
                submitMap.put("dinnerTypeId", "");
                submitMap.put("endWorkTime", "");
                submitMap.put("startWorkTime", "");
            }
            // Actual spending is not known at drafting time, so the over-budget flag and meal
            // amount start blank.
            submitMap.put("isBeyond", "");
            submitMap.put("repastAmount", "");
            // A name still showing the "请选择" placeholder means no drink was picked and is sent as
            // an empty string.
            if (((TextView) firstDrinkNameRow[1]).getText().toString() != null && !"请选择".equals(((TextView) firstDrinkNameRow[1]).getText().toString())) {
                firstDrinkNameVal = ((TextView) firstDrinkNameRow[1]).getText().toString();
            } else {
                firstDrinkNameVal = "";
            }
            if (((EditText) firstDrinkCountRow[1]).getText().toString() != null) {
                firstDrinkCountVal = ((EditText) firstDrinkCountRow[1]).getText().toString();
            } else {
                firstDrinkCountVal = "";
            }
            if (((EditText) firstDrinkPriceRow[1]).getText().toString() != null) {
                firstDrinkPriceVal = ((EditText) firstDrinkPriceRow[1]).getText().toString();
            } else {
                firstDrinkPriceVal = "";
            }
            if (((TextView) secondDrinkNameRow[1]).getText().toString() != null && !"请选择".equals(((TextView) secondDrinkNameRow[1]).getText().toString())) {
                secondDrinkNameVal = ((TextView) secondDrinkNameRow[1]).getText().toString();
            } else {
                secondDrinkNameVal = "";
            }
            if (((EditText) secondDrinkCountRow[1]).getText().toString() != null) {
                secondDrinkCountVal = ((EditText) secondDrinkCountRow[1]).getText().toString();
            } else {
                secondDrinkCountVal = "";
            }
            if (((EditText) secondDrinkPriceRow[1]).getText().toString() != null) {
                secondDrinkPriceVal = ((EditText) secondDrinkPriceRow[1]).getText().toString();
            } else {
                secondDrinkPriceVal = "";
            }
            // Count and price are sent as typed, with no coercion to zero.
            submitMap.put("firstDrinkCount", firstDrinkCountVal);
            submitMap.put("firstDrinkName", firstDrinkNameVal);
            submitMap.put("firstDrinkPrice", firstDrinkPriceVal);
            submitMap.put("secondDrinkCount", secondDrinkCountVal);
            submitMap.put("secondDrinkName", secondDrinkNameVal);
            submitMap.put("secondDrinkPrice", secondDrinkPriceVal);
            // Only backup forms have the reason row; reading it for other forms would dereference
            // a null array.
            if (creatWhich == 3) {
                submitMap.put("backUpReason", ((EditText) backupReasonRow[1]).getText().toString());
            }
            // The type travels both as an intent extra and inside the map.
            return intent.putExtra("type", treatTypeCode).putExtra("mapP", submitMap);
        } else {
            // Archive stages also carry the real usage values gathered into detailMap during
            // validation.
            if (isArchiveMode()) {
                return intent.putExtra("param", detailParam).putExtra("type", getData().type).putExtra("mapAllUse", detailMap);
            } else {
                return intent.putExtra("param", detailParam).putExtra("type", getData().type);
            }
        }

    }

    /**
     * Validation must pass before the bottom sheet expands; when an inventory request is issued
     * instead, its callback in judgeDrinkInventory re-runs isUploadPending and expands the sheet
     * itself.
     */
    @Override
    protected void onFabAccepted() {
        super.onFabAccepted();
        // Approval stages check real drink usage only in archive mode; other stages go straight to
        // field validation.
        if (!(userInfo != null || isInitiatorEdit)) {
            if (isArchiveMode()) {
                // False means the check either showed an error or started an asynchronous
                // inventory request, and in both cases this pass stops here.
                if (checkRealDrinkStock()) {
                    if (isUploadPending()) {
                        return;
                    }
                    bottomSheet.expandFab();
                }
            } else {
                if (isUploadPending()) {
                    return;
                }
                bottomSheet.expandFab();
            }
        } else {
            // Drafting and initiator edit check the requested drink counts against stock first for
            // the same reason.
            if (checkDrinkInventory()) {
                if (isUploadPending()) {
                    return;
                }
                bottomSheet.expandFab();
            }
        }
    }

    /**
     * Returns true to block submission after showing a message; the archive block and the draft
     * block each check their own fields, and if none blocks, the base class's answer is returned.
     */
    @Override
    public boolean isUploadPending() {
        boolean inMobile = getData().inMobile;
        // In archive stages the on-screen usage values are copied into detailMap before checks, so
        // finishBack sends exactly what was validated.
        if (isArchiveMode()) {
            String guestCountStr = guestCountView.getText().toString();
            String escortCountStr = escortCountView.getText().toString();
            String firstRealNameStr = firstRealNameView.getText().toString();
            String firstRealCountStr = firstRealCountView.getText().toString();
            String firstRealPriceStr = firstRealPriceView.getText().toString();
            String secondRealNameStr = secondRealNameView.getText().toString();
            String secondRealCountStr = secondRealCountView.getText().toString();
            String secondRealPriceStr = secondRealPriceView.getText().toString();
            String allDrinkAmountStr = allDrinkAmountView.getText().toString();
            String repastAmountStr = repastAmountView.getText().toString();
            String actualTotalAmountStr = actualTotalView.getText().toString();
            String isBeyondStr = isBeyondView.getText().toString();
            // The placeholder label means nothing was chosen, so it is stored as empty.
            if ("请选择".equals(firstRealNameStr)) {
                firstRealNameStr = "";
            }
            if ("请选择".equals(secondRealNameStr)) {
                secondRealNameStr = "";
            }
            // Requested drink rows exist on screen only when the detail had a real name, so they
            // are copied only in that case and only if the view was built.
            if (!(TextUtils.isEmpty(getData().firstDrinkName) || "请填写".equals(getData().firstDrinkName))) {
                if (firstDrinkNameView != null) {
                    String first_name = firstDrinkNameView.getText().toString();
                    String first_count = firstDrinkCountView.getText().toString();
                    String first_price = firstDrinkPriceView.getText().toString();
                    detailMap.put("firstDrinkName", first_name);
                    detailMap.put("firstDrinkCount", first_count);
                    detailMap.put("firstDrinkPrice", first_price);
                }
            }
            if (!(TextUtils.isEmpty(getData().secondDrinkName) || "请填写".equals(getData().secondDrinkName))) {
                if (secondDrinkNameView != null) {
                    String second_name = secondDrinkNameView.getText().toString();
                    String second_count = secondDrinkCountView.getText().toString();
                    String second_price = secondDrinkPriceView.getText().toString();
                    detailMap.put("secondDrinkName", second_name);
                    detailMap.put("secondDrinkCount", second_count);
                    detailMap.put("secondDrinkPrice", second_price);
                }
            }
            detailMap.put("firstRealName", firstRealNameStr);
            detailMap.put("firstRealCount", firstRealCountStr);
            detailMap.put("firstRealPrice", firstRealPriceStr);
            detailMap.put("secondRealName", secondRealNameStr);
            detailMap.put("secondRealCount", secondRealCountStr);
            detailMap.put("secondRealPrice", secondRealPriceStr);
            detailMap.put("allDrinkAmount", allDrinkAmountStr);
            detailMap.put("repastAmount", repastAmountStr);
            detailMap.put("actualTotalAmount", actualTotalAmountStr);
            detailMap.put("isBeyond", isBeyondStr);
            detailMap.put("id", getData().id);
            detailMap.put("pmInsId", getData().pmInsId);
            detailMap.put("guestCount", guestCountStr);
            detailMap.put("escortCount", escortCountStr);
            // Meal counts are copied only for meals that the detail actually booked.
            if (!TextUtils.isEmpty(getData().breakfastTypeId)) {
                detailMap.put("breakfastCount", breakfastCountView.getText().toString());
            }
            if (!TextUtils.isEmpty(getData().lunchTypeId)) {
                detailMap.put("lunchCount", lunchCountView.getText().toString());
            }
            if (!TextUtils.isEmpty(getData().dinnerTypeId)) {
                detailMap.put("dinnerCount", dinnerCountView.getText().toString());
            }
            // For each requested drink, leaving all three usage fields empty is accepted, but
            // filling some of them blocks with a message naming the first missing field, checked
            // in the order name, count, price.
            if (0 != getData().firstDrinkCount) {
                if (StringUtils.isEmptyOrNull(firstRealNameStr) && StringUtils.isEmptyOrNull(firstRealCountStr) && StringUtils.isEmptyOrNull(firstRealPriceStr)) {
                    // 忽略
                } else if (StringUtils.isEmptyOrNull(firstRealNameStr) || StringUtils.isEmptyOrNull(firstRealCountStr) || StringUtils.isEmptyOrNull(firstRealPriceStr)) {
                    if (StringUtils.isEmptyOrNull(firstRealNameStr)) {
                        activity.showMessage("实际酒水领取名称不能为空。");
                        return true;
                    } else if (StringUtils.isEmptyOrNull(firstRealCountStr)) {
                        activity.showMessage("实际酒水领取数量不能为空。");
                        return true;
                    } else if (StringUtils.isEmptyOrNull(firstRealPriceStr)) {
                        activity.showMessage("实际酒水领取价格不能为空。");
                        return true;
                    }
                }
            }
            if (0 != getData().secondDrinkCount) {
                if (StringUtils.isEmptyOrNull(secondRealNameStr) && StringUtils.isEmptyOrNull(secondRealCountStr) && StringUtils.isEmptyOrNull(secondRealPriceStr)) {
                    // 忽略
                } else if (StringUtils.isEmptyOrNull(secondRealNameStr) || StringUtils.isEmptyOrNull(secondRealCountStr) || StringUtils.isEmptyOrNull(secondRealPriceStr)) {
                    if (StringUtils.isEmptyOrNull(secondRealNameStr)) {
                        activity.showMessage("实际酒水领取名称不能为空。");
                        return true;
                    } else if (StringUtils.isEmptyOrNull(secondRealCountStr)) {
                        activity.showMessage("实际酒水领取数量不能为空。");
                        return true;
                    } else if (StringUtils.isEmptyOrNull(secondRealPriceStr)) {
                        activity.showMessage("实际酒水领取价格不能为空。");
                        return true;
                    }
                }
            }
        }
        // Draft and initiator-edit checks run in a fixed order and stop at the first failure, so
        // the user sees one message at a time.
        if (userInfo != null || isInitiatorEdit) {
            //来宾人数
            String guestCountStr = guestCountView.getText().toString();
            //陪同人数
            String escortCountStr = escortCountView.getText().toString();

            // Checked first: a chosen drink needs both count and price.
            if (isDrinkFieldsIncomplete()) {
                activity.showMessage("酒水数量和价格必填");
                return true;
            }
            String guestUnitStr = guestUnitView.getText().toString();
            if (TextUtils.isEmpty(guestUnitStr)) {
                activity.showMessage("来宾单位不能为空。");
                return true;
            } else if (guestUnitStr.length() < 5) {
                activity.showMessage("来宾单位不能小于5个字符");
                return true;
            }
            // The category, time, place, address and reason are checked in that order in one
            // chain, so only the first problem is reported.
            if (treatTypeView.getText().toString() == null || treatTypeView.getText().toString().equals("请选择")) {
                activity.showMessage("招待类别不能为空。");
                return true;
            } else if (treatTimeView.getText().toString() == null || treatTimeView.getText().toString().equals("")) {
                activity.showMessage("招待时间不能为空。");
                return true;
            } else if (treatPlaceView.getText().toString() == null || treatPlaceView.getText().toString().equals("请选择")) {
                // With no place chosen, the message depends on whether the detailed-address mode
                // is active.
                if (addressMode == 1) {
                    activity.showMessage("详细地点不能为空。");
                    return true;
                } else {
                    activity.showMessage("招待地点不能为空。");
                    return true;
                }
            } else if (addressMode == 1 && TextUtils.isEmpty(((TextView) addressRow[1]).getText().toString())) {
                activity.showMessage("详细地点不能为空。");
                return true;
            } else if (((EditText) descriptionRow[1]).getText().toString() == null || ((EditText) descriptionRow[1]).getText().toString().equals("")) {
                activity.showMessage("招待事由不能为空。");
                return true;
            } else if (mealMode) {
                if (((TextView) endTimeRow[1]).getText().toString().equals("") || ((TextView) endTimeRow[1]).getText().toString() == null) {
                    activity.showMessage("结束用餐时段不能为空。");
                    return true;
                } else if (((TextView) startTimeRow[1]).getText().toString().equals("") || ((TextView) startTimeRow[1]).getText().toString() == null) {
                    activity.showMessage("开始用餐时段不能为空。");
                    return true;
                } else if (!TextUtils.isEmpty(breakfastTypeId) && (TextUtils.isEmpty(((TextView) breakfastCountRow[1]).getText().toString()) || "0".equals(((TextView) breakfastCountRow[1]).getText().toString()))) {
                    activity.showMessage("早餐数量填写不正确。");
                    return true;
                } else if (!TextUtils.isEmpty(lunchTypeId) && (TextUtils.isEmpty(((TextView) lunchCountRow[1]).getText().toString()) || "0".equals(((TextView) lunchCountRow[1]).getText().toString()))) {
                    activity.showMessage("午餐数量填写不正确。");
                    return true;
                } else if (!TextUtils.isEmpty(dinnerTypeId) && (TextUtils.isEmpty(((TextView) dinnerCountRow[1]).getText().toString()) || "0".equals(((TextView) dinnerCountRow[1]).getText().toString()))) {
                    activity.showMessage("晚餐数量填写不正确。");
                    return true;
                }
            }
            if ((guestCountView.getText().toString() == null) || (guestCountView.getText().toString().equals(""))) {
                activity.showMessage("来宾人数不能为空。");
                return true;
            }
            // An escort count of empty or "0" is rejected except in work-meal mode, where the
            // escort field is hidden and held at 0.
            if ((escortCountStr == null || "".equals(escortCountStr) || "0".equals(escortCountStr)) && !mealMode) {
                activity.showMessage("陪同人数不能为空。");
                return true;
            }
            // Backup forms recheck that the treat date is before today in case it was typed or
            // kept from earlier.
            if (creatWhich == 3 && !checkTreatDate(treatTimeView.getText().toString(), openFilePicker())) {
                return true;
            }
            // Empty counts become "0" so Integer.valueOf does not throw; countFilters lets only
            // digits in.
            if ("".equals(guestCountStr)) {
                // Empty text would make Integer.valueOf throw; the count filter lets only digits
                // through, so after this the parses below succeed.
                guestCountStr = "0";
            }
            if ("".equals(escortCountStr)) {
                escortCountStr = "0";
            }
            //陪同人数
            if (levelType == 1) {
                // Level-1 rule: up to 10 guests allows at most 3 escorts; above 10 the cap is
                // guests divided by 3 with integer division, so 14 guests allow 4 and 15 allow 5.
                if (Integer.valueOf(guestCountStr) <= 10) {
                    if (Integer.valueOf(escortCountStr) > 3) {
                        activity.showMessage("陪同人数不符合要求。");
                        return true;
                    }
                } else if (Integer.valueOf(guestCountStr) > 10) {
                    if (Integer.valueOf(escortCountStr) > ((Integer.valueOf(guestCountStr)) / 3)) {
                        activity.showMessage("陪同人数不符合要求。");
                        return true;
                    }
                }
            } else {
                // Other levels: up to 5 guests allows escorts up to the guest count; above 5 the
                // cap is 5 plus (guests - 5) / 2, so 11 guests give 5 + 3 = 8 and 12 also give 8.
                if (Integer.valueOf(guestCountStr) <= 5) {
                    if (Integer.valueOf(escortCountStr) > Integer.valueOf(guestCountStr)) {
                        activity.showMessage("陪同人数不符合要求。");
                        return true;
                    }
                } else if (Integer.valueOf(guestCountStr) > 5) {
                    int insert = ((Integer.valueOf(guestCountStr) - 5) / (3 - 1));
                    if (Integer.valueOf(escortCountStr) > 5 + insert) {
                        activity.showMessage("陪同人数不符合要求。");
                        return true;
                    }
                }
                //酒水领取
                firstDrinkNameVal = ((TextView) firstDrinkNameRow[1]).getText().toString();
                // The drink values are re-read and passed to toDecimal, whose BigDecimal
                // constructor throws NumberFormatException on non-numeric text.
                firstDrinkCountVal = ((EditText) firstDrinkCountRow[1]).getText().toString();
                firstDrinkPriceVal = ((EditText) firstDrinkPriceRow[1]).getText().toString();
                secondDrinkNameVal = ((TextView) secondDrinkNameRow[1]).getText().toString();
                secondDrinkCountVal = ((EditText) secondDrinkCountRow[1]).getText().toString();
                secondDrinkPriceVal = ((EditText) secondDrinkPriceRow[1]).getText().toString();
                toDecimal(firstDrinkCountVal);
                toDecimal(firstDrinkPriceVal);
                toDecimal(secondDrinkCountVal);
                toDecimal(secondDrinkPriceVal);
            }
            // A type code of 2, set by the holiday lookup, stops the submission and asks for
            // confirmation; confirming hands control to onFabAnimationEnd. Backup forms skip this
            // prompt.
            if ((treatTypeCode == 2) && (creatWhich != 3 && createType != 3)) {
                hideLoading();
                activity.showAlertDialogWithCancel("温馨提示",
                        "该招待时间在节前三天、节后三天、节假日或休息日的范围内，系统将自动报备，请确认是否继续。", "确定", (dialog, which) -> onFabAnimationEnd());
                return true;
            }
            // Backup forms need a reason except in work-meal mode.
            if (creatWhich == 3 && StringUtils.isEmptyOrNull(((EditText) backupReasonRow[1]).getText().toString()) && !mealMode) {
                activity.showMessage("后补原因不能为空。");
                return true;
            }
        }
        return super.isUploadPending();
    }

    /**
     * Returns true when a chosen drink lacks its count or its price, treating empty or placeholder
     * names as no drink chosen; it also refreshes the six drink fields that finishBack and
     * isUploadPending read.
     */
    private boolean isDrinkFieldsIncomplete() {
        //获取酒水值
        if (((TextView) firstDrinkNameRow[1]).getText().toString() != null) {
            firstDrinkNameVal = ((TextView) firstDrinkNameRow[1]).getText().toString();
        } else {
            firstDrinkNameVal = "";
        }
        if (((EditText) firstDrinkCountRow[1]).getText().toString() != null) {
            firstDrinkCountVal = ((EditText) firstDrinkCountRow[1]).getText().toString();
        } else {
            firstDrinkCountVal = "";
        }
        if (((EditText) firstDrinkPriceRow[1]).getText().toString() != null) {
            firstDrinkPriceVal = ((EditText) firstDrinkPriceRow[1]).getText().toString();
        } else {
            firstDrinkPriceVal = "";
        }
        if (((TextView) secondDrinkNameRow[1]).getText().toString() != null) {
            secondDrinkNameVal = ((TextView) secondDrinkNameRow[1]).getText().toString();
        } else {
            secondDrinkNameVal = "";
        }
        if (((EditText) secondDrinkCountRow[1]).getText().toString() != null) {
            secondDrinkCountVal = ((EditText) secondDrinkCountRow[1]).getText().toString();
        } else {
            secondDrinkCountVal = "";
        }
        if (((EditText) secondDrinkPriceRow[1]).getText().toString() != null) {
            secondDrinkPriceVal = ((EditText) secondDrinkPriceRow[1]).getText().toString();
        } else {
            secondDrinkPriceVal = "";
        }
        // Holds the first drink's answer: true only if it has a real name but a missing count or
        // price.
        boolean b = !TextUtils.isEmpty(firstDrinkNameVal) && !"请选择".equals(firstDrinkNameVal)
                && (TextUtils.isEmpty(firstDrinkCountVal) || TextUtils.isEmpty(firstDrinkPriceVal));
        // If the second drink is unnamed or complete, the first drink's answer decides; otherwise
        // the second is incomplete and the result is true. For example, first "A", 2, 50 and
        // second "B", empty count, gives true.
        return TextUtils.isEmpty(secondDrinkNameVal) || "请选择".equals(secondDrinkNameVal)
                || !TextUtils.isEmpty(secondDrinkCountVal) && !TextUtils.isEmpty(secondDrinkPriceVal) ? b : true;
    }

    /**
     * All intent data is read here, before the views and requests that depend on it.
     */
    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        creatWhich = intent.getIntExtra("creatWhich", 0);

        processInstId = intent.getStringExtra("processInstId");
        title = intent.getStringExtra("title");
        workItemId = intent.getStringExtra("workItemId");
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        activityDefId = intent.getStringExtra("activityDefId");
        createUserName = intent.getStringExtra("createUserName");
        createOrgName = intent.getStringExtra("createOrgName");
        createTime = intent.getStringExtra("createTime");
        agreedFromTodo = intent.getBooleanExtra("tongyidaiban", false);
        // Odd positions are treated as joint work items: pos 3 gives "join" and pos 0 gives
        // "task"; the same parity disables the FAB.
        workFlag = pos % 2 != 0 ? "join" : "task";
        // Drafting always uses the start location, which also makes loadThemeBackground and
        // isStartLocation true for a draft.
        if (userInfo != null) {
            location = "ywzd_start";
        }
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(this);
    }

    /**
     * Drafting has no server data, so an empty detail marked inMobile goes through the normal
     * onDataLoaded path and builds a blank edit form; requestData skips the network in that case.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (userInfo != null) {
            //如果是发起工作流，则直接绘制编辑表单
            YWZDDetailResult detail = new YWZDDetailResult();
            detail.inMobile = true;
            onDataLoaded(detail);
        }
    }

    /**
     * Odd positions never show the action button, whatever the base class decides.
     */
    @Override
    public boolean isFabEnabled() {
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * True for even positions; bindDetail uses it to decide whether the initiator may edit, and
     * the meal rows use it to enable their spec pickers.
     */
    public boolean scrollToTopDeferred() {
        return pos % 2 == 0;
    }

    /**
     * Fetches the detail and the opinion history in parallel and combines them with zip, so
     * bindDetail never runs before both have arrived.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ywzd");
        if (userInfo != null) { //userInfo不为空，表示在发起，不请求详情
            hideLoading();
        } else {
            detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId);
            params.put("kv", detailParam);
            subscription = rx.Observable.zip(
                    ApiClient.getTokenApi().getYWZDDetail("applicationForm$api$getBusinessFromDetail", params),
                    ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", params),
                    new Func2<NCResult<YWZDDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>>>() {
                        @Override
                        public NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>> call(NCResult<YWZDDetailResult> result, NCResult<List<MMSuggResult>> result1) {
                            detailResult = result.data;
                            createType = detailResult.type;
                            treatTypeCode = createType;
                            return new NCDetailZipResult<>(result.data, result1.data);
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>>>() {
                        @Override
                        public void call(NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>> result) {
                            suggs = result.suggs;
                            // A response with no detail is turned into a 500 error so that the
                            // base error handling shows it instead of binding empty fields.
                            if (result.detail == null) {
                                handleError(new APIException(500, "服务器返回详情为空"));
                                return;
                            }
                            // The form id is needed later by finishBack for initiator edits.
                            detailParam.setFormId(result.detail.id);
                            // The budget panel loads through its own request chain, and its rows
                            // are added to the layout whenever that chain finishes.
                            loadBudgetUsage(result.detail.belongDepartmentCode);
                            onDataLoaded(result.detail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleError(e);
                        }
                    });
        }
    }

    /**
     * Builds the edit form; the first branch prefills it from the server detail for an initiator
     * edit, and the second builds a blank draft from the user record. Both record the row arrays
     * that the layout switchers and validation read later.
     */
    private void bindEditForm(boolean editable, boolean initiatorEdit, YWZDDetailResult data) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        editUtil = new EditUtil(this.activity, this.getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        //设置提交的值集合
        submitMap = new HashMap<>();
        // Drafts get a fixed title per form kind; existing forms show the title passed in the
        // intent.
        if (creatWhich == 1) {
            binding.selectableTextTwo.setText(this.userInfo != null ? "业务招待审批单起草" : this.title);
        } else if (creatWhich == 3) {
            binding.selectableTextTwo.setText(this.userInfo != null ? "业务招待审批（后补）单起草" : this.title);
        } else {
            binding.selectableTextTwo.setText(this.title);
        }
        if (initiatorEdit) {
            treatParams = new HashMap<>();
            // Falls back to the owner name from the detail when the intent did not supply a
            // creator name.
            if (createUserName == null) {
                createUserName = data.trueName;
            }
            //将相差的毫秒数转为天数
            workDays = (int) (Math.abs((parseTimeMillis(data.startWorkTime) - parseTimeMillis(data.endWorkTime)) / 86400000)) + 1;
            binding.selectableTextOne.setText("申请人：" + createUserName);
            editUtil.addReadOnlyRow("负责接待部门：", "departmentName", data.departmentName);
            editUtil.addReadOnlyRow("起草人：", "createUserName", createUserName);
            editUtil.addReadOnlyRow("起草时间：", "createTime", data.createTime);
            editUtil.addReadOnlyRow("订单编号：", "pmInsId", data.pmInsId);
            guestUnitView = editUtil.addConditionalField("来宾单位：", "guestUnit", data.guestUnit, editable);
            guestUnitView.setHint("提示：要明确到具体单位，不能笼统写为“集团客户”、“省公司”、“分公司”等");
            guestUnitView.setHintTextColor(Color.RED);
            //用于在请求招待类型时，处理请求回显数据
            treatParams.put("treatType", data.treatName);
            treatParams.put("id", data.treatTypeId);
            loadDictOptions("treatName", null, "", "api$getTreatType");
            tipView = editUtil.addNotEditHorizontalItem("", "", "提示：对甲公司、乙公司等集团公司直属单位的业务招待均属于内部招待。", binding.eighthLinearLayout);
            tipView.setTextColor(Color.RED);
            // Read-only forms get no click handler, so the category cannot be changed.
            treatTypeView = editUtil.addOptionRow("招待类别：", "treatName", data.treatName, !editable ? null : v -> {
                loadDictOptions("treatName", (TextView) v, "", "api$getTreatType");
            });
            // A picked date must pass the date rule for this form kind before the holiday lookup
            // runs; a rejected date clears the field so validation catches it.
            treatTimeView = editUtil.addEditableDateField(false, EditUtil.EditType.time, "招待时间：", "applyStartTime", data.treatTime, 0, 0, new CompleteCallback() {
                @Override
                public void onComplete(String result) {
                    if (checkTreatDate(result, openFilePicker())) {
                        checkHoliday(result);
                    } else {
                        treatTimeView.setText("");
                    }
                }
            });
            descriptionRow = editUtil.addConditionalItem("招待事由：", "treatDescription", data.treatDescription, editable, 3);
            ((EditText) descriptionRow[1]).setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            ((EditText) descriptionRow[1]).setHint("提示：要明确招待事由，不能笼统填写“工作交流”、“业务合作”，要明确工作交流、业务合作的具体内容。");
            ((EditText) descriptionRow[1]).setHintTextColor(Color.RED);

            // Only backup forms carry a reason, so the array stays null otherwise and finishBack
            // reads it only for creatWhich 3.
            if (creatWhich == 3) {
                backupReasonRow = editUtil.addConditionalItem("后补原因：", "backUpReason", data.backUpReason, editable, 3);
            }

            // Echo lookup for the stored address type; it ends in onAddressSelected, which shows
            // or hides the detailed-address row.
            loadDictOptions("treatAddressType", null, null, "queryDictValue$api$queryByType");
            treatPlaceView = editUtil.addOptionRow("招待地点：", "treatAddressType", data.treatAddressType, !editable ? null : v -> {
                loadDictOptions("treatAddressType", (TextView) v, null, "queryDictValue$api$queryByType");
            });
            // The detailed-address row is created hidden when editable, and shown read-only only
            // when the detail has an address.
            if (addressRow == null && editable || (!"".equals(data.treatAddress) && !editable)) {
                addressRow = editUtil.addConditionalItem("详细地点：", "treatAddress", data.treatAddress, editable, 3);
                if (editable == true) {
                    ((View) addressRow[2]).setVisibility(View.GONE);
                }
            }
            // Integer counts are turned into text by concatenation, so a count of zero appears as
            // "0" rather than empty.
            guestCountView = editUtil.addConditionalField("来宾人数：", "guestCount", data.guestCount + "", editable);
            guestCountView.setFilters(countFilters);
            escortCountView = editUtil.addConditionalField("陪同人数：", "escortCount", data.escortCount + "", editable);
            escortCountView.setFilters(countFilters);
            averagePriceView = editUtil.addConditionalField("招待标准(元/每人)：", "averagePrice", data.averagePrice, editable);
            budgetView = editUtil.addConditionalField("预算金额(元(含酒水))：", "budgetAmount", data.budgetAmount, editable);
            drinkLayout = editUtil.addSingleTitleRow("酒水领取", 0);
            // The same department-code test decides between a drink picker backed by the drink
            // list and a free-text name field, and the placeholder differs to match.
            if (!isCompanyTypeMatch(true)) {
                String firstDrinkName = data.firstDrinkName != null ? data.firstDrinkName : "请填写";
                firstDrinkNameRow = editUtil.addConditionalItem("酒水名称：", "firstDrinkName", firstDrinkName, editable, 3);
            } else {
                String firstDrinkName = data.firstDrinkName != null ? data.firstDrinkName : "请选择";
                firstDrinkNameRow = editUtil.addIndexedOptionItem("酒水名称：", "firstDrinkName", firstDrinkName,
                        !editable ? null : v -> loadDrinkList((TextView) firstDrinkNameRow[1], "firstDrinkId"), 3);
            }
            // Stored counts are numbers, so an empty count appears as "0"; a missing price
            // defaults to "0".
            String firstDrinkCount = data.firstDrinkCount + "";
            firstDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "firstDrinkCount", firstDrinkCount, editable, 3);
            String firstDrinkPrice = data.firstDrinkPrice != null ? data.firstDrinkPrice : "0";
            firstDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "firstDrinkPrice", firstDrinkPrice, editable, 3);
            secondDrinkLayout = editUtil.addPrimaryTitleView("");
            if (!isCompanyTypeMatch(true)) {
                String secondDrinkName = data.secondDrinkName != null ? data.secondDrinkName : "请填写";
                secondDrinkNameRow = editUtil.addConditionalItem("酒水名称：", "secondDrinkName", secondDrinkName, editable, 3);
            } else {
                String secondDrinkName = data.secondDrinkName != null ? data.secondDrinkName : "请选择";
                secondDrinkNameRow = editUtil.addIndexedOptionItem("酒水名称：", "secondDrinkName", secondDrinkName,
                        !editable ? null : v -> {
                            loadDrinkList((TextView) secondDrinkNameRow[1], "secondDrinkId");
                        }, 3);
            }
            String secondDrinkCount = data.secondDrinkCount + "";
            secondDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "secondDrinkCount", secondDrinkCount, editable, 3);
            String secondDrinkPrice = data.secondDrinkPrice != null ? data.secondDrinkPrice : "0";
            secondDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "secondDrinkPrice", secondDrinkPrice, editable, 3);
            // Numeric filters keep the editable drink counts and prices parseable.
            if (editable) {
                ((TextView) firstDrinkCountRow[1]).setFilters(countFilters);
                ((TextView) secondDrinkCountRow[1]).setFilters(countFilters);
                ((TextView) firstDrinkPriceRow[1]).setFilters(amountFilters);
                ((TextView) secondDrinkPriceRow[1]).setFilters(amountFilters);
            }
            // Marks that the drink rows exist, which enables hideDrinkRows and showDrinkRows.
            drinkRows = new Object[]{firstDrinkNameRow, secondDrinkNameRow};

        } else {

            binding.selectableTextOne.setText("申请人：" + userInfo.truename);
            //待编辑字段
            editUtil.addReadOnlyRow("负责接待部门：", "departmentName", userInfo.authOrgs.get(0).displayName);
            editUtil.addReadOnlyRow("起草人：", "truename", userInfo.truename);
            editUtil.addReadOnlyRow("起草时间：", "createTime", openFilePicker());
            guestUnitView = editUtil.addConditionalField("来宾单位：", "guestUnit", "", editable);
            guestUnitView.setHint("提示：要明确到具体单位，不能笼统写为“集团客户”、“省公司”、“分公司”等");
            guestUnitView.setHintTextColor(Color.RED);
            tipView = editUtil.addNotEditHorizontalItem("", "", "提示：对甲公司、乙公司等集团公司直属单位的业务招待均属于内部招待。", binding.eighthLinearLayout);
            tipView.setTextColor(Color.RED);
            treatTypeView = editUtil.addOptionRow("招待类别：", "treatName", null, editable ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadDictOptions("treatName", (TextView) view, null, "api$getTreatType");
                }
            } : null);
            treatTimeView = editUtil.addEditableDateField(editable, EditUtil.EditType.time, "招待时间：", "applyStartTime", null, 0, 0, new CompleteCallback() {
                @Override
                public void onComplete(String result) {
                    if (checkTreatDate(result, openFilePicker())) {
                        checkHoliday(result);
                    } else {
                        treatTimeView.setText("");
                    }
                }
            });
            descriptionRow = editUtil.addConditionalItem("招待事由：", "treatDescription", null, editable, 3);
            ((EditText) descriptionRow[1]).setHint("提示：要明确招待事由，不能笼统填写“工作交流”、“业务合作”，要明确工作交流、业务合作的具体内容。");
            ((EditText) descriptionRow[1]).setHintTextColor(Color.RED);

            if (creatWhich == 3) {
                backupReasonRow = editUtil.addConditionalItem("后补原因：", "backUpReason", null, editable, 3);
            }
            // The place picker is always clickable in a draft, unlike the other pickers, which
            // depend on editable.
            treatPlaceView = editUtil.addOptionRow("招待地点：", "treatAddressType", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadDictOptions("treatAddressType", (TextView) view, null, "queryDictValue$api$queryByType");
                }
            });
            // The detailed-address row starts hidden and appears only when onAddressSelected
            // receives "其他".
            if (null == addressRow) {
                //详细地点默认隐藏
                addressRow = editUtil.addConditionalItem("详细地点：", "treatAddress", null, editable, 3);
                ((View) addressRow[2]).setVisibility(View.GONE);
            }
            guestCountView = editUtil.addConditionalField("来宾人数：", "guestCount", null, editable);
            guestCountView.setFilters(countFilters);
            escortCountView = editUtil.addConditionalField("陪同人数：", "escortCount", null, editable);
            escortCountView.setFilters(countFilters);
            averagePriceView = editUtil.addConditionalField("招待标准(元/每人)：", "averagePrice", null, editable);
            budgetView = editUtil.addConditionalField("预算金额(元(含酒水))：", "budgetAmount", null, editable);
            drinkLayout = editUtil.addSingleTitleRow("酒水领取", 0);
            if (!isCompanyTypeMatch(true)) {
                firstDrinkNameRow = editUtil.addConditionalItem("酒水名称：", "firstDrinkName", null, editable, 3);
            } else {
                firstDrinkNameRow = editUtil.addIndexedOptionItem("酒水名称：", "firstDrinkName", null,
                        !editable ? null : v -> loadDrinkList((TextView) firstDrinkNameRow[1], "firstDrinkId"), 3);
            }
            firstDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "firstDrinkCount", null, editable, 3);
            ((TextView) firstDrinkCountRow[1]).setFilters(countFilters);
            firstDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "firstDrinkPrice", null, editable, 3);
            ((TextView) firstDrinkPriceRow[1]).setFilters(amountFilters);
            secondDrinkLayout = editUtil.addPrimaryTitleView("");
            if (!isCompanyTypeMatch(true)) {
                secondDrinkNameRow = editUtil.addConditionalItem("酒水名称：", "secondDrinkName", null, editable, 3);
            } else {
                secondDrinkNameRow = editUtil.addIndexedOptionItem("酒水名称：", "secondDrinkName", null,
                        !editable ? null : v -> loadDrinkList((TextView) secondDrinkNameRow[1], "secondDrinkId"), 3);
            }
            secondDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "secondDrinkCount", null, editable, 3);
            ((TextView) secondDrinkCountRow[1]).setFilters(countFilters);
            secondDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "secondDrinkPrice", null, editable, 3);
            ((TextView) secondDrinkPriceRow[1]).setFilters(amountFilters);
            drinkRows = new Object[]{firstDrinkNameRow, secondDrinkNameRow};
            // Average price and budget are derived by the watchers, so the user cannot edit them
            // directly in a draft.
            budgetView.setEnabled(false);
            averagePriceView.setEnabled(false);
            budgetView.setFocusableInTouchMode(false);
            averagePriceView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Shows the chosen place label, then switches the detailed-address row: the internal dining
     * room hides and clears it, "其他" shows it, and any other label leaves the row and addressMode
     * unchanged.
     */
    private void onAddressSelected(String[] params, boolean b, int i) {
        treatPlaceView.setText(params[i]);
        switch (params[i]) {
            case "内部餐厅":
                if (null != addressRow) {
                    ((View) addressRow[2]).setVisibility(View.GONE);
                    ((TextView) addressRow[1]).setText("");
                }
                addressMode = 0;
                break;
            case "其他":
                ((View) addressRow[2]).setVisibility(View.VISIBLE);
                addressMode = 1;
                break;
        }
    }

    //当天日期
    private String openFilePicker() {
        // Returns today's date as yyyy-MM-dd; it serves as the creation time and as the upper or
        // lower bound in checkTreatDate.
        Date dt = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        return df.format(dt);
    }

    /**
     * @descript 校验招待时间
     */
    private boolean checkTreatDate(String startTime, String endTime) {
        // Compares the chosen date with the second date as millisecond values: backup forms need
        // it strictly earlier, so picking today fails; kind 1 needs it equal or later; other kinds
        // need it not after the second date. An empty choice passes.
        if (TextUtils.isEmpty(startTime)) return true;
        long startMillis = parseTimeMillis(startTime);
        long endMillis = parseTimeMillis(endTime);

        if (creatWhich == 3) {
            if (startMillis >= endMillis) {
                showMessage("只能选择今天之前的时间。");
                return false;
            }
        } else if (creatWhich == 1) {
            if (startMillis < endMillis) {
                showMessage("只能选择今天之后的时间。");
                return false;
            }
        } else {
            if (startMillis > endMillis) {
                showMessage("结束时间必须大于开始时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the caller should clear the picked value. startTime is the value just
     * picked and endTime the other field, so for the end picker the roles swap: an end earlier
     * than the start is rejected.
     */
    private boolean checkWorkTimeRange(String startTime, String endTime, boolean isStartTime) {
        if (TextUtils.isEmpty(startTime)) return true;
        // Without the other date no range can be checked, so the pick is kept and the day count is
        // left as it was.
        if (TextUtils.isEmpty(endTime)) return false;
        long startMillis = parseTimeMillis(startTime);
        long endMillis = parseTimeMillis(endTime);
        if (isStartTime) {
            if (startMillis > endMillis) {
                showMessage("起始时间要小于截止时间");
                return true;
            }
        } else {
            if (startMillis < endMillis) {
                showMessage("截止时间要大于起始时间");
                return true;
            }
        }
        // With both dates known, the inclusive day count is recomputed and pushed into the meal
        // counts.
        if (!(TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime))) {
            //将相差的毫秒数转为天数
            workDays = (int) (Math.abs((startMillis - endMillis) / 86400000)) + 1;
            //获取数量
            String breakfastStr = ((TextView) breakfastCountRow[1]).getText().toString().trim();
            String lunchStr = ((TextView) lunchCountRow[1]).getText().toString().trim();
            String dinnerStr = ((TextView) dinnerCountRow[1]).getText().toString().trim();
            // Only meals that already have a count are reset to the new day count, so meals never
            // chosen stay blank.
            try {
                if (!TextUtils.isEmpty(breakfastStr)) {
                    ((TextView) breakfastCountRow[1]).setText("" + workDays);
                }
                if (!TextUtils.isEmpty(lunchStr)) {
                    ((TextView) lunchCountRow[1]).setText("" + workDays);
                }
                if (!TextUtils.isEmpty(dinnerStr)) {
                    ((TextView) dinnerCountRow[1]).setText("" + workDays);
                }
            } catch (NumberFormatException e) {
                //忽略
            }
        }
        return false;
    }

    /**
     * Decides between the edit form and the read-only view; the read-only view adds archive usage
     * rows whose watchers keep the actual total in step.
     */
    @Override
    protected void bindDetail(YWZDDetailResult data) {
        detailMap = new HashMap<>();
        // Drafts take the org code from the user record, because loadDrinkList and
        // judgeDrinkInventory read it from the data object.
        if (null != userInfo) {//userInfo不为空表示发起流程
            getData().belongOrgCode = userInfo.belongOrgCode;
        }
        // The edit form appears only at position 0 and only for a draft, a start-activity item or
        // a start location.
        if ((creatWhich != 0 || "ywzd_start".equals(activityDefId) || "ywzd_start".equals(location)) && (pos == 0)) {
            //可编辑表单
            boolean actionable = scrollToTopDeferred();
            // A plain task that is not at the start activity binds an editable form without
            // initiator prefill; otherwise it is an initiator edit, editable only when
            // scrollToTopDeferred is true.
            if (!"ywzd_start".equals(activityDefId) && !agreedFromTodo && !"join".equals(workFlag)) {
                isInitiatorEdit = false;
                bindEditForm(true, false, detailResult);
            } else {
                isInitiatorEdit = true;
                if (actionable) {
                    bindEditForm(true, true, detailResult);
                } else {
                    bindEditForm(false, true, detailResult);
                }
            }
        } else {
            // Read-only branch: most fields are shown as stored, and actionable decides whether a
            // few of them can be edited.
            editUtil = new EditUtil(this.activity, this.getLayoutInflater(), getFooterLayout());
            editUtil.setBaseInfoContainer(getContentLayout());
            editUtil.setMinSpan(20);
            // Fields here are editable only at the start location and position 0.
            boolean actionable = loadThemeBackground();
            binding.selectableTextTwo.setText(title);
            binding.selectableTextOne.setText("申请人：" + data.trueName);
            editUtil.addReadOnlyRow("负责接待部门：", "departmentName", data.departmentName);
            editUtil.addReadOnlyRow("起草人：", "trueName", data.trueName);
            editUtil.addReadOnlyRow("起草时间：", "createTime", data.createTime);
            editUtil.addReadOnlyRow("订单编号：", "pmInsId", data.pmInsId);
            editUtil.addReadOnlyRow("来宾单位：", "guestUnit", data.guestUnit);

            editUtil.addOptionsRow("招待类别：", "treatName", data.treatName, actionable, null, null);
            editUtil.addEditableDateField(actionable, EditUtil.EditType.time, "招待时间：", "treatTime", data.treatTime, 0, 0, null);
            editUtil.addConditionalField("招待地点：", "treatAddressType", data.treatAddressType, actionable);
            if ("其他".equals(data.treatAddressType)) {
                editUtil.addConditionalField("详细地点：", "treatAddress", data.treatAddress, actionable);
            }
            editUtil.addConditionalField("招待事由：", "treatDescription", data.treatDescription, actionable);
            if (creatWhich == 3) {
                backupReasonRow = editUtil.addConditionalItem("后补原因：", "backUpReason", data.backUpReason, actionable, 3);
            }

            guestCountView = editUtil.addConditionalField("来宾人数：", "guestCount", data.guestCount + "", actionable);
            escortCountView = editUtil.addConditionalField("陪同人数：", "escortCount", data.escortCount + "", actionable);

            averagePriceView = editUtil.addConditionalField("招待标准(元/每人)：", "averagePrice", data.averagePrice, actionable);
            budgetView = editUtil.addConditionalField("预算金额(元(含酒水))：", "budgetAmount", data.budgetAmount, actionable);

            // Archive stages show the money fields as editable text fields, with the meal amount
            // editable at position 0 so usage can be recorded.
            if (isArchiveMode()) {
                allDrinkAmountView = editUtil.addTextField("酒水金额：", "allDrinkAmount", data.allDrinkAmount, -1, actionable);
                repastAmountView = editUtil.addTextField("餐饮金额：", "repastAmount", data.repastAmount, -1, (pos == 0) ? true : false);
                actualTotalView = editUtil.addTextField("实际总金额：", "actualTotalAmount", data.actualTotalAmount, -1, actionable);
                isBeyondView = editUtil.addTextField("是否超预算：", "isBeyond", data.isBeyond, -1, actionable);
            } else {
                allDrinkAmountView = editUtil.addConditionalField("酒水金额：", "allDrinkAmount", data.allDrinkAmount, actionable);
                repastAmountView = editUtil.addConditionalField("餐饮金额：", "repastAmount", data.repastAmount, actionable);
                actualTotalView = editUtil.addConditionalField("实际总金额：", "actualTotalAmount", data.actualTotalAmount, actionable);
                editUtil.addConditionalField("是否超预算：", "isBeyond", data.isBeyond, actionable);
            }

            // The meal time range and a per-meal section are shown only for these work-meal
            // category names, and the escort and average-price rows are hidden for them.
            if (("工作餐".equals(data.treatName)) || ("自助餐".equals(data.treatName)) ||
                    ("自助餐一".equals(data.treatName)) || ("自助餐三".equals(data.treatName)) ||
                    ("自助餐二".equals(data.treatName))) {
                //工作餐：显示用餐时段与三餐
                startTimeRow = editUtil.addDateItem(false, EditUtil.EditType.time, "用餐时段：", "eatStartTime", data.startWorkTime, 0, 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String result) {
                        checkWorkTimeRange(result, ((TextView) endTimeRow[1]).getText().toString(), true);
                    }
                }, 3);
                endTimeRow = editUtil.addDateItem(false, EditUtil.EditType.time, "用餐时段：", "eatEndTime", data.endWorkTime, 0, 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String result) {
                        checkWorkTimeRange(result, ((TextView) startTimeRow[1]).getText().toString(), false);
                    }
                }, 3);
                editUtil.addPrimaryTitle("工作餐详细信息");
                if (!TextUtils.isEmpty(data.breakfastTypeId)) {
                    editUtil.addSingleTitleRow("早餐", 0);
                    editUtil.addConditionalField("规格：", "treatBreakfastName", data.treatBreakfastName, actionable);
                    editUtil.addConditionalField("价格(元)：", "breakfastPrice", data.breakfastPrice, actionable);
                    breakfastCountView = editUtil.addConditionalField("数量(次)：", "breakfastCount", data.breakfastCount + "", actionable);
                    // The escort row for a meal appears when the stored spec id is one of the
                    // fixed values "3", "5" or "7" for that meal, or the stored display flag is 1.
                    if (("3".equals(detailResult.breakfastTypeId) || (null != detailResult.breakfastDisplay && 1 == detailResult.breakfastDisplay))) {
                        editUtil.addConditionalField("陪同人数：", "breakAccompanyCount", detailResult.breakAccompanyCount, false);
                    }
                }
                if (!TextUtils.isEmpty(data.lunchTypeId)) {
                    editUtil.addSingleTitleRow("午餐", 0);
                    editUtil.addConditionalField("规格：", "treatLunchName", data.treatLunchName, actionable);
                    editUtil.addConditionalField("价格(元)：", "lunchPrice", data.lunchPrice, actionable);
                    lunchCountView = editUtil.addConditionalField("数量(次)：", "lunchCount", data.lunchCount + "", actionable);
                    if (("5".equals(detailResult.lunchTypeId) || (null != detailResult.lunchDisplay && 1 == detailResult.lunchDisplay))) {
                        editUtil.addConditionalField("陪同人数：", "lunchAccompanyCount", detailResult.lunchAccompanyCount, false);
                    }
                }
                if (!TextUtils.isEmpty(data.dinnerTypeId)) {
                    editUtil.addSingleTitleRow("晚餐", 0);
                    editUtil.addConditionalField("规格：", "treatDinnerName", data.treatDinnerName, actionable);
                    editUtil.addConditionalField("价格(元)：", "dinnerPrice", data.dinnerPrice, actionable);
                    dinnerCountView = editUtil.addConditionalField("数量(次)：", "dinnerCount", data.dinnerCount + "", actionable);
                    if (("7".equals(detailResult.dinnerTypeId) || (null != detailResult.dinnerDisplay && 1 == detailResult.dinnerDisplay))) {
                        editUtil.addConditionalField("陪同人数：", "dinnerAccompanyCount", detailResult.dinnerAccompanyCount, false);
                    }
                }
                ((ViewGroup) escortCountView.getParent()).setVisibility(View.GONE);
                ((ViewGroup) averagePriceView.getParent()).setVisibility(View.GONE);
            } else if (!"内部招待".equals(data.treatName)
                    && !"内部招待一（分公司餐厅）".equals(data.treatName)
                    && !"内部招待三（分公司餐厅）".equals(data.treatName)
                    && !"内部招待二（分公司餐厅）".equals(data.treatName)) {
                //非工作餐、非内部招待：显示酒水领取
                if (!TextUtils.isEmpty(data.firstDrinkName) && !"请填写".equals(data.firstDrinkName)
                        && getData().firstDrinkCount != 0) {
                    // For categories other than work meals and internal ones, each requested drink
                    // is listed only when it has a real name and a non-zero count.
                    editUtil.addSingleTitleRow("酒水领取", 0);
                    if (!isCompanyTypeMatch(true)) {
                        firstDrinkNameView = editUtil.addConditionalField("酒水名称：", "firstDrinkName", data.firstDrinkName, actionable);
                    } else {
                        firstDrinkNameView = editUtil.addOptionRow("酒水名称：", "firstDrinkName",
                                data.firstDrinkName != null ? data.firstDrinkName : "请选择",
                                !actionable ? null : v -> loadDrinkList(firstDrinkNameView, "firstDrinkId"));
                    }
                    firstDrinkCountView = editUtil.addConditionalField("数量(瓶)：", "firstDrinkCount", "" + data.firstDrinkCount, actionable);
                    firstDrinkPriceView = editUtil.addConditionalField("单价(元)：", "firstDrinkPrice",
                            data.firstDrinkPrice != null ? data.firstDrinkPrice : "0", actionable);
                    drinkRows = new Object[]{data.firstDrinkName};
                }
                if (!TextUtils.isEmpty(data.secondDrinkName) && !"请填写".equals(data.secondDrinkName)
                        && getData().secondDrinkCount != 0) {
                    editUtil.addPrimaryTitleView("");
                    if (!isCompanyTypeMatch(true)) {
                        secondDrinkNameView = editUtil.addConditionalField("酒水名称：", "secondDrinkName", data.secondDrinkName, actionable);
                    } else {
                        secondDrinkNameView = editUtil.addOptionRow("酒水名称：", "secondDrinkName",
                                data.secondDrinkName != null ? data.secondDrinkName : "请选择",
                                !actionable ? null : v -> loadDrinkList(secondDrinkNameView, "secondDrinkId"));
                    }
                    secondDrinkCountView = editUtil.addConditionalField("数量(瓶)：", "secondDrinkCount", "" + data.secondDrinkCount, actionable);
                    secondDrinkPriceView = editUtil.addConditionalField("单价(元)：", "secondDrinkPrice",
                            data.secondDrinkPrice != null ? data.secondDrinkPrice : "0", actionable);
                    drinkRows = new Object[]{data.secondDrinkName};
                }
            }
            // Archive stages add the actual-usage section; its count, price and meal-amount fields
            // all feed drinkWatcher, which recomputes the totals.
            if (isArchiveMode()) {
                this.drinkWatcher.tag = "totalPrice";
                editUtil.addSingleTitleRow("酒水使用", 0);
                if (!isCompanyTypeMatch(true)) {
                    firstRealNameView = editUtil.addTextField("酒水名称：", "firstRealName", data.firstRealName == null ? "" : data.firstRealName, -1, pos == 0 ? true : false);
                } else {
                    String firstRealName = data.firstRealName != null ? data.firstRealName : "请选择";
                    // The usage drink picker is active only at position 0 and only while neither
                    // usage name has been recorded.
                    View.OnClickListener firstRealClickListener = pos == 0 && TextUtils.isEmpty(data.firstRealName) && TextUtils.isEmpty(data.secondRealName) ? v -> loadDrinkList(firstRealNameView, "firstRealId") : null;
                    firstRealNameView = editUtil.addOptionRow("酒水名称：", "firstRealName", firstRealName, firstRealClickListener);
                }
                // Missing usage counts default to the requested count, and missing usage prices
                // default to the requested price, so unchanged usage matches the request.
                if (data.firstRealCount == null) {
                    if (0 == data.firstDrinkCount) {
                        firstRealCountView = editUtil.addTextField("数量(瓶)：", "firstRealCount", null, -1, (pos == 0) ? true : false);
                    } else {
                        firstRealCountView = editUtil.addTextField("数量(瓶)：", "firstRealCount", data.firstDrinkCount + "", -1, (pos == 0) ? true : false);
                    }
                } else {
                    firstRealCountView = editUtil.addTextField("数量(瓶)：", "firstRealCount", data.firstRealCount, -1, (pos == 0) ? true : false);
                }
                firstRealPriceView = editUtil.addTextField("单价(元)：", "firstRealPrice", data.firstRealPrice == null ? data.firstDrinkPrice : data.firstRealPrice, -1, (pos == 0) ? true : false);
                editUtil.addPrimaryTitleView("");
                if (!isCompanyTypeMatch(true)) {
                    secondRealNameView = editUtil.addTextField("酒水名称：", "secondRealName", data.secondRealName == null ? "" : data.secondRealName, -1, (pos == 0) ? true : false);
                } else {
                    String secondRealName = data.secondRealName != null ? data.secondRealName : "请选择";
                    View.OnClickListener secondRealClickListener = pos == 0 && TextUtils.isEmpty(data.secondRealName) && TextUtils.isEmpty(data.firstRealName) ? v -> loadDrinkList(secondRealNameView, "secondRealId") : null;
                    secondRealNameView = editUtil.addOptionRow("酒水名称：", "secondRealName", secondRealName, secondRealClickListener);
                }
                if (data.secondRealCount == null) {
                    if (0 == data.secondDrinkCount) {
                        secondRealCountView = editUtil.addTextField("数量(瓶)：", "firstRealCount", null, -1, (pos == 0) ? true : false);
                    } else {
                        secondRealCountView = editUtil.addTextField("数量(瓶)：", "firstRealCount", data.secondDrinkCount + "", -1, (pos == 0) ? true : false);
                    }
                } else {
                    secondRealCountView = editUtil.addTextField("数量(瓶)：", "secondRealCount", data.secondRealCount, -1, (pos == 0) ? true : false);
                }
                secondRealPriceView = editUtil.addTextField("单价(元)：", "secondRealPrice", data.secondRealPrice == null ? data.secondDrinkPrice : data.secondRealPrice, -1, (pos == 0) ? true : false);
                // Every change to count, price or meal amount re-runs recalcRealTotal through the
                // "totalPrice" tag.
                firstRealCountView.addTextChangedListener(drinkWatcher);
                firstRealPriceView.addTextChangedListener(drinkWatcher);
                secondRealCountView.addTextChangedListener(drinkWatcher);
                secondRealPriceView.addTextChangedListener(drinkWatcher);
                repastAmountView.addTextChangedListener(drinkWatcher);
                firstRealCountView.setFilters(countFilters);
                firstRealPriceView.setFilters(amountFilters);
                secondRealCountView.setFilters(countFilters);
                secondRealPriceView.setFilters(amountFilters);
                repastAmountView.setFilters(amountFilters);
                // Run once so the drink total, actual total and over-budget flag match the
                // prefilled values before any edit.
                recalcRealTotal();
            }
        }
    }

    @Override
    protected List<BMSuggestModel> buildSuggestList(YWZDDetailResult data) {
        // Reverses the shared list in place, so the order flips again on a second call; each entry
        // becomes a suggestion with date, text, author and "department-org" as the node name.
        if ((data != null) && (!CommonUtils.isListEmpty(suggs))) {
            List<BMSuggestModel> list = new ArrayList<>();
            Collections.reverse(suggs);
            for (MMSuggResult sugg : suggs) {
                BMSuggestModel bean = new BMSuggestModel();
                bean.setApprovingDate(sugg.MODIFIEDTIME);
                bean.setApprovingOpinion(sugg.CONTENT);
                bean.setApproverName(sugg.PRODUCERNAME);
                bean.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
                list.add(bean);
            }
            return list;
        }
        // With no detail or no opinions, null is returned, not an empty list.
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachList(YWZDDetailResult data) {
        return null;
    }

    @Override
    protected boolean isCustomForm() {
        return true;
    }

    /**
     * True only for the start location at position 0; the read-only branch uses it as its editable
     * flag.
     */
    private boolean loadThemeBackground() {
        return "ywzd_start".equals(location) && pos == 0;
    }

    /**
     * Highlights the invalid view while it shakes.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (errorView != null) {
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    /**
     * Removes the highlight and drops the reference so a later shake starts clean.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (errorView != null) {
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Loads one dictionary list; flag picks the dictionary type and meal filter. A null view means
     * echo mode, which finds the stored entry and reapplies it; a view means a chooser whose pick
     * is written back and applied.
     */
    private void loadDictOptions(String flag, TextView view, Object o, String api) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        if ("treatName".equals(flag)) {
            dictType = "treatType";
        } else if ("treatBreakfastName".equals(flag)) {
            dictType = "treatType";
            kv.put("lunchType", "01");
        } else if ("treatLunchName".equals(flag)) {
            dictType = "treatType";
            kv.put("lunchType", "02");
        } else if ("treatDinnerName".equals(flag)) {
            dictType = "treatType";
            kv.put("lunchType", "03");
        } else if ("treatAddressType".equals(flag)) {
            dictType = "treatPlace";
            kv.put("dictType", "treatAddressType");
        }
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // Drafts have no process instance, so an empty id is sent; otherwise the loaded detail's
        // id is used.
        if (userInfo != null) {
            kv.put("pmInstId", "");
        } else {
            kv.put("pmInstId", detailResult.pmInsId);
        }
        params.put("kv", kv);
        params.put("appCode", "ywzd");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getYWZDOptionArrayData(api, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<YwzdNameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<YwzdNameValueBean>> result) {
                        hideLoading();
                        List<YwzdNameValueBean> data = result.data;
                        // Echo loops scan the whole list and keep the last entry whose id or value
                        // matches the stored one.
                        if ("treatName".equals(flag) && view == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).id.equals(detailResult.treatTypeId)) {
                                    treatLevelType = data.get(i).levelType;
                                    treatUnitPrice = data.get(i).unitPrice;
                                    treatWorkLunch = data.get(i).isWorkLunch;
                                }
                            }
                        } else if ("treatAddressType".equals(flag) && view == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).value.equals(detailResult.treatAddressType)) {
                                    treatPlaceId = data.get(i).id;
                                    treatPlaceIndex = i;
                                }
                            }
                        } else if ("treatBreakfastName".equals(flag) && view == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).id.equals(detailResult.breakfastTypeId)) {
                                    breakfastTypeIdSel = data.get(i).id;
                                    breakfastTreatType = data.get(i).treatType;
                                    breakfastUnitPrice = data.get(i).unitPrice;
                                }
                            }
                        } else if ("treatLunchName".equals(flag) && view == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).id.equals(detailResult.lunchTypeId)) {
                                    lunchTypeIdSel = data.get(i).id;
                                    lunchTreatType = data.get(i).treatType;
                                    lunchUnitPrice = data.get(i).unitPrice;
                                }
                            }
                        } else if ("treatDinnerName".equals(flag) && view == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).id.equals(detailResult.dinnerTypeId)) {
                                    dinnerTypeIdSel = data.get(i).id;
                                    dinnerTreatType = data.get(i).treatType;
                                    dinnerUnitPrice = data.get(i).unitPrice;
                                }
                            }
                        }
                        // A chooser is shown, and the picked entry's label, id, level and unit
                        // price drive the switch below.
                        if (view != null) {
                            //用户选择后回填
                            showSingleChoiceDialog("请选择", YwzdNameValueBean.getStrings(data, dictType), (dialog, which) -> {
                                view.setText(data.get(which).treatType);
                                String id = data.get(which).id;
                                boolean display = (data.get(which).display != null ? data.get(which).display : false);
                                // Place entries carry no level, so picking a place must not
                                // overwrite the category level.
                                if (!"treatPlace".equals(dictType)) {
                                    levelType = data.get(which).levelType;
                                }
                                int isWorkLunch = data.get(which).isWorkLunch;
                                int unitPrice = data.get(which).unitPrice;
                                String value = data.get(which).value;
                                switch (flag) {
                                    case "treatName":
                                        submitMap.put("id", id);
                                        submitMap.put("treatName", data.get(which).treatType);
                                        treatTypeId = id;
                                        // Switches the form layout to match the picked category.
                                        applyTreatType(isWorkLunch, true, levelType, unitPrice);
                                        break;
                                    case "treatBreakfastName":
                                        submitMap.put("idBreakFast", id);
                                        submitMap.put("treatBreakfastName", data.get(which).treatType);
                                        breakfastTypeId = id;
                                        // The escort row appears for breakfast spec id "3" or an
                                        // entry flagged for display, but only when the
                                        // company-type test passes; it defaults to 1 escort.
                                        if (("3".equals(id) || display) && isCompanyTypeMatch(false)) {
                                            submitMap.put("breakfastDisplay", 1);
                                            ((View) breakBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) breakAccompanyRow[2]).setVisibility(View.VISIBLE);
                                            //为其设置默认值为1
                                            if (TextUtils.isEmpty(((EditText) breakAccompanyRow[1]).getText().toString())) {
                                                ((EditText) breakAccompanyRow[1]).setText("1");
                                            }
                                        } else {
                                            // The flag is recorded either way so that showMealRows
                                            // can restore the same visibility later.
                                            submitMap.put("breakfastDisplay", 0);
                                            ((View) breakBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) breakAccompanyRow[2]).setVisibility(View.GONE);
                                        }
                                        ((EditText) breakfastCountRow[1]).setText("" + workDays);
                                        ((EditText) breakfastPriceRow[1]).setText("" + unitPrice);
                                        ((EditText) breakfastPriceRow[1]).setEnabled(false);
                                        break;
                                    case "treatLunchName":
                                        submitMap.put("idLunch", id);
                                        submitMap.put("treatLunchName", data.get(which).treatType);
                                        lunchTypeId = id;
                                        if (("5".equals(id) || display) && isCompanyTypeMatch(false)) {
                                            submitMap.put("lunchDisplay", 1);
                                            ((View) lunchBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) lunchAccompanyRow[2]).setVisibility(View.VISIBLE);
                                            //为其设置默认值为1
                                            if (TextUtils.isEmpty(((EditText) lunchAccompanyRow[1]).getText().toString())) {
                                                ((EditText) lunchAccompanyRow[1]).setText("1");
                                            }
                                        } else {
                                            submitMap.put("lunchDisplay", 0);
                                            ((View) lunchBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) lunchAccompanyRow[2]).setVisibility(View.GONE);
                                        }
                                        ((EditText) lunchCountRow[1]).setText("" + workDays);
                                        ((EditText) lunchPriceRow[1]).setText("" + unitPrice);
                                        ((EditText) lunchPriceRow[1]).setEnabled(false);
                                        break;
                                    case "treatDinnerName":
                                        submitMap.put("idDinner", id);
                                        submitMap.put("treatDinnerName", data.get(which).treatType);
                                        dinnerTypeId = id;
                                        if (("7".equals(id) || display) && isCompanyTypeMatch(false)) {
                                            submitMap.put("dinnerDisplay", 1);
                                            ((View) dinnerBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) dinnerAccompanyRow[2]).setVisibility(View.VISIBLE);
                                            //为其设置默认值为1
                                            if (TextUtils.isEmpty(((EditText) dinnerAccompanyRow[1]).getText().toString())) {
                                                ((EditText) dinnerAccompanyRow[1]).setText("1");
                                            }
                                        } else {
                                            submitMap.put("dinnerDisplay", 0);
                                            ((View) dinnerBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) dinnerAccompanyRow[2]).setVisibility(View.GONE);
                                        }
                                        ((EditText) dinnerCountRow[1]).setText("" + workDays);
                                        ((EditText) dinnerPriceRow[1]).setText("" + unitPrice);
                                        ((EditText) dinnerPriceRow[1]).setEnabled(false);
                                        break;
                                    case "treatAddressType":
                                        submitMap.put("idtreatAddress", id);
                                        submitMap.put("treatAddressType", value);
                                        // onAddressSelected overwrites the label set above with
                                        // the place name from the place list.
                                        onAddressSelected(YwzdNameValueBean.getStrings(data, dictType), true, which);
                                        break;
                                }
                            });
                        } else {
                            //详情数据回显
                            switch (flag) {
                                case "treatName":
                                    submitMap.put("id", detailResult.treatTypeId);
                                    submitMap.put("treatName", detailResult.treatName);
                                    treatTypeId = detailResult.treatTypeId;
                                    // Replays the stored category through the same layout switch
                                    // that a user pick uses.
                                    applyTreatType(treatWorkLunch, true, treatLevelType, treatUnitPrice);
                                    break;
                                case "treatBreakfastName":
                                    submitMap.put("idBreakFast", breakfastTypeIdSel);
                                    submitMap.put("treatBreakfastName", breakfastTreatType);
                                    breakfastTypeId = breakfastTypeIdSel;
                                    // The meal rows exist only after applyWorkMode has built them,
                                    // so nothing is filled before then.
                                    if (breakfastRow != null) {
                                        if (breakfastTypeId != null && !breakfastLayout.equals("")) {
                                            ((TextView) breakfastRow[1]).setText("" + breakfastTreatType);
                                        } else {
                                            ((TextView) breakfastRow[1]).setText("请选择");
                                        }
                                        ((EditText) breakfastPriceRow[1]).setText("" + breakfastUnitPrice);
                                        ((EditText) breakfastCountRow[1]).setText("" + detailResult.breakfastCount);
                                        ((TextView) startTimeRow[1]).setText(detailResult.startWorkTime);
                                        ((TextView) endTimeRow[1]).setText(detailResult.endWorkTime);
                                        ((EditText) breakfastPriceRow[1]).setEnabled(false);

                                        // Echo shows the escort row only for the stored id "3"
                                        // with the company-type match, and refills the stored
                                        // escort count and escort budget.
                                        if (("3".equals(breakfastTypeIdSel) && isCompanyTypeMatch(false))) {
                                            submitMap.put("breakfastDisplay", 1);
                                            ((View) breakBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) breakAccompanyRow[2]).setVisibility(View.VISIBLE);
                                            ((EditText) breakAccompanyRow[1]).setText(detailResult.breakAccompanyCount);
                                            ((EditText) breakBudgetRow[1]).setText(detailResult.breakBudgetPrice);
                                        } else {
                                            submitMap.put("breakfastDisplay", 0);
                                            ((View) breakBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) breakAccompanyRow[2]).setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                case "treatLunchName":
                                    submitMap.put("idLunch", lunchTypeIdSel);
                                    submitMap.put("treatLunchName", lunchTreatType);
                                    lunchTypeId = lunchTypeIdSel;
                                    if (lunchRow != null) {
                                        if (lunchTypeId != null && !lunchTypeId.equals("")) {
                                            ((TextView) lunchRow[1]).setText("" + lunchTreatType);
                                        } else {
                                            ((TextView) lunchRow[1]).setText("请选择");
                                        }
                                        ((EditText) lunchPriceRow[1]).setText("" + lunchUnitPrice);
                                        ((EditText) lunchCountRow[1]).setText("" + detailResult.lunchCount);
                                        ((TextView) startTimeRow[1]).setText(detailResult.startWorkTime);
                                        ((TextView) endTimeRow[1]).setText(detailResult.endWorkTime);
                                        ((EditText) lunchPriceRow[1]).setEnabled(false);

                                        if (("5".equals(lunchTypeIdSel) && isCompanyTypeMatch(false))) {
                                            submitMap.put("lunchDisplay", 1);
                                            ((View) lunchBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) lunchAccompanyRow[2]).setVisibility(View.VISIBLE);
                                            ((EditText) lunchAccompanyRow[1]).setText(detailResult.lunchAccompanyCount);
                                            ((EditText) lunchBudgetRow[1]).setText(detailResult.lunchBudgetPrice);
                                        } else {
                                            submitMap.put("lunchDisplay", 0);
                                            ((View) lunchBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) lunchAccompanyRow[2]).setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                case "treatDinnerName":
                                    submitMap.put("idDinner", dinnerTypeIdSel);
                                    submitMap.put("treatDinnerName", dinnerTreatType);
                                    dinnerTypeId = dinnerTypeIdSel;
                                    if (dinnerRow != null) {
                                        if (dinnerTypeId != null && !dinnerTypeId.equals("")) {
                                            ((TextView) dinnerRow[1]).setText("" + dinnerTreatType);
                                        } else {
                                            ((TextView) dinnerRow[1]).setText("请选择");
                                        }
                                        ((EditText) dinnerPriceRow[1]).setText("" + dinnerUnitPrice);
                                        ((EditText) dinnerCountRow[1]).setText("" + detailResult.dinnerCount);
                                        ((TextView) startTimeRow[1]).setText(detailResult.startWorkTime);
                                        ((TextView) endTimeRow[1]).setText(detailResult.endWorkTime);
                                        ((EditText) dinnerPriceRow[1]).setEnabled(false);
                                        if (("7".equals(dinnerTypeIdSel) && isCompanyTypeMatch(false))) {
                                            submitMap.put("dinnerDisplay", 1);
                                            ((View) dinnerBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) dinnerAccompanyRow[2]).setVisibility(View.VISIBLE);
                                            ((EditText) dinnerAccompanyRow[1]).setText(detailResult.dinnerAccompanyCount);
                                            ((EditText) dinnerBudgetRow[1]).setText(detailResult.dinnerBudgetPrice);
                                        } else {
                                            submitMap.put("dinnerDisplay", 0);
                                            ((View) dinnerBudgetRow[2]).setVisibility(View.GONE);
                                            ((View) dinnerAccompanyRow[2]).setVisibility(View.GONE);
                                        }
                                        ((EditText) dinnerCountRow[1]).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                scrollToTop();
                                            }
                                        });
                                    }
                                    break;
                                case "treatAddressType":
                                    submitMap.put("idtreatAddress", treatPlaceId);
                                    submitMap.put("treatAddressType", detailResult.treatAddressType);
                                    // Uses the index found during the echo scan against the same
                                    // place list.
                                    onAddressSelected(YwzdNameValueBean.getStrings(data, "treatPlace"), true, treatPlaceIndex);
                                    break;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * 根据招待类别切换工作餐、内部招待、其他招待的表单
     */
    private void applyTreatType(int isWorkLunch, boolean editable, int treatLevel, int unitPrice) {
        // A work-meal flag of 1 wins; otherwise level 1 gives the internal layout and level 2 the
        // other layout, and any other level leaves the current layout unchanged.
        if (1 == isWorkLunch) {
            averagePriceView.setEnabled(false);
            averagePriceView.setFocusable(false);
            escortCountView.setEnabled(false);
            escortCountView.setFocusable(false);
            applyWorkMode(editable);
            mealMode = true;
        } else if (1 == treatLevel && isWorkLunch != 1) {
            escortCountView.setEnabled(true);
            escortCountView.setFocusable(true);
            escortCountView.setFocusableInTouchMode(true);
            applyInternalTodo(editable, true, unitPrice);
            mealMode = false;
        } else if (2 == treatLevel) {
            escortCountView.setEnabled(true);
            escortCountView.setFocusable(true);
            escortCountView.setFocusableInTouchMode(true);
            mealMode = false;
            applyOtherTodo(editable, unitPrice);
        }
        // Hides the escort and average-price rows in work-meal mode and shows them otherwise; any
        // exception here is swallowed so the layout switch still completes.
        try {
            if (1 == isWorkLunch) {
                ((ViewGroup) escortCountView.getParent()).setVisibility(View.GONE);
                ((ViewGroup) averagePriceView.getParent()).setVisibility(View.GONE);
            } else {
                ((ViewGroup) escortCountView.getParent()).setVisibility(View.VISIBLE);
                ((ViewGroup) averagePriceView.getParent()).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One watcher class serves all modes: tag picks the calculation, and budgetDays holds the unit
     * price that the internal and other formulas multiply by.
     */
    class AmountWatcher implements TextWatcher, View.OnFocusChangeListener {
        public String tag;
        public int budgetDays;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // On focus loss the same calculation runs as after a text change, so totals are
            // current even when no text changed.
            if (!hasFocus) {
                switch (tag) {
                    case "work_totalMoney":
                        scrollToTop();
                        break;
                    case "InternalTodoLogic":
                        calcInternalBudget(budgetDays);
                        break;
                    case "OtherTodoLogic":
                        calcOtherBudget(budgetDays);
                        break;
                    case "totalPrice":
                        recalcRealTotal();
                        break;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            switch (tag) {
                case "work_totalMoney":
                    try {
                        // Empty or non-numeric guest counts throw here and are ignored, leaving
                        // the escort rows as they are.
                        int guestCount = Integer.parseInt(s.toString());
                        // Rewriting an escort row fires its EscortCountWatcher, which recomputes
                        // the budget; only an unchanged row needs the explicit call.
                        if (((View) breakAccompanyRow[2]).getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(((EditText) breakAccompanyRow[1]).getText().toString())) {
                                ((EditText) breakAccompanyRow[1]).setText("1");
                            }
                            int breakData = Integer.parseInt(((EditText) breakAccompanyRow[1]).getText().toString());
                            if (guestCount <= 10) {
                                if (breakData > 3) {
                                    ((EditText) breakAccompanyRow[1]).setText("3");
                                } else {
                                    scrollToTop();
                                }
                            } else if (guestCount > 10) {
                                if (breakData > (guestCount / 3)) {
                                    ((EditText) breakAccompanyRow[1]).setText("" + guestCount / 3);
                                } else {
                                    scrollToTop();
                                }
                            }
                        } else {
                            scrollToTop();
                        }

                        if (((View) lunchAccompanyRow[2]).getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(((EditText) lunchAccompanyRow[1]).getText().toString())) {
                                ((EditText) lunchAccompanyRow[1]).setText("1");
                            }
                            int lunchData = Integer.parseInt(((EditText) lunchAccompanyRow[1]).getText().toString());
                            if (guestCount <= 10) {
                                if (lunchData > 3) {
                                    ((EditText) lunchAccompanyRow[1]).setText("3");
                                } else {
                                    scrollToTop();
                                }
                            } else if (guestCount > 10) {
                                if (lunchData > (guestCount / 3)) {
                                    ((EditText) lunchAccompanyRow[1]).setText("" + guestCount / 3);
                                } else {
                                    scrollToTop();
                                }
                            }
                        } else {
                            scrollToTop();
                        }

                        if (((View) dinnerAccompanyRow[2]).getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(((EditText) dinnerAccompanyRow[1]).getText().toString())) {
                                ((EditText) dinnerAccompanyRow[1]).setText("1");
                            }
                            int dinnerData = Integer.parseInt(((EditText) dinnerAccompanyRow[1]).getText().toString());
                            if (guestCount <= 10) {
                                if (dinnerData > 3) {
                                    ((EditText) dinnerAccompanyRow[1]).setText("3");
                                } else {
                                    scrollToTop();
                                }
                            } else if (guestCount > 10) {
                                if (dinnerData > (guestCount / 3)) {
                                    ((EditText) dinnerAccompanyRow[1]).setText("" + guestCount / 3);
                                } else {
                                    scrollToTop();
                                }
                            }
                        } else {
                            scrollToTop();
                        }

                    } catch (NumberFormatException numberFormatException) {
                        //忽略
                    }

                    break;
                case "InternalTodoLogic":
                    calcInternalBudget(budgetDays);
                    break;
                case "OtherTodoLogic":
                    calcOtherBudget(budgetDays);
                    break;
                case "totalPrice":
                    recalcRealTotal();
                    break;
            }
        }
    }

    // 工作餐：按三餐分别计算金额后汇总为预算金额
    private void scrollToTop() {
        // Work-meal budget: when no meal rows exist, average price and budget are cleared;
        // otherwise each meal contributes price times count per guest, plus an escort budget for
        // meals whose escort row is visible.
        if (breakfastPriceRow == null && lunchPriceRow == null && dinnerPriceRow == null) {
            averagePriceView.setText("");
            budgetView.setText("");
            return;
        }
        // When the page is not editable and a meal row was never built, that meal counts as zero.
        if (!scrollToTopDeferred() && null == breakfastPriceRow) {
            breakfastPrice = "0";
            breakfastCount = "0";
            breakAccompanyCount = "0";
            breakBudgetPrice = "0";
        } else {
            breakfastPrice = ((EditText) breakfastPriceRow[1]).getText().toString();
            breakfastCount = ((EditText) breakfastCountRow[1]).getText().toString();
            breakAccompanyCount = ((EditText) breakAccompanyRow[1]).getText().toString();
            //陪同人数显示时计算陪同预算
            if (breakAccompanyRow.length > 1 && (null != breakAccompanyRow[1]) && ((View) breakAccompanyRow[2]).getVisibility() == View.VISIBLE) {
                ((EditText) breakBudgetRow[1]).setText(toDecimal(breakfastPrice)
                        .multiply(toDecimal(breakAccompanyCount))
                        .multiply(toDecimal(breakfastCount)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            // Escort budget for one meal is price × escorts × count, rounded half-up to 2 places;
            // for example 10 × 1 × 2 = 20.00.
            breakBudgetPrice = ((EditText) breakBudgetRow[1]).getText().toString();
        }
        if (!scrollToTopDeferred() && null == lunchPriceRow) {
            lunchPrice = "0";
            lunchCount = "0";
            lunchAccompanyCount = "0";
            lunchBudgetPrice = "0";
        } else {
            lunchPrice = ((EditText) lunchPriceRow[1]).getText().toString();
            lunchCount = ((EditText) lunchCountRow[1]).getText().toString();
            lunchAccompanyCount = ((EditText) lunchAccompanyRow[1]).getText().toString();
            if (lunchAccompanyRow.length > 1 && (null != lunchAccompanyRow[1]) && ((View) lunchAccompanyRow[2]).getVisibility() == View.VISIBLE) {
                ((EditText) lunchBudgetRow[1]).setText(toDecimal(lunchPrice)
                        .multiply(toDecimal(lunchAccompanyCount))
                        .multiply(toDecimal(lunchCount)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            lunchBudgetPrice = ((EditText) lunchBudgetRow[1]).getText().toString();
        }
        if (!scrollToTopDeferred() && null == dinnerPriceRow) {
            dinnerPrice = "0";
            dinnerCount = "0";
            dinnerAccompanyCount = "0";
            dinnerBudgetPrice = "0";
        } else {
            dinnerPrice = ((EditText) dinnerPriceRow[1]).getText().toString();
            dinnerCount = ((EditText) dinnerCountRow[1]).getText().toString();
            dinnerAccompanyCount = ((EditText) dinnerAccompanyRow[1]).getText().toString();
            if (dinnerAccompanyRow.length > 1 && (null != dinnerAccompanyRow[1]) && ((View) dinnerAccompanyRow[2]).getVisibility() == View.VISIBLE) {
                ((EditText) dinnerBudgetRow[1]).setText(toDecimal(dinnerPrice)
                        .multiply(toDecimal(dinnerAccompanyCount))
                        .multiply(toDecimal(dinnerCount)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            dinnerBudgetPrice = ((EditText) dinnerBudgetRow[1]).getText().toString();
        }
        // Hidden escort rows contribute nothing, even if their fields hold old values.
        if (breakAccompanyRow.length > 1 && (null != breakAccompanyRow[1]) && ((View) breakAccompanyRow[2]).getVisibility() == View.VISIBLE) {
        } else {
            breakAccompanyCount = "0";
            breakBudgetPrice = "0";
        }
        if (lunchAccompanyRow.length > 1 && (null != lunchAccompanyRow[1]) && ((View) lunchAccompanyRow[2]).getVisibility() == View.VISIBLE) {
        } else {
            lunchAccompanyCount = "0";
            lunchBudgetPrice = "0";
        }
        if (dinnerAccompanyRow.length > 1 && (null != dinnerAccompanyRow[1]) && ((View) dinnerAccompanyRow[2]).getVisibility() == View.VISIBLE) {
        } else {
            dinnerAccompanyCount = "0";
            dinnerBudgetPrice = "0";
        }
        BigDecimal b_breakfastPrice = toDecimal(breakfastPrice);
        BigDecimal b_lunchPrice = toDecimal(lunchPrice);
        BigDecimal b_dinnerPrice = toDecimal(dinnerPrice);
        BigDecimal b_breakfastCount = toDecimal(breakfastCount);
        BigDecimal b_lunchCount = toDecimal(lunchCount);
        BigDecimal b_dinnerCount = toDecimal(dinnerCount);

        BigDecimal b_breakBudgetPrice = toDecimal(breakBudgetPrice);
        BigDecimal b_lunchBudgetPrice = toDecimal(lunchBudgetPrice);
        BigDecimal b_dinnerBudgetPrice = toDecimal(dinnerBudgetPrice);

        //预算金额 = 来宾人数 * （各餐单价*次数之和） + 各餐陪同预算之和
        String mealDays = toDecimal(guestCountView.getText().toString()).multiply(toDecimal(
                b_breakfastPrice.multiply(b_breakfastCount)
                        .add(b_lunchPrice.multiply(b_lunchCount))
                        .add(b_dinnerPrice.multiply(b_dinnerCount)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()))
                .toString();
        // For example 4 guests, breakfast 10 × 2 and lunch 30 × 2 give 80.00 × 4 = 320.00; adding
        // a breakfast escort budget of 20.00 makes 340.00.
        String budgetAmount = b_breakBudgetPrice
                .add(b_lunchBudgetPrice)
                .add(b_dinnerBudgetPrice).setScale(2, BigDecimal.ROUND_HALF_UP)
                .add(toDecimal(mealDays)).toString();
        budgetView.setText(budgetAmount);
        //清除联动
        removeWatchers(internalWatcher);
        // Work meals carry no per-person standard or escorts, so both fields are forced to "0".
        averagePriceView.setText("0");
        escortCountView.setText("0");
    }

    /**
     * Budget = (guests + escorts) × unit price, rounded half-up to 2 places; for example (3 + 2) ×
     * 150 = 750.00. Empty fields count as zero.
     */
    private void calcInternalBudget(int budgetDays) {
        BigDecimal b_budgetDays = toDecimal("" + budgetDays);
        String budgetAmount = toDecimal(guestCountView.getText().toString()).add(toDecimal(escortCountView.getText().toString())).multiply(b_budgetDays)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        budgetView.setText(budgetAmount);
    }

    /**
     * Same formula as the internal budget; the mode-specific part is in the watcher wiring.
     */
    private void calcOtherBudget(int budgetDays) {
        BigDecimal b_budgetDays = toDecimal("" + budgetDays);
        String budgetAmount = toDecimal(guestCountView.getText().toString()).add(toDecimal(escortCountView.getText().toString())).multiply(b_budgetDays)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        budgetView.setText(budgetAmount);
    }

    /**
     * Null, empty and single-space text become zero; any other text goes to the BigDecimal
     * constructor, which throws NumberFormatException if it is not numeric.
     */
    public BigDecimal toDecimal(String fileOrContent) {
        BigDecimal fileCount = new BigDecimal("0");
        if (fileOrContent != null && !fileOrContent.equals("") && !fileOrContent.equals(" ")) {
            fileCount = new BigDecimal(fileOrContent);
            return fileCount;
        }
        return fileCount;
    }

    /**
     * Detaches every mode watcher first so listeners from earlier switches do not stack, computes
     * the budget for the new unit price, hides the meal rows, shows the drink rows, and attaches
     * otherWatcher.
     */
    private void applyOtherTodo(boolean editable, int unitPrice) {
        removeWatchers(internalWatcher);
        removeWatchers(totalWatcher);
        removeWatchers(otherWatcher);
        calcOtherBudget(unitPrice);
        if (mealRows != null) {
            hideMealRows();
        }
        // Clears the escort count left over from the internal layout.
        if (internalTodoRow != null) {
            escortCountView.setText("");
        }
        showDrinkRows();
        averagePriceView.setText("" + unitPrice);
        averagePriceView.setEnabled(false);
        averagePriceView.setFocusable(false);
        budgetView.setEnabled(false);
        budgetView.setFocusable(false);
        otherWatcher.budgetDays = unitPrice;
        otherWatcher.tag = "OtherTodoLogic";
        averagePriceView.addTextChangedListener(otherWatcher);
        guestCountView.addTextChangedListener(otherWatcher);
        escortCountView.addTextChangedListener(otherWatcher);
    }

    /**
     * Detaches the other modes' watchers, then calls scrollToTop; on the first call no meal rows
     * exist yet, so the average price and budget are cleared. The meal rows are built once and
     * only re-shown on later switches.
     */
    private void applyWorkMode(boolean editable) {
        removeWatchers(internalWatcher);
        removeWatchers(otherWatcher);
        removeWatchers(totalWatcher);
        scrollToTop();
        hideDrinkRows();
        averagePriceView.setText("0");
        escortCountView.setText("0");
        // The budget and average fields get focus listeners, and guest-count edits re-run the
        // escort caps.
        totalWatcher.tag = "work_totalMoney";
        budgetView.setOnFocusChangeListener(totalWatcher);
        averagePriceView.setOnFocusChangeListener(totalWatcher);
        guestCountView.addTextChangedListener(totalWatcher);
        if (mealRows == null) {
            startTimeRow = editUtil.addDateItem(true, EditUtil.EditType.time, "用餐时段：", "eatStartTime", null, 0, 0, new CompleteCallback() {
                @Override
                public void onComplete(String result) {
                    if (checkWorkTimeRange(result, ((TextView) endTimeRow[1]).getText().toString(), true)) {
                        ((TextView) startTimeRow[1]).setText("");
                    }
                }
            }, 3);
            endTimeRow = editUtil.addDateItem(true, EditUtil.EditType.time, "用餐时段：", "eatEndTime", null, 0, 0, new CompleteCallback() {
                @Override
                public void onComplete(String result) {
                    if (checkWorkTimeRange(result, ((TextView) startTimeRow[1]).getText().toString(), false)) {
                        ((TextView) endTimeRow[1]).setText("");
                    }
                }
            }, 3);
            workMealLayout = editUtil.addPrimaryTitleView("工作餐详细信息");
            // For initiator edits, each meal's stored spec is echoed once its rows exist.
            if (isInitiatorEdit) {
                loadDictOptions("treatBreakfastName", null, null, "api$getWorkLunchType");
            }
            // Meal rows are built when there is server data or the page is editable; otherwise the
            // row arrays stay null and scrollToTop treats those meals as zero.
            if (null != detailResult || scrollToTopDeferred()) {
                breakfastLayout = editUtil.addSingleTitleRow("早餐", 0);
                breakfastRow = editUtil.addIndexedOptionItem("规格：", "treatBreakfastName", "请选择",
                        !scrollToTopDeferred() ? null : v -> {
                            // The breakfast spec picker requires both meal dates first, because
                            // picking a spec fills its count from workDays.
                            if (TextUtils.isEmpty(((TextView) endTimeRow[1]).getText().toString())) {
                                activity.showMessage("请先填写用餐时间段。");
                                return;
                            }
                            if (TextUtils.isEmpty(((TextView) startTimeRow[1]).getText().toString())) {
                                activity.showMessage("请先填写用餐时间段。");
                                return;
                            }
                            loadDictOptions("treatBreakfastName", (TextView) v, null, "api$getWorkLunchType");
                        }, 3);
                breakfastPriceRow = editUtil.addConditionalItem("价格(元)：", "breakfastPrice", null, editable, 3);
                breakfastCountRow = editUtil.addConditionalItem("数量(次)：", "breakfastCount", null, editable, 3);
                breakAccompanyRow = editUtil.addConditionalItem("陪同人数：", "breakAccompanyCount", null, editable, 3);
                breakBudgetRow = editUtil.addConditionalItem("预算金额：", "breakBudgetPrice", null, editable, 3);
                ((TextView) breakBudgetRow[1]).setEnabled(false);
                ((View) breakBudgetRow[2]).setVisibility(View.GONE);
                ((View) breakAccompanyRow[2]).setVisibility(View.GONE);
                ((TextView) breakAccompanyRow[1]).addTextChangedListener(new EscortCountWatcher(0));
                ((TextView) breakfastCountRow[1]).setHint("按天计次，与用餐人数无关。");
                ((TextView) breakfastPriceRow[1]).setFilters(amountFilters);
                ((TextView) breakfastCountRow[1]).setFilters(countFilters);
                ((EditText) breakfastPriceRow[1]).addTextChangedListener(totalWatcher);
                ((EditText) breakfastCountRow[1]).addTextChangedListener(new MealCountWatcher(0));
            }
            if (this.isInitiatorEdit) {
                loadDictOptions("treatLunchName", null, null, "api$getWorkLunchType");
            }
            if (null != detailResult || scrollToTopDeferred()) {
                lunchLayout = editUtil.addSingleTitleRow("午餐", 0);
                lunchRow = editUtil.addIndexedOptionItem("规格：", "treatLunchName", "请选择",
                        !scrollToTopDeferred() ? null : v -> loadDictOptions("treatLunchName", (TextView) v, null, "api$getWorkLunchType"), 3);
                lunchPriceRow = editUtil.addConditionalItem("价格(元)：", "lunchPrice", null, editable, 3);
                lunchCountRow = editUtil.addConditionalItem("数量(次)：", "lunchCount", null, editable, 3);
                lunchAccompanyRow = editUtil.addConditionalItem("陪同人数：", "lunchAccompanyCount", null, editable, 3);
                lunchBudgetRow = editUtil.addConditionalItem("预算金额：", "lunchBudgetPrice", null, editable, 3);
                ((TextView) lunchBudgetRow[1]).setEnabled(false);
                ((View) lunchBudgetRow[2]).setVisibility(View.GONE);
                ((View) lunchAccompanyRow[2]).setVisibility(View.GONE);
                ((TextView) lunchAccompanyRow[1]).addTextChangedListener(new EscortCountWatcher(1));
                ((TextView) lunchCountRow[1]).setHint("按天计次，与用餐人数无关。");
                ((TextView) lunchPriceRow[1]).setFilters(amountFilters);
                ((TextView) lunchCountRow[1]).setFilters(countFilters);
                ((EditText) lunchPriceRow[1]).addTextChangedListener(totalWatcher);
                ((EditText) lunchCountRow[1]).addTextChangedListener(new MealCountWatcher(1));
            }
            if (null != detailResult || scrollToTopDeferred()) {
                dinnerLayout = editUtil.addSingleTitleRow("晚餐", 0);
                if (this.isInitiatorEdit) {
                    loadDictOptions("treatDinnerName", null, null, "api$getWorkLunchType");
                }
                dinnerRow = editUtil.addIndexedOptionItem("规格：", "treatDinnerName", "请选择",
                        !scrollToTopDeferred() ? null : v -> loadDictOptions("treatDinnerName", (TextView) v, null, "api$getWorkLunchType"), 3);
                dinnerPriceRow = editUtil.addConditionalItem("价格(元)：", "dinnerPrice", null, editable, 3);
                dinnerCountRow = editUtil.addConditionalItem("数量(次)：", "dinnerCount", null, editable, 3);
                dinnerAccompanyRow = editUtil.addConditionalItem("陪同人数：", "dinnerAccompanyCount", null, editable, 3);
                dinnerBudgetRow = editUtil.addConditionalItem("预算金额：", "dinnerBudgetPrice", null, editable, 3);
                ((TextView) dinnerBudgetRow[1]).setEnabled(false);
                ((View) dinnerBudgetRow[2]).setVisibility(View.GONE);
                ((View) dinnerAccompanyRow[2]).setVisibility(View.GONE);
                ((TextView) dinnerAccompanyRow[1]).addTextChangedListener(new EscortCountWatcher(2));
                ((TextView) dinnerCountRow[1]).setHint("按天计次，与用餐人数无关。");
                ((TextView) dinnerPriceRow[1]).setFilters(amountFilters);
                ((TextView) dinnerCountRow[1]).setFilters(countFilters);
                ((EditText) dinnerPriceRow[1]).addTextChangedListener(totalWatcher);
                ((EditText) dinnerCountRow[1]).addTextChangedListener(new MealCountWatcher(2));
            }
            // Marks that the meal rows exist, so later switches show or hide them instead of
            // building them again.
            mealRows = new Object[]{breakfastLayout, lunchLayout, dinnerLayout};
        } else {
            showMealRows();
        }

        // Prices come from the chosen spec's unit price, so the price fields are locked.
        if (null != detailResult || scrollToTopDeferred()) {
            ((EditText) breakfastPriceRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) breakfastCountRow[1]).addTextChangedListener(new MealCountWatcher(0));
            ((EditText) breakfastPriceRow[1]).setEnabled(false);
        }
        if (null != detailResult || scrollToTopDeferred()) {
            ((EditText) lunchPriceRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) lunchCountRow[1]).addTextChangedListener(new MealCountWatcher(1));
            ((EditText) lunchPriceRow[1]).setEnabled(false);
        }
        if (null != detailResult || scrollToTopDeferred()) {
            ((EditText) dinnerPriceRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) dinnerCountRow[1]).addTextChangedListener(new MealCountWatcher(2));
            ((EditText) dinnerPriceRow[1]).setEnabled(false);
        }
    }

    /**
     * Detaches all mode watchers, computes the budget from the unit price, hides the meal and
     * drink rows, and when the flag is set attaches internalWatcher to the average, guest and
     * escort fields; applyTreatType always passes true.
     */
    private void applyInternalTodo(boolean isFirstLoading, boolean isWorkLunch, int unitPrice) {
        removeWatchers(internalWatcher);
        removeWatchers(totalWatcher);
        removeWatchers(otherWatcher);
        calcInternalBudget(unitPrice);
        if (mealRows != null) {
            hideMealRows();
        }
        if (drinkRows != null) {
            hideDrinkRows();
        }
        if (isWorkLunch) {
            // Records that the internal layout was applied; applyOtherTodo checks this before
            // clearing the escort count.
            internalTodoRow = new Object[]{isWorkLunch};
            averagePriceView.setText("" + unitPrice);
            averagePriceView.setEnabled(false);
            averagePriceView.setFocusable(false);
            budgetView.setEnabled(false);
            budgetView.setFocusable(false);
            internalWatcher.budgetDays = unitPrice;
            internalWatcher.tag = "InternalTodoLogic";
            averagePriceView.addTextChangedListener(internalWatcher);
            guestCountView.addTextChangedListener(internalWatcher);
            escortCountView.addTextChangedListener(internalWatcher);
        }
    }

    /**
     * Re-shows every meal row; each escort row's visibility comes from the flag the user last
     * picked in submitMap, else the stored display flag, and also needs the company-type match.
     */
    private void showMealRows() {
        workMealLayout.setVisibility(View.VISIBLE);

        breakfastLayout.setVisibility(View.VISIBLE);
        ((View) endTimeRow[2]).setVisibility(View.VISIBLE);
        ((View) startTimeRow[2]).setVisibility(View.VISIBLE);
        ((View) breakfastRow[2]).setVisibility(View.VISIBLE);
        ((View) breakfastPriceRow[2]).setVisibility(View.VISIBLE);
        ((View) breakfastCountRow[2]).setVisibility(View.VISIBLE);
        int initDisplay = getData().breakfastDisplay != null ? getData().breakfastDisplay : 0;
        // The flag is stored as an Integer by loadDictOptions, so the cast holds.
        int displayControl = submitMap.get("breakfastDisplay") != null ? (Integer) submitMap.get("breakfastDisplay") : initDisplay;
        if ((1 == displayControl) && isCompanyTypeMatch(false)) {
            ((View) breakAccompanyRow[2]).setVisibility(View.VISIBLE);
        } else {
            ((View) breakAccompanyRow[2]).setVisibility(View.GONE);
        }
        ((TextView) breakfastCountRow[1]).setHint("按天计次，与用餐人数无关。");
        lunchLayout.setVisibility(View.VISIBLE);
        ((View) lunchRow[2]).setVisibility(View.VISIBLE);
        ((View) lunchPriceRow[2]).setVisibility(View.VISIBLE);
        ((View) lunchCountRow[2]).setVisibility(View.VISIBLE);
        initDisplay = getData().lunchDisplay != null ? getData().lunchDisplay : 0;
        displayControl = submitMap.get("lunchDisplay") != null ? (Integer) submitMap.get("lunchDisplay") : initDisplay;
        if ((1 == displayControl) && isCompanyTypeMatch(false)) {
            ((View) lunchAccompanyRow[2]).setVisibility(View.VISIBLE);
        } else {
            ((View) lunchAccompanyRow[2]).setVisibility(View.GONE);
        }
        ((TextView) lunchCountRow[1]).setHint("按天计次，与用餐人数无关。");
        dinnerLayout.setVisibility(View.VISIBLE);
        ((View) dinnerRow[2]).setVisibility(View.VISIBLE);
        ((View) dinnerPriceRow[2]).setVisibility(View.VISIBLE);
        ((View) dinnerCountRow[2]).setVisibility(View.VISIBLE);
        initDisplay = getData().dinnerDisplay != null ? getData().dinnerDisplay : 0;
        displayControl = submitMap.get("dinnerDisplay") != null ? (Integer) submitMap.get("dinnerDisplay") : initDisplay;
        if ((1 == displayControl) && isCompanyTypeMatch(false)) {
            ((View) dinnerAccompanyRow[2]).setVisibility(View.VISIBLE);
        } else {
            ((View) dinnerAccompanyRow[2]).setVisibility(View.GONE);
        }
        ((TextView) dinnerCountRow[1]).setHint("按天计次，与用餐人数无关。");
    }

    /**
     * Hides all meal rows, including the time range; the escort budget rows were hidden when built
     * and stay hidden.
     */
    private void hideMealRows() {
        if (mealRows != null) {
            workMealLayout.setVisibility(View.GONE);

            breakfastLayout.setVisibility(View.GONE);
            ((View) startTimeRow[2]).setVisibility(View.GONE);
            ((View) endTimeRow[2]).setVisibility(View.GONE);
            ((View) breakfastRow[2]).setVisibility(View.GONE);
            ((View) breakfastPriceRow[2]).setVisibility(View.GONE);
            ((View) breakfastCountRow[2]).setVisibility(View.GONE);
            ((View) breakAccompanyRow[2]).setVisibility(View.GONE);
            lunchLayout.setVisibility(View.GONE);
            ((View) lunchRow[2]).setVisibility(View.GONE);
            ((View) lunchPriceRow[2]).setVisibility(View.GONE);
            ((View) lunchCountRow[2]).setVisibility(View.GONE);
            ((View) lunchAccompanyRow[2]).setVisibility(View.GONE);
            dinnerLayout.setVisibility(View.GONE);
            ((View) dinnerRow[2]).setVisibility(View.GONE);
            ((View) dinnerPriceRow[2]).setVisibility(View.GONE);
            ((View) dinnerCountRow[2]).setVisibility(View.GONE);
            ((View) dinnerAccompanyRow[2]).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the drink section, first checking that the name rows exist.
     */
    private void hideDrinkRows() {
        if (drinkRows != null) {
            drinkLayout.setVisibility(View.GONE);
            ((View) firstDrinkCountRow[2]).setVisibility(View.GONE);
            if (firstDrinkNameRow != null) {
                ((View) firstDrinkNameRow[2]).setVisibility(View.GONE);
                ((View) firstDrinkCountRow[2]).setVisibility(View.GONE);
                ((View) firstDrinkPriceRow[2]).setVisibility(View.GONE);
            }
            secondDrinkLayout.setVisibility(View.GONE);
            ((View) secondDrinkCountRow[2]).setVisibility(View.GONE);
            if (secondDrinkNameRow != null) {
                ((View) secondDrinkNameRow[2]).setVisibility(View.GONE);
                ((View) secondDrinkCountRow[2]).setVisibility(View.GONE);
                ((View) secondDrinkPriceRow[2]).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows the drink section; unlike hiding, it expects every drink row to exist once drinkRows
     * is set.
     */
    private void showDrinkRows() {
        if (drinkRows != null) {
            drinkLayout.setVisibility(View.VISIBLE);
            ((View) firstDrinkNameRow[2]).setVisibility(View.VISIBLE);
            ((View) firstDrinkCountRow[2]).setVisibility(View.VISIBLE);
            ((View) firstDrinkPriceRow[2]).setVisibility(View.VISIBLE);
            secondDrinkLayout.setVisibility(View.VISIBLE);
            ((View) secondDrinkNameRow[2]).setVisibility(View.VISIBLE);
            ((View) secondDrinkCountRow[2]).setVisibility(View.VISIBLE);
            ((View) secondDrinkPriceRow[2]).setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param byDepartment true：按部门编码判断；false：按公司类型判断
     */
    public boolean isCompanyTypeMatch(boolean byDepartment) {
        // Compares fixed values, preferring the draft's user record over the loaded detail; it
        // returns false when neither is present. The department test picks drink pickers and
        // inventory checks, and the company-type test picks the meal escort rows.
        if (!byDepartment) {
            if (userInfo != null) {
                return "01".equals(userInfo.belongCompanyTypeDictValue);
            }
            if (detailResult != null) {
                return "01".equals(detailResult.belongCompanyTypeDictValue);
            }
        } else {
            if (userInfo != null) {
                return "4772354741955101926".equals(userInfo.belongDepartmentCode);
            }
            if (detailResult != null) {
                return "4772354741955101926".equals(detailResult.belongDepartmentCode);
            }
        }
        return false;
    }

    /**
     * @description 校验酒水领取库存，需校验时返回false并发起库存请求
     */
    private boolean checkDrinkInventory() {
        // Returns true when no inventory check is needed; otherwise it starts judgeDrinkInventory
        // and returns false, and that callback continues the submission.
        boolean isClear = true;
        if (isCompanyTypeMatch(true)) {
            if (firstDrinkNameRow[1] != null && ((TextView) firstDrinkNameRow[1]).getVisibility() == View.VISIBLE) {
                BigDecimal firstDrinkCount = toDecimal(((EditText) firstDrinkCountRow[1]).getText().toString());
                BigDecimal secondDrinkCount = toDecimal(((EditText) secondDrinkCountRow[1]).getText().toString());

                List<Map<String, String>> paramList = new ArrayList<>();
                List<TextView> countViews = new ArrayList<>();
                if (!"请选择".equals(((TextView) firstDrinkNameRow[1]).getText().toString())) {
                    Map<String, String> item = new HashMap<>();
                    // The stored drink id is used unless the user picked a new drink, whose id
                    // loadDrinkList placed in submitMap.
                    item.put("id", getData().firstDrinkId);

                    if (!TextUtils.isEmpty((String) submitMap.get("firstDrinkId"))) {
                        item.put("id", (String) submitMap.get("firstDrinkId"));
                    }

                    // Counts are truncated to whole bottles, so "2.5" is sent as 2.
                    item.put("drinksInventory", "" + firstDrinkCount.intValue());
                    paramList.add(item);
                    countViews.add((EditText) firstDrinkCountRow[1]);
                }
                if (!"请选择".equals(((TextView) secondDrinkNameRow[1]).getText().toString())) {
                    Map<String, String> item = new HashMap<>();
                    item.put("id", getData().secondDrinkId);

                    if (!TextUtils.isEmpty((String) submitMap.get("secondDrinkId"))) {
                        item.put("id", (String) submitMap.get("secondDrinkId"));
                    }

                    item.put("drinksInventory", "" + secondDrinkCount.intValue());
                    paramList.add(item);
                    countViews.add((EditText) secondDrinkCountRow[1]);
                }
                if (paramList.size() != 0) {
                    judgeDrinkInventory(paramList, countViews);
                    isClear = false;
                }
            }
        }
        return isClear;
    }

    /**
     * @description 校验酒水使用数量，需校验库存时返回false并发起库存请求
     */
    private boolean checkRealDrinkStock() {
        // A usage value with a requested count above zero must not exceed that count; usage
        // without a request is checked against stock using the id that loadDrinkList stored in
        // detailMap.
        if (isCompanyTypeMatch(true)) {
            BigDecimal firstRealCount = toDecimal(firstRealCountView.getText().toString());
            BigDecimal secondRealCount = toDecimal(secondRealCountView.getText().toString());
            int firstDrinkCount = getData().firstDrinkCount;
            int secondDrinkCount = getData().secondDrinkCount;
            List<Map<String, String>> paramList = new ArrayList<>();
            List<TextView> countViews = new ArrayList<>();
            try {
                if (!"请选择".equals(firstRealNameView.getText().toString().trim())) {
                    if (firstDrinkCount > 0) {
                        // For example, 3 bottles requested and 4 used resets the usage to 0 and
                        // blocks.
                        if (firstRealCount.intValue() > firstDrinkCount) {
                            firstRealCountView.setText("0");
                            showMessage("酒水使用数量不能超过酒水领取数量");
                            return false;
                        }
                    } else {
                        Map<String, String> item = new HashMap<>();
                        item.put("id", (String) detailMap.get("firstRealId"));
                        item.put("drinksInventory", "" + firstRealCount.intValue());
                        paramList.add(item);
                        countViews.add(firstRealCountView);
                    }
                }
                if (!"请选择".equals(secondRealNameView.getText().toString().trim())) {
                    if (secondDrinkCount > 0) {
                        if (secondRealCount.intValue() > secondDrinkCount) {
                            secondRealCountView.setText("0");
                            showMessage("酒水使用数量不能超过酒水领取数量");
                            return false;
                        }
                    } else {
                        Map<String, String> item = new HashMap<>();
                        item.put("id", (String) detailMap.get("secondRealId"));
                        item.put("drinksInventory", "" + secondRealCount.intValue());
                        paramList.add(item);
                        countViews.add(secondRealCountView);
                    }
                }
            } catch (NumberFormatException e) {
                // 忽略
            }


            // Only usage without a request goes to the server check, and false is returned so that
            // the callback resumes the submission.
            if (paramList.size() != 0) {
                judgeDrinkInventory(paramList, countViews);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Drink total = count × price for both drinks, rounded to 2 places; the actual total adds the
     * meal amount and is compared with the budget. For example 2 × 100 + 1 × 50.50 = 250.50, plus
     * 300 is 550.50, which is over a budget of 500, so the flag shows "是".
     */
    private void recalcRealTotal() {
        BigDecimal firstRealCount = toDecimal(firstRealCountView.getText().toString());
        BigDecimal firstRealPrice = toDecimal(firstRealPriceView.getText().toString());
        BigDecimal secondRealCount = toDecimal(secondRealCountView.getText().toString());
        BigDecimal secondRealPrice = toDecimal(secondRealPriceView.getText().toString());
        BigDecimal repastAmount = toDecimal(repastAmountView.getText().toString());
        String allDrinkAmount = firstRealCount.multiply(firstRealPrice).add(secondRealCount.multiply(secondRealPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        allDrinkAmountView.setText(allDrinkAmount);
        // Without a meal amount the actual total and flag are cleared and the form counts as
        // within budget.
        if (StringUtils.isEmptyOrNull(repastAmountView.getText().toString())) {
            actualTotalView.setText(null);
            isBeyondView.setText(null);
            isExceedboolean = false;
        } else {
            BigDecimal allDrinkAmount_t = toDecimal(allDrinkAmount);
            actualTotalView.setText(repastAmount.add(allDrinkAmount_t).toString());
            if (repastAmount.add(allDrinkAmount_t).compareTo(toDecimal(budgetView.getText().toString())) > 0) {//实际总金额与预算金额比较
                isBeyondView.setText("是");
                isExceedboolean = true;
            } else {
                isBeyondView.setText("否");
                isExceedboolean = false;
            }
        }
    }

    /**
     * Asks the server about the treat date and stores its answer as treatTypeCode; isUploadPending
     * treats 2 as needing confirmation. A failed request clears the date so it must be picked
     * again.
     */
    private void checkHoliday(String treatTime) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("treatTime", treatTime);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("appCode", "ywzd");
        subscription = ApiClient.getTokenApi().getIsHoliday("api$isHoliday", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<YwzdNameValueBean>() {
                    @Override
                    public void call(YwzdNameValueBean bean) {
                        treatTypeCode = bean.data;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        treatTimeView.setText("");
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Parses with the shared DateUtils2 format; empty or unparseable text gives 0 instead of
     * throwing.
     */
    public long parseTimeMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        try {
            return DateUtils2.dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Detaches a watcher from the four fields the mode watchers attach to, so switching modes does
     * not leave two calculations running.
     */
    public void removeWatchers(TextWatcher watcher) {
        averagePriceView.removeTextChangedListener(watcher);
        guestCountView.removeTextChangedListener(watcher);
        escortCountView.removeTextChangedListener(watcher);
        budgetView.removeTextChangedListener(watcher);
    }

    /**
     * These three activity ids are the stages where actual usage is recorded.
     */
    private boolean isArchiveMode() {
        return "ywzd_initiator_archive".equals(activityDefId) || "ywzd_initiator_confirm".equals(activityDefId) || "ywzd_restaurant_manager_archive".equals(activityDefId);
    }

    /**
     * Lists the drinks for the form's org; the chosen name goes into the given view and its id
     * into both maps under the given key, where the inventory checks look it up.
     */
    private void loadDrinkList(TextView textView, String drinkId) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("orgId", getData().belongOrgCode);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("appCode", "ywzd");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().queryUsDrinksModelAll("drinks$api$queryUsDrinksModelAll", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DrinkListData>>>() {
                    @Override
                    public void call(NCResult<List<DrinkListData>> result) {
                        hideLoading();
                        List<DrinkListData> data = result.data;
                        showSingleChoiceDialog("请选择", DrinkListData.getStrings(data), (dialog, which) -> {
                            textView.setText(data.get(which).drinksName);
                            if (submitMap != null) {
                                submitMap.put(drinkId, data.get(which).id);
                            }
                            if (detailMap != null) {
                                detailMap.put(drinkId, data.get(which).id);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * @description 判断酒水库存
     */
    private void judgeDrinkInventory(List<Map<String, String>> params, List<TextView> countViews) {
        // The drink items travel under "bodyParam", and "jsonName" names that key.
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> bodyParam = new HashMap<>();
        kv.put("orgId", getData().belongOrgCode);
        kv.put("source", "MOBILE");
        kv.put("pmInsId", getData().pmInsId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        paramsMap.put("jsonName", "bodyParam");
        paramsMap.put("bodyParam", params);
        paramsMap.put("kv", kv);
        paramsMap.put("appCode", "ywzd");
        paramsMap.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().queryDrinksInventory("drinks$api$judgeDrinksInventory", paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<InventoryData>() {
                    @Override
                    public void call(InventoryData data) {
                        hideLoading();
                        // An error code of 1 means the stock is insufficient: the server message
                        // is shown and every checked count is reset to 0.
                        if (data.errcode == 1) {
                            showMessage(data.message);
                            for (int i = 0; i < countViews.size(); i++) {
                                countViews.get(i).setText("0");
                            }
                        } else {
                            // The inventory result arrives asynchronously, so validation runs
                            // again before the sheet expands.
                            if (isUploadPending()) {
                                return;
                            }
                            bottomSheet.expandFab();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * @descript 获取部门预算
     */
    private rx.Observable<NCResult<HashMap<String, Object>>> getBudgetObservable(String belongDepartmentCode, boolean isBudget) {
        // When the budget is not wanted, an empty result keeps the zip emitting; its null data
        // leaves the detail null, so showBudgetUsage skips the budget rows.
        if (!isBudget) {
            return rx.Observable.just(new NCResult());
        } else {
            HashMap<String, Object> params = new HashMap<>();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("source", "MOBILE");
            kv.put("depCode", belongDepartmentCode);
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("kv", kv);
            params.put("appCode", "ywzd");
            params.put("currentUserCode", AppState.getEncryptedUserId());
            return ApiClient.getTokenApi().getMap("applicationForm$api$queryBudget", params);
        }
    }

    /**
     * @descript 获取部门业务招待情况汇总
     */
    private rx.Observable<NCResult<List<HashMap<String, Object>>>> getSummaryObservable(String belongDepartmentCode, boolean isSummary) {
        // Same fallback as the budget request: a null list means no summary table is drawn.
        if (!isSummary) {
            return rx.Observable.just(new NCResult());
        } else {
            HashMap<String, Object> params = new HashMap<>();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("source", "MOBILE");
            kv.put("depCode", belongDepartmentCode);
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("kv", kv);
            params.put("appCode", "ywzd");
            params.put("currentUserCode", AppState.getEncryptedUserId());
            return ApiClient.getTokenApi().getList("applicationForm$api$summary", params);
        }
    }

    /**
     * True for any location ending in "_start", which covers drafts and initiator edits.
     */
    private boolean isStartLocation() {
        if (TextUtils.isEmpty(location)) return false;
        return location.endsWith("_start");
    }

    /**
     * @description 加载预算使用表
     */
    private void loadBudgetUsage(String belongDepartmentCode) {
        // Starting forms show no budget panel. Otherwise one request returns the isBudget and
        // isSummary flags, the needed parts are fetched together, and the panel is drawn on the
        // main thread; errors are only printed.
        if (isStartLocation()) return;
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("appCode", "ywzd");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getMap("applicationForm$api$intelligence", params)
                .flatMap(result -> loadBudgetAndSummary(belongDepartmentCode, result))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> showBudgetUsage(belongDepartmentCode, (NCDetailZipResult) result), e -> printError((Throwable) e));
    }

    private rx.Observable loadBudgetAndSummary(String belongDepartmentCode, NCResult budgetResult) {
        // Both flags are unboxed from the response map, so a missing key would throw inside the
        // chain and end in printError.
        HashMap source = (HashMap) budgetResult.data;
        boolean isBudget = (Boolean) (source.get("isBudget"));
        boolean isSummary = (Boolean) (source.get("isSummary"));
        return rx.Observable.zip(getBudgetObservable(belongDepartmentCode, isBudget), getSummaryObservable(belongDepartmentCode, isSummary), (result1, result2) -> zipBudgetSummary(result1, result2));
    }

    /**
     * Pairs the budget map and summary list in the same wrapper type requestData uses.
     */
    private static NCDetailZipResult zipBudgetSummary(NCResult result1, NCResult result2) {
        return new NCDetailZipResult<>((HashMap) result1.data, (List) result2.data);
    }

    /**
     * Adds the four budget figures as read-only rows, then a summary table whose first-column
     * clicks open a per-category detail page.
     */
    private void showBudgetUsage(String belongDepartmentCode, NCDetailZipResult<HashMap<String, Object>, List<HashMap<String, Object>>> data) {
        if (data.detail != null) {
            editUtil.addPrimaryTitle("业务招待预算使用情况");
            editUtil.addConditionalField("部门业务招待总预算(元)", "AllPrice", data.detail.get("AllPrice").toString(), false);
            editUtil.addConditionalField("部门已使用招待金额(元)", "approvalAmount", data.detail.get("approvalAmount").toString(), false);
            editUtil.addConditionalField("部门已使用购置金额(元)", "purchaseAmount", data.detail.get("purchaseAmount").toString(), false);
            editUtil.addConditionalField("部门剩余预算金额(元)", "residue", data.detail.get("residue").toString(), false);

        }
        if (!CommonUtils.isListEmpty(data.suggs)) {
            editUtil.addPrimaryTitle("业务招待情况汇总(" + getData().belongDepartmentName + ")");
            LinearLayout smartTableLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
            MySmartTable table = (MySmartTable) smartTableLayout.findViewById(R.id.smart);
            com.bin.david.form.data.column.Column treatType = new com.bin.david.form.data.column.Column<>("招待类型", "treatType");
            com.bin.david.form.data.column.Column num = new com.bin.david.form.data.column.Column<>("累计招待次数", "num");
            com.bin.david.form.data.column.Column price = new com.bin.david.form.data.column.Column<>("累计实际招待金额(元)", "price");
            com.bin.david.form.data.column.Column proportion = new com.bin.david.form.data.column.Column<>("占部门内已招待金额比例", "proportion");
            // Each row's category name gets a "【详情】" suffix, marking the first column as a link.
            List<YwzdTableItem> tableData = DataExtKt.toTableData(data.suggs, YwzdTableItem.class, item -> appendDetailMark(item));
            com.bin.david.form.data.table.TableData table_data = new com.bin.david.form.data.table.TableData<>("", tableData, treatType, num, price, proportion);
            table.setCanVerticalScroll(false);
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);

            //首列设置背景色与文字颜色
            table.getConfig().setContentCellBackgroundFormat(new com.bin.david.form.data.format.bg.ICellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                @Override
                public void drawBackground(Canvas c, Rect rect, com.bin.david.form.data.CellInfo cellInfo, Paint paint) {
                    if (cellInfo.col == 0) {
                        paint.setColor(ContextCompat.getColor(activity, R.color.subscribe_item_pressed_bg));
                        paint.setStyle(Paint.Style.FILL);
                        c.drawRect(rect, paint);
                    } else {
                        return;
                    }
                }

                @Override
                public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                    if (cellInfo.col == 0) {
                        return ContextCompat.getColor(activity, R.color.default_theme);
                    } else {
                        return 0;
                    }
                }
            });
            // Only first-column clicks on rows with an id open details, and the suffix is stripped
            // again before the name is passed on.
            table_data.setOnItemClickListener((column, value, row, columnPosition, rowPosition) -> {
                String orgId = tableData.get(rowPosition).getTreatTypeId();
                String treatTypeKey = tableData.get(rowPosition).getTreatType();
                if (columnPosition == 0 && !TextUtils.isEmpty(orgId)) {
                    Bundle bundle = IYwzdCollectFragment.Companion.buildArguments(false, orgId, treatTypeKey.replace("【详情】", ""), belongDepartmentCode);
                    OnlyFragmentActivity.Companion.start(activity, IYwzdCollectFragment.class.getName(), bundle);
                }
            });
            table.setTableData(table_data);
            editUtil.addViewWithMargin(smartTableLayout, 0);
        }
    }

    /**
     * Adds the suffix that the click handler removes.
     */
    private static void appendDetailMark(YwzdTableItem item) {
        item.setTreatType(item.getTreatType() + "【详情】");
    }

    private static void printError(Throwable e) {
        e.printStackTrace();
    }


    /**
     * Checks the escort count of one meal (0 breakfast, 1 lunch, 2 dinner) with the same rule as
     * the guest watcher: at most 3 for up to 10 guests, else guests / 3. A value over the cap is
     * cleared with a message, and the budget is then recomputed.
     */
    class EscortCountWatcher implements TextWatcher {
        private int rowIndex;

        public EscortCountWatcher(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            String guestCount = guestCountView.getText().toString();
            // With no guest count there is no cap to check against.
            if (TextUtils.isEmpty(guestCount)) return;
            try {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(guestCount) <= 10) {
                        if (Integer.parseInt(s.toString()) > 3) {
                            showMessage("陪同人数不符合要求。");
                            if (rowIndex == 0) {
                                ((TextView) breakAccompanyRow[1]).setText("");
                            } else if (rowIndex == 1) {
                                ((TextView) lunchAccompanyRow[1]).setText("");
                            } else {
                                ((TextView) dinnerAccompanyRow[1]).setText("");
                            }
                        }
                    } else if (Integer.parseInt(guestCount) > 10) {
                        if (Integer.parseInt(s.toString()) > Integer.parseInt(guestCount) / 3) {
                            showMessage("陪同人数不符合要求。");
                            if (rowIndex == 0) {
                                ((TextView) breakAccompanyRow[1]).setText("");
                            } else if (rowIndex == 1) {
                                ((TextView) lunchAccompanyRow[1]).setText("");
                            } else {
                                ((TextView) dinnerAccompanyRow[1]).setText("");
                            }
                        }
                    }
                    // Runs after an accepted value and after a cleared one; clearing re-enters
                    // this watcher with empty text, which skips the checks.
                    scrollToTop();
                }
            } catch (NumberFormatException e) {
                // 忽略
            }
        }
    }

    /**
     * Caps one meal's count (0 breakfast, 1 lunch, 2 dinner) at workDays, clearing a larger value,
     * then recomputes the budget.
     */
    class MealCountWatcher implements TextWatcher {
        private int rowIndex;

        public MealCountWatcher(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // With no day range yet, nothing is checked and the budget is not recomputed either.
            if (workDays <= 0) return;
            try {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) > workDays) {
                        if (rowIndex == 0) {
                            ((TextView) breakfastCountRow[1]).setText("");
                            ((TextView) breakfastCountRow[1]).setHint("早餐次数不能大于用餐时间差。");
                        } else if (rowIndex == 1) {
                            ((TextView) lunchCountRow[1]).setText("");
                            ((TextView) lunchCountRow[1]).setHint("早餐次数不能大于用餐时间差。");
                        } else if (rowIndex == 2) {
                            ((TextView) dinnerCountRow[1]).setText("");
                            ((TextView) dinnerCountRow[1]).setHint("早餐次数不能大于用餐时间差。");
                        }
                    }
                }
            } catch (NumberFormatException e) {
                // 忽略
            }
            // Runs after every accepted or ignored edit, so the budget follows each change to the
            // count.
            scrollToTop();
        }
    }
}
