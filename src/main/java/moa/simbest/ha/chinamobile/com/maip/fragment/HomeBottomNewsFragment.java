/*
 * Builds a horizontally paged news strip with one HomeNewsFragment1 page and one tab for each
 * entry in AppState.newsTabs, and builds it when the base class calls lazyLoad. The adapter and
 * the tab listener share the fragments list. The adapter returns its entries by position, and the
 * listener refreshes the page whose tab is tapped again. Both rely on fragments and titles being
 * filled in the same order from newsTabs.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SimplePagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHomeBtmNewsBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

//首页底部新闻
public class HomeBottomNewsFragment extends BaseFragment<FragmentHomeBtmNewsBinding> {

    private SimplePagerAdapter adapter;

    private ArrayList<HomeNewsFragment1> fragments = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        initViewPager();
    }

    public void initViewPager() {

        // A null tab list becomes an empty one, which leaves the pager with no pages and no tabs.
        if(AppState.newsTabs==null){
            AppState.newsTabs= new ArrayList<>();
        }

        // Clearing first means a second call rebuilds the pages instead of adding a second set.
        fragments.clear();
        for(int i=0; i < AppState.newsTabs.size();i++){
            // Each page gets its tab's id, and both boolean flags are passed as false.
            fragments.add(HomeNewsFragment1.newInstance(AppState.newsTabs.get(i).id, false, false));
        }
        binding.viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        String[] titles = new String[AppState.newsTabs.size()];
        for (int i = 0; i < AppState.newsTabs.size(); i++) {
            titles[i] = AppState.newsTabs.get(i).name;
        }
        // getItem hands out the prebuilt fragment at the same index as its title, so fragments and
        // titles must stay the same length.
        adapter = new SimplePagerAdapter(getChildFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        binding.viewpager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive.
        binding.viewpager.setOffscreenPageLimit(2);

        // The TabLayout is tied to the ViewPager inside UltraViewPager, because setupWithViewPager
        // takes a plain ViewPager.
        binding.tablayout.setupWithViewPager(binding.viewpager.getViewPager());
        CommonUtils.adjustTabLayoutPadding(binding.tablayout);
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected reloads that page; selecting or leaving
                // a tab does nothing extra.
                fragments.get(tab.getPosition()).refresh();
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_btm_news;
    }

}
