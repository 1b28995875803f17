/*
 * Builds and submits a form for one piece of office equipment: either a new record (isAdd) or an
 * existing one to view or edit, with computer-only rows for memory, disk and software versions.
 * requestData loads either the responsible-organisation data for a new record or the stored record
 * by itemId, and bindData then lays out every row through EditUtil from the content field and, for
 * new records, from orgData. Dictionary pickers fill the category, brand and version rows and keep
 * the chosen ids in fields that the save step reads later. Saving gathers the form into
 * saveParams, runs the asset-tag lookup first, and only when that lookup succeeds posts a create
 * or update; the screen then finishes with result code 29002. A photo of the asset tag can be
 * taken or picked and uploaded for OCR, and a recognised number fills the tag field and triggers
 * the same lookup that runs when the tag field loses focus.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglOrgData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.ImageEngineFactory;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import permissions.dispatcher.PermissionRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Typed on NSbglDetailResult.Content. requestData hands the loaded data to onDataLoaded, and
 * bindData builds the rows. The overrides at the end turn off the floating button and return null
 * for suggestions, attachments and the back intent.
 */
public class NsbglTypeBAddActivity extends NewBaseDetailActivity<NSbglDetailResult.Content> {

    /**
     * Sent as the kv id in the detail request that requestData makes whenever the screen is not in
     * editable add mode.
     */
    private String itemId;
    private String pmInsType;
    /**
     * Shown read-only in add mode and sent as equipmentUsageName on create. The text 营业 maps
     * equipmentUsageValue to "1"; any other value, null included, maps it to "2".
     */
    private String usageName;
    private String creatWhich;
    /**
     * Replaced by a new instance in each bindData call. It owns the rows and returns their values
     * by key to the save and edit paths.
     */
    private EditUtil editUtil;

    /**
     * If the extras are missing, isComputer defaults to true, and canEdit and isAdd default to
     * false. canEdit together with isAdd selects the org-data load and the 保存 button. canEdit
     * without isAdd selects the 修改 button.
     */
    boolean isComputer;
    boolean canEdit;
    boolean isAdd;

    /**
     * These are assigned from EditUtil return values in bindData. The category watcher writes to
     * several of them, so each must already be assigned before the user first changes the
     * category. bindData builds them all in the same pass, before any user input can arrive.
     */
    TextView assetTagView;
    TextView categoryView;
    TextView brandView;
    TextView equipmentNameView;
    TextView itemModelView;
    TextView osVersionView;
    TextView officeVersionView;
    TextView startDateView;
    TextView producedDateView;
    TextView priceView;
    TextView siteView;
    TextView maintenanceEndView;

    /**
     * Set only when a choice is made in showDictPicker. categoryId and brandId take the option id,
     * and the two version fields take the option value. Each starts null. The add-mode save sends
     * them as they are, while buildEditParams sends only the non-empty ones.
     */
    String categoryId;
    String brandId;
    String osVersionValue;
    String officeVersionValue;
    /**
     * Filled by requestData in add mode before onDataLoaded is called. bindData's add branch, the
     * add-mode save and the zc lookup all dereference it, so it must be non-null by then.
     */
    NsbglOrgData orgData;
    /**
     * An empty instance from readIntent in add mode. Otherwise requestData replaces it with the
     * server record, and bindData and buildEditParams read this field rather than bindData's
     * argument.
     */
    private NSbglDetailResult.Content content;

    private int rowNumber=0;
    /**
     * Built by the save or edit click and read later by loadThemeBackground, once the asynchronous
     * asset lookup has returned. Each new click replaces the whole map.
     */
    private HashMap<String, Object> saveParams;

    /**
     * Reads the launch extras with their defaults. It also creates an empty Content, so that add
     * mode, which never loads a record, still has an object whose fields bindData can read.
     */
    @Override
    protected void readIntent(Intent intent) {
        itemId = intent.getStringExtra("itemId");
        pmInsType = intent.getStringExtra("pmInsType");
        usageName = intent.getStringExtra("equipmentUsageNameType");
        creatWhich = intent.getStringExtra("creatWhich");
        isComputer = intent.getBooleanExtra("isComputer", true);
        canEdit = intent.getBooleanExtra("canEditB", false);
        isAdd = intent.getBooleanExtra("isAdd", false);
        rowNumber=intent.getIntExtra("rowNumber",0);
        content=new NSbglDetailResult.Content();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Builds the whole form in one pass. The add branch shows placeholders, usageName and orgData,
     * and always enables its inputs. The other branch shows content values and enables pickers and
     * inputs only when canEdit is true. The detail argument is not read; both branches take values
     * from the content field.
     */
    @Override
    protected void bindData(NSbglDetailResult.Content detail) {
        // A new EditUtil on every call, so the rows and the values collected later belong to this
        // build only.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);

        binding.headerDivider.setVisibility(View.GONE);

        // The header title follows the isComputer extra in both branches, including the edit
        // branch.
        if (isComputer) {
            binding.selectableTextTwo.setText("新增电脑终端设备信息");
        } else {
            binding.selectableTextTwo.setText("新增外置设备信息");
        }

        binding.selectableTextOne.setText("提示：带*是必填");

        editUtil.addSingleTitleRow("设备基础信息", 0);
        if (isAdd) {
            // The device-number row has an empty key and fixed text, because a new record has no
            // number yet. It is not editable, so nothing meaningful is collected from it.
            editUtil.addHorizontalTextItem(true, "设备编号：", "", "系统自动生成", -1, false);
            // The category picker calls showDictPicker with an empty dictType. The request shape
            // for the category list is chosen by the api name alone.
            categoryView = editUtil.addIndexedRequiredOptionRow("设备类型：", true,
                    "equipmentCategoryName", "请选择",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDictPicker("", categoryView , "equipment$equipmentCategory$api$findCategoryList");
                        }
                    }, -1);
            // Runs on every change to the category text, including the change made by a picker
            // choice. It enables the tag field only when a category is present. It then clears the
            // tag, name, model, site and price, and resets the start date to 请选择, so values looked
            // up under a previous category do not survive a category switch.
            categoryView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!CommonUtils.isTextEmpty(categoryView)) {
                        assetTagView.setEnabled(true);
                    } else {
                        assetTagView.setEnabled(false);
                    }
                    assetTagView.setText("");
                    equipmentNameView.setText("");
                    itemModelView.setText("");
                    startDateView.setText("请选择");
                    siteView.setText("");
                    priceView.setText("");
                }
            });

            // The flag comes from SpUtils with a default of false and is passed to addDetailItem
            // together with the photo handler. The cast throws if something other than a Boolean
            // was stored under that key.
            boolean carOcrEnable = (boolean) SpUtils.get(activity, "carOcrEnable", false);
            assetTagView = editUtil.addDetailItem(true, "资产标签号：",
                    "参照资产管理系统", "assetTagNum",
                    content.assetTagNum, "", "",
                    true, this::onPhotoClick, carOcrEnable);
            // Stays disabled until the category watcher sees a category, so a tag cannot be typed
            // or looked up before a type is chosen.
            assetTagView.setEnabled(false);
            // Losing focus runs a lookup with the typed tag (empty num, zc false), which fills
            // name, model, start date, site and price from the asset record. The lookup is skipped
            // when the category text is 监控设备.
            assetTagView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // 执行失焦事件处理代码
                        if (!"监控设备".equals(categoryView.getText().toString())) {
                            fetchAssetInfo(false, "");
                        }
                    }

                }
            });
            // Brand options are requested per category, so the picker will not open until both the
            // category text and categoryId are present.
            brandView = editUtil.addIndexedRequiredOptionRow("品牌：", true,
                    "brandName", "请选择",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.isTextEmpty(categoryView) || CommonUtils.isStringEmpty(categoryId)) {
                                showMessage("请先选择设备类型！");
                            } else {
                                showDictPicker(categoryId, brandView , "equipment$equipmentBrand$api$findBrandList");

                            }
                        }
                    }, -1);
            // Editable, but a category choice overwrites it through showDictPicker, and a tag
            // lookup overwrites it when the record has a name.
            equipmentNameView = editUtil.addHorizontalTextItem(true, "设备名称：", "equipmentName", content.equipmentName, -1, true);
            editUtil.addHorizontalTextItem(true, "设备用途：", "equipmentUsageName", usageName, -1, false);
            editUtil.addSingleTitleRow("设备配置信息", 0);
            itemModelView = editUtil.addHorizontalTextItem(true, "规格型号：", "itemModel", content.itemModel, -1, true);
            // Computer-only rows that are limited to numeric input. For other devices, their keys
            // are passed to collectValuesStrict anyway on save.
            if (isComputer) {
                editUtil.addHorizontalTextItem(true, "内存(GB)：", "memory", content.memory, -1, true).setInputType(InputType.TYPE_CLASS_NUMBER);
                editUtil.addHorizontalTextItem(true, "硬盘容量(GB)：", "diskCapacity", content.diskCapacity, -1, true).setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            if (isComputer) {
                editUtil.addSingleTitleRow("设备软件版本信息", 0);
                osVersionView = editUtil.addIndexedRequiredOptionRow("操作系统：",
                        true,
                        "osVersionName",
                        "请选择",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDictPicker("osVersionType",
                                        osVersionView,
                                        "queryDictValue$api$queryByType");
                            }
                        }, -1);
                officeVersionView = editUtil.addIndexedRequiredOptionRow("OFFICE版本：",
                        true,
                        "officeVersionName",
                        "请选择",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDictPicker("officeVersionType", officeVersionView , "queryDictValue$api$queryByType");
                            }
                        }, -1);
            }

            editUtil.addSingleTitleRow("日期信息", 0);

            // When a start date is picked, it must be on or after the production date. Equal dates
            // pass because isEndNotBefore compares with <=. A pick that fails the check resets the
            // field to 请选择 after the message is shown.
            startDateView = editUtil.addRequiredDateField(true, true, EditUtil.EditType.time,
                    "开始启用日期：", "startUsingDate",
                    !CommonUtils.isStringEmpty(content.startUsingDate) ? content.startUsingDate : "请选择",
                    0, System.currentTimeMillis(), new CompleteCallback() {
                        @Override
                        public void onComplete(String time) {
                            startDateView.setText(time);
                            if (CommonUtils.isTextEmpty(producedDateView)) {
                                startDateView.setText(time);
                            } else {
                                if (!isEndNotBefore(time, producedDateView.getText().toString())) {
                                    Log.i("VVVVVVVV", "VVVVVVVV");
                                    activity.showMessage("设备生产日期必须早于开始启用日期！");
                                    startDateView.setText("请选择");
                                }
                            }

                        }
                    });
            startDateView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            // The mirror check from the production side. isEndNotBefore(start, produced) keeps
            // production on or before the start date, and a failing pick resets this field instead
            // of the start date.
            producedDateView = editUtil.addRequiredDateField(true, true, EditUtil.EditType.time,
                    "设备生产日期：", "producedDate",
                    "请选择",
                    0, 0, time -> {
                        producedDateView.setText(time);
                        if (CommonUtils.isTextEmpty(startDateView)) {
                            producedDateView.setText(time);
                        } else {
                            if (!isEndNotBefore(startDateView.getText().toString(), time)) {
                                Log.i("QQQQQQQQQQ", "QQQQQQQ");
                                activity.showMessage("设备生产日期必须早于开始启用日期！");
                                producedDateView.setText("请选择");
                            }
                        }
                    });
            producedDateView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            editUtil.addSingleTitleRow("归属信息", 0);
            // These three rows read orgData directly, so it must already be loaded when bindData
            // runs. They are read-only and are collected under their keys with the rest of the
            // form.
            editUtil.addHorizontalTextItem(true, "责任部门：", "responsibleDisplayName", orgData.getResponsibleDisplayName(), -1, false);
            editUtil.addHorizontalTextItem(true, "责任人姓名：", "principalName", orgData.getCurrentUser().getTruename(), -1, false);
            editUtil.addHorizontalTextItem(true, "责任人OA账号：", "principalUsername", orgData.getCurrentUser().getUsername(), -1, false);
            editUtil.addSingleTitleRow("维保信息", 0);

            // The maintenance end must not be before the start date. If no start date is shown,
            // only a message asking for one appears and this callback leaves the field alone.
            maintenanceEndView = editUtil.addEditableDateField(true, EditUtil.EditType.time,
                    "免费维保结束日期：", "maintenanceEndDate", "请选择", 0, 0, new CompleteCallback() {
                        @Override
                        public void onComplete(String time) {
                            if (CommonUtils.isTextEmpty(startDateView)) {
                                showMessage("请先选择设备启用日期");
                            } else {
                                if (!isEndNotBefore(time, startDateView.getText().toString())) {
                                    showMessage("免费维保结束日期必须晚于开始启用日期！");
                                    maintenanceEndView.setText("请选择");
                                }
                            }


                        }
                    });
            maintenanceEndView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));

            editUtil.addSingleTitleRow("设备其他信息", 0);
            // The first argument is false here, while the rows above pass true. These two rows are
            // filled by the tag lookup when the record has values, and are cleared by the category
            // watcher.
            priceView = editUtil.addHorizontalTextItem(false, "设备价格(万元)：", "equipmentPrice", content.equipmentPrice, -1, true);
            siteView = editUtil.addHorizontalTextItem(false, "设备地点名称(参照资产管理系统)：", "equipmentSite", content.equipmentSite, -1, true);

            // setFilters replaces any filters the row already had with a single 300-character
            // limit. Longer input is cut at entry, matching the hint.
            TextView remark = editUtil.addHorizontalTextItem(false, "备注：", "remark", content.remark, -1, true);
            remark.setHint("限300字");
            remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});


        } else {
            // The same layout, fed from content. canEdit decides whether each picker gets a
            // listener (null leaves the row without a click action) and whether each text row is
            // editable.
            editUtil.addHorizontalTextItem(true, "设备编号：", "", content.uniqueNum, -1, false);
            categoryView = editUtil.addIndexedRequiredOptionRow("设备类型：", true,
                    "equipmentCategoryName", content.equipmentCategoryName,
                    !canEdit ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDictPicker("", categoryView , "equipment$equipmentCategory$api$findCategoryList");
                        }
                    }, -1);
            // Attached only after the row has been created with its initial text, so the loaded
            // category does not trigger the clearing. Only a later category choice clears the
            // looked-up fields and the start date.
            categoryView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!CommonUtils.isTextEmpty(categoryView)) {
                        assetTagView.setEnabled(true);
                    } else {
                        assetTagView.setEnabled(false);
                    }
                    assetTagView.setText("");
                    equipmentNameView.setText("");
                    itemModelView.setText("");
                    startDateView.setText("请选择");
                    siteView.setText("");
                    priceView.setText("");
                }
            });

            boolean carOcrEnable = (boolean) SpUtils.get(activity, "carOcrEnable", false);
            // In this branch the photo action is checkCameraPermission, which does not ask for a
            // category first, unlike onPhotoClick. The tag field is not disabled here; the canEdit
            // argument is passed in its place.
            assetTagView = editUtil.addDetailItem(true, "资产标签号：",
                    "参照资产管理系统", "assetTagNum",
                    content.assetTagNum, "",
                    "",
                    canEdit, this::checkCameraPermission, carOcrEnable);

            assetTagView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // 执行失焦事件处理代码
                        if (!"监控设备".equals(categoryView.getText().toString())) {
                            fetchAssetInfo(false, "");
                        }
                    }

                }
            });
            brandView = editUtil.addIndexedRequiredOptionRow("品牌：", true,
                    "brandName", content.brandName,
                    !canEdit ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.isTextEmpty(categoryView) || CommonUtils.isStringEmpty(categoryId)) {
                                showMessage("请先选择设备类型！");
                            } else {
                                showDictPicker(categoryId, brandView,  "equipment$equipmentBrand$api$findBrandList");
                            }
                        }
                    }, -1);
            equipmentNameView = editUtil.addHorizontalTextItem(true, "设备名称：", "equipmentName", content.equipmentName, -1, canEdit);
            editUtil.addHorizontalTextItem(true, "设备用途：", "equipmentUsageName", content.equipmentUsageName, -1, false);
            editUtil.addSingleTitleRow("设备配置信息", 0);
            itemModelView = editUtil.addHorizontalTextItem(true, "规格型号：", "itemModel", content.itemModel, -1, canEdit);
            // These rows follow the loaded equipmentType, where "0" adds the memory, disk and
            // version rows. buildEditParams instead uses the isComputer extra to choose which keys
            // it passes to collectValuesStrict.
            if ("0".equals(content.equipmentType)) {
                editUtil.addHorizontalTextItem(true, "内存(GB)：", "memory", content.memory, -1, canEdit).setInputType(InputType.TYPE_CLASS_NUMBER);
                editUtil.addHorizontalTextItem(true, "硬盘容量(GB)：", "diskCapacity", content.diskCapacity, -1, canEdit).setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            if ("0".equals(content.equipmentType)) {
                editUtil.addSingleTitleRow("设备软件版本信息", 0);
                osVersionView = editUtil.addIndexedRequiredOptionRow("操作系统：",
                        true,
                        "osVersionName",
                        content.osVersionName,
                        !canEdit ? null : new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDictPicker("osVersionType", osVersionView , "queryDictValue$api$queryByType");
                            }
                        }, -1);
                officeVersionView = editUtil.addIndexedRequiredOptionRow("OFFICE版本：",
                        true,
                        "officeVersionName",
                        content.officeVersionName,
                        !canEdit ? null : new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDictPicker("officeVersionType", officeVersionView , "queryDictValue$api$queryByType");
                            }
                        }, -1);
            }

            editUtil.addSingleTitleRow("日期信息", 0);

            // Pickable only when canEdit is true, and its text colour changes only then. The
            // ordering check with the production date is the same as in add mode.
            startDateView = editUtil.addRequiredDateField(canEdit, true, EditUtil.EditType.time,
                    "开始启用日期：", "startUsingDate",
                    content.startUsingDate,
                    0, 0, new CompleteCallback() {
                        @Override
                        public void onComplete(String time) {
                            startDateView.setText(time);
                            if (CommonUtils.isTextEmpty(producedDateView)) {
                                startDateView.setText(time);
                            } else {
                                if (!isEndNotBefore(time, producedDateView.getText().toString())) {
                                    activity.showMessage("设备生产日期必须早于开始启用日期！");
                                    startDateView.setText("请选择");
                                }
                            }

                        }
                    });
            if (canEdit) {
                startDateView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }
            producedDateView = editUtil.addRequiredDateField(canEdit,
                    true, EditUtil.EditType.time,
                    "设备生产日期：", "producedDate",
                    content.producedDate,
                    0, 0, time -> {
                        producedDateView.setText(time);
                        if (CommonUtils.isTextEmpty(startDateView)) {
                            producedDateView.setText(time);
                        } else {
                            if (!isEndNotBefore(startDateView.getText().toString(), time)) {
                                Log.i("QQQQQQQQQQ", "QQQQQQQ");
                                activity.showMessage("设备生产日期必须早于开始启用日期！");
                                producedDateView.setText("请选择");
                            }
                        }
                    });
            if (canEdit) {
                producedDateView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }

            editUtil.addSingleTitleRow("归属信息", 0);
            editUtil.addHorizontalTextItem(true, "责任部门：", "responsibleDisplayName", content.responsibleDisplayName, -1, false);
            editUtil.addHorizontalTextItem(true, "责任人姓名：", "principalName", content.principalName, -1, false);
            editUtil.addHorizontalTextItem(true, "责任人OA账号：", "principalUsername", content.principalUsername, -1, false);
            editUtil.addSingleTitleRow("维保信息", 0);

            // Shows 请选择 when the stored maintenance date is empty. Otherwise it shows the stored
            // value, which the same start-date check guards when it is changed.
            maintenanceEndView = editUtil.addEditableDateField(canEdit,
                    EditUtil.EditType.time,
                    "免费维保结束日期：", "maintenanceEndDate",
                    !CommonUtils.isStringEmpty(content.maintenanceEndDate) ? content.maintenanceEndDate : "请选择", 0, 0, new CompleteCallback() {
                        @Override
                        public void onComplete(String time) {
                            if (CommonUtils.isTextEmpty(startDateView)) {
                                showMessage("请先选择设备启用日期");
                            } else {
                                if (!isEndNotBefore(time, startDateView.getText().toString())) {
                                    showMessage("免费维保结束日期必须晚于开始启用日期！");
                                    maintenanceEndView.setText("请选择");
                                }
                            }


                        }
                    });
            if (canEdit) {
                maintenanceEndView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }

            editUtil.addSingleTitleRow("设备其他信息", 0);
            priceView = editUtil.addHorizontalTextItem(false, "设备价格(万元)：", "equipmentPrice", content.equipmentPrice, -1, canEdit);
            siteView = editUtil.addHorizontalTextItem(false, "设备地点名称(参照资产管理系统)：", "equipmentSite", content.equipmentSite, -1, canEdit);

            TextView remark = editUtil.addHorizontalTextItem(false, "备注：", "remark", content.remark, -1, canEdit);
            remark.setHint("限300字");
            remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});

        }

        // No button is added when canEdit is false, so the save and edit paths can start only from
        // an editable screen.
        if (canEdit && isAdd) {
            editUtil.addDecisionButton("保存", this::onSaveClick, R.color.decisionBg, R.color.white,
                    binding.seventhLinearLayout);
        } else if (canEdit && !isAdd) {
            editUtil.addDecisionButton("修改", this::onEditClick, R.color.decisionBg, R.color.white,
                    binding.seventhLinearLayout);
        }
    }

    /**
     * The add-mode photo action. It requires a category first, then shows a Snackbar warning if
     * camera permission is not granted, and calls CameraHelper.openCamera whether or not the
     * permission is granted.
     */
    private void onPhotoClick(View view) {
        if (CommonUtils.isTextEmpty(categoryView)) {
            activity.showMessage("请先选择设备类型");
        } else {
            // 首先检查相机权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                SnackbarUtils.showWarning(this,
                        "需要您的授权同意才能访问相机，用于拍照后上传图片，否则无法使用拍照功能");
            }
            CameraHelper.openCamera(this);
        }
    }

    /**
     * The edit-mode photo action. It gives the same permission warning and calls the same
     * CameraHelper.openCamera, without the category check.
     */
    private void checkCameraPermission(View v) {
        // 首先检查相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            SnackbarUtils.showWarning(this,
                    "需要您的授权同意才能访问相机，用于拍照后上传图片，否则无法使用拍照功能");
        }
        CameraHelper.openCamera(this);
    }

    /**
     * The 保存 button. It leads to the add-mode collection in scrollToTop, which ends in the create
     * request.
     */
    private void onSaveClick(View v) {
        scrollToTop();
    }

    /**
     * The 修改 button. It leads to buildEditParams, which ends in the update request.
     */
    private void onEditClick(View v) {
        buildEditParams();
    }


    /**
     * Opens the picture picker with the camera entry shown. setupScrollListener and openFilePicker
     * open it without that entry.
     */
    public void scrollToTopDeferred() {
        openPictureSelector(true);
    }

    /**
     * Continues the PermissionsDispatcher request passed in, without showing any rationale first.
     */
    public void proceedPermission(PermissionRequest request) {
        request.proceed();
    }

    public void setupScrollListener() {
        openPictureSelector(false);
    }

    /**
     * Passes the result to the base class first, then hands the request code and grant results to
     * CameraHelper.handlePermissionResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    public void openFilePicker() {
        openPictureSelector(false);
    }

    /**
     * The add-mode save. It collects the form values, adds the fixed and derived fields, then
     * starts fetchAssetInfo(true, ...), whose success posts saveParams through
     * loadThemeBackground. It does nothing when canEdit is false.
     */
    private void scrollToTop() {

        if (canEdit) {
            HashMap<String, String> dataMap = new HashMap<>();
            saveParams = new HashMap<>();
            HashMap<String, String> myMap;
            // The keys passed depend on the kind of device. Computers pass maintenanceEndDate.
            // Other devices also pass the memory, disk and version keys, whose rows bindData never
            // built for them.
            if (isComputer) {
                myMap=editUtil.collectValuesStrict("maintenanceEndDate");
            } else {
                myMap=editUtil.collectValuesStrict("memory",
                        "diskCapacity",
                        "osVersionName",
                        "officeVersionName",
                        "maintenanceEndDate");
            }
            // A null result stops the save before any request is sent. saveParams stays the new
            // empty map.
            if(myMap==null) {
                return;
            }else{
                saveParams.putAll(myMap);
            }
            // The picker ids are sent as they are, so a version value is null when its picker was
            // never used, which is always the case for non-computer forms.
            saveParams.put("equipmentCategoryValue", categoryId);
            saveParams.put("brandValue", brandId);
            saveParams.put("officeVersionValue", officeVersionValue);
            saveParams.put("osVersionValue", osVersionValue);
            // The company and department codes and names come from orgData. These differ from the
            // display rows, which show orgData's responsible display name.
            saveParams.put("responsibleCompanyCode", orgData.getBelongCompanyCode());
            saveParams.put("responsibleCompanyName", orgData.getBelongCompanyName());
            saveParams.put("responsibleDepartmentCode", orgData.getBelongDepartmentCode());
            saveParams.put("responsibleDepartmentName", orgData.getBelongDepartmentName());
            saveParams.put("equipmentUsageName", usageName);
            // Example: usageName 营业 gives "1"; any other text, or a missing extra, gives "2".
            saveParams.put("equipmentUsageValue", "营业".equals(usageName) ? "1" : "2");
            saveParams.put("assetTagNum", assetTagView.getText().toString());
            // "0" marks a computer and "1" anything else, the same "0" that bindData's edit branch
            // checks on equipmentType.
            saveParams.put("equipmentType", isComputer ? "0" : "1");
            // The identity and state fields go out as empty strings on create. creator and
            // modifier both take AppState.getUserIdLower().
            saveParams.put("usageState", "");
            saveParams.put("uniqueNum", "");
            saveParams.put("id", "");
            saveParams.put("applicationFormId", "");
            saveParams.put("status", "");
            saveParams.put("creator", AppState.getUserIdLower());
            saveParams.put("modifier", AppState.getUserIdLower());
            // The tag lookup runs with zc true. The create request is posted only from its success
            // callback, so a failed lookup means nothing is saved.
            fetchAssetInfo(true, "");
        }

    }

    /**
     * The edit save. It starts from every field of the loaded content via objectFieldsToMap and
     * overlays the collected form values. It then writes picker ids only when one was chosen
     * during this session, so an unchanged selection keeps whatever the content map holds under
     * that key.
     */
    private void buildEditParams() {
        saveParams = new HashMap<>();
        // If the conversion throws, the stack trace is printed and the method carries on with
        // whatever was put in the map, possibly nothing.
        try {
            saveParams.putAll(CommonUtils.objectFieldsToMap(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, String> myMap;
        // Computers pass an empty key name; other devices pass the memory, disk and version keys.
        // This choice follows the intent's isComputer, not content.equipmentType.
        if (isComputer) {
            myMap=editUtil.collectValuesStrict("");
        } else {
            myMap=editUtil.collectValuesStrict("memory",
                    "diskCapacity",
                    "osVersionName",
                    "officeVersionName");
        }
        // A null result stops the update before any request. The map from content is kept but
        // never sent.
        if(myMap==null) {
            return;
        }else{
            saveParams.putAll(myMap);
        }
        if (!CommonUtils.isStringEmpty(categoryId)) saveParams.put("equipmentCategoryValue", categoryId);
        if (!CommonUtils.isStringEmpty(brandId)) saveParams.put("brandValue", brandId);
        if (!CommonUtils.isStringEmpty(osVersionValue)) saveParams.put("osVersionValue", osVersionValue);
        if (!CommonUtils.isStringEmpty(officeVersionValue)) saveParams.put("officeVersionValue", officeVersionValue);

        fetchAssetInfo(true, "");
    }

    /**
     * Looks up an asset record by tag number. With zc false, it fills name, model, start date,
     * site and price from the non-empty response fields. With zc true, the response is ignored and
     * a successful lookup goes on to loadThemeBackground to save. An empty num means the tag is
     * read from assetTagView; handleOcrResult passes the recognised number instead.
     */
    private void fetchAssetInfo(boolean zc, String num) {
        showDefaultLoading();
        HashMap<String, Object> maps = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        maps.put("appCode", "nsbgl");
        kvMap.put("username", AppState.getEncryptedUserId());
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("source", "MOBILE");
        if (CommonUtils.isStringEmpty(num)) {
            kvMap.put("assetTagNum", assetTagView.getText().toString());
        } else {
            kvMap.put("assetTagNum", num);
        }
        // With zc true, this sends the current user's real name in add mode or
        // content.principalName otherwise. With zc false, the name is empty. In add mode orgData
        // must be loaded for this branch.
        if (zc) {
            if (isAdd) {
                kvMap.put("principalName", orgData.getCurrentUser().getTruename());
            } else {
                kvMap.put("principalName", content.principalName);
            }
        } else {
            kvMap.put("principalName", "");
        }
        maps.put("kv", kvMap);

        // Results and errors are observed on the main thread, so the callbacks may touch views.
        // The shared subscription field is overwritten by every request this class starts.
        subscription = ApiClient.getTokenApi().getNSbglXinZengDetail(
                        "erpAssetspool$api$findByIdErpAssetspool",
                        maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // An unchecked cast from the raw Action1 argument. A response of another
                        // shape would fail here rather than in onResult.
                        onResult((NCResult<NSbglDetailResult.Content>) o);
                    }

                    public void onResult(NCResult<NSbglDetailResult.Content> result) {

                        // On the save path, hideLoading runs before loadThemeBackground shows its
                        // own loading indicator, so the two indicators do not stack.
                        if (zc) {
                            hideLoading();
                            loadThemeBackground();
                        } else {
                            // A null data object leaves every field unchanged. Each field is also
                            // kept when its response value is empty, so a partial record
                            // overwrites only what it has.
                            NSbglDetailResult.Content data = result.data;
                            if (data != null) {
                                if (!CommonUtils.isStringEmpty(data.equipmentName)) {
                                    equipmentNameView.setText(data.equipmentName);
                                }
                                if (!CommonUtils.isStringEmpty(data.itemModel)) {
                                    itemModelView.setText(data.itemModel);
                                }
                                if (!CommonUtils.isStringEmpty(data.startUsingDate)) {
                                    startDateView.setText(data.startUsingDate);
                                }
                                if (!CommonUtils.isStringEmpty(data.equipmentSite)) {
                                    siteView.setText(data.equipmentSite);
                                }
                                if (!CommonUtils.isStringEmpty(data.equipmentPrice)) {
                                    priceView.setText(data.equipmentPrice);
                                }
                            }
                            hideLoading();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    // Hides the loading indicator and passes the error to
                    // APIException.handleException. On the save path this ends the chain, so no
                    // create or update is sent.
                    public void onError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Posts saveParams as the JSON body named bodyParam, to equipment$api$create when isAdd is
     * true and otherwise to equipment$api$update. On success it sets result code 29002 with an
     * empty intent and finishes; the response body is not examined.
     */
    private void loadThemeBackground() {
        HashMap<String, Object> maps = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("kv", kvMap);
        maps.put("appCode", "nsbgl");
        // currentUserCode is sent both inside kv and at the top level of the request map.
        maps.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("jsonName", "bodyParam");
        maps.put("bodyParam", saveParams);

        showDefaultLoading();

        String apiName;
        if (isAdd) {
            apiName = "equipment$api$create";
        } else {
            apiName = "equipment$api$update";
        }
        subscription = ApiClient.getTokenApi().saveDraft(apiName, maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<Object>) o);
                    }

                    // Any value delivered here counts as success. Failures reach only the second
                    // action, which keeps the screen open.
                    public void onResult(NCResult<Object> result) {
                        hideLoading();
                        Intent intent = new Intent();
                        setResult(29002, intent);
                        activity.finish();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Delegates to the base class unchanged.
     */
    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    /**
     * Loads what bindData needs. In editable add mode it fetches the responsible organisation,
     * stores it in orgData, and passes the empty content on. In every other case it fetches the
     * stored record by itemId and stores it in content before onDataLoaded, because bindData reads
     * the field rather than its argument.
     */
    @Override
    protected void requestData() {

        if (canEdit && isAdd) {
            showDefaultLoading();
            HashMap<String, Object> maps = new HashMap<>();
            HashMap<String, Object> kvMap = new HashMap<>();
            maps.put("appCode", "nsbgl");
            kvMap.put("username", AppState.getEncryptedUserId());
            kvMap.put("currentUserCode", AppState.getEncryptedUserId());
            kvMap.put("source", "MOBILE");
            maps.put("kv", kvMap);

            subscription = ApiClient.getTokenApi()
                    .getNsbglOrgData("equipment$api$findResponsibleOrgPh", maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult<NsbglOrgData>) o);
                        }

                        public void onResult(NCResult<NsbglOrgData> result) {
                            // orgData must be set before onDataLoaded, because bindData's add
                            // branch reads it immediately.
                            orgData = result.data;
                            onDataLoaded(content);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }

                        // Both load failures go to the base class's handleError. No loading
                        // indicator is hidden here.
                        public void onError(Throwable e) {
                            handleError(e);
                        }
                    });


        } else {
            showDefaultLoading();

            HashMap<String, Object> maps = new HashMap<>();
            HashMap<String, Object> kvMap = new HashMap<>();

            maps.put("appCode", "nsbgl");
            kvMap.put("currentUserCode", AppState.getEncryptedUserId());
            kvMap.put("source", "MOBILE");
            kvMap.put("id", itemId);
            maps.put("kv", kvMap);

            subscription = ApiClient.getTokenApi()
                    .getNSbglXinZengDetail("equipment$api$findById", maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult<NSbglDetailResult.Content>) o);
                        }

                        public void onResult(NCResult<NSbglDetailResult.Content> result) {
                            content = result.data;
                            onDataLoaded(result.data);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }

                        public void onError(Throwable e) {
                            handleError(e);
                        }
                    });
        }

    }

    /**
     * Fetches the options for one picker and shows a single-choice dialog. The api name picks the
     * request shape: the category list sends bodyParam type "0" or "1" according to isComputer,
     * the brand list sends bodyParam equipmentCategoryId, and any other api sends kv dictType.
     * dictType is not sent for the first two.
     */
    public void showDictPicker(String dictType, TextView option, String api) {

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();

        HashMap<String, Object> bodyParam = new HashMap<>();

        if ("equipment$equipmentCategory$api$findCategoryList".equals(api)) {
            if (isComputer) {
                bodyParam.put("type", "0");
            } else {
                bodyParam.put("type", "1");
            }
            params.put("bodyParam", bodyParam);
            params.put("jsonName", "bodyParam");
        } else if ("equipment$equipmentBrand$api$findBrandList".equals(api)) {
            bodyParam.put("equipmentCategoryId", categoryId);
            params.put("bodyParam", bodyParam);
            params.put("jsonName", "bodyParam");
        } else {
            kvMap.put("dictType", dictType);
        }


        // Every picker request carries the same source and encrypted user code, whichever shape
        // was chosen above.
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvMap);
        params.put("appCode", "nsbgl");

        showCancelableLoading(false);
        subscription =
                ApiClient.getTokenApi().getDictOptionArrayData(
                                api,
                                params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onResult((NCResult<List<DictValueBean>>) o);
                            }

                            public void onResult(NCResult<List<DictValueBean>> result) {

                                // The loading indicator is hidden before the dialog appears. The
                                // dialog's labels come from DictValueBean.getStrings, and each
                                // index maps back into the same list.
                                hideLoading();
                                List<DictValueBean> list = result.data;
                                String[] items = DictValueBean.getStrings(list);
                                showSingleChoiceDialog("请选择",
                                        items,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Setting the option text fires the category
                                                // watcher, which clears equipmentNameView, so the
                                                // name must be written after this line. Example:
                                                // choosing a category named X on a computer form
                                                // leaves the name as X电脑.
                                                String str = list.get(which).name;
                                                option.setText(str);
                                                // What is stored depends first on api and then on
                                                // dictType. Category and brand store the option id;
                                                // the two version types store the option value.
                                                if ("equipment$equipmentCategory$api$findCategoryList".equals(api)) {
                                                    categoryId = list.get(which).id;
                                                    if (isComputer) {
                                                        equipmentNameView.setText(str + "电脑");
                                                    } else {
                                                        equipmentNameView.setText(str);
                                                    }
                                                } else if ("equipment$equipmentBrand$api$findBrandList".equals(api)) {
                                                    brandId = list.get(which).id;
                                                } else if ("osVersionType".equals(dictType)) {
                                                    osVersionValue = list.get(which).value;
                                                } else if ("officeVersionType".equals(dictType)) {
                                                    officeVersionValue = list.get(which).value;
                                                }
                                            }
                                        });
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object o) {
                                onError((Throwable) o);
                            }

                            public void onError(Throwable e) {
                                hideLoading();
                                APIException.handleException(activity, e);
                            }
                        });
    }


    /**
     * Parses both strings with DateUtils2.parseDate and returns true when start is at or before
     * end. Example: an end of 200 and a start of 100 give true, equal values also give true, and
     * an end of 100 with a start of 200 gives false.
     */
    private boolean isEndNotBefore(String end, String start) {
        long endValue = DateUtils2.parseDate(end);
        long startValue = DateUtils2.parseDate(start);
        return startValue <= endValue;
    }

    /**
     * Handles only PictureConfig.CHOOSE_REQUEST with RESULT_OK. It takes the first item, which is
     * the only one, since the picker is opened with maxSelectNum(1).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                String realPath;
                // The preferred path order is the compressed file, then the Android Q copy, then
                // the original, then the plain path. Images skipped by compression fall through to
                // the later choices.
                if (localMedia.isCompressed()) {
                    realPath = localMedia.getCompressPath();
                } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                    realPath = localMedia.getAndroidQToPath();
                } else if (!TextUtils.isEmpty(localMedia.getOriginalPath())) {
                    realPath = localMedia.getOriginalPath();
                } else {
                    realPath = localMedia.getPath();
                }
                // Only a null path is rejected here, with a message and no upload.
                if (realPath == null) {
                    activity.showMessage("文件路径获取失败");
                    return;
                }
                uploadFile(realPath);
            }
        }
    }

    /**
     * Marks an upload as in progress through setBottomButtons and the uploading flag. It then
     * sends the image as multipart form data to the OCR call, routing the response to
     * handleOcrResult and errors to handleListError.
     */
    private void uploadFile(String file) {
        setBottomButtons(true, "上传中");
        uploading = true;
        File f = new File(file);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), f);
        Map<String, RequestBody> params = new HashMap<>();
        String s = FileUtils2.encodeFileName(f);
        // When this key is placed into a form-data name header, the embedded quotes close the name
        // and add a filename attribute holding the encoded file name.
        params.put("picData\"; filename=\"" + s, requestBody);
        ApiClient.getAiApi().getNsbglCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleOcrResult(response),
                        this::handleListError);

    }

    /**
     * errorCode is cast to double, so the parsed response must hold a Double there; a missing key
     * fails on unboxing. Only errorCode 0 with a result map and a non-empty deviceNumber fills the
     * tag field; every other case shows a message asking for manual entry.
     */
    private void handleOcrResult(HashMap response) {
        double errorCode = (double) response.get("errorCode");
        if (errorCode == 0) {
            Map result = (Map) response.get("result");
            if (result != null) {
                String deviceNumber = (String) result.get("deviceNumber");
                if (!TextUtils.isEmpty(deviceNumber)) {
                    assetTagView.setText(deviceNumber);
                    // The recognised number is looked up right away, with the same 监控设备 exemption
                    // as on focus loss. The number is passed explicitly rather than read back from
                    // the view.
                    if (!"监控设备".equals(categoryView.getText().toString())) {
                        fetchAssetInfo(false, deviceNumber);
                    }
                } else {
                    activity.showMessage("未识别到正确资产标签号，请您手填");
                }
            } else {
                activity.showMessage("未识别到正确资产标签号，请您手填");
            }
        } else {
            activity.showMessage("OCR能力调用失败，请您手填");
        }
    }

    /**
     * Hides the loading indicator and shows the OCR failure message. The throwable itself is not
     * shown to the user.
     */
    private void handleListError(Throwable throwable) {
        hideLoading();
        activity.showMessage("OCR能力调用失败，请您手填");
    }

    /**
     * Opens PictureSelector for images only, one at a time, with compression on. The result comes
     * back through onActivityResult under PictureConfig.CHOOSE_REQUEST. isCamera decides whether
     * the camera entry appears in the picture grid.
     */
    private void openPictureSelector(boolean isCamera) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())

                .imageEngine(ImageEngineFactory.create())// 外部传入图片加载引擎

                .setPictureStyle(buildPictureStyle())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .setLanguage(0)
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(true)
                .isPreviewImage(true)//是否可预览图片
                .isPreviewVideo(true)//是否可预览视频
                .isCamera(isCamera)
                .isZoomAnim(true)//图片列表点击 缩放效果
                .isCompress(true)
                .synOrAsy(false)

                .queryMaxFileSize(100f) // 只查多少M以内的图片、视频、音频  单位M
                .cutOutQuality(90)//裁剪输出质量
                .minimumCompressSize(100)//小于100kb的图片不压缩

                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Returns a new PictureParameterStyle on every call. One colour string is used for the status
     * bar, the title bar and the navigation bar, and the other fields take app or library colour
     * and drawable resources.
     */
    private PictureParameterStyle buildPictureStyle() {
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 选择相册右侧未完成文字色值
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 选择相册右侧已完成文字色值
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧未完成背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册右侧已完成背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 图片列表勾选样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 微信样式 选择勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 微信样式 标题栏右侧背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信样式 相册列表勾选样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 外部预览 标题栏返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 微信样式 相册列表勾选数字样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 微信样式 相册预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 微信样式 相册预览不可用文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 微信样式 相册原图文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 微信样式 相册原图不可用文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 微信样式 选择相册底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        // 微信样式 外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 微信样式 原图控件风格
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 微信样式 状态栏颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        return mPictureParameterStyle;
    }

    /**
     * The floating action button is reported as off for this screen in every mode.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    /**
     * No suggestion list is built from the record.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(NSbglDetailResult.Content detailModel) {
        return null;
    }

    /**
     * No attachment list is built from the record.
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(NSbglDetailResult.Content detailModel) {
        return null;
    }

    /**
     * Returns no intent; the result for the caller is set only by loadThemeBackground after a
     * successful save.
     */
    @Override
    protected Intent finishBack() {
        return null;
    }
}
