/*
 * Shows one file record in one of three modes chosen by intent flags, and in request mode sends an
 * access request for that file. readIntent fills contentDto, userInfo and the flags. initViews
 * then hands contentDto to the base class through onDataLoaded. In request mode the submit button
 * runs scrollToTopDeferred, which calls isUploadPending to collect the form into params and posts
 * them with saveDraft, finishing with result 1001. Attachments live in two index-aligned lists,
 * filled from the record's files and from uploads picked through a system chooser, and
 * openFilePicker shows their count in two labels.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMyWorkListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The base class is typed on Object, so every Object override casts to
 * ZxsjMyWorkListData.ContentDTO, and any other argument type fails with ClassCastException.
 */
public class ZxsjMyworkDetailActivity extends NewBaseDetailActivity<Object> {
    private ZxsjMyWorkListData.ContentDTO contentDto;
    private BPSUserInfoBean userInfo;
    private List<BMDetailAttatchModel> attachments;
    /**
     * Holds id-only models that stay index-aligned with attachments: each add and each removal
     * below touches both lists at the same position.
     */
    private List<BMDetailAttatchModel> attachmentIds;
    AttachmentAdapter2 attachAdapter15;
    private EditUtil editUtil;
    /**
     * When both onlyCheck and toGetWork are true, onlyCheck wins, because setupDetailFields tests
     * it first.
     */
    boolean onlyCheck;
    boolean toGetWork;
    private int position;
    /**
     * Rebuilt on every isUploadPending call and later nested into the saveDraft body by
     * scrollToTopDeferred.
     */
    public HashMap<String, Object> params;
    /**
     * Gates the add icon, the long-press hint in the title and the long-press delete handler in
     * showAttachmentList.
     */
    boolean canDelete;


    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    protected void bindData(Object o) {
        setupDetailFields((ZxsjMyWorkListData.ContentDTO) o);
    }

    @Override
    protected List getSuggestions(Object o) {
        ZxsjMyWorkListData.ContentDTO task = (ZxsjMyWorkListData.ContentDTO) o;

        return getSuggestions(task);
    }

    /**
     * Returning null gives the base class no suggestion list for this screen.
     */
    protected List<BMSuggestModel> getSuggestions(ZxsjMyWorkListData.ContentDTO task) {
        return null;
    }

    @Override
    protected List getAttachmentList(Object o) {
        ZxsjMyWorkListData.ContentDTO task = (ZxsjMyWorkListData.ContentDTO) o;

        return getAttachmentList(task);
    }

    /**
     * Returning null gives the base class no attachment list through this hook; attachments are
     * built in showAttachmentList instead.
     */
    protected List<BMDetailAttatchModel> getAttachmentList(ZxsjMyWorkListData.ContentDTO task) {
        return null;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public void displayAttachments(Object task) {
        showAttachmentList((ZxsjMyWorkListData.ContentDTO) task);
    }

    @Override
    public boolean isUploadPending() {
        // A fresh map on each call keeps values from an earlier failed attempt out of the next
        // request.
        params = new HashMap<>();
        if (toGetWork) {
            HashMap<String, String> stringStringHashMap = editUtil.collectAllValues();
            // A null result makes this return true, and scrollToTopDeferred treats true as a
            // reason to stop before any network call.
            if (stringStringHashMap == null) {
                return true;
            } else {
                params.putAll(stringStringHashMap);
            }
            params.put("id", "");
            // fileDocId ties the request to the shown record, applyUsername comes from the
            // intent's user, and upUsername is copied from the record.
            params.put("fileDocId", contentDto.id);
            params.put("applyUsername", userInfo.username);
            params.put("upUsername", contentDto.upUsername);
        }
        // Outside request mode params stays empty and the answer comes only from the base class.
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return onlyCheck;
    }

    @Override
    protected void readIntent(Intent intent) {
        // Missing extras fall back to position 0 and false flags, while user and record come back
        // null; later code reads both without a null check.
        position = intent.getIntExtra("pos", 0);
        userInfo = intent.getParcelableExtra("user");
        onlyCheck = intent.getBooleanExtra("onlyCheck", false);
        toGetWork = intent.getBooleanExtra("toGetWork", false);
        contentDto = intent.getParcelableExtra("ZxsjMyWorkListData");
    }

    @Override
    protected void initViews() {
        super.initViews();
        onDataLoaded(contentDto);
    }

    protected void setupDetailFields(ZxsjMyWorkListData.ContentDTO contentDto) {
        // A new EditUtil is built on each call: fields go into the content layout and its footer
        // layout is passed in too.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        // Read-only mode shows title, name and description; request mode shows the current user's
        // details plus a reason field and a submit button; the final branch shows a stored
        // application.
        if (onlyCheck) {
            hideFab();
            // Values come from the contentDto field read from the intent, through this., not from
            // the method parameter.
            editUtil.addTextField("标题：", "title", this.contentDto.title, -1, false);
            editUtil.addTextField("文件名称：", "fileName", this.contentDto.fileName, -1, false);
            editUtil.addTextField("文件描述：", "fileDescribe", this.contentDto.fileDescribe, -1, false);
        } else if (toGetWork) { // 申请获取数据
            editUtil.addTextField("附件名称：", "fileName", this.contentDto.fileName, -1, false);
            editUtil.addTextField("申请人：", "applyTruename", userInfo.truename, -1, false);
            editUtil.addTextField("申请人联系方式：", "applyPhone", userInfo.preferredMobile, -1, false);
            // The reason field starts empty and is one of the values collectAllValues gathers for
            // the request.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "申请缘由：", "applyReason", "", -1);
            editUtil.addDecisionButton("提交申请", (View.OnClickListener) view -> onSubmitClick(view), R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
        } else { // 申请列表数据
            editUtil.addTextField("文件名称：", "fileName", this.contentDto.fileName, -1, false);
            editUtil.addTextField("申请人：", "applyTruename", this.contentDto.applyTruename, -1, false);
            editUtil.addTextField("申请人联系方式：", "applyPhone", this.contentDto.applyPhone, -1, false);
            editUtil.addTextField("申请时间：", "createdTime", this.contentDto.createdTime, -1, false);
            // Same applyReason key as in request mode, but filled from the record and built with
            // the second flag false instead of true.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "申请缘由：", "applyReason", this.contentDto.applyReason, -1);

        }
    }

    private void onSubmitClick(View view) {
        scrollToTopDeferred();
    }

    @Override
    protected void requestData() {
        dismissDialog();
    }

    public void showAttachmentList(ZxsjMyWorkListData.ContentDTO contentDto) {
        // The base display runs first; clearing firstLinearLayout afterwards keeps repeated calls
        // from stacking several attachment sections.
        super.displayAttachments(contentDto);
        binding.firstLinearLayout.removeAllViews();
        attachmentIds = new ArrayList<>();
        attachments = new ArrayList<>();
        View v = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView bm_attach_title = (TextView) v.findViewById(R.id.attatch_title);
        NoScrollListview bm_attatch_list = (NoScrollListview) v.findViewById(R.id.bm_list_attatch);
        ImageView addImageView = (ImageView) v.findViewById(R.id.addImage);
        if (canDelete) {
            bm_attach_title.setText("附件(长按可删除)");
            addImageView.setVisibility(View.VISIBLE);
        } else {
            bm_attach_title.setText("附件");
            addImageView.setVisibility(View.GONE);
        }
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupScrollListener();
            }
        });
        // A null files list becomes an empty list, so no rows are added and openFilePicker hides
        // both count labels.
        List<ZxsjMyWorkListData.ContentDTO.FilesDTO> theFiles = new ArrayList<>();
        if (contentDto.files != null) {
            theFiles = contentDto.files;
        }
        for (ZxsjMyWorkListData.ContentDTO.FilesDTO f : theFiles) {
            BMDetailAttatchModel attachment = new BMDetailAttatchModel();
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
            attachment.setShowName(f.fileName);
            attachment.setFileType(f.fileType);
            attachment.setFileSize(FileUtils2.formatFileSize(f.fileSize));
            String cloudPath = f.anonymousFilePath;
            // If anonymousFilePath is null, or set but not starting with "http", mobileFilePath is
            // used as the download path instead.
            if (cloudPath == null || !cloudPath.startsWith("http")) {
                cloudPath = f.mobileFilePath;
            }
            attachment.setDownPath(cloudPath);
            attachment.setId(f.id);

            model.setId(f.id);

            attachments.add(attachment);
            attachmentIds.add(model);
        }
        // The adapter is given the attachments list itself, so later adds and removals show up
        // after notifyDataSetChanged.
        bm_attatch_list.setAdapter(attachAdapter15 = new AttachmentAdapter2(activity, attachments, ""));
        binding.firstLinearLayout.addView(v);
        if (canDelete) {
            attachAdapter15.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int index) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing the same index from both lists keeps them aligned; the
                            // labels are refreshed straight after.
                            attachments.remove(index);
                            attachmentIds.remove(index);
                            attachAdapter15.notifyDataSetChanged();
                            openFilePicker();
                        }
                    });
                }
            });
        }
        // Sets the count labels for the freshly built list.
        openFilePicker();
    }

    private void scrollToTopDeferred() {
        // isUploadPending both checks the form and fills params, so it must run before params is
        // read below.
        if (isUploadPending()) return;
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> v = new HashMap<>();
        v.put("appCode", "zxsj");
        v.put("kv", kv);
        v.put("jsonName", "ManuscriptConclusion");
        // The form values sit under the key that jsonName names, alongside the kv block with the
        // source and the encrypted user id.
        v.put("ManuscriptConclusion", params);
        // Work runs on the io scheduler and callbacks run on the Android main thread, because both
        // callbacks touch views or finish the activity.
        ApiClient.getTokenApi()
                .saveDraft("applyFileDoc$api$createNew",v)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((result) -> onSaveSuccess(result), (e) -> handleListError(e));

    }

    private void onSaveSuccess(NCResult result) {
        hideLoading();
        // The caller sees result code 1001 only after a successful save.
        setResult(1001);
        finish();
    }

    private void handleListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 179 matches the request code used in setupScrollListener; other codes and cancelled
        // picks are left to the base class.
        if (requestCode == 179 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String fileUrl = FileUtils2.getPathFromUri(activity, uri);
            // A URI that FileUtils2 cannot resolve to a path shows a message and uploads nothing.
            if (fileUrl == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(fileUrl);
        }
    }


    private void setupScrollListener() {
        // Asks the system chooser for any openable file of any type, reporting back to
        // onActivityResult with code 179.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    private void uploadFile(String filePath) {
        setBottomButtons(true, "上传中");
        // uploading is cleared again in both onUploadSuccess and onUploadError.
        uploading = true;
        File file = new File(filePath);
        Log.e("图片的名字是", "dsda" + file.getName());
        HashMap<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", "zxsj");
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileMap = new HashMap();
        // The map key puts a filename attribute, built by FileUtils2.encodeFileName, right after
        // the part name "files".
        fileMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestFile);
        // The subscription is kept in the shared subscription field.
        subscription = ApiClient
                .getTokenApi().uploadBPSFile(params, fileMap).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (result) -> {
                    onUploadSuccess((NCResult<BPSUploadFileResult>) result);
                }, (rx.functions.Action1) (e) -> {
                    onUploadError((Throwable) e);
                });
    }

    private void onUploadSuccess(NCResult<BPSUploadFileResult> result) {
        uploading = false;
        activity.showPromptMessage("上传附件成功", moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt.SUCCESS);
        // Only the first returned file is added; an empty sysFiles list still shows the success
        // prompt but adds no row.
        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
            MMDetailResult.NmaFileBean sysFile = result.data.sysFiles.get(0);
            BMDetailAttatchModel attachment = new BMDetailAttatchModel();
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            attachment.setShowName(sysFile.fileName);
            attachment.setFileType(sysFile.fileType);
            attachment.setFileSize(FileUtils2.formatFileSize(sysFile.fileSize));
            String path = sysFile.anonymousFilePath;
            // Same fallback as in showAttachmentList: without an http anonymous path, the mobile
            // path is used.
            if (path == null || !path.startsWith("http")) {
                path = sysFile.mobileFilePath;
            }
            attachment.setDownPath(path);
            attachment.setId(sysFile.id);

            model.setId(sysFile.id);

            attachments.add(attachment);
            attachmentIds.add(model);
        }
        // Runs even when nothing was added, and the label refresh after it keeps the count in line
        // with the list.
        attachAdapter15.notifyDataSetChanged();
        openFilePicker();
    }

    private void onUploadError(Throwable e) {
        uploading = false;
        activity.showMessage("上传失败:" + e.getMessage());
    }

    private void openFilePicker() {
        // For example, three attachments set both labels to "3个附件"; zero hides both labels.
        int fileCount = attachments.size();
        if (fileCount > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(fileCount + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(fileCount + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

}
