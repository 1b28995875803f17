/*
 * Supplies a two-tab list screen to its base class: the title, the tab titles (returned by
 * finishBack), one DealListFragment per position and no floating action button. updateTabBadge
 * rewrites a tab's text from TAB_TITLES and a count.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.DealListFragment;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

/**
 * 统一待办（haapp）：待办、待阅两个页签，各页加载后把条数显示在页签标题上。
 */
public class DealTodoListActivity extends BaseFragmentListActivity {

    private static final String[] TAB_TITLES = {"待办", "待阅"};

    @Override
    protected String getTitle2() {
        return "统一待办";
    }

    @Override
    protected String[] finishBack() {
        return TAB_TITLES;
    }

    @Override
    protected Fragment bindViews(int position) {
        return DealListFragment.newInstance(position);
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        return null;
    }

    /**
     * 页签标题后显示条数，0条时只显示标题
     */
    public void updateTabBadge(int position, int count) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) {
            // A count of 3 on tab 0 gives "待办(3)", while zero or a negative count shows only the
            // title.
            tab.setText(count > 0 ? TAB_TITLES[position] + "(" + count + ")" : TAB_TITLES[position]);
        }
    }
}
