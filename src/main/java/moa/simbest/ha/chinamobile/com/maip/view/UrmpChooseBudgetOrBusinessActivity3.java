/*
 * Lets the user pick one budget item, business system or contract from server lists, with the kind
 * chosen by the "tag" intent extra. initData builds the filter options and starts the first query,
 * and initViews wires the result list, the horizontal filter strip and the search box. Every query
 * goes through search, which sends the current filter and keyword to one of three endpoints and
 * appends the converted rows to the shared businesses list. Scrolling to the bottom requests
 * further pages while pageIndex is below totalPages. The tap handler keeps a single selection in
 * selectedPosition, and the "sure" menu item returns the chosen entry with result code 201 and
 * finishes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BudgetAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.FilterAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseSelfToolBarActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUrmpSearchBudget2Binding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinChooseBudget;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinChooseBusiness;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.InitiateSearch;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * 选择预算 or 选择业务
 */

public class UrmpChooseBudgetOrBusinessActivity3 extends BaseSelfToolBarActivity<ActivityUrmpSearchBudget2Binding> {

    /**
     * Index 0 is budget, 1 is business and 2 is contract; every branch compares chooseType against
     * these entries, and the converters stamp the matching entry into each row's tag.
     */
    String[] chooseTypes = new String[]{"budget", "business", "hetong"}; // 预算、业务、合同
    /**
     * The first entry is a placeholder: it is the initial right-hand label for business mode, and
     * queryBusinesses sends no room when the filter equals it.
     */
    String[] roomNames = new String[]{"科室名", "计费室", "管信室", "监控室", "经分室", "业务室", "系统室"};

    // 页面元素
    String toolbarTitle; // 标题
    private InitiateSearch searchHelper; // 搜索处理
    private BudgetAdapter businessAdapter; // 业务列表Adapter
    private FilterAdapter filterAdapter; // 筛选列表Adapter
    /**
     * Rows shown by the adapter in all three modes, since contracts are converted into this model
     * too; selectedPosition indexes this list.
     */
    private List<UrmpBudgetOrBusiness> businesses = new ArrayList<>();
    // 数据
    private List<UrmpContract.DatasEntity> contracts = new ArrayList<>();
    private String chooseType; // 是预算、业务、还是合同
    /**
     * -1 means nothing is selected; resetList returns it to -1 because old indices stop being
     * valid once the list is cleared.
     */
    private int selectedPosition = -1; // 已选择项的位置
    private List<String> filterOptions = new ArrayList<>();
    /**
     * Holds a year in budget and contract mode but a room name in business mode; it is always
     * passed as the first argument of search.
     */
    private String selectedYear = ""; // 当前选择的年份或科室
    private String searchKeyword = ""; // 为搜索视图记录关键词

    /**
     * pageIndex is 1-based and totalPages comes from the budget or business response. The contract
     * query sends no paging values and never sets totalPages, so it stays 0 and hasNextPage stays
     * false in that mode.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int totalPages = 0;
    private int currentYear; // 当前年份
    String[] budgetYears;
    String[] contractYears;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_urmp_search_budget2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // If the extra matches none of chooseTypes, no filter options are set, no query runs and
        // the title is left null.
        chooseType = getIntent().getStringExtra("tag");
        // 计算今年年份、后续筛选项用
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Builds the year filter newest first. When the current year is 2016 plus 3, the arrays
        // have 4 entries: that year, then each year before it down to "2016". Before 2016 the only
        // option is "2015".
        if (currentYear >= 2016) {
            budgetYears = new String[currentYear - 2016 + 1];
            contractYears = new String[currentYear - 2016 + 1];
            for (int i = 0; i + 2016 <= currentYear; i++) {
                budgetYears[i] = currentYear - i + "";
                contractYears[i] = currentYear - i + "";
            }
        } else {
            budgetYears = new String[]{"2015"};
            contractYears = new String[]{"2015"};
        }


        // Budget and contract mode start filtered to the current year, while business mode starts
        // with no room, so the server returns all rooms.
        if (chooseTypes[0].equals(chooseType)) {
            filterOptions = Arrays.asList(budgetYears);
            search(currentYear + "", "");
            selectedYear = currentYear + "";
        } else if (chooseTypes[1].equals(chooseType)) {
            filterOptions = Arrays.asList(roomNames);
            search("", "");
            selectedYear = "";
        } else if (chooseTypes[2].equals(chooseType)) {
            filterOptions = Arrays.asList(contractYears);
            search(currentYear + "", "");
            selectedYear = currentYear + "";
        }
    }

    @Override
    protected void initViews() {
        initViews2();
        initRecyclerViews();
        setListeners();
    }


    /**
     * Example: pageIndex 2 and totalPages 3 gives true, so one more page is fetched; at 3 of 3 it
     * gives false and the footer shows the end.
     */
    private boolean hasNextPage() {
        return pageIndex < totalPages;
    }

    private void initRecyclerViews() {
        searchHelper = new InitiateSearch();

        businessAdapter = new BudgetAdapter(activity, businesses);
        LinearLayoutManager llm1 = new LinearLayoutManager(activity);
        llm1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcvList.setLayoutManager(llm1);
        binding.rcvList.setAdapter(businessAdapter);
        // 渲染列表
        binding.rcvList.addOnScrollListener(new RcvScrollListener() {
            @Override
            public void onLoadMore(View currentBottomView) {
                super.onLoadMore(currentBottomView);
                // 如果是正在加载或者网络异常
                LoadingFooter.State finalState = LoadingFooterHelper.getFooterState(binding.rcvList);
                // No new page is requested while a request is already in flight or after a
                // failure, so the same page is not fetched twice.
                if (finalState == LoadingFooter.State.Loading || finalState == LoadingFooter.State.NetWorkError) {
                    return;
                }

                // The page number is raised before the request, so search sends the next page with
                // the same filter and keyword, and the converters append its rows after the
                // existing ones.
                if (hasNextPage()) {
                    pageIndex++;
                    unsubscribeRequests();
                    search(selectedYear, searchKeyword);
                } else {
                    showTheEnd();
                }
            }
        });

        // 设置标题属性，不选的时候默认这个，选的时候走onItemClick
        if (chooseTypes[0].equals(chooseType)) {
            // This label also stores the current filter: the keyboard search action reads it back
            // as the year or room to query.
            binding.tvRight.setText(currentYear + ""); // 设置当前年份
        } else if (chooseTypes[1].equals(chooseType)) {
            binding.tvRight.setText("科室名");
        } else if (chooseTypes[2].equals(chooseType)) {
            binding.tvRight.setText(currentYear + "");
        }
        // 设置筛选项
        filterAdapter = new FilterAdapter(activity, filterOptions);
        // The filter options scroll horizontally in the pop-up strip that the right-hand label
        // shows and hides.
        LinearLayoutManager llm2 = new LinearLayoutManager(activity);
        llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.popRcvList.setLayoutManager(llm2);
        binding.popRcvList.setAdapter(filterAdapter);
    }

    /**
     * Despite its name, it only switches the list footer to Loading, and it skips the switch when
     * the footer is already loading.
     */
    protected void unsubscribeRequests() {
        // 已经在加载中时不再重复设置加载状态
        LoadingFooter.State finalState = LoadingFooterHelper.getFooterState(binding.rcvList);
        if (finalState == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.rcvList, pageSize, LoadingFooter.State.Loading, null);
    }

    /**
     * Marks the footer as having no more pages, and does nothing if it already shows that state.
     */
    protected void showTheEnd() {
        LoadingFooter.State finalState = LoadingFooterHelper.getFooterState(binding.rcvList);
        if (finalState == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.rcvList, pageSize, LoadingFooter.State.TheEnd, null);
    }

    private void setListeners() {
        businessAdapter.setOnItemClickListener(new BudgetAdapter.OnBudgetClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row index is read from the view's tag rather than the position argument, so
                // the adapter must set that tag to the row index.
                int pos = (int) view.getTag(); // 拿到当前点击项
                UrmpBudgetOrBusiness budgetOrBusiness = businesses.get(pos);

                // Keeps at most one row chosen. Example: tap row 2, then row 5, and row 2 is
                // cleared and redrawn while row 5 becomes chosen. Tap row 5 again and it is
                // unchosen, with selectedPosition back at -1.
                if (selectedPosition == -1) { // 第一次点
                    budgetOrBusiness.isChoose = true;
                    selectedPosition = pos;
                } else if (selectedPosition == pos) { // 第n次点同一个
                    // selectedPosition equals pos only while this row is chosen, so this toggle
                    // always clears it here.
                    budgetOrBusiness.isChoose = !budgetOrBusiness.isChoose;
                    selectedPosition = -1; // 如果取消相当于选择上的是第一次点
                } else { // 点下一个
                    businesses.get(selectedPosition).isChoose = false;
                    businessAdapter.notifyItemChanged(selectedPosition); // 通知刷新上一个
                    budgetOrBusiness.isChoose = true;
                    selectedPosition = pos; // 更新当前点的
                }
                // 通知刷新当前的
                businessAdapter.notifyItemChanged(pos);
            }
        });

        filterAdapter.setOnItemClickListener(new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int pos = (int) view.getTag(); // 拿到当前点击项
                // filterOptions is the same list given to the filter adapter, so the tag index
                // maps directly to the tapped option text.
                String selectText = filterOptions.get(pos);
                // 拿到选择的值后，设置标题栏 并刷新列表
                binding.tvRight.setText(selectText);

                // Picking a filter stores it in selectedYear, clears the list and reloads from the
                // first page.
                selectedYear = selectText;
                // Clearing first makes the new results replace the old ones and restarts paging at
                // page 1; without it they would be appended to rows from the previous filter.
                resetList();
                search(selectText, searchKeyword); // 重新加载
            }
        });
    }


    private void initViews2() {
        // The toolbar is only installed as the action bar when the bound layout provides one.
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
        }

        updateTitleAndHint();

        // One listener serves every clickable view. The search icon and the back strip close the
        // search card, the right-hand label toggles the filter strip, and tvOk, which setViewState
        // shows only after a failed request, repeats the last query.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.imgSearch) {
                    binding.popRcvList.setVisibility(View.GONE);

                    // Closing the search with this icon discards the typed keyword, so later page
                    // loads and filter changes search without it.
                    binding.editSearch.setText("");
                    searchKeyword = "";
                    // 关闭搜索视图，打开toolBar，和对应更新后的menu
                    InitiateSearch.handleToolBar(activity, binding.cardSearch, binding.toolbar, binding.vBottom,
                            binding.editSearch, toolbarTitle, R.menu.menu_urmp_search_budget_items);
                    CommonUtils.hideKeyboard(binding.editSearch);
                } else if (view == binding.vBottom) { // 点击返回
                    // 关闭搜索视图，打开toolBar，和对应更新后的menu
                    binding.popRcvList.setVisibility(View.GONE);
                    // Unlike the search icon, going back keeps the stored keyword, so the next
                    // time the search card opens it is filled in again.
                    InitiateSearch.handleToolBar(activity, binding.cardSearch, binding.toolbar, binding.vBottom,
                            binding.editSearch, toolbarTitle, R.menu.menu_urmp_search_budget_items);
                    CommonUtils.hideKeyboard(binding.editSearch);
                } else if (view == binding.tvRight) {
                    // 展开或收起筛选框
                    binding.popRcvList.setVisibility(binding.popRcvList.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                } else if (view == binding.popRcvList) {
                    // 收起筛选框
                    binding.popRcvList.setVisibility(View.GONE);
                } else if (view == binding.tvOk) {
                    // 重新加载
                    search(selectedYear, searchKeyword);
                }
            }
        });

        // 输入框监听
        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key triggers a query. The trimmed text is written
                // back to the box and stored as searchKeyword so that paging and filter changes
                // keep using it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 键盘上的搜索键
                    String keyword = binding.editSearch.getText().toString().trim();
                    binding.editSearch.setText(keyword);
                    CommonUtils.hideKeyboard(binding.editSearch);
                    // 关闭搜索视图，打开toolBar，和对应更新后的menu
                    InitiateSearch.handleToolBar(activity, binding.cardSearch, binding.toolbar, binding.vBottom,
                            binding.editSearch, toolbarTitle, R.menu.menu_urmp_search_budget_items);

                    // In business mode this can still be the "科室名" placeholder, which
                    // queryBusinesses treats as no room filter.
                    String year = binding.tvRight.getText().toString(); // 当前筛选
                    selectedYear = year;
                    searchKeyword = keyword; // 记录关键词
                    resetList();
                    search(year, keyword);
                    binding.popRcvList.setVisibility(View.GONE);
                    return true;
                }
                // Returning false for other editor actions leaves them to the default handling.
                return false;
            }
        });

    }

    /**
     * Resets paging, selection and both data lists together, because businesses and contracts are
     * indexed in parallel by selectedPosition.
     */
    private void resetList() {
        pageIndex = 1;
        totalPages = 0;
        selectedPosition = -1;
        businesses.clear();
        contracts.clear();
        businessAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the toolbar title and search hint for the current mode; toolbarTitle is reused when the
     * search card closes and restores the toolbar.
     */
    private void updateTitleAndHint() {
        // 每次CLear toolBar
        resetActionBar();

        if (chooseTypes[0].equals(chooseType)) {
            toolbarTitle = "选择预算项目";
            binding.editSearch.setHint("请输入归属预算项目名称");
        } else if (chooseTypes[1].equals(chooseType)) {
            toolbarTitle = "选择业务系统";
            binding.editSearch.setHint("请输入业务名称");
        } else if (chooseTypes[2].equals(chooseType)) {
            toolbarTitle = "选择合同项目";
            binding.editSearch.setHint("请输入需求归属合同名称");
        }
        setTitle(toolbarTitle);
    }

    // 查询预算、业务或合同
    private void search(String year, String searchKeyword) {
        // Dispatches on chooseType; year carries a room name in business mode. Each query reads
        // pageIndex and pageSize from the fields rather than from parameters.
        if (chooseTypes[0].equals(chooseType)) {
            queryBudgets(year, searchKeyword);
        } else if (chooseTypes[1].equals(chooseType)) {
            queryBusinesses(year, searchKeyword);
        } else if (chooseTypes[2].equals(chooseType)) {
            queryContracts(year, searchKeyword);
        }
    }

    /**
     * Sends the year every time and the contract name only when the keyword is non-empty; there
     * are no paging parameters, so one response holds the whole result.
     */
    private void queryContracts(String year, String searchKeyword) {
        showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("year", year);
        if (searchKeyword != null && !"".equals(searchKeyword)) {
            map.put("contracName", searchKeyword);
        }
        // The first argument picks "urmpsj" when AppState.isOnline is set and "urmp" otherwise.
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // they update views.
        subscription = ApiClient.getTokenApi().getURMP_public_queryContrac(
                AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpContract>() {
                    @Override
                    public void call(UrmpContract contract) {
                        hideLoading();
                        showContracts(contract);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        // On failure the list and the no-data text are hidden and only the retry
                        // button stays, before the shared handler reports the error.
                        setViewState(false, false, true);
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void showContracts(UrmpContract contracts) {
        // A null or empty response hides the list and shows the no-data text instead of appending
        // anything.
        if (null == contracts || contracts.Datas == null || contracts.Datas.size() == 0) {
            setViewState(false, true, false);
            return;
        }
        setViewState(true, false, false);
        // Raw contract entries are kept in the same order as the converted rows, so the "sure"
        // action can return contracts.get(selectedPosition).
        this.contracts.addAll(contracts.Datas);
        for (UrmpContract.DatasEntity item : contracts.Datas) {
            UrmpBudgetOrBusiness budgetOrBusiness = new UrmpBudgetOrBusiness();
            budgetOrBusiness.name = item.contracName;
            budgetOrBusiness.year = item.createDate;
            budgetOrBusiness.tag = chooseTypes[2];
            // The contract code is stored in sysUserName and the creation date in year so that the
            // shared adapter can display them in those slots.
            budgetOrBusiness.sysUserName = item.contracCode;
            budgetOrBusiness.vendorInfo = item.vendorInfoName;
            businesses.add(budgetOrBusiness);
        }

        // 重组成 List<BudgetOrBusiness> 模型
        businessAdapter.notifyDataSetChanged();
    }

    private void queryBudgets(String year, String searchKeyword) {
        showDefaultLoading();

        Map<String, String> map = new HashMap<>();
        // Budget queries are paged: pageIndex starts at 1 and is raised by the scroll listener,
        // with pageSize fixed at 20.
        map.put("pageindex", pageIndex + "");
        map.put("pagesize", pageSize + "");
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("year", year);
        if (searchKeyword != null && !"".equals(searchKeyword)) {
            map.put("name", searchKeyword);
        }
        subscription = ApiClient.getTokenApi().getURMP_guanxin_queryBudget(
                AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<GuanxinChooseBudget>() {
                    @Override
                    public void call(GuanxinChooseBudget budget) {
                        hideLoading();
                        showBudgets(budget);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        setViewState(false, false, true);
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void showBudgets(GuanxinChooseBudget budget) {
        if (null == budget || budget.getDatas() == null || budget.getDatas().size() == 0) {
            setViewState(false, true, false);
            return;
        }
        // Refreshed on every page so that hasNextPage follows the server's latest count.
        totalPages = budget.getTotalPages();
        setViewState(true, false, false);
        for (GuanxinChooseBudget.DatasEntity item : budget.getDatas()) {
            UrmpBudgetOrBusiness budgetOrBusiness = new UrmpBudgetOrBusiness();
            budgetOrBusiness.name = item.getName();
            budgetOrBusiness.sysUserName = item.getSysUserName();
            budgetOrBusiness.year = "" + item.getYear();
            budgetOrBusiness.tag = chooseTypes[0];
            budgetOrBusiness.totalAmount = item.getTotalAmount() + "";
            budgetOrBusiness.remainingAmount = item.getRemainingAmount() + "";
            budgetOrBusiness.poductname = item.getId() + ""; // 这个字段这里不存名称，存ID
            businesses.add(budgetOrBusiness);
        }
        // 重组成 List<BudgetOrBusiness> 模型
        businessAdapter.notifyDataSetChanged();
    }


    private void queryBusinesses(String year, String searchKeyword) {
        showDefaultLoading();

        Map<String, String> map = new HashMap<>();
        map.put("pageindex", pageIndex + "");
        map.put("pagesize", pageSize + "");
        map.put("UserCode", AppState.getEncryptedUserId());
        // A room is sent only when the filter is non-empty and not the "科室名" placeholder;
        // otherwise the server is queried without a room.
        if (year != null && !"".equals(year) && !"科室名".equals(year)) {
            map.put("room", year);
        }
        if (searchKeyword != null && !"".equals(searchKeyword)) {
            map.put("productname", searchKeyword);
        }
        subscription = ApiClient.getTokenApi().getURMP_guanxin_queryProductGroup(
                AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<GuanxinChooseBusiness>() {
                    @Override
                    public void call(GuanxinChooseBusiness business) {
                        hideLoading();
                        showBusinesses(business);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        setViewState(false, false, true);
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void showBusinesses(GuanxinChooseBusiness business) {
        if (null == business || null == business.getDatas() || business.getDatas().size() == 0) {
            setViewState(false, true, false);
            return;
        }

        totalPages = business.getTotalPages();
        setViewState(true, false, false);

        for (GuanxinChooseBusiness.DatasEntity item : business.getDatas()) {
            // 重组成 List<BudgetOrBusiness> 模型
            UrmpBudgetOrBusiness budgetOrBusiness = new UrmpBudgetOrBusiness();
            budgetOrBusiness.poductname = item.getProductGroupid() + "";
            budgetOrBusiness.vendorInfo = item.getVendorInfo();
            // 去掉时分秒
            budgetOrBusiness.createDate = item.getCreateDate().split(" ")[0];
            budgetOrBusiness.name = item.getProductname();
            budgetOrBusiness.totalAmount = item.getEstimateAmount() + "";
            budgetOrBusiness.remainingAmount = item.getEstimateRemaining() + "";
            budgetOrBusiness.room = item.getRoom();
            budgetOrBusiness.tag = chooseTypes[1];
            businesses.add(budgetOrBusiness);
        }
        // 重组成 List<BudgetOrBusiness> 模型
        businessAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same menu resource is passed to handleToolBar, so the toolbar shows the search and
        // confirm items again after the search card closes.
        getMenuInflater().inflate(R.menu.menu_urmp_search_budget_items, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.ab_search) {
            // 打开搜索视图，关闭toolBar
            InitiateSearch.handleToolBar(activity, binding.cardSearch, binding.toolbar, binding.vBottom,
                    binding.editSearch, toolbarTitle, R.menu.menu_urmp_search_budget_items);
            // 根据上次输入的搜索记录，保留
            binding.editSearch.setText(searchKeyword);
        } else if (itemId == R.id.sure) {
            // Confirming with nothing chosen only shows a prompt and keeps the screen open.
            if (selectedPosition == -1) {
                showMessage("请选择项目");
            } else {
                // Contract mode returns the raw contract entry, while the other modes return the
                // converted row; both use result code 201 and the "selectedItem" extra.
                if ("hetong".equals(chooseType)) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedItem", contracts.get(selectedPosition));
                    setResult(201, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectedItem", businesses.get(selectedPosition));
                    setResult(201, intent);
                }
                finish();
            }
        }
        // Every item still goes to the superclass, so the base toolbar's own handling of other
        // items keeps working.
        return super.onOptionsItemSelected(item);
    }


    /**
     * 设置提示、加载状态
     */
    public void setViewState(boolean lv, boolean ll, boolean le) {
        // The three flags switch the list, the no-data text and the retry button; every call in
        // this class sets exactly one of them to true.
        binding.rcvList.setVisibility(lv ? View.VISIBLE : View.GONE);
        binding.tvNodata.setVisibility(ll ? View.VISIBLE : View.GONE);
        binding.tvOk.setVisibility(le ? View.VISIBLE : View.GONE);
    }
}
