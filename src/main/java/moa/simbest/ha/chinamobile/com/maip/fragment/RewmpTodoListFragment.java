/*
 * Shows one paged list of workflow items (tab 0, 1 or 2, chosen by the "position" argument) and
 * opens a draft or detail screen when a row is tapped. getListData sends the tab's path from paths
 * with the app code and a page index/size parameter, on an IO thread. It passes the response to
 * onSuccess on the main thread, and setTotalSize and T2B read the totals and row list out of that
 * response. The ItemFieldsProvider methods turn each row into display text, and tab 2 reads a
 * different set of row fields from the other tabs. needRefresh links itemClick, onResume and a
 * finished load, so tab 2 reloads after its detail screen returns.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.RewmpListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemFieldsProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpDraftActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 工作台 待办列表页
 */

public class RewmpTodoListFragment extends TDPagingFragment<RewmpListResult, RewmpListResult.ContentBean> implements ItemFieldsProvider<RewmpListResult.ContentBean> {

    /**
     * Tab index taken from the arguments; it indexes paths, so it must be 0, 1 or 2, and the value
     * 2 switches every row mapping to the alternate field names.
     */
    private int pos;

    String appTitle;

    /**
     * Request path per tab, picked by pos in getListData.
     */
    private String paths[] = new String[]{"query$todo$api", "query$done$api", "query$pending$api"};

    private NCListParam param;

    RewmpListAdapter adapter;

    /**
     * Page count from the most recent response; hasData compares the current page index against
     * it.
     */
    private int totalPage;

    public static RewmpTodoListFragment newInstance(int param1) {
        Bundle args = new Bundle();
        args.putInt("position", param1);
        RewmpTodoListFragment instance = new RewmpTodoListFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        Bundle args = getArguments();
        // A missing "position" argument falls back to tab 0; the title is fixed here and stays
        // that way, since nothing in this class calls changeSendTitle.
        pos = args.getInt("position", 0);
        appTitle = "工作台";
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only tab 1 asks the paging base to reload each time it is shown.
        return pos == 1 ? true : false;
    }

    /**
     * Set only when a tab 2 row opens the detail screen; each click first clears it, and so does
     * every successful load.
     */
    private boolean needRefresh = false;

    @Override
    protected Intent itemClick(View v, int pos) {
        needRefresh = false;
        Intent i = null;
        // Type "B" rows open the draft screen on tabs 0 and 1, but tab 2 always goes to the detail
        // screen.
        if ("B".equals(getData().get(pos).pminsttype) && this.pos != 2) {//如果是预警问题或规则申请则跳转到工作流草稿页
            i = new Intent(mContext, RewmpDraftActivity.class);
            i.putExtra("pos", this.pos);
            i.putExtra("receipTitle", getData().get(pos).receipttile);
            i.putExtra("taskId", getData().get(pos).taskid);
            i.putExtra("taskKey", getData().get(pos).taskdefkey);
            i.putExtra("pmInsId", getData().get(pos).receiptcode);
            i.putExtra("id", getData().get(pos).id);
            i.putExtra("processDefId", getData().get(pos).processdefid);
            i.putExtra("pmInsType", getData().get(pos).pminsttype);

            i.putExtra("processDefinitionId", getData().get(pos).processdefintionid);
            i.putExtra("processInstId", getData().get(pos).processinstid);
            i.putExtra("taskName", getData().get(pos).taskname);
        } else {
            i = new Intent(mContext, RewmpDetailActivity.class);
            if (this.pos != 2) {
                i.putExtra("pos", this.pos);
                i.putExtra("receipTitle", getData().get(pos).receipttile);
                i.putExtra("taskId", getData().get(pos).taskid);
                i.putExtra("taskKey", getData().get(pos).taskdefkey);
                i.putExtra("pmInsId", getData().get(pos).receiptcode);
                i.putExtra("id", getData().get(pos).id);
                i.putExtra("processDefId", getData().get(pos).processdefid);
                i.putExtra("pmInsType", getData().get(pos).pminsttype);

                i.putExtra("processDefinitionId", getData().get(pos).processdefintionid);
                i.putExtra("processInstId", getData().get(pos).processinstid);
                i.putExtra("taskName", getData().get(pos).taskname);
            } else {
                // Tab 2 rows use camel-case field names, send an empty taskKey and always report
                // pmInsType "B" to the detail screen.
                needRefresh = true;
                i.putExtra("pos", this.pos);
                i.putExtra("receipTitle", getData().get(pos).businessTitle);
                i.putExtra("taskId", getData().get(pos).taskId);
                i.putExtra("taskKey", "");
                i.putExtra("pmInsId", getData().get(pos).pmInsId);
                i.putExtra("id", getData().get(pos).id_);
                i.putExtra("processDefId", getData().get(pos).boPorcessDefId);
                i.putExtra("pmInsType", "B");

                i.putExtra("processDefinitionId", getData().get(pos).processDefinitionId);
                i.putExtra("processInstId", getData().get(pos).processInstId);
                i.putExtra("taskName", getData().get(pos).taskname);
            }
        }
        return i;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once after returning from a tab 2 detail screen; the successful load clears the
        // flag, so the next resume does not reload again.
        if (needRefresh) refreshMethod();
    }

    @Override
    protected boolean hasData() {
        // Example: with totalPages 3, this is true at page index 1 and 2 and false from 3 on.
        return getPageIndex() < totalPage ? true : false;
    }

    @Override
    protected String getFilterString() {
        // Gives "rewmp0", "rewmp1" or "rewmp2", which keeps each tab's filter key apart.
        return "rewmp" + pos;
    }

    @Override
    protected int setTotalSize(RewmpListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<RewmpListResult.ContentBean> T2B(RewmpListResult result) {
        return result.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (null != mContext) mContext.setTitle(getAppTitle());
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> data = new HashMap<>();
        // A fresh parameter object is built on each load, so it carries the current page index and
        // size.
        param = new NCListParam(getPageIndex(), getPageSize());
        data.put("appCode", "rewmp");
        data.put("kv", param);
        // The request runs on the IO scheduler and the callbacks run on the main thread, which the
        // title update and list handling need.
        subscription = ApiClient.getTokenApi().getRewmpTodoList(paths[pos], data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<RewmpListResult>>() {
                    @Override
                    public void call(NCResult<RewmpListResult> result) {
                        onSuccess(result.data);
                        needRefresh = false;
                        // Resets the title in case a detail screen changed the activity title.
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    private void changeSendTitle(String newTitle) {
        appTitle = newTitle;
    }

    @Override
    protected String getAppTitle() {
        return appTitle;
    }

    @Override
    public String getItemTitle(RewmpListResult.ContentBean content) {
        // A tab 2 businessTitle holds eight backslash-separated parts: index 1 is the title, 2 the
        // model name, 4 the warning problem and 6 the level. Example: "a\b\c\d\e\f\g\h" gives "b".
        // Any other number of parts falls through to the next check.
        if (pos == 2 && !TextUtils.isEmpty(content.businessTitle)) {
            String[] split = content.businessTitle.split("\\\\");
            if (null != split && split.length == 8) {
                return split[1];
            }
        }
        // A non-"B" receipttile with eight backslash parts also yields part 1; otherwise the raw
        // receipttile is shown.
        if (!"B".equals(content.pminsttype) && !TextUtils.isEmpty(content.receipttile)) {
            String[] split = content.receipttile.split("\\\\");
            if (null != split && split.length == 8) {
                return split[1];
            }
        }
        return content.receipttile;
    }

    @Override
    public String getItemSubTitle(RewmpListResult.ContentBean content) {
        if (pos == 2 && !TextUtils.isEmpty(content.businessTitle)) {
            String[] split = content.businessTitle.split("\\\\");
            if (null != split && split.length == 8) {
                return "模型名称：" + split[2];
            }
        }
        return "模型名称：" + content.EARLY_WARN_MODEL_NAME;
    }

    @Override
    public String getItemLine3(RewmpListResult.ContentBean content) {
        if (pos == 2 && !TextUtils.isEmpty(content.businessTitle)) {
            String[] split = content.businessTitle.split("\\\\");
            if (null != split && split.length == 8) {
                return "预警问题：" + split[4];
            }
        }
        return "预警问题：" + content.EARLY_WARN_PROBLEM_NAME;
    }

    @Override
    public String getItemLine3_2(RewmpListResult.ContentBean content) {
        if (pos == 2 && !TextUtils.isEmpty(content.businessTitle)) {
            String[] split = content.businessTitle.split("\\\\");
            if (null != split && split.length == 8) {
                return "预警等级：" + split[6];
            }
        }
        // Type "B" rows that were not parsed above show an empty level line.
        if ("B".equals(content.pminsttype)) return "";

        // Codes "01" to "05" map to levels one to five; any other code, or none, returns null.
        if ("01".equals(content.WARNING_LEVEL)) {
            return "预警等级：一级预警";
        }
        if ("02".equals(content.WARNING_LEVEL)) {
            return "预警等级：二级预警";
        }
        if ("03".equals(content.WARNING_LEVEL)) {
            return "预警等级：三级预警";
        }
        if ("04".equals(content.WARNING_LEVEL)) {
            return "预警等级：四级预警";
        }
        if ("05".equals(content.WARNING_LEVEL)) {
            return "预警等级：五级预警";
        }
        return null;
    }

    @Override
    public String getItemLine4(RewmpListResult.ContentBean content) {
        if ("B".equals(content.pminsttype)) return "工单类型：预警问题和规则变更申请";

        if (pos == 2) return "工单类型：" + content.boPorcessDefName;

        // Writes an empty string back into the row so the line never shows the text "null".
        if (TextUtils.isEmpty(content.pminstypename)) {
            content.pminstypename = "";
        }
        return "工单类型：" + content.pminstypename;
    }

    @Override
    public String getItemLine4_2(RewmpListResult.ContentBean content) {
        if (pos == 2) {
            return "当前环节：" + content.taskName;
        }
        return "当前环节：" + content.taskname;
    }

    @Override
    public String getItemLine5(RewmpListResult.ContentBean content) {
        if (pos == 2) {
            return "上一环节办理人：" + content.submitUserName;
        }
        return "上一环节办理人：" + content.previousassistantname;
    }

    @Override
    public String getItemLine5_2(RewmpListResult.ContentBean content) {
        if (pos == 2) {
            return "创建时间：" + content.startTime;
        }
        return "创建时间：" + content.taskcreatetime;
    }

    @Override
    public List<String> getItemButtonList(RewmpListResult.ContentBean content) {
        List<String> list = new ArrayList<>();
        if (pos == 2) {
            // Only tab 2 shows a read-status button: status "1" means read, any other value means
            // unread.
            list.add("1".equals(content.status) ? "已阅" : "待阅");
        }
        return list;
    }

    @Override
    public String getItemDate(RewmpListResult.ContentBean content) {
        return DateUtils2.formatDateTime(content.previousassistantdate);
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once and reused, but the highlight, filter type and click listener
        // are set again on every call.
        if (null == adapter) {
            adapter = new RewmpListAdapter<>(mContext, getData(), this);
        }
        adapter.setHighlightRes(getItemBackGround());
        adapter.setFilterType(getKeyString());
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent i = itemClick(view, pos);
                // The title and filter key are added after itemClick, so both screens get them
                // whichever branch built the intent.
                i.putExtra("appTitle", RewmpTodoListFragment.this.getAppTitle());
                i.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(i);
            }
        });
        return adapter;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages count from 1, which hasData relies on when it compares the page index to
        // totalPage.
        return 1;
    }

}
