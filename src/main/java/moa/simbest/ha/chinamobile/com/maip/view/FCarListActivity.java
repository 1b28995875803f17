/*
 * Shows a paged to-do list of branch-company vehicle tasks and lets the user start a new one.
 * getListData sends a getTaskList request with the page size and page index and passes the reply
 * to onSuccess3 or onFailed. setTotalSize and convertToItems cast that reply to AskListResult and
 * read the total and the row maps from its first body element. Each row is a string map whose
 * fields supply the title, subtitle and date. Tapping a row opens FCarDetailActivity2 with the
 * row's name, id and order_id; the create action first asks the server for permissions.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskDeptResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import rx.functions.Action1;

public class FCarListActivity extends NewBaseToDoListActivity {
    @Override
    protected int setTotalSize(Object o) {
        // The untyped object must be the AskListResult that getListData receives, or the cast
        // throws.
        return getTotal((AskListResult)o);
    }

    @Override
    protected List convertToItems(Object o) {
        return getList((AskListResult)o);
    }

    @Override
    public String getItemDate(Object o) {
        // Items are the string maps built by ListParser.parseMaps, hence the casts here and in the
        // two methods below.
        return formatStartDate((HashMap<String, String>)o);
    }

    @Override
    public String getItemSubTitle(Object o) {
        return buildSubTitle((HashMap<String, String>) o);
    }

    @Override
    public String getItemTitle(Object o) {
        return getItemName((HashMap<String, String>) o);
    }

    @Override
    protected Intent itemClick2(View v, int position) {
        // The row at position in finishBack() is cast to a map, so that list must be in the same
        // order as the displayed rows.
        HashMap<String,String> hashMap = (HashMap<String, String>) finishBack().get(position);
        // The detail screen receives the row's order_id under the key "docid".
        return new Intent(activity, FCarDetailActivity2.class)
                .putExtra("name",hashMap.get("name"))
                .putExtra("id",hashMap.get("id"))
                .putExtra("docid",hashMap.get("order_id"));
    }
    /*
    解析任务总数，解析失败时为0
     */
    protected int getTotal(AskListResult fCarListResult)
    {
        int total=0;
        try
        {
            // The count is stored as text in the first body element's map entry, e.g. "37" gives
            // 37; an empty body, a null field or non-numeric text throws and leaves total at 0.
            total= Integer.parseInt(fCarListResult.body.get(0).property.map.entry.value);
        }catch (Exception e)
        {
        }
        return total;
    }
    /*
    解析任务列表中需要显示的数据
     */
    protected List getList(AskListResult fCarListResult)
    {
        // Rows come from the same first body element that holds the total, but with no catch here
        // an empty body throws.
        return ListParser.parseMaps(fCarListResult.body.get(0).property.list);
    }
    @Override
    protected void getListData() {

        HashMap<String,Object> parameter=new HashMap<>();
        parameter.put("username", AppState.getEncryptedUserId());
        parameter.put("maip_secretField","username");
        parameter.put("webname","BVMS");
        parameter.put("action_name","getTaskList");
        // The paging keys are capitalised unlike the others; getPageIndexStart below returns 1 as
        // the first index.
        parameter.put("Page_size",getPageSize());
        parameter.put("Page_index", pageIndex);

        // The request runs on the io scheduler and the result comes back on the main thread, so
        // the handlers can update views; the Subscription is kept in the shared subscription
        // field.
        subscription= ApiClient.getTokenApi().getFCarList(parameter)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AskListResult>() {
                    @Override
                    public void call(AskListResult askListResult) {
                        handleSuccess(askListResult);
                    }

                    public void handleSuccess(AskListResult fCarListResult)
                    {
                        onSuccess3(fCarListResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable)
                    {
                        onFailed(throwable);
                    }
                });
    }
    /*
    用来获取待办列表中的名字
     */
    public String getItemName(HashMap<String, String> item) {
        return item.get("name");
    }
    /*
    用来获取待办列表中的附加信息
     */
    public String buildSubTitle(HashMap<String, String> item){
            // A missing key is written as "null", e.g. state_name "X" with no from_truename gives
            // "X_null".
            return  item.get("state_name")+"_"+item.get("from_truename");

    }
    /*
    开始时间转变
    */
    public  String formatStartDate(HashMap<String, String> item){
        String mDate= item.get("start_date_str");
        return DateUtils2.relativeTimeLabel(mDate,DateUtils2.minuteFormat);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_create, menu);
        // The create item uses an action view, whose clicks Android delivers to the view and not
        // to onOptionsItemSelected, so the listener forwards them by hand.
        final MenuItem createItem = menu.findItem(R.id.ab_create);
        createItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(createItem);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.ab_create) {
            // Opening the creation screen waits on the permission request in initHeaderEvents.
            initHeaderEvents();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initHeaderEvents() {
        // Both the success and the error handler hide this loading indicator.
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField","username");
        params.put("webname","BVMS");
        params.put("action_name","getPermissions");
        subscription = ApiClient.getTokenApi().getFCarNumber(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AskDeptResult>() {
                    @Override
                    public void call(AskDeptResult askSubmitOptionResult) {
                        handleSuccess(askSubmitOptionResult);
                    }

                    public void handleSuccess(AskDeptResult result){
                        hideLoading();
                        // Boolean.parseBoolean is true only for "true" in any letter case, so null
                        // or any other text leads to the refusal dialog.
                        boolean per=Boolean.parseBoolean(result.body.get(0).property.list.map.entry.value);
                        if(per){
                            // This Intent has no name, id or docid extras, unlike the one built
                            // for a row click.
                            startActivity(new Intent(activity, FCarDetailActivity2.class));
                        } else {
                            showAlertDialog("提示","对不起，您没有分公司车辆起草权限", "确定", null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e){
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    @Override
    protected String getFilterString() {
        // FCarSubmitActivity uses the same "fgscl" string as its default filter and in its submit
        // event.
        return "fgscl";
    }

    @Override
    protected String getAppTitle() {
        return "分公司车辆";
    }

    @Override
    protected int getPageIndexStart() {
        return 1;
    }
}
