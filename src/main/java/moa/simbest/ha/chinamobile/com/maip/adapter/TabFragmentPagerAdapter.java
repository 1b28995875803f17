/*
 * Serves a fixed list of fragments to a ViewPager, with each page's tab title taken from the
 * titles array at the same index.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;
    private Context mContext;

    public TabFragmentPagerAdapter(FragmentManager fm,
                                   Context context, List<Fragment> fragmentList,
                                   String[] titles) {
        super(fm);
        this.mContext = context;
        this.titles = titles;
        this.fragments = fragmentList;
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
        // titles needs at least as many entries as fragments, or the later pages throw
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

}
