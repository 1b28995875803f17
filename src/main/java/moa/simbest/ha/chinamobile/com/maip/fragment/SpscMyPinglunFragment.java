/*
 * Shows the current user's comments under app code "spsc" as a paged list of 10 rows per page,
 * filtered by the static upload type, theme and date range held in SpscListActivity. getListData
 * posts the query through the token API on the IO scheduler and delivers results on the main
 * thread. A successful page goes to the base onSuccess, then setSelectMode attaches a delete
 * listener to the adapter. A confirmed delete posts the comment's discussId and then calls
 * refreshMethod. Tapping a row opens SpscDetailActivity with the comment's currencyFormId, title
 * and filter string. setTotalSize stores each response's totalPages so hasData can stop paging.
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
import moa.simbest.ha.chinamobile.com.maip.adapter.MyCommentAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.CameraUseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailPinglunData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscHomeData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyPinglunListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.view.SpscDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * descripe:我的评论Fragment
 */

public class SpscMyPinglunFragment extends CameraUseFragment<SpscMyPinglunListData, SpscMyPinglunListData.ContentDTO> {

    /**
     * Endpoint name passed as the first argument to getSpscMyPinglunList on every page request.
     */
    private String urls = "discussForm$api$findMyDiscussList";
    /**
     * Updated from every page that arrives, so hasData compares the page index against the count
     * the latest response reported.
     */
    private int totalPage;

    /**
     * Key under which newInstance stores the position and handleSaveState reads it back.
     */
    public static final String ARGUMENT = "argument";
    /**
     * Position read from the arguments; it only forms the filter string, so position 2 gives
     * "spsc2".
     */
    private int pos;

    /**
     * Puts the position into the arguments bundle so handleSaveState can read it back each time
     * the fragment's state is handled.
     */
    public static SpscMyPinglunFragment newInstance(int position, String appTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, position);
        SpscMyPinglunFragment fragment = new SpscMyPinglunFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created once in setAdapter over the getData() list; setSelectMode dereferences it, so
     * setAdapter must have run before the first page arrives.
     */
    MyCommentAdapter myPinglunListAdapter;

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Falls back to 0 when the bundle has no ARGUMENT entry.
        pos = getArguments().getInt(ARGUMENT, 0);
    }


    @Override
    protected Intent itemClick(View view, int position) {
        // The position indexes the fragment's data list, so the row at position 0 opens the detail
        // of the first loaded comment.
        SpscMyPinglunListData.ContentDTO obj = getData().get(position);
        Intent intent = new Intent(mContext, SpscDetailActivity.class);
        intent.putExtra("currencyFormId", obj.currencyFormId);//评价对应的currencyFormId
        return intent;
    }

    @Override
    protected boolean hasData() {
        // With pages starting at 1 and a response reporting 3 pages, index 1 or 2 gives true and
        // index 3 gives false; before any response totalPage is 0, so this is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // The first request sends page 1 in kv.page, matching the 1-based page numbers hasData
        // compares against.
        return 1;
    }

    @Override
    protected String getFilterString() {
        // Sent to the detail screen as the "filterStr" extra.
        return "spsc" + pos;
    }



    @Override
    public SpscHomeData.ContentDTO getAllDta(SpscMyPinglunListData.ContentDTO obj) {
        // Always null for every comment, so no home-list entry is produced from this list.
        return null;
    }

    @Override
    protected int setTotalSize(SpscMyPinglunListData goodPersonListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = goodPersonListData.totalPages;
        // The element count from the response is returned as the list's total size.
        return goodPersonListData.totalElements;
    }

    @Override
    protected String getAppTitle() {
        // Sent to the detail screen as the "appTitle" extra.
        return "我的评论";
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Reusing the existing adapter keeps it bound to the same getData() list across calls.
        if (myPinglunListAdapter == null) {
            myPinglunListAdapter = new MyCommentAdapter(mContext, getData());
        }
        // The row-tap listener is set on every call; the delete listener is a separate one set in
        // setSelectMode.
        myPinglunListAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = itemClick(v, position);
                // A null intent shows an error prompt instead of starting an activity.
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
        return myPinglunListAdapter;
    }

    @Override
    protected List<SpscMyPinglunListData.ContentDTO> T2B(SpscMyPinglunListData goodPersonListData) {
        // The page's content list becomes the rows for this load.
        return goodPersonListData.content;
    }

    @Override
    protected void getListData() {
        // The body has three levels: top-level appCode, a kv map with user and paging values, and
        // the filter map stored under "appDecision".
        Map<String, Object> requestMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> appDecision = new HashMap<>();

        requestMap.put("appCode", "spsc");

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("size",10);
        kv.put("source", "MOBILE");
        // Sends the current 1-based page index with a fixed page size of 10.
        kv.put("page",getPageIndex());
        kv.put("direction","");
        kv.put("properties","");

        // Filter values are read from SpscListActivity's static fields at request time, so a
        // change there applies to the next load.
        appDecision.put("uploadType", SpscListActivity.fileType);
        appDecision.put("theme", SpscListActivity.themeCode);
        appDecision.put("title","");
        appDecision.put("applyUser","");
        appDecision.put("startTime", SpscListActivity.startDate);
        appDecision.put("endTime",SpscListActivity.endDate);

        requestMap.put("kv", kv);
        // jsonName carries the key of the filter map, "appDecision", which is added on the next
        // line.
        requestMap.put("jsonName", "appDecision");
        requestMap.put("appDecision", appDecision);

        // Subscribing on the IO scheduler and observing on the main thread lets onSuccess and
        // setSelectMode touch views safely.
        ApiClient.getTokenApi().getSpscMyPinglunList(urls,requestMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<SpscMyPinglunListData> result = (NCResult<SpscMyPinglunListData>) o;
                        // onSuccess runs before setSelectMode, so the delete listener is
                        // reattached after each successful page.
                        onSuccess(result.data);
                        setSelectMode();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // Any request error goes to the base onFailed.
                        onFailed((Throwable) o);
                    }
                });
    }

    //我的评论删除功能
    public void setSelectMode() {
        // Uses setItemClickListener, separate from the row listener, and reacts only to taps on
        // the view with id my_pinglun_delete.
        myPinglunListAdapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (view.getId() == R.id.my_pinglun_delete) {
                    // The dialog can't be cancelled by touching outside; "取消" passes a null
                    // listener, so it only closes the dialog.
                    new AlertDialog.Builder(mContext).setTitle("提示：").setMessage("是否删除评论?")
                            .setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // On confirm, the discussId of the row at the tapped position is read and
                        // passed to remove.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //确认删除该条评论
                            remove("",data.get(position).discussId,position);
                        }
                    }).setNegativeButton("取消", null).create().show();
                }
            }
        });
    }

    //删除评论的接口
    private void remove(String flag, String id, int position) {
        // The loading indicator shown here is hidden by both the success and the error callback.
        mContext.showDefaultLoading();
        Map<String, Object> requestMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();

        requestMap.put("appCode", "spsc");

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");

        // The id is sent as a one-element array under "ids", and jsonName points at that key.
        requestMap.put("ids", new String[]{id});
        requestMap.put("jsonName","ids");
        requestMap.put("kv", kv);
        ApiClient.getTokenApi().getSpscPinglunData("discussForm$api$deleteDiscussById", requestMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<SpscDetailPinglunData.ContentDTO> result = (NCResult<SpscDetailPinglunData.ContentDTO>) o;
                        // After hiding the loader and confirming, refreshMethod is called instead
                        // of removing the row from getData() here.
                        mContext.hideLoading();
                        mContext.showMessage("已删除评论");
                        refreshMethod();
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
