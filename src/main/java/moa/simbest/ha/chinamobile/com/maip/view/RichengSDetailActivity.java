/*
 * Shows one schedule item and lets the user create, edit or view it, depending on flags in the
 * launching intent. The create path fills the empty form at once. The edit and view paths first
 * fetch the item with getSdetail, then fill the form once the result arrives on the main thread.
 * Leader names and codes are copied from static lists on RIchengTeseListActivity into parallel
 * arrays, and checkedStates marks them by index for both fillViews and the multi-choice dialog.
 * The buttons validate the form, then call submit with a type string that picks the insert, update
 * or delete request; on success the activity returns result code 3004 with that type and finishes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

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
import android.widget.LinearLayout;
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
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsDetails;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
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

/**
 * One click listener handles the buttons and the picker fields, telling them apart in a switch on
 * the view id.
 */
public class RichengSDetailActivity extends RxAppCompatActivity implements View.OnClickListener {

    LoadingDialog loadingDialog;
    private AlertDialog alertDialog;
    protected Toolbar toolbar;
    /**
     * Read from the intent; when isCreate and isChange are both false the screen is read-only.
     */
    boolean isCreate, isChange, canEditAll;
    /**
     * selectedUserCodes holds the chosen leader codes joined by commas with no trailing comma, or
     * "" when none are chosen; submit sends it when canEditAll is set.
     */
    String itemId, infoStr, timeStr, selectedUserCodes = "";
    MptmsDetails details;
    EditText infoEdit, moreInfoEdit;//内容
    TextView dateText, timeText, halfDayText, peopleText;
    LinearLayout peopleLayout;
    ImageView dateMoreImg, timeMoreImg, halfDayMoreImg, peopleMoreImg;
    Button deleteButton, submitButton, saveButton;
    Calendar startDate, endDate;
    /**
     * userCodes and userNames are parallel arrays: the same index refers to the same leader, and
     * checkedStates uses that index too.
     */
    String[] userCodes, userNames;
    boolean[] checkedStates;
    /**
     * Built up only in fillViews to produce the first people text and codes from the loaded
     * detail.
     */
    StringBuffer selectedNames = new StringBuffer(), selectedCodes = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the inflated layout uses this theme.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rc_shixiang);
        canEditAll = getIntent().getBooleanExtra("canEditAll", false);
        // Callers must use this exact key spelling to open the screen in creation mode.
        isCreate = getIntent().getBooleanExtra("isCreat", false);
        isChange = getIntent().getBooleanExtra("isChange", false);
        itemId = getIntent().getStringExtra("id");
        infoStr = getIntent().getStringExtra("infoStr");
        timeStr = getIntent().getStringExtra("timeStr");
        // isCreate is tested first, so it wins if both flags are set.
        if (isCreate) {
            setTitle("新建日程");
        } else if (isChange) {
            setTitle("编辑日程");
        } else {
            setTitle("查看日程");
        }
        // Starts as an empty object so the create path can run fillViews without a server result;
        // loadDetail replaces it later.
        details = new MptmsDetails();
        initViews();
    }

    private void initViews() {
        ActivityTracker.trackActivity(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        infoEdit = findViewById(R.id.add_rc_shixiang_infos);
        dateText = (SelectableTextView) findViewById(R.id.add_rc_shixiang_data);
        timeText = (SelectableTextView) findViewById(R.id.add_rc_shixiang_time);
        halfDayText = (SelectableTextView) findViewById(R.id.add_rc_shixiang_time2);//选择
        dateMoreImg = findViewById(R.id.add_rc_data_more_img);
        timeMoreImg = findViewById(R.id.add_rc_time_more_img);
        halfDayMoreImg = findViewById(R.id.add_rc_time2_more_img);
        moreInfoEdit = findViewById(R.id.add_rc_shixiang_moreinfos);
        peopleLayout = findViewById(R.id.have_selete_people_layout);
        peopleText = (SelectableTextView) findViewById(R.id.add_rc_shixiang_peoples);//选择
        peopleMoreImg = findViewById(R.id.add_rc_people_more_img);
        deleteButton = findViewById(R.id.add_rc_shixiang_delete);
        saveButton = findViewById(R.id.add_rc_shixiang_save);
        submitButton = findViewById(R.id.add_rc_shixiang_btn);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        peopleText.setOnClickListener(this);
        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RichengSDetailActivity.this.finish();
            }
        });
        // The create path fills views at once; the other paths fill them only when the detail
        // request succeeds. The date range below is read only when a picker opens, so setting it
        // after this point still works.
        if (isCreate) {
            fillViews();
        } else {//查看详情
            loadDetail();//数据获取
        }
        //日期
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February; the pickers are limited to
        // 1900-02-01 through 2050-02-01.
        startDate.set(1900, 1, 1);
        endDate = Calendar.getInstance();
        endDate.set(2050, 1, 1);
    }

    /**
     * Builds a body with appCode "mptms" and a kv map holding the item id, source "MOBILE" and the
     * encrypted current user id. The method name goes to getSdetail as a string.
     */
    private void loadDetail() {
        Map<String, Object> body = new HashMap<>();
        body.put("appCode", "mptms");
        Map<String, String> kv = new HashMap<>();
        kv.put("id", itemId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("kv", kv);
        // The request runs on the io scheduler and its result is observed on the Android main
        // thread, so both callbacks can touch views.
        ApiClient.getTokenApi().getSdetail("itemDescription$selectItem$api", body)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailLoaded(result),
                        error -> showLoadError(error));
    }

    /**
     * On success the result data is cast to MptmsDetails. When data is null only a warning shows,
     * fillViews never runs and the buttons keep their layout defaults.
     */
    private void onDetailLoaded(NCResult result) {
        if (result.data != null) {
            details = (MptmsDetails) result.data;//全局接收数据
            fillViews();
        } else {
            SnackbarUtils.showWarning(this, "获取详情失败");
        }
    }

    private void showLoadError(Throwable error) {
        SnackbarUtils.showWarning(this, getErrorMessage(error));
    }

    /**
     * Copies the static leader lists into arrays on every call and sizes checkedStates to the name
     * count. Names and codes are expected to be the same length, because the same index is used in
     * both.
     */
    private void fillViews() {
        userNames = RIchengTeseListActivity.leaderNames.toArray(new String[RIchengTeseListActivity.leaderNames.size()]);
        userCodes = RIchengTeseListActivity.leaderUserNames.toArray(new String[RIchengTeseListActivity.leaderUserNames.size()]);
        checkedStates = new boolean[userNames.length];//默认false
        if (!isCreate) {
            infoEdit.setText(details.itemName);
            dateText.setText(details.itemDate);
            // A specific time takes priority. Otherwise ampm "1" shows the morning label and any
            // other value, including null, shows the afternoon label.
            if (!CommonUtils.isStringEmpty(details.itemTime)) {
                timeText.setText(details.itemTime);
            } else {
                if ("1".equals(details.ampm)) {
                    halfDayText.setText("上午");
                } else {
                    halfDayText.setText("下午");
                }
            }
            if (canEditAll) {
                // Each returned user whose username matches a leader code sets that index in
                // checkedStates. For example, codes [a,b,c] and returned users b and c give
                // [false,true,true]. Every returned user's name and code is appended, matched or
                // not.
                if (details.managerPlanInfoList != null && details.managerPlanInfoList.size() > 0 && canEditAll) {
                    for (int i = 0; i < details.managerPlanInfoList.size(); i++) {//详情返回的用户
                        for (int j = 0; j < RIchengTeseListActivity.leaderUserNames.size(); j++) {//用户名获取
                            if (details.managerPlanInfoList.get(i).username.equals(RIchengTeseListActivity.leaderUserNames.get(j))) {
                                checkedStates[j] = true;
                            }
                        }
                        selectedNames.append(details.managerPlanInfoList.get(i).truename + ",");
                        selectedCodes.append(details.managerPlanInfoList.get(i).username + ",");
                    }
                }
                // Drops the trailing comma, so "X,Y," becomes "X,Y"; an empty buffer gives "".
                peopleText.setText(selectedNames.length() > 0 ? selectedNames.substring(0, selectedNames.length() - 1) : "");
                selectedUserCodes = selectedCodes.length() > 0 ? selectedCodes.substring(0, selectedCodes.length() - 1) : "";
            }
        }

        // Create mode shows only the submit button, edit mode shows delete and save, and view mode
        // shows none of them.
        if (isCreate || isChange) { // 新建或编辑日程
            if (canEditAll) {
                peopleLayout.setVisibility(View.VISIBLE);
            } else {
                peopleLayout.setVisibility(View.GONE);
            }
            if (isCreate) {//新建
                deleteButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            } else {//编辑
                deleteButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            }
            // The date, time and half-day fields get click listeners only here, so in view mode
            // tapping them does nothing.
            dateText.setOnClickListener(this);
            dateMoreImg.setVisibility(View.VISIBLE);
            timeText.setOnClickListener(this);
            timeMoreImg.setVisibility(View.VISIBLE);
            halfDayText.setOnClickListener(this);
            halfDayMoreImg.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            infoEdit.setEnabled(false);
            dateMoreImg.setVisibility(View.GONE);
            timeMoreImg.setVisibility(View.GONE);
            halfDayMoreImg.setVisibility(View.GONE);
            peopleMoreImg.setVisibility(View.GONE);
            if (canEditAll) {
                peopleLayout.setVisibility(View.VISIBLE);
            } else {
                peopleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each picker or dialog writes its choice straight into the matching text view; the submit,
     * save and delete cases read those views back in submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in this order, and the first empty field shows a warning and stops the
            // click.
            case R.id.add_rc_shixiang_btn:
                if (CommonUtils.isTextEmpty(infoEdit)) {
                    SnackbarUtils.showWarning(this, "请输入日程内容");
                    return;
                }
                if (CommonUtils.isTextEmpty(dateText)) {
                    SnackbarUtils.showWarning(this, "请选择日程日期");
                    return;
                }
                // Only one of the two is needed; each picker clears the other field, so normally
                // just one holds a value.
                if (CommonUtils.isTextEmpty(timeText) && CommonUtils.isTextEmpty(halfDayText)) {
                    SnackbarUtils.showWarning(this, "请选择提醒时间或时间段");
                    return;
                }
                if (canEditAll && CommonUtils.isTextEmpty(peopleText)) {
                    SnackbarUtils.showWarning(this, "请选择涉及领导");
                    return;
                }
                // "isSave" matches neither named branch in submit, so it takes the insert path.
                submit("isSave");
                break;
            case R.id.add_rc_shixiang_delete:
                // showConfirmDialog puts its cancel text on the positive button and its confirm
                // text on the negative button; only the "确认" handler calls submit.
                showConfirmDialog("是否要删除此条日程？", true, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAlert();
                    }
                }, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit("isDelete");
                    }
                });
                break;
            // Save uses the same checks as submit, but asks for confirmation and sends an update
            // instead of an insert.
            case R.id.add_rc_shixiang_save:
                if (CommonUtils.isTextEmpty(infoEdit)) {
                    SnackbarUtils.showWarning(this, "请输入日程内容");
                    return;
                }
                if (CommonUtils.isTextEmpty(dateText)) {
                    SnackbarUtils.showWarning(this, "请选择日程日期");
                    return;
                }
                if (CommonUtils.isTextEmpty(timeText) && CommonUtils.isTextEmpty(halfDayText)) {
                    SnackbarUtils.showWarning(this, "请选择提醒时间或时间段");
                    return;
                }
                if (canEditAll && CommonUtils.isTextEmpty(peopleText)) {
                    SnackbarUtils.showWarning(this, "请选择涉及领导");
                    return;
                }
                showConfirmDialog("是否要修改此条日程？", true, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAlert();
                    }
                }, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit("isChange");
                    }
                });
                break;
            case R.id.add_rc_shixiang_data:
                hideKeyboard();
                // 时间选择器
                com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String time, View v) {
                        dateText.setText(time.substring(0, 10));
                    }

                    @Override
                    public void onTimeSelect(Date date, View v) {
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setGravity(1)
                        .isCyclic(false)
                        .setRangDate(startDate, endDate)
                        .build();
                // Opens at the current date and time, not at the value already in the field.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.add_rc_shixiang_time:
                hideKeyboard();
                // 时间选择器
                com.bigkoo.pickerview.view.TimePickerView pvTime2 = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String time, View v) {
                        // Keeps characters 11–15, the HH:mm part of a "yyyy-MM-dd HH:mm..."
                        // string. It clears the half-day field so submit sends a specific time.
                        timeText.setText(time.substring(11, 16));
                        halfDayText.setText("");
                    }

                    @Override
                    public void onTimeSelect(Date date, View v) {
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setGravity(1)
                        .isCyclic(false)
                        .setRangDate(startDate, endDate)
                        .build();
                pvTime2.setDate(Calendar.getInstance());
                pvTime2.show();
                break;
            case R.id.add_rc_shixiang_time2:
                // which indexes into this array: 0 gives the morning label and 1 the afternoon
                // label. Choosing one clears the specific time.
                String[] times = {"上午", "下午"};
                showSingleChoiceDialog("请选择时间段", times, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String selectStr = times[which];
                        halfDayText.setText(selectStr);
                        timeText.setText("");
                    }
                });
                break;
            case R.id.add_rc_shixiang_peoples:
                //领导列表多选
                showMultiChoiceDialog("请选择涉及领导", userNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // sb collects names for display and sb2 collects the matching codes for
                        // submit.
                        StringBuffer sb = new StringBuffer(), sb2 = new StringBuffer();
                        for (int i = 0; i < userNames.length; i++) {
                            if (checkedStates[i]) {
                                sb.append(userNames[i] + ",");
                                sb2.append(userCodes[i] + ",");
                            }
                        }
                        peopleText.setText(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
                        selectedUserCodes = sb2.length() > 0 ? sb2.substring(0, sb2.length() - 1) : "";
                    }
                }, checkedStates, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checkedStates[which] = isChecked;
                    }
                });
                break;
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus before
     * a picker opens.
     */
    private void hideKeyboard() {
        View v = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Every request carries appCode, a kv map and, for the item data, paramMap with jsonName
     * "paramMap". The type picks the method: "isChange" updates, "isDelete" deletes and any other
     * value inserts.
     */
    private void submit(final String type) {
        // Shows a loading dialog that cannot be cancelled; it stays up until onSubmitted or
        // showSubmitError hides it.
        showLoading(false);
        Map<String, String> params = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        String method;
        if ("isChange".equals(type)) {//修改
            paramMap.put("itemName", infoEdit.getText().toString());
            paramMap.put("itemDate", dateText.getText().toString());
            // A half-day value wins over a time. For example, the afternoon label sends itemTime
            // "" and ampm "2", while an empty half-day sends the picked HH:mm and ampm "".
            if (!CommonUtils.isTextEmpty(halfDayText)) {
                paramMap.put("itemTime", "");
                if ("上午".equals(halfDayText.getText().toString())) {
                    paramMap.put("ampm", "1");
                } else {
                    paramMap.put("ampm", "2");
                }
            } else {//有具体时间
                paramMap.put("itemTime", timeText.getText().toString());
                paramMap.put("ampm", "");
            }
            // With canEditAll the chosen leader codes are sent; otherwise the current user's
            // lowercase id is sent.
            if (canEditAll) {
                paramMap.put("username", selectedUserCodes);
            } else {
                paramMap.put("username", AppState.getUserIdLower());
            }
            paramMap.put("id", itemId);
            body.put("jsonName", "paramMap");
            body.put("paramMap", paramMap);
            method = "itemDescription$updateItem$api";
        } else if ("isDelete".equals(type)) {//删除
            // For delete, username and id go into both paramMap and the kv params.
            if (canEditAll) {
                paramMap.put("username", selectedUserCodes);
                params.put("username", selectedUserCodes);
            } else {
                paramMap.put("username", AppState.getUserIdLower());
                params.put("username", AppState.getUserIdLower());
            }
            paramMap.put("id", itemId);
            params.put("id", itemId);
            body.put("jsonName", "paramMap");
            body.put("paramMap", paramMap);
            method = "itemDescription$deleteItem$api";
        } else {//保存
            paramMap.put("itemName", infoEdit.getText().toString());
            paramMap.put("itemDate", dateText.getText().toString());
            if (!CommonUtils.isTextEmpty(halfDayText)) {
                paramMap.put("itemTime", "");//时间
                if ("上午".equals(halfDayText.getText().toString())) {
                    paramMap.put("ampm", "1");//时间段 1上午，2下午
                } else {
                    paramMap.put("ampm", "2");
                }
            } else {//有具体时间
                paramMap.put("itemTime", timeText.getText().toString());
                paramMap.put("ampm", "");
            }
            if (canEditAll) {
                paramMap.put("username", selectedUserCodes);
            } else {
                paramMap.put("username", AppState.getUserIdLower());
            }
            body.put("jsonName", "paramMap");
            body.put("paramMap", paramMap);
            method = "itemDescription$insertItem$api";
        }

        // Added after the branches, so all three request types carry source and the encrypted user
        // id in kv.
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("appCode", "mptms");
        body.put("kv", params);
        ApiClient.getTokenApi().saveriheng(method, body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(home -> onSubmitted(type, home),
                        error -> showSubmitError(error));
    }

    /**
     * The response body is not read. Result code 3004 with the type extra tells the caller which
     * action succeeded.
     */
    private void onSubmitted(String type, UrmpHome h) {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("type", type);
        setResult(3004, intent);
        finish();
    }

    /**
     * Hiding the loading dialog leaves the form on screen so the user can try again after the
     * warning.
     */
    private void showSubmitError(Throwable error) {
        hideLoading();
        SnackbarUtils.showWarning(this, getErrorMessage(error));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes shared media playback together with this activity's lifecycle.
        MediaPlayerManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayerManager.resume();
    }

    /**
     * The dialog is created lazily only once, so canCancel takes effect only on the first call.
     * Later calls reuse the dialog and just show it if hidden and reset its text.
     */
    public void showLoading(boolean canCancel) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(canCancel);
            loadingDialog.setCancelable(canCancel);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.setText("请稍候");
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any previous alert is dismissed first, so alertDialog always points to the newest dialog.
     * Exceptions are printed and swallowed, so on failure no dialog appears and neither listener
     * runs.
     */
    public void showConfirmDialog(String msg, boolean cancelable, String cancelTxt, DialogInterface.OnClickListener cancelListener,
                                  String okTxt, DialogInterface.OnClickListener listener) {
        try {
            dismissAlert();
            alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert)
                    .setMessage(msg)//设置内容
                    .setCancelable(cancelable)
                    .setPositiveButton(cancelTxt, cancelListener)
                    .setNegativeButton(okTxt, listener)
                    .create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call when no dialog exists or it is already closed.
     */
    public void dismissAlert() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Turns an error into a message by checking its type in order. A null error returns "".
     * APIException text has its HTML stripped, HTTP errors show the status code, parse errors,
     * timeouts, connection and SSL handshake failures get fixed texts, and anything else gets a
     * prefix plus its own message.
     */
    private static String getErrorMessage(Throwable error) {
        if (error == null) return "";
        String message;
        if (error instanceof APIException) {
            message = Html.fromHtml(error.getMessage()).toString();
        } else if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            int errorCode = httpException.code();
            message = "服务器错误：" + httpException.code();
        } else if (error instanceof JsonParseException
                || error instanceof JSONException
                || error instanceof ParseException) {
            message = "解析错误";
        } else if (error instanceof SocketTimeoutException) {
            message = "连接服务器超时";
        } else if (error instanceof ConnectException) {
            message = "网络异常，请稍后尝试";
        } else if (error instanceof SSLHandshakeException) {
            message = "证书验证失败";
        } else {
            message = "操作失败" + error.getMessage();
        }
        // Prints the stack trace for every non-null error before returning the message.
        error.printStackTrace();
        return message;
    }

    /**
     * selecteds sets the starting ticks and multiListener sees each toggle. The confirm button
     * calls listener, and the cancel button has no listener, so it only closes the dialog.
     */
    public void showMultiChoiceDialog(String title, String[] items, DialogInterface.OnClickListener listener,
                                      boolean[] selecteds, DialogInterface.OnMultiChoiceClickListener multiListener) {
        dismissAlert();
        alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle(title)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", listener)
                .setMultiChoiceItems(items, selecteds, multiListener)
                .create();
        alertDialog.show();
    }

    /**
     * With setItems there are no buttons: tapping an item calls the listener with its index and
     * closes the dialog.
     */
    public void showSingleChoiceDialog(String title, String[] items,
                                       boolean cancelable,
                                       DialogInterface.OnClickListener listener) {
        dismissAlert();
        alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle(title)
                .setCancelable(cancelable)
                .setItems(items, listener)
                .create();
        alertDialog.show();
    }

}
