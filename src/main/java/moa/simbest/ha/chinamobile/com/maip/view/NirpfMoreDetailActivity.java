/*
 * Shows a read-only detail page for one record, fetched by the iaId extra. readIntent stores the
 * id, and requestData fetches the record and keeps its raw data in detailData. On the main thread
 * it then either reports an error for an empty response or passes the data to onDataLoaded.
 * bindDetail converts the raw data to NirpfMoreDetailResult, fills the two header texts and the
 * form rows, and keeps the attachment list that buildAttachments later turns into download models.
 * finishBack returns an Intent for NiasfSubmitActivity carrying the process fields, with formId
 * taken from the loaded record.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfMoreDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NirpfMoreDetailActivity extends NewBaseDetailActivity<Object> {

    private String processInstId;
    private String processDefName;
    private String location;
    private String workItemId;
    private String formId;
    private String applyType;
    private String pmInsType;
    private EditUtil editUtil;
    /**
     * Raw record data, written on the io thread inside flatMap and read on the main thread by the
     * subscriber. A null value there marks an empty response.
     */
    private Object detailData;
    private List<NiasfSuggResult> suggestions;
    private String iaId;
    /**
     * Typed copy of the record, set in bindDetail before setupScrollListener reads it.
     */
    private NirpfMoreDetailResult detailResult;
    private List<MMDetailResult.NmaFileBean> attachments;

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NiasfSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // When location is "niasf.first_major", a message is shown and true is returned. Any other
        // location, null included, defers to the base class.
        if ("niasf.first_major".equals(location)) {
            showMessage("该环节请在PC端办理");
            return true;
        } else {
            return super.isUploadPending();
        }
    }

    @Override
    protected void readIntent(Intent intent) {
        iaId = intent.getStringExtra("iaId");
    }

    @Override
    protected void requestData() {
        // The request body has appCode at the top, with the record id and the encrypted current
        // user id under kv.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", "nirpf");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("id", iaId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("kv", kv);
        subscription = ApiClient.getTokenApi()
                .getNiasfDetail("innoAchieve$api$findInnoAchieveById", maps)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<NCResult<Object>, Observable<NCResult<List<NiasfSuggResult>>>>() {
                    @Override
                    public Observable<NCResult<List<NiasfSuggResult>>> call(NCResult<Object> applyDetail) {
                        if(applyDetail!=null&&applyDetail.data!=null){
                            detailData = applyDetail.data;
                            return Observable.just(null);
                        }else{
                            detailData = null;
                            return Observable.just(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NiasfSuggResult>>>() {
                    @Override
                    public void call(NCResult<List<NiasfSuggResult>> suggResults){
                        // A response whose data is null is turned into an APIException with code
                        // 500 and handled like any other failure. Otherwise the suggestions, when
                        // present, are stored before onDataLoaded runs.
                        if(detailData==null){
                            handleError(new APIException(500,"服务器返回详情为空"));
                        }else{
                            if(suggResults!=null){
                                suggestions = suggResults.data;
                            }
                            onDataLoaded(detailData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    @Override
    protected void bindDetail(Object object) {
        // A new EditUtil is created on every bind using the footer layout, and its rows are
        // directed into the content layout.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();

        Gson gson = new Gson();
        // Serializing the untyped data back to JSON and parsing it into NirpfMoreDetailResult
        // gives typed access to it. Fields are matched by JSON key name, and fields with no
        // matching key stay null.
        detailResult = gson.fromJson(gson.toJson(object), NirpfMoreDetailResult.class);
        // formId is replaced by the record's own id, which finishBack then passes on.
        formId = detailResult.id;
        attachments = detailResult.drawFiles;
        setupScrollListener();

        binding.selectableTextTwo.setText(detailResult.achieveName);
        binding.selectableTextOne.setText("申请人：" + detailResult.contacts);
    }

    /**
     * Adds the four source and contact values as read-only rows and five content values through
     * addConditionalField, each with false as the last argument. detailResult must already be set,
     * or this throws NullPointerException.
     */
    private void setupScrollListener() {
        editUtil.addReadOnlyRow("成果来源：","endTime",detailResult.sourceName);
        editUtil.addReadOnlyRow("主创单位：","standAddress",detailResult.applyCompany);
        editUtil.addReadOnlyRow("联系人：","endTime",detailResult.contacts);
        editUtil.addReadOnlyRow("联系方式：","endTime",detailResult.telephone);

        editUtil.addConditionalField("成果名称：","communityCode",detailResult.achieveName,false);
        editUtil.addConditionalField("所属时间：","area",detailResult.belongTime,false);
        editUtil.addConditionalField("成果类型：","startTime",detailResult.achieveTypeName,false);
        editUtil.addConditionalField("专业：","endTime",detailResult.professionName,false);
        editUtil.addConditionalField("摘要：","endTime",detailResult.content,false);
    }

    private boolean scrollToTopDeferred() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(Object detail) {
        if (CommonUtils.isListEmpty(suggestions))
            return null;
        List<BMSuggestModel> models = new ArrayList<>();
        Collections.reverse(suggestions);
        for (NiasfSuggResult result : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(result.MODIFIEDTIME);
            model.setApprovingOpinion(result.CONTENT);
            model.setApproverName(result.PRODUCERNAME);
            model.setCurrentNodeName(result.DEPARTMENTNAME + "-" + result.ORGNAME);
            models.add(model);
        }
        return models;
    }


    @Override
    protected List<BMDetailAttatchModel> buildAttachments(Object nmaFiles) {
        if (CommonUtils.isListEmpty(attachments))
            return null;
        List<BMDetailAttatchModel> rets = new ArrayList<>();
        for (MMDetailResult.NmaFileBean file : attachments) {
            BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
            attatchModel.setShowName(file.fileName);
            attatchModel.setFileType(file.fileType);
            attatchModel.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            // The anonymous path is used only when it starts with "http". Otherwise the mobile
            // path is used, so a value such as "/files/a.pdf" falls back to mobileFilePath.
            String down = file.anonymousFilePath;
            if (down == null || !down.startsWith("http"))
                down = file.mobileFilePath;
            attatchModel.setDownPath(down);
            attatchModel.setId(file.id);
            rets.add(attatchModel);
        }
        return rets;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("创新成果推广.原成果内容");
    }
}
