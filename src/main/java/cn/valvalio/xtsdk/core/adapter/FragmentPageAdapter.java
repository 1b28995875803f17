/*
 * Feeds a ViewPager from a fixed list of fragments with matching tab titles, one page per list
 * entry and index for index.
 */
package cn.valvalio.xtsdk.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    // Fragment数组
    private List<Fragment> fragments;
    private String[] titles;

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> list,String[] titles) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);
        // Both the list and the array are kept by reference rather than copied.
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least getCount() entries; a shorter array throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return titles[position];
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

}
