/*
 * Runs the submit step of a demand approval task: it reads the task's data from the launching
 * Intent's extras, hosts one FragmentUrmpDQDemandSubmit2 in a view pager with its tab strip
 * hidden, and sends the result to the server when the floating button is pressed. submit() checks
 * the chosen decision, the handlers, the opinion, the attachments and the workload limits.
 * submitToServer() then flattens the fragment's DatasEntity and the extras into one form map for
 * the API. onActivityResult() takes results from the pickers and stores the chosen handlers in
 * decisionTree and selectedDecisionCount, which submit() later reads. On success the to-do item is
 * closed, broadcasts are sent and the screen exits.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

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
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityFragmentAndButtonBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpDQDemandSubmit2;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.WorkUploadUtils;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.BeanMapUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 渠道需求审批递交
 */
public class UrmpDQsubmitActivity2 extends BaseActivity<ActivityFragmentAndButtonBinding> {

    /**
     * These values are copied from the extras in loadArguments. Most of them go back to the server
     * unchanged in submitToServer; hasReview, hasEditAll, hasCosmic and decisionFileId are used
     * only to allow or block submit().
     */
    private String contractName;
    private String contractModelId;
    private String contractTypeCode;
    private String belongsBudget;
    private String belongsBudgetName;
    private String expertWorkload;
    private String totalCount;
    private String satisfaction;
    private String suggestion;
    private String expertWorkloads;
    private boolean hasReview;
    private boolean hasEditAll;
    private boolean hasCosmic;
    private String decisionFileId;
    /**
     * Created lazily, with the fragment's container, by whichever of updateUploadLayout or
     * validateExpertWorkload runs first.
     */
    private WorkUploadUtils uploadUtils;// 公共上传附件工具
    /**
     * Only written here, by updateUploadLayout, to record whether the upload area was last shown
     * or hidden.
     */
    private boolean uploadLayoutShown;// 工作量界面是否已显示

    // 工作量列表
    List<WorkLoadModel> workloads = new ArrayList<>();

    private List<Fragment> fragments;
    /**
     * Created with the activity. It receives the whole extras bundle as its arguments, and
     * submit() and submitToServer() read its selection, text fields and entity directly.
     */
    private FragmentUrmpDQDemandSubmit2 demandFragment = new FragmentUrmpDQDemandSubmit2();
    /**
     * loadArguments replaces this with a single title, because only the demand page is added.
     */
    private String[] tabTitles = new String[]{"需求审批", "工作量"};

    private DetailPagerAdapter pagerAdapter;
    private UrmpMatchDecisionTree decisionTree;
    /**
     * Lets the threshold checks that do not return early still block the request at the end of
     * submit().
     */
    private boolean canSubmit = true;
    /**
     * Used only to serialize the workloads list into the WorkloadString form field.
     */
    private Gson gson = new Gson();

    /**
     * The handler chosen through this setter, or through onActivityResult, becomes the userId of
     * the request; submit() requires it unless the fragment reports isEnd.
     */
    public void setDecisionTree(UrmpMatchDecisionTree tree) {
        this.decisionTree = tree;
    }

    @Override
    protected void initViews() {
        // Arguments are loaded first so that taskKey, the pager and the fragment are ready before
        // the button can call submit().
        loadArguments();

        bindListeners();
    }

    private void loadArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The casts are unchecked, so the extra keys and their types must match what the launching
        // screen put in.
        newFiles = (List<UrmpDQDetail.DatasEntity.AttachmentEntity>) bundle.getSerializable("newFiles");
        // This may be null when the extra is absent; submitToServer then sends an empty
        // WorkloadString.
        workloads = (List<WorkLoadModel>) bundle.getSerializable("workloadstring");
        contractName = bundle.getString("contracName");
        contractModelId = bundle.getString("contracModel_Id");
        contractTypeCode = bundle.getString("contractypecode");
        belongsBudget = bundle.getString("belongsBudget");
        belongsBudgetName = bundle.getString("belongsBudgetName");
        expertWorkload = bundle.getString("expertWorkload");
        expertWorkloads = bundle.getString("expertWorkloads");
        totalCount = bundle.getString("allCount");
        hasReview = bundle.getBoolean("hasPinglun");
        hasEditAll = bundle.getBoolean("hasEditAll");
        hasCosmic = bundle.getBoolean("hasCosmic");
        satisfaction = bundle.getString("satisfactionNew");
        suggestion = bundle.getString("suggestion");
        decisionFileId = bundle.getString("decisionFileID");
        // If the extra is absent this defaults to 0.0, so the 20 and 90 person-day checks in
        // submit() do not fire.
        changeNumber = bundle.getDouble("changeNumber");
        taskId = bundle.getString("taskId");
        filterString = bundle.getString("filterStr");
        taskKey = bundle.getString("taskKey");
        usertaskRtsp = bundle.getInt("usertask_rtsp");
        // Calling get(...).toString() makes these extras required: processInstanceId,
        // processDefinitionKey, estimateType, businessKey and decisionFile must all be present or
        // a NullPointerException is thrown.
        String processInstanceId = bundle.get("processInstanceId").toString();
        hasXuqiuDoc = bundle.getBoolean("hasXuqiuDoc");

        // Datas1 must be present, because its estimateWorkload is read below.
        UrmpDQDetail.Datas1Entity datas1 = (UrmpDQDetail.Datas1Entity) bundle.getSerializable("Datas1");

        // The fragment is given the same bundle, so it reads the task data from its own arguments.
        demandFragment.setArguments(bundle);
        String processDefinitionKey = bundle.get("processDefinitionKey").toString();
        String estimateType = bundle.get("estimateType").toString();
        // The tag joins process instance, business key and task id, for example "p1-b2-t3", and is
        // passed to closeTodo on success.
        processTag = processInstanceId + "-" + bundle.get("businessKey").toString() + "-" + taskId;

        String decisionFile = bundle.get("decisionFile").toString();

        String companyInputCosmic;
        if (bundle.get("decisionFileSrc") != null) {
            companyInputCosmic = bundle.get("decisionFileSrc").toString();
        }


        fragments = new ArrayList<>();
        fragments.add(demandFragment);
        UrmpDQDetail.Controller1Entity controller1Entity = datas1.estimateWorkload;
        fragments = new ArrayList<>();
        fragments.add(demandFragment);

        // Only the demand page is shown, so the tab strip is hidden, though it is still bound to
        // the pager.
        tabTitles = new String[]{"需求审批"};
        hasTabs = false;
        binding.tabLayout.setVisibility(View.GONE);

        pagerAdapter = new DetailPagerAdapter(activity.getSupportFragmentManager(), activity, fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setFocusable(false);

        // The app title from the Intent gets the "•递交" suffix; without it a fixed default title is
        // used.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("appTitle"))) {
            setTitle(intent.getStringExtra("appTitle") + "•递交");
        } else {
            setTitle("渠道需求管理•递交");
        }
        // The floating button, with a save icon, serves as the submit button (see bindListeners).
        fab.show();
        fab.setImageResource(R.drawable.vector_drawable_save);
        resetActionBar();
    }

    private void bindListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private boolean hasTabs;
    private String processTag;
    private String filterString;
    private String taskId;

    /**
     * True for exactly six usertask8 keys. Together with isProjectManagerOnline and hasXuqiuDoc,
     * it decides when a spec-document attachment is required.
     */
    public boolean finishBack() {
        return "yn.usertask8".equals(taskKey) || "ys.usertask8".equals(taskKey) || "yd.usertask8".equals(taskKey) || "yx.usertask8".equals(taskKey) || "ynnb_kfzg.usertask8".equals(taskKey)  || "yznb_sjjl.usertask8".equals(taskKey);
    }

    /**
     * 点击提交按钮
     */
    private void submit() {
        // Reset on every press, because an earlier blocked attempt may have cleared it.
        canSubmit = true;// 设置初始状态可提交
        // A selectedPosition of -1 means no decision option has been chosen, and every later
        // lookup in entities depends on it.
        if (demandFragment.selectedPosition == -1) {
            showMessage("请选择决策项");
            return;
        }

        String outcome = demandFragment.entities.get(demandFragment.selectedPosition).getName();

        // At usertask8, the two project-manager outcomes require every TextView in mapRequireable
        // to be non-empty; the map's value is the label shown in the message.
        if (taskKey.endsWith(".usertask8")) {

            if ("project-manager-online".equals(outcome) || "project-manager-read".equals(outcome)) {
                Set<TextView> mapRequiredKeys = demandFragment.mapRequireable.keySet();
                for (TextView textView : mapRequiredKeys) {
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        showMessage("\"" + demandFragment.mapRequireable.get(textView) + "\"必填");
                        return;
                    }
                }
            }
        }
        // A handler is required unless the fragment marks the chosen decision as the end of the
        // flow.
        if (!demandFragment.isEnd && decisionTree == null) {
            showMessage("请选择办理人");
            return;
        }
        // 意见
        if (demandFragment.et_suggest.getText().toString() == null || "".equals(demandFragment.et_suggest.getText().toString())) {
            showMessage("请填写“意见”");
            return;
        }
        // Only the fragment's listAttachment is searched, by file name, for the spec-document
        // title; newFiles is not checked here.
        if (demandFragment.isProjectManagerOnline() && finishBack() && !hasXuqiuDoc) {
            boolean builder = false;
            for (int j = 0; j < demandFragment.listAttachment.size(); j++) {
                if (demandFragment.listAttachment.get(j).attachmentFileName.contains("需求规格说明书")) {
                    builder = true;
                }
            }

            if (!builder) {
                showPromptMessage("请上传至少一个包含\"需求规格说明书\"的附件！", Prompt.ERROR);
                return;
            }

        }


        // 将可编辑项的文本写回实体对应字段
        Class clazz = demandFragment.DatasEntity.getClass();
        Set<EditText> mapEditKeys = demandFragment.mapEditable.keySet();
        for (EditText editText : mapEditKeys) {
            String fieldName = demandFragment.mapEditable.get(editText);
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                if ("String".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, editText.getText().toString());
                } else if ("int".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, Integer.parseInt(editText.getText().toString()));
                } else if ("double".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, Double.parseDouble(editText.getText().toString()));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // 验证工作量
        if (!validateExpertWorkload(demandFragment.getSelectedModelId())) return;

        // The usertask8 checks depend on which outcome name is selected. Most failures return at
        // once, while the workload-limit failures only clear canSubmit.
        if (taskKey.endsWith(".usertask8")) {
            if ("project-manager-online".equals(demandFragment.entities.get(demandFragment.selectedPosition).getName())) {

                if (!hasEditAll) {
                    canSubmit = false;
                    showMessage("请确认表单中扩展信息已填写完毕！");
                    return;
                }
                if (!hasReview) {
                    canSubmit = false;
                    showMessage("未经过专家组评审,请确定");
                    return;
                }
                if (!hasCosmic) {
                    canSubmit = false;
                    showMessage("预估工作量不可为空,请确定");
                    return;
                }
                // changeNumber of 50 lies in (20, 90], so it is blocked while the entity's
                // usertask_rtsp is 0. A value of 120 is blocked only if no decision file id was
                // passed in.
                if (20 < changeNumber && changeNumber <= 90) {
                    if (demandFragment.DatasEntity.usertask_rtsp == 0) {
                        canSubmit = false;
                        showMessage("专家评估工作量大于20人天,请提交三级经理审批!");
                    }
                } else if (changeNumber > 90 && CommonUtils.isStringEmpty(decisionFileId)) {
                    canSubmit = false;
                    showMessage("专家评估工作量大于90人天，需上报集体审议决策文件！");
                }

            } else if ("yz_experts-read".equals(demandFragment.entities.get(demandFragment.selectedPosition).getName())) {

                if (!hasEditAll || !hasCosmic) {
                    canSubmit = false;
                    showMessage("合同和专家评估工作量、预估工作量必填,请确定");
                    return;
                }
                if (20 < changeNumber && changeNumber <= 90) {
                    if (demandFragment.DatasEntity.usertask_rtsp == 0) {
                        canSubmit = false;
                        showMessage("专家评估工作量大于20人天,请提交三级经理审批!");
                    }
                } else if (changeNumber > 90 && CommonUtils.isStringEmpty(decisionFileId)) {
                    canSubmit = false;
                    showMessage("专家评估工作量大于90人天，需上报集体审议决策文件！");
                }
                // This check runs after the limit checks; its message replaces any shown above.
                if (hasReview) {
                    canSubmit = false;
                    showMessage(" 专家组评审会签已完成，请确认");
                    return;
                }

            }

            // A null or "0" minimum means no lower bound. selectedDecisionCount comes from the
            // multi-select result in onActivityResult; for example, a minimum of "2" with one
            // chosen handler is blocked.
            if (demandFragment.entities.get(demandFragment.selectedPosition).getMinimum() != null && !"0".equals(demandFragment.entities.get(demandFragment.selectedPosition).getMinimum())) {
                if (selectedDecisionCount < Integer.parseInt(demandFragment.entities.get(demandFragment.selectedPosition).getMinimum())) {
                    canSubmit = false;
                    showMessage("请至少选择" + demandFragment.entities.get(demandFragment.selectedPosition).getMinimum() + "位审批人");
                    return;
                }
            }

            // A null or "0" value means no upper bound; otherwise more chosen handlers than the
            // limit blocks submission.
            if (demandFragment.entities.get(demandFragment.selectedPosition).getBiggest() != null && !"0".equals(demandFragment.entities.get(demandFragment.selectedPosition).getBiggest())) {
                if (selectedDecisionCount > Integer.parseInt(demandFragment.entities.get(demandFragment.selectedPosition).getBiggest())) {
                    canSubmit = false;
                    showMessage("最多可选择" + demandFragment.entities.get(demandFragment.selectedPosition).getBiggest() + "位审批人");
                    return;
                }
            }
        }
        // Reached with canSubmit false only through the non-returning threshold checks above.
        if (canSubmit) {
            submitToServer();
        }

    }

    private String taskKey;
    private int usertaskRtsp;
    /**
     * Appended after the entity's own attachments when the form map is built.
     */
    List<UrmpDQDetail.DatasEntity.AttachmentEntity> newFiles;// 新上传的附件
    double changeNumber;
    /**
     * Reset to 0 in submitToServer and compared with 0 in the workload checks.
     */
    int fileCount = 0;
    private boolean hasXuqiuDoc;

    // 向服务器提交数据
    private void submitToServer() {
        // The edits are written back again here so the entity matches the fields at the moment of
        // sending.
        fileCount = 0;
        //页面信息
        Class clazz = demandFragment.DatasEntity.getClass();
        Set<EditText> mapEditKeys = demandFragment.mapEditable.keySet();
        for (EditText editText : mapEditKeys) {
            String fieldName = demandFragment.mapEditable.get(editText);
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                if ("String".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, editText.getText().toString());
                } else if ("int".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, Integer.parseInt(editText.getText().toString()));
                } else if ("double".equals(field.getType().getSimpleName())) {
                    field.set(demandFragment.DatasEntity, Double.parseDouble(editText.getText().toString()));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        showLoading();

        // data2, attachment and functionPoints are cleared so that beanToMap does not flatten
        // them. The attachment list is kept in attList, sent as indexed keys, and restored on the
        // entity after the map is built.
        demandFragment.DatasEntity.setData2(null);

        List<UrmpDQDetail.DatasEntity.AttachmentEntity> attList = demandFragment.DatasEntity.getAttachment();
        demandFragment.DatasEntity.setAttachment(null);
        demandFragment.DatasEntity.setFunctionPoints(null);


        // If beanToMap throws, fields stays an empty map and the request goes out with only the
        // keys added below.
        Map fields = new HashMap<>();
        try {
            fields = BeanMapUtils.beanToMap(demandFragment.DatasEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        submitBiEvent("审批", "urmpdq", taskId);
        fields.put("taskId", taskId);

        // outcome and decisionId both come from the selected decision entry, so selectedPosition
        // must still be valid here.
        fields.put("outcome", demandFragment.entities.get(demandFragment.selectedPosition).getName());// 提交决策状态选项的name值
        fields.put("message", demandFragment.et_suggest.getText().toString());
        // The handler ids are the comma-joined idStr built in onActivityResult, or an empty string
        // when no handler was chosen.
        fields.put("userId", decisionTree == null ? "" : decisionTree.getIdStr());//决策项办理人的idStr，未选择时为空
        fields.put("decisionId", demandFragment.entities.get(demandFragment.selectedPosition).getId());

        // The workload list is sent as one JSON string; a null list is sent as an empty string.
        if (workloads != null) {
            fields.put("WorkloadString", gson.toJson(workloads));
        } else {
            fields.put("WorkloadString", "");
        }


        fields.put("location", taskKey);
        fields.put("contracName", contractName);
        fields.put("contracModel_Id", contractModelId);
        fields.put("contractypecode", contractTypeCode);

        fields.put("belongsBudget", belongsBudget);//预算的code
        fields.put("belongsBudgetName", belongsBudgetName);//预算的name
        fields.put("expertWorkload", expertWorkload);
        fields.put("expertWorkloads", expertWorkloads);
        fields.put("satisfactionNew", satisfaction);
        fields.put("suggestion", suggestion);
        // decisionFile is added only when an expert workload string was passed in.
        if (!CommonUtils.isStringEmpty(expertWorkload)) {
            fields.put("decisionFile", decisionFileId);
        }


        fields.put("estimateWorkload", totalCount);
        fields.put("expertWorkload", expertWorkload);
        //附件

        if (attList != null) {
            for (int i = 0; i < attList.size(); i++) {
                UrmpDQDetail.DatasEntity.AttachmentEntity att = attList.get(i);
                fields.put("attachment[" + i + "][attachmentFileName]", att.attachmentFileName);
                fields.put("attachment[" + i + "][attachmentFilePath]", att.attachmentFilePath);
                fields.put("attachment[" + i + "][id]", att.id);
            }
            if (newFiles != null) {
                for (int j = attList.size(); j < newFiles.size() + attList.size(); j++) {
                    UrmpDQDetail.DatasEntity.AttachmentEntity newAtt = newFiles.get(j - attList.size());
                    fields.put("attachment[" + j + "][attachmentFileName]", newAtt.attachmentFileName);
                    fields.put("attachment[" + j + "][attachmentFilePath]", newAtt.attachmentFilePath);
                    fields.put("attachment[" + j + "][id]", newAtt.id);
                }
            }
        } else {
            if (newFiles != null) {
                for (int i = 0; i < newFiles.size(); i++) {
                    UrmpDQDetail.DatasEntity.AttachmentEntity att = newFiles.get(i);
                    fields.put("attachment[" + i + "][attachmentFileName]", att.attachmentFileName);
                    fields.put("attachment[" + i + "][attachmentFilePath]", att.attachmentFilePath);
                    fields.put("attachment[" + i + "][id]", att.id);
                }
            }
        }

        fields.put("UserCode", AppState.getEncryptedUserId());
        // Puts back the list removed before the map was built, so the fragment's entity is left as
        // it was.
        demandFragment.DatasEntity.setAttachment(attList);


        // The request runs on the io scheduler and its result is delivered on the main thread. On
        // success the to-do item is closed under code 1038 with processTag before the screen
        // exits; on failure the loading indicator is hidden and the error is passed to
        // APIException.
        subscription = ApiClient.getTokenApi().getURMP_DQ_trade_startSubmitProcess(fields)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        closeTodo(1038, processTag, processTag, new ActionCallback() {
                            @Override
                            public void execute() {
                                dismissDialog();
                                // The action is the package name plus the filterStr extra, so
                                // listeners registered for that filter are notified, along with
                                // the fixed to-do close action.
                                sendBroadcast(new Intent(getPackageName() + "." + filterString));
                                sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                revealExit(fab);
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        //失败
                        hideLoading();
                        APIException.handleException(activity, (Throwable) throwable);
                    }
                });

    }

    /**
     * Set by the multi-select branch of onActivityResult and compared with the decision's minimum
     * and maximum in submit().
     */
    int selectedDecisionCount = 0;// 选中的决策项人员数量

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 工作量 **/
        if (requestCode == 177) {
            if (resultCode == RESULT_OK) {
                uploadUtils.onactResult(data);
                return;
            }
        }
        // While the first page is shown, any RESULT_OK is passed to the fragment as a chosen file,
        // whatever the request code; the branches below still run after this.
        if (binding.viewPager.getCurrentItem() == 0) {
            FragmentUrmpDQDemandSubmit2 fragment = demandFragment;
            if (fragment != null && resultCode == RESULT_OK) {
                fragment.handlerChooseFile(data);
            }
        }
        // selectedMap maps group positions to lists of child positions, both as strings. For
        // example, {"1":["0","2"]} takes children 0 and 2 of group 1, making the count 2 and idStr
        // "id0,id2".
        if (requestCode == 0x005 && resultCode == 0x006) {
            HashMap<String, List<String>> selectedMap = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            List<UrmpMatchDecisionTree> trees;
            int groupPosition, childPosition;
            StringBuilder idStr = new StringBuilder();
            StringBuilder title = new StringBuilder();
            selectedDecisionCount = 0;
            for (String gStr : selectedMap.keySet()) {
                groupPosition = Integer.valueOf(gStr);
                trees = demandFragment.trees.get(groupPosition).getList();
                for (String cPosittion : selectedMap.get(gStr)) {
                    selectedDecisionCount++;
                    childPosition = Integer.valueOf(cPosittion);
                    idStr.append(trees.get(childPosition).getId() + ",");
                    title.append(trees.get(childPosition).getTitle() + ",");
                }
            }
            decisionTree = new UrmpMatchDecisionTree();
            // The trailing comma added after the last id and the last title is removed here.
            decisionTree.setIdStr(idStr.substring(0, idStr.length() - 1));
            decisionTree.setTitle(title.substring(0, title.length() - 1));

            demandFragment.changeDecision(decisionTree);

        } else if (requestCode == 0x005) {
            decisionTree = null;
        } else if (requestCode == 15 && resultCode == 16) {
            decisionTree = (UrmpMatchDecisionTree) data.getExtras().get("selectedModel");
            demandFragment.changeDecision(decisionTree);
        } else if (requestCode == 15) {
            decisionTree = null;
        } else if (resultCode == 201) {
            if (data.getParcelableExtra("selectedItem") instanceof UrmpContract.DatasEntity) {

                UrmpContract.DatasEntity selectedContract = (UrmpContract.DatasEntity) data.getParcelableExtra("selectedItem");
                demandFragment.changeContract(selectedContract);
            } else if (data.getParcelableExtra("selectedItem") instanceof UrmpBudgetOrBusiness) {
                UrmpBudgetOrBusiness selectedBudget = (UrmpBudgetOrBusiness) data.getParcelableExtra("selectedItem");
                demandFragment.changeBudget(selectedBudget);
            }
        }

    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_fragment_and_button;
    }

    //工作量填写、上传文件
    public void updateUploadLayout() {
        if (uploadUtils == null) {
            uploadUtils = new WorkUploadUtils(activity, demandFragment.getllContainer(), subscription, AppState.sexLabel);
        }
        String strWorkload = demandFragment.et_expertWorkload.getText().toString();
        double workload = 0;
        try {
            workload = Double.parseDouble(strWorkload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, 95 with fileCount 0 shows the area, while 90 or 50 hides it.
        if (workload > 90 && fileCount == 0) {
            uploadLayoutShown = true;
            uploadUtils.showUploadLayout(true);
        } else {
            uploadLayoutShown = false;
            uploadUtils.showUploadLayout(false);
        }
    }


    /**
     * 选中决策项为"project-manager-online"时，校验专家评估工作量
     *
     * @param decisionTitle 选中决策项的标识
     */
    private boolean validateExpertWorkload(String decisionTitle) {
        // The check is skipped when the workload field is missing or hidden, and for every
        // selected id other than project-manager-online.
        if (demandFragment == null || demandFragment.et_expertWorkload == null || demandFragment.et_expertWorkload.getVisibility() == View.GONE) {
            return true;
        }
        if (!"project-manager-online".equals(decisionTitle)) {
            return true;
        }

        double workload = 0;
        if (uploadUtils == null) {
            uploadUtils = new WorkUploadUtils(activity, demandFragment.getllContainer(), subscription, AppState.sexLabel);
        }
        String strWorkload = demandFragment.et_expertWorkload.getText().toString();
        try {
            workload = Double.parseDouble(strWorkload);
        } catch (Exception e) {
            activity.showMessage("专家评估工作量格式不正确");
            return false;
        }
        // 0 is rejected; (20, 90] needs a non-zero usertaskRtsp from the extras; (0, 20] passes.
        // Values above 90, and negative values, need either a counted file or an uploaded file id;
        // for example, 95 with neither is rejected.
        if (workload == 0) {
            activity.showMessage("专家评估工作量不能为空");
            return false;
        } else if (workload > 20 && workload <= 90) {
            if (usertaskRtsp == 0) {
                activity.showMessage("专家评估工作量>20人天,请递交主管审批");
                return false;
            }
        } else if (workload > 0 && workload <= 20) {
        } else {
            if ((fileCount == 0) && uploadUtils.getFileId() == 0) {
                activity.showMessage("专家评估工作量>90人天,需上报集体审议决策文件");
                return false;
            }
        }

        return true;
    }
}
