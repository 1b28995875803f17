/*
 * Pairs a list of fragments with tab titles for a ViewPager, matching them by index. titles needs
 * at least as many entries as there are fragments, or getPageTitle reads past the array.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private Context context;
    private String[] titles;
    private List<Fragment> fragments;

    /**
     * Fragments are returned from the list as given rather than created on each getItem call.
     */
    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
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
