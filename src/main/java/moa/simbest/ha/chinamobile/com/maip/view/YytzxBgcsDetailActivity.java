/*
 * Shows one grid office decoration request from the yytzx workflow and prepares the hand-off to
 * its submit screen. requestData fetches the form detail and the opinion history in parallel and
 * zips them. When pos is 1, a third call loads the process history before the detail reaches the
 * base class's onDataLoaded. The bind hooks then render read-only rows, attachment groups chosen
 * by process type, and pending handlers, all from the first entry of reseauDecorationList. At the
 * province room step with pos 0, the remark and the update-attachment group are editable. Picked
 * files are uploaded and kept in two parallel lists, which isUploadPending writes back into the
 * bean as a map that finishBack can pass on.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzHistoryData;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxBgcsDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.AppState;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The type parameter is Object, so every hook override below casts its argument to
 * YytzxBgcsDetail; onDataLoaded must only ever receive that type.
 */
public class YytzxBgcsDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Workflow step code from the launching Intent. It is compared with fixed step strings to
     * choose PC-only handling, the editable province room mode and whether the update attachment
     * group appears.
     */
    private String location;
    private String processType;
    private String pmInsId;
    private String workItemId;
    private String processDefName;
    /**
     * Derived from pos in readIntent and sent only with the zipped detail request; the history
     * request in scrollToTopDeferred uses its own fixed value.
     */
    private String workFlag;
    private String processInstId;
    private String notificationId;
    /**
     * Raw opinion history from the zipped call. buildSuggestList reverses this list in place, so
     * its order depends on how many times that method has run.
     */
    private List<SjzxcrSuggResult> suggestions;
    /**
     * Set when the zipped result arrives. finishBack and isUploadPending dereference it and its
     * first decoration entry, so they rely on the load having finished.
     */
    private YytzxBgcsDetail detail;
    private EditUtil editUtil;
    /**
     * Mode from the launching Intent, defaulting to 0. Its parity picks workFlag and FAB
     * enablement; 0 at the province room step enables editing, 1 adds a process-history request,
     * and 2 adds the notification extras in finishBack.
     */
    private int pos;
    /**
     * Assigned only when the remark row is built. In edit mode that row is always built, which is
     * the only mode in which isUploadPending reads it.
     */
    TextView remarkView;
    /**
     * Filled only by isUploadPending in edit mode and null until then; finishBack forwards it as
     * the "detailmap" extra.
     */
    HashMap<String, Object> detailMap;
    //附件
    List<BMDetailAttatchModel> updateAttachments;
    /**
     * Filled only for process type D in bindDetailView. setupScrollListener never counts these
     * lists.
     */
    List<BMDetailAttatchModel> beforePhotos;
    List<BMDetailAttatchModel> designFiles;
    /**
     * Holds decoration pictures for type C and construction drawings for every other type.
     * setupScrollListener counts it, so it must be non-null whenever that method runs.
     */
    List<BMDetailAttatchModel> pictureAttachments;
    /**
     * Holds design files for type C and comment files for every other type; it is counted by
     * setupScrollListener.
     */
    List<BMDetailAttatchModel> planAttachments;
    /**
     * Built only in the C branch of showDetailAttachments. The delete dialog and a successful
     * upload both notify it after changing updateAttachments.
     */
    AttachmentAdapter2 updateAdapter;
    AttachmentAdapter2 pictureAdapter;
    /**
     * Raw file beans kept index-aligned with updateAttachments; removal by position on both lists
     * relies on them growing and shrinking together. After showDetailAttachments it can be the
     * same list object the detail bean holds.
     */
    List<MMDetailResult.NmaFileBean> updateFileBeans;
    /**
     * Starts empty so that bindDetailView's size check works when no history request is made,
     * which is every pos other than 1.
     */
    List<BtdzHistoryData.ApprovalBean> approvalList = new ArrayList<>();
    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    protected Intent finishBack() {
        // Builds the Intent for YytzxSubmitActivity from the identifiers read in readIntent plus
        // detail.id. detail.id is read directly, so this needs the detail load to have completed.
        Intent finishIntent = new Intent(activity,YytzxSubmitActivity.class);
        finishIntent.putExtra("location",location);
        finishIntent.putExtra("processDefName",processDefName);
        finishIntent.putExtra("pmInsId",pmInsId);
        finishIntent.putExtra("workItemId",workItemId);
        finishIntent.putExtra("processType",processType);
        finishIntent.putExtra("processInstId",processInstId);
        finishIntent.putExtra("id",detail.id);
        // Entries with pos 2 also pass a flag and the notificationId read from the launching
        // Intent.
        if(pos==2) {
            finishIntent.putExtra("isFromDaiYue",true);
            finishIntent.putExtra("notificationId",notificationId);
        }
        // detailMap is only ever assigned in isUploadPending. If that has not run in this mode,
        // the extra put here is null.
        if("yytzx.province_reseauRoom".equals(location)&&pos==0){
            finishIntent.putExtra("detailmap",detailMap);
        }
        return finishIntent;
    }
    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        pmInsId = intent.getStringExtra("pmInsId");
        processType = intent.getStringExtra("processType");
        workItemId = intent.getStringExtra("workItemId");
        processDefName = intent.getStringExtra("processDefName");
        // Even positions request as "task" and odd ones as "join": pos 2 gives "task", pos 3 gives
        // "join".
        workFlag = pos % 2 == 0 ? "task" : "join";
        processInstId = intent.getStringExtra("processInstId");
        notificationId = intent.getStringExtra("notificationId");
    }
    @Override
    public boolean isUploadPending() {
        // Both start steps only show a message telling the user to handle the step on PC and
        // return true. Every other path falls through to return false.
        if("yytzx.reseauapply.start".equals(location)||"yytzx.reseau.start".equals(location)){
            activity.showMessage("该环节请在PC端办理");
            return true;

        }else if("yytzx.province_reseauRoom".equals(location)&&pos == 0){
            // An empty remark is written as an empty string rather than keeping the old value, so
            // clearing the field clears the bean's remark.
            if (CommonUtils.isTextEmpty(remarkView)) {
                detail.reseauDecorationList.get(0).remark = "";
            } else {
                detail.reseauDecorationList.get(0).remark = remarkView.getText().toString();
            }
            if(updateFileBeans!=null&&updateFileBeans.size()>0) {
                // The new list is assigned before addAll. updateFileBeans may be the bean's former
                // list, and it is still read through that reference, so the copy keeps every
                // entry.
                detail.reseauDecorationList.get(0).updateAttachments = new ArrayList<>();
                detail.reseauDecorationList.get(0).updateAttachments.addAll(updateFileBeans);
                String updateAttachmentsIds = "";
                // Joins the ids with commas and no trailing separator. Ids a, b and c give
                // "a,b,c", and a single id gives just that id.
                for(int i = 0;i<updateFileBeans.size();i++){
                    if(i == 0){
                        updateAttachmentsIds = updateFileBeans.get(i).id;
                    }else{
                        updateAttachmentsIds+=","+updateFileBeans.get(i).id;
                    }
                }
                detail.reseauDecorationList.get(0).updateAttachmentsIds = updateAttachmentsIds;
            }else{
                // With no files, the bean gets an empty list and an empty id string, so
                // attachments deleted in the dialog are also cleared from what is submitted.
                detail.reseauDecorationList.get(0).updateAttachments = new ArrayList<>();
                detail.reseauDecorationList.get(0).updateAttachmentsIds = "";
            }
            // A fresh map is built on each call. If the field conversion throws, the trace is
            // printed and the map stays empty rather than null.
            detailMap = new HashMap<>();
            try {
                detailMap.putAll(CommonUtils.objectFieldsToMap(detail.reseauDecorationList.get(0)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return false;
    }
    @Override
    protected void initViews() {
        super.initViews();
    }
    @Override
    public boolean isFabEnabled() {
        // Odd positions never enable the FAB; even ones defer to the base class.
        if (pos % 2 != 0) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }
    @Override
    protected void requestData() {
        // The same params map, with appCode and a nested kv map, is sent to both zipped calls.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode","yytzx");
        HashMap<String, Object> fgdUrlKv = new HashMap<>();
        fgdUrlKv.put("pmInsId",pmInsId);
        fgdUrlKv.put("processType",processType);
        fgdUrlKv.put("workFlag",workFlag);
        fgdUrlKv.put("location",location);
        fgdUrlKv.put("workItemId",workItemId);
        fgdUrlKv.put("processInstId",processInstId);
        fgdUrlKv.put("source", "MOBILE");
        fgdUrlKv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv",fgdUrlKv);
        // zip emits only after both calls have produced a result and then pairs them through
        // zipDetailResults. An error from either call goes to handleDetailError, and both handlers
        // run on the main thread.
        subscription = Observable.zip(
                ApiClient.getTokenApi()
                        .getYytzxBgcsDetail("applicationForm$api$getFormDetail",params)
                        .subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi()
                        .getSjzxcrProcessHistory("queryOpinionHistory$api$getWfOptMags", params)
                        .subscribeOn(Schedulers.io()),
                YytzxBgcsDetailActivity::zipDetailResults
                        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDetailResult, this::handleDetailError);
    }
    /**
     * The unchecked casts depend on zipDetailResults keeping detail first and history second.
     */
    private void handleDetailResult(NCDetailZipResult data) {
        suggestions = (List<SjzxcrSuggResult>) data.suggs;
        detail = (YytzxBgcsDetail) data.detail;
        // For pos 1, onDataLoaded waits until the process history arrives; every other pos binds
        // at once with approvalList still empty.
        if(pos==1){
            scrollToTopDeferred();
        }else{
            onDataLoaded(detail);
        }
    }
    private void handleDetailError(Throwable throwable) {
        handleError(throwable);
    }
    /**
     * The argument order matches the zip source order, detail first and opinions second. Swapping
     * them would break the casts in handleDetailResult.
     */
    private static NCDetailZipResult zipDetailResults(NCResult detail, NCResult suggs) {
        return new NCDetailZipResult<>(detail.data,suggs.data);
    }
    /**
     * Shows loading and requests the work-item process history with workFlag fixed to "join".
     * handleHistoryResult then hides the loading and binds the detail that was already stored.
     */
    private void scrollToTopDeferred() {
        showDefaultLoading();
        HashMap<String, Object> urlKv = new HashMap<>();
        urlKv.put("location",location);
        urlKv.put("processInstId",processInstId);
        urlKv.put("processDefName",processDefName);
        urlKv.put("workItemId",workItemId);
        urlKv.put("pmInsId",pmInsId);
        urlKv.put("source","MOBILE");
        urlKv.put("workFlag","join");
        urlKv.put("currentUserCode",AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode","yytzx");
        params.put("kv",urlKv);
        // Reassigns subscription, so the field from here on refers to the history request.
        subscription = ApiClient.getTokenApi()
                .getYytzxHistoryDetail("queryProcessHistory$api$getWorkItems", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleHistoryResult, this::handleListError);
    }
    private void handleHistoryResult(NCResult data) {
        hideLoading();
        // If the history comes back with null data, approvalList stays empty and the detail is
        // bound all the same.
        if (data.data != null) {
            approvalList = (List<BtdzHistoryData.ApprovalBean>) data.data;
        }
        onDataLoaded(detail);
    }
    private void handleListError(Throwable throwable) {
        handleError(throwable);
    }
    /**
     * Casts back to the detail type and delegates. A non-YytzxBgcsDetail argument fails with a
     * ClassCastException.
     */
    @Override
    protected void bindData(Object detail) {
        bindDetailView((YytzxBgcsDetail)detail);
    }
    @Override
    protected List getSuggestions(Object detail) {
        return buildSuggestList((YytzxBgcsDetail)detail);
    }
    @Override
    protected List getAttachments(Object detail) {
        return buildAttachmentList((YytzxBgcsDetail)detail);
    }
    /**
     * Delegates to showDetailAttachments, which calls the base onAttachReady itself before
     * rebuilding the attachment area.
     */
    @Override
    public void onAttachReady(Object detail) {
        showDetailAttachments((YytzxBgcsDetail)detail);
    }
    /**
     * Renders the form from the first decoration entry. Type D also gets inline attachment groups
     * and a construction section. The pending-handler section is driven by approvalList at the
     * end.
     */
    protected void bindDetailView(YytzxBgcsDetail detail) {
        if("yytzx.reseauapply.start".equals(location)||"yytzx.reseau.start".equals(location)) {
            tintFab();
        }
        // A new EditUtil is created on each bind, with rows going into the content layout and the
        // footer layout supplying its footer.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        // Only the first entry is shown; a null or empty reseauDecorationList fails here.
        YytzxBgcsDetail.ReseauDecorationListBean bean = detail.reseauDecorationList.get(0);
        binding.selectableTextTwo.setText(bean.reseauTitle);
        binding.selectableTextOne.setText("工单编号："+bean.reseauWorkNumber);

        editUtil.addReadOnlyRow("申请人：","applyUser", bean.applyUser);
        editUtil.addReadOnlyRow("申请人单位：","belongOrgName", bean.belongOrgName);
        editUtil.addReadOnlyRow("申请时间：","applyDate", bean.applyDate);


        editUtil.addSingleTitleRow("网格办公场所装修需求申请", 0);
        editUtil.addHorizontalTextItem(true, "网格装修面积(㎡)：","reseauArea", bean.reseauArea,-1,false);
        editUtil.addHorizontalTextItem(true, "归属网格：","attributionArea", bean.attributionArea,-1,false);
        editUtil.addHorizontalTextItem(true, "网格类型：","gridType", bean.gridType,-1,false);
        editUtil.addHorizontalTextItem(true, "办公场所类型：","reseauType", bean.reseauType,-1,false);
        // Lease start and end dates appear only when the office type equals the lease literal
        // exactly.
        if("租赁".equals(bean.reseauType)){
            editUtil.addHorizontalTextItem(true, "租赁开始日期：","leaseStartDate", bean.leaseStartDate,-1,false);
            editUtil.addHorizontalTextItem(true, "租赁结束日期：","leaseEndDate", bean.leaseEndDate,-1,false);
        }
        editUtil.addHorizontalTextItem(true, "装修类型：","reseauDecorateType", bean.reseauDecorateType,-1,false);
        editUtil.addHorizontalTextItem(false, "最后一次装修时间：","lastRoomDecorDate", bean.lastRoomDecorDate,-1,false);
        editUtil.addHorizontalTextItem(true, "主要装修内容说明：","decorationExplain", bean.decorationExplain,-1,false);
        editUtil.addHorizontalTextItem(true, "开始装修时间：","decorPlanStartDate", bean.decorPlanStartDate,-1,false);
        editUtil.addHorizontalTextItem(true, "结束装修时间：","decorPlanEndDate", bean.decorPlanEndDate,-1,false);
        editUtil.addHorizontalTextItem(true, "网格成员数(人)：","reseauMemberNum", bean.reseauMemberNum,-1,false);

        editUtil.addHorizontalTextItem(true, "使用装修供应商：","provider", bean.provider,-1,false);
        // The remark row is built when editing is allowed, or when there is a remark to show;
        // otherwise remarkView stays unassigned.
        if(("yytzx.province_reseauRoom".equals(location)&&pos==0)||!CommonUtils.isStringEmpty(bean.remark)) {
            // The last argument is true only in edit mode. The returned view is kept so
            // isUploadPending can read the typed remark.
            remarkView =  editUtil.addHorizontalTextItem(false, "备注：","remark", bean.remark,-1,("yytzx.province_reseauRoom".equals(location)&&pos==0)?true:false);
        }
        // Only type D lists attachments inside the form itself; type C shows them in
        // showDetailAttachments instead.
        if ("D".equals(processType)){
            LinearLayout linearLayout = editUtil.addHeader("装修前办公场所照片");
            // The header container is cleared so the inflated group becomes its only child.
            linearLayout.removeAllViews();
            View item;
            TextView attatch_title;
            NoScrollListview bm_list_attatch;
            ImageView addImage;
            item = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            attatch_title = (TextView) item.findViewById(R.id.attatch_title);
            bm_list_attatch = (NoScrollListview) item.findViewById(R.id.bm_list_attatch);
            addImage = (ImageView) item.findViewById(R.id.addImage);
            attatch_title.setText("装修前办公场所照片：");
            addImage.setVisibility(View.GONE);

            // Rebuilt on each bind. A null or empty decorationPictureFiles leaves temp as an empty
            // list, so the loop adds nothing.
            beforePhotos = new ArrayList<>();
            List<MMDetailResult.NmaFileBean> temp = new ArrayList<>();
            if (bean.decorationPictureFiles!= null && bean.decorationPictureFiles.size() > 0){
                temp = bean.decorationPictureFiles;
            }
            for (MMDetailResult.NmaFileBean file : temp) {
                BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                fileModel.setShowName(file.fileName);
                fileModel.setFileType(file.fileType);
                String path = file.anonymousFilePath;
                // Prefers anonymousFilePath when it starts with "http". A null value, or one such
                // as "/files/a.jpg", falls back to mobileFilePath. The same rule is used wherever
                // file beans become attachment models.
                if (path == null || !path.startsWith("http")) {
                    path = file.mobileFilePath;
                }
                fileModel.setDownPath(path);
                fileModel.setId(file.id);
                beforePhotos.add(fileModel);
            }
            bm_list_attatch.setAdapter(new AttachmentAdapter2(activity,beforePhotos, ""));//读取附件
            linearLayout.addView(item);

            LinearLayout linearLayout2 = editUtil.addHeader("装修设计方案");
            linearLayout2.removeAllViews();
            View item2;
            TextView attatch_title2;
            NoScrollListview bm_list_attatch2;
            ImageView addImage2;
            item2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            attatch_title2 = (TextView) item2.findViewById(R.id.attatch_title);
            bm_list_attatch2 = (NoScrollListview) item2.findViewById(R.id.bm_list_attatch);
            addImage2 = (ImageView) item2.findViewById(R.id.addImage);
            attatch_title2.setText("装修设计方案：");
            addImage2.setVisibility(View.GONE);

            designFiles = new ArrayList<>();
            List<MMDetailResult.NmaFileBean> temp2 = new ArrayList<>();
            if (bean.decorationFiles != null && bean.decorationFiles.size() > 0){
                temp2 = bean.decorationFiles;
            }
            for (MMDetailResult.NmaFileBean file : temp2) {
                BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                fileModel.setShowName(file.fileName);
                fileModel.setFileType(file.fileType);
                String path = file.anonymousFilePath;
                if (path == null || !path.startsWith("http")) {
                    path = file.mobileFilePath;
                }
                fileModel.setDownPath(path);
                fileModel.setId(file.id);
                designFiles.add(fileModel);
            }
            bm_list_attatch2.setAdapter(new AttachmentAdapter2(activity,designFiles, ""));//读取附件
            linearLayout2.addView(item2);

            //更新附件
            if(bean.updateAttachments!=null&&bean.updateAttachments.size()>0){
                // In type D, the update group appears only when the bean already has update files,
                // and it is always read-only: its add button is hidden and no long-click delete is
                // set.
                LinearLayout linearLayout5 = editUtil.addHeader("更新附件");
                linearLayout5.removeAllViews();
                View item4;
                TextView attatch_title4;
                NoScrollListview bm_list_attatch4;
                ImageView addImage4;
                item4 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                attatch_title4 = (TextView) item4.findViewById(R.id.attatch_title);
                bm_list_attatch4 = (NoScrollListview) item4.findViewById(R.id.bm_list_attatch);
                addImage4 = (ImageView) item4.findViewById(R.id.addImage);
                attatch_title4.setText("更新附件：");

                addImage4.setVisibility(View.GONE);

                // Overwrites the shared field; in type D setupScrollListener ignores it.
                updateAttachments = new ArrayList<>();

                for (MMDetailResult.NmaFileBean file : bean.updateAttachments) {
                    BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                    fileModel.setShowName(file.fileName);
                    fileModel.setFileType(file.fileType);
                    String path = file.anonymousFilePath;
                    if (path == null || !path.startsWith("http")) {
                        path = file.mobileFilePath;
                    }
                    fileModel.setDownPath(path);
                    fileModel.setId(file.id);
                    updateAttachments.add(fileModel);
                }

                AttachmentAdapter2 adapter  = new AttachmentAdapter2(activity,updateAttachments, "");//读取附件
                bm_list_attatch4.setAdapter(adapter);
                linearLayout5.addView(item4);
            }

            // The construction budget and plan rows exist only for type D.
            editUtil.addSingleTitleRow("上报施工方案", 0);
            editUtil.addHorizontalTextItem(true, "工程预算（元）：","constructionBudget", bean.constructionBudget,-1,false);
            editUtil.addHorizontalTextItem(true, "施工计划：","constructionPlan", bean.constructionPlan,-1,false);
        }

        // approvalList is non-empty only after the pos 1 history request returned data, so other
        // modes always hide the section.
        if(approvalList!=null&&approvalList.size()>0){
            showApprovalHistory(true);
        }else{
            showApprovalHistory(false);
        }

    }
    /**
     * Lists only approvals whose currentState is "10", newest first. The section is hidden when
     * the flag is false or when no approval matches.
     */
    private void showApprovalHistory(boolean isShield){
        if(isShield){
            binding.thirdLinearLayout.setVisibility(View.VISIBLE);
            List<AndDocHandlerResult> handlerList = new ArrayList<>();
            boolean hasDB = false;
            for (BtdzHistoryData.ApprovalBean approvalBean : approvalList) {
                AndDocHandlerResult handlerBean = new AndDocHandlerResult();
                // Example: three approvals with only one in state "10" produce a single handler
                // row. The empty-check before equals changes nothing, since equals already rejects
                // null.
                if (!CommonUtils.isStringEmpty(approvalBean.currentState) && "10".equals(approvalBean.currentState)) {
                    hasDB = true;
                    handlerBean.trueName = approvalBean.partiName;
                    handlerBean.activityName = approvalBean.activityInstName;
                    // Shows the organisation as company and org joined by a hyphen, such as "A-B".
                    handlerBean.orgName = approvalBean.companyName + "-" + approvalBean.orgName;
                    // Start time is always blank for these rows.
                    handlerBean.startTime = "";
                    handlerList.add(handlerBean);
                }
            }
            // Reversed after filtering, so handlers appear in the opposite order from the server
            // list.
            Collections.reverse(handlerList);
            HandlerListAdapter2 listAdapter = new HandlerListAdapter2(activity, handlerList);
            binding.thirdListView.setAdapter(listAdapter);
            // The section was made visible above, but it is hidden again when approvals exist yet
            // none is in state "10".
            if(hasDB){
                binding.thirdLinearLayout.setVisibility(View.VISIBLE);
            }else{
                binding.thirdLinearLayout.setVisibility(View.GONE);
            }
        }else{
            binding.thirdLinearLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Maps each opinion to a suggestion model with date, content, approver and node name.
     */
    protected List<BMSuggestModel> buildSuggestList(YytzxBgcsDetail detail) {
        List<BMSuggestModel> suggests = new ArrayList<>();
        if(!CommonUtils.isListEmpty(suggestions)) {
            BMSuggestModel bmSuggestModel;
            // Reverses the shared field in place, so calling this twice restores the original
            // order.
            Collections.reverse(suggestions);
            for(SjzxcrSuggResult sugg :suggestions){
                bmSuggestModel = new BMSuggestModel();
                bmSuggestModel.setApprovingDate(sugg.MODIFIEDTIME);

                bmSuggestModel.setApprovingOpinion(sugg.CONTENT);

                bmSuggestModel.setApproverName(sugg.PRODUCERNAME);

                bmSuggestModel.setCurrentNodeName(sugg.WORKITEMAPPROVERUSE);

                suggests.add(bmSuggestModel);
            }
            return suggests;
        } else {
            // Returns null rather than an empty list when there are no opinions.
            return null;
        }
    }
    /**
     * Runs the base handling first, then clears firstLinearLayout so a repeated call does not
     * stack duplicate groups.
     */
    public void showDetailAttachments(YytzxBgcsDetail detail) {
        super.onAttachReady(detail);
        binding.firstLinearLayout.removeAllViews();
        // Type C shows pictures, design files and, when applicable, the update group here. Every
        // other type shows construction drawings and comment files.
        if ("C".equals(processType)){
            // All three lists are reset before filling because setupScrollListener reads all three
            // for type C.
            updateAttachments = new ArrayList<>();
            planAttachments = new ArrayList<>();
            pictureAttachments = new ArrayList<>();
            //照片
            View item;
            TextView attatch_title;
            NoScrollListview bm_list_attatch;
            ImageView addImage;
            item = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            attatch_title = (TextView) item.findViewById(R.id.attatch_title);
            bm_list_attatch = (NoScrollListview) item.findViewById(R.id.bm_list_attatch);
            addImage = (ImageView) item.findViewById(R.id.addImage);
            attatch_title.setText(Html.fromHtml("装修前办公场所照片"));
            addImage.setVisibility(View.GONE);

            List<MMDetailResult.NmaFileBean> temp = new ArrayList<>();
            if (detail.reseauDecorationList.get(0).decorationPictureFiles!= null && detail.reseauDecorationList.get(0).decorationPictureFiles.size() > 0){
                temp = detail.reseauDecorationList.get(0).decorationPictureFiles;
            }
            for (MMDetailResult.NmaFileBean file : temp) {
                BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                fileModel.setShowName(file.fileName);
                fileModel.setFileType(file.fileType);
                String path = file.anonymousFilePath;
                if (path == null || !path.startsWith("http")) {
                    path = file.mobileFilePath;
                }
                fileModel.setDownPath(path);
                fileModel.setId(file.id);
                pictureAttachments.add(fileModel);
            }

            pictureAdapter = new AttachmentAdapter2(activity,pictureAttachments, "");//读取附件
            bm_list_attatch.setAdapter(pictureAdapter);
            binding.firstLinearLayout.addView(item);

            View item2;
            TextView attatch_title2;
            NoScrollListview bm_list_attatch2;
            ImageView addImage2;
            item2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            attatch_title2 = (TextView) item2.findViewById(R.id.attatch_title);
            bm_list_attatch2 = (NoScrollListview) item2.findViewById(R.id.bm_list_attatch);
            addImage2 = (ImageView) item2.findViewById(R.id.addImage);
            attatch_title2.setText(Html.fromHtml("装修设计方案"));
            addImage2.setVisibility(View.GONE);

            List<MMDetailResult.NmaFileBean> temp2 = new ArrayList<>();
            if (detail.reseauDecorationList.get(0).decorationFiles != null && detail.reseauDecorationList.get(0).decorationFiles.size() > 0){
                temp2 = detail.reseauDecorationList.get(0).decorationFiles;
            }
            for (MMDetailResult.NmaFileBean file : temp2) {
                BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                fileModel.setShowName(file.fileName);
                fileModel.setFileType(file.fileType);
                String path = file.anonymousFilePath;
                if (path == null || !path.startsWith("http")) {
                    path = file.mobileFilePath;
                }
                fileModel.setDownPath(path);
                fileModel.setId(file.id);
                planAttachments.add(fileModel);
            }
            bm_list_attatch2.setAdapter(new AttachmentAdapter2(activity,planAttachments, ""));//读取附件
            binding.firstLinearLayout.addView(item2);

            // The update group appears at the province room step even when it is empty, so files
            // can be added; at other steps it appears only if the bean has update files.
            if("yytzx.province_reseauRoom".equals(location)||(detail.reseauDecorationList.get(0).updateAttachments!=null&&detail.reseauDecorationList.get(0).updateAttachments.size()>0)){
                View item3  = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView attatch_title3 = (TextView) item3.findViewById(R.id.attatch_title);
                NoScrollListview bm_list_attatch3 = (NoScrollListview) item3.findViewById(R.id.bm_list_attatch);
                ImageView addImage3 = (ImageView) item3.findViewById(R.id.addImage);
                // Edit mode shows the add button, which opens the file picker.
                if("yytzx.province_reseauRoom".equals(location)&&pos==0){
                    // A fresh list is used when the server has no update files. Otherwise it is
                    // replaced below by the bean's own list.
                    updateFileBeans = new ArrayList<>();
                    attatch_title3.setText(Html.fromHtml("更新附件（长按可删除）"));
                    addImage3.setVisibility(View.VISIBLE);
                    addImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openFilePicker();
                        }
                    });
                }else{
                    attatch_title3.setText(Html.fromHtml("更新附件"));
                    addImage3.setVisibility(View.GONE);
                }
                List<MMDetailResult.NmaFileBean> temp3 = new ArrayList<>();
                if (detail.reseauDecorationList.get(0).updateAttachments != null && detail.reseauDecorationList.get(0).updateAttachments.size() > 0){
                    temp3 = detail.reseauDecorationList.get(0).updateAttachments;
                    // Aliases the bean's list, so later uploads and deletions change the detail's
                    // updateAttachments directly.
                    updateFileBeans = detail.reseauDecorationList.get(0).updateAttachments;
                }
                for (MMDetailResult.NmaFileBean file : temp3) {
                    BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                    fileModel.setShowName(file.fileName);
                    fileModel.setFileType(file.fileType);
                    String path = file.anonymousFilePath;
                    if (path == null || !path.startsWith("http")) {
                        path = file.mobileFilePath;
                    }
                    fileModel.setDownPath(path);
                    fileModel.setId(file.id);
                    updateAttachments.add(fileModel);
                }
                // Kept in a field so the delete dialog and the upload callback can notify it.
                updateAdapter  = new AttachmentAdapter2(activity,updateAttachments, "");//读取附件
                if("yytzx.province_reseauRoom".equals(location)&&pos==0) {
                    // Long-click delete exists only in edit mode and asks for confirmation first.
                    updateAdapter.setItemLongClickListener(new ItemClickListener() {
                        @Override
                        public void itemClicked(final int position) {
                            activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？"
                                    , "删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Removes the same index from both aligned lists, then
                                            // refreshes the view and the attachment count.
                                            updateAttachments.remove(position);
                                            updateFileBeans.remove(position);
                                            updateAdapter.notifyDataSetChanged();
                                            setupScrollListener();
                                        }
                                    });
                        }
                    });
                }
                bm_list_attatch3.setAdapter(updateAdapter);
                binding.firstLinearLayout.addView(item3);
            }
            // Refreshes the count once all three C lists are filled.
            setupScrollListener();
        }else{
            // Covers every non-C type, type D included. updateAttachments is not reset here.
            View item;
            TextView attatch_title;
            NoScrollListview bm_list_attatch;
            ImageView addImage;
            item = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            attatch_title = (TextView) item.findViewById(R.id.attatch_title);
            bm_list_attatch = (NoScrollListview) item.findViewById(R.id.bm_list_attatch);
            addImage = (ImageView) item.findViewById(R.id.addImage);
            attatch_title.setText(Html.fromHtml("施工图纸"));
            addImage.setVisibility(View.GONE);

            // A new list each time; a null or empty workDrawingnFiles leaves it empty.
            pictureAttachments = new ArrayList<>();
            List<MMDetailResult.NmaFileBean> temp = new ArrayList<>();
            if (detail.reseauDecorationList.get(0).workDrawingnFiles!= null && detail.reseauDecorationList.get(0).workDrawingnFiles.size() > 0){
                temp = detail.reseauDecorationList.get(0).workDrawingnFiles;
            }
            for (MMDetailResult.NmaFileBean file : temp) {
                BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                fileModel.setShowName(file.fileName);
                fileModel.setFileType(file.fileType);
                String path = file.anonymousFilePath;
                if (path == null || !path.startsWith("http")) {
                    path = file.mobileFilePath;
                }
                fileModel.setDownPath(path);
                fileModel.setId(file.id);
                pictureAttachments.add(fileModel);
            }
            pictureAdapter = new AttachmentAdapter2(activity,pictureAttachments, "");//读取附件
            bm_list_attatch.setAdapter(pictureAdapter);
            binding.firstLinearLayout.addView(item);

            View item2;
            TextView attatch_title2;
            NoScrollListview bm_list_attatch2;
            ImageView addImage2;
            item2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            attatch_title2 = (TextView) item2.findViewById(R.id.attatch_title);
            bm_list_attatch2 = (NoScrollListview) item2.findViewById(R.id.bm_list_attatch);
            addImage2 = (ImageView) item2.findViewById(R.id.addImage);
            attatch_title2.setText(Html.fromHtml("附件"));
            addImage2.setVisibility(View.GONE);

            // A null or empty commentFiles leaves this empty.
            planAttachments = new ArrayList<>();
            List<MMDetailResult.NmaFileBean> temp2 = new ArrayList<>();
            if (detail.reseauDecorationList.get(0).commentFiles != null && detail.reseauDecorationList.get(0).commentFiles.size() > 0){
                temp2 = detail.reseauDecorationList.get(0).commentFiles;
            }
            for (MMDetailResult.NmaFileBean file : temp2) {
                BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                fileModel.setShowName(file.fileName);
                fileModel.setFileType(file.fileType);
                String path = file.anonymousFilePath;
                if (path == null || !path.startsWith("http")) {
                    path = file.mobileFilePath;
                }
                fileModel.setDownPath(path);
                fileModel.setId(file.id);
                planAttachments.add(fileModel);
            }
            bm_list_attatch2.setAdapter(new AttachmentAdapter2(activity,planAttachments, ""));//读取附件
            binding.firstLinearLayout.addView(item2);
            // For type D the count covers these two lists only; for other types the counts are
            // hidden.
            setupScrollListener();

        }

    }
    /**
     * Shows the total attachment count in both tint labels or hides them. For example, with 2
     * pictures, 1 plan and 3 update files in type C, the text is "6个附件".
     */
    private void setupScrollListener() {
        // The C branch sums all three lists and needs each of them non-null, which
        // showDetailAttachments ensures before calling here.
        if ("C".equals(processType)&&(pictureAttachments.size() > 0||planAttachments.size() > 0||updateAttachments.size() > 0)) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText((pictureAttachments.size() + planAttachments.size()+updateAttachments.size()) + "个附件");//设置主表附件数量
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText((pictureAttachments.size() + planAttachments.size()+updateAttachments.size()) + "个附件");
        } else if("D".equals(processType)&&(pictureAttachments.size() > 0||planAttachments.size() > 0)){
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText((pictureAttachments.size() + planAttachments.size()) + "个附件");//设置主表附件数量
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText((pictureAttachments.size() + planAttachments.size()) + "个附件");
        }else {
            // Any other type, or a total of zero, hides both labels.
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }
    /**
     * Opens a chooser for any openable file. The result comes back to onActivityResult under
     * request code 179.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }
    /**
     * Uploads one file as multipart form data and, on success, appends the returned file to both
     * update lists. The bottom bar shows progress, and the uploading flag is set here and cleared
     * on both outcomes.
     */
    private void uploadFile(String filePath) {
        showBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(filePath);
        HashMap<String, String> params  = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", "yytzx");
        // Fixed instance type values sent with every upload from this screen.
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");
        Map<String, RequestBody> requestBody = new HashMap<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The map key carries the part name followed by a quoted filename fragment, so the encoded
        // file name travels in the part header.
        requestBody.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), fileBody);
        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(params, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        onUploadSuccess(result);
                    }
                    // Success hides the progress bar and shows a prompt before checking sysFiles.
                    public void onUploadSuccess(NCResult<BPSUploadFileResult> data) {
                        uploading = false;
                        hideBottomButtons();
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        //成功上传返回sysFiles
                        if(!CommonUtils.isListEmpty(data.data.sysFiles)){
                            // Only the first returned file is added; any further entries in
                            // sysFiles are ignored.
                            MMDetailResult.NmaFileBean file = data.data.sysFiles.get(0);
                            BMDetailAttatchModel fileModel = new BMDetailAttatchModel();
                            fileModel.setShowName(file.fileName);
                            fileModel.setFileType(file.fileType);
                            String path = file.anonymousFilePath;
                            if (path == null || !path.startsWith("http")) {
                                path = file.mobileFilePath;
                            }
                            fileModel.setDownPath(path);
                            fileModel.setId(file.id);
                            // Appends to both lists together to keep their indexes aligned for
                            // deletion.
                            updateAttachments.add(fileModel);
                            updateFileBeans.add(file);
                            updateAdapter.notifyDataSetChanged();
                        }
                        // Recounts even when nothing was added.
                        setupScrollListener();
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        onUploadError(o);
                    }
                    // Clears the flag and the progress bar and shows the exception message after a
                    // fixed prefix.
                    public void onUploadError(Throwable e) {
                        uploading = false;
                        hideBottomButtons();
                        activity.showMessage("上传失败:" + e.getMessage());
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 179 with RESULT_OK is handled here; other results go only to the base
        // implementation.
        if (requestCode == 179 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // Converts the content Uri to a file path. If that yields null, a message is shown and
            // nothing is uploaded.
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            if (filePath == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(filePath);
        }
    }



    protected List<BMDetailAttatchModel> buildAttachmentList(YytzxBgcsDetail detail) {
        return null;
    }


}
