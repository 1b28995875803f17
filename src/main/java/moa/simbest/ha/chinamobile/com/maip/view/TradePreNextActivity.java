/*
 * Hosts the submission screen for a trade demand approval task. It reads task data from the
 * launching intent and builds a pager holding a demand fragment and, optionally, a workload
 * fragment; the save button then runs validation. validateAndSubmit checks the chosen decision,
 * handler, opinion, attachments and workload figures, then hands off to submitProcess, which
 * flattens the fragment's DatasEntity into a request map and posts it. onActivityResult routes
 * picker results back into the fragments and stores the chosen handler in decisionTree.
 * uploadUtils, uploadRequired and uploadedFileId are shared by updateUploadLayout,
 * checkExpertWorkload and submitProcess to decide when a decision file must accompany the
 * submission.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DetailPagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTradePreNextBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentTradeDemandSubmit;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpNewWorkload;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpWorkload;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.WorkUploadUtils;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.ErrorResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.BeanMapUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The binding supplies binding.viewPager and binding.tabLayout, which loadExtras wires to the
 * fragments list; fab comes from the base class.
 */
public class TradePreNextActivity extends BaseActivity<ActivityTradePreNextBinding> {

    /**
     * taskKey ending in ".usertask8" switches on extra required-field and workload checks during
     * validation.
     */
    private String taskId;
    private String taskKey;
    /**
     * Created eagerly so loadExtras can give it the intent bundle as arguments before it is placed
     * in the pager.
     */
    private FragmentTradeDemandSubmit demandFragment = new FragmentTradeDemandSubmit();

    /**
     * Handler chosen through onActivityResult; null means none is chosen. Its getIdStr value is
     * sent as userId, or an empty string when null.
     */
    private UrmpMatchDecisionTree decisionTree;

    /**
     * Must have as many titles as the fragments list has entries, since both go together into
     * DetailPagerAdapter; loadExtras replaces it per case.
     */
    private String[] tabTitles = new String[]{"需求审批","工作量"};
    private DetailPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private FragmentUrmpWorkload workloadFragment;
    private FragmentUrmpNewWorkload newWorkloadFragment;

    /**
     * Read from the "usertask_rtsp" extra; when it is 0, checkExpertWorkload rejects expert
     * workloads above 20 and up to 90.
     */
    private int rtspFlag;
    /**
     * Reset to true at the start of each validation and cleared by failing checks; submitProcess
     * runs only while it is still true.
     */
    private boolean canSubmit = true;
    /**
     * True only when the FragmentUrmpWorkload tab is built, so every workloadFragment.isValid call
     * is guarded by it and never reaches a null fragment.
     */
    private boolean hasWorkload;

    private String processKey;
    /**
     * File id reported by the workload fragment (result id 2); 0 means no such file. Zeroed again
     * at each submitProcess call.
     */
    int uploadedFileId;
    /**
     * Created lazily by updateUploadLayout or checkExpertWorkload; onActivityResult expects it to
     * exist before request code 177 arrives.
     */
    private WorkUploadUtils uploadUtils;
    /**
     * Set by updateUploadLayout when the expert workload exceeds 90 and no file id is known;
     * submitProcess then takes the decision file from uploadUtils.
     */
    private boolean uploadRequired;
    private boolean expertWorkloadRequired;
    /**
     * From the "hasXuqiuDoc" extra; when true, the attachment-name check in validateAndSubmit is
     * skipped.
     */
    private boolean hasRequirementDoc;

    private boolean showExpertWorkload;


    /**
     * Also called with null from onActivityResult to clear a handler choice when a picker returns
     * without a selection.
     */
    public void setDecisionTree(UrmpMatchDecisionTree decisionTree) {
        this.decisionTree = decisionTree;
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_trade_pre_next;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * Fills state and the pager from the intent first, then wires the save button to validation.
     */
    @Override
    protected void initViews() {
        loadExtras();
        bindListeners();
    }

    /**
     * Expects the extras to hold processInstanceId, processDefinitionKey, estimateType,
     * businessKey and decisionFile as non-null values, plus a serializable "Datas1" entity; each
     * is dereferenced directly. Only decisionFileSrc may be missing.
     */
    private void loadExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        taskId = bundle.getString("taskId");
        taskKey = bundle.getString("taskKey");
        rtspFlag = bundle.getInt("usertask_rtsp");
        String processInstanceId = bundle.get("processInstanceId").toString();
        hasRequirementDoc = bundle.getBoolean("hasXuqiuDoc");
        TradeDetail.Datas1Entity data = (TradeDetail.Datas1Entity) bundle.getSerializable("Datas1");
        // The demand fragment receives the whole intent bundle as its arguments.
        demandFragment.setArguments(bundle);
        String processDefinitionKey = bundle.get("processDefinitionKey").toString();
        String estimateType = bundle.get("estimateType").toString();
        String businessKey = bundle.get("businessKey").toString();
        // Example: instance "p1", business key "b2" and task "t3" give processKey "p1-b2-t3".
        processKey = processInstanceId + "-" + businessKey + "-" + taskId;
        String decisionFileId = bundle.get("decisionFile").toString();
        String decisionFileId2 = bundle.get("decisionFileSrc") == null ? null : bundle.get("decisionFileSrc").toString();
        fragments = new ArrayList<>();
        fragments.add(demandFragment);

        TradeDetail.Controller1Entity workloadGroup = data.estimateWorkload;
        fragments = new ArrayList<>();
        fragments.add(demandFragment);

        // A workload tab appears only when the entity has an estimateWorkload group flagged for
        // display; otherwise only the demand tab is shown.
        if(workloadGroup != null && workloadGroup.display) {
            // Estimate types "2" and "3" use the new workload fragment; hasWorkload stays false,
            // so validation and submission do not read workload results for them.
            if("2".equals(estimateType) || "3".equals(estimateType)) {
                newWorkloadFragment = FragmentUrmpNewWorkload.getInstance(processDefinitionKey,businessKey,processInstanceId,taskId,estimateType);
                tabTitles = new String[]{"需求审批","工作量"};
                fragments.add(newWorkloadFragment);

                pagerAdapter = new DetailPagerAdapter(activity.getSupportFragmentManager(), activity, fragments, tabTitles);
                binding.viewPager.setAdapter(pagerAdapter);
                binding.tabLayout.setupWithViewPager(binding.viewPager);
                binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                // For other estimate types the mode follows workloadUnit. If it is missing, the
                // mode is ONLY_SEE. If it is displayed and editable, the mode is EDIT. If it is
                // displayed but not editable, the mode is ONLY_SEE. If it is not displayed, the
                // mode is EDIT_HALF.
                hasWorkload = true;
                TradeDetail.Controller1Entity controller1 = data.workloadUnit;
                if(controller1 == null || controller1.display){
                    if(controller1 != null && controller1.editable) {
                        // decisionFileId must be a numeric string here, since Integer.parseInt is
                        // applied to it.
                        workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.EDIT,  decisionFileId == null ? 0:Integer.parseInt(decisionFileId),decisionFileId2,processDefinitionKey,businessKey);
                    } else {
                        workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.ONLY_SEE, decisionFileId == null ? 0:Integer.parseInt(decisionFileId),decisionFileId2,processDefinitionKey,businessKey);
                    }
                }else{
                    workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.EDIT_HALF,  decisionFileId == null ? 0:Integer.parseInt(decisionFileId),decisionFileId2,processDefinitionKey,businessKey);
                }
                tabTitles = new String[]{"需求审批","工作量"};
                fragments.add(workloadFragment);

                binding.tabLayout.setVisibility(View.VISIBLE);
                pagerAdapter = new DetailPagerAdapter(activity.getSupportFragmentManager(), activity, fragments, tabTitles);
                binding.viewPager.setAdapter(pagerAdapter);
                binding.tabLayout.setupWithViewPager(binding.viewPager);
                binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                binding.tabLayout.setFocusable(false);
            }
        } else {
            // Single-tab case: the title array shrinks to one entry to match the one fragment, and
            // the tab strip is hidden.
            tabTitles = new String[]{"需求审批"};
            hasWorkload = false;
            binding.tabLayout.setVisibility(View.GONE);
            pagerAdapter = new DetailPagerAdapter(activity.getSupportFragmentManager(), activity, fragments, tabTitles);
            binding.viewPager.setAdapter(pagerAdapter);
        }

        //EXTRA_KEY "appTitle"
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("appTitle"))) {
            setTitle(intent.getStringExtra("appTitle") + "•" + "递交");
        } else {
            setTitle("业支需求管理•递交");
        }

        // Both flags come from the expertWorkloads controller; a missing controller means the
        // field is neither shown nor required.
        if(data.expertWorkloads != null && data.expertWorkloads.display) {
            showExpertWorkload = true;
        } else {
            showExpertWorkload = false;
        }

        if(data.expertWorkloads != null && data.expertWorkloads.requireable) {
            expertWorkloadRequired = true;
        } else {
            expertWorkloadRequired = false;
        }

        // The floating button shows a save icon; bindListeners makes it run validateAndSubmit.
        fab.show();
        fab.setImageResource(R.drawable.vector_drawable_save);
        resetActionBar();
    }

    private void bindListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
    }

    /**
     * True for six task keys, all ending in ".usertask8"; validateAndSubmit uses it to demand a
     * requirement-specification attachment.
     */
    public boolean finishBack(){
        return "yn.usertask8".equals(taskKey)
                || "ys.usertask8".equals(taskKey)
                || "yd.usertask8".equals(taskKey)
                || "yx.usertask8".equals(taskKey)
                ||"ynnb_kfzg.usertask8".equals(taskKey)
                ||"yznb_sjjl.usertask8".equals(taskKey);
    }

    /**
     * Runs checks in a fixed order; each failure shows a message and returns before anything is
     * sent. Only when every check passes does submitProcess run.
     */
    private void validateAndSubmit() {
        canSubmit = true;
        // -1 means no decision item is selected; later lines index entities with selectedPosition,
        // so this check must come first.
        if(demandFragment.selectedPosition == -1) {
            showMessage("请选择决策项");return;
        }
        String selectname =  demandFragment.entities.get(demandFragment.selectedPosition).getName();
        // On ".usertask8" tasks with the online or read decision, every TextView in mapRequireable
        // must be filled; the error quotes that view's label, which is stored as the map value.
        if(taskKey.endsWith(".usertask8") && ("project-manager-online".equals(selectname) || "project-manager-read".equals(selectname)) ) {
            for(TextView tv : demandFragment.mapRequireable.keySet()) {
                if(TextUtils.isEmpty(tv.getText().toString())) {
                    showMessage("\"" + demandFragment.mapRequireable.get(tv) + "\"必填");return;
                }
            }
        }

        // A handler is required unless the demand fragment marks the chosen decision as an end.
        if((!demandFragment.isEnd) && (decisionTree == null)) {
            showMessage("请选择办理人");return;
        }
        if(demandFragment.et_suggest.getText().toString()==null|| "".equals(demandFragment.et_suggest.getText().toString())){
            showMessage("请填写“意见”");return;
        }
        // At least one listAttachment file name must contain the requirement-specification phrase.
        // This applies only for the online decision on a finishBack task when no such document
        // already exists.
        if(demandFragment.isProjectManagerOnline()&&finishBack()&&!hasRequirementDoc) {
            //至少需要一个包含“需求规格说明书”的附件
            boolean hasFile=false;
            for(int i=0;i<demandFragment.listAttachment.size();i++){
                if(demandFragment.listAttachment.get(i).attachmentFileName.contains("需求规格说明书")){
                    hasFile=true;
                }
            }
            if(!hasFile){
                showPromptMessage("请上传至少一个包含\"需求规格说明书\"的附件！", Prompt.ERROR);
                return;
            }
        }

        // Copies each edited text into the DatasEntity field named in mapEditable via reflection;
        // a field name missing from the class is logged and skipped.
        Class<?> aClass = demandFragment.DatasEntity.getClass();
        for(EditText et: demandFragment.mapEditable.keySet()) {
            String fieldName = demandFragment.mapEditable.get(et);
            try {
                Field field = aClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(demandFragment.DatasEntity, et.getText().toString());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The expert-workload rules run before the workload tab is checked, so a range failure
        // there stops validation early.
        if(!checkExpertWorkload(demandFragment.getSelectedModelId())) {
            return;
        }

        // expertCount depends on the result id. Id 0 is invalid and shows its message. Id 1 takes
        // allCount. Id 2 takes the typed expert workload, falling back to allCount when it is
        // blank or not a number.
        double expertCount = 0.0;
        if(hasWorkload) { // 若有工作量选项则按如下进行判断
            ErrorResult result = workloadFragment.isValid();
            if(result.resultId == 0) {
                showMessage(result.message);return;
            } else if(result.resultId == 1) {
                expertCount = result.allCount;

            } else if(result.resultId == 2) {
                if(demandFragment.et_expertWorkload != null && !"".equals(demandFragment.et_expertWorkload.getText().toString())) {
                    try {
                        expertCount = Double.parseDouble(demandFragment.et_expertWorkload.getText().toString());
                    } catch (NumberFormatException e) {
                        expertCount = result.allCount;
                    }
                } else {
                    expertCount = result.allCount;
                }
            }
        }
        // For the online decision on ".usertask8" tasks the estimate must be at least 1; for
        // example, 0.5 is rejected.
        if(taskKey.endsWith(".usertask8") && "project-manager-online".equals(demandFragment.entities.get(demandFragment.selectedPosition).getName())) {
            if(expertCount < 1) {
                canSubmit = false;
                showMessage("预计工作量不可为0");return;
            }
        }

        // When the expertWorkloads controller is requireable, the expert-group workload field must
        // not be empty.
        if(expertWorkloadRequired) {
            if(CommonUtils.isTextEmpty(demandFragment.zjzspWorkload)) {
                canSubmit = false;
                showMessage("请填写专家组评估工作量");return;
            }
        }

        // For estimate type "2", the typed expert-group workload must respect the entity's bounds.
        // Example: floor 5 and ceiling 10 reject 12. When only one bound is present, only that
        // side is checked.
        if("2".equals(demandFragment.DatasEntity.getEstimateType()) && !CommonUtils.isTextEmpty(demandFragment.zjzspWorkload)){
            double workload = Double.parseDouble(demandFragment.zjzspWorkload.getText().toString());
            double floor;double ceil;
            if(!CommonUtils.isStringEmpty(demandFragment.DatasEntity.getFloorWorkLoad()) &&
                !CommonUtils.isStringEmpty(demandFragment.DatasEntity.getCeilWorkLoad())){
                floor= Double.parseDouble(demandFragment.DatasEntity.getFloorWorkLoad());
               ceil=Double.parseDouble(demandFragment.DatasEntity.getCeilWorkLoad());

                if(workload<floor||workload>ceil){
                    canSubmit = false;
                    showMessage("请确认:主管初评工作量需要在基准下限"+floor+"与上限"+ceil+"范围内");return;
                }
            }else{
                if(!CommonUtils.isStringEmpty(demandFragment.DatasEntity.getFloorWorkLoad())) {
                floor= Double.parseDouble(demandFragment.DatasEntity.getFloorWorkLoad());
                if(workload<floor){
                    canSubmit = false;
                    showMessage("请确认:主管初评工作量的基准下限为"+floor);return;
                 }
             }else if(!CommonUtils.isStringEmpty(demandFragment.DatasEntity.getCeilWorkLoad())){
                ceil=Double.parseDouble(demandFragment.DatasEntity.getCeilWorkLoad());
                if(workload>ceil){
                    canSubmit = false;
                    showMessage("请确认:主管初评工作量的基准上限为"+ceil);return;
                }
             }
            }
        }

        if(canSubmit) {
            submitProcess();
        }
    }

    private void submitProcess() {

        // Cleared so that only a file id from this call's result id 2 is sent as decisionFile.
        uploadedFileId = 0;
        double allCount = 0.0;
        double expertCount = 0.0;
        String msg = "";
        if(hasWorkload) { // 若有工作量选项则按如下进行判断
            ErrorResult result = workloadFragment.isValid();
            if(result.resultId == 0) {
                showMessage(result.message);return;
            } else if(result.resultId == 1) {
                // msg carries the workload fragment's message and is sent as "WorkloadString".
                msg = result.message;
                allCount = result.allCount;
                if(demandFragment.et_expertWorkload != null && !"".equals(demandFragment.et_expertWorkload.getText().toString())) {
                    try {
                        expertCount = Double.parseDouble(demandFragment.et_expertWorkload.getText().toString());
                    } catch (NumberFormatException e) {
                        expertCount = result.allCount;
                    }
                } else {
                    expertCount = result.allCount;
                }

            } else if(result.resultId == 2) {
                msg = result.message;
                uploadedFileId = result.fileId;
                allCount = result.allCount;
                if(demandFragment.et_expertWorkload != null && !"".equals(demandFragment.et_expertWorkload.getText().toString())) {
                    try {
                        expertCount = Double.parseDouble(demandFragment.et_expertWorkload.getText().toString());
                    } catch (NumberFormatException e) {
                        expertCount = result.allCount;
                    }
                } else {
                    expertCount = result.allCount;
                }
            }
        }

        // This second copy converts by the declared field type: String fields take the text, int
        // and double fields take parsed numbers, and other types are left untouched.
        Class<?> aClass = demandFragment.DatasEntity.getClass();
        for(EditText et: demandFragment.mapEditable.keySet()) {
            String fieldName = demandFragment.mapEditable.get(et);
            try {
                Field field = aClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                if("String".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, et.getText().toString());
                } else if("int".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, Integer.parseInt(et.getText().toString()));
                } else if("double".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, Double.parseDouble(et.getText().toString()));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The loading state shows before the request; the error path hides it, and the success
        // path dismisses the dialog.
        showLoading();
        // Data2, attachment and functionPoints are cleared so BeanMapUtils.toMap leaves them out.
        // The attachments are kept in a local and put back on the entity after the map is built.
        demandFragment.DatasEntity.setData2(null);
        List<TradeDetail.DatasEntity.AttachmentEntity> attachments = demandFragment.DatasEntity.getAttachment();
        demandFragment.DatasEntity.setAttachment(null);
        demandFragment.DatasEntity.setFunctionPoints(null);

        Map<String, Object> map = new HashMap<>();
        try {
            // If the conversion throws, map stays the empty HashMap and only the keys added below
            // are sent.
            map = BeanMapUtils.toMap(demandFragment.DatasEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        submitBiEvent("审批","demand",taskId);
        map.put("taskId",taskId);
        map.put("outcome",demandFragment.entities.get(demandFragment.selectedPosition).getName());
        map.put("message",demandFragment.et_suggest.getText().toString());
        // With no handler chosen, which validation allows only for an end decision, userId is sent
        // as an empty string.
        map.put("userId",decisionTree == null ? "":decisionTree.getIdStr());
        map.put("decisionId",demandFragment.entities.get(demandFragment.selectedPosition).getId());
        map.put("WorkloadString",msg);
        map.put("location", taskKey);
        // If an upload was required, the id comes from uploadUtils. Otherwise uploadedFileId is
        // sent, or an empty string when it is 0.
        if(uploadRequired) {
            map.put("decisionFile",uploadUtils.getFileId());
        }else{
            if(uploadedFileId == 0){
                map.put("decisionFile","");
            }else {
                map.put("decisionFile", uploadedFileId);
            }
        }

        if(showExpertWorkload) {
            // The value is re-formatted through Double, so "3" is sent as "3.0"; the key is
            // omitted when the field is hidden.
            map.put("expertWorkloads",CommonUtils.isTextEmpty(demandFragment.zjzspWorkload) ? "":""+Double.parseDouble(demandFragment.zjzspWorkload.getText().toString()));
        }

        if(hasWorkload) {
            map.put("estimateWorkload", allCount);
            map.put("expertWorkload", expertCount);
        }

        // Existing entity attachments take indices 0 to i-1, and listAttachment entries continue
        // from i. With 2 existing and 1 new, the new one is sent as attachment[2][...].
        int i=0;
        if(attachments!=null){
            i=attachments.size();
            TradeDetail.DatasEntity.AttachmentEntity attachmentEntity;
            for(int  j=0;j<attachments.size();j++){
                attachmentEntity= attachments.get(j);
                map.put("attachment[" + j + "][attachmentFileName]", attachmentEntity.attachmentFileName);
                map.put("attachment[" + j + "][attachmentFilePath]", attachmentEntity.attachmentFilePath);
                map.put("attachment[" + j + "][id]", attachmentEntity.id);
            }
        }


        for (int j = 0; j < demandFragment.listAttachment.size(); j++) {
            TradeAttachment attachmentEntity = demandFragment.listAttachment.get(j);
            map.put("attachment["+(j+i)+"][attachmentFileName]", attachmentEntity.attachmentFileName);
            map.put("attachment["+(j+i)+"][attachmentFilePath]", attachmentEntity.attachmentFilePath);
            map.put("attachment["+(j+i)+"][id]", attachmentEntity.id);
        }

        map.put("UserCode", AppState.getEncryptedUserId());
        demandFragment.DatasEntity.setAttachment(attachments);
        // The service name depends on AppState.isOnline. The call runs on the io scheduler and
        // delivers on the main thread, and subscription keeps the handle.
        subscription = ApiClient.getTokenApi().getURMP_trade_startSubmitProcess(AppState.isOnline ? "urmpsj":"urmp",  map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
                @Override
                public void call(String result) {
                    closeTodo(1038, processKey, processKey, new ActionCallback() {
                        @Override
                        public void execute() {
                            dismissDialog();
                            sendBroadcast(new Intent("com.zxl.maip.trade.shouldrefresh"));
                            sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                            finish();
                        }
                    });
                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On failure the loading state is removed and the error goes to APIException's
                    // handler; the screen stays open for another try.
                    hideLoading();
                    APIException.handleException(activity, throwable);
                }
            });
    }

    /**
     * Request 177 with RESULT_OK goes to uploadUtils. Other results are routed by the current tab
     * first, then by request and result code for handler and contract pickers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 177 && resultCode == Activity.RESULT_OK) {
            uploadUtils.onactResult(data);
            return;
        } else {
            int currentTab = binding.viewPager.getCurrentItem();
            // On tab 1 with a workload fragment, the result is forwarded and a valid total is
            // copied into the expert workload field. The upload layout is then refreshed and the
            // method returns, so the later branches are skipped.
            if (currentTab == 1) {
                if(workloadFragment != null) {
                    workloadFragment.onActivityResult(requestCode, resultCode, data);
                    ErrorResult result = workloadFragment.isValid();
                    if(result.resultId == 1 || result.resultId == 2) {
                        if(demandFragment.et_expertWorkload != null) {
                            demandFragment.et_expertWorkload.setText("" + result.allCount);
                            updateUploadLayout();
                        }
                    }
                    return;
                }
            } else if(currentTab == 0) {
                // On tab 0, any RESULT_OK result is first offered to the demand fragment's file
                // chooser handling and then falls through to the code checks.
                if(demandFragment != null && resultCode == Activity.RESULT_OK) {
                    demandFragment.handlerChooseFile(data);
                }
            }

            // Request 5 with result 6 maps tree index keys to lists of position strings in
            // demandFragment.trees. The matching ids and titles are joined with commas and the
            // trailing comma is trimmed, so the map needs at least one position. Example:
            // {"0":["1","3"]} gives "idA,idB".
            if (requestCode == 5
                    && resultCode == 6) {
                HashMap<String, List<String>> selectedMap = (HashMap<String, List<String>>) data
                        .getSerializableExtra("selectedMap");
                Set<String> treeKeySet = selectedMap.keySet();
                StringBuilder titles = new StringBuilder();
                StringBuilder ids = new StringBuilder();
                for(String treeKey : treeKeySet){
                    List<UrmpMatchDecisionTree> trees = demandFragment.trees.get(Integer.valueOf(treeKey)).getList();
                    List<String> childListPos = selectedMap.get(treeKey);
                    for(String pos : childListPos){
                        int tempPos = Integer.valueOf(pos);
                        ids.append(trees.get(tempPos).getId() + ",");
                        titles.append(trees.get(tempPos).getTitle() + ",");
                    }
                }
                UrmpMatchDecisionTree treeResult = new UrmpMatchDecisionTree();
                treeResult.setIdStr(ids.substring(0, ids.length() - 1));
                treeResult.setTitle(titles.substring(0, titles.length() - 1));
                setDecisionTree(treeResult);
                demandFragment.changeDecision(decisionTree);
            }else if(requestCode == 5){
                setDecisionTree(null);
            }
            else if (requestCode == 14
                    && resultCode == 16) {
                // Request 14 with result 16 carries a single UrmpMatchDecisionTree in the
                // "selectedModel" extra.
                UrmpMatchDecisionTree matchDecisionTree = (UrmpMatchDecisionTree) data
                        .getExtras().get("selectedModel");
                setDecisionTree(matchDecisionTree);
                demandFragment.changeDecision(decisionTree);
            } else if(requestCode == 14){
                setDecisionTree(null);
            }else if(resultCode==201){
                if (data.getParcelableExtra("selectedItem") instanceof UrmpContract.DatasEntity) {
                    UrmpContract.DatasEntity contractEntity = data.getParcelableExtra("selectedItem");
                    demandFragment.changeContract(contractEntity);
                } else if (data.getParcelableExtra("selectedItem") instanceof UrmpBudgetOrBusiness) {
                    UrmpBudgetOrBusiness business = data.getParcelableExtra("selectedItem");
                    demandFragment.changeBudget(business);
                }
            }
        }
    }

    /**
     * Writes the value into the expert workload field and recomputes the upload requirement; it
     * does nothing when the fragment has no such field.
     */
    public void setExpertWorkload(double expertWorkload) {
        if(demandFragment.et_expertWorkload != null) {
            demandFragment.et_expertWorkload.setText(""+expertWorkload);
            updateUploadLayout();
        }
    }

    /**
     * A blank or non-numeric workload counts as 0. Example: 95 with no uploaded file shows the
     * upload area and sets uploadRequired, while exactly 90 hides it.
     */
    public void updateUploadLayout() {
        if(uploadUtils == null) {
            uploadUtils = new WorkUploadUtils(activity, demandFragment.getllContainer(), subscription, AppState.userAvatar);
        }
        String workloadText = demandFragment.et_expertWorkload.getText().toString();
        double workload = 0;
        try {
            workload = Double.parseDouble(workloadText);
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(workload > 90 && uploadedFileId == 0) {
            uploadRequired = true;
            uploadUtils.showUploadLayout(true);
        } else {
            uploadRequired = false;
            uploadUtils.showUploadLayout(false);
        }
    }

    /**
     * Passes without checks when the field is absent or GONE, or when the selected model is not
     * "project-manager-online". Otherwise the workload must parse and be non-zero. Values in
     * (0,20] pass, and values in (20,90] pass only when rtspFlag is non-zero. Any other value,
     * such as 120 or a negative one, needs a file id from uploadedFileId or uploadUtils. Example:
     * 25 with rtspFlag 0 is rejected.
     */
    private boolean checkExpertWorkload(String selectedModelId) {
        if(demandFragment == null) return true;
        if(demandFragment.et_expertWorkload == null || demandFragment.et_expertWorkload.getVisibility() == View.GONE) {
            return true;
        }
        if (!"project-manager-online".equals(selectedModelId)) return true;
        if(uploadUtils == null) {
            uploadUtils = new WorkUploadUtils(activity, demandFragment.getllContainer(), subscription, AppState.deptName);
        }
        String workloadText = demandFragment.et_expertWorkload.getText().toString();
        double workload = 0;
        try {
            workload = Double.parseDouble(workloadText);
        } catch (Exception e) {
            activity.showMessage("专家评估工作量格式不正确");
            return false;
        }

        if (workload == 0) {
            activity.showMessage("专家评估工作量不能为空");
            return false;
        }

        if(workload > 20 && workload <= 90) {
            if(rtspFlag == 0) {
                activity.showMessage("专家评估工作量>20人天,请递交主管审批");
                return false;
            }
        } else if((workload > 0 && workload <=20)) {
        } else {
            if (uploadedFileId == 0 && uploadUtils.getFileId() == 0) {
                activity.showMessage("专家评估工作量>90人天,需上报集体审议决策文件");
                return false;
            }
        }

        return true;
    }

}
