/*
 * Lists past meetings page by page: onResume asks for page 1 of 20, and the shared historyCallback
 * either replaces the rows (page "1") or appends them, then uses the returned total to decide
 * whether the adapter may load more. currentPage, totalPages and the adapter's load-more state are
 * shared by the refresh listener, the load-more listener and the callback, and a load-more request
 * asks for currentPage. Tapping a row opens that meeting's detail screen with its editable flag
 * false.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter;
import cn.valvalio.xtsdk.core.base.baseadapter.listener.AdapterItemClickListener;
import cn.valvalio.xtsdk.core.base.baseadapter.loadmore.LoadMoreModule;
import cn.valvalio.xtsdk.core.base.baseadapter.loadmore.OnLoadMoreListener;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;
import cn.valvalio.xtsdk.core.bean.HistoryMsg;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.TimeUtils3;
import cn.valvalio.xtsdk.meeting.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingHistoryActivity extends BaseActivity {
    private HistoryAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page number the load-more listener will request; the callback resets it to 1 on a
     * first-page response and increments it after every non-empty response.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Page count derived from the latest response's total and page size; compared with currentPage
     * to decide when paging ends.
     */
    private int totalPages = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeetingHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_history;
    }

    @Override
    public void findViews() {
        recyclerView = findViewById(R.id.rl_history);
        refreshLayout = findViewById(R.id.swl);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle("历史会议");
        initRecyclerView();

        refreshLayout.setOnRefreshListener(refreshListener);
    }

    private void initRecyclerView() {
        adapter = new HistoryAdapter(R.layout.item_history);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Load more stays off until a response arrives, since both callback branches switch it on;
        // this way no load-more request goes out before the first page has come back.
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        adapter.getLoadMoreModule().setLoadMoreEnabled(false);
        adapter.setOnItemClickListener(itemClickListener);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;

    private AdapterItemClickListener itemClickListener = this::onItemClick;

    /**
     * Acts only while the swipe indicator is showing; it turns load more off while page 1 reloads
     * and hides the indicator straight after sending the request rather than when the response
     * arrives.
     */
    private void onRefresh() {
        if (refreshLayout.isRefreshing()) {
            adapter.getLoadMoreModule().setLoadMoreEnabled(false);
            loadHistory(1, 20);
            refreshLayout.setRefreshing(false);
        }
    }

    private void onItemClick(BaseAdapter adapter, View view, int position) {
        // Position indexes the adapter's data list, which holds the HistoryBean items delivered by
        // the callback.
        HistoryMsg.HistoryBean bean = (HistoryMsg.HistoryBean) adapter.getData().get(position);
        MeetingDetailActivity.startEditable(
                this,
                bean.getId(),
                false
        );
    }

    /**
     * With total 45 and page size 20, totalPages is 3: page 1 finds currentPage 1 < 3, completes
     * loading and moves currentPage to 2; page 2 likewise moves it to 3; page 3 finds 3 < 3 false,
     * calls loadMoreEnd and leaves currentPage at 4.
     */
    private ResultCallback<HistoryMsg> historyCallback = new ResultCallback<HistoryMsg>() {
        @Override
        public void onSuccess(HistoryMsg historyMsg) {
            refreshLayout.setRefreshing(false);
            adapter.getLoadMoreModule().setLoadMoreEnabled(true);

            // Total comes as a string; "0" clears the list data, shows the empty view and leaves
            // currentPage unchanged.
            if (historyMsg.getTotal().equals("0")) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.empty_view);
            } else {
                // Rounded-up division, e.g. total 40 with page size 20 gives 2; a
                // non-numeric total or a page size of "0" throws here.
                int size = Integer.parseInt(historyMsg.getPageSize());
                totalPages = (Integer.parseInt(historyMsg.getTotal()) + size - 1) / size;

                // Only a response for page 1 replaces the rows, so a refresh drops pages appended
                // earlier.
                if (historyMsg.getPageNumber().equals("1")) {
                    adapter.setData(historyMsg.getList());
                    currentPage = 1;

                } else {
                    adapter.addData(historyMsg.getList());
                }
                // Compared before the increment, so currentPage still names the page just shown.
                if (currentPage < totalPages) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
                currentPage++;
            }
        }

        // Failure leaves the rows and page counters as they are and re-enables load more, so the
        // next load-more asks for the same page again.
        @Override
        public void onFailure(String errCode, String errMsg) {
            refreshLayout.setRefreshing(false);
            adapter.getLoadMoreModule().setLoadMoreEnabled(true);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // loadHistory is asynchronous, so this only sends the request for currentPage; the
            // callback is what advances the counter.
            refreshLayout.setRefreshing(false);
            adapter.getLoadMoreModule().setLoadMoreEnabled(true);
            loadHistory(currentPage, pageSize);
        }
    };

    private void loadHistory(int pageNumber, int pageSize) {
        ChatApi.getHistoryMessages(String.valueOf(pageNumber), String.valueOf(pageSize), historyCallback);
    }


    /**
     * Page 1 is fetched again each time the screen returns to the foreground, replacing any
     * appended pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHistory(1, 20);
    }

    /**
     * Binds each HistoryBean into item_history and records its creator id; load-more support comes
     * through the LoadMoreModule interface.
     */
    public class HistoryAdapter extends BaseAdapter implements LoadMoreModule {
        public HistoryAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Gains one entry per bind, so a row scrolled back into view adds its creator id again;
         * order follows binding order, not list order.
         */
        public List<Integer> creatorIds = new ArrayList<>();

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            HistoryMsg.HistoryBean bean = (HistoryMsg.HistoryBean) item;
            //会议时间
            String time1 = TextUtils.isEmpty(bean.getOpenTime()) ? bean.getStartTime() : bean.getOpenTime();
            String time2 = TextUtils.isEmpty(bean.getCloseTime()) ? bean.getEndTime() : bean.getCloseTime();
            long start = TimeUtils3.parse(time1);
            long end = TimeUtils3.parse(time2);
            // "HH" is the 24-hour clock, so 14:05 and 02:05 render differently.
            time1 = TimeUtils3.format(start, "yyyy-MM-dd HH:mm");
            time2 = TimeUtils3.format(end, "yyyy-MM-dd HH:mm");

            //赋值
            helper.setText(R.id.item_theme, bean.getTitle());
            helper.setText(R.id.item_id, bean.getId() + "");
            helper.setText(R.id.item_time, time1 + "~" + time2);
            // parseInt throws if createBy is not a decimal integer.
            creatorIds.add(Integer.parseInt(bean.getCreateBy()));
        }
    }
}
