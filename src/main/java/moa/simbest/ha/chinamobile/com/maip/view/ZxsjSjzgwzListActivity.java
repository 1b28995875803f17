/*
 * Shows a single-tab list screen, built like ZxsjSjzgListActivity but backed by
 * ZxsjSjzgwzListFragment and with its own title. initViews copies the launch extras into static
 * fields and registers a receiver. initTabs then hands those fields to the one fragment used for
 * every pager position. When the floating button animation ends, the screen opens
 * ZxsjSubmitActivity with type "K" and request code 1001, and the button folds back when that
 * request returns. Broadcasts carrying its actions finish the screen or reload the list, and the
 * receiver is unregistered in onDestroy.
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
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSjzgwzListFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;

public class ZxsjSjzgwzListActivity extends BaseFragmentListActivity implements SheetLayout.OnFabAnimationEndListener {
    /**
     * As public statics, these hold the values of whichever instance ran initViews last and can be
     * read from other classes without an instance.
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
     * Created once in initTabs. The receiver reloads it on a "K" broadcast, so it must exist by
     * then.
     */
    ZxsjSjzgwzListFragment listFragment;
    /**
     * These statics are visible to code in this package and start as empty strings.
     * onFabAnimationEnd puts examineIds and dataId (as "id") into mapP and sends projectId as its
     * own extra.
     */
    static String examineIds = "";
    static String dataId = "";
    static String projectId = "";
    /**
     * Collects tab titles in initTabs; finishBack returns them as an array.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    private ZxsjSjzgwzListActivity.TodoCloseReceiver closeReceiver;

    @Override
    protected String[] finishBack() {
        // Because the target array already has the list's size, toArray fills and returns it.
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    protected void initViews() {
        // A missing string extra yields null. The form id is taken from the "id" key. The fields
        // are filled before super.initViews() is called.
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
        // Defaults to false if the caller did not set it.
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        super.initViews();
        // Closes or refreshes this list on its ".zxsj0" action or the todo-close action.
        closeReceiver = new TodoCloseReceiver();
        closeReceiver.activity = this;
        IntentFilter closeFilter = new IntentFilter();
        closeFilter.addAction(getPackageName() + ".zxsj0");
        closeFilter.addAction("com.simbest.maip.todo.close");
        // Delivery is limited to broadcasters that hold the named permission.
        activity.registerReceiver(closeReceiver, closeFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void initTabs() {
        // The fragment receives position 0 and the statics read in initViews, so those must be set
        // first.
        listFragment = ZxsjSjzgwzListFragment.newInstance(0, formId, publishNumber, interiorId, projectType, projectName, createDisplayName, receiptCode);
        tabTitles.add("列表");
        super.initTabs();
        // Keeps up to five neighbouring pages alive on each side; this screen has just one page.
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int pos) {
        // The same fragment is returned whatever the position.
        return listFragment;
    }

    // 打开审批提交页面
    @Override
    public void onFabAnimationEnd() {
        // The submit screen restores these in initFromIntent. location becomes its flow code, mapP
        // comes back through getSerializableExtra, and type "K" routes the final submit to
        // changeBill. The "zxsj0" filterStr matches the suffix of this screen's own receiver
        // action.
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
        // The map is a Serializable HashMap and is read back as "mapP". Its pmInsId is the
        // receiptCode.
        HashMap<String, Object> mapP = new HashMap<>();
        mapP.put("examineIds", examineIds);
        mapP.put("id", dataId);
        mapP.put("pmInsId", receiptCode);
        mapP.put("processType", "K");
        intent.putExtra("mapP", mapP);
        // onActivityResult recognises this request by code 1001.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the submit screen contracts the
        // button.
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
        return "审计整改问责单";
    }

    class TodoCloseReceiver extends BroadcastReceiver {

        ZxsjSjzgwzListActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions lead to the same titleStr check.
            if (action.equals(activity.getPackageName() + ".zxsj0") || action.equals("com.simbest.maip.todo.close")) {
                String titleStr = intent.getStringExtra("titleStr");
                // An empty or absent titleStr finishes the activity, "K" calls refreshMethod on
                // the list, and other values do nothing. For example, titleStr "K" keeps the
                // screen open and reloads it.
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
