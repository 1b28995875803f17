/*
 * Loads and shows the detail page of a "hlwblm" application form, with its approval opinions,
 * attachments and IP table. requestData chains five token-API calls on the io scheduler: form
 * detail, system-type dictionary, IP table, file history, then opinion history. Each step stores
 * its part in fields (detailResult, inMobile, ipTable, fileHistory, approvals) that later steps
 * and the main-thread subscriber read. The subscriber hands detailResult to onDataLoaded. The
 * overridden hooks then cast it back and build the read-only rows, suggestions and attachment
 * lists. pmInsType and the node location decide which rows and the promise letter appear.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmFileHistoryResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmIPTableResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.PageTableLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The base class is typed on Object, so every hook below receives the loaded detail as Object and
 * must cast it; any other payload type throws ClassCastException.
 */
public class HlwblmDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Only its parity is used: an even value gives workFlag "task", an odd one gives "join" and
     * disables the FAB. For example, pos 3 means a join task with no FAB.
     */
    private int position;//角标判断
    private String processInstId;
    private String location;//节点code
    /**
     * Filled from the file-history response and shown as the first attachment section; it stays
     * null if that response is null.
     */
    private List<HlwblmFileHistoryResult> fileHistory;//自定义附件
    private String processDefName;
    private String workItemId;
    private String workFlag;//join task
    /**
     * Filled from the opinion-history response; buildSuggestions reverses this same list in place.
     */
    private List<HlwblmSuggResult.ApprovalBean> approvals;
    private PageTableLayout ipTableLayout;
    private List<HlwblmIPTableResult> ipTable;
    /**
     * Copied from the detail response before any UI is built; until then it is false, so
     * isUploadPending returns true and showDetail tints the FAB.
     */
    private boolean inMobile;
    /**
     * Set to the detail's id only once all five requests succeed, so finishBack sends null if
     * called earlier.
     */
    private String formId;
    private EditUtil editUtil;
    private String pmInsType;//申请单类型，B:下线申请，其余为上线类
    /**
     * Shared across the request chain: written by the first step and read by every later step and
     * by the subscriber.
     */
    private HlwblmDetailResult detailResult;


    @Override
    protected void bindResult(Object object) {
        // Casts the payload and builds the read-only rows; showDetail expects requestData to have
        // already filled ipTable and inMobile.
        HlwblmDetailResult result = (HlwblmDetailResult) object;
        showDetail(result);
    }

    @Override
    protected List convertSuggestions(Object result) {
        // Opinions come from the approvals field, not from the passed result, which
        // buildSuggestions ignores.
        HlwblmDetailResult result1 = (HlwblmDetailResult) result;
        return buildSuggestions(result1);
    }

    @Override
    protected List convertAttachments(Object result) {
        HlwblmDetailResult result1 = (HlwblmDetailResult) result;
        return buildSafetyAttachments(result1);
    }

    @Override
    public void refreshAttachments(Object result) {
        // Rebuilds both attachment sections from the given detail plus the fileHistory field.
        HlwblmDetailResult detailResult = (HlwblmDetailResult) result;
        showAttachments(detailResult);
    }

    @Override
    protected Intent finishBack() {
        // Carries the identifiers the submit screen needs to act on this same form instance and
        // node.
        Intent intent = new Intent(activity, HlwblmSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("formId", formId);
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // A form not in mobile always reports an upload as pending; only in-mobile forms use the
        // base class's rule.
        if (!inMobile) {
            return true;
        } else {
            return super.isUploadPending();
        }
    }

    @Override
    protected void readIntent(Intent intent) {
        // A missing "pos" extra defaults to 0, which makes this a "task" item.
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        workFlag = position % 2 == 0 ? "task" : "join";
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions are join items, which never get the FAB; even ones follow the base class.
        if (position % 2 != 0) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }

    @Override
    public boolean isAttachDirect() {
        // Always true for this form type.
        return true;
    }

    @Override
    protected void requestData() {
        // This params map is also reused unchanged by the last step of the chain for the
        // opinion-history request.
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "hlwblm");
        Map<String, String> values = new HashMap<>();
        values.put("workFlag", workFlag);
        values.put("processInstId", processInstId);
        values.put("location", location);
        values.put("source", "MOBILE");
        values.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", values);
        // Each flatMap waits for the previous response, so the five calls run strictly in order on
        // io threads. Only the final subscriber switches to the main thread.
        subscription = ApiClient.getTokenApi()
                .getHlwblmDetail("applicationForm$api$getUpLineFormDetail", params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<NCResult<HlwblmDetailResult>, Observable<NCResult<List<Map<String, String>>>>>() {
                    @Override
                    public Observable<NCResult<List<Map<String, String>>>> call(NCResult<HlwblmDetailResult> result) {
                        // A null response or null data turns the whole chain into an
                        // APIException(500), so no later request runs.
                        if (result != null && result.data != null) {
                            detailResult = result.data;
                            // Stored before the UI is built because isUploadPending and showDetail
                            // branch on it.
                            inMobile = result.data.inMobile;
                            //系统类型转换
                            Map<String, Object> param = new HashMap<>();
                            param.put("appCode", "hlwblm");
                            Map<String, String> v = new HashMap<>();
                            v.put("source", "MOBILE");
                            v.put("currentUserCode", AppState.getEncryptedUserId());
                            v.put("dictType", "systemType");
                            param.put("kv", v);

                            return ApiClient.getTokenApi()
                                    .getHlwblmQueryByType("queryDictValue$api$queryByType", param);
                        }
                        // A missing detail fails the chain with a 500 error, which the error
                        // handler reports.
                        return Observable.<NCResult<List<Map<String, String>>>>error(new APIException(500, "服务器返回详情为空"));
                    }
                })
                .flatMap(new Func1<NCResult<List<Map<String, String>>>, Observable<NCResult<List<HlwblmIPTableResult>>>>() {
                    @Override
                    public Observable<NCResult<List<HlwblmIPTableResult>>> call(NCResult<List<Map<String, String>>> result) {//根据systemType和数字字典dict匹配对应的systemTypeName
                        // Maps the detail's numeric systemType to a display name through the
                        // dictionary. For example, systemType "2" matches the entry whose "value"
                        // is "2" and takes its "name".
                        if (detailResult != null) {
                            // The labelled block lets break stop at the first matching dictionary
                            // entry; if nothing matches or the list is empty, systemTypeName keeps
                            // whatever the detail response held.
                            lookup:
                            {
                                if (result != null && !CommonUtils.isListEmpty(result.data)) {
                                    for (Map<String, String> system : result.data) {
                                        String systemType = detailResult.systemType;
                                        if (systemType.equals(system.get("value").toString())) {
                                            detailResult.systemTypeName = system.get("name");
                                            break lookup;
                                        }
                                    }

                                }
                            }
                            //iptable
                            Map<String, Object> params = new HashMap<>();
                            params.put("appCode", "hlwblm");
                            Map<String, String> values = new HashMap<>();
                            values.put("source", "MOBILE");
                            values.put("currentUserCode", AppState.getEncryptedUserId());
                            // The IP table is looked up by the detail's involveIp value.
                            values.put("involveIp", detailResult.involveIp);
                            params.put("kv", values);
                            return ApiClient.getTokenApi()
                                    .getHlwblmIPTable("ipTable$api$getAllByOrderNum", params);
                        } else {
                            // Emits a null result so the next step skips setting ipTable instead
                            // of failing the chain.
                            return Observable.just((NCResult<List<HlwblmIPTableResult>>) null);
                        }
                    }
                })
                .flatMap(new Func1<NCResult<List<HlwblmIPTableResult>>, Observable<NCResult<List<HlwblmFileHistoryResult>>>>() {
                    @Override
                    public Observable<NCResult<List<HlwblmFileHistoryResult>>> call(NCResult<List<HlwblmIPTableResult>> result) {
                        // A null IP-table response leaves ipTable at its previous value.
                        if (result != null) {
                            ipTable = result.data;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("appCode", "hlwblm");
                        Map<String, String> values = new HashMap<>();
                        values.put("source", "MOBILE");
                        values.put("currentUserCode", AppState.getEncryptedUserId());
                        // File history is keyed by the form's orderNum, not by process instance.
                        values.put("orderNum", detailResult.orderNum);
                        params.put("kv", values);
                        return ApiClient.getTokenApi().getFileHistory("applicationForm$getFileHistory$api", params);
                    }
                })
                .flatMap(new Func1<NCResult<List<HlwblmFileHistoryResult>>, Observable<NCResult<HlwblmSuggResult>>>() {
                    @Override
                    public Observable<NCResult<HlwblmSuggResult>> call(NCResult<List<HlwblmFileHistoryResult>> result) {
                        if (result != null) {
                            fileHistory = result.data;
                        }
                        // Reuses the outer params from the detail request, so opinions are queried
                        // by the same workFlag, processInstId and location.
                        return ApiClient.getTokenApi()
                                .getHlwblmSugg("queryOpinionHistory$api$getWfOptMags", params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<HlwblmSuggResult>>() {
                               @Override
                               public void call(NCResult<HlwblmSuggResult> result) {
                                   onSuggestionsLoaded(result);
                               }

                               private void onSuggestionsLoaded(NCResult<HlwblmSuggResult> result) {
                                   // Guards the case where the chain completed without a detail;
                                   // it reports the same 500 error as the first step.
                                   if (detailResult == null) {
                                       handleError(new APIException(500, "服务器返回详情为空"));
                                       return;
                                   }
                                   formId = detailResult.id;
                                   if (result != null && result.data != null) {
                                       approvals = result.data.approval;
                                   }
                                   // Passes the stored detail on, not the opinion result; the
                                   // hooks above read approvals from the field.
                                   onDataLoaded(detailResult);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable result) {
                                // Any failure in any of the five requests ends up here and is
                                // passed to the base class's handleError.
                                handleLoadError(result);
                            }

                            private void handleLoadError(Throwable e) {
                                handleError(e);
                            }
                        });
    }


    protected void showDetail(HlwblmDetailResult detail) {
        // Forms not in mobile get a tinted FAB.
        if (!inMobile) {
            tintFab();
        }
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        LinearLayout layout = getContentLayout();
        editUtil.setBaseInfoContainer(layout);
        // Fixes the label column span for every row added below.
        editUtil.setMinSpan(12);

        // Always false here, so every conditional field below is added without scrolling to it.
        final boolean scrollTop = scrollToTopDeferred();

        binding.selectableTextTwo.setText(detail.title);
        binding.selectableTextOne.setText("编号：" + detail.orderNum);

        //1.申请人
        if ("A".equals(pmInsType) || "C".equals(pmInsType) || "D".equals(pmInsType)) {
            editUtil.addReadOnlyRow("申请人：", "applicationName", detail.applicationName);
            editUtil.addReadOnlyRow("申请人电话：", "applicationPhone", detail.applicationPhone);
        } else if ("B".equals(pmInsType)) {
            editUtil.addReadOnlyRow("申请人：", "creatorName", detail.creatorName);
            editUtil.addReadOnlyRow("申请人电话：", "creatorPhone", detail.creatorPhone);
        }
        editUtil.addReadOnlyRow("责任人：", "dutyOfficer", detail.dutyOfficer);
        editUtil.addReadOnlyRow("责任人电话：", "dutyOfficerPhone", detail.dutyOfficerPhone);

        //2.发布类型
        editUtil.addReadOnlyRow("发布类型：", "issueType", detail.issueType);
        //3.系统类型
        editUtil.addReadOnlyRow("系统类型：", "systemType", detail.systemTypeName);
        //4.系统名称
        editUtil.addReadOnlyRow("系统名称：", "systemName", detail.systemName);
        //5.系统管理部门
        editUtil.addReadOnlyRow("系统管理部门：", "sysManager", detail.sysManager);
        //6.系统运维部门
        editUtil.addReadOnlyRow("系统运维部门：", "sysRunning", detail.sysRunning);
        //7.申请时间
        editUtil.addReadOnlyRow("申请时间：", "applicationTime", detail.applicationTime);
        //8.计划上线时间
        if ("A".equals(pmInsType) || "C".equals(pmInsType) || "D".equals(pmInsType)) {
            editUtil.addReadOnlyRow("计划上线时间：", "plannedTime", detail.plannedTime);
        } else if ("B".equals(pmInsType)) {
            editUtil.addReadOnlyRow("计划下线时间：", "plannedTime", detail.plannedTime);
        }
        //9.系统访问入口
        editUtil.addConditionalField("系统访问入口：", "sysAccessAddress", detail.sysAccessAddress, scrollTop);
        //10.公网IP地址
        editUtil.addConditionalField("公网IP地址：", "pubIpAddress", detail.pubIpAddress, scrollTop);
        //11.端口
        editUtil.addConditionalField("端口：", "serverPort", detail.serverPort, scrollTop);

        // Only A, C and D (online types) show the technical fields and the remarks. Which block
        // appears depends on the raw systemType: "1" gets domain and device fields, "2" to "6" get
        // service and software fields, and other values get neither.
        if ("A".equals(pmInsType) || "C".equals(pmInsType) || "D".equals(pmInsType)) {
            //注意是按照系统类型显示不同字段
            if ("1".equals(detail.systemType)) {
                editUtil.addConditionalField("域名：", "domainName", detail.domainName, scrollTop);
                editUtil.addConditionalField("主类：", "classMain", detail.classMain, scrollTop);
                editUtil.addConditionalField("子类：", "classSon", detail.classSon, scrollTop);
                editUtil.addConditionalField("设备厂商：", "deviceManufacturer", detail.deviceManufacturer, scrollTop);
                editUtil.addConditionalField("设备型号：", "deviceType", detail.deviceType, scrollTop);
                editUtil.addConditionalField("操作系统：", "webSystem", detail.webSystem, scrollTop);
            } else if ("2".equals(detail.systemType)
                    || "3".equals(detail.systemType)
                    || "4".equals(detail.systemType)
                    || "5".equals(detail.systemType)
                    || "6".equals(detail.systemType)) {
                editUtil.addConditionalField("服务类型：", "serverType", detail.serverType, scrollTop);
                editUtil.addConditionalField("软件名称：", "softwareName", detail.softwareName, scrollTop);
                editUtil.addConditionalField("软件版本：", "softwareVersions", detail.softwareVersions, scrollTop);
                editUtil.addConditionalField("操作系统：", "system", detail.system, scrollTop);
            }

            //12.其他注意事项
            editUtil.addConditionalField("其他注意事项：", "otherRemark", detail.otherRemark, scrollTop);
            //13.风险情况简述
            editUtil.addConditionalField("风险情况简述：", "safeSketch", detail.safeSketch, scrollTop);
        }
        //14.是否在合规管理平台报备
        //15.是否已注销报备信息
        //16.IP是否已关停
        if ("B".equals(pmInsType)) {
            editUtil.addConditionalField("是否在合规管理平台报备：", "isReport", detail.isReport, scrollTop);
            editUtil.addConditionalField("是否已注销报备信息：", "isLogout", detail.isLogout, scrollTop);
            editUtil.addConditionalField("IP是否已关停：", "isStop", detail.isStop, scrollTop);
        }

        // Adds the IP table here, after the type-specific fields and before the remark row; it
        // adds nothing when ipTable is empty.
        setupScrollListener();

        //备注
        editUtil.addConditionalField("备注：", "remark", detail.remark, scrollTop);

        // The promise letter is left out for D forms at the three listed nodes and for every B
        // form. All other cases add it.
        if ("D".equals(pmInsType) && ("hlwblm.safety_administrator_assessment".equals(location) || "hlwblm.safety_third_manager".equals(location) || "hlwblm.start".equals(location))) {
            //D类申请在这几个节点不显示承诺书
        } else {
            if ("B".equals(pmInsType)) {
                //下线申请不显示承诺书
            } else {
                //承诺书加一个
                View promiseLetterLayout = editUtil.addTitleView("承诺书", 0, R.color.bbl_ff0000, 0, true, null);
                TextView describe1 = (TextView) promiseLetterLayout.findViewById(R.id.tv_txt);
                describe1.setText(Html.fromHtml("<font color='#ff0000'>承诺书</font><br><font color='#2d2d2d'>已完成安全评估、IP地址备案、安全入网流程以及接入安全管控等上线前准备工作，符合工信部、集团公司以及省内安全相关要求。</font>"));
            }
        }
    }

    // 添加“涉及ip及端口”表格
    private void setupScrollListener() {
        if (CommonUtils.isListEmpty(ipTable)) return;

        List<HlwblmIPTableResult> list = new ArrayList<>();
        for (int i = 0; i < ipTable.size(); i++) {
            HlwblmIPTableResult one = ipTable.get(i);
            // Numbers rows from 1 on the shared result objects themselves. For example, three
            // entries get orderNumber 1, 2 and 3, and ipTable sees the same numbers.
            one.orderNumber = i + 1;
            list.add(one);
        }

        // The table is built from ipTable itself with a row count of its size; the list passed to
        // refreshData below holds the numbered rows.
        ipTableLayout = editUtil.addPageTable(ipTable.size(), true, ipTable);
        ipTableLayout.setTitle("涉及ip及端口");
        ipTableLayout.refreshData(list);

    }

    protected List<BMSuggestModel> buildSuggestions(HlwblmDetailResult result) {
        // Returns null rather than an empty list when there are no opinions.
        if (CommonUtils.isListEmpty(approvals)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        // Reverses the approvals field in place, so each call flips the order of that list and the
        // order of the returned list.
        Collections.reverse(approvals);
        for (HlwblmSuggResult.ApprovalBean iRecord : approvals) {
            BMSuggestModel mModel = new BMSuggestModel();
            mModel.setApprovingDate(iRecord.MODIFIEDTIME);
            mModel.setApprovingOpinion(iRecord.CONTENT);
            mModel.setApproverName(iRecord.PRODUCERNAME);

            // Node name joins department and organisation with a hyphen. For example, "Ops" and
            // "Branch" give "Ops-Branch".
            mModel.setCurrentNodeName(iRecord.DEPARTMENTNAME + "-" + iRecord.ORGNAME);
            list.add(mModel);
        }
        return list;
    }

    public void showAttachments(HlwblmDetailResult result) {
        // Clears earlier views first so repeated refreshes do not stack attachment panels.
        binding.firstLinearLayout.removeAllViews();
        List<HlwblmDetailResult.EditFileDocumentBean> files = result.editFileDocument;
        // With both lists empty the whole attachment area is hidden and nothing is inflated.
        if (CommonUtils.isListEmpty(fileHistory)
                && CommonUtils.isListEmpty(files)) {
            binding.firstLinearLayout.setVisibility(View.GONE);
            return;
        } else {
            binding.firstLinearLayout.setVisibility(View.VISIBLE);
        }
        View view = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_attach, null);
        LinearLayout linearLayout1 = (LinearLayout) view.findViewById(R.id.layout_attach1);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.layout_attach2);
        // First section, labelled as the safety assessment report, comes from the fileHistory
        // field; its count shows in firstTintText.
        if (CommonUtils.isListEmpty(this.fileHistory)) {
            binding.firstTintText.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
        } else {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(fileHistory.size() + "个附件");
            linearLayout1.setVisibility(View.VISIBLE);
            NoScrollListview listview1 = (NoScrollListview) view.findViewById(R.id.list_attach1);
            TextView tv_name1 = (TextView) view.findViewById(R.id.tv_nygdd_name);
            tv_name1.setText("安全评估报告:");
            List<BMDetailAttatchModel> data1 = new ArrayList<>();
            for (HlwblmFileHistoryResult file : this.fileHistory) {
                BMDetailAttatchModel data = new BMDetailAttatchModel();
                data.setShowName(file.fileName);
                data.setFileType(file.fileType);
                data.setFileSize(FileUtils2.formatFileSize(file.fileSize));
                String downloadPath = file.anonymousFilePath;
                // Prefers the anonymous path only when it starts with "http". For example,
                // "/doc/a.pdf" or null falls back to mobileFilePath.
                if (!(downloadPath != null && downloadPath.startsWith("http"))) {
                    downloadPath = file.mobileFilePath;
                }
                data.setDownPath(downloadPath);
                data.setId(file.id);
                data1.add(data);
            }
            AttachmentAdapter2 adapter1 = new AttachmentAdapter2(activity, data1);
            listview1.setAdapter(adapter1);
        }

        // Second section, labelled as the rectification report, comes from the detail's
        // editFileDocument list; its count shows in secondTintText.
        if (CommonUtils.isListEmpty(files)) {
            binding.secondTintText.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
        } else {
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(files.size() + "个附件");
            linearLayout2.setVisibility(View.VISIBLE);
            NoScrollListview listview2 = (NoScrollListview) view.findViewById(R.id.list_attach2);
            TextView tv_name2 = (TextView) view.findViewById(R.id.tv_nygdd_name2);
            tv_name2.setText("整改报告:");
            List<BMDetailAttatchModel> data2 = new ArrayList<>();
            for (HlwblmDetailResult.EditFileDocumentBean file : files) {
                BMDetailAttatchModel data = new BMDetailAttatchModel();
                data.setShowName(file.fileName);
                data.setFileType(file.fileType);
                data.setFileSize(FileUtils2.formatFileSize(file.fileSize));
                String downloadPath = file.anonymousFilePath;
                if (!(downloadPath != null && downloadPath.startsWith("http"))) {
                    downloadPath = file.mobileFilePath;
                }
                data.setDownPath(downloadPath);
                data.setId(file.id);
                data2.add(data);
            }
            AttachmentAdapter2 adapter2 = new AttachmentAdapter2(activity, data2);
            listview2.setAdapter(adapter2);
        }

        binding.firstLinearLayout.addView(view);
        // Posted so the reset to the top runs after the new views are laid out; adding them could
        // otherwise leave the page scrolled down.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Builds the base class's attachment list from safetyAssessmentDocument with the same "http"
     * path rule; returns null when that list is empty.
     */
    protected List<BMDetailAttatchModel> buildSafetyAttachments(HlwblmDetailResult result) {
        if (CommonUtils.isListEmpty(result.safetyAssessmentDocument)) {
            return null;
        }
        List<BMDetailAttatchModel> attachments = new ArrayList<>();
        for (HlwblmDetailResult.SafetyAssessmentDocumentBean file : result.safetyAssessmentDocument) {
            BMDetailAttatchModel data = new BMDetailAttatchModel();
            data.setShowName(file.fileName);
            data.setFileType(file.fileType);
            data.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String downloadPath = file.anonymousFilePath;
            if (!(downloadPath != null && downloadPath.startsWith("http"))) {
                downloadPath = file.mobileFilePath;
            }
            data.setDownPath(downloadPath);
            data.setId(file.id);
            attachments.add(data);
        }
        return attachments;
    }

    /**
     * Always returns false, which disables scroll-to-field for every row in showDetail.
     */
    private boolean scrollToTopDeferred() {
        return false;
    }

}
