/*
 * Shows the details of one HR request whose ids arrive as intent extras. initData registers a
 * refresh receiver, reads the extras and calls loadData, which fetches the detail off the main
 * thread and on success passes the model to showDetail. showDetail splits the model's properties:
 * plain extra properties feed showPropertyInfo, the "conclusions" list becomes options for the
 * submit screen, the "opinions" list fills the approver adapter, and the entries feed
 * showBaseInfo. hasExtraInfo must be set before showBaseInfo runs, because it decides whether the
 * extra section is hidden and whether checkbox rows are added.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityHlDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.EntryBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HLDetailActivity extends BaseActivity<AcivityHlDetailBinding> {
    /**
     * Filled by showApprovers and attached to binding.approverList in initViews.
     */
    private BmSuggestAdapter approverAdapter;
    private String instanceId;
    private String logId;
    /**
     * Rows parsed from the "conclusions" property, one map per inner entry list. This stays null
     * until a load succeeds, and it is sent as the "options" extra when the floating button opens
     * HLSubmitActivity.
     */
    ArrayList<HashMap<String, String>> options;
    private String detailTitle;
    /**
     * True when the detail has at least one property other than "conclusions" and "opinions" whose
     * list is null; showPropertyInfo and showBaseInfo both read it.
     */
    private boolean hasExtraInfo;
    LayoutInflater inflater;
    private Gson gson = new Gson();
    /**
     * Created and registered in initData and unregistered in onDestroy.
     */
    HLDetailRefreshReceiver refreshReceiver;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only broadcasts with this action, sent by holders of the given permission, reach the
        // receiver; the null handler means onReceive runs on the main thread.
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("com.zxl.maip.hl.shouldrefresh");
        refreshReceiver = new HLDetailRefreshReceiver();
        // Call context.registerReceiver() to register it.
        activity.registerReceiver(refreshReceiver, myFilter,
                "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        inflater = this.getLayoutInflater();
        approverAdapter = new BmSuggestAdapter(activity, null);
        // These three extras are the keys HLListActivity.onItemClick3 puts; instanceId and logId
        // go into both the detail request and the submit intent.
        Intent intent = getIntent();
        instanceId = intent.getStringExtra("instance_id");
        logId = intent.getStringExtra("log_id");
        detailTitle = intent.getStringExtra("detailTitle");
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_hl_detail;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("人力资源详情");
        // binding.titleText keeps its layout text when the extra is missing or empty.
        if (!TextUtils.isEmpty(detailTitle)) {
            binding.titleText.setText(detailTitle);
        }
        resetActionBar();
        fab.show();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(activity, HLSubmitActivity.class);
                // options is the conclusions list from the last successful load, or null if none
                // has finished yet.
                detailIntent.putExtra("options", options);
                detailIntent.putExtra("instance_id", instanceId);
                detailIntent.putExtra("log_id", logId);
                startActivity(detailIntent);
            }
        });
        binding.approverList.setAdapter(approverAdapter);
        // One listener serves two views: the shortcut scrolls to the approval section, and the
        // error view retries the load.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.approvalShortcut) {
                    binding.scrollView.smoothScrollTo(0, binding.approvalSection.getTop());
                } else if (view == binding.errorView) {
                    loadData();
                }
            }
        });
    }

    /**
     * Builds the request from instanceId, logId and the encrypted user id, runs it on the io
     * scheduler and handles the result on the main thread; the Subscription is kept in the
     * inherited field subscription.
     */
    private void loadData() {
        showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("instance_id", instanceId);
        params.put("log_id", logId);
        params.put("account", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getHRLeaveDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HLDetailModel>() {
                    @Override
                    public void call(HLDetailModel hlModel) {
                        hideLoading();
                        // Success swaps the error view for the scroll view and brings back the
                        // floating button if an earlier failure hid it.
                        binding.errorView.setVisibility(View.GONE);
                        binding.scrollView.setVisibility(View.VISIBLE);
                        fab.show();
                        showDetail(hlModel);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        params.put("reason", e.getMessage());
                        // With the floating button hidden, HLSubmitActivity cannot be opened from
                        // here until a later load succeeds; a tap on the error view calls loadData
                        // again.
                        binding.errorView.setVisibility(View.VISIBLE);
                        binding.scrollView.setVisibility(View.GONE);
                        fab.hide();
                        APIException.handleException(activity, e);
                    }
                });
    }

    private void showDetail(HLDetailModel hlModel) {
        // When the property list is null or empty nothing is filled in, and options keeps its
        // previous value.
        if (hlModel.property != null && hlModel.property.size() != 0) {
            PropertyBean conclutions = null;
            PropertyBean opinion = null;
            List<PropertyBean> extraProperty = new ArrayList<>();
            // Each property is classified by name: only the last "conclusions" and "opinions"
            // matches are kept, and any other property counts as extra only when its list is null.
            for (PropertyBean propertyBean : hlModel.property) {
                if (propertyBean.name.equals("conclusions")) {
                    conclutions = propertyBean;
                } else if (propertyBean.name.equals("opinions")) {
                    opinion = propertyBean;
                } else {
                    if (propertyBean.list == null) {
                        extraProperty.add(propertyBean);
                    }
                }
            }
            // Setting hasExtraInfo here, before showBaseInfo, lets showBaseInfo hide the
            // extra-info container or append its checkbox row.
            if (extraProperty.size() == 0) {
                hasExtraInfo = false;
            } else {
                hasExtraInfo = true;
                showPropertyInfo(extraProperty);
            }
            showBaseInfo(hlModel.entry);
            // If the response has no "conclusions" or "opinions" property, the argument here is
            // null and toEntryMaps returns an empty result.
            options = toEntryMaps(conclutions);
            showApprovers(toEntryMaps(opinion));
        }
    }

    /**
     * Adds one key/value row to otherInfoLayout for each listed name with a non-empty value, then
     * one read-only row of three checkboxes.
     */
    private void showPropertyInfo(List<PropertyBean> extraProperty) {
        boolean[] cboxBooleans = new boolean[3];
        String[] titles = new String[]{"办理护照", "因私出国", "领取护照"};
        for (PropertyBean propertyBean : extraProperty) {
            if (propertyBean.name.equals("shifoubanlihuzhao")) {
                // A box is unchecked only when the value is exactly "否"; a null or any other value
                // checks it. The flags are read before the key filter, so these three names set a
                // box even though they get no text row.
                cboxBooleans[0] = !"否".equals(propertyBean.value);
            } else if (propertyBean.name.equals("shifouyinsichuguo")) {
                cboxBooleans[1] = !"否".equals(propertyBean.value);
            } else if (propertyBean.name.equals("shidoulinghuzhao")) {
                cboxBooleans[2] = !"否".equals(propertyBean.value);
            }
            // Only names accepted by isPropertyInfoKey get a text row.
            if (!isPropertyInfoKey(propertyBean.name)) {
                continue;
            }
            if (TextUtils.isEmpty(propertyBean.value)) {
                continue;
            }
            View itemView = inflater.inflate(R.layout.layout_detail_add_item_otherinfo, null);
            TextView key = itemView.findViewById(R.id.key);
            TextView value = itemView.findViewById(R.id.value);
            key.setText(propertyBean.title + "：");
            // Only the last path segment of a department name is shown, so "A/B/C" becomes "C".
            // The bean's value is changed in place.
            if (propertyBean.name.equals("deptName") && propertyBean.value.contains("/")) {
                propertyBean.value = propertyBean.value.substring(propertyBean.value.lastIndexOf("/") + 1, propertyBean.value.length());
            }
            value.setText(propertyBean.value);
            binding.otherInfoLayout.addView(itemView);
            // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so the divider is drawn only between rows.
            binding.otherInfoLayout.setDividerDrawable(ContextCompat.getDrawable(activity, R.drawable.divider));
            binding.otherInfoLayout.setShowDividers(2);
        }
        // hasExtraInfo is already true whenever showDetail calls this method, so the checkbox row
        // follows the text rows.
        if (hasExtraInfo) {
            View itemView = inflater.inflate(R.layout.layout_detail_add_item_baseinfo_checkbox, null);
            TextView key = itemView.findViewById(R.id.key);
            LinearLayout cboxLayout = itemView.findViewById(R.id.cbox_layout);
            key.setText("申请类型：");
            // One checkbox per title, with titles[j] paired with cboxBooleans[j]; clicks are
            // disabled so the boxes only display the flags.
            for (int j = 0; j < 3; j++) {
                AppCompatCheckBox cbox = (AppCompatCheckBox) inflater.inflate(R.layout.view_checkbox_mystyle, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, CommonUtils.dpToPx(activity, 10.0F), 0);
                cbox.setLayoutParams(params);
                cbox.setText(titles[j]);
                cbox.setChecked(cboxBooleans[j]);
                cbox.setClickable(false);
                cboxLayout.addView(cbox);
            }
            binding.otherInfoLayout.addView(itemView);
        }
    }

    /**
     * list has no fixed type, so it is written back to JSON and read again as a list of entry
     * lists. For example, two inner lists give two maps, and a String list yields an empty result.
     */
    private ArrayList<HashMap<String, String>> toEntryMaps(PropertyBean propertyBean) {
        ArrayList<HashMap<String, String>> conclutions = new ArrayList<>();
        if (propertyBean != null && !(propertyBean.list instanceof String)) {
            String json = gson.toJson(propertyBean.list);
            List<List<EntryBean>> details = gson.fromJson(json, new TypeToken<List<List<EntryBean>>>() {
            }.getType());
            for (List<EntryBean> entryBeans : details) {
                conclutions.add(EntryBean.getMapFromList(entryBeans));
            }
        }
        return conclutions;
    }

    /**
     * Maps each approver row to a BMSuggestModel and hands the new list to the adapter, so each
     * call rebuilds the approvers shown.
     */
    private void showApprovers(List<HashMap<String, String>> approvers) {
        List<BMSuggestModel> newSuggestModels = new ArrayList<>();
        for (HashMap<String, String> map : approvers) {
            BMSuggestModel bmSuggestModel = new BMSuggestModel();
            bmSuggestModel.setApproverName(map.get("userName"));
            bmSuggestModel.setApprovingOpinion(map.get("opinion"));
            bmSuggestModel.setApprovingDate(map.get("inputDate"));
            String deptName = map.get("deptName");
            String orgName = map.get("orgName");
            // The node name falls back to orgName when deptName is missing or empty, so deptName
            // "" with orgName "X" gives "X".
            if (TextUtils.isEmpty(deptName)) {
                deptName = orgName;
            }
            bmSuggestModel.setCurrentNodeName(deptName);
            newSuggestModels.add(bmSuggestModel);
        }
        approverAdapter.setItems(newSuggestModels);
        // Focus moves to the title text after the approver list is set.
        focusRootView();
    }

    /**
     * Fills the fixed header and labels from matching keys, then adds a text row for each
     * base-info key with a non-empty value, and finally a checkbox row when hasExtraInfo is true.
     */
    private void showBaseInfo(List<EntryBean> entryBeans) {
        boolean[] cboxBooleans = new boolean[3];
        String[] titles = new String[]{"配偶", "子女", "本人"};
        // Without extra properties the whole extra-info container is hidden; showPropertyInfo was
        // not called in that case.
        if (!hasExtraInfo) {
            binding.otherInfoContainer.setVisibility(View.GONE);
        }
        for (EntryBean entryBean : entryBeans) {
            // Titles are renamed before the key filter; both keys pass isBaseInfoKey, so their
            // rows show these titles.
            if (entryBean.key.equals("proposerDeptName")) {
                entryBean.title = "归属部门";
            }
            if (entryBean.key.equals("reason")) {
                entryBean.title = "申请原因";
            }
            // Either key fills the header and the name label; if both appear, the later entry
            // wins.
            if (entryBean.key.equals("proposerName") || entryBean.key.equals("name")) {
                binding.headerName.setText(entryBean.value);
                binding.nameLabel.setText("姓名：");
                binding.nameValue.setText(entryBean.value);
            }
            if (entryBean.key.equals("createTime")) {
                if (!TextUtils.isEmpty(entryBean.value)) {
                    // This keeps only the date part before the first space, so "2020-01-02 10:00"
                    // becomes "2020-01-02". A value with no space is shown whole.
                    int spaceIndex = entryBean.value.indexOf(" ");
                    binding.subtitleText.setText("申请于 " + (spaceIndex < 0 ? entryBean.value : entryBean.value.substring(0, spaceIndex)));
                }
            }
            // This also writes subtitleText, so whichever of createTime and zhengzhimianmao comes
            // later in the list decides the subtitle.
            if (entryBean.key.equals("zhengzhimianmao")) {
                binding.subtitleText.setText(entryBean.value);
                binding.politicalStatusLabel.setText("政治面貌：");
                binding.politicalStatusValue.setText(entryBean.value);
            }
            // This follows the same rule as the property flags: anything but "否" checks the box.
            if (entryBean.key.equals("isWifeOut")) {
                cboxBooleans[0] = !entryBean.value.equals("否");
            } else if (entryBean.key.equals("isWifeChildrenOut")) {
                cboxBooleans[1] = !entryBean.value.equals("否");
            } else if (entryBean.key.equals("isSelfOut")) {
                cboxBooleans[2] = !entryBean.value.equals("否");
            }

            // These label checks come before the isBaseInfoKey filter, so the fixed fields are
            // filled even for keys that get no row.
            if (entryBean.key.equals("sex")) {
                binding.sexLabel.setText("性别：");
                binding.sexValue.setText(entryBean.value);
            }
            if (entryBean.key.equals("borndate")) {
                binding.birthdayLabel.setText("出生日期：");
                binding.birthdayValue.setText(entryBean.value);
            }
            if (entryBean.key.equals("culture")) {
                binding.educationLabel.setText("文化程度：");
                binding.educationValue.setText(entryBean.value);
            }
            if (entryBean.key.equals("marriage")) {
                binding.marriageLabel.setText("婚姻状况：");
                binding.marriageValue.setText(entryBean.value);
            }
            if (!isBaseInfoKey(entryBean.key)) {
                continue;
            }
            if (TextUtils.isEmpty(entryBean.value)) {
                continue;
            }
            // The title comparison ignores case, so "StartTime" and "starttime" both get the fixed
            // title.
            if (entryBean.title.toLowerCase().equals("starttime")) {
                entryBean.title = "开始时间";
            }
            if (entryBean.title.toLowerCase().equals("endtime")) {
                entryBean.title = "结束时间";
            }
            View itemView = inflater.inflate(R.layout.layout_detail_add_item_baseinfo, null);
            TextView key = itemView.findViewById(R.id.key);
            TextView value = itemView.findViewById(R.id.value);
            key.setText(entryBean.title + "：");
            value.setText(entryBean.value);
            binding.baseInfoLayout.addView(itemView);
        }
        if (hasExtraInfo) {
            // This row is appended after all text rows, at the end of baseInfoLayout.
            View itemView = inflater.inflate(R.layout.layout_detail_add_item_baseinfo_checkbox, null);
            TextView key = itemView.findViewById(R.id.key);
            LinearLayout cboxLayout = itemView.findViewById(R.id.cbox_layout);
            key.setText("移居或外国国籍：");
            for (int j = 0; j < 3; j++) {
                AppCompatCheckBox cbox = (AppCompatCheckBox) inflater.inflate(R.layout.view_checkbox_mystyle, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, CommonUtils.dpToPx(activity, 10.0F), 0);
                cbox.setLayoutParams(params);
                cbox.setText(titles[j]);
                cbox.setChecked(cboxBooleans[j]);
                cbox.setClickable(false);
                cboxLayout.addView(cbox);
            }
            binding.baseInfoLayout.addView(itemView);
        }
    }

    /**
     * The match is exact and case-sensitive against a fixed list, so "startTime" matches but
     * "starttime" does not.
     */
    private boolean isBaseInfoKey(String key) {
        List<String> specialKeys = Arrays.asList("bornplace", "worktime", "companytime",
                "duty", "whetherleader", "proposerName", "hzPlanFinishTime", "proposerDeptName",
                "applyType", "documentsType", "reason", "startTime", "endTime", "proposerHeadshipName");
        return specialKeys.contains(key);
    }

    /**
     * Property names are checked against their own list, which uses lowercase "starttime" and
     * "endtime".
     */
    private boolean isPropertyInfoKey(String key) {
        List<String> specialKeys = Arrays.asList("tocounty", "reason", "pizhunren", "starttime", "endtime", "dangqianhuanjie", "deptName");
        return specialKeys.contains(key);
    }

    private void focusRootView() {
        // The title is made focusable, including in touch mode, before focus is requested, because
        // requestFocus has no effect on a view that cannot take focus.
        binding.titleText.setFocusable(true);
        binding.titleText.setFocusableInTouchMode(true);
        binding.titleText.requestFocus();
    }

    @Override
    public void onBindingReady() {
        // The root view's background is set to white only when layoutResId is 0.
        if (layoutResId == 0) {
            View view = findViewById(R.id.rootView);
            view.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy and then nulling the field stops a second call from
        // unregistering the same receiver again.
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it can finish the enclosing activity; the list screen's receiver reacts
     * to the same action by reloading.
     */
    class HLDetailRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A matching broadcast closes this screen rather than reloading it.
            if (intent.getAction().equals("com.zxl.maip.hl.shouldrefresh")) {
                activity.logMessage("接收到刷新广播");
                HLDetailActivity.this.finish();
            }
        }
    }
}
