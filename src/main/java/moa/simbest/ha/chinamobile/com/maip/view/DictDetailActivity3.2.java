package moa.simbest.ha.chinamobile.com.maip.view;
import android.widget.TextView;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiyiDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXLFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.TextCheckUtil;

/**
 * Detail screen for several dict process types, chosen by detailType ("XN", "XL", "XP", "A").
 * Before submission it checks the form and fills mapMainData and extraParams.
 */
public class DictDetailActivity3 extends NewBaseDetailActivity {
    TextView businessNameView;
    TextView businessIdView;
    TextView missingReasonView;
    TextView cityScopeView;
    TextView countyScopeView;
    TextView countyNonLocalDescView;
    TextView countyScopeDescView;
    TextView cityNonLocalDescView;
    TextView cityScopeDescView;
    String departmentId;
    String joinUserCode;
    private String action;
    private String detailType;
    private String wfId;
    TextView inferiorityText;
    TextView cityClaimView;
    TextView claimCountyText;
    TextView isPunishView;
    TextView auditResultView;
    TextView bidProjectDateView;
    TextView punishReasonView;
    TextView punishDocNumberView;
    TextView punishPersonView;
    TextView punishDetailView;
    TextView businessTypeView;
    TextView signAmountView;
    TextView industryText;
    TextView industryBasisView;
    private List<BMDetailAttatchModel> attachListC;
    private List<BMDetailAttatchModel> attachListD;
    private List<BMDetailAttatchModel> attachListE;
    private List<BMDetailAttatchModel> attachListF;
    private List<BMDetailAttatchModel> attachListG;
    private String industryTwoKey;
    private HashMap<String,Object> mapMainData;
    private HashMap<String,Object> extraParams;
    private String pmInsId;
    private String countiesCode;
    private EditUtil editUtilBe;
    private EditUtil attachEditor;
    private EditUtil editUtilBi;
    private DictXNFromDataResult xnData;
    private DictXLFromDataResult xlData;
    private DictXPFromDataResult xpData;
    private DictHuiyiDataResult huiyiData;
    private DictMainDetailResult mainDetail;

    List<MMDetailResult.NmaFileBean> attachFiles1;
    List<MMDetailResult.NmaFileBean> attachFiles2;
    List<MMDetailResult.NmaFileBean> attachFiles3;
    List<MMDetailResult.NmaFileBean> attachFiles4;
    List<MMDetailResult.NmaFileBean> attachFiles5;
    boolean flagS;
    boolean flagT;

    boolean editable = false;
    boolean flagW = false;
    boolean flagX = false;


    String flowType = "2";
    String[] yesNo = {"是","否"};
    boolean flagL = true;

    /**
     * Returns true to stop the submission, usually after a toast names the missing field. Returns
     * the superclass result only when every check for the current detailType passes.
     */
    @Override
    public boolean isUploadPending() {
        // Every type but "A" reads mainDetail.inMobile, so mainDetail must be loaded before this
        // runs for those types. When the step can only be handled on PC, the submission is stopped
        // before any other check.
        if (!"A".equals(detailType) && !mainDetail.inMobile) {
            ToastUtil.show("该环节请在PC端办理");
            return true;
        }
        if ("XN".equals(detailType)) {
            if ("dict.startToSecondAdmin".equals(action) || "dict.startToSecondAdminTrun".equals(action)) {//县区发起
                // Items from the provincial key-customer centre skip the county selection. Every
                // other city must have countiesCode set.
                if ("省重要客户中心".equals(xnData.city)) {
                } else {
                    if (TextCheckUtil.isStringEmpty(countiesCode)) {
                        ToastUtil.show("请选择县区信息");
                        return true;
                    }
                }

                // The claim and scope fields still show the placeholder "请选择" until the user picks
                // a value, so the check compares against that text rather than against empty.
                if ("请选择".equals(cityClaimView.getText().toString())) {
                    ToastUtil.show("请选择是否认领(地市公司)");
                    return true;
                }
                // A non-local explanation is required only when the city declines the claim. The
                // string must match the option text exactly, or the check is skipped.
                if ("不认领(非本公司客户)".equals(cityClaimView.getText().toString())) {
                    if (TextCheckUtil.isTextEmpty(cityNonLocalDescView)) {
                        ToastUtil.show("请填写非本地市项目说明");
                        return true;
                    }
                }
                if ("请选择".equals(cityScopeView.getText().toString())) {
                    ToastUtil.show("请选择是否公司经营范围内项目(地市公司)");
                    return true;
                }
                if ("否".equals(cityScopeView.getText().toString())) {
                    if (TextCheckUtil.isTextEmpty(cityScopeDescView)) {
                        ToastUtil.show("请填写是否公司经营范围内项目(地市公司)说明");
                        return true;
                    }
                }
            } else if ("dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                    || "dict.startSpecialToIndustryLead".equals(action)) {
                // The county-level claim and scope checks apply only when the item is neither from
                // the provincial centre nor imported by a branch company.
                if (!("省重要客户中心".equals(xnData.city) || "分公司导入".equals(xnData.dataSources))) {
                    if ("请选择".equals(claimCountyText.getText().toString())) {
                        ToastUtil.show("请选择是否认领(县区公司)");
                        return true;
                    }
                    if ("不认领(非本公司客户)".equals(claimCountyText.getText().toString())) {
                        if (TextCheckUtil.isTextEmpty(countyNonLocalDescView)) {
                            ToastUtil.show("请填写非本县区项目说明");
                            return true;
                        }
                    }
                    if ("请选择".equals(countyScopeView.getText().toString())) {
                        ToastUtil.show("请选择是否公司经营范围内项目(县区公司)");
                        return true;
                    }
                    if ("否".equals(countyScopeView.getText().toString())) {
                        if (TextCheckUtil.isTextEmpty(countyScopeDescView)) {
                            ToastUtil.show("请填写是否公司经营范围内项目(县区公司)说明");
                            return true;
                        }
                    }
                }
                // flowType is initialised to "2" and this class never assigns it again. So the
                // bid-data and attachment checks in the else branch run only if something outside
                // this class changes it.
                if ("2".equals(flowType)) {

                } else {
                    if (TextCheckUtil.isTextEmpty(businessNameView)) {
                        ToastUtil.show("请选择挂标数据");
                        return true;
                    }
                    // A win by the company itself or by an integrator needs its supporting
                    // attachments. Any other winPeopleModel needs a missing-order reason and an
                    // answer on whether the bid can be won.
                    if ("中国移动".equals(xnData.winPeopleModel) || "集成商".equals(xnData.winPeopleModel)) {
                        // A null list and an empty list both count as missing. The two checks
                        // below show the same message for either case.
                        if (attachListC != null && attachListC.size() < 1) {
                            ToastUtil.show("请上传中标公示截图");
                            return true;

                        }
                        if (attachListC == null) {
                            ToastUtil.show("请上传中标公示截图");
                            return true;

                        }
                        // The good-news images are required only when flagL is set. Otherwise the
                        // check is skipped.
                        if (flagL) {
                            if (attachListD != null && attachListD.size() < 1) {
                                ToastUtil.show("请上传喜报图片");
                                return true;

                            }
                            if (attachListD == null) {
                                ToastUtil.show("请上传喜报图片");
                                return true;

                            }
                        }
                        if (attachListF == null || attachListF.size() < 1) {
                            ToastUtil.show("请上传客户招标文件");
                            return true;

                        }
                        if (attachListG == null || attachListG.size() < 1) {
                            ToastUtil.show("请上传公司投标文件");
                            return true;

                        }
                    } else {
                        if (TextCheckUtil.isTextEmpty(missingReasonView)) {
                            ToastUtil.show("请填写丢漏单原因");
                            return true;
                        }
                        if (TextCheckUtil.isTextEmpty(businessIdView)) {
                            ToastUtil.show("请选择是否能中标");
                            return true;
                        }
                        if ("请选择".equals(inferiorityText.getText().toString())) {
                            ToastUtil.show("请选择是否能中标");
                            return true;
                        }
                    }

                    if (flagS) {
                        if (TextCheckUtil.isTextEmpty(bidProjectDateView)) {
                            ToastUtil.show("请选择开标数据");
                            return true;
                        }
                    }

                }

            } else if ("dict.specialLeadToSecondAdminTrun".equals(action) || "dict.specialLeadToSecondAdmin".equals(action)
                    || "dict.departmentInteriorToLead".equals(action) || "dict.leadToSecondAdmin".equals(action)
                    || "dict.managementLeadToOneAdmin".equals(action) || "dict.oneAdminTurn".equals(action)
                    || "dict.oneAdminToTurn".equals(action) || "dict.secondAdminToTurn".equals(action)
                    || "dict.threeAdminToLead".equals(action) || "dict.departmentInteriorToAdmin".equals(action)
                    || "dict.oneAdminTurn".equals(action) || "dict.leadToManagementLead".equals(action)) {
                // 审核环节：审核结果及处罚/免责信息校验
                if ("请选择".equals(auditResultView.getText().toString())) {
                    ToastUtil.show("请选择审核结果");
                    return true;
                }
                // Punishment or exemption details are asked for only when the winner is neither
                // the company itself nor an integrator, mirroring the split in the launch step
                // above.
                if (!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    if ("请选择".equals(isPunishView.getText().toString())) {
                        ToastUtil.show("请选择是否处罚或免责");
                        return true;
                    }
                    if (TextCheckUtil.isTextEmpty(punishReasonView)) {
                        ToastUtil.show("请填写处罚或免责原因");
                        return true;
                    }
                    // Answering "是" (punish) also requires a document number, the persons, the
                    // details and two attachment lists. attachListC and attachListD are reused
                    // here for the punishment document and its basis.
                    if ("是".equals(isPunishView.getText().toString())) {
                        if (TextCheckUtil.isTextEmpty(punishDocNumberView)) {
                            ToastUtil.show("请填写处罚公文文号");
                            return true;
                        }
                        if (TextCheckUtil.isTextEmpty(punishPersonView)) {
                            ToastUtil.show("请填写处罚人员");
                            return true;
                        }
                        if (TextCheckUtil.isTextEmpty(punishDetailView)) {
                            ToastUtil.show("请填写处罚详情");
                            return true;
                        }
                        if (attachListC == null || attachListC.size() < 1) {
                            ToastUtil.show("请上传处罚公文文件");
                            return true;
                        }
                        if (attachListD == null || attachListD.size() < 1) {
                            ToastUtil.show("请上传处罚依据");
                            return true;
                        }
                    }
                }
            }
            // mapMainData is rebuilt on every call, so fields left from an earlier attempt never
            // carry over.
            mapMainData = new HashMap<>();
            if (editable) {
                // This map is created and thrown away. It is not the extraParams map.
                new HashMap<>();
                HashMap<String, String> vals;

                // The field list depends on flagL. When flagL is false, it also collects
                // goodNewsNumber, programManager1, programManager2 and accountManager. A null
                // result means a required field failed strict validation, so the submission stops.
                if (flagL) {
                     vals = editUtilBe.collectValuesStrict(
                            "punishNumber",
                            "bidProjectName", "bidProjectMoney", "bidProjectDate",
                            "businessName", "businessId", "customerCode", "customerName",
                            "budgetAmount", "budgetTime", "businessAdvance", "noticeTime",
                            "isEmphasis", "emphasisName", "isMissing", "missingReason",
                            "isInferiority", "guabiaoshuju", "processLimited", "emphasisName",
                            "remarks", "auditOpinion", "kaibiaoshuju",
                            "isClaimDescription", "isOperateCityExplain", "isOperateCountiesExplain", "isClaimCountyDescription");
                    // On the editable path extraParams is not created here. It must already be
                    // non-null before putAll, or the call throws.
                    if (editUtilBi != null) {
                        HashMap<String, String> stringStringHashMap = editUtilBi.collectAllValues();//收集所有值
                        if (stringStringHashMap == null) {
                            return true;
                        }
                        extraParams.putAll(stringStringHashMap);
                    }
                }else {
                     vals = editUtilBe.collectValuesStrict(
                            "punishNumber",
                            "bidProjectName", "bidProjectMoney", "bidProjectDate",
                            "businessName", "businessId", "customerCode", "customerName",
                            "budgetAmount", "budgetTime", "businessAdvance", "noticeTime",
                            "isEmphasis", "emphasisName", "isMissing", "missingReason",
                            "isInferiority", "guabiaoshuju", "processLimited", "emphasisName",
                            "remarks", "auditOpinion", "kaibiaoshuju", "goodNewsNumber",
                            "programManager1", "programManager2", "accountManager",
                            "isClaimDescription", "isOperateCityExplain", "isOperateCountiesExplain", "isClaimCountyDescription");

                }
                if (vals == null) {
                    return true;
                }
                extraParams.putAll(vals);

//                处罚/免责  处罚描述校验
                if (!TextCheckUtil.isTextEmpty(isPunishView)) {
                    if ("是".equals(isPunishView.getText().toString())) {
                        if (attachEditor != null) {
                            HashMap<String, String> stringStringHashMap1 = attachEditor.collectValuesStrict("");
                            if (stringStringHashMap1 == null) {
                                return true;
                            }
                            extraParams.putAll(stringStringHashMap1);
                        }

                    }
                }

                // flagX takes priority. When it is set, attachFiles1 and attachFiles2 are sent as
                // the punishment files, not as bid files.
                if (flagW && !flagX) {
                    extraParams.put("bidPublicityFileList", attachFiles1);
                    if (flagL) {
                        extraParams.put("goodNewsFileList", attachFiles2);
                    }
                    // The bid-notice list is sent only when attachListE has entries, but the value
                    // sent is attachFiles3. The two lists must stay in step.
                    if (attachListE != null && attachListE.size() > 0) {
                        extraParams.put("pidNotifyFileList", attachFiles3);
                    }
                    extraParams.put("clientFileList", attachFiles4);
                    extraParams.put("companyFileList", attachFiles5);
                } else if (flagX) {
                    extraParams.put("punishFileList", attachFiles1);
                    extraParams.put("punishBasisFile", attachFiles2);
                }
            } else {
                // When not editable, extraParams is replaced with a new map, so any values
                // gathered earlier are dropped.
                extraParams = new HashMap<>();
            }


            extraParams.put("openTaggingId", xnData.openTaggingId);

            mapMainData.put("id", mainDetail.id);
            mapMainData.put("pmInsId", pmInsId);
            mapMainData.put("processType", detailType);
            mapMainData.put("title", mainDetail.title);
            mapMainData.put("workItemId", wfId);
            // workItemId and wuyong both carry wfId.
            mapMainData.put("wuyong", wfId);

        }

        else if ("XL".equals(detailType)) {

            // The XL branch fills extraParams without creating it, so it must already be non-null.
            // It also needs xlData to be loaded.
            mapMainData = new HashMap<>();

            extraParams.put("informationId", xlData.informationId);
            extraParams.put("infoType", xlData.infoType);
            extraParams.put("title", xlData.title);
            extraParams.put("details", xlData.details);
            extraParams.put("displayName", xlData.displayName);
            extraParams.put("truename", xlData.truename);
            extraParams.put("termValidity", xlData.termValidity);
            extraParams.put("isTop", xlData.isTop);
            extraParams.put("fileList", xlData.fileList);

            mapMainData.put("id", mainDetail.id);
            mapMainData.put("pmInsId", pmInsId);
            mapMainData.put("processType", detailType);
            mapMainData.put("title", mainDetail.title);
            mapMainData.put("workItemId", wfId);
            mapMainData.put("wuyong", wfId);
        }

        else if ("XP".equals(detailType)) {

            mapMainData = new HashMap<>();

            if (editable) {
                // The second-level industry is required only when industryTwoKey is non-empty. An
                // empty field and the placeholder both count as unselected.
                if ((TextCheckUtil.isTextEmpty(industryText) || "请选择".equals(industryText.getText().toString()))&&!TextCheckUtil.isStringEmpty(industryTwoKey)) {
                    ToastUtil.show("请选择二级行业归属");
                    return true;
                }
                // The industry-basis check runs only when flagT is set.
                if (TextCheckUtil.isTextEmpty(industryBasisView)&&flagT) {
                    ToastUtil.show("请选择行业拉动依据");
                    return true;
                }
                if (TextCheckUtil.isTextEmpty(businessTypeView)) {
                    ToastUtil.show("请选择业务类型");
                    return true;
                }
                if (TextCheckUtil.isTextEmpty(signAmountView)) {
                    ToastUtil.show("请填写确认签约金额");
                    return true;
                }
                // The signing amount is sent as the raw text of the view, with no numeric parsing.
                extraParams.put("signConfirmMoney", signAmountView.getText().toString());
            }
            // This call passes an empty key list, and a null result stops the submission like the
            // other collect calls.
            HashMap<String, String> vals = editUtilBe.collectFormValues(new String[0]);
            if (vals == null) {
                return true;
            }
            extraParams.putAll(vals);
            extraParams.put("contractSplit", xpData.contractSplitModel);
            extraParams.put("signId", xpData.signId);

            mapMainData.put("id", mainDetail.id);
            mapMainData.put("pmInsId", pmInsId);
            mapMainData.put("processType", detailType);
            mapMainData.put("title", mainDetail.title);
            mapMainData.put("workItemId", wfId);
        }

        else if ("A".equals(detailType)) {

            // The meeting type "A" skips the mobile-only check at the top. It relies on huiyiData
            // instead.
            mapMainData = new HashMap<>();

            HashMap<String, String> vals = editUtilBe.collectFormValues(
                    "joinUserName","departmentName");
            if (vals == null) {
                return true;
            }
            extraParams.putAll(vals);
            // When editable, the main-text file is sent even if it is null or empty. The enclosure
            // list, however, must have at least one file.
            if (editable) {
                extraParams.put("textFile", attachFiles1);// 正文文件 上传
                if (attachFiles2 == null || attachFiles2.size() <= 0) {
                    ToastUtil.show("请上传附件");
                    return true;
                }
                extraParams.put("enclosureFile", attachFiles2);
            } else {
                extraParams.put("textFile", huiyiData.textFile);// 正文文件 上传
                extraParams.put("enclosureFile", huiyiData.enclosureFile); // 附件 上传
            }

            // departmentId and joinUserCode fall back to the loaded meeting values only when the
            // local field is empty. When the local field is set, it is not put into extraParams
            // here.
            if (TextCheckUtil.isStringEmpty(departmentId)) {
                extraParams.put("departmentId", huiyiData.departmentId);
            }
            if (TextCheckUtil.isStringEmpty(joinUserCode)) {
                extraParams.put("joinUserCode", huiyiData.joinUserCode);
            }
            extraParams.put("orderFlagNum", huiyiData.orderFlagNum);
            extraParams.put("pmInsId", huiyiData.pmInsId);
            extraParams.put("isMakeUp", huiyiData.isMakeUp);
            extraParams.put("askUnit", huiyiData.askUnit);
            extraParams.put("id", huiyiData.id);

        } else {
            if ("XU".equals(detailType)) {
            }
        }
        // The "XU" type and any unknown type reach this line without adding anything to either
        // map.
        return super.isUploadPending();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

}
