/*
 * Hub screen for meetings: four entry points lead to joining, creating, booking and history, and a
 * list below shows the meetings returned by ChatApi.getMeetingList. The list reloads on every
 * onResume and on pull-to-refresh, and each result replaces the adapter's whole list. Joining and
 * creating are refused with a toast while ScreenKeeper reports an active call, and creating first
 * needs camera and microphone permission. Tapping a row opens MeetingDetailActivity for that
 * meeting's id.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter;
import cn.valvalio.xtsdk.core.base.baseadapter.listener.AdapterItemClickListener;
import cn.valvalio.xtsdk.core.bean.MeetingListBean;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.adapter.MeetingListAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MeetingMainActivity extends BaseActivity {
    private LinearLayout joinLayout;
    private LinearLayout createLayout;
    private LinearLayout bookLayout;
    private RecyclerView meetingRecycler;
    private SwipeRefreshLayout refreshLayout;
    private TextView historyText;
    private MeetingListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_main;
    }

    @Override
    public void findViews() {
        joinLayout = findViewById(R.id.ll_meeting_join);
        createLayout = findViewById(R.id.ll_meeting_create);
        bookLayout = findViewById(R.id.ll_meeting_book);
        meetingRecycler = findViewById(R.id.rv_meeting);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        historyText = findViewById(R.id.tvHistory);
        adapter = new MeetingListAdapter();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(getString(R.string.meeting_list_title));
        initToolbar();

        joinLayout.setOnClickListener(this::onJoinClick);
        createLayout.setOnClickListener(this::onCreateClick);
        bookLayout.setOnClickListener(this::onBookClick);
        historyText.setOnClickListener(this::onHistoryClick);
        refreshLayout.setOnRefreshListener(refreshListener);

        adapter.setEmptyView(R.layout.empty_view);
        meetingRecycler.setLayoutManager(new LinearLayoutManager(this));
        meetingRecycler.setAdapter(adapter);
        // With no item animator, replacing the list on each reload redraws the rows without change
        // animations.
        meetingRecycler.setItemAnimator(null);

        adapter.setOnItemClickListener(itemClickListener);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Runs only while the indicator is showing, and hides it as soon as the request is
            // sent instead of waiting for the response.
            if (refreshLayout.isRefreshing()) {
                loadMeetings();
                refreshLayout.setRefreshing(false);
            }
        }
    };

    private AdapterItemClickListener itemClickListener = this::onItemClick;

    private void onItemClick(BaseAdapter adapter, View view, int position) {
        // The adapter's data holds the MeetingListBean items set by loadMeetings, indexed by the
        // clicked position.
        MeetingListBean bean = (MeetingListBean) adapter.getData().get(position);
        MeetingDetailActivity.start(this, bean.getId());
    }

    private void onHistoryClick(View view) {
        MeetingHistoryActivity.start(this);
    }

    private void onBookClick(View view) {
        openBookMeeting();
    }

    private void onCreateClick(View view) {
        checkCreatePermission();
    }

    private void onJoinClick(View view) {
        openJoinMeeting();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is fetched again each time this screen comes back, including on return from the
        // screens launched here.
        loadMeetings();
    }

    /**
     * Delegates straight to the permission request.
     */
    private void checkCreatePermission() {
        requestCreatePermission();
    }

    private void requestCreatePermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };

        // The request result arrives as one Boolean; only true continues toward the create screen,
        // otherwise a missing-permission toast is shown.
        PermissionRequester requester = new PermissionRequester(this);
        requester.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            openCreateMeeting();
                        } else {
                            ToastUtils2.showToast("缺少必要权限");
                        }
                    }
                });
    }

    private void openJoinMeeting() {
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.showToast("请先结束当前通话");
        } else {
            JoinMeetingActivity.start(this, false);
        }
    }

    private void openCreateMeeting() {
        // For creating, the in-call check runs only after permissions are granted, so the
        // permission prompt can appear even during a call.
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.showToast("请先结束当前通话");
        } else {
            // Creating also opens JoinMeetingActivity, marked by the add_or_create extra set to
            // true and a null selected_users_imUid list, whereas joining goes through
            // JoinMeetingActivity.start with false.
            Intent intent=new Intent(this,JoinMeetingActivity.class);
            Bundle bundle=new Bundle();
            bundle.putStringArrayList("selected_users_imUid",null);
            intent.putExtra("add_or_create",true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void openBookMeeting() {
        // Booking has neither a call check nor a permission check.
        startActivity(new Intent(this, BookMeetingActivity.class));
    }

    private void loadMeetings() {
        ChatApi.getMeetingList(new ResultCallback<List<MeetingListBean>>() {
            @Override
            public void onSuccess(List<MeetingListBean> meetingListBeans) {
                // Each success replaces the whole list rather than appending; a failure leaves the
                // current rows and shows the error text.
                adapter.setList(meetingListBeans);

            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

}
