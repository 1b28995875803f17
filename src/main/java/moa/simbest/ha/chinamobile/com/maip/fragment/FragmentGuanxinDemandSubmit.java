/*
 * Loads the possible next-step decisions for an approval task, shows them as a selectable list,
 * and when one is picked fetches the candidate handlers and opens a picker screen. On first
 * visible load, initView reads the fragment arguments and calls getPreNextData, whose response
 * fills entities, datas and arrs through handlerData and bindingData1. A click goes to
 * chooseDecision, which uses the option's name to choose a path. "turn-audit" and "business-audit"
 * go through getTurnAuditData to TurnAuditActivity, "process-end" only sets isEnd, and any other
 * name goes through getOptionItemData to SelectPeopleActivity. datas and entities must stay
 * index-aligned, selectedPosition tracks the single checked row, and changeDecision later appends
 * the picked handler's title to that row's label.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter4;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentGuanxinDemandSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.GuanxinPreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TurnAuditActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 审批提交下一步
 */

public class FragmentGuanxinDemandSubmit extends BaseFragment<FragmentGuanxinDemandSubmitBinding> {
    private SubmitOptionAdapter4 adapter;
    /**
     * One display model per decision option, built in bindingData1 in the same order as entities,
     * so an adapter position indexes both lists.
     */
    public List<SelectDecisionModel> datas = new ArrayList<>();
    /**
     * Index of the checked row in datas, or -1 while nothing is checked; changeDecision reads
     * datas at this index, so it needs a row to be checked first.
     */
    public int selectedPosition = -1;
    private SelectDecisionModel selectDecisionModel;
    /**
     * Sections handed to the picker activities as an intent extra; cleared and rebuilt each time a
     * picker is opened.
     */
    private ArrayList<Section> smap = new ArrayList<>();
    public EditText et_suggest;
    public String location,tag;
    /**
     * Raw decision options from the server; the name, defaultValue, direction and multi of the
     * entry at the clicked position decide which request chooseDecision makes.
     */
    public List<UrmpPreNext.DatasEntity> entities;
    /**
     * The filtered node list from the most recent handleNodeDataAndToSelectAct call, holding only
     * nodes that had children attached.
     */
    public List<UrmpMatchDecisionTree> trees;
    private String userId;
    public String taskId;
    public String processInstanceId;
    /**
     * True only while the last chosen option was named "process-end"; each new choice resets it to
     * false first.
     */
    public boolean isEnd=false;
    /**
     * Set after a handler-list response arrives; once true, lazyLoad returns before initView and
     * initEvent, so the arguments are not re-read and the options are not fetched again.
     */
    private boolean hasGetData = false;
    /**
     * Option texts offered as common suggestions, filled in bindingData1; stays null until the
     * first options response, and showSuggestDialog shows nothing while it is null.
     */
    private String[] arrs;//常用意见
    private GuanxinPreNextActivity activity;
    public GuanxinDetail guanxinDetail;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guanxin_demand_submit;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // Runs the setup once the view is prepared and visible and the base class has not flagged
        // it as loaded; showFab is called before the hasGetData check, so the FAB is restored even
        // when setup is skipped.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            activity = (GuanxinPreNextActivity) getActivity();
            activity.showFab();
            if (hasGetData){
                return;
            }

            // initView must run before initEvent, because initEvent attaches the item listener to
            // the adapter that initView creates.
            initView();
            initEvent();
        }
    }

    private void initView() {
        et_suggest = binding.etSuggest;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.optionsRcv.setLayoutManager(linearLayoutManager);
        adapter = new SubmitOptionAdapter4(mContext, datas);
        binding.optionsRcv.setAdapter(adapter);

        // Every argument except guanxinDetail is read with toString, so each of these keys is
        // expected to be present in the arguments.
        Bundle bundle = getArguments();
        location = bundle.get("taskKey").toString();
        taskId = bundle.get("taskId").toString();
        guanxinDetail= (GuanxinDetail) bundle.get("guanxinDetail");
        userId = bundle.get("createUserId").toString();
        processInstanceId = bundle.get("processInstanceId").toString();
        tag = bundle.get("tag").toString();

        // getPreNextData also puts the tag field into its request, so tag has to be assigned above
        // before this call.
        getPreNextData(location, taskId);
    }

    private void initEvent() {
        binding.btnUsefulSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSuggestDialog();
            }
        });

        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseDecision(position);
            }
        });
    }

    /**
     * 选择常用语
     */
    private void showSuggestDialog() {
        AlertDialog.Builder bd = new AlertDialog.Builder(mContext, R.style.AppTheme_AppCompat_Dialog_Alert);
        bd.setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(arrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        // Picking an entry replaces whatever is in the suggestion box with the
                        // option text at that index.
                        binding.etSuggest.setText(arrs[position]);
                    }
                });
        AlertDialog dialog = bd.create();
        // The dialog is built regardless, but shown only once arrs has been filled by an options
        // response.
        if (arrs != null) dialog.show();
    }

    //选中决策选项，取消上一次的选中
    private void chooseDecision(int position) {
        // Un-checks the previous row and strips the suffix that changeDecision appended after the
        // full-width colon, so "同意：张三" goes back to "同意"; with repeated appends, "同意：A：B" also
        // splits back to "同意".
        if (selectedPosition != -1) {
            datas.get(selectedPosition).isChecked = false;
            datas.get(selectedPosition).transitionName = datas.get(selectedPosition).transitionName.split("：")[0];
            adapter.notifyItemChanged(selectedPosition);
        }
        datas.get(position).isChecked = true;
        adapter.notifyItemChanged(position);
        selectedPosition = position;
        // Overwrites any text already typed in the suggestion box with the chosen option's label.
        binding.etSuggest.setText(datas.get(position).transitionName);
        isEnd = false;
        // The option name, not its label, picks the follow-up path; entities is indexed by the
        // same position, which relies on bindingData1 keeping both lists aligned.
        if ("turn-audit".equals(entities.get(position).getName()) || "business-audit".equals(entities.get(position).getName())) {
            getTurnAuditData(entities.get(position));
        } else if ("process-end".equals(entities.get(position).getName())) {
            // "process-end" makes no request and opens no picker; it only sets isEnd, which is
            // cleared again if another option is chosen later.
            isEnd = true;
        } else {
            getOptionItemData(entities.get(position));
        }
    }

    /**
     * 获取传阅和回复数据 结果集处理
     */
    private void getTurnAuditData(UrmpPreNext.DatasEntity entitie) {//查询传阅数据
        // Builds two maps: map is sent to the first user-tree request, with a null defaultValue
        // replaced by an empty string, while params keeps the raw values and is passed to
        // TurnAuditActivity inside a SerializableMap.
        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("taskId", taskId);
        if (entitie.getDefaultValue() == null) {
            map.put("defaultValue","");
        } else {
            map.put("defaultValue",entitie.getDefaultValue());
        }
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("defaultValue",entitie.getDefaultValue());
        params.put("orgLevel",""+entitie.getOrgLevel());
        params.put("returnFilter",entitie.getReturnFilter());
        params.put("position",entitie.getValue());
        // The task creator's id is sent only when the option is named "refused"; every other
        // option sends an empty userId.
        if ("refused".equals(entitie.getName())) {
            params.put("userId", userId);
        } else {
            params.put("userId","");
        }
        params.put("direction", entitie.getDirection());
        params.put("proc_inst_id", processInstanceId);
        params.put("taskId", taskId);
        params.put("UserCode", AppState.getEncryptedUserId());
        // Both calls pick the "urmpsj" path segment when AppState.isOnline is set and "urmp"
        // otherwise; the other requests in this class use the same switch.
        subscription = ApiClient.getTokenApi().getURMP_public_FirstDynamicUserTree2(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                                             @Override
                                             public void call(Object result) {
                                                 handleTurnAuditResult((UrmpDynamicUserTree) result);
                                             }

                                             //集合处理和跳转
                                             public void handleTurnAuditResult(UrmpDynamicUserTree results) {
                                                 mContext.hideLoading();
                                                 // hasGetData is set as soon as a response arrives,
                                                 // even when it carries no entries and only the
                                                 // empty-data message is shown.
                                                 hasGetData = true;
                                                 if (results != null && results.getDatas() != null && results.getDatas().size() != 0) {
                                                     handleTurnAudit(results,params,entitie.getValue(),entitie.getReturnFilter());
                                                 } else {
                                                     mContext.showMessage("服务器返回数据为空");
                                                 }
                                             }
                                         }, new Action1() {
                                             @Override
                                             public void call(Object throwable) {
                                                 handleError((Throwable) throwable);
                                             }

                                             public void handleError(Throwable e) {
                                                 mContext.hideLoading();
                                                 // On a failed request, the FAB is hidden along with
                                                 // the loading indicator before the error is
                                                 // reported.
                                                 dismissFAB();
                                                 APIException.handleException(mContext, e);
                                             }
                                         }
                );
    }

    /**
     * 获取除传阅和回复意外的 数据 结果集处理
     */
    private void getOptionItemData(UrmpPreNext.DatasEntity entitie) {
        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("location", location);
        map.put("defaultValue",entitie.getDefaultValue());
        map.put("orgLevel",""+entitie.getOrgLevel());
        map.put("returnFilter",entitie.getReturnFilter());
        map.put("position",entitie.getValue());
        if ("refused".equals(entitie.getName())) {
            map.put("userId", userId);
        } else {
            map.put("userId","");
        }
        map.put("direction", entitie.getDirection());

        map.put("proc_inst_id", processInstanceId);
        map.put("taskId", taskId);
        map.put("UserCode", AppState.getEncryptedUserId());
        // Captured as final so the result callback can use it; a value of 1 is turned into isMulti
        // = true for the picker.
        final int multi = entitie.getMulti();
        subscription = ApiClient
                .getTokenApi()
                .getURMP_public_MatchDecisionTree(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                                             @Override
                                             public void call(Object results) {
                                                 handleOptionResult((List<UrmpMatchDecisionTree>) results);
                                             }

                                             public void handleOptionResult(List<UrmpMatchDecisionTree> results) {
                                                 mContext.hideLoading();
                                                 // Only a null list counts as empty; an empty but
                                                 // non-null list still opens the picker, with no
                                                 // sections.
                                                 if (results == null) {
                                                     mContext.showMessage("服务器返回数据为空");
                                                 } else {
                                                     hasGetData = true;
                                                     handleNodeDataAndToSelectAct(results,multi == 1);
                                                 }
                                             }

                                         }, new Action1() {
                                             @Override
                                             public void call(Object throwable) {
                                                 handleError((Throwable) throwable);
                                             }

                                             public void handleError(Throwable e) {
                                                 mContext.hideLoading();
                                                 dismissFAB();
                                                 APIException.handleException(mContext, e);
                                             }
                                         }
                );
    }

    /**
     * Builds one section titled "组织架构" from the flat user-tree entries, storing each entry's type
     * in username and its id as a string in phone. The request map, the first tree and the
     * position and filter values go to TurnAuditActivity, which is opened for result with request
     * code 14.
     */
    private void handleTurnAudit(UrmpDynamicUserTree urmpTurnAuditList, Map<String, String> map, String position,
                                 String returnFilter) {
        List<UrmpDynamicUserTree.DatasBean> totals = urmpTurnAuditList.getDatas();
        smap.clear();

        Section section = new Section();
        section.name = "组织架构";
        section.peoples = new ArrayList<>();
        SelectPeopleModel m = null;
        for (UrmpDynamicUserTree.DatasBean tid : totals) {
            m = new SelectPeopleModel();
            m.name = tid.getTitle();
            m.username=tid.getType();
            m.rondomColor = CommonUtils.getColorForName(mContext, m.name);
            m.phone = String.valueOf(tid.getId());
            section.peoples.add(m);
        }
        smap.add(section);

        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        Intent intent = new Intent(mContext, TurnAuditActivity.class);
        intent.putExtra("allExpandData", smap);
        Bundle b = new Bundle();
        b.putSerializable("serializableMap", serializableMap);
        b.putSerializable("firstData", urmpTurnAuditList);
        intent.putExtras(b);
        intent.putExtra("position", position);
        intent.putExtra("returnFilter", returnFilter);
        mContext.startActivityForResult(intent, 14);
    }

    /**
     * Turns the flat node list into sections: each "user" node is attached to the first node whose
     * id equals its pid, and every node left with an empty child list is removed. For example, an
     * org node id 5 and a user with pid 5 give org 5 one child; the user node's own list is empty,
     * so it is dropped, leaving one section "org 5" with one person. A user whose pid matches no
     * node is dropped as well.
     */
    private void handleNodeDataAndToSelectAct(List<UrmpMatchDecisionTree> datas, boolean isMulti) {
        //将 user 节点挂到 id 等于其 pid 的节点下
        for (UrmpMatchDecisionTree item : datas) {
            if ("user".equals(item.getType())) {
                for (UrmpMatchDecisionTree item2 : datas) {
                    if (item2.getId() == item.getPid()) {
                        item2.getList().add(item);
                        break;
                    }
                }
            }
        }
        // An Iterator is used so nodes can be removed during the pass without a
        // ConcurrentModificationException from the enhanced for loop.
        Iterator<UrmpMatchDecisionTree> iter = datas.iterator();
        while (iter.hasNext()) {
            UrmpMatchDecisionTree atsCustomerInfo = iter.next();
            if (atsCustomerInfo.getList().size() == 0) {
                iter.remove();
            }
        }
        // The same list object is stored in trees, so the removals above also apply to trees.
        trees = datas;
        smap.clear();
        Section section = null;
        SelectPeopleModel m = null;
        for (UrmpMatchDecisionTree tid : datas) {
            section = new Section();
            section.name = tid.getTitle();
            section.peoples = new ArrayList<>();
            for (UrmpMatchDecisionTree tid1 : tid.getList()) {
                m = new SelectPeopleModel();
                m.name = tid1.getTitle();
                m.rondomColor = CommonUtils.getColorForName(mContext, m.name);
                section.peoples.add(m);
            }
            smap.add(section);
        }
        // The last argument is the inverse of isMulti: it is true when the option's multi is
        // anything other than 1.
        SelectPeopleActivity.start(mContext, "需求管理", smap, isMulti ? false : true);
    }

    private void getPreNextData(String location, String taskId) {//查询下一步决策选项 数据
        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("location", location);
        map.put("taskId", taskId);
        map.put("tag", tag);
        map.put("UserCode", AppState.getEncryptedUserId());
        // The list and FAB stay hidden until a non-null response arrives; on an error or a null
        // result they remain hidden.
        binding.optionsRcv.setVisibility(View.GONE);
        dismissFAB();
        subscription = ApiClient.getTokenApi().getURMP_public_getMatchDecision(AppState.isOnline ? "urmpsj" : "urmp", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                                             @Override
                                             public void call(Object result) {
                                                 handlePreNext((UrmpPreNext) result);
                                             }

                                             public void handlePreNext(UrmpPreNext results) {
                                                 mContext.hideLoading();
                                                 if (results == null) {
                                                     mContext.showMessage("服务器返回数据为空");
                                                 } else {
                                                     binding.optionsRcv.setVisibility(View.VISIBLE);
                                                     showFAB();
                                                     handlerData(results);
                                                 }
                                             }
                                         }, new Action1() {
                                             @Override
                                             public void call(Object throwable) {
                                                 handleError((Throwable) throwable);
                                             }

                                             public void handleError(Throwable e) {
                                                 mContext.hideLoading();
                                                 APIException.handleException(mContext, e);
                                             }
                                         }
                );
    }

    private void handlerData(UrmpPreNext item) {
        // entities is assigned before the display models are built, so both lists describe the
        // same response in the same order.
        entities = item.getDatas();
        bindingData1(item.getDatas());
    }

    private void bindingData1(List<UrmpPreNext.DatasEntity> testEntities) {
        // datas is cleared even when the response has no list, but the adapter is notified and
        // arrs rebuilt only when a list is present.
        datas.clear();
        if (testEntities != null) {
            arrs = new String[testEntities.size()];
            for (int i = 0; i < testEntities.size(); i++) {
                UrmpPreNext.DatasEntity item = testEntities.get(i);
                SelectDecisionModel item1 = new SelectDecisionModel();
                item1.transitionName = item.getOption();
                item1.isChecked = false;
                item1.id = item.getId();
                // Each option text is used both as the row label and as a common-suggestion entry
                // at the same index.
                arrs[i] = item.getOption();
                datas.add(item1);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Appends "：" and the picked node's title to the checked row's label, for example "同意" becomes
     * "同意：张三". chooseDecision strips this suffix again when another row is chosen.
     */
    public void changeDecision(UrmpMatchDecisionTree item) {
        SelectDecisionModel selectDecisionModel = datas.get(selectedPosition);
        selectDecisionModel.transitionName += "：" + item.getTitle();
        adapter.notifyItemChanged(selectedPosition);
    }
}
