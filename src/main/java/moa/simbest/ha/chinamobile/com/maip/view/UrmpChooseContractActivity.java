/*
 * Shows a searchable list of contracts and returns the one the user picks to the calling screen.
 * initViews wires a RecyclerView adapter to the shared contracts list, attaches toolbar, row and
 * search listeners, then runs an initial query. Each query replaces the list contents and clears
 * the selection. A row click updates the single-selection index and each row's isChoose flag. The
 * toolbar confirm item sends the chosen entry back with result code 201.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.UrmpContractAdapter;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUrmpChooseBudgetOrBusinessBinding;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

//功能说明：需求归属合同选择界面
public class UrmpChooseContractActivity extends BaseActivity<ActivityUrmpChooseBudgetOrBusinessBinding> {

    private UrmpContractAdapter adapter;
    /**
     * The adapter holds this same list instance, so loads clear and refill it in place rather than
     * replacing it.
     */
    private List<UrmpContract.DatasEntity> contracts = new ArrayList<>();
    /**
     * Holds -1 when nothing is chosen, otherwise an index into contracts whose entry has isChoose
     * set.
     */
    private int selectedPosition = -1;

    @Override
    protected int showDialog() {
        return R.layout.activity_urmp_choose_budget_or_business;
    }

    @Override
    protected void initViews() {
        // The adapter must exist before setupListeners attaches its click listener and before a
        // load notifies it.
        initRecyclerView();
        setupListeners();
        loadContracts("");
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_urmp_choose_menu, menu);
        return true;
    }

    private void initRecyclerView(){
        adapter = new UrmpContractAdapter(activity, contracts);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.listview.setLayoutManager(manager);
        binding.listview.setAdapter(adapter);
        setTitle("选择需求归属合同");
    }

    private void setupListeners() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.sure){// 提交
                    // Confirming with no selection only shows a prompt and keeps the screen open.
                    if (selectedPosition == -1){
                        showMessage("请选择需求归属合同");
                    }else {
                        Intent intent = new Intent();
                        // The caller reads the chosen entry under the "selectedItem" key.
                        intent.putExtra("selectedItem", contracts.get(selectedPosition));
                        setResult(201, intent);
                        finish();
                    }
                }
                return true;
            }
        });

        resetActionBar();

        adapter.setOnItemClickListener(new UrmpContractAdapter.ContractItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UrmpContract.DatasEntity selectedItem = contracts.get(position);
                // For example, with nothing chosen, tapping row 2 selects it; tapping row 5 then
                // clears and refreshes row 2 and selects 5; tapping 5 again deselects it and
                // resets the index to -1.
                if (selectedPosition == -1 )
                {
                    selectedItem.isChoose = true;
                    selectedPosition = position;
                }
                else if (selectedPosition == position){
                    // This branch is only reached when the tapped row is the chosen one, so its
                    // flag goes from true to false.
                    selectedItem.isChoose =  !selectedItem.isChoose;
                    selectedPosition = -1;
                }
                else {
                    contracts.get(selectedPosition).isChoose = false;
                    adapter.notifyItemChanged(selectedPosition); // 通知前一个被选中项更新
                    selectedItem.isChoose = true;
                    selectedPosition = position;
                }
                adapter.notifyItemChanged(position); // 通知当前点击项更新
            }
        });

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query text is read before the box is cleared, so the search uses what was
                // typed.
                loadContracts(binding.etSearch.getText().toString());
                binding.etSearch.setText("");
            }
        });
    }


    private void loadContracts(String contractName) {
        showDefaultLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("UserCode", AppState.getEncryptedUserId());
        paramsMap.put("contracName", contractName);
        // The service name is "urmpsj" when AppState.isOnline is true and "urmp" otherwise; the
        // request runs on the io scheduler and the callbacks run on the main thread, so list and
        // adapter changes happen on the UI thread.
        subscription = ApiClient.getTokenApi().getURMP_public_queryContrac(AppState.isOnline ? "urmpsj" : "urmp", paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onContractsLoaded((UrmpContract) o);
                    }

                    public void onContractsLoaded(UrmpContract newContracts) {
                        hideLoading();
                        contracts.clear();
                        // The selection is cleared along with the old rows.
                        selectedPosition = -1;
                        // Rows are appended in the order the response lists them.
                        contracts.addAll(newContracts.Datas);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onLoadError((Throwable) o);
                    }

                    public void onLoadError(Throwable throwable) {
                        hideLoading();
                        // A failed request hides the loading indicator and leaves the current list
                        // and selection as they were.
                        APIException.handleException(activity, throwable);
                    }
                });
    }
}
