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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bilibili.magicasakura.utils.ThemeUtils;
import com.google.gson.reflect.TypeToken;
import com.tmall.ultraviewpager.UltraViewPager;
import com.youth.banner.indicator.CircleIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AppGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.BannerNewsAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SimplePagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHomeGqBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.Availability;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocList0Result;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocList1Result;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTodoResult;
import moa.simbest.ha.chinamobile.com.maip.model.h5.H5AppListResult;
import moa.simbest.ha.chinamobile.com.maip.model.login.ShowFlageBean;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult5;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.BannerNoticeData;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsTabData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.ui.MarqueeView;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NewsDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NewsSearchActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NoticeListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SearchActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description GQ版本首页
 */
public class FragmentHomeGQ extends BaseFragment<FragmentHomeGqBinding> implements View.OnClickListener {
    /**
     * Passed to AppGridAdapter when it is built in initGrid. The item click handler looks up the
     * tapped item here by position, while the span size lookup reads adapterGrid.getItems()
     * instead.
     */
    List<ChannelItem> datas = new ArrayList<>();
    private TodoCloseReceiver mTodoRecieve;
    private AppGridAdapter adapterGrid;
    private SimplePagerAdapter adapterNews;
    private ETokenApi api;
    private List<NewsTabData> newsTabData;
    /**
     * Set to false after the first lazyLoad. Together with mHasLoadedOnce, this makes the setup
     * there run once per fragment instance.
     */
    private boolean isFirstRequest = true;
    /**
     * Tracks whether the grid, rather than the error view, is showing. A successful load swaps the
     * views only while this is false. A failed request with loading sets it back to false so the
     * next success swaps again.
     */
    private boolean hasGetGridData = false;
    /**
     * Expanded states captured from the adapter just before each reload and restored in
     * refreshGridData, so a refresh keeps sections as the user left them. Stays null when no
     * adapter existed at capture time.
     */
    private Boolean[] curCollState;
    /**
     * One news page per tab, rebuilt in initNewsViewPager. Both the pager adapter and the tab
     * reselect listener index into it by tab position, so its order must match the tab titles.
     */
    private ArrayList<HomeNewsFragment1> fragmentNews = new ArrayList<>();
    private MainActivity mMainAct;
    /**
     * Latest app bar position written by the offset listener. The swipe layout's availability
     * check reads it, and it stays null until the first offset callback.
     */
    private CollapsState state;
    /**
     * Kept so initNewsViewPager can remove the previous listener before adding a new one; without
     * that, each news tab reload would stack another listener on the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * Kept for the same reason as offsetListener: each rebuild of the pager removes the old tab
     * listener before adding the new one.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    /**
     * Held apart from the base class subscription so a new badge request can cancel the one still
     * in flight, and so onDestroyView can cancel it.
     */
    private Subscription countSubscription;

    /**
     * 换肤时刷新标题栏背景
     */
    public void refreshTheme(Drawable drawable) {
        // Returns early when there is no binding or toolbar, so calls made before the view is
        // bound or after it is released do nothing.
        if (binding == null || binding.toolbar == null) {
            return;
        }
        // A null drawable means no skin image was found, so the toolbar falls back to the theme
        // colour.
        if (drawable == null) {
            binding.toolbar.setBackgroundColor(ThemeUtils.getColorById(mContext, R.color.theme_color_primary));
        } else {
            binding.toolbar.setBackgroundDrawable(drawable);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_gq;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        mTodoRecieve = new TodoCloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.simbest.maip.todo.close");
        mContext.registerReceiver(mTodoRecieve, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending badge request so its main-thread callback does not run against the
        // released view.
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch lets onDestroyView finish either way.
        try {
            mContext.unregisterReceiver(mTodoRecieve);
        } catch (Exception e) {
        }
    }

    /**
     * Only re-enables pull-to-refresh on the swipe layout; onClick calls it when the toolbar is
     * tapped.
     */
    private void setAppBarExpanded() {
        binding.swipeLayout.setEnabled(true);
    }

    public void refreshHomeData() {
        // Reloads without the loading dialog. With showLoading false, getHomeData refetches only
        // the app grid, config switches and badge counts, leaving news tabs and banner as they
        // are.
        getHomeData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair triggers a full reload with the loading dialog,
        // which also refetches news tabs and banner.
        if (requestCode == 147 && resultCode == 148) {
            getHomeData(true);
        }
    }

    @Override
    protected void lazyLoad() {
        // Proceeds only when the view is prepared and visible and has not loaded before.
        // isFirstRequest below is a second guard on the same one-time setup.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        if (!isFirstRequest) {
            return;
        }
        // Applies any skin toolbar background first, so the header is themed before the data
        // arrives.
        canRefresh();
        // Banner and notice data saved by the last successful getBannerData is shown at once, so
        // the top area is filled while the new request is in flight.
        BannerNoticeData home = (BannerNoticeData) FileUtils2.loadCache(mContext, "findCarouselAndNotice", BannerNoticeData.class);
        if (home != null) {
            initBannerAndNotice(home);
        }

        binding.toolbar.setOnClickListener(this);
        binding.tvHomeTitle.setOnClickListener(this);
        binding.gridError.setOnClickListener(this);
        binding.swipeLayout.setColorSchemeResources(R.color.theme_color_primary);
        // Pull-to-refresh checks the questionnaire entry and reloads without the dialog. The swipe
        // spinner is the only progress shown, and getAllAppData stops it on success or failure.
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showFlage();
                getHomeData(false);
            }
        });
        binding.tvHomeTitle.tint();
        // The cast requires the host to be MainActivity. Later callbacks call refreshExamEntry,
        // onUserChanged and onSessionReset on this reference.
        mMainAct = (MainActivity) mContext;
        if (api == null) {
            api = ApiClient.getTokenApi();
        }
        // Runs before initGrid, so adapterGrid is still null here and no expanded state is
        // captured. The responses are delivered later through the main-thread scheduler, after
        // initGrid has created the adapter.
        getHomeData(true);
        isFirstRequest = false;
        initGrid();
        // The Gson TypeToken gives the cache loader the full List<ChannelItem> type, which a plain
        // class literal cannot express.
        Type entity = new TypeToken<List<ChannelItem>>() {
        }.getType();
        List<ChannelItem> cache = (List<ChannelItem>) FileUtils2.loadCache(mContext, "findAppInHome", entity);
        if (cache != null) {
            // The cached grid is applied with showLoading false, so it does not hide the loading
            // dialog opened by the network reload above.
            refreshGridData(cache, false);
        }
        mHasLoadedOnce = true;

        if (mMainAct != null) {
            mMainAct.unsubscribeRequests();
        }

        binding.rightSearch.setOnClickListener(v -> startActivity(new Intent(mContext, SearchActivity.class)));
    }

    private void initGrid() {
        // Four columns, with scrolling turned off in both directions so the RecyclerView never
        // scrolls itself and lays out all its items.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Items whose applicationCode starts with "header" take all four spans and form a section
        // title row; every other item takes one cell. For example, with three suggested apps
        // followed by header_0, the apps fill three cells of the first row and the header starts a
        // row of its own.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ChannelItem item = adapterGrid.getItems().get(position);
                if (!TextUtils.isEmpty(item.applicationCode) && item.applicationCode.startsWith("header")) {
                    return 4;
                }
                return 1;
            }
        });
        binding.grid.setLayoutManager(manager);
        adapterGrid = new AppGridAdapter(mContext, datas, true);
        binding.grid.setAdapter(adapterGrid);
        adapterGrid.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Header rows are ignored here, so tapping a section title opens nothing and
                // records no event.
                ChannelItem item = datas.get(position);
                if (!TextUtils.isEmpty(item.applicationCode) && item.applicationCode.startsWith("header")) {
                    return;
                }
                // Opening is handed to FragmentHome2's static helper. Then submitBiEvent records
                // the tap with the item's applicationCode.
                FragmentHome2.openApp(mContext, view, item);
                mContext.submitBiEvent("\u8df3\u8f6c", item.applicationCode, null);
            }
        });
    }

    private void initBannerAndNotice(final BannerNoticeData bannerData) {
        // The notice strip is hidden when there is no notice or its content list is empty.
        // Otherwise the article titles are fed to the marquee.
        if (bannerData.notice == null || CommonUtils.isListEmpty(bannerData.notice.content)) {
            binding.noticeLayout.setVisibility(View.GONE);
        } else {
            List<String> titleList = new ArrayList<>();
            for (BannerNoticeData.NoticeBean.ContentBean bean : bannerData.notice.content) {
                titleList.add(bean.ARTTITLE);
            }
            // Titles are added in content order, so a marquee position maps straight back to the
            // same index in bannerData.notice.content in the click handler below.
            binding.marqueeView.startWithList(titleList, R.anim.anim_bottom_in, R.anim.anim_top_out);
            binding.noticeLayout.setOnClickListener(this);
            binding.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // The tapped notice is marked read in memory. The detail screen gets ID, or
                    // ART_ID when ID is empty, plus the category id and type 3.
                    BannerNoticeData.NoticeBean.ContentBean bean = bannerData.notice.content.get(position);
                    bean.hasRead = true;
                    startActivity(new Intent(mContext, NewsDetailActivity.class)
                            .putExtra("id", TextUtils.isEmpty(bean.ID) ? bean.ART_ID : bean.ID)
                            .putExtra("cat_id", bean.CATSID)
                            .putExtra("type", 3));
                }
            });
        }
        // The banner is hidden when the carousel is null or empty. Otherwise the list is also
        // stored in AppState.banners for use elsewhere.
        if (bannerData.carousel == null || CommonUtils.isListEmpty(bannerData.carousel)) {
            binding.banner.setVisibility(View.GONE);
        } else {
            AppState.banners = bannerData.carousel;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
            // Width is the screen width minus 10dp on each side, and height is half the width,
            // giving a 2:1 box. For example, on a 1080px-wide screen where 10dp is 30px, width is
            // 1020 and height is 510.
            layoutParams.width = ScreenUtil.getScreenWidth(mContext) - CommonUtils.dpToPx(mContext, 10) * 2;
            layoutParams.height = (int) (layoutParams.width / 2f);
            binding.banner.setLayoutParams(layoutParams);
            // On a refresh, an existing adapter just gets the new list. The first time, a new
            // adapter is set and tied to the host's lifecycle through addBannerLifecycleObserver.
            if (binding.banner.getAdapter() != null) {
                ((BannerNewsAdapter) binding.banner.getAdapter()).setData(bannerData.carousel);
            } else {
                binding.banner.setAdapter(new BannerNewsAdapter(bannerData.carousel, mContext))//设置适配器
                        .addBannerLifecycleObserver(mContext);//设置生命周期
            }
            // The indicator, rounded corners and selected indicator colour are applied again on
            // every call, refreshes included.
            CircleIndicator indicator = new CircleIndicator(mContext);
            binding.banner.setIndicator(indicator);//指示器

            //设置圆角
            binding.banner.setBannerRound2(20);
            binding.banner.getIndicatorConfig().setSelectedColor(mContext.getResources().getColor(R.color.bbl_999999));
        }
    }

    private void getHomeData(boolean showLoading) {
        // Config switches are refetched on every home load, whatever showLoading is.
        getSysCfg();
        if (showLoading) {
            mContext.showCancelableLoading(false);
        }
        // Saves the expanded sections before the grid is replaced, so refreshGridData can put them
        // back.
        if (adapterGrid != null) {
            curCollState = adapterGrid.getExpandedStates();
        }
        // One parameter map, holding the encrypted user id, is shared by the grid, news tab and
        // banner requests.
        final HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "only");
        params.put("username", AppState.getEncryptedUserId());
        //**** 1.获取栏目信息  ****
        getAllAppData(showLoading, params);
        // 需要Loading时才更新新闻和Banner
        if (showLoading) {
            getNewTabData(params);
            getBannerData(params);
        }
        // Badge counts are refreshed on every home load, both silent and with loading.
        getTopListCount();
    }

    /**
     * 获取配置信息(文档语音和车牌识别开关)
     */
    private void getSysCfg() {
        // Scans the Datas list for two configEn keys and takes their configEnable flags. A key
        // that is absent leaves its flag false, and both flags are written to preferences each
        // time. For example, if only nsbglOCR is present and enabled, carOcrEnable becomes true
        // and docVoiceEnable false. Errors are only logged.
        ApiClient.getTokenApi().getSysCfg().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    if (map != null) {
                        boolean voiceBoolean = false;
                        boolean ocrBoolean = false;
                        for (Map<String, Object> oneResult : (List<Map<String, Object>>) map.get("Datas")) {
                            if ("openAnddocVoice".equals(oneResult.get("configEn").toString())) {
                                voiceBoolean = (boolean) oneResult.get("configEnable");
                            } else if ("nsbglOCR".equals(oneResult.get("configEn").toString())) {
                                ocrBoolean = (boolean) oneResult.get("configEnable");
                            }
                        }
                        SpUtils.put(mContext, "docVoiceEnable", voiceBoolean);
                        SpUtils.put(mContext, "carOcrEnable", ocrBoolean);
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 获取所有栏目信息
     */
    private void getAllAppData(final boolean showLoading, final HashMap<String, String> params) {
        // Zips three requests, so the grid is rebuilt only after all three have answered, and any
        // single failure goes to the error handler instead. The combiner packs the responses into
        // NCDetailZipResult3, which is read below as suggs, detail and records.
        subscription = Observable.zip(
                api.getAppsNew(params), api.getAppsTop(), api.getAppLines(),
                (list, list1, map) -> new NCDetailZipResult3<>(list, list1, map)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.records != null) {
                        // The otherapp value is a row count, multiplied by the four grid columns.
                        // For example, otherapp 2 sets a collapsed limit of 8 items. A value of
                        // zero or less leaves the adapter's current limit unchanged.
                        int otherApp = (int) ((HashMap) (result.records)).get("otherapp");
                        if (otherApp > 0) {
                            adapterGrid.setMaxCollapsedCount(otherApp * 4);
                        }
                    }
                    // On a silent refresh from pull-to-refresh, the swipe spinner is stopped here
                    // once data has arrived.
                    if (!showLoading && binding.swipeLayout.isRefreshing()) {
                        binding.swipeLayout.setRefreshing(false);
                    }
                    // Switches from the error view back to the grid only when the error view was
                    // the one showing.
                    if (!hasGetGridData) {
                        binding.grid.setVisibility(View.VISIBLE);
                        binding.gridError.setVisibility(View.GONE);
                        hasGetGridData = true;
                    }
                    // The grid list holds the suggested apps, then a synthetic header_0 row whose
                    // titles sit in attr1 and attr2, then the detail items. The whole list is
                    // cached under findAppInHome, which lazyLoad reads on the next start.
                    List<ChannelItem> listResult = new ArrayList<>();
                    listResult.addAll(result.suggs);
                    ChannelItem header = new ChannelItem();
                    header.applicationCode = "header_0";
                    header.attr1 = "\u5e38\u7528\u5e94\u7528";
                    header.attr2 = "\u53bb\u5b9a\u5236";
                    listResult.add(header);
                    listResult.addAll(result.detail);
                    FileUtils2.saveCache(mContext, "findAppInHome", listResult);
                    refreshGridData(listResult, showLoading);
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request with loading hides the dialog, shows the tappable error
                        // view that retries through onClick, and reports the error through
                        // APIException. A silent refresh only logs the error and stops the
                        // spinner, keeping the grid as it was.
                        if (showLoading) {
                            mContext.hideLoading();
                            binding.grid.setVisibility(View.GONE);
                            binding.gridError.setVisibility(View.VISIBLE);
                            hasGetGridData = false;
                            APIException.handleException(mContext, throwable);
                        } else {
                            throwable.printStackTrace();
                            if (!showLoading && binding.swipeLayout.isRefreshing()) {
                                binding.swipeLayout.setRefreshing(false);
                            }
                        }
                    }
                });
    }

    /**
     * 刷新Banner和Notice
     */
    private void getBannerData(final HashMap<String, String> params) {
        // Non-null data is cached before it is shown, so the next lazyLoad starts from it. Errors
        // are only logged, leaving the current banner in place.
        api.getNewHomeBanner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerNoticeData>() {
                    @Override
                    public void call(BannerNoticeData bannerData) {
                        if (bannerData != null) {
                            FileUtils2.saveCache(mContext, "findCarouselAndNotice", bannerData);
                            initBannerAndNotice(bannerData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取新闻数据
     */
    private void getNewTabData(final HashMap<String, String> params) {
        // Tabs are stored in AppState.newsTabs, and the pager is rebuilt from that field. A null
        // response or an error leaves the current pager as it is.
        api.getNewsTab(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NewsTabData>>() {
                    @Override
                    public void call(List<NewsTabData> tabs) {
                        if (tabs != null) {
                            AppState.newsTabs = tabs;
                            initNewsViewPager();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 刷新表格应用
     *
     * @param showLoading 是否隐藏Loading动画
     */
    private void refreshGridData(List<ChannelItem> listResult, boolean showLoading) {
        // A null list changes nothing, including leaving any loading dialog up. The saved expanded
        // states, which may be null, are applied before the new items are set.
        if (listResult != null) {
            adapterGrid.setExpandedStates(curCollState);
            adapterGrid.setItems(listResult);
            if (showLoading) {
                mContext.hideLoading();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onStop, so it is paused while the fragment is
        // not started.
        binding.marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.marqueeView.stopFlipping();
    }

    @Override
    public void onClick(View v) {
        // The toolbar re-enables pull-to-refresh, the error view retries a full load with the
        // questionnaire check, tv_search opens news search and the notice strip opens the notice
        // list. Any other id is ignored.
        switch (v.getId()) {
            case R.id.toolbar:
                setAppBarExpanded();
                break;
            case R.id.grid_error:
                showFlage();
                getHomeData(true);
                break;
            case R.id.tv_search:
                NewsSearchActivity.start(mContext, true);
                break;
            case R.id.notice_layout:
                NoticeListActivity.start(mContext, false);
                break;
        }
    }

    /**
     * The three app bar positions reported by the offset listener: fully expanded, fully
     * collapsed, and anywhere in between (IDEA_STATE).
     */
    private enum CollapsState {
        EXPANDED_STATE,
        COLLAPS_STATE,
        IDEA_STATE
    }

    /**
     * 首页新闻标题栏
     */
    public void initNewsViewPager() {
        // An empty list is substituted so the loops and title array below still work with zero
        // tabs, which gives an empty pager.
        if (AppState.newsTabs == null) {
            AppState.newsTabs = new ArrayList<>();
        }
        // 处理下拉刷新
        binding.swipeLayout.setmHandler(new Availability() {
            @Override
            public boolean isAvailable() {
                return state == CollapsState.EXPANDED_STATE;
            }
        });

        // Pages are cleared and rebuilt from the current tabs in the same order as the titles
        // array, so the adapter's page at a given position matches its tab title.
        fragmentNews.clear();
        for (int i = 0; i < AppState.newsTabs.size(); i++) {
            fragmentNews.add(HomeNewsFragment1.newInstance(AppState.newsTabs.get(i).id, false, false));
        }

        binding.viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        String[] titles = new String[AppState.newsTabs.size()];

        for (int i = 0; i < AppState.newsTabs.size(); i++) {
            titles[i] = AppState.newsTabs.get(i).name;
        }
        // The adapter is built on the activity's support fragment manager and hands out the
        // instances already held in fragmentNews, without creating new ones.
        adapterNews = new SimplePagerAdapter(mContext.getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                return fragmentNews.get(position);
            }
        };
        binding.viewpager.setAdapter(adapterNews);
        binding.viewpager.setOffscreenPageLimit(2);//在切换的时候保持2额界面
        binding.tablayout.setupWithViewPager(binding.viewpager.getViewPager());
        CommonUtils.adjustTabLayoutPadding(binding.tablayout);

        //标签栏展开状态监听
        if (offsetListener != null) {
            binding.appBar.removeOnOffsetChangedListener(offsetListener);
        }
        // An offset of 0 means fully expanded, and an offset whose absolute value reaches the
        // total scroll range means fully collapsed; anything else is in between. For example, with
        // a range of 300, an offset of -300 gives COLLAPS_STATE and -120 gives IDEA_STATE.
        offsetListener = (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                state = CollapsState.EXPANDED_STATE;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                state = CollapsState.COLLAPS_STATE;
            } else {
                state = CollapsState.IDEA_STATE;
            }
        };
        binding.appBar.addOnOffsetChangedListener(offsetListener);
        //标签切换监听
        if (tabListener != null) {
            binding.tablayout.removeOnTabSelectedListener(tabListener);
        }
        // Only reselecting the current tab does anything: it calls refresh on that tab's news
        // page. Switching between tabs is left to the pager link made by setupWithViewPager.
        tabListener = new TabLayout.OnTabSelectedListener() {
            // 刷新对应的新闻页
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((HomeNewsFragment1) fragmentNews.get(tab.getPosition())).refresh();
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        binding.tablayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * Todo关闭广播
     */
    class TodoCloseReceiver extends BroadcastReceiver {
        /**
         * The filter registered in handleSaveState carries only this action. On receipt, only the
         * badge counts are refetched; the grid and news are not.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收到广播：
            if (intent.getAction().equals("com.simbest.maip.todo.close")) {
                getTopListCount();
            }
        }
    }

    /**
     * 显示问卷
     */
    private void showFlage() {
        // Builds a nested request: an outer map with appCode exam and the encrypted user, and a kv
        // map holding the exam code, user and source. The response's showFlag goes to
        // MainActivity.refreshExamEntry, and errors are only logged.
        HashMap<String, Object> newParams = new HashMap<>();
        HashMap<String, String> paramsJson = new HashMap<>();
        paramsJson.put("examCode", "xczg");
        paramsJson.put("currentUserCode", AppState.getEncryptedUserId());
        paramsJson.put("source", "MOBILE");
        newParams.put("kv", paramsJson);
        newParams.put("appCode", "exam");
        newParams.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getWenJuanDetail("summary$api$findEffectiveExam", newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ShowFlageBean>>() {
                    @Override
                    public void call(NCResult<ShowFlageBean> showFlageResult) {
                        if (showFlageResult != null && showFlageResult.data != null && showFlageResult.data != null) {
                            mMainAct.refreshExamEntry(showFlageResult.data.showFlag);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 换肤刷新导航LOGO
     */
    private void canRefresh() {
        // When skin switching applies, the toolbar image is loaded from themePath joined with
        // MainActivity.barBgKey and ".jpg". Drawable.createFromPath returns null when the file
        // cannot be opened or decoded, and refreshTheme then falls back to the theme colour. The
        // target density makes the bitmap scale for this screen.
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            String themePath = (String) SpUtils.get(mContext, "themePath", "");
            int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
            BitmapDrawable bitmapDrawable1 = (BitmapDrawable) Drawable.createFromPath(themePath + "/" + MainActivity.barBgKey + ".jpg");
            if (bitmapDrawable1 != null) {
                bitmapDrawable1.setTargetDensity(densityDpi);
            }
            refreshTheme(bitmapDrawable1);
        }
    }

    /**
     * 获取TOP应用的数量，包括别人新的代办任务、待阅任务、待办的总数量信息
     */
    private void getTopListCount() {
        // Cancels the earlier count request, so only the latest response updates the badges.
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        // Five sources are zipped. Each one turns its own error into an empty or zero value
        // through onErrorReturn, so one failing service does not block the others. The combiner
        // unwraps the first two NCResult values to their data fields.
        countSubscription = Observable.zip(
                getAndDocTodoListReq(), getAndDocPendingReq(), getHqH5BacklogReq(),
                getDealCountReq(), getMailCountReq(),
                (result1, result2, result3, result4, result) -> new NCDetailZipResult5<>(result1.data, (result2.data), result3, result4, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult5<List<Map<String, Object>>, AndDocList1Result, List<H5AppListResult>, Integer, Integer>>() {
                    @Override
                    public void call(NCDetailZipResult5<List<Map<String, Object>>, AndDocList1Result, List<H5AppListResult>, Integer, Integer> result) {
                        boolean f1 = false;
                        //todo长度
                        if (result.detail != null) {
                            int size = 0;
                            List<NDOCTodoResult> todoResults = AndDocList0Result.format(result.detail);
                            for (NDOCTodoResult tempResult : todoResults) {
                                size += tempResult.size;
                            }
                            if (size > 0) {
                                f1 = true;
                            }
                            adapterGrid.updateCount("anddoctodo", size);
                        }
                        //待阅
                        if (result.suggs != null) {
                            int size = result.suggs.totalElements;
                            adapterGrid.updateCount("anddocread", size);
                        }
                        //汇签 取第一条不为0的记录
                        if (result.records != null) {
                            // Uses the first record whose count parses to a positive number;
                            // counts that are not numbers are skipped. For example, counts "0",
                            // "abc", "4", "7" give 4. If every count is zero or unparsable, the
                            // badge is set to 0.
                            int f2 = 0;
                            for (int i = 0; i < result.records.size(); i++) {
                                try {
                                    int tempSize = Integer.parseInt(result.records.get(i).count);
                                    if (tempSize > 0) {
                                        f2 = Integer.parseInt(result.records.get(i).count);
                                        break;
                                    }
                                } catch (NumberFormatException e) {
                                }
                            }
                            if (f2 > 0) {
                                f1 = true;
                            }
                            adapterGrid.updateCount("hqapp", f2);
                        }
                        // 第三方代办
                        if (result.creators != null) {
                            if (result.creators > 0) {
                                f1 = true;
                            }
                            adapterGrid.updateCount("haapp", result.creators);
                        }
                        // 邮件
                        if (result.counts != null) {
                            adapterGrid.updateCount("mailHFive", result.counts);
                        }

                        if (f1) {
                            //刷新标签新提示
                            mMainAct.onUserChanged();
                        } else {
                            mMainAct.onSessionReset();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Every source recovers on its own, so this handler only sees errors raised
                    // while combining or applying the results. They are logged and the badges keep
                    // their last values.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取文件中心-待办信息总数
     */
    protected Observable<NCResult<List<Map<String, Object>>>> getAndDocTodoListReq() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> paramsJson = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        params.put("appCode", "anddoc");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("maip_secretField", "currentUserCode");
        params.put("kv", kv);
        paramsJson.put("currentUser", AppState.getEncryptedUserId());
        paramsJson.put("dataQueryFlag", "init");
        paramsJson.put("source", "MOBILE");
        paramsJson.put("optLog", DeviceInfo.getDeviceInfo(mContext));
        paramsJson.put("todoReadMix", "mix");
        params.put("jsonName", "queryMap");
        params.put("queryMap", paramsJson);
        return ApiClient.getTokenApi().getAndDocList("query$todo$new$api", params)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> {
                    NCResult<List<Map<String, Object>>> resultsss = new NCResult<>();
                    resultsss.data = new ArrayList<>();
                    return resultsss;
                });
    }

    /**
     * 获取邮件信息
     */
    protected Observable<Integer> getMailCountReq() {
        // Sends the lower-case user id, not the encrypted one. Any error is replaced by a count of
        // 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getUserIdLower());
        return ApiClient.getTokenApi().getMailCount(params)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> {
                    return 0;
                });
    }

    /**
     * 获取文件中心代阅信息
     */
    protected Observable<NCResult<AndDocList1Result>> getAndDocPendingReq() {
        // Asks for page 1 with 20 rows, but the caller reads only totalElements, so the badge
        // shows the server's total, not the page size. On error, an NCResult holding a new
        // AndDocList1Result is returned.
        Map<String, Object> newParams = new HashMap<>();
        HashMap<String, Object> paramsJson = new HashMap<>();
        newParams.put("appCode", "anddoc");
        paramsJson.put("currentUserCode", AppState.getEncryptedUserId());
        paramsJson.put("rows", 20);
        paramsJson.put("source", "MOBILE");
        paramsJson.put("page", 1);
        newParams.put("kv", paramsJson);
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("optLog", DeviceInfo.getDeviceInfo(mContext));
        queryMap.put("todoReadMix", "mix");
        newParams.put("queryMap", queryMap);
        newParams.put("jsonName", "queryMap");
        return ApiClient.getTokenApi().getAndDocDoWorkList("query$pending$api", newParams)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> {
                    NCResult<AndDocList1Result> resultsss = new NCResult<>();
                    resultsss.data = new AndDocList1Result();
                    return resultsss;
                });
    }

    /**
     * 获取汇签的验证信息
     */
    private Observable<List<H5AppListResult>> getHqH5BacklogReq() {
        // On error, an empty list is returned, so no record has a positive count and the
        // co-signing badge is set to 0.
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("username", AppState.getEncryptedUserId());
        return ApiClient.getTokenApi().getHqH5Backlog(newParams)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * 获取别人新的待办信息。
     */
    protected Observable<Integer> getDealCountReq() {
        // The u_id value is the encrypted user id, and maip_secretField names that field. If the
        // version lookup fails, the request is sent without versionName. A failed request yields
        // 0.
        HashMap<String, Object> paramsObject = new HashMap<>();
        paramsObject.put("maip_secretField", "u_id");
        paramsObject.put("operate", "maip_other_todo");
        paramsObject.put("u_id", AppState.getEncryptedUserId());
        try {
            paramsObject.put("versionName", mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ApiClient.getTokenApi().getDealTodoCount(paramsObject)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> 0);
    }
}
