/*
 * Opens a tabbed list screen titled "OA信访" with four tabs: 待办, 已办, 待阅 and 已阅. Each tab is an
 * OAVisitListFragment created with the index of its tab.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.OAVisitListFragment;

public class OAVisitListActivity extends BaseFragmentListActivity {

    @Override
    protected String[] getTabTitles() {
        return new String[]{"待办", "已办", "待阅", "已阅"};
    }

    @Override
    protected Fragment bindViews(int position) {
        return OAVisitListFragment.newInstance(position);
    }

    @Override
    protected String getTitle2() {
        return "OA信访";
    }


}
