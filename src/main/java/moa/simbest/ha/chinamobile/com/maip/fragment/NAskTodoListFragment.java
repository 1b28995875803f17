/*
 * Shows a paged list for the "niafif" app, where the "position" argument picks one of six tabs.
 * getListData builds the request from the current page, page size and the encrypted user id,
 * chooses the action from urls by pos, and passes each response's data to onSuccess and each error
 * to onFailed. setTotalSize keeps the page count that hasData compares with the page index, and
 * T2B hands the rows to the list. The title, subtitle, date and click handlers all branch on pos,
 * because tabs 2 and 3 use upper-case fields, tab 4 holds leave records and tab 5 uses PM_INS_*
 * fields. pos is read in handleSaveState, and every other method here depends on it.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult.ContentBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NAskDetailActivity2;

public class NAskTodoListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {
    private NCListParam param;
    /**
     * Tab index from the arguments; getListData uses it as an index into urls, so only 0 to 5 are
     * valid.
     */
    private int pos;
    /**
     * Page count from the last response; it stays 0 until a response arrives, so hasData returns
     * false before then.
     */
    private int totalPage;

    /**
     * pos is stored in the fragment arguments rather than a field, so handleSaveState can read it
     * again when the fragment is recreated.
     */
    public static NAskTodoListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        NAskTodoListFragment fragment = new NAskTodoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing key gives 0, the "myTaskToDo" tab.
        pos = getArguments().getInt("position", 0);
    }


    @Override
    protected Intent itemClick(View view, int position){
        // The row index maps directly onto the list held by the base class.
        ContentBean item = getData().get(position);
        Intent intent = new Intent(mContext, NAskDetailActivity2.class);
        // Tab 5 rows carry no work-item fields, so that tab only sends the PM_INS_* extras in the
        // else branch.
        if(pos != 5 ) {
            // Tabs 2 and 3 return the same data under upper-case field names, so the same extras
            // are filled from different fields.
            if(pos == 2 || pos == 3) {
                intent.putExtra("workItemId", item.WORKITEMID)
                        .putExtra("pos", pos)
                        .putExtra("processDefName", item.PROCESSDEFNAME)
                        .putExtra("processInstId", item.PROCESSINSTID)
                        .putExtra("notificationId", item.NID)
                        .putExtra("currentState", item.CURRENTSTATE)
                        .putExtra("location", item.NEXTACTIVITYDEFID);
            }
            else {
                intent.putExtra("workItemId", item.workItemId)
                        .putExtra("pos", pos)
                        .putExtra("processDefName", item.processDefName)
                        .putExtra("processInstId", item.processInstId)
                        .putExtra("notificationId", item.notificationId)
                        .putExtra("currentState", item.currentState)
                        .putExtra("location", item.activityDefId);
            }
            // The title comes from the same upper-case or lower-case split as above.
            String title = (pos == 2 || pos == 3) ? item.RECEIPTTITLE : item.receiptTitle;
            if(title != null) {
                // isBu is true when the title starts with "(补)"; for a null title the extra is not
                // set, and the receiver sees its own default.
                boolean isBu = (title.startsWith("(补)"));;
                intent.putExtra("isBu", isBu);
            }

            if(pos == 4) {
                // 请销假类
                intent.putExtra("xjItem",item);
                // Tab 4 always sends the fixed type "B" along with the whole item, not a type
                // field from the row.
                intent.putExtra("pmInsType","B");
            }
            else if(pos == 2 || pos == 3) {
                intent.putExtra("pmInsType", item.PMINSTTYPE);
            }
            else {
                intent.putExtra("pmInsType", item.pmInsType);
            }
        }
        else {
            // The tab 5 branch sends only pos, pmInsId, isBu and pmInsType, with no work-item
            // extras.
            intent.putExtra("pos", pos)
                    .putExtra("pmInsId", item.PM_INS_ID);
            if(item.PM_INS_TITLE != null) {
                boolean isBu = (item.PM_INS_TITLE.startsWith("(补)"));;
                intent.putExtra("isBu", isBu);
            }
            intent.putExtra("pmInsType", item.PM_INS_TYPE);
        }
        return intent;
    }


    /**
     * Indexed by pos: entry 4 is used as the complete action, and the other entries are suffixes
     * appended to "queryActBusinessStatus$api$".
     */
    private String urls[] = new String[] {
            "myTaskToDo",
            "queryMyJoin",
            "queryMyPending",
            "queryMyRead",
            "leaveModel$api$getRemoveLeaveRecords",
            "myDraftToDo"
    };


    @Override
    protected boolean hasData() {
        // With totalPage 3, this returns true at page index 1 and 2 and false at 3; page numbering
        // starts at 1.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives each tab its own key by appending pos, for example "niafif2".
        return "niafif" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult data) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<ContentBean> T2B(NCListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap kvParams = new HashMap();
        kvParams.put("page", getPageIndex());
        kvParams.put("rows", getPageSize());
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());

        params.put("appCode", "niafif");
        params.put("kv", kvParams);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // For example, pos 0 gives "queryActBusinessStatus$api$myTaskToDo", while pos 4 gives
        // "leaveModel$api$getRemoveLeaveRecords" with no prefix.
        String action = "queryActBusinessStatus$api$";
        if(pos == 4)
            action = urls[4];
        else
            action += urls[pos];
        // The request runs on the io scheduler and its callbacks run on the Android main thread;
        // the handle is kept in subscription.
        subscription = ApiClient.getTokenApi().getMMList(action, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // Action1 is raw here, so the callback casts the emitted object itself.
                        handleListSuccess((NCResult) o);
                    }

                    public void handleListSuccess(NCResult<NCListResult> result) {
                        // Only the data payload is passed on; the NCResult wrapper is dropped.
                        onSuccess(result.data);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleListFailure((Throwable) o);
                    }

                    public void handleListFailure(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(ContentBean item) {
        if(pos == 4) {
            // A leave row's title is its start date and time and its end date and time, joined by
            // "至".
            return item.startDate + " " + item.startStr + " 至 " + item.endDate + " " + item.endStr;
        }
        else if(pos == 5) {
            return item.PM_INS_TITLE;
        }
        else if(pos == 2 || pos == 3) {
            return item.RECEIPTTITLE;
        }
        return item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(ContentBean item) {
        if(pos == 4) {
            return item.applyType;
        }
        else if(pos == 5 ) {
            // Draft rows show their creation time here, and getItemDate shows their modification
            // time.
            return "创建时间：" + item.CREATED_TIME;
        }
        else if(pos == 2 || pos == 3) {
            return item.ACTIVITYINSTNAME + "--创建人：" + item.CREATEUSERNAME;
        }
        return item.activityInstName + "--创建人：" + item.createUserName;
    }

    @Override
    public String getItemDate(ContentBean item) {
        if(pos == 4) {
            return item.holidayAddress;
        }
        else if(pos == 5) {
            return "修改时间：" + item.MODIFIED_TIME;
        }
        else if(pos == 2 || pos == 3) {
            // Tabs 2 and 3 format PREVIOUSASSISTANTDATE; the other non-leave tabs format
            // previousAssistantDate.
            return DateUtils2.normalizeDateTime(item.PREVIOUSASSISTANTDATE);
        }
        return DateUtils2.normalizeDateTime(item.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "新内部请示";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, which is the value getListData sends as "page" for the first
        // request.
        return 1;
    }

}
