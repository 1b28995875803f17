/*
 * Hosts the three dprevent fragments in a ViewPager tied to a bottom tab bar, then loads the
 * user's permission tree from the relay API once the views are built. The tree goes into a static
 * list that getTabData exposes to other classes. loadTabData clears that list first, fills it on
 * the main thread when the response arrives, and asks the third fragment to redraw if its view
 * already exists.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.FragmentListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfMainBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.SfFragmentFirst;
import moa.simbest.ha.chinamobile.com.maip.fragment.SfFragmentSecond;
import moa.simbest.ha.chinamobile.com.maip.fragment.SfFragmentThird;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventTabData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 隐患排查(dprevent)主页：底部三栏——待办/已办(SfFragmentFirst)、风险清单(SfFragmentSecond)、
 * 检查与整改(SfFragmentThird)。第三栏按当前用户的菜单权限树(getTabData)列出入口，权限树进入页面时取回。
 */
public class SfMainActivity extends BaseActivity<ActivitySfMainBinding> {

    /**
     * Path of the relay service that answers the user's dprevent menu tree.
     */
    private static final String TAB_DATA_PATH = "sys$permission$api$findUserPermissionTree";

    /**
     * Static, so fragments can read it through getTabData; every instance shares it, and
     * loadTabData clears it so opening the screen again replaces earlier entries instead of adding
     * to them.
     */
    private static final List<DpreventTabData.DpreventTabDataLsit> tabData = new ArrayList<>();

    private SfFragmentThird thirdFragment;

    /**
     * The permission tree of the open dprevent home; empty until it has arrived.
     */
    public static List<DpreventTabData.DpreventTabDataLsit> getTabData() {
        // The live list is returned, not a copy, so a caller holding it also sees entries added
        // after the call.
        return tabData;
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_sf_main;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("隐患排查");
        resetActionBar();
        thirdFragment = new SfFragmentThird();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SfFragmentFirst());
        fragments.add(new SfFragmentSecond());
        fragments.add(thirdFragment);
        binding.contentViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (3) keeps every fragment alive while the user switches
        // tabs.
        binding.contentViewPager.setOffscreenPageLimit(fragments.size());
        binding.tabSfMenu.setViewPager(binding.contentViewPager);
        loadTabData();
    }

    private void loadTabData() {
        // Because the list is cleared first, a failed request leaves it empty rather than holding
        // stale entries.
        tabData.clear();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        // The encrypted user id is sent both inside kv and at the top level of the body.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dprevent");
        params.put("kv", kv);
        params.put("noAction", "1");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getDpreventTabData(TAB_DATA_PATH, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.data != null) {
                        // A null result or null data adds nothing, but the redraw check below
                        // still runs.
                        tabData.addAll(result.data);
                    }
                    // A third tab already drawn without the tree is drawn again.
                    if (thirdFragment.getView() != null) {
                        thirdFragment.redata();
                    }
                }, e -> APIException.handleException(activity, e));
    }
}
