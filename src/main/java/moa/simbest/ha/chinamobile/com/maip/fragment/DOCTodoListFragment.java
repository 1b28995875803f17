/*
 * Shows the user's document to-do items as grouped, collapsible sections. getListData sends the
 * user ID, the encrypted phone number and device ID, and plain device details. The reply arrives
 * as a list of NDOCTodoResult groups, and the fragment hands it to the base class through
 * onSuccess or onFailed. T2B sets a limit of 3 on every group, except when only one group arrives:
 * that group is expanded and its limit switch is turned off. setTotalSize adds up the group sizes.
 * Tapping a child opens one of two detail screens chosen by a marker value in the item, and
 * tapping a header toggles its group.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.DocTodoAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.GroupedRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDBaseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTodoResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ANDDOCDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DOCDetailActivity;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class DOCTodoListFragment extends TDBaseFragment<List<NDOCTodoResult>,
        NDOCTodoResult> {

    /**
     * Created lazily by setAdapter and reused afterwards, so the click listeners are attached only
     * once.
     */
    private DocTodoAdapter adapter;

    public DOCTodoListFragment() {
    }

    public static DOCTodoListFragment newInstance() {
        return new DOCTodoListFragment();
    }

    @Override
    protected String getAppTitle() {
        return "公文";
    }

    @Override
    protected String getFilterString() {
        return "hqdoc0";
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Only the first call builds the adapter over the base class's getData() list; later calls
        // return the same instance without registering listeners again.
        if (adapter == null) {
            adapter = new DocTodoAdapter(mContext, getData());

            // Set up click listeners
            adapter.setOnChildClickListener(new GroupedRecyclerAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(GroupedRecyclerAdapter adapter,
                                         GroupedViewHolder holder, int groupPosition, int childPosition) {
                    // Reads through the fragment's field rather than the callback parameter, and
                    // assumes every child in this adapter is a DOCListItem.
                    NDOCListResult.DOCListItem item = (NDOCListResult.DOCListItem) DOCTodoListFragment.this.adapter.getChildItem(groupPosition, childPosition);
                    // Putting the constant first means a null taskId or boInsId compares false
                    // instead of throwing. A match on either field selects ANDDOCDetailActivity,
                    // which is filled from the upper-case fields; any other item goes to
                    // DOCDetailActivity with the lower-case fields.
                    if ("simbest".equals(item.taskId) || "simbest".equals(item.boInsId)) {
                        // Some values are sent under two keys: PROCESSDEFKEY as both processDefId
                        // and processDefKey, TASKDEFKEY as both location and taskDefKey, and title
                        // as both title and wenjianbiaoti.
                        Intent intent = new Intent(mContext, ANDDOCDetailActivity.class)
                                .putExtra("pmInsId", item.RECEIPTCODE)   //业务实例 ID
                                .putExtra("boProDefId", item.BOPROCESSDEFID)  //业务流程定义ID
                                .putExtra("processInsId", item.PROCESSINSTID)  //流程实例ID
                                .putExtra("taskId", item.TASKID)    //任务id
                                .putExtra("tabTitle", "我的待办")
                                .putExtra("appTitle", "公文系统")
                                .putExtra("title", item.title)
                                .putExtra("processDefId", item.PROCESSDEFKEY)
                                .putExtra("location", item.TASKDEFKEY)
                                .putExtra("filterStr", DOCTodoListFragment.this.getFilterString())
                                .putExtra("participantIdentity",item.PARTICIPANTIDENTITY)
                                .putExtra("processDefinitionId",item.PROCESSDEFINTIONID)
                                .putExtra("processDefKey",item.PROCESSDEFKEY)
                                .putExtra("taskDefKey",item.TASKDEFKEY)
                                .putExtra("wenjianbiaoti", item.title)
                                .putExtra("position", "0");
                        mContext.startActivityWithAnim(intent);
                    } else {
                        // This path passes the item's node as intentparam and uses the shorter app
                        // title.
                        Intent intent = new Intent(mContext, DOCDetailActivity.class)
                                .putExtra("taskId", item.taskId)
                                .putExtra("boInsId", item.boInsId)
                                .putExtra("intentparam", item.node)
                                .putExtra("title", item.title)
                                .putExtra("appTitle", "公文")
                                .putExtra("tabTitle", "我的待办")
                                .putExtra("filterStr", DOCTodoListFragment.this.getFilterString());
                        mContext.startActivityWithAnim(intent);
                    }
                }
            });
            adapter.setOnHeaderClickListener(new GroupedRecyclerAdapter.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(GroupedRecyclerAdapter adapter,
                                          GroupedViewHolder holder, int groupPosition) {
                    // Here adapter is the callback parameter, which shadows the field; each header
                    // tap flips the group between expanded and collapsed.
                    if(adapter.isGroupExpanded(groupPosition)){
                        adapter.collapseGroup(groupPosition);
                    }else {
                        adapter.expandGroup(groupPosition);
                    }

                }
            });
        }
        return adapter;
    }

    @Override
    protected int setTotalSize(List<NDOCTodoResult> nDocTodoResult) {
        // The total counts items, not groups. For example, groups with sizes 5 and 2 give 7, and
        // an empty list gives 0.
        int total = 0;
        for(NDOCTodoResult item: nDocTodoResult) {
            total += item.size;
        }
        return total;
    }

    @Override
    protected List<NDOCTodoResult> T2B(List<NDOCTodoResult> nDocTodoResult) {
        // The groups are changed in place and the same list is returned.
        for(NDOCTodoResult item: nDocTodoResult) {
            item.limitSwitch = true;
            item.limit = 3;
        }
        // With exactly one group there is nothing to choose between, so it starts expanded and its
        // limit switch is turned off.
        if(nDocTodoResult.size()==1){
            nDocTodoResult.get(0).isExpand = true;
            nDocTodoResult.get(0).limitSwitch = false;
        }
        return nDocTodoResult;
    }

    @Override
    protected void getListData() {
        Map<String, Object> param = new HashMap<>();
        // The user ID is already encrypted by AppState; phone number and device ID are encrypted
        // here, while model, IP, MAC and OS version are sent as plain values.
        param.put("uid", AppState.getEncryptedUserId());
        param.put("action", "getToWorkList");
        param.put("phonenum", EncryptUtils.encrypt(DbHelper.getInstance().phone));
        param.put("imei", EncryptUtils.encrypt(DeviceInfo.getDeviceId(mContext)));
        param.put("brand", Build.MODEL);
        param.put("ip", DeviceInfo.getLocalIpAddress());
        param.put("mac", DeviceInfo.getMacAddress());
        param.put("os", Build.VERSION.RELEASE);
        param.put("batch", false);
        // The three maip_ entries each list other keys of this map, joined with hyphens.
        param.put("maip_param", "batch");
        param.put("maip_logger", "phonenum-imei-brand-ip-mac-os");
        param.put("maip_secretField", "uid-phonenum-imei");
        // If the package lookup fails, only the stack trace is printed, and the request is still
        // sent without versionName.
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            param.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The request runs on the Schedulers.io() pool and delivers its result on the Android main
        // thread, where onSuccess and onFailed touch the UI.
        subscription = ApiClient.getTokenApi()
                .getToWorkList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NDOCTodoResult>>() {
                    @Override
                    public void call(List<NDOCTodoResult> nDocTodoResult) {
                        onSuccess(nDocTodoResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }
}
