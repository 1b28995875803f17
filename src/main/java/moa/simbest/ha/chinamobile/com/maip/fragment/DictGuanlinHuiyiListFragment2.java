/*
 * Shows a paged, single-select list of meeting records and returns the chosen record's title and
 * zihao to the host activity. getListData builds the request from the page index and the
 * meetingNumber filter held in shangjiNumber. Each response goes to onSuccess, and then
 * setSelectMode rebinds the adapter's click and select listeners and the FAB. Selection changes
 * arrive through onAdd and onDelete, which show or hide the FAB and update its badge count.
 * searchData and clearSearch change the filter, and the FAB click checks the selected item before
 * finishing the activity with result code 1001.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHYlistData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class DictGuanlinHuiyiListFragment2 extends SfUseFragment<DictHYlistData,
        DictHYlistData.ContentDTO> implements DataChangeListener {

    public static final String ARGUMENT = "argument";

    /**
     * Fallback title for instances whose arguments carry no title; newInstance(int, String) also
     * puts the title in the Bundle.
     */
    private static String tabTitle;
    /**
     * Page count from the latest response; hasData compares the page index against it.
     */
    private int totalPage;

    /**
     * Meeting-number filter sent with every request; it is the empty string when no search is
     * active and is reset by clearSearch and onDestroy.
     */
    String shangjiNumber = "";

    public DictGuanlinHuiyiListFragment2() {
    }

    public static Fragment newInstance() {
        return new DictGuanlinHuiyiListFragment2();
    }

    public static DictGuanlinHuiyiListFragment2 newInstance(int pos, String title) {
        // tabTitle is static, so this call overwrites the fallback for every instance, while the
        // Bundle copy keeps each instance's own title.
        tabTitle = title;
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, pos);
        args.putString("title", title);
        DictGuanlinHuiyiListFragment2 fragment = new DictGuanlinHuiyiListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedState) {
        // Whenever state is handled, the search filter is reset through clearSearch, so a
        // recreated fragment starts without a filter.
        clearSearch();
    }

    @Override
    protected boolean hasData() {
        // Example: with totalPages 3 this is true at page index 1 and 2 and false at 3.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        return super.setAdapter();
    }

    @Override
    protected int setTotalSize(DictHYlistData result) {
        // totalPage follows the latest response, so a shrinking or growing result set updates it.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List T2B(DictHYlistData result) {
        return result.content;
    }


    @Override
    protected String getFilterString() {
        return "dict1";
    }

    @Override
    public boolean isPaging() {
        return true;
    }

    public void refresh() {
        // Calls clear before getListData and, unlike searchData, keeps the current shangjiNumber
        // filter.
        this.clear();
        getListData();
    }

    public void searchData(String number) {
        // The request built in getListData sends shangjiNumber as the model's meetingNumber.
        shangjiNumber = number;
        refreshMethod();
    }

    /**
     * 清理检索
     */
    public void clearSearch() {
        shangjiNumber = "";
        clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shangjiNumber = "";
        setShowTitle(true);
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        return false;
    }

    @Override
    protected void getListData() {
        // On the first page the old rows are dropped and the adapter's selection is reset, so
        // selected indexes never point into rows that are about to be replaced.
        if (getPageIndex() == 1) {
            getData().clear();
            if (this.getAdapter() != null) {
                getAdapter().refreshSelection();
            }
        }

        // Because setPageIndexStart returns 1, this fires on the same page as the check above; the
        // FAB then stays hidden until onAdd shows it for a new selection.
        if (getPageIndex() == setPageIndexStart()) {
            dismissFAB();
        }
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> model = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // The page number goes in both kv and model, and the page size of 20 goes in kv as size
        // and rows and in model as rows; keep these in step when changing paging.
        kv.put("page", getPageIndex());
        kv.put("size", 20);
        kv.put("rows", 20);
        kv.put("direction", "desc");
        kv.put("properties", "modifiedTime");
        map.put("appCode", "dict");
        map.put("kv", kv);
        model.put("page", getPageIndex());
        model.put("meetingNumber", shangjiNumber);
        model.put("rows", 20);
        map.put("jsonName", "model");
        map.put("model", model);
            // The request runs on the io scheduler and both callbacks are delivered on the main
            // thread, because they touch views and the adapter; the subscription is stored in the
            // shared field.
            subscription = ApiClient.getTokenApi().getGLHYListDetail("decisionMaking$api$getMeetingListToOfficialDocument", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult<DictHYlistData>) o);
                        }

                        public void onResult(NCResult<DictHYlistData> result) {
                            // Each response hides the title, hands the data to onSuccess and then
                            // rebinds selection; getAdapter must return a SelectableListAdapter
                            // here, or the cast throws ClassCastException.
                            setShowTitle(false);
                            DictGuanlinHuiyiListFragment2.this.onSuccess(result.data);
                            setSelectMode((SelectableListAdapter) getAdapter());                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }

                        public void onError(Throwable throwable) {
                            DictGuanlinHuiyiListFragment2.this.onFailed(throwable);
                        }
                    });
    }

    @Override
    protected void onSuccess(DictHYlistData data) {
        super.onSuccess(data);
        // Sets the host activity's title after every successful load, once super.onSuccess has
        // run.
        mContext.setTitle("选择会议纪要");
    }

    @Override
    public String getItemTitle2(DictHYlistData.ContentDTO dataHUIYIZHUANHUA) {
        return null;
    }


    /**
     * Called after every load, so the item listener, select mode, select listener and FAB click
     * handler are set again each time; this fragment receives the select events through onAdd and
     * onDelete.
     */
    public void setSelectMode(SelectableListAdapter adapter) {
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row tap toggles single selection instead of opening anything, which matches
                // itemCanClick returning false.
                getAdapter().toggleSingle(position);
            }
        });
        adapter.setSelectMode(SelectModeType.SINGLE);
        adapter.setSelectListener(this);
        FloatingActionButton fab = getFab();
        fab.setImageResource(R.drawable.ic_done_white_24dp);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the user is asked to pick a meeting-minutes entry and the
                // activity stays open.
                if (getSelectedSize() == 0) {
                    mContext.showMessage("请选择需要关联的会议纪要");
                    return;
                }
                if (getSelectedItems() == null) return;
                DictHYlistData.ContentDTO contentDTO = new DictHYlistData.ContentDTO();
                // The loop leaves contentDTO at the item for the last index that getSelectedItems
                // yields.
                for (Integer index : getSelectedItems()) {
                    contentDTO = getData().get(index);
                }
                Intent intent = new Intent();
                // Both title and zihao must be non-empty. They go back as meetingTheme and
                // meetingNumber with result code 1001 and the activity finishes; otherwise a
                // message asks for another entry and nothing is returned.
                if (!CommonUtils.isStringEmpty(contentDTO.title)
                        && !CommonUtils.isStringEmpty(contentDTO.zihao)){
                    intent.putExtra("meetingTheme", contentDTO.title);
                    intent.putExtra("meetingNumber", contentDTO.zihao);
                    mContext.setResult(1001, intent);
                    mContext.finish();
                }else {
                    mContext.showMessage("此条数据不完整，请选择其他数据！");
                    return;
                }
            }
        });
    }

    @Override
    protected String getAppTitle() {
        Bundle args = getArguments();
        // The Bundle title wins; the static tabTitle is used only when there are no arguments or
        // they carry no title, as with the no-argument newInstance.
        if (args != null && args.containsKey("title")) {
            return args.getString("title");
        }
        return tabTitle;
    }

    @Override
    public String getItemTitle(DictHYlistData.ContentDTO item) {
        return item.title;
    }

    @Override
    public String getItemSubTitle(DictHYlistData.ContentDTO item) {
        return item.zihao;
    }

    @Override
    public String getItemDate(DictHYlistData.ContentDTO item) {
        return null;
    }

    @Override
    public String getThirdTitle(DictHYlistData.ContentDTO contentDTO) {
        return "";
    }


    /**
     * 获取已经选中的个数
     */
    protected int getSelectedSize() {
        // Returns 0 while no adapter exists yet, so the FAB click and the badge updates can run
        // before the first load.
        if (getAdapter() == null) return 0;
        return getAdapter().getSelectedCount();
    }

    @Override
    public void onDelete(int position, int size) {
        // Recounts after a removal: zero hides the FAB, otherwise the badge shows the remaining
        // count, for example "1".
        int size2 = getSelectedSize();
        if (size2 == 0) {
            dismissFAB();
        } else {
            getFab().setBadgeText(size2 + "");
        }
    }

    @Override
    public void onAdd(int position, int size) {
        // Each added selection shows the FAB and sets its badge to the current selected count.
        showFAB();
        getFab().setBadgeText(getSelectedSize() + "");
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns no intent; row taps are handled by the adapter listener installed in
        // setSelectMode.
        return null;
    }
}
