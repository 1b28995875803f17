/*
 * Drives a tabbed pager whose page count and tab titles come from the titles array. Each page is a
 * new OmMineFragment built for its position index.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import moa.simbest.ha.chinamobile.com.maip.fragment.OmMineFragment;

public class MineTabAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private String[] titles;

    public MineTabAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls getItem only when it holds no fragment for that position yet, and the
        // position is handed to newInstance unchanged.
        return OmMineFragment.newInstance(position);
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
