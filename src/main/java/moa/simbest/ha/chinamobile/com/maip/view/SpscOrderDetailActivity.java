/*
 * Shows one submitted item's detail together with its approval history and attached photos or
 * videos. readIntent stores the process identifiers, and requestData sends the form-detail and
 * opinion-history requests together through Observable.zip, pairing their data in zipResults.
 * onDetailLoaded keeps the history and passes the detail to onDataLoaded, or reports an error when
 * the detail is missing. bindDetail converts the detail into SpscDetailResult through Gson, fills
 * read-only rows and records formId and the file list. buildSuggestions and buildAttachments map
 * the history and files into the base models, and tapping an attachment previews it with
 * PictureSelector, as an image or otherwise as a video.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.ImageEngineFactory;
import rx.android.schedulers.AndroidSchedulers;

public class SpscOrderDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * All of these come from the launching Intent except formId, which bindDetail takes from the
     * parsed detail id and finishBack forwards.
     */
    private String processInstId, processLocation, processDefName, workItemId, extraKey, formId, receiptCode;
    /**
     * The pos extra, default 0. With 0 the title is empty and any other value gives the detail
     * title, and 1 also disables the floating button.
     */
    private int position;
    /**
     * The opinion history from the zipped request. buildSuggestions reverses this list in place.
     */
    private List<SpscSuggResult> suggestions;
    private EditUtil editUtil;
    private SpscDetailResult detailResult;
    private Object detailData;
    /**
     * File list from the parsed detail, read later by buildAttachments.
     */
    private List<SpscDetailResult.VideoOrPhotoFilesBean> attachments;

    @Override
    public void setTitle(CharSequence title) {
        // The passed title is ignored and position picks one of two fixed titles. Until readIntent
        // runs, position is still 0.
        super.setTitle(position == 0 ? "" : "随手拍•详情");
    }

    @Override
    protected void initViews() {
        super.initViews();
        getAttachAdapter().setItemClickListener(new ItemClickListener() {
            @Override
            public void itemClicked(int pos) {
                // Adapter rows are the BMDetailAttatchModel objects built in buildAttachments.
                BMDetailAttatchModel file = (BMDetailAttatchModel) getAttachAdapter().getItems().get(pos);
                if (file != null) {
                    String fileType = "";
                    // Without a stored type, the extension comes from the show name, so "clip.MP4"
                    // gives "mp4". A name with no dot leaves the type empty.
                    if (TextUtils.isEmpty(file.getFileType())) {
                        if (file.getShowName().contains(".")) {
                            fileType = file.getShowName();
                            fileType = fileType.substring(fileType.lastIndexOf(".") + 1).toLowerCase();
                        }
                    } else {
                        fileType = file.getFileType().toLowerCase();
                    }

                    if(FileUtils2.isImageFile(fileType)){
                        // The preview list holds only the tapped file, referenced by its download
                        // path.
                        List<LocalMedia> selectList = new ArrayList<>();
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(file.getDownPath());
                        selectList.add(localMedia);
                        PictureSelector.create(SpscOrderDetailActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(scrollToTopDeferred())
                                .isNotPreviewDownload(false)
                                .imageEngine(ImageEngineFactory.create())
                                .openExternalPreview(pos, selectList);
                    }else{//视频
                        // Any type that FileUtils2.isImageFile rejects is played as a video from
                        // its download path.
                        PictureSelector.create(SpscOrderDetailActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(scrollToTopDeferred())
                                .externalPictureVideo(file.getDownPath());
                    }

                }
            }
        });

    }

    @Override
    protected Intent finishBack() {
        // Passes the process ids, and the formId taken from the detail, on to SpscSubmitActivity.
        // formId is null until bindDetail has run.
        Intent intent = new Intent(activity, SpscSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", processLocation);
        intent.putExtra("appTitle", "");
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("formId", formId);
        intent.putExtra("filterStr", "");
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processLocation = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        extraKey = intent.getStringExtra("");
        receiptCode = intent.getStringExtra("receiptCode");
    }

    @Override
    public boolean isFabEnabled() {
        if (position == 1) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();

        // The same params map, including the nested filter map below, is sent with both requests.
        params.put("appCode", "");

        HashMap<String, String> filters = new HashMap<>();
        filters.put("processInstId", processInstId);
        filters.put("source", "MOBILE");
        filters.put("location", processLocation);
        filters.put("", receiptCode);
        filters.put("currentUserCode", AppState.getEncryptedUserId());

        params.put("", filters);
        final SpscOrderDetailActivity activity = this;
        // zip emits once, after both responses arrive. If either request fails, only the error
        // callback runs and no detail is bound.
        subscription = rx.Observable.zip(
                ApiClient.getTokenApi().getSpscDetail("currencyForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getSpscProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                (detailModel, historyModel) -> zipResults(detailModel, historyModel))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailModel
                        -> activity.onDetailLoaded(detailModel), e -> activity.handleListError(e));
    }

    private static NCDetailZipResult zipResults(NCResult detailModel,
                                                NCResult historyModel) {
        // A null response model becomes a null slot instead of making the zip function throw.
        return new NCDetailZipResult<>(detailModel != null ? detailModel.data : null,
                historyModel != null ? historyModel.data : null);
    }

    private void onDetailLoaded(NCDetailZipResult zipResult) {
        this.detailData = zipResult.detail;
        this.suggestions = (List) zipResult.suggs;
        // A missing detail is reported as an APIException with code 500, while a missing history
        // still lets the detail load.
        if (detailData == null) {
            handleError(new APIException(500, ""));
        } else {
            onDataLoaded(detailData);
        }
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    @Override
    protected void bindDetail(Object data) {
        // The editor writes rows into the footer layout, with the content layout registered as its
        // base-info container.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        Gson gson = new Gson();
        // Serializing to JSON and parsing it back turns the untyped detail object into a
        // SpscDetailResult.
        detailResult = gson.fromJson(gson.toJson(data), SpscDetailResult.class);
        formId = detailResult.id;
        attachments = detailResult.videoOrPhotoFiles;
        binding.selectableTextTwo.setText(detailResult.title);
        // String concatenation shows a null applyUser as the text "null".
        binding.selectableTextOne.setText("" + detailResult.applyUser);

        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("", "applyUser", detailResult.applyUser);
        editUtil.addReadOnlyRow("", "belongDepartmentName", detailResult.belongDepartmentName);
        editUtil.addReadOnlyRow("", "createdTime", detailResult.createdTime);
        editUtil.addConditionalField("", "uploadTypeDesc", detailResult.uploadTypeDesc, false);
        editUtil.addConditionalField("", "applyUser", detailResult.applyUser, false);
        editUtil.addConditionalField("", "title", detailResult.title, false);
        editUtil.addConditionalField("", "themeDesc", detailResult.themeDesc, false);
        editUtil.addConditionalField("", "content", detailResult.content, false);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(Object data) {
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> suggests = new ArrayList<>();
        // Collections.reverse changes the stored list itself, so a second call would flip the
        // order back.
        Collections.reverse(suggestions);
        for (SpscSuggResult suggResult : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggResult.MODIFIEDTIME);
            model.setApprovingOpinion(suggResult.CONTENT);
            model.setApproverName(suggResult.PRODUCERNAME);
            // The node label joins department and organization with a dash: DEPARTMENTNAME "Sales"
            // and ORGNAME "HQ" give "Sales-HQ".
            model.setCurrentNodeName(suggResult.DEPARTMENTNAME + "-" + suggResult.ORGNAME);
            suggests.add(model);
        }
        return suggests;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(Object data) {
        if (CommonUtils.isListEmpty(attachments)) {
            return null;
        }
        List<BMDetailAttatchModel> atts = new ArrayList<>();
        for (SpscDetailResult.VideoOrPhotoFilesBean sturAtt : attachments) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(sturAtt.fileName);
            model.setFileType(sturAtt.fileType);
            // fileSize is a boxed number narrowed with intValue before it is formatted for
            // display.
            model.setFileSize(FileUtils2.formatFileSize(sturAtt.fileSize.intValue()));
            // The download path is the file's mobileFilePath, which the item click handler later
            // previews or plays.
            model.setDownPath(sturAtt.mobileFilePath);
            model.setId(sturAtt.id);
            atts.add(model);
        }
        return atts;
    }

    /**
     * Builds a fresh PictureSelector style on each call. Both the image preview and the video
     * player use it.
     */
    private PictureParameterStyle scrollToTopDeferred() {

        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("");
        // The preview area behind the media is black.
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.black);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("");

        return mPictureParameterStyle;
    }

}
