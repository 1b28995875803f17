/*
 * Shows a read-only detail screen for one of three record kinds, chosen by the "typecode" intent
 * extra: "shangji", "guabiao" or "kaibiao". readIntent stores the id and kind and puts empty
 * placeholder models in the three data fields. requestData calls the API method for that kind and
 * stores the response in the matching field on the main thread, then calls onDataLoaded. bindData
 * builds its rows from those stored fields, not from its argument. Nested EditUtil instances fill
 * blank rows, private show/hide helpers toggle those sections from the loaded flags, and
 * openAttachment opens a tapped publicity file in an image or office preview.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSJInfoData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXMFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The base class is parameterized with DictSJInfoData for all three kinds; the guabiao and kaibiao
 * data live in their own fields instead of going through that type.
 */
public class DictSJDetailActivity extends NewBaseDetailActivity<DictSJInfoData> {

    /**
     * Id passed in by the caller; requestData sends it under key "businessId" for shangji and
     * under key "id" for the other two kinds.
     */
    private String businessId;
    /**
     * Selects the branch in both requestData and bindData; any value other than the three known
     * strings sends no request and adds no rows.
     */
    private String typeCode;
    private DictSJInfoData shangjiData;// 商机
    private DictXMFromDataResult guabiaoResult;// 挂标关联
    private EditUtil detailEditUtil;// 基础编辑控件工具类
    private EditUtil businessEditUtil;// 选择商机编辑控件工具类
    private EditUtil invalidReasonEditUtil;// 无效原因编辑控件工具类
    private EditUtil emphasisEditUtil;// 共性(重点)项目名称编辑控件工具类
    private EditUtil kaibiaoBusinessEditUtil;// 开标选择商机编辑控件工具类
    private EditUtil sectionEditUtil;// 是否分中不同标段处理编辑控件工具类
    private EditUtil punishEditUtil;// 是否处罚或免责编辑控件工具类
    private DictXNFromDataResult kaibiaoResult;// 开标关联

    /**
     * These layout fields stay null until the matching branch of bindData creates them, so the
     * show/hide helpers below must only run after that creation.
     */
    LinearLayout businessLayout;//选择商机布局
    LinearLayout invalidReasonLayout;//无效原因布局
    LinearLayout emphasisLayout;// 共性(重点)项目名称布局
    LinearLayout kaibiaoBusinessLayout;//开标选择商机布局
    LinearLayout sectionLayout;//是否分中不同标段处理布局
    LinearLayout punishLayout;//是否处罚或免责处理布局
    /**
     * Set only in the kaibiao branch when there are publicity files; openAttachment also uses it
     * as the view the preview transition starts from.
     */
    TextView publicityPreviewView;// 中标公示截图

    @Override
    protected void readIntent(Intent intent) {
        businessId = intent.getStringExtra("businessId");
        // The extra key is "typecode" with a lowercase c, unlike the field name.
        typeCode = intent.getStringExtra("typecode");
        // Empty instances keep the three data fields non-null before a response replaces the one
        // that matches typeCode.
        shangjiData = new DictSJInfoData();
        guabiaoResult = new DictXMFromDataResult();
        kaibiaoResult = new DictXNFromDataResult();
    }

    @Override
    protected void initViews() {
        // Only delegates; no extra views are set up here.
        super.initViews();
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(DictSJInfoData data) {
        // Returns null for every kind; the only attachments this screen shows are the publicity
        // files that bindData adds in the kaibiao branch.
        return null;
    }

    @Override
    protected Intent finishBack() {
        // Returns null for every kind, so no result Intent is built here.
        return null;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(DictSJInfoData data) {
        // Returns null for every kind; suggestion rows are not supplied from this class.
        return null;
    }

    @Override
    protected void bindData(DictSJInfoData result) {
        // A new EditUtil is made on each call, given the inflater and the footer layout, with the
        // content layout set as its base-info container.
        detailEditUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        detailEditUtil.setBaseInfoContainer(getContentLayout());
        binding.headerDivider.setVisibility(View.GONE);
        // Every row in this branch passes the same key "businessName", while the other branches
        // pass one key per field.
        if ("shangji".equals(typeCode)){
            binding.selectableTextTwo.setText("查看商机数据详情");
            binding.selectableTextOne.setVisibility(View.GONE);
            // The main util uses a min span of 100 here, while the nested utils in the other
            // branches use 22.
            detailEditUtil.setMinSpan(100);
            detailEditUtil.addTextField("商机编号：", "businessName", shangjiData.business_ID, -1,false);
            detailEditUtil.addTextField("项目名称：", "businessName", shangjiData.project_NAME, -1,false);
            detailEditUtil.addTextField("地市：", "businessName", shangjiData.city, -1,false);
            detailEditUtil.addTextField("县区：", "businessName", shangjiData.county, -1,false);
            detailEditUtil.addTextField("客户经理：", "businessName", shangjiData.manager_NAME, -1,false);
            detailEditUtil.addTextField("客户经理联系方式：", "businessName", shangjiData.manager_TEL, -1,false);
            detailEditUtil.addTextField("业务类型：", "businessName", shangjiData.business_TYPE, -1,false);
            detailEditUtil.addTextField("行业类型：", "businessName", shangjiData.industry_TYPE, -1,false);
            detailEditUtil.addTextField("开标日期：", "businessName", shangjiData.open_BID_DATE, -1,false);
            detailEditUtil.addTextField("上报日期：", "businessName", shangjiData.report_DATE, -1,false);
            detailEditUtil.addTextField("商机状态：", "businessName", shangjiData.status, -1,false);
            detailEditUtil.addTextField("商机处理人：", "businessName", shangjiData.business_PROCESSOR, -1,false);
            detailEditUtil.addTextField("商机获取方式：", "businessName", shangjiData.obtain_METHOD, -1,false);
            detailEditUtil.addTextField("是否招投标：", "businessName", shangjiData.data2, -1,false);
        }else if ("guabiao".equals(typeCode)){
            binding.selectableTextTwo.setText("挂标关联详情");
            // Html.fromHtml turns the font tag into a red styled notice in the first header text
            // view.
            binding.selectableTextOne.setText(Html.fromHtml("<font color=\"#F55D5D\">提示：该表单带*字段都为必填项</font>"));
            detailEditUtil.addSingleTitleRow("挂标关联数据", 0);
            detailEditUtil.addTextField("项目名称：", "projectName", guabiaoResult.projectName, -1,false);
            detailEditUtil.addTextField("地市：", "city", guabiaoResult.city, -1,false);
            detailEditUtil.addTextField("县区：", "counties", guabiaoResult.counties, -1,false);
            detailEditUtil.addTextField("招标人：", "biddingPeople", guabiaoResult.biddingPeople, -1,false);
            detailEditUtil.addTextField("招标代理机构：", "biddingAgency", guabiaoResult.biddingAgency, -1,false);
            detailEditUtil.addTextField("采购方式：", "purchasingMethod", guabiaoResult.purchasingMethod, -1,false);
            detailEditUtil.addTextField("招标预算(万元)：", "biddingBudget", guabiaoResult.biddingBudget, -1,false);
            detailEditUtil.addTextField("招标文件购买金额(元)：", "biddingFileAmount", guabiaoResult.biddingFileAmount, -1,false);
            detailEditUtil.addTextField("截止报名时间：", "closeRegistrationTime", guabiaoResult.closeRegistrationTime, -1,false);
            detailEditUtil.addTextField("投标方式：", "biddingMethod", guabiaoResult.biddingMethod, -1,false);
            detailEditUtil.addTextField("开标时间：", "openBiddingTime", guabiaoResult.openBiddingTime, -1,false);
            detailEditUtil.addTextField("招标公告日期：", "tenderDate", guabiaoResult.tenderDate, -1,false);
            detailEditUtil.addTextField("行业归属：", "industryAttribution", guabiaoResult.industryAttribution, -1,false);
            detailEditUtil.addTextField("公告链接：", "announcementUrl", guabiaoResult.announcementUrl, -1,false);
            detailEditUtil.addTextField("数据来源：", "dataSources", guabiaoResult.dataSources, -1,false);
            detailEditUtil.addTextField("数据时间：", "dataTime", guabiaoResult.dataTime, -1,false);
            detailEditUtil.addTextField("处理时限(天)：", "processLimited", guabiaoResult.processLimited, -1,false);
            detailEditUtil.addTextField("联系人：", "contactPerson", guabiaoResult.contactPerson, -1,false);
            detailEditUtil.addTextField("联系电话：", "contactPersonTel", guabiaoResult.contactPersonTel, -1,false);
            detailEditUtil.addSingleTitleRow("承办", 0);
            // isEffective is a boolean, shown as 是 when true and 否 when false.
            detailEditUtil.addTextField("是否有效信息：", "isEffective", guabiaoResult.isEffective ? "是" : "否", -1,false);
            // addBlankRow returns a LinearLayout; its children are cleared so the nested EditUtil
            // created next is the only thing adding rows to it.
            businessLayout = detailEditUtil.addBlankRow("选择商机");
            businessLayout.removeAllViews();
            businessEditUtil = new EditUtil(activity, getLayoutInflater(), businessLayout);
            businessEditUtil.setBaseInfoContainer(getContentLayout());
            businessEditUtil.setMinSpan(22);
            businessEditUtil.addTextField("商机名称：", "businessName", guabiaoResult.businessName, -1,false);
            businessEditUtil.addTextField("商机编号：", "businessId", guabiaoResult.businessId, -1,false);
            businessEditUtil.addTextField("客户编码：", "customerCode", guabiaoResult.customerCode, -1,false);
            businessEditUtil.addTextField("客户名称：", "customerName", guabiaoResult.customerName, -1,false);
            businessEditUtil.addTextField("商机预算(万元)：", "budgetAmount", guabiaoResult.budgetAmount, -1,false);
            businessEditUtil.addTextField("商机录入时间：", "budgetTime", guabiaoResult.budgetTime, -1,false);
            businessEditUtil.addTextField("商机提前量(天)：", "businessAdvance", guabiaoResult.businessAdvance, -1,false);
            // The red note is display text only; this class never computes businessSign from
            // businessAdvance.
            businessEditUtil.addMoreEditRow(false,false,"上报商机标志：","businessSign",guabiaoResult.businessSign,"<font color=\"#F55D5D\">注: 当\u201d商机提前量(天)\u201c大于等于5天为\u201c有效\u201d上报，否则，为\u201c无效\u201d上报</font>");
            // Same blank-row pattern as the business section, with its own nested EditUtil holding
            // the invalid-reason field.
            invalidReasonLayout = detailEditUtil.addBlankRow("填写无效原因");
            invalidReasonLayout.removeAllViews();
            invalidReasonEditUtil = new EditUtil(activity, getLayoutInflater(), invalidReasonLayout);
            invalidReasonEditUtil.setBaseInfoContainer(getContentLayout());
            invalidReasonEditUtil.setMinSpan(22);
            invalidReasonEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "无效原因：（最多200字）", "invalidReason", guabiaoResult.invalidReason, -1);
            // Hidden right away; the isEffective check below then leaves exactly one of the
            // business and invalid-reason layouts visible.
            invalidReasonLayout.setVisibility(View.GONE);
            detailEditUtil.addTextField("备注：", "remarks", guabiaoResult.remarks, -1,false);
            // Example: isEffective true shows the business layout and hides the invalid-reason
            // layout; false does the reverse.
            if (guabiaoResult.isEffective) {
                showBusinessLayout();
            } else {
                showInvalidReasonLayout();
            }
            detailEditUtil.addSingleTitleRow("审批", 0);
            detailEditUtil.addTextField("审核结果：", "auditResults", guabiaoResult.auditResults, -1,false);
            detailEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, false, "审核意见：（最多200字）", "auditOpinion", guabiaoResult.auditOpinion, -1);
            detailEditUtil.addTextField("是否共性(重点)项目：", "isEmphasis", guabiaoResult.isEmphasis, -1,false);
            // The emphasis-name section is built the same way and shown or hidden by the
            // isEmphasis string below.
            emphasisLayout = detailEditUtil.addBlankRow("选择共性(重点)项目名称");
            emphasisLayout.removeAllViews();
            emphasisEditUtil = new EditUtil(activity, getLayoutInflater(), emphasisLayout);
            emphasisEditUtil.setBaseInfoContainer(getContentLayout());
            emphasisEditUtil.setMinSpan(22);
            emphasisEditUtil.addTextField("共性(重点)项目名称：", "emphasisName", guabiaoResult.emphasisName, -1,false);
            // Only the exact string "是" shows the section; null, empty, "否" or any other text
            // hides it.
            if (!CommonUtils.isStringEmpty(guabiaoResult.isEmphasis) && "是".equals(guabiaoResult.isEmphasis)) {
                showEmphasisLayout();
            } else {
                hideEmphasisLayout();
            }
        }else if ("kaibiao".equals(typeCode)) {
            binding.selectableTextTwo.setText("开标关联详情");
            binding.selectableTextOne.setText(Html.fromHtml("<font color=\"#F55D5D\">提示：该表单带*字段都为必填项</font>"));
            detailEditUtil.addSingleTitleRow("开标关联数据", 0);
            detailEditUtil.addTextField("项目名称：", "projectName", kaibiaoResult.projectName, -1,false);
            detailEditUtil.addTextField("地市：", "city", kaibiaoResult.city, -1,false);
            detailEditUtil.addTextField("县区：", "counties", kaibiaoResult.counties, -1,false);
            detailEditUtil.addTextField("招标人：", "biddingPeople", kaibiaoResult.biddingPeople, -1,false);
            detailEditUtil.addTextField("招标代理机构：", "biddingAgency", kaibiaoResult.biddingAgency, -1,false);
            detailEditUtil.addTextField("采购方式：", "purchasingMethod", kaibiaoResult.purchasingMethod, -1,false);
            detailEditUtil.addTextField("招标预算(万元)：", "biddingBudget", kaibiaoResult.biddingBudget, -1,false);
            detailEditUtil.addTextField("中标服务费：", "winServiceCharge", kaibiaoResult.winServiceCharge, -1,false);
            detailEditUtil.addTextField("中标人：", "winPeople", kaibiaoResult.winPeople, -1,false);
            detailEditUtil.addTextField("中标日期：", "winDate", kaibiaoResult.winDate, -1,false);
            detailEditUtil.addTextField("中标金额：", "winMoney", kaibiaoResult.winMoney, -1,false);
            detailEditUtil.addTextField("中标人模型：", "winPeopleModel", kaibiaoResult.winPeopleModel, -1,false);
            // winType is listed only when winPeopleModel equals "移动" exactly; the non-"移动" blocks
            // further down are the complement of this test.
            if ("移动".equals(kaibiaoResult.winPeopleModel)) {
                detailEditUtil.addTextField("中标类型：", "winType", kaibiaoResult.winType, -1,false);
            }
            detailEditUtil.addTextField("公告链接：", "announcementUrl", kaibiaoResult.announcementUrl, -1,false);
            detailEditUtil.addTextField("行业归属：", "industryAttribution", kaibiaoResult.industryAttribution, -1,false);
            detailEditUtil.addTextField("数据来源：", "dataSources", kaibiaoResult.dataSources, -1,false);
            detailEditUtil.addTextField("数据时间：", "dataTime", kaibiaoResult.dataTime, -1,false);
            detailEditUtil.addTextField("处理时限(天)：", "processLimited", kaibiaoResult.processLimited, -1,false);
            // Any isClaim value other than "认领", including null, shows the not-claimed text; these
            // rows pass an empty key.
            if ("认领".equals(kaibiaoResult.isClaim)) {
                detailEditUtil.addTextField("是否认领(地市公司)：", "", "认领(本公司项目)", -1,false);
            } else {
                detailEditUtil.addTextField("是否认领(地市公司)：", "", "不认领(非本公司项目)", -1,false);
            }
            // Same rule as the city-level claim, applied to isClaimCounty.
            if ("认领".equals(kaibiaoResult.isClaimCounty)) {
                detailEditUtil.addTextField("是否认领(县区公司)：", "", "认领(本公司项目)", -1,false);
            } else {
                detailEditUtil.addTextField("是否认领(县区公司)：", "", "不认领(非本公司项目)", -1,false);
            }
            detailEditUtil.addSingleTitleRow("承办", 0);
            // Business details for kaibiao go into their own blank row and nested EditUtil; unlike
            // guabiao, this section is never hidden.
            kaibiaoBusinessLayout = detailEditUtil.addBlankRow("选择商机");
            kaibiaoBusinessLayout.removeAllViews();
            kaibiaoBusinessEditUtil = new EditUtil(activity, getLayoutInflater(), kaibiaoBusinessLayout);
            kaibiaoBusinessEditUtil.setBaseInfoContainer(getContentLayout());
            kaibiaoBusinessEditUtil.setMinSpan(22);
            kaibiaoBusinessEditUtil.addTextField("商机名称：", "businessName", kaibiaoResult.businessName, -1,false);
            kaibiaoBusinessEditUtil.addTextField("商机编号：", "businessId", kaibiaoResult.businessId, -1,false);
            kaibiaoBusinessEditUtil.addTextField("客户编码：", "customerCode", kaibiaoResult.customerCode, -1,false);
            kaibiaoBusinessEditUtil.addTextField("客户名称：", "customerName", kaibiaoResult.customerName, -1,false);
            kaibiaoBusinessEditUtil.addTextField("商机预算(万元)：", "budgetAmount", kaibiaoResult.budgetAmount, -1,false);
            kaibiaoBusinessEditUtil.addTextField("商机录入时间：", "budgetTime", kaibiaoResult.budgetTime, -1,false);
            // The note states how the advance is calculated, but the value shown is the one from
            // the response as it stands.
            kaibiaoBusinessEditUtil.addMoreEditRow(false,false,"商机提前量(天)：","businessAdvance",kaibiaoResult.businessAdvance,"<font color=\"#F55D5D\">注:商机提前量计算规则为\u201c招标公告日期与商机录入日期差\u201d</font>");
            kaibiaoBusinessEditUtil.addTextField("招标公告日期：", "noticeTime", kaibiaoResult.noticeTime, -1,false);
            kaibiaoBusinessEditUtil.addTextField("是否共性(重点)项目：", "isEmphasis", kaibiaoResult.isEmphasis, -1,false);
            kaibiaoBusinessEditUtil.addTextField("共性(重点)项目名称：", "emphasisName", kaibiaoResult.emphasisName, -1,false);

            // 中标公示截图
            if (kaibiaoResult.bidPublicityFileList != null && kaibiaoResult.bidPublicityFileList.size() > 0) {
                // One file: the row shows its name, and the path and type are resolved when the
                // row is tapped.
                if (kaibiaoResult.bidPublicityFileList.size() == 1) {
                    // addTextEditField returns the TextView that is kept in publicityPreviewView
                    // and given the click listener.
                    publicityPreviewView = detailEditUtil.addTextEditField(false, "中标公示截图：", "", kaibiaoResult.bidPublicityFileList.get(0).fileName);
                    publicityPreviewView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String fileType = "";
                            // The anonymous path is used only when it is non-null and starts with
                            // "http"; otherwise mobileFilePath is used, e.g. anonymous
                            // "/files/a.png" falls back to the mobile path.
                            String filePath = kaibiaoResult.bidPublicityFileList.get(0).anonymousFilePath;
                            if (filePath == null || !filePath.startsWith("http")) {
                                filePath = kaibiaoResult.bidPublicityFileList.get(0).mobileFilePath;
                            }
                            // If neither path is usable, a message is shown and nothing opens.
                            if (TextUtils.isEmpty(filePath)) {
                                activity.showMessage("该附件无法预览,请在PC端查看");
                                return;
                            }
                            // The file type comes from fileType in lower case when set; otherwise
                            // from the text after the last dot of fileName, e.g. "Shot.PNG" gives
                            // "png", and a name without a dot gives "".
                            if (TextUtils.isEmpty(kaibiaoResult.bidPublicityFileList.get(0).fileType)) {
                                if (kaibiaoResult.bidPublicityFileList.get(0).fileName.contains(".")) {
                                    int index = kaibiaoResult.bidPublicityFileList.get(0).fileName.lastIndexOf(".");
                                    fileType = kaibiaoResult.bidPublicityFileList.get(0).fileName.substring(index + 1).toLowerCase();
                                }
                            } else {
                                fileType = kaibiaoResult.bidPublicityFileList.get(0).fileType.toLowerCase();
                            }
                            openAttachment(filePath, fileType);
                        }
                    });
                } else {
                    // Several files: the label is the first name plus the count, e.g. three files
                    // starting with "a.png" show "a.png等3个文件".
                    publicityPreviewView = detailEditUtil.addTextEditField(false, "中标公示截图：", "", kaibiaoResult.bidPublicityFileList.get(0).fileName + "等" + kaibiaoResult.bidPublicityFileList.size() + "个文件");
                    final String[] otherTitles;
                    final String[] paths;
                    // Titles and paths are collected once at bind time into final arrays so the
                    // click listeners can use them; index i matches list entry i.
                    otherTitles = new String[kaibiaoResult.bidPublicityFileList.size()];
                    paths = new String[kaibiaoResult.bidPublicityFileList.size()];
                    for (int i = 0; i < kaibiaoResult.bidPublicityFileList.size(); i++) {
                        otherTitles[i] = kaibiaoResult.bidPublicityFileList.get(i).fileName;
                        String filePath = kaibiaoResult.bidPublicityFileList.get(i).anonymousFilePath;
                        if (filePath == null || !filePath.startsWith("http")) {
                            filePath = kaibiaoResult.bidPublicityFileList.get(i).mobileFilePath;
                        }
                        // A path may stay null or empty when both sources are missing; the dialog
                        // handler checks this before opening.
                        paths[i] = filePath;
                    }

                    publicityPreviewView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog lists otherTitles, and which indexes paths and
                            // bidPublicityFileList in the same order.
                            showSingleChoiceDialog("请选择", otherTitles, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    if (TextUtils.isEmpty(paths[which])) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    String fileType = "";
                                    // The type is resolved at tap time with the same
                                    // fileType-then-extension rule as the single-file case.
                                    if (TextUtils.isEmpty(kaibiaoResult.bidPublicityFileList.get(which).fileType)) {
                                        if (kaibiaoResult.bidPublicityFileList.get(which).fileName.contains(".")) {
                                            int index = kaibiaoResult.bidPublicityFileList.get(which).fileName.lastIndexOf(".");
                                            fileType = kaibiaoResult.bidPublicityFileList.get(which).fileName.substring(index + 1).toLowerCase();
                                        }
                                    } else {
                                        fileType = kaibiaoResult.bidPublicityFileList.get(which).fileType.toLowerCase();
                                    }
                                    openAttachment(paths[which], fileType);
                                }
                            });
                        }
                    });
                }
                // In both the single-file and multi-file cases, the label is drawn in the theme's
                // primary color.
                publicityPreviewView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }
            // The missing-order, bid-feasibility and section rows appear only when winPeopleModel
            // is not exactly "移动".
            if (!"移动".equals(kaibiaoResult.winPeopleModel)) {

                detailEditUtil.addTextField("丢漏单标志：", "isMissing", kaibiaoResult.isMissing, -1,false);
                detailEditUtil.addTextField("丢漏单原因：", "missingReason", kaibiaoResult.missingReason, -1,false);
                detailEditUtil.addMoreEditRow(false,false,"是否能中标：","isInferiority",kaibiaoResult.isInferiority,"<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>");
                // isSection is a nullable Boolean; null is shown as 否, the same as false.
                if (kaibiaoResult.isSection != null) {
                    detailEditUtil.addTextField("是否分中不同标段：", "isSection", kaibiaoResult.isSection ? "是" : "否", -1,false);
                } else {
                    detailEditUtil.addTextField("是否分中不同标段：", "isSection", "否", -1,false);
                }
                // The section details go into their own blank row and nested EditUtil, shown only
                // when isSection is true.
                sectionLayout = detailEditUtil.addBlankRow("是否分中不同标段");
                sectionLayout.removeAllViews();
                sectionEditUtil = new EditUtil(activity, getLayoutInflater(), sectionLayout);
                sectionEditUtil.setBaseInfoContainer(getContentLayout());
                sectionEditUtil.setMinSpan(22);
                sectionEditUtil.addTextField("招标项目名称：", "bidProjectName", kaibiaoResult.bidProjectName, -1,false);
                sectionEditUtil.addTextField("中标项目金额：", "bidProjectMoney", kaibiaoResult.bidProjectMoney, -1,false);
                sectionEditUtil.addTextField("中标日期：", "bidProjectDate", kaibiaoResult.bidProjectDate, -1,false);
                // Null or false hides the section; true calls scrollToTop, which only makes the
                // section layout visible.
                if (kaibiaoResult.isSection == null || !kaibiaoResult.isSection) {
                    hideSectionLayout();
                } else {
                    scrollToTop();
                }
            }
            detailEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, false, "备注：（最多200字）", "remarks", kaibiaoResult.remarks, -1);
            detailEditUtil.addSingleTitleRow("审批", 0);
            detailEditUtil.addTextField("审核结果：", "auditResults", kaibiaoResult.auditResults, -1,false);
            detailEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, false, "审核意见：（最多200字）", "auditOpinion", kaibiaoResult.auditOpinion, -1);
            // The punish rows also appear only for a winPeopleModel other than "移动".
            if (!"移动".equals(kaibiaoResult.winPeopleModel)) {
                detailEditUtil.addTextField("是否处罚或免责：", "isPunish", kaibiaoResult.isPunish, -1,false);
                // punishReason is added to the main util, not to punishLayout, so it stays on
                // screen whether or not the punish section is hidden.
                detailEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "处罚或免责原因：（最多200字）", "punishReason", kaibiaoResult.punishReason, -1);
                punishLayout = detailEditUtil.addBlankRow("是否处罚或免责");
                punishLayout.removeAllViews();
                punishEditUtil = new EditUtil(activity, getLayoutInflater(), punishLayout);
                punishEditUtil.setBaseInfoContainer(getContentLayout());
                punishEditUtil.setMinSpan(22);
                punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "处罚公文文号：", "punishNumber", kaibiaoResult.punishNumber, -1);
                punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "处罚人员：", "punishPeople", kaibiaoResult.punishPeople, -1);
                punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "处罚详情：（最多200字）", "punishDetails", kaibiaoResult.punishDetails, -1);
                // Only the exact string "是" shows the punish details; null or any other value
                // hides them.
                if (!CommonUtils.isStringEmpty(kaibiaoResult.isPunish) && "是".equals(kaibiaoResult.isPunish)) {
                    showPunishLayout();
                } else {
                    hidePunishLayout();
                }
            }
        }
    }

    /**
     * *******************************************************************************
     * 页面显示和隐藏方法
     * ********************************************************************************
     * showxxx为在页面显示
     * <p>
     * hidexxx为在页面隐藏
     * <p>
     * ********************************************************************************
     */

    /**
     * 选择商机在页面显示
     */
    private void showBusinessLayout() {
        // Showing one layout also hides the other, so the business and invalid-reason sections are
        // never visible together.
        businessLayout.setVisibility(View.VISIBLE);
        invalidReasonLayout.setVisibility(View.GONE);
    }

    /**
     * 无效原因在页面显示
     */
    private void showInvalidReasonLayout() {
        businessLayout.setVisibility(View.GONE);
        invalidReasonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 共性(重点)项目名称在页面显示
     */
    private void showEmphasisLayout() {
        // Called only after emphasisLayout has been built in the guabiao branch.
        emphasisLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 共性(重点)项目名称在页面隐藏
     */
    private void hideEmphasisLayout() {
        // Called only after emphasisLayout has been built in the guabiao branch.
        emphasisLayout.setVisibility(View.GONE);
    }

    /**
     * 是否分中不同标段页面显示
     */
    private void scrollToTop() {
        // Despite the name, this only makes the section layout visible and does not scroll.
        sectionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 是否分中不同标段页面隐藏
     */
    private void hideSectionLayout() {
        // Called when isSection is null or false.
        sectionLayout.setVisibility(View.GONE);
    }

    /**
     * 处罚或免责页面显示
     */
    private void showPunishLayout() {
        // Also shows binding.firstLinearLayout, so that shared view's visibility follows whichever
        // punish helper ran last.
        punishLayout.setVisibility(View.VISIBLE);
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 处罚或免责页面隐藏
     */
    private void hidePunishLayout() {
        // Also hides binding.firstLinearLayout along with the punish layout.
        punishLayout.setVisibility(View.GONE);
        binding.firstLinearLayout.setVisibility(View.GONE);
    }

    /**
     * 打开文件
     *
     * @param path
     * @param fileType
     */
    private void openAttachment(String path, String fileType) {
        if (!path.startsWith("http")) {
            path = "http://" + path;
        }
        // Image types open the image preview; any other type, including an empty one, opens the
        // office preview with the remote URL and the islocal flag set to false.
        if (FileUtils2.isImageFile(fileType)) {
            BMImagePreviewActivity.start(activity, publicityPreviewView, path);
        } else {
            Intent previewIntent = new Intent(activity, BMOfficePreviewActivity.class);
            previewIntent.putExtra("fileUri", path);
            previewIntent.putExtra("islocal", false);
            TransitionUtils.startWithTransition(activity, publicityPreviewView, previewIntent);
        }
    }

    @Override
    protected void requestData() {
        // The loading indicator is shown before the request starts; the success and error
        // callbacks run after it.
        showDefaultLoading();
        // The body is appCode "dict" plus a kv map holding the user code and source, and the
        // kind-specific id is added to kv later.
        HashMap<String, Object> param = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        param.put("appCode", "dict");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        // kv is placed in param before the id is added; the id still reaches the request because
        // param holds the same map object.
        param.put("kv", kv);
        if ("shangji".equals(typeCode)){
            kv.put("businessId", businessId);
            // The request runs on the io scheduler and its result is delivered on the main thread;
            // the subscription is kept in the inherited field.
            subscription = ApiClient.getTokenApi()
                    .getShangjiInfoDetail("opportunitiesEsop$api$findByBusinessId",param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<DictSJInfoData>>() {
                    @Override
                    public void call(NCResult<DictSJInfoData> dictSJInfoData) {
                        // The response data is stored before onDataLoaded so that bindData, which
                        // reads the field, sees it.
                        shangjiData = dictSJInfoData.data;
                        onDataLoaded(dictSJInfoData.data);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure is passed to the base class handler, and the placeholder
                        // data stays in place.
                        handleError(throwable);
                    }
                });
        }else if ("guabiao".equals(typeCode)){
            kv.put("id", businessId);
            subscription = ApiClient.getTokenApi()
                    .getDictXMDetail("tagging$api$findById",param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<DictXMFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXMFromDataResult> guabiaoXMFromDataResult) {
                            // The response is stored in guabiaoResult, while onDataLoaded receives
                            // the shangjiData placeholder; bindData reads guabiaoResult itself.
                            guabiaoResult = guabiaoXMFromDataResult.data;
                            onDataLoaded(shangjiData);
                        }
                    },new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }
                    });
        }else if ("kaibiao".equals(typeCode)){
            kv.put("id", businessId);
            subscription = ApiClient.getTokenApi()
                    .getDictXNDetail("openTagging$api$findById",param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<DictXNFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXNFromDataResult> kaibiaoXNFromDataResult) {
                            // The response is stored in kaibiaoResult, while onDataLoaded receives
                            // the shangjiData placeholder; bindData reads kaibiaoResult itself.
                            kaibiaoResult = kaibiaoXNFromDataResult.data;
                            onDataLoaded(shangjiData);
                        }
                    },new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }
                    });
        }
    }

    @Override
    public boolean isFabEnabled() {
        // Returns false for every kind of record.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; this screen handles no results of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isUploadPending() {
        // Only delegates; this class adds no pending-upload state.
        return super.isUploadPending();
    }


}
