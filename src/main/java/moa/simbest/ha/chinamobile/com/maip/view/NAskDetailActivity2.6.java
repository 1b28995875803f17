package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DataReplaceableAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskTravelDayResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;
import rx.functions.Action1;

public class NAskDetailActivity2 extends NewBaseDetailActivity implements Animation.AnimationListener, SmartTableViewWithTab.TableCallback {

    private static final String NC_TYPE = "queryDictValue$api$queryByType";
    private static final String NC_VALUE_APP = "niafif";
    private static final String NC_VALUE_SOURCE = "MOBILE";
    private static final String NC_VALUE_LEAVEDAY = "holiday$api$getDay";
    private static final String NC_VALUE_XMLTRI_CHECKAIRPORT = "planeModel$api$checkAirport";
    private static final String NC_VALUE_UPDATEREMOVE = "leaveModel$api$updateRemoveDay";
    private static final String NC_VALUE_REMOVEDAY = "holiday$calculateHourc$api";
    private static final String NC_VALUE_LEAVEDAYNUMBER = "holiday$queryLeaveDayNumber$api";
    private BPSUserInfoBean userInfo;

    private HashMap<String, Object> formValues;
    private NCListResult.ContentBean contentBean;
    private int status;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView holidayDaysView;

    private String extraInfo;


    private TextView removeDateView;
    private TextView removeChoiceView;
    private boolean isDraft = false;
    private TextView remarksView;
    private List<NameValueBean> nameValueList;
    private DataReplaceableAdapter planeAdapter;
    private List<NAskDetailResult.PlaneModel> planeModels;

    /**
     * Asks the server for the leave day count of personal, work-injury or sick leave only; any
     * other type returns without a request. isNotRequestOrReject decides whether the action button
     * opens once the result arrives.
     */
    private void refreshLeaveDayNumber(final boolean isNotRequestOrReject,String types) {
        //只处理事假、工伤假、病假
        if(formValues==null){
            formValues = new HashMap<>();
        }
        // A type matches if either the form's leaveType or the loaded detail's applyType names it,
        // so both sources are checked for each of the three types.
        if (!"事假".equals(formValues.get("leaveType"))&&!"事假".equals(((NAskDetailResult) getData()).applyType)
                && !"工伤假".equals(formValues.get("leaveType"))&&!"工伤假".equals(((NAskDetailResult) getData()).applyType)
        && !"病假".equals(formValues.get("leaveType"))&&!"病假".equals(((NAskDetailResult) getData()).applyType) ) return;
        if (startTimeView == null || "".equals(startTimeView.getText().toString())) return;
        if (endTimeView == null || "".equals(endTimeView.getText().toString())) return;
        final String planeToTime = startTimeView.getText().toString();
        final String plantillTime = endTimeView.getText().toString();
        String start = planeToTime.split(" ")[0];
        // Text fields hold "date half", e.g. "2024-01-02 上午"; split(" ")[1] throws
        // ArrayIndexOutOfBoundsException if the text has no space, so the views must always be
        // filled in that form.
        final String startStr = planeToTime.split(" ")[1];
        String end = plantillTime.split(" ")[0];
        final String endStr = plantillTime.split(" ")[1];

        try {
            Date startDate = DateUtils2.DATE_FORMAT.parse(start);
            Date endDate = DateUtils2.DATE_FORMAT.parse(end);
            // Same day running from afternoon to morning is rejected; same day morning to
            // afternoon, or a single half, passes.
            if (startDate.compareTo(endDate) == 0 && startStr.equals("下午") && endStr.equals("上午")) {
                showMessage("截止时间必须大于开始时间");
                return;
            }
            // Only a strictly earlier end date fails; equal dates fall through to the half-day
            // check above.
            if (endDate.compareTo(startDate) < 0) {
                showMessage("截止日期必须大于开始日期");
                return;
            }

        } catch (ParseException e) {
            showMessage("日期格式化异常");
            e.printStackTrace();
            return;
        }


        HashMap<String, Object> value = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("startDate", start);
        kv.put("startStr", startStr);
        kv.put("endDate", end);
        kv.put("endStr", endStr);
        kv.put("apply", "leave");
        if (!TextUtils.isEmpty(((NAskDetailResult) getData()).applyType)){
            kv.put("types", ((NAskDetailResult) getData()).applyType);
        }
        // The later puts win: a non-empty types argument overrides extraInfo, which overrides
        // applyType, because each writes the same "types" key.
        if (!TextUtils.isEmpty(extraInfo)) {
            kv.put("types", extraInfo);
        }

        if (!TextUtils.isEmpty(types)) {
            kv.put("types", types);
        }


        // With a loaded user the logged-in user's encrypted id is sent; otherwise the form's
        // creator is encrypted and sent as the user the days are counted for.
        if(userInfo!=null) {
            kv.put("currentUserCode", AppState.getEncryptedUserId());
        }else{
            kv.put("currentUserCode", EncryptUtils.encrypt(((NAskDetailResult) getData()).creator));
        }
        kv.put("source", NC_VALUE_SOURCE);

        value.put("kv", kv);
        value.put("appCode", NC_VALUE_APP);
        value.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay(NC_VALUE_LEAVEDAYNUMBER, value)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<NAskTravelDayResult>) o);
                    }

                    @SuppressWarnings("all")
                    public void onResult(final NCResult<NAskTravelDayResult> ncResult) {
                        hideLoading();


                        // A response with flag false clears the day count. The else branch also
                        // runs when ncResult or data is null, and then dereferencing ncResult.data
                        // throws inside the callback.
                        if (ncResult != null && ncResult.data != null && !ncResult.data.flag) {
                            holidayDaysView.setText("");
                        } else {
                            holidayDaysView.setText(CommonUtils.trimTrailingZeros("" + ncResult.data.leaveDay));
                        }

                        //弹出框
                        if (ncResult != null && ncResult.data != null && !TextUtils.isEmpty(ncResult.data.message)) {
                            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                    .setTitle("提示")
                                    .setMessage(ncResult.data.message)
                                    .setCancelable(true)
                                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (isNotRequestOrReject) {
                                                // While an upload is still pending the action button
                                                // stays closed.
                                                if(isUploadPending()) return;
                                                bottomSheet.expandFab();
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            if (isNotRequestOrReject) {
                                if(isUploadPending()) return;
                                bottomSheet.expandFab();
                            }
                        }
                    }


                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        holidayDaysView.setText("");
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Public entry for the day count; always passes true so the action button may open after the
     * result.
     */
    public void computeLeaveDays(String planeToTime, String startStr, String plantillTime, String endStr) {
        requestLeaveDays(planeToTime, startStr, plantillTime, endStr, true);
    }

    /**
     * Work-injury leave returns here, since refreshLeaveDayNumber counts that type instead.
     */
    private void requestLeaveDays(final String planeToTime, String startStr, final String plantillTime, final String endStr, final boolean isNotRequestOrReject) {

        if ("工伤假".equals(formValues.get("leaveType"))|| "工伤假".equals(((NAskDetailResult) getData()).applyType))
        {
            return;
        }

        // annualLeaveState 1 means leave by the hour, which is counted by calculateHours rather
        // than the day service.
        if (this.annualLeaveState == 1) {
            //按小时请假，日期相同
            if (planeToTime != null && plantillTime != null) {
                // Hourly leave must stay within one day, so a differing end date is replaced by
                // the start date both in the view and in the request.
                if (!planeToTime.equals(plantillTime)) {
                    showMessage("按小时请假，起始时间和结束时间必须为同一天，已为您自动设置成同一天。");
                    // 强制结束时间=起始日期
                    endTimeView.setText(planeToTime + " " + endStr);
                    calculateHours(planeToTime, startStr, planeToTime, endStr);
                } else {
                    calculateHours(planeToTime, startStr, plantillTime, endStr);
                }
            }

            // The hourly path never falls through to the day request below.
            return;
        }


        HashMap<String, Object> value = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("startDate", planeToTime);
        kv.put("startStr", startStr);
        kv.put("endDate", plantillTime);
        kv.put("endStr", endStr);
        kv.put("apply", applyTypes);
        // Unlike refreshLeaveDayNumber, an empty but non-null extraInfo is still sent as types.
        if (extraInfo != null) {
            kv.put("types", extraInfo);
        }
        kv.put("source", NC_VALUE_SOURCE);
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        value.put("kv", kv);
        value.put("appCode", NC_VALUE_APP);
        value.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay(NC_VALUE_LEAVEDAY, value)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<NAskTravelDayResult>) o);
                    }

                    @SuppressWarnings("all")
                    public void onResult(final NCResult<NAskTravelDayResult> ncResult) {
                        // ncResult and data are assumed non-null here; a null result throws before
                        // any check.
                        holidayDaysView.setText(CommonUtils.trimTrailingZeros("" + ncResult.data.leaveDay));
                        checkLeaveDays(ncResult.data.leaveDay);

                        //丧假判断
                        if ("丧假".equals(extraInfo) && ncResult.data.leaveDay > 3) {
                            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                    .setTitle("提示")
                                    .setMessage("请假时长不得超过3天")
                                    .setCancelable(true)
                                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            endTimeView.setText("");
                                        }
                                    })
                                    .show();
                        }


                        // Status 4 with a loaded list item and a non-request flow also submits the
                        // removal update, which closes the screen on success; every other case
                        // just hides the loader.
                        if (status == 4 && contentBean != null && isNotRequestOrReject) {
                            HashMap<String, Object> value = new HashMap<>();
                            HashMap<String, Object> kv = new HashMap<>();

                            // Answer "否" sends the chosen removal date and half; removeDateView
                            // must then hold "date half" text or the split throws.
                            if ("否".equals(removeChoiceView.getText().toString())) {
                                String planeToTime = removeDateView.getText().toString();
                                String start = planeToTime.split(" ")[0];
                                String startStr = planeToTime.split(" ")[1];
                                kv.put("removeDate", start);
                                kv.put("removeStr", startStr);
                                kv.put("removeType", "false");
                            } else kv.put("removeType", "true");

                            kv.put("holidayDays", "" + ncResult.data.leaveDay);
                            kv.put("formId", ((NAskDetailResult) getData()).id);
                            kv.put("source", NC_VALUE_SOURCE);
                            kv.put("currentUserCode", AppState.getEncryptedUserId());
                            value.put("kv", kv);
                            value.put("appCode", NC_VALUE_APP);
                            value.put("currentUserCode", AppState.getEncryptedUserId());
                            subscription = ApiClient.getTokenApi().subimitMM(NC_VALUE_UPDATEREMOVE, value)
                                    .b(rx.c.a_2.c())
                                    .a(rx.android.b.a_2.a())
                                    .a(new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onResult((NCResult<Object>) o);
                                        }

                                        @SuppressWarnings("all")
                                        public void onResult(NCResult<Object> ncResult) {
                                            hideLoading();
                                            showPromptMessage("处理成功", Prompt.SUCCESS);
                                            // Both broadcasts go out before finish so the list and
                                            // to-do screens can refresh or close.
                                            sendBroadcast(new Intent(getPackageName() + ".niafif2"));
                                            sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                            finish();
                                        }
                                    }, new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onError((Throwable) o);
                                        }

                                        public void onError(Throwable throwable) {
                                            hideLoading();
                                            APIException.handleException(activity, throwable);
                                        }
                                    });
                        } else {
                            hideLoading();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        holidayDaysView.setText("");
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * -1 until set; only 1 selects hourly counting.
     */
    private int annualLeaveState = -1;
    private String applyTypes;


    /**
     * Loads the holiday dictionary into nameValueList, which uploadFile and toDictName need; until
     * it arrives they return their input unchanged.
     */
    private void loadDictValues() {
        HashMap<String, Object> param = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("dictType", "holiday");
        kv.put("source", "MOBILE");

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", kv);
        param.put("appCode", NC_VALUE_APP);
        param.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getTaxOptionArrayData(NC_TYPE, param)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<List<NameValueBean>>) o);
                    }

                    public void onResult(NCResult<List<NameValueBean>> ncResult) {
                        // data is taken as is and may be null, which the two lookups treat as an
                        // empty list.
                        nameValueList = ncResult.data;
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Maps a time string to its dictionary value by comparing parsed times. Seconds are dropped
     * first, e.g. "09:30:00" becomes "09:30".
     */
    private String uploadFile(String oldDate) {
        if (TextUtils.isEmpty(oldDate)) return oldDate;
        if (nameValueList == null || nameValueList.size() == 0) return oldDate;
        String newDate = "";
        String stringStr = oldDate;
        String[] stringArray = stringStr.split(":");
        if (stringArray.length == 3) {
            stringStr = stringArray[0] + ":" + stringArray[1];
        }


        // With no match the loop still leaves the last entry's value, not the input, so any
        // unknown time maps to the final dictionary value.
        for (int i = 0; i < nameValueList.size(); i++) {
            // time1 does not change in the loop; it is parsed again on each pass.
            long time1 = DateUtils2.parseTime(stringStr);
            long time2 = DateUtils2.parseTime(nameValueList.get(i).name);
            if (time1 == time2) {
                newDate = nameValueList.get(i).value;
                break;
            }
            newDate = nameValueList.get(i).value;
        }
        return newDate;
    }

    /**
     * 根据value找name
     */
    private String toDictName(String oldData) {
        if (TextUtils.isEmpty(oldData)) return oldData;
        if (nameValueList == null || nameValueList.size() == 0) return oldData;
        String newData = oldData;
        // As in uploadFile, a value with no match yields the last entry's name rather than
        // oldData.
        for (int i = 0; i < nameValueList.size(); i++) {
            if (oldData.equals(nameValueList.get(i).value)) {
                newData = nameValueList.get(i).name;
                break;
            }
            newData = nameValueList.get(i).name;
        }
        return newData;
    }

    /**
     * Hourly count: start and end times are converted to dictionary values before sending.
     */
    private void calculateHours(String planeToTime, String startStr, String plantillTime, String endStr) {
        HashMap<String, Object> value = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("startDate", planeToTime);
        kv.put("startStr", uploadFile(startStr));

        kv.put("endDate", plantillTime);
        kv.put("endStr", uploadFile(endStr));

        kv.put("apply", "leave");
        if (extraInfo != null) {
            kv.put("types", extraInfo);
        }
        kv.put("source", NC_VALUE_SOURCE);
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        value.put("kv", kv);
        value.put("appCode", NC_VALUE_APP);
        value.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay(NC_VALUE_REMOVEDAY, value)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<NAskTravelDayResult>) o);
                    }

                    @SuppressWarnings("all")
                    public void onResult(final NCResult<NAskTravelDayResult> ncResult) {
                        hideLoading();

                        // Only flag true updates the count; flag false leaves the old text in
                        // place. A null data throws here.
                        if (ncResult.data.flag) {
                            holidayDaysView.setText(CommonUtils.trimTrailingZeros("" + ncResult.data.leaveDay));
                            checkLeaveDays(ncResult.data.leaveDay);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        holidayDaysView.setText("");
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Looks up an airport keyword. No match clears the field, one match fills it, several open a
     * choice dialog. planeModel is null when no list row is edited.
     */
    private void checkAirport(final String airport, final TextView planeView, final NAskDetailResult.PlaneModel planeModel, final boolean canChange) {
        showCancelableLoading(false);

        HashMap<String, Object> value = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("airport", airport);
        kv.put("source", NC_VALUE_SOURCE);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        value.put("kv", kv);
        value.put("appCode", NC_VALUE_APP);
        value.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().subimitMM(NC_VALUE_XMLTRI_CHECKAIRPORT, value)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<Object>) o);
                    }

                    public void onResult(NCResult<Object> ncResult) {
                        hideLoading();
                        Gson gson = new Gson();
                        // data is round-tripped through JSON to get a list of maps whatever type
                        // Gson built first.
                        List<Map<String, Object>> result = gson.fromJson(gson.toJson(ncResult.data), new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                        if (result == null || result.size() == 0) {
                            planeView.setText("");
                            showMessage("无法匹配到相关站点,请确认后重新输入站点关键字");
                            // On failure the adapter is reloaded from planeModels, so the row
                            // shows its stored values again.
                            if (planeModel != null) planeAdapter.replaceData(planeModels);
                            return;
                        }

                        if (result.size() == 1) {
                            // Each match must carry a non-null geoName, or toString throws.
                            planeView.setText(result.get(0).get("geoName").toString());
                            if (planeModel != null) updatePlaneModel(planeModel, canChange);
                        } else {
                            //弹出框
                            final String[] result2 = new String[result.size()];
                            for (int i = 0; i < result.size(); i++) {
                                Map<String, Object> item = result.get(i);
                                String geoName = item.get("geoName").toString();
                                result2[i] = geoName;
                            }

                            showSingleChoiceDialogCancelable("请选择", result2, false, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    planeView.setText(result2[which]);
                                    if (planeModel != null)
                                        updatePlaneModel(planeModel, canChange);
                                }
                            });

                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        hideLoading();
                        planeView.setText("");
                        showMessage("检查站点失败，请重新填写");
                        // Same reload as the no-match case, so the row matches planeModels after
                        // an error.
                        if (planeModel != null) planeAdapter.replaceData(planeModels);
                    }
                });
    }
}
