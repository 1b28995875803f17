/*
 * Shows to-do tabs fetched from the server as pages of a ViewPager linked to a TabLayout. The
 * first visible load sets a retry handler on the error layout, applies the saved skin and requests
 * the tabs. Each "page" tab becomes a web page fragment, each "api" tab becomes one of three list
 * fragments chosen by tabCode, and any other type adds no page. Once pages exist, later visible
 * loads only ask the current page to refresh. titles and fragments are rebuilt together in the
 * success callback and the pager adapter reads them by index.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SimplePagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragTabVpDealBinding;
import moa.simbest.ha.chinamobile.com.maip.model.DealTab;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

public class FragmentDealNew extends BaseFragment<FragTabVpDealBinding> {

    //标题
    private String[] titles;
    /**
     * Taken from the host activity in the success callback and handed to the pager adapter.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the pages in pager order; it is cleared and refilled on each successful fetch.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentDealNew() {

    }

    /**
     * 更新主题背景
     * @param barDrawable
     */
    public void refreshTheme(Drawable barDrawable) {
        // The tab layout must be bound as well as the title bar before anything changes.
        if (binding != null && binding.titleBar != null && binding.tabLayout != null) {
            if (barDrawable == null) {
                binding.titleBar.tint();
            } else {
                binding.titleBar.setBackgroundDrawable(barDrawable);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Waits until the view is ready and visible.
        if (!isPrepared || !isVisible) return;

        // After a load that produced pages, becoming visible again only refreshes the current
        // page. A failed fetch or an empty tab list leaves mHasLoadedOnce false, and a load that
        // kept no pages leaves fragments empty, so in either case the tabs are fetched again.
        if (mHasLoadedOnce && fragments.size() > 0) {
            refresh();
            return;
        }
        // Tapping the error layout repeats the tab request.
        binding.errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTabsFromServer();
            }
        });
        canRefresh();
        getTabsFromServer();
    }

    /**
     * 刷新方法
     */
    private void refresh(){
        // There is nothing to refresh before any page exists.
        if (CommonUtils.isListEmpty(fragments)) {
            return;
        }
        int currentItem = binding.viewPager.getCurrentItem();
        // fragments is indexed like the pager: tab types that add no fragment add no page either.
        Fragment fragment = fragments.get(currentItem);
        // Only these four page types have refreshMethod; any other fragment is left alone.
        if (fragment instanceof FragmentDeal2) {
            ((FragmentDeal2) fragment).refreshMethod();
        } else if (fragment instanceof DOCTodoListFragment) {
            ((DOCTodoListFragment) fragment).refreshMethod();
        } else if (fragment instanceof ANDDOCListFragment) {
            ((ANDDOCListFragment) fragment).refreshMethod();
        } else if (fragment instanceof FragmentWebDeal) {
            ((FragmentWebDeal) fragment).refreshMethod();
        }
    }

    private void getTabsFromServer() {
        // Runs on the io scheduler, with both callbacks on the main thread because they change
        // views.
        subscription = ApiClient.getTokenApi().getMainTodoTabs()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void call(Object result) {
                        List<DealTab> tabList = (List<DealTab>) result;
                        binding.errorLayout.setVisibility(View.GONE);
                        binding.viewPager.setVisibility(View.VISIBLE);
                        // An empty tab list stops here, leaving the pager as it was and
                        // mHasLoadedOnce false.
                        if (CommonUtils.isListEmpty(tabList)) return;
                        titles = new String[tabList.size()];
                        // The mode follows the number of tabs returned, not the pages kept: five
                        // or fewer are fixed, six or more scroll even if some tabs are later
                        // dropped.
                        binding.tabLayout.setTabMode(titles.length <= 5 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
                        fragmentManager = mContext.getSupportFragmentManager();
                        // Cleared so that a retry or refetch does not append pages to an earlier
                        // set.
                        fragments.clear();
                        for (DealTab tab :tabList) {
                            // The title takes the next page's slot; a tab of another type adds
                            // no page, so the next tab's title replaces it.
                            titles[fragments.size()] = tab.tabName;
                            switch (tab.tabType) {
                                case "page":
                                    fragments.add(FragmentWebDeal.newInstance(tab.tabUrl, tab.tabName,tab.handleType,tab.handleParams));
                                    break;
                                case "api":
                                    if ("hqdoc".equals(tab.tabCode)) {
                                        fragments.add(DOCTodoListFragment.newInstance());
                                    }else if("anddoc".equals(tab.tabCode)){
                                        fragments.add(ANDDOCListFragment.newInstance());
                                    } else {
                                        fragments.add(FragmentDeal2.newInstance());
                                    }
                                    break;
                            }
                        }
                        // Trims the unused slots. Example: tabs A (page), B (unknown type), C
                        // (api) write titles at slots 0, 1, 1, giving [A, C, null], which is cut
                        // to [A, C] to match the two fragments.
                        titles = Arrays.copyOf(titles, fragments.size());
                        // Built only once titles and fragments agree in length and order.
                        initViewPager();
                        mHasLoadedOnce = true;
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object error) {
                        Throwable throwable = (Throwable) error;
                        APIException.handleException(mContext, throwable);
                        // The error layout shown here is the retry target set up in lazyLoad.
                        binding.errorLayout.setVisibility(View.VISIBLE);
                        binding.viewPager.setVisibility(View.GONE);
                    }
                });
    }

    private void initViewPager() {
        SimplePagerAdapter adapter = new SimplePagerAdapter(fragmentManager, titles) {
            @Override
            public Fragment getItem(int position) {
                // Pages come straight from the fragments list, so its order is the tab order.
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate nearby pages.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * 检查皮肤刷新
     */
    private void canRefresh() {
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            String path = (String) SpUtils.get(mContext,"themePath","");
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int newDpi = metrics.densityDpi;
            BitmapDrawable barDrawable = (BitmapDrawable) Drawable.createFromPath(path+"/"+MainActivity.barBgKey+".jpg");
            if (barDrawable!=null){
                barDrawable.setTargetDensity(newDpi);
            }
            refreshTheme(barDrawable);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frag_tab_vp_deal;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

}
