/*
 * Shows one ngmmb2 letter-and-reply work item. parseIntent stores the launch extras. loadData
 * starts six token-API requests on the io scheduler and zips their data parts into one result on
 * the main thread. The subscriber copies each part into fields before bindDetail, and the
 * overridden hooks (fillHeader, getSuggestions, getAttachments, onExtraBound) read those fields to
 * build the form, history, attachments, comments, reply list and next-handler row. The last
 * decimal digit of pos decides which requests and sections are used. The buttons either save a
 * reply, which posts it and goes back, or open Ngmmb2SubmitActivity3 with the form values.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmDetailReplyAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.CommentAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.UserTaskAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.Ngmmb2BaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult6;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2CommentResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2DetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2LeaderResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ReplyContent;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ReplyData;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2SuggResult2;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2UserTask;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2UserTask2;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.functions.Action1;
import rx.functions.Func6;

public class Ngmmb2DetailActivity2 extends Ngmmb2BaseDetailActivity<Object> {


    private String processInstId;
    /**
     * Workflow node name. It is sent in every request and compared with fixed node names in
     * openFilePicker and setupScrollListener.
     */
    private String location;
    /**
     * Only its last decimal digit is used; pos % 10 values 0 to 3 change the requests in loadData
     * and the sections and buttons shown. A missing extra gives 0, the reply-editing mode.
     */
    private int pos;
    private EditUtil editUtil;

    /**
     * Created only in fillHeader when pos % 10 is 0 and openFilePicker() is true. Otherwise it
     * stays null, which the next handlers and setupScrollListener check.
     */
    private TextView replyInput;
    private Ngmmb2CommentResult commentResult;
    /**
     * Single next-handler record from the zip; null hides the next-handler section.
     */
    private Ngmmb2UserTask2 userTask;
    private String formId;
    /**
     * Typed copy of the zipped detail, set in fillHeader. setupScrollListener, the next handlers
     * and uploadAttachment dereference it, so they rely on fillHeader having run.
     */
    private Ngmmb2DetailResult detailResult;
    private String processDefName;
    private List<Ngmmb2DetailResult.NgmmbFile> fileList;
    private String workItemId;
    /**
     * A null or empty list hides the reply section and makes the submit page receive an empty
     * flag.
     */
    private List<Ngmmb2ReplyData> replyDataList;
    /**
     * Saved reply drafts; only the first entry's replyContent is used, to prefill the reply box.
     */
    private List<Ngmmb2ReplyContent> replyContentList;
    private ArrayList<Ngmmb2LeaderResult> leaderList = new ArrayList<Ngmmb2LeaderResult>();

    // 申请信息
    private String receiptCode; // 编号
    private String applyType; // 申请单类型
    private String pmInsType;// 流程类型
    private List<Ngmmb2SuggResult2> suggestList;
    /**
     * Raw detail part of the zip, kept untyped until fillHeader converts it into detailResult.
     */
    private Object detailObject;

    private String businessKey;

    @Override
    protected void parseIntent(Intent intent) {
        // Extras are read once here and used by loadData and the click handlers, so a missing
        // string extra becomes a null value in the request maps and the outgoing intent.
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
    }

    @Override
    protected void loadData() {
        // 详情接口
        HashMap<String, Object> map1 = new HashMap<>();
        // map1 is shared by the detail, reply-info, saved-reply and comment requests, so the
        // replyType choice below applies to all four.
        map1.put("appCode", "ngmmb2");
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("source", "MOBILE");
        map2.put("location", location);
        map2.put("pmInsId", receiptCode);
        // Digits 0 and 3 ask for every reply; digits 1 and 2 ask only for public replies.
        if (pos % 10 == 0 || pos % 10 == 3) {
            map2.put("replyType", "AllReply");
        } else {
            map2.put("replyType", "publicReply");
        }
        map2.put("currentUserCode", AppState.getEncryptedUserId());
        map1.put("kv", map2);


        // 处理意见
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("appCode", "ngmmb2");
        HashMap<String, String> map5 = new HashMap<>();
        map5.put("source", "MOBILE");
        map5.put("location", location);
        // Digits 0 and 1 look up the history by process instance id; the others use receiptCode as
        // pmInsId. The endpoint chosen for the sugg request uses the same test, so key and method
        // stay paired.
        if (pos % 10 == 0 || pos % 10 == 1) {
            map5.put("processInstId", processInstId);
        } else {
            map5.put("pmInsId", receiptCode);
        }
        map5.put("currentUserCode", AppState.getEncryptedUserId());
        map4.put("kv", map5);

        //处理人
        HashMap<String, Object> map6 = new HashMap<>();
        map6.put("appCode", "ngmmb2");
        HashMap<String, String> map7 = new HashMap<>();
        map7.put("source", "MOBILE");
        map7.put("location", location);
        // The handler lookup sends receiptCode under the processInstId key, not the processInstId
        // field.
        map7.put("processInstId", receiptCode);
        map7.put("currentUserCode", AppState.getEncryptedUserId());
        map6.put("kv", map7);

        // 合并
        rx.Observable detail = ApiClient.getTokenApi().getNgmmb2Detail
                ("letterModel$api$getFormDetail", map1)
                .subscribeOn(rx.schedulers.Schedulers.io());
        rx.Observable sugg = ApiClient.getTokenApi().getNgmmb2ProcessHistory2
                (pos % 10 == 0 || pos % 10 == 1 ?
                        "letterModel$api$getWfOptMags" : "letterModel$api$getWfOptMagsByPmInsId", map4)
                .subscribeOn(rx.schedulers.Schedulers.io());
        rx.Observable replyInfo = ApiClient.getTokenApi().getNgmmb2ReplyInfo("replyModel$api$getReplyInfo", map1)
                .subscribeOn(rx.schedulers.Schedulers.io());
        rx.Observable nextTask = ApiClient.getTokenApi().getNgmmb2UserTask2("letterModel$api$getPerson", map6)
                .subscribeOn(rx.schedulers.Schedulers.io());
        rx.Observable replyCount = ApiClient.getTokenApi().getNgmmb2ReplyContent("replyModel$api$getSaveReply", map1)
                .subscribeOn(rx.schedulers.Schedulers.io());
        rx.Observable comment = ApiClient.getTokenApi().getNgmmb2AllComment("commentModel$api$getAllcomments", map1)
                .subscribeOn(rx.schedulers.Schedulers.io());
        // zip emits once, after each of the six sources has delivered its first item, passing them
        // in argument order. If any source errors, only the Throwable handler runs, so no partial
        // page is bound.
        subscription =
                rx.Observable.zip(detail, sugg, replyInfo, nextTask, replyCount, comment,
                        new Func6<NCResult,
                                NCResult,
                                NCResult,
                                NCResult,
                                NCResult,
                                NCResult,
                                NCDetailZipResult6>() {
                            @Override
                            public NCDetailZipResult6 call(NCResult baseResult,
                                                           NCResult baseResult2,
                                                           NCResult baseResult3,
                                                           NCResult baseResult4,
                                                           NCResult baseResult5,
                                                           NCResult baseResult6) {
                                // Only the data payload of each NCResult is kept, in source order:
                                // detail, history, reply list, next handler, saved replies,
                                // comments.
                                return new NCDetailZipResult6<>(
                                        baseResult.data,
                                        baseResult2.data,
                                        baseResult3.data,
                                        baseResult4.data,
                                        baseResult5.data,
                                        baseResult6.data
                                );
                            }
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCDetailZipResult6>() {
                            @Override
                            public void call(NCDetailZipResult6 ngmmb2DetailZipResult6) {
                                // All fields are assigned before bindDetail, because fillHeader
                                // and the build methods read these fields and not the result
                                // argument.
                                detailObject = ngmmb2DetailZipResult6.detail;
                                // The list casts are unchecked, so element types are not verified
                                // at this point.
                                suggestList = (List) ngmmb2DetailZipResult6.suggs;
                                userTask = (Ngmmb2UserTask2) ngmmb2DetailZipResult6.userTask;
                                replyDataList = (List) ngmmb2DetailZipResult6.replyList;
                                replyContentList = (List) ngmmb2DetailZipResult6.replyCount;
                                commentResult = (Ngmmb2CommentResult) ngmmb2DetailZipResult6.commentData;

                                // Only the detail part is required here; the other parts are
                                // checked for null where they are read.
                                if (detailObject == null) {
                                    showLoadError(new APIException(500, "服务器返回详情为空"));
                                    return;
                                }
                                bindDetail(detailObject);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showLoadError(throwable);
                            }
                        });
    }

    @Override
    public boolean checkUploading() {
        return super.checkUploading();
    }

    @Override
    protected void fillHeader(Object result) {

        // A new EditUtil is made on each call, writing form rows into the suggest container and
        // base info into the attach container. The click handlers read form values from this
        // instance.
        editUtil = new EditUtil(activity, getLayoutInflater(), getSuggestContainer());
        editUtil.setBaseInfoContainer(getAttachContainer());

        resetScroll();

        Gson gson = new Gson();
        // Serializing the untyped result back to JSON and parsing it as Ngmmb2DetailResult turns
        // whatever structure Gson produced for the detail part into the typed model.
        detailResult = gson.fromJson(gson.toJson(result), Ngmmb2DetailResult.class);

        formId = detailResult.id;
        // getAttachments reads fileList, so until this line has run it sees null and returns null.
        fileList = detailResult.fileList;

        // 标题
        binding.titleValue.setText(detailResult.applyTitle + " " + "答复");

        binding.subtitleValue.setText("");
        editUtil.setMinSpan(22);

        binding.detailBaseinfoLayout.setVisibility(View.GONE);

        // These read-only rows pass false as the last argument, unlike the reply box below, which
        // passes true.
        editUtil.addConditionalField("来信单位：", "belongCompanyName", detailResult.belongCompanyName, false);
        editUtil.addConditionalField("来信部门：", "belongDepartmentName", detailResult.belongDepartmentName, false);

        editUtil.addConditionalField("来信人：", "showName", detailResult.showName, false);
        editUtil.addConditionalField("发往单位：", "sendOrgName", detailResult.sendOrgName, false);

        editUtil.addConditionalField("来信标题：", "applyTitle", detailResult.applyTitle, false);
        editUtil.addConditionalField("来信内容：", "applyContent", detailResult.applyContent, false);

        // 答复情况
        if (null == replyDataList || replyDataList.isEmpty()) {
            binding.secondLinearLayout.setVisibility(View.GONE);
        } else {
            binding.secondLinearLayout.setVisibility(View.VISIBLE);
            showReplyList();
        }

        // 下一步待办人
        if (userTask == null || !applyTheme()) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
        } else {
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
            showTaskList();
        }

        // Only digit 0 gets action buttons. At the five nodes excluded by openFilePicker, for
        // example ngmmb2.mailbox_manager, only a next button bound to onNextNoReplyClick is added
        // and no reply box exists.
        if (pos % 10 == 0) {
            if (openFilePicker()) {
                // Prefilled with the first saved reply, or empty text when none was returned.
                replyInput = editUtil.addConditionalField("回复内容：", "replyContent",
                        replyContentList != null && replyContentList.size() != 0 ?
                                replyContentList.get(0).replyContent : "", true);

                editUtil.addDecisionButton("保存答复", this::onSaveReplyClick, R.color.theme_color_primary, R.color.white, binding.detailBottomLayout);
                editUtil.addDecisionButton("下一步", this::onNextClick, R.color.white, R.color.theme_color_primary, binding.detailBottomLayout);
            } else {
                editUtil.addDecisionButton("下一步", this::onNextNoReplyClick, R.color.theme_color_primary, R.color.white, binding.detailBottomLayout);
            }
        }
    }

    /**
     * Always returns false and changes nothing; fillHeader ignores the value.
     */
    private boolean resetScroll() {
        return false;
    }


    private void onSaveReplyClick(View v) {
        // replyInput is non-null here because this button is only added with the reply box. Blank
        // or whitespace-only text is rejected; otherwise the trimmed text is saved.
        if (TextUtils.isEmpty(replyInput.getText().toString().trim())) {
            showMessage("请输入您的回复内容");
        } else {
            uploadAttachment(replyInput.getText().toString().trim());
        }
    }

    private void onNextClick(View v) {
        // Stops only the deputy-manager case tested in setupScrollListener; every other case goes
        // on to the submit page.
        if (setupScrollListener()) {
            showMessage("请输入您的回复内容");
            return;
        }
        // The submit page gets the process ids, location, work item, form id and pmInsId/pmInsType
        // needed to continue the flow.
        Intent intent = new Intent(this, Ngmmb2SubmitActivity3.class);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterStrValue());
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);

        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);

        intent.putExtra("pmInsId", receiptCode);
        intent.putExtra("pmInsType", pmInsType);

        try {
            // Detail fields are copied into a map and the current form values are put over them,
            // so a form key equal to a detail field name wins. Any exception is printed and the
            // intent is still sent without mapP.
            HashMap<String, Object> map1 = CommonUtils.objectFieldsToMap(detailResult);
            HashMap<String, String> map2 = editUtil.getFormValues();
            if (map1 != null) {
                map1.putAll(map2);
                intent.putExtra("mapP", map1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // flag is 1 when replies already exist. isreply is 1 only when the reply box exists and
        // holds non-blank text; for example, "  ok " gives 1 and "   " gives an empty value.
        intent.putExtra("flag", replyDataList != null && replyDataList.size() != 0 ? "1" : "");
        if (replyInput == null) {
            intent.putExtra("isreply", "");
        } else
            intent.putExtra("isreply", TextUtils.isEmpty(replyInput.getText().toString().trim()) ? "" : "1");
        startActivity(intent);
    }

    /**
     * Builds the same payload as onNextClick. It is bound only when no reply box was made, so
     * replyInput is null, the blank check in setupScrollListener never fires, and isreply is
     * always empty.
     */
    private void onNextNoReplyClick(View v) {
        if (setupScrollListener()) {
            showMessage("请输入您的回复内容");
            return;
        }
        Intent intent = new Intent(this, Ngmmb2SubmitActivity3.class);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterStrValue());
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);

        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);

        intent.putExtra("pmInsId", receiptCode);
        intent.putExtra("pmInsType", pmInsType);

        try {
            HashMap<String, Object> map1 = CommonUtils.objectFieldsToMap(detailResult);
            HashMap<String, String> map2 = editUtil.getFormValues();
            if (map1 != null) {
                map1.putAll(map2);
                intent.putExtra("mapP", map1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent.putExtra("flag", replyDataList != null && replyDataList.size() != 0 ? "1" : "");
        if (replyInput == null) {
            intent.putExtra("isreply", "");
        } else
            intent.putExtra("isreply", TextUtils.isEmpty(replyInput.getText().toString().trim()) ? "" : "1");
        startActivity(intent);
    }

    /**
     * Returns true only when satisfied is empty, location is one of the two deputy-manager nodes,
     * and the reply box is blank. For example, at ngmmb2.business_department_deputy_manager with
     * satisfied empty and the box holding spaces, it returns true and the submit page is not
     * opened.
     */
    private boolean setupScrollListener() {
        // This needs detailResult, so it can only be called after fillHeader has run. A blank
        // reply is treated as missing only when replyInput was created.
        if (TextUtils.isEmpty(detailResult.satisfied) &&
                ("ngmmb2.branch_department_deputy_manager".equals(location) ||
                        "ngmmb2.business_department_deputy_manager".equals(location))) {
            if (replyInput != null && TextUtils.isEmpty(replyInput.getText().toString().trim())) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * True unless location equals one of the five listed nodes. fillHeader uses it to choose
     * between the reply box with save and next buttons and the plain next button.
     */
    private boolean openFilePicker() {
        return !location.equals("ngmmb2.sponsor_filing") &&
                !location.equals("ngmmb2.general_leader") &&
                !location.equals("ngmmb2.company_management") &&
                !location.equals("ngmmb2.general_leader_confirm") &&
                !location.equals("ngmmb2.mailbox_manager");
    }

    // 是否显示下一步待办人
    private boolean applyTheme() {
        // Example: pos 13 gives digit 3 and true; pos 10 gives digit 0 and false.
        if (pos % 10 == 1 || pos % 10 == 3) {
            return true;
        }
        return false;
    }

    @Override
    public boolean supportsFab() {
        return false;
    }


    @Override
    protected List<BMSuggestModel> getSuggestions(Object result) {
        // Digit 0 shows no processing history.
        if (pos % 10 == 0) {
            return null;
        }
        if (CommonUtils.isListEmpty(suggestList)) {
            return null;
        }
        List<BMSuggestModel> resultList = new ArrayList<>();
        // The list is reversed in place before mapping, so entries appear opposite to the server's
        // order and suggestList itself keeps the new order.
        Collections.reverse(suggestList);
        for (Ngmmb2SuggResult2 bean : suggestList) {
            BMSuggestModel model = new BMSuggestModel();
            // Records come in two shapes. With an empty PRODUCERNAME, the underscore-named fields
            // are used and MODIFIED_TIME is parsed as a number and formatted; a non-numeric value
            // leaves the date unset. Otherwise MODIFIEDTIME is used as given, and the node text
            // joins department and org, so A and B give A-B.
            if (TextUtils.isEmpty(bean.PRODUCERNAME)) {
                try {
                    model.setApprovingDate(
                            DateUtils2.formatDateTime(Long.parseLong(bean.MODIFIED_TIME)));
                } catch (NumberFormatException ignored) {
                }
                model.setApprovingOpinion(bean.CONTENT);
                model.setApproverName(bean.PRODUCER_NAME);
                model.setCurrentNodeName("");
            } else {
                model.setApprovingDate(bean.MODIFIEDTIME);
                model.setApprovingOpinion(bean.CONTENT);
                model.setApproverName(bean.PRODUCERNAME);
                model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            }
            resultList.add(model);
        }
        return resultList;
    }

    @Override
    public boolean hasCustomSuggestView() {
        // Digit 2 relabels both section headers to 评论 and reports a custom suggest view; other
        // digits defer to the base class.
        if (pos % 10 == 2) {
            binding.secondTintText.setText("评论");
            binding.sixthTintText.setText("评论");
            return true;
        }
        return super.hasCustomSuggestView();
    }

    @Override
    public void onExtraBound(Object result) {
        // If the comment request returned no data, commentResult is null and the section is hidden.
        if (commentResult == null || commentResult.content == null || commentResult.content.size() == 0) {
            binding.firstLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.bmDetailLayoutTitle.setText("评论：");
        // Only the left padding becomes 0; top, right and bottom keep their current values.
        binding.bmListSuggest.setPadding(0, binding.bmListSuggest.getPaddingTop(),
                binding.bmListSuggest.getPaddingRight(), binding.bmListSuggest.getPaddingBottom());

        CommentAdapter adapter = new CommentAdapter(Ngmmb2DetailActivity2.this, commentResult.content);
        binding.bmListSuggest.setAdapter(adapter);
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object result) {
        // A null or empty fileList gives null, not an empty list.
        if (CommonUtils.isListEmpty(fileList)) {
            return null;
        }
        List<BMDetailAttatchModel> infoList = new ArrayList<>();

        for (Ngmmb2DetailResult.NgmmbFile file : fileList) {
            BMDetailAttatchModel info = new BMDetailAttatchModel();
            info.setShowName(file.fileName);
            info.setFileType(file.fileType);
            info.setFileSize(FileUtils2.formatFileSize(file.fileSize.intValue()));
            String realPath = file.anonymousFilePath;
            // anonymousFilePath is used only when it starts with http; otherwise mobileFilePath is
            // used as given.
            if (realPath == null || !realPath.startsWith("http")) {
                realPath = file.mobileFilePath;
            }
            info.setDownPath(realPath);
            info.setId(file.id);
            infoList.add(info);
        }
        return infoList;
    }

    /**
     * 显示答复列表
     */
    private void showReplyList() {
        // Turns on the extra button with the label 回复列表; otherBtnClick then scrolls to this
        // section.
        showButtons();
        setButtonsState(true,"回复列表");
        BmDetailReplyAdapter adapter = new BmDetailReplyAdapter(this, replyDataList, false, false);
        binding.bmListReply.setAdapter(adapter);
    }

    private void showTaskList() {
        // The handler lookup gives a single record, so the adapter always gets a one-item list
        // marked 待办 with an empty time.
        List<Ngmmb2UserTask> taskList = new ArrayList<>();
        Ngmmb2UserTask task = new Ngmmb2UserTask();
        task.taskTruename = userTask.PARTICIPANT;
        task.activityDefName = "待办";
        task.belongCompanyName = userTask.company;
        task.belongDepartmentName = userTask.department;
        task.modifiedTime = "";

        taskList.add(task);
        UserTaskAdapter adapter = new UserTaskAdapter(Ngmmb2DetailActivity2.this, taskList);
        binding.bmListHandler.setAdapter(adapter);
    }

    @Override
    public void otherBtnClick(View v) {
        // Smoothly scrolls vertically to the top offset of the reply section.
        binding.bmDetailScroll.smoothScrollTo(0, binding.secondLinearLayout.getTop());
    }

    /**
     * 保存答复
     */
    private void uploadAttachment(String content) {
        // The loading indicator is hidden in the success handler; the error handler calls
        // showLoadError instead.
        showDefaultLoading();
        // kv carries the caller info with optFlag saveReply, and jsonName names the replyModel
        // entry, which holds pmInsId, the reply text and the letter title.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("appCode", "ngmmb2");
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("source", "MOBILE");
        map2.put("optFlag", "saveReply");
        map2.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, String> map3 = new HashMap<>();
        map3.put("pmInsId", receiptCode);
        map3.put("replyContent", content);// 答复内容
        map3.put("applyTitle", detailResult.applyTitle);// 来信标题
        map1.put("jsonName", "replyModel");
        map1.put("replyModel", map3);
        map1.put("kv", map2);

        subscription = ApiClient.getTokenApi().getNgmmb2ReplyLetter("replyModel$api$replyLetter", map1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult>() {
                    @Override
                    public void call(NCResult baseResult) {
                        hideLoading();
                        // On success, a broadcast named after the package plus filterStr is sent
                        // when a filter is set, then a fixed close broadcast, then the page goes
                        // back. The response body is not inspected.
                        if (!TextUtils.isEmpty(getFilterStrValue())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilterStrValue()));
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        onBackPressed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError(throwable);
                    }
                });
    }
}
