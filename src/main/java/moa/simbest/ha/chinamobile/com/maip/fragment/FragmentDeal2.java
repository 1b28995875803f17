/*
 * Shows the unified to-do list and turns a tapped item into the detail screen for the system it
 * came from. Paging runs through the list base class: getListData asks for one page of 15 rows for
 * the current user, and setTotalSize and T2B pull the total count and the rows out of each
 * MainDealModel. A tap goes through itemClick into the static openTodo router. The router switches
 * on the item's sys_id and picks query values out of its url. It then either returns a ready
 * Intent, or returns null after a toast, or returns null after starting a request. Those requests
 * go through the DealTodoHost methods here or through local Rx chains; they run on the io
 * scheduler, come back on the main thread and open the screen themselves. A broadcast receiver
 * registered in onCreate and removed in onDestroy reloads the list shortly after a to-do is closed
 * elsewhere.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.CallListener;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealModel;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.scm.CmbsToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.model.scm.Scm2ToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.KeyProvider;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ANDDOCDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.AskDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.B2BDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BjmyDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BtdzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.CCPNDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.CarDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.CoreDataDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.CwnkgDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DCDBDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DOCDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DWYZDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DcdbDraftDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DictDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DictDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.DictDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.DpreventDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.EFDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.FCarDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.FWPZDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.G5DetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.GuanxinDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.HLDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.HQWXDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.HTDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.HfwcfhDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.HlwblmDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.HnjjwzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.InfoPubDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.InforMationPubDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.JfgdDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MailboxDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MeetManagerDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MeetingDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZxjcTeamDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZzzgDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NAskDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.NCarDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.NFCarDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.NSbglDetailActivity5;
import moa.simbest.ha.chinamobile.com.maip.view.NYgddBDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NbfdzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NccpnDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NcmssbDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NcrewDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NetworkCutDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.Ngmmb2DetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.Ngmmb2DetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.NhqydDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NhxsjDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.NhzzrDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NiapsDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NiasfDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NidcDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NippfDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NirpfDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NsqspDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NxwsbDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NyjglDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NyjtxcDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NyscgDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.OAVisitDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PaymentDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PlanDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmContractPaymentDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmSickLeaveDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmVacationDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RearServiceDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SQSPDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ScbywglDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SecretAgreementDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SjaqqdDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SjzxcrDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SporDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscOrderDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TaxDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TaxXianQuDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ThroughDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TradeDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TrobleReportDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpCADetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDPEDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpFBDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpHomeActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpItDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpYWDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.WGGZDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.WbfwwDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.WsdaSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YWZDDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.YWZDNewDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgNoKPIDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YzgkDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YzzxgzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZGJSGXDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZdgzdbDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZdsxdbDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZhuanLiDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjCloseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjLDDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjMyProjectFirstDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjNbsjDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjNdsjDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJBGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJCXKJListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJQRDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjsjhcDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjwzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgwzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzlxqDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSubmitProjectListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjTZSDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjZgwzqkTodoDetailActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.gson.Gson;
import java.util.List;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.SpscPicsActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscVideoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import rx.schedulers.Schedulers;

/**
 * 待办的fragment
 */
@Deprecated
public class FragmentDeal2 extends NewBaseToDoListFragment<MainDealModel, MainDealTodoListModel> implements DealTodoHost {

    /**
     * Plain factory with no arguments; everything the fragment needs is set up in onCreate and in
     * the list callbacks.
     */
    public static FragmentDeal2 newInstance() {
        return new FragmentDeal2();
    }

    /**
     * Kept in a field so that onDestroy unregisters the same receiver instance that onCreate
     * registered on the context.
     */
    private BroadcastReceiver todoRecieve;
    /**
     * Holds the last user record fetched by getUserInfoData. It starts as an empty bean and each
     * successful response replaces it just before it is attached to the outgoing Intent.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();

    /**
     * Builds and registers the close listener once per fragment instance. It is paired with the
     * unregister in onDestroy, so the receiver lives exactly as long as the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化广播：待办关闭后刷新列表
        todoRecieve = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Acts only on the close action. The filter below admits only that action, and
                // this check also ignores anything else that might be delivered to the receiver.
                if ("com.simbest.maip.todo.close".equals(intent.getAction())) {
                    // Posts the reload on the list view 500 ms after the broadcast arrives, so
                    // refreshMethod from the base list runs on the view's thread rather than
                    // directly inside onReceive.
                    binding.bmListRcv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshMethod();
                        }
                    }, 500);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.simbest.maip.todo.close");
        // Registered on the host activity context, not on the fragment, so the registration must
        // be undone by hand in onDestroy.
        mContext.registerReceiver(todoRecieve, filter);
    }

    /**
     * Removes the close receiver. Any exception, such as the IllegalArgumentException thrown when
     * a receiver is not registered, is only printed and does not stop teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mContext.unregisterReceiver(todoRecieve);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row title is the to-do's own title field, the same text openTodo later reads for titles
     * with markers such as brackets or a slash.
     */
    @Override
    public String getItemTitle(MainDealTodoListModel data) {
        return data.title;
    }

    /**
     * The row subtitle is the document type, which openTodo also compares against fixed names to
     * pick a sub-flow for sys_id 2.
     */
    @Override
    public String getItemSubTitle(MainDealTodoListModel data) {
        return data.doc_type;
    }

    /**
     * `formatStartTime()` turns the raw start time into the display string for the row.
     */
    @Override
    public String getItemDate(MainDealTodoListModel data) {
        return data.formatStartTime();
    }

    /**
     * 点击待办：按系统编号解析待办URL中的参数，返回详情页的Intent；
     * 不支持、需异步获取票据或已自行跳转时返回null
     */
    @Override
    protected Intent itemClick(View view, int position) {
        // Reads the item by adapter position, so the position must lie inside the adapter's
        // current data list when the tap is handled.
        MainDealTodoListModel model = getAdapter().getDataList().get(position);
        // The item is marked read before routing, so the row loses its unread look even when the
        // tap ends in a toast or an async request.
        model.hasRead = true;// 设置已读
        // Redraws only this row so the read flag shows without rebinding the whole list.
        getAdapter().notifyItemChanged(position);
        // Passes this fragment as the host, so routes that must fetch a ticket, a user record or a
        // detail first reuse this fragment's requests, loading dialogs and subscription field.
        return openTodo(mContext, this, model, view);
    }

    /**
     * The to-do router shared with {@link DealListFragment}: parses the item's URL by system id and
     * returns the detail screen's Intent, or null. Look-ups that open a screen when their data
     * arrives go through {@code host}.
     */
    static Intent openTodo(BaseAct mContext, DealTodoHost host, MainDealTodoListModel model, View view) {
        // Copies the model into locals used by every case below: doc_id acts as the instance id,
        // work_id as the work item or log id, u_id as the account in the plan URL, and doc_type
        // picks the sub-flow for sys_id 2.
        String title = model.title;
        String bo_instnace_id = model.doc_id;
        boolean moablock = "0".equals(model.mobileshow);
        String log_id_temp = model.work_id;
        String log_id_draft = model.u_id;
        String doc_type_draft = model.doc_type;
        String url = model.url;
        // Splits the item URL on literal '&'. Most cases look for a key inside each piece and cut
        // a fixed number of characters, which assumes the piece starts with "key="; the first
        // piece still carries the path and '?', which is why several cases split that off first.
        // The url field must be non-null here.
        String[] urlTemp = url.split("&");

        // A mobileshow value of "0" stops routing before the switch, so no request is sent and no
        // screen opens for such items.
        if (moablock) {
            mContext.showToast("该工单应用侧不支持手机端办理，请移步PC端处理");
            return null;
        }
        // Each case ends in one of four ways: it returns an Intent for the caller, it returns null
        // after a toast, it returns null after starting its own request, or it breaks to the final
        // return null.
        switch (model.sys_id) {
            case 1: {
                // Both the work id and the doc id are required. A leading 'B' on the work id is
                // removed before it is sent as taskId, e.g. "B12" becomes "12".
                if (log_id_temp != null && bo_instnace_id != null) {
                    Intent intent = new Intent(mContext, DOCDetailActivity.class);
                    intent.putExtra("taskId", log_id_temp.startsWith("B") ? log_id_temp.replace("B", "") : log_id_temp);
                    intent.putExtra("boInsId", bo_instnace_id);
                    intent.putExtra("title", title);
                    intent.putExtra("tabTitle", "我的待办");
                    intent.putExtra("filter", "hqdoc0");
                    return intent;
                } else {
                    mContext.showToast("参数不完整，请到应用模块中办理");
                    return null;
                }
            }
            // Picks the target by document type. A type not matched by any branch below shows the
            // not-yet-connected toast and breaks to the final return null. The branches that read
            // log_id_temp need it to be non-null.
            case 2: {
                if ("因私出国审批".equals(doc_type_draft)) {
                    String taskId = null;
                    // "TaskId" is six characters, so substring(7) drops "TaskId=" and keeps the
                    // value; when several pieces match, the last one wins.
                    for (String temp : urlTemp) {
                        if (temp.contains("TaskId")) {
                            taskId = temp.substring(7);
                        }
                    }
                    // Without a task id the screen cannot load its record, so the tap ends with
                    // the incomplete-parameters toast.
                    if (taskId == null) {
                        mContext.showToast("参数不完整，请到应用模块中办理");
                        return null;
                    }
                    Intent intent = new Intent(mContext, HLDetailActivity.class);
                    intent.putExtra("instance_id", bo_instnace_id);
                    intent.putExtra("log_id", taskId);
                    intent.putExtra("appTitle", "人力资源");
                    intent.putExtra("detailTitle", title);
                    return intent;
                } else if ("核心数据修订申请".equals(doc_type_draft)) {
                    Intent intent = new Intent(mContext, CoreDataDetailActivity.class);
                    intent.putExtra("instance_id", bo_instnace_id);
                    intent.putExtra("appTitle", "核心数据修订");
                    // Only the first character is removed when it is 'B', e.g. "B7" becomes "7";
                    // other ids are passed unchanged as log_id.
                    String log_id = log_id_temp.startsWith("B") ? log_id_temp.substring(1) : log_id_temp;
                    intent.putExtra("log_id", log_id);
                    return intent;
                } else if ("零资申请".equals(doc_type_draft)) {
                    Intent intent = new Intent(mContext, SporDetailActivity.class);
                    // Same rule as the document case: the 'B' prefix is removed before the id goes
                    // out under the LOG_ID key this screen expects.
                    intent.putExtra("LOG_ID", log_id_temp.startsWith("B") ? log_id_temp.replace("B", "") : log_id_temp);
                    intent.putExtra("appTitle", "零资申请");
                    intent.putExtra("BO_INSTANCE_ID", bo_instnace_id);
                    return intent;
                } else if ("授权审批流程".equals(doc_type_draft)) {
                    Intent intent = new Intent(mContext, SQSPDetailActivity.class);
                    // The authorisation screen receives the cleaned work id as taskId and the doc
                    // id as boInsId, the same pair of keys the document case uses.
                    intent.putExtra("taskId", log_id_temp.startsWith("B") ? log_id_temp.replace("B", "") : log_id_temp);
                    intent.putExtra("appTitle", "授权审批");
                    intent.putExtra("boInsId", bo_instnace_id);
                    return intent;
                }
                mContext.showToast("该应用暂未接入");
                break;
            }
            case 5://内部请示
                // Older flows such as this one pass the model's ids unchanged and read nothing
                // from the URL.
                return new Intent(mContext, AskDetailActivity.class)
                        .putExtra("name", title)
                        .putExtra("id", log_id_temp)
                        .putExtra("appTitle", "内部请示")
                        .putExtra("docid", bo_instnace_id);
            case 6://省公司车辆
                // The provincial car screen gets the work id as id and the doc id as doc_id.
                return new Intent(mContext, CarDetailActivity.class)
                        .putExtra("id", log_id_temp)
                        .putExtra("appTitle", "省公司车辆")
                        .putExtra("doc_id", bo_instnace_id);
            case 7: {//会议管理
                // Person-level meeting checks carry their parameters percent-encoded, so the URL
                // is split on "%26", the encoded form of '&', instead of on '&'.
                if (url.contains("mims_person_check")) {
                    String[] split = url.split("%26");
                    String person_id = "";
                    for (String temp : split) {
                        if (temp.contains("person_id=")) {
                            // "person_id=" is ten characters and "person_id%3D" is twelve, so
                            // either spelling yields the bare value, e.g. "person_id%3D77" gives
                            // "77".
                            person_id = temp.substring(10);
                        } else if (temp.contains("person_id%3D")) {
                            person_id = temp.substring(12);
                        }
                    }
                    // With no person id the meeting screen has nothing to show for this user, so
                    // the tap ends in a toast.
                    if (TextUtils.isEmpty(person_id)) {
                        mContext.showToast("数据返回不全，请去会议管理模块查看");
                        return null;
                    }
                    // Tab index 1 of the meeting screen handles person checks and needs the parsed
                    // person id.
                    return new Intent(mContext, MeetingDetailActivity.class)
                            .putExtra("index", 1)
                            .putExtra("id", person_id)
                            .putExtra("work_id", log_id_temp)
                            .putExtra("appTitle", "会议管理")
                            .putExtra("report_id", bo_instnace_id);
                } else if (url.contains("mims_comp_check") || url.contains("mims_dept_check")) {
                    // Company and department checks open the same meeting screen on tab index 0,
                    // without a person id.
                    return new Intent(mContext, MeetingDetailActivity.class)
                            .putExtra("index", 0)
                            .putExtra("work_id", log_id_temp)
                            .putExtra("appTitle", "会议管理")
                            .putExtra("report_id", bo_instnace_id);
                } else {
                    // Meeting URLs of any other kind are not handled and show a toast.
                    mContext.showToast("尚未接入该类型会议待办");
                    return null;
                }
            }
            case 8:     //总经理信箱
                // The mailbox screen receives the work id and the doc id as they come; nothing is
                // parsed.
                return new Intent(mContext, MailboxDetailActivity.class)
                        .putExtra("id", log_id_temp)
                        .putExtra("appTitle", "总经理信箱")
                        .putExtra("docid", bo_instnace_id);
            case 9:    //信息发布
                // Only the work id is sent, as the article id.
                return new Intent(mContext, InfoPubDetailActivity.class)
                        .putExtra("art_id", log_id_temp);
            case 13://协作配合
                // The cooperation screen gets both ids, tab position 0 and the item title.
                return new Intent(mContext, CCPNDetailActivity2.class)
                        .putExtra("id", log_id_temp)
                        .putExtra("order_id", bo_instnace_id)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "协作配合")
                        .putExtra("title", title);
            case 20:
                // The branch car screen receives the title as name together with both ids.
                return new Intent(mContext, FCarDetailActivity2.class)
                        .putExtra("name", title)
                        .putExtra("id", log_id_temp)
                        .putExtra("appTitle", "分公司车辆")
                        .putExtra("docid", bo_instnace_id);
            case 27:
                // The logistics screen takes the work id as id and the doc id as docId.
                return new Intent(mContext, RearServiceDetailActivity.class)
                        .putExtra("id", log_id_temp)
                        .putExtra("appTitle", "移动后勤")
                        .putExtra("docId", bo_instnace_id);
            case 99999: {
                // Parses only the text after the first '?', so the first parameter is not prefixed
                // by the path. If the URL has no '?', indexOf returns -1 and the whole URL is
                // parsed.
                String substring = url.substring(url.indexOf("?") + 1, url.length());
                String[] paramArr = substring.split("&");
                String pmInsId = null;
                String boProDefId = null;
                String processInsId = null;
                String taskId = null;
                String processDefId = null;
                String processDefKey = null;
                String taskDefKey = null;
                String participantIdentity = null;
                String processDefinitionId = null;

                // The checks run in order and each parameter lands in the first branch it matches.
                // The value is the text after "name=", e.g. "taskId=55" gives "55"; keys not
                // present leave their variables null.
                for (String param : paramArr) {
                    if (param.contains("pmInsId")) {
                        pmInsId = param.substring("pmInsId".length() + 1);
                    } else if (param.contains("boProcessDefId")) {
                        boProDefId = param.substring("boProcessDefId".length() + 1);
                    } else if (param.contains("processInstId")) {
                        processInsId = param.substring("processInstId".length() + 1);
                    } else if (param.contains("taskId")) {
                        taskId = param.substring("taskId".length() + 1);
                    } else if (param.contains("processDefKey")) {
                        // processDefKey fills both processDefKey and processDefId, so both extras
                        // carry the same value.
                        processDefKey = param.substring("processDefKey".length() + 1);
                        processDefId = processDefKey;
                    } else if (param.contains("taskDefKey")) {
                        taskDefKey = param.substring("taskDefKey".length() + 1);
                    } else if (param.contains("participantIdentity")) {
                        // Hyphens in the participant identity become '#', e.g. "a-b" is sent as
                        // "a#b".
                        participantIdentity = param.substring("participantIdentity".length() + 1).replace('-', '#');
                    } else if (param.contains("processDefinitionId")) {
                        processDefinitionId = param.substring("processDefinitionId".length() + 1);
                    }
                }
                // The title is sent a second time under the wenjianbiaoti key in addition to
                // title.
                String wenjianbiaoti = title;

                // Opens the document screen on the to-do tab. pos and position are sent as the
                // string "0", not as an int.
                return new Intent(mContext, ANDDOCDetailActivity.class)
                        .putExtra("pmInsId", pmInsId)
                        .putExtra("boProDefId", boProDefId)
                        .putExtra("processInsId", processInsId)
                        .putExtra("taskId", taskId)
                        .putExtra("tabTitle", "我的待办")
                        .putExtra("appTitle", "公文系统")
                        .putExtra("title", title)
                        .putExtra("processDefId", processDefId)
                        .putExtra("location", taskDefKey)
                        .putExtra("filterStr", "anddoc0")
                        .putExtra("participantIdentity", participantIdentity)
                        .putExtra("processDefinitionId", processDefinitionId)
                        .putExtra("processDefKey", processDefKey)
                        .putExtra("taskDefKey", taskDefKey)
                        .putExtra("wenjianbiaoti", wenjianbiaoti)
                        .putExtra("pos", "0")
                        .putExtra("position", "0");
            }
            case 1003: {//报账
                // The doc id is used as the claim id, and the work id is sent as wiid.
                String claimId = bo_instnace_id;
                String claimNum = null;
                // The claim number is the text between a leading '[' and the first ']', e.g.
                // "[EF001]Trip" gives "EF001"; any other title leaves it null.
                if (title.startsWith("[") && title.contains("]")) {
                    claimNum = title.substring(1, title.indexOf("]"));
                }
                return new Intent(mContext, EFDetailActivity.class)
                        .putExtra("claimId", claimId)
                        .putExtra("wiid", log_id_temp)
                        .putExtra("appTitle", "报账")
                        .putExtra("claimNum", claimNum);
            }
            case 1004://合同
                // The contract screen reads the work id as workid and the doc id as actid.
                return new Intent(mContext, HTDetailActivity.class)
                        .putExtra("workid", log_id_temp)
                        .putExtra("appTitle", "合同管理")
                        .putExtra("actid", bo_instnace_id);
            case 1010: {//供应链
                String path = url.replace("http://", "").replace("https://", "");
                int index = path.indexOf("/");
                String returnUrl2 = ApiClient.serverBaseUrl + path.substring(index + 1);

                // moaFlag is joined with '&' when a query exists and with '?' otherwise. After
                // this step the URL always has a query, so the later "&uid=" is always a valid
                // join.
                if (returnUrl2.contains("?")) {
                    returnUrl2 += "&moaFlag=p";
                } else {
                    returnUrl2 += "?moaFlag=p";
                }
                // The loading dialog is hidden in both callbacks below, so it stays up until the
                // key request ends, whether it succeeds or fails.
                mContext.showLoading();
                Map<String, String> map = new HashMap<>();
                // The request pairs the supply-chain key with the encrypted user id. The string it
                // returns becomes the uid parameter of the page.
                map.put("key", KeyProvider.getSupplyChainKey());
                map.put("data", AppState.getEncryptedUserId());
                // Copied to a final local so the callback can read it after this method has
                // returned.
                final String baseReturnUrl = returnUrl2;
                ApiClient.getTokenApi().portalEncryptKey(map)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                mContext.hideLoading();
                                String finalUrl = baseReturnUrl + "&uid=" + s;
                                // The web page is opened from the success callback with the tapped
                                // view passed along.
                                BaseWebActivity.start(mContext, view, finalUrl, "供应链H5");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mContext.hideLoading();
                                // Failures are handed to APIException.handleException, which owns
                                // the user-facing message.
                                APIException.handleException(mContext, throwable);
                            }
                        });
                // Returns at once. The page opens later from the callback, so the caller has no
                // Intent to start.
                return null;
            }
            case 1013: {//计划管理
                // Plan URLs are also percent-encoded and split on "%26". Each key is cut by its
                // length plus one: infoType at 9, infoNum at 8, processInstanceId at 18,
                // taskInstanceId at 15.
                String[] split = url.split("%26");
                String infoType = "";
                String infoNum = "";
                String processInsId = "";
                String taskId = "";
                boolean showFlag = false;
                for (String temp : split) {
                    if (temp.contains("infoType")) {
                        infoType = temp.substring(9);
                    } else if (temp.contains("infoNum")) {
                        infoNum = temp.substring(8);
                    } else if (temp.contains("processInstanceId")) {
                        processInsId = temp.substring(18);
                    } else if (temp.contains("taskInstanceId")) {
                        taskId = temp.substring(15);
                    } else if (temp.contains("showFlag")) {
                        // Takes exactly four characters after "showFlag=". "true" parses to true,
                        // and "false" is cut to "fals", which parseBoolean also reads as false. A
                        // value shorter than four characters makes substring throw.
                        showFlag = Boolean.parseBoolean(temp.substring(9, 13));
                    }
                }

                // Only these eleven plan types are handled. Any other value, including the empty
                // default when infoType is missing, ends with a toast.
                if (!"60".equals(infoType)
                        && !"62".equals(infoType)
                        && !"63".equals(infoType)
                        && !"1015".equals(infoType)
                        && !"1017".equals(infoType)
                        && !"1029".equals(infoType)
                        && !"1007".equals(infoType)
                        && !"1061".equals(infoType)
                        && !"1049".equals(infoType)
                        && !"1124".equals(infoType)
                        && !"1229".equals(infoType)) {
                    mContext.showToast("暂未接入该计划类型");
                    return null;
                }
                // Builds a relative servlet path from the item's u_id as account plus the parsed
                // values. The values are joined as they came from the URL, with no new encoding.
                String planUrl = "/entry/EPMSPhoneServlet?cmd=viewTask" + "&account=" + log_id_draft
                        + "&infoType=" + infoType + "&infoNum=" + infoNum
                        + "&processInstanceId=" + processInsId
                        + "&taskInstanceId=" + taskId;

                return new Intent(mContext, PlanDetailActivity.class)
                        .putExtra("url", planUrl)
                        .putExtra("subject", model.title)
                        .putExtra("showFlag", showFlag)
                        .putExtra("appTitle", "计划管理")
                        .putExtra("workid", log_id_temp);
            }
            case 1014: {//预算管理
                String businessId = null;
                String orderType = null;
                // "businessId" is ten characters and is cut at 11; "orderType" is nine and is cut
                // at 10.
                for (String temp : urlTemp) {
                    if (temp.contains("businessId")) {
                        businessId = temp.substring(11);
                    } else if (temp.contains("orderType")) {
                        orderType = temp.substring(10);
                    }
                }
                // Both values are required. Without them the incomplete-parameters toast is shown
                // and nothing opens.
                if (businessId != null && orderType != null) {
                    // Only order types that start with one of these four prefixes open the budget
                    // screen. Because this is a prefix test, any suffix after the prefix is also
                    // accepted.
                    if (!orderType.startsWith("projectBudgetFillHA")
                            && !orderType.startsWith("projectBudgetAdjustHABD")
                            && !orderType.startsWith("projectBudgetAdjustHAQJ")
                            && !orderType.startsWith("projectBudgetCancelHA")) {
                        mContext.showToast("暂未接入该预算类型");
                        return null;
                    }
                    // The instance and task ids come from the model, not from the URL; only the
                    // business id and order type are parsed.
                    return new Intent(mContext, BMDetailActivity.class)
                            .putExtra("processInstanceId", bo_instnace_id)
                            .putExtra("taskInstanceId", log_id_temp)
                            .putExtra("businessId", businessId)
                            .putExtra("appTitle", "预算管理")
                            .putExtra("orderType", orderType);
                }
                mContext.showToast("参数不完整，请到应用模块中办理");
                return null;
            }
            case 1015: {//省财务信息系统
                // Same host rewrite as the supply-chain case: the scheme and host are dropped and
                // the path is joined to the server base.
                String path = url.replace("http://", "").replace("https://", "");
                int index = path.indexOf("/");
                String returnUrl = ApiClient.serverBaseUrl + path.substring(index + 1);
                // moaFlag is appended so that the later "&uid=" always finds an existing query.
                if (returnUrl.contains("?")) {
                    returnUrl += "&moaFlag=p";
                } else {
                    returnUrl += "?moaFlag=p";
                }
                mContext.showLoading();
                Map<String, String> map = new HashMap<>();
                // Uses the finance key for the exchange. Apart from that the flow matches the
                // supply-chain case, and the page opens only in the success callback.
                map.put("key", KeyProvider.getFinanceKey());
                map.put("data", AppState.getEncryptedUserId());
                final String baseReturnUrl = returnUrl;
                ApiClient.getTokenApi().portalEncryptKey(map)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                mContext.hideLoading();
                                BaseWebActivity.start(mContext, view, baseReturnUrl + "&uid=" + s, "省财务信息系统");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mContext.hideLoading();
                                APIException.handleException(mContext, throwable);
                            }
                        });
                // Returns null straight away; the page opens in the callback and failures are
                // handled there.
                return null;
            }
            case 1018: {
                String actId = null;
                String procedure = "";
                String newtitle = "";
                for (String temp : urlTemp) {
                    // A piece holding '?' is reduced to the text after it, so "path?actId=9" is
                    // read as "actId=9". A piece with more than one '?' splits into more than two
                    // parts and is kept whole.
                    if (temp.contains("?")) {
                        String[] urltemp2 = temp.split("\\?");
                        if (urltemp2.length == 2) {
                            temp = urltemp2[1];
                        }
                    }

                    // These checks are separate ifs, not else-ifs, so one piece can set more than
                    // one value, and later pieces overwrite earlier ones.
                    if (temp.contains("actId")) {
                        actId = temp.substring("actId".length() + 1);
                    }
                    if (temp.contains("title")) {
                        newtitle = temp.substring("title".length() + 1);
                    }
                    if (temp.contains("procedure")) {
                        procedure = temp.substring("procedure".length() + 1);
                    }
                }

                try {
                    // The login user name goes into the page URL. Any failure here or in encoding
                    // is logged and nothing is opened.
                    String tel = AppState.getUserIdLower();
                    // actId is inserted exactly as parsed, while the user name, title and
                    // procedure are URL-encoded as UTF-8. The access token comes from AppState and
                    // the refresh token from the stored login person.
                    String fankuiurl = ApiClient.serverBaseUrl + "gbkcard/#/newDetail?accessToken=" + AppState.getToken() + "&refreshToken=" + DbHelper.getLoginPerson().refreshToken
                            + "&userName=" + URLEncoder.encode(tel, "utf-8") + "&actId=" + actId + "&fromMoa=true&title="
                            + URLEncoder.encode(newtitle, "utf-8")
                            + "&procedure=" + URLEncoder.encode(procedure, "utf-8");
                    // Opens the card page with an empty title and the flag set to false.
                    BaseWebActivity.startWithFlag(mContext, view, fankuiurl, "", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns null whether or not the page opened, since the exception path only
                // prints the error.
                return null;
            }
            case 1019: {//B2B
                String[] b2bProcesses = {"定制终端新4G补贴券活动申请",
                        "终端结算流程",
                        "定制终端串号解锁申请流程",
                        "定制终端用户信息变更申请流程",
                        "定制终端黑名单用户解锁申请流程",
                        "物资调拨审批流程",
                        "定制终端集中仓储平台退货流程",
                        "社会渠道备货单分公司确认",
                        "线上店铺自采产品入围",
                        "自采信用购产品入围",
                        "标准调价流程",
                        "定制终端申购(到货结算)",
                        "定制终端直销分货申请流程",
                        "定制终端申购(销售结算)"};
                // Compares only the part of the title before the first '/', e.g. "A/B" is checked
                // as "A". A title without '/' is compared whole.
                String processName = title.contains("/") ? title.substring(0, title.indexOf("/")) : title;
                // Only the fourteen process names listed above open the B2B screen, with the work
                // id as actId.
                if (Arrays.asList(b2bProcesses).contains(processName)) {
                    return new Intent(mContext, B2BDetailActivity.class).putExtra("actId", log_id_temp);
                }
                // Any other process name shows a not-supported toast.
                mContext.showToast("尚未接入该流程，暂不支持");
                return null;
            }
            case 1038: {//需求管理
                String processKey = "";
                // The last piece that contains "key" sets the process key; the value is cut after
                // "key=", three letters plus the '='.
                for (String temp : urlTemp) {
                    if (temp.contains("key")) {
                        processKey = temp.substring(4);
                    }
                }
                // The process-key predicates are tried in order, and the first one that matches
                // picks the screen. Each branch scans the same pieces again for its own extras.
                if (UrmpHomeActivity.isGuanXin(processKey)) {
                    String taskKey = "";
                    String businessKey = "";
                    String procInstId = "";
                    String taskId = "";
                    for (String temp : urlTemp) {
                        // taskId is cut at 7, location at 9, businessKey at 12 and proc_inst_id at
                        // 13. Parameters that are not present stay empty strings rather than null.
                        if (temp.contains("taskId")) {
                            taskId = temp.substring(7);
                        } else if (temp.contains("location")) {
                            taskKey = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("key")) {
                            processKey = temp.substring(4);
                        } else if (temp.contains("proc_inst_id")) {
                            procInstId = temp.substring(13);
                        }
                    }
                    return new Intent(mContext, GuanxinDetailActivity2.class)
                            .putExtra("taskId", taskId)
                            .putExtra("taskKey", taskKey)
                            .putExtra("businessKey", businessKey)
                            .putExtra("processDefinitionKey", processKey)
                            .putExtra("appTitle", "需求管理")
                            .putExtra("processInstanceId", procInstId);
                }
                // This branch also reads business_status_Id, eighteen characters and cut at 19,
                // and sends it as the id extra.
                if (UrmpHomeActivity.isJingFen(processKey)) {
                    String statusId = "";
                    String taskKey = "";
                    String businessKey = "";
                    String procInstId = "";
                    String taskId = "";
                    for (String temp : urlTemp) {
                        if (temp.contains("taskId")) {
                            taskId = temp.substring(7);
                        } else if (temp.contains("business_status_Id")) {
                            statusId = temp.substring(19);
                        } else if (temp.contains("location")) {
                            taskKey = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("key")) {
                            processKey = temp.substring(4);
                        } else if (temp.contains("proc_inst_id")) {
                            procInstId = temp.substring(13);
                        }
                    }
                    return new Intent(mContext, ThroughDetailActivity.class)
                            .putExtra("taskId", taskId)
                            .putExtra("id", statusId)
                            .putExtra("taskKey", taskKey)
                            .putExtra("businessKey", businessKey)
                            .putExtra("processDefinitionKey", processKey)
                            .putExtra("appTitle", "需求管理")
                            .putExtra("processInstanceId", procInstId);
                }
                // From here on the loops no longer read the key piece, so processKey keeps the
                // value found before the first predicate.
                if (UrmpHomeActivity.isYeZhi(processKey)) {
                    String statusId = "";
                    String taskKey = "";
                    String businessKey = "";
                    String procInstId = "";
                    String taskId = "";
                    for (String temp : urlTemp) {
                        if (temp.contains("taskId")) {
                            taskId = temp.substring(7);
                        } else if (temp.contains("business_status_Id")) {
                            statusId = temp.substring(19);
                        } else if (temp.contains("location")) {
                            taskKey = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("proc_inst_id")) {
                            procInstId = temp.substring(13);
                        }
                    }
                    // The trade screen receives the status id as id together with the task,
                    // process and business keys.
                    return new Intent(mContext, TradeDetailActivity.class)
                            .putExtra("taskId", taskId)
                            .putExtra("taskKey", taskKey)
                            .putExtra("id", statusId)
                            .putExtra("processInstanceId", procInstId)
                            .putExtra("businessKey", businessKey)
                            .putExtra("appTitle", "需求管理")
                            .putExtra("processDefinitionKey", processKey);
                }
                // IT requests use the same keys as the trade flow; this Intent is built without an
                // appTitle extra.
                if (UrmpHomeActivity.isItRequest(processKey)) {
                    String statusId = "";
                    String taskKey = "";
                    String businessKey = "";
                    String procInstId = "";
                    String taskId = "";
                    for (String temp : urlTemp) {
                        if (temp.contains("taskId")) {
                            taskId = temp.substring(7);
                        } else if (temp.contains("business_status_Id")) {
                            statusId = temp.substring(19);
                        } else if (temp.contains("location")) {
                            taskKey = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("proc_inst_id")) {
                            procInstId = temp.substring(13);
                        }
                    }
                    return new Intent(mContext, UrmpItDetailActivity.class)
                            .putExtra("taskId", taskId)
                            .putExtra("taskKey", taskKey)
                            .putExtra("id", statusId)
                            .putExtra("processInstanceId", procInstId)
                            .putExtra("businessKey", businessKey)
                            .putExtra("processDefinitionKey", processKey);
                }
                // Workload review reads the same keys and sends its own app title.
                if (UrmpHomeActivity.isWorkloadReview(processKey)) {
                    String statusId = "";
                    String taskKey = "";
                    String businessKey = "";
                    String procInstId = "";
                    String taskId = "";
                    for (String temp : urlTemp) {
                        if (temp.contains("taskId")) {
                            taskId = temp.substring(7);
                        } else if (temp.contains("business_status_Id")) {
                            statusId = temp.substring(19);
                        } else if (temp.contains("location")) {
                            taskKey = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("proc_inst_id")) {
                            procInstId = temp.substring(13);
                        }
                    }
                    return new Intent(mContext, UrmpCADetailActivity.class)
                            .putExtra("taskId", taskId)
                            .putExtra("taskKey", taskKey)
                            .putExtra("id", statusId)
                            .putExtra("appTitle", "工作量复核")
                            .putExtra("processInstanceId", procInstId)
                            .putExtra("businessKey", businessKey)
                            .putExtra("processDefinitionKey", processKey);
                }
                // The isDpe flow reads the same keys and opens UrmpDPEDetailActivity with its own
                // title.
                if (UrmpHomeActivity.isDpe(processKey)) {
                    String statusId = "";
                    String taskKey = "";
                    String businessKey = "";
                    String procInstId = "";
                    String taskId = "";
                    for (String temp : urlTemp) {
                        if (temp.contains("taskId")) {
                            taskId = temp.substring(7);
                        } else if (temp.contains("business_status_Id")) {
                            statusId = temp.substring(19);
                        } else if (temp.contains("location")) {
                            taskKey = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("proc_inst_id")) {
                            procInstId = temp.substring(13);
                        }
                    }
                    return new Intent(mContext, UrmpDPEDetailActivity.class)
                            .putExtra("taskId", taskId)
                            .putExtra("taskKey", taskKey)
                            .putExtra("id", statusId)
                            .putExtra("appTitle", "需求应用效果后评估")
                            .putExtra("processInstanceId", procInstId)
                            .putExtra("businessKey", businessKey)
                            .putExtra("processDefinitionKey", processKey);
                }
                // isYw and isReleaseManager send the same app title but open different screens.
                if (UrmpHomeActivity.isYw(processKey)) {
                    String statusId = "";
                    String taskKey = "";
                    String businessKey = "";
                    String procInstId = "";
                    String taskId = "";
                    for (String temp : urlTemp) {
                        if (temp.contains("taskId")) {
                            taskId = temp.substring(7);
                        } else if (temp.contains("business_status_Id")) {
                            statusId = temp.substring(19);
                        } else if (temp.contains("location")) {
                            taskKey = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("proc_inst_id")) {
                            procInstId = temp.substring(13);
                        }
                    }
                    return new Intent(mContext, UrmpYWDetailActivity.class)
                            .putExtra("taskId", taskId)
                            .putExtra("taskKey", taskKey)
                            .putExtra("id", statusId)
                            .putExtra("appTitle", "上线申请")
                            .putExtra("processInstanceId", procInstId)
                            .putExtra("businessKey", businessKey)
                            .putExtra("processDefinitionKey", processKey);
                }
                // Release-manager items are matched last, so a key matched by an earlier predicate
                // never reaches this branch.
                if (UrmpHomeActivity.isReleaseManager(processKey)) {
                    String statusId = "";
                    String taskKey = "";
                    String businessKey = "";
                    String procInstId = "";
                    String taskId = "";
                    for (String temp : urlTemp) {
                        if (temp.contains("taskId")) {
                            taskId = temp.substring(7);
                        } else if (temp.contains("business_status_Id")) {
                            statusId = temp.substring(19);
                        } else if (temp.contains("location")) {
                            taskKey = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("proc_inst_id")) {
                            procInstId = temp.substring(13);
                        }
                    }
                    return new Intent(mContext, UrmpFBDetailActivity.class)
                            .putExtra("taskId", taskId)
                            .putExtra("taskKey", taskKey)
                            .putExtra("id", statusId)
                            .putExtra("appTitle", "上线申请")
                            .putExtra("processInstanceId", procInstId)
                            .putExtra("businessKey", businessKey)
                            .putExtra("processDefinitionKey", processKey);
                }
                // No predicate matched the process key, so the item cannot be handled on the
                // phone.
                mContext.showToast("暂未接入该类型需求管理");
                return null;
            }
            case 1039://薪酬管理
                // Salary items pass the work id as activityIdStr with a fixed filter string.
                return new Intent(mContext, PaymentDetailActivity.class)
                        .putExtra("activityIdStr", log_id_temp)
                        .putExtra("docid", bo_instnace_id)
                        .putExtra("appTitle", "薪酬管理")
                        .putExtra("filter", "salary0");
            case 1023: {
                String processDefName = null;
                String id = null;
                String activityDefID = null;
                // The "id" check runs first, so any piece containing those two letters becomes the
                // id, cut at 3. stepCode (cut at 9) and headerId (cut at 9) write the same
                // variables as activityDefID and processDefName, and later pieces win.
                for (String temp : urlTemp) {
                    if (temp.contains("id")) {
                        id = temp.substring(3);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("activityDefID")) {
                        activityDefID = temp.substring(14);
                    } else if (temp.contains("stepCode")) {
                        activityDefID = temp.substring(9);
                    } else if (temp.contains("headerId")) {
                        processDefName = temp.substring(9);
                    }
                }
                Intent intent;
                // The parsed process name picks one of four screens; the values "13" and "11" both
                // open the contract-payment screen.
                if ("com.pmscm.flow.monthlyReview".equals(processDefName)) {
                    intent = new Intent(mContext, PmscmDetailActivity.class);
                } else if ("13".equals(processDefName) || "11".equals(processDefName)) {
                    intent = new Intent(mContext, PmscmContractPaymentDetailActivity.class);
                } else if ("1".equals(processDefName)) {
                    intent = new Intent(mContext, PmscmVacationDetailActivity.class);
                } else if ("com.pmscm.flow.sickLeave".equals(processDefName)) {
                    intent = new Intent(mContext, PmscmSickLeaveDetailActivity.class);
                } else {
                    // Any other process name shows a toast and opens nothing.
                    mContext.showToast("尚未接入该流程，暂不支持");
                    return null;
                }
                // All four screens receive the same extras, with workOrderCode left empty.
                intent.putExtra("id", id);
                intent.putExtra("workOrderCode", "");
                intent.putExtra("activityDefID", activityDefID);
                intent.putExtra("processDefName", processDefName);
                return intent;
            }
            case 1047: {//集中运营平台
                // Wraps the URL in a throwaway ContentBean so that CmbsToDoListResult.canAct can
                // judge it. Only items it accepts go on to the ticket step.
                CmbsToDoListResult.ContentBean cmbsTemp = new CmbsToDoListResult.ContentBean();
                cmbsTemp.URL = url;
                if (CmbsToDoListResult.canAct(cmbsTemp)) {
                    //跳转集中运营平台
                    final String newUrl = Html.fromHtml(url.replaceAll("http(s)?://itsm.corp.example/", ApiClient.serverBaseUrl)).toString();
                    String appid = "YOUR_ITSM_APP_ID";
                    final String from = "MOA";
                    final String sourceClientId = "YOUR_SOURCE_CLIENT_ID";
                    final String backUrl = "YOUR_CLIENT_APP_ID";
                    // Asks FragmentHome2 for a ticket. The page is opened from the callback, and
                    // this case returns null right away.
                    FragmentHome2.getTicketNew(mContext, appid, new CallListener() {
                        @Override
                        public void onCall(String ticket) {
                            // The query carries the fixed client, source and back-URL values, the
                            // work id as itemId and the ticket. It is appended with '?' or '&',
                            // depending on whether the link already has a query.
                            String queryStr = "sourceClientId=" + sourceClientId + "&From=" + from + "&appID=" + backUrl + "&backUrl=" + backUrl + "&itemId=" + log_id_temp + "&ticket=" + ticket;
                            String targetUrl = newUrl;
                            if (targetUrl.contains("?")) {
                                targetUrl += ("&" + queryStr);
                            } else {
                                targetUrl += ("?" + queryStr);
                            }
                            BaseWebActivity.startWithFlag(mContext, null, targetUrl, "集团集中运营平台", false);
                        }
                    });
                } else {
                    // Greyed-out items that canAct rejects are sent to the PC with a toast.
                    mContext.showToast("此类置灰待办暂不支持MOA处理，请您登录PC端处理！");
                }
                return null;
            }
            case 1045: {//SCM
                // Same check as above, using the SCM result type.
                Scm2ToDoListResult.ContentBean scm2Temp = new Scm2ToDoListResult.ContentBean();
                scm2Temp.URL = url;
                if (Scm2ToDoListResult.canAct(scm2Temp)) {
                    // Both known SCM host prefixes are rewritten to the server base before the
                    // ticket is fetched.
                    String requestUrl = url.replaceAll("http://scm.corp.example/", ApiClient.serverBaseUrl).replaceAll("http://scmqas.corp.example/", ApiClient.serverBaseUrl);
                    // Hands off to the host's getTicket, which appends From, UNI_TICKET and
                    // MOATYPE once the ticket arrives and opens the page.
                    host.getTicket(requestUrl);
                } else {
                    mContext.showToast("此类置灰待办暂不支持MOA处理，请您登录PC端处理！");
                }
                return null;
            }
            case 1055: {//会议管理审批
                String processDefName = "";
                String location = "";
                // Only processDefName (cut at 15) and location (cut at 9) come from the URL; the
                // instance id and work item id come from the model.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    }
                }
                return new Intent(mContext, MeetManagerDetailActivity.class)
                        .putExtra("processInstId", bo_instnace_id)
                        .putExtra("workItemId", log_id_temp)
                        .putExtra("processDefName", processDefName)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "会议审批")
                        .putExtra("location", location);
            }
            case 1058: {//服务品质
                // Extras are put while scanning, so a missing key leaves that extra unset rather
                // than set to null.
                Intent intent = new Intent(mContext, FWPZDetailActivity.class);
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        // "processInstId" is thirteen characters, so substring(14) drops the key
                        // and its '='.
                        intent.putExtra("processInstId", temp.substring(14));
                    } else if (temp.contains("workItemId")) {
                        intent.putExtra("workItemId", temp.substring(11));
                    } else if (temp.contains("processDefName")) {
                        intent.putExtra("processDefName", temp.substring(15));
                    } else if (temp.contains("location")) {
                        intent.putExtra("location", temp.substring(9));
                    }
                }
                // The item title and the fixed tab, app title and filter are added after the
                // parsed values.
                intent.putExtra("title", model.title);
                intent.putExtra("pos", 0);
                intent.putExtra("appTitle", "服务品质");
                intent.putExtra("filterStr", "nfwpz0");
                return intent;
            }
            case 1059: {//集中调度
                String processDefName = "";
                String location_1059 = "";
                String pmInsType = "";
                // processDefName, location and pmInsType (nine characters, cut at 10) are read;
                // the ids come from the model.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location_1059 = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                // Instance types ZA through ZF open the trouble-report screen. Any other value,
                // including the empty default, opens the network-cut screen with the same extras.
                if ("ZA".equals(pmInsType) || "ZB".equals(pmInsType)
                        || "ZC".equals(pmInsType) || "ZD".equals(pmInsType)
                        || "ZE".equals(pmInsType) || "ZF".equals(pmInsType)) {
                    return new Intent(mContext, TrobleReportDetailActivity.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("processDefName", processDefName)
                            .putExtra("pos", 0)
                            .putExtra("filterStr", "wlgj0")
                            .putExtra("appTitle", "集中调度系统")
                            .putExtra("location", location_1059);
                } else {
                    return new Intent(mContext, NetworkCutDetailActivity.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("processDefName", processDefName)
                            .putExtra("pos", 0)
                            .putExtra("filterStr", "wlgj0")
                            .putExtra("appTitle", "集中调度系统")
                            .putExtra("location", location_1059);
                }
            }
            case 1060: {//党委用章
                Intent intent = new Intent(mContext, DWYZDetailActivity.class);
                // Like the service-quality case, parsed values go straight into the Intent as they
                // are found.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        intent.putExtra("processDefName", temp.substring(15));
                    } else if (temp.contains("location")) {
                        intent.putExtra("location", temp.substring(9));
                    }
                }
                // The ids from the model and the fixed extras are added after the loop.
                intent.putExtra("processInstId", bo_instnace_id)
                        .putExtra("workItemId", log_id_temp)
                        .putExtra("appTitle", "党委用章")
                        .putExtra("filterStr", "ndwyz0")
                        .putExtra("pos", 0);
                return intent;
            }
            case 1061: {//用工调动
                String processInstId = null;
                String workItemId = null;
                String processDefName = null;
                String location = null;
                String pmInsType = null;
                // For this flow every id comes from the URL. Keys that are not present stay null
                // in the extras.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                // The transfer screen also receives the parsed pmInsType.
                return new Intent(mContext, NYgddBDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "用工调动流程")
                        .putExtra("filterStr", "nygdd0")
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("processDefName", processDefName);
            }
            case 1062: {//增值税发票
                String taxProcessDef = "";
                String taxLocation = "";
                String taxPmInsType = "";
                // Reads the process name, location and instance type. The ids are taken from the
                // model.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        taxProcessDef = temp.substring(15);
                    } else if (temp.contains("location")) {
                        taxLocation = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        taxPmInsType = temp.substring(10);
                    }
                }
                if ("C".equals(taxPmInsType) || "F".equals(taxPmInsType)) {//县区增值税发票流程
                    return new Intent(mContext, TaxXianQuDetailActivity.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("processDefName", taxProcessDef)
                            .putExtra("pos", 0)
                            .putExtra("appTitle", "增值税发票")
                            .putExtra("filterStr", "nzzsfp0")
                            .putExtra("location", taxLocation);
                } else {//其它增值税发票流程
                    // Every type other than C and F goes to the general invoice screen with
                    // identical extras.
                    return new Intent(mContext, TaxDetailActivity.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("processDefName", taxProcessDef)
                            .putExtra("pos", 0)
                            .putExtra("appTitle", "增值税发票")
                            .putExtra("filterStr", "nzzsfp0")
                            .putExtra("location", taxLocation);
                }
            }
            case 1063: {//OA信访
                String location = "";
                String pmInsType = "";
                String processDefName = "";
                // The three values default to empty strings, so missing keys fail the emptiness
                // check below.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                // All three values must be non-empty. TextUtils.isEmpty treats null and "" alike.
                if (!TextUtils.isEmpty(processDefName) && !TextUtils.isEmpty(location)
                        && !TextUtils.isEmpty(pmInsType)) {
                    return new Intent(mContext, OAVisitDetailActivity.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("processDefName", processDefName)
                            .putExtra("pos", 0)
                            .putExtra("appTitle", "OA信访")
                            .putExtra("filterStr", "nvisit0")
                            .putExtra("pmInsType", pmInsType)
                            .putExtra("location", location);
                }
                mContext.showToast("参数不完整，请到应用模块中办理");
                return null;
            }
            case 1064: {//知识产权管理
                String processDefName = "";
                String location = "";
                // Only processDefName and location are parsed for the patent screen.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    }
                }
                // Both values must be non-empty, or the incomplete-parameters toast is shown.
                if (!TextUtils.isEmpty(processDefName) && !TextUtils.isEmpty(location)) {
                    return new Intent(mContext, ZhuanLiDetailActivity.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("processDefName", processDefName)
                            .putExtra("pos", 0)
                            .putExtra("location", location)
                            .putExtra("appTitle", "知识产权管理")
                            .putExtra("filterStr", "nzl0");
                }
                mContext.showToast("参数不完整，请到应用模块中办理");
                return null;
            }
            case 1065: {//新内部请示
                // Alias of the shared split array; reading it does not change the original.
                String[] urlTemp_1065 = urlTemp;
                Intent intent = new Intent(mContext, NAskDetailActivity2.class);
                // Parsed values are put into the Intent as they are found; notificationId is
                // fourteen characters and is cut at 15.
                for (String temp : urlTemp_1065) {
                    if (temp.contains("workItemId")) {
                        intent.putExtra("workItemId", temp.substring(11));
                    } else if (temp.contains("processDefName")) {
                        intent.putExtra("processDefName", temp.substring(15));
                    } else if (temp.contains("processInstId")) {
                        intent.putExtra("processInstId", temp.substring(14));
                    } else if (temp.contains("notificationId")) {
                        intent.putExtra("notificationId", temp.substring(15));
                    } else if (temp.contains("location")) {
                        intent.putExtra("location", temp.substring(9));
                    } else if (temp.contains("pmInsType")) {
                        intent.putExtra("pmInsType", temp.substring(10));
                    }
                }
                intent.putExtra("pos", 0);
                // isBu is set only when the title is non-null: true when the title starts with the
                // marker shown, false otherwise. A null title leaves the extra out.
                if (model.title != null) {
                    if (model.title.startsWith("(补)")) {
                        intent.putExtra("isBu", true);
                    } else {
                        intent.putExtra("isBu", false);
                    }
                }

                intent.putExtra("appTitle", "新内部请示");
                intent.putExtra("filterStr", "niafif0");
                return intent;
            }
            case 1069: {         //网管中心
                String processDefName = "";
                String location_1069 = "";
                // Only the process name and the location are parsed for the network centre seal
                // flow.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location_1069 = temp.substring(9);
                    }
                }
                // Either value missing or empty stops the tap with the incomplete-parameters
                // toast.
                if (TextUtils.isEmpty(processDefName) ||
                        TextUtils.isEmpty(location_1069)) {
                    mContext.showToast("参数不完整，请到应用模块中办理");
                    return null;
                }
                return new Intent(mContext, WGGZDetailActivity.class)
                        .putExtra("processInstId", bo_instnace_id)
                        .putExtra("workItemId", log_id_temp)
                        .putExtra("processDefName", processDefName)
                        .putExtra("pos", 0)
                        .putExtra("location", location_1069)
                        .putExtra("appTitle", "网管中心公章")
                        .putExtra("filterStr", "nzxgz0");
            }
            case 1070: {//保密承诺
                String createYear = "";
                // createYear is cut by its name length plus one. The doc id is passed as the
                // agreement id.
                for (String param : urlTemp) {
                    if (param.contains("createYear")) {
                        createYear = param.substring("createYear".length() + 1);
                    }
                }
                return new Intent(mContext, SecretAgreementDetailActivity.class)
                        .putExtra("appTitle", "保密承诺")
                        .putExtra("id", bo_instnace_id)
                        .putExtra("createYear", createYear)
                        .putExtra("pos", 0);
            }
            case 1071: {
                String processDefName = "";
                String location = "";
                // The new branch-car screen takes both ids from the model and only the process
                // name and location from the URL.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    }
                }
                return new Intent(mContext, NFCarDetailActivity3.class)
                        .putExtra("workItemId", log_id_temp)
                        .putExtra("pos", 0)
                        .putExtra("processDefName", processDefName)
                        .putExtra("processInstId", bo_instnace_id)
                        .putExtra("appTitle", "新分公司车辆")
                        .putExtra("filterStr", "niafif0")
                        .putExtra("location", location);
            }
            case 1072: {//总经理信箱
                // A URL that carries receiptCode opens the second mailbox screen with tab 20 and
                // type "E". Other URLs take the pmInsId and id route below.
                if (url.contains("receiptCode")) {
                    String processInstId = null;
                    String processDefName = null;
                    String workItemId = null;
                    String location = null;
                    String receiptCode = null;
                    for (String temp : urlTemp) {
                        if (temp.contains("processInstId")) {
                            processInstId = temp.substring(14);
                        } else if (temp.contains("workItemId")) {
                            workItemId = temp.substring(11);
                        } else if (temp.contains("processDefName")) {
                            processDefName = temp.substring(15);
                        } else if (temp.contains("location")) {
                            location = temp.substring(9);
                        } else if (temp.contains("receiptCode")) {
                            receiptCode = temp.substring(12);
                        }
                    }
                    // receiptCode is eleven characters and is cut at 12. The business key is sent
                    // empty.
                    return new Intent(mContext, Ngmmb2DetailActivity2.class)
                            .putExtra("processInstId", processInstId)
                            .putExtra("processDefName", processDefName)
                            .putExtra("location", location)
                            .putExtra("workItemId", workItemId)
                            .putExtra("pos", 20)
                            .putExtra("pmInsType", "E")
                            .putExtra("businessKey", "")
                            .putExtra("appTitle", "总经理信箱")
                            .putExtra("receiptCode", receiptCode)
                            .putExtra("filterStr", "ngmmb220");
                } else {
                    String pmInstIdtemp = null;
                    String idtemp = null;
                    // pmInsId is checked before the bare "id" test and is cut at 8. pmInsId must
                    // be present, since its first letter is read below.
                    for (String temp : urlTemp) {
                        if (temp.contains("pmInsId")) {
                            pmInstIdtemp = temp.substring(8);
                        } else if (temp.contains("id")) {
                            idtemp = temp.substring(3);
                        }
                    }
                    String applyType;
                    int posi;
                    // An id starting with 'A' gives type A on tab 0, anything else gives type B on
                    // tab 10. The filter is built from the tab, e.g. "ngmmb2" plus 10 gives
                    // "ngmmb210".
                    if (pmInstIdtemp.startsWith("A")) {
                        applyType = "A";
                        posi = 0;
                    } else {
                        applyType = "B";
                        posi = 10;
                    }
                    // This screen starts with empty workflow ids and relies on the receipt code
                    // and the id instead.
                    return new Intent(mContext, Ngmmb2DetailActivity.class)
                            .putExtra("processInstId", "")
                            .putExtra("processDefName", "")
                            .putExtra("location", "")
                            .putExtra("workItemId", "")
                            .putExtra("pos", posi)
                            .putExtra("receiptCode", pmInstIdtemp)
                            .putExtra("id", idtemp)
                            .putExtra("pmInsType", applyType)
                            .putExtra("appTitle", "总经理信箱")
                            .putExtra("filterStr", "ngmmb2" + posi);
                }
            }
            case 1075: {//地球
                String keykkk = "";
                // The last piece containing "key" supplies the key, which decides below whether
                // the item is handled here.
                for (String temp : urlTemp) {
                    if (temp.contains("key")) {
                        keykkk = temp.substring(4);
                    }
                }
                // Only keys accepted by UrmpDQListFragment.isDQ go on; the business_status_Id,
                // taskId, location, businessKey and proc_inst_id pieces are then read with the
                // usual offsets.
                if (UrmpDQListFragment.isDQ(keykkk)) {
                    String return_id = "";
                    String task_id = "";
                    String location = "";
                    String businessKey = "";
                    String proc_inst_id = "";
                    for (String temp : urlTemp) {
                        if (temp.contains("business_status_Id")) {
                            return_id = temp.substring(19);
                        } else if (temp.contains("taskId")) {
                            task_id = temp.substring(7);
                        } else if (temp.contains("location")) {
                            location = temp.substring(9);
                        } else if (temp.contains("businessKey")) {
                            businessKey = temp.substring(12);
                        } else if (temp.contains("proc_inst_id")) {
                            proc_inst_id = temp.substring(13);
                        }
                    }
                    // The host fetches the detail first and opens the screen from its callback, so
                    // nothing is returned here.
                    host.gotoUrmpDqActivity(return_id, task_id, location, businessKey, keykkk, proc_inst_id);
                    return null;
                }
                mContext.showToast("暂不支持的业务类型");
                return null;
            }
            case 1076: {//5G
                // The doc id is used as the process instance id, and processDefName is kept in
                // newpro_id.
                String newPmInsId = bo_instnace_id;
                String newpro_id = "";
                String location = "";
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        newpro_id = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    }
                }
                // Opens the visit screen with the work id from the model and the parsed process
                // name and location.
                return new Intent(mContext, G5DetailActivity.class)
                        .putExtra("processInstId", newPmInsId)
                        .putExtra("workItemId", log_id_temp)
                        .putExtra("processDefName", newpro_id)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "5G体验参观")
                        .putExtra("filterStr", "5Gty0")
                        .putExtra("location", location);
            }
            case 1078: {//设备维修管理
                String processInstId = null;
                String workItemId = null;
                String processDefName = null;
                String location = null;
                String pmInsType = null;
                String currentState = null;
                // This flow also reads currentState, twelve characters and cut at 13, together
                // with the usual workflow keys.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("currentState")) {
                        currentState = temp.substring(13);
                    }
                }

                // Every id comes from the URL; the instance type and state are sent as parsed.
                return new Intent(mContext, NSbglDetailActivity5.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("currentState", currentState)
                        .putExtra("appTitle", "设备维修管理")
                        .putExtra("filterStr", "nsbgl0")
                        .putExtra("processDefName", processDefName);
            }
            case 1079: {//政企业务管理
                String location = "";
                String processDefName = "";
                String pmInsType = null;
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                // The process name and the location must both be non-empty before any screen
                // opens.
                if (!TextUtils.isEmpty(processDefName) && !TextUtils.isEmpty(location)) {
                    // Type A opens the draft screen; any other type, including none, opens the
                    // normal screen with the same extras.
                    if ("A".equals(pmInsType)) {
                        return new Intent(mContext, DcdbDraftDetailActivity.class)
                                .putExtra("processInstId", bo_instnace_id)
                                .putExtra("workItemId", log_id_temp)
                                .putExtra("pmInsType", pmInsType)
                                .putExtra("processDefName", processDefName)
                                .putExtra("pos", 0)
                                .putExtra("location", location)
                                .putExtra("appTitle", "政企业务管理")
                                .putExtra("filterStr", "dcdb0");
                    }
                    return new Intent(mContext, DCDBDetailActivity.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("pmInsType", pmInsType)
                            .putExtra("processDefName", processDefName)
                            .putExtra("pos", 0)
                            .putExtra("location", location)
                            .putExtra("appTitle", "政企业务管理")
                            .putExtra("filterStr", "dcdb0");
                }
                // Missing process name or location ends here.
                mContext.showToast("参数不完整，请到应用模块中办理");
                return null;
            }
            case 1081: {//供应链
                // Same rewrite as the first supply-chain case: the scheme and host are dropped and
                // the path is joined to the server base.
                String path = url.replace("http://", "").replace("https://", "");
                int index = path.indexOf("/");
                String returnUrl = ApiClient.serverBaseUrl + path.substring(index + 1);
                if (returnUrl.contains("?")) {
                    returnUrl += "&moaFlag=p";
                } else {
                    returnUrl += "?moaFlag=p";
                }
                mContext.showLoading();
                Map<String, String> map = new HashMap<>();
                // Uses the newer supply-chain key; the page opens from the callback and this case
                // returns null at once.
                map.put("key", KeyProvider.getSupplyChainNewKey());
                map.put("data", AppState.getEncryptedUserId());
                final String baseReturnUrl = returnUrl;
                ApiClient.getTokenApi().portalEncryptKey(map)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                mContext.hideLoading();
                                BaseWebActivity.start(mContext, view, baseReturnUrl + "&uid=" + s, "供应链H5");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mContext.hideLoading();
                                APIException.handleException(mContext, throwable);
                            }
                        });
                return null;
            }
            case 1082: {//廉政视窗
                String processInstId = null;
                String workItemId = null;
                String ProcessDefName = null;
                String location = null;
                String pmInsType = null;
                // The parsed process name is kept in a capitalised local named ProcessDefName and
                // sent under the normal key.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        ProcessDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, HnjjwzDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", ProcessDefName)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "廉政视窗")
                        .putExtra("filterStr", "hnjjwz0");
            }
            case 1085: {//新省公司车辆
                String processDefName = "";
                String location_1085 = "";
                // The new provincial car screen takes both ids from the model, like the new
                // branch-car case.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location_1085 = temp.substring(9);
                    }
                }
                return new Intent(mContext, NCarDetailActivity3.class)
                        .putExtra("workItemId", log_id_temp)
                        .putExtra("pos", 0)
                        .putExtra("processDefName", processDefName)
                        .putExtra("processInstId", bo_instnace_id)
                        .putExtra("appTitle", "新省公司车辆")
                        .putExtra("filterStr", "nuvms0")
                        .putExtra("location", location_1085);
            }
            case 1086: {
                String processInstId = null;
                String pro_id = null;
                String location = null;
                String workItemId_1086 = null;
                String notification = null;
                // The crew screen gets every id from the URL. No app title or filter string is
                // sent for this flow.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("processDefName")) {
                        pro_id = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("workItemId")) {
                        workItemId_1086 = temp.substring(11);
                    } else if (temp.contains("notificationId")) {
                        notification = temp.substring(15);
                    }
                }
                return new Intent(mContext, NcrewDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", pro_id)
                        .putExtra("location", location)
                        .putExtra("pos", 0)
                        .putExtra("workItemId", workItemId_1086)
                        .putExtra("notificationId", notification);
            }
            case 1090: {//业务招待
                String title_1090 = title;
                String pmInsId_1090 = "";
                String processDefName = "";
                String location_1090 = "";
                // pmInsId is seven characters and is cut at 8. The location is also kept for the
                // fallback screen.
                for (String temp : urlTemp) {
                    if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location_1090 = temp.substring(9);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId_1090 = temp.substring(8);
                    }
                }
                // pmInsId values that start with G through L choose the third-version screen. For
                // example "K123" matches 'K' and stops the loop, while an empty pmInsId matches
                // none.
                String[] zhLocations = new String[]{"G", "H", "I", "J", "K", "L"};

                boolean isZHLocations = false;
                for (int i = 0; i < zhLocations.length; i++) {
                    if (!TextUtils.isEmpty(pmInsId_1090)) {
                        if (pmInsId_1090.startsWith(zhLocations[i])) {
                            isZHLocations = true;
                            break;
                        }
                    }
                }

                if (isZHLocations) {
                    // This route marks the Intent as coming from the unified to-do list through
                    // the tongyidaiban flag.
                    return new Intent(mContext, YWZDDetailActivity3.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("title", title_1090)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("processDefName", processDefName)
                            .putExtra("pos", 0)
                            .putExtra("pmInstId", pmInsId_1090)
                            .putExtra("location", location_1090)
                            .putExtra("appTitle", "业务招待")
                            .putExtra("tongyidaiban", true)
                            .putExtra("filterStr", "ywzd0");
                } else {
                    // Otherwise the new screen gets the location twice, as location and as
                    // activityDefId.
                    return new Intent(mContext, YWZDNewDetailActivity.class)
                            .putExtra("processInstId", bo_instnace_id)
                            .putExtra("title", title_1090)
                            .putExtra("workItemId", log_id_temp)
                            .putExtra("processDefName", processDefName)
                            .putExtra("activityDefId", location_1090)
                            .putExtra("pos", 0)
                            .putExtra("appTitle", "业务招待")
                            .putExtra("tongyidaiban", true)
                            .putExtra("filterStr", "ywzd0")
                            .putExtra("location", location_1090);
                }
            }
            case 1091: {//应急通信车
                String processInstId = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                String location = null;
                // The emergency vehicle flow reads its ids and instance type from the URL.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NyjtxcDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "应急通信车申请")
                        .putExtra("filterStr", "nyjgl0")
                        .putExtra("processDefName", processDefName);
            }
            case 1092: {//核心数据修订
                String pro_id = null;
                String location = null;
                String processInstId = null;
                String workItemId = null;
                // The core-data flow reads four values from the URL and sends the parsed process
                // name as processDefName.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        pro_id = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    }
                }
                return new Intent(mContext, NhxsjDetailActivity2.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", pro_id)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "核心数据修订")
                        .putExtra("filterStr", "nhxsj0")
                        .putExtra("location", location);
            }
            case 1093: {//后勤维修
                String processInstIdby1093 = null;
                String workItemIdby1093 = null;
                String pmInsTypeby1093 = null;
                String ProcessDefNomeby1093 = null;
                String ActivityDefIdby1093 = null;
                String loactionby1093 = null;

                // The repair flow checks pmInsType before processDefName, and activityDefId (cut
                // at 14) before location.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstIdby1093 = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemIdby1093 = temp.substring(11);
                    } else if (temp.contains("pmInsType")) {
                        pmInsTypeby1093 = temp.substring(10);
                    } else if (temp.contains("processDefName")) {
                        ProcessDefNomeby1093 = temp.substring(15);
                    } else if (temp.contains("activityDefId")) {
                        ActivityDefIdby1093 = temp.substring(14);
                    } else if (temp.contains("location")) {
                        loactionby1093 = temp.substring(9);
                    }
                }
                // The title from the model is sent along with the parsed ids.
                return new Intent(mContext, HQWXDetailActivity.class)
                        .putExtra("processInstId", processInstIdby1093)
                        .putExtra("workItemId", workItemIdby1093)
                        .putExtra("pmInsType", pmInsTypeby1093)
                        .putExtra("title", title)
                        .putExtra("processDefName", ProcessDefNomeby1093)
                        .putExtra("pos", 0)
                        .putExtra("location", loactionby1093)
                        .putExtra("appTitle", "后勤维修")
                        .putExtra("filterStr", "hqwx0");
            }
            case 1094: {//信息发布
                String catSid = null;
                String catType = null;
                String art_id = null;
                for (String temp1 : urlTemp) {
                    // A piece holding '?' is reduced to the text after it, so the first parameter
                    // is read correctly.
                    if (temp1.contains("?")) {
                        String[] urltemp2 = temp1.split("\\?");
                        if (urltemp2.length == 2) {
                            temp1 = urltemp2[1];
                        }
                    }

                    // catType is a separate check. catSid is tested before the bare "id", so a
                    // "catSid=" piece is not taken as the article id.
                    if (temp1.contains("catType")) {
                        catType = temp1.substring("catType".length() + 1);
                    }
                    if (temp1.contains("catSid")) {
                        catSid = temp1.substring("catSid".length() + 1);
                    } else if (temp1.contains("id")) {
                        art_id = temp1.substring("id".length() + 1);
                    }
                }

                // The article screen receives whatever of the three values were found; missing
                // ones are null.
                return new Intent(mContext, InforMationPubDetailActivity.class)
                        .putExtra("art_id", art_id)
                        .putExtra("catSid", catSid)
                        .putExtra("catType", catType)
                        .putExtra("appTitle", "信息发布");
            }
            case 1095: {//人力系统
                // Shows the loading dialog, which both callbacks below hide.
                mContext.showLoading();
                Map<String, Object> paramMap2 = new HashMap<>();
                Map kv2 = new HashMap<>();
                // The one-argument URLEncoder.encode uses the platform default charset. The same
                // user id also goes out unencoded as currentUserCode.
                kv2.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
                kv2.put("currentUserCode", AppState.getEncryptedUserId());

                paramMap2.put("appCode", "uums");
                paramMap2.put("kv", kv2);

                // The request is stored through the host's setSubscription, so the host holds its
                // reference.
                host.setSubscription(ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", paramMap2)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCResult<String>>() {
                            @Override
                            public void call(NCResult<String> res) {
                                mContext.hideLoading();
                                // An empty app_url stops here with a toast after the ticket has
                                // arrived; the ticket is not used.
                                if (TextUtils.isEmpty(model.app_url)) {
                                    mContext.showToast("不支持的工单类型，请在PC端办理");
                                    return;
                                }
                                String sss = null;
                                try {
                                    // The check URL carries the ticket and the item's app_url,
                                    // encoded as UTF-8, as the redirect target. The JVM must
                                    // support UTF-8, so the catch is not expected to run.
                                    sss = "https://m.portal.example:8001/bap/ua/sso/ticket/checkticket?ticket=" + res.data
                                            + "&redirect_uri=" + URLEncoder.encode(model.app_url, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                BaseWebActivity.start(mContext, view, sss, "人力系统详情");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mContext.hideLoading();
                                APIException.handleException(mContext, throwable);
                            }
                        }));
                // Leaves the switch and returns null at the end; the page opens from the callback.
                break;
            }
            case 1096: {//公司机关印鉴管理
                String processInstId = null;
                String workItemId = null;
                String ProcessDefName = null;
                String location = null;
                // The seal flow reads instance, work item, process name and location from the URL.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        ProcessDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    }
                }
                return new Intent(mContext, NyjglDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "公司机关印鉴管理")
                        .putExtra("filterStr", "nyjgl0")
                        .putExtra("processDefName", ProcessDefName);
            }
            case 1097: {//协作配合系统
                String processInstId = null;
                String processDefName = null;
                String workItemId = null;
                String location = null;
                String pmInsType = null;
                String pmInsId = null;
                String processDefinitionId = null;
                String feedbackLine = null;
                // Reads nine keys in order. processDefinitionId is nineteen characters and is cut
                // at 20, and feedbackLine is twelve and is cut at 13.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId = temp.substring(8);
                    } else if (temp.contains("processDefinitionId")) {
                        processDefinitionId = temp.substring(20);
                    } else if (temp.contains("formTaskId")) {
                        temp.substring(11);
                    } else if (temp.contains("feedbackLine")) {
                        feedbackLine = temp.substring(13);
                    }
                }
                // feedbackLine is sent under both executionId1 and executionId, and pmInsId as
                // receiptCode.
                return new Intent(mContext, NccpnDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", processDefName)
                        .putExtra("processDefIntionid", processDefinitionId)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("executionId1", feedbackLine)
                        .putExtra("executionId", feedbackLine)
                        .putExtra("receiptCode", pmInsId)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "协作配合系统")
                        .putExtra("filterStr", "nccpn0");
            }
            case 1099: {//业务支撑中心月度绩效评估
                Integer processInstId = null;
                Integer workItemId = null;
                String pro_id = null;
                String location = null;
                String receiptCode = null;
                String processType = null;
                for (String temp_1099 : urlTemp) {
                    if (temp_1099.contains("processInstId")) {
                        // The instance and work ids are parsed as Integer, so these extras are
                        // Integers, not Strings. A non-numeric value makes valueOf throw
                        // NumberFormatException.
                        processInstId = Integer.valueOf(temp_1099.substring(14));
                    } else if (temp_1099.contains("workItemId")) {
                        workItemId = Integer.valueOf(temp_1099.substring(11));
                    } else if (temp_1099.contains("processDefName")) {
                        pro_id = temp_1099.substring(15);
                    } else if (temp_1099.contains("location")) {
                        location = temp_1099.substring(9);
                    } else if (temp_1099.contains("pmInsIds")) {
                        // pmInsIds, eight characters and cut at 9, supplies the receipt code.
                        // pmInsType is checked after it.
                        receiptCode = temp_1099.substring(9);
                    } else if (temp_1099.contains("pmInsType")) {
                        processType = temp_1099.substring(10);
                    }
                }
                // Type A opens the no-KPI screen. Any other type opens the standard screen, which
                // receives the receipt code but no instance id or process name.
                if (!StringUtils.isEmptyOrNull(processType) && processType.equals("A")) {
                    return new Intent(mContext, YdjxpgNoKPIDetailActivity.class)
                            .putExtra("processInstId", processInstId)
                            .putExtra("location", location)
                            .putExtra("workItemId", workItemId)
                            .putExtra("pos", 0)
                            .putExtra("itemType", "2")
                            .putExtra("processType", processType)
                            .putExtra("appTitle", "业务支撑中心月度绩效评估")
                            .putExtra("receiptTitle", title)
                            .putExtra("filterStr", "ydjxpg0")
                            .putExtra("processDefName", pro_id);
                }

                return new Intent(mContext, YdjxpgDetailActivity.class)
                        .putExtra("pos", 0)
                        .putExtra("receiptCode", receiptCode)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("receiptTitle", title)
                        .putExtra("appTitle", "业务支撑中心月度绩效评估")
                        .putExtra("filterStr", "ydjxpg0");
            }
            case 1104: {//公司新闻上报
                String processInstId = null;
                String workItemId = null;
                String pro_id = null;
                String location = null;
                // The company news flow reads four workflow values from the URL.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        pro_id = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    }
                }
                return new Intent(mContext, NxwsbDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "公司新闻上报")
                        .putExtra("filterStr", "nxwsb0")
                        .putExtra("processDefName", pro_id);
            }
            case 1105: {
                //社会渠道合作准入审批接口
                String processInstId = null;
                String workItemId = null;
                String pmInsType = null;
                String location = null;
                String pro_id = null;
                // The channel-access flow adds pmInsType to the usual four values.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        pro_id = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NhzzrDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "社会渠道合作准入申请")
                        .putExtra("filterStr", "nhzzr0")
                        .putExtra("processDefName", pro_id);
            }
            case 1107: {
                //互联网暴露接口
                String processInstId = null;
                String workItemId = null;
                String pmInsType = null;
                String location = null;
                String pro_id = null;
                // This loop checks processDefName and location before workItemId. The keys do not
                // overlap, so the order does not change the result.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("processDefName")) {
                        pro_id = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, HlwblmDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", pro_id)
                        .putExtra("location", location)
                        .putExtra("pos", 0)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "互联网暴露面安全评估")
                        .putExtra("filterStr", "hlwblm0");
            }
            case 1112: {
                //审计
                String projectName = model.title;
                String locationby1112 = null;
                String processInstIdby1112 = null;
                String processDefNameby1112 = null;
                String pmInsTypeby1112 = null;
                String taskIdby1112 = null;
                String currentStateby1112 = null;
                String pmInsIdby1112 = null;
                String businessKeyby1112 = null;
                for (String temp : urlTemp) {
                    if (temp.contains("location")) {
                        locationby1112 = temp.substring(9);
                    } else if (temp.contains("processInstId")) {
                        processInstIdby1112 = temp.substring(14);
                    } else if (temp.contains("processDefName")) {
                        processDefNameby1112 = temp.substring(15);
                    } else if (temp.contains("workItemId")) {
                        // The workItemId piece is stored as the audit task id.
                        taskIdby1112 = temp.substring(11);
                    } else if (temp.contains("pmInsId")) {
                        pmInsIdby1112 = temp.substring(8);
                    } else if (temp.contains("businessKey")) {
                        businessKeyby1112 = temp.substring(12);
                    } else if (temp.contains("pmInsType")) {
                        pmInsTypeby1112 = temp.substring(10);
                    } else if (temp.contains("currentState")) {
                        currentStateby1112 = temp.substring(13);
                    }
                }
                Intent objectIntent = null;

                // pmInsType picks the audit screen. Some types return a full Intent at once, some
                // hand the Intent to getUserInfoData so it opens with the user record, and the
                // rest fall through to the shared extras at the end.
                if ("F".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjMyProjectFirstDetailActivity.class);
                    objectIntent.putExtra("appTitle", "审计方案");
                } else if ("H".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjSJCXKJListActivity.class);
                    objectIntent.putExtra("appTitle", "审计程序框架");
                } else if ("I".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjTZSDetailActivity.class);
                    objectIntent.putExtra("appTitle", "审计通知书");
                } else if ("T".equals(pmInsTypeby1112) || "U".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjSjzgwzDetailActivity.class);
                    objectIntent.putExtra("appTitle", "审计整改问责单");
                } else if ("J".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjSJBGDetailActivity.class);
                    objectIntent.putExtra("appTitle", "审计报告");
                } else if ("X".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjCloseDetailActivity.class);
                    objectIntent.putExtra("appTitle", "项目关闭");
                } else if ("L".equals(pmInsTypeby1112)) {
                    // L and S open the same confirmation screen; only L adds fromType.
                    objectIntent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
                    objectIntent.putExtra("appTitle", "审计确认单");
                    objectIntent.putExtra("fromType", "L");
                } else if ("S".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
                    objectIntent.putExtra("appTitle", "审计确认单");
                } else if ("Y".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjLDDetailActivity.class);
                    objectIntent.putExtra("appTitle", "联动整改通知单");
                } else if ("G".equals(pmInsTypeby1112)) {
                    // The working-paper screen gets its extras here and opens only after the user
                    // record arrives.
                    objectIntent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
                    objectIntent.putExtra("activityDefId", locationby1112);
                    objectIntent.putExtra("processInstId", processInstIdby1112);
                    objectIntent.putExtra("processDefName", processDefNameby1112);
                    objectIntent.putExtra("workItemId", taskIdby1112);
                    objectIntent.putExtra("currentState", currentStateby1112);
                    objectIntent.putExtra("receiptCode", pmInsIdby1112);
                    objectIntent.putExtra("businessKey", businessKeyby1112);
                    objectIntent.putExtra("projectName", projectName);
                    objectIntent.putExtra("isMyProject", false);
                    objectIntent.putExtra("pos", 0);
                    objectIntent.putExtra("appTitle", "审计底稿");
                    objectIntent.putExtra("filterStr", "zxsj0");
                    // getUserInfoData starts the screen itself, so the case returns null.
                    host.getUserInfoData(objectIntent);
                    return null;
                } else if ("K".equals(pmInsTypeby1112)) {
                    // K and M are built on the host's activity and returned complete, without the
                    // shared extras at the end.
                    objectIntent = new Intent(host.getActivity(), ZxsjSjzgDetailActivity.class);
                    objectIntent.putExtra("appTitle", "审计整改单");
                    objectIntent.putExtra("location", locationby1112);
                    objectIntent.putExtra("processInstId", processInstIdby1112);
                    objectIntent.putExtra("processDefName", processDefNameby1112);
                    objectIntent.putExtra("workItemId", taskIdby1112);
                    objectIntent.putExtra("currentState", currentStateby1112);
                    objectIntent.putExtra("pmInsId", pmInsIdby1112);
                    objectIntent.putExtra("businessKey", businessKeyby1112);
                    objectIntent.putExtra("title", projectName);
                    objectIntent.putExtra("isMyProject", false);
                    objectIntent.putExtra("pos", 0);
                    objectIntent.putExtra("filterStr", "zxsj0");
                    return objectIntent;
                } else if ("M".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(host.getActivity(), ZxsjSjwzDetailActivity.class);
                    objectIntent.putExtra("appTitle", "审计问责单");
                    objectIntent.putExtra("location", locationby1112);
                    objectIntent.putExtra("processInstId", processInstIdby1112);
                    objectIntent.putExtra("processDefName", processDefNameby1112);
                    objectIntent.putExtra("workItemId", taskIdby1112);
                    objectIntent.putExtra("currentState", currentStateby1112);
                    objectIntent.putExtra("pmInsId", pmInsIdby1112);
                    objectIntent.putExtra("businessKey", businessKeyby1112);
                    objectIntent.putExtra("title", projectName);
                    objectIntent.putExtra("isMyProject", false);
                    objectIntent.putExtra("pos", 0);
                    objectIntent.putExtra("filterStr", "zxsj0");
                    return objectIntent;
                } else if ("N".equals(pmInsTypeby1112)) {
                    // Type N falls through to the shared extras.
                    objectIntent = new Intent(host.getActivity(), ZxsjZgwzqkTodoDetailActivity.class);
                    objectIntent.putExtra("appTitle", "跟进结果");
                } else if ("D".equals(pmInsTypeby1112)) {
                    // Type D goes through the user-record request like G.
                    objectIntent = new Intent(mContext, ZxsjSjsjhcDraftActivity.class);
                    objectIntent.putExtra("activityDefId", locationby1112);
                    objectIntent.putExtra("processInstId", processInstIdby1112);
                    objectIntent.putExtra("processDefName", processDefNameby1112);
                    objectIntent.putExtra("workItemId", taskIdby1112);
                    objectIntent.putExtra("currentState", currentStateby1112);
                    objectIntent.putExtra("receiptCode", pmInsIdby1112);
                    objectIntent.putExtra("businessKey", businessKeyby1112);
                    objectIntent.putExtra("projectName", projectName);
                    objectIntent.putExtra("isMyProject", false);
                    objectIntent.putExtra("pos", 0);
                    objectIntent.putExtra("appTitle", "审计数据核查");
                    objectIntent.putExtra("filterStr", "zxsj0");
                    host.getUserInfoData(objectIntent);
                    return null;
                } else if ("A".equals(pmInsTypeby1112)) {
                    // Types A, B, E and C also wait for the user record; E additionally sets
                    // isTodo.
                    objectIntent = new Intent(mContext, ZxsjNbsjDraftActivity.class);
                    objectIntent.putExtra("activityDefId", locationby1112);
                    objectIntent.putExtra("processInstId", processInstIdby1112);
                    objectIntent.putExtra("processDefName", processDefNameby1112);
                    objectIntent.putExtra("workItemId", taskIdby1112);
                    objectIntent.putExtra("currentState", currentStateby1112);
                    objectIntent.putExtra("receiptCode", pmInsIdby1112);
                    objectIntent.putExtra("businessKey", businessKeyby1112);
                    objectIntent.putExtra("projectName", projectName);
                    objectIntent.putExtra("isMyProject", false);
                    objectIntent.putExtra("pos", 0);
                    objectIntent.putExtra("appTitle", "内审部年度审计项目计划征集");
                    objectIntent.putExtra("filterStr", "zxsj0");
                    host.getUserInfoData(objectIntent);
                    return null;
                } else if ("B".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjNdsjDraftActivity.class);
                    objectIntent.putExtra("activityDefId", locationby1112);
                    objectIntent.putExtra("processInstId", processInstIdby1112);
                    objectIntent.putExtra("processDefName", processDefNameby1112);
                    objectIntent.putExtra("workItemId", taskIdby1112);
                    objectIntent.putExtra("currentState", currentStateby1112);
                    objectIntent.putExtra("receiptCode", pmInsIdby1112);
                    objectIntent.putExtra("businessKey", businessKeyby1112);
                    objectIntent.putExtra("projectName", projectName);
                    objectIntent.putExtra("isMyProject", false);
                    objectIntent.putExtra("pos", 0);
                    objectIntent.putExtra("appTitle", "年度审计项目计划征集");
                    objectIntent.putExtra("filterStr", "zxsj0");
                    host.getUserInfoData(objectIntent);
                    return null;
                } else if ("E".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjSubmitProjectListActivity.class);
                    objectIntent.putExtra("activityDefId", locationby1112);
                    objectIntent.putExtra("processInstId", processInstIdby1112);
                    objectIntent.putExtra("processDefName", processDefNameby1112);
                    objectIntent.putExtra("workItemId", taskIdby1112);
                    objectIntent.putExtra("currentState", currentStateby1112);
                    objectIntent.putExtra("receiptCode", pmInsIdby1112);
                    objectIntent.putExtra("businessKey", businessKeyby1112);
                    objectIntent.putExtra("projectName", projectName);
                    objectIntent.putExtra("isMyProject", false);
                    objectIntent.putExtra("isTodo", true);
                    objectIntent.putExtra("pos", 0);
                    objectIntent.putExtra("appTitle", "项目计划发布");
                    objectIntent.putExtra("filterStr", "zxsj0");
                    host.getUserInfoData(objectIntent);
                    return null;
                } else if ("C".equals(pmInsTypeby1112)) {
                    objectIntent = new Intent(mContext, ZxsjSjzlxqDraftActivity.class);
                    objectIntent.putExtra("activityDefId", locationby1112);
                    objectIntent.putExtra("processInstId", processInstIdby1112);
                    objectIntent.putExtra("processDefName", processDefNameby1112);
                    objectIntent.putExtra("workItemId", taskIdby1112);
                    objectIntent.putExtra("currentState", currentStateby1112);
                    objectIntent.putExtra("receiptCode", pmInsIdby1112);
                    objectIntent.putExtra("businessKey", businessKeyby1112);
                    objectIntent.putExtra("projectName", projectName);
                    objectIntent.putExtra("isMyProject", false);
                    objectIntent.putExtra("pos", 0);
                    objectIntent.putExtra("appTitle", "审计资料需求");
                    objectIntent.putExtra("filterStr", "zxsj0");
                    host.getUserInfoData(objectIntent);
                    return null;
                } else {
                    // Any other audit type ends with a toast.
                    mContext.showToast("暂未接入此类流程，请至PC端查看");
                    return null;
                }

                // Shared extras for F, H, I, T, U, J, X, L, S, Y and N. The location is sent both
                // as location and as activityDefId, and pmInsId both as pmInsId and as
                // receiptCode.
                objectIntent.putExtra("pmInsType", pmInsTypeby1112);
                objectIntent.putExtra("pmInsId", pmInsIdby1112);
                objectIntent.putExtra("location", locationby1112);
                objectIntent.putExtra("activityDefId", locationby1112);
                objectIntent.putExtra("processInstId", processInstIdby1112);
                objectIntent.putExtra("processDefName", processDefNameby1112);
                objectIntent.putExtra("workItemId", taskIdby1112);
                objectIntent.putExtra("currentState", currentStateby1112);
                objectIntent.putExtra("receiptCode", pmInsIdby1112);
                objectIntent.putExtra("businessKey", businessKeyby1112);
                objectIntent.putExtra("projectName", projectName);
                objectIntent.putExtra("isMyProject", false);
                objectIntent.putExtra("pos", 0);
                objectIntent.putExtra("filterStr", "zxsj0");
                return objectIntent;
            }
            case 1122:
                // The archive submit screen takes only the work id.
                return new Intent(mContext, WsdaSubmitActivity.class)
                        .putExtra("id", log_id_temp)
                        .putExtra("appTitle", "我的")
                        .putExtra("filterStr", "wsda0");
            case 1126: {
                String processInstId = null;
                String processDefName = null;
                String location = null;
                String workItemId = null;
                // Reads four workflow values; no app title or filter string is sent for this flow.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    }
                }
                return new Intent(mContext, YzzxgzDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", processDefName)
                        .putExtra("location", location)
                        .putExtra("pos", 0)
                        .putExtra("workItemId", workItemId);
            }
            case 1128: {//在岗技术革新
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String processDefName = null;
                // The innovation flow reads instance, work item, process name and location.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    }
                }
                return new Intent(mContext, ZGJSGXDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "在岗技术革新")
                        .putExtra("filterStr", "zgjsgx0")
                        .putExtra("processDefName", processDefName);
            }
            case 1130: {//拨付电子流程
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                // The disbursement flow adds pmInsType to the usual values.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NbfdzDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "拨付电子流程")
                        .putExtra("filterStr", "nbfdz0")
                        .putExtra("processDefName", processDefName);
            }
            case 1135: {//创新成果申报
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                // The achievement-declaration flow reads the same five keys.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NiasfDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "创新成果申报")
                        .putExtra("filterStr", "niasf0")
                        .putExtra("processDefName", processDefName);
            }
            case 1136: {//IDC及移动云业务
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                // The IDC flow reads the same five keys.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NidcDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "IDC及移动云业务")
                        .putExtra("filterStr", "nidc0")
                        .putExtra("processDefName", processDefName);
            }
            case 1137: {//创新成果推广
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                // The achievement-promotion flow reads the same five keys.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NirpfDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "创新成果推广")
                        .putExtra("filterStr", "nirpf0")
                        .putExtra("processDefName", processDefName);
            }
            case 1140: {//创新提案申报
                String receiptCode = null;
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                // The proposal-declaration flow also reads pmInsId as the receipt code. Its filter
                // string ends in 1, unlike the 0 used by most flows.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("pmInsId")) {
                        receiptCode = temp.substring(8);
                    }
                }
                return new Intent(mContext, NiapsDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "创新提案申报")
                        .putExtra("receiptCode", receiptCode)
                        .putExtra("filterStr", "niaps1")
                        .putExtra("processDefName", processDefName);
            }
            case 1141: {//创新提案推广
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                // The proposal-promotion flow reads the same five keys.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NippfDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "创新提案推广流程")
                        .putExtra("filterStr", "nippf0")
                        .putExtra("processDefName", processDefName);
            }
            case 1143: {//分公司新闻上报
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                // The branch news flow shares the nxwsb0 filter with the company news flow.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NcmssbDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "分公司新闻上报")
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("filterStr", "nxwsb0")
                        .putExtra("processDefName", processDefName);
            }
            case 1154: {//因私出国系统
                String receiptCode = null;
                String processDefName = null;
                String location = null;
                String processInstId = null;
                String workItemId = null;
                String pmInsType = null;
                // The travel flow reads pmInsId as the receipt code and sends an empty business
                // key.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsId")) {
                        receiptCode = temp.substring(8);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NyscgDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", processDefName)
                        .putExtra("location", location)
                        .putExtra("receiptCode", receiptCode)
                        .putExtra("pos", 0)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("businessKey", "")
                        .putExtra("appTitle", "因私出国系统")
                        .putExtra("filterStr", "nyscg0");
            }
            case 1142: {//DICT系统
                String location = null;
                String pmInsType = null;
                String processInstId = null;
                String workItemId = null;
                String processDefName = null;
                String pmInsId = null;
                String currentState = null;
                // The DICT flow reads seven keys, including pmInsId (cut at 8) and currentState
                // (cut at 13).
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId = temp.substring(8);
                    } else if (temp.contains("currentState")) {
                        currentState = temp.substring(13);
                    }
                }
                // Fourteen instance types are accepted. Anything else, including a missing type,
                // ends in a toast.
                if (!"XB".equals(pmInsType) && !"XC".equals(pmInsType) && !"XE".equals(pmInsType)
                        && !"XG".equals(pmInsType) && !"XF".equals(pmInsType) && !"XZ".equals(pmInsType)
                        && !"XD".equals(pmInsType) && !"XJ".equals(pmInsType) && !"XH".equals(pmInsType)
                        && !"XK".equals(pmInsType) && !"XM".equals(pmInsType) && !"XN".equals(pmInsType)
                        && !"XI".equals(pmInsType) && !"XL".equals(pmInsType)) {
                    mContext.showToast("尚未接入该流程，暂不支持");
                    return null;
                }
                // Each accepted type belongs to exactly one of the three groups below, so every
                // accepted type returns from one of them.
                if ("XB".equals(pmInsType) || "XC".equals(pmInsType) || "XE".equals(pmInsType)
                        || "XG".equals(pmInsType) || "XF".equals(pmInsType) || "XZ".equals(pmInsType)
                        || "XH".equals(pmInsType)) {
                    // All three DICT screens receive the same extras, with pmInsId sent twice and
                    // the work item id sent as wfId.
                    return new Intent(mContext, DictDetailActivity.class)
                            .putExtra("pos", 0)
                            .putExtra("location", location)
                            .putExtra("processInstId", processInstId)
                            .putExtra("processDefName", processDefName)
                            .putExtra("currentState", currentState)
                            .putExtra("pmInsId", pmInsId)
                            .putExtra("receiptCode", pmInsId)
                            .putExtra("pmInsType", pmInsType)
                            .putExtra("wfId", workItemId)
                            .putExtra("appTitle", "DICT系统")
                            .putExtra("filterStr", "dict0");
                }
                if ("XI".equals(pmInsType) || "XD".equals(pmInsType) || "XJ".equals(pmInsType)
                        || "XK".equals(pmInsType) || "XM".equals(pmInsType)) {
                    return new Intent(mContext, DictDetailActivity2.class)
                            .putExtra("pos", 0)
                            .putExtra("location", location)
                            .putExtra("processInstId", processInstId)
                            .putExtra("processDefName", processDefName)
                            .putExtra("currentState", currentState)
                            .putExtra("pmInsId", pmInsId)
                            .putExtra("receiptCode", pmInsId)
                            .putExtra("pmInsType", pmInsType)
                            .putExtra("wfId", workItemId)
                            .putExtra("appTitle", "DICT系统")
                            .putExtra("filterStr", "dict0");
                }
                // The third group opens DictDetailActivity3.
                if ("XN".equals(pmInsType) || "XL".equals(pmInsType) || "XP".equals(pmInsType)) {
                    return new Intent(mContext, DictDetailActivity3.class)
                            .putExtra("pos", 0)
                            .putExtra("location", location)
                            .putExtra("processInstId", processInstId)
                            .putExtra("processDefName", processDefName)
                            .putExtra("currentState", currentState)
                            .putExtra("pmInsId", pmInsId)
                            .putExtra("receiptCode", pmInsId)
                            .putExtra("pmInsType", pmInsType)
                            .putExtra("wfId", workItemId)
                            .putExtra("appTitle", "DICT系统")
                            .putExtra("filterStr", "dict0");
                }
            }
            // 其余类型继续按下面1157的方式处理
            case 1157: {//五必访慰问
                // The visit flow reads pmInsId as well as the usual workflow keys.
                String processInstId = null;
                String pmInsId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String processDefName = null;
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId = temp.substring(8);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, WbfwwDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("pos", 0)
                        .putExtra("pmInsId", pmInsId)
                        .putExtra("appTitle", "五必访慰问")
                        .putExtra("filterStr", "wbfww0")
                        .putExtra("processDefName", processDefName);
            }
            case 1162: {
                // Only the query after '?' is split, so the first parameter has no path in front
                // of it.
                String substring = url.substring(url.indexOf("?") + 1, url.length());
                String[] paramArr = substring.split("&");
                String flowType = null;
                String flowId = null;
                for (String temp : paramArr) {
                    // The "id" test comes first. "flowType" contains no "id", so the two keys land
                    // in their own branches.
                    if (temp.contains("id")) {
                        flowId = temp.substring(3);
                    } else if (temp.contains("flowType")) {
                        flowType = temp.substring(9);
                    }
                }
                // Flow types 1 and 2 pick their own screens. Any other value, including none,
                // opens the third screen.
                if ("1".equals(flowType)) {
                    return new Intent(mContext, DpreventDetailActivity.class)
                            .putExtra("flowId", flowId)
                            .putExtra("pos", 0)
                            .putExtra("appTitle", "表单详情")
                            .putExtra("filterStr", "dprevent" + 0)
                            .putExtra("position", 0);
                }
                if ("2".equals(flowType)) {
                    return new Intent(mContext, MyZxjcTeamDetailActivity.class)
                            .putExtra("flowId", flowId)
                            .putExtra("appTitle", "表单详情")
                            .putExtra("filterStr", "dprevent" + 0)
                            .putExtra("position", 0);
                }
                return new Intent(mContext, MyZzzgDetailActivity.class)
                        .putExtra("flowId", flowId)
                        .putExtra("appTitle", "表单详情")
                        .putExtra("filterStr", "dprevent" + 0)
                        .putExtra("pos", 0)
                        .putExtra("position", 0);
            }
            case 1163: {//责任人确认流程
                String pmInsType = null;
                String workItemId = null;
                String processInstId = null;
                String location = null;
                String pmInsId = null;
                String processDefName = null;
                // The confirmation flow reads six keys; only the instance type decides whether it
                // opens.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId = temp.substring(8);
                    }
                }
                // Only type A is handled. It opens the screen with an empty notification id.
                if ("A".equals(pmInsType)) {
                    return new Intent(mContext, CwnkgDetailActivity.class)
                            .putExtra("processInstId", processInstId)
                            .putExtra("location", location)
                            .putExtra("workItemId", workItemId)
                            .putExtra("pos", 0)
                            .putExtra("notificationId", "")
                            .putExtra("pmInsId", pmInsId)
                            .putExtra("pmInsType", pmInsType)
                            .putExtra("appTitle", "责任人确认流程")
                            .putExtra("filterStr", "cwnkgl0")
                            .putExtra("processDefName", processDefName);
                }
                mContext.showToast("暂不支持的业务类型");
                return null;
            }
            case 1171: {//边界漫游
                String processInstId = null;
                String processDefName = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                // The roaming flow reads five keys and passes them on as parsed.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, BjmyDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", processDefName)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "边界漫游")
                        .putExtra("filterStr", "bjmy0");
            }
            case 1174: {//数据中心出入
                String processInstId = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                String receiptCode = null;
                String processDefName = null;
                // The data-centre flow reads pmInsId as the receipt code.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("pmInsId")) {
                        receiptCode = temp.substring(8);
                    }
                }
                return new Intent(mContext, SjzxcrDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("receiptCode", receiptCode)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "数据中心出入")
                        .putExtra("filterStr", "sjzxcr0")
                        .putExtra("processDefName", processDefName);
            }
            case 1178: {
                //机房用电审批
                String location = null;
                String pmInsType = null;
                String processInstId = null;
                String workItemId = null;
                String processDefName = null;
                // The power-supply flow reads five keys.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, JfgdDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pos", 0)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "机房供用电审批")
                        .putExtra("filterStr", "jfgd0")
                        .putExtra("processDefName", processDefName);
            }
            case 1182: {
                String processInstId = null;
                String workItemId = null;
                String processDefName = null;
                String locationby1182 = null;
                String receiptCode = null;
                // This flow reads receiptCode (cut at 12) instead of pmInsId.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        locationby1182 = temp.substring(9);
                    } else if (temp.contains("receiptCode")) {
                        receiptCode = temp.substring(12);
                    }
                }
                // At the start node the host fetches the form detail and opens a picture or video
                // screen. Other locations open the order detail directly.
                if ("spsc.start".equals(locationby1182)) {
                    host.getDetail(processInstId, locationby1182, receiptCode, processDefName, workItemId);
                    return null;
                } else {
                    Intent e = new Intent(mContext, SpscOrderDetailActivity.class);
                    e.putExtra("processInstId", processInstId)
                            .putExtra("receiptCode", receiptCode)
                            .putExtra("processDefName", processDefName)
                            .putExtra("location", locationby1182)
                            .putExtra("workItemId", workItemId)
                            .putExtra("pos", 0)
                            .putExtra("pmInsType", "")
                            .putExtra("appTitle", "我的待办")
                            .putExtra("filterStr", "spsc");
                    return e;
                }
            }
            case 1184: {
                String loaction = null;
                String processInstId = null;
                String processDef = null;
                String pmInstId_1184 = null;
                String workitemid_1184 = null;
                String definitionId = null;
                String participantIdentity = null;
                // The misspelled loaction holds the location. participantIdentity is nineteen
                // characters and is cut at 20.
                for (String temp : urlTemp) {
                    if (temp.contains("location")) {
                        loaction = temp.substring(9);
                    } else if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("processDefName")) {
                        processDef = temp.substring(15);
                    } else if (temp.contains("pmInsId")) {
                        pmInstId_1184 = temp.substring(8);
                    } else if (temp.contains("workItemId")) {
                        workitemid_1184 = temp.substring(11);
                    } else if (temp.contains("processDefinitionId")) {
                        definitionId = temp.substring(20);
                    } else if (temp.contains("participantIdentity")) {
                        participantIdentity = temp.substring(20);
                    }
                }
                // Always sent with currentState "2" and type "A", whatever the URL says.
                Intent intentby1184 = new Intent(mContext, DictDetailActivity3.class);
                intentby1184.putExtra("pos", 0)
                        .putExtra("location", loaction)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", processDef)
                        .putExtra("currentState", "2")
                        .putExtra("pmInsId", pmInstId_1184)
                        .putExtra("pmInsType", "A")
                        .putExtra("wfId", workitemid_1184)
                        .putExtra("processDefinitionId", definitionId)
                        .putExtra("participantIdentity", participantIdentity);

                return intentby1184;
            }
            case 1186: {//重点工作督办
                String pmInsIdZhong = null;
                String processInstId = null;
                String workItemId = null;
                String location = null;
                String processDefName_1186 = null;

                // The supervision flow takes receiptCode (cut at 12) as its pmInsId.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName_1186 = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("receiptCode")) {
                        pmInsIdZhong = temp.substring(12);
                    }
                }

                return new Intent(mContext, ZdgzdbDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsId", pmInsIdZhong)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "重点工作督办")
                        .putExtra("filterStr", "zdgzdb0")
                        .putExtra("processDefName", processDefName_1186);
            }
            case 1188: { // 档案续借、利用
                String flowType = null;
                String flowFormId = null;
                for (String temp : urlTemp) {
                    // Logs every piece at info level before parsing.
                    Log.i("dsadsad", "dsada" + temp);
                    if (temp.contains("id")) {
                        // A piece holding "id" is first trimmed to the text after '?', which
                        // strips the path from the first piece: "/x/form?id=8" becomes "id=8" and
                        // then "8". With no '?', indexOf gives -1 and the piece is kept.
                        temp = temp.substring(temp.indexOf("?") + 1, temp.length());
                        flowFormId = temp.substring(3);
                    } else if (temp.contains("flowType")) {
                        flowType = temp.substring(9);
                    }
                }
                String title_1188 = "";
                // Concatenating with "" turns a missing flowType into "null", so only an explicit
                // "3" selects the renewal title. The same string form is sent as the flowType
                // extra.
                if ("3".equals("" + flowType)) {
                    title_1188 = "档案续借申请";
                } else {
                    title_1188 = "档案利用申请";
                }

                return new Intent(mContext, IarchiveDetailActivity.class)
                        .putExtra("flowFormId", flowFormId)
                        .putExtra("flowType", "" + flowType)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", title_1188)
                        .putExtra("filterStr", "iarchive0");
            }
            case 1189: {//承诺书签订系统
                String id = null;
                String pmInsId = null;
                String processType = null;
                String year = null;
                // The "id" test runs first, then pmInsId, processType (cut at 12) and year (cut at
                // 5).
                for (String temp : urlTemp) {
                    if (temp.contains("id")) {
                        id = temp.substring(3);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId = temp.substring(8);
                    } else if (temp.contains("processType")) {
                        processType = temp.substring(12);
                    } else if (temp.contains("year")) {
                        year = temp.substring(5);
                    }
                }
                return new Intent(mContext, SjaqqdDetailActivity.class)
                        .putExtra("pos", 0)
                        .putExtra("id", id)
                        .putExtra("pmInsId", pmInsId)
                        .putExtra("processType", processType)
                        .putExtra("year", year)
                        .putExtra("appTitle", "承诺书签订系统")
                        .putExtra("filterStr", "sjaqqd0");
            }
            case 1190: {
                // 解析出打开的url地址
                String newLocation = null;
                String pmInstIdDoc = null;
                String newprocessDefname = null;
                String newworkItemID = null;
                String newPmInsIDZhong = null;

                // Reads five keys for the campaign screen.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        pmInstIdDoc = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        newworkItemID = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        newprocessDefname = temp.substring(15);
                    } else if (temp.contains("location")) {
                        newLocation = temp.substring(9);
                    } else if (temp.contains("pmInsId")) {
                        newPmInsIDZhong = temp.substring(8);
                    }
                }

                // Opens only after the user record arrives, through getUserInfoData.
                host.getUserInfoData(new Intent(mContext, BtdzDetailActivity.class)
                        .putExtra("location", newLocation)
                        .putExtra("processInstId", pmInstIdDoc)
                        .putExtra("processDefName", newprocessDefname)
                        .putExtra("workItemId", newworkItemID)
                        .putExtra("pmInsId", newPmInsIDZhong)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "百团大战")
                        .putExtra("filterStr", "btdz0"));
                return null;
            }
            case 1196: {//市场违约管理
                String pmInsIdZhong1196 = null;
                String pmInstIdDoc1196 = null;
                String workItemId1196 = null;
                String location = null;
                String processDefName_1196 = null;

                for (String temp : urlTemp) {
                    // A piece holding '?' is reduced to the text after it, so the first parameter
                    // is read correctly.
                    if (temp.contains("?")) {
                        String[] urltemp2 = temp.split("\\?");
                        if (urltemp2.length == 2) {
                            temp = urltemp2[1];
                        }
                    }

                    if (temp.contains("processInstId")) {
                        pmInstIdDoc1196 = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId1196 = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName_1196 = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsId")) {
                        pmInsIdZhong1196 = temp.substring(8);
                    }
                }

                // The parsed pmInsId is sent as receiptCode.
                return new Intent(mContext, ScbywglDetailActivity.class)
                        .putExtra("processInstId", pmInstIdDoc1196)
                        .putExtra("location", location)
                        .putExtra("workItemId", workItemId1196)
                        .putExtra("receiptCode", pmInsIdZhong1196)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "市场违约管理")
                        .putExtra("filterStr", "scbywgl0")
                        .putExtra("processDefName", processDefName_1196);
            }
            case 1202: {
                String receipTitle = null;
                String taskId = null;
                String taskDefKey = null;
                String pmInsId = null;
                String pmInsType = null;
                String baseId = null;
                String processDefId = null;
                String processDefinitionId = null;
                String processInstId = null;
                for (String temp : urlTemp) {
                    // Strips the path from the first piece, as in the other cases that split on
                    // '?'.
                    if (temp.contains("?")) {
                        String[] urltemp2 = temp.split("\\?");
                        if (urltemp2.length == 2) {
                            temp = urltemp2[1];
                        }
                    }
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("taskId")) {
                        taskId = temp.substring(7);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId = temp.substring(8);
                    } else if (temp.contains("receipTitle")) {
                        receipTitle = temp.substring(12);
                    } else if (temp.contains("PROCESSDEFID")) {
                        processDefId = temp.substring(13);
                    } else if (temp.contains("boProcessDefId")) {
                        processDefId = temp.substring(15);
                    } else if (temp.contains("taskDefKey")) {
                        taskDefKey = temp.substring(11);
                    } else if (temp.contains("processDefinitionId")) {
                        processDefinitionId = temp.substring(20);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("baseId")) {
                        baseId = temp.substring(7);
                    }
                }
                // Type B opens the draft screen with an empty id. Other types open the detail
                // screen with baseId as the id.
                if ("B".equals(pmInsType)) {
                    return new Intent(mContext, RewmpDraftActivity.class)
                            .putExtra("pos", 0)
                            .putExtra("receipTitle", receipTitle)
                            .putExtra("taskId", taskId)
                            .putExtra("taskKey", taskDefKey)
                            .putExtra("pmInsId", pmInsId)
                            .putExtra("id", "")
                            .putExtra("processDefId", processDefId)
                            .putExtra("pmInsType", pmInsType)
                            .putExtra("processDefinitionId", processDefinitionId)
                            .putExtra("processInstId", processInstId)
                            .putExtra("taskName", "");
                }
                return new Intent(mContext, RewmpDetailActivity.class)
                        .putExtra("pos", 0)
                        .putExtra("receipTitle", receipTitle)
                        .putExtra("taskId", taskId)
                        .putExtra("taskKey", taskDefKey)
                        .putExtra("pmInsId", pmInsId)
                        .putExtra("id", baseId)
                        .putExtra("processDefId", processDefId)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("processDefinitionId", processDefinitionId)
                        .putExtra("processInstId", processInstId)
                        .putExtra("taskName", "");
            }
            case 1209: {//重点事项督办
                String locationZDSX = null;
                String pmInsIdZhong_1209 = null;
                String processInstId = null;
                String workItemId = null;
                String processDefName_1209 = null;

                // The matters-supervision flow reads pmInsId (cut at 8) along with the usual keys.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName_1209 = temp.substring(15);
                    } else if (temp.contains("location")) {
                        locationZDSX = temp.substring(9);
                    } else if (temp.contains("pmInsId")) {
                        pmInsIdZhong_1209 = temp.substring(8);
                    }
                }

                return new Intent(mContext, ZdsxdbDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", locationZDSX)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsId", pmInsIdZhong_1209)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "重点事项督办")
                        .putExtra("filterStr", "zdsxdb0")
                        .putExtra("processDefName", processDefName_1209);
            }
            case 1213: {//5G随e签
                // Shows loading until the ticket request ends, whether it succeeds or fails.
                mContext.showLoading();

                Map<String, Object> paramMap1213 = new HashMap<>();
                Map kv1213 = new HashMap<>();
                kv1213.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
                kv1213.put("currentUserCode", AppState.getEncryptedUserId());

                paramMap1213.put("appCode", "uums");
                paramMap1213.put("kv", kv1213);

                ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", paramMap1213)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCResult<String>>() {
                            @Override
                            public void call(NCResult<String> res) {
                                mContext.hideLoading();
                                // The page is keyed by the ticket and the item's work id, with
                                // fixed province and flushPortalUrl values.
                                String fuwu = ApiClient.serverBaseUrl + "mobileapp/views/#/contractDetaileList?ticket=" + res.data
                                        + "&province=HA&itemId=" + model.work_id + "&flushPortalUrl=1";
                                BaseWebActivity.startWithFlag(mContext, null, fuwu, "5G随e签", false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mContext.hideLoading();
                                APIException.handleException(mContext, throwable);
                            }
                        });

                // Breaks to the final return null; the page opens from the callback.
                break;
            }
            case 1218: {//后勤移动服务
                String location = null;
                String pmInsId = null;
                String processInstId = null;
                String usPmInstenceId = null;
                String processDefName = null;
                String workItemId = null;
                String pmInsType = null;
                // The logistics-service flow also reads usPmInstenceId, fourteen characters and
                // cut at 15.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId = temp.substring(8);
                    } else if (temp.contains("usPmInstenceId")) {
                        usPmInstenceId = temp.substring(15);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    }
                }
                return new Intent(mContext, NhqydDetailActivity.class)
                        .putExtra("location", location)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", processDefName)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsId", pmInsId)
                        .putExtra("usPmInstenceId", usPmInstenceId)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("pos", 0)
                        .putExtra("appTitle", "后勤移动服务")
                        .putExtra("filterStr", "hqyd0");
            }
            case 1228: {//话费误差返还审批
                String receiptCode = null;
                String processDefName = null;
                String location = null;
                String processInstId = null;
                String workItemId = null;
                String pmInsType = null;
                for (String temp : urlTemp) {
                    // Strips the path from the first piece before the keys are tested.
                    if (temp.contains("?")) {
                        String[] urltemp2 = temp.split("\\?");
                        if (urltemp2.length == 2) {
                            temp = urltemp2[1];
                        }
                    }
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("pmInsId")) {
                        receiptCode = temp.substring(8);
                    }
                }
                return new Intent(mContext, HfwcfhDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("location", location)
                        .putExtra("processDefName", processDefName)
                        .putExtra("receiptCode", receiptCode)
                        .putExtra("pos", 0)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("businessKey", "")
                        .putExtra("appTitle", "话费误差返还审批管理系统")
                        .putExtra("filterStr", "hfwcfh0");
            }
            case 1229: {//授权申请系统
                String receiptCode = null;
                String processInstId = null;
                String processDefName = null;
                String location = null;
                String workItemId = null;
                String pmInsType = null;
                // The authorisation flow reads pmInsId as the receipt code.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("pmInsId")) {
                        receiptCode = temp.substring(8);
                    }
                }
                return new Intent(mContext, NsqspDetailActivity.class)
                        .putExtra("processInstId", processInstId)
                        .putExtra("processDefName", processDefName)
                        .putExtra("location", location)
                        .putExtra("receiptCode", receiptCode)
                        .putExtra("pos", 0)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsType", pmInsType)
                        .putExtra("appTitle", "授权申请系统")
                        .putExtra("filterStr", "nsqsp0");
            }
            case 1230: {//集团融媒体
                String messageId = null;
                for (String temp : urlTemp) {
                    // Strips the path from the first piece before messageId is looked for.
                    if (temp.contains("?")) {
                        String[] urltemp2 = temp.split("\\?");
                        if (urltemp2.length == 2) {
                            temp = urltemp2[1];
                        }
                    }

                    // messageId is cut by its name length plus one; the last matching piece wins.
                    if (temp.contains("messageId")) {
                        messageId = temp.substring("messageId".length() + 1);
                    }
                }

                mContext.showLoading();

                Map<String, Object> paramMap = new HashMap<>();
                Map kv = new HashMap<>();
                kv.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
                kv.put("currentUserCode", AppState.getEncryptedUserId());

                paramMap.put("appCode", "uums");
                paramMap.put("kv", kv);
                final String finalMessageId = messageId;
                ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", paramMap)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCResult<String>>() {
                            @Override
                            public void call(NCResult<String> res) {
                                mContext.hideLoading();
                                // The message id is inserted as parsed; a missing one turns into
                                // the text "null" in the URL.
                                String fuwu = ApiClient.serverBaseUrl + "rongmeiti/h5/moaLogin?clientId=YOUR_CLIENT_APP_ID&code=HA&ticket=" + res.data + "&messageId=" + finalMessageId;

                                BaseWebActivity.startWithFlag(mContext, null, fuwu, "集团融媒体", false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mContext.hideLoading();
                                APIException.handleException(mContext, throwable);
                            }
                        });
                return null;
            }
            case 1231: {//业支额度管控
                String location_1231 = null;
                String processInstId = null;
                String processDefName_1231 = null;
                String workItemId = null;
                String pmInsId_1231 = null;
                String pmInsType = null;

                // The quota flow reads six keys; pmInsType is sent as processType.
                for (String temp : urlTemp) {
                    if (temp.contains("processInstId")) {
                        processInstId = temp.substring(14);
                    } else if (temp.contains("workItemId")) {
                        workItemId = temp.substring(11);
                    } else if (temp.contains("processDefName")) {
                        processDefName_1231 = temp.substring(15);
                    } else if (temp.contains("location")) {
                        location_1231 = temp.substring(9);
                    } else if (temp.contains("pmInsType")) {
                        pmInsType = temp.substring(10);
                    } else if (temp.contains("pmInsId")) {
                        pmInsId_1231 = temp.substring(8);
                    }
                }

                return new Intent(mContext, YzgkDetailActivity.class)
                        .putExtra("location", location_1231)
                        .putExtra("processInstId", processInstId)
                        .putExtra("workItemId", workItemId)
                        .putExtra("pmInsId", pmInsId_1231)
                        .putExtra("pos", 0)
                        .putExtra("processType", pmInsType)
                        .putExtra("processDefName", processDefName_1231)
                        .putExtra("appTitle", "业支额度管控")
                        .putExtra("filterStr", "yzgk0");
            }
            default:
                // Unknown system ids ask the user to update. Confirming switches MainActivity to
                // its person tab; other hosts do nothing.
                mContext.showConfirmDialog("提示:", "该应用暂未接入或App不是最新版本，是否更新?", "更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mContext instanceof MainActivity) {
                            ((MainActivity) mContext).showPersonTab();
                        }
                    }
                });
                break;
        }
        // Reached after a break: sys_id 2 with an unknown document type, the async 1095 and 1213
        // cases and the default dialog all return null here.
        return null;
    }

    /**
     * Lets openTodo store an async request in this fragment's subscription field. The same field
     * is overwritten by getListData, getDetail, getUserInfoData and gotoUrmpDqActivity, so it
     * holds only the latest request.
     */
    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Fetches a unified ticket and opens the operations platform page with source client, app,
     * item id and ticket parameters. The loading dialog hides in both callbacks.
     */
    private void getTicket(String url, String itemId) {
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        // The login user is URL-encoded with the platform default charset, while currentUserCode
        // carries the same id unencoded.
        kvMap.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "uums");
        map.put("kv", kvMap);

        ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<String>>() {
                    @Override
                    public void call(NCResult<String> result) {
                        mContext.hideLoading();
                        String params =
                                "sourceClientId=YOUR_SOURCE_CLIENT_ID&From=MOA" +
                                        "&appID=YOUR_APP_ID&backUrl=YOUR_APP_ID&itemId="+itemId+"&ticket=" +
                                        result.data;
                        // Picks the separator so the URL stays valid with or without an existing
                        // query, e.g. "p" becomes "p?..." and "p?a=1" becomes "p?a=1&...".
                        String fullUrl = (url.contains("?") ? url + "&" : url + "?") + params;
                        BaseWebActivity.openPageWithToolBar(mContext, null, fullUrl,
                                "集团集中运营平台", false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    /**
     * Host callback used by the SCM route. It fetches the ticket and opens the supply-chain page
     * with From, UNI_TICKET and MOATYPE appended.
     */
    @Override
    public void getTicket(String url) {
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("loginuser", URLEncoder.encode(AppState.getEncryptedUserId()));
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "uums");
        map.put("kv", kvMap);

        ApiClient.getTokenApi().getIHRToken("ticket$api$findOrgInfosMobile", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<String>>() {
                    @Override
                    public void call(NCResult<String> result) {
                        mContext.hideLoading();
                        String params = "From=MOA&UNI_TICKET=" + result.data + "&MOATYPE=HA";
                        // Same separator choice as the other ticket method.
                        String fullUrl = (url.contains("?") ? url + "&" : url + "?") + params;
                        BaseWebActivity.openPageWithToolBar(mContext, null, fullUrl,
                                "集团供应链", false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    /**
     * 设置数据总数为划分页码
     *
     * @return 数据总数
     */
    @Override
    protected int setTotalSize(MainDealModel mainDealModel) {
        return mainDealModel.totalCount;
    }


    /**
     * 转换为 列表数据
     *
     * @return 列表实体
     */
    @Override
    protected List<MainDealTodoListModel> T2B(MainDealModel mainDealModel) {
        return mainDealModel.todoList;
    }

    /**
     * Requests one page of the other-system to-do list for the current user. The page number
     * counts from setPageIndexStart, so the first request asks for page 1.
     */
    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        // Names u_id in maip_secretField and sends the encrypted user id under u_id.
        map.put("maip_secretField", "u_id");
        map.put("pageSize", getPageSize());
        map.put("currentPage", getPageIndex());
        map.put("operate", "maip_other_todo");
        map.put("u_id", AppState.getEncryptedUserId());
        // Results go to the base class's onSuccess and errors to onFailed. The loading dialog is
        // hidden here only on success.
        subscription = ApiClient.getTokenApi().getDealList("maipOtherTodo", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainDealModel>() {
                    @Override
                    public void call(MainDealModel mainDealModel) {
                        mContext.hideLoading();
                        onSuccess(mainDealModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected String getAppTitle() {
        // Title shown for this list and used as its app title.
        return "统一待办";
    }

    /**
     * 不使用过滤字符串
     */
    @Override
    protected String getFilterString() {
        return null;
    }

    /**
     * @return 菜单 id
     */
    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * 每页加载的条数
     */
    @Override
    public int getPageSize() {
        // Fifteen rows per request; getListData sends this same value as pageSize.
        return 15;
    }

    /**
     * 是否需要处于前台时重新刷新数据
     */
    @Override
    protected boolean needRefreshEveryTime() {
        return false;
    }


    /**
     * 设置列表页码的起始页编号，如0，1
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    /**
     * 获取详情，并按上传类型打开图片或视频页面
     */
    @Override
    public void getDetail(String processInstId, String location, String pmInsId
            , String processDefName, String workItemId) {
        // Requests the form detail for the spsc app with the parsed ids, a MOBILE source and the
        // user code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "spsc");
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("processInstId", processInstId);
        kvMap.put("source", "MOBILE");
        kvMap.put("location", location);
        kvMap.put("pmInsId", pmInsId);
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kvMap);
        subscription = ApiClient.getTokenApi().getSpscDetail("currencyForm$api$getFormDetail", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Round-trips result.data through Gson to turn its generic form into a
                    // SpscDetailResult.
                    Gson gson = new Gson();
                    SpscDetailResult detailResult = gson.fromJson(gson.toJson(result.data), SpscDetailResult.class);
                    Intent intent;
                    // An upload type of "photo" opens the picture screen; any other value opens
                    // the video screen.
                    if ("photo".equals(detailResult.uploadType)) {
                        intent = new Intent(mContext, SpscPicsActivity.class);
                    } else {
                        intent = new Intent(mContext, SpscVideoActivity.class);
                    }
                    // Appending "" makes a null id arrive as the text "null".
                    intent.putExtra("processInstId", processInstId + "");
                    intent.putExtra("processDefName", processDefName);
                    intent.putExtra("workItemId", workItemId + "");
                    intent.putExtra("data", detailResult);
                    intent.putExtra("receiptCode", pmInsId);
                    intent.putExtra("location", location);
                    mContext.startActivityWithAnim(intent);
                }, e -> {
                    // Errors go to the list's onFailed handler rather than to a toast.
                    onFailed(e);
                });
    }

    /**
     * 获取用户信息
     *
     * @param intent 获取成功后带上用户信息打开的页面
     */
    @Override
    public void getUserInfoData(Intent intent) {
        // Shows the default loading dialog, which both callbacks hide.
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();

        map.put("appCode", "zxsj");
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("appcode", "zxsj");

        // Adds the app's versionCode and versionName. If the package lookup fails, the request is
        // sent without them.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            kvMap.put("versionCode", pi.versionCode);
            kvMap.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        map.put("noAction", "1");
        map.put("kv", kvMap);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUserInfoBean>>() {
                    @Override
                    public void call(NCResult<BPSUserInfoBean> result) {
                        mContext.hideLoading();
                        // Stores the user in the field and attaches it to the Intent before the
                        // screen starts with the transition animation.
                        infoBean = result.data;
                        intent.putExtra("user", infoBean);
                        mContext.startActivityWithAnim(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    /**
     * 跳转到电渠工单详情
     * @param businessStatusId businessStatusId
     * @param taskId taskId
     * @param taskKey taskKey
     * @param businessKey businessKey
     * @param processDefinitionKey processDefinitionKey
     * @param processInstanceId processInstanceId
     */
    @Override
    public void gotoUrmpDqActivity(String businessStatusId, String taskId
            , String taskKey, String businessKey, String processDefinitionKey, String processInstanceId) {
        // Requests the demand detail with the parsed keys, the task action and the encrypted user
        // code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("businessKey", businessKey);
        map.put("processDefinitionKey", processDefinitionKey);
        map.put("taskId", taskId);
        map.put("business_status_Id", businessStatusId);
        map.put("processInstanceId", processInstanceId);
        map.put("action", "task");
        map.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getUrmp_DQDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urmpDQDetadilNCResult -> {
                    // A null result shows a failure message and opens nothing.
                    if (urmpDQDetadilNCResult.result == null){
                        mContext.showMessage("获取数据失败");
                        return;
                    }
                    UrmpDQDetail detail = urmpDQDetadilNCResult.result;
                    // The response ip is kept in AppState.sexLabel and later passed to the screen
                    // as DPEFileIP.
                    AppState.sexLabel = "" + urmpDQDetadilNCResult.ip;
                    boolean hasFromList = true;
                    boolean hasCosmicList = false;
                    String[] titles = {"基本信息"};
                    // The workload tab is added only when both display flags are present and on,
                    // and the data's estimateWorkload is present and not "0". Otherwise titles
                    // stays a single tab.
                    if (detail.Datas1.estimateWorkload == null
                            || !detail.Datas1.estimateWorkload.display
                            || detail.Datas2.audit == null
                            || !detail.Datas2.audit.display
                            || detail.getDatas().estimateWorkload == null
                            || "0".equals(detail.getDatas().estimateWorkload)){
                    }else {
                        hasCosmicList = true;
                        titles = new String[]{"基本信息", "工作量明细"};
                    }
                    // The parent/child tab is added when sonandparentlist is present and shown,
                    // after the workload tab if there is one. For example, both shown gives three
                    // tabs.
                    if (detail.Datas2.sonandparentlist == null
                            || !detail.Datas2.sonandparentlist.display){
                        hasFromList = false;
                    }else {
                        if (titles.length == 2){
                            titles = new String[]{"基本信息", "工作量明细", "主/子工单信息"};
                        }else {
                            titles = new String[]{"基本信息", "主/子工单信息"};
                        }
                    }
                    Intent intent = new Intent(mContext, UrmpDQDetailActivity2.class);
                    // businessStatusId is parsed to int here, so the id passed in must be numeric.
                    intent.putExtra("id", Integer.parseInt(businessStatusId));
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("taskKey", taskKey);
                    intent.putExtra("businessKey", businessKey);
                    intent.putExtra("processDefinitionKey", processDefinitionKey);
                    intent.putExtra("processInstanceId", processInstanceId);
                    intent.putExtra("pos", 0);
                    intent.putExtra("appTitle", "电子渠道需求上报");

                    intent.putExtra("filterStr", "urmpdq0");
                    intent.putExtra("tabTitles", titles);

                    intent.putExtra("DPEFileIP", AppState.sexLabel + "");
                    intent.putExtra("urmpDQDetail", detail);
                    intent.putExtra("hascosmicList", hasCosmicList);
                    intent.putExtra("hasFromList", hasFromList);
                    // Starts the screen directly, without the transition animation the other async
                    // routes use.
                    mContext.startActivity(intent);
                }, e -> {
                    mContext.showMessage("获取数据失败");
                });
    }
}
