/*
 * Shows, drafts and edits device-management work orders of types B to F on one detail screen,
 * switching on pmInsType and on the list mode passed in the launching intent. readIntent sets
 * formType, mode and workFlag. requestData then fetches the detail, and outside drafts it also
 * fetches the opinion history through a zip. The overridden hooks showDetail, showAttachments and
 * showSuggestions route the loaded result to fillForm, showAttachmentSection and
 * showSuggestionSection. submitMap is the shared payload: fillForm seeds it, dialogs, table edits,
 * the signature and uploads add to it, and isUploadPending checks and completes it before
 * finishBack hands it to NSbglSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.bin.david.form.core.SmartTable;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzHistoryData;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyNew;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyNewFType;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyOld;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglBianGeng;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglHaoCai;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglNew;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglNewDType;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglOld;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglShebeiData;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglXinZeng;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 设备管理工单（B-F 类）详情及起草页面
 */
public class NSbglDetailActivity5 extends NewBaseDetailActivity<Object> implements View.OnClickListener {
    /**
     * Table columns that showAttachmentSection rebuilds on every call. This plain group serves the
     * per-device repair table of new-format type D forms. The estimate pair is created only when
     * the company type is not "01", so those fields can still hold columns from an earlier call.
     */
    public com.bin.david.form.data.column.Column<String> repairInstructionsColumn;

    public com.bin.david.form.data.column.Column<String> estimatedCostColumn;//维修费预估金额

    public com.bin.david.form.data.column.Column<String> estimatedExplanationColumn;//维修费预估说明

    public com.bin.david.form.data.column.Column<String> consumableSourceColumn;

    public com.bin.david.form.data.column.Column<String> consumablePriceColumn;

    public com.bin.david.form.data.column.Column<String> associationNumberColumn;//关联编号

    public com.bin.david.form.data.column.Column<String> staffCostsSourceColumn;

    public com.bin.david.form.data.column.Column<String> staffCostsColumn;//维修人工费用(元/含税）

    public com.bin.david.form.data.column.Column<String> actualAmountColumn;//维修费实际金额

    public com.bin.david.form.data.column.Column<String> totalEquipmentActualColumn;//设备维修费实际发生金额

    /**
     * Receipt fields copied from the bound detail in fillForm. messageHandler reads them to fill
     * the 台账回传信息 rows and writes a single space for any key that is missing.
     */
    Map<String, String> receiptBill;

    /**
     * Columns for old-format forms (isNewForm false) of types D and F. Those tables show the
     * form's own single device from top-level detail fields rather than rows from equipmentList.
     */
    public com.bin.david.form.data.column.Column<Integer> lineNumColumn;

    public com.bin.david.form.data.column.Column<String> equipmentNumColumn;

    public com.bin.david.form.data.column.Column<String> equipmentNameColumn;

    public com.bin.david.form.data.column.Column<String> principalNameColumn;

    public com.bin.david.form.data.column.Column<String> brandNameColumn;

    public com.bin.david.form.data.column.Column<String> itemModelColumn;

    /**
     * The repair-specific columns of the old-format type D table. The estimate pair is again
     * created only when belongCompanyTypeDictValue is not "01".
     */
    public com.bin.david.form.data.column.Column<String> repairInstructionsColumnOld;

    public com.bin.david.form.data.column.Column<String> estimatedCostColumnOld;//维修费预估金额

    public com.bin.david.form.data.column.Column<String> estimatedExplanationColumnOld;//维修费预估说明

    public com.bin.david.form.data.column.Column<String> consumableSourceColumnOld;

    public com.bin.david.form.data.column.Column<String> consumablePriceColumnOld;


    public com.bin.david.form.data.column.Column<String> staffCostsSourceColumnOld;

    public com.bin.david.form.data.column.Column<String> staffCostsColumnOld;//维修人工费用(元/含税）

    public com.bin.david.form.data.column.Column<String> actualAmountColumnOld;//维修费实际金额

    /**
     * Used by the new-format consumable tables of types D and F, while uniqueNumColumn serves
     * their old-format counterparts.
     */
    public com.bin.david.form.data.column.Column<String> receiveInstructionsColumn; //耗材领用说明
    public com.bin.david.form.data.column.Column<String> uniqueNumColumn; //设备编号

    public com.bin.david.form.data.column.Column<String> receiveInstructionsColumnOld; //耗材领用说明（旧）

    /**
     * Columns for new-format forms, where each row comes from one entry of data.equipmentList. The
     * fixed columns (line number through model) are shared by the D repair, D consumable and F
     * tables.
     */
    public com.bin.david.form.data.column.Column<Integer> lineNumColumnTwo;
    public com.bin.david.form.data.column.Column<String> uniqueNumColumnTwo;
    public com.bin.david.form.data.column.Column<String> equipmentNameColumnTwo;
    public com.bin.david.form.data.column.Column<String> principalNameColumnTwo;
    public com.bin.david.form.data.column.Column<String> brandNameColumnTwo;
    public com.bin.david.form.data.column.Column<String> itemModelColumnTwo;
    public com.bin.david.form.data.column.Column<String> claimNumberColumn;//申请数量

    /**
     * The form letter, B to F, from the intent. It picks formType, the title, the equipment-list
     * API and the table layout. initViews, requestData callbacks and showAttachmentSection call
     * equals on it, so it must be present whenever userInfo is not set.
     */
    public String pmInsType;

    /**
     * Columns for the B, C and E tables. Each of those branches reassigns them, so a later call
     * replaces whatever an earlier one built.
     */
    public com.bin.david.form.data.column.Column<Integer> titleNumColumn;//序号
    public com.bin.david.form.data.column.Column<String> shebeiNumColumn;//设备编号
    public com.bin.david.form.data.column.Column<String> shebeiNameColumn;//设备名称(旧)
    public com.bin.david.form.data.column.Column<String> shebeiUserColumn;//设备用途(旧)
    public com.bin.david.form.data.column.Column<String> shebeiTypeColumn;//设备类型(旧)
    public com.bin.david.form.data.column.Column<String> zichanNumColumn;//资产标签号
    public com.bin.david.form.data.column.Column<String> operateColumn;//操作

    public com.bin.david.form.data.column.Column<String> shebeiNameNewColumn;//设备名称(新)
    public com.bin.david.form.data.column.Column<String> shebeiUserNewColumn;//设备用途(新)
    public com.bin.david.form.data.column.Column<String> shebeiTypeNewColumn;//设备类型(新)

    /**
     * Columns for the type E device and part table, one per field of NsbglHaoCai, with no totals
     * row.
     */
    public com.bin.david.form.data.column.Column<String> brandColumn;//品牌
    public com.bin.david.form.data.column.Column<String> modelColumn;//型号
    public com.bin.david.form.data.column.Column<String> partNumberColumn;//耗材编号
    public com.bin.david.form.data.column.Column<String> partBrandColumn;//耗材品牌
    public com.bin.david.form.data.column.Column<String> partNameColumn;//耗材名称
    public com.bin.david.form.data.column.Column<String> partModelColumn;//耗材型号
    public com.bin.david.form.data.column.Column<String> taxedUnitPriceColumn;//含税单价
    public com.bin.david.form.data.column.Column<String> untaxedUnitPriceColumn;//不含税单价
    public com.bin.david.form.data.column.Column<String> partQuantityColumn;//耗材数量
    public com.bin.david.form.data.column.Column<String> taxedTotalColumn;//含税总价
    public com.bin.david.form.data.column.Column<String> untaxedTotalColumn;//不含税总价

    /**
     * All four references are cast from the same R.id.table view in showAttachmentSection, so they
     * name one widget under different row types. Whichever reference a branch configures changes
     * that single table.
     */
    public SmartTable<NsbglNew> newTable;
    public SmartTable<NsbglOld> oldTable;
    public SmartTable<NhclyNew> newTypeTable;
    public SmartTable<NhclyOld> oldTypeTable;

    public String applyTypes = "";

    /**
     * Set from the detail in the non-draft zip path of requestData and handed to the submit screen
     * under the extra key "aaa". It stays "" for drafts and new forms.
     */
    String belongCompanyCode = "";

    /**
     * The list position from the "pos" extra: 0 maps to workFlag join, 1 to task and 2 to draft.
     * Mode 2 loads through the draft branch. Mode 0 binds the detail at once, and mode 1 fetches
     * process history before binding.
     */
    public int mode;
    /**
     * Index into formUrls, 0 to 4 for B to F. It picks the getFormDetail endpoint prefix and is
     * sent as type_ABCDEF. finishBack overwrites it with 2 when a new form is being created.
     */
    public int formType;
    /**
     * B uses applicationForm, C the modify form, and D, E and F all share applicationMaintainForm.
     * Example: pmInsType "E" gives formType 3, so the detail loads from
     * applicationMaintainForm$api$getFormDetail.
     */
    public String[] formUrls = {
            "applicationForm",
            "applicationModifyForm",
            "applicationMaintainForm",
            "applicationMaintainForm",
            "applicationMaintainForm",
    };
    public String workFlag;
    /**
     * "0" selects the repair flavour (设备维修说明) and any other value the consumable flavour (耗材领用说明).
     * This choice drives validation, the editable equipment table and the picker. It starts as "0"
     * and is reset by fillForm for drafts, D and F, and by the order-type dialog.
     */
    String orderTypeValue = "0";
    /**
     * Built in requestData. For a new form it targets nsbgl.start with process type D. Otherwise
     * it carries the instance, location and workFlag, and later gains formId, workItemId and
     * processDefName from the response. The draft branch does not build it, which is why
     * isUploadPending adds the id only outside drafts.
     */
    public NSbglDetailParam detailParam;
    public String processInstId;
    public String processDefName;
    public String workItemId;
    /**
     * Workflow items that loadProcessHistory fills in mode 1. fillApprovalList shows only those
     * whose currentState is "10". The list starts empty, so the handler block hides when no
     * history was fetched.
     */
    List<BtdzHistoryData.ApprovalBean> approvalList = new ArrayList<>();
    /**
     * Payload for save, delete and the submit screen. fillForm replaces it with a new map on every
     * bind, so anything put in before a bind is lost. Dialogs, table edits, uploads, the signature
     * and isUploadPending write into it afterwards.
     */
    public HashMap<String, Object> submitMap;
    /**
     * A non-null value makes requestData skip the network and build a start-node detailParam.
     * Together with a mode other than 2, it makes setupScrollListener true.
     */
    public BPSUserInfoBean userInfo;//新建的人员信息
    /**
     * formEditor builds the main field rows in the footer layout. checkEditor builds only the type
     * E satisfaction, remark and signature rows in ninthLinearLayout.
     */
    public EditUtil formEditor;
    public EditUtil checkEditor;
    /**
     * Opinion history from the zip in requestData. isSuggestDirect turns true once it is set.
     * showSuggestionSection draws nothing while it is null, which is the case for drafts and new
     * forms.
     */
    public NCSuggResult suggestResult;
    public ArrayList<String> fileNames = new ArrayList<>();
    /**
     * When true, mode 0 counts as editable in scrollToTopDeferred. The other editable cases do not
     * depend on it.
     */
    public boolean canEditFlag = false;
    private int creatWhich;


    /**
     * The base class works on Object, so every hook below casts to NSbglDetailResult. A result of
     * any other type would raise ClassCastException here.
     */
    @Override
    protected void showDetail(Object data) {
        fillForm((NSbglDetailResult) data);
    }

    @Override
    protected List buildSuggestModels(Object data) {
        return buildSuggestModelList((NSbglDetailResult) data);
    }

    @Override
    protected List buildAttachModels(Object data) {
        return buildAttachModelList((NSbglDetailResult) data);
    }

    @Override
    public void showAttachments(Object data) {
        showAttachmentSection((NSbglDetailResult) data);
    }

    @Override
    public void showSuggestions(Object data) {
        showSuggestionSection((NSbglDetailResult) data);
    }

    /**
     * Workflow node name from the intent, sent with the detail and history requests. The type E
     * section makes satisfaction and signature editable only when it equals nsbgl.apply_checked,
     * and it calls equals on it there, so it must not be null for E.
     */
    public String location;
    /**
     * Compared with "7" only. At that value, type D repair forms gain the receipt rows, a fixed
     * table height and, in new-format tables, the device total actual column.
     */
    public String currentState;

    /**
     * Replaced with the bound detail in fillForm. The type E section reads its equipment list,
     * satisfaction, remark and signature from here rather than from its own data argument.
     */
    NSbglDetailResult detailResult = new NSbglDetailResult();

    /**
     * Builds the intent that opens NSbglSubmitActivity with what the submit step needs. Drafts
     * (mode 2) name the form by pmInsId, location and workFlag. Other modes send detailParam
     * instead. Both paths carry the order type, the form URL picked by formType, the new-format
     * and repair flags, submitMap as mapP and the company code.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NSbglSubmitActivity.class);

        // A read-only screen (not editable and not creating) gets ifCanEdit, whose value here is
        // always false because the branch was entered only when scrollToTopDeferred returned
        // false. Both mode branches below put mapP again in any case.
        if (!scrollToTopDeferred() && userInfo == null) {
            intent.putExtra("ifCanEdit", scrollToTopDeferred());
        } else {
            intent.putExtra("mapP", submitMap);
        }
        if (formType == 3) {

            intent.putExtra("mapP", submitMap);
        }
        if (mode == 2) {
            intent.putExtra("position", this.mode)
                    .putExtra("location", location)
                    .putExtra("sendOrderType", orderTypeValue)
                    .putExtra("pmInsId", processInstId)
                    .putExtra("workFlag", workFlag)
                    .putExtra("url", formUrls[formType])
                    .putExtra("applyTypes", applyTypes)
                    .putExtra("isSheBei", isOrderTypeZero)
                    .putExtra("isNew", isNewForm)
                    .putExtra("pmInsType", pmInsType)
                    .putExtra("mapP", submitMap)
                    .putExtra("type_ABCDEF", formType)
                    .putExtra("aaa", belongCompanyCode);
        } else {
            // A form being created is always sent as type D (formType 2), so its URL is
            // applicationMaintainForm whatever pmInsType was. This assignment persists on the
            // field.
            if (setupScrollListener()) {
                formType = 2;
            }
            intent.putExtra("param", detailParam)
                    .putExtra("sendOrderType", orderTypeValue)
                    .putExtra("url", formUrls[formType])
                    .putExtra("applyTypes", applyTypes)
                    .putExtra("isSheBei", isOrderTypeZero)
                    .putExtra("isNew", isNewForm)
                    .putExtra("mapP", submitMap)
                    .putExtra("type_ABCDEF", formType)
                    .putExtra("aaa", belongCompanyCode);
        }
        return intent;
    }

    /**
     * Checks the screen before submitting and completes submitMap. Returning true blocks the step
     * after a message; false lets it go on. Creating, or any mode other than 0, takes the editable
     * path, which checks the devices and form fields. Mode 0 only checks that the detail allows
     * mobile handling.
     */
    @Override
    public boolean isUploadPending() {
        if (setupScrollListener() || mode != 0) {
            if (equipmentList == null || equipmentList.size() <= 0) {

                showMessage("请至少选择一个设备");
                return true;
            }
            boolean isPass = true;
            // Every device must have the instruction field that matches orderTypeValue. The loop
            // only records a failure, so one message names the field. Example: with orderTypeValue
            // "1" and two devices where the second lacks receiveInstructions, isPass ends false
            // and the 耗材领用说明 message shows.
            for (int i = 0; i < equipmentList.size(); i++) {
                if (CommonUtils.isStringEmpty(orderTypeValue.equals("0") ? equipmentList.get(i).repairInstructions : equipmentList.get(i).receiveInstructions)) {
                    isPass = false;
                }

            }
            if (!isPass) {
                showMessage("请填写每个设备的" + (orderTypeValue.equals("0") ? "设备维修说明" : "耗材领用说明"));
                return true;
            }
            submitMap.put("equipmentList", equipmentList);
            // A null result from collectAllValues stops the step. Otherwise every collected field
            // value overwrites the submitMap entry with the same key, including values fillForm
            // copied from the detail.
            HashMap<String, String> paramList = formEditor.collectAllValues();
            if (paramList == null) {
                return true;
            } else {
                submitMap.putAll(paramList);
            }
            // Attachments are added only when the upload list has items, so an empty list leaves
            // any applyFiles entry put earlier, for example by save, as it was.
            if (attachFiles8 != null && attachFiles8.size() > 0) {
                submitMap.put("applyFiles", attachFiles8);
            }
        } else {
            // Read-only path: the detail's inMobile must be exactly "1". A null or any other value
            // gets the same PC-client message and blocks the step.
            String inMobile = ((NSbglDetailResult) getData()).inMobile;
            if (((NSbglDetailResult) getData()).inMobile == null) {
                activity.showMessage("该环节请在PC端办理");
                return true;
            }
            if (!"1".equals(inMobile)) {
                activity.showMessage("该环节请在PC端办理");
                return true;
            }

        }

        // Type E needs a satisfaction choice (1 to 4; 0 means none) and a signature path. The path
        // comes either from a fresh signature in onActivityResult or from a stored one in
        // showAttachmentSection. The remark is always written, as an empty string when the field
        // is blank.
        if (formType == 3) {
            if (satisfaction == 0) {
                showMessage("请选择对本次服务的满意度");
                return true;
            } else if (CommonUtils.isStringEmpty(signaturePath)) {
                showMessage("请完成签字后再办理");
                return true;
            } else {
                submitMap.put("satisfaction", satisfaction);
            }

            if (CommonUtils.isTextEmpty(treatDescriptionView)) {
                submitMap.put("treatDescription", "");
            } else {
                submitMap.put("treatDescription", "" + treatDescriptionView.getText().toString());
            }
        }

        // The draft load path never builds detailParam, so only non-draft modes add the form id. A
        // draft keeps the id that fillForm copied from its detail.
        if (mode != 2) {

            submitMap.put("id", detailParam.formId);
        }

        return false;
    }

    /**
     * Creating shows the save menu only. Drafts show save and delete. Other modes get no items. A
     * set userInfo wins over mode 2.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (userInfo != null) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        } else if (mode == 2) {
            getMenuInflater().inflate(R.menu.menu_save_delete_items, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // Save checks only applyDate and equipmentNumber strictly and stops if that returns
            // null. It then adds the device list and attachments and calls openFilePicker, which
            // posts the whole map to the saveForm endpoint.
            case R.id.ab_save:
                HashMap<String, String> requireParams =
                        formEditor.collectValuesStrict(
                                new String[]{"applyDate", "equipmentNumber"});
                if (requireParams == null) break;
                if (requireParams != null) {
                    submitMap.putAll(requireParams);
                }
                if (equipmentList != null) {
                    submitMap.put("equipmentList", equipmentList);
                }
                if (attachFiles8 != null && attachFiles8.size() > 0) {
                    submitMap.put("applyFiles", attachFiles8);
                }
                openFilePicker();
                break;
            case R.id.ab_delete:
                // Delete asks for confirmation first and then calls loadThemeBackground, which
                // posts to deleteProcess.
                showAlertDialogWithCancel("提示", "确认废除吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadThemeBackground();
                    }
                });
                break;
        }
        // Both items still fall through to the superclass handler after their own work is started.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends submitMap as the form JSON to applicationMaintainForm$api$saveForm, with source MOBILE
     * and the current user code. On success it broadcasts the filter name with the suffix "2" when
     * a filter is set, always broadcasts "nsbgl", and resets the toolbar navigation listener. The
     * response body is not read.
     */
    private void openFilePicker() {
        showDefaultLoading();

        Map<String, Object> pMap = new HashMap<>();
        pMap.put("appCode", "nsbgl");

        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("source", "MOBILE");
        valueMap.put("currentUserCode", AppState.getEncryptedUserId());

        pMap.put("kv", valueMap);
        pMap.put("form", submitMap);
        pMap.put("jsonName", "form");

        subscription = ApiClient.getTokenApi().getNSbglDetail("applicationMaintainForm$api$saveForm", pMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NSbglDetailResult>>() {
                    @Override
                    public void call(NCResult<NSbglDetailResult> result) {
                        hideLoading();
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter() + "2"));
                        }
                        sendBroadcast(new Intent("nsbgl"));
                        setToolbarNavigationListener(backClickListener);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Posts submitMap to applicationMaintainForm$api$deleteProcess with an empty processInstId in
     * kv, so the identifiers sent are those inside submitMap: the id and pmInsId from fillForm. On
     * success its broadcast uses the filter name without the "2" suffix that save adds.
     */
    private void loadThemeBackground() {
        showDefaultLoading();

        Map<String, Object> pMap = new HashMap<>();
        pMap.put("appCode", "nsbgl");

        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("source", "MOBILE");
        valueMap.put("currentUserCode", AppState.getEncryptedUserId());
        valueMap.put("processInstId", "");

        pMap.put("kv", valueMap);
        pMap.put("form", submitMap);
        pMap.put("jsonName", "form");

        subscription = ApiClient.getTokenApi().saveDraft("applicationMaintainForm$api$deleteProcess", pMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                        }
                        sendBroadcast(new Intent("nsbgl"));
                        setToolbarNavigationListener(backClickListener);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Reads every launch extra before views or data are built. pmInsType B to F maps to formType 0
     * to 4, and any other value keeps 0. pos becomes mode and workFlag; a pos outside 0 to 2 keeps
     * the mode but leaves workFlag null.
     */
    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        pmInsType = intent.getStringExtra("pmInsType");
        processDefName = intent.getStringExtra("processDefName");
        creatWhich = intent.getIntExtra("creatWhich", 0);
        location = intent.getStringExtra("location");
        currentState = intent.getStringExtra("currentState");
        formType = 0;
        if ("B".equals(pmInsType)) {
            formType = 0;
        } else if ("C".equals(pmInsType)) {
            formType = 1;
        } else if ("D".equals(pmInsType)) {
            formType = 2;
        } else if ("E".equals(pmInsType)) {
            formType = 3;
        } else if ("F".equals(pmInsType)) {
            formType = 4;
        }
        workItemId = intent.getStringExtra("workItemId");
        int pos = intent.getIntExtra("pos", 0);
        mode = pos;
        if (pos == 0) {
            workFlag = "join";
        } else if (pos == 1) {
            workFlag = "task";
        } else if (pos == 2) {
            workFlag = "draft";
        }

    }

    /**
     * Mode 1 (task), like any odd mode, hides the floating button. Even modes defer to the base
     * rule.
     */
    @Override
    public boolean isFabEnabled() {
        if (mode % 2 != 0) return false;
        return super.isFabEnabled();
    }


    /**
     * When creating, an empty detail is bound at once instead of waiting for requestData.
     * Otherwise only the title is set here from pmInsType, falling back to a generic repair title
     * for unknown letters.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (userInfo != null) {
            onDataLoaded(new NSbglDetailResult());

        } else {
            if (pmInsType.equals("B")) {
                setTitle("设备信息新增•详情");
            } else if (pmInsType.equals("C")) {
                setTitle("设备信息变更•详情");
            } else if (pmInsType.equals("D")) {
                setTitle("设备维修申请表•详情");
            } else if (pmInsType.equals("E")) {
                setTitle("设备维修及耗材领用申请表•详情");
            } else if (pmInsType.equals("F")) {
                setTitle("耗材领用申请表•详情");
            } else {
                setTitle("设备维修•详情");
            }
        }

    }

    /**
     * isNewForm is true when the form's createdTime is on or after the cutoff hard-coded in
     * requestData. It chooses between per-device tables and the older single-row layout.
     * isOrderTypeZero mirrors orderTypeValue "0" from the response. Both are set before
     * onDataLoaded runs.
     */
    private boolean isNewForm = false, isOrderTypeZero = false;

    /**
     * Loads the detail by one of three paths. A new form only builds a local detailParam, because
     * initViews already bound a blank detail. A draft fetches the form detail alone, keyed by
     * pmInsId. Other modes zip the form detail with the opinion history so both arrive together.
     */
    @Override
    protected void requestData() {
        if (userInfo != null) {
            hideLoading();
            detailParam = new NSbglDetailParam("", "nsbgl.start", "");
            detailParam.setProcessType("D");

        } else {
            // A date-only pattern. DateFormat.parse reads only the leading date it needs, so a
            // createdTime that carries a clock time after the date still parses.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            if (mode == 2) {
                Map<String, Object> pMap = new HashMap<>();
                pMap.put("appCode", "nsbgl");

                Map<String, String> valueMap = new HashMap<>();

                valueMap.put("location", location);
                valueMap.put("workFlag", workFlag);
                valueMap.put("pmInsId", processInstId);
                valueMap.put("source", "MOBILE");
                valueMap.put("currentUserCode", AppState.getEncryptedUserId());
                pMap.put("kv", valueMap);

                this.subscription = ApiClient
                        .getTokenApi()
                        .getNSbglDetail(formUrls[formType] + "$api$getFormDetail", pMap)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCResult<NSbglDetailResult>>() {
                            @Override
                            public void call(NCResult<NSbglDetailResult> result) {
                                // Draft path: the repair flag, the device load for B and C, and
                                // the new-format flag are all settled before onDataLoaded binds
                                // the result.
                                if ("0".equals(result.data.orderTypeValue)) {
                                    isOrderTypeZero = true;
                                } else {
                                    isOrderTypeZero = false;
                                }

                                if (pmInsType.equals("B")) {
                                    // B loads added devices filtered by the form's equipmentType.
                                    // C loads change records with an empty type. loadEquipmentList
                                    // answers on its own and redraws the attachment section when
                                    // its rows arrive.
                                    loadEquipmentList("equipment$api$findByAll", result.data.id, result.data.equipmentType);
                                } else if (pmInsType.equals("C")) {
                                    loadEquipmentList("equipment$equipmentAlteration$api$findByAll", result.data.id, "");
                                }

                                try {
                                    // Forms created on or after the fixed cutoff use the
                                    // per-device table layout. A createdTime that throws
                                    // ParseException leaves isNewForm at its previous value.
                                    if (df.parse(result.data.createdTime).getTime() >= df.parse("2020-06-01").getTime()) {
                                        isNewForm = true;
                                    } else {
                                        isNewForm = false;
                                    }
                                } catch (ParseException e) {
                                }


                                onDataLoaded(result.data);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        });
            } else {
                Map<String, Object> pMap = new HashMap<>();

                // The kv for both zipped calls is this parameter object itself, so the detail and
                // opinion requests share instance, location and workFlag.
                detailParam = new NSbglDetailParam(processInstId, location, workFlag);
                detailParam.setProcessType(pmInsType);
                pMap.put("kv", detailParam);
                pMap.put("appCode", "nsbgl");

                this.subscription = Observable
                        .zip(
                                ApiClient.getTokenApi().getNSbglDetail(formUrls[formType] + "$api$getFormDetail", pMap),
                                ApiClient.getTokenApi().getBPSSuggsbgl("queryOpinionHistory$api$getWfOptMags", pMap),
                                new Func2<NCResult<NSbglDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<NSbglDetailResult, NCSuggResult>>() {

                                    @Override
                                    public NCDetailZipResult<NSbglDetailResult, NCSuggResult> call(
                                            NCResult<NSbglDetailResult> result1, NCResult<NCSuggResult> result2) {
                                        // A null detail still passes the opinions through, so the
                                        // subscriber can store them before it reports the
                                        // empty-detail error with code 500.
                                        if (result1.data == null) {
                                            return new NCDetailZipResult<>(null, result2.data);
                                        }
                                        if ("0".equals(result1.data.orderTypeValue)) {
                                            isOrderTypeZero = true;
                                        } else {
                                            isOrderTypeZero = false;
                                        }

                                        if (pmInsType.equals("B")) {
                                            loadEquipmentList("equipment$api$findByAll", result1.data.id, result1.data.equipmentType);
                                        } else if (pmInsType.equals("C")) {
                                            loadEquipmentList("equipment$equipmentAlteration$api$findByAll", result1.data.id, "");
                                        }

                                        try {
                                            if (df.parse(result1.data.createdTime).getTime() >= df.parse("2020-06-01").getTime()) {
                                                isNewForm = true;
                                            } else {
                                                isNewForm = false;
                                            }
                                        } catch (ParseException e) {
                                        }
                                        return new NCDetailZipResult<>(result1.data, result2.data);
                                    }
                                })
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCDetailZipResult<NSbglDetailResult, NCSuggResult>>() {
                            @Override
                            public void call(
                                    NCDetailZipResult<NSbglDetailResult, NCSuggResult> result) {
                                // suggestResult is stored first, even when the detail is missing.
                                // detailParam then gets the ids and names the submit step needs.
                                // Mode 0 binds at once, mode 1 fetches process history first, and
                                // other modes bind nothing here.
                                suggestResult = result.suggs;
                                if (result.detail == null) {
                                    handleError(new APIException(500, "服务器返回详情为空"));
                                    return;
                                }
                                detailParam.setFormId(result.detail.id);
                                detailParam.setWorkItemId(workItemId);
                                belongCompanyCode = result.detail.belongCompanyCode;
                                detailParam.setProcessDefName(processDefName);
                                detailParam.setProcessType(pmInsType);
                                if (mode == 0) {
                                    onDataLoaded(result.detail);
                                } else if (mode == 1) {
                                    loadProcessHistory(result.detail);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        });
            }
        }
    }

    /**
     * Fetches the workflow items for the instance with workFlag fixed to join, whatever the
     * screen's own workFlag is. onHistoryLoaded then binds the detail with the approvals. A
     * failure goes to handleError, and the detail is then not bound.
     */
    private void loadProcessHistory(final NSbglDetailResult detail) {
        showDefaultLoading();
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("location", location);
        valueMap.put("processInstId", processInstId);
        valueMap.put("processDefName", processDefName);
        valueMap.put("workItemId", workItemId);
        valueMap.put("source", "MOBILE");
        valueMap.put("workFlag", "join");
        valueMap.put("currentUserCode", AppState.getEncryptedUserId());

        Map<String, Object> pMap = new HashMap<>();
        pMap.put("appCode", "nsbgl");
        pMap.put("kv", valueMap);

        subscription = ApiClient.getTokenApi().getBtdzHistoryDetail("queryProcessHistory$api$getWorkItems", pMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onHistoryLoaded(detail, result), e -> {
                    handleListError(e);
                });
    }

    /**
     * If the history has no approval list, approvalList stays empty and the detail is bound
     * all the same.
     */
    private void onHistoryLoaded(NSbglDetailResult detail, NCResult ncResult) {
        hideLoading();
        BtdzHistoryData responseData = (BtdzHistoryData) ncResult.data;
        if (responseData != null && responseData.approval != null) {
            approvalList = responseData.approval;
        }
        onDataLoaded(detail);
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    /**
     * Lists the handlers of workflow items whose currentState is "10", labelled with company and
     * org joined by a hyphen and an empty start time. The list is reversed, so the item last in
     * server order shows first. The whole block hides when nothing matched, though an empty
     * adapter is still set.
     */
    private void fillApprovalList(LinearLayout layout_handler, NoScrollListview listView) {
        boolean canShow = false;
        List<AndDocHandlerResult> handleResultList = new ArrayList<>();
        for (BtdzHistoryData.ApprovalBean approval : approvalList) {
            AndDocHandlerResult handlerResult = new AndDocHandlerResult();
            if (!CommonUtils.isStringEmpty(approval.currentState)) {
                if ("10".equals(approval.currentState)) {
                    canShow = true;
                    handlerResult.trueName = approval.partiName;
                    handlerResult.activityName = approval.activityInstName;
                    handlerResult.orgName = approval.companyName + "-" + approval.orgName;
                    handlerResult.startTime = "";
                    handleResultList.add(handlerResult);
                }
            }
        }
        Collections.reverse(handleResultList);
        listView.setAdapter(new HandlerListAdapter2(activity, handleResultList));
        if (canShow) {
            layout_handler.setVisibility(View.VISIBLE);
        } else {
            layout_handler.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches up to 100 rows from page 0 of device records for a B or C form. For B the form id is
     * sent as applicationFormId with queryMode 0; otherwise it is sent as modifyFormId.
     * contentList is reset to an empty list first, so a table drawn before the answer has no rows.
     */
    private void loadEquipmentList(String api, String applyFormId, String equipmentType) {
        contentList = new ArrayList<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> bodyParam = new HashMap<>();
        Map<String, String> kv1 = new HashMap<>();
        kv.put("appCode", "nsbgl");
        kv1.put("currentUserCode", AppState.getEncryptedUserId());
        kv1.put("source", "MOBILE");
        kv1.put("rows", "100");
        kv1.put("page", "0");


        kv.put("kv", kv1);

        if (pmInsType.equals("B")) {
            bodyParam.put("applicationFormId", applyFormId);
            bodyParam.put("equipmentType", equipmentType);
            bodyParam.put("queryMode", "0");
        } else {
            bodyParam.put("modifyFormId", applyFormId);
        }

        kv.put("jsonName", "bodyParam");
        kv.put("bodyParam", bodyParam);
        subscription = ApiClient.getTokenApi().getNSbglDetail(api, kv)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NSbglDetailResult>>() {
                    @Override
                    public void call(NCResult<NSbglDetailResult> result) {
                        // showAttachmentSection gets this list response, not the form detail. The
                        // B and C branches it reaches read only contentList and approvalList, so
                        // that is enough for them.
                        contentList = result.data.content;
                        showAttachmentSection(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }


    /**
     * Binds a detail into the form rows and rebuilds submitMap. Non-creating screens first copy
     * every form field of the detail into submitMap, so a later submit resends them unchanged.
     * formEditor then lays out rows that depend on whether the screen is creating, an editable
     * draft, or a read-only B, C, D, E or F form.
     */
    protected void fillForm(NSbglDetailResult data) {
        setBottomButtons(false, "上传附件");
        // Read-only forms not open to mobile handling get tintFab. Editable screens skip it
        // whatever inMobile says.
        if (!"1".equals(((NSbglDetailResult) getData()).inMobile)) {
            if ((!scrollToTopDeferred())) {
                tintFab();
            }
        }
        receiptBill = data.receiptBill;
        detailResult = data;
        submitMap = new HashMap<>();
        receiptMap = new HashMap<>();

        if (scrollToTopDeferred()) submitMap = new HashMap<>();
        // A new form takes its department and company names from userInfo. Editable existing forms
        // put their id and pmInsId in at once. Read-only ones hide sixthTintText here, and
        // showSuggestionSection shows it again when opinions exist.
        if (userInfo != null) {
            data.belongDepartmentCode = userInfo.belongDepartmentCode;
            data.belongDepartmentName = userInfo.belongDepartmentName;
            data.belongCompanyName = userInfo.belongCompanyName;
        } else {
            if (scrollToTopDeferred()) {
                submitMap.put("id", data.id);
                submitMap.put("pmInsId", data.pmInsId);

            } else {
                binding.sixthTintText.setVisibility(View.INVISIBLE);
            }
        }

        // Every non-creating screen copies the detail into submitMap, so keys such as actualAmount
        // and estimatedCost travel back even though this screen never edits them. Values are put
        // as they are, nulls included.
        if (!setupScrollListener()) {
            submitMap.put("pmInsId", data.pmInsId);
            submitMap.put("id", data.id);
            submitMap.put("actualAmount", data.actualAmount);
            submitMap.put("applyDate", data.applyDate);
            submitMap.put("applyPhone", data.applyPhone);
            submitMap.put("applyUnitCode", data.applyUnitCode);
            submitMap.put("applyUnitName", data.applyUnitName);
            submitMap.put("applyUser", data.applyUser);
            submitMap.put("belongCompanyCode", data.belongCompanyCode);
            submitMap.put("belongCompanyName", data.belongCompanyName);
            submitMap.put("belongCompanyTypeDictValue", data.belongCompanyTypeDictValue);
            submitMap.put("belongDepartmentCode", data.belongDepartmentCode);
            submitMap.put("belongDepartmentName", data.belongDepartmentName);
            submitMap.put("belongOrgCode", data.belongOrgCode);
            submitMap.put("belongOrgName", data.belongOrgName);
            submitMap.put("brandName", data.brandName);
            submitMap.put("budgetName", data.budgetName);
            submitMap.put("budgetNum", data.budgetNum);
            submitMap.put("bz_budgetName", data.bz_budgetName);
            submitMap.put("bz_budgetNum", data.bz_budgetNum);
            submitMap.put("claimNo", data.claimNo);
            submitMap.put("claimType", data.claimType);
            submitMap.put("consumablePrice", data.consumablePrice);
            submitMap.put("consumableSourceName", data.consumableSourceName);
            submitMap.put("createdTime", data.createdTime);
            submitMap.put("creator", data.creator);
            submitMap.put("enabled", data.enabled);
            submitMap.put("equipmentList", data.equipmentList);
            submitMap.put("equipmentName", data.equipmentName);
            submitMap.put("equipmentNum", data.equipmentNum);
            submitMap.put("equipmentNumber", data.equipmentNumber);
            submitMap.put("estimatedCost", data.estimatedCost);
            submitMap.put("estimatedExplanation", data.estimatedExplanation);
            submitMap.put("inMobile", data.inMobile);
            submitMap.put("invoiceType", data.invoiceType);
            submitMap.put("itemModel", data.itemModel);
            submitMap.put("modifiedTime", data.modifiedTime);
            submitMap.put("modifier", data.modifier);
            submitMap.put("orderTypeName", data.orderTypeName);
            submitMap.put("orderTypeValue", data.orderTypeValue);
            submitMap.put("pmInsType", data.pmInsType);
            submitMap.put("price", data.price);
            submitMap.put("principalName", data.principalName);
            submitMap.put("repairInstructions", data.repairInstructions);
            submitMap.put("staffCosts", data.staffCosts);
            submitMap.put("staffCostsSourceName", data.staffCostsSourceName);
            submitMap.put("taxAmount", data.taxAmount);
            submitMap.put("title", data.title);
            submitMap.put("total", data.total);
            submitMap.put("totalActual", data.totalActual);
            submitMap.put("totalAmount", data.totalAmount);
            submitMap.put("uniqueNum", data.uniqueNum);
            submitMap.put("usableAmount", data.usableAmount);


            binding.selectableTextTwo.setText(data.title);
        }

        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());
        formEditor.setMinSpan(11);
        // Computed once per bind, it decides whether the D and F date rows below can be changed.
        boolean isEdit = scrollToTopDeferred();
        // Creating: the applicant rows come from userInfo, the form number is blank, and
        // applyUnitCode takes the department code while the visible unit row joins company and
        // department names with a backslash.
        if (setupScrollListener()) {
            binding.selectableTextTwo.setText("设备维修及耗材领用申请表");
            binding.selectableTextOne.setText("申请人：" + userInfo.truename);

            submitMap.put("applyUnitCode", userInfo.belongDepartmentCode);

            formEditor.addReadOnlyRow("申请部门：", "applyUnitName", userInfo.belongCompanyName + "\\" + userInfo.belongDepartmentName);
            formEditor.addReadOnlyRow("申请人：", "applyUser", userInfo.truename);
            formEditor.addReadOnlyRow("申请人电话：", "applyPhone", userInfo.preferredMobile);

            formEditor.addReadOnlyRow("工单编号：", "uniqueNum", "");

            // Choosing an order type through showDictDialog updates submitMap and empties the
            // chosen devices, because the instruction field kept per device depends on the type.
            orderTypeView = formEditor.addRequiredOptionRow("工单类型：", true, "orderTypeName", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDictDialog("orderType", orderTypeView, "queryDictValue$api$queryByType");
                }
            });

            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "工单名称：", "title", "", -1);

            // The date row is given the current time plus 86400000 ms, which is one day, together
            // with 0L. Its callback writes the picked text back into the same row.
            applyDateView = formEditor.addRequiredDateField(true, true, EditUtil.EditType.time, "<font color=\"#F55D5D\">*</font>期望完成日期：", "applyDate", data.applyDate, System.currentTimeMillis() + 86400000L, 0L, new CompleteCallback() {
                @Override
                public void onComplete(String info) {
                    applyDateView.setText(info);
                }
            });

            // The device count is typed by hand with a numeric keyboard. This screen does not
            // compare it with the size of equipmentList.
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "维修设备数量：", "equipmentNumber", "", -1).setInputType(InputType.TYPE_CLASS_NUMBER);
            equipmentListLayout = formEditor.addBlankRow("设备列表");
            equipmentListLayout.removeAllViews();
            // A header row with an add icon opens NsbglShebeiListActivity with request code 7 and
            // the current orderTypeValue. onActivityResult merges the devices it returns.
            View attatch_title = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatch_title_TextView = (TextView) attatch_title.findViewById(R.id.attatch_title);
            ImageView attatch_title_ImageView = (ImageView) attatch_title.findViewById(R.id.addImage);
            attatch_title_TextView.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>设备列表(点击序号可删除)"));
            attatch_title_ImageView.setVisibility(View.VISIBLE);

            attatch_title_ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NsbglShebeiListActivity.class);
                    intent.putExtra("title", "设备列表");
                    intent.putExtra("pos", 0);
                    intent.putExtra("sendOrderType", orderTypeValue);
                    startActivityForResult(intent, 7);

                }
            });
            equipmentListLayout.addView(attatch_title);

        } else {
            // An editable draft repeats the creating layout but prefills from the detail. It then
            // restores orderTypeValue, where anything other than "0" becomes "1", and the device
            // list before drawing it.
            if (scrollToTopDeferred() && mode == 2) {
                binding.selectableTextTwo.setText("设备维修及耗材领用申请表");
                binding.selectableTextOne.setText("申请人：" + data.applyUser);

                formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);
                formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
                formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);

                formEditor.addReadOnlyRow("工单编号：", "uniqueNum", data.uniqueNum);

                orderTypeView = formEditor.addRequiredOptionRow("工单类型：", true, "orderTypeName", data.orderTypeName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDictDialog("orderType", orderTypeView, "queryDictValue$api$queryByType");
                    }
                });

                formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "工单名称：", "title", data.title, -1);

                applyDateView = formEditor.addRequiredDateField(true, true, EditUtil.EditType.time, "<font color=\"#F55D5D\">*</font>期望完成日期：", "applyDate", data.applyDate, System.currentTimeMillis() + 86400000L, 0L, new CompleteCallback() {
                    @Override
                    public void onComplete(String info) {
                        applyDateView.setText(info);
                    }
                });

                formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "维修设备数量：", "equipmentNumber", data.equipmentNumber, -1).setInputType(InputType.TYPE_CLASS_NUMBER);
                equipmentListLayout = formEditor.addBlankRow("设备列表");
                equipmentListLayout.removeAllViews();
                View attatch_title = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView attatch_title_TextView = (TextView) attatch_title.findViewById(R.id.attatch_title);
                ImageView attatch_title_ImageView = (ImageView) attatch_title.findViewById(R.id.addImage);
                attatch_title_TextView.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>设备列表(点击序号可删除)"));
                attatch_title_ImageView.setVisibility(View.VISIBLE);

                attatch_title_ImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, NsbglShebeiListActivity.class);
                        intent.putExtra("title", "设备列表");
                        intent.putExtra("pos", 0);
                        intent.putExtra("sendOrderType", orderTypeValue);
                        startActivityForResult(intent, 7);

                    }
                });
                equipmentListLayout.addView(attatch_title);


                if ("0".equals(data.orderTypeValue)) {
                    orderTypeValue = "0";
                } else {
                    orderTypeValue = "1";
                }

                // Draft devices are renumbered from 1 in list order. Example: three stored devices
                // get orderNumber 1, 2 and 3 whatever numbers they held.
                if (data.equipmentList != null && data.equipmentList.size() > 0) {
                    equipmentList = new ArrayList<>();
                    int i = 0;
                    for (int z = 0; z < data.equipmentList.size(); z++) {
                        i++;

                        NSbglDetailResult.EquipmentList model = data.equipmentList.get(z);
                        model.orderNumber = i;

                        equipmentList.add(model);
                    }
                    refreshEquipmentTable();
                }


                // Drafts count the application files and show the count in both tint texts.
                // showAttachmentSection's draft branch lists the files themselves.
                if (data.applyFiles != null && data.applyFiles.size() > 0) {
                    List<NSbglDetailResult.ApplyFilesBean> applyFiles = data.applyFiles;
                    if (CommonUtils.isListEmpty(applyFiles)) {
                        binding.firstLinearLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        int count = 0;
                        if (!CommonUtils.isListEmpty(applyFiles)) {
                            count += applyFiles.size();
                        }

                        if (count != 0) {
                            binding.firstTintText.setVisibility(View.VISIBLE);
                            binding.secondTintText.setVisibility(View.VISIBLE);
                            binding.firstTintText.setText(count + "个附件");
                            binding.secondTintText.setText(count + "个附件");
                            binding.firstLinearLayout.setVisibility(View.VISIBLE);
                    /*
                    添加附件数量统计
                     */
                        }
                    }
                }

            } else if (pmInsType.equals("B")) {
                //新增申请单
                binding.sixthLinearLayout.setVisibility(View.GONE);
                // B shows only a section title here. Its devices arrive later as a table built
                // from loadEquipmentList.
                binding.selectableTextOne.setText("工单类型：设备信息新增申请单");

                formEditor.addSingleTitleRow("新增记录", 0);


            } else if (pmInsType.equals("C")) {
                //变更申请单
                binding.selectableTextOne.setText("工单编号：" + data.orderNum);

                // C shows the applicant, the expected date and the change reason, all read-only,
                // above the change-record table.
                formEditor.addReadOnlyRow("申请人部门：", "orderTypeName", data.applyUnitName);

                formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);

                formEditor.addReadOnlyRow("期望完成日期：", "applyDate", data.applyDate);

                formEditor.addTextRowV(false, "变更缘由：", "changeReason", data.changeReason);

                formEditor.addSingleTitleRow("变更记录", 0);

            } else if (pmInsType.equals("D")) {
                // D takes orderTypeValue from the detail. Both variants show the device count
                // blank when it is "0". Only the repair variant (isOrderTypeZero) adds the budget
                // rows.
                orderTypeValue = data.orderTypeValue;
                if (isOrderTypeZero) {
                    binding.selectableTextOne.setText("工单编号：" + data.uniqueNum);

                    formEditor.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);

                    formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);

                    formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);

                    formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);

                    // The date row is editable only when isEdit is true. Its callback is empty, so
                    // picking a date changes nothing outside the row.
                    applyDateView = formEditor.addEditableDateField(isEdit, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：", "applyDate", data.applyDate, System.currentTimeMillis(), 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String info) {

                        }
                    });
                    formEditor.addConditionalField("维修设备数量：", "equipmentNumber", "0".equals(data.equipmentNumber) ? "" : data.equipmentNumber, false);

                    formEditor.addConditionalField("预算编号：", "budgetNum", data.budgetNum, false);

                    formEditor.addConditionalField("预算名称：", "budgetName", data.budgetName, false);

                    // At currentState "7" the table height is fixed at 360 and a message asks
                    // messageHandler to add the receipt rows. The message is handled after
                    // fillForm returns, so those rows land below everything added in this pass.
                    if ("7".equals(currentState)) {
                        tableHeightSet = true;
                        tableHeight = 360;
                        Message msg = new Message();
                        msg.what = 0;
                        messageHandler.sendMessage(msg);

                    }
                    // When the receipt rows are not added, new-format forms get the 设备信息 title
                    // here. At state "7" messageHandler adds that title after the receipt rows
                    // instead.
                    if (isNewForm && (!"7".equals(currentState))) {
                        formEditor.setMinSpan(12);
                        formEditor.addSingleTitleRow("设备信息", 0);
                    }


                } else {
                    binding.selectableTextOne.setText("工单编号：" + data.uniqueNum);

                    formEditor.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);

                    formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);

                    formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);

                    formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);

                    applyDateView = formEditor.addEditableDateField(isEdit, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：", "applyDate", data.applyDate, System.currentTimeMillis(), 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String info) {

                        }
                    });
                    formEditor.addConditionalField("维修设备数量：", "equipmentNumber", "0".equals(data.equipmentNumber) ? "" : data.equipmentNumber, false);
                    formEditor.addSingleTitleRow("设备信息", 0);
                }


            } else if (pmInsType.equals("E")) {
                // E shows the device count read-only. Its satisfaction, remark and signature rows
                // are built later in showAttachmentSection through checkEditor.
                binding.selectableTextOne.setText("工单编号：" + data.uniqueNum);

                formEditor.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);

                formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);

                formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);

                formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);

                formEditor.addReadOnlyRow("维修设备数量：", "equipmentNumber", data.equipmentNumber);

                formEditor.addSingleTitleRow("设备信息/配件信息", 0);


            } else if (pmInsType.equals("F")) {
                // F uses the consumable layout of D without budget rows, and it also takes
                // orderTypeValue from the detail.
                orderTypeValue = data.orderTypeValue;
                binding.selectableTextOne.setText("工单编号：" + data.uniqueNum);

                formEditor.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);

                formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);

                formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);

                formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);

                applyDateView = formEditor.addEditableDateField(isEdit, EditUtil.EditType.dateandtimewithsecond, "期望完成日期：", "applyDate", data.applyDate, System.currentTimeMillis(), 0L, new CompleteCallback() {
                    @Override
                    public void onComplete(String info) {

                    }
                });

                formEditor.addConditionalField("维修设备数量：", "equipmentNumber", "0".equals(data.equipmentNumber) ? "" : data.equipmentNumber, false);
                formEditor.addSingleTitleRow("设备信息", 0);

            }
        }

    }

    /**
     * Set only in the D repair branch at currentState "7". showAttachmentSection then forces the
     * table's height to tableHeight pixels.
     */
    private boolean tableHeightSet;

    private int tableHeight;
    // 台账回传信息：在设备信息之前插入报账相关字段
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Runs on the main thread after fillForm has returned, so it appends its rows
                // after the D rows already in formEditor.
                formEditor.addSingleTitleRow("台账回传信息", 0);
                formEditor.setMinSpan(12);
                // Each receipt key falls back to a single space when it is absent, and every row
                // falls back to one when receiptBill is null. The rows therefore always appear,
                // even when empty.
                if (receiptBill != null) {

                    formEditor.addConditionalField("报账单编号：", "claimNo", receiptBill.get("claimNo") == null ? " " : receiptBill.get("claimNo"), false);
                    formEditor.addConditionalField("报账_预算编号：", "budgetNum", receiptBill.get("budgetNum") == null ? " " : receiptBill.get("budgetNum"), false);
                    formEditor.addConditionalField("发票类别：", "invoiceType", receiptBill.get("invoiceType") == null ? " " : receiptBill.get("invoiceType"), false);
                    formEditor.addConditionalField("报账_预算名称：", "budgetName", receiptBill.get("budgetName") == null ? " " : receiptBill.get("budgetName"), false);
                    formEditor.addConditionalField("报账费用类型：", "claimType", receiptBill.get("claimType") == null ? " " : receiptBill.get("claimType"), false);
                    formEditor.addConditionalField("价款(元/不含税)：", "price", receiptBill.get("price") == null ? " " : receiptBill.get("price"), false);
                    formEditor.addConditionalField("税额(元)：", "taxAmount", receiptBill.get("taxAmount") == null ? " " : receiptBill.get("taxAmount"), false);
                    formEditor.addConditionalField("价税合计(元)：", "total", receiptBill.get("total") == null ? " " : receiptBill.get("total"), false);
                    formEditor.addConditionalField("维修费实际发生金额(元)：", "totalActual", receiptBill.get("totalActual") == null ? " " : receiptBill.get("totalActual"), false);
                } else {

                    formEditor.addConditionalField("报账单编号：", "claimNo", " ", false);
                    formEditor.addConditionalField("报账_预算编号：", "budgetNum", " ", false);
                    formEditor.addConditionalField("发票类别：", "invoiceType", " ", false);
                    formEditor.addConditionalField("报账_预算名称：", "budgetName", " ", false);
                    formEditor.addConditionalField("报账费用类型：", "claimType", " ", false);
                    formEditor.addConditionalField("价款(元/不含税)：", "price", " ", false);
                    formEditor.addConditionalField("税额(元)：", "taxAmount", " ", false);
                    formEditor.addConditionalField("价税合计(元)：", "total", " ", false);
                    formEditor.addConditionalField("维修费实际发生金额(元)：", "totalActual", " ", false);
                }
                formEditor.addSingleTitleRow("设备信息", 0);
            }
        }
    };


    /**
     * True once the zip result has stored suggestResult, even when all of its lists are empty.
     */
    @Override
    public boolean isSuggestDirect() {
        return suggestResult != null;
    }

    /**
     * Rebuilds the opinion block from suggestResult, not from data. The approval, copy and checkup
     * lists each fill their own list or hide. The whole block hides when all three are empty.
     * After the view is added, the page scrolls back to the top.
     */
    public void showSuggestionSection(NSbglDetailResult data) {
        binding.fifthLinearLayout.removeAllViews();
        if (suggestResult == null) return;
        List<NCSuggResult.NCSuggBean> approval = suggestResult.approval;
        List<NCSuggResult.NCSuggBean> copy = suggestResult.copy;
        List<NCSuggResult.NCSuggBean> checkup = suggestResult.checkup;
        if (CommonUtils.isListEmpty(approval) && CommonUtils.isListEmpty(copy) && CommonUtils.isListEmpty(checkup)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }

        // Approvals are sorted newest first by MODIFIEDTIME, and a time that fails to parse
        // compares equal. Example: on one day, (10:00, 09:00) gives -1, so 10:00 comes first.
        if (approval != null) Collections.sort(approval, new Comparator<NCSuggResult.NCSuggBean>() {
            public int compare(NCSuggResult.NCSuggBean o1, NCSuggResult.NCSuggBean o2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    if (simpleDateFormat.parse(o1.MODIFIEDTIME).getTime() < simpleDateFormat.parse(o2.MODIFIEDTIME).getTime()) {
                        return 1;
                    }
                    if (simpleDateFormat.parse(o1.MODIFIEDTIME).getTime() > simpleDateFormat.parse(o2.MODIFIEDTIME).getTime()) {
                        return -1;
                    }
                    return 0;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });

        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout sugg1 = (LinearLayout) view.findViewById(R.id.layout_sugg1);
        NoScrollListview listview1 = (NoScrollListview) view.findViewById(R.id.list_suggest1);
        LinearLayout sugg2 = (LinearLayout) view.findViewById(R.id.layout_sugg2);
        NoScrollListview listview2 = (NoScrollListview) view.findViewById(R.id.list_suggest2);
        LinearLayout sugg3 = (LinearLayout) view.findViewById(R.id.layout_sugg3);
        NoScrollListview listview3 = (NoScrollListview) view.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(approval)) {
            sugg1.setVisibility(View.GONE);
        } else {
            fillSuggestList(listview1, approval, false);
        }
        if (CommonUtils.isListEmpty(copy)) {
            sugg2.setVisibility(View.GONE);
        } else {
            fillSuggestList(listview2, copy, true);
        }
        if (CommonUtils.isListEmpty(checkup)) {
            sugg3.setVisibility(View.GONE);
        } else {
            fillSuggestList(listview3, checkup, false);
        }
        binding.fifthLinearLayout.addView(view);
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Copy recipients show recipientName and no node name. Approval and checkup entries show
     * PRODUCERNAME with the node from WORKITEMAPPROVERUSE.
     */
    public void fillSuggestList(NoScrollListview view, List<NCSuggResult.NCSuggBean> list, boolean isCopy) {
        List<BMSuggestModel> models = new ArrayList<>();
        for (NCSuggResult.NCSuggBean sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            if (isCopy) {
                model.setApproverName(sugg.recipientName);
            } else {
                model.setApproverName(sugg.PRODUCERNAME);
                model.setCurrentNodeName(sugg.WORKITEMAPPROVERUSE);
            }
            models.add(model);
        }
        view.setAdapter(new BmSuggestAdapter(activity, models));
    }

    /**
     * Rows from loadEquipmentList for B and C. It is null until requestData runs and an empty list
     * until the answer arrives.
     */
    private List<NSbglDetailResult.Content> contentList;

    LinearLayout equipmentListLayout;

    /**
     * Devices chosen while creating or editing a draft. onActivityResult merges picker results in,
     * refreshEquipmentTable draws it, and isUploadPending requires it to be non-empty. Each row's
     * orderNumber is kept equal to its 1-based position.
     */
    List<NSbglDetailResult.EquipmentList> equipmentList;

    /**
     * Parallel lists for the editable attachments: attachModels feeds the adapter, and
     * attachFiles8 goes to submitMap as applyFiles. Index i in one matches index i in the other,
     * so every addition or removal must touch both.
     */
    private List<BMDetailAttatchModel> attachModels;
    private List<MMDetailResult.NmaFileBean> attachFiles8;
    private AttachmentAdapter2 attachAdapter8;


    /**
     * Rebuilds the middle block. Read-only forms (not creating and not a draft) inflate one layout
     * holding a table, the handler list and three attachment lists, then fill them by pmInsType.
     * Creating and draft screens get a plain attachment list instead, which grows by upload and
     * shrinks by long press.
     */
    public void showAttachmentSection(NSbglDetailResult data) {
        binding.firstLinearLayout.removeAllViews();
        if ((!setupScrollListener()) && mode != 2) {
            View view = getLayoutInflater().inflate(R.layout.layout_nsbgl_custom_attach, null);

            LinearLayout attachement1 = (LinearLayout) view.findViewById(R.id.layout_attach1);
            LinearLayout layout_handler = (LinearLayout) view.findViewById(R.id.bm_detail_layout_handler);
            NoScrollListview listview_handler = (NoScrollListview) view.findViewById(R.id.bm_list_handler);
            NoScrollListview listview1 = (NoScrollListview) view.findViewById(R.id.list_attach1);
            LinearLayout attachement2 = (LinearLayout) view.findViewById(R.id.layout_attach2);
            NoScrollListview listview2 = (NoScrollListview) view.findViewById(R.id.list_attach2);
            LinearLayout attachement3 = (LinearLayout) view.findViewById(R.id.layout_attach3);
            NoScrollListview listview3 = (NoScrollListview) view.findViewById(R.id.list_attach3);

            // Text size 30 is applied as the title and column-title style of whichever table a
            // branch fills.
            com.bin.david.form.data.style.FontStyle contentStyle = new com.bin.david.form.data.style.FontStyle();
            contentStyle.setTextSize(30);
            newTable = (SmartTable<NsbglNew>) view.findViewById(R.id.table);
            oldTable = (SmartTable<NsbglOld>) view.findViewById(R.id.table);
            newTypeTable = (SmartTable<NhclyNew>) view.findViewById(R.id.table);
            oldTypeTable = (SmartTable<NhclyOld>) view.findViewById(R.id.table);
            if (pmInsType.equals("B")) {
                attachement1.setVisibility(View.GONE);
                attachement2.setVisibility(View.GONE);
                attachement3.setVisibility(View.GONE);
                // B shows one row per added device, ending with a 【查看】 cell. Before
                // loadEquipmentList answers, contentList is empty and the table has no rows.
                if (contentList != null) {

                    List<NsbglXinZeng> xinZengList = new ArrayList<>();

                    titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");

                    shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");

                    shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "shebeiName");

                    shebeiUserColumn = new com.bin.david.form.data.column.Column<>("设备用途", "shebeiUser");

                    zichanNumColumn = new com.bin.david.form.data.column.Column<>("资产标签号", "zichanNum");

                    operateColumn = new com.bin.david.form.data.column.Column<>("操作", "toNext");


                    int title = 1;

                    for (NSbglDetailResult.Content model : contentList) {
                        xinZengList.add(
                                new NsbglXinZeng(
                                        title,
                                        model.uniqueNum,
                                        model.equipmentName,
                                        model.equipmentUsageName,
                                        model.assetTagNum,
                                        "【查看】"));
                        title++;
                    }
                    com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("设备信息", xinZengList,
                            titleNumColumn,
                            shebeiNumColumn,
                            shebeiNameColumn,
                            shebeiUserColumn,
                            zichanNumColumn,
                            operateColumn
                    );
                    // Tapping any cell opens NsbglOtherDetailActivity for that row's device. row
                    // indexes contentList directly, which holds only while the table rows keep
                    // contentList's order.
                    tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                        @Override
                        public void onClick(com.bin.david.form.data.column.Column column, String value, Object m, int col, int row) {
                            NSbglDetailResult.Content model = contentList.get(row);

                            Intent intent = new Intent(activity, NsbglOtherDetailActivity.class);

                            intent.putExtra("pmInsType", pmInsType);
                            intent.putExtra("itemId", model.id);
                            intent.putExtra("appTitle", "设备信息.新增");
                            activity.startActivity(intent);
                        }
                    });
                    newTable = (SmartTable<NsbglNew>) view.findViewById(R.id.table);
                    newTable.getConfig().setShowTableTitle(false);
                    newTable.setTableData(tableData);
                    newTable.getConfig().setTableTitleStyle(contentStyle);
                    newTable.getConfig().setColumnTitleStyle(contentStyle);
                    newTable.getConfig().setVerticalPadding(40);
                    newTable.getConfig().setColumnTitleVerticalPadding(40);
                    newTable.getConfig().setShowXSequence(false);
                    newTable.getConfig().setShowYSequence(false);

                    // Column index 5, the sixth listed column (操作), gets the theme colour. Every
                    // other cell, and every background, gets 0 from these methods.
                    com.bin.david.form.data.format.bg.BaseCellBackgroundFormat backgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {

                        @Override
                        public int getBackGroundColor(com.bin.david.form.data.CellInfo t) {
                            return 0;
                        }

                        @Override
                        public int getTextColor(com.bin.david.form.data.CellInfo t) {
                            if (t.col == 5) {
                                return ContextCompat.getColor(activity, R.color.theme_color_primary);
                            }
                            return 0;

                        }
                    };
                    newTable.getConfig().setContentCellBackgroundFormat(backgroundFormat);
                }
                binding.firstLinearLayout.addView(view);
                // The handler list appears only when loadProcessHistory supplied approvals, which
                // happens in mode 1.
                if (approvalList != null && approvalList.size() > 0) {
                    fillApprovalList(layout_handler, listview_handler);
                } else {
                    layout_handler.setVisibility(View.GONE);
                }
            } else if (pmInsType.equals("C")) {
                // C shows the original and new name, usage and category side by side. The number
                // column uses uniqueNumN, and column index 8, the 操作 column, gets the theme
                // colour.
                attachement1.setVisibility(View.GONE);
                attachement2.setVisibility(View.GONE);
                attachement3.setVisibility(View.GONE);
                if (contentList != null) {

                    List<NsbglBianGeng> bianGengList = new ArrayList<>();

                    titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");

                    shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");

                    shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称(原)", "shebeiName");

                    shebeiUserColumn = new com.bin.david.form.data.column.Column<>("设备用途(原)", "shebeiUser");

                    shebeiTypeColumn = new com.bin.david.form.data.column.Column<>("设备类型(原)", "shebeiType");

                    shebeiNameNewColumn = new com.bin.david.form.data.column.Column<>("设备名称(新)", "shebeiNameN");

                    shebeiUserNewColumn = new com.bin.david.form.data.column.Column<>("设备用途(新)", "shebeiUserN");

                    shebeiTypeNewColumn = new com.bin.david.form.data.column.Column<>("设备类型(新)", "shebeiTypeN");

                    operateColumn = new com.bin.david.form.data.column.Column<>("操作", "toNext");


                    int title = 1;

                    for (NSbglDetailResult.Content model : contentList) {
                        bianGengList.add(
                                new NsbglBianGeng(
                                        title,
                                        model.uniqueNumN,
                                        model.equipmentName,
                                        model.equipmentUsageName,
                                        model.equipmentCategoryName,
                                        model.equipmentNameN,
                                        model.equipmentUsageNameN,
                                        model.equipmentCategoryNameN,
                                        "【查看】"));
                        title++;
                    }
                    com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("设备信息", bianGengList,
                            titleNumColumn,
                            shebeiNumColumn,
                            shebeiNameColumn,
                            shebeiUserColumn,
                            shebeiTypeColumn,
                            shebeiNameNewColumn,
                            shebeiUserNewColumn,
                            shebeiTypeNewColumn,
                            operateColumn
                    );
                    tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                        @Override
                        public void onClick(com.bin.david.form.data.column.Column column, String value, Object m, int col, int row) {

                            NSbglDetailResult.Content model = contentList.get(row);

                            Intent intent = new Intent(activity, NsbglOtherDetailActivity.class);

                            intent.putExtra("pmInsType", pmInsType);
                            intent.putExtra("itemId", model.id);
                            intent.putExtra("appTitle", "设备信息.变更");
                            activity.startActivity(intent);

                        }
                    });
                    newTable = (SmartTable<NsbglNew>) view.findViewById(R.id.table);
                    newTable.getConfig().setShowTableTitle(false);
                    newTable.setTableData(tableData);
                    newTable.getConfig().setTableTitleStyle(contentStyle);
                    newTable.getConfig().setColumnTitleStyle(contentStyle);
                    newTable.getConfig().setVerticalPadding(40);
                    newTable.getConfig().setColumnTitleVerticalPadding(40);
                    newTable.getConfig().setShowXSequence(false);
                    newTable.getConfig().setShowYSequence(false);

                    com.bin.david.form.data.format.bg.BaseCellBackgroundFormat backgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {

                        @Override
                        public int getBackGroundColor(com.bin.david.form.data.CellInfo t) {
                            return 0;
                        }

                        @Override
                        public int getTextColor(com.bin.david.form.data.CellInfo t) {
                            if (t.col == 8) {
                                return ContextCompat.getColor(activity, R.color.theme_color_primary);
                            }
                            return 0;

                        }
                    };
                    newTable.getConfig().setContentCellBackgroundFormat(backgroundFormat);
                }
                binding.firstLinearLayout.addView(view);
                if (approvalList != null && approvalList.size() > 0) {
                    fillApprovalList(layout_handler, listview_handler);
                } else {
                    layout_handler.setVisibility(View.GONE);
                }
            } else if (pmInsType.equals("D")) {
                if (mode != 2) {
                    List<NSbglDetailResult.ApplyFilesBean> applyFiles = data.applyFiles;
                    List<NSbglDetailResult.estimatedFilesBean> estimatedFiles = data.estimatedFiles;
                    List<NSbglDetailResult.actualFilesBean> actualFiles = data.actualFiles;
                    List<NSbglDetailResult.EquipmentList> equipmentList = data.equipmentList;

                    // A new-format D form with no application files and no devices hides the whole
                    // block and returns. Otherwise the count adds the application, estimate and
                    // actual files. Example: 2, 0 and 1 files show 3个附件 in both tint texts.
                    if (CommonUtils.isListEmpty(applyFiles) && CommonUtils.isListEmpty(equipmentList) && isNewForm) {
                        binding.firstLinearLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        int count = 0;
                        if (!CommonUtils.isListEmpty(applyFiles)) {
                            count += applyFiles.size();
                        }
                        if (!CommonUtils.isListEmpty(estimatedFiles)) {
                            count += estimatedFiles.size();
                        }
                        if (!CommonUtils.isListEmpty(actualFiles)) {
                            count += actualFiles.size();
                        }
                        if (count != 0) {
                            binding.firstTintText.setVisibility(View.VISIBLE);
                            binding.secondTintText.setVisibility(View.VISIBLE);
                            binding.firstTintText.setText(count + "个附件");
                            binding.secondTintText.setText(count + "个附件");
                            binding.firstLinearLayout.setVisibility(View.VISIBLE);
                    /*
                    添加附件数量统计
                     */
                        }
                    }

                    // When the state "7" path set tableHeightSet, the table for the order type and
                    // format gets that height. All four names point to the one view, so each
                    // choice has the same effect.
                    if (tableHeightSet) {
                        if (isOrderTypeZero) {
                            if (isNewForm) {

                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) newTable.getLayoutParams();
                                linearParams.height = tableHeight;
                                newTable.setLayoutParams(linearParams);
                            } else {
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) oldTable.getLayoutParams();
                                linearParams.height = tableHeight;
                                oldTable.setLayoutParams(linearParams);
                            }
                        } else {
                            if (isNewForm) {

                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) newTypeTable.getLayoutParams();
                                linearParams.height = tableHeight;
                                newTypeTable.setLayoutParams(linearParams);
                            } else {
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) oldTypeTable.getLayoutParams();
                                linearParams.height = tableHeight;
                                oldTypeTable.setLayoutParams(linearParams);
                            }


                        }
                    }


                    com.bin.david.form.utils.DensityUtils.dp2px(this, 30.0F);
                    com.bin.david.form.data.table.TableData tableData = null;

                    boolean isShowtwo = false;
                    // The device table always shows for old-format forms. For new-format forms it
                    // shows only when equipmentList has rows; otherwise the table is hidden.
                    if (!CommonUtils.isListEmpty(equipmentList) || !isNewForm) {
                        isShowtwo = true;

                    } else {
                        isShowtwo = false;
                    }

                    if (!isShowtwo) {

                        newTable.setVisibility(View.GONE);
                    } else {
                        if (isNewForm) {

                            if (isOrderTypeZero) {//设备维修申请单


                                List<NsbglNewDType> newList = new ArrayList<>();
                                lineNumColumnTwo = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                                uniqueNumColumnTwo = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");

                                equipmentNameColumnTwo = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");

                                principalNameColumnTwo = new com.bin.david.form.data.column.Column<>("责任人", "principalName");

                                brandNameColumnTwo = new com.bin.david.form.data.column.Column<>("品牌", "brandName");

                                itemModelColumnTwo = new com.bin.david.form.data.column.Column<>("型号", "itemModel");

                                repairInstructionsColumn = new com.bin.david.form.data.column.Column<>("设备维修说明", "repairInstructions");

                                // The estimate columns exist only when the company type is not
                                // "01", which matches the table layouts below that leave them out
                                // for "01".
                                if (!"01".equals(data.belongCompanyTypeDictValue)) {
                                    estimatedCostColumn = new com.bin.david.form.data.column.Column<>("维修费预估金额(元)", "estimatedCost");

                                    estimatedExplanationColumn = new com.bin.david.form.data.column.Column<>("维修费预估说明", "estimatedExplanation");

                                }

                                consumableSourceColumn = new com.bin.david.form.data.column.Column<>("维修配件来源", "consumableSourceName");

                                consumablePriceColumn = new com.bin.david.form.data.column.Column<>("维修配件价格(元/含税)", "consumablePrice");

                                associationNumberColumn = new com.bin.david.form.data.column.Column<>("关联编号", "associationNumber");

                                staffCostsSourceColumn = new com.bin.david.form.data.column.Column<>("维修人工费来源", "staffCostsSourceName");

                                staffCostsColumn = new com.bin.david.form.data.column.Column<>("维修人工费用(元/含税）", "staffCosts");

                                actualAmountColumn = new com.bin.david.form.data.column.Column<>("维修费实际金额", "actualAmount");

                                totalEquipmentActualColumn = new com.bin.david.form.data.column.Column<>("设备维修费实际发生金额(元)", "totalEquipmentActual");


                                // Sums are kept at two decimals: each step adds the trimmed value
                                // as a double, then rounds half-up through BigDecimal. Blank
                                // values are skipped. Example: estimatedCost "12.5" then "3.456"
                                // gives 12.5 and then 15.96.
                                double estimated = 0, consumable = 0, staff = 0, equipment = 0, actual = 0;
                                for (int i = 0; i < equipmentList.size(); i++) {//设备列表 合计
                                    if (!CommonUtils.isStringEmpty(equipmentList.get(i).estimatedCost)) {
                                        double j = estimated;
                                        j = j + Double.parseDouble(equipmentList.get(i).estimatedCost.trim());
                                        BigDecimal b = new BigDecimal(j);
                                        estimated = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


                                    }
                                    if (!CommonUtils.isStringEmpty(equipmentList.get(i).consumablePrice)) {
                                        double j = consumable;
                                        j = j + Double.parseDouble(equipmentList.get(i).consumablePrice.trim());
                                        BigDecimal b = new BigDecimal(j);
                                        consumable = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                                    }
                                    if (!CommonUtils.isStringEmpty(equipmentList.get(i).staffCosts)) {
                                        double j = staff;
                                        j = j + Double.parseDouble(equipmentList.get(i).staffCosts.trim());
                                        BigDecimal b = new BigDecimal(j);
                                        staff = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                                    }
                                    if (!CommonUtils.isStringEmpty(equipmentList.get(i).actualAmount)) {
                                        double j = actual;
                                        j = j + Double.parseDouble(equipmentList.get(i).actualAmount.trim());
                                        BigDecimal b = new BigDecimal(j);
                                        actual = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


                                    }
                                    if (!CommonUtils.isStringEmpty(equipmentList.get(i).totalEquipmentActual)) {
                                        double j = equipment;
                                        j = j + Double.parseDouble(equipmentList.get(i).totalEquipmentActual.trim());
                                        BigDecimal b = new BigDecimal(j);
                                        equipment = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                                    }


                                }

                                int lineNum = 0;
                                for (NSbglDetailResult.EquipmentList model : equipmentList) {
                                    lineNum++;
                                    newList.add(new NsbglNewDType(
                                            lineNum,
                                            model.uniqueNum,
                                            model.equipmentName,
                                            model.principalName,
                                            model.brandName,
                                            model.itemModel,
                                            model.repairInstructions,
                                            model.estimatedCost,
                                            model.estimatedExplanation,
                                            model.consumableSourceName,
                                            model.consumablePrice,
                                            model.associationNumber,
                                            model.staffCostsSourceName,
                                            model.staffCosts,
                                            model.actualAmount,
                                            model.totalEquipmentActual
                                    ));
                                }
                                // The total row takes the next line number, 3 after two devices,
                                // and puts each sum under its column while the text columns stay
                                // empty. Sums print through double concatenation, so "5" plus "7"
                                // shows as 12.0.
                                lineNum++;
                                newList.add(new NsbglNewDType(
                                        lineNum,
                                        "合计",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        estimated + "",
                                        "",
                                        "",
                                        consumable + "",
                                        "",
                                        "",
                                        staff + "",
                                        actual + "",
                                        equipment + ""
                                ));

                                // Company type "01" leaves out the estimate columns, and
                                // currentState "7" adds the device total actual column. The total
                                // row still holds the estimate sum, which has no column when it is
                                // left out.
                                if ("01".equals(data.belongCompanyTypeDictValue)) {

                                    if ("7".equals(currentState)) {//多增 此环节特有列
                                        tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                                lineNumColumnTwo,
                                                uniqueNumColumnTwo,
                                                equipmentNameColumnTwo,
                                                principalNameColumnTwo,
                                                brandNameColumnTwo,
                                                itemModelColumnTwo,
                                                repairInstructionsColumn,
                                                consumableSourceColumn,
                                                consumablePriceColumn,
                                                associationNumberColumn,
                                                staffCostsSourceColumn,
                                                staffCostsColumn,
                                                actualAmountColumn,
                                                totalEquipmentActualColumn
                                        );
                                    } else {
                                        tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                                lineNumColumnTwo,
                                                uniqueNumColumnTwo,
                                                equipmentNameColumnTwo,
                                                principalNameColumnTwo,
                                                brandNameColumnTwo,
                                                itemModelColumnTwo,
                                                repairInstructionsColumn,
                                                consumableSourceColumn,
                                                consumablePriceColumn,
                                                associationNumberColumn,
                                                staffCostsSourceColumn,
                                                staffCostsColumn,
                                                actualAmountColumn
                                        );
                                    }

                                } else {
                                    if ("7".equals(currentState)) {
                                        tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                                lineNumColumnTwo,
                                                uniqueNumColumnTwo,
                                                equipmentNameColumnTwo,
                                                principalNameColumnTwo,
                                                brandNameColumnTwo,
                                                itemModelColumnTwo,
                                                repairInstructionsColumn,
                                                estimatedCostColumn,
                                                estimatedExplanationColumn,
                                                consumableSourceColumn,
                                                consumablePriceColumn,
                                                associationNumberColumn,
                                                staffCostsSourceColumn,
                                                staffCostsColumn,
                                                actualAmountColumn,
                                                totalEquipmentActualColumn
                                        );
                                    } else {
                                        tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                                lineNumColumnTwo,
                                                uniqueNumColumnTwo,
                                                equipmentNameColumnTwo,
                                                principalNameColumnTwo,
                                                brandNameColumnTwo,
                                                itemModelColumnTwo,
                                                repairInstructionsColumn,
                                                estimatedCostColumn,
                                                estimatedExplanationColumn,
                                                consumableSourceColumn,
                                                consumablePriceColumn,
                                                associationNumberColumn,
                                                staffCostsSourceColumn,
                                                staffCostsColumn,
                                                actualAmountColumn
                                        );
                                    }
                                }


                            } else {//耗材领用申请表
                                // New-format consumable orders list one row per device with its
                                // receiveInstructions and no totals row, since there are no
                                // amounts.
                                List<NhclyNew> newList = new ArrayList<>();
                                lineNumColumnTwo = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                                uniqueNumColumnTwo = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");

                                equipmentNameColumnTwo = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");

                                principalNameColumnTwo = new com.bin.david.form.data.column.Column<>("责任人", "principalName");

                                brandNameColumnTwo = new com.bin.david.form.data.column.Column<>("品牌", "brandName");

                                itemModelColumnTwo = new com.bin.david.form.data.column.Column<>("型号", "itemModel");

                                receiveInstructionsColumn = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");
                                int lineNum = 0;
                                for (NSbglDetailResult.EquipmentList model : equipmentList) {
                                    lineNum++;
                                    newList.add(new NhclyNew(
                                            lineNum,
                                            model.uniqueNum,
                                            model.equipmentName,
                                            model.principalName,
                                            model.brandName,
                                            model.itemModel,
                                            model.receiveInstructions
                                    ));
                                }


                                tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                        lineNumColumnTwo,
                                        uniqueNumColumnTwo,
                                        equipmentNameColumnTwo,
                                        principalNameColumnTwo,
                                        brandNameColumnTwo,
                                        itemModelColumnTwo,
                                        receiveInstructionsColumn
                                );
                            }

                            newTable.getConfig().setShowTableTitle(false);
                            newTable.setTableData(tableData);
                            newTable.getConfig().setTableTitleStyle(contentStyle);
                            newTable.getConfig().setColumnTitleStyle(contentStyle);
                            newTable.getConfig().setVerticalPadding(40);
                            newTable.getConfig().setColumnTitleVerticalPadding(40);
                            newTable.getConfig().setShowXSequence(false);
                            newTable.getConfig().setShowYSequence(false);

                        } else {
                            // Old-format forms hold one device on the form itself. The table has
                            // that row (1) and a 总计 row (2) that repeats the same amounts rather
                            // than summing.
                            if (isOrderTypeZero) {//设备维修申请单
                                List<NsbglOld> newList = new ArrayList<>();
                                lineNumColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                                equipmentNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "equipmentNum");

                                equipmentNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");

                                principalNameColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");

                                brandNameColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");

                                itemModelColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");

                                repairInstructionsColumnOld = new com.bin.david.form.data.column.Column<>("设备维修说明", "repairInstructions");
                                if (!"01".equals(data.belongCompanyTypeDictValue)) {
                                    estimatedCostColumnOld = new com.bin.david.form.data.column.Column<>("维修费预估金额(元)", "estimatedCost");
                                    estimatedExplanationColumnOld = new com.bin.david.form.data.column.Column<>("维修费预估说明", "estimatedExplanation");
                                }

                                consumableSourceColumnOld = new com.bin.david.form.data.column.Column<>("维修配件来源", "consumableSourceName");

                                consumablePriceColumnOld = new com.bin.david.form.data.column.Column<>("维修配件价格(元/含税)", "consumablePrice");

                                staffCostsSourceColumnOld = new com.bin.david.form.data.column.Column<>("维修人工费来源", "staffCostsSourceName");

                                staffCostsColumnOld = new com.bin.david.form.data.column.Column<>("维修人工费用(元/含税）", "staffCosts");

                                actualAmountColumnOld = new com.bin.david.form.data.column.Column<>("维修费实际金额", "actualAmount");


                                NsbglOld model = new NsbglOld(
                                        1,
                                        data.equipmentNum,
                                        data.equipmentName,
                                        data.principalName,
                                        data.brandName,
                                        data.itemModel,
                                        data.repairInstructions,
                                        data.estimatedCost,
                                        data.estimatedExplanation,
                                        data.consumableSourceName,
                                        data.consumablePrice,
                                        data.staffCostsSourceName,
                                        data.staffCosts,
                                        data.actualAmount);
                                newList.add(model);

                                newList.add(new NsbglOld(
                                        2,
                                        "总计",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        data.estimatedCost,
                                        "",
                                        "",
                                        data.consumablePrice,
                                        "",
                                        data.staffCosts,
                                        data.actualAmount));

                                if ("01".equals(data.belongCompanyTypeDictValue)) {
                                    tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                            lineNumColumn,
                                            equipmentNumColumn,
                                            equipmentNameColumn,
                                            principalNameColumn,
                                            brandNameColumn,
                                            itemModelColumn,
                                            repairInstructionsColumnOld,
                                            consumableSourceColumnOld,
                                            consumablePriceColumnOld,
                                            staffCostsSourceColumnOld,
                                            staffCostsColumnOld,
                                            actualAmountColumnOld
                                    );
                                } else {
                                    tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                            lineNumColumn,
                                            equipmentNumColumn,
                                            equipmentNameColumn,
                                            principalNameColumn,
                                            brandNameColumn,
                                            itemModelColumn,
                                            repairInstructionsColumnOld,
                                            estimatedCostColumnOld,
                                            estimatedExplanationColumnOld,
                                            consumableSourceColumnOld,
                                            consumablePriceColumnOld,
                                            staffCostsSourceColumnOld,
                                            staffCostsColumnOld,
                                            actualAmountColumnOld
                                    );
                                }


                            } else {//耗材领用申请表
                                List<NhclyNew> newList = new ArrayList<>();
                                lineNumColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                                uniqueNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");

                                equipmentNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");

                                principalNameColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");

                                brandNameColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");

                                itemModelColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");

                                receiveInstructionsColumnOld = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");


                                NhclyNew model = new NhclyNew(
                                        1,
                                        data.uniqueNum,
                                        data.equipmentName,
                                        data.principalName,
                                        data.brandName,
                                        data.itemModel,
                                        data.receiveInstructions);
                                newList.add(model);

                                tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                        lineNumColumn,
                                        uniqueNumColumn,
                                        equipmentNameColumn,
                                        principalNameColumn,
                                        brandNameColumn,
                                        itemModelColumn,
                                        receiveInstructionsColumnOld
                                );
                            }


                            // Both old-format variants configure oldTable, which is the same view
                            // as newTable.
                            oldTable.getConfig().setShowTableTitle(false);
                            oldTable.setTableData(tableData);
                            oldTable.getConfig().setTableTitleStyle(contentStyle);
                            oldTable.getConfig().setColumnTitleStyle(contentStyle);
                            oldTable.getConfig().setVerticalPadding(40);
                            oldTable.getConfig().setColumnTitleVerticalPadding(40);
                            oldTable.getConfig().setShowXSequence(false);
                            oldTable.getConfig().setShowYSequence(false);
                        }
                    }
                    if (approvalList != null && approvalList.size() > 0) {
                        fillApprovalList(layout_handler, listview_handler);
                    } else {
                        layout_handler.setVisibility(View.GONE);
                    }
                    // Application files are titled 申请附件 on new-format forms and 附件 on old ones.
                    // Estimate and actual files have fixed titles. Each empty list hides its own
                    // block.
                    if (CommonUtils.isListEmpty(applyFiles)) {
                        attachement1.setVisibility(View.GONE);
                    } else {
                        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_nygdd_name);
                        if (isNewForm) {
                            tv_title1.setText("申请附件：");
                        } else {
                            tv_title1.setText("附件：");
                        }
                        fillApplyFiles(listview1, applyFiles, false);
                    }
                    if (CommonUtils.isListEmpty(estimatedFiles)) {
                        attachement2.setVisibility(View.GONE);
                    } else {
                        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_nygdd_name2);
                        tv_title2.setText("预估费用附件：");
                        fillEstimatedFiles(listview2, estimatedFiles, false);
                    }
                    if (CommonUtils.isListEmpty(actualFiles)) {
                        attachement3.setVisibility(View.GONE);
                    } else {
                        TextView tv_title3 = (TextView) view.findViewById(R.id.tv_nygdd_name3);
                        tv_title3.setText("实际维修附件：");
                        fillActualFiles(listview3, actualFiles, false);
                    }
                    binding.firstLinearLayout.addView(view);
                    binding.scrollContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollContainer.scrollTo(0, 0);
                        }
                    });
                }
            } else if (pmInsType.equals("E")) {
                // E writes three detail fields into submitMap, with "" for blank ones. These are
                // applyFormPmInsId and isOverStaute, which fillForm's copy leaves out, plus
                // equipmentNumber again.
                attachement1.setVisibility(View.GONE);
                attachement2.setVisibility(View.GONE);
                attachement3.setVisibility(View.GONE);
                if (CommonUtils.isStringEmpty(detailResult.equipmentNumber)) {
                    submitMap.put("equipmentNumber", "");
                } else {
                    submitMap.put("equipmentNumber", detailResult.equipmentNumber);
                }
                if (CommonUtils.isStringEmpty(detailResult.applyFormPmInsId)) {
                    submitMap.put("applyFormPmInsId", "");
                } else {
                    submitMap.put("applyFormPmInsId", detailResult.applyFormPmInsId);
                }
                if (CommonUtils.isStringEmpty(detailResult.isOverStaute)) {
                    submitMap.put("isOverStaute", "");
                } else {
                    submitMap.put("isOverStaute", detailResult.isOverStaute);
                }

                // The E table uses the device list bound by fillForm through detailResult, one row
                // per device with its part fields and no totals.
                List<NSbglDetailResult.EquipmentList> haocailiyongList = detailResult.equipmentList;

                if (haocailiyongList != null) {

                    List<NsbglHaoCai> xinZengList = new ArrayList<>();

                    titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");

                    shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");

                    shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "shebeiName");

                    brandColumn = new com.bin.david.form.data.column.Column<>("品牌", "pinpai");

                    modelColumn = new com.bin.david.form.data.column.Column<>("型号", "xinghao");

                    partNumberColumn = new com.bin.david.form.data.column.Column<>("耗材编号", "hcBianhao");

                    partBrandColumn = new com.bin.david.form.data.column.Column<>("耗材品牌", "hcPinpai");

                    partNameColumn = new com.bin.david.form.data.column.Column<>("耗材名称", "hcName");

                    partModelColumn = new com.bin.david.form.data.column.Column<>("耗材型号", "hcXinghao");

                    taxedUnitPriceColumn = new com.bin.david.form.data.column.Column<>("含税单价", "hsDanjia");

                    untaxedUnitPriceColumn = new com.bin.david.form.data.column.Column<>("不含税单价", "unhsDanjia");

                    partQuantityColumn = new com.bin.david.form.data.column.Column<>("耗材数量", "hcNumbers");

                    taxedTotalColumn = new com.bin.david.form.data.column.Column<>("含税总价", "hsZongjia");

                    untaxedTotalColumn = new com.bin.david.form.data.column.Column<>("不含税总价", "unhsZongjia");


                    int title = 1;

                    for (NSbglDetailResult.EquipmentList model : haocailiyongList) {
                        xinZengList.add(
                                new NsbglHaoCai(
                                        title,
                                        model.uniqueNum,
                                        model.equipmentName,
                                        model.brandName,
                                        model.itemModel,
                                        model.itemId,
                                        model.itemBrand,
                                        model.itemName,
                                        model.itemType,
                                        model.unitPrice,
                                        model.noUnitPrice,
                                        model.itemNumber,
                                        model.unitAllPrice,
                                        model.noUnitAllPrice));
                        title++;
                    }
                    com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("设备信息", xinZengList,
                            titleNumColumn,
                            shebeiNumColumn,
                            shebeiNameColumn,
                            brandColumn,
                            modelColumn,
                            partNumberColumn,
                            partBrandColumn,
                            partNameColumn,
                            partModelColumn,
                            taxedUnitPriceColumn,
                            untaxedUnitPriceColumn,
                            partQuantityColumn,
                            taxedTotalColumn,
                            untaxedTotalColumn

                    );

                    newTable = (SmartTable<NsbglNew>) view.findViewById(R.id.table);
                    newTable.getConfig().setShowTableTitle(false);
                    newTable.setTableData(tableData);
                    newTable.getConfig().setTableTitleStyle(contentStyle);
                    newTable.getConfig().setColumnTitleStyle(contentStyle);
                    newTable.getConfig().setVerticalPadding(40);
                    newTable.getConfig().setColumnTitleVerticalPadding(40);
                    newTable.getConfig().setShowXSequence(false);
                    newTable.getConfig().setShowYSequence(false);
                }
                binding.firstLinearLayout.addView(view);

                binding.ninthLinearLayout.setVisibility(View.VISIBLE);

                // The check block is built into ninthLinearLayout on each call, starting with
                // resetViews, and holds the satisfaction boxes, remark and signature.
                checkEditor = new EditUtil(activity, getLayoutInflater(), binding.ninthLinearLayout);
                checkEditor.setBaseInfoContainer(getContentLayout());
                checkEditor.setMinSpan(11);
                checkEditor.resetViews();
                checkEditor.addSingleTitleRow("其他", 0);

                satisfactionLayout = checkEditor.addManyDegreeCheckRow();
                AppCompatCheckBox manyidu1 = (AppCompatCheckBox) satisfactionLayout.findViewById(R.id.manyidu_check_button1);
                AppCompatCheckBox manyidu2 = (AppCompatCheckBox) satisfactionLayout.findViewById(R.id.manyidu_check_button2);
                AppCompatCheckBox manyidu3 = (AppCompatCheckBox) satisfactionLayout.findViewById(R.id.manyidu_check_button3);
                AppCompatCheckBox manyidu4 = (AppCompatCheckBox) satisfactionLayout.findViewById(R.id.manyidu_check_button4);

                // A stored satisfaction of "1" to "4" ticks the matching box and sets
                // satisfaction. Any other value leaves 0, which isUploadPending rejects for type
                // E.
                if (!CommonUtils.isStringEmpty(detailResult.satisfaction)) {
                    if (detailResult.satisfaction.equals("1")) {
                        manyidu1.setChecked(true);
                        satisfaction = 1;
                    } else if (detailResult.satisfaction.equals("2")) {
                        manyidu2.setChecked(true);
                        satisfaction = 2;
                    } else if (detailResult.satisfaction.equals("3")) {
                        manyidu3.setChecked(true);
                        satisfaction = 3;
                    } else if (detailResult.satisfaction.equals("4")) {
                        manyidu4.setChecked(true);
                        satisfaction = 4;
                    }

                }
                // Only at location nsbgl.apply_checked can the applicant choose. Each box unticks
                // the others and stores its own number, and unticking stores 0. Example: ticking
                // box 3 while box 1 is ticked first fires box 1's listener (satisfaction 0), then
                // stores 3.
                if (location.equals("nsbgl.apply_checked")) {//申请用户确认

                    manyidu1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                manyidu2.setChecked(false);
                                manyidu3.setChecked(false);
                                manyidu4.setChecked(false);
                                satisfaction = 1;
                            } else {
                                satisfaction = 0;
                            }
                        }
                    });
                    manyidu2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                manyidu1.setChecked(false);
                                manyidu3.setChecked(false);
                                manyidu4.setChecked(false);
                                satisfaction = 2;
                            } else {
                                satisfaction = 0;
                            }
                        }
                    });
                    manyidu3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                manyidu1.setChecked(false);
                                manyidu2.setChecked(false);
                                manyidu4.setChecked(false);
                                satisfaction = 3;
                            } else {
                                satisfaction = 0;
                            }
                        }
                    });
                    manyidu4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                manyidu1.setChecked(false);
                                manyidu2.setChecked(false);
                                manyidu3.setChecked(false);
                                satisfaction = 4;
                            } else {
                                satisfaction = 0;
                            }
                        }
                    });

                    // Here the remark can be edited. The signature row opens DrawNameActivity with
                    // request code 1112, and onActivityResult handles the result.
                    treatDescriptionView = checkEditor.addMoreInfoItem("备注说明：", detailResult.treatDescription, null, R.drawable.daily_check_edit, true, true, binding.ninthLinearLayout);

                    signatureView = checkEditor.addTextRowV(false, "申请人签字：", "", "前往签字界面");
                    signatureView.setTextColor(getResources().getColor(R.color.theme_color_primary));
                    signatureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DrawNameActivity.class);
                            startActivityForResult(intent, 1112);
                        }
                    });
                } else {
                    // Elsewhere the four boxes are locked and the stored signature list goes back
                    // into submitMap unchanged.
                    manyidu1.setClickable(false);
                    manyidu2.setClickable(false);
                    manyidu3.setClickable(false);
                    manyidu4.setClickable(false);
                    //已签字，只读展示
                    submitMap.put("applyerChecked", detailResult.applyerChecked);
                    // The first stored signature, when there is one, fills signaturePath.
                    if (!CommonUtils.isListEmpty(detailResult.applyerChecked))
                        signaturePath = detailResult.applyerChecked.get(0).mobileFilePath;

                    // The remark passes false where the editable branch passes true. Tapping the
                    // signature name previews the stored image and does nothing when none is
                    // stored.
                    treatDescriptionView = checkEditor.addMoreInfoItem("备注说明：", detailResult.treatDescription, null, R.drawable.daily_check_edit, true, false, binding.ninthLinearLayout);

                    signatureView = checkEditor.addTextRowV(false, "申请人签字：", "", CommonUtils.isListEmpty(detailResult.applyerChecked) ? "" : detailResult.applyerChecked.get(0).fileName);
                    signatureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.isListEmpty(detailResult.applyerChecked)) return;
                            BMImagePreviewActivity.start(activity, null, detailResult.applyerChecked.get(0).anonymousFilePath);
                        }
                    });
                }

                if (approvalList != null && approvalList.size() > 0) {
                    fillApprovalList(layout_handler, listview_handler);
                } else {
                    layout_handler.setVisibility(View.GONE);
                }


            } else if (pmInsType.equals("F")) {//耗材领用申请表
                // F mirrors D's attachment count and table-height handling. New-format rows show
                // 资产编号 and 申请数量 with no totals. Old-format forms show the form's own single
                // device.
                if (mode != 2) {
                    List<NSbglDetailResult.ApplyFilesBean> applyFiles = data.applyFiles;
                    List<NSbglDetailResult.estimatedFilesBean> estimatedFiles = data.estimatedFiles;
                    List<NSbglDetailResult.actualFilesBean> actualFiles = data.actualFiles;
                    List<NSbglDetailResult.EquipmentList> equipmentList = data.equipmentList;
                    if (CommonUtils.isListEmpty(applyFiles) && CommonUtils.isListEmpty(equipmentList) && isNewForm) {
                        binding.firstLinearLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        int count = 0;
                        if (!CommonUtils.isListEmpty(applyFiles)) {
                            count += applyFiles.size();
                        }
                        if (!CommonUtils.isListEmpty(estimatedFiles)) {
                            count += estimatedFiles.size();
                        }
                        if (!CommonUtils.isListEmpty(actualFiles)) {
                            count += actualFiles.size();
                        }
                        if (count != 0) {
                            binding.firstTintText.setVisibility(View.VISIBLE);
                            binding.secondTintText.setVisibility(View.VISIBLE);
                            binding.firstTintText.setText(count + "个附件");
                            binding.secondTintText.setText(count + "个附件");
                            binding.firstLinearLayout.setVisibility(View.VISIBLE);
                    /*
                    添加附件数量统计
                     */
                        }
                    }

                    if (tableHeightSet) {
                        if (isNewForm) {

                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) newTypeTable.getLayoutParams();
                            linearParams.height = tableHeight;
                            newTypeTable.setLayoutParams(linearParams);
                        } else {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) oldTypeTable.getLayoutParams();
                            linearParams.height = tableHeight;
                            oldTypeTable.setLayoutParams(linearParams);
                        }

                    }


                    com.bin.david.form.utils.DensityUtils.dp2px(this, 30.0F);
                    com.bin.david.form.data.table.TableData tableData = null;

                    boolean isShowtwo = false;
                    if (!CommonUtils.isListEmpty(equipmentList) || !isNewForm) {
                        isShowtwo = true;

                    } else {
                        isShowtwo = false;
                    }

                    if (!isShowtwo) {

                        newTable.setVisibility(View.GONE);
                    } else {
                        if (isNewForm) {


                            List<NhclyNewFType> newList = new ArrayList<>();
                            lineNumColumnTwo = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                            uniqueNumColumnTwo = new com.bin.david.form.data.column.Column<>("资产编号", "uniqueNum");

                            equipmentNameColumnTwo = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");

                            principalNameColumnTwo = new com.bin.david.form.data.column.Column<>("责任人", "principalName");

                            brandNameColumnTwo = new com.bin.david.form.data.column.Column<>("品牌", "brandName");

                            itemModelColumnTwo = new com.bin.david.form.data.column.Column<>("型号", "itemModel");


                            claimNumberColumn = new com.bin.david.form.data.column.Column<>("申请数量", "claimNumber");

                            receiveInstructionsColumn = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");


                            int lineNum = 0;
                            for (NSbglDetailResult.EquipmentList model : equipmentList) {
                                lineNum++;
                                newList.add(new NhclyNewFType(
                                        lineNum,
                                        model.uniqueNum,
                                        model.equipmentName,
                                        model.principalName,
                                        model.brandName,
                                        model.itemModel,
                                        model.claimNumber,
                                        model.receiveInstructions
                                ));
                            }


                            tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                    lineNumColumnTwo,
                                    uniqueNumColumnTwo,
                                    equipmentNameColumnTwo,
                                    principalNameColumnTwo,
                                    brandNameColumnTwo,
                                    itemModelColumnTwo,
                                    claimNumberColumn,
                                    receiveInstructionsColumn
                            );


                            newTable.getConfig().setShowTableTitle(false);
                            newTable.setTableData(tableData);
                            newTable.getConfig().setTableTitleStyle(contentStyle);
                            newTable.getConfig().setColumnTitleStyle(contentStyle);
                            newTable.getConfig().setVerticalPadding(40);
                            newTable.getConfig().setColumnTitleVerticalPadding(40);
                            newTable.getConfig().setShowXSequence(false);
                            newTable.getConfig().setShowYSequence(false);

                        } else {

                            List<NhclyNew> newList = new ArrayList<>();
                            lineNumColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                            uniqueNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");

                            equipmentNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");

                            principalNameColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");

                            brandNameColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");

                            itemModelColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");

                            receiveInstructionsColumnOld = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");


                            NhclyNew model = new NhclyNew(
                                    1,
                                    data.uniqueNum,
                                    data.equipmentName,
                                    data.principalName,
                                    data.brandName,
                                    data.itemModel,
                                    data.receiveInstructions);
                            newList.add(model);

                            tableData = new com.bin.david.form.data.table.TableData<>("设备信息", newList,
                                    lineNumColumn,
                                    uniqueNumColumn,
                                    equipmentNameColumn,
                                    principalNameColumn,
                                    brandNameColumn,
                                    itemModelColumn,
                                    receiveInstructionsColumnOld
                            );


                            oldTable.getConfig().setShowTableTitle(false);
                            oldTable.setTableData(tableData);
                            oldTable.getConfig().setTableTitleStyle(contentStyle);
                            oldTable.getConfig().setColumnTitleStyle(contentStyle);
                            oldTable.getConfig().setVerticalPadding(40);
                            oldTable.getConfig().setColumnTitleVerticalPadding(40);
                            oldTable.getConfig().setShowXSequence(false);
                            oldTable.getConfig().setShowYSequence(false);
                        }
                    }
                    if (approvalList != null && approvalList.size() > 0) {
                        fillApprovalList(layout_handler, listview_handler);
                    } else {
                        layout_handler.setVisibility(View.GONE);
                    }
                    if (CommonUtils.isListEmpty(applyFiles)) {
                        attachement1.setVisibility(View.GONE);
                    } else {
                        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_nygdd_name);
                        if (isNewForm) {
                            tv_title1.setText("申请附件：");
                        } else {
                            tv_title1.setText("附件：");
                        }
                        fillApplyFiles(listview1, applyFiles, false);
                    }
                    if (CommonUtils.isListEmpty(estimatedFiles)) {
                        attachement2.setVisibility(View.GONE);
                    } else {
                        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_nygdd_name2);
                        tv_title2.setText("预估费用附件：");
                        fillEstimatedFiles(listview2, estimatedFiles, false);
                    }
                    if (CommonUtils.isListEmpty(actualFiles)) {
                        attachement3.setVisibility(View.GONE);
                    } else {
                        TextView tv_title3 = (TextView) view.findViewById(R.id.tv_nygdd_name3);
                        tv_title3.setText("实际维修附件：");
                        fillActualFiles(listview3, actualFiles, false);
                    }
                    binding.firstLinearLayout.addView(view);
                    binding.scrollContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollContainer.scrollTo(0, 0);
                        }
                    });
                }
            }
        } else {
            // Creating and draft screens copy the detail's applyFiles into the two parallel lists.
            // The add icon and long-press delete work only while scrollToTopDeferred is true.
            View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatch_title = (TextView) view.findViewById(R.id.attatch_title);
            NoScrollListview listView = (NoScrollListview) view.findViewById(R.id.bm_list_attatch);
            ImageView attatch_title_ImageView = (ImageView) view.findViewById(R.id.addImage);

            if (scrollToTopDeferred()) {
                attatch_title.setText("附件(长按可删除)");
                attatch_title_ImageView.setVisibility(View.VISIBLE);
            } else {
                attatch_title.setText("附件");
                attatch_title_ImageView.setVisibility(View.GONE);
            }
            attatch_title_ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTop();
                }
            });

            // Both lists are replaced on each call, so only the files in data.applyFiles remain
            // after a rebuild.
            attachModels = new ArrayList<>();
            attachFiles8 = new ArrayList<>();
            if (data.applyFiles != null && data.applyFiles.size() > 0) {
                for (NSbglDetailResult.ApplyFilesBean model : data.applyFiles) {
                    MMDetailResult.NmaFileBean model1 = new MMDetailResult.NmaFileBean();
                    BMDetailAttatchModel oAttachModel = new BMDetailAttatchModel();
                    oAttachModel.setShowName(model.fileName);
                    oAttachModel.setFileType(model.fileType);
                    oAttachModel.setFileSize(FileUtils2.formatFileSize(model.fileSize));
                    String name = model.anonymousFilePath;
                    // The download path prefers anonymousFilePath when it begins with http;
                    // otherwise, including null, mobileFilePath is used.
                    if (name == null || (!name.startsWith("http"))) {
                        name = model.mobileFilePath;
                    }
                    oAttachModel.setDownPath(name);
                    oAttachModel.setId(model.id);
                    model1.fileName = model.fileName;
                    model1.fileType = model.fileType;
                    model1.fileSize = model.fileSize;
                    model1.anonymousFilePath = model.anonymousFilePath;
                    model1.mobileFilePath = model.mobileFilePath;
                    model1.id = model.id;
                    model1.pmInsId = model.pmInsId;
                    model1.downLoadUrl = model.downLoadUrl;
                    attachModels.add(oAttachModel);
                    attachFiles8.add(model1);
                }
            }
            attachAdapter8 = new AttachmentAdapter2(activity, attachModels, "");
            listView.setAdapter(attachAdapter8);
            binding.firstLinearLayout.addView(view);
            if (scrollToTopDeferred()) {
                attachAdapter8.setItemLongClickListener(new ItemClickListener() {

                    @Override
                    public void itemClicked(final int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removing the same position from both lists keeps them aligned,
                                // so submitMap's applyFiles matches what the list shows.
                                attachModels.remove(position);
                                attachAdapter8.notifyDataSetChanged();
                                attachFiles8.remove(position);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Opens the system chooser for any openable file type. The result returns under request code
     * 178, and onActivityResult uploads it.
     */
    private void scrollToTop() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 178);


    }

    /**
     * Uploads one file, tagged with pmInsType "A" and part "1". uploading stays true until
     * either callback runs.
     */
    private void uploadFile(final String sd) {
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(sd);
        Map<String, String> props = new HashMap<String, String>();
        props.put("currentUserCode", AppState.getEncryptedUserId());
        props.put("appcode", "nsbgl");
        props.put("pmInsType", "A");
        props.put("pmInsTypePart", "1");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileMap = new HashMap<>();
        // The map key closes the part name after files and appends the encoded filename attribute,
        // so the file is sent as a part named files with that filename.
        fileMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestFile);
        subscription = ApiClient.getTokenApi().uploadBPSFile(props, fileMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        // Only the first returned file is added, to both parallel lists. The
                        // adapter is refreshed even when no file came back.
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean newFile = result.data.sysFiles.get(0);
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            model.setShowName(newFile.fileName);
                            model.setFileType(newFile.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(newFile.fileSize));
                            String name = newFile.anonymousFilePath;
                            if (name == null || (!name.startsWith("http"))) {
                                name = newFile.mobileFilePath;
                            }
                            model.setDownPath(name);
                            model.setId(newFile.id);
                            attachFiles8.add(newFile);
                            attachModels.add(model);
                        }
                        attachAdapter8.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        uploading = false;

                        activity.showMessage("上传失败:3213" + throwable.getMessage());
                    }
                });
    }

    public HashMap<String, String> receiptMap;

    /**
     * Handles three results: the signature screen (1112 with 2222), the device picker (7 with
     * 2000) and the file chooser (178 with RESULT_OK). Other combinations are ignored after the
     * superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature becomes a one-item applyerChecked list in submitMap, replacing any stored
        // one. signaturePath takes its mobile path, so isUploadPending accepts it.
        if (requestCode == 1112 && resultCode == 2222) {
            String fileName = data.getStringExtra("fileName");
            String fileType = data.getStringExtra("fileType");
            String fileSize = data.getStringExtra("fileSize");
            String anonymousFilePath = data.getStringExtra("anonymousFilePath");
            String mobileFilePath = data.getStringExtra("mobileFilePath");
            signaturePath = data.getStringExtra("mobileFilePath");
            String id = data.getStringExtra("id");


            List<NSbglDetailResult.ApplyerChecked> applyerChecked = new ArrayList<>();
            NSbglDetailResult.ApplyerChecked checked = new NSbglDetailResult.ApplyerChecked();
            checked.fileName = fileName;
            checked.fileType = fileType;
            checked.fileSize = fileSize;
            checked.anonymousFilePath = anonymousFilePath;
            checked.mobileFilePath = mobileFilePath;
            checked.id = id;
            applyerChecked.add(checked);

            submitMap.put("applyerChecked", applyerChecked);
            signatureView.setText("已签字");
        } else if (requestCode == 7 && resultCode == 2000) {
            if (equipmentList == null) {
                equipmentList = new ArrayList<>();
            }
            List<NSbglDetailResult.EquipmentList> equipmentList1 = new ArrayList<>();
            List<NSbglDetailResult.EquipmentList> equipmentList2 = equipmentList;
            List<NsbglShebeiData.ContentBean> equipmentList3 = (List<NsbglShebeiData.ContentBean>) data.getSerializableExtra("data");
            for (int i = 0; i < equipmentList3.size(); i++) {//遍历新集合  比对旧集合是否有值   没有才能加 不然就跳过
                boolean todo = false;
                for (int f = 0; f < equipmentList2.size(); f++) {
                    if (equipmentList3.get(i).id.equals(equipmentList2.get(f).id)) {
                        todo = true;
                    }
                }
                if (!todo) {
                    NSbglDetailResult.EquipmentList equipmentList = new NSbglDetailResult.EquipmentList();
                    equipmentList.id = equipmentList3.get(i).id;
                    equipmentList.orderNumber = equipmentList3.get(i).orderNumber;
                    equipmentList.uniqueNum = equipmentList3.get(i).uniqueNum;
                    equipmentList.equipmentName = equipmentList3.get(i).equipmentName;
                    equipmentList.principalName = equipmentList3.get(i).principalName;
                    equipmentList.brandName = equipmentList3.get(i).brandName;
                    equipmentList.itemModel = equipmentList3.get(i).itemModel;
                    if ("0".equals(orderTypeValue)) {
                        equipmentList.repairInstructions = equipmentList3.get(i).repairInstructions;
                    } else {
                        equipmentList.receiveInstructions = equipmentList3.get(i).receiveInstructions;
                    }

                    equipmentList2.add(equipmentList);//集合添加 此次新增的记录
                }

            }

            // The old table view is removed first, because refreshEquipmentTable appends a new one
            // to tenthLinearLayout.
            binding.tenthLinearLayout.setVisibility(View.GONE);
            binding.tenthLinearLayout.removeAllViews();

            for (int i = 0; i < equipmentList2.size(); i++) {//全部数据序号重排 并刷新集合
                equipmentList2.get(i).orderNumber = i + 1;

            }

            refreshEquipmentTable();

        } else if (requestCode == 178 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // A URI that cannot be turned into a file path stops with a message instead of
            // uploading.
            final String sd = FileUtils2.getPathFromUri(activity, uri);
            if (sd == null) {
                activity.showMessage("文件路径获取失败");
            } else {
                uploadFile(sd);
            }

        }
    }


    /**
     * Redraws equipmentList as a new table appended to tenthLinearLayout, with its last column
     * showing repairInstructions or receiveInstructions by orderTypeValue. It appends rather than
     * replaces, which is why the picker, edit and delete paths clear the layout first.
     */
    private void refreshEquipmentTable() {
        View table = getLayoutInflater().inflate(R.layout.layout_only_table, null);
        table.setBackgroundResource(R.color.white);
        SmartTable table1 = (SmartTable) table.findViewById(R.id.table);
        com.bin.david.form.data.column.Column<Integer> lineNumColumn2 = new com.bin.david.form.data.column.Column<>("序号", "orderNumber");
        com.bin.david.form.data.column.Column<String> equipmentNumColumn2 = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
        com.bin.david.form.data.column.Column<String> equipmentNameColumn2 = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
        com.bin.david.form.data.column.Column<String> principalNameColumn2 = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
        com.bin.david.form.data.column.Column<String> brandNameColumn2 = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
        com.bin.david.form.data.column.Column<String> itemModelColumn2 = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
        com.bin.david.form.data.column.Column<String> repairInstructionsColumn = new com.bin.david.form.data.column.Column<>(orderTypeValue.equals("0") ? "设备维修说明" : "耗材领用说明", orderTypeValue.equals("0") ? "repairInstructions" : "receiveInstructions");

        lineNumColumn2.setId(1);
        equipmentNumColumn2.setId(2);
        equipmentNameColumn2.setId(3);
        principalNameColumn2.setId(4);
        brandNameColumn2.setId(5);
        itemModelColumn2.setId(6);
        repairInstructionsColumn.setId(7);
        com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("", equipmentList, lineNumColumn2, equipmentNumColumn2, equipmentNameColumn2, principalNameColumn2, brandNameColumn2, itemModelColumn2, repairInstructionsColumn);
        tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column formColumn, String str, Object equipmentList3, final int col, final int row) {
                // Tapping column index 6, the instruction column, opens a popup as tall as the
                // content frame to edit that device's text. Tapping column index 0, the 序号 column,
                // offers to delete the device.
                if (col == 6) {
                    View stat_menu = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
                    dictPopup = new PopupWindow(stat_menu, LinearLayout.LayoutParams.MATCH_PARENT, binding.contentFrame.getHeight(), false);
                    TextView chongzhiButton = ((TextView) stat_menu.findViewById(R.id.dialog_sf_chongzhi_button));
                    TextView quedingButton = ((TextView) stat_menu.findViewById(R.id.dialog_sf_queding_button));
                    chongzhiButton.setText("取消");
                    final TextView bg = (TextView) stat_menu.findViewById(R.id.dialog_sf_bg);
                    EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), (LinearLayout) stat_menu.findViewById(R.id.dialog_sf_moreinfo_layout));

                    String hin = "请输入" + ("0".equals(orderTypeValue) ? "设备维修说明" : "耗材领用说明");
                    boolean isFix = "0".equals(orderTypeValue);
                    String pre = "";
                    if (isFix) {
                        if (!CommonUtils.isStringEmpty(equipmentList.get(row).repairInstructions)) {
                            pre = equipmentList.get(row).repairInstructions;
                        }
                    } else {
                        if (!CommonUtils.isStringEmpty(equipmentList.get(row).receiveInstructions)) {
                            pre = equipmentList.get(row).receiveInstructions;
                        }
                    }
                    final TextView infoView = editUtil.addEditableTextItem(true, hin, pre, "请输入");
                    quedingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OK writes the text into the field for the current order type,
                            // dismisses the popup and redraws the table from the updated list.
                            if (orderTypeValue.equals("0")) {
                                equipmentList.get(row).repairInstructions = infoView.getText().toString();
                            } else {
                                equipmentList.get(row).receiveInstructions = infoView.getText().toString();
                            }

                            dictPopup.dismiss();
                            binding.tenthLinearLayout.setVisibility(View.GONE);
                            binding.tenthLinearLayout.removeAllViews();

                            refreshEquipmentTable();

                        }
                    });
                    chongzhiButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dictPopup.dismiss();
                        }
                    });
                    bg.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dictPopup.dismiss();
                        }
                    });
                    dictPopup.setOutsideTouchable(true);
                    dictPopup.setFocusable(true);
                    dictPopup.setAnimationStyle(android.R.style.Animation_Dialog);
                    dictPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                    dictPopup.showAsDropDown(binding.contentFrame, 0, 0);
                } else if (col == 0) {
                    showAlertDialogWithCancel("提示:", "确定要删除此设备吗?", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After removal the rows are renumbered, so orderNumber stays 1-based
                            // with no gaps. Deleting the 2nd of 3 devices leaves 1 and 2.
                            equipmentList.remove(row);

                            for (int i = 0; i < equipmentList.size(); i++) {
                                equipmentList.get(i).orderNumber = i + 1;
                            }
                            binding.tenthLinearLayout.setVisibility(View.GONE);
                            binding.tenthLinearLayout.removeAllViews();
                            dialog.dismiss();

                            refreshEquipmentTable();
                        }
                    });

                }
            }
        });
        table1.setTableData(tableData);
        table1.getConfig().setShowXSequence(false);
        table1.getConfig().setShowYSequence(false);
        table1.getConfig().setShowTableTitle(false);
        table1.getConfig().setVerticalPadding(40);
        table1.getConfig().setColumnTitleVerticalPadding(40);
        ((ActivityBaseDetailBinding) binding).tenthLinearLayout.setVisibility(View.VISIBLE);
        binding.tenthLinearLayout.addView(table);
    }

    /**
     * Fetches up to 20 options of the given dictionary type and shows a single-choice dialog. The
     * chosen name goes into textView. For orderType it also stores name and value in submitMap and
     * orderTypeValue, then empties equipmentList and its table, since validation and the table
     * read the instruction field for the current type.
     */
    public void showDictDialog(final String type, final TextView textView, String api) {
        Map<String, Object> pMap = new HashMap<>();

        Map<String, Object> kv2 = new HashMap<>();
        kv2.put("dictType", type);
        kv2.put("source", "MOBILE");
        kv2.put("currentUserCode", AppState.getEncryptedUserId());
        kv2.put("rows", 20);

        pMap.put("kv", kv2);
        pMap.put("appCode", "nsbgl");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData(api, pMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        final List<NameValueBean> valueBean = result.data;
                        String[] options = NameValueBean.getStrings(valueBean);
                        showSingleChoiceDialog("请选择", options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String name = valueBean.get(which).name;
                                textView.setText(name);
                                if (type.equals("orderType")) {
                                    submitMap.put("orderTypeName", name);
                                    submitMap.put("orderTypeValue", valueBean.get(which).value);

                                    orderTypeValue = valueBean.get(which).value;
                                    equipmentList = new ArrayList<>();

                                    binding.tenthLinearLayout.setVisibility(View.GONE);
                                    binding.tenthLinearLayout.removeAllViews();
                                }


                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * The three overloads, one per file bean type, map the same fields in the same way. Example: a
     * null anonymousFilePath makes mobileFilePath the download path.
     */
    public BMDetailAttatchModel toAttachModel(NSbglDetailResult.ApplyFilesBean model) {

        BMDetailAttatchModel oAttachModel = new BMDetailAttatchModel();
        oAttachModel.setShowName(model.fileName);
        oAttachModel.setFileType(model.fileType);
        oAttachModel.setFileSize(FileUtils2.formatFileSize(model.fileSize));
        String name = model.anonymousFilePath;
        if (name == null || (!name.startsWith("http"))) {
            name = model.mobileFilePath;
        }
        oAttachModel.setDownPath(name);
        oAttachModel.setId(model.id);
        return oAttachModel;

    }

    public BMDetailAttatchModel toAttachModel(NSbglDetailResult.estimatedFilesBean model) {

        BMDetailAttatchModel oAttachModel = new BMDetailAttatchModel();
        oAttachModel.setShowName(model.fileName);
        oAttachModel.setFileType(model.fileType);
        oAttachModel.setFileSize(FileUtils2.formatFileSize(model.fileSize));
        String name = model.anonymousFilePath;
        if (name == null || (!name.startsWith("http"))) {
            name = model.mobileFilePath;
        }
        oAttachModel.setDownPath(name);
        oAttachModel.setId(model.id);
        return oAttachModel;

    }

    public BMDetailAttatchModel toAttachModel(NSbglDetailResult.actualFilesBean model) {

        BMDetailAttatchModel oAttachModel = new BMDetailAttatchModel();
        oAttachModel.setShowName(model.fileName);
        oAttachModel.setFileType(model.fileType);
        oAttachModel.setFileSize(FileUtils2.formatFileSize(model.fileSize));
        String name = model.anonymousFilePath;
        if (name == null || (!name.startsWith("http"))) {
            name = model.mobileFilePath;
        }
        oAttachModel.setDownPath(name);
        oAttachModel.setId(model.id);
        return oAttachModel;

    }

    /**
     * Each fill method builds a fresh AttachmentAdapter2 for its list. No long-click handler is
     * attached to it here.
     */
    public void fillApplyFiles(NoScrollListview listView, List<NSbglDetailResult.ApplyFilesBean> files, boolean canDelete) {
        List<BMDetailAttatchModel> oAttachModelList = new ArrayList<>();
        for (NSbglDetailResult.ApplyFilesBean model : files) {
            oAttachModelList.add(toAttachModel(model));
        }
        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, oAttachModelList);
        listView.setAdapter(adapter);
    }

    public void fillActualFiles(NoScrollListview listView, List<NSbglDetailResult.actualFilesBean> files, boolean canDelete) {
        List<BMDetailAttatchModel> oAttachModelList = new ArrayList<>();
        for (NSbglDetailResult.actualFilesBean model : files) {
            oAttachModelList.add(toAttachModel(model));
        }
        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, oAttachModelList);
        listView.setAdapter(adapter);
    }

    public void fillEstimatedFiles(NoScrollListview listView, List<NSbglDetailResult.estimatedFilesBean> files, boolean canDelete) {
        List<BMDetailAttatchModel> oAttachModelList = new ArrayList<>();
        for (NSbglDetailResult.estimatedFilesBean model : files) {
            oAttachModelList.add(toAttachModel(model));
        }
        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, oAttachModelList);
        listView.setAdapter(adapter);
    }

    /**
     * Decides whether the form is editable: true for drafts (mode 2), for forms being created, and
     * for mode 0 when canEditFlag is set. It is false otherwise, for example in mode 1.
     */
    public boolean scrollToTopDeferred() {
        if (mode == 2) {
            return true;//草稿
        }

        if (setupScrollListener()) {
            return true;//新建
        }

        if (mode == 0) {
            if (canEditFlag) {
                return true;
            }
        }


        return false;
    }


    /**
     * True only while creating a new form, meaning userInfo was passed and the screen is not a
     * draft. Example: userInfo set with mode 2 gives false, so the draft layout is used.
     */
    public boolean setupScrollListener() {
        return userInfo != null && (mode != 2);
    }

    PopupWindow dictPopup;

    /**
     * Every listed id only dismisses dictPopup, so the popup must already exist when one of these
     * views reports a click here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sf_bg:
            case R.id.dialog_sf_chongzhi_button:
                dictPopup.dismiss();
                break;
            case R.id.dialog_sf_queding_button:
                dictPopup.dismiss();
                break;
        }
    }

    public TextView orderTypeView, applyDateView;
    TextView treatDescriptionView, signatureView;
    /**
     * 0 means no choice; otherwise it holds the ticked box number, 1 to 4. signaturePath stays
     * empty until a signature is drawn or a stored one is read.
     */
    int satisfaction = 0;
    LinearLayout satisfactionLayout;
    String signaturePath = "";

    /**
     * Always returns null. The opinion list on this screen is built by showSuggestionSection from
     * suggestResult.
     */
    protected List<BMSuggestModel> buildSuggestModelList(NSbglDetailResult data) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachModelList(NSbglDetailResult data) {
        return null;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }


}
