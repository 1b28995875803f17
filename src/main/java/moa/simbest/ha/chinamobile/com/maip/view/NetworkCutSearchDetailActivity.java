/*
 * Shows the detail lists for one cutover query as tabs. start passes four filter values as extras,
 * and initData copies them into fields and calls loadDetail. loadDetail posts them to the detail
 * endpoint and, on success, builds tab titles from the result's lists and calls setupTabs.
 * setupTabs creates one FragmentDetailTable per title through bindViews and attaches a
 * TabPagerAdapter that serves those fragments. cuttingStatus "0" gives two tabs, lists b then a,
 * and any other value gives four tabs, a, b, c, d. On failure the error layout is shown, and
 * tapping it runs loadDetail again.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDetailTable;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTableDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NetworkCutSearchDetailActivity extends BaseActivity<ActivityTabVpBinding> {

    /**
     * setupTabs fills this in position order, and TabPagerAdapter.getItem reads it by index, so
     * entry i must be the page for title i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    //页面参数
    private String cutoverStartTime;
    private String cuttingStatus;
    private String cutoverProfessional;
    private String leadDepartment;

    /**
     * The success callback sets this before it calls setupTabs, and bindViews reads its lists, so
     * pages can only be built after a result has arrived.
     */
    private NCTableDetailResult detailResult;

    @Override
    protected int showDialog() {
        return R.layout.activity_tab_vp;
    }

    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        // These keys must match the putExtra keys used in start.
        cutoverProfessional = getIntent().getStringExtra("cutoverProfessional");
        leadDepartment = getIntent().getStringExtra("leadDepartment");
        cutoverStartTime = getIntent().getStringExtra("cutoverStartTime");
        cuttingStatus = getIntent().getStringExtra("cuttingStatus");
        loadDetail();
    }

    private void loadDetail() {
        // Both the success and the error callback hide this loading indicator.
        activity.showDefaultLoading();
        Map<String, String> content = new HashMap<>();
        content.put("cutoverProfessional", cutoverProfessional);
        content.put("leadDepartment", leadDepartment);
        content.put("cutoverStartTime", cutoverStartTime);
        content.put("cuttingStatus", cuttingStatus);
        // The "jsonName" entry holds the same key under which the form map is stored,
        // "NetworkMigrationForm", and "kv" carries the source and the encrypted user id.
        Map<String, String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("kv", kv);
        params.put("NetworkMigrationForm", content);
        params.put("jsonName", "NetworkMigrationForm");
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can touch views directly.
        subscription = ApiClient.getTokenApi().NCSearchDetail("wlgj", "queryStatisticsResult$api$queryDetails", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCTableDetailResult>>() {
                    @Override
                    public void call(NCResult<NCTableDetailResult> ncResult) {
                        activity.hideLoading();
                        binding.layContent.setVisibility(View.VISIBLE);
                        binding.layError.setVisibility(View.GONE);
                        detailResult = ncResult.data;

                        String[] titles;
                        // bindViews uses the same test, and the two must agree so that each
                        // title's count matches the list its tab shows.
                        boolean isProjectCut = "0".equals(cuttingStatus);
                        if (isProjectCut) {
                            // Each title shows its list size, for example "工程割接(3)" when
                            // list b has 3 entries. A null list here throws in the callback.
                            titles = new String[]{"工程割接(" + detailResult.b.size() + ")", "网络变更(" + detailResult.a.size() + ")"};
                        } else {
                            // For example, with a, b, c and d holding 5, 2, 0 and 1 items, the
                            // titles are "成功(5)", "倒回(2)", "成功(0)", "倒回(1)".
                            titles = new String[]{"成功(" + detailResult.a.size() + ")", "倒回(" + detailResult.b.size() + ")",
                                    "成功(" + detailResult.c.size() + ")",
                                    "倒回(" + detailResult.d.size() + ")"};
                        }

                        setupTabs(titles);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.hideLoading();
                        binding.layContent.setVisibility(View.GONE);
                        binding.layError.setVisibility(View.VISIBLE);
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Maps a tab position to the list that tab shows, in the same order as the titles built in
     * loadDetail. Positions 2 and 3 occur only in the four-tab case, and a position above 3 leaves
     * items null.
     */
    private Fragment bindViews(int position) {
        List items = null;

        boolean isProjectCut = "0".equals(cuttingStatus);
        switch (position) {
            case 0:
                items = isProjectCut ? detailResult.b : detailResult.a;
                break;
            case 1:
                items = isProjectCut ? detailResult.a : detailResult.b;
                break;
            case 2:
                items = detailResult.c;
                break;
            case 3:
                items = detailResult.d;
                break;
        }

        return FragmentDetailTable.newInstance(items);
    }

    /**
     * The argument order (startTime, cuttingStatus, professional, lead) differs from the order of
     * the fields, so callers must pass values in this order.
     */
    public static void start(BaseAct act, String startTime, String cuttingStatus, String professional, String lead) {
        act.startActivity(new Intent(act, NetworkCutSearchDetailActivity.class)
                .putExtra("cutoverStartTime", startTime)
                .putExtra("cuttingStatus", cuttingStatus)
                .putExtra("cutoverProfessional", professional)
                .putExtra("leadDepartment", lead));
    }

    @Override
    protected void initViews() {
        this.fragmentManager = getSupportFragmentManager();

        setTitle("割接日历详情");
        resetActionBar();
        binding.setEvent(viewHelper);

        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // layError is only visible after a failed load, so this acts as a retry.
                if (v == binding.layError) {
                    loadDetail();
                }
            }
        });
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * The page count comes from titles, but the pages themselves come from the outer fragments
     * list by index, so that list must be filled before the ViewPager asks for items.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public TabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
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

    public void setupTabs(String[] titles) {
        // Rejects null or empty titles before any fragment is built.
        if (titles == null || titles.length < 1) {
            throw new IllegalArgumentException("titles must be >= 1");
        }

        final TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager, titles);

        // The pages are built before setAdapter so that getItem can find them as soon as the
        // ViewPager binds.
        for (int i = 0; i < titles.length; i++) {
            Fragment page = bindViews(i);
            fragments.add(page);
        }
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);

        // More than four tabs scroll, and four or fewer are fixed. loadDetail passes only two or
        // four titles, so the mode here is always fixed.
        binding.tabLayout.setTabMode(titles.length > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The tab strip and divider are hidden only for a single title, which loadDetail never
        // produces.
        binding.tabLayout.setVisibility(titles.length == 1 ? View.GONE : View.VISIBLE);
        binding.tabDivider.setVisibility(titles.length == 1 ? View.GONE : View.VISIBLE);
    }
}
