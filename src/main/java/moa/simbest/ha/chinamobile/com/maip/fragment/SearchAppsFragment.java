/*
 * Shows app search results in a four-column grid, with an empty-state text when there are none.
 * The first list and keyword come from the arguments. setKey runs a remote search whose results
 * replace the contents of the same apps list, and load then either shows the empty text or fills
 * the grid. The adapter is created once over that list, so later updates change the list in place
 * and notify it rather than build a new adapter. mContext and binding are set in onCreateView, so
 * setKey and clearData rely on the view having been created.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SearchGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBinding;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.model.home.SearchAppResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchAppsFragment extends Fragment {
    /**
     * Argument key for the initial search keyword.
     */
    public static final String NEWS_SEARCH_KEY = "keywords";
    /**
     * Argument key for the initial app list, passed as a Serializable ArrayList.
     */
    public static final String DATA = "data";
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<ChannelItem> apps;
    private SearchGridAdapter adapterGrid;
    private String searchKey;
    private BaseAct mContext;
    private LayoutOnlyRcvBinding binding;

    public static SearchAppsFragment newInstance(String string, ArrayList<ChannelItem> apps) {
        Bundle args = new Bundle();
        args.putSerializable(DATA, apps);
        args.putString(NEWS_SEARCH_KEY, string);
        SearchAppsFragment fragment = new SearchAppsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing list becomes an empty one, so later clear and addAll calls have a list to work
        // on.
        apps = (ArrayList<ChannelItem>) arguments.getSerializable(DATA);
        if (apps == null) {
            apps = new ArrayList<>();
        }
        String key = arguments.getString(NEWS_SEARCH_KEY);
        searchKey = key;
    }

    public void setKey(String searchKey) {
        this.searchKey = searchKey;
        // Starts a new remote search at once with the new key.
        doSearch();
    }

    public void clearData() {
        // Emptying the shared list and notifying the adapter clears the grid, and then the empty
        // text is shown.
        if (apps != null) {
            apps.clear();
        }
        if (adapterGrid != null) {
            adapterGrid.notifyDataSetChanged();
        }
        showNoDataPic();
    }

    /**
     * 数据搜索
     */
    private void doSearch() {
        // Always asks for the first page of at most 10 apps for the key.
        mContext.showDefaultLoading();
        HashMap<String, String> searchParams = new HashMap<>();
        searchParams.put("type", "app");
        searchParams.put("searchCode", searchKey);
        searchParams.put("pageindex", "1");
        searchParams.put("pagesize", "10");
        ApiClient.getTokenApi().doSearchApp(searchParams).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<SearchAppResult>() {
                              @Override
                              public void call(SearchAppResult searchAppsResult) {
                                  // The results replace the list contents in place, so the
                                  // adapter, which holds the same list, sees them once load
                                  // notifies it.
                                  apps.clear();
                                  apps.addAll(searchAppsResult.app);
                                  load();
                              }
                          },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // The error path hides the loading indicator itself, since load
                                // is not called here.
                                mContext.hideLoading();
                                APIException.handleException(mContext, e);
                            }
                        });
    }

    public RecyclerView getRcv() {
        return binding.rcv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_only_rcv, container, false);
        binding = (LayoutOnlyRcvBinding) DataBindingUtil.bind(rootView);
        // mContext and binding are set before load because load uses both; load runs here to show
        // the list from the arguments.
        mContext = (BaseAct) getActivity();
        load();
        return rootView;
    }

    private void load() {
        // Hides the loading indicator first, which covers the success path of doSearch.
        mContext.hideLoading();
        // A null or empty list shows the text and leaves any existing adapter as it is.
        if (apps == null || apps.size() == 0) {
            //空页面显示
            showNoDataPic();
            return;
        }
        showRcv();
        if (adapterGrid == null) {
            // On the first call with data, the four-column layout and the adapter are created;
            // later calls only update the keyword and notify.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            getRcv().setLayoutManager(gridLayoutManager);
            adapterGrid = new SearchGridAdapter(mContext, apps);
            adapterGrid.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // position indexes the same apps list that the adapter shows.
                    ChannelItem app = apps.get(position);
                    FragmentHome2.openApp(mContext, itemView, app);
                }
            });
            adapterGrid.setKeyword(searchKey);
            getRcv().setAdapter(adapterGrid);
        } else {
            adapterGrid.setKeyword(searchKey);
            adapterGrid.notifyDataSetChanged();
        }
    }

    private void showNoDataPic() {
        binding.tvNoData.setText("暂无数据");
        // Clearing the click listener removes any earlier action from the empty-state text.
        binding.tvNoData.setOnClickListener(null);
        binding.rcv.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.VISIBLE);
    }

    private void showRcv() {
        // Views switch only when the grid is hidden, so repeat calls leave them as they are.
        if (binding.rcv.getVisibility() == View.GONE) {
            binding.rcv.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
        }
    }
}
