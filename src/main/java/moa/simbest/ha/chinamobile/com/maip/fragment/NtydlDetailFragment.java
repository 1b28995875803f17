/*
 * Shows the user's applications as a checkable list grouped by appType, lets the user pick an
 * agent for one row or for every row, and turns the rows into maps for submission. getListData
 * fetches the flat list in one request. It inserts a header row before each run of equal appType
 * and a summary row at index 0, then hands the list to the paging base through onSuccess. Check
 * boxes and agent buttons are handled by the child-click listener set in setAdapter, and picked
 * people come back through onActivityResult. getsubData reads the same getData() rows the adapter
 * draws, using each row's agentUsername, isSeleted and isproject fields.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.NtydlListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemCheckProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.ntydl.NtydlListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.SelectOnlyUser;

public class NtydlDetailFragment extends TDPagingFragment<List<NtydlListResult>, NtydlListResult> implements DataChangeListener, ItemCheckProvider<NtydlListResult> {

    /**
     * Tab position, read back from the arguments in handleSaveState; it feeds the filter key and
     * decides whether the base reloads on every show.
     */
    private int pos;
    private String paths="applicationForm$api$appListQuery";
    private int  totalPage;
    /**
     * Static, so every instance shares it: each completed load sets it true and each child click
     * sets it false.
     */
    public static  boolean isFirstadd=true;
    /**
     * True when every application row from the server arrived with an agent. Clicking the summary
     * row flips it, and onDestroy clears it.
     */
    boolean isSeleteAll;
    NtydlListAdapter adapter;
    /**
     * Rows built by the last load: the summary row first, then header rows interleaved with
     * application rows.
     */
    List<NtydlListResult> ntydlListResultList;

    public static NtydlDetailFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NtydlDetailFragment fragment = new NtydlDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle b) {
        super.handleSaveState(b);
        // Falls back to 0 when no position argument was set, as with a fragment not made through
        // newInstance.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        return pos == 1;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // The key is the fixed prefix plus the tab position, so tab 1 gives ntydl1.
        return "ntydl"+pos;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // mContext can be null before the fragment is attached, so the title is only set when it
        // is present.
        if (null != mContext)
            mContext.setTitle(getAppTitle());
    }

    @Override
    protected void getListData() {
        // Unlike the list fragment, no page or rows keys are sent; kv carries only the source and
        // the user id twice.
        HashMap<String, Object> params = new HashMap<String, Object>();
        HashMap<String, Object> kv=new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("userCode", AppState.getEncryptedUserId());
        params.put("appCode","ntydl");
        params.put("kv",kv);
        subscription = ApiClient.getTokenApi().getNtydlList(paths, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<List<NtydlListResult>> data) {
                        isFirstadd=true;
                        // A new list is built on every response, so a null or empty response still
                        // passes an empty list to onSuccess.
                        ntydlListResultList = new ArrayList<>();
                        if (data != null && data.data!=null&&data.data.size()>0) {
                            NtydlListResult listResult = new NtydlListResult();
                            listResult.applicationName = "全部工作代理";
                            // Starts true and is cleared by the first row whose agentUsername is
                            // empty.
                            isSeleteAll = true;
                            for ( int i=0;i<data.data.size();i++) {
                               // Rows that already have an agent start checked ("1"); rows without
                               // one start unchecked ("0").
                               if(CommonUtils.isStringEmpty(data.data.get(i).agentUsername)){
                                   isSeleteAll = false;
                                   data.data.get(i).isSeleted = "0";
                               }else {
                                   data.data.get(i).isSeleted = "1";
                               }
                                // Headers only follow changes between neighbours, so grouping
                                // relies on the server's order: appTypes A, A, B give header A,
                                // row, row, header B, row, while A, B, A give three headers.
                                if(i==0){
                                    NtydlListResult listResults = new NtydlListResult();
                                    listResults.isproject = "1";
                                    listResults.applicationName=data.data.get(i).appType;
                                    ntydlListResultList.add(listResults);
                                }else {
                                    if(!data.data.get(i-1).appType.equals(data.data.get(i).appType)){
                                        NtydlListResult listResults = new NtydlListResult();
                                        listResults.isproject = "1";
                                        listResults.applicationName=data.data.get(i).appType;
                                        ntydlListResultList.add(listResults);
                                    }
                                }
                                ntydlListResultList.add(data.data.get(i));

                            }
                            // The summary row is checked only when no application row lacked an
                            // agent.
                            if (isSeleteAll) {
                                listResult.agentUsername = "请选择";
                                listResult.isSeleted = "1";
                            } else {
                                listResult.agentUsername = "";
                                listResult.isSeleted = "0";
                            }
                            // The summary row is added last but at index 0, so it is always first
                            // and shifts every other row down by one.
                            ntydlListResultList.add(0, listResult);
                        }
                        onSuccess(ntydlListResultList);
                        mContext.setTitle(getAppTitle());
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    /**
     * Collects one map per application row that has an agent. It shows a prompt and returns an
     * empty list when the adapter has nothing selected, or when a checked application row has no
     * agent. Header and summary rows are never included. Example: summary, header, row1 (agent u1,
     * checked), row2 (no agent, unchecked) gives one map, for row1.
     */
    public List<HashMap<String, String >>getsubData() {
        List<HashMap<String, String >> result = new ArrayList<>();
        if (getSelectedSize() == 0) {
            mContext.showMessage("请至少选择一个要代理的应用");
        } else {
            List<Integer> selectPosition = getSelectedItems();
            // Null only comes back when there is no adapter. The positions are not used below;
            // every row's own fields are read instead.
            if (selectPosition == null) return result;
            boolean isall = true;
            for (int i = 0; i < getData().size(); i++) {
                NtydlListResult ntydlListResult = getData().get(i);
                HashMap<String, String> map = new HashMap<>();
                // This check runs before the row-type skips below, but only a checked real
                // application row without an agent aborts the whole result.
                if (CommonUtils.isStringEmpty(ntydlListResult.agentUsername) && "1".equals(ntydlListResult.isSeleted)
                        && !"全部工作代理".equals(ntydlListResult.applicationName) && !"1".equals(ntydlListResult.isproject)) {
                    isall = false;
                    mContext.showMessage("有应用没有设置任何代理人员");
                    // Stops at the first such row. With isall false, any maps already collected
                    // are thrown away and an empty list is returned.
                    break;
                }
                // Inclusion goes by agentUsername, not by isSeleted. The click listener clears a
                // row's agent when it is unchecked, and that is what drops it here.
                if ("全部工作代理".equals(ntydlListResult.applicationName)) {
                    continue;
                }else if("1".equals(ntydlListResult.isproject)) {
                    continue;
                } else if (CommonUtils.isStringEmpty(ntydlListResult.agentUsername)) {
                    continue;
                }
                {
                    map.put("applicationCode", getData().get(i).applicationCode);
                    map.put("applicationName", getData().get(i).applicationName);

                    map.put("agentUsername", getData().get(i).agentUsername);
                    map.put("appSource", getData().get(i).appSource);
                    map.put("agentTruename", getData().get(i).agentTruename);
                    map.put("applicationId", getData().get(i).applicationId);
                    result.add(map);
                }
            }
            if (isall) {
                return result;
            } else {
                return new ArrayList<>();
            }

        }
        return result;
    }


    @Override
    public void clearSelectedState() {
        adapter.refreshSelection();
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once over the getData() list. Later calls only reapply the
        // background, the type and the listeners.
        if (adapter == null) {
            adapter = new NtydlListAdapter(mContext,getData(), this);
            adapter.setSelectMode(SelectModeType.MULTI);
            adapter.setSelectListener(this);
        }
        if (adapter instanceof NtydlListAdapter) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // Plain row clicks do nothing; all interaction comes through the child views handled
        // below.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isFirstadd = false;
                if (view.getId() == R.id.icon_check_btn) {
                    // A row that the adapter shows as selected is being unchecked, so its agent is
                    // cleared before the toggle and getsubData will skip it.
                    if (adapter.isSelected(position)) {
                        getData().get(position).agentTruename = "";
                        getData().get(position).agentUsername = "";
                    }
                    // The per-row flag is flipped by hand because getIsCheck reports isSeleted,
                    // kept apart from the adapter's own selection.
                    if ("1".equals(getData().get(position).isSeleted)) {
                        getData().get(position).isSeleted = "0";
                    } else {
                        getData().get(position).isSeleted = "1";
                    }
                    // The summary row works on all rows. Unchecking it clears the agent and the
                    // flag on every row, headers and summary included, and resets the adapter
                    // selection. Checking it only selects everything in the adapter and leaves the
                    // other rows' flags and agents unchanged.
                    if ("全部工作代理".equals(getData().get(position).applicationName)) {
                        if (isSeleteAll) {
                            isSeleteAll = false;
                            for (int j = 0; j < getData().size(); j++) {
                                getData().get(j).agentTruename ="";
                                getData().get(j).agentUsername ="";
                                getData().get(j).isSeleted = "0";

                            }
                            adapter.refreshSelection();
                        } else {
                            isSeleteAll = true;
                            adapter.selectAll();
                        }
                    } else {
                        // Any other row only toggles its own adapter selection; its isSeleted was
                        // already flipped above.
                        adapter.toggleSelect(position);
                    }
                } else if (view.getId() == R.id.item_ntydl_button) {
                    // Opens the single-user picker for this row; the chosen person is applied in
                    // onActivityResult.
                    SelectOnlyUser.startSelect(position, mContext,"ntydl", "1", "applicationForm$api$getDepartmentUser", "applicationForm$api$getDepartmentUser", "","");
                }

            }
        });
        return adapter;
    }

    @Override
    public String getOtherdata(NtydlListResult ntydlListResult) {
        // Hands the adapter isproject, which getListData sets to "1" only on header rows.
        return ntydlListResult.isproject;
    }

    @Override
    protected List<NtydlListResult> T2B(List<NtydlListResult> data) {
        return data;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Pull-to-refresh is turned off; the list reloads only through the base's own loading.
        binding.todoListSwipe.setEnabled(false);
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    @Override
    public String getItemSubTitle(NtydlListResult ntydlListResult) {
        return null;
    }

    @Override
    public String getItemDate(NtydlListResult ntydlListResult) {
        return null;
    }

    @Override
    public String getItemTitle(NtydlListResult ntydlListResult) {
        return ntydlListResult.applicationName;
    }

    @Override
    public String getIsCheck(NtydlListResult ntydlListResult) {
        return ntydlListResult.isSeleted;
    }

    @Override
    public String getSeletePerson(NtydlListResult ntydlListResult) {
        return ntydlListResult.agentTruename;
    }
    @Override
    protected String getAppTitle() {
        return "代理设置";
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setTotalSize(List<NtydlListResult> data) {
        return 0;
    }

    @Override
    protected int getSelectedSize() {
        // Guards the window before setAdapter has run, where the selection count is taken as zero.
        if (adapter == null) return 0;
        return adapter.getSelectedCount();
    }

    @Override
    protected List<Integer> getSelectedItems() {
        if (adapter == null) return null;
        return adapter.getSelectedPositions();
    }

    @Override
    public void onDelete(int section, int position) {

    }

    @Override
    public void onAdd(int section, int position) {

    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

        @Override
        public void onActivityResult ( int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == 245) {
                SelectPeopleModel model = data.getParcelableExtra("selectedpersons");
                if (model != null) {
                    // paramInt1 is used as a row index, and index 0 is the summary row. Picking
                    // for it copies the person onto every row, headers and summary included, and
                    // selects everything. Otherwise only that one row gets the agent and is
                    // redrawn, and its isSeleted is left as it was.
                    if (model.paramInt1 == 0) {
                        for (int i=0;i<getData().size();i++) {
                            getData().get(i).agentTruename = model.getSelectedName();
                            getData().get(i).agentUsername = model.username;
                        }
                        adapter.selectAll();
                    } else {
                        getData().get(model.paramInt1).agentTruename = model.getSelectedName();
                        getData().get(model.paramInt1).agentUsername = model.username;
                        adapter.notifyItemChanged(model.paramInt1);
                    }
                }
            }
        }

        @Override
        public void onDestroy () {
            super.onDestroy();
            // Clears the all-selected flag as the fragment is torn down.
            isSeleteAll=false;
        }

}
