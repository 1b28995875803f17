/*
 * Lists maintenance workflow items in three tabs chosen by the "position" argument: to-do, joined
 * and drafts, each with its own path in paths. getListData posts an NCListParam for the current
 * page under appCode "hqwx" and keeps the subscription. setTotalSize and T2B give the base class
 * the counts and rows. The draft tab reads upper-case PM_INS fields and opens the detail screen at
 * a fixed start location, while tabs 0 and 1 read the camel-case workflow fields.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.HQWXDetailActivity;
import rx.functions.Action1;

/**
 * 需点击的TD列表
 */
public class HQWXListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Total page count from the latest response; 0 means not yet loaded.
     */
    private int totalPage;
    /**
     * Tab index from the arguments; it indexes paths, so it must be 0 to 2.
     */
    private int pos;

    private NCListParam param;

    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo","queryActBusinessStatus$api$queryMyJoin",
            "queryActBusinessStatus$api$myDraftToDo"};

    public static HQWXListFragment newInstance(int number) {
        Bundle args = new Bundle();
        args.putInt("position", number);
        HQWXListFragment fragment = new HQWXListFragment();
        fragment.setArguments(args);
        return fragment;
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
    protected void handleSaveState(Bundle state) {
        super.handleSaveState(state);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the joined tab, pos 1, asks to refresh every time.
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        NCListResult.ContentBean bean = getData().get(position);
        Intent i = new Intent(mContext, HQWXDetailActivity.class);
        // With three paths only the draft tab reaches this branch. It sends empty workflow ids, a
        // fixed start location and its filter string, so the detail screen can tell which list it
        // came from.
        if (pos > 1) {
            i.putExtra("processInstId", bean.PM_INS_ID);
            i.putExtra("processDefName", "");
            i.putExtra("location", "hqwx.start");
            i.putExtra("pos", pos);
            i.putExtra("workItemId", "");
            i.putExtra("pmInsType", bean.PM_INS_TYPE);
            i.putExtra("businessKey", "");
            i.putExtra("title", bean.PM_INS_TITLE);
            i.putExtra("filterStr",getFilterString());
        } else {
            // Tabs 0 and 1 pass the live workflow ids and use the receipt title.
            i.putExtra("processInstId", bean.processInstId)
                    .putExtra("workItemId", bean.workItemId)
                    .putExtra("pmInsType", bean.pmInsType)
                    .putExtra("title", bean.receiptTitle)
                    .putExtra("processDefName", bean.processDefName)
                    .putExtra("pos", pos)
                    .putExtra("location", bean.activityDefId);
        }
        return i;
    }

    @Override
    protected boolean hasData() {
        // False until a response sets totalPage; e.g. with 4 pages it holds at page index 1 to 3.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // E.g. the draft tab gives "hqwx2".
        return "hqwx" + pos;
    }

    @Override
    protected int setTotalSize(NCListResult result) {
        // totalPage is taken from every response, so a refresh picks up the server's current count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        params.put("appCode","hqwx");
        params.put("kv", param);
        subscription = ApiClient.getTokenApi().getMMList(paths[pos],params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NCListResult>>() {
                    @Override
                    public void call(NCResult<NCListResult> result) {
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
    public String getItemTitle(NCListResult.ContentBean contentBean) {
        if (pos > 1) {
            return contentBean.PM_INS_TITLE;
        } else {
            return contentBean.receiptTitle;
        }
    }


    @Override
    public String getItemSubTitle(NCListResult.ContentBean contentBean) {
        if (pos > 1) {
            // Drafts show a labelled creation time; the other tabs show organisation and user
            // joined by a dash.
            return "创建时间：" + contentBean.CREATED_TIME;
        }
        return contentBean.createOrgName + "-" + contentBean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean contentBean) {
        if (pos > 1) {
            // Drafts show the raw modified time behind a label, without normalization.
            return "修改时间：" + contentBean.MODIFIED_TIME;
        }
            try {
                String azDate = contentBean.previousAssistantDate;
                // A digit-only value is parsed as a long and formatted before normalizing. Text
                // with other characters, or a null value, throws NumberFormatException and is
                // normalized as it stands.
                return DateUtils2.normalizeDateTime(DateUtils2.formatDateTime(Long.valueOf(azDate)));
            } catch (NumberFormatException e) {
                return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
            }
    }
    @Override
    protected String getAppTitle() {
        return "后勤维修";
    }

}
