/*
 * Lists the business-hospitality work items for one of four tabs chosen by pos, one page at a
 * time, and opens one of two detail screens for a tapped row. newInstance puts pos into the
 * arguments, and handleSaveState reads it back. getListData appends the tab's suffix to a shared
 * path prefix and feeds the payload to the inherited onSuccess. setTotalSize records totalPage for
 * hasData, and T2B returns the rows. Rows on tabs 2 and 3 are read through the bean's uppercase
 * fields and the rest through its camel-case fields, for titles, dates and intent extras alike.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.YWZDDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.YWZDNewDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
*  @description: 业务招待待办
*/
public class YWZDListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    private int pos;
    /**
     * Suffixes appended to "queryActBusinessStatus$api$" in getListData; pos must be 0 to 3 or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    private String[] paths = {
            "myTaskToDo", //流程待办
            "queryMyJoin", //已办
            "queryMyPending", //暂存
            "queryMyRead", //待阅
    };

    /**
     * Replaced on each getListData call with the current page index and page size.
     */
    private NCListParam param;

    public static YWZDListFragment newInstance(int pos){
        Bundle arg = new Bundle();
        arg.putInt("position", pos);
        YWZDListFragment data = new YWZDListFragment();
        data.setArguments(arg);
        return data;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Defaults to tab 0 when the "position" key is absent.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only tab 1, the done list, answers true.
        return pos == 1;
    }
    //数据总页数
    private int totalPage;

    @Override
    protected Intent itemClick(View view, int position) {
        NCListResult.ContentBean mTdListRSBean = getData().get(position);
        // The row's pmInsType is matched against these six letters. For example, "H" opens
        // YWZDDetailActivity3, while "A" or null opens YWZDNewDetailActivity, because equals on a
        // literal returns false for null.
        String[] keys = new String[]{"G", "H", "I", "J", "K", "L"};
        Intent intent;
        boolean isContain = false;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(mTdListRSBean.pmInsType)) {
                isContain = true;
                break;
            }
        }
        if (isContain) {
            // For tabs 2 and 3, both activityDefId and location come from NEXTACTIVITYDEFID, and
            // pmInstId carries RECEIPTCODE.
            if (pos > 1) {
                intent = new Intent(mContext, YWZDDetailActivity3.class);
                intent = intent.putExtra("processInstId",mTdListRSBean.PROCESSINSTID)
                        .putExtra("title", mTdListRSBean.RECEIPTTITLE)
                        .putExtra("workItemId",mTdListRSBean.WORKITEMID)
                        .putExtra("activityDefId", mTdListRSBean.NEXTACTIVITYDEFID)
                        .putExtra("processDefName", mTdListRSBean.PROCESSDEFNAME)
                        .putExtra("pos", pos)
                        .putExtra("pmInstId", mTdListRSBean.RECEIPTCODE)
                        .putExtra("createUserName",  mTdListRSBean.CREATEUSERNAME)
                        .putExtra("createOrgName", mTdListRSBean.CREATEORGNAME)
                        .putExtra("createTime", mTdListRSBean.CREATETIME)
                        .putExtra("location", mTdListRSBean.NEXTACTIVITYDEFID);
            } else {
                intent = new Intent(mContext, YWZDDetailActivity3.class);
                // For tabs 0 and 1, activityDefId doubles as location, and receiptCode is sent as
                // pmInstId.
                intent = intent.putExtra("processInstId",mTdListRSBean.processInstId)
                        .putExtra("title", mTdListRSBean.receiptTitle)
                        .putExtra("workItemId",mTdListRSBean.workItemId)
                        .putExtra("activityDefId", mTdListRSBean.activityDefId)
                        .putExtra("processDefName", mTdListRSBean.processDefName)
                        .putExtra("pos", pos)
                        .putExtra("pmInstId", mTdListRSBean.receiptCode)
                        .putExtra("createUserName", mTdListRSBean.createUserName)
                        .putExtra("createOrgName", mTdListRSBean.createOrgName)
                        .putExtra("createTime", mTdListRSBean.createTime)
                        .putExtra("location", mTdListRSBean.activityDefId);
            }

        } else {

            // The extra keys match the YWZDDetailActivity3 branches exactly; only the target
            // activity differs, so a new extra must be added to all four blocks.
            if (pos > 1) {
                intent = new Intent(mContext, YWZDNewDetailActivity.class);
                intent = intent.putExtra("processInstId",mTdListRSBean.PROCESSINSTID)
                        .putExtra("title", mTdListRSBean.RECEIPTTITLE)
                        .putExtra("workItemId",mTdListRSBean.WORKITEMID)
                        .putExtra("activityDefId", mTdListRSBean.NEXTACTIVITYDEFID)
                        .putExtra("processDefName", mTdListRSBean.PROCESSDEFNAME)
                        .putExtra("pos", pos)
                        .putExtra("pmInstId", mTdListRSBean.RECEIPTCODE)
                        .putExtra("createUserName",mTdListRSBean.CREATEUSERNAME)
                        .putExtra("createOrgName", mTdListRSBean.CREATEORGNAME)
                        .putExtra("createTime", mTdListRSBean.CREATETIME)
                        .putExtra("location", mTdListRSBean.NEXTACTIVITYDEFID);
            } else {
                intent = new Intent(mContext, YWZDNewDetailActivity.class);
                intent = intent.putExtra("processInstId",mTdListRSBean.processInstId)
                        .putExtra("title", mTdListRSBean.receiptTitle)
                        .putExtra("workItemId",mTdListRSBean.workItemId)
                        .putExtra("activityDefId", mTdListRSBean.activityDefId)
                        .putExtra("processDefName", mTdListRSBean.processDefName)
                        .putExtra("pos", pos)
                        .putExtra("pmInstId", mTdListRSBean.receiptCode)
                        .putExtra("createUserName", mTdListRSBean.createUserName)
                        .putExtra("createOrgName", mTdListRSBean.createOrgName)
                        .putExtra("createTime", mTdListRSBean.createTime)
                        .putExtra("location", mTdListRSBean.activityDefId);
            }
        }
        return intent;
    }

    @Override
    protected boolean hasData() {
        // totalPage stays 0 until a response arrives, making this false; with totalPage 4, indices
        // 1 to 3 give true and index 4 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Combines the app code with the tab, for example "ywzd3" on the to-read tab.
        return "ywzd"+pos;
    }

    @Override
    protected int setTotalSize(NCListResult data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        // The returned count is the number of items, while totalPage holds the number of pages.
        return  data.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> mapData = new HashMap<>();
        // Page numbers start at 1, as setPageIndexStart returns.
        param = new NCListParam(getPageIndex(), getPageSize());
        mapData.put("appCode", "ywzd");
        mapData.put("kv", param);
        // For example, pos 2 requests "queryActBusinessStatus$api$queryMyPending". Work is
        // subscribed on IO and observed on the main thread, and only the data payload reaches
        // onSuccess.
        subscription = ApiClient.getTokenApi().getMMList("queryActBusinessStatus$api$"+paths[pos], mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCListResult>>() {
                    @Override
                    public void call(NCResult<NCListResult> ncMessResult) {
                        onSuccess(ncMessResult.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean bean) {
        // Tabs 2 and 3 read the uppercase field set, matching the branch choice in itemClick.
        if(pos > 1){
            return bean.RECEIPTTITLE;
        }
        return bean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean bean) {
        if(pos > 1){
            // The subtitle is "org:user" in both cases; only the field case differs.
            return bean.CREATEORGNAME + ":" + bean.CREATEUSERNAME;
        }
        return bean.createOrgName + ":" + bean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean bean) {
        if(pos > 1){
            // Both branches normalize through DateUtils2.normalizeDateTime; only the field read
            // differs by tab.
            return DateUtils2.normalizeDateTime(bean.PREVIOUSASSISTANTDATE);
        }
        return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "业务招待";
    }
    @Override
    protected boolean isPaging(){
        return true;
    }
    @Override
    protected int setPageIndexStart(){
        return 1;
    }
}
