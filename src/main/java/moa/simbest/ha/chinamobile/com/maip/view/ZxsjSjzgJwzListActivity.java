/*
 * Hosts a single-tab list ("列表") of rectification and accountability entries, shown in one
 * ZxsjzgJwzListFragment. initViews reads the form id, my-project flag and user from the intent
 * before base setup. initTabs creates the fragment and adds its title before the base tab setup,
 * and bindViews returns that fragment for every position.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjzgJwzListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;

public class ZxsjSjzgJwzListActivity extends BaseFragmentListActivity {
    /**
     * Static, so each new instance overwrites the values for the whole class.
     */
    public static String receiptCode, formId;
    boolean isMyProject;
    BPSUserInfoBean userInfo;
    ZxsjzgJwzListFragment listFragment;
    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected String getTitle2() { return "整改及问责情况"; }

    @Override
    protected Fragment bindViews(int pos) {
        return listFragment;
    }

    /**
     * Returns the tab titles as an array; only "列表" is added.
     */
    @Override
    protected String[] finishBack() {
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    protected void initViews() {
        // Read before super.initViews so formId, isMyProject and userInfo are set before any base
        // setup.
        receiptCode = getIntent().getStringExtra("receiptCode");
        formId = getIntent().getStringExtra("id");
        isMyProject = getIntent().getBooleanExtra("isMyProject", false);
        userInfo = getIntent().getParcelableExtra("user");
        super.initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initTabs() {
        // The fragment must exist before super.initTabs; bindViews returns it regardless of pos.
        listFragment = ZxsjzgJwzListFragment.newInstance(0, formId, isMyProject, userInfo);
        tabTitles.add("列表");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }
}
