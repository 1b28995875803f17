/*
 * Shows one application form of the "ndwyz" app and prepares it for submission. It runs in two
 * modes, chosen by whether a user was passed in the intent. With a user it starts a new
 * application: it loads two dictionary lists and fills the applicant fields from that user.
 * Without one it loads an existing form's detail together with its opinion history. requestData
 * hands the result to onDataLoaded, and bindDetail lays out rows through EditUtil that are
 * editable only in new-application mode; isUploadPending copies the edited values into formData,
 * and finishBack passes formData and detailParam on to DWYZSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DCDBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.MMMeetType;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.functions.Action1;
import rx.functions.Func2;

public class DWYZDetailActivity extends NewBaseDetailActivity<DCDBDetailResult> {
    private String location;
    private String processInstId;
    private String workItemId;
    private String notificationId;
    private String taskType;
    private int pos;
    private String processDefName;
    /**
     * Built in requestData from the intent values and given the form id once an existing detail
     * arrives; finishBack passes it on to the submit screen.
     */
    private NCDetailParam detailParam;
    private BPSUserInfoBean applyUser;
    /**
     * Opinion history from the existing-form request; buildSuggestModels turns it into approval
     * entries.
     */
    private List<MMSuggResult> suggs;
    /**
     * Display names of the degreeType and applyType dictionary entries, filled in the
     * new-application callback before onDataLoaded so bindDetail can offer them as options.
     */
    private String[] detailNames;
    private String[] suggNames;
    private EditUtil editUtil;
    /**
     * Full dictionary entries kept beside the name arrays so findTypeValue can turn a chosen name
     * back into its value.
     */
    private List<MMMeetType> detailTypes;
    private List<MMMeetType> suggTypes;
    /**
     * Created lazily in isUploadPending and sent on by finishBack only in new-application mode;
     * values accumulate across calls, so a later collection overwrites keys of an earlier one.
     */
    private HashMap<String, String> formData;

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, DWYZSubmitActivity.class);
        // An existing form has no edited fields to send, so only a new application attaches the
        // collected values.
        if (scrollToTopDeferred()) {
            intent.putExtra("mapP", formData);
        }

        return intent.putExtra("param", detailParam);
    }

    @Override
    protected void readIntent(Intent intent) {
        applyUser = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // Even positions are handled as "task" items and odd ones as "join"; for example pos 3
        // gives "join", which also turns the floating button off in isFabEnabled.
        taskType = pos % 2 == 0 ? "task" : "join";
        if (applyUser != null) {
            // A new application always uses the start location, whatever location the intent
            // carried.
            location = "ndwyz.start";
        }
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        // Rebuilt on every request from the current intent values; the form id is only added once
        // the existing-form detail arrives.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, taskType, notificationId);
        // New-application mode: there is no form on the server yet, so the two dictionary lists
        // are loaded instead of a detail.
        if (scrollToTopDeferred()) {
            params.put("appCode", "ndwyz");
            HashMap<String, String> kv = new HashMap<>();
            kv.put("dictType", "degreeType");
            params.put("kv", kv);

            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("appCode", "ndwyz");
            HashMap<String, String> kv2 = new HashMap<>();
            kv2.put("dictType", "applyType");
            params2.put("kv", kv2);

            // Both dictionary requests run on the io scheduler and the zipped pair is delivered on
            // the main thread; an error in either goes to handleError.
            subscription = rx.Observable.zip(ApiClient.getTokenApi().getCreateInfo("queryDictValue$api$queryByType", params),
                    ApiClient.getTokenApi().getCreateInfo("queryDictValue$api$queryByType", params2),
                    new Func2<NCResult<List<MMMeetType>>, NCResult<List<MMMeetType>>, NCDetailZipResult<List<MMMeetType>, List<MMMeetType>>>() {
                        @Override
                        public NCDetailZipResult<List<MMMeetType>, List<MMMeetType>> call(NCResult<List<MMMeetType>> data1,
                                                                                          NCResult<List<MMMeetType>> data2) {
                            return new NCDetailZipResult<>(data1.data, data2.data);
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCDetailZipResult<List<MMMeetType>, List<MMMeetType>>>() {
                        @Override
                        public void call(NCDetailZipResult<List<MMMeetType>, List<MMMeetType>> data) {
                            // The arrays are sized from the lists so that index i of a name array
                            // matches index i of its type list.
                            detailNames = new String[data.detail.size()];
                            suggNames = new String[data.suggs.size()];
                            detailTypes = data.detail;
                            suggTypes = data.suggs;
                            for (int i = 0; i < data.detail.size(); i++) {
                                detailNames[i] = data.detail.get(i).name;
                            }
                            for (int i = 0; i < data.suggs.size(); i++) {
                                suggNames[i] = data.suggs.get(i).name;
                            }

                            // No form is fetched in this mode, so the detail holds only the
                            // applicant fields taken from the passed-in user.
                            DCDBDetailResult result = new DCDBDetailResult();
                            result.applyUser = applyUser.truename;
                            result.phone = applyUser.preferredMobile;
                            result.belongCompanyName = applyUser.belongCompanyName;
                            result.belongOrgName = applyUser.belongOrgName;
                            onDataLoaded(result);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleError(e);
                        }
                    });
            return;
        }
        // Existing-form mode sends detailParam as the query so both zipped calls address the same
        // process instance and work item.
        params.put("appCode", "ndwyz");
        params.put("kv", detailParam);
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getDCDBDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<DCDBDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>> call(
                            NCResult<DCDBDetailResult> data1, NCResult<List<MMSuggResult>> data2) {
                        return new NCDetailZipResult<>(data1.data, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<DCDBDetailResult, List<MMSuggResult>> data) {
                        suggs = data.suggs;
                        // A missing detail is reported as an error with code 500 instead of
                        // binding an empty form; suggs is stored before this check either way.
                        if (data.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // The form id is only known from this response, and the submit screen
                        // reads it from detailParam.
                        detailParam.setFormId(data.detail.id);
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
    protected void bindDetail(DCDBDetailResult data) {
        // A new application shows a fixed heading; an existing one shows the form's own title.
        binding.selectableTextTwo.setText(scrollToTopDeferred() ? "公司党委用章申请" : data.title);

        // A fresh EditUtil is made on each bind so rows go into the current footer and content
        // layouts; isUploadPending reads values back through this instance.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        boolean optEnable = scrollToTopDeferred();
        binding.selectableTextOne.setText("申请人：" + data.applyUser);
        editUtil.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
        editUtil.addReadOnlyRow("联系电话：", "phone", data.phone);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongOrgName", data.belongOrgName);
        // Option rows use the dictionary names loaded in requestData; in existing-form mode those
        // arrays are never filled and optEnable is false.
        editUtil.addOptionsRow("缓急程度：", "urgencyDegreeName", data.urgencyDegreeName, optEnable, detailNames,
                null);
        editUtil.addOptionsRow("选择类别：", "typeName", data.typeName, optEnable, suggNames, null);
        editUtil.addConditionalField("标题：", "title", data.title, optEnable);
        editUtil.addConditionalField("申请内容：  ", "applyContent", data.applyContent,
                optEnable);
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions (join items) never get the floating button; even ones defer to the base
        // rule.
        if (pos % 2 != 0) {
            return false;
        }

        return super.isFabEnabled();
    }

    @Override
    public boolean isUploadEnabled() {
        return scrollToTopDeferred();
    }

    @Override
    public boolean isUploadPending() {
        // A null map makes the method return true at once, leaving formData unchanged and skipping
        // the base check.
        HashMap<String, String> valueMap = editUtil.collectAllValues();
        if (valueMap == null) {
            return true;
        }

        if (formData == null) {
            formData = new HashMap<>();
        }

        formData.putAll(valueMap);
        // Each chosen display name is also stored under its code key; for example a dictionary
        // entry with name "A" and value "1", chosen as urgencyDegreeName, puts urgencyDegree = "1"
        // into formData.
        for (String key : valueMap.keySet()) {
            if ("urgencyDegreeName".equals(key)) {
                formData.put("urgencyDegree", findTypeValue(valueMap.get(key), detailTypes));
            } else if ("typeName".equals(key)) {
                formData.put("type", findTypeValue(valueMap.get(key), suggTypes));
            }
        }

        return super.isUploadPending();
    }

    /**
     * Linear search by display name: returns null for an empty type list or when no entry matches,
     * and the first match wins when names repeat.
     */
    private String findTypeValue(String name, List<MMMeetType> types) {
        if (CommonUtils.isListEmpty(types)) {
            return null;
        }

        for (MMMeetType type : types) {
            if (name.equals(type.name)) {
                return type.value;
            }
        }

        return null;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(DCDBDetailResult data) {
        if (data == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }

        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses suggs in place, so the entries come out in the opposite order to the server
        // list.
        Collections.reverse(suggs);
        for (MMSuggResult sugg : suggs) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node name shown is the approver's company and department joined by a hyphen,
            // e.g. "X-Y".
            model.setCurrentNodeName(sugg.COMPANYNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }

    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean bean) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(bean.fileName);
        model.setFileType(bean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
        String anonPath = bean.anonymousFilePath;
        // The anonymous path is used only when it starts with "http"; otherwise the mobile path is
        // taken.
        model.setDownPath(anonPath != null && anonPath.startsWith("http") ? anonPath : bean.mobileFilePath);
        model.setId(bean.id);
        return model;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(DCDBDetailResult data) {
        // Returns null, not an empty list, when there is no data or no drawn files.
        if (data == null || CommonUtils.isListEmpty(data.drawFiles)) {
            return null;
        }

        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (MMDetailResult.NmaFileBean bean : data.drawFiles) {
            models.add(toAttachModel(bean));
        }
        return models;
    }

    // A passed-in user means a new application is being started rather than an existing one viewed.
    private boolean scrollToTopDeferred() {
        return applyUser != null;
    }
}
