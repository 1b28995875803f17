/*
 * Shows a paged, multi-select list of qualification certificates filtered by two search strings
 * and returns copies of the selected rows with result code 1004. getListData sends the page index
 * and both strings to one backend method, and each response goes through onSuccess and then
 * setSelectMode. setSelectMode makes row taps toggle multi-selection and registers this fragment
 * for onAdd and onDelete, which keep the FAB badge at the selected count. A FAB tap turns every
 * selected row into a reduced ContentDTO and puts the list in the result intent.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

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
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiListData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.DictZIzhiListDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DictZIzhiListFragment extends SfUseFragment<DictZizhiListData, DictZizhiListData.ContentDTO> implements DataChangeListener {
    public static final String ARGUMENT = "argument";
    /**
     * Total page count from the latest response; hasData compares the page index with it.
     */
    private int totalPage;
    /**
     * Static, so every instance shares it and the last newInstance call sets it.
     */
    private static String tabTitle;
    /**
     * searchData stores its first argument here; it is sent as certificateName and emptied by
     * clearSearch and onDestroy.
     */
    String pngName = "";//证书名称
    /**
     * searchData stores its second argument here; it is sent as certificateNumb.
     */
    String pngCode = "";//证书编号


    /**
     * Instance without arguments; its title then comes from the shared tabTitle.
     */
    public static Fragment newInstance() {
        return new DictZIzhiListFragment();
    }

    /**
     * The title is stored in the Bundle next to argument; the static field is only a fallback.
     */
    public static DictZIzhiListFragment newInstance(int argument, String title) {
        tabTitle = title;
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, argument);
        bundle.putString("title", title);
        DictZIzhiListFragment sampleFragment = new DictZIzhiListFragment();
        sampleFragment.setArguments(bundle);
        return sampleFragment;
    }

    /**
     * This fragment reads nothing else from its arguments at this point; it only resets the
     * search.
     */
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        clearSearch();
    }

    @Override
    protected boolean hasData() {
        // Paging stops once the page index reaches the totalPages of the latest response; before
        // any response this is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        return super.setAdapter();
    }

    /**
     * Puts the whole row into the intent, which compiles only because ContentDTO is Serializable
     * or Parcelable.
     */
    @Override
    protected Intent itemClick(View v, int position) {
        DictZizhiListData.ContentDTO item = getData().get(position);
        Intent intent = new Intent(mContext, DictZIzhiListDetailActivity.class);
        intent.putExtra("item", item);
        return intent;
    }

    @Override
    protected int setTotalSize(DictZizhiListData bugReportData) {
        // totalPage is taken from every response, so later searches update it.
        totalPage = bugReportData.totalPages;
        return bugReportData.totalElements;
    }

    @Override
    protected List T2B(DictZizhiListData data) {
        return data.content;
    }

    /**
     * Stores the inputs and reloads, so the next request sends them.
     */
    public void searchData(String number, String customerName) {
        pngName = number;
        pngCode = customerName;
        refreshMethod();
    }

    public void clearSearch() {
        pngName = "";
        pngCode = "";
        clear();
    }

    /**
     * On the first page the FAB is hidden until onAdd shows it again.
     */
    @Override
    protected void getListData() {
        if (getPageIndex() == setPageIndexStart()) {
            dismissFAB();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("page", getPageIndex());
        kv.put("size", 20);
        kv.put("rows", 20);
        kv.put("direction", "desc");//排序方式
        kv.put("properties", "modifiedTime");//排序字段
        Map<String, Object> treaty = new HashMap<>();
        params.put("appCode", "dict");
        params.put("kv", kv);

        // Paging is sent twice, in kv and in treaty: for page 2 both maps carry page 2 and rows
        // 20.
        treaty.put("page", getPageIndex());//每页页码
        treaty.put("certificateName", pngName);//证书名称
        treaty.put("certificateNumb", pngCode);//证书编号
        treaty.put("rows", 20);//每页数量

        params.put("jsonName", "model");
        params.put("model", treaty);

        // On success the data goes to onSuccess first, then setSelectMode wires the adapter again
        // for each page received.
        subscription =
                ApiClient.getTokenApi().getZizhiListDetail("quaLibCreate$api$findQualLib", params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                handleResult((NCResult<DictZizhiListData>) o);
                            }

                            public void handleResult(NCResult<DictZizhiListData> dictShangJiDetailNCResult) {
                                onSuccess(dictShangJiDetailNCResult.data);
                                setSelectMode((SelectableListAdapter) getAdapter());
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

    /**
     * MULTI mode with toggleSelect lets several rows stay selected at once, and every selected row
     * is returned.
     */
    public void setSelectMode(SelectableListAdapter adapter) {
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                getAdapter().toggleSelect(itemPosition);
            }
        });
        adapter.setSelectMode(SelectModeType.MULTI);
        adapter.setSelectListener(this);  //设置数据变化监听，就是数据增删改查的时候做的操作
        FloatingActionButton fab = getFab();
        fab.setImageResource(R.drawable.ic_done_white_24dp);
        fab.setOnClickListener(
                view -> {
                    // With nothing selected the user gets a message and no result is set.
                    if (getSelectedSize() == 0) { //根据选中的条目数量判断
                        mContext.showMessage("请选择资质数据");
                        return;
                    }
                    if (getSelectedItems() == null) return;
                    DictZizhiListData.ContentDTO contentDTO1 = new DictZizhiListData.ContentDTO();
                    List<DictZizhiListData.ContentDTO> cityList = new ArrayList<>();
                    // Each selected position gives a new DTO with only the copied fields, so two
                    // selected rows give a list of size two.
                    for (Integer position : getSelectedItems()) {
                        contentDTO1 = new DictZizhiListData.ContentDTO();
                        DictZizhiListData.ContentDTO contentDTO = getData().get(position);
                        contentDTO1.certificateName = contentDTO.certificateName;
                        contentDTO1.certificateComp =contentDTO.certificateComp;
                        contentDTO1.certificateNumb = contentDTO.certificateNumb;
                        contentDTO1.certificateType = contentDTO.certificateType;
                        contentDTO1.filePdfName=contentDTO.certificateType;
                        // Takes the first PDF's id when the row has any PDF attached.
                        if (contentDTO.filePdfList != null && !contentDTO.filePdfList.isEmpty()) {
                            contentDTO1.filePdfWatermarkId=contentDTO.filePdfList.get(0).id;
                        }
                        // Each returned row carries this button label.
                        contentDTO1.deleteButton ="删除";
                        // Gson serializes the PDF list to a JSON string; a null list gives the
                        // text "null".
                        contentDTO1.filePdfListgosn=new Gson().toJson(contentDTO.filePdfList);
                        cityList.add(contentDTO1);

                    }

                    Intent intent = new Intent();
                    Log.i("csada",""+cityList.size());
                    // The cast picks the Serializable putExtra overload; the receiver reads the
                    // list under zizhiResultData.
                    intent.putExtra("zizhiResultData",(Serializable) cityList);//证书数据
                    // Hands the list back with result code 1004 and closes the hosting activity.
                    mContext.setResult(1004, intent);
                    mContext.finish();
                });
    }

    /**
     * The Bundle title wins over the shared static one.
     */
    @Override
    protected String getAppTitle() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("title")) {
            return args.getString("title");
        }
        return tabTitle;
    }

    /**
     * A row shows certificateName, certificateType, the holder and the certificate number.
     */
    @Override
    public String getItemTitle(DictZizhiListData.ContentDTO item) {
        return item.certificateName;
    }

    @Override
    public String getItemTitle2(DictZizhiListData.ContentDTO item) {
        return item.certificateType;
    }

    @Override
    public String getItemSubTitle(DictZizhiListData.ContentDTO item) {
        return "持证方：" + item.certificateComp;
    }

    @Override
    public String getItemDate(DictZizhiListData.ContentDTO item) {
        return null;
    }


    @Override
    public String getThirdTitle(DictZizhiListData.ContentDTO item) {
        return "证书编号：" + item.certificateNumb;
    }


    /**
     * Returns 0 until an adapter exists.
     */
    protected int getSelectedSize() {
        if (getAdapter() == null) return 0;
        return getAdapter().getSelectedCount();
    }

    /**
     * The FAB is hidden at zero selected; otherwise its badge shows the count.
     */
    @Override
    public void onDelete(final int position, int size) {
        int selected = getSelectedSize();
        if (selected == 0)
            dismissFAB();
        else
            getFab().setBadgeText("" + selected);
    }

    /**
     * Shows the FAB and refreshes its badge on every addition.
     */
    @Override
    public void onAdd(final int position, int size) {
        showFAB();
        getFab().setBadgeText("" + getSelectedSize());
    }

    /**
     * Same filter key as the shangji list fragment.
     */
    @Override
    protected String getFilterString() {
        return "dict1";
    }

    @Override
    public boolean isPaging() {
        return true;
    }

    /**
     * Pages are 1-based; the first-page check in getListData relies on this.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    /**
     * Empties the search strings before the base teardown.
     */
    @Override
    public void onDestroy() {
        pngName = "";
        pngCode = "";
        super.onDestroy();
    }

}
