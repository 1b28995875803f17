/*
 * Shows an editable form for a holiday duty shift (date, leader on duty, duty person, start and
 * end time) and sends it to the ndmm backend as a new or updated record. readIntent reads the
 * prefilled values and the mode from the launching Intent. initViews starts the work-time
 * dictionary request and hands an empty result to the base class. bindData builds the rows through
 * EditUtil and wires their pickers to option arrays that network callbacks fill in later; the
 * leader list is fetched on first use and cached. isUploadPending validates the form, then fires
 * the add or update request depending on type.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMLeaderResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMResult2;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMSletePeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMWorkTimeResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * HMDateResult is only a placeholder for the base class's data flow: bindData, getSuggestions and
 * getAttachments ignore its contents. The AnimationListener methods flash animatingView's
 * background red while an animation runs.
 */
public class HMSeletePeopreActivity extends NewBaseDetailActivity<HMDateResult> implements Animation.AnimationListener {

    private TextView holidayDateView;

    /**
     * Work-time names shared by both time pickers. They stay empty until openFilePicker's request
     * succeeds, so a picker opened before then lists no choices.
     */
    String[] workTimeOptions = new String[]{};
    /**
     * Leader display names, index-aligned with leaders. An empty array tells the leader row to
     * fetch before showing the dialog.
     */
    String[] leaderNames = new String[]{};
    String[] extraOptions = new String[]{};
    /**
     * Candidate dates split from the comma-separated holidayDateStr extra; filled only when type
     * is not "1001".
     */
    String[] dateOptions = new String[]{};
    private TextView dutyPersonView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView leaderView;

    private String holidayDate;
    private String holidayDateStr;
    private String leaderTrueName;
    /**
     * leaderTrueName and leaderUsername start from the Intent and are replaced when a leader is
     * picked in the dialog; both go into the request body.
     */
    private String leaderUsername;
    private String startTime;
    private String endTime;
    private String trueName;
    /**
     * username gates submission in isUploadPending. It comes from the Intent or from a
     * single-person selection result (code 255).
     */
    private String username;
    private String id;
    /**
     * Mode switch: "1001" means a fixed single date and an update request; any other value means
     * an add request.
     */
    private String type;

    private String holidayManageID;
    private EditUtil editUtil;
    /**
     * Leader records from the last successful fetch, read by position when a name is picked.
     */
    private List<HMLeaderResult> leaders;

    @Override
    protected void requestData() {

    }

    @Override
    protected void readIntent(Intent intent) {
        holidayDate = intent.getStringExtra("holidayDate");
        holidayDateStr = intent.getStringExtra("holidayDateStr");
        leaderTrueName = intent.getStringExtra("leaderTrueName");
        trueName = intent.getStringExtra("trueName");
        leaderUsername = intent.getStringExtra("leaderUsername");
        username = intent.getStringExtra("username");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        holidayManageID = intent.getStringExtra("holidayManageID");
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // Update mode always uses the fixed holidayDate, so the date row is a plain field.
        // Otherwise holidayDateStr "a,b,c" gives three dateOptions and multiDate true. A single
        // entry "a" or an empty extra leaves multiDate false.
        if (type.equals("1001")) {
            multiDate = false;
        } else {
            if (!CommonUtils.isStringEmpty(holidayDateStr)) {
                dateOptions = holidayDateStr.split(",");
                if (dateOptions.length > 1) multiDate = true;
            }
        }
    }


    @Override
    protected LinearLayout getFooterLayout() {
        // This footer layout is also handed to EditUtil in bindData.
        return binding.eighthLinearLayout;
    }

    /**
     * The form has no suggestion or attachment sections, so both hooks return null.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(HMDateResult data) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(HMDateResult data) {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("设置节假日");
        // No detail is fetched (requestData is empty), so an empty result goes straight to
        // onDataLoaded.
        HMDateResult data = new HMDateResult();
        // Asynchronous: the result isn't awaited here; its callback only fills workTimeOptions and
        // doesn't touch the rows.
        openFilePicker();
        onDataLoaded(data);
    }

    @Override
    protected void bindData(HMDateResult data) {
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd");
        // A new EditUtil is made on each bind; every row below is created through it, with the
        // content layout set as its base info container.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        // With several candidate dates the date row opens a choice dialog over dateOptions;
        // otherwise it is a non-focusable field that shows the fixed holidayDate.
        if (multiDate) {
            holidayDateView = editUtil.addRedIconOptionRow("日期：", "", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSingleChoiceDialog("请选择", dateOptions, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            holidayDateView.setText(dateOptions[which]);
                        }
                    });
                }
            });
        } else {
            holidayDateView = editUtil.addConditionalField("日期：", "", "", true);
            holidayDateView.setFocusable(false);
        }

        // The first tap, with no cached names, calls setupScrollListener, which fetches the
        // leaders and then opens the dialog. Later taps reuse leaderNames directly.
        leaderView = editUtil.addRedIconOptionRow("带班领导：", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leaderNames.length > 0) {
                    scrollToTopDeferred();
                } else {
                    setupScrollListener();
                }
            }
        });
        // The duty person is picked in HMSelectGroupAct; its answer comes back through
        // onActivityResult.
        dutyPersonView = editUtil.addRedIconOptionRow("值班人员：<font color=\"#F55D5D\">*</font>", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HMSelectGroupAct.start(activity, "ndmm", "1", "", "", "", "", "", false);
            }
        });
        startTimeView = editUtil.addRedIconOptionRow("值班开始时间：<font color=\"#F55D5D\">*</font>", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both time rows read from workTimeOptions. The chosen text is what
                // isUploadPending checks and what the request sends.
                showSingleChoiceDialog("请选择", workTimeOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startTimeView.setText(workTimeOptions[which]);
                    }
                });
            }
        });

        endTimeView = editUtil.addRedIconOptionRow("值班结束时间：<font color=\"#F55D5D\">*</font>", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSingleChoiceDialog("请选择", workTimeOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endTimeView.setText(workTimeOptions[which]);
                    }
                });
            }
        });

        // Intent values replace the row defaults only when non-empty.
        if (!CommonUtils.isStringEmpty(holidayDate)) holidayDateView.setText(holidayDate);
        if (!CommonUtils.isStringEmpty(leaderTrueName)) leaderView.setText(leaderTrueName);
        if (!CommonUtils.isStringEmpty(trueName)) dutyPersonView.setText(trueName);
        if (!CommonUtils.isStringEmpty(startTime)) startTimeView.setText(startTime);
        if (!CommonUtils.isStringEmpty(endTime)) endTimeView.setText(endTime);

        showFab();

    }

    /**
     * Opens the leader dialog. The picked index sets the shown name, leaderTrueName and
     * leaderUsername. This relies on leaderNames[i] having come from leaders.get(i).
     */
    private void scrollToTopDeferred() {
        showSingleChoiceDialog("请选择", leaderNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                leaderView.setText(leaderNames[which]);
                leaderTrueName = leaderNames[which];
                leaderUsername = leaders.get(which).username;
            }
        });
    }

    /**
     * 请求holiday 的领导
     */
    private void setupScrollListener() {
        leaderWorkTimes = new ArrayList<>();

        // kv identifies the caller: source MOBILE and the encrypted current user id.
        HashMap<String, String> kv1 = new HashMap<>();
        kv1.put("source", "MOBILE");
        kv1.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("appCode", "ndmm");
        obj.put("kv", kv1);
        obj.put("noAction", "1");
        // Runs on the io scheduler and delivers on the main thread so the callback can touch
        // views. The handle goes into the subscription field, which the add and update requests
        // overwrite as well.
        subscription = ApiClient.getTokenApi().application_getleader("holiday$manage$details$getHolidayManageLeader", obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HMResult2>() {
                    @Override
                    public void call(HMResult2 result) {
                        hideLoading();
                        if (result == null) {
                            return;
                        }
                        // Each truename is placed at its position found by indexOf. For two
                        // leaders, temp holds their names at 0 and 1 in list order, keeping names
                        // and records aligned. An empty list leaves the cache empty, so the next
                        // tap fetches again.
                        if (result.data.size() > 0) {
                            String[] temp = new String[result.data.size()];
                            for (HMLeaderResult item : result.data) {
                                temp[result.data.indexOf(item)] = item.truename;
                            }
                            leaders = result.data;
                            leaderNames = temp;
                            scrollToTopDeferred();
                        } else {
                            showMessage("获取领导列表失败，请稍后再试");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On error leaderNames stays as it was, so a tap with no cached names
                        // retries the fetch.
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, error);
                    }
                });

    }

    /**
     * Raw work-time dictionary entries, replaced by the response list in openFilePicker.
     */
    public List<HMWorkTimeResult> workTimes;
    public List<HMWorkTimeResult> leaderWorkTimes;
    /**
     * Kept apart from subscription so onDestroy can unsubscribe the dictionary request itself.
     */
    private Subscription workTimeSubscription;

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps the callback from running against a destroyed activity.
        if (workTimeSubscription != null) workTimeSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Fetches the dictionary of type workTime and keeps the names of its first three entries as
     * the time choices.
     */
    private void openFilePicker() {
        workTimes = new ArrayList<>();

        HashMap<String, String> kv1 = new HashMap<>();
        kv1.put("dictType", "workTime");

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("appCode", "ndmm");
        obj.put("kv", kv1);
        workTimeSubscription = ApiClient.getTokenApi().application_getworktime("queryDictValue$api$queryByType", obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HMResult>() {
                    @Override
                    public void call(HMResult result) {
                        hideLoading();
                        if (result == null) {
                            return;
                        }
                        workTimes.clear();
                        workTimes = result.data;
                        // Only entries 0 to 2 are read, so the response needs at least three. Any
                        // further entries are not offered.
                        workTimeOptions = new String[]{workTimes.get(0).name, workTimes.get(1).name, workTimes.get(2).name};

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, error);
                    }
                });

    }

    /**
     * True only outside "1001" mode when holidayDateStr holds more than one comma-separated date.
     */
    boolean multiDate;

    /**
     * Returning true stops the base class's upload path. That happens on a validation failure,
     * after a successful send, and otherwise only if super returns true. The checks run in order
     * (start time, end time, duty person), and only the first failing one shows its message.
     */
    @Override
    public boolean isUploadPending() {
        // A time row still reading "请选择" means no time was picked.
        if (startTimeView.getText().toString().equals("请选择")) {
            activity.showMessage("请选择开始时间。");
            return true;
        }
        if (endTimeView.getText().toString().equals("请选择")) {
            activity.showMessage("请选择结束时间。");
            return true;
        }
        if (CommonUtils.isStringEmpty(username)) {
            activity.showMessage("请选择值班人员。");
            return true;
        }
        // The add and update calls finish asynchronously, so submitted holds the value from an
        // earlier tap; once one has succeeded, a later tap returns true without sending again.
        if(submitted) return true;
        // "1001" updates the record identified by id; any other type adds a new record.
        if (type.equals("1001")) {
            scrollToTop();
        } else {
            loadThemeBackground();
        }
        return super.isUploadPending();
    }

    private void loadThemeBackground() {
        // Reset before sending; only an errcode 0 reply sets it back to true.
        submitted = false;

        HashMap<String, String> kv1 = new HashMap<>();
        kv1.put("source", "MOBILE");
        kv1.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("appCode", "ndmm");
        obj.put("noAction", "1");
        obj.put("kv", kv1);
        // The body is built from the current row text and fields. String concatenation with ""
        // sends a null field as the text "null".
        final HMSletePeopleBean bodyParam = new HMSletePeopleBean();
        bodyParam.startTime = startTimeView.getText().toString();
        bodyParam.endTime = endTimeView.getText().toString();
        bodyParam.holidayDate = holidayDateView.getText().toString();
        bodyParam.holidayManageID = "" + holidayManageID;
        bodyParam.leaderTrueName = "" + leaderTrueName;
        bodyParam.leaderUsername = "" + leaderUsername;
        bodyParam.trueName = "" + trueName;
        bodyParam.username = "" + username;
        obj.put("kv", kv1);
        obj.put("appCode", "ndmm");
        // jsonName points at the bodyParam entry that carries the record.
        obj.put("jsonName", "bodyParam");
        obj.put("bodyParam", bodyParam);
        subscription = ApiClient.getTokenApi().application_addHolidayManageDetails("holiday$manage$details$api$addHolidayManageDetails", obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<HMResult>>() {
                    @Override
                    public void call(NCResult<HMResult> result) {
                        hideLoading();
                        if (result == null) {
                            showMessage("新增失败，请稍后再试");
                            return;
                        }
                        // errcode 0 is the only success case. After a failure submitted stays
                        // false, so the next tap sends again.
                        if (result.data.errcode == 0) {
                            showMessage("新增完成");
                            submitted = true;
                        } else {
                            showMessage("新增失败，请稍后再试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, error);
                    }
                });

    }

    /**
     * Same request shape as loadThemeBackground, plus the record id and both message tags set to
     * "0", sent to the update endpoint.
     */
    private void scrollToTop() {
        submitted = false;

        HashMap<String, String> kv1 = new HashMap<>();
        kv1.put("source", "MOBILE");
        kv1.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("appCode", "ndmm");
        obj.put("noAction", "1");
        obj.put("kv", kv1);
        final HMSletePeopleBean bodyParam = new HMSletePeopleBean();
        bodyParam.startTime = startTimeView.getText().toString();
        bodyParam.endTime = endTimeView.getText().toString();
        bodyParam.holidayDate = holidayDateView.getText().toString();
        bodyParam.holidayManageID = "" + holidayManageID;
        bodyParam.leaderTrueName = "" + leaderTrueName;
        bodyParam.leaderUsername = "" + leaderUsername;
        bodyParam.trueName = "" + trueName;
        bodyParam.username = "" + username;
        bodyParam.beforeMessageTag = "0";
        bodyParam.hoursMessageTag = "0";
        bodyParam.id = "" + id;
        obj.put("kv", kv1);
        obj.put("appCode", "ndmm");
        obj.put("jsonName", "bodyParam");
        obj.put("bodyParam", bodyParam);
        subscription = ApiClient.getTokenApi().application_updateHolidayManageDetails("holiday$manage$details$api$updateHolidayManageDetails", obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<HMResult>>() {
                    @Override
                    public void call(NCResult<HMResult> result) {
                        hideLoading();
                        if (result == null) {
                            showMessage("修改失败，请稍后再试");
                            return;
                        }
                        // As in the add path, only errcode 0 marks the form submitted; a failure
                        // leaves the next tap free to resend.
                        if (result.data.errcode == 0) {
                            showMessage("修改完成");
                           submitted = true;
                        } else {
                            showMessage("修改失败，请稍后再试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, error);
                    }
                });

    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }


    @Override
    protected Intent finishBack() {
        // Sets result code 1002 for the launching activity and finishes here, returning null
        // instead of an Intent.
        setResult(1002);
        finish();
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 255 carries one SelectPeopleModel as a Parcelable. It updates the shown name, username
        // and trueName, which validation and both requests read.
        if (resultCode == 255) {
            SelectPeopleModel obj = data.getParcelableExtra("selectedpersons");
            dutyPersonView.setText(obj.name);
            username = obj.username;
            trueName = obj.name;
        }
        // 254 carries a list. Names A and B show as "A,B," with a trailing comma. Only the row
        // text changes; username and trueName keep their earlier values.
        if (resultCode == 254) {
            ArrayList<SelectPeopleModel> obj = (ArrayList<SelectPeopleModel>) data.getSerializableExtra("selectedpersons");
            StringBuffer userNames = new StringBuffer();
            for (int i = 0; i < obj.size(); i++) {
                userNames.append(obj.get(i).getSelectedName() + ",");
            }
            dutyPersonView.setText(userNames);
        }
    }

    /**
     * False until an add or update succeeds; read by isUploadPending to block a further send.
     */
    boolean submitted ;


    /**
     * View whose background flashes red while an animation plays. It is reset to null when the
     * animation ends.
     */
    private TextView animatingView;

    @Override
    public void onAnimationStart(Animation animation) {
        if (animatingView != null) {
            animatingView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animatingView != null) {
            // Removing the background and dropping the reference keeps a later animation from
            // touching this view.
            animatingView.setBackground(null);
            animatingView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //do nothing
    }


}
