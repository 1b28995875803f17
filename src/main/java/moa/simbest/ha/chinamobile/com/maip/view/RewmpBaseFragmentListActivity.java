/*
 * Provides an abstract base activity that shows a ViewPager of fragments under a TabLayout.
 * Subclasses supply the header text, the tab titles and one fragment per tab position. initViews
 * stores the fragment manager, sets the title and action bar, and then builds the pager. The
 * fragments list is filled once per title and served by position through the adapter, so index i
 * pairs titles[i] with its fragment.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityRewmpTabVpBinding;

public abstract class RewmpBaseFragmentListActivity extends BaseActivity<ActivityRewmpTabVpBinding> {

    /**
     * Set in initViews before initTabs, because setupViewPager hands it to the adapter.
     */
    private FragmentManager fragmentManager;
    /**
     * Fragment for each tab, appended in title order; the adapter indexes into this list.
     */
    protected List<Fragment> fragments = new ArrayList<>();

    /**
     * Returns the tab and pager layout resource for this screen.
     */
    @Override
    protected int showDialog() {
        return R.layout.activity_rewmp_tab_vp;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        setTitle(getHeaderText());
        resetActionBar();
        initTabs();
    }

    /**
     * init tabs
     */
    public void initTabs() {
        setupViewPager();
    }

    /**
     * setup view pager with tab titles
     */
    public void setupViewPager() {
        String[] titles = getTitles();
        // A null or empty title array is refused, since the pager needs at least one page.
        if (null == titles || titles.length < 1) {
            throw new IllegalArgumentException("titles must be >= 1");
        }
        TitlePagerAdapter pagerAdapter = new TitlePagerAdapter(fragmentManager, titles);
        // init fragments
        for (int i = 0; i < titles.length; i++) {
            // bindViews runs once per title, up front, so every fragment exists before the adapter
            // is attached.
            fragments.add(bindViews(i));
        }
        // set view pager related views
        binding.vp.setAdapter(pagerAdapter);
        binding.vp.setCurrentItem(0);// selected the first tab page by default
        // set tab layout related views
        binding.tab.setTabMode(titles.length > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        binding.tab.setupWithViewPager(binding.vp);
        // With a single title, the tab strip and its divider line are hidden, leaving only the
        // page.
        binding.tab.setVisibility(titles.length == 1 ? View.GONE : View.VISIBLE);
        binding.line.setVisibility(titles.length == 1 ? View.GONE : View.VISIBLE);

    }

    /**
     * get sub page header text to be shown
     *
     * @return String string
     */
    protected abstract String getHeaderText();

    /**
     * create the fragment for a tab
     *
     * @param position current position
     * @return fragment
     */
    protected abstract Fragment bindViews(int position);

    /**
     * title for corresponding tab
     *
     * @return tab titles
     */
    protected abstract String[] getTitles();

    /**
     * Takes its page count from the titles array, and takes its pages from the outer fragments
     * list at the same position.
     */
    class TitlePagerAdapter extends FragmentPagerAdapter {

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
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }


}
