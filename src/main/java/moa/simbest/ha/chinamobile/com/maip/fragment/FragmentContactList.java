/*
 * Shows the entries returned for one id, passed in as "key", and lets a tap open either a person's
 * detail screen or that entry's own list in the host activity. lazyLoad reads the argument, wires
 * the error-view retry, builds the adapters and sends the first request. Each reply is decrypted,
 * parsed into OrgUserData and turned into TXLPeople rows, users first and then org entries. These
 * rows replace the contents of listDatas, the list ContactAdapter was built with. Small helpers
 * switch among the list, empty and error views and set the loading footer's state.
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
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ContactAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.model.contact.MyDeptListData;
import moa.simbest.ha.chinamobile.com.maip.model.contact.OrgUserData;
import moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.ui.WrapContentLinearLayoutManager;
import moa.simbest.ha.chinamobile.com.maip.utils.DesEdeCipher;
import moa.simbest.ha.chinamobile.com.maip.view.ContactDeptListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ContactDetailActivity;
import rx.functions.Action1;

/**
 * Must be hosted by ContactDeptListActivity, because lazyLoad casts getActivity() to that type and
 * a different host throws ClassCastException.
 */
public class FragmentContactList extends BaseFragment<LayoutOnlyRcvBinding> {
    private ContactAdapter adapter;
    /**
     * Handed to ContactAdapter in initEventAndData and changed in place with clear and addAll.
     * itemClick reads it by the clicked position, so its order is the row order.
     */
    private List<TXLPeople> listDatas = new LinkedList<>();
    private HeaderFooterAdapter hfAdapter;
    private ContactDeptListActivity mActivity;
    private String key;

    /**
     * Stores key in the arguments bundle under "key", where lazyLoad reads it back. Building the
     * fragment without this leaves getArguments() null and lazyLoad fails.
     */
    public static FragmentContactList newInstance(String key) {
        FragmentContactList fragment = new FragmentContactList();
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
        mActivity = (ContactDeptListActivity) getActivity();
        key = getArguments().getString("key");
        binding.setEvent(clickEvents);
        // A tap on the error view repeats the whole request with the same key.
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.errorView) {
                    getListData();
                }
            }
        });
        // The adapter is created here, before the request starts, so it exists when the reply
        // handler calls notifyDataSetChanged.
        initEventAndData();
        getListData();
    }

    private void getListData() {
        // Both the reply handler and the error handler hide this loading indicator again.
        mContext.showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", key);
        // The request runs on the IO scheduler and its result arrives on the main thread, so the
        // handlers below can touch views. The handle is kept in subscription.
        subscription = ApiClient.getTokenApi().getContactDeptList(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String o) {
                        mContext.hideLoading();
                        // An empty raw reply only hides the loading indicator and leaves whatever
                        // view is already showing.
                        if (TextUtils.isEmpty(o)) {
                            return;
                        }
                        Gson gson = new Gson();
                        String response = o;
                        try {
                            // Decryption and parsing sit in the try block; any failure shows the
                            // error view, or the footer error when rows are already shown.
                            response = DesEdeCipher.decrypt(response);
                            OrgUserData data = gson.fromJson(response, OrgUserData.class);
                            // Null lists become empty lists so the loops below run zero times
                            // instead of throwing.
                            if (data.users == null) data.users = new ArrayList<>();
                            if (data.org == null) data.org = new ArrayList<>();
                            // Each parsed reply replaces the rows instead of appending them, so a
                            // retry after an error does not repeat entries.
                            listDatas.clear();
                            List<TXLPeople> peoples0 = new ArrayList<>();
                            for (int i = 0; i < data.users.size(); i++) {
                                TXLPeople peo = new TXLPeople();
                                MyDeptListData.parse2TXLPeople(data.users.get(i), peo);
                                peoples0.add(peo);
                            }
                            // Users go first and org entries after them; with 3 users and 2 org
                            // entries, rows 0–2 are people and rows 3–4 are org entries.
                            listDatas.addAll(peoples0);
                            List<TXLPeople> peoples1 = new ArrayList<>();
                            for (int i = 0; i < data.org.size(); i++) {
                                TXLPeople peo = new TXLPeople();
                                OrgUserData.parse2TXLPeople(data.org.get(i), peo);
                                peoples1.add(peo);
                            }
                            listDatas.addAll(peoples1);
                            // Zero rows in total shows the empty view; otherwise the list becomes
                            // visible and the footer returns to normal.
                            if (listDatas.size() == 0) {
                                showNoDataPic();
                            } else {
                                showRcv();
                                adapter.notifyDataSetChanged();
                                onRequestSuccess();
                            }
                        } catch (Exception e) {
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

                    public void handleError(Throwable e) {
                        mContext.hideLoading();
                        // With nothing loaded the full error view appears; with rows already shown
                        // only the footer changes, and it becomes tappable to retry.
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
     * An entry with an empty userId opens another list in the host activity. Any other entry opens
     * ContactDetailActivity with its userId and orgCode.
     */
    private void itemClick(View view, int position) {
        TXLPeople p = listDatas.get(position);
        if (TextUtils.isEmpty(p.userId)) {
            // The id passed on is SID when it is non-empty and PID otherwise; for SID "" and PID
            // "7", "7" is used.
            mActivity.showContactList(
                    TextUtils.isEmpty(p.SID)?p.PID:p.SID, p.DNAME);
        } else {
            ContactDetailActivity.start(mContext, p.userId, p.orgCode);
        }
    }

    private void initEventAndData() {
        adapter = new ContactAdapter(mContext, listDatas);

        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemClick(view, position);
            }
        });

        // The RecyclerView is given the HeaderFooterAdapter wrapper, which gives
        // LoadingFooterHelper a place to attach the footer under the contact rows.
        hfAdapter = new HeaderFooterAdapter(adapter);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, 70));
        binding.recyclerView.setAdapter(hfAdapter);
        // onLoadMore only calls super here, so scrolling to the bottom loads nothing more; the
        // whole list comes from one request.
        binding.recyclerView.addOnScrollListener(new RcvScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide image requests are paused while a finger drags the list and resumed when
                // scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 手指不在列表上滑动时
                    Glide.with(FragmentContactList.this).resumeRequests();
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // 手指在列表上滑动
                    Glide.with(FragmentContactList.this).pauseRequests();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Installed only with the NetWorkError footer; a tap sets the footer to Loading and repeats
     * the request.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            getListData();
        }
    };

    /**
     * This setter and the three that follow return early when the footer already has the target
     * state, so LoadingFooterHelper is not called again for the same state.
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
     * Passed to LoadingFooterHelper only; this screen sends no page parameters in its request.
     */
    private int getPageSize() {
        return 20;
    }
}
