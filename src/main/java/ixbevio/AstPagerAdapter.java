/*
 * Feeds a caller-supplied fragment list to a FragmentPagerAdapter, so the page count is the list
 * size and each page position reads that index of the list directly.
 */
package ixbevio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class AstPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference and not copied, so later changes to the caller's list change the pages.
     */
    private final List<Fragment> fragments;

    public AstPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must run from 0 to size minus 1, because List.get throws outside that range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
