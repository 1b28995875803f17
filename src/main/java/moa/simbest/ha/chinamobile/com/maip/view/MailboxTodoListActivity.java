/*
 * Lists pending general-manager mailbox tasks page by page and opens the detail screen for a
 * tapped row. getListData requests a page of 20 starting at index 1 and passes the response to
 * onSuccess3. The base class then calls countTasks for the total and extractDataList for the rows.
 * Each row is a string map from which title, subtitle and date are read.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MailboxTodoListActivity extends NewBaseToDoListActivity<AskListResult, Object> {
    @Override
    protected int setTotalSize(AskListResult listModel) {
        // Total count used by the base list for paging.
        return countTasks(listModel);
    }

    @Override
    protected List convertToItems(AskListResult listModel) {
        return extractDataList(listModel);
    }

    @Override
    public String getItemDate(Object item) {
        HashMap map = (HashMap) item;
        return formatStartDate(map);
    }

    @Override
    public String getItemSubTitle(Object item) {
        HashMap map = (HashMap) item;
        return getStateAndSender(map);
    }

    @Override
    public String getItemTitle(Object item) {
        HashMap map = (HashMap) item;
        return getTaskName(map);
    }

    @Override
    protected Intent itemClick2(View v, int position) {
        // Only the task id is forwarded; MailboxDetailActivity reads it from the "id" extra.
        HashMap<String, String> map = (HashMap<String, String>) finishBack().get(position);
        return new Intent(activity, MailboxDetailActivity.class)
                .putExtra("id", map.get("id"));
    }


    /**
     * Reads the total from the "datalist" property's map entry value, e.g. "35" gives 35. A
     * missing property, a non-numeric value or any exception falls back to the number of rows
     * already loaded.
     */
    protected int countTasks(AskListResult listModel) {
        try {
            List<CcpnListModel> body = listModel.body;
            for (CcpnListModel ccp : body) {
                if (ccp != null && "datalist".equals(ccp.property.name)) {
                    return Integer.parseInt(ccp.property.map.entry.value);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return finishBack().size();
    }

    protected List<HashMap<String, String>> extractDataList(AskListResult listModel) {

        // Returns the parsed rows of the first "datalist" property, or null when none is present.
        List<CcpnListModel> bodys = listModel.body;
        for (CcpnListModel ccp : bodys) {
            if (ccp != null && "datalist".equals(ccp.property.name)) {
                // 数据集合，需解析其中的条目
                List<HashMap<String, String>> list = ListParser.parseMaps(ccp.property.list);
                return list;
            }
        }
        return null;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("action_name", "getTaskList");
        options.put("username", AppState.getEncryptedUserId());
        options.put("webname", "GMMB2");
        options.put("page_size", getPageSize());
        // pageIndex is kept by the base class and starts from getPageIndexStart, 1 here.
        options.put("page_index", pageIndex);
        options.put("maip_secretField", "username");


        subscription = ApiClient.getTokenApi().getMailboxList(options)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AskListResult>() {
                    @Override
                    public void call(AskListResult result) {
                        onSuccess3(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });

    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public boolean isPaging() {
        return true;
    }

    @Override
    protected int getPageIndexStart() {
        return 1;
    }

    public String getTaskName(HashMap<String, String> item) {
        return item.get("name");
    }

    public String getStateAndSender(HashMap<String, String> item) {
        // Subtitle joins state and sender with an underscore, e.g. state "待办" and sender "李四" give
        // "待办_李四".
        return item.get("state_name") + "_" + item.get("from_truename");
    }

    public String formatStartDate(HashMap<String, String> item) {
        // start_date_str is turned into a relative time label using the minute-precision format
        // from DateUtils2.
        String strDate = item.get("start_date_str");
        return DateUtils2.relativeTimeLabel(strDate, DateUtils2.minuteFormat);
    }

    @Override
    protected String getFilterString() {
        return "managerMailBox";
    }

    @Override
    protected String getAppTitle() {
        return "总经理信箱";
    }
}
