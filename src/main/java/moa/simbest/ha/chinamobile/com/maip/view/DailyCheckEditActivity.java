/*
 * Records the result of one inspection item passed in through the launching Intent and, when that
 * result is abnormal, lets the user edit a list of hidden-danger entries that can each carry an
 * uploaded image. A result is stored as an index into resultOptions, and choosing one rebuilds or
 * hides the danger section through updateMendSection. Each danger editor built by EditUtil calls
 * bindDangerImage with its text view and index; that sets mendIndex, then previews the stored
 * image or opens the Boxing picker under request code 18. A picked file is uploaded, and the
 * returned record is copied onto the entry at mendIndex, so bindDangerImage must run before an
 * upload can be stored. saveResult validates the item and hands the whole object back to the
 * caller with RESULT_OK.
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
import androidx.core.content.ContextCompat;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SfBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventDetailResult;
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
import rx.schedulers.Schedulers;

/**
 * Edit screen for a single daily inspection item.
 * Users can toggle result between normal/abnormal and attach image for hidden risk.
 */
public class DailyCheckEditActivity extends SfBaseDetailActivity<Object> {

    /**
     * Edited in place by the result picker, the danger editors and the upload callback, then
     * returned whole on save under the "data" extra.
     */
    private DpreventDetailResult.OrderItemListBean orderItem;
    private int position;
    private EditUtil editUtil;

    /**
     * Index 0 is abnormal and 1 is normal; inspectResult stores this index, so the order must
     * match the values the item carries.
     */
    private String[] resultOptions = {"异常", "正常"};
    /**
     * Stays -1 until the user picks in this session; saveResult then keeps whatever inspectResult
     * the item arrived with.
     */
    private int selectedResult = -1;

    /**
     * Read from the "canEdit" extra; it gates the save menu, the add-danger button and the blank
     * editor created for an abnormal item with no entries.
     */
    private boolean editable;

    /**
     * onActivityResult matches on the literal 18, so the two values have to change together.
     */
    private final int requestCode3 = 18;
    private TextView dangerImgView;
    private TextView resultView;
    /**
     * Local path of the image for the bound entry; when empty, tapping the entry opens the picker
     * instead of a preview.
     */
    private String imagePath;
    /**
     * Position in orderItem.mendItemList of the entry whose image is being handled; -1 means none
     * is bound, and an upload result is then dropped.
     */
    private int mendIndex = -1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // editable is only known after loadData, which calls invalidateOptionsMenu so this runs
        // again with the right value.
        if (editable) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_save) {
            saveResult();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isUploadBlocked() {
        return super.isUploadBlocked();
    }

    @Override
    protected void loadData(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        // initViews dereferences orderItem directly, so this extra must be present by then.
        orderItem = intent.getParcelableExtra("item");
        editable = intent.getBooleanExtra("canEdit", false);
        invalidateOptionsMenu();
    }

    @Override
    protected void initData() {
        hideLoading();
    }

    @Override
    protected void initViews() {
        super.initViews();
        editUtil = new EditUtil(activity, getLayoutInflater(), getSecondaryLayout());
        editUtil.setBaseInfoContainer(getPrimaryLayout());
        Gson gson = new Gson();
        binding.detailBaseinfoLayout.setVisibility(View.GONE);
        binding.titleRelativelayout.setVisibility(View.GONE);
        binding.fifthAction.setVisibility(View.GONE);
        binding.sixthAction.setVisibility(View.GONE);
        binding.baseLine.setVisibility(View.GONE);
        editUtil.setMinSpan(22);
        editUtil.addConditionalField("排查项目：", "", orderItem.projectName, false);
        // The regex removes line breaks so the content shows as one run of text.
        editUtil.addConditionalField("排查内容：", "", orderItem.projectContent.replaceAll("\\n", ""), false);
        editUtil.addDivider(binding.detailMoreinfoLayout);

        // A null result shows an empty field; otherwise the index picks the label, e.g. 0 gives
        // "异常". A value outside 0..1 would throw here.
        String initial =
                orderItem.inspectResult == null ? "" : resultOptions[orderItem.inspectResult];
        resultView = editUtil.addMoreInfoItem(
                "排查结果：",
                initial,
                v ->
                        showSingleChoiceDialog(
                                "请选择",
                                resultOptions,
                                (d, which) -> {
                                    d.dismiss();
                                    resultView.setText(resultOptions[which]);
                                    // Only the picker's local selectedResult changes here;
                                    // orderItem.inspectResult is written later, in saveResult.
                                    if (which == 1) {
                                        resultView.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
                                    } else {
                                        resultView.setTextColor(ContextCompat.getColor(activity, R.color.color1));
                                    }
                                    selectedResult = which;
                                    updateMendSection(which == 1);
                                }),
                R.drawable.daily_check_more,
                false,
                editable,
                binding.detailMoreinfoLayout);
        // Same colouring as the picker: normal in black_title, abnormal or unset in color1.
        if (orderItem.inspectResult != null && orderItem.inspectResult == 1) {
            resultView.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        } else {
            resultView.setTextColor(ContextCompat.getColor(activity, R.color.color1));
        }
        // With no recorded result, the danger section stays empty until the user chooses one.
        if (orderItem.inspectResult != null) {
            updateMendSection(orderItem.inspectResult == 1);
        }
    }

    /**
     * Normal removes the add button and hides the danger list without deleting its editors, so
     * switching back to abnormal shows them again. The child-count checks stop repeated choices
     * from adding a second button or duplicate editors. Existing entries each get an editor; an
     * empty list gets one blank editor when editable.
     */
    private void updateMendSection(boolean normal) {
        if (normal) {
            binding.detailBottomLayout.removeAllViews();
            binding.detailMoreinfoLayoutAdd.setVisibility(View.GONE);
        } else {
            if (binding.detailBottomLayout.getChildCount() == 0 && editable) {
                binding.detailBottomLayout.setPadding(0,0,0, CommonUtils.dpToPx(activity,10.0F));
                editUtil.addAddButton(
                        "添加隐患点", this::onAddMendClick, 0, R.drawable.shape_corner_blue_dprevent, binding.detailBottomLayout);
            }
            binding.detailMoreinfoLayoutAdd.setVisibility(View.VISIBLE);
            if (binding.detailMoreinfoLayoutAdd.getChildCount() == 0) {
                if (orderItem.mendItemList == null || orderItem.mendItemList.size() == 0) {
                    if (editable) {
                        addMendItemView(null);
                    }
                } else {
                    for (int i = 0; i < orderItem.mendItemList.size(); i++) {
                        addMendItemView(orderItem.mendItemList.get(i));
                    }
                }
            }
        }
    }

    private void onAddMendClick(View v) {
        addMendItemView(null);
        // Posting delays the scroll until the new editor has been laid out, so scrolling to the
        // bottom actually reveals it.
        binding.bmDetailScroll.post(this::applyThemeBackground);
    }

    private void applyThemeBackground() {
        binding.bmDetailScroll.fullScroll(View.FOCUS_DOWN);
    }

    private void addMendItemView(DpreventDetailResult.OrderItemListBean.MendItemListBean item) {
        // A blank entry is appended to the item's list first, so the editor writes into the same
        // object that saveResult later checks.
        if (item == null) {
            item = new DpreventDetailResult.OrderItemListBean.MendItemListBean();
            if (orderItem.mendItemList == null) orderItem.mendItemList = new ArrayList<>();
            orderItem.mendItemList.add(item);
        }
        editUtil.addDangerItemEditor(this, editUtil,item,
                this::removeMendItem,
                editable,binding.detailMoreinfoLayoutAdd);
    }

    private void removeMendItem(int idx) {
        // Indices past the end are ignored. mendIndex keeps pointing at the same entry: with
        // mendIndex 3, removing 1 gives 2. Removing the bound entry itself resets it to -1, so a
        // pending upload is discarded.
        if (orderItem.mendItemList.size() > idx) {
            orderItem.mendItemList.remove(idx);
            if (mendIndex == idx) mendIndex = -1;
            else if (mendIndex > idx) mendIndex--;
        }
    }

    /**
     * Previews the current image if there is one; otherwise opens the picker,
     * asking for the camera permission first when it is not granted.
     */
    private void scrollToTop() {
        // imagePath comes either from the entry's stored image, set in bindDangerImage, or from
        // the last successful pick.
        if (!TextUtils.isEmpty(imagePath)) {
            BMImagePreviewActivity.start(this, null, imagePath);
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            BoxingConfig singleImgConfig =
                    new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                            .needCamera(R.drawable.ic_boxing_camera_white)
                            .withMediaPlaceHolderRes(R.drawable.pic_loading);
            Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, requestCode3);
        } else {
            // Code 48 is the one onRequestPermissionsResult handles; the warning appears at once,
            // while the system dialog is still showing.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA},
                    48);
            SnackbarUtils.showWarning(
                    this, "需要您的授权同意才能访问相机，用于拍照后上传图片，否则无法使用拍照功能。");
        }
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
    protected void renderData(Object data) {
    }

    @Override
    protected ArrayList<Section> parseSections(NCPeopleAll flowData) {
        return null;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object data) {
        return null;
    }

    @Override
    protected boolean canSelectAll(NCPeopleAll flowData) {
        return false;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object data) {
        return null;
    }

    @Override
    protected void doSubmit(String nodeCode) {
        // no-op
    }

    @Override
    protected android.content.Intent finishBack() {
        return null;
    }

    /**
     * Handles the result coming back from {@code BoxingActivity}.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                final List<BaseMedia> medias = Boxing.getResult(data);
                // An empty or missing result leaves imagePath and the entry unchanged.
                if (medias == null || medias.size() == 0) return;
                // Only the first item is used, which is all the single-image mode returns.
                imagePath = medias.get(0).getPath();
                setupScrollListener();
                break;
        }
    }

    /**
     * Uploads the captured image to the backend once the user selects it in {@code BoxingActivity}.
     */
    private void setupScrollListener() {
        showDefaultLoading();
        File attachFile = new File(imagePath);
        HashMap<String, String> headMap = new HashMap<>();
        // These headers identify the user and the business module the file belongs to.
        headMap.put("currentUserCode", AppState.getEncryptedUserId());
        headMap.put("appcode", "dprevent");
        headMap.put("pmInsType", "A");
        headMap.put("pmInsTypePart", "1");
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), attachFile);
        Map<String, RequestBody> fileMap = new HashMap<>();
        // The key carries the form field name "files" plus a filename attribute built from the
        // encoded file name, so the request part names the file as well as the field.
        fileMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(attachFile), fileRequestBody);
        // The request runs on the io scheduler and the callback on the main thread, because the
        // callback hides loading and edits views.
        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(headMap, fileMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> {
                            NCResult<BPSUploadFileResult> mData =
                                    r;
                            hideLoading();
                            // Only the first returned record is attached; an empty list just
                            // clears the loading state and leaves the entry without an image.
                            if (!mData.data.sysFiles.isEmpty()) {
                                toAttachModel(mData.data.sysFiles.get(0));
                            }
                        },
                        t -> {
                            hideLoading();
                            SnackbarUtils.showWarning(this, "图片上传失败");
                        });
    }


    /**
     * Skipped when no text view or entry is bound. Otherwise the entry's image list is replaced by
     * a new one-element list, so this path keeps at most one image per entry. The upload record is
     * then copied field by field into the bean type the item uses.
     */
    private void toAttachModel(MMDetailResult.NmaFileBean sysFile) {
        if (dangerImgView != null && mendIndex != -1) {
            dangerImgView.setText(sysFile.fileName);
            orderItem.mendItemList.get(mendIndex).dangerImg = new ArrayList<>();
            DpreventDetailResult.DangerImgBean bean =
                    new DpreventDetailResult.DangerImgBean();
            bean.anonymousFilePath = sysFile.anonymousFilePath;
            bean.apiFilePath = sysFile.apiFilePath;
            bean.createdTime = sysFile.createdTime;
            bean.creator = sysFile.creator;
            bean.downLoadUrl = sysFile.downLoadUrl;
            bean.enabled = sysFile.enabled;
            bean.fileName = sysFile.fileName;
            bean.fileSize = sysFile.fileSize;
            bean.fileType = sysFile.fileType;
            bean.id = sysFile.id;
            bean.mobileFilePath = sysFile.mobileFilePath;
            bean.modifiedTime = sysFile.modifiedTime;
            bean.modifier = sysFile.modifier;
            bean.pmInsId = sysFile.pmInsId;
            bean.pmInsTypePart = sysFile.pmInsTypePart;
            orderItem.mendItemList.get(mendIndex).dangerImg.add(bean);
        }
    }

    /**
     * Checks run in order: a result must exist, abnormal needs at least one entry, then every
     * entry needs text. For example, choosing normal sets inspectResult to 1, empties the list,
     * skips the loop and returns the item.
     */
    private void saveResult() {
        if (selectedResult != -1) {
            orderItem.inspectResult = Integer.valueOf(selectedResult);
        }
        if (orderItem.inspectResult == null) {
            showMessage("请选择排查结果");
            return;
        }

        // With the abnormal index 0, an empty or null danger list is rejected before the field
        // checks run.
        if (orderItem.inspectResult == 0 && (orderItem.mendItemList == null || orderItem.mendItemList.size() == 0)) {
            showMessage("请添加隐患信息");
            return;
        }

        if (orderItem.inspectResult == 1) {
            // Normal discards any entries left over from an earlier abnormal choice, so none are
            // returned.
            orderItem.mendItemList = new ArrayList<>();
        }

        boolean flag = false;
        // Each entry needs a remark, a suggested measure and an expected finish time; the image is
        // not checked.
        for (int i = 0; i < orderItem.mendItemList.size(); i++) {
            if (TextUtils.isEmpty(orderItem.mendItemList.get(i).inspectResultRemark) ||
                    TextUtils.isEmpty(orderItem.mendItemList.get(i).suggestMeasure) ||
                    TextUtils.isEmpty(orderItem.mendItemList.get(i).expectFinishedTime)) {
                flag = true;
                break;
            }
        }

        if (flag) {
            showMessage("请填写隐患信息");
            return;
        }
        Intent res = new Intent();
        res.putExtra("data", orderItem);
        setResult(RESULT_OK, res);
        finish();
    }

    /**
     * Called by a danger editor with its own text view and list position. Switching to another
     * entry clears imagePath, so the previous entry's picture is not previewed. The entry's first
     * stored image then supplies the path, and scrollToTop decides between preview and picker.
     */
    public void bindDangerImage(TextView dangerImgView, int position) {
        this.dangerImgView = dangerImgView;
        if (position != mendIndex) {
            imagePath = "";
        }
        mendIndex = position;
        if (orderItem.mendItemList != null && orderItem.mendItemList.size() > mendIndex) {
            if (orderItem.mendItemList.get(mendIndex).dangerImg != null && orderItem.mendItemList.get(mendIndex).dangerImg.size() != 0) {
                imagePath = orderItem.mendItemList.get(mendIndex).dangerImg.get(0).mobileFilePath;
            }
        }
        scrollToTop();
        // The long-click listener reads the mendIndex field when clicked, not the position passed
        // in. It clears the stored images, the label and the path, so the next tap opens the
        // picker.
        this.dangerImgView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (orderItem.mendItemList.get(mendIndex).dangerImg != null) {
                            orderItem.mendItemList.get(mendIndex).dangerImg.clear();
                        }
                        DailyCheckEditActivity.this.dangerImgView.setText("");
                        imagePath = "";
                        return true;
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is cancelled, does nothing. A denial still
        // opens the picker, only without the camera tile, so the gallery remains usable; a grant
        // adds the camera option.
        if (requestCode == 48 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                BoxingConfig singleImgConfig =
                        new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.drawable.pic_loading);
                Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, requestCode3);
            } else {
                BoxingConfig singleImgConfig =
                        new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                                .needCamera(R.drawable.ic_boxing_camera_white)
                                .withMediaPlaceHolderRes(R.drawable.pic_loading);
                Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, requestCode3);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
