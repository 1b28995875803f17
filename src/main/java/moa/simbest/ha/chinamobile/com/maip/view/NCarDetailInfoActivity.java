/*
 * Shows a paged list of vehicles open to the current user and hands the tapped one back to the
 * screen that opened it. getListData posts the page number, page size and encrypted user code to
 * the carInfo$api$findAllByUser service and passes the reply to onSuccess3. The base class then
 * reads the total and the rows back through setTotalSize and convertToItems. Each row shows the
 * car name, plate and seat count as its title, the car type as its subtitle and the owning unit in
 * the date slot. A tap packs the chosen item into an Intent under "carInfo" with result code 33
 * and closes the screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NCarDetailInfoActivity extends NewBaseToDoListActivity {


    @Override
    protected int setTotalSize(Object data) {
        // The total the base class uses for paging is the server's totalElements, not the size of
        // the page just received.
        return getTotalElements((NCarInfoResult) data);
    }

    @Override
    protected List convertToItems(Object data) {
        return getContent((NCarInfoResult) data);
    }

    @Override
    protected String getFilterString() {
        return null;
    }

    @Override
    public String getItemDate(Object o) {
        // The slot the base list labels as a date holds the name of the unit that owns the car.
        NCarInfoResult.NCarInfoItem item = (NCarInfoResult.NCarInfoItem) o;
        return getCarBelongName(item);
    }

    @Override
    public String getItemSubTitle(Object o) {
        NCarInfoResult.NCarInfoItem item = (NCarInfoResult.NCarInfoItem) o;
        return getCarTypeName(item);
    }

    @Override
    public String getItemTitle(Object o) {
        NCarInfoResult.NCarInfoItem item = (NCarInfoResult.NCarInfoItem) o;
        return formatTitle(item);
    }




    @Override
    protected Intent itemClick2(View view, int i) {
        return null;
    }

    @Override
    public boolean bindViews(int i) {
        // The tapped row is read at index i from the list that finishBack() returns here. It goes
        // back under "carInfo" with result code 33, so the caller must check for 33 in its result
        // handler.
        NCarInfoResult.NCarInfoItem detail = (NCarInfoResult.NCarInfoItem) finishBack().get(i);
        Intent intent = new Intent(activity, NCarDetailActivity3.class).putExtra("carInfo", detail);
        activity.setResult(33,intent);
        activity.finish();
        return false;
    }

    @Override
    protected String getAppTitle() {
        return "选择车辆";
    }

    @Override
    protected void getListData() {
        HashMap<String,Object> infomap = new HashMap<>();
        HashMap kvmap = new HashMap();
        // pageIndex begins at getPageIndexStart(), which is 1 here, so the first request asks for
        // page 1.
        kvmap.put("page",pageIndex);
        kvmap.put("rows",getPageSize());
        // An empty carBelongCode puts no owning-unit filter on the request.
        kvmap.put("carBelongCode","");
        kvmap.put("source","MOBILE");
        // The encrypted user code goes both inside kv and at the top level of the body.
        kvmap.put("currentUserCode",AppState.getEncryptedUserId());
        infomap.put("appCode","nuvms");
        infomap.put("kv",kvmap);
        infomap.put("currentUserCode",AppState.getEncryptedUserId());
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // may touch views.
        subscription = ApiClient.getTokenApi().getNcarInfoList("carInfo$api$findAllByUser",infomap).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleResult((NCResult<NCarInfoResult>) o);
            }

            public void handleResult(NCResult<NCarInfoResult> result) {
                onSuccess3(result.data);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable error) {
                onFailed(error);
            }
        });
    }
    protected int getTotalElements(NCarInfoResult listdata) {
        return listdata.totalElements;
    }
    /**
     * 获取内容列表
     * @param listdata
     */
    protected List<NCarInfoResult.NCarInfoItem> getContent(NCarInfoResult listdata) {
        return listdata.content;
    }

    public String formatTitle(NCarInfoResult.NCarInfoItem item) {
        // With carName "A", carLicenseNumber "B" and rideNumber 5, this yields "A B 5人座".
        return item.carName + " " + item.carLicenseNumber + " " + item.rideNumber + "人座";
    }
    /**
     * 车辆类型
     *
     * @param content
     */
    public String getCarTypeName(NCarInfoResult.NCarInfoItem content) {
        return content.carTypeName;
    }

    @Override
    protected int getPageIndexStart() {
        // Page numbering is one-based, which matches the "page" value sent in getListData.
        return 1;
    }

    public String getCarBelongName(NCarInfoResult.NCarInfoItem content) {
        return content.carBelongName;
    }
}
