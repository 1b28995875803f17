/*
 * Shows one schedule reminder in create, edit or read-only mode, chosen from intent flags read in
 * onCreate, and sends create, update or delete requests to the reminder API. onCreate reads the
 * flags and the reminder bean. initViews then binds the widgets, and updateViewStates fills the
 * fields and shows the buttons for that mode. onClick validates input or asks for confirmation
 * before calling submitReminder, which builds the request map and posts it off the main thread.
 * The reply comes back on the main thread to onSaveSuccess, which returns result code 3002 and
 * closes, or to onSaveError, which shows a message from buildErrorMessage.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonParseException;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import moa.simbest.ha.chinamobile.com.maip.ActivityTracker;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsTixingListData;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingDialog;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;
import moa.simbest.ha.chinamobile.com.maip.ui.tuyaAndAudioRecorder.MediaPlayerManager;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class RichengTDetailActivity extends RxAppCompatActivity implements View.OnClickListener  {

    protected Toolbar toolbar;
    EditText contentInput;
    TextView timeText;
    ImageView moreImage;
    EditText moreInfoInput;
    Button saveButton;
    Button deleteButton;
    Button submitButton;
    /**
     * True when opened for a new reminder; in that mode updateViewStates does not read
     * reminderBean and shows only the submit button.
     */
    boolean isCreate;
    /**
     * Consulted only when isCreate is false: true selects edit mode with save and delete buttons,
     * and false selects the read-only view.
     */
    boolean isChange;
    String timeStr;
    String info;
    /**
     * Reminder being edited or viewed, passed as the serializable "dataBean" extra; edit, delete
     * and view modes read its fields, so it must be present whenever isCreate is false.
     */
    MptmsTixingListData.ContentBean reminderBean;
    /**
     * Created lazily on the first showLoading call and reused afterwards.
     */
    LoadingDialog loadingDialog;
    private AlertDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout and
        // toolbar use the no-action-bar style that setSupportActionBar needs.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rc_tixing);
        // A missing extra defaults to false, so an intent without these flags opens the read-only
        // view.
        isCreate = getIntent().getBooleanExtra("isCreat", false);
        isChange =getIntent().getBooleanExtra("isChange", false);
        info = getIntent().getStringExtra("infoStr");
        timeStr = getIntent().getStringExtra("timeStr");
        if (isCreate) {
            setTitle("新建提醒");
        } else {
            if(isChange){
                setTitle("编辑提醒");
            }else {
                setTitle("查看提醒");
            }
        }
        // Read before initViews because updateViewStates dereferences it in edit and view modes.
        reminderBean = (MptmsTixingListData.ContentBean) getIntent().getSerializableExtra("dataBean");
        initViews();
    }

    private void initViews() {
        ActivityTracker.trackActivity(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        contentInput = findViewById(R.id.add_rc_tixing_infos);
        // The cast means the layout must declare a SelectableTextView at this id.
        timeText = (SelectableTextView) findViewById(R.id.add_rc_tixing_time);
        moreImage = findViewById(R.id.add_rc_tixing_more_img);
        moreInfoInput = findViewById(R.id.add_rc_tixing_moreinfos);
        deleteButton = findViewById(R.id.add_rc_tixing_delete);
        saveButton = findViewById(R.id.add_rc_tixing_save);
        submitButton = findViewById(R.id.add_rc_tixing_btn);

        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The toolbar back arrow closes the screen without setting a result, unlike onSaveSuccess.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs after all views and click listeners are bound, since it changes visibility and
        // attaches the time field listener.
        updateViewStates();
    }

    private void updateViewStates() {
        if (!isCreate) {
            // The time text is rebuilt as date, a space, then time, which is the layout
            // submitReminder slices apart at offsets 0-10 and 11-16.
            contentInput.setText(reminderBean.reminderContent);
            timeText.setText(reminderBean.reminderDate + " " + reminderBean.reminderTime);
        }

        if (isCreate || isChange) {
            if (isCreate) {
                deleteButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            }
            // Only create and edit modes make the time field clickable. In view mode it has no
            // listener, so the time can't be changed, and the content field is disabled below.
            timeText.setOnClickListener(this);

            moreImage.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);

            contentInput.setEnabled(false);
            moreImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.add_rc_tixing_time:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 1, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2050, 1, 1);
                // The picker's String callback keeps the first 16 characters of the selected
                // value, and submitReminder relies on that length when it slices out date and
                // time. The Date callback does nothing. The type array shows year, month, day,
                // hour and minute, with no seconds.
                com.bigkoo.pickerview.view.TimePickerView timePickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                    }

                    @Override
                    public void onTimeSelect(String s, View v) {
                        timeText.setText(s.substring(0, 16));
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).setGravity(1).isCyclic(false).setRangDate(startDate, endDate).build();
                // The picker opens on the current moment, not on the time already shown in
                // timeText.
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            // Both fields must be filled before a request is sent. The mode string "isSave" falls
            // through to the insert branch of submitReminder.
            case R.id.add_rc_tixing_btn:
                if (CommonUtils.isTextEmpty(contentInput)) {
                    SnackbarUtils.showWarning(this, "请输入提醒内容");
                    return;
                }
                if (CommonUtils.isTextEmpty(timeText)) {
                    SnackbarUtils.showWarning(this, "请选择提醒时间");
                    return;
                }

                submitReminder("isSave");
                break;
            // Delete asks for confirmation first; only the confirm listener sends the request.
            case R.id.add_rc_tixing_delete:
                showConfirmDialog("是否要删除此条提醒？", true,"取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissConfirmDialog();
                    }
                }, "确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitReminder("isDelete");
                    }
                });
                break;
            // Validates like the create path, then asks for confirmation before sending the
            // update.
            case R.id.add_rc_tixing_save:
                if (CommonUtils.isTextEmpty(contentInput)) {
                    SnackbarUtils.showWarning(this, "请输入提醒内容");
                    return;
                }
                if (CommonUtils.isTextEmpty(timeText)) {
                    SnackbarUtils.showWarning(this, "请选择提醒时间");
                    return;
                }
                showConfirmDialog("是否要修改此条提醒？", true,"取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissConfirmDialog();
                    }
                }, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitReminder("isChange");
                    }
                });
                break;
        }
    }
    /**
     * Builds the request body by mode. "isChange" sends the edited fields plus the bean id to the
     * update endpoint, and "isDelete" puts only the id in kv. Any other value is treated as a new
     * reminder and goes to the insert endpoint. The same string is passed on to onSaveSuccess so
     * the caller learns which action ran.
     */
    private void submitReminder(String isSave) {
        // Not cancelable, so the user cannot dismiss the spinner while the request is in flight.
        showLoading(false);
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> parMap = new HashMap<>();
        String postUrl;
        if("isChange".equals(isSave)){
            // For a time text shaped like YYYY-MM-DD HH:mm, reminderDate takes characters 0 to 9
            // and reminderTime takes 11 to 15. A text shorter than 16 characters makes substring
            // throw here.
            paramMap.put("reminderDate", timeText.getText().toString().substring(0, 10));
            paramMap.put("reminderTime", timeText.getText().toString().substring(11, 16));
            paramMap.put("reminderContent", contentInput.getText().toString());
            paramMap.put("reminderMethod", "短信");
            paramMap.put("id", reminderBean.id);
            // The payload map is nested under the "paramMap" key, with jsonName naming that key;
            // the delete branch sends neither.
            parMap.put("jsonName", "paramMap");
            parMap.put("paramMap", paramMap);

            postUrl = "itemRemind$updateItemRemind$api";
        }else if("isDelete".equals(isSave)){
            kv.put("id",reminderBean.id);
            postUrl = "itemRemind$deleteItemRemind$api";
        }else{//新建
            paramMap.put("reminderDate", timeText.getText().toString().substring(0, 10));
            paramMap.put("reminderTime", timeText.getText().toString().substring(11, 16));
            paramMap.put("reminderContent", contentInput.getText().toString());
            paramMap.put("reminderMethod", "短信");
            parMap.put("jsonName", "paramMap");
            parMap.put("paramMap", paramMap);

            postUrl = "itemRemind$insertItemRemind$api";

        }
        // Added after the branch so every mode, including delete, carries these kv entries and the
        // appCode.
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        parMap.put("appCode", "mptms");
        parMap.put("kv", kv);

        // The request runs on the io scheduler, and both outcomes are delivered on the main
        // thread, where the dialog and views can be touched.
        ApiClient.getTokenApi().saveriheng(postUrl, parMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(urmpHome -> onSaveSuccess(isSave,urmpHome),
                        throwable -> onSaveError(throwable));
    }

    /**
     * Closes with result code 3002 and a "type" extra equal to the mode string, so the caller can
     * tell create, change and delete apart. The response body is not read.
     */
    private void onSaveSuccess(String isSave,UrmpHome home) {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("type", isSave);
        setResult(3002, intent);
        finish();

    }

    /**
     * On failure the screen stays open with the entered values, so the same action can be tried
     * again.
     */
    private void onSaveError(Throwable throwable) {
        hideLoading();
        SnackbarUtils.showWarning(this, buildErrorMessage(throwable));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the shared media player together with this screen's lifecycle.
        MediaPlayerManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayerManager.resume();
    }
    /**
     * The cancelable flags are applied only when the dialog is first created, so a later call with
     * a different value does not change them.
     */
    public void showLoading(boolean isCancelable){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(isCancelable);
            loadingDialog.setCancelable(isCancelable);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        loadingDialog.setText("请稍候");
    }

    public void hideLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
    /**
     * 显示确认对话框
     */
    public void showConfirmDialog(String msg, boolean isCancelable, String negativeText, DialogInterface.OnClickListener negativeListener, String positiveText, DialogInterface.OnClickListener positiveListener){
        // Any previous confirm dialog is dismissed first, so confirmDialog holds at most one.
        // Exceptions while building or showing the dialog are printed and swallowed.
        try {
            dismissConfirmDialog();
            confirmDialog = new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert).setMessage(msg).setCancelable(isCancelable)
                    .setPositiveButton(negativeText, negativeListener).setNegativeButton(positiveText, positiveListener).create();
            confirmDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 隐藏确认对话框
     */
    public void dismissConfirmDialog(){
        // Does nothing when no dialog exists or when it is already closed.
        if(confirmDialog != null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }
    /**
     * Turns a failure into a user-facing message. API errors have their HTML message reduced to
     * plain text, and HTTP errors report their status code, so code 500 gives "服务器错误：500".
     * Parsing, timeout, connection and certificate failures get fixed texts, and anything else
     * gets a generic prefix plus its own message. A null throwable yields an empty string;
     * otherwise the stack trace is printed before returning.
     */
    private static String buildErrorMessage(Throwable e) {
        if(e == null)
            return "";
        String error = "";
        if(e instanceof APIException){
            error = Html.fromHtml(e.getMessage()).toString();
        }else if(e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            error = "服务器错误：" + httpException.code();
        }else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            error = "解析错误";
        }else if(e instanceof SocketTimeoutException){
            error = "连接服务器超时";
        }else if(e instanceof ConnectException){
            error = "网络异常，请稍后尝试";
        }else if(e instanceof SSLHandshakeException){
            error = "证书验证失败";
        }else {
            error = "操作失败" + e.getMessage();
        }
        e.printStackTrace();
        return error;
    }
}
