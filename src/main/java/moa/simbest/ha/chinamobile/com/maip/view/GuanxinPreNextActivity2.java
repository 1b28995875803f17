/*
 * Screen for approving and submitting a management-information demand. It reads the intent extras,
 * builds a pager with a demand-approval tab and, when the detail allows it, a workload tab. When
 * the floating button is tapped it checks the form and posts a flattened map of the demand to the
 * server. The demand fragment's public fields are shared state that this class reads and writes
 * directly. The workload values and fileId are reset and refilled by each validation pass and then
 * read by submitProcess. The upload helpers are created lazily, and the expert-group helper must
 * exist before anything is submitted with expert workloads displayed.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.TabFragmentPagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityGuanxinPreNext2Binding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentGuanxinDemandSubmit2;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpNewWorkload;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpWorkload;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.WorkUploadUtils;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.WorkUploadUtilsZjzsp;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail2;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.ErrorResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.BeanMapUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * 管信需求审批递交页面
 */
public class GuanxinPreNextActivity2 extends BaseActivity<ActivityGuanxinPreNext2Binding> {

    /**
     * Created at construction so initData can hand it the intent bundle before the pager is built;
     * validation later reads its selection and input widgets directly.
     */
    private FragmentGuanxinDemandSubmit2 demandFragment = new FragmentGuanxinDemandSubmit2();
    /**
     * Set only for estimateTypes other than "2" or "3"; onActivityResult and the workload
     * validation use only this fragment, never newWorkloadFragment.
     */
    private FragmentUrmpWorkload workloadFragment;
    private FragmentUrmpNewWorkload newWorkloadFragment;
    private String[] tabTitles;
    /**
     * True only when the older workload tab is built; with estimateType "2" or "3" it stays false,
     * so no workload is validated or sent.
     */
    private boolean hasWorkload;
    private TabFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;

    WorkUploadUtilsZjzsp zjzspUploadUtils;
    private WorkUploadUtils uploadUtils;
    /**
     * Written by finishBack; decides whether decisionFile comes from uploadUtils or from fileId.
     */
    private boolean uploadLayoutShown;
    /**
     * Reset at the start of each validation and cleared beside each range failure that also
     * returns.
     */
    private boolean submitAllowed = true;

    /**
     * Both workload values are zeroed and refilled by validateAndSubmit, then read by
     * submitProcess when hasWorkload is set.
     */
    private double estimateWorkload = 0;
    private double expertWorkload = 0;

    private String workloadMessage;
    /**
     * 0 means no decision file was submitted earlier; a non-zero id comes from a resultId 2
     * workload result.
     */
    private int fileId;

    private int taskType; // 非0时专家评估工作量在20~90人天之间可直接递交
    /**
     * Built as processInstanceId-businessKey-taskId, e.g. "p1-b2-t3", and passed as both keys when
     * the to-do item is closed.
     */
    private String taskKey;
    private boolean expertRequireable;
    private boolean expertWorkloadsDisplayed;
    private Gson gson = new Gson();

    /**
     * initData builds the tabs and flags before the save button is wired to validation.
     */
    @Override
    protected void initViews() {
        initData();
        bindListeners();
    }

    private void initData() {
        // 从上一个界面获取参数并传值
        Intent intent = getIntent();
        // The same extras become the demand fragment's arguments; the four toString() calls below
        // throw if any of those keys is missing.
        Bundle bundle = intent.getExtras();
        demandFragment.setArguments(bundle);

        String processDefinitionKey = bundle.get("processDefinitionKey").toString();
        String businessKey = bundle.get("businessKey").toString();
        String processInstanceId = bundle.get("processInstanceId").toString();
        String taskId = bundle.get("taskId").toString();

        String decisionFile = bundle.getString("decisionFile");
        // Bundle.getInt yields 0 when the extra is absent, which makes checkExpertWorkload block
        // 20–90 person-day values.
        taskType = bundle.getInt("usertask_rtsp");

        String decisionFileSrc = null;
        taskKey = processInstanceId + "-" + businessKey + "-" + taskId;

        if (bundle.get("decisionFileSrc") != null) {
            decisionFileSrc = bundle.get("decisionFileSrc").toString();
        }


        // Must be present: Datas1 is dereferenced below without a null check.
        GuanxinDetail2 guanxinDetail = (GuanxinDetail2) bundle.getSerializable("guanxinDetail");



        fragmentList = new ArrayList<>();
        fragmentList.add(demandFragment);
        // The workload tab exists only when the estimateWorkload entry is present and marked for
        // display.
        if (guanxinDetail.Datas1.estimateWorkload != null && guanxinDetail.Datas1.estimateWorkload.display) {
            if ("2".equals(guanxinDetail.estimateType) || "3".equals(guanxinDetail.estimateType)) {
                newWorkloadFragment = FragmentUrmpNewWorkload.getInstance(processDefinitionKey, businessKey, processInstanceId, taskId, guanxinDetail.estimateType);
                tabTitles = new String[]{"需求审批", "工作量"};

                fragmentList.add(newWorkloadFragment);
                pagerAdapter = new TabFragmentPagerAdapter(activity.getSupportFragmentManager(), activity, fragmentList, tabTitles);
                binding.viewPager.setAdapter(pagerAdapter);
                binding.tabLayout.setupWithViewPager(binding.viewPager);
                binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);

            } else {
                hasWorkload = true;
                int decisionF;
                // A missing extra and the literal text "null" both map to 0; any other non-numeric
                // text makes parseInt throw.
                if (decisionFile == null || "null".equals(decisionFile)) {
                    decisionF = 0;
                } else {
                    decisionF = Integer.parseInt(decisionFile);
                }
                // Mode choice: unit absent gives ONLY_SEE, displayed but not editable gives
                // ONLY_SEE, displayed and editable gives EDIT, not displayed gives EDIT_HALF.
                if (guanxinDetail.Datas1.workloadUnit == null) { // workloadUnit可能为空
                    workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.ONLY_SEE, decisionF, decisionFileSrc,
                            processDefinitionKey, businessKey);
                } else if (Boolean.valueOf(guanxinDetail.Datas1.workloadUnit.display)) {
                    if (!Boolean.valueOf(guanxinDetail.Datas1.workloadUnit.editable)) {
                        workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.ONLY_SEE, decisionF, decisionFileSrc,
                                processDefinitionKey, businessKey);
                    } else {
                        workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.EDIT, decisionF, decisionFileSrc,
                                processDefinitionKey, businessKey);
                    }
                } else {
                    workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.EDIT_HALF, decisionF, decisionFileSrc,
                            processDefinitionKey, businessKey);
                }

                tabTitles = new String[]{"需求审批", "工作量"};

                fragmentList.add(workloadFragment);
                pagerAdapter = new TabFragmentPagerAdapter(activity.getSupportFragmentManager(), activity, fragmentList, tabTitles);
                binding.viewPager.setAdapter(pagerAdapter);
                binding.tabLayout.setupWithViewPager(binding.viewPager);
                binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            // Without a workload tab the strip is hidden and the pager holds only the demand
            // fragment, so getCurrentItem stays 0.
            tabTitles = new String[]{"需求审批"};
            hasWorkload = false;
            binding.tabLayout.setVisibility(View.GONE);

            pagerAdapter = new TabFragmentPagerAdapter(activity.getSupportFragmentManager(), activity, fragmentList, tabTitles);
            binding.viewPager.setAdapter(pagerAdapter);
        }

        // The displayed flag later adds attachment and expertWorkloads to the request; requireable
        // makes the expert-group field mandatory.
        if (guanxinDetail.Datas1.expertWorkloads != null && guanxinDetail.Datas1.expertWorkloads.display) {
            expertWorkloadsDisplayed = true;
        } else {
            expertWorkloadsDisplayed = false;
        }

        if (guanxinDetail.Datas1.expertWorkloads != null && guanxinDetail.Datas1.expertWorkloads.requireable) {
            expertRequireable = true;
        } else {
            expertRequireable = false;
        }

        // An appTitle of "X" gives the title "X•递交"; otherwise a fixed default title is used.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("appTitle"))) {
            setTitle(intent.getStringExtra("appTitle") + "•递交");
        } else {
            setTitle("管信需求管理•递交");
        }

        // The floating button doubles as the submit button, showing a save icon.
        fab.show();
        fab.setImageResource(R.drawable.vector_drawable_save);
    }

    private void bindListeners() {
        setupToolbar();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });
    }


    /**
     * Checks run in a fixed order and the first failure shows a message and returns: decision,
     * handler, required fields, expert workload, copying edits, workload tab, opinion, minimum
     * workload, expert-group field, then bounds.
     */
    private void validateAndSubmit() {
        submitAllowed = true;
        // -1 means no decision item has been chosen yet.
        if (demandFragment.selectedPosition == -1) {
            showMessage("请选择决策项");
            return;
        }

        // A handler is needed unless the chosen decision ends the process.
        if (!demandFragment.isEnd && demandFragment.selectedModel == null) {
            showMessage("请选择办理人");
            return;
        }

        String outcomeC = demandFragment.entities.get(demandFragment.selectedPosition).getName();
        // Only at usertask8 with these two outcomes must every required field be filled; the
        // message quotes the label stored as the map value.
        if (demandFragment.location.endsWith(".usertask8") && ("project-manager-online".equals(outcomeC) || "project-manager-read".equals(outcomeC))) {
            for (EditText widget : demandFragment.mapRequireable.keySet()) {
                String content = widget.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showMessage("\"" + demandFragment.mapRequireable.get(widget) + "\"必填");
                    return;
                }
            }
        }

        // Shows its own message when it rejects, so this just stops.
        if (!checkExpertWorkload(demandFragment.getSelectedModelId())) {
            return;
        }

        // Each editable widget maps to a field name declared directly on guanxinDetail2's class;
        // String, int and boolean fields are written, other types are skipped, and unknown names
        // are only logged.
        Class clazz = demandFragment.guanxinDetail2.getClass();
        for (EditText widget : demandFragment.mapEditable.keySet()) {
            String fieldName = demandFragment.mapEditable.get(widget);
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                if ("String".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.guanxinDetail2, widget.getText().toString());
                } else if ("int".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.guanxinDetail2, Integer.parseInt(widget.getText().toString()));
                } else if ("boolean".equals(field.getType().getSimpleName())) {
                    // parseBoolean gives true only for the text "true", ignoring case; anything
                    // else becomes false.
                    field.set(demandFragment.guanxinDetail2, Boolean.parseBoolean(widget.getText().toString()));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Reset on every attempt so values from an earlier failed attempt do not carry into the
        // request.
        double workload = 0;
        estimateWorkload = 0;
        expertWorkload = 0;
        workloadMessage = "";
        fileId = 0;
        if (hasWorkload) {
            ErrorResult errorResult = workloadFragment.isValid();
            if (errorResult.resultId == 0) { // 校验失败
                showMessage(errorResult.message);
                return;
            }


            // resultId 1 also sets the local workload used by the usertask8 minimum check;
            // resultId 2 leaves it at 0 but records the earlier file id.
            if (errorResult.resultId == 1) {
                workload = errorResult.allCount;
                workloadMessage = errorResult.message;
                estimateWorkload = errorResult.allCount;
                // Example: allCount 15 with an empty expert field gives estimateWorkload 15 and
                // expertWorkload 15; a field holding "30" gives expertWorkload 30.
                if (demandFragment.et_expertWorkload != null && !"".equals(demandFragment.et_expertWorkload.getText().toString())) {
                    expertWorkload = Double.parseDouble(demandFragment.et_expertWorkload.getText().toString());
                } else { // 未填写专家工作量时使用预估工作量
                    expertWorkload = errorResult.allCount;
                }
            } else if (errorResult.resultId == 2) {
                workloadMessage = errorResult.message;
                estimateWorkload = errorResult.allCount;
                if (demandFragment.et_expertWorkload != null && !"".equals(demandFragment.et_expertWorkload.getText().toString())) {
                    expertWorkload = Double.parseDouble(demandFragment.et_expertWorkload.getText().toString());
                } else { // 未填写专家工作量时使用预估工作量
                    expertWorkload = errorResult.allCount;
                }
                fileId = errorResult.fileId; // 提交过文件的
            }
        }


        // The opinion text must be non-empty for every decision.
        if (demandFragment.et_suggest.getText().toString() == null || "".equals(demandFragment.et_suggest.getText().toString())) {
            showMessage("请填写“意见”");
            return;
        }

        if (demandFragment.location.endsWith(".usertask8") && "project-manager-online".equals(demandFragment.entities.get(demandFragment.selectedPosition).getName())) {
            // At usertask8 with the online outcome, a workload below 1, e.g. 0.5 or 0, is
            // rejected.
            if (workload < 1) {
                submitAllowed = false;
                showMessage("预计工作量不可为0");
                return;
            }
        }

        if (expertRequireable && CommonUtils.isTextEmpty(demandFragment.zjzspWorkload)) {
            submitAllowed = false;
            showMessage("请填写专家组评估工作量");
            return;
        }

        // For estimateType "2" the expert-group value must lie within whichever bounds exist; e.g.
        // floor "10", ceil "50" and a value of 60 is rejected, while only floor "10" rejects 8.
        if ("2".equals(demandFragment.guanxinDetail2.estimateType) && !CommonUtils.isTextEmpty(demandFragment.zjzspWorkload)) {
            double d = Double.parseDouble(demandFragment.zjzspWorkload.getText().toString());
            if (!CommonUtils.isStringEmpty(demandFragment.guanxinDetail2.floorWorkLoad) && !CommonUtils.isStringEmpty(demandFragment.guanxinDetail2.ceilWorkLoad)) {
                double floor = Double.parseDouble(demandFragment.guanxinDetail2.floorWorkLoad);
                double ceil = Double.parseDouble(demandFragment.guanxinDetail2.ceilWorkLoad);
                if (d < floor || d > ceil) {
                    submitAllowed = false;
                    showMessage("请确认:主管初评工作量需要在基准下限" + floor + "与上限" + ceil + "范围内");
                    return;
                }
            } else if (!CommonUtils.isStringEmpty(demandFragment.guanxinDetail2.floorWorkLoad)) {
                double floor = Double.parseDouble(demandFragment.guanxinDetail2.floorWorkLoad);
                if (d < floor) {
                    submitAllowed = false;
                    showMessage("请确认:主管初评工作量的基准下限为" + floor);
                    return;
                }
            } else if (!CommonUtils.isStringEmpty(demandFragment.guanxinDetail2.ceilWorkLoad)) {
                double ceil = Double.parseDouble(demandFragment.guanxinDetail2.ceilWorkLoad);
                if (d > ceil) {
                    submitAllowed = false;
                    showMessage("请确认:主管初评工作量的基准上限为" + ceil);
                    return;
                }
            }
        }

        if (submitAllowed) {
            submitProcess();
        }

    }


    /**
     * Datas1 and data2 are nulled on the fragment's own object before flattening, so later code
     * sees them as null; if toMap throws, the map starts empty and only the keys added below are
     * sent.
     */
    private void submitProcess() {
        showDefaultLoading();
        demandFragment.guanxinDetail2.data2 = null;
        demandFragment.guanxinDetail2.Datas1 = null;

        Map<String, Object> map = new HashMap<>();
        try {
            map = BeanMapUtils.toMap(demandFragment.guanxinDetail2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        submitBiEvent("审批", "demand", demandFragment.taskId);

        map.put("taskId", demandFragment.taskId);
        map.put("outcome", demandFragment.entities.get(demandFragment.selectedPosition).getName());
        map.put("message", demandFragment.et_suggest.getText().toString());
        // An end decision with no handler sends an empty userId.
        map.put("userId", demandFragment.selectedModel == null ? "" : demandFragment.selectedModel.getIdStr());
        // Reads datas at the same index as entities, so the two lists must stay aligned.
        map.put("decisionId", demandFragment.datas.get(demandFragment.selectedPosition).id);
        map.put("WorkloadString", workloadMessage);
        map.put("location", demandFragment.location);

        // decisionFile is the newly uploaded file's id when the upload area is shown; otherwise it
        // is the earlier file id, or an empty string when that is 0.
        if (uploadLayoutShown) {
            map.put("decisionFile", uploadUtils.getFileId());
        } else {
            if (fileId == 0) {
                map.put("decisionFile", "");
            } else {
                map.put("decisionFile", fileId);
            }
        }
        if (hasWorkload) {
            map.put("estimateWorkload", estimateWorkload);
            map.put("expertWorkload", expertWorkload);
        }
        // zjzspUploadUtils is created only by showZjzspUpload, so that must have run first; a
        // value of "30" is sent as "30.0".
        if (expertWorkloadsDisplayed) {
            map.put("attachment", gson.toJson(zjzspUploadUtils.getFileId()));
            map.put("expertWorkloads", CommonUtils.isTextEmpty(demandFragment.zjzspWorkload) ? "" : "" + Double.parseDouble(demandFragment.zjzspWorkload.getText().toString()));
        }

        map.put("UserCode", AppState.getEncryptedUserId());

        // The service name depends on the online flag; the request runs on the IO scheduler and
        // both callbacks run on the main thread.
        subscription = ApiClient.getTokenApi().getURMP_guanxin_startSubmitProcess(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {

                    @Override
                    public void call(String o) {
                        // Success closes the to-do item before hiding the loader, broadcasting
                        // list refresh and to-do close, and finishing; failure hides the loader
                        // and hands the error to the shared handler.
                        closeTodo(1038, taskKey, taskKey, new ActionCallback() {
                            @Override
                            public void execute() {
                                hideLoading();
                                sendBroadcast(new Intent("com.zxl.maip.guanxin.shouldrefresh"));
                                sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                finish();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 177 and 178 are the two upload pickers; a non-OK result for either falls through to tab
        // routing below.
        if (requestCode == 177 && resultCode == RESULT_OK) {
            uploadUtils.onactResult(data);
            return;
        }
        if (requestCode == 178 && resultCode == RESULT_OK) {
            zjzspUploadUtils.onactResult(data);
            return;
        }
        int currentItem = binding.viewPager.getCurrentItem();

        // For the workload tab, the result is forwarded and the tab revalidated; a valid count,
        // e.g. 95, is copied into the expert field as "95.0" and the upload area is refreshed.
        if (currentItem == 1) {
            if (workloadFragment != null) {
                workloadFragment.onActivityResult(requestCode, resultCode, data);

                ErrorResult errorResult = workloadFragment.isValid();

                if (errorResult.resultId == 1 && demandFragment.et_expertWorkload != null) {
                    demandFragment.et_expertWorkload.setText(errorResult.allCount + "");
                    finishBack();
                }
            }
        } else if (currentItem == 0) {
            if (demandFragment != null) {
                demandFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * Supplies this screen's layout resource to the base class.
     */
    @Override
    protected int showDialog() {
        return R.layout.activity_guanxin_pre_next2;
    }

    /**
     * Writes e as text, e.g. 25.5 becomes "25.5", then rechecks whether the upload area is needed.
     */
    public void setExpertWorkload(double e) {
        if (demandFragment.et_expertWorkload != null) {
            demandFragment.et_expertWorkload.setText(e + "");
            finishBack();
        }
    }

    /**
     * Requires the demand fragment's expert field; unparsable text counts as 0. Example: 95 with
     * fileId 0 shows the upload area, while 90, or 95 with an earlier file, hides it.
     */
    public void finishBack() {

        if (uploadUtils == null) {
            uploadUtils = new WorkUploadUtils(activity, demandFragment.getllContainer(), subscription, AppState.sexLabel);
        }

        String et_expertWorkload = demandFragment.et_expertWorkload.getText().toString();

        double e = 0.0;
        try {
            e = Double.parseDouble(et_expertWorkload);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        /**
         * 专家意见大于90,需要显示上传层,未上传的情况下
         * */
        if (e > 90 && fileId == 0) {
            uploadLayoutShown = true;
            uploadUtils.showUploadLayout(true);
        } else {
            uploadLayoutShown = false;
            uploadUtils.showUploadLayout(false);
        }
    }

    /**
     * Creates the expert-group upload helper on first use in the fragment's container, then shows
     * its area.
     */
    public void showZjzspUpload() {
        if (zjzspUploadUtils == null) {
            zjzspUploadUtils = new WorkUploadUtilsZjzsp(activity, demandFragment.getllContainer(), demandFragment.getattachment(), subscription, AppState.sexLabel);
        }
        zjzspUploadUtils.showUploadLayout(true);
    }

    /**
     * 如果包含专家工作量就进行检查
     */
    private boolean checkExpertWorkload(String flag) {
        // Passes when the expert field is missing or hidden, or the selected id is not
        // "project-manager-online".
        if (demandFragment == null || demandFragment.et_expertWorkload == null || demandFragment.et_expertWorkload.getVisibility() == View.GONE) {
            return true;
        }
        if (!"project-manager-online".equals(flag)) {
            return true;
        }
        if (uploadUtils == null) {
            uploadUtils = new WorkUploadUtils(activity, demandFragment.getllContainer(), subscription, AppState.sexLabel);
        }

        String et_expertWorkload = demandFragment.et_expertWorkload.getText().toString();

        // Example paths: "abc" is rejected as malformed, 0 as empty, 15 passes, 50 passes only
        // with a non-zero taskType, and 95 needs a decision file.
        double e;
        try {
            e = Double.parseDouble(et_expertWorkload);
        } catch (Exception exception) {
            activity.showMessage("专家评估工作量格式不正确");
            return false;
        }

        if (e == 0) {
            activity.showMessage("专家评估工作量不能为空");
            return false;
        }

        if (e > 20 && e <= 90) {   // 大于90需上传集体审议决策文件
            boolean result;
            // A non-zero taskType lets 20–90 person days pass directly; with 0 the approver is
            // told to route to the supervisor.
            if (taskType != 0) {
                result = true;
            } else {
                activity.showMessage("专家评估工作量>20人天,请递交主管审批");
                return false;
            }
            return result;
        } else if (e > 0 && e <= 20) {
            return true;
        }

        // Values above 90, and negatives, reach here: they pass only with an earlier file id or a
        // newly uploaded one.
        if (fileId == 0) {
            if (uploadUtils.getFileId() == 0) {
                activity.showMessage("专家评估工作量>90人天,需上报集体审议决策文件");
                return false;
            }
        }
        return true;
    }
}
