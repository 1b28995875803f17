/*
 * Shows one of four paged task lists, chosen by the position argument, and opens
 * DictDetailActivity3 for a tapped row. The position is read into pos in handleSaveState. It picks
 * the endpoint from urls in getListData and the filter key, and it decides which response fields
 * itemClick, getItemTitle and getItemDate read: positions 0 and 1 use task fields, positions above
 * 1 use other fields. Responses go to onSuccess and errors to onFailed, and setTotalSize records
 * the page count that hasData checks.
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
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiYiListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.DictDetailActivity3;
import rx.functions.Action1;

public class DictHuiyiListFragment extends TDPagingFragment<DictHuiYiListResult, DictHuiYiListResult.ContentDTO> {

    public static final String ARGUMENT = "argument";
    /**
     * Tab position from the arguments; it must be 0 to 3 because it indexes urls, and values above
     * 1 switch the field mapping.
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

    public static DictHuiyiListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        DictHuiyiListFragment fragment = new DictHuiyiListFragment();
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
        DictHuiYiListResult.ContentDTO dataBean = getData().get(position);
        Intent intent = new Intent(mContext, DictDetailActivity3.class);
        // Positions 2 and 3 send NEXTACTIVITYDEFID as location, WORKITEMID as wfId and an empty
        // processDefName, while positions 0 and 1 send TASKDEFKEY, TASKID and PROCESSDEFKEY; the
        // other extras match in both branches.
        if (pos > 1) {//非经办
            intent.putExtra("pos", pos);
            intent.putExtra("location", dataBean.NEXTACTIVITYDEFID);
            intent.putExtra("processInstId", dataBean.PROCESSINSTID);
            intent.putExtra("processDefName", "");
            intent.putExtra("currentState", String.valueOf(dataBean.CURRENTSTATE)); //任务状态
            intent.putExtra("pmInsId", dataBean.RECEIPTCODE);
            intent.putExtra("pmInsType", "A");
            intent.putExtra("wfId", dataBean.WORKITEMID);
            intent.putExtra("processDefinitionId", dataBean.PROCESSDEFINTIONID);//流程定义id
            intent.putExtra("participantIdentity", dataBean.PARTICIPANTIDENTITY);
        } else {
            intent.putExtra("pos", pos);
            intent.putExtra("location", dataBean.TASKDEFKEY);
            intent.putExtra("processInstId", dataBean.PROCESSINSTID);
            intent.putExtra("processDefName", dataBean.PROCESSDEFKEY);
            intent.putExtra("currentState", String.valueOf(dataBean.CURRENTSTATE)); //任务状态
            intent.putExtra("pmInsId", dataBean.RECEIPTCODE);
            intent.putExtra("pmInsType", "A");
            intent.putExtra("wfId", dataBean.TASKID);
            intent.putExtra("processDefinitionId", dataBean.PROCESSDEFINTIONID);//流程定义id
            intent.putExtra("participantIdentity", dataBean.PARTICIPANTIDENTITY);
        }
        return intent;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Every row is clickable, so itemClick may be called for any position in the data.
        return true;
    }

    @Override
    protected boolean hasData() {
        // Example: with totalPages 2, page index 1 gives true and page index 2 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getFilterString() {
        // The key differs per tab; for example, pos 2 gives "dictFlow2".
        return "dictFlow" + pos;
    }

    @Override
    protected int setTotalSize(DictHuiYiListResult result) {
        // totalPage is taken from every response.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<DictHuiYiListResult.ContentDTO> T2B(DictHuiYiListResult result) {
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
        map.put("appCode", "dictFlow");
        // The encrypted user id is sent as both currentUserCode and userCode, with 20 rows per
        // page.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("rows", 20);
        kv.put("source", "MOBILE");
        kv.put("page", getPageIndex());
        map.put("kv", kv);
        // urls[pos] throws ArrayIndexOutOfBoundsException if pos is outside 0 to 3.
        subscription = ApiClient.getTokenApi().getDICTHuiyiWorkList(urls[pos], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<DictHuiYiListResult>) o);
                    }

                    public void onResult(NCResult<DictHuiYiListResult> result) {
                        DictHuiyiListFragment.this.onSuccess(result.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        DictHuiyiListFragment.this.onFailed(throwable);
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
        return "会议纪要系统";
    }

    @Override
    public String getItemTitle(DictHuiYiListResult.ContentDTO item) {
        // Positions above 1 read the title from a different response field than positions 0 and 1.
        if (pos > 1) {
            return item.RECEIPTTITLE;
        } else {
            return item.RECEIPTTILE;
        }
    }

    @Override
    public String getItemSubTitle(DictHuiYiListResult.ContentDTO item) {
        // Joins organisation and user with "__"; by string concatenation, a null field appears as
        // the text null.
        return item.CREATEORGNAME + "__" + item.CREATEUSERNAME;
    }

    @Override
    public String getItemDate(DictHuiYiListResult.ContentDTO item) {
        // Positions above 1 use CREATETIME and the others use TASKCREATETIME; both are normalized
        // by DateUtils2.
        if (pos > 1) {
            return DateUtils2.normalizeDateTime(item.CREATETIME);
        } else {
            return DateUtils2.normalizeDateTime(item.TASKCREATETIME);
        }
    }
}
