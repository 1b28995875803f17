/*
 * Shows one network cutover work order: requestData fetches the detail, the opinions and the
 * approval records in parallel, zips them, and hands the detail to the base class through
 * onDataLoaded. Approval records that have no next activity are added to the opinion list as
 * placeholders, and the result is kept in suggResult, which showSuggestions later reads instead of
 * its argument. fillDetailForm builds the read-only form. For 5G-related orders it also adds check
 * fields, which can only be edited at the nwlgj.check step. Their values are gathered in paramMap
 * and passed with detailParam to NetworkCutSubmitActivity by finishBack.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BindingAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCProcessResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTaskItem;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;

public class NetworkCutDetailActivity extends NewBaseDetailActivity<Object> {
    private String processInstId;
    private String workItemId;
    /**
     * Read from the "pos" extra, defaulting to 0. Odd values select the "join" flow and disable
     * the FAB, and only 0 lets the check fields be edited.
     */
    private int position;
    private String location;
    private String notificationId;
    private String processDefName;
    private String workFlag;
    /**
     * Created anew by fillDetailForm. isUploadPending reads it in check mode, so the form must
     * have been built first.
     */
    EditUtil formEditor;
    /**
     * True only when the order is 5G-related, location is "nwlgj.check" and position is 0.
     */
    boolean checkMode;
    /**
     * Built at the start of requestData; its form id is set only after a detail has arrived.
     */
    private NCDetailParam detailParam;
    /**
     * Left null unless check mode is on; it then holds the detail's fields plus the values
     * collected in isUploadPending.
     */
    private HashMap<String, Object> paramMap;
    /**
     * The tester row's text view. Its parent row is shown or hidden depending on the business-test
     * answer.
     */
    TextView testerInfoView;

    /**
     * Never null after a successful load, because requestData substitutes an empty result.
     */
    private NCSuggResult suggResult;

    @Override
    protected void bindData(Object detail) {
        // The object is the detail that requestData passed to onDataLoaded, so the cast holds.
        fillDetailForm((NCDetailResult) detail);
    }

    @Override
    protected List toSuggestModels(Object detail) {
        // getSuggestModels returns null, because opinions are drawn by showSuggestions instead.
        return getSuggestModels(((NCDetailResult) detail));
    }

    @Override
    protected List toAttachModels(Object detail) {
        // Returns null through getAttachModels.
        return getAttachModels(((NCDetailResult) detail));
    }

    @Override
    public boolean isSuggestDirect() {
        return true;
    }

    @Override
    public void onDataUpdated(Object data) {
        // showSuggestions draws from suggResult, which is filled in requestData, not from this
        // argument.
        showSuggestions((NCDetailResult) data);
    }

    @Override
    protected Intent finishBack() {
        //  传递详情的处理信息给处理界面
        if (checkMode) {
            // In check mode the collected form values travel along under "mapP"; otherwise only
            // the detail parameters are sent.
            return new Intent(activity, NetworkCutSubmitActivity.class)
                    .putExtra("param", detailParam)
                    .putExtra("mapP", paramMap);
        } else {
            return new Intent(activity, NetworkCutSubmitActivity.class)
                    .putExtra("param", detailParam);
        }
    }

    @Override
    public boolean isUploadPending() {
        if (checkMode) {
            // A null result makes this method return true at once, skipping the base check. Any
            // other result is merged into paramMap before the base check runs.
            HashMap<String, String> addKeys = formEditor.collectFilledValues(new String[]{"testerInfomation"});
            if (addKeys == null) {
                return true;
            }
            paramMap.putAll(addKeys);
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // 奇数位置的列表使用join，其余使用task
        workFlag = position % 2 != 0 ? "join" : "task";
    }

    @Override
    public boolean isFabEnabled() {
        // Uses the same odd-position rule as readIntent, so the "join" flow never gets the FAB.
        if (position % 2 != 0) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }

    @Override
    protected void requestData() {
        // Built before the requests start so the success callback can add the form id to it.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId);
        // 详情
        final HashMap<String, Object> ncDetailMap = new HashMap<>();
        HashMap<Object, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("location", location == null ? "" : location);   // 如果location为空则赋为空字符串（不能为null）
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        kv.put("source", "MOBILE");
        // Both request maps send the encrypted user id under currentUserCode.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        ncDetailMap.put("kv", kv);
        // 意见建议
        HashMap<String, Object> kv2 = new HashMap<>();
        final HashMap<String, Object> ncSuggMap = new HashMap<>();
        kv2.put("processInstId", processInstId);
        kv2.put("source", "MOBILE");
        kv2.put("currentUserCode", AppState.getEncryptedUserId());
        ncSuggMap.put("kv", kv2);

        // zip emits only when all three responses have arrived. Any single failure goes to the
        // error action instead, and the subscription is kept in the inherited field.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getNCDetail(ncDetailMap),
                ApiClient.getTokenApi().getNCSugg(ncSuggMap),
                ApiClient.getTokenApi().getNCPh(ncSuggMap),     // 审批环节，参数与意见建议相同
                new Func3<NCResult<NCDetailResult>, NCResult<NCSuggResult>, NCResult<NCProcessResult>, NCDetailZipResult3<NCDetailResult, NCSuggResult, NCProcessResult>>() {
                    @Override
                    public NCDetailZipResult3<NCDetailResult, NCSuggResult, NCProcessResult> call(NCResult<NCDetailResult> result1, NCResult<NCSuggResult> result2, NCResult<NCProcessResult> result3) {
                        // Only the data payloads are kept, and each of them may be null.
                        return new NCDetailZipResult3<>(result1.data, result2.data, result3.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult3<NCDetailResult, NCSuggResult, NCProcessResult>>() {
                    @Override
                    public void call(NCDetailZipResult3<NCDetailResult, NCSuggResult, NCProcessResult> allResults) {
                        // A missing opinion payload is replaced with an empty one, so the later
                        // list reads in showSuggestions have an object to work on.
                        suggResult = allResults.suggs;
                        if (suggResult == null) {
                            suggResult = new NCSuggResult();
                        }

                        if (allResults != null) {
                            if (allResults.records != null) {
                                if (allResults.records.approval != null) {
                                    for (int i = 0; i < allResults.records.approval.size(); i++) {
                                        // Each approval record with no next activity becomes a
                                        // placeholder suggestion marked "nextactivityNull".
                                        // bindSuggestList shows it with status "1" instead of as a
                                        // written opinion. A missing approval list is created
                                        // first.
                                        if (TextUtils.isEmpty(allResults.records.approval.get(i).nextactivity)) {
                                            NCSuggResult.NCSuggBean addObj = new NCSuggResult.NCSuggBean();
                                            addObj.CONTENT = "nextactivityNull";
                                            addObj.DEPARTMENTNAME = allResults.records.approval.get(i).departmentName;
                                            addObj.content = "";
                                            addObj.modifiedTime = "";
                                            addObj.PRODUCERNAME = allResults.records.approval.get(i).partiName;
                                            addObj.ORGNAME = allResults.records.approval.get(i).orgName;
                                            if (suggResult.approval == null) {
                                                suggResult.approval = new ArrayList<>();
                                            }
                                            suggResult.approval.add(addObj);
                                        }
                                    }
                                }
                            }
                        }


                        // With no detail the error path runs, and neither the form id nor
                        // onDataLoaded is applied. suggResult has already been set at this point.
                        if (allResults.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // Set before onDataLoaded so detailParam already carries the form id when
                        // later steps use it.
                        detailParam.setFormId(allResults.detail.id);
                        onDataLoaded(allResults.detail);

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    // 填充主表单
    protected void fillDetailForm(NCDetailResult detail) {
        binding.selectableTextTwo.setText(detail.workTitle);
        binding.selectableTextOne.setText("申请人：" + detail.applicant);

        // Replaced on every call, so isUploadPending always reads the rows of the latest form.
        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        InfoViewBuilder infoViewBuilder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        formEditor.setMinSpan(20);
        formEditor.setBaseInfoContainer(getContentLayout());
        // The read-only rows show the order's basic facts, labelled in the files' own language.
        formEditor.addReadOnlyRow("工单编号：", "workID", detail.workID);
        formEditor.addReadOnlyRow("申请时间：", "applicantTime", detail.applicantTime);
        formEditor.addReadOnlyRow("申请人部门：", "applicantDepartment", detail.applicantDepartment);
        formEditor.addReadOnlyRow("申请人电话：", "applicantTel", detail.applicantTel);
        formEditor.addReadOnlyRow("开始时间：", "workStartTime", detail.workStartTime);
        formEditor.addReadOnlyRow("结束时间：", "workEndTime", detail.workEndTime);
        formEditor.addConditionalField("专业类型：", "cutoverProfessional", detail.cutoverProfessional, false);
        formEditor.addConditionalField("割接级别：", "cutLevel", detail.cutLevel, false);
        // 若专业类型为“5G_SA_ToB核心网”则不显示该字段
        if (!"5G_SA_ToB核心网".equals(detail.cutoverProfessional)) {
            formEditor.addConditionalField("是否影响5G行业专网：", "ifAffect5G", detail.ifAffect5G, false);
        }
        formEditor.addConditionalField("网元类型：", "networkType", detail.networkType, false);
        formEditor.addConditionalField("割接类型：", "cutoverType", detail.cutoverType, false);
        formEditor.addConditionalField("操作类型：", "cutoverContent", detail.cutoverContent, false);
        formEditor.addConditionalField("计划任务数：", "planNum", detail.planNum, false);
        formEditor.addConditionalField("割接依据：", "cutoverRecord", detail.cutoverRecord, false);
        formEditor.addConditionalField("会审人：", "consideration", detail.consideration, false);
        formEditor.addConditionalField("会审部门：", "considerationDepartment", detail.considerationDepartment, false);
        formEditor.addConditionalField("会审人联系电话：", "considerationTel", detail.considerationTel, false);
        formEditor.addConditionalField("会审人职务：", "considerationDuties", detail.considerationDuties, false);
        // Example: a cutoverProfessional of "5G_SA_ToB核心网" hides the ifAffect5G row above but
        // still shows this block. Any other type shows the block only when ifAffect5G is "是".
        if ("5G_SA_ToB核心网".equals(detail.cutoverProfessional) || "是".equals(detail.ifAffect5G)) {
            // 仅待办的nwlgj.check环节可填写，并将表单数据保存到paramMap供处理界面使用
            if ("nwlgj.check".equals(location) && position == 0) {
                checkMode = true;
                paramMap = new HashMap<>();
                try {
                    // If the field copy throws, the trace is printed and paramMap stays empty but
                    // not null.
                    paramMap.putAll(CommonUtils.objectFieldsToMap(detail));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                checkMode = false;
            }

            final String[] yesOrNo = {"是", "否"};
            // Each option row offers the "是"/"否" pair and is editable only in check mode.
            formEditor.addRequiredOptionsRow("是否影响客户：", true, "isAffectCustomers", detail.isAffectCustomers, checkMode, yesOrNo, null);
            TextView affectInfoView = formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, checkMode, "影响客户明细：", "affectCustomersDetail", detail.affectCustomersDetail, -1);
            // The three free-text fields are capped at 1000 characters, and the hint says so.
            affectInfoView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            affectInfoView.setHint("最多1000个字");
            TextView affectIntroView = formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, checkMode, "影响客户业务说明：", "affectCustomersBusinessDesc", detail.affectCustomersBusinessDesc, -1);
            affectIntroView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            affectIntroView.setHint("最多1000个字");
            formEditor.addRequiredOptionsRow("是否同意此割接：", true, "isAgreeCutover", detail.isAgreeCutover, checkMode, yesOrNo, null);
            // When the answer is "是" the tester row becomes visible; any other answer hides it.
            formEditor.addRequiredOptionsRow("客户侧是否配合业务测试：", true, "isNeedBusinessTest", detail.isNeedBusinessTest, checkMode, yesOrNo, new CompleteCallback() {
                @Override
                public void onComplete(String key) {
                    // “客户侧是否配合业务测试：”的事件回调，若选择“是”，则显示测试人员信息
                    View peopleInfoView = (View) testerInfoView.getParent();
                    if ("是".equals(key)) {
                        peopleInfoView.setVisibility(View.VISIBLE);
                    } else {
                        peopleInfoView.setVisibility(View.GONE);
                    }
                }
            });
            testerInfoView = formEditor.addTypedRequiredField(EditUtil.EditType.text_h, false, checkMode, "测试人员信息：", "testerInfomation", detail.testerInfomation, -1);
            testerInfoView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            testerInfoView.setHint("最多1000个字");
            // The row's starting visibility follows the saved isNeedBusinessTest value, using the
            // same rule as the callback.
            final View peopleInfoView = (View) testerInfoView.getParent();
            if ("是".equals(detail.isNeedBusinessTest)) {
                peopleInfoView.setVisibility(View.VISIBLE);
            } else {
                peopleInfoView.setVisibility(View.GONE);
            }

        }   // [End]专业类型为“5G_SA_ToB核心网”或“是否影响5G行业专网”为“是”

        /****** 第一级审批人 ******/
        if (!CommonUtils.isStringEmpty(detail.considerationUserName)) {
            infoViewBuilder.addSpacer();
            infoViewBuilder.addTitle("第一级审批人：", android.R.color.white);
            infoViewBuilder.addApproverRow(detail.considerationTrueName, detail.considerationDisPlayName);
        }

        /****** 割接任务列表 ******/
        if (!CommonUtils.isListEmpty(detail.opDetail)) {
            infoViewBuilder.addSpacer();
            infoViewBuilder.addTitle("割接任务列表：", android.R.color.white);
            final BindingAdapter<NCTaskItem> taskAdapter = new BindingAdapter<NCTaskItem>(activity, detail.opDetail) {
                @Override
                protected void bindItem(NCTaskItem task, ItemCcpndetailListBinding bottomBinding) {
                    //item呈现出所有关键字段
                    bottomBinding.textAnnounceId.setText("割接编号：" + task.announceId);
                    bottomBinding.textNetworkElement.setText("网元名称：" + task.cutoverNetworkElement);
                    bottomBinding.textManufacturer.setText("设置厂家：" + task.equipmentManufacturer);
                    // The attachment icon appears only for tasks whose enclosure is non-empty.
                    bottomBinding.attachmentIcon.setVisibility(TextUtils.isEmpty(task.enclosure) ? View.GONE : View.VISIBLE);
                }
            };
            infoViewBuilder.addAdapter(taskAdapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 打开割接任务详情
                    startActivity(new Intent(activity, NetworkCutTaskDetailActivity.class)
                            .putExtra("task", detail.opDetail.get(position))
                            .putExtra("appTitle", "割接任务"));
                }
            });
        }

    }

    // 显示审核意见、沟通意见和重办意见
    public void showSuggestions(NCDetailResult detail) {
        // Clearing first lets repeated updates replace the opinion view instead of stacking
        // copies.
        binding.fifthLinearLayout.removeAllViews();

        List<NCSuggResult.NCSuggBean> listApprove = suggResult.approval;  // 审核意见
        List<NCSuggResult.NCSuggBean> listComm = suggResult.copy;         // 沟通意见
        List<NCSuggResult.NCSuggBean> listReapprove = suggResult.checkup; // 重办意见

        // The whole section is shown if any of the three lists has entries. If all three are empty
        // it is hidden and nothing is inflated.
        if (!CommonUtils.isListEmpty(listApprove)
                || !CommonUtils.isListEmpty(listComm)
                || !CommonUtils.isListEmpty(listReapprove)) {
            binding.sixthTintText.setVisibility(View.VISIBLE);
            binding.seventhTintText.setVisibility(View.VISIBLE);
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        } else {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }

        // The layout holds three header/list pairs: approval, communication and redo. An empty
        // list hides only its own header.
        View view = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout suggHead1 = view.findViewById(R.id.layout_sugg1);
        NoScrollListview suggList1 = view.findViewById(R.id.list_suggest1);
        LinearLayout suggHead2 = view.findViewById(R.id.layout_sugg2);
        NoScrollListview suggList2 = view.findViewById(R.id.list_suggest2);
        LinearLayout suggHead3 = view.findViewById(R.id.layout_sugg3);
        NoScrollListview suggList3 = view.findViewById(R.id.list_suggest3);

        if (CommonUtils.isListEmpty(listApprove)) { //审批意见
            suggHead1.setVisibility(View.GONE);
        } else {
            bindSuggestList(suggList1, listApprove, false);
        }

        if (CommonUtils.isListEmpty(listComm)) { //沟通意见
            suggHead2.setVisibility(View.GONE);
        } else {
            // Communication opinions are read from the lowercase fields and carry a recipient
            // instead of a department.
            bindSuggestList(suggList2, listComm, true);
        }

        if (CommonUtils.isListEmpty(listReapprove)) {    //重办意见
            suggHead3.setVisibility(View.GONE);
        } else {
            bindSuggestList(suggList3, listReapprove, false);
        }

        binding.fifthLinearLayout.addView(view);
        // Posted so the scroll to the top runs after the newly added views have been laid out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * 绑定列表到控件
     *
     * @param suggListView 列表控件
     * @param data         数据
     * @param isComm       是否为沟通意见
     */
    private void bindSuggestList(NoScrollListview suggListView, List<NCSuggResult.NCSuggBean> data, boolean isComm) {
        List<BMSuggestModel> listData = new ArrayList<>();
        for (NCSuggResult.NCSuggBean suggBean : data) {
            BMSuggestModel suggModel = new BMSuggestModel();
            // isComm picks which set of bean fields supplies the date and the opinion text.
            suggModel.setApprovingDate(isComm ? suggBean.modifiedTime : suggBean.MODIFIEDTIME);
            suggModel.setApprovingOpinion(isComm ? suggBean.content : suggBean.CONTENT);
            if (isComm) {
                suggModel.setApproverName(suggBean.recipientName);
            } else {
                // Placeholders created in requestData get status "1", and real approval opinions
                // get "2".
                if ("nextactivityNull".equals(suggBean.CONTENT)) {
                    suggModel.setCurStatus("1");
                } else {
                    suggModel.setCurStatus("2");
                }

                suggModel.setApproverName(suggBean.PRODUCERNAME);
                // Example: department "A" and org "B" give the node name "A-B".
                suggModel.setCurrentNodeName(suggBean.DEPARTMENTNAME + "-" + suggBean.ORGNAME);
            }
            listData.add(suggModel);
        }

        // Example: beans [a, b, placeholder] are shown as placeholder, b, a, so placeholders
        // appended at the end of the list appear first.
        Collections.reverse(listData);  // 把获取到的意见建议列表顺序翻转
        suggListView.setAdapter(new BmSuggestAdapter(activity, listData));
    }

    protected List<BMSuggestModel> getSuggestModels(NCDetailResult detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachModels(NCDetailResult detail) {
        return null;
    }


}
