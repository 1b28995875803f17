/*
 * Gives a fragment pager one page per title: each page is a SimplePageFragment built from its
 * position, and the same array supplies the tab labels.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import moa.simbest.ha.chinamobile.com.maip.fragment.SimplePageFragment;

public class SimplePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private String[] titles;

    public SimplePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return SimplePageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // The page count is the title array's length, so titles must be non-null, and every
        // position passed to getPageTitle stays in range.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
