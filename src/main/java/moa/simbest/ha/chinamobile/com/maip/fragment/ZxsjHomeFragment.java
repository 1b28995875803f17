/*
 * Hosts a single-page ViewPager of child list fragments and hides its tab bar. lazyLoad runs only
 * when the base fragment reports it is prepared and visible and hasAdd is clear. The first pass
 * builds the page list and adapter through getTabsFromServer and initViewPager, and later passes
 * only refresh the page on screen. changeData clears hasAdd so the next lazyLoad can refresh
 * again, and refresh sets it back. Both pager adapters read the shared fragments list, so that
 * list must hold the pages before initViewPager installs an adapter.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.SfFragTabHomeBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class ZxsjHomeFragment extends BaseFragment<SfFragTabHomeBinding> {


    private FragmentManager fragmentManager;
    private String[] titles;

    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.sf_frag_tab_home;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }


    @Override
    protected void lazyLoad() {

        // isPrepared and isVisible come from the base fragment; hasAdd blocks repeat refreshes
        // until changeData clears it.
        if (isPrepared && isVisible && !hasAdd) {

            // Once the pager has been built and holds at least one page, only the visible page is
            // refreshed and nothing is rebuilt.
            if (mHasLoadedOnce && fragments.size() > 0) {
                refresh();
                return;
            }

            // The reload view re-runs getTabsFromServer, which adds a page to fragments and
            // installs a new adapter each time it runs.
            binding.reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getTabsFromServer();
                }
            });

            getTabsFromServer();
        }
    }

    /**
     * Set true by refresh and cleared only by changeData, so showing the fragment again does not
     * refresh twice in a row.
     */
    boolean hasAdd = false;

    public void changeData() {

        hasAdd = false;
        lazyLoad();
    }


    private void refresh() {

        if (CommonUtils.isListEmpty(fragments)) {
            return;
        }

        // The pager is backed by this same list, so the current item is a valid index into
        // fragments; with the one page it is 0.
        int currentPosition = binding.viewPager.getCurrentItem();

        Fragment fragment = fragments.get(currentPosition);

        // Pages of other types are not refreshed, but hasAdd is still set below.
        if (fragment instanceof ZxsjMainTodoListFragment) {

            ((ZxsjMainTodoListFragment) fragment).refreshMethod();
        }

        hasAdd = true;
    }



    private void getTabsFromServer() {

        // Only a single fixed tab is shown; nothing is requested here.
        titles = new String[]{"首页"};
        // The child fragment manager makes the pages belong to this fragment rather than to its
        // activity.
        fragmentManager = getChildFragmentManager();

        // With this flag set and a page added, later lazyLoad calls take the refresh branch.
        mHasLoadedOnce = true;
        fragments.add(ZxsjMainTodoListFragment.newInstance(0));
        initViewPager();

    }



    /**
     * The page count comes from titles (one entry), so the tab bar is hidden as there is nothing
     * to switch between.
     */
    private void initViewPager() {

        TabPagerAdapter pagerAdapter = new HomeTabAdapter(fragmentManager, titles);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setVisibility(View.GONE);

    }

     class HomeTabAdapter extends TabPagerAdapter{

        HomeTabAdapter(FragmentManager fm, String[] pageTitles) {
            super(fm, pageTitles);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }


    /**
     * Being an inner class, it reads the enclosing fragments list; getCount uses pageTitles, so
     * fragments must hold at least as many pages as there are titles.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private String[] pageTitles;

        public TabPagerAdapter(FragmentManager fm, String[] pageTitles) {
            super(fm);
            this.pageTitles = pageTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

    }

}
