/*
 * Shows a paged list for one of two server queries, picked by the "position" argument given to
 * newInstance. That index selects the request path from paths and also drives getFilterString,
 * needRefreshEveryTime and the "pos" extra sent to the detail screen. The class fills in hooks of
 * TDPagingFragment: getListData sends the request for the base's page index and size and passes
 * response.data to onSuccess or the error to onFailed. setTotalSize keeps the page count from each
 * response, and hasData compares it with the current page.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NBpsListParam;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.SecretAgreementDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * 功能模块: 保密承诺列表
 */
public class SecretAgreemListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    private NBpsListParam param;

    // 列表位置，对应paths的下标
    private int pos;

    /**
     * Zero until a response arrives, so hasData is false before the first page.
     */
    private int totalPage = 0;

    /**
     * Index 0 and 1 are chosen by pos; any other position would fall outside this array.
     */
    private String[] paths = {"secrecyWork$api$queryMyTask", "secrecyWork$api$queryMyJoin"};


    public static SecretAgreemListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        SecretAgreemListFragment fragment = new SecretAgreemListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedData) {
        super.handleSaveState(savedData);
        // Falls back to 0 when the argument is missing.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // 已办
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View v, int pos) {
        // The "pos" extra is this fragment's list index, not the tapped row, which is why this.pos
        // is used.
        NCListResult.ContentBean data = getData().get(pos);
        return new Intent(mContext, SecretAgreementDetailActivity.class)
                .putExtra("id", data.id)
                .putExtra("createYear", data.createYear)
                .putExtra("pos", this.pos);
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1, so with totalPage 3 pages 1 and 2 allow another load and page 3 does
        // not.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "bmcn0" or "bmcn1", so the two lists stay apart.
        return "bmcn" + pos;
    }

    /**
     * totalPages is taken from every response.
     */
    @Override
    protected int setTotalSize(NCListResult o) {
        totalPage = o.totalPages;
        // The row total is returned to the base, while the page count is kept here for hasData.
        return o.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult response) {
        return response.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        param = new NBpsListParam(getPageIndex(), getPageSize());
        map.put("appCode", "bmcn");
        map.put("kv", param);
        // Only response.data reaches onSuccess; the raw Action1 casts the emitted Object to
        // NCResult.
        subscription = ApiClient.getTokenApi().getMMList(paths[pos], map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<NCListResult> response) {
                        onSuccess(response.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean bean) {
        return bean.title;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean bean) {
        // Joins department and transactor with a colon.
        return bean.departmentName + ":" + bean.transactor;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean bean) {
        return DateUtils2.normalizeDateTime(bean.modifiedTime);
    }

    @Override
    protected String getAppTitle() {
        return "保密承诺";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Matches the one-based page numbers that hasData compares with totalPage.
        return 1;
    }
}
