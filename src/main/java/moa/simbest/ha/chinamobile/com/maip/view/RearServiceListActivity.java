/*
 * Pages through the user's task list. getListData sends getTaskList with the page size and a page
 * index starting at 1, and passes the response to onSuccess3 or any error to onFailed. The untyped
 * base hooks cast their arguments and delegate to typed overloads that read the body entry named
 * datalist, both for the rows, which become string maps, and for the total count. Each row
 * supplies a title, subtitle and relative date for display, and tapping a row opens the detail
 * screen with its id.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CcpnListModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import rx.functions.Action1;

public class RearServiceListActivity extends NewBaseToDoListActivity {

    @Override
    protected int setTotalSize(Object result) {
        // Casting to AskListResult makes the call resolve to the typed overload below.
        return setTotalSize((AskListResult) result);
    }

    @Override
    protected List convertToItems(Object result) {
        return convertToItems((AskListResult) result);
    }

    @Override
    public String getItemDate(Object item) {
        // Rows are the maps that convertToItems produced, so the cast holds for every item.
        return buildDate((HashMap<String, String>) item);
    }

    @Override
    public String getItemSubTitle(Object item) {
        return buildSubTitle((HashMap<String, String>) item);
    }

    @Override
    public String getItemTitle(Object item) {
        return buildTitle((HashMap<String, String>) item);
    }

    @Override
    protected Intent itemClick2(View view, int position) {
        // Only the row's id is passed on; the detail screen reads it as its task id.
        HashMap<String, String> entry = (HashMap<String, String>) finishBack().get(position);
        Intent detailIntent = new Intent(activity, RearServiceDetailActivity.class);
        detailIntent.putExtra("id", entry.get("id"));
        return detailIntent;
    }

    protected int setTotalSize(AskListResult result) {
        // The count comes from the datalist entry's map value. If that fails, for example on a
        // missing property or non-numeric text, the error is logged and the count falls back to
        // the size of the list from finishBack(). The same fallback applies when there is no
        // datalist entry.
        try {
            for (CcpnListModel model : result.body) {
                if (model != null && "datalist".equals(model.property.name)) {
                    String obj = model.property.map.entry.value;
                    return Integer.parseInt(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finishBack().size();
    }

    protected List<HashMap<String, String>> convertToItems(AskListResult result) {
        // Null entries are skipped, the first datalist entry wins, and null is returned when there
        // is none.
        for (CcpnListModel model : result.body) {
            if (model != null && "datalist".equals(model.property.name)) {
                return ListParser.parseMaps(model.property.list);
            }
        }
        return null;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("action_name", "getTaskList");
        hashMap.put("username", AppState.getEncryptedUserId());
        hashMap.put("webname", "ydfw");
        hashMap.put("page_size", getPageSize());
        hashMap.put("page_index", pageIndex);
        hashMap.put("maip_secretField", "username");
        subscription = ApiClient.getTokenApi()
                .getRearServiceList(hashMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((AskListResult) o);
                    }

                    public void handleResult(AskListResult o) {
                        onSuccess3(o);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleFailure((Throwable) o);
                    }

                    public void handleFailure(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    public String buildTitle(HashMap<String, String> dataItem) {
        return dataItem.get("name");
    }

    public String buildSubTitle(HashMap<String, String> dataItem) {
        // For example, state_name A and from_truename B give A_B; a missing key shows as null.
        return dataItem.get("state_name") + "_" + dataItem.get("from_truename");
    }

    public String buildDate(HashMap<String, String> dataItem) {
        return DateUtils2.relativeTimeLabel(dataItem.get("start_date_str"), DateUtils2.minuteFormat);
    }

    @Override
    protected String getFilterString() {
        return "hqydfw";
    }

    @Override
    protected String getAppTitle() {
        return "后勤服务";
    }

    @Override
    protected int getPageIndexStart() {
        // Paging is one-based, so the first request sends page_index 1.
        return 1;
    }
}
