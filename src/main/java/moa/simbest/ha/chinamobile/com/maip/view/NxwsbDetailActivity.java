/*
 * Shows one nxwsb workflow item and builds the data needed to hand it on to NxwsbSubmitActivity.
 * readIntent decides the mode. A "user" extra means drafting: location is forced to "nxwsb.start"
 * and initViews feeds an empty NxwsbDetailResult straight into onDataLoaded. Otherwise requestData
 * zips the detail call with the opinion-history call. For pmInsType "A" it also chains
 * loadPublishModule and loadLogo before onDataLoaded. fillDetailView renders the rows through
 * EditUtil and sets the shared paramMap and detailParam, which finishBack packs into the submit
 * Intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.nxwsb.NxwsbDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nxwsb.NxwsbDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Uses Object as the base class's data type, so every hook casts to NxwsbDetailResult; data of any
 * other type throws ClassCastException there.
 */
public class NxwsbDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Replaced on every fillDetailView call; rows appear in the order the add calls run.
     */
    private EditUtil editUtil;
    /***车辆信息修改功能-----------------------start-------------------------------***/
    //车牌号
    private TextView licenseNumberText;
    //车牌号（备用显示）
    private TextView licenseNumberAltText;
    //车系
    private TextView carNameText;
    //车系（备用显示）
    private TextView carNameAltText;
    //车型
    private TextView carTypeText;
    //乘车人数
    private TextView rideNumberText;
    //百公里油价费
    private TextView hundredFuelPriceText;
    //燃油价格
    private TextView fuelPriceText;
    //油耗
    private TextView fuelConsumptionText;
    //燃料类型
    private TextView fuelTypeText;

    //新闻上报
    //标题
    private TextView titleText;
    //申请单位
    private String belongCompanyCode;
    //申请内容
    private TextView applyContentText;
    //申请类型
    private TextView typeNameText;

    /***车辆信息修改功能-----------------------end-------------------------------***/

    private List<NhxSuggResult.NhxSuggBean> suggestions;
    /**
     * Non-null only when the "user" extra was present; it marks drafting mode and steers nearly
     * every branch below.
     */
    private BPSUserInfoBean userInfo;
    /**
     * Rebuilt by requestData, fillDetailView and finishBack; the last assignment is what goes out
     * as the "param" extra.
     */
    private NxwsbDetailParam detailParam;
    /**
     * Created only in fillDetailView's start-stage branch, so on other stages it stays null and
     * finishBack passes null under "mapP".
     */
    private HashMap<String, Object> paramMap;
    /**
     * Read from the "pos" extra, defaulting to 0; an odd value means "join" and disables the FAB,
     * and only 0 can count as the start stage.
     */
    private int position;
    private String processInstId;
    private String workItemId;
    /**
     * Derived from the parity of position in readIntent and blanked in requestData when drafting.
     */
    private String approvalType;
    /**
     * Workflow node name from the intent, overwritten with "nxwsb.start" in drafting mode.
     */
    private String location;
    private String applicantCode;
    private String notificationId;
    private String processDefName;
    /**
     * The value "A" turns on the publish-module and logo lookups and three extra rows.
     */
    private String pmInsType;

    @Override
    protected void bindData(Object o) {
        fillDetailView((NxwsbDetailResult) o);
    }

    @Override
    protected List buildSuggestModels(Object data) {
        return buildSuggestModels((NxwsbDetailResult) data);
    }

    @Override
    protected List buildAttachmentModels(Object data) {
        return buildAttachmentModels((NxwsbDetailResult) data);
    }

    /**
     * Renders the opinion history rather than the detail fields.
     */
    @Override
    public void showDetail(Object data) {
        showSuggestions((NxwsbDetailResult)data);
    }

    /**
     * In drafting mode a fresh param with blank ids is built from the on-screen title and content;
     * otherwise the loaded type and the param from fillDetailView are forwarded.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NxwsbSubmitActivity.class);
        if (userInfo != null) {
            detailParam = new NxwsbDetailParam();
            detailParam.source = "MOBILE";
            detailParam.processInstId = "";
            detailParam.processDefName = "";
            detailParam.location = location;
            detailParam.workItemId = "";
            detailParam.type = paramMap.get("typeName").toString();
            detailParam.currentUserCode = AppState.getEncryptedUserId();
            detailParam.title = titleText.getText().toString();
            detailParam.applyContent = applyContentText.getText().toString();
            paramMap.put("typeName", typeNameText.getText().toString());
            intent.putExtra("mapP", paramMap);
            intent.putExtra("isQc", 1);
        } else {
            intent.putExtra("makeInvoiceTypeValue", ((NxwsbDetailResult) getData()).type);
            intent.putExtra("mapP", paramMap);
        }
        return intent.putExtra("param", detailParam);
    }

    /**
     * At the start stage with location "nxwsb.start" it shows a toast and returns true without
     * asking the base class; any other case defers to super.
     */
    @Override
    public boolean isUploadPending() {
        if (!scrollToTopDeferred()){
            return super.isUploadPending();
        } else if ("nxwsb.start".equals(location)){ //发起环节不在移动端办理，提示在PC端操作
            activity.showToast("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        pmInsType = intent.getStringExtra("pmInsType");
        // Example: pos 3 gives "join", while pos 0 or 2 gives "task".
        approvalType = position%2 != 0 ? "join" : "task";
        if (userInfo != null) {
            location = "nxwsb.start";
        }
    }

    /**
     * Odd positions (the "join" lists) never offer the FAB; even ones follow the base class.
     */
    @Override
    public boolean isFabEnabled() {
        if (position%2 != 0){
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Drafting has no server record, so an empty result is handed to onDataLoaded and the form is
     * built at once.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (userInfo != null){ //若是新闻上报，直接显示界面
            onDataLoaded(new NxwsbDetailResult());
        }
    }

    /**
     * Drafting clears the ids and asks for the start node with the user's department; otherwise
     * the request is keyed by instance id, location and approvalType.
     */
    @Override
    protected void requestData() {
        if (userInfo != null){
            processInstId = "";
            workItemId = "";
            approvalType = "";
            processDefName = "";
            detailParam = new NxwsbDetailParam("", "", "nxwsb.start",
                    "", applicantCode, "", userInfo.belongDepartmentName);
        } else {
            detailParam = new NxwsbDetailParam(processInstId, location, approvalType);
        }
        // The same body map goes to both requests below, so both see identical kv and user code.
        final HashMap<String, Object> body = new HashMap();
        body.put("appCode", "nxwsb");
        body.put("kv", detailParam);
        body.put("currentUserCode", AppState.getEncryptedUserId());

        Observable<NCResult<NxwsbDetailResult>> observable1 =
                ApiClient.getTokenApi().getNxwsbDetail("applicationForm$api$getNewsFromDetail$approving", body);
        Observable<NCResult<List<NhxSuggResult.NhxSuggBean>>> observable2 = ApiClient.getTokenApi().getBPSSugghx(
                "queryOpinionHistory$api$getWfOptMags", body);

        // zip emits one pair only after both calls return; a failure in either one goes to the
        // error consumer. Work runs on the io scheduler and results arrive on the main thread, so
        // the handlers can touch views.
        subscription = Observable.zip(observable1, observable2, new Func2<NCResult<NxwsbDetailResult>, NCResult<List<NhxSuggResult.NhxSuggBean>>, NCDetailZipResult<NxwsbDetailResult, List<NhxSuggResult.NhxSuggBean>>>() {
            @Override
            public NCDetailZipResult<NxwsbDetailResult, List<NhxSuggResult.NhxSuggBean>> call(NCResult<NxwsbDetailResult> detail, NCResult<List<NhxSuggResult.NhxSuggBean>> sugg) {
                return new NCDetailZipResult<NxwsbDetailResult, List<NhxSuggResult.NhxSuggBean>>(detail.data, sugg.data);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<NxwsbDetailResult, List<NhxSuggResult.NhxSuggBean>>>() {
                    @Override
                    public void call(NCDetailZipResult<NxwsbDetailResult, List<NhxSuggResult.NhxSuggBean>> result) {
                        handleDetailResult(result);
                    }

                    public void handleDetailResult(NCDetailZipResult<NxwsbDetailResult, List<NhxSuggResult.NhxSuggBean>> result) {
                        // Stored before the null check, so opinions are kept even when the detail
                        // is missing and an error is shown.
                        suggestions = result.suggs;
                        if(null == result.detail) {
                            // A missing detail is reported as a 500 error instead of rendering an
                            // empty screen.
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }

                        // For type "A", the module name and logo description are resolved first.
                        // The chain loadPublishModule → loadLogo → onDataLoaded fills in the
                        // display names before the detail is shown.
                        if("A".equals(pmInsType)){
                            loadPublishModule(result.detail);
                        } else {
                            onDataLoaded(result.detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    // Routes stream failures into the base class's handleError, the same path used
                    // for an empty detail.
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                });
    }

    /**
     * 填充详情数据
     */
    protected void fillDetailView(NxwsbDetailResult detail) {
        // True when drafting, or at position 0 with location "nxwsb.start". Example: pos 0, no
        // user, start location takes this branch with id and pmInsId; pos 2 at another node takes
        // the else branch with formId set to detail.id.
        if (!(userInfo == null) || scrollToTopDeferred()){ //若是新闻上报，则在构造详情
            paramMap = new HashMap<>();
            if (userInfo == null){
                paramMap.put("id", detail.id);
                paramMap.put("pmInsId", detail.pmInsId);
            } else {
                // Drafting copies the applicant's company, department and phone from userInfo so
                // the rows and paramMap show them.
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
                detail.phone = userInfo.preferredMobile;
                detail.belongCompanyName = userInfo.belongCompanyName;
                detail.belongCompanyCode = userInfo.belongCompanyCode;
                detail.belongDepartmentName = userInfo.belongDepartmentName;
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
                // The type comes from the base class's current data rather than the argument.
                detail.type = ((NxwsbDetailResult) getData()).type;

                detailParam = new NxwsbDetailParam(processInstId, workItemId, location,
                        approvalType, detail.type, processDefName, detail.belongCompanyName, detail.belongCompanyCode, userInfo.truename);
                // Drafting sends a blank formId, whereas the else branch uses detail.id.
                detailParam.setFormId("");
            }
            try {
                // Every field of detail is copied into paramMap after id and pmInsId; a failure is
                // only logged, leaving the map with whatever was put before.
                Map<String, Object> fields = CommonUtils.objectFieldsToMap(detail);
                paramMap.putAll(fields);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            detailParam = new NxwsbDetailParam(processInstId, workItemId, location,
                    approvalType, detail.type, processDefName, "");
            detailParam.setFormId(detail.id);
        }
        belongCompanyCode = detail.belongCompanyCode;
        // Drafting shows a fixed heading instead of the record title.
        binding.selectableTextTwo.setText(userInfo != null? "新闻上报起草": detail.title);
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();
        editUtil.addTextItem("申请单位：", "belongCompanyName", detail.belongCompanyName);
        editUtil.addTextItem("申请部门：", "belongDepartmentName", detail.belongDepartmentName);
        binding.selectableTextOne.setText("起草人：" + detail.draft);
        editUtil.addTextItem("电话：", "phone", detail.phone);
        editUtil.addTextItem("标题：", "title", detail.title);
        // Rows for type "A" rely on logoIdName and publishModuleName, which the loadLogo and
        // loadPublishModule chain fills in beforehand.
        if("A".equals(pmInsType)){
            editUtil.addTextRowH(false, "标题logo：", "", detail.logoIdName);
        }
        if("A".equals(pmInsType)){
            // Only the string "0" shows as not pinned; any other value, null included, shows as
            // pinned.
            editUtil.addTextRowH(false, "是否置顶：", "", "0".equals(detail.isTop) ? "不置顶" : "置顶");
        }
        editUtil.addTextRowH(false, "开始时间：", "startTime", detail.startTime);
        editUtil.addTextRowH(false, "截止时间：", "endTime", detail.endTime);
        if("A".equals(pmInsType)){
            editUtil.addTextRowH(false, "上报模块：", "", detail.publishModuleName);
        }
        // Markup that passes htmlFormat is flattened to plain text by
        // Html.fromHtml(...).toString(); other content is wrapped as is. Both paths go through
        // uploadFile before reaching the web row.
        if (!CommonUtils.isStringEmpty(detail.publicArtHtmlContent)){
            if (CommonUtils.htmlFormat(detail.publicArtHtmlContent)){
                String content = uploadFile(Html.fromHtml(detail.publicArtHtmlContent).toString());
                editUtil.addWebValueItem("内容：", content, false);
            } else {
                String content = uploadFile(detail.publicArtHtmlContent.toString());
                editUtil.addWebValueItem("内容：", content, false);
            }
        }
    }

    /**
     * 加载上报模块
     */
    private void loadPublishModule(NxwsbDetailResult detail){
        // 获取参数Map
        HashMap<String, Object> body = new HashMap<>();
        // 获取参数Map
        HashMap<String, Object> kv = new HashMap<String, Object>();
        kv.put("dictType", "publishModule");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("kv", kv);
        body.put("appCode", "nxwsb");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> listNCResult) {
                        handlePublishModules(listNCResult);
                    }

                    public void handlePublishModules(NCResult<List<NameValueBean>> listNCResult) {
                        hideLoading();
                        // Matches entry value against detail.publishModule; if several match, the
                        // last one wins, and a null publishModule matches nothing, leaving the
                        // name null.
                        for (int i = 0; i < listNCResult.data.size(); i++) {
                            if (listNCResult.data.get(i).value.equals(detail.publishModule)) {
                                detail.publishModuleName = listNCResult.data.get(i).name;
                            }
                        }
                        // The chain continues only on success; on error the exception is handled
                        // and onDataLoaded is never reached.
                        loadLogo(detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * 加载LOGO
     */
    private void loadLogo(NxwsbDetailResult detail){
        // 获取参数Map
        HashMap<String, Object> body = new HashMap();
        // 获取参数Map
        HashMap<String, Object> kv = new HashMap<String, Object>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("kv", kv);
        body.put("appCode", "nxwsb");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("applicationForm$api$getLogo", body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> listNCResult) {
                        handleLogoList(listNCResult);
                    }

                    public void handleLogoList(NCResult<List<NameValueBean>> listNCResult) {
                        hideLoading();
                        for (int i = 0; i < listNCResult.data.size(); i++) {
                            // Compares fileId with detail.logoId; the last match sets logoIdName,
                            // and no match leaves it unchanged.
                            if (listNCResult.data.get(i).fileId.equals(detail.logoId)) {
                                detail.logoIdName = listNCResult.data.get(i).description;
                            }
                        }
                        onDataLoaded(detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Maps each opinion to a BMSuggestModel, with node name formed as department-org.
     */
    protected List<BMSuggestModel> buildSuggestModels(NxwsbDetailResult detailModel) {
        List<BMSuggestModel> bmSuggestModels;
        if (detailModel == null || CommonUtils.isListEmpty(suggestions)) {
            bmSuggestModels = null;
        } else {
            bmSuggestModels = new ArrayList();
            // Reverses the shared suggestions list in place, so each call flips the order that
            // fillSuggestList later sees.
            Collections.reverse(suggestions);
            for (NhxSuggResult.NhxSuggBean sugg : suggestions) {
                BMSuggestModel Model = new BMSuggestModel();
                Model.setApprovingDate(sugg.MODIFIEDTIME);
                Model.setApprovingOpinion(sugg.CONTENT);
                Model.setApproverName(sugg.PRODUCERNAME);
                Model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
                bmSuggestModels.add(Model);
            }
        }
        return null;
    }

    /**
     * True whenever the opinion call delivered a list, even an empty one.
     */
    @Override
    public boolean isSuggestDirect() {
        return suggestions != null;
    }

    /**
     * Clears the section first so repeated calls don't stack views, and hides it entirely when
     * there are no opinions.
     */
    public void showSuggestions(NxwsbDetailResult detail){
        binding.fifthLinearLayout.removeAllViews();
        if (CommonUtils.isListEmpty(suggestions)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.seventhTintText.setVisibility(View.VISIBLE);
        View suggestView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);

        LinearLayout sugg1Layout = (LinearLayout) suggestView.findViewById(R.id.layout_sugg1);
        NoScrollListview suggListView1 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest1);

        LinearLayout sugg2Layout = (LinearLayout) suggestView.findViewById(R.id.layout_sugg2);
        NoScrollListview suggListView2 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest2);
        // The inflated layout has three list slots; only the first is filled here, so the other
        // two are hidden.
        sugg2Layout.setVisibility(View.GONE);

        LinearLayout sugg3Layout = (LinearLayout) suggestView.findViewById(R.id.layout_sugg3);
        NoScrollListview suggListView3 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest3);
        sugg3Layout.setVisibility(View.GONE);

        if (CommonUtils.isListEmpty(suggestions)) {
            sugg1Layout.setVisibility(View.GONE);
        } else {
            fillSuggestList(suggListView1, suggestions, false);
        }
        binding.fifthLinearLayout.addView(suggestView);
        //滑动到顶部
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * 填充审批历史意见
     */
    private void fillSuggestList(NoScrollListview listView, List<NhxSuggResult.NhxSuggBean> sugg, boolean others) {
        // Reverses in place: a server list [a, b, c] is shown as c, b, a, and the caller's list
        // stays reversed.
        Collections.reverse(sugg);
        List<BMSuggestModel> sugModels = new ArrayList<>();
        for (NhxSuggResult.NhxSuggBean nhxSuggBean : sugg) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(others ? nhxSuggBean.modifiedTime : nhxSuggBean.MODIFIEDTIME);
            model.setApprovingOpinion(others ? nhxSuggBean.content : nhxSuggBean.CONTENT);
            if (!others) {
                model.setApproverName(nhxSuggBean.PRODUCERNAME);
                model.setCurrentNodeName(nhxSuggBean.DEPARTMENTNAME + "-" + nhxSuggBean.ORGNAME);
            } else {
                model.setApproverName(nhxSuggBean.recipientName);
            }
            sugModels.add(model);
        }
        listView.setAdapter(new BmSuggestAdapter(activity, sugModels));
    }

    /**
     * Converts drawFiles into attachment rows with a formatted size, or returns null when there is
     * no detail or no files.
     */
    protected List<BMDetailAttatchModel> buildAttachmentModels(NxwsbDetailResult detailModel) {
        List<BMDetailAttatchModel> bmDetailAttatchModels;
        if (detailModel == null || CommonUtils.isListEmpty(detailModel.drawFiles)) {
            bmDetailAttatchModels = null;
        } else {
            bmDetailAttatchModels = new ArrayList<>();
            for (MMDetailResult.NmaFileBean nmaFileBean : detailModel.drawFiles) {
                BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
                bmDetailAttatchModel.setShowName(nmaFileBean.fileName);
                bmDetailAttatchModel.setFileType(nmaFileBean.fileType);
                bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                bmDetailAttatchModel.setDownPath(nmaFileBean.mobileFilePath);
                bmDetailAttatchModel.setId(nmaFileBean.id);
                bmDetailAttatchModels.add(bmDetailAttatchModel);
            }
        }
        return bmDetailAttatchModels;
    }

    //是否处于发起环节（新闻上报起草或起草环节）
    private boolean scrollToTopDeferred() {
        return position == 0 && (userInfo != null || "nxwsb.start".equals(location));
    }

    /**
     * 重新装载车辆信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32 && resultCode == 33) {
            //车辆信息修改的结果
            NCarInfoResult.NCarInfoItem carInfo = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            licenseNumberText.setText(carInfo.carLicenseNumber);
            carNameText.setText(carInfo.carName);
            carTypeText.setText(carInfo.carTypeName);
            rideNumberText.setText(carInfo.rideNumber);
            hundredFuelPriceText.setText(carInfo.hundredFuelPrice);
            fuelPriceText.setText(carInfo.fuelPrice);
            fuelConsumptionText.setText(carInfo.fuelConsumption);
            fuelTypeText.setText(carInfo.fuelTypeName);
            if (carNameAltText != null) {
                carNameAltText.setText(carInfo.carName);
            }
            if (licenseNumberAltText != null) {
                licenseNumberAltText.setText(carInfo.carLicenseNumber);
            }
        }
    }

    /**
     * Wraps the text in a page with a device-width viewport and CSS that caps images at 100%
     * width, so images scale to the WebView; the text is inserted unescaped.
     */
    private String uploadFile(String name) {
        String fixedSize = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return fixedSize + name + end;
    }

    /**
     * Returns false, turning off the base class's upload feature for this screen.
     */
    @Override
    public boolean isUploadEnabled() {
        return false;
    }
}
