/*
 * Edits one inspection item passed in through the launching intent and returns it, changed in
 * place, as the "data" result. loadData reads the item and the edit flag, and initViews reads that
 * item to build a read-only header and a result picker. Choosing abnormal shows the hazard rows,
 * and choosing normal hides them. Each row is one entry of content.mendItemList, and rows are
 * added, removed and given a photo through callbacks. Photos run through bindImageView,
 * openCamera, the image picker, onActivityResult, uploadImage and attachUploadedFile. These steps
 * share imagePath, selectedIndex and dangerImgView, so a bound row is needed before an upload
 * result is attached.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SfBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SysDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 排查项编辑页：编辑排查结果与隐患点，保存后将结果返回上一页
 */
public class MySysReportEditActivity extends SfBaseDetailActivity<Object> {

    /**
     * Comes from the "canEdit" extra and is false when it is absent. It decides whether the save
     * menu, the add button and the automatic blank hazard row appear, and it is passed on to every
     * field builder.
     */
    private boolean canEdit;
    private EditUtil editUtil;
    // 检查结果
    private int selectedResult = -1;
    /**
     * Position is the stored result code: content.inspectResult 0 shows "异常" (abnormal) and 1
     * shows "正常" (normal). Dialog choices use the same indexes.
     */
    private String[] inspectResults = {"异常", "正常"};
    private TextView inspectResultView;
    private TextView dangerImgView;
    /**
     * Holds either the local path of the picked image or the anonymousFilePath of the bound row's
     * saved photo. When it is non-empty, openCamera previews the image instead of opening the
     * picker.
     */
    private String imagePath;
    /**
     * Marks picker results in onActivityResult. The camera permission request uses the separate
     * code 48.
     */
    private final int cameraRequestCode = 18;
    /**
     * The item being edited. Row DTOs and the result are written straight into it, and saveResult
     * returns this same object.
     */
    private SysDetailResult.ItemListDTO.Content content;
    private int position;
    String[] pendingNames = new String[0];

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the save action only in edit mode. Because loadData calls
        // invalidateOptionsMenu, the menu is rebuilt once canEdit is known.
        if (canEdit) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_save) {
            saveResult();
        }
        // Every item, save included, is also passed to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData(Intent data) {
        position = data.getIntExtra("pos", 0);
        // initViews reads content without a null check, so the "item" extra has to be present
        // before the views are built.
        content = data.getParcelableExtra("item");
        canEdit = data.getBooleanExtra("canEdit", false);
        // The menu may already have been built while canEdit was still false, so it is rebuilt
        // here.
        invalidateOptionsMenu();
    }

    @Override
    protected void initData() {
        // Nothing is loaded from the network, because all data arrives in the intent.
        hideLoading();
    }

    /**
     * This screen uses none of the base screen's people selection, sections, suggestions,
     * attachments or floating button. These hooks return false or null.
     */
    @Override
    protected boolean canSelectAll(NCPeopleAll ncPeopleAll) {
        return false;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean usesCustomAttachLayout() {
        return false;
    }

    @Override
    public boolean usesCustomSuggestLayout() {
        return false;
    }

    @Override
    protected ArrayList<Section> parseSections(NCPeopleAll ncPeopleAll) {
        return null;
    }

    @Override
    protected void renderData(Object o) {

    }

    /**
     * Index of the hazard row that the next uploaded photo is attached to, or -1 for none.
     * bindImageView sets it, and removeMendItem shifts or clears it so it keeps pointing at the
     * same row.
     */
    private int selectedIndex = -1;

    @Override
    protected void initViews() {
        // The superclass call comes first so that binding and the layouts exist before the base
        // detail parts are hidden and the edit fields are added.
        super.initViews();
        editUtil = new EditUtil(activity, getLayoutInflater(), getSecondaryLayout());
        editUtil.setBaseInfoContainer(getPrimaryLayout());
        binding.detailBaseinfoLayout.setVisibility(View.GONE);
        binding.titleRelativelayout.setVisibility(View.GONE);
        binding.fifthAction.setVisibility(View.GONE);
        binding.sixthAction.setVisibility(View.GONE);
        binding.baseLine.setVisibility(View.GONE);
        binding.detailTodoLayout.setVisibility(View.GONE);
        editUtil.setMinSpan(22);
        // 排查项目
        editUtil.addConditionalField("排查项目：", "", content.projectName, false);
        // The regex "\\n" matches line feeds, so multi-line content is shown on one line.
        editUtil.addConditionalField("排查内容：", "", content.projectContent.replaceAll("\\n", ""), false);
        // 排查结果(信息部分第一栏)
        editUtil.addDivider(binding.detailMoreinfoLayout);
        // 默认展示已选中的排查结果
        inspectResultView = editUtil.addMoreInfoItem("排查结果：", content.inspectResult != null ? inspectResults[content.inspectResult] : "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picked index is kept in selectedResult only. content.inspectResult
                        // stays unchanged until saveResult, so leaving without saving keeps the
                        // old result.
                        showSingleChoiceDialog("请选择", inspectResults, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                inspectResultView.setText(inspectResults[which]);
                                // Normal is shown in the title colour. Abnormal is shown in
                                // color1, and so is the initial state when no result has been
                                // chosen yet.
                                if (which == 1) { // 选择正常，变颜色
                                    inspectResultView.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
                                } else {
                                    inspectResultView.setTextColor(ContextCompat.getColor(activity, R.color.color1));
                                }
                                selectedResult = which;
                                // Switching to normal drops the add button and hides the rows, but
                                // their DTOs remain in content.mendItemList.
                                updateMendSection(which == 1);
                            }
                        });
                    }
                }, R.drawable.daily_check_more, false, canEdit, binding.detailMoreinfoLayout);
        if (content.inspectResult != null && content.inspectResult == 1) {
            inspectResultView.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        } else {
            inspectResultView.setTextColor(ContextCompat.getColor(activity, R.color.color1));
        }
        // When no result has been stored, no hazard area is built until the user picks one in the
        // dialog.
        if (content.inspectResult != null) {
            updateMendSection(content.inspectResult == 1);
        }
    }

    /**
     * 根据检查结果正常/异常更新隐患区域展示
     */
    private void updateMendSection(boolean isNormal) {
        if (isNormal) {
            // Only the add button and the visibility change here. mendItemList and the row views
            // in detailMoreinfoLayoutAdd are kept, so switching back to abnormal shows the same
            // rows again.
            binding.detailBottomLayout.removeAllViews();
            binding.detailMoreinfoLayoutAdd.setVisibility(View.GONE);
        } else {
            //异常检查项
            if (binding.detailBottomLayout.getChildCount() == 0 && canEdit) {
                // The child-count guard adds the add button only once. In read-only mode it is
                // never added.
                binding.detailBottomLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(activity, 10.0f));
                editUtil.addAddButton("添加隐患点", this::onAddHazardClicked, 0,
                        R.drawable.shape_corner_blue_dprevent, binding.detailBottomLayout);
            }
            binding.detailMoreinfoLayoutAdd.setVisibility(View.VISIBLE);
            // Row views are built only while the container is empty. So abnormal, then normal,
            // then abnormal again reuses the two rows already shown and does not create four.
            if (binding.detailMoreinfoLayoutAdd.getChildCount() == 0) {
                // An empty or null list is replaced with a new list. In edit mode one blank row is
                // then added, so an abnormal result starts with a row to fill in.
                if (content.mendItemList == null || content.mendItemList.size() == 0) {
                    content.mendItemList = new ArrayList<>();
                    //只有可编辑时，才添加一个隐患项
                    if (canEdit) {
                        addMendItemView(null);
                    }
                } else {
                    for (int i = 0; i < content.mendItemList.size(); i++) {
                        addMendItemView(content.mendItemList.get(i));
                    }
                }
            }
        }
    }

    private void onAddHazardClicked(View v) {
        addMendItemView(null);
        // The scroll is posted so it runs after the new row has been laid out. FOCUS_DOWN moves to
        // the bottom, where addMendItemView appended that row.
        binding.bmDetailScroll.post(this::scrollDetailToTop);
    }

    private void scrollDetailToTop() {
        binding.bmDetailScroll.fullScroll(View.FOCUS_DOWN);
    }

    private void addMendItemView(SysDetailResult.ItemListDTO.Content.MendItemListDTO mendItemListDTO) {
        // A null argument means a new hazard: a blank DTO is appended to mendItemList, so list
        // order matches row order. A DTO passed in is expected to be in the list already.
        if (mendItemListDTO == null) {
            mendItemListDTO = new SysDetailResult.ItemListDTO.Content.MendItemListDTO();
            content.mendItemList.add(mendItemListDTO);
        }
        editUtil.addSysMendItem(MySysReportEditActivity.this, editUtil, mendItemListDTO, pos -> {
            // The row builder reports the position of the row being deleted. removeMendItem uses
            // it as an index into mendItemList.
            removeMendItem(pos);
        }, canEdit, binding.detailMoreinfoLayoutAdd);
    }

    private void removeMendItem(int pos) {
        // The bounds check makes a stale or repeated removal of a position past the end do
        // nothing. The image target follows its row, and is cleared when its row is removed.
        if (content.mendItemList.size() > pos) {
            content.mendItemList.remove(pos);
            // Example with rows 0 to 3 and a photo target of 2. Removing row 2 sets the target to
            // -1, removing row 0 shifts it to 1, and removing row 3 leaves it at 2.
            if (selectedIndex == pos) {
                selectedIndex = -1;
            } else if (selectedIndex > pos) {
                selectedIndex--;
            }
        }
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object o) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object o) {
        return null;
    }

    /**
     * Saving goes through saveResult and setResult instead of these base submit and finish hooks.
     */
    @Override
    protected void doSubmit(String s) {

    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    public boolean isUploadBlocked() {
        return super.isUploadBlocked();
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // A known photo is previewed as a local file. Long-pressing the file name clears
        // imagePath, so the next tap opens the picker again.
        if (!TextUtils.isEmpty(imagePath)) {
            startActivity(new Intent(this, BMImagePreviewActivity.class)
                    .putExtra("fileUri", imagePath)
                    .putExtra("islocal", true));
        } else {
            // With the camera allowed, the single-image picker opens with a camera entry.
            // Otherwise permission is requested under code 48, and onRequestPermissionsResult
            // opens the picker.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white).withMediaPlaceHolderRes(R.drawable.pic_loading);
                com.bilibili.boxing.Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, cameraRequestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 48);
                SnackbarUtils.showWarning(this, "需要您的授权同意才能访问相机，用于拍照后上传图片，否则无法使用拍照功能。");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        if (requestCode == 48 && grantResults.length > 0) {
            // An empty grantResults (interrupted request) opens nothing. When permission is denied, the picker still
            // opens, but without the camera icon, so the user can pick only from existing images.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white).withMediaPlaceHolderRes(R.drawable.pic_loading);
                com.bilibili.boxing.Boxing.of(singleImgConfig).withIntent(MySysReportEditActivity.this, BoxingActivity.class).start(MySysReportEditActivity.this, cameraRequestCode);
            } else {
                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.drawable.pic_loading);
                com.bilibili.boxing.Boxing.of(singleImgConfig).withIntent(MySysReportEditActivity.this, BoxingActivity.class).start(MySysReportEditActivity.this, cameraRequestCode);
            }
        }
        // The superclass still receives every permission result, including codes this screen
        // handles.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 拍照返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first for every request code. Only cameraRequestCode is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回
        if (requestCode == cameraRequestCode) {
            List<BaseMedia> medias = com.bilibili.boxing.Boxing.getResult(data);
            // A cancelled pick gives no media. Returning here leaves imagePath and the row's photo
            // as they were.
            if (medias == null || medias.size() == 0) {
                return;
            }
            // SINGLE_IMG mode returns at most one item, so only the first path is used and
            // uploaded.
            imagePath = medias.get(0).getPath();
            uploadImage();
        }
    }

    /**
     * 将图片上传到服务器
     */
    private void uploadImage() {
        // Each callback hides this loading indicator, whether the upload succeeds or fails.
        showDefaultLoading();
        File file = new File(imagePath);
        Map<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", "dprevent");
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> formDataMap = new HashMap<>();
        // As a multipart part-map key, this string splices a filename into the part's disposition
        // header, which becomes name="files"; filename="<encoded name>".
        formDataMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), fileBody);
        // The upload runs on the io scheduler, and results come back on the main thread, where the
        // views are touched. The handle is stored in the inherited subscription field.
        subscription = ApiClient.getTokenApi().uploadBPSFile(params, formDataMap).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<BPSUploadFileResult> result) {
                        hideLoading();
                        // Only the first returned file is attached. An empty sysFiles list just
                        // closes the loading indicator.
                        if (!result.data.sysFiles.isEmpty()) {
                            attachUploadedFile(result.data.sysFiles.get(0));
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        hideLoading();
                        SnackbarUtils.showWarning(MySysReportEditActivity.this, "图片上传失败");
                    }
                });
    }

    /**
     * 上传成功，附件展示
     */
    private void attachUploadedFile(MMDetailResult.NmaFileBean fileBean) {
        hideLoading();
        // Nothing is stored unless a row was bound through bindImageView. A row removed after
        // binding has cleared selectedIndex to -1.
        if (dangerImgView != null && selectedIndex != -1) {
            dangerImgView.setText(fileBean.fileName);
            // 保存照片
            content.mendItemList.get(selectedIndex).dangerImg = new ArrayList<>();
            // The upload reply's fields are copied one by one into the item's own image type, so
            // the returned item carries it in its own model.
            SysDetailResult.DangerImgBean nmaFileBean = new SysDetailResult.DangerImgBean();
            nmaFileBean.anonymousFilePath = fileBean.anonymousFilePath;
            nmaFileBean.apiFilePath = fileBean.apiFilePath;
            nmaFileBean.createdTime = fileBean.createdTime;
            nmaFileBean.creator = fileBean.creator;
            nmaFileBean.downLoadUrl = fileBean.downLoadUrl;
            nmaFileBean.enabled = fileBean.enabled;
            nmaFileBean.fileName = fileBean.fileName;
            nmaFileBean.fileSize = fileBean.fileSize;
            nmaFileBean.fileType = fileBean.fileType;
            nmaFileBean.id = fileBean.id;
            nmaFileBean.mobileFilePath = fileBean.mobileFilePath;
            nmaFileBean.modifiedTime = fileBean.modifiedTime;
            nmaFileBean.modifier = fileBean.modifier;
            nmaFileBean.pmInsId = fileBean.pmInsId;
            nmaFileBean.pmInsTypePart = fileBean.pmInsTypePart;
            content.mendItemList.get(selectedIndex).dangerImg.add(nmaFileBean);
        }
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        // A choice made in this session overrides the stored result. A value of -1 means no new
        // choice, so the loaded value is kept.
        if (selectedResult != -1) {
            content.inspectResult = selectedResult;
        }
        if (content.inspectResult == null) {
            showMessage("请选择排查结果");
            return;
        }
        // An abnormal result needs at least one hazard row. A normal result skips this check.
        if (content.inspectResult == 0) {
            if (content.mendItemList == null || content.mendItemList.size() == 0) {
                showMessage("请添加隐患信息");
                return;
            }
        }
        //检查项是否填写完毕
        boolean flag = false;
        // This check runs for the normal result too. Switching to normal hides the hazard rows but
        // leaves them in mendItemList, so an incomplete hidden row still blocks saving. When the
        // result is normal and mendItemList was never created, there is nothing to check.
        for (int i = 0; content.mendItemList != null && i < content.mendItemList.size(); i++) {
            // Every row needs a remark, a suggested measure and an expected finish time. The first
            // incomplete row stops the loop.
            if (TextUtils.isEmpty(content.mendItemList.get(i).inspectResultRemark) ||
                    TextUtils.isEmpty(content.mendItemList.get(i).suggestMeasure) ||
                    TextUtils.isEmpty(content.mendItemList.get(i).expectFinishedTime)) {
                flag = true;
                break;
            }
        }
        if (flag) {
            showMessage("请填写隐患信息");
            return;
        }
        Intent result = new Intent();
        // The edited item goes back under "data" with RESULT_OK, and the screen closes.
        result.putExtra("data", content);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     *
     * @param dangerImgView 预览照片的文本框
     * @param selectedIndex 隐患点的位置
     */
    public void bindImageView(TextView dangerImgView, int selectedIndex) {
        // These fields stay set after the call, so a later upload result lands on this row and
        // this text view.
        this.dangerImgView = dangerImgView;
        this.selectedIndex = selectedIndex;
        // The path comes from the row's first saved photo. With no photo it is set to empty, so
        // the picker opens. An index past the list end leaves imagePath unchanged.
        if (content.mendItemList != null && content.mendItemList.size() > this.selectedIndex) {
            if (content.mendItemList.get(this.selectedIndex).dangerImg != null &&
                    content.mendItemList.get(this.selectedIndex).dangerImg.size() != 0) {
                imagePath = content.mendItemList.get(this.selectedIndex).dangerImg.get(0).anonymousFilePath;
            } else {
                // 当前隐患点没有照片时，不沿用其它隐患点的照片
                imagePath = "";
            }
        }
        // Opening runs on every bind: a row with a photo opens the preview, and a row without one
        // opens the picker.
        openCamera();
        // The long press clears the photo of this row's item, which stays right after rows are removed.
        final SysDetailResult.ItemListDTO.Content.MendItemListDTO boundItem = content.mendItemList != null
                && content.mendItemList.size() > selectedIndex ? content.mendItemList.get(selectedIndex) : null;
        // A new long-press listener replaces the old one each time this text view is bound.
        this.dangerImgView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //先删除附件信息
                if (boundItem != null && boundItem.dangerImg != null) {
                    boundItem.dangerImg.clear();
                }
                dangerImgView.setText("");
                // Clearing the path as well as the text means the next tap on this row opens the
                // picker, not a preview.
                imagePath = "";
                return true;
            }
        });
    }
}
