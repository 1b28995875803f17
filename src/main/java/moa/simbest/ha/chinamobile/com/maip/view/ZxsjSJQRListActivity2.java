/*
 * Lists audit confirmations for a project in a single tab. It copies the launching intent's
 * project and process extras into static fields and passes them to one ZxsjSJQRListFragment.
 * Project leaders get a batch-dispatch menu action that calls the fragment's upsubData. Results
 * from person and opinion pickers are routed back to the fragment through setPersonData, keyed by
 * resultCode. A receiver registered in initViews and removed in onDestroy refreshes the fragment
 * on either of two broadcast actions.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSJQRListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;

public class ZxsjSJQRListActivity2 extends BaseFragmentListActivity {
    ZxsjSJQRListFragment listFragment;
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Static fields hold the launching intent's extras, so they can be read outside this instance.
     * Each new launch overwrites them.
     */
    public static String itemId;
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
    private BPSUserInfoBean userInfo;
    private RefreshReceiver refreshReceiver;
    boolean isMyProject;//是我负责的项目
    boolean isProjectLeader;//是项目负责人


    @Override
    protected String[] finishBack() {
        String[] titleArrays = new String[titles.size()];
        titleArrays = titles.toArray(titleArrays);
        return titleArrays;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        receiptCode = intent.getStringExtra("receiptCode");
        itemId = intent.getStringExtra("id");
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
        isProjectLeader = intent.getBooleanExtra("isProjectLeader", false);
        // The user extra must be present with at least one authOrgs entry, because initTabs reads
        // the first entry's name and code.
        userInfo = (BPSUserInfoBean) intent.getParcelableExtra("user");
        super.initViews();

        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        // "zxsj" + 0 is the non-empty "zxsj0", so the package-scoped action is always added. The
        // second action is the to-do close broadcast.
        if (!TextUtils.isEmpty("zxsj" + 0)) {
            filter.addAction(getPackageName() + ".zxsj" + 0);
        }
        filter.addAction("com.simbest.maip.todo.close");
        // The permission argument limits delivery to senders holding that permission. The receiver
        // is unregistered in onDestroy.
        activity.registerReceiver(refreshReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only project leaders get the item, retitled "批量分派". Returning false shows no menu at
        // all.
        if (isProjectLeader){
            getMenuInflater().inflate(R.menu.menu_addtext_items, menu);
            MenuItem checkable = menu.findItem(R.id.ab_add_txt);
            checkable.setTitle("批量分派");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_add_txt){
            // The fragment performs the batch dispatch. The base handler still runs afterwards.
            listFragment.upsubData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initTabs() {
        // The fragment receives the project extras, the first authorised org's name and code, and
        // the leader flag.
        listFragment = ZxsjSJQRListFragment.newInstance(0, itemId, publishNumber,
                interiorId, projectType, projectName, createDisplayName,receiptCode,
                userInfo.authOrgs.get(0).orgName,userInfo.authOrgs.get(0).orgCode,isProjectLeader);
        titles.add("列表");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        return listFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collapses the bottom sheet's fab when the 1001 request returns, whatever its result.
        if (requestCode == 1001 && bottomSheet != null) {
            bottomSheet.contractFab();
        }
        // Results are distinguished by resultCode rather than requestCode, and each maps to a mode
        // string passed to setPersonData. For these codes, data must be non-null.
        if (resultCode == 245) {
            SelectPeopleModel selectPeopleModel = data.getParcelableExtra("selectedpersons");
            listFragment.setPersonData("1", selectPeopleModel.getSelectedName(), selectPeopleModel.username);
        }
        // Joins several people with commas and drops the trailing one. For example, names A and B
        // with usernames a and b give "A,B" and "a,b", and an empty list gives two empty strings.
        if (resultCode == 254) {
            ArrayList<SelectPeopleModel> selectPeopleModel = (ArrayList<SelectPeopleModel>) data.getSerializableExtra("selectedpersons");
            StringBuffer setSelectedId = new StringBuffer();
            StringBuffer selectedUsername = new StringBuffer();
            for (int i = 0; i < selectPeopleModel.size(); i++) {
                setSelectedId.append(selectPeopleModel.get(i).getSelectedName() + ",");
                selectedUsername.append(selectPeopleModel.get(i).username + ",");
            }
            String s1 = ""; String s2 = "";
            if (setSelectedId.length() > 0) {
                s1 = setSelectedId.substring(0, setSelectedId.length() - 1);
                s2 = selectedUsername.substring(0, selectedUsername.length() - 1);
            }
            listFragment.setPersonData("2", s1, s2);
        }
        // Mode "3" carries the confirmation opinion text, with an empty second value.
        if (resultCode == 1102) {
            String beDepartmentOpinion = data.getStringExtra("beDepartmentOpinion");
            listFragment.setPersonData("3", beDepartmentOpinion, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null){
            activity.unregisterReceiver(refreshReceiver);
        }
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both the package-scoped zxsj0 action and the to-do close action reload the list.
            if (action.equals(getPackageName() + ".zxsj" + 0) ||
                    action.equals("com.simbest.maip.todo.close")) {
                listFragment.refreshMethod();
            }
        }
    }

    @Override
    protected String getTitle2() {
        return "审计确认单";
    }

}
