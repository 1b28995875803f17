/*
 * Pages through one of two archiveBorrow endpoints, chosen by pos, and shows the title, sort and
 * creation time for each row. On pos 2 the subtitle adds a status text mapped from borrowStatus,
 * and only pos 1 rows open the detail screen. getListData sends paging data and the user id,
 * passes the response's data to onSuccess, and the page count from each result drives hasData.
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
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaMyList2Result;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaMyList2Result.ContentBean;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaMyListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.WsdaDetailActivity;
import rx.functions.Action1;

public class WsdaMyList2Fragment extends TDPagingFragment<WsdaMyList2Result, WsdaMyList2Result.ContentBean> {

    /**
     * Read from the "position" argument in handleSaveState; it picks the endpoint in urls, the
     * subtitle format and whether a tap opens anything.
     */
    private int pos;
    /**
     * Starts at 0, so hasData is false until the first result sets a page count.
     */
    private int totalPage = 0;
    private WsdaMyList2Result totalResult2;

    /**
     * Indexed by pos; entries 1 and 2 hold the two list endpoints.
     */
    private String[] urls = {"", "archiveBorrow$api$getBorrowedArchive", "archiveBorrow$api$getBorrowingArchive"};

    private List<WsdaMyListResult> result1;

    /**
     * Stores pos under "position", which handleSaveState reads back.
     */
    public static WsdaMyList2Fragment newInstance(int pos) {

        Bundle args = new Bundle();
        args.putInt("position", pos);

        WsdaMyList2Fragment f = new WsdaMyList2Fragment();
        f.setArguments(args);

        return f;
    }

    @Override
    protected void handleSaveState(Bundle state) {
        super.handleSaveState(state);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    /**
     * Only pos 1 opens WsdaDetailActivity, with the row's arcId, archSort and archSource; taps on
     * other tabs do nothing. The method returns false on every path.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        if (pos == 1) {
            // 已借阅档案
            Intent intent = new Intent(mContext, WsdaDetailActivity.class);
            ContentBean contentBean = getData().get(position);
            intent.putExtra("arcId", contentBean.arcId);
            intent.putExtra("archSort", contentBean.archSort);
            intent.putExtra("archSource", contentBean.archSource);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            mContext.startActivity(intent);
        }

        return false;
    }

    /**
     * With totalPages 2 and pages counted from 1, this is true on page 1 and false on page 2.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "wsda" + pos;
    }

    @Override
    protected int setTotalSize(WsdaMyList2Result resultArray) {
        // Every response sets totalPage.
        totalPage = resultArray.totalPages;
        return resultArray.totalElements;
    }

    @Override
    protected List<WsdaMyList2Result.ContentBean> T2B(WsdaMyList2Result resultArray) {
        return resultArray.content;
    }

    /**
     * The kv map carries source, user id, page and rows, and the outer map repeats the user id
     * next to appCode. The request runs on the io scheduler, and its result is handled on the main
     * thread.
     */
    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("page", getPageIndex());
        kvMap.put("rows", getPageSize());

        params.put("appCode", "wsda");
        params.put("kv", kvMap);
        params.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getWsdaMyList2(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<WsdaMyList2Result> result = (NCResult) o;
                        mContext.hideLoading();
                        // The response's data goes straight to onSuccess after the loading
                        // indicator is hidden; this path has no null check.
                        onSuccess(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable e = (Throwable) o;
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(ContentBean wsdaList2Item) {
        return wsdaList2Item.archTitle;
    }

    @Override
    public String getItemSubTitle(ContentBean wsdaList2Item) {
        if (pos == 2) {
            String stateStr = "";
            // Codes 0 to 4 map to fixed texts; any other code leaves stateStr empty, so the
            // subtitle ends in "--".
            switch (wsdaList2Item.borrowStatus) {
                case 0:
                    stateStr = "部门领导审批中";
                    break;
                case 1:
                    stateStr = "档案管理员中";
                    break;
                case 2:
                    stateStr = "借阅审批通过";
                    break;
                case 3:
                    stateStr = "部门领导驳回";
                    break;
                case 4:
                    stateStr = "档案管理员驳回";
                    break;
            }
            return wsdaList2Item.archSort + "--" + stateStr;
        } else {
            return wsdaList2Item.archSort;
        }
    }

    @Override
    public String getItemDate(ContentBean wsdaList2Item) {
        // The server's createdTime is shown unchanged, with no formatting.
        return wsdaList2Item.createdTime;
    }

    @Override
    protected String getAppTitle() {
        return "我的";
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }
}
