/*
 * Shows a paged archive list filtered by a menu name, a department id and name, and an optional
 * search field and keyword, all taken from the fragment arguments. onCreateView binds the layout
 * and calls lazyLoad, which wires pull-to-refresh, the retry view, the adapter and load-more
 * scrolling, then requests the first page. getListData sends the current pageIndex and filters. On
 * success it drops rows whose isBorrow is 2 and appends the rest. pageIndex is raised by load-more
 * and footer retry, lowered after a failed page and reset by refresh. The list, the no-data text
 * and the error action view are switched by three helpers.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.HashMap;
import java.util.Iterator;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.OfficeListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseSelfToolBarActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.model.om.OfficeListModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.view.OMDetailActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SimpleOmListFragment extends RxFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ARGUMENT = "argument";
    public static final String ARGUMENT2 = "argument2";
    public static final String ARGUMENT3 = "argument3";
    public static final String ARGUMENT4 = "argument4";
    public static final String ARGUMENT5 = "argument5";

    /**
     * Starts as the activity's subscription and is replaced by each request; onDestroyView
     * unsubscribes it if still running.
     */
    protected Subscription subscription;
    protected ClickHandler clickEvents = new ClickHandler();
    private OfficeListAdapter adapter;
    /**
     * Zero-based page number sent as "start".
     */
    private int pageIndex = 0;
    /**
     * Keeps the last pageCount for hasData; its rows list is the one handed to the adapter.
     */
    OfficeListModel data = new OfficeListModel();
    AcivityTodoListBinding binding;
    BaseSelfToolBarActivity mContext;
    private String menuname;
    private String deptid;
    private String deptname;
    private String typename;
    private String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuname = getArguments().getString(ARGUMENT);
        deptid = getArguments().getString(ARGUMENT2);
        deptname = getArguments().getString(ARGUMENT3);
        typename = getArguments().getString(ARGUMENT4);
        key = getArguments().getString(ARGUMENT5);
    }

    @Override
    public void onDestroyView() {
        // A request still running is dropped with its loading indicator.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            mContext.hideLoading();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.acivity_todo_list, container, false);
        // The host activity must be a BaseSelfToolBarActivity, or this cast throws.
        mContext = (BaseSelfToolBarActivity) getActivity();
        subscription = mContext.subscription;
        // The binding has to exist before lazyLoad, which uses it throughout.
        binding = DataBindingUtil.bind(v);
        lazyLoad();
        return v;
    }

    public static SimpleOmListFragment newInstance(String menuname, String deptid, String deptname, String typename, String key) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, menuname);
        args.putString(ARGUMENT2, deptid);
        args.putString(ARGUMENT3, deptname);
        args.putString(ARGUMENT4, typename);
        args.putString(ARGUMENT5, key);
        SimpleOmListFragment fragment = new SimpleOmListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean hasData() {
        // With pageCount 3, pageIndex 1 gives 1 < 2, so there is more to load; pageIndex 2 is the
        // last page.
        return pageIndex < data.pageCount - 1;
    }

    void itemClick(View view, final int position) {
        OfficeListModel.RowsBean item = adapter.getItems().get(position);
        // isBorrow 0 shows a dialog whose button only dismisses it and shows a message; 1 opens
        // the detail screen with arcId; any other value does nothing.
        if (item.isBorrow == 0) {
            mContext.showAlertDialogWithCancel("温馨提示", "您所查看的档案没有访问权限,是否立即借阅?", "借阅", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mContext.showMessage("已无法借阅，请至新文书档案借阅");
                }
            });
        } else if (item.isBorrow == 1) {
            mContext.startActivity(new Intent(mContext, OMDetailActivity.class)
                    .putExtra("arcId", item.arcId));
        }
    }

    void getListData() {

        mContext.showDefaultLoading();
        HashMap<String, Object> args = new HashMap<>();
        args.put("username", AppState.getEncryptedUserId());
        // The limit of 20 matches getPageSize, which the footer helper uses.
        args.put("start", pageIndex);
        args.put("limit", 20);
        // The "个人工作" menu sends the id as filetypeId, and every other menu sends its name as
        // fileType; both send fileTypeCode.
        switch (menuname) {
            case "个人工作":
                args.put("fileTypeCode", deptid);
                args.put("filetypeId", deptid);
                break;
            default:
                args.put("fileTypeCode", deptid);
                args.put("fileType", menuname);
                break;
        }
        // A keyword is sent only when one was given. typename picks the search type, "文号" sends
        // archDocNum in place of q, and an unmatched typename adds no search field.
        if (key != null) {
            switch (typename) {
                case "全部":
                    args.put("type", "all");
                    args.put("q", key);
                    break;
                case "文号":
                    args.put("archDocNum", key);
                    break;
                case "标题":
                    args.put("type", "text");
                    args.put("q", key);
                    break;
                case "正文":
                    args.put("type", "zw");
                    args.put("q", key);
                    break;
                case "附件":
                    args.put("type", "attch");
                    args.put("q", key);
                    break;
                case "意见":
                    args.put("type", "OPINOIN");
                    args.put("q", key);
                    break;
            }
        }
        // The department filter is sent only when a name was given.
        if (deptname != null) {
            args.put("dept", deptname);
        }
        Observable<OfficeListModel> ob = ApiClient.getTokenApi().getOMList(args);
        subscription = ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OfficeListModel>() {
            @Override
            public void call(OfficeListModel officeListModel) {
                handleList(officeListModel);
            }

            public void handleList(OfficeListModel officeListModel) {
                mContext.hideLoading();
                // A null result or a total of 0 shows the no-data view and appends nothing.
                if (officeListModel == null || officeListModel.total == 0) {
                    showNoDataPic();
                } else {
                    // Rows with isBorrow 2 are removed before display, so a page can show fewer
                    // than 20 rows.
                    Iterator<OfficeListModel.RowsBean> it = officeListModel.rows.iterator();
                    while (it.hasNext()) {
                        OfficeListModel.RowsBean data = it.next();
                        if (data.isBorrow == 2) {
                            it.remove();
                        }
                    }
                    showRcv();
                    // pageCount is saved for hasData, and the title shows the server total, e.g.
                    // "档案管理(45)".
                    data.pageCount = officeListModel.pageCount;
                    mContext.setTitle("档案管理(" + officeListModel.total + ")");
                    // Rows are appended, so pages accumulate until a refresh clears the adapter.
                    adapter.addAll(officeListModel.rows);
                    LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv,
                            getPageSize(), LoadingFooter.State.Normal, null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                mContext.hideLoading();
                // With nothing shown yet the whole screen switches to the retry view; otherwise
                // the footer shows the error and pageIndex is rolled back.
                if (adapter.getItemCount() == 0) {
                    showErrorPic();
                } else {
                    showFooterError();
                }
                APIException.handleException(mContext, throwable);
            }
        });
    }

    protected void lazyLoad() {
        // The adapter must be created before getListData, whose callbacks add to it and count its
        // items.
        initview();
        initEventAndData();
        getListData();
    }

    private void initview() {
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads the list from the first page and stops the spinner.
                pageIndex = 0;
                // The adapter is cleared first, because results are appended.
                adapter.clearItems();
                getListData();
                // The spinner is stopped as soon as the request is sent, not when it returns; the
                // loading dialog shows progress.
                binding.todoListSwipe.setRefreshing(false);
            }
        });
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view requests the same pageIndex again.
                if (v == binding.actionView) {
                    getListData();
                }
            }
        });
        binding.setEvent(clickEvents);
    }

    private void initEventAndData() {
        // The adapter is built on data.rows, the same list held by data.
        adapter = new OfficeListAdapter(mContext, data.rows);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemClick(view, position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.bmListRcv.setLayoutManager(layoutManager);
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.bmListRcv.setAdapter(adapter);
        if (isPaging()) {
            binding.bmListRcv.addOnScrollListener(new RcvScrollListener() {
                @Override
                public void onLoadMore(View currentView) {
                    super.onLoadMore(currentView);
                    // A scroll while the footer is already Loading is ignored, so the same page is
                    // not requested twice.
                    if (LoadingFooterHelper.getFooterState(binding.bmListRcv)
                            == LoadingFooter.State.Loading) {
                        return;
                    }
                    if (hasData()) {
                        pageIndex++;
                        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv,
                                getPageSize(), LoadingFooter.State.Loading, null);
                        // The footer stays Loading until the response sets it to Normal or the
                        // error path sets NetWorkError.
                        getListData();
                    } else {
                        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv,
                                getPageSize(), LoadingFooter.State.TheEnd, null);
                    }

                }
            });
        }
    }

    protected void showFooterError() {
        // Undoes the increment made by load-more, so pageIndex again names the last page that
        // loaded.
        pageIndex--;
        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.NetWorkError, mFooterClick);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.Loading, null);
            // showFooterError rolled pageIndex back, so the retry raises it again to ask for the
            // page that failed.
            pageIndex++;
            getListData();
        }
    };

    protected void showErrorPic() {
        // Each helper acts only when its target view is hidden, and it leaves exactly that view
        // showing.
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
        }
    }

    protected void showNoDataPic() {
        // The title drops the count when there are no results.
        mContext.setTitle("档案管理");
        if (binding.tvNodata.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.VISIBLE);
            binding.actionView.setVisibility(View.GONE);
        }
    }

    protected void showRcv() {
        if (binding.bmListRcv.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.VISIBLE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.GONE);
        }
    }
    /**
     * Used for the footer state; it equals the limit sent in each request.
     */
    int getPageSize() {
        return 20;
    }

    boolean isPaging() {
        return true;
    }
}
