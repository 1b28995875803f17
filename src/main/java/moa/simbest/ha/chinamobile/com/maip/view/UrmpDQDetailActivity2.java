/*
 * Shows one demand workflow task and lets the user either move it on to the submit screen or split
 * it into several child demands. initViews reads the task identifiers and the serialized
 * UrmpDQDetail from the launching intent. finishBack then builds the tab fragments and, at
 * position 0 only, the split button; at position 0 initViews also sets up the next-step FAB and a
 * close receiver. Tapping the FAB checks the current task step through detailFragment and expands
 * the sheet, and onFabAnimationEnd packs the detail and the fragment's inputs into a bundle for
 * UrmpDQsubmitActivity2. The split dialog instead posts a flattened map straight to the
 * submit-process API and finishes when the call succeeds.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DetailPagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityFragmentAndButtonBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpDQFromList;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpDQWorkload;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.BeanMapUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

import rx.functions.Action1;

/**
 * Implements View.OnClickListener for the two buttons of the split dialog, and
 * OnFabAnimationEndListener so the bottom sheet can call back once the FAB expansion has finished.
 */
public class UrmpDQDetailActivity2 extends BaseActivity<ActivityFragmentAndButtonBinding> implements View.OnClickListener, SheetLayout.OnFabAnimationEndListener {
    private DetailPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Created up front, but it is only added as a tab when Datas3 has entries in parentMap or
     * sunMap.
     */
    private FragmentUrmpDQFromList fromListFragment = new FragmentUrmpDQFromList();
    /**
     * This default is replaced in initViews by the intent's array, and finishBack may later shrink
     * it so the titles match the fragments actually added.
     */
    private String[] tabTitles = {"基本信息"};
    FragmentUrmpDQDetail detailFragment = new FragmentUrmpDQDetail();
    /**
     * Stays null unless more than one title was passed and hasCosmicList is set; the submit and
     * split paths test it for null and send empty workload values in that case.
     */
    private FragmentUrmpDQWorkload workloadFragment;
    private String taskId, taskKey, processInstanceId, businessKey,
            processDefinitionKey, filterStr;
    // 当前页，任务办理成功关闭广播
    private CloseReceiver closeReceiver;
    /**
     * Position 0 enables the editing controls (FAB, close receiver, split button); any other value
     * hides the FAB and registers nothing.
     */
    int pos;
    int businessStatusId;
    UrmpDQDetail detail;
    String dpeFileIp;
    // 选择合同与预算后的结果，页面销毁时清空
    public static String contractypecode, contracName, contracModelId, belongsBudget, belongsBudgetName, contracModelIdStatic;
    boolean hasCosmicList, hasFromList;
    private Gson gson = new Gson();
    EditUtil editUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent.
        businessStatusId = intent.getIntExtra("id", 0);
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        processInstanceId = intent.getStringExtra("processInstanceId");
        businessKey = intent.getStringExtra("businessKey");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");
        // The intent must supply this array and the urmpDQDetail extra, because finishBack reads
        // tabTitles.length and detail.Datas without null checks.
        tabTitles = intent.getStringArrayExtra("tabTitles");
        dpeFileIp = intent.getStringExtra("DPEFileIP");
        filterStr = intent.getStringExtra("filterStr");
        pos = intent.getIntExtra("pos", 0);
        hasCosmicList = intent.getBooleanExtra("hascosmicList", false);
        hasFromList = intent.getBooleanExtra("hasFromList", false);
        detail = (UrmpDQDetail) intent.getSerializableExtra("urmpDQDetail");
        // Must run after all extras are read, since it copies them into the fragment arguments.
        finishBack();
        if (pos == 0) {
            //下一步
            showFab();
            // setupShakeSensor returns a button only when pos is 0, which this branch guarantees,
            // so lowerRight is non-null here.
            FloatingActionButton lowerRight = setupShakeSensor();
            lowerRight.setImageResource(R.drawable.ic_next);
            bottomSheet.setFab(lowerRight);
            bottomSheet.setFabAnimationEndListener(this);
            lowerRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClickFab runs for every task key, but its result is consulted only for
                    // some steps.
                    boolean canPassEnable = detailFragment.onClickFab();
                    // usertask8, usertask10 and usertaskZhuGuanTEST stop silently when the
                    // fragment reports false. usertask_experts needs a non-empty pingguNumber, and
                    // usertask_gd stops with a message. Any other key goes straight to the
                    // expansion.
                    if (taskKey.endsWith(".usertask8")) {
                        if (!canPassEnable) return;
                    } else if (taskKey.endsWith(".usertask_experts")) {
                        if (CommonUtils.isStringEmpty(detailFragment.pingguNumber)) {
                            activity.showMessage("请填写专家组评估工作量");
                            return;
                        }
                    } else if (taskKey.endsWith(".usertask10") || taskKey.endsWith(".usertaskZhuGuanTEST")) {
                        if (!canPassEnable) {
                            return;
                        }
                    } else if (taskKey.endsWith(".usertask_gd")) {
                        if (!canPassEnable) {
                            activity.showMessage("验收意见栏目请至少输入十个字");
                            return;
                        }
                    }
                    // Only starts the animation; the submit screen is opened later from
                    // onFabAnimationEnd.
                    bottomSheet.expandFab();

                }
            });

            closeReceiver = new CloseReceiver();
            IntentFilter filter = new IntentFilter();
            // The literal is non-empty, so this condition is always true and the action
            // getPackageName() + ".urmpdq0" is always added.
            if (!TextUtils.isEmpty("urmpdq0")) {
                filter.addAction(getPackageName() + ".urmpdq0");
            }

            filter.addAction("com.simbest.maip.todo.close");//通用关闭待办广播
            // The permission argument limits delivery to senders that hold that permission. The
            // receiver exists only on this pos 0 path, which is why onDestroy checks it for null
            // before unregistering.
            activity.registerReceiver(closeReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        } else {
            hideFab();
        }
    }

    @Override
    public BadgeFloatingActionButton setupShakeSensor() {
        // Returns null at positions other than 0, so callers must not assume a button.
        if (pos == 0)
            return super.setupShakeSensor();
        return null;
    }

    private void finishBack() {
        resetActionBar();
        setTitle("电子渠道需求管理•详情");
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putInt("business_status_Id", businessStatusId);
        bundle.putString("taskId", taskId);
        bundle.putString("taskKey", taskKey);
        bundle.putString("processInstanceId", processInstanceId);
        bundle.putString("businessKey", businessKey);
        bundle.putString("processDefinitionKey", processDefinitionKey);
        bundle.putString("DPEFileIP", dpeFileIp);
        bundle.putSerializable("urmpDQDetail", detail);
        // Copied to the static only when non-null, so a detail without a contract model keeps any
        // value already held.
        if (detail.Datas.contracModel_Id != null) {
            contracModelIdStatic = detail.Datas.contracModel_Id;
        }
        // The same Bundle object is later given to fromListFragment with isparentMap added.
        detailFragment.setArguments(bundle);
        fragments = new ArrayList<>();
        fragments.add(detailFragment);
        // With one title, only the detail tab is shown and binding.c is hidden. With more, the
        // workload and from-list tabs are appended depending on the intent flags and on Datas3.
        if (tabTitles.length > 1) {
            binding.c.setVisibility(View.VISIBLE);
            if (hasCosmicList) {

                // Built in the ONLY_SEE mode and seeded with the detail's estimateWorkload.
                workloadFragment = FragmentUrmpDQWorkload.getInstance(WorkLoadType.ONLY_SEE, 0, "decisionFileSrc", processDefinitionKey, businessKey, detail.Datas.estimateWorkload);
                fragments.add(workloadFragment);
                if (hasFromList) {

                    // parentMap takes precedence over sunMap. isparentMap tells the from-list
                    // fragment which of the two maps it is showing.
                    if (detail.Datas3!=null && detail.Datas3.parentMap != null && detail.Datas3.parentMap.size() > 0) {
                        fragments.add(fromListFragment);
                        bundle.putBoolean("isparentMap", true);
                        fromListFragment.setArguments(bundle);
                    } else if (detail.Datas3!=null && detail.Datas3.sunMap != null && detail.Datas3.sunMap.size() > 0) {
                        fragments.add(fromListFragment);
                        bundle.putBoolean("isparentMap", false);
                        fromListFragment.setArguments(bundle);
                    } else {
                        // No from-list data exists, so the titles are cut to two to match the two
                        // fragments (detail and workload).
                        tabTitles = new String[]{"基本信息", "工作量明细"};
                    }
                }
            } else {
                if (hasFromList) {
                    if (detail.Datas3!=null && detail.Datas3.parentMap != null && detail.Datas3.parentMap.size() > 0) {
                        fragments.add(fromListFragment);
                        bundle.putBoolean("isparentMap", true);
                        fromListFragment.setArguments(bundle);
                    } else if (detail.Datas3!=null && detail.Datas3.sunMap != null && detail.Datas3.sunMap.size() > 0) {
                        fragments.add(fromListFragment);
                        bundle.putBoolean("isparentMap", false);
                        fromListFragment.setArguments(bundle);
                    } else {
                        // With neither workload nor from-list data, only the detail fragment
                        // remains, so a single title is used and binding.c is hidden.
                        tabTitles = new String[]{"基本信息"};
                        binding.c.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            binding.c.setVisibility(View.GONE);
        }


        pagerAdapter = new DetailPagerAdapter(activity.getSupportFragmentManager(), activity, fragments, tabTitles);
        // At most three fragments can be added, so a limit of 3 keeps every page alive. That lets
        // the submit and split code read detailFragment and workloadFragment fields even when
        // those pages are not visible.
        binding.e.setOffscreenPageLimit(3);
        binding.e.setAdapter(pagerAdapter);
        binding.c.setupWithViewPager(binding.e);
        binding.c.setTabMode(TabLayout.MODE_FIXED);
        binding.c.setFocusable(false);

        if(pos == 0) {
            // isSpilitAble is a boxed Boolean. When it is null, or true, on a usertask8 step, a
            // split button is added; when it is false, no button is added. The unboxing in the
            // else-if is only reached when the value is non-null.
            if (detail.getDatas().isSpilitAble==null) {
                if (taskKey.endsWith(".usertask8")) {
                    String splittext = "拆分需求";
                    // This local shadows the activity field so the lambda can call the private
                    // handler; EditUtil still receives the field this.activity.
                    UrmpDQDetailActivity2 activity =this;
                    editUtil = new EditUtil(this.activity, getLayoutInflater(), binding.b);
                    editUtil.addDecisionButton(splittext, v -> {
                        activity.onSplitDemandClick(v);
                    }, R.color.decisionBg, R.color.white, binding.a);
                }
            } else if(detail.getDatas().isSpilitAble&& taskKey.endsWith(".usertask8")){
                String splittext = "拆分需求";
                UrmpDQDetailActivity2 activity =this;
                editUtil = new EditUtil(this.activity, getLayoutInflater(), binding.b);
                editUtil.addDecisionButton(splittext, v -> {
                    activity.onSplitDemandTap(v);
                }, R.color.decisionBg, R.color.white, binding.a);
            }
        }
    }


    /**
     * Reassigned each time the split dialog is shown, and read by onClick when the confirm button
     * is pressed.
     */
    TextView editView;

    /**
     * Used when isSpilitAble is null; onSplitDemandTap serves the true case, and both open the
     * same dialog.
     */
    private void onSplitDemandClick(View view) {
        showSplitDialog();

    }

    private void onSplitDemandTap(View view) {
        showSplitDialog();
    }

    private void showSplitDialog() {

        // Inflated without a parent because the view is handed whole to showViewDialog.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_title_and_edit, null);
        editView = dialogView.findViewById(R.id.dialog_edit_view);
        TextView btnCancel = dialogView.findViewById(R.id.dialog_sf_cancel_button);
        TextView btnOk = dialogView.findViewById(R.id.dialog_sf_queding_button);

        // Both buttons route to this activity's onClick, which tells them apart by view id.
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        activity.showViewDialog(dialogView, true);
    }

    /**
     * Called by the sheet once the expansion started in the FAB click handler has finished. The
     * result of the submit screen comes back under request code 1001.
     */
    @Override
    public void onFabAnimationEnd() {
        Intent intent = new Intent(activity, UrmpDQsubmitActivity2.class);
        Bundle bundle = new Bundle();
        // A missing estimate type is sent as an empty string rather than null.
        String setEstimateTypeStr = CommonUtils.isStringEmpty(detail.getDatas().getEstimateType())? "":detail.getDatas().getEstimateType();
        bundle.putString("estimateType",setEstimateTypeStr);
        bundle.putInt("usertask_rtsp",detail.getDatas().getUsertask_rtsp());
        bundle.putString("taskId", taskId);
        bundle.putString("taskKey", taskKey);
        bundle.putString("filterStr", filterStr);
        bundle.putString("processInstanceId", processInstanceId);
        bundle.putBoolean("hasXuqiuDoc",true);
        bundle.putString("businessKey", businessKey);
        bundle.putString("processDefinitionKey",processDefinitionKey);
        bundle.putString("appTitle", "电子渠道需求管理");
        // String concatenation turns a null decision file into the text "null", as it does for
        // userId and tag below.
        bundle.putString("decisionFile", ""+detail.getDatas().getDecisionFile());
        bundle.putString("decisionFileSrc", detail.getDatas().getDecisionFileSrc());
        bundle.putString("functionClass", detail.getDatas().getFunctionClass());
        bundle.putString("chargeName",detail.getDatas().getChargeName());
        bundle.putString("chargePhone", detail.getDatas().getChargePhone());
        // These values from the detail are overwritten further down when a contract has been
        // picked in this session.
        bundle.putString("contracName", detail.getDatas().getContracName());
        bundle.putString("belongsBudgetName", detail.getDatas().getBelongsBudgetName());
        bundle.putString("planStartTime", detail.getDatas().getPlanStartTime());
        bundle.putString("planEndTime", detail.getDatas().getPlanEndTime());
        bundle.putString("expertWorkload", detail.getDatas().getExpertWorkload());
        bundle.putString("expectComplTime", detail.getDatas().getExpectComplTime());
        bundle.putString("userId", ""+detail.getDatas().getCreateUserId());
        bundle.putString("tag", ""+detail.getDatas().getTag());
        bundle.putString("decisionFile", ""+detail.getDatas().getDecisionFile());
        bundle.putString("decisionFileSrc", detail.getDatas().getDecisionFileSrc());
        // On these two steps, the values entered in the fragment are copied into the detail entity
        // before it is serialized, so DatasEntity carries them.
        if (taskKey.endsWith(".usertask10")
                || taskKey.endsWith(".usertaskZhuGuanTEST")) {
            detail.getDatas().actualWorkload = detailFragment.usertask101;
            detail.getDatas().isTimelyNew = detailFragment.usertask102;
            detail.getDatas().isIll = detailFragment.usertask103;
            detail.getDatas().moreThanNinty = detailFragment.usertask104;
            detail.getDatas().demandStop = detailFragment.usertask105;
            detail.getDatas().reviewOne = detailFragment.usertask106;
            detail.getDatas().uatOne = detailFragment.usertask107;
            detail.getDatas().bugOnline = detailFragment.usertask108;
            detail.getDatas().validDemand = detailFragment.usertask109;
            detail.getDatas().normalFaultNums = detailFragment.usertask1010;
            detail.getDatas().seriousFaultNums = detailFragment.usertask1011;
            detail.getDatas().importFaultNums = detailFragment.usertask1012;
            detail.getDatas().complainNums = detailFragment.usertask1013;
            // Each of these three must parse as a double, or parseDouble throws. The round trip
            // normalizes the text, for example "3" becomes "3.0".
            detail.getDatas().usedWorkLoad = ""+Double.parseDouble(detailFragment.usertask1014);
            detail.getDatas().sunkCost = ""+Double.parseDouble(detailFragment.usertask1015);
            detail.getDatas().developCost = ""+Double.parseDouble(detailFragment.usertask1016);
        }
        // Placed after the copy above so the serialized entity includes the updated fields.
        bundle.putSerializable("Datas1", detail.getDatas1());
        bundle.putSerializable("Datas2", detail.getDatas2());
        bundle.putSerializable("DatasEntity", detail.getDatas());
        bundle.putBoolean("hasPinglun", detailFragment.hasPinglun);
        bundle.putBoolean("hasEditAll", detailFragment.hasEditAll);
        if (workloadFragment != null)
            bundle.putBoolean("hasCosmic", workloadFragment.hasCosmic);
        else bundle.putBoolean("hasCosmic", false);
        // The cast requires the list returned by getXuqiuFiles to be Serializable.
        bundle.putSerializable("newFiles", (Serializable) detailFragment.getXuqiuFiles());
        // A contract picked in this session overrides the contract name taken from the detail and
        // also sends the chosen budget.
        if (!CommonUtils.isStringEmpty(contracModelId)) {
            bundle.putString("contracName", contracName);
            bundle.putString("contracModel_Id", contracModelId);
            bundle.putString("contractypecode", contractypecode);
            bundle.putString("belongsBudget", belongsBudget);
            bundle.putString("belongsBudgetName", belongsBudgetName);
        }
        if (!CommonUtils.isStringEmpty(detailFragment.pingguNumber)) {
            //如果是评估专家
            if (taskKey.endsWith(".usertask_experts")) {
                bundle.putString("expertWorkloads", detailFragment.pingguNumber);
            }else {
                bundle.putString("expertWorkload", detailFragment.pingguNumber);
                bundle.putString("expertWorkloads", detailFragment.pingguNumber);
                // Above 90 the first review file's id is sent. For example, "95" gives 95.0 and
                // the first file's id when one exists, while "90" gives an empty id.
                double change = Double.parseDouble(detailFragment.pingguNumber);
                if (change >90){
                    if(detailFragment.getShenyiFiles()!=null && detailFragment.getShenyiFiles().size()>0){
                        UrmpDQDetail.DatasEntity.AttachmentEntity attach = detailFragment.getShenyiFiles().get(0);
                        bundle.putString("decisionFileID", attach.id);
                    }else {
                        bundle.putString("decisionFileID", "");
                    }
                }else {
                    bundle.putString("decisionFileID", "");
                }
                bundle.putDouble("changeNumber",change);

            }
        }
        // Satisfaction and suggestion are added only when the fragment holds non-empty text.
        if (!CommonUtils.isStringEmpty(detailFragment.manyidu)) {
            bundle.putString("satisfactionNew", detailFragment.manyidu);
        }
        if (!CommonUtils.isStringEmpty(detailFragment.opTion)) {
            bundle.putString("suggestion", detailFragment.opTion);
        }
        // The estimate and the workload rows are sent only when the workload tab exists; otherwise
        // allCount is an empty string.
        if (workloadFragment != null) {
            bundle.putString("allCount", detail.Datas.estimateWorkload);
            bundle.putSerializable("workloadstring", (Serializable) workloadFragment.listDatas);
        } else bundle.putString("allCount", "");
        intent.putExtras(bundle);
        // Request code 1001 is matched in onActivityResult to collapse the FAB again.
        startActivityForResult(intent, 1001);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check on request code 1001 comes first, so a return from the submit screen only
        // contracts the FAB whatever its result code. Result codes 1004 (contract pick) and 1005
        // (budget pick) are stored in the statics and then forwarded to detailFragment.
        if (requestCode == 1001 && bottomSheet != null) {
            //返回
            bottomSheet.contractFab();
        } else if (resultCode == 1004) {
            if (data != null) {
                contracName = data.getStringExtra("contracName");
                // The "contracId" extra is stored as contracModelId, which is the field the submit
                // and split paths test.
                contracModelId = data.getStringExtra("contracId");
                contractypecode = data.getStringExtra("contractypecode");
            }
            detailFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 1005) {
            if (data != null) {
                belongsBudget = data.getStringExtra("belongsBudget");
                belongsBudgetName = data.getStringExtra("belongsBudgetName");
            }
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Lets other classes set the budget statics directly, without going through an activity
     * result.
     */
    public static void setBudgetInfo(String belongsBudget, String belongsBudgetName) {
        UrmpDQDetailActivity2.belongsBudget = belongsBudget;
        UrmpDQDetailActivity2.belongsBudgetName = belongsBudgetName;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sf_cancel_button:
                dismissDialog();
                break;
            case R.id.dialog_sf_queding_button:
                // An empty count keeps the dialog open with a message; nothing is sent.
                if (CommonUtils.isTextEmpty(editView)) {
                    activity.showMessage("请填写需求拆分的个数");// 错误提示
                } else {
                    showCancelableLoading(false);
                    String num = editView.getText().toString();
                    // data2, functionPoints and attachment are set to null for a moment so
                    // BeanMapUtils.toMap leaves them out of the map. The first two are restored
                    // right after the conversion; attachment is restored only after the attachment
                    // keys are built.
                    List<UrmpDQDetail.DatasEntity.Data2Entity> savedData2 = detail.getDatas().data2;
                    List<UrmpDQDetail.DatasEntity.FunctionPointsEntity> savedFunctionPoints = detail.getDatas().functionPoints;
                    detail.getDatas().setData2(null);
                    List<UrmpDQDetail.DatasEntity.AttachmentEntity> remoteFiles = detail.getDatas().getAttachment();
                    detail.getDatas().setAttachment(null);
                    detail.getDatas().setFunctionPoints(null);
                    Map map = new HashMap<>();
                    // If the conversion throws, map stays the empty HashMap and only the keys
                    // added explicitly below are sent.
                    try {
                        map = BeanMapUtils.toMap(detail.getDatas());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    detail.getDatas().setData2(savedData2);
                    detail.getDatas().setFunctionPoints(savedFunctionPoints);
                    submitBiEvent("审批", "urmpdq", taskId);
                    map.put("taskId", taskId);
                    // The fixed outcome and message mark this request as a split rather than a
                    // normal approval.
                    map.put("outcome", "multi-kfzg-transac");
                    map.put("message", "拆分需求");
                    map.put("userId", "");
                    map.put("decisionId", "");
                    if (workloadFragment != null) {
                        map.put("WorkloadString", gson.toJson(workloadFragment.listDatas));
                        map.put("estimateWorkload", detail.Datas.estimateWorkload);
                    } else {
                        map.put("WorkloadString", "");
                        map.put("estimateWorkload", "");
                    }
                    map.put("location", taskKey);
                    // As in the submit bundle, the contract and budget fields are sent only when a
                    // contract was picked in this session.
                    if (!CommonUtils.isStringEmpty(contracModelId)) {
                        map.put("contracName", contracName);
                        map.put("contracModel_Id", contracModelId);
                        map.put("contractypecode", contractypecode);
                        map.put("belongsBudget", belongsBudget);
                        map.put("belongsBudgetName", belongsBudgetName);
                    }
                    // Unlike the FAB path, this sends both workload keys for every task, and the
                    // chosen file id goes under decisionFile.
                    if (!CommonUtils.isStringEmpty(detailFragment.pingguNumber)) {
                        map.put("expertWorkload", detailFragment.pingguNumber);
                        map.put("expertWorkloads", detailFragment.pingguNumber);
                        double change = Double.parseDouble(detailFragment.pingguNumber);
                        if (change >90){
                            if(detailFragment.getShenyiFiles()!=null && detailFragment.getShenyiFiles().size()>0){
                                UrmpDQDetail.DatasEntity.AttachmentEntity attach = detailFragment.getShenyiFiles().get(0);
                                map.put("decisionFile", attach.id);
                            }else {
                                map.put("decisionFile", "");
                            }
                        }else {
                            map.put("decisionFile", "");
                        }
                    }

                    // Existing attachments take indices from 0, and newly added files continue
                    // after them. For example, 2 remote and 3 new files give indices 0 and 1, then
                    // 2, 3 and 4.
                    if (remoteFiles != null) {

                        for (int i = 0; i < remoteFiles.size(); i++) {
                            UrmpDQDetail.DatasEntity.AttachmentEntity bean = remoteFiles.get(i);
                            map.put("attachment[" + i + "][attachmentFileName]", bean.attachmentFileName);
                            map.put("attachment[" + i + "][attachmentFilePath]", bean.attachmentFilePath);
                            map.put("attachment[" + i + "][id]", bean.id);
                        }
                        if (detailFragment.getXuqiuFiles() != null) {
                            for (int i = remoteFiles.size(); i < detailFragment.getXuqiuFiles().size() + remoteFiles.size(); i++) {
                                UrmpDQDetail.DatasEntity.AttachmentEntity bean = detailFragment.getXuqiuFiles().get(i - remoteFiles.size());
                                map.put("attachment[" + i + "][attachmentFileName]", bean.attachmentFileName);
                                map.put("attachment[" + i + "][attachmentFilePath]", bean.attachmentFilePath);
                                map.put("attachment[" + i + "][id]", bean.id);
                            }
                        }
                    } else {
                        // With no existing attachments, the new files are numbered from 0.
                        if (detailFragment.getXuqiuFiles() != null) {
                            for (int i = 0; i < detailFragment.getXuqiuFiles().size(); i++) {
                                UrmpDQDetail.DatasEntity.AttachmentEntity bean = detailFragment.getXuqiuFiles().get(i);
                                map.put("attachment[" + i + "][attachmentFileName]", bean.attachmentFileName);
                                map.put("attachment[" + i + "][attachmentFilePath]", bean.attachmentFilePath);
                                map.put("attachment[" + i + "][id]", bean.id);
                            }
                        }
                    }
                    // The entered count must parse as an int; for example "3" is sent as 3, and
                    // non-numeric text makes parseInt throw.
                    map.put("sonNums", Integer.parseInt(num));

                    map.put("UserCode", AppState.getEncryptedUserId());
                    detail.getDatas().setAttachment(remoteFiles);
                    // The request runs on the io scheduler and its callbacks run on the Android
                    // main thread, so they can update the UI.
                    subscription = ApiClient.getTokenApi()
                            .getURMP_DQ_trade_startSubmitProcess(map)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    handleResult((String) o);
                                }

                                public void handleResult(String result) {
                                    dismissDialog();
                                    // Sends the action built from filterStr and the generic close
                                    // action. This activity's own receiver also reacts to the
                                    // generic one.
                                    sendBroadcast(new Intent(getPackageName() + "." + filterStr));
                                    sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                    finish();
                                }
                            }, new Action1() {
                                @Override
                                public void call(Object o) {
                                    handleError((Throwable) o);
                                }

                                // Hides the loading indicator and hands the error to APIException;
                                // the dialog and the activity stay open.
                                public void handleError(Throwable error) {
                                    hideLoading();
                                    APIException.handleException(activity, error);
                                }
                            });
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only pos 0 registers a receiver, so only then is there one to unregister.
        if (closeReceiver != null) {
            activity.unregisterReceiver(closeReceiver);
        }
        // The statics are reset here because they outlive the instance and would otherwise carry
        // picks into the next detail screen.
        contractypecode = "";
        contracName = "";
        contracModelId = "";
        belongsBudget = "";
        belongsBudgetName = "";
        contracModelIdStatic = "";
    }

    /**
     * 点击之后满足条件广播当前界面finish
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Either the package-prefixed urmpdq0 action or the generic close action closes this
            // screen; other actions are ignored.
            if (action.equals(getPackageName() + ".urmpdq0") || action.equals("com.simbest.maip.todo.close")) {
                // Sets the receiver's broadcast result code to 1007 before finishing the activity.
                setResultCode(1007);
                finish();
            }
        }
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_fragment_and_button;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
