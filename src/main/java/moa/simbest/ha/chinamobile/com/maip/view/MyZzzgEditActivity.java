/*
 * Shows one inspection item from a daily check order and lets the user edit parts of its first
 * mend entry: the danger level, the mend explanation and the mend image. loadData reads the item
 * and four permission flags from the launching Intent. initViews then builds read-only rows and
 * the editable rows, and starts asynchronous dictionary lookups that fill the option labels.
 * Picking an image goes through bindMendImageView, openCamera, the Boxing picker,
 * onActivityResult, the upload and toAttachModel, which writes the uploaded file into the item.
 * The save menu calls saveChanges, which copies the edits into the item and returns it to the
 * caller as the "data" extra.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.MyZzzgDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.UserSuggesResultData;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 排查项目编辑
 */
public class MyZzzgEditActivity extends SfBaseDetailActivity<Object> {
    // 排查项目编辑--开始
    private EditUtil editUtil;
    /**
     * mendStatusView supplies the label that saveChanges copies into mendStatusDesc when
     * mendStatus is non-empty; dangerLevelView shows the current or newly chosen danger level
     * label.
     */
    TextView mendStatusView, dangerLevelView;
    /**
     * Permission flags read from Intent extras in loadData, defaulting to false; any one of them
     * being true adds the save menu. checkCanEdit starts the mend-status lookup and safeCanEdit
     * starts the danger-level lookup and makes the danger-level row clickable. initViews may
     * override mendCanEdit.
     */
    private boolean canEdit, checkCanEdit, safeCanEdit, mendCanEdit;
    private TextView mendExplainView, mendImageView, dangerImageView;
    /**
     * The item being edited; saveChanges and toAttachModel change it in place, and it is what gets
     * returned to the caller.
     */
    private MyZzzgDetailResult.DailyOrderItemsDTO dailyOrderItem;
    /**
     * Both come from Intent extras and default to 0. position values 1, 2 and 3 lock the mend
     * fields in initViews.
     */
    private int pos, position;
    private String[] resultLabels = new String[]{"异常", "正常"};
    /**
     * Option lists and label arrays are parallel: the label at index i describes the option at
     * index i, so a dialog choice index selects from both. The label arrays start empty until the
     * matching lookup returns.
     */
    List<UserSuggesResultData> mendStatusOptions, dangerLevelOptions;
    String[] mendStatusLabels = new String[]{}, dangerLevelLabels = new String[]{};
    /**
     * -1 means no inspect result was chosen, and saveChanges then leaves inspectResult untouched.
     */
    private int selectedInspectResult = -1;
    // 排查项目编辑--结束

    private String imagePath;
    /**
     * Request code for the Boxing picker, matched in onActivityResult to start the upload.
     */
    private final int boxingRequestCode = 18;

    /**
     * The base-class hooks down to isFabEnabled return fixed values or do nothing, so this screen
     * gives the base class no sections, suggestions, attachments or submit action; isUploadBlocked
     * is the only one deferring to super.
     */
    @Override
    protected boolean canSelectAll(NCPeopleAll originPeople) {
        return false;
    }

    @Override
    protected ArrayList<Section> parseSections(final NCPeopleAll people) {
        return null;
    }

    @Override
    protected void doSubmit(String selectedLastPersonId) {

    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object responseBaseM) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object responseBaseM) {
        return null;
    }

    @Override
    protected void renderData(Object detailInfo) {

    }

    @Override
    protected Intent finishBack() {
        return null;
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
    public boolean isFabEnabled() {
        return false;
    }

    /**
     * Every branch inflates the same save menu, so the menu appears whenever at least one of the
     * four edit flags is true and is absent otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (canEdit) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        } else if (safeCanEdit) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        } else if (checkCanEdit) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        } else if (mendCanEdit) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving finishes the activity, yet the item is still passed on to super afterwards.
        if (item.getItemId() == R.id.ab_save) {
            saveChanges();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData(Intent data) {
        // Missing extras fall back to 0 and false, so a launch without flags gives a read-only
        // screen with no save menu. invalidateOptionsMenu makes the menu reflect the flags just
        // read.
        pos = data.getIntExtra("pos", 0);
        position = data.getIntExtra("position", 0);
        dailyOrderItem = data.getParcelableExtra("item");
        canEdit = data.getBooleanExtra("canEdit", false);
        mendCanEdit = data.getBooleanExtra("mendCanEdit", false);
        checkCanEdit = data.getBooleanExtra("checkCanEdit", false);
        safeCanEdit = data.getBooleanExtra("safeCanEdit", false);
        invalidateOptionsMenu();
    }

    @Override
    protected void initData() {
        hideLoading();
    }

    @Override
    protected void initViews() {
        // super.initViews must run first because the binding and layouts used below are accessed
        // afterwards. The two dictionary lookups are only started here and finish asynchronously,
        // after the rows are built.
        super.initViews();
        if (checkCanEdit) {
            scrollToTop();
        }
        if (safeCanEdit) {
            setupScrollListener();
        }

        editUtil = new EditUtil(activity, getLayoutInflater(), getSecondaryLayout());
        editUtil.addVerticalDivider(getPrimaryLayout());
        binding.detailBaseinfoLayout.setVisibility(View.GONE);
        binding.titleRelativelayout.setVisibility(View.GONE);
        binding.fifthAction.setVisibility(View.GONE);
        binding.sixthAction.setVisibility(View.GONE);
        binding.baseLine.setVisibility(View.GONE);
        binding.detailTodoLayout.setVisibility(View.GONE);
        editUtil.setMinSpan(22);

        String empty = "";
        String split = "：";
        // dailyOrderItem must be non-null here, and projectContent must be non-null because
        // replaceAll is called on it; that call strips newline characters so the content shows on
        // one line.
        editUtil.addConditionalField("排查项目" + split, empty, dailyOrderItem.projectName, false);
        editUtil.addConditionalField("排查项目分类" + split, empty, dailyOrderItem.projectCategoryName, false);
        editUtil.addConditionalField("排查内容" + split, empty, dailyOrderItem.projectContent.replaceAll("\\n",""), false);
        // null shows "未填报", the value 1 shows "正常" in the title colour, and any other value, for
        // example 0, shows "异常" in color1.
        if (dailyOrderItem.inspectResult == null) {
            editUtil.addConditionalField("排查结果" + split, empty, "未填报", false).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black_title));
        } else if (dailyOrderItem.inspectResult != null && dailyOrderItem.inspectResult == 1) {
            editUtil.addConditionalField("排查结果" + split, empty, "正常", false).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.black_title));
        } else {
            editUtil.addConditionalField("排查结果" + split, empty, "异常", false).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color1));
        }
        // Only the first mend entry is shown and edited, so mendItemList must hold at least one
        // entry or this line throws.
        MyZzzgDetailResult.DailyOrderItemsDTO.MendItemListDTO mendItem = dailyOrderItem.mendItemList.get(0);

        // 异常详情
        editUtil.addDivider(binding.detailMoreinfoLayout);
        editUtil.addConditionalField("异常结果描述" + split, empty, mendItem.inspectResultRemark, false);
        // The row shows the first danger image's file name, or "无" when there is none. It becomes
        // clickable and takes the theme colour only when an image exists, and the click opens a
        // preview of that image's anonymous path.
        dangerImageView = editUtil.addConditionalField("隐患图示" + split, empty, getDangerImageName(mendItem), false);
        if (mendItem.dangerImg != null && mendItem.dangerImg.size() > 0) {
            dangerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String filePath = getDangerImagePath(mendItem);
                    Intent intent = new Intent(activity, BMImagePreviewActivity.class);
                    intent.putExtra("fileUri", filePath);
                    activity.startActivity(intent);
                }
            });
            dangerImageView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.theme_color_primary));
        }

        editUtil.addConditionalField("建议整改措施" + split, empty, mendItem.suggestMeasure, false);
        editUtil.addConditionalField("期待整改期限" + split, empty, mendItem.expectFinishedTime, false);

        // 整改详情
        editUtil.addDivider(binding.detailMoreinfoLayout);
        editUtil.addConditionalField("整改状态" + split, empty, mendItem.mendStatusDesc, false);
        editUtil.addConditionalField("整改人" + split, empty, mendItem.mendTruename, false);
        editUtil.addConditionalField("整改日期" + split, empty, mendItem.mendTime, false);
        // 安检组可以修改的项目
        dangerLevelView = editUtil.addRedIconOptionRow("隐患等级" + split, empty, mendItem.dangerLevelDesc, !safeCanEdit ? null : v -> {
            showSingleChoiceDialog("请选择", dangerLevelLabels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dangerLevelView.setText(dangerLevelLabels[which]);
                    dangerLevel = dangerLevelOptions.get(which).value;
                }
            });
        });

        // This overrides the mendCanEdit extra. An empty mend explanation unlocks the mend fields,
        // but position 1, 2 or 3 locks them again regardless. For example, position 0 with an
        // empty explanation is editable, while position 2 with the same data is not.
        if (CommonUtils.isStringEmpty(mendItem.mendFinishExplain)) {
            mendCanEdit = true;
        }
        if (position == 2 || position == 3 || position == 1) {
            mendCanEdit = false;
        }
        // The explanation row is editable only when mendCanEdit is set, and saveChanges always
        // reads its text back.
        mendExplainView = editUtil.addMoreInfoItem("整改说明" + split, CommonUtils.isStringEmpty(mendItem.mendFinishExplain) ? empty : mendItem.mendFinishExplain, null, R.drawable.daily_check_edit, true, mendCanEdit, getSecondaryLayout());
        String defaultValue = "无";
        String fileName = defaultValue;
        if (mendItem.mendImg != null && mendItem.mendImg.size() > 0) {
            fileName = mendItem.mendImg.get(0).fileName;
        }
        // The row shows the first mend image's file name, or "无". The placeholder listener passed
        // here is replaced on the next line by onMendImageClicked.
        mendImageView = editUtil.addMoreInfoItem("整改图示" + split, fileName, v -> ignoreClick(v), R.drawable.daily_check_add_pic, false, mendCanEdit, getSecondaryLayout());
        mendImageView.setOnClickListener(view -> onMendImageClicked(mendItem, view));
    }

    /**
     * In edit mode the click always works on mend entry 0 through bindMendImageView. In read-only
     * mode it previews the first mend image's mobile path if there is one and otherwise does
     * nothing.
     */
    private void onMendImageClicked(MyZzzgDetailResult.DailyOrderItemsDTO.MendItemListDTO mendItem, View v) {
        // 当不处于可编辑状态时显示大图
        if (mendCanEdit) {
            bindMendImageView(mendImageView, 0);
            return;
        }
        if (mendItem.mendImg != null && mendItem.mendImg.size() > 0) {
            BMImagePreviewActivity.start(this, null, mendItem.mendImg.get(0).mobileFilePath);
        }
    }

    /**
     * Returns "无" for a null or empty danger image list, otherwise the first image's file name;
     * getDangerImagePath follows the same rule but returns null and the anonymous path.
     */
    public String getDangerImageName(MyZzzgDetailResult.DailyOrderItemsDTO.MendItemListDTO mendDTO) {
        if (mendDTO.dangerImg == null || (mendDTO.dangerImg != null && mendDTO.dangerImg.size() == 0)) {
            return "无";
        }
        return mendDTO.dangerImg.get(0).fileName;
    }

    public String getDangerImagePath(MyZzzgDetailResult.DailyOrderItemsDTO.MendItemListDTO mendDTO) {
        if (mendDTO.dangerImg == null || (mendDTO.dangerImg != null && mendDTO.dangerImg.size() == 0)) {
            return null;
        }
        return mendDTO.dangerImg.get(0).anonymousFilePath;
    }

    /**
     * Requests the "dangerMendStatus" dictionary and fills mendStatusLabels and mendStatusOptions.
     * It runs only when checkCanEdit is set. The request map nests the user code under "kv" and
     * the dictionary type under "bodyParam", which "jsonName" names.
     */
    private void scrollToTop() {
        // 获取用户建议数据
        mendStatusOptions = new ArrayList<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> mainparms = new HashMap<String, Object>();
        mainparms.put("appCode", "dprevent");
        mainparms.put("kv", kv);
        mainparms.put("noAction", 1);
        Map<String, Object> subparms = new HashMap<String, Object>();
        subparms.put("dictType", "dangerMendStatus");
        mainparms.put("bodyParam", subparms);
        mainparms.put("jsonName", "bodyParam");

        // The call runs on the io scheduler and its callbacks on the main thread, so the label
        // arrays are only assigned on the UI thread. The handle is kept in subscription.
        subscription = ApiClient.getTokenApi().getUserSugges("sys$dictValue$findDictValue$api", mainparms)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<UserSuggesResultData>>>() {
                    @Override
                    public void call(NCResult<List<UserSuggesResultData>> object) {
                        hideLoading();
                        // An empty or null result keeps the empty labels. Each description is
                        // placed at its item's indexOf position, so label i lines up with option
                        // i.
                        if (object != null && object.data.size() > 0) {
                            String[] names = new String[object.data.size()];
                            for (UserSuggesResultData item : object.data) {
                                names[object.data.indexOf(item)] = item.description;
                            }
                            mendStatusLabels = names;
                            mendStatusOptions = object.data;
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the labels stay empty, a network message is shown, and the
                        // error is passed to APIException.
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Same request as scrollToTop but for the "dangerLevel" dictionary; it fills dangerLevelLabels
     * and dangerLevelOptions used by the danger-level dialog, and runs only when safeCanEdit is
     * set.
     */
    private void setupScrollListener() {
        dangerLevelOptions = new ArrayList<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> mainparms = new HashMap<String, Object>();
        mainparms.put("appCode", "dprevent");
        mainparms.put("kv", kv);
        mainparms.put("noAction", 1);
        Map<String, Object> subparms = new HashMap<String, Object>();
        subparms.put("dictType", "dangerLevel");
        mainparms.put("bodyParam", subparms);
        mainparms.put("jsonName", "bodyParam");

        subscription = ApiClient.getTokenApi().getUserSugges("sys$dictValue$findDictValue$api", mainparms)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<UserSuggesResultData>>>() {
                    @Override
                    public void call(NCResult<List<UserSuggesResultData>> object) {
                        hideLoading();
                        if (object != null && object.data.size() > 0) {
                            String[] names = new String[object.data.size()];
                            for (UserSuggesResultData item : object.data) {
                                names[object.data.indexOf(item)] = item.description;
                            }
                            dangerLevelLabels = names;
                            dangerLevelOptions = object.data;
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, throwable);
                    }
                });

    }

    /**
     * An existing imagePath is previewed instead of starting a new pick; the long-click handler
     * clears it to allow a new one. Without the camera permission, code 48 is requested and
     * onRequestPermissionsResult opens the picker once the user answers.
     */
    private void openCamera() {
        if (!TextUtils.isEmpty(imagePath)) {
            BMImagePreviewActivity.start(this, null, imagePath);
        } else {
            if (androidx.core.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                com.bilibili.boxing.Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white)
                        .withMediaPlaceHolderRes(R.drawable.pic_loading))
                        .withIntent(this, BoxingActivity.class)
                        .start(this, boxingRequestCode);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 48);
                SnackbarUtils.showWarning(this, "需要您的授权同意才能访问相机，用于拍照后上传图片，否则无法使用拍照功能。");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case boxingRequestCode:
                // Only the first selected media is used. Its local path becomes imagePath and is
                // uploaded at once.
                List<BaseMedia> medias = com.bilibili.boxing.Boxing.getResult(data);
                if (medias != null && medias.size() != 0) {
                    imagePath = medias.get(0).getPath();
                    applyThemeBackground();
                }
                break;
        }
    }

    /**
     * Uploads the file at imagePath as multipart form data with the user code and fixed app and
     * instance-type fields. The map key embeds a filename attribute after the part name "files",
     * using the encoded file name. The loading indicator stays up until either callback hides it.
     */
    private void applyThemeBackground() {
        showLoading();
        File file = new File(imagePath);
        Map<String, RequestBody> fileParam = new HashMap<>();

        HashMap<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", "dprevent");
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        fileParam.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestBody);
        subscription = ApiClient.getTokenApi().uploadBPSFile(params, fileParam)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> param) {
                        hideLoading();
                        // On success only the first returned sys file is attached; on failure only
                        // a warning is shown, so the entry's images stay as they were.
                        if (!param.data.sysFiles.isEmpty()) {
                            final MMDetailResult.NmaFileBean planBbototyp = param.data.sysFiles.get(0);
                            toAttachModel(planBbototyp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        SnackbarUtils.showWarning(MyZzzgEditActivity.this, "图片上传失败");
                    }
                });
    }

    /**
     * Needs a bound row and a selected index, which bindMendImageView sets before the picker
     * opens. It replaces that mend entry's image list with a single DangerImgBean copied field by
     * field from the upload result. The change lives only in dailyOrderItem until saveChanges
     * returns it.
     */
    private void toAttachModel(MMDetailResult.NmaFileBean planBbototyp) {
        hideLoading();
        if (mendImageView != null && selectedImageIndex != -1) {
            mendImageView.setText(planBbototyp.fileName);
            dailyOrderItem.mendItemList.get(selectedImageIndex).mendImg = new ArrayList<>();
            MyZzzgDetailResult.DangerImgBean mendItemDto = new MyZzzgDetailResult.DangerImgBean();
            mendItemDto.anonymousFilePath = planBbototyp.anonymousFilePath;
            mendItemDto.apiFilePath = planBbototyp.apiFilePath;
            mendItemDto.createdTime = planBbototyp.createdTime;
            mendItemDto.creator = planBbototyp.creator;
            mendItemDto.downLoadUrl = planBbototyp.downLoadUrl;
            mendItemDto.enabled = planBbototyp.enabled;
            mendItemDto.fileName = planBbototyp.fileName;
            mendItemDto.fileSize = planBbototyp.fileSize;
            mendItemDto.fileType = planBbototyp.fileType;
            mendItemDto.id = planBbototyp.id;
            mendItemDto.mobileFilePath = planBbototyp.mobileFilePath;
            mendItemDto.modifiedTime = planBbototyp.modifiedTime;
            mendItemDto.modifier = planBbototyp.modifier;
            mendItemDto.pmInsId = planBbototyp.pmInsId;
            mendItemDto.pmInsTypePart = planBbototyp.pmInsTypePart;
            dailyOrderItem.mendItemList.get(selectedImageIndex).mendImg.add(mendItemDto);
        }
    }

    /**
     * Each optional edit is applied only when it was made: -1 and empty strings mean untouched,
     * and the chosen value and the label shown on screen are copied together. The explanation text
     * is always copied, so clearing the field saves an empty string. The whole item is returned
     * with RESULT_OK under "data".
     */
    private void saveChanges() {
        if (selectedInspectResult != -1) {
            dailyOrderItem.inspectResult = new Integer(selectedInspectResult);
        }
        if (!mendStatus.equals("")) {
            dailyOrderItem.mendItemList.get(0).mendStatusDesc = "" + mendStatusView.getText().toString();
            dailyOrderItem.mendItemList.get(0).mendStatus = mendStatus;
        }
        if (!dangerLevel.equals("")) {
            dailyOrderItem.mendItemList.get(0).dangerLevelDesc = "" + dangerLevelView.getText().toString();
            dailyOrderItem.mendItemList.get(0).dangerLevel = dangerLevel;
        }
        dailyOrderItem.mendItemList.get(0).mendFinishExplain = "" + mendExplainView.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("data", dailyOrderItem);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private static void ignoreClick(View clickedView) {
    }

    /**
     * Dictionary values chosen in dialogs, where empty means no choice; dangerLevel is set by the
     * danger-level dialog.
     */
    String dangerLevel = "";
    String mendStatus = "";

    /**
     * Index of the mend entry whose image is being edited; -1 until the first bind, which also
     * blocks toAttachModel.
     */
    private int selectedImageIndex = -1;

    /**
     * Switching to a different entry clears imagePath, then reloads it from that entry's first
     * image if one exists, so openCamera previews an existing image and opens the picker
     * otherwise. For example, the first click on entry 0 with no images moves the index from -1 to
     * 0, leaves imagePath empty, and opens the picker.
     */
    public void bindMendImageView(TextView mendImageView, int itemIndex) {
        this.mendImageView = mendImageView;
        if (itemIndex != selectedImageIndex) {
            // 重置所选图片
            imagePath = "";
        }
        selectedImageIndex = itemIndex;
        if (dailyOrderItem.mendItemList != null && dailyOrderItem.mendItemList.size() > selectedImageIndex) {
            if (dailyOrderItem.mendItemList.get(selectedImageIndex).mendImg != null && dailyOrderItem.mendItemList.get(selectedImageIndex).mendImg.size() != 0) {
                imagePath = dailyOrderItem.mendItemList.get(selectedImageIndex).mendImg.get(0).anonymousFilePath;
            }
        }
        openCamera();
        // A long press removes the entry's images and clears the label and imagePath, so the next
        // click opens the picker instead of a preview.
        mendImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dailyOrderItem.mendItemList.get(selectedImageIndex).mendImg != null) {
                    dailyOrderItem.mendItemList.get(selectedImageIndex).mendImg.clear();
                }
                MyZzzgEditActivity.this.mendImageView.setText("");
                imagePath = "";
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Either way the picker opens after the answer to request 48: with the camera option when
        // the permission was granted, and gallery-only when it was denied.
        if (requestCode == 48 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                com.bilibili.boxing.Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .withMediaPlaceHolderRes(R.drawable.pic_loading))
                        .withIntent(this, BoxingActivity.class)
                        .start(this, boxingRequestCode);
            } else {
                com.bilibili.boxing.Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white)
                        .withMediaPlaceHolderRes(R.drawable.pic_loading))
                        .withIntent(this, BoxingActivity.class)
                        .start(this, boxingRequestCode);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
