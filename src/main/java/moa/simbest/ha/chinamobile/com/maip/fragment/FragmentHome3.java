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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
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
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHome3Binding;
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
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentHome3 extends BaseFragment<FragmentHome3Binding> implements View.OnClickListener {

    /**
     * Backing list handed to AppGridAdapter when it is built; the item click handler reads the
     * tapped item from this list by position.
     */
    private List<ChannelItem> datas = new ArrayList<>();
    /**
     * Guards lazyLoad so the one-time setup runs once; cleared right after the first getHomeData
     * call.
     */
    private boolean isFirstRequest = true;
    private AppGridAdapter adapterGrid;
    private MainActivity mMainAct;
    private TodoCloseReceiver mTodoRecieve;
    private List<NewsTabData> newsTabData;
    /**
     * Expanded or collapsed states read from the adapter before each reload and put back in
     * refreshGridData, so a refresh keeps the section the user opened.
     */
    private Boolean[] curCollState;
    /**
     * Assigned in lazyLoad; the grid, banner and news requests in getHomeData dereference it, so
     * they rely on lazyLoad having run first.
     */
    private ETokenApi api;
    private boolean hasGetGridData = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home3;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }


    /**
     * A null drawable means no skin image, so the title is tinted instead. The binding checks let
     * this be called before the views exist or after they are gone.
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
        // The receiver is registered with a permission string, so only broadcasts from senders
        // holding that permission reach it; it is unregistered in onDestroyView.
        super.handleSaveState(savedInstanceState);
        mTodoRecieve = new TodoCloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.simbest.maip.todo.close");
        mContext.registerReceiver(mTodoRecieve,filter,"moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver",null);
    }

    class TodoCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.simbest.maip.todo.close")){
                getHomeData(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending badge-count request so its handler cannot touch views that are being
        // torn down.
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        // unregisterReceiver throws if the receiver is not registered; that exception is swallowed
        // here.
        try {
            mContext.unregisterReceiver(mTodoRecieve);
        }catch (Exception e){}
    }

    /**
     * Reached from a toolbar click through onClick; it only re-enables pull-to-refresh.
     */
    private void setAppBarExpanded() {
        binding.swipeLayout.setEnabled(true);
    }


    /**
     * Silent reload (showLoading false): app grid and counts only.
     */
    public void refreshHomeData() {
        getHomeData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 147 paired with result code 148 triggers a full reload with the
        // loading dialog, which also refetches banner and news tabs.
        if (requestCode == 147 && resultCode == 148) {
            getHomeData(true);
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs once, only after the view is prepared and visible; mHasLoadedOnce is set further
        // down.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        if (!isFirstRequest) {
            return;
        }
        int barHeight = ScreenUtil.getStatusBarHeight(mContext);
        int boomnBarHeight = ScreenUtil.getNavigationBarHeight(mContext);
        ViewGroup.LayoutParams newsParams = binding.fragBtmNews.getLayoutParams();
        // The news area fills the screen minus status bar, navigation bar and 21dp. For example,
        // 2340 px of screen, an 80 px status bar, a 130 px navigation bar and 21dp at density 3
        // (about 63 px) give about 2067 px.
        newsParams.height = ScreenUtil.getScreenHeight(mContext) - barHeight - boomnBarHeight - CommonUtils.dpToPx(mContext, 21.0F);
        binding.fragBtmNews.setLayoutParams(newsParams);
        canRefresh();
        // The cached banner and notice are drawn at once, so the screen is not blank while the
        // network request runs.
        BannerNoticeData noticeData = (BannerNoticeData) FileUtils2.loadCache(mContext, "findCarouselAndNotice", BannerNoticeData.class);
        if (noticeData != null) {
            initBannerAndNotice(noticeData);
        }
        binding.tvHomeTitle.setOnClickListener(this);
        binding.fabBtn.setOnClickListener(this);
        binding.gridError.setOnClickListener(this);
        binding.swipeLayout.setColorSchemeResources(R.color.theme_color_primary);
        // Pull-to-refresh reloads silently; the spinner is stopped by the success or error handler
        // in getAllAppData.
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showFlage();
                getHomeData(false);
            }
        });
        binding.fabBtn.hide();
        // Assumes the host activity is MainActivity; showFlage and the badge handler call it.
        mMainAct = (MainActivity) mContext;
        if (api == null){
            api = ApiClient.getTokenApi();
        }
        // adapterGrid is still null here, so no expanded states are captured. The responses are
        // delivered on the main thread only after lazyLoad returns, by which time initGrid below
        // has created the adapter.
        getHomeData(true);
        isFirstRequest = false;
        initGrid();
        Type listType = new TypeToken<List<ChannelItem>>() {
        }.getType();
        // Passing false keeps the loading dialog opened by getHomeData on screen until the network
        // result replaces this cached list.
        List<ChannelItem> apps = (List<ChannelItem>) FileUtils2.loadCache(mContext, "findAppInHome", listType);
        if (apps != null) {
            refreshGridData(apps, false);
        }
        mHasLoadedOnce = true;
        if (mMainAct != null) {
            mMainAct.unsubscribeRequests();
        }
        binding.rightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }


    private void initGrid() {
        // Four columns with scrolling turned off in both directions, so the grid itself never
        // scrolls.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Items whose applicationCode starts with "header" take all four columns; for example
        // "header_0", added in getAllAppData, fills a whole row, while an ordinary app takes one
        // cell.
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ChannelItem channelItem = (ChannelItem) adapterGrid.getItems().get(position);
                if (!TextUtils.isEmpty(channelItem.applicationCode) && channelItem.applicationCode.startsWith("header")) {
                    return 4;
                }
                return 1;
            }
        });
        binding.outerRecycler.setLayoutManager(gridManager);
        adapterGrid = new AppGridAdapter(mContext, datas, true);
        binding.outerRecycler.setAdapter(adapterGrid);
        adapterGrid.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Header rows are titles, not apps, so taps on them are ignored. Other taps open
                // the app through FragmentHome2.openApp and log a BI event with its application
                // code.
                ChannelItem channelItem = datas.get(position);
                //如果是分区标题
                if (!TextUtils.isEmpty(channelItem.applicationCode) && channelItem.applicationCode.startsWith("header")) {
                    return;
                }
                FragmentHome2.openApp(mContext, view, channelItem);
                mContext.submitBiEvent("跳转", channelItem.applicationCode, null);
            }
        });
    }


    private void initBannerAndNotice(BannerNoticeData data) {
        // Without notice content, the notice row is hidden; otherwise each notice title becomes
        // one marquee line.
        if (data.notice == null || CommonUtils.isListEmpty(data.notice.content)) {
            binding.noticeLayout.setVisibility(View.GONE);
        } else {
            List<String> lists = new ArrayList<>();
            for (BannerNoticeData.NoticeBean.ContentBean notice : data.notice.content) {
                lists.add(notice.ARTTITLE);
            }
            binding.marqueeView.startWithList(lists, R.anim.anim_bottom_in, R.anim.anim_top_out);
            // A tap on the row outside a line goes through onClick to the notice list.
            binding.noticeLayout.setOnClickListener(this);
            binding.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Marks the tapped notice as read and opens its detail, using ID or falling
                    // back to ART_ID when ID is empty.
                    BannerNoticeData.NoticeBean.ContentBean xx = data.notice.content.get(position);
                    xx.hasRead = true;
                    startActivity(new Intent(mContext, NewsDetailActivity.class)
                            .putExtra("id", TextUtils.isEmpty(xx.ID) ? xx.ART_ID : xx.ID)
                            .putExtra("cat_id", xx.CATSID).putExtra("type", 3));
                }
            });
        }
        // An empty carousel hides the banner; otherwise the list is kept in AppState.banners for
        // other screens.
        if (data.carousel == null || CommonUtils.isListEmpty(data.carousel)) {
            binding.bannerNews.setVisibility(View.GONE);
        } else {
            AppState.banners = data.carousel;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.bannerNews.getLayoutParams();
            // The banner spans the screen minus 10dp on each side and is half as tall as it is
            // wide; a 1080 px screen at density 3 gives 1020 by 510 px.
            params.width = ScreenUtil.getScreenWidth(mContext) - CommonUtils.dpToPx(mContext, 10.0F) * 2;
            params.height = (int) (params.width / 2f);
            binding.bannerNews.setLayoutParams(params);
            // A repeat call, such as network data after the cached data, reuses the existing
            // adapter and only swaps its data.
            if (binding.bannerNews.getAdapter() != null) {
                ((BannerNewsAdapter) binding.bannerNews.getAdapter()).setData(data.carousel);
            } else {
                binding.bannerNews.setAdapter(new BannerNewsAdapter(data.carousel, mContext))
                        .addBannerLifecycleObserver(mContext);
            }
            CircleIndicator circleIndicator = new CircleIndicator(mContext);
            binding.bannerNews.setIndicator(circleIndicator);
            binding.bannerNews.setBannerRound2(20f);
            binding.bannerNews.getIndicatorConfig().setSelectedColor(mContext.getResources().getColor(R.color.bbl_999999));
        }
    }


    private void getHomeData(final boolean showLoading) {
        if (showLoading) {
            // The dialog is closed by refreshGridData on success or by the grid error handler.
            mContext.showCancelableLoading(false);
        }
        if (adapterGrid != null) {
            // Saves the current expanded states before the new grid list replaces the items.
            curCollState = adapterGrid.getExpandedStates();
        }
        // One request body is shared by the app, news tab and banner requests.
        HashMap<String, String> body = new HashMap<>();
        body.put("resultType", "only");
        body.put("username", AppState.getEncryptedUserId());
        getAllAppData(showLoading, body);
        if (showLoading) {
            getNewTabData(body);
            getBannerData(body);
        }

        // Badge counts are refreshed on every call, with or without the dialog.
        getTopListCount();
    }

    private void getAllAppData(final boolean showLoading, HashMap<String, String> body) {

        // zip emits only after all three app requests succeed; if any of them fails, the error
        // handler runs once and nothing from the others is applied.
        subscription = Observable.zip(api.getAppsNew(body), api.getAppsTop(), api.getAppLines(),
                (listNCResult, listNCResult2, stringObjectHashMapNCResult) ->
                        new NCDetailZipResult3<List<ChannelItem>, List<ChannelItem>, HashMap<String, Integer>>(
                        listNCResult, listNCResult2, stringObjectHashMapNCResult))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    //从优先级接口取数据
                    if (result.records != null) {
                        // The value is read as an int and multiplied by four, so it counts full
                        // grid rows; for example 2 shows 8 items while collapsed. Zero or less
                        // keeps the adapter's existing limit.
                        int otherapp = (int) result.records.get("otherapp");
                        if (otherapp > 0) {
                            adapterGrid.setMaxCollapsedCount(otherapp * 4);
                        }
                    }
                    // A silent reload comes from pull-to-refresh or a broadcast, so the spinner is
                    // stopped here.
                    if (!showLoading && binding.swipeLayout.isRefreshing()) {
                        binding.swipeLayout.setRefreshing(false);
                    }
                    // After the first success, the grid is shown and the error view is hidden. A
                    // later error hides it again and resets this flag, so the next success shows
                    // it again.
                    if (!hasGetGridData) {
                        binding.outerRecycler.setVisibility(View.VISIBLE);
                        binding.gridError.setVisibility(View.GONE);
                        hasGetGridData = true;
                    }
                    // Final order: first the first list, then the "header_0" title row, then the
                    // second list. The span lookup and click handler key off that "header" prefix.
                    List<ChannelItem> allApps = new ArrayList<>();
                    //取常用App，首页需要添加Title
                    allApps.addAll(result.suggs);
                    ChannelItem header = new ChannelItem();
                    header.applicationCode = "header_0";
                    header.attr1 = "常用应用";
                    header.attr2 = "去定制";
                    allApps.add(header);
                    allApps.addAll(result.detail);
                    //缓存
                    FileUtils2.saveCache(mContext, "findAppInHome", allApps);
                    //刷新app列表
                    refreshGridData(allApps, showLoading);
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a failed reload with the dialog, the error view replaces the grid
                        // (tapping it retries) and APIException handles the error. A failed silent
                        // reload only logs the error and stops the spinner, and the current grid
                        // stays.
                        if (showLoading) {
                            mContext.hideLoading();
                            binding.outerRecycler.setVisibility(View.GONE);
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

    private void getBannerData(HashMap<String, String> body) {
        // On success the banner is cached under the key lazyLoad reads on the next launch. On
        // failure the error is only logged, so the banner already on screen stays.
        api.getNewHomeBanner(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerNoticeData>() {
                    @Override
                    public void call(BannerNoticeData data) {
                        if (data != null) {
                            FileUtils2.saveCache(mContext, "findCarouselAndNotice", data);
                            initBannerAndNotice(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void getNewTabData(HashMap<String, String> body) {
        api.getNewsTab(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NewsTabData>>() {
                    @Override
                    public void call(List<NewsTabData> data) {
                        if (data != null) {
                            // The tabs are stored in AppState first, then a new
                            // HomeBottomNewsFragment replaces the one in frag_btm_news on every
                            // successful response.
                            AppState.newsTabs = data;
                            mContext.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.frag_btm_news, new HomeBottomNewsFragment()).commit();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void refreshGridData(List<ChannelItem> allApps, boolean showLoading) {
        // A null list leaves the grid untouched. Expanded states are restored before the items are
        // set, so the new list opens with the saved states.
        if (allApps == null) return;
        adapterGrid.setExpandedStates(curCollState);
        adapterGrid.setItems(allApps);
        if (showLoading) {
            mContext.hideLoading();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onStop.
        binding.marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.marqueeView.stopFlipping();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                setAppBarExpanded();
                break;
            case R.id.grid_error:
                // Retry from the error view shows the loading dialog, so banner and news tabs are
                // refetched too, along with the exam flag.
                showFlage();
                getHomeData(true);
                break;
            case R.id.notice_layout:
                NoticeListActivity.start(mContext, false);
                break;
            case R.id.tv_search:
                //全文搜索
                NewsSearchActivity.start(mContext, true);
                break;
        }
    }

    private void showFlage() {
        // Asks the exam service for the current exam for this user. The response's showFlag is
        // passed to MainActivity.refreshExamEntry.
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("examCode", "xczg");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        body.put("kv", kv);
        body.put("appCode", "exam");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        // The same subscription field is also assigned in getAllAppData, so only the request
        // started last is held there.
        subscription = ApiClient.getTokenApi().getWenJuanDetail("summary$api$findEffectiveExam",body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ShowFlageBean>>() {
                    @Override
                    public void call(NCResult<ShowFlageBean> result) {
                        if (result != null && result.data != null) {
                            if (result.data != null) {
                                mMainAct.refreshExamEntry(result.data.showFlag);
                            }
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
     * 换肤
     */
    private void canRefresh() {
        // Loads "<themePath>/<barBgKey>.jpg". The target density makes the bitmap scale to the
        // screen; if the file cannot be decoded, the drawable is null and refreshTheme tints the
        // title instead.
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            String path = (String) SpUtils.get(mContext, "themePath", "");
            int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
            BitmapDrawable bmpDraw = (BitmapDrawable) Drawable.createFromPath(path + "/" + MainActivity.barBgKey + ".jpg");
            if (bmpDraw != null) {
                bmpDraw.setTargetDensity(densityDpi);
            }
            refreshTheme(bmpDraw);
        }
    }

    /**
     * Holds the latest badge-count request. getTopListCount cancels the previous one first, so
     * overlapping reloads do not both write badges.
     */
    private rx.Subscription countSubscription;

    /**
     * 获取待办消息数量
     */
    private void getTopListCount() {
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        // Each of the five requests runs on io and has its own error fallback (zero or empty), so
        // one failing source sets its badge to zero instead of failing the whole zip.
        countSubscription = Observable.zip(getAndDocTodoListReq(), getAndDocPendingReq(), getHqH5BacklogReq(), getDealCountReq(),
                getMailCountReq(), (result, result2, list, integer, mailcount)
                                -> new NCDetailZipResult5<List<Map<String, Object>>, AndDocList1Result,
                                List<H5AppListResult>, Integer, Integer>(result.data, result2.data,
                                list, integer, mailcount))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    boolean hasNewCount = false;
                    if (result.detail != null) {
                        int newCounts = 0;
                        for (NDOCTodoResult todo : AndDocList0Result.format(result.detail)) {
                            newCounts += todo.size;
                        }
                        if (newCounts > 0) {
                            hasNewCount = true;
                        }
                        adapterGrid.updateCount("anddoctodo", newCounts);
                    }
                    if (result.suggs != null) {
                        int total = result.suggs.totalElements;
                        adapterGrid.updateCount("anddocread", total);
                    }
                    if (result.records != null) {
                        int total = 0;
                        // Takes the first entry whose count parses to a positive number, not a
                        // sum. Counts "0", "abc", "4", "7" give 4, and unparseable counts are
                        // skipped.
                        for (int i = 0; i < result.records.size(); i++) {
                            try {
                                int res = Integer.parseInt(result.records.get(i).count);
                                if (res > 0) {
                                    total = Integer.parseInt(result.records.get(i).count);
                                    break;
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                        if (total > 0) {
                            hasNewCount = true;
                        }
                        adapterGrid.updateCount("hqapp", total);
                    }
                    if (result.creators != null) {
                        if (result.creators > 0) {
                            hasNewCount = true;
                        }
                        adapterGrid.updateCount("haapp", result.creators);
                    }
                    if (result.counts != null) {
                        adapterGrid.updateCount("mailHFive", result.counts);
                    }
                    // MainActivity gets onUserChanged when a counted badge is positive, otherwise
                    // onSessionReset.
                    if (hasNewCount) {
                        mMainAct.onUserChanged();
                    } else {
                        mMainAct.onSessionReset();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    protected Observable<NCResult<List<Map<String, Object>>>> getAndDocTodoListReq() {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> queryMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<String, Object>();
        body.put("appCode", "anddoc");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("maip_secretField", "currentUserCode");
        body.put("kv", kv);
        queryMap.put("currentUser", AppState.getEncryptedUserId());
        queryMap.put("dataQueryFlag", "init");
        queryMap.put("source", "MOBILE");
        queryMap.put("optLog", DeviceInfo.getDeviceInfo(mContext));
        queryMap.put("todoReadMix", "mix");
        body.put("jsonName", "queryMap");
        body.put("queryMap", queryMap);
        return ApiClient.getTokenApi().getAndDocList("query$todo$new$api", body).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> {
            NCResult<List<Map<String, Object>>> result = new NCResult<>();
            result.data = new ArrayList();
            return result;
        });
    }


    /**
     * This request uses the lower-case user id, not the encrypted one; any error gives 0.
     */
    protected Observable<Integer> getMailCountReq() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("username", AppState.getUserIdLower());
        return ApiClient.getTokenApi().getMailCount(body)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> new Integer(0));
    }

    /**
     * Asks for the first page of 20 pending items; on error an empty result object stands in so
     * the zip still emits.
     */
    protected Observable<NCResult<AndDocList1Result>> getAndDocPendingReq() {
        Map<String, Object> body = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        body.put("appCode", "anddoc");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("rows", 20);
        kv.put("source", "MOBILE");
        kv.put("page", 1);
        body.put("kv", kv);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("optLog", DeviceInfo.getDeviceInfo(mContext));
        queryMap.put("todoReadMix", "mix");
        body.put("queryMap", queryMap);
        body.put("jsonName", "queryMap");
        return ApiClient.getTokenApi().getAndDocDoWorkList("query$pending$api", body)
                .subscribeOn(Schedulers.io()).onErrorReturn(throwable -> {
                    NCResult<AndDocList1Result> result = new NCResult<>();
                    result.data = new AndDocList1Result();
                    return result;
                });
    }

    /**
     * Any error gives an empty list, which leaves the hq badge at 0.
     */
    private Observable<List<H5AppListResult>> getHqH5BacklogReq() {
        Map<String, Object> body = new HashMap<>();
        body.put("username", AppState.getEncryptedUserId());
        return ApiClient.getTokenApi().getHqH5Backlog(body)
                .subscribeOn(Schedulers.io()).onErrorReturn(throwable -> new ArrayList<>());
    }

    protected Observable<Integer> getDealCountReq() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("maip_secretField","u_id");
        body.put("operate","maip_other_todo");
        body.put("u_id", AppState.getEncryptedUserId());
        // If the package lookup fails, the error is logged and the request goes out without
        // versionName.
        try {
            body.put("versionName",mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ApiClient.getTokenApi().getDealTodoCount(body)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> 0);
    }

}
