/*
 * Pages a fixed list of fragments with matching titles in a ViewPager through
 * FragmentPagerAdapter, and records the page currently in front for getPrimaryFragment. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager drop all pages
 * and instantiate them again.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private FragmentManager fragmentManager;
    private Fragment primaryFragment;
    private boolean ready = false;

    /**
     * The constructor is protected, so instances come from a subclass. titles needs at least as
     * many entries as fragments for getPageTitle.
     */
    protected TabFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When ready is set, the fragment the superclass found or created is removed, keeping its
        // tag. The list's fragment for this position is then added under that tag if it is not
        // already added, and the commit is allowed even after state is saved.
        if (ready) {

            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String fragmentTag = fragment.getTag();
            androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment = getItem(position);
            if(!fragment.isAdded()){
                ft.add(container.getId(), fragment, fragmentTag).attach(fragment).commitAllowingStateLoss();
            }
            return fragment;
        } else {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (object instanceof Fragment) {
            // This stays null until the pager first calls setPrimaryItem.
            primaryFragment = (Fragment) object;
        }
    }

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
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
