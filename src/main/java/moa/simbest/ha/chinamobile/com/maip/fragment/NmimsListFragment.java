/*
 * Shows one of four meeting-booking lists picked by the position argument: positions 0 to 2 call
 * the same to-do endpoint with a state filter of position plus one, and position 3 calls the
 * joined endpoint. Row text comes from the ItemTextProvider and ItemDetailDateProvider methods,
 * which switch on pos, and ZxsjsjdgListAdapter2 draws it. A tap opens NmimsDetailActivity for
 * positions 0 and 3 or NmimsJoinMeetingActivity for 1 and 2. Some taps first fetch the current
 * user through getUserInfoData and start the page for a result, and onActivityResult shows a
 * message when that page returns the matching code.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.ext.DataExtKt;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemDetailDateProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsListResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NmimsDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NmimsJoinMeetingActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * nmims App中 待办和已办列表，使用不同的url区分
 */
public class NmimsListFragment extends TDPagingFragment<NmimsListResultData, NmimsListResultData.ContentBean>
implements ItemTextProvider<NmimsListResultData.ContentBean>, ItemDetailDateProvider<NmimsListResultData.ContentBean> {

    /**
     * Built once in setAdapter and reused; it is bound to getData(), the list the paging base
     * fills.
     */
    ZxsjsjdgListAdapter2 adapter;


    /**
     * 总页数
     */
    private int totalPage;
    /**
     * Position 0 to 3 from the arguments; it indexes urls and picks the request state, the row
     * text and the tap target.
     */
    private int pos;
    /**
     * The position handled apart throughout: it sends no state filter, isTodoed is true only for
     * it, and it is one of the two positions that open the detail page.
     */
    private final int HAS_TODO_INDEX = 3;

    /**
     * The first three entries are identical; getListData tells those lists apart by the state
     * field.
     */
    private String[] urls = {"applicationForm$api$myTaskToDo",
            "applicationForm$api$myTaskToDo",
            "applicationForm$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin"};

    /**
     * Stores the position under "position" so handleSaveState can read it back after recreation.
     */
    public static NmimsListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NmimsListFragment fragment = new NmimsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        Bundle bundle = getArguments();
        // Falls back to 0 when the key is absent; getArguments() is non-null when built through
        // newInstance.
        pos = bundle.getInt("position", 0);
    }

    /**
     * Last user record fetched by getUserInfoData; replaced on each successful fetch and attached
     * to the launching intent as drawUser.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();
    /**
     * Fetches the current user and only then starts the prepared intent with the user added as
     * drawUser. Request code 2021 is used for positions 0 and 3 and 1021 for position 1; for
     * position 2 nothing would start, and the setAdapter listener never calls this for that
     * position.
     */
    private void getUserInfoData(Intent intent) {
        mContext.showDefaultLoading();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "nmims");
        HashMap<String, Object> datamap = new HashMap<>();
        datamap.put("currentUserCode", AppState.getEncryptedUserId());
        datamap.put("appcode", "nmims");
        try {
            // If the package lookup fails, the version fields are left out and the request is
            // still sent.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            datamap.put("versionCode", packageInfo.versionCode);
            datamap.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        kv.put("noAction", "1");
        kv.put("kv", datamap);
        // Writes the same subscription field as getListData, so the field holds whichever call ran
        // last.
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", kv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    infoBean = result.data;
                    intent.putExtra("drawUser", infoBean);
                    if (pos == HAS_TODO_INDEX || pos ==0) {
                        startActivityForResult(intent, 2021);
                    } else if (pos == 1) {
                        startActivityForResult(intent, 1021);
                    }
                }, e -> {
                    mContext.hideLoading();
                    // On failure the loader is hidden and the error goes to APIException; the
                    // target page is not opened.
                    APIException.handleException(mContext, e);
                });
    }

    @Override
    protected boolean hasData() {
        // Example: on page 2 of 3 this is true; on page 3 of 3, or before any response when
        // totalPage is still 0, it is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getFilterString() {
        // Key per position, e.g. "nmims2" for position 2; also sent to the opened pages as
        // filterStr.
        return "nmims" + pos;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setTotalSize(NmimsListResultData result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NmimsListResultData.ContentBean> T2B(NmimsListResultData result) {
        return result.content;
    }


    @Override
    protected void getListData() {
        // The page size is sent under both rows and size.
        HashMap<String, Object> result = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", getPageIndex());
        data.put("rows", getPageSize());
        data.put("size", getPageSize());
        data.put("source", "MOBILE");
        // Positions 0, 1 and 2 send state 1, 2 and 3; position 3 omits state and relies on its own
        // endpoint.
        if (pos < HAS_TODO_INDEX) {
            data.put("state", pos + 1);
        }
        data.put("currentUserCode", AppState.getEncryptedUserId());
        result.put("appCode", "nmims");
        result.put("kv", data);
        result.put("currentUserCode", AppState.getEncryptedUserId());
        // Runs on the IO scheduler and delivers on the main thread so the callbacks can update the
        // list and the host.
        subscription = ApiClient.getTokenApi().
                getNmimsTodoList(urls[pos], result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result1 -> {
                            onSuccess(result1.data);
                            mContext.hideLoading();
                        }, e -> {
                            onFailed(e);
                        }
                );
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Built only once, but the background, the type and the click listener are set again on
        // every call.
        if (null == adapter) {
            adapter = new ZxsjsjdgListAdapter2<NmimsListResultData.ContentBean>(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        adapter.setOnItemClickListener((view, position) -> {
            // Rows are read from getData() at tap time, so position must refer to the currently
            // loaded list.
            NmimsListResultData.ContentBean bean = getData().get(position);
            if (pos == HAS_TODO_INDEX || pos == 0) {
                Intent intent = new Intent(mContext, NmimsDetailActivity.class);
                intent.putExtra("processInstId", bean.processInstId + "");
                intent.putExtra("processDefName", bean.processDefName);
                intent.putExtra("location", bean.activityDefId);
                intent.putExtra("receiptCode", bean.receiptCode);
                intent.putExtra("pos", pos);
                intent.putExtra("workItemId", bean.workItemId + "");
                intent.putExtra("pmInsType", bean.pmInsType);
                intent.putExtra("businessKey", bean.businessKey);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                intent.putExtra("currentState", bean.currentState);
                // Rows at activity "nmims.start" need the current user first, so the detail page
                // starts only after getUserInfoData returns, with request code 2021 checked later
                // in onActivityResult; other rows start it directly, with no result.
                if ("nmims.start".equals(bean.activityDefId)) {
                    getUserInfoData(intent);
                } else {
                    mContext.startActivity(intent);
                }
            } else {
                // Positions 1 and 2 open the join page keyed by the form id; only position 1
                // fetches the user first and waits for a result with code 1021.
                Intent intent = new Intent(mContext, NmimsJoinMeetingActivity.class);
                intent.putExtra("formId", bean.id);
                intent.putExtra("processInstId", bean.processInstId + "");
                intent.putExtra("pos", pos);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                if (pos == 1) {
                    getUserInfoData(intent);
                } else {
                    mContext.startActivity(intent);
                }
            }
        });
        return adapter;
    }

    /**
     * 子item的监听器
     */
    @Override
    public boolean itemCanClick(View itemView, int position) {
        // Returns false; taps are handled by the listener set in setAdapter, and itemClick returns
        // null.
        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    public String getItemTitle(NmimsListResultData.ContentBean contentBean) {
        // Position 3 shows receiptTitle, the others the meeting title; both pass through
        // DataExtKt.formatHtml.
        return isTodoed() ? DataExtKt.formatHtml(contentBean.receiptTitle) : DataExtKt.formatHtml(contentBean.title);
    }

    private boolean isTodoed() {
        // True only for position 3, which switches the getters below to their to-do style text.
        return pos == HAS_TODO_INDEX;
    }

    @Override
    public String getItemSubTitle(NmimsListResultData.ContentBean contentBean) {
        // Position 3 has no subtitle; the others prefix meetingName with a fixed label.
        return isTodoed() ? null : "会议地址：" + contentBean.meetingName;
    }

    @Override
    public String getItemSubTitle2(NmimsListResultData.ContentBean contentBean) {
        return null;
    }

    @Override
    public String getItemTitle2(NmimsListResultData.ContentBean contentBean) {
        return null;
    }

    @Override
    public String getItemLine3(NmimsListResultData.ContentBean contentBean) {
        // Positions 0 and 1 show the creator with the activity name or a fixed pending label,
        // position 2 turns the code in activityinstname into a label, and position 3 has no third
        // line.
        switch (pos) {
            case 0:
                return "发起人：" + contentBean.createUserName + "_环节或状态：" + contentBean.activityinstname;
            case 1:
                return "发起人：" + contentBean.createUserName + "_环节或状态：" + "待办理";
            case 2:
                // Code "1" gives the same pending label as position 1, "3" and "4" give their own
                // labels, and "2", "5" or any other value, null included, share one label.
                if ("1".equals(contentBean.activityinstname)) {
                    return "发起人：" + contentBean.createUserName + "_环节或状态：" + "待办理";
                } else if ("2".equals(contentBean.activityinstname)) {
                    return "发起人：" + contentBean.createUserName + "_环节或状态：" + "参加";
                } else if ("3".equals(contentBean.activityinstname)) {
                    return "发起人：" + contentBean.createUserName + "_环节或状态：" + "不参加";
                } else if ("4".equals(contentBean.activityinstname)) {
                    return "发起人：" + contentBean.createUserName + "_环节或状态：" + "已转办";
                } else if ("5".equals(contentBean.activityinstname)) {
                    return "发起人：" + contentBean.createUserName + "_环节或状态：" + "参加";
                } else {
                    return "发起人：" + contentBean.createUserName + "_环节或状态：" + "参加";
                }
            case 3:
                return null;
        }
        return null;
    }

    @Override
    public String getItemLine4(NmimsListResultData.ContentBean contentBean) {
        // Only position 3 has a fourth line: the creating organisation and previousAssistantName
        // joined by an underscore.
        return isTodoed() ? contentBean.createOrgName + "_" + contentBean.previousAssistantName : null;
    }

    @Override
    public List<String> getItemButtonList(NmimsListResultData.ContentBean contentBean) {
        return null;
    }

    @Override
    public String getItemDate(NmimsListResultData.ContentBean contentBean) {
        return null;
    }

    @Override
    public String getItemLine4date(NmimsListResultData.ContentBean contentBean) {
        // Position 3 shows previousAssistantDate normalised by DateUtils2; the other positions
        // show begindate as received.
        return isTodoed() ? DateUtils2.normalizeDateTime(contentBean.previousAssistantDate) : contentBean.begindate;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each message needs both the request code used in getUserInfoData and the result code the
        // opened page sets; any other pair shows nothing.
        if (requestCode == 1021 && resultCode == 1022) {
            mContext.showMessage("操作成功！");
        } else if (requestCode == 2021 && resultCode == 2022) {
            mContext.showMessage("修改成功！");
        }

    }

    @Override
    protected String getAppTitle() {
        return "会议预订管理系统";
    }
}
