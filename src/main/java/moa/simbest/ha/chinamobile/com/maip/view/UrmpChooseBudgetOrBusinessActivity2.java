/*
 * Lets the user pick one budget item, business system or contract from a server list and returns
 * it to the caller, with the mode chosen by the "tag" intent extra. Every query goes through
 * search(), which clears the old rows and the selection and then sends a request on an IO thread.
 * The reply is handled on the main thread, where the rows are mapped into UrmpBudgetOrBusiness
 * items for BudgetAdapter. A tap on a row selects a single position, and the "sure" menu item
 * sends that row back with result code 201. The toolbar search and filter panel decide which
 * request field the typed key goes into.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BudgetAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseSelfToolBarActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUrmpSearchBudgetBinding;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinChooseBudget;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinChooseBusiness;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.InitiateSearch;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * 选择预算项目、业务系统或合同项目
 */
public class UrmpChooseBudgetOrBusinessActivity2 extends BaseSelfToolBarActivity<ActivityUrmpSearchBudgetBinding> {

    /**
     * Mode keys compared against tag: index 0 is budgets, 1 is business systems, 2 is contracts.
     * The same strings are stamped on each mapped item's tag field.
     */
    String[] typeKeys = new String[]{"budget", "business", "hetong"};
    private String tag;                 // 类型：budget, business, hetong
    String title;
    private BudgetAdapter adapter;
    /**
     * Shared with the adapter by reference, so it must be changed in place (cleared and refilled)
     * and never reassigned, or the list would stop updating.
     */
    private List<UrmpBudgetOrBusiness> items = new ArrayList<>();  // 列表数据，每次查询时清除旧数据
    /**
     * Filled only in contract mode, in the same order as items, so one selectedPosition indexes
     * both lists.
     */
    private List<UrmpContract.DatasEntity> contractItems = new ArrayList<>();  // 合同数据，每次查询时清除旧数据
    private InitiateSearch searchHelper;
    /**
     * Index into items of the single chosen row; -1 means nothing is chosen. It is reset on every
     * search because the rows it pointed to are gone.
     */
    private int selectedPosition = -1;                    // 当前选中的数据项

    // 预算查询过滤字段
    String[] budgetSearchLabels = new String[]{"名称", "预算年度", "负责人姓名"};
    // 业务系统查询过滤字段
    String[] businessSearchLabels = new String[]{"项目名称", "科室", "供应商"};
    // 合同查询过滤字段
    String[] contractSearchLabels = new String[]{"合同编号", "合同名称", "供应商名称"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_urmp_search_budget;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // tag decides the title, the filter labels and which endpoint search() calls. If it
        // matches no typeKeys entry, no query is sent.
        tag = getIntent().getStringExtra("tag");
        // 首次加载全部数据
        search("", tag);
    }

    @Override
    protected void initViews() {
        initToolbar();
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        searchHelper = new InitiateSearch();
        adapter = new BudgetAdapter(activity, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BudgetAdapter.OnBudgetClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The row index is read from the clicked view's tag rather than from pos.
                int position = (Integer) v.getTag();
                UrmpBudgetOrBusiness item = items.get(position);

                // Three cases keep at most one row chosen. With 2 selected, tapping 5 clears row
                // 2, redraws it and chooses 5. Tapping 5 again toggles it off and returns to -1.
                if (selectedPosition == -1) {
                    //当前没有选中
                    selectedPosition = position;
                    item.isChoose = true;
                } else if (selectedPosition == position) {
                    //如果当前选中的项目就是点的,取反
                    item.isChoose = !item.isChoose;
                    selectedPosition = -1;
                } else {
                    // 取消其他选中状态
                    items.get(selectedPosition).isChoose = false;
                    adapter.notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    item.isChoose = true;
                }

                // The tapped row is always redrawn so its isChoose change shows.
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
        }

        initTitle();

        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay behind the search card closes the search the same way the close
                // button does.
                if (view == binding.closeSearch || view == binding.searchOverlay) {
                    // 关闭按钮
                    binding.filterPanel.setVisibility(View.GONE);
                    // The input is cleared before handleToolBar so the search card does not reopen
                    // with stale text.
                    binding.searchInput.setText("");
                    // 恢复Toolbar
                    InitiateSearch.handleToolBar(activity, binding.searchCard, binding.toolbar, binding.searchOverlay, binding.searchInput, title, R.menu.menu_urmp_search_budget_items);
                    // 隐藏键盘
                    CommonUtils.hideKeyboard(binding.searchInput);
                } else if (view == binding.filterLabel) {
                    // 下拉按钮
                    binding.filterPanel.setVisibility(binding.filterPanel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                } else if (view == binding.filterOption1 || view == binding.filterOption2 || view == binding.filterOption3) {
                    // Choosing an option copies its text into filterLabel. That text is later
                    // matched against the label arrays to pick the request field.
                    binding.filterPanel.setVisibility(View.GONE);
                    TextView textView = (TextView) view;
                    // The chosen text stays in filterLabel until setSearchLabels runs again, so
                    // later searches keep using the same field.
                    binding.filterLabel.setText(textView.getText());
                } else if (view == binding.errorView) {
                    // 重新加载
                    search("", tag);
                }
            }
        });

        // 监听搜索键-获取输入内容-获取搜索字段-执行查询
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The key is read before the input is cleared, because the reset on the next
                    // lines would otherwise wipe it.
                    String searchKey = binding.searchInput.getText().toString().trim();
                    // 清除输入框内容，并将Toolbar参数恢复
                    binding.searchInput.setText("");
                    // 隐藏键盘
                    CommonUtils.hideKeyboard(binding.searchInput);
                    // Restores the normal toolbar and menu before the request starts, so the
                    // loading indicator shows over the list view.
                    InitiateSearch.handleToolBar(activity, binding.searchCard, binding.toolbar, binding.searchOverlay, binding.searchInput, title, R.menu.menu_urmp_search_budget_items);
                    // 查询过滤框
                    binding.filterPanel.setVisibility(View.GONE);
                    // 获取用户选择的分类
                    String searchLabel = binding.filterLabel.getText().toString();
                    // 查询
                    search(searchLabel, searchKey);
                    // Returning true marks the search action as handled. Other IME actions return
                    // false and keep their default behaviour.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void initTitle() {
        setupToolbar();

        // If tag matches none of the keys, title stays null and the filter texts are never set.
        if (typeKeys[0].equals(tag)) {
            title = "选择预算项目";
            setSearchLabels(budgetSearchLabels);
        } else if (typeKeys[1].equals(tag)) {
            title = "选择业务系统";
            setSearchLabels(businessSearchLabels);
        } else if (typeKeys[2].equals(tag)) {
            title = "选择合同项目";
            setSearchLabels(contractSearchLabels);
        }

        setTitle(title);
    }

    /**
     * Expects at least three labels. The first one becomes the default filter, so a search without
     * opening the panel filters on the first field.
     */
    private void setSearchLabels(String[] labels) {
        // 下拉菜单内容
        binding.filterLabel.setText(labels[0]);    // 筛选
        // 下拉分类数据，须与查询方法中比较的字段名一致
        binding.filterOption1.setText(labels[0]);
        binding.filterOption2.setText(labels[1]);
        binding.filterOption3.setText(labels[2]);
    }

    /**
     * searchLabel must equal one of the mode's label strings to add a filter. The first load
     * passes "" as the label, so only the base parameters are sent and the key has no effect.
     */
    private void search(String searchLabel, String searchKey) {
        contractItems.clear();
        selectedPosition = -1;
        // The adapter is null until initRecyclerView has run. In that case the list is still
        // empty, so skipping the clear and refresh is harmless.
        if (adapter != null) {
            // 先清除已有的数据
            items.clear();
            adapter.notifyDataSetChanged();
        }
        if (typeKeys[0].equals(tag)) {
            queryBudgets(searchLabel, searchKey);
        } else if (typeKeys[1].equals(tag)) {
            queryBusinesses(searchLabel, searchKey);
        } else if (typeKeys[2].equals(tag)) {
            queryContracts(searchLabel, searchKey);
        }
    }

    /**
     * 查询合同
     *
     * @param searchLabel 搜索字段
     * @param searchKey   搜索内容
     */
    private void queryContracts(String searchLabel, String searchKey) {
        showDefaultLoading();
        // UserCode is always sent. At most one filter field is added, chosen by comparing the
        // label with contractSearchLabels. Unlike the other modes, no paging parameters are sent.
        Map<String, String> params = new HashMap();
        params.put("UserCode", AppState.getEncryptedUserId());
        if (contractSearchLabels[0].equals(searchLabel)) {
            params.put("contracCode", searchKey);
        } else if (contractSearchLabels[1].equals(searchLabel)) {
            params.put("contracName", searchKey);
        } else if (contractSearchLabels[2].equals(searchLabel)) {
            params.put("vendorInfoName", searchKey);
        }

        // The first argument picks the backend name from AppState.isOnline. Results are delivered
        // on the main thread so the views can be touched, and the subscription is kept in the base
        // class field.
        subscription = ApiClient.getTokenApi().getURMP_public_queryContrac(AppState.isOnline ? "urmpsj" : "urmp", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpContract>() {
                    @Override
                    public void call(UrmpContract urmpContract) {
                        hideLoading();
                        showContracts(urmpContract);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        // On failure only the error view is shown. Tapping it reruns the
                        // unfiltered first load.
                        updateViewVisibility(false, false, true);
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * A null reply, null Datas or an empty list all lead to the empty view. Otherwise the list is
     * shown and filled.
     */
    private void showContracts(UrmpContract t) {
        if (t != null && t.Datas != null && t.Datas.size() != 0) {
            updateViewVisibility(true, false, false);
            // The raw entities are kept alongside the mapped rows, because the contract mode
            // returns the original entity rather than the display row.
            contractItems.addAll(t.Datas);
            for (UrmpContract.DatasEntity data : t.Datas) {
                UrmpBudgetOrBusiness item = new UrmpBudgetOrBusiness();
                item.name = data.contracName;
                // Display fields are reused for contract data: the contract number goes in
                // sysUserName and the creation date goes in year.
                item.sysUserName = data.contractNumber;
                item.year = data.createDate;
                item.tag = typeKeys[2];
                item.vendorInfo = data.vendorInfoName;
                items.add(item);
            }
            adapter.notifyDataSetChanged();
        } else {
            updateViewVisibility(false, true, false);
        }
    }

    private void queryBudgets(String searchLabel, String searchKey) {
        showDefaultLoading();
        // Only page 1 is requested, with up to 1000 rows. For example, choosing "预算年度" with key K
        // adds year=K.
        Map<String, String> params = new HashMap();
        params.put("pageindex", "1");
        params.put("pagesize", "1000");
        params.put("UserCode", AppState.getEncryptedUserId());
        if (budgetSearchLabels[0].equals(searchLabel)) {
            params.put("name", searchKey);
        } else if (budgetSearchLabels[1].equals(searchLabel)) {
            params.put("year", searchKey);
        } else if (budgetSearchLabels[2].equals(searchLabel)) {
            params.put("sysUserName", searchKey);
        }

        subscription = ApiClient.getTokenApi().getURMP_guanxin_queryBudget(AppState.isOnline ? "urmpsj" : "urmp", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<GuanxinChooseBudget>() {
                    @Override
                    public void call(GuanxinChooseBudget t) {
                        hideLoading();
                        showBudgets(t);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        updateViewVisibility(false, false, true);
                        APIException.handleException(activity, e);
                    }
                });
    }

    private void showBudgets(GuanxinChooseBudget t) {
        if (t != null && t.getDatas() != null && t.getDatas().size() != 0) {
            updateViewVisibility(true, false, false);
            for (GuanxinChooseBudget.DatasEntity data : t.getDatas()) {
                UrmpBudgetOrBusiness item = new UrmpBudgetOrBusiness();
                item.name = data.getName();
                item.sysUserName = data.getSysUserName();
                // Numeric values are turned into strings by concatenating with "".
                item.year = data.getYear() + "";
                item.tag = typeKeys[0];
                item.totalAmount = data.getTotalAmount() + "";
                item.remainingAmount = data.getRemainingAmount() + "";
                // The name of the business system the budget belongs to is stored in poductname.
                item.poductname = data.getBelongsBSName();
                items.add(item);
            }
            adapter.notifyDataSetChanged();
        } else {
            updateViewVisibility(false, true, false);
        }
    }

    private void queryBusinesses(String searchLabel, String searchKey) {
        showDefaultLoading();
        // Requests page 1 with up to 50 rows. Each label maps to one field: "项目名称"→productname,
        // "科室"→room, "供应商"→vendorInfo.
        Map<String, String> params = new HashMap();
        params.put("pageindex", "1");
        params.put("pagesize", "50");
        params.put("UserCode", AppState.getEncryptedUserId());
        if (businessSearchLabels[0].equals(searchLabel)) {
            params.put("productname", searchKey);
        } else if (businessSearchLabels[1].equals(searchLabel)) {
            params.put("room", searchKey);
        } else if (businessSearchLabels[2].equals(searchLabel)) {
            params.put("vendorInfo", searchKey);
        }

        subscription = ApiClient.getTokenApi().getURMP_guanxin_queryProductGroup(AppState.isOnline ? "urmpsj" : "urmp", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<GuanxinChooseBusiness>() {
                    @Override
                    public void call(GuanxinChooseBusiness t) {
                        hideLoading();
                        showBusinesses(t);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        updateViewVisibility(false, false, true);
                        APIException.handleException(activity, e);
                    }
                });
    }

    private void showBusinesses(GuanxinChooseBusiness t) {
        if (t != null && t.getDatas() != null && t.getDatas().size() != 0) {
            updateViewVisibility(true, false, false);
            for (GuanxinChooseBusiness.DatasEntity data : t.getDatas()) {
                UrmpBudgetOrBusiness item = new UrmpBudgetOrBusiness();
                item.poductname = data.getProductname();
                item.vendorInfo = data.getVendorInfo();
                // Keeps only the text before the first space of the creation date, which drops a
                // time part separated by a space.
                item.createDate = data.getCreateDate().split(" ")[0];
                // In this mode the name field holds the name of the budget the system belongs to,
                // not the system's own name.
                item.name = data.getBelongsBudgetName();
                item.totalAmount = data.getEstimateAmount() + "";
                item.remainingAmount = data.getEstimateRemaining() + "";
                item.room = data.getRoom();
                item.tag = typeKeys[1];
                items.add(item);
            }
            adapter.notifyDataSetChanged();
        } else {
            updateViewVisibility(false, true, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_urmp_search_budget_items, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search icon swaps the toolbar for the search card. Closing it goes back through the
        // click listener or the IME search action.
        if (id == R.id.ab_search) {
            InitiateSearch.handleToolBar(UrmpChooseBudgetOrBusinessActivity2.this.activity, binding.searchCard, binding.toolbar, binding.searchOverlay,
                    binding.searchInput, title, R.menu.menu_urmp_search_budget_items);
        } else if (id == R.id.sure) {
            if (selectedPosition == -1) {
                showMessage("请选择项目");
            } else {
                // Contracts return the original entity from contractItems. Budgets and business
                // systems return the mapped row from items. Both use the extra key "selectedItem"
                // and result code 201.
                if ("hetong".equals(tag)) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedItem", contractItems.get(selectedPosition));
                    setResult(201, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectedItem", items.get(selectedPosition));
                    setResult(201, intent);
                }
                finish();
            }
        }

        // Reached for every menu item, including after finish(), so the base class still sees the
        // event.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the list, empty and error views independently. Every call here turns exactly one of
     * them on.
     */
    public void updateViewVisibility(boolean list, boolean empty, boolean error) {
        binding.recyclerView.setVisibility(list ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.errorView.setVisibility(error ? View.VISIBLE : View.GONE);
    }

}
