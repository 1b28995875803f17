/*
 * Shows paged news search results in one RecyclerView, with a loading footer and a tip view that
 * replaces the list on errors or empty results. A caller sets the keyword with setSearchKey (or
 * calls refresh), which clears the rows, resets pageIndex to 1 and requests the first page.
 * Scrolling to the end requests the next page while listDatas holds fewer rows than the server's
 * reported total. Each response is appended to listDatas, which the adapter reads directly. The
 * footer state both shows progress and gates the next load-more, and isLoading is raised before
 * each request and cleared in both callbacks.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SearchNewsAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.model.home.SearchNewsResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.ui.WrapContentLinearLayoutManager;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.NewsDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class SearchNewsFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView; it shows and hides the loading dialog and holds the
     * live subscription.
     */
    private BaseAct mContext;

    private LayoutOnlyRcvBinding binding;


    /**
     * One-based page number sent with each request; advanced before a load-more and reset to 1 by
     * refresh and setSearchKey.
     */
    private int pageIndex = 1;
    private String searchKey;//搜索的关键词

    private SearchNewsAdapter adapter;
    /**
     * Shared by reference with the adapter, so every change here must be followed by a notify call
     * on adapter.
     */
    private List<SearchNewsResult.NewsBean.ContentBean> listDatas = new ArrayList<>();

    /**
     * Wraps adapter so a loading footer can sit under the rows; this wrapper, not adapter, is what
     * the RecyclerView holds.
     */
    private HeaderFooterAdapter hfAdapter;

    /**
     * The bundle is empty; the keyword arrives later through setSearchKey.
     */
    public static SearchNewsFragment newInstance() {
        Bundle args = new Bundle();
        SearchNewsFragment fragment = new SearchNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts over from page 1 with the current searchKey. Old rows are dropped and the adapter is
     * notified before the request.
     */
    public void refresh(){
        listDatas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        pageIndex = 1;
        getSearchList();
    }

    /**
     * binding is only set in onCreateView, so this must not be called before the view exists.
     */
    public RecyclerView getRcv() {
        return binding.recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_only_rcv, container, false);
        // The binding is used by every footer and tip helper below.
        binding = DataBindingUtil.bind(view);
        mContext = (BaseAct) getActivity();
        // Only wires up the list; no request is made until setSearchKey or refresh is called.
        load();
        return view;
    }

    private void load() {
        //RecyclerView可以添加头部、尾部
        adapter = new SearchNewsAdapter(mContext, listDatas);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemClick(view, position);
            }
        });
        hfAdapter = new HeaderFooterAdapter(adapter);
        //线性显示
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        //为RecyclerView动态的设置android:divider
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.recyclerView.setAdapter(hfAdapter);
        //为RecyclerView添加滚动监听
        binding.recyclerView.addOnScrollListener(new RcvScrollListener() {
            boolean isScrolledDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isScrolledDown = true;
                } else {
                    isScrolledDown = false;
                }
            }

            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // A request already in flight, or a failed page that waits for a tap on the error
                // footer, blocks further load-more attempts.
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.recyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                    return;
                }
                // hasData compares row count with COUNT: with COUNT 25 and 10 rows the next page
                // loads, with 25 rows the footer switches to TheEnd; before any success COUNT is
                // 0, so nothing loads.
                if (hasData() && !isLoading) {
                    // pageIndex is not rolled back on failure, so the footer retry asks again for
                    // the same page that failed.
                    pageIndex++;
                    //显示加载中
                    showFooterLoading();
                    getSearchList();
                } else {
                    showFooterEnd();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads pause while the user drags and resume once scrolling stops; the
                // settling state leaves them as they were.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)//SCROLL_STATE_IDLE：RecyclerView滚动停止
                    Glide.with(SearchNewsFragment.this).resumeRequests();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    Glide.with(SearchNewsFragment.this).pauseRequests();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * Needs the view to exist, since getSearchList uses mContext set in onCreateView; when the
     * adapter exists it receives the keyword before the list is reset.
     */
    public void setSearchKey(String searchKey) {
        if (adapter != null)
            adapter.setKeyword(searchKey);
        this.searchKey = searchKey;
        listDatas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        pageIndex = 1;
        getSearchList();
    }

    /**
     * 搜索新闻
     */
    private void getSearchList() {
        // Every value is sent as a string, and each request asks for 10 rows.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "news");
        params.put("searchCode", searchKey);
        params.put("pageindex", pageIndex + "");
        params.put("pagesize", "10");
        // Raised before the call so onLoadMore ignores scrolls until one of the callbacks below
        // clears it.
        isLoading = true;
        mContext.showDefaultLoading();
        // The subscription is stored on the host activity, replacing the one held there; the raw
        // Action1 callbacks cast the emitted Object themselves.
        mContext.subscription = ApiClient.getTokenApi().doSearchNews(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((SearchNewsResult) o);
                    }

                    public void handleResult(SearchNewsResult result) {
                        isLoading = false;
                        onNetSuccess(result.news);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        isLoading = false;
                        onNetFail(throwable);
                    }
                });
    }

    /**
     * With no rows yet, the whole list is replaced by the tappable tip; otherwise the rows stay
     * and the footer shows an error with a retry click.
     */
    public void onNetFail(Throwable throwable) {
        mContext.hideLoading();
        if (listDatas.size() == 0) {
            showErrorPic();
        } else {
            showFooterError();
        }
        APIException.handleException(mContext, throwable);
    }

    /**
     * A null or empty page shows the no-data tip and returns, leaving COUNT and the footer
     * unchanged.
     */
    public void onNetSuccess(SearchNewsResult.NewsBean news) {
        mContext.hideLoading();
        if (news == null || CommonUtils.isListEmpty(news.content)) {
            showNoDataPic();
            return;
        }
        // The total is refreshed from every response, so hasData always uses the server's latest
        // count.
        COUNT = news.totalElements;
        showRcv();
        //局部刷新
        int positionStart = listDatas.size();
        listDatas.addAll(news.content);
        adapter.notifyItemRangeInserted(positionStart, news.content.size());
        onRequestSuccess();
    }

    public void onRequestSuccess() {
        showFooterNormal();
    }


    /**
     * Total rows the server reports for the current search; 0 until the first successful page.
     */
    private int COUNT;
    private boolean isLoading = false;

    private boolean hasData() {
        return listDatas.size() < COUNT;
    }

    /**
     * pos indexes listDatas directly; an unread row is marked read and redrawn once, then the
     * detail screen opens with the row's id and category.
     */
    private void itemClick(View v, final int pos) {
        SearchNewsResult.NewsBean.ContentBean data = listDatas.get(pos);
        if (!data.hasRead) {
            data.hasRead = true;
            adapter.notifyItemChanged(pos);
        }
        startActivity(new Intent(mContext, NewsDetailActivity.class)
                .putExtra("id", data.id)
                .putExtra("cat_id", data.catSid));
    }

    /**
     * 加载更多LOADING
     */
    protected void showFooterLoading() {
        // Each showFooter method returns early when the footer is already in its target state, so
        // repeated calls do nothing.
        if (LoadingFooterHelper.getFooterState(binding.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.recyclerView, getPageSize(), LoadingFooter.State.Loading,
                null);
    }

    /**
     * 加载更多ERROR
     */
    protected void showFooterError() {
        if (LoadingFooterHelper.getFooterState(binding.recyclerView) == LoadingFooter.State.NetWorkError) {
            return;

        }

        // Only the error state gets a click listener, which retries the page.
        LoadingFooterHelper.setFooterState(mContext, binding.recyclerView, getPageSize(),
                LoadingFooter.State.NetWorkError, mFooterClick);

    }

    /**
     * 重置加载更多
     */
    protected void showFooterNormal() {
        if (LoadingFooterHelper.getFooterState(binding.recyclerView) == LoadingFooter.State.Normal) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.recyclerView, getPageSize(), LoadingFooter.State.Normal,
                null);
    }

    /**
     * 全部加载完毕
     */
    protected void showFooterEnd() {
        if (LoadingFooterHelper.getFooterState(binding.recyclerView) == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.recyclerView, getPageSize(), LoadingFooter.State.TheEnd,
                null);
    }

    /**
     * Retries the current pageIndex, which is the page that failed.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            getSearchList();
        }
    };

    /**
     * Value handed to LoadingFooterHelper with each footer change; it is separate from the
     * pagesize sent in the request.
     */
    private int getPageSize() {
        return 20;
    }

    /**
     * Acts only while the tip is hidden: it swaps the list for the tip and makes a tap request the
     * current page again.
     */
    private void showErrorPic() {
        if (binding.tvTip.getVisibility() == View.GONE) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvTip.setVisibility(View.VISIBLE);
            //刷新
            binding.tvTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSearchList();
                }
            });
        }
    }

    /**
     * Reuses the error layout, then changes the text and removes the tap listener so an empty
     * result offers no retry.
     */
    private void showNoDataPic() {
        showErrorPic();
        binding.tvTip.setText("暂无新闻数据");
        binding.tvTip.setOnClickListener(null);
    }

    /**
     * Empties the list and shows the no-data tip without making a request.
     */
    public void clearData() {
        listDatas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        showNoDataPic();
    }

    /**
     * Brings the list back only when the tip had replaced it.
     */
    private void showRcv() {
        mContext.hideLoading();
        if (binding.recyclerView.getVisibility() == View.GONE) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvTip.setVisibility(View.GONE);
        }
    }


    // 记录
    //1.RecyclerView可以添加头部、尾部
    //2.为RecyclerView添加滚动监听
    //3.为RecyclerView动态的设置android:divider
    //4.RecyclerView滚动停止和滚动时的处理（Glide图片优化）
}
