/*
 * Runs the submit step of a demand approval task: it builds a tabbed pager from the ThroughDetail
 * passed in the intent, checks the user's input, and posts the flattened task data to the process
 * service. initData runs first and picks the tabs and the workload fragment type from the detail's
 * flags and estimate type, then initListeners wires the floating button to submit. submit checks
 * the submit fragment's fields, the workload fragment's result and the expert workload in a fixed
 * order, storing workload totals and the decision file id in activity fields. Only when every
 * check passes does doSubmit build the request map from those fields. finishBack and
 * checkExpertWorkload share the lazily created WorkUploadUtils and decide whether a decision file
 * must be uploaded.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DetailTabPagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityThroughPreNextBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentThroughDemandFeedBack;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentThroughDemandSubmit2;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpNewWorkload;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpWorkload;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.WorkUploadUtils;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.ErrorResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.BeanMapUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * Hosts the submit, feedback and workload pages and owns every cross-page check, because the
 * fragments only hold input and the activity reads their fields directly when the button is
 * pressed.
 */
public class ThroughPreNextActivity extends BaseActivity<ActivityThroughPreNextBinding> {

    /**
     * True only while the old-style workload fragment is in the pager. Estimate types "2" and "3"
     * clear it even after a branch set it. It controls whether submit calls
     * workloadFragment.isValid and whether doSubmit sends estimateWorkload and expertWorkload.
     */
    private boolean hasWorkloadTab;

    /**
     * Every tab layout puts this fragment at index 0, which is why the button is shown only on
     * page 0 and why onActivityResult falls back to position 0 for it.
     */
    private FragmentThroughDemandSubmit2 submitFragment = new FragmentThroughDemandSubmit2();
    /**
     * Added to the pager only when the detail has feedback, but its arguments are set either way.
     */
    private FragmentThroughDemandFeedBack feedbackFragment = new FragmentThroughDemandFeedBack();
    /**
     * Null unless initData chose the old workload mode; when hasWorkloadTab is true this is never
     * null.
     */
    private FragmentUrmpWorkload workloadFragment;
    /**
     * Set only for estimate types "2" and "3"; otherwise it stays null.
     */
    private FragmentUrmpNewWorkload newWorkloadFragment;
    private List<Fragment> fragments;
    private DetailTabPagerAdapter pagerAdapter;
    private String[] tabTitleArray;
    private List<String> tabTitles = new ArrayList<>();

    private String taskId;
    private String businessId;
    private String taskKey;
    private ThroughDetail throughDetail;
    /**
     * Defaults to 0 when the extra is missing, and checkExpertWorkload then rejects an expert
     * workload in the range above 20 and up to 90.
     */
    private int usertaskRtsp;
    private boolean showExpertWorkload;
    private boolean expertRequireable;

    //提交城市公司项目组工作量验证
    private String workloadMessage;
    /**
     * Reset to true at the start of submit. Every check that clears it also returns, so the final
     * test passes only when no check failed.
     */
    private boolean canSubmit = true;
    /**
     * Both workload values are reset on each submit and filled from the workload fragment's
     * result. They are sent only when hasWorkloadTab is true.
     */
    private double estimateWorkload = 0;
    private double expertWorkload = 0;

    //专家评估大于90上传集团审议决策文件
    private int decisionFileId;
    /**
     * Set by finishBack. When true, doSubmit sends the id uploaded through workUploadUtils as
     * decisionFile instead of decisionFileId.
     */
    private boolean needUpload;
    /**
     * Created on first use in finishBack or checkExpertWorkload, using the submit fragment's
     * container and the current subscription.
     */
    private WorkUploadUtils workUploadUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_through_pre_next;
    }

    @Override
    protected void initViews() {
        // initData builds the pager and the button state, and initListeners then attaches the
        // click and page handlers to them.
        initData();
        initListeners();
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    private void initData() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        usertaskRtsp = intent.getIntExtra("usertask_rtsp", 0);
        String id = intent.getStringExtra("id");
        String processInstanceId = intent.getStringExtra("processInstanceId");
        // Joins three intent extras with dashes, e.g. "p1", "7" and "t3" give "p1-7-t3"; a missing
        // extra becomes the text "null". The result is passed to closeTodo after a successful
        // submit.
        businessId = processInstanceId + "-" + id + "-" + taskId;
        String decisionFile = intent.getStringExtra("decisionFile");
        String decisionFileSrc = intent.getStringExtra("decisionFileSrc") == null ? null : intent.getStringExtra("decisionFileSrc").toString();
        // The detail must be in the extras; the tab logic below dereferences it and its Datas,
        // Datas1 and Datas2 parts without null checks.
        throughDetail = (ThroughDetail) intent.getExtras().get("throughDetail");
        String userId = intent.getStringExtra("createUserId");
        String key = intent.getStringExtra("processDefinitionKey");
        String businessKey = intent.getStringExtra("businessKey");

        //初始化tab
        fragments = new ArrayList<>();

        //接口返回不同参数进行不同选择
        if (throughDetail.getDatas2().getFeedback() == null) {
            // With no feedback the pager has no feedback page, so the titles are only the approval
            // and workload tabs.
            fragments.add(submitFragment);
            hasWorkloadTab = true;
            tabTitles.add("需求审批");
            tabTitles.add("工作量");
        } else {
            // Feedback is present, and an audit together with a displayed estimate workload keeps
            // the old workload tab as the third page.
            if (throughDetail.getDatas2().getAudit() != null && throughDetail.Datas1.estimateWorkload.display) {
                fragments.add(submitFragment);
                fragments.add(feedbackFragment);
                hasWorkloadTab = true;
                tabTitles.add("需求审批");
                tabTitles.add("需求反馈");
                tabTitles.add("工作量");
            } else {
                // Otherwise there is no old-style workload tab, and a workload title is added only
                // when the new workload fragment will be appended below for estimate types "2" or
                // "3".
                fragments.add(submitFragment);
                fragments.add(feedbackFragment);
                hasWorkloadTab = false;
                tabTitles.add("需求审批");
                tabTitles.add("需求反馈");
                if ("2".equals(throughDetail.getDatas().getEstimateType()) || "3".equals(throughDetail.getDatas().getEstimateType())) {
                    tabTitles.add("工作量");
                }
            }
        }
        //判断工作量的计算类型
        if ("2".equals(throughDetail.getDatas().getEstimateType()) || "3".equals(throughDetail.getDatas().getEstimateType())) {
            // For estimate types "2" and "3" the new workload fragment replaces the old one and
            // hasWorkloadTab is cleared, overriding the branches above, so submit skips the old
            // workload validation.
            hasWorkloadTab = false;
            newWorkloadFragment = FragmentUrmpNewWorkload.getInstance(key, businessKey, processInstanceId, taskId, throughDetail.getDatas().getEstimateType());
            fragments.add(newWorkloadFragment);
        } else {
            if (hasWorkloadTab) {
                // Mode choice: no workloadUnit, or display without editable, gives ONLY_SEE;
                // display with editable gives EDIT; display false gives EDIT_HALF. In each case
                // decisionFile becomes 0 when missing and is otherwise parsed with
                // Integer.parseInt, which throws on non-numeric text.
                if (throughDetail.Datas1.workloadUnit == null) {
                    workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.ONLY_SEE, decisionFile == null ? 0 : Integer.parseInt(decisionFile), decisionFileSrc, key, businessKey);
                } else if (throughDetail.Datas1.workloadUnit.display) {
                    if (!throughDetail.Datas1.workloadUnit.editable) { //display = true;editable = false
                        workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.ONLY_SEE, decisionFile == null ? 0 : Integer.parseInt(decisionFile), decisionFileSrc, key, businessKey);
                    } else {//display = true;editable = true
                        workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.EDIT, decisionFile == null ? 0 : Integer.parseInt(decisionFile), decisionFileSrc, key, businessKey);
                    }
                } else {//display = false
                    workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.EDIT_HALF, decisionFile == null ? 0 : Integer.parseInt(decisionFile), decisionFileSrc, key, businessKey);
                }
                fragments.add(workloadFragment);
            }
        }
        // Built after every title is added, so the adapter receives the final tab labels in pager
        // order.
        tabTitleArray = tabTitles.toArray(new String[tabTitles.size()]);

        // The fragments read these arguments when they are created, so the bundles are set before
        // the adapter is attached.
        Bundle bundle1 = new Bundle();
        bundle1.putString("taskId", taskId);
        bundle1.putString("taskKey", taskKey);
        bundle1.putString("userId", userId);
        bundle1.putSerializable("throughDetail", throughDetail);
        bundle1.putString("processInstanceId", processInstanceId);
        submitFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        bundle2.putString("key", key);
        feedbackFragment.setArguments(bundle2);

        pagerAdapter = new DetailTabPagerAdapter(activity.getSupportFragmentManager(),
                activity, fragments, tabTitleArray);

        // There are at most three pages, so a limit of 2 keeps every fragment alive. submit reads
        // the submit fragment's views and calls workloadFragment.isValid even while another tab is
        // showing.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("appTitle"))) {
            // Adds a suffix to the caller's title, e.g. "X" becomes "X•递交"; with no title the
            // default stays.
            setTitle(getIntent().getStringExtra("appTitle") + "•" + "递交");
        }

        // Both expert flags are false when expertWorkloads is absent. showExpertWorkload decides
        // whether doSubmit sends the expertWorkloads value, and expertRequireable makes submit
        // demand it.
        if (throughDetail.Datas1.expertWorkloads != null && throughDetail.Datas1.expertWorkloads.display) {
            showExpertWorkload = true;
        } else {
            showExpertWorkload = false;
        }

        if (throughDetail.Datas1.expertWorkloads != null && throughDetail.Datas1.expertWorkloads.requireable) {
            expertRequireable = true;
        } else {
            expertRequireable = false;
        }

        // Page 0 is the first one shown, so the save button starts visible; onPageSelected toggles
        // it afterwards.
        fab.show();
        fab.setImageResource(R.drawable.vector_drawable_save);
        resetActionBar();
        //默认显示第一页
        binding.viewPager.setCurrentItem(0);
    }

    private void initListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is the only entry point to validation and submission.
                submit();
            }
        });
        //根据viewpager的脚标来进行控制Fab的显隐
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //只有第一页显示Fab
                if (position == 0) {
                    // Only the submit page holds the decision and opinion inputs that submit
                    // needs.
                    showFab();
                } else {
                    hideFab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //提交结果
    private void submit() {
        //验证提交内容
        canSubmit = true;
        // -1 means no decision item is chosen. The checks run in a fixed order and the first
        // failure shows its message and stops.
        if (submitFragment.selectedPosition == -1) {
            showMessage("请选择决策项");
            return;
        }

        String selectEntity = submitFragment.entities.get(submitFragment.selectedPosition).getName();
        //usertask8环节，需要填写Edittext中的必填内容
        if (taskKey.endsWith(".usertask8") && ("project-manager-online".equals(selectEntity) || "project-manager-read".equals(selectEntity))) {
            // For the online or read outcomes at a usertask8 step, the first empty required field
            // stops the submit and is named by the label stored as its map value.
            for (EditText et : submitFragment.mapRequireable.keySet()) {
                if (TextUtils.isEmpty(et.getText().toString())) {
                    showMessage("\"" + submitFragment.mapRequireable.get(et) + "\"必填");
                    return;
                }
            }
        }
        // A handler is required unless the chosen path ends the process, in which case doSubmit
        // sends an empty userId.
        if (!submitFragment.isEnd && submitFragment.selectedModel == null) {
            showMessage("请选择办理人");
            return;
        }

        if (submitFragment.et_suggest.getText().toString() == null || "".equals(submitFragment.et_suggest.getText().toString())) {
            showMessage("请填写“意见”");
            return;
        }
        //重置工作量参数
        estimateWorkload = 0;
        // Values from an earlier failed attempt are cleared so they cannot reach the request.
        // decisionFileId is cleared as well and refilled only from a result with id 2.
        expertWorkload = 0;
        workloadMessage = "";
        decisionFileId = 0;
        double selectCount = 0;

        //有工作量
        if (hasWorkloadTab) {
            // Safe to call here because hasWorkloadTab is true only when initData created
            // workloadFragment.
            ErrorResult errorResult = workloadFragment.isValid();
            // resultId 0 means invalid and stops here. Both 1 and 2 record the estimate and set
            // selectCount for the later usertask8 "not 0" check. Only 2 carries a decision file id.
            if (errorResult.resultId == 0) {
                showMessage(errorResult.message);
                return;
            } else if (errorResult.resultId == 1) {
                selectCount = errorResult.allCount;
                workloadMessage = errorResult.message;
                estimateWorkload = errorResult.allCount;
                // The expert workload prefers the submit page's field and falls back to the
                // workload total when that field is absent, blank or not a number.
                if (submitFragment.et_expertWorkload != null && !"".equals(submitFragment.et_expertWorkload.getText().toString())) {
                    try {
                        // For example "12.5" gives 12.5, while text such as "abc" falls back to
                        // the workload total.
                        expertWorkload = Double.parseDouble(submitFragment.et_expertWorkload.getText().toString());
                    } catch (NumberFormatException e) {
                        expertWorkload = errorResult.allCount;
                    }
                } else {
                    expertWorkload = errorResult.allCount;
                }

            } else if (errorResult.resultId == 2) {
                selectCount = errorResult.allCount;
                workloadMessage = errorResult.message;
                estimateWorkload = errorResult.allCount;
                if (submitFragment.et_expertWorkload != null && !"".equals(submitFragment.et_expertWorkload.getText().toString())) {
                    try {
                        expertWorkload = Double.parseDouble(submitFragment.et_expertWorkload.getText().toString());
                    } catch (NumberFormatException e) {
                        expertWorkload = errorResult.allCount;
                    }
                } else {
                    expertWorkload = errorResult.allCount;
                }
                // A result with id 2 attaches a decision file, which lets an expert workload above
                // 90 pass checkExpertWorkload without a new upload.
                decisionFileId = errorResult.fileId;
            }
        }

        // Stops here when the expert workload band rules fail. The decision file and usertask8
        // checks have already passed by this point.
        if (!checkExpertWorkload(submitFragment.getSelectedModelId())) return;

        //反射获取datas的Class
        Class transferClazz = submitFragment.throughDetail.getDatas().getClass();
        //可修改属性，反射赋值进datas中
        Iterator iterator = submitFragment.mapEditable.keySet().iterator();
        // Each editable field's mapped name must be a declared field of the datas class. Its text
        // is stored as a String, parsed as an int, or read by Boolean.parseBoolean, which gives
        // false for anything but "true" in any case. Fields of other types are left alone. A
        // missing field or bad number, e.g. "12a" for an int, is printed and skipped, leaving that
        // field unchanged.
        while (iterator.hasNext()) {
            EditText editText = (EditText) iterator.next();
            String tagStr = submitFragment.mapEditable.get(editText);
            try {
                Field field = transferClazz.getDeclaredField(tagStr);
                field.setAccessible(true);
                if ("String".equals(field.getType().getSimpleName())) {
                    field.set(submitFragment.throughDetail.getDatas(), editText.getText().toString());
                } else if ("int".equals(field.getType().getSimpleName())) {
                    field.set(submitFragment.throughDetail.getDatas(), Integer.parseInt(editText.getText().toString()));
                } else if ("boolean".equals(field.getType().getSimpleName())) {
                    field.set(submitFragment.throughDetail.getDatas(), Boolean.parseBoolean(editText.getText().toString()));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // selectCount stays 0 when there is no old-style workload tab, so choosing online at a
        // usertask8 step without that tab is always rejected. A total of 0.5 is rejected as well,
        // since the test is below 1, not equal to 0.
        if (taskKey.endsWith(".usertask8")) {
            //选择project-manager-online时，预计工作量必须有值
            String selectItem = submitFragment.entities.get(submitFragment.selectedPosition).getName();
            if ("project-manager-online".equals(selectItem)) {
                if (selectCount < 1) {
                    canSubmit = false;
                    showMessage("预计工作量不可为0");
                    return;
                }
            }
        }

        // The expert group workload must be filled when the detail marks it as required, whatever
        // the estimate type.
        if (expertRequireable && CommonUtils.isTextEmpty(submitFragment.zjzspWorkload)) {
            canSubmit = false;
            showMessage("请填写专家组评估工作量");
            return;
        }

        // For estimate type "2" a filled expert value is checked against whichever bounds exist,
        // both inclusive. With floor "5" and ceiling "30", 40 is rejected and 30 passes; with only
        // a floor, or only a ceiling, one side is checked; with neither, nothing is checked.
        if ("2".equals(throughDetail.getDatas().getEstimateType())) {
            if (!CommonUtils.isTextEmpty(submitFragment.zjzspWorkload)) {
                double zjzspWorkload = Double.parseDouble(submitFragment.zjzspWorkload.getText().toString());
                if (!(CommonUtils.isStringEmpty(throughDetail.getDatas().getFloorWorkLoad()) || CommonUtils.isStringEmpty(throughDetail.getDatas().getCeilWorkLoad()))) {
                    double floorWorkLoad = Double.parseDouble(throughDetail.getDatas().getFloorWorkLoad());
                    double ceilWorkLoad = Double.parseDouble(throughDetail.getDatas().getCeilWorkLoad());
                    if (zjzspWorkload < floorWorkLoad || zjzspWorkload > ceilWorkLoad) {
                        canSubmit = false;
                        showMessage("请确认:主管初评工作量需要在基准下限" + floorWorkLoad + "与上限" + ceilWorkLoad + "范围内");
                        return;
                    }
                } else {
                    if (!CommonUtils.isStringEmpty(throughDetail.getDatas().getFloorWorkLoad())) {
                        double floorWorkLoad = Double.parseDouble(throughDetail.getDatas().getFloorWorkLoad());
                        if (zjzspWorkload < floorWorkLoad) {
                            canSubmit = false;
                            showMessage("请确认:主管初评工作量的基准下限为" + floorWorkLoad);
                            return;
                        }
                    } else {
                        if (!CommonUtils.isStringEmpty(throughDetail.getDatas().getCeilWorkLoad())) {
                            double ceilWorkLoad = Double.parseDouble(throughDetail.getDatas().getCeilWorkLoad());
                            if (zjzspWorkload > ceilWorkLoad) {
                                canSubmit = false;
                                showMessage("请确认:主管初评工作量的基准上限为" + ceilWorkLoad);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after every check has passed, since each failure returns early.
        if (canSubmit) doSubmit();
    }

    /**
     * 提交审批
     */
    private void doSubmit() {
        showDefaultLoading();
        // Maps the displayed category label to its code "1", "2" or "3"; an unknown label leaves
        // the category unchanged.
        if (submitFragment.submitEt1 != null) {
            if ("临时数据提取".equals(submitFragment.submitEt1.getText().toString())) {
                throughDetail.getDatas().setDemandCategory("1");
            } else if ("经分资源开发".equals(submitFragment.submitEt1.getText().toString())) {
                throughDetail.getDatas().setDemandCategory("2");
            } else if ("专题与平台建设".equals(submitFragment.submitEt1.getText().toString())) {
                throughDetail.getDatas().setDemandCategory("3");
            }
        }
        if (submitFragment.submitEt2 != null) {
            throughDetail.getDatas().setEstimateComplTime(submitFragment.submitEt2.getText().toString());
        }
        if (submitFragment.submitEt3 != null) {
            throughDetail.getDatas().setOnlineLocation(submitFragment.submitEt3.getText().toString());
        }
        // Only the two listed priority labels are translated; any other text leaves the priority
        // unchanged.
        if (submitFragment.submitEt4 != null) {
            if ("初级".equals(submitFragment.submitEt4.getText().toString())) {
                throughDetail.getDatas().setPriorityType("chuji");
            } else if ("中级".equals(submitFragment.submitEt4.getText().toString())) {
                throughDetail.getDatas().setPriorityType("zhongji");
            }
        }

        // Datas2, the attachment list and data2 are cleared so objectToMap does not flatten them.
        // The attachments are sent below as indexed keys and put back afterwards, but datas2 is
        // not restored.
        throughDetail.setDatas2(null);
        List<ThroughAttachment> attachmentList = throughDetail.getDatas().getAttachment();
        throughDetail.getDatas().setAttachment(null);
        throughDetail.getDatas().setData2(null);

        // If the conversion throws, the map stays empty and only the keys added below are sent.
        Map map = new HashMap<>();
        try {
            map = BeanMapUtils.objectToMap(throughDetail.getDatas());
        } catch (Exception e) {
            e.printStackTrace();
        }
        submitBiEvent("审批", "demand", taskId);
        map.put("taskId", taskId);
        map.put("outcome", submitFragment.entities.get(submitFragment.selectedPosition).getName());
        map.put("message", submitFragment.et_suggest.getText().toString());
        map.put("userId", submitFragment.selectedModel == null ? "" : submitFragment.selectedModel.getIdStr());
        // The outcome name and decision id both come from the entity chosen on the submit page,
        // which submit has already checked is set.
        map.put("decisionId", submitFragment.entities.get(submitFragment.selectedPosition).getId());
        map.put("WorkloadString", workloadMessage);
        map.put("location", taskKey);
        //专家组评估大于90，需上传集团审议决策文件
        if (needUpload) {
            map.put("decisionFile", workUploadUtils.getFileId());
        } else {
            // No uploaded file and no file from the workload page is sent as an empty string
            // rather than 0.
            if (decisionFileId == 0) {
                map.put("decisionFile", "");
            } else {
                map.put("decisionFile", decisionFileId);
            }
        }
        //专家组评估工作量
        if (showExpertWorkload) {
            // Passing the text through a double normalizes it, e.g. "12" is sent as "12.0"; an
            // empty field sends "".
            String expertWorkload = CommonUtils.isTextEmpty(submitFragment.zjzspWorkload) ? "" :
                    (Double.parseDouble(submitFragment.zjzspWorkload.getText().toString()) + "");
            map.put("expertWorkloads", expertWorkload);
        }
        //城市公司项目组评估工作量
        if (hasWorkloadTab) {
            // Sent as numbers only for the old-style workload tab, using the values submit stored
            // on this attempt.
            map.put("estimateWorkload", estimateWorkload);
            map.put("expertWorkload", expertWorkload);
        }
        // Existing attachments take indices 0 to n-1 and new uploads continue from n. With two
        // existing and one new, the new file uses the keys under attachment[2].
        int attachLen = 0;
        //附件按下标拼接成参数
        String attachKeyName;
        String attachKeyPath;
        String attachKeyId;
        if (attachmentList != null) {
            attachLen = attachmentList.size();
            //原始附件
            for (int i = 0; i < attachmentList.size(); i++) {
                ThroughAttachment throughAttachment = attachmentList.get(i);
                attachKeyName = "attachment[" + i + "][attachmentFileName]";
                attachKeyPath = "attachment[" + i + "][attachmentFilePath]";
                attachKeyId = "attachment[" + i + "][id]";
                map.put(attachKeyName, throughAttachment.getAttachmentFileName());
                map.put(attachKeyPath, throughAttachment.getAttachmentFilePath());
                map.put(attachKeyId, throughAttachment.getId());
            }
        }
        //新上传的附件
        for (int i = 0; i < submitFragment.listAttachment.size(); i++) {
            ThroughAttachment throughAttachment = submitFragment.listAttachment.get(i);
            int newAttachId = i + attachLen;
            attachKeyName = "attachment[" + (newAttachId) + "][attachmentFileName]";
            attachKeyPath = "attachment[" + (newAttachId) + "][attachmentFilePath]";
            attachKeyId = "attachment[" + (newAttachId) + "][id]";
            map.put(attachKeyName, throughAttachment.getAttachmentFileName());
            map.put(attachKeyPath, throughAttachment.getAttachmentFilePath());
            map.put(attachKeyId, throughAttachment.getId());
        }

        // Any plain "attachment" entry from the flattened datas is removed so only the indexed
        // keys describe attachments.
        map.put("UserCode", AppState.getEncryptedUserId());
        map.remove("attachment");
        // Puts the original list back on the shared detail after it was cleared for the map
        // conversion.
        throughDetail.getDatas().setAttachment(attachmentList);

        // The service name is "urmpsj" when online and "urmp" otherwise. The request runs on the
        // IO scheduler and both callbacks run on the main thread.
        subscription = ApiClient.getTokenApi().getURMP_through_startSubmitProcess(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        closeTodo(1038, businessId, businessId, new ActionCallback() {
                            @Override
                            public void execute() {
                                dismissDialog();
                                sendBroadcast(new Intent("com.zxl.maip.through.shouldrefresh"));
                                sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                ThroughPreNextActivity.this.finish();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // On failure the screen stays open with its input, so the user can retry.
                        hideLoading();
                        APIException.handleException(activity, t);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 177 is the decision-file picker. Other results are routed by the fragment of the
        // visible tab, so a result is delivered only to the fragment currently shown.
        if (requestCode == 177 && resultCode == RESULT_OK) {
            workUploadUtils.onactResult(data);//上传集团审议决策结果处理
        } else {
            // The visible page decides which fragment gets the result, so a result arriving after
            // a tab switch goes to the newly shown fragment.
            int currentPosition = binding.viewPager.getCurrentItem();
            // After a workload tab result, a valid total is copied into the expert field and the
            // upload requirement is re-evaluated at once.
            if (fragments.get(currentPosition) == workloadFragment) {
                if (workloadFragment != null) {
                    workloadFragment.onActivityResult(requestCode, resultCode, data);
                    ErrorResult errorResult = workloadFragment.isValid();
                    // Only valid workload results (ids 1 and 2) overwrite the expert field, so an
                    // invalid selection leaves the user's own value in place.
                    if (errorResult.resultId == 1 || errorResult.resultId == 2) {
                        if (submitFragment.et_expertWorkload != null) {
                            submitFragment.et_expertWorkload.setText(errorResult.allCount + "");
                            finishBack();//若输入框存在，填写工作量立即验证是否要上传审议决策文件
                        }
                    }
                }
            } else if (fragments.get(currentPosition) == newWorkloadFragment) {
                // Reached only for estimate types "2" and "3", the only case where
                // newWorkloadFragment is set.
                newWorkloadFragment.onActivityResult(requestCode, resultCode, data);
            } else if (fragments.get(currentPosition) == feedbackFragment) {
                feedbackFragment.onActivityResult(requestCode, resultCode, data);
            } else if (currentPosition == 0) {
                if (submitFragment != null) {
                    submitFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 给专家评估工作量赋值
     */
    public void setExpertWorkload(double num) {
        // Does nothing when the submit page has no expert field. Otherwise the number is written
        // as text, e.g. 12 becomes "12.0", and the upload rule is checked again.
        if (submitFragment.et_expertWorkload != null) {
            submitFragment.et_expertWorkload.setText(num + "");
            finishBack();//若输入框存在，填写工作量立即验证是否要上传审议决策文件
        }
    }

    public void finishBack() {
        // Uses the subscription held at the time WorkUploadUtils is first created.
        if (workUploadUtils == null) workUploadUtils = new WorkUploadUtils(activity, submitFragment.getllContainer(), subscription, AppState.userAvatar);
        String string = submitFragment.et_expertWorkload.getText().toString();
        // Text that cannot be parsed leaves the value at 0, which hides the upload area.
        double expertWorkload = 0;
        try{
          expertWorkload = Double.parseDouble(string);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Above 90 with no decision file from the workload page, e.g. 95, shows the upload area
        // and makes doSubmit send the uploaded id. Exactly 90 hides it and clears needUpload.
        if (expertWorkload > 90 && decisionFileId == 0) {
            needUpload = true;
            workUploadUtils.showUploadLayout(true);
        } else {
            needUpload = false;
            workUploadUtils.showUploadLayout(false);
        }
    }

    private boolean checkExpertWorkload(String modelId) {
        // Passes without checking when the submit page has no visible expert field, or when the
        // given id is not the online choice.
        if (submitFragment == null || submitFragment.et_expertWorkload == null || submitFragment.et_expertWorkload.getVisibility() == View.GONE) return true;
        if (!"project-manager-online".equals(modelId)) return true;
        if (workUploadUtils == null) workUploadUtils = new WorkUploadUtils(activity, submitFragment.getllContainer(), subscription, AppState.userAvatar);
        String string = submitFragment.et_expertWorkload.getText().toString();
        double expertWorkload;
        try {
            expertWorkload = Double.parseDouble(string);
        } catch (Exception e) {
            activity.showMessage("专家评估工作量格式不正确");
            return false;
        }
        // Both unparsable text and 0 stop the submit, each with its own message.
        if (expertWorkload == 0) {
            activity.showMessage("专家评估工作量不能为空");
            return false;
        }
        // Bands: above 20 and up to 90 needs a nonzero usertask_rtsp extra; above 0 and up to 20
        // always passes. Everything else, which means above 90 and also negative values, needs a
        // decision file from the workload page or an uploaded one. For example 95 with neither
        // file is rejected.
        if (expertWorkload > 20 && expertWorkload <= 90) {
            if (usertaskRtsp == 0) {
                activity.showMessage("专家评估工作量>20人天,请递交主管审批");
                return false;
            }
        } else if (expertWorkload > 0 && expertWorkload <= 20) {
            //不做处理
        } else if (decisionFileId == 0 && workUploadUtils.getFileId() == 0) {
            activity.showMessage("专家评估工作量>90人天,需上报集体审议决策文件");
            return false;
        }
        return true;
    }
}
