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
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.helper.DecimalInputFilter;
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
 * The base class is parameterised on YWZDDetailResult, so onDataLoaded, showDetail,
 * buildSuggestions and buildAttachments all receive that type. The AnimationListener methods paint
 * errorView red while the shake animation runs and clear it when the animation ends.
 */
public class YWZDDetailActivity extends NewBaseDetailActivity<YWZDDetailResult> implements Animation.AnimationListener {
    /**
     * Opinion history from the second zipped request; buildSuggestions reverses it in place before
     * mapping it.
     */
    private List<MMSuggResult> suggestions;
    /**
     * Built inside requestData and given the form id once the detail arrives. It stays null for
     * drafts (userInfo set), because requestData returns before assigning it.
     */
    private NCDetailParam detailParam;
    /**
     * Recreated by every fillFormFields and showDetail call, so rows always go into the freshly
     * set content and footer layouts.
     */
    private EditUtil editUtil;
    /**
     * Loaded in readIntent with this activity as its listener.
     */
    private Animation shakeAnimation;
    /**
     * View currently flagged by the shake animation; onAnimationEnd clears its background and
     * resets it to null.
     */
    private TextView errorView;
    /**
     * Parcelable "user" extra. When non-null the screen is a new draft: initViews feeds an empty
     * result, requestData skips the network, and finishBack takes organisation fields from it.
     */
    private BPSUserInfoBean userInfo;
    /**
     * From the "creatWhich" extra. 1 and 3 choose the draft titles, and checkTimeOrder uses it to
     * decide whether the treat time must be before today (3), on or after today (1), or not after
     * today (any other value).
     */
    private int createWhich;
    /**
     * Type of the loaded detail, set in the zip function; stays 0 for drafts. finishBack copies it
     * into alltype when non-zero.
     */
    private int resultType;
    /**
     * Category, treat time and address-type views; isUploadPending treats the text "请选择" on the
     * category and address views as unset.
     */
    private TextView treatTypeView, treatTimeView, treatAddressTypeView;
    private String[] placeOptions = {"内部餐厅", "其他", "test工作餐", "test内部餐", "test其他餐"};
    /**
     * Row handles returned by EditUtil. Throughout the class, element 1 is cast to the editable or
     * text view and element 2 to the View whose visibility hides or shows the whole row.
     */
    private Object[] treatDescriptionRow, treatAddressRow, mealRows, internalModeRows,
            drinkRows,
            firstDrinkNameRow,
            firstDrinkCountRow,
            firstDrinkPriceRow,
            secondDrinkNameRow,
            secondDrinkCountRow,
            secondDrinkPriceRow,
            breakfastTypeRow,
            breakfastPriceRow,
            breakfastCountRow,
            lunchTypeRow,
            lunchPriceRow,
            lunchCountRow,
            dinnerTypeRow,
            dinnerPriceRow,
            dinnerCountRow
            ;
    /**
     * Index of the saved address inside the loaded option list, found during prefill and passed to
     * applyAddressOption.
     */
    private int treatAddressIndex;
    /**
     * The three unit prices come from the work-lunch option whose id matches the saved meal type
     * id; prefill writes them into the price editors.
     */
    private int breakfastUnitPrice;
    private int lunchUnitPrice;
    private int dinnerUnitPrice;
    /**
     * Ids matched during prefill; the prefill branch copies them into the *TypeId fields and into
     * mapP.
     */
    private String breakfastId;
    private String lunchId;
    private String dinnerId;
    private String addressId;
    /**
     * Display names of the matched meal specifications, shown in the meal type rows during
     * prefill.
     */
    private String breakfastTreatTypeName;
    private String lunchTreatTypeName;
    private String dinnerTreatTypeName;
    /**
     * Guest-unit field; an empty value blocks submission.
     */
    private TextView guestUnitView;
    /**
     * Written only by applyTreatLevel. When true, isUploadPending requires the meal period and
     * allows zero escorts, and finishBack sends the meal fields instead of blanks.
     */
    private boolean workLunchMode = false; //是否为工作餐
    /**
     * Meal specification ids, set either from a picker choice or from prefill, and sent by
     * finishBack in work-meal mode.
     */
    private String breakfastTypeId;
    private String lunchTypeId;
    private String dinnerTypeId;
    /**
     * Meal price and count strings, refreshed from the editors by every loadThemeBackground run;
     * finishBack sends these last computed values.
     */
    private String breakfastPrice;
    private String lunchPrice;
    private String dinnerPrice;
    private String breakfastCount;
    private String lunchCount;
    private String dinnerCount;
    /**
     * Drink values copied from the editors in finishBack and isUploadPending just before use, so
     * stale values are not sent.
     */
    private String firstDrinkName;
    private String firstDrinkCount;
    private String firstDrinkPrice;
    private String secondDrinkName;
    private String secondDrinkCount;
    private String secondDrinkPrice;
    /**
     * Set to 1 when "其他" is picked as the address, 0 for "内部餐厅". It changes which
     * empty-address message is shown and makes the detail address required.
     */
    private int otherAddressMode;
    /**
     * Submit payload. fillFormFields creates it anew, so picks made before a rebuild are dropped;
     * picker callbacks add ids and names, and finishBack adds the remaining fields and passes it
     * as a Serializable extra.
     */
    private HashMap<String, Object> mapP;
    /**
     * Work-meal header and the three meal section headers, shown or hidden together by scrollToTop
     * and hideMealRows.
     */
    private RelativeLayout workMealInfoRow, breakfastSection, lunchSection, dinnerSection;
    /**
     * Drink list headers toggled with the drink rows.
     */
    private RelativeLayout firstDrinkSection, secondDrinkSection;
    /**
     * Meal period rows. isUploadPending requires both and rejects a start after the end.
     */
    private Object[] eatStartTimeRow;
    private Object[] eatEndTimeRow;
    /**
     * Guest and escort counts feed the budget formulas; the average price and budget are computed
     * values and are kept non-editable.
     */
    private TextView guestCountView, escortCountView, averagePriceView, budgetView;
    /**
     * Request type sent to the submit screen. It is seeded from the detail type, overwritten by
     * each holiday lookup, and in finishBack set to 3 for createWhich 3. A value of 2 makes
     * isUploadPending ask for confirmation.
     */
    private int alltype;
    /**
     * Set by each loadOptions call and read when its response arrives: "treatPlace" for addresses,
     * "treatType" otherwise. It selects the label field for the picker and stops address picks
     * from changing levelType.
     */
    private String dictType;
    /**
     * Level of the category picked in the dialog; 1 selects the stricter escort limit in
     * isUploadPending, and any other value the looser one.
     */
    private int levelType;
    /**
     * Level, unit price and work-lunch flag of the saved category, matched during prefill and then
     * passed to applyTreatLevel.
     */
    private int treatLevelType;
    private int treatUnitPrice;
    private int isWorkLunch;
    /**
     * Id of the chosen or saved category, sent by finishBack.
     */
    private String treatTypeId;
    private String activityDefId;
    private String createUserName;
    private String createOrgName;
    private String createTime;
    /**
     * Passed to the count filter's constructor.
     */
    private boolean allowDecimal = true;
    /**
     * Detail set by the zip function; null for drafts. loadOptions reads its pmInsId and saved
     * ids, and finishBack reads its organisation fields in return mode.
     */
    private YWZDDetailResult detailResult;
    private Map<String, String> treatTypeMap;
    /**
     * Set by showDetail for reopened forms. It makes finishBack use detailResult instead of
     * userInfo, and setupWorkMealMode prefill the saved meal specs.
     */
    private boolean returnMode;
    /**
     * Boolean "tongyidaiban" extra; when true, showDetail takes the return-mode path.
     */
    private boolean agreedTodo;
    /**
     * Odd values mean the "join" flag, a disabled FAB and a read-only form. Even values mean
     * editable; pos 0 at the start step also makes openFilePicker true.
     */
    private int pos;
    private String location;
    private String workFlag;
    private String processDefName;
    private String notificationId;
    private String processInstId;
    private String workItemId;
    private String title;

    /**
     * Price editors get the default decimal filter; count editors pass allowDecimal.
     */
    InputFilter[] priceFilters = {new DecimalInputFilter()};
    InputFilter[] countFilters = {new DecimalInputFilter(allowDecimal)};

    /*******************************************内部 其它逻辑*************************************************/
    TodoWatcher internalWatcher = new TodoWatcher();
    /**
     * One watcher per pricing mode. Each setup method removes the others' watchers before
     * attaching its own, so only the current mode drives budgetView.
     */
    TodoWatcher otherWatcher = new TodoWatcher();
    TodoWatcher totalWatcher = new TodoWatcher();

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, YWZDSubmitActivity.class);
        intent.putExtra("creatWhich",createWhich);
        intent.putExtra("isBack_allUse",returnMode);
        int activityType=getData().type;
        // Only a screen without userInfo and outside return mode returns here. So whenever the
        // else branch at 183 runs, userInfo is non-null.
        if(userInfo==null&&!returnMode) {
            return intent.putExtra("param", detailParam).putExtra("type",getData().type);
        }
        else{
            intent.putExtra("workFlag", workFlag);
            intent.putExtra("location", "ywzd_start");
            mapP.put("id","");
            // The type is 3 for a backfill draft, otherwise the detail's type when non-zero.
            // Failing both, alltype keeps the value set by the latest holiday lookup.
            if(3==createWhich){
                alltype=3;
            }else if(resultType!=0){
                alltype=resultType;
            }
            mapP.put("type",alltype);
        }

        // Return mode takes organisation fields and the process instance id from the loaded detail
        // and reuses the existing form id; a draft takes them from userInfo with an empty pmInsId.
        if(returnMode){
            mapP.put("belongCompanyCode",detailResult.belongCompanyCode);
            mapP.put("belongCompanyTypeDictValue",detailResult.belongCompanyTypeDictValue);
            mapP.put("belongDepartmentCode",detailResult.belongDepartmentCode);
            mapP.put("belongOrgCode",detailResult.belongOrgCode);
            mapP.put("departmentName", detailResult.departmentName);
            mapP.put("trueName", detailResult.trueName);

            mapP.put("pmInsId", detailResult.pmInsId);
            mapP.put("id",detailParam.formId);
            intent.putExtra("param",detailParam);
        }
        else{
            mapP.put("belongCompanyCode",userInfo.belongCompanyCode);
            mapP.put("belongCompanyTypeDictValue",userInfo.belongCompanyTypeDictValue);
            mapP.put("belongDepartmentCode",userInfo.belongDepartmentCode);
            mapP.put("belongOrgCode",userInfo.belongOrgCode);
            mapP.put("departmentName", userInfo.belongDepartmentName);
            mapP.put("trueName", userInfo.truename);
            mapP.put("pmInsId","");
        }
        // Today's date as yyyy-MM-dd, not the stored createTime field.
        mapP.put("createTime", setupScrollListener());
        mapP.put("treatTime", treatTimeView.getText().toString());
        mapP.put("treatAddress", ((TextView) treatAddressRow[1]).getText().toString());
        mapP.put("treatTypeId",treatTypeId);
        mapP.put("treatDescription", ((EditText) treatDescriptionRow[1]).getText().toString());
        mapP.put("guestUnit",guestUnitView.getText().toString());
        mapP.put("guestCount", guestCountView.getText().toString());
        mapP.put("escortCount", escortCountView.getText().toString());
        mapP.put("averagePrice",averagePriceView.getText().toString());
        mapP.put("budgetAmount", budgetView.getText().toString());


        // Meal fields are sent only in work-meal mode, using the values from the last
        // loadThemeBackground run. Other modes send empty strings so every key is always present.
        if (workLunchMode) {
            if(breakfastPriceRow.length<=0)
                breakfastPrice="";
            if(breakfastCountRow.length<0)
                breakfastCount="";
            if(lunchPriceRow.length<=0)
                lunchPrice="";
            if(lunchCountRow.length<0)
                lunchCount="";
            if(dinnerPriceRow.length<=0)
                dinnerPrice="";
            if(dinnerCountRow.length<0)
                dinnerCount="";

            mapP.put("breakfastCount", breakfastCount);
            mapP.put("breakfastPrice", breakfastPrice);
            mapP.put("breakfastTypeId",breakfastTypeId);
            mapP.put("lunchCount", lunchCount);
            mapP.put("lunchPrice", lunchPrice);
            mapP.put("lunchTypeId",lunchTypeId);
            mapP.put("dinnerCount", dinnerCount);
            mapP.put("dinnerPrice", dinnerPrice);
            mapP.put("dinnerTypeId",dinnerTypeId);
            mapP.put("endWorkTime", ((TextView) eatEndTimeRow[1]).getText().toString());
            mapP.put("startWorkTime", ((TextView) eatStartTimeRow[1]).getText().toString());

        } else {
            mapP.put("breakfastCount","");
            mapP.put("breakfastPrice", "");
            mapP.put("breakfastTypeId","");
            mapP.put("lunchCount", "");
            mapP.put("lunchPrice", "");
            mapP.put("lunchTypeId","");
            mapP.put("dinnerCount", "");
            mapP.put("dinnerPrice", "");
            mapP.put("dinnerTypeId","");
            mapP.put("endWorkTime", "");
            mapP.put("startWorkTime", "");
        }
        // These two keys are always sent empty from this screen.
        mapP.put("isBeyond","");
        mapP.put("repastAmount","");

        // Drink fields are read from the editors here, because isUploadPending refreshes them only
        // for categories whose level is not 1.
        if (((EditText) firstDrinkNameRow[1]).getText().toString() != null) {
            firstDrinkName = ((EditText) firstDrinkNameRow[1]).getText().toString();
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

        if (((EditText) secondDrinkNameRow[1]).getText().toString() != null) {
            secondDrinkName = ((EditText) secondDrinkNameRow[1]).getText().toString();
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


        mapP.put("firstDrinkCount", firstDrinkCount);
        mapP.put("firstDrinkName", firstDrinkName);
        mapP.put("firstDrinkPrice", firstDrinkPrice);
        mapP.put("secondDrinkCount", secondDrinkCount);
        mapP.put("secondDrinkName", secondDrinkName);
        mapP.put("secondDrinkPrice", secondDrinkPrice);

        // The "type" extra is overwritten with alltype, replacing any value put earlier.
        intent.putExtra("type",alltype);
        intent.putExtra("mapP", mapP);
        return intent;
    }

    /**
     * 检查是否能提交，返回 true 表示不能继续
     */
    @Override
    public boolean isUploadPending() {
        boolean inMobile = getData().inMobile;
        // A detail not handled on mobile blocks the first tab and asks the user to handle the step
        // on PC.
        if (!getData().inMobile && pos == 0) {
            activity.showToast("该环节请在PC端办理");
            return true;
        }

        if(userInfo!=null||returnMode){
            String guestS=guestCountView.getText().toString();
            String ajrs=escortCountView.getText().toString();
            // A blank guest unit fails; for the category the placeholder "请选择" counts as empty.
            if(guestUnitView.getText().toString()==null||guestUnitView.getText().toString().equals("")){
                activity.showToast("来宾单位不能为空。");
                return true;
            } else if(treatTypeView.getText().toString()==null||treatTypeView.getText().toString().equals("请选择")){
                activity.showToast("招待类别不能为空。");
                return true;
            }else if (treatTimeView.getText().toString() == null || treatTimeView.getText().toString().equals("")) {
                activity.showToast("招待时间不能为空。");
                return true;
            } else if (treatAddressTypeView.getText().toString() == null || treatAddressTypeView.getText().toString().equals("请选择")) {
                if (otherAddressMode == 1) {
                    activity.showToast("详细地点不能为空。");
                    return true;
                }
                activity.showToast("招待地点不能为空。");
                return true;
            }else if (otherAddressMode == 1 && treatAddressRow != null && ((TextView) treatAddressRow[1]).getText().toString().equals("")) {
                activity.showToast("详细地点不能为空。");
                return true;
            }else if ( ((EditText) treatDescriptionRow[1]).getText().toString() == null || ((EditText) treatDescriptionRow[1]).getText().toString().equals("")) {
                activity.showToast("招待事由不能为空。");
                return true;
            }

            // For work meals both period ends are required, and checkTimeRange with isS true
            // blocks when the start parses later than the end.
            if (workLunchMode) {

                if (((TextView) eatEndTimeRow[1]).getText().toString().equals("") || ((TextView) eatEndTimeRow[1]).getText().toString() == null) {
                    activity.showToast("结束用餐时段不能为空。");
                    return true;
                }
                if (((TextView) eatStartTimeRow[1]).getText().toString().equals("") || ((TextView) eatStartTimeRow[1]).getText().toString() == null) {
                    activity.showToast("开始用餐时段不能为空。");
                    return true;
                }

                if (checkTimeRange(((TextView) eatStartTimeRow[1]).getText().toString()
                        ,((TextView) eatEndTimeRow[1]).getText().toString()
                        ,true))
                    return true;

            }
            if (guestCountView.getText().toString() == null || guestCountView.getText().toString().equals("")) {
                activity.showToast("来宾人数不能为空。");
                return true;
            } else if ((ajrs == null || "".equals(ajrs) || "0".equals(ajrs)) && !workLunchMode) {
                activity.showToast("陪同人数不能为空。");
                return true;
            }else if(createWhich==3){
                if (!checkTimeOrder(treatTimeView.getText().toString(), setupScrollListener()))  return true;
            }

            // Blank counts become "0" so Integer.valueOf below has digits to parse.
            if("".equals(guestS))
                guestS="0";
            if("".equals(ajrs))
                ajrs="0";

            // 陪同人数上限按招待级别计算
            if (levelType == 1) {
                // Level 1 allows at most 3 escorts for up to 10 guests, and above that guests/3
                // rounded down. For example 14 guests allow 4 escorts and 10 guests allow 3.
                if (Integer.valueOf(guestS) <= 10) {
                    if (Integer.valueOf(ajrs) > 3) {
                        activity.showToast("陪同人数不符合要求。");
                        return true;
                    }
                } else {
                    if (Integer.valueOf(guestS) > 10) {
                        if (Integer.valueOf(ajrs) > Integer.valueOf(guestS) / 3) {
                            activity.showToast("陪同人数不符合要求。");
                            return true;
                        }
                    }
                }
            } else {
                // Other levels allow escorts up to the guest count for at most 5 guests. Above
                // that the cap is 5 + (guests - 5) / 2 in integer division: 10 guests allow 7
                // escorts and 6 guests allow 5.
                if (Integer.valueOf(guestS) <= 5) {
                    if (Integer.valueOf(ajrs) > Integer.valueOf(guestS)) {
                        activity.showToast("陪同人数不符合要求。");
                        return true;
                    }
                } else {
                    if (Integer.valueOf(guestS) > 5) {
                        int i = (Integer.valueOf(guestS) - 5) / 2;
                        if (Integer.valueOf(ajrs) > 5 + i) {
                            activity.showToast("陪同人数不符合要求。");
                            return true;
                        }
                    }
                }

                //酒水
                firstDrinkName = ((EditText) firstDrinkNameRow[1]).getText().toString();
                // Only on this branch, that is for levels other than 1, are the drink fields
                // refreshed from the editors before submitting.
                firstDrinkCount = ((EditText) firstDrinkCountRow[1]).getText().toString();
                firstDrinkPrice = ((EditText) firstDrinkPriceRow[1]).getText().toString();
                secondDrinkName = ((EditText) secondDrinkNameRow[1]).getText().toString();
                secondDrinkCount = ((EditText) secondDrinkCountRow[1]).getText().toString();
                secondDrinkPrice = ((EditText) secondDrinkPriceRow[1]).getText().toString();

                uploadFile(firstDrinkCount);
                uploadFile(firstDrinkPrice);
                uploadFile(secondDrinkCount);
                uploadFile(secondDrinkPrice);
            }

            // A holiday-type request (alltype 2) that is not a backfill pauses for a confirm
            // dialog. It blocks this attempt, and the dialog's confirm button calls the base
            // onFabAnimationEnd.
            if(alltype==2&&createWhich!=3&&resultType!=3){
                hideLoading();
                activity.showConfirmDialog("温馨提示","该招待时间在节前三天、节后三天、节假日或休息日的范围内，系统将自动报备，请确认是否继续。","确定",new DialogInterface.OnClickListener() {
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

    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        createWhich = intent.getIntExtra("creatWhich", 0);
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
        agreedTodo = intent.getBooleanExtra("tongyidaiban", false);
        // Odd pos gives "join", which makes showDetail take the return-mode path.
        workFlag = pos % 2 != 0 ? "join" : "task";
        // Forcing location makes showDetail build the editable form, and lets openFilePicker
        // return true when pos is 0.
        if (userInfo != null)
            location="ywzd_start";
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(this);
    }


    @Override
    protected void initViews() {
        super.initViews();
        if(userInfo!=null){
            YWZDDetailResult yuWZDRepaistOrder = new YWZDDetailResult();
            yuWZDRepaistOrder.inMobile = true;
            this.onDataLoaded(yuWZDRepaistOrder);
        }
    }

    @Override
    public boolean isFabEnabled() {
        if (pos % 2 != 0)
            return false;

        return super.isFabEnabled();
    }

    public boolean scrollToTopDeferred() {
        // True for even pos. It serves as the editable flag for the form, for the meal pickers and
        // for the meal-section guards.
        return pos % 2 == 0;
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ywzd");
        if(userInfo!=null) {
            hideLoading();
            return;
        }
        // detailParam is assigned inline so it exists before the success callback calls setFormId
        // on it.
        params.put("kv", detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId));
        // zip emits only after both calls succeed, and an error from either goes to handleError
        // through the error action.
        subscription = rx.Observable.zip(
                ApiClient.getTokenApi().getYWZDDetail("applicationForm$api$getBusinessFromDetail", params),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<YWZDDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<YWZDDetailResult,
                        List<MMSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>> call(
                            NCResult<YWZDDetailResult> detailResult,
                            NCResult<List<MMSuggResult>> mmSuggResults) {
                        // Runs on the background thread once both calls return. It stores the
                        // detail and seeds resultType and alltype before the UI callback runs. A
                        // null data object is left to the null check below.
                        YWZDDetailActivity.this.detailResult = detailResult.data;
                        // For a null data object resultType and alltype keep their old values.
                        if (detailResult.data != null) {
                            resultType = YWZDDetailActivity.this.detailResult.type;
                            alltype = resultType;
                        }
                        return new NCDetailZipResult<>(detailResult.data, mmSuggResults.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<YWZDDetailResult, List<MMSuggResult>> result) {
                        // Opinions are stored before the null check, so buildSuggestions can read
                        // them even if the detail is missing.
                        YWZDDetailActivity.this.suggestions = result.suggs;

                        if (result.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // The form id is copied before onDataLoaded so later code and finishBack
                        // see it.
                        detailParam.setFormId(result.detail.id);
                        onDataLoaded(result.detail);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * detailFristMode makes fields editable. show=true fills rows from the given detail, and
     * show=false builds a blank draft from userInfo. Row handles assigned here are reused by
     * validation, the watchers and finishBack.
     */
    private void fillFormFields(boolean detailFristMode, boolean show, YWZDDetailResult yuWZDRepaistOrder) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        mapP = new HashMap<>();
        // Drafts get a fixed title for createWhich 1 or 3; everything else shows the title passed
        // in the Intent.
        if(createWhich==1){
            binding.selectableTextTwo.setText(userInfo!=null?"业务招待审批单起草":title);
        }else if(createWhich==3){
            binding.selectableTextTwo.setText(userInfo!=null?"业务招待审批（后补）单起草":title);
        }else{
            binding.selectableTextTwo.setText(title);
        }
        if (show) {
            treatTypeMap = new HashMap<>();
            // Without the createUserName extra, the detail's trueName is shown as the applicant.
            if(createUserName==null)
                createUserName=yuWZDRepaistOrder.trueName;
            binding.selectableTextOne.setText("申请人：" + createUserName);
            editUtil.addReadOnlyRow("负责接待部门：", "departmentName", yuWZDRepaistOrder.departmentName);
            editUtil.addReadOnlyRow("起草时间：", "createTime", yuWZDRepaistOrder.createTime);
            guestUnitView = editUtil.addConditionalField("来宾单位：", "guestUnit", yuWZDRepaistOrder.guestUnit, detailFristMode);
            averagePriceView = editUtil.addConditionalField("招待标准(元/每人)：", "averagePrice", yuWZDRepaistOrder.averagePrice, detailFristMode);
            budgetView = editUtil.addConditionalField("预算金额(元(含酒水))：", "budgetAmount", yuWZDRepaistOrder.budgetAmount, detailFristMode);

            treatTypeMap.put("treatType", yuWZDRepaistOrder.treatName);
            treatTypeMap.put("id", yuWZDRepaistOrder.treatTypeId);
            // A null target makes loadOptions run in prefill mode. It looks up the saved
            // category's level, price and work-lunch flag, then calls applyTreatLevel once the
            // response arrives on the main thread, after this method has built the rows it needs.
            loadOptions("treatName",null,"","api$getTreatType");
            // The category row is clickable only when editable; a click fetches the list again and
            // opens a picker that writes into the clicked view.
            treatTypeView = editUtil.addOptionRow("招待类别：", "treatName", yuWZDRepaistOrder.treatName, (detailFristMode) ? (View.OnClickListener) (v) -> {
                loadOptions("treatName", (TextView) v, "", "api$getTreatType");
            } : null);

            // After a pick, a time that passes checkTimeOrder triggers the holiday lookup, which
            // may set alltype; a time that fails is cleared.
            treatTimeView = editUtil.addEditableDateField(false, EditUtil.EditType.time, "招待时间：", "applyStartTime", yuWZDRepaistOrder.treatTime, 0L, 0L, (time) -> {
                if (checkTimeOrder(time, setupScrollListener())) {
                    checkHoliday(time);
                } else {
                    treatTimeView.setText("");
                }
            });

            treatDescriptionRow = editUtil.addConditionalItem("招待事由：", "treatDescription", yuWZDRepaistOrder.treatDescription, detailFristMode, 3);
            // 地址
            loadOptions("treatAddressType", null, null, "queryDictValue$api$queryByType");
            // The address type is prefilled the same way, through prefill-mode loadOptions
            // followed by applyAddressOption.
            treatAddressTypeView = editUtil.addOptionRow("招待地点：", "treatAddressType", yuWZDRepaistOrder.treatAddressType, (detailFristMode) ? (View.OnClickListener) (v) -> {
                loadOptions("treatAddressType", (TextView) v, null, "queryDictValue$api$queryByType");
            } : null);
            // In editable mode the detailed-address row is built once and starts hidden until "其他"
            // is picked. In read-only mode it is built when the saved address is not empty.
            if ((treatAddressRow == null && detailFristMode) || (!"".equals(yuWZDRepaistOrder.treatAddress) && !detailFristMode)) {
                treatAddressRow = editUtil.addConditionalItem("详细地点：", "treatAddress", yuWZDRepaistOrder.treatAddress, detailFristMode, 3);
                if (detailFristMode) ((View) treatAddressRow[2]).setVisibility(View.GONE);
            }

            guestCountView = editUtil.addConditionalField("来宾人数：", "guestCount", yuWZDRepaistOrder.guestCount + "", detailFristMode);
            guestCountView.setFilters(countFilters);
            escortCountView = editUtil.addConditionalField("陪同人数：", "escortCount", yuWZDRepaistOrder.escortCount + "", detailFristMode);
            escortCountView.setFilters(countFilters);
            firstDrinkSection = editUtil.addSingleTitleRow("酒水清单一", 0);
            // Null drink names show the "请填写" placeholder and null prices show "0"; showDetail
            // treats the placeholder as no drink.
            firstDrinkNameRow = editUtil.addConditionalItem("酒水名称：", "firstDrinkName",(yuWZDRepaistOrder.firstDrinkName!=null)?yuWZDRepaistOrder.firstDrinkName:"请填写", detailFristMode, 3);
            firstDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "firstDrinkCount", yuWZDRepaistOrder.firstDrinkCount + "", detailFristMode, 3);
            firstDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "firstDrinkPrice", (yuWZDRepaistOrder.firstDrinkPrice!=null)?yuWZDRepaistOrder.firstDrinkPrice:"0", detailFristMode, 3);
            secondDrinkSection = editUtil.addSingleTitleRow("酒水清单二", 0);
            secondDrinkNameRow = editUtil.addConditionalItem("酒水名称：", "secondDrinkName",(yuWZDRepaistOrder.secondDrinkName!=null)?yuWZDRepaistOrder.secondDrinkName:"请填写", detailFristMode, 3);
            secondDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "secondDrinkCount", yuWZDRepaistOrder.secondDrinkCount + "", detailFristMode, 3);
            secondDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "secondDrinkPrice", (yuWZDRepaistOrder.secondDrinkPrice!=null)?yuWZDRepaistOrder.secondDrinkPrice:"0", detailFristMode, 3);
            // Filters are applied here whenever the form is editable.
            if(detailFristMode) {
                ((TextView) firstDrinkCountRow[1]).setFilters(countFilters);
                ((TextView) secondDrinkCountRow[1]).setFilters(countFilters);
                ((TextView) firstDrinkPriceRow[1]).setFilters(priceFilters);
                ((TextView) secondDrinkPriceRow[1]).setFilters(priceFilters);
            }
            // A non-null drinkRows marks the drink rows as built; hideDrinkRows and showDrinkRows
            // do nothing until then.
            drinkRows = new Object[]{firstDrinkNameRow, secondDrinkNameRow};
        } else {
            // Draft path: the applicant comes from userInfo, and the department is the first
            // authorised org or a single space when that list is empty.
            binding.selectableTextOne.setText("申请人：" + userInfo.truename);
            editUtil.addReadOnlyRow("负责接待部门：", "departmentName", userInfo.authOrgs.isEmpty()?" ":userInfo.authOrgs.get(0).displayName);
            editUtil.addReadOnlyRow("起草时间：", "createTime", setupScrollListener());
            guestUnitView = editUtil.addConditionalField("来宾单位：", "guestUnit", "", detailFristMode);
            averagePriceView = editUtil.addConditionalField("招待标准(元/每人)：", "averagePrice", null, detailFristMode);
            budgetView = editUtil.addConditionalField("预算金额(元(含酒水))：", "budgetAmount", null, detailFristMode);
            treatTypeView = editUtil.addOptionRow("招待类别：", "treatName", null, (detailFristMode) ? (View.OnClickListener) (v) -> {
                loadOptions("treatName", (TextView) v, null, "api$getTreatType");
            } : null);

            treatTimeView = editUtil.addEditableDateField(detailFristMode, EditUtil.EditType.time, "招待时间：", "applyStartTime", null, 0L, 0L, (time) -> {
                if (checkTimeOrder(time, setupScrollListener())) {
                    checkHoliday(time);
                } else {
                    treatTimeView.setText("");
                }
            });

            treatDescriptionRow = editUtil.addConditionalItem("招待事由：", "treatDescription", null, detailFristMode, 3);

            // 地址
            treatAddressTypeView = editUtil.addOptionRow("招待地点：", "treatAddressType", "", (v) -> {
                // In a draft the address picker is always clickable.
                loadOptions("treatAddressType", (TextView) v, null, "queryDictValue$api$queryByType");
            });
            // The detailed-address row is built only on the first pass and stays hidden until "其他"
            // is picked.
            if (treatAddressRow == null) {
                treatAddressRow = editUtil.addConditionalItem("详细地点：", "treatAddress", null, detailFristMode, 3);
                ((View) treatAddressRow[2]).setVisibility(View.GONE);
            }
            guestCountView = editUtil.addConditionalField("来宾人数：", "guestCount", null, detailFristMode);
            guestCountView.setFilters(countFilters);
            escortCountView = editUtil.addConditionalField("陪同人数：", "escortCount", null, detailFristMode);
            escortCountView.setFilters(countFilters);
            firstDrinkSection = editUtil.addSingleTitleRow("酒水清单一", 0);
            firstDrinkNameRow = editUtil.addConditionalItem("酒水名称：", "firstDrinkName", null, detailFristMode, 3);
            firstDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "firstDrinkCount", null, detailFristMode, 3);
            ((TextView) firstDrinkCountRow[1]).setFilters(countFilters);
            firstDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "firstDrinkPrice", null, detailFristMode, 3);
            ((TextView) firstDrinkPriceRow[1]).setFilters(priceFilters);
            secondDrinkSection = editUtil.addSingleTitleRow("酒水清单二", 0);
            secondDrinkNameRow = editUtil.addConditionalItem("酒水名称：", "secondDrinkName", null, detailFristMode, 3);
            secondDrinkCountRow = editUtil.addConditionalItem("数量(瓶)：", "secondDrinkCount", null, detailFristMode, 3);
            ((TextView) secondDrinkCountRow[1]).setFilters(countFilters);
            secondDrinkPriceRow = editUtil.addConditionalItem("单价(元)：", "secondDrinkPrice", null, detailFristMode, 3);
            ((TextView) secondDrinkPriceRow[1]).setFilters(priceFilters);

            drinkRows = new Object[]{firstDrinkNameRow, secondDrinkNameRow};
            // Average price and budget are computed by the pricing watchers, so typing and touch
            // focus are turned off.
            budgetView.setEnabled(false);
            averagePriceView.setEnabled(false);
            budgetView.setFocusableInTouchMode(false);
            averagePriceView.setFocusableInTouchMode(false);
        }
    }

    private void applyAddressOption(String[] content, boolean setupMode, int pos) {
        // Shows the chosen label. "其他" reveals the detailed-address row and sets mode 1; "内部餐厅"
        // hides and clears it and sets mode 0. Any other label leaves both unchanged.
        treatAddressTypeView.setText(content[pos]);
        switch (content[pos]) {
            case "其他":
                if (treatAddressRow != null)
                    ((View) treatAddressRow[2]).setVisibility(View.VISIBLE);
                otherAddressMode = 1;
                break;
            case "内部餐厅":
                otherAddressMode = 0;
                if (treatAddressRow != null) {
                    ((View) treatAddressRow[2]).setVisibility(View.GONE);
                    ((TextView) treatAddressRow[1]).setText("");
                }
                break;
            default:
                break;
        }

    }

    private String setupScrollListener() {
        // Returns today's date as yyyy-MM-dd; it serves as the draft time and as the reference for
        // checkTimeOrder.
        Date select = new Date();
        return new SimpleDateFormat("yyyy-MM-dd").format(select);
    }

    //返回 true 才能继续。
    private boolean checkTimeOrder(String time, String  end) {
        // An empty time passes, so a cleared field is accepted. Both strings go through parseTime,
        // where parse failures become 0. Example: with createWhich 1, a time parsing earlier than
        // today shows "只能选择今天之后的时间。" and returns false.
        if(TextUtils.isEmpty(time)) return true;

        long millis = parseTime(time);

        long comp = parseTime(end);
        // createWhich 3 rejects today and later, 1 rejects anything before today, and every other
        // value rejects times after today.
        if (createWhich == 3) {
            if (millis >= comp) {
                showMessage("只能选择今天之前的时间。");
                return false;
            }
        } else if(createWhich==1){
            if (millis < comp) {
                showMessage("只能选择今天之后的时间。");
                return false;
            }
        }
        else {
            if (millis > comp) {
                showMessage("结束时间必须大于开始时间");
                return false;
            }
        }

        return true;
    }

    //返回 true 表示时间不合法。
    private boolean checkTimeRange(String start, String endTime, boolean isS) {
        // An empty first argument counts as invalid, unlike checkTimeOrder. With isS false the
        // first argument is the end time, so an end parsing earlier than the start shows the
        // message and returns true. The picker callbacks ignore the return value and rely on the
        // message.
        if(TextUtils.isEmpty(start)) return true;
        long starts = parseTime(start);
        long endT = parseTime(endTime);
        if (isS) {
            if (starts > endT) {
                showMessage("起始时间要小于截止时间");
                return true;
            }
        } else {
            if (starts < endT) {
                showMessage("截止时间要大于起始时间");
                return true;
            }
        }

        return false;
    }

    @Override
    protected void showDetail(YWZDDetailResult yuWZDRepaistOrder) {

        // Approval steps that are not the start step (createWhich 0, neither id is "ywzd_start")
        // get a read-only summary built straight from the detail instead of fillFormFields.
        if (createWhich == 0 && !"ywzd_start".equals(activityDefId) && !"ywzd_start".equals(location)) {
            editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
            editUtil.setBaseInfoContainer(getContentLayout());
            // openFilePicker needs location "ywzd_start", which this branch excludes, so the value
            // is always false here and every row is read-only.
            boolean detailFristMode = openFilePicker();

            binding.selectableTextTwo.setText(this.title);
            binding.selectableTextOne.setText("申请人：" + yuWZDRepaistOrder.trueName);

            editUtil.addReadOnlyRow("负责接待部门：", "departmentName", yuWZDRepaistOrder.departmentName);
            editUtil.addReadOnlyRow("起草时间：", "createTime", yuWZDRepaistOrder.createTime);
            editUtil.addReadOnlyRow("来宾单位：", "guestUnit", yuWZDRepaistOrder.guestUnit);
            editUtil.addReadOnlyRow("招待标准(元/每人)：", "averagePrice", yuWZDRepaistOrder.averagePrice);
            editUtil.addReadOnlyRow("预算金额(元(含酒水))：", "budgetAmount", yuWZDRepaistOrder.budgetAmount);
            editUtil.addOptionsRow("招待类别：", "treatName", yuWZDRepaistOrder.treatName, detailFristMode, null, null);
            editUtil.addEditableDateField(detailFristMode, EditUtil.EditType.time, "招待时间：", "treatTime", yuWZDRepaistOrder.treatTime, 0L, 0L, null);
            // 地点为“其他”时才显示详细地点
            editUtil.addConditionalField("招待地点：", "treatAddressType", yuWZDRepaistOrder.treatAddressType, detailFristMode);
            // Detailed address is shown only when the saved address type is "其他".
            if ("其他".equals(yuWZDRepaistOrder.treatAddressType))
                editUtil.addConditionalField("详细地点：", "treatAddress", yuWZDRepaistOrder.treatAddress, detailFristMode);

            editUtil.addConditionalField("招待事由：", "treatDescription", yuWZDRepaistOrder.treatDescription, detailFristMode);
            editUtil.addConditionalField("来宾人数：", "guestCount", yuWZDRepaistOrder.guestCount + "", detailFristMode);
            editUtil.addConditionalField("陪同人数：", "escortCount", yuWZDRepaistOrder.escortCount + "", detailFristMode);
            editUtil.addConditionalField("酒水金额：", "allDrinkAmount;", yuWZDRepaistOrder.allDrinkAmount, detailFristMode);
            editUtil.addConditionalField("餐饮金额：", "repastAmount;", yuWZDRepaistOrder.repastAmount, detailFristMode);
            editUtil.addConditionalField("实际总金额：", "actualTotalAmount", yuWZDRepaistOrder.actualTotalAmount, detailFristMode);
            editUtil.addConditionalField("是否超预算：", "isBeyond", yuWZDRepaistOrder.isBeyond, detailFristMode);

            // Work-meal and buffet categories show the meal period and only the meal sections
            // whose type id is set; they show no drinks.
            if ("工作餐".equals(yuWZDRepaistOrder.treatName) || "自助餐".equals(yuWZDRepaistOrder.treatName) || "自助餐一".equals(yuWZDRepaistOrder.treatName)
                    || "自助餐三".equals(yuWZDRepaistOrder.treatName) || "自助餐二".equals(yuWZDRepaistOrder.treatName)) {
                eatStartTimeRow = editUtil.addDateItem(false, EditUtil.EditType.time, "用餐时段：", "eatStartTime", yuWZDRepaistOrder.startWorkTime, 0L, 0L, (start) -> {
                    checkTimeRange(start, ((TextView) eatEndTimeRow[1]).getText().toString(), true);
                },3);

                eatEndTimeRow = editUtil.addDateItem(false, EditUtil.EditType.time, "用餐时段：", "eatEndTime", yuWZDRepaistOrder.endWorkTime, 0L, 0L, (end) -> {
                    checkTimeRange(end, ((TextView) eatStartTimeRow[1]).getText().toString(), false);
                },3);
                editUtil.addPrimaryTitle("工作餐详细信息");
                if (!TextUtils.isEmpty(yuWZDRepaistOrder.breakfastTypeId)) {
                    editUtil.addSingleTitleRow("早餐", 0);
                    editUtil.addConditionalField("规格：", "treatBreakfastName", yuWZDRepaistOrder.treatBreakfastName, detailFristMode);
                    editUtil.addConditionalField("价格(元)：", "breakfastPrice", yuWZDRepaistOrder.breakfastPrice, detailFristMode);
                    editUtil.addConditionalField("数量(次)：", "breakfastCount", yuWZDRepaistOrder.breakfastCount + "", detailFristMode);
                }
                if (!TextUtils.isEmpty(yuWZDRepaistOrder.lunchTypeId)) {
                    editUtil.addSingleTitleRow("午餐", 0);
                    editUtil.addConditionalField("规格：", "treatLunchName", yuWZDRepaistOrder.treatLunchName, detailFristMode);
                    editUtil.addConditionalField("价格(元)：", "lunchPrice", yuWZDRepaistOrder.lunchPrice, detailFristMode);
                    editUtil.addConditionalField("数量(次)：", "lunchCount", yuWZDRepaistOrder.lunchCount + "", detailFristMode);
                }
                if (!TextUtils.isEmpty(yuWZDRepaistOrder.dinnerTypeId)) {
                    editUtil.addSingleTitleRow("晚餐", 0);
                    editUtil.addConditionalField("规格：", "treatDinnerName", yuWZDRepaistOrder.treatDinnerName, detailFristMode);
                    editUtil.addConditionalField("价格(元)：", "dinnerPrice", yuWZDRepaistOrder.dinnerPrice, detailFristMode);
                    editUtil.addConditionalField("数量(次)：", "dinnerCount", yuWZDRepaistOrder.dinnerCount + "", detailFristMode);
                }
            } else if (!"内部招待".equals(yuWZDRepaistOrder.treatName) && !"内部招待一（分公司餐厅）".equals(yuWZDRepaistOrder.treatName) && !"内部招待三（分公司餐厅）".equals(yuWZDRepaistOrder.treatName)
                    && !"内部招待二（分公司餐厅）".equals(yuWZDRepaistOrder.treatName)) {
                if (!TextUtils.isEmpty(yuWZDRepaistOrder.firstDrinkName) && !"请填写".equals(yuWZDRepaistOrder.firstDrinkName)) {
                    editUtil.addSingleTitleRow("酒水清单一", 0);
                    editUtil.addConditionalField("酒水名称：", "firstDrinkName", yuWZDRepaistOrder.firstDrinkName, detailFristMode);
                    editUtil.addConditionalField("数量(瓶)：", "firstDrinkCount", yuWZDRepaistOrder.firstDrinkCount + "", detailFristMode);
                    editUtil.addConditionalField("单价(元)：", "firstDrinkPrice", yuWZDRepaistOrder.firstDrinkPrice, detailFristMode);
                    drinkRows = new Object[]{yuWZDRepaistOrder.firstDrinkName};
                }

                if (!TextUtils.isEmpty(yuWZDRepaistOrder.secondDrinkName) && !"请填写".equals(yuWZDRepaistOrder.secondDrinkName)) {
                    editUtil.addSingleTitleRow("酒水清单二", 0);
                    editUtil.addConditionalField("酒水名称：", "secondDrinkName", yuWZDRepaistOrder.secondDrinkName, detailFristMode);
                    editUtil.addConditionalField("数量(瓶)：", "secondDrinkCount", yuWZDRepaistOrder.secondDrinkCount + "", detailFristMode);
                    editUtil.addConditionalField("单价(元)：", "secondDrinkPrice", yuWZDRepaistOrder.secondDrinkPrice, detailFristMode);
                    drinkRows = new Object[]{yuWZDRepaistOrder.secondDrinkName};
                }
            }
        } else {
            boolean detailMode=scrollToTopDeferred();

            if ("ywzd_start".equals(activityDefId) || agreedTodo || "join".equals(workFlag)) {
                returnMode = true;

                if(detailMode){
                    fillFormFields(true, true, detailResult);
                }else {
                    fillFormFields(false, true, detailResult);
                }

            } else {

                returnMode = false;
                fillFormFields(true, false, detailResult);

            }
        }

    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(YWZDDetailResult detail) {
        // Returns null when the detail is null or there are no opinions. Collections.reverse
        // reorders the stored list itself before it is mapped.
        if (detail != null && !CommonUtils.isListEmpty(suggestions)) {
            List<BMSuggestModel> tempList = new ArrayList<>();
            Collections.reverse(suggestions);
            for (MMSuggResult mmSuggResult : suggestions) {
                BMSuggestModel navGoaDetailSuggestModel = new BMSuggestModel();
                navGoaDetailSuggestModel.setApprovingDate(mmSuggResult.MODIFIEDTIME);
                navGoaDetailSuggestModel.setApprovingOpinion(mmSuggResult.CONTENT);
                navGoaDetailSuggestModel.setApproverName(mmSuggResult.PRODUCERNAME);
                // The node label is department and organisation joined by "-".
                navGoaDetailSuggestModel.setCurrentNodeName(mmSuggResult.DEPARTMENTNAME + "-" + mmSuggResult.ORGNAME);
                tempList.add(navGoaDetailSuggestModel);
            }
            return tempList;
        } else {
            return null;
        }
    }

    private boolean openFilePicker() {
        // True only at the start step on pos 0.
        return "ywzd_start".equals(location) && pos == 0;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (errorView != null)
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (errorView != null) {
            errorView.setBackground(null);
            errorView = null;
        }
    }

    /**
     * A null target TextView means prefill: the saved selection is matched in the server list and
     * applied. A non-null target opens a picker and applies the choice. The third argument is not
     * read.
     */
    private void loadOptions(String yuWZDRepaistOrderR, TextView yuWZDRepaistOrderAreaType, Object yuWZDRepaistOrderTreatType, String yuWZDRepaistOrderApi) {
        // 创建请求包
        HashMap<String, Object> params = new HashMap<>();
        // Meal specs share dictType "treatType" and are told apart by lunchType codes 01, 02 and
        // 03. Addresses query the treatAddressType dictionary.
        HashMap<String, Object> map = new HashMap<>();
        if ("treatName".equals(yuWZDRepaistOrderR)) {
            dictType = "treatType";

        } else if ("treatBreakfastName".equals(yuWZDRepaistOrderR)) {
            dictType = "treatType";
            map.put("lunchType", "01");

        } else if ("treatLunchName".equals(yuWZDRepaistOrderR)) {
            dictType = "treatType";
            map.put("lunchType", "02");

        } else if ("treatDinnerName".equals(yuWZDRepaistOrderR)) {
            dictType = "treatType";
            map.put("lunchType", "03");
        } else if ("treatAddressType".equals(yuWZDRepaistOrderR)) {
            dictType = "treatPlace";
            map.put("dictType", "treatAddressType");

        }


        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        // Drafts send an empty pmInstId; other screens send the loaded detail's id, so
        // detailResult must be set before this is called.
        if (userInfo != null) {
            map.put("pmInstId", "");
        } else {
            map.put("pmInstId", detailResult.pmInsId);
        }
        params.put("kv", map);
        params.put("appCode", "ywzd");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        // 发起请求.
        subscription = ApiClient.getTokenApi()
                .getYWZDOptionArrayData(yuWZDRepaistOrderApi, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<YwzdNameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<YwzdNameValueBean>> result) {
                        hideLoading();
                        List<YwzdNameValueBean> yuWZDRepaistOrderRbangData = result.data;
                        // 未传入目标控件时，按详情数据回填已选项
                        if ("treatName".equals(yuWZDRepaistOrderR) && yuWZDRepaistOrderAreaType == null){
                            // Prefill loops keep the last entry whose id matches the saved one;
                            // when nothing matches, the fields keep their earlier values, 0 or
                            // null.
                            for(int i=0;i<yuWZDRepaistOrderRbangData.size();i++){
                                if(yuWZDRepaistOrderRbangData.get(i).id.equals(detailResult.treatTypeId)){
                                    treatLevelType=yuWZDRepaistOrderRbangData.get(i).levelType;
                                    treatUnitPrice=yuWZDRepaistOrderRbangData.get(i).unitPrice;
                                    isWorkLunch=yuWZDRepaistOrderRbangData.get(i).isWorkLunch;
                                }
                            }
                        }
                        else if ("treatAddressType".equals(yuWZDRepaistOrderR) && yuWZDRepaistOrderAreaType == null){
                            for(int i=0;i<yuWZDRepaistOrderRbangData.size();i++){
                                if(yuWZDRepaistOrderRbangData.get(i).value.equals(detailResult.treatAddressType)){
                                    addressId = yuWZDRepaistOrderRbangData.get(i).id;
                                    treatAddressIndex = i;
                                }
                            }
                        }else if ("treatBreakfastName".equals(yuWZDRepaistOrderR) && yuWZDRepaistOrderAreaType == null){
                            for(int i=0;i<yuWZDRepaistOrderRbangData.size();i++){
                                if(yuWZDRepaistOrderRbangData.get(i).id.equals(detailResult.breakfastTypeId)){
                                    breakfastId=yuWZDRepaistOrderRbangData.get(i).id;
                                    breakfastTreatTypeName=yuWZDRepaistOrderRbangData.get(i).treatType;
                                    breakfastUnitPrice=yuWZDRepaistOrderRbangData.get(i).unitPrice;
                                }
                            }
                        }else if ("treatLunchName".equals(yuWZDRepaistOrderR) && yuWZDRepaistOrderAreaType == null){
                            for(int i=0;i<yuWZDRepaistOrderRbangData.size();i++){
                                if(yuWZDRepaistOrderRbangData.get(i).id.equals(detailResult.lunchTypeId)){
                                    lunchId=yuWZDRepaistOrderRbangData.get(i).id;
                                    lunchTreatTypeName=yuWZDRepaistOrderRbangData.get(i).treatType;
                                    lunchUnitPrice=yuWZDRepaistOrderRbangData.get(i).unitPrice;
                                }
                            }
                        }else if ("treatDinnerName".equals(yuWZDRepaistOrderR) && yuWZDRepaistOrderAreaType == null){
                            for(int i=0;i<yuWZDRepaistOrderRbangData.size();i++){
                                if(yuWZDRepaistOrderRbangData.get(i).id.equals(detailResult.dinnerTypeId)){
                                    dinnerId=yuWZDRepaistOrderRbangData.get(i).id;
                                    dinnerTreatTypeName=yuWZDRepaistOrderRbangData.get(i).treatType;
                                    dinnerUnitPrice=yuWZDRepaistOrderRbangData.get(i).unitPrice;
                                }
                            }
                        }


                        // The picker lists labels chosen by dictType.
                        if (yuWZDRepaistOrderAreaType != null) {
                            showSingleChoiceDialog("请选择", YwzdNameValueBean.getStrings(yuWZDRepaistOrderRbangData, dictType), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //名字 ，treatType
                                    String yuWZDRepaistOrderB = yuWZDRepaistOrderRbangData.get(which).treatType;
                                    // The row shows the item's treatType text, and the item's id
                                    // is what gets stored.
                                    yuWZDRepaistOrderAreaType.setText(yuWZDRepaistOrderB);
                                    String yuWZDRepaistOrdernum = yuWZDRepaistOrderRbangData.get(which).id;

                                    // Only category and meal picks update levelType; an address
                                    // pick leaves the category's level intact.
                                    if(!"treatPlace".equals(dictType)) {
                                        levelType = yuWZDRepaistOrderRbangData.get(which).levelType;
                                    }
                                    int yuWZDRepaistOrderS = yuWZDRepaistOrderRbangData.get(which).isWorkLunch;
                                    int yuWZDRepaistOrderAP = yuWZDRepaistOrderRbangData.get(which).unitPrice;
                                    String yuWZDRepaistOrderi = yuWZDRepaistOrderRbangData.get(which).value;
                                    switch (yuWZDRepaistOrderR) {
                                        // A meal pick stores the spec id and name, fixes the price
                                        // to the spec's unit price and locks the price editor, so
                                        // only the count is entered by hand.
                                        case "treatDinnerName":
                                            mapP.put("idDinner", yuWZDRepaistOrdernum);
                                            mapP.put("treatDinnerName", yuWZDRepaistOrderB);
                                            dinnerTypeId = yuWZDRepaistOrdernum;
                                            ((EditText) dinnerPriceRow[1]).setText("" + yuWZDRepaistOrderAP);
                                            ((EditText) dinnerPriceRow[1]).setEnabled(false);
                                            break;
                                        case "treatLunchName":
                                            mapP.put("idLunch", yuWZDRepaistOrdernum);
                                            mapP.put("treatLunchName", yuWZDRepaistOrderB);
                                            lunchTypeId = yuWZDRepaistOrdernum;
                                            ((EditText) lunchPriceRow[1]).setText("" + yuWZDRepaistOrderAP);
                                            ((EditText) lunchPriceRow[1]).setEnabled(false);
                                            break;
                                        case "treatBreakfastName":
                                            mapP.put("idBreakFast", yuWZDRepaistOrdernum);
                                            mapP.put("treatBreakfastName", yuWZDRepaistOrderB);
                                            breakfastTypeId = yuWZDRepaistOrdernum;
                                            ((EditText) breakfastPriceRow[1]).setText("" + yuWZDRepaistOrderAP);
                                            ((EditText) breakfastPriceRow[1]).setEnabled(false);
                                            break;
                                        // A category pick stores its id and rebuilds the pricing
                                        // mode from its work-lunch flag, level and unit price.
                                        case "treatName":
                                            mapP.put("id", yuWZDRepaistOrdernum);
                                            mapP.put("treatName", yuWZDRepaistOrderB);
                                            treatTypeId = yuWZDRepaistOrdernum;
                                            applyTreatLevel(yuWZDRepaistOrderS, true, levelType, yuWZDRepaistOrderAP);
                                            break;
                                        // An address pick stores the dictionary value as
                                        // treatAddressType and then runs applyAddressOption on the
                                        // same index.
                                        case "treatAddressType":
                                            mapP.put("idtreatAddress", yuWZDRepaistOrdernum);
                                            mapP.put("treatAddressType", yuWZDRepaistOrderi);
                                            applyAddressOption(YwzdNameValueBean.getStrings(yuWZDRepaistOrderRbangData, dictType), true, which);
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });
                        } else {
                            // Prefill: the values matched above are written to mapP and the rows.
                            // The meal branches also restore the saved count and meal period, and
                            // run only if setupWorkMealMode has already built that meal's row.
                            switch (yuWZDRepaistOrderR) {
                                case "treatDinnerName":
                                    mapP.put("idDinner", dinnerId);
                                    mapP.put("treatDinnerName", dinnerTreatTypeName);
                                    dinnerTypeId=dinnerId;
                                    if(dinnerTypeRow!=null) {
                                        if (dinnerTypeId != null && !dinnerTypeId.equals(""))
                                            ((TextView) dinnerTypeRow[1]).setText(dinnerTreatTypeName + "");
                                        else {
                                            ((TextView) dinnerTypeRow[1]).setText("请选择");
                                        }
                                        ((EditText) dinnerPriceRow[1]).setText(dinnerUnitPrice + "");
                                        ((EditText) dinnerCountRow[1]).setText( detailResult.dinnerCount+ "");
                                        ((TextView) eatStartTimeRow[1]).setText( detailResult.startWorkTime);
                                        ((TextView) eatEndTimeRow[1]).setText(detailResult.endWorkTime);
                                        ((EditText) dinnerPriceRow[1]).setEnabled(false);
                                    }

                                    break;
                                case "treatLunchName":
                                    mapP.put("idLunch", lunchId);
                                    mapP.put("treatLunchName", lunchTreatTypeName);
                                    lunchTypeId=lunchId;
                                    if(lunchTypeRow!=null){
                                        if(lunchTypeId!=null&&!lunchTypeId.equals(""))
                                            ((TextView) lunchTypeRow[1]).setText(lunchTreatTypeName+"");
                                        else {
                                            ((TextView) lunchTypeRow[1]).setText("请选择");
                                        }
                                        ((EditText) lunchPriceRow[1]).setText(lunchUnitPrice + "");
                                        ((EditText) lunchCountRow[1]).setText(detailResult.lunchCount+ "");
                                        ((TextView) eatStartTimeRow[1]).setText(detailResult.startWorkTime);
                                        ((TextView) eatEndTimeRow[1]).setText(detailResult.endWorkTime);
                                        ((EditText) lunchPriceRow[1]).setEnabled(false);
                                    }

                                    break;
                                case "treatBreakfastName":
                                    mapP.put("idBreakFast", breakfastId);
                                    mapP.put("treatBreakfastName", breakfastTreatTypeName);
                                    breakfastTypeId=breakfastId;
                                    if(breakfastTypeRow!=null){
                                        if(breakfastTypeId!=null&&!breakfastSection.equals(""))
                                            ((TextView) breakfastTypeRow[1]).setText(breakfastTreatTypeName+"");
                                        else {
                                            ((TextView) breakfastTypeRow[1]).setText("请选择");
                                        }
                                        ((EditText) breakfastPriceRow[1]).setText(breakfastUnitPrice + "");
                                        ((EditText) breakfastCountRow[1]).setText(detailResult.breakfastCount + "");
                                        ((TextView) eatStartTimeRow[1]).setText(detailResult.startWorkTime);
                                        ((TextView) eatEndTimeRow[1]).setText(detailResult.endWorkTime);
                                        ((EditText) breakfastPriceRow[1]).setEnabled(false);
                                    }

                                    break;
                                // Category prefill uses the saved id and name and the matched
                                // level and price to pick the pricing mode.
                                case "treatName":
                                    mapP.put("id",detailResult.treatTypeId);
                                    mapP.put("treatName",detailResult.treatName );
                                    treatTypeId =detailResult.treatTypeId;
                                    applyTreatLevel(isWorkLunch, true, treatLevelType, treatUnitPrice);
                                    break;
                                case "treatAddressType":
                                    mapP.put("idtreatAddress", addressId);
                                    mapP.put("treatAddressType", detailResult.treatAddressType);
                                    // Address prefill always reads the "treatPlace" labels and
                                    // reselects the matched index.
                                    applyAddressOption(YwzdNameValueBean.getStrings(yuWZDRepaistOrderRbangData, "treatPlace"), true, treatAddressIndex);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors hide the loader and go to the shared API error handler; nothing
                        // is selected.
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }

                });
    }

    /**
     * worklunch 为 1 时为工作餐；level：1-内部 2-其它
     */
    private void applyTreatLevel(int worklunch, boolean b, int level, int p) {
        // b is forwarded as the editable flag for the meal price and count rows, and p is the
        // per-person unit price. worklunch 1 wins over any level; levels other than 1 and 2 change
        // nothing.
        if (1 == worklunch) {
            //工作餐模式 禁用招待标准和陪同人数
            averagePriceView.setEnabled(false);
            // Work meals lock the escort count and average price, because setupWorkMealMode sets
            // both to "0" and prices per meal instead.
            averagePriceView.setFocusable(false);
            escortCountView.setEnabled(false);
            escortCountView.setFocusable(false);
            setupWorkMealMode(b);
            workLunchMode=true;
        } else if (1 == level && worklunch!=1) {
            escortCountView.setEnabled(true);
            escortCountView.setFocusable(true);
            escortCountView.setFocusableInTouchMode(true);
            //内部模式
            setupInternalMode(b, true, p);
            // workLunchMode is reset so validation and finishBack stop treating the form as a work
            // meal.
            workLunchMode=false;
        } else if (2 == level) {

            escortCountView.setEnabled(true);
            escortCountView.setFocusable(true);
            escortCountView.setFocusableInTouchMode(true);
            workLunchMode=false;
            setupOtherMode(b, p);

        }
    }

    private void loadThemeBackground() {
        // With no meal rows built, average and budget are simply cleared; this happens on the
        // first setupWorkMealMode call, before the rows exist.
        if(breakfastPriceRow==null&&lunchPriceRow==null&&dinnerPriceRow==null){
            averagePriceView.setText("");
            budgetView.setText("");
        }else{
            // On a read-only screen a missing meal row counts as 0 price and 0 count.
            if(!scrollToTopDeferred()&&breakfastPriceRow==null){
                breakfastPrice="0";breakfastCount="0";
            }else {
                breakfastPrice=((EditText)breakfastPriceRow[1]).getText().toString();
                breakfastCount=((EditText)breakfastCountRow[1]).getText().toString();
            }
            if (!scrollToTopDeferred()&&lunchPriceRow==null){
                lunchPrice="0";lunchCount="0";
            }
            else {
                lunchPrice=((EditText)lunchPriceRow[1]).getText().toString();
                lunchCount=((EditText)lunchCountRow[1]).getText().toString();
            }
            if (!scrollToTopDeferred()&&dinnerPriceRow==null){
                dinnerPrice="0";dinnerCount="0";
            }else {
                dinnerPrice=((EditText)dinnerPriceRow[1]).getText().toString();
                dinnerCount=((EditText)dinnerCountRow[1]).getText().toString();
            }

            BigDecimal dbA = uploadFile(breakfastPrice);
            BigDecimal dlA = uploadFile(lunchPrice);
            BigDecimal dsA = uploadFile(dinnerPrice);
            BigDecimal dbCounts = uploadFile(breakfastCount);
            BigDecimal dlCounts = uploadFile(lunchCount);
            BigDecimal dsCounts = uploadFile(dinnerCount);
            // 来宾人数 ×（早餐价×次数 + 午餐价×次数 + 晚餐价×次数）
            String s = uploadFile(guestCountView.getText().toString())
                    .multiply(uploadFile(dbA.multiply(dbCounts).add(dlA.multiply(dlCounts))
                            .add(dsA.multiply(dsCounts)).setScale(2, BigDecimal.ROUND_HALF_UP).toString())).toString();

            // Example: 4 guests, breakfast 20 x 1, lunch 50 x 2, no dinner: the inner sum is
            // 120.00 and the budget is 480.00.
            budgetView.setText(s);
            // After the budget is set, average price and escort are reset to "0"; totalWatcher is
            // not a text listener on either, so this does not re-trigger the calculation.
            removeWatcher(internalWatcher);
            averagePriceView.setText("0");
            escortCountView.setText("0");
        }
    }

    private void recalcInternalTotal(int var) {
        // Budget = (guests + escorts) x per-person price, rounded half-up to 2 decimals. Example:
        // price 150 with 6 guests and 2 escorts gives 1200.00; empty counts count as 0.
        BigDecimal bigDecimal1 = uploadFile(var + "");
        BigDecimal bigDecimal2 = uploadFile(guestCountView.getText().toString());
        BigDecimal bigDecimal3 = uploadFile(escortCountView.getText().toString());
        String s = bigDecimal2.add(bigDecimal3).multiply(bigDecimal1).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        budgetView.setText(s);
    }

    private void recalcOtherTotal(int var) {
        // Same formula as recalcInternalTotal, driven by otherWatcher.
        BigDecimal bigDecimal1 = uploadFile(var + "");
        BigDecimal bigDecimal2 = uploadFile(guestCountView.getText().toString());
        BigDecimal bigDecimal3 = uploadFile(escortCountView.getText().toString());
        String s = bigDecimal2.add(bigDecimal3).multiply(bigDecimal1).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        budgetView.setText(s);
    }

    public BigDecimal uploadFile(String result) {
        // Empty text becomes zero. Null input throws NullPointerException at equals, and text
        // BigDecimal cannot parse throws NumberFormatException.
        if (result.equals("")) {
            return new BigDecimal("0");
        }
        return new BigDecimal(result);
    }

    private void setupOtherMode(boolean b, int p) {
        //其他
        removeWatcher(internalWatcher);
        // The budget is recomputed before the watcher is attached, so it is right even if no field
        // changes afterwards.
        removeWatcher(totalWatcher);
        recalcOtherTotal(p);
        if (mealRows != null)
            hideMealRows();


        // The escort field is cleared only if internal mode was entered earlier, which is the only
        // place internalModeRows is set.
        if (internalModeRows != null)
            escortCountView.setText("");
        showDrinkRows();

        averagePriceView.setText(p + "");
        averagePriceView.setEnabled(false);
        averagePriceView.setFocusable(false);
        budgetView.setEnabled(false);
        budgetView.setFocusable(false);

        // amount and logic are set before attaching, because the watcher's switch on a null logic
        // would throw.
        otherWatcher.amount = p;
        otherWatcher.logic = "OtherTodoLogic";
        averagePriceView.addTextChangedListener(otherWatcher);
        guestCountView.addTextChangedListener(otherWatcher);
        escortCountView.addTextChangedListener(otherWatcher);
    }

    private void setupWorkMealMode(boolean b) {
        // otherWatcher is detached here; totalWatcher is not, so later work-meal passes reach it
        // through the meal editors.
        removeWatcher(internalWatcher);
        removeWatcher(otherWatcher);

        loadThemeBackground();

        hideDrinkRows();
        averagePriceView.setText("0");
        escortCountView.setText("0");
        // totalWatcher recalculates when the budget or average field loses focus and on each
        // guest-count edit.
        totalWatcher.logic = "work_totalMoney";
        budgetView.setOnFocusChangeListener(totalWatcher);
        averagePriceView.setOnFocusChangeListener(totalWatcher);
        guestCountView.addTextChangedListener(totalWatcher);
        // Meal rows are built only on the first work-meal pass and afterwards just shown again
        // through scrollToTop.
        if (mealRows == null) {
            eatStartTimeRow = editUtil.addDateItem(true, EditUtil.EditType.time, "用餐时段：", "eatStartTime", null, 0L, 0L, (start) -> {
                checkTimeRange(start, ((TextView) eatEndTimeRow[1]).getText().toString(), true);
            },3);
            eatEndTimeRow = editUtil.addDateItem(true, EditUtil.EditType.time, "用餐时段：", "eatEndTime", null, 0L, 0L, (end) -> {
                checkTimeRange(end, ((TextView) eatStartTimeRow[1]).getText().toString(), false);
            },3);

            workMealInfoRow = editUtil.addPrimaryTitleView("工作餐详细信息");

            // In return mode each meal spec is prefilled. The response arrives on the main thread
            // after this method finishes, so the rows it writes to already exist.
            if (returnMode) {
                loadOptions("treatBreakfastName",null,null,"api$getWorkLunchType");
            }

            // Meal sections are built only for a loaded detail or an editable screen; the spec
            // rows are clickable only when editable.
            if (detailResult != null || scrollToTopDeferred()) {
                breakfastSection = editUtil.addSingleTitleRow("早餐", 0);
                breakfastTypeRow = editUtil.addIndexedOptionItem("规格：", "treatBreakfastName", "请选择", scrollToTopDeferred() ? (View.OnClickListener) (v) -> {
                    loadOptions("treatBreakfastName",  (TextView) v, null, "api$getWorkLunchType");
                } : null, 3);
                breakfastPriceRow = editUtil.addConditionalItem("价格(元)：", "breakfastPrice", null, b, 3);
                breakfastCountRow = editUtil.addConditionalItem("数量(次)：", "breakfastCount", null, b,3);
                ((TextView) breakfastPriceRow[1]).setFilters(priceFilters);
                ((TextView) breakfastCountRow[1]).setFilters(countFilters);
                ((EditText) breakfastPriceRow[1]).addTextChangedListener(totalWatcher);
                ((EditText) breakfastCountRow[1]).addTextChangedListener(totalWatcher);
            }


            if (returnMode) {
                loadOptions("treatLunchName",null,null,"api$getWorkLunchType");
            }

            if (detailResult!=null||scrollToTopDeferred()) {
                lunchSection = editUtil.addSingleTitleRow("午餐", 0);
                lunchTypeRow = editUtil.addIndexedOptionItem("规格：", "treatLunchName", "请选择", scrollToTopDeferred() ? (View.OnClickListener) (v) -> {
                    loadOptions("treatLunchName", (TextView) v, null, "api$getWorkLunchType");
                } : null, 3);
                lunchPriceRow = editUtil.addConditionalItem("价格(元)：", "lunchPrice", null, b,3);
                lunchCountRow = editUtil.addConditionalItem("数量(次)：", "lunchCount", null, b,3);
                ((TextView) lunchPriceRow[1]).setFilters(priceFilters);
                ((TextView) lunchCountRow[1]).setFilters(countFilters);
                ((EditText) lunchPriceRow[1]).addTextChangedListener(totalWatcher);
                ((EditText) lunchCountRow[1]).addTextChangedListener(totalWatcher);
            }
            if (detailResult != null|| scrollToTopDeferred()) {
                dinnerSection = editUtil.addSingleTitleRow("晚餐", 0);
                if (returnMode) {
                    loadOptions("treatDinnerName",null,null,"api$getWorkLunchType");
                }
                dinnerTypeRow = editUtil.addIndexedOptionItem("规格：", "treatDinnerName", "请选择", (scrollToTopDeferred()) ? (View.OnClickListener) (v) -> {
                    loadOptions("treatDinnerName",  (TextView) v, null, "api$getWorkLunchType");
                } : null, 3);
                dinnerPriceRow = editUtil.addConditionalItem("价格(元)：", "dinnerPrice", null,b, 3);
                dinnerCountRow = editUtil.addConditionalItem("数量(次)：", "dinnerCount", null, b,3);
                ((TextView) dinnerPriceRow[1]).setFilters(priceFilters);
                ((TextView) dinnerCountRow[1]).setFilters(countFilters);
                ((EditText) dinnerPriceRow[1]).addTextChangedListener(totalWatcher);
                ((EditText) dinnerCountRow[1]).addTextChangedListener(totalWatcher);
            }


            // A non-null mealRows marks the meal rows as built for hideMealRows and later passes.
            mealRows = new Object[]{breakfastSection, lunchSection, dinnerSection};
        } else {
            scrollToTop();
        }
        // Price editors are disabled because a spec pick or prefill supplies the price.
        if (detailResult != null || scrollToTopDeferred()) {
            ((EditText) breakfastPriceRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) breakfastCountRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) breakfastPriceRow[1]).setEnabled(false);
        }
        if (detailResult != null || scrollToTopDeferred()) {
            ((EditText) lunchPriceRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) lunchCountRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) lunchPriceRow[1]).setEnabled(false);
        }
        if (detailResult != null || scrollToTopDeferred()) {
            ((EditText) dinnerPriceRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) dinnerCountRow[1]).addTextChangedListener(totalWatcher);
            ((EditText) dinnerPriceRow[1]).setEnabled(false);
        }

    }

    private void setupInternalMode(boolean b, boolean applyTreatLevel, int p) {
        // All three watchers are detached first, so only internalWatcher recomputes in this mode.
        removeWatcher(internalWatcher);
        removeWatcher(totalWatcher);
        removeWatcher(otherWatcher);
        // 内部模式
        recalcInternalTotal(p);


        // Internal categories show neither meal rows nor drink lists.
        if (mealRows != null)
            hideMealRows();

        if (drinkRows != null)
            hideDrinkRows();

        // The single caller, applyTreatLevel, passes true. internalModeRows then records that
        // internal mode was used, which later makes setupOtherMode clear the escort count.
        if (applyTreatLevel) {
            internalModeRows = new Object[]{applyTreatLevel};
            averagePriceView.setText(p + "");
            averagePriceView.setEnabled(false);
            averagePriceView.setFocusable(false);
            budgetView.setEnabled(false);
            budgetView.setFocusable(false);
            internalWatcher.amount = p;
            internalWatcher.logic = "InternalTodoLogic";
            averagePriceView.addTextChangedListener(internalWatcher);
            guestCountView.addTextChangedListener(internalWatcher);
            escortCountView.addTextChangedListener(internalWatcher);
        }
    }

    private void scrollToTop() {

        // Shows every meal row again, including both period rows; it assumes setupWorkMealMode
        // already built them.
        workMealInfoRow.setVisibility(View.VISIBLE);


        breakfastSection.setVisibility(View.VISIBLE);
        ((View) eatEndTimeRow[2]).setVisibility(View.VISIBLE);
        ((View) eatStartTimeRow[2]).setVisibility(View.VISIBLE);
        ((View) breakfastTypeRow[2]).setVisibility(View.VISIBLE);
        ((View) breakfastPriceRow[2]).setVisibility(View.VISIBLE);
        ((View) breakfastCountRow[2]).setVisibility(View.VISIBLE);

        lunchSection.setVisibility(View.VISIBLE);
        ((View) lunchTypeRow[2]).setVisibility(View.VISIBLE);
        ((View) lunchPriceRow[2]).setVisibility(View.VISIBLE);
        ((View) lunchCountRow[2]).setVisibility(View.VISIBLE);

        dinnerSection.setVisibility(View.VISIBLE);
        ((View) dinnerTypeRow[2]).setVisibility(View.VISIBLE);
        ((View) dinnerPriceRow[2]).setVisibility(View.VISIBLE);
        ((View) dinnerCountRow[2]).setVisibility(View.VISIBLE);
    }

    private void hideMealRows() {
        // Hides the work-meal header, period rows and all three meal sections, but only once they
        // exist.
        if (mealRows != null) {
            workMealInfoRow.setVisibility(View.GONE);
            breakfastSection.setVisibility(View.GONE);
            ((View) eatStartTimeRow[2]).setVisibility(View.GONE);
            ((View) eatEndTimeRow[2]).setVisibility(View.GONE);
            ((View) breakfastTypeRow[2]).setVisibility(View.GONE);
            ((View) breakfastPriceRow[2]).setVisibility(View.GONE);
            ((View) breakfastCountRow[2]).setVisibility(View.GONE);

            lunchSection.setVisibility(View.GONE);
            ((View) lunchTypeRow[2]).setVisibility(View.GONE);
            ((View) lunchPriceRow[2]).setVisibility(View.GONE);
            ((View) lunchCountRow[2]).setVisibility(View.GONE);

            dinnerSection.setVisibility(View.GONE);
            ((View) dinnerTypeRow[2]).setVisibility(View.GONE);
            ((View) dinnerPriceRow[2]).setVisibility(View.GONE);
            ((View) dinnerCountRow[2]).setVisibility(View.GONE);
        }
    }

    private void hideDrinkRows() {
        // Hides both drink lists once built, so work-meal and internal categories send no drink
        // details.
        if (drinkRows != null) {
            firstDrinkSection.setVisibility(View.GONE);
            ((View) firstDrinkCountRow[2]).setVisibility(View.GONE);
            if (firstDrinkNameRow != null) {
                ((View) firstDrinkNameRow[2]).setVisibility(View.GONE);
                ((View) firstDrinkCountRow[2]).setVisibility(View.GONE);
                ((View) firstDrinkPriceRow[2]).setVisibility(View.GONE);

            }
            secondDrinkSection.setVisibility(View.GONE);
            ((View) secondDrinkCountRow[2]).setVisibility(View.GONE);
            if (secondDrinkNameRow != null) {
                ((View) secondDrinkNameRow[2]).setVisibility(View.GONE);
                ((View) secondDrinkCountRow[2]).setVisibility(View.GONE);
                ((View) secondDrinkPriceRow[2]).setVisibility(View.GONE);

            }
        }

    }

    private void showDrinkRows() {

        // Shows both drink lists again for "other" categories.
        if (drinkRows != null) {

            firstDrinkSection.setVisibility(View.VISIBLE);

            ((View) firstDrinkNameRow[2]).setVisibility(View.VISIBLE);

            ((View) firstDrinkCountRow[2]).setVisibility(View.VISIBLE);

            ((View) firstDrinkPriceRow[2]).setVisibility(View.VISIBLE);
            secondDrinkSection.setVisibility(View.VISIBLE);

            ((View) secondDrinkNameRow[2]).setVisibility(View.VISIBLE);

            ((View) secondDrinkCountRow[2]).setVisibility(View.VISIBLE);

            ((View) secondDrinkPriceRow[2]).setVisibility(View.VISIBLE);
        }
    }

    // 查询招待时间是否为节假日，结果作为招待类型
    private void checkHoliday(String time) {
        // The response's data becomes alltype, so a pick in a holiday window can later trigger the
        // confirm dialog in isUploadPending. On failure the time is cleared so the user must pick
        // again.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("treatTime", time);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", map);
        params.put("appCode", "ywzd");
        subscription = ApiClient.getTokenApi()
                .getIsHoliday("api$isHoliday", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<YwzdNameValueBean>() {
                    @Override
                    public void call(YwzdNameValueBean bean) {
                        alltype = bean.data;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        treatTimeView.setText("");
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Parses with DateUtils2.dateFormat; unparseable text logs the stack trace and returns 0, so
     * it compares as the earliest possible time.
     */
    public long parseTime(String start) {

        long starts;
        try {
            Date parse = DateUtils2.dateFormat.parse(start);
            starts = parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            starts = 0;
        }
        return starts;
    }


    //停止监听
    public void removeWatcher(TextWatcher watcher) {
        // Detaching a watcher that is not attached does nothing. Focus listeners set through
        // setOnFocusChangeListener are not removed here.
        averagePriceView.removeTextChangedListener(watcher);
        guestCountView.removeTextChangedListener(watcher);
        escortCountView.removeTextChangedListener(watcher);
        budgetView.removeTextChangedListener(watcher);
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(YWZDDetailResult yuWZDRepaistOrder) {
        // This form has no attachment list.
        return null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * One class serves all three modes: logic picks the recalculation and amount holds the
     * per-person price. The recalculations write only fields this watcher does not listen to as
     * text, so they cause no feedback loop.
     */
    class TodoWatcher implements TextWatcher, View.OnFocusChangeListener {
        public String logic;
        public int amount;

        public TodoWatcher() {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Recalculates only when focus leaves a view.
            if(!hasFocus){
                switch (logic) {
                    case "OtherTodoLogic":
                        recalcOtherTotal(amount);
                        break;
                    case "InternalTodoLogic":
                        recalcInternalTotal(amount);
                        break;
                    case "work_totalMoney":
                        loadThemeBackground();
                        break;
                    default:break;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recalculates after every edit of a watched field.
            switch (logic) {
                case "OtherTodoLogic":
                    recalcOtherTotal(amount);
                    break;
                case "InternalTodoLogic":
                    recalcInternalTotal(amount);
                    break;
                case "work_totalMoney":
                    loadThemeBackground();
                    break;
                default:break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
