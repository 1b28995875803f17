/*
 * Lists records of the "sjaqqd" app through TDPagingFragment. This class supplies the request, the
 * mapping of each response to rows and totals, the text of each item and the detail Intent. pos,
 * read from the arguments, indexes urls to pick one of two endpoint names. Pages start at 1, and
 * totalPage from the latest response bounds hasData. searchData and clearSearch set the applyTitle
 * and activityType filters that every request sends, then reload through refreshMethod or clear.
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
import moa.simbest.ha.chinamobile.com.maip.model.sjaqqd.SjaqqdListResultData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.SjaqqdDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SjaqqdListFragment extends TDPagingFragment<SjaqqdListResultData, SjaqqdListResultData.ContentBean> {
    public static final String ARGUMENT = "argument";
    private int pos;
    /**
     * Set by setTotalSize on each response; hasData compares the page index against it.
     */
    private int totalPage;

    /**
     * Search filters, null until the first search or clear; getListData puts them into kv
     * unchanged.
     */
    String applyTitle;
    String activityType;

    /**
     * Indexed by pos, so pos must be 0 or 1.
     */
    private String[] urls = {"taskModel$api$queryMyToDo",
        "taskModel$api$queryMyJoin"};

    public static SjaqqdListFragment newInstance(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT, position);
        SjaqqdListFragment fragment = new SjaqqdListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    @Override
    protected Intent itemClick(View v, int position) {
        List<SjaqqdListResultData.ContentBean> tables = getData();
        SjaqqdListResultData.ContentBean item = tables.get(position);
        Intent intent = new Intent(mContext, SjaqqdDetailActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("id",item.id);
        intent.putExtra("pmInsId",item.pmInsId);
        intent.putExtra("processType",item.processType);
        intent.putExtra("year",item.year);
        return intent;
    }

    @Override
    protected boolean hasData() {
        // With pages starting at 1 and a totalPage of 3, pages 1 and 2 report more data, and page
        // 3 does not.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Differs by position, for example "sjaqqd0" and "sjaqqd1".
        return "sjaqqd"+pos;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }


    @Override
    protected int setTotalSize(SjaqqdListResultData result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        // Returns the total row count, while the page count is stored in totalPage for hasData.
        return result.totalElements;
    }

    @Override
    protected List<SjaqqdListResultData.ContentBean> T2B(SjaqqdListResultData result) {
        // Each response's content list becomes that page's rows.
        return result.content;
    }

    public void clearSearch() {
        // Cleared to empty strings, not null; getListData sends both as the request's filters.
        applyTitle = "";
        activityType = "";
        clear();
    }

    public void searchData(String applyTitle,String activityType) {
        this.applyTitle = applyTitle;
        this.activityType = activityType;
        // Keeps the new filters in fields, so they are also sent by later page requests.
        refreshMethod();
    }

    @Override
    protected void getListData() {
        // The request nests the user and paging values under "kv", next to appCode. rows is fixed
        // at 20, and page is the current index, starting at 1.
        Map<String,Object> datas = new HashMap<>();
        HashMap<String,Object> kv = new HashMap<>();
        datas.put("appCode","sjaqqd");
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("rows", 20);
        kv.put("source", "MOBILE");
        kv.put("page", getPageIndex());
        kv.put("applyTitle", applyTitle);
        kv.put("activityType", activityType);
        datas.put("kv",kv);
        // urls[pos] chooses the endpoint; the same request body is sent for both.
        ApiClient.getTokenApi().getSjaqqdList(urls[pos],datas)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NCResult<SjaqqdListResultData>>() {
                @Override
                public void call(NCResult<SjaqqdListResultData> result) {
                    // Only the data field is passed on; the base class's onSuccess and onFailed
                    // handle the result.
                    onSuccess(result.data);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    onFailed(error);
                }
            });
    }



    @Override
    public void setHasOptionsMenu(boolean hasOptionsMenu) {
        // Passes false whatever the caller asks for, so this fragment never adds an options menu.
        super.setHasOptionsMenu(false);
    }

    @Override
    public String getItemTitle(SjaqqdListResultData.ContentBean table) {
        return table.applyTitle;
    }

    @Override
    public String getItemSubTitle(SjaqqdListResultData.ContentBean table) {
        return table.activityDefName;
    }

    @Override
    public String getItemDate(SjaqqdListResultData.ContentBean table) {
        // pushTime is normalised by DateUtils2 before display.
        return DateUtils2.normalizeDateTime(table.pushTime);
    }

    @Override
    protected String getAppTitle() {
        return "承诺书签订系统";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Every row is clickable, and each one leads to itemClick.
        return true;
    }
}
