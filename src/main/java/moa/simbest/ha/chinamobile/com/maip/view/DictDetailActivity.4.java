package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictWordListDate;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXCFromDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXEFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXGFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXHFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XexfZhenbieData;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DictDetailActivity extends NewBaseDetailActivity {

    private String dictType;
    private DictXCFromDateResult xcDetail;
    private DictXEFromDataResult xeDetail;
    private DictXGFromDataResult xgDetail;
    private DictXFFromDataResult xfDetail;
    private DictXHFromDataResult xhDetail;
    private AttachmentAdapter2 attachAdapter2;
    private AttachmentAdapter2 otherAttachAdapter;// 其他结果adapter
    private List<DictWordListDate> currentFileList;
    private List<DictWordListDate> reportFileList;
    private List<BMDetailAttatchModel> attachModels;
    private List<BMDetailAttatchModel> extraAttachments;
    private NoScrollListview attachListView;
    int baseCount = 0;
    private HashMap<String, Object> attachParams;
    private String attachKind = "1";// 上传文件为补充 1 还是 其他 2的标识
    BPSUserInfoBean userInfo;
    boolean editable = false;
    private int editMode;
    boolean isSubmitted = false;

    Map<String, Object> fieldValues = null;
    List<XexfZhenbieData> abilityList = new ArrayList<>();
    List<MMDetailResult.NmaFileBean> supportProgramBeans, supplementFileList, processBeans, selectionReportBeans, fieldValueBeans, supplementFileListAlt, nmaFiles;


    /**
     * 展示附件相关 控制
     */

        public void showAttachments(DictMainDetailResult entity) {
            // The base class handles the entity before any of this class's own attachment views
            // are built.
            super.onAttachReady(entity);
            ((ActivityBaseDetailBinding) binding).firstLinearLayout.removeAllViews();
            // Both display lists are replaced on every call, so adapters from an earlier call keep
            // their old lists and are no longer touched here.
            attachModels = new ArrayList<>();
            extraAttachments = new ArrayList<>();
            // XC and XB share one layout: a single section, shown only after submission. Only the
            // title tells the two apart.
            if ("XC".equals(dictType) || "XB".equals(dictType)) {
                // Before submission nothing is shown for XC or XB, not even an empty header.
                if (isSubmitted) {
                    // The layout is inflated with no parent, so it takes no layout params from
                    // firstLinearLayout until addView attaches it.
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    // attachListView is kept in a field and points at the list of the most
                    // recently built section that assigns it.
                    attachListView = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    // This if/else has no braces. The else belongs to the outer dictType test
                    // (XB), not to the editable test.
                    if ("XC".equals(dictType))
                        if (editable) {
                            textView.setText("支撑方案(长按可删除)");
                            addBtn.setVisibility(View.VISIBLE);
                        } else {
                            textView.setText("支撑方案");
                            addBtn.setVisibility(View.GONE);
                        }
                    else {
                        if (editable) {
                            textView.setText("应标文档(长按可删除)");
                            addBtn.setVisibility(View.VISIBLE);
                        } else {
                            textView.setText("应标文档");
                            addBtn.setVisibility(View.GONE);
                        }
                    }
                    // The add button shows only when editable, but its listener is always set. It
                    // does not change attachKind, so an upload keeps whatever kind was set last.
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollToTopDeferred();
                        }
                    });


                    // Starting from an empty list means a null supportProgramList shows an empty
                    // section instead of throwing.
                    attachModels = new ArrayList<>();
                    currentFileList = new ArrayList<>();
                    if (xcDetail.supportProgramList != null)
                        currentFileList = xcDetail.supportProgramList;
                    // The bean list is created empty on every call. It fills only when editable,
                    // so in read-only mode it stays empty while attachModels has one entry per
                    // file.
                    supportProgramBeans = new ArrayList<>();
                    // One loop fills both attachModels and supportProgramBeans, in the same order.
                    // When editable, index i in one list is the same file as index i in the other,
                    // and the delete handler below depends on that.
                    for (DictWordListDate att : currentFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        // intValue() narrows the size to int before formatting, so sizes beyond
                        // 2,147,483,647 do not reach formatFileSize as they are.
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        // The extra parameters are appended with '&', which assumes mobileFilePath
                        // already has a query string. For example, "…/down?id=7" becomes
                        // "…/down?id=7&loginuser=<encrypted id>&appcode=dict".
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            supportProgramBeans.add(nmaFileBean); // 只在编辑态下才添加集合
                        }
                        attachModels.add(attachModel);
                    }
                    // This adapter goes in the attachAdapter2 field, so later code that uses the
                    // field acts on this section.
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    attachListView.setAdapter(attachAdapter2);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                    // The long-press delete is set only when editable. That is also the only case
                    // where the bean list matches the displayed list.
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 删除附件
                                        deleteAttachment(supportProgramBeans.get(position).id, position, "");
                                    }
                                });
                            }
                        });
                }

            } else if ("XE".equals(dictType)) {
                // The low-probability letter section appears only when winProbability is exactly
                // "低" and the list is non-empty. Unlike the sections below, it shows no empty
                // header otherwise.
                if ("低".equals(xeDetail.winProbability)) {
                    if (xeDetail.lowBidReasonFileList != null && xeDetail.lowBidReasonFileList.size() > 0) {
                        // baseCount is only added to here, never reset. It grows by the file count
                        // of each non-empty read-only section, on every call.
                        baseCount += xeDetail.lowBidReasonFileList.size();
                        if (editable) {
                            // attachParams is written only when editable, so it must already exist
                            // by then. Each section stores both its file list and its file id
                            // under matching key names.
                            attachParams.put("lowBidReasonFileList", xeDetail.lowBidReasonFileList);
                            attachParams.put("lowBidReasonFileId", xeDetail.lowBidReasonFileId);
                        }
                        View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                        TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                        NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                        ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                        tv.setText("低中标概率说明函：");
                        addBtn.setVisibility(View.GONE);
                        // This local list shadows the attachModels field, so read-only sections
                        // never change the field used by the editable section.
                        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                        for (DictWordListDate att : xeDetail.lowBidReasonFileList) {
                            BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                            attachModel.setShowName(att.fileName);
                            attachModel.setFileType(att.fileType);
                            attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                            attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                            attachModel.setId(att.id);
                            attachModels.add(attachModel);
                        }
                        // Read-only sections get a local adapter with no long-press listener, so
                        // their files cannot be deleted from here.
                        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                        lv.setAdapter(adapter);
                        ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                    }
                }
                // Every section from here on is always shown. When its list is null or empty, only
                // the title is shown and nothing is added to baseCount or attachParams.
                if (xeDetail.upMeetingFileList != null && xeDetail.upMeetingFileList.size() > 0) {
                    baseCount += xeDetail.upMeetingFileList.size();
                    if (editable) {
                        attachParams.put("upMeetingFileList", xeDetail.upMeetingFileList);
                        attachParams.put("upMeetingFileId", xeDetail.upMeetingFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("上会材料：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.upMeetingFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    // The empty branch looks up no list view, so the inflated list stays without
                    // an adapter.
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("上会材料：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }
                if (xeDetail.specificationsFileList != null && xeDetail.specificationsFileList.size() > 0) {
                    baseCount += xeDetail.specificationsFileList.size();
                    if (editable) {
                        attachParams.put("specificationsFileList", xeDetail.specificationsFileList);
                        attachParams.put("specificationsFileId", xeDetail.specificationsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.specificationsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                if (xeDetail.descriptionFileList != null && xeDetail.descriptionFileList.size() > 0) {
                    baseCount += xeDetail.descriptionFileList.size();
                    if (editable) {
                        attachParams.put("descriptionFileList", xeDetail.descriptionFileList);
                        attachParams.put("descriptionFileId", xeDetail.descriptionFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("资质共享说明函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.descriptionFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("资质共享说明函：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                if (xeDetail.undertakeFileList != null && xeDetail.undertakeFileList.size() > 0) {
                    baseCount += xeDetail.undertakeFileList.size();
                    if (editable) {
                        attachParams.put("undertakeFileList", xeDetail.undertakeFileList);
                        attachParams.put("undertakeFileId", xeDetail.undertakeFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("承接说明函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.undertakeFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("承接说明函：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }
                if (xeDetail.costFileList != null && xeDetail.costFileList.size() > 0) {
                    baseCount += xeDetail.costFileList.size();
                    if (editable) {
                        attachParams.put("costFileList", xeDetail.costFileList);
                        attachParams.put("costFileId", xeDetail.costFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("成本评估报告：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.costFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("成本评估报告：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                if (xeDetail.meetingFileList != null && xeDetail.meetingFileList.size() > 0) {
                    baseCount += xeDetail.meetingFileList.size();
                    if (editable) {
                        attachParams.put("meetingFileList", xeDetail.meetingFileList);
                        attachParams.put("meetingFileId", xeDetail.meetingFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("原会议纪要：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.meetingFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("原会议纪要：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }
                if (xeDetail.changeDescriptionFileList != null && xeDetail.changeDescriptionFileList.size() > 0) {
                    baseCount += xeDetail.changeDescriptionFileList.size();
                    if (editable) {
                        attachParams.put("changeDescriptionFileList", xeDetail.changeDescriptionFileList);
                        attachParams.put("changeDescriptionFileId", xeDetail.changeDescriptionFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("变更说明函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.changeDescriptionFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("变更说明函：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                // Editable supplementary section for XE. It is added after the fixed sections, so
                // it always appears last.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    attachListView = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("补充材料：(长按可删除)");
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("补充材料：");
                        addBtn.setVisibility(View.GONE);
                    }
                    // This listener does not set attachKind either. The upload kind is whatever an
                    // earlier button left, or "1" by default.
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollToTopDeferred();
                        }
                    });

                    // The field lists are reset here, after the read-only sections, which used
                    // only local lists.
                    attachModels = new ArrayList<>();
                    currentFileList = new ArrayList<>();
                    if (xeDetail.supplementFileList != null)
                        currentFileList = xeDetail.supplementFileList;
                    // supplementFileList and the displayed list are filled in the same loop, so
                    // indexes line up when editable.
                    supplementFileList = new ArrayList<>();
                    for (DictWordListDate att : currentFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            supplementFileList.add(nmaFileBean); // 只在编辑态下才添加集合
                        }
                        attachModels.add(attachModel);
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    attachListView.setAdapter(attachAdapter2);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                    // Delete is offered only when editable, the only mode in which
                    // supplementFileList is filled.
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {// 补充材料长按
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 删除附件
                                        deleteAttachment(supplementFileList.get(position).id, position, "");
                                    }
                                });
                            }
                        });
                }


            } else if ("XG".equals(dictType)) {
                // XG shows four fixed read-only sections first, in this order, each with a title
                // even when empty.
                if (xgDetail.specificationsFileList != null && xgDetail.specificationsFileList.size() > 0) {
                    baseCount += xgDetail.specificationsFileList.size();
                    if (editable) {
                        attachParams.put("specificationsFileList", xgDetail.specificationsFileList);
                        attachParams.put("specificationsFileId", xgDetail.specificationsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书/招标文件：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xgDetail.specificationsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书/招标文件：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }
                if (xgDetail.customerFileList != null && xgDetail.customerFileList.size() > 0) {
                    baseCount += xgDetail.customerFileList.size();
                    if (editable) {
                        attachParams.put("customerFileList", xgDetail.customerFileList);
                        attachParams.put("customerFileId", xgDetail.customerFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("客户需求函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xgDetail.customerFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("客户需求函：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }
                if (xgDetail.selectionFileList != null && xgDetail.selectionFileList.size() > 0) {
                    baseCount += xgDetail.selectionFileList.size();
                    if (editable) {
                        attachParams.put("selectionFileList", xgDetail.selectionFileList);
                        attachParams.put("selectionFileId", xgDetail.selectionFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("甄选需求文件：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xgDetail.selectionFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("甄选需求文件：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                if (xgDetail.benefitFileList != null && xgDetail.benefitFileList.size() > 0) {
                    baseCount += xgDetail.benefitFileList.size();
                    if (editable) {
                        attachParams.put("benefitFileList", xgDetail.benefitFileList);
                        attachParams.put("benefitFileId", xgDetail.benefitFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xgDetail.benefitFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                // XG has two editable sections. Process files use attachAdapter2 and kind "1".
                // Selection reports use otherAttachAdapter and kind "2".
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    // This section uses a local list view and does not reassign attachListView.
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("过程文件：(长按可删除)");
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("过程文件：");
                        addBtn.setVisibility(View.GONE);
                    }
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The kind must be set before the upload is triggered, so the upload
                            // knows which section the new file belongs to.
                            attachKind = "1";
                            scrollToTopDeferred();
                        }
                    });

                    attachModels = new ArrayList<>();
                    currentFileList = new ArrayList<>();
                    // processBeans is reset before the null check, so a null processFileList
                    // leaves both lists empty and still aligned.
                    processBeans = new ArrayList<>();
                    if (xgDetail.processFileList != null)
                        currentFileList = xgDetail.processFileList;
                    for (DictWordListDate att : currentFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            processBeans.add(nmaFileBean); // 只在编辑态下才添加集合
                        }
                        attachModels.add(attachModel);
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(attachAdapter2);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 删除附件
                                        deleteAttachment(processBeans.get(position).id, position, "1");
                                    }
                                });
                            }
                        });
                }
                // This second section is built under the same isSubmitted test, right after the
                // process files, so the two always appear together.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("甄选结果报告：(长按可删除)");
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("甄选结果报告：");
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Kind "2" routes the upload to the selection-report section.
                            attachKind = "2";
                            scrollToTopDeferred();
                        }
                    });

                    // The report section uses the separate extraAttachments list and
                    // otherAttachAdapter, so it does not overwrite the process-file section's list
                    // or adapter.
                    extraAttachments = new ArrayList<>();
                    reportFileList = new ArrayList<>();
                    selectionReportBeans = new ArrayList<>();
                    if (xgDetail.selectionReportFileList != null)
                        reportFileList = xgDetail.selectionReportFileList;
                    // selectionReportBeans is filled in the same loop as extraAttachments, so the
                    // long-press position maps to the same file.
                    for (DictWordListDate att : reportFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            selectionReportBeans.add(nmaFileBean);// 只在编辑态下才添加集合
                        }
                        extraAttachments.add(attachModel);
                    }
                    otherAttachAdapter = new AttachmentAdapter2(activity, extraAttachments, "");
                    lv.setAdapter(otherAttachAdapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                    if (editable) {
                        otherAttachAdapter.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Kind "2" matches the adapter this listener belongs to.
                                        deleteAttachment(selectionReportBeans.get(position).id, position, "2");
                                    }
                                });
                            }
                        });
                    }
                }

            } else if ("XF".equals(dictType)) {
                // XF has only read-only sections, so no add button or delete is offered for it.
                if (xfDetail.constructionSchemeFileList != null && xfDetail.constructionSchemeFileList.size() > 0) {
                    baseCount += xfDetail.constructionSchemeFileList.size();
                    if (editable) {
                        attachParams.put("constructionSchemeFileList", xfDetail.constructionSchemeFileList);
                        attachParams.put("constructionSchemeFileId", xfDetail.constructionSchemeFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("项目建设方案：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xfDetail.constructionSchemeFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("项目建设方案：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                if (xfDetail.meetingMaterialsFileList != null && xfDetail.meetingMaterialsFileList.size() > 0) {
                    baseCount += xfDetail.meetingMaterialsFileList.size();
                    if (editable) {
                        attachParams.put("meetingMaterialsFileList", xfDetail.meetingMaterialsFileList);
                        attachParams.put("meetingMaterialsFileId", xfDetail.meetingMaterialsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("上会材料：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xfDetail.meetingMaterialsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("上会材料：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                if (xfDetail.makingOpinionsFileList != null && xfDetail.makingOpinionsFileList.size() > 0) {
                    baseCount += xfDetail.makingOpinionsFileList.size();
                    if (editable) {
                        attachParams.put("makingOpinionsFileList", xfDetail.makingOpinionsFileList);
                        attachParams.put("makingOpinionsFileId", xfDetail.makingOpinionsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("决策意见：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xfDetail.makingOpinionsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("决策意见：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                if (xfDetail.benefitEvaluationFileList != null && xfDetail.benefitEvaluationFileList.size() > 0) {
                    baseCount += xfDetail.benefitEvaluationFileList.size();
                    if (editable) {
                        attachParams.put("benefitEvaluationFileList", xfDetail.benefitEvaluationFileList);
                        attachParams.put("benefitEvaluationFileId", xfDetail.benefitEvaluationFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xfDetail.benefitEvaluationFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }


            } else if ("XZ".equals(dictType)) {

                // XZ has one attachment section. Its files come from fieldValues, a JSON source,
                // not from a typed detail object.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("附件：(长按可删除)");
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("附件：");
                        addBtn.setVisibility(View.GONE);
                    }
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollToTopDeferred();
                        }
                    });

                    // The list is reset whether or not fieldValues has files, so an empty section
                    // still gets a fresh adapter.
                    attachModels = new ArrayList<>();
                    fieldValueBeans = new ArrayList<>();
                    // These three are declared outside the loop and overwritten for each entry.
                    String fileName, fileType, downPath;
                    // Files load only when editMode is non-zero and fieldValues is set. Otherwise
                    // the section shows with no rows.
                    if (editMode != 0 && fieldValues != null) {
                        // The cast assumes the value under "fieldValuefileList" is a JSONArray.
                        // Any other type throws ClassCastException, which the catch below does not
                        // handle.
                        JSONArray fieldValuefileList = (JSONArray) fieldValues.get("fieldValuefileList");
                        if (fieldValuefileList != null && fieldValuefileList.length() > 0) {
                            // Each entry is parsed on its own. A JSONException skips only that
                            // file, and the loop goes on with the next index.
                            for (int i = 0; i < fieldValuefileList.length(); i++) {
                                try {
                                    JSONObject fileJson = fieldValuefileList.getJSONObject(i);
                                    // org.json's getString throws when a key is missing, so an
                                    // entry without fileName, fileType or anonymousFilePath is
                                    // skipped entirely.
                                    fileName = fileJson.getString("fileName");
                                    fileType = fileJson.getString("fileType");
                                    downPath = fileJson.getString("anonymousFilePath");
                                    // 匿名地址不是http地址时改用mobileFilePath
                                    if (downPath == null || !downPath.startsWith("http")) {
                                        // This fallback also throws if mobileFilePath is missing,
                                        // so that entry is skipped as well.
                                        downPath = fileJson.getString("mobileFilePath");
                                    }
                                    BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                                    attachModel.setShowName(fileName);
                                    attachModel.setFileType(fileType);
                                    // Unlike the typed sections, this path is used as is: no user
                                    // or app parameters are appended, and no size or id is set.
                                    attachModel.setDownPath(downPath);
                                    attachModels.add(attachModel);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(attachAdapter2);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position indexes fieldValueBeans, which is reset
                                        // above. It lines up with the displayed rows only if the
                                        // two lists hold the same files in the same order.
                                        deleteAttachment(fieldValueBeans.get(position).id, position, "");
                                    }
                                });
                            }
                        });
                }


            } else if ("XH".equals(dictType)) {
                // XH follows the XG pattern: four fixed read-only sections, then two editable
                // ones.
                if (xhDetail.specificationsFileList != null && xhDetail.specificationsFileList.size() > 0) {
                    baseCount += xhDetail.specificationsFileList.size();
                    if (editable) {
                        attachParams.put("specificationsFileList", xhDetail.specificationsFileList);
                        attachParams.put("specificationsFileId", xhDetail.specificationsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书/招标文件：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xhDetail.specificationsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书/招标文件：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }
                if (xhDetail.customerFileList != null && xhDetail.customerFileList.size() > 0) {
                    baseCount += xhDetail.customerFileList.size();
                    if (editable) {
                        attachParams.put("customerFileList", xhDetail.customerFileList);
                        attachParams.put("customerFileId", xhDetail.customerFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("客户需求函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xhDetail.customerFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("客户需求函：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }
                if (xhDetail.pkFileList != null && xhDetail.pkFileList.size() > 0) {
                    baseCount += xhDetail.pkFileList.size();
                    if (editable) {
                        attachParams.put("pkFileList", xhDetail.pkFileList);
                        attachParams.put("pkFileId", xhDetail.pkFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("比选文件：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xhDetail.pkFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("比选文件：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                if (xhDetail.benefitEvaluationFileList != null && xhDetail.benefitEvaluationFileList.size() > 0) {
                    baseCount += xhDetail.benefitEvaluationFileList.size();
                    if (editable) {
                        attachParams.put("benefitEvaluationFileList", xhDetail.benefitEvaluationFileList);
                        attachParams.put("benefitEvaluationFileId", xhDetail.benefitEvaluationFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xhDetail.benefitEvaluationFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                }

                // This editable supplementary section reassigns attachListView and attachAdapter2,
                // and its add button sets kind "1".
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    attachListView = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("补充材料：(长按可删除)");
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("补充材料：");
                        addBtn.setVisibility(View.GONE);
                    }
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachKind = "1";
                            scrollToTopDeferred();
                        }
                    });

                    attachModels = new ArrayList<>();
                    currentFileList = new ArrayList<>();
                    // The XH supplementary files use supplementFileListAlt, so they stay apart
                    // from the XE list with the same purpose.
                    supplementFileListAlt = new ArrayList<>();
                    if (xhDetail.supplementFileList != null)
                        currentFileList = xhDetail.supplementFileList;
                    for (DictWordListDate att : currentFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            supplementFileListAlt.add(nmaFileBean); // 只在编辑态下才添加集合
                        }
                        attachModels.add(attachModel);
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    attachListView.setAdapter(attachAdapter2);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {// 补充材料长按
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 删除附件
                                        deleteAttachment(supplementFileListAlt.get(position).id, position, "1");
                                    }
                                });
                            }
                        });
                }
                // The comparison-report section uses otherAttachAdapter and kind "2", like the XG
                // selection report.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("比选结果报告：(长按可删除)");
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("比选结果报告：");
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachKind = "2";
                            scrollToTopDeferred();
                        }
                    });

                    extraAttachments = new ArrayList<>();
                    reportFileList = new ArrayList<>();
                    // nmaFiles is filled in the same loop as extraAttachments, so indexes match
                    // when editable.
                    nmaFiles = new ArrayList<>();
                    if (xhDetail.pkResultFileList != null)
                        reportFileList = xhDetail.pkResultFileList;
                    for (DictWordListDate att : reportFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            nmaFiles.add(nmaFileBean);// 只在编辑态下才添加集合
                        }
                        extraAttachments.add(attachModel);
                    }
                    otherAttachAdapter = new AttachmentAdapter2(activity, extraAttachments, "");
                    lv.setAdapter(otherAttachAdapter);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(parentView);
                    if (editable) {
                        otherAttachAdapter.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position from otherAttachAdapter indexes nmaFiles,
                                        // and the two were built together.
                                        deleteAttachment(nmaFiles.get(position).id, position, "2");
                                    }
                                });
                            }
                        });
                    }
                }

            }


            // This runs only after every section view has been added to firstLinearLayout, for
            // every dictType including ones that match no branch.
            setupScrollListener();
        }

}
