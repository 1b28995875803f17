/*
 * Lists follow-up results for an online-audit rectification project and starts its submission.
 * initViews copies intent extras into static fields before super.initViews(), so they are already
 * set for anything the base class runs from there. initTabs builds the single list fragment from
 * those fields and registers a receiver that refreshes it. When the FAB animation ends, a
 * ZxsjSubmitActivity is opened for result 1001, and the returning result contracts the FAB. The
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
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjGjjgListFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;

public class ZxsjGjjgListActivity extends BaseFragmentListActivity implements SheetLayout.OnFabAnimationEndListener  {



    ZxsjGjjgListFragment listFragment ;

    ArrayList<String> tabTitles = new ArrayList<>();

    private TodoRefreshReceiver refreshReceiver;

    /**
     * Static fields that start as empty strings; onFabAnimationEnd sends them in the submit intent
     * and its "mapP" map.
     */
    static String recordId = "", examineIds = "", projectId = "";

    /**
     * These are static, so every instance of this activity shares them, and the values from the
     * latest initViews are used by onFabAnimationEnd.
     */
    public static String formId, publishNumber, interiorId, projectType, projectName, createDisplayName, receiptCode, activityDefId,  processInstId,  processDefName, workItemId, currentState, businessKey;
    boolean isMyProject ;//是否是我的在线审计问题整改项目

    @Override
    protected String getTitle2() {
        return "跟进结果";
    }

    @Override
    protected String[] getTabTitles() {
        return tabTitles.toArray(new String[tabTitles.size()]);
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
        super.initViews();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initTabs() {
        // The fragment gets the form and project fields read in initViews, so this has to run
        // after them.
        listFragment  = ZxsjGjjgListFragment.newInstance(0, formId, publishNumber, interiorId, projectType, projectName, createDisplayName, receiptCode);
        tabTitles.add("列表");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);

        refreshReceiver = new TodoRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        // The first action is the package name plus ".zxsj0", which is also handed to the submit
        // screen as "filterStr".
        if (!TextUtils.isEmpty(doneReceiverFilterStr)) {
            filter.addAction(getPackageName() + "." + doneReceiverFilterStr);
        }
        filter.addAction("com.simbest.maip.todo.close");
        // The third argument is a permission name, so only senders holding that permission can
        // deliver these broadcasts to the receiver.
        activity.registerReceiver(refreshReceiver, filter, "moa.simbest.ha.chinamobile.com.maip" + ".MySelfBroadcastReceiver", null);
    }

    @Override
    protected Fragment bindViews(int i) {
        return listFragment;
    }

    @Override
    public void onFabAnimationEnd() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        // processType "M" is used both on the intent and inside mapP.
        intent.putExtra("processType", "M");
        intent.putExtra("location", activityDefId);
        intent.putExtra("formId", formId);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("filterStr", doneReceiverFilterStr);
        HashMap<String, Object> mapP = new HashMap<>();
        mapP.put("examineIds", examineIds);
        mapP.put("id", recordId);
        mapP.put("pmInsId", receiptCode);
        mapP.put("processType", "M");
        intent.putExtra("mapP",mapP);
        // Request code 1001 is the one onActivityResult checks before contracting the FAB.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && bottomSheet != null) {
            bottomSheet.contractFab();
        }
    }

    static final String doneReceiverFilterStr = "zxsj0";

    class TodoRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Either action refreshes the list fragment; listFragment is set in initTabs before
            // the receiver is registered, so it is non-null here.
            if (action.equals(getPackageName() + "." + doneReceiverFilterStr)|| action.equals("com.simbest.maip.todo.close")) {
                listFragment.refreshMethod();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when initTabs never ran and no receiver was
        // registered.
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
    }


}
