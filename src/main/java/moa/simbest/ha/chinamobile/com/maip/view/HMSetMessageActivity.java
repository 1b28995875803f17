/*
 * Settings screen for duty-record reminders: it takes a record's admin choice and two SMS reminder
 * settings (advance and on-time) from the launching Intent, shows them as checkboxes and text
 * fields, checks the user's edits and posts them to the server. readIntent stores the extras,
 * initViews passes an empty HMDateResult to onDataLoaded, and showResult builds the form through
 * EditUtil. scrollToTopDeferred then binds the widgets and fills them from the stored extras, so
 * it must run after showResult has created both layouts. isUploadPending checks the form, rewrites
 * the admin and type fields from it and calls setupScrollListener to send the update. The
 * submitted flag is shared between that request's callback and isUploadPending.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.andhallflutter.FlutterAKResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMSletePeopleBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HMSetMessageActivity extends NewBaseDetailActivity<HMDateResult>
        implements Animation.AnimationListener {


    private String recordId;//每条值班记录对应的ID,String类型

    private String adminTag;//管理员标记

    private String adminTrueName;//管理员把控人.请穿管理员名字

    private String adminUsername;//管理员账号

    private String beforeMessageType;//提前提示方式

    private String hoursMessageType;//时间提示方式

    private String beforeMessageHours;//提前提示前置小时数

    private String hoursMessageHours;//准时提示时间

    private String beforeMessageContent;//提前短信提示

    private String hoursMessageContent;//准时短信提示

    private boolean hasMultipleAdmins;//是否有多个管理员


    private LinearLayout beforeLayout, hoursLayout;

    /**
     * 填写提示信息
     */
    private EditText hoursMessageEdit, beforeTimeEdit, beforeContentEdit, hoursTimeEdit;


    private AppCompatCheckBox admin1CheckBox;
    private AppCompatCheckBox admin2CheckBox;
    private AppCompatCheckBox beforeCheckBox;
    private AppCompatCheckBox hoursCheckBox;

    private EditUtil editUtil;//通用工具类

    private TextView errorView;
    /**
     * Starts as an empty array rather than null, so the length check in scrollToTopDeferred works
     * when no admin name was passed.
     */
    String[] adminNames = new String[0];

    @Override
    protected void readIntent(Intent intent) {
        recordId = intent.getStringExtra("id");
        adminTag = intent.getStringExtra("adminTag");
        adminTrueName = intent.getStringExtra("adminTrueName");
        adminUsername = intent.getStringExtra("adminUsername");

        beforeMessageType = intent.getStringExtra("beforeMessageType");
        hoursMessageType = intent.getStringExtra("hoursMessageType");

        beforeMessageHours = intent.getStringExtra("beforeMessageHours");
        hoursMessageHours = intent.getStringExtra("hoursMessageHours");

        beforeMessageContent = intent.getStringExtra("beforeMessageContent");
        hoursMessageContent = intent.getStringExtra("hoursMessageContent");


        //给把控人赋值具体的人名！
        if (!CommonUtils.isStringEmpty(adminTrueName)) {
            // A value such as "管理员1,管理员2" splits into two names and marks the record as having
            // several admins; a single name leaves the flag false.
            adminNames = adminTrueName.split(",");
            if (adminNames.length > 1) {
                hasMultipleAdmins = true;
            }
        }

    }


    @Override
    protected LinearLayout getFooterLayout() {
        return binding.eighthLinearLayout;
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("值班提醒-设置");
        // requestData is empty, so an empty result is passed here and the form is filled from the
        // Intent extras, not from fetched data.
        onDataLoaded(new HMDateResult());
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(HMDateResult data) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(HMDateResult data) {
        return null;
    }


    @Override
    protected void showResult(HMDateResult result) {


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        //一个通用的工具类
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Hides the base layout's header, its divider and the sixth section, leaving only the
        // sections EditUtil adds below.
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);

        //上半部分
        beforeLayout = editUtil.addHeader("同步提醒人员");

        //下半部分
        hoursLayout = editUtil.addMessage("请选择并填写短信提示方式及内容");

        //表情显示
        SpannableString spannableString = new SpannableString("6.图标表示值班当前短信已发送的。图标表示值班前一天短信已发送的。图标表示未发送。优先级由高到低。");
        Drawable drawable1 = getResources().getDrawable(R.drawable.hm_send_icon3);
        // Each icon is drawn at a fixed 42 by 42 pixels so that it sits inline with the text.
        drawable1.setBounds(0, 0, 42, 42);
        ImageSpan imgSpan1 = new ImageSpan(drawable1);
        Drawable drawable2 = getResources().getDrawable(R.drawable.hm_send_icon2);
        drawable2.setBounds(0, 0, 42, 42);
        ImageSpan imgSpan2 = new ImageSpan(drawable2);
        Drawable drawable3 = getResources().getDrawable(R.drawable.hm_send_icon1);
        drawable3.setBounds(0, 0, 42, 42);
        ImageSpan imgSpan3 = new ImageSpan(drawable3);
        // Each span replaces one two-character "图标" word with its icon, at offsets 2-4, 17-19 and
        // 33-35 of the legend. Editing the legend text shifts these offsets, and they must then be
        // recounted.
        spannableString.setSpan(imgSpan1, 2, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imgSpan2, 17, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imgSpan3, 33, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        //友好提示
        editUtil.addNormalText("1.带<font color=\"#F55D5D\">*</font>是必选项。<br>" +
                "2.请一次性填写值班人员信息，填写完成后需点击办理按钮进行保存。<br>" +
                "3.请一次性填写值班人员信息，空白模板只存在于第一次保存值班人员信息前。<br>" +
                "4、使用模板填写值班人员时，请勿使用新增功能，新增后会清空模板信息。<br>" +
                "<font color=\"#F55D5D\">5.如果启用短信提醒，该提醒短信里面务必包含“X月X日XX:XX-XX:XX”这几个字符，X所代表的时间，系统会自动替换。</font>", spannableString, 3);


        // Despite its name, this binds the form widgets and pre-fills them; it needs beforeLayout
        // and hoursLayout from just above.
        scrollToTopDeferred();

    }


    private void scrollToTopDeferred() {

        admin1CheckBox = beforeLayout.findViewById(R.id.base_datail_hm_checkbox1);
        admin2CheckBox = beforeLayout.findViewById(R.id.base_datail_hm_checkbox2);

        beforeCheckBox = hoursLayout.findViewById(R.id.base_datail_hm_mcheckbox1);
        hoursCheckBox = hoursLayout.findViewById(R.id.base_datail_hm_mcheckbox2);
        beforeTimeEdit = hoursLayout.findViewById(R.id.item_hmdetail_time1);
        hoursTimeEdit = hoursLayout.findViewById(R.id.item_hmdetail_time2);

        beforeContentEdit = hoursLayout.findViewById(R.id.base_datail_hm_message_edit1);
        hoursMessageEdit = hoursLayout.findViewById(R.id.base_datail_hm_message_edit2);

        //默认把控人为谁
        if (hasMultipleAdmins) {
            admin1CheckBox.setChecked(true);
            admin2CheckBox.setChecked(true);
        } else {
            if (adminNames.length > 0) {
                if (adminNames[0].equals("管理员1")) {
                    admin1CheckBox.setChecked(true);
                } else {
                    admin2CheckBox.setChecked(true);
                }
            }
        }

        // Pre-fill happens only when the type is "1". The content is restored only if the hours
        // value is also present, because its check is nested inside the hours check.
        if (!CommonUtils.isStringEmpty(beforeMessageType) && beforeMessageType.equals("1")) {
            beforeCheckBox.setChecked(true);
            if (!CommonUtils.isStringEmpty(beforeMessageHours)) {
                beforeTimeEdit.setText(beforeMessageHours + "");
                if (!CommonUtils.isStringEmpty(beforeMessageContent)) {
                    beforeContentEdit.setText(beforeMessageContent + "");
                }
            }


        }

        // Same nesting as the advance reminder: no hours value means the stored on-time content is
        // not shown either.
        if (!CommonUtils.isStringEmpty(hoursMessageType) && hoursMessageType.equals("1")) {
            hoursCheckBox.setChecked(true);
            if (!CommonUtils.isStringEmpty(hoursMessageHours)) {
                hoursTimeEdit.setText(hoursMessageHours + "");
                if (!CommonUtils.isStringEmpty(hoursMessageContent)) {
                    hoursMessageEdit.setText(hoursMessageContent + "");
                }
            }

        }


    }

    /**
     * Cleared at the start of setupScrollListener and set to true only by that request's success
     * callback.
     */
    boolean submitted = false;


    @Override
    public boolean isUploadPending() {


        // A true return shows a message and stops the upload. Checks run in order (admins, advance
        // reminder, on-time reminder), and the first failure wins.
        if (!admin1CheckBox.isChecked() && !admin2CheckBox.isChecked()) {
            activity.showMessage("请至少选择一位管理员。");
            return true;
        } else if (admin1CheckBox.isChecked() && admin2CheckBox.isChecked()) {
            // The admin fields from the Intent are overwritten with fixed name and username pairs
            // that match the checked boxes, and these pairs are what is sent.
            adminTrueName = "管理员1,管理员2";
            adminUsername = "hadmin1,hadmin2";
        } else if (admin1CheckBox.isChecked()){
            adminTrueName = "管理员1";
            adminUsername = "hadmin1";
        } else if (admin2CheckBox.isChecked()) {
            adminTrueName = "管理员2";
            adminUsername = "hadmin2";
        }

        // A checked reminder is stored as type "1" and needs both a time and a message. An
        // unchecked one becomes "0", and its fields are sent unchecked.
        if (beforeCheckBox.isChecked()) {
            beforeMessageType= "1";//表示提前提醒
            if (beforeTimeEdit.getText().toString() == null || beforeTimeEdit.getText().toString().equals("")) {
                activity.showMessage("请设置提醒时间。");
                return true;
            } else if (beforeContentEdit.getText().toString() == null || beforeContentEdit.getText().toString().equals("")) {
                activity.showMessage("短信内容不能为空。");
                return true;
            }
        }else {
            beforeMessageType = "0";//表示提前不提醒
        }


        if (hoursCheckBox.isChecked()) {
            hoursMessageType = "1";//表示准时
            if (hoursTimeEdit.getText().toString() == null || hoursTimeEdit.getText().toString().equals("")) {
                activity.showMessage("请设置提醒时间。");
                return true;
            } else if (hoursMessageEdit.getText().toString() == null || hoursMessageEdit.getText().toString().equals("")) {
                activity.showMessage("短信内容不能为空。");
                return true;
            }

        }else {
            hoursMessageType = "0";//表示不进行准时提醒
        }
        // The update request is sent before the return value is chosen. Its callback is delivered
        // later on the main thread.
        setupScrollListener();

        if (submitted) {
            return true;
        } else {
            return super.isUploadPending();
        }
    }

    /**
     * 设置短息提示
     */
    private void setupScrollListener() {
        submitted = false;
        // kv carries the request source and the encrypted current user id, and map wraps it with
        // the app code and the noAction flag.
        Map<String,String> kv = new HashMap<>();
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String,Object> map=new HashMap<>();
        map.put("appCode","ndmm");
        map.put("noAction","1");
        map.put("kv",kv);

        HMSletePeopleBean hmSletePeopleBean=new HMSletePeopleBean();
        // Concatenating with "" turns a null admin field or record id into the text "null".
        hmSletePeopleBean.adminTrueName=""+adminTrueName;
        hmSletePeopleBean.adminUsername=""+adminUsername;
        hmSletePeopleBean.beforeMessageType=beforeMessageType;
        // The time fields are sent as raw text, with no numeric parsing.
        hmSletePeopleBean.beforeMessageHours=beforeTimeEdit.getText().toString();
        hmSletePeopleBean.beforeMessageContent=beforeContentEdit.getText().toString();
        hmSletePeopleBean.hoursMessageType=hoursMessageType;
        hmSletePeopleBean.hoursMessageHours=hoursTimeEdit.getText().toString();
        hmSletePeopleBean.hoursMessageContent=hoursMessageEdit.getText().toString();
        hmSletePeopleBean.id=""+recordId;

        map.put("kv",kv);
        map.put("appCode","ndmm");
        // jsonName names the map key that holds the body, so "bodyParam" must match the key used
        // for the bean on the next line.
        map.put("jsonName", "bodyParam");
        map.put("bodyParam", hmSletePeopleBean);
        // The call runs on the io scheduler, and its result comes back on the Android main thread,
        // so the callbacks can touch views and the submitted flag.
        subscription = ApiClient.getTokenApi().application_addHoliadyMessageDetails("holiday$manage$api$updateHolidayManage",map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FlutterAKResult>() {
                               @Override
                               public void call(FlutterAKResult modifyDate) {
                                   hideLoading();
                                   if (modifyDate == null) {
                                       showMessage("修改失败，请稍后再试");
                                       return;
                                   }

                                   // Only errcode 0 counts as success. Any other code, or a null
                                   // result, leaves submitted false and shows a failure message.
                                   if(modifyDate.errcode==0){
                                       submitted = true;
                                   } else {
                                       showMessage("修改失败，请稍后再试");
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On a network or parsing error the loading indicator is hidden, a
                                // generic message is shown and the throwable goes to APIException
                                // for shared handling.
                                hideLoading();
                                showMessage("网络连接失败，请稍后再试");
                                APIException.handleException(activity, throwable);
                            }
                        });
    }


    @Override
    protected Intent finishBack() {
        // Sets result code 1003 and closes the screen itself, returning null rather than an
        // Intent.
        setResult(1003);
        finish();
        return null;
    }


    @Override
    public boolean isFabEnabled() {
        return true;
    }


    @Override//动画开始状态
    public void onAnimationStart(Animation animation) {
        // Only acts while an error view is held; the red rounded background marks it for the
        // length of the animation.
        if (errorView != null)
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
    }

    @Override//动画重复
    public void onAnimationRepeat(Animation animation) {

    }

    @Override//动画结束
    public void onAnimationEnd(Animation animation) {
        if (errorView != null) {
            // Clears the highlight and drops the reference, so later animation callbacks do
            // nothing until another error view is set.
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    protected void requestData() {

    }

}
