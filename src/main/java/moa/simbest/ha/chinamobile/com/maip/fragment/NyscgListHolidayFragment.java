/*
 * Shows a paged list of holiday applications from the nyscg findLeave path. Tapping an entry
 * returns it to the calling activity as a result instead of opening a detail screen. The position
 * passed to newInstance is read back in handleSaveState and then used both to pick the request
 * path and to build the filter key. Each response's data payload records totalPages for hasData
 * and supplies its content list as the rows, which the three getItem methods turn into title,
 * subtitle and status text.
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
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgListHolidayResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

public class NyscgListHolidayFragment extends TDPagingFragment<NyscgListHolidayResult,
        NyscgListHolidayResult.ContentBean>{

    @Override
    protected String getAppTitle() {
        return "内部请示假期";
    }

    /**
     * Stores the index under "position" in the fragment arguments, which outlive recreation;
     * handleSaveState reads it back with a default of 0.
     */
    public static NyscgListHolidayFragment newInstance(int index){
        Bundle bundle = new Bundle();
        bundle.putInt("position",index);
        NyscgListHolidayFragment fragment = new NyscgListHolidayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int pos;

    /**
     * Indexed by pos in getListData, so the position given to newInstance selects the request
     * path.
     */
    private String[] urls = {"applicationAbroadProForm$api$findLeave"};

    private int totalPage;
    @Override
    protected void handleSaveState(Bundle savedState) {
        super.handleSaveState(savedState);
        pos = getArguments().getInt("position",0);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        Intent data = new Intent();
        // The row is cast to Parcelable so it can ride in the result Intent; its type must
        // implement Parcelable or the cast throws ClassCastException.
        data.putExtra("data", (Parcelable) getData().get(position));
        // Hands the picked row to whichever activity started the host for a result and closes the
        // host, so a tap selects a row rather than launching anything; itemClick accordingly
        // returns no Intent.
        mContext.setResult(Activity.RESULT_OK, data);
        mContext.finish();
        return false;
    }

    @Override
    protected Intent itemClick(View itemView, int position) {
        return null;
    }

    @Override
    protected boolean hasData() {
        // Example: with totalPages 3, page index 2 gives 2 < 3, true; page index 3 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "nyscg"+pos;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(NyscgListHolidayResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NyscgListHolidayResult.ContentBean> T2B(NyscgListHolidayResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String,Object> kvMap = new HashMap<>();
        // Paging, source and user code go in the nested kv map while appCode sits at the top
        // level; the encrypted user code is put in both maps.
        kvMap.put("page",getPageIndex());
        kvMap.put("rows", getPageSize());
        kvMap.put("source","MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "nyscg");
        map.put("kv", kvMap);
        map.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getNyscgHolidayList(urls[pos],map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the wrapper's data payload reaches onSuccess, and the loading indicator
                    // is hidden here; the error branch does not hide it itself.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(NyscgListHolidayResult.ContentBean entity) {
        return entity.applyType+"-"+entity.belongCompanyName;
    }

    @Override
    public String getItemSubTitle(NyscgListHolidayResult.ContentBean entity) {
        return entity.startDate+"/"+entity.endDate;
    }

    @Override
    public String getItemDate(NyscgListHolidayResult.ContentBean entity) {
        return entity.applyPassStatus?"已归档":"未归档";
    }

    @Override
    protected void showErrorPic(Throwable t) {
        // Any load failure shows the no-data picture instead of a separate error picture.
        super.showNoDataPic();
    }

}
