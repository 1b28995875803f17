/*
 * Shows one "nzxgz" application as a read-only detail page. readIntent stores the workflow
 * identifiers from the launching Intent. requestData sends them as one NCDetailParam to fetch the
 * form detail and the opinion history together, stores the opinions and hands the detail to
 * onDataLoaded. The base class then fills the page through bindDetail, buildSuggestModels and
 * buildAttachModels. The same detailParam gets the form id once the detail arrives, and finishBack
 * passes it to WGGZSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.WGGZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Listens to its own shake animation so that errorView, when set, has a red background while the
 * animation runs.
 */
public class WGGZDetailActivity extends NewBaseDetailActivity<WGGZDetailResult> implements Animation.AnimationListener {


    /**
     * Filled from Intent extras in readIntent and later packed into detailParam by requestData.
     */
    private String location, notificationId, processInstId, workItemId, processDefName, taskType;
    private int position;
    /**
     * Opinion history from the zipped response; stored even when the detail is null, and read by
     * buildSuggestModels.
     */
    private List<MMSuggResult>  suggestions;

    /**
     * Set back to null when the shake animation ends, so each shake affects only the view set
     * before it started.
     */
    private TextView errorView;
    private Animation shakeAnimation;
    private EditUtil editUtil;


    /**
     * Created in requestData, given the form id in handleZipped, and passed on by finishBack.
     */
    private NCDetailParam detailParam;
    private String[] urgencyOptions = new String[]{"一般", "较急", "紧急"};

    private String[] categoryOptions = new String[]{"个人证明公章","公务用章"};
    /**
     * Hands detailParam to the submit screen; it is null if requestData has not run yet.
     */
    @Override
    protected Intent finishBack() {
        return new Intent(activity, WGGZSubmitActivity.class)
                .putExtra("param", detailParam);
    }

    /**
     * At the "nzxgz.start" step with position 0 the user is told to handle it on the PC and true
     * is returned; every other case defers to the base class.
     */
    @Override
    public boolean isUploadPending() {
        if ("nzxgz.start".equals(location)&& position==0) {
            activity.showMessage("该环节请在PC端办理");
            return true;
        } else {
            return super.isUploadPending();
        }

    }

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // Odd positions are "join" items and even ones "task" items; e.g. pos 3 gives "join", and
        // a missing "pos" extra defaults to 0, giving "task".
        taskType = position % 2 != 0 ? "join" : "task";
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Registering the listener is what makes onAnimationStart and onAnimationEnd run for this
        // animation.
        shakeAnimation.setAnimationListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Same start-step condition as isUploadPending, so the FAB is tinted for the step that is
        // sent to the PC.
        if ("nzxgz.start".equals(location)&& position==0)
            tintFab();
    }

    @Override
    public boolean isFabEnabled() {
        // Items at odd positions, the "join" ones, never enable the FAB.
        if (position % 2 != 0)
            return false;
        else
            return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // One map serves both requests, so the detail and the opinion history are queried with the
        // same parameters.
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "nzxgz");
        // Assigning detailParam inline keeps the sent object the same one that later receives the
        // form id.
        kv.put("kv", detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, taskType, notificationId));

        // detail and approval opinions are requested together and combined
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getWGGZDetail("currencyFrom$api$getFormDetail", kv),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", kv),
                new Func2<NCResult<WGGZDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<WGGZDetailResult, List<MMSuggResult>>>() {
            @Override
            public NCDetailZipResult<WGGZDetailResult, List<MMSuggResult>> call(NCResult<WGGZDetailResult> detailTNCResult, NCResult<List<MMSuggResult>> suggsTNCResult) {
                return zipResults(detailTNCResult, suggsTNCResult);
            }

            // Only the data fields are kept; a null response object would throw here, and zip then
            // delivers the error to the failure callback.
            public NCDetailZipResult<WGGZDetailResult, List<MMSuggResult>> zipResults(NCResult<WGGZDetailResult> detail, NCResult<List<MMSuggResult>> ps) {
                return new NCDetailZipResult<>(detail.data, ps.data);
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<WGGZDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<WGGZDetailResult, List<MMSuggResult>> zipResult) {

                        handleZipped(zipResult);
                    }

                    public void handleZipped(NCDetailZipResult<WGGZDetailResult, List<MMSuggResult>> zipResult) {
                        suggestions = zipResult.suggs;
                        // A missing detail is reported through handleError as an APIException with
                        // code 500 instead of being bound.
                        if (zipResult.detail == null)
                            handleError(new APIException(500, "服务器返回详情为空"));
                        else {
                            // The form id is stored before onDataLoaded, so detailParam is
                            // complete before the page is bound.
                            detailParam.setFormId(zipResult.detail.id);
                            onDataLoaded((zipResult.detail));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    public void handleFailure(Throwable error) {
                        handleError(error);
                    }
                });
    }

    @Override
    protected void bindDetail(WGGZDetailResult detail) {
        // A new EditUtil is made on each bind; its rows go into the content layout, and it is also
        // given the footer layout.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // scrollToTopDeferred returns false here, so the option rows and the content field are
        // built not editable.
        boolean editable = scrollToTopDeferred();


        binding.selectableTextTwo.setText(detail.title);
        binding.selectableTextOne.setText("申请人："+detail.applyUser);
        editUtil.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
        editUtil.addReadOnlyRow("联系电话：", "phone", detail.phone);
        editUtil.addReadOnlyRow("申请科室：", "departmentName", detail.departmentName);
        editUtil.addOptionsRow("缓急程度：", "urgencyDegree", detail.urgencyDegree, editable,
                urgencyOptions, null);

        editUtil.addOptionsRow("选择类别：", "applyName", detail.applyName, editable,
                categoryOptions, null);
        editUtil.addConditionalField("申请内容：", "applyContent", detail.applyContent, editable);


    }


    @Override
    protected List<BMSuggestModel> buildSuggestModels(WGGZDetailResult detail) {
        // Returns null, not an empty list, when there is no detail or no opinion.
        if (detail == null || CommonUtils.isListEmpty(suggestions))
            return null;
        List<BMSuggestModel> result = new ArrayList<>();
        // Reverses the stored list in place, so the models come out in the opposite of the
        // received order and the field itself stays reversed.
        Collections.reverse(suggestions);
        for (MMSuggResult suggestion : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggestion.MODIFIEDTIME);
            model.setApprovingOpinion(suggestion.CONTENT);
            model.setApproverName(suggestion.PRODUCERNAME);
            // The node name joins department and organisation with a dash, e.g. "A" and "B" give
            // "A-B".
            model.setCurrentNodeName(suggestion.DEPARTMENTNAME + "-" + suggestion.ORGNAME);
            result.add(model);
        }
        return result;
    }

    private boolean scrollToTopDeferred() {
        return false;
    }


    /**
     * Maps a file bean to an attachment model, formatting the size with FileUtils2 and using
     * mobileFilePath as the download path.
     */
    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean fileBean) {
        // convert
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(fileBean.fileName);
        model.setFileType(fileBean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
        String downloadPath = fileBean.mobileFilePath;
        if (downloadPath == null || !downloadPath.startsWith("http")) {
            downloadPath = fileBean.mobileFilePath;
        }
        model.setDownPath(downloadPath);
        model.setId(fileBean.id);
        return model;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(WGGZDetailResult detail) {
        // Returns null when there is no detail or the attachment list is empty.
        if (detail == null || CommonUtils.isListEmpty(detail.attachment))
            return null;
        List<BMDetailAttatchModel> result = new ArrayList<>();
        for (MMDetailResult.NmaFileBean fileBean : detail.attachment) {
            result.add(toAttachModel(fileBean));
        }
        return result;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        if (errorView != null) {
            // Marks the error view red for as long as the shake plays.
            errorView.setBackgroundResource(R.drawable.corner8_red_error);

        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (errorView != null) {
            // Removes the red background and drops the reference so a later shake does not touch
            // this view.
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
