/*
 * Lets the user pick one meeting-minutes record and return it to the calling screen. getListData
 * requests a page from the decision-making endpoint, filtered by the meeting number set through
 * searchData. After each load the adapter is switched to single selection with this fragment as
 * its selection listener. onAdd and onDelete show or hide the floating button and keep its badge
 * at the selected count. Pressing the button returns the chosen record's theme and number with
 * result code 1001 and finishes the host activity. clearSearch and onDestroy reset the search
 * text.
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
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.basenew.SfUseFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHYlistData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.DictHYListDetailActivity;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class DictGuanlinHuiyiListFragment extends SfUseFragment<DictHYlistData, DictHYlistData.ContentDTO> implements DataChangeListener {

    private int totalPage;

    public final static String ARGUMENT = "argument";
    /**
     * Fallback title for instances whose arguments carry no title.
     */
    private static String tabTitle;
    private final static String TITLE_ARGUMENT = "tabTitle";

    public static Fragment newInstance() {
        return new DictGuanlinHuiyiListFragment();
    }

    public static DictGuanlinHuiyiListFragment newInstance(int location, String tabTitle) {
        // The static fallback is overwritten on every call, so it holds the title of the most
        // recently created instance.
        DictGuanlinHuiyiListFragment.tabTitle = tabTitle;
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, location);
        bundle.putString(TITLE_ARGUMENT, tabTitle);
        DictGuanlinHuiyiListFragment fragment = new DictGuanlinHuiyiListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refresh() {
        // Clears the shown data before requesting it again.
        clear();
        getListData();
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        // The saved bundle is ignored; restoring state only resets the search text and clears the
        // data.
        clearSearch();
    }

    @Override
    protected String getAppTitle() {
        Bundle args = getArguments();
        // A title in the arguments wins; instances without one, such as those from the no-argument
        // newInstance, fall back to the shared static title.
        return args != null && args.containsKey(TITLE_ARGUMENT) ? args.getString(TITLE_ARGUMENT) : tabTitle;
    }


    @Override
    public boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // Before the first response totalPage is 0, so no further page is requested until a page
        // count is known.
        return getPageIndex() < totalPage;
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        return super.setAdapter();
    }

    @Override
    protected Intent itemClick(View view, int position) {
        DictHYlistData.ContentDTO item = getData().get(position);
        Intent intent = new Intent(mContext, DictHYListDetailActivity.class);
        // The whole record travels as one extra, which requires ContentDTO to be Serializable or
        // Parcelable.
        intent.putExtra("item", item);

        return intent;
    }
    @Override
    protected String getFilterString() {
        return "dict1";
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(DictHYlistData data) {
        // totalPage follows the latest response, so a new search uses its own page count.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List T2B(DictHYlistData data) {
        return data.content;
    }


    @Override
    public String getItemTitle(DictHYlistData.ContentDTO item) {
        return item.meetingTheme;
    }

    @Override
    public String getItemTitle2(DictHYlistData.ContentDTO item) {
        return null;
    }

    @Override
    public String getItemSubTitle(DictHYlistData.ContentDTO item) {
        // Joins the requesting unit and drafter on one line, separated by a run of spaces.
        return "请示单位：" + item.askUnit + "            拟稿人：" + item.drafter;
    }

    @Override
    public String getThirdTitle(DictHYlistData.ContentDTO item) {
        return "编号：" + item.meetingNumber;
    }

    @Override
    public String getItemDate(DictHYlistData.ContentDTO item) {
        return null;
    }

    /**
     * Sent as meetingNumber in the model map on every request; it is empty by default and after
     * clearSearch or onDestroy.
     */
    String shangjiNumber="";
    public void  searchData(String shangjiNumber){
        this.shangjiNumber = shangjiNumber;
        refreshMethod();
    }


    public void clearSearch(){
        shangjiNumber = "";
        clear();
    }


    @Override
    public void  onDestroy(){
        super.onDestroy();
        shangjiNumber = "";
        setShowTitle(true);
    }

    @Override
    protected void getListData() {
        // Both checks fire on the first page, because setPageIndexStart returns 1: the selection
        // is refreshed and the button hidden before new results arrive.
        if (getPageIndex() == 1 && getAdapter() != null) {
            getAdapter().refreshSelection();
        }
        if (getPageIndex() == setPageIndexStart()) {
            dismissFAB();
        }

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> model = new HashMap<>();
        kv.put("source","MOBILE");
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("page", getPageIndex());
        // The page size of 20 appears three times (size and rows in kv, rows in model), and the
        // page index twice, so they must be changed together.
        kv.put("size", 20);

        kv.put("rows", 20);
        kv.put("direction","desc");
        kv.put("properties","modifiedTime");


        params.put("appCode", "dict");
        params.put("kv", kv);
        model.put("page",getPageIndex());
        model.put("meetingNumber",shangjiNumber);
        model.put("rows", 20);


        // jsonName names the key, "model", under which the second map is sent.
        params.put("jsonName", "model");
        params.put("model", model);
        subscription = ApiClient.getTokenApi()
                .getGLHYListDetail("decisionMaking$api$getMeetingListToDictPage",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<DictHYlistData>>() {
                    @Override
                    public void call(NCResult<DictHYlistData> result) {
                        // The order is fixed: hide the title, let the base class take the data
                        // (onSuccess also retitles the activity), then reapply single-select mode
                        // to the adapter, which is cast to SelectableListAdapter.
                        setShowTitle(false);
                        onSuccess(result.data);
                        setSelectMode((SelectableListAdapter) getAdapter());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });


    }

    @Override
    protected void onSuccess(DictHYlistData data) {
        super.onSuccess(data);
        // Runs after the base handling, so this title replaces the host activity's title on each
        // successful load.
        mContext.setTitle("选择会议纪要");
    }

    public void setSelectMode(SelectableListAdapter adapter) {
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap toggles that row in single-select mode instead of opening a detail screen.
                getAdapter().toggleSingle(position); // 单选
            }
        });
        adapter.setSelectMode(SelectModeType.SINGLE);
        adapter.setSelectListener(this);
        FloatingActionButton fab = getFab();
        fab.setImageResource(R.drawable.ic_done_white_24dp);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, a message is shown and the screen stays open.
                if (getSelectedSize() == 0) {
                    mContext.showMessage("请选择需要关联的会议纪要");

                    return;
                }

                if (getSelectedItems() == null) {
                    return;
                }
                DictHYlistData.ContentDTO item = new DictHYlistData.ContentDTO();
                // The loop keeps the last selected position; in single-select mode that is the one
                // chosen record.
                for (Integer itemPosition : getSelectedItems()) {
                    item = getData().get(itemPosition);
                }

                Intent intent = new Intent();
                // Both theme and number must be non-empty; otherwise a message is shown and
                // nothing is returned.
                if (!CommonUtils.isStringEmpty(item.meetingTheme) && !CommonUtils.isStringEmpty(item.meetingNumber)){
                    intent.putExtra("meetingTheme",item.meetingTheme);
                    intent.putExtra("meetingNumber",item.meetingNumber);
                    // Result code 1001 carries both extras, and finish runs only after a complete
                    // record has been set.
                    mContext.setResult(1001,intent);
                }else {
                    mContext.showMessage("此条数据不完整，请选择其他数据！");
                    return;
                }
                mContext.finish();
            }
        });
    }

    protected int getSelectedSize() {
        // Before the adapter exists the count is 0, which callers treat as no selection.
        if (getAdapter() == null) {
            return 0;
        }
        return getAdapter().getSelectedCount();
    }

    @Override
    public void onDelete(int position, int itemCount) {
        int total = getSelectedSize();
        // When the last selection is removed the button is hidden; otherwise the badge shows the
        // remaining count, for example "2".
        if (total == 0) {
            dismissFAB();
        } else {
            getFab().setBadgeText(total + ""); // 设置角标
        }
    }

    @Override
    public void onAdd(int position, int itemCount) {
        // Any addition shows the button and sets its badge to the current selected count.
        showFAB();
        getFab().setBadgeText(getSelectedSize() + "");
    }

}
