/*
 * Shows the detail of one workflow item of three kinds, chosen by pmInsType ("A", "B" or "C").
 * readIntent takes the ids from the launching Intent. requestData picks a detail endpoint by kind,
 * fetches the detail and then the opinion history on io threads, and hands the detail to
 * onDataLoaded on the main thread. showDetail turns the untyped payload into NyjtxcDetailResult
 * (and NyjtxcDetail2Result for "C") through a Gson round trip, then adds rows through a new
 * EditUtil. Fields stored along the way feed buildSuggestModels, buildAttachModels and finishBack,
 * so those depend on showDetail having run first.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcDetail2Result;
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcTableList;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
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
 * Typed with Object because the payload shape differs by kind and is only converted to a concrete
 * model inside showDetail.
 */
public class NyjtxcDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Raw detail payload from the first request. It is set to null when the response or its data
     * is null, and the subscriber checks that to report an error instead of rendering.
     */
    private Object bean;
    private String processInstId;
    private String location;
    private String processDefName;
    private String workItemId;
    private String workFlag;
    /**
     * Assigned in showDetail from the parsed detail id (for "C" the outer NyjtxcDetail2Result id),
     * so finishBack only carries a value once the detail has been shown.
     */
    private String formId;
    private String applyType;
    /**
     * List position from the caller; an even value means "task" with the FAB available, an odd
     * value means "join" with the FAB disabled.
     */
    private int pos;
    private String pmInsType;//工作流状态 A B C
    private String receiptCode;
    private String businessKey;
    /**
     * Form fields read by every fill method; for "C" it is parsed from the nested applicationForm,
     * or is an empty result when that is absent.
     */
    private NyjtxcDetailResult bean1;
    /**
     * Only assigned for kind "C"; fillResultAssessFields and setupScrollListener read it.
     */
    private NyjtxcDetail2Result bean2;


    private EditUtil editUtil;

    /**
     * Opinion history from the second request; it stays null when that response is null, which
     * makes buildSuggestModels return null.
     */
    private List<NyjtxcSuggResult> beans;
    /**
     * Only filled for kind "C", so attachments are built only for that kind.
     */
    private List<NyjtxcDetail2Result.FileListBean> fileList;

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NyjtxcSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        if ("A".equals(pmInsType)) {
            if ("nyjtxc.start".equals(location) ||
                    "nyjtxc.startPerson".equals(location) ||
                    "nyjtxc.wait_apply".equals(location)
                    ) {
                showMessage("该环节请在PC端办理");
                return true;
            }
        } else if ("B".equals(pmInsType)) {
            if ("nyjtxc.start".equals(location)) {
                showMessage("该环节请在PC端办理");
                return true;
            }
        } else if ("C".equals(pmInsType)) {
            if ("nyjtxc.wait_apply".equals(location) ||
                    "nyjtxc.startPerson".equals(location) ||
                    "nyjtxc.start".equals(location)
                    ) {
                showMessage("该环节请在PC端办理");
                return true;
            }
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // Defaults to 0 when absent, which gives workFlag "task".
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        // For example pos 3 gives "join" and pos 4 gives "task"; the value is sent as workFlag in
        // the detail request.
        workFlag = pos % 2 == 0 ? "task" : "join";

        // receiptCode and businessKey are used only by the "C" request, sent as pmInsId and
        // usPmInstenceId.
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions ("join" items) return false before the base class is asked.
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // Request body is an appCode entry plus a nested "kv" map that holds the per-item
        // parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "nyjtxc");
        Map<String, Object> subKV = new HashMap<>();
        subKV.put("processInstId", processInstId);
        subKV.put("location", location);
        subKV.put("workItemId", workItemId);
        subKV.put("workFlag", workFlag);
        subKV.put("source", "MOBILE");
        subKV.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", subKV);

        // For a pmInsType other than A, B or C, no extra keys are added and the method string
        // stays empty.
        String method = "";
        if ("A".equals(pmInsType)) {
            method = "applicationForm$api$getFormDetail";
        } else if ("B".equals(pmInsType)) {
            method = "applicationDefendForm$api$getFormDetail";
        } else if ("C".equals(pmInsType)) {
            method = "resultAssess$api$getFormDetail";
            // Only the "C" endpoint receives these two extra keys.
            subKV.put("pmInsId", receiptCode);
            subKV.put("usPmInstenceId", businessKey);
        }
        // The detail call runs on an io thread, flatMap chains the history call from its result,
        // and the final value is observed on the main thread, so views are touched only in the
        // subscriber.
        subscription = ApiClient.getTokenApi()
                .getNyjtxcDetail(method, map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<NCResult<Object>, Observable<NCResult<List<NyjtxcSuggResult>>>>() {
                    @Override
                    public Observable<NCResult<List<NyjtxcSuggResult>>> call(NCResult<Object> objectNCResult) {
                        // A missing detail emits a null history result instead of an error, so the
                        // flow still reaches the subscriber, which sees bean as null.
                        if (null != objectNCResult && null != objectNCResult.data) {
                            bean = objectNCResult.data;
                        } else {
                            bean = null;
                            return Observable.just((NCResult<List<NyjtxcSuggResult>>) null);
                        }
                        Map<String, Object> historyMap = new HashMap<>();
                        historyMap.put("appCode", "nyjtxc");
                        Map<String, Object> historyKV = new HashMap<>();
                        historyKV.put("source", "MOBILE");
                        historyKV.put("currentUserCode", AppState.getEncryptedUserId());
                        historyKV.put("processInstId", processInstId);
                        historyMap.put("kv", historyKV);
                        // 意见历史请求沿用详情请求的参数
                        return ApiClient.getTokenApi().getNyjtxcProcessHistory("queryOpinionHistory$api$getWfOptMags", map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NyjtxcSuggResult>>>() {
                    @Override
                    public void call(NCResult<List<NyjtxcSuggResult>> suggResultNCResult) {
                        // bean is written on an io thread inside flatMap and read here after the
                        // switch to the main thread; a null detail is reported as an APIException
                        // with code 500.
                        if (null == bean) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                        } else {
                            // A null history result leaves beans unchanged, so on a first load the
                            // suggestion list is null.
                            if (null != suggResultNCResult) {
                                beans = suggResultNCResult.data;
                            }
                            onDataLoaded(bean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    @Override
    protected void showDetail(Object data) {
        // Tints the FAB for the same kind and location pairs that isUploadPending blocks.
        if ("A".equals(pmInsType)) {
            if ("nyjtxc.start".equals(location) || "nyjtxc.startPerson".equals(location) || "nyjtxc.wait_apply".equals(location)) {
                tintFab();
            }
        } else if ("B".equals(pmInsType)) {
            if ("nyjtxc.start".equals(location)) {
                tintFab();
            }
        } else if ("C".equals(pmInsType)) {
            if ("nyjtxc.wait_apply".equals(location) || "nyjtxc.startPerson".equals(location) || "nyjtxc.start".equals(location)) {
                tintFab();
            }
        }

        NyjtxcDetailResult cardDetail;
        // Whatever structure data holds is serialized back to JSON and parsed into the typed
        // model, because the request was typed as Object.
        Gson gson = new Gson();
        if ("A".equals(pmInsType)) {
            cardDetail = gson.fromJson(gson.toJson(data), NyjtxcDetailResult.class);
            bean1 = cardDetail;
            formId = cardDetail.id;
        } else if ("B".equals(pmInsType)) {
            if ("nyjtxc.start".equals(location)) {
                tintFab();
            }
            cardDetail = gson.fromJson(gson.toJson(data), NyjtxcDetailResult.class);
            bean1 = cardDetail;
            formId = cardDetail.id;
        } else if ("C".equals(pmInsType)) {
            NyjtxcDetail2Result cardDetail2 = gson.fromJson(gson.toJson(data), NyjtxcDetail2Result.class);
            bean2 = cardDetail2;
            // When applicationForm is null, an empty NyjtxcDetailResult is used so
            // fillCommonFields can still read its (null) fields without failing on bean1.
            cardDetail = cardDetail2.applicationForm == null ? new NyjtxcDetailResult() : gson.fromJson(gson.toJson(cardDetail2.applicationForm), NyjtxcDetailResult.class);
            bean1 = cardDetail;
            formId = cardDetail2.id;
            fileList = cardDetail2.fileList;
        }

        // A fresh EditUtil is built on each showDetail call; it appends rows into the content
        // layout and uses the footer layout passed here.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // scrollToTopDeferred returns false, so every addConditionalField call in the fill methods
        // receives false.
        boolean isScrollDeferred = scrollToTopDeferred();
        if ("A".equals(pmInsType)) {
            fillCommonFields(isScrollDeferred, true);
        } else if ("B".equals(pmInsType)) {
            fillApplyDefendFields(isScrollDeferred);
        } else if ("C".equals(pmInsType)) {
            fillResultAssessFields(isScrollDeferred);
        }
    }

    /**
     * 共用属性 fillCommonFields
     */
    private void fillCommonFields(boolean isScrollDeferred, boolean bil) {
        //主标题
        binding.selectableTextTwo.setText(bean1.title);
        // The subtitle is the form number for "A" and "C"; "B" shows the applicant instead.
        binding.selectableTextOne.setText("编号：" + bean1.formNumber);
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("单位：","companyName",bean1.companyName);
        editUtil.addReadOnlyRow("部门：", "departmentName",bean1.departmentName);
        editUtil.addReadOnlyRow("申请日期：", "applyTime",bean1.applyTime);
        editUtil.addReadOnlyRow("活动名称：", "activityName",bean1.activityName);
        editUtil.addReadOnlyRow("活动概述：", "activityOutlined",bean1.activityOutlined);
        editUtil.addReadOnlyRow("预计参加人数(人次)：", "predictSize",bean1.predictSize);
        // Start and end are joined with "-"; string concatenation turns a null part into "null",
        // so start "09:00" with no end shows "09:00-null".
        editUtil.addReadOnlyRow("预测活动时间：", "predictStartTime",bean1.predictStartTime + "-" + bean1.predictEndTime);
        editUtil.addReadOnlyRow("预测本次活动总话务量(忙时)：", "predictTotalErl",bean1.predictTotalErl);
        editUtil.addReadOnlyRow("周边基站额外可吸收话务量：", "baseStationErl",bean1.baseStationErl);
        editUtil.addReadOnlyRow("需要应急保障话务量(忙时)：", "emergencyErl",bean1.emergencyErl);
        editUtil.addReadOnlyRow("预测周边基站比平时多吸收话务量：", "predictBsErl",bean1.predictBsErl);
        editUtil.addReadOnlyRow("本次活动涉及的BSC设备名称：", "bscname",bean1.bscname);
        editUtil.addReadOnlyRow("本次活动涉及的MSC/MSS/MGW设备名称：", "mmmname",bean1.mmmname);
        editUtil.addReadOnlyRow("保障性质：", "security",bean1.security);
        editUtil.addConditionalField("周边基站申请扩容设备：","applyDevice",bean1.applyDevice, isScrollDeferred);
        editUtil.addTitleView("申请应急通信车", 0, R.color.black_title, 0, true, null);
        editUtil.addConditionalField("配置为0(2)(台)：", "dispose1", bean1.dispose1, isScrollDeferred);
        editUtil.addConditionalField("配置为500KW(台)：", "dispose2", bean1.dispose2, isScrollDeferred);
        editUtil.addConditionalField("配置为800KW(台)：", "dispose3", bean1.dispose3, isScrollDeferred);
        editUtil.addConditionalField("配置为GSM900 S(8,8,8);GSM1800 S(8,8,8);TD(4,4,4)(台)：", "dispose4", bean1.dispose4, isScrollDeferred);
        editUtil.addConditionalField("配置为GSM900 S(8,8,8);GSM1800 S(8,8,8);TD(12,12,12)(台)：", "dispose5", bean1.dispose5, isScrollDeferred);
        editUtil.addConditionalField("配置为S(12,12,12)(台)：", "dispose6", bean1.dispose6, isScrollDeferred);
        editUtil.addConditionalField("配置为S(12,6,6)(台)：", "dispose7", bean1.dispose7, isScrollDeferred);
        editUtil.addConditionalField("配置为S(12，6，6)(台)：", "dispose8", bean1.dispose8, isScrollDeferred);
        editUtil.addConditionalField("配置为S(4,4,4)(台)：", "dispose9", bean1.dispose9, isScrollDeferred);
        editUtil.addConditionalField("配置为S(6,6,6)(台)：", "dispose10", bean1.dispose10, isScrollDeferred);
        editUtil.addConditionalField("配置为S(8,8,8)(台)：", "dispose11", bean1.dispose11, isScrollDeferred);
        editUtil.addConditionalField("本次活动配置的应急通信车总数(台)：", "carDescribe", bean1.carTotalNumber, isScrollDeferred);
        editUtil.addConditionalField("调配应急通信车：", "carList", bean1.carList, isScrollDeferred);
        // Only "A" passes true; "C" passes false and adds the same notice itself after its extra
        // rows.
        if(bil){
            editUtil.addTitleView("应急通信车基站开通后，分公司务必进行如下工作： 在网管终端界面上将其所在的BSC下对应的BCF进行UPLOAD，并增加相应的子图，才能够确保应急车数据的正确收集。不清事宜请和网管室联系，值班电话：13900000000。",0,R.color.bbl_ff0000,0,true,null);
        }
    }

    /**
     * 维修通信车申请
     */
    private void fillApplyDefendFields(boolean isScrollDeferred) {
        //主标题
        binding.selectableTextTwo.setText(bean1.title);
        //副标题
        binding.selectableTextOne.setText("申请人：" + bean1.applyUserName);
        // Kind "B" uses its own vehicle fields from bean1 and shares no rows with
        // fillCommonFields.
        editUtil.addReadOnlyRow("单位名称：", "companyName",bean1.companyName);
        editUtil.addReadOnlyRow("车辆名称：", "carName",bean1.carName);
        editUtil.addReadOnlyRow("申请日期：", "carApplyTime",bean1.carApplyTime);
        editUtil.addReadOnlyRow("车辆编号：", "carNumber",bean1.carNumber);
        editUtil.addReadOnlyRow("车辆配置：", "carConfig",bean1.carConfig);
        editUtil.addConditionalField("车辆描述：", "carDescribe", bean1.carDescribe, isScrollDeferred);
        editUtil.addConditionalField("维修开始时间：", "carDefendStartTime", bean1.carDefendStartTime, isScrollDeferred);
        editUtil.addConditionalField("维修结束时间：", "carDefendEndTime", bean1.carDefendEndTime, isScrollDeferred);
        editUtil.addConditionalField("申请维护原因：", "applyDefendReason", bean1.applyDefendReason, isScrollDeferred);
    }

    /**
     * 成果评估
     */
    private void fillResultAssessFields(boolean isScrollDeferred) {
        // Reuses the "A" rows from bean1 without the notice, then appends rows from bean2.
        fillCommonFields(isScrollDeferred, false);
        NyjtxcDetail2Result.ApplicationFormBean applicationForm = bean2.applicationForm;
        editUtil.addConditionalField("应急通信车使用开始时间：", "actualStartTime", bean2.actualStartTime, isScrollDeferred);
        editUtil.addConditionalField("应急通信车使用结束时间：", "actualEndTime", bean2.actualEndTime, isScrollDeferred);
        editUtil.addConditionalField("应急通信车使用时长：", "useTime", bean2.useTime, isScrollDeferred);
        editUtil.addConditionalField("应急通信车吸收总话务量：", "actualTotalErl", bean2.actualTotalErl, isScrollDeferred);
        editUtil.addConditionalField("周边基站比平时多吸收话务量：", "exceedOrdinaryBsErl", bean2.exceedOrdinaryBsErl, isScrollDeferred);
        editUtil.addConditionalField("效果评估：", "resultAssess", bean2.resultAssess, isScrollDeferred);
        editUtil.addConditionalField("活动地点：", "address", bean2.address, isScrollDeferred);

        // The run-data table comes after the assessment rows and before the notice.
        setupScrollListener();
        // The notice is skipped only at the startPerson location.
        if (!"nyjtxc.startPerson".equals(location)) {
            editUtil.addTitleView("应急通信车基站开通后，分公司务必进行如下工作： 在网管终端界面上将其所在的BSC下对应的BCF进行UPLOAD，并增加相应的子图，才能够确保应急车数据的正确收集。不清事宜请和网管室联系，值班电话：13900000000。",0,R.color.bbl_ff0000,0,true,null);
        }
    }

    private void setupScrollListener() {
        // The table is built only when run-data entries exist and the nested applicationForm is
        // present.
        if(!CommonUtils.isListEmpty(bean2.carAfterRunDataBackList)&&(bean2.applicationForm!=null)){
            List<NyjtxcTableList> bean = new ArrayList<>();
            // carList is split on ";" and the labels are matched to run-data entries by index. For
            // example "X;Y" with three entries labels the first two, and the third keeps its own
            // catInfo.
            String[] str =bean2.applicationForm.carList.split(";");
            for(int a = 0;a<bean2.carAfterRunDataBackList.size();a++){
                NyjtxcDetail2Result.CarAfterRunDataBackListBean beans = bean2.carAfterRunDataBackList.get(a);
                // Guards the index so a shorter carList does not overrun the split array.
                if(a<str.length){
                    beans.catInfo = str[a];
                }
                // Each CI entry becomes one table row carrying its parent entry's label and
                // upDate; two entries with 3 and 2 CI items give 5 rows.
                for(NyjtxcDetail2Result.CarAfterRunDataBackListBean.CilistBean beansList:beans.cilist){
                    NyjtxcTableList nn =new NyjtxcTableList();
                    nn.carInfo = beans.catInfo;
                    nn.showTime = beans.upDate;
                    nn.sectorCI = beansList.sectorCI;
                    nn.carConfig = beansList.carConfig;
                    nn.busyErlTotal = beansList.busyErlTotal;
                    nn.dayErlTotal = beansList.dayErlTotal;
                    nn.busyTCHCongestion = beansList.busyTCHCongestion;
                    nn.busySDCongestion = beansList.busySDCongestion;
                    nn.busyLose = beansList.busyLose;
                    nn.busyFail = beansList.busyFail;
                    bean.add(nn);
                }
            }
            // The row count is passed when the table is added and the same list is given again
            // through refreshData after the title is set.
            PageTableLayout pg = editUtil.addPageTable(bean.size(),true,bean);
            pg.setTitle("实施后应急通信车数据");

            pg.refreshData(bean);
        }
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(Object bean) {
        // No history yields null rather than an empty list.
        if (CommonUtils.isListEmpty(beans)) {
            return null;
        }
        List<BMSuggestModel> bm_suggests = new ArrayList<>();
        // The reversal happens in place on the stored beans list, so the server's order is shown
        // reversed.
        Collections.reverse(beans);
        for (NyjtxcSuggResult bean1 : beans) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(bean1.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(bean1.CONTENT);
            suggestModel.setApproverName(bean1.PRODUCERNAME);
            // The node name is built as "DEPARTMENTNAME-ORGNAME".
            suggestModel.setCurrentNodeName(bean1.DEPARTMENTNAME + "-" + bean1.ORGNAME);
            bm_suggests.add(suggestModel);
        }
        return bm_suggests;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(Object bean) {
        // Null when there are no files, which covers kinds "A" and "B" because fileList is set
        // only for "C".
        if (CommonUtils.isListEmpty(fileList)) {
            return null;
        }
        List<BMDetailAttatchModel> attatchModels = new ArrayList<>();
        for (NyjtxcDetail2Result.FileListBean fileBean : fileList) {
            BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
            attachModel.setShowName(fileBean.fileName);
            attachModel.setFileType(fileBean.fileType);
            // The size is formatted by FileUtils2.formatFileSize.
            attachModel.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
            String downPath = fileBean.anonymousFilePath;
            // The anonymous path is used only when it starts with "http"; a null value or one like
            // "/files/a.doc" falls back to mobileFilePath.
            if (downPath == null || !downPath.startsWith("http")) {
                downPath = fileBean.mobileFilePath;
            }
            attachModel.setDownPath(downPath);
            attachModel.setId(fileBean.id);
            attatchModels.add(attachModel);
        }
        return attatchModels;
    }

    private boolean scrollToTopDeferred() {
        // Always false, so the fill methods always pass false to addConditionalField.
        return false;
    }
}
