/*
 * Shows a project's briefing list as a single-tab pager. Its one fragment is built from the
 * project id in the launching intent and is reloaded when either of two broadcasts arrives;
 * initViews registers the receiver and onDestroy unregisters it.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjJianBaoListFragment;

/**
 * 项目简报列表
 * */
public class ZxsjJianBaoListActivity extends BaseFragmentListActivity {
    /**
     * Static, so all instances share it, and each new launch overwrites the value the others see.
     */
    public static String projectId;
    ZxsjJianBaoListFragment listFragment;
    ArrayList<String> tabTitles = new ArrayList<>();
    private RefreshReceiver refreshReceiver;

    @Override
    protected String getTitle2() {
        return "项目简报";
    }

    @Override
    protected String[] finishBack() {
        // Empty until initTabs adds the single title "列表".
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    protected void initViews() {
        // Read before super.initViews runs.
        projectId = getIntent().getStringExtra("projectId");
        super.initViews();
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        if (!TextUtils.isEmpty("zxsj0")) {
            filter.addAction(getPackageName() + "." + "zxsj0");
        }
        filter.addAction("com.simbest.maip.todo.close");
        // The permission argument limits delivery to senders holding that permission.
        activity.registerReceiver(refreshReceiver, filter,
                "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public void initTabs() {
        listFragment = ZxsjJianBaoListFragment.newInstance(0, projectId);
        tabTitles.add("列表");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        // Position is ignored, so every page gets the same fragment instance.
        return listFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is checked; resultCode and data are not looked at.
        if (requestCode == 1001 && bottomSheet != null) {
            bottomSheet.contractFab();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions lead to the same reload of the list fragment.
            if (action.equals(getPackageName() + "." + "zxsj0") || action.equals("com.simbest.maip.todo.close")) {
                listFragment.refreshMethod();
            }
        }
    }
}
