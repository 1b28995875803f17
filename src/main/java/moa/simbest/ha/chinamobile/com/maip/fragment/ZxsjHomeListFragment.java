/*
 * Shows a paged list of rows fetched with getMMList. getListData requests the page given by
 * getPageIndex and getPageSize and passes the response's data to onSuccess; setTotalSize and T2B
 * read the totals and rows from such a response, and hasData compares the page index with the
 * stored page count. The position argument, read in handleSaveState, picks the request path, the
 * refresh rule and the filter key. When it is above 1, it also picks which bean fields are shown
 * and passed to the detail screen.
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
import moa.simbest.ha.chinamobile.com.maip.view.NyjglDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ZxsjHomeListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    private NCListParam param;
    private int totalPage;
    /**
     * getListData indexes this array with pos, so pos must be 0 when a page is requested, as it
     * has a single entry.
     */
    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo"};
    private int pos;

    /**
     * The position is kept in the arguments so it survives re-creation; pos stays 0 until
     * handleSaveState reads it back.
     */
    public static ZxsjHomeListFragment newInstance(int pos) {

        Bundle args = new Bundle();
        args.putInt("position", pos);


        ZxsjHomeListFragment fragment = new ZxsjHomeListFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, which hasData relies on when comparing with totalPage.
        return 1;
    }

    @Override
    protected void handleSaveState(Bundle savedState) {
        super.handleSaveState(savedState);

        pos = getArguments().getInt("position", 0);

    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the page created with position 1 reloads each time it is shown.
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View view, int i) {

        NCListResult.ContentBean bean = getData().get(i);

        Intent intent = new Intent(mContext, NyjglDetailActivity.class);
        // Above 1, the intent carries the upper-case PM_INS_* fields with a fixed location and
        // blank ids. Otherwise it carries the bean's own process ids, with activityDefId as the
        // location; for pos 0 the location is bean.activityDefId.
        if (pos > 1) {
            intent.putExtra("processInstId", bean.PM_INS_ID);
            intent.putExtra("processDefName", "");
            intent.putExtra("location", "nyjgl.start");
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", "");
            intent.putExtra("pmInsType", bean.PM_INS_TYPE);
            intent.putExtra("businessKey", "");
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else {
            intent.putExtra("processInstId", bean.processInstId)
                    .putExtra("workItemId", bean.workItemId)
                    .putExtra("processDefName", bean.processDefName)
                    .putExtra("pos", pos).putExtra("location", bean.activityDefId);
        }


        return intent;
    }

    @Override
    protected boolean hasData() {
        // totalPage starts at 0, so this is false before the first response; with totalPages 3,
        // page 2 gives true and page 3 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // For pos 0 this gives "zxsj0".
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult ncListResult) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = ncListResult.totalPages;
        return ncListResult.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult ncListResult) {
        return ncListResult.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // mContext can still be null when lazyLoad runs early, so the title is set only once it
        // exists.
        if (mContext != null)
            mContext.setTitle(getAppTitle());
    }

    public String getItemTitle(NCListResult.ContentBean dto) {
        // Above 1 the row uses the upper-case PM_INS_* and time fields; otherwise it uses receipt,
        // organisation and user fields.
        if (pos > 1)
            return dto.PM_INS_TITLE;
        else
            return dto.receiptTitle;
    }

    public String getItemSubTitle(NCListResult.ContentBean dto) {
        if (pos > 1) {
            return "创建时间：" + dto.CREATED_TIME;
        } else
            return dto.createOrgName + ":" + dto.createUserName;
    }


    public String getItemDate(NCListResult.ContentBean dto) {
        if (pos > 1) {
            return "修改时间：" + dto.MODIFIED_TIME;
        } else
            return DateUtils2.normalizeDateTime(dto.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "首页";
    }


    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap();

        // The same page index and page size go into the kv entry; appCode is sent alongside it.
        param = new NCListParam(getPageIndex(), getPageSize
                ());

        params.put("appCode", "zxsj");
        params.put("kv", param);

        // The subscription is kept in the base field; the call runs on the io scheduler and its
        // result is delivered on the main thread.
        subscription = ApiClient.getTokenApi()
                .getMMList(paths[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCListResult>>(){

                                                @Override
                                                public void call(NCResult<NCListResult> result) {
                                                    // Each successful page is handed to onSuccess, and
                                                    // the title is set again afterwards.
                                                    onSuccess(result.data);
                                                    mContext.setTitle(getAppTitle());
                                                }
                                            }

                        ,
                        new Action1<Throwable>(){
                            @Override
                            public void call(Throwable throwable) {
                                // Any error in the call is passed to onFailed.
                                onFailed(throwable);
                            }}
                        );

    }

}
