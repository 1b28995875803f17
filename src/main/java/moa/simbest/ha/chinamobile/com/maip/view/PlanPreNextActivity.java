package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanNextZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanPreBackNew;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanPreNextNew;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanSubmitNext;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 计划管理审批
 */
public class PlanPreNextActivity extends BaseActivity<AcivityBaseSubmitBinding> {

    /**
     * Holds a reference to the decisions list itself, so any change to that list or its models
     * needs a notify call before it shows.
     */
    private SubmitOptionAdapter2 decisionAdapter;
    /**
     * Rebuilt by applyPlanResult with next transitions first and back transitions after them;
     * selectedIndex is a position in this list.
     */
    private List<SelectDecisionModel> decisions = new ArrayList<>();
    /**
     * Passed to SelectPeopleActivity and rebuilt from the chosen decision's approvers, in their
     * order, whenever a different row is picked.
     */
    private ArrayList<SelectPeopleModel> selectedPeople = new ArrayList<>();
    /**
     * Last tapped decision; onActivityResult and onSubmitClicked read its approvers and
     * isToEndNode.
     */
    private SelectDecisionModel selectedDecision;

    /**
     * Filled from the response's normaloptions; showOptionDialog lists these strings.
     */
    private String[] normalOptions;

    /**
     * -1 means no row is checked, and onSubmitClicked refuses to submit in that case.
     */
    private int selectedIndex = -1;
    /**
     * Comma-separated approver ids; empty means none chosen, and "0" is sent for end-node
     * transitions.
     */
    private String approverIds = "";

    /**
     * Intent URL with "&versionName=" and the app version appended in initUi, then sent as the
     * "nextUrl" request value.
     */
    private String nextUrl;
    private String backUrl;
    /**
     * Set only in applyPlanResult from the loaded response, and parsed during submit for infoNum
     * and taskInstanceId.
     */
    private String submitUrl;

    private String workId;
    /**
     * Parsed from submitUrl's infoNum query value on submit and passed to closeTodo.
     */
    private String infoNum;

    @Override
    protected void initViews() {
        // initUi runs first so the adapter and loaded state exist before finishBack wires the
        // click listeners.
        initUi();
        finishBack();
    }

    private void finishBack() {
        resetActionBar();

        // The floating button acts as the submit action, not the layout's submit button.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClicked();
            }
        });

        // Only the binding's submit button is handled here; it opens the preset opinion picker
        // instead of submitting.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.submitButton) {
                    showOptionDialog();
                }
            }
        });
    }


    private void initUi() {
        Intent intent = getIntent();
        nextUrl = intent.getStringExtra("nextUrl");
        backUrl = intent.getStringExtra("backurl");
        workId = intent.getStringExtra("workid");

        PackageManager pm = activity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Appended with "&", so each URL is assumed to already have a query; for example "a?x=1"
        // becomes "a?x=1&versionName=" followed by the version name.
        nextUrl += "&versionName=";
        nextUrl += packageInfo.versionName;
        backUrl += "&versionName=";
        backUrl += packageInfo.versionName;

        setTitle("计划审批");

        fab.show();
        // The floating button is shown with a save icon because it is the submit action.
        fab.setImageResource(R.drawable.vector_drawable_save);
        binding.suggestEdit.setFocusableInTouchMode(true);


        // The decisions list is still empty here; rows appear once loadPlanData completes on the
        // main thread.
        decisionAdapter = new SubmitOptionAdapter2(activity, decisions);
        binding.optionsRecycler.setAdapter(decisionAdapter);

        // Asynchronous: it returns before any data arrives, and setupItemClick attaches the
        // listener meanwhile.
        loadPlanData();
        setupItemClick();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void setupItemClick() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.optionsRecycler.setLayoutManager(layoutManager);


        decisionAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedDecision = decisions.get(position);
                // Each tap overwrites the opinion box with the transition's default opinion,
                // discarding typed text.
                binding.suggestEdit.setText(selectedDecision.defaultOption);

                // End-node transitions need no approver, so a tap toggles the row and shows the
                // fixed end label instead of opening the people picker.
                if (selectedDecision.isToEndNode) {
                    // A row selected earlier is unchecked when switching, so only one row stays
                    // checked.
                    if (position == selectedIndex) {
                        // Tapping the already checked end row unchecks it, leaving no row
                        // selected.
                        selectedIndex = -1;
                        selectedDecision.selectedPerson = null;
                        selectedDecision.isChecked = false;
                    } else {
                        // The previously checked row is cleared and redrawn first, so at most one
                        // row stays checked.
                        if (selectedIndex != -1) {
                            decisions.get(selectedIndex).isChecked = false;
                            decisionAdapter.notifyItemChanged(selectedIndex);
                        }
                        selectedIndex = position;
                        selectedDecision.selectedPerson = "结束";
                        selectedDecision.isChecked = true;
                    }
                    decisionAdapter.notifyItemChanged(position);
                    return;
                }
                // Re-tapping the checked row reopens the picker with the current selectedPeople,
                // without rebuilding it.
                if (position == selectedIndex) {
                    SelectPeopleActivity.start(activity, selectedPeople, false, selectedDecision.isAllSelect);
                } else {
                    // Switching to another row discards approver ids chosen for the previous row.
                    approverIds = "";
                    if (selectedIndex != -1) {
                        decisions.get(selectedIndex).isChecked = false;
                        decisionAdapter.notifyItemChanged(selectedIndex);
                    }
                    decisions.get(position).isChecked = true;
                    selectedIndex = position;

                    decisionAdapter.notifyItemChanged(selectedIndex);

                    // The picker list is rebuilt from this transition's approvers; each numeric id
                    // is stored as a string in username.
                    selectedPeople.clear();
                    if (selectedDecision.approvers != null) {
                        for (PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity approverEntity : selectedDecision.approvers) {
                            SelectPeopleModel selectPeopleModel = new SelectPeopleModel();
                            selectPeopleModel.name = approverEntity.getName();
                            selectPeopleModel.username = String.valueOf(approverEntity.getId());
                            // Each person's display colour is derived from their name.
                            selectPeopleModel.rondomColor = CommonUtils.getColorForName(activity, selectPeopleModel.name);
                            selectedPeople.add(selectPeopleModel);
                        }
                    }

                    SelectPeopleActivity.start(activity, selectedPeople, false, selectedDecision.isAllSelect);

                    decisionAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map<String, List<String>> resultMap;
        List<String> resultList;
        String resultString = "";
        StringBuilder ids = new StringBuilder();
        // Only result code 6 is treated as a picker result; other codes leave approverIds and the
        // row label unchanged.
        if (resultCode == 6) {
            resultMap = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            // The "-1" entry holds the picked items as string indices into
            // selectedDecision.approvers, not ids.
            resultList = resultMap.get("-1");
            approverIds = "";
            List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity> approvers = selectedDecision.approvers;
            // Example: indices "0" and "2" with approvers A (id 11), B (12), C (13) give ",A,C"
            // trimmed to "A,C", and "11,13," trimmed to "11,13".
            for (String s : resultList) {
                PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity approver = approvers.get(Integer.parseInt(s));
                resultString = resultString + "," + approver.getName();
                ids.append(approver.getId()).append(",");  //拼接数据
            }
            if (!"".equals(resultString)) {
                resultString = resultString.substring(1, resultString.length());
            }
            // The names are shown on the row at selectedIndex, the row that opened the picker.
            decisions.get(selectedIndex).selectedPerson = resultString;
            decisionAdapter.notifyItemChanged(selectedIndex);
            approverIds = ids.toString();
            if (!approverIds.equals("")) {
                approverIds = approverIds.substring(0, approverIds.length() - 1);
            }
        }
    }

    private void showOptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert);
        builder.setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(normalOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking a preset replaces the whole opinion text rather than appending
                        // to it.
                        binding.suggestEdit.setText(normalOptions[which]);
                    }
                });

        builder.create().show();
    }

    //提交
    private void onSubmitClicked() {
        // Checks run in order: a row must be selected, then non-end transitions need approvers,
        // then submitPlan checks the opinion.
        if (selectedIndex == -1) {
            showMessage("请选择下一步流程节点");
            return;
        }
        if (!selectedDecision.isToEndNode) {
            if (approverIds.equals(""))
                showMessage("请选择下一步流程节点的办理人");
            else {
                submitPlan();
            }
        } else {
            // End-node transitions are sent with "0" as the approver ids.
            approverIds = "0";
            submitPlan();
        }

    }

    //校验意见并提交审批
    private void submitPlan() {
        final String opinion = binding.suggestEdit.getText().toString();
        // An empty opinion stops submission with a message, and no loading indicator is shown.
        if (!"".equals(opinion) && opinion != null) {
            showDefaultLoading();
            // Example: "u?taskInstanceId=55&infoNum=A7&y=1" leaves "A7&y=1" after the 9-character
            // marker, which is cut at "&" to "A7"; without the marker, infoNum keeps its earlier
            // value.
            if (submitUrl.contains("&infoNum=")) {
                int i = submitUrl.indexOf("&infoNum=");
                infoNum = submitUrl.substring(i + 9);
                if (infoNum.contains("&")) {
                    int j = infoNum.indexOf("&");
                    infoNum = infoNum.substring(0, j);
                }
            }
            int i;
            // 15 is the length of "taskInstanceId="; the same URL gives "55", and the event is
            // reported only when the key is present.
            if (submitUrl.contains("taskInstanceId=")) {
                int j = submitUrl.indexOf("taskInstanceId=");
                String taskInstanceId = submitUrl.substring(j + 15);
                if (taskInstanceId.contains("&")) {
                    i = taskInstanceId.indexOf("&");
                    taskInstanceId = taskInstanceId.substring(0, i);
                }

                submitBiEvent("审批", "plan", taskInstanceId);
            }

            // toNodeName and transitionType come from the decision at selectedIndex; the opinion
            // is the trimmed-free text as typed.
            final Map<String, String> params = new HashMap<>();
            params.put("submitUrl", submitUrl);
            params.put("toNodeName", decisions.get(selectedIndex).toNodeName);
            params.put("transitionType", decisions.get(selectedIndex).transitionType);
            params.put("approves", approverIds);
            params.put("opinion", opinion);

            Gson gson = new Gson();
            subscription = ApiClient.getTokenApi().getPlanSubmitNext(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onSubmitSuccess((PlanSubmitNext) o);
                        }

                        public void onSubmitSuccess(PlanSubmitNext planSubmitNext) {
                            if (workId != null) {
                                closeTodo(1013, workId, infoNum, new ActionCallback() {
                                    @Override
                                    public void execute() {
                                        hideLoading();
                                        // Both broadcasts are limited to this app's own package by
                                        // setPackage.
                                        PlanPreNextActivity.this.sendBroadcast(new Intent(
                                                PlanPreNextActivity.this.getPackageName() + ".plan").setPackage(PlanPreNextActivity.this.getPackageName()));
                                        PlanPreNextActivity.this.sendBroadcast(new Intent(
                                                "com.simbest.maip.todo.close").setPackage(PlanPreNextActivity.this.getPackageName()));
                                        PlanPreNextActivity.this.finish();
                                    }
                                });
                            } else {
                                hideLoading();
                                PlanPreNextActivity.this.sendBroadcast(new Intent(
                                        PlanPreNextActivity.this.getPackageName() + ".plan").setPackage(PlanPreNextActivity.this.getPackageName()));
                                PlanPreNextActivity.this.finish();
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onSubmitFailure((Throwable) o);
                        }

                        public void onSubmitFailure(Throwable t) {
                            // Loading is hidden before errors are handled, so the screen stays
                            // open for another attempt.
                            hideLoading();
                            handleSubmitError(t, params);
                            APIException.handleException(activity, t);
                        }
                    });
        } else {
            showMessage("请输入意见");
        }
    }

    private void handleSubmitError(Throwable t, Map<String, String> params) {
    }

    //加载动态数据
    private void loadPlanData() {

        // Stays visible until the zipped request emits a result or fails; both paths hide it.
        showDefaultLoading();

        Map<String, String> params = new HashMap<>();
        // The back URL is sent under the same "nextUrl" key, so the two requests differ only in
        // the URL value.
        Map<String, String> params2 = new HashMap<>();

        params.put("nextUrl", nextUrl);
        params2.put("nextUrl", backUrl);

        PackageManager pm = activity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("versionCode", packageInfo.versionCode + "");
        params.put("versionName", packageInfo.versionName);
        params2.put("versionCode", packageInfo.versionCode + "");
        params2.put("versionName", packageInfo.versionName);
        // zip emits once both responses arrive; if either request fails, only the error handler
        // runs and no decisions are applied.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getPlanPreNext(params),
                ApiClient.getTokenApi().getPlanPreBack(params2),
                new Func2() {

                    @Override
                    public Object call(Object o, Object o1) {
                        return zipResults((PlanPreNextNew) o, (PlanPreBackNew) o1);
                    }

                    public PlanNextZipResult zipResults(PlanPreNextNew next, PlanPreBackNew back) {
                        return new PlanNextZipResult(next, back);
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onPlanLoaded((PlanNextZipResult) o);
                    }

                    public void onPlanLoaded(PlanNextZipResult result) {
                        hideLoading();
                        applyPlanResult(result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onPlanLoadFailure((Throwable) o);
                    }

                    public void onPlanLoadFailure(Throwable t) {
                        hideLoading();
                        APIException.handleException(activity, t);
                    }
                });
    }

    private void applyPlanResult(PlanNextZipResult result) {
        // submitUrl is assigned only here, so submission depends on this load having succeeded.
        submitUrl = result.next.wfnext.wfsubmiturl;
        List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity> el = new ArrayList<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity>();
        PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity t = null;
        Gson gson = new Gson();
        // The transitions may arrive as a list or as a single object; a Gson round trip through
        // JSON turns either form into typed TransitionEntity values.
        if (result.next.wfnext.transitions instanceof List) {
            List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity> ll = gson.fromJson(gson.toJson(result.next.wfnext.transitions), new TypeToken<List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity>>() {
            }.getType());
            el.addAll(ll);
        } else {
            // A single object is parsed as a TransitionsBean and its inner transition is taken,
            // giving a one-element result.
            t = gson.fromJson(gson.toJson(result.next.wfnext.transitions), PlanPreNextNew.WfnextBean.TransitionsBean.class).transition;
            el.add(t);
        }

        // Back transitions are optional and are appended after the next transitions, so they
        // appear below them.
        if (result.back != null) {
            if (result.back.transitions instanceof List) {
                List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity> ll = gson.fromJson(gson.toJson(result.back.transitions), new TypeToken<List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity>>() {
                }.getType());
                el.addAll(ll);
            } else {
                t = gson.fromJson(gson.toJson(result.back.transitions), PlanPreNextNew.WfnextBean.TransitionsBean.class).transition;
                el.add(t);
            }
        }
        // Cleared before the rebuild so that a repeated load does not duplicate rows.
        decisions.clear();
        buildDecisionModels(el);
        decisionAdapter.notifyDataSetChanged();
        // The preset opinions come only from the next response, not from the back one.
        setNormalOptions(result.next.wfnext.normaloptions);
    }

    private void setNormalOptions(List<String> item) {
        // The presized array is filled by toArray, keeping the list order for the dialog.
        normalOptions = new String[item.size()];
        normalOptions = item.toArray(normalOptions);
    }

    private void buildDecisionModels(List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity> item) {
        for (PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity te : item) {
            SelectDecisionModel model = new SelectDecisionModel();
            model.transitionName = te.getTransitionName();
            model.transitionId = te.getTransitionId();
            model.type = te.getType();
            Gson gson = new Gson();
            if (te.getApprovers() != null) {
                // Approvers use the same list-or-object handling; a single approver becomes a
                // one-element approvers list.
                if (te.getApprovers().getApprover() instanceof List) {
                    List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity> approverList = gson.fromJson(gson.toJson(te.getApprovers().getApprover()),
                            new TypeToken<List<PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity>>() {
                            }.getType());
                    model.approvers.addAll(approverList);
                } else {
                    PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity approver =
                            gson.fromJson(gson.toJson(te.getApprovers().getApprover()), PlanPreNext.WfnextEntity.TransitionsEntity.TransitionEntity.ApproversEntity.ApproverEntity.class);
                    model.approvers.add(approver);
                }
            }
            // The flags copied here drive the click handling: isToEndNode skips the picker, and
            // isAllSelect is passed to it.
            model.isAllSelect = te.isIsAllSelect();
            model.isToEndNode = te.isIsToEndNode();
            model.toNodeName = te.getToNodeName();
            model.transitionType = te.getTransitionType();
            model.defaultOption = te.getDefaultOption();
            decisions.add(model);
        }
    }

    @Override
    protected int showDialog() {
        return R.layout.acivity_base_submit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
