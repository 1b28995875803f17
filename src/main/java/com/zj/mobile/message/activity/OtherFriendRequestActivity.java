/*
 * Lists the user's incoming friend requests page by page, under sticky headers that split rows
 * into those created within three days and older ones, and lets each row be deleted or opened for
 * acceptance. start launches the screen and at the same time sends the current time to clear the
 * friend badge. initViews builds the adapter, its row listener, load-more and the header
 * decoration, and initLogic then fetches page 1. loadRequests fills or merges the adapter's data
 * list, which getPageCount, the headers, deleteRequest and onActivityResult all read, so that list
 * is the state they share. Acceptance happens in OtherFriendRequestDetailActivity, and its
 * RESULT_OK marks the matching row here.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.FriendRequestListBean;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.OtherFriendRequestAdapter;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.widget.StickyItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 申请好友记录
 */
public class OtherFriendRequestActivity extends BaseActivity {
    /**
     * Bound in initViews by ButterKnife.bind; each id must exist in
     * moa_activity_friend_request_list, because the binding looks each one up as a required view.
     */
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.v_empty)
    View v_empty;
    @BindView(R2.id.v_datas)
    RecyclerView v_datas;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;

    /**
     * Created in initViews; every other method here reads its data list, so they rely on initViews
     * having run before any load, delete or result arrives.
     */
    OtherFriendRequestAdapter adapter;
    /**
     * Told of each list change, in showRequests and after a single-row delete, next to the
     * adapter's own notify call.
     */
    StickyItemDecoration stickyDecoration;

    /**
     * 启动
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OtherFriendRequestActivity.class);
        context.startActivity(intent);

        //上报当前时间
        SimpleDateFormat nowDateSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowDate = nowDateSdf.format(new Date());
        // The badge call is made right after the launch request without waiting for the screen;
        // success and failure both do nothing, so its outcome never reaches the user.
        InjectionWrapper.getApiInjection().clearImFriendBadge(nowDate, new ApiCallback() {

            @Override
            public final void success(Object stringBean) {
                // The cast assumes the API hands back a StringBean for this call.
                handleResult((StringBean) stringBean);
            }

            public final void handleResult(StringBean stringBean) {
            }

            @Override
            public final void failed(String str) {
            }

        });
    }

    @OnClick({R2.id.new_head_back_ll})
    public void onViewClicked() {
        onFinish();
    }

    //计算总页数
    private int getPageCount() {
        // Page size is fixed at 20, and only full pages are counted, so 41 loaded rows gives 41 / 20 = 2
        // pages. The same 20 is sent in loadRequests, and both must change together.
        return adapter.getData().size() / 20;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10893 is the request code passed to the detail screen in onAcceptClick, and both must
        // match. The detail screen sets RESULT_OK only after a code-200 add-friend reply, with
        // APPLY_ID in the result intent.
        if (requestCode == 10893 && resultCode == RESULT_OK) {
            String applyId = OtherFriendRequestDetailActivity.getApplyId(data);
            if (!TextUtils.isEmpty(applyId)) {
                // Linear search by applyId; only the first matching row gets status "2" locally,
                // and only that row is redrawn, with no reload from the server.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    FriendRequestListBean.Result.RowsDTO rowsDTO = adapter.getData().get(i);
                    if (rowsDTO != null && TextUtils.equals(applyId, rowsDTO.applyId)) {
                        rowsDTO.status = "2";
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        // On API 23 and up, the fullscreen and stable layout flags let the layout extend under the
        // status bar, and the bar color is set to transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //透明状态栏，布局延伸到状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setContentView must come before ButterKnife.bind, because the binding looks up views in
        // the inflated layout.
        setContentView(R.layout.moa_activity_friend_request_list);
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        v_datas.setLayoutManager(manager);
        // Starts empty. Rows arrive only through loadRequests, and the adapter's list is then
        // edited in place by the merge and delete paths.
        adapter = new OtherFriendRequestAdapter(new ArrayList<FriendRequestListBean.Result.RowsDTO>());
        // Delete goes to deleteRequest, accept opens the detail screen for a result, and a row tap
        // opens the member page with that row's image, name and applyId.
        adapter.setListener(new OtherFriendRequestAdapter.FriendRequestListener() {
            @Override
            public void onDeleteClick(String applyId) {
                deleteRequest(applyId);
            }

            @Override
            public void onAcceptClick(String applyId, boolean isNewRegisterUser) {
                //打开申请详情
                OtherFriendRequestDetailActivity.start(OtherFriendRequestActivity.this, applyId, isNewRegisterUser, 10893);
            }

            @Override
            public void onDetailClick(FriendRequestListBean.Result.RowsDTO rowsDTO) {
                //查看用户详情
                MemberInfoActivity.startForClose(OtherFriendRequestActivity.this, rowsDTO.staffImage, rowsDTO.staffName, rowsDTO.applyId);
            }

        });
        v_datas.setAdapter(adapter);


        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("申请好友记录");

        //加载更多
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is the number of full pages loaded plus one. With 20 rows loaded,
                // getPageCount gives 1, so page 2 is requested.
                loadRequests(getPageCount() + 1);
            }
        });

        (stickyDecoration = new StickyItemDecoration() {
            @Override
            public String getHeaderName(int pos) {
                try {
                    FriendRequestListBean.Result.RowsDTO rowsDTO = adapter.getItem(pos);
                    String createTime = rowsDTO.createTime;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date createDate = sdf.parse(createTime);
                    Date nowDate = new Date();
                    long diffDays = DateUtils.daysOfTwo(createDate, nowDate);
                    // The bound is inclusive, and getHeaderView uses the same rule so its label
                    // matches this name.
                    if (diffDays <= 3) {
                        return "近三天";
                    }
                    return "三天前";
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return null;
            }
        }).setOnDecorationHeadDraw(new StickyItemDecoration.OnDecorationHeadDraw() {
            @Override
            public View getHeaderView(int pos) {
                // A new header view is inflated on every call, with no parent, and its label is
                // filled from the same three-day test.
                View view = LayoutInflater.from(OtherFriendRequestActivity.this).inflate(R.layout.moa_item_stock_sticky_head, null);
                TextView tvStick = view.findViewById(R.id.tv_stick);
                try {
                    FriendRequestListBean.Result.RowsDTO rowsDTO = adapter.getItem(pos);
                    String createTime = rowsDTO.createTime;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date createDate = sdf.parse(createTime);
                    Date nowDate = new Date();
                    long diffDays = DateUtils.daysOfTwo(createDate, nowDate);
                    if (diffDays <= 3) {
                        tvStick.setText("近三天");
                    } else {
                        tvStick.setText("三天前");
                    }
                } catch (Throwable throwable) {
                    // If the row or its time cannot be read, an empty FrameLayout is returned
                    // instead of a labeled header.
                    return new FrameLayout(OtherFriendRequestActivity.this);
                }
                return view;
            }
        });
        v_datas.addItemDecoration(stickyDecoration);
    }

    //删除申请记录
    private void deleteRequest(final String applyId) {
        // The dialog is closed on both the success and the failure path below.
        showCancelProgressDialog();
        InjectionWrapper.getApiInjection().deleteFriendRequest(applyId, new ApiCallback() {

            @Override
            public void success(Object info) {
                handleResult((StringBean) info);
            }

            public void handleResult(StringBean stringBean) {
                closeProgressDialog();
                // Only code 200 counts as success; a null reply or any other code goes to
                // failed(null) and shows the default toast.
                if (stringBean != null && stringBean.getCode() == 200) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        FriendRequestListBean.Result.RowsDTO rowsDTO = adapter.getData().get(i);
                        if (rowsDTO != null && TextUtils.equals(applyId, rowsDTO.applyId)) {
                            // Removes the first row whose applyId matches, straight from the
                            // adapter's own list. When that was the last row, the empty view is
                            // shown. Otherwise the same index is reported removed and the headers
                            // are refreshed.
                            adapter.getData().remove(i);
                            if (adapter.getData().isEmpty()) {
                                //空了，显示提示
                                showRequests(null);
                            } else {
                                adapter.notifyItemRemoved(i);
                                stickyDecoration.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                } else {
                    failed(null);
                }
            }

            @Override
            public void failed(String errorString) {
                closeProgressDialog();
                String showText = "删除失败";
                // A null or empty error message falls back to "删除失败".
                if (errorString == null || TextUtils.isEmpty(errorString)) {
                } else {
                    showText = errorString;
                }
                InjectionWrapper.getTempInjection().showToast(showText);
            }

        });
    }

    //申请列表
    private void loadRequests(final int page) {
        showCancelProgressDialog();
        // Each page asks for 20 rows, the same size getPageCount divides by.
        InjectionWrapper.getApiInjection().getFriendRequestList(20, page, new ApiCallback() {

            @Override
            public void success(Object info) {
                handleResult((FriendRequestListBean) info);
            }

            public void handleResult(FriendRequestListBean listBean) {
                closeProgressDialog();
                if (listBean != null && listBean.getResult() != null) {
                    // Page 1 replaces the whole list, including after a reload.
                    if (page == 1) {
                        showRequests(listBean.getResult().rows);
                    } else if (page == getPageCount() + 1) {
                        adapter.loadMoreComplete();
                        List<FriendRequestListBean.Result.RowsDTO> datas = adapter.getData();
                        // Merge: a new row with an applyId already in the list replaces that row
                        // in place, and the others are appended in reply order, so the same
                        // request never appears twice.
                        List<FriendRequestListBean.Result.RowsDTO> changeOrAdd = new ArrayList<>();
                        if (listBean.getResult().rows != null) {
                            for (int i = 0; i < listBean.getResult().rows.size(); i++) {
                                FriendRequestListBean.Result.RowsDTO newData = listBean.getResult().rows.get(i);
                                boolean isChanged = false;
                                for (int j = 0; j < datas.size(); j++) {
                                    FriendRequestListBean.Result.RowsDTO old = datas.get(j);
                                    if (TextUtils.equals(newData.applyId, old.applyId)) {
                                        datas.set(j, newData);
                                        isChanged = true;
                                        break;
                                    }
                                }
                                if (!isChanged) {
                                    changeOrAdd.add(newData);
                                }
                            }
                        }
                        datas.addAll(changeOrAdd);
                        // Passes the adapter's own merged list back in, which refreshes both the
                        // rows and the headers.
                        showRequests(datas);
                    }

                    // A reply with fewer than 20 rows, or none, is treated as the last page, on
                    // page 1 too. For example, 13 rows stop further load-more requests. A last
                    // page of exactly 20 rows causes one more request, which then comes back
                    // empty.
                    if (listBean.getResult().rows == null
                            || listBean.getResult().rows.isEmpty()
                            || listBean.getResult().rows.size() < 20) {
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    // A null reply or a null result is handled like a network failure.
                    failed(null);
                }
            }

            @Override
            public void failed(String errorString) {
                closeProgressDialog();
                // A failed first page shows the empty view. A failed later page marks the
                // load-more footer as failed and keeps the rows already loaded.
                if (page == 1) {
                    showRequests(null);
                } else {
                    adapter.loadMoreFail();
                    InjectionWrapper.getTempInjection().showToast("加载失败");
                }
            }

        });
    }

    private void showRequests(List<FriendRequestListBean.Result.RowsDTO> requestList) {
        // A null or empty list only switches to the empty view and leaves the adapter's data
        // untouched.
        if (requestList == null || requestList.isEmpty()) {
            v_datas.setVisibility(View.GONE);
            v_empty.setVisibility(View.VISIBLE);
        } else {
            v_datas.setVisibility(View.VISIBLE);
            v_empty.setVisibility(View.GONE);
            adapter.setNewData(requestList);
            adapter.notifyDataSetChanged();
            stickyDecoration.notifyDataSetChanged();
        }
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void initLogic() {
        // The first load, page 1, which replaces the list through showRequests.
        loadRequests(1);
    }

}
