/*
 * Shows a read-only detail of an nhdsb stall-activity report with its opinion history and photos,
 * and hands off to NhdsbSubmitActivity for approval. requestData fetches the form detail and
 * chains an opinion-history request on the io thread. It keeps the detail in detailData so that
 * the main-thread subscriber can pass it to onDataLoaded. bindDetail converts the untyped detail
 * to NhdsbDetailResult, fills the header and rows, and stores formId and fileList, which
 * finishBack and buildAttachModels read. The parity of pos sets both workFlag and whether the
 * action button is enabled.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhdsb.NhdsbDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhdsb.NhdsbSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

/**
 * 决策流程，点击待办进入详情
 */
public class NhdsbDetailActivity extends NewBaseDetailActivity<Object> {
    private NhdsbDetailResult detailResult;

    private List<NhdsbDetailResult.FileListBean> fileList;

    /**
     * Filled by the history request; it stays null when the detail came back empty or the history
     * result was null.
     */
    private List<NhdsbSuggResult> suggestions;

    //请求需要的参数
    private String processInstId;
    private String location;
    /**
     * List position from the intent, defaulting to 0. An odd value means the item was opened from
     * the done list.
     */
    private int pos;
    private String processDefName;
    private String workItemId;
    private String pmInsType;
    private String workFlag;
    private String receiptCode;
    private String businessKey;
    private String formId;//详情中返回的id,用于业务保存
    private EditUtil editUtil;
    /**
     * Written on the io thread inside flatMap and read by the main-thread subscriber, so the
     * detail survives the chained history call.
     */
    private Object detailData;
    private String applyType;//流程分支id

    @Override
    protected Intent finishBack() {
        // Passes the process context to the submit screen. formId is only filled by bindDetail, so
        // it is null if this runs before the detail is bound.
        Intent intent = new Intent(activity, NhdsbSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);//流程所处环节
        intent.putExtra("applyType", applyType);//流程分支id
        intent.putExtra("formId", formId);//详情中返回的id,用于业务保存
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // Only the nhdsb.start step is blocked: the user is told to handle it on the PC and true
        // is returned, while every other location defers to the base class.
        if ("nhdsb.start".equals(location)) {
            showMessage("该环节请在PC端办理");
            return true;
        } else {
            return super.isUploadPending();
        }
    }


    @Override
    protected void readIntent(Intent data) {
        pos = data.getIntExtra("pos", 0);
        processInstId = data.getStringExtra("processInstId");
        location = data.getStringExtra("location");
        processDefName = data.getStringExtra("processDefName");
        workItemId = data.getStringExtra("workItemId");
        pmInsType = data.getStringExtra("pmInsType");
        // Example: pos 3 gives "join" and pos 4 gives "task"; requestData sends this value as
        // workFlag.
        workFlag = (pos % 2 != 0 ? "join" : "task");
        receiptCode = data.getStringExtra("receiptCode");
        businessKey = data.getStringExtra("businessKey");
    }

    @Override
    public boolean isFabEnabled() {
        if (pos % 2 != 0) { //该流程待办会出现既待办又已办，奇数说明是已办过来的，偶数是待办
            return false;
        } else {
            return super.isFabEnabled();
        }
    }


    @Override
    protected void requestData() {

        // The detail request carries appCode nhdsb and a kv map of process context plus the
        // encrypted current user id.
        HashMap param = new HashMap();
        param.put("appCode", "nhdsb");
        //封装固定动态参数
        HashMap kvForm = new HashMap();
        kvForm.put("processInstId", processInstId);
        kvForm.put("location", location);
        kvForm.put("workItemId", workItemId);
        kvForm.put("workFlag", workFlag);
        kvForm.put("source","MOBILE");
        kvForm.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", kvForm);

        subscription = ApiClient.getTokenApi().getNhdsbDetail("applicationForm$api$getFormDetail", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<NCResult<Object>, rx.Observable<NCResult<List<NhdsbSuggResult>>>>() {
                    @Override
                    public rx.Observable<NCResult<List<NhdsbSuggResult>>> call(NCResult<Object> result) {
                        // An empty detail short-circuits the chain: detailData is cleared and a
                        // null history is emitted, so the subscriber reports the error and no
                        // history call is made.
                        if (result == null || result.data == null) {
                            detailData = null;
                            return rx.Observable.just((NCResult<List<NhdsbSuggResult>>) null);
                        }
                        detailData = result.data;
                        HashMap historyParam = new HashMap();
                        historyParam.put("appCode", "nhdsb");
                        //封装固定动态参数
                        HashMap historyKv = new HashMap();
                        historyKv.put("source","MOBILE");
                        historyKv.put("currentUserCode", AppState.getEncryptedUserId());
                        historyKv.put("processInstId", processInstId);
                        historyParam.put("kv", historyKv);
                        //历史意见查询沿用详情请求的参数
                        return ApiClient.getTokenApi().getNhdsbProcessHistory("queryOpinionHistory$api$getWfOptMags", param);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<List<NhdsbSuggResult>>>() {
                    @Override
                    public void call(NCResult<List<NhdsbSuggResult>> result) {
                        // detailData alone decides success, because a null history result is
                        // allowed and only leaves suggestions unchanged.
                        if (detailData == null) {
                            NhdsbDetailActivity.this.handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        if (result != null) {
                            NhdsbDetailActivity.this.suggestions = result.data;
                        }
                        onDataLoaded(detailData);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        NhdsbDetailActivity.this.handleError(t);
                    }
                });
    }

    @Override
    protected void bindDetail(Object rawData) {
        // A new EditUtil is created on each bind; it renders rows into the content layout and the
        // footer.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();
        //此处开始gson 封装
        Gson gson = new Gson();
        // Serializes the untyped payload back to JSON and parses it as NhdsbDetailResult, which
        // turns the loosely typed response into typed fields.
        String MMStr = gson.toJson(rawData);
        detailResult = gson.fromJson(MMStr, NhdsbDetailResult.class);
        // formId is kept for finishBack, and fileList for buildAttachModels.
        formId = detailResult.id;
        fileList = detailResult.fileList;
        binding.selectableTextTwo.setText(detailResult.title);
        binding.selectableTextOne.setText("上报人：" + detailResult.truename);

        editUtil.setMinSpan(22);

        // This block uses fixed read-only rows. The later rows use addConditionalField and pass
        // the false returned by scrollToTopDeferred as its last argument.
        editUtil.addReadOnlyRow("单位：", "belongCompanyName", detailResult.belongCompanyName);
        editUtil.addReadOnlyRow("部门：", "belongDepartmentName", detailResult.belongDepartmentName);
        editUtil.addReadOnlyRow("姓名：", "truename", detailResult.truename);
        editUtil.addReadOnlyRow("联系电话：", "telephone", detailResult.telephone);
        editUtil.addReadOnlyRow("摊展活动编号：", "standCode", detailResult.standCode);
        editUtil.addReadOnlyRow("上报日期：", "upDate", detailResult.upDate);
        editUtil.addReadOnlyRow("摊展类型：", "standType", detailResult.standType);

        editUtil.addConditionalField("小区归属营销网格代码：", "communityCode", detailResult.communityCode, scrollToTopDeferred());
        editUtil.addConditionalField("区域：", "area", detailResult.area, scrollToTopDeferred());
        editUtil.addConditionalField("摊展活动地址：", "standAddress", detailResult.standAddress, scrollToTopDeferred());
        editUtil.addConditionalField("摊展开始时间：", "startTime", detailResult.startTime, scrollToTopDeferred());
        editUtil.addConditionalField("摊展结束时间：", "endTime", detailResult.endTime, scrollToTopDeferred());
        editUtil.addConditionalField("渠道经理姓名：", "channelManager", detailResult.channelManager, scrollToTopDeferred());
        editUtil.addConditionalField("渠道经理电话：", "channelManagerTel", detailResult.channelManagerTel, scrollToTopDeferred());

        // addTitleView starts a titled group, and the rows after it belong to that group until the
        // next title.
        editUtil.addTitleView("摊展渠道信息", 0, R.color.black_title, 0, true, null);
        editUtil.addConditionalField("渠道代码：", "communityCode", detailResult.channelCode, scrollToTopDeferred());
        editUtil.addConditionalField("渠道名称：", "area", detailResult.channelName, scrollToTopDeferred());
        editUtil.addConditionalField("渠道类别：", "standAddress", detailResult.channelType, scrollToTopDeferred());
        editUtil.addConditionalField("是否宽带小区渠道：", "startTime", detailResult.isChannel, scrollToTopDeferred());
        editUtil.addConditionalField("渠道联系人：", "endTime", detailResult.channelTruename, scrollToTopDeferred());
        editUtil.addConditionalField("联系电话：", "channelManager", detailResult.channelTelephone, scrollToTopDeferred());
        editUtil.addConditionalField("渠道参与人员数量：", "channelManagerTel", detailResult.participantsNumber, scrollToTopDeferred());

        editUtil.addTitleView("摊展执行情况", 0, R.color.black_title, 0, true, null);
        editUtil.addConditionalField("新增宽带销量：", "communityCode", detailResult.addBroadbandSales, scrollToTopDeferred());
        editUtil.addConditionalField("高清电视销量：", "area", detailResult.tvSales, scrollToTopDeferred());
        editUtil.addConditionalField("号卡销量：", "standAddress", detailResult.cardSales, scrollToTopDeferred());
        editUtil.addConditionalField("系统内终端销量：", "startTime", detailResult.terminalSales, scrollToTopDeferred());
        editUtil.addConditionalField("100M及以上宽带销量：", "endTime", detailResult.broadbandSales, scrollToTopDeferred());
    }

    /**
     * Always returns false. Its value is the final argument of every addConditionalField call, and
     * the bare call at the start of bindDetail has no effect.
     */
    private boolean scrollToTopDeferred() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(Object data) {
        // With no history this returns null rather than an empty list.
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses the stored list in place, so the models come out in the reverse of the server's
        // order.
        Collections.reverse(suggestions);
        for (NhdsbSuggResult sugg : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node name joins department and org with a dash; for example, "A" and "B" give
            // "A-B".
            model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(Object data) {
        // Returns null when there are no files; otherwise the attachment header text is set before
        // the rows are built.
        if (CommonUtils.isListEmpty(fileList)) {
            return null;
        }

        List<BMDetailAttatchModel> models = new ArrayList<>();
        binding.headerText.setText("摊展活动现场照片：");
        for (NhdsbDetailResult.FileListBean item : fileList) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(item.fileName);
            model.setFileType(item.fileType);
            // The raw fileSize is formatted for display by FileUtils2.
            model.setFileSize(FileUtils2.formatFileSize(item.fileSize));
            String PCanonymousFilePath = item.anonymousFilePath; //以http开头时用于下载
            String MMfilePath = item.mobileFilePath;  //否则用此路径下载
            // An anonymousFilePath that starts with "http" is used as is, while a null path or a
            // relative one such as "/files/x" falls back to mobileFilePath.
            if (PCanonymousFilePath == null || !PCanonymousFilePath.startsWith("http")) {
                PCanonymousFilePath = MMfilePath;
            }
            model.setDownPath(PCanonymousFilePath);
            model.setId(item.id);
            models.add(model);
        }
        return models;
    }
}
