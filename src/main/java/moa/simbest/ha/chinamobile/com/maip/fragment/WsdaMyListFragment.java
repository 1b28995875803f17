/*
 * Shows the user's pending archive items from a single endpoint as one list without paging.
 * getListData sends only appCode, source and the encrypted user id, and passes the list in the
 * response straight to onSuccess. T2B returns that list unchanged, and setTotalSize counts it.
 * hasData is always false and isPaging is false, so no further page is ever requested. A row tap
 * returns an intent for WsdaSubmitActivity with the item's id instead of starting an activity
 * here.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaMyListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.WsdaSubmitActivity;
import rx.functions.Action1;

public class WsdaMyListFragment extends TDPagingFragment<List<WsdaMyListResult>, WsdaMyListResult> {

    /**
     * Used only to build the filter string; the request does not depend on it.
     */
    private int pos;

    private String url = "archiveBorrow$api$getMyArchiveTodo";

    public static WsdaMyListFragment newInstance(int pos) {

        Bundle args = new Bundle();
        args.putInt("position", pos);

        WsdaMyListFragment f = new WsdaMyListFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    protected void handleSaveState(Bundle state) {
        super.handleSaveState(state);
        pos = getArguments().getInt("position", 0);
    }

    /**
     * Builds the intent with the item's id and returns it without starting it.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        Intent intent = new Intent(mContext, WsdaSubmitActivity.class);
        WsdaMyListResult myResult = getData().get(position);
        intent.putExtra("id", myResult.id);
        return intent;
    }

    @Override
    protected String getFilterString() {
        return "wsda" + pos;
    }

    /**
     * A null or empty list counts as 0, and any other list counts as its size, so five items give
     * 5.
     */
    @Override
    protected int setTotalSize(List<WsdaMyListResult> resultArray) {
        return CommonUtils.isListEmpty(resultArray) ? 0 : resultArray.size();
    }

    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());

        params.put("appCode", "wsda");
        params.put("kv", kvMap);
        params.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getWsdaMyList(url, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<List<WsdaMyListResult>> result = (NCResult) o;
                        mContext.hideLoading();
                        // A null result skips onSuccess; a non-null result passes its data on as
                        // it is.
                        if (null != result) {
                            onSuccess(result.data);
                        }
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
    public String getItemTitle(WsdaMyListResult wsdaItem) {
        return Html.fromHtml(wsdaItem.archTitle).toString();
    }

    @Override
    public String getItemSubTitle(WsdaMyListResult wsdaItem) {
        return wsdaItem.archSort;
    }

    @Override
    public String getItemDate(WsdaMyListResult wsdaItem) {
        return wsdaItem.createdTime;
    }

    /**
     * Always false, so loading stops after the single request.
     */
    @Override
    protected boolean hasData() {
        return false;
    }

    /**
     * The response is already the row list, so it is returned as it is.
     */
    @Override
    protected List<WsdaMyListResult> T2B(List<WsdaMyListResult> resultArray) {
        return resultArray;
    }

    @Override
    protected String getAppTitle() {
        return "我的";
    }

    /**
     * The start index is still set to 1, even though no page value is sent in the request.
     */
    @Override
    protected int setPageIndexStart() {
        // 从第一页开始
        return 1;
    }

    /**
     * false together with hasData returning false keeps this a single list with no paging.
     */
    @Override
    protected boolean isPaging() {
        return false;
    }
}
