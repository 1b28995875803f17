package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiyiDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictWordListDate;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXLFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

/**
 * Detail screen whose attachment sections are built from detailType: "XN", "XL" or "A", with any
 * other value hiding the attachment area.
 */
public class DictDetailActivity3 extends NewBaseDetailActivity {

    /**
     * Group ("1" to "5") that the next picked file belongs to; each add button sets it just before
     * pickFile().
     */
    private String attachGroup = "1";

    /**
     * When true, add buttons show, titles say "(长按可删除)", attachFiles1..5 are filled and long-press
     * delete is wired.
     */
    boolean editable = false;// 详情是否可以上传正文

    private String detailType;//XN


    /**
     * Read only when detailType is "XN"; it must be non-null by then, including its winPeopleModel
     * check.
     */
    private DictXNFromDataResult xnData;
    /**
     * Read only when detailType is "XL"; it must be non-null by then.
     */
    private DictXLFromDataResult xlData;
    /**
     * Read only when detailType is "A"; it must be non-null by then.
     */
    private DictHuiyiDataResult huiyiData;//会议申请
    private List<DictSuggestResult> suggestResults; // 保存意见

    /**
     * In the "XN" branch, selects the five award-related groups; it is checked before flagX, so
     * flagX is ignored while this is true.
     */
    boolean flagW = false;
    private List<DictWordListDate> currentFileList;// 当前处理的附件列表
    private List<DictWordListDate> pidNotifyList;//中标通知书
    private List<DictWordListDate> clientFileList;//客户招标文件
    private List<DictWordListDate> companyFileList;// 公司投标文件

    /**
     * Selects the two punishment groups, but only when flagW is false and winPeopleModel is
     * neither "中国移动" nor "集成商".
     */
    boolean flagX = false;

    boolean stateFlag;

    //保存附件相关变量
    private AttachmentAdapter2 adapterBs;
    private AttachmentAdapter2 adapterBt;
    private AttachmentAdapter2 adapterBu;
    private AttachmentAdapter2 adapterBv;
    private AttachmentAdapter2 adapterBw;
    private List<BMDetailAttatchModel> attachListC;
    private List<BMDetailAttatchModel> attachListD;
    private List<BMDetailAttatchModel> attachListE;
    private List<BMDetailAttatchModel> attachListF;
    private List<BMDetailAttatchModel> attachListG;

    // 可编辑时各附件分组对应的文件信息，删除附件时使用
    List<MMDetailResult.NmaFileBean> attachFiles1;
    /**
     * Each list is index-aligned with the matching attachListC..G entry, since both are filled in
     * the same loop; long-press deletes look them up by the row position.
     */
    List<MMDetailResult.NmaFileBean> attachFiles2;
    List<MMDetailResult.NmaFileBean> attachFiles3;
    List<MMDetailResult.NmaFileBean> attachFiles4;
    List<MMDetailResult.NmaFileBean> attachFiles5;

    private NoScrollListview attachListView;

    LinearLayout attachLayout;
    View attachItemView;
    TextView headerText;
    private List<DictWordListDate> enclosureList;// 附件

    /**
     * Only ever added to in showAttachments, never reset there; a second call adds the same files
     * again on top of the first count.
     */
    int attachCount = 0;//附件总数量

    /**
     * Maps saved opinions to suggestion rows, returning null instead of an empty list when there
     * are none.
     */
    @Override
    protected List<BMSuggestModel> buildSuggestions(DictMainDetailResult data) {
        if (CommonUtils.isListEmpty(suggestResults)) {
            return null;
        }
        List<BMSuggestModel> suggestList = new ArrayList<>();

        // Reverses the field in place, so every call flips the stored order again: two calls give
        // the original order back.
        Collections.reverse(suggestResults);
        // Meeting opinions have no usable date here, so the date is a single space and
        // modifiedTime goes into the node-name slot.
        if ("A".equals(detailType)) {
            for (DictSuggestResult model : suggestResults) {
                BMSuggestModel suggest = new BMSuggestModel();
                suggest.setApprovingDate(" ");//审批日期
                suggest.setApprovingOpinion(model.content);
                suggest.setApproverName(model.currentUserName);
                suggest.setCurrentNodeName(model.modifiedTime);
                suggestList.add(suggest);
            }
        } else {
            for (DictSuggestResult model : suggestResults) {
                BMSuggestModel suggest = new BMSuggestModel();
                suggest.setApprovingDate(model.modifiedTime);
                suggest.setApprovingOpinion(model.content);
                suggest.setApproverName(model.producerName);
                // A null department or company shows as the text "null", e.g. "null-X".
                suggest.setCurrentNodeName(model.departmentName + "-" + model.companyName);
                suggestList.add(suggest);
            }
        }

        return suggestList;
    }

    /**
     * Rebuilds every attachment section from the current data and refreshes the count at the end.
     */
    public void showAttachments(DictMainDetailResult data) {
        super.showDetail(data);
        ((ActivityBaseDetailBinding) binding).firstLinearLayout.removeAllViews();// 清空附件加载试图
        if ("XN".equals(detailType)) {
            if (flagW) {
                if (flagW) {
                    //中标公示截图
                    View firstItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    final TextView firstTitle = (TextView) firstItemView.findViewById(R.id.attatch_title);
                    attachListView = (NoScrollListview) firstItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) firstItemView.findViewById(R.id.addImage);
                    if (editable) {
                        firstTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>中标公示截图：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        firstTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>中标公示截图："));
                        addImage.setVisibility(View.GONE);
                    }

                    // Tags the picked file with group "1" so it lands in this section.
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachGroup = "1";// 中标公示截图
                            pickFile();
                        }
                    });

                    attachListC = new ArrayList<>();
                    // 这里先判空

                    currentFileList = new ArrayList<>();
                    attachFiles1 = new ArrayList<>();
                    // A null list from the server leaves an empty list, so the section still
                    // shows, with no rows, and adds nothing to the count.
                    if (xnData.bidPublicityFileList != null) {
                        // This reuses the server's list object rather than a copy.
                        currentFileList = xnData.bidPublicityFileList;
                        attachCount += xnData.bidPublicityFileList.size();
                    }

                    for (DictWordListDate attach : currentFileList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        // fileSize is unboxed here, so a null size throws; values above int range
                        // wrap when narrowed.
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        // The download link carries the encrypted user id and appcode "dict"; the
                        // meeting branch uses "dictFlow" instead.
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        // NmaFileBean rows exist only in edit mode; the long-press handlers that
                        // read them are registered only in edit mode too, so the positions always
                        // line up.
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles1.add(fileBean);
                        }
                        attachListC.add(model);
                    }

                    adapterBs = new AttachmentAdapter2(activity, attachListC, "");
                    attachListView.setAdapter(adapterBs);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(firstItemView);

                    // Long-press deletion is offered only when editable; the read-only view has no
                    // handler.
                    if (editable) {
                        adapterBs.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {

                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The row position indexes attachFiles1, which matches
                                        // attachListC one to one.
                                        deleteAttachment(attachFiles1.get(position).id, position, "");
                                    }
                                });
                            }
                        });
                    }
                }
                // Group "2" section; same build steps as group "1", backed by attachListD,
                // attachFiles2 and adapterBt.
                if (flagW) {
                    //喜报图片
                    attachItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    final TextView thirdTitle = (TextView) attachItemView.findViewById(R.id.attatch_title);
                    NoScrollListview attachListView = (NoScrollListview) attachItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) attachItemView.findViewById(R.id.addImage);
                    if (editable) {
                        thirdTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>喜报图片：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        thirdTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>喜报图片："));
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Routes the picked file to group "2".
                            attachGroup = "2";// 喜报图片
                            pickFile();
                        }
                    });

                    attachListD = new ArrayList<>();
                    // 这里先判空

                    currentFileList = new ArrayList<>();
                    attachFiles2 = new ArrayList<>();
                    if (xnData.goodNewsFileList != null) {
                        currentFileList = xnData.goodNewsFileList;
                        attachCount += xnData.goodNewsFileList.size();
                    }

                    for (DictWordListDate attach : currentFileList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles2.add(fileBean);
                        }
                        attachListD.add(model);
                    }

                    adapterBt = new AttachmentAdapter2(activity, attachListD, "");
                    attachListView.setAdapter(adapterBt);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(attachItemView);

                    if (editable) {
                        adapterBt.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(attachFiles2.get(position).id, position, "2");
                                    }
                                });
                            }
                        });
                    }
                }

                // Group "3" keeps its own pidNotifyList, and it is the only section in this branch
                // without the red required star.
                if (flagW) {
                    //中标通知书 可能选择多个
                    View thirdItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    final TextView secondTitle = (TextView) thirdItemView.findViewById(R.id.attatch_title);
                    final NoScrollListview attachListView = (NoScrollListview) thirdItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) thirdItemView.findViewById(R.id.addImage);
                    if (editable) {
                        secondTitle.setText(Html.fromHtml("中标通知书：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        secondTitle.setText(Html.fromHtml("中标通知书："));
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Routes the picked file to group "3".
                            attachGroup = "3";// 中标通知书
                            pickFile();
                        }
                    });

                    attachListE = new ArrayList<>();
                    // 这里先判空

                    pidNotifyList = new ArrayList<>();
                    attachFiles3 = new ArrayList<>();
                    if (xnData.pidNotifyFileList != null) {
                        pidNotifyList = xnData.pidNotifyFileList;
                        attachCount += xnData.pidNotifyFileList.size();
                    }

                    for (DictWordListDate attach : pidNotifyList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles3.add(fileBean);
                        }
                        attachListE.add(model);
                    }
                    adapterBu = new AttachmentAdapter2(activity, attachListE, "");
                    attachListView.setAdapter(adapterBu);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(thirdItemView);

                    if (editable) {
                        adapterBu.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(attachFiles3.get(position).id, position, "3");
                                    }
                                });
                            }
                        });
                    }
                }
                // Group "4"; the list is kept in clientFileList.
                if (flagW) {
                    //客户招标文件 可能选择多个
                    View forthItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    final TextView secondTitle = (TextView) forthItemView.findViewById(R.id.attatch_title);
                    final NoScrollListview attachListView = (NoScrollListview) forthItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) forthItemView.findViewById(R.id.addImage);
                    if (editable) {
                        secondTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>客户招标文件：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        secondTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>客户招标文件："));
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Routes the picked file to group "4".
                            attachGroup = "4";// 客户招标文件
                            pickFile();
                        }
                    });

                    attachListF = new ArrayList<>();
                    // 这里先判空

                    clientFileList = new ArrayList<>();
                    attachFiles4 = new ArrayList<>();
                    if (xnData.clientFileList != null) {
                        clientFileList = xnData.clientFileList;
                        attachCount += xnData.clientFileList.size();
                    }

                    for (DictWordListDate attach : clientFileList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles4.add(fileBean);
                        }
                        attachListF.add(model);
                    }
                    adapterBv = new AttachmentAdapter2(activity, attachListF, "");
                    attachListView.setAdapter(adapterBv);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(forthItemView);

                    if (editable) {
                        adapterBv.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(attachFiles4.get(position).id, position, "4");
                                    }
                                });
                            }
                        });
                    }
                }
                // Group "5"; the list is kept in companyFileList.
                if (flagW) {
                    //公司投标文件 可能选择多个
                    View fifthItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    final TextView secondTitle = (TextView) fifthItemView.findViewById(R.id.attatch_title);
                    final NoScrollListview attachListView = (NoScrollListview) fifthItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) fifthItemView.findViewById(R.id.addImage);
                    if (editable) {
                        secondTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>公司投标文件：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        secondTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>公司投标文件："));
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Routes the picked file to group "5".
                            attachGroup = "5";// 公司投标文件
                            pickFile();
                        }
                    });

                    attachListG = new ArrayList<>();
                    // 这里先判空

                    companyFileList = new ArrayList<>();
                    attachFiles5 = new ArrayList<>();
                    if (xnData.companyFileList != null) {
                        companyFileList = xnData.companyFileList;
                        attachCount += xnData.companyFileList.size();
                    }

                    for (DictWordListDate attach : companyFileList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles5.add(fileBean);
                        }
                        attachListG.add(model);
                    }
                    adapterBw = new AttachmentAdapter2(activity, attachListG, "");
                    attachListView.setAdapter(adapterBw);
                    ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(fifthItemView);

                    if (editable) {
                        adapterBw.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(attachFiles5.get(position).id, position, "5");
                                    }
                                });
                            }
                        });
                    }
                }
            } else if (!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                // These punishment sections reuse groups "1" and "2" together with attachListC/D,
                // attachFiles1/2 and adapterBs/Bt, so they never show alongside the flagW
                // sections.
                if (flagX) {// 处罚相关附件
                    if (flagX) {
                        // 处罚公文
                        View bidNoteView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                        final TextView title1 = (TextView) bidNoteView.findViewById(R.id.attatch_title);
                        attachListView = (NoScrollListview) bidNoteView.findViewById(R.id.bm_list_attatch);
                        ImageView addImage = (ImageView) bidNoteView.findViewById(R.id.addImage);
                        if (editable) {
                            title1.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>处罚公文文件：(长按可删除)"));
                            addImage.setVisibility(View.VISIBLE);
                        } else {
                            title1.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>处罚公文文件："));
                            addImage.setVisibility(View.GONE);
                        }

                        addImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same group number as the first flagW section; pickFile tells
                                // them apart only through which branch built the screen.
                                attachGroup = "1";// 处罚公文
                                pickFile();
                            }
                        });

                        attachListC = new ArrayList<>();
                        // 这里先判空

                        currentFileList = new ArrayList<>();
                        attachFiles1 = new ArrayList<>();
                        if (xnData.punishFileList != null) {
                            currentFileList = xnData.punishFileList;
                            attachCount += xnData.punishFileList.size();
                        }


                        for (DictWordListDate attach : currentFileList) {
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                            model.setShowName(attach.fileName);
                            model.setFileType(attach.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                            model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                            model.setId(attach.id);
                            if (editable) {
                                fileBean.id = attach.id;
                                fileBean.fileName = attach.fileName;
                                fileBean.fileType = attach.fileType;
                                fileBean.fileSize = attach.fileSize.intValue();
                                fileBean.fileSize = attach.fileSize.intValue();
                                fileBean.anonymousFilePath = attach.anonymousFilePath;
                                fileBean.mobileFilePath = attach.mobileFilePath;

                                attachFiles1.add(fileBean);
                            }
                            attachListC.add(model);
                        }

                        adapterBs = new AttachmentAdapter2(activity, attachListC, "");
                        attachListView.setAdapter(adapterBs);
                        ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(bidNoteView);

                        if (editable) {
                            adapterBs.setItemLongClickListener(new ItemClickListener() {
                                @Override
                                public void itemClicked(final int position) {
                                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteAttachment(attachFiles1.get(position).id, position, "1");
                                        }
                                    });

                                }
                            });
                        }
                    }

                    if (flagX) {
                        //处罚依据
                        View pushInfoView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                        final TextView title2 = (TextView) pushInfoView.findViewById(R.id.attatch_title);
                        final NoScrollListview attachListView = (NoScrollListview) pushInfoView.findViewById(R.id.bm_list_attatch);
                        ImageView addImage = (ImageView) pushInfoView.findViewById(R.id.addImage);
                        if (editable) {
                            title2.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>处罚依据：(长按可删除)"));
                            addImage.setVisibility(View.VISIBLE);
                        } else {
                            title2.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>处罚依据："));
                            addImage.setVisibility(View.GONE);
                        }
                        addImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                attachGroup = "2";// 处罚依据
                                pickFile();
                            }
                        });

                        attachListD = new ArrayList<>();
                        // 这里先判空

                        currentFileList = new ArrayList<>();
                        attachFiles2 = new ArrayList<>();
                        // punishBasisFile is a list despite its singular name; null is treated as
                        // empty.
                        if (xnData.punishBasisFile != null) {
                            currentFileList = xnData.punishBasisFile;
                            attachCount += xnData.punishBasisFile.size();
                        }

                        for (DictWordListDate attach : currentFileList) {
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                            model.setShowName(attach.fileName);
                            model.setFileType(attach.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                            model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                            model.setId(attach.id);
                            if (editable) {
                                fileBean.id = attach.id;
                                fileBean.fileName = attach.fileName;
                                fileBean.fileType = attach.fileType;
                                fileBean.fileSize = attach.fileSize.intValue();
                                fileBean.fileSize = attach.fileSize.intValue();
                                fileBean.anonymousFilePath = attach.anonymousFilePath;
                                fileBean.mobileFilePath = attach.mobileFilePath;

                                attachFiles2.add(fileBean);
                            }
                            attachListD.add(model);
                        }
                        adapterBt = new AttachmentAdapter2(activity, attachListD, "");
                        attachListView.setAdapter(adapterBt);
                        ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(pushInfoView);

                        if (editable) {
                            adapterBt.setItemLongClickListener(new ItemClickListener() {
                                @Override
                                public void itemClicked(final int position) {
                                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteAttachment(attachFiles2.get(position).id, position, "2");
                                        }
                                    });

                                }
                            });
                        }
                    }

                }
            }

        } else if ("XL".equals(detailType)) {
            // Read-only section: it has no add button, no file beans and no delete handler,
            // whatever editable says.
            View bidNoteView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            final TextView title1 = (TextView) bidNoteView.findViewById(R.id.attatch_title);
            attachListView = (NoScrollListview) bidNoteView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) bidNoteView.findViewById(R.id.addImage);
            title1.setText("附件：");

            addImage.setVisibility(View.GONE);


            attachListC = new ArrayList<>();
            // 这里先判空

            currentFileList = new ArrayList<>();
            // A null fileList leaves the section empty and the count unchanged.
            if (xlData.fileList != null) {
                currentFileList = xlData.fileList;
                attachCount += xlData.fileList.size();
            }

            for (DictWordListDate attach : currentFileList) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(attach.fileName);
                model.setFileType(attach.fileType);
                model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                model.setId(attach.id);
                attachListC.add(model);
            }

            adapterBs = new AttachmentAdapter2(activity, attachListC, "");
            attachListView.setAdapter(adapterBs);
            ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(bidNoteView);

        } else if ("A".equals(detailType)) {// 会议申请
            View pushInfoView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            final TextView title2 = (TextView) pushInfoView.findViewById(R.id.attatch_title);
            attachListView = (NoScrollListview) pushInfoView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) pushInfoView.findViewById(R.id.addImage);
            // Unlike the other sections, the body title is plain text with no required star.
            if (editable) {
                title2.setText("正文：(长按可删除)");
                addImage.setVisibility(View.VISIBLE);
            } else {
                title2.setText("正文：");
                addImage.setVisibility(View.GONE);
            }


            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachGroup = "1";// 正文
                    pickFile();
                }
            });

            attachListC = new ArrayList<>();
            // 这里先判空

            currentFileList = new ArrayList<>();
            attachFiles1 = new ArrayList<>();
            if (huiyiData.textFile != null) {
                currentFileList = huiyiData.textFile;
                attachCount += huiyiData.textFile.size();
            }

            for (DictWordListDate attach : currentFileList) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                model.setShowName(attach.fileName);
                model.setFileType(attach.fileType);
                model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                // Meeting files are downloaded with appcode "dictFlow", not "dict".
                model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dictFlow");
                model.setId(attach.id);
                if (editable) {
                    fileBean.id = attach.id;
                    fileBean.fileName = attach.fileName;
                    fileBean.fileType = attach.fileType;
                    fileBean.fileSize = attach.fileSize.intValue();
                    fileBean.anonymousFilePath = attach.anonymousFilePath;
                    fileBean.mobileFilePath = attach.mobileFilePath;

                    attachFiles1.add(fileBean);
                }
                attachListC.add(model);
            }

            adapterBs = new AttachmentAdapter2(activity, attachListC, "");
            attachListView.setAdapter(adapterBs);
            ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(pushInfoView);

            if (editable) {
                adapterBs.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(final int position) {

                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This deletion is local only: the row and its bean are removed at
                                // the same index so the two lists stay aligned; the adapter is
                                // refreshed between the two removals.
                                attachListC.remove(position);
                                adapterBs.notifyDataSetChanged();
                                attachFiles1.remove(position);
                            }
                        });
                    }
                });
            }

            // Second meeting section, backed by attachListD, attachFiles2 and adapterBt.
            View pushInfoView2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            final TextView title3 = (TextView) pushInfoView2.findViewById(R.id.attatch_title);
            final NoScrollListview attachListView2 = (NoScrollListview) pushInfoView2.findViewById(R.id.bm_list_attatch);
            ImageView addImage2 = (ImageView) pushInfoView2.findViewById(R.id.addImage);
            if (editable) {
                title3.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>附件：(长按可删除)"));
                addImage2.setVisibility(View.VISIBLE);
            } else {
                title3.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>附件："));
                addImage2.setVisibility(View.GONE);
            }
            addImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the picked file to group "2".
                    attachGroup = "2";// 附件
                    pickFile();
                }
            });

            attachListD = new ArrayList<>();
            // 这里先判空

            enclosureList = new ArrayList<>();
            attachFiles2 = new ArrayList<>();
            // A null enclosureFile leaves the section empty and the count unchanged.
            if (huiyiData.enclosureFile != null) {
                enclosureList = huiyiData.enclosureFile;
                attachCount += huiyiData.enclosureFile.size();
            }

            for (DictWordListDate attach : enclosureList) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                model.setShowName(attach.fileName);
                model.setFileType(attach.fileType);
                model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dictFlow");
                model.setId(attach.id);
                if (editable) {
                    fileBean.id = attach.id;
                    fileBean.fileName = attach.fileName;
                    fileBean.fileType = attach.fileType;
                    fileBean.fileSize = attach.fileSize.intValue();
                    fileBean.anonymousFilePath = attach.anonymousFilePath;
                    fileBean.mobileFilePath = attach.mobileFilePath;

                    attachFiles2.add(fileBean);
                }
                attachListD.add(model);
            }

            adapterBt = new AttachmentAdapter2(activity, attachListD, "");
            attachListView2.setAdapter(adapterBt);
            ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(pushInfoView2);

            if (editable) {
                adapterBt.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(final int position) {

                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the row and its bean at the same index, keeping
                                // attachListD and attachFiles2 aligned; nothing is sent to the
                                // server here.
                                attachListD.remove(position);
                                adapterBt.notifyDataSetChanged();
                                attachFiles2.remove(position);
                            }
                        });
                    }
                });
            }

        } else {
            ((ActivityBaseDetailBinding) binding).firstLinearLayout.setVisibility(View.GONE);
        }


        // Runs after every branch, including the hidden one, so the count shown reflects whatever
        // attachCount holds by now.
        updateAttachCount();// 所有附件加载完成后刷新附件个数
    }


}
