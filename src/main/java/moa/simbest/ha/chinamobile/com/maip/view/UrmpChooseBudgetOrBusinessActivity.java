/*
 * Shows a paged list of budget items or business items, picked by the "tag" intent extra, and
 * returns the one row the user selects. The list `items` is shared with BudgetAdapter, so every
 * load appends to it and then tells the adapter to redraw. `selectedIndex` tracks the single
 * chosen row, and `pageIndex`, `totalPages` and `keyword` drive paging and search. Pressing the
 * "sure" toolbar item sends the chosen UrmpBudgetOrBusiness back as "selectedItem" with result
 * code 201.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BudgetAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUrmpChooseBudgetOrBusinessBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinChooseBudget;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinChooseBusiness;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UrmpChooseBudgetOrBusinessActivity extends BaseActivity<ActivityUrmpChooseBudgetOrBusinessBinding> {
    private List<UrmpBudgetOrBusiness> items = new ArrayList<>();
    private BudgetAdapter adapter;
    /**
     * Index of the chosen row in `items`, or -1 when none is chosen; at most one row has isChoose
     * set.
     */
    private int selectedIndex = -1;
    private int pageIndex = 1;
    /**
     * Stays 0 until the first response arrives, so a scroll before then stops at the paging check.
     */
    private int totalPages = 0;
    /**
     * Last submitted search text, reused for every later page so paging keeps the same filter.
     */
    private String keyword = "";
    private String tag;


    @Override
    protected void initViews() {
        // The tag must be read first, because finishBack and loadData both branch on it; any value
        // other than "budget", null included, selects the business list.
        tag= getIntent().getStringExtra("tag");
        // Builds the adapter before initListeners, which attaches the item click listener to it.
        finishBack();
        initListeners();
        // The first page is requested with no filter.
        loadData("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_urmp_choose_menu, menu);
        return true;
    }

    /**
     * Returns the layout resource of this screen, which holds the listview, etSearch and tvSearch
     * views used through binding.
     */
    @Override
    protected int showDialog() {
        return R.layout.activity_urmp_choose_budget_or_business;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    private void finishBack() {
        adapter = new BudgetAdapter(activity, items);
        LinearLayoutManager llm = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        binding.listview.setLayoutManager(llm);
        binding.listview.setAdapter(adapter);

        // The title and the search hint follow the tag, matching the filter each request sends: a
        // person's name for budgets, vendor info for businesses.
        if ("budget".equals(tag)){
            setTitle("选择预算项目");
            binding.etSearch.setHint("负责人");
        }else {
            setTitle("选择预算系统");
            binding.etSearch.setHint("供应商");
        }
    }

    private void initListeners() {

        binding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The label beside the field reads "搜索" while the field has focus and "取消" once it
                // loses it.
                if (hasFocus) {
                    binding.tvSearch.setText("搜索");
                } else {
                    binding.tvSearch.setText("取消");
                }
            }
        });

        binding.etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button makes the field unfocusable, so a tap must make it focusable
                // again before it can take input.
                binding.etSearch.setFocusable(true);
                binding.etSearch.setFocusableInTouchMode(true);
                binding.etSearch.requestFocus();
                binding.etSearch.findFocus();
            }
        });

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused with a prompt and nothing is reloaded; whitespace alone
                // still counts as a keyword.
                if (("").equals(binding.etSearch.getText().toString())) {
                    showMessage("请输入关键字");
                } else {
                    binding.etSearch.clearFocus();
                    binding.etSearch.setFocusable(false);
                    // A new search restarts at page 1 with an empty list. The selection is dropped
                    // because its index pointed into the old rows.
                    pageIndex = 1;
                    items.clear();
                    selectedIndex = -1;
                    adapter.notifyDataSetChanged();
                    keyword = binding.etSearch.getText().toString();
                    loadData(keyword);
                }
            }
        });

        toolbar.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) menuItem -> {
            if (menuItem.getItemId() == R.id.sure) {
                // With no row chosen, the screen stays open and prompts the user.
                if (selectedIndex == -1) {
                    showMessage("请选择项目");
                } else {
                    Intent intent=new Intent();
                    intent.putExtra("selectedItem", items.get(selectedIndex));
                    setResult(201, intent);
                    finish();
                }
            }
            return true;
        });
        resetActionBar();

        adapter.setOnItemClickListener(new BudgetAdapter.OnBudgetClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row index comes from the view's tag, not from the position argument.
                int index = (int) view.getTag();
                UrmpBudgetOrBusiness item = items.get(index);
                // Three cases. With nothing chosen, the tapped row becomes the choice. Tapping the
                // chosen row again clears it. Otherwise the old row is cleared and redrawn, and
                // the new one is chosen. For example, with row 2 chosen, tapping row 5 clears row
                // 2 and sets selectedIndex to 5.
                if (selectedIndex == -1) {
                    item.isChoose = true;
                    selectedIndex = index;
                } else if (selectedIndex == index) {
                    item.isChoose = !item.isChoose;
                    selectedIndex = -1;
                } else {
                    items.get(selectedIndex).isChoose = false;
                    adapter.notifyItemChanged(selectedIndex);
                    item.isChoose = true;
                    selectedIndex = index;
                }
                adapter.notifyItemChanged(index);
            }
        });

        binding.listview.addOnScrollListener(new RcvScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.listview);
                // A footer already in Loading state means a request is in flight, so a second one
                // is not sent.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // With totalPages 3 and pageIndex 3, no fourth page is asked for; with totalPages
                // 0, page 1 already counts as the end.
                if (pageIndex >= totalPages) {
                    showMessage("已经加载完全部数据");
                    return;
                }
                LoadingFooterHelper.setFooterState(activity, binding.listview, 20, LoadingFooter.State.Loading, null);
                // Later pages are requested with the keyword of the last search, so they keep its
                // sysUserName or vendorInfo filter.
                pageIndex++;
                loadData(keyword);
            }
        });
    }

    private void loadData(String str) {
        // The loading indicator stays up until the success or error handler of the chosen request
        // hides it.
        showLoading();
        if ("budget".equals(tag)){
            loadBudgets(str);
        }else {
            loadBusinesses(str);
        }

    }

    private void loadBudgets(String str) {

       Map<String, String> params = new HashMap<>();
        // Page numbers start at 1, and each page holds 20 rows, matching the size passed to the
        // footer on scroll.
        params.put("pageindex", "" + pageIndex);
        params.put("pagesize", "20");
        params.put("UserCode", AppState.getEncryptedUserId());
        Calendar calendar = Calendar.getInstance();
        // The sysUserName filter is sent only for a non-empty search text; otherwise the whole
        // list is paged.
        if (str != null && !"".equals(str)) {
            params.put("sysUserName", str);
        }
        /**
         * 预算项目接口
         */
        subscription = ApiClient.getTokenApi().getURMP_guanxin_queryBudget(AppState.isOnline ?"urmpsj":"urmp" ,params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onBudgetsLoaded((GuanxinChooseBudget) o);
                    }

                    public void onBudgetsLoaded(GuanxinChooseBudget response) {
                        hideLoading();
                        // Each response overwrites totalPages, so the end-of-list check follows
                        // the latest filter.
                        totalPages = response.getTotalPages();
                        // Rows are appended rather than replaced, so scrolled pages accumulate.
                        // Numbers are turned into strings by concatenation, and each row is marked
                        // "budget" for the adapter.
                        for (GuanxinChooseBudget.DatasEntity datasEntity : response.getDatas()) {
                            UrmpBudgetOrBusiness item = new UrmpBudgetOrBusiness();
                            item.name = datasEntity.getName();
                            item.sysUserName = datasEntity.getSysUserName();
                            item.year = datasEntity.getYear() + "";
                            item.tag = "budget";
                            item.totalAmount = datasEntity.getTotalAmount()+"";
                            item.remainingAmount = datasEntity.getRemainingAmount()+"";
                            item.poductname = datasEntity.getBelongsBSName();
                            items.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                       onError((Throwable) o);
                    }

                    // Failures hide the indicator and are handed to APIException.handleException;
                    // `items` and pageIndex are left as they were.
                    public void onError(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void loadBusinesses(String vendorInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("pageindex", "" + pageIndex);
        params.put("pagesize", "20");
        params.put("UserCode", AppState.getEncryptedUserId());
        // The vendorInfo filter is sent only when the search text is non-empty, mirroring the
        // budget request.
        if (vendorInfo != null && !"".equals(vendorInfo)) {
            params.put("vendorInfo", vendorInfo);
        }

        /**
         * 搜索业务项目
         */
        subscription = ApiClient.getTokenApi().getURMP_guanxin_queryProductGroup(AppState.isOnline ?"urmpsj":"urmp" , params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onBusinessesLoaded((GuanxinChooseBusiness) o);
                    }

                    public void onBusinessesLoaded(GuanxinChooseBusiness response) {
                        hideLoading();
                        totalPages = response.getTotalPages();
                        for (GuanxinChooseBusiness.DatasEntity datasEntity : response.getDatas()) {
                            UrmpBudgetOrBusiness item = new UrmpBudgetOrBusiness();
                            item.poductname = datasEntity.getProductname();
                            item.vendorInfo = datasEntity.getVendorInfo();
                            // Keeps only the text before the first space of the creation date, so
                            // a value "A B" becomes "A".
                            item.createDate = datasEntity.getCreateDate().split(" ")[0];
                            // The belonging budget name goes into `name` and the product name into
                            // `poductname`, so the adapter shows the same fields for both kinds of
                            // row.
                            item.name = datasEntity.getBelongsBudgetName();
                            item.totalAmount = datasEntity.getEstimateAmount()+"";
                            item.remainingAmount = datasEntity.getEstimateRemaining()+"";
                            // Rows are marked "business" so the adapter can tell them from budget
                            // rows.
                            item.tag = "business";
                            items.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    // Handled the same way as a failed budget request.
                    public void onError(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }
}
