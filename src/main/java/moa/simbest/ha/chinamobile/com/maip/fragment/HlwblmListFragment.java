/*
 * Lists process work items from one of two endpoints chosen by the position argument, and opens a
 * detail activity for a tapped item when its type is supported. Loading follows the paging base
 * cycle: getListData sends page, rows and the user code, and the response goes to onSuccess.
 * setTotalSize stores totalPages, which hasData checks before more pages are requested. The
 * position given to newInstance is read in handleSaveState and reused as the endpoint index, as
 * the filter suffix and as an extra for the detail screen.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.HlwblmDetailActivity;
import rx.functions.Action1;

/**
 * @desc 互联网暴露面
 */
public class HlwblmListFragment extends TDPagingFragment<HlwblmListResult, HlwblmListResult.ContentBean> {

    //页面的位置，对应 urls 中的请求地址
    private int pos;
    /**
     * Position 0 uses the first entry and position 1 the second; any other position would fail the
     * array lookup in getListData.
     */
    private String[] urls = { "queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin" };

    public static HlwblmListFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        HlwblmListFragment fragment = new HlwblmListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Defaults to 0 when no position was stored; the arguments must come from newInstance.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    public boolean itemCanClick(View view, int position) {

        HlwblmListResult.ContentBean ctb = getData().get(position);
        // Only the types A to D open a mobile detail screen; any other value, including null,
        // falls through to the message branch.
        if ("A".equals(ctb.pmInsType) || "B".equals(ctb.pmInsType)
                || "C".equals(ctb.pmInsType) || "D".equals(ctb.pmInsType) ) {

            Intent intent = new Intent(mContext, HlwblmDetailActivity.class);
            // Concatenating with "" turns the ids into strings, so the detail activity has to read
            // them as string extras.
            intent.putExtra("processInstId", ctb.processInstId + "");
            intent.putExtra("processDefName", ctb.processDefName);
            intent.putExtra("location", ctb.activityDefId);
            // pos, appTitle and filterStr are passed so the detail screen gets the same tab index,
            // title and filter string as this list.
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", ctb.workItemId + "");
            intent.putExtra("pmInsType", ctb.pmInsType);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            // Uses the host activity's animated start rather than plain startActivity.
            mContext.startActivityWithAnim(intent);
        } else {
            // The message tells the user that this order type must be handled on the PC side.
            mContext.showMessage("暂不支持该工单类型，请在PC端办理");
        }
        return false;
    }

    /**
     * 是否还有更多数据
     */
    @Override
    protected boolean hasData() {
        // totalPage is 0 until a response arrives; for example, page index 1 with totalPages 1
        // gives false, so no second page is requested.
        return this.getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "hlwblm0" or "hlwblm1" depending on the position.
        return "hlwblm" + pos;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    private int totalPage;

    @Override
    protected int setTotalSize(HlwblmListResult data) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = data.totalPages;
        // The returned value is the item count across all pages.
        return data.totalElements;
    }

    @Override
    protected List<HlwblmListResult.ContentBean> T2B(HlwblmListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {

        // kv carries page, rows, source and the user code, and the outer map adds appCode and the
        // user code again.
        HashMap<String,Object> paramsMap = new HashMap<>();
        HashMap<String,Object> kv = new HashMap<String, Object>();

        kv.put("page",getPageIndex());
        kv.put("rows",getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        paramsMap.put("appCode","hlwblm");
        paramsMap.put("kv",kv);
        paramsMap.put("currentUserCode", AppState.getEncryptedUserId());

        // The request runs on the io scheduler and its callbacks run on the main thread.
        subscription = ApiClient.getTokenApi().getHlwblmTodoList(urls[pos], paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<HlwblmListResult>>() {
                    @Override
                    public void call(NCResult<HlwblmListResult> hfwcfhListOrderResult) {
                        // The response's data goes straight to onSuccess.
                        onSuccess(hfwcfhListOrderResult.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemTitle(HlwblmListResult.ContentBean contentBean) {
        return contentBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(HlwblmListResult.ContentBean contentBean) {
        // The Java literal "\\" is a single backslash, so an organisation "OrgA" and a user
        // "UserB" give "OrgA\UserB".
        return contentBean.createOrgName + "\\" + contentBean.createUserName;
    }

    @Override
    protected String getAppTitle() {
        return "互联网暴露面安全评估";
    }

    @Override
    public String getItemDate(HlwblmListResult.ContentBean contentBean) {
        // createTime is shown as the server returned it, without reformatting.
        return contentBean.createTime;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

}
