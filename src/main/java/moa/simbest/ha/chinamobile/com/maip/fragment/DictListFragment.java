/*
 * Shows one of four paged task lists, chosen by the position argument, and opens a detail screen
 * picked by each row's pmInsType. pos is read in handleSaveState and selects both the endpoint
 * from urls and the filter key. itemCanClick admits sixteen pmInsType codes and shows a message
 * for any other. itemClick sorts those same codes into three groups, one per detail activity, and
 * fills the intent with the row's workflow fields. setTotalSize stores the page count that hasData
 * compares with the page index.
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
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.DictDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DictDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.DictDetailActivity3;
import rx.functions.Action1;

public class DictListFragment extends TDPagingFragment<DictListResult, DictListResult.ContentBean> {

    public static final String ARGUMENT = "argument";
    /**
     * Tab position from the arguments; it must be 0 to 3 because it indexes urls.
     */
    private int pos;
    private int totalPage;

    /**
     * Indexed by pos in getListData, so the order here fixes which tab position maps to which
     * endpoint.
     */
    private String[] urls = {
            "queryActBusinessStatus$api$myTaskToDo",
            "queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$queryMyPending",
            "queryActBusinessStatus$api$queryMyRead"
    };

    public static DictListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        DictListFragment fragment = new DictListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedState) {
        super.handleSaveState(savedState);
        // getArguments must be non-null here, which newInstance provides; a missing key falls back
        // to position 0.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        DictListResult.ContentBean dataBean = getData().get(position);
        // Stays null unless pmInsType falls into one of the three groups below; itemCanClick's
        // check keeps any other type from reaching the putExtra calls.
        Intent intent = null;
        if ("XB".equals(dataBean.pmInsType)
                || "XC".equals(dataBean.pmInsType)
                || "XE".equals(dataBean.pmInsType)
                || "XG".equals(dataBean.pmInsType)
                || "XF".equals(dataBean.pmInsType)
                || "XZ".equals(dataBean.pmInsType)
                || "XH".equals(dataBean.pmInsType)) {
            // Seven codes open DictDetailActivity, five open DictDetailActivity2 and four open
            // DictDetailActivity3.
            intent = new Intent(mContext, DictDetailActivity.class);
        }else if("XI".equals(dataBean.pmInsType)
                || "XD".equals(dataBean.pmInsType)
                || "XJ".equals(dataBean.pmInsType)
                || "XK".equals(dataBean.pmInsType)
                || "XM".equals(dataBean.pmInsType)){
            intent = new Intent(mContext, DictDetailActivity2.class);
        }else if("XN".equals(dataBean.pmInsType)
                || "XL".equals(dataBean.pmInsType)
                || "XP".equals(dataBean.pmInsType)
                || "XU".equals(dataBean.pmInsType)){
            intent = new Intent(mContext, DictDetailActivity3.class);
        }
        intent.putExtra("pos", pos);
        intent.putExtra("location", dataBean.activityDefId);
        // receiptCode is sent three times: as processInstId, as pmInsId and as receiptCode.
        intent.putExtra("processInstId", dataBean.receiptCode);
        intent.putExtra("processDefName", dataBean.processDefName);
        intent.putExtra("currentState", String.valueOf(dataBean.currentState)); //任务状态
        intent.putExtra("pmInsId", dataBean.receiptCode);               //申请编号
        intent.putExtra("receiptCode", dataBean.receiptCode);               //申请编号
        intent.putExtra("pmInsType", dataBean.pmInsType);           //申请类型
        intent.putExtra("wfId", dataBean.wfId);                     //工作流id
        intent.putExtra("wfnid", dataBean.wfnid);                   //工作流的wfnid
        return intent;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // A null pmInsType matches none of the equals checks and so is refused.
        DictListResult.ContentBean dataBean = getData().get(position);
        // This set must stay in step with the groups in itemClick. Items of any other type are
        // refused before itemClick is reached.
        if ("XB".equals(dataBean.pmInsType)
                || "XC".equals(dataBean.pmInsType)
                || "XE".equals(dataBean.pmInsType)
                || "XG".equals(dataBean.pmInsType)
                || "XF".equals(dataBean.pmInsType)
                || "XZ".equals(dataBean.pmInsType)
                || "XD".equals(dataBean.pmInsType)
                || "XJ".equals(dataBean.pmInsType)
                || "XH".equals(dataBean.pmInsType)
                || "XK".equals(dataBean.pmInsType)
                || "XI".equals(dataBean.pmInsType)
                || "XM".equals(dataBean.pmInsType)
                || "XN".equals(dataBean.pmInsType)
                || "XL".equals(dataBean.pmInsType)
                || "XP".equals(dataBean.pmInsType)
                || "XU".equals(dataBean.pmInsType)) {
            return true;
        }{
            // Reached only when no code matched; it shows a message that this type can't be
            // handled on mobile and blocks the click.
            mContext.showMessage("此类型工单暂不支持在手机端办理");
            return false;
        }
    }

    @Override
    protected boolean hasData() {
        // Example: with totalPages 3, page index 1 or 2 gives true and page index 3 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getFilterString() {
        // For example, pos 1 gives "dict1", the same string that DictGuanlinHuiyiListFragment2
        // returns from getFilterString.
        return "dict" + pos;
    }

    @Override
    protected int setTotalSize(DictListResult result) {
        // totalPage is taken from each response. hasData compares the page index against
        // that count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<DictListResult.ContentBean> T2B(DictListResult result) {
        return result.content;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected void getListData() {
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        map.put("appCode", "dict");
        // Only currentUserCode identifies the user in this request, with 20 rows per page.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("rows", 20);
        kv.put("source", "MOBILE");
        kv.put("page", getPageIndex());
        map.put("kv", kv);
        // urls[pos] throws ArrayIndexOutOfBoundsException if pos is outside 0 to 3.
        subscription = ApiClient.getTokenApi().getDICTWorkList(urls[pos], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<DictListResult>) o);
                    }

                    public void onResult(NCResult<DictListResult> result) {
                        DictListFragment.this.onSuccess(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        DictListFragment.this.onFailed(throwable);
                    }
                });
    }

    //隐藏选项菜单
    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // Whatever the caller passes, super always receives false.
        super.setHasOptionsMenu(false);
    }

    @Override
    protected String getAppTitle() {
        return "DICT系统";
    }

    @Override
    public String getItemTitle(DictListResult.ContentBean item) {
        return item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(DictListResult.ContentBean item) {
        // Joins organisation and user with "__"; by string concatenation, a null field appears as
        // the text null.
        return item.createOrgName+"__"+item.createUserName;
    }

    @Override
    public String getItemDate(DictListResult.ContentBean item) {
        // The list date is the row's arrivalTime, normalized by DateUtils2.
        return DateUtils2.normalizeDateTime(item.arrivalTime);
    }
}
