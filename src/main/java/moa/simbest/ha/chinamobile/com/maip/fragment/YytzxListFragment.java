/*
 * Shows one of four paged workflow lists for the 网格和营业厅装修 app, with the tab position given to
 * newInstance choosing the server endpoint. getListData posts a page request to urls[pos] and
 * passes the reply's data to onSuccess or the error to onFailed. setTotalSize records totalPage
 * from each response, and hasData compares that count with the page index to decide whether more
 * pages exist. Rows for positions above 1 use a second, upper-case-prefixed set of fields, so the
 * title, subtitle, date and click extras all branch on pos. Tapping a row opens one of two detail
 * screens, chosen by process type, directly from itemCanClick.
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
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.YytzxBgcsDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YytzxDetailActivity;
import rx.android.schedulers.AndroidSchedulers;

public class YytzxListFragment extends TDPagingFragment<YytzxListResult,YytzxListResult.ContentBean> {
    /**
     * Endpoint names indexed by pos, with one query for each of positions 0 to 3; for example, pos
     * 2 sends the third name.
     */
    private String[] urls={"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$queryMyPending","queryActBusinessStatus$api$queryMyRead"};



    /**
     * Tab index read from the arguments in handleSaveState; it selects the endpoint, the field set
     * (above 1 means upper-case fields) and the filter string.
     */
    private int pos;
    /**
     * Page count from the latest response. It starts at 0, so hasData (page index 1 < 0) is false
     * until setTotalSize has run.
     */
    private int totalPage;

    /**
     * Stores the tab position under the "position" key, which handleSaveState reads back; if the
     * key is absent, pos defaults to 0.
     */
    public static YytzxListFragment newInstance(int position){
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        YytzxListFragment fragment =new YytzxListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads pos after the base handling; the fragment must be built through newInstance so that
     * the arguments exist.
     */
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        //获取arguments中的值
        pos = getArguments().getInt("position",0);
    }

    /**
     * Chooses the detail screen from the row's process type, checking both the camel-case and the
     * upper-case field because either field set may be filled. Types A or B open
     * YytzxDetailActivity, C or D open YytzxBgcsDetailActivity, and any other type shows a toast
     * and opens nothing. Starts the activity itself and returns false in every case.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        final YytzxListResult.ContentBean entity = getData().get(position);
        Intent intent=new Intent();
       if("A".equals(entity.pmInsType) || "A".equals(entity.pMINSTTYPE) ||
               "B".equals(entity.pmInsType) || "B".equals(entity.pMINSTTYPE)){
            intent=new Intent(mContext,YytzxDetailActivity.class);
        }else if("C".equals(entity.pmInsType)|| "C".equals(entity.pMINSTTYPE) ||
               "D".equals(entity.pmInsType)|| "D".equals(entity.pMINSTTYPE)){
            intent=new Intent(mContext,YytzxBgcsDetailActivity.class);
        }else{
           mContext.showToast("暂未接入此流程");
           return false;
       }
        //pos大于1的列表使用另一组字段
        if(pos>1){
            // Extra names match the other branch, so the detail screen reads them the same way;
            // only this branch also sends notificationId.
            intent.putExtra("pos",pos);
            intent.putExtra("location",entity.nEXTACTIVITYDEFID);
            intent.putExtra("pmInsId",entity.rECEIPTCODE);
            intent.putExtra("processType",entity.pMINSTTYPE);
            intent.putExtra("workItemId",entity.wORKITEMID);
            intent.putExtra("processDefName",entity.pROCESSDEFNAME);
            intent.putExtra("processInstId",entity.pROCESSINSTID);
            intent.putExtra("notificationId",entity.nID);
            intent.putExtra("appTitle",getAppTitle());
            intent.putExtra("filterStr",getFilterString());
        }else{
            intent.putExtra("pos", pos);
            intent.putExtra("location", entity.activityDefId);
            intent.putExtra("pmInsId", entity.receiptCode);
            intent.putExtra("processType",entity.pmInsType);
            intent.putExtra("workItemId", entity.workItemId);
            intent.putExtra("processDefName", entity.processDefName);
            intent.putExtra("processInstId", entity.processInstId);
            intent.putExtra("appTitle",getAppTitle());
            intent.putExtra("filterStr",getFilterString());
        }
        mContext.startActivity(intent);
        return false;
    }


    @Override
    protected boolean hasData() {
        // Paging stops once the current page index reaches the total page count taken from the
        // latest response.
        return getPageIndex() < totalPage;

    }

    /**
     * Filter key for each tab, e.g. pos 2 gives "yytzx2"; it is also passed to the detail screen
     * as filterStr.
     */
    @Override
    protected String getFilterString() {
        return "yytzx"+pos;
    }

    /**
     * Pages are numbered from 1, the same numbering sent as "page" in the request.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(YytzxListResult yytzxListResult) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = yytzxListResult.totalPages;
        return yytzxListResult.totalElements;
    }

    @Override
    protected List<YytzxListResult.ContentBean> T2B(YytzxListResult yytzxListResult) {
        return yytzxListResult.content;
    }

    @Override
    protected void getListData() {
            // Paging and user fields go inside the kv map, while appCode and both user codes also
            // sit at the top level. The encrypted user id is sent under both currentUserCode and
            // userCode.
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> kv = new HashMap<>();
            kv.put("page",getPageIndex());
            kv.put("rows",getPageSize());
            kv.put("source","MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            kv.put("userCode",AppState.getEncryptedUserId());
            params.put("appCode","yytzx");
            params.put("kv",kv);
            params.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("userCode",AppState.getEncryptedUserId());
            // Keeps the subscription in the inherited field; the call runs on the io scheduler and
            // results come back on the main thread.
            subscription = ApiClient.getTokenApi()
                    .getYytzxTodoList(urls[pos], params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((rxResult) -> {
                        onSuccess(rxResult.data);
                        // Loading is hidden here only on success; the error path calls onFailed
                        // alone.
                        mContext.hideLoading();
                    }, (e) -> {
                        onFailed(e);
                    });
    }

    @Override
    public String getItemTitle(YytzxListResult.ContentBean t) {
        // Each display getter reads the upper-case fields for pos above 1 and the camel-case
        // fields otherwise, matching the click extras.
        if(pos>1){
            return t.rECEIPTTITLE;
        }else{
            return t.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(YytzxListResult.ContentBean t) {
        if(pos>1){
            return t.cREATEORGNAME+"-"+ t.cREATEUSERNAME;
        }else{
            return t.createOrgName +"-"+ t.createUserName;
        }
    }

    @Override
    public String getItemDate(YytzxListResult.ContentBean t) {
        if(pos>1){
            return DateUtils2.normalizeDateTime(t.pREVIOUSASSISTANTDATE);
        }else{
            return DateUtils2.normalizeDateTime(t.previousAssistantDate);
        }
    }


    /**
     * Errors show the no-data picture rather than an error picture.
     */
    @Override
    protected void showErrorPic(Throwable e) {
        super.showNoDataPic();
    }

    @Override
    protected boolean isPaging() {
        return true;
    }
    @Override
    protected String getAppTitle() {
        return "网格和营业厅装修";
    }

    /**
     * Returns null because itemCanClick starts the activity itself.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }
}
