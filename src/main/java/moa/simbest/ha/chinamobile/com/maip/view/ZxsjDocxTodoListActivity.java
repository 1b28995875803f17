/*
 * Hosts one list tab backed by a ZxsjDocxListFragment. initTabs creates the fragment and title
 * before super.initTabs(), and bindViews returns that same fragment for every index. A result for
 * request code 1001 contracts the bottom-sheet FAB.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjDocxListFragment;

public class ZxsjDocxTodoListActivity extends BaseFragmentListActivity {

    ZxsjDocxListFragment listFragment ;

    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected String getTitle2() {
        return "个人文档审批";
    }

    @Override
    protected String[] getTabTitles() {
        // Holds only the single "列表" title, added in initTabs.
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    public void initTabs() {
        listFragment  = ZxsjDocxListFragment.newInstance(0);
        tabTitles.add("列表");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int i) {
        return listFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code this result handling is tied to; bottomSheet may be null, so it
        // is checked first.
        if (requestCode == 1001 && bottomSheet != null) {
            bottomSheet.contractFab();
        }
    }

}
