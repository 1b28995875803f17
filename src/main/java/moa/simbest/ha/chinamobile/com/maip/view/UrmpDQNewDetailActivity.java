/*
 * Shows a workflow task's details in tabs, loaded from two requests that run in parallel and whose
 * results are paired before any tab is built. initViews reads the task identifiers from the
 * launching Intent; only when the "pos" extra is 0 does it add the floating button and a close
 * receiver. initTabs sends the identifiers to both endpoints, and showResult chooses two or three
 * tab titles from the loaded detail. Tapping the button expands the bottom sheet, the end of that
 * animation opens the submit screen with request 1001, and that screen's result contracts the
 * sheet again.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpDQWorkload;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEPingguResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UrmpDQNewDetailActivity extends BaseFragmentListActivity implements SheetLayout.OnFabAnimationEndListener{

    private String taskId;
    private String taskKey;
    private String processInstanceId;
    private String businessKey;
    private String processDefinitionKey;
    /**
     * The "pos" extra, 0 by default; only 0 turns on the floating button, the shake sensor and the
     * close receiver.
     */
    int position;
    /**
     * Filled only by showResult, so it stays empty until both requests succeed.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    FragmentUrmpDQDetail detailFragment = new FragmentUrmpDQDetail();
    UrmpDQDetail detail;
    String fileIp;
    /**
     * Set only when initViews registers it, so it stays null for any other position.
     */
    private CloseReceiver closeReceiver;

    int businessStatusId;
    List<UrmpDPEPingguResult.DatasDTO> evaluations;

    @Override
    protected String[] finishBack() {
        // Returns the current titles, which is an empty array before showResult runs.
        return tabTitles.toArray(new String[tabTitles.size()]);
    }

    @Override
    public BadgeFloatingActionButton setupShakeSensor(){
        // Returns null for any other position; initViews calls this only when position is 0, so
        // the fab it dereferences is never this null.
        if(position==0) {
            return super.setupShakeSensor();
        }else {
            return null;
        }
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        businessStatusId = intent.getIntExtra("id",0);
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        processInstanceId = intent.getStringExtra("processInstanceId");
        businessKey = intent.getStringExtra("businessKey");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");
        position = intent.getIntExtra("pos", 0);
        super.initViews();

        if (position == 0) {
            showFab();
            FloatingActionButton fab = setupShakeSensor();
            fab.setImageResource(R.drawable.ic_next);
            bottomSheet.setFab(fab);
            bottomSheet.setFabAnimationEndListener(this);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.expandFab();
                }
            });
            closeReceiver = new CloseReceiver();
            IntentFilter intentFilter = new IntentFilter();
            if(!TextUtils.isEmpty("urmpdq0")) {
                intentFilter.addAction(getPackageName() + ".urmpdq0");
            }
            intentFilter.addAction("com.simbest.maip.todo.close");
            // The permission argument means only senders that hold that permission can deliver
            // these actions; onDestroy unregisters the receiver.
            activity.registerReceiver(closeReceiver,intentFilter,"moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver",null);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initTabs() {

        // Reset to an empty list so it is not null while the requests are still pending.
        evaluations = new ArrayList<>();

        Map<String, Object> map = new HashMap<>();
        map.put("businessKey", businessKey);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("taskId", taskId);
        // The "id" extra, or 0 when the Intent lacks it.
        map.put("business_status_Id",businessStatusId);
        map.put("processInstanceId",processInstanceId);
        map.put("action", "task");
        map.put("UserCode", AppState.getEncryptedUserId());

        // zip subscribes to both requests on the io scheduler and emits one merged pair only after
        // each has answered. If either request fails, showError shows a toast and no tabs are
        // built.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getUrmp_DQDetail(map).subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi().getUrmp_DQPingguList(map).subscribeOn(Schedulers.io()),
                (byId, urmpDPEPingguResult) -> mergeResults(byId,urmpDPEPingguResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showResult(result),
                        error -> showError(error));

    }

    /**
     * Puts the detail response in the holder's detail slot and the evaluation list in its suggs
     * slot, which is where showResult reads them back.
     */
    private static NCDetailZipResult mergeResults(AttachmentModel detail, UrmpDPEPingguResult evaluation) {
        if(detail == null) detail = null;
        if(evaluation == null) evaluation = null;
        return new NCDetailZipResult<AttachmentModel,UrmpDPEPingguResult>(detail, evaluation);
    }

    private void showResult(NCDetailZipResult result) {

        // A missing response or a missing result body stops here with a toast, so tabTitles stays
        // empty and super.initTabs is never called.
        if(result.detail==null || ((AttachmentModel)result.detail).result==null){
            activity.showToast("获取数据失败");
            return;
        }

        fileIp = ((AttachmentModel)result.detail).ip;
        evaluations = ((UrmpDPEPingguResult)result.suggs).Datas;
        detail = (UrmpDQDetail) ((AttachmentModel)result.detail).result;
        // For example, when estimateWorkload is present and display is true, the titles are the
        // two information tabs plus a workload tab (3 in all); otherwise there are only the 2
        // information tabs.
        if(detail.Datas1.estimateWorkload != null && detail.Datas1.estimateWorkload.display){
            // 初始化工作量页面
            tabTitles.add("基础信息");
            tabTitles.add("附加信息");
            tabTitles.add("工作量");
        }else{
            tabTitles.add("基础信息");
            tabTitles.add("附加信息");
        }
        super.initTabs();
        // A limit of 5 keeps every one of the two or three pages alive while the user swipes
        // between them.
        binding.viewPager.setOffscreenPageLimit(5);
    }

    private void showError(Throwable error) {
        activity.showToast("获取数据失败");
    }

    @Override
    protected Fragment bindViews(int position) {
        // The parameter is the tab index, while this.position is the Intent's "pos" value passed
        // on to the fragment.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("position",this.position);
            bundle.putString("taskId", taskId);
            bundle.putString("taskKey",taskKey);
            bundle.putString("processInstanceId",processInstanceId);
            bundle.putString("businessKey",businessKey);
            bundle.putString("processDefinitionKey",processDefinitionKey);
            bundle.putString("DPEFileIP",fileIp);
            bundle.putSerializable("urmpDQDetail",detail);
            detailFragment.setArguments(bundle);
            return detailFragment;
        } else if(position == 1){
            // Tab 1, and any higher index, gets a fresh workload fragment with no arguments.
            return new FragmentUrmpDQWorkload();
        } else {
            return new FragmentUrmpDQWorkload();
        }
    }

    @Override
    public void onFabAnimationEnd() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        // Request code 1001 is the one onActivityResult matches to contract the sheet.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (bottomSheet != null) {
                    // The sheet contracts whatever resultCode the submit screen returns.
                    bottomSheet.contractFab();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closeReceiver != null){
            activity.unregisterReceiver(closeReceiver);
        }
    }

    // Closes this screen when the workflow reports completion or the to-do list is closed
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Finishes the screen on either of the two actions that initViews added to the filter.
            if (action.equals(getPackageName() + ".urmpdq0") || action.equals("com.simbest.maip.todo.close"))
                finish();
        }
    }

    @Override
    protected String getTitle2() {
        return "电子渠道需求管理";
    }
}
