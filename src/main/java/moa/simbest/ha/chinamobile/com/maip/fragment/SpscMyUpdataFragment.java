/*
 * Shows the current user's published items under app code "spsc" as a paged list of 10 per page,
 * filtered by the static upload type, theme and date range in SpscListActivity. Page requests go
 * through the token API on the IO scheduler with results on the main thread. Each successful page
 * goes to the base onSuccess and then setSelectMode attaches a delete listener. A confirmed delete
 * sends the item's currencyFormId and, on success, removes that row from getData() locally and
 * notifies the adapter, without reloading. Tapping a row opens SpscDetailActivity with the item's
 * currencyFormId, title and filter string.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.MyUpdateListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.CameraUseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscHomeData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyUpdataListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.view.SpscDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * descripe:我的发布Fragment
 */

public class SpscMyUpdataFragment extends CameraUseFragment<SpscMyUpdataListData, SpscMyUpdataListData.ContentDTO> {

    /**
     * Endpoint name passed to getSpscUpdataList for each page request.
     */
    private String urls = "currencyForm$api$findMyCurrencyForm";

    /**
     * Set from every response's totalPages and used by hasData.
     */
    private int totalPage;

    /**
     * Key used by newInstance to store the position and by handleSaveState to read it.
     */
    public static final String ARGUMENT = "argument";
    /**
     * Position from the arguments, used only as the filter suffix: position 1 gives "spsc1".
     */
    private int pos;

    /**
     * Stores the position in the arguments bundle so handleSaveState can restore it each time the
     * fragment's state is handled.
     */
    public static SpscMyUpdataFragment newInstance(int position, String appTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, position);
        SpscMyUpdataFragment fragment = new SpscMyUpdataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Built once in setAdapter; setSelectMode dereferences it, so it must exist before the first
     * page arrives.
     */
    MyUpdateListAdapter spscMyUpdataListAdapter;

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Defaults to 0 when the bundle has no ARGUMENT entry.
        pos = getArguments().getInt(ARGUMENT, 0);
    }


    @Override
    protected Intent itemClick(View view, int position) {
        // Looks the tapped row up in the fragment's data list and forwards its currencyFormId to
        // the detail screen.
        SpscMyUpdataListData.ContentDTO obj = getData().get(position);
        Intent intent = new Intent(mContext, SpscDetailActivity.class);
        intent.putExtra("currencyFormId", obj.currencyFormId);
        return intent;
    }

    @Override
    protected boolean hasData() {
        // Page numbers start at 1, so more data exists while the current index is below the page
        // count from the latest page.
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // The first request sends page 1, which is the base hasData compares against totalPage.
        return 1;
    }

    @Override
    protected String getFilterString() {
        // Passed to the detail screen as the "filterStr" extra.
        return "spsc" + pos;
    }


    @Override
    public SpscHomeData.ContentDTO getAllDta(SpscMyUpdataListData.ContentDTO obj) {
        // Always null for every item, so no home-list entry is built from this list.
        return null;
    }

    @Override
    protected int setTotalSize(SpscMyUpdataListData goodPersonListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = goodPersonListData.totalPages;
        // The response's element count is returned as the list's total size.
        return goodPersonListData.totalElements;
    }

    @Override
    protected String getAppTitle() {
        // Passed to the detail screen as the "appTitle" extra.
        return "我的发布";
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Reusing the adapter keeps it tied to the same getData() list that remove edits.
        if (spscMyUpdataListAdapter == null) {
            spscMyUpdataListAdapter = new MyUpdateListAdapter(mContext, getData());
        }
        spscMyUpdataListAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = itemClick(v, position);
                // A null intent shows an error prompt instead of navigating.
                if (intent == null) {
                    mContext.showPromptMessage("Intent为空无法跳转", Prompt.ERROR);
                } else {
                    //intent不为空，则跳转到对应的Activity
                    intent.putExtra("appTitle", getAppTitle());
                    intent.putExtra("filterStr", getFilterString());
                    mContext.startActivityWithAnim(intent);
                }
            }
        });
        return spscMyUpdataListAdapter;
    }

    @Override
    protected List<SpscMyUpdataListData.ContentDTO> T2B(SpscMyUpdataListData goodPersonListData) {
        // The page's content list becomes the rows for this load.
        return goodPersonListData.content;
    }

    @Override
    protected void getListData() {
        // The body holds a top-level appCode, a kv map with user and paging values, and the filter
        // map under "appDecision".
        Map<String, Object> requestMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> appDecision = new HashMap<>();

        requestMap.put("appCode", "spsc");

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("size",10);
        kv.put("source", "MOBILE");
        // Current 1-based page index with a fixed size of 10 per page.
        kv.put("page",getPageIndex());
        kv.put("direction","");
        kv.put("properties","");

        // Filters come from SpscListActivity's static fields at request time, so changes there
        // apply to the next load.
        appDecision.put("uploadType", SpscListActivity.fileType);
        appDecision.put("theme", SpscListActivity.themeCode);
        appDecision.put("title","");
        appDecision.put("applyUser","");
        appDecision.put("startTime", SpscListActivity.startDate);
        appDecision.put("endTime",SpscListActivity.endDate);

        requestMap.put("kv", kv);
        // jsonName carries the key of the filter map, "appDecision".
        requestMap.put("jsonName", "appDecision");
        requestMap.put("appDecision", appDecision);

        // Work runs on the IO scheduler and results are observed on the main thread, so the
        // callbacks may update views.
        ApiClient.getTokenApi().getSpscUpdataList(urls,requestMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<SpscMyUpdataListData> result = (NCResult<SpscMyUpdataListData>) o;
                        onSuccess(result.data);
                        // Runs after onSuccess, so the delete listener is attached once the
                        // adapter holds the page.
                        setSelectMode();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // Request errors are handed to the base onFailed.
                        onFailed((Throwable) o);
                    }
                });
    }

    //我的发布点击删除功能
    public void setSelectMode() {
        // Registers through setOnItemClickListener5, apart from the row listener, and reacts only
        // to the view with id R.id.delete.
        spscMyUpdataListAdapter.setOnItemClickListener5(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (view.getId() == R.id.delete) {
                    // Not cancellable by touching outside; "取消" has a null listener and just
                    // closes the dialog.
                    new AlertDialog.Builder(mContext).setTitle("提示：").setMessage("是否删除已发布的信息?")
                            .setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // On confirm, the currencyFormId of the row at the tapped position is read
                        // and passed with that position to remove.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //确认删除该条发布信息
                            remove("",data.get(position).currencyFormId,position);
                        }
                    }).setNegativeButton("取消", null).create().show();
                }
            }
        });
    }

    //删除已发布信息的接口
    private void remove(String flag, String id, final int position) {
        // Every path hides this loader: success and error both call hideLoading.
        mContext.showDefaultLoading();
        Map<String, Object> requestMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();

        requestMap.put("appCode", "spsc");

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // The item id goes inside kv as currencyFormId rather than as a separate id list.
        kv.put("currencyFormId", id);
        kv.put("source", "MOBILE");
        requestMap.put("kv", kv);

        ApiClient.getTokenApi().getSpscDetailList("currencyForm$api$deleteCurrencyForm", requestMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<SpscDetailData> result = (NCResult<SpscDetailData>) o;
                        // After hiding the loader and showing the message, the row is removed by
                        // position: deleting position 3 of 10 rows leaves 9, and later rows shift
                        // up one.
                        mContext.hideLoading();
                        mContext.showMessage("删除成功");
                        getData().remove(position);
                        // notifyDataSetChanged redraws the whole list so the shifted rows match
                        // their new positions.
                        spscMyUpdataListAdapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // On failure the loader is hidden and the throwable's message is shown.
                        mContext.hideLoading();
                        Throwable e = (Throwable) o;
                        mContext.showMessage(e.getMessage());
                    }
                });
    }
}
