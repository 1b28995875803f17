/*
 * Hosts the audit accountability list as a single tab holding one ZxsjSjwzListFragment. initViews
 * copies the launch extras into static fields and registers a broadcast receiver. Those static
 * fields are read by the fragment factory and by the submit intent built when the floating
 * button's animation ends. The submit screen is opened for result 1001, and the button is
 * contracted when it returns. Matching broadcasts either close this screen or refresh the
 * fragment.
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
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSjwzListFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;

public class ZxsjSjwzListActivity extends BaseFragmentListActivity implements SheetLayout.OnFabAnimationEndListener {

    /**
     * These are static, so every instance shares them. They are sent as examineIds, id and
     * projectId to the submit screen.
     */
    static String itemId = "", examineIds = "";
    static String projectId = "";
    /**
     * These static fields are written in initViews, so a newer instance overwrites the values seen
     * by an older one.
     */
    public static String formId, publishNumber, interiorId, projectType, projectName, createDisplayName, receiptCode, activityDefId, processInstId, processDefName, workItemId, currentState, businessKey;

    @Override
    protected String[] finishBack() {
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    boolean myProject;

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
        myProject = intent.getBooleanExtra("isMyProject", false);
        super.initViews();
        // Closes or refreshes this list on its ".zxsj0" action or the todo-close action.
        receiver = new TodoActionReceiver();
        receiver.listActivity = this;
        IntentFilter closeFilter = new IntentFilter();
        closeFilter.addAction(getPackageName() + ".zxsj0");
        closeFilter.addAction("com.simbest.maip.todo.close");
        // Only broadcasts sent by holders of that permission are delivered. The null handler makes
        // onReceive run on the main thread.
        activity.registerReceiver(receiver, closeFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    ZxsjSjwzListFragment listFragment;
    @Override
    public void initTabs() {
        // Builds one fragment from the launch values, and bindViews returns that same fragment for
        // every position.
        listFragment = ZxsjSjwzListFragment.newInstance(0, formId, publishNumber, interiorId, projectType, projectName, createDisplayName, receiptCode);
        tabTitles.add("列表");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Holds the single title added in initTabs, which finishBack returns as an array.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    @Override
    protected Fragment bindViews(int pos) {
        return listFragment;
    }

    @Override
    public void onFabAnimationEnd() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "M");
        intent.putExtra("location", activityDefId);
        intent.putExtra("formId", formId);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("projectId", projectId);
        // filterStr matches the suffix of the ".zxsj0" action that this screen's receiver listens
        // for.
        intent.putExtra("filterStr", "zxsj0");
        HashMap<String, Object> p = new HashMap<>();
        p.put("examineIds", examineIds);
        p.put("id", itemId);
        p.put("pmInsId", receiptCode);
        p.put("processType", "M");
        intent.putExtra("mapP", p);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // The button is contracted after any result for 1001, whatever the result code.
        if (requestCode == 1001 && bottomSheet != null) {
            bottomSheet.contractFab();
        }
    }

    private ZxsjSjwzListActivity.TodoActionReceiver receiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in initViews is released with the screen.
        if (receiver != null)
            activity.unregisterReceiver(receiver);
    }

    // 关闭页面或刷新列表的广播
    class TodoActionReceiver extends BroadcastReceiver {

        ZxsjSjwzListActivity listActivity;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(listActivity.getPackageName() + ".zxsj0") || action.equals("com.simbest.maip.todo.close")) {
                String title = intent.getStringExtra("titleStr");
                // A missing or empty titleStr closes the list, "M" refreshes the fragment, and any
                // other value is ignored.
                if (TextUtils.isEmpty(title)) {
                    listActivity.finish();
                    return;
                }
                if ("M".equals(title)) {
                    listActivity.listFragment.refreshMethod();
                }
            }
        }
    }

    @Override
    protected String getTitle2() {
        return "审计问责";
    }
}
