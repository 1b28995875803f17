/*
 * Shows one tab of news articles as a paged RecyclerView. The list is either a fixed category
 * chosen by the NewsType argument or the results for a search keyword. load() wraps a NewsAdapter
 * over listDatas in a HeaderFooterAdapter and, outside search mode, requests page 1, while search
 * mode waits for setSearchKey. Each request runs through ApiClient's token API on an IO thread,
 * and onNetSuccess or onNetFail then run on the main thread to append rows or switch between the
 * list, a full-screen error view and the footer states. A scroll listener asks for further pages,
 * drives the floating button, pauses image loads and reports reveal show or hide to the callback.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.NewsAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.NewsType;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.interf.RevealListener;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.NewsDetailActivity;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能：新闻资讯首页标签Fragment
 */
public class HomeNewsFragment extends Fragment {

    /**
     * Argument key for the serialized NewsType, which onCreate reads back and getListData uses to
     * pick the endpoint.
     */
    public static final String NEWS_TYPE = "type";
    /**
     * This key carries the boolean search-mode flag from newInstance, not the keyword itself.
     */
    public static final String NEWS_SEARCH_KEY = "keywords";
    private LayoutOnlyRcvBinding b;
    private NewsAdapter adapter; // 主页面数据适配器
    private HeaderFooterAdapter hfAdapter; //添加FOOTER
    private BaseAct mContext;
    private FloatingActionButton fabBtn;

    private NewsType type;
    /**
     * 1-based page number sent as pageindex. onLoadMore raises it before a request, and refresh or
     * setSearchKey reset it to 1.
     */
    private int pageIndex = 1; // 分页
    /**
     * Total record count from the last successful response, which hasData compares against the
     * number of loaded rows.
     */
    private int COUNT;
    /**
     * When true, load() skips the first category request, and paging and retries go to
     * getSearchList instead of getListData.
     */
    private boolean isSearch;   // 是否是进行关键词查询
    private String searchKey;

    // 页面展示数据集合
    private List<NewsModel> listDatas = new ArrayList<>();
    private RevealListener callback;

    /**
     * The single in-flight request. Each new request unsubscribes it first so an older response
     * can't append rows after a newer one, and onDestroyView cancels it so no callback reaches
     * destroyed views.
     */
    private Subscription subscription;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public HomeNewsFragment setCallback(RevealListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Keeps the arguments in the fragment's Bundle so onCreate can read them back, including after
     * the fragment is re-created.
     */
    public static HomeNewsFragment newInstance(NewsType type, boolean isSearch) {
        Bundle args = new Bundle();
        args.putSerializable(NEWS_TYPE, type);
        args.putBoolean(NEWS_SEARCH_KEY, isSearch);
        HomeNewsFragment fragment = new HomeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        type = (NewsType) args.getSerializable(NEWS_TYPE);
        isSearch = args.getBoolean(NEWS_SEARCH_KEY, false);
    }

    /**
     * Drops every loaded row and tells the wrapper adapter, so the list empties at once, then
     * requests page 1 from the category endpoint; it never calls the search endpoint. The
     * hfAdapter check covers a call made before load() has built the adapters.
     */
    public void refresh() {
        listDatas.clear();
        if (hfAdapter != null)
            hfAdapter.notifyDataSetChanged();
        pageIndex = 1;
        getListData();
    }


    public RecyclerView getRcv() {
        return b.rcv;
    }

    public HomeNewsFragment setScrollFab(FloatingActionButton fabBtn) {
        this.fabBtn = fabBtn;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_only_rcv, container, false);
        b = DataBindingUtil.bind(view);
        // The host must be a BaseAct, whose showLoading and hideLoading bracket every request.
        mContext = (BaseAct) getActivity();
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroyView();
    }

    private void load() {
        adapter = new NewsAdapter(mContext, listDatas);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                itemClick(v, position);
            }
        });

        hfAdapter = new HeaderFooterAdapter(adapter);

        // Search mode shows nothing until setSearchKey supplies a keyword. The category response
        // comes back through the main-thread scheduler, so it arrives only after the layout
        // manager and adapter below are attached.
        if (!isSearch)
            getListData();

        // 设置垂直布局格式
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        b.rcv.setLayoutManager(linearLayoutManager);
        b.rcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        b.rcv.setAdapter(hfAdapter);

        b.rcv.addOnScrollListener(new RcvScrollListener() {

            // Whether the last scroll step moved down, read when scrolling stops to choose between
            // reveal show and hide.
            boolean scrolledDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The FAB is shown while dy > 0 and hidden for upward or zero steps.
                scrolledDown = dy > 0;
                if (dy > 0 && fabBtn != null) {
                    fabBtn.show();
                } else if (fabBtn != null) {
                    fabBtn.hide();
                }
            }

            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);

                LoadingFooter.State state = LoadingFooterHelper.getFooterState(b.rcv);
                // Returns while a page is pending so one scroll burst can't fire several requests.
                // It also returns after a failure so paging does not jump past the failed page;
                // the error footer's click handler retries that page.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                    return;
                }

                // Example: with COUNT 45, two loaded pages give 40 < 45, so page 3 is requested;
                // once 45 rows are loaded the end footer is shown instead.
                if (hasData()) {
                    pageIndex++;
                    showFooterLoading();
                    if (!isSearch)
                        getListData();
                    else
                        getSearchList();
                } else {
                    showFooterEnd();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // 根据滚动状态控制图片请求
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    Glide.with(HomeNewsFragment.this).resumeRequests();
                // Glide image requests pause while the finger drags and resume on idle; the
                // settling state leaves them as they are.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    Glide.with(HomeNewsFragment.this).pauseRequests();

                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The reveal is shown only when the first row is at position 0 and the
                        // last scroll step was not downward; any other idle position hides it.
                        if (layoutManager.findFirstVisibleItemPosition() == 0 && !scrolledDown) {
                            if (callback != null) {
                                callback.onRevealShow();
                            }
                        } else {
                            if (callback != null) {
                                callback.onRevealHide();
                            }
                        }
                        break;
                }
            }

        });
    }

    /**
     * A new keyword restarts search paging from page 1 and drops the old rows. The adapter is
     * told about the cleared rows before the first page is requested.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        // 执行查询时更新Key
        listDatas.clear();
        if (hfAdapter != null)
            hfAdapter.notifyDataSetChanged();
        pageIndex = 1;
        getSearchList();
    }

    // 搜索关键词查询
    private void getSearchList() {
        // 设置访问参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", pageIndex);
        params.put("pagesize", getPageSize());
        // The search goes to the all-news endpoint with the keyword as searchCode, paged the same
        // way as the category lists.
        params.put("searchCode", searchKey);
        mContext.showLoading();
        if (subscription != null) subscription.unsubscribe();
        subscription = ApiClient.getTokenApi()
                .getAllNews(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsResult>() {
                    @Override
                    public void call(NewsResult result) {
                        onNetSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetFail(throwable);
                    }
                });
    }

    private void getListData() {
        mContext.showLoading();
        ETokenApi tokenAPi = ApiClient.getTokenApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", pageIndex);
        params.put("pagesize", getPageSize());

        Observable<NewsResult> observable;
        // Several types share an endpoint: QSXW and NEWS both use company news, HYDT and OTHERS
        // both use industry dynamics, and any type not listed falls back to all news. The NOTICE
        // endpoint takes no arguments, so params is not sent for it.
        switch (type) {
            case QSXW:
                observable = tokenAPi.getListCompanyNews(params);
                break;
            case HYDT: // 行业动态
                observable = tokenAPi.getListIndustryDyna(params);
                break;
            case JTXX: // 集团信息
                observable = tokenAPi.getListMoreJTXX(params);
                break;
            case GSYW: // 公司要闻
                observable = tokenAPi.getListMoreGSYW(params);
                break;
            case NEWS:
                observable = tokenAPi.getListCompanyNews(params);
                break;
            case OTHERS:
                observable = tokenAPi.getListIndustryDyna(params);
                break;
            case NOTICE:
                observable = tokenAPi.getListNoticeNews();
                break;
            case DSDT:
                observable = tokenAPi.queryBranchNews(params);
                break;
            case MTGZ:
                observable = tokenAPi.getListMoreMTGZ(params);
                break;
            default:
                observable = tokenAPi.getAllNews(params);
                break;
        }

        if (subscription != null) subscription.unsubscribe();
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsResult>() {
                    @Override
                    public void call(NewsResult result) {
                        onNetSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onNetFail(throwable);
                    }
                });
    }


    public void onNetFail(Throwable throwable) {
        mContext.hideLoading();

        // With nothing loaded yet, the whole list is replaced by the tappable error view.
        // Otherwise the rows stay and only the footer shows an error with a retry click.
        if (listDatas.size() == 0) {
            showErrorPic();
        } else {
            showFooterError();
        }

        APIException.handleException(mContext, throwable);
    }

    public void onNetSuccess(NewsResult result) {

        mContext.hideLoading();
        // A null result or an empty table shows the no-data view on any page number, and the
        // footer is left as it was.
        if (result == null || CommonUtils.isListEmpty(result.table)) {
            showNoDataPic();
            return;
        }

        COUNT = result.recordcount;
        showRcv();
        int oldSize = listDatas.size();
        listDatas.addAll(result.table);
        // Only the new rows are announced, at positions oldSize to oldSize+n-1 of the inner
        // adapter; for example, a second page of 20 inserts at 20 to 39.
        adapter.notifyItemRangeInserted(oldSize, result.table.size());

        onRequestSuccess();
    }

    public void onRequestSuccess() {
        showFooterNormal();
    }

    private boolean hasData() {
        // This is false while COUNT is still 0, before any success.
        return listDatas.size() < COUNT;
    }

    private void itemClick(View v, int position) {
        // position comes from the inner NewsAdapter and indexes listDatas directly. Setting
        // hasRead and rebinding the row changes its look before the detail screen opens with the
        // article URL.
        NewsModel article = listDatas.get(position);
        if (!article.hasRead) {
            article.hasRead = true;
            adapter.notifyItemChanged(position);
        }

        startActivity(new Intent(mContext, NewsDetailActivity.class)
                .putExtra("articleUrl", article.ART_URL));
    }

    protected void showFooterLoading() {
        // Each footer setter returns early if the footer already has the target state, so repeated
        // calls don't reset it. The page size is passed on to LoadingFooterHelper.
        if (LoadingFooterHelper.getFooterState(b.rcv) == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, b.rcv, getPageSize(),
                LoadingFooter.State.Loading, null);
    }

    protected void showFooterError() {
        if (LoadingFooterHelper.getFooterState(b.rcv) == LoadingFooter.State.NetWorkError) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, b.rcv, getPageSize(),
                LoadingFooter.State.NetWorkError, mFooterClick);
    }

    /**
     * Retries with pageIndex unchanged, so the page that failed is requested again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            if (!isSearch)
                getListData();
            else
                getSearchList();
        }
    };

    protected void showFooterNormal() {
        if (LoadingFooterHelper.getFooterState(b.rcv) == LoadingFooter.State.Normal) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, b.rcv, getPageSize(),
                LoadingFooter.State.Normal, null);
    }

    protected void showFooterEnd() {
        if (LoadingFooterHelper.getFooterState(b.rcv) == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, b.rcv, getPageSize(),
                LoadingFooter.State.TheEnd, null);
    }

    private void showErrorPic() {

        // Acts only while the error view is hidden, so the retry listener is installed once per
        // switch from list to error. A retry repeats the current page.
        if (b.tvError.getVisibility() == View.GONE) {
            b.rcv.setVisibility(View.GONE);
            b.tvError.setVisibility(View.VISIBLE);
            b.tvError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSearch)
                        getListData();
                    else
                        getSearchList();
                }
            });
        }
    }

    // 显示无数据页面
    private void showNoDataPic() {
        // Reuses the error layout, then replaces its text and removes the retry listener, so
        // tapping the no-data message does nothing.
        showErrorPic();
        b.tvError.setText("暂无新闻数据");
        b.tvError.setOnClickListener(null);
    }

    private void showRcv() {
        // Hides the loading indicator as well, then swaps the error view back for the list if the
        // error view was showing.
        mContext.hideLoading();

        if (b.rcv.getVisibility() == View.GONE) {
            b.rcv.setVisibility(View.VISIBLE);
            b.tvError.setVisibility(View.GONE);
        }
    }

    private int getPageSize() {
        // Fixed page size of 20, sent with every request and passed to the footer helper.
        return 20;
    }

}
