/*
 * Pages through a caller-supplied list of fragments in order, so page count and position map
 * straight onto that list, which is held by reference rather than copied.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
}
