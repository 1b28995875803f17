/*
 * Lets the user pick several rooms from a paged, searchable list and hands their terminal names
 * back to the calling activity. getListData posts page, rows, the user code and the current
 * terminalName filter to the single endpoint in urls. setTotalSize turns the returned element
 * count into a page count for hasData. Tapping a row toggles its selection in a multi-select
 * adapter; choosing the sure menu item joins the selected rows' TERMINALNAME values with commas
 * and finishes the activity with them as the result extra. Every refresh clears the selection
 * first, because selections are stored as row positions.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.MultiSelectAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.jfgd.JfgdRoomListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JfgdRoomListFragment extends TDPagingFragment<JfgdRoomListResult, JfgdRoomListResult.ContentBean> {

    /**
     * getListData indexes urls with pos, and urls has one entry, so pos must be 0.
     */
    private int pos;
    private int totalPage;

    private String terminalName = "";

    String[] urls = new String[]{"engineroom$api$roomQueryByPage"};
    public static JfgdRoomListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        JfgdRoomListFragment fragment = new JfgdRoomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        pos = getArguments().getInt("position", 0);
        // Resets only the stored term; it does not trigger a reload.
        clearSearch();
    }

    /**
     * Stores the term and reloads from the first page; getListData sends it as terminalName.
     */
    public void searchData(String str) {
        terminalName = str;
        refreshMethod();
    }

    public void clearSearch() {
        terminalName = "";
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter and its divider are created once, so repeated calls do not stack
        // decorations; the click listener and MULTI select mode are reapplied on every call.
        if (adapter == null) {
            adapter = new MultiSelectAdapter(mContext, getData());
            binding.bmListRcv.addItemDecoration(
                    new DividerItemDecoration(mContext, 1));
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only flips this row's selection and opens nothing, which is why itemClick
                // returns null.
                adapter.toggleSelect(position);
            }
        });
        ((MultiSelectAdapter)adapter).setSelectMode(SelectModeType.MULTI);
        adapter.setSelectListener(null);
        return adapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_urmp_choose_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sure) {
            setIntent();
        }
        // The sure item still falls through to the superclass after setIntent has finished the
        // activity.
        return super.onOptionsItemSelected(item);
    }

    private void setIntent() {
        StringBuffer result = new StringBuffer();
        // With no selection, or a null list, result stays empty and RESULT_OK is still returned.
        // Example: selected positions [0, 2] with names A and C give "A,C".
        if (adapter.getSelectedPositions() != null) {
            List<Integer> selectList = adapter.getSelectedPositions();
            for (int i = 0; i < selectList.size(); i++) {
                if (i != 0) {
                    result.append(",");
                }
                result.append(getData().get(selectList.get(i)).TERMINALNAME);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("result", result.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void refreshMethod() {
        // Selections are row positions into getData, so they are cleared before the list reloads;
        // otherwise they would point at whatever rows land in those slots.
        clearSelectedState();
        super.refreshMethod();
    }

    @Override
    public String getItemTitle(JfgdRoomListResult.ContentBean item) {
        return "";
    }

    @Override
    public String getItemSubTitle(JfgdRoomListResult.ContentBean item) {
        return "";
    }

    @Override
    public String getItemDate(JfgdRoomListResult.ContentBean item) {
        return "";
    }

    @Override
    protected Intent itemClick(View v, int position) {
        return null;
    }

    @Override
    protected boolean hasData() {
        // Page indexes start at 1, so with totalPage 3 this is true for indexes 1 and 2 and false
        // for 3.
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getFilterString() {
        return "jfgd" + pos;
    }

    @Override
    protected int setTotalSize(JfgdRoomListResult result) {
        // totalPage holds the page count derived from totalElements, so hasData compares the page
        // index against a page count.
        totalPage = (result.totalElements + getPageSize() - 1) / getPageSize();
        return result.totalElements;
    }

    @Override
    protected List<JfgdRoomListResult.ContentBean> T2B(JfgdRoomListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // The filter travels in kv beside the paging values; an empty string is sent when no
        // search is active.
        kv.put("terminalName", terminalName);
        request.put("appCode", "jfgd");
        request.put("kv", kv);
        request.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .getHJfgdRoomList(urls[pos], request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<JfgdRoomListResult>>() {
                    @Override
                    public void call(NCResult<JfgdRoomListResult> result) {
                        // Only the data payload of the NCResult wrapper reaches onSuccess.
                        onSuccess(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected String getAppTitle() {
        return "\u9009\u62e9\u673a\u623f";
    }

}
