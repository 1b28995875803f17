/*
 * Loads the user's document to-do groups from the token API and shows them in a grouped,
 * expandable list. getListData sends the request off the main thread, converts the raw rows with
 * AndDocList0Result.format and passes the groups to the base class through onSuccess. T2B caps or
 * opens each group, and setTotalSize counts their items. setAdapter builds one DocTodoAdapter over
 * getData(), and tapping a child opens ANDDOCDetailActivity for that document.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.DocTodoAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.GroupedRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDBaseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocList0Result;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTodoResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.view.ANDDOCDetailActivity;
import rx.functions.Action1;

/**
 * 公文系统 我的待办 实现类
 */

public class ANDDOCListFragment extends TDBaseFragment<List<NDOCTodoResult>, NDOCTodoResult> {

    private DocTodoAdapter adapter;

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Only the first call builds the adapter and attaches listeners, so later calls return the
        // same instance rather than stacking new listeners.
        if (adapter == null) {
            adapter = new DocTodoAdapter(mContext, getData());

            adapter.setOnChildClickListener(new GroupedRecyclerAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(GroupedRecyclerAdapter adapter, GroupedViewHolder holder, int groupPosition, int childPosition) {
                    // The field is reached through ANDDOCListFragment.this because the callback's
                    // own adapter parameter shadows it; each child is cast to
                    // NDOCListResult.DOCListItem, so any other child type fails the cast.
                    NDOCListResult.DOCListItem item = (NDOCListResult.DOCListItem) ANDDOCListFragment.this.adapter.getChildItem(groupPosition, childPosition);
                    // Some values go under two keys: PROCESSDEFKEY as processDefId and
                    // processDefKey, TASKDEFKEY as location and taskDefKey, and title as title and
                    // wenjianbiaoti; position and pos are both fixed to "0".
                    Intent intent = new Intent(mContext, ANDDOCDetailActivity.class)
                            .putExtra("pmInsId", item.RECEIPTCODE)
                            .putExtra("boProDefId", item.BOPROCESSDEFID)
                            .putExtra("processInsId", item.PROCESSINSTID)
                            .putExtra("taskId", item.TASKID)
                            .putExtra("tabTitle", "我的待办")
                            .putExtra("appTitle", getAppTitle())
                            .putExtra("title", item.title)
                            .putExtra("processDefId", item.PROCESSDEFKEY)
                            .putExtra("location", item.TASKDEFKEY)
                            .putExtra("filterStr", getFilterString())
                            .putExtra("participantIdentity", item.PARTICIPANTIDENTITY)
                            .putExtra("processDefinitionId", item.PROCESSDEFINTIONID)
                            .putExtra("processDefKey", item.PROCESSDEFKEY)
                            .putExtra("taskDefKey", item.TASKDEFKEY)
                            .putExtra("wenjianbiaoti", item.title)
                            .putExtra("position","0")
                            .putExtra("pos", "0");
                    mContext.startActivityWithAnim(intent);
                }
            });
            adapter.setOnHeaderClickListener(new GroupedRecyclerAdapter.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(GroupedRecyclerAdapter adapter, GroupedViewHolder holder, int groupPosition) {
                    // toggle the group between expanded and collapsed
                    if (adapter.isExpand(groupPosition)) {
                        adapter.collapseGroup(groupPosition);
                    } else {
                        adapter.expandGroup(groupPosition);
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    protected int setTotalSize(List<NDOCTodoResult> loadTime) {
        // Counts children across all groups by summing each group's size, e.g. groups of 2 and 5
        // give 7; an empty list gives 0.
        int total = 0;
        for (NDOCTodoResult s : loadTime) {
            total += s.size;
        }
        return total;
    }

    @Override
    protected List<NDOCTodoResult> T2B(List<NDOCTodoResult> list) {
        // Mutates the groups in place and returns the same list; every group first gets
        // limitSwitch on with a limit of 3.
        for (NDOCTodoResult bean : list) {
            bean.limitSwitch = true;
            bean.limit = 3;
        }
        // With exactly one group, that group is marked expanded and its limit is switched off; two
        // or more groups keep the limit of 3 and their existing isExpand value.
        if (list.size() == 1) {
            list.get(0).isExpand = true;
            list.get(0).limitSwitch = false;
        }
        return list;
    }

    @Override
    protected void getListData() {
        // kv carries the encrypted user id under currentUserCode, with maip_secretField naming
        // that key, and jsonName tells the server that the query parameters sit under the queryMap
        // key.
        Map<String, Object> queryMap = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        body.put("appCode", "anddoc");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("maip_secretField", "currentUserCode");
        body.put("kv", kvMap);
        queryMap.put("currentUser", AppState.getEncryptedUserId());
        queryMap.put("dataQueryFlag", "init");
        queryMap.put("source", "MOBILE");
        queryMap.put("optLog", DeviceInfo.getDeviceInfo(mContext));
        queryMap.put("todoReadMix", "mix");
        body.put("jsonName", "queryMap");
        body.put("queryMap", queryMap);
        // The request runs on the IO scheduler and results come back on the Android main thread,
        // so onSuccess and onFailed run there; the Subscription is kept in the inherited
        // subscription field.
        subscription = ApiClient.getTokenApi().getAndDocList("query$todo$new$api", body).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives Object, so the result is cast unchecked to an
                        // NCResult of map rows.
                        handleListSuccess((NCResult<List<Map<String, Object>>>) o);
                    }

                    public void handleListSuccess(NCResult<List<Map<String, Object>>> result) {
                        List<NDOCTodoResult> list = AndDocList0Result.format(result.data);
                        onSuccess(list);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        onFailed(throwable);
                    }
                });

    }

    public static ANDDOCListFragment newInstance() {
        return new ANDDOCListFragment();
    }

    @Override
    protected String getAppTitle() {
        return "公文系统";
    }

    @Override
    protected String getFilterString() {
        // Sent as the filterStr extra with every item opened from this list.
        return "anddoc0";
    }

}
