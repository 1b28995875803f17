/*
 * Shows the working-paper list for one project and lets a project leader submit the items selected
 * in it. initViews copies the launch extras into static fields and flags and then registers a
 * broadcast receiver. initTabs builds the single ZxsjSJDGListFragment from those values, so the
 * extras must be read first. The leader's menu action sends every selected item in one
 * setCrewAndStart request; on success it shows the server message, clears the selection and
 * reloads the fragment. Matching broadcasts also reload the fragment, and onDestroy unregisters
 * the receiver.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjSJDGListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGendResultData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

public class ZxsjSJDGListActivity extends BaseFragmentListActivity {
    /**
     * These statics are shared by all instances, are replaced on each launch, and can be read
     * without an instance.
     */
    public static String projectId;
    public static String publishNumber;
    public static String interiorId;
    public static String projectType;
    public static String projectName;
    public static String createDisplayName;
    public static String receiptCode;
    public static String activityDefId;
    public static String processInstId;
    public static String processDefName;
    public static String workItemId;
    public static String currentState;
    public static String businessKey;
    boolean isMyProject;
    boolean isProjectLeader;
    boolean isManager;
    boolean canSubmit;
    ZxsjSJDGListFragment listFragment;
    ArrayList<String> tabTitles = new ArrayList<>();


    /**
     * Registered in initViews and unregistered in onDestroy; the null check there covers a destroy
     * that happens before registration.
     */
    private TodoRefreshReceiver todoReceiver;

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected String[] getTabTitles() {
        return tabTitles.toArray(new String[tabTitles.size()]); //将动态数组 ArrayList 转换为 String 数组
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        receiptCode = intent.getStringExtra("receiptCode");
        projectId = intent.getStringExtra("");
        publishNumber = intent.getStringExtra("publishNumber");
        createDisplayName = intent.getStringExtra("createDisplayName");
        interiorId = intent.getStringExtra("interiorId");
        projectType = intent.getStringExtra("projectType");
        projectName = intent.getStringExtra("projectName");
        activityDefId = intent.getStringExtra("activityDefId");
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        businessKey = intent.getStringExtra("businessKey");
        isMyProject = intent.getBooleanExtra("isMyProject",false);
        isProjectLeader = intent.getBooleanExtra("isProjectLeader", false);
        isManager = intent.getBooleanExtra("ismanager", false);
        canSubmit = intent.getBooleanExtra("",false);
        super.initViews();
        // 注册列表刷新广播接收器
        todoReceiver = new TodoRefreshReceiver();
        IntentFilter todoFilter = new IntentFilter();
        if(!TextUtils.isEmpty("")){
            todoFilter.addAction(getPackageName() + "");
        }
        todoFilter.addAction("com.simbest.maip.todo.close"); // 待办取消，刷新列表
        // With a permission string, only senders holding that permission are delivered, and the
        // null handler runs onReceive on the main thread.
        activity.registerReceiver(todoReceiver, todoFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add-text menu appears only for a project leader; returning false shows no menu.
        if(isProjectLeader) {
            getMenuInflater().inflate(R.menu.menu_addtext_items, menu);
            MenuItem menuItem = menu.findItem(R.id.ab_add_txt);
            menuItem.setTitle("");
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_add_txt) {
            // Nothing is sent when the selection is null or empty. For example, two selected items
            // produce two maps, each holding data as a one-element list and state 1.
            List list =  listFragment.getsubData();
            if(list !=null && list.size() > 0){
                List<Object> manageList = new ArrayList<>();
                for(int i =0;i < list.size();i++) {
                    List<Object> selectData = new ArrayList<>();
                    selectData.add(list.get(i));
                    Map<String, Object> keyMap = new HashMap<>();
                    keyMap.put("data", selectData);
                    keyMap.put("state", 1);
                    manageList.add(keyMap);
                }
                submitCrew(manageList);
            }
        }
        // The base class still handles every item, including the one processed here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the loading indicator and builds a request carrying the project, source and encrypted
     * user id, with the crew list under paramMap, which jsonName names. The request runs on the io
     * scheduler and reports back on the main thread, so both callbacks may touch views.
     */
    private void submitCrew(List<Object> list) {
        activity.showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> keyMap = new HashMap<>();
        keyMap.put("crewList", list);
        map.put("projectId", projectId);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "");
        params.put("", map);
        params.put("jsonName", "paramMap");
        params.put("paramMap", keyMap);
        ApiClient.getTokenApi().getSJDGendResultData("manuscript$api$setCrewAndStart",
                params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(dto -> onSubmitSuccess(dto), e -> onSubmitError(e));

    }


    private void onSubmitSuccess(ZxsjSJDGendResultData dto) {
        // Both result paths hide the loading indicator that submitCrew showed.
        activity.hideLoading();

        activity.showMessage(dto.message);
        // Clearing the selection before the reload keeps the submitted items from staying
        // selected.
        listFragment.clearSelectedState();
        listFragment.refreshMethod();
    }

    private void onSubmitError(Throwable throwable) {
        activity.hideLoading();
        APIException.handleException(activity, throwable);
    }

    @Override
    public void initTabs() {
        listFragment = ZxsjSJDGListFragment.newInstance(0, projectId, publishNumber, interiorId, projectType, projectName, createDisplayName, receiptCode,isProjectLeader,isManager,canSubmit);
        tabTitles.add("");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int index) {
        return listFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result is for request 1001, the bottom sheet's floating button is collapsed if
        // the sheet exists.
        if (requestCode == 1001) {
            if (bottomSheet != null) {
                bottomSheet.contractFab();
            }
        }
    }

    /**
     * 收到广播后刷新列表
     */
    class TodoRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A matching action only reloads the list and does not read the intent's extras.
            if (action.equals(getPackageName() + "") || action.equals("com.simbest.maip.todo.close")) {
                listFragment.refreshMethod();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (todoReceiver != null) {
            activity.unregisterReceiver(todoReceiver);
        }
    }
}
