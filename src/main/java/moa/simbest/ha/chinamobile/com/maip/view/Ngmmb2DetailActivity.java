/*
 * Shows one ngmmb2 letter with its opinions, replies, handler tasks and comments, and offers
 * reply, transfer or satisfaction actions depending on the viewer and the launch mode. parseIntent
 * stores the launch extras. loadData fires six requests in parallel and zips their data fields.
 * bindDetail keeps those values in fields and passes the raw detail to the base class's
 * bindDetail, which reaches fillHeader, getSuggestions and onExtraBound. fillHeader must run
 * before any bottom button is added, because it creates editUtil and detailResult. The last digit
 * of pos selects the reply scope, which sections are shown and which buttons appear.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ReplyData;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2SuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2UserTask;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Ngmmb2DetailActivity extends Ngmmb2BaseDetailActivity<Object> {
    /**
     * All but detailId come straight from the launching Intent and are missing (null) when that
     * extra was not supplied; detailId is filled from the parsed detail in fillHeader.
     */
    private String taskId, detailId, processInstId, location, processDefName, workItemId, pmInsType, receiptCode, businessKey;
    /**
     * Only pos % 10 is ever read, so 3, 13 and 23 behave identically: digit 0 asks for all replies
     * and enables the bottom decision buttons, 1 and 3 show user tasks, 2 relabels the suggestion
     * titles as comments, and 3 also asks for all replies.
     */
    private int pos;
    private List<Ngmmb2SuggResult> suggs;
    private List<Ngmmb2UserTask> userTasks;
    private List<Ngmmb2ReplyData> replyList;
    private Integer replyCount;
    /**
     * Untyped detail payload as returned by the server; fillHeader converts it into detailResult.
     */
    private Object detail;
    private Ngmmb2DetailResult detailResult;
    private Ngmmb2CommentResult commentData;
    private List<Ngmmb2DetailResult.NgmmbFile> fileList;
    private EditUtil editUtil;
    /**
     * Flattened leader list from setupScrollListener, cleared before each refill so a repeated
     * response does not duplicate entries.
     */
    private ArrayList<Ngmmb2LeaderResult> leaderList = new ArrayList<>();

    @Override
    protected void parseIntent(Intent intent) {
        // Defaults to 0 when the extra is absent, which selects the mode with the satisfaction,
        // reply and transfer buttons.
        pos = intent.getIntExtra("pos", 0);
        taskId = intent.getStringExtra("id");
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
    }

    @Override
    protected void loadData()
    {
        // One request map is shared by all six zipped endpoints: appCode at the top level and the
        // business keys nested under kv.
        HashMap<String,Object> param = new HashMap<>();
        param.put("appCode", "ngmmb2");
        HashMap<String,Object> msg = new HashMap<>();
        msg.put("source", "MOBILE");
        msg.put("location", location);
        msg.put("pmInsId", receiptCode);
        //AllReply代表全部回复，publicReply代表公共的回复
        if (pos % 10 == 0 || pos % 10 == 3){
            msg.put("replyType", "AllReply");
        } else {
            msg.put("replyType", "publicReply");
        }
        msg.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", msg);
        // zip emits only once all six calls succeed; if any one fails the whole load goes to
        // onRequestError and nothing is bound. Each source runs on the io scheduler, and the
        // combined result is delivered on the main thread because bindDetail touches views.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getNgmmb2Detail("letterModel$api$getFormDetail", param).subscribeOn(rx.schedulers.Schedulers.io()),
                ApiClient.getTokenApi().getNgmmb2ProcessHistory("opinionModel$api$getOpinions", param).subscribeOn(rx.schedulers.Schedulers.io()),
                ApiClient.getTokenApi().getNgmmb2ReplyInfo("replyModel$api$getReplyInfo", param).subscribeOn(rx.schedulers.Schedulers.io()),
                ApiClient.getTokenApi().getNgmmb2UserTask("taskModel$api$getUserTask", param).subscribeOn(rx.schedulers.Schedulers.io()),
                ApiClient.getTokenApi().getNgmmb2ReplyCount("replyModel$api$isReply", param).subscribeOn(rx.schedulers.Schedulers.io()),
                ApiClient.getTokenApi().getNgmmb2AllComment("commentModel$api$getAllcomments", param).subscribeOn(rx.schedulers.Schedulers.io()),
                Ngmmb2DetailActivity::zipResults
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindDetail, this::onRequestError);
    }

    /**
     * Each argument's position must match the order of the sources in loadData's zip; swapping two
     * calls would put, for example, the opinion list into the reply slot. Only each response's
     * data field is kept, so any other fields of NCResult are dropped here.
     */
    private static NCDetailZipResult6 zipResults(
            NCResult detail,
            NCResult suggs,
            NCResult replyList,
            NCResult userTask,
            NCResult replyCount,
            NCResult commentData
    ) {
        return new NCDetailZipResult6(
                detail.data,
                suggs.data,
                replyList.data,
                userTask.data,
                replyCount.data,
                commentData.data);
    }

    /**
     * All six fields are assigned before bindDetail because fillHeader, getSuggestions and
     * onExtraBound read them instead of the zipped result.
     */
    private void bindDetail(NCDetailZipResult6 result) {
        detail = result.detail;
        suggs = (List) result.suggs;
        userTasks = (List) result.userTask;
        replyList = (List) result.replyList;
        replyCount = (Integer) result.replyCount;
        commentData = (Ngmmb2CommentResult) result.commentData;
        // A null detail is reported as a server-side error and stops binding, so no header or
        // buttons are built.
        if (detail == null) {
            showLoadError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        bindDetail(detail);

        // Decision buttons are added only in mode digit 0; every other mode ends after the base
        // binding.
        if (pos % 10 != 0) {
            return;
        }
        // detailResult is set in fillHeader, so this check relies on bindDetail having run
        // first.
        if (AppState.getUserIdLower().equals(detailResult.applyUsername)) {
            // The applicant sees two buttons that post a satisfaction value of 1 or 0 about the
            // latest reply.
            editUtil.addDecisionNgmmbButton("满意", this::onSatisfiedClick, R.color.theme_color_primary, R.color.white, binding.detailBottomLayout);
            editUtil.addDecisionNgmmbButton("不满意", this::onUnsatisfiedClick, R.color.white, R.color.theme_color_primary, binding.detailBottomLayout);
        } else if (replyCount != 0) {
            editUtil.addDecisionNgmmbButton("回复", this::onReplyClick, R.color.theme_color_primary, R.color.white, binding.detailBottomLayout);
        } else {
            setupScrollListener();
        }
    }

    private void onSatisfiedClick(View v) {
        submitSatisfied(1);
    }

    private void onUnsatisfiedClick(View v) {
        submitSatisfied(0);
    }

    /**
     * This button exists only when replyCount is non-zero, so canEnd is always sent as true here.
     * The current reply list is passed along together with the task id.
     */
    private void onReplyClick(View v) {
        Intent intent = new Intent(this, Ngmmb2SubmitActivity.class);
        intent.putExtra("pmInsId", receiptCode);
        intent.putExtra("applyTitle", detailResult.applyTitle);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterStrValue());
        intent.putExtra("canEnd", replyCount != 0);
        intent.putExtra("taskId", taskId);
        intent.putParcelableArrayListExtra("data", (ArrayList) replyList);
        startActivity(intent);
    }

    private void onRequestError(Throwable e){
        showLoadError(e);
    }

    /**
     * The name aside, this fetches the organisation and user tree and then builds the bottom
     * buttons. It is reached only in mode 0 for a non-applicant whose reply count is zero.
     */
    private void setupScrollListener() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "ngmmb2");
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("source", "MOBILE");
        msg.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", msg);
        subscription = ApiClient.getTokenApi().getNgmmb2LeaderData("letterModel$api$getOrgAndUser", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<List<Ngmmb2LeaderResult>>>>() {
                    @Override
                    public void call(NCResult<List<List<Ngmmb2LeaderResult>>> result) {
                        // The Reply button is added as soon as the lookup succeeds, even when it
                        // returns no leaders. Because replyCount is zero on this path, canEnd is
                        // false, and no taskId or reply list is passed.
                        editUtil.addDecisionNgmmbButton("回复", ((v) -> {
                            Intent intent = new Intent(Ngmmb2DetailActivity.this, Ngmmb2SubmitActivity.class);
                            intent.putExtra("pmInsId", receiptCode);
                            intent.putExtra("applyTitle", detailResult.applyTitle);
                            intent.putExtra("appTitle", getAppTitle());
                            intent.putExtra("filterStr", getFilterStrValue());
                            intent.putExtra("canEnd", replyCount != 0);
                            startActivity(intent);
                        }), R.color.theme_color_primary, R.color.white, binding.detailBottomLayout);

                        if (result.data == null || result.data.size() == 0) {
                            return;
                        }
                        leaderList.clear();
                        // Flattens the nested lists and skips null or empty groups. For example,
                        // [[a, b], null, [], [c]] becomes [a, b, c].
                        for (int i = 0 ; i < result.data.size(); i++) {
                            if (result.data.get(i) == null || result.data.get(i).size() == 0) {
                                continue;
                            }
                            leaderList.addAll(result.data.get(i));
                        }
                        // The transfer button is offered only when at least one leader was found.
                        if (leaderList.size() == 0) {
                            return;
                        }
                        editUtil.addDecisionNgmmbButton("转办", ((v) -> {
                            Intent intent = new Intent(Ngmmb2DetailActivity.this, Ngmmb2SubmitActivity2.class);
                            intent.putParcelableArrayListExtra("data", leaderList);
                            intent.putExtra("appTitle", getAppTitle());
                            intent.putExtra("filterStr", getFilterStrValue());
                            intent.putExtra("pmInsId", detailResult.pmInsId);
                            startActivity(intent);
                        }), R.color.white, R.color.theme_color_primary, binding.detailBottomLayout);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError(throwable);
                    }
                });
    }


    @Override
    public boolean isUploadEnabled() {
        return super.isUploadEnabled();
    }

    /**
     * With no replies there is nothing to rate, so the tap is ignored without showing a loader.
     */
    private void submitSatisfied(int satisfied) {
        if (replyList.size() == 0) {
            return;
        }
        // The latest reply is the one rated. Its own satisfied field is blanked before it is sent
        // as replyModel, and the chosen value travels separately in kv as "1" or "0".
        replyList.get(replyList.size() - 1).satisfied = "";
        showDefaultLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "ngmmb2");
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("source", "MOBILE");
        msg.put("satisfied", String.valueOf(satisfied));
        msg.put("currentUserCode", AppState.getEncryptedUserId());
        msg.put("taskId", taskId);

        param.put("jsonName", "replyModel");
        param.put("replyModel", replyList.get(replyList.size() - 1));
        param.put("kv", msg);
        subscription = ApiClient.getTokenApi().submitIsSatisfied("replyModel$api$isSatisfied", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                               @Override
                               public void call(NCResult<Object> result) {
                                   hideLoading();
                                   if (!TextUtils.isEmpty(getFilterStrValue())) {
                                       sendBroadcast(new Intent(getPackageName() + "." + getFilterStrValue()));
                                   }
                                   sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                   onBackPressed();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showLoadError(throwable);
                            }
                        }
                );
    }

    @Override
    public boolean hasCustomAttachView() {
        return false;
    }

    @Override
    protected void fillHeader(Object detail) {
        // Built here rather than in parseIntent because it needs the suggest and attach
        // containers. bindDetail's buttons depend on this instance existing.
        editUtil = new EditUtil(activity, getLayoutInflater(), getSuggestContainer());
        editUtil.setBaseInfoContainer((getAttachContainer()));
        resetScroll();
        Gson gson = new Gson();
        // Round-trips the untyped detail through JSON so it can be read as a typed
        // Ngmmb2DetailResult, whatever generic object the response parser produced.
        String detailStr = gson.toJson(detail);
        detailResult = gson.fromJson(detailStr, Ngmmb2DetailResult.class);
        detailId = detailResult.id;
        fileList = detailResult.fileList;
        binding.titleValue.setText(detailResult.applyTitle + " 答复");
        binding.subtitleValue.setText("");
        editUtil.setMinSpan(22);
        binding.detailBaseinfoLayout.setVisibility(View.GONE);
        // Each field is passed with its label, key and value to EditUtil.addConditionalField, one
        // row per letter property, all with false as the last argument.
        editUtil.addConditionalField("来信单位：", "belongCompanyName", detailResult.belongCompanyName, false);
        editUtil.addConditionalField("来信部门：", "belongDepartmentName", detailResult.belongDepartmentName, false);
        editUtil.addConditionalField("来信人：", "showName", detailResult.showName, false);
        editUtil.addConditionalField("发往单位：", "sendOrgName", detailResult.sendOrgName, false);
        editUtil.addConditionalField("来信标题：", "applyTitle", detailResult.applyTitle, false);
        editUtil.addConditionalField("来信内容：", "applyContent", detailResult.applyContent, false);

        // A non-applicant in mode 0 with no server reply count gets an empty reply list, which
        // hides the reply section below.
        if (pos % 10 == 0 && !AppState.getUserIdLower().equals(detailResult.applyUsername) && replyCount == 0) {
            replyList = new ArrayList<>();
        }
        if(replyList!=null && !replyList.isEmpty()){
            binding.secondLinearLayout.setVisibility(View.VISIBLE);
            buildSuggestModelsView();
        } else {
            binding.secondLinearLayout.setVisibility(View.GONE);
        }

        // User tasks appear only when the list is non-empty and the mode digit is 1 or 3.
        if(userTasks!=null && !userTasks.isEmpty() && openFilePicker()){
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
            showUserTasks();
        } else {
            binding.fifthLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name this opens nothing; it only tests the mode digit, e.g. pos 21 gives 1 and
     * returns true.
     */
    private boolean openFilePicker() {
        if (pos % 10 == 1 || pos % 10 == 3) {
            return true;
        }
        return false;
    }

    private boolean resetScroll() {
        return false;
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object result) {
        // Returning null when there are no opinions, rather than an empty list, is what the base
        // class receives in that case.
        if(CommonUtils.isListEmpty(suggs)){
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        // Reverses the suggs field in place, so the models are built in the opposite order from
        // the server response.
        Collections.reverse(suggs);
        for(Ngmmb2SuggResult data : suggs){
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(data.modifiedTime);
            model.setApprovingOpinion(data.opinionContent);
            model.setApproverName(data.opinionTruename);
            // The node label joins department and organisation with a hyphen, e.g. "Sales" and
            // "HQ" become "Sales-HQ".
            model.setCurrentNodeName(data.belongDepartmentName + "-" + data.belongOrgName);
            list.add(model);
        }
        return list;
    }

    @Override
    public boolean hasCustomSuggestView() {
        // Mode digit 2 renames both section titles to comments and claims a custom suggest view;
        // other modes defer to the base class.
        if(pos%10 == 2){
            //操作按钮显示为评论
            binding.secondTintText.setText("评论");
            binding.sixthTintText.setText("评论");
            return true;
        }
        return super.hasCustomSuggestView();
    }

    @Override
    public void onExtraBound(Object o) {
        //校验评论意见
        if (commentData == null || commentData.content == null || commentData.content.size() == 0) {
            binding.firstLinearLayout.setVisibility(View.GONE);
        } else {
            //设置评论列表
            binding.bmDetailLayoutTitle.setText("评论：");
            // Only the left padding is zeroed; the other three sides keep their current values.
            binding.bmListSuggest.setPadding(0, binding.bmListSuggest.getPaddingTop(), binding.bmListSuggest.getPaddingRight(), binding.bmListSuggest.getPaddingBottom());
            CommentAdapter commentAdapter = new CommentAdapter(this, commentData.content);
            binding.bmListSuggest.setAdapter(commentAdapter);
        }
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object detail) {
        // Reads fileList captured in fillHeader rather than the passed detail.
        if(CommonUtils.isListEmpty(fileList)){
            return null;
        }
        List<BMDetailAttatchModel> list = new ArrayList<>();
        for(Ngmmb2DetailResult.NgmmbFile file : fileList){
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            // The size is narrowed to an int before formatting.
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize.intValue()));
            String downPath = file.anonymousFilePath;
            // The anonymous path is used only when it looks like an absolute http(s) URL;
            // otherwise the mobile path is used, even if that one is null.
            if (downPath == null || !downPath.startsWith("http")) {
                downPath = file.mobileFilePath;
            }
            model.setDownPath(downPath);
            model.setId(file.id);
            list.add(model);
        }
        return list;
    }

    private void buildSuggestModelsView(){
        showButtons();
        setButtonsState(true, "回复列表");
        // The two flags are true only in mode 0: the first when the viewer is the applicant, the
        // second when the server reply count is non-zero.
        BmDetailReplyAdapter replyAdapter = new BmDetailReplyAdapter(
                this,
                replyList,
                pos % 10 == 0 && AppState.getUserIdLower().equals(detailResult.applyUsername),
                pos % 10 == 0 && replyCount != 0
                );
        binding.bmListReply.setAdapter(replyAdapter);
    }

    private void showUserTasks(){
        UserTaskAdapter userTaskAdapter = new UserTaskAdapter(this, userTasks);
        binding.bmListHandler.setAdapter(userTaskAdapter);
    }

    @Override
    public void otherBtnClick(View v){
        // Scrolls the page so the reply list section sits at the top.
        binding.bmDetailScroll.smoothScrollTo(0, binding.secondLinearLayout.getTop());
    }
}
