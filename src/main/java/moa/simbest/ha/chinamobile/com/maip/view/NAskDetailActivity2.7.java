package moa.simbest.ha.chinamobile.com.maip.view;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DataReplaceableAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.NaskItemBinding;
import moa.simbest.ha.chinamobile.com.maip.ext.EUExtKt;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult.PlaneModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.ai.AskDetailSpeechHelper;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NAskDetailActivity2 extends NewBaseDetailActivity implements Animation.AnimationListener, SmartTableViewWithTab.TableCallback {

    private AskDetailSpeechHelper approvalDialog;
    private RelativeLayout layout;

    private EditUtil editUtil;
    private BPSUserInfoBean userInfo;
    private List<NCOpnionBean> opinionList;

    private HashMap<String, Object> formValues;
    private Animation errorAnimation;
    private TextView firstTextView;
    private Menu menu;
    String detailId;
    private int status;
    private TextView statusView;
    private TextView remarksView;
    private TextView endTimeView;
    private String businessType;

    private DataReplaceableAdapter planeAdapter;

    private String applyTypes;
    private ListView listView;


    private List<PlaneModel> planeModels;
    private TextView secondTv;
    private TextView thirdTv;
    private TextView forthTv;

    private String[] tripTypeOptions = {
            "单程",
            "往返"
    };

    private List<NameValueBean> nameValueList;
    private int annualLeaveState = -1;
    private int lastAction = 0;
    private int actionIndex = 0;

    /**
     * 初始化出差申请行程信息列表
     */
    private void initPlaneList() {
        if (layout == null) {
            // The header hint and the add action are present only when the form is editable in
            // this mode; a click builds a blank model and opens the dialog in add mode.
            layout = editUtil.addTitleView("出差申请行程信息" + (isEditable3() ? "(点击可编辑，长按可删除)" : ""), R.color.white, 0, 0, true, !isEditable3() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlaneModel itemModel = new PlaneModel();
                    //点击后弹出底部框
                    showPlaneDialog(itemModel, true, true);
                }
            });
        }

        // Makes sure the list exists before the adapter wraps it, so that adds through the adapter
        // change the same list the data object holds.
        if (((NAskDetailResult) getData()).planeModelList == null) {
            ((NAskDetailResult) getData()).planeModelList = new ArrayList<>();
        }

        if (planeAdapter == null) {
            planeAdapter = new DataReplaceableAdapter<PlaneModel>(activity, ((NAskDetailResult) getData()).planeModelList) {


                @Override
                protected void bindItem(PlaneModel item, NaskItemBinding binding) {

                    binding.startAddressTv.setText(item.startAddress);
                    binding.endAddressTv.setText(item.endAddress);
                    binding.typesTv.setText(item.types);
                    binding.trafficTypeTv.setText(item.trafficType);
                    binding.remarksTv.setText(item.remarks);

                }
            };

        }

        // Listeners are attached only when the list view is first created, so calling this again
        // does not add duplicate handlers.
        if (listView == null) {
            listView = editUtil.addListView(planeAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Item clicks open the same dialog for editing, acting on the adapter's own
                    // item object.
                    if (isEditable3()) {
                        PlaneModel item = (PlaneModel) planeAdapter.getItems().get(position);
                        showPlaneDialog(item, true, false);
                    }

                }
            });

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isEditable3()) {

                        showAlertDialogWithCancel("提示", "是否确认要删除该项?", "确认删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PlaneModel item = (PlaneModel) planeAdapter.getItems().get(position);
                                planeAdapter.removeItem(status);
                            }
                        });
                    }
                    // Returns true even when not editable, so a long press never falls through to
                    // a plain click.
                    return true;
                }
            });
        }
    }

    private void showPlaneDialog(PlaneModel planeModel, boolean isEditable, boolean isNewAdd) {
        // Snapshot of the itinerary list taken before the dialog opens, so that the cancel button
        // can put the adapter back to this copy and drop any edits made while the dialog was open.
        planeModels = CommonUtils.deepCopy((Object) ((NAskDetailResult) getData()).planeModelList);
        if (((NAskDetailResult) getData()).planeModelList == null) {
            ((NAskDetailResult) getData()).planeModelList = new ArrayList<>();
        }
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetStyle);
        // Touching outside closes the sheet only when it is editable; read-only sheets close only
        // through the cancel button.
        bottomSheetDialog.setCanceledOnTouchOutside(isEditable);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_add_zxsjnbsj, null);
        LinearLayout linearLayout = dialogView.findViewById(R.id.more_layout);
        TextView title = dialogView.findViewById(R.id.dialog_title);
        title.setText("行程" + (isNewAdd ? "添加" : "详情"));
        TextView btnConfirm = dialogView.findViewById(R.id.btn_sure);
        TextView btnClose = dialogView.findViewById(R.id.btn_cancel);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        btnConfirm.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        EditUtil dialogEq = new EditUtil(activity, getLayoutInflater(), linearLayout);

        //取消（不保存)
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the snapshot from when the dialog opened; this replaces the adapter's
                // data rather than editing the shown item in place.
                planeAdapter.replaceData(planeModels);
                bottomSheetDialog.dismiss();
            }
        });

        //确认(保存)
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //必填项不可为空
                if (!validateFields(linearLayout)) {
                    showPromptMessage("请填写所有内容", Prompt.ERROR);
                    return;
                }

                // Field values are copied into the model before any airport check, so the model
                // already holds the typed text when it is handed on.
                planeModel.startAddress = secondTv.getText().toString();
                planeModel.endAddress = thirdTv.getText().toString();
                planeModel.types = forthTv.getText().toString();
                planeModel.trafficType = statusView.getText().toString();
                planeModel.remarks = remarksView.getText().toString();

                // If a start or end field still has focus, its blur listener has not run yet, so
                // the airport check runs here with the model and add flag, and that call path is
                // left to update the list. Otherwise the model is written straight into the list.
                if (secondTv.isFocused()) {
                    String airport = secondTv.getText().toString();
                    if (!TextUtils.isEmpty(airport)) {
                        checkAirport(airport, secondTv, planeModel, isNewAdd);
                    }
                } else if (thirdTv.isFocused()) {
                    String airport = thirdTv.getText().toString();
                    if (!TextUtils.isEmpty(airport)) {
                        checkAirport(airport, thirdTv, planeModel, isNewAdd);
                    }
                } else {
                    // Reached only when neither address field has focus; an address field that has
                    // focus but is empty skips both branches, so the list is not updated in that
                    // case.
                    updatePlaneModel(planeModel, isNewAdd);
                }

                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.setContentView(dialogView);

        View bottomSheet = bottomSheetDialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.b(false);

        // Makes the sheet container transparent so that the inflated layout's own background shows
        // through.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);   //把BottomSheet的背景变成透明

        //起点
        secondTv = dialogEq.addConditionalField("起点：", "startAddress", planeModel.startAddress, isEditable);
        //终点
        thirdTv = dialogEq.addConditionalField("终点：", "endAddress", planeModel.endAddress, isEditable);
        //往返类型
        forthTv = dialogEq.addRequiredOptionRow("往返类型：", false, "types", planeModel.types, !isEditable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSingleChoiceDialog("请选择", tripTypeOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) view).setText(tripTypeOptions[which]);
                    }
                });
            }
        });


        //出行方式
        statusView = dialogEq.addRequiredOptionRow("出行方式：", false, "trafficType", planeModel.trafficType, !isEditable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //添加选项字典项
                loadDictOptions("trafficType", (TextView) view, null);
            }
        });


        //备注
        remarksView = dialogEq.addConditionalField("备注：", "remarks", planeModel.remarks, isEditable);


        // Airport checks on blur are attached only when the dialog is editable; read-only dialogs
        // never call the check.
        if (isEditable) {
            secondTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText editText = (EditText) v;
                        String airport = editText.getText().toString();
                        if (!TextUtils.isEmpty(airport)) {
                            // On blur the check gets no model and the add flag false, so it works
                            // only on the field itself and never adds or replaces a list item.
                            checkAirport(airport, editText, null, false);
                        }
                    }
                }
            });

            thirdTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText editText = (EditText) v;
                        String airport = editText.getText().toString();
                        if (!TextUtils.isEmpty(airport)) {
                            checkAirport(airport, editText, null, false);
                        }
                    }
                }
            });
        }

        bottomSheetDialog.show();
    }


    /**
     * Replaces the entry whose id matches when editing, or appends when adding. An edited model
     * whose id matches no entry leaves the list unchanged, and a null id on an edited model would
     * throw at equals.
     */
    private void updatePlaneModel(PlaneModel planeModel, boolean isNewAdd) {
        //遍历已有的planeModel
        if (!isNewAdd) {
            for (int i = 0; i < planeAdapter.getItems().size(); i++) {
                PlaneModel model = (PlaneModel) planeAdapter.getItems().get(i);
                if (planeModel.id.equals(model.id)) {
                    planeAdapter.getItems().set(i, planeModel);
                    break;
                }
            }
        } else {
            // New entries with no id get the current time in milliseconds as a text id, for
            // example "1700000000000", so later edits can find them by id; two adds within the
            // same millisecond would share an id.
            if (TextUtils.isEmpty(planeModel.id)) {
                //为添加的值做标识
                planeModel.id = "" + System.currentTimeMillis();
            }
            planeAdapter.getItems().add(planeModel);
        }

        planeAdapter.notifyDataSetChanged();

    }

    /**
     * 校验数据的有效性，除备注外所有Tv均不能为空
     */
    private boolean validateFields(ViewGroup parent) {
        if (parent.getChildCount() == 0) {
            return false;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The remarks check runs before the ViewGroup check, so a remarks view that is also a
            // container is skipped along with everything inside it.
            if (child instanceof TextView && "remarks".equals(child.getTag())) {
                continue;
            }
            if (child instanceof ViewGroup) {
                if (!validateFields((ViewGroup) child)) {
                    return false;
                }
            } else {
                if (child instanceof TextView) {
                    TextView et = (TextView) child;
                    String value = et.getText().toString();

                    if (TextUtils.isEmpty(value) || "请选择".equals(value)) {
                        startErrorHighlight(et);
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /**
     * Dispatches on actionIndex: 0 pushes the itinerary again, 1 cancels it, and any other value
     * does nothing.
     */
    protected void openFilePicker() {
        if (actionIndex == 0) {
            pushTravelModel();
        } else if (actionIndex == 1) {
            cancelTravelModel();
        }
    }

    /**
     * 重新推送行程
     */
    private void pushTravelModel() {
        showCancelableLoading(false);
        HashMap<String, Object> req = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("travelModelId", detailId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        req.put("kv", kv);
        req.put("appCode", "niafif");
        // The result replaces the subscription field, so a second request started before the first
        // finishes overwrites the earlier handle.
        subscription = ApiClient.getTokenApi().subimitMM("travelModel$api$rePushTravelModelInfo", req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uResultBaseBean -> onPushSuccess(uResultBaseBean)
                        , throwable -> onPushError(throwable));
    }

    private void onPushSuccess(NCResult result) {
        hideLoading();
        activity.showMessage("推送成功");
    }

    private void onPushError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }

    /**
     * 核销行程
     */
    private void cancelTravelModel() {
        showCancelableLoading(false);
        HashMap<String, Object> req = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("travelModelId", detailId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        req.put("kv", kv);
        req.put("appCode", "niafif");
        subscription = ApiClient.getTokenApi().subimitMM("travelModel$api$cancelTravelModelInfo", req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uResultBaseBean -> onCancelSuccess(uResultBaseBean)
                        , throwable -> onCancelError(throwable));
    }

    private void onCancelSuccess(NCResult result) {
        hideLoading();
        activity.showMessage("核销成功");
    }

    private void onCancelError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (firstTextView != null) {
            firstTextView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (firstTextView != null) {
            firstTextView.setBackground(null);
            firstTextView = null;
        }
    }

    /**
     * Keeps the failing view so that the animation callbacks know which background to turn red at
     * the start and to clear at the end.
     */
    private void startErrorHighlight(TextView tv) {
        firstTextView = tv;
        firstTextView.startAnimation(errorAnimation);
    }

    /**
     * After a completion callback the date range is checked again, and for approval type 1 the
     * leave-day count is also refreshed.
     */
    private CompleteCallback completeListener = new CompleteCallback() {
        @Override
        public void onComplete(String string) {
            checkDateRange(false);
            if (approvalType == 1) {
                refreshLeaveDayNumber(false, "");
            }
        }
    };

    private double dayCount = -1.0;

    private boolean isLeaveType() {
        return "leave".equalsIgnoreCase(applyTypes);
    }

    private boolean isTravelType() {
        return "travel".equalsIgnoreCase(applyTypes);
    }

    /**
     * A record is created only for leave or travel when no user info is loaded and the form is not
     * editable in this mode.
     */
    private boolean shouldCreateRecord() {
        return (isLeaveType() || isTravelType()) && userInfo == null && !isEditable3();
    }

    /**
     * -1 is the unset value of annualLeaveState; any other value counts as a selection.
     */
    private boolean hasSelectedPlane() {
        return annualLeaveState != -1;
    }

    /**
     * Returns an empty result instead of calling the server when status is 4, when there is no
     * user info and status is not 5, or when the apply type is neither leave nor travel, so
     * callers always get one value to combine.
     */
    private Observable<NCResult<HashMap<String, Object>>> loadTravelSummary() {
        if (status == 4 || (userInfo == null && status != 5)) {
            return Observable.just(new NCResult<HashMap<String, Object>>());
        }
        if (!isTravelType() && !isLeaveType()) {
            return Observable.just(new NCResult<HashMap<String, Object>>());
        }

        HashMap<String, Object> req = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("type", applyTypes);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        req.put("kv", kv);
        req.put("appCode", "niafif");
        // The type sent is the raw apply type; the request is made only for "leave" or "travel" in
        // any letter case.
        return ApiClient.getTokenApi().getMap("traveAndLeave$api$findByUserLeave", req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void addSummaryLines(NAskDetailResult data) {
        if (!isInCompany()) {
            return;
        }
        if (isLeaveType()) {
            // For leave, dayCount comes straight from the server's remaining-day value, whereas
            // the map path works it out by subtraction.
            dayCount = data.leaveDaysResidue;
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度年假天数", "userAnnualVacation", CommonUtils.trimTrailingZeros(data.userAnnualVacation + "")});
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度已休年假天数", "leaveDaysUsed", CommonUtils.trimTrailingZeros(data.leaveDaysUsed + "")});
            EUExtKt.addBaseLine(editUtil, new String[]{"当前可用年假天数", "leaveDaysResidue", CommonUtils.trimTrailingZeros(data.leaveDaysResidue + "")});
        } else {
            // The trip count is shown as is, while day values have their trailing zeros trimmed,
            // so for example "5.0" is shown as "5".
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度累计出差次数", "traveCount", data.traveCount + ""});
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度累计出差天数", "traveDaysUsed", CommonUtils.trimTrailingZeros(data.traveDaysUsed + "")});
        }
    }

    /**
     * Needs userAnnualVacation in the map even for travel, where it is not displayed. For leave
     * the remaining days are worked out here, not read from the map: 10 annual days minus 3.5 used
     * gives 6.5. The same value is also kept in dayCount.
     */
    private void addSummaryLinesFromMap(HashMap<String, Object> map) {
        if (map == null || map.get("userAnnualVacation") == null) {
            return;
        }
        if (!isInCompany()) {
            return;
        }
        if (isLeaveType()) {
            // Throws if leaveDaysUsed is missing or the text is not a number; only
            // userAnnualVacation is checked for null above.
            dayCount = Double.parseDouble(map.get("userAnnualVacation").toString()) - Double.parseDouble(map.get("leaveDaysUsed").toString());
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度年假天数", "userAnnualVacation", CommonUtils.trimTrailingZeros(map.get("userAnnualVacation").toString())});
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度已休年假天数", "leaveDaysUsed", CommonUtils.trimTrailingZeros(map.get("leaveDaysUsed").toString())});
            EUExtKt.addBaseLine(editUtil, new String[]{"当前可用年假天数", "leaveDaysResidue", CommonUtils.trimTrailingZeros(dayCount + "")});
        } else {
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度累计出差次数", "traveCount", CommonUtils.trimTrailingZeros(map.get("traveCount").toString())});
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度累计出差天数", "traveDaysUsed", CommonUtils.trimTrailingZeros(map.get("traveDaysUsed").toString())});
        }
    }
}
