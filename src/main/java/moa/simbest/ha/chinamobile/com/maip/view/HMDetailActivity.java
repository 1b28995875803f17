/*
 * Drives the add-or-edit form for one holiday, with a name, a start date, an end date and a day
 * count. The form is built locally and filled from intent extras when a row was opened, so nothing
 * is fetched. Each date pick is checked against today and against the other date. On success the
 * day count is recomputed from the two date fields, which both pickers share. On submit, empty
 * fields are rejected, then an add or an update request is sent depending on the "type" extra;
 * when the FAB animation ends, a result code is set and the screen closes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMSletePeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.functions.Action1;

public class HMDetailActivity extends NewBaseDetailActivity<HMDateResult> implements Animation.AnimationListener {
    /**
     * Id of the holiday being edited, read from the "id" extra; it is sent only with update
     * requests.
     */
    private String holidayId;
    private EditUtil editUtil;
    private TextView nameView, startTimeView, endTimeView,daysView;
    private HMDateResult holidayData;
    private TextView errorView;
    /**
     * Reset to false when an add or update request starts; set true only in that request's success
     * callback, when the response errcode is 0.
     */
    boolean saveSucceeded;
    /**
     * Seeded from intent extras; holidayStartDate and holidayEndDate are then overwritten or
     * cleared to null by the date pickers, so each picker can see the other's current choice.
     */
    private String holidayName, holidayStartDate, holidayEndDate, countDays, applyType;

    //列表读取值
    @Override
    protected void readIntent(Intent intent) {
        // Each value is null when its extra is absent; the non-empty checks at the end of bindData
        // rely on this to leave fields blank for a new holiday.
        holidayId = intent.getStringExtra("id");
        holidayName = intent.getStringExtra("holidayName");
        holidayStartDate = intent.getStringExtra("holidayStartDate");
        holidayEndDate = intent.getStringExtra("holidayEndDate");
        countDays = intent.getStringExtra("countDays");
        applyType = intent.getStringExtra("type");
        holidayData = new HMDateResult();
    }

    /**
     * This form supplies no suggestion list.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(HMDateResult data) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(HMDateResult data) {
        // This form supplies no attachment list.
        return null;
    }

    @Override
    protected LinearLayout getFooterLayout() {
        // Every field that EditUtil adds in bindData is placed in this layout.
        return binding.eighthLinearLayout;
    }

    @Override
    protected void initViews() {
        // Hands a locally made default data object to onDataLoaded instead of loading it from the
        // network; requestData is left empty for the same reason.
        super.initViews();
        setTitle("新增节假日");
        HMDateResult defaultData = new HMDateResult();
        defaultData.inMobile=true;
        onDataLoaded(defaultData);
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void bindData(final HMDateResult data) {
        // A new EditUtil is made on each bind, and its editability follows canSubmit().
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setEditable(canSubmit());

        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);

        nameView = editUtil.addConditionalField("节假日名称：", "guestUnit", "", true);
        startTimeView = editUtil.addEditableDateField(true, EditUtil.EditType.time, "开始时间：", "applyStartTime", "", 0, 0, new CompleteCallback() {
            @Override
            public void onComplete(String result) {
                // The pick must not be earlier than today's date, which openFilePicker returns as
                // yyyy-MM-dd text; the range check runs only once an end date is also set.
                if (isValidStartDate(result,openFilePicker())){
                    holidayStartDate = result;
                    if (holidayEndDate != null){
                        if (isValidDateRange(holidayStartDate,holidayEndDate)){
                            long end = uploadFile(holidayEndDate);
                            long start = uploadFile(holidayStartDate);
                            // Whole days, counting both ends. Dates one day apart differ by
                            // 86,400,000 ms, so 86,400,000 / 86,400,000 + 1 = 2; the same date
                            // gives 0 / 86,400,000 + 1 = 1.
                            long days = (end - start)/(1000 * 60 * 60 * 24) +1;
                            daysView.setText(days+"");
                            startTimeView.setText(result + "");
                        }else{
                            // A failed range check clears only the start date and the count,
                            // keeping the end date for the next pick.
                            holidayStartDate = null;
                            startTimeView.setText("");
                            daysView.setText("");
                        }
                    }else {
                        startTimeView.setText(result + "");
                    }
                }else {
                    holidayStartDate = null;
                    startTimeView.setText("");
                    daysView.setText("");
                }
            }
        });
        endTimeView = editUtil.addEditableDateField(true, EditUtil.EditType.time, "结束时间：", "applyStartTime", "", 0, 0, new CompleteCallback() {
            @Override
            public void onComplete(String result) {
                // Mirrors the start-date callback, with the two dates' roles swapped, so the count
                // updates whichever date is picked last.
                if (isValidStartDate(result,openFilePicker())){
                    holidayEndDate = result;
                    if (holidayStartDate != null){
                        if (isValidDateRange(holidayStartDate,holidayEndDate)){
                            long end = uploadFile(holidayEndDate);
                            long start = uploadFile(holidayStartDate);
                            long days = (end - start)/(1000 * 60 * 60 * 24) +1;
                            daysView.setText(days+"");
                            endTimeView.setText(result + "");
                        }else{
                            holidayEndDate = null;
                            endTimeView.setText("");
                            daysView.setText("");
                        }
                    }else {
                        endTimeView.setText(result + "");
                    }
                }else {
                   holidayEndDate = null;
                   endTimeView.setText("");
                   daysView.setText("");
                }
            }
        });
        daysView  = editUtil.addConditionalField("共计天数：", "guestUnit", "", true);
        // Starts at "0" and is not focusable, so the count is changed only by the date callbacks
        // or by the countDays extra below.
        daysView.setText("0") ;
        daysView.setFocusable(false);
        daysView.setInputType(InputType.TYPE_CLASS_NUMBER);

        editUtil.addNormalText("*修改信息会清除已填写的值班提醒", SpannableString.valueOf(""), 2);

        //如果是行点击,执行赋值操作
        if (!CommonUtils.isStringEmpty(holidayName)) {
            nameView.setText(holidayName + "");
        }
        if (!CommonUtils.isStringEmpty(holidayStartDate)) {
            startTimeView.setText(holidayStartDate + "");
        }
        if (!CommonUtils.isStringEmpty(holidayEndDate)) {
            endTimeView.setText(holidayEndDate + "");
        }
        // A countDays extra replaces the "0" set above when an existing holiday is opened.
        if (!CommonUtils.isStringEmpty(countDays)) {
            daysView.setText(countDays + "");
        }
    }


    @Override
    public boolean isUploadPending() {
        // Each empty required field shows its own message and returns true before any request is
        // started.
        if (nameView.getText().toString() == null || nameView.getText().toString().equals("")){
            activity.showMessage("假日标题不能为空。");
            return true;
        }
        if (startTimeView.getText().toString() == null || startTimeView.getText().toString().equals("")){
            activity.showMessage("开始时间不能为空。");
            return true;
        }
        if (endTimeView.getText().toString() == null || endTimeView.getText().toString().equals("")){
            activity.showMessage("结束时间不能为空。");
            return true;
        }
    // 1001为新增,否则为修改
        if (applyType.equals("1001")){
            // "1001" sends an add request; any other type sends an update.
            scrollToTopDeferred();
            if (saveSucceeded){
                return true;
            }else {
                return super.isUploadPending();
            }
        }else {
            setupScrollListener();
            if (saveSucceeded){
                return true;
            }else {
            return super.isUploadPending();
            }
        }
    }

    //返回上一个页面刷新
    @Override
    public void onFabAnimationEnd() {
        // 102 is returned after an add and 103 after an update.
        if (applyType.equals("1001")){
            setResult(102);
        }else {
            setResult(103);
        }

        finish();
    }

    //新增
    private void scrollToTopDeferred(){
        // Cleared first, so a flag left over from an earlier submit is not read as success.
        saveSucceeded = false;

        Map<String,String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        // The kv map carries the source tag and the user id from AppState.getEncryptedUserId().
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String,Object> map = new HashMap<>();

        HMSletePeopleBean  bean=new HMSletePeopleBean();
        bean.holidayName= nameView.getText().toString();
        bean.holidayStartDate= startTimeView.getText().toString();
        bean.holidayEndDate= endTimeView.getText().toString();
        // Every field is sent as the text currently shown in its view, not as the cached holiday*
        // values.
        bean.countDays = ""+ daysView.getText().toString();

        map.put("kv",kv);
        map.put("appCode","ndmm");
        map.put("noAction","1");
        map.put("jsonName","bodyParam");
        map.put("bodyParam",bean);
        // The request runs on the RxJava io scheduler, and both callbacks run on the Android main
        // thread, where they can touch views.
        subscription = ApiClient.getTokenApi().application_addholiday("holiday$manage$api$addHolidayManage",map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<HMResult>>() {
                       @Override
                       public void call(NCResult<HMResult> object) {
                           hideLoading();
                           // A null response shows this message and stops before object.data is
                           // read.
                           if(object == null){
                               showMessage("新增失败，请稍后再试");
                               return;
                           }

                           HMResult result = object.data;
                           // An errcode of 0 marks success; any other code shows the failure
                           // message and leaves saveSucceeded false.
                           if (result.errcode == 0) {
                               saveSucceeded = true;
                           } else {
                               showMessage("新增失败，请稍后再试");
                           }

                       }
                   }
                , new Action1<Throwable>() {
                  @Override
                  public void call(Throwable throwable) {
                      hideLoading();
                      showMessage("网络连接失败，请稍后再试");
                      // After the generic network message, the throwable is passed to
                      // APIException.handleException for its own handling.
                      APIException.handleException(activity, throwable);
                  }

              });
    }

    //修改
    private void setupScrollListener() {
        // Builds the same request body as the add request, plus the holiday id and an isDelete
        // value.
        saveSucceeded = false;

        Map<String,String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        Map<String,Object> map = new HashMap<>();
        HMSletePeopleBean  bean=new HMSletePeopleBean();
        bean.holidayName= nameView.getText().toString();
        bean.holidayStartDate= startTimeView.getText().toString();
        bean.holidayEndDate= endTimeView.getText().toString();
        bean.countDays = ""+ daysView.getText().toString();
        // The "" + prefix turns a null id into the text "null" instead of leaving the field null.
        bean.id = ""+holidayId;
        bean.isDelete = "delete";

        map.put("kv",kv);
        map.put("appCode","ndmm");
        map.put("noAction","1");
        map.put("jsonName","bodyParam");
        map.put("bodyParam",bean);
        subscription = ApiClient.getTokenApi().application_updateholiday("holiday$manage$api$updateHolidayManage",map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<HMResult>>() {
                       @Override
                       public void call(NCResult<HMResult> object) {
                           hideLoading();
                           if(object == null){
                                 showMessage("修改失败，请稍后再试");
                                 return;
                           }

                           HMResult result = object.data;
                           if (result.errcode == 0) {
                               saveSucceeded = true;
                           } else {
                               showMessage("修改失败，请稍后再试");
                           }

                       }
                   }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, throwable);
                    }
                });
    }


    //是否启用FAB
    @Override
    public boolean isFabEnabled() {
        // The FAB is enabled unconditionally.
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Marks errorView with a red error background while an animation runs, if errorView is
        // set.
        if (errorView != null) {
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removes the background and drops the reference, so later animations change nothing until
        // errorView is set again.
        if (errorView != null) {
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    //日期处理规则
    private String openFilePicker() {
        // Today's date as yyyy-MM-dd text, used by both date callbacks as the lower bound.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    private boolean isValidStartDate(String startDate, String currentDate) {
        // 检查开始日期是否为空
        if (TextUtils.isEmpty(startDate)) {
            return true;
        }

        // Both dates are compared as millisecond values from uploadFile. Equal values pass, so a
        // date that parses to the same value as today's is accepted, and text that fails to parse
        // becomes 0.
        if (uploadFile(startDate) < uploadFile(currentDate) ){
            showMessage("只能选择今天之后的时间。");
            return false;
        }else {
            return true;
        }
    }
    private boolean isValidDateRange(String startDate, String endDate){
// 将日期字符串转换为时间戳
        if (TextUtils.isEmpty(startDate)) {
            return true;
        }
        long startTime = uploadFile(startDate); // 开始日期时间戳
        long endTime = uploadFile(endDate); // 结束日期时间戳
        // Only a start later than the end is rejected; equal dates pass and make a one-day
        // holiday.
        if (startTime > endTime) {
            showMessage("结束日期需在开始日期之后。");
            return false;
        }else {
            long days =  endTime - startTime + 1;
            Log.i("天数的数值是", "SSS"+days);
            if (days < 1){
                showMessage("假期至少为一天。");
                return false;
            }else {
                return true;
            }

        }

    }
    //解析时间
    public long uploadFile(String time) {
        long nowTime ;
        try {
            // Parses with the shared DateUtils2.dateFormat and returns epoch milliseconds.
            Date d = DateUtils2.dateFormat.parse(time);
            nowTime  = d.getTime();
        } catch (ParseException e) {
            // A parse failure gives 0 instead of throwing, so callers compare it as an epoch-zero
            // date.
            nowTime = 0;
            e.printStackTrace();
        }
        return nowTime;
    }


}
