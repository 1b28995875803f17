/*
 * Hosts a single-tab list of audit confirmation history records for the item id passed in the
 * launching intent. initViews stores that id in a static field before delegating to the base.
 * initTabs then builds one ZxsjSJQRHistoryListFragment with the id and records one tab title, and
 * bindViews returns that same fragment for every position.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSJQRHistoryListFragment;

public class ZxsjSJQRHistoryListActivity extends BaseFragmentListActivity {
    ZxsjSJQRHistoryListFragment listFragment;
    ArrayList<String> titles = new ArrayList<>();
    public static String itemId;

    @Override
    protected String[] finishBack() {
        String[] titleArrays = new String[titles.size()];
        titleArrays = titles.toArray(titleArrays);
        return titleArrays;
    }

    @Override
    protected void initViews() {
        // Read before super.initViews, so itemId is already set when initTabs passes it to the
        // fragment.
        itemId = getIntent().getStringExtra("id");
        super.initViews();
    }


    @Override
    public void initTabs(){
        listFragment = ZxsjSJQRHistoryListFragment.newInstance(0,itemId);
        titles.add("审计确认单历史记录");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        return listFragment;
    }


    @Override
    protected String getTitle2() {
        return "审计确认单历史记录";
    }


}
