/*
 * Hosts three list tabs, 待办, 已办 and 阅知, each a RewmpTodoListFragment for positions 0 to 2, in a
 * ViewPager linked to a TabLayout. lazyLoad builds the tabs the first time the fragment is
 * prepared and visible; on later visible loads it only asks the current tab to refresh. The pager
 * adapter shares the fragments list, so tab count and page order come from titles and fragments
 * together.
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

public class RewmpTodoFragment extends BaseFragment<SfFragTabHomeBinding> {

    List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private String[] titles;

    /**
     * Set once the current tab has been refreshed; from then on lazyLoad does nothing.
     */
    boolean hasAdd = false;
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !hasAdd) {
            // Once the tabs exist, a visible load refreshes the tab on screen instead of building
            // the tabs again.
            if (mHasLoadedOnce && fragments.size() > 0) {
                refresh();
                return;
            }
            binding.reloadView.setOnClickListener(v -> getTabsFromServer());
            getTabsFromServer();
        }
    }

    private void refresh() {
        // An empty list means the tabs were never built, so there is nothing to refresh.
        if (CommonUtils.isListEmpty(fragments)){
            return;
        }
        int curItem = binding.viewPager.getCurrentItem();
        Fragment f = fragments.get(curItem);
        if (f instanceof RewmpTodoListFragment){
            ((RewmpTodoListFragment) f).refreshMethod();
        }
        hasAdd = true;
    }

    private void getTabsFromServer() {
        // The tabs are built locally with three fixed titles; 3 is not more than 5, so fixed tab
        // mode is used.
        titles = new String[]{"待办","已办","阅知"};
        binding.tabLayout.setTabMode(
                titles.length > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        fragmentManager = getChildFragmentManager();
        // The fragment is marked as loaded before the tabs are added, so the next lazyLoad goes to
        // refresh.
        mHasLoadedOnce = true;
        fragments.add(RewmpTodoListFragment.newInstance(0));
        fragments.add(RewmpTodoListFragment.newInstance(1));
        fragments.add(RewmpTodoListFragment.newInstance(2));
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        FragmentPagerAdapter adapter = new TodoTabsPagerAdapter(fragmentManager, titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);// 初始页
        // A limit of 2 pages on each side of the current one keeps all three tabs alive.
        binding.viewPager.setOffscreenPageLimit(2);// 预存缓存页总数
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    class TodoTabsPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public TodoTabsPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so fragments must hold at least as many entries or
            // getItem throws IndexOutOfBoundsException.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sf_frag_tab_home;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
