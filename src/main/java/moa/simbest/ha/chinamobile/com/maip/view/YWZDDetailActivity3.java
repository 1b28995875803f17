/*
 * Shows, drafts and edits a business-hospitality purchase form, then hands the result to
 * YWZDSubmit3Activity. The `user` extra selects the path: when it is present, a blank form is
 * built locally; otherwise `requestData` fetches the form detail and opinion history together, and
 * `loadIntelligence` adds budget and summary sections. `bindData` then picks one of two builders:
 * `buildCreateForm` or `buildEditView`, which is editable or read-only. Both builders end in
 * `buildSurveySection`, which keeps a caption row at index 0 of the item list that
 * `showItemDialog` fills. Before leaving, `isUploadPending` checks the required fields and merges
 * them into `formParams`, and `finishBack` packs that map into the result intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.PurchaseItemAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.YwzdPurchaseItemBinding;
import moa.simbest.ha.chinamobile.com.maip.ext.DataExtKt;
import moa.simbest.ha.chinamobile.com.maip.fragment.IYwzdCollectFragment;
import moa.simbest.ha.chinamobile.com.maip.helper.DecimalInputFilter;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.YwzdTableItem;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.DrinkListData;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YWZDPurchaseDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 业务招待 - 用品购置和用品购置（后补）
 *
 * 1、申请用品的修改。
 * 2、申请人、申请单位为节点信息
 * 3、购置类型为酒水时，申请用品为选择项，选项从酒水列表接口获取
 */
public class YWZDDetailActivity3 extends NewBaseDetailActivity<YWZDPurchaseDetailResult> implements Animation.AnimationListener{

    /**
     * Read from the `user` extra. Non-null means a new form is being drafted. It decides the early
     * return in `requestData`, the local blank detail in `initViews`, the full-data branch in
     * `finishBack` and the `isOtherCompany` check.
     */
    private BPSUserInfoBean userInfo;
    /**
     * Taken from the `creatWhich` extra, default 0. 0 means an existing form; in
     * `buildCreateForm`, 2 selects form type 1 and 3 selects form type 2. `isTimeRangeValid` also
     * branches on this value.
     */
    private int createWhich;
    private String processInstId;
    private String title;
    private String workItemId;
    private String location;
    /**
     * Taken from the `pos` extra. Its parity sets `workType` and disables the action button for
     * odd values. Only position 0 allows editing in `bindData` and triggers the PC-only check in
     * `isUploadPending`.
     */
    private int position;
    private String notificationId;
    private String processDefName;

    private String workType;
    /**
     * 1 is the normal form and 2 the after-the-fact form, which adds the after-reason field. The
     * server's `type` overwrites it in `requestData`; `buildCreateForm` sets it from
     * `createWhich`.
     */
    private int formType = 1;
    /**
     * Collects the values returned through the `mapP` extra. `isUploadPending`, the purchase-type
     * dialogs and `finishBack` all write into it. `buildCreateForm` replaces it with a fresh map,
     * dropping anything earlier.
     */
    private HashMap<String, Object> formParams = new HashMap<>();
    private YWZDPurchaseDetailResult detailResult;
    private NCDetailParam detailParam;
    private List<MMSuggResult> suggests;
    private EditUtil editUtil;
    private boolean editable = true;
    private TextView budgetView;
    private TextView treatTimeView;
    private RelativeLayout surveyLayout;
    private ListView surveyList;
    private TextView afterReasonView;

    private TextView goodsView;
    private TextView countView;
    private PurchaseItemAdapter surveyAdapter;
    /**
     * One filter array shared by the budget field of both builders; its `DecimalInputFilter`
     * limits what can be typed.
     */
    InputFilter[] amountFilters = {new DecimalInputFilter(true)};

    /**
     * Loaded in `readIntent` with this activity as listener, so each shake paints and then clears
     * `errorView`'s background.
     */
    private Animation shakeAnim;
    private boolean backAllUse;                            // 是否回传全量数据
    private boolean dataChanged;                        // 数据是否修改过
    private YWZDPurchaseDetailResult backupResult;        // 备份一下，勿动

    private TextView applyTypeView;
    /**
     * Holds the dialog choice index as text: "0" for other, "1" for drinks. `showItemDialog` only
     * offers the drink picker and only stores `drinksId` when this is "1".
     */
    private String applyType =  "";                        // 购置类型
    /**
     * Id of the drink last chosen in `loadDrinkList`. `showItemDialog` resets it from the bean
     * being edited, and the OK button copies it back.
     */
    private String drinksId =  "";
    /**
     * The field currently shaking. It is set by `highlightEmpty`, gets a red background at
     * animation start, and is nulled at animation end.
     */
    private TextView errorView;


    /**
     * Chooses between two result shapes. Full data is sent when drafting (`userInfo` set) or
     * re-editing at the start node (`backAllUse`); otherwise only `detailParam` is sent, so the
     * receiver reloads the form itself. `backAllUse` is tested before `userInfo` inside the full
     * branch, so a re-edited form keeps its own owner fields and form id.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, YWZDSubmit3Activity.class);
        intent.putExtra("creatWhich", createWhich);
        intent.putExtra("isBack_allUse", backAllUse);
        if (userInfo != null || backAllUse) {
            // 1、创建：无参数，直接填写bean，传全量
            intent.putExtra("workFlag", workType);
            intent.putExtra("location", "ywzd.start");
            // The draft default is an empty id; the re-edit branch overwrites it with the loaded
            // form id two lines below.
            formParams.put("id", "");
            formParams.put("type", formType);
            if(backAllUse) {    //1.1、编辑创建
                formParams.put("belongCompanyCode", detailResult.belongCompanyCode);
                formParams.put("belongCompanyTypeDictValue", detailResult.belongCompanyTypeDictValue);
                formParams.put("belongDepartmentCode", detailResult.belongDepartmentCode);
                formParams.put("belongOrgCode", detailResult.belongOrgCode);
                formParams.put("departmentName", detailResult.belongDepartmentName);
                formParams.put("trueName", detailResult.trueName);
                formParams.put("pmInsId", detailResult.pmInsId);
                formParams.put("id", detailParam.formId);
                intent.putExtra("param", detailParam);
            }else {
                //1.2、获取入参中的userInfo
                formParams.put("belongCompanyCode", userInfo.belongCompanyCode);
                formParams.put("belongCompanyTypeDictValue", userInfo.belongCompanyTypeDictValue);
                formParams.put("belongDepartmentCode", userInfo.belongDepartmentCode);
                formParams.put("belongOrgCode", userInfo.belongOrgCode);
                formParams.put("departmentName", userInfo.belongDepartmentName);
                formParams.put("trueName", userInfo.truename);
                formParams.put("pmInsId", "");
            }
            // Always today's date in yyyy-MM-dd, including on re-edit, rather than the creation
            // time that was loaded.
            formParams.put("createTime", getCreateDate());

            // Values are read straight from the views as text. The budget stays the typed string
            // and is not parsed to a number.
            formParams.put("budgetAmount",budgetView.getText().toString());
            if (formType == 2) {
                if(afterReasonView != null)
                    formParams.put("afterReason",afterReasonView.getText().toString());
            }
            formParams.put("treatTime", treatTimeView.getText().toString());
            // These two keys are always sent empty from this screen.
            formParams.put("isBeyond", "");
            formParams.put("repastAmount", "");
        } else {
            // 2、读取使用：有参数
            intent.putExtra("param", detailParam);
        }
        // The form type goes out in every mode; the map only goes out in the full-data mode.
        intent.putExtra("type", formType);
        if(backAllUse || userInfo != null )
            return intent.putExtra("mapP", formParams);
        return intent;
    }

    /**
     * Returns true to block submission, false or the base result to let it continue. An existing
     * form that was not changed at the start node goes straight to the base check. Drafts and
     * changed start-node forms first need a purchase time, a budget and, for type 2, an
     * after-reason. The first empty field is shaken and stops the check.
     */
    @Override
    public boolean isUploadPending() {
        // A form the server marks as not mobile-enabled blocks submission when position is 0.
        // Drafts pass because `initViews` sets `inMobile` on their blank detail.
        if (!getData().inMobile && position == 0) {
            activity.showMessage("该环节请在PC端办理");
            return true;
        }
        // Example: `createWhich` 0, `location` "ywzd.start", no edits → `dataChanged` false → the
        // base check runs without validating fields.
        if (createWhich == 0 && !("ywzd.start".equals(location) && dataChanged)) {
            // 非起草且发起节点未修改时，直接提交
            return super.isUploadPending();
        }
        // 起草或已修改时，校验并发送表单字段
        if (TextUtils.isEmpty(treatTimeView.getText().toString().trim())) {
            highlightEmpty(treatTimeView);
            return true;
        }
        if (TextUtils.isEmpty(budgetView.getText().toString().trim())) {
            highlightEmpty(budgetView);
            return true;
        }
        if (formType == 2) {
            if (TextUtils.isEmpty(afterReasonView.getText().toString().trim())) {
                highlightEmpty(afterReasonView);
                return true;
            }
        }
        // Editor values are merged in under their field keys, such as `treatTime` and
        // `budgetAmount`, replacing any entries with the same key.
        HashMap<String, String> editMap = editUtil.getFormValues();
        formParams.putAll(editMap);
        // The item table is only sent after an edit, and only while its section is visible.
        if(dataChanged) {
            if (surveyLayout.getVisibility() == View.VISIBLE) {
                List<YWZDPurchaseDetailResult.SurveyInfoListBean> surveyInfoList = new ArrayList<>();
                if(surveyAdapter.getItems() != null) {
                    // Starts at 1 to skip the caption row stored at index 0. For example, items
                    // [caption, A, B] become [A, B].
                    for (int i = 1; i < surveyAdapter.getItems().size(); ++i) {
                        surveyInfoList.add((YWZDPurchaseDetailResult.SurveyInfoListBean) surveyAdapter.getItems().get(i));
                    }
                }
                formParams.put("surveyInfoList", surveyInfoList);
            }
        }
        return super.isUploadPending();
    }

    /**
     * Must run before `initViews` and `requestData`, which depend on `userInfo`, `location`,
     * `position` and `workType` set here.
     */
    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        createWhich = intent.getIntExtra("creatWhich", 0);
        processInstId = intent.getStringExtra("processInstId");
        title = intent.getStringExtra("title");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");

        // Example: `pos` 3 is odd, giving "join"; `pos` 0 or 2 give "task".
        workType = (position % 2) == 0 ? "task" : "join";
        // A draft is treated as the start node, so `bindData`, `isUploadPending` and
        // `isStartLocation` behave as they do for a start-node form.
        if (userInfo != null) {
            location = "ywzd.start";
        }
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnim.setAnimationListener(this);
    }


    /**
     * For drafts there is nothing to download, so an empty detail is handed straight to
     * `onDataLoaded`. `inMobile` is set so the position-0 check in `isUploadPending` does not
     * block it.
     */
    @Override
    protected void initViews() {
        super.initViews();

        if (userInfo != null) {
            YWZDPurchaseDetailResult detail = new YWZDPurchaseDetailResult();
            detail.inMobile = true;
            onDataLoaded(detail);
        }
    }

    /**
     * Odd positions (`workType` "join") never enable the action button; even ones defer to the
     * base class.
     */
    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }


    /**
     * Loads the form detail and the opinion history at the same time and joins them with `zip`, so
     * neither is used until both have arrived. Drafts stop here after hiding the loading
     * indicator.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> reqMap = new HashMap<>();
        HashMap<String, Object> sugParMap = new HashMap<>();
        reqMap.put("appCode", "ywzd");
        sugParMap.put("appCode", "ywzd");

        if(userInfo != null) {
            hideLoading();
            return;
        }
        // Both requests share this one parameter object under `kv`. Its form id is filled in only
        // after the detail arrives.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workType, notificationId);
        reqMap.put("kv", detailParam);
        sugParMap.put("kv", detailParam);
        // Only the detail request carries `noAction`; the opinion request does not.
        reqMap.put("noAction", 1);


        Observable<NCResult<YWZDPurchaseDetailResult>> mPurDetail = ApiClient.getTokenApi().
                getYWZDPurcharseDetail("actionGZ$applicationPurchaseForm$api$getBusinessFromDetail",reqMap);
        Observable<NCResult<List<MMSuggResult>>> mSugResult = ApiClient.getTokenApi().
                getMMSugg("queryOpinionHistory$api$getWfOptMags", sugParMap);
        // The zip function runs on the io scheduler and stores `detailResult` and `formType`
        // before the subscriber sees the result. The subscriber and the error handler run on the
        // main thread.
        subscription = Observable.zip(mPurDetail, mSugResult, new Func2<NCResult<YWZDPurchaseDetailResult>,NCResult<List<MMSuggResult>>, NCDetailZipResult<YWZDPurchaseDetailResult, List<MMSuggResult>>>() {
            @Override
            public NCDetailZipResult<YWZDPurchaseDetailResult, List<MMSuggResult>> call(NCResult<YWZDPurchaseDetailResult> detailResult, NCResult<List<MMSuggResult>> sugResult) {
                // When the server returns no detail, `formType` keeps its previous value, and the
                // subscriber reports error 500.
                YWZDDetailActivity3.this.detailResult = detailResult.data;
                if (detailResult.data != null) {
                    formType = YWZDDetailActivity3.this.detailResult.type;
                }
                return new NCDetailZipResult<YWZDPurchaseDetailResult, List<MMSuggResult>>(detailResult.data,sugResult.data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<NCDetailZipResult<YWZDPurchaseDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<YWZDPurchaseDetailResult, List<MMSuggResult>> result) {
                        suggests = result.suggs;
                        // Opinions are kept even when the detail is missing, but nothing is built
                        // from them in that case.
                        if(result.detail == null) {
                            handleError(new APIException(500,"服务器返回详情为空"));
                            return;
                        }
                        // Recording the form id is needed: `finishBack` sends it back as the `id`
                        // parameter when re-editing.
                        detailParam.setFormId(result.detail.id);
                        loadIntelligence(result.detail.belongDepartmentCode);
                        onDataLoaded(result.detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }


    /**
     * Creates a fresh formatter per call and uses the device's local date, for example a call made
     * on 5 March gives "…-03-05".
     */
    private String getCreateDate(){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Compares a picked time with today. An empty pick is always accepted. Both strings are parsed
     * by `parseTimeMillis`, so text that fails to parse counts as 0.
     */
    private boolean isTimeRangeValid(String start, String end) {
        if (TextUtils.isEmpty(start)) {
            return true;
        }

        long startTime = parseTimeMillis(start);
        long endTime = parseTimeMillis(end);
        // Type 3 (after-the-fact) needs a time strictly before today. A value parsing to the same
        // millisecond as today is rejected here but accepted under type 2.
        if (createWhich == 3) {
            if (startTime >= endTime) {
                showMessage("只能选择今天之前的时间。");
                return false;
            }
            return true;
        }
        // Type 2 (in-advance) needs a time at or after today.
        if (createWhich == 2) {
            if (startTime < endTime) {
                showMessage("只能选择今天之后的时间。");
                return false;
            }
            return true;
        }
        // Any other `createWhich` only rejects a time later than today; equal values pass.
        if (startTime > endTime) {
            showMessage("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }

    /**
     * Picks the layout. At position 0, a draft (`createWhich` non-zero) gets `buildCreateForm`. An
     * existing form at the start node is re-edited with full data returned. Every other case is
     * read-only.
     */
    @Override
    protected void bindData(YWZDPurchaseDetailResult detail) {
        detailResult = detail;
        // Example: `createWhich` 0, `location` "ywzd.start", position 0 → editable edit view with
        // `backAllUse` true. The same form at position 1 is read-only.
        if ((createWhich != 0 || "ywzd.start".equals(location)) && (position == 0)) {
            if (createWhich == 0) {
                backAllUse = true;
                buildEditView(detail, true);                    //允许修改发起人数据
            } else {
                backAllUse = false;
                buildCreateForm(detail);
            }
        } else {
            backAllUse = false;
            buildEditView(detail, false);
        }
    }

    /**
     * Builds the form from loaded data. `editable` decides whether fields take input, whether
     * pickers get listeners and whether the item section accepts edits. Change listeners are
     * attached after the initial values are set, so prefilling does not mark `dataChanged`.
     */
    private void buildEditView(final YWZDPurchaseDetailResult data, boolean editable) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        binding.selectableTextTwo.setText(title);
        binding.selectableTextOne.setText("申请人：" + data.trueName);

        // Creation time and unit are always shown read-only, whatever `editable` is.
        editUtil.addReadOnlyRow("申请时间：", "createTime", data.createTime);
        editUtil.addReadOnlyRow("申请单位：", "applyUnit", data.applyUnit);
        // Only a valid pick is stored and marks the form changed. An invalid one empties the
        // field, which `isUploadPending` then treats as missing.
        treatTimeView = editUtil.addEditableDateField(editable, EditUtil.EditType.time, "购置时间：", "treatTime", data.treatTime, 0, 0, new CompleteCallback() {
            @Override
            public void onComplete(String result) {
                if (isTimeRangeValid(result, getCreateDate())) {
                    dataChanged = true;
                    treatTimeView.setText(result);
                } else {
                    treatTimeView.setText("");
                }
            }
        });

        // Concatenation turns the numeric amount into text for the editor.
        budgetView = editUtil.addConditionalField("预计支出金额(元)：", "budgetAmount", "" + data.budgetAmount, editable);
        budgetView.setFilters(amountFilters);
        // Every text change marks the form changed. Only whole numbers are checked against the
        // 5000 cap; text such as "12.5" or an empty field throws inside `parseInt` and is ignored.
        // Clearing the field re-enters this watcher with empty text, which the catch absorbs.
        budgetView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    dataChanged = true;
                    int amount = Integer.parseInt(s.toString());
                    if (amount > 5000) {
                        showMessage("预算金额不能大于5000");
                        budgetView.setText("");
                    }
                } catch (NumberFormatException e) {
                }
            }
        });

		// Copied so `showItemDialog` knows whether to offer the drink picker for this loaded form.
		this.applyType = data.applyType;
        // Only "1" is shown as drinks; any other value, including null, shows as other. A
        // read-only form gets no click listener.
        applyTypeView = editUtil.addRequiredOptionRow("购置类型：", false, "applyTypeName", "1".equals(data.applyType) ? "酒水" : "其他",
                !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSingleChoiceDialog("请选择", new String[]{"其他", "酒水"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                applyTypeView.setText(1 == which ? "酒水" : "其他");
                                applyType = which + "";
                                formParams.put("applyType", applyType);
								// Changing the type removes every item and puts back only the
								// caption row, so items entered under the previous type are
								// discarded.
								detailResult.surveyInfoList.clear();
	                            YWZDPurchaseDetailResult.SurveyInfoListBean titleRow = new YWZDPurchaseDetailResult.SurveyInfoListBean();
	                            titleRow.applyGoods = "申请用品";
	                            titleRow.applyCount = "申请数量";
	                            detailResult.surveyInfoList.add(0, titleRow);
                                if(surveyAdapter != null) {
                                    surveyAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
        // The whole type row is hidden for any company type other than "01".
        if (!"01".equals(data.belongCompanyTypeDictValue)) {
            ((View) applyTypeView.getParent()).setVisibility(View.GONE);
        }

        // The after-reason field exists only for type 2. It is capped at 200 characters, and any
        // edit marks the form changed.
        if (formType == 2) {
            afterReasonView = editUtil.addConditionalField("事后申请原因：", "afterReason", data.afterReason, editable);
            afterReasonView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            afterReasonView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    dataChanged = true;
                }
            });
        }
        buildSurveySection(editable);
    }

    /**
     * 获取酒水列表信息
     */
    private void loadDrinkList() {
        // Fetches the drink list for the form's org, using `belongOrgCode` copied from `userInfo`
        // in drafts. The pick fills the goods field and `drinksId` of the open item dialog.
        HashMap<String, Object> mapAll = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        // For drafts, this org code is the one `buildCreateForm` copied from `userInfo`.
        kvMap.put("orgId", getData().belongOrgCode);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        mapAll.put("kv", kvMap);
        mapAll.put("appCode", "ywzd");
        mapAll.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        Observable<NCResult<List<DrinkListData>>> mDrinkList = ApiClient.getTokenApi().queryUsDrinksModelAll("drinks$api$queryUsDrinksModelAll", mapAll);
        // Overwrites the shared `subscription` field with this request.
        subscription = mDrinkList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<NCResult<List<DrinkListData>>>() {
                    @Override
                    public void call(NCResult<List<DrinkListData>> nobpsDrinkTypeBeanResult) {
                        hideLoading();
                        final List<DrinkListData> drinks = nobpsDrinkTypeBeanResult.data;
                        // The dialog index maps straight into `drinks`, so the names from
                        // `getStrings` must keep the list's order.
                        showSingleChoiceDialog("请选择",DrinkListData.getStrings(drinks), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goodsView.setText(drinks.get(which).drinksName);
                                drinksId = drinks.get(which).id;
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(YWZDDetailActivity3.this.activity, throwable);
                    }
                }
        );
    }

    /**
     * Builds an empty draft form. Unlike `buildEditView`, its time and budget listeners do not set
     * `dataChanged`, and its fields are always editable.
     */
    private void buildCreateForm(YWZDPurchaseDetailResult pTemp) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // A new map here means type choices made on an earlier build are not carried into the
        // result.
        formParams = new HashMap<>();
        // Example: `createWhich` 3 gives type 2 and the after-the-fact title, which also makes
        // `isTimeRangeValid` demand a past date.
        if (createWhich == 2) {
            formType = 1;
            binding.selectableTextTwo.setText(userInfo != null?"业务招待用品购置审批单起草":title);
        } else if (createWhich == 3) {
            formType = 2;
            binding.selectableTextTwo.setText(userInfo != null?"业务招待用品购置审批（后补）单起草":title);
        } else {
            binding.selectableTextTwo.setText(title);
        }

        // Copying the org code into the data object lets `loadDrinkList` read it the same way for
        // drafts and loaded forms.
        if (userInfo != null) {
            getData().belongOrgCode = userInfo.belongOrgCode;
        }
        binding.selectableTextOne.setText("申请人：" + userInfo.truename);
        editUtil.addReadOnlyRow("申请时间：", "createTime", getCreateDate());
        editUtil.addReadOnlyRow("申请单位：", "applyUnit", userInfo.belongCompanyName + "/" + userInfo.belongDepartmentName);

        // Starts empty; the callback only writes valid times back into the field.
        treatTimeView = editUtil.addEditableDateField(true, EditUtil.EditType.time, "购置时间：", "treatTime",
                null, 0, 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String result) {
                        if (isTimeRangeValid(result, getCreateDate())) {
                            treatTimeView.setText(result);
                        } else {
                            treatTimeView.setText("");
                        }
                    }
                });

        // The budget also starts empty, with the same 5000 whole-number cap as in the edit view.
        budgetView = editUtil.addConditionalField("预计支出金额(元)：", "budgetAmount", null, true);
        budgetView.setFilters(amountFilters);
        budgetView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int amount = Integer.parseInt(s.toString());
                    if (amount > 5000) {
                        showMessage("预算金额不能大于5000");
                        budgetView.setText("");
                    }
                } catch (NumberFormatException e) {
                }
            }
        });

        // The type starts blank, and `applyType` stays "" until a choice is made. Until then,
        // `showItemDialog` offers plain text for goods.
        applyTypeView = editUtil.addRequiredOptionRow("购置类型：", false, "applyTypeName", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						// 1:酒水 0:其他
                        showSingleChoiceDialog("请选择", new String[]{"其他", "酒水"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                applyTypeView.setText(1 == which ? "酒水" : "其他");
                                applyType = which+"";
                                formParams.put("applyType", applyType);
	                            detailResult.surveyInfoList.clear();
                                YWZDPurchaseDetailResult.SurveyInfoListBean titleRow = new YWZDPurchaseDetailResult.SurveyInfoListBean();
	                            titleRow.applyGoods = "申请用品";
	                            titleRow.applyCount = "申请数量";
	                            detailResult.surveyInfoList.add(0, titleRow);
	                            if(surveyAdapter != null) {
		                            surveyAdapter.notifyDataSetChanged();
	                            }
                            }
                        });
                    }
                });

        // Uses the drafting user's company type, while `buildEditView` uses the loaded form's
        // company type.
        if (isOtherCompany()) {
            ((View) applyTypeView.getParent()).setVisibility(View.GONE);
        }

        // After-reason is only added for type 2; here it has no change listener.
        if (formType == 2) {
            afterReasonView = editUtil.addConditionalField("事后申请原因：", "afterReason", null, true);
            afterReasonView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        }

        // Drafts always get an editable item section.
        buildSurveySection(true);
    }

    /**
     * Converts cached opinion records into display rows, reversing the cached list in place first.
     * Returns null when there is no detail or no opinions.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(YWZDPurchaseDetailResult detail) {
        if (detail == null || CommonUtils.isListEmpty(suggests)) {
            return null;
        }

        List<BMSuggestModel> suggestions = new ArrayList<>();
        Collections.reverse(suggests);

        for (MMSuggResult suggest : suggests) {
            BMSuggestModel suggestion = new BMSuggestModel();
            suggestion.setApprovingDate(suggest.MODIFIEDTIME);
            suggestion.setApprovingOpinion(suggest.CONTENT);
            suggestion.setApproverName(suggest.PRODUCERNAME);
            // The node label joins department and org with "-", for example "A" and "B" give
            // "A-B".
            suggestion.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.ORGNAME);

            suggestions.add(suggestion);
        }
        return suggestions;
    }

    /**
     * This form type shows no attachments.
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(YWZDPurchaseDetailResult detail) {
        return null;
    }

    /**
     * Paints the red error background only while a highlighted field is recorded.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (errorView != null) {
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    /**
     * Removes the background and clears the reference so a later shake starts from a clean state.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (errorView != null) {
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Parses with the shared formatter in `DateUtils2`. A `ParseException` is printed, and the
     * method then returns 0.
     */
    public long parseTimeMillis(String time) {
        long timeMillis = 0;
        try {
            // `getTime()` gives epoch milliseconds, which `isTimeRangeValid` compares directly.
            timeMillis = DateUtils2.dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }


    /**
     * Sets up the item table: a title row, a caption row at index 0, an adapter and a list with
     * click handlers. The title, adapter and list are created only once. The caption row is
     * inserted on every call.
     */
    private void buildSurveySection(final boolean editable) {
        // When editable, tapping the title opens the item dialog with a new bean in add mode.
        if (surveyLayout == null) {
            surveyLayout = editUtil.addTitleView("申请信息" + (editable ? "(点击可编辑，长按可删除)" : ""), R.color.white, 0, 0, true,
                    !editable ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YWZDPurchaseDetailResult.SurveyInfoListBean bean = new YWZDPurchaseDetailResult.SurveyInfoListBean();
                            showItemDialog(bean, true, true);
                        }
                    });
        }

        // A read-only form with no items shows only the section title, with no table.
        if (!editable && CommonUtils.isListEmpty(detailResult.surveyInfoList)) {
            return; // 非编辑模式查无数据就不往下走了
        }

        if (detailResult.surveyInfoList == null) {
            detailResult.surveyInfoList = new ArrayList<>();
        }

        // The caption row is stored as a data item. Position 0 is therefore skipped by both list
        // listeners, by the upload copy and by the type-change reset that recreates it.
        YWZDPurchaseDetailResult.SurveyInfoListBean titleRow = new YWZDPurchaseDetailResult.SurveyInfoListBean();
        titleRow.applyGoods = "申请用品";
        titleRow.applyCount = "申请数量";
	    detailResult.surveyInfoList.add(0, titleRow);
		// ============================= 表格区域 =============================
        if (surveyAdapter == null) {
            // Binds each row's goods and count text; the caption row renders through the same
            // binder.
            surveyAdapter = new PurchaseItemAdapter<YWZDPurchaseDetailResult.SurveyInfoListBean>(activity, detailResult.surveyInfoList) {
                @Override
                protected void bindItem(YWZDPurchaseDetailResult.SurveyInfoListBean data,
                                        YwzdPurchaseItemBinding binding) {
                    binding.goodsText.setText(data.applyGoods);
                    binding.countText.setText(data.applyCount);

                }
            };
        }

        // Listeners capture the `editable` flag of the first build, since they are attached only
        // once.
        if (surveyList == null) {
            surveyList = editUtil.addListView(surveyAdapter);
            surveyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                // Taps on the caption row are ignored. Other rows open the dialog on the
	                // existing bean, so OK edits it in place.
	                if (position == 0) {
		                return;
	                }
                    if (editable) {
                        showItemDialog((YWZDPurchaseDetailResult.SurveyInfoListBean) surveyAdapter.getItems().get(position), true, false);
                    }
                }
            });
            surveyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Returning true for the caption row consumes the long press without offering
                    // deletion.
                    if(position == 0) {
                        return true;
                    }
                    if (editable) {
                        showAlertDialogWithCancel("提示", "是否确认要删除该项?", "确认删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dataChanged = true;
                                // Deletion happens only after confirmation and marks the form
                                // changed so the table is sent on upload.
                                surveyAdapter.getItems().remove(position);
                                surveyAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Opens a bottom sheet to add or edit one item. OK requires every text field to be filled,
     * writes goods and count into the bean, adds it when `isAdd` is true and refreshes the table.
     * Cancel swaps in the item list from the backup.
     */
    private void showItemDialog(final YWZDPurchaseDetailResult.SurveyInfoListBean bean, final boolean editable, final boolean isAdd) {
        // A deep copy taken before editing lets cancel restore the list if the dialog changed
        // items in place.
        backupResult = CommonUtils.deepCopy(detailResult);
        // Seeds the drink id from the bean so confirming without re-picking keeps its current
        // drink.
        drinksId = bean.drinksId == null ? "" : bean.drinksId;
        if (detailResult.surveyInfoList == null) {
            detailResult.surveyInfoList = new ArrayList<>();
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetStyle);
        // Touching outside closes the sheet only when editable; read-only sheets hide both
        // buttons.
        dialog.setCanceledOnTouchOutside(editable);
        View view = getLayoutInflater().inflate(R.layout.layout_add_purchase, null);
        final LinearLayout layout = view.findViewById(R.id.more_layout);
        TextView okBtn = view.findViewById(R.id.btn_sure);
        TextView cancleBtn = view.findViewById(R.id.btn_cancel);
        cancleBtn.setVisibility(editable ? View.VISIBLE : View.GONE);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okBtn.setVisibility(editable ? View.VISIBLE : View.GONE);

        EditUtil editUtils = new EditUtil(activity, getLayoutInflater(), layout);
        // This listener replaces the plain dismiss set above. Cancel restores the list from the
        // backup before closing.
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigning the backup list to `detailResult` and the adapter together keeps them
                // pointing at the same list.
                detailResult.surveyInfoList = backupResult.surveyInfoList;
                surveyAdapter.setItems(detailResult.surveyInfoList);
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check has already shaken the first empty field, and shows both a prompt
                // and a toast.
                if (!checkAllFilled(layout)) {
                    showPromptMessage("请填写所有内容", Prompt.ERROR);
                    Toast.makeText(activity,"请填写所有内容",Toast.LENGTH_SHORT).show();
                    return;
                }

                dataChanged = true;
                bean.applyGoods = goodsView.getText().toString();
                bean.applyCount = countView.getText().toString();
                // The drink id is stored only for drink purchases; other types leave the bean's id
                // untouched.
                if("1".equals(applyType)) {
                    bean.drinksId = drinksId;
                }
                // Edits need no insertion because the bean already sits in the list; only new
                // beans are appended.
                if (isAdd) {
                    surveyAdapter.getItems().add(bean);
                }
                surveyAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // Finds the sheet container by the material library's id to change its behaviour.
        View parent = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Not hideable, so dragging down cannot dismiss the sheet past the buttons.
        behavior.setHideable(false);
        parent.setBackgroundColor(0x00000000); // android.graphics.Color.TRANSPARENT.

        // The goods input depends on the type row. A hidden row gives plain text. Drinks, with
        // `canSelectDrinks`, give a picker that loads the drink list. Otherwise it is plain text.
        // `goodsView` and `countView` are fields, so the OK listener and `loadDrinkList` act on
        // the latest sheet.
        if (applyTypeView != null && applyTypeView.getVisibility() == View.GONE) {
            goodsView = editUtils.addConditionalField("申请用品：", "applyGoods", bean.applyGoods, editable);
        } else if ("1".equals(applyType) && canSelectDrinks()) {
            goodsView = editUtils.addRequiredOptionRow("申请用品：", false, "applyGoods", bean.applyGoods, !editable ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDrinkList();
                }
            });
        } else {
            goodsView = editUtils.addConditionalField("申请用品：", "applyGoods", bean.applyGoods, editable);
        }
        // The count is always free text, prefilled from the bean.
        countView = editUtils.addConditionalField("申请数量：", "applyCount", bean.applyCount, editable);

        dialog.show();
    }

    /**
     * 递归检查所有TextView是否填充完整
     */
    private boolean checkAllFilled(ViewGroup layout) {
        // Depth-first over the sheet, including captions, since every `TextView` is checked. The
        // first empty one is shaken and stops the scan.
        for (int i = 0; i < layout.getChildCount(); ++i) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (!checkAllFilled((ViewGroup) child)) {
                    return false;
                }
            } else if (child instanceof TextView) {
                // Editable fields are `TextView` subclasses, so they are checked by this branch
                // too.
                TextView text = (TextView) child;
                if (TextUtils.isEmpty(text.getText())) {
                    highlightEmpty(text);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Records the view before starting the shake so the listener can colour it. Starting a new
     * shake replaces the recorded view.
     */
    private void highlightEmpty(TextView textView) {
        errorView = textView;
        textView.startAnimation(shakeAnim);
    }

    /**
     * 查询部门预算使用情况
     */
    private Observable<NCResult<HashMap<String,Object>>> queryBudget(String deptCode, boolean isBudget) {
        // When budget display is off, this returns an empty result at once, so the `zip` in
        // `loadIntelligence` still emits.
        if (!isBudget) {
            return Observable.just(new NCResult<HashMap<String, Object>>());
        }
        HashMap<String, Object> mapAll = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("depCode", deptCode); // 部门code
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        mapAll.put("kv", kvMap);
        mapAll.put("appCode", "ywzd");
        mapAll.put("currentUserCode", AppState.getEncryptedUserId());
        mapAll.put("noAction", 1);
        return ApiClient.getTokenApi().getMap("actionGZ$applicationPurchaseForm$api$queryBudget", mapAll);
    }

    /**
     * 查询购置情况汇总
     */
    private Observable<NCResult<List<HashMap<String,Object>>>> querySummary(String deptCode, boolean isSummary) {
        // Same pattern as `queryBudget`: an empty result when disabled keeps the `zip` from
        // stalling.
        if (!isSummary) {
            return Observable.just(new NCResult<List<HashMap<String, Object>>>());
        }
        HashMap<String, Object> mapAll = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("depCode", deptCode); // 部门code
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        mapAll.put("kv", kvMap);
        mapAll.put("appCode", "ywzd");
        mapAll.put("currentUserCode", AppState.getEncryptedUserId());
        mapAll.put("noAction", 1);
        return ApiClient.getTokenApi().getList("actionGZ$applicationPurchaseForm$api$summary", mapAll);
    }

    /**
     * Example: "ywzd.start" gives true; null, empty or "ywzd.end" give false.
     */
    private boolean isStartLocation() {
        if (TextUtils.isEmpty(location)) {
            return false;
        }
        return location.endsWith(".start");
    }

    /**
     * 加载智能组件
     */
    private void loadIntelligence(final String deptCode) {
        // Start nodes and drafts, which `readIntent` forces to "ywzd.start", skip the extra
        // sections.
        if (isStartLocation()) {
            return; // 发起节点不加载
        }
        // 1 获取智能信息配置
        HashMap<String, Object> mapAll = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        mapAll.put("kv", kvMap);
        mapAll.put("appCode", "ywzd");
        mapAll.put("currentUserCode", AppState.getEncryptedUserId());

        // Fetches the config first, then runs the budget and summary requests in parallel as the
        // config allows, and builds both sections on the main thread.
        subscription = ApiClient.getTokenApi().getMap("applicationForm$api$intelligence", mapAll)
                .flatMap(new Func1<NCResult<HashMap<String,Object>>, Observable<NCDetailZipResult<HashMap<String,Object>,List<HashMap<String,Object>>>>>() {
                    @Override
                    public Observable<NCDetailZipResult<HashMap<String, Object>, List<HashMap<String, Object>>>> call(NCResult<HashMap<String, Object>> intelligenceResult) {
                        // 根据 isBudget isSummary 查询
                        HashMap<String, Object> conf = intelligenceResult.data;
                        // Both flags are cast and unboxed from the map, so an absent or
                        // non-boolean value throws here and the error goes to `handleListError`.
                        boolean isBudget = (boolean) conf.get("isBudget");
                        boolean isSummary = (boolean) conf.get("isSummary");
                        Observable<NCResult<HashMap<String,Object>>> observableBudget = queryBudget(deptCode, isBudget);
                        Observable<NCResult<List<HashMap<String,Object>>>> observableSummary = querySummary(deptCode, isSummary);
                        // Joins both replies as detail = budget map and suggs = summary rows, the
                        // shape `fillSummary` reads.
                        return Observable.zip(observableBudget, observableSummary, new Func2<NCResult<HashMap<String,Object>>, NCResult<List<HashMap<String,Object>>>, NCDetailZipResult<HashMap<String,Object>,List<HashMap<String,Object>>>>() {
                            @Override
                            public NCDetailZipResult<HashMap<String, Object>, List<HashMap<String, Object>>> call(NCResult<HashMap<String, Object>> budgetResult, NCResult<List<HashMap<String, Object>>> summaryResult) {
                                return new NCDetailZipResult<>(budgetResult.data, summaryResult.data);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCDetailZipResult<HashMap<String,Object>,List<HashMap<String,Object>>>>() {
                    @Override
                    public void call(NCDetailZipResult<HashMap<String, Object>, List<HashMap<String, Object>>> result) {
                        // `deptCode` is passed on so table clicks can open details for the same
                        // department.
                        fillSummary(deptCode,result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleListError(throwable);
                    }
                });
    }

    /**
     * Appends the budget rows and the summary table below the form. A null budget map skips the
     * first part; an empty summary list skips the second.
     */
    private void fillSummary(String deptCode, NCDetailZipResult<HashMap<String,Object>,List<HashMap<String,Object>>> result) {
        // 1 预算使用情况
        if(result.detail != null) {
            editUtil.addPrimaryTitle("业务招待预算使用情况");
            // The four budget figures are read by fixed keys and always shown read-only.
            editUtil.addConditionalField("部门业务招待总预算(元)", "AllPrice", result.detail.get("AllPrice").toString(), false);
            editUtil.addConditionalField("部门已使用招待金额(元)", "approvalAmount", result.detail.get("approvalAmount").toString(), false);
            editUtil.addConditionalField("部门已使用购置金额(元)", "purchaseAmount", result.detail.get("purchaseAmount").toString(), false);
            editUtil.addConditionalField("部门剩余预算金额(元)", "residue", result.detail.get("residue").toString(), false);
        }

        // 2 购置情况汇总
        if(CommonUtils.isListEmpty(result.suggs)) {
            return;
        }
        // The section title uses the department name from the loaded form data.
        editUtil.addPrimaryTitle("购置情况汇总(" + getData().belongDepartmentName + ")");
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable,null);
        MySmartTable smartTable = linearLayout.findViewById(R.id.smart);

        // 2.1添加列
        com.bin.david.form.data.column.Column accomTypeForm = new com.bin.david.form.data.column.Column<String>("招待类型","type");
        com.bin.david.form.data.column.Column accomCountForm = new com.bin.david.form.data.column.Column<Integer>("累计招待次数","num");
        com.bin.david.form.data.column.Column accomMoneyForm = new com.bin.david.form.data.column.Column<Double>("累计实际招待金额(元)","price");
        com.bin.david.form.data.column.Column actualPersonForm = new com.bin.david.form.data.column.Column<Double>("占部门内已招待金额比例","proportion");

        // 2.2添加数据源
        List<YwzdTableItem> informationList = DataExtKt.toTableData(result.suggs, YwzdTableItem.class, item -> markDetailItem(item));
        // Rows come from the summary maps via `toTableData`; each row's type is tagged by
        // `markDetailItem`. The four columns bind fields type, num, price and proportion.
        com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData("", informationList,accomTypeForm,accomCountForm, accomMoneyForm, actualPersonForm);
        // Vertical scrolling, row and column numbers, and the table title are all turned off.
        smartTable.setCanVerticalScroll(false);
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setShowTableTitle(false);

        // Styles the first column as a link: filled background and theme-coloured text. Other
        // columns get no fill and a text colour of 0.
        smartTable.getConfig().setContentCellBackgroundFormat(new com.bin.david.form.data.format.bg.ICellBackgroundFormat() {
            @Override
            public void drawBackground(Canvas c, Rect rect, Object cellInfo, Paint paint) {
                drawBackground(c,rect,(com.bin.david.form.data.CellInfo) cellInfo, paint);
            }

            @Override
            public int getTextColor(Object cellInfo) {
                return cellColor((com.bin.david.form.data.CellInfo) cellInfo);
            }


            public void drawBackground(Canvas c, Rect rect, com.bin.david.form.data.CellInfo cellInfo, Paint paint){
                // Only cells whose col is 0 get the filled background. cellColor gives those
                // same cells the theme colour and others 0.
                if(cellInfo.col != 0)
                    return ;

                paint.setColor(ContextCompat.getColor(activity,R.color.subscribe_item_pressed_bg));
                paint.setStyle(Paint.Style.FILL); //画笔样式为填充
                c.drawRect(rect,paint);
                return;
            }

            public int cellColor(com.bin.david.form.data.CellInfo cellInfo){
                int color = 0;
                if(cellInfo.col == 0){
                    color = ContextCompat.getColor(activity,R.color.default_theme);
                }
                return color;
            }
        });

        // Clicks are resolved against `informationList`, the same list given to the table.
        tableData.setOnItemClickListener((column, value, o, col, row) -> onTableItemClick(informationList, deptCode, column, value, o, col, row));
        // 2.3设置参数到表格
        smartTable.setTableData(tableData);
        // The inflated container, not the bare table, is added to the form.
        editUtil.addViewWithMargin(linearLayout, 0);
    }

    /**
     * Example: "酒水" becomes "酒水【详情】". `onTableItemClick` strips the tag off again.
     */
    private static void markDetailItem(YwzdTableItem item) {
        String type = item.getType();
        item.setType(type + "【详情】");
    }

    /**
     * Only first-column cells with a non-empty type open the department detail screen. The row
     * index picks the item, whose tag is removed before it is passed on.
     */
    private void onTableItemClick(List<YwzdTableItem> tableData, String deptCode, com.bin.david.form.data.column.Column column, String value, Object item, int col,
                                  int row) {
        String type = tableData.get(row).getType();
        boolean canJump = col == 0 && !TextUtils.isEmpty(type);
        if (canJump) {
            // Example: "酒水【详情】" is passed as "酒水" together with the department code.
            Bundle bundle = IYwzdCollectFragment.Companion.buildArguments(true, type.replace("【详情】", ""), null, deptCode);
            OnlyFragmentActivity.Companion.start(activity, IYwzdCollectFragment.class.getName(), bundle);
        }
    }

    /**
     * Failures in the extra sections are only printed, so the form itself stays usable.
     */
    private static void handleListError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * 是否为其他公司
     */
    private boolean isOtherCompany() {
        // Only true while drafting with a company type other than "01"; loaded forms always get
        // false.
        if (userInfo != null && !"01".equals(userInfo.belongCompanyTypeDictValue)) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以选择酒水
     */
    public boolean canSelectDrinks() {
        // Always true, so the drink picker depends only on `applyType` and the type row's
        // visibility.
        return true;
    }
}
