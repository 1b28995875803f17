/*
 * Shows a paged, filterable list of equipment records, loaded twenty at a time, and lets the user
 * pick several of them to return to the calling screen. searchData stores up to eight filter
 * values in fields and calls refreshMethod. getListData copies those fields into the body of every
 * page request, so the filters last until clearSearch or handleSaveState resets them to empty
 * strings. After each successful response, onSuccess receives the data and setSelectMode puts the
 * adapter into multi-select with this fragment as the selection listener. onAdd and onDelete keep
 * the floating button's visibility and badge in step with the selection count, and the button's
 * click returns the chosen items as the activity result.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectableListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.SfUseFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglShebeiData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.NsbglOtherDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NsbglShebeiListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NsbglShebeiListFragment extends SfUseFragment<NsbglShebeiData, NsbglShebeiData.ContentBean> implements DataChangeListener {
    /**
     * Bundle key under which newInstance(int, String) stores the tab position.
     */
    public static final String ARGUMENT = "argument";
    /**
     * Static, so the last title set by newInstance or handleSaveState is shared by every instance
     * of this fragment.
     */
    private static String tabTitle;
    /**
     * totalPage holds the page count from the latest response and is the upper bound checked by
     * hasData.
     */
    private int pos, totalPage;
    /**
     * These filter values start as empty strings and go into the request model on every page load
     * until searchData replaces them or clearSearch resets them.
     */
    String assetTagNum = "";
    String equipmentCategoryValue = "";
    String equipmentUsageValue = "";
    String principalName = "";
    String principalUsername = "";
    String uniqueNum = "";
    String usageState = "";
    String equipmentType = "";
    public static Fragment newInstance() {
        return new NsbglShebeiListFragment();
    }


    /**
     * Writes the title into the static field before the fragment exists, then stores the position
     * in the arguments under ARGUMENT.
     */
    public static NsbglShebeiListFragment newInstance(int position, String tabTitle) {
        NsbglShebeiListFragment.tabTitle = tabTitle;
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, position);
        NsbglShebeiListFragment fragment = new NsbglShebeiListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Forces the fixed title and resets every filter field, so a restored fragment starts from an
     * unfiltered query.
     */
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        tabTitle = "选择设备";
        clearSearch();
    }

    @Override
    public boolean isPaging() {
        return true;
    }


    /**
     * Pages are numbered from 1, so with totalPage 3 this is true at index 1 and 2 and false at
     * index 3, which stops further loads.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        return super.setAdapter();
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }


    @Override
    protected Intent itemClick(View view, int position) {
        NsbglShebeiData.ContentBean bean = getData().get(position);
        Intent i = new Intent(mContext, NsbglOtherDetailActivity.class);
        i.putExtra("pmInsType", "qicao");
        i.putExtra("itemId", bean.id);
        i.putExtra("appTitle", "设备信息");
        return i;
    }


    /**
     * totalPage is set from every response, so a later search that changes the page count sets
     * the new limit.
     */
    @Override
    protected int setTotalSize(NsbglShebeiData infos) {
        totalPage = infos.totalPages;
        // The element count, not the page count, is what is handed back as the total size.
        return infos.totalElements;
    }

    /**
     * Extracts the rows of the current page from the response body.
     */
    @Override
    protected List T2B(NsbglShebeiData data) {
        return data.content;
    }


    /**
     * The parameters come in a different order from the fields they fill, so callers must follow
     * this signature; every value, null included, replaces the previous filter before
     * refreshMethod reloads the list.
     */
    public void searchData(String equipmentType, String equipmentCategoryValue, String equipmentUsageValue, String uniqueNum, String principalName, String usageState, String assetTagNum, String principalUsername) {
        this.equipmentType = equipmentType;
        this.equipmentCategoryValue = equipmentCategoryValue;
        this.equipmentUsageValue = equipmentUsageValue;
        this.uniqueNum = uniqueNum;
        this.principalName = principalName;
        this.usageState = usageState;
        this.assetTagNum = assetTagNum;
        this.principalUsername = principalUsername;
        refreshMethod();
    }

    /**
     * Resets the filters without reloading; the next getListData call sends empty values.
     */
    public void clearSearch() {
        this.assetTagNum = "";
        this.equipmentCategoryValue = "";
        this.equipmentUsageValue = "";
        this.principalName = "";
        this.principalUsername = "";
        this.uniqueNum = "";
        this.usageState = "";
        this.equipmentType = "";
    }


    /**
     * Builds a nested body: a top-level appCode, kv with the paging and user fields, jsonName
     * naming the model entry, and model with the fixed status and queryMode plus the eight
     * filters.
     */
    @Override
    protected void getListData() {
        // The floating button is hidden whenever page 1 is requested, and only onAdd shows it
        // again.
        if (getPageIndex() == setPageIndexStart()) {
            dismissFAB();
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> model = new HashMap<>();
        model.put("status", 2);
        model.put("queryMode", 2);
        model.put("assetTagNum", assetTagNum);
        model.put("equipmentCategoryValue", equipmentCategoryValue);
        model.put("equipmentUsageValue", equipmentUsageValue);
        model.put("principalName", principalName);
        model.put("principalUsername", principalUsername);
        model.put("uniqueNum", uniqueNum);
        model.put("usageState", usageState);
        model.put("equipmentType", equipmentType);

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("page", getPageIndex());
        // Page size is fixed at 20 here rather than taken from the base class.
        kv.put("size", 20);

        map.put("appCode", "nsbgl");
        map.put("kv", kv);
        map.put("jsonName", "model");
        map.put("model", model);

        // The request runs on the io scheduler, and both callbacks run on the main thread because
        // they touch the adapter and views.
        subscription = ApiClient.getTokenApi().getNsbglShebeiDataListDetail("equipment$api$findByAll", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NsbglShebeiData>>() {
                    @Override
                    public void call(NCResult fmsDatas) {
                        onSuccess((NsbglShebeiData) fmsDatas.data);
                        // Runs after every successful page, so the listeners and multi-select mode
                        // are set again each time; the cast requires the base adapter to be a
                        // SelectableListAdapter.
                        setSelectMode((SelectableListAdapter) getAdapter());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }


    /**
     * Routes row taps to toggleSelect instead of opening a detail screen, and registers this
     * fragment as the listener whose onAdd and onDelete track the count.
     */
    public void setSelectMode(SelectableListAdapter adapter) {
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getAdapter().toggleSelect(position);
            }
        });
        adapter.setSelectMode(SelectModeType.MULTI);
        adapter.setSelectListener(NsbglShebeiListFragment.this);

        FloatingActionButton fab = getFab();
        fab.setImageResource(R.drawable.ic_add_white_24dp);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, only a message is shown and the screen stays open.
                if (getSelectedSize() == 0) {
                    mContext.showMessage("请至少选择一个设备");
                } else {
                    if (getSelectedItems() == null) return;
                    List<NsbglShebeiData.ContentBean> datas = new ArrayList<>();
                    int num = 0;
                    // num counts from 1 in the iteration order of getSelectedItems, so three
                    // selected rows get orderNumber 1, 2 and 3.
                    for (Integer i : getSelectedItems()) {
                        ++num;
                        NsbglShebeiData.ContentBean bean = getData().get(i);
                        // When the send order type is "0" the repair instructions are blanked,
                        // otherwise the receive instructions; the beans held in getData() are
                        // changed in place.
                        if (NsbglShebeiListActivity.getSendOrderType().equals("0")) {
                            bean.repairInstructions = "";
                        } else {
                            bean.receiveInstructions = "";
                        }
                        bean.orderNumber = num;
                        datas.add(bean);
                    }
                    Intent intent = new Intent();
                    // The caller receives the list under "data" with result code 2000, and the
                    // hosting activity is then finished.
                    intent.putExtra("data", (Serializable) datas);
                    mContext.setResult(2000, intent);
                    mContext.finish();
                }
            }
        });
    }

    @Override
    public String getItemDate(NsbglShebeiData.ContentBean model) {
        return null;
    }

    @Override
    public String getItemTitle(NsbglShebeiData.ContentBean model) {
        return "设备编号：" + model.uniqueNum;
    }

    @Override
    public String getItemTitle2(NsbglShebeiData.ContentBean model) {
        return null;
    }

    @Override
    public String getItemSubTitle(NsbglShebeiData.ContentBean model) {
        // Joins category and brand with an underscore; a null field appears as the text "null"
        // through string concatenation.
        return "设备名称：" + model.equipmentCategoryName + "_" + model.brandName;
    }

    @Override
    public String getThirdTitle(NsbglShebeiData.ContentBean model) {
        return "规格型号：" + model.itemModel;
    }


    /**
     * Returns 0 when no adapter is set yet, instead of dereferencing null.
     */
    protected int getSelectedSize() {
        if (getAdapter() == null) {
            return 0;
        } else {
            return getAdapter().getSelectedCount();
        }
    }

    /**
     * Called after a deselection: with none left the button is hidden, otherwise its badge shows
     * the new count, e.g. going from 3 to 2 selected shows "2".
     */
    @Override
    public void onDelete(int size, int position) {
        int selectSize = getSelectedSize();
        if (selectSize == 0) {
            dismissFAB();
        } else {
            getFab().setBadgeText(selectSize + "");
        }
    }

    /**
     * Called after a selection; the button is shown and its badge set to the current count.
     */
    @Override
    public void onAdd(int size, int position) {
        showFAB();
        getFab().setBadgeText(getSelectedSize() + "");
    }

    @Override
    protected String getAppTitle() {
        return "设备列表";
    }

    /**
     * The concatenation always yields "nsbgl1".
     */
    @Override
    protected String getFilterString() {
        return "nsbgl" + 1;
    }
}
