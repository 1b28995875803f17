/*
 * Hosts a ViewPager with a single CaremaHomeListFragment page, built the first time the tab is
 * both prepared and visible. lazyLoad either builds the pager or, once pages exist, refreshes the
 * page on screen. hasAdd stops repeat refreshes until changeData clears it. TitlePagerAdapter
 * takes its page count from titles but its pages from the fragments list, so the two must stay in
 * step.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.CameraFragTabHomeBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class CameraFragmentFirst extends BaseFragment<CameraFragTabHomeBinding> {
    private FragmentManager fm;
    private String[] titles;

    /**
     * Pages in pager order. getItem indexes this list directly, so it needs at least as many
     * entries as titles.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the view exists and is shown, or when a refresh has already run since
        // the last changeData.
        if (!isPrepared || !isVisible || hasAdd) {
            return;
        }
        // A repeat visit with pages present refreshes the current page instead of building the
        // pager again.
        if (mHasLoadedOnce && fragments.size() > 0) {
            refresh();
            return;
        }
        // The reload view starts the same load as the first visit.
        binding.reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTabsFromServer();
            }
        });
        getTabsFromServer();
    }

    boolean hasAdd = false;

    private void refresh() {

        if (CommonUtils.isListEmpty(fragments)) {
            return;
        }
        int currentItem = binding.viewPager.getCurrentItem();
        // The pager has titles.length pages, one here, so the current item indexes the non-empty
        // list.
        Fragment fragment = fragments.get(currentItem);
        if (fragment instanceof CaremaHomeListFragment) {
            ((CaremaHomeListFragment) fragment).refreshMethod();
        }
        // Set after refreshing, so later lazyLoad calls return early until changeData resets it.
        hasAdd = true;
    }

    private void getTabsFromServer() {
        titles = new String[]{""};
        fm = getChildFragmentManager();
        // Marked loaded before the pager is built, so later visits take the refresh path.
        mHasLoadedOnce = true;

        fragments.add(CaremaHomeListFragment.newInstance(0));

        initViewPager();
    }

    /**
     * 初始化Viewpager
     */
    private void initViewPager() {

        FragmentPagerAdapter pagerAdapter = new TitlePagerAdapter(fm,titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        // Keeps up to three pages on each side alive; with a single page there are no neighbours
        // to keep.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    class TitlePagerAdapter extends FragmentPagerAdapter{
        private String[] titles;

        public TitlePagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles, which has one entry here, not from the fragments list.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Clears hasAdd and runs lazyLoad again, which refreshes the current page if the pager exists
     * and the fragment is prepared and visible.
     */
    public void changeData() {
        hasAdd = false;
        lazyLoad();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.camera_frag_tab_home;
    }

}
