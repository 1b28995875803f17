/*
 * Runs the approval screen for a demand: it builds one or two tab pages from the launch extras,
 * collects the chosen decision, handler, opinion and optional workload, checks them, and posts
 * them to the server. initViews builds the pages in finishBack first, then wires the save button,
 * which calls submit. Handler picks arrive through onActivityResult and are stored in
 * selectedHandler, which the demand page also shows. submit validates and then either calls
 * submitDecision itself or leaves that to a dialog button. submitDecision re-reads the workload,
 * flattens the demand page's detail object into a map, and sends it on an Rx io thread, handling
 * the reply on the main thread.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.TabFragmentPagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityGuanxinPreNextBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentGuanxinDemandSubmit;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpWorkload;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.ErrorResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.BeanMapUtils;

public class GuanxinPreNextActivity extends BaseActivity<ActivityGuanxinPreNextBinding> {
    private List<Fragment> fragments;
    /**
     * Created up front so finishBack can hand it the launch extras as arguments. It is always page
     * 0, and submit reads its decision, opinion and location fields directly.
     */
    private FragmentGuanxinDemandSubmit demandFragment = new FragmentGuanxinDemandSubmit();
    /**
     * Stays null when no workload tab is built, so onActivityResult tests for null before
     * forwarding to it.
     */
    private FragmentUrmpWorkload workloadFragment;
    private String[] tabTitles;
    /**
     * Gates every isValid call in submit and submitDecision, because workloadFragment is only
     * created when this is true.
     */
    private boolean hasWorkload;
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Null means no handler is picked. submit refuses to continue while it is null unless the
     * demand page reports an end node, and submitDecision then sends an empty userId.
     */
    private UrmpMatchDecisionTree selectedHandler;
    /**
     * Reset to true at the start of each submit. It turns false when a warning dialog or message
     * takes over, which stops the direct submitDecision call at the end of submit.
     */
    private boolean canSubmit = true; // 指的是选择处理人和预计工作量的一致性,能否提交成功

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guanxin_pre_next;
    }

    @Override
    protected void initViews() {
        // Must run before setupListeners: the save button is shown and given its icon here, and
        // only then gets its click listener.
        finishBack();
        setupListeners();
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * processDefinitionKey and businessKey must be present, since calling toString on a missing
     * extra throws. decisionFile is parsed with Integer.parseInt only when the workload tab is
     * built. decisionFileSrc may be absent and is then passed on as null.
     */
    private void finishBack() {
        Bundle bundle = getIntent().getExtras();
        demandFragment.setArguments(bundle);
        final String processDefinitionKey = bundle.get("processDefinitionKey").toString();
        final String businessKey = bundle.get("businessKey").toString();
        final String decisionFile = bundle.getString("decisionFile");
        final String decisionFileSrc = bundle.get("decisionFileSrc" ) == null? null: bundle.get("decisionFileSrc").toString();
        GuanxinDetail guanxinDetail = (GuanxinDetail) bundle.getSerializable("guanxinDetail");
        Map<String, String> estimateWorkloadMap = guanxinDetail.Datas1.get("estimateWorkload");
        fragments = new ArrayList<>();
        fragments.add(demandFragment);
        // Boolean.valueOf is true only for the text "true" in any case, so a missing or other
        // "display" value leaves out the workload tab.
        if(estimateWorkloadMap!=null && Boolean.valueOf(estimateWorkloadMap.get("display"))){
            hasWorkload = true;
            Map<String, String> workloadUnit = guanxinDetail.Datas1.get("workloadUnit");
            // The workload mode is chosen as follows. No workloadUnit entry gives ONLY_SEE.
            // Displayed but not editable gives ONLY_SEE. Displayed and editable gives EDIT.
            // Present but not displayed gives EDIT_HALF. For example,
            // {"display":"true","editable":"false"} gives ONLY_SEE.
            if(workloadUnit == null){
                //仅看
                workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.ONLY_SEE, Integer.parseInt(decisionFile), decisionFileSrc,processDefinitionKey, businessKey);
            }else if(Boolean.valueOf(workloadUnit.get("display"))){
                if(!Boolean.valueOf(workloadUnit.get("editable"))) {
                    workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.ONLY_SEE, Integer.parseInt(decisionFile), decisionFileSrc,processDefinitionKey, businessKey);
                }else{
                    workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.EDIT, Integer.parseInt(decisionFile),decisionFileSrc, processDefinitionKey, businessKey);
                }
            }else{
                workloadFragment = FragmentUrmpWorkload.getInstance(WorkLoadType.EDIT_HALF, Integer.parseInt(decisionFile),decisionFileSrc,  processDefinitionKey, businessKey);
            }
            // The titles follow the order of the fragments list, so index 1 is the workload page,
            // and onActivityResult relies on that.
            tabTitles = new String[]{"需求审批", "工作量"};
            fragments.add(workloadFragment);
            pagerAdapter = new TabFragmentPagerAdapter(activity.getSupportFragmentManager(), activity, fragments, tabTitles);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }else{
            // With a single page the tab strip is hidden, but the adapter still gets a matching
            // one-title array.
            tabTitles = new String[]{"需求审批"};
            hasWorkload = false;
            binding.tabLayout.setVisibility(View.GONE);
            pagerAdapter = new TabFragmentPagerAdapter(activity.getSupportFragmentManager(), activity, fragments, tabTitles);
            binding.viewPager.setAdapter(pagerAdapter);
        }
        setTitle("管信需求管理审批");
        fab.show();
        fab.setImageResource(R.drawable.vector_drawable_save);
    }

    private void setupListeners() {
        resetActionBar();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // While the workload page is showing, every result goes to it, and none of the
        // handler-selection branches below run.
        if (binding.viewPager.getCurrentItem() == 1 && workloadFragment!=null) {
            workloadFragment.onActivityResult(requestCode, resultCode, data);
        }else {
            // The first key the map's iterator yields is used as the level index into the demand
            // page's trees. The first entry of that key's list is the child position within that
            // level. For example, {"2":["3"]} selects trees.get(2).getList().get(3).
            if (requestCode == 5 && resultCode == 6) {
                HashMap<String, List<String>> selectedMap = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
                List<String> listName = selectedMap.get("0");
                String selectedName = selectedMap.keySet().iterator().next();
                int levelPosition = Integer.valueOf(selectedName);
                UrmpMatchDecisionTree matchDecisionTree = demandFragment.trees.get(levelPosition);
                String positionPath = selectedMap.get(levelPosition + "").get(0);
                int position = Integer.valueOf(positionPath);
                selectedHandler = (UrmpMatchDecisionTree) matchDecisionTree.getList().get(position);
                demandFragment.changeDecision(selectedHandler);
            } else if (requestCode == 5) {
                selectedHandler = null;
            } else if (requestCode == 14 && resultCode == 16) {
                Bundle b = data.getExtras();
                UrmpMatchDecisionTree selectedModel = (UrmpMatchDecisionTree) b.get("selectedModel");
                selectedHandler = selectedModel;
                demandFragment.changeDecision(selectedHandler);
            } else if (requestCode == 14) {
                selectedHandler = null;
            }
        }
    }

    private void submit() {
        canSubmit = true;
        // The checks run in a fixed order: decision chosen, then handler unless at an end node,
        // then workload validity, then a non-empty opinion, and last the usertask8 workload rules.
        if (demandFragment.selectedPosition == -1) {
            showMessage("请选择决策项");
            return;
        }
        if (demandFragment.isEnd == false) {
            if (selectedHandler == null) {
                showMessage("请选择办理人");
                return;
            }
        }
        double workloadCount = 0;
        if(hasWorkload){
            ErrorResult errorResult = workloadFragment.isValid();
            // resultId 0 means the workload page is invalid and carries the message to show. Both
            // 1 and 2 carry the total in allCount.
            if (errorResult.resultId == 0) {
                showMessage(errorResult.message);
                return;
            } else if(errorResult.resultId == 1){
                workloadCount = errorResult.allCount;
            } else if(errorResult.resultId == 2){
                workloadCount = errorResult.allCount;
            }
        }
        if (demandFragment.et_suggest.getText().toString() == null || "".equals(demandFragment.et_suggest.getText().toString())) {
            showMessage("请填写“意见”");
            return;
        }
        // The workload-size rules apply only when the task location ends with ".usertask8".
        if (demandFragment.location.endsWith(".usertask8")) {
            // For the "project-manager-online" outcome, a total above 20, such as 25, opens a
            // warning dialog whose continue button calls submitDecision directly. A total below 1,
            // such as 0.5, is blocked. Totals from 1 to 20 fall through to the normal submit.
            if ("project-manager-online".equals(demandFragment.entities.get(demandFragment.selectedPosition).getName())) {
                if (workloadCount > 20) {
                    canSubmit = false;
                    new AlertDialog.Builder(activity)
                            .setTitle("温馨提示：")
                            .setNegativeButton("重新选择", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    return;
                                }
                            })
                            .setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitDecision(); // 继续提交
                                }
                            })
                            .setMessage("预计工作量大于20人天，建议选择“主管审批”决策项")
                            .create()
                            .show();
                } else if(workloadCount <1){
                    canSubmit = false;
                    showMessage("预计工作量不可为0");
                    return;
                }
            } else if ("4176".equals(demandFragment.entities.get(demandFragment.selectedPosition).getId() + "")) {
                if (workloadCount < 20) {
                    canSubmit = false;
                    new AlertDialog.Builder(activity)
                            .setTitle("温馨提示：")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    return;
                                }
                            })
                            .setMessage("预计工作量小于20人天，请选择其他决策项")
                            .create()
                            .show();
                    return;
                }
            }
        }
        // Only reached with canSubmit still true when no rule stepped in. After the above-20
        // dialog it is false, so sending waits for the user's choice in that dialog.
        if(canSubmit){
            submitDecision(); //一致，继续提交
        }
    }

    /**
     * Reads the workload again because the dialog path arrives here without submit's local values.
     * resultId 2 also carries a file id.
     */
    private void submitDecision() {
        String workloadString = "", estimateWorkload = "";
        int decisionFileId = 0;
        if(hasWorkload){
            ErrorResult errorResult = workloadFragment.isValid();
            if (errorResult.resultId == 0) {
                showMessage(errorResult.message);
                return;
            } else if(errorResult.resultId == 1){
                workloadString = errorResult.message;
                estimateWorkload = errorResult.allCount + "";
            } else if(errorResult.resultId == 2){
                workloadString = errorResult.message;
                decisionFileId = errorResult.fileId;
                estimateWorkload = errorResult.allCount + "";
            }
        }
        
        // 提交使用日志
        submitBiEvent("审批", "demand", demandFragment.taskId);
        showDefaultLoading();
        // Clears these parts of the demand page's shared detail object so the flattened map leaves
        // them out. This changes the fragment's object in place.
        demandFragment.guanxinDetail.setData2(null);
        demandFragment.guanxinDetail.Datas1 = null;
        Map<String, Object> map = new HashMap<>();
        try {
            // If flattening throws, the empty map is kept, and only the keys put below are sent.
            map = BeanMapUtils.beanToMap(demandFragment.guanxinDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("taskId", demandFragment.taskId);
        map.put("outcome", demandFragment.entities.get(demandFragment.selectedPosition).getName());
        map.put("message", demandFragment.et_suggest.getText().toString());

        map.put("userId", selectedHandler == null ? "" : selectedHandler.getId());  // 处理人ID
        map.put("decisionId", demandFragment.datas.get(demandFragment.selectedPosition).id);
        map.put("WorkloadString", workloadString);
        map.put("location", demandFragment.location);
        // The file id is added only when resultId 2 gave a nonzero value.
        if(decisionFileId != 0){
            map.put("decisionFile", decisionFileId);
        }
        if(!"".equals(estimateWorkload)) {
            map.put("estimateWorkload", estimateWorkload);
        }
        map.put("UserCode", AppState.getEncryptedUserId());
        // A missing decisionFile, or one equal to "0" (for example from the flattened bean), is
        // sent as an empty string.
        if(map.get("decisionFile")==null ||"0".equals(map.get("decisionFile").toString())){
            map.put("decisionFile","");
        }
        // The service name depends on AppState.isOnline. The call runs on the io scheduler, its
        // callbacks run on the main thread, and the subscription is kept in the base class field.
        subscription = ApiClient.getTokenApi()
                .getURMP_guanxin_startSubmitProcess(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String json) {
                        hideLoading();
                        //若成功，返回首页 清除栈内其他Activity
                        Intent intent = new Intent(activity,UrmpHomeActivity.class);
                        // CLEAR_TOP reuses a home activity already in the task and removes the
                        // screens above it, so this approval screen does not stay on the back
                        // stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        hideLoading();
                        // Errors hide the loading view first, then go to the shared APIException
                        // handler, and the user stays on this screen.
                        APIException.handleException(activity, e);
                    }
                });
    }

}
