/*
 * Lists the user's spsc favorites page by page, with a delete action on each row. getListData
 * posts page, a fixed size of 10 and empty filter fields, passes result.data to onSuccess, then
 * calls setSelectMode to install the delete listener on the adapter. Tapping a row opens
 * SpscDetailActivity through the listener set in setAdapter. Confirming a delete calls the
 * removeFavorite endpoint; on success that row is dropped from the backing list and the adapter is
 * refreshed without refetching. setTotalSize keeps totalPages so hasData can stop paging.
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
import moa.simbest.ha.chinamobile.com.maip.adapter.MyFavoriteAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.CameraUseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscHomeData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyFavoriteListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.view.SpscDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的收藏
 */
public class SpscMyFavoriteFragment extends CameraUseFragment<SpscMyFavoriteListData, SpscMyFavoriteListData.ContentDTO> {

    /**
     * Single endpoint for the favorites list, passed as the first argument of getSpscFavoriteList.
     */
    private String urls = "favoriteForm$api$findMyFavoriteList";
    /**
     * Tab index taken from the arguments; here it only changes the filter string.
     */
    private int pos;
    private int totalPage;
    /**
     * Created lazily in setAdapter. setSelectMode calls it without a null check, so setAdapter
     * must run before a list response arrives.
     */
    MyFavoriteAdapter favoriteListAdapter;

    /**
     * Only argument is stored in the bundle, under ARGUMENT.
     */
    public static SpscMyFavoriteFragment newInstance(int argument, String areaCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, argument);
        SpscMyFavoriteFragment fragment = new SpscMyFavoriteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final String ARGUMENT = "argument";

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Defaults to 0 when the argument is absent.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Paging starts at 1, so with totalPage 2, hasData is true on page 1 and false on page 2.
        return 1;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Looks the row up by adapter position in the backing list and forwards only its
        // currencyFormId.
        SpscMyFavoriteListData.ContentDTO contentDTO = getData().get(position);
        Intent intent = new Intent(mContext, SpscDetailActivity.class);
        intent.putExtra("currencyFormId",contentDTO.currencyFormId);
        return intent;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "spsc" + pos;
    }

    @Override
    protected int setTotalSize(SpscMyFavoriteListData data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once over the getData() list, so later changes to that list appear
        // after notifyDataSetChanged.
        if (favoriteListAdapter == null) {
            favoriteListAdapter = new MyFavoriteAdapter(mContext, getData());
        }
        // The row-tap listener is set again each time this runs. It adds appTitle and filterStr to
        // the intent before starting the detail screen with animation.
        favoriteListAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = itemClick(view, position);
                // Guards against a null intent, even though itemClick in this class always returns
                // one.
                if (intent == null) {
                    mContext.showPromptMessage("Intent为空无法跳转", Prompt.ERROR);
                    return;
                }
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(intent);
            }
        });
        return favoriteListAdapter;
    }

    @Override
    protected List<SpscMyFavoriteListData.ContentDTO> T2B(SpscMyFavoriteListData data) {
        return data.content;
    }

    /**
     * 获取 列表数据
     */
    @Override
    protected void getListData() {
        Map<String, Object> applyMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> messagesMap = new HashMap<>();
        applyMap.put("appCode", "spsc");
        paramsMap.put("currentUserCode", AppState.getEncryptedUserId());
        // Page size is fixed at 10 here rather than taken from getPageSize.
        paramsMap.put("size", 10);
        paramsMap.put("source", "MOBILE");
        paramsMap.put("page", getPageIndex());
        paramsMap.put("direction", "");
        paramsMap.put("properties", "");
        messagesMap.put("uploadType", "");
        messagesMap.put("theme", "");
        messagesMap.put("title", "");
        messagesMap.put("startTime", "");
        messagesMap.put("endTime", "");
        applyMap.put("kv", paramsMap);
        // jsonName names the top-level key, "appDecision", under which the empty filter fields are
        // sent.
        applyMap.put("jsonName", "appDecision");
        applyMap.put("appDecision", messagesMap);
        // The callbacks are raw Action1 objects. Their call methods cast the emitted object to
        // NCResult, or the error to Throwable, and delegate. The returned subscription is not
        // stored.
        ApiClient.getTokenApi().getSpscFavoriteList(urls, applyMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void handleResult(NCResult<SpscMyFavoriteListData> result) {
                        onSuccess(result.data);
                        // Runs after every page load, so the delete listener is reinstalled each
                        // time.
                        setSelectMode();
                    }

                    @Override
                    public void call(Object result) {
                        handleResult((NCResult<SpscMyFavoriteListData>) result);
                    }

                }, new Action1() {
                    public void handleError(Throwable error) {
                        onFailed(error);
                    }

                    @Override
                    public void call(Object result) {
                        handleError((Throwable) result);
                    }
                });
    }

    public void setSelectMode() {
        favoriteListAdapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only taps on the delete view open the confirmation; any other view reaching this
                // listener does nothing.
                if (view.getId() == R.id.my_favorite_delete) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：").setMessage("是否取消收藏?").setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses the inherited data list and the position captured at
                                    // tap time. The "" is not sent, because remove takes the user
                                    // id from AppState.
                                    remove("", data.get(position).currencyFormId, position);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            }
        });
    }


    /****
     * 收藏列表删除
     */
    private void remove(String currentUserCode, String currencyFormId, int position) {
        // The loading view is hidden in both the success and the error callbacks.
        mContext.showDefaultLoading();
        Map<String, Object> applyMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        applyMap.put("appCode", "spsc");
        paramsMap.put("currentUserCode",AppState.getEncryptedUserId());
        paramsMap.put("currencyFormId",currencyFormId);
        paramsMap.put("source", "MOBILE");
        applyMap.put("kv", paramsMap);
        // Goes through getSpscDetailList, typed with SpscDetailData, but the response body is
        // never read; only success or failure matters.
        ApiClient.getTokenApi().getSpscDetailList("favoriteForm$api$removeFavorite", applyMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void handleResult(NCResult<SpscDetailData> result) {
                        mContext.hideLoading();
                        mContext.showMessage("已取消收藏");
                        // Removes the row locally by its captured position and redraws the whole
                        // adapter instead of reloading the page.
                        getData().remove(position);
                        favoriteListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void call(Object result) {
                        handleResult((NCResult<SpscDetailData>) result);
                    }

                }, new Action1() {
                    public void handleError(Throwable error) {
                        mContext.hideLoading();
                        // Shows the throwable's message as the error text; the list is left
                        // unchanged.
                        mContext.showMessage(error.getMessage());
                    }

                    @Override
                    public void call(Object result) {
                        handleError((Throwable) result);
                    }
                });
    }



    @Override
    protected String getAppTitle() {
        return "我的收藏";
    }

    @Override
    public SpscHomeData.ContentDTO getAllDta(SpscMyFavoriteListData.ContentDTO o) {
        // Returns null for every item.
        return null;
    }
}
