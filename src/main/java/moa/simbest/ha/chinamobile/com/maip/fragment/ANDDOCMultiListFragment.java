/*
 * Shows the user's batch-approvable documents as a flat, unpaged, multi-select list and hands a
 * chosen set of them to ANDDOCSubmitActivity2HasMemory. getListData fetches the batch to-do data,
 * flattens every nested list into ContentBean objects and passes them to the base class via
 * onSuccess; T2B and setTotalSize expose that list and its size. setSelectMode turns item taps
 * into selection toggles and registers the fragment as the DataChangeListener, so onAdd and
 * onDelete keep the floating action button and its badge in step with the selection. The button
 * starts the batch submit, while itemClick builds the Intent that opens one document in
 * ANDDOCDetailActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocList2Result;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.ANDDOCDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ANDDOCSubmitActivity2HasMemory;
import rx.functions.Action1;

/**
 * 公文系统 批量审批 实现类
 */

public class ANDDOCMultiListFragment extends NewBaseToDoListFragment<AndDocList2Result, AndDocList2Result.ContentBean> implements DataChangeListener {
    /**
     * Set to a fixed label in handleSaveState, ignoring the saved bundle, and sent as tabTitle
     * with both the detail and the batch submit intents.
     */
    private String tabTitle;

    public static Fragment newInstance() {
        return new ANDDOCMultiListFragment();
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        tabTitle = "批量待办";
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Only builds and returns the Intent for the item at position; nothing here starts it.
        // RECEIPTTILE is sent as title, and PROCESSDEFKEY appears as both processDefId and
        // processDefKey.
        AndDocList2Result.ContentBean bean = getDatas().get(position);
        return new Intent(mContext, ANDDOCDetailActivity.class)
                .putExtra("pmInsId", bean.RECEIPTCODE)
                .putExtra("boProDefId", bean.BOPROCESSDEFID)
                .putExtra("processInsId", bean.PROCESSINSTID)
                .putExtra("taskId", bean.TASKID)
                .putExtra("tabTitle", tabTitle)
                .putExtra("appTitle", getAppTitle())
                .putExtra("filterStr", getFilterString())
                .putExtra("title", bean.RECEIPTTILE)
                .putExtra("processDefId", bean.PROCESSDEFKEY)
                .putExtra("location", bean.TASKDEFKEY)
                .putExtra("participantIdentity", bean.PARTICIPANTIDENTITY)
                .putExtra("processDefinitionId", bean.PROCESSDEFINTIONID)
                .putExtra("processDefKey", bean.PROCESSDEFKEY)
                .putExtra("pos", "0")
                .putExtra("taskDefKey", bean.TASKDEFKEY);

    }

    @Override
    protected int setTotalSize(AndDocList2Result list) {
        // A null result or null data counts as 0 items; otherwise the count is the number of
        // flattened ContentBeans.
        if (list != null && list.data != null) {
            return list.data.size();
        } else {
            return 0;
        }
    }

    @Override
    protected List T2B(AndDocList2Result list) {
        // Returns the flattened bean list itself, as a raw List.
        return list.data;
    }

    @Override
    protected void getListData() {
        // Loading the first page (index 1, per setPageIndexStart) hides the batch button, so a
        // reload starts with the button hidden until something is selected again.
        if (getPageIndex() == setPageIndexStart()) {
            dismissFAB();
        }
        Map<String, Object> body = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        Map<String, Object> queryMap = new HashMap<>();
        body.put("appCode", "anddoc");
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("kv", kvMap);
        queryMap.put("todoReadMix", "mix");
        body.put("jsonName", "queryMap");
        body.put("queryMap", queryMap);
        subscription = ApiClient.getTokenApi().getAndDocDoMultiWorkList("query$batch$todo$api", body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleBatchSuccess((NCResult<List<Map<String, List<Object>>>>) o);
                    }

                    public void handleBatchSuccess(NCResult<List<Map<String, List<Object>>>> result) {
                        // The response is a list of maps whose values are lists of untyped
                        // objects; every object in every list becomes one ContentBean, e.g. rows
                        // [{k1:[a,b]},{k2:[c]}] yield three beans a, b, c, in the order the maps
                        // and their key iterators give them.
                        Gson gson = new Gson();
                        AndDocList2Result results = new AndDocList2Result();
                        results.data = new ArrayList();
                        AndDocList2Result.ContentBean contentBean;
                        for (Map<String, List<Object>> stringListMap : result.data) {
                            for (Iterator key = stringListMap.keySet().iterator(); key.hasNext(); ) {
                                List<Object> bean = stringListMap.get(key.next());
                                for (Object o : bean) {
                                    // Each object is written back to JSON and read again, which
                                    // maps its generic key-value form onto ContentBean's fields; a
                                    // field missing from the object keeps its default.
                                    contentBean = gson.fromJson(gson.toJson(o), AndDocList2Result.ContentBean.class);
                                    results.data.add(contentBean);
                                }
                            }
                        }
                        onSuccess(results);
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

    @Override
    public void setSelectMode(ItemListAdapter<AndDocList2Result.ContentBean> adapter) {
        // The base setup runs first and this click listener is set after it, so in select mode a
        // tap toggles the selection of that position.
        super.setSelectMode(adapter);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                getAdapter().toggleSelect(position);
            }
        });
        adapter.setSelectModeType(SelectModeType.MULTI);
        // Registering this fragment routes selection changes to onAdd and onDelete, which drive
        // the button and its badge.
        adapter.setSelectListener(this);
        FloatingActionButton fab = getFab();
        fab.setImageResource(R.drawable.ic_next);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty selection shows a prompt and stops; a null selection list stops without
                // a message.
                if (getSelectedSize() == 0) {
                    mContext.showMessage("请至少选择一项进行批量处理");
                    return;
                }
                if (getSelectedItems() == null) {
                    return;
                }
                AndDocList2Result.ContentBean bean;
                List<Integer> selecteds = getSelectedItems();
                // all selected items must share the same process and task
                for (int i = 1; i < selecteds.size(); i++) {
                    bean = getDatas().get(selecteds.get(i));
                    for (int j = 0; j < i; j++) {
                        AndDocList2Result.ContentBean l = getDatas().get(selecteds.get(j));
                        if (!bean.PROCESSDEFKEY.equals(l.PROCESSDEFKEY) || !bean.TASKDEFKEY.equals(l.TASKDEFKEY)) {
                            mContext.showMessage("只有同一文种同一环节才能进行批量审批");
                            return;
                        }
                    }
                }
                // One HashMap per selected item, in selection order, carries that item's own
                // identifiers, form id and flow direction to the submit screen under the mutilData
                // extra, passed as a Serializable list.
                ArrayList mutilData = new ArrayList();
                HashMap mutilItem;
                for (Integer selectedItem : getSelectedItems()) {
                    AndDocList2Result.ContentBean contentBean = getDatas().get(selectedItem);
                    mutilItem = new HashMap();
                    mutilItem.put("pmInsId", contentBean.RECEIPTCODE);
                    mutilItem.put("boProDefId", contentBean.BOPROCESSDEFID);
                    mutilItem.put("processInsId", contentBean.PROCESSINSTID);
                    mutilItem.put("taskId", contentBean.TASKID);
                    mutilItem.put("tabTitle", tabTitle);
                    mutilItem.put("appTitle", "公文系统");
                    mutilItem.put("filterStr", getFilterString());
                    mutilItem.put("title", contentBean.RECEIPTTILE);
                    mutilItem.put("processDefId", contentBean.PROCESSDEFKEY);
                    mutilItem.put("location", contentBean.TASKDEFKEY);
                    mutilItem.put("participantIdentity", contentBean.PARTICIPANTIDENTITY);
                    mutilItem.put("processDefinitionId", contentBean.PROCESSDEFINTIONID);
                    mutilItem.put("formId", contentBean.FORM_ID);
                    mutilItem.put("flowDirection", contentBean.FLOW_DIRECTION);
                    mutilData.add(mutilItem);
                }
                // The first selected item supplies the top-level extras; since the check above
                // made every selection share process and task, its PROCESSDEFKEY and TASKDEFKEY
                // stand for the whole batch. Some keys differ from the per-item maps:
                // boProcessDefId and processInstId here, boProDefId and processInsId there.
                bean = getDatas().get(selecteds.get(0));
                Intent intent = new Intent(mContext, ANDDOCSubmitActivity2HasMemory.class)
                        .putExtra("pmInsId", bean.RECEIPTCODE)
                        .putExtra("boProcessDefId", bean.BOPROCESSDEFID)
                        .putExtra("processInstId", bean.PROCESSINSTID)
                        .putExtra("taskId", bean.TASKID)
                        .putExtra("tabTitle", tabTitle)
                        .putExtra("appTitle", "公文系统")
                        .putExtra("filterStr", getFilterString())
                        .putExtra("title", bean.RECEIPTTILE)
                        .putExtra("processDefId", bean.PROCESSDEFKEY)
                        .putExtra("location", bean.TASKDEFKEY)
                        .putExtra("participantIdentity", bean.PARTICIPANTIDENTITY)
                        .putExtra("processDefinitionId", bean.PROCESSDEFINTIONID)
                        .putExtra("formId", bean.FORM_ID)
                        .putExtra("flowDirection", bean.FLOW_DIRECTION)
                        .putExtra("mutil", true)
                        .putExtra("mutilData", mutilData)
                        .putExtra("processDefKey", bean.PROCESSDEFKEY)
                        .putExtra("pos", "0")
                        .putExtra("taskDefKey", bean.TASKDEFKEY);
                mContext.startActivityWithAnim(intent);
            }
        });
    }

    @Override
    public String getItemTitle(AndDocList2Result.ContentBean contentBean) {
        return contentBean.RECEIPTTILE;
    }

    @Override
    public String getItemSubTitle(AndDocList2Result.ContentBean bean) {
        // Joins the process definition name and task name with an underscore, e.g. names A and B
        // give A_B.
        return bean.BOPROCESSDEFNAME + "_" + bean.TASKNAME;
    }

    @Override
    public String getItemDate(AndDocList2Result.ContentBean bean) {
        return bean.TASKCREATETIME;
    }

    @Override
    public void onDelete(int from, int to) {
        // The badge shows the total selection count, not the size of the from-to range removed.
        int count = getSelectedSize();
        if (count == 0) {
            // hide the fab
            dismissFAB();
        }
        // update fab's badge number
        else
            getFab().setBadgeText(count + "");
    }

    @Override
    public void onAdd(int from, int to) {
        // Any addition shows the button and sets the badge to the full selection count, e.g. 3
        // after a third item is picked.
        showFAB();
        getFab().setBadgeText(getSelectedSize() + "");
    }

    @Override
    protected String getAppTitle() {
        return "公文系统";
    }

    @Override
    protected String getFilterString() {
        // Differs from the to-do list's anddoc0 and goes out as filterStr with both the detail and
        // submit intents.
        return "anddoc1";
    }

    @Override
    public boolean isPaging() {
        // Reports the list as unpaged; getListData puts no page index into its request body.
        return false;
    }

    @Override
    protected int setPageIndexStart() {
        // doc's indexes start with 1
        return 1;
    }
}
