/*
 * Shows one hospitality request form and, depending on how it was opened, lets the user draft it,
 * edit it at the start step, or enter actual spend at the steps listed in openFilePicker.
 * readIntent fixes the entry mode, and requestData either leaves the form to initViews as an empty
 * draft or zips the detail request with the opinion-history request. bindDetail then builds rows
 * through EditUtil in one of three layouts (internal, work meal, other) chosen from the stored
 * category, and applyCompanionRules swaps layouts when a new category is picked. TotalWatcher
 * instances keep the budget fields recomputed as counts and prices change. isUploadPending
 * validates the fields, and finishBack copies them into submitParams and hands that map to
 * YWZDSubmitActivity. Row arrays from EditUtil are shared throughout: element 1 is the input view
 * and element 2 the view whose visibility is toggled.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.helper.DecimalInputFilter;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YWZDDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YwzdNameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 业务招待详情页展示，不同入口进入会有不同的界面状态
 */
public class YWZDDetailActivity2 extends NewBaseDetailActivity<YWZDDetailResult>
        implements Animation.AnimationListener {

    /**
     * Created in bindDetail and used by every row builder afterwards, so any method that adds rows
     * must run after the first bind.
     */
    private EditUtil editUtil;

    /**
     * Non-null only when the starting intent carries a "user" extra, and the code treats that as a
     * new draft: requestData skips the network, initViews binds an empty result, and applicant
     * fields come from this bean in bindDetail and fillIdentityParams.
     */
    private BPSUserInfoBean userInfo;

    /**
     * creatWhich comes from the intent: 1 and 3 pick the draft title, and in isTimeOrderValid 3
     * requires a treat time before today while 1 rejects one before today. type starts as the
     * loaded detail's type, is replaced by the holiday lookup, and is forced to 3 in
     * fillCommonParams when creatWhich is 3. A value of 2 can trigger the confirmation dialog in
     * isUploadPending.
     */
    private int creatWhich, type;
    /**
     * Views returned by EditUtil for the main form fields. Validation reads them and
     * fillCommonParams copies their text into submitParams. The budget calculations write
     * averagePriceView and budgetView, which bindDetail makes non-editable.
     */
    private TextView
            guestUnitView, // 来宾单位
    guestCountView, // 来宾人数
    escortCountView, // 陪同人数
    averagePriceView, // 招待标准
    budgetView, // 预算金额
    treatTimeView; // 招待时间
    /**
     * Option-row views; validation treats the text 请选择 as no choice made, and setPlaceOption
     * rewrites treatPlaceView after a pick.
     */
    private TextView treatPlaceView, treatTypeView; // 招待地点、类型
    /**
     * Touched only by the animation callbacks: when set, it gets the red error background while
     * shakeAnimation runs, and it is cleared and dropped when the animation ends.
     */
    private TextView errorView;
    /**
     * Start and end meal-time rows. Like every Object[] row here, element 1 is cast to the input
     * TextView and element 2 to the View whose visibility is toggled.
     */
    private Object[] startMealRow, endMealRow; // 用餐时段
    /**
     * Field rows built on demand by bindDetail and the setup methods; they stay null for sections
     * that were never built, which is why many uses are null-checked. mealRows, drinkRows,
     * realDrinkRows, beyondRows and internalTodoRow serve only as markers: non-null means that
     * section has been set up. mealRows and drinkRows decide whether later setup shows existing
     * rows or builds new ones.
     */
    private Object[]
            breakfastNameRow, breakfastPriceRow, breakfastCountRow,
            lunchNameRow, lunchPriceRow, lunchCountRow,
            dinnerNameRow, dinnerPriceRow, dinnerCountRow,
            treatReasonRow, treatAddressRow, internalTodoRow, mealRows,
            drinkRows, firstDrinkRow, firstDrinkPriceRow, firstDrinkCountRow,
            secondDrinkRow, secondDrinkPriceRow, secondDrinkCountRow, allDrinkAmountRow,
            repastAmountRow, actualTotalRow, beyondRow, realDrinkRows,
            firstRealNameRow, firstRealPriceRow, firstRealCountRow,
            secondRealNameRow, secondRealPriceRow, secondRealCountRow,
            beyondRows; // 是否超预算
    /**
     * Loaded in readIntent with this activity as its listener, so onAnimationStart and
     * onAnimationEnd drive the errorView highlight.
     */
    private Animation shakeAnimation;

    // 按钮提交时携带的参数
    private HashMap<String, Object> submitParams;
    /**
     * Section header views from addSingleTitleRow and addPrimaryTitleView. The show and hide
     * methods toggle them together with their rows, and a null meal header marks a meal group that
     * was not built.
     */
    private RelativeLayout drinkLayout, actualDrinkLayout,
            breakfastLayout, lunchLayout, dinnerLayout, workMealLayout;

    /**
     * Set by setPlaceOption. A value of 1 makes isUploadPending require the detail address and
     * makes fillCommonParams send that row's text; 0 sends an empty address.
     */
    private int addressMode; // 地点模式：0内部餐厅，1其他
    /**
     * Index, in the loaded address options, of the entry whose value equals
     * detail.treatAddressType. It is recorded only when options are fetched without a target view.
     */
    private int addressIndex;
    /**
     * Level, unit price and work-meal flag of the category option whose id matches
     * detail.treatTypeId, recorded under the same no-target condition.
     */
    private int treatLevel, treatUnitPrice, treatWorkLunch;
    /**
     * Unit prices of the meal options that match the detail's breakfast, lunch and dinner type
     * ids, recorded when options load without a target view.
     */
    private int breakfastUnitPrice, lunchUnitPrice, dinnerUnitPrice;
    /**
     * Set by requestTreatOptions before each request: treatPlace for the address list, treatType
     * otherwise. It selects which bean field YwzdNameValueBean.getStrings lists, and in the choice
     * dialog it stops place picks from changing selectedLevel. As a single field, it holds
     * whatever the last request set.
     */
    private String treatKind;
    /**
     * levelType of the last non-place option chosen in the dialog; isUploadPending applies the
     * stricter escort limit when it is 1.
     */
    private int selectedLevel;

    /**
     * Ids and text values collected for submission. Type ids are set by the option dialog, price
     * and count strings are read from the meal rows by loadThemeBackground and collectMealParams,
     * and drink strings are read by isUploadPending and collectDrinkParams. Any that are never set
     * stay null and go into submitParams as null.
     */
    private String
            breakfastTypeId, lunchTypeId, dinnerTypeId, treatTypeId,
            breakfastOptionId, lunchOptionId, dinnerOptionId, addressOptionId,
            breakfastTreatType, lunchTreatType, dinnerTreatType,
            breakfastPrice, lunchPrice, dinnerPrice,
            breakfastCount, lunchCount, dinnerCount,
            firstDrinkCount, firstDrinkPrice, firstDrinkName,
            secondDrinkCount, secondDrinkPrice, secondDrinkName;
    /**
     * pos comes from the intent. pos 0 is needed for editing, and an odd pos selects the join work
     * flag and disables the fab. defaultUnitPrice is the unitPrice of the most recent dialog
     * choice of any kind; the budget setup falls back to it when the stored average price is 0.
     */
    private int pos, defaultUnitPrice;
    /**
     * Intent values: processInstId, workItemId, location, processDefName, workFlag and
     * notificationId go into the NCDetailParam built in requestData, and title is shown for loaded
     * forms.
     */
    private String title, workItemId, workFlag, location, notificationId, processDefName, processInstId;
    /**
     * Current step id; openFilePicker checks it against three ids to decide whether the
     * actual-amount rows appear.
     */
    private String activityDefId;
    private String createUserName;
    private String createOrgName;
    private String createTime;
    /**
     * Set inside the zip function before the detail is bound, so bindDetail and later handlers see
     * the server copy. On the draft path it stays null, which is why several row builders test
     * detail == null.
     */
    private YWZDDetailResult detail;
    /**
     * Built in requestData and given the form id when the detail arrives. It is sent to the submit
     * screen as the param extra.
     */
    private NCDetailParam detailParam;
    /**
     * Set in readIntent. When true, finishBack fills applicant fields from the loaded detail
     * rather than from userInfo, the treat-time row's editable flag is inverted, and 自助餐二 forms
     * get the internal layout.
     */
    private boolean isBackAllUse;
    /**
     * Read from the tongyidaiban extra. When set, isUploadPending skips every field check and
     * readIntent turns isBackAllUse on for a non-draft form.
     */
    private boolean isAgreeTodo;

    /**
     * 陪同人数非必填标识
     */
    private boolean escortOptional = false;

    /**
     * Opinion history from the second zipped request; buildSuggestList reverses this list in
     * place.
     */
    private List<MMSuggResult> suggs;

    private String[] treatNames = {"内部餐厅", "其他", "test工作餐", "test内部餐", "test其他餐",};

    /**
     * countFilters builds its DecimalInputFilter with this flag and priceFilters uses the
     * no-argument constructor; count fields get the first array and price fields the second.
     */
    private boolean integerOnly = true;
    InputFilter[] priceFilters = {new DecimalInputFilter()};
    InputFilter[] countFilters = {new DecimalInputFilter(integerOnly)};
    /**
     * One watcher per budget mode, each with its own tag and unit price. Because each is a single
     * instance, a mode switch can detach the previous mode's watcher through removeWatchers before
     * attaching its own.
     */
    TotalWatcher internalWatcher = new TotalWatcher();
    TotalWatcher otherWatcher = new TotalWatcher();
    TotalWatcher workWatcher = new TotalWatcher();
    TotalWatcher beyondWatcher = new TotalWatcher();

    /**
     * build submitParams map, to pass to next activity
     *
     * @return
     */
    @Override protected Intent finishBack() {
        // The result targets YWZDSubmitActivity and carries creatWhich and isBack_allUse whichever
        // branch runs below.
        Intent finish = new Intent(activity, YWZDSubmitActivity.class);
        finish.putExtra("creatWhich", creatWhich);
        finish.putExtra("isBack_allUse", isBackAllUse);
        int detailType = getData().type;
        // A form that is neither a draft nor on the back path sends only the detail param and the
        // detail's own type, with no submitParams.
        if (userInfo == null && !isBackAllUse) {
            return finish.putExtra("param", detailParam)
                    .putExtra("type", getData().type);
        } else {
            // On the back path, applicant fields come from the loaded detail and detailParam; on a
            // draft they come from userInfo. fillCommonParams and the collectors then add the form
            // fields on top of them.
            if (isBackAllUse) {
                fillIdentityParams(finish, true);
            } else {
                // 填充申请部门，申请人等
                fillIdentityParams(finish, false);
            }
            fillCommonParams(finish);
            // A null mealRows means no work-meal section was built, so collectMealParams(true)
            // blanks every meal key instead of reading rows.
            if (mealRows == null) {
                collectMealParams(true);
            } else {
                collectMealParams(false);
            }
            collectDrinkParams();
        }
        // This is the type field, which the holiday lookup or fillCommonParams may have changed,
        // not the detail's original type.
        return finish.putExtra("type", type)
                .putExtra("mapP", submitParams);
    }

    /**
     * 重写可上传判断逻辑
     * @return
     */
    @Override public boolean isUploadPending() {
        // Returning true stops the upload after a message; the base class decides only when every
        // check here passes. A form loaded with inMobile false blocks pos 0 users at this point,
        // while initViews binds drafts with inMobile set to true.
        boolean inApp = getData().inMobile;
        if (!inApp && pos == 0) {
            activity.showMessage("该环节请在PC端办理");
            return true;
        }

        // Field checks run only on editable paths (draft or back) and not when isAgreeTodo is set.
        // Their order decides which message the user sees first, and both counts are read here
        // before any check.
        if ((userInfo != null || isBackAllUse) && !isAgreeTodo) {
            String guestCountValue = guestCountView.getText().toString();
            String companionValue = escortCountView.getText().toString();
            if (guestUnitView.getText().toString().equals("")) {
                activity.showMessage("来宾单位不能为空。");
                return true;
            }
            // 请选择 is the unselected text of an option row.
            if (treatTypeView.getText().toString().equals("请选择")) {
                activity.showMessage("招待类别不能为空。");
                return true;
            }
            if (treatTimeView.getText().toString().equals("")) {
                activity.showMessage("招待时间不能为空。");
                return true;
            }
            // The message depends on addressMode, which is 1 after 其他 was chosen.
            if (treatPlaceView.getText().toString().equals("请选择")) {
                if (addressMode == 1) {
                    activity.showMessage("详细地点不能为空。");
                } else {
                    activity.showMessage("招待地点不能为空。");
                }
                return true;
            }
            // With the 其他 place chosen, the detail address row must have text.
            if (addressMode == 1 && ((TextView) treatAddressRow[1]).getText().toString().equals("")) {
                activity.showMessage("详细地点不能为空。");
                return true;
            }
            if (((EditText) treatReasonRow[1]).getText().toString().equals("")) {
                activity.showMessage("招待事由不能为空。");
                return true;
            }
            // A non-null mealRows means the work-meal section exists, so both meal times are
            // required. checkTimeRange returns true when the start parses later than the end, and
            // that blocks the upload.
            if (mealRows != null) {
                if (((TextView) endMealRow[1]).getText().toString().equals("")) {
                    activity.showMessage("结束用餐时段不能为空。");
                    return true;
                }
                if (((TextView) startMealRow[1]).getText().toString().equals("")) {
                    activity.showMessage("开始用餐时段不能为空。");
                    return true;
                }
                if (checkTimeRange(((TextView) startMealRow[1]).getText().toString(),
                        ((TextView) endMealRow[1]).getText().toString(), true)) {
                    return true;
                }
            }
            if (guestCountView.getText().toString().equals("")) {
                activity.showMessage("来宾人数不能为空。");
                return true;
            }
            // An escort count of 0 counts as empty unless escortOptional is set, which the
            // work-meal setup does.
            if ((companionValue.equals("") || "0".equals(companionValue) )
                    && !escortOptional) {
                activity.showMessage("陪同人数不能为空。");
                return true;
            }
            if (creatWhich == 3) { // 后补时招待时间须在今天之前
                // isTimeOrderValid shows its own message and returns false when the treat time is
                // not before today's date from scrollToTopDeferred.
                if (!isTimeOrderValid(treatTimeView.getText().toString(), scrollToTopDeferred())) {
                    return true;
                }
            }
            // Blank counts become 0 so the Integer.valueOf calls below get a number.
            if ("".equals(guestCountValue)) {
                guestCountValue = "0";
            }
            if ("".equals(companionValue)) {
                companionValue = "0";
            }
            // Level 1 categories: up to 10 guests allow at most 3 escorts, and more guests allow
            // at most guests / 3 with integer division. For 14 guests, 14 / 3 = 4, so 5 escorts
            // are rejected.
            if (Integer.valueOf(selectedLevel) == 1) {
                if (Integer.valueOf(guestCountValue) <= 10) {
                    if (Integer.valueOf(companionValue) > 3) {
                        activity.showMessage("陪同人数不符合要求。");
                        return true;
                    }
                } else if (Integer.valueOf(guestCountValue) > 10) {
                    // 陪同人数不超过来宾人数的三分之一
                    if (Integer.valueOf(companionValue) >
                            (Integer.valueOf(guestCountValue) / 3)) {
                        activity.showMessage("陪同人数不符合要求。");
                        return true;
                    }
                }
            } else {
                // Other levels: up to 5 guests allow as many escorts as guests; beyond that the
                // limit is 5 + (guests − 5) / 2. So 10 guests give 5 + 2 = 7, and 8 escorts fail.
                if (Integer.valueOf(guestCountValue) <= 5) {
                    if (Integer.valueOf(companionValue) > Integer.valueOf(guestCountValue)) {
                        activity.showMessage("陪同人数不符合要求。");
                        return true;
                    }
                } else if (Integer.valueOf(guestCountValue) > 5) {
                    int plus = ((Integer.valueOf(guestCountValue) - 5) / 2);
                    if (Integer.valueOf(companionValue) > (plus + 5)) {
                        activity.showMessage("陪同人数不符合要求。");
                        return true;
                    }
                }
                // Drink values are read into the same fields collectDrinkParams sends. uploadFile
                // parses each one and the results are discarded, so the parse itself is the check.
                if (drinkRows != null) {
                    firstDrinkName = ((EditText) firstDrinkRow[1]).getText().toString();
                    firstDrinkCount = ((EditText) firstDrinkCountRow[1]).getText().toString();
                    firstDrinkPrice = ((EditText) firstDrinkPriceRow[1]).getText().toString();
                    secondDrinkName = ((EditText) secondDrinkRow[1]).getText().toString();
                    secondDrinkCount = ((EditText) secondDrinkCountRow[1]).getText().toString();
                    secondDrinkPrice = ((EditText) secondDrinkPriceRow[1]).getText().toString();

                    // 校验酒水数量与单价可转为数字
                    uploadFile(firstDrinkCount);
                    uploadFile(firstDrinkPrice);
                    uploadFile(secondDrinkCount);
                    uploadFile(secondDrinkPrice);
                }
            }
            // type 2 comes from the holiday lookup. Outside creatWhich 3 the user must confirm in
            // a dialog whose confirm button calls onFabAnimationEnd, and this call returns true so
            // the upload waits for that choice.
            if (type == 2 && creatWhich != 3) {
                hideLoading();
                activity.showAlertDialogWithCancel("温馨提示",
                        "该招待时间在节前三天、节后三天、节假日或休息日的范围内，系统将自动报备，请确认是否继续。",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onFabAnimationEnd();
                            }
                        });
                return true;
            }
        }

        return super.isUploadPending();
    }

    /**
     * Turns field text into a BigDecimal for every money and count calculation here. An empty
     * string gives 0 and other text goes to the BigDecimal constructor, so 12.50 keeps scale 2; a
     * null argument throws NullPointerException at equals.
     */
    public BigDecimal uploadFile(String price) {
        BigDecimal bigDecimal;
        if (price.equals("")) {
            bigDecimal = new BigDecimal("0");
        } else {
            bigDecimal = new BigDecimal(price);
        }
        return bigDecimal;
    }

    /**
     * Copies the launch extras into the fields that decide the entry mode for every later method.
     */
    @Override protected void readIntent(Intent intent) {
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
        isAgreeTodo = intent.getBooleanExtra("tongyidaiban", false);
        // Even pos values are handled as task and odd ones as join; for example, pos 3 gives join.
        workFlag = pos % 2 == 0 ? "task" : "join";

        // A draft is pinned to the start location so setupScrollListener treats it as editable at
        // pos 0. Otherwise the back path needs either the start location at an editable pos or the
        // tongyidaiban flag, because && binds tighter than ||.
        if (userInfo != null) {
            location = "ywzd_start";
        } else {
            if ("ywzd_start".equals(location) && setupScrollListener()
                    || isAgreeTodo) {
                isBackAllUse = true;
            } else {
                isBackAllUse = false;
            }
        }
        shakeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.shake); //加载动画资源文件
        shakeAnimation.setAnimationListener(this);
    }

    /**
     * Odd pos values get no fab; even ones defer to the base class.
     */
    @Override public boolean isFabEnabled() {
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Both requests share one params map: appCode plus the NCDetailParam under kv.
     */
    @Override protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ywzd");
        // Drafts have nothing to fetch; initViews binds them instead.
        if (userInfo != null) { // 直接起草，等待填写内容
            hideLoading();
            return;
        } else {
            detailParam = new NCDetailParam(processInstId, workItemId, location,
                    processDefName, workFlag, notificationId);
            params.put("kv", detailParam);
        }

        // zip emits only once both the detail and the opinion history have arrived, and a failure
        // of either goes to the error action. The zip function records detail and type before the
        // main-thread subscriber runs. The shared subscription field is replaced by each request
        // this class makes.
        subscription = rx.Observable.zip(
                ApiClient.getTokenApi().getYWZDDetail(
                        "applicationForm$api$getBusinessFromDetail", params),
                ApiClient.getTokenApi().getMMSugg(
                        "queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<YWZDDetailResult>, NCResult<List<MMSuggResult>>,
                        NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>>>() {
                    @Override public NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>>
                    call(NCResult<YWZDDetailResult> result, NCResult<List<MMSuggResult>> suggs) {
                        detail = result.data;
                        type = detail.type;
                        return new NCDetailZipResult<>(result.data, suggs.data);
                    }
                }
        )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>>>() {
                    @Override public void call(NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>> result) {
                        onDetailLoaded(result);
                    }

                    // formId is set before onDataLoaded, so detailParam holds the form id by the
                    // time finishBack and fillIdentityParams read it. A null detail is reported as
                    // a server error instead of being bound.
                    public void onDetailLoaded(NCDetailZipResult<YWZDDetailResult,
                            List<MMSuggResult>> result) {
                        suggs = result.suggs;
                        if (result.detail != null) {
                            detailParam.setFormId(result.detail.id);
                            onDataLoaded(result.detail);
                        } else {
                            handleError(new APIException(500, "服务器返回详情为空"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable e) {
                        onRequestError(e);
                    }

                    public void onRequestError(Throwable e) {
                        handleError(e);
                    }
                });
    }

    /**
     * Writes the chosen label and switches the address mode. 内部餐厅 hides and clears the
     * detail-address row and sets mode 0, 其他 shows that row and sets mode 1, and any other label
     * only changes the text and leaves addressMode as it was.
     */
    private void setPlaceOption(String[] array, boolean editable, int which) {
        treatPlaceView.setText(array[which]);
        switch (array[which]) {
            case "内部餐厅":
                if (treatAddressRow != null) {
                    ((View) treatAddressRow[2]).setVisibility(View.GONE);
                    ((TextView) treatAddressRow[1]).setText("");
                }
                addressMode = 0;
                break;
            case "其他":
                ((View) treatAddressRow[2]).setVisibility(View.VISIBLE);
                addressMode = 1;
                break;
        }
    }

    /**
     * Today's date as yyyy-MM-dd. It is used as the draft and submit createTime and as the
     * reference point for treat-time checks.
     */
    private String scrollToTopDeferred() {
        Date data = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(data);
    }

    /**
     * Returns false after showing a message when targetTime breaks the order required by this
     * entry mode; both strings go through parseTimeMillis. Empty target text counts as valid,
     * which is why the upload check requires the field separately.
     */
    private boolean isTimeOrderValid(String targetTime, String timing) {
        if (TextUtils.isEmpty(targetTime)) {
            return true;
        }
        long target = parseTimeMillis(targetTime);
        long time = parseTimeMillis(timing);

        // creatWhich 3 needs a time strictly before the reference, 1 needs one not before it, and
        // any other mode needs one not after it.
        if (creatWhich == 3) {
            if (target >= time) {
                showMessage("只能选择今天之前的时间。");
                return false;
            }
        } else if (creatWhich == 1) {
            if (target < time) {
                showMessage("只能选择今天之后的时间。");
                return false;
            }
        } else {
            if (target > time) {
                showMessage("结束时间必须大于开始时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the range is bad, the opposite sense to isTimeOrderValid. The end row's
     * callback passes the end time first with isBefore false, so both callbacks report the same
     * case: a start later than the end. An empty first argument returns true without a message.
     */
    private boolean checkTimeRange(String startTime, String endTime, boolean isBefore) {
        if (TextUtils.isEmpty(startTime)) {
            return true;
        }
        long start = parseTimeMillis(startTime);
        long end = parseTimeMillis(endTime);
        boolean bad = false;
        if (isBefore) {
            if (start > end) {
                bad = true;
                showMessage("起始时间要小于截止时间");
            }
        } else {
            if (start < end) {
                bad = true;
                showMessage("截止时间要大于起始时间");
            }
        }
        return bad;
    }

    /**
     * Drafts never reach the network path in requestData, so the empty result is bound here, with
     * inMobile true so it passes the PC-only check in isUploadPending.
     */
    @Override protected void initViews() {
        super.initViews();
        if (userInfo != null) {
            YWZDDetailResult data = new YWZDDetailResult();
            data.inMobile = true;
            onDataLoaded(data);
        }
    }

    /**
     * Builds every row for the loaded or empty form. submitParams is recreated on each call, so
     * earlier selections stored in it are lost if the form is bound again.
     */
    @Override protected void bindDetail(YWZDDetailResult data) {
        submitParams = new HashMap<>();
        boolean isShou = setupScrollListener();

        // On an editable path every field of data is copied into submitParams as a baseline, and
        // finishBack later puts its own values over it. A loaded form first stores its id and
        // pmInsId. A draft first gets the applicant's name, department, company and today's date
        // written into data so they are copied too. If objectFieldsToMap throws, the map keeps
        // only the keys put before it.
        if (userInfo != null || isShou) {
            if (userInfo == null) {
                submitParams.put("id", data.id);
                submitParams.put("pmInsId", data.pmInsId);
            } else {
                title = "业务招待申请";

                data.trueName = userInfo.truename;
                data.belongDepartmentCode = userInfo.belongDepartmentCode;
                data.departmentName = userInfo.belongDepartmentName;
                data.createTime = scrollToTopDeferred();
                data.belongCompanyName = userInfo.belongCompanyName;
                data.belongCompanyCode = userInfo.belongCompanyCode;
                data.belongDepartmentCode = userInfo.belongDepartmentCode;
            }
            try {
                submitParams.putAll(CommonUtils
                        .objectFieldsToMap(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // EditUtil gets the footer layout at construction and the content layout as its base-info
        // container.
        editUtil = new EditUtil(activity, this.getLayoutInflater(),
                getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        // flag is the editable switch passed to most rows below: true at pos 0 for a draft or for
        // the start location.
        boolean flag = setupScrollListener(); // 起草或起始环节可编辑
        // Drafts get a fixed title for creatWhich 1 and 3; loaded forms show the title from the
        // intent.
        if (creatWhich == 1) {
            binding.selectableTextTwo.setText(
                    userInfo != null ? "业务招待审批单起草" : title);
        } else if (creatWhich == 3) {
            binding.selectableTextTwo.setText(
                    userInfo != null ? "业务招待审批（后补）单起草" : title);
        } else {
            binding.selectableTextTwo.setText(title);
        }

        binding.selectableTextOne.setText("申请人：" + data.trueName);
        editUtil.addReadOnlyRow("负责接待部门：", "departmentName", data.departmentName);
        editUtil.addReadOnlyRow("起草时间：", "createTime", data.createTime);
        guestUnitView = editUtil.addConditionalField("来宾单位：", "guestUnit", data.guestUnit, flag);
        averagePriceView = editUtil.addConditionalField("招待标准(元/每人)：", "averagePrice", data.averagePrice, flag);
        budgetView = editUtil.addConditionalField("预算金额(元(含酒水))：", "budgetAmount", data.budgetAmount, flag);
        // Read-only forms get no click listener. An editable click fetches categories with this
        // view as the target, so the choice dialog opens and applyCompanionRules may rebuild the
        // layout.
        treatTypeView = editUtil.addOptionRow("招待类别：", "treatName", data.treatName,
                !flag ? null :
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                requestTreatOptions("treatName", (TextView) v, null,
                                        "api$getTreatType");
                            }
                        }
        );

        // isBackAllUse inverts the editable flag for this row. A picked time must pass
        // isTimeOrderValid, which then triggers the holiday lookup that sets type; a rejected time
        // is cleared.
        treatTimeView = editUtil.addEditableDateField(isBackAllUse ? !flag : flag,
                EditUtil.EditType.time,
                "招待时间：", "applyStartTime", data.treatTime, 0, 0, new CompleteCallback() {
                    @Override public void onComplete(String field) {
                        if (isTimeOrderValid(field, scrollToTopDeferred())) {
                            checkHoliday(field);
                        } else {
                            treatTimeView.setText("");
                        }
                    }
                });
        // Editable clicks fetch the place dictionary and route the choice through setPlaceOption.
        treatPlaceView = editUtil.addOptionRow("招待地点：", "treatAddressType", data.treatAddressType,
                !flag ? null :
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                requestTreatOptions("treatAddressType", (TextView) v, null,
                                        "queryDictValue$api$queryByType");
                            }
                        }
        );
        // Drafts and editable forms without an address get a row hidden until "其他" is picked.
        // Forms with an address show it only when the place is not the internal restaurant.
        if (TextUtils.isEmpty(data.treatAddress) || "".equals(data.treatAddress)) {
            if (userInfo != null || flag) {
                treatAddressRow = editUtil.addConditionalItem("详细地点：",
                        "treatAddress", data.treatAddress, flag, 3);
                if (treatAddressRow != null) {
                    ((View) treatAddressRow[2]).setVisibility(View.GONE);
                } else {
                    ((View) treatAddressRow[2]).setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(data.treatAddress)) {
                treatAddressRow = editUtil.addConditionalItem("详细地点：",
                        "treatAddress", data.treatAddress, flag, 3);
                if (treatAddressRow != null &&
                        !"内部餐厅".equals(data.treatAddressType)) {
                    ((View) treatAddressRow[2]).setVisibility(View.VISIBLE);
                } else {
                    ((View) treatAddressRow[2]).setVisibility(View.GONE);
                }
            }
        }
        // The reason row is required by isUploadPending and read by fillCommonParams.
        treatReasonRow = editUtil.addConditionalItem("招待事由：",
                "treatDescription", data.treatDescription, flag, 3);
        guestCountView = editUtil.addConditionalField("来宾人数：", "guestCount",
                data.guestCount + "", flag);
        escortCountView = editUtil.addConditionalField("陪同人数：", "escortCount",
                data.escortCount + "", flag);
        // Both people counts get the integer filter because the escort rules parse them with
        // Integer.valueOf.
        guestCountView.setFilters(countFilters);
        escortCountView.setFilters(countFilters);

        // Only loaded forms are laid out by their stored category here; drafts start in the drink
        // layout below and switch when a category is picked. Of the listed names, the internal
        // ones, plus 自助餐二 on the back path, get the internal layout. 工作餐, 自助餐, 自助餐一, 自助餐三 and, off
        // the back path, 自助餐二 get the work-meal layout.
        if (userInfo == null && ("工作餐".equals(data.treatName) || "自助餐".equals(data.treatName)
                || "自助餐一".equals(data.treatName)
                || "自助餐三".equals(data.treatName)
                || "自助餐二".equals(data.treatName)
                || "内部招待".equals(data.treatName)
                || "内部招待一（分公司餐厅）".equals(data.treatName)
                || "内部招待三（分公司餐厅）".equals(data.treatName)
                || "内部招待二（分公司餐厅）".equals(data.treatName))) {
            if (!"工作餐".equals(data.treatName) && !"自助餐".equals(data.treatName)
                    && !"自助餐一".equals(data.treatName)
                    && !"自助餐三".equals(data.treatName)
                    && (!"自助餐二".equals(data.treatName) || isBackAllUse)) {
                // 内部招待
                if (data.averagePrice == null || data.averagePrice.equals("")) {
                    data.averagePrice = "0";
                }
                setupInternalTodoRows(flag, true, Integer.valueOf(data.averagePrice) == 0 ? defaultUnitPrice
                        : Integer.valueOf(data.averagePrice));
            } else {
                // mealRows holds the two stored times only as a marker, so setupWorkMeals below
                // shows these rows instead of building a second set.
                if (!TextUtils.isEmpty(data.startWorkTime)
                        && !TextUtils.isEmpty(data.endWorkTime)) {
                    mealRows = new Object[]{ data.startWorkTime, data.endWorkTime };
                }
                workMealLayout = editUtil.addPrimaryTitleView("工作餐详细信息");
                // Each meal-time row's callback checks the pair through checkTimeRange. The end
                // row passes its arguments swapped with isBefore false, so the same
                // start-before-end rule applies.
                startMealRow = editUtil.addDateItem(flag, EditUtil.EditType.time,
                        "用餐时段：", "eatStartTime", data.startWorkTime,
                        System.currentTimeMillis(), 0, new CompleteCallback() {
                            @Override public void onComplete(String field) {
                                checkTimeRange(field,
                                        ((TextView) endMealRow[1]).getText().toString(), true);
                            }
                        }, 3);
                // 用餐结束时间
                endMealRow = editUtil.addDateItem(flag, EditUtil.EditType.time,
                        "用餐时段：", "eatStartTime", data.endWorkTime,
                        System.currentTimeMillis(), 0, new CompleteCallback() {
                            @Override public void onComplete(String field) {
                                checkTimeRange(field,
                                        ((TextView) startMealRow[1]).getText().toString(), false);
                            }
                        }, 3);

                // A meal group is built only when the stored form has a type id for that meal, so
                // later code must null-check each group.
                if (!TextUtils.isEmpty(data.breakfastTypeId)) {
                    breakfastLayout = editUtil.addSingleTitleRow("早餐", 0);

                    breakfastNameRow = editUtil.addConditionalItem("规格：", "treatBreakfastName",
                            data.treatBreakfastName, flag, 3);
                    breakfastPriceRow = editUtil.addConditionalItem("价格(元)：", "breakfastPrice",
                            data.breakfastPrice, flag, 3);
                    breakfastCountRow = editUtil.addConditionalItem("数量(次)：", "breakfastCount",
                            data.breakfastCount + "", flag, 3);
                }
                if (!TextUtils.isEmpty(data.lunchTypeId)) {
                    lunchLayout = editUtil.addSingleTitleRow("午餐", 0);

                    lunchNameRow = editUtil.addConditionalItem("规格：", "treatLunchName",
                            data.treatLunchName, flag, 3);
                    lunchPriceRow = editUtil.addConditionalItem("价格(元)：", "lunchPrice",
                            data.lunchPrice, flag, 3);
                    lunchCountRow = editUtil.addConditionalItem("数量(次)：", "lunchCount",
                            data.lunchCount + "", flag, 3);
                }
                if (!TextUtils.isEmpty(data.dinnerTypeId)) {
                    dinnerLayout = editUtil.addSingleTitleRow("晚餐", 0);

                    dinnerNameRow = editUtil.addConditionalItem("规格：", "treatDinnerName",
                            data.treatDinnerName, flag, 3);
                    dinnerPriceRow = editUtil.addConditionalItem("价格(元)：", "dinnerPrice",
                            data.dinnerPrice, flag, 3);
                    dinnerCountRow = editUtil.addConditionalItem("数量(次)：", "dinnerCount",
                            data.dinnerCount + "", flag, 3);
                }

                // With the rows built, setupWorkMeals detaches the other modes' watchers and wires
                // up the work-meal budget.
                setupWorkMeals(flag);
            }
        } else {
            // Forms outside the listed categories, and every draft, get the estimated-drink rows
            // and the other-mode budget.
            drinkLayout = editUtil.addSingleTitleRow("酒水预估", 0);

            firstDrinkRow = editUtil.addConditionalItem("酒水名称：", "firstDrinkName",
                    data.firstDrinkName, flag, 3);
            firstDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "firstDrinkCount",
                    data.firstDrinkCount + "", flag, 3);
            firstDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "firstDrinkPrice",
                    data.firstDrinkPrice, flag, 3);
            secondDrinkRow = editUtil.addConditionalItem("酒水名称：", "secondDrinkName",
                    data.secondDrinkName, flag, 3);
            secondDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "secondDrinkCount",
                    data.secondDrinkCount + "", flag, 3);
            secondDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "secondDrinkPrice",
                    data.secondDrinkPrice, flag, 3);
            // drinkRows marks the section as built, so setupOtherTodoRows shows these rows instead
            // of building new ones.
            drinkRows = new Object[]{ firstDrinkRow, secondDrinkRow };
            ((TextView) firstDrinkCountRow[1]).setFilters(countFilters);
            ((TextView) secondDrinkCountRow[1]).setFilters(countFilters);
            ((TextView) firstDrinkPriceRow[1]).setFilters(priceFilters);
            ((TextView) secondDrinkPriceRow[1]).setFilters(priceFilters);

            if (data.averagePrice == null || data.averagePrice.equals("")) {
                data.averagePrice = "0";
            }
            // Same fallback as the internal branch: a stored average of 0 uses defaultUnitPrice.
            setupOtherTodoRows(flag, Integer.valueOf(data.averagePrice) == 0 ? defaultUnitPrice
                    : Integer.valueOf(data.averagePrice));
        }
        // 归档/确认环节显示实际金额与酒水实际领取
        if (openFilePicker()) {
            allDrinkAmountRow = editUtil.addConditionalItem("酒水金额：",
                    "allDrinkAmount;", data.allDrinkAmount, true, 3);
            repastAmountRow = editUtil.addConditionalItem("餐饮金额：",
                    "repastAmount;", data.repastAmount, true, 3);
            actualTotalRow = editUtil.addConditionalItem("实际总金额：",
                    "actualTotalAmount", data.actualTotalAmount, true, 3);
            beyondRow = editUtil.addConditionalItem("是否超预算：",
                    "isBeyond", data.isBeyond, true, 3);
            beyondRows = new Object[]{ beyondRow };
            ((TextView) allDrinkAmountRow[1]).setFilters(countFilters);
            ((TextView) repastAmountRow[1]).setFilters(countFilters);
            // 实际总金额与是否超预算不可编辑
            ((TextView) actualTotalRow[1]).setEnabled(false);
            ((TextView) actualTotalRow[1]).setFocusable(false);
            ((TextView) actualTotalRow[1]).setFocusableInTouchMode(false);
            ((TextView) beyondRow[1]).setEnabled(false);
            ((TextView) beyondRow[1]).setFocusable(false);
            ((TextView) beyondRow[1]).setFocusableInTouchMode(false);

            // The tag must be set before attaching, because TotalWatcher switches on it.
            beyondWatcher.tag = "BeyondCommit";

            ((TextView) allDrinkAmountRow[1]).addTextChangedListener(beyondWatcher);
            ((TextView) repastAmountRow[1]).addTextChangedListener(beyondWatcher);

            actualDrinkLayout = editUtil.addSingleTitleRow("酒水实际领取：", 0);
            firstRealNameRow = editUtil.addConditionalItem("酒水名称：", "firstRealName",
                    detail == null ? null : detail.firstRealName, true, 3);
            firstRealCountRow = editUtil.addConditionalItem("数量(瓶)：", "firstRealCount",
                    detail == null ? null : detail.firstRealCount, true, 3);
            firstRealPriceRow = editUtil.addConditionalItem("单价(元)：", "firstRealPrice",
                    detail == null ? null : detail.firstRealPrice, true, 3);
            secondRealNameRow = editUtil.addConditionalItem("酒水名称：", "secondRealName",
                    detail == null ? null : detail.secondRealName, true, 3);
            secondRealCountRow = editUtil.addConditionalItem("数量(瓶)：", "secondRealCount",
                    detail == null ? null : detail.secondRealCount, true, 3);
            secondRealPriceRow = editUtil.addConditionalItem("单价(元)：", "secondRealPrice",
                    detail == null ? null : detail.secondRealPrice, true, 3);
            realDrinkRows = new Object[]{ firstRealNameRow, secondRealNameRow };
            ((TextView) firstRealCountRow[1]).setFilters(countFilters);
            ((TextView) secondRealCountRow[1]).setFilters(countFilters);
            ((TextView) firstRealPriceRow[1]).setFilters(priceFilters);
            ((TextView) secondRealPriceRow[1]).setFilters(priceFilters);
        } else {
            // removeWatchers covers only the guest, escort, average and budget views.
            removeWatchers(beyondWatcher);
        }

        // 预算金额不可更改
        budgetView.setEnabled(false);
        // Budget and standard are written only by the calculations, not by typing.
        averagePriceView.setEnabled(false);
        budgetView.setFocusableInTouchMode(false);
        averagePriceView.setFocusableInTouchMode(false);
    }

    /**
     * Returns null when there is no data or no history. Collections.reverse reorders the shared
     * suggs list itself rather than a copy, so each call flips its order. Each entry's node name
     * joins department and org with a hyphen.
     */
    @Override protected List<BMSuggestModel> buildSuggestList(YWZDDetailResult data) {
        if (data == null || CommonUtils.isListEmpty(suggs))
            return null;

        List<BMSuggestModel> suggests = new ArrayList<>();
        Collections.reverse(suggs);

        for (MMSuggResult mmSuggest : suggs) {
            BMSuggestModel sugg = new BMSuggestModel();
            sugg.setApprovingDate(mmSuggest.MODIFIEDTIME);
            sugg.setApprovingOpinion(mmSuggest.CONTENT);
            sugg.setApproverName(mmSuggest.PRODUCERNAME);
            sugg.setCurrentNodeName(mmSuggest.DEPARTMENTNAME + "-" + mmSuggest.ORGNAME);
            suggests.add(sugg);
        }
        return suggests;
    }

    /**
     * The editable rule used across the class: pos 0 plus either a draft or the start location.
     * pos 0 at any other location, or any pos other than 0, is read-only.
     */
    private boolean setupScrollListener() {
        return pos == 0 && (userInfo != null
                || "ywzd_start".equals(location));
    }

    /**
     * @return 当前环节是否需要填写实际酒水与餐饮金额
     */
    private boolean openFilePicker() {
        // This also requires pos 0, so the same steps opened with another pos show no amount rows.
        return pos == 0 && ("ywzd_restaurant_manager_archive".equals(activityDefId)
                || "ywzd_initiator_archive".equals(activityDefId)
                || "ywzd_initiator_confirm".equals(activityDefId));
    }

    /**
     * 按工作餐早、午、晚餐单价与次数计算预算金额
     */
    private void loadThemeBackground() {
        // With no price rows built, both results are cleared. Otherwise each meal's price times
        // count is summed and rounded to 2 places half-up as the per-person amount, and the budget
        // is guests times that amount. Breakfast 15 × 1, lunch 30 × 2 and dinner 40 × 0 give
        // 75.00, and 4 guests give 300.00. The standard and escorts are then set to 0.
        if (breakfastPriceRow == null
                && lunchPriceRow == null
                && dinnerPriceRow == null) {
            averagePriceView.setText("");
            budgetView.setText("");
        } else {
            if (setupScrollListener() || breakfastPriceRow != null) {
                breakfastPrice = ((EditText) breakfastPriceRow[1]).getText().toString();
                breakfastCount = ((EditText) breakfastCountRow[1]).getText().toString();
            } else {
                breakfastPrice = "0";
                breakfastCount = "0";
            }
            if (setupScrollListener() || lunchPriceRow != null) {
                lunchPrice = ((EditText) lunchPriceRow[1]).getText().toString();
                lunchCount = ((EditText) lunchCountRow[1]).getText().toString();
            } else {
                lunchPrice = "0";
                lunchCount = "0";
            }
            if (setupScrollListener() || dinnerPriceRow != null) {
                dinnerPrice = ((EditText) dinnerPriceRow[1]).getText().toString();
                dinnerCount = ((EditText) dinnerCountRow[1]).getText().toString();
            } else {
                dinnerPrice = "0";
                dinnerCount = "0";
            }
            // Empty fields become 0 through uploadFile, so a meal with a price but no count adds
            // nothing.
            BigDecimal nBreakfastPrice = uploadFile(breakfastPrice);
            BigDecimal nLunchPrice = uploadFile(lunchPrice);
            BigDecimal nDinnerPrice = uploadFile(dinnerPrice);
            BigDecimal nBreakfastCount = uploadFile(breakfastCount);
            BigDecimal nLunchCount = uploadFile(lunchCount);
            BigDecimal nDinnerCount = uploadFile(dinnerCount);
            BigDecimal guest = uploadFile(guestCountView.getText().toString());
            String etZsbz = nBreakfastPrice.multiply(nBreakfastCount)
                    .add(nLunchPrice.multiply(nLunchCount))
                    .add(nDinnerPrice.multiply(nDinnerCount))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            BigDecimal result = guest.multiply(uploadFile(etZsbz));
            String s = result.toString();

            budgetView.setText(s);
            averagePriceView.setText("0");
            escortCountView.setText("0");
        }
    }

    /**
     * The budget is (guests + escorts) × unit price, rounded to 2 places half-up, and empty counts
     * count as 0. For example, 3 guests and 2 escorts at 150 give 750.00. The unit price is the
     * watcher's value, not the text in averagePriceView.
     */
    private void recalcInternalBudget(int defaultUnitPrice) {
        BigDecimal nAveragePrice = uploadFile(defaultUnitPrice + "");
        String numberTwo = uploadFile(guestCountView.getText().toString())
                .add(uploadFile(escortCountView.getText().toString()))
                .multiply(nAveragePrice)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString();
        budgetView.setText(numberTwo);
    }

    /**
     * Same formula as the internal mode, driven by otherWatcher; 4 guests and 1 escort at 200 give
     * 1000.00.
     */
    private void recalcOtherBudget(int defaultUnitPrice) {
        BigDecimal nAveragePrice = uploadFile(defaultUnitPrice + "");
        String numberTwo = uploadFile(guestCountView.getText().toString())
                .add(uploadFile(escortCountView.getText().toString()))
                .multiply(nAveragePrice)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString();
        budgetView.setText(numberTwo);
    }

    /**
     * 实际总金额 = 酒水金额 + 餐饮金额，并与预算比较得出是否超预算
     */
    private void scrollToTop() {
        // Actual total = drink + repast, rounded to 2 places, and it is over budget only when
        // strictly greater. With a budget of 750, 200 + 600 gives 800.00 and 是, while exactly
        // 750.00 gives 否. beyondWatcher listens only to the two amount fields, so writing the
        // total here does not trigger it again.
        String str = budgetView.getText().toString();
        String drinkAm = ((TextView) allDrinkAmountRow[1]).getText().toString();
        String repastAm = ((TextView) repastAmountRow[1]).getText().toString();
        String orderAm = ((TextView) actualTotalRow[1]).getText().toString();
        BigDecimal DrinkAmumt = uploadFile(drinkAm);
        BigDecimal RepastAmumt = uploadFile(repastAm);
        BigDecimal OrderAmumt = uploadFile(orderAm);
        String Am = DrinkAmumt.add(RepastAmumt)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString();

        ((TextView) actualTotalRow[1]).setText(Am);
        if (uploadFile(Am).compareTo(uploadFile(str)) > 0) {
            ((TextView) beyondRow[1]).setText("是");
        } else {
            ((TextView) beyondRow[1]).setText("否");
        }

    }

    /**
     * Switches to the other mode. It detaches the internal and work watchers, recomputes, hides
     * any meal section, and clears escorts if the internal mode ran before. It then shows or
     * builds the drink rows and attaches otherWatcher to the average, guest and escort fields.
     */
    private void setupOtherTodoRows(boolean editable, int defaultUnitPrice) {
        removeWatchers(internalWatcher);
        removeWatchers(workWatcher);

        recalcOtherBudget(defaultUnitPrice);
        // 隐藏工作餐
        if (mealRows != null) {
            hideWorkMealRows();
        }
        if (internalTodoRow != null) {
            escortCountView.setText("");
        }
        // Existing drink rows are shown again; a new section is built from detail only for an
        // editable loaded form that has none yet.
        if (userInfo != null || !editable || drinkRows != null) {
            showDrinkRows();
        } else {
            drinkLayout = editUtil.addSingleTitleRow("酒水预估", 0);

            firstDrinkRow = editUtil.addConditionalItem("酒水名称：", "firstDrinkName",
                    detail == null ? null : detail.firstDrinkName, editable, 3);
            firstDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "firstDrinkCount",
                    detail == null ? null : detail.firstDrinkCount + "", editable, 3);
            firstDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "firstDrinkPrice",
                    detail == null ? null : detail.firstDrinkPrice, editable, 3);

            secondDrinkRow = editUtil.addConditionalItem("酒水名称：", "secondDrinkName",
                    detail == null ? null : detail.secondDrinkName, editable, 3);
            secondDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "secondDrinkCount",
                    detail == null ? null : detail.secondDrinkCount + "", editable, 3);
            secondDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "secondDrinkPrice",
                    detail == null ? null : detail.secondDrinkPrice, editable, 3);
            drinkRows = new Object[]{ firstDrinkRow, secondDrinkRow };
            ((TextView) firstDrinkCountRow[1]).setFilters(countFilters);
            ((TextView) secondDrinkCountRow[1]).setFilters(countFilters);
            ((TextView) firstDrinkPriceRow[1]).setFilters(priceFilters);
            ((TextView) secondDrinkPriceRow[1]).setFilters(priceFilters);
        }
        // The standard shows the unit price, and both it and the budget are locked, leaving the
        // counts as the only inputs.
        averagePriceView.setText(defaultUnitPrice + ""); // 招待标准
        averagePriceView.setEnabled(false);
        averagePriceView.setFocusable(false);
        // 不允许修改预算
        budgetView.setEnabled(false);
        budgetView.setFocusable(false);

        // value is the unit price that recalcOtherBudget uses on every change.
        otherWatcher.value = defaultUnitPrice;
        otherWatcher.tag = "OtherTodoLogic";

        averagePriceView.addTextChangedListener(otherWatcher);
        guestCountView.addTextChangedListener(otherWatcher);
        escortCountView.addTextChangedListener(otherWatcher);
    }

    /**
     * Switches to the work-meal mode: it detaches the internal and other watchers, hides the
     * drinks, zeros the standard and escorts, and ties the budget to meal prices and guest count.
     * Without a meal section it builds one: in full with option pickers when editable, or only the
     * stored meals when read-only. Otherwise it shows the existing rows. Price fields end up
     * disabled because their value comes from the chosen option's unit price.
     */
    private void setupWorkMeals(boolean flag3) {
        removeWatchers(internalWatcher);
        removeWatchers(otherWatcher);
        // 隐藏酒水预估
        hideDrinkRows();

        averagePriceView.setText("0");
        escortCountView.setText("0");

        workWatcher.tag = "work_totalMoney";

        // Budget and average also recompute when they lose focus, through the watcher's focus
        // callback.
        budgetView.setOnFocusChangeListener(workWatcher);
        averagePriceView.setOnFocusChangeListener(workWatcher);

        guestCountView.addTextChangedListener(workWatcher);
        // A null mealRows means the section has not been built yet in this activity.
        if (mealRows == null) {
            startMealRow = editUtil.addDateItem(flag3, EditUtil.EditType.time,
                    "用餐时段：", "eatStartTime", detail == null ? "" : detail.startWorkTime,
                    System.currentTimeMillis(), 0,
                    new CompleteCallback() {
                        @Override public void onComplete(String field) {
                            checkTimeRange(field,
                                    ((TextView) endMealRow[1]).getText().toString(), true);
                        }
                    }, 3);
            // 用餐结束时间
            endMealRow = editUtil.addDateItem(flag3, EditUtil.EditType.time,
                    "用餐时段：", "eatEndTime", detail == null ? "" : detail.endWorkTime,
                    System.currentTimeMillis(), 0,
                    new CompleteCallback() {
                        @Override public void onComplete(String field) {
                            checkTimeRange(field,
                                    ((TextView) startMealRow[1]).getText().toString(), false);
                        }
                    }, 3);
            workMealLayout = editUtil.addPrimaryTitleView("工作餐详细信息");
            // Placeholder shown in a meal's name row when there is no detail.
            String noApply = "请选择";
            // When editable, all three meals are built, and each name row fetches the work-lunch
            // list with its meal code set in requestTreatOptions.
            if (flag3) {
                breakfastLayout = editUtil.addSingleTitleRow("早餐", 0);
                breakfastNameRow = editUtil.addIndexedOptionItem("规格：", "treatBreakfastName",
                        detail == null ? noApply : detail.treatBreakfastName,
                        !flag3 ? null : new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                requestTreatOptions("treatBreakfastName",
                                        (TextView) v, null, "api$getWorkLunchType");
                            }
                        }, 3);
                breakfastPriceRow = editUtil.addConditionalItem("价格(元)：", "breakfastPrice",
                        detail == null ? "" : detail.breakfastPrice, flag3, 3);
                breakfastCountRow = editUtil.addConditionalItem("数量(次)：", "breakfastCount",
                        detail == null ? "" : detail.breakfastCount + "", flag3, 3);
                if (breakfastPriceRow != null) {
                    ((TextView) breakfastPriceRow[1]).setFilters(priceFilters);
                    ((TextView) breakfastCountRow[1]).setFilters(countFilters);
                    ((EditText) breakfastPriceRow[1]).addTextChangedListener(workWatcher);
                    ((EditText) breakfastCountRow[1]).addTextChangedListener(workWatcher);
                }

                lunchLayout = editUtil.addSingleTitleRow("午餐", 0);
                lunchNameRow = editUtil.addIndexedOptionItem("规格：", "treatLunchName",
                        detail == null ? noApply : detail.treatLunchName,
                        !flag3 ? null : new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                requestTreatOptions("treatLunchName",
                                        (TextView) v, null, "api$getWorkLunchType");
                            }
                        }, 3);
                lunchPriceRow = editUtil.addConditionalItem("价格(元)：", "lunchPrice",
                        detail == null ? "" : detail.lunchPrice, flag3, 3);
                lunchCountRow = editUtil.addConditionalItem("数量(次)：", "lunchCount",
                        detail == null ? "" : detail.lunchCount + "", flag3, 3);
                if (lunchPriceRow != null) {
                    ((TextView) lunchPriceRow[1]).setFilters(priceFilters);
                    ((TextView) lunchCountRow[1]).setFilters(countFilters);
                    ((EditText) lunchPriceRow[1]).addTextChangedListener(workWatcher);
                    ((EditText) lunchCountRow[1]).addTextChangedListener(workWatcher);
                }

                dinnerLayout = editUtil.addSingleTitleRow("晚餐", 0);
                dinnerNameRow = editUtil.addIndexedOptionItem("规格：", "treatDinnerName",
                        detail == null ? noApply : detail.treatDinnerName,
                        !flag3 ? null : new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                requestTreatOptions("treatDinnerName",
                                        (TextView) v, null, "api$getWorkLunchType");
                            }
                        }, 3);
                dinnerPriceRow = editUtil.addConditionalItem("价格(元)：", "dinnerPrice",
                        detail == null ? "" : detail.dinnerPrice, flag3, 3);
                dinnerCountRow = editUtil.addConditionalItem("数量(次)：", "dinnerCount",
                        detail == null ? "" : detail.dinnerCount + "", flag3, 3);
                if (dinnerPriceRow != null) {
                    ((TextView) dinnerPriceRow[1]).setFilters(priceFilters);
                    ((TextView) dinnerCountRow[1]).setFilters(countFilters);
                    ((EditText) dinnerPriceRow[1]).addTextChangedListener(workWatcher);
                    ((EditText) dinnerCountRow[1]).addTextChangedListener(workWatcher);
                }

                // Escorts are fixed at 0 in this mode, so the escort check in isUploadPending is
                // relaxed.
                escortOptional = true;

                // Initial budget from whatever the rows hold; with every row empty it comes out as
                // 0.00.
                loadThemeBackground();
            } else {
                // 不可编辑时只展示已有的餐别
                if (detail.treatBreakfastName != null) {
                    breakfastLayout = editUtil.addSingleTitleRow("早餐", 0);
                    breakfastNameRow = editUtil.addIndexedOptionItem("规格：", "treatBreakfastName",
                            detail.treatBreakfastName == null
                                    ? noApply : detail.treatBreakfastName, null, 3);
                    breakfastPriceRow = editUtil.addConditionalItem("价格(元)：", "breakfastPrice",
                            detail.breakfastPrice == null ? "" : detail.breakfastPrice, flag3, 3);
                    breakfastCountRow = editUtil.addConditionalItem("数量(次)：", "breakfastCount",
                            detail.breakfastPrice == null ? "" : detail.breakfastCount + "", flag3, 3);
                }
                if (detail.treatLunchName != null) {
                    lunchLayout = editUtil.addSingleTitleRow("午餐", 0);
                    lunchNameRow = editUtil.addIndexedOptionItem("规格：", "treatLunchName",
                            detail.treatLunchName == null
                                    ? noApply : detail.treatLunchName, null, 3);
                    lunchPriceRow = editUtil.addConditionalItem("价格(元)：", "lunchPrice",
                            detail.lunchPrice == null ? "" : detail.lunchPrice, flag3, 3);
                    lunchCountRow = editUtil.addConditionalItem("数量(次)：", "lunchCount",
                            detail.lunchCount == 0 ? "" : detail.lunchCount + "", flag3, 3);
                }
                if (detail.treatDinnerName != null) {
                    dinnerLayout = editUtil.addSingleTitleRow("晚餐", 0);
                    dinnerNameRow = editUtil.addIndexedOptionItem("规格：", "treatDinnerName",
                            detail.treatDinnerName != null
                                    ? detail.treatDinnerName : noApply, null, 3);
                    dinnerPriceRow = editUtil.addConditionalItem("价格(元)：", "dinnerPrice",
                            detail.dinnerPrice == null ? "" : detail.dinnerPrice, flag3, 3);
                    dinnerCountRow = editUtil.addConditionalItem("数量(次)：", "dinnerCount",
                            detail.dinnerCount == 0 ? "" : detail.dinnerCount + "", flag3, 3);
                }
            }

            // Marks the section as built. Entries may be null for meals left out, and the show and
            // hide methods skip those.
            mealRows = new Object[]{ breakfastLayout, lunchLayout, dinnerLayout, };
        } else {
            showWorkMealRows();
        }

        // Watchers are attached again to the price and count rows and each price field is
        // disabled, so meal prices change only through the option dialog.
        workWatcher.tag = "work_totalMoney";
        if (userInfo != null) {
            ((TextView) breakfastPriceRow[1]).addTextChangedListener(workWatcher);
            ((TextView) breakfastCountRow[1]).addTextChangedListener(workWatcher);
            ((TextView) breakfastPriceRow[1]).setEnabled(false);

            ((TextView) lunchPriceRow[1]).addTextChangedListener(workWatcher);
            ((TextView) lunchCountRow[1]).addTextChangedListener(workWatcher);
            ((TextView) lunchPriceRow[1]).setEnabled(false);

            ((TextView) dinnerPriceRow[1]).addTextChangedListener(workWatcher);
            ((TextView) dinnerCountRow[1]).addTextChangedListener(workWatcher);
            ((TextView) dinnerPriceRow[1]).setEnabled(false);
        } else {
            if (breakfastPriceRow != null) {
                ((TextView) breakfastPriceRow[1]).addTextChangedListener(workWatcher);
                ((TextView) breakfastCountRow[1]).addTextChangedListener(workWatcher);
                ((TextView) breakfastPriceRow[1]).setEnabled(false);
            }

            if (lunchPriceRow != null) {
                ((TextView) lunchPriceRow[1]).addTextChangedListener(workWatcher);
                ((TextView) lunchCountRow[1]).addTextChangedListener(workWatcher);
                ((TextView) lunchPriceRow[1]).setEnabled(false);
            }

            if (dinnerPriceRow != null) {
                ((TextView) dinnerPriceRow[1]).addTextChangedListener(workWatcher);
                ((TextView) dinnerCountRow[1]).addTextChangedListener(workWatcher);
                ((TextView) dinnerPriceRow[1]).setEnabled(false);
            }
        }
    }

    /**
     * 内部招待：按招待标准与人数计算预算
     */
    private void setupInternalTodoRows(boolean flag, boolean flag2, int defaultUnitPrice) {
        // Internal mode: detaches all three mode watchers, recomputes from the counts, and hides
        // the meal and drink sections. Because both callers pass flag2 true, it also marks
        // internalTodoRow, locks the standard and budget, and attaches internalWatcher to the
        // average, guest and escort fields.
        removeWatchers(internalWatcher);
        removeWatchers(workWatcher);
        removeWatchers(otherWatcher);

        recalcInternalBudget(defaultUnitPrice);
        if (mealRows != null) {
            hideWorkMealRows();
        }
        if (drinkRows != null) {
            hideDrinkRows();
        }

        if (flag2) {
            // internalTodoRow tells a later switch to the other mode to clear the escort count.
            internalTodoRow = new Object[]{ flag2 };

            averagePriceView.setText(defaultUnitPrice + ""); // 招待标准
            averagePriceView.setEnabled(false);
            averagePriceView.setFocusable(false);
            // 不允许手动修改
            budgetView.setEnabled(false);
            budgetView.setFocusable(false);

            internalWatcher.value = defaultUnitPrice;
            internalWatcher.tag = "InternalTodoLogic";
            averagePriceView.addTextChangedListener(internalWatcher);
            guestCountView.addTextChangedListener(internalWatcher);
            escortCountView.addTextChangedListener(internalWatcher);
        }
    }

    private void showWorkMealRows() {
        // Called only when mealRows is set, at which point the section title and both time rows
        // exist. Each meal group is shown only if its header was built.
        escortOptional = true;
        workMealLayout.setVisibility(View.VISIBLE);

        ((View) endMealRow[2]).setVisibility(View.VISIBLE);
        ((View) startMealRow[2]).setVisibility(View.VISIBLE);

        if (breakfastLayout != null) {
            breakfastLayout.setVisibility(View.VISIBLE);
            ((View) breakfastNameRow[2]).setVisibility(View.VISIBLE);
            ((View) breakfastPriceRow[2]).setVisibility(View.VISIBLE);
            ((View) breakfastCountRow[2]).setVisibility(View.VISIBLE);
        }
        if (lunchLayout != null) {
            lunchLayout.setVisibility(View.VISIBLE);
            ((View) lunchNameRow[2]).setVisibility(View.VISIBLE);
            ((View) lunchPriceRow[2]).setVisibility(View.VISIBLE);
            ((View) lunchCountRow[2]).setVisibility(View.VISIBLE);
        }
        if (dinnerLayout != null) {
            dinnerLayout.setVisibility(View.VISIBLE);
            ((View) dinnerNameRow[2]).setVisibility(View.VISIBLE);
            ((View) dinnerPriceRow[2]).setVisibility(View.VISIBLE);
            ((View) dinnerCountRow[2]).setVisibility(View.VISIBLE);
        }
    }

    private void hideWorkMealRows() {
        // Mirror of showWorkMealRows; the mealRows guard means nothing is hidden before the
        // section exists.
        if (mealRows != null) {
            workMealLayout.setVisibility(View.GONE);
            ((View) startMealRow[2]).setVisibility(View.GONE);
            ((View) endMealRow[2]).setVisibility(View.GONE);

            if (breakfastLayout != null) {
                breakfastLayout.setVisibility(View.GONE);
                ((View) breakfastNameRow[2]).setVisibility(View.GONE);
                ((View) breakfastPriceRow[2]).setVisibility(View.GONE);
                ((View) breakfastCountRow[2]).setVisibility(View.GONE);
            }
            if (lunchLayout != null) {
                lunchLayout.setVisibility(View.GONE);
                ((View) lunchNameRow[2]).setVisibility(View.GONE);
                ((View) lunchPriceRow[2]).setVisibility(View.GONE);
                ((View) lunchCountRow[2]).setVisibility(View.GONE);
            }
            if (dinnerLayout != null) {
                dinnerLayout.setVisibility(View.GONE);
                ((View) dinnerNameRow[2]).setVisibility(View.GONE);
                ((View) dinnerPriceRow[2]).setVisibility(View.GONE);
                ((View) dinnerCountRow[2]).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏酒水预估下的条目
     */
    private void hideDrinkRows() {
        // Hides the drink header and all six drink rows once the section exists.
        if (drinkRows != null) {
            drinkLayout.setVisibility(View.GONE);
            ((View) firstDrinkCountRow[2]).setVisibility(View.GONE);
            if (firstDrinkRow != null) {
                ((View) firstDrinkRow[2]).setVisibility(View.GONE);
                ((View) firstDrinkCountRow[2]).setVisibility(View.GONE);
                ((View) firstDrinkPriceRow[2]).setVisibility(View.GONE);
            }
            ((View) secondDrinkCountRow[2]).setVisibility(View.GONE);
            if (secondDrinkRow != null) {
                ((View) secondDrinkRow[2]).setVisibility(View.GONE);
                ((View) secondDrinkCountRow[2]).setVisibility(View.GONE);
                ((View) secondDrinkPriceRow[2]).setVisibility(View.GONE);
            }
        }
    }

    private void showDrinkRows() {
        // Reverses hideDrinkRows for an existing section; with no section it does nothing.
        if (drinkRows != null) {
            drinkLayout.setVisibility(View.VISIBLE);
            ((View) firstDrinkRow[2]).setVisibility(View.VISIBLE);
            ((View) firstDrinkCountRow[2]).setVisibility(View.VISIBLE);
            ((View) firstDrinkPriceRow[2]).setVisibility(View.VISIBLE);
            ((View) secondDrinkRow[2]).setVisibility(View.VISIBLE);
            ((View) secondDrinkCountRow[2]).setVisibility(View.VISIBLE);
            ((View) secondDrinkPriceRow[2]).setVisibility(View.VISIBLE);
        }
    }

    @Override protected List<BMDetailAttatchModel> buildAttachList(YWZDDetailResult data) {
        // This form shows no attachments.
        return null;
    }

    @Override public void onAnimationStart(Animation animation) {
        // Gives errorView the red error background for the duration of the shake.
        if (errorView != null) {
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    @Override public void onAnimationEnd(Animation animation) {
        // Clears the highlight and drops the reference, so a later shake highlights nothing unless
        // errorView is set again.
        if (errorView != null) {
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override public void onAnimationRepeat(Animation animation) { }

    /**
     * 获取招待类别/工作餐规格/招待地点选项
     * @param kind 字段名
     * @param targetView 选择后回填的控件，为空时只记录与详情匹配的选项
     * @param extra 未使用
     * @param baseApi 接口名
     */
    private void requestTreatOptions(final String kind, final TextView targetView,
                                     Object extra, String baseApi) {
        // Builds the kv map the option APIs expect: meal kinds add lunchType 01, 02 or 03, and the
        // place kind adds its dictionary type. treatKind records which label field the dialog
        // lists.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> listParams = new HashMap<>();
        if ("treatName".equals(kind)) {
            treatKind = "treatType";
        } else if ("treatBreakfastName".equals(kind)) {
            treatKind = "treatType";
            listParams.put("lunchType", "01");
        } else if ("treatLunchName".equals(kind)) {
            treatKind = "treatType";
            listParams.put("lunchType", "02");
        } else if ("treatDinnerName".equals(kind)) {
            treatKind = "treatType";
            listParams.put("lunchType", "03");
        } else if ("treatAddressType".equals(kind)) {
            treatKind = "treatPlace";
            listParams.put("dictType", "treatAddressType");
        }
        listParams.put("source", "MOBILE");
        listParams.put("currentUserCode", AppState.getEncryptedUserId());
        // Drafts have no process instance, so pmInstId is empty; loaded forms send detail.pmInsId.
        if (userInfo != null) {
            listParams.put("pmInstId", "");
        } else {
            listParams.put("pmInstId", detail.pmInsId);
        }
        params.put("kv", listParams);
        params.put("appCode", "ywzd");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // The editable state is captured now and passed on to applyCompanionRules from the dialog.
        final boolean editable = setupScrollListener();
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getYWZDOptionArrayData(baseApi, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<YwzdNameValueBean>>>() {
                    @Override public void call(NCResult<List<YwzdNameValueBean>> result) {
                        onOptionsLoaded(result);
                    }

                    public void onOptionsLoaded(NCResult<List<YwzdNameValueBean>> result) {
                        hideLoading();
                        List<YwzdNameValueBean> data = result.data;
                        // Without a target view the list is only scanned for the entry matching
                        // the stored detail, and that entry's values are recorded in fields; if
                        // several match, the last one wins.
                        if ("treatName".equals(kind) && targetView == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).id.equals(detail.treatTypeId)) {
                                    treatLevel = data.get(i).levelType;
                                    treatUnitPrice = data.get(i).unitPrice;
                                    treatWorkLunch = data.get(i).isWorkLunch;
                                }
                            }
                        } else if ("treatAddressType".equals(kind) && targetView == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).value.equals(detail.treatAddressType)) {
                                    addressOptionId = data.get(i).id;
                                    addressIndex = i;
                                }
                            }
                        } else if ("treatBreakfastName".equals(kind) && targetView == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).id.equals(detail.breakfastTypeId)) {
                                    breakfastOptionId = data.get(i).id;
                                    breakfastTreatType = data.get(i).treatType;
                                    breakfastUnitPrice = data.get(i).unitPrice;
                                }
                            }
                        } else if ("treatLunchName".equals(kind) && targetView == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).id.equals(detail.lunchTypeId)) {
                                    lunchOptionId = data.get(i).id;
                                    lunchTreatType = data.get(i).treatType;
                                    lunchUnitPrice = data.get(i).unitPrice;
                                }
                            }
                        } else if ("treatDinnerName".equals(kind) && targetView == null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).id.equals(detail.dinnerTypeId)) {
                                    dinnerOptionId = data.get(i).id;
                                    dinnerTreatType = data.get(i).treatType;
                                    dinnerUnitPrice = data.get(i).unitPrice;
                                }
                            }
                        }
                        // With a target view, the user picks from the labels and the choice is
                        // written back according to kind.
                        if (targetView != null) {
                            activity.showSingleChoiceDialog("请选择",
                                    YwzdNameValueBean
                                            .getStrings(data, treatKind),
                                    new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            // The target shows the option's treatType. For the
                                            // place kind, setPlaceOption then overwrites it with
                                            // the label from the treatPlace list.
                                            String getTreatType = data.get(which).treatType;
                                            targetView.setText(getTreatType);
                                            String getId = data.get(which).id;
                                            // Place picks keep selectedLevel, but every pick
                                            // overwrites defaultUnitPrice, meal and place choices
                                            // included.
                                            if (!treatKind.equals("treatPlace")) {
                                                selectedLevel = data.get(which).levelType;
                                            }
                                            int getWorkLunch = data.get(which).isWorkLunch;
                                            defaultUnitPrice = data.get(which).unitPrice;

                                            String treatAddressType = data.get(which).value;
                                            String actionType = kind;
                                            switch (actionType) {
                                                // The option id is stored under id, but
                                                // fillIdentityParams writes id again in finishBack,
                                                // so the submitted id is the form's, not the
                                                // category's.
                                                case "treatName":
                                                    submitParams.put("id", getId);
                                                    submitParams.put("treatName", getTreatType);
                                                    treatTypeId = getId;
                                                    applyCompanionRules(getWorkLunch, editable, selectedLevel, defaultUnitPrice);
                                                    break;
                                                case "treatAddressType":
                                                    submitParams.put("idtreatAddress", getId);
                                                    submitParams.put("treatAddressType", treatAddressType);
                                                    setPlaceOption(YwzdNameValueBean
                                                            .getStrings(data, treatKind), true, which);
                                                    break;
                                                // Meal picks fix that meal's price to the option's
                                                // unit price and lock the field; the attached
                                                // workWatcher turns that into a new budget.
                                                case "treatDinnerName":
                                                    submitParams.put("idDinner", getId);
                                                    submitParams.put("treatDinnerName", getTreatType);
                                                    dinnerTypeId = getId;
                                                    ((EditText) dinnerPriceRow[1]).setText(defaultUnitPrice + "");
                                                    ((EditText) dinnerPriceRow[1]).setEnabled(false);
                                                    break;
                                                case "treatLunchName":
                                                    submitParams.put("idLunch", getId);
                                                    submitParams.put("treatLunchName", getTreatType);
                                                    lunchTypeId = getId;
                                                    ((EditText) lunchPriceRow[1]).setText(defaultUnitPrice + "");
                                                    ((EditText) lunchPriceRow[1]).setEnabled(false);
                                                    break;
                                                case "treatBreakfastName":
                                                    submitParams.put("idBreakFast", getId);
                                                    submitParams.put("treatBreakfastName", getTreatType);
                                                    breakfastTypeId = getId;
                                                    ((EditText) breakfastPriceRow[1]).setText(defaultUnitPrice + "");
                                                    ((EditText) breakfastPriceRow[1]).setEnabled(false);
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable e) {
                        onRequestError(e);
                    }
                    public void onRequestError(Throwable e) {
                        // Loading is hidden on both success and failure.
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * @param isWorkLunch 1表示工作餐
     * @param editable 可不可以编辑
     * @param levelType 招待类别级别
     */
    private void applyCompanionRules(int isWorkLunch, boolean editable, int levelType, int defaultUnitPrice) {
        // Chooses the layout from the picked category. A work-meal flag of 1 takes precedence;
        // then level 1 gives the internal mode and level 2 the other mode. Any other level leaves
        // the layout and escortOptional unchanged. Escort entry is locked for work meals and
        // unlocked again by the other two branches.
        if (1 == isWorkLunch) {
            averagePriceView.setEnabled(false);
            averagePriceView.setFocusable(false);
            escortCountView.setEnabled(false);
            escortCountView.setFocusable(false);
            setupWorkMeals(editable);
            escortOptional = true;
        } else if (1 == levelType && isWorkLunch != 1) {
            escortCountView.setEnabled(true);
            escortCountView.setFocusable(true);
            escortCountView.setFocusableInTouchMode(true);
            setupInternalTodoRows(editable, true, defaultUnitPrice);
            escortOptional = false;
        } else if (2 == levelType) {
            escortCountView.setEnabled(true);
            escortCountView.setFocusable(true);
            escortCountView.setFocusableInTouchMode(true);
            escortOptional = false;
            setupOtherTodoRows(editable, defaultUnitPrice);
        }
    }

    /**
     * Shared watcher whose tag picks the calculation and whose value is the unit price for the
     * internal and other formulas. It reacts to text changes and, where registered as a focus
     * listener, to focus loss; BeyondCommit runs only on text changes. Every attach site in this
     * class sets tag first, which matters because a switch on a null String throws
     * NullPointerException.
     */
    class TotalWatcher implements TextWatcher, View.OnFocusChangeListener {

        public String tag;
        public int value;

        @Override public void onFocusChange(View v, boolean hasFocus) {
            // Only loss of focus triggers a recompute.
            if (!hasFocus) {
                switch (tag) {
                    case "InternalTodoLogic":
                        recalcInternalBudget(value);
                        break;
                    case "OtherTodoLogic":
                        recalcOtherBudget(value);
                        break;
                    case "work_totalMoney":
                        loadThemeBackground();
                        break;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit recomputes the whole total rather than adjusting it.
            switch (tag) {
                case "InternalTodoLogic":
                    recalcInternalBudget(value);
                    break;
                case "OtherTodoLogic":
                    recalcOtherBudget(value);
                    break;
                case "work_totalMoney":
                    loadThemeBackground();
                    break;
                case "BeyondCommit":
                    scrollToTop();
                    break;
            }
        }
    }

    /**
     * @param data 时间字符串
     * @return 毫秒数，解析失败返回0
     */
    public long parseTimeMillis(String data) {
        // Parses with the shared DateUtils2.dateFormat. Text that cannot be parsed gives 0, the
        // epoch, so it compares as earlier than any real time.
        try {
            Date date = DateUtils2.dateFormat.parse(data);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void collectMealParams(boolean hideMealRows) {
        // Without a meal section, every meal key and both work times are sent blank.
        if (hideMealRows) {
            submitParams.put("breakfastCount", "");
            submitParams.put("breakfastPrice", "");
            submitParams.put("breakfastTypeId", "");
            submitParams.put("lunchCount", "");
            submitParams.put("lunchPrice", "");
            submitParams.put("lunchTypeId", "");
            submitParams.put("dinnerCount", "");
            submitParams.put("dinnerPrice", "");
            submitParams.put("dinnerTypeId", "");
            submitParams.put("endWorkTime", "");
            submitParams.put("startWorkTime", "");
        } else {
            // A missing row sends an empty string; a built row sends its current text.
            if (breakfastPriceRow == null || breakfastPriceRow.length <= 0) {
                breakfastPrice = "";
            } else {
                breakfastPrice = ((TextView) breakfastPriceRow[1]).getText().toString();
            }
            if (breakfastCountRow == null || breakfastCountRow.length < 0) {
                breakfastCount = "";
            } else {
                breakfastCount = ((TextView) breakfastCountRow[1]).getText().toString();
            }
            if (lunchPriceRow == null || lunchPriceRow.length <= 0) {
                lunchPrice = "";
            } else {
                lunchPrice = ((TextView) lunchPriceRow[1]).getText().toString();
            }
            if (lunchCountRow == null || lunchCountRow.length < 0) {
                lunchCount = "";
            } else {
                lunchCount = ((TextView) lunchCountRow[1]).getText().toString();
            }
            if (dinnerPriceRow == null || dinnerPriceRow.length <= 0) {
                dinnerPrice = "";
            } else {
                dinnerPrice = ((TextView) dinnerPriceRow[1]).getText().toString();
            }
            if (dinnerCountRow == null || dinnerCountRow.length < 0) {
                dinnerCount = "";
            } else {
                dinnerCount = ((TextView) dinnerCountRow[1]).getText().toString();
            }
            submitParams.put("breakfastCount", breakfastCount);
            submitParams.put("breakfastPrice", breakfastPrice);
            // The type ids are the ones picked in this session's dialog, and are null otherwise.
            submitParams.put("breakfastTypeId", breakfastTypeId);

            submitParams.put("lunchCount", lunchCount);
            submitParams.put("lunchPrice", lunchPrice);
            submitParams.put("lunchTypeId", lunchTypeId);

            submitParams.put("dinnerCount", dinnerCount);
            submitParams.put("dinnerPrice", dinnerPrice);
            submitParams.put("dinnerTypeId", dinnerTypeId);

            // Both time rows exist whenever mealRows is set, as showWorkMealRows also relies on.
            submitParams.put("endWorkTime", ((TextView) endMealRow[1]).getText().toString());
            submitParams.put("startWorkTime", ((TextView) startMealRow[1]).getText().toString());
        }
    }

    private void collectDrinkParams() {
        // Drink fields are re-read here whenever the drink rows exist, so paths that skip the
        // upload check still send the shown values.
        if (drinkRows != null) {
            if (((EditText) firstDrinkRow[1]).getText().toString() != null) {
                firstDrinkName = ((EditText) firstDrinkRow[1]).getText().toString();
            } else {
                firstDrinkName = "";
            }
            if (((EditText) firstDrinkCountRow[1]).getText().toString() != null) {
                firstDrinkCount = ((EditText) firstDrinkCountRow[1]).getText().toString();
            } else {
                firstDrinkCount = "";
            }
            if (((EditText) firstDrinkPriceRow[1]).getText().toString() != null) {
                firstDrinkPrice = ((EditText) firstDrinkPriceRow[1]).getText().toString();
            } else {
                firstDrinkPrice = "";
            }

            if (((EditText) secondDrinkRow[1]).getText().toString() != null) {
                secondDrinkName = ((EditText) secondDrinkRow[1]).getText().toString();
            } else {
                secondDrinkName = "";
            }
            if (((EditText) secondDrinkCountRow[1]).getText().toString() != null) {
                secondDrinkCount = ((EditText) secondDrinkCountRow[1]).getText().toString();
            } else {
                secondDrinkCount = "";
            }
            if (((EditText) secondDrinkPriceRow[1]).getText().toString() != null) {
                secondDrinkPrice = ((EditText) secondDrinkPriceRow[1]).getText().toString();
            } else {
                secondDrinkPrice = "";
            }
        }
        // When no drink section exists, the fields keep their earlier values, or null if never
        // set.
        submitParams.put("firstDrinkCount", firstDrinkCount);
        submitParams.put("firstDrinkName", firstDrinkName);
        submitParams.put("firstDrinkPrice", firstDrinkPrice);

        submitParams.put("secondDrinkCount", secondDrinkCount);
        submitParams.put("secondDrinkName", secondDrinkName);
        submitParams.put("secondDrinkPrice", secondDrinkPrice);
    }

    /**
     * Adds the form-wide values after the applicant fields: workFlag and location go on the
     * intent, and the rest go into submitParams.
     */
    private void fillCommonParams(Intent intent) {
        intent.putExtra("workFlag", workFlag);
        intent.putExtra("location", location);

        // The detail address is sent only in mode 1; mode 0 sends an empty string even if the row
        // has text.
        if (addressMode == 0) {
            submitParams.put("treatAddress", "");
        } else {
            submitParams.put("treatAddress",
                    ((TextView) treatAddressRow[1]).getText().toString());
        }

        // creatWhich 3 forces type 3 before it is stored, overriding the holiday result.
        if (3 == creatWhich) {
            type = 3;
        }
        submitParams.put("type", type);
        // createTime becomes today's date at submit, replacing any earlier createTime entry.
        submitParams.put("createTime", scrollToTopDeferred());
        submitParams.put("treatTime", treatTimeView.getText().toString());

        submitParams.put("treatTypeId", treatTypeId);
        submitParams.put("treatDescription", ((TextView) treatReasonRow[1]).getText().toString());
        submitParams.put("guestUnit", guestUnitView.getText().toString());
        submitParams.put("guestCount", guestCountView.getText().toString());
        submitParams.put("escortCount", escortCountView.getText().toString());
        submitParams.put("averagePrice", averagePriceView.getText().toString());
        submitParams.put("budgetAmount", budgetView.getText().toString());
        // isBeyond and repastAmount are sent blank from this screen.
        submitParams.put("isBeyond", "");
        submitParams.put("repastAmount", "");
    }

    /**
     * Detaches from the four main fields only; watchers on meal price or amount rows stay
     * attached.
     */
    public void removeWatchers(TextWatcher watcher) {
        guestCountView.removeTextChangedListener(watcher);
        escortCountView.removeTextChangedListener(watcher);
        averagePriceView.removeTextChangedListener(watcher);
        budgetView.removeTextChangedListener(watcher);
    }

    private void fillIdentityParams(Intent intent, boolean isBackAllUse) {
        // Back path: applicant fields and ids come from the loaded detail and detailParam, which
        // must be non-null, and detailParam also goes on the intent as param. Draft: applicant
        // fields come from userInfo, with empty pmInsId and id.
        if (isBackAllUse) {
            submitParams.put("belongCompanyCode",
                    detail.belongCompanyCode);
            submitParams.put("belongCompanyTypeDictValue",
                    detail.belongCompanyTypeDictValue);
            submitParams.put("belongDepartmentCode",
                    detail.belongDepartmentCode);
            submitParams.put("belongOrgCode", detail.belongOrgCode);
            submitParams.put("departmentName", detail.departmentName);
            submitParams.put("trueName", detail.trueName);
            submitParams.put("pmInsId", detail.pmInsId);
            submitParams.put("id", detailParam.formId);
            intent.putExtra("param", detailParam);
        } else {
            submitParams.put("belongCompanyCode",
                    userInfo.belongCompanyCode);
            submitParams.put("belongCompanyTypeDictValue",
                    userInfo.belongCompanyTypeDictValue);
            submitParams.put("belongDepartmentCode",
                    userInfo.belongDepartmentCode);
            submitParams.put("belongOrgCode", userInfo.belongOrgCode);
            submitParams.put("departmentName", userInfo.belongDepartmentName);
            submitParams.put("trueName", userInfo.truename);

            submitParams.put("pmInsId", "");
            submitParams.put("id", "");
        }
    }

    private void checkHoliday(String treatTime) {
        // Sends the treat time under kv, with the same source and user fields as the option
        // requests.
        HashMap<String, Object> params = new HashMap<String, Object>();
        HashMap<String, Object> listParams = new HashMap<String, Object>();
        listParams.put("treatTime", treatTime);
        listParams.put("source", "MOBILE");
        listParams.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", listParams);
        params.put("appCode", "ywzd");

        subscription = ApiClient.getTokenApi().getIsHoliday("api$isHoliday", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<YwzdNameValueBean>() {
                    @Override public void call(YwzdNameValueBean nameValue) {
                        onHolidayLoaded(nameValue);
                    }

                    public void onHolidayLoaded(YwzdNameValueBean nameValue) {
                        // The holiday response replaces type, and isUploadPending compares that
                        // value against 2. On failure the treat time is cleared, so it is picked
                        // and looked up again.
                        type = nameValue.data;
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable e) {
                        onRequestError(e);
                    }
                    public void onRequestError(Throwable e) {
                        treatTimeView.setText("");
                        APIException.handleException(activity, e);
                    }
                });
    }
}
