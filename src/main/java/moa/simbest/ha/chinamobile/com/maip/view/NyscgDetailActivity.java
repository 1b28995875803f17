/*
 * Shows a private trip-abroad or passport application. pmInsType selects both the server model
 * that requestData queries, through formModel, and the field set that bindData lays out, through
 * isPassport. requestData zips the form detail with the opinion history. onDetailLoaded stores
 * both results and passes a non-null form to onDataLoaded. finishBack sends the launch extras plus
 * values from the loaded form to NyscgSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 因私出国 - 详情：the abroad or passport form (pmInsType A/B abroad for province/branch, C/D
 * passport) with the applicant and the opinion history; the fab opens NyscgSubmitActivity.
 */
public class NyscgDetailActivity extends NewBaseDetailActivity<NyscgDetailResult> {

    /**
     * receiptCode is sent as pmInsId in the query, and it is the fallback pmInsId for the submit
     * screen until the form loads.
     */
    private String processInstId, location, processDefName, workItemId, pmInsType, receiptCode, notificationId, workFlag;
    private int position;
    /**
     * Null until a non-null form arrives; until then finishBack substitutes receiptCode or null
     * for the form's values.
     */
    private NyscgDetailResult detail;
    /**
     * Kept apart from detail because getSuggestions ignores its argument and reads this field.
     */
    private List<NyscgSuggResult> suggestions;

    @Override
    protected String getModuleCode() {
        return "nyscg";
    }

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        notificationId = intent.getStringExtra("notificationId");
        // Odd positions are queried as "join" and even ones as "task"; pos defaults to 0, which
        // gives "task".
        workFlag = position % 2 != 0 ? "join" : "task";
    }

    /**
     * The form's model prefix by pmInsType, the same mapping NyscgSubmitActivity uses; any other
     * type keeps the A form.
     */
    private String formModel() {
        // For example, pmInsType "C" makes requestData call
        // "applicationPassportProForm$api$getFormDetail", and a null pmInsType calls the
        // applicationAbroadProForm method.
        if ("B".equals(pmInsType)) return "applicationAbroadBraForm";
        if ("C".equals(pmInsType)) return "applicationPassportProForm";
        if ("D".equals(pmInsType)) return "applicationPassportBraForm";
        return "applicationAbroadProForm";
    }

    private boolean isPassport() {
        // Only C and D are passport forms; A, B, null or any other value is laid out as an abroad
        // form.
        return "C".equals(pmInsType) || "D".equals(pmInsType);
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        kv.put("pmInsId", receiptCode);
        // The type letter is sent as a parameter as well as choosing the model prefix in the
        // method name.
        kv.put("processType", pmInsType);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nyscg");
        params.put("kv", kv);
        // Both calls share one params map. zip delivers a result only when both succeed; otherwise
        // handleError receives the error.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNyscgDetail(formModel() + "$api$getFormDetail", params),
                ApiClient.getTokenApi().getNyscgProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(NCDetailZipResult<NyscgDetailResult, List<NyscgSuggResult>> result) {
        suggestions = result.suggs;
        // suggestions is stored before the null check, so the history is kept even when the form
        // is reported as missing.
        detail = result.detail;
        if (detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(detail);
    }

    @Override
    protected void bindData(NyscgDetailResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        NyscgDetailResult.ApplicationApplyUserFormBean user = data.applicationApplyUserForm;
        // The title is fixed text chosen by the form kind, not taken from the form.
        binding.selectableTextTwo.setText(isPassport() ? "因私护照申请" : "因私出国（境）申请");
        // A missing applicant shows an empty name, and the applicant rows below are skipped.
        binding.selectableTextOne.setText("申请人：" + (user == null ? "" : user.name));
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        if (user != null) {
            editUtil.addConditionalField("姓名：", "name", user.name, false);
            editUtil.addConditionalField("性别：", "sex", user.sex, false);
            editUtil.addConditionalField("出生日期：", "birthday", user.birthday, false);
            editUtil.addConditionalField("职务：", "position", user.position, false);
            editUtil.addConditionalField("政治面貌：", "politicsStatus", user.politicsStatus, false);
        }
        if (isPassport()) {
            editUtil.addConditionalField("证件类型：", "passportType", data.passportType, false);
            editUtil.addConditionalField("申领证件：", "applyPassport", data.applyPassport, false);
            editUtil.addConditionalField("领取证件：", "getPassport", data.getPassport, false);
        } else {
            editUtil.addConditionalField("前往国家（地区）：", "country", data.country, false);
            editUtil.addConditionalField("出发地：", "countryStart", data.countryStart, false);
            editUtil.addConditionalField("目的地：", "countryFinish", data.countryFinish, false);
            editUtil.addConditionalField("出发日期：", "startDate", data.startDate, false);
            editUtil.addConditionalField("返回日期：", "endDate", data.endDate, false);
            editUtil.addConditionalField("所持证件：", "choosePapers", data.choosePapers, false);
            editUtil.addConditionalField("出国（境）事由：", "countryReason", data.countryReason, false);
        }
    }

    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NyscgSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("pmInsType", pmInsType);
        // pmInsId comes from the form once it has loaded, and from the receiptCode extra before
        // that.
        intent.putExtra("pmInsId", detail == null ? receiptCode : detail.pmInsId);
        intent.putExtra("applyType", detail == null ? null : detail.applyType);
        intent.putExtra("formId", detail == null ? null : detail.id);
        // The whole form is also passed to the submit screen as a map of its fields.
        intent.putExtra("mapP", CommonUtils.objectFieldsToMap(detail));
        return intent;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NyscgDetailResult data) {
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        // Reverses a copy, so suggestions keeps its order while the shown list puts the server's
        // last entry first.
        List<NyscgSuggResult> ordered = new ArrayList<>(suggestions);
        Collections.reverse(ordered);
        for (NyscgSuggResult bean : ordered) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(bean.MODIFIEDTIME);
            model.setApprovingOpinion(bean.CONTENT);
            model.setApproverName(bean.PRODUCERNAME);
            // The node text is the department and org joined by "-".
            model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            list.add(model);
        }
        return list;
    }
}
