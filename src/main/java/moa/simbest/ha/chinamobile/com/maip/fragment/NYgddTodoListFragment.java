/*
 * Shows one of three paged lists for the staff-transfer workflow app, chosen by pos. getListData
 * posts the page, the page size and the encrypted user code. For pos 0 and 1 it calls a
 * queryActBusinessStatus action; for pos 2 it calls the action in urls[2] as it stands. It passes
 * result.data to onSuccess. On pos 2 the row labels switch to leave fields, and every tap opens
 * NYgddBDetailActivity with the row's workflow ids, with no user-info lookup.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NYgddBDetailActivity;
import rx.functions.Action1;

public class NYgddTodoListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    private int pos;
    /**
     * Holds totalElements, a row count that hasData turns into pages.
     */
    private int totalPage;
    private NCListParam param;

    /**
     * Entries 0 and 1 get the queryActBusinessStatus$api$ prefix, while entry 2 is already a full
     * action name.
     */
    private String[] urls = new String[]{"myTaskToDo","queryMyJoin","leaveModel$api$getRemoveLeaveRecords"};

    /**
     * Only pos goes into the arguments; handleSaveState reads it back and falls back to 0.
     */
    public static NYgddTodoListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        NYgddTodoListFragment fragment = new NYgddTodoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position",0);
    }

    /**
     * Every tab, pos 2 included, sends the same extras and opens the same detail screen.
     */
    @Override
    protected Intent itemClick(View v, int position) {
        NCListResult.ContentBean item = getData().get(position);
        Intent intent = new Intent(mContext, NYgddBDetailActivity.class);
        intent.putExtra("workItemId", item.workItemId).putExtra("pos", pos)
                .putExtra("processDefName", item.processDefName)
                .putExtra("processInstId", item.processInstId).putExtra("notificationId", item.notificationId)
                .putExtra("location", item.activityDefId);
        intent.putExtra("pmInsType", item.pmInsType);
        return intent;
    }

    /**
     * Compares the page number with the page count derived from totalElements, a row count. Example:
     * 25 rows at 10 per page allow pages up to 3.
     */
    @Override
    protected boolean hasData() {
        int pageSize = getPageSize();
        // Rounds up by adding pageSize - 1 before the integer division. With zero rows the page
        // count is 0, so no further page is requested.
        return getPageIndex() < (totalPage + pageSize - 1) / pageSize;
    }

    @Override
    protected String getFilterString() {
        // The key combines the app and the tab, for example "nygdd2".
        return "nygdd" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult response) {
        totalPage = response.totalElements;
        return totalPage;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult response) {
        return response.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> obj1 = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("page",getPageIndex());
        data.put("rows",getPageSize());
        data.put("source","MOBILE");

        // This app takes the user as userCode rather than currentUserCode and sends no top-level
        // user field.
        data.put("userCode", AppState.getEncryptedUserId());
        obj1.put("appCode","nygdd");
        obj1.put("kv",data);

        // For example, pos 0 gives queryActBusinessStatus$api$myTaskToDo, and pos 2 gives urls[2]
        // unchanged.
        String url = pos==2?urls[2]:"queryActBusinessStatus$api$"+urls[pos];
        subscription = ApiClient.getTokenApi().getMMList(url,obj1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<NCListResult> result) {
                        // Unlike the other two lists, no user-info request follows the load.
                        onSuccess(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        onFailed(error);
                    }
                });
    }


    /**
     * The pos 2 title joins start date and start text to end date and end text with 至 between
     * them.
     */
    @Override
    public String getItemTitle(NCListResult.ContentBean item) {
        if (pos==2){
            return item.startDate+" "+item.startStr+"至"+item.endDate+" "+item.endStr;
        }else {
            return item.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean item) {
        if (pos==2){
            return item.applyType;
        }else {
            return item.activityInstName + "-" + item.createUserName;
        }
    }

    /**
     * On pos 2 the date slot shows holidayAddress; other tabs normalize previousAssistantDate.
     */
    @Override
    public String getItemDate(NCListResult.ContentBean item) {
        if (pos==2){
            return item.holidayAddress;
        }else {
            return DateUtils2.normalizeDateTime(item.previousAssistantDate);
        }
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "用工调动流程";
    }
}
