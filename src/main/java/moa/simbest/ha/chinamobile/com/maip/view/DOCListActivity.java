/*
 * Fetches which document categories the user may see and builds one tab per enabled category in a
 * fixed order. The tab titles drive both the fragment chosen for each page and whether the
 * floating button shows. If the fetch fails, an error layout is shown, and tapping it runs the
 * fetch again.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.DOCListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.DOCTodoListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTabResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.functions.Action1;

/**
 * Document list screen with one tab per category the server enables. The to-do tab uses the to-do
 * fragment, and all other tabs use DOCListFragment.
 */
public class DOCListActivity extends BaseFragmentListActivity {

    /**
     * Filled only from a successful fetch and cleared at the start of each one. Position 0 holds
     * 我的待办 only when the to-do category is enabled.
     */
    ArrayList<String> tabTitles;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public DOCListActivity() {
        tabTitles = new ArrayList<>();
    }

    /**
     * Gives the current titles to the base class as an array. It is empty until the first
     * successful fetch.
     */
    @Override
    protected String[] finishBack() {
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    protected String getTitle2() {
        // The retry click handler is registered as a side effect of supplying the title.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.layError) {
                    initTabs();
                }
            }
        });
        return "公文列表";
    }

    @Override
    protected Fragment bindViews(int position) {
        // Only a to-do tab at position 0 gets the to-do fragment. If to-do is disabled, position 0
        // holds another title and gets a DOCListFragment.
        if (position == 0 && "我的待办".equals(tabTitles.get(position))) {
            return DOCTodoListFragment.newInstance();
        }
        return DOCListFragment.newInstance(position, tabTitles.get(position));
    }

    @Override
    public void initTabs() {
        // The old listener is removed first, so running initTabs again on retry does not stack
        // duplicate listeners.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The to-do tab never shows the floating button. For the others, the fragment at
                // the current position decides, and that fragment is cast to DOCListFragment.
                if (binding.viewPager.getCurrentItem() == 0 && "我的待办".equals(tabTitles.get(0))) {
                    hideFab();
                } else {
                    if (((DOCListFragment) binding.viewPager.getAdapter().instantiateItem(binding.viewPager,
                            binding.viewPager.getCurrentItem())).showFabBtn()) {
                        showFab();
                    } else {
                        hideFab();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        showDefaultLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppState.getEncryptedUserId());
        params.put("action", "getUserInfo");
        params.put("maip_secretField", "uid");
        subscription = ApiClient.getTokenApi().getDOCTabLayout(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NDOCResult) o);
                    }

                    public void handleResult(NDOCResult<NDOCTabResult> model) {
                        hideLoading();
                        NDOCTabResult tabsResult = model.data;
                        binding.layContent.setVisibility(View.VISIBLE);
                        binding.layError.setVisibility(View.GONE);
                        tabTitles.clear();
                        // Only the exact string "true" enables a tab, and the order stays fixed.
                        // For example, with toRead and doRead true and the rest false, the titles
                        // are 我的待阅 and 我的已阅, and position 0 is a list tab rather than the to-do
                        // tab.
                        if ("true".equals(tabsResult.toWork)) {
                            tabTitles.add("我的待办");
                        }
                        if ("true".equals(tabsResult.batch)) {
                            tabTitles.add("批量待办");
                        }
                        if ("true".equals(tabsResult.toRead)) {
                            tabTitles.add("我的待阅");
                        }
                        if ("true".equals(tabsResult.doWork)) {
                            tabTitles.add("我的已办");
                        }
                        if ("true".equals(tabsResult.doRead)) {
                            tabTitles.add("我的已阅");
                        }
                        // The pages are built only after tabTitles holds the new set of titles.
                        setupViewPager();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Hides the content and shows the error layout, whose tap handler calls
                    // initTabs again.
                    public void handleError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                        binding.layContent.setVisibility(View.GONE);
                        binding.layError.setVisibility(View.VISIBLE);
                    }
                });

    }

}
