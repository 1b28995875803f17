/*
 * Shows a paged list for one of six risk data sets, picked by pos, with each page fetched from the
 * service path at urls[pos] and handed to the base list class. Search filters are kept in static
 * fields, so any filter set through searchData is seen by every instance. Each instance clears
 * them again when it handles its saved state. Only positions 4 and 5 send filters and fill the
 * second title and subtitle; the other positions show only the risk point name.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.SfUseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.FxbsjpjResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.FxbsjpjDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FxbsjpjListFragment extends SfUseFragment<FxbsjpjResultListData, FxbsjpjResultListData.ContentBean> {

    public static final String ARGUMENT = "argument";
    /**
     * Index into urls and the switch for filters and item text. It must be between 0 and 5,
     * because urls has six entries.
     */
    private int pos;
    /**
     * The filters are static, so every instance shares them; the title belongs to each instance.
     */
    private String title;
    private static String deviceType = "";
    private static String riskPointName = "";
    private static String checkContent = "";
    private static String activityName = "";
    private static String activityType = "";
    /**
     * Page count from the latest response; hasData compares the current page index against it.
     */
    private int totalPage;
    private String[] urls = new String[]{"risk$device$api$findAllRiskDevice","risk$work$$api$findAllRiskWork",
            "risk$point$api$findAllRiskPoint", "risk$identification$api$findAllActivityIdent",
            "risk$deviceGrade$api$findRiskDeviceGrade", "risk$activity$api$findActivityIdentList"};
    public FxbsjpjListFragment(){}

    /**
     * The title is set on the field and in the arguments, so it is present before and after the
     * arguments are read back.
     */
    public static FxbsjpjListFragment newInstance(int pos, String title){
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, pos);
        bundle.putString("title", title);
        FxbsjpjListFragment myFragment = new FxbsjpjListFragment();
        myFragment.title = title;
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        Bundle bundle = getArguments();
        pos = bundle.getInt(ARGUMENT, 0);
        // Falls back to the current field when the arguments hold no title.
        title = bundle.getString("title", title);
        // Because the filters are static, this also wipes any search another instance has set.
        clearSearch();
    }

    /**
     * Arguments map onto different filters by position: for pos 4 type is the device type and
     * content is the check content, for pos 5 content is the activity name and type is the
     * activity type. Other positions ignore them but still refresh.
     */
    public void searchData(String name, String content, String type){
        if (pos == 4){
            deviceType = type;
            riskPointName = name;
            checkContent = content;
        }else if (pos == 5){
            riskPointName = name;
            activityName = content;
            activityType = type;
        }
        refreshMethod();
    }

    public void clearSearch(){
        deviceType = "";
        riskPointName = "";
        checkContent = "";
        activityName = "";
        activityType = "";
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        return super.setAdapter();
    }


    /**
     * Passes the item id, the position and the screen title to the detail screen.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        FxbsjpjResultListData.ContentBean itemData = getData().get(position);
        Intent intent = new Intent(mContext, FxbsjpjDetailActivity.class);
        intent.putExtra("processInstId", itemData.id);
        intent.putExtra("pos", pos);
        intent.putExtra("appTitle", getAppTitle());
        return intent;
    }

    /**
     * Paging starts at 1, so with totalPages 3 more data is reported until getPageIndex() reaches
     * 3.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    /**
     * Yields one key per position, for example "dprevent4" for pos 4.
     */
    @Override
    protected String getFilterString() {
        return "dprevent" + pos;
    }

    @Override
    protected int setTotalSize(FxbsjpjResultListData data) {
        // totalPage is taken from every response, so a refresh or search updates the count.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<FxbsjpjResultListData.ContentBean> T2B(FxbsjpjResultListData fxbsjpjResultListData) {
        return fxbsjpjResultListData.content;
    }

    /**
     * The request nests paging and user fields under "kv" and the filters under "model", which
     * "jsonName" names. Positions other than 4 and 5 send an empty model.
     */
    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, String> model = new HashMap<>();
        params.put("appCode", "dprevent");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("page", getPageIndex());
        // The page size is fixed at 20 items.
        kv.put("size", 20);
        kv.put("source", "MOBILE");
        if (pos == 4) {
            model.put("deviceType", deviceType);
            model.put("riskPointName", riskPointName);
            model.put("checkContent", checkContent);
        }else if (pos == 5){
            model.put("activityType", activityType);
            model.put("riskPointName", riskPointName);
            model.put("activityName", activityName);
        }
        params.put("kv", kv);
        params.put("jsonName", "model");
        params.put("model", model);
        params.put("noAction", "1");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // Only the data part of the wrapped result reaches the base class; errors go to onFailed.
        ApiClient.getTokenApi().getFxbsjpjList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<FxbsjpjResultListData>>() {
                    @Override
                    public void call(NCResult<FxbsjpjResultListData> fxbsjpjResultListDataNCResult) {
                        onSuccess(fxbsjpjResultListDataNCResult.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected String getAppTitle() {
        return title;
    }

    @Override
    public String getItemTitle(FxbsjpjResultListData.ContentBean fxbsjpjResultListData) {
        return fxbsjpjResultListData.riskPointName;
    }

    /**
     * Position 4 shows the check content and position 5 the activity name; other positions show
     * nothing.
     */
    @Override
    public String getItemTitle2(FxbsjpjResultListData.ContentBean fxbsjpjResultListData) {
        if (pos == 4) {
            return fxbsjpjResultListData.checkContent;
        }else if (pos == 5){
            return fxbsjpjResultListData.activityName;
        }
        return "";
    }

    /**
     * Position 4 shows the device type and position 5 the activity type description; other
     * positions show nothing.
     */
    @Override
    public String getItemSubTitle(FxbsjpjResultListData.ContentBean fxbsjpjResultListData) {
        if (pos == 4) {
            return fxbsjpjResultListData.deviceType;
        }else if (pos == 5){
            return fxbsjpjResultListData.activityTypeDesc;
        }
        return "";
    }

    @Override
    public String getItemDate(FxbsjpjResultListData.ContentBean fxbsjpjResultListData) {
        return "";
    }

    @Override
    public String getThirdTitle(FxbsjpjResultListData.ContentBean fxbsjpjResultListData) {
        return "";
    }
}
