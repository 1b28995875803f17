/*
 * Hosts four tabbed list pages in a ViewPager inside this fragment. handleSaveState reads a type
 * offset from the arguments. onViewCreated then builds one Ngmmb2ListFragment per tab, with
 * position equal to type plus the tab index, and links the pager to the TabLayout.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpBinding;

public class VpBaseFragment extends BaseFragment<ActivityTabVpBinding> {
    public static final String ARGUMENT = "argument";
    /**
     * Offset added to each tab index; for example, type 4 gives pages 4, 5, 6 and 7.
     */
    private int type;

    /**
     * Pages in tab order, which the adapter serves by index.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager keeps the pages nested in this fragment.
        fragmentManager=getChildFragmentManager();
        initViewPager();
    }

    public static VpBaseFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        VpBaseFragment fragment = new VpBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initViewPager() {
        // The four titles are to-do, done, published and my letters. getCount uses the array's
        // length, so the loop count and the titles must match.
        String[] titles = new String[]{"待办", "已办", "已公布", "我的信件"};
        TitledPagerAdapter adapter = new TitledPagerAdapter(fragmentManager, titles);
        for (int i = 0; i < 4; i++) {
            fragments.add(setFragment(i));
        }

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        binding.tabLayout.setupWithViewPager(binding.viewPager);//将TabLayout和ViewPager进行关联，让两者联动起来
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.line.setVisibility(View.VISIBLE);
    }

    /**
     * Protected and overridable, so subclasses can supply other pages for each index.
     */
    protected Fragment setFragment(int i){
        Fragment fragment = Ngmmb2ListFragment.newInstance(type+i);
        return fragment;
    }

    class TitledPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;//标题

        public TitledPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // The index must be below fragments.size(); initViewPager fills the list before
            // calling setAdapter.
            return fragments.get(position);//显示第几个页面
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];//页卡标题
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tab_vp;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing argument gives 0, so the tabs get positions 0 to 3.
        type = getArguments().getInt(ARGUMENT,0);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
