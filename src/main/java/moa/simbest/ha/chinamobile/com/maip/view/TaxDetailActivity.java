/*
 * Shows or creates a tax invoice application and collects its form values for submission. In
 * create mode it fetches a new serial number and builds an empty form. Otherwise it loads the form
 * detail and the opinion history together and hands both to the base activity. bindDetail builds
 * the rows through EditUtil, and fields can be edited only at the start node with position 0.
 * Dictionary picks, form values and the client list are gathered in extraParams, which finishBack
 * passes to TaxSubmitActivity together with param. Fields such as clientNameView are rebound each
 * time a client dialog opens.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BindingAdapter;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.ext.EUExtKt;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.TaxDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Listens to the shake animation so it can highlight an invalid field while it shakes, and watches
 * the client-name field so it can look up matching client details.
 */
public class TaxDetailActivity extends NewBaseDetailActivity<TaxDetailResult>
        implements Animation.AnimationListener, TextWatcher {

    /**
     * Read from the "isCreate" extra; picks the create-info request over the detail request, and
     * makes finishBack and isUploadPending send the form values.
     */
    private boolean isCreate;
    private String taskType, notificationId, processDefName, processInstId, workItemId, location;
    /**
     * Read from the "pos" extra. An odd value gives taskType "join" and disables the FAB; fields
     * are editable only when it is 0.
     */
    private int position;
    /**
     * Form values keyed by field name. createDeferred seeds it from the detail's String fields,
     * dictionary picks and isUploadPending update it, and finishBack sends it as "mapP".
     */
    private HashMap<String, Object> extraParams;
    private List<MMSuggResult> suggestions;
    /**
     * Built in requestData and sent as "kv" in later requests; onDetailLoaded sets its form id
     * from the loaded detail.
     */
    private NCDetailParam param;
    private EditUtil editUtil;
    private String trueName, createDept;
    /**
     * Deep copy of the data taken when a client dialog opens; pressing cancel restores it.
     */
    private TaxDetailResult tempResult;
    /**
     * Set when a client is saved or deleted; from then on finishBack and isUploadPending treat the
     * form as they do in create mode.
     */
    boolean clientChanged;
    private RadioGroup enterpriseGroup;
    private ListView clientListView;
    private RelativeLayout clientLayout;
    BindingAdapter clientAdapter;
    private Animation shakeAnim;
    /**
     * Views of the client dialog opened most recently, rebound on each showClientDialog call.
     * errorView holds the field being shaken until its animation ends.
     */
    private TextView clientNameView, taxpayerCodeView, addressView, phoneView, bankNameView, bankAccountView, errorView;
    /**
     * The four invoice-reference rows; each is created once and then only shown or hidden as the
     * make-invoice type changes.
     */
    private LinearLayout invoiceCodeRow, invoiceNumberRow, makeDateRow, oldSerialRow;
    /**
     * The latest client-name lookup, cancelled before a new one starts so that only the newest
     * reply fills the fields.
     */
    private Subscription clientSubscription;

    /**
     * In create mode, or once clients have changed, it fills param's source, location and
     * encrypted user id and attaches extraParams. Otherwise only the loaded makeInvoiceTypeValue
     * is passed. param is attached in both cases.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, TaxSubmitActivity.class);
        if(isCreate || clientChanged){
            if (param == null) {
                param = new NCDetailParam();
            }
            param.source = "MOBILE";
            param.location = location;
            param.currentUserCode = AppState.getEncryptedUserId();
            intent.putExtra("mapP", extraParams);
        } else{
            intent.putExtra("makeInvoiceTypeValue", getData().makeInvoiceTypeValue);
        }
        return intent.putExtra("param", param);
    }

    /**
     * Returns true, which blocks the upload, when any collected form value is an empty string; a
     * prompt is shown first. For example, an applyDate of "" stops it here and nothing is merged.
     * When every value is filled, they go into extraParams before the base check runs.
     */
    @Override
    public boolean isUploadPending() {
        if(isCreate || clientChanged){
            HashMap<String, String> formValues = editUtil.getFormValues();
            for(String key: formValues.keySet()){
                Object o = formValues.get(key);
                if(o instanceof String && TextUtils.isEmpty((String) o)){
                    showMessage("请填写所有可编辑项");
                    return true;
                }
            }
            extraParams.putAll(formValues);
            // The client list is attached only while the client section is visible, that is, when
            // the chosen make-invoice type is neither "005" nor "006".
            if(clientChanged && clientLayout.getVisibility() == View.VISIBLE){
                extraParams.put("taxInvoiceClients", clientAdapter.getItems());
            }
        }
        return super.isUploadPending();
    }

    /**
     * Read before any data request; everything later depends on the location and position set
     * here.
     */
    @Override
    protected void readIntent(Intent intent) {
        isCreate = intent.getBooleanExtra("isCreate", false);
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // Position parity picks the task type: pos 3 gives "join", pos 0 or 2 gives "task".
        taskType = (position % 2 != 0) ? "join" : "task";
        if(isCreate){
            trueName = intent.getStringExtra("truename");
            createDept = intent.getStringExtra("createDept");
            // Forcing the start location, together with position 0, makes setupScrollListener
            // return true, so a new form is editable.
            location = "nzzsfp.start";
        }
        // One shared animation is used for all field errors; this activity's listener colours and
        // then clears errorView.
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnim.setAnimationListener(this);
    }

    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Both branches send the same kv, with appCode "nzzsfp" and param under "kv".
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "nzzsfp");
        param = new NCDetailParam(processInstId, workItemId, location, processDefName,
                taskType, notificationId);
        kv.put("kv", param);
        if(isCreate){
            //创建
            loadCreateInfo(kv);
        } else{
            //详情
            subscription = Observable.zip(ApiClient.getTokenApi().getTaxDetail("taxInvoiceForm$api$getFormDetail", kv),
                    ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", kv),
                    TaxDetailActivity::zipResults)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDetailLoaded, this::onLoadError);
        }
    }

    private static NCDetailZipResult zipResults(NCResult detailRlt, NCResult suggRlt){
        return new NCDetailZipResult(detailRlt.data, suggRlt.data);
    }

    /**
     * suggestions is stored before the null check, so the history is kept even if the detail is
     * missing.
     */
    private void onDetailLoaded(NCDetailZipResult zipRlt){
        suggestions = (List<MMSuggResult>) zipRlt.suggs;
        if (zipRlt.detail == null) {
            //详情为空也按错误处理
            handleError(new APIException(500, "服务器返回详情为空"));
        } else {
            // The form id has to be on param before onDataLoaded, because the surplus and client
            // lookups send param's fields later.
            param.setFormId(((TaxDetailResult)zipRlt.detail).id);
            //非新建
            onDataLoaded((TaxDetailResult) zipRlt.detail);
        }
    }

    private void onLoadError(Throwable e){
        handleError(e);
    }

    /**
     * Copies every String-valued field declared on the data's runtime class into extraParams under
     * the field's name. Null values, lists and fields inherited from superclasses are skipped. A
     * field whose read throws is logged and skipped.
     */
    private void createDeferred(){
        //将详情中的字符串字段写入提交参数
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        TaxDetailResult data = getData();
        Class<? extends TaxDetailResult> clazz = data.getClass();
        Field[] declaredFields = clazz.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            try {
                Object o = declaredField.get(data);
                if(o instanceof String){
                    extraParams.put(declaredField.getName(), o);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadCreateInfo(HashMap<String, Object> kv) {
        subscription = ApiClient.getTokenApi().getTaxCreateInfo("taxInvoiceForm$api$getSerialNum", kv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCreateInfo, this::onCreateInfoError);
    }
    /**
     * Builds a blank result holding only the fetched serial number and the applicant name and
     * department passed in the intent.
     */
    private void onCreateInfo(NCResult result){
        TaxDetailResult create = new TaxDetailResult();
        create.serialNum = (String) ((Map) result.data).get("serialNum");
        create.applyUserTrueName = trueName;
        create.applyUserDepartName = createDept;
        onDataLoaded(create);
    }

    private void onCreateInfoError(Throwable e){
        handleError(e);
    }

    /**
     * createDeferred runs first so that extraParams exists and holds the loaded values before the
     * client section checks them. editUtil must be built before any row is added.
     */
    @Override
    protected void bindDetail(TaxDetailResult data) {
        createDeferred();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        boolean scroll = setupScrollListener();
        binding.selectableTextTwo.setText(isCreate?"开具发票申请":data.title);
        binding.selectableTextOne.setText("工单编号："+data.serialNum);
        editUtil.addReadOnlyRow("申请人：", "applyUserTrueName", data.applyUserTrueName);
        editUtil.addReadOnlyRow("申请人部门：", "applyUserDepartName", data.applyUserDepartName);
        // Option rows get a click listener only when editable; a click opens the dictionary picker
        // and writes the chosen value into extraParams.
        editUtil.addOptionRow("开票类型：", "makeInvoiceTypeName", data.makeInvoiceTypeName, !scroll?null:new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDict("makeInvoiceType", (TextView) v, null);
            }
        });
        editUtil.addOptionRow("发票类型：", "invoiceTypeName", data.invoiceTypeName, !scroll?null:new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDict("invoiceType", (TextView) v, null);
            }
        });
        // invoice is false only when makeInvoiceTypeValue is "005" or "006"; any other value,
        // including null, gives true.
        boolean invoice = !("005".equals(data.makeInvoiceTypeValue) || "006".equals(data.makeInvoiceTypeValue));
        // The default expected completion time is now plus 1000 × 60 × 60 × 24 × 3 = 259,200,000
        // ms, which is three days.
        editUtil.addEditableDateField(scroll, EditUtil.EditType.time, "期望完成时间：", "applyDate", data.applyDate, System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 3, 0L, null);
        editUtil.addConditionalField("开票缘由：", "makeInvoiceReason", data.makeInvoiceReason, scroll);
        createClientDeferred(invoice);
    }

    /**
     * Runs from bindDetail and again after each make-invoice type pick. Every view is created only
     * when its field is null, so later calls just switch visibility between the client section and
     * the four invoice-reference rows.
     */
    private void createClientDeferred(boolean invoice){
        TaxDetailResult data = getData();
        boolean scroll = setupScrollListener();
        // The client section is built only when the form is editable or the detail already has
        // clients.
        if(scroll || !CommonUtils.isListEmpty(data.taxInvoiceClients)){
            if(clientLayout == null){
                // Adding a client needs both invoiceTypeValue and makeInvoiceTypeValue in
                // extraParams. The new client defaults to enterprise "是" and joins the adapter
                // list before its dialog opens. When a value is missing, the make-invoice type
                // prompt comes before the invoice type prompt.
                clientLayout = editUtil.addTitleView("客户信息"+(scroll?"(长按可删除)":""), R.color.white, 0, 0, true, !scroll?null:new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(EUExtKt.hasItem(extraParams, "invoiceTypeValue") && EUExtKt.hasItem(extraParams, "makeInvoiceTypeValue")){
                            TaxDetailResult.TaxInvoiceClientsBean client = new TaxDetailResult.TaxInvoiceClientsBean();
                            client.isenterprise = "是";
                            clientAdapter.getItems().add(client);
                            showClientDialog(client, true);
                            return;
                        }
                        if(!EUExtKt.hasItem(extraParams, "makeInvoiceTypeValue")){
                            showMessage("请先选择开票类型");
                            return;
                        }
                        showMessage("请先选择发票类型");
                    }
                });
            }
            if(clientAdapter == null){
                // The adapter is backed by the detail's taxInvoiceClients list. Each row shows the
                // client name, address and taxpayer code, with an arrow icon aligned right and
                // centred vertically.
                clientAdapter = new BindingAdapter<TaxDetailResult.TaxInvoiceClientsBean>(activity, getData().taxInvoiceClients) {
                    @Override
                    protected void bindItem(TaxDetailResult.TaxInvoiceClientsBean item, ItemCcpndetailListBinding binding) {
                        binding.subtitle.setVisibility(View.VISIBLE);
                        binding.title.setText(item.clientName);
                        binding.subtitle.setText("客户地址："+item.address);
                        binding.apartment.setText("纳税人识别号："+item.taxpayerCode);
                        binding.attachment.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        binding.attachment.setLayoutParams(params);
                        binding.attachment.setImageResource(R.drawable.icon_next);
                    }
                };
            }
            if(clientListView == null){
                clientListView = editUtil.addListView(clientAdapter);
                // Tapping a client opens its dialog, editable only under the same start-node rule.
                clientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showClientDialog((TaxDetailResult.TaxInvoiceClientsBean) clientAdapter.getItems().get(position), setupScrollListener());
                    }
                });
                // Returns true to consume the long press. Deletion happens only after
                // confirmation, and then removes the item at pos and marks the clients as changed.
                clientListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                        showAlertDialogWithCancel("提示", "是否确认要删除该项?", "确认删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clientChanged = true;
                                clientAdapter.getItems().remove(pos);
                                clientAdapter.notifyDataSetChanged();
                            }
                        });
                        return true;
                    }
                });
            }
        }
        // Takes the fourth footer child as the reason row; adding or reordering rows before it
        // changes which label gets rewritten.
        View neckLayout = getFooterLayout().getChildAt(3);
        TextView more_key = neckLayout.findViewById(R.id.more_key);
        more_key.setText(invoice?"开票缘由：":"申请缘由：");
        if(clientLayout != null){
            clientLayout.setVisibility(invoice?View.VISIBLE:View.GONE);
        }
        if(clientListView != null){
            clientListView.setVisibility(invoice?View.VISIBLE:View.GONE);
        }
        //一次性四个
        if(invoiceCodeRow == null){
            TextView invoiceCodeView = editUtil.addTextField("发票代码：", "invoiceCode", data.invoiceCode, -1, scroll);
            invoiceCodeView.setHint("10位或12位字符");
            invoiceCodeView.setMaxEms(12);
            int childCount = getFooterLayout().getChildCount();
            invoiceCodeRow = (LinearLayout) getFooterLayout().getChildAt(childCount-1);
        }
        if(invoiceNumberRow == null){
            TextView invoiceNumberView = editUtil.addTextField("发票号码：", "invoiceNumber", data.invoiceNumber, -1, scroll);
            invoiceNumberView.setHint("8位字符");
            invoiceNumberView.setMaxEms(8);
            int childCount = getFooterLayout().getChildCount();
            invoiceNumberRow = (LinearLayout) getFooterLayout().getChildAt(childCount-1);
        }
        if(makeDateRow == null){
            editUtil.addEditableDateField(scroll, EditUtil.EditType.time, "开票日期：", "makeDate", data.makeDate, 0L, 0L, null);
            int childCount = getFooterLayout().getChildCount();
            makeDateRow = (LinearLayout) getFooterLayout().getChildAt(childCount-1);
        }
        if(oldSerialRow == null){
            TextView oldSerialNumView = editUtil.addTextField("历史工单编号：", "oldSerialNum", data.oldSerialNum, -1, scroll);
            oldSerialNumView.setHint("请输入原发票工单编号");
            int childCount = getFooterLayout().getChildCount();
            oldSerialRow = (LinearLayout) getFooterLayout().getChildAt(childCount-1);
        }
        // Visibility is the reverse of the client section: "005" or "006" hides the clients and
        // shows these four rows, and any other value does the opposite.
        invoiceCodeRow.setVisibility(invoice?View.GONE:View.VISIBLE);
        invoiceNumberRow.setVisibility(invoice?View.GONE:View.VISIBLE);
        makeDateRow.setVisibility(invoice?View.GONE:View.VISIBLE);
        oldSerialRow.setVisibility(invoice?View.GONE:View.VISIBLE);
    }

    /**
     * Snapshots the data before any edit so that cancel can roll back. Then it builds a bottom
     * sheet holding the client's fields and its invoice rows.
     */
    private void showClientDialog(TaxDetailResult.TaxInvoiceClientsBean client, boolean scroll){
        tempResult = CommonUtils.deepCopy(getData());
        if(getData().taxInvoiceClients == null){
            getData().taxInvoiceClients = new ArrayList<>();
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // openFilePicker returns true, so this evaluates to false and the sheet cannot be closed
        // by touching outside it.
        dialog.setCanceledOnTouchOutside(!scroll && !openFilePicker());
        View view = getLayoutInflater().inflate(R.layout.layout_scroll_only, null);
        final LinearLayout layout = view.findViewById(R.id.more_layout);
        layout.setTag(client.id);
        TextView yes = view.findViewById(R.id.btn_sure);
        TextView no = view.findViewById(R.id.btn_cancel);
        no.setVisibility(scroll || openFilePicker() ? View.VISIBLE : View.GONE);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setVisibility(scroll || openFilePicker() ? View.VISIBLE : View.GONE);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), layout);
        // Cancel puts back the snapshot taken on entry and reloads the adapter from it, so edits
        // made in this dialog are dropped.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData(tempResult);
                clientAdapter.replaceAll(tempResult.taxInvoiceClients);
                dialog.dismiss();
            }
        });
        // With invoice type "002" there is no enterprise radio group, and every client field keeps
        // its required star.
        boolean zp = "002".equals(extraParams.get("invoiceTypeValue").toString());
        // Checks run in this order: starred fields, taxpayer code length, phone format, then each
        // invoice row. The first failure shakes the field, shows a toast and leaves the dialog
        // open.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!validateClientFields(layout)){
                    return;
                }
                //先校验taxpayerCode和phone
                String code = taxpayerCodeView.getText().toString();
                // An empty code passes, and so do 15 or 18 characters; a 17-character code fails.
                boolean fif = code.length() == 15;
                boolean eig = code.length() == 18;
                if(!TextUtils.isEmpty(code) && !fif && !eig){
                    startErrorAnimation(taxpayerCodeView);
                    uploadFile("纳税人识别号长度不符");
                    return;
                }
                String phone = phoneView.getText().toString();
                // A non-empty phone value passes if it looks like either an e-mail address or a
                // phone number.
                if(!TextUtils.isEmpty(phone) && !StringUtils.isEmailAddress(phone) && !StringUtils.isPhoneNumber(phone)){
                    startErrorAnimation(phoneView);
                    uploadFile("电话格式错误");
                    return;
                }
                clientChanged = true;
                client.clientName = clientNameView.getText().toString();
                client.address = addressView.getText().toString();
                client.bankName = bankNameView.getText().toString();
                client.bankCardAccount = bankAccountView.getText().toString();
                client.phone = phoneView.getText().toString();
                client.taxpayerCode = taxpayerCodeView.getText().toString();
                if(!zp){
                    // A checked id of 1 is stored as "否"; any other id is stored as "是".
                    client.isenterprise = enterpriseGroup.getCheckedRadioButtonId() == 1?"否":"是";
                }
                //逐条校验开票项目
                View lastView = (View) bankAccountView.getParent();
                int index = editUtil.getMoreInfoContainer().indexOfChild(lastView);
                int start = index+3;
                // A client with no invoice rows is refused with a prompt, and the dialog stays
                // open.
                if(layout.getChildCount() > start){
                    for(int which=start; which<layout.getChildCount(); which++){
                        RelativeLayout childAt = (RelativeLayout) layout.getChildAt(which);
                        if(!validateInvoiceRow(childAt, client.invoice.get(which - start))) return;
                    }
                    clientAdapter.notifyDataSetChanged();
                    // A new client is added to the data list only once; a client being edited is
                    // already in it.
                    if(!getData().taxInvoiceClients.contains(client)){
                        getData().taxInvoiceClients.add(client);
                    }
                    dialog.dismiss();
                } else{
                    uploadFile("请至少录入一条开票项目及金额");
                }

            }
        });
        dialog.setContentView(view);
        // Keeps the sheet from being dragged away and clears its background, so only the inflated
        // layout's own styling shows.
        View container = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(container);
        behavior.setHideable(false);
        container.setBackgroundColor(Color.TRANSPARENT);
        editUtil.setMinSpan(15);
        clientNameView = editUtil.addConditionalField("*客户名称：", "clientName", client.clientName, scroll);
        // Each edit of the client name starts a server lookup in afterTextChanged that fills the
        // other client fields.
        clientNameView.addTextChangedListener(this);
        taxpayerCodeView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, scroll, "*纳税人识别号：", "clientName", client.taxpayerCode, -1);
        taxpayerCodeView.setInputType(InputType.TYPE_CLASS_TEXT);
        taxpayerCodeView.setHint("15或18位");
        addressView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, scroll, "*地址：", "address", client.address, -1);
        phoneView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, scroll, "*电话(固话/手机)：", "phone", client.phone, -1);
        phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        bankNameView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, scroll, "*开户行：", "bankName", client.bankName, -1);
        bankAccountView = editUtil.addTypedIndexedField(EditUtil.EditType.text_h, scroll, "*开户行账号：", "bankCardAccount", client.bankCardAccount, -1);
        bankAccountView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // For invoice types other than "002", the address, phone, bank and account fields lose
        // their stars. The taxpayer code's star then follows the radio choice. "是" is checked at
        // index 0.
        if(!zp){
            List<String> logicYesNo = new ArrayList<>();
            logicYesNo.add("是");
            logicYesNo.add("否");
            int checked = "是".equals(client.isenterprise)?0:1;
            RadioGroup.OnCheckedChangeListener listener = (radioGroup, i) -> onEnterpriseChanged(radioGroup, i);
            View rel = editUtil.addRadioGroup(scroll, 0, false, "是否是企业", checked, logicYesNo, listener);
            enterpriseGroup = rel.findViewById(R.id.radio_group);
            setRequiredMark(addressView, false);
            setRequiredMark(phoneView, false);
            setRequiredMark(bankNameView, false);
            setRequiredMark(bankAccountView, false);
        }
        // The invoice section appears when editable or when the client already has invoices. Its
        // title click appends a new invoice, prefilled with the current client name, to both the
        // client's list and the sheet.
        if(scroll || !CommonUtils.isListEmpty(client.invoice)){
            editUtil.addColorDivider(R.color.black_divider);
            View.OnClickListener listener = null;
            if(scroll){
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开具新发票项目
                        TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoice = new TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean();
                        if(client.invoice == null){
                            client.invoice = new ArrayList<>();
                        }
                        client.invoice.add(invoice);
                        invoice.clientName = clientNameView.getText().toString();
                        addInvoiceRow(client, scroll, editUtil, invoice);
                    }
                };
            }
            editUtil.addTitleView("开票项目及金额", R.color.white, 0, 0, false, listener);
            //显示客户下的invoice
            if(!CommonUtils.isListEmpty(client.invoice)){
                for(TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoice: client.invoice){
                    addInvoiceRow(client, scroll, editUtil, invoice);
                }
            }
        }
        dialog.show();
    }

    private void onEnterpriseChanged(RadioGroup radioGroup, int i) {
        LogUtil2.log("当前选中的是："+i);
        // A checked id of 0 makes the taxpayer code required; any other id makes it optional.
        setRequiredMark(taxpayerCodeView, i == 0);
    }

    /**
     * Adds or removes a single leading "*" on the label of the row holding textView;
     * validateClientFields treats a starred label as required. Calling it twice with the same flag
     * changes nothing more, and an empty label is left alone.
     */
    private void setRequiredMark(TextView textView, boolean star){
        LinearLayout parent = (LinearLayout) textView.getParent();
        TextView more_key = parent.findViewById(R.id.more_key);
        String key = more_key.getText().toString();
        if(TextUtils.isEmpty(key)){
            return;
        }
        if(star && !key.startsWith("*")){
            more_key.setText("*"+key);
        } else if(!star && key.startsWith("*")){
            more_key.setText(key.substring(1));
        }
    }

    /**
     * Copies the row's text into invoice before checking, so values are written even when the
     * check fails. The extra fields are read and checked only when their section is visible.
     * Checks go charge number, period, item type, then amount, and it returns false at the first
     * empty one.
     */
    private boolean validateInvoiceRow(RelativeLayout rel, TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoice) {
        TextView rate = rel.findViewById(R.id.value_rate);
        TextView type = rel.findViewById(R.id.value_type);
        TextView count = rel.findViewById(R.id.value_count);
        LinearLayout ll = rel.findViewById(R.id.layout_other);
        invoice.invoiceItemTypeName = type.getText().toString();
        invoice.applyAccount = count.getText().toString();
        invoice.taxRateType = rate.getText().toString();
        if(ll.getVisibility() == View.VISIBLE){
            TextView last = rel.findViewById(R.id.value_last);
            TextView number = rel.findViewById(R.id.value_number);
            TextView date = rel.findViewById(R.id.value_date);
            invoice.lastSurplusMoney = last.getText().toString();
            invoice.chargeTermNo = number.getText().toString();
            invoice.periodYearMonth = date.getText().toString();
            if(TextUtils.isEmpty(invoice.chargeTermNo)){
                uploadFile("请填写计费号");
                startErrorAnimation(number);
                return false;
            }
            if(TextUtils.isEmpty(invoice.periodYearMonth)){
                uploadFile("请选择期间年月");
                startErrorAnimation(date);
                return false;
            }
        }
        if(TextUtils.isEmpty(invoice.invoiceItemTypeName)){
            uploadFile("请选择发票项目类型");
            startErrorAnimation(type);
            return false;
        }
        if(TextUtils.isEmpty(invoice.applyAccount)){
            uploadFile("请填写申请金额");
            startErrorAnimation(count);
            return false;
        }
        return true;
    }

    /**
     * Builds one invoice card and appends it to the dialog. Delete, type picking and amount
     * editing work only when editable, and picking an item type also fills the tax rate.
     */
    private void addInvoiceRow(TaxDetailResult.TaxInvoiceClientsBean client, boolean scroll, EditUtil editUtil, TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoice) {
        RelativeLayout rel = (RelativeLayout) getLayoutInflater().inflate(R.layout.base_detail_moreinfo_card, null);
        //绑定删除事件
        ImageView btn_delete = rel.findViewById(R.id.btn_delete);
        btn_delete.setVisibility(scroll?View.VISIBLE:View.GONE);
        btn_delete.setOnClickListener(v -> removeInvoiceRow(editUtil, client, v));
        TextView rate = rel.findViewById(R.id.value_rate);
        TextView type = rel.findViewById(R.id.value_type);
        type.setText(invoice.invoiceItemTypeName);
        rate.setText(invoice.taxRateType);
        type.setOnClickListener(!scroll?null:v-> pickInvoiceItemType(type, invoice, rate, v));
        EditText count = rel.findViewById(R.id.value_count);
        count.setEnabled(scroll);
        count.setText(invoice.applyAccount);
        //普通发票
        boolean putong = "001".equals(extraParams.get("makeInvoiceTypeValue").toString());
        LinearLayout ll = rel.findViewById(R.id.layout_other);
        if(putong){
            ll.setVisibility(View.VISIBLE);
            TextView name = rel.findViewById(R.id.value_name);
            name.setText(invoice.clientName);
            //联动，拿取本金
            TextView last = rel.findViewById(R.id.value_last);
            last.setText(invoice.lastSurplusMoney);
            TextView number = rel.findViewById(R.id.value_number);
            number.setText(invoice.chargeTermNo);
            number.setEnabled(scroll);
            TextView date = rel.findViewById(R.id.value_date);
            date.setText(invoice.periodYearMonth);
            date.setEnabled(scroll);
            number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String yearMonth = date.getText().toString();
                    if(!TextUtils.isEmpty(yearMonth)){
                        loadSurplusMoney(number.getText().toString(), yearMonth, last);
                    }
                }
            });
            date.setOnClickListener(v -> pickPeriod(date, number, last, v));
        }
        editUtil.addView(rel);
    }

    /**
     * Works out the invoice index with the same offset the save handler uses: a card at 9 with the
     * bank row at 5 gives 9 - 5 - 3 = 1. The list entry is then removed along with the card view.
     */
    private void removeInvoiceRow(EditUtil editUtil, TaxDetailResult.TaxInvoiceClientsBean client, View v){
        View lastView = (View) bankAccountView.getParent();
        View rel = (View) v.getParent();
        int index = editUtil.getMoreInfoContainer().indexOfChild(rel);
        int start = editUtil.getMoreInfoContainer().indexOfChild(lastView);
        int i = index-start-3;
        client.invoice.remove(i);
        editUtil.getMoreInfoContainer().removeView((View) v.getParent());
    }

    private void pickInvoiceItemType(TextView view, TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoice, TextView rate, View v) {
        loadDictAndPick("invoiceItemType", view, invoice, rate);
    }

    private void pickPeriod(TextView period, TextView number, TextView last, View v) {
        createCustomDatePicker(0L, 0L, null, period, s -> onPeriodPicked(period, number, last, s), EditUtil.EditType.time).show();
    }

    /**
     * Keeps only the first seven characters of the picked value, then reloads the surplus if a
     * charge number is already entered.
     */
    private void onPeriodPicked(TextView period, TextView number, TextView last, String yearMonth) {
        yearMonth = yearMonth.substring(0, 7);
        period.setText(yearMonth);
        String number1 = number.getText().toString();
        if(!TextUtils.isEmpty(number1)){
            loadSurplusMoney(number1, period.getText().toString(), last);
        }
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(TaxDetailResult data) {
        if(data == null || CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> models = new ArrayList<>();
        Collections.reverse(suggestions);
        for(MMSuggResult suggResult: suggestions){
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggResult.MODIFIEDTIME);
            model.setApprovingOpinion(suggResult.CONTENT);
            model.setApproverName(suggResult.PRODUCERNAME);
            model.setCurrentNodeName(suggResult.DEPARTMENTNAME+"-"+suggResult.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Sends the typed client name to the server, cancelling any lookup still running. A match
     * fills address, bank, taxpayer code, account and phone but leaves the name unchanged, so it
     * does not set off another lookup. Errors are ignored.
     */
    @Override
    public void afterTextChanged(Editable s) {
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, String> subKv = new HashMap<>();
        subKv.put("clientName", s.toString());
        kv.put("jsonName", "TaxInvoiceClient");
        kv.put("kv", param);
        kv.put("TaxInvoiceClient", subKv);
        kv.put("appCode", "nzzsfp");
        if(clientSubscription != null){
            clientSubscription.unsubscribe();
        }
        subscription = clientSubscription = ApiClient.getTokenApi().getTaxClient("taxInvoiceForm$api$findClientByClientName", kv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<TaxDetailResult.TaxInvoiceClientsBean>) o);
                    }
                    public void onResult(NCResult<TaxDetailResult.TaxInvoiceClientsBean> result){
                        if(result != null && result.data != null){
                            addressView.setText(result.data.address);
                            bankNameView.setText(result.data.bankName);
                            taxpayerCodeView.setText(result.data.taxpayerCode);
                            bankAccountView.setText(result.data.bankCardAccount);
                            phoneView.setText(result.data.phone);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                    public void onError(Throwable e){
                        //勿扰
                    }
                });
    }

    /**
     * Sends the charge number, period and current form id merged with param's fields; if the
     * conversion fails, the request goes out without param's fields. A loading indicator shows
     * until the reply or error arrives.
     */
    private void loadSurplusMoney(String chargeTermNo, String periodYearMonth, TextView last){
        HashMap<String, Object> kv = new HashMap<>();
        Map kv1 = new HashMap<>();
        kv1.put("chargeTermNo", chargeTermNo);
        kv1.put("periodYearMonth", periodYearMonth);
        kv1.put("currFormId", getData().id);
        try {
            kv1.putAll(CommonUtils.objectFieldsToMap(param));
        } catch (Exception e) {
            //转换失败时忽略
        }
        kv.put("kv", kv1);
        kv.put("appCode", "nzzsfp");
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getMap("taxInvoiceForm$api$findLastSurplusMoney", kv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rlt -> this.onSurplusLoaded(last, rlt), e -> this.onSurplusError(last, e));
    }

    private void onSurplusLoaded(TextView last, NCResult result){
        hideLoading();
        // No data, no "lastSurplusMoney" key, or a null value all display "0".
        if(result.data != null && ((HashMap) result.data).containsKey("lastSurplusMoney")){
            Object o = ((HashMap) result.data).get("lastSurplusMoney");
            last.setText(o!=null?o.toString():"0");
        } else{
            last.setText("0");
        }
    }

    /**
     * A failed request also shows "0", so the field is never left holding a stale amount.
     */
    private void onSurplusError(TextView last, Throwable e){
        hideLoading();
        last.setText("0");
    }

    private void pickDict(String dictType, TextView view, Object o) {
        loadDictAndPick(dictType, view, o, null);
    }

    /**
     * Item types come from a different endpoint and are labelled by itemTypeName rather than name.
     */
    private void loadDictAndPick(String dictType, TextView view, Object o, TextView other) {
        //dictType:makeInvoiceType/invoiceType/invoiceItemType/taxRateType
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, String> subKv = new HashMap<>();
        subKv.put("dictType", dictType);
        kv.put("kv", subKv);
        kv.put("appCode", "nzzsfp");
        showDefaultLoading();
        boolean itemType = "invoiceItemType".equals(dictType);
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData(itemType?"itemconfig$api$findItemConfigDictNew":"queryDictValue$api$queryByType", kv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rlt -> this.showDictDialog(itemType, view, dictType, o, other, rlt), this::handleListError);
    }

    private void showDictDialog(boolean itemType, final TextView view, String dictType, Object o, TextView other, NCResult result){
        hideLoading();
        final List<NameValueBean> beans = (List<NameValueBean>) result.data;
        showSingleChoiceDialog("请选择", NameValueBean.getStrings(beans, itemType?"itemTypeName":"name"), (dialog, i) -> applyDictChoice(beans, view, itemType, dictType, o, other, dialog, i));
    }

    /**
     * Shows the chosen label and stores its value where dictType says: on the invoice, on the tax
     * rate, or in extraParams. Only a make-invoice type pick rebuilds the layout. For example,
     * picking "005" hides the client section and shows the four invoice-reference rows.
     */
    private void applyDictChoice(List<NameValueBean> beans, TextView view, boolean itemType, String dictType, Object o, TextView other, DialogInterface dialog, int i){
        NameValueBean bean = beans.get(i);
        view.setText(itemType?bean.itemTypeName:bean.name);
        switch (dictType){
            case "invoiceItemType":
                TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean invoice = (TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean) o;
                invoice.invoiceItemTypeValue = bean.value;
                if(other != null){
                    other.setText(bean.taxRateType);
                }
                break;
            case "taxRateType":
                TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean.TaxRateBean taxRate = (TaxDetailResult.TaxInvoiceClientsBean.InvoiceBean.TaxRateBean) o;
                taxRate.taxRateTypeValue = bean.value;
                break;
            case "makeInvoiceType":
                extraParams.put("makeInvoiceTypeValue", bean.value);
                break;
            case "invoiceType":
                extraParams.put("invoiceTypeValue", bean.value);
                break;
        }
        //开票类型的值变化
        if("makeInvoiceType".equals(dictType)){
            boolean  invoice = !("005".equals(bean.value) || ("006".equals(bean.value)));
            createClientDeferred(invoice);
        }
    }

    private void handleListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * The red background lasts from the start of the shake to its end. Starting a new error before
     * then moves the highlight to the new field.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if(errorView != null){
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(errorView != null){
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void startErrorAnimation(TextView textView){
        errorView = textView;
        textView.startAnimation(shakeAnim);
    }

    /**
     * Checks only the rows from the top down to the bank account row, so invoice cards are not
     * checked here. Rows count as required by their leading star, and the toast names the label
     * without that star.
     */
    private boolean validateClientFields(ViewGroup layout){
        View lastView = (View) bankAccountView.getParent();
        int index = layout.indexOfChild(lastView);
        for(int i=0; i<=index; i++){
            View childAt = layout.getChildAt(i);
            if(!(childAt instanceof LinearLayout)) continue;
            LinearLayout ll = (LinearLayout) childAt;
            TextView more_key = ll.findViewById(R.id.more_key);
            TextView more_value = ll.findViewById(R.id.more_value);
            if(more_key == null || more_value == null) continue;
            if(more_key.getText().toString().startsWith("*") && TextUtils.isEmpty(more_value.getText())){
                startErrorAnimation(more_value);
                uploadFile("请填写【"+more_key.getText().toString().substring(1)+"】");
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the given text as a short toast.
     */
    private void uploadFile(String file){
        ToastUtils.s(activity, file);
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachmentModels(TaxDetailResult data) {
        if(data == null || CommonUtils.isListEmpty(data.drawFiles)) return null;
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for(MMDetailResult.NmaFileBean drawFile: data.drawFiles){
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(drawFile.fileName);
            model.setFileType(drawFile.fileType);
            model.setFileSize(FileUtils2.formatFileSize(drawFile.fileSize));
            model.setDownPath(drawFile.mobileFilePath);
            model.setId(drawFile.id);
            models.add(model);
        }
        return models;
    }

    /**
     * True only at the "nzzsfp.start" location with position 0; create mode forces that location
     * in readIntent.
     */
    private boolean setupScrollListener(){
        //起草环节且为待办时可编辑
        return "nzzsfp.start".equals(location) && position==0;
    }

    /**
     * Returns true, which makes both dialog buttons visible and disables closing the sheet by
     * touching outside it.
     */
    private boolean openFilePicker(){
        return true;
    }
}
