/*
 * Hosts the working-paper history for one project in a single-tab pager. initViews stores
 * projectId from the intent before running super.initViews. initTabs creates
 * ZxsjSJDGHistoryListFragment with that id and adds one title before letting the base build the
 * tabs. bindViews then returns that same fragment for every index.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSJDGHistoryListFragment;

public class ZxsjSJDGHistoryListActivity extends BaseFragmentListActivity {
    /**
     * Static, so it is shared across instances and overwritten each time this screen is opened.
     */
    public static String projectId;
    ZxsjSJDGHistoryListFragment historyFragment;
    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected String[] getTabTitles() {
        return tabTitles.toArray(new String[tabTitles.size()]); //将动态数组 ArrayList 转换为 String 数组
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("");
        super.initViews();
    }

    @Override
    public void initTabs() {
        historyFragment = ZxsjSJDGHistoryListFragment.newInstance(0,projectId);
        tabTitles.add("");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int index) {
        return historyFragment;
    }
}
