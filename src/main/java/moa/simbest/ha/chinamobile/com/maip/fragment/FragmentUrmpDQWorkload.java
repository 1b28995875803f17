/*
 * Loads workload rows for a process and business key from the server and shows them in a swipe
 * list that can be edited, added to and deleted from. lazyLoad reads the arguments, starts the
 * request, builds the adapter over the shared listDatas and wires the retry action. Row edits
 * arrive in onActivityResult as request 225 and new rows as request 161; swipe deletes remove rows
 * in place. Each change recounts the total in all, and isValid returns the rows as JSON with that
 * total once loading has succeeded.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.WorkloadSwipeAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter.OnItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughWorkloadDqBinding;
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

public class FragmentUrmpDQWorkload  extends BaseFragment<FragmentThroughWorkloadDqBinding> {

    WorkLoadType type;
    String processDefinitionKey;
    String businessKey;
    public List<WorkLoadModel> listDatas = new ArrayList<>();
    boolean getDataSuccess = false;
    double all = 0;
    WorkloadSwipeAdapter adapter;
    String estimateWorkload;
    int fileId;
    String fileLocalPath;
    String fileUrlPath;

    public boolean hasCosmic ;

    /**
     * fileId is stored as a Serializable Integer under "file" and read back with getInt. key
     * becomes processDefinitionKey, and estimateWorkload is the text later shown in the total
     * label.
     */
    public static FragmentUrmpDQWorkload getInstance(WorkLoadType type, int fileId, String fileUrlPath, String key, String businessKey, String estimateWorkload){
        FragmentUrmpDQWorkload m = new FragmentUrmpDQWorkload();
        Bundle args = new Bundle();
        args.putSerializable("file", fileId);
        args.putSerializable("type", type);
        args.putString("processDefinitionKey", key);
        args.putString("businessKey", businessKey);
        args.putString("fileUrlPath", fileUrlPath);
        args.putString("estimateWorkload", estimateWorkload);
        m.setArguments(args);
        return m;
    }

    /**
     * resultId is 1 only after a successful load, with message holding the Gson JSON of every
     * current row, which is "[]" when the server returned none; otherwise resultId is 0 with a
     * reload prompt.
     */
    public ErrorResult isValid(){
        ErrorResult result = new ErrorResult();
        if(getDataSuccess){
            String datas = new Gson().toJson(listDatas);
            result.resultId = 1;
            result.message = datas;
            // all is the row total kept by updateAllCount.
            result.allCount = all;
            mContext.logMessage("校验结果："+result.toString());
            return result;

        }else{
            result.message = "工作量加载失败，请重新加载";
            result.resultId = 0;
            mContext.logMessage("校验结果："+result.toString());
            return result;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_through_workload_dq;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // Once a load has succeeded, later lazyLoad calls do nothing; after a failure, the whole
        // setup runs again.
        if (getDataSuccess) {
            return;
        }
        getParamsFromIntent();
        // The reply is delivered through the main-thread scheduler, so it arrives after this
        // method returns and after initRcvAndAdapter has created the adapter it notifies.
        getWorkLoadNestList();
        initRcvAndAdapter();
        initEvent();
    }

    private void getParamsFromIntent(){
        Bundle args = getArguments();
        type = (WorkLoadType) args.getSerializable("type");
        processDefinitionKey = args.getString("processDefinitionKey");
        businessKey = args.getString("businessKey");
        estimateWorkload = args.getString("estimateWorkload");
        // A missing "file" entry yields 0.
        fileId = args.getInt("file", 0);
        fileUrlPath = args.getString("fileUrlPath");
    }

    private void initEvent(){
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionText is shown only after a failed load, so it acts as the retry button.
                if (v == binding.actionText) {
                    getWorkLoadNestList();
                }
            }
        });
    }

    private void updateAllCount(){
        // all is the sum of the rows' confirmed workloads, rounded half-up to two places. The
        // label shows the estimate passed in arguments, so it does not change on edit or delete.
        all = 0;
        // Example: confirmed counts of 1.25 and 2.333 sum to 3.583, which rounds half-up to 3.58.
        for (WorkLoadModel workLoadModel : listDatas) {
            all += workLoadModel.confirmCount;
        }
        all = new BigDecimal(all).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // hasCosmic becomes true on every recount, including a recount of an empty list.
        hasCosmic = true;
        binding.estimateView.setVisibility(View.VISIBLE);
        binding.allText.setText(estimateWorkload+"人/天");
    }

    private void initRcvAndAdapter(){
        // The adapter is given listDatas itself, so every later change to the list is followed by
        // a notify call on this adapter.
        adapter = new WorkloadSwipeAdapter(listDatas, type == WorkLoadType.EDIT_HALF ? true : false);
        LinearLayoutManager ll = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(ll);
        binding.recyclerView.setHasFixedSize(true);
        // The divider is added only when none exists, because this method runs again each time
        // lazyLoad repeats after a failed load.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        }
        binding.recyclerView.setAdapter(adapter);
        // In ONLY_SEE mode no swipe menu or row click is wired, so rows cannot be deleted or
        // edited.
        if(type != WorkLoadType.ONLY_SEE){
            binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
            binding.recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            // Each row gets a single right-side delete item, so the listener below treats
            // menuPosition 0 as delete.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.slide_menu_red))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);

        }
    };

    /**
     * Stays -1 until a row is tapped; the 225 result writes into the row at this index.
     */
    private int selectedPosition = -1;//选中的Item

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adding rows is refused until the list has loaded, so new rows are never mixed into a
        // list that failed to load.
        if (item.getItemId() == R.id.ab_add) {
            if (getDataSuccess) {
                WorkLoadTreeActivity.start(mContext, type == WorkLoadType.EDIT_HALF ? true : false);
            } else {
                mContext.showMessage("请先保证正确获取工作量列表后，再细化工作");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 225 && resultCode == Activity.RESULT_OK) {
            WorkLoadModel m = (WorkLoadModel) data.getSerializableExtra("senddata");
            if (m == null) return;
            // A returned confirmCount of 0 falls back to modelCount; for example, confirmCount 0
            // with modelCount 3.5 stores 3.5 in the row.
            listDatas.get(selectedPosition).confirmCount = m.confirmCount == 0 ? m.modelCount : m.confirmCount;
            listDatas.get(selectedPosition).describe = m.describe;
            adapter.notifyItemChanged(selectedPosition);
            updateAllCount();
        }else if(requestCode == 161 && resultCode == Activity.RESULT_OK){
            // The list view is shown before the null check, so it becomes visible even if no tree
            // data came back.
            showTempPic(true, false, false);
            WorkLoadModel m = (WorkLoadModel) data.getSerializableExtra("treedata");
            if (m == null) return;
            // A new row starts with its confirmed count equal to its model count and is inserted
            // at the top, then the list scrolls to it.
            m.confirmCount = m.modelCount;
            if(listDatas.size() == 0){
                showTempPic(true, false, false);
            }
            listDatas.add(0, m);
            adapter.notifyItemInserted(0);
            binding.recyclerView.scrollToPosition(0);
            updateAllCount();
        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            selectedPosition = position;
            WorkLoadModel model = listDatas.get(position);
            WorkLoadEditActivity.start(mContext, model, type == WorkLoadType.EDIT_HALF ? true : false);
        }
    };

    private com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener menuItemClickListener = new com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge bridge, int adapterPosition, int menuPosition, int direction) {
            // The menu is closed before the row is removed, and the total is then recounted from
            // the remaining rows.
            bridge.closeMenu();
            int position = adapterPosition;
            if (menuPosition == 0) {
                adapter.notifyItemRemoved(position);
                listDatas.remove(position);

                updateAllCount();
                //这里是刷新标题上面的工作量
                FragmentActivity activity = getActivity();
                // The new total is pushed only to the three host activity types checked here; any
                // other host is not updated.
                if(activity instanceof TradePreNextActivity){
                    ((TradePreNextActivity)activity).setExpertWorkload(all);
                }else if(activity instanceof ThroughPreNextActivity){
                    ((ThroughPreNextActivity)activity).setExpertWorkload(all);
                }else if(activity instanceof GuanxinPreNextActivity2){
                    ((GuanxinPreNextActivity2)activity).setExpertWorkload(all);
                }
                // Deleting the last row switches to the no-data view.
                if(listDatas.size() == 0){
                    showTempPic(false, true, false);
                }
            }
        }
    };

    /**
     * 从服务器获取工作量列表
     */
    private void getWorkLoadNestList() {
        // The loading indicator is hidden in both the success and the error callback.
        mContext.showDefaultLoading();
         HashMap<String, String> map=new HashMap<>();
         map.put("processDefinitionKey",processDefinitionKey);
         map.put("businessKey",businessKey);

         subscription = ApiClient.getTokenApi().getdqWorkLoadList(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object model) {
                        onListLoaded((WorkLoadNetModel) model);
                    }

                    public void onListLoaded(WorkLoadNetModel model) {
                        mContext.hideLoading();
                        if(model == null){
                            mContext.showMessage("服务器返回数据为空");
                            return;
                        }
                        // An empty reply still counts as a successful load, so isValid passes and
                        // lazyLoad stops reloading.
                        getDataSuccess = true;
                        if(model.TotalRows == 0){
                            showTempPic(false, true, false);
                            return;
                        }
                        if(model.TotalRows > 0){
                            showTempPic(true, false, false);
                        }
                        // Server rows replace the whole list rather than being merged with local
                        // additions.
                        listDatas.clear();
                        listDatas.addAll(model.Datas);
                        adapter.notifyDataSetChanged();
                        updateAllCount();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object throwable) {
                        onListError((Throwable) throwable);
                    }

                    // On failure getDataSuccess stays false, so the retry view is shown and the
                    // next lazyLoad call loads again.
                    public void onListError(Throwable throwable) {
                        mContext.hideLoading();
                        showTempPic(false, false, true);
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    public void showTempPic(boolean isData, boolean noData, boolean loadFail){
        // Each flag controls one view; callers here set exactly one flag, so only one of the list,
        // the no-data text and the retry text is visible.
        binding.rootLayout.setVisibility(isData ? View.VISIBLE : View.GONE);
        binding.noDataText.setVisibility(noData ? View.VISIBLE : View.GONE);
        binding.actionText.setVisibility(loadFail ? View.VISIBLE : View.GONE);
    }
}
