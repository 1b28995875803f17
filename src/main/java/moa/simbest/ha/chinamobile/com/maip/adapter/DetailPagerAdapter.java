/*
 * Feeds a ViewPager from a caller-built fragment list and a title array. Page N is
 * fragments.get(N) with title titles[N], and the page count is the fragment list's size.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class DetailPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private String[] titles;

    /**
     * The list and array are kept as given, not copied. The titles array needs at least as many
     * entries as there are fragments, or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    public DetailPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
