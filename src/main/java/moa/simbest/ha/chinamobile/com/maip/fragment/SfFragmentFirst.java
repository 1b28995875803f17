/*
 * Home tab that holds a ViewPager of four DpreventListFragment pages, indexes 0 to 3, under a
 * TabLayout. lazyLoad does nothing until the base reports the fragment prepared and visible. On
 * the first visible load it builds the tabs and pages and applies the skin check; on later visits
 * it only refreshes the page in view. mHasLoadedOnce, set while the pages are built, together with
 * a non-empty fragments list, chooses between these two paths.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * 功能模块: 首页Tab
 */

public class SfFragmentFirst extends BaseFragment<SfFragTabHomeBinding> {

    /**
     * Child fragment manager, so the pages belong to this fragment and not the activity.
     */
    private FragmentManager fm;
    private String[] titles;
    /**
     * Pages in tab order; the pager adapter reads them by position, so its size must match titles.
     */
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
        if (!isPrepared || !isVisible) {
            return;
        }
        // On a return visit, only the current page is reloaded and the tabs are left alone.
        if (mHasLoadedOnce && fragments.size() > 0) {
            //刷新数量
            refresh();
            return;
        }
        // Tapping reloadView runs the tab setup again.
        binding.reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTabsFromServer();
            }
        });
        canRefresh();
        getTabsFromServer();
    }

    private void refresh(){
        if (CommonUtils.isListEmpty(fragments)){
            return;
        }
        // The current pager index maps straight into fragments; only DpreventListFragment pages
        // are refreshed.
        int position = binding.viewPager.getCurrentItem();
        Fragment fragment = fragments.get(position);
        if (fragment instanceof DpreventListFragment){
            DpreventListFragment f = (DpreventListFragment) fragment;
            f.refreshMethod();
        }
    }

    /**
     * 获取首页的栏目
     */
    private void getTabsFromServer() {

        // Four titles, which is not more than 5, so the tabs use MODE_FIXED.
        titles = new String[]{"待办", "已办", "待阅", "已阅"};
        //设置TabLayout标签的显示方式
        binding.tabLayout.setTabMode(titles.length > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

        fm = getChildFragmentManager();
        // Set here so the next lazyLoad with pages present takes the refresh path.
        mHasLoadedOnce = true;

        //初始化各fragment
        fragments.add(DpreventListFragment.newInstance(0));
        fragments.add(DpreventListFragment.newInstance(1));
        fragments.add(DpreventListFragment.newInstance(2));
        fragments.add(DpreventListFragment.newInstance(3));

        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(fm, titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        //viewpager加载adapter
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps every page alive whichever tab is shown.
        binding.viewPager.setOffscreenPageLimit(3);
        // Tab labels come from getPageTitle of the adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Page count comes from titles while pages come from the outer fragments list, so both must
     * have equal length.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public TabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        //此方法用来显示tab上的名字
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    // 加载皮肤背景图
    private void canRefresh() {
        // When skin switching is allowed, the saved theme folder is read and a jpg named by
        // MainActivity.barBgKey is loaded from it; createFromPath gives null when the file can't
        // be decoded, hence the check before scaling to the screen density.
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            //从共享池中获取修改皮肤后的路径
            String skinPath = (String) SpUtils.get(mContext, "themePath", "");
            //获取当前densityDpi
            int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
            BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(skinPath + "/" + MainActivity.barBgKey + ".jpg");
            if (drawable != null) {
                //重新设置当前的densityDpi
                drawable.setTargetDensity(densityDpi);
            }
        }
    }
}
