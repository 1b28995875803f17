/*
 * Builds a two-tab list screen with the same flow as the risk-control tab screen. lazyLoad wires
 * the refresh button and calls getTabsFromServer, which fills the shared fragments list with one
 * NormalTodoListFragment per title and then calls initViewPager. refresh reloads only the visible
 * page and sets hasAdd, after which lazyLoad does nothing. Unlike that screen, this one has no
 * code-to-label table: the subtitle is the organisation name itself.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.SfFragTabHomeBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.IndexedItemInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

public class JdcxTodoFragment extends BaseFragment<SfFragTabHomeBinding> {

    /**
     * Pages in tab order; the adapter returns entry i for position i.
     */
    List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    private FragmentManager fragmentManager;
    /**
     * Once refresh has set this, lazyLoad skips both loading and refreshing.
     */
    boolean hasAdd = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.sf_frag_tab_home;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // Needs a ready, visible view; the first pass builds the tabs, and later passes with pages
        // in place refresh the current one.
        if (isPrepared && isVisible && !hasAdd) {
            if (mHasLoadedOnce && fragments.size() > 0) {
                refresh();
            } else {
                binding.refreshButton.setOnClickListener(view -> getTabsFromServer());
                binding.refreshButton.setVisibility(View.VISIBLE);
                getTabsFromServer();
            }
        }
    }

    private void refresh() {
        // With no pages built yet there is nothing to look up, so return before fragments.get.
        if(CommonUtils.isListEmpty(fragments)){
            return;
        }
        int curItem = binding.viewPager.getCurrentItem();
        Fragment fragment = fragments.get(curItem);
        if(fragment instanceof NormalTodoListFragment){
            ((NormalTodoListFragment)fragment).refreshMethod();
        }
        hasAdd = true;
    }

    private void getTabsFromServer() {
        String title = "季度工作成效";
        // Two titles, so 2 > 5 is false and the tabs stay fixed.
        titles = new String[]{"我的待办", "我的已办"};
        binding.tabLayout.setTabMode(
                titles.length > 5 ?
                        TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        fragmentManager = getChildFragmentManager();
        mHasLoadedOnce = true;
        // Four API names are listed, but the loop runs over titles, so only the first two are
        // used.
        String[] titleStrings =new String[]{"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin","queryActBusinessStatus$api$queryMyPending","queryActBusinessStatus$api$queryMyRead"};
        // The pager finds a page again by its position tag, so a rebuild first takes the old pages
        // out of the pager and the fragment manager; otherwise they come back in place of the new.
        if (fragments.size() > 0) {
            binding.viewPager.setAdapter(null);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            fragments.clear();
        }
            for( int i=0; i < titles.length; i++){
                // Pages reuse the nqrsfxfk module key but open NqrsjdcxDetailActivity for item
                // details.
                fragments.add(NormalTodoListFragment.Companion.newInstance(title,i, "nqrsfxfk", titleStrings[i] , NqrsjdcxDetailActivity.class, new IndexedItemInfoProvider() {
            @Override
            public String getItemTitle(Object itemObj, int index) {

                return extractTitle((HashMap<String,Object>) itemObj, index);
            }

            @Override
            public String getItemSubTitle(Object itemObj, int index) {

                return extractSubTitle((HashMap<String,Object>) itemObj, index);
            }

            @Override
            public String getItemDate(Object itemObj, int index) {

                return extractDate((HashMap<String,Object>) itemObj, index);
            }

            public String extractTitle(HashMap<String,Object> jsonObject, int index){

                // The key is picked by index as in the other tab screen, and the map value is
                // turned into text with toString directly.
                return jsonObject.get(index > 1 ? "RECEIPTTITLE" : "receiptTitle").toString();
            }

            public String extractSubTitle(HashMap<String,Object> jsonObject, int index){

                // For index 0 or 1 the camelCase organisation key is read, so the subtitle is the
                // creating organisation's name.
                return jsonObject.get(index > 1 ? "CREATEORGNAME" : "createOrgName").toString();
            }

            public String extractDate(HashMap<String,Object> jsonObject, int index){

                // The raw date text goes through DateUtils2 before it is shown.
                return DateUtils2.normalizeDateTime(jsonObject.get(index > 1 ? "PREVIOUSASSISTANTDATE" : "previousAssistantDate").toString());
            }



        }));
            }
        initViewPager();
    }


    private void initViewPager() {
        JdcxTodoPagerAdapter pagerAdapter =
                new JdcxTodoPagerAdapter(fragmentManager, titles) {
                    @Override public Fragment getItem(final int position) {
                        return fragments.get(position);
                    }
                };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        // A limit of two keeps both pages alive.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    /**
     * The count and labels come from titles and the pages from the outer fragments list, so both
     * lists must stay the same length.
     */
    class JdcxTodoPagerAdapter extends FragmentPagerAdapter {
        private String titles[];
        public JdcxTodoPagerAdapter(final FragmentManager fm, final String[] titles) {
            super(fm);
            this.titles = titles;
        }
        @Override public Fragment getItem(final int position) { return fragments.get(position); }
        @Override public int getCount() { return titles.length; }
        @Override public CharSequence getPageTitle(final int position) {
            return titles[position];
        }
    }
}
