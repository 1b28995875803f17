/*
 * Shows one audit confirmation record as a read-only detail page, taking the record from the
 * launching intent instead of fetching it. initViews passes that record to onDataLoaded, and
 * bindData casts it and runs fillForm, which adds labelled rows through EditUtil and then calls
 * fillAttachments. fillAttachments renders two attachment lists: the record's files and its
 * vcFiles. The vcFiles entries live in attachModels and attachIdModels, which the upload and
 * delete paths also change, and setupScrollListener recounts attachments after each change. A file
 * picker started with request code 179 feeds onActivityResult, which uploads the chosen file and
 * appends the first file the server returns.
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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJQRListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class ZxsjSJQRHistoryDetailActivity extends NewBaseDetailActivity<Object> {
    private EditUtil editUtil;
    protected ZxsjSJQRListData.ContentDTO detailData;
    /**
     * Set to false in fillForm. While it is false, the add button stays hidden, no long-press
     * delete listener is attached, and the opinion field is built read-only.
     */
    boolean editable;
    /**
     * Holds the displayable vcFiles entries. attachIdModels holds only their ids. Both lists are
     * filled, appended and removed at the same index, so position p refers to the same file in
     * each.
     */
    private List<BMDetailAttatchModel> attachModels;
    private List<BMDetailAttatchModel> attachIdModels;
    /**
     * Adapter over attachModels. It must be notified after every change to that list, as the
     * upload and delete paths do.
     */
    AttachmentAdapter2 attachAdapter18;

    @Override
    protected void bindData(Object data) {
        fillForm((ZxsjSJQRListData.ContentDTO) data);
    }

    @Override
    protected List getSuggestions(Object data) {
        return loadSuggestions((ZxsjSJQRListData.ContentDTO) data);
    }

    @Override
    protected List getAttachments(Object data) {
        return loadAttachments((ZxsjSJQRListData.ContentDTO) data);
    }

    @Override
    public void onAttachReady(Object data) {
        fillAttachments((ZxsjSJQRListData.ContentDTO) data);
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    /**
     * Left empty because the record arrives complete in the intent extra read by readIntent.
     */
    @Override
    protected void requestData() {

    }

    @Override
    protected void readIntent(Intent intent) {
        // The extra must be present: fillForm, fillAttachments and setupScrollListener all
        // dereference detailData without a null check.
        detailData = intent.getParcelableExtra("ZxsjSJQRListData");
    }

    @Override
    protected void initViews() {
        super.initViews();
        onDataLoaded(detailData);
    }

    protected List<BMSuggestModel> loadSuggestions(ZxsjSJQRListData.ContentDTO detail) {
        return null;
    }

    /**
     * Attachments are rendered by fillAttachments instead of through this hook, so it returns
     * null.
     */
    protected List<BMDetailAttatchModel> loadAttachments(ZxsjSJQRListData.ContentDTO detail) {

        return null;
    }

    /**
     * Reads the detailData field rather than its argument, so the record passed in is expected to
     * be the same object read from the intent.
     */
    protected void fillForm(ZxsjSJQRListData.ContentDTO detail) {
        editable = false;
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        //项目名称
        binding.selectableTextTwo.setText(detailData.projectName);
        binding.selectableTextOne.setText("提示：红色标注为必填项");
        editUtil.addReadOnlyRow("项目编号：", "projectNumber", detailData.projectNumber);
        editUtil.addReadOnlyRow("审计确认单编号：", "voucherNumber", detailData.voucherNumber);
        editUtil.addReadOnlyRow("被审计单位：", "beDepartmentName", detailData.beDepartmentName);
        editUtil.addTextField("审计问题概要：", "problemOutline", detailData.problemOutline, -1, false);
        editUtil.addTextField("问题详细描述：", "problemDetailed", detailData.problemDetailed, -1, false);
        editUtil.addTextField("审计人：", "leaderPerson", detailData.leaderPerson, -1, false);
        editUtil.addTextField("复核人：", "projectLeader", detailData.projectLeader, -1, false);
        editUtil.addTextField("编制日期：", "time", detailData.time, -1, false);
        // The confirmation opinion is built with type text_h and is passed the editable flag, so
        // here it follows the page's read-only state.
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable,
                "被审计单位确认意见：", "beDepartmentOpinion", detailData.beDepartmentOpinion, -1);
        editUtil.addTextField("相关部门负责人：", "beDepartmentHead", detailData.beDepartmentHead, -1, false);
        editUtil.addTextField("相关部门负责人职务：", "beDepartmentPosition", detailData.beDepartmentPosition, -1, false);
        editUtil.addTextField("确认单完成日期：", "finishTime", detailData.finishTime, -1, false);

        fillAttachments(detailData);
    }

    /**
     * Builds both attachment sections into firstLinearLayout. removeAllViews runs first, so a
     * repeat call (from fillForm and from onAttachReady) replaces the sections instead of stacking
     * duplicates.
     */
    public void fillAttachments(ZxsjSJQRListData.ContentDTO detail) {
        super.onAttachReady(detail);
        binding.firstLinearLayout.removeAllViews();
        View attachDesc = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView title = attachDesc.findViewById(R.id.attatch_title);
        NoScrollListview listV = attachDesc.findViewById(R.id.bm_list_attatch);
        ImageView addImage2 = attachDesc.findViewById(R.id.addImage);
        title.setText("问题相关附件");
        addImage2.setVisibility(View.GONE);

        List<BMDetailAttatchModel> attachmodels = new ArrayList<>();
        // A null files list is treated as empty, so the section header is still shown with no
        // rows.
        List<ZxsjSJQRListData.ContentDTO.FilesDTO> files = detail.files != null
                ? detail.files : new ArrayList<ZxsjSJQRListData.ContentDTO.FilesDTO>();
        for (ZxsjSJQRListData.ContentDTO.FilesDTO item1 : files) {
            BMDetailAttatchModel item = new BMDetailAttatchModel();
            MMDetailResult.NmaFileBean nmaFile = new MMDetailResult.NmaFileBean();
            item.setShowName(item1.fileName);
            item.setFileType(item1.fileType);
            item.setFileSize(FileUtils2.formatFileSize(item1.fileSize));
            String path = item1.anonymousFilePath;
            if (path == null || !path.startsWith("http")) {
                path = item1.mobileFilePath;
            }
            item.setDownPath(path);
            item.setId(item1.id);
            attachmodels.add(item);
        }

        // This first list is built once and never changed afterwards, so its adapter is kept
        // local.
        AttachmentAdapter2 attachAdapter1 = new AttachmentAdapter2(activity, attachmodels, "");
        listV.setAdapter(attachAdapter1);
        binding.firstLinearLayout.addView(attachDesc);

        // Fresh lists on each call, so re-rendering replaces any entries added by an earlier
        // upload with the record's vcFiles.
        attachIdModels = new ArrayList<>();
        attachModels = new ArrayList<>();
        View attachDesc2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView title2 = attachDesc2.findViewById(R.id.attatch_title);
        NoScrollListview listV2 = attachDesc2.findViewById(R.id.bm_list_attatch);
        ImageView addImage3 = attachDesc2.findViewById(R.id.addImage);
        if (editable) {
            title2.setText("附件(长按可删除)");
            addImage3.setVisibility(View.VISIBLE);
        } else {
            title2.setText("附件");
            addImage3.setVisibility(View.GONE);
        }
        // Opens the system file picker, whose result comes back to onActivityResult with code 179.
        // The listener is set even while the button is hidden.
        addImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTopDeferred();
            }
        });
        List<ZxsjSJQRListData.ContentDTO.FilesDTO> filesi = detail.vcFiles != null
                ? detail.vcFiles : new ArrayList<ZxsjSJQRListData.ContentDTO.FilesDTO>();
        for (ZxsjSJQRListData.ContentDTO.FilesDTO item1 : filesi) {
            BMDetailAttatchModel item = new BMDetailAttatchModel();
            BMDetailAttatchModel itemId = new BMDetailAttatchModel();
            MMDetailResult.NmaFileBean nmaFile = new MMDetailResult.NmaFileBean();
            item.setShowName(item1.fileName);
            item.setFileType(item1.fileType);
            item.setFileSize(FileUtils2.formatFileSize(item1.fileSize));
            String path = item1.anonymousFilePath;
            if (path == null || !path.startsWith("http")) {
                path = item1.mobileFilePath;
            }
            item.setDownPath(path);
            item.setId(item1.id);
            // Carries only the id and is stored at the same index as item.
            itemId.setId(item1.id);
            attachModels.add(item);
            attachIdModels.add(itemId);
        }

        attachAdapter18 = new AttachmentAdapter2(activity, attachModels, "");
        listV2.setAdapter(attachAdapter18);
        binding.firstLinearLayout.addView(attachDesc2);

        // Deletion is wired only when editable. The confirm handler removes the same position from
        // both lists, keeping them aligned, then refreshes the adapter and the count.
        if (editable) {
            attachAdapter18.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            attachModels.remove(position);
                            attachIdModels.remove(position);
                            attachAdapter18.notifyDataSetChanged();
                            setupScrollListener();
                        }
                    });
                }
            });
        }
        // Shows the initial count once both sections are rendered.
        setupScrollListener();
    }


    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 179 matches the request code used by scrollToTopDeferred. A cancelled pick returns a
        // different resultCode and is ignored.
        if (requestCode == 179 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            // When FileUtils2 cannot map the uri to a path, it yields null; the user is told, and
            // nothing is uploaded.
            if (filePath != null) {
                uploadFile(filePath);
            } else {
                activity.showMessage("文件路径获取失败");
            }
        }
    }

    /**
     * Launches a chooser over ACTION_GET_CONTENT that accepts any openable file type.
     */
    private void scrollToTopDeferred() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    private void uploadFile(String filePath) {
        // Puts the bottom buttons into their uploading state. The uploading flag stays set until
        // either callback clears it.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(filePath);
        Log.e("图片的名字是", "dsda" + file.getName());
        HashMap<String, String> params = new HashMap<>();
        // Form fields sent with the file: the encrypted user id plus fixed app code and instance
        // type values.
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", "zxsj");
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> map = new HashMap<>();
        // The key closes the quoted part name and appends a filename parameter. A multipart header
        // written as name="key" therefore reads as name="files"; filename="…".
        map.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestBody);
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views. The subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi().uploadBPSFile(params, map).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadSuccess((NCResult<BPSUploadFileResult>) o);
                    }

                    public void onUploadSuccess(NCResult<BPSUploadFileResult> voidNcResult) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        // Only the first returned file is added. With an empty sysFiles list, the
                        // adapter is still notified and the count refreshed, leaving the list as
                        // it was.
                        if (!CommonUtils.isListEmpty(voidNcResult.data.sysFiles)) {
                            MMDetailResult.NmaFileBean resultF = voidNcResult.data.sysFiles.get(0);
                            BMDetailAttatchModel item = new BMDetailAttatchModel();
                            BMDetailAttatchModel item2 = new BMDetailAttatchModel();
                            item.setShowName(resultF.fileName);
                            item.setFileType(resultF.fileType);
                            item.setFileSize(FileUtils2.formatFileSize(resultF.fileSize));
                            String path = resultF.anonymousFilePath;
                            if (path == null || !path.startsWith("http")) {
                                path = resultF.mobileFilePath;
                            }
                            item.setDownPath(path);
                            item.setId(resultF.id);

                            item2.setId(resultF.id);
                            attachModels.add(item);
                            attachIdModels.add(item2);
                        }
                        attachAdapter18.notifyDataSetChanged();
                        setupScrollListener();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadError((Throwable) o);
                    }

                    // Clears the flag so the page no longer counts as uploading, and shows the
                    // throwable's message.
                    public void onUploadError(Throwable throwable) {
                        uploading = false;
                        activity.showMessage("上传失败" + ":" + throwable.getMessage());
                    }
                });
    }

    //更新附件数量及其显示
    private void setupScrollListener() {
        // Sums both sections: with 2 entries in detailData.files and 3 in attachModels, both tint
        // texts read "5个附件". A total of 0 hides them.
        int attachmentCount = 0;
        if (detailData.files != null && detailData.files.size() > 0) {
            attachmentCount = attachModels.size() + detailData.files.size();
        } else {
            attachmentCount = attachModels.size();
        }
        if (attachmentCount > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attachmentCount + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attachmentCount + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }


    /**
     * Returns null, so no intent is supplied to the base class when finishing.
     */
    @Override
    protected Intent finishBack() {
        return null;
    }
}
