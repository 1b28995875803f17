package moa.simbest.ha.chinamobile.com.maip.view;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.CommentListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsCommentListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻评论列表
 */
public class NewsCommentList extends ToDoListActivity {
    CommentListAdapter commentAdapter;
    List<NewsCommentListData.ContentBean> comments = new ArrayList<>();
    String artId;
    /**
     * Sent to the server as pageSize and also returned by finishBack, so both always agree.
     */
    final int pageSize = 20;
    /**
     * Filled once from the first response that has entries and never updated afterward, so the
     * title count and the paging limit both keep that first value.
     */
    private int totalCount; //一共评论的数量

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        artId = getIntent().getStringExtra("artId");
    }

    @Override
    boolean isPagingEnabled() {
        return true;
    }

    @Override
    int finishBack() {
        return pageSize;
    }

    @Override
    boolean hasNextPage() {
        // For example, with totalCount 45 and 40 comments held this is true, and at 45 it turns
        // false.
        return comments.size() < totalCount;
    }

    @Override
    void loadData() {
        showLoadingDialog();
        HashMap<String, String> json = new HashMap<>();
        json.put("artId", artId);
        json.put("pageIndex", String.valueOf(page));
        json.put("pageSize", String.valueOf(finishBack()));
        subscription = ApiClient.getTokenApi()
                .getFindArtComList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsCommentListData -> {
                    hideLoading();
                    // A total of zero means the article has no comments; showErrorView is
                    // overridden below to show that message.
                    if (newsCommentListData.totalElements == 0) {
                        //代表这个任务列表没有任何数据，应该显示错误页面
                        showErrorView();
                    } else {
                        if (totalCount == 0) {
                            totalCount = newsCommentListData.totalElements;
                        }
                        showListView();
                        // The title shows the stored first total, not the total of this latest
                        // page's response.
                        setTitle("评论列表(" + totalCount + ")");
                        commentAdapter.addAll(newsCommentListData.content);
                        restoreFooter();
                    }
                }, e -> {
                    hideLoading();
                    // On failure, pages already loaded stay visible; the empty view appears only
                    // when nothing has been loaded yet.
                    int size = commentAdapter.getItems().size();
                    if (size > 0) {
                        showListView();
                    } else {
                        showEmptyView();
                    }
                    APIException.handleException(activity, e);
                });
    }

    @Override
    protected void showErrorView() {
        super.showErrorView();
        // Replaces the base error text, since an empty result here means there are no comments
        // rather than a failure.
        binding.actionView.setText("暂无评论");
    }

    /**
     * Comment rows have no click action.
     */
    @Override
    void onItemClick3(View view, int position) {
    }

    @Override
    SelectableRecyclerAdapter createDataSource() {
        setTitle("评论列表");
        // The adapter is built only once; later calls return the same adapter, which keeps the
        // comments list it was given.
        if (commentAdapter == null) {
            commentAdapter = new CommentListAdapter(activity, comments);
        }
        return commentAdapter;
    }
}
