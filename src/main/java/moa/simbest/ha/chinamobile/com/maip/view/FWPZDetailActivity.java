/*
 * Shows one service-form work item in detail: it reads the item's identifiers from the launching
 * intent, fetches the form detail and its opinion history in parallel, and renders read-only rows
 * plus a feedback list. requestData builds detailParam; its formId is filled in only after a
 * non-null detail arrives, and finishBack hands it to FWPZSubmitActivity as "param". The parity of
 * position decides whether the item is a "task" or "join" item, and odd positions disable the
 * action button. The activity also listens to its own shake animation, giving errorTextView a red
 * background while it runs and clearing it at the end.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BindingAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.fwpz.FWPZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.BadgeView;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

public class FWPZDetailActivity extends NewBaseDetailActivity<FWPZDetailResult> implements Animation.AnimationListener {

    private String processInstId;
    private String workItemId;
    private String notificationId;
    /**
     * Taken from the "pos" extra. Its parity sets workType and whether the action button is
     * enabled; the value 0, together with certain locations, blocks handling on mobile.
     */
    private int position;
    private String location;
    private String workType;
    /**
     * Opinion history stored by requestData and read later by convertSuggests; it stays null until
     * the first response arrives.
     */
    private List<MMSuggResult> suggests;
    /**
     * Rebuilt on every requestData call and passed on by finishBack; formId is set only when a
     * detail is loaded.
     */
    private NCDetailParam detailParam;
    private EditUtil editUtil;
    private String processDefName;
    /**
     * Animation callbacks do nothing while this is null, and onAnimationEnd sets it back to null.
     */
    private TextView errorTextView;
    private Animation shakeAnimation;


    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, FWPZSubmitActivity.class);
        // FWPZSubmitActivity reads this back with getParcelableExtra("param").
        intent.putExtra("param", detailParam);

        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // Blocks mobile handling only at position 0 and one of the three listed locations; for
        // example pos 0 with "nfwpz.start" shows the PC-only message and returns true, while pos 2
        // with the same location falls through to the base class.
        boolean isPending = (position == 0) && (
                "nfwpz.start".equals(location)
                        || "nfwpz.sponsor.department_company_person".equals(location)
                        || "nfwpz.start_feedback".equals(location)
        );
        if (isPending) {
            activity.showMessage("该环节请在PC端办理");
        }
        // Repeats the test above; because of short-circuiting, super.isUploadPending is called
        // only when that test is false.
        return (position == 0) && (
                "nfwpz.start".equals(location)
                        || "nfwpz.sponsor.department_company_person".equals(location)
                        || "nfwpz.start_feedback".equals(location)
        ) || super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        // A missing extra defaults to 0, which counts as a "task" item and as the position that
        // can be blocked in isUploadPending.
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // odd positions are "join" items, even positions are "task" items
        workType = position % 2 != 0 ? "join"
                : "task";

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // The listener is this activity, so onAnimationStart and onAnimationEnd drive
        // errorTextView.
        shakeAnimation.setAnimationListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Tints the button in the same start-at-position-0 case that isUploadPending blocks.
        if("nfwpz.start".equals(location) && position == 0){
            tintFab();
        }
    }

    @Override
    public boolean isFabEnabled() {
        // Join items (odd positions, for example 3) never enable the button, whatever the base
        // class says.
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nfwpz");
        detailParam = new NCDetailParam(processInstId, workItemId,
                location, processDefName, workType, notificationId);
        // The same map, including detailParam, is sent to both calls below.
        map.put("kv", detailParam);
        // loads the form detail and the opinion history together
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getFWPZDetail("serviceQualityForm$api$getFormDetail", map),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", map),
                new Func2<NCResult<FWPZDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<FWPZDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<FWPZDetailResult, List<MMSuggResult>> call(NCResult<FWPZDetailResult> fwpzDetailResultNCResult, NCResult<List<MMSuggResult>> listNCResult) {
                        // zip emits only after both responses arrive and keeps just their data
                        // payloads; an error from either call goes to the error action, which
                        // calls handleError.
                        return new NCDetailZipResult<>(fwpzDetailResultNCResult.data, listNCResult.data);
                    }
                }
        ).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<FWPZDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<FWPZDetailResult, List<MMSuggResult>> fwpzDetailResult) {
                        // Stored before the null check, so the history is kept even when the
                        // detail is missing.
                        suggests = fwpzDetailResult.suggs;
                        if (fwpzDetailResult.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                        } else {
                            // formId must be set before onDataLoaded, so that a later submit
                            // through finishBack carries it.
                            detailParam.setFormId(fwpzDetailResult.detail.id);
                            onDataLoaded(fwpzDetailResult.detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    @Override
    protected void bindDetail(FWPZDetailResult result) {
        // A new EditUtil is created on every bind; it writes rows into the content layout and the
        // footer layout.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Always false, so every options row, conditional field and date field below is built as
        // non-editable.
        boolean editable = scrollToTopDeferred();

        binding.selectableTextTwo.setText(result.itemSubject);
        binding.selectableTextOne.setText("申请人：" + result.applyUser);

        editUtil.addReadOnlyRow("编号：", "serialNum", result.serialNum);
        editUtil.addReadOnlyRow("申请日期：", "applyDate", result.applyDate);
        editUtil.addReadOnlyRow("联系电话：", "phone", result.phone);

        editUtil.addOptionsRow("来源：", "sourceName",
                result.sourceName, editable, null, null);
        editUtil.addOptionsRow("工作单类别：", "workTypeName",
                result.workTypeName, editable, null, null);
        editUtil.addConditionalField("事项主题：", "itemSubject", result.itemSubject, editable);
        editUtil.addConditionalField("事项概要：", "itemContent",
                result.itemContent == null ? "" : result.itemContent + "", editable);
        editUtil.addConditionalField("主办部门：", "sponsorOrgName",
                result.sponsorOrgName, editable);
        editUtil.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond,
                "期望完成时间：", "feedBackTime", result.feedBackTime, 0L, 0L, null);

        // The feedback section, with its divider and title, is added only when undertakeInfos has
        // entries.
        if (!CommonUtils.isListEmpty(result.undertakeInfos)) {
            editUtil.addColorDivider(R.color.gray_f3);
            editUtil.addTitleRow("工作单反馈列表：", android.R.color.white);

            BindingAdapter<FWPZDetailResult.FBKItem> adapter
                    = new BindingAdapter<FWPZDetailResult.FBKItem>(activity, result.undertakeInfos) {

                @Override
                protected void bindItem(final FWPZDetailResult.FBKItem item, ItemCcpndetailListBinding binding) {
                    binding.date.setText(item.feedTime);
                    binding.title.setText(item.undertakeResult);
                    binding.apartment.setText(item.undertakeUserName);

                    // Items without files hide the attachment icon; otherwise a red badge shows
                    // the number of files.
                    if (CommonUtils.isListEmpty(item.files)) {
                        binding.attachment.setVisibility(View.GONE);
                    } else {
                        binding.attachment.setVisibility(View.VISIBLE);
                        BadgeView badgeView = new BadgeView(activity);
                        badgeView.setBackground(20, Color.RED);
                        badgeView.setBadgeCount(item.files.size());
                        badgeView.setTargetView(binding.attachment);
                    }

                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row with no files ignores clicks.
                            if (CommonUtils.isListEmpty(item.files)) return;

                            String[] titles = new String[item.files.size()];
                            // Each file name is placed at its file's index, so the dialog's which
                            // value maps back through item.files.get(which).
                            for (MMDetailResult.NmaFileBean bean : item.files) {
                                titles[item.files.indexOf(bean)] = bean.fileName;
                            }

                            showSingleChoiceDialog("附件列表：", titles, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MMDetailResult.NmaFileBean bean = item.files.get(which);
                                    // Image types open the image preview and all other types open
                                    // the office preview; both receive anonymousFilePath.
                                    if (FileUtils2.isImageFile(bean.fileType)) {
                                        Intent intent = new Intent(activity, BMImagePreviewActivity.class);
                                        intent.putExtra("fileUri", bean.anonymousFilePath);
                                        activity.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                                        intent.putExtra("fileUri", bean.anonymousFilePath);
                                        activity.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
                }
            };
            editUtil.addListView(adapter);
        }
    }

    /**
     * Returns false on every call; bindDetail uses the result as the editable flag.
     */
    private boolean scrollToTopDeferred() {
        boolean editable;
        editable = false;
        return editable;
    }

    @Override
    protected List<BMSuggestModel> convertSuggests(FWPZDetailResult result) {
        // Returns null when there is no result or no history, rather than an empty list.
        if (result == null || CommonUtils.isListEmpty(suggests)) return null;
        List<BMSuggestModel> bms = new ArrayList<>();
        // Reverses the stored history list in place, so the models are built in the reverse of the
        // server order.
        Collections.reverse(suggests);
        for (MMSuggResult msr : suggests) {
            BMSuggestModel bm = new BMSuggestModel();
            bm.setApprovingDate(msr.MODIFIEDTIME);
            bm.setApprovingOpinion(msr.CONTENT);
            bm.setApproverName(msr.PRODUCERNAME);
            // The node name is built as department, a hyphen, then organisation.
            bm.setCurrentNodeName(msr.DEPARTMENTNAME + "-" + msr.ORGNAME);
            bms.add(bm);
        }
        return bms;
    }

    @Override
    protected List<BMDetailAttatchModel> convertAttachments(FWPZDetailResult result) {
        // Returns null when there are no drawing files.
        if (result == null || CommonUtils.isListEmpty(result.drawFiles)) return null;
        List<BMDetailAttatchModel> attatchModels = new ArrayList<>();
        for (MMDetailResult.NmaFileBean bean : result.drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(bean.fileName);
            model.setFileType(bean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            String downPath = bean.anonymousFilePath;
            // anonymousFilePath is used only when it starts with "http"; a null or non-http value
            // falls back to mobileFilePath.
            if (downPath == null || !downPath.startsWith("http")) {
                downPath = bean.mobileFilePath;
            }
            model.setDownPath(downPath);
            model.setId(bean.id);
            attatchModels.add(model);
        }
        return attatchModels;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (errorTextView != null) {
            // Marks the field with the red error background for the length of the shake.
            errorTextView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (errorTextView != null) {
            // Removes the highlight and drops the reference, so the next shake needs a newly set
            // view.
            errorTextView.setBackground(null);
            errorTextView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
