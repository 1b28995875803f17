/*
 * Shows the detail of one workflow task. It reads task identifiers from the launching Intent,
 * fetches the detail from the server on an IO thread and, back on the main thread, fills four
 * LinearLayout sections with inflated label/value rows and two adapters for history suggestions
 * and attachments. The fetched TradeDetail stays in a field so the floating action button can
 * forward its data to TradePreNextActivity. A receiver registered in initData and unregistered in
 * onDestroy closes the screen when the refresh broadcast arrives. initViews must run setupViews
 * before loadTradeDetail, because the response handler writes into the views and adapters created
 * there.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.TradeAttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.TradeSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTradeDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ScrollChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 交易任务详情页面
 */
public class TradeDetailActivity extends BaseActivity<ActivityTradeDetailBinding> {

    private String processInstanceId;
    private String businessStatusId;
    /**
     * Set once in setupViews from taskKey. When true, the floating button only shows a message
     * instead of opening the next screen.
     */
    private boolean isReadOnly;

    private String taskId;
    /**
     * Non-null from registration in initData until onDestroy. It is nulled after unregistering so
     * a later onDestroy cannot unregister it a second time.
     */
    TradeDetailActivity.ShouldRefreshReceiver refreshReceiver;
    private LinearLayout neckLayout; // 申请人信息列表
    private LinearLayout tummyLayout; // 需求概述列表
    private LinearLayout hipLayout; //需求详细描述
    private LinearLayout legLayout; //功能检查点
    private TextView titleView; //需求标题
    private TextView demandCodeView; //需求编码
    /**
     * Assigned in initViews before the request starts. Every row-adding method inflates through
     * it, so rows cannot be added before initViews.
     */
    private LayoutInflater inflater;
    private String taskKey;
    private String businessKey;
	/**
	 * Stays null until a response arrives. showDetail then fills it from the creator id, and the
	 * button forwards it to the next screen.
	 */
	private String userId;
	private String processDefinitionKey;
	
    private NoScrollListview suggestList;
    private TradeSuggestAdapter suggestionAdapter;
    private NoScrollListview attachmentList;
    private TradeAttachmentAdapter2 attachmentAdapter;

    private CustomScrollView scrollView;
    private TextView attachmentNumView;
    private TextView historyNumView;
    private TextView suggestTitleView;
    
    private TextView attachmentTextView;
    private LinearLayout titleLayout;
    private View suggestContainer;
    private View attachmentContainer;

    private Map<EditText, String> inputTexts = new HashMap<>();
    private Map<EditText, String> originalTexts = new HashMap<>();


    /**
     * Null until a successful response. The button click returns without action while it is null,
     * so tapping before loading finishes does nothing.
     */
    private TradeDetail tradeDetail;
    /**
     * Passed unchanged to the attachment adapter with each new list.
     */
    private String fileTypeHint = "";
    private String appTitle ="";
    /**
     * Becomes true in showAttachments when any attachment name contains the marker text. It is
     * never set back to false, and the button forwards it.
     */
    private boolean hasRequirementDoc = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }


    @Override
    protected void initViews() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        businessStatusId = intent.getStringExtra("");
        processInstanceId = intent.getStringExtra("processInstanceId");
        businessKey = intent.getStringExtra("businessKey");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");
        // Hides the button while content scrolls down and shows it otherwise. For example, y=300
        // with oldy=280 gives +20 and hides it; y=280 with oldy=300 gives -20 and shows it. Equal
        // positions also show it.
        binding.bmDetailScroll.setScrollViewListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y - oldy > 0) {
                    fab.hide();
                } else {
                    fab.show();
                }
            }
        });

        inflater = getLayoutInflater();
        // The order matters: setupViews creates the adapters and sets isReadOnly, which the click
        // handler and the response handler rely on, and only then is the request started.
        setupViews();
        setupEditButton();
        loadTradeDetail();
    }

    /**
     * Listens for the refresh action. This four-argument registerReceiver form, with a permission
     * name, only accepts broadcasts from senders holding that permission. The null scheduler
     * delivers onReceive on the main thread.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zxl.maip.trade.shouldrefresh");

        refreshReceiver = new TradeDetailActivity.ShouldRefreshReceiver();
        activity.registerReceiver(refreshReceiver,filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);

    }

    /**
     * Looks up every section view, attaches both adapters with no data yet, and decides read-only
     * mode. Any one of the four "*.usertask1" task keys makes the screen read-only and tints the
     * button with the black_divider color. Every other key, including a null one, leaves it
     * editable.
     */
    private void setupViews() {
        setTitle("");

        resetActionBar();
        
        neckLayout = findViewById(R.id.ll_neck);
        tummyLayout = findViewById(R.id.ll_tummy);
        hipLayout = findViewById(R.id.ll_hip);
        legLayout = findViewById(R.id.ll_leg);
        titleView = findViewById(R.id.tv_title);
        demandCodeView = findViewById(R.id.tv_demandCode);
        scrollView = findViewById(R.id.bm_detail_scroll);
        attachmentNumView = findViewById(R.id.attachment_num);
        historyNumView = findViewById(R.id.history_num);
        suggestTitleView = findViewById(R.id.suggest_tv_title);
        attachmentTextView = findViewById(R.id.tv_attachment);
        titleLayout = findViewById(R.id.ll_title);
        suggestContainer = findViewById(R.id.in_suggest);
        attachmentContainer = findViewById(R.id.in_attatch);
        fab.show();
        suggestList = findViewById(R.id.bm_list_suggest);
        suggestionAdapter = new TradeSuggestAdapter(activity,null);
        suggestList.setAdapter(suggestionAdapter);
        attachmentList = findViewById(R.id.bm_list_attatch);
        // Both adapters start with a null list and are filled only after the detail arrives,
        // through updateAttachments and setSuggestions.
        attachmentAdapter = new TradeAttachmentAdapter2(this, null, "");
        attachmentList.setAdapter(attachmentAdapter);
        if("ys.usertask1".equals(taskKey) || "yn.usertask1".equals(taskKey) ||
        		"yd.usertask1".equals(taskKey) || "yx.usertask1".equals(taskKey)){
            isReadOnly = true;
            ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black_divider);
            ViewCompat.setBackgroundTintList(fab,csl);
        }else{
            isReadOnly = false;
        }
    }

    /**
     * The checks run in order: read-only mode shows a message and stops, then a missing detail
     * stops silently. Only after both pass does the button copy fields of the loaded detail into a
     * Bundle for TradePreNextActivity.
     */
    private void setupEditButton() {
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isReadOnly) {
                    showMessage("手机端不支持发起人修改，请去PC端修改提交");
                    return;
                }
                if(tradeDetail == null) {
                    return;
                }
                Intent intent = new Intent(activity, TradePreNextActivity.class);
                Bundle bundle = new Bundle();
                // CommonUtils.isEmpty decides whether estimateType is blank, and a blank value is
                // sent as an empty string so the next screen always receives a non-null extra.
                bundle.putString("estimateType", CommonUtils.isEmpty(tradeDetail.getDatas().getEstimateType()) ? "" : tradeDetail.getDatas().getEstimateType());
                bundle.putString("functionClass", tradeDetail.getDatas().getFunctionClass());
                bundle.putString("chargeName", tradeDetail.getDatas().getChargeName());
                bundle.putString("chargePhone", tradeDetail.getDatas().getChargePhone());
                bundle.putString("contracName", tradeDetail.getDatas().getContracName());
                bundle.putString("belongsBudgetName", tradeDetail.getDatas().getBelongsBudgetName());
                bundle.putString("planStartTime", tradeDetail.getDatas().getPlanStartTime());
                bundle.putString("planEndTime", tradeDetail.getDatas().getPlanEndTime());
                bundle.putString("expertWorkload", tradeDetail.getDatas().getExpertWorkload());
                bundle.putString("expectComplTime", tradeDetail.getDatas().getExpectComplTime());
                bundle.putInt("usertask_rtsp", tradeDetail.getDatas().getUsertask_rtsp());
                bundle.putString("taskId", taskId );
                bundle.putString("taskKey", taskKey );
                bundle.putString("userId", userId );
                // Appending "" turns the value into its string form, so the next screen reads this
                // extra with getString.
                bundle.putString("tag", tradeDetail.getDatas().getTag() + "");
                bundle.putString("processInstanceId", processInstanceId);
                bundle.putBoolean("", hasRequirementDoc);
                bundle.putString("businessKey", businessKey);
                bundle.putString("processDefinitionKey", processDefinitionKey);
                bundle.putString("appTitle", appTitle);
                bundle.putString("decisionFile", tradeDetail.getDatas().getDecisionFile() + "");
                bundle.putString("decisionFileSrc", tradeDetail.getDatas().getDecisionFileSrc());
                // The three entity objects are passed whole as Serializable extras, in addition to
                // the single fields copied above.
                bundle.putSerializable("Datas1", tradeDetail.getDatas1());
                bundle.putSerializable("Datas2", tradeDetail.getDatas2());
                bundle.putSerializable("DatasEntity", tradeDetail.getDatas());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the loading indicator and posts a body with the task id, status id, the action marker
     * and the encrypted user code. The first argument depends on AppState.isOnline. The resulting
     * subscription is stored in the inherited subscription field. Both the success and the error
     * path hide the loading indicator first.
     */
    private void loadTradeDetail() {
        showDefaultLoading();
        Map<String, String> body = new HashMap<>();
        body.put("taskId", taskId);
        body.put("business_status_Id", businessStatusId);
        body.put("action", "task");	//标识任务办理
        body.put("UserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi()
                .getURMP_trade_auditFrom(AppState.isOnline?"":"urmp", body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives Object, so the payload is cast to
                        // AttachmentModel of TradeDetail here without a check.
                        handleResponse((AttachmentModel<TradeDetail>)o);
                    }

                    private void handleResponse(AttachmentModel<TradeDetail> detail) {
                        hideLoading();
                        if(detail != null && detail.result != null) {
                            AppState.deptName = detail.ip;
                            AppState.email = detail.ip;
                            // The field must be set before showDetail, because showNeckInfo reads
                            // the tradeDetail field rather than its argument, and the button
                            // checks it.
                            tradeDetail = detail.result;
                            showDetail(detail.result);
                        }else {
                            // Runs when the response or its result is null; no section is filled
                            // then.
                            activity.showMessage("");
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                    private void handleError(Throwable error) {
                        hideLoading();
                        // Errors are handed to APIException.handleException with this activity as
                        // the context.
                        APIException.handleException(activity, error);
                    }
                });
    }

    /**
     * Fills every section from one response. Rows are only ever appended and no layout is cleared,
     * so a second call on the same screen would add a second copy of each row.
     */
    private void showDetail(TradeDetail tradeDetail) {

        if ("".equals(tradeDetail.getDatas().getFromYZORJZ())) {
            setTitle("");
            appTitle="";
        } else if ("".equals(tradeDetail.getDatas().getFromYZORJZ())) {
            setTitle("");
            appTitle="";
        } else {
            setTitle("");
            appTitle="";
        }

        // Appending "" stores the creator id in string form for the button to forward.
        userId = tradeDetail.getDatas().getCreateUserId()+"";

        showTitle(tradeDetail.getDatas());
        showNeckInfo(tradeDetail.getDatas());
        showTummyInfo(tradeDetail);
        showHipInfo(tradeDetail.getDatas());
        showLegInfo(tradeDetail.getDatas());

        showSuggestions(tradeDetail.getDatas().getData2());
        showAttachments(tradeDetail.getDatas().getAttachment());
        // Scrolls to the title block once all sections are filled.
        scrollView.smoothScrollTo(0, titleLayout.getTop());
    }

    /**
     * With a null or empty list, it hides the count badge and the attachment section. Otherwise it
     * looks for a requirement document, shows the count and hands the list to the adapter. For
     * example, three attachments put "3" on the badge, and tapping the badge scrolls to the
     * section.
     */
    private void showAttachments(List<TradeDetail.DatasEntity.AttachmentEntity> attachmentlist) {
        if (attachmentlist == null || attachmentlist.size() == 0) {
            attachmentNumView.setVisibility(View.INVISIBLE);
            attachmentContainer.setVisibility(View.GONE);
        }else{
            for(TradeDetail.DatasEntity.AttachmentEntity attachment: attachmentlist){
                if(attachment.attachmentFileName.contains("需求规格说明书")){
                    hasRequirementDoc = true;
                    // One match is enough, so the loop stops at the first matching name.
                    break;

                }
            }
            attachmentNumView.setVisibility(View.VISIBLE);
            attachmentNumView.setText(attachmentlist.size()+"");
            attachmentNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.smoothScrollTo(0, attachmentContainer.getTop());
                }
            });
            attachmentAdapter.updateAttachments(attachmentlist, fileTypeHint);
        }
    }

    /**
     * With a null or empty list, it hides the badge and the section. Otherwise it gives the list
     * to the adapter, makes both visible, and makes the badge scroll to the section when tapped.
     */
    private void showSuggestions(List<TradeDetail.DatasEntity.Data2Entity> suggestions) {
        if (suggestions == null || suggestions.size() == 0) {
            historyNumView.setVisibility(View.INVISIBLE);
            suggestContainer.setVisibility(View.GONE);
        }else{
            suggestionAdapter.setSuggestions(suggestions);
            suggestContainer.setVisibility(View.VISIBLE);
            historyNumView.setVisibility(View.VISIBLE);
            historyNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.smoothScrollTo(0, suggestContainer.getTop());
                }
            });

        }
    }

    private void showTitle(TradeDetail.DatasEntity con) {
        titleView.setText(con.getTitle());
        demandCodeView.setText(con.getDemandCode());
    }

    /**
     * All callers pass isNecessary as true, so a row is added only when the value is neither null
     * nor empty. Each row is inflated without a parent and appended at the end of the given
     * layout.
     */
    private void addItemRow(int res, String key, String value, LinearLayout layoutList,  TradeDetail.Controller1Entity controller, boolean isNecessary)
    {
        if (isNecessary && (value == null || "".equals(value)))
            return;

        LinearLayout item = (LinearLayout) inflater.inflate(res, null);
        TextView title = item.findViewById(R.id.tv_title);
        EditText content = item.findViewById(R.id.et_content);
        title.setText(key);
        // Making the field non-focusable keeps the value from being edited here.
        content.setFocusable(false);
        content.setText(value);
        layoutList.addView(item);
    }


    /**
     * Works like addItemRow, but also needs a non-null controller entry with display set to true,
     * or no row is added.
     */
    private void addOptionalItemRow(int res, String key, String value, LinearLayout layoutList, TradeDetail.Controller1Entity controller, boolean isNecessary)
    {
        if (isNecessary && (value == null || "".equals(value)))
            return;

        if (controller != null && controller.display) {
            LinearLayout item = (LinearLayout) inflater.inflate(res, null);
            TextView title = item.findViewById(R.id.tv_title);
            EditText content = item.findViewById(R.id.et_content);
            title.setText(key);
            content.setFocusable(false);
            content.setText(value);
            layoutList.addView(item);
        }
    }

    /**
     * Adds the applicant rows in a fixed order. Each empty value is skipped, so the section's
     * length depends on the data.
     */
    private void showNeckInfo(TradeDetail.DatasEntity header) {
        tradeDetail.getDatas1();

        addItemRow(R.layout.item_layout_tradedetail_neck,"" ,  header.getDemandSubUserName() , neckLayout, null, true);
        addItemRow(R.layout.item_layout_tradedetail_neck,"联系人电话：", header.getDemandSubUserPhone(), neckLayout, null, true);
        addItemRow(R.layout.item_layout_tradedetail_neck,"联系人部门：", header.getDemandSubUserOrg(), neckLayout, null, true);
        addItemRow(R.layout.item_layout_tradedetail_neck, "", header.getDemandSubEmail(), neckLayout, null, true);
        addItemRow(R.layout.item_layout_tradedetail_neck, "", header.getDemandFromName(), neckLayout, null, true);
        addItemRow(R.layout.item_layout_tradedetail_neck, "", header.getBusinessTypeName(), neckLayout, null, true);
        // The boolean picks one of two labels for the row.
        addItemRow(R.layout.item_layout_tradedetail_neck, "是否重要需求：", header.isIsImportant() ? "" : "", neckLayout, null, true);
        String urgency = "";
        // Codes "1" to "3" each choose a label; any other code keeps the initial value.
        switch(header.getUrgencyLevel()){
            case "1":
                urgency = "";
                break;
            case "2":
                urgency = "";
                break;
            case "3":
                urgency = "";
                break;
        }
        addItemRow(R.layout.item_layout_tradedetail_neck, "", urgency, neckLayout, null, true);
        addItemRow(R.layout.item_layout_tradedetail_neck, "业务主管部门：", header.getBusinessDepart(), neckLayout, null, true);
    }

    /**
     * Adds the overview rows. Coded fields are mapped to labels first. The entries of Datas1 are
     * passed alongside each field, and the decision-file row comes last.
     */
    private void showTummyInfo(TradeDetail detail) {
        TradeDetail.DatasEntity header = detail.getDatas();
        TradeDetail.Datas1Entity controller = detail.getDatas1();

        // Line breaks are removed so the value reads as one line; for example "A\r\nB" becomes
        // "AB".
        addItemRow(R.layout.item_layout_tradedetail_tummy,"" , header.getBearWayName().replace("\n","").replace("\r",""), tummyLayout, null, true);
        String dN = header.getDemandNature();
        // Codes "1" to "3" pick a label; the default branch covers every other code.
        switch(dN){
            case "1":
                dN = "";
                break;
            case "2":
                dN = "";
                break;
            case "3":
                dN = "计费账务重大需求";
                break;
            default:
                dN = "";
                break;
        }
        addItemRow(R.layout.item_layout_tradedetail_tummy,"" ,dN, tummyLayout, null, true);

        String demandClass = header.getDemandClass();
        switch(demandClass) {
            case "1":
                demandClass = "";
                break;
            case "2":
                demandClass = "";
                break;
            case "3":
                demandClass = "";
                break;
            default:
                demandClass = "";
                break;
        }
        addItemRow(R.layout.item_layout_tradedetail_tummy,"", demandClass, tummyLayout, null, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"是否模糊化：" , header.isIsBlur() ? ""  : "", tummyLayout, null, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"" ,header.getChargeName(), tummyLayout, controller.chargeName, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"负责人电话：" ,header.getChargePhone(), tummyLayout, controller.chargePhone, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"期望完成时间：" ,header.getExpectComplTime(), tummyLayout, controller.expectComplTime, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"计划开始时间：" ,header.getPlanStartTime(), tummyLayout, controller.planStartTime, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"计划结束时间：" ,header.getPlanEndTime(), tummyLayout, controller.planEndTime, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"" ,header.getFunctionClassName(), tummyLayout, controller.functionClassName, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"专家评估工作量(人天)：" ,header.getExpertWorkload(), tummyLayout, controller.expertWorkload, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"需求归属合同：" ,header.getContracName(), tummyLayout, controller.contracName, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"" ,header.getBelongsBudgetName(), tummyLayout,  controller.belongsBudgetName, true);
        // Only this row is gated on the controller entry: it appears only when that entry exists
        // and its display flag is true.
        addOptionalItemRow(R.layout.item_layout_tradedetail_tummy,"预估工作量(人天)：" ,header.getEstimateWorkload(), tummyLayout, controller.estimateWorkload, true);
        addItemRow(R.layout.item_layout_tradedetail_tummy,"实际工作量(人天)：" ,header.getActualWorkload(), tummyLayout, controller.actualWorkload, true);

        addAttachmentRow(header.getDecisionFile(), header.getDecisionFileSrc());
    }
    /**
     * A zero res adds no row. Otherwise it appends a link-styled row to the overview section that
     * opens the file when tapped, as long as fileUrl is non-empty.
     */
    private void addAttachmentRow(int res, final String fileUrl)
    {
        if (res == 0 )
            return;

        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_layout_tradedetail_tummy, null);
        TextView title = item.findViewById(R.id.tv_title);
        EditText content = item.findViewById(R.id.et_content);
        content.setGravity(Gravity.RIGHT);
        ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.theme_color_primary);
        content.setTextColor(csl);
        title.setText("");
        content.setFocusable(false);
        content.setText("");
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fileUrl != null && !"".equals(fileUrl)) {
                    // choose the preview screen by file extension
                    if (FileUtils2.isImageType(fileUrl.substring(fileUrl.lastIndexOf(".") + 1, fileUrl.length()))) {
                        Intent intent = new Intent(activity, BMImagePreviewActivity.class);
                        // Images are opened through the server's webOffice path, which wraps a
                        // full URL built from AppState.deptName, the value handleResponse copied
                        // from the response.
                        intent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.deptName + fileUrl);
                        activity.startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(activity, BMOfficePreviewActivity.class);
                        // Other files go to the office preview screen with the direct URL, built
                        // from the same host value and path.
                        intent1.putExtra("fileUri", "http://" + AppState.deptName + fileUrl);
                        activity.startActivity(intent1);
                    }
                }
            }
        });
        tummyLayout.addView(item);
    }

    /**
     * The template row is added only when the isMessageTemp value, trimmed, equals "yes"; " yes "
     * qualifies, but "Yes" does not. The description row is always attempted.
     */
    private void showHipInfo(TradeDetail.DatasEntity requirementDetail) {
        if(requirementDetail.getIsMessageTemp()!=null && "yes".equals(requirementDetail.getIsMessageTemp().toString().trim())){
            addItemRow(R.layout.item_layout_tradedetail_hip,"" , requirementDetail.getModelContent() , hipLayout, null, true);
        }
        addItemRow(R.layout.item_layout_tradedetail_hip, "", requirementDetail.getDemandDescribe(), hipLayout, null, true);
    }

    /**
     * Hides the section when there are no function points. Otherwise it adds one row per point,
     * with the description as the label and the check standard as the value. Points with an empty
     * standard add no row.
     */
    private void showLegInfo(TradeDetail.DatasEntity requirementDetail) {
        List<TradeDetail.DatasEntity.FunctionPointsEntity> items = requirementDetail.getFunctionPoints();
        if(items == null || items.size() == 0)
        {
            legLayout.setVisibility(View.GONE);
            return;
        }
        legLayout.setVisibility(View.VISIBLE);
        for (TradeDetail.DatasEntity.FunctionPointsEntity item : items)
        {
            addItemRow(R.layout.item_layout_tradedetail_leg, item.getDescription(), item.getCheckStandard(), legLayout, null,true);

        }
    }

    @Override
    protected void onDestroy() {
        if (refreshReceiver != null) {
            // Unregistered before super.onDestroy, while the activity reference is still in use.
            activity.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Closes the screen when the refresh action arrives, so a stale detail is not left open after
     * another screen signals a change.
     */
    class ShouldRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.zxl.maip.trade.shouldrefresh")) {
                TradeDetailActivity.this.finish();
            }
        }
    }
}
