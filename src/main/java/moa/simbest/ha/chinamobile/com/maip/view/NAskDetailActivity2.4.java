package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NAskDetailActivity2 extends NewBaseDetailActivity implements Animation.AnimationListener, SmartTableViewWithTab.TableCallback {

    protected List<OptionModel> options = new ArrayList<OptionModel>();
    // 请假时间
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView removeDateView;

    private String pmInsType;

    private HashMap<String, Object> formData;
    private String businessType;
    private String extraInfo;


    private RelativeLayout layout;
    private ListView listView;
    private int actionIndex = 0;

    private NCSuggResult suggResult;


    private BPSUserInfoBean userInfo;
    private int status;
    private int approvalType;
    private Menu menu;

    private int annualLeaveState = -1;


    @Override
    public boolean isSuggestDirect() {
        // Status 5 always uses the non-direct suggestion path; otherwise the direct path applies
        // only when no user info is loaded.
        if (status == 5) {
            return false;
        }

        return userInfo == null;
    }


    private void onFirstTabClick(View v) {
        // actionIndex records which tab opened the picker, so the picker result can be sent to the
        // matching tab.
        actionIndex = 0;
        openFilePicker();
    }

    private void onSecondTabClick(View v) {
        actionIndex = 1;
        openFilePicker();
    }

    private void onAgreeClick(View v) {
        // true loads candidates for approval and false for rejection; the same loader serves both
        // buttons.
        loadCandidates(true);
    }

    private void onRejectClick(View v) {
        loadCandidates(false);
    }

    // 字典选项选择
    private void loadDictOptions(String dictType, TextView textView, Object index) {
        HashMap<String, Object> body0 = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("dictType", dictType);
        body.put("source", "MOBILE");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        body0.put("kv", body);
        body0.put("appCode", "niafif");
        body0.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        // The endpoint name is joined with "$" separators; the request nests the query fields
        // under "kv" and repeats currentUserCode at the outer level, and both levels carry the
        // encrypted user id.
        subscription = ApiClient.getTokenApi().<NCResult<List<NameValueBean>>>getTaxOptionArrayData("queryDictValue" + "$" + "api" + "$" + "queryByType", body0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NameValueBean>>>() {
            @Override
            public void call(NCResult<List<NameValueBean>> result) {

                hideLoading();

                final List<NameValueBean> data = result.data;
                String[] strings = NameValueBean.getStrings(data);
                showSingleChoiceDialog("请选择", strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 当选择别的选项的时候，将状态改掉
                        annualLeaveState = -1;

                        String text = data.get(which).name;
                        textView.setText(text);
                        String value = data.get(which).value;
                        // The selected value is stored under the dict type itself, so each
                        // dictionary field keeps only its latest choice in formData.
                        formData.put(dictType, value);

                        // The transport list is built only once: once layout is non-null, picking
                        // plane, train or car again does not rebuild it.
                        if (("飞机".equals(text)  || "火车".equals(text)|| "汽车".equals(text) ) && layout == null) {
                            initPlaneList();
                        }



                        onLeaveTypeChanged(dictType, text);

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

    // 请假类型选择后的操作
    private void onLeaveTypeChanged(String dictType, String text) {
        // Types that only show a policy notice do not refresh the day number; "工伤假" and "病假"
        // refresh at once, and "事假" refreshes after confirmation.
        if ("事假".equals(text)) {
            // For "事假" the day count is refreshed only after the user taps the confirm button;
            // dismissing the dialog by cancel skips the refresh.
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("请优先使用您的年休假。").setCancelable(true).setPositiveButton("知道了", (dialog, which) -> onLeaveConfirmed(text, dialog, which)).show();

        } else if ("工伤假".equals(text)) {
            refreshLeaveDayNumber(false, text);
        } else if ("病假".equals(text)) {
            refreshLeaveDayNumber(false, text);
        } else if ("婚假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("依法办理婚姻登记的夫妻，除国家规定的3天婚假外，增加婚假18天，参加婚前医学检查的，再增加婚假7天。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("产假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("一）符合法律、法规规定生育子女的，除国家规定的98天产假外（其中产前可以休假15天），增加产假三个月。哺乳未满1周岁婴儿的，到婴儿一周岁止，每婴儿每天给予1小时哺乳时间；各地政府有其他规定的，可按当地规定执行。\n（二）流产的假期：怀孕未满四个月，根据医务部门出具的有效诊断证明给假15天；满四个月以上的，给假42天。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("护理假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("（一）男员工在其配偶休产假期间可享受一个月的护理假。\n（二）独生子女父母年满六十周岁后，住院治疗期间，给予其子女每年累计20天的护理假。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("育儿假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("符合法律、法规规定生育子女的，在子女年满三周岁前，每年分别给予夫妻双方10天育儿假。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("计划生育假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("1.放置宫内节育器，给假2天，7天内不安排重体力劳动；\n2.结扎输精管，给假21天；\n3.结扎输卵管，给假21天。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("探亲假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("（一）已婚员工探望配偶，每年给假一次（限一方），假期30天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n（二）未婚员工探望父母，每年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n（三）已婚员工探望父母，每4年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）当年报销一次。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("年休假".equals(text)) {
            annualLeaveState = 0;
        }

        scrollToTop();

        // Only the leave-type dictionary recomputes days and updates extraInfo; other dictionaries
        // reuse this handler just for the prompts above.
        if ("leaveType".equals(dictType)) {
            extraInfo = text;
            String startTime = startTimeView.getText().toString();
            String endTime = endTimeView.getText().toString();


            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                // Both times are expected as "date time" with one space; a value without a space
                // would make index 1 out of bounds, so only non-empty times reach this split.
                computeLeaveDays(startTime.split(" ")[0], startTime.split(" ")[1], endTime.split(" ")[0], endTime.split(" ")[1]);
            }
        }

    }

    // 请假类型选择后确认事件
    private void onLeaveConfirmed(String text, DialogInterface dialog, int which) {
        refreshLeaveDayNumber(false, text);
    }

    // 会签部门

    boolean[] checkedFlags;

    private void loadSignDepartments(TextView departmentView) {
        HashMap<String, Object> body0 = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("source", "MOBILE");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        body0.put("kv", body);
        body0.put("appCode", "niafif");
        body0.put("currentUserCode", AppState.getEncryptedUserId());
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().<NCResult<List<NameValueBean>>>getTaxOptionArrayData("applyModel" + "$" + "api" + "$" + "getSignDepartmentCode", body0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NameValueBean>>>() {
            @Override
            public void call(NCResult<List<NameValueBean>> result) {
                hideLoading();

                final List<NameValueBean> data = result.data;
                String[] strings = NameValueBean.getDepts(data);

                // The flags are created on the first load only and kept across later openings, so
                // earlier picks stay checked. They assume the department list keeps the same
                // length and order on every load.
                if (checkedFlags == null) {
                    checkedFlags = new boolean[strings.length];
                }

                showMultiChoiceDialogWithButtons("请选择会签部门", strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer buffer = new StringBuffer();
                        StringBuffer buffer2 = new StringBuffer();
                        // Labels and codes are gathered from the same indexes, so the i-th name
                        // always matches the i-th code; each entry gets a trailing comma that is
                        // stripped below. For example, picks A and B give "A,B".
                        for (int i = 0; i < checkedFlags.length; i++) {
                            if (checkedFlags[i]) {
                                buffer.append(data.get(i).orgName + ",");
                                buffer2.append(data.get(i).belongDepartmentCode + ",");
                            }
                        }

                        // An empty selection clears both the shown text and the stored fields to
                        // "" rather than leaving old values behind.
                        departmentView.setText(buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
                        formData.put("signDepartment", buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
                        formData.put("signDepartmentCode", buffer2.length() > 0 ? buffer2.substring(0, buffer2.length() - 1) : "");
                    }
                }, checkedFlags, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The dialog writes straight into the shared flags, so a pick stays even
                        // if the dialog is closed without confirming.
                        checkedFlags[which] = isChecked;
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

    // 绑定签报意见
    public void fillHeader(NAskDetailResult result) {

        ((ActivityBaseDetailBinding) binding).fifthLinearLayout.removeAllViews();

        // 无意见 直接 返回
        if (suggResult == null) {
            return;
        }

        // Each of the three opinion groups is shown in its own section, and a section is hidden
        // when its list is null or empty.
        List<NCSuggResult.NCSuggBean> approval = suggResult.approval;
        List<NCSuggResult.NCSuggBean> copy = suggResult.copy;
        List<NCSuggResult.NCSuggBean> checkup = suggResult.checkup;

        // 如果签报意见为空
        if (CommonUtils.isListEmpty(approval) && CommonUtils.isListEmpty(copy) && CommonUtils.isListEmpty(checkup)) {
            ((ActivityBaseDetailBinding) binding).fifthLinearLayout.setVisibility(View.GONE);
            return;
        }

        ((ActivityBaseDetailBinding) binding).sixthTintText.setVisibility(View.VISIBLE);
        ((ActivityBaseDetailBinding) binding).seventhTintText.setVisibility(View.VISIBLE);
        ((ActivityBaseDetailBinding) binding).fifthLinearLayout.setVisibility(View.VISIBLE);


        // The view is inflated without a parent and added to the container later, which was
        // cleared at the start, so repeated calls do not stack duplicates.
        View suggestView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);


        LinearLayout layout1 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg1);
        NoScrollListview suggest1ListView = (NoScrollListview) suggestView.findViewById(R.id.list_suggest1);

        LinearLayout layout2 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg2);
        NoScrollListview suggest2ListView = (NoScrollListview) suggestView.findViewById(R.id.list_suggest2);

        LinearLayout layout3 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg3);
        NoScrollListview suggest3ListView = (NoScrollListview) suggestView.findViewById(R.id.list_suggest3);




        if (CommonUtils.isListEmpty(approval)) {
            layout1.setVisibility(View.GONE);
        } else {
            bindSuggestList(suggest1ListView, approval, false);
        }

        if (CommonUtils.isListEmpty(copy)) {
            layout2.setVisibility(View.GONE);
        } else {
            bindSuggestList(suggest2ListView, copy, true);
        }

        if (CommonUtils.isListEmpty(checkup)) {
            layout3.setVisibility(View.GONE);
        } else {
            bindSuggestList(suggest3ListView, checkup, false);
        }


        ((ActivityBaseDetailBinding) binding).fifthLinearLayout.addView(suggestView);

        ((ActivityBaseDetailBinding) binding).scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                ((ActivityBaseDetailBinding) binding).scrollContainer.scrollTo(0, 0);
            }
        });

    }

    /**
     * 绑定签报意见
     */
    private void bindSuggestList(NoScrollListview suggest1ListView, List<NCSuggResult.NCSuggBean> approval, boolean isCopy) {
        List<BMSuggestModel> models = new ArrayList<>();

        for (NCSuggResult.NCSuggBean suggBean : approval) {
            BMSuggestModel model = new BMSuggestModel();
            // Copy records use lower-case fields and the others use upper-case fields; mixing them
            // up would leave the dates and opinions empty.
            model.setApprovingDate(isCopy ? suggBean.modifiedTime : suggBean.MODIFIEDTIME);
            model.setApprovingOpinion(isCopy ? suggBean.content : suggBean.CONTENT);

            if(isCopy){
                model.setApproverName(suggBean.recipientName);

            }else{
                model.setApproverName(suggBean.PRODUCERNAME);
                // Only non-copy entries show a node name, built as department plus "-" plus org,
                // for example "Finance-Branch".
                model.setCurrentNodeName(suggBean.DEPARTMENTNAME + "-" + suggBean.ORGNAME);
            }

            models.add(model);
        }

        suggest1ListView.setAdapter(new BmSuggestAdapter(activity, models));
    }
}
