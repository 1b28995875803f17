/*
 * Shows the three-day handling report of a key-matter supervision item from a ZdsxdbDetailData
 * passed in the intent. No server request is made. initViews hands that data, or an empty
 * instance, to onDataLoaded. The bindData and onAttachReady overrides cast the payload and fill
 * the form rows and the attachment list. Both read the first feedback entry, which fillForm stores
 * in feedbackItem, so attachments appear only after fillForm has run.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbDetailData;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

/**
 * 重点事项督办反馈
 */

public class ZdsxdbFankuiActivity extends NewBaseDetailActivity<Object> {

    /**
     * Rebuilt on each showFeedbackAttachments call from the feedback entry's files.
     */
    private List<BMDetailAttatchModel> attachments;
    private AttachmentAdapter2 attachmentAdapter;
    private ZdsxdbDetailData detailData;
    private EditUtil formEditor;
    /**
     * First entry of feedbackToDealWithList, or an empty bean when that list is null or empty.
     */
    ZdsxdbDetailData.FeedbackToDealWithListBean feedbackItem;
    /**
     * Item type labels: code "1" maps to index 0, and any other non-empty code maps to index 1.
     * The array is also the choice list for the item type row.
     */
    String[] itemTypes={"一般性问题","重大复杂问题"};


    @Override
    protected List getSuggestions(Object p) {
        return buildSuggestList((ZdsxdbDetailData)p);
    }

    @Override
    protected void bindData(Object p) {
        fillForm((ZdsxdbDetailData)p);
    }

    @Override
    public void onAttachReady(Object o) {
        showFeedbackAttachments((ZdsxdbDetailData)o);
    }

    @Override
    protected List getAttachments(Object p) {
        return buildAttachmentList((ZdsxdbDetailData)p);
    }

    /**
     * No suggestions are built for this screen.
     */
    protected List<BMSuggestModel> buildSuggestList(ZdsxdbDetailData item) {
        return null;
    }
    protected List<BMDetailAttatchModel> buildAttachmentList(ZdsxdbDetailData item) {
        return null;
    }

    @Override
    protected void readIntent(Intent intent) {
        // The whole detail object arrives through the intent, so requestData has nothing to fetch.
        detailData = (ZdsxdbDetailData)intent.getSerializableExtra("ZdsxdbDetailData");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing extra is replaced by an empty object, so onDataLoaded always receives non-null
        // data.
        if(detailData != null){
            onDataLoaded(detailData);
        }else {
            detailData = new ZdsxdbDetailData();
            onDataLoaded(detailData);
        }

    }
    /**
     * Builds the form rows with EditUtil. Values are read from the detailData field rather than
     * from the item parameter.
     */
    protected void fillForm(ZdsxdbDetailData item) {
        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());
        formEditor.setMinSpan(10);

        binding.headerDivider.setVisibility(View.VISIBLE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        formEditor.addSingleTitleRow("办理报告情况(3天反馈)",0);

        // Only the first feedback entry is displayed.
        if(detailData.feedbackToDealWithList!=null && detailData.feedbackToDealWithList.size()>0){
            feedbackItem=detailData.feedbackToDealWithList.get(0);
        }else {
            feedbackItem=new ZdsxdbDetailData.FeedbackToDealWithListBean();
        }

        String itemTypeName="";
        if(!CommonUtils.isStringEmpty(feedbackItem.itemType)){
            if("1".equals(feedbackItem.itemType)){
                itemTypeName = itemTypes[0];
            }else {
                itemTypeName = itemTypes[1];
            }
        }


        // An empty item type shows the "请选择" placeholder instead of a label.
        formEditor.addRequiredOptionsRow("事项类型：", true, "itemTypeName",
                CommonUtils.isStringEmpty(itemTypeName) ? "请选择":itemTypeName,
                false, itemTypes,null);
        formEditor.addRequiredDateField(false, true, EditUtil.EditType.time, "办理时间：",
                "toDealWithTime", CommonUtils.isStringEmpty(feedbackItem.toDealWithTime)?"请选择":
                        feedbackItem.toDealWithTime,
                System.currentTimeMillis(), 0L, null);
        // An empty cycle shows the "请选择" placeholder, while the two text fields below fall back to
        // an empty string.
        formEditor.addTypedRequiredField(EditUtil.EditType.text_h,
                true, false, "办理周期(天)：",
                "toHandleTheCycle", !CommonUtils.isStringEmpty(feedbackItem.toHandleTheCycle) ?
                        feedbackItem.toHandleTheCycle :"请选择", -1);
        formEditor.addTypedRequiredField(EditUtil.EditType.text_h,
                true, false, "总体目标安排(最多500个字)：",
                "overallangement", CommonUtils.isStringEmpty(feedbackItem.overallangement) ?
                        "" : feedbackItem.overallangement, -1);
        formEditor.addTypedRequiredField(EditUtil.EditType.text_h,
                true, false, "当前办理情况(最多500个字)：",
                "currentHandlingSituation", !CommonUtils.isStringEmpty(feedbackItem.currentHandlingSituation) ?
                        feedbackItem.currentHandlingSituation : "", -1);

    }

    @Override
    protected void requestData() {
        // Nothing is loaded, so the loading indicator is simply hidden.
        hideLoading();
    }


    public void showFeedbackAttachments(ZdsxdbDetailData p) {
        // The base handling runs first, then the first container is cleared, so repeated calls
        // leave exactly one attachment block.
        super.onAttachReady(p);

        binding.firstLinearLayout.removeAllViews();
        // feedbackItem is null until fillForm has run, and in that case no attachment block is
        // added.
        if(feedbackItem != null) {
            final View child = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView categoryText = (TextView) child.findViewById(R.id.attatch_title);
            NoScrollListview attachListView = (NoScrollListview) child.findViewById(R.id.bm_list_attatch);
            ImageView upload = (ImageView) child.findViewById(R.id.addImage);

            categoryText.setText("附件：");
            // The upload icon is hidden, so attachments can only be listed here.
            upload.setVisibility(View.GONE);
            attachments = new ArrayList<>();
            List<ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean> attachFileList = new ArrayList<>();
            // A null attachment list is treated as empty, which yields an empty adapter rather
            // than no block.
            if(feedbackItem.feedbackAttachment != null){
                attachFileList = feedbackItem.feedbackAttachment;
            }
            for(ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean attachment : attachFileList){
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                attatchModel.setShowName(attachment.fileName);
                attatchModel.setFileType(attachment.fileType);
                // fileSize is turned into display text by FileUtils2.formatFileSize.
                attatchModel.setFileSize(FileUtils2.formatFileSize(attachment.fileSize));
                attatchModel.setDownPath(attachment.mobileFilePath);
                attatchModel.setId(attachment.id);
                attachments.add(attatchModel);
            }

            attachmentAdapter = new AttachmentAdapter2(activity, attachments, "");
            attachListView.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(child);
        }
    }



    @Override
    protected Intent finishBack() {
        // No result intent is returned when the screen is left.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    /*--------------------------------------- Base Interaction -----------------------------------------------*/
    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }
}
