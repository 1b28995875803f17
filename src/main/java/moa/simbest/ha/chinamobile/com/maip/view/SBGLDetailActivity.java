/*
 * Shows the detail of one work order of the dcdb app in the shared detail screen, loading the form
 * and its approval opinion history together. readIntent runs first and sets the ids, node location
 * and action type that requestData packs into the request. requestData zips both replies, stores
 * the opinion list and passes the form to onDataLoaded. bindDetail, buildSuggestModels and
 * buildAttachModels turn the form into read-only rows, a feedback list, opinion entries and
 * attachment entries. finishBack forwards the same request parameter and the sponsor fields to the
 * submit screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BindingAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DCDBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.BadgeView;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

/**
 * 申办gongdan
 */
public class SBGLDetailActivity extends NewBaseDetailActivity<DCDBDetailResult> implements Animation.AnimationListener {

    /**
     * Ids and routing values from the intent; requestData copies them into detailParam.
     */
    private String processInstId;
    private String workItemId;
    private int position; //奇数为join，偶数为task
    /**
     * Current process node. The value "dcdb.branchEmploy" blocks handling on this device and tints
     * the FAB.
     */
    private String location;
    private String notificationId;
    private String processDefName;
    private String actionType ;
    private Animation shakeAnimation; //错误抖动动画
    private TextView errorView; //错误动画作用的View
    /**
     * Opinion history from the second zipped call. It is set before onDataLoaded runs, and
     * buildSuggestModels reverses it in place.
     */
    private List<MMSuggResult> suggestions;
    /**
     * Request parameter shared by both detail calls. It gains the form id once the detail arrives,
     * and finishBack forwards it to the submit screen.
     */
    private NCDetailParam detailParam;

    /**
     * Recreated on each bindDetail call and tied to the content and footer layouts.
     */
    private EditUtil editUtil;

    @Override
    protected Intent finishBack() {
        // Reads the sponsor fields from getData(), so it needs the form loaded by requestData; by
        // then detailParam also carries the form id.
        return new Intent(activity, DCDBSubmitActivity.class).putExtra("param", detailParam)
                .putExtra("sponsorOrgCode",getData().sponsorOrgCode)
                .putExtra("sponsorUserId",getData().sponsorUserId)
                .putExtra("sponsorOrgName",getData().sponsorOrgName);
    }

    @Override
    public boolean isUploadPending() {
        // At node dcdb.branchEmploy this shows a message telling the user to use the PC client and
        // returns true. Other nodes defer to the base check.
        if("dcdb.branchEmploy".equals(location)){
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos",0);
        // For example, pos 3 gives "join", while pos 0 or 4 gives "task". A missing extra defaults
        // to 0 and therefore to "task".
        actionType = position%2 != 0? "join" : "task";
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // The shake animation is loaded once and reports its start and end to this activity's
        // listener methods.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(this);
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, which are join items, never show the FAB; even positions defer to the
        // base rule.
        if(position%2 != 0){
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // The same map, with detailParam under kv, is sent to both endpoints.
        Map<String, Object> req = new HashMap<>();
        req.put("appCode", "dcdb");
        detailParam = new NCDetailParam(processInstId, workItemId, location,processDefName,actionType,notificationId);
        req.put("kv", detailParam);
        // zip waits for both calls and emits one combined result. If either call fails, the error
        // consumer below receives it and no detail is bound.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getDCDBDetail("applicationForm$api$getFormDetail", req),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", req),
                new rx.functions.Func2<NCResult<DCDBDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>> call(NCResult<DCDBDetailResult> detail, NCResult<List<MMSuggResult>> sugges) {
                        return new NCDetailZipResult<>(detail.data, sugges.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>>>() {
                           @Override
                           public void call(NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>> zip) {
                               suggestions = zip.suggs;
                               // A null form in an otherwise successful reply becomes an
                               // APIException with code 500, so it takes the same error path as a
                               // failed call.
                               if(zip.detail != null) {
                                   // The form id is stored before onDataLoaded so that later uses
                                   // of detailParam, such as finishBack, include it.
                                   detailParam.setFormId(zip.detail.id);
                                   onDataLoaded(zip.detail);
                               }else{
                                   handleError(new APIException(500, "服务器返回详情为空"));
                               }
                           }
                       },
                        new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        });
    }

    @Override
    protected void bindDetail(DCDBDetailResult detailResult) {

        // Tints the FAB for the node that must be handled on the PC client, in line with the block
        // in isUploadPending.
        if("dcdb.branchEmploy".equals(location)){
            tintFab();
        }

        //填充数据
        editUtil = new EditUtil(activity,getLayoutInflater(),getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // scrollToTopDeferred always returns false, so every conditional field below is added with
        // isEditable false.
        boolean isEditable = scrollToTopDeferred();

        binding.selectableTextTwo.setText(detailResult.itemSubject);//标题
        binding.selectableTextOne.setText("申请人：" + detailResult.applyUser);
        editUtil.addReadOnlyRow("申请人：","applyUser",detailResult.applyUser);

        editUtil.addReadOnlyRow("编号：","serialNum",detailResult.serialNum);
        editUtil.addReadOnlyRow("申请日期：","applyDate",detailResult.applyDate);
        editUtil.addReadOnlyRow("联系电话：","phone",detailResult.phone);

        editUtil.addConditionalField("来源：", "sourceName", detailResult.sourceName,isEditable);
        editUtil.addConditionalField("工作单类别：", "workTypeName", detailResult.workTypeName,isEditable);

        editUtil.addConditionalField("事项主题：","itemSubject",detailResult.itemSubject,isEditable);
        editUtil.addConditionalField("事项概要：","itemContent",detailResult.itemContent,isEditable);
        editUtil.addConditionalField("主办负责人：","sponsorUserName",detailResult.sponsorUserName,isEditable);
        editUtil.addConditionalField("主办分公司：","sponsorOrgName",detailResult.sponsorOrgName,isEditable);
        editUtil.addConditionalField("期望完成时间：","feedBackTime",detailResult.feedBackTime,isEditable);

        // The feedback section is added only when undertakeInfos has entries.
        if(!CommonUtils.isListEmpty(detailResult.undertakeInfos)) { //反馈列表

            editUtil.addColorDivider(R.color.gray_f3);
            editUtil.addTitleRow("反馈列表：",android.R.color.white);

            BindingAdapter<DCDBDetailResult.FBKItem> fbkItemBindingAdapter = new BindingAdapter<DCDBDetailResult.FBKItem>(activity, detailResult.undertakeInfos) {
                @Override
                protected void bindItem(final DCDBDetailResult.FBKItem item, ItemCcpndetailListBinding binding) {

                    binding.date.setText(item.feedTime);
                    binding.title.setText(item.undertakeResult);

                    binding.apartment.setText(item.undertakeUserName);

                    // The badge on the attachment icon shows this entry's file count. The icon is
                    // hidden when the entry has no files.
                    if (CommonUtils.isListEmpty(item.undertakeFiles)) {
                        binding.attachment.setVisibility(View.GONE);
                    } else {
                        binding.attachment.setVisibility(View.VISIBLE);
                        BadgeView b = new BadgeView(SBGLDetailActivity.this.activity);
                        b.setBackground(20, Color.RED);
                        int c = item.undertakeFiles.size();
                        b.setBadgeCount(c);
                        b.setTargetView(binding.attachment);
                    }
                    //选择是否预览其中的文件
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Taps on entries without files are ignored.
                            if(CommonUtils.isListEmpty(item.undertakeFiles)) {
                                return;
                            }

                            // File names are placed in list order, so the chosen index maps back
                            // to the same file through get(which).
                            String[] items = new String[item.undertakeFiles.size()];
                            for(MMDetailResult.NmaFileBean nmaFileBean :item.undertakeFiles)
                                items[item.undertakeFiles.indexOf(nmaFileBean)] = nmaFileBean.fileName;

                            SBGLDetailActivity.this.showSingleChoiceDialog("附件列表：", items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    MMDetailResult.NmaFileBean nmaFileBean = item.undertakeFiles.get(which);

                                    // Image types open the image previewer, and every other type
                                    // opens the office previewer. Both receive the mobile file
                                    // path as "fileUri".
                                    if(FileUtils2.isImageFile(nmaFileBean.fileType)){  // 是图片
                                        Intent i = new Intent(SBGLDetailActivity.this.activity, BMImagePreviewActivity.class);
                                        i.putExtra("fileUri", nmaFileBean.mobileFilePath);
                                        SBGLDetailActivity.this.activity.startActivity(i);
                                    } else {
                                        Intent i = new Intent(SBGLDetailActivity.this.activity, BMOfficePreviewActivity.class);
                                        i.putExtra("fileUri", nmaFileBean.mobileFilePath);
                                        SBGLDetailActivity.this.activity.startActivity(i);
                                    }

                                }
                            });

                        }
                    });
                }
            };

            editUtil.addListView(fbkItemBindingAdapter);
        }

    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(DCDBDetailResult detailResult) {
        // Returns null rather than an empty list when the form or the opinion history is missing.
        if(detailResult == null || CommonUtils.isListEmpty(suggestions))
            return null;

        List<BMSuggestModel> l = new ArrayList<>();

        // Reverses the stored list in place, so each call flips the order; a second call on the
        // same list restores the server order.
        Collections.reverse(suggestions);

        for (MMSuggResult suggest : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggest.MODIFIEDTIME);
            model.setApprovingOpinion(suggest.CONTENT);
            model.setApproverName(suggest.PRODUCERNAME);
            // The node label joins the department and org names with a hyphen, so DEPARTMENTNAME
            // "A" and ORGNAME "B" give "A-B".
            model.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.ORGNAME);
            l.add(model);
        }

        return l;
    }

    /**
     * Copies one file record into an attachment entry, with its size formatted by FileUtils2 for
     * display.
     */
    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean file) {
        BMDetailAttatchModel m = new BMDetailAttatchModel();
        m.setShowName(file.fileName);
        m.setFileType(file.fileType);
        m.setFileSize(FileUtils2.formatFileSize(file.fileSize));

        String url = file.mobileFilePath;
        m.setDownPath(url == null || !url.startsWith("http")? file.mobileFilePath : url);
        m.setId(file.id);
        return m;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(DCDBDetailResult detailResult) {
        // Attachments come only from drawFiles; a null form or an empty list yields null.
        if (detailResult == null || CommonUtils.isListEmpty(detailResult.drawFiles))
            return null;
        List<BMDetailAttatchModel> l = new ArrayList<>();
        for (MMDetailResult.NmaFileBean file : detailResult.drawFiles)
            l.add(toAttachModel(file));
        return l;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // errorView gets a red rounded background while the shake plays. At the end the background
        // is cleared and the reference released, so errorView must be set again before each run.
        if(errorView != null)
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(errorView != null){
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private boolean scrollToTopDeferred() {
        return false;
    }
}
