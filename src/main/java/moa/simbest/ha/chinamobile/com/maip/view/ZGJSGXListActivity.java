/*
 * Lists innovation-award work in two tabs, with one fragment per tab position, and opens an empty
 * detail screen from the create menu item. initTabs fills the titles that getTabTitles returns,
 * then calls setupViewPager.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZGJSGXListFragment;

public class ZGJSGXListActivity extends BaseFragmentListActivity {
    ArrayList<String> titles = new ArrayList<>();


    @Override
    protected String[] getTabTitles() {
        // Reflects the titles at call time, so it is empty until initTabs runs.
        return titles.toArray(new String[titles.size()]);
    }


    @Override
    protected String getTitle2() {
        // The action text re-runs initTabs, which rebuilds the two titles; the tab listener is
        // added only once.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.actionText) initTabs();
            }
        });
        return "在岗技术革新";
    }


    @Override
    public void initTabs() {
        // An empty list marks the first run, so the listener is registered only once.
        boolean firstRun = titles.isEmpty();
        titles.clear();
        if (firstRun) binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab switch shows the FAB again.
                showFab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        titles.add("我的待办");
        titles.add("我的已办");
        this.setupViewPager();
    }

    @Override
    protected Fragment bindViews(int pos) {

        // Passes the tab index through, 0 for the first title.
        return ZGJSGXListFragment.newInstance(pos);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_create, menu);
        final MenuItem item = menu.findItem(R.id.ab_create);
        // Clicks on the custom action view are routed into onOptionsItemSelected by hand.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onOptionsItemSelected(item);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.ab_create:
                openCreateDetail();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openCreateDetail() {
        // No extras are sent, so the detail screen reads pos 0 and null ids. Request code 101
        // identifies the reply in onActivityResult.
        startActivityForResult(new Intent(this, ZGJSGXDetailActivity.class), 101);
    }

}
