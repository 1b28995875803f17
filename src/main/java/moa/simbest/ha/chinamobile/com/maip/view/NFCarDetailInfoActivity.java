/*
 * Lists either free cars or drivers for selection and returns the tapped item to the caller. The
 * mode comes from the driverUnitCode extra. When it is empty, the screen titles, rows and query
 * target cars for the carUnitCode and apply window in the intent; otherwise it lists drivers of
 * that unit. The base list activity pages from page 1, taking totalElements as the total and
 * content as the rows.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.functions.Action1;

public class NFCarDetailInfoActivity extends
        NewBaseToDoListActivity<NCarInfoResult, NCarInfoResult.NCarInfoItem> {
    /**
     * Empty or null means car mode. It is read in initData after super.initData and checked by the
     * title, row and query methods.
     */
    private String driverUnitCode;

    @Override
    protected String getAppTitle() {
        return TextUtils.isEmpty(driverUnitCode) ? "选择车辆" : "选择司机";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.driverUnitCode = getIntent().getStringExtra("driverUnitCode");
    }

    @Override
    public String getItemTitle(NCarInfoResult.NCarInfoItem item) {
        if (TextUtils.isEmpty(driverUnitCode)) {
            // Car rows join name, plate and seats; e.g. carName X, licenseNumber Y and rideNumber
            // 5 give "X Y 5人座".
            return item.carName + " " + item.licenseNumber + " "
                    + item.rideNumber + "人座";
        } else {
            return item.driverName + " " + item.driverPhone;
        }
    }

    @Override
    public String getItemSubTitle(NCarInfoResult.NCarInfoItem item) {
        if (TextUtils.isEmpty(driverUnitCode)) {
            return item.carTypeName;
        } else {
            return item.driverBelongName;
        }
    }

    @Override
    public String getItemDate(NCarInfoResult.NCarInfoItem item) {
        // The date slot shows carBelongName in both modes.
        return item.carBelongName;
    }

    @Override
    protected int getPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(NCarInfoResult d) {
        return d.totalElements;
    }

    @Override
    protected List<NCarInfoResult.NCarInfoItem> convertToItems(NCarInfoResult d) {
        return d.content;
    }

    @Override
    protected Intent itemClick2(View v, int p) {
        return null;
    }

    @Override
    public boolean bindViews(int position) {
        // The chosen item goes back under "carInfo" with result code 0x21, and the activity
        // finishes at once.
        NCarInfoResult.NCarInfoItem item = finishBack().get(position);
        Intent intent = new Intent(activity, NCarDetailActivity3.class)
                .putExtra("carInfo", item);
        activity.setResult(0x21, intent);
        activity.finish();
        return false;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> sub = new HashMap<String, Object>();
        // Paging sits in kv; pageIndex starts from getPageIndexStart, so the first request asks
        // for page 1.
        sub.put("page", pageIndex);
        sub.put("rows", getPageSize());
        sub.put("source", "MOBILE");
        sub.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> subkv = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(driverUnitCode)) {
            subkv.put("driverUnitCode", driverUnitCode);
        } else {
            // A missing carUnitCode is sent as "", while missing apply times stay null.
            String s = getIntent().getStringExtra("carUnitCode");
            subkv.put("carUnitCode", s == null ? "" : s);
            subkv.put("applyStartTime",
                    getIntent().getStringExtra("applyStartTime"));
            subkv.put("applyEndTime", getIntent().getStringExtra("applyEndTime"));
        }
        // jsonName holds the key ("aaa") under which the filter map is stored.
        map.put("jsonName", "aaa");
        map.put("aaa", subkv);
        map.put("appCode", "nbvms");
        map.put("kv", sub);
        map.put("currentUserCode", AppState.getEncryptedUserId());

        // Driver mode calls driverInfo$api$findByAll and car mode carInfo$api$findFreeCar; both
        // use the same map layout.
        String method = !TextUtils.isEmpty(driverUnitCode) ? "driverInfo$api$findByAll" : "carInfo$api$findFreeCar";

        subscription = ApiClient.createDefaultTokenApi()
                .getNcarInfoList(method, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<NCarInfoResult>) o);
                    }

                    public void handleResult(NCResult<NCarInfoResult> result) {
                        // Only result.data reaches onSuccess3; errors go to onFailed.
                        onSuccess3(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    protected String getFilterString() {
        return null;
    }

}
