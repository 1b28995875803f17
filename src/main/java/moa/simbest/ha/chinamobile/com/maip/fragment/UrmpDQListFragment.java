/*
 * Shows a paged list of work items from one of two requests: position 0 asks for the user's tasks,
 * and any other position asks for items joined since the start of the current year. Both requests
 * send the page index, page size and encrypted user id, and the results go to onSuccess or
 * onFailed. setTotalSize keeps the page count for hasData. Taps do not return an Intent; instead,
 * itemCanClick checks the item and requests its detail. From the detail it decides which tabs the
 * detail screen gets and starts UrmpDQDetailActivity2 itself.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;

public class UrmpDQListFragment extends TDPagingFragment<UrmpHome, UrmpHome.DatasEntity> {

    private int pos;
    private int totalPage;

    public static UrmpDQListFragment newInstance(int pos) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", pos);
        UrmpDQListFragment fragment = new UrmpDQListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Always returns null, because navigation is handled in itemCanClick after the detail
        // request completes.
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        String processDefinitionKey = getData().get(position).getProcessDefinitionKey();
        // Only tab 0 reads mobileshow from the item; other tabs treat every item as allowed (1).
        int mobileshow = pos == 0 ? getData().get(position).getMobileshow() : 1;
        if(mobileshow == 1) {
            if (isDQ(processDefinitionKey)) {
                HashMap<String, Object> param = new HashMap<>();
                // The "" prefix sends businessKey as a String whatever its type, and a null key
                // becomes "null".
                param.put("businessKey", "" + getData().get(position).getBusinessKey());
                param.put("processDefinitionKey", processDefinitionKey);
                param.put("taskId", getData().get(position).getTaskId());
                param.put("business_status_Id", getData().get(position).getId());
                param.put("processInstanceId", getData().get(position).getProcessInstanceId());
                // The action tells the detail request which list the item came from: "task" for
                // tab 0 and "join" otherwise.
                if (pos == 0) {
                    param.put("action", "task");
                }else {
                    param.put("action", "join");
                }
                param.put("UserCode", AppState.getEncryptedUserId());
                // The request is asynchronous, so this method returns false before the detail
                // arrives, and the activity is started from the callback.
                subscription = ApiClient.getTokenApi().getUrmp_DQDetail(param)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(urmpDQDetailModel -> {
                    // A null result shows the failure message, and no screen is opened.
                    if (urmpDQDetailModel.result == null) {
                        mContext.showMessage("获取数据失败");
                        return;
                    }
                    UrmpDQDetail urmpDQDetail = urmpDQDetailModel.result;
                    // The ip value, turned into a string, is written to AppState.sexLabel and also
                    // passed on as the DPEFileIP extra.
                    String urmpImgUrl = AppState.sexLabel = "" + urmpDQDetailModel.ip;
                    String[] tabTitles;
                    boolean hascosmicList = false,hasFromList = false;
                    if(pos == 0) {
                        // On tab 0 the workload tab needs Datas1.estimateWorkload and Datas2.audit
                        // both displayed, plus a getDatas().estimateWorkload that is neither null
                        // nor "0"; other tabs check only Datas2.estimateWorkload's display and the
                        // same value.
                        if (urmpDQDetail.Datas1.estimateWorkload != null && urmpDQDetail.Datas1.estimateWorkload.display == true
                                && urmpDQDetail.Datas2.audit != null && urmpDQDetail.Datas2.audit.display == true
                                && urmpDQDetail.getDatas().estimateWorkload != null && !"0".equals(urmpDQDetail.getDatas().estimateWorkload)) {
                            tabTitles = new String[]{"基本信息", "工作量明细"};
                            hascosmicList = true;
                        } else {
                            tabTitles = new String[]{"基本信息"};
                        }
                    }else {
                        if (urmpDQDetail.Datas2.estimateWorkload != null && urmpDQDetail.Datas2.estimateWorkload.display == true
                                && urmpDQDetail.getDatas().estimateWorkload != null && !"0".equals(urmpDQDetail.getDatas().estimateWorkload)) {
                            tabTitles = new String[]{"基本信息", "工作量明细"};
                            hascosmicList = true;
                        } else {
                            tabTitles = new String[]{"基本信息"};
                        }
                    }
                    // The order/sub-order tab always goes last: one tab becomes two, and two tabs
                    // become three.
                    if(urmpDQDetail.Datas2.sonandparentlist != null && urmpDQDetail.Datas2.sonandparentlist.display == true){
                        if(tabTitles.length == 2){
                            tabTitles = new String[]{"基本信息", "工作量明细", "主/子工单信息"};
                        }else {
                            tabTitles = new String[]{"基本信息", "主/子工单信息"};
                        }
                        hasFromList = true;
                    }
                    // tabTitles is sent together with the hascosmicList and hasFromList flags,
                    // which record which optional tabs it contains.
                    Intent intent = new Intent(mContext, UrmpDQDetailActivity2.class);
                    intent.putExtra("id", getData().get(position).getId());
                    intent.putExtra("taskId", getData().get(position).getTaskId());
                    intent.putExtra("taskKey", getData().get(position).getTaskKey());
                    intent.putExtra("businessKey", "" + getData().get(position).getBusinessKey());
                    intent.putExtra("processDefinitionKey", getData().get(position).getProcessDefinitionKey());
                    intent.putExtra("processInstanceId", getData().get(position).getProcessInstanceId());
                    intent.putExtra("pos", pos);
                    intent.putExtra("appTitle", "电子渠道需求上报");
                    // Gives the detail screen this list's filter key, for example "urmpdq0".
                    intent.putExtra("filterStr", getFilterString());
                    intent.putExtra("tabTitles", tabTitles);
                    intent.putExtra("DPEFileIP", urmpImgUrl);
                    intent.putExtra("urmpDQDetail", urmpDQDetail);
                    intent.putExtra("hascosmicList", hascosmicList);
                    intent.putExtra("hasFromList", hasFromList);
                    mContext.startActivity(intent);
                }, throwable -> {
                    mContext.showMessage("获取数据失败");
                });
            } else {
                mContext.showMessage("暂不支持的业务类型");
            }
        } else {
            mContext.showMessage("抱歉！该工单应用侧不支持手机端办理，请移步PC端处理");
        }
        return false;
    }

    /**
     * Matches exactly one of six process keys; null or any other key gives false.
     */
    public static boolean isDQ(String processDefinitionKey) {
        return "DQYD".equals(processDefinitionKey) || "DQYN".equals(processDefinitionKey) ||
                "DQYS".equals(processDefinitionKey) || "DQYX".equals(processDefinitionKey) ||
                "YZNB_DQKFZG".equals(processDefinitionKey) || "YZNB_SJJL".equals(processDefinitionKey);
    }


    @Override
    protected boolean hasData() {
        // Same paging rule as other lists: totalPage from the latest response bounds the index, and
        // before any response no more pages are offered.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "urmpdq" + pos;
    }

    @Override
    protected int setTotalSize(UrmpHome urmpHome) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = urmpHome.getTotalPages();
        // The row count, not the page count, goes back as the total size.
        return urmpHome.getTotalRows();
    }

    @Override
    protected List<UrmpHome.DatasEntity> T2B(UrmpHome urmpHome) {
        return urmpHome.getDatas();
    }

    @Override
    protected void getListData() {
        Map<String, Object> kk = new HashMap<>();
        // For any non-zero position the query covers January 1 of the current year through today,
        // both as yyyy-MM-dd. Both values come from the same Date, so their years always match.
        if (pos != 0) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat_y = new SimpleDateFormat("yyyy");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置时间格式
            String end = simpleDateFormat.format(date);//获取当前时间
            String start = simpleDateFormat_y.format(date) + "-01-01";//获取当前年份 ，拼上月日
            kk.put("startTime", start);
            kk.put("endTime", end);
            kk.put("pageindex", getPageIndex());
            kk.put("pagesize", getPageSize());
            kk.put("UserCode", AppState.getEncryptedUserId());
            subscription = ApiClient.getTokenApi()
                    .getURMP_DQ_public_queryMyJoin(kk)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(urmpHome -> {
                        onSuccess(urmpHome);
                        // Loading is hidden only on success; failures go straight to onFailed.
                        mContext.hideLoading();
                    }, this::onFailed);
        } else {
            kk.put("pageindex", getPageIndex());
            kk.put("pagesize", getPageSize());
            kk.put("UserCode", AppState.getEncryptedUserId());
            subscription = ApiClient.getTokenApi()
                    .getURMP_DQ_public_queryMyTask(kk)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(urmpHome -> {
                        onSuccess(urmpHome);
                        mContext.hideLoading();
                    }, this::onFailed);
        }
    }

    @Override
    public String getItemTitle(UrmpHome.DatasEntity itemBean) {
        return itemBean.getTitle();
    }

    @Override
    public String getItemSubTitle(UrmpHome.DatasEntity itemBean) {
        // With no organisation name the subtitle is just the assignee; otherwise it reads
        // "org-assignee".
        return TextUtils.isEmpty(itemBean.getPreviousAssigneeOrgName()) ?
                itemBean.getPreviousAssigneeName() :
                itemBean.getPreviousAssigneeOrgName() + "-" + itemBean.getPreviousAssigneeName();
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        return super.setAdapter();
    }

    @Override
    public String getItemDate(UrmpHome.DatasEntity itemBean) {
        // Shows updateTime as a relative label, using DateUtils2's date-time format to parse it.
        return DateUtils2.relativeTimeLabel(itemBean.getUpdateTime(), DateUtils2.dateTimeFormat);
    }

    @Override
    protected String getAppTitle() {
        return "电子渠道需求管理";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, so hasData's comparison with totalPage counts from 1.
        return 1;
    }
}
