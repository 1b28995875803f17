/*
 * Shows one workflow to-do item, fetched by task id, and lets the user edit the fields the server
 * marks editable before handing the item to GuanxinPreNextActivity. initViews reads the intent
 * extras, binds views and the button listener, then starts loadDetail. The response arrives on the
 * main thread, where showDetail stores the model and its per-field config map; every bind helper
 * reads that map to set visibility, editability and required status. The helpers fill two shared
 * EditText maps, which the floating button uses to check required input and copy text into the
 * model by reflection. Picker screens return through onActivityResult.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter3;
import moa.simbest.ha.chinamobile.com.maip.adapter.GuanxinDetailAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.WorkloadGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollGridView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 管信需求管理待办 详情
 */

public class GuanxinDetailActivity extends BaseActivity {

    /**
     * Created in finishBack with no data; bindAttachments later gives it the parsed attachment
     * list.
     */
    private AttachmentAdapter3 attachmentAdapter;
    private String attachmentBaseUrl = "";
    private LinearLayout functionLayout;
    private LinearLayout personListLayout;

    private NoScrollGridView personGridView;
    private WorkloadGridAdapter personAdapter;
    private LayoutInflater inflater;
    private EditText budgetNameEdit;
    private EditText estimateAmountEdit;
    private EditText estimateRemainingEdit;
    private EditText businessSystemEdit;
    private EditText realDateEdit;
    private EditText realWorkloadEdit;
    private LinearLayout bodyLayout;
    private TextView titleView;
    private TextView subtitleNameView;
    private TextView subtitleValueView;
    private LinearLayout neckLayout;

    private TextView planSupportDateLabel;
    private TextView estimateWorkloadLabel;
    private TextView estimateCostLabel;
    private EditText planSupportDateEdit;
    private EditText estimateWorkloadEdit;
    private EditText estimateCostEdit;
    private LinearLayout planSupportDateLayout;
    private LinearLayout estimateWorkloadLayout;
    private LinearLayout estimateCostLayout;

    private TextView contractNameLabel;
    private EditText contractNameEdit;
    private LinearLayout contractNameLayout;
    private ImageView contractDivider;
    private TextView projectBudgetView;
    private TextView businessSystemView;
    private ScrollView scrollView;
    private LinearLayout titleLayout;
    private TextView attachmentCountView;
    private TextView historyCountView;
    private View attachmentSection;
    private View suggestSection;
    private ImageView bodyImageView;
    private LinearLayout budgetLayout;
    private LinearLayout businessSystemLayout;

    private TextView decisionFileLabel;
    private EditText decisionFileEdit;
    private LinearLayout decisionFileLayout;
    private LinearLayout functionListLayout;
    /**
     * Holds the online time as text. It starts as the server value (a null becomes the text "null"
     * through the string concatenation) and is replaced by the date picked in the onlineTime
     * picker.
     */
    private String selectedOnlineTime;
    private NoScrollListview attachmentListView, suggestListView;
    private GuanxinDetailAdapter suggestAdapter;
    private String taskKey;
    private String taskId;
    private String processInstanceId;
    private String businessKey;
    private String processDefinitionKey;
    private String createUserId;
    /**
     * Per-field settings from the server, keyed by field name, each holding "display", "editable"
     * and "requireable" as strings read with Boolean.parseBoolean, so a missing or non-"true"
     * value counts as false. It is null until showDetail sets it, and every bind helper
     * dereferences it, so they must not run before that.
     */
    private Map<String, Map<String, String>> fieldConfigs;
    /**
     * Stays null until a non-empty response arrives. The floating button checks for null before it
     * reads or sends the model.
     */
    private GuanxinDetail guanxinDetail;
    private Gson gson = new Gson();
    /**
     * Maps each required input to the label used in its "required" message. It is filled by the
     * bind helpers and never cleared. It is a HashMap, so when several required fields are empty,
     * which one gets reported first is not fixed.
     */
    private Map<EditText, String> requiredFieldNames = new HashMap<>();
    /**
     * Maps each editable input to the name of the GuanxinDetail field it fills. On submit, the
     * floating button writes each input's text into that field by reflection.
     */
    private Map<EditText, String> editableFieldKeys = new HashMap<>();
    /**
     * Set in finishBack from the task key. When true, the floating button only shows a message and
     * never submits.
     */
    private boolean editLocked;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guanxin_detail;
    }

    @Override
    protected void initViews() {
        // The extras must be read first, because loadDetail sends taskId and the submit bundle
        // forwards the other keys. finishBack must bind the views before loadDetail runs, since
        // the response handlers write into them.
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        processInstanceId = intent.getStringExtra("processInstanceId");
        businessKey = intent.getStringExtra("businessKey");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");
        finishBack();
        bindListeners();
        loadDetail();
    }

    /**
     * Sets the title and action bar and shows the floating button. It looks up every view the bind
     * helpers use, and attaches adapters that start with no data. Last, it decides from the task
     * key whether editing is locked.
     */
    private void finishBack() {
        setTitle("管信需求管理待办详情");
        resetActionBar();
        fab.show();

        suggestListView = findViewById(R.id.bm_list_suggest);
        suggestAdapter = new GuanxinDetailAdapter(this, null);
        suggestListView.setAdapter(suggestAdapter);

        attachmentListView = findViewById(R.id.bm_list_attatch);
        attachmentAdapter = new AttachmentAdapter3(this, null, attachmentBaseUrl);
        attachmentListView.setAdapter(attachmentAdapter);

        functionLayout = (LinearLayout)findViewById(R.id.ll_gongnengdian);
        personGridView = (NoScrollGridView)findViewById(R.id.gv_person_list);
        personAdapter = new WorkloadGridAdapter(this, null);
        personGridView.setAdapter(personAdapter);
        budgetNameEdit = (EditText)findViewById(R.id.et_belongsBudgetName);
        estimateAmountEdit = (EditText)findViewById(R.id.et_estimateAmount);
        estimateRemainingEdit = (EditText)findViewById(R.id.et_estimateRemaining);
        businessSystemEdit = (EditText)findViewById(R.id.et_belongsBSName);
        realDateEdit = (EditText)findViewById(R.id.et_realDate);
        realWorkloadEdit = (EditText)findViewById(R.id.et_realWorkload);
        bodyLayout = (LinearLayout)findViewById(R.id.ll_urmpdetail_body2);
        titleView = (TextView)findViewById(R.id.title_value);
        subtitleNameView = (TextView)findViewById(R.id.subtitle_name);
        subtitleValueView = (TextView)findViewById(R.id.subtitle_value);
        neckLayout = (LinearLayout)findViewById(R.id.layout_neck);
        planSupportDateLabel = (TextView) findViewById(R.id.tv_planSupportDate_name);
        estimateWorkloadLabel = (TextView) findViewById(R.id.tv_estimateWorkload_name);
        estimateCostLabel = (TextView) findViewById(R.id.tv_estimateCost_name);
        planSupportDateEdit = (EditText) findViewById(R.id.et_planSupportDate_value);
        estimateWorkloadEdit = (EditText) findViewById(R.id.et_estimateWorkload_value);
        estimateCostEdit = (EditText) findViewById(R.id.et_estimateCost_value);
        planSupportDateLayout = (LinearLayout)findViewById(R.id.ll_planSupportDate_value);
        estimateWorkloadLayout = (LinearLayout)findViewById(R.id.ll_estimateWorkload_name);
        estimateCostLayout = (LinearLayout)findViewById(R.id.ll_estimateCost_name);
        contractNameLabel = (TextView) findViewById(R.id.tv_contracName_name);
        contractNameEdit = (EditText) findViewById(R.id.et_contracName_value);
        contractNameLayout = (LinearLayout)findViewById(R.id.ll_contracName);
        contractDivider = (ImageView)findViewById(R.id.iv_contracName_divider);
        projectBudgetView = findViewById(R.id.tv_project_budget);
        businessSystemView = findViewById(R.id.tv_business_system);
        scrollView = findViewById(R.id.bm_detail_scroll);
        titleLayout = (LinearLayout)findViewById(R.id.ll_title);
        attachmentCountView = findViewById(R.id.attachment_num);
        historyCountView = findViewById(R.id.history_num);
        attachmentSection = findViewById(R.id.in_attatch);
        suggestSection = findViewById(R.id.in_suggest);
        decisionFileLabel = (TextView) findViewById(R.id.tv_decisionFile_name);
        decisionFileEdit = (EditText) findViewById(R.id.et_decisionFile_value);
        functionListLayout = (LinearLayout) findViewById(R.id.ll_gongnengdian_list);
        personListLayout = (LinearLayout) findViewById(R.id.ll_person_list);
        decisionFileLayout = (LinearLayout) findViewById(R.id.ll_decisionFile_name);
        budgetLayout = (LinearLayout) findViewById(R.id.ll_project_budget);
        businessSystemLayout = (LinearLayout) findViewById(R.id.ll_business_system);
        bodyImageView = (ImageView) findViewById(R.id.iv_layout_urmpdetail_body2);
        inflater = getLayoutInflater();

        // The four "usertask1" task keys lock editing on this screen. The button stays visible but
        // gets the divider colour as its tint, and its click only shows a message instead of
        // submitting.
        if ("gw.usertask1".equals(taskKey) || "ds.usertask1".equals(taskKey) || "xs.usertask1".equals(taskKey) || "dp.usertask1".equals(taskKey)) {
            editLocked = true;
            ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.black_divider);
            ViewCompat.setBackgroundTintList(fab, colorStateList);
        } else {
            editLocked = false;
        }
    }

    /**
     * Submission runs in a fixed order: the lock check, then the required-field check, then the
     * null-model check, then reflection write-back, then launching the next screen. An early
     * return at any step stops everything after it.
     */
    private void bindListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editLocked) {
                            showMessage("手机端不支持发起人修改，请去PC端修改提交");
                            return;
                        }
                        // Any required input with empty text stops the submit and names only that
                        // field's label. The map iteration order decides which empty field is
                        // named.
                        for (EditText field :requiredFieldNames.keySet()) {
                            if (field.getText().toString() == null || "".equals(field.getText().toString())) {
                                String label = requiredFieldNames.get(field);
                                showMessage("\"" + label + "\"必填");
                                return;
                            }
                        }
                        // This check comes after the required check. Before a response arrives
                        // both maps are empty, so a tap at that point reaches this check and
                        // reports that the server returned no data.
                        if (guanxinDetail == null) {
                            showMessage("服务器返回数据为空");
                            return;
                        }
                        // getDeclaredField searches only the fields declared in the model's own
                        // class, not inherited ones. A key that does not match one of those names
                        // raises NoSuchFieldException, which is printed, and that input is skipped
                        // without stopping the loop.
                        Class guanxinDetailClass = guanxinDetail.getClass();
                        for (EditText editText : editableFieldKeys.keySet()) {
                            String fieldName = editableFieldKeys.get(editText);
                            Field field = null;
                            try {
                                field = guanxinDetailClass.getDeclaredField(fieldName);
                                field.setAccessible(true);
                                // Only String, int and double fields are converted here. For an int
                                // or double field the text must parse as a number, because only the
                                // reflection exceptions are caught. Fields of any other type are left
                                // as they came from the server.
                                if ("String".equals(field.getType().getSimpleName())) {
                                    field.set(guanxinDetail, editText.getText().toString());
                                } else if ("int".equals(field.getType().getSimpleName())) {
                                    field.set(guanxinDetail, Integer.parseInt(editText.getText().toString()));
                                } else if ("double".equals(field.getType().getSimpleName())) {
                                    field.set(guanxinDetail, Double.parseDouble(editText.getText().toString()));
                                }

                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // The whole model travels as a Serializable extra, together with the task
                        // and process identifiers. Tag and decisionFile are turned into strings by
                        // concatenating them with "", so for example a decisionFile of 1 becomes
                        // "1".
                        Intent intent = new Intent(activity, GuanxinPreNextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("guanxinDetail", guanxinDetail);
                        bundle.putString("taskKey", taskKey);
                        bundle.putString("taskId", taskId);
                        bundle.putString("createUserId", createUserId);
                        bundle.putString("businessKey", businessKey);
                        bundle.putString("processDefinitionKey", processDefinitionKey);
                        bundle.putString("processInstanceId", processInstanceId);
                        bundle.putString("tag", guanxinDetail.getTag() + "");
                        bundle.putString("decisionFile", guanxinDetail.getDecisionFile() + "");
                        bundle.putString("decisionFileSrc", guanxinDetail.getDecisionFileSrc());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 101, 102 and 201 are sent by the budget, business-system and contract
        // pickers, and each is accepted only with result code 201. Any other pair, including a
        // cancelled picker, changes nothing.
        if (requestCode == 101 && resultCode == 201) {
            UrmpBudgetOrBusiness urmpBudgetOrBusiness = data.getParcelableExtra("selectedItem");
            // The budget picker result updates the three visible budget inputs and the matching
            // model fields. The model gets the product name while the input shows the item's name
            // field.
            budgetNameEdit.setText(urmpBudgetOrBusiness.name);
            estimateAmountEdit.setText(urmpBudgetOrBusiness.totalAmount);
            estimateRemainingEdit.setText(urmpBudgetOrBusiness.remainingAmount);

            guanxinDetail.setBelongsBudgetName(urmpBudgetOrBusiness.poductname);
            guanxinDetail.setEstimateAmount(urmpBudgetOrBusiness.totalAmount);
            guanxinDetail.setEstimateRemaining(urmpBudgetOrBusiness.remainingAmount);

        } else if (requestCode == 102 && resultCode == 201) {
            UrmpBudgetOrBusiness urmpBudgetOrBusiness = data.getParcelableExtra("selectedItem");
            // The business-system picker result writes the same product name into both the input
            // and the model.
            businessSystemEdit.setText(urmpBudgetOrBusiness.poductname);
            guanxinDetail.setBelongsBSName(urmpBudgetOrBusiness.poductname);
        } else if (requestCode == 201 && resultCode == 201) {
            // The contract result stores the name in both places and the contract id in the model,
            // turned into a string with "" + id. Because the contract input is not in the editable
            // map, this is the only way the contract reaches the model.
            UrmpContract.DatasEntity urmpBudgetOrBusiness = data.getParcelableExtra("selectedItem");
            contractNameEdit.setText(urmpBudgetOrBusiness.contracName);
            guanxinDetail.setContracName(urmpBudgetOrBusiness.contracName);
            guanxinDetail.setContracModel_Id("" + urmpBudgetOrBusiness.contracId);
        }
    }

    /**
     * 加载数据
     */
    private void loadDetail() {
        // The request sends the task id and the encrypted user code. The path segment is "urmpsj"
        // when AppState.isOnline is true and "urmp" otherwise. The work runs on the io scheduler,
        // and results are observed on the main thread so the handlers can update views directly.
        showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .getURMP_guanxin_auditFrom(AppState.isOnline ? "urmpsj" : "urmp", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The subscriber is a raw Action1, so the emitted object is cast here to
                        // the generic response type.
                        handleResponse((AttachmentModel<GuanxinDetail>) o);
                    }

                    public void handleResponse(AttachmentModel<GuanxinDetail> attachmentModel) {
                        hideLoading();
                        // When the wrapper or its result is null, the model stays null and the
                        // screen keeps its empty views.
                        if (attachmentModel == null || attachmentModel.result == null) {
                            activity.showMessage("服务器返回数据为空");
                            return;
                        }
                        // The response's ip goes into AppState.userAvatar, which showDecisionFile
                        // later uses as the host when building file URLs.
                        AppState.userAvatar = attachmentModel.ip;
                        AppState.userAvatar = attachmentModel.ip;
                        showDetail(attachmentModel.result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable)o);
                    }

                    public void handleError(Throwable throwable) {
                        // Loading is hidden before the error is passed to APIException, so the
                        // spinner is cleared whatever the handler does.
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });

    }

    /**
     * fieldConfigs has to be set before any bind call below, because every helper reads it.
     * addBodyRows and addNeckRows append new rows each time they run, and this method is only
     * called once per load.
     */
    private void showDetail(GuanxinDetail attachmentModel) {
        guanxinDetail = attachmentModel;

        fieldConfigs = guanxinDetail.Datas1;
        //Trace suggest
        bindHistory(guanxinDetail.getData2());

        //Attachment
        bindAttachments(guanxinDetail.getAttachment());

        //Budget
        bindBudgetFields(guanxinDetail);

        //body layout
        addBodyRows(guanxinDetail);

        //title
        bindHeader(guanxinDetail);

        //need detail
        addNeckRows(guanxinDetail);

        //plan date field
        bindPlanFields(guanxinDetail);

        // A null creator id becomes the text "null" through the concatenation, and is forwarded
        // unchanged on submit.
        createUserId = guanxinDetail.getCreateUserId() + "";

        // Scrolls back to the title after binding, because the lists and rows added above can
        // change the scroll position.
        scrollView.smoothScrollTo(0, titleLayout.getTop());
    }

    /**
     * bindEditField returns true only when the server config displays the field and marks it
     * editable. That result decides whether the plan date gets a date picker. With force true, a
     * field missing from the config is still shown, read-only.
     */
    private void bindPlanFields(GuanxinDetail detailModel) {
        planSupportDateLabel.setText("计划支撑到位时间：");
        boolean dateEditLocked = bindEditField("planSupportDate", detailModel.getPlanSupportDate() == null ? "" : detailModel.getPlanSupportDate(), "计划支撑到位时间", planSupportDateEdit, planSupportDateLayout);
        if (dateEditLocked) {
            // This must come after bindEditField, which made the input focusable. Making it
            // unfocusable again lets a tap open the picker instead of the keyboard.
            planSupportDateEdit.setFocusable(false);
            planSupportDateEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker starts at the current date, not at the date already shown in the
                    // field.
                    Calendar cal = Calendar.getInstance();// 初始化
                    DatePickerDialog d = new DatePickerDialog(activity, 0, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            StringBuffer sb = new StringBuffer("");
                            // monthOfYear is zero-based, so a value of 2 becomes "3" before
                            // padding. Month and day both go through padLeadingZero, and the parts
                            // are joined with dashes.
                            sb.append(year + "-" + DateUtils2.padLeadingZero("" + (monthOfYear + 1)) + "-" + DateUtils2.padLeadingZero("" + dayOfMonth));
                            // The picked date goes into both the model and the input. Since the
                            // input is also in the editable map, the same text is written again by
                            // reflection on submit.
                            detailModel.setPlanSupportDate(sb.toString());
                            planSupportDateEdit.setText(sb.toString());
                        }
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                    d.setTitle("请选择日期");
                    d.show();
                }
            });
        }

        estimateCostLabel.setText("预估费用(万元)：");
        bindEditField("estimateCost", detailModel.getEstimateCost() + "", "预估费用(万元)", estimateCostEdit, estimateCostLayout);
        // Typing is limited to digits and the dot. This is applied whether or not the config made
        // the field editable.
        estimateCostEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890."));

        contractNameLabel.setText("需求归属合同：");
        bindContractName();

        estimateWorkloadLabel.setText("预估工作量(人天)：");
        // With force false, the workload row is hidden entirely when the config has no
        // "estimateWorkload" entry, unlike the plan date and cost rows.
        bindOptionalField("estimateWorkload", detailModel.getEstimateWorkload() + "", "预估工作量", estimateWorkloadEdit, estimateWorkloadLayout, false);

        decisionFileLabel.setText("关联附件：");
        showDecisionFile(detailModel.getDecisionFile(), detailModel.getDecisionFileSrc());

    }

    /**
     * A non-zero flag shows the row with a fixed link text in the theme colour. Tapping it opens a
     * preview of fileSrc, and a zero flag hides the row.
     */
    private void showDecisionFile(int showDecision, String fileSrc) {
        if (showDecision != 0) {
            decisionFileLayout.setVisibility(View.VISIBLE);
            ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.theme_color_primary);
            decisionFileEdit.setTextColor(colorStateList);
            decisionFileEdit.setFocusable(false);
            decisionFileEdit.setText("集体审议决策");
            decisionFileEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null source makes the tap do nothing. The extension is the text
                    // after the last dot; for example, "/doc/a.png" gives "png". With no dot,
                    // lastIndexOf returns -1, so the whole string becomes the extension.
                    if (fileSrc != null && !"".equals(fileSrc)) {
                        String ext = fileSrc.substring(fileSrc.lastIndexOf(".")+1, fileSrc.length());
                        if (FileUtils2.isImageFile(ext)) {
                            Intent intent = new Intent(activity, BMImagePreviewActivity.class);
                            // Images open in the image preview through the server's webOffice
                            // endpoint, which receives the http URL built from the stored host
                            // plus fileSrc. Other files go to the office preview with that http
                            // URL directly.
                            intent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.userAvatar + fileSrc);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                            intent.putExtra("fileUri", "http://" + AppState.userAvatar + fileSrc);
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            decisionFileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The always-shown variant: a field missing from the config is still displayed, read-only,
     * with its default value.
     */
    private boolean bindEditField(String key, String defValue, String label, EditText editText, LinearLayout layout) {
        return bindOptionalField(key, defValue, label, editText, layout, true);
    }

    /**
     * Returns true only when the config displays the field and marks it editable. In that case the
     * input gets the edit icon, becomes focusable and is registered for write-back, and is also
     * registered as required when "requireable" is true. A displayed but non-editable field is
     * read-only. A hidden field's layout is GONE. With no config entry, force chooses between a
     * read-only display and GONE. Registrations are never removed.
     */
    private boolean bindOptionalField(String key, String defValue, String label, EditText editText, LinearLayout layout, boolean force) {
        if (fieldConfigs.containsKey(key)) {
            Map<String, String> fieldConfig = fieldConfigs.get(key);
            if (Boolean.parseBoolean(fieldConfig.get("display"))) {
                layout.setVisibility(View.VISIBLE);
                editText.setText(defValue);
                if (Boolean.parseBoolean(fieldConfig.get("editable"))) {
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.ic_keyboard_arrow_close_white_24dp);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    editText.setCompoundDrawables(null, null, drawable, null);
                    editText.setFocusable(true);
                    editableFieldKeys.put(editText, key);
                    if (Boolean.parseBoolean(fieldConfig.get("requireable"))) {
                        requiredFieldNames.put(editText, label);
                    }
                    return true;
                } else {
                    editText.setFocusable(false);
                }
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            if (force) {
                layout.setVisibility(View.VISIBLE);
                editText.setFocusable(false);
                editText.setText(defValue);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
        return false;
    }

    private void bindContractName() {
        // The contract row starts visible and read-only with the current contract name. It is
        // hidden only when a "contracName" config exists with display false.
        contractNameLayout.setVisibility(View.VISIBLE);
        contractDivider.setVisibility(View.VISIBLE);
        contractNameLabel.setText("需求归属合同：");
        contractNameEdit.setText(guanxinDetail.getContracName());
        contractNameEdit.setFocusable(false);
        contractNameEdit.setVisibility(View.VISIBLE);
        if (fieldConfigs.containsKey("contracName")) {
            Map<String, String> fieldConfig = fieldConfigs.get("contracName");
            if (Boolean.parseBoolean(fieldConfig.get("display"))) {
                // Whether the contract is editable comes from the "contracModel_Id" entry, so that
                // entry must exist whenever "contracName" is displayed. When it is editable,
                // tapping opens the contract picker with request code 201, whose result
                // onActivityResult handles.
                if (Boolean.parseBoolean(fieldConfigs.get("contracModel_Id").get("editable"))) {
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.ic_keyboard_arrow_close_white_24dp);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    contractNameEdit.setCompoundDrawables(null, null, drawable, null);
                    contractNameEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, UrmpChooseBudgetOrBusinessActivity3.class);
                            intent.putExtra("tag", "hetong");
                            startActivityForResult(intent, 201);
                        }
                    });
                    // The required check reads the contract input's text, which is filled from the
                    // model or from the picker result.
                    if (Boolean.parseBoolean(fieldConfig.get("requireable"))) {
                        requiredFieldNames.put(contractNameEdit, "需求归属合同");
                    }
                }
            } else {
                contractNameLayout.setVisibility(View.GONE);
                contractDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a read-only text value. A field that is configured but not displayed becomes
     * INVISIBLE, so its row keeps its space. A field missing from the config shows its value.
     */
    private void bindTextField(String key, String defValue, String label, TextView textView) {
        if (fieldConfigs.containsKey(key)) {
            Map<String, String> fieldConfig = fieldConfigs.get(key);
            if (Boolean.parseBoolean(fieldConfig.get("display"))) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(defValue);
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(defValue);
        }
    }

    /**
     * Inflates five rows from the same layout and appends them to neckLayout in a fixed order.
     * Each row gets a label, and its value goes through bindTextField.
     */
    private void addNeckRows(GuanxinDetail detailModel) {
        LinearLayout demandUnitNameLayout = (LinearLayout)inflater.inflate(R.layout.item_layout_urmpdetail_neck, null);
        TextView demandUnitNameNameView = (TextView)demandUnitNameLayout.findViewById(R.id.neck_name);
        TextView demandUnitNameValueView = (TextView)demandUnitNameLayout.findViewById(R.id.tv_neck_value);
        demandUnitNameNameView.setText("需求单位：");
        bindTextField("demandUnitName", detailModel.getDemandUnitName(), "需求单位", demandUnitNameValueView);
        neckLayout.addView(demandUnitNameLayout);

        LinearLayout demandOrgNameLayout = (LinearLayout)inflater.inflate(R.layout.item_layout_urmpdetail_neck, null);
        TextView demandOrgNameNameView = (TextView)demandOrgNameLayout.findViewById(R.id.neck_name);
        TextView demandOrgNameValueView = (TextView)demandOrgNameLayout.findViewById(R.id.tv_neck_value);
        demandOrgNameNameView.setText("需求部门：");
        bindTextField("demandOrgName", detailModel.getDemandOrgName(), "需求部门", demandOrgNameValueView);
        neckLayout.addView(demandOrgNameLayout);

        LinearLayout demandUserNameLayout = (LinearLayout)inflater.inflate(R.layout.item_layout_urmpdetail_neck, null);
        TextView demandUserNameNameView = (TextView)demandUserNameLayout.findViewById(R.id.neck_name);
        TextView demandUserNameValueView = (TextView)demandUserNameLayout.findViewById(R.id.tv_neck_value);
        demandUserNameNameView.setText("需求联系人：");
        bindTextField("demandUserName", detailModel.getDemandUserName(), "需求联系人", demandUserNameValueView);
        neckLayout.addView(demandUserNameLayout);

        LinearLayout demandUserPhoneLayout = (LinearLayout)inflater.inflate(R.layout.item_layout_urmpdetail_neck, null);
        TextView demandUserPhoneNameView = (TextView)demandUserPhoneLayout.findViewById(R.id.neck_name);
        TextView demandUserPhoneValueView = (TextView)demandUserPhoneLayout.findViewById(R.id.tv_neck_value);
        demandUserPhoneNameView.setText("联系人电话：");
        demandUserPhoneNameView.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        bindTextField("demandUserPhone", detailModel.getDemandUserPhone(), "联系人电话", demandUserPhoneValueView);
        neckLayout.addView(demandUserPhoneLayout);

        LinearLayout expectComplTimeLayout = (LinearLayout)inflater.inflate(R.layout.item_layout_urmpdetail_neck, null);
        TextView expectComplTimeNameView = (TextView)expectComplTimeLayout.findViewById(R.id.neck_name);
        TextView expectComplTimeValueView = (TextView)expectComplTimeLayout.findViewById(R.id.tv_neck_value);
        expectComplTimeNameView.setText("期望完成时间：");
        bindTextField("expectComplTime", detailModel.getExpectComplTime(), "期望完成时间", expectComplTimeValueView);
        neckLayout.addView(expectComplTimeLayout);
    }

    private void bindHeader(GuanxinDetail detailModel) {
        // Title and code are shown as received, with no config lookup, so these two rows ignore
        // fieldConfigs.
        titleView.setText(detailModel.getTitle());
        subtitleNameView.setText("需求编号：");
        subtitleValueView.setText(detailModel.getCode());
    }

    /**
     * Builds the two multi-line rows. A row is attached to bodyLayout only when its config entry
     * exists and displays it. This is stricter than bindBodyField, so a row without a config entry
     * is bound but never added. The divider image shows when at least one row was added.
     */
    private void addBodyRows(GuanxinDetail detailModel) {
        LinearLayout bodyLayout1 = (LinearLayout)inflater.inflate(R.layout.item_layout_urmpdetail_body2, null);
        TextView bodyNameView = (TextView)bodyLayout1.findViewById(R.id.body2_name);
        TextView bodyContentView = (TextView)bodyLayout1.findViewById(R.id.body2_content);
        EditText bodyEditText = (EditText)bodyLayout1.findViewById(R.id.et_body2_content);
        bodyNameView.setText("需求概述：");
        // A null description becomes an empty string, and any other value is trimmed before
        // binding.
        bindBodyField("demandDescribe", detailModel.getDemandDescribe() == null ? "" : detailModel.getDemandDescribe().trim(), "需求概述", bodyContentView, bodyEditText);

        boolean showBodyImage = false;
        if (fieldConfigs.containsKey("demandDescribe") && Boolean.parseBoolean(fieldConfigs.get("demandDescribe").get("display"))) {
            bodyLayout.addView(bodyLayout1);
            showBodyImage = true;
        }

        LinearLayout bodyLayout2 = (LinearLayout)inflater.inflate(R.layout.item_layout_urmpdetail_body2, null);
        TextView bodyNameView2 = (TextView)bodyLayout2.findViewById(R.id.body2_name);
        TextView bodyContentView2 = (TextView)bodyLayout2.findViewById(R.id.body2_content);
        EditText bodyEditText2 = (EditText)bodyLayout2.findViewById(R.id.et_body2_content);
        bodyNameView2.setText("开发主管反馈：");
        bindBodyField("chargeFeedback", detailModel.getChargeFeedback(), "开发主管反馈", bodyContentView2, bodyEditText2);
        if (fieldConfigs.containsKey("chargeFeedback") && Boolean.parseBoolean(fieldConfigs.get("chargeFeedback").get("display"))) {
            bodyLayout.addView(bodyLayout2);
            showBodyImage = true;
        }

        if (showBodyImage) {
            bodyImageView.setVisibility(View.VISIBLE);
        } else {
            bodyImageView.setVisibility(View.GONE);
        }
    }

    /**
     * An editable field hides the TextView and shows the EditText with the edit icon, registering
     * it for write-back and, if "requireable", as required. A displayed read-only field uses the
     * TextView. A configured but hidden field leaves the TextView INVISIBLE. A field with no
     * config entry shows the TextView with the value.
     */
    private void bindBodyField(String key, String defaultValue, String label, TextView textView, EditText editText) {
        if (fieldConfigs.containsKey(key)) {
            Map<String, String> fieldConfig = fieldConfigs.get(key);
            if (Boolean.parseBoolean(fieldConfig.get("display"))) {
                if (Boolean.parseBoolean(fieldConfig.get("editable"))) {
                    textView.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    editText.setText(defaultValue);
                    Drawable editDrawable = getResources().getDrawable(
                            R.drawable.ic_keyboard_arrow_close_white_24dp);
                    editDrawable.setBounds(0, 0, editDrawable.getMinimumWidth(), editDrawable.getMinimumHeight());
                    editText.setCompoundDrawables(null, null, editDrawable, null);
                    editableFieldKeys.put(editText, key);
                    if (Boolean.parseBoolean(fieldConfig.get("requireable"))) {
                        requiredFieldNames.put(editText, label);
                    }
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(defaultValue);
                }
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(defaultValue);
        }
    }

    /**
     * The input starts visible and unfocusable. Registering it as editable does not make it
     * focusable here, so its text changes through the pickers or through later code that
     * re-enables it, as bindBudgetFields does for the workload. A hidden field is cleared to empty
     * text, so a required check on it would fail.
     */
    private void bindInputField(String key, String defaultValue, String label, EditText editText) {
        editText.setVisibility(View.VISIBLE);
        editText.setFocusable(false);
        if (fieldConfigs.containsKey(key)) {
            Map<String, String> fieldConfig = fieldConfigs.get(key);
            if (Boolean.parseBoolean(fieldConfig.get("display"))) {
                editText.setText(defaultValue);
                if (Boolean.parseBoolean(fieldConfig.get("editable"))) {
                    editText.setText(defaultValue);
                    editableFieldKeys.put(editText, key);
                    if (Boolean.parseBoolean(fieldConfig.get("requireable"))) {
                        requiredFieldNames.put(editText, label);
                    }
                }
            } else {
                editText.setText("");
            }
        } else {
            editText.setText(defaultValue);
        }
    }

    /**
     * Here a missing config entry (get returns null) counts as displayed. The budget picker with
     * request code 101 is attached to the project budget view only when an entry exists and marks
     * the field editable.
     */
    private void bindBudgetFields(GuanxinDetail detailModel) {
        Map<String, String> fieldConfig = fieldConfigs.get("belongsBudgetName");
        if (fieldConfig == null || Boolean.parseBoolean(fieldConfig.get("display"))) {
            budgetLayout.setVisibility(View.VISIBLE);
            if (fieldConfig != null && Boolean.parseBoolean(fieldConfig.get("editable"))) {
                Drawable drawable = getResources().getDrawable(
                        R.drawable.ic_keyboard_arrow_close_white_24dp);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                projectBudgetView.setCompoundDrawables(null, null, drawable, null);
                projectBudgetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, UrmpChooseBudgetOrBusinessActivity3.class);
                        intent.putExtra("tag", "budget");
                        startActivityForResult(intent, 101);
                    }
                });
            }
            bindInputField("belongsBudgetName",detailModel.getBelongsBudgetName() == null ? "" : detailModel.getBelongsBudgetName(), "归属预算项目", budgetNameEdit);
            bindInputField("estimateAmount",detailModel.getEstimateAmount() + "", "预算金额", estimateAmountEdit);
            // The amount and remaining inputs are made unfocusable again after binding. They
            // change only through the budget picker result.
            estimateAmountEdit.setFocusable(false);
            bindInputField("estimateRemaining",detailModel.getEstimateRemaining() + "", "剩余金额", estimateRemainingEdit);
            estimateRemainingEdit.setFocusable(false);
        } else {
            budgetLayout.setVisibility(View.GONE);
        }

        // The business-system section also holds the online time and actual workload inputs, so
        // hiding it hides those as well. Its picker uses request code 102.
        fieldConfig = fieldConfigs.get("belongsBSName");
        if (fieldConfig == null || Boolean.parseBoolean(fieldConfig.get("display"))) {
            businessSystemLayout.setVisibility(View.VISIBLE);
            if (fieldConfig != null && Boolean.parseBoolean(fieldConfig.get("editable"))) {
                Drawable drawable = getResources().getDrawable(
                        R.drawable.ic_keyboard_arrow_close_white_24dp);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                businessSystemView.setCompoundDrawables(null, null, drawable, null);
                businessSystemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, UrmpChooseBudgetOrBusinessActivity3.class);
                        intent.putExtra("tag", "business");
                        startActivityForResult(intent, 102);
                    }
                });
            }
            bindInputField("belongsBSName", detailModel.getBelongsBSName() == null ? "" : detailModel.getBelongsBSName(), "归属业务系统", businessSystemEdit);
            // The online time input defaults to visible and read-only with the server value, or
            // empty text when that value is null, before its config is read.
            realDateEdit.setVisibility(View.VISIBLE);
            realDateEdit.setFocusable(false);
            realDateEdit.setText(detailModel.getOnlineTime() == null ? "" : detailModel.getOnlineTime());
            //ONLINE TIME
            if (fieldConfigs.containsKey("onlineTime")) {
                Map<String, String> fieldConfig2 = fieldConfigs.get("onlineTime");
                if (Boolean.parseBoolean(fieldConfig2.get("display"))) {
                    // When onlineTime is editable, a tap opens a date picker that updates the
                    // field, the model and selectedOnlineTime together. The input is registered
                    // under "onlineTime" for write-back, and as required when "requireable" is
                    // true.
                    if (Boolean.parseBoolean(fieldConfig2.get("editable"))) {
                        realDateEdit.setFocusable(true);
                        selectedOnlineTime = detailModel.getOnlineTime() + "";
                        realDateEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Calendar cal = Calendar.getInstance();// 初始化
                                DatePickerDialog d = new DatePickerDialog(activity, 0, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // The date is built the same way as the plan date: a month
                                        // index plus 1, then padLeadingZero on month and day,
                                        // joined with dashes.
                                        selectedOnlineTime = year + "-" + DateUtils2.padLeadingZero("" + (monthOfYear + 1)) + "-" + DateUtils2.padLeadingZero("" + dayOfMonth);
                                        realDateEdit.setText(selectedOnlineTime);
                                        detailModel.setOnlineTime(selectedOnlineTime);
                                    }
                                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                                d.setTitle("请选择日期");
                                d.show();
                            }
                        });
                        editableFieldKeys.put(realDateEdit, "onlineTime");
                        if (Boolean.parseBoolean(fieldConfig2.get("requireable"))) {
                            requiredFieldNames.put(realDateEdit, "实际上线时间");
                        }
                    } else {
                        realDateEdit.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A configured but hidden online time keeps its space as INVISIBLE, unlike the
                    // GONE rows elsewhere.
                    realDateEdit.setVisibility(View.INVISIBLE);
                }
            } else {
                realDateEdit.setVisibility(View.VISIBLE);
            }
            // A null actual workload is bound as an empty string.
            bindInputField("actualWorkload", detailModel.getActualWorkload() != null ? detailModel.getActualWorkload() : "", "实际工作量", realWorkloadEdit);
            Map<String, String> fieldConfig2 = fieldConfigs.get("actualWorkload");
            // Only a displayed and editable workload is made typable, undoing the unfocusable
            // state from bindInputField. Typing is then limited to digits and the dot.
            if (fieldConfig2 != null && Boolean.parseBoolean(fieldConfig2.get("display")) && Boolean.parseBoolean(fieldConfig2.get("editable"))) {
                realWorkloadEdit.setFocusableInTouchMode(true);
                realWorkloadEdit.setEnabled(true);
                realWorkloadEdit.setFocusable(true);
                realWorkloadEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
            }
        } else {
            businessSystemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The attachments arrive as a JSON string and are parsed with Gson into a list of
     * GuanxinAttachment. A null string, or a parse that yields null or an empty list, hides both
     * the section and the count label.
     */
    private void bindAttachments(String attachments) {
        if (attachments == null) {
            attachmentSection.setVisibility(View.GONE);
            attachmentCountView.setVisibility(View.GONE);
            return;
        }
        Type attachmentlist = new TypeToken<ArrayList<GuanxinAttachment>>(){}.getType();
        List<GuanxinAttachment> attachList = gson.fromJson(attachments, attachmentlist);
        if (attachList == null || attachList.size() == 0) {
            attachmentSection.setVisibility(View.GONE);
            attachmentCountView.setVisibility(View.GONE);
        } else {
            attachmentCountView.setVisibility(View.VISIBLE);
            // The label shows the list size, for example "3个附件" for three items. Tapping it
            // scrolls to the attachment section.
            attachmentCountView.setText(attachList.size() + "个附件");
            attachmentCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.smoothScrollTo(0, attachmentSection.getTop());
                }
            });
            // The adapter gets the list together with the same base URL it was created with.
            attachmentAdapter.setAttachments(attachList, attachmentBaseUrl);
        }
    }

    /**
     * A non-empty history list shows the count label, which scrolls to the history section when
     * tapped, and fills the history adapter. A null or empty list hides only the label.
     */
    private void bindHistory(List<GuanxinDetail.Data2Entity> traceEntityList) {
        if (traceEntityList != null && traceEntityList.size() > 0) {
            historyCountView.setVisibility(View.VISIBLE);
            historyCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.smoothScrollTo(0, suggestSection.getTop());
                }
            });
            suggestAdapter.setSuggestions(traceEntityList);
        } else {
            historyCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
