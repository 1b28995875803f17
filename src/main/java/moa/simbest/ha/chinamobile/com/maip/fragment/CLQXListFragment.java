/*
 * Shows a paged list of CLQX records for one status value, built on TDPagingFragment's paging.
 * newInstance stores the status in the arguments, handleSaveState reads it back into pos, and
 * getListData sends it as statusValue along with the current page index and page size. A
 * successful response's data goes to onSuccess and errors go to onFailed. setTotalSize records the
 * page count that hasData checks, and T2B pulls out the row list. Tapping a row opens
 * CLQXDetailActivity with that row as the "item" extra.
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
import moa.simbest.ha.chinamobile.com.maip.model.clqx.CLQXListResult;
import moa.simbest.ha.chinamobile.com.maip.model.clqx.CLQXResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.CLQXDetailActivity;

public class CLQXListFragment extends TDPagingFragment<CLQXResult,CLQXListResult> {

    /**
     * Status filter read from the "position" argument, 0 when absent; it feeds both statusValue in
     * the request and the filter string.
     */
    private int pos;

    private int totalPage;

    /**
     * The position travels in the argument Bundle so that it survives fragment re-creation;
     * handleSaveState reads it back.
     */
    public static CLQXListFragment newInstance(int s){
        Bundle b = new Bundle();
        b.putInt("position", s);

        CLQXListFragment f = new CLQXListFragment();
        f.setArguments(b);

        return f;
    }

    @Override
    protected void handleSaveState(Bundle paramBundle) {
        super.handleSaveState(paramBundle);
        // getArguments() returns null when no arguments were set, so instances must be created
        // through newInstance for this read to work.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // The position indexes the data list held by the base class, and the whole row object is
        // passed to the detail screen.
        CLQXListResult bean = getData().get(position);
        return new Intent(mContext, CLQXDetailActivity.class).putExtra("item", bean);
    }

    @Override
    protected boolean hasData() {
        // Paging continues while the page index is below totalPage, which setTotalSize fills with
        // the page count derived from totalElements.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Appends the status to "clqx" so each status gets its own key; pos 2 gives "clqx2".
        return "clqx"+pos;
    }

    private NCListParam param;

    /**
     * Worked example: 45 elements at page size 20 gives (45+19)/20 = 3 pages, 40 gives 59/20 = 2,
     * and 0 gives 0. Since the index starts at 1, hasData is then false at once.
     */
    @Override
    protected int setTotalSize(CLQXResult response) {
        // The paging limit is the number of pages needed for totalElements at the current page size.
        this.totalPage=(response.totalElements + getPageSize() - 1) / getPageSize();
        return response.totalElements;
    }

    @Override
    protected List<CLQXListResult> T2B(CLQXResult response) {
        // Returns the response's row list unchanged.
        return response.content;
    }

    @Override
    protected void getListData() {
        // The request has two levels: the outer map names the app and the caller, and the nested
        // kv map carries the query fields.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        // The first request sends page 1, because setPageIndexStart returns 1. rows is the same
        // page size that setTotalSize divides by.
        kv.put("page",getPageIndex());
        kv.put("rows",getPageSize());
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // statusValue is sent as the string form of pos.
        kv.put("statusValue",pos+"");
        params.put("appCode","clqx");
        params.put("kv",kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // Runs the call on the io scheduler and delivers results on the main thread, so onSuccess
        // and onFailed run where views can be updated. The subscription is kept in the base class
        // field.
        subscription = ApiClient.getTokenApi() .getCLQXList("empCarInfo$api$queryCarInfoByStatus",params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1(){
                               @Override
                               public void call(Object o) {
                                   // The raw Action1 receives an Object, so it is cast to
                                   // NCResult, and only its data field is passed on.
                                   handleSuccess((NCResult) o);
                               }

                               public void handleSuccess(NCResult<CLQXResult> response) {
                                   CLQXListFragment.this.onSuccess(response.data);
                               }
                           }, new rx.functions.Action1() {
                               @Override
                               public void call(Object o) {
                                   handleFailure((Throwable) o);
                               }

                               public void handleFailure(Throwable error) {
                                   // Errors go to the base class's onFailed unchanged.
                                   CLQXListFragment.this.onFailed(error);
                               }
                           }

                );
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getAppTitle() {
        return "车辆清洗";
    }

    @Override
    public String getItemTitle(CLQXListResult data) {
        // Builds "plate(typeDate)" with reserveType and reserveDate joined without a separator;
        // plate A1, type X and date D give "A1(XD)".
        return data.plateNumbers+"("+data.reserveType+data.reserveDate+")";
    }

    @Override
    public String getItemSubTitle(CLQXListResult data) {
        return data.employeeName;
    }

    @Override
    public String getItemDate(CLQXListResult data) {
        return data.cleanTime;
    }
}
