/*
 * Builds a tabbed list screen whose middle tab appears only for users on a server-supplied
 * permission list. initTabs asks the server for that list, sending the encrypted user id, and
 * passes the reply to setupTabs on the main thread. setupTabs fills tabTitles, creates the shared
 * multi-list fragment when the user matches, and calls setupViewPager; finishBack and bindViews
 * then supply the titles and the fragment for each position. If the request fails, the tabs are
 * built without the permission tab and the action text is shown, so tapping it runs initTabs
 * again.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.UrmpDQListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.UrmpDQMultiListFragment;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

public class UrmpDqListActivity extends BaseFragmentListActivity {
    /**
     * Titles in display order; cleared at the start of initTabs and refilled by setupTabs, so
     * index 1 holds "电渠内部需求" only when permission was found.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Once set, it stays true for the life of the activity, so a later retry keeps the extra tab.
     */
    boolean hasPermission;
    /**
     * Created only when permission is found; onActivityResult checks it for null.
     */
    UrmpDQMultiListFragment multiListFragment;

    @Override
    protected String[] finishBack() {
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    protected String getTitle2() {
        // The listener is registered while the title is fetched; only the action text reacts, and
        // it is visible only after a failed permission request.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.actionText) {
                    initTabs();//刷新按钮请求权限执行--核查是否有电渠战管人员权限才添加tab标签
                }
            }
        });
        return "电子渠道需求管理";
    }

    @Override
    public void initTabs() {
        // Pages within five positions of the current one are kept alive, which covers all three
        // tabs, so switching tabs does not recreate them.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.container.setVisibility(View.VISIBLE);
        binding.actionText.setVisibility(View.GONE);
        tabTitles.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getURMP_DQ_quanxian(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> setupTabs(list), throwable -> {
                    onLoadError(throwable);
                    setupTabs(null);
                    binding.actionText.setVisibility(View.VISIBLE);
                });
    }

    private void onLoadError(Throwable throwable) {
        APIException.handleException(activity, throwable);
    }

    private void setupTabs(List list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each entry is compared with the lowercase user id; for example, a list
                // ["abc","xyz"] with id "xyz" grants permission, while a non-String entry never
                // matches.
                if (AppState.getUserIdLower().equals(list.get(i))) {
                    hasPermission = true;//有电渠战管人员权限
                }
            }
        }
        tabTitles.add("我的待办");
        if (hasPermission) {
            tabTitles.add("电渠内部需求");
            multiListFragment = (UrmpDQMultiListFragment) UrmpDQMultiListFragment.newInstance();
            // The floating button is shown only on position 1, the permission tab; the check uses
            // the pager's current item rather than the tab argument.
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (binding.viewPager.getCurrentItem() == 0) {
                        hideFab();
                    } else if (binding.viewPager.getCurrentItem() == 1) {
                        showFab();
                    } else if (binding.viewPager.getCurrentItem() == 2) {
                        hideFab();
                    } else {
                        hideFab();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        // The done tab is always last, giving [待办, 内部需求, 已办] with permission and [待办, 已办] without.
        tabTitles.add("我的已办");
        activity.hideLoading();
        setupViewPager();

    }

    @Override
    protected Fragment bindViews(int position) {
        // Without permission, position 1 has the title "我的已办", so it falls through to a type 1
        // list; with permission, position 1 reuses the single multiListFragment instance.
        if (position == 0) {
            return UrmpDQListFragment.newInstance(0);
        } else if (tabTitles.size() > 0 && "电渠内部需求".equals(tabTitles.get(1)) && position == 1) {
            return multiListFragment;
        } else {
            return UrmpDQListFragment.newInstance(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1007 refreshes, and only if the multi-list tab was created.
        if (multiListFragment != null && resultCode == 1007) {//多条需求更新后刷新列表
            multiListFragment.refreshMethod();
        }
    }

}
