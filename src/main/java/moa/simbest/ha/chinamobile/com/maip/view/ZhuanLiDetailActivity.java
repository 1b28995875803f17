/*
 * Shows one patent borrowing record for review: requestData fetches the form detail and the
 * opinion history together, fillForm builds the form rows and renderSuggestions lists the past
 * opinions. The list position pos and the flow location pick the mode: an odd pos is loaded as a
 * "join" item with the action button off, and only location "nzl.start" with pos 0 makes the
 * borrow dates and reason editable. The field paramMap gathers the detail's fields and, when
 * editable, the edited values checked in isUploadPending; finishBack hands it, with detailParam,
 * to ZhuanLiSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.zhuanli.ZhuanLiDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

//专利管理-借阅流程管理-审核
public class ZhuanLiDetailActivity extends NewBaseDetailActivity<Object> implements Animation.AnimationListener {
    private String processInstId;
    private String location;
    private String notificationId;
    private String workItemId;
    private String processType;
    private String processDefName;
    /**
     * List position from the intent; its parity picks the process type and whether the action
     * button is shown.
     */
    private int pos;
    private EditUtil editUtil;
    /**
     * Form data handed to the submit screen; a different map from the local one built in
     * requestData.
     */
    private HashMap<String, Object> paramMap = new HashMap<>();
    private Animation shakeAnimation; // 抖动动画
    /**
     * View highlighted while the shake animation runs; cleared when it ends.
     */
    private TextView errorView;
    /**
     * Opinion history from the last load, read by renderSuggestions.
     */
    private NCSuggResult suggestResult;
    /**
     * Request identifiers from the last load, completed with the form id and passed on to the
     * submit screen.
     */
    private NCDetailParam detailParam;

    @Override
    protected void bindDetail(Object o) {
        fillForm((ZhuanLiDetailResult) o);
    }

    @Override
    protected List buildSuggestList(Object o) {
        return buildSuggestModels((ZhuanLiDetailResult) o);
    }

    @Override
    protected List buildAttachList(Object o) {
        return buildAttachModels((ZhuanLiDetailResult)o);
    }

    @Override
    public void renderDetail(Object o) {
        renderSuggestions((ZhuanLiDetailResult) o);
    }



    /**
     * Passes detailParam, which carries the form id only after a successful load, and the
     * collected form map to the submit screen.
     */
    @Override
    protected Intent finishBack() {
        return new Intent(activity, ZhuanLiSubmitActivity.class)
                .putExtra("param", detailParam)
                .putExtra("mapP", paramMap);
    }


    /**
     * Blocks the upload by returning true when the form is editable and any edited value is an
     * empty string; a null value fails the instanceof test and is not reported. Otherwise the
     * edited values are merged into paramMap, replacing any equal keys, before the base class
     * decides.
     */
    @Override
    public boolean isUploadPending() {
        if (scrollToTopDeferred()) {
            HashMap<String, String> values = editUtil.getFormValues();
            Object value;
            for (String s : values.keySet()) {
                value = values.get(s);
                if (value instanceof String && TextUtils.isEmpty((String) value)) {
                    showMessage("请填写所有可编辑项");
                    return true;
                }
            }
            paramMap.putAll(values);
        }
        return super.isUploadPending();
    }

    /**
     * Reads the flow identifiers. Example: pos 1 gives process type "join", while pos 0 or 2 gives
     * "task". The shake animation is loaded here and reports its start and end to this activity.
     */
    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        processType = pos % 2 != 0 ? "join" : "task";
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(this);
    }

    /**
     * Odd positions never get the action button; even ones defer to the base class.
     */
    @Override
    public boolean isFabEnabled() {
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * This local map shadows the field, so request parameters never reach the map handed to the
     * submit screen. detailParam is replaced on each call by the object sent under "kv".
     * Observable.zip waits for both calls, and an error in either skips the success path and goes
     * to handleError.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nzl");
        paramMap.put("kv", detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, processType, notificationId));
        subscription = Observable.zip(ApiClient.getTokenApi().getZhuanLiDetail("borrowRecords$api$getFormDetail", paramMap),
                ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", paramMap),
        new Func2<NCResult<ZhuanLiDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<ZhuanLiDetailResult, NCSuggResult>>() {
            @Override
            public NCDetailZipResult<ZhuanLiDetailResult, NCSuggResult> call(NCResult<ZhuanLiDetailResult> networkCutOneDetailResultNCResult,
                                                                                         NCResult<NCSuggResult> bpsSugg) {
                return new NCDetailZipResult<>(networkCutOneDetailResultNCResult.data, bpsSugg.data);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<ZhuanLiDetailResult, NCSuggResult>>() {
                    @Override
                    public void call(NCDetailZipResult<ZhuanLiDetailResult, NCSuggResult> result) {
                        // The opinion history is stored before the detail is checked, so it is
                        // kept even when the detail is missing.
                        suggestResult = result.suggs;
                        if (result.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                        } else {
                            // The form id from the detail completes detailParam before the base
                            // class is told the data arrived.
                            detailParam.setFormId(result.detail.id);
                            onDataLoaded(result.detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });

    }

    /**
     * Copies every field of the detail into paramMap, then builds the rows; a failure in that copy
     * is only printed, so the form is still shown. canEdit is read once: only the two date fields
     * and the reason receive it, while the patent name and code receive false.
     */
    protected void fillForm(ZhuanLiDetailResult formDetail) {

        try {
            paramMap.putAll(CommonUtils.objectFieldsToMap(formDetail));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        boolean canEdit = scrollToTopDeferred();
        binding.selectableTextTwo.setText(formDetail.title);
        binding.selectableTextOne.setText("借阅人：" + formDetail.borrowUser);
        editUtil.addReadOnlyRow("借阅类型：", "borrowType", formDetail.borrowType);
        editUtil.addReadOnlyRow("借阅人所在部门：", "positionName", formDetail.positionName);
        editUtil.addConditionalField("专利名称：", "patentName", formDetail.patentName, false);
        editUtil.addConditionalField("专利编号：", "patentCode", formDetail.patentCode, false);
        editUtil.addEditableDateField(canEdit, EditUtil.EditType.dateandtime,
                "借阅开始时间：", "borrowStartTime",
                formDetail.borrowStartTime, System.currentTimeMillis(),
                0L, null);
        editUtil.addEditableDateField(canEdit, EditUtil.EditType.dateandtime,
                "借阅结束时间：", "borrowEndTime",
                formDetail.borrowEndTime, System.currentTimeMillis(),
                0L, null);
        editUtil.addConditionalField("借阅原因：", "reason", formDetail.reason, canEdit);
    }



    /**
     * Rebuilds the opinion section from suggestResult, removing earlier views first so repeated
     * calls do not stack. The section is hidden when there is no result or when the approval, copy
     * and checkup lists are all empty; otherwise each empty list's block is hidden and the rest
     * are bound.
     */
    public void renderSuggestions(ZhuanLiDetailResult detailResult) {
        binding.fifthLinearLayout.removeAllViews();
        // A null suggestResult hides the section.
        if (suggestResult == null) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        List<NCSuggResult.NCSuggBean> suggs1 = suggestResult.approval;
        List<NCSuggResult.NCSuggBean> suggs2 = suggestResult.copy;
        List<NCSuggResult.NCSuggBean> suggs3 = suggestResult.checkup;
        if (CommonUtils.isListEmpty(suggs1) && CommonUtils.isListEmpty(suggs2) && CommonUtils.isListEmpty(suggs3)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout  layoutSugg1 = view.findViewById(R.id.layout_sugg1);
        NoScrollListview listSugg1 = view.findViewById(R.id.list_suggest1);
        LinearLayout  layoutSugg2 = view.findViewById(R.id.layout_sugg2);
        NoScrollListview listSugg2 = view.findViewById(R.id.list_suggest2);
        LinearLayout  layoutSugg3 = view.findViewById(R.id.layout_sugg3);
        NoScrollListview listSugg3 = view.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(suggs1)){
            layoutSugg1.setVisibility(View.GONE);
        } else {
            bindSuggestList(listSugg1, suggs1, false);
        }
        if (CommonUtils.isListEmpty(suggs2)){
            layoutSugg2.setVisibility(View.GONE);
        } else {
            // The copy list is bound with copy=true because its entries use different fields.
            bindSuggestList(listSugg2, suggs2, true);
        }
        if (CommonUtils.isListEmpty(suggs3)){
            layoutSugg3.setVisibility(View.GONE);
        } else {
            bindSuggestList(listSugg3, suggs3, false);
        }
        binding.fifthLinearLayout.addView(view);
        // Scrolling is posted so it runs after the added views are laid out, leaving the page at
        // the top.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });


    }

    /**
     * Maps each opinion entry to a BMSuggestModel. Copy entries take the lower-case date and
     * content fields and the recipient as approver; other entries take the upper-case fields, the
     * producer as approver and "department-org" as node name, for example "DeptA-OrgB".
     */
    private void bindSuggestList( NoScrollListview listSugg1, List<NCSuggResult.NCSuggBean> suggs1, boolean copy) {
        List<BMSuggestModel> models = new ArrayList<>();
        for (NCSuggResult.NCSuggBean b : suggs1){
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(copy ? b.modifiedTime : b.MODIFIEDTIME);
            model.setApprovingOpinion(copy ? b.content : b.CONTENT);
            if (copy) {
                model.setApproverName(b.recipientName);
            } else {
                model.setApproverName(b.PRODUCERNAME);
                model.setCurrentNodeName(b.DEPARTMENTNAME + "-" + b.ORGNAME);
            }
            models.add(model);
        }
        listSugg1.setAdapter(new BmSuggestAdapter(activity, models));
    }

    /**
     * True only at location "nzl.start" with pos 0; this decides both editability in fillForm and
     * the empty-value check in isUploadPending.
     */
    private boolean scrollToTopDeferred() {
        return "nzl.start".equals(location) && pos == 0;
    }

    @Override
    public boolean isSuggestDirect() {
        return true;
    }

    /**
     * Gives errorView the red error background while the shake runs.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (errorView != null) {
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    /**
     * Removes the background and drops the reference, so the next shake needs a new target.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (errorView != null) {
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Returns null; opinions are shown by renderSuggestions from suggestResult instead.
     */
    protected List<BMSuggestModel> buildSuggestModels(ZhuanLiDetailResult netwokResult) {
        return null;
    }

    /**
     * Returns null, so no attachment list is built from the detail.
     */
    protected List<BMDetailAttatchModel> buildAttachModels(ZhuanLiDetailResult netwokResult) {
        return null;
    }


}
