/*
 * Runs the rewmp warning queries and lists their results page by page inside
 * RewmpQueryListActivity. The activity calls one of the query methods, which stores the date
 * window, shows a loading view and fills the shared RewmpListParam before getListData sends it.
 * getListData picks the endpoint from the activity's query type, sends the filters with the
 * current page, and feeds the reply to the paging base class, which calls setTotalSize and T2B.
 * The same query type then picks which bean fields fill each row and whether a row gets a detail
 * button.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpListParam;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpQueryListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpListMoreDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpQueryListActivity;
import rx.functions.Action1;

public class RewmpQueryListFragment extends TDPagingFragment<RewmpQueryListResult, RewmpQueryListResult.ContentBean> implements ItemTextProvider<RewmpQueryListResult.ContentBean> {

    /**
     * The tab position is kept in the arguments and read back into pos by handleSaveState, where
     * it decides refresh behaviour and the filter string.
     */
    public static RewmpQueryListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);

        RewmpQueryListFragment fragment = new RewmpQueryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int pos;
    private int totalPage;
    /**
     * Date window sent as the createdTime filter; both fields stay null until a query method sets
     * them, and are sent as null until then.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        pos = getArguments().getInt("position", 0);
    }

    /**
     * Filter object shared by every query and every page request. It is created on first use with
     * the current page index and size; after that only its page and the filters set by each query
     * method change.
     */
    private RewmpListParam param;
    ZxsjsjdgListAdapter2 adapter;

    /**
     * Each query method follows the same order: save the dates, call clear(), show loading, make
     * sure param exists, set its filters, then fetch with getListData.
     */
    public void queryWithParams(String area, String start, String end, String accessNum, String questionCode, String model, String warningLevel, String warningObject) {
        startDate = start;
        endDate = end;
        clear();
        mContext.showDefaultLoading();
        if (param == null) {
            param = new RewmpListParam(getPageIndex(), getPageSize());
        }
        param.queryWithParams(area, start, end, accessNum, questionCode, model, warningLevel, warningObject);
        getListData();
    }

    public void queryWithParams(String start, String end, String accessNum) {
        startDate = start;
        endDate = end;
        clear();
        mContext.showDefaultLoading();
        if (param == null) {
            param = new RewmpListParam(getPageIndex(), getPageSize());
        }
        param.queryWithParams(start, end, accessNum);
        getListData();
    }

    /**
     * This method takes no start date; startDate and endDate keep the values from the last query
     * that set them, or stay null if none did. end goes only into param.
     */
    public void queryWithStatusParams(String end, String key, String value) {
        startDate = startDate;
        endDate = endDate;
        clear();
        mContext.showDefaultLoading();
        if (param == null) {
            param = new RewmpListParam(getPageIndex(), getPageSize());
        }
        param.queryWithStatusParams(end, key, value);
        getListData();
    }

    public void queryWithParams(String start, String end, String objName, String objCode) {
        startDate = start;
        endDate = end;
        clear();
        mContext.showDefaultLoading();
        if (param == null) {
            param = new RewmpListParam(getPageIndex(), getPageSize());
        }
        param.queryWithParams(start, end, objName, objCode);
        getListData();
    }

    public void queryWithAreaParams(String start, String end, String areaCode) {
        startDate = start;
        endDate = end;
        clear();
        mContext.showDefaultLoading();
        if (param == null) {
            param = new RewmpListParam(getPageIndex(), getPageSize());
        }
        param.queryWithAreaParams(start, end, areaCode);
        getListData();
    }

    public void queryWithAreaModuleParams(String start, String end, String areaCode,String objCode) {
        startDate = start;
        endDate = end;
        clear();
        mContext.showDefaultLoading();
        if (param == null) {
            param = new RewmpListParam(getPageIndex(), getPageSize());
        }
        param.queryWithAreaModuleParams(start, end, areaCode,objCode);
        getListData();
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the tab at position 1 asks the base class to refresh every time.
        return pos == 1 ? true : false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Every row opens RewmpDetailActivity; setAdapter adds the title and filter extras before
        // starting it.
        return new Intent(mContext, RewmpDetailActivity.class);
    }

    @Override
    protected boolean hasData() {
        // totalPage is taken from every response, so a later query with more or fewer pages sets
        // its own count.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Filter key per tab, e.g. position 1 gives "rewmp1".
        return "rewmp" + pos;
    }

    @Override
    protected int setTotalSize(RewmpQueryListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        // Example: totalPages 3 and totalElements 45 give totalPage 3, so hasData holds while
        // getPageIndex() is 1 or 2 and is false at 3. The element count goes back to the base
        // class.
        return result.totalElements;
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
    protected List<RewmpQueryListResult.ContentBean> T2B(RewmpQueryListResult result) {
        // Only the content list becomes rows; the page counts were already taken in setTotalSize.
        return result.content;
    }

    @Override
    protected void lazyLoad() {
        // The title comes from the hosting activity, so it is set again whenever this tab is
        // lazily loaded; the step is skipped while mContext is null.
        super.lazyLoad();
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    /**
     * Maps the activity's query type to the request path, e.g. type 3 gives
     * usBaseModel$api$findWarnObjectNumberData. Types outside 0 to 7 keep the type 0 path set
     * first. mContext must be a RewmpQueryListActivity or the cast throws ClassCastException; this
     * holds for every type-based method here.
     */
    public String getPath() {
        String mPath = "usBaseModel$api$findWarnDetailData";
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                mPath = "usBaseModel$api$findWarnDetailData";
                break;
            case 1:
                mPath = "apply$common$order$queryAll$api";
                break;
            case 2:
                mPath = "usBaseModel$api$findWarnNumberData";
                break;
            case 3:
                mPath = "usBaseModel$api$findWarnObjectNumberData";
                break;
            case 4:
                mPath = "usBaseModel$api$findRecentWarnSituationData";
                break;
            case 5:
                mPath = "usBaseModel$api$findProcessComple";
                break;
            case 6:
                mPath = "usBaseModel$api$timeOutOrderCount";
                break;
            case 7:
                mPath = "earlyQuestion$api$findQuestionChangeRecordData";
                break;
        }
        return mPath;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        // Page requests reach this method without a query method running first. param is made if
        // needed; otherwise only its page moves to the current index, so the last query's filters
        // are kept.
        if (param == null) {
            param = new RewmpListParam(getPageIndex(), getPageSize());
        } else {
            param.page = getPageIndex();
        }
        map.put("appCode", "rewmp");
        map.put("kv", param);
        // jsonName carries the same key under which the date window map is put just below.
        map.put("jsonName", "createdTime");
        HashMap<String, String> timeMap = new HashMap<>();
        timeMap.put("startDate", startDate);
        timeMap.put("endDate", endDate);
        map.put("createdTime", timeMap);

        // The request runs on the RxJava io scheduler and its reply is handled on the Android main
        // thread, so onSuccess and onFailed can touch views. The Subscription is kept in the base
        // field subscription.
        subscription = ApiClient.getTokenApi()
                .getQueryList(getPath(), map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Object is cast to NCResult, whose data is then taken as a
                        // RewmpQueryListResult.
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<RewmpQueryListResult> result) {
                        // onSuccess runs the paging steps on result.data; the title is then set
                        // again from the activity.
                        onSuccess(result.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // Request errors go to the base class's onFailed.
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected String getAppTitle() {
        // The title text is chosen by the hosting activity for its current query type.
        return ((RewmpQueryListActivity) mContext).getTitleForType();
    }

    @Override
    public String getItemTitle(RewmpQueryListResult.ContentBean bean) {
        // Row title by query type: 0, 2 and 7 show questionName, 3 and 4 show cityName, 1 shows
        // RECEIPTTILE, 5 shows RECEIPT_TITLE and 6 shows createTime; any other type gives blank
        // text. The line getters below use the same grouping of types.
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                return bean.questionName;
            case 1:
                return bean.RECEIPTTILE;
            case 2:
                return bean.questionName;
            case 3:
                return bean.cityName;
            case 4:
                return bean.cityName;
            case 5:
                return bean.RECEIPT_TITLE;
            case 6:
                return bean.createTime;
            case 7:
                return bean.questionName;
        }
        return "";
    }

    @Override
    public String getItemTitle2(RewmpQueryListResult.ContentBean bean) {
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                return bean.warningLevel;
            case 1:
                return bean.RECEIPTTILE;
            case 2:
                return bean.warningLevel;
            case 3:
                return bean.cityName;
            case 4:
                return bean.cityName;
            case 5:
                return bean.RECEIPT_TITLE;
            case 6:
                return bean.createTime;
            case 7:
                return bean.warningLevel;
        }
        return "";
    }

    @Override
    public String getItemSubTitle(RewmpQueryListResult.ContentBean bean) {
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                return bean.modelName;
            case 1:
                return bean.RECEIPTTILE;
            case 2:
                return bean.modelName;
            case 3:
                return bean.cityName;
            case 4:
                return bean.cityName;
            case 5:
                return bean.RECEIPT_TITLE;
            case 6:
                return bean.createTime;
            case 7:
                return bean.modelName;
        }
        return "";
    }

    @Override
    public String getItemSubTitle2(RewmpQueryListResult.ContentBean bean) {
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                return bean.warningObject;
            case 1:
                return bean.RECEIPTTILE;
            case 2:
                return bean.warningObject;
            case 3:
                return bean.cityName;
            case 4:
                return bean.cityName;
            case 5:
                return bean.RECEIPT_TITLE;
            case 6:
                return bean.createTime;
            case 7:
                return bean.warningObject;
        }
        return "";
    }

    @Override
    public String getItemLine3(RewmpQueryListResult.ContentBean bean) {
        // Types 0, 2 and 7 put a label in front of the process number; the other types return the
        // raw field with no label.
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                return "流程编号：" + bean.pmInsId;
            case 1:
                return bean.RECEIPTTILE;
            case 2:
                return "流程编号：" + bean.pmInsId;
            case 3:
                return bean.cityName;
            case 4:
                return bean.cityName;
            case 5:
                return bean.RECEIPT_TITLE;
            case 6:
                return bean.createTime;
            case 7:
                return "流程编号：" + bean.pmInsId;
        }
        return "";
    }

    @Override
    public String getItemLine4(RewmpQueryListResult.ContentBean bean) {
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                return "风险数据时间：" + bean.riskDataTime;
            case 1:
                return bean.RECEIPTTILE;
            case 2:
                return "风险数据时间：" + bean.riskDataTime;
            case 3:
                return bean.cityName;
            case 4:
                return bean.cityName;
            case 5:
                return bean.RECEIPT_TITLE;
            case 6:
                return bean.createTime;
            case 7:
                return "风险数据时间：" + bean.riskDataTime;
        }
        return "";
    }

    /**
     * Only types 0, 2 and 7 get a single 数据明细 button; other types get an empty list rather than
     * null.
     */
    @Override
    public List<String> getItemButtonList(RewmpQueryListResult.ContentBean bean) {
        List<String> list = new ArrayList<>();
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                list.add("数据明细");
                break;
            case 2:
                list.add("数据明细");
                break;
            case 7:
                list.add("数据明细");
                break;
        }
        return list;
    }

    @Override
    public String getItemDate(RewmpQueryListResult.ContentBean bean) {
        // A date is shown only for types 0, 2 and 7, taken from riskDataTime; other types give
        // blank text.
        switch (((RewmpQueryListActivity) mContext).getQueryType()) {
            case 0:
                return bean.riskDataTime;
            case 2:
                return bean.riskDataTime;
            case 7:
                return bean.riskDataTime;
        }
        return "";
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is created once around the getData() list, with this fragment as its text
        // provider; background and type are applied again on every call.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2<>(mContext, getData(), RewmpQueryListFragment.this);
        }
        adapter.setBackgroundRes(getItemBackGround());
        adapter.setInsType(getKeyString());
        // Row click: itemClick here never returns null, and the intent gets the current title and
        // filter string before the activity starts.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = itemClick(view, position);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(intent);
            }
        });
        // Button click: the bean is looked up by position in the current data list. button1 opens
        // the more-detail screen only for KF_MODEL_1 entries, passing problem, identifier and
        // warning time; it does nothing for other models or other views.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RewmpQueryListResult.ContentBean bean = getData().get(position);
                switch (view.getId()) {
                    case R.id.button1:
                        if ("KF_MODEL_1".equals(bean.earlyWarnModel)) {
                            startActivity(new Intent(getActivity(), RewmpListMoreDetailActivity.class)
                                    .putExtra("earlyWarnProblem", bean.earlyWarnProblem)
                                    .putExtra("uniqueIdentifier", bean.uniqueIdentifier)
                                    .putExtra("warningTime", bean.warningTime)
                            );
                        }
                        break;
                }
            }
        });
        return adapter;
    }
}
