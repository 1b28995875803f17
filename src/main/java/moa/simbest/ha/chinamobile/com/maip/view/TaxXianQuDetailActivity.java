/*
 * Drives a detail-and-edit screen for an invoice application form that moves through a workflow.
 * readIntent captures the work item, location and list position; requestData then either fetches a
 * new serial number (create mode) or zips the form detail with its opinion history, and the
 * resulting TaxDetailResult flows through bindDetailView, the suggestion and attachment builders
 * and bindDetailSections. Whether rows, clients and attachment groups are editable is decided by
 * openFilePicker() and scrollToTop(), which both compare location and require position 0. Edits
 * collect in paramMap, isDirty, the client adapter and three file-id lists. isUploadPending
 * validates them and copies them into paramMap, and finishBack hands paramMap and detailParam to
 * TaxSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BindingAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.ext.EUExtKt;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.TaxDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements TextWatcher so afterTextChanged can look up a stored client by name and fill the open
 * client sheet. It implements AnimationListener so the shake played on a failed field can tint
 * that field red at the start and clear the tint at the end.
 */
public class TaxXianQuDetailActivity extends NewBaseDetailActivity<Object> implements TextWatcher, Animation.AnimationListener {
    /**
     * Created once by refreshClientSection. isUploadPending length-checks them when
     * needsInvoiceCode is false: a non-empty code must have 10 or 12 characters and a non-empty
     * number must have 8.
     */
    TextView invoiceCodeView, invoiceNumberView;
    /**
     * Assigned in bindDetailSections and toggled by onComplete, so onComplete must not run before
     * the attachment groups have been built.
     */
    View customerCategoryView;//客户签收证明
    View proveCategoryView;//到账证明

    /**
     * Fields of the client bottom sheet, reassigned each time showClientDialog builds a sheet. The
     * confirm handler, afterTextChanged and onActivityResult read or fill whichever sheet was
     * built last.
     */
    private TextView clientNameView, taxpayerCodeView, addressView, phoneView, bankNameView, bankAccountView, errorView;
    /**
     * Set to "1", "2" or "3" by the add buttons in bindDetailSections just before the file chooser
     * opens. The upload result handler switches on it to choose the group that receives the file,
     * so it must still hold the same value when the upload returns.
     */
    String attachType;//依次为 作业图  客户签收证明  到账证明

    /**
     * @notice 客户信息列表
     */
    private RelativeLayout clientLayout;

    /**
     * False only when the make-invoice type value is "005" or "006". When it is true, the client
     * list is shown and the code, number, make-date and old-serial rows are hidden; when it is
     * false, the reverse. isUploadPending also uses it to choose which keys it collects strictly.
     */
    boolean needsInvoiceCode;
    private LinearLayout invoiceCodeLayout, invoiceNumberLayout, makeDateLayout, oldSerialNumLayout;
    private RadioGroup radioGroup;

    /**
     * List position from the launching intent. An odd value makes actionType "join" and disables
     * the FAB. Both edit conditions also require it to be 0.
     */
    private int position;
    /**
     * Copied from the launching intent into the NCDetailParam sent with the requests. location
     * also decides which rows and attachment groups are editable.
     */
    private String processInstId, workItemId, location, notificationId, actionType, processDefName;
    private String trueName;
    private String createDept;
    /**
     * True when the screen starts a new application. requestData then only asks for a serial
     * number, and isUploadPending and finishBack always treat the form as edited.
     */
    private boolean isCreate;
    /**
     * Taken from the intent and, for existing forms, overwritten from the loaded detail. The
     * make-invoice-type picker checks it for "01" to choose its dictionary, and isUploadPending
     * sends it with a new form.
     */
    private String belongCompanyTypeDictValue;
    /**
     * Opinion history returned alongside the detail. buildSuggestModels reverses it in place.
     */
    private List<MMSuggResult> approvalSuggs;
    /**
     * Submission map shared by the whole screen. scrollToTopDeferred seeds it with the detail's
     * String fields, and the dict picker stores the chosen type values in it. The client sheet and
     * invoice rows read those type values back. isUploadPending adds form values, file ids and
     * clients before finishBack attaches it.
     */
    private HashMap<String, Object> paramMap;
    /**
     * Built in requestData from the intent values. applyZipResult stores the form id in it, and it
     * is sent with the client and surplus lookups and passed to TaxSubmitActivity.
     */
    private NCDetailParam detailParam;
    /**
     * Two labels handed to the option row keyed "invoice" in bindDetailView.
     */
    String[] radioOptions = new String[]{"", ""};
    /**
     * Holds "1" or "2" once set, from the loaded detail in bindDetailView or from onComplete.
     * bindDetailSections shows the customer and proof groups only when it is "1" and location is
     * the start-confirm node.
     */
    String invoiceState = "";

    /**
     * Both loaders in this class pass a TaxDetailResult to onDataLoaded, which is what makes this
     * cast and the two below hold.
     */
    @Override
    protected void bindData(Object t) {
        //详情项
        bindDetailView((TaxDetailResult) t);
    }

    @Override
    protected List getSuggestions(Object t) {
        return buildSuggestModels((TaxDetailResult) t);
    }

    @Override
    protected List getAttachments(Object t) {
        return buildAttachModels((TaxDetailResult) t);
    }

    /**
     * Replaced by bindDetailSections, which calls super.onAttachReady itself and then adds the
     * three attachment groups.
     */
    @Override
    public void onAttachReady(Object t) {
        //注册上三个附件
        bindDetailSections((TaxDetailResult) t);
    }

    /**
     * Builds the intent for TaxSubmitActivity. When any edit condition holds, detailParam is
     * stamped with source, location and the encrypted user id, and the collected paramMap is
     * attached. Otherwise only the detail's makeInvoiceTypeValue goes along. detailParam is
     * attached in both cases and is created here if still null.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, TaxSubmitActivity.class);
        if (isCreate || openFilePicker() || isDirty || scrollToTop()) {
            if (detailParam == null) {
                detailParam = new NCDetailParam();
            }
            detailParam.source = "MOBILE";
            detailParam.location = location;
            detailParam.currentUserCode = AppState.getEncryptedUserId();
            intent.putExtra("mapP", paramMap);
        } else {
            intent.putExtra("makeInvoiceTypeValue", ((TaxDetailResult) getData()).makeInvoiceTypeValue);
        }
        intent.putExtra("param", detailParam);
        return intent;
    }

    /**
     * Runs the client-side checks and fills paramMap before deferring to the base class. Returning
     * true stops the submission. collectValuesStrict yields null when a required key is missing.
     * In the branch without the code keys, a present invoice code must have 10 or 12 characters
     * and a present number must have 8. For example, a 9-character code shows the code message and
     * returns true before anything is put into paramMap.
     */
    @Override
    public boolean isUploadPending() {
        if (isCreate || openFilePicker() || isDirty || scrollToTop()) {
            //编辑提交
            HashMap<String, String> tempMap;
            if (needsInvoiceCode) {
                tempMap = editUtil.collectValuesStrict("makeInvoiceReasonRk",
                        "invoiceCode", "invoiceNumber", "makeDate", "oldSerialNum");
            } else {
                tempMap = editUtil.collectValuesStrict("makeInvoiceReasonRk");
                // Empty fields skip both length checks. For example, an empty code with a
                // 7-character number fails on the number check.
                if (!CommonUtils.isTextEmpty(invoiceCodeView) && invoiceCodeView.getText().toString().length() != 12 && invoiceCodeView.getText().toString().length() != 10) {
                    activity.showMessage("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u53d1\u7968\u4ee3\u7801");
                    return true;
                } else if (!CommonUtils.isTextEmpty(invoiceNumberView) && invoiceNumberView.getText().toString().length() != 8) {
                    activity.showMessage("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u53d1\u7968\u53f7\u7801");
                    return true;
                }
            }
            if (tempMap == null) {
                return true;
            }
            if (null == paramMap) {
                paramMap = new HashMap<>();
            }
            // A new form sends only the drawing file ids. An existing form under any edit
            // condition also sends the customer and proof id lists exactly as they stand after
            // bindDetailSections and any later uploads or deletions.
            if (isCreate) {
                //新建
                paramMap.put("belongCompanyTypeDictValue", belongCompanyTypeDictValue);
                paramMap.put("drawFiles", drawFileIds);
            } else if (isDirty || scrollToTop() || openFilePicker()) {
                paramMap.put("drawFiles", drawFileIds);
                paramMap.put("customers", customerFileIds);
                paramMap.put("prove", proveFileIds);
            }
            // Runs after the file-id lists and over the detail fields copied by
            // scrollToTopDeferred, so form values win over any field with the same key.
            paramMap.putAll(tempMap);
            // The client list is sent only while the client title row is visible, which is when
            // needsInvoiceCode is true.
            if (null != clientLayout && clientLayout.getVisibility() == View.VISIBLE)
                paramMap.put("taxInvoiceClients", clientAdapter.getItems());
        }
        return super.isUploadPending();
    }

    /**
     * actionType follows the parity of "pos": 3 gives "join", while 0 or 2 gives "task". In create
     * mode the creator's name and department are kept for applyCreateInfo. location is replaced
     * with the literal that openFilePicker() compares against, so a new form at position 0 opens
     * editable.
     */
    @Override
    protected void readIntent(Intent intent) {
        isCreate = intent.getBooleanExtra("isCreate", false);
        processInstId = intent.getStringExtra("processInstId");
        belongCompanyTypeDictValue = intent.getStringExtra("belongCompanyTypeDictValue");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        actionType = position % 2 != 0 ? "join" : "task";
        if (isCreate) {
            trueName = intent.getStringExtra("truename");
            createDept = intent.getStringExtra("createDept");
            location = "";
        }
        // Loaded here with this activity as listener so startErrorShake can run as soon as any
        // field exists. The listener callbacks tint and then clear errorView.
        shakeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.shake);
        shakeAnimation.setAnimationListener(this);
    }

    /**
     * Odd positions never get the FAB, matching the "join" actionType chosen in readIntent.
     */
    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }

    /**
     * One paramsMap carrying the new detailParam serves both requests. In create mode only a
     * serial number is fetched. Otherwise zip waits for both the detail and the opinion history,
     * combines their data fields into one NCDetailZipResult, and sends an error from either call
     * to handleDetailError.
     */
    @Override
    protected void requestData() {//接收参数请求网络 构造与详情页
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appCode", "");
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, actionType, notificationId);
        paramsMap.put("", detailParam);
        if (isCreate) {
            loadCreateInfo((HashMap<String, Object>) paramsMap);
        } else {
            //查出详情 && 意见
            subscription = rx.Observable.zip(
                    ApiClient.getTokenApi().getTaxDetail("taxInvoiceForm$api$getFormDetail", (HashMap<String, Object>) paramsMap),
                    ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", (HashMap<String, Object>) paramsMap),
                    (taxDetailResultNCResult, suggsResultNCResult) -> new NCDetailZipResult<>(taxDetailResultNCResult.data, suggsResultNCResult.data)
            )
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::applyZipResult, this::handleDetailError);
        }
    }

    /**
     * A missing detail becomes an APIException with code 500 so the base error path runs.
     * Otherwise the form id is stored in detailParam before onDataLoaded, so the surplus lookup
     * and later calls carry it.
     */
    private void applyZipResult(NCDetailZipResult result) {
        approvalSuggs = (List) result.suggs;
        if (result.detail != null) {
            detailParam.setFormId(((TaxDetailResult) result.detail).id);
            onDataLoaded((TaxDetailResult) result.detail);
        } else {
            handleError(new APIException(500, ""));
        }
    }

    private void handleDetailError(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Copies every String-valued field declared by the detail's class into paramMap, keyed by
     * field name, so unchanged values are resubmitted with the edits. Non-String values such as
     * lists are skipped. Fields that reflection refuses to read throw IllegalAccessException,
     * which is only printed. Superclass fields are not visited, since getDeclaredFields lists this
     * class only.
     */
    private void scrollToTopDeferred() {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        TaxDetailResult obj = (TaxDetailResult) getData();
        Class cls = obj.getClass();
        Field[] pubFields = cls.getDeclaredFields();
        for (Field f : pubFields) {
            Object value = null;
            try {
                value = f.get(obj);
                if (value instanceof String) {
                    paramMap.put(f.getName(), value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadCreateInfo(HashMap<String, Object> paramsMap) {
        subscription = ApiClient.getTokenApi()
                .getTaxCreateInfo("taxInvoiceForm$api$getSerialNum", paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::applyCreateInfo, this::handleListError);
    }

    /**
     * Builds a blank detail holding only the serial number from the response map and the creator's
     * name and department from the intent. It is then fed through the same onDataLoaded path as an
     * existing form. result.data is assumed to be a Map.
     */
    private void applyCreateInfo(NCResult result) {
        TaxDetailResult temp = new TaxDetailResult();
        temp.serialNum = (String) ((Map) result.data).get("serialNum");
        temp.applyUserTrueName = trueName; //初始化创建人
        temp.applyUserDepartName = createDept;
        onDataLoaded(temp);
    }

    private void handleListError(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Created in bindDetailView over the footer layout. refreshClientSection and isUploadPending
     * use it, so they must not run before bindDetailView.
     */
    private EditUtil editUtil;
    /**
     * Set when a client is confirmed or deleted. It counts as an edit condition in finishBack and
     * isUploadPending, so such changes are sent even outside the two editable nodes.
     */
    boolean isDirty;
    /**
     * Deep copy taken each time a client sheet opens. The sheet's cancel button rebinds the
     * attachments and client list from it.
     */
    private TaxDetailResult copiedResult;

    /**
     * Order matters here. scrollToTopDeferred seeds paramMap from getData() before any row exists,
     * and editUtil is created before refreshClientSection needs it. Type rows open showDictPicker
     * only when openFilePicker() holds. The expected completion date defaults to 259200000 ms
     * after now, that is 3 × 86400000 ms.
     */
    protected void bindDetailView(TaxDetailResult data) {
        scrollToTopDeferred();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Read once, so every row built below keeps the editability it had at binding time.
        boolean filePicker = openFilePicker();
        if (!isCreate) {
            // Existing forms take the company type from the loaded detail, replacing the intent
            // value.
            belongCompanyTypeDictValue = data.belongCompanyTypeDictValue;
        }
        binding.selectableTextTwo.setText(isCreate ? "\u5f00\u5177\u53d1\u7968\u7533\u8bf7" : data.title);
        binding.selectableTextOne.setText("" + data.serialNum);
        editUtil.addReadOnlyRow("", "applyUserTrueName", data.applyUserTrueName);
        editUtil.addReadOnlyRow("\u7533\u8bf7\u4eba\u90e8\u95e8\uff1a", "applyUserDepartName", data.applyUserDepartName);
        editUtil.addRequiredOptionRow("", true, "makeInvoiceTypeName", data.makeInvoiceTypeName, !filePicker ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company type "01" loads the "makeInvoiceType" dictionary, and any other type
                // loads the one passed in the else branch. showDictPicker's follow-up logic
                // recognises both.
                if ("01".equals(belongCompanyTypeDictValue)) {
                    showDictPicker("makeInvoiceType", (TextView) v, null, null);
                } else {
                    showDictPicker("", (TextView) v, null, null);
                }
            }
        });
        editUtil.addRequiredOptionRow("", true, "invoiceTypeName", data.invoiceTypeName, !filePicker ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDictPicker("invoiceType", (TextView) v, null, null);
            }
        });
        // 默认期望完成时间为三天后
        editUtil.addRequiredDateField(filePicker, true, EditUtil.EditType.time, "\u671f\u671b\u5b8c\u6210\u65f6\u95f4\uff1a", "applyDate", data.applyDate, 259200000L + System.currentTimeMillis(), 0, null);
        // Reads the type from data rather than the field. The blank detail built for a new form
        // carries no type, so a new form only gets the description row.
        if ("01".equals(data.belongCompanyTypeDictValue)) {
            editUtil.addOptionRow("", "makeInvoiceReason", data.makeInvoiceReason, !filePicker ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDictPicker("reasonConfigDict", (TextView) v, null, null);
                }
            } : null);
            editUtil.addTextRowH(filePicker, "\u5f00\u7968\u7f18\u7531\u63cf\u8ff0\uff1a", "makeInvoiceReasonRk", data.makeInvoiceReasonRk);
        } else {
            editUtil.addTextRowH(filePicker, "\u5f00\u7968\u7f18\u7531\u63cf\u8ff0\uff1a", "makeInvoiceReasonRk", data.makeInvoiceReasonRk);
        }

        //是否预开发票选择框
        if ("nzzsfp.fboos_start_confirm".equals(location) || isCreate || "".equals(location)) {
            // The row keyed "invoice" is selectable only at position 0 on the two nodes tested in
            // the enclosing if, or when creating. onComplete receives the chosen value. An empty
            // stored value on the start-confirm node at position 0 is shown blank.
            editUtil.addRequiredOptionsRow("\u662f\u5426\u9884\u5f00\u53d1\u7968\uff1a", true, "invoice",
                    (CommonUtils.isStringEmpty(data.invoice) && scrollToTop()) ? "" : data.invoice,
                    ("nzzsfp.fboos_start_confirm".equals(location) && 0 == position) || isCreate || ("".equals(location) && 0 == position), radioOptions,
                    this::onComplete);
            // On those nodes a detail with no invoice value starts with invoiceState "1", which
            // later makes bindDetailSections show the customer and proof groups on the
            // start-confirm node.
            if ((CommonUtils.isStringEmpty(data.invoice) && ("nzzsfp.fboos_start_confirm".equals(location) || "".equals(location))) || "".equals(data.invoice)) {
                invoiceState = "1";
            } else if ("".equals(data.invoice)) {
                invoiceState = "2";
            }
        }

        //判断是否展示出发票代码和发票号码
        needsInvoiceCode = !("005".equals(data.makeInvoiceTypeValue) || "006".equals(data.makeInvoiceTypeValue));
        // Gets the flag computed just above. For example, type "001" gives true and shows the
        // client list, while "005" gives false and shows the four code rows instead.
        refreshClientSection(needsInvoiceCode);
    }

    /**
     * Returns null rather than an empty list when there is no detail or no history. approvalSuggs
     * is reversed in place, so a second call would flip it back. Each entry becomes a model with
     * date, content, author, and "department-org" as the node name.
     */
    protected List<BMSuggestModel> buildSuggestModels(TaxDetailResult data) {
        if (data == null || CommonUtils.isListEmpty(approvalSuggs)) {
            return null;
        }
        List<BMSuggestModel> suggests = new ArrayList<>();
        Collections.reverse(approvalSuggs);
        for (MMSuggResult item : approvalSuggs) {
            BMSuggestModel suggest = new BMSuggestModel();
            suggest.setApprovingDate(item.MODIFIEDTIME);
            suggest.setApprovingOpinion(item.CONTENT);
            suggest.setApproverName(item.PRODUCERNAME);
            suggest.setCurrentNodeName(item.DEPARTMENTNAME + "-" + item.ORGNAME);
            suggests.add(suggest);
        }
        return suggests;
    }

    /**
     * Builds the client section and the four code rows once, then on every call only toggles
     * visibility: the client rows follow the flag and the code rows follow its negation. It is
     * called from bindDetailView and again from the type picker, so the null checks stop rows
     * being added twice. The client section is built only when editable or when the detail already
     * has clients.
     */
    private void refreshClientSection(boolean needsInvoiceCode) {
        TaxDetailResult _data = (TaxDetailResult) getData();
        if (openFilePicker() || !CommonUtils.isListEmpty(_data.taxInvoiceClients)) {
            if (clientLayout == null) {
                clientLayout = editUtil.addTitleView("" + (openFilePicker() ? "" : ""),
                        R.color.white, 0, 0, true, !openFilePicker() ? null : new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both type values must be in paramMap, either seeded from the
                                // detail or set by the pickers, because showClientDialog and
                                // addInvoiceRow call toString on them. The message names whichever
                                // of the two is missing first.
                                if (EUExtKt.hasItem(paramMap, "invoiceTypeValue") && EUExtKt.hasItem(paramMap, "makeInvoiceTypeValue")) {
                                    TaxDetailResult.TaxInvoiceClientsBean client = new TaxDetailResult.TaxInvoiceClientsBean();
                                    client.isenterprise = "";

                                    // The blank client is appended to the list before the dialog
                                    // opens. The confirm handler's contains check then prevents a
                                    // second add to the detail.
                                    clientAdapter.getItems().add(client);
                                    showClientDialog(client, true);
                                } else if (!EUExtKt.hasItem(paramMap, "makeInvoiceTypeValue")) {
                                    showMessage("\u8bf7\u5148\u9009\u62e9\u5f00\u7968\u7c7b\u578b");
                                } else {
                                    showMessage("\u8bf7\u5148\u9009\u62e9\u53d1\u7968\u7c7b\u578b");
                                }
                            }
                        });
            }
            if (null == clientAdapter) {
                // Binds each client as name, address and taxpayer code, with a right-aligned,
                // vertically centred next arrow.
                clientAdapter = new BindingAdapter<TaxDetailResult.TaxInvoiceClientsBean>(activity, ((TaxDetailResult) getData()).taxInvoiceClients) {
                    @Override
                    protected void bindItem(TaxDetailResult.TaxInvoiceClientsBean t, ItemCcpndetailListBinding binding) {
                        binding.subtitle.setVisibility(View.VISIBLE);
                        binding.title.setText(t.clientName);
                        binding.subtitle.setText("" + t.address);
                        binding.apartment.setText("\u7eb3\u7a0e\u4eba\u8bc6\u522b\u53f7\uff1a" + t.taxpayerCode);
                        binding.attachment.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        binding.attachment.setLayoutParams(layoutParams);
                        binding.attachment.setImageResource(R.drawable.icon_next);
                    }
                };
            }
            if (null == clientListView) {
                // Tapping a client reopens its sheet, editable only under openFilePicker(). Long
                // press asks for confirmation, then removes the client at that index and sets
                // isDirty so the removal counts as an edit.
                clientListView = editUtil.addListView(clientAdapter);
                clientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showClientDialog((TaxDetailResult.TaxInvoiceClientsBean) clientAdapter.getItems().get(position), openFilePicker());
                    }
                });
                clientListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        showAlertDialogWithCancel("", "\u662f\u5426\u786e\u8ba4\u8981\u5220\u9664\u8be5\u9879?", "",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isDirty = true;
                                        clientAdapter.getItems().remove(position);
                                        clientAdapter.notifyDataSetChanged();
                                    }
                                });
                        return true;
                    }
                });
            }
        }

        // Both views may still be null when the section was never built, which happens on a
        // read-only form with no clients.
        if (clientLayout != null) {
            clientLayout.setVisibility(needsInvoiceCode ? View.VISIBLE : View.GONE);
        }
        if (clientListView != null) {
            clientListView.setVisibility(needsInvoiceCode ? View.VISIBLE : View.GONE);
        }

        //加载发票代码
        if (invoiceCodeLayout == null) {
            // Each code row is located as the footer's last child right after being added. This
            // relies on each add call appending one LinearLayout at the end of the footer and on
            // nothing else being added in between.
            invoiceCodeView = editUtil.addHorizontalTextItem(true, "", "invoiceCode", _data.invoiceCode, -1, openFilePicker());
            invoiceCodeView.setHint("");
            invoiceCodeView.setMaxEms(12);
            int cnt = getFooterLayout().getChildCount();
            invoiceCodeLayout = (LinearLayout) getFooterLayout().getChildAt(cnt - 1);
        }

        //加载发票号码
        if (invoiceNumberLayout == null) {
            invoiceNumberView = editUtil.addHorizontalTextItem(true, "", "invoiceNumber", _data.invoiceNumber, -1, openFilePicker());
            invoiceNumberView.setHint("");
            invoiceNumberView.setMaxEms(8);
            int cnt = getFooterLayout().getChildCount();
            invoiceNumberLayout = (LinearLayout) getFooterLayout().getChildAt(cnt - 1);
        }

        //加载开票时间
        if (makeDateLayout == null) {
            //开票时间
            editUtil.addRequiredDateField(openFilePicker(), true, EditUtil.EditType.time, "", "makeDate", _data.makeDate, 0, 0, null);
            int cnt = getFooterLayout().getChildCount();
            makeDateLayout = (LinearLayout) getFooterLayout().getChildAt(cnt - 1);
        }

        //加载原流水号
        if (oldSerialNumLayout == null) {
            //原流水号
            editUtil.addHorizontalTextItem(true, "", "oldSerialNum", _data.oldSerialNum, -1, openFilePicker()).setHint("");
            int cnt = getFooterLayout().getChildCount();
            oldSerialNumLayout = (LinearLayout) getFooterLayout().getChildAt(cnt - 1);
        }

        // Rows shown only when needsInvoiceCode is false, the opposite of the client section
        // above.
        invoiceCodeLayout.setVisibility(!needsInvoiceCode ? View.VISIBLE : View.GONE);
        invoiceNumberLayout.setVisibility(!needsInvoiceCode ? View.VISIBLE : View.GONE);
        makeDateLayout.setVisibility(!needsInvoiceCode ? View.VISIBLE : View.GONE);
        oldSerialNumLayout.setVisibility(!needsInvoiceCode ? View.VISIBLE : View.GONE);


    }

    /**
     * Callback of the "invoice" row. It records invoiceState "1" or "2". On the start-confirm node
     * at position 0 it also shows or hides the customer and proof groups, which must already
     * exist.
     */
    private void onComplete(String value) {
        if ("".equals(value)) {
            invoiceState = "1";
            if (scrollToTop()) {
                customerCategoryView.setVisibility(View.VISIBLE);
                proveCategoryView.setVisibility(View.VISIBLE);
            }
        } else {
            invoiceState = "2";
            if (scrollToTop()) {
                customerCategoryView.setVisibility(View.GONE);
                proveCategoryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Request code 1101 is matched in onActivityResult, which fills the open sheet when the list
     * returns result code 1102.
     */
    private void openClientList(View view) {
        Intent intent = new Intent(activity, TaxXianquKehuListActivity.class);
        activity.startActivityForResult(intent, 1101);
    }

    /**
     * Edits one client in a bottom sheet built with a local EditUtil that shadows the screen's
     * editUtil inside this method. Confirm checks starred rows, taxpayer code length and phone
     * format, then writes every field into the client and validates and copies each invoice row.
     * Only then does it refresh the list and add the client to the detail. Cancel restores from
     * the deep copy taken on entry.
     */
    private void showClientDialog(TaxDetailResult.TaxInvoiceClientsBean client, boolean filePicker) {
        /**
         * 增加备份操作，按取消时恢复数据
         * */
        copiedResult = CommonUtils.deepCopy((TaxDetailResult) getData());
        // Guarantees the list the confirm handler adds to is non-null.
        if (((TaxDetailResult) getData()).taxInvoiceClients == null) {
            ((TaxDetailResult) getData()).taxInvoiceClients = new ArrayList<>();
        }
        BottomSheetDialog dialog = new BottomSheetDialog(TaxXianQuDetailActivity.this.activity);
        // loadThemeBackground() always returns true, so outside taps never dismiss the sheet and
        // both buttons are always visible.
        dialog.setCanceledOnTouchOutside(!filePicker && !loadThemeBackground());
        View sheetView = getLayoutInflater()
                .inflate(R.layout.layout_scroll_only, null);
        final LinearLayout layout = (LinearLayout) sheetView
                .findViewById(R.id.more_layout);
        layout.setTag(client.id);
        TextView sureBtn = sheetView.findViewById(R.id.btn_sure);
        TextView cancelBtn = sheetView.findViewById(R.id.btn_cancel);
        cancelBtn.setVisibility(filePicker || loadThemeBackground() ? View.VISIBLE : View.GONE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureBtn.setVisibility(filePicker || loadThemeBackground() ? View.VISIBLE : View.GONE);

        EditUtil editUtil = new EditUtil(TaxXianQuDetailActivity.this.activity, getLayoutInflater(), layout);
        // Replaces the plain dismiss listener set above. bindDetailSections rebuilds all three
        // attachment lists from the copy, and the client list is replaced by the copy's, dropping
        // any edits made in this sheet.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 恢复备份数据 刷新所有数据
                bindDetailSections(copiedResult);
                clientAdapter.replaceAll(copiedResult.taxInvoiceClients);
                dialog.dismiss();
            }
        });
        // Requires invoiceTypeValue to be in paramMap. When the value equals the literal compared
        // here, no radio group is built and the confirm handler leaves isenterprise untouched.
        boolean noType = "".equals(paramMap.get("invoiceTypeValue").toString());
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateRequiredRows must pass first, so an empty starred row is reported before
                // the format checks below.
                if (!validateRequiredRows(layout)) return;
                String inputCode = taxpayerCodeView.getText().toString();
                // An empty code passes here. Otherwise only 15 or 18 characters are accepted, so
                // 16 characters shake the field and stop the save.
                if (!TextUtils.isEmpty(inputCode) && inputCode.length() != 15 && inputCode.length() != 18) {
                    startErrorShake(taxpayerCodeView);
                    uploadFile("\u7eb3\u7a0e\u4eba\u8bc6\u522b\u53f7\u957f\u5ea6\u4e0d\u7b26");
                    return;
                }
                String phone = phoneView.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // A non-empty contact value passes if it is either an email address or a phone
                    // number.
                    if (!StringUtils.isEmailAddress(phone) && !StringUtils.isPhoneNumber(phone)) {
                        startErrorShake(phoneView);
                        uploadFile("");
                        return;
                    }
                }

                isDirty = true;
                client.clientName = clientNameView.getText().toString();
                client.address = addressView.getText().toString();
                client.bankName = bankNameView.getText().toString();
                client.bankCardAccount = bankAccountView.getText().toString();
                client.phone = phoneView.getText().toString();
                client.taxpayerCode = taxpayerCodeView.getText().toString();
                if (!noType) {
                    client.isenterprise = radioGroup.getCheckedRadioButtonId() == 1 ? "" : "";
                }
                // Invoice cards start three children after the bank-account row. For example, a
                // bank row at index 5 gives baseRow 8. Each card from there is paired in order
                // with client.invoice through count.
                View spaceLine = (View) bankAccountView.getParent();
                int baseRow = editUtil.getMoreInfoContainer().indexOfChild(spaceLine) + 2 + 1;
                // At least one card must exist. Validation stops at the first bad card, and cards
                // before it have already had their values copied into their beans.
                if (layout.getChildCount() > baseRow) {//至少得填一项发票明细
                    int count = 0;

                    for (int i = baseRow; i < layout.getChildCount(); i++) {
                        RelativeLayout layotItemRoot = (RelativeLayout) layout.getChildAt(i);
                        boolean result = validateInvoiceRow(layotItemRoot, client.invoice.get(count++));
                        if (!result) {
                            return;
                        }
                    }
                    // Reached only when every card is valid, so the list shows the updated fields
                    // before the sheet closes.
                    clientAdapter.notifyDataSetChanged();
                    if (!((TaxDetailResult) getData()).taxInvoiceClients.contains(client)) {
                        ((TaxDetailResult) getData()).taxInvoiceClients.add(client);
                    }
                    dialog.dismiss();
                } else {
                    uploadFile("\u8bf7\u81f3\u5c11\u5f55\u5165\u4e00\u6761\u5f00\u7968\u9879\u76ee\u53ca\u91d1\u989d");
                }
            }
        });
        dialog.setContentView(sheetView);
        View bottomSheetLayout = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior
                .from(bottomSheetLayout)
                .setHideable(false);
        //设置背景透明
        bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
        // Sets the label span for the rows built in this sheet.
        editUtil.setMinSpan(15);
        //客户
        String clientName = CommonUtils.isStringEmpty(client.clientName) ? "" : client.clientName;
        // In edit mode the client name row opens the client list for selection. Otherwise it has
        // no click action.
        clientNameView = editUtil.addOptionRow("", "clientName", clientName, filePicker ? v -> openClientList(v) : null);

        //纳税人识别号
        taxpayerCodeView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, filePicker, "*\u7eb3\u7a0e\u4eba\u8bc6\u522b\u53f7\uff1a", "clientName", client.taxpayerCode, -1);
        // Plain text input, with the 15- or 18-character length check applied on confirm.
        taxpayerCodeView.setInputType(InputType.TYPE_CLASS_TEXT);
        taxpayerCodeView.setHint("");

        //地址
        addressView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, filePicker, "", "address", client.address, -1);

        //电话
        phoneView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, filePicker, "\u7535\u8bdd(\u56fa\u8bdd/\u624b\u673a)\uff1a", "phone", client.phone, -1);
        // Phone keyboard only. The confirm check also accepts an email address.
        phoneView.setInputType(InputType.TYPE_CLASS_PHONE);

        //开户银行
        bankNameView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, filePicker, "", "bankName", client.bankName, -1);

        //开户行账号
        bankAccountView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, filePicker, "\u5f00\u6237\u884c\u8d26\u53f7\uff1a", "bankCardAccount", client.bankCardAccount, -1);
        // Digits-only keyboard for the account. The parent row of this field is also the anchor
        // for the invoice-card offset.
        bankAccountView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // With a radio group present, address, phone, bank and account lose their required star.
        // onInvoiceRadioChanged then adds or removes the star on the taxpayer code.
        if (!noType) {
            List<String> optionList = new ArrayList<>();
            optionList.add("");
            optionList.add("");
            int selectedIndex = "".equals(client.isenterprise) ? 0 : 1;
            RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> onInvoiceRadioChanged(group, checkedId);
            radioGroup = editUtil.addRadioGroup(filePicker, 0, false, "", selectedIndex, optionList, listener)
                    .findViewById(R.id.radio_group);
            setRequiredMark(addressView, false);
            setRequiredMark(phoneView, false);
            setRequiredMark(bankNameView, false);
            setRequiredMark(bankAccountView, false);
        }

        // The invoice section appears when editable or when the client already has lines.
        if (filePicker || !CommonUtils.isListEmpty(client.invoice)) {
            // 分割线
            editUtil.addColorDivider(R.color.black_divider);
            editUtil.addTitleView("\u5f00\u7968\u9879\u76ee\u53ca\u91d1\u989d", R.color.white, 0, 0, false,
                    !filePicker ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new line takes the client name currently in the sheet and is
                            // appended to client.invoice before its card is drawn. This keeps list
                            // order equal to card order, which the confirm loop and
                            // removeInvoiceRow rely on.
                            TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoiceBean = new TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean();
                            if (client.invoice == null) {
                                client.invoice = new ArrayList<>();
                            }
                            client.invoice.add(invoiceBean);
                            invoiceBean.clientName = clientNameView.getText().toString();
                            addInvoiceRow(client, filePicker, editUtil, invoiceBean);
                        }
                    });
            if (!CommonUtils.isListEmpty(client.invoice)) {
                for (TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoiceBean : client.invoice) {
                    addInvoiceRow(client, filePicker, editUtil, invoiceBean);
                }
            }
        }
        dialog.show();
    }

    /**
     * A checked id of 0 stars the taxpayer code label so validateRequiredRows requires it. Any
     * other id removes the star.
     */
    private void onInvoiceRadioChanged(RadioGroup group, int checkedId) {
        //edit reset taxpayerCodeView validate state
        LogUtil2.log("\u5f53\u524d\u9009\u4e2d\u7684\u662f\uff1a" + checkedId);
        if (checkedId == 0) {
            setRequiredMark(taxpayerCodeView, true);
        } else {
            setRequiredMark(taxpayerCodeView, false);
        }
    }

    // Adds or removes the leading "*" on the label of the row holding the given field.
    private void setRequiredMark(TextView targetView, boolean required) {
        // The field's parent must be a LinearLayout containing a more_key label. An empty label is
        // left alone. For example, "X:" becomes "*X:" when required and returns to "X:" when not.
        LinearLayout wrapper = (LinearLayout) targetView.getParent();
        TextView labelView = wrapper
                .findViewById(R.id.more_key);
        String contentAll = labelView.getText().toString();
        if (TextUtils.isEmpty(contentAll)) return;
        if (required && !contentAll.startsWith("*")) {
            labelView.setText("*" + contentAll);
        } else if (!required && contentAll.startsWith("*")) {
            labelView.setText(contentAll.substring(1));
        }
    }

    /**
     * Copies the card's type, amount and rate text into the bean before checking, so the bean is
     * updated even when a check fails. The charge term, period and surplus are read only when the
     * extra section is visible, and then the term and period are required. Type and amount are
     * checked last. The first failure toasts, shakes that field and returns false.
     */
    private boolean validateInvoiceRow(RelativeLayout layotItemRoot, TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoiceBean) {
        boolean correct;
        TextView taxRateView = layotItemRoot
                .findViewById(R.id.value_rate);
        TextView itemTypeView = layotItemRoot
                .findViewById(R.id.value_type);
        TextView countView = layotItemRoot
                .findViewById(R.id.value_count);
        LinearLayout llOther = layotItemRoot
                .findViewById(R.id.layout_other);
        invoiceBean.invoiceItemTypeName = itemTypeView.getText().toString();
        invoiceBean.applyAccount = countView.getText().toString();
        invoiceBean.taxRateType = taxRateView.getText().toString();
        if (llOther.getVisibility() == View.VISIBLE) {
            TextView surplusView = layotItemRoot
                    .findViewById(R.id.value_last);
            TextView paySeqNoView = layotItemRoot
                    .findViewById(R.id.value_number);

            TextView payTimeView = layotItemRoot
                    .findViewById(R.id.value_date);

            invoiceBean.lastSurplusMoney = surplusView.getText().toString();
            invoiceBean.chargeTermNo = paySeqNoView.getText().toString();
            invoiceBean.periodYearMonth = payTimeView.getText().toString();
            if (TextUtils.isEmpty(invoiceBean.chargeTermNo)) {
                correct = false;
                uploadFile("");
                startErrorShake(paySeqNoView);
                return correct;
            }
            if (TextUtils.isEmpty(invoiceBean.periodYearMonth)) {
                correct = false;
                uploadFile("\u8bf7\u9009\u62e9\u671f\u95f4\u5e74\u6708");
                startErrorShake(payTimeView);
                return correct;
            }
        }
        if (TextUtils.isEmpty(invoiceBean.invoiceItemTypeName)) {
            correct = false;
            uploadFile("");
            startErrorShake(itemTypeView);
            return correct;
        }
        if (TextUtils.isEmpty(invoiceBean.applyAccount)) {
            correct = false;
            uploadFile("");
            startErrorShake(countView);
            return correct;
        }
        return true;
    }

    /**
     * Inflates one invoice card, fills it from the bean and appends it through the given EditUtil.
     * The delete button and the editable fields follow filePicker. Type selection goes through
     * showDictPicker, which also fills the rate.
     */
    private void addInvoiceRow(TaxDetailResult.TaxInvoiceClientsBean client, boolean filePicker, EditUtil editUtil, TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoiceBean) {
        RelativeLayout layotItemRoot = (RelativeLayout) getLayoutInflater().inflate(R.layout.base_detail_moreinfo_card, null);
        ((ImageView) layotItemRoot.findViewById(R.id.btn_delete))
                .setVisibility(filePicker ? View.VISIBLE : View.GONE);
        layotItemRoot.findViewById(R.id.btn_delete).setOnClickListener(v -> removeInvoiceRow(editUtil, client, v));
        TextView forRate = layotItemRoot
                .findViewById(R.id.value_rate);
        TextView forType = layotItemRoot
                .findViewById(R.id.value_type);
        forType.setText(invoiceBean.invoiceItemTypeName);
        forRate.setText(invoiceBean.taxRateType);
        forType.setOnClickListener(filePicker ? v -> pickInvoiceItemType(forType, invoiceBean, forRate, v) : null);

        EditText forCount = layotItemRoot
                .findViewById(R.id.value_count);
        forCount.setEnabled(filePicker);
        forCount.setText(invoiceBean.applyAccount);

        // makeInvoiceTypeValue must be in paramMap. Only "001" shows the extra charge-term
        // section.
        boolean otherDisplay = "001".equals(paramMap.get("makeInvoiceTypeValue").toString());
        LinearLayout llOther = layotItemRoot
                .findViewById(R.id.layout_other);
        if (otherDisplay) {
            llOther.setVisibility(View.VISIBLE);
            TextView forName = layotItemRoot
                    .findViewById(R.id.value_name);
            forName.setText(invoiceBean.clientName);

            TextView forSurplus = layotItemRoot
                    .findViewById(R.id.value_last);
            forSurplus.setText(invoiceBean.lastSurplusMoney);

            TextView forPaySeqNo = layotItemRoot
                    .findViewById(R.id.value_number);
            forPaySeqNo.setText(invoiceBean.chargeTermNo);
            forPaySeqNo.setEnabled(filePicker);

            TextView forPayTime = layotItemRoot
                    .findViewById(R.id.value_date);
            forPayTime.setText(invoiceBean.periodYearMonth);
            forPayTime.setEnabled(filePicker);

            //当编辑状态下，动态前端客户开票金额维护
            forPaySeqNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Each change of the charge term number queries the last surplus, but only once a
                // period has been picked. Until then nothing is sent.
                @Override
                public void afterTextChanged(Editable s) {
                    String chargeTermNo = forPaySeqNo.getText().toString();
                    String periodYearMonth = forPayTime.getText().toString();
                    if (!TextUtils.isEmpty(periodYearMonth)) {
                        queryLastSurplus(chargeTermNo, periodYearMonth, forSurplus);
                    }
                }
            });
            // The period picker triggers the same lookup from the other side, once a charge term
            // number exists.
            forPayTime.setOnClickListener(v -> pickPeriod(forPayTime, forPaySeqNo, forSurplus, v));
        }
        editUtil.addView(layotItemRoot);
    }

    /**
     * Maps the card's index in the container back to its position in client.invoice using the same
     * bank-row-plus-three offset as the confirm loop. For example, a bank row at 5 and a card at 9
     * remove invoice index 1. The bean is removed before the view so both stay aligned.
     */
    private void removeInvoiceRow(EditUtil editUtil, TaxDetailResult.TaxInvoiceClientsBean client, View v) {
        View spaceLine = (View) bankAccountView.getParent();
        View targetLayout = (View) v.getParent();
        int pos = editUtil.getMoreInfoContainer().indexOfChild(targetLayout)
                - editUtil.getMoreInfoContainer().indexOfChild(spaceLine)
                - 2 - 1;
        client.invoice.remove(pos);
        editUtil.getMoreInfoContainer().removeView((View) v.getParent());
    }

    /**
     * Passes the bean and rate view so the picker can store the item type value and the item's tax
     * rate.
     */
    private void pickInvoiceItemType(TextView forType, TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoiceBean, TextView forRate, View v) {
        showDictPicker("invoiceItemType", forType, invoiceBean, forRate);
    }

    /**
     * Opens the date picker for the card's period. The chosen value goes through
     * applyPeriodChoice.
     */
    private void pickPeriod(TextView forPayTime, TextView forPaySeqNo, TextView forSurplus, View v) {
        createCustomDatePicker(0, 0, null, forPayTime, (period) ->
                applyPeriodChoice(forPayTime, forPaySeqNo, forSurplus, period), EditUtil.EditType.time).show();
    }

    /**
     * Keeps the first seven characters of the picked value, which the picker is expected to start
     * with year and month. A shorter value would throw. The surplus lookup then runs if a charge
     * term number is already entered.
     */
    private void applyPeriodChoice(TextView forPayTime, TextView forPaySeqNo, TextView forSurplus, String period) {
        // Strip the day portion.
        forPayTime.setText(period.substring(0, 7));
        String chargeTermNo = forPaySeqNo.getText().toString();
        if (!TextUtils.isEmpty(chargeTermNo)) {
            queryLastSurplus(chargeTermNo, forPayTime.getText().toString(), forSurplus);
        }
    }

    /**
     * 提交前校验必填项
     */
    private boolean validateRequiredRows(ViewGroup targetLayout) {
        // Scans only the sheet's children up to and including the bank-account row, since invoice
        // cards are checked by validateInvoiceRow. A row is required when its more_key label
        // starts with "*". The first empty required value is shaken and reported using the label
        // without its star.
        View spaceLine = (View) bankAccountView.getParent();
        for (int i = 0; i <= targetLayout.indexOfChild(spaceLine); i++) {
            View child = targetLayout.getChildAt(i);
            if (child instanceof LinearLayout) {
                TextView labelView = (TextView) child.findViewById(R.id.more_key);
                TextView valView = (TextView) child.findViewById(R.id.more_value);
                if (labelView != null && valView != null) {
                    if (labelView.getText().toString().startsWith("*")) {
                        if (TextUtils.isEmpty(valView.getText())) {
                            startErrorShake(valView);
                            uploadFile("" + labelView.getText().toString().substring(1) + "");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 提示文本
     */
    private void uploadFile(String string) {
        // Shows the text as a short toast. Every validation failure in the client sheet is
        // reported through it.
        ToastUtils.s(activity, string);
    }

    /**
     * Returns null rather than an empty list when there is no detail or no drawing file. Each file
     * becomes a model with a formatted size and the mobile download path.
     */
    protected List<BMDetailAttatchModel> buildAttachModels(TaxDetailResult data) {
        if (data == null || CommonUtils.isListEmpty(data.drawFiles)) {
            return null;
        }
        List<BMDetailAttatchModel> attatches = new ArrayList<>();
        for (MMDetailResult.NmaFileBean item : data.drawFiles) {
            BMDetailAttatchModel attatch = new BMDetailAttatchModel();
            attatch.setShowName(item.fileName);
            attatch.setFileType(item.fileType);
            attatch.setFileSize(FileUtils2.formatFileSize(item.fileSize));
            attatch.setDownPath(item.mobileFilePath);
            attatch.setId(item.id);
            attatches.add(attatch);
        }
        return attatches;
    }

    /**
     * Rebuilds the whole attachment area. It clears firstLinearLayout and recreates all six lists
     * from data, discarding uploads and deletions made since the previous call. Each group keeps a
     * display list and a parallel id list, and a deletion removes the same index from both. The
     * drawing group is editable under openFilePicker(), while the customer and proof groups are
     * editable under scrollToTop().
     */
    public void bindDetailSections(TaxDetailResult data) {
        super.onAttachReady(data);
        binding.firstLinearLayout.removeAllViews();
        drawFileList = new ArrayList<>();
        customerFileList = new ArrayList<>();
        proveFileList = new ArrayList<>();
        drawFileIds = new ArrayList<>();
        customerFileIds = new ArrayList<>();
        proveFileIds = new ArrayList<>();

        // First group: drawing files, added with attachType "1".
        View categoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchTitle1 = categoryView.findViewById(R.id.attatch_title);
        NoScrollListview bmListView = categoryView.findViewById(R.id.bm_list_attatch);
        ImageView addImg1 = categoryView.findViewById(R.id.addImage);
        if (openFilePicker()) {
            attatchTitle1.setText("\u9644\u4ef6\u4e0a\u4f20\uff1a(\u957f\u6309\u53ef\u5220\u9664)");
            addImg1.setVisibility(View.VISIBLE);
        } else {
            attatchTitle1.setText("");
            addImg1.setVisibility(View.GONE);
        }

        addImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the chooser opens, since the upload result is routed by it.
                attachType = "1";
                openFilePicker2();
            }
        });
        List<MMDetailResult.NmaFileBean> drawFiles = new ArrayList<>();
        // A null or empty server list falls back to an empty local list, so the loop simply does
        // nothing.
        List<MMDetailResult.NmaFileBean> tempdrawFiles = data.drawFiles != null && data.drawFiles.size() > 0 ? data.drawFiles : drawFiles;
        for (MMDetailResult.NmaFileBean item : tempdrawFiles) {
            BMDetailAttatchModel attatch = new BMDetailAttatchModel();
            attatch.setShowName(item.fileName);
            attatch.setFileType(item.fileType);
            attatch.setFileSize(FileUtils2.formatFileSize(item.fileSize));
            attatch.setDownPath(item.mobileFilePath);
            attatch.setId(item.id);
            drawFileList.add(attatch);

            BMDetailAttatchModel temp = new BMDetailAttatchModel();
            temp.setId(item.id);
            drawFileIds.add(temp);
        }

        drawAdapter = new AttachmentAdapter2(activity, drawFileList, "");
        bmListView.setAdapter(drawAdapter);
        if (openFilePicker()) {
            drawAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("", "\u786e\u8ba4\u8981\u5220\u9664\u8fd9\u4e2a\u9644\u4ef6\u5417\uff1f", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing the same index from both lists keeps ids aligned with what
                            // is shown, and the count badge is recomputed afterwards.
                            drawFileList.remove(position);
                            drawFileIds.remove(position);
                            drawAdapter.notifyDataSetChanged();
                            setupScrollListener();
                        }
                    });
                }
            });
        }
        binding.firstLinearLayout.addView(categoryView);

        // Second group: customer sign-off files, uploaded with attachType "2". Its visibility is
        // later controlled by invoiceState and onComplete.
        customerCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchTitle2 = customerCategoryView.findViewById(R.id.attatch_title);
        NoScrollListview bmListView2 = customerCategoryView.findViewById(R.id.bm_list_attatch);
        ImageView addImg2 = customerCategoryView.findViewById(R.id.addImage);
        if (scrollToTop()) {
            attatchTitle2.setText("\u5ba2\u6237\u7b7e\u6536\u8bc1\u660e\uff1a(\u957f\u6309\u53ef\u5220\u9664)");
            addImg2.setVisibility(View.VISIBLE);
        } else {
            attatchTitle2.setText("");
            addImg2.setVisibility(View.GONE);
        }
        addImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachType = "2";
                openFilePicker2();
            }
        });
        List<MMDetailResult.NmaFileBean> customers = new ArrayList<>();
        List<MMDetailResult.NmaFileBean> tempCustomers = data.customers != null && data.customers.size() > 0 ? data.customers : customers;
        for (MMDetailResult.NmaFileBean item : tempCustomers) {
            BMDetailAttatchModel attatch = new BMDetailAttatchModel();
            attatch.setShowName(item.fileName);
            attatch.setFileType(item.fileType);
            attatch.setFileSize(FileUtils2.formatFileSize(item.fileSize));
            attatch.setDownPath(item.mobileFilePath);
            attatch.setId(item.id);
            customerFileList.add(attatch);

            BMDetailAttatchModel temp = new BMDetailAttatchModel();
            temp.setId(item.id);
            customerFileIds.add(temp);
        }
        customerAdapter = new AttachmentAdapter2(activity, customerFileList, "");
        bmListView2.setAdapter(customerAdapter);
        if (scrollToTop()) {
            customerAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("", "\u786e\u8ba4\u8981\u5220\u9664\u8fd9\u4e2a\u9644\u4ef6\u5417\uff1f", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            customerFileList.remove(position);
                            customerFileIds.remove(position);
                            customerAdapter.notifyDataSetChanged();
                            setupScrollListener();
                        }
                    });
                }
            });
        }
        binding.firstLinearLayout.addView(customerCategoryView);

        // Third group: proof files, uploaded with attachType "3". Its visibility follows the
        // customer group.
        proveCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchTitle3 = proveCategoryView.findViewById(R.id.attatch_title);
        NoScrollListview bmListView3 = proveCategoryView.findViewById(R.id.bm_list_attatch);
        ImageView addImg3 = proveCategoryView.findViewById(R.id.addImage);
        if (scrollToTop()) {
            attatchTitle3.setText("\u5230\u8d26\u8bc1\u660e\uff1a(\u957f\u6309\u53ef\u5220\u9664)");
            addImg3.setVisibility(View.VISIBLE);
        } else {
            attatchTitle3.setText("");
            addImg3.setVisibility(View.GONE);
        }
        addImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachType = "3";
                openFilePicker2();
            }
        });
        List<MMDetailResult.NmaFileBean> prove = new ArrayList<>();
        List<MMDetailResult.NmaFileBean> tempProve = data.prove != null && data.prove.size() > 0 ? data.prove : prove;
        for (MMDetailResult.NmaFileBean item : tempProve) {
            BMDetailAttatchModel attatch = new BMDetailAttatchModel();
            attatch.setShowName(item.fileName);
            attatch.setFileType(item.fileType);
            attatch.setFileSize(FileUtils2.formatFileSize(item.fileSize));
            attatch.setDownPath(item.mobileFilePath);
            attatch.setId(item.id);
            proveFileList.add(attatch);

            BMDetailAttatchModel temp = new BMDetailAttatchModel();
            temp.setId(item.id);
            proveFileIds.add(temp);
        }
        proveAdapter = new AttachmentAdapter2(activity, proveFileList, "");
        bmListView3.setAdapter(proveAdapter);
        if (scrollToTop()) {
            proveAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("", "\u786e\u8ba4\u8981\u5220\u9664\u8fd9\u4e2a\u9644\u4ef6\u5417\uff1f", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            proveFileList.remove(position);
                            proveFileIds.remove(position);
                            proveAdapter.notifyDataSetChanged();
                            setupScrollListener();
                        }
                    });
                }
            });
        }
        binding.firstLinearLayout.addView(proveCategoryView);

        // Both groups start visible only when invoiceState is "1" on the start-confirm node. After
        // that, onComplete toggles them when the "invoice" choice changes.
        if ("1".equals(invoiceState) && "nzzsfp.fboos_start_confirm".equals(location)) {
            customerCategoryView.setVisibility(View.VISIBLE);
            proveCategoryView.setVisibility(View.VISIBLE);
        } else {
            customerCategoryView.setVisibility(View.GONE);
            proveCategoryView.setVisibility(View.GONE);
        }

        // 更新附件个数的显示
        setupScrollListener();
    }

    /**
     * Shows the combined count of the three groups on both tint labels and hides them at zero. For
     * example, 2 drawings, 1 customer file and 0 proofs show "3". The lists must already exist, so
     * this cannot run before bindDetailSections.
     */
    private void setupScrollListener() {
        int total = drawFileList.size() + customerFileList.size() + proveFileList.size();
        if (total > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(total + "");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(total + "");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);

        }
    }

    /**
     * 自定义业务打开文件选择的条件
     */
    private boolean openFilePicker() {
        // Edit condition for the main rows, the client section and the drawing attachments, which
        // requires position 0.
        return "".equals(location) && 0 == position;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    private boolean scrollToTop() {
        // Edit condition for the start-confirm node at position 0. It enables the customer and
        // proof groups, the "invoice" row clearing, and their visibility toggling in onComplete.
        return "nzzsfp.fboos_start_confirm".equals(location) && 0 == position;
    }

    private boolean loadThemeBackground() {
        // Constant true, so both client-sheet buttons always show and outside taps never close the
        // sheet.
        return true;
    }

    /**
     * Created once in refreshClientSection over the detail's client list. isUploadPending sends
     * its items.
     */
    BindingAdapter<TaxDetailResult.TaxInvoiceClientsBean> clientAdapter;
    private ListView clientListView;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Looks up a stored client by the typed name. A non-null result overwrites address, bank,
        // taxpayer code, account and phone in the sheet last built. Each change starts a new
        // request and replaces subscription, and errors are ignored.
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> onePage = new HashMap<>();
        onePage.put("clientName", s.toString());
        paramsMap.put("jsonName", "TaxInvoiceClient");
        paramsMap.put("", detailParam);
        paramsMap.put("TaxInvoiceClient", onePage);
        paramsMap.put("appCode", "");
        subscription = ApiClient.getTokenApi()
                .getTaxClient("taxInvoiceForm$api$findClientByClientName", paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o1) {
                        handleResult((NCResult) o1);
                    }

                    public void handleResult(NCResult<TaxDetailResult.TaxInvoiceClientsBean> result) {
                        if (result != null && result.data != null) {
                            addressView.setText(result.data.address);
                            bankNameView.setText(result.data.bankName);
                            taxpayerCodeView.setText(result.data.taxpayerCode);
                            bankAccountView.setText(result.data.bankCardAccount);
                            phoneView.setText(result.data.phone);
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o1) {
                        handleThrowable((Throwable) o1);
                    }

                    public void handleThrowable(Throwable throwable) {

                    }
                });
    }

    /*
     * Queries the last surplus money for the given charge term number and period.
     * */
    private void queryLastSurplus(String chargeTermNo, String periodYearMonth, TextView forSurplus) {
        // Sends the charge term, period and current form id together with every detailParam field
        // flattened by objectFieldsToMap. If flattening throws, the request goes out without those
        // fields. The loading indicator shown here is hidden by both result handlers.
        HashMap<String, Object> paramsMap = new HashMap<>();
        Map paramMap = new HashMap();
        paramMap.put("chargeTermNo", chargeTermNo);
        paramMap.put("periodYearMonth", periodYearMonth);
        paramMap.put("currFormId", ((TaxDetailResult) getData()).id);
        try {
            paramMap.putAll(CommonUtils.objectFieldsToMap(detailParam));
        } catch (Exception e) {
        }

        paramsMap.put("", paramMap);
        paramsMap.put("appCode", "");
        showDefaultLoading();
        subscription = ApiClient.getTokenApi()
                .getMap("taxInvoiceForm$api$findLastSurplusMoney", paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> applySurplusResult(forSurplus, result), throwable -> applySurplusError(forSurplus, throwable));
    }

    private void applySurplusResult(TextView forSurplus, NCResult result) {
        hideLoading();
        // A missing map or key shows "0", and so does a key whose value is null. Otherwise the
        // value's text is shown as the surplus.
        if (result.data != null && ((HashMap) result.data).containsKey("lastSurplusMoney")) {
            Object lastSurplus = ((HashMap) result.data).get("lastSurplusMoney");
            forSurplus.setText(lastSurplus != null ? lastSurplus.toString() : "0");
        } else {
            forSurplus.setText("0");
        }
    }

    /**
     * On any failure the surplus reads "0" rather than keeping a stale figure.
     */
    private void applySurplusError(TextView forSurplus, Throwable throwable) {
        hideLoading();
        forSurplus.setText("0");
    }

    /**
     * Loads the options for dictType and shows them as a single-choice list. "invoiceItemType"
     * uses the item-config endpoint and item names, and every other type uses the dictionary
     * endpoint. The chosen label goes into textView, and its value is stored according to
     * dictType. A make-invoice choice also recomputes needsInvoiceCode and redraws the client
     * section.
     */
    private void showDictPicker(String dictType, TextView textView, Object targetData, TextView forRate) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        Map paramMap = new HashMap();
        paramMap.put("dictType", dictType);
        paramMap.put("source", "MOBILE");
        paramMap.put("currentUserCode", AppState.getEncryptedUserId());
        paramsMap.put("", paramMap);
        paramsMap.put("appCode", "");
        showDefaultLoading();
        final boolean isItem = "invoiceItemType".equals(dictType);
        subscription = ApiClient.getTokenApi()
                .getTaxOptionArrayData(isItem ? "itemconfig$api$findItemConfigDictNew" : "queryDictValue$api$queryByType", paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o1) {
                        handleResult((NCResult) o1);
                    }

                    public void handleResult(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        List<NameValueBean> tempList = result.data;
                        showSingleChoiceDialog("",
                                NameValueBean.getStrings(tempList, isItem ? "itemTypeName" : "name"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which indexes the same list the labels were built from,
                                        // so the label and value always belong to one entry.
                                        NameValueBean temp = tempList.get(which);
                                        textView.setText(isItem ? temp.itemTypeName : temp.name);
                                        String value = temp.value;
                                        switch (dictType) {
                                            case "makeInvoiceType":
                                            // Both make-invoice dictionaries store into the same
                                            // paramMap key that the client sheet and invoice cards
                                            // read.
                                            case "xfkpType":
                                                TaxXianQuDetailActivity.this.paramMap.put("makeInvoiceTypeValue", value);
                                                break;
                                            case "invoiceType":
                                                TaxXianQuDetailActivity.this.paramMap.put("invoiceTypeValue", value);
                                                break;
                                            // For an item type, the bean gets the value and the
                                            // rate view gets the item's tax rate, which
                                            // validateInvoiceRow later copies into taxRateType.
                                            case "invoiceItemType":
                                                ((TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean) targetData).invoiceItemTypeValue = value;
                                                if (forRate != null) {
                                                    forRate.setText(temp.taxRateType);
                                                }
                                                break;
                                            case "taxRateType":
                                                ((TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean.TaxRateBean) targetData).taxRateTypeValue = value;
                                                break;
                                        }
                                        // The picker opened for companies other than "01" passes
                                        // the literal tested in the else-if branch. Either
                                        // make-invoice picker therefore recomputes the flag and
                                        // toggles between the client list and the code rows.
                                        if ("makeInvoiceType".equals(dictType)) {
                                            //判断是否展示出发票代码和发票号码
                                            TaxXianQuDetailActivity.this.needsInvoiceCode = !("005".equals(value) || "006".equals(value));
                                            refreshClientSection(!("005".equals(value) || "006".equals(value)));
                                        } else if ("".equals(dictType)) {
                                            TaxXianQuDetailActivity.this.needsInvoiceCode = !("005".equals(value) || "006".equals(value));
                                            refreshClientSection(!("005".equals(value) || "006".equals(value)));
                                        }

                                    }
                                });
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o1) {
                        handleThrowable((Throwable) o1);
                    }

                    public void handleThrowable(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The red background appears as the shake starts and is removed in onAnimationEnd.
        if (null != errorView) {
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the tint and releases errorView so a later shake starts clean.
        if (null != errorView) {
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * errorView holds the most recent target, and the end callback clears whichever field it holds
     * at that moment.
     */
    private void startErrorShake(TextView targetView) {
        errorView = targetView;
        errorView.startAnimation(shakeAnimation);
    }

    private Animation shakeAnimation;

    /**
     * Each group has a display list for its adapter and an id-only list for submission. Both are
     * recreated by bindDetailSections and must stay index-aligned for deletions to remove the
     * right id.
     */
    private List<BMDetailAttatchModel> drawFileList;
    AttachmentAdapter2 drawAdapter;
    private List<BMDetailAttatchModel> drawFileIds;

    private List<BMDetailAttatchModel> customerFileList;
    AttachmentAdapter2 customerAdapter;
    private List<BMDetailAttatchModel> customerFileIds;

    private List<BMDetailAttatchModel> proveFileList;
    AttachmentAdapter2 proveAdapter;
    private List<BMDetailAttatchModel> proveFileIds;

    /**
     * Request code 178 is matched in onActivityResult, and attachType must already name the target
     * group.
     */
    private void openFilePicker2() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u4e00\u4e2a\u6587\u4ef6\u4e0a\u4f20"), 178);
    }

    /**
     * Uploads the chosen file as multipart. The encoded name is cut to its last 20 characters, so
     * a 25-character name keeps characters 5 to 24. On success the first returned file goes into
     * the group named by attachType, with an http anonymous path preferred for download. uploading
     * is cleared on both success and failure.
     */
    private void uploadAttachment(String path) {
        setBottomButtons(true, "");
        uploading = true;
        File file = new File(path);
        HashMap<String, String> moreParams = new HashMap<>();
        moreParams.put("currentUserCode", AppState.getEncryptedUserId());
        moreParams.put("appcode", "");
        moreParams.put("", "contract");
        moreParams.put("pmInsTypePart", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> filePart = new HashMap<>();
        String fileName = FileUtils2.encodeFileName(file);
        if (!TextUtils.isEmpty(fileName) && fileName.length() > 20) {
            fileName = fileName.substring(fileName.length() - 20);
        }
        // The map key embeds the part's filename in its Content-Disposition, which is how the name
        // reaches the server with this multipart map.
        filePart.put("files\"; filename=\"" + (fileName), requestBody);
        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(moreParams, filePart)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o1) {
                        handleResult((NCResult) o1);
                    }

                    public void handleResult(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("\u4e0a\u4f20\u9644\u4ef6\u6210\u529f", Prompt.SUCCESS);
                        switch (attachType) {
                            case "1":
                                if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    MMDetailResult.NmaFileBean item = result.data.sysFiles.get(0);
                                    BMDetailAttatchModel attatch = new BMDetailAttatchModel();
                                    attatch.setShowName(item.fileName);
                                    attatch.setFileType(item.fileType);
                                    attatch.setFileSize(FileUtils2.formatFileSize(item.fileSize));
                                    // A null or non-http anonymous path falls back to the mobile
                                    // path, matching what the server lists provide.
                                    String downloadWord = item.anonymousFilePath;
                                    if (downloadWord == null || !downloadWord.startsWith("http")) {
                                        downloadWord = item.mobileFilePath;
                                    }
                                    attatch.setDownPath(downloadWord);
                                    attatch.setId(item.id);
                                    drawFileList.add(attatch);

                                    BMDetailAttatchModel temp = new BMDetailAttatchModel();
                                    temp.setId(item.id);
                                    drawFileIds.add(temp);
                                }
                                drawAdapter.notifyDataSetChanged();
                                break;
                            case "2":
                                if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    MMDetailResult.NmaFileBean item = result.data.sysFiles.get(0);
                                    BMDetailAttatchModel attatch = new BMDetailAttatchModel();
                                    attatch.setShowName(item.fileName);
                                    attatch.setFileType(item.fileType);
                                    attatch.setFileSize(FileUtils2.formatFileSize(item.fileSize));
                                    String downloadWord = item.anonymousFilePath;
                                    if (downloadWord == null || !downloadWord.startsWith("http")) {
                                        downloadWord = item.mobileFilePath;
                                    }
                                    attatch.setDownPath(downloadWord);
                                    attatch.setId(item.id);
                                    customerFileList.add(attatch);

                                    BMDetailAttatchModel temp = new BMDetailAttatchModel();
                                    temp.setId(item.id);
                                    customerFileIds.add(temp);
                                }
                                customerAdapter.notifyDataSetChanged();
                                break;
                            case "3":
                                if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    MMDetailResult.NmaFileBean item = result.data.sysFiles.get(0);
                                    BMDetailAttatchModel attatch = new BMDetailAttatchModel();
                                    attatch.setShowName(item.fileName);
                                    attatch.setFileType(item.fileType);
                                    attatch.setFileSize(FileUtils2.formatFileSize(item.fileSize));
                                    String downloadWord = item.anonymousFilePath;
                                    if (downloadWord == null || !downloadWord.startsWith("http")) {
                                        downloadWord = item.mobileFilePath;
                                    }
                                    attatch.setDownPath(downloadWord);
                                    attatch.setId(item.id);
                                    proveFileList.add(attatch);

                                    BMDetailAttatchModel temp = new BMDetailAttatchModel();
                                    temp.setId(item.id);
                                    proveFileIds.add(temp);
                                }
                                proveAdapter.notifyDataSetChanged();
                                break;
                        }
                        setupScrollListener();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o1) {
                        handleThrowable((Throwable) o1);
                    }

                    public void handleThrowable(Throwable throwable) {
                        uploading = false;
                        activity.showMessage("" + throwable.getMessage());
                    }
                });
    }

    /**
     * 178 is the file chooser: a resolved path is uploaded, and otherwise a message is shown. 1101
     * with result 1102 is the client list, whose extras fill the sheet built last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        if (requestCode == 178 && resultCode == RESULT_OK) {
            Uri uri = data1.getData();
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            if (filePath != null) {
                uploadAttachment(filePath);
            } else {
                activity.showMessage("\u6587\u4ef6\u8def\u5f84\u83b7\u53d6\u5931\u8d25");
            }
        } else if (requestCode == 1101 && resultCode == 1102) {
            // Without extras nothing is changed. With them, all six client fields are overwritten
            // together.
            if (data1 != null) {
                clientNameView.setText(data1.getStringExtra("clientName"));
                addressView.setText(data1.getStringExtra("address"));
                taxpayerCodeView.setText(data1.getStringExtra("taxpayerCode"));
                phoneView.setText(data1.getStringExtra("phone"));
                bankNameView.setText(data1.getStringExtra("bankName"));
                bankAccountView.setText(data1.getStringExtra("bankCardAccount"));
            }
        }
    }
}
