/*
 * Shows a paged list of document-approval entries fetched from the token API. Each entry can be
 * opened in a detail screen, or approved or rejected from buttons on its row. ZxsjsjdgListAdapter2
 * draws each row and asks this fragment, as its ItemTextProvider, for the text and button labels.
 * Paging runs in TDPagingFragment: getListData requests the current page index, starting at 1, and
 * setTotalSize keeps the server's page count for hasData to check. An approve or reject tap first
 * shows a confirm dialog, then archiveEnd posts the decision and reloads the list.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMyWorkListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjMyworkDetailActivity;

import rx.functions.Action1;

public class ZxsjDocxListFragment
        extends TDPagingFragment<ZxsjMyWorkListData, ZxsjMyWorkListData.ContentDTO>
        implements ItemTextProvider<ZxsjMyWorkListData.ContentDTO> {

    /**
     * Index into paths and part of the filter key. paths has one entry, so only position 0 gives a
     * request endpoint.
     */
    private int pos;
    ZxsjsjdgListAdapter2 adapter;
    private NCListParam param;
    /**
     * Endpoint names passed as the first argument of the list call, chosen by pos.
     */
    private String[] paths = new String[]{"applyFileDoc$api$findAllNew"};
    /**
     * Page count from the latest response. It stays 0 until the first page arrives, so hasData is
     * false before then.
     */
    private int totalPage;
    /**
     * The position goes into the arguments Bundle rather than a field, so it is still there when
     * the system recreates the fragment; handleSaveState reads it back.
     */
    public static ZxsjDocxListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ZxsjDocxListFragment fragment = new ZxsjDocxListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Falls back to 0 when no position was supplied, which selects the only endpoint.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected String getAppTitle() {
        return "个人文档审批";
    }

    @Override
    protected boolean hasData() {
        // Compares the current page index with the reported page count. For example, with
        // totalPage 3, index 2 yields true and index 3 yields false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Position 0 gives "zxsj0". The same key is also passed to the detail screen.
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjMyWorkListData bean) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = bean.totalPages;
        return bean.totalElements;
    }

    @Override
    protected List<ZxsjMyWorkListData.ContentDTO> T2B(ZxsjMyWorkListData bean) {
        // The rows of the page just received.
        return bean.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Guarded because lazyLoad can run while mContext is still null.
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {

        HashMap<String, Object> params = new HashMap<>();
        // Page number and size are sent twice: inside paramMap, which jsonName points to, and as
        // an NCListParam under kv.
        param = new NCListParam(getPageIndex(), getPageSize());
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", getPageIndex());
        paramMap.put("size", getPageSize());
        params.put("jsonName", "paramMap");
        params.put("paramMap", paramMap);
        params.put("appCode", "zxsj");
        params.put("kv", param);
        // Network work runs on the io scheduler and the callbacks run on the main thread, so the
        // callbacks may touch views. The subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi().getZxsjMyWorkList(paths[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The Action1 is raw, so this cast is unchecked. A payload of another type
                        // fails here with ClassCastException.
                        handleListResult((NCResult<ZxsjMyWorkListData>) o);
                    }

                    public void handleListResult(NCResult<ZxsjMyWorkListData> zxsjMyWorkListData) {
                        // Hands only the data part of the result to the base paging logic, then
                        // restores the title.
                        onSuccess(zxsjMyWorkListData.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleListError((Throwable) o);
                    }

                    public void handleListError(Throwable throwable) {
                        // Errors go to the base class's onFailed handler.
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once, around the list returned by getData(), and reused on later
        // calls. Its style and insType are refreshed on each call.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2<>(mContext, getData(), this);
        }

        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // A tap on the row body opens the detail screen. The tapped entry goes in as an extra,
        // with a fixed pos of 1 and this fragment's title and filter key.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjMyWorkListData.ContentDTO myWorkListData = getData().get(position);

                Intent intent = new Intent(mContext, ZxsjMyworkDetailActivity.class);
                intent.putExtra("pos", 1);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                intent.putExtra("ZxsjMyWorkListData", myWorkListData);
                startActivity(intent);

            }
        });
        // Handles taps on views inside a row, told apart by view id. Only button1 and button2 act;
        // the other ids do nothing.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjMyWorkListData.ContentDTO myWorkListData = getData().get(position);

                if (view.getId() == R.id.item_zxsjsjdg_button1) { // 同意
                    mContext.showAlertDialogWithCancel(
                            "提示", "是否同意此申请", "同意",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only when the user confirms the dialog. Status "1" is
                                    // the approve path.
                                    archiveEnd("1", myWorkListData.id);
                                }
                            });
                } else if (view.getId() == R.id.item_zxsjsjdg_button2) { // 不同意
                    mContext.showAlertDialogWithCancel(
                            "提示", "是否不同意此申请", "不同意",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Status "2" is the reject path in archiveEnd.
                                    archiveEnd("2", myWorkListData.id);
                                }
                            });
                } else if (view.getId() == R.id.item_zxsjsjdg_button3) {
                } else if (view.getId() == R.id.item_zxsjsjdg_button4) {
                } else if (view.getId() == R.id.icon_check_btn) {

                }
            }
        });

        return adapter;
    }

    /**
     * Picks the endpoint from the status: "2" uses setNoPermit and any other value uses
     * setIsPermit, so "1" gives setIsPermit. The body holds the entry id, source MOBILE and the
     * encrypted user id under kv, next to the app code.
     */
    private void archiveEnd(String status, String activityId) {
        mContext.showDefaultLoading();
        String fun = "applyFileDoc$api$setNoPermit";
        if (!"2".equals(status)) {  //2是不同意
            fun = "applyFileDoc$api$setIsPermit";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", activityId);
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "zxsj");
        map.put("kv", params);

        ApiClient.getTokenApi().getSJDGendResultData(fun, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // Loading is hidden before the message. The message text depends on
                            // whether status equals "1".
                            mContext.hideLoading();
                            if ("1".equals(status)) {
                                mContext.showMessage("已同意申请");
                            } else {
                                mContext.showMessage("已拒绝申请");
                            }
                            // Reloads the list so the decided entry shows its new state.
                            refreshMethod();
                        },
                        e -> {
                            // On failure the loading indicator is hidden and the list is left
                            // unchanged.
                            mContext.hideLoading();
                            APIException.handleException(mContext, e);
                        });
    }

    @Override
    protected boolean isPaging() {
        // Turns on paged loading in the base fragment.
        return true;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null because row taps are handled by the adapter's listeners set in setAdapter.
        return null;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a vertical divider between rows of the list view created by the base class.
        binding.bmListRcv.addItemDecoration(
                new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

    }

    @Override
    protected int setPageIndexStart() {
        // Numbering starts at 1, which sets the page value sent on the first request.
        return 1;
    }

    @Override
    public String getItemTitle(ZxsjMyWorkListData.ContentDTO contentDTO) {
        return contentDTO.fileName;
    }

    @Override
    public String getItemDate(ZxsjMyWorkListData.ContentDTO contentDTO) {
        return contentDTO.createdTime;
    }

    @Override
    public String getItemSubTitle(ZxsjMyWorkListData.ContentDTO contentDTO) {
        // The applicant name is appended after a fixed label, so a null name prints as "null".
        return "申请人：" + contentDTO.applyTruename;
    }

    @Override
    public String getItemSubTitle2(ZxsjMyWorkListData.ContentDTO contentDTO) {
        // This subtitle is always blank, while getItemTitle2 returns null.
        return "";
    }

    @Override
    public String getItemTitle2(ZxsjMyWorkListData.ContentDTO contentDTO) {
        return null;
    }

    @Override
    public String getItemLine3(ZxsjMyWorkListData.ContentDTO contentDTO) {
        return "申请人联系方式：" + contentDTO.applyPhone;
    }

    @Override
    public String getItemLine4(ZxsjMyWorkListData.ContentDTO contentDTO) {
        return "申请缘由：" + contentDTO.applyReason;
    }

    @Override
    public List<String> getItemButtonList(ZxsjMyWorkListData.ContentDTO contentDTO) {
        // Every row gets the same two labels, whatever the entry's state.
        List<String> buttons = new ArrayList<>();
        buttons.add("通过");
        buttons.add("不通过");
        return buttons;
    }
}
