/*
 * Lists the conference rooms from one request that sends no page fields, and lets the user pick
 * one; the pick goes back to the host activity with result code 1102, carrying the room name and
 * id, and the activity then finishes. getListData shows the loader, posts the request and on
 * success hands the whole list to onSuccess, and T2B returns it unchanged. setTotalSize reports no
 * count and hasData reports no further data, and both lazyLoad and the success handler set the
 * host title.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsHuiyiList;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * nmims App中 会议室选择列表，选中后把会议室名称和id回传给上一页
 */
public class NmimsMeetingNameListFragment extends TDPagingFragment<List<NmimsHuiyiList>, NmimsHuiyiList>
        implements ItemTextProvider<NmimsHuiyiList> {


    /**
     * Built once in setAdapter; rows are drawn through this fragment's ItemTextProvider methods.
     */
    ZxsjsjdgListAdapter2 adapter;


    /**
     * No arguments are needed, yet an empty bundle is still attached.
     */
    public static NmimsMeetingNameListFragment newInstance() {
        Bundle bundle = new Bundle();
        NmimsMeetingNameListFragment fragment = new NmimsMeetingNameListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Sets the host title only when mContext is present; it is set again after each successful
        // load.
        if (mContext != null)
            mContext.setTitle(getAppTitle());
    }

    @Override
    protected void getListData() {
        mContext.showDefaultLoading();
        HashMap<String, Object> result = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        // No page or rows fields are sent, unlike the paged lists.
        data.put("source", "MOBILE");
        data.put("currentUserCode", AppState.getEncryptedUserId());
        result.put("appCode", "nmims");
        result.put("kv", data);
        subscription = ApiClient.getTokenApi().
                getHuiyiListResult("room$api$getConferenceRoomNoPage", result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NmimsHuiyiList>>>() {
                    @Override
                    public void call(NCResult<List<NmimsHuiyiList>> result) {
                        // Hides the loader before handing the list to onSuccess, then sets the
                        // title again.
                        mContext.hideLoading();
                        onSuccess(result.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (null == adapter) {
            adapter = new ZxsjsjdgListAdapter2<NmimsHuiyiList>(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The result intent carries roomName as meetingName and id as meetingId; the
                // caller must check for code 1102 to read them.
                NmimsHuiyiList bean = getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("meetingName", bean.roomName);
                intent.putExtra("meetingId", bean.id);
                // The result is set before finish so it reaches the activity that started this
                // one.
                mContext.setResult(1102, intent);
                mContext.finish();
            }
        });
        return adapter;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }


    @Override
    public String getItemTitle(NmimsHuiyiList contentBean) {
        return contentBean.roomName;
    }

    @Override
    public String getItemSubTitle(NmimsHuiyiList contentBean) {
        return contentBean.companyName;
    }

    @Override
    protected List<NmimsHuiyiList> T2B(List<NmimsHuiyiList> result) {
        return result;
    }

    @Override
    protected String getAppTitle() {
        return "请选择会议室";
    }

    @Override
    protected int setTotalSize(List<NmimsHuiyiList> result) {
        // Reports no total, since the single response already holds the whole room list.
        return 0;
    }

    @Override
    protected String getFilterString() {
        // Same key that NmimsListFragment builds for position 0.
        return "nmims0";
    }

    @Override
    public List<String> getItemButtonList(NmimsHuiyiList contentBean) {
        return null;
    }

    @Override
    public String getItemDate(NmimsHuiyiList contentBean) {
        return null;
    }

    @Override
    public String getItemLine3(NmimsHuiyiList contentBean) {
        // These lines return empty strings while the other unused lines return null.
        return "";
    }

    @Override
    public String getItemLine4(NmimsHuiyiList contentBean) {
        return null;
    }

    @Override
    public String getItemSubTitle2(NmimsHuiyiList contentBean) {
        return "";
    }

    @Override
    public String getItemTitle2(NmimsHuiyiList contentBean) {
        return "";
    }

    @Override
    public boolean itemCanClick(View itemView, int position) {
        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected boolean hasData() {
        // Reports no further data, as the single request already returned every room.
        return false;
    }

    /**
     *无页码 设置为1
     * @return
     */
    @Override
    protected int setPageIndexStart() {
        // The page index starts at 1 although getListData never sends it.
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean needRefreshEveryTime() {
        return true;
    }
}
