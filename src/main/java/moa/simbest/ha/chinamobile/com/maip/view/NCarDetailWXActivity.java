/*
 * Shows a vehicle repair form in one of two modes, chosen by whether the launching Intent carries
 * a "user" parcel. With a user, requestData loads two dictionaries (degreeType and applyType) in
 * parallel and builds an empty detail from the user's company and org, and bindDetail makes the
 * fields editable. Without a user, it loads the saved form and its opinion history in parallel,
 * keeps the opinions in suggs and records the form id on detailParam. Before upload,
 * isUploadPending copies the edited values into extraParams and turns the chosen display names
 * back into dictionary codes. finishBack then sends detailParam, and in user mode extraParams, to
 * NCarSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.MMMeetType;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarDetailWXResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

public class NCarDetailWXActivity extends NewBaseDetailActivity<Object> {
    /**
     * Built in requestData and given the form id once the detail loads. It is passed to
     * NCarSubmitActivity as "param".
     */
    private NCDetailParam detailParam;
    /**
     * Non-null marks a new application, see hasUser, and switches requestData, bindDetail,
     * isUploadEnabled and finishBack to their editable paths.
     */
    private BPSUserInfoBean user;
    private String processInstId;
    private String workItemId;
    private String location;
    private String notificationId;
    private String processDefName;
    private String mode;
    private EditUtil editUtil;
    private int position;
    /**
     * Edited field values plus the derived urgencyDegree and type codes. Filled by isUploadPending
     * and sent as "mapP" only in user mode.
     */
    private HashMap<String, String> extraParams;
    private String[] suggNames;
    private String[] detailNames;
    /**
     * Opinion history from the form-detail branch. It stays null in user mode, so showSuggestions
     * hides the opinion section there.
     */
    private NCSuggResult suggs;

    /**
     * applyType dictionary entries, searched when converting "typeName" to "type".
     */
    private List<MMMeetType> suggestTypes;
    /**
     * degreeType dictionary entries, searched when converting "urgencyDegreeName" to
     * "urgencyDegree".
     */
    private List<MMMeetType> meetTypes;

    @Override
    protected void onDetailLoaded(Object data) {
        bindDetail((NCarDetailWXResult) data);
    }

    @Override
    protected List getSuggestItems(Object data) {
        return getSuggestModels((NCarDetailWXResult) data);
    }

    @Override
    protected List getAttachItems(Object data) {
        return getAttachModels((NCarDetailWXResult) data);
    }

    @Override
    public void onSuggestionsLoaded(Object data) {
        showSuggestions((NCarDetailWXResult) data);
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NCarSubmitActivity.class);
        // Edited values are attached only for a new application. For an existing form the submit
        // screen gets only detailParam.
        if (hasUser()) {
            intent.putExtra("mapP", extraParams);
        }

        return intent.putExtra("param", detailParam);

    }

    @Override
    public boolean isUploadPending() {
        // editUtil is created in bindDetail, so this needs the detail to have been bound first.
        HashMap<String, String> values = editUtil.collectAllValues();
        if (values == null) {
            // A null collection returns true at once, without filling extraParams or asking the
            // base class.
            return true;
        }

        if(extraParams == null) {
            extraParams = new HashMap<>();
        }
        // Every edited value is copied under its own key first. The loop below adds code entries
        // next to the display-name entries.
        extraParams.putAll(values);

        for (String k: values.keySet()) {
            if ("urgencyDegreeName".equals(k)) {
                // For example, if the user picked the degreeType entry whose name is N,
                // "urgencyDegree" gets that entry's value. When nothing matches, it gets null.
                extraParams.put("urgencyDegree", lookupValue(values.get(k), meetTypes));
            }
            else if ("typeName".equals(k)) {
                extraParams.put("type", lookupValue(values.get(k), suggestTypes));
            }
        }

        return super.isUploadPending();
    }

    /**
     * 按名称从flows中反查值
     *
     * @param value 待查数据
     */
    private String lookupValue(String value, List<MMMeetType> flows) {
        // Returns null when the dictionary list is empty, and also when no entry's name equals
        // value.
        if (CommonUtils.isListEmpty(flows)) {
            return null;
        }
        for (MMMeetType meetType : flows) {
            if (value.equals(meetType.name)) {
                return meetType.value;
            }
        }

        return null;
    }


    @Override
    protected void readIntent(Intent intent) {
        user = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // An odd "pos" gives "join" mode and an even or missing one gives "task". For example, pos
        // 1 becomes "join" and the default 0 becomes "task".
        mode = position % 2 != 0 ? "join" : "task";
        if (user != null) {
            // A new application always uses the "nuvms.start" location, whatever the Intent held.
            location = "nuvms.start";
        }
    }

    @Override
    public boolean isFabEnabled() {
        // The same odd-position rule that selects "join" mode also turns the floating button off.
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    public boolean isUploadEnabled() {
        return hasUser();
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        // Built before the branch so that both paths, and finishBack, share one parameter object.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, mode, notificationId);
        if (hasUser()) {
            map.put("appCode", "nuvms");
            HashMap<String, Object> kv = new HashMap<>();
            // The two maps differ only in dictType: degreeType fills meetTypes and applyType fills
            // suggestTypes.
            kv.put("dictType", "degreeType");
            map.put("kv", kv);

            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("appCode", "nuvms");
            HashMap<String, Object> kv2 = new HashMap<>();
            kv2.put("dictType", "applyType");
            map2.put("kv", kv2);;

            // zip waits for both dictionary calls and emits once, with both results paired in
            // order.
            subscription = rx.Observable.zip(ApiClient.getTokenApi().getCreateInfo("queryDictValue$api$queryByType", map),
                    ApiClient.getTokenApi().getCreateInfo("queryDictValue$api$queryByType", map2), new Func2() {
                        @Override
                        public Object call(Object o, Object o2) {
                            return zipDetailResult((NCResult<List<MMMeetType>>) o, (NCResult<List<MMMeetType>>) o2);
                        }

                        public NCDetailZipResult zipDetailResult(NCResult<List<MMMeetType>> detailResult, NCResult<List<MMMeetType>> suggestResult) {
                            return new NCDetailZipResult(detailResult.data, suggestResult.data);
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    handleZipResult((NCDetailZipResult<List<MMMeetType>, List<MMMeetType>>) o);
                }

                public void handleZipResult(NCDetailZipResult<List<MMMeetType>, List<MMMeetType>> detailResult) {
                    // Keeps the dictionaries for lookupValue and copies their display names into
                    // parallel arrays, index for index.
                    detailNames = new String[detailResult.detail.size()];
                    suggNames = new String[detailResult.suggs.size()];

                    meetTypes = detailResult.detail;
                   suggestTypes = detailResult.suggs;
                    for (int i = 0; i < detailResult.detail.size(); i++) {
                        detailNames[i] = detailResult.detail.get(i).name;
                    }

                    for (int i = 0; i < detailResult.suggs.size(); i++) {
                        suggNames[i] = detailResult.suggs.get(i).name;
                    }

                    // A new application has no saved form yet, so the detail is built locally with
                    // only the user's company and org set, and then bound.
                    NCarDetailWXResult detail = new NCarDetailWXResult();
                    detail.belongCompanyName = user.belongCompanyName;
                    detail.belongOrgName = user.belongOrgName;
                    onDataLoaded(detail);
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    handleError((Throwable) o);
                }

                public void handleError(Throwable error) {
                    NCarDetailWXActivity.this.handleError(error);
                }
            });
        } else {
        map.put("appCode", "nuvms");
        // In the saved-form branch, the same detailParam serves as the kv body for both the
        // form-detail call and the opinion-history call.
        map.put("kv", detailParam);

        subscription = rx.Observable.zip(ApiClient.getTokenApi().getNcarDetailWX("applicationRepairForm$api$getFormDetail", map),
                ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", map), new Func2() {
                    @Override
                    public Object call(Object o, Object o2) {
                        return zipDetailResult((NCResult<NCarDetailWXResult>) o, (NCResult<NCSuggResult>) o2);
                    }

                    public NCDetailZipResult zipDetailResult(NCResult<NCarDetailWXResult> detailResult, NCResult<NCSuggResult> suggestResult) {
                        return new NCDetailZipResult(detailResult.data, suggestResult.data);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleZipResult((NCDetailZipResult<NCarDetailWXResult, NCSuggResult>) o);
            }

            public void handleZipResult(NCDetailZipResult<NCarDetailWXResult, NCSuggResult> detailResult) {
                // suggs is kept even when the detail is missing, before the null check below.
                suggs = detailResult.suggs;
                if (detailResult.detail == null) {
                    // A null detail is reported through the normal error path as a 500
                    // APIException instead of being bound.
                    handleError(new APIException(500, "服务器返回详情为空"));
                    return;
                }
                // The form id is only known from the reply, so it is written onto detailParam here
                // for finishBack to pass along.
                detailParam.setFormId(detailResult.detail.id);
                onDataLoaded(detailResult.detail);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable error) {
                NCarDetailWXActivity.this.handleError(error);
            }
        });
    }
    }

    private boolean hasUser() {
        return user != null;
    }

    @Override
    public boolean isSuggestDirect() {
        return true;
    }

    protected void bindDetail(NCarDetailWXResult ncDetail) {
        // The header reads "application" for a new request and "work order" for an existing one.
        binding.selectableTextTwo.setText(hasUser() ? "车辆维修申请" : "车辆维修工单");
        // A fresh EditUtil is built on every bind. isUploadPending later collects values from this
        // same instance.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        boolean editable = hasUser();

        binding.selectableTextOne.setText("车牌号：" + ncDetail.carLicenseNumber);

        editUtil.addReadOnlyRow("驾驶员：", "driverName", ncDetail.driverName);
        editUtil.addReadOnlyRow("品牌型号：", "brandName", ncDetail.brandName);
        editUtil.addReadOnlyRow("车辆管理员：", "applyUserName", ncDetail.applyUserName);
        editUtil.addReadOnlyRow("编号：", "codeNumber", ncDetail.codeNumber);

        editUtil.addConditionalField("申请开始时间：", "applyStartTime", ncDetail.applyStartTime, editable);
        editUtil.addConditionalField("申请结束时间：", "applyEndTime", ncDetail.applyEndTime, editable);
        // A null price shows as "0". Any other value is turned into text by string concatenation.
        editUtil.addConditionalField("维修总价：", "repairPrice", ncDetail.repairPrice == null ? "0" : ncDetail.repairPrice + "", editable);
        editUtil.addConditionalField("车辆维修说明：", "repairInstructions", ncDetail.repairInstructions, editable);

    }

    /**
     * Shows up to three groups of opinions: approval, copy and checkup. The whole section is
     * hidden when suggs is not set (as in the new-application path) or all three are empty.
     */
    public void showSuggestions(NCarDetailWXResult data) {
        // Old views are cleared first so that a repeated call does not stack a second opinion
        // block.
        binding.fifthLinearLayout.removeAllViews();
        if (suggs == null) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        // 审批意见数组
        List<NCSuggResult.NCSuggBean> approvalSuggs = suggs.approval;
        List<NCSuggResult.NCSuggBean> copySuggs = suggs.copy;
        List<NCSuggResult.NCSuggBean> checkupSuggs = suggs.checkup;

        if(CommonUtils.isListEmpty(approvalSuggs) && CommonUtils.isListEmpty(copySuggs) && CommonUtils.isListEmpty(checkupSuggs)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        // One inflated layout holds three group slots. Empty groups are hidden one by one below.
        View suggestContainer = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout layoutSugg1 = (LinearLayout) suggestContainer.findViewById(R.id.layout_sugg1);
        NoScrollListview suggestList1 = (NoScrollListview) suggestContainer.findViewById(R.id.list_suggest1);

        LinearLayout layoutSugg2 = (LinearLayout) suggestContainer.findViewById(R.id.layout_sugg2);
        NoScrollListview suggestList2 = (NoScrollListview) suggestContainer.findViewById(R.id.list_suggest2);

        LinearLayout layoutSugg3 = (LinearLayout) suggestContainer.findViewById(R.id.layout_sugg3);
        NoScrollListview suggestList3 = (NoScrollListview) suggestContainer.findViewById(R.id.list_suggest3);

        if(CommonUtils.isListEmpty(approvalSuggs)) {
            layoutSugg1.setVisibility(View.GONE);
        } else {
            fillSuggestList(suggestList1, approvalSuggs, false);
        }

        if(CommonUtils.isListEmpty(copySuggs)) {
            layoutSugg2.setVisibility(View.GONE);
        } else {
            fillSuggestList(suggestList2, copySuggs, true);
        }

        if(CommonUtils.isListEmpty(checkupSuggs)) {
            layoutSugg3.setVisibility(View.GONE);
        } else {
            fillSuggestList(suggestList3, checkupSuggs, false);
        }

        binding.fifthLinearLayout.addView(suggestContainer);
        // The scroll to the top is posted so it runs after the new views are laid out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                NCarDetailWXActivity.this.binding.scrollContainer.scrollTo(0, 0);
            }
        });

    }

    private void fillSuggestList(NoScrollListview listView, List<NCSuggResult.NCSuggBean> suggs, boolean isCopy) {
        List<BMSuggestModel> sugList = new ArrayList<>();

        for (NCSuggResult.NCSuggBean suggest : suggs) {
            BMSuggestModel bSugModel = new BMSuggestModel();
            // Copy entries use lower-case fields and recipientName, while approval and checkup
            // entries use the upper-case fields.
            bSugModel.setApprovingDate(isCopy ? suggest.modifiedTime : suggest.MODIFIEDTIME);
            bSugModel.setApprovingOpinion(isCopy ? suggest.content : suggest.CONTENT);
            if (isCopy) {
                bSugModel.setApproverName(suggest.recipientName);
            } else {
                bSugModel.setApproverName(suggest.PRODUCERNAME);
                // The node label joins department and org with a dash, so "D" and "O" give "D-O".
                bSugModel.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.ORGNAME);
            }
            sugList.add(bSugModel);
        }
        listView.setAdapter(new BmSuggestAdapter(activity, sugList));
    }

    protected List<BMDetailAttatchModel> getAttachModels(NCarDetailWXResult detail) {
        // An empty or missing file list yields null, not an empty list.
        if(CommonUtils.isListEmpty(detail.applyFiles)) {
            return null;
        }
        List<BMDetailAttatchModel> result = new ArrayList<>();
        for (MMDetailResult.NmaFileBean fileBean:detail.applyFiles) {
            result.add(toAttachModel(fileBean));
        }
        return result;
    }

    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean fileBean) {
        BMDetailAttatchModel attach = new BMDetailAttatchModel();

        attach.setShowName(fileBean.fileName);
        attach.setFileType(fileBean.fileType);
        // The raw fileSize is passed through FileUtils2.formatFileSize before it is shown.
        attach.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
        String path = fileBean.mobileFilePath;
        if (path == null || !path.startsWith("http")) {
            path = fileBean.mobileFilePath;
        }
        attach.setDownPath(path);
        attach.setId(fileBean.id);

        return attach;
    }

    protected List<BMSuggestModel> getSuggestModels(NCarDetailWXResult data) {
        // Opinions are drawn by showSuggestions from suggs, not through this list.
        return null;
    }
}
