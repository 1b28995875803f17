package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;

import androidx.core.content.ContextCompat;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiyiDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXLFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXUFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class DictDetailActivity3 extends NewBaseDetailActivity {

    LinearLayout layoutBusiness;
    LinearLayout sectionLayout;
    LinearLayout punishLayout;
    LinearLayout goodNewsPanel;
    LinearLayout layoutIndustry;
    LinearLayout layoutIndustryPull;
    TextView guabiaoDataView;
    TextView kaibiaoDataView;
    TextView businessNameView;
    TextView businessIdView;
    TextView missingReasonView;
    TextView customerCodeView;
    TextView customerNameView;
    TextView preselectView;
    TextView cityScopeView;
    TextView countyScopeView;
    TextView countyNonLocalDescView;
    TextView countyScopeDescView;
    TextView cityNonLocalDescView;
    TextView cityScopeDescView;
    View claimDescriptionLayout;
    View operateCityExplainLayout;
    View claimCountyDescriptionLayout;
    View operateCountiesExplainLayout;
    TextView planSignedDateView;
    TextView pidNotifyFileView;
    TextView clientFileView;
    TextView companyFileView;
    private int dictPosition;
    private String action;
    private String detailType;
    TextView budgetAmountView;
    TextView budgetTimeView;
    TextView businessAdvanceView;
    TextView noticeTimeView;
    TextView isEmphasisView;
    TextView inferiorityText;
    TextView cityClaimView;
    TextView claimCountyText;
    TextView isPunishView;
    TextView auditResultView;
    TextView emphasisNameView;
    TextView bidPublicityFileView;
    TextView bidProjectNameView;
    TextView bidProjectMoneyView;
    TextView bidProjectDateView;
    TextView punishReasonView;
    TextView punishDocNumberView;
    TextView punishPeopleView;
    TextView punishDetailView;
    TextView isMissingView;
    TextView businessTypeView;
    TextView signAmountView;
    TextView oneIndustryView;
    TextView industryText;
    TextView industryBasisView;
    private String industryTwoKey;
    private HashMap<String, Object> extraParams;
    private String countiesCode;
    private EditUtil editUtil;
    private EditUtil businessEditUtil;
    private EditUtil sectionEditUtil;
    private EditUtil punishEditUtil;
    private EditUtil goodNewsEditUtil;
    private EditUtil twoIndustryEditUtil;
    private EditUtil industryPullEditUtil;
    private DictXNFromDataResult xnData;
    private DictXLFromDataResult xlData;
    private DictXPFromDataResult xpData;
    private DictHuiyiDataResult huiyiData;
    private DictXUFromDataResult xuData;
    private DictMainDetailResult mainDetail;
    boolean sectionSelected;
    boolean industryPullSelected;
    TextView departmentNameView;
    TextView joinUserNameView;
    //是/否 选项
    String[] yesNoOptions = new String[]{"是", "否"};
    //是否可编辑
    boolean editable = false;

    boolean goodNewsEditable = false;
    boolean auditMode = false;
    //地市认领标志，1 为认领
    String claimCode = "2";
    String claimCountyCode = "2";
    String operateCityCode = "2";
    String operateCountiesCode = "2";

    boolean hasGoodNews = true;

    protected void showDetail(DictMainDetailResult result) {
        // The FAB is tinted only for non-meeting forms that are not inMobile.
        if(!"A".equals(this.detailType) && !this.mainDetail.inMobile) {
            this.tintFab();
        }
        // A new EditUtil is built on every call. It appends its action rows to the footer and lays
        // out its fields in the content layout.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);

        ((ActivityBaseDetailBinding) binding).titleText.setText(mainDetail.title);
        ((ActivityBaseDetailBinding) binding).selectableTextOne.setText("表单编号：" +mainDetail.id);
        ((ActivityBaseDetailBinding) binding).headerDivider.setVisibility(View.GONE);

        // Holds the submit values that come from pickers whose rows were added with an empty form
        // key. Each showDetail call starts from an empty map.
        extraParams = new HashMap<String, Object>();

        if ("XN".equals(detailType)) {
            // XN is editable only when all of these hold: the action is neither dict.start nor
            // dict.startNoBelong, the form is at dictPosition 0, and the main detail is marked
            // inMobile.
            if (("dict.start".equals(action) || "dict.startNoBelong".equals(action)) || (dictPosition != 0 || !this.mainDetail.inMobile)) {
                editable = false;
            } else {
                editable = true;
            }
            //开标数据内容
            editUtil.addSingleTitleRow("开标关联数据", 0);
            editUtil.addTextField("项目名称：", "projectName", xnData.projectName, -1, false);
            editUtil.addTextField("地市：", "city", xnData.city, -1, false);
            // The whole county row is left out for 省重要客户中心, which has no county level.
            if (!"省重要客户中心".equals(xnData.city)) {
                // With no county on record, the row starts as "请选择" and countiesCode stays unset
                // until a county is picked.
                if (xnData.counties == null) {
                    //县区可点击
                    TextView countyView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "县区：", "counties", "请选择", -1);
                    if (!editable) {
                        countyView.setEnabled(false);
                    } else {
                        countyView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                        countyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // County options are loaded as children of the record's city code.
                                loadOrgOptions(xnData.citiesCode, countyView, "tagging$api$getCountyByParentOrgCode");
                            }
                        });
                    }
                } else {
                    if (xnData.counties != null &&
                            ("dict.startToSecondAdmin".equals(action) || "dict.startToSecondAdminTrun".equals(action))) {
                        // countiesCode is seeded from the record so that the stored county still
                        // submits if the user does not pick again.
                        countiesCode = xnData.countiesCode;
                        //县区可点击
                        TextView countyView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "县区：", "counties", xnData.counties, -1);
                        if (!editable) {
                            countyView.setEnabled(false);
                        } else {
                            countyView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                            countyView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadOrgOptions(xnData.citiesCode, countyView, "tagging$api$getCountyByParentOrgCode");
                                }
                            });
                        }
                    } else {
                        countiesCode = xnData.countiesCode;
                        editUtil.addTextField("县区：", "counties", xnData.counties, -1, false);
                    }
                }
            }
            editUtil.addTextField("招标人：", "biddingPeople", xnData.biddingPeople, -1, false);
            editUtil.addTextField("招标代理机构：", "biddingAgency", xnData.biddingAgency, -1, false);
            editUtil.addTextField("采购方式：", "purchasingMethod", xnData.purchasingMethod, -1, false);
            editUtil.addTextField("招标预算(万元)：", "biddingBudget", xnData.biddingBudget, -1, false);
            editUtil.addTextField("中标服务费(元)：", "winServiceCharge", xnData.winServiceCharge, -1, false);
            editUtil.addTextField("中标人：", "winPeople", xnData.winPeople, -1, false);
            editUtil.addTextField("中标日期：", "winDate", xnData.winDate, -1, false);
            editUtil.addTextField("中标金额(万元)：", "winMoney", xnData.winMoney, -1, false);
            editUtil.addTextField("中标人模型：", "winPeopleModel", xnData.winPeopleModel, -1, false);
            if ("中国移动".equals(xnData.winPeopleModel) || "集成商".equals(xnData.winPeopleModel)) {
                editUtil.addTextField("中标类型：", "winType", xnData.winType, -1, false);
            }
            editUtil.addTextField("公告链接：", "announcementUrl", xnData.announcementUrl, -1, false);
            editUtil.addTextField("一级行业归属：", "industryAttribution", xnData.industryAttribution, -1, false);
            editUtil.addTextField("数据来源：", "dataSources", xnData.dataSources, -1, false);
            editUtil.addTextField("数据时间：", "dataTime", xnData.dataTime, -1, false);
            editUtil.addTextField("处理时限(天)：", "processLimited", xnData.processLimited, -1, false);
            // At the city-admin stage, this picks between a blank claim picker when isClaim is
            // null, a picker pre-filled from isClaim, and read-only rows for every other stage.
            if (xnData.isClaim == null
                    && ("dict.startToSecondAdmin".equals(action) || "dict.startToSecondAdminTrun".equals(action))
                    && editable) {
                //地市认领(地市公司)
                cityClaimView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "请选择", -1);
                cityClaimView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                cityClaimView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadFile("renlingdishi");
                    }
                });

                //非本地市项目说明
                cityNonLocalDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "非本地市项目说明：", "isClaimDescription", "", -1);
                // The explanation row is hidden through its parent, so its label disappears
                // together with the input until a choice needs it.
                claimDescriptionLayout = (View) cityNonLocalDescView.getParent();

                //未选择前先隐藏
                claimDescriptionLayout.setVisibility(View.GONE);

                //是否公司经营范围内项目(地市公司)
                cityScopeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "isdishi", "请选择", -1);
                cityScopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                cityScopeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadFile("renlingdishiJY");
                    }
                });
                //是否公司经营范围内项目(地市公司)说明
                cityScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(地市公司)说明：", "isOperateCityExplain", "", -1);
                operateCityExplainLayout = (View) cityScopeDescView.getParent();
                //未选择前先隐藏
                operateCityExplainLayout.setVisibility(View.GONE);
            } else if (xnData.isClaim != null
                    && ("dict.startToSecondAdmin".equals(action) || "dict.startToSecondAdminTrun".equals(action))
                    && editable) {
                // Only the exact value "认领" counts as claimed. null or any other text gives "2".
                if ("认领".equals(xnData.isClaim)) {
                    claimCode = "1";
                } else {
                    claimCode = "2";
                }
                extraParams.put("isClaim ", xnData.isClaim);
                //地市认领(地市公司)
                cityClaimView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "1".equals(claimCode) ? "认领(本公司客户)" : "不认领(非本公司客户)", -1);
                cityClaimView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                cityClaimView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadFile("renlingdishi");
                    }
                });

                //非本地市项目说明
                cityNonLocalDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "非本地市项目说明：", "isClaimDescription", xnData.isClaimDescription, -1);
                //已认领时隐藏说明
                if("1".equals(claimCode)) {
                    claimDescriptionLayout = (View) cityNonLocalDescView.getParent();
                    claimDescriptionLayout.setVisibility(View.GONE);
                }


                //是否公司经营范围内项目(地市公司)
                if ("是".equals(xnData.isOperateCity)) {
                    operateCityCode = "1";
                } else {
                    operateCityCode = "2";
                }
                extraParams.put("isOperateCity ", xnData.isOperateCity);
                cityScopeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "isdishi", "1".equals(operateCityCode) ? "是" : "否", -1);
                cityScopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                cityScopeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadFile("renlingdishiJY");
                    }
                });
                //是否公司经营范围内项目(地市公司)说明
                cityScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(地市公司)说明：", "isOperateCityExplain", xnData.isOperateCityExplain, -1);
                //选“是”时隐藏说明
                if("1".equals(operateCityCode)) {
                    operateCityExplainLayout = (View) cityScopeDescView.getParent();
                    operateCityExplainLayout.setVisibility(View.GONE);
                }

            } else {
                // In the start stage nothing is decided yet, so placeholder rows are shown without
                // values.
                if ("dict.start".equals(action)) {
                    //地市认领(地市公司)
                    editUtil.addTextField("是否认领(地市公司)：", "", "请选择", -1, false);
                    editUtil.addTextField("是否公司经营范围内项目(地市公司)：", "", "请选择", -1, false);
                } else {
                    extraParams.put("isClaim ", xnData.isClaim);
                    extraParams.put("isOperateCity ", xnData.isOperateCity);
                    // Read-only display. The explanation row is added only for an explicit "不认领";
                    // a missing value shows "请选择" and still sets claimCode to "2".
                    if ("认领".equals(xnData.isClaim)) {
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "认领(本公司客户)", -1);
                        claimCode = "1";
                    } else {
                        if ("不认领".equals(xnData.isClaim)) {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "不认领(非本公司客户)", -1);
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "非本地市项目说明：", "isClaimDescription", xnData.isClaimDescription, -1);
                            claimCode = "2";
                        } else {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "请选择", -1);
                            claimCode = "2";
                        }
                    }
                    // Mirrors the claim logic: the explanation row appears only for "否".
                    if ("是".equals(xnData.isOperateCity)) {
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "", "是", -1);
                        operateCityCode = "1";
                    } else if ("否".equals(xnData.isOperateCity)) {
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "", "否", -1);
                        cityScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)说明：", "isOperateCityExplain", xnData.isOperateCityExplain, -1);
                        operateCityCode = "2";
                    } else {
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "", "请选择", -1);
                        operateCityCode = "2";
                    }
                }
            }
            //县区认领
            if (!"省重要客户中心".equals(xnData.city) && !"dict.startToSecondAdmin".equals(action)
                    && !"dict.startToSecondAdminTrun".equals(action)
                    && ("dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                    || "dict.startSpecialToIndustryLead".equals(action) || xnData.businessName != null)) {
                //是否认领(县区公司)
                if ("分公司导入".equals(xnData.dataSources)) {
                    editUtil.addTextField("是否认领(县区公司)：", "", "认领(本公司客户)", -1, false);
                    editUtil.addTextField("是否公司经营范围内项目(县区公司)：", "", "是", -1, false);
                    claimCountyCode = "1";
                    operateCountiesCode = "1";
                } else if (xnData.isClaimCounty == null && ("dict.secondAdminToThreeAdmin".equals(action)
                        || "dict.secondAdminToDepartmentInterior".equals(action)
                        || "dict.startSpecialToIndustryLead".equals(action)) && editable) {
                    //县区认领(县区公司)
                    claimCountyText = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "请选择", -1);
                    claimCountyText.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    claimCountyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFile("renlingxianqu");
                        }
                    });
                    //非本县区项目说明
                    countyNonLocalDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "非本县区项目说明：", "isClaimCountyDescription", "", -1);
                    claimCountyDescriptionLayout = (View) countyNonLocalDescView.getParent();
                    //未选择前先隐藏
                    claimCountyDescriptionLayout.setVisibility(View.GONE);


                    //是否公司经营范围内项目(县区公司)
                    countyScopeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "isdishi", "请选择", -1);
                    countyScopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    countyScopeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFile("renlingxianquJY");
                        }
                    });
                    //是否公司经营范围内项目(县区公司)说明
                    countyScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(县区公司)说明：", "isOperateCountiesExplain", xnData.isOperateCountiesExplain, -1);
                    //未选择前先隐藏
                    operateCountiesExplainLayout = (View) countyScopeDescView.getParent();
                    operateCountiesExplainLayout.setVisibility(View.GONE);
                } else if (xnData.isClaimCounty != null && ("dict.secondAdminToThreeAdmin".equals(action)
                        || "dict.secondAdminToDepartmentInterior".equals(action)
                        || "dict.startSpecialToIndustryLead".equals(action)) && editable) {
                    // Only "认领" gives "1". Other values, including null, give "2".
                    if ("认领".equals(xnData.isClaimCounty)) {
                        claimCountyCode = "1";
                    } else {
                        claimCountyCode = "2";
                    }
                    extraParams.put("isClaimCounty ", xnData.isClaimCounty);
                    claimCountyText = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "1".equals(claimCountyCode) ? "认领(本公司客户)" : "不认领(非本公司客户)", -1);
                    claimCountyText.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    claimCountyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFile("renlingxianqu");
                        }
                    });
                    //非本县区项目说明
                    countyNonLocalDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "非本县区项目说明：", "isClaimCountyDescription", xnData.isClaimCountyDescription, -1);
                    //已认领时隐藏说明
                    if("1".equals(claimCountyCode)) {
                        claimCountyDescriptionLayout = (View) countyNonLocalDescView.getParent();
                        claimCountyDescriptionLayout.setVisibility(View.GONE);
                    }

                    //是否公司经营范围内项目(县区公司)
                    if ("是".equals(xnData.isOperateCounties)) {
                        operateCountiesCode = "1";
                    } else {
                        operateCountiesCode = "2";
                    }
                    extraParams.put("isOperateCounties ", xnData.isOperateCounties);
                    countyScopeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "isdishi", "1".equals(operateCountiesCode) ? "是" : "否", -1);
                    countyScopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    countyScopeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFile("renlingxianquJY");
                        }
                    });
                    //是否公司经营范围内项目(县区公司)说明
                    countyScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(县区公司)说明：", "isOperateCountiesExplain", xnData.isOperateCountiesExplain, -1);
                    // The scope explanation is hidden when the county scope is "是".
                    if("1".equals(operateCountiesCode)) {
                        operateCountiesExplainLayout = (View) countyScopeDescView.getParent();
                        operateCountiesExplainLayout.setVisibility(View.GONE);
                    }
                } else {

                    // The start stage shows only placeholders for the county claim.
                    if ("dict.start".equals(action)) {
                        //县区认领(县区公司)
                        editUtil.addTextField("是否认领(县区公司)：", "", "请选择", -1, false);
                        editUtil.addTextField("是否公司经营范围内项目(县区公司)：", "", "请选择", -1, false);
                    } else {
                        extraParams.put("isClaimCounty ", xnData.isClaimCounty);
                        extraParams.put("isOperateCounties ", xnData.isOperateCounties);
                        // Read-only display. The explanation rows appear only for an explicit
                        // "不认领" or "否".
                        if ("认领".equals(xnData.isClaimCounty)) {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "认领(本公司客户)", -1);
                            claimCountyCode = "1";
                        } else {
                            if ("不认领".equals(xnData.isClaimCounty)) {
                                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "不认领(非本公司客户)", -1);
                                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "非本县区项目说明：", "isClaimCountyDescription", xnData.isClaimCountyDescription, -1);
                                claimCountyCode = "2";
                            } else {
                                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "请选择", -1);
                                claimCountyCode = "2";
                            }
                        }
                        if ("是".equals(xnData.isOperateCounties)) {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "", "是", -1);
                            operateCountiesCode = "1";
                        } else if ("否".equals(xnData.isOperateCounties)) {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "", "否", -1);
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(县区公司)说明：", "isOperateCountiesExplain", xnData.isOperateCountiesExplain, -1);
                            operateCountiesCode = "2";
                        } else {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "", "请选择", -1);
                            operateCountiesCode = "2";
                        }
                    }
                }
            } else {
                // An empty string here, rather than the default "2", marks that no county claim
                // section was rendered for this form.
                claimCountyCode = "";
            }
            //承办信息
            if (!"dict.start".equals(action) && !"dict.startNoBelong".equals(action) && !"dict.startToSecondAdmin".equals(action)
                    && !"dict.startToSecondAdminTrun".equals(action)
                    && ("dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                    || "dict.startSpecialToIndustryLead".equals(action) || xnData.businessName != null)) {
                //承办
                editUtil.addSingleTitleRow("承办", 0);
                //嵌套商机
                layoutBusiness = editUtil.addBlankRow("选择商机");
                // The blank row is cleared, then filled by its own EditUtil, so these nested
                // fields live inside that row.
                layoutBusiness.removeAllViews();
                businessEditUtil = new EditUtil(activity, getLayoutInflater(), layoutBusiness);
                businessEditUtil.setBaseInfoContainer(getContentLayout());
                businessEditUtil.setMinSpan(22);
                // The business picker is offered only when editable, and only when no business is
                // attached yet or the action is one of the coordinating stages. Its result returns
                // under request code 1002.
                if ((CommonUtils.isStringEmpty(xnData.businessName) || "dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                        || "dict.startSpecialToIndustryLead".equals(action)) && editable) {

                    guabiaoDataView = businessEditUtil.addIndexedRequiredOptionRow("选择挂标数据：", true, "guabiaoshuju", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DictShangJiListActivity.class);
                            intent.putExtra("title", "挂标数据选择");
                            intent.putExtra("type", "guabiao");
                            intent.putExtra("cityname", xnData.city);
                            intent.putExtra("countyname", xnData.counties);
                            // The list screen is filtered by the record's city and county names.
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                //商机名称
                businessNameView = businessEditUtil.addTextField("商机名称：", "businessName", xnData.businessName, -1, false);
                //商机编号
                businessIdView = businessEditUtil.addTextField("商机编号：", "businessId", xnData.businessId, -1, false);
                //客户编码
                customerCodeView = businessEditUtil.addTextField("客户编码：", "customerCode", xnData.customerCode, -1, false);
                //客户名称
                customerNameView = businessEditUtil.addTextField("客户名称：", "customerName", xnData.customerName, -1, false);
                //商机预算
                budgetAmountView = businessEditUtil.addTextField("商机预算(万元)：", "budgetAmount", xnData.budgetAmount, -1, false);
                //商机录入时间
                budgetTimeView = businessEditUtil.addTextField("商机录入时间：", "budgetTime", xnData.budgetTime, -1, false);
                //商机提前量
                businessAdvanceView = businessEditUtil.addMoreEditRow(false, false, "商机提前量(天)：", "businessAdvance", xnData.businessAdvance, "<font color=\"#F55D5D\">注:商机提前量计算规则为“招标公告日期与商机录入日期差”</font>");
                //招标公告日期
                noticeTimeView = businessEditUtil.addTextField("招标公告日期：", "noticeTime", xnData.noticeTime, -1, false);
                //是否共性(重点)项目
                isEmphasisView = businessEditUtil.addTextField("是否共性(重点)项目：", "isEmphasis", xnData.isEmphasis, -1, false);
                //共性(重点)项目名称
                emphasisNameView = businessEditUtil.addTextField("共性(重点)项目名称：", "emphasisName", xnData.emphasisName, -1, false);


                //判断是否有喜报
                if (!"dict.specialLeadToSecondAdminTrun".equals(action) && !"dict.specialLeadToSecondAdmin".equals(action)
                        && !"dict.departmentInteriorToLead".equals(action) && !"dict.leadToSecondAdmin".equals(action)
                        && !"dict.managementLeadToOneAdmin".equals(action) && !"dict.oneAdminTurn".equals(action)
                        && !"dict.oneAdminToTurn".equals(action) && !"dict.secondAdminToTurn".equals(action)
                        && !"dict.threeAdminToLead".equals(action) && !"dict.departmentInteriorToAdmin".equals(action)
                        && !"dict.leadToManagementLead".equals(action) && CommonUtils.isStringEmpty(xnData.auditResults)
                        || "dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                        || "dict.startSpecialToIndustryLead".equals(action)
                        || !"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    // Inside this branch, only a 中国移动 or 集成商 winner gets the editable good-news
                    // block. Any other model enters only through the last || term and shows no
                    // good-news rows at all.
                    if(!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                        goodNewsEditable = false;
                    } else {
                        goodNewsEditable = true;
                        // This row always shows "是" in this branch because the good-news form is
                        // required here.
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否有喜报：", "isGoodNews", "是", -1);
                        //喜报相关
                        goodNewsPanel = editUtil.addBlankRow("是否有喜报");
                        goodNewsPanel.removeAllViews();
                        goodNewsEditUtil = new EditUtil(activity, getLayoutInflater(), goodNewsPanel);
                        goodNewsEditUtil.setBaseInfoContainer(getContentLayout());
                        goodNewsEditUtil.setMinSpan(22);

                        // An empty stored value defaults to 15 display days.
                        goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "喜报展示天数：", "goodNewsNumber", CommonUtils.isStringEmpty(xnData.goodNewsNumber) ? "15" : xnData.goodNewsNumber, -1);
                        goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "县区方案经理姓名及电话：", "programManager1", xnData.programManager1, -1);
                        goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "市公司方案经理姓名及电话：", "programManager2", xnData.programManager2, -1);
                        goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "客户经理姓名及电话：", "accountManager", xnData.accountManager, -1);
                        TextView contentView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "项目建设内容（最多400字）：", "content", xnData.content, -1);
                        TextView descriptionView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "信息化部分说明（最多400字）：", "description", xnData.description, -1);
                        TextView highlightsView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "项目亮点（最多400字）：", "highlights", xnData.highlights, -1);
                        TextView empiricalView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "经验总结（最多400字）：", "empirical", xnData.empirical, -1);
                        // The length filters cap input at the 400 characters stated in the labels.
                        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
                        descriptionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
                        highlightsView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
                        empiricalView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});

                        TextView lowestPriceView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "最低投标价(万元)：", "lowestPrice", xnData.lowestPrice, -1);
                        TextView highestCostView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "预估最高成本(万元)：", "estimateHighestCost", xnData.estimateHighestCost, -1);
                        TextView grossMarginView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "项目毛利率（%）：", "grossMargin", xnData.grossMargin, -1);
                        TextView estimateMoneyView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "预估计收金额（万元）：", "estimateMoney", xnData.estimateMoney, -1);
                        TextView bidServiceChargeView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "实际中标服务费（元）：", "bidServiceCharge", xnData.bidServiceCharge, -1);

                        // Adding the two flags gives the same value as OR-ing them because their
                        // bits are distinct. The result is a numeric keyboard that accepts a
                        // decimal point.
                        lowestPriceView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        highestCostView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        grossMarginView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        estimateMoneyView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        bidServiceChargeView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);

                        //客户合同签订计划日期

                        planSignedDateView = goodNewsEditUtil.addRequiredDateField(editable, true, EditUtil.EditType.time, "客户合同签订计划日期：",
                                "planSignedDate", xnData.planSignedDate, 0L, 0L, null);


                    }
                } else {
                    // In audit and later stages, good news is read-only and the stored attachments
                    // are shown instead.
                    goodNewsEditable = false;
                    //中标公示截图
                    if(xnData.bidPublicityFileList != null && xnData.bidPublicityFileList.size() > 0) {
                        if(xnData.bidPublicityFileList.size() == 1) {
                            bidPublicityFileView = editUtil.addTextEditField(false, "中标公示截图：",
                                    "", xnData.bidPublicityFileList.get(0).fileName);
                            bidPublicityFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.bidPublicityFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    // The login user and app code are appended with '&', so
                                    // mobileFilePath is expected to already carry a query string.
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    // An explicit fileType wins. Otherwise the text after the last
                                    // dot is used, so "报告.PDF" gives "pdf". A name with no dot
                                    // gives "".
                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.bidPublicityFileList.get(0).fileType)) {
                                        if (xnData.bidPublicityFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.bidPublicityFileList.get(0).fileName.substring(xnData.bidPublicityFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.bidPublicityFileList.get(0).fileType.toLowerCase();
                                    }

                                    previewAttachment(filePath, fileType, bidPublicityFileView);
                                }
                            });
                        } else {
                            bidPublicityFileView = editUtil.addTextEditField(false, "中标公示截图：",
                                    "", xnData.bidPublicityFileList.get(0).fileName + "等" + xnData.bidPublicityFileList.size() + "个文件");
                            // Names and full preview URLs are built once, at render time, in the
                            // same order as the list, so the chooser index selects the same file
                            // in both arrays.
                            String [] fileNames = new String[xnData.bidPublicityFileList.size()];
                            String [] filePaths = new String[xnData.bidPublicityFileList.size()];
                            for (int i = 0; i < xnData.bidPublicityFileList.size(); i++) {
                                fileNames[i] = xnData.bidPublicityFileList.get(i).fileName;
                                filePaths[i] = xnData.bidPublicityFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            }
                            bidPublicityFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", fileNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(TextUtils.isEmpty(filePaths[which])) {
                                                activity.showMessage("该附件无法预览,请在PC端查看");
                                                return;
                                            }
                                            // The type comes from the list entry at the same index
                                            // that was picked.
                                            String fileType;
                                            if (TextUtils.isEmpty(xnData.bidPublicityFileList.get(which).fileType)) {
                                                if (xnData.bidPublicityFileList.get(which).fileName.contains(".")) {
                                                    fileType = xnData.bidPublicityFileList.get(which).fileName.substring(xnData.bidPublicityFileList.get(which).fileName.lastIndexOf(".") + 1).toLowerCase();
                                                } else {
                                                    fileType = "";
                                                }
                                            } else {
                                                fileType = xnData.bidPublicityFileList.get(which).fileType.toLowerCase();
                                            }
                                            previewAttachment(filePaths[which], fileType, bidPublicityFileView);
                                        }
                                    });
                                }
                            });
                        }
                        bidPublicityFileView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    }
                    //判断是否有喜报
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否有喜报：", "isGoodNews", xnData.isGoodNews, -1);
                    // Only "是" turns on the read-only good-news rows. Any other value sets
                    // hasGoodNews to false.
                    if("是".equals(xnData.isGoodNews)) {
                        hasGoodNews = true;
                        // A preview row is added only when there is exactly one good-news image.
                        if(xnData.goodNewsFileList.size() == 1) {
                            TextView goodNewsView = editUtil.addTextEditField(false, "喜报图片：",
                                    "", xnData.goodNewsFileList.get(0).fileName);
                            goodNewsView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                            //喜报图片 只能预览一个
                            goodNewsView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.goodNewsFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.goodNewsFileList.get(0).fileType)) {
                                        if (xnData.goodNewsFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.goodNewsFileList.get(0).fileName.substring(xnData.goodNewsFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.goodNewsFileList.get(0).fileType.toLowerCase();
                                    }
                                    previewAttachment(filePath, fileType, goodNewsView);
                                }
                            });
                        }

                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "喜报展示天数：", "goodNewsNumber", xnData.goodNewsNumber, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "县区方案经理姓名及电话：", "programManager1", xnData.programManager1, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "市公司方案经理姓名及电话：", "programManager2", xnData.programManager2, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "客户经理姓名及电话：", "accountManager", xnData.accountManager, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "项目建设内容：", "content", xnData.content, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "信息化部分说明：", "description", xnData.description, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "项目亮点：", "highlights", xnData.highlights, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "经验总结：", "empirical", xnData.empirical, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "最低投标价(万元)：", "lowestPrice", xnData.lowestPrice, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "预估最高成本(万元)：", "estimateHighestCost", xnData.estimateHighestCost, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "项目毛利率（%）：", "grossMargin", xnData.grossMargin, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "预估计收金额（万元）：", "estimateMoney", xnData.estimateMoney, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "实际中标服务费（元）：", "bidServiceCharge", xnData.bidServiceCharge, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "客户合同签订计划日期：", "planSignedDate", xnData.planSignedDate, -1);
                    } else {
                        hasGoodNews = false;
                    }

                    //中标通知书
                    if(xnData.pidNotifyFileList != null && xnData.pidNotifyFileList.size() > 0) {
                        if(xnData.pidNotifyFileList.size() == 1) {
                            pidNotifyFileView = editUtil.addTextEditField(false, "中标通知书：", "", xnData.pidNotifyFileList.get(0).fileName);
                            //中标通知书 只能预览一个
                            pidNotifyFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.pidNotifyFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.pidNotifyFileList.get(0).fileType)) {
                                        if (xnData.pidNotifyFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.pidNotifyFileList.get(0).fileName.substring(xnData.pidNotifyFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.pidNotifyFileList.get(0).fileType.toLowerCase();
                                    }
                                    previewAttachment(filePath, fileType, pidNotifyFileView);
                                }
                            });
                        } else {
                            // The multi-file form works like the bid publicity files above.
                            pidNotifyFileView = editUtil.addTextEditField(false, "中标通知书：", "", xnData.pidNotifyFileList.get(0).fileName + "等" + xnData.pidNotifyFileList.size() + "个文件");
                            String [] fileNames = new String[xnData.pidNotifyFileList.size()];
                            String [] filePaths = new String[xnData.pidNotifyFileList.size()];
                            for (int i = 0; i < xnData.pidNotifyFileList.size(); i++) {
                                fileNames[i] = xnData.pidNotifyFileList.get(i).fileName;
                                filePaths[i] = xnData.pidNotifyFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            }
                            pidNotifyFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", fileNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(TextUtils.isEmpty(filePaths[which])) {
                                                activity.showMessage("该附件无法预览,请在PC端查看");
                                                return;
                                            }
                                            String fileType;
                                            if (TextUtils.isEmpty(xnData.pidNotifyFileList.get(which).fileType)) {
                                                if (xnData.pidNotifyFileList.get(which).fileName.contains(".")) {
                                                    fileType = xnData.pidNotifyFileList.get(which).fileName.substring(xnData.pidNotifyFileList.get(which).fileName.lastIndexOf(".") + 1).toLowerCase();
                                                } else {
                                                    fileType = "";
                                                }
                                            } else {
                                                fileType = xnData.pidNotifyFileList.get(which).fileType.toLowerCase();
                                            }
                                            previewAttachment(filePaths[which], fileType, pidNotifyFileView);
                                        }
                                    });
                                }
                            });

                        }
                        pidNotifyFileView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    }
                    //客户招标文件
                    if(xnData.clientFileList != null && xnData.clientFileList.size() > 0) {
                        if(xnData.clientFileList.size() == 1) {
                            clientFileView = editUtil.addTextEditField(false, "客户招标文件：", "", xnData.clientFileList.get(0).fileName);
                            //客户招标文件 只能预览一个
                            clientFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.clientFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.clientFileList.get(0).fileType)) {
                                        if (xnData.clientFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.clientFileList.get(0).fileName.substring(xnData.clientFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.clientFileList.get(0).fileType.toLowerCase();
                                    }
                                    previewAttachment(filePath, fileType, clientFileView);
                                }
                            });
                        } else {
                            clientFileView = editUtil.addTextEditField(false, "客户招标文件：", "", xnData.clientFileList.get(0).fileName + "等" + xnData.clientFileList.size() + "个文件");
                            String [] fileNames = new String[xnData.clientFileList.size()];
                            String [] filePaths = new String[xnData.clientFileList.size()];
                            for (int i = 0; i < xnData.clientFileList.size(); i++) {
                                fileNames[i] = xnData.clientFileList.get(i).fileName;
                                filePaths[i] = xnData.clientFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            }
                            clientFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", fileNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(TextUtils.isEmpty(filePaths[which])) {
                                                activity.showMessage("该附件无法预览,请在PC端查看");
                                                return;
                                            }
                                            String fileType;
                                            if (TextUtils.isEmpty(xnData.clientFileList.get(which).fileType)) {
                                                if (xnData.clientFileList.get(which).fileName.contains(".")) {
                                                    fileType = xnData.clientFileList.get(which).fileName.substring(xnData.clientFileList.get(which).fileName.lastIndexOf(".") + 1).toLowerCase();
                                                } else {
                                                    fileType = "";
                                                }
                                            } else {
                                                fileType = xnData.clientFileList.get(which).fileType.toLowerCase();
                                            }
                                            previewAttachment(filePaths[which], fileType, clientFileView);
                                        }
                                    });
                                }
                            });
                        }
                        clientFileView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    }
                    //公司投标文件
                    if(xnData.companyFileList != null && xnData.companyFileList.size() > 0) {
                        if(xnData.companyFileList.size() == 1) {
                            companyFileView = editUtil.addTextEditField(false, "公司投标文件：", "", xnData.companyFileList.get(0).fileName);

                            companyFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.companyFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.companyFileList.get(0).fileType)) {
                                        if (xnData.companyFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.companyFileList.get(0).fileName.substring(xnData.companyFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.companyFileList.get(0).fileType.toLowerCase();
                                    }
                                    previewAttachment(filePath, fileType, companyFileView);
                                }
                            });
                        } else {
                            companyFileView = editUtil.addTextEditField(false, "公司投标文件：", "", xnData.companyFileList.get(0).fileName + "等" + xnData.companyFileList.size() + "个文件");
                            String [] fileNames = new String[xnData.companyFileList.size()];
                            String [] filePaths = new String[xnData.companyFileList.size()];
                            for (int i = 0; i < xnData.companyFileList.size(); i++) {
                                fileNames[i] = xnData.companyFileList.get(i).fileName;
                                filePaths[i] = xnData.companyFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            }
                            companyFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", fileNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(TextUtils.isEmpty(filePaths[which])) {
                                                activity.showMessage("该附件无法预览,请在PC端查看");
                                                return;
                                            }
                                            String fileType;
                                            if (TextUtils.isEmpty(xnData.companyFileList.get(which).fileType)) {
                                                if (xnData.companyFileList.get(which).fileName.contains(".")) {
                                                    fileType = xnData.companyFileList.get(which).fileName.substring(xnData.companyFileList.get(which).fileName.lastIndexOf(".") + 1).toLowerCase();
                                                } else {
                                                    fileType = "";
                                                }
                                            } else {
                                                fileType = xnData.companyFileList.get(which).fileType.toLowerCase();
                                            }
                                            previewAttachment(filePaths[which], fileType, companyFileView);
                                        }
                                    });
                                }
                            });
                        }
                        companyFileView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    }
                }
                //不是中国移动和集成商才显示的字段
                if(!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    isMissingView = editUtil.addTextField("丢漏单标志：", "isMissing", xnData.isMissing, -1, false);
                    //丢漏单原因仅在地市协审阶段可编辑
                    if ("dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                            || "dict.startSpecialToIndustryLead".equals(action)) {
                        missingReasonView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "丢漏单原因：", "missingReason", xnData.missingReason, -1);
                    } else {
                        missingReasonView = editUtil.addTextField("丢漏单原因：", "missingReason", xnData.missingReason, -1, false);
                    }
                    //是否能中标
                    if (CommonUtils.isStringEmpty(xnData.isInferiority) && editable) {
                        inferiorityText = editUtil.addRequiredTextRow(true, "是否能中标：", "isInferiority", "请选择"
                                , "<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadFile("zhongbiao");
                            }
                        });
                    } else if (!CommonUtils.isStringEmpty(xnData.isInferiority) && ("dict.secondAdminToThreeAdmin".equals(action)
                            || "dict.secondAdminToDepartmentInterior".equals(action)
                            || "dict.startSpecialToIndustryLead".equals(action)) && editable) {
                        extraParams.put("isInferiority", xnData.isInferiority);
                        inferiorityText = editUtil.addRequiredTextRow(true, "是否能中标：", "isInferiority", xnData.isInferiority
                                , "<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadFile("zhongbiao");
                            }
                        });
                    } else if (!CommonUtils.isStringEmpty(xnData.isInferiority)) {
                        extraParams.put("isInferiority", xnData.isInferiority);
                        editUtil.addMoreEditRow(false, false, "是否能中标：", "isInferiority"
                                , xnData.isInferiority, "<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>");
                    } else {
                        editUtil.addMoreEditRow(false, false, "是否能中标：", "isInferiority"
                                , "", "<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>");
                    }
                    //判断是否分中不同标段
                    if (!"dict.secondAdminToThreeAdmin".equals(action) && !"dict.secondAdminToDepartmentInterior".equals(action)
                            && !"dict.startSpecialToIndustryLead".equals(action)) {
                        extraParams.put("isSection", xnData.isSection);
                        // A null isSection counts as not split.
                        sectionSelected = xnData.isSection != null && xnData.isSection;
                        editUtil.addTextField("是否分中不同标段：", "isSection", sectionSelected ? "是" : "否", -1, false);
                    } else if (xnData.isSection != null) {
                        extraParams.put("isSection", xnData.isSection);
                        sectionSelected = xnData.isSection;
                        TextView sectionView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否分中不同标段：", "", xnData.isSection ? "是" : "否", -1);
                        if (editable) {
                            sectionView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                            sectionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            sectionView.setText(yesNoOptions[which]);
                                            // Index 0 is "是" in yesNoOptions, and index 1 is "否".
                                            if (which == 0) {
                                                scrollToTopDeferred();
                                                extraParams.put("isSection", true);
                                                sectionSelected = true;
                                            } else {
                                                setupScrollListener();
                                                extraParams.put("isSection", false);
                                                sectionSelected = false;
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        //提交默认为否
                        extraParams.put("isSection", false);
                        sectionSelected = false;
                        TextView sectionView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否分中不同标段：", "", "否", -1);
                        if (editable) {
                            sectionView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                            sectionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            sectionView.setText(yesNoOptions[which]);
                                            if (which == 0) {
                                                scrollToTopDeferred();
                                                extraParams.put("isSection", true);
                                                sectionSelected = true;
                                            } else {
                                                setupScrollListener();
                                                extraParams.put("isSection", false);
                                                sectionSelected = false;
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                    //分中不同标段时的开标数据
                    sectionLayout = editUtil.addBlankRow("是否分中不同标段");
                    sectionLayout.removeAllViews();
                    sectionEditUtil = new EditUtil(activity, getLayoutInflater(), sectionLayout);
                    sectionEditUtil.setBaseInfoContainer(getContentLayout());
                    sectionEditUtil.setMinSpan(22);
                    //开标关联数据
                    if ((CommonUtils.isStringEmpty(xnData.businessName) || "dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                            || "dict.startSpecialToIndustryLead".equals(action)) && editable) {
                        kaibiaoDataView = sectionEditUtil.addIndexedRequiredOptionRow("选择开标数据：", true, "kaibiaoshuju", "请选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, DictShangJiListActivity.class);
                                intent.putExtra("title", "开标数据选择");
                                intent.putExtra("type", "kaibiao");
                                intent.putExtra("cityname", xnData.city);
                                intent.putExtra("countyname", xnData.counties);
                                startActivityForResult(intent, 1003);
                            }
                        }, -1);
                    }
                    //招标项目名称
                    bidProjectNameView = sectionEditUtil.addTextField("招标项目名称：", "bidProjectName", xnData.bidProjectName, -1, false);
                    //中标项目金额
                    bidProjectMoneyView = sectionEditUtil.addTextField("中标项目金额：", "bidProjectMoney", xnData.bidProjectMoney, -1, false);
                    //中标日期
                    bidProjectDateView = sectionEditUtil.addTextField("中标日期：", "bidProjectDate", xnData.bidProjectDate, -1, false);
                    // The initial state follows the stored flag, so a null flag is treated as not
                    // split.
                    if (xnData.isSection != null && xnData.isSection) {
                        scrollToTopDeferred();
                    } else {
                        setupScrollListener();
                    }
                }

                //备注仅在地市协审阶段可编辑
                if (!"dict.secondAdminToThreeAdmin".equals(action) && !"dict.secondAdminToDepartmentInterior".equals(action)
                        && !"dict.startSpecialToIndustryLead".equals(action)) {
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, false, "备注：（最多200字）", "remarks", xnData.remarks, -1);
                } else {
                    //备注
                    TextView remarksView = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, editable, "备注：（最多200字）", "remarks", xnData.remarks, -1);
                    // The 200-character cap matches the label and is applied only when a view is
                    // returned.
                    if (remarksView != null) {
                        remarksView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    }
                }
                // Reset here and set again in the audit section below. The order matters: when
                // both sections render, the audit section runs last and auditMode ends true.
                auditMode = false;
            }
            //审批
            if (!"dict.start".equals(action) && !"dict.startNoBelong".equals(action)
                    && !"dict.startToSecondAdmin".equals(action) && !"dict.startToSecondAdminTrun".equals(action)
                    && !"dict.secondAdminToThreeAdmin".equals(action) && !"dict.secondAdminToDepartmentInterior".equals(action)
                    && !"dict.startSpecialToIndustryLead".equals(action)
                    && ("dict.specialLeadToSecondAdminTrun".equals(action) || "dict.specialLeadToSecondAdmin".equals(action)
                    || "dict.departmentInteriorToLead".equals(action) || "dict.leadToSecondAdmin".equals(action)
                    || "dict.managementLeadToOneAdmin".equals(action) || "dict.oneAdminTurn".equals(action)
                    || "dict.oneAdminToTurn".equals(action) || "dict.secondAdminToTurn".equals(action)
                    || "dict.threeAdminToLead".equals(action) || "dict.departmentInteriorToAdmin".equals(action)
                    || "dict.leadToManagementLead".equals(action)
                    || !CommonUtils.isStringEmpty(xnData.auditResults))) {
                // The audit stage always turns off good-news editing.
                goodNewsEditable = false;
                auditMode = true;
                editUtil.addSingleTitleRow("审批", 0);
                //审批相关
                if (!CommonUtils.isStringEmpty(xnData.auditResults) && editable) {
                    extraParams.put("auditResults", xnData.auditResults);
                    auditResultView = editUtil.addIndexedRequiredOptionRow("审核结果：", true, "auditResults", xnData.auditResults, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFile("shenhe");
                        }
                    }, -1);
                } else if (CommonUtils.isStringEmpty(xnData.auditResults) && editable) {
                    auditResultView = editUtil.addIndexedRequiredOptionRow("审核结果：", true, "auditResults", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFile("shenhe");
                        }
                    }, -1);
                } else {
                    // A read-only form with no stored result gets an empty row with no form key.
                    if (!CommonUtils.isStringEmpty(xnData.auditResults) && !editable) {
                        editUtil.addTextField("审核结果：", "auditResults", xnData.auditResults, -1, false);
                    } else {
                        editUtil.addTextField("审核结果：", "", "", -1, false);
                    }
                }
                TextView auditOpinionView = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, editable, "审核意见：（最多200字）", "auditOpinion", xnData.auditOpinion, -1);
                if (auditOpinionView != null) {
                    auditOpinionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                }

                //不是中国移动和集成商才有下面的字段
                if (!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    //是否处罚或免责
                    if (!CommonUtils.isStringEmpty(xnData.isPunish) && editable) {
                        extraParams.put("isPunish", xnData.isPunish);
                        isPunishView = editUtil.addIndexedRequiredOptionRow("是否处罚或免责：", true, "isPunish", xnData.isPunish, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadFile("mianze");
                            }
                        }, -1);
                    } else if (CommonUtils.isStringEmpty(xnData.isPunish) && editable) {
                        isPunishView = editUtil.addIndexedRequiredOptionRow("是否处罚或免责：", true, "isPunish", "请选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadFile("mianze");
                            }
                        }, -1);
                    } else {
                        if (!CommonUtils.isStringEmpty(xnData.isPunish) && !editable) {
                            editUtil.addTextField("是否处罚或免责：", "isPunish", xnData.isPunish, -1, false);
                        } else {
                            editUtil.addTextField("是否处罚或免责：", "", "", -1, false);
                        }
                    }

                    //处罚原因
                    TextView punishReasonInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "处罚或免责原因：（最多200字）", "punishReason", xnData.punishReason, -1);
                    punishReasonView = punishReasonInput;
                    if (punishReasonInput != null) {
                        punishReasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    }
                    //是否处罚或免责
                    punishLayout = editUtil.addBlankRow("是否处罚或免责");
                    punishLayout.removeAllViews();
                    //处罚公文相关
                    punishEditUtil = new EditUtil(activity, getLayoutInflater(), punishLayout);
                    punishEditUtil.setBaseInfoContainer(getContentLayout());
                    punishEditUtil.setMinSpan(22);
                    punishDocNumberView = punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "处罚公文文号：", "punishNumber", xnData.punishNumber, -1);
                    punishPeopleView = punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "处罚人员：", "punishPeople", xnData.punishPeople, -1);
                    TextView punishDetailsInput = punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "处罚详情：（最多200字）", "punishDetails", xnData.punishDetails, -1);
                    punishDetailView = punishDetailsInput;
                    if (punishDetailsInput != null) {
                        punishDetailsInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    }

                    // The details are shown only for an explicit "是". Empty and "否" both hide
                    // them.
                    if (!CommonUtils.isStringEmpty(xnData.isPunish) && "是".equals(xnData.isPunish)) {
                        showPunishDetails();
                    } else {
                        hidePunishDetails();
                    }
                }
            }

        } else if ("XL".equals(detailType)) {
            editUtil.addTextField("信息类型：", "", xlData.infoType, -1, false);
            editUtil.addTextField("标题：", "", xlData.title, -1, false);
            // The HTML body is converted to plain text before it is displayed.
            editUtil.addWebValueItem("正文：", Html.fromHtml(xlData.details).toString(), false);
            editUtil.addTextField("起草部门：", "", xlData.displayName, -1, false);
            editUtil.addTextField("起草人：", "", xlData.truename, -1, false);
            editUtil.addTextField("有效期(天)：", "", xlData.termValidity, -1, false);
            editUtil.addTextField("是否置顶：", "", xlData.isTop ? "是" : "否", -1, false);
        } else if ("XP".equals(detailType)) {
            // Unlike XN and XU, dict.startNoBelong is not excluded here, so an XP form under that
            // action can still be editable at position 0.
            if (("dict.start".equals(action)) || dictPosition != 0 || !this.mainDetail.inMobile) {
                editable = false;
            } else {
                editable = true;
            }
            //发起信息标题
            editUtil.addSingleTitleRow("签约确认-承办发起信息", 0);
            //发起人
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "发起人：", "sponsor", xpData.sponsor, -1);
            //发起时间
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "发起时间：", "startingDate", xpData.startingDate, -1);
            //数据来源
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "数据来源：", "sources", xpData.sources, -1);
            //地市
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "地市：", "city", xpData.city, -1);
            //县区
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "县区：", "counties", xpData.counties, -1);
            //商机名称
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "商机名称：", "opportunitiesName", xpData.opportunitiesName, -1);
            //商机录入时间
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "商机录入时间：", "opportunitiesDate", xpData.opportunitiesDate, -1);

            //项目名称
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "项目名称：", "projectName", xpData.projectName, -1);

            //中标日期
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "中标日期：", "winDate", xpData.winDate, -1);
            //中标金额
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "中标金额（元）：", "winMoney", xpData.winMoney, -1);
            //一级行业归属
            TextView oneIndustryInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "一级行业归属：", "oneIndustryType", xpData.oneIndustryType, -1);
            // The first-level industry is picked from the dictionary type industryAttributionType,
            // and only when editable.
            oneIndustryView = oneIndustryInput;
            if (oneIndustryInput != null && editable) {
                oneIndustryInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                oneIndustryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查询字典
                        loadIndustryOptions("industryAttributionType", oneIndustryView, "queryDictValue$api$queryByType");
                    }
                });
            }

            //二级行业归属
            if (!CommonUtils.isStringEmpty(xpData.twoIndustryType) || editable) {
                extraParams.put("twoIndustryType", xpData.twoIndustryType);
                layoutIndustry = editUtil.addBlankRow("是否分中不同标段");
                layoutIndustry.removeAllViews();
                twoIndustryEditUtil = new EditUtil(activity, getLayoutInflater(), layoutIndustry);
                twoIndustryEditUtil.setBaseInfoContainer(getContentLayout());
                twoIndustryEditUtil.setMinSpan(22);

                TextView twoIndustryInput = twoIndustryEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "二级行业归属：", "", CommonUtils.isStringEmpty(xpData.twoIndustryType) ? "请选择" : xpData.twoIndustryType, -1);
                industryText = twoIndustryInput;
                if (twoIndustryInput != null && editable) {
                    twoIndustryInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                    // The listener reads industryTwoKey when it is clicked, so assigning the key
                    // below, after this listener is set, still works.
                    industryText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查询字典
                            loadIndustryOptions(industryTwoKey, industryText, "queryDictValue$api$queryByType");
                        }
                    });
                }
                // Only 党政 and 农商 have a second-level dictionary. Any other first level hides the
                // row and clears the key.
                if ("党政".equals(xpData.oneIndustryType)) {
                    industryTwoKey = "twoIndustryAttributionDZType";
                } else if ("农商".equals(xpData.oneIndustryType)) {
                    industryTwoKey = "twoIndustryAttributionNSType";
                } else {
                    industryTwoKey = "";
                    layoutIndustry.setVisibility(View.GONE);
                }

            }
            //是否行业拉动
            extraParams.put("isIndustryPull", xpData.isIndustryPull);
            TextView industryPullView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否行业拉动：", "", xpData.isIndustryPull ? "是" : "否", -1);
            if (editable) {
                industryPullView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                industryPullView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                industryPullView.setText(yesNoOptions[which]);
                                if (which == 0) {
                                    // This listener exists only when editable, and in that case
                                    // layoutIndustryPull is always built below, so the layout is
                                    // present by the time of a click.
                                    layoutIndustryPull.setVisibility(View.VISIBLE);
                                    extraParams.put("isIndustryPull", true);
                                    industryPullSelected = true;
                                } else {
                                    layoutIndustryPull.setVisibility(View.GONE);
                                    extraParams.put("isIndustryPull", false);
                                    industryPullSelected = false;
                                }
                            }
                        });
                    }
                });
            }

            //行业拉动依据
            if (xpData.isIndustryPull || editable) {
                layoutIndustryPull = editUtil.addBlankRow("行业拉动依据");
                layoutIndustryPull.removeAllViews();
                industryPullEditUtil = new EditUtil(activity, getLayoutInflater(), layoutIndustryPull);
                industryPullEditUtil.setBaseInfoContainer(getContentLayout());
                industryPullEditUtil.setMinSpan(22);

                TextView industryBasisInput = industryPullEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "行业拉动依据：", "", CommonUtils.isStringEmpty(xpData.industryPullBasis) ? "请选择" : xpData.industryPullBasis, -1);
                industryBasisView = industryBasisInput;
                if (industryBasisInput != null && editable) {
                    industryBasisInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                    industryBasisView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查询字典
                            loadIndustryOptions("industryPullBasisType", industryBasisView, "queryDictValue$api$queryByType");
                        }
                    });
                }
                if (xpData.isIndustryPull) {
                    layoutIndustryPull.setVisibility(View.VISIBLE);
                } else {
                    layoutIndustryPull.setVisibility(View.GONE);
                }
            }
            //业务类型
            TextView businessTypeInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "业务类型：", "businessType", xpData.businessType, -1);
            businessTypeView = businessTypeInput;
            if (editable && businessTypeInput != null) {
                businessTypeInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                businessTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查询字典
                        loadIndustryOptions("businessType", businessTypeView, "queryDictValue$api$queryByType");
                    }
                });
            }

            //确认签约金额（元）
            TextView signAmountInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "确认签约金额（元）：", "signConfirmMoney", xpData.signConfirmMoney, -1);
            signAmountView = signAmountInput;
            if (editable && signAmountInput != null) {
                // Plain integer input: no decimal point and no sign.
                signAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            //签约确认
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "签约确认：", "signConfirm", xpData.signConfirm, -1);

            // The reason row is shown only for "不确认".
            if ("不确认".equals(xpData.signConfirm)) {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "签约不确认原因：", "signConfirmReason", xpData.signConfirmReason, -1);
            }
            editUtil.addSingleTitleRow("签约确认-合同收入拆分表", 0);

            //收入业务类型 金额 计费起始日期 计费结束日期 计收确认 备注
            LinearLayout contractSplitLayout = editUtil.addBlankRow("合同收入拆分表");
            contractSplitLayout.removeAllViews();
            // The view is inflated with no parent and then added to the blank row by hand.
            View contractSplitView = getLayoutInflater().inflate(R.layout.activity_nbfdz_custom, null);
            contractSplitView.setBackgroundResource(R.color.white);
            MySmartTable table = contractSplitView.findViewById(R.id.table);
            //列
            Column column0 = new Column<>("收入业务类型", "splitBusinessType");
            Column column1 = new Column<>("金额", "splitAmount");
            Column column2 = new Column<>("计费起始日期", "splitStartDate");
            Column column3 = new Column<>("计费结束日期", "splitEndDate");
            Column column4 = new Column<>("计收确认", "splitConfirm");
            Column column5 = new Column<>("备注", "splitRemarks");
            column5.h(320);
            // The table rows come from contractSplitModel. Each column reads the field named in
            // its second argument.
            TableData tableData = new TableData<>("合同收入拆分表", xpData.contractSplitModel, new Column[]{column0, column1, column2, column3, column4, column5});
            table.setTableData(tableData);
            table.getConfig().b(false);
            table.getConfig().c(false);
            table.getConfig().d(false);
            table.getConfig().a(45);
            table.getConfig().c(45);
            contractSplitLayout.addView(contractSplitView);
            editUtil.addSingleTitleRow("签约确认-合同基础信息", 0);
            editUtil.addTextField("合同名称：", "", xpData.contractName, -1, false);
            editUtil.addTextField("合同流水号：", "", xpData.contractnumber, -1, false);
            editUtil.addTextField("合同编号：", "", xpData.contractNo, -1, false);
            editUtil.addTextField("公司代码：", "", xpData.companyCode, -1, false);
            editUtil.addTextField("承办单位编码：", "", xpData.organizerCode, -1, false);
            editUtil.addTextField("承办单位名称：", "", xpData.organizerName, -1, false);
            editUtil.addTextField("承办单位部门编号：", "", xpData.organizerDepartmentName, -1, false);
            editUtil.addTextField("承办单位部门名称：", "", xpData.organizerDepartmentCode, -1, false);
            editUtil.addTextField("承办人编码：", "", xpData.undertakerCode, -1, false);
            editUtil.addTextField("承办人姓名：", "", xpData.undertakerName, -1, false);
            editUtil.addTextField("主执行人编号：", "", xpData.mainExecutorCode, -1, false);
            editUtil.addTextField("主执行人用户姓名：", "", xpData.mainExecutorName, -1, false);
            editUtil.addTextField("主执行人单位编码：", "", xpData.mainExecutorCompayCode, -1, false);
            editUtil.addTextField("主执行人公司名称：", "", xpData.mainExecutorCompayName, -1, false);

            editUtil.addTextField("主执行人部门编码：", "", xpData.mainExecutorDepartmentName, -1, false);
            editUtil.addTextField("主执行人部门名称：", "", xpData.mainExecutorDepartmentCode, -1, false);
            editUtil.addTextField("是否补充协议：", "", xpData.retroactive, -1, false);
            editUtil.addTextField("补充协议类型：", "", xpData.supAgreementType, -1, false);
            editUtil.addTextField("合同提交审批时间：", "", xpData.createDate, -1, false);
            editUtil.addTextField("合同审批通过日期：", "", xpData.approveDate, -1, false);
            editUtil.addTextField("合同生效时间：", "", xpData.signedDate, -1, false);
            editUtil.addTextField("合同归档时间：", "", xpData.arcTime, -1, false);
            editUtil.addTextField("履行开始时间：", "", xpData.startDate, -1, false);
            editUtil.addTextField("履行结束时间：", "", xpData.endDate, -1, false);
            editUtil.addTextField("合同办结时间：", "", xpData.finishDate, -1, false);
            editUtil.addTextField("合同归档状态：", "", xpData.archiveStatus, -1, false);
            editUtil.addTextField("合同履行状态：", "", xpData.performanceStatus, -1, false);
            editUtil.addTextField("合同性质：", "", xpData.contractProperty, -1, false);
            editUtil.addTextField("收支类型：", "", xpData.incExpType, -1, false);
            editUtil.addTextField("金额类型：", "", xpData.amountType, -1, false);
            editUtil.addTextField("合同原币种含税金额（元）：", "", xpData.originalCurrencyAmount, -1, false);
            editUtil.addTextField("合同含税总额：", "", xpData.amountIncludingTax, -1, false);
            editUtil.addTextField("调整后含税金额（元）：", "", xpData.amountAdjustIn, -1, false);
            editUtil.addTextField("合同不含税总额：", "", xpData.cludingTax, -1, false);
            editUtil.addTextField("调整后不含税金额（元）：", "", xpData.amountExcludingTax, -1, false);
            editUtil.addTextField("相对方选择方式：", "", xpData.otherChooseModel, -1, false);
            editUtil.addTextField("相对方编码：", "", xpData.vendorCode, -1, false);
            editUtil.addTextField("相对方名称：", "", xpData.vendorName, -1, false);
            editUtil.addTextField("合同URL地址：", "", xpData.contractUrl, -1, false);
        } else if ("A".equals(detailType)) {
            ((ActivityBaseDetailBinding) binding).titleText.setText("会议纪要单信息");
            ((ActivityBaseDetailBinding) binding).selectableTextOne.setText("表单编号：" +huiyiData.id);


            // Meeting forms are editable only for these two actions, and only at dictPosition 0.
            // Every other action is read-only whatever the position.
            if ("dict_choose_department".equals(action) || "dictFlow.start".equals(action)) {
                if (dictPosition != 0) {
                    editable = false;
                } else {
                    editable = true;
                }
            } else {
                editable = false;
            }
            //主题：
            editUtil.addTextField("主题：", "meetingTheme", huiyiData.meetingTheme, -1, editable);
            //请示单位
            editUtil.addTextField("请示单位：", "askUnit", huiyiData.askUnit, -1, false);
            //拟稿人
            editUtil.addTextField("拟 稿 人：", "drafter", huiyiData.drafter, -1, false);
            //编号
            editUtil.addTextField("编    号：", "meetingNumber", huiyiData.meetingNumber, -1, false);
            //是否补录：
            editUtil.addTextField("是否补录：", "isMakeUp", huiyiData.isMakeUp ? "是" : "否", -1, false);
            //会签部门
            if (editable) {
                // Editable meeting forms open the organisation picker for departments, with
                // argument "2".
                departmentNameView = editUtil.addTextField("会签部门：", "departmentName", huiyiData.departmentName, -1, false);
                departmentNameView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                departmentNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //选择组织架构
                        DictSelectOrgGroupAct.launch(activity, "2", null);
                    }
                });
                //参会人员
                joinUserNameView = editUtil.addTextField("参会人员：", "joinUserName", huiyiData.joinUserName, -1, false);
                // The participant picker uses the same "2" argument as the department picker.
                joinUserNameView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                joinUserNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择人员
                        ZxsjSelectGroupAct.launch(activity, "2", null);
                    }
                });
            } else {
                //会签部门
                editUtil.addTextField("会签部门：", "departmentName", huiyiData.departmentName, -1, false);
                //参会人员
                editUtil.addTextField("参会人员：", "joinUserName", huiyiData.joinUserName, -1, false);
            }
            //事项概要
            editUtil.addWebViewRow("事项概要：", Html.fromHtml(huiyiData.meetingSummary).toString(), false);
        } else if ("XU".equals(detailType)) {
            // XU uses the same editability rule as XN.
            if (("dict.start".equals(action) || "dict.startNoBelong".equals(action)) || (dictPosition != 0 || !this.mainDetail.inMobile)) {
                editable = false;
            } else {
                editable = true;
            }
            editUtil.addSingleTitleRow("基础数据", 0);
            //商机编号
            editUtil.addTextField("商机编号：", "", xuData.buildProjectName, -1, false);
            //商机项目名称
            editUtil.addTextField("商机项目名称：", "", xuData.buildProjectName, -1, false);
            //集团客户编码
            editUtil.addTextField("集团客户编码：", "", xuData.buildProjectName, -1, false);
            //集团客户名称
            editUtil.addTextField("集团客户名称：", "", xuData.buildProjectName, -1, false);
            //地市
            editUtil.addTextField("地市：", "", xuData.buildProjectName, -1, false);
            //县区
            editUtil.addTextField("县区：", "", xuData.buildProjectName, -1, false);
            //建设内容
            editUtil.addTextField("建设内容：", "", xuData.buildProjectName, -1, false);
            //立项项目编码
            editUtil.addTextField("立项项目编码：", "", xuData.buildProjectName, -1, false);
            //立项项目名称
            editUtil.addTextField("立项项目名称：", "", xuData.buildProjectName, -1, false);
            //项目模式
            editUtil.addTextField("项目模式：", "", xuData.buildProjectName, -1, false);
            //立项类型
            editUtil.addTextField("立项类型：", "", xuData.buildProjectName, -1, false);
            //是否招投标项目
            editUtil.addTextField("是否招投标项目：", "", xuData.buildProjectName, -1, false);
            //是否已签定收入合同
            editUtil.addTextField("是否已签定收入合同：", "", xuData.buildProjectName, -1, false);

            editUtil.addSingleTitleRow("签订收入合同", 0);

            //合同编号
            editUtil.addTextField("合同编号：", "", xuData.buildProjectName, -1, false);
            //合同名称
            editUtil.addTextField("合同名称：", "", xuData.buildProjectName, -1, false);
            //合同签订时间
            editUtil.addTextField("合同签订时间：", "", xuData.buildProjectName, -1, false);
            //合同要求交底时间
            editUtil.addTextField("合同要求交底时间：", "", xuData.buildProjectName, -1, false);
            //合同项目模式
            editUtil.addTextField("合同项目模式：", "", xuData.buildProjectName, -1, false);
            //标前决策毛利率(%)
            editUtil.addTextField("标前决策毛利率(%)：", "", xuData.buildProjectName, -1, false);
            //立项不含税毛利率(%)
            editUtil.addTextField("立项不含税毛利率(%)：", "", xuData.buildProjectName, -1, false);
            //是否需要进行项目变更
            editUtil.addTextField("是否需要进行项目变更：", "", xuData.buildProjectName, -1, false);
            //成本类项目立项要求完成时间
            editUtil.addTextField("成本类项目立项要求完成时间：", "", xuData.buildProjectName, -1, false);

            editUtil.addSingleTitleRow("项目承办", 0);

            //是否已执行标前甄选
            preselectView = editUtil.addIndexedRequiredOptionRow("是否已执行标前甄选：", true, "isPunish", xuData.buildProjectName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadFile("biaoqianzhenxuan");
                }
            }, -1);

        }
    }

}
