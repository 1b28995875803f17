/*
 * Shows one section of the nhxsj work list as a paged list. Sections 0 and 1 hold workflow items,
 * and any higher section holds drafts, each kind with its own fields. The section number travels
 * from newInstance through the arguments into pos. pos chooses the endpoint in getListData, the
 * row text and the extras of the detail intent that itemClick returns. Pages are fetched on an IO
 * thread and handed to onSuccess on the main thread. The page count is computed from the item
 * total and the page size, and hasData compares it with the page index to allow further pages.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NHxsjListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NhxsjDetailActivity2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NhxsjListFragment  extends TDPagingFragment<NHxsjListResult, NHxsjListResult.ContentBean> {

    /**
     * Section index. 0 and 1 are workflow sections, and any value above 1 is handled as drafts by
     * getListData and the display methods.
     */
    private int pos;

    /**
     * Page count worked out in setTotalSize; it is 0 until the first reply arrives.
     */
    private int totalPage;

    private NCListParam param;

    public static NhxsjListFragment newInstance(int sec) {
        Bundle args = new Bundle();
        args.putInt("position", sec);
        NhxsjListFragment fragment = new NhxsjListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing argument means section 0.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View convertView, int position) {
        NHxsjListResult.ContentBean contentBean = getData().get(position);
        Intent intent;
        // Every pmInsType branch opens the same activity; the type is compared in upper case.
        if(contentBean.pmInsType !=null && "B".equals(contentBean.pmInsType.toUpperCase())){
            intent = new Intent(mContext, NhxsjDetailActivity2.class);
        }else if (contentBean.pmInsType !=null && "C".equals(contentBean.pmInsType.toUpperCase())){
            intent = new Intent(mContext, NhxsjDetailActivity2.class);
        }else if(contentBean.pmInsType !=null && "D".equals(contentBean.pmInsType.toUpperCase())){
            intent = new Intent(mContext, NhxsjDetailActivity2.class);
        }else{
            intent = new Intent(mContext, NhxsjDetailActivity2.class);
        }

        //草稿
        if(pos > 1){
            // Draft rows open at "nhxsj.start" with PM_INS_ID as processInstId, and with an empty
            // workItemId and processDefName.
            intent.putExtra("processInstId", contentBean.PM_INS_ID)
                    .putExtra( "location", "nhxsj.start")
                    .putExtra("workItemId", "")
                    .putExtra("pmInsType", contentBean.PM_INS_TYPE)
                    .putExtra("pos", pos)
                    .putExtra("processDefName", "");
        }else{
            // Workflow rows pass their fields without string conversion and send no pmInsType
            // extra. Each putExtra returns the intent, which is what lets the calls chain.
            intent.putExtra("processInstId", contentBean.processInstId)
                    .putExtra( "location", contentBean.activityDefId)
                    .putExtra("workItemId", contentBean.workItemId)
                    .putExtra("pos", pos)
                    .putExtra("processDefName", contentBean.processDefName);
        }

        return intent;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // For example, "nhxsj2" for the drafts section.
        return "nhxsj" + pos;
    }

    /**
     * Ceiling division: 41 items with a page size of 20 give (41 + 19) / 20 = 3 pages, 40 items
     * give 2, and 0 items give 0. getPageSize must be above zero, or the integer division throws.
     */
    @Override
    protected int setTotalSize(NHxsjListResult data) {
       // The page limit is derived from the item count and the page size.
       totalPage = (data.totalElements + getPageSize() - 1) / getPageSize();
       return data.totalElements;
    }

    @Override
    protected List<NHxsjListResult.ContentBean> T2B(NHxsjListResult data) {
        return data.content;
    }

    @Override
    protected String getAppTitle() {
        return "核心数据修订";
    }

    @Override
    protected void getListData() {

        String url;
        // 0 maps to the to-do endpoint, 1 to the joined endpoint, and every other value, including
        // negatives, to the drafts endpoint; no array is indexed here.
        if(pos == 0){
            url = "queryActBusinessStatus$api$myTaskToDo";
        }else if(pos == 1){
            url = "queryActBusinessStatus$api$queryMyJoin";
        }else{
            url = "queryActBusinessStatus$api$myDraftToDo";
        }
        // 消息体
        HashMap<String, Object> params = new HashMap<>();
        //k-v消息体
        HashMap<String, Object> paramsmap = new HashMap<>();
        paramsmap.put("page",  getPageIndex());
        //每页数据个数
        paramsmap.put("rows", getPageSize());
        //APP来源
        paramsmap.put("source", "MOBILE");
        // The encrypted user id is sent both inside kv and at the top level of the body.
        paramsmap.put("currentUserCode", AppState.getEncryptedUserId());
        //APPcode（appno）
        params.put("appCode", "nhxsj");
        //k-v消息体
        params.put("kv", paramsmap);
        //用户ID（userno）
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // The request runs on an IO thread and the callbacks run on the main thread. The returned
        // Subscription is kept in subscription.
        subscription = ApiClient.getTokenApi().getHxDbAndYbList(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NHxsjListResult>>() {
                    @Override
                    public void call(NCResult<NHxsjListResult> result) {
                        onSuccess(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NHxsjListResult.ContentBean data) {
        // Drafts (pos above 1) use the upper-case draft fields; workflow rows use receiptTitle.
        if(pos > 1){
            return data.PM_INS_TITLE;
        }else{
            return data.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NHxsjListResult.ContentBean data) {
        if(pos > 1){
            return "创建时间：" + data.CREATED_TIME;
        }else {
            // Workflow rows join activityInstName and createUserName with a dash.
            return data.activityInstName + "-" + data.createUserName;
        }
    }

    @Override
    public String getItemDate(NHxsjListResult.ContentBean data) {
        if(pos > 1){
            // Both branches pass the date through DateUtils2.normalizeDateTime; drafts also add a
            // label in front of it.
            return "修改时间：" +DateUtils2.normalizeDateTime(data.MODIFIED_TIME);
        }else{
            return DateUtils2.normalizeDateTime(data.previousAssistantDate);
        }
    }

    /**
     * Pages start at 1, so with totalPage at 3, hasData is true for page indexes 1 and 2.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }
}
