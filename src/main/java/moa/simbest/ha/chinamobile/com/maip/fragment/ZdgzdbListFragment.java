/*
 * Shows one tab of a paged task list for the "zdgzdb" app. The tab index pos, read from the
 * fragment arguments, chooses both the server query path and which fields of each ContentDTO are
 * read. getListData requests the current page and hands the response data to onSuccess;
 * setTotalSize records totalPage, which hasData compares with the page index, and T2B extracts the
 * rows. Tabs 0 and 1 read lower-camel fields, tabs 2 and 3 read upper-case fields and tab 4 reads
 * the PM_* fields, both for display and for the extras sent to ZdgzdbDetailActivity. pos is only
 * set in handleSaveState, so it stays 0 until that runs.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbListResultData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.ZdgzdbDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZdgzdbListFragment extends TDPagingFragment<ZdgzdbListResultData, ZdgzdbListResultData.ContentDTO> {
    /**
     * Bundle key under which newInstance stores the tab index and handleSaveState reads it back.
     */
    public static final String ARGUMENT = "argument";

    /**
     * Page count from the latest response; it starts at 0, so hasData stays false until a response
     * has been recorded.
     */
    private int totalPage;
    /**
     * Tab index from 0 to 4, used to index urls and to pick the field set in every item method.
     */
    private int pos;

    /**
     * Query paths indexed by pos, in tab order: index 0 is the to-do list and index 4 the drafts
     * box, as the inline labels say.
     */
    private String[] urls = new String[]{
            "queryActBusinessStatus$api$myTaskToDo",//待办
            "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$queryMyPending",
            "queryActBusinessStatus$api$queryMyRead",
            "queryActBusinessStatus$api$myDraftToDo"//草稿箱
    };

    /**
     * Stores position in the arguments so the tab survives re-creation; e.g. newInstance(2) gives
     * a tab that queries queryMyPending.
     */
    public static ZdgzdbListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        ZdgzdbListFragment fragment = new ZdgzdbListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        Bundle args = getArguments();
        // Falls back to 0, the to-do tab, when no value was stored.
        pos = args.getInt(ARGUMENT, 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        ZdgzdbListResultData.ContentDTO bean = getData().get(position);
        Intent intent = new Intent(mContext, ZdgzdbDetailActivity.class);
        intent.putExtra("pos",pos);
        intent.putExtra("location", bean.activityDefId);
        intent.putExtra("processInstId", bean.processInstId);
        intent.putExtra("processDefName", bean.processDefName);
        intent.putExtra("workItemId", bean.workItemId);
        intent.putExtra("notificationId", bean.notificationId);
        // Tab 4 keeps the lower-camel extras set above and adds only pmInsId from PM_INS_ID.
        if (pos == 4){
            intent.putExtra("pmInsId",bean.PM_INS_ID);
        }else {
            // Tabs 0 and 1 keep the lower-camel extras and add receiptCode and currentState.
            if (pos < 2){
                intent.putExtra("pmInsId",bean.receiptCode);
                intent.putExtra("currentState",bean.currentState);
            }else {
                // Tabs 2 and 3: putExtra replaces the value under an existing key, so these
                // upper-case fields overwrite the location, processInstId, processDefName,
                // workItemId and notificationId set above.
                intent.putExtra("location", bean.NEXTACTIVITYDEFID);
                intent.putExtra("processInstId", bean.PROCESSINSTID);
                intent.putExtra("processDefName", bean.PROCESSDEFNAME);
                intent.putExtra("workItemId", bean.WORKITEMID);
                intent.putExtra("notificationId", bean.NID);
                intent.putExtra("pmInsId",bean.RECEIPTCODE);
                intent.putExtra("currentState",bean.CURRENTSTATE);
            }


        }

        // Same key and value as before the branch, so the extra is unchanged.
        intent.putExtra("pos",pos);

        return intent;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1; with totalPage 3, page index 2 gives true and page index 3 gives
        // false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives each tab its own key, e.g. pos 3 gives "zdgzdb3".
        return "zdgzdb" + pos;
    }

    /**
     * totalPage is taken from every response; hasData compares the page index against it.
     */
    @Override
    protected int setTotalSize(ZdgzdbListResultData resultData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = resultData.totalPages;
        return resultData.totalElements;
    }

    @Override
    protected List<ZdgzdbListResultData.ContentDTO> T2B(ZdgzdbListResultData ncResult) {
        return ncResult.content;
    }

    @Override
    protected void getListData() {
        // Request body: appCode sits at the top level and the query options are nested under kv.
        Map<String, Object> paramMap = new HashMap<>();

        Map<String, Object> kv = new HashMap<>();

        paramMap.put("appCode", "zdgzdb");


        // The encrypted user id is sent both as userCode and as currentUserCode.
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // Page size is fixed at 20 rows here, independent of getPageSize.
        kv.put("rows", 20);
        kv.put("source", "MOBILE");
        kv.put("page", getPageIndex());


        paramMap.put("kv", kv);

        // The server path is chosen by tab; pos must lie in 0 to 4 to index this array.
        String paramStr = urls[pos];
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so onSuccess and onFailed run on the UI thread.
        ApiClient.getTokenApi().getZdgzdbList(paramStr, paramMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<ZdgzdbListResultData>>() {
                    @Override
                    public void call(NCResult<ZdgzdbListResultData> result) {
                        // Only the data payload is passed on; setTotalSize and T2B then read from
                        // it.
                        onSuccess(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }


    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // Ignores the argument and always passes false, so this list never requests an options
        // menu.
        super.setHasOptionsMenu(false);
    }

    @Override
    public String getItemTitle(ZdgzdbListResultData.ContentDTO contentBean) {
        // Title fields follow the same three-way split by tab as itemClick.
        if (pos == 4){
            return contentBean.PM_INS_TITLE;
        }else {
            if (pos < 2){
                return contentBean.receiptTitle;
            }
            return contentBean.RECEIPTTITLE;
        }
    }

    @Override
    public String getItemSubTitle(ZdgzdbListResultData.ContentDTO contentBean) {
        if (pos == 4){
            // The draft tab shows the creation time behind a fixed label, with CREATED_TIME used
            // exactly as sent.
            return "创建时间："+contentBean.CREATED_TIME;
        }else {
            if (pos < 2){
                // Org and user are joined with "__", e.g. "Dept" and "User" give "Dept__User".
                return contentBean.createOrgName + "__" + contentBean.createUserName;
            }
            return contentBean.CREATEORGNAME + "__" + contentBean.CREATEUSERNAME;
        }


    }

    @Override
    public String getItemDate(ZdgzdbListResultData.ContentDTO contentBean) {
        if (pos == 4){
            return "修改时间："+contentBean.MODIFIED_TIME;
        }else {
            if (pos < 2){
                // Tabs 0 to 3 pass the timestamp through DateUtils2.normalizeDateTime, while the
                // draft tab shows MODIFIED_TIME unchanged behind a label.
                return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
            }
            return DateUtils2.normalizeDateTime(contentBean.PREVIOUSASSISTANTDATE);
        }

    }

    @Override
    protected String getAppTitle() {
        return "重点工作督办";
    }

    @Override
    protected boolean isPaging() {
        // Paging is on, and together with setPageIndexStart the first request asks for page 1.
        return true;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Every row opens the detail screen.
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

}
