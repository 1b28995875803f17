/*
 * Shows one hnjjwz workflow item. It loads the form detail and its opinion history together, shows
 * the detail as read-only rows, lists the attachments, and hands off to HnjjwzSubmitActivity for
 * the next step. readIntent fills the process fields from the launching Intent. requestData sends
 * one condition map to two endpoints and zips the replies, and onDetailLoaded passes the detail to
 * the base class's onDataLoaded. pmInsType picks the branch in every method: A and B are approval
 * forms, C is an announcement, E is a slide show, and any other value is a task study. Because of
 * this, only one of the four typed detail fields is ever filled. onAttachReady reads that typed
 * field, which bindData parses, so it depends on bindData having run first.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzAnnouncementDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzApprovalFormDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzApprovalFormDetailResult.HnjjwzFileListBean;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzSlideShowDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzTaskStudyDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.CompressUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The detail type is Object because the payload's shape depends on pmInsType. It only becomes a
 * typed result inside bindData.
 */
public class HnjjwzDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Raw payload from the zipped reply, kept as received next to the typed copy that bindData
     * builds from it.
     */
    private Object detail;
    /**
     * Typed details, one per pmInsType branch. bindData fills only the one matching pmInsType and
     * leaves the others null, so setupScrollListener and onAttachReady must use the same branch
     * test to read it.
     */
    private HnjjwzApprovalFormDetailResult approvalFormDetail;
    private HnjjwzSlideShowDetailResult slideShowDetail;
    private HnjjwzTaskStudyDetailResult taskStudyDetail;
    private HnjjwzAnnouncementDetailResult announcementDetail;
    /**
     * Created anew on every bindData call and bound to the content and footer layouts; it holds
     * the rows added there.
     */
    private EditUtil editUtil;
    /**
     * These identifiers are copied from the launching Intent by readIntent. They are sent in the
     * detail request and passed on unchanged in the finishBack Intent.
     */
    private String processInstId;
    private String location;
    private String workItemId;
    private String pmInsType;
    private String processDefName;
    /**
     * receiptCode is sent as pmInsId and businessKey as usPmInstenceId in requestData, so the
     * server's names differ from the field names.
     */
    private String receiptCode;
    private String currentState;
    private String businessKey;
    /**
     * List position from the pos extra, defaulting to 0. Only its parity is used, in readIntent
     * and isFabEnabled.
     */
    private int position;
    /**
     * Either join or task, derived from position's parity and sent as workFlag in every request.
     */
    private String workFlag;
    /**
     * Opinion history from the second request. It is set in onDetailLoaded and reversed in place
     * by getSuggestions.
     */
    private List<HnjjwzSuggResult> suggs;
    /**
     * id of the parsed detail. It is set in bindData and forwarded by finishBack, so it is null
     * until data has been bound.
     */
    private String formId;
    /** true: in-app approval, false: PC required */
    private Boolean inMobile = true;
    /**
     * Body of the form: compressBase decompressed for A, B, C and E, or compressBase exactly as
     * received for task studies. An empty decompression result becomes an empty string.
     */
    public String content;


    /**
     * Treats each image source as Base64-encoded image bytes rather than a URL, and wraps the
     * decoded bitmap with this activity's resources.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            byte[] decode = Base64.decode(source, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            return new BitmapDrawable(getResources(), bitmap);
        }
    };

    /**
     * Builds the Intent for HnjjwzSubmitActivity from the same identifiers used to load the
     * detail, plus the formId that bindData set.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, HnjjwzSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("pmInsType", pmInsType);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("formId", formId);
        return intent;
    }

    /**
     * Only an explicit false blocks here. inMobile starts as true, and a null value (Gson leaves a
     * Boolean null when the JSON lacks it) falls through to the base check as well. When blocked,
     * it shows the PC-only message and reports true.
     */
    @Override
    public boolean isUploadPending() {
        // PC-only processes are view-only in mobile
        if(inMobile != null && !inMobile) {
            activity.showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        processDefName = intent.getStringExtra("processDefName");
        receiptCode = intent.getStringExtra("receiptCode");
        currentState = intent.getStringExtra("currentState");
        businessKey = intent.getStringExtra("businessKey");
        // Example: pos 3 gives 3 % 2 = 1, so join; pos 0 or 4 gives 0, so task.
        workFlag = position % 2 != 0 ? "join" : "task";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Odd positions, the ones readIntent marks as join, never get the floating button; even
     * positions defer to the base class.
     */
    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0)
            return false;
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        // The outer map carries the app code and, under kv, the item's identifiers with source
        // MOBILE and the encrypted user id. The same map object is sent to both endpoints below.
        Map<String, Object> totalCondition = new HashMap<>();
        totalCondition.put("appCode", "hnjjwz");
        Map<String, Object> detailCondition = new HashMap<>();
        detailCondition.put("processInstId", processInstId);
        detailCondition.put("pmInsId", receiptCode);
        detailCondition.put("workItemId", workItemId);
        detailCondition.put("processDefName", processDefName);
        detailCondition.put("currentState", currentState);
        detailCondition.put("usPmInstenceId", businessKey);
        detailCondition.put("location", location);
        detailCondition.put("workFlag", workFlag);
        detailCondition.put("source", "MOBILE");
        detailCondition.put("currentUserCode", AppState.getEncryptedUserId());
        totalCondition.put("kv", detailCondition);

        // pmInsType picks the detail endpoint. A and B share the approval-form query, C and E each
        // have their own, and every other value falls to the task-study query. Null also falls
        // there, because equals on the literal returns false.
        String detailQueryMethod;
        if ("A".equals(pmInsType) || "B".equals(pmInsType)) {
            detailQueryMethod = "approvalForm$api$getApprovalFromDetail";
        } else if ("C".equals(pmInsType)) {
            detailQueryMethod = "announcement$api$getApprovalFromDetail";
        } else if ("E".equals(pmInsType)) {
            detailQueryMethod = "slideShow$api$getApprovalFromDetail";
        } else {
            detailQueryMethod = "taskStudy$api$getApprovalFromDetail";
        }

        // Each request is subscribed on the IO scheduler, so the two run concurrently off the main
        // thread.
        Observable<NCResult<Object>> detailObservable = ApiClient.getTokenApi()
                .<NCResult<Object>>getHnjjwzDetail(detailQueryMethod, totalCondition)
                .subscribeOn(Schedulers.io());
        Observable<NCResult<List<HnjjwzSuggResult>>> suggestionObservable = ApiClient.getTokenApi()
                .<NCResult<List<HnjjwzSuggResult>>>getHnjjwzProcessHistory("queryOpinionHistory$api$getWfOptMags", totalCondition)
                .subscribeOn(Schedulers.io());

        HnjjwzDetailActivity detailActivity = HnjjwzDetailActivity.this;
        // zip emits only after both replies arrive and pairs their data fields. If either request
        // fails, no pair is built and the error handler runs instead. Results are observed on the
        // main thread because both handlers touch views.
        subscription = Observable.zip(detailObservable, suggestionObservable, (NCResult<Object> detailResult,
                                                                             NCResult<List<HnjjwzSuggResult>> suggestionResult)
                        -> new NCDetailZipResult<>(detailResult.data, suggestionResult.data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> detailActivity.onDetailLoaded(result),
                        e -> {
                            detailActivity.handleListError(e);
                        });
    }

    /**
     * suggs is stored before onDataLoaded is called, so it is already set while the detail is
     * processed. detail keeps the raw object.
     */
    private void onDetailLoaded(NCDetailZipResult<Object, List<HnjjwzSuggResult>> result) {
        suggs = result.suggs;
        onDataLoaded(detail = result.detail);
    }

    /**
     * Passes a failure of either zipped request to the base class's handleError.
     */
    private void handleListError(Throwable e) {
        handleError(e);
    }

    @Override
    protected void bindData(Object data) {
        // A new EditUtil is built on each call, bound to the current content and footer layouts.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        Gson gson = new Gson();
        editUtil.setMinSpan(22);
        String title = "";
        // The sixth section is hidden for every type.
        binding.sixthLinearLayout.setVisibility(View.GONE);
        if ("A".equals(pmInsType) || "B".equals(pmInsType)) {
            // Gson round trip: data arrives untyped, so it is written back to JSON and parsed into
            // the typed class that matches pmInsType.
            approvalFormDetail = gson.fromJson(gson.toJson(data), HnjjwzApprovalFormDetailResult.class);
            title = approvalFormDetail.title;
            // inMobile becomes null if the detail lacks it; later checks treat null like true.
            inMobile = approvalFormDetail.inMobile;
            // compressBase is decompressed into the body HTML. A null or empty result is replaced
            // with an empty string before it reaches Html.fromHtml below.
            content = CompressUtil2.decompress(approvalFormDetail.compressBase);
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            formId = approvalFormDetail.id;
            binding.selectableTextOne.setText("起草人：" + approvalFormDetail.truename);
            // Each row is read-only text_h. The boolean after the type differs per row (true for
            // column and title, false for department here), and the next argument always comes
            // from scrollToTopDeferred, which is false.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    scrollToTopDeferred(), "板块：","programaDisplayName", approvalFormDetail.programaDisplayName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false,
                    scrollToTopDeferred(), "申请部门：","departmentName", approvalFormDetail.departmentName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    scrollToTopDeferred(), "标题：","title", approvalFormDetail.title, -1);
            // Html.fromHtml(...).toString() strips the markup, so the label receives plain text,
            // not HTML.
            editUtil.addWebLabelItem("正文：",true,Html.fromHtml(content).toString(),false);
        } else if ("C".equals(pmInsType)) {
            announcementDetail = gson.fromJson(gson.toJson(data), HnjjwzAnnouncementDetailResult.class);
            title = announcementDetail.announcementTitle;
            inMobile = announcementDetail.inMobile;
            content = CompressUtil2.decompress(announcementDetail.compressBase);
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            formId = announcementDetail.id;
            binding.selectableTextOne.setText("起草人：" + announcementDetail.truename);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false,
                    scrollToTopDeferred(), "关联栏目内容：","programaDataTtitle", announcementDetail.programaDataTtitle, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false,
                    scrollToTopDeferred(), "申请部门：","departmentName", announcementDetail.departmentName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    scrollToTopDeferred(), "公告标题：","announcementTitle", announcementDetail.announcementTitle, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false,
                    scrollToTopDeferred(), "是否显示在首页公告滚动处：","isDisplay", announcementDetail.isDisplay ? "是" : "否", -1);
            editUtil.addWebLabelItem("公告内容：",true,Html.fromHtml(content).toString(),false);
        } else if ("E".equals(pmInsType)) {
            slideShowDetail = gson.fromJson(gson.toJson(data), HnjjwzSlideShowDetailResult.class);
            // For slide shows, the header title is the linked column title, not slideShowTitle.
            title = slideShowDetail.programaDataTtitle;
            inMobile = slideShowDetail.inMobile;
            content = CompressUtil2.decompress(slideShowDetail.compressBase);
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            formId = slideShowDetail.id;
            binding.selectableTextOne.setText("起草人：" + slideShowDetail.truename);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    scrollToTopDeferred(), "轮播图标题：","slideShowTitle", slideShowDetail.slideShowTitle, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false,
                    scrollToTopDeferred(), "关联栏目内容：","programaDataTtitle", slideShowDetail.programaDataTtitle, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    scrollToTopDeferred(), "轮播图显示顺序：","displayOrder", slideShowDetail.displayOrder, -1);
            editUtil.addWebLabelItem("正文：",false,Html.fromHtml(content).toString(),false);
        } else {
            // Task studies skip decompression: compressBase goes into content as received, and no
            // body row is added.
            taskStudyDetail = gson.fromJson(gson.toJson(data), HnjjwzTaskStudyDetailResult.class);
            title = taskStudyDetail.taskStudyTitle;
            formId = taskStudyDetail.id;
            inMobile = taskStudyDetail.inMobile;
            content = taskStudyDetail.compressBase;
            binding.selectableTextOne.setText("起草人：" + taskStudyDetail.truename);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    scrollToTopDeferred(), "栏目：","programaDisplayName", "课题研究/" + taskStudyDetail.programaDisplayName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    scrollToTopDeferred(), "课题研究标题：","taskStudyTitle", taskStudyDetail.taskStudyTitle, -1);
        }
        // title comes from the branch's own field and stays an empty string only if no branch
        // assigned one.
        binding.selectableTextTwo.setText(title);
        // Only an explicit false tints the button, which matches the check in isUploadPending.
        if (inMobile != null && !inMobile) {
            tintFab();
        }
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object data) {
        // Returns null when there is no history. Otherwise suggs itself is reversed, so rows come
        // out in the opposite of the server's order. Each row maps time, content, producer and a
        // combined node name.
        if (CommonUtils.isListEmpty(suggs)) return null;
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        Collections.reverse(suggs);
        for (HnjjwzSuggResult eachSugg : suggs) {
            BMSuggestModel bmSuggestModel = new BMSuggestModel();
            bmSuggestModel.setApprovingDate(eachSugg.MODIFIEDTIME);
            bmSuggestModel.setApprovingOpinion(eachSugg.CONTENT);
            bmSuggestModel.setApproverName(eachSugg.PRODUCERNAME);
            // Example: DEPARTMENTNAME X and ORGNAME Y give the node name X-Y.
            bmSuggestModel.setCurrentNodeName(eachSugg.DEPARTMENTNAME + "-" + eachSugg.ORGNAME);
            suggestModels.add(bmSuggestModel);
        }
        return suggestModels;
    }

    /**
     * Picks the file list for the current pmInsType and sets the attachment headers. With no
     * files, it hides both headers and the list layout and returns true. Otherwise it shows them
     * with the file count and returns false. onAttachReady stops when this returns true.
     */
    private boolean setupScrollListener() {
        List<HnjjwzFileListBean> hnjjwzFileListBeans;
        if ("A".equals(pmInsType) || "B".equals(pmInsType)) {
            hnjjwzFileListBeans = approvalFormDetail.accessoryFileList;
            // For B, the list that decides visibility and the count is a new list built from the
            // cover image, authorization and video lists. Null lists are replaced with empty ones
            // on approvalFormDetail itself, which onAttachReady reads afterwards.
            if("B".equals(pmInsType)){
                hnjjwzFileListBeans = new ArrayList<>();
                if(approvalFormDetail.coverImageFileList == null){
                    approvalFormDetail.coverImageFileList = new ArrayList<>();
                }
                if(approvalFormDetail.authBookFileList == null){
                    approvalFormDetail.authBookFileList = new ArrayList<>();
                }
                if(approvalFormDetail.videoFileList == null){
                    approvalFormDetail.videoFileList = new ArrayList<>();
                }
                hnjjwzFileListBeans.addAll(approvalFormDetail.coverImageFileList);
                hnjjwzFileListBeans.addAll(approvalFormDetail.authBookFileList);
                hnjjwzFileListBeans.addAll(approvalFormDetail.videoFileList);
            }
        } else if ("C".equals(pmInsType)) {
            hnjjwzFileListBeans = announcementDetail.announcementFileList;
        } else if ("E".equals(pmInsType)) {
            hnjjwzFileListBeans = slideShowDetail.slideShowFile;
        } else {
            hnjjwzFileListBeans = taskStudyDetail.taskStudyFile;
        }
        if (CommonUtils.isListEmpty(hnjjwzFileListBeans)) {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            return true;
        }
        binding.firstTintText.setVisibility(View.VISIBLE);
        binding.secondTintText.setVisibility(View.VISIBLE);
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
        // Example: three files give count 3, so both headers show 3 followed by the attachment
        // label.
        int count = 0;
        if (!CommonUtils.isListEmpty(hnjjwzFileListBeans)) {
            count += hnjjwzFileListBeans.size();
        }
        binding.firstTintText.setText(count + "个附件");
        binding.secondTintText.setText(count + "个附件");
        return false;
    }

    /**
     * Base handling runs first; after that, nothing more happens when setupScrollListener finds no
     * files. The layout is cleared before sections are added, so a repeated call does not stack
     * duplicate sections.
     */
    @Override
    public void onAttachReady(Object data) {
        super.onAttachReady(data);
        if (setupScrollListener()) return;
        binding.firstLinearLayout.removeAllViews();

        // A and B get one section for each non-empty list, in this order: accessory, cover image,
        // authorization, video. The accessory section keeps the layout's default title.
        if ("A".equals(pmInsType) || "B".equals(pmInsType)) {
            if (!CommonUtils.isListEmpty(approvalFormDetail.accessoryFileList)) {
                View categoryListItem = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView titleTextView = (TextView) categoryListItem.findViewById(R.id.attatch_title);
                NoScrollListview noScrollListview = (NoScrollListview) categoryListItem.findViewById(R.id.bm_list_attatch);
                ImageView imageView = (ImageView) categoryListItem.findViewById(R.id.addImage);

                List<HnjjwzFileListBean> accessoryFileList = approvalFormDetail.accessoryFileList;
                imageView.setVisibility(View.GONE);
                if (accessoryFileList == null)
                    accessoryFileList = new ArrayList<>();

                List<BMDetailAttatchModel> bmList = new ArrayList<>();
                for (HnjjwzFileListBean eachFile : accessoryFileList) {
                    BMDetailAttatchModel detailAttatchModel = new BMDetailAttatchModel();
                    detailAttatchModel.setShowName(eachFile.fileName);
                    detailAttatchModel.setFileType(eachFile.fileType);
                    // fileSize is narrowed to an int before it is formatted for display.
                    detailAttatchModel.setFileSize(FileUtils2.formatFileSize(eachFile.fileSize.intValue()));
                    // The anonymous path is used only when it starts with http; otherwise the
                    // mobile path is used. Example: an anonymousFilePath of /files/a.pdf is
                    // rejected and mobileFilePath is used instead.
                    String downloadPath = eachFile.anonymousFilePath;
                    if (downloadPath == null || !downloadPath.startsWith("http")) {
                        downloadPath = eachFile.mobileFilePath;
                    }
                    detailAttatchModel.setDownPath(downloadPath);
                    detailAttatchModel.setId(eachFile.id);
                    bmList.add(detailAttatchModel);
                }
                // Each section gets its own AttachmentAdapter2 over its rows, and the inflated
                // item is appended to firstLinearLayout.
                AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, bmList, "");
                noScrollListview.setAdapter(adapter);
                binding.firstLinearLayout.addView(categoryListItem);
            }
            if (!CommonUtils.isListEmpty(approvalFormDetail.coverImageFileList)) {
                View categoryListItem = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView titleTextView = (TextView) categoryListItem.findViewById(R.id.attatch_title);
                NoScrollListview noScrollListview = (NoScrollListview) categoryListItem.findViewById(R.id.bm_list_attatch);
                ImageView imageView = (ImageView) categoryListItem.findViewById(R.id.addImage);

                List<HnjjwzFileListBean> accessoryFileList = approvalFormDetail.coverImageFileList;
                imageView.setVisibility(View.GONE);
                titleTextView.setText("封面图像");
                if (accessoryFileList == null)
                    accessoryFileList = new ArrayList<>();

                List<BMDetailAttatchModel> bmList = new ArrayList<>();
                for (HnjjwzFileListBean eachFile : accessoryFileList) {
                    BMDetailAttatchModel detailAttatchModel = new BMDetailAttatchModel();
                    detailAttatchModel.setShowName(eachFile.fileName);
                    detailAttatchModel.setFileType(eachFile.fileType);
                    detailAttatchModel.setFileSize(FileUtils2.formatFileSize(eachFile.fileSize.intValue()));
                    String downloadPath = eachFile.anonymousFilePath;
                    if (downloadPath == null || !downloadPath.startsWith("http")) {
                        downloadPath = eachFile.mobileFilePath;
                    }
                    detailAttatchModel.setDownPath(downloadPath);
                    detailAttatchModel.setId(eachFile.id);
                    bmList.add(detailAttatchModel);
                }
                AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, bmList, "");
                noScrollListview.setAdapter(adapter);
                binding.firstLinearLayout.addView(categoryListItem);
            }
            if (!CommonUtils.isListEmpty(approvalFormDetail.authBookFileList)) {
                View categoryListItem = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView titleTextView = (TextView) categoryListItem.findViewById(R.id.attatch_title);
                NoScrollListview noScrollListview = (NoScrollListview) categoryListItem.findViewById(R.id.bm_list_attatch);
                ImageView imageView = (ImageView) categoryListItem.findViewById(R.id.addImage);

                List<HnjjwzFileListBean> accessoryFileList = approvalFormDetail.authBookFileList;
                imageView.setVisibility(View.GONE);
                titleTextView.setText("授权书");
                if (accessoryFileList == null)
                    accessoryFileList = new ArrayList<>();

                List<BMDetailAttatchModel> bmList = new ArrayList<>();
                for (HnjjwzFileListBean eachFile : accessoryFileList) {
                    BMDetailAttatchModel detailAttatchModel = new BMDetailAttatchModel();
                    detailAttatchModel.setShowName(eachFile.fileName);
                    detailAttatchModel.setFileType(eachFile.fileType);
                    detailAttatchModel.setFileSize(FileUtils2.formatFileSize(eachFile.fileSize.intValue()));
                    String downloadPath = eachFile.anonymousFilePath;
                    if (downloadPath == null || !downloadPath.startsWith("http")) {
                        downloadPath = eachFile.mobileFilePath;
                    }
                    detailAttatchModel.setDownPath(downloadPath);
                    detailAttatchModel.setId(eachFile.id);
                    bmList.add(detailAttatchModel);
                }
                AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, bmList, "");
                noScrollListview.setAdapter(adapter);
                binding.firstLinearLayout.addView(categoryListItem);
            }
            if (!CommonUtils.isListEmpty(approvalFormDetail.videoFileList)) {
                View categoryListItem = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView titleTextView = (TextView) categoryListItem.findViewById(R.id.attatch_title);
                NoScrollListview noScrollListview = (NoScrollListview) categoryListItem.findViewById(R.id.bm_list_attatch);
                ImageView imageView = (ImageView) categoryListItem.findViewById(R.id.addImage);

                List<HnjjwzFileListBean> accessoryFileList = approvalFormDetail.videoFileList;
                imageView.setVisibility(View.GONE);
                titleTextView.setText("视频");
                if (accessoryFileList == null)
                    accessoryFileList = new ArrayList<>();

                List<BMDetailAttatchModel> bmList = new ArrayList<>();
                for (HnjjwzFileListBean eachFile : accessoryFileList) {
                    BMDetailAttatchModel detailAttatchModel = new BMDetailAttatchModel();
                    detailAttatchModel.setShowName(eachFile.fileName);
                    detailAttatchModel.setFileType(eachFile.fileType);
                    detailAttatchModel.setFileSize(FileUtils2.formatFileSize(eachFile.fileSize.intValue()));
                    String downloadPath = eachFile.anonymousFilePath;
                    if (downloadPath == null || !downloadPath.startsWith("http")) {
                        downloadPath = eachFile.mobileFilePath;
                    }
                    detailAttatchModel.setDownPath(downloadPath);
                    detailAttatchModel.setId(eachFile.id);
                    bmList.add(detailAttatchModel);
                }
                AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, bmList, "");
                // Only video items get a click handler. It turns the row's download path into an
                // anonymous download URL and plays it through PictureSelector's external video
                // player.
                adapter.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int pos) {
                        BMDetailAttatchModel file = adapter.getItemAt(pos);
                        // 预览视频
                        String url = null;
                        try {
                            // The download path is Base64-encoded and the file name is
                            // URL-encoded, both as UTF-8, and both are put into the anonymous
                            // download URL. The encoded path is written without line breaks and
                            // is URL-encoded before it is placed into the query.
                            String base64Url = Base64.encodeToString(file.getDownPath().getBytes("utf-8"), Base64.NO_WRAP);
                            // Example shape: base URL, then
                            // action/anonymous/downloadFile?downloadUrl= with the encoded path,
                            // then &fileName= with the encoded display name.
                            url = ApiClient.getMaipBaseUrl()+ "action/anonymous/downloadFile?downloadUrl="+URLEncoder.encode(base64Url,"utf-8")+"&fileName="+ URLEncoder.encode(file.getShowName(),"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        PictureSelector
                                .create(HnjjwzDetailActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(url);
                    }
                });
                noScrollListview.setAdapter(adapter);
                binding.firstLinearLayout.addView(categoryListItem);
            }
        } else {
            // C, E and task studies get a single section. It is never empty here, because
            // setupScrollListener already returned true for the same empty list.
            View categoryListItem = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView titleTextView = (TextView) categoryListItem.findViewById(R.id.attatch_title);
            NoScrollListview noScrollListview = (NoScrollListview) categoryListItem.findViewById(R.id.bm_list_attatch);
            ImageView imageView = (ImageView) categoryListItem.findViewById(R.id.addImage);

            List<HnjjwzFileListBean> accessoryFileList;
            // Announcements keep the layout's default section title; slide shows and task studies
            // set their own.
            if ("C".equals(pmInsType)) {
                // 通知并进行附件初始化
                accessoryFileList = announcementDetail.announcementFileList;
            } else if ("E".equals(pmInsType)) {
                // 轮播图
                titleTextView.setText("图片");
                accessoryFileList = slideShowDetail.slideShowFile;
            } else {
                titleTextView.setText("课题研究附件");
                accessoryFileList = taskStudyDetail.taskStudyFile;
            }
            imageView.setVisibility(View.GONE);
            if (accessoryFileList == null)
                accessoryFileList = new ArrayList<>();

            List<BMDetailAttatchModel> bmList = new ArrayList<>();
            for (HnjjwzFileListBean eachFile : accessoryFileList) {
                BMDetailAttatchModel detailAttatchModel = new BMDetailAttatchModel();
                detailAttatchModel.setShowName(eachFile.fileName);
                detailAttatchModel.setFileType(eachFile.fileType);
                detailAttatchModel.setFileSize(FileUtils2.formatFileSize(eachFile.fileSize.intValue()));
                String downloadPath = eachFile.anonymousFilePath;
                if (downloadPath == null || !downloadPath.startsWith("http")) {
                    downloadPath = eachFile.mobileFilePath;
                }
                detailAttatchModel.setDownPath(downloadPath);
                detailAttatchModel.setId(eachFile.id);
                bmList.add(detailAttatchModel);
            }
            AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, bmList, "");
            noScrollListview.setAdapter(adapter);
            binding.firstLinearLayout.addView(categoryListItem);
        }
    }

    /**
     * Always returns false. bindData passes its result as the third argument of every
     * addTypedRequiredField call.
     */
    private boolean scrollToTopDeferred() {
        return false;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachList(Object data) {
        return null;
    }
}
