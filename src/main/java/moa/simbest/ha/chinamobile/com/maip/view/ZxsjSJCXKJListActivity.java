/*
 * Hosts a tabbed audit-program screen on BaseFragmentListActivity. It always has a list tab, plus
 * an opinion tab when the project is not the user's own. initViews copies the Intent's extras into
 * static fields. When the screen is not the user's own project and pos is 0, it also shows a
 * floating button and registers a close receiver. Tapping the button expands the bottom sheet.
 * When that animation ends, ZxsjSubmitActivity is launched with the workflow extras and the ids
 * stored through setArgs. A returning result contracts the button, and broadcasts later either
 * close the screen or refresh the list fragment. The static ids are snapshotted in onPause and
 * restored in onResume, so another instance's setArgs calls are undone when this one resumes.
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
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSJCXKJListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSJCXKJOptionFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

public class ZxsjSJCXKJListActivity extends BaseFragmentListActivity
        implements SheetLayout.OnFabAnimationEndListener {

    /**
     * These three static values are written by setArgs and read by onFabAnimationEnd. Being
     * static, they are shared by every instance of this activity.
     */
    static String mapId = "";
    static String projectId = "";
    static String examineIds = "";
    /**
     * Static copies of the launching Intent's extras, overwritten each time initViews runs in any
     * instance.
     */
    public static String recordId;
    public static String publishNumber;
    public static String createDisplayName;
    public static String receiptCode;
    public static String interiorId;
    public static String projectType;
    public static String projectName;
    public static String activityDefId;
    public static String processInstId;
    public static String processDefName;
    public static String workItemId;
    public static String currentState;
    public static String businessKey;
    /**
     * myProject and position decide in initViews whether the submit button and close receiver are
     * set up, and setupShakeSensor uses them the same way.
     */
    boolean myProject;
    boolean projectLeader;
    int position;

    ArrayList<String> tabTitles = new ArrayList<>();
    ZxsjSJCXKJListFragment listFragment;
    private TodoCloseReceiver closeReceiver;
    /**
     * Holds mapId, examineIds and projectId, in that order, from the last onPause. It stays null
     * until the first pause.
     */
    private String[] savedArgs;

    @Override
    protected String[] finishBack() {
        // Returns a new array holding the titles that initTabs added.
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    public BadgeFloatingActionButton setupShakeSensor() {
        // A button is returned only for a screen that is not the user's own project and was opened
        // with pos 0; every other case returns null.
        if (myProject) {
            return null;
        } else {
            if (position == 0) {
                return super.setupShakeSensor();
            } else {
                return null;
            }
        }
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        receiptCode = intent.getStringExtra("receiptCode");
        recordId = intent.getStringExtra("id");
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
        projectLeader = intent.getBooleanExtra("isProjectLeader", false);
        position = intent.getIntExtra("pos", 0);
        // The extras are stored before super.initViews, which runs the tab setup in initTabs that
        // reads them.
        super.initViews();
        if (myProject) {
        } else {
            if (position == 0) {
                // This branch relies on setupShakeSensor returning a button for this same pos 0,
                // not-my-project case.
                showFab();
                FloatingActionButton fab =
                        setupShakeSensor();
                fab.setImageResource(R.drawable.ic_next);
                bottomSheet.setFab(fab);
                bottomSheet.setFabAnimationEndListener(this);
                fab.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheet.expandFab();
                            }
                        });

                closeReceiver = new TodoCloseReceiver();
                IntentFilter filter = new IntentFilter();
                if (!TextUtils.isEmpty("zxsj0")) {
                    filter.addAction(
                            getPackageName()
                                    + ".zxsj0");
                }
                filter.addAction("com.simbest.maip.todo.close");
                activity.registerReceiver(
                        closeReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
            }
        }
    }

    /**
     * 保存提交页面需要的参数
     */
    public static void setArgs(String mapStr, String flowdInsteSqidsStr, String projectId2) {
        // Stores submit parameters in the static fields, where onFabAnimationEnd reads them.
        // flowdInsteSqidsStr becomes examineIds.
        mapId = mapStr;
        examineIds = flowdInsteSqidsStr;
        projectId = projectId2;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initTabs() {
        // The list fragment is created once and reused by bindViews for every position other than
        // 1.
        listFragment =
                ZxsjSJCXKJListFragment.newInstance(
                        0,
                        recordId,
                        publishNumber,
                        interiorId,
                        projectType,
                        projectName,
                        createDisplayName,
                        receiptCode);
        tabTitles.add("列表");

        // The opinion tab is added only for projects that are not the user's own, so such screens
        // have two tabs and the others have one.
        if (!myProject) {
            tabTitles.add("意见");
        }

        super.initTabs();
        // A limit of 5 exceeds the two possible tabs, so neither page is torn down when the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int pos) {
        if (pos == 0) {
            return listFragment;
        } else if (pos == 1) {
            // Position 1 gets a new option fragment on every call.
            return new ZxsjSJCXKJOptionFragment();
        } else {
            return listFragment;
        }
    }

    @Override
    public void onFabAnimationEnd() {
        // The ids are re-read from the launching Intent, not from the static copies. Only
        // projectId, examineIds and mapId come from setArgs. mapP bundles examineIds, the form id,
        // receiptCode as pmInsId and process type H.
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "H");
        Intent own = getIntent();
        intent.putExtra("location", own.getStringExtra("activityDefId"));
        intent.putExtra("formId", own.getStringExtra("id"));
        intent.putExtra("processInstId", own.getStringExtra("processInstId"));
        intent.putExtra("workItemId", own.getStringExtra("workItemId"));
        intent.putExtra("publishNumber", own.getStringExtra("publishNumber"));
        intent.putExtra("processDefName", own.getStringExtra("processDefName"));
        intent.putExtra("projectId", projectId);
        intent.putExtra("filterStr", "zxsj0");
        HashMap<String, String> map = new HashMap<>();
        map.put("examineIds", examineIds);
        map.put("id", mapId);
        map.put("pmInsId", own.getStringExtra("receiptCode"));
        map.put("processType", "H");

        intent.putExtra("mapP", map);
        // Request code 1001 is what onActivityResult checks to contract the button again.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (bottomSheet != null) {
                bottomSheet.contractFab();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Snapshots the shared static ids, so values written by another screen while this one is
        // paused can be put back in onResume.
        savedArgs = new String[] {mapId, examineIds, projectId};
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (savedArgs != null) {
            mapId = savedArgs[0];
            examineIds = savedArgs[1];
            projectId = savedArgs[2];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closeReceiver is non-null only when initViews registered it, so unregistering happens
        // only then.
        if (closeReceiver != null) {
            activity.unregisterReceiver(closeReceiver);
        }
    }

    @Override
    protected String getTitle2() {
        return "审计程序框架";
    }

    /**
     * 无标题时关闭页面，标题为 H 时刷新列表
     */
    class TodoCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An empty or missing titleStr closes the screen. The title H refreshes the list
            // fragment, and any other title is ignored.
            if (action.equals(
                    getPackageName()
                            + ".zxsj0")
                    || action.equals("com.simbest.maip.todo.close")) {
                String title = intent.getStringExtra("titleStr");
                if (TextUtils.isEmpty(title)) {
                    finish();
                } else if ("H".equals(title)) {
                    listFragment.refreshMethod();
                }
            }
        }
    }
}
