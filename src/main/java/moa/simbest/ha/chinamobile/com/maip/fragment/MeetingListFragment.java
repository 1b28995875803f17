package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingListBean;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingListResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.MeetingDetailActivity;
import rx.functions.Action1;

/**
 * 会议所有列表，
 */
public class MeetingListFragment extends ToDoListFragment implements ItemInfoProvider<MeetingListBean> {
    /**
     * Is the bundle key under which newInstance stores the position and handleSaveState reads it
     * back.
     */
    public static final String ARGUMENT = "argument";
    private int pos;//0 代表审核信息 ，1 代表邀请信息，2 代表已参加
    private ItemListAdapter<MeetingListBean> adapter;

    /**
     * Is indexed by pos, so positions outside 0 to 2 throw ArrayIndexOutOfBoundsException when
     * loading.
     */
    private String[] methods = {"getAuditList", "getInviteList", "getJoinList"};


    public static MeetingListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, pos);
        MeetingListFragment f = new MeetingListFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Holds the loaded rows; hasData and itemClick read it, and it is the list given to the
     * adapter.
     */
    List<MeetingListBean> datas = new ArrayList<>();

    @Override
    public void setOtherThing() {
        super.setOtherThing();

        IntentFilter filter = new IntentFilter();
        filter.addAction(mContext.getPackageName() + ".conference");
        mRecieve = new ConferenceRefreshReceiver();
        // The permission argument accepts broadcasts only from senders that hold that permission,
        // and the null handler runs onReceive on the main thread.
        mContext.registerReceiver(mRecieve, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    @Override
    boolean hasData() {
        // With countNum 45, 40 loaded rows report more data and 45 do not; countNum comes from the
        // latest response.
        return datas.size() < countNum;
    }

    @Override
    void itemClick(View view, int position) {
        MeetingListBean item = datas.get(position);
        startActivity(new Intent(mContext, MeetingDetailActivity.class)
                .putExtra("index", pos)
                .putExtra("id", item.ID)
                .putExtra("report_id", item.REPORT_ID));
    }

    ConferenceRefreshReceiver mRecieve;

    @Override
    public void onDestroy() {
        // Clearing the field after unregistering stops a second onDestroy from unregistering
        // again, which would throw IllegalArgumentException.
        if (mRecieve != null) {
            mContext.unregisterReceiver(mRecieve);
            mRecieve = null;
        }
        super.onDestroy();
    }

    // 收到会议刷新广播后重新加载第一页
    class ConferenceRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(context.getPackageName() + ".conference")) {
                mContext.logMessage("接收到刷新广播");
                // Resetting to page 1 makes the success handler clear datas and redraw the whole
                // list instead of appending.
                pageIndex = 1;
                getListData();
            }
        }
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    void getListData() {
        // The loading indicator shown here is hidden in both the success and the error callback.
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", AppState.getEncryptedUserId());
        map.put("currentPage", pageIndex);

        map.put("maip_secretField", "username");
        map.put("numPerPage", getPageSize());
        subscription = ApiClient.getTokenApi().getMeetingList(methods[pos], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<MeetingListResult>() {
                    @Override
                    public void call(MeetingListResult result) {
                        mContext.hideLoading();
                        // A null result only hides the loading indicator, leaving rows, count and
                        // title unchanged.
                        if (null == result) {
                            return;
                        }
                        // countNum and the title are updated before the empty check, so the title
                        // shows the server's total even when nothing is listed.
                        countNum = result.totalRows;
                        mContext.setTitle("会议列表" + "(" + countNum + ")");
                        // This also covers pages after the first: an empty later page shows the
                        // no-data picture and leaves datas as it was.
                        if (null == result.resultList || result.resultList.size() == 0 || result.totalRows == 0) {
                            showNoDataPic();
                            return;
                        }
                        showRcv();
                        if (pageIndex == 1) {
                            datas.clear();
                        }
                        // The insert is announced after addAll, starting at the old size. On page
                        // 1 the whole list is announced as changed.
                        int start = datas.size();
                        datas.addAll(result.resultList);
                        if (pageIndex == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // For example, with 20 rows already loaded and a second page of 20,
                            // rows 20 to 39 are announced.
                            adapter.notifyItemRangeInserted(start, result.resultList.size());
                        }
                        onRequestSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        // 只要有数据就满足条件，哪怕 加载下一页的时候，请求错误也只展现foot
                        if (adapter.getItems().size() == 0) {
                            showErrorPic();
                        } else {
                            showFooterError();
                        }
                        // The list's error state is set first, and then the throwable is passed to
                        // the shared handler.
                        APIException.handleException(mContext, throwable);
                    }
                });

    }


    @Override
    SelectableRecyclerAdapter setRcvAdapter() {
        // The adapter is created once over datas and reused on later calls.
        if (null == adapter) {
            adapter = new ItemListAdapter<>(mContext, datas, this);
        }
        return adapter;
    }

    @Override
    public String getItemTitle(MeetingListBean meetingListBean) {
        return meetingListBean.NAME;
    }

    @Override
    public String getItemSubTitle(MeetingListBean meetingListBean) {
        return meetingListBean.MEETING_NAME;
    }

    @Override
    public String getItemDate(MeetingListBean meetingListBean) {
        // Formats the meeting start time relative to now, using the given date and time pattern.
        return DateUtils2.formatRelativeDate(meetingListBean.BEGIN_TIME, "yyyy-MM-dd HH:mm");
    }

    @Override
    int getPageSize() {
        // Requests 20 rows per page, and hasData compares the loaded count against the server
        // total in steps of this size.
        return 20;
    }

    @Override
    boolean isPaging() {
        return true;
    }
}
