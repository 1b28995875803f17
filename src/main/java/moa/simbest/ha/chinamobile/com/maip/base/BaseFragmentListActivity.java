package moa.simbest.ha.chinamobile.com.maip.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpBinding;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

/**
 * 顶部Tab + ViewPager的列表页基类：标题、各Tab的标题与Fragment由子类提供。
 * 子类的同一钩子有多个名字，基类逐一声明并调用。
 */
public abstract class BaseFragmentListActivity extends BaseActivity<ActivityTabVpBinding>
        implements SheetLayout.OnFabAnimationEndListener {

    @Override
    protected int showDialog() {
        return R.layout.activity_tab_vp;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * Sets the title, then builds the tabs.
     */
    @Override
    protected void initViews() {
        String title = getTitle2();
        if (title == null) {
            title = getTitleText();
        }
        if (title == null) {
            title = initTitle();
        }
        if (title != null) {
            setTitle(title);
        }
        initView();
        initTabs();
    }

    // ---- 标题（同一钩子的各个名字）----

    protected String getTitle2() {
        return null;
    }

    protected String getTitleText() {
        return null;
    }

    protected String initTitle() {
        return null;
    }

    protected void initView() {
    }

    /**
     * Builds the pages; subclasses collect their titles and fragments first, then call super.
     */
    public void initTabs() {
        setupViewPager();
    }

    /**
     * The tab titles; one page per title.
     */
    protected String[] finishBack() {
        return null;
    }

    protected String[] getTabTitles() {
        return null;
    }

    /**
     * The page for a tab position.
     */
    protected Fragment bindViews(int position) {
        return null;
    }

    protected Fragment getFragment(int position) {
        return null;
    }

    private String[] tabTitles() {
        String[] titles = finishBack();
        if (titles == null) {
            titles = getTabTitles();
        }
        return titles == null ? new String[0] : titles;
    }

    /**
     * Drops the current pages and tabs before they are built again.
     */
    protected void prepareTabs() {
        binding.viewPager.setAdapter(null);
        binding.tabLayout.removeAllTabs();
    }

    /**
     * One page per tab title, each made by bindViews (or getFragment); a single page hides the
     * tab bar.
     */
    protected void setupViewPager() {
        final String[] titles = tabTitles();
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = bindViews(position);
                if (fragment == null) {
                    fragment = getFragment(position);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setVisibility(titles.length > 1 ? View.VISIBLE : View.GONE);
        tintTabLayouts(binding.tabLayout);
    }

    /**
     * The fab this screen uses; subclasses return null when it has none.
     */
    @Override
    public BadgeFloatingActionButton getFab() {
        return super.getFab();
    }

    public BadgeFloatingActionButton setupShakeSensor() {
        return getFab();
    }

    /**
     * The sheet over the fab has expanded; subclasses open their next screen here.
     */
    @Override
    public void onFabAnimationEnd() {
    }
}
