/*
 * Lists audit and accountability records for one project under a single tab hosted by
 * ZxsjZgjwzqkListFragment. initViews copies the launch extras into static fields, which the
 * fragment factory and the submit intent read. It also registers a receiver that closes the screen
 * or refreshes the list. When the floating button's animation ends, ZxsjSubmitActivity opens in
 * review mode "M", and on return the button is contracted.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjZgjwzqkListFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;

public class ZxsjZgwzqkListActivity extends BaseFragmentListActivity implements SheetLayout.OnFabAnimationEndListener {

    /**
     * These fields are static, so they are shared by every instance, and the most recently opened
     * screen overwrites them.
     */
    public static String formId;
    public static String publishNumber;
    public static String interiorId;
    public static String projectType;
    public static String projectName;
    public static String createDisplayName;
    public static String receiptCode;

    public static String activityDefId;
    public static String processInstId;
    public static String processDefName;
    public static String workItemId;
    public static String currentState;
    public static String businessKey;

    boolean isMyProject;
    ZxsjZgjwzqkListFragment listFragment;
    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected String getTitle2() {
        return "审计及问责情况";
    }

    /**
     * Stays empty until initTabs adds its single title.
     */
    @Override
    protected String[] getTabTitles() {
        return (tabTitles.toArray(new String[tabTitles.size()]));
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        receiptCode = intent.getStringExtra("receiptCode");
        formId = intent.getStringExtra("id");
        publishNumber = intent.getStringExtra("publishNumber");
        createDisplayName = intent.getStringExtra("createDisplayName");
        interiorId = intent.getStringExtra("interiorId");
        projectType = intent.getStringExtra("projectType");
        projectName = intent.getStringExtra("projectName");
        activityDefId = intent.getStringExtra("activityDefId");
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        businessKey = intent.getStringExtra("businessKey");
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        // The extras are stored before the base initialisation runs, so the static fields are
        // already set when the tabs are built.
        super.initViews();
        // Closes or refreshes this list on its ".zxsj0" action or the todo-close action.
        receiver = new ZgwzqkReceiver();
        receiver.activity = this;
        IntentFilter closeFilter = new IntentFilter();
        closeFilter.addAction(getPackageName() + ".zxsj0");
        closeFilter.addAction("com.simbest.maip.todo.close");
        // Passing a permission string means only senders holding that permission can deliver these
        // broadcasts; the null handler runs onReceive on the main thread.
        activity.registerReceiver(receiver, closeFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initTabs() {
        // The fragment is created before super.initTabs so that bindViews has it to return.
        listFragment = ZxsjZgjwzqkListFragment.newInstance(0, formId, publishNumber,
                interiorId, projectType, projectName, createDisplayName, receiptCode);
        tabTitles.add("列表");

        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        // The same fragment is returned for every position; only one tab exists.
        return listFragment;
    }

    @Override
    public void onFabAnimationEnd() {
        //悬浮按钮 流程方式进一步处理
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        // Review-mode submission: the "M" processType is sent both as an extra and inside the
        // "mapP" map. The request code 1001 is matched in onActivityResult.
        intent.putExtra("processType", "M");//审核方式提交 M
        intent.putExtra("location", activityDefId);
        intent.putExtra("formId", formId);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("filterStr", "zxsj0");
        HashMap<String, String> map = new HashMap<>();
        map.put("examineIds", examineIds);
        map.put("id", pendingFormId);
        map.put("pmInsId", receiptCode);
        map.put("processType", "M");
        intent.putExtra("mapP", map);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Contracts the expanded floating button after the submit screen returns, whatever the
        // result code.
        if (requestCode == 1001 && bottomSheet != null) {
            bottomSheet.contractFab();
        }
    }

    /**
     * These start as empty strings and are sent as they are in the review submission map.
     */
    static String pendingFormId = "";
    static String examineIds = "";
    static String projectId = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in initViews is released with the screen.
        if (receiver != null) activity.unregisterReceiver(receiver);
    }

    private ZgwzqkReceiver receiver;

    /**
     * With no "titleStr" extra the screen closes, and "M" refreshes the list. Any other value is
     * ignored.
     */
    class ZgwzqkReceiver extends BroadcastReceiver {
        ZxsjZgwzqkListActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(activity.getPackageName() + ".zxsj0") ||
                    action.equals("com.simbest.maip.todo.close")) {
                String titleStr = intent.getStringExtra("titleStr");
                if (TextUtils.isEmpty(titleStr)) {
                    activity.finish();
                } else {
                    if ("M".equals(titleStr)) {
                        activity.listFragment.refreshMethod();
                    }
                }
            }
        }
    }
}
