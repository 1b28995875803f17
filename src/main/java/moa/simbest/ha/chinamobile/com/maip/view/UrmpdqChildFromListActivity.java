/*
 * Shows one tab of child work-order items for a single project record and, from the floating
 * button, opens the submit screen with that record's workflow data. initViews copies the launching
 * intent's extras into static fields, so the values outlive this instance and are replaced by the
 * next launch. getFab exposes the base button only when the record is not the user's own project
 * and the launch position is 0. After the button's sheet animation ends, onFabAnimationEnd starts
 * the submit screen with request code 1001, and onActivityResult contracts the sheet when that
 * request returns.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.UrmpdqProjectListFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

public class UrmpdqChildFromListActivity extends BaseFragmentListActivity implements SheetLayout.OnFabAnimationEndListener{
    public static String formId;
    public static String publishNumber;
    public static String processDefName;
    public static String processInstId;
    public static String activityDefId;
    public static String workItemId;
    public static String currentState;
    public static String projectName;
    public static String projectType;
    public static String interiorId;
    public static String createDisplayName;
    public static String businessKey;
    public static String receiptCode;
    /**
     * Package-visible statics that start empty; this class only reads them, forwarding them to the
     * submit screen as the projectId extra and inside mapP.
     */
    static String recordId = "";
    static String examineIds = "";
    static String projectId = "";
    boolean projectLeader;

    int position;
    UrmpdqProjectListFragment listFragment;

    boolean myProject;

    /**
     * Tab titles, filled once in initTabs and returned as an array by finishBack.
     */
    ArrayList<String> titles = new ArrayList<>();

    @Override
    protected String[] finishBack() {
        return titles.toArray(new String[titles.size()]);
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
        // The booleans default to false and pos to 0 when the extra is absent, so a bare launch
        // counts as someone else's project at position 0 and getFab returns the base button.
        myProject = intent.getBooleanExtra("isMyProject",false);
        projectLeader = intent.getBooleanExtra("isProjectLeader",false);
        position = intent.getIntExtra("pos",0);
        // Every extra is stored before the base setup runs, so any override it may reach, such as
        // getFab, already sees myProject and position.
        super.initViews();
        hideFab();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        activity.getMenuInflater().inflate(R.menu.menu_only_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initTabs() {
        titles.add("子工单信息");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        // Each call replaces listFragment with a new instance for the given position; only the
        // latest one is kept.
        listFragment = UrmpdqProjectListFragment.newInstance(position);
        return listFragment;
    }

    @Override
    public void onFabAnimationEnd() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType","H");
        intent.putExtra("location",activityDefId);
        intent.putExtra("formId", formId);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("filterStr", "zxsj0");

        // mapP travels as a Serializable HashMap extra; pmInsId carries receiptCode, and
        // processType repeats the value also sent as a top-level extra.
        HashMap<String,String> mapP = new HashMap<>();
        mapP.put("examineIds", examineIds);
        mapP.put("id",recordId);
        mapP.put("pmInsId",receiptCode);
        mapP.put("processType","H");

        intent.putExtra("mapP",mapP);
        // Request code 1001 is the one onActivityResult matches to contract the sheet.
        activity.startActivityForResult(intent,1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // The sheet may not exist; any other request code is ignored.
                if (bottomSheet != null) {
                    bottomSheet.contractFab();
                }
                break;
        }
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        // Example: isMyProject false with pos 0 yields the base button, while isMyProject true, or
        // pos 2, yields null.
        if (!myProject && position == 0){
            return super.getFab();
        }else {
            return null;
        }
    }

    @Override
    protected String getTitle2() {
        return "子工单信息";
    }

}
