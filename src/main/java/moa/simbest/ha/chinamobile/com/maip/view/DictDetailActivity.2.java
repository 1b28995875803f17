package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXCFromDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXEFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXGFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXHFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiSendData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XexfZhenbieData;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class DictDetailActivity extends NewBaseDetailActivity {
    private int editMode;
    private String location;
    private TextView anchorView;
    private TextView firstNumberView;
    private TextView firstThemeView;
    private TextView tenderNameView;
    private TextView watermarkView;
    private TextView tendereeView;
    private TextView provinceMeetingNumberView;
    private TextView provinceMeetingThemeView;
    private String dictType;
    private EditUtil editUtil;
    private EditUtil meetingEditUtil;
    private DictXCFromDateResult xcDetail;
    private DictXEFromDataResult xeDetail;
    private DictXGFromDataResult xgDetail;
    private DictXFFromDataResult xfDetail;
    private DictXHFromDataResult xhDetail;
    private DictMainDetailResult detailResult;
    private DictMainDetailResult gatherDetailResult;
    private HashMap<String, Object> attachParams;
    TextView labelView;
    String provinceSupportName;
    String decisionFlag = "";//是否自己做决策1表示自己做决策，0表示不是
    int pageIndex = 1;
    boolean isMarketingOffice = false;
    LinearLayout fieldLayout;
    boolean editable = false;
    boolean isSubmitted = false;
    LinearLayout qualiContainer;
    TextView provinceSupportView;
    List<DictZizhiSendData> qualiList;
    MySmartTable certificateTable;
    RelativeLayout provinceLayout;
    boolean canDelete;
    boolean needProvinceSupport;
    boolean applySelected;
    List<String> optionalFieldKeys = new ArrayList<>();
    String[] yesNoOptions = {"是", "否"};
    String[] agreeOptions = {"同意", "不同意"};
    Map<String, Object> fieldValues = null;
    String approvalStatus = "";//字典流程审批状态
    String defaultUndertaker = "";//默认承办人姓名
    BPSUserInfoBean userInfo;
    List<XexfZhenbieData> abilityList = new ArrayList<>();//融合能力甄别集合

    @Override
    protected void buildDetailForm(DictMainDetailResult result) {
        if (!detailResult.inMobile) {
            tintFab();
        }

        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // 220 / 10 is 22, the minimum span used by every form type except XZ, which overrides it.
        editUtil.setMinSpan(220 / 10);
        ((ActivityBaseDetailBinding) binding).titleText.setText(detailResult.title);
        ((ActivityBaseDetailBinding) binding).selectableTextOne.setText("表单编号：" + detailResult.id);
        ((ActivityBaseDetailBinding) binding).headerDivider.setVisibility(View.GONE);
        //商机定义表
        if ("XC".equals(dictType) || "XB".equals(dictType)) {
            //商机定义表-基础数据
            if ("dict.start".equals(location) || editMode != 0 || "dict.toStart".equals(location)) {
                editable = false;
            } else {
                editable = true;
                // The editable path creates attachParams before any listener that writes into it.
                // The read-only path never creates it, which is safe here because those listeners
                // are only attached when editable or canDelete is true.
                attachParams = new HashMap<>();
                attachParams.put("isSupport", xcDetail.isSupport);
                attachParams.put("isApply", xcDetail.isApply);
                needProvinceSupport = xcDetail.isSupport;
                applySelected = xcDetail.isApply;
            }
            editUtil.addSingleTitleRow("商机数据", 0);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机编号：", "opportunitiesNumber", xcDetail.opportunitiesNumber, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机名称：", "opportunitiesName", xcDetail.opportunitiesName, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "地市：", "cities", xcDetail.cities, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "县区：", "county", xcDetail.county, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机填报人：", "informant", xcDetail.informant, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机填报人联系方式：", "informantPhone", xcDetail.informantPhone, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "当前形势：", "currentSituation", xcDetail.currentSituation, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机简介：", "dictIntroduction", xcDetail.dictIntroduction, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "填报人组织：", "informantDepartment", xcDetail.informantDepartment, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "填报人岗位：", "informantPosition", xcDetail.informantPosition, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机类型：", "opportunitiesType", xcDetail.opportunitiesType, -1);

            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "行业类型：", "industryType", xcDetail.industryType, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "业务类型：", "withType", xcDetail.withType, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "业务场景：", "withBusiness", xcDetail.withBusiness, -1);

            //商机定义表-补充数据
            editUtil.addSingleTitleRow("补充数据", 0);

            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "需求人员：", "demandPersonnel", xcDetail.demandPersonnel, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "支撑类型：", "supportType", xcDetail.supportType, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "支撑方式：", "supportWay", xcDetail.supportWay, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "采购方式：", "purchaseWay", xcDetail.purchaseWay, -1);
            if ("报名支撑".equals(xcDetail.supportType)) {
                editUtil.addTextField("招标预算(万元)：", "biddingBudget", xcDetail.biddingBudget, -1, false);
                editUtil.addTextField("招标文件购买金额(元)：", "purchasingPrice", xcDetail.purchasingPrice, -1, false);
                editUtil.addTextField("截止报名时间：", "cutTime", xcDetail.cutTime, -1, false);
                editUtil.addTextField("开标时间：", "openingTime", xcDetail.openingTime, -1, false);
                editUtil.addTextField("投标方式：", "tenderType", xcDetail.tenderType, -1, false);
            } else if ("投标支撑".equals(xcDetail.supportType)) {
                editUtil.addTextField("投标主体：", "tenderMain", xcDetail.tenderMain, -1, false);
                editUtil.addTextField("合作伙伴：", "partner", xcDetail.partner, -1, false);
                editUtil.addTextField("项目利润率：", "projectProfit", xcDetail.projectProfit, -1, false);
            }
            editUtil.addTextEditField(false, "支撑内容：", "supportContent", xcDetail.supportContent);
            if ("方案支撑".equals(xcDetail.supportType)) {//方案支撑单独字段
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "方案支撑要求响应时间：", "responseTime", xcDetail.responseTime, -1);
                if ("现场支撑".equals(xcDetail.supportWay)) {
                    editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "方案经理要求支撑到场时间：", "managerArrivalTime", xcDetail.managerArrivalTime, -1);
                }
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "解决方案要求支撑到位时间：", "solutionTime", xcDetail.solutionTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "期望完成支撑时间：", "expectSupportTime", xcDetail.expectSupportTime, -1);
            } else {//非方案支撑的通用字段
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "期望完成支撑时间：", "expectSupportTime", xcDetail.expectSupportTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "任务分配时间：", "taskAssTime", xcDetail.taskAssTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "收集澄清问题完成时间：", "answerQueCollTime", xcDetail.answerQueCollTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "标书编写完成时间：", "bidFinTime", xcDetail.bidFinTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "标书初审时间：", "bidFstTriTime", xcDetail.bidFstTriTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "标书复审时间：", "bidReexTime", xcDetail.bidReexTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "交标时间：", "bidSubTime", xcDetail.bidSubTime, -1);
            }

            //标前数据
            if (!"dict.start".equals(location)) {
                isSubmitted = true;
                editUtil.addSingleTitleRow("售前支撑", 0);
                //是否需要省公司支撑、省公司支撑处室
                TextView isSupportView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否需要省公司支撑：", "", xcDetail.isSupport ? "是" : "否", -1);
                if (editable) {
                    isSupportView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    isSupportView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int index) {
                                    isSupportView.setText(yesNoOptions[index]);
                                    if (index == 0) {//是
                                        // provinceSupportView is assigned just below, after this
                                        // listener is registered. By the time a user can tap, it
                                        // has been set, and the null check covers the case where
                                        // it is not.
                                        if (provinceSupportView != null)
                                            ((View) provinceSupportView.getParent()).setVisibility(View.VISIBLE);
                                        attachParams.put("isSupport", true);
                                        needProvinceSupport = true;
                                    } else {//否
                                        if (provinceSupportView != null)
                                            ((View) provinceSupportView.getParent()).setVisibility(View.GONE);
                                        attachParams.put("isSupport", false);
                                        needProvinceSupport = false;
                                    }
                                }
                            });
                        }
                    });
                }

                //省公司支撑处室
                provinceSupportView = editUtil.addHorizontalTextItem(true, "省公司支撑处室：", "provinceSupport", CommonUtils.isStringEmpty(xcDetail.provinceSupport) ? "请选择" : xcDetail.provinceSupport, -1, false);
                // editable already implies editMode 0 here, since the editable path requires
                // editMode 0, so this is equivalent to testing editable alone.
                if (editMode == 0 && editable) {
                    provinceSupportView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    provinceSupportView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDictOptions("provinceSupportType", provinceSupportView, "queryDictValue$api$queryByType");
                        }
                    });
                }

                // This sets the initial visibility from the saved isSupport value. Later changes
                // come from the 是/否 dialog above, which also keeps attachParams and
                // needProvinceSupport in step.
                if (xcDetail.isSupport) {
                    ((View) provinceSupportView.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) provinceSupportView.getParent()).setVisibility(View.GONE);
                }

                editUtil.addTextField("行业类型：", "supportIndustryType", xcDetail.supportIndustryType, -1, editable);
                editUtil.addTextField("支撑合作伙伴：", "supportPartner", xcDetail.supportPartner, -1, editable);
                // canDelete is a field that is never reset in this method. Once true, it also
                // gates the 在线资质申请 toggle, the three tender fields' editability, and the 新增
                // button, not just row deletion.
                if ("省公司".equals(userInfo.belongCompanyName) && editMode == 0
                        && editable) {
                    canDelete = true;
                }
                //在线资质申请
                TextView applyView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "在线资质申请：", "", xcDetail.isApply ? "是" : "否", -1);
                if (canDelete) {
                    applyView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    applyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int index) {
                                    applyView.setText(yesNoOptions[index]);
                                    if (index == 0) {//是
                                        if (tenderNameView != null) ((View) tenderNameView.getParent()).setVisibility(View.VISIBLE);
                                        if (watermarkView != null) ((View) watermarkView.getParent()).setVisibility(View.VISIBLE);
                                        if (tendereeView != null) ((View) tendereeView.getParent()).setVisibility(View.VISIBLE);
                                        if (provinceLayout != null) provinceLayout.setVisibility(View.VISIBLE);
                                        if (qualiContainer != null) qualiContainer.setVisibility(View.VISIBLE);
                                        attachParams.put("isApply", true);
                                        applySelected = true;
                                    } else {//否
                                        if (tenderNameView != null) ((View) tenderNameView.getParent()).setVisibility(View.GONE);
                                        if (watermarkView != null) ((View) watermarkView.getParent()).setVisibility(View.GONE);
                                        if (tendereeView != null) ((View) tendereeView.getParent()).setVisibility(View.GONE);
                                        if (provinceLayout != null) provinceLayout.setVisibility(View.GONE);
                                        if (qualiContainer != null) qualiContainer.setVisibility(View.GONE);
                                        attachParams.put("isApply", false);
                                        applySelected = false;
                                    }
                                }
                            });
                        }
                    });
                }
                //招标项目名称
                tenderNameView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, canDelete, "招标项目名称：", "tenderProjectName", xcDetail.tenderProjectName, -1);
                //水印内容
                watermarkView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, canDelete, "水印内容：", "watermark", !CommonUtils.isStringEmpty(xcDetail.watermark) ? xcDetail.watermark : xcDetail.opportunitiesName, -1);
                //招标人
                tendereeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, canDelete, "招标人：", "tenderee", xcDetail.tenderee, -1);

                editUtil.addTextField("备注：", "finallyResult", xcDetail.finallyResult, -1, editable);

                //资质库关联表
                provinceLayout = editUtil.addMoreInfoRow(canDelete, "资质库关联表", "新增", activity.getResources().getDrawable(R.drawable.icon_add2),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, DictZizhiListActivity.class);
                                intent.putExtra("title", "新增资质");
                                startActivityForResult(intent, 1003);
                            }
                        });
                //资质加载列表
                qualiList = new ArrayList<>();
                if (xcDetail.qualiConnect != null && xcDetail.qualiConnect.size() > 0) {
                    for (int i = 0; i < xcDetail.qualiConnect.size(); i++) {
                        DictZizhiSendData dataBean = new DictZizhiSendData();
                        dataBean.certificateName = xcDetail.qualiConnect.get(i).certificateName;
                        dataBean.certificateComp = xcDetail.qualiConnect.get(i).certificateComp;
                        dataBean.certificateNumb = xcDetail.qualiConnect.get(i).certificateNumb;
                        dataBean.certificateType = xcDetail.qualiConnect.get(i).certificateType;
                        // filePdfName takes certificateType, not a file name, so the "资质水印件"
                        // column shows the certificate type.
                        dataBean.filePdfName = xcDetail.qualiConnect.get(i).certificateType;
                        dataBean.realId = xcDetail.qualiConnect.get(i).realId;
                        dataBean.filePdfWatermarkId = xcDetail.qualiConnect.get(i).filePdfWatermarkId;
                        // filePdfList is kept as a JSON string made by Gson, so whatever reads it
                        // back has to parse it again instead of using a list.
                        dataBean.filePdfList = new Gson().toJson(xcDetail.qualiConnect.get(i).filePdfList);
                        dataBean.deleteButton = "删除";
                        qualiList.add(dataBean);
                    }
                }
                // removeAllViews clears anything already in the blank row, so the table view added
                // below is its only child.
                qualiContainer = editUtil.addBlankRow("资质库关联表");
                qualiContainer.removeAllViews();
                View tableViewResend = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                tableViewResend.setBackgroundResource(R.color.white);
                certificateTable = tableViewResend.findViewById(R.id.table);
                // The order of this array fixes the column indexes that the click handler and the
                // colour format test against, so entries must not be reordered on their own.
                com.bin.david.form.b.a.b_2[] columns = new com.bin.david.form.b.a.b_2[]{
                        new com.bin.david.form.b.a.b_2<>("资质证照名称", "certificateName")
                        , new com.bin.david.form.b.a.b_2<>("持证方", "certificateComp")
                        , new com.bin.david.form.b.a.b_2<>("证书编号", "certificateNumb")
                        , new com.bin.david.form.b.a.b_2<>("证书类型", "certificateType")
                        , new com.bin.david.form.b.a.b_2<>("资质水印件", "filePdfName")
                        , new com.bin.david.form.b.a.b_2<>("增加", "deleteButton")};
                com.bin.david.form.b.e.c_2<DictZizhiSendData> tableData = new com.bin.david.form.b.e.c_2<>("往期复核视图", qualiList, columns);
                certificateTable.setTableData(tableData);
                tableData.setOnItemClickListener(new com.bin.david.form.b.e.c_2.b_2() {
                    @Override
                    public void onClick(com.bin.david.form.b.a.b_2 column, String value, Object o, int col, int row) {
                        // Column index 5 is the sixth entry of the columns array, the
                        // "deleteButton" column, so reordering the columns array changes which
                        // cell responds here. Clicks only act when canDelete is set, which needs a
                        // provincial-company user in edit mode on an editable form.
                        if (canDelete && col == 5) {
                            qualiList.remove(row);
                            openFilePicker();
                        }
                    }
                });
                com.bin.david.form.b.c.a.b_2 columnFormat = new com.bin.david.form.b.c.a.b_2<com.bin.david.form.b.c_2>() {
                    @Override
                    public int b(com.bin.david.form.b.c_2 cellInfo) {
                        // The same index 5 as the click handler tints only the deleteButton column
                        // with the theme colour, so these two indexes must move together if the
                        // columns array is reordered.
                        if (cellInfo.c == 5) {
                            return ContextCompat.getColor(activity, R.color.theme_color_primary);
                        }
                        return 0;
                    }

                    @Override
                    public int a(com.bin.david.form.b.c_2 cellInfo) {
                        return 0;
                    }
                };
                certificateTable.getConfig().b(false);
                certificateTable.getConfig().c(false);
                certificateTable.getConfig().d(false);
                certificateTable.getConfig().a(30);
                certificateTable.getConfig().c(30);
                certificateTable.getConfig().a(columnFormat);
                qualiContainer.addView(tableViewResend);

                //在线资质申请默认隐藏
                if (xcDetail.isApply) {
                    if (tenderNameView != null) ((View) tenderNameView.getParent()).setVisibility(View.VISIBLE);
                    if (watermarkView != null) ((View) watermarkView.getParent()).setVisibility(View.VISIBLE);
                    if (tendereeView != null) ((View) tendereeView.getParent()).setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.VISIBLE);
                    qualiContainer.setVisibility(View.VISIBLE);
                } else {
                    if (tenderNameView != null) ((View) tenderNameView.getParent()).setVisibility(View.GONE);
                    if (watermarkView != null) ((View) watermarkView.getParent()).setVisibility(View.GONE);
                    if (tendereeView != null) ((View) tendereeView.getParent()).setVisibility(View.GONE);
                    provinceLayout.setVisibility(View.GONE);
                    qualiContainer.setVisibility(View.GONE);
                }
            }
        }
        //项目定义表
        else if ("XE".equals(dictType)) {
            //项目定义表-基础数据
            if ("dict.start".equals(location) || "dict.toStart".equals(location) || editMode != 0) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
            }

            // abilityList starts as an empty list and is only read here. The ability table is
            // added only when it has entries, while XF always adds the title row.
            List<XexfZhenbieData> list = abilityList;

            //固定流程表单项（项目数据、地市公司承办、省公司承办）
            editUtil.addSingleTitleRow("项目数据", 0);
            editUtil.addHorizontalTextItem(true, "项目竞争方式：", "competeType", xeDetail.competeType, -1, false);
            // Bidding ("投标") projects label projectName as the opportunity name and add budget and
            // tender-date fields. Every other compete type shows the shorter customer-unit set.
            if ("投标".equals(xeDetail.competeType)) {
                editUtil.addHorizontalTextItem(true, "商机编号：", "businessId", xeDetail.businessId, -1, false);
                editUtil.addHorizontalTextItem(true, "商机名称：", "projectName", xeDetail.projectName, -1, false);
                editUtil.addHorizontalTextItem(true, "客户编码：", "customerCode", xeDetail.customerCode, -1, false);
                editUtil.addHorizontalTextItem(true, "客户名称：", "customerName", xeDetail.customerName, -1, false);
                editUtil.addHorizontalTextItem(true, "商机预算(万元)：", "budgetAmount", xeDetail.budgetAmount, -1, false);
                editUtil.addHorizontalTextItem(true, "商机录入时间：", "budgetTime", xeDetail.budgetTime, -1, false);
                editUtil.addHorizontalTextItem(true, "招标公告日期：", "tenderDate", xeDetail.tenderDate, -1, false);
                editUtil.addTextField("是否共性(重点)项目：", "isEmphasis", xeDetail.isEmphasis, -1, false);
                // 是否共性(重点)项目：是 ===》共性(重点)项目名称
                if ("是".equals(xeDetail.isEmphasis)) {
                    editUtil.addTextField("共性(重点)项目名称：", "emphasisName", xeDetail.emphasisName, -1, false);
                }
            } else {
                editUtil.addHorizontalTextItem(true, "商机编号：", "businessId", xeDetail.businessId, -1, false);
                editUtil.addHorizontalTextItem(true, "项目名称：", "projectName", xeDetail.projectName, -1, false);
                editUtil.addHorizontalTextItem(true, "客户编码：", "customerCode", xeDetail.customerCode, -1, false);
                editUtil.addHorizontalTextItem(true, "客户单位：", "customerName", xeDetail.customerName, -1, false);
            }
            editUtil.addHorizontalTextItem(true, "省公司审核处室：", "provinceSupport", xeDetail.provinceSupport, -1, false);
            editUtil.addHorizontalTextItem(true, "投标主体：", "bidderMain", xeDetail.bidderMain, -1, false);
            editUtil.addTextField("开标时间：", "openBidDate", xeDetail.openBidDate, -1, false);
            editUtil.addTextField("资格资质要求：", "qualificationClaim", xeDetail.qualificationClaim, -1, false);
            editUtil.addTextField("付款方式：", "payWay", xeDetail.payWay, -1, false);
            editUtil.addTextField("评分方法：", "scoringMethod", xeDetail.scoringMethod, -1, false);
            editUtil.addTextField("竞争对手：", "competitor", xeDetail.competitor, -1, false);
            editUtil.addHorizontalTextItem(true, "中标概率：", "winProbability", xeDetail.winProbability, -1, false);
            editUtil.addHorizontalTextItem(true, "项目合作模式：", "projectTemplate", xeDetail.projectTemplate, -1, false);
            editUtil.addTextField("竞争分析：", "competitionAnalysis", xeDetail.competitionAnalysis, -1, false);
            //中标概率为低时显示原因
            if ("低".equals(xeDetail.winProbability)) {
                editUtil.addTextField("低中标概率原因：", "lowBidReason", xeDetail.lowBidReason, -1, false);
            }
            // The booleans are shown as "是" or "否" text, so these fields are display strings and
            // not toggles.
            editUtil.addTextEditField(false, "成本侧是否有预付款：", "isPrepayments", xeDetail.isPrepayments ? "是" : "否");
            editUtil.addTextEditField(false, "是否需要供应商提供相应资质：", "isSupplier", xeDetail.isSupplier ? "是" : "否");
            //供货商提供资质
            if (xeDetail.isSupplier) {
                editUtil.addHorizontalTextItem(true, "供货商提供资质：", "supplierQualification", xeDetail.supplierQualification, -1, false);
            }

            //最低预估报价（万元）
            editUtil.addHorizontalTextItem(true, "最低预估报价（万元）：", "lowEstimatedOffer", xeDetail.lowEstimatedOffer, -1, false);
            //预估总成本（万元）
            editUtil.addHorizontalTextItem(true, "预估总成本（万元）：", "higEstimatedOffer", xeDetail.higEstimatedOffer, -1, false);
            editUtil.addHorizontalTextItem(true, "净利润率：", "netProfit", xeDetail.netProfit, -1, false);
            //如果项目合作模式是“资质共享”
            if ("资质共享".equals(xeDetail.projectTemplate)) {
                editUtil.addHorizontalTextItem(false, "集成净利润率：", "jcNetProfit", xeDetail.jcNetProfit, -1, false);
                editUtil.addHorizontalTextItem(false, "移动净利润率：", "ydNetProfit", xeDetail.ydNetProfit, -1, false);
            }
            // 可收计金额、不可收计金额
            editUtil.addTextField("可收计金额（万元）：", "canAmount", xeDetail.canAmount, -1, false);
            editUtil.addTextField("不可收计金额（万元）：", "noCanAmount", xeDetail.noCanAmount, -1, false);

            //融合能力甄别表
            if (list != null && list.size() > 0) {
                editUtil.addSingleTitleRow("融合能力甄别", 0);
                LinearLayout zhenbieContainer = editUtil.addBlankRow("融合能力甄别");
                zhenbieContainer.removeAllViews();
                View tableViewResendZhenBie = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                tableViewResendZhenBie.setBackgroundResource(R.color.white);
                MySmartTable tableZhenBie = tableViewResendZhenBie.findViewById(R.id.table);
                com.bin.david.form.b.a.b_2[] columnsZhenBie = new com.bin.david.form.b.a.b_2[]{
                        new com.bin.david.form.b.a.b_2<>("能力分类（一级）", "onename")
                        , new com.bin.david.form.b.a.b_2<>("能力分类（二级）", "twoname")
                        , new com.bin.david.form.b.a.b_2<>("能力分类（三级）", "threename")
                        , new com.bin.david.form.b.a.b_2<>("能力提供方", "abilityName")
                        , new com.bin.david.form.b.a.b_2<>("甄别人", "abilityUser")
                        , new com.bin.david.form.b.a.b_2<>("甄别人组织", "abilityOrg")};
                com.bin.david.form.b.e.c_2<XexfZhenbieData> tableDataZhenBie = new com.bin.david.form.b.e.c_2<>("融合能力甄别", list, columnsZhenBie);
                tableZhenBie.setTableData(tableDataZhenBie);
                tableZhenBie.getConfig().b(false);
                tableZhenBie.getConfig().c(false);
                tableZhenBie.getConfig().d(false);
                tableZhenBie.getConfig().a(30);
                tableZhenBie.getConfig().c(30);
                zhenbieContainer.addView(tableViewResendZhenBie);
            }

            //地市公司承办
            if ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && "02".equals(userInfo.belongCompanyTypeDictValue)) || xeDetail.cityDecision != null) {
                editUtil.addSingleTitleRow("地市公司承办", 0);
                boolean cityEditable = false;
                // The section becomes editable only when a matching approval status is present and
                // the form is in mode 0. This sets the page-wide editable flag and replaces
                // attachParams with a new empty map, dropping any keys put earlier in this method.
                if (!CommonUtils.isStringEmpty(approvalStatus) && ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "02".equals(userInfo.belongCompanyTypeDictValue))) && editMode == 0) {
                    editable = true;
                    attachParams = new HashMap<>();
                    cityEditable = true;
                }
                editUtil.addEditableOptionsWithCallback("市公司决策结果：", true, "cityDecision", xeDetail.cityDecision, cityEditable, agreeOptions, null);
                editUtil.addTextField("市公司决策意见：", "cityDecisionOpinion", xeDetail.cityDecisionOpinion, -1, cityEditable);
                //时间日期默认为当前日期
                if (CommonUtils.isStringEmpty(xeDetail.cityDecisionDate)) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    xeDetail.cityDecisionDate = sdf.format(date);
                }
                // The date is required, but it can only be changed when cityEditable is true.
                editUtil.addRequiredDateField(cityEditable, true, EditUtil.EditType.time, "市公司审批时间：", "cityDecisionDate", xeDetail.cityDecisionDate, 0, 0, null);
                //承办人为空时使用默认承办人
                editUtil.addHorizontalTextItem(true, "市公司承办人：", "cityDecisionUndertaker", !CommonUtils.isStringEmpty(xeDetail.cityDecisionUndertaker) ? xeDetail.cityDecisionUndertaker : defaultUndertaker, -1, false);
            }

            //省公司承办
            if ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && "01".equals(userInfo.belongCompanyTypeDictValue)) || xeDetail.provinceDecisionUndertaker != null) {
                editUtil.addSingleTitleRow("省公司承办", 0);
                boolean provinceEditable = false;
                // This mirrors the city rule with company type "01". A user in "项目营销室" under type
                // "01" is additionally marked isMarketingOffice here.
                if (!CommonUtils.isStringEmpty(approvalStatus) && ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "01".equals(userInfo.belongCompanyTypeDictValue))) && editMode == 0) {
                    if ("01".equals(userInfo.belongCompanyTypeDictValue) && "项目营销室".equals(userInfo.belongOrgName)) {
                        isMarketingOffice = true;
                    }
                    editable = true;
                    attachParams = new HashMap<>();
                    provinceEditable = true;
                }
                editUtil.addEditableOptionsWithCallback("省公司决策结果：", true, "provinceDecision", xeDetail.provinceDecision, provinceEditable, agreeOptions, null);
                editUtil.addTextField("省公司决策意见：", "provinceDecisionOpinion", xeDetail.provinceDecisionOpinion, -1, provinceEditable);
                //如果是空的则是当前日期
                editUtil.addRequiredDateField(provinceEditable, true, EditUtil.EditType.time, "省公司审批时间：", "provinceDecisionDate", !CommonUtils.isStringEmpty(xeDetail.provinceDecisionDate) ? xeDetail.provinceDecisionDate : CommonUtils.getTodayDate(), 0, 0, null);
                editUtil.addHorizontalTextItem(true, "省公司承办人：", "provinceDecisionUndertaker", !CommonUtils.isStringEmpty(xeDetail.provinceDecisionUndertaker) ? xeDetail.provinceDecisionUndertaker : defaultUndertaker, -1, false);
            }
            // The comments field is left out only when starting a new flow in mode 0. Any other
            // case builds it and marks the form submitted.
            if ("dict.start".equals(location) && editMode == 0) {//启动事件时不显示该字段
            } else {
                isSubmitted = true;
                // This uses the page-wide editable value, which the city or province blocks above
                // may have turned on, so the comment can be editable even when the base form is
                // not.
                editUtil.addTextField("转批意见：", "comments", xeDetail.comments, -1, editable);
            }
        }
        //项目定义表-招投标
        else if ("XF".equals(dictType)) {
            //项目定义表-基础数据
            if ("dict.start".equals(location) || editMode != 0 || "dict.toStart".equals(location)) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
            }
            // This works as a flag: 0 leaves the meeting-minutes pickers gated only on the
            // approve-step statuses, and 1 also allows the "请政企部审批" statuses to open them.
            int isCadeEditable = 0;//编辑模板
            // Java's && binds tighter than ||, so the company-type check only limits the two
            // "同意,请办理" and "拟同意,请领导审批" statuses. Either "请政企部审批" status alone is enough when
            // editable is true.
            if (editable && ("请政企部审批(市公司)".equals(approvalStatus) || "请政企部审批(省公司)".equals(approvalStatus)
                    || ("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && ("02".equals(userInfo.belongCompanyTypeDictValue) || "01".equals(userInfo.belongCompanyTypeDictValue)))) {
                isCadeEditable = 1;
            }

            editUtil.addSingleTitleRow("标前决策", 0);
            //项目竞争方式
            editUtil.addHorizontalTextItem(true, "项目竞争方式：", "competeType", xfDetail.competeType, -1, false);
            //直签
            if ("直签".equals(xfDetail.competeType)) {
                editUtil.addHorizontalTextItem(true, "商机编号：", "businessId", xfDetail.businessId, -1, false);
                editUtil.addHorizontalTextItem(true, "项目名称：", "projectName", xfDetail.projectName, -1, false);
                editUtil.addHorizontalTextItem(true, "项目类型：", "withType", xfDetail.withType, -1, false);
                editUtil.addHorizontalTextItem(true, "行业类型：", "withBusiness", xfDetail.withBusiness, -1, false);
                editUtil.addTextField("估算成本(万元)：", "estimateCost", xfDetail.estimateCost, -1, false);
                editUtil.addTextField("估算收益(%)：", "estimateIncome", xfDetail.estimateIncome, -1, false);
                // Unlike most fields, the planned signing date follows the page-wide editable
                // flag.
                editUtil.addRequiredDateField(editable, true, EditUtil.EditType.time, "拟签约日期：", "prepareSignDate", xfDetail.prepareSignDate, 0, 0, null);
                if ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "02".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.cityDecision != null) {
                    // pageIndex records which meeting-minutes level is active: 0 for city, 1 for
                    // province. When both the city and province blocks apply, the province block
                    // runs later and leaves it at 1.
                    pageIndex = 0;//关联会议纪要
                    firstNumberView = editUtil.addHorizontalTextItem(true, "地市会议纪要编号：", "meetingNumber", xfDetail.meetingNumber, -1, false);
                    firstThemeView = editUtil.addHorizontalTextItem(true, "地市会议纪要名称：", "meetingTheme", xfDetail.meetingTheme, -1, false);
                }
                // Because || binds looser, an approve-step status with company type "02" adds the
                // picker even when isCadeEditable is 0, that is, when the form itself is not
                // editable.
                if ((isCadeEditable != 0 && "请政企部审批(市公司)".equals(approvalStatus))
                        || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "02".equals(userInfo.belongCompanyTypeDictValue))) {
                    pageIndex = 0;//关联会议纪要
                    fieldLayout = editUtil.addBlankRow("选择关联会议纪要");
                    fieldLayout.removeAllViews();
                    meetingEditUtil = new EditUtil(activity, getLayoutInflater(), fieldLayout);
                    meetingEditUtil.setBaseInfoContainer(getContentLayout());
                    meetingEditUtil.setMinSpan(220 / 10);
                    // The anonymous listener cannot read the mutable field pageIndex, so its
                    // current value is copied into an effectively final local. Here it is 0,
                    // marking the city-level meeting minutes slot sent back with request code
                    // 1002.
                    int pos = pageIndex;
                    meetingEditUtil.addIndexedRequiredOptionRow("选择关联会议纪要：", true, "huiyijiyao", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DicthuiyiListActivity.class);
                            intent.putExtra("title", "会议纪要");
                            intent.putExtra("pos", pos);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                if ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "01".equals(userInfo.belongCompanyTypeDictValue))
                        || xfDetail.provinceDecision != null) {
                    // This overrides the 0 set by the city block above, so when both levels apply,
                    // the later province selection wins.
                    pageIndex = 1;
                    provinceMeetingNumberView = editUtil.addHorizontalTextItem(true, "省公司会议纪要编号：", "meetingNumberCompany", xfDetail.meetingNumberCompany, -1, false);
                    provinceMeetingThemeView = editUtil.addHorizontalTextItem(true, "省公司会议纪要名称：", "meetingThemeCompany", xfDetail.meetingThemeCompany, -1, false);
                }
                if ((isCadeEditable != 0 && "请政企部审批(省公司)".equals(approvalStatus))
                        || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "01".equals(userInfo.belongCompanyTypeDictValue))) {
                    //省公司项目营销室人员
                    if ("01".equals(userInfo.belongCompanyTypeDictValue) && "项目营销室".equals(userInfo.belongOrgName)) {
                        isMarketingOffice = true;
                    }
                    pageIndex = 1;
                    fieldLayout = editUtil.addBlankRow("选择关联会议纪要");
                    fieldLayout.removeAllViews();
                    meetingEditUtil = new EditUtil(activity, getLayoutInflater(), fieldLayout);
                    meetingEditUtil.setBaseInfoContainer(getContentLayout());
                    meetingEditUtil.setMinSpan(220 / 10);
                    // This captures pageIndex as 1, the provincial meeting minutes slot.
                    // DicthuiyiListActivity gets it as "pos" so the result for request code 1002
                    // can be matched to the right pair of fields.
                    int pos = pageIndex;
                    meetingEditUtil.addIndexedRequiredOptionRow("选择关联会议纪要：", true, "huiyijiyao", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DicthuiyiListActivity.class);
                            intent.putExtra("title", "会议纪要");
                            intent.putExtra("pos", pos);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                editUtil.addHorizontalTextItem(true, "决策层级：", "decisionLevel", xfDetail.decisionLevel, -1, false);
                editUtil.addHorizontalTextItem(true, "项目毛利率（%）：", "projectGrossMargin", xfDetail.projectGrossMargin, -1, false);
                // The decision office is shown only for the two provincial decision levels,
                // matching the decisionFlag rule below.
                if ("省公司决策委员会决策".equals(xfDetail.decisionLevel) || "省公司总办会决策".equals(xfDetail.decisionLevel)) {
                    editUtil.addHorizontalTextItem(true, "省公司决策处室：", "provinceSupport", xfDetail.provinceSupport, -1, false);
                }
            }
            //招标
            else {
                editUtil.addHorizontalTextItem(true, "商机编号：", "businessId", xfDetail.businessId, -1, false);
                editUtil.addHorizontalTextItem(true, "商机名称：", "projectName", xfDetail.projectName, -1, false);
                editUtil.addHorizontalTextItem(true, "客户编码：", "customerCode", xfDetail.customerCode, -1, false);
                editUtil.addHorizontalTextItem(true, "客户名称：", "customerName", xfDetail.customerName, -1, false);
                editUtil.addHorizontalTextItem(true, "商机预算(万元)：", "budgetAmount", xfDetail.budgetAmount, -1, false);
                editUtil.addHorizontalTextItem(true, "商机录入时间：", "budgetTime", xfDetail.budgetTime, -1, false);
                editUtil.addHorizontalTextItem(true, "招标公告日期：", "tenderDate", xfDetail.tenderDate, -1, false);
                editUtil.addTextField("是否共性(重点)项目：", "isEmphasis", xfDetail.isEmphasis, -1, false);
                // 是否共性(重点)项目：是 ===》共性(重点)项目名称
                if ("是".equals(xfDetail.isEmphasis)) {
                    editUtil.addTextField("共性(重点)项目名称：", "emphasisName", xfDetail.emphasisName, -1, false);
                }
                editUtil.addTextField("估算成本(万元)：", "estimateCost", xfDetail.estimateCost, -1, false);
                editUtil.addTextField("估算收益(%)：", "estimateIncome", xfDetail.estimateIncome, -1, false);
                if ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "02".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.cityDecision != null) {
                    pageIndex = 0;//关联会议纪要
                    firstNumberView = editUtil.addHorizontalTextItem(true, "地市会议纪要编号：", "meetingNumber", xfDetail.meetingNumber, -1, false);
                    firstThemeView = editUtil.addHorizontalTextItem(true, "地市会议纪要名称：", "meetingTheme", xfDetail.meetingTheme, -1, false);
                }
                if ((isCadeEditable != 0 && "请政企部审批(市公司)".equals(approvalStatus))
                        || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "02".equals(userInfo.belongCompanyTypeDictValue))) {
                    pageIndex = 0;//关联会议纪要
                    fieldLayout = editUtil.addBlankRow("选择关联会议纪要");
                    fieldLayout.removeAllViews();
                    meetingEditUtil = new EditUtil(activity, getLayoutInflater(), fieldLayout);
                    meetingEditUtil.setBaseInfoContainer(getContentLayout());
                    meetingEditUtil.setMinSpan(220 / 10);
                    int pos = pageIndex;
                    meetingEditUtil.addIndexedRequiredOptionRow("选择关联会议纪要：", true, "huiyijiyao", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DicthuiyiListActivity.class);
                            intent.putExtra("title", "会议纪要");
                            intent.putExtra("pos", pos);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                if ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "01".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.provinceDecision != null) {
                    pageIndex = 1;
                    provinceMeetingNumberView = editUtil.addHorizontalTextItem(true, "省公司会议纪要编号：", "meetingNumberCompany", xfDetail.meetingNumberCompany, -1, false);
                    provinceMeetingThemeView = editUtil.addHorizontalTextItem(true, "省公司会议纪要名称：", "meetingThemeCompany", xfDetail.meetingThemeCompany, -1, false);
                }
                if ((isCadeEditable != 0 && "请政企部审批(省公司)".equals(approvalStatus))
                        || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "01".equals(userInfo.belongCompanyTypeDictValue))) {
                    //省公司项目营销室人员
                    if ("01".equals(userInfo.belongCompanyTypeDictValue) && "项目营销室".equals(userInfo.belongOrgName)) {
                        isMarketingOffice = true;
                    }
                    pageIndex = 1;
                    fieldLayout = editUtil.addBlankRow("选择关联会议纪要");
                    fieldLayout.removeAllViews();
                    meetingEditUtil = new EditUtil(activity, getLayoutInflater(), fieldLayout);
                    meetingEditUtil.setBaseInfoContainer(getContentLayout());
                    meetingEditUtil.setMinSpan(220 / 10);
                    int pos = pageIndex;
                    meetingEditUtil.addIndexedRequiredOptionRow("选择关联会议纪要：", true, "huiyijiyao", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DicthuiyiListActivity.class);
                            intent.putExtra("title", "会议纪要");
                            intent.putExtra("pos", pos);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                editUtil.addHorizontalTextItem(true, "决策层级：", "decisionLevel", xfDetail.decisionLevel, -1, false);
                editUtil.addHorizontalTextItem(true, "项目毛利率（%）：", "projectGrossMargin", xfDetail.projectGrossMargin, -1, false);
                if ("省公司决策委员会决策".equals(xfDetail.decisionLevel) || "省公司总办会决策".equals(xfDetail.decisionLevel)) {
                    editUtil.addHorizontalTextItem(true, "省公司决策处室：", "provinceSupport", xfDetail.provinceSupport, -1, false);
                }
            }
            // This is stored for later use together with decisionFlag. Both come from the XF
            // detail and stay unset for other dictionary types.
            provinceSupportName = xfDetail.provinceSupport;
            //决策层级为省公司决策时 decisionFlag = 1，否则为 0
            if ("省公司决策委员会决策".equals(xfDetail.decisionLevel) || "省公司总办会决策".equals(xfDetail.decisionLevel))
                decisionFlag = "1";
            else
                decisionFlag = "0";
            editUtil.addTextField("其它说明：", "describe", xfDetail.describe, -1, false);
            //融合能力甄别表
            editUtil.addSingleTitleRow("融合能力甄别", 0);
            List<XexfZhenbieData> list = abilityList;
            if (list != null && list.size() > 0) {
                LinearLayout zhenbieContainer = editUtil.addBlankRow("融合能力甄别");
                zhenbieContainer.removeAllViews();
                View tableViewResendZhenBie = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                tableViewResendZhenBie.setBackgroundResource(R.color.white);
                MySmartTable tableZhenBie = tableViewResendZhenBie.findViewById(R.id.table);
                com.bin.david.form.b.a.b_2[] columnsZhenBie = new com.bin.david.form.b.a.b_2[]{
                        new com.bin.david.form.b.a.b_2<>("能力分类（一级）", "onename")
                        , new com.bin.david.form.b.a.b_2<>("能力分类（二级）", "twoname")
                        , new com.bin.david.form.b.a.b_2<>("能力分类（三级）", "threename")
                        , new com.bin.david.form.b.a.b_2<>("能力提供方", "abilityName")
                        , new com.bin.david.form.b.a.b_2<>("甄别人", "abilityUser")
                        , new com.bin.david.form.b.a.b_2<>("甄别人组织", "abilityOrg")};
                com.bin.david.form.b.e.c_2<XexfZhenbieData> tableDataZhenBie = new com.bin.david.form.b.e.c_2<>("融合能力甄别", list, columnsZhenBie);
                tableZhenBie.setTableData(tableDataZhenBie);
                tableZhenBie.getConfig().b(false);
                tableZhenBie.getConfig().c(false);
                tableZhenBie.getConfig().d(false);
                tableZhenBie.getConfig().a(30);
                tableZhenBie.getConfig().c(30);
                zhenbieContainer.addView(tableViewResendZhenBie);
            }
            //地市公司承办
            if ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && "02".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.cityDecision != null && editMode != 2) {
                editUtil.addSingleTitleRow("地市公司承办", 0);
                boolean cityEditable = false;
                if (!CommonUtils.isStringEmpty(approvalStatus) && ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "02".equals(userInfo.belongCompanyTypeDictValue))) && editMode == 0) {
                    editable = true;
                    attachParams = new HashMap<>();
                    cityEditable = true;
                }
                editUtil.addTextField("承办意见：", "undertakeOpinion", xfDetail.undertakeOpinion, -1, cityEditable);
                editUtil.addEditableOptionsWithCallback("市公司决策结果：", true, "cityDecision", xfDetail.cityDecision, cityEditable, agreeOptions, null);
                editUtil.addTextField("市公司决策意见：", "cityDecisionOpinion", xfDetail.cityDecisionOpinion, -1, cityEditable);
                //若时间为空，默认当天时间
                if (CommonUtils.isStringEmpty(xfDetail.cityDecisionDate)) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    xfDetail.cityDecisionDate = sdf.format(date);
                }
                editUtil.addRequiredDateField(cityEditable, true, EditUtil.EditType.time, "市公司审批时间：", "cityDecisionDate", xfDetail.cityDecisionDate, 0, 0, null);
                //承办人为空时使用默认承办人
                editUtil.addHorizontalTextItem(true, "市公司承办人：", "cityDecisionUndertaker", !CommonUtils.isStringEmpty(xfDetail.cityDecisionUndertaker) ? xfDetail.cityDecisionUndertaker : defaultUndertaker, -1, false);
            }

            //省公司承办
            if ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && "01".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.provinceDecisionUndertaker != null) {
                editUtil.addSingleTitleRow("省公司承办", 0);
                boolean provinceEditable = false;
                if (!CommonUtils.isStringEmpty(approvalStatus) && ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "01".equals(userInfo.belongCompanyTypeDictValue))) && editMode == 0) {
                    editable = true;
                    attachParams = new HashMap<>();
                    provinceEditable = true;
                }
                editUtil.addEditableOptionsWithCallback("省公司决策结果：", true, "provinceDecision", xfDetail.provinceDecision, provinceEditable, agreeOptions, null);
                editUtil.addTextField("省公司决策意见：", "provinceDecisionOpinion", xfDetail.provinceDecisionOpinion, -1, provinceEditable);
                //如果是空的则是当前日期
                editUtil.addRequiredDateField(provinceEditable, true, EditUtil.EditType.time, "省公司审批时间：", "provinceDecisionDate", !CommonUtils.isStringEmpty(xfDetail.provinceDecisionDate) ? xfDetail.provinceDecisionDate : CommonUtils.getTodayDate(), 0, 0, null);
                editUtil.addHorizontalTextItem(true, "省公司承办人：", "provinceDecisionUndertaker", !CommonUtils.isStringEmpty(xfDetail.provinceDecisionUndertaker) ? xfDetail.provinceDecisionUndertaker : defaultUndertaker, -1, false);
            }

        }
        //重大活动表单
        else if ("XG".equals(dictType)) {
            //重大活动表单-基础数据
            // 是否能够编辑
            if ("dict.start".equals(location) || editMode != 0 || !CommonUtils.isStringEmpty(xgDetail.handleOpinion)) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
            }
            editUtil.addSingleTitleRow("一体化框架-基础信息", 0);
            editUtil.addTextField("商机编号：", "businessId", xgDetail.businessId, -1, false);
            editUtil.addTextField("项目名称：", "projectName", xgDetail.projectName, -1, false);
            editUtil.addTextField("客户编码：", "customerCode", xgDetail.customerCode, -1, false);
            editUtil.addTextField("客户单位：", "customerName", xgDetail.customerName, -1, false);
            editUtil.addTextField("预算金额：", "budgetAmount", xgDetail.budgetAmount, -1, false);
            editUtil.addTextField("项目归属：", "projectBelong", xgDetail.projectBelong, -1, false);
            editUtil.addTextField("项目类型：", "projectType", xgDetail.projectType, -1, false);
            //直签时间 、开标时间二选一
            if ("招投标".equals(xgDetail.projectType)) {
                editUtil.addTextField("开标时间：", "openTime", xgDetail.openTime, -1, false);
            } else {
                editUtil.addTextField("直签日期：", "directTime", xgDetail.directTime, -1, false);
            }
            editUtil.addTextField("其它说明：", "describe", xgDetail.describe, -1, false);

            //承办意见
            if ("dict.start".equals(location) && editMode == 0) {
            } else {
                isSubmitted = true;
                TextView textView = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, editable, "承办意见（最多100字）：", "handleOpinion", xgDetail.handleOpinion, -1);
                // This caps input at 100 characters, matching the "最多100字" label. The null check
                // covers the helper returning no view.
                if (textView != null) textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                // The callback writes the picked date back into labelView, the field it belongs
                // to. labelView is shared with the XH branch, but only one branch runs per build.
                labelView = editUtil.addRedIconDateField(editable, true, EditUtil.EditType.time, "甄选时间：", "selectionTime", xgDetail.selectionTime, 0, 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String dateStr) {
                        labelView.setText(dateStr);
                    }
                });
                editUtil.addTextField("中选单位：", "winnerDepart", xgDetail.winnerDepart, -1, editable);
                TextView textView1 = editUtil.addTextField("中选金额：", "winnerMoney", xgDetail.winnerMoney, -1, editable);
                // TYPE_CLASS_NUMBER allows digits only, so decimal amounts cannot be typed into
                // this field.
                if (textView1 != null) textView1.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
        //商机评估表单
        else if ("XZ".equals(dictType)) {
            //商机评估表单-基础数据
            editUtil.setMinSpan(220);

            if ("dict.start".equals(location) || editMode != 0) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
            }
            ((ActivityBaseDetailBinding) binding).titleText.setText(gatherDetailResult.gatherTitle);
            editUtil.addSingleTitleRow("任务表单", 0);
            // "null" is passed as a literal key for these display-only rows, so they all share the
            // same key.
            editUtil.addTextField("标题：", "null", gatherDetailResult.gatherTitle, -1, false);
            editUtil.addTextField("描述：", "null", gatherDetailResult.gatherDescribe, -1, false);
            if (gatherDetailResult.gatherFileList != null && gatherDetailResult.gatherFileList.size() > 0) {
                // A single attachment opens directly. With more, a chooser lists every name, and
                // the row text shows the first name plus the count, for example "a.pdf等3个附件".
                if (gatherDetailResult.gatherFileList.size() == 1) {
                    anchorView = editUtil.addTextEditField(false, "附件：", "null", gatherDetailResult.gatherFileList.get(0).fileName);
                    anchorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String filePath = gatherDetailResult.gatherFileList.get(0).mobileFilePath;
                            if (TextUtils.isEmpty(filePath)) {
                                activity.showMessage("该附件无法预览,请在PC端查看");
                                return;
                            }
                            // The login user and appcode query parameters are appended with "&",
                            // so mobileFilePath is expected to already contain a query string. An
                            // empty path is rejected before this point.
                            String currentFileUrl = filePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            String fileType = "";
                            // If no fileType is given, the text after the last dot is used, in
                            // lower case. For example "报告.PDF" gives "pdf", and a name with no dot
                            // leaves fileType empty.
                            if (TextUtils.isEmpty(gatherDetailResult.gatherFileList.get(0).fileType)) {
                                if (gatherDetailResult.gatherFileList.get(0).fileName.contains(".")) {
                                    String fileName = gatherDetailResult.gatherFileList.get(0).fileName;
                                    fileType = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                                }
                            } else {
                                fileType = gatherDetailResult.gatherFileList.get(0).fileType.toLowerCase();
                            }
                            openAttachment(currentFileUrl, fileType);
                        }
                    });
                } else {
                    anchorView = editUtil.addTextEditField(false, "附件：", "null", gatherDetailResult.gatherFileList.get(0).fileName + "等" + gatherDetailResult.gatherFileList.size() + "个附件");
                    String[] finalNames = new String[gatherDetailResult.gatherFileList.size()];
                    String[] finalFilePaths = new String[gatherDetailResult.gatherFileList.size()];
                    for (int i = 0; i < gatherDetailResult.gatherFileList.size(); i++) {
                        finalNames[i] = gatherDetailResult.gatherFileList.get(i).fileName;
                        // The suffix is appended even when mobileFilePath is null or empty, so the
                        // result is never empty. That makes the emptiness check in the chooser
                        // unable to catch a missing path.
                        finalFilePaths[i] = gatherDetailResult.gatherFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                    }
                    anchorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSingleChoiceDialog("请选择", finalNames, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int index) {
                                    String currentFilePath = finalFilePaths[index];
                                    if (TextUtils.isEmpty(currentFilePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    String fileType = "";
                                    if (TextUtils.isEmpty(gatherDetailResult.gatherFileList.get(index).fileType)) {
                                        if (gatherDetailResult.gatherFileList.get(index).fileName.contains(".")) {
                                            String fileName = gatherDetailResult.gatherFileList.get(index).fileName;
                                            fileType = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                                        }
                                    } else {
                                        fileType = gatherDetailResult.gatherFileList.get(index).fileType.toLowerCase();
                                    }
                                    openAttachment(currentFilePath, fileType);
                                }
                            });
                        }
                    });
                }
                anchorView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }
            editUtil.addTextField("发起人：", "null", gatherDetailResult.sponsor, -1, false);
            editUtil.addTextField("发起时间：", "null", gatherDetailResult.sponsorTime, -1, false);

            if ("dict.start".equals(location) && editMode == 0) {//发起时不显示报表信息
            } else {
                isSubmitted = true;
                editUtil.addSingleTitleRow("报表信息", 0);
                if (gatherDetailResult.messageGaherFieldList != null && gatherDetailResult.messageGaherFieldList.size() > 0) {
                    List<DictMainDetailResult.MessageGaherFieldList> list = gatherDetailResult.messageGaherFieldList;
                    // Each field key is fieldId plus "-" plus its list position, so the same
                    // fieldId at two positions still gets two distinct keys. Values, however, are
                    // looked up by fieldId alone.
                    for (int index = 0; index < list.size(); index++) {
                        if ("input".equals(list.get(index).fieldType) || "textarea".equals(list.get(index).fieldType)) {
                            //根据字符串的长度，设置显示的布局方式
                            EditUtil.EditType editType = EditUtil.EditType.text_h;
                            // Names longer than 22 characters switch to the vertical layout so the
                            // label is not cramped.
                            if (!CommonUtils.isStringEmpty(list.get(index).fieldName) && list.get(index).fieldName.length() > 22)
                                editType = EditUtil.EditType.text_v;
                            if (list.get(index).isRequired) {
                                editUtil.addTypedRequiredField(editType, true, editable, list.get(index).fieldName + "：", list.get(index).fieldId + "-" + index, fieldValues != null ? (String) fieldValues.get(list.get(index).fieldId) : "", -1);
                            } else {
                                // Keys of optional fields are collected so they can be treated
                                // differently from required ones. The list is not cleared here, so
                                // each rebuild adds to it again.
                                optionalFieldKeys.add(list.get(index).fieldId + "-" + index);
                                editUtil.addTypedRequiredField(editType, false, editable, list.get(index).fieldName + "：", list.get(index).fieldId + "-" + index, fieldValues != null ? (String) fieldValues.get(list.get(index).fieldId) : "", -1);
                            }
                        } else if ("date".equals(list.get(index).fieldType)) {
                            if (list.get(index).isRequired) {
                                // Required date fields get a red asterisk through HTML markup in
                                // the label.
                                editUtil.addRedIconDateField(editable, true, EditUtil.EditType.time, "<font color=\"#F55D5D\">*</font>" + list.get(index).fieldName + "：", list.get(index).fieldId + "-" + index, fieldValues != null ? (String) fieldValues.get(list.get(index).fieldId) : "", 0, 0, null);
                            } else {
                                optionalFieldKeys.add(list.get(index).fieldId + "-" + index);
                                editUtil.addRedIconDateField(editable, false, EditUtil.EditType.time, list.get(index).fieldName + "：", list.get(index).fieldId + "-" + index, fieldValues != null ? (String) fieldValues.get(list.get(index).fieldId) : "", 0, 0, null);
                            }
                        }
                    }
                }
            }
        }
        //合作伙伴比选表单
        else if ("XH".equals(dictType)) {
            //合作伙伴比选表单-基础数据
            if ("dict.startToSupportAssign".equals(location) && editMode == 0) {
                editable = true;
                attachParams = new HashMap<>();
            } else if ("dict.supportAssignToLeadership".equals(location) && editMode == 0) {
                editable = true;
                attachParams = new HashMap<>();
            } else {
                editable = false;
            }
            editUtil.addSingleTitleRow("合作伙伴比选-基础信息", 0);
            editUtil.addTextField("商机编号：", "businessId", xhDetail.businessId, -1, false);
            editUtil.addTextField("项目名称：", "projectName", xhDetail.projectName, -1, false);
            editUtil.addTextField("客户编码：", "customerCode", xhDetail.customerCode, -1, false);
            editUtil.addTextField("客户单位：", "customerName", xhDetail.customerName, -1, false);
            editUtil.addTextField("预算金额：", "budgetAmount", xhDetail.budgetAmount, -1, false);
            editUtil.addTextField("开标时间：", "openBidDate", xhDetail.openBidDate, -1, false);
            editUtil.addTextField("项目类型：", "projectType", xhDetail.projectType, -1, false);
            editUtil.addTextField("合作伙伴库：", "partnerType", xhDetail.partnerType, -1, false);
            editUtil.addTextField("其它说明：", "describe", xhDetail.describe, -1, false);

            if ("dict.start".equals(location) && editMode == 0) {
            } else {
                isSubmitted = true;
                editUtil.addTextField("承办意见：", "opinion", xhDetail.opinion, -1, editable);
                labelView = editUtil.addRedIconDateField(editable, true, EditUtil.EditType.time, "比选时间：", "pkDate", xhDetail.pkDate, 0, 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String dateStr) {
                        labelView.setText(dateStr);
                    }
                });
                editUtil.addTextField("中选单位：", "companySelected", xhDetail.companySelected, -1, editable);
                TextView textView = editUtil.addTextField("中选金额：", "amountSelected", xhDetail.amountSelected, -1, editable);
                // This limits the amount to digits only, as in the XG branch.
                if (textView != null)
                    textView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

    }
}
