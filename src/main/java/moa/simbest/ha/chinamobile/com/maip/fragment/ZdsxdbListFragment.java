/*
 * Shows one of four tabs of a paged list for the "zdsxdb" app. The tab index pos, read from the
 * fragment arguments, selects the query path in urls and which fields of each ContentDTO are read.
 * getListData requests the current page and passes a non-null payload to onSuccess; when the
 * result or its data is null, it hides loading and shows the empty picture instead. setTotalSize
 * keeps totalPage for hasData, and T2B yields the rows. Tabs 0 and 1 read upper-case fields and
 * tabs 2 and 3 read lower-camel ones, both in the getItem* methods and in the extras sent to
 * ZdsxdbDetailActivity.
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
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbListResultData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.ZdsxdbDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZdsxdbListFragment extends TDPagingFragment<ZdsxdbListResultData,ZdsxdbListResultData.ContentDTO>{

    /**
     * Key shared by newInstance and handleSaveState for the tab index.
     */
    public static final String ARGUMENT = "argument";

    /**
     * Latest page count; it stays 0 until a response is recorded, which keeps hasData false.
     */
    private int totalPage;
    /**
     * Tab index from 0 to 3; urls has four entries, so no larger value can index it.
     */
    private int pos;

    /**
     * One server path per tab, in tab order.
     */
    private String[] urls = new String[]{
                "queryActBusinessStatus$api$myTaskToDo",//待办
                "queryActBusinessStatus$api$queryMyJoin",
                "queryActBusinessStatus$api$queryMyPending",
                "queryActBusinessStatus$api$queryMyRead"
    };

    /**
     * E.g. newInstance(1) gives the tab that queries queryMyJoin.
     */
    public static ZdsxdbListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        ZdsxdbListFragment fragment = new ZdsxdbListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        Bundle args = getArguments();
        // Falls back to tab 0 when no value was stored.
        pos = args.getInt(ARGUMENT, 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        ZdsxdbListResultData.ContentDTO bean = getData().get(position);
        Intent intent = new Intent(mContext, ZdsxdbDetailActivity.class);

        // Tab 0 sends location from ActivityDefId, usPmInstenceId from BUSINESS_KEY and pmInsId
        // from RECEIPT_CODE, along with the upper-case process fields.
        if (pos == 0){
            intent.putExtra("location", bean.ActivityDefId);
            intent.putExtra("processInstId", bean.PROCESS_INST_ID);
            intent.putExtra("processDefName", bean.PROCESS_DEF_NAME);
            intent.putExtra("workItemId", bean.WorkItemId);
            intent.putExtra("currentState",bean.CURRENT_STATE);
            intent.putExtra("usPmInstenceId",bean.BUSINESS_KEY);
            intent.putExtra("pmInsId",bean.RECEIPT_CODE);
        }else if (pos == 1){
            intent.putExtra("location", bean.ActivityDefI);
            intent.putExtra("processInstId", bean.PROCESS_INST_ID);
            intent.putExtra("processDefName", bean.PROCESS_DEF_NAME);
            intent.putExtra("workItemId", bean.WorkItemId);
            intent.putExtra("currentState",bean.CURRENT_STATE);
            intent.putExtra("usPmInstenceId",bean.BUSINESS_KEY);
            intent.putExtra("pmInsId",bean.RECEIPT_CODE);
        }else {
            intent.putExtra("location", bean.activityDefId);
            intent.putExtra("toReadLocation", bean.nextactivitydefid);
            intent.putExtra("processInstId", bean.processInstId);
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("workItemId", bean.workItemId);
            intent.putExtra("notificationId",bean.id);
            intent.putExtra("pmInsId",bean.receiptCode);
            intent.putExtra("currentState",bean.currentState);
        }

        // pos is added after the branch, so every tab sends it.
        intent.putExtra("pos",pos);

        return intent;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1; with totalPage 2, page index 1 gives true and page index 2 gives
        // false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Separate key per tab, e.g. pos 2 gives "zdsxdb2".
        return "zdsxdb" + pos;
    }

    /**
     * totalPage is set from every response.
     */
    @Override
    protected int setTotalSize(ZdsxdbListResultData resultData) {
        totalPage = resultData.totalPages;
        return resultData.totalElements;
    }

    @Override
    protected List<ZdsxdbListResultData.ContentDTO> T2B(ZdsxdbListResultData ncResult) {
        return ncResult.content;
    }

    @Override
    protected void getListData() {
        Map<String, Object> paramMap = new HashMap<>();

        Map<String, Object> kv = new HashMap<>();

        // appCode goes at the top level and the per-query options go under kv.
        paramMap.put("appCode", "zdsxdb");


        // The same encrypted user id fills both userCode and currentUserCode.
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // Page size is fixed at 20 rows.
        kv.put("rows", 20);
        kv.put("source", "MOBILE");
        // Current page index, which starts at 1 because of setPageIndexStart.
        kv.put("page", getPageIndex());


        paramMap.put("kv", kv);

       // The path is chosen by tab, so pos must lie in 0 to 3 here.
       String paramStr = urls[pos];
       // The request runs on the io scheduler and its callbacks run on the Android main thread.
       ApiClient.getTokenApi().getZdsxdbList(paramStr, paramMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<ZdsxdbListResultData>>() {
                    @Override
                    public void call(NCResult<ZdsxdbListResultData> result) {
                        // A null result or payload is treated as an empty list: the loading
                        // indicator is hidden, the no-data picture is shown and onSuccess is
                        // skipped, so setTotalSize does not run and totalPage keeps its previous
                        // value.
                        if (result == null || result.data == null) {
                            mContext.hideLoading();
                            showNoDataPic();
                        } else {
                            onSuccess(result.data);
                        }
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
        // Always passes false, whatever the caller asks for.
        super.setHasOptionsMenu(false);
    }

    @Override
    public String getItemTitle(ZdsxdbListResultData.ContentDTO contentBean) {
        // Tabs 0 and 1 read RECEIPT_TITLE; tabs 2 and 3 read receiptTitle.
        if (pos < 2){
            return contentBean.RECEIPT_TITLE;
        }
        return contentBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(ZdsxdbListResultData.ContentDTO contentBean) {
        // The subtitle is the XIAO_HAO or xiaoHao field, split by tab in the same way.
        if (pos < 2){
            return contentBean.XIAO_HAO;
        }
        return contentBean.xiaoHao;
    }

    @Override
    public String getItemDate(ZdsxdbListResultData.ContentDTO contentBean) {
        // The timestamp is passed through DateUtils2.formatDateTime, not normalizeDateTime as in
        // the sibling list.
        if (pos < 2){
            // Tabs 0 and 1 read PREVIOUS_ASSISTANT_DATE; tabs 2 and 3 read previousAssistantDate.
            return DateUtils2.formatDateTime(contentBean.PREVIOUS_ASSISTANT_DATE);
        }
        return DateUtils2.formatDateTime(contentBean.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "重点事项督办";
    }

    @Override
    protected boolean isPaging() {
        // Paging is on, starting from page 1.
        return true;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Every row is clickable.
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

}
