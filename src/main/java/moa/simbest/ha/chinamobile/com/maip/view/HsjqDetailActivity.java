/*
 * Loads an application form and its opinion history as two zipped requests with shared parameters,
 * and shows the form as rows. pos decides what the user may do: pos 0 and pos 2 can submit, and
 * pos 2 can also edit the other-instructions field and save a draft from the menu. The editUtil
 * field, set in bindDetail, is what draftForm reads, so saving or submitting a draft relies on the
 * detail having been bound. Submitting a draft sends the start location and the draft form to
 * HsjqSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hsjq.HsjqDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 红白事报备（hsjq）工单详情：取申请单与意见历史，待办（pos 0）可递交，递交参数交给HsjqSubmitActivity。
 * 草稿（pos 2，只带pmInsId）的其他说明可改，可再存草稿，或从起草环节递交（表单以"mapData"带过去）。
 */
public class HsjqDetailActivity extends NewBaseDetailActivity<HsjqDetailResult> {
    private String processInstId;
    private String processDefName;
    private String location;
    private String workItemId;
    private String pmInsId;
    /**
     * Defaults to 0 when the extra is missing, which this screen treats as a submittable to-do.
     */
    private int pos;
    /**
     * Null until the history response arrives.
     */
    private List<MMSuggResult> suggs;
    /**
     * Null until bindDetail runs; draftForm reads its form values, so it must be set before a
     * draft is saved or submitted.
     */
    private EditUtil editUtil;

    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        workItemId = intent.getStringExtra("workItemId");
        pmInsId = intent.getStringExtra("pmInsId");
    }

    @Override
    protected void requestData() {
        // Unlike the save request, this kv carries the process identifiers and pmInsId, so the
        // server can locate the form.
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("workItemId", workItemId);
        kv.put("location", location);
        kv.put("pmInsId", pmInsId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hsjq");
        params.put("kv", kv);
        // Both calls must succeed before the combined result is emitted; one failure sends the
        // Throwable to handleError.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getHsjqDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<HsjqDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<HsjqDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<HsjqDetailResult, List<MMSuggResult>> call(
                            NCResult<HsjqDetailResult> data1, NCResult<List<MMSuggResult>> data2) {
                        return new NCDetailZipResult<>(data1.data, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<HsjqDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<HsjqDetailResult, List<MMSuggResult>> data) {
                        // Stored before the null check, so the history is kept even when the
                        // detail is missing.
                        suggs = data.suggs;
                        if (data.detail == null) {
                            // A null detail is reported as a 500 error through the normal error
                            // path.
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        onDataLoaded(data.detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    @Override
    protected void bindDetail(HsjqDetailResult data) {
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.applyUser);
        // Kept in a field, not a local, because draftForm later collects its values.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("编号：", "orderNumber", data.orderNumber);
        editUtil.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
        editUtil.addReadOnlyRow("职务：", "positionName", data.positionName);
        editUtil.addReadOnlyRow("所属单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("所属部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("类型：", "type", data.type);
        editUtil.addReadOnlyRow("与本人关系：", "relation", data.relation);
        editUtil.addReadOnlyRow("结婚人：", "marriedPerson", data.marriedPerson);
        editUtil.addReadOnlyRow("逝者：", "diePerson", data.diePerson);
        editUtil.addReadOnlyRow("办理方式：", "arrangementsType", data.arrangementsType);
        editUtil.addReadOnlyRow("办理地点：", "arrangementsAdress", data.arrangementsAdress);
        // The last flag is true only for drafts (pos 2), making this the one field a draft can
        // change.
        editUtil.addConditionalField("其他说明：", "otherInstructions", data.otherInstructions, pos == 2);
    }

    @Override
    public boolean isFabEnabled() {
        // pos 1 or any other value always gives false; pos 0 and pos 2 still need the base class
        // to agree.
        return (pos == 0 || pos == 2) && super.isFabEnabled();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only drafts get the save menu; returning true for every pos still lets the menu display.
        if (pos == 2) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save is ignored until the detail has loaded, because draftForm reads getData().id and
        // the other detail fields.
        if (item.getItemId() == R.id.ab_save && getData() != null) {
            saveDraft();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** 保存草稿：表单交给applicationForm$api$saveDraft，成功后刷新草稿列表并关闭 */
    private void saveDraft() {
        // kv carries only identity; the form itself goes in the "bodyParam" entry that jsonName
        // points to.
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hsjq");
        params.put("kv", kv);
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", draftForm());
        // The loading indicator is hidden on both success and failure.
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().saveDraft("applicationForm$api$saveDraft", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    // Broadcasts an action made of the package name, a dot and getFilterStr(), so
                    // package "p" with filter "f" gives "p.f". The screen then closes.
                    sendBroadcast(new Intent(getPackageName() + "." + getFilterStr()));
                    finish();
                }, e -> {
                    hideLoading();
                    // On failure the screen stays open and the error is passed to APIException's
                    // handler.
                    APIException.handleException(activity, e);
                });
    }

    /** 草稿的表单：页面上的各项加上编号与标题 */
    private HashMap<String, Object> draftForm() {
        // Copies EditUtil's values into a new map, so the puts below add keys without changing the
        // map EditUtil returned.
        HashMap<String, Object> form = new HashMap<>(editUtil.getFormValues());
        // Needs a loaded detail; a null getData() here throws.
        form.put("id", getData().id);
        form.put("pmInsId", getData().pmInsId);
        form.put("title", getData().title);
        return form;
    }

    @Override
    protected Intent finishBack() {
        HsjqDetailResult data = getData();
        // For drafts the location is replaced by "hsjq.start", so the submit starts from the start
        // step rather than the intent's location.
        Intent intent = new Intent(activity, HsjqSubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("formId", data == null ? null : data.id)
                .putExtra("location", pos == 2 ? "hsjq.start" : location)
                .putExtra("processDefName", processDefName)
                .putExtra("workItemId", workItemId);
        // Only drafts send the collected form as "mapData"; other pos values send just the process
        // fields.
        return pos == 2 ? intent.putExtra("mapData", draftForm()) : intent;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(HsjqDetailResult data) {
        // Null when there is no detail or no history; otherwise the list is built from a reversed
        // copy, so the suggs field keeps its order.
        if (data == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        List<MMSuggResult> list = new ArrayList<>(suggs);
        Collections.reverse(list);
        for (MMSuggResult sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            model.setCurrentNodeName(sugg.COMPANYNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(HsjqDetailResult data) {
        // Returns null when the detail or its attachment list is missing or empty.
        if (data == null || CommonUtils.isListEmpty(data.attachment)) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (HsjqDetailResult.AttachmentDTO bean : data.attachment) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(bean.fileName);
            model.setFileType(bean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            String anonPath = bean.anonymousFilePath;
            // An anonymous path is used only when it starts with "http"; otherwise mobileFilePath
            // is used.
            model.setDownPath(anonPath != null && anonPath.startsWith("http") ? anonPath : bean.mobileFilePath);
            model.setId(bean.id);
            models.add(model);
        }
        return models;
    }
}
