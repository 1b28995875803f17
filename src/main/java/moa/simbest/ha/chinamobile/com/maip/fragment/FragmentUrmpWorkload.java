/*
 * Lists the workload items for a process, fetched by processDefinitionKey and businessKey, lets
 * the user edit, delete and add items, and keeps a rounded total of their confirmed counts.
 * Loading starts from lazyLoad, which reads the fragment arguments and fires the request; the
 * response replaces the shared listDatas, which the adapter displays directly. Edits and additions
 * come back through onActivityResult and deletions through the swipe menu. Each change calls
 * updateAllCount so the total label stays in step. The host reads the final state through isValid,
 * which reports failure until a load has succeeded.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.WorkloadListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughWorkloadBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.ErrorResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadNetModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.GuanxinPreNextActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.ThroughPreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TradePreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.WorkLoadEditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.WorkLoadTreeActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FragmentUrmpWorkload extends BaseFragment<FragmentThroughWorkloadBinding> {

    /**
     * Created once in initRcvAndAdapter over the same listDatas instance, so every change to
     * listDatas must be followed by a notify call on it.
     */
    WorkloadListAdapter adapter;
    /**
     * Read from the arguments; EDIT_HALF is passed on to the adapter and the edit and tree
     * screens, and ONLY_SEE turns off every editing path.
     */
    WorkLoadType type;
    String processDefinitionKey, businessKey, fileUrlPath, fileLocalPath;
    int fileId;
    List<WorkLoadModel> listDatas = new ArrayList<>();
    /**
     * Set only when a non-null response arrives; it gates isValid, the add menu and any further
     * refetch from lazyLoad.
     */
    boolean getDataSuccess = false;
    /**
     * Sum of every item's confirmCount rounded to two places; it is only correct right after
     * updateAllCount has run.
     */
    double all = 0;

    public FragmentUrmpWorkload() {
    }

    public static FragmentUrmpWorkload getInstance(WorkLoadType type, int fileId, String fileUrlPath, String processDefinitionKey, String businessKey){
        FragmentUrmpWorkload pjcFragment = new FragmentUrmpWorkload();
        Bundle bundle = new Bundle();
        bundle.putSerializable("file", fileId);
        bundle.putSerializable("type", type);
        bundle.putString("processDefinitionKey", processDefinitionKey);
        bundle.putString("businessKey", businessKey);
        bundle.putString("fileUrlPath", fileUrlPath);
        pjcFragment.setArguments(bundle);
        return pjcFragment;
    }

    /**
     * On success the whole list goes out as JSON with resultId 1 and the total; otherwise resultId
     * is 0 and only a reload prompt is returned, so callers must check resultId before parsing the
     * message.
     */
    public ErrorResult isValid(){
        ErrorResult result = new ErrorResult();
        if (getDataSuccess) {
            String data = new Gson().toJson(listDatas);
            result.resultId = 1;
            result.message = data;
            result.allCount = all;
            mContext.logMessage("校验结果：" + result.toString());
            return result;
        }else {
            result.message = "工作量加载失败，请重新加载";
            result.resultId = 0;
            mContext.logMessage("校验结果：" + result.toString());
            return result;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_through_workload;
    }

    @Override
    protected void lazyLoad() {
        // Once a load has succeeded or while one is under way (the view's creation and the tab's
        // visibility both call here), later visibility changes must not refetch and wipe local edits.
        if (getDataSuccess || subscription != null && !subscription.isUnsubscribed()){
            return;
        }
        // Arguments must be read before the fetch because the request is built from
        // processDefinitionKey and businessKey.
        getParamsFromIntent();
        // The request starts before the adapter exists, but its result is observed on the main
        // thread after the io work, so the adapter is in place when the callback uses it.
        getWorkLoadNestList();
        // After a failed load lazyLoad can run again; this check stops a second divider decoration
        // and duplicate listeners from being added.
        if (binding.recyclerView.getAdapter() == null) {
            initRcvAndAdapter();
            initEvent();
        }
    }

    /**
     * Values come from the fragment arguments set in getInstance. fileId was stored as a boxed
     * Integer, which getInt still reads.
     */
    private void getParamsFromIntent() {
        Bundle bundle = getArguments();
        type = (WorkLoadType) bundle.getSerializable("type");
        processDefinitionKey = bundle.getString("processDefinitionKey");
        businessKey = bundle.getString("businessKey");
        fileId = bundle.getInt("file", 0);
        fileUrlPath = bundle.getString("fileUrlPath");
    }

    /**
     * The action text is the retry view that showTempPic shows on a failed load, and tapping it
     * repeats the request.
     */
    private void initEvent() {
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.actionText){
                    getWorkLoadNestList();
                }
            }
        });
    }

    /**
     * Recomputes from scratch rather than adjusting by a delta, so it is correct after any mix of
     * edits, inserts and deletions. Example: counts 1.5, 0.25 and 0.004 add up to 1.754, which
     * HALF_UP rounding to two places turns into 1.75.
     */
    private void updateAllCount(){
        all = 0;
        for (WorkLoadModel workLoadModel : listDatas) {
            all += workLoadModel.confirmCount;
        }
        all = new BigDecimal(all).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        binding.allText.setText(all + "人/天");
    }

    /**
     * Swipe delete and item clicks are only wired up when the list is editable, so with ONLY_SEE
     * rows can be seen but not changed.
     */
    private void initRcvAndAdapter() {
        adapter = new WorkloadListAdapter(listDatas, type == WorkLoadType.EDIT_HALF);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.recyclerView.setAdapter(adapter);
        if (type != WorkLoadType.ONLY_SEE) {
            binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
            binding.recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    protected int getMenuId() {
        // Returning 0 leaves out the add menu for read-only use.
        if (type == WorkLoadType.ONLY_SEE){
            return 0;
        }else{
            return R.menu.menu_add_items;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.ab_add:
                // Adding is refused until the list has loaded, so new items are never mixed into a
                // list that a later successful fetch would clear.
                if (getDataSuccess) {
                    WorkLoadTreeActivity.start(mContext, type == WorkLoadType.EDIT_HALF);
                }else{
                    mContext.showMessage("请先保证正确获取工作量列表后，再细化工作");
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                      int viewType) {

            // The right menu holds only the delete item, which is why the click listener treats
            // menuPosition 0 as delete. A height of -1 is the Android match-parent value.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // 创建“删除”菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.slide_menu_red))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(-1);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * Set on each row click so the edit result can be written back to the same row. The edit
     * branch of onActivityResult relies on a click having set it first.
     */
    private int selectedPosition = -1;
    private SelectableRecyclerAdapter.OnItemClickListener onItemClickListener = new SelectableRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            selectedPosition = position;
            WorkLoadModel model = listDatas.get(position);
            WorkLoadEditActivity.start(mContext, model, type == WorkLoadType.EDIT_HALF);
        }
    };

    /**
     * Deleting a row recomputes the total and pushes it to whichever of the three known host
     * activities is present. Any other host gets no update.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        /**
         * Item的Menu 点击
         * @param menu:
         * @param adapterPosition:RecyclerView Item的位置.
         * @param menuPosition:Menu在Item中的Position.
         */
        @Override
        public void onItemClick(SwipeMenuBridge menu, int adapterPosition, int menuPosition, int direction) {
            menu.closeMenu();

            if (menuPosition == 0) {
                adapter.notifyItemRemoved(adapterPosition);
                listDatas.remove(adapterPosition);
                updateAllCount();
                FragmentActivity activity = getActivity();
                if (activity instanceof TradePreNextActivity){
                    ((TradePreNextActivity)activity).setExpertWorkload(all);
                }else if (activity instanceof ThroughPreNextActivity){
                    ((ThroughPreNextActivity)activity).setExpertWorkload(all);
                }else if (activity instanceof GuanxinPreNextActivity2){
                    ((GuanxinPreNextActivity2)activity).setExpertWorkload(all);
                }
                // With the last row gone the no-data view replaces the list.
                if (listDatas.size() == 0){
                    showTempPic(false, true, false);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited copy comes back under "senddata". Its count replaces the row's count, falling
        // back to modelCount when the returned confirmCount is 0. For example, confirmCount 0 and
        // modelCount 2.5 store 2.5.
        if (requestCode == 225 && resultCode == Activity.RESULT_OK) {
            WorkLoadModel data1 = (WorkLoadModel) data.getSerializableExtra("senddata");
            if(data1 == null) return;
            listDatas.get(selectedPosition).confirmCount = data1.confirmCount != 0 ? data1.confirmCount : data1.modelCount;
            listDatas.get(selectedPosition).describe = data1.describe;
            adapter.notifyItemChanged(selectedPosition);
            updateAllCount();
        }else if (requestCode == 161 && resultCode == Activity.RESULT_OK) {
            showTempPic(true, false, false);
            WorkLoadModel treeItem = (WorkLoadModel) data.getSerializableExtra("treedata");
            if(treeItem == null) return;
            treeItem.confirmCount = treeItem.modelCount;
            if (listDatas.size() == 0){
                showTempPic(true, false, false);
            }
            listDatas.add(0, treeItem);
            adapter.notifyItemInserted(0);
            binding.recyclerView.scrollToPosition(0);
            updateAllCount();
        }
    }

    /**
     * The subscription is kept in the base field so that lazyLoad can tell a request is still
     * running. The service name switches on AppState.isOnline.
     */
    private void getWorkLoadNestList() {
        mContext.showDefaultLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("processDefinitionKey", processDefinitionKey);
        params.put("businessKey", businessKey);
        subscription = ApiClient.getTokenApi().getWorkLoadList(AppState.isOnline?"urmpsj":"urmp", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WorkLoadNetModel>() {
                    @Override
                    public void call(WorkLoadNetModel workLoadNetModel) {
                        mContext.hideLoading();
                        // A null body only shows a message and leaves getDataSuccess false, so
                        // isValid still reports failure and lazyLoad may fetch again.
                        if (workLoadNetModel == null){
                            mContext.showMessage("服务器返回数据为空");
                            return;
                        }
                        getDataSuccess = true;
                        // A count of zero shows the no-data view and leaves listDatas untouched. A
                        // negative count still replaces the list but leaves the visible views as
                        // they were.
                        if (workLoadNetModel.TotalRows == 0) {
                            showTempPic(false, true, false);
                        }else{
                            if (workLoadNetModel.TotalRows > 0){
                                showTempPic(true, false, false);
                            }
                            listDatas.clear();
                            listDatas.addAll(workLoadNetModel.Datas);
                            adapter.notifyDataSetChanged();
                            updateAllCount();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure shows only the retry view and passes the error to the shared
                        // handler; getDataSuccess stays false.
                        mContext.hideLoading();
                        showTempPic(false, false, true);
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    /**
     * Each flag controls one view independently: the list container, the no-data text and the
     * retry action. Callers pass exactly one true to show a single state.
     */
    public void showTempPic(boolean loaded, boolean nodata, boolean failure){
        binding.container.setVisibility(loaded?View.VISIBLE:View.GONE);
        binding.noDataText.setVisibility(nodata?View.VISIBLE:View.GONE);
        binding.actionText.setVisibility(failure?View.VISIBLE:View.GONE);
    }

}
