/*
 * Hosts three news tabs (company news, company notices and industry updates) in a ViewPager that
 * is linked to a TabLayout. initData reads the starting tab from the "pos" extra. initViews then
 * sets the fragment manager, the title and the pager, so position is already known when
 * setupViewPager runs.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SimplePagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpBinding;

/**
 * 公司新闻、公司通知、行业动态 Activity
 */
public class NewsActivity extends BaseActivity<ActivityTabVpBinding> {
    private FragmentManager fragmentManager;
    //标题集合
    private String[] titles = {"公司新闻", "公司通知", "行业动态"};

    private int position;

    @Override
    protected int showDialog() {
        return R.layout.activity_tab_vp;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        position = getIntent().getIntExtra("pos", 0);
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        setTitle("新闻列表");
        resetActionBar();
        setupViewPager();
    }

    private void setupViewPager() {
        SimplePagerAdapter rggPagerAdapter = new SimplePagerAdapter(fragmentManager, titles);
        binding.viewPager.setAdapter(rggPagerAdapter);
        // For example, pos 2 opens the industry-updates tab, and a missing extra gives 0, the
        // first tab.
        binding.viewPager.setCurrentItem(position);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
