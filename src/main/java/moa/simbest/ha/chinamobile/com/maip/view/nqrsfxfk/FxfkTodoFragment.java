/*
 * Builds a four-tab list screen for one workflow module. On its first visible pass, lazyLoad fills
 * a code-to-label table, wires the refresh button and calls getTabsFromServer. That method creates
 * one NormalTodoListFragment per tab title, each paired with an API name and an item-info
 * provider, and then calls initViewPager. The fragments list is shared state: the pager adapter
 * reads pages from it by position, refresh reads the visible page from it, and a rebuild empties
 * it after removing the old pages. Later visible passes only refresh the current page.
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

public class FxfkTodoFragment extends BaseFragment<SfFragTabHomeBinding> {

    /**
     * Pages in tab order; entry i was built from titles[i] and titleStrings[i], and the adapter
     * returns it for position i.
     */
    List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    private FragmentManager fragmentManager;
    // Maps process type codes to their display names
    private HashMap<String,String> subTitles = new HashMap<>();
    /**
     * Set by refresh; once true, lazyLoad returns at once on every later call.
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
        // The first pass builds the tabs; a later pass with pages already in place takes the
        // refresh branch instead.
        if (isPrepared && isVisible && !hasAdd) {
            if (mHasLoadedOnce && fragments.size() > 0) {
                refresh();
            } else {
                // AA, AB and AC share one label, as do AD to AF and AG to AI. Any code not put
                // here shows the fallback label in extractSubTitle.
                subTitles.put("U","个性化廉洁风险流程");
                subTitles.put("H","新增廉洁风险流程");
                subTitles.put("V","优化廉洁风险流程");
                subTitles.put("X","废除廉洁风险流程");
                subTitles.put("AA","新增风险点流程");
                subTitles.put("AB","新增风险点流程");
                subTitles.put("AC","新增风险点流程");
                subTitles.put("AD","优化风险点流程");
                subTitles.put("AE","优化风险点流程");
                subTitles.put("AF","优化风险点流程");
                subTitles.put("AG","废除风险点流程");
                subTitles.put("AH","废除风险点流程");
                subTitles.put("AI","废除风险点流程");
                // The button rebuilds every tab and its page, not just the list in view.
                binding.refreshButton.setOnClickListener(view -> getTabsFromServer());
                binding.refreshButton.setVisibility(View.VISIBLE);
                getTabsFromServer();
            }
        }
    }

    private void refresh() {
        // Before the first build there is no page, and fragments.get on an empty list would throw.
        if(CommonUtils.isListEmpty(fragments)){
            return;
        }
        // Only the visible page reloads; the other cached pages keep the data they already hold.
        int curItem = binding.viewPager.getCurrentItem();
        Fragment fragment = fragments.get(curItem);
        if(fragment instanceof NormalTodoListFragment){
            ((NormalTodoListFragment)fragment).refreshMethod();
        }
        hasAdd = true;
    }

    private void getTabsFromServer() {
        String title = "嵌入式风险防控";
        titles = new String[]{"我的待办", "我的已办", "我的待阅", "我的已阅"};
        // With four titles, 4 > 5 is false, so the tabs are fixed and share the width.
        binding.tabLayout.setTabMode(
                titles.length > 5 ?
                        TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // The child manager ties the pages to this fragment, and the removal below must run on the
        // same manager.
        fragmentManager = getChildFragmentManager();
        mHasLoadedOnce = true;
        // API names matched by position to titles, so index 2 asks for pending reads and index 3
        // for done reads.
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
            // Each page gets the same heading and module key, its own tab index and API name, the
            // detail screen class, and a provider that turns one row map into a title, subtitle
            // and date.
            for( int i=0; i < titles.length; i++){
                fragments.add(NormalTodoListFragment.Companion.newInstance(title,i, "nqrsfxfk", titleStrings[i] , NqrsfxfkDetailActivity.class, new IndexedItemInfoProvider() {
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
                // Index 0 or 1 reads camelCase keys and a higher index reads upper-case keys. A
                // missing value gives an empty string.
                Object s = jsonObject.get(index > 1 ? "RECEIPTTITLE" : "receiptTitle");
                return s == null ? "" : s.toString();
            }

            public String extractSubTitle(HashMap<String,Object> jsonObject, int index){
                // For index 2, the organisation name is shown as it is. For index 0, the code is
                // looked up instead: "AD" gives its label, and an unknown or missing code gives
                // the fallback label.
                Object s = jsonObject.get(index > 1 ? "CREATEORGNAME" : "pmInsType");
                s = s == null ? "" : s.toString();
                if(index > 1) return s.toString();
                if(subTitles.containsKey(s)) return subTitles.get(s);
                return "未知流程";
            }

            public String extractDate(HashMap<String,Object> jsonObject, int index){
                // A missing date gives an empty string; otherwise DateUtils2 normalises the raw
                // text.
                Object o = jsonObject.get(index > 1 ? "PREVIOUSASSISTANTDATE" : "previousAssistantDate");
                if(o == null) return "";
                return DateUtils2.normalizeDateTime(o.toString());
            }

        }));
            }
        initViewPager();
    }


    private void initViewPager() {
        // The anonymous subclass overrides getItem with the same lookup its base class already
        // does.
        FxfkTodoPagerAdapter pagerAdapter =
                new FxfkTodoPagerAdapter(fragmentManager, titles) {
                    @Override public Fragment getItem(final int position) {
                        return fragments.get(position);
                    }
                };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        // The limit equals the page count, so all four pages stay alive while the user swipes.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        // Tab labels come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    /**
     * The count and labels come from the titles array given at construction, but the pages come
     * from the outer fragments list, so both must have the same length.
     */
    class FxfkTodoPagerAdapter extends FragmentPagerAdapter {
        private String titles[];
        public FxfkTodoPagerAdapter(final FragmentManager fm, final String[] titles) {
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
