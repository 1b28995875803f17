/*
 * Shows the detail page of one innovation-topic application in the approval workflow and the exit
 * to its submit screen. readIntent takes the workflow ids from the launching intent. requestData
 * then fetches the form detail and the opinion history in parallel, and onDetailLoaded passes the
 * non-null detail to the base class. bindData turns that detail into NiaktDetailResult and fills
 * detailResult, formId and the three stage attachment lists. isUploadPending, finishBack and
 * showAttachments read those fields, so they rely on bindData having already run. The parity of
 * pos picks between a to-do item and an already handled one.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.niakt.NiaktDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.niakt.NiaktSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

/**
 *  创新课题申请单
 */

public class NiaktDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * List position from the launching intent; only its parity is used, and an odd value such as 3
     * marks an already handled item.
     */
    private int pos;
    private String processInstId;
    private String workItemId;
    private String location;
    private String processDefName;
    private String workFlag;
    private String businessKey;
    private String applyType;
    private String pmInsType;
    /**
     * Untyped detail payload taken from the zipped response; bindData converts it into
     * detailResult.
     */
    private Object detail;
    private NiaktDetailResult detailResult;
    /**
     * Opinion history, cast without a check in onDetailLoaded and reversed in place by
     * buildSuggestions.
     */
    private List<NiaktSuggResult> suggs;
    /**
     * Form id copied from detailResult.id in bindData and forwarded to the submit screen.
     */
    private String formId;

    private EditUtil editUtil;

    /**
     * Adapters for the three attachment stages, created again on each showAttachments call that
     * finds a non-empty list.
     */
    private AttachmentAdapter2 initAdapter; // 附件
    private AttachmentAdapter2 midAdapter; // 附件
    private AttachmentAdapter2 finalAdapter; // 附件

    /**
     * Attachment lists copied from detailResult in bindData; each may be null when the server
     * sends no files for that stage.
     */
    private List<NiaktDetailResult.InitTermFilesBean> initTermFiles;
    private List<NiaktDetailResult.MidTermFilesBean> midTermFiles;
    private List<NiaktDetailResult.FinalTermFilesBean> finalTermFiles;

    @Override
    protected Intent finishBack(){
        // Reads detailResult.pmInsId, so bindData must already have filled detailResult; the
        // remaining extras come straight from the intent fields and bindData.
        Intent intent = new Intent(activity, NiaktSubmitActivity.class);
        intent.putExtra("processInstId",processInstId);
        intent.putExtra("processDefName",processDefName);
        intent.putExtra("location",location);
        intent.putExtra("pmInsId",detailResult.pmInsId); // 流程的id
        intent.putExtra("workItemId",workItemId); // item的id
        intent.putExtra("applyType",applyType);
        intent.putExtra("formId",formId);
        intent.putExtra("pmInsType",pmInsType);
        return intent;
    }

    @Override
    public boolean isUploadPending(){
        // Only an inMobile value of exactly 1 reaches the base class check; any other value shows
        // the message and returns true.
        if(1!=detailResult.inMobile){
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions are handled items, so the button is off for them whatever the base class
        // would decide.
        if(pos % 2 != 0){// 单数位已办
            return false;
        }
        return super.isFabEnabled();
    }


    @Override
    protected void readIntent(Intent intent) {
        // A missing "pos" extra defaults to 0, which is even and therefore treated as a to-do
        // item.
        pos = intent.getIntExtra("pos",0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        // Parity of pos picks the flag the server sees: pos 0 or 2 gives "task", while pos 1 or 3
        // gives "join".
        workFlag = pos %2 != 0 ? "join" : "task";
        businessKey = intent.getStringExtra("businessKey");
    }

    @Override
    protected void requestData() {
        // The same params map, holding appCode and a nested kv map with the workflow ids and the
        // user, is sent to both endpoints.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode","niakt");
        HashMap<String,String> kv = new HashMap<>();
        kv.put("processInstId",processInstId);
        kv.put("location",location);
        kv.put("workItemId",workItemId);
        kv.put("workFlag",workFlag);
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv",kv);
        // zip waits until both calls have answered and pairs the two responses. The work runs on
        // the io scheduler and the result arrives on the main thread, so onDetailLoaded can touch
        // views. An error from either call goes to handleListError.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getNiaktDetail("innovationTopicForm$api$getFormDetail",params), ApiClient.getTokenApi().getNiaktProcessHistory("queryOpinionHistory$api$getWfOptMags",params),
                (detailResult, suggResult) -> zipDetailResults(detailResult, suggResult)) // 合并请求结果
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(detail -> onDetailLoaded(detail), this::handleListError);
    }

    /**
     * Unwraps the data of each response, giving null when a response object is itself null, so a
     * missing payload becomes a null field and not an exception here.
     */
    private static NCDetailZipResult zipDetailResults(NCResult list, NCResult details) {
        Object mList = list != null ? list.data : null;
        Object mDetails = details != null ? details.data : null;
        return new NCDetailZipResult(mList, mDetails);
    }


    private void onDetailLoaded(NCDetailZipResult detail) {
        // A null detail is reported as a 500 APIException and stops loading. A null history list
        // is allowed and is dealt with in buildSuggestions.
        this.detail = detail.detail;
        this.suggs = (List<NiaktSuggResult>) detail.suggs;
        if(null == this.detail){
            handleError(new APIException(500,"服务器返回详情为空"));
            return;
        }
        onDataLoaded(this.detail);
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(Object detail) {
        return null;
    }

    private void handleListError(Throwable e){
        handleError(e);
    }

    @Override
    public boolean isAttachDirect(){
        return true;
    }

    @Override
    protected void bindData(Object data) {
        // A new EditUtil is created on every bind, tied to the content and footer layouts of the
        // current binding.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout()); // 绑定编辑模块容器
        scrollToTopDeferred();

        // The payload is an untyped object, so it is written back to JSON and parsed as
        // NiaktDetailResult to get typed fields.
        Gson gson = new Gson();
        this.detailResult = gson.fromJson(gson.toJson(data),NiaktDetailResult.class);
        this.formId = detailResult.id;

        this.initTermFiles = this.detailResult.initTermFiles;
        this.midTermFiles = this.detailResult.midTermFiles;
        this.finalTermFiles = this.detailResult.finalTermFiles;

        binding.selectableTextTwo.setText(detailResult.title);
        binding.selectableTextOne.setText("申请人："+detailResult.applyUser);

        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("申报单位：", "applyCompanyName", detailResult.applyCompanyName);
        editUtil.addReadOnlyRow("申请人部门：", "applyDeptName", detailResult.applyDeptName);
        editUtil.addReadOnlyRow("申请人电话：", "applyPhone", detailResult.applyPhone);
        editUtil.addReadOnlyRow("创新课题参与人员：", "participant",detailResult.participant);
        editUtil.addReadOnlyRow("建议配合部门：", "cooperativeDept",detailResult.cooperativeDept);

        editUtil.addConditionalField("创新课题名称：", "title", detailResult.title,false);
        editUtil.addConditionalField("创新课题类别：", "topicTypeName", detailResult.topicTypeName,false);
        editUtil.addConditionalField("所属专业：", "belongMajor", detailResult.belongMajor,false);
        editUtil.addOptionalTextItem("课题研究的意义及现有工作基础：", "topicSense", detailResult.topicSense,false);
        editUtil.addOptionalTextItem("课题研究的主要思路（包括研究目的、内容和方法)：", "topicThought", detailResult.topicThought,false);
        editUtil.addOptionalTextItem("课题研究的创新点及关键问题：", "topicPoint", detailResult.topicPoint,false);
        editUtil.addOptionalTextItem("工作进度安排：", "topicProcess", detailResult.topicProcess,false);
        editUtil.addOptionalTextItem("预期效果（量化指标或取得效果）：", "topicExpectedEffect", detailResult.topicExpectedEffect,false);

        // The mid-term section is added only when topicAdvance has text. A null or empty value
        // returns here, so neither the heading nor its three rows appear.
        if (TextUtils.isEmpty(detailResult.topicAdvance)){
            return ;
        }
        editUtil.addColoredTitle("创新成果中期报告",R.color.black_title);
        editUtil.addTextItem("课题进展：", "topicAdvance", detailResult.topicAdvance);
        editUtil.addTextItem("取得的阶段性成果：", "topicStageResult", detailResult.topicStageResult);
        editUtil.addTextItem("存在的主要问题和解决方法：", "topicIssueMethod", detailResult.topicIssueMethod);

    }


    @Override
    protected List<BMSuggestModel> buildSuggestions(Object detail) {
        // Returns null when the history is null or empty.
        if(CommonUtils.isListEmpty(this.suggs))return null;

        List<BMSuggestModel> bmSuggModels = new ArrayList<>();
        // Reverses this.suggs itself rather than a copy, so the list shows in the opposite of the
        // server's order. A second call flips it back.
        Collections.reverse(suggs);
        for(NiaktSuggResult ncPross: this.suggs){
            BMSuggestModel bmSugg = new BMSuggestModel();
            bmSugg.setApprovingDate(ncPross.MODIFIEDTIME);
            bmSugg.setApprovingOpinion(ncPross.CONTENT);
            bmSugg.setApproverName(ncPross.PRODUCERNAME);
            // String concatenation turns a missing part into "null", so a row without ORGNAME
            // reads "dept-null".
            String nodeName = ncPross.DEPARTMENTNAME+ "-" +ncPross.ORGNAME;
            bmSugg.setCurrentNodeName(nodeName);
            bmSuggModels.add(bmSugg);
        }
        return bmSuggModels;
    }

    @Override
    public void showAttachments(Object data) {
        // setupScrollListener returns true when all three stage lists are empty; it then hides the
        // attachment area and nothing more is built.
        super.showAttachments(data);
        if(setupScrollListener()){
            return;
        }
        // Clears views from any earlier call so that the stage sections are not added twice.
        binding.firstLinearLayout.removeAllViews();
        // Each non-empty stage list inflates one titled section. The order of the three blocks
        // fixes the display order: application files, then mid-term, then final report.
        if (this.initTermFiles != null && !this.initTermFiles.isEmpty()) {
            // 1. 加载 View
            View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attachTitle = view.findViewById(R.id.attatch_title);
            NoScrollListview lvMyAttachList =  view.findViewById(R.id.bm_list_attatch);

            // 2. 设置给定标题
            attachTitle.setText("申请附件");

            // 3. 加载 Adapter 数据
            List<BMDetailAttatchModel> data2 = new ArrayList<>();
            for (NiaktDetailResult.InitTermFilesBean fd : this.initTermFiles) {
                BMDetailAttatchModel file = new BMDetailAttatchModel();
                file.setShowName(fd.fileName);
                file.setFileType(fd.fileType);
                file.setFileSize(FileUtils2.formatFileSize(fd.fileSize));
                String downPath = fd.anonymousFilePath;
                // Uses anonymousFilePath only when it starts with "http". For example,
                // "/files/a.pdf" or null falls back to mobileFilePath.
                if(downPath == null || !downPath.startsWith("http")) {
                    downPath = fd.mobileFilePath;
                }
                file.setDownPath(downPath);
                file.setId(fd.id);
                data2.add(file);
            }
            // 4. 加载 Adapter
            initAdapter = new AttachmentAdapter2(activity, data2, "");
            lvMyAttachList.setAdapter(initAdapter);
            // 滚动添加
            binding.firstLinearLayout.addView(view);
        }
        // Same construction as the application block, but over midTermFiles with its own adapter.
        if (this.midTermFiles != null && !this.midTermFiles.isEmpty()) {
            // 1. 加载 View
            View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attachTitle = view.findViewById(R.id.attatch_title);
            NoScrollListview lvMyAttachList =  view.findViewById(R.id.bm_list_attatch);

            // 2. 设置给定标题
            attachTitle.setText("中期报告附件");

            // 3. 加载 Adapter 数据
            List<BMDetailAttatchModel> data2 = new ArrayList<>();
            for (NiaktDetailResult.MidTermFilesBean fd : this.midTermFiles) {
                BMDetailAttatchModel file = new BMDetailAttatchModel();
                file.setShowName(fd.fileName);
                file.setFileType(fd.fileType);
                file.setFileSize(FileUtils2.formatFileSize(fd.fileSize));
                String downPath = fd.anonymousFilePath;
                if(downPath == null || !downPath.startsWith("http")) {
                    downPath = fd.mobileFilePath;
                }
                file.setDownPath(downPath);
                file.setId(fd.id);
                data2.add(file);
            }
            // 4. 加载 Adapter
            midAdapter = new AttachmentAdapter2(activity, data2, "");
            lvMyAttachList.setAdapter(midAdapter);
            // 滚动添加
            binding.firstLinearLayout.addView(view);
        }
        // Same construction again, over finalTermFiles.
        if (this.finalTermFiles != null && !this.finalTermFiles.isEmpty()) {
            // 1. 加载 View
            View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attachTitle = view.findViewById(R.id.attatch_title);
            NoScrollListview lvMyAttachList =  view.findViewById(R.id.bm_list_attatch);

            // 2. 设置给定标题
            attachTitle.setText("总结报告附件");

            // 3. 加载 Adapter 数据
            List<BMDetailAttatchModel> data2 = new ArrayList<>();
            for (NiaktDetailResult.FinalTermFilesBean fd : this.finalTermFiles) {
                BMDetailAttatchModel file = new BMDetailAttatchModel();
                file.setShowName(fd.fileName);
                file.setFileType(fd.fileType);
                file.setFileSize(FileUtils2.formatFileSize(fd.fileSize));
                String downPath = fd.anonymousFilePath;
                if(downPath == null || !downPath.startsWith("http")) {
                    downPath = fd.mobileFilePath;
                }
                file.setDownPath(downPath);
                file.setId(fd.id);
                data2.add(file);
            }
            // 4. 加载 Adapter
            finalAdapter = new AttachmentAdapter2(activity, data2, "");
            lvMyAttachList.setAdapter(finalAdapter);
            // 滚动添加
            binding.firstLinearLayout.addView(view);
        }
    }

    /**
     * Despite its name, sets the visibility of the attachment area and writes the file count into
     * both tint texts. Its true result means there is nothing to show.
     */
    private boolean setupScrollListener() {
        if (CommonUtils.isListEmpty(initTermFiles) && CommonUtils.isListEmpty(midTermFiles)
        && CommonUtils.isListEmpty(finalTermFiles)){
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            return true;
        }
        binding.firstTintText.setVisibility(View.VISIBLE);
        binding.secondTintText.setVisibility(View.VISIBLE);
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
        // Totals all three stages, skipping any that are empty; 2 initial files, no mid-term files
        // and 1 final file give "3个附件".
        int count = 0;
        if (!CommonUtils.isListEmpty(initTermFiles)){
            count += initTermFiles.size();
        }
        if (!CommonUtils.isListEmpty(midTermFiles)){
            count += midTermFiles.size();
        }
        if (!CommonUtils.isListEmpty(finalTermFiles)){
            count += finalTermFiles.size();
        }
        binding.firstTintText.setText(count + "个附件");
        binding.secondTintText.setText(count + "个附件");

        return false;
    }

    /**
     * Has no effect and always returns false; bindData ignores the result.
     */
    private boolean scrollToTopDeferred() {
        return false;
    }
}
