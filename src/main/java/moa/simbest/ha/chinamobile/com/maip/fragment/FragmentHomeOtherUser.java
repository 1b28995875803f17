/*
 * Drives a home-screen fragment that shows a four-column grid of app channels from a token API,
 * held in the shared datas list that the grid adapter renders. lazyLoad does the one-time setup:
 * it wires clicks and pull-to-refresh, creates the API client and starts getHomeData(true), then
 * initGrid creates the adapter. The response callback fills datas through refreshGridData and
 * attaches the adapter. Later reloads come from the swipe gesture or a registered broadcast and
 * call getHomeData(false), which replaces the list instead of appending to it. The app-bar offset
 * sets state, which decides whether the swipe layout may start a refresh.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import io.flutter.embedding.android.FlutterActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ChannelGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHome2OtherUserBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.Availability;
import moa.simbest.ha.chinamobile.com.maip.interf.RevealListener;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.andhallflutter.FlutterAKResult;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.model.login.ShowFlageBean;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.KFWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NewsSearchActivity;

import rx.functions.Action1;

/**
 * 首页副功能区
 */

public class FragmentHomeOtherUser extends BaseFragment<FragmentHome2OtherUserBinding> implements View.OnClickListener, RevealListener {
    /**
     * Created and registered in handleSaveState and unregistered in onDestroyView; a matching
     * broadcast triggers a quiet reload.
     */
    private TodoCloseReceiver mTodoRecieve;
    /**
     * Last app-bar position reported by the offset listener. It stays null until that listener,
     * installed by initViewPager, first reports, and while it is null the swipe gate reports
     * unavailable.
     */
    private CollapsState state;
    private ChannelGridAdapter adapterGrid;
    /**
     * Backing list shared by reference with adapterGrid. Every update mutates it in place and then
     * notifies or re-attaches the adapter, so reassigning the field would leave the adapter
     * showing the old list.
     */
    private List<ChannelItem> datas = new ArrayList<>();

    /**
     * 碎片数据
     */
    private ArrayList<HomeNewsFragment> fragments = new ArrayList<>();
    private ETokenApi api;
    /**
     * Guards the one-time setup in lazyLoad; it is cleared right after the first getHomeData(true)
     * call is issued.
     */
    private boolean isFirstRequest = true;
    private MainActivity mMainAct;
    /**
     * Set by the first successful list response, so the swap from the error view to the grid
     * happens only once.
     */
    private boolean hasGetGridData = false;

    /**
     * Three app-bar positions: fully open, fully collapsed, and anywhere in between.
     */
    private enum CollapsState {
        EXPANDED_STATE, COLLAPS_STATE, IDEA_STATE;
    }

    /**
     * Applies a theme background to the title view, and a null drawable falls back to the view's
     * own tint(). It does nothing before the binding exists.
     */
    public void refreshTheme(Drawable drawable) {
        if (binding != null && binding.tvHomeTitle != null) {
            if (drawable == null) {
                binding.tvHomeTitle.tint();
            } else {
                binding.tvHomeTitle.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Registered with a permission string, so a broadcaster must hold that permission for the
        // close action to reach this receiver.
        mTodoRecieve = new TodoCloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.simbest.maip.todo.close");
        mContext.registerReceiver(mTodoRecieve, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    /**
     * 待办关闭广播
     */
    class TodoCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the reload until lazyLoad has created the API and initGrid the adapter; the
            // reload is quiet, so no loading dialog appears.
            if (api != null && adapterGrid != null && intent.getAction().equals("com.simbest.maip.todo.close")) {
                getHomeData(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering throws if the receiver is not currently registered; the exception is
        // swallowed so view teardown still finishes.
        try {
            mContext.unregisterReceiver(mTodoRecieve);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRevealHide() {
        // Turns off pull-to-refresh while hidden; onRevealShow turns it back on through
        // setAppBarExpanded.
        binding.swipeLayout.setEnabled(false);
    }

    @Override
    public void onRevealShow() {
        setAppBarExpanded();
    }

    private void setAppBarExpanded() {
        // Opens the bar fully with animation, which lets the offset listener report the expanded
        // state that the swipe gate requires.
        binding.appBar.setExpanded(true, true);
        binding.swipeLayout.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 147 with result 148 carries the user's chosen apps. The grid is rebuilt from
        // them plus the first locally stored ChannelItem, which refreshGridData saves as the
        // "more" entry, so that tile stays last.
        if (requestCode == 147 && resultCode == 148) {
            List<ChannelItem> appData = (List<ChannelItem>) data.getSerializableExtra("apps");
            datas.clear();
            datas.addAll(appData);
            List<ChannelItem> first = DbHelper.getInstance(mContext).query(ChannelItem.class);
            if (first != null && first.size() > 0)
                datas.add(first.get(0));
            adapterGrid.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home2_other_user;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the view is prepared and visible and nothing has loaded yet;
        // mHasLoadedOnce then stops later visibility changes from repeating the setup.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        if (isFirstRequest) {
            //从本地读取主题背景
            canRefresh();
            binding.tvHomeTitle.setOnClickListener(this);
            binding.gridError.setOnClickListener(this);
            binding.swipeLayout.setColorSchemeResources(R.color.theme_color_primary);
            binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getHomeData(false);
                }
            });
            mMainAct = (MainActivity) getActivity();
            if (api == null)
                api = ApiClient.getTokenApi();
            // This runs before initGrid creates adapterGrid. That order works because the response
            // is delivered later on the main thread, after this method has returned.
            getHomeData(true);
            isFirstRequest = false;
            initGrid();
            mHasLoadedOnce = true;
            if (mMainAct != null) {
                mMainAct.unsubscribeRequests();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the error view retries: it refreshes the exam-entry flag and reloads with
            // the loading dialog, taking the first-load path again.
            case R.id.grid_error:
                showFlage();
                getHomeData(true);
                break;
            case R.id.tv_search:
                NewsSearchActivity.start(mContext, true);
                break;
            case R.id.toolbar:
                setAppBarExpanded();
                break;
        }
    }

    /**
     * Called only from the first-load branch of refreshGridData, so pull-to-refresh is gated by
     * the bar position only after a first load succeeds.
     */
    private void initViewPager() {
        // 只有完全展开之后才能下拉刷新
        binding.swipeLayout.setmHandler(new Availability() {
            @Override
            public boolean isAvailable() {
                return state == CollapsState.EXPANDED_STATE;
            }
        });
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully open and grows negative as it
                // collapses. For example, with a total scroll range of 300, an offset of -300
                // gives COLLAPS_STATE and -120 gives IDEA_STATE.
                if (verticalOffset == 0) {
                    // 展开
                    state = CollapsState.EXPANDED_STATE;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 折叠
                    state = CollapsState.COLLAPS_STATE;
                } else {
                    // 中间
                    state = CollapsState.IDEA_STATE;
                }
            }
        });
    }

    /**
     * 加载Grid内容
     */
    private void initGrid() {
        // Only creates the layout, the adapter over datas and the click handler; the adapter is
        // not attached yet.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        binding.grid.setLayoutManager(layoutManager);
        adapterGrid = new ChannelGridAdapter(mContext, datas);
        adapterGrid.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas directly. Each update path ends with a notify or a
                // fresh setAdapter, which keeps the adapter in step with the list.
                ChannelItem channelItem = datas.get(position);
                FragmentHome2.openApp(mContext, view, channelItem);

                // Logs a BI jump event keyed by the app code after the app is opened.
                setBI(channelItem.applicationCode);
            }
        });
    }

    /**
     * 调用H5单点
     */
    private static void toJTH5App(final BaseAct activity, final View view, final String applicationId, final String url, final String title) {
        // Shows a loading dialog and requests an H5 session token for the encrypted user id and
        // app id. On the main thread it then appends the URL-encoded token to url and opens the
        // result.
        activity.showDefaultLoading();
        Map<String, String> kv = new HashMap<>();
        kv.put("username", AppState.getEncryptedUserId());
        kv.put("appId", applicationId);
        String loginName = "erpCentralization";
        ApiClient.getTokenApi().getMailH5Session(loginName, kv)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String token) {
                        activity.hideLoading();
                        try {
                            // One application id opens the customer-service page with an extra
                            // provinceCode parameter; every other id opens the generic web page.
                            if ("CSVC@HQ.CMCC".equals(applicationId)) {
                                //客服中心单点
                                KFWebActivity.open(activity, view, url + URLEncoder.encode(token, "utf-8") + "&provinceCode=371", title);
                            } else {
                                //集团门户单点
                                BaseWebActivity.openPage(activity, view, url + URLEncoder.encode(token, "utf-8"), title);
                            }

                        } catch (UnsupportedEncodingException e) {
                            // Java guarantees UTF-8 support, so this branch is not expected; the
                            // loading dialog has already been hidden.
                            e.printStackTrace();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors hide the dialog first, then go to the shared API error handler.
                        activity.hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * 获取AK后跳转到Flutter页面
     */
    private static void toAndHallFlutter(final BaseAct activity) {
        // Requires a stored login with a non-empty password; otherwise it only shows a message and
        // sends no request.
        final LoginPerson loginPerson = DbHelper.getLoginPerson();
        if (loginPerson != null && !TextUtils.isEmpty(loginPerson.pwd)) {
            final String phone = loginPerson.phone;
            final String pwd = loginPerson.pwd;
            activity.showDefaultLoading();
            HashMap<String, Object> kvMap = new HashMap<>();
            kvMap.put("grant_type", "uumspassword");
            kvMap.put("scope", "all");
            kvMap.put("username", phone);
            // The password is sent encrypted. The phone and password as stored are written to
            // preferences only after a successful reply.
            kvMap.put("password", EncryptUtils.encrypt(pwd));
            // Falls back to a fixed place id when none was saved under key_placeId.
            String placeId = SpUtils.getString(activity, "key_placeId", "HP445706318235725824");
            kvMap.put("placeid", placeId);
            ApiClient.getCustomApi(ApiClient.serverBaseUrl)
                    .getAndHallAK(kvMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FlutterAKResult>() {
                        @Override
                        public void call(FlutterAKResult ak) {
                            activity.hideLoading();
                            // An errcode of 0 means success; any other code shows the server
                            // message instead.
                            if (ak.errcode == 0) {
                                //保存ak内容
                                SpUtils.putString(activity, "user-name", phone);
                                SpUtils.putString(activity, "user-pw", pwd);
                                boolean isSuccess = FileUtils2.saveTokenToFile(activity, ak);
                                if (isSuccess) {
                                    String route;
                                    // The message "placeInValidate" starts Flutter at the myhall
                                    // route; any other message starts it at home.
                                    if ("placeInValidate".equals(ak.message)) {
                                        route = "myhall";
                                    } else {
                                        route = "home";
                                    }
                                    // Each launch builds a new Flutter engine that starts at the
                                    // chosen route.
                                    Intent intent = FlutterActivity.withNewEngine().initialRoute(route).build(activity);
                                    activity.startActivity(intent);
                                } else {
                                    activity.showMessage("存储token失败");
                                }
                            } else {
                                activity.showMessage(ak.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            activity.hideLoading();
                            APIException.handleException(activity, e);
                        }
                    });
        } else {
            activity.showMessage("pwd null，无法跳转");
        }
    }

    /**
     * 获取列表
     */
    private void getHomeData(final boolean showProgress) {
        // true marks a first load or retry: it shows a loading dialog and, on failure, swaps in
        // the error view. false is a quiet refresh that only stops the swipe spinner.
        if (showProgress) {
            mContext.showCancelableLoading(false);
        }
        Map<String, String> kv = new HashMap<>();
        kv.put("resultType", "more");
        kv.put("username", AppState.getEncryptedUserId());
        String loginName = "getUsing";
        // Stores the handle in the shared subscription field, replacing whatever was there,
        // including one set by showFlage.
        subscription = api.getApps(loginName, kv)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ChannelItem>>() {
                    @Override
                    public void call(List<ChannelItem> data) {
                        // Only quiet refreshes stop the swipe spinner, and they do so before the
                        // list is rebuilt.
                        if (!showProgress) {
                            if (binding.swipeLayout.isRefreshing()) {
                                binding.swipeLayout.setRefreshing(false);
                            }
                        }
                        if (!hasGetGridData) {
                            binding.grid.setVisibility(View.VISIBLE);
                            binding.gridError.setVisibility(View.GONE);
                            hasGetGridData = true;
                        }
                        refreshGridData(data, showProgress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Only a first load shows the error view. A failed refresh keeps the
                        // current grid and just stops the spinner.
                        if (showProgress) {
                            mContext.hideLoading();
                            binding.grid.setVisibility(View.GONE);
                            binding.gridError.setVisibility(View.VISIBLE);
                            APIException.handleException(mContext, e);
                        } else {
                            e.printStackTrace();
                            if (!showProgress) {
                                if (binding.swipeLayout.isRefreshing()) {
                                    binding.swipeLayout.setRefreshing(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 填充表格数据内容
     */
    private void refreshGridData(List<ChannelItem> data, boolean showProgress) {
        // Keeps only items whose applicationCode is "dprevent" or "more", in response order, and
        // drops items with a null code. For example, a response [a, dprevent, more] yields
        // [dprevent, more]; a null response changes nothing.
        if (data != null) {
            if (!showProgress) {
                // The refresh path clears first, so the list is replaced rather than extended.
                datas.clear();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).applicationCode != null) {
                        if (data.get(i).applicationCode.equals("dprevent")) {
                            datas.add(data.get(i));
                        }
                        if (data.get(i).applicationCode.equals("more")) {
                            datas.add(data.get(i));
                        }
                    }
                }
                if (binding.grid.getAdapter() == null) {
                    binding.grid.setAdapter(adapterGrid);
                }
                adapterGrid.notifyDataSetChanged();
            } else {
                // The first-load path appends without clearing, so it depends on datas being empty
                // when a first load or retry arrives.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).applicationCode != null) {
                        if (data.get(i).applicationCode.equals("dprevent")) {
                            datas.add(data.get(i));
                        }
                        if (data.get(i).applicationCode.equals("more")) {
                            datas.add(data.get(i));
                        }
                    }
                }
                // The adapter is attached to the grid here on a first load; a refresh attaches it
                // only when no first load has succeeded.
                binding.grid.setAdapter(adapterGrid);
                // Each "more" item wipes the stored ChannelItem table and saves itself. After the
                // loop the table holds just the last "more" item if one was found, and it is left
                // untouched otherwise.
                for (ChannelItem cItem : data) {
                    if (cItem.applicationCode != null) {
                        if ("more".equals(cItem.applicationCode)) {
                            DbHelper.getInstance(mContext).deleteAll(ChannelItem.class);
                            DbHelper.getInstance(mContext).save(cItem);
                        }
                    }
                }
                // Installs the swipe gate, then hides the loading dialog shown by
                // getHomeData(true).
                initViewPager();
                mContext.hideLoading();
            }
        }
    }

    private void setBI(String applicationCode) {
        String ex = "跳转";
        mContext.submitBiEvent(ex, applicationCode, null);
    }

    /**
     * 获取考试入口显示标识
     */
    private void showFlage() {
        // Builds a nested request: the inner map with exam code, user and source goes under "kv",
        // next to appCode and the user id.
        HashMap<String, Object> kvMap = new HashMap<>();
        Map<String, String> kv = new HashMap<>();
        kv.put("examCode", "xczg");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        kvMap.put("kv", kv);
        kvMap.put("appCode", "exam");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .getWenJuanDetail("summary$api$findEffectiveExam", kvMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ShowFlageBean>>() {
                    @Override
                    public void call(NCResult<ShowFlageBean> data) {
                        // Forwards showFlag to MainActivity for the exam entry. A null response or
                        // null data leaves the entry unchanged, and failures are only printed.
                        if (data != null && data.data != null) {
                            if (data.data != null)
                                mMainAct.refreshExamEntry(data.data.showFlag);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 根据条件判断是否可以换肤
     */
    private void canRefresh() {
        // Only when skin switching is allowed: it loads the bar background image from the saved
        // theme path and scales it to the screen density.
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            String path = (String) SpUtils.get(mContext, "themePath", "");
            int density = mContext.getResources().getDisplayMetrics().densityDpi;
            // If no readable image exists at that path, createFromPath returns null and
            // refreshTheme falls back to tint().
            BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(path + "/" + MainActivity.barBgKey + ".jpg");
            if (drawable != null) {
                drawable.setTargetDensity(density);
            }
            refreshTheme(drawable);
        }
    }
}
