/*
 * Shows a paged to-do list, 20 rows per page with page numbers starting at 1. getListData sends a
 * getTaskList request off the main thread and passes the HLListModel reply to onSuccess3, or the
 * error to onFailed. setTotalSize and convertToItems then read the total from the reply header and
 * the rows from the body's datalist property. Each row is a string map: DOCUMENT_TITLE,
 * ACTIVITY_NAME, SENDER_NAME and START_TIME feed the title, subtitle and date, and tapping a row
 * opens SporDetailActivity with the row's LOG_ID and BO_INSTANCE_ID.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SporTodoListActivity extends NewBaseToDoListActivity {

    @Override
    protected int setTotalSize(Object resultModel) {
        return parseTotalCount((HLListModel) resultModel);
    }

    @Override
    protected List convertToItems(Object resultModel) {
        return extractDataList((HLListModel) resultModel);
    }

    @Override
    public String getItemDate(Object item) {
        return formatStartTime((HashMap<String, String>) item);
    }

    @Override
    public String getItemSubTitle(Object item) {
        return getSubTitle((HashMap<String, String>) item);
    }

    @Override
    public String getItemTitle(Object item) {
        return getDocumentTitle((HashMap<String, String>) item);
    }

    @Override
    protected Intent itemClick2(View view, int pos) {
        // The row at pos is cast to the string-map form that extractDataList builds. Only its two
        // ID keys are forwarded to the detail screen.
        HashMap<String, String> item = (HashMap<String, String>) finishBack().get(pos);
        return new Intent(activity, SporDetailActivity.class)
                .putExtra("LOG_ID", item.get("LOG_ID"))
                .putExtra("BO_INSTANCE_ID", item.get("BO_INSTANCE_ID"));
    }

    // the total count is carried in the fourth header parameter
    protected int parseTotalCount(HLListModel result) {
        // The count stays 0 when the header has three or fewer parameters or the fourth value is
        // not an int, such as "20a". A null result or head also ends in the catch, so it returns 0
        // instead of throwing.
        int totalNum = 0;
        try {
            if (result.head.parameters.size() > 3) {
                totalNum = Integer.parseInt(result.head.parameters.get(3).value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalNum;
    }

    protected List<HashMap<String, String>> extractDataList(HLListModel result) {
        // Only the first body block is searched, and an empty body list throws here. The first
        // property named datalist wins, and with none the method returns null.
        List<PropertyBean> propertyBeans = result.body.get(0);
        for(PropertyBean pb : propertyBeans){
            if(pb.name.equals("datalist")){
                return ListParser.parseMaps(pb.list);
            }
        }
        return null;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", "getTaskList");
        paramsMap.put("LOGIN_ID", AppState.getEncryptedUserId());
        paramsMap.put("PAGE_SIZE", getPageSize());
        paramsMap.put("PAGE_INDEX", pageIndex);
        // Marks LOGIN_ID, which carries the encrypted user id, as the secret field of this
        // request.
        paramsMap.put("maip_secretField", "LOGIN_ID");

        // The request runs on the io scheduler and both callbacks run on the main thread. The
        // subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi().getSporList(paramsMap).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object resultModel) {
                onLoaded((HLListModel) resultModel);
            }
            public void onLoaded(HLListModel resultModel) {
                onSuccess3(resultModel);
            }
        }, new Action1() {
            @Override
            public void call(Object resultModel) {
                onError((Throwable) resultModel);
            }
            public void onError(Throwable e) {
                onFailed(e);
            }
        });
    }

    public String getDocumentTitle(HashMap<String, String> item) {
        return item.get("DOCUMENT_TITLE");
    }

    public String getSubTitle(HashMap<String, String> item) {
        // Joined with an underscore. A missing key shows as the text null, for example
        // "Review_null".
        return item.get("ACTIVITY_NAME") + "_" + item.get("SENDER_NAME");
    }

    public String formatStartTime(HashMap<String, String> item) {
        String startTime = item.get("START_TIME");
        return DateUtils2.relativeTimeLabel(startTime, DateUtils2.minuteFormat);
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    protected int getPageIndexStart() {
        // Pages are 1-based, so the first request pairs PAGE_INDEX 1 with PAGE_SIZE 20.
        return 1;
    }

    @Override
    protected String getFilterString() {
        return "";
    }

    @Override
    protected String getAppTitle() {
        return "";
    }

    @Override
    public boolean isPaging() {
        return true;
    }
}
