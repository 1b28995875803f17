/*
 * Shows a paged list of orders from one endpoint and, when a row is tapped, hands that row back to
 * the calling activity as a result and closes it. The paging base class drives the cycle.
 * getListData posts the paging fields for the current page and passes the response to onSuccess.
 * The overrides setTotalSize and T2B take the totals and the items out of that response, and
 * hasData compares the page index with the stored totalPage. The position set in newInstance is
 * read back in handleSaveState and chooses both the endpoint in urls and the filter string.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhListOrderResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.functions.Action1;

/**
 * @desc 话费误差工单
 */
public class HfwcfhListOrderFragment extends TDPagingFragment<HfwcfhListOrderResult, HfwcfhListOrderResult.ContentBean> {

    //页面的位置，对应 urls 中的请求地址
    private int pos;
    /**
     * Only index 0 exists, so pos must be 0 for getListData to find an endpoint.
     */
    private String[] urls = { "applicationForm$queryRelationPmIns$api" };

    /**
     * Stores the position in the arguments bundle so it stays with the fragment and can be read
     * back in handleSaveState.
     */
    public static HfwcfhListOrderFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        HfwcfhListOrderFragment fragment = new HfwcfhListOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Reads the position after the base handling and defaults to 0 when the key is absent; the
        // arguments bundle must have been set through newInstance.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        Intent intent = new Intent();
        // The row object is cast to Parcelable, so ContentBean must implement it or this throws
        // ClassCastException.
        intent.putExtra("data", (Parcelable) getData().get(position));
        // RESULT_OK with the row under "data" lets the activity that started this screen read the
        // chosen order; the host activity is then finished.
        mContext.setResult(Activity.RESULT_OK,intent);
        mContext.finish();
        return false;
    }



    /**
     * 是否还有更多数据
     */
    @Override
    protected boolean hasData() {
        // totalPage starts at 0, so this is false before the first response; for example, page
        // index 2 with totalPages 3 gives true and index 3 gives false.
        return this.getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "hfwcfh0" for position 0.
        return "hfwcfh" + pos;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, which is the first page value sent in kv.
        return 1;
    }

    private int totalPage;

    @Override
    protected int setTotalSize(HfwcfhListOrderResult data) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = data.totalPages;
        // The returned value is the total item count across all pages, not the size of this page.
        return data.totalElements;
    }

    @Override
    protected List<HfwcfhListOrderResult.ContentBean> T2B(HfwcfhListOrderResult data) {
        // Only the current page's items go to the list.
        return data.content;
    }

    @Override
    protected void getListData() {

        // The body nests the paging fields inside kv, while appCode sits at the top level; the
        // encrypted user code is sent in both places.
        HashMap<String,Object> paramsMap = new HashMap<>();
        HashMap<String,Object> kv = new HashMap<String, Object>();

        kv.put("page",getPageIndex());
        kv.put("rows",getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        paramsMap.put("appCode","hfwcfh");
        paramsMap.put("kv",kv);
        paramsMap.put("currentUserCode", AppState.getEncryptedUserId());

        // Network work runs on the io scheduler and the callbacks run on the main thread, so
        // onSuccess and hideLoading can touch views.
        subscription = ApiClient.getTokenApi().getHfwcfhOrderList(urls[pos], paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<HfwcfhListOrderResult>>() {
                    @Override
                    public void call(NCResult<HfwcfhListOrderResult> hfwcfhListOrderResult) {
                        // The paging base receives the unwrapped data, not the NCResult wrapper.
                        onSuccess(hfwcfhListOrderResult.data);
                        mContext.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemTitle(HfwcfhListOrderResult.ContentBean contentBean) {
        // Each row shows the order title, with the order number as its subtitle.
        return contentBean.title;
    }

    @Override
    public String getItemSubTitle(HfwcfhListOrderResult.ContentBean contentBean) {
        return contentBean.orderNum;
    }

    @Override
    protected String getAppTitle() {
        return "话费误差返还申请工单";
    }

    @Override
    public String getItemDate(HfwcfhListOrderResult.ContentBean contentBean) {
        // An empty string leaves every row without a date.
        return "";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected void showErrorPic(Throwable e) {
        // Any failure shows the base class's no-data picture instead of an error picture.
        super.showNoDataPic();
    }
}
