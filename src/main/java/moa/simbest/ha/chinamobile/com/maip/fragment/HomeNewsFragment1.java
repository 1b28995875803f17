/*
 * Shows one news tab as a paged RecyclerView of NewsWithImagesAdapter rows, fetched from the
 * getNewsList endpoint by an integer tab id. load() attaches the adapter through a
 * HeaderFooterAdapter and requests page 1 at once. onLoadMore asks for later pages while fewer
 * rows than the reported total are loaded. Responses arrive on the main thread: page 1 replaces
 * the rows and later pages append to them. A failure shows a full-screen retry view when nothing
 * is loaded and an error footer otherwise, and the showProgress argument decides whether requests
 * show the host's loading indicator.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import moa.simbest.ha.chinamobile.com.maip.adapter.NewsWithImagesAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.interf.RevealListener;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.view.NewsDetailActivity;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能：新闻资讯首页标签Fragment
 */
public class HomeNewsFragment1 extends Fragment {

    public static final String NEWS_SEARCH_KEY = "keywords";
    public static final String NEWS_TYPE = "type";
    private LayoutOnlyRcvBinding b;
    private NewsWithImagesAdapter adapter;
    private BaseAct mContext;
    private FloatingActionButton fabBtn;
    private String searchKey;

    /**
     * Tab id, sent as tabId and passed to the detail screen as type.
     */
    private int type;
    /**
     * 1-based page sent as pageIndex. Page 1 also tells onNetSuccess to replace the rows rather
     * than append to them.
     */
    private int pageIndex = 1; // 分页
    /**
     * Total element count from the last successful response, compared against the row count in
     * hasData.
     */
    private int COUNT;
    /**
     * Read in onCreate with a default of true when the argument is absent. It controls the loading
     * indicator in getListData, onNetFail and onNetSuccess.
     */
    private boolean showProgress;

    private List<NewsListData.NewsBean.ContentBean> listDatas = new ArrayList<>();
    private RevealListener callback;

    private HeaderFooterAdapter hfAdapter; //添加FOOTER

    /**
     * The only in-flight request. It is unsubscribed before each new request and cancelled in
     * onDestroyView, so no stale or late response reaches the views.
     */
    private Subscription subscription;

    public HomeNewsFragment1 setCallback(RevealListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Arguments travel in the Bundle so onCreate can read them back after the fragment is
     * re-created.
     */
    public static HomeNewsFragment1 newInstance(int type, boolean isSearch, boolean showProgress) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("showProgress", showProgress);
        args.putBoolean("keywords", isSearch);
        HomeNewsFragment1 fragment = new HomeNewsFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        type = args.getInt("type");
        showProgress = args.getBoolean("showProgress", true);
    }

    /**
     * Unlike HomeNewsFragment.refresh, this keeps the old rows on screen until page 1 arrives;
     * onNetSuccess then clears them because pageIndex is 1.
     */
    public void refresh() {
        pageIndex = 1;
        getListData();
    }


    public RecyclerView getRcv() {
        return b.rcv;
    }

    public HomeNewsFragment1 setScrollFab(FloatingActionButton fabBtn) {
        this.fabBtn = fabBtn;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_only_rcv, container, false);
        b = DataBindingUtil.bind(view);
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
        adapter = new NewsWithImagesAdapter(mContext, listDatas);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                itemClick(v, position);
            }
        });

        hfAdapter = new HeaderFooterAdapter(adapter);
        // Requested before the adapter is attached, but the response is delivered through the
        // main-thread scheduler, so it arrives after load() finishes.
        getListData();
        // 设置垂直布局格式
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        b.rcv.setLayoutManager(linearLayoutManager);
        b.rcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        b.rcv.setAdapter(hfAdapter);

        b.rcv.addOnScrollListener(new RcvScrollListener() {

            // Last scroll direction, used when scrolling stops to choose between reveal show and
            // hide.
            boolean scrolledDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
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
                // No new page is requested while one is pending or after a failure. The error
                // footer's retry repeats the failed page.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                    return;
                }

                // For example, with totalElements 30, page 1 gives 20 < 30, so page 2 is
                // requested; after 30 rows the end footer shows.
                if (hasData()) {
                    pageIndex++;
                    showFooterLoading();
                    getListData();
                } else {
                    showFooterEnd();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // 根据滚动状态控制图片请求
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    Glide.with(HomeNewsFragment1.this).resumeRequests();
                // Image requests pause while dragging and resume when idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    Glide.with(HomeNewsFragment1.this).pauseRequests();

                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The reveal is shown only at the top of the list after a scroll step that
                        // was not downward; otherwise it is hidden.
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

    private void getListData() {
        if (showProgress)
            mContext.showLoading();
        ETokenApi tokenAPi = ApiClient.getTokenApi();
        // This endpoint takes every parameter as a string, so the numbers are converted here.
        HashMap<String, String> params = new HashMap<>();
        params.put("tabId", String.valueOf(type));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(getPageSize()));

        Observable<NewsListData> observable = tokenAPi.getNewsList(params);
        if (subscription != null) subscription.unsubscribe();
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListData>() {
                    @Override
                    public void call(NewsListData result) {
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
        if (showProgress)
            mContext.hideLoading();

        if (listDatas.size() == 0) {
            showErrorPic();
        } else {
            showFooterError();
        }

        APIException.handleException(mContext, throwable);
    }

    public void onNetSuccess(NewsListData result) {
        if (showProgress)
            mContext.hideLoading();
        // A missing result, news or content shows the no-data view. A present but empty content
        // list takes the normal path, so on page 1 it leaves the list empty with a normal footer.
        if (result == null || result.news == null || result.news.content == null) {
            showNoDataPic();
            return;
        }

        COUNT = result.news.totalElements;
        showRcv();
        // Replacing rows on page 1 lets refresh keep the old rows visible until the new ones
        // arrive. The whole adapter is then redrawn rather than a range.
        if (pageIndex == 1) listDatas.clear();
        listDatas.addAll(result.news.content);
        adapter.notifyDataSetChanged();

        onRequestSuccess();
    }

    public void onRequestSuccess() {
        showFooterNormal();
    }

    private boolean hasData() {
        return listDatas.size() < COUNT;
    }

    private void itemClick(View v, int position) {
        // TextUtils.isEmpty treats null and "" alike, so ART_ID is used whenever ID is missing or
        // blank. CATSID and the tab id are sent along as extras.
        NewsListData.NewsBean.ContentBean article = listDatas.get(position);
        if (!article.hasRead) {
            article.hasRead = true;
            adapter.notifyItemChanged(position);
        }

        startActivity(new Intent(mContext, NewsDetailActivity.class)
                .putExtra("id", TextUtils.isEmpty(article.ID) ? article.ART_ID : article.ID)
                .putExtra("cat_id", article.CATSID)
                .putExtra("type", type));
    }

    protected void showFooterLoading() {
        // Each footer setter returns early when the state already matches, and passes the page
        // size on to the helper.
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
     * Calls getListData with pageIndex unchanged, so the page that failed is requested again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            getListData();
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

        // The retry listener is installed only when switching from the list to the error view.
        if (b.tvError.getVisibility() == View.GONE) {
            b.rcv.setVisibility(View.GONE);
            b.tvError.setVisibility(View.VISIBLE);
            b.tvError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListData();
                }
            });
        }
    }

    // 显示无数据页面
    private void showNoDataPic() {
        // Uses the same error layout with new text and no retry listener.
        showErrorPic();
        b.tvError.setText("暂无新闻数据");
        b.tvError.setOnClickListener(null);
    }

    private void showRcv() {
        // Hides the indicator even when showProgress is false, then restores the list if the error
        // view was showing.
        mContext.hideLoading();

        if (b.rcv.getVisibility() == View.GONE) {
            b.rcv.setVisibility(View.VISIBLE);
            b.tvError.setVisibility(View.GONE);
        }
    }

    private int getPageSize() {
        // Every request asks for 20 items, and the footer helper is given the same number.
        return 20;
    }

}
