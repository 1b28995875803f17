package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.NewsListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.view.NewsDetailActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SimplePageFragment extends ToDoListFragment {
    public static final String ARGUMENT = "argument";
    private int pos;
    /**
     * Shared with the adapter, so changing it and calling notifyDataSetChanged updates the view.
     */
    List<NewsModel> tables = new ArrayList<>();
    private NewsListAdapter adapter;

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Reads pos here rather than in onCreate, with 0 as the default.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    public static SimplePageFragment newInstance(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT, position);
        SimplePageFragment fragment = new SimplePageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    boolean hasData() {
        // Compares rows held against the server's record count. With 20 rows and a countNum of 45
        // there is more to load; at 45 rows there is not.
        return tables.size() < countNum;
    }

    /**
     * 通知新闻不分页
     */
    @Override
    boolean isPaging() {
        return pos != 1;
    }

    @Override
    void itemClick(View v, int pos) {
        // The size check skips positions with no row. Otherwise the row is marked read and redrawn
        // before its detail page opens by ART_URL.
        if (tables != null && tables.size() > pos) {
            NewsModel item = tables.get(pos);
            item.hasRead = true;
            adapter.notifyItemChanged(pos);
            startActivity(new Intent(mContext, NewsDetailActivity.class).putExtra("articleUrl", item.ART_URL));
        }
    }

    @Override
    void getListData() {
        mContext.showDefaultLoading();
        ETokenApi apiWrapper = ApiClient.getTokenApi();
        HashMap<String, Object> datas = new HashMap<>();
        // pageIndex is sent as-is; the page-1 check below treats 1 as the first page.
        datas.put("pageindex", pageIndex);
        if (pageIndex == 1 && tables.size() > 0) {
            tables.clear();
            adapter.notifyDataSetChanged();
        }
        datas.put("pagesize", getPageSize());
        Observable<NewsResult> listIndustryDyna = null;
        switch (pos) {
            case 0:
                listIndustryDyna = apiWrapper.getListCompanyNews(datas);
                break;
            case 1:
                // The notice list takes no paging parameters, which is why isPaging returns false
                // for pos 1.
                listIndustryDyna = apiWrapper.getListNoticeNews();
                break;
            case 2:
                listIndustryDyna = apiWrapper.getListIndustryDyna(datas);
                break;
        }
        subscription = listIndustryDyna.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsResult>() {
                    @Override
                    public void call(NewsResult result) {
                        mContext.hideLoading();
                        // Updates countNum and the title before the row check, so hasData uses the
                        // latest total.
                        countNum = result.recordcount;
                        mContext.setTitle("新闻列表(" + countNum + ")");
                        if (result != null && result.table.size() != 0) {
                            showRcv();
                            tables.addAll(result.table);
                            adapter.notifyDataSetChanged();
                            onRequestSuccess();
                        } else {
                            showNoDataPic();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        mContext.hideLoading();
                        // An empty list shows the full-screen error; otherwise the error is shown
                        // in the footer.
                        if (adapter.getItems().size() == 0) {
                            showErrorPic();
                        } else {
                            showFooterError();
                        }
                        APIException.handleException(mContext, error);
                    }
                });
    }

    @Override
    protected void showNoDataPic() {
        super.showNoDataPic();
        // Runs after super, which makes the text visible, to set the news-specific message.
        binding.tvNodata.setText("暂无新闻");
    }

    @Override
    SelectableRecyclerAdapter setRcvAdapter() {
        // Created once over tables, so repeated calls return the same adapter bound to the same
        // list.
        if (adapter == null) {
            adapter = new NewsListAdapter(mContext, tables);
        }
        return adapter;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    int getPageSize() {
        return 20;
    }

}
