/*
 * Shows a tabbed screen for submitting a project plan through a workflow. initView copies the
 * launching Intent's extras into static fields and instance state before the base setup runs. On
 * the first tab, a floating button collects submit parameters into extraParams and expands the
 * bottom sheet. When that animation ends, onFabAnimationEnd opens the submit screen with request
 * code 1001, and the result contracts the sheet again. A receiver registered in initView closes
 * the screen on a matching broadcast and is unregistered in onDestroy.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSubmitProjctFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSubmitProjectOptionFragment;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

public class ZxsjSubmitProjectListActivity extends BaseFragmentListActivity implements SheetLayout.OnFabAnimationEndListener {

    /**
     * These static fields hold the current task's workflow context for other classes to read;
     * every run of initView overwrites them, so a newer instance replaces an older one's values.
     */
    public static String businessKey;
    public static String formId;
    public static String publishNumber;
    public static String interiorId;
    public static String projectType;
    public static String projectName;
    public static String createDisplayName;
    public static String receiptCode;
    public static String projectId;
    public static String taskIds;
    public static String orgCode;
    public static String orgName;
    public static String activityDefId;
    public static String processInstId;
    public static String processDefName;
    public static String workItemId;
    public static String currentState;
    /**
     * Read from the "user" extra and may be null; then orgCode and orgName keep earlier values and
     * no company parameters are sent.
     */
    private BPSUserInfoBean userInfo;

    /**
     * Rebuilt on each button click and sent as "mapP" in onFabAnimationEnd, so a click must come
     * before the animation end.
     */
    HashMap<String, Object> extraParams;
    ArrayList<String> tabTitles = new ArrayList<>();
    ZxsjSubmitProjctFragment projectFragment;  //流转工单
    /**
     * Comes from the "pos" extra, default 0; only 0 turns on the button, the submit flow and the
     * close receiver.
     */
    int position;
    boolean isTodo;   //是否是待办进来的，区分“流转工单”、“审批意见”

    @Override
    protected String[] getTabTitles() {
        // Titles are in the same order as the fragments returned by getFragment.
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        // For any position other than 0 no button is offered.
        if(position == 0) {
            return super.getFab();
        }else{
            return null;
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        taskIds = intent.getStringExtra("ids");
        position = intent.getIntExtra("pos", 0);
        isTodo = intent.getBooleanExtra("isTodo", false);
        userInfo = getIntent().getParcelableExtra("user");
        receiptCode = intent.getStringExtra("receiptCode");
        projectId = intent.getStringExtra("projectId");
        formId = intent.getStringExtra("id");
        publishNumber = intent.getStringExtra("publishNumber");
        createDisplayName = intent.getStringExtra("createDisplayName");
        interiorId=intent.getStringExtra("interiorId");
        projectType=intent.getStringExtra("projectType");
        projectName=intent.getStringExtra("projectName");
        activityDefId = intent.getStringExtra("activityDefId");
        // A missing or empty extra falls back to the start node "zxsj.start".
        if (CommonUtils.isStringEmpty(activityDefId)) {
            activityDefId = "zxsj.start";
         }
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        businessKey=intent.getStringExtra("businessKey");
        if(userInfo != null){
            orgCode = userInfo.belongOrgCode;
            orgName = userInfo.belongOrgName;
        }
        // Reading the extras first means position, taskIds and isTodo are set before the base
        // class setup runs.
        super.initView();
        if(position == 0) {
            showFab();
            FloatingActionButton fab = getFab();
            fab.setImageResource(R.drawable.ic_next);
            bottomSheet.setFab(fab);
            bottomSheet.setFabAnimationEndListener(this);

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    extraParams = new HashMap<>();
                    if (!isTodo) {
                        // For a new submission the fragment supplies interiorId; if it is empty
                        // the click returns without expanding the sheet, so the submit screen
                        // never opens.
                        String interiorId = projectFragment.getSubmitData();
                        if (CommonUtils.isStringEmpty(interiorId)) {
                            return;
                        }
                        if (userInfo != null) {
                            extraParams.put("belongCompanyCode", userInfo.belongCompanyCode);
                            extraParams.put("belongCompanyTypeDictValue", userInfo.belongCompanyTypeDictValue);
                            extraParams.put("belongDepartmentCode", userInfo.belongDepartmentCode);
                        }

                        extraParams.put("id", "");
                        extraParams.put("pmInsId", receiptCode);
                        extraParams.put("processType", "E");
                        extraParams.put("interiorId",interiorId);
                    }  else {
                            extraParams.put("id", ZxsjSubmitProjctFragment.mainId);
                            extraParams.put("pmInsId", receiptCode);
                            extraParams.put("processType", "E");
                    }
                    // Expanding the sheet ends in onFabAnimationEnd, which opens the submit
                    // screen.
                    bottomSheet.expandFab();
                }
            });

            // The receiver exists only when position is 0, which is why onDestroy checks it for
            // null before unregistering.
            closeReceiver = new CloseReceiver();
            IntentFilter filter = new IntentFilter();
            if (!TextUtils.isEmpty("zxsj0")) {
                filter.addAction(getPackageName() + "." + "zxsj0");
            }
            filter.addAction("com.simbest.maip.todo.close");
            // Passing a permission name limits delivery to broadcasters that hold that permission.
            activity.registerReceiver(closeReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        }

    }

    /**
     * 加载menu选项
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initTabs() {
        projectFragment = ZxsjSubmitProjctFragment.newInstance(position, taskIds,isTodo);
        tabTitles.add("流转工单");
        if(isTodo){
            tabTitles.add("审批意见");
        }
        super.initTabs();

        // Up to five off-screen pages are kept alive, so the shared project fragment keeps its
        // state while tabs are switched.
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment getFragment(int position) {
        // Index 0 and any index above 1 return the same projectFragment; index 1 builds a new
        // option fragment on every call.
        if(position == 0) {
            return projectFragment;
        }else if(position == 1){
            return new ZxsjSubmitProjectOptionFragment ();
        }else{
            return projectFragment;
        }
    }

    @Override
    protected String getTitleText() {
        return "项目计划发布";
    }

    @Override
    public void onFabAnimationEnd() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class); //提交
        if(!isTodo) {
            intent.putExtra("location", "zxsj.start");
        }else{
            intent.putExtra("location", activityDefId);
        }
        intent.putExtra("processType", "E");
        intent.putExtra("formId", formId);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("projectId", projectId);
        // "zxsj0" is the same suffix as the action this screen's receiver listens for.
        intent.putExtra("filterStr", "zxsj0");
        intent.putExtra("mapP",extraParams);
        // 1001 is the request code onActivityResult checks to contract the sheet.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sheet is contracted after returning from the submit screen, whatever the result
        // code.
        if ((1001 == requestCode) && (bottomSheet != null)) {
            bottomSheet.contractFab();
        }
        // Result code 245 is forwarded to the project fragment for any request code.
        if(resultCode == 245){
            projectFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closeReceiver != null) {
            activity.unregisterReceiver(closeReceiver);
        }
    }

    private CloseReceiver closeReceiver;

    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The screen closes only for one of the two registered actions and only when the
            // broadcast carries no "titleStr" extra.
            if ((action.equals(getPackageName() + "." + "zxsj0") || action.equals("com.simbest.maip.todo.close")) && TextUtils.isEmpty(intent.getStringExtra("titleStr"))) {
                finish();
            }
        }
    }

}
