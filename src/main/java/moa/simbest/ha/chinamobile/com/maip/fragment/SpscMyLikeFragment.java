/*
 * Lists the spsc items the user has liked, page by page, and lets each like be withdrawn.
 * getListData posts page, a fixed size of 10 and empty theme, title and time filters under
 * "appDecision". It passes result.data to onSuccess, then calls setSelectMode to attach a delete
 * handler to the shared adapter. Row taps go through the listener set in setAdapter, which builds
 * an intent from itemClick and opens SpscDetailActivity. A confirmed delete calls the cancelLike
 * endpoint and, on success, removes that row from the backing list locally. totalPages from each
 * response drives hasData.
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
import moa.simbest.ha.chinamobile.com.maip.adapter.MyLikeAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.CameraUseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscHomeData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyLikeListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.view.SpscDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

    /**
     * 我的点赞
     */
    public class SpscMyLikeFragment extends CameraUseFragment<SpscMyLikeListData, SpscMyLikeListData.ContentDTO> {

        /**
         * Endpoint for the liked-items list, passed as the first argument of getSpscLikeList.
         */
        private String urls = "likeManageForm$api$findMyLike";
        /**
         * Tab index read from the arguments; it is used only to build the filter string.
         */
        private int pos;
        private int totalPage;
        /**
         * Built lazily in setAdapter and reused. setSelectMode dereferences it directly, so
         * setAdapter must have run before the first list response.
         */
        MyLikeAdapter spscMyLickListAdapter;

        /**
         * Saves only argument in the bundle, under the ARGUMENT key.
         */
        public static SpscMyLikeFragment newInstance(int argument, String areaCode) {
            Bundle bundle = new Bundle();
            bundle.putInt(ARGUMENT, argument);
            SpscMyLikeFragment fragment = new SpscMyLikeFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public static final String ARGUMENT = "argument";

        @Override
        protected void handleSaveState(Bundle savedInstanceState) {
            super.handleSaveState(savedInstanceState);
            // Missing argument gives tab 0, so the filter string becomes "spsc0".
            pos = getArguments().getInt(ARGUMENT, 0);
        }

        @Override
        protected boolean isPaging() {
            return true;
        }

        @Override
        protected int setPageIndexStart() {
            // First page is 1; with totalPage 4, hasData returns true for pages 1 to 3 and false
            // at page 4.
            return 1;
        }

        @Override
        protected Intent itemClick(View view, int position) {
            // Reads the tapped row by position from the backing list; only currencyFormId goes to
            // the detail screen.
            SpscMyLikeListData.ContentDTO contentDTO = getData().get(position);
            Intent intent = new Intent(mContext, SpscDetailActivity.class);
            intent.putExtra("currencyFormId", contentDTO.currencyFormId);
            return intent;
        }

        @Override
        protected boolean hasData() {
            // Compares against the page count stored by the most recent setTotalSize call.
            return getPageIndex() < totalPage;
        }

        @Override
        protected String getFilterString() {
            return "spsc" + pos;
        }

        @Override
        protected int setTotalSize(SpscMyLikeListData data) {
            // Every response sets totalPage, so it follows the latest page count.
            totalPage = data.totalPages;
            // The page count is kept for hasData, and the element count is returned as the total
            // size.
            return data.totalElements;
        }

        @Override
        protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
            // Created only once over the getData() list, so later removals from that list appear
            // after a notify call.
            if (spscMyLickListAdapter == null) {
                spscMyLickListAdapter = new MyLikeAdapter(mContext, getData());
            }
            // Reattached each time this runs. It adds appTitle and filterStr, then starts the
            // detail screen with animation.
            spscMyLickListAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = itemClick(view, position);
                    // itemClick here always builds an intent, so the error prompt is only a guard.
                    if (intent == null) {
                        mContext.showPromptMessage("Intent为空无法跳转", Prompt.ERROR);
                        return;
                    }
                    intent.putExtra("appTitle", getAppTitle());
                    intent.putExtra("filterStr", getFilterString());
                    mContext.startActivityWithAnim(intent);
                }
            });
            return spscMyLickListAdapter;
        }

        @Override
        protected List<SpscMyLikeListData.ContentDTO> T2B(SpscMyLikeListData data) {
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
            // Size is fixed at 10 and does not come from getPageSize.
            paramsMap.put("size", 10);
            paramsMap.put("source", "MOBILE");
            paramsMap.put("page", getPageIndex());
            paramsMap.put("direction", "");
            paramsMap.put("properties", "");
            // These are the same empty filter keys as the favorites request, minus uploadType.
            messagesMap.put("theme", "");
            messagesMap.put("title", "");
            messagesMap.put("startTime", "");
            messagesMap.put("endTime", "");
            applyMap.put("kv", paramsMap);
            // jsonName tells the server to read the filter map from the "appDecision" key.
            applyMap.put("jsonName", "appDecision");
            applyMap.put("appDecision", messagesMap);
            // Raw Action1 callbacks cast the emitted value to NCResult, or the error to Throwable,
            // before delegating; the subscription is not kept.
            ApiClient.getTokenApi().getSpscLikeList(urls, applyMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        public void handleResult(NCResult<SpscMyLikeListData> result) {
                            onSuccess(result.data);
                            // Called after every successful page, so the delete listener is
                            // installed again each time.
                            setSelectMode();
                        }

                        @Override
                        public void call(Object result) {
                            handleResult((NCResult<SpscMyLikeListData>) result);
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
            spscMyLickListAdapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The confirmation opens only for taps on the like-delete view; other views
                    // reaching this listener are ignored.
                    if (view.getId() == R.id.my_like_delete) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("提示：").setMessage("是否删除点赞?").setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Reads currencyFormId from the inherited data list using
                                        // the position captured when tapped. The "" argument is
                                        // not sent, since remove uses the AppState user id.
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
         * 点赞列表删除
         */
        private void remove(String currentUserCode, String currencyFormId, int position) {
            // Loading stays visible until one of the two callbacks hides it.
            mContext.showDefaultLoading();
            Map<String, Object> applyMap = new HashMap<>();
            Map<String, Object> paramsMap = new HashMap<>();
            applyMap.put("appCode", "spsc");
            paramsMap.put("currentUserCode", AppState.getEncryptedUserId());
            paramsMap.put("currencyFormId", currencyFormId);
            paramsMap.put("source", "MOBILE");
            applyMap.put("kv", paramsMap);
            // Sent through getSpscDetailList with SpscDetailData typing; the returned body is not
            // inspected.
            ApiClient.getTokenApi().getSpscDetailList("likeManageForm$api$cancelLike", applyMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        public void handleResult(NCResult<SpscDetailData> result) {
                            mContext.hideLoading();
                            mContext.showMessage("已取消点赞");
                            // Drops the row at the captured position and refreshes the whole
                            // adapter; no refetch follows.
                            getData().remove(position);
                            spscMyLickListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void call(Object result) {
                            handleResult((NCResult<SpscDetailData>) result);
                        }

                    }, new Action1() {
                        public void handleError(Throwable error) {
                            mContext.hideLoading();
                            // Shows the throwable's message; the list is not touched on failure.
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
            return "我的点赞";
        }

        @Override
        public SpscHomeData.ContentDTO getAllDta(SpscMyLikeListData.ContentDTO o) {
            // Always returns null, whatever item is passed.
            return null;
        }
    }
