/*
 * Shows and edits equipment-management work orders of four kinds, chosen by the pmInsType extra
 * (B, C, D, E map to typeIndex 0–3 and to a form endpoint in formUrls), and builds a blank
 * repair/consumables order when a user object is passed outside draft mode. readIntent fixes mode
 * (0 join, 1 task, 2 draft) and the ids that later steps read. requestData then either skips the
 * network for a new order, fetches a draft, or zips the form detail with the opinion history, and
 * the overrides bindDetail, showSuggestions and showAttachments render the loaded
 * NSbglDetailResult into header rows, opinion lists, SmartTable tables and attachment lists.
 * formParams is the shared request map: bindDetail seeds it, and the editors, equipment picker,
 * signature screen and uploads add to it. isUploadPending checks it before getSubmitIntent hands
 * it to NSbglSubmitActivity, while the save and void menu actions post it straight to the
 * maintain-form endpoints.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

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
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bin.david.form.core.SmartTable;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyNew;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NhclyOld;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglBianGeng;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglHaoCai;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglNew;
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

/**
 * 设备信息相关
 * pmInsType 标识设备信息类型
 * B 设备信息新增
 * C 设备信息变更
 * D 设备维修及耗材领用
 * E 设备维修及耗材领用申请表
 */
public class NSbglDetailActivity4 extends NewBaseDetailActivity<NSbglDetailResult> implements View.OnClickListener {
    /**
     * All four table fields are later bound to the same R.id.table view inside the inflated
     * attachment layout, so they name one SmartTable under four row types; whichever call sets
     * table data last decides what the screen shows, and resizing any of them resizes that one
     * view.
     */
    public SmartTable<NsbglNew> nsbglTable;
    public SmartTable<NsbglOld> oldNsbglTable;
    public SmartTable<NhclyNew> nhclyNewTable;
    public SmartTable<NhclyOld> nhclyOldTable;
    /**
     * Editor for the header rows of the form, created anew in every bindDetail call.
     * isUploadPending and the save action read collected values back from it, and refreshHandler
     * appends to it, so it must exist before message 0 is handled.
     */
    public EditUtil formEditor;
    /**
     * Only created for type E in showAttachments; it owns the satisfaction boxes, remark and
     * signature rows placed in ninthLinearLayout.
     */
    public EditUtil approvalEditor;
    /**
     * Non-null only when the caller passes a "user" extra. Together with mode != 2 this marks the
     * new-order path, where no form is fetched from the server and the applicant rows and
     * department codes come from this object.
     */
    public BPSUserInfoBean currentUser;
    /**
     * Request map sent as "mapP" to the submit screen and as "form" to the save and void calls.
     * bindDetail replaces it with a fresh map each time, then loaded data, editor values, the
     * device list, attachments, satisfaction and signature are added on top.
     */
    public HashMap<String, Object> formParams;
    public HashMap<String, String> formExtras;
    public String processInstId;//工作流ID
    /**
     * Order kind letter B, C, D or E from the intent. Several branches call equals on it, so it
     * must be non-null on every path that opens an existing order.
     */
    public String pmInsType;
    public String processDefName;
    public String workItemId;
    /**
     * Workflow node name from the intent. It goes into the draft query and detail parameters, and
     * for type E the value "nsbgl.apply_checked" is what makes the satisfaction and signature rows
     * editable; other values show them read-only.
     */
    public String location;
    /**
     * Only compared with "7", in the repair branch of bindDetail, where that state adds the
     * ledger-return section and a fixed table height.
     */
    public String currentState;
    /**
     * Built in requestData. It is sent to the submit screen as "param" outside draft mode, and its
     * formId becomes the "id" entry that isUploadPending puts into formParams.
     */
    public NSbglDetailParam detailParam;
    public String applyTypes = "";
    /**
     * Endpoint prefixes indexed by typeIndex: B uses index 0, C index 1, and D and E both use the
     * maintain form at 2 and 3. The detail call appends "$api$getFormDetail", so typeIndex 1
     * requests "applicationModifyForm$api$getFormDetail".
     */
    public String[] formUrls = {"applicationForm", "applicationModifyForm", "applicationMaintainForm", "applicationMaintainForm"};
    /**
     * Set from pmInsType in readIntent and used to index formUrls. getSubmitIntent overwrites it
     * with 2 on the new-order path, and isUploadPending treats the value 3 as the order that needs
     * satisfaction and a signature.
     */
    public int typeIndex;
    /**
     * True only on the new-order path: a user object was passed and the screen is not a draft.
     * Most branches below use it to choose between building a blank editable form and showing a
     * loaded one.
     */
    public boolean setupScrollListener() {
        return currentUser != null && mode != 2;
    }

    /**
     * Whether the form may be edited. Drafts return true, new orders return true, and a join-mode
     * (0) form returns true only when editable is set. A task-mode (1) form with no user returns
     * false, so its submit intent carries ifCanEdit false.
     */
    public boolean scrollToTopDeferred() {
        if (mode == 2) {
            return true;
        }
        if (setupScrollListener()) return true;
        return mode == 0 && editable;
    }

    /**
     * Read from the "pos" extra; readIntent derives workFlag from it, and values outside 0–2 leave
     * workFlag null.
     */
    public int mode;//0-join 1-task 2-draft
    public String workFlag;
    /**
     * Columns for the B, C and E tables in showAttachments, recreated on each call. The second
     * constructor argument names the row-class field the column reads (NsbglXinZeng, NsbglBianGeng
     * or NsbglHaoCai), so a rename there must be mirrored here.
     */
    public com.bin.david.form.data.column.Column<Integer> titleNumColumn;

    public com.bin.david.form.data.column.Column<String> shebeiNumColumn;
    public com.bin.david.form.data.column.Column<String> shebeiNameColumn;
    public com.bin.david.form.data.column.Column<String> shebeiUserColumn;

    public com.bin.david.form.data.column.Column<String> shebeiTypeColumn;

    public com.bin.david.form.data.column.Column<String> zichanNumColumn;
    public com.bin.david.form.data.column.Column<String> toNextColumn;


    public com.bin.david.form.data.column.Column<String> shebeiNameNewColumn;
    public com.bin.david.form.data.column.Column<String> shebeiUserNewColumn;
    public com.bin.david.form.data.column.Column<String> shebeiTypeNewColumn;

    /**
     * Columns for the new-layout type D tables: NsbglNew rows for repairs and NhclyNew rows for
     * consumables. The field names given to each column must match fields of those row classes.
     */
    public com.bin.david.form.data.column.Column<Integer> lineNumColumn;
    public com.bin.david.form.data.column.Column<String> uniqueNumNewColumn;
    public com.bin.david.form.data.column.Column<String> equipmentNameNewColumn;
    public com.bin.david.form.data.column.Column<String> principalNameNewColumn;
    public com.bin.david.form.data.column.Column<String> brandNameNewColumn;
    public com.bin.david.form.data.column.Column<String> itemModelNewColumn;
    public com.bin.david.form.data.column.Column<String> repairInstructionsNewColumn;

    public com.bin.david.form.data.column.Column<String> pinpaiColumn;
    public com.bin.david.form.data.column.Column<String> xinghaoColumn;
    public com.bin.david.form.data.column.Column<String> hcBianhaoColumn;
    public com.bin.david.form.data.column.Column<String> hcPinpaiColumn;
    public com.bin.david.form.data.column.Column<String> hcNameColumn;
    public com.bin.david.form.data.column.Column<String> hcXinghaoColumn;
    public com.bin.david.form.data.column.Column<String> hsDanjiaColumn;
    public com.bin.david.form.data.column.Column<String> unhsDanjiaColumn;
    public com.bin.david.form.data.column.Column<String> hcNumbersColumn;
    public com.bin.david.form.data.column.Column<String> hsZongjiaColumn;
    public com.bin.david.form.data.column.Column<String> unhsZongjiaColumn;

    /**
     * Row added to formEditor for the device list heading and its add icon; the device table
     * itself is drawn separately into binding.tenthLinearLayout by refreshEquipmentTable.
     */
    LinearLayout equipmentContainer;
    /**
     * Devices chosen on a new or draft order. It is filled from the draft data and from the picker
     * result (request 7), edited in place by the table popup, and replaced by an empty list when
     * the order type changes. Each item's orderNumber is kept equal to its 1-based position so the
     * number column reads 1..n.
     */
    List<NSbglDetailResult.EquipmentList> equipmentList;
    LinearLayout satisfactionView;
    /**
     * In editable mode a tap starts the signature screen; in read-only mode a tap previews the
     * stored signature image.
     */
    TextView signatureView;
    TextView treatDescriptionView;
    /**
     * Empty until a signature exists. It is filled from the signature screen's result or, in
     * read-only mode, from the first stored signature, and isUploadPending refuses a type E
     * submission while it is empty.
     */
    String signaturePath = "";

    public com.bin.david.form.data.column.Column<String> estimatedCostColumn;//维修费预估金额
    public com.bin.david.form.data.column.Column<String> estimatedExplanationColumn;//维修费预估说明

    public com.bin.david.form.data.column.Column<String> consumableSourceColumn;//维修配件来源
    public com.bin.david.form.data.column.Column<String> consumablePriceColumn;//维修配件价格(元/含税）

    public com.bin.david.form.data.column.Column<String> staffCostsSourceColumn;//维修人工费来源
    public com.bin.david.form.data.column.Column<String> staffCostsColumn;//维修人工费用(元/含税）

    public com.bin.david.form.data.column.Column<String> actualAmountColumn;//维修费实际金额
    /**
     * Taken from the loaded detail in bindDetail and read by refreshHandler to fill the
     * ledger-return rows. It may be null, in which case every one of those rows shows a single
     * space.
     */
    Map<String, String> receiptBill;

    /**
     * Columns for the old-layout type D tables. These tables show one device row built from
     * top-level detail fields instead of from equipmentList.
     */
    public com.bin.david.form.data.column.Column<Integer> lineNumOldColumn;
    public com.bin.david.form.data.column.Column<String> equipmentNumOldColumn;
    public com.bin.david.form.data.column.Column<String> uniqueNumColumn;
    public com.bin.david.form.data.column.Column<String> equipmentNameOldColumn;
    public com.bin.david.form.data.column.Column<String> principalNameOldColumn;
    public com.bin.david.form.data.column.Column<String> brandNameOldColumn;
    public com.bin.david.form.data.column.Column<String> itemModelOldColumn;
    public com.bin.david.form.data.column.Column<String> repairInstructionsOldColumn;

    public com.bin.david.form.data.column.Column<String> estimatedCostOldColumn;//维修费预估金额
    public com.bin.david.form.data.column.Column<String> estimatedExplanationOldColumn;//维修费预估说明

    public com.bin.david.form.data.column.Column<String> consumableSourceOldColumn;//维修配件来源
    public com.bin.david.form.data.column.Column<String> consumablePriceOldColumn;//维修配件价格(元/含税）

    public com.bin.david.form.data.column.Column<String> staffCostsSourceOldColumn;//维修人工费来源
    public com.bin.david.form.data.column.Column<String> staffCostsOldColumn;//维修人工费用(元/含税）

    public com.bin.david.form.data.column.Column<String> actualAmountOldColumn;//维修费实际金额

    public com.bin.david.form.data.column.Column<String> receiveInstructionsColumn;//耗材领用说明
    public com.bin.david.form.data.column.Column<String> receiveInstructionsOldColumn;//耗材领用说明
    /**
     * True when the loaded orderTypeValue is "0". It selects the repair tables and fields instead
     * of the consumables ones and is sent to the submit screen as "isSheBei".
     */
    private boolean isRepairOrder = false;
    /**
     * True when the loaded createdTime falls on or after a fixed cutoff date in requestData. It
     * picks the per-device table layout over the single-row old layout and is sent as "isNew"; it
     * keeps its previous value when the time cannot be parsed.
     */
    private boolean isNewForm = false;

    public ArrayList<String> selectedIds = new ArrayList<>();

    public boolean editable = false; //判断是否可以修改

    /**
     * Copied from belongCompanyCode of the loaded detail and sent to the submit screen under the
     * key "aaa".
     */
    String companyCode = "";
    public TextView orderTypeView;
    public TextView applyDateView;
    /**
     * Order type code: "0" means repair and any other value is treated as consumables. It decides
     * whether repairInstructions or receiveInstructions is validated, copied from the picker and
     * shown in the device table, and starts as "0" on a new order until the type dialog sets it.
     */
    String orderTypeValue = "0";

    /**
     * Copies the launch extras into fields before any other step reads them. pmInsType picks
     * typeIndex (B 0, C 1, D 2, E 3; any other value, null included, keeps 0) and "pos" picks mode
     * and workFlag.
     */
    @Override
    protected void readIntent(Intent intent) {
        currentUser = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        pmInsType = intent.getStringExtra("pmInsType");
        processDefName = intent.getStringExtra("processDefName");
        creatWhich = intent.getIntExtra("creatWhich", 0);
        location = intent.getStringExtra("location");
        currentState = intent.getStringExtra("currentState");
        //pmInsType 标识设备信息类型 B 设备信息新增 C 设备信息变更 D 设备维修及耗材领用 E 设备维修及耗材领用申请表
        typeIndex = 0;
        if ("B".equals(pmInsType)) {
            typeIndex = 0;
        } else if ("C".equals(pmInsType)) {
            typeIndex = 1;
        } else if ("D".equals(pmInsType)) {
            typeIndex = 2;
        } else if ("E".equals(pmInsType)) {
            typeIndex = 3;
        }
        workItemId = intent.getStringExtra("workItemId");
        // Mode defaults to 0 (join) when the caller sends no "pos".
        mode = intent.getIntExtra("pos", 0);
        if (mode == 0) {
            workFlag = "join";
        } else if (mode == 1) {
            workFlag = "task";
        } else if (mode == 2) {
            workFlag = "draft";
        }
    }

    /**
     * Odd modes turn the floating button off. With the modes set in readIntent that is task mode
     * (1); join (0) and draft (2) defer to the base class.
     */
    @Override
    public boolean isFabEnabled() {
        if (mode % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Builds the launch intent for NSbglSubmitActivity. Drafts send their identifiers as separate
     * extras, while other modes send the detailParam object. Both branches end by putting
     * formParams as "mapP", so that value replaces whatever the earlier puts stored under that
     * key.
     */
    @Override
    protected Intent getSubmitIntent() {
        Intent intent = new Intent(activity, NSbglSubmitActivity.class);
        // The first branch runs only for a read-only existing order, so the ifCanEdit value it
        // stores is false; every other case puts formParams instead.
        if (!scrollToTopDeferred() && currentUser == null) {
            intent.putExtra("ifCanEdit", scrollToTopDeferred());
        } else {
            intent.putExtra("mapP", formParams);
        }
        if (typeIndex == 3) {
            intent.putExtra("mapP", formParams);
        }
        if (mode == 2) {
            // Draft extras carry what the submit screen needs without a detailParam: location,
            // pmInsId, workFlag, the form url for typeIndex, the order type, isRepairOrder as
            // "isSheBei", isNewForm as "isNew", typeIndex and the company code.
            intent.putExtra("position", mode).putExtra("location", location).putExtra("sendOrderType", orderTypeValue)
                    .putExtra("pmInsId", processInstId).putExtra("workFlag", workFlag).putExtra("url", formUrls[typeIndex])
                    .putExtra("applyTypes", applyTypes).putExtra("isSheBei", isRepairOrder).putExtra("isNew", isNewForm)
                    .putExtra("pmInsType", pmInsType).putExtra("mapP", formParams).putExtra("type_ABCDEF", typeIndex)
                    .putExtra("aaa", companyCode);
        } else {
            // A new order is submitted as the maintain form (typeIndex 2) whatever pmInsType said.
            // The assignment changes the field itself, so any later read of typeIndex on this
            // screen also sees 2.
            if (setupScrollListener()) {
                typeIndex = 2;
            }
            // Non-draft extras send detailParam as "param" with the same flags. Its form id,
            // workItemId and process names were filled when the detail loaded, so this needs a
            // completed load.
            intent.putExtra("param", detailParam).putExtra("sendOrderType", orderTypeValue)
                    .putExtra("url", formUrls[typeIndex]).putExtra("applyTypes", applyTypes)
                    .putExtra("isSheBei", isRepairOrder).putExtra("isNew", isNewForm).putExtra("mapP", formParams)
                    .putExtra("type_ABCDEF", typeIndex).putExtra("aaa", companyCode);
        }
        return intent;
    }

    /**
     * Gate before submitting: it returns true after showing a message when something is missing,
     * and false when formParams is ready. A loaded join-mode form only checks the server's
     * inMobile flag; new orders, task mode and drafts validate the device list and gather editor
     * values and attachments into formParams.
     */
    @Override
    public boolean isUploadPending() {
        // A loaded join-mode form needs inMobile to be exactly "1"; null or any other value blocks
        // with the prompt telling the user to handle this step on PC.
        if (!setupScrollListener() && mode == 0) {
            if (getData().inMobile == null) {
                activity.showMessage("该环节请在PC端办理");
                return true;
            }
            if (!"1".equals(this.getData().inMobile)) {
                activity.showMessage("该环节请在PC端办理");
                return true;
            }
        } else {
            // A null or empty device list blocks with a prompt to pick at least one device.
            if (equipmentList == null || equipmentList.size() <= 0) {
                showMessage("请至少选择一个设备");
                return true;
            }
            boolean flag = true;
            // Each device needs the instruction field that matches orderTypeValue. For example,
            // with orderTypeValue "1" and two devices whose second receiveInstructions is empty,
            // flag turns false and the prompt asks for the consumables instruction of every
            // device.
            for (int i = 0; i < equipmentList.size(); i++) {
                String repairInstructions = orderTypeValue.equals("0") ? equipmentList.get(i).repairInstructions : equipmentList.get(i).receiveInstructions;
                if (CommonUtils.isStringEmpty(repairInstructions)) {
                    flag = false;
                }
            }
            if (!flag) {
                showMessage("请填写每个设备的" + (orderTypeValue.equals("0") ? "设备维修说明" : "耗材领用说明"));
                return true;
            }
            formParams.put("equipmentList", equipmentList);
            // collectAllValues returns null when the editor rejects its input; that blocks the
            // submit, though equipmentList has already been put into formParams.
            HashMap<String, String> map = formEditor.collectAllValues();
            if (map == null) return true;
            formParams.putAll(map);
            // An empty attachment list leaves applyFiles unset instead of sending an empty list.
            if (attachFiles7 != null && attachFiles7.size() > 0) {
                formParams.put("applyFiles", attachFiles7);
            }
        }
        // Type E (typeIndex 3) also needs a satisfaction level and a signature. satisfaction 0
        // means no box is checked; levels 1–4 come from the four boxes.
        if (typeIndex == 3) {
            if (satisfaction == 0) {
                showMessage("请选择对本次服务的满意度");
                return true;
            }
            if (CommonUtils.isStringEmpty(signaturePath)) {
                showMessage("请完成签字后再办理");
                return true;
            }
            formParams.put("satisfaction", satisfaction);
            // An empty remark is sent as an empty string rather than left out, so the
            // treatDescription key is present for every type E submit.
            if (CommonUtils.isTextEmpty(treatDescriptionView)) {
                formParams.put("treatDescription", "");
            } else {
                formParams.put("treatDescription", treatDescriptionView.getText().toString() + "");
            }
        }
        // Outside drafts the record id comes from detailParam.formId and replaces any id that
        // bindDetail put earlier.
        if (mode != 2) {
            formParams.put("id", detailParam.formId);
        }
        return false;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * A new order gets the save menu; a draft opened without a user gets save plus delete; any
     * other screen inflates nothing but still returns true so the menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (currentUser != null) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        } else {
            if (mode == 2) {
                getMenuInflater().inflate(R.menu.menu_save_delete_items, menu);
            }
        }
        return true;
    }

    /**
     * Delete asks for confirmation and then voids the process through loadThemeBackground; save
     * collects values and posts the form through openFilePicker. Both cases then fall through to
     * the base handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ab_delete) {
            showAlertDialogWithCancel("提示", "确认废除吗？", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    loadThemeBackground();
                }
            });
        } else if (id == R.id.ab_save) {
            // Only applyDate and equipmentNumber are passed to collectValuesStrict; a null map
            // means collection failed and nothing is posted.
            HashMap<String, String> map = formEditor.collectValuesStrict(
                    new String[]{"applyDate", "equipmentNumber"});
            if (map != null) {
                if (map != null) {
                    formParams.putAll(map);
                }
                // The chosen devices and uploaded files are copied in so the saved draft keeps
                // them along with the header values.
                if (equipmentList != null) {
                    formParams.put("equipmentList", equipmentList);
                }
                if (attachFiles7 != null && attachFiles7.size() > 0) {
                    formParams.put("applyFiles", attachFiles7);
                }
                openFilePicker();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts formParams to the maintain form's saveForm endpoint as the "form" JSON entry, with
     * source and the encrypted user code in kv. The reply body is not inspected: any successful
     * response hides loading, broadcasts the list refresh and sets the toolbar back listener, and
     * errors go to handleError.
     */
    private void openFilePicker() {
        showDefaultLoading();
        HashMap<String, Object> mapAll = new HashMap<>();
        mapAll.put("appCode", "nsbgl");
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        mapAll.put("kv", map);
        mapAll.put("form", formParams);
        mapAll.put("jsonName", "form");
        // The request runs on the io scheduler and the callback on the main thread, where the
        // loading and toolbar calls must run.
        subscription = ApiClient.getTokenApi().getNSbglDetail("applicationMaintainForm$api$saveForm", mapAll).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<NSbglDetailResult>>() {
                    @Override
                    public void call(NCResult<NSbglDetailResult> result) {
                        hideLoading();
                        // With a filter set, the filter action with a "2" suffix is broadcast; the
                        // plain "nsbgl" broadcast goes out in every case.
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter() + "2"));
                        }
                        sendBroadcast(new Intent("nsbgl"));
                        setToolbarNavigationListener(backClickListener);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Voids the current process. It has the same payload shape as the save call, but kv carries an
     * empty processInstId and the deleteProcess endpoint is used. The order is identified through
     * formParams, so it relies on bindDetail having put id and pmInsId there for the draft.
     */
    private void loadThemeBackground() {
        showDefaultLoading();
        HashMap<String, Object> mapAll = new HashMap<>();
        mapAll.put("appCode", "nsbgl");
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("processInstId", "");
        mapAll.put("kv", map);
        mapAll.put("form", formParams);
        mapAll.put("jsonName", "form");
        subscription = ApiClient.getTokenApi().saveDraft("applicationMaintainForm$api$deleteProcess", mapAll).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        // Unlike the save call, the filter action is broadcast here without the
                        // "2" suffix.
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                        }
                        sendBroadcast(new Intent("nsbgl"));
                        setToolbarNavigationListener(backClickListener);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * A new order feeds an empty NSbglDetailResult to onDataLoaded right after the base setup, so
     * the editable form is built without a server call. Any other screen only sets a title by
     * pmInsType, with a generic repair title for letters other than B–E.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (currentUser != null) {
            onDataLoaded(new NSbglDetailResult());
        } else {
            if (pmInsType.equals("B")) setTitle("设备信息新增•详情");
            else if (pmInsType.equals("C")) setTitle("设备信息变更•详情");
            else if (pmInsType.equals("D")) setTitle("设备维修及耗材领用•详情");
            else if (pmInsType.equals("E")) setTitle("设备维修及耗材领用申请表•详情");
            else {
                setTitle("设备维修•详情");
            }
        }
    }

    /**
     * Three paths: a new order skips the network; a draft fetches only the form detail; any other
     * mode fetches the detail and the opinion history together with zip. Both fetch paths set
     * isRepairOrder and isNewForm and start the device query for types B and C before the detail
     * is bound.
     */
    @Override
    protected void requestData() {
        //新增
        if (currentUser != null) {
            hideLoading();
            // A new order always starts at the "nsbgl.start" node with process type D, matching
            // getSubmitIntent, which sends new orders to the maintain form.
            detailParam = new NSbglDetailParam("", "nsbgl.start", "");
            detailParam.setProcessType("D");
            return;
        }
        // Dates are compared by day only: parse reads the leading yyyy-MM-dd and ignores any
        // trailing time text, so a createdTime that falls on the cutoff day counts as a new-layout
        // form.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        //草稿
        if (mode == 2) {
            // The draft query identifies the order by pmInsId, location and workFlag in kv instead
            // of a detailParam object.
            HashMap<String, Object> mapAll = new HashMap<>();
            mapAll.put("appCode", "nsbgl");
            HashMap<String, Object> map = new HashMap<>();
            map.put("location", location);
            map.put("workFlag", workFlag);
            map.put("pmInsId", processInstId);
            map.put("source", "MOBILE");
            map.put("currentUserCode", AppState.getEncryptedUserId());
            mapAll.put("kv", map);
            subscription = ApiClient.getTokenApi().getNSbglDetail(formUrls[typeIndex] + "$api" +
                    "$getFormDetail", mapAll).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<NCResult<NSbglDetailResult>>() {
                        @Override
                        public void call(NCResult<NSbglDetailResult> result) {
                            // Any orderTypeValue other than "0", null included, is treated as
                            // consumables.
                            if ("0".equals(result.data.orderTypeValue)) {
                                isRepairOrder = true;
                            } else {
                                isRepairOrder = false;
                            }
                            // Types B and C need their device rows from a separate endpoint; the C
                            // query sends an empty equipmentType and filters by form id alone.
                            if (pmInsType.equals("B")) {
                                loadEquipmentDetails("equipment$api$findByAll", result.data.id, result.data.equipmentType);
                            } else if (pmInsType.equals("C")) {
                                loadEquipmentDetails("equipment$equipmentAlteration$api$findByAll", result.data.id, "");
                            }
                            // A createdTime that does not parse leaves isNewForm at its previous
                            // value, false on a fresh screen.
                            try {
                                long createdTime = df.parse(result.data.createdTime).getTime();
                                if (createdTime >= df.parse("2020-06-01").getTime()) {
                                    isNewForm = true;
                                } else {
                                    isNewForm = false;
                                }
                            } catch (ParseException e) {
                            }
                            onDataLoaded(result.data);
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }
                    });
        } else {
            // Both requests share the same map with detailParam as kv, and zip emits only after
            // both replies arrive.
            HashMap<String, Object> detail = new HashMap<>();
            detailParam = new NSbglDetailParam(processInstId, location, workFlag);
            detailParam.setProcessType(pmInsType);
            detail.put("kv", detailParam);
            detail.put("appCode", "nsbgl");
            // The detail endpoint is the typeIndex prefix plus "$api$getFormDetail"; the opinion
            // history uses a fixed endpoint.
            subscription = rx.Observable.zip(ApiClient.getTokenApi().getNSbglDetail(formUrls[typeIndex] + "$api" +
                            "$getFormDetail"
                    , detail),
                    ApiClient.getTokenApi().getBPSSuggsbgl("queryOpinionHistory$api$getWfOptMags", detail),

                    new rx.functions.Func2<NCResult<NSbglDetailResult>, NCResult<NCSuggResult>, NCDetailZipResult<NSbglDetailResult,
                            NCSuggResult>>() {
                        @Override
                        public NCDetailZipResult<NSbglDetailResult, NCSuggResult> call(
                                NCResult<NSbglDetailResult> result, NCResult<NCSuggResult> result1) {
                            // A null detail still passes the opinion history through, so the
                            // subscriber can report the empty-detail error.
                            if (result.data == null) {
                                return new NCDetailZipResult<>(null, result1.data);
                            }
                            // The flags are set inside the zip function, which runs off the main
                            // thread and before the main-thread subscriber binds the detail, so
                            // bindDetail sees them already decided.
                            if ("0".equals(result.data.orderTypeValue)) {
                                isRepairOrder = true;
                            } else {
                                isRepairOrder = false;
                            }
                            if (pmInsType.equals("B")) {
                                loadEquipmentDetails("equipment$api$findByAll", result.data.id, result.data.equipmentType);
                            } else if (pmInsType.equals("C")) {
                                loadEquipmentDetails("equipment$equipmentAlteration$api$findByAll", result.data.id, "");
                            }
                            try {
                                long createdTime = df.parse(result.data.createdTime).getTime();
                                if (createdTime >= df.parse("2020-06-01").getTime()) {
                                    isNewForm = true;
                                } else {
                                    isNewForm = false;
                                }
                            } catch (ParseException e) {
                            }
                            return new NCDetailZipResult<>(result.data, result1.data);
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io())

                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<NCDetailZipResult<NSbglDetailResult, NCSuggResult>>() {
                        @Override
                        public void call(NCDetailZipResult<NSbglDetailResult, NCSuggResult> result) {
                            // suggestions is stored before the null check, so the opinion history
                            // is kept even when the detail is missing.
                            suggestions = result.suggs;
                            if (result.detail == null) {
                                // An empty detail is reported as a server error with code 500
                                // through the same handler as network failures.
                                NSbglDetailActivity4.this.handleError(new APIException(500, "服务器返回详情为空"));
                            } else {
                                // detailParam gets the form id, workItemId and process names only
                                // here, so getSubmitIntent and isUploadPending must run after this
                                // point to see them.
                                detailParam.setFormId(result.detail.id);
                                detailParam.setWorkItemId(workItemId);
                                // The company code is kept for the submit screen's "aaa" extra.
                                companyCode = result.detail.belongCompanyCode;
                                detailParam.setProcessDefName(processDefName);
                                detailParam.setProcessType(pmInsType);
                                onDataLoaded(result.detail);
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            NSbglDetailActivity4.this.handleError(throwable);
                        }
                    });
        }
    }

    /**
     * 新增/变更类型获取设备列表
     */
    private void loadEquipmentDetails(String url, String formId, String equipmentType) {
        // contentList is reset to an empty list first, so a B or C table drawn before the reply
        // shows no rows. On the reply the content list is stored and showAttachments is called
        // again with the equipment result, which rebuilds the section with the rows.
        contentList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> bodyParam = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        map.put("appCode", "nsbgl");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        // Only page 0 with 100 rows is requested, so the table shows at most the first 100 devices
        // the server returns.
        kv.put("rows", "100");
        kv.put("page", "0");
        map.put("kv", kv);
        // Type B filters by applicationFormId, equipmentType and queryMode "0"; other types filter
        // by modifyFormId.
        if (pmInsType.equals("B")) {
            bodyParam.put("applicationFormId", formId);
            bodyParam.put("equipmentType", equipmentType);
            bodyParam.put("queryMode", "0");
        } else {
            bodyParam.put("modifyFormId", formId);
        }
        map.put("jsonName", "bodyParam");
        map.put("bodyParam", bodyParam);
        subscription = ApiClient.getTokenApi().getNSbglDetail(url, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<NCResult<NSbglDetailResult>>() {
                    @Override
                    public void call(NCResult<NSbglDetailResult> nnResultNCResult) {
                        // The table click handlers index this list by row, so it must be the same
                        // list the table rows were built from.
                        contentList = nnResultNCResult.data.content;
                        showAttachments(nnResultNCResult.data);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Fills the header area from a loaded or blank detail and rebuilds formParams from scratch. It
     * has three layouts: the new order (blank editable form from currentUser), the draft (the same
     * form prefilled, with its devices and attachment count), and the read-only views for B, C, D
     * and E.
     */
    @Override
    protected void bindDetail(NSbglDetailResult data) {
        setBottomButtons(false, "上传附件");
        // The floating button is tinted when the order is not mobile-enabled and the screen is not
        // editable.
        if (!"1".equals(getData().inMobile) && !scrollToTopDeferred()) {
            tintFab();
        }
        receiptBill = data.receiptBill;
        detailResult = data;
        // Both maps are replaced on each call, so values added by earlier edits or uploads do not
        // carry over into a new bind.
        formParams = new HashMap<>();
        formExtras = new HashMap<>();
        // Editable screens start with the ids of an existing order. A new order instead copies the
        // user's department and company onto data so the blank form can show them.
        if (scrollToTopDeferred()) {
            formParams = new HashMap<>();
            if (currentUser == null) {
                formParams.put("id", data.id);
                formParams.put("pmInsId", data.pmInsId);
            } else {
                data.belongDepartmentCode = currentUser.belongDepartmentCode;
                data.belongDepartmentName = currentUser.belongDepartmentName;
                data.belongCompanyName = currentUser.belongCompanyName;
            }
        } else {
            // Read-only screens hide this tint text; showSuggestions makes it visible again when
            // it renders opinions.
            binding.sixthTintText.setVisibility(View.INVISIBLE);
        }

        // Every loaded order, draft included, copies all detail fields into formParams, so a
        // submit sends back values the screen does not show.
        if (!setupScrollListener()) {
            formParams.put("pmInsId", data.pmInsId);
            formParams.put("id", data.id);
            formParams.put("actualAmount", data.actualAmount);
            formParams.put("applyDate", data.applyDate);
            formParams.put("applyPhone", data.applyPhone);
            formParams.put("applyUnitCode", data.applyUnitCode);
            formParams.put("applyUnitName", data.applyUnitName);
            formParams.put("applyUser", data.applyUser);
            formParams.put("belongCompanyCode", data.belongCompanyCode);
            formParams.put("belongCompanyName", data.belongCompanyName);
            formParams.put("belongCompanyTypeDictValue", data.belongCompanyTypeDictValue);
            formParams.put("belongDepartmentCode", data.belongDepartmentCode);
            formParams.put("belongDepartmentName", data.belongDepartmentName);
            formParams.put("belongOrgCode", data.belongOrgCode);
            formParams.put("belongOrgName", data.belongOrgName);
            formParams.put("brandName", data.brandName);
            formParams.put("budgetName", data.budgetName);
            formParams.put("budgetNum", data.budgetNum);
            formParams.put("bz_budgetName", data.bz_budgetName);
            formParams.put("bz_budgetNum", data.bz_budgetNum);
            formParams.put("claimNo", data.claimNo);
            formParams.put("claimType", data.claimType);
            formParams.put("consumablePrice", data.consumablePrice);
            formParams.put("consumableSourceName", data.consumableSourceName);
            formParams.put("createdTime", data.createdTime);
            formParams.put("creator", data.creator);
            formParams.put("enabled", data.enabled);
            formParams.put("equipmentList", data.equipmentList);
            formParams.put("equipmentName", data.equipmentName);
            formParams.put("equipmentNum", data.equipmentNum);
            formParams.put("equipmentNumber", data.equipmentNumber);
            formParams.put("estimatedCost", data.estimatedCost);
            formParams.put("estimatedExplanation", data.estimatedExplanation);
            formParams.put("inMobile", data.inMobile);
            formParams.put("invoiceType", data.invoiceType);
            formParams.put("itemModel", data.itemModel);
            formParams.put("modifiedTime", data.modifiedTime);
            formParams.put("modifier", data.modifier);
            formParams.put("orderTypeName", data.orderTypeName);
            formParams.put("orderTypeValue", data.orderTypeValue);
            formParams.put("pmInsType", data.pmInsType);
            formParams.put("price", data.price);
            formParams.put("principalName", data.principalName);
            formParams.put("repairInstructions", data.repairInstructions);
            formParams.put("staffCosts", data.staffCosts);
            formParams.put("staffCostsSourceName", data.staffCostsSourceName);
            formParams.put("taxAmount", data.taxAmount);
            formParams.put("title", data.title);
            formParams.put("total", data.total);
            formParams.put("totalActual", data.totalActual);
            formParams.put("totalAmount", data.totalAmount);
            formParams.put("uniqueNum", data.uniqueNum);
            formParams.put("usableAmount", data.usableAmount);
            binding.selectableTextTwo.setText(data.title);
        }

        // A fresh editor is built on every call; the rows added below are the only ones it knows,
        // and isUploadPending reads its values from these rows.
        formEditor = new EditUtil(NSbglDetailActivity4.this.activity, NSbglDetailActivity4.this.getLayoutInflater(),
                NSbglDetailActivity4.this.getFooterLayout());
        formEditor.setBaseInfoContainer(NSbglDetailActivity4.this.getContentLayout());
        formEditor.setIndex(11);
        boolean canEdit = scrollToTopDeferred();
        // New order: read-only applicant rows from currentUser, an order-type picker, a title, a
        // due date and a numeric device count, then the device list header whose add icon opens
        // the picker.
        if (setupScrollListener()) {
            //新建表单页面
            binding.selectableTextTwo.setText("设备维修及耗材领用申请表");
            binding.selectableTextOne.setText("申请人：" + currentUser.truename);
            // The read-only row shows company and department joined by a backslash, e.g.
            // "Co\Dept", while the department code, which no row shows, is put into formParams
            // directly.
            formParams.put("applyUnitCode", currentUser.belongDepartmentCode);
            formEditor.addReadOnlyRow("申请部门：", "applyUnitName",
                    currentUser.belongCompanyName + "\\" + currentUser.belongDepartmentName);
            formEditor.addReadOnlyRow("申请人：", "applyUser", currentUser.truename);
            formEditor.addReadOnlyRow("申请人电话：", "applyPhone", currentUser.preferredMobile);
            formEditor.addReadOnlyRow("工单编号：", "uniqueNum", "");
            // Tapping the order type loads the "orderType" dictionary; picking a value also resets
            // the device list, see showOptionDialog.
            orderTypeView = formEditor.addRequiredOptionRow("工单类型：",
                    true, "orderTypeName", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showOptionDialog("orderType", orderTypeView, "queryDictValue$api$queryByType");
                        }
                    });

            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "工单名称：", "title", "", -1);
            // The lower bound passed to the date picker is now plus 1000 × 60 × 60 × 24 =
            // 86,400,000 ms, one day ahead.
            applyDateView = formEditor.addRedIconDateField(true, true, EditUtil.EditType.time,
                    "<font color=\"#F55D5D\">*</font>期望完成日期：",
                    "applyDate", data.applyDate, System.currentTimeMillis() + 1000L * 60 * 60 * 24, 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            applyDateView.setText(value);
                        }
                    });
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "维修设备数量：", "equipmentNumber", "", -1)
                    .setInputType(InputType.TYPE_CLASS_NUMBER);

            // The container is cleared before the header view is added, so a rebind does not leave
            // a second heading.
            equipmentContainer = formEditor.addMessage("设备列表");
            equipmentContainer.removeAllViews();
            View equipmentView = LayoutInflater.from(activity).
                    inflate(R.layout.category_list_item, null);
            TextView equipmentTextView = equipmentView.findViewById(R.id.attatch_title);
            ImageView equipmentImageView = equipmentView.findViewById(R.id.addImage);

            equipmentTextView.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>设备列表(点击序号可删除)"));
            equipmentImageView.setVisibility(View.VISIBLE);
            // Opens the device picker with request code 7 and the current orderTypeValue; the
            // picked devices come back in onActivityResult with result code 2000.
            equipmentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NsbglShebeiListActivity.class);
                    intent.putExtra("title", "设备列表");
                    intent.putExtra("pos", 0);
                    intent.putExtra("sendOrderType", orderTypeValue);
                    startActivityForResult(intent, 7);
                }
            });
            equipmentContainer.addView(equipmentView);
        } else if (scrollToTopDeferred() && mode == 2) {
            //草稿
            binding.selectableTextTwo.setText("设备维修及耗材领用申请表");
            // Draft: the same editable form as a new order, prefilled from data, with the saved
            // devices and an attachment count.
            binding.selectableTextOne.setText("申请人：" + data.applyUser);
            formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);
            formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
            formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);
            formEditor.addReadOnlyRow("工单编号：", "uniqueNum", data.uniqueNum);
            orderTypeView = formEditor.addRequiredOptionRow("工单类型：",
                    true, "orderTypeName", data.orderTypeName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showOptionDialog("orderType", orderTypeView, "queryDictValue$api$queryByType");
                        }
                    });
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "工单名称：", "title", data.title, -1);
            applyDateView = formEditor.addRedIconDateField(true, true, EditUtil.EditType.time,
                    "<font color=\"#F55D5D\">*</font>期望完成日期：",
                    "applyDate", data.applyDate, System.currentTimeMillis() + 1000L * 60 * 60 * 24, 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            applyDateView.setText(value);
                        }
                    });
            formEditor.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "维修设备数量：", "equipmentNumber",
                    data.equipmentNumber, -1)
                    .setInputType(InputType.TYPE_CLASS_NUMBER);

            equipmentContainer = formEditor.addMessage("设备列表");
            equipmentContainer.removeAllViews();
            View equipmentView = LayoutInflater.from(activity).
                    inflate(R.layout.category_list_item, null);
            TextView equipmentTextView = equipmentView.findViewById(R.id.attatch_title);
            ImageView equipmentImageView = equipmentView.findViewById(R.id.addImage);

            equipmentTextView.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>设备列表(点击序号可删除)"));
            equipmentImageView.setVisibility(View.VISIBLE);
            equipmentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NsbglShebeiListActivity.class);
                    intent.putExtra("title", "设备列表");
                    intent.putExtra("pos", 0);
                    intent.putExtra("sendOrderType", orderTypeValue);
                    startActivityForResult(intent, 7);
                }
            });
            equipmentContainer.addView(equipmentView);
            // orderTypeValue is normalised to "0" or "1" so refreshEquipmentTable and validation
            // read the matching instruction field.
            if ("0".equals(data.orderTypeValue)) {
                orderTypeValue = "0";
            } else {
                orderTypeValue = "1";
            }
            // Devices are renumbered from 1 in list order, so three saved devices get orderNumber
            // 1, 2 and 3 whatever numbers were stored.
            if (data.equipmentList != null && data.equipmentList.size() > 0) {
                equipmentList = new ArrayList<>();
                int num = 0;
                for (int i = 0; i < data.equipmentList.size(); i++) {
                    num++;
                    NSbglDetailResult.EquipmentList equipmentItem = data.equipmentList.get(i);
                    equipmentItem.orderNumber = num;
                    equipmentList.add(equipmentItem);
                }
                refreshEquipmentTable();
            }
            // Only the count is shown here; the attachment list itself is built by showAttachments
            // for drafts.
            if (data.applyFiles != null && data.applyFiles.size() > 0) {
                List<NSbglDetailResult.ApplyFilesBean> fileList = data.applyFiles;
                int sum1 = 0;
                int sum = 0;
                if (!CommonUtils.isListEmpty(fileList)) {
                    sum1 = fileList.size();
                    sum += sum1;
                }
                if (sum1 != 0) {
                    binding.firstTintText.setVisibility(View.VISIBLE);
                    binding.secondTintText.setVisibility(View.VISIBLE);
                    binding.firstTintText.setText("" + sum + "个附件");
                    binding.secondTintText.setText("" + sum + "个附件");
                    binding.firstLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //设备信息新增
            if (pmInsType.equals("B")) {
                // Type B hides the sixth section and shows only a heading; its device rows come
                // from loadEquipmentDetails into the table in showAttachments.
                binding.sixthLinearLayout.setVisibility(View.GONE);//设备信息
                binding.selectableTextOne.setText("工单类型：设备信息新增申请单");
                formEditor.addSingleTitleRow("新增记录", 0);
            } else if (pmInsType.equals("C"))//变更信息
            {
                // Type C shows the applicant rows and the change reason, then a heading above the
                // change table drawn in showAttachments.
                binding.selectableTextOne.setText("工单编号" + data.orderNum);

                formEditor.addReadOnlyRow("申请人部门：", "orderTypeName", data.applyUnitName);
                formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
                formEditor.addReadOnlyRow("期望完成日期：", "applyDate", data.applyDate);
                formEditor.addTextEditField(false, "变更缘由：", "changeReason", data.changeReason);
                formEditor.addSingleTitleRow("变更记录", 0);
            } else if (pmInsType.equals("D"))//设备维修
            {
                // orderTypeValue follows the loaded order; isRepairOrder was already set in
                // requestData from the same value.
                this.orderTypeValue = data.orderTypeValue;
                // Repair orders add budget rows and, in state "7", the ledger section; consumables
                // orders take the else branch without them.
                if (isRepairOrder) {
                    //工单类型为维修的设备维修单
                    binding.selectableTextOne.setText("工单编号"
                            + data.uniqueNum);
                    formEditor.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);
                    formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);
                    formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
                    formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);
                    applyDateView = formEditor.addEditableDateField(canEdit, EditUtil.EditType.dateandtimewithsecond,
                            "期望完成日期：", "applyDate", data.applyDate,
                            System.currentTimeMillis(), 0, new CompleteCallback() {
                                @Override
                                public void onComplete(String text) {
                                }
                            });
                    // A stored device count of "0" is shown blank.
                    formEditor.addConditionalField("维修设备数量：", "equipmentNumber",
                            "0".equals(data.equipmentNumber) ? "" : data.equipmentNumber, false);
                    formEditor.addConditionalField("预算编号：", "budgetNum",
                            data.budgetNum, false);
                    formEditor.addConditionalField("预算名称：", "budgetName",
                            data.budgetName, false);
                    // State "7" adds the ledger-return section through refreshHandler and fixes
                    // the table height at 30 × 12 = 360 pixels; showAttachments applies that
                    // height because heightAdjusted is now set.
                    if ("7".equals(currentState)) {
                        heightAdjusted = true;
                        adjustedHeight = 30 * 12;
                        // The section is sent as message 0 instead of being added inline; the
                        // main-thread handler appends its rows after this method has returned.
                        Message message = new Message();
                        message.what = 0;
                        refreshHandler.sendMessage(message);
                    }
                    // Only new-layout repair forms get the device heading here; old-layout repair
                    // forms show their single table row without it.
                    if (isNewForm) {
                        formEditor.setMinSpan(12);
                        formEditor.addSingleTitleRow("设备信息", 0);
                    }
                } else {
                    // Consumables orders show the same applicant rows but no budget rows, and the
                    // device heading is added whatever the layout.
                    binding.selectableTextOne.setText("工单编号"
                            + data.uniqueNum);
                    formEditor.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);
                    formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);
                    formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
                    formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);
                    applyDateView = formEditor.addEditableDateField(canEdit, EditUtil.EditType.dateandtimewithsecond,
                            "期望完成日期：", "applyDate", data.applyDate,
                            System.currentTimeMillis(), 0, new CompleteCallback() {
                                @Override
                                public void onComplete(String text) {
                                }
                            });
                    formEditor.addConditionalField("维修设备数量：", "equipmentNumber",
                            "0".equals(data.equipmentNumber) ? "" : data.equipmentNumber, false);
                    formEditor.addSingleTitleRow("设备信息", 0);
                }

            } else if (pmInsType.equals("E"))//设备维修及耗材领用申请表
            {
                // Type E is read-only here; its table, satisfaction and signature rows come from
                // showAttachments.
                binding.selectableTextOne.setText("工单编号"
                        + data.uniqueNum);
                formEditor.addReadOnlyRow("工单类型：", "orderTypeName", data.orderTypeName);
                formEditor.addReadOnlyRow("申请部门：", "applyUnitName", data.applyUnitName);
                formEditor.addReadOnlyRow("申请人：", "applyUser", data.applyUser);
                formEditor.addReadOnlyRow("申请人电话：", "applyPhone", data.applyPhone);
                // The device count for E is shown as stored, without turning "0" into blank as the
                // D branch does.
                formEditor.addReadOnlyRow("维修设备数量：", "equipmentNumber", data.equipmentNumber);
                formEditor.addSingleTitleRow("设备信息/配件信息", 0);
            }
        }
    }

    /**
     * Last detail passed to bindDetail. The type E branch of showAttachments reads its device
     * list, satisfaction, signature and extra keys from here rather than from its own argument.
     */
    public NSbglDetailResult detailResult = new NSbglDetailResult();

    /**
     * Reports whether the opinion history was fetched into suggestions.
     */
    @Override
    public boolean isSuggestDirect() {
        return suggestions != null;
    }

    /**
     * Returns null; this screen renders opinions itself in showSuggestions from the suggestions
     * field.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(NSbglDetailResult data) {
        return null;
    }

    /**
     * Returns null; attachments are drawn by the showAttachments override from the detail's own
     * file lists.
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(NSbglDetailResult data) {
        return null;
    }

    public NCSuggResult suggestions;
    /**
     * Values 1–4 match the four satisfaction boxes in showAttachments, and isUploadPending sends
     * this number as "satisfaction".
     */
    int satisfaction = 0;//满意度 0为未选择

    /**
     * Renders the fetched opinion history into fifthLinearLayout as three lists: approvals (sorted
     * newest first), copies and audits. The layout is cleared first, so a second call replaces
     * rather than appends; null suggestions leave it empty, and three empty lists hide it.
     */
    @Override
    public void showSuggestions(NSbglDetailResult data) {
        binding.fifthLinearLayout.removeAllViews();
        if (suggestions == null) {
            return;
        }
        List<NCSuggResult.NCSuggBean> suggApproval = suggestions.approval;
        List<NCSuggResult.NCSuggBean> suggCopy = suggestions.copy;
        List<NCSuggResult.NCSuggBean> suggAudit = suggestions.checkup;
        // All three lists empty hides the whole section instead of showing empty headings.
        if (CommonUtils.isListEmpty(suggApproval) && CommonUtils.isListEmpty(suggCopy)
                && CommonUtils.isListEmpty(suggAudit)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        // Approvals are sorted by MODIFIEDTIME descending. If lhs is 09:00:00 and rhs 10:00:00 on
        // the same day, lhs is earlier, the comparator returns 1 and lhs goes after rhs. A time
        // that fails to parse compares as equal; copies and audits keep server order.
        if (suggApproval != null) Collections.sort(suggApproval, new Comparator<NCSuggResult.NCSuggBean>() {
            @Override
            public int compare(NCSuggResult.NCSuggBean lhs, NCSuggResult.NCSuggBean rhs) {

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化时间
                Date lhsTime = null;
                Date rhsTime = null;
                try {
                    lhsTime = df.parse(lhs.MODIFIEDTIME);
                    rhsTime = df.parse(rhs.MODIFIEDTIME);
                    if (lhsTime.getTime() < rhsTime.getTime()) {

                        return 1;
                    } else if (lhsTime.getTime() > rhsTime.getTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (ParseException e) {

                    e.printStackTrace();
                }
                return 0;
            }
        });
        // Showing opinions also brings back the tint text that bindDetail hid on read-only
        // screens.
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        (binding.fifthLinearLayout).setVisibility(View.VISIBLE);
        View sugCus = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout sugg1 = sugCus.findViewById(R.id.layout_sugg1);
        NoScrollListview sugList1 = sugCus.findViewById(R.id.list_suggest1);
        LinearLayout sugg2 = sugCus.findViewById(R.id.layout_sugg2);
        NoScrollListview sugList2 = sugCus.findViewById(R.id.list_suggest2);
        LinearLayout sugg3 = sugCus.findViewById(R.id.layout_sugg3);
        NoScrollListview sugList3 = sugCus.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(suggApproval)) {
            sugg1.setVisibility(View.GONE);
        } else {
            bindSuggestList(sugList1, suggApproval, false);
        }
        if (CommonUtils.isListEmpty(suggCopy)) {
            sugg2.setVisibility(View.GONE);
        } else {
            bindSuggestList(sugList2, suggCopy, true);
        }
        if (CommonUtils.isListEmpty(suggAudit)) {
            sugg3.setVisibility(View.GONE);
        } else {
            bindSuggestList(sugList3, suggAudit, false);
        }
        binding.fifthLinearLayout.addView(sugCus);
        // The scroll is posted so it runs after the views added above are laid out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Maps opinion beans to BMSuggestModel rows in list order and binds them with
     * BmSuggestAdapter.
     */
    public void bindSuggestList(NoScrollListview sugListView,
                                List<NCSuggResult.NCSuggBean> suggests, boolean isCopy) {
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        for (NCSuggResult.NCSuggBean suggFile : suggests) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(suggFile.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(suggFile.CONTENT);
            // Copy entries name the recipient and set no node; the others name the producer and
            // show the node as department and org joined by "-", e.g. DEPARTMENTNAME "A" and
            // ORGNAME "B" give "A-B".
            if (isCopy) {
                suggestModel.setApproverName(suggFile.recipientName);
            } else {
                suggestModel.setApproverName(suggFile.PRODUCERNAME);
                suggestModel.setCurrentNodeName(suggFile.DEPARTMENTNAME + "-" + suggFile.ORGNAME);
            }
            suggestModels.add(suggestModel);
        }
        BmSuggestAdapter suggestAdapter = new BmSuggestAdapter(activity, suggestModels);
        sugListView.setAdapter(suggestAdapter);
    }

    /**
     * Set together with adjustedHeight in bindDetail for repair orders in state "7";
     * showAttachments then resizes the table to that height in pixels.
     */
    private boolean heightAdjusted;
    private int adjustedHeight;
    private int creatWhich;
    /**
     * Device rows for the B and C tables; a table click uses the row number as an index into this
     * list.
     */
    private List<NSbglDetailResult.Content> contentList;
    /**
     * attachModels feeds the editable list's adapter and attachFiles7 holds the same files in the
     * form sent as applyFiles. Every add and remove touches both at the same index, so position i
     * in one is the file at i in the other.
     */
    private List<BMDetailAttatchModel> attachModels;
    private List<MMDetailResult.NmaFileBean> attachFiles7;

    /**
     * Created in the editable branch of showAttachments; uploadFile notifies it, so an upload
     * depends on that list having been built.
     */
    private AttachmentAdapter2 attachAdapter7;

    /**
     * Fills firstLinearLayout. Loaded orders (not new, not draft) get read-only content per type:
     * device tables for B and C, a device table and three attachment lists for D, and the
     * consumables table plus satisfaction and signature rows for E. New orders and drafts get one
     * attachment list that can be extended and trimmed while editable.
     */
    @Override
    public void showAttachments(NSbglDetailResult result) {
        binding.firstLinearLayout.removeAllViews();
        // Clearing the layout first lets this method run again, as loadEquipmentDetails does,
        // without stacking copies.
        if (!setupScrollListener() && mode != 2) {
            View attCus = getLayoutInflater().inflate(R.layout.layout_nsbgl_custom_attach, null);
            LinearLayout attach1Container = attCus.findViewById(R.id.layout_attach1);
            NoScrollListview attList1 = attCus.findViewById(R.id.list_attach1);
            LinearLayout attach2Container = attCus.findViewById(R.id.layout_attach2);
            NoScrollListview attList2 = attCus.findViewById(R.id.list_attach2);
            LinearLayout attach3Container = attCus.findViewById(R.id.layout_attach3);
            NoScrollListview attList3 = attCus.findViewById(R.id.list_attach3);
            // One text size of 30 is shared by the table and column titles of every table below.
            final com.bin.david.form.data.style.FontStyle tableConfig = new com.bin.david.form.data.style.FontStyle();
            tableConfig.setTextSize(30);
            nsbglTable = attCus.findViewById(R.id.table);
            oldNsbglTable = attCus.findViewById(R.id.table);
            nhclyNewTable = attCus.findViewById(R.id.table);
            nhclyOldTable = attCus.findViewById(R.id.table);
            //设备信息.新增
            if (pmInsType.equals("B")) {
                attach1Container.setVisibility(View.GONE);
                attach2Container.setVisibility(View.GONE);
                attach3Container.setVisibility(View.GONE);
                // Skipped while contentList is null; loadEquipmentDetails calls this method again
                // once its reply arrives, and the rebuilt section then includes the table.
                if (contentList != null) {
                    List<NsbglXinZeng> xinZeng = new ArrayList<>();
                    titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");
                    shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");
                    shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "shebeiName");
                    shebeiUserColumn = new com.bin.david.form.data.column.Column<>("设备用途", "shebeiUser");
                    zichanNumColumn = new com.bin.david.form.data.column.Column<>("资产标签号", "zichanNum");
                    toNextColumn = new com.bin.david.form.data.column.Column<>("操作", "toNext");
                    // Row numbers start at 1 and follow contentList order.
                    int titleNum = 1;
                    for (NSbglDetailResult.Content content : contentList) {
                        xinZeng.add(new NsbglXinZeng(titleNum, content.uniqueNum
                                , content.equipmentName, content.equipmentUsageName, content.assetTagNum, "【查看】"));
                        titleNum = titleNum + 1;
                    }
                    com.bin.david.form.data.table.TableData<NsbglXinZeng> tZoomTableData = new com.bin.david.form.data.table.TableData<>(
                            "设备信息", xinZeng, titleNumColumn, shebeiNumColumn, shebeiNameColumn
                            , shebeiUserColumn
                            , zichanNumColumn, toNextColumn);
                    // Any cell opens the detail screen for that row's device; row indexes
                    // contentList directly because rows were added in the same order.
                    tZoomTableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                        @Override
                        public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                            NSbglDetailResult.Content config = contentList.get(row);
                            Intent intent = new Intent(activity, NsbglOtherDetailActivity.class);
                            intent.putExtra("pmInsType", pmInsType);
                            intent.putExtra("itemId", config.id);
                            intent.putExtra("appTitle", "设备信息.新增");
                            activity.startActivity(intent);
                        }
                    });
                    nsbglTable = attCus.findViewById(R.id.table);
                    nsbglTable.getConfig().setShowTableTitle(false);
                    nsbglTable.setTableData(tZoomTableData);
                    nsbglTable.getConfig().setTableTitleStyle(tableConfig);
                    nsbglTable.getConfig().setColumnTitleStyle(tableConfig);
                    nsbglTable.getConfig().setVerticalPadding(40);
                    nsbglTable.getConfig().setColumnTitleVerticalPadding(40);
                    nsbglTable.getConfig().setShowXSequence(false);
                    nsbglTable.getConfig().setShowYSequence(false);
                    com.bin.david.form.data.format.bg.BaseCellBackgroundFormat backgroundFormat3 =
                            new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                        @Override
                        public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                            // Only column 5, the action column in this six-column table, gets the
                            // theme colour.
                            if (cellInfo.col == 5) {
                                return androidx.core.content.ContextCompat.getColor(activity, R.color.theme_color_primary);
                            }
                            return 0;
                        }

                        @Override
                        public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                            return 0;
                        }
                    };
                    nsbglTable.getConfig().setContentCellBackgroundFormat(backgroundFormat3);
                }
                binding.firstLinearLayout.addView(attCus);
            } else if (pmInsType.equals("C"))//设备信息变更
            {
                attach1Container.setVisibility(View.GONE);
                attach2Container.setVisibility(View.GONE);
                attach3Container.setVisibility(View.GONE);
                // Same rule as type B: no table until contentList is set.
                if (contentList != null) {
                    List<NsbglBianGeng> bianGeng = new ArrayList<>();
                    titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");
                    shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");
                    shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称(原)", "shebeiName");
                    shebeiUserColumn = new com.bin.david.form.data.column.Column<>("设备用途(原)", "shebeiUser");
                    shebeiTypeColumn = new com.bin.david.form.data.column.Column<>("设备类型(原)", "shebeiType");
                    shebeiNameNewColumn = new com.bin.david.form.data.column.Column<>("设备名称(新)", "shebeiNameN");
                    shebeiUserNewColumn = new com.bin.david.form.data.column.Column<>("设备用途(新)", "shebeiUserN");
                    shebeiTypeNewColumn = new com.bin.david.form.data.column.Column<>("设备类型(新)", "shebeiTypeN");
                    toNextColumn = new com.bin.david.form.data.column.Column<>("操作", "toNext");
                    int titleNum = 1;
                    for (NSbglDetailResult.Content content : contentList) {
                        // The device number comes from uniqueNumN and each old value sits beside
                        // its new one in the row.
                        bianGeng.add(new NsbglBianGeng(titleNum, content.uniqueNumN, content.equipmentName, content.equipmentUsageName
                                , content.equipmentCategoryName, content.equipmentNameN, content.equipmentUsageNameN,
                                content.equipmentCategoryNameN, "【查看】"));
                        titleNum = titleNum + 1;
                    }
                    com.bin.david.form.data.table.TableData<NsbglBianGeng> tZoomTableData = new com.bin.david.form.data.table.TableData<>(
                            "设备信息", bianGeng, titleNumColumn, shebeiNumColumn, shebeiNameColumn
                            , shebeiUserColumn
                            , shebeiTypeColumn, shebeiNameNewColumn, shebeiUserNewColumn, shebeiTypeNewColumn,
                            toNextColumn);
                    tZoomTableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                        @Override
                        public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                            NSbglDetailResult.Content config = contentList.get(row);
                            Intent intent = new Intent(activity, NsbglOtherDetailActivity.class);
                            intent.putExtra("pmInsType", pmInsType);
                            intent.putExtra("itemId", config.id);
                            intent.putExtra("appTitle", "设备信息.变更");
                            activity.startActivity(intent);
                        }
                    });
                    nsbglTable = attCus.findViewById(R.id.table);
                    nsbglTable.getConfig().setShowTableTitle(false);
                    nsbglTable.setTableData(tZoomTableData);
                    nsbglTable.getConfig().setTableTitleStyle(tableConfig);
                    nsbglTable.getConfig().setColumnTitleStyle(tableConfig);
                    nsbglTable.getConfig().setVerticalPadding(40);
                    nsbglTable.getConfig().setColumnTitleVerticalPadding(40);
                    nsbglTable.getConfig().setShowXSequence(false);
                    nsbglTable.getConfig().setShowYSequence(false);
                    com.bin.david.form.data.format.bg.BaseCellBackgroundFormat backgroundFormat3 =
                            new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                        @Override
                        public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                            // Column 8 is the action column in this nine-column table, so only it
                            // gets the theme colour.
                            if (cellInfo.col == 8) {
                                return androidx.core.content.ContextCompat.getColor(activity, R.color.theme_color_primary);
                            }
                            return 0;
                        }

                        @Override
                        public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                            return 0;
                        }
                    };
                    nsbglTable.getConfig().setContentCellBackgroundFormat(backgroundFormat3);
                }
                binding.firstLinearLayout.addView(attCus);
            } else if (pmInsType.equals("D") && mode != 2) {
                //设备维修详情页面
                List<NSbglDetailResult.ApplyFilesBean> attachs1 = result.applyFiles;
                List<NSbglDetailResult.estimatedFilesBean> attachs2 = result.estimatedFiles;
                List<NSbglDetailResult.actualFilesBean> attachs3 = result.actualFiles;
                List<NSbglDetailResult.EquipmentList> equipmentList = result.equipmentList;
                // A new-layout order with no apply files and no devices hides the whole section
                // and returns, even if it has estimated or actual files.
                if (CommonUtils.isListEmpty(attachs1) && CommonUtils.isListEmpty(equipmentList) && isNewForm) {
                    binding.firstLinearLayout.setVisibility(View.GONE);
                    return;
                }
                // The three list sizes are added up; for example 2 apply, 0 estimated and 1 actual
                // file give sum 3, shown on both tint texts.
                int sum1 = 0;
                int sum = 0;
                if (!CommonUtils.isListEmpty(attachs1)) {
                    sum1 = attachs1.size();
                    sum += sum1;
                }
                int sum2 = 0;
                if (!CommonUtils.isListEmpty(attachs2)) {
                    sum2 = attachs2.size();
                    sum += sum2;
                }
                int sum3 = 0;
                if (!CommonUtils.isListEmpty(attachs3)) {
                    sum3 = attachs3.size();
                    sum += sum3;
                }
                // With no files at all the tint texts keep whatever state they had.
                if ((sum1 + sum2 + sum3) != 0) {
                    binding.firstTintText.setVisibility(View.VISIBLE);
                    binding.secondTintText.setVisibility(View.VISIBLE);
                    binding.firstTintText.setText("" + sum + "个附件");
                    binding.secondTintText.setText("" + sum + "个附件");
                    binding.firstLinearLayout.setVisibility(View.VISIBLE);
                }
                // The four table fields are the same view, so each branch resizes that one table
                // to adjustedHeight; the nested choice only picks which field name is used.
                if (heightAdjusted) {
                    if (isRepairOrder) {
                        if (isNewForm) {
                            // The cast requires the table's parent in the inflated layout to be a
                            // LinearLayout.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nsbglTable.getLayoutParams();
                            layoutParams.height = adjustedHeight;
                            nsbglTable.setLayoutParams(layoutParams);
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) oldNsbglTable.getLayoutParams();
                            layoutParams.height = adjustedHeight;
                            oldNsbglTable.setLayoutParams(layoutParams);
                        }
                    } else {
                        if (isNewForm) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nhclyNewTable.getLayoutParams();
                            layoutParams.height = adjustedHeight;
                            nhclyNewTable.setLayoutParams(layoutParams);
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nhclyOldTable.getLayoutParams();
                            layoutParams.height = adjustedHeight;
                            nhclyOldTable.setLayoutParams(layoutParams);
                        }
                    }
                }
                com.bin.david.form.utils.DensityUtils.dp2px(this, 30.0F);
                com.bin.david.form.data.table.TableData tableData = null;
                // A missing or empty equipmentList hides the table on new forms.
                if (CommonUtils.isListEmpty(equipmentList) && isNewForm) {
                    nsbglTable.setVisibility(View.GONE);
                } else {
                    // The new layout builds one row per device from equipmentList; the old layout
                    // below builds one row from top-level detail fields.
                    if (isNewForm) {
                        if (isRepairOrder) {
                            //设备维修
                            List<NsbglNew> nsbgls = new ArrayList<>();
                            lineNumColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                            uniqueNumNewColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                            equipmentNameNewColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                            principalNameNewColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                            brandNameNewColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                            itemModelNewColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                            repairInstructionsNewColumn = new com.bin.david.form.data.column.Column<>("设备维修说明", "repairInstructions");
                            // Company type "01" hides the estimate columns in the new repair
                            // layout, and its estimate total stays 0 because the sum loop below
                            // skips that column for that type.
                            if (!"01".equals(result.belongCompanyTypeDictValue)) {
                                estimatedCostColumn = new com.bin.david.form.data.column.Column<>("维修费预估金额(元)", "estimatedCost");
                                estimatedExplanationColumn = new com.bin.david.form.data.column.Column<>("维修费预估说明", "estimatedExplanation");
                            }
                            consumableSourceColumn = new com.bin.david.form.data.column.Column<>("维修配件来源", "consumableSourceName");
                            consumablePriceColumn = new com.bin.david.form.data.column.Column<>("维修配件价格(元/含税)", "consumablePrice");
                            staffCostsSourceColumn = new com.bin.david.form.data.column.Column<>("维修人工费来源", "staffCostsSourceName");
                            staffCostsColumn = new com.bin.david.form.data.column.Column<>("维修人工费用(元/含税）", "staffCosts");
                            actualAmountColumn = new com.bin.david.form.data.column.Column<>("维修费实际金额", "actualAmount");
                            // Per-column totals for the summary row. Each non-empty amount is
                            // trimmed and parsed, so "100" and " 50.5" give 150.5, shown as
                            // "150.5", and a column with no values shows "0.0". A non-numeric
                            // amount throws NumberFormatException, which nothing here catches.
                            double estimatedCost = 0;
                            double staffCosts = 0;
                            double consumablePrice = 0;
                            double actualAmount = 0;
                            for (int i = 0; i < equipmentList.size(); i++) {
                                if (!"01".equals(result.belongCompanyTypeDictValue)) {
                                    if (!CommonUtils.isStringEmpty(equipmentList.get(i).estimatedCost)) {
                                        estimatedCost = estimatedCost + Double.parseDouble(equipmentList.get(i).estimatedCost.trim());
                                    }
                                }
                                if (!CommonUtils.isStringEmpty(equipmentList.get(i).consumablePrice)) {
                                    consumablePrice = consumablePrice + Double.parseDouble(equipmentList.get(i).consumablePrice.trim());
                                }
                                if (!CommonUtils.isStringEmpty(equipmentList.get(i).staffCosts)) {
                                    staffCosts = staffCosts + Double.parseDouble(equipmentList.get(i).staffCosts.trim());
                                }
                                if (!CommonUtils.isStringEmpty(equipmentList.get(i).actualAmount)) {
                                    actualAmount = actualAmount + Double.parseDouble(equipmentList.get(i).actualAmount.trim());
                                }
                            }
                            // Rows are numbered from 1; the summary row takes the next number,
                            // e.g. 4 after three devices.
                            int titleNum = 1;
                            for (NSbglDetailResult.EquipmentList equpData : equipmentList) {
                                nsbgls.add(new NsbglNew(titleNum, equpData.uniqueNum, equpData.equipmentName, equpData.principalName
                                        , equpData.brandName, equpData.itemModel, equpData.repairInstructions
                                        , equpData.estimatedCost, equpData.estimatedExplanation, equpData.consumableSourceName
                                        , equpData.consumablePrice, equpData.staffCostsSourceName, equpData.staffCosts, equpData.actualAmount));
                                titleNum = titleNum + 1;
                            }
                            // The summary row reuses NsbglNew with "总计" in the device-number
                            // column and empty text columns, so it lines up under the amount
                            // columns.
                            nsbgls.add(new NsbglNew(titleNum, "总计", "", "", "", "", "", estimatedCost + ""
                                    , "", "", consumablePrice + "", "", staffCosts + "", actualAmount + ""));
                            if ("01".equals(result.belongCompanyTypeDictValue)) {
                                tableData = new com.bin.david.form.data.table.TableData<>(
                                        "设备信息", nsbgls, lineNumColumn, uniqueNumNewColumn, equipmentNameNewColumn,
                                        principalNameNewColumn, brandNameNewColumn, itemModelNewColumn,
                                        repairInstructionsNewColumn, consumableSourceColumn,
                                        consumablePriceColumn, staffCostsSourceColumn, staffCostsColumn, actualAmountColumn);
                            } else {
                                tableData = new com.bin.david.form.data.table.TableData<>(
                                        "设备信息", nsbgls, lineNumColumn, uniqueNumNewColumn, equipmentNameNewColumn,
                                        principalNameNewColumn, brandNameNewColumn, itemModelNewColumn,
                                        repairInstructionsNewColumn, estimatedCostColumn, estimatedExplanationColumn, consumableSourceColumn,
                                        consumablePriceColumn, staffCostsSourceColumn, staffCostsColumn, actualAmountColumn);
                            }
                        } else {
                            //耗材领用
                            if (!isRepairOrder) {
                                // Consumables rows carry receiveInstructions and have no summary
                                // row.
                                List<NhclyNew> nhclyNew = new ArrayList<>();
                                lineNumColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                                uniqueNumNewColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                                equipmentNameNewColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                                principalNameNewColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                                brandNameNewColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                                itemModelNewColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                                receiveInstructionsColumn = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");
                                int titleNum = 1;
                                for (NSbglDetailResult.EquipmentList equpData : equipmentList) {
                                    nhclyNew.add(new NhclyNew(titleNum, equpData.uniqueNum, equpData.equipmentName, equpData.principalName
                                            , equpData.brandName, equpData.itemModel, equpData.receiveInstructions));
                                    titleNum = titleNum + 1;
                                }
                                tableData = new com.bin.david.form.data.table.TableData<>(
                                        "设备信息", nhclyNew, lineNumColumn, uniqueNumNewColumn, equipmentNameNewColumn,
                                        principalNameNewColumn, brandNameNewColumn, itemModelNewColumn,
                                        receiveInstructionsColumn);
                            }
                        }
                        // Only the new layout configures and fills nsbglTable; the old layout
                        // below fills oldNsbglTable, which is the same view.
                        nsbglTable.getConfig().setShowTableTitle(false);
                        nsbglTable.setTableData(tableData);
                        nsbglTable.getConfig().setTableTitleStyle(tableConfig);
                        nsbglTable.getConfig().setColumnTitleStyle(tableConfig);
                        nsbglTable.getConfig().setVerticalPadding(40);
                        nsbglTable.getConfig().setColumnTitleVerticalPadding(40);
                        nsbglTable.getConfig().setShowXSequence(false);
                        nsbglTable.getConfig().setShowYSequence(false);
                    } else {
                        // Old-layout repair forms keep one device in top-level fields, so the
                        // table has one data row plus a summary row that repeats that row's
                        // amounts.
                        if (isRepairOrder) {
                            //设备维修
                            List<NsbglOld> nsbgls = new ArrayList<>();
                            lineNumOldColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                            equipmentNumOldColumn = new com.bin.david.form.data.column.Column<>("设备编号", "equipmentNum");
                            equipmentNameOldColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                            principalNameOldColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                            brandNameOldColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                            itemModelOldColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                            // In the old layout, type "01" leaves the estimate columns unset; the
                            // "01" table below is built without them.
                            repairInstructionsOldColumn = new com.bin.david.form.data.column.Column<>("设备维修说明", "repairInstructions");
                            if (!"01".equals(result.belongCompanyTypeDictValue)) {
                                estimatedCostOldColumn = new com.bin.david.form.data.column.Column<>("维修费预估金额(元)", "estimatedCost");
                                estimatedExplanationOldColumn = new com.bin.david.form.data.column.Column<>("维修费预估说明", "estimatedExplanation");
                            }
                            consumableSourceOldColumn = new com.bin.david.form.data.column.Column<>("维修配件来源", "consumableSourceName");
                            consumablePriceOldColumn = new com.bin.david.form.data.column.Column<>("维修配件价格(元/含税)", "consumablePrice");
                            staffCostsSourceOldColumn = new com.bin.david.form.data.column.Column<>("维修人工费来源", "staffCostsSourceName");
                            staffCostsOldColumn = new com.bin.david.form.data.column.Column<>("维修人工费用(元/含税）", "staffCosts");
                            actualAmountOldColumn = new com.bin.david.form.data.column.Column<>("维修费实际金额", "actualAmount");
                            // The device number comes from equipmentNum in the repair row, while
                            // the old consumables row below uses uniqueNum.
                            nsbgls.add(new NsbglOld(1, result.equipmentNum, result.equipmentName, result.principalName
                                    , result.brandName, result.itemModel, result.repairInstructions
                                    , result.estimatedCost, result.estimatedExplanation, result.consumableSourceName
                                    , result.consumablePrice, result.staffCostsSourceName, result.staffCosts, result.actualAmount));
                            nsbgls.add(new NsbglOld(2, "总计", "", "", "", "", ""
                                    , result.estimatedCost, "", "", result.consumablePrice, "", result.staffCosts, result.actualAmount));
                            if ("01".equals(result.belongCompanyTypeDictValue)) {
                                tableData = new com.bin.david.form.data.table.TableData<>(
                                        "设备信息", nsbgls, lineNumOldColumn, equipmentNumOldColumn, equipmentNameOldColumn,
                                        principalNameOldColumn, brandNameOldColumn, itemModelOldColumn,
                                        repairInstructionsOldColumn, consumableSourceOldColumn,
                                        consumablePriceOldColumn, staffCostsSourceOldColumn, staffCostsOldColumn, actualAmountOldColumn);
                            } else {
                                tableData = new com.bin.david.form.data.table.TableData<>(
                                        "设备信息", nsbgls, lineNumOldColumn, equipmentNumOldColumn, equipmentNameOldColumn,
                                        principalNameOldColumn, brandNameOldColumn, itemModelOldColumn,
                                        repairInstructionsOldColumn, estimatedCostOldColumn, estimatedExplanationOldColumn, consumableSourceOldColumn,
                                        consumablePriceOldColumn, staffCostsSourceOldColumn, staffCostsOldColumn, actualAmountOldColumn);
                            }
                        } else {
                            // The old consumables table reuses the NhclyNew row class with one row
                            // from top-level fields.
                            if (!isRepairOrder) {
                                List<NhclyNew> nhclyOld = new ArrayList<>();
                                lineNumOldColumn = new com.bin.david.form.data.column.Column<>("序号", "lineNum");
                                uniqueNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
                                equipmentNameOldColumn = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
                                principalNameOldColumn = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
                                brandNameOldColumn = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
                                itemModelOldColumn = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
                                receiveInstructionsOldColumn = new com.bin.david.form.data.column.Column<>("耗材领用说明", "receiveInstructions");
                                // Row number 1 is fixed because only one device is stored in the
                                // old layout.
                                nhclyOld.add(new NhclyNew(1, result.uniqueNum, result.equipmentName, result.principalName
                                        , result.brandName, result.itemModel, result.receiveInstructions));
                                tableData = new com.bin.david.form.data.table.TableData<>(
                                        "设备信息", nhclyOld, lineNumOldColumn, uniqueNumColumn, equipmentNameOldColumn,
                                        principalNameOldColumn, brandNameOldColumn, itemModelOldColumn,
                                        receiveInstructionsOldColumn);
                            }
                        }
                        // Same styling as the new-layout table, applied through the other field
                        // name for the shared view.
                        oldNsbglTable.getConfig().setShowTableTitle(false);
                        oldNsbglTable.setTableData(tableData);
                        oldNsbglTable.getConfig().setTableTitleStyle(tableConfig);
                        oldNsbglTable.getConfig().setColumnTitleStyle(tableConfig);
                        oldNsbglTable.getConfig().setVerticalPadding(40);
                        oldNsbglTable.getConfig().setColumnTitleVerticalPadding(40);
                        oldNsbglTable.getConfig().setShowXSequence(false);
                        oldNsbglTable.getConfig().setShowYSequence(false);
                    }
                }
                // Each attachment list is hidden when empty; otherwise it gets its label and a
                // read-only adapter.
                if (CommonUtils.isListEmpty(attachs1)) {
                    attach1Container.setVisibility(View.GONE);
                } else {
                    TextView tv_nygdd_name = (TextView) attCus.findViewById(R.id.tv_nygdd_name);
                    // The apply-file label reads "申请附件：" for new-layout forms and "附件：" for old
                    // ones.
                    if (isNewForm) {
                        tv_nygdd_name.setText("申请附件：");
                    } else {
                        tv_nygdd_name.setText("附件：");
                    }
                    bindApplyFiles(attList1, attachs1, false);
                }
                if (CommonUtils.isListEmpty(attachs2)) {
                    attach2Container.setVisibility(View.GONE);
                } else {
                    TextView tv_nygdd_name2 = (TextView) attCus.findViewById(R.id.tv_nygdd_name2);
                    tv_nygdd_name2.setText("预估费用附件：");
                    bindEstimatedFiles(attList2, attachs2, false);
                }
                if (CommonUtils.isListEmpty(attachs3)) {
                    attach3Container.setVisibility(View.GONE);
                } else {
                    TextView tv_nygdd_name3 = (TextView) attCus.findViewById(R.id.tv_nygdd_name3);
                    tv_nygdd_name3.setText("实际维修附件：");
                    bindActualFiles(attList3, attachs3, false);
                }
                binding.firstLinearLayout.addView(attCus);
                binding.scrollContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollContainer.scrollTo(0, 0);
                    }
                });
            } else if (pmInsType.equals("E")) {
                // Type E hides the three attachment lists and shows the consumables table, then
                // the "其他" block in ninthLinearLayout.
                attach1Container.setVisibility(View.GONE);
                attach2Container.setVisibility(View.GONE);
                attach3Container.setVisibility(View.GONE);
                // equipmentNumber, applyFormPmInsId and isOverStaute are put even when empty, as
                // "", so the submitted map carries each key.
                if (CommonUtils.isStringEmpty(detailResult.equipmentNumber)) {
                    formParams.put("equipmentNumber", "");
                } else {
                    formParams.put("equipmentNumber", detailResult.equipmentNumber);
                }
                if (CommonUtils.isStringEmpty(detailResult.applyFormPmInsId)) {
                    formParams.put("applyFormPmInsId", "");
                } else {
                    formParams.put("applyFormPmInsId", detailResult.applyFormPmInsId);
                }
                if (CommonUtils.isStringEmpty(detailResult.isOverStaute)) {
                    formParams.put("isOverStaute", "");
                } else {
                    formParams.put("isOverStaute", detailResult.isOverStaute);
                }
                List<NSbglDetailResult.EquipmentList> equipmentList = detailResult.equipmentList;
                // A null device list skips the table, but the satisfaction and signature block
                // below is still built.
                if (equipmentList != null) {
                    List<NsbglHaoCai> haocai = new ArrayList<>();
                    titleNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum");
                    shebeiNumColumn = new com.bin.david.form.data.column.Column<>("设备编号", "shebeiNum");
                    shebeiNameColumn = new com.bin.david.form.data.column.Column<>("设备名称", "shebeiName");
                    pinpaiColumn = new com.bin.david.form.data.column.Column<>("品牌", "pinpai");
                    xinghaoColumn = new com.bin.david.form.data.column.Column<>("型号", "xinghao");
                    hcBianhaoColumn = new com.bin.david.form.data.column.Column<>("耗材编号", "hcBianhao");
                    hcPinpaiColumn = new com.bin.david.form.data.column.Column<>("耗材品牌", "hcPinpai");
                    hcNameColumn = new com.bin.david.form.data.column.Column<>("耗材名称", "hcName");
                    hcXinghaoColumn = new com.bin.david.form.data.column.Column<>("耗材型号", "hcXinghao");
                    hsDanjiaColumn = new com.bin.david.form.data.column.Column<>("含税单价", "hsDanjia");
                    unhsDanjiaColumn = new com.bin.david.form.data.column.Column<>("不含税单价", "unhsDanjia");
                    hcNumbersColumn = new com.bin.david.form.data.column.Column<>("耗材数量", "hcNumbers");
                    hsZongjiaColumn = new com.bin.david.form.data.column.Column<>("含税总价", "hsZongjia");
                    unhsZongjiaColumn = new com.bin.david.form.data.column.Column<>("不含税总价", "unhsZongjia");
                    int titleNum = 1;
                    // One row per device with its consumable item fields and prices, numbered from
                    // 1 in list order.
                    for (NSbglDetailResult.EquipmentList list : equipmentList) {
                        haocai.add(new NsbglHaoCai(titleNum, list.uniqueNum
                                , list.equipmentName, list.brandName, list.itemModel, list.itemId, list.itemBrand, list.itemName, list.itemType,
                                list.unitPrice, list.noUnitPrice, list.itemNumber, list.unitAllPrice, list.noUnitAllPrice));
                        titleNum = titleNum + 1;
                    }
                    com.bin.david.form.data.table.TableData<NsbglHaoCai> tZoomTableData = new com.bin.david.form.data.table.TableData<>(
                            "设备信息", haocai, titleNumColumn, shebeiNumColumn, shebeiNameColumn, pinpaiColumn
                            , xinghaoColumn, hcBianhaoColumn, hcPinpaiColumn, hcNameColumn, hcXinghaoColumn
                            , hsDanjiaColumn, unhsDanjiaColumn, hcNumbersColumn, hsZongjiaColumn, unhsZongjiaColumn);
                    nsbglTable = attCus.findViewById(R.id.table);
                    nsbglTable.getConfig().setShowTableTitle(false);
                    nsbglTable.setTableData(tZoomTableData);
                    nsbglTable.getConfig().setTableTitleStyle(tableConfig);
                    nsbglTable.getConfig().setColumnTitleStyle(tableConfig);
                    nsbglTable.getConfig().setVerticalPadding(40);
                    nsbglTable.getConfig().setColumnTitleVerticalPadding(40);
                    nsbglTable.getConfig().setShowXSequence(false);
                    nsbglTable.getConfig().setShowYSequence(false);
                }
                binding.firstLinearLayout.addView(attCus);
                // The other block goes into its own layout with its own editor, so its rows stay
                // separate from formEditor's header rows.
                binding.ninthLinearLayout.setVisibility(View.VISIBLE);
                approvalEditor = new EditUtil(activity, getLayoutInflater(), binding.ninthLinearLayout);
                approvalEditor.setBaseInfoContainer(getContentLayout());
                approvalEditor.setIndex(11);
                approvalEditor.addGrayBlock();
                approvalEditor.addSingleTitleRow("其他", 0);
                // The returned layout holds the four satisfaction boxes looked up by id below.
                satisfactionView = approvalEditor.addManyDegreeCheckRow();
                AppCompatCheckBox satisfactionChecked1 = satisfactionView.findViewById(R.id.manyidu_check_button1);
                AppCompatCheckBox satisfactionChecked2 = satisfactionView.findViewById(R.id.manyidu_check_button2);
                AppCompatCheckBox satisfactionChecked3 = satisfactionView.findViewById(R.id.manyidu_check_button3);
                AppCompatCheckBox satisfactionChecked4 = satisfactionView.findViewById(R.id.manyidu_check_button4);
                // A stored satisfaction of "1"–"4" pre-checks the matching box and sets
                // satisfaction; any other value leaves the boxes unchecked and satisfaction
                // unchanged.
                if (!CommonUtils.isStringEmpty(detailResult.satisfaction)) {
                    if (detailResult.satisfaction.equals("1")) {
                        satisfactionChecked1.setChecked(true);
                        satisfaction = 1;
                    } else if (detailResult.satisfaction.equals("2")) {
                        satisfactionChecked2.setChecked(true);
                        satisfaction = 2;
                    } else if (detailResult.satisfaction.equals("3")) {
                        satisfactionChecked3.setChecked(true);
                        satisfaction = 3;
                    } else if (detailResult.satisfaction.equals("4")) {
                        satisfactionChecked4.setChecked(true);
                        satisfaction = 4;
                    }
                }
                // Only the node "nsbgl.apply_checked" gets editable rows; location is dereferenced
                // here, so it must be non-null for type E.
                if (location.equals("nsbgl.apply_checked")) {
                    //满意度单选
                    satisfactionChecked1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The four boxes act as a single choice. When box 2 is checked while
                            // box 1 is checked, box 2's listener unchecks box 1, whose listener
                            // sets satisfaction to 0, and then box 2's listener sets it to 2. The
                            // assignment must stay after the unchecks, or the cascaded callback
                            // would leave 0.
                            if (isChecked) {
                                satisfactionChecked2.setChecked(false);
                                satisfactionChecked3.setChecked(false);
                                satisfactionChecked4.setChecked(false);
                                satisfaction = 1;
                            } else {
                                // Unchecking the selected box sets satisfaction back to 0, which
                                // isUploadPending rejects.
                                satisfaction = 0;
                            }
                        }
                    });
                    satisfactionChecked2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                satisfactionChecked1.setChecked(false);
                                satisfactionChecked3.setChecked(false);
                                satisfactionChecked4.setChecked(false);
                                satisfaction = 2;
                            } else {
                                satisfaction = 0;
                            }
                        }
                    });
                    satisfactionChecked3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                satisfactionChecked1.setChecked(false);
                                satisfactionChecked2.setChecked(false);
                                satisfactionChecked4.setChecked(false);
                                satisfaction = 3;
                            } else {
                                satisfaction = 0;
                            }
                        }
                    });
                    satisfactionChecked4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                satisfactionChecked1.setChecked(false);
                                satisfactionChecked2.setChecked(false);
                                satisfactionChecked3.setChecked(false);
                                satisfaction = 4;
                            } else {
                                satisfaction = 0;
                            }
                        }
                    });
                    treatDescriptionView = approvalEditor.addMoreInfoItem("备注说明：", detailResult.treatDescription,
                            null, R.drawable.daily_check_edit, true, true
                            , binding.ninthLinearLayout);
                    // The row shows its placeholder text until onActivityResult sets the signed
                    // label.
                    signatureView = approvalEditor.addTextEditField(false, "申请人签字：", "", "前往签字界面");
                    signatureView.setTextColor(getResources().getColor(R.color.theme_color_primary));
                    // Request code 1112 pairs with result code 2222 in onActivityResult, which
                    // stores the signed file.
                    signatureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //进行签字
                            Intent intent = new Intent(activity, DrawNameActivity.class);
                            startActivityForResult(intent, 1112);
                        }
                    });
                } else {
                    //只读，显示已有签字
                    satisfactionChecked1.setClickable(false);
                    satisfactionChecked2.setClickable(false);
                    satisfactionChecked3.setClickable(false);
                    satisfactionChecked4.setClickable(false);
                    // The first stored signature, when there is one, fills signaturePath.
                    formParams.put("applyerChecked", detailResult.applyerChecked);
                    if (!CommonUtils.isListEmpty(detailResult.applyerChecked))
                        signaturePath = detailResult.applyerChecked.get(0).mobileFilePath;
                    treatDescriptionView = approvalEditor.addMoreInfoItem("备注说明：", detailResult.treatDescription,
                            null, R.drawable.daily_check_edit, true, false
                            , binding.ninthLinearLayout);
                    // The label shows the first stored signature's file name, or nothing when none
                    // is stored.
                    signatureView = approvalEditor.addTextEditField(false, "申请人签字：", "", CommonUtils.isListEmpty(detailResult.applyerChecked) ? "" : detailResult.applyerChecked.get(0).fileName);
                    signatureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no stored signature the tap does nothing; otherwise the first
                            // one is previewed from its anonymousFilePath.
                            if (CommonUtils.isListEmpty(detailResult.applyerChecked)) return;
                            //显示签字图片
                            BMImagePreviewActivity.start(activity, null, detailResult.applyerChecked.get(0).anonymousFilePath);
                        }
                    });
                }
            }
        } else {
            //新建和草稿：可上传的附件列表
            View viewAttch = LayoutInflater.from(activity).
                    inflate(R.layout.category_list_item, null);
            TextView textAttch = viewAttch.findViewById(R.id.attatch_title);
            NoScrollListview listAttch = viewAttch.findViewById(R.id.bm_list_attatch);
            ImageView imgAttch = viewAttch.findViewById(R.id.addImage);
            // Editable screens show the add icon and the long-press hint; otherwise the icon is
            // gone, so the click listener below cannot fire.
            if (scrollToTopDeferred()) {
                textAttch.setText("附件(长按可删除)");
                imgAttch.setVisibility(View.VISIBLE);
            } else {
                textAttch.setText("附件");
                imgAttch.setVisibility(View.GONE);
            }
            // The add icon opens the file chooser; the picked file is uploaded from
            // onActivityResult.
            imgAttch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scrollToTop();
                }
            });
            // Both lists are rebuilt from the loaded applyFiles, replacing any uploads made
            // earlier on this screen.
            attachModels = new ArrayList<>();
            attachFiles7 = new ArrayList<>();
            if (result.applyFiles != null && result.applyFiles.size() > 0) {
                for (NSbglDetailResult.ApplyFilesBean attachData : result.applyFiles) {
                    MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                    BMDetailAttatchModel attModel = new BMDetailAttatchModel();
                    attModel.setShowName(attachData.fileName);
                    attModel.setFileType(attachData.fileType);
                    attModel.setFileSize(FileUtils2.formatFileSize(attachData.fileSize));
                    String url = attachData.anonymousFilePath;
                    // The download path prefers anonymousFilePath when it starts with "http" and
                    // otherwise falls back to mobileFilePath, null included.
                    if (url != null && url.startsWith("http")) {

                    } else {
                        url = attachData.mobileFilePath;
                    }
                    attModel.setDownPath(url);
                    attModel.setId(attachData.id);
                    nmaFileBean.fileName = (attachData.fileName);
                    nmaFileBean.fileType = (attachData.fileType);
                    nmaFileBean.fileSize = (attachData.fileSize);
                    nmaFileBean.anonymousFilePath = (attachData.anonymousFilePath);
                    nmaFileBean.mobileFilePath = (attachData.mobileFilePath);
                    nmaFileBean.id = (attachData.id);
                    nmaFileBean.pmInsId = (attachData.pmInsId);
                    nmaFileBean.downLoadUrl = (attachData.downLoadUrl);
                    attachModels.add(attModel);
                    attachFiles7.add(nmaFileBean);
                }
            }
            // The editable list uses the three-argument adapter constructor, unlike the read-only
            // lists.
            attachAdapter7 = new AttachmentAdapter2(activity, attachModels, "");
            listAttch.setAdapter(attachAdapter7);
            binding.firstLinearLayout.addView(viewAttch);
            if (scrollToTopDeferred()) {
                // Long-press delete is offered only when editable.
                attachAdapter7.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(final int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The same position is removed from attachModels and attachFiles7
                                // so the two lists stay aligned.
                                attachModels.remove(position);
                                attachAdapter7.notifyDataSetChanged();
                                attachFiles7.remove(position);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Opens the system chooser for any openable file of any type; the pick returns in
     * onActivityResult under request code 0xB2.
     */
    private void scrollToTop() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        Intent intent = Intent.createChooser(target, "选择一个文件上传");
        startActivityForResult(intent, 0xB2);
    }

    /**
     * Uploads one local file as multipart and marks the screen busy. On success it appends the
     * first returned file to attachFiles7 and attachModels and refreshes the list; a reply with no
     * files adds nothing but still refreshes. On failure uploading is cleared and the error text
     * is shown.
     */
    private void uploadFile(final String filePaht) {
        setBottomButtons(true, "上传中");
        // uploading stays true until either callback clears it.
        uploading = true;
        File file = new File(filePaht);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("appcode", "nsbgl");
        paramMap.put("pmInsType", "A");
        paramMap.put("pmInsTypePart", "1");
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Putting the encoded file name into the part key after the field name yields a
        // Content-Disposition with name "files" and that filename, since the map key is written
        // into the header as is.
        bodyMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), body);
        subscription = ApiClient.getTokenApi().uploadBPSFile(paramMap, bodyMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        // Only the first returned file is added even if the server returns
                        // several.
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean nmaFileBean = result.data.sysFiles.get(0);
                            BMDetailAttatchModel attModel = new BMDetailAttatchModel();
                            attModel.setShowName(nmaFileBean.fileName);
                            attModel.setFileType(nmaFileBean.fileType);
                            attModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                            String url = nmaFileBean.anonymousFilePath;
                            if (url != null && url.startsWith("http")) {

                            } else {
                                url = nmaFileBean.mobileFilePath;
                            }
                            attModel.setDownPath(url);
                            attModel.setId(nmaFileBean.id);
                            attachFiles7.add(nmaFileBean);
                            attachModels.add(attModel);
                        }
                        // Notifying the adapter redraws the list from attachModels, which shares
                        // its order with attachFiles7.
                        attachAdapter7.notifyDataSetChanged();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the busy flag is reset here; the message shows the throwable's
                        // text.
                        uploading = false;
                        activity.showMessage("上传失败:3213" + throwable.getMessage());
                    }
                });
    }


    /**
     * Handles three returns: the signature (1112 with 2222), the device picker (7 with 2000) and
     * the file chooser (0xB2 with RESULT_OK, -1). Other codes only reach the base class.
     */
    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        if (req == 1112 && res == 2222) {//签字界面返回
            String fileName = data.getStringExtra("fileName");
            String fileType = data.getStringExtra("fileType");
            String fileSize = data.getStringExtra("fileSize");
            String anonymousFilePath = data.getStringExtra("anonymousFilePath");
            String mobileFilePath = data.getStringExtra("mobileFilePath");
            signaturePath = data.getStringExtra("mobileFilePath");
            String id = data.getStringExtra("id");
            // The signature replaces any earlier applyerChecked in formParams with a one-element
            // list built from the returned extras.
            List<NSbglDetailResult.ApplyerChecked> applyerChecks = new ArrayList<>();
            NSbglDetailResult.ApplyerChecked applyerCheck = new NSbglDetailResult.ApplyerChecked();
            applyerCheck.fileName = fileName;
            applyerCheck.fileType = fileType;
            applyerCheck.fileSize = fileSize;
            applyerCheck.anonymousFilePath = anonymousFilePath;
            applyerCheck.mobileFilePath = mobileFilePath;
            applyerCheck.id = id;
            applyerChecks.add(applyerCheck);
            formParams.put("applyerChecked", applyerChecks);
            // signaturePath was set above, so the type E signature check in isUploadPending now
            // passes.
            signatureView.setText("已签字");

        } else if (req == 7 && res == 2000) {//设备维修-返回设备列表
            // A picker result on a fresh screen starts a new list.
            if (equipmentList == null) {
                equipmentList = new ArrayList<>();
            }
            List<NSbglDetailResult.EquipmentList> equipmentListTemp = new ArrayList<>();
            // equipmentListTemp is the same list as equipmentList, so devices added in this loop
            // are also checked for later duplicates. Existing ids [a, b] and picked [b, c, c] add
            // only c, once.
            equipmentListTemp = equipmentList;
            List<NsbglShebeiData.ContentBean> listShebei = (List<NsbglShebeiData.ContentBean>) data.getSerializableExtra("data");
            //若存在相同设备id则不添加 若不存在则添加
            for (int j = 0; j < listShebei.size(); j++) {
                boolean isExit = false;
                for (int i = 0; i < equipmentListTemp.size(); i++) {
                    NsbglShebeiData.ContentBean shebeiData = listShebei.get(j);
                    if (shebeiData.id.equals(equipmentListTemp.get(i).id)) {
                        isExit = true;
                    }
                }
                if (!isExit) {
                    NSbglDetailResult.EquipmentList equpData = new NSbglDetailResult.EquipmentList();
                    equpData.id = listShebei.get(j).id;
                    equpData.orderNumber = listShebei.get(j).orderNumber;
                    equpData.uniqueNum = listShebei.get(j).uniqueNum;
                    equpData.equipmentName = listShebei.get(j).equipmentName;
                    equpData.principalName = listShebei.get(j).principalName;
                    equpData.brandName = listShebei.get(j).brandName;
                    equpData.itemModel = listShebei.get(j).itemModel;
                    // Only the instruction field matching the current order type is copied from
                    // the picked device.
                    if ("0".equals(this.orderTypeValue)) {
                        equpData.repairInstructions = listShebei.get(j).repairInstructions;
                    } else {
                        equpData.receiveInstructions = listShebei.get(j).receiveInstructions;
                    }

                    equipmentList.add(equpData);
                }

            }
            // The old table view is removed before refreshEquipmentTable adds a new one, and
            // orderNumber is redone so it runs 1..n after the merge.
            binding.tenthLinearLayout.setVisibility(View.GONE);
            binding.tenthLinearLayout.removeAllViews();
            for (int i = 0; i < equipmentList.size(); i++) {
                NSbglDetailResult.EquipmentList equpData = equipmentList.get(i);
                equpData.orderNumber = i + 1;
            }
            refreshEquipmentTable();

        } else if (req == 0xB2 && res == -1) {
            // FileUtils2 turns the content Uri into a local path; when it cannot, the upload is
            // abandoned with a message.
            Uri uri = data.getData();
            String filePaht = FileUtils2.getPathFromUri(activity, uri);
            if (filePaht == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(filePaht);
        }
    }

    PopupWindow popupWindow;

    /**
     * Inflates a new table for equipmentList and appends it to tenthLinearLayout, which callers
     * clear first so tables do not stack. The last column shows repairInstructions or
     * receiveInstructions depending on orderTypeValue. Tapping that column edits the text in a
     * popup, tapping the number column deletes the device after confirmation, and both end by
     * rebuilding the table.
     */
    private void refreshEquipmentTable() {

        View isTableView = getLayoutInflater().inflate(
                R.layout.layout_only_table, null);
        isTableView.setBackgroundResource(R.color.white);
        SmartTable<NSbglDetailResult.EquipmentList> tableView = isTableView.findViewById(R.id.table);
        com.bin.david.form.data.column.Column<Integer> sequenceNum = new com.bin.david.form.data.column.Column<>("序号", "orderNumber");
        com.bin.david.form.data.column.Column<String> uniqueNum = new com.bin.david.form.data.column.Column<>("设备编号", "uniqueNum");
        com.bin.david.form.data.column.Column<String> equipmentName = new com.bin.david.form.data.column.Column<>("设备名称", "equipmentName");
        com.bin.david.form.data.column.Column<String> principalName = new com.bin.david.form.data.column.Column<>("责任人", "principalName");
        com.bin.david.form.data.column.Column<String> brandName = new com.bin.david.form.data.column.Column<>("品牌", "brandName");
        com.bin.david.form.data.column.Column<String> itemModel = new com.bin.david.form.data.column.Column<>("型号", "itemModel");
        // Title and field of the last column follow orderTypeValue; "0" picks the repair field,
        // anything else the consumables field.
        com.bin.david.form.data.column.Column<String> repairInstructions = new com.bin.david.form.data.column.Column<>(this.orderTypeValue.equals("0") ? "设备维修说明" : "耗材领用说明", this.orderTypeValue.equals("0") ? "repairInstructions" : "receiveInstructions");
        sequenceNum.setId(1);
        uniqueNum.setId(2);
        equipmentName.setId(3);
        principalName.setId(4);
        brandName.setId(5);
        itemModel.setId(6);
        repairInstructions.setId(7);
        // The table reads equipmentList itself, so edits made to its items show after the rebuild.
        com.bin.david.form.data.table.TableData<NSbglDetailResult.EquipmentList> tableData = new com.bin.david.form.data.table.TableData<>("", equipmentList, sequenceNum, uniqueNum, equipmentName, principalName, brandName, itemModel, repairInstructions);
        tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, final int row) {
                // col is the 0-based column index, so 6 is the instruction column and 0 the number
                // column; taps on other columns are ignored.
                if (col == 6) {
                    //编辑说明弹窗
                    View root = getLayoutInflater().inflate(
                            R.layout.dialog_sf_search, null);
                    // The popup spans the full width and the content frame's height.
                    popupWindow = new PopupWindow(root,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            binding.contentFrame.getHeight(), false);
                    TextView tvReSet = root.findViewById(R.id.dialog_sf_chongzhi_button);
                    TextView tvOk = root.findViewById(R.id.dialog_sf_queding_button);
                    tvReSet.setText("取消");
                    TextView transView = root.findViewById(R.id.dialog_sf_bg);
                    EditUtil formEditor = new EditUtil(activity, getLayoutInflater(),
                            (LinearLayout) root.findViewById(R.id.dialog_sf_moreinfo_layout));

                    // The prompt and the field edited follow the current order type, the same test
                    // as the table column.
                    String tit = "请输入" + ("0".equals(orderTypeValue) ? "设备维修说明" : "耗材领用说明");
                    boolean isXinXi = "0".equals(orderTypeValue);
                    String temp = "";
                    // The editor starts with the row's current text, or empty when there is none.
                    if (isXinXi) {
                        if (!CommonUtils.isStringEmpty(equipmentList.get(row).repairInstructions)) {
                            temp = equipmentList.get(row).repairInstructions;
                        }
                    } else {
                        if (!CommonUtils.isStringEmpty(equipmentList.get(row).receiveInstructions)) {
                            temp = equipmentList.get(row).receiveInstructions;
                        }
                    }
                    final TextView tv = formEditor.addEditableTextItem(true, tit, temp, "请输入");

                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is written back into the row's item before the table is
                            // rebuilt from equipmentList.
                            if (orderTypeValue.equals("0")) {
                                equipmentList.get(row).repairInstructions = tv.getText().toString();
                            } else {
                                equipmentList.get(row).receiveInstructions = tv.getText().toString();
                            }
                            popupWindow.dismiss();
                            binding.tenthLinearLayout.setVisibility(View.GONE);
                            binding.tenthLinearLayout.removeAllViews();
                            refreshEquipmentTable();
                        }
                    });
                    tvReSet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });
                    transView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });

                    // Outside touches and focus let the popup be dismissed without using its
                    // buttons.
                    popupWindow.setOutsideTouchable(true);

                    popupWindow.setFocusable(true);
                    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                    // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                    popupWindow.setBackgroundDrawable(activity.getResources()
                            .getDrawable(android.R.color.transparent));
                    popupWindow.showAsDropDown(
                            binding.contentFrame, 0, 0);
                } else if (col == 0) {
                    showAlertDialogWithCancel("提示:", "确定要删除此设备吗?", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The device is removed and the rest renumbered, so deleting row 1 of
                            // devices numbered 1, 2, 3 leaves two devices numbered 1 and 2.
                            equipmentList.remove(row);
                            for (int i = 0; i < equipmentList.size(); i++) {
                                NSbglDetailResult.EquipmentList equpData = equipmentList.get(i);
                                equpData.orderNumber = i + 1;

                            }
                            binding.tenthLinearLayout.setVisibility(View.GONE);
                            binding.tenthLinearLayout.removeAllViews();
                            dialogInterface.dismiss();
                            refreshEquipmentTable();
                        }
                    });
                }
            }
        });
        // Row and column sequence bars and the table title are hidden; only the column headers and
        // rows are drawn.
        tableView.setTableData(tableData);
        tableView.getConfig().setShowXSequence(false);
        tableView.getConfig().setShowYSequence(false);
        tableView.getConfig().setShowTableTitle(false);
        tableView.getConfig().setVerticalPadding(40);
        tableView.getConfig().setColumnTitleVerticalPadding(40);
        ((ActivityBaseDetailBinding) binding).tenthLinearLayout.setVisibility(View.VISIBLE);
        // The layout is made visible here because callers hide it while clearing it.
        binding.tenthLinearLayout.addView(isTableView);
    }

    /**
     * Loads dictionary options of dictType from url and shows their names as a single-choice list.
     * The picked name goes into text, and for "orderType" the type values and the device list are
     * updated too.
     */
    public void showOptionDialog(final String dictType, final TextView text, String url) {
        HashMap<String, Object> mapAll = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("dictType", dictType);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        // Only 20 rows of options are requested.
        map.put("rows", 20);
        mapAll.put("kv", map);
        mapAll.put("appCode", "nsbgl");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData(url, mapAll).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> listNCResult) {
                        hideLoading();
                        final List<NameValueBean> data = listNCResult.data;
                        final String[] arrays = NameValueBean.getStrings(data);
                        showSingleChoiceDialog("请选择", arrays, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int pos) {
                                // The picked position indexes the same list the names were built
                                // from, so name and value stay paired.
                                String value = data.get(pos).name;
                                text.setText(value);
                                // Changing the order type stores name and value in formParams and
                                // the field, and empties the device list and its table, because
                                // the instruction column and the validation depend on the type.
                                if (dictType.equals("orderType")) {
                                    formParams.put("orderTypeName", value);
                                    formParams.put("orderTypeValue", data.get(pos).value);
                                    orderTypeValue = data.get(pos).value;
                                    equipmentList = new ArrayList<>();
                                    binding.tenthLinearLayout.setVisibility(View.GONE);
                                    binding.tenthLinearLayout.removeAllViews();
                                }
                            }
                        });
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Same path rule as the editable list: anonymousFilePath when it starts with "http", else
     * mobileFilePath.
     */
    public BMDetailAttatchModel toApplyFileModel(
            NSbglDetailResult.ApplyFilesBean fileModel) {
        BMDetailAttatchModel attModel = new BMDetailAttatchModel();
        attModel.setShowName(fileModel.fileName);
        attModel.setFileType(fileModel.fileType);
        attModel.setFileSize(FileUtils2.formatFileSize(fileModel.fileSize));
        String url = fileModel.anonymousFilePath;
        if (url != null && url.startsWith("http")) {

        } else {
            url = fileModel.mobileFilePath;
        }
        attModel.setDownPath(url);
        attModel.setId(fileModel.id);
        return attModel;
    }

    /**
     * Both branches end with anonymousFilePath, so the download path is that value even when it is
     * null or not an http path; toActualFileModel below follows the same rule.
     */
    public BMDetailAttatchModel toEstimatedFileModel(NSbglDetailResult.estimatedFilesBean fileModel) {
        BMDetailAttatchModel attModel = new BMDetailAttatchModel();
        attModel.setShowName(fileModel.fileName);
        attModel.setFileType(fileModel.fileType);
        attModel.setFileSize(FileUtils2.formatFileSize(fileModel.fileSize));
        String url = fileModel.anonymousFilePath;
        if (url != null && url.startsWith("http")) {

        } else {
            url = fileModel.anonymousFilePath;
        }
        attModel.setDownPath(url);
        attModel.setId(fileModel.id);
        return attModel;
    }

    /**
     * Builds a list model for an actual-repair file with the same fields as the estimated-file
     * model.
     */
    public BMDetailAttatchModel toActualFileModel(NSbglDetailResult.actualFilesBean fileModel) {
        BMDetailAttatchModel attModel = new BMDetailAttatchModel();
        attModel.setShowName(fileModel.fileName);
        attModel.setFileType(fileModel.fileType);
        attModel.setFileSize(FileUtils2.formatFileSize(fileModel.fileSize));
        String url = fileModel.anonymousFilePath;
        if (url != null && url.startsWith("http")) {

        } else {
            url = fileModel.anonymousFilePath;
        }
        attModel.setDownPath(url);
        attModel.setId(fileModel.id);
        return attModel;
    }

    /**
     * Converts each apply file through toApplyFileModel and binds the models in input order to a
     * read-only AttachmentAdapter2.
     */
    public void bindApplyFiles(NoScrollListview attListView, List<NSbglDetailResult.ApplyFilesBean> attachs1, boolean download) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (NSbglDetailResult.ApplyFilesBean attach : attachs1) {
            BMDetailAttatchModel ii = toApplyFileModel(attach);
            attachModels.add(ii);
        }
        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels);
        attListView.setAdapter(adapter);
    }

    public void bindActualFiles(NoScrollListview attListView, List<NSbglDetailResult.actualFilesBean> attachs1, boolean download) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (NSbglDetailResult.actualFilesBean attach : attachs1) {
            attachModels.add(toActualFileModel(attach));
        }
        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels);
        attListView.setAdapter(adapter);
    }

    public void bindEstimatedFiles(NoScrollListview attListView, List<NSbglDetailResult.estimatedFilesBean> attachs1, boolean download) {
        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
        for (NSbglDetailResult.estimatedFilesBean attach : attachs1) {
            attachModels.add(toEstimatedFileModel(attach));
        }
        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels);
        attListView.setAdapter(adapter);
    }

    /**
     * Adds the ledger-return section to formEditor when message 0 arrives; bindDetail sends it for
     * repair orders in state "7" after formEditor has been created. Nine rows read receiptBill
     * keys, and a missing key or a null map shows a single space.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                formEditor.setMinSpan(12);
                formEditor.addSingleTitleRow("台账回传信息", 0);
                // Each row looks up its own key; a null value becomes " " instead of being passed
                // through.
                if (receiptBill != null) {
                    formEditor
                            .addConditionalField("报账单编号：", "claimNo", receiptBill.get("claimNo") == null ? " " : receiptBill.get("claimNo"), false);
                    formEditor
                            .addConditionalField("报账_预算编号：", "budgetNum", receiptBill.get("budgetNum") == null ? " " : receiptBill.get("budgetNum"), false);
                    formEditor
                            .addConditionalField("发票类别：", "invoiceType", receiptBill.get("invoiceType") == null ? " " : receiptBill.get("invoiceType"), false);
                    formEditor
                            .addConditionalField("报账_预算名称：", "budgetName", receiptBill.get("budgetName") == null ? " " : receiptBill.get("budgetName"), false);
                    formEditor
                            .addConditionalField("报账费用类型：", "claimType", receiptBill.get("claimType") == null ? " " : receiptBill.get("claimType"), false);
                    formEditor
                            .addConditionalField("价款(元/不含税)：", "price", receiptBill.get("price") == null ? " " : receiptBill.get("price"), false);
                    formEditor
                            .addConditionalField("税额(元)：", "taxAmount", receiptBill.get("taxAmount") == null ? " " : receiptBill.get("taxAmount"), false);
                    formEditor
                            .addConditionalField("价税合计(元)：", "total", receiptBill.get("total") == null ? " " : receiptBill.get("total"), false);
                    formEditor
                            .addConditionalField("维修费实际发生金额(元)：", "totalActual", receiptBill.get("totalActual") == null ? " " : receiptBill.get("totalActual"), false);
                } else {
                    formEditor
                            .addConditionalField("报账单编号：", "claimNo", " ", false);
                    formEditor
                            .addConditionalField("报账_预算编号：", "budgetNum", " ", false);
                    formEditor
                            .addConditionalField("发票类别：", "invoiceType", " ", false);
                    formEditor
                            .addConditionalField("报账_预算名称：", "budgetName", " ", false);
                    formEditor
                            .addConditionalField("报账费用类型：", "claimType", " ", false);
                    formEditor
                            .addConditionalField("价款(元/不含税)：", "price", " ", false);
                    formEditor
                            .addConditionalField("税额(元)：", "taxAmount", " ", false);
                    formEditor
                            .addConditionalField("价税合计(元)：", "total", " ", false);
                    formEditor
                            .addConditionalField("维修费实际发生金额(元)：", "totalActual", " ", false);
                }
            }
        }
    };

    /**
     * Dismisses the popup for its background, cancel and OK view ids. popupWindow is only created
     * in refreshEquipmentTable, so these ids must come from that popup.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_sf_bg) {
            popupWindow.dismiss();
        } else if (id == R.id.dialog_sf_chongzhi_button) {
            popupWindow.dismiss();
        } else if (id == R.id.dialog_sf_queding_button) {
            popupWindow.dismiss();
        }
    }
}
