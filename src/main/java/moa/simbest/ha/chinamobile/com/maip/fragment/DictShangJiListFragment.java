/*
 * Shows a paged, single-select list of dictionary records and returns the chosen row's fields to
 * the hosting activity. handleSaveState reads the type, city and county from the arguments and
 * resets the search. getListData builds a request from the page index and the search fields and
 * calls one of three backend methods chosen by typecode. Each response goes to onSuccess and then
 * to setSelectMode, which wires row toggling, the selection listener and the FAB. The onAdd and
 * onDelete callbacks keep the FAB badge equal to the selected count, and a FAB tap checks the
 * row's fields and finishes the activity with result code 1001.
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
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictShangJiDetail;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.DictSJDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * List fragment over DictShangJiDetail pages whose request, row text, item click and returned
 * result all switch on the typecode ("shangji", "guabiao" or "kaibiao"); any other code
 * sends no request and falls back to the shangji texts.
 */
public class DictShangJiListFragment extends SfUseFragment<DictShangJiDetail, DictShangJiDetail.ContentDTO> implements DataChangeListener {

    public static final String ARGUMENT = "argument";
    /**
     * Total page count from the latest response, written by setTotalSize and read by hasData.
     */
    private int totalPage;
    private int pos;
    /**
     * The title is static, so it is shared by every instance and the last newInstance call wins;
     * it is also kept in each instance's Bundle, as are the type code, city and county.
     */
    private static String tabTitle;
    //商机，挂标，开标
    private String typecode;
    private String cityname;
    private String countyname;
    /**
     * Search inputs set by searchData and emptied by clearSearch; for shangji they filter
     * businessId and projectName, while for guabiao and kaibiao the first is sent as projectName
     * and the second, when non-empty, replaces the county.
     */
    String shangjiNumber = "";
    String shangjiName = "";


    /**
     * Creates an instance with no arguments, so typecode, city and county stay null and
     * getAppTitle falls back to the shared tabTitle.
     */
    public static Fragment newInstance() {
        return new DictShangJiListFragment();
    }

    /**
     * Sets the shared static title before building the instance; argument, the title, type code,
     * city and county travel in the Bundle, so a fragment recreated from saved state gets its own.
     */
    public static DictShangJiListFragment newInstance(int argument, String title, String code,String cityname1,String countyname1) {
        tabTitle = title; //商机数据    挂标数据  开标数据

        // These keys must match the ones read back in handleSaveState and getAppTitle.
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, argument);
        bundle.putString("title", title);
        bundle.putString("type", code);  //shangji    guabiao  kaibiao
        bundle.putString("cityname", cityname1);
        bundle.putString("countyname", countyname1);
        DictShangJiListFragment sampleFragment = new DictShangJiListFragment();
        sampleFragment.setArguments(bundle);
        return sampleFragment;
    }

    /**
     * Restores the request inputs from the arguments rather than from savedInstanceState.
     * clearSearch then empties the search strings and calls the base clear().
     */
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        if (getArguments() != null) {
            typecode = getArguments().getString("type");
            cityname = getArguments().getString("cityname");
            countyname = getArguments().getString("countyname");
        }
        clearSearch();
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1 and totalPage comes from the latest response, so with totalPages 3
        // loading stops once the page index reaches 3; before any response totalPage is 0 and this
        // is false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        return super.setAdapter();
    }

    /**
     * Builds the detail intent for the tapped row; the value sent as businessId comes from
     * BUSINESS_ID, taggingId or openTaggingId by type, and for any other typecode the intent names
     * only the target activity.
     */
    @Override
    protected Intent itemClick(View v, int position) {
        DictShangJiDetail.ContentDTO item = getData().get(position);
        Intent intent = new Intent(mContext, DictSJDetailActivity.class);
        if ("shangji".equals(typecode)) {
            intent.putExtra("businessId", item.BUSINESS_ID);
            intent.putExtra("typecode", typecode);
            intent.putExtra("appTitle", "商机详情");
        } else if ("guabiao".equals(typecode)) {
            intent.putExtra("businessId", item.taggingId);
            intent.putExtra("typecode", typecode);
            intent.putExtra("appTitle", "挂标关联详情");
        } else if ("kaibiao".equals(typecode)) {
            intent.putExtra("businessId", item.openTaggingId);
            intent.putExtra("typecode", typecode);
            intent.putExtra("appTitle", "开标关联详情");
        }
        return intent;
    }

    /**
     * Runs on each response: it keeps totalPages for hasData and returns totalElements as the
     * overall count.
     */
    @Override
    protected int setTotalSize(DictShangJiDetail bugReportData) {
        totalPage = bugReportData.totalPages;
        return bugReportData.totalElements;
    }

    /**
     * Hands the base class the rows of one page.
     */
    @Override
    protected List T2B(DictShangJiDetail data) {
        return data.content;
    }

    /**
     * Stores both inputs before refreshMethod, so the reload sends them in the treaty map.
     */
    public void searchData(String number, String customerName) {
        shangjiNumber = number;
        shangjiName = customerName;
        refreshMethod();
    }

    /**
     * Empties both inputs before clear(), so the next load sends empty filters.
     */
    public void clearSearch() {
        shangjiName = "";
        shangjiNumber = "";
        clear();
    }

    @Override
    protected void getListData() {
        // On the first page (index 1) the FAB is hidden until a selection shows it again through
        // onAdd.
        if (getPageIndex() == setPageIndexStart()) {
            dismissFAB();
        }
        // kv carries the paging and sort settings shared by all three types; treaty holds the
        // type-specific filters, sent under the key that jsonName names.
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
        // Each branch uses the same call with a different method name; on success the data goes to
        // onSuccess first, then setSelectMode wires the adapter again for every page received.
        if ("shangji".equals(typecode)) {
            //商机数据
            treaty.put("businessId", shangjiNumber);   //商机编号
            treaty.put("projectName", shangjiName);   //项目名称
            params.put("jsonName", "model");
            params.put("model", treaty);
            // Network work runs on Schedulers.io() and results land on the main thread, which
            // onSuccess and the adapter calls need.
            subscription =
                    ApiClient.getTokenApi().getShangjiListDetail("opportunitiesEsop$api$findAllCustom", params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    // The raw Action1 receives Object, so the item is cast to the
                                    // expected result type before use.
                                    handleResult((NCResult<DictShangJiDetail>) o);
                                }

                                public void handleResult(NCResult<DictShangJiDetail> dictShangJiDetailNCResult) {
                                    onSuccess(dictShangJiDetailNCResult.data);
                                    // setSelectMode needs the adapter's SelectableListAdapter API,
                                    // hence the cast.
                                    setSelectMode((SelectableListAdapter) getAdapter());
                                }
                            }, new Action1() {
                                @Override
                                public void call(Object o) {
                                    // Errors arrive as Throwable and are passed on to the base
                                    // onFailed.
                                    handleError((Throwable) o);
                                }

                                public void handleError(Throwable throwable) {
                                    onFailed(throwable);
                                }
                            });

        } else if ("guabiao".equals(typecode)) {
            //挂标数据

            treaty.put("city",cityname);// 地市
            // The number search is sent as projectName. A non-empty name search replaces the
            // county given at creation: search ("A", "") keeps countyname, while search ("A", "X")
            // sends counties X.
            treaty.put("projectName", shangjiNumber);   //项目名称
            if ("".equals(shangjiName)) {
                treaty.put("counties", countyname); //区县
            } else {
                treaty.put("counties", shangjiName); //区县
            }

            // The request asks only for records whose approval status is the completed value.
            treaty.put("isApproval", "已完成"); //状态
            params.put("jsonName", "model");
            params.put("model", treaty);
            subscription =
                    ApiClient.getTokenApi().getShangjiListDetail("tagging$api$findAll", params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    handleResult((NCResult<DictShangJiDetail>) o);
                                }

                                public void handleResult(NCResult<DictShangJiDetail> dictShangJiDetailNCResult) {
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

        } else if ("kaibiao".equals(typecode)) {
            //开标数据
            treaty.put("city",cityname);// 地市
            // Same filters as guabiao; only the backend method name differs.
            treaty.put("projectName", shangjiNumber);   //项目名称
            if ("".equals(shangjiName)) {
                treaty.put("counties", countyname); //区县
            } else {
                treaty.put("counties", shangjiName); //区县
            }
            treaty.put("isApproval", "已完成");// 状态
            params.put("jsonName", "model");
            params.put("model", treaty);
            subscription =
                    ApiClient.getTokenApi().getShangjiListDetail("openTagging$api$findAll", params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    handleResult((NCResult<DictShangJiDetail>) o);
                                }

                                public void handleResult(NCResult<DictShangJiDetail> dictShangJiDetailNCResult) {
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
    }


    /**
     * Runs after each response: row taps toggle one row through toggleSingle, the adapter is put
     * in SINGLE mode, this fragment receives onAdd and onDelete, and the FAB is set to return the
     * selected row.
     */
    public void setSelectMode(SelectableListAdapter adapter) {
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                getAdapter().toggleSingle(itemPosition);
            }
        });
        adapter.setSelectMode(SelectModeType.SINGLE);
        adapter.setSelectListener(this);  //设置数据变化监听，就是数据增删改查的时候做的操作

        FloatingActionButton fab = getFab();
        fab.setImageResource(R.drawable.ic_add_white_24dp);
        fab.setOnClickListener(  //设置浮动按钮点击事件 （点击浮动按钮后）
                view -> {
                    //商机选择
                    if (getSelectedSize() == 0) { //根据选中的条目数量判断
                        mContext.showMessage("请至少选择一个商机");
                        return;
                    }
                    if (getSelectedItems() == null) return;
                    // Starts as an empty ContentDTO; the loop overwrites it with each selected
                    // row, so the last selected position is the one returned.
                    DictShangJiDetail.ContentDTO contentDTO = new DictShangJiDetail.ContentDTO();
                    for (Integer position : getSelectedItems()) {
                        contentDTO = getData().get(position);
                    }
                    Intent intent = new Intent();
                    if ("shangji".equals(typecode)) {
                        //商机数据

                        intent.putExtra("SJname", contentDTO.PROJECT_NAME);//商机名称
                        intent.putExtra("SJnumber", contentDTO.BUSINESS_ID);//商机编号
                        intent.putExtra("KHnumber", contentDTO.GROUP_ID);//客户编号
                        intent.putExtra("KHname", contentDTO.CUSTOMER_NAME);//客户名称
                        intent.putExtra("SJyusuan", contentDTO.PROJECT_AMOUNT);//商机预算
                        intent.putExtra("SJtimes", contentDTO.CREATE_DATE);//商机创建时间
                    } else if ("guabiao".equals(typecode)) {
                        //挂标数据
                        if (CommonUtils.isStringEmpty(contentDTO.businessName)||CommonUtils.isStringEmpty(contentDTO.businessId) ||
                                CommonUtils.isStringEmpty(contentDTO.customerCode)||CommonUtils.isStringEmpty(contentDTO.customerName) ||
                                CommonUtils.isStringEmpty(contentDTO.budgetAmount)||CommonUtils.isStringEmpty(contentDTO.budgetTime) ||
                                CommonUtils.isStringEmpty(contentDTO.businessAdvance)||
                                CommonUtils.isStringEmpty(contentDTO.dataTime) || CommonUtils.isStringEmpty(contentDTO.isEmphasis)||
                                CommonUtils.isStringEmpty(contentDTO.tenderDate) ){
                            // If any of the ten fields checked above is empty, the row is refused
                            // with a message and no result is set.
                            mContext.showMessage("此条数据不完整，请选择其他数据！");
                            return;
                        }
                        //==是
                        if("是".equals(contentDTO.isEmphasis) && CommonUtils.isStringEmpty(contentDTO.emphasisName)){
                            // When isEmphasis equals 是, emphasisName must also be filled.
                            mContext.showMessage("此条数据不完整，请选择其他数据！");
                            return;
                        }


                        intent.putExtra("SJname", contentDTO.businessName);//商机名称
                        intent.putExtra("SJnumber", contentDTO.businessId);//商机编号
                        intent.putExtra("KHnumber", contentDTO.customerCode);//客户编号
                        intent.putExtra("KHname", contentDTO.customerName);//客户名称
                        intent.putExtra("SJyusuan", contentDTO.budgetAmount);//商机预算
                        intent.putExtra("SJtimes", contentDTO.budgetTime);//商机时间
                        intent.putExtra("SJtiqian", contentDTO.businessAdvance);//商机提前
                        intent.putExtra("ZBdataTime", contentDTO.dataTime);//招标资料时间
                        intent.putExtra("isEmphasis", contentDTO.isEmphasis);//是否为重点商机
                        intent.putExtra("tenderDate", contentDTO.tenderDate);//招标日期

                        // The emphasisName extra is always put; when isStringEmpty reports it
                        // empty, an empty string is sent instead.
                        if (CommonUtils.isStringEmpty(contentDTO.emphasisName)){
                            intent.putExtra("emphasisName", "");//重点商机
                        }else{
                            intent.putExtra("emphasisName", contentDTO.emphasisName);//重点商机
                        }

                    } else if ("kaibiao".equals(typecode)) {
                        //开标数据
                        if (CommonUtils.isStringEmpty(contentDTO.bidProjectName)||CommonUtils.isStringEmpty(contentDTO.bidProjectMoney) || CommonUtils.isStringEmpty(contentDTO.bidProjectDate) ){
                            mContext.showMessage("此条数据不完整，请选择其他数据！");
                            return;
                        }

                        intent.putExtra("bidProjectName", contentDTO.bidProjectName);//开标项目名称
                        intent.putExtra("bidProjectMoney", contentDTO.bidProjectMoney);//开标项目金额
                        intent.putExtra("bidProjectDate", contentDTO.bidProjectDate);//开标日期

                    }
                    // Hands the extras back with result code 1001 and closes the hosting activity.
                    mContext.setResult(1001, intent);
                    mContext.finish();
                });
    }

    /**
     * Prefers the title in this instance's Bundle, so each tab keeps its own title even though
     * tabTitle is shared; tabTitle covers instances built without arguments.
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
     * Guabiao and kaibiao rows show projectName; shangji and any other code show BUSINESS_ID.
     */
    @Override
    public String getItemTitle(DictShangJiDetail.ContentDTO item) {
        if ("shangji".equals(typecode)) {
            return "商机编号：" + item.BUSINESS_ID; //商机数据
        } else if ("guabiao".equals(typecode)) {
            return "项目名称：" + item.projectName; //挂标数据
        } else if ("kaibiao".equals(typecode)) {
            return "项目名称：" + item.projectName; //开标数据
        }

        return "商机编号：" + item.BUSINESS_ID;
    }

    /**
     * Guabiao and kaibiao join city and counties with a double underscore; other codes show
     * PROJECT_NAME.
     */
    @Override
    public String getItemSubTitle(DictShangJiDetail.ContentDTO item) {
        if ("shangji".equals(typecode)) {
            return "项目名称：" + item.PROJECT_NAME; //商机数据
        } else if ("guabiao".equals(typecode)) {
            return item.city + "__" + item.counties; //挂标数据
        } else if ("kaibiao".equals(typecode)) {
            return item.city + "__" + item.counties; //开标数据
        }
        return "项目名称：" + item.PROJECT_NAME;
    }

    @Override
    public String getItemTitle2(DictShangJiDetail.ContentDTO item) {
        return null;
    }

    @Override
    public String getItemDate(DictShangJiDetail.ContentDTO item) {
        return null;
    }


    /**
     * Shangji uses the upper-case CITY and COUNTY fields joined by a hyphen; the other two types
     * show biddingPeople.
     */
    @Override
    public String getThirdTitle(DictShangJiDetail.ContentDTO item) {
        if ("shangji".equals(typecode)) {
            return item.CITY + "-" + item.COUNTY;//商机数据
        } else if ("guabiao".equals(typecode)) {
            return "招标人：" + item.biddingPeople;  //挂标数据
        } else if ("kaibiao".equals(typecode)) {
            return "招标人：" + item.biddingPeople;  //开标数据
        }
        return item.CITY + "-" + item.COUNTY;
    }


    /**
     * Returns 0 while no adapter exists, so the FAB and badge code can call it before the first
     * response.
     */
    protected int getSelectedSize() {
        if (getAdapter() == null) return 0;
        return getAdapter().getSelectedCount();
    }

    /**
     * Selection callback registered in setSelectMode: the FAB is hidden when the count drops to 0,
     * otherwise its badge shows the new count.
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
     * Any addition shows the FAB and sets the badge to the current selected count.
     */
    @Override
    public void onAdd(final int position, int size) {
        showFAB();
        getFab().setBadgeText("" + getSelectedSize());
    }

    @Override
    protected String getFilterString() {
        return "dict1";
    }

    @Override
    public boolean isPaging() {
        return true;
    }

    /**
     * Pages are 1-based: getListData compares against this to detect the first page, and hasData
     * stops once the index reaches totalPage.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }


}
