/*
 * Hosts a two-tab plan list: the title array is handed to the base class through finishBack.
 * bindViews maps index 0 to PlanListFragment and every other index to PlanTableFragment.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.PlanListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.PlanTableFragment;

/**
 * 计划管理列表
 */
public class PlanListActivity extends BaseFragmentListActivity {

    /**
     * Its order must match bindViews: the first title goes with index 0.
     */
    private String[] tabTitles = new String[]{
            "我的待办",
            "我的报表"
    };

    @Override
    protected String[] finishBack() {
        return tabTitles;
    }

    @Override
    protected Fragment bindViews(int index) {
        return index == 0 ? new PlanListFragment() : new PlanTableFragment();
    }

    @Override
    protected String getTitle2() {
        return "计划管理列表";
    }
}
