/*
 * Shows a single-tab list screen whose floating button opens the approval submit screen. initViews
 * copies the launch Intent extras into static fields and then registers a broadcast receiver.
 * initTabs passes those fields to one ZxsjSjzgListFragment, which backs every pager position. When
 * the button animation ends, onFabAnimationEnd starts ZxsjSubmitActivity with process type "K" and
 * request code 1001, and onActivityResult folds the button back for that code. Matching broadcasts
 * either finish the screen or reload the fragment, and onDestroy unregisters the receiver.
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
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSjzgListFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;

public class ZxsjSjzgListActivity extends BaseFragmentListActivity implements SheetLayout.OnFabAnimationEndListener {

    /**
     * These fields are public static, so other classes can read the values of the most recently
     * initialised screen without a reference to it. Each call of initViews overwrites them.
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
    /**
     * Created in initTabs and returned for every pager position. The receiver calls refreshMethod
     * on it, so it must exist before a "K" broadcast arrives.
     */
    ZxsjSjzgListFragment listFragment;
    /**
     * These package-private statics go out with the submit request in onFabAnimationEnd: dataId as
     * "id" and examineIds under its own name, both in mapP, and projectId as a plain extra. They
     * start as empty strings, and code in this package can fill them before the button is pressed.
     */
    static String dataId = "";
    static String projectId = "";
    static String examineIds = "";

    /**
     * Holds one title per tab; initTabs fills it and finishBack hands it to the base class.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    private ZxsjSjzgListActivity.TodoCloseReceiver closeReceiver;

    @Override
    protected String[] finishBack() {
        // The array is sized to the list, so toArray fills and returns that same array.
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    protected void initViews() {
        // Each field takes its extra by name, and a missing string extra leaves the field null.
        // formId is read from the "id" key. All of them are set before super.initViews() runs.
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
        // Falls back to false when the extra is absent.
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        super.initViews();
        // Closes or refreshes this list on its ".zxsj0" action or the todo-close action.
        closeReceiver = new TodoCloseReceiver();
        closeReceiver.activity = this;
        IntentFilter closeFilter = new IntentFilter();
        closeFilter.addAction(getPackageName() + ".zxsj0");
        closeFilter.addAction("com.simbest.maip.todo.close");
        // The permission argument means only senders holding that permission can reach onReceive.
        activity.registerReceiver(closeReceiver, closeFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void initTabs() {
        // Passes position 0 and the statics filled from the Intent, so initViews must already have
        // copied them.
        listFragment = ZxsjSjzgListFragment.newInstance(0, formId, publishNumber, interiorId, projectType, projectName, createDisplayName, receiptCode);
        tabTitles.add("列表");
        super.initTabs();
        // Keeps up to five pages alive on each side of the current one. With a single tab, only
        // that one page exists.
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int pos) {
        // pos is ignored, so every position receives the same fragment instance.
        return listFragment;
    }

    // 打开审批提交页面
    @Override
    public void onFabAnimationEnd() {
        // ZxsjSubmitActivity reads these extras back in initFromIntent. There, location becomes
        // the flow code, mapP is restored with getSerializableExtra, and type "K" selects the
        // changeBill submit endpoint. filterStr carries the same "zxsj0" suffix that this screen's
        // receiver listens for.
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "K");
        intent.putExtra("location", activityDefId);
        intent.putExtra("formId", formId);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("filterStr", "zxsj0");
        // HashMap is Serializable, so the whole map travels as one extra. pmInsId reuses
        // receiptCode.
        HashMap<String, Object> mapP = new HashMap<>();
        mapP.put("examineIds", examineIds);
        mapP.put("id", dataId);
        mapP.put("pmInsId", receiptCode);
        mapP.put("processType", "K");
        intent.putExtra("mapP", mapP);
        // 1001 is the request code that onActivityResult checks.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the button folds back whether the submit screen set
        // a result or was cancelled.
        if (requestCode == 1001) {//审批登记页面返回的结果
            if (bottomSheet != null) {
                bottomSheet.contractFab();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closeReceiver != null) {
            // The receiver registered in initViews is released with the screen.
            activity.unregisterReceiver(closeReceiver);
        }
    }

    @Override
    protected String getTitle2() {
        return "审计整改";
    }

    class TodoCloseReceiver extends BroadcastReceiver {

        ZxsjSjzgListActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both registered actions are handled the same way; the titleStr extra then decides
            // the reaction.
            if (action.equals(activity.getPackageName() + ".zxsj0") || action.equals("com.simbest.maip.todo.close")) {
                String titleStr = intent.getStringExtra("titleStr");
                if (TextUtils.isEmpty(titleStr)) {
                    activity.finish();
                } else {
                    if ("K".equals(titleStr)) {
                        activity.listFragment.refreshMethod();
                    }
                }
            }
        }
    }


}
