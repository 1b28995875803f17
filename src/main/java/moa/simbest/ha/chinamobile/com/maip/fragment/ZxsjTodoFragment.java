/*
 * Hosts four to-do tabs, each a ZxsjTodoListFragment given index 0 to 3, in a ViewPager tied to a
 * TabLayout. lazyLoad builds the titles, the page list and the adapter on the first prepared,
 * visible call; on later calls it asks the current page to refresh instead. The pages live in the
 * shared fragments list, which both the pager adapter and refresh read, while the tab count comes
 * from titles, so the two must keep the same length.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.SfFragTabHomeBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class ZxsjTodoFragment extends BaseFragment<SfFragTabHomeBinding> {

    private FragmentManager fragmentManager;
    private String[] titles;
    List<Fragment> fragments = new ArrayList<>();
    boolean hasAdd = false;

    @Override
    protected void lazyLoad() {
        // Loads only when the view is prepared and visible, and stops once refresh has set hasAdd.
        if (!isPrepared || !isVisible || hasAdd)
            return;
        // getTabsFromServer sets mHasLoadedOnce, so reaching here with a non-empty page list means
        // the tabs already exist.
        if (mHasLoadedOnce && fragments.size() > 0){
            refresh();
            return;
        }
        binding.reloadView.setOnClickListener(v -> getTabsFromServer());
        getTabsFromServer();
    }

    private void refresh() {
        if (CommonUtils.isListEmpty(fragments))
            return;
        // Only the page being shown is refreshed; e.g. with the third tab open, currentItem is 2
        // and fragments.get(2) is refreshed.
        int currentItem = binding.viewPager.getCurrentItem();
        Fragment fragment = fragments.get(currentItem);
        if (fragment instanceof ZxsjTodoListFragment)
            ((ZxsjTodoListFragment) fragment).refreshMethod();
        hasAdd = true;
    }

    private void getTabsFromServer() {
        titles = new String[]{"我的待办", "我的已办", "我的待阅", "我的已阅"};
        // With four titles this picks MODE_FIXED; more than five would switch to scrollable tabs.
        binding.tabLayout.setTabMode(titles.length > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // The child fragment manager is used because the pages are nested inside this fragment.
        fragmentManager = getChildFragmentManager();
        mHasLoadedOnce = true;
        fragments.add(ZxsjTodoListFragment.newInstance(0));
        fragments.add(ZxsjTodoListFragment.newInstance(1));
        fragments.add(ZxsjTodoListFragment.newInstance(2));
        fragments.add(ZxsjTodoListFragment.newInstance(3));
        initViewPager();
    }

    private void initViewPager() {
        TodoPagerAdapter pagerAdapter = new TodoPagerAdapter(fragmentManager, titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        // A limit equal to the tab count keeps all four pages in memory, so switching tabs does
        // not rebuild them.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sf_frag_tab_home;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    class TodoPagerAdapter extends FragmentPagerAdapter {

        private String[] tabTitles;

        public TodoPagerAdapter(FragmentManager fm, String[] tabTitles) {
            super(fm);
            this.tabTitles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
