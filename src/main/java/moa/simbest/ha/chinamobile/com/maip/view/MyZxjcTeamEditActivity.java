/*
 * Edits one team inspection item passed in through the launching intent, then hands the edited
 * item back in the result intent under "data". The project name and content are shown read-only,
 * and a chooser sets the result as an index into resultOptions. Index 0 opens a list of hazard
 * editors backed by teamItem.mendItemList, and index 1 hides and clears them. A hazard row gets a
 * photo in steps: bindImageView records the row and its view, the Boxing picker returns a path,
 * and uploadImage sends it. applyUploadedFile then stores the server's file record on that row.
 * saveTeamItem validates the result and hazards before finishing with RESULT_OK.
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

import androidx.core.app.ActivityCompat;

import com.bilibili.boxing.Boxing;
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
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.ZxjcDetailResult;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Most base-class detail hooks below (sections, attachments, suggestions, submit, render) return
 * null or false or do nothing. This screen builds its own form in initViews instead.
 */
public class MyZxjcTeamEditActivity extends SfBaseDetailActivity<Object> {
    /**
     * Read from the "canEdit" extra. It gates the save menu, the add-hazard button, the initial
     * empty hazard row and whether the result field is clickable.
     */
    private boolean canEdit;
    private EditUtil editUtil;
    private int position;
    private TextView resultText;
    /**
     * The item being edited, taken from the "item" extra. It is mutated in place, including its
     * hazard list, and returned whole on save.
     */
    private ZxjcDetailResult.TeamListDTO.TeamItemList teamItem;

    /**
     * Index 0 is the option that requires hazards and index 1 the option that clears them.
     * inspectResult values index this array directly, so they must be 0 or 1.
     */
    private String[] resultOptions = new String[]{"异常", "正常"};

    /**
     * The option picked in this session, or -1 if the chooser was not used. saveTeamItem only
     * copies it into teamItem.inspectResult when it is not -1.
     */
    private int selectedResult = -1;

    String[] items = new String[0];

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected ArrayList<Section> parseSections(NCPeopleAll nc) {
        return null;
    }

    @Override
    protected boolean canSelectAll(NCPeopleAll nc) {
        return false;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object resultWrapper) {
        return null;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object data) {
        return null;
    }

    @Override
    public boolean usesCustomSuggestLayout() {
        return false;
    }

    @Override
    public boolean usesCustomAttachLayout() {
        return false;
    }

    @Override
    public boolean isUploadBlocked() {
        return super.isUploadBlocked();
    }

    @Override
    protected void doSubmit(String content) {
    }

    /**
     * The save item is inflated only for editable items. Returning true still shows the menu,
     * which then has no save entry when canEdit is false.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (canEdit) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save runs first, and the event is still passed to the base class whether or not
        // validation failed.
        if (item.getItemId() == R.id.ab_save) {
            saveTeamItem();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        teamItem = intent.getParcelableExtra("item");
        canEdit = intent.getBooleanExtra("canEdit", false);
        // canEdit is only known after reading the intent, so the menu is rebuilt to add or drop
        // the save item.
        invalidateOptionsMenu();
    }

    @Override
    protected void initData() {
        hideLoading();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The editor builds its rows into the secondary layout, with base info going to the
        // primary layout. The base binding sections hidden below are not used by this screen.
        editUtil = new EditUtil(activity, getLayoutInflater(), getSecondaryLayout());
        editUtil.setBaseInfoContainer(getPrimaryLayout());
        binding.detailBaseinfoLayout.setVisibility(View.GONE);
        binding.titleRelativelayout.setVisibility(View.GONE);
        binding.fifthAction.setVisibility(View.GONE);
        binding.sixthAction.setVisibility(View.GONE);
        binding.baseLine.setVisibility(View.GONE);
        binding.detailTodoLayout.setVisibility(View.GONE);

        editUtil.setMinSpan(22);
        // teamItem must already be set by loadData, and projectContent must be non-null, since
        // both are dereferenced here.
        editUtil.addConditionalField("排查项目：", "", teamItem.projectName, false);
        // The regex "\\n" matches newline characters, so multi-line content is shown on one line.
        editUtil.addConditionalField("排查内容：", "", teamItem.projectContent.replaceAll("\\n", ""), false);
        editUtil.addDivider(binding.detailMoreinfoLayout);
        // A stored inspectResult is used directly as an index into resultOptions, and null shows
        // an empty field. The click handler is attached by the editor only as far as canEdit
        // allows.
        resultText = editUtil.addMoreInfoItem("排查结果：", teamItem.inspectResult != null ? resultOptions[teamItem.inspectResult] : "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleChoiceDialog("请选择", resultOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        resultText.setText(resultOptions[which]);
                        // Index 1 draws in the normal title colour and index 0 in color1, matching
                        // the colouring applied to the initial value below.
                        if (which == 1) {
                            resultText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black_title));
                        }else {
                            resultText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color1));
                        }
                        selectedResult = which;
                        // Picking index 1 calls showHazards(true), which removes the add button
                        // and hides the hazard list. Index 0 shows them.
                        showHazards(which == 1);
                    }
                });
            }
        }, R.drawable.daily_check_more, false, canEdit, binding.detailMoreinfoLayout);
        // Colour is chosen from the stored result. A null result gets color1, the same colour as
        // index 0.
        if (teamItem.inspectResult != null && teamItem.inspectResult == 1) {
            resultText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black_title));
        }else {
            resultText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color1));
        }
        // With no stored result the hazard area stays in its layout default until the user picks
        // an option.
        if (teamItem.inspectResult != null) {
            showHazards(teamItem.inspectResult == 1);
        }
    }

    /**
     * When gone is true the add button is removed and the list hidden, but its child views and
     * mendItemList stay. Showing the list again reuses existing rows because of the child-count
     * check.
     */
    private void showHazards(boolean gone) {
        if (gone) {
            binding.detailBottomLayout.removeAllViews();
            binding.detailMoreinfoLayoutAdd.setVisibility(View.GONE);
        } else {
            // The child-count check keeps repeated selections from stacking extra add buttons.
            // Read-only items never get one.
            if (binding.detailBottomLayout.getChildCount() == 0 && canEdit) {
                binding.detailBottomLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(activity, 10.0F));
                editUtil.addAddButton("添加隐患点", this::onAddHazardClick, 0, R.drawable.shape_corner_blue_dprevent, binding.detailBottomLayout);
            }
            binding.detailMoreinfoLayoutAdd.setVisibility(View.VISIBLE);
            if (binding.detailMoreinfoLayoutAdd.getChildCount() == 0) {
                // An empty or null list is replaced by a new list. In edit mode one blank row is
                // added so the user can start typing at once.
                if (teamItem.mendItemList == null || teamItem.mendItemList.size() == 0) {
                    teamItem.mendItemList = new ArrayList<>();
                    if (canEdit) {
                        addHazardItem(null);
                    }
                }else {
                    for (int i = 0; i < teamItem.mendItemList.size(); i++) {
                        addHazardItem(teamItem.mendItemList.get(i));
                    }
                }
            }
        }
    }

    private void onAddHazardClick(View view) {
        addHazardItem(null);
        // Scrolling is posted so it runs after the new row has been laid out; otherwise fullScroll
        // would stop short of the new row.
        binding.bmDetailScroll.post(this::scrollToBottom);
    }

    private void scrollToBottom() {
        binding.bmDetailScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * A null item means a new blank hazard, which is appended to mendItemList before its editor is
     * built. Existing items are only wrapped in an editor, not added again.
     */
    private void addHazardItem(ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO item) {
        if (item == null) {
            item = new ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO();
            teamItem.mendItemList.add(item);
        }
        editUtil.addDangerItemEditor(this, editUtil, item, this::removeHazardItem, canEdit, binding.detailMoreinfoLayoutAdd);
    }

    /**
     * Called back with a row index when a row is removed. The bounds check makes an out-of-range
     * index a no-op.
     */
    private void removeHazardItem(int index) {
        if (teamItem.mendItemList.size() > index) {
            teamItem.mendItemList.remove(index);
            // selectedIndex is kept pointing at the same hazard. Removing the selected row resets
            // it to -1, so a pending upload is then dropped. Removing an earlier row shifts it
            // down, for example selected 3 with row 1 removed becomes 2.
            if (selectedIndex == index) {
                selectedIndex = -1;
            } else if (selectedIndex > index) {
                selectedIndex--;
            }
        }
    }

    /**
     * Path of the image for the current row. Empty means there is none yet, so the picker opens
     * instead of a preview.
     */
    private String imagePath;

    /**
     * Index in mendItemList of the row whose image field was last tapped, or -1. Uploads are
     * stored on this row.
     */
    private int selectedIndex = -1;

    /**
     * If a path is known it is previewed. Otherwise the single-image picker opens with its camera
     * tile, or camera permission is requested under code 48.
     */
    private void previewOrTakePhoto() {
        if (!TextUtils.isEmpty(imagePath)) {
            BMImagePreviewActivity.start(this, null, imagePath);
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                BoxingConfig singleCfg = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white)
                        .withMediaPlaceHolderRes(R.drawable.pic_loading);
                Boxing.of(singleCfg).withIntent(this, BoxingActivity.class).start(this, cameraRequestCode);

            }else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 48);
                SnackbarUtils.showWarning(this, "需要您的授权同意才能访问相机，用于拍照后上传图片，否则无法使用拍照功能。");
            }
        }
    }

    /**
     * Request code for the Boxing picker. Both onActivityResult and onRequestPermissionsResult use
     * it when launching the picker.
     */
    private final int cameraRequestCode = 18;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode) {
            List<BaseMedia> medias = Boxing.getResult(data);
            // Boxing.getResult gives null or an empty list when the picker was cancelled. Then
            // nothing is uploaded and imagePath keeps its value.
            if (medias == null || medias.size() == 0) {
                return;
            }
            imagePath = medias.get(0).getPath();
            uploadImage();
        }
    }

    /**
     * The loading indicator stays up until either callback hides it. The subscription is stored in
     * the base class's subscription field.
     */
    private void uploadImage() {
        showDefaultLoading();
        File file = new File(imagePath);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("currentUserCode", AppState.getEncryptedUserId());
        headers.put("appcode", "dprevent");
        headers.put("pmInsType", "A");
        headers.put("pmInsTypePart", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> files = new HashMap<>();
        // The map key splices a filename parameter after the part name "files", carrying the
        // encoded file name with the part.
        files.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestBody);
        subscription = ApiClient.getTokenApi().uploadBPSFile(headers, files)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        hideLoading();
                        // result.data is dereferenced without a null check. Only the first
                        // returned file is applied; an empty list just hides the loading
                        // indicator.
                        if (!result.data.sysFiles.isEmpty()) {
                            applyUploadedFile(result.data.sysFiles.get(0));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable result) {
                        hideLoading();
                        SnackbarUtils.showWarning(MyZxjcTeamEditActivity.this, "图片上传失败");
                    }
                });
    }

    private void applyUploadedFile(MMDetailResult.NmaFileBean file) {
        hideLoading();
        // Applying needs both a bound view and a selected row. If the selected row was removed
        // during the upload, the uploaded file is not attached to any hazard.
        if (currentImageView != null && selectedIndex != -1) {
            currentImageView.setText(file.fileName);
            // The row's image list is replaced rather than appended, so each hazard keeps at most
            // one image, copied field by field from the upload record.
            teamItem.mendItemList.get(selectedIndex).dangerImg = new ArrayList<>();
            ZxjcDetailResult.DangerImgBean img = new ZxjcDetailResult.DangerImgBean();
            img.anonymousFilePath = file.anonymousFilePath;
            img.apiFilePath = file.apiFilePath;
            img.createdTime = file.createdTime;
            img.creator = file.creator;
            img.downLoadUrl = file.downLoadUrl;
            img.enabled = file.enabled;
            img.fileName = file.fileName;
            img.fileSize = file.fileSize;
            img.fileType = file.fileType;
            img.id = file.id;
            img.mobileFilePath = file.mobileFilePath;
            img.modifiedTime = file.modifiedTime;
            img.modifier = file.modifier;
            img.pmInsId = file.pmInsId;
            img.pmInsTypePart = file.pmInsTypePart;
            teamItem.mendItemList.get(selectedIndex).dangerImg.add(img);
        }
    }

    /**
     * The text field of the row last bound through bindImageView. It shows the uploaded file's
     * name.
     */
    private TextView currentImageView;

    /**
     * Entry point for a hazard row's image field. It must run before a photo is picked, since it
     * sets the row that the upload will be stored on.
     */
    public void bindImageView(TextView view, int position) {
        currentImageView = view;

        // Switching rows clears the previous row's path. For example, after row 0 had an image,
        // binding row 1 without one opens the picker rather than previewing row 0's image.
        if (position != selectedIndex) {
            imagePath = "";
        }
        selectedIndex = position;
        // A row that already has an image previews its anonymousFilePath, so tapping it shows the
        // image instead of picking a new one.
        if (teamItem.mendItemList != null && teamItem.mendItemList.size() > selectedIndex && teamItem.mendItemList.get(selectedIndex).dangerImg != null && teamItem.mendItemList.get(selectedIndex).dangerImg.size() != 0) {
            imagePath = teamItem.mendItemList.get(selectedIndex).dangerImg.get(0).anonymousFilePath;
        }
        previewOrTakePhoto();
        // A long press detaches the image from this row's hazard and clears this row's field.
        final ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO boundItem = teamItem.mendItemList != null
                && teamItem.mendItemList.size() > position ? teamItem.mendItemList.get(position) : null;
        currentImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (boundItem != null && boundItem.dangerImg != null) {
                    boundItem.dangerImg.clear();
                }
                view.setText("");
                imagePath = "";
                return true;
            }
        });
    }

    /**
     * Validation order is: result chosen, at least one hazard for index 0, then every hazard
     * complete. Each failure shows a message and keeps the screen open.
     */
    private void saveTeamItem() {
        if (selectedResult != -1) {
            // A choice made in this session overrides the stored result.
            teamItem.inspectResult = new Integer(selectedResult);
        }
        if (teamItem.inspectResult == null) {
            showMessage("请选择排查结果");
            return;
        }
        // For example, picking index 0 with no hazard rows fails with the add-hazard message.
        if (teamItem.inspectResult == 0 && (teamItem.mendItemList == null || teamItem.mendItemList.size() == 0)) {
            showMessage("请添加隐患信息");
            return;
        }
        // Index 1 discards any hazards entered earlier, so the loop below has nothing to check.
        if (teamItem.inspectResult != null && teamItem.inspectResult == 1) {
            teamItem.mendItemList = new ArrayList<>();
        }
        boolean needFill = false;
        for (int i = 0; i < teamItem.mendItemList.size(); i++) {
            // A hazard counts as filled only when its remark, suggested measure and expected
            // finish time are all non-empty. For example, one row missing only the measure blocks
            // saving.
            if (TextUtils.isEmpty(teamItem.mendItemList.get(i).inspectResultRemark) || TextUtils.isEmpty(teamItem.mendItemList.get(i).suggestMeasure) || TextUtils.isEmpty(teamItem.mendItemList.get(i).expectFinishedTime)) {
                needFill = true;
                break;
            }
        }
        if (needFill) {
            showMessage("请填写隐患信息");
            return;
        }
        // The caller receives the whole edited item under "data". The "pos" value read in loadData
        // is not added to the result.
        Intent intent = new Intent();
        intent.putExtra("data", teamItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 48 is the code used by the camera permission request in previewOrTakePhoto. The picker
        // opens whatever the answer is (an empty answer, from an interrupted request, opens
        // nothing), and the camera icon is set only when permission was granted.
        if (requestCode == 48 && grantResults.length > 0){
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED){
                BoxingConfig singleCfg = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.drawable.pic_loading);
                Boxing.of(singleCfg).withIntent(this, BoxingActivity.class).start(this, cameraRequestCode);
            }else{
                BoxingConfig singleCfg = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white)
                        .withMediaPlaceHolderRes(R.drawable.pic_loading);
                Boxing.of(singleCfg).withIntent(this, BoxingActivity.class).start(this, cameraRequestCode);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Data comes from the intent in loadData rather than a request, so there is nothing to render
     * here.
     */
    @Override
    protected void renderData(Object data) {

    }

    @Override
    protected Intent finishBack() {
        return null;
    }
}
