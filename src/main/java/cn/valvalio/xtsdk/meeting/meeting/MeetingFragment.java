/*
 * Main meeting tab, with entries to join, create and book a meeting, a history link, and a
 * pull-to-refresh list of meetings. The list is loaded by requestOnlineMeetingList, which only the
 * swipe listener calls in this file, and a tapped row opens MeetingDetailActivity read-only with
 * that row's id. Creating a meeting first requests camera and microphone, then opens a contact
 * picker through AppHolder's sessionListener. The picked contacts come back through
 * contactPickListener on the same holder and are resolved into IM uids for JoinMeetingActivity.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.base.XTBaseFragment;
import cn.valvalio.xtsdk.core.base.baseadapter.listener.OnItemClickListener;
import cn.valvalio.xtsdk.core.bean.MeetingListBean;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.constant.TargetDataType;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.adapter.MeetingListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeetingFragment extends XTBaseFragment {

    private LinearLayout llMeetingJoin;
    private LinearLayout llMeetingCreate;
    private LinearLayout llMeetingBook;
    private RecyclerView rv_meeting;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvHistory;

    /**
     * Created with the fragment and reused for every refresh; row data lives in its getData()
     * list.
     */
    private MeetingListAdapter adapter = new MeetingListAdapter();

    @Override
    public int contentLayout() {
        return R.layout.activity_meeting_main;
    }

    @Override
    public void initViews(View view) {
        llMeetingJoin = (LinearLayout) view.findViewById(R.id.ll_meeting_join);
        llMeetingCreate = (LinearLayout) view.findViewById(R.id.ll_meeting_create);
        llMeetingBook = (LinearLayout) view.findViewById(R.id.ll_meeting_book);
        rv_meeting = (RecyclerView) view.findViewById(R.id.rv_meeting);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        tvHistory = (TextView) view.findViewById(R.id.tvHistory);

        llMeetingJoin.setOnClickListener(view1 -> {
            joinMeeting();
        });
        llMeetingCreate.setOnClickListener(view1 -> {
            createMeeting();
        });
        llMeetingBook.setOnClickListener(view1 -> {
            bookMeeting();
        });
        tvHistory.setOnClickListener(view1 -> {
            MeetingHistoryActivity.start(getContext());
        });
        //SwipeRefreshLayout 设置
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        rv_meeting.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_meeting.setAdapter(adapter);
        // Item animation is off, so full reloads through notifyDataSetChanged do not animate.
        rv_meeting.setItemAnimator(null);
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * 加入会议
     */
    private void joinMeeting() {
        // The false flag opens the join screen in join mode, the opposite of the true
        // "add_or_create" value that the create flow sends.
        JoinMeetingActivity.start(getContext(), false);
    }

    /**
     * 创建会议
     */
    private void createMeeting() {
        // Creating a meeting needs camera and microphone first; only a grant leads on to the
        // contact picker.
        showPermissionDialog();
    }

    /**
     * 预约会议
     */
    private void bookMeeting() {
        startActivity(new Intent(getContext(), BookMeetingActivity.class));
    }

    private void bindView(View view) {

    }

    private void requestOnlineMeetingList() {
        ChatApi.getMeetingList(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Unchecked cast; the callback is raw, so it assumes getMeetingList delivers a
                // list of MeetingListBean.
                List<MeetingListBean> list = (List<MeetingListBean>) obj;
                if (list == null || list.size() == 0) {
                    // An empty or null result only sets the empty view; the adapter's current rows
                    // are left as they are.
                    adapter.setEmptyView(R.layout.empty_view);
                } else {
                    // Results replace the meetings already listed.
                    adapter.getData().clear();
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String s, String message) {
                // Failures are only logged, so the list keeps whatever it showed before.
                Log.e("ApiService", "onError: " + message);
            }
        });
    }

    private void showPermissionDialog() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        new PermissionRequester(this)
                .request(permissions)
                .subscribe(granted -> {
                    if (!granted) {
                        return;
                    }
                    // Reached only when both permissions are granted; a refusal ends the flow
                    // silently.
                    toSelectInvitePeople();
                });
    }

    private void toSelectInvitePeople() {
        Arrays.asList(TargetDataType.Branch, TargetDataType.Single);
        if(AppHolder.getInstance().sessionListener!=null){
            List<TargetDataType> dataTypes = Arrays.asList(TargetDataType.Branch, TargetDataType.Single);
            // The picker opens only if a sessionListener is registered; otherwise nothing is
            // shown, and the listener below still gets set.
            AppHolder.getInstance().sessionListener.onPick(requireContext(), false,dataTypes, null);
        }
        // The result handler sits on the shared AppHolder instance and is replaced on each create
        // attempt, so only the latest one gets the picked contacts.
        AppHolder.getInstance().contactPickListener=(m)->{
            UserCache.getUsersByInfo(m, (list -> {
                ArrayList<String> groupIds = new ArrayList<>();
                for(SelfUserInfo userInfo:list){
                    // 选中了自己时不发起会议
                    if (userInfo.getId() == InfoCache.getInstance().getSelfUserInfo().getId()) {
                        return;
                    }
                    groupIds.add(userInfo.getImUid());
                }
                Intent intent=new Intent(getContext(), JoinMeetingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("selected_users_imUid",groupIds);
                // add_or_create=true opens JoinMeetingActivity in create mode with the picked
                // users' IM uids under "selected_users_imUid".
                intent.putExtra("add_or_create",true);
                intent.putExtras(bundle);
                startActivity(intent);
            }));
        };
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The load only runs while the spinner is showing, and the spinner is turned off right
            // after the request starts, before its result arrives.
            if (swipeRefreshLayout.isRefreshing()) {
                requestOnlineMeetingList();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    private OnItemClickListener itemClickListener = (baseAdapter, view, position) -> {
        // Reads the row from the adapter's current data, so the position must match the list shown
        // when it was tapped.
        MeetingListBean meetingListBean = (MeetingListBean) baseAdapter.getData().get(position);
        MeetingDetailActivity.start(getContext(), meetingListBean.getId());
    };
}
