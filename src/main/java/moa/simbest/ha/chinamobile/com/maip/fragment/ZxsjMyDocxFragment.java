/*
 * Hosts a single-page ViewPager whose only page is a ZxsjMyDocxListFragment, with the tab strip
 * hidden. The first visible lazyLoad builds the page list and the adapter. Later visible loads ask
 * the current list page to refresh, and hasAdd limits that to once until changeData clears it. A
 * detail screen that the list page starts for result comes back here, and a 2001/1001 result
 * re-enters changeData to refresh the list.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.SfFragTabHomeBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class ZxsjMyDocxFragment extends BaseFragment<SfFragTabHomeBinding> {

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
        // Loads only when the base class reports the view prepared and visible and no refresh has
        // happened since the last changeData.
        if ( isPrepared && isVisible && hasAdd == false) {
            // After the first build, fragments is non-empty, so a later visible load refreshes the
            // existing page instead of adding another.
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

    public void changeData() {
        hasAdd = false;
        lazyLoad();
    }

    private void refresh() {
        if ( CommonUtils.isListEmpty( fragments )) return;
        int position = binding.viewPager.getCurrentItem();
        Fragment fragment = fragments.get( position );
        if ( fragment instanceof ZxsjMyDocxListFragment ) {
            ((ZxsjMyDocxListFragment)fragment).refreshMethod();
        }
        // Set even when the current page is not a list fragment, so further lazyLoad calls do
        // nothing until changeData.
        hasAdd = true;
    }


    private void getTabsFromServer() {
        titles = new String[] { "我的工作" };

        fragmentManager = getChildFragmentManager();
        // Marked loaded before the page is added, so the next lazyLoad takes the refresh branch.
        mHasLoadedOnce = true;
        fragments.add( ZxsjMyDocxListFragment.newInstance(0) );
        initViewPager();
    }

    /**
     * 配置ViewPager
     */
    private void  initViewPager() {
        // The page count comes from titles while pages come from fragments, so both must stay the
        // same length.
        FragmentPagerAdapter adapter = new ZxsjMyDocxTabAdapter( fragmentManager, titles) {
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

    class ZxsjMyDocxTabAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public ZxsjMyDocxTabAdapter(FragmentManager fragmentManager, String[] titles){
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 is the request code the list page uses for its apply-to-view detail screen; 1001 is
        // the result code treated as a successful submission.
        if(requestCode == 2001 && resultCode == 1001){
            mContext.showToast("申请提交成功");
            changeData();
        }
    }

}
