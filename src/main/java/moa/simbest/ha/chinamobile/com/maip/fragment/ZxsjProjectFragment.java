/*
 * Works like the document tab host but for a project list: one ZxsjProjectListFragment page in a
 * ViewPager with the tab strip hidden. The first visible lazyLoad builds the page and the adapter.
 * Later visible loads refresh the current page once, guarded by hasAdd until changeData resets it.
 * Activity results are not handled here.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.view.View;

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

public class ZxsjProjectFragment extends BaseFragment<SfFragTabHomeBinding> {

    List<Fragment> fragments = new ArrayList<Fragment>();
    boolean hasAdd = false; // 刷新后置为true，changeData()时重置
    private FragmentManager fragmentManager;
    private String[] titles ;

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
        // Runs only when the view is prepared and visible and has not been refreshed since the
        // last changeData.
        if ( isPrepared && isVisible && hasAdd == false) {
            if (mHasLoadedOnce && fragments.size() > 0) {
                refresh();
                return;
            }
            binding.retryView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTabsFromServer();
                }
            });
            getTabsFromServer();
        }
    }

    /**
     * Public entry that clears the guard so the next lazyLoad can refresh the current page again.
     */
    public void changeData() {
        hasAdd = false;
        lazyLoad();
    }

    /**
     * Refreshes only the page the ViewPager currently shows; pages that are not list fragments are
     * skipped, but hasAdd is still set.
     */
    private void refresh() {
        if ( CommonUtils.isListEmpty( fragments )) return;
        int position = binding.viewPager.getCurrentItem();
        Fragment fragment = fragments.get( position );
        if ( fragment instanceof ZxsjProjectListFragment ) {
            ((ZxsjProjectListFragment)fragment).refreshMethod();
        }
        hasAdd = true;
    }


    private void getTabsFromServer() {
        titles = new String[] { "我的项目" };
        // With one title, 1 > 5 is false, so the strip uses MODE_FIXED; initViewPager then hides
        // it.
        binding.tabLayout.setTabMode( titles.length > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED );
        fragmentManager = getChildFragmentManager();
        mHasLoadedOnce = true;
        fragments.add(ZxsjProjectListFragment.newInstance(0) );
        initViewPager();
    }

    /**
     * 配置ViewPager
     */
    private void  initViewPager() {
        // getCount reads titles.length, so if titles were longer than fragments, getItem would
        // index past the list.
        FragmentPagerAdapter adapter = new ZxsjProjectTabAdapter( fragmentManager, titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setVisibility( View.GONE );
    }

    /**
     * Page count and titles come from the array passed in; pages come from the enclosing
     * fragment's list.
     */
    class ZxsjProjectTabAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public ZxsjProjectTabAdapter(FragmentManager fragmentManager, String[] titles){
            super(fragmentManager);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get( position );
        }
        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
