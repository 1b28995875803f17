/*
 * Shows one of three paged lists for the bjmy app, chosen by the position argument, which indexes
 * the urls array of endpoint names. getListData posts the page index, page size and encrypted user
 * id. setTotalSize records totalPages for hasData and returns totalElements, and T2B hands over
 * the content rows. For position 2 the rows use the upper-case PM_INS_* fields, and for 0 and 1
 * the camel-case ones. Tapping a row opens BjmyDetailActivity with the extras matching that row
 * shape.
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
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.BjmyListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.BjmyDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BjmyListFragment extends TDPagingFragment<BjmyListResult, BjmyListResult.ContentBean> {


    /**
     * pos must be 0, 1 or 2, because it indexes the three entries of urls; it also decides which
     * fields the rows are read from.
     */
    private int pos;
    private int totalPage;
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "queryActBusinessStatus$api$myDraftToDo"};

    public static BjmyListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        BjmyListFragment classifyFragment = new BjmyListFragment();
        classifyFragment.setArguments(args);
        return classifyFragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    /**
     * Starts the detail screen itself and returns false, while itemClick returns null. The pos > 1
     * branch sends a fixed start location with an empty process name and work item; the other
     * branch sends the row's own process values. Both add pos, the app title and the filter
     * string.
     */
    @Override
    public boolean itemCanClick(View view, int posi) {
        BjmyListResult.ContentBean bean = getData().get(posi);
        Intent intent = new Intent(mContext, BjmyDetailActivity.class);
        if (pos > 1) {
            intent.putExtra("processInstId", bean.PM_INS_ID);
            intent.putExtra("processDefName", "");
            intent.putExtra("location", "bjmy.start");
            intent.putExtra("pos", pos);//标记起草状态
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            intent.putExtra("workItemId", "");
            intent.putExtra("pmInsType", bean.PM_INS_TYPE);
        } else {
            intent.putExtra("processInstId", bean.processInstId + "");
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("pmInsType", bean.pmInsType);
            intent.putExtra("location", bean.activityDefId);
            intent.putExtra("workItemId", bean.workItemId + "");
            intent.putExtra("pos", pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        }
        mContext.startActivity(intent);
        return false;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * More pages remain while the index is below the totalPages saved by setTotalSize. With
     * totalPages 3, index 2 gives true and index 3 gives false. Before the first response
     * totalPage is 0, so this returns false.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }


    /**
     * Gives each list its own key, bjmy0 to bjmy2, which is also passed to the detail screen.
     */
    @Override
    protected String getFilterString() {
        return "bjmy" + pos;
    }

    @Override
    protected int setTotalSize(BjmyListResult data) {
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<BjmyListResult.ContentBean> T2B(BjmyListResult data) {
        return data.content;
    }

    /**
     * currentUserCode is sent both inside kv and at the top level. On success the data goes to
     * onSuccess before the loading indicator is hidden; errors go to onFailed.
     */
    @Override
    protected void getListData() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "bjmy");
        map.put("kv", kv);
        map.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getBjmyTodoList(urls[pos], map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            onSuccess((BjmyListResult) result.data);
            mContext.hideLoading();
        }, error -> {
            onFailed(error);
        });
    }

    /**
     * Titles, subtitles and dates follow the same pos > 1 split as itemCanClick, because the two
     * row shapes keep their values in different fields.
     */
    @Override
    public String getItemTitle(BjmyListResult.ContentBean bean) {
        if (pos > 1) {
            return bean.PM_INS_TITLE;
        } else {
            return bean.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(BjmyListResult.ContentBean bean) {
        if (pos > 1) {
            return "创建时间：" + bean.CREATED_TIME;
        } else {
            return bean.createOrgName + "-" + bean.createUserName;
        }
    }

    @Override
    public String getItemDate(BjmyListResult.ContentBean bean) {
        if (pos > 1) {
            return "修改时间：" + bean.MODIFIED_TIME;
        } else {
            return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
        }
    }

    @Override
    protected String getAppTitle() {
        return "边界漫游";
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }


}
