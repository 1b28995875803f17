/*
 * Shows one section of the hqyd work list as a paged list. Sections 0 and 1 list workflow items,
 * and section 2 lists drafts, which carry different fields. newInstance stores the section under
 * ARGUMENT, and handleSaveState reads it into pos. pos then selects the endpoint in urls, the
 * filter string, the extras of the detail intent and the text of each row. getListData fetches one
 * page on an IO thread and passes it to onSuccess on the main thread, or shows the no-data picture
 * when the reply holds no data. setTotalSize keeps the server's page count in totalPage, and
 * hasData compares the page index against it.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydListResultData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NhqydDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NhqydListFragment extends TDPagingFragment<NhqydListResultData, NhqydListResultData.ContentBean> {

    /**
     * Arguments key under which newInstance stores the section number and handleSaveState reads
     * it.
     */
    public static final String ARGUMENT = "argument";

    /**
     * Section index into the three-entry urls, so it must be 0, 1 or 2. Values below 2 are treated
     * as workflow sections and 2 as drafts.
     */
    private int pos;

    private int totalPage;

    /**
     * Whatever argument a caller passes, false is forwarded to the base implementation, so this
     * fragment does not ask for an options menu.
     */
    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(false);
    }

    public static NhqydListFragment newInstance(int argument) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, argument);
        NhqydListFragment fragment = new NhqydListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Without the argument, pos falls back to 0, the first section.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    @Override
    protected Intent itemClick(View convertView, int position) {
        // itemCanClick returns true for every row, and the detail intent is built here and
        // returned rather than started.
        NhqydListResultData.ContentBean bean = (NhqydListResultData.ContentBean) getData().get(position);
        Intent detail = new Intent(mContext, NhqydDetailActivity.class);
        if(pos < 2){    //待办和在办
            // Workflow rows send receiptCode as pmInsId and businessKey as usPmInstenceId, and
            // send the two ids as strings.
            detail.putExtra("location", bean.activityDefId);
            detail.putExtra("processInstId", "" + bean.processInstId);
            detail.putExtra("processDefName", bean.processDefName);
            detail.putExtra("workItemId", "" + bean.workItemId);
            detail.putExtra("pmInsId", bean.receiptCode);
            detail.putExtra("usPmInstenceId", bean.businessKey);
            detail.putExtra("pmInsType", bean.pmInsType);
        }else{  //草稿
            // Draft rows open at the "hqyd.start" location with an empty processInstId, and take
            // their ids from the upper-case draft fields.
            detail.putExtra("location", "hqyd.start");
            detail.putExtra("processInstId", "");
            detail.putExtra("pmInsId", bean.PM_INS_ID);
            detail.putExtra("pmInsType", bean.PM_INS_TYPE);
        }
        detail.putExtra("pos", pos);
        return detail;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    public boolean itemCanClick(View convertView, int position) {
        return true;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // For example, the drafts section yields "hqyd2".
        return "hqyd" + pos;
    }

    @Override
    protected int setTotalSize(NhqydListResultData data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<NhqydListResultData.ContentBean> T2B(NhqydListResultData data) {
        return data.content;
    }

    @Override
    protected String getAppTitle() {
        return "新后勤移动服务";
    }

    @Override
    protected void getListData() {
        // 消息体
        Map<String, Object> params = new HashMap<>();
        //k-v消息体
        HashMap<String, Object> paramsmap = new HashMap<>();
        //APPcode（appno）
        params.put("appCode", "hqyd");
        //用户ID(userno)
        paramsmap.put("userCode", AppState.getEncryptedUserId());

        // The encrypted user id goes into kv under both userCode and currentUserCode. Unlike the
        // sibling lists, it is not repeated at the top level of the body.
        paramsmap.put("currentUserCode", AppState.getEncryptedUserId());
        //每页数据条数
        paramsmap.put("rows", 20);
        //APP来源
        paramsmap.put("source", "MOBILE");
        //当前页
        paramsmap.put("page", getPageIndex());

        // kv carries the page number, a page size fixed at 20 instead of getPageSize, the source
        // and the user ids; params wraps kv together with appCode.
        params.put("kv", paramsmap);

        // urls[pos] picks the endpoint. The request runs on an IO thread and both callbacks run on
        // the main thread.
        ApiClient.getTokenApi().getNhqydList(urls[pos], params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NhqydListResultData>>() {
                    @Override
                    public void call(NCResult<NhqydListResultData> result) {
                        // A null reply, or a reply without data, does not reach onSuccess. The
                        // loading indicator is hidden and the no-data picture is shown instead.
                        if (result != null && result.data != null) {
                            onSuccess(result.data);
                        } else {
                            mContext.hideLoading();
                            showNoDataPic();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NhqydListResultData.ContentBean data) {
        //标题
        if(pos < 2){
            return data.receiptTitle;
        }else {
            // Draft rows take their title, subtitle and date from the upper-case draft fields.
            return data.PM_INS_TITLE;
        }
    }

    @Override
    public String getItemSubTitle(NhqydListResultData.ContentBean data) {
        //次标题
        if(pos < 2){
            return data.createOrgName + "-" + data.createUserName;
        }else {
            return "创建时间：" + data.CREATED_TIME;
        }
    }

    @Override
    public String getItemDate(NhqydListResultData.ContentBean data) {
        //右测时间
        if(pos < 2){
            // Workflow rows show previousAssistantDate normalized by DateUtils2. Drafts show
            // MODIFIED_TIME as received, after a label.
            return DateUtils2.normalizeDateTime(data.previousAssistantDate);
        }else {
            return "修改时间："+data.MODIFIED_TIME;
        }
    }

    /**
     * Pages start at 1, so when totalPages is 3, hasData allows loading at page indexes 1 and 2.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    /**
     * One endpoint per section, indexed by pos; the third entry is the drafts endpoint.
     */
    private String[] urls = {
            "queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$myDraftToDo"
    };

}
