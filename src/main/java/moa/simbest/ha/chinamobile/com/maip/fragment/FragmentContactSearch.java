/*
 * Searches contacts for the text passed in as "key" and shows the matches in pages that build up
 * into one list. lazyLoad reads the argument, wires the error-view retry, sets up the adapter and
 * scroll listener, and requests the first page. Each reply is decrypted and parsed into
 * SearchContactData. Its totalElements is kept in totalSize, and its content becomes TXLPeople
 * rows added to the end of listDatas. When the list reaches its bottom, the scroll listener asks
 * for the next page only while the footer is idle and fewer rows are loaded than totalSize;
 * otherwise it shows the end footer. Tapping a row opens ContactDetailActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ContactAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.model.contact.MyDeptListData;
import moa.simbest.ha.chinamobile.com.maip.model.contact.SearchContactData;
import moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.ui.WrapContentLinearLayoutManager;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DesEdeCipher;
import moa.simbest.ha.chinamobile.com.maip.view.ContactDetailActivity;
import rx.functions.Action1;

public class FragmentContactSearch extends BaseFragment<LayoutOnlyRcvBinding> {

    RcvScrollListener scrollListener;
    /**
     * The page requested, starting at 1. Only onLoadMore increments it, so the error-view and
     * footer retries ask for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Rows are only ever appended; nothing here clears the list, so it holds every page received
     * so far in order.
     */
    List<TXLPeople> listDatas = new LinkedList<>();
    private ContactAdapter adapter;
    private HeaderFooterAdapter hfAdapter;
    private String key;
    /**
     * The match count from the latest reply. It starts at 0, so hasData is false until a page has
     * arrived.
     */
    private int totalSize;

    public static FragmentContactSearch newInstance(String key) {
        FragmentContactSearch fragment = new FragmentContactSearch();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_only_rcv;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        key = getArguments().getString("key");
        binding.setEvent(clickEvents);
        // A tap on the error view asks again for the current pageIndex.
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.errorView) {
                    getListData();
                }
            }
        });
        initEventAndData();
        getListData();
    }

    /**
     * Sends the search text as "conditions" with the current page and size; the second page is
     * requested with pageIndex 2 and pageSize 20.
     */
    private void getListData() {
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("conditions", key);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", getPageSize());
        subscription = ApiClient.getTokenApi().searchContact(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String o) {
                        mContext.hideLoading();
                        // An empty raw reply shows the empty view only while nothing is loaded;
                        // with earlier pages on screen the footer switches to its end state.
                        if (TextUtils.isEmpty(o)) {
                            if (listDatas.size() == 0) {
                                showNoDataPic();
                            } else {
                                showFooterEnd();
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        String response = o;
                        try {
                            response = DesEdeCipher.decrypt(response);
                            // A decrypted result that is empty or the literal text "null" counts
                            // as no matches, handled like an empty raw reply.
                            if (TextUtils.isEmpty(response) || "null".equals(response)) {
                                if (listDatas.size() == 0) {
                                    showNoDataPic();
                                } else {
                                    showFooterEnd();
                                }
                                return;
                            }
                            SearchContactData data = gson.fromJson(response, SearchContactData.class);
                            // totalSize is overwritten on every page, so the latest reply decides
                            // whether more pages are requested.
                            totalSize = data.totalElements;
                            List<MyDeptListData.UsersBean> peoples = data.content;
                            // A null content list becomes empty, which leads to the no-results
                            // branch below.
                            if (peoples == null) peoples = new ArrayList<>();
                            List<TXLPeople> peos = new ArrayList<>();
                            for (int i = 0; i < peoples.size(); i++) {
                                TXLPeople peo = new TXLPeople();
                                MyDeptListData.parse2TXLPeople(peoples.get(i), peo);
                                peos.add(peo);
                            }
                            // A page with no rows shows the empty view on the first load; after
                            // earlier pages it shows the end footer instead.
                            if (CommonUtils.isListEmpty(peos)) {
                                if (listDatas.size() == 0) {
                                    showNoDataPic();
                                } else {
                                    showFooterEnd();
                                }
                            } else {
                                showRcv();
                                // New rows go after the existing ones. With 20 rows loaded and a
                                // page of 15, notifyItemRangeInserted(20, 15) updates only
                                // positions 20–34.
                                int storeLocationIndex = listDatas.size();
                                listDatas.addAll(storeLocationIndex, peos);
                                adapter.notifyItemRangeInserted(storeLocationIndex, peos.size());
                                onRequestSuccess();
                            }
                        } catch (Exception e) {
                            // A decrypt or parse failure shows the error view when nothing is
                            // loaded, or the retry footer when rows are already showing.
                            e.printStackTrace();
                            if (listDatas.size() == 0) {
                                showErrorPic();
                            } else {
                                showFooterError();
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // A failed request does not undo the pageIndex increment; the next retry asks
                    // for the same page.
                    public void handleError(Throwable e) {
                        mContext.hideLoading();
                        if (listDatas.size() == 0) {
                            showErrorPic();
                        } else {
                            showFooterError();
                        }
                        APIException.handleException(mContext, e);
                    }
                });
    }

    public void onRequestSuccess() {
        showFooterNormal();
    }

    /**
     * True while fewer rows are loaded than the server reported; with 40 loaded and totalSize 45
     * it is true, and at 45 it is false.
     */
    private boolean hasData() {
        return listDatas.size() < totalSize;
    }

    /**
     * Every search result opens the detail screen; unlike the entry list, there is no branch on an
     * empty userId.
     */
    private void itemClick(View view, int position) {
        TXLPeople p = listDatas.get(position);
        ContactDetailActivity.start(mContext, p.userId, p.orgCode);
    }

    private void initEventAndData() {
        scrollListener = new RcvScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                // Loading means a request is already running. NetWorkError waits for the footer
                // tap. In either state the scroll is ignored so a page is not requested twice.
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.recyclerView);
                if (state == LoadingFooter.State.Loading ||
                        state == LoadingFooter.State.NetWorkError) {
                    return;
                }
                if (hasData()) {
                    // pageIndex is raised before getListData because the request reads the field
                    // when it builds its parameters.
                    pageIndex++;
                    showFooterLoading();
                    getListData();
                } else {
                    showFooterEnd();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide image requests are paused while a finger drags the list and resumed once
                // scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 手指不在列表上滑动时
                    Glide.with(FragmentContactSearch.this).resumeRequests();
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // 手指在列表上滑动
                    Glide.with(FragmentContactSearch.this).pauseRequests();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        // The adapter is built on listDatas and wrapped in HeaderFooterAdapter, and the
        // RecyclerView shows the wrapper so the footer can sit under the results.
        adapter = new ContactAdapter(mContext, listDatas);
        hfAdapter = new HeaderFooterAdapter(adapter);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemClick(view, position);
            }
        });
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, 70));
        binding.recyclerView.setAdapter(hfAdapter);
        // The listener is kept in scrollListener and added to the RecyclerView here; its
        // onLoadMore drives the paging.
        binding.recyclerView.addOnScrollListener(scrollListener);
    }


    /**
     * Attached only with the NetWorkError footer. A tap sets the footer to Loading, which lets
     * onLoadMore work again later, and repeats the failed page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            getListData();
        }
    };

    /**
     * This setter and the three below return early when the footer already has that state,
     * avoiding repeated LoadingFooterHelper calls.
     */
    protected void showFooterLoading() {
        if (LoadingFooterHelper.getFooterState(binding.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.recyclerView, getPageSize(), LoadingFooter.State.Loading, null);
    }

    protected void showFooterError() {
        if (LoadingFooterHelper.getFooterState(binding.recyclerView) == LoadingFooter.State.NetWorkError) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.recyclerView, getPageSize(), LoadingFooter.State.NetWorkError, mFooterClick);
    }

    protected void showFooterNormal() {
        if (LoadingFooterHelper.getFooterState(binding.recyclerView) == LoadingFooter.State.Normal) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.recyclerView, getPageSize(), LoadingFooter.State.Normal, null);
    }


    protected void showFooterEnd() {
        if (LoadingFooterHelper.getFooterState(binding.recyclerView) == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.recyclerView, getPageSize(), LoadingFooter.State.TheEnd, null);
    }

    /**
     * This and the next two helpers act only when their target view is GONE, then leave exactly
     * one of the list, empty and error views visible.
     */
    protected void showErrorPic() {
        if (binding.errorView.getVisibility() == View.GONE) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
        }
    }

    protected void showNoDataPic() {
        if (binding.emptyView.getVisibility() == View.GONE) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.errorView.setVisibility(View.GONE);
        }
    }

    protected void showRcv() {
        if (binding.recyclerView.getVisibility() == View.GONE) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Used both as the request's pageSize and as the size given to LoadingFooterHelper, so the two
     * stay equal.
     */
    private int getPageSize() {
        return 20;
    }
}
