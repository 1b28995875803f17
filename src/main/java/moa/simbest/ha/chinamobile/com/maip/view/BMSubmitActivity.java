/*
 * Sends a budget approval decision together with the user's opinion. initViews reads the ids and
 * three permission flags from the Intent, shows only the allowed buttons, and queries the next
 * node only when submitting is allowed. Each button calls submit with its own operation name, and
 * both submit and loadNextNode start from baseParams. Success sends a budget refresh broadcast and
 * a to-do close broadcast, then finishes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBmSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMApprover;
import moa.simbest.ha.chinamobile.com.maip.model.BMNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * 预算审批递交：显示下一环节及审批人，可提交、退回上一步或退回发起人；不能提交时显示原因（isSubmitReason）。
 * 提交成功后广播刷新预算列表并关闭详情。
 */
public class BMSubmitActivity extends BaseActivity<AcivityBmSubmitBinding> {
    /**
     * Quick opinions; the chosen index picks the text that replaces the input.
     */
    private static final String[] opinionTexts = {"同意", "不同意", "请审批", "请修改", "已阅"};

    private String processInstanceId;
    private String taskInstanceId;
    private String businessId;
    private String orderType;
    /**
     * Shown in tipsText only when submitting is not allowed.
     */
    private String submitReason;
    private boolean canSubmit;
    private boolean canRejectToPrevious;
    private boolean canRejectToFirst;

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_bm_submit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("预算管理•递交");
        resetActionBar();
        Intent intent = getIntent();
        processInstanceId = intent.getStringExtra("processInstanceId");
        taskInstanceId = intent.getStringExtra("taskInstanceId");
        businessId = intent.getStringExtra("businessId");
        orderType = intent.getStringExtra("orderType");
        submitReason = intent.getStringExtra("isSubmitReason");
        // All three flags default to true when their extra is missing, so a caller that passes
        // none of them gets every button.
        canSubmit = intent.getBooleanExtra("isSubmit", true);
        canRejectToPrevious = intent.getBooleanExtra("isRejectToPreviousNode", true);
        canRejectToFirst = intent.getBooleanExtra("isRejectToFirstNode", true);

        binding.leftButton.setText("提交");
        binding.middleButton.setText("退回上一步");
        binding.rightButton.setText("退回发起人");
        binding.leftButton.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
        binding.middleButton.setVisibility(canRejectToPrevious ? View.VISIBLE : View.GONE);
        binding.rightButton.setVisibility(canRejectToFirst ? View.VISIBLE : View.GONE);
        // loadNextNode also writes to tipsText, but it only runs when submitting is allowed, so it
        // never overwrites this reason.
        if (!canSubmit && !TextUtils.isEmpty(submitReason)) {
            binding.tipsText.setText(submitReason);
        }
        binding.hintText.setText("常用意见");
        // The hint text opens the same list through the click listener below.
        binding.usefulImage.setOnClickListener(v -> showOpinions());
        // Views are matched by identity, and each button maps to one operation value: submit,
        // rejectToPreviousNode or rejectToFirstNode.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.leftButton) {
                    submit("submit");
                } else if (v == binding.middleButton) {
                    submit("rejectToPreviousNode");
                } else if (v == binding.rightButton) {
                    submit("rejectToFirstNode");
                } else if (v == binding.hintText) {
                    showOpinions();
                }
            }
        });
        if (canSubmit) {
            loadNextNode();
        }
    }

    /**
     * A fresh map is built per call, so the keys submit adds never reach the next-node query.
     */
    private HashMap<String, Object> baseParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", AppState.getEncryptedUserId());
        map.put("processInstanceId", processInstanceId);
        map.put("taskInstanceId", taskInstanceId);
        map.put("businessId", businessId);
        map.put("orderType", orderType);
        return map;
    }

    /**
     * 查询下一环节，显示环节名与审批人
     */
    private void loadNextNode() {
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getBudgePreNext(baseParams())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BMNextNodeModel>>() {
                    @Override
                    public void call(List<BMNextNodeModel> nodes) {
                        hideLoading();
                        // An empty reply leaves tipsText unchanged.
                        if (CommonUtils.isListEmpty(nodes)) {
                            return;
                        }
                        // Only the first node is shown. For example, node "部门审批" with approvers A
                        // and B gives "下一环节：部门审批\n审批人：A B", with the trailing space removed by
                        // trim; an end node gives "下一环节：结束" and no approvers.
                        BMNextNodeModel node = nodes.get(0);
                        StringBuilder text = new StringBuilder("下一环节：").append(node.isEndNode ? "结束" : node.nodeName);
                        if (!node.isEndNode && !CommonUtils.isListEmpty(node.approver)) {
                            text.append("\n审批人：");
                            for (BMApprover approver : node.approver) {
                                text.append(approver.approverName).append(" ");
                            }
                        }
                        binding.tipsText.setText(text.toString().trim());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed query is only reported, and the buttons stay usable.
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    private void showOpinions() {
        showSingleChoiceDialog("常用意见", opinionTexts, (dialog, which) -> binding.suggestInput.setText(opinionTexts[which]));
    }

    /**
     * All three operations, the rejects included, need a non-empty trimmed opinion.
     */
    private void submit(String operation) {
        String opinion = binding.suggestInput.getText().toString().trim();
        if (TextUtils.isEmpty(opinion)) {
            showMessage("请填写审批意见");
            return;
        }
        HashMap<String, Object> map = baseParams();
        map.put("operation", operation);
        map.put("opinion", opinion);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getBudgetSubmitNext(map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // On success submitBiEvent is called with businessId, then the budget
                        // refresh and to-do close broadcasts go out and the screen finishes
                        // without setting a result.
                        hideLoading();
                        submitBiEvent("审批", "budget", businessId);
                        sendBroadcast(new Intent("com.zxl.maip.budget.shouldrefresh"));
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On failure the screen stays open with the opinion kept for another try.
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }
}
