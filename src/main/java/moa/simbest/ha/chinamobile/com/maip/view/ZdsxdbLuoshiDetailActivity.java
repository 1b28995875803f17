/*
 * Displays the details of one feedback record or one carry-out record handed over through the
 * launching Intent, instead of fetching them from the network. readIntent stores the two beans,
 * the showMidView flag and a title. initViews then passes an empty ZdsxdbDetailData to
 * onDataLoaded, and requestData only hides the loading indicator. setupEditFields builds labelled
 * rows through EditUtil from whichever bean showMidView selects. fillAttachments turns that bean's
 * attachment list into an AttachmentAdapter2 list and refreshes the attachment count labels. The
 * detail objects these methods receive are not read for field values here.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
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

public class ZdsxdbLuoshiDetailActivity extends NewBaseDetailActivity<ZdsxdbDetailData> {

    /**
     * Returns no suggestion list; this screen shows no suggestions from the detail data.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(ZdsxdbDetailData rawData) {
        return null;
    }

    /**
     * Returns no list, because attachments are built from the intent beans in fillAttachments
     * instead of from the detail data.
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(ZdsxdbDetailData rawData) {
        return null;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    protected void bindData(ZdsxdbDetailData rawData) {
        setupEditFields(rawData);
    }

    /**
     * Rebuilt on each fillAttachments call that finds a bean; its size drives the count labels in
     * scrollToTopDeferred.
     */
    private List<BMDetailAttatchModel> attachmentModels;
    private AttachmentAdapter2 attachmentAdapter;

    @Override
    public void fillDetail(ZdsxdbDetailData detail) {
        fillAttachments(detail);
    }

    private EditUtil editUtil;
    /**
     * Exactly one of feedbackBean and carryOutBean must be present, matching showMidView;
     * setupEditFields dereferences the selected one without a null check.
     */
    ZdsxdbDetailData.FeedbackToDealWithListBean feedbackBean;
    ZdsxdbDetailData.CarryOutTheListBean carryOutBean;
    private ZdsxdbDetailData detailData;
    String appTitle4;
    boolean showMidView;
    /**
     * Display names for itemType codes, also passed as the selectable options of the row: code "1"
     * maps to the first entry, any other non-empty code to the second.
     */
    String[] itemTypeNames={"一般性问题","重大复杂问题"};
    /**
     * Display names for applicationType codes, also offered as the row's options: "1" gives index
     * 0, "2" index 1, any other non-empty code index 2.
     */
    String[] applicationTypeNames={"申请销号 ","阶段汇报","申请延期"};
    @Override
    protected void readIntent(Intent intent) {
        // The flag defaults to false when the extra is absent, which selects the carry-out branch
        // and requires carryOutBean.
        showMidView = getIntent().getBooleanExtra("showMidView", false);
        feedbackBean = (ZdsxdbDetailData.FeedbackToDealWithListBean) getIntent().getSerializableExtra("feedback");
        carryOutBean = (ZdsxdbDetailData.CarryOutTheListBean) getIntent().getSerializableExtra("carryOutTheListBean");
        appTitle4 = getIntent().getStringExtra("appTitle");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses an empty detail object because every displayed value comes from the intent beans
        // rather than from a request.
        detailData = new ZdsxdbDetailData();
        onDataLoaded(detailData);
    }

    TextView applyExtensionView;
    protected void setupEditFields(ZdsxdbDetailData detailData) {
        // For example, appTitle "督办" yields "督办•详情"; a null or empty title yields plain "详情".
        setTitle(TextUtils.isEmpty(appTitle4) ? "详情" : appTitle4 + "•详情");
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(10);
        // Hides the shared header and sixth section of the base layout, which this screen does not
        // use.
        binding.headerLayout.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        // 基础信息
        if (showMidView) {
            String itemTypeName="";
            // An empty or missing itemType leaves the name empty, so the row shows the placeholder
            // "请选择" instead.
            if (!CommonUtils.isStringEmpty(feedbackBean.itemType)) {
                if ("1".equals(feedbackBean.itemType)) {
                    itemTypeName=itemTypeNames[0];
                } else {
                    itemTypeName=itemTypeNames[1];
                }
            }
            editUtil.addRequiredOptionsRow("事项类型：", true, "itemTypeName",
                    CommonUtils.isStringEmpty(itemTypeName) ? "请选择" : itemTypeName, false,itemTypeNames, null);
            // Shows the stored handling time, or the placeholder when it is empty.
            editUtil.addRequiredDateField(false, true, EditUtil.EditType.time, "办理时间：", "toDealWithTime"
                    , CommonUtils.isStringEmpty(feedbackBean.toDealWithTime) ? "请选择" : feedbackBean.toDealWithTime,
                    System.currentTimeMillis(), 0, null);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "办理周期(天)：", "toHandleTheCycle"
                    , CommonUtils.isStringEmpty(feedbackBean.toHandleTheCycle) ? "请选择" : feedbackBean.toHandleTheCycle, -1);
            // LengthFilter caps input at 500 characters; setFilters replaces any filters the field
            // already had.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "总体目标安排(最多500个字)：", "overallangement"
                    , CommonUtils.isStringEmpty(feedbackBean.overallangement) ? "" : feedbackBean.overallangement, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "当前办理情况(最多500个字)：", "currentHandlingSituation"
                    , CommonUtils.isStringEmpty(feedbackBean.currentHandlingSituation) ? "" : feedbackBean.currentHandlingSituation, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        } else {
            String applicationTypeName ="";
            // Any code other than "1" or "2" falls into the last entry, so "3" or an unexpected
            // value both display 申请延期.
            if (!CommonUtils.isStringEmpty(carryOutBean.applicationType)) {
                if ("1".equals(carryOutBean.applicationType)) {
                    applicationTypeName=applicationTypeNames[0];
                } else if ("2".equals(carryOutBean.applicationType)) {
                    applicationTypeName=applicationTypeNames[1];
                } else {
                    applicationTypeName=applicationTypeNames[2];
                }
            }

            editUtil.addRequiredOptionsRow("申请类型：", true, "carryTypeName",
                    CommonUtils.isStringEmpty(applicationTypeName) ? "请选择" : applicationTypeName, false, applicationTypeNames,null);
            // The returned view is kept so its whole row, the parent view, can be shown or hidden
            // by application type.
            applyExtensionView=editUtil.addRequiredDateField(false, true, EditUtil.EditType.time, "申请办结时间：", "applyExtension"
                    , CommonUtils.isStringEmpty(carryOutBean.applyExtension) ? "请选择" : carryOutBean.applyExtension,
                    System.currentTimeMillis(), 0, null);
            // The completion date row is visible only for an extension request; for example, code
            // "2" hides it and code "3" shows it.
            if("申请延期".equals(applicationTypeName)) {
                ((View)applyExtensionView.getParent()).setVisibility(View.VISIBLE);
            }else {
                ((View)applyExtensionView.getParent()).setVisibility(View.GONE);
            }
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "事项背景(最多500个字)：", "itemBackground"
                    , CommonUtils.isStringEmpty(carryOutBean.itemBackground) ? "" : carryOutBean.itemBackground, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            // Objectives and effect fields allow up to 700 characters, while the background field
            // allows 500.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "目标举措(最多700个字)：", "objectiveMeasures"
                    , CommonUtils.isStringEmpty(carryOutBean.objectiveMeasures) ? "" : carryOutBean.objectiveMeasures, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(700)});
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "落实效果(最多700个字)：", "theImplementationEffect"
                    , CommonUtils.isStringEmpty(carryOutBean.theImplementationEffect) ? "" : carryOutBean.theImplementationEffect, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(700)});

        }
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    protected void requestData() {
        hideLoading();
    }

    public void fillAttachments(ZdsxdbDetailData detail) {
        // The base detail handling runs first, then the attachment section is cleared so repeated
        // calls do not stack duplicate sections.
        super.fillDetail(detail);
        binding.firstLinearLayout.removeAllViews();
        // feedbackBean wins when both beans are present; with neither, no section is added and
        // attachmentModels keeps its previous value, which is null on first use.
        if (feedbackBean != null) {
            View categoryLayout = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView category_title = (TextView) categoryLayout.findViewById(R.id.attatch_title);
            NoScrollListview bm_bm_list_attatch = (NoScrollListview) categoryLayout.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) categoryLayout.findViewById(R.id.addImage);
            category_title.setText("附件：");
            // The add button is hidden, so this list offers no way to add attachments here.
            addImage.setVisibility(View.GONE);
            attachmentModels = new ArrayList<>();
            List<ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean> attachmentBeans = new ArrayList<>();
            // A null attachment list becomes an empty list, giving an empty section and hidden
            // count labels.
            if (feedbackBean.feedbackAttachment != null) {
                attachmentBeans = feedbackBean.feedbackAttachment;
            }
            for (ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean answerBean : attachmentBeans) {
                BMDetailAttatchModel aModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                aModel.setShowName(answerBean.fileName);
                aModel.setFileType(answerBean.fileType);
                // The raw size is formatted by FileUtils2 before display; name, type, download
                // path and id are copied as they are.
                aModel.setFileSize(FileUtils2.formatFileSize(answerBean.fileSize));
                aModel.setDownPath(answerBean.mobileFilePath);
                aModel.setId(answerBean.id);
                attachmentModels.add(aModel);
            }
            // Adapter and model list are recreated on each call, so the list always reflects the
            // current bean.
            attachmentAdapter = new AttachmentAdapter2(activity, attachmentModels, "");
            bm_bm_list_attatch.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(categoryLayout);
        } else if (carryOutBean != null) {
            View categoryLayout = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView category_title = (TextView) categoryLayout.findViewById(R.id.attatch_title);
            NoScrollListview bm_bm_list_attatch = (NoScrollListview) categoryLayout.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) categoryLayout.findViewById(R.id.addImage);
            category_title.setText("附件：");
            addImage.setVisibility(View.GONE);
            attachmentModels = new ArrayList<>();
            List<ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean> attachmentBeans = new ArrayList<>();
            if (carryOutBean.carryOutAttachment != null) {
                attachmentBeans = carryOutBean.carryOutAttachment;
            }
            for (ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean answerBean : attachmentBeans) {
                BMDetailAttatchModel aModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                aModel.setShowName(answerBean.fileName);
                aModel.setFileType(answerBean.fileType);
                aModel.setFileSize(FileUtils2.formatFileSize(answerBean.fileSize));
                aModel.setDownPath(answerBean.mobileFilePath);
                aModel.setId(answerBean.id);
                attachmentModels.add(aModel);
            }
            attachmentAdapter = new AttachmentAdapter2(activity, attachmentModels, "");
            bm_bm_list_attatch.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(categoryLayout);

        }
        // Runs after either branch so the count labels match the list just built.
        scrollToTopDeferred();
    }

    private void scrollToTopDeferred() { // 更新附件数量提示
        // A null list counts as zero. For example, three attachments set both labels to "3个附件" and
        // make them visible; zero hides both.
        int attatchSize = attachmentModels != null ? attachmentModels.size() : 0;
        if (attatchSize > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attatchSize + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attatchSize + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results straight to the base class; this screen adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
