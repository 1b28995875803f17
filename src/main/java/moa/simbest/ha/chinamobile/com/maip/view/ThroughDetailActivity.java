/*
 * Shows one demand-process record: initViews reads the record and task identifiers from the
 * launching Intent, binds the views, installs the scroll and button listeners, and then calls
 * loadDetail. loadDetail requests the record on an io thread and hands the reply, on the main
 * thread, to showDetail. showDetail fills the header, the requester rows, the demand rows, the
 * history list and the attachment list, and stores the record in detail. The action button reads
 * detail, so it stays inert until that reply arrives. A broadcast registered in initData closes
 * the screen, and onDestroy unregisters it.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ThroughAttachmentAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.ThroughSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityThroughDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ScrollChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Most view fields are bound once in finishBack and then filled by the show methods after the
 * network reply. Because rows are appended with addView and never cleared, the layout is built
 * only once per screen, from the single loadDetail call in initViews.
 */
public class ThroughDetailActivity extends BaseActivity<ActivityThroughDetailBinding> {

    private LinearLayout neckLayout;
    private NoScrollListview attachList;
    private View attachmentContainer;
    private TextView attachmentNumView;
    private ThroughAttachmentAdapter attachmentAdapter;
    private NoScrollListview suggestList;
    private View historyContainer;
    private TextView historyNumView;
    private CustomScrollView scrollView;
    private LinearLayout currentPersonLayout;
    private LinearLayout titleLayout;
    private LinearLayout chestLayout;
    private LayoutInflater layoutInflater;
    private List<Map<EditText, String>> formItems = new ArrayList<>();
    private ThroughSuggestAdapter historyAdapter;

    private String taskId, recordId, taskKey;
    /**
     * Default title used when the record code matches none of the checks in showHeader; the chosen
     * value is also passed to the next step as appTitle.
     */
    String appTitle = "需求流程";
    private String createUserId, processInstanceId;

    /**
     * Set in finishBack from taskKey and checked on every button tap; when true, the button is
     * tinted grey and only shows a message.
     */
    private boolean mobileReadOnly;
    ShouldRefreshReceiver receiver;
    /**
     * Stays null until showDetail runs, including when the reply is empty or fails, and the button
     * click returns early in that case.
     */
    private ThroughDetail detail;
    private ThroughDetail.Datas1Entity datas1;
    private TextView titleValueView, subtitleNameView, subtitleValueView;
    private String businessKey;
    private String processDefinitionKey;
    /**
     * Read from the isJFWH extra (default false); it keeps the button hidden and switches
     * loadDetail to the join action without a taskId.
     */
    boolean jfwhMode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_through_detail;
    }

    @Override
    protected void initViews() {
        // Every extra is read before any view work, because finishBack, the listeners and
        // loadDetail all depend on these values.
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        recordId = intent.getStringExtra("id");
        taskKey = intent.getStringExtra("taskKey");
        businessKey = intent.getStringExtra("businessKey");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");
        processInstanceId = intent.getStringExtra("processInstanceId");
        jfwhMode = intent.getBooleanExtra("isJFWH", false);
        // The button is hidden while content scrolls down (for example y=120, oldy=100 gives 20 >
        // 0) and shown on upward or zero movement, except in jfwhMode where it is always hidden.
        binding.bmDetailScroll.setScrollViewListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y - oldy > 0) {
                    fab.hide();
                } else if (jfwhMode) {
                    fab.hide();
                } else {
                    fab.show();
                }
            }
        });
        // finishBack must run before loadDetail, because showDetail writes into the views it binds
        // and the reply may arrive quickly; it also sets mobileReadOnly before any tap can be
        // handled.
        finishBack();
        setupClickListeners();
        loadDetail();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The receiver is registered with a permission string, so only senders holding that
        // permission can deliver the refresh action; onDestroy removes it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zxl.maip.through.shouldrefresh");
        receiver = new ShouldRefreshReceiver();
        activity.registerReceiver(receiver, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }


    /**
     * Sets the initial title and button state, binds every view the show methods use, attaches
     * empty adapters that are filled later, and decides whether the current task may be acted on
     * from the phone.
     */
    private void finishBack() {
        setTitle("经分需求流程•详情");
        resetActionBar();
        layoutInflater = getLayoutInflater();
        //初始化执行按钮
        if(jfwhMode){
            fab.hide();
        } else {
            fab.show();
        }

        //初始化界面布局
        titleValueView = (TextView)findViewById(R.id.title_value);
        subtitleNameView = (TextView)findViewById(R.id.subtitle_name);
        subtitleValueView = (TextView)findViewById(R.id.subtitle_value);
        neckLayout = (LinearLayout) findViewById(R.id.layout_neck);
        chestLayout = (LinearLayout)findViewById(R.id.ll_chest);
        currentPersonLayout = (LinearLayout) findViewById(R.id.ll_current_person_list);
        //默认全部隐藏
        currentPersonLayout.setVisibility(View.GONE);
        //初始化处理意见
        suggestList = (NoScrollListview) findViewById(R.id.bm_list_suggest);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        scrollView = (CustomScrollView) findViewById(R.id.bm_detail_scroll);
        historyAdapter = new ThroughSuggestAdapter(activity, null);
        suggestList.setAdapter(historyAdapter);
        //初始化附件
        attachList = (NoScrollListview) findViewById(R.id.bm_list_attatch);
        attachmentAdapter = new ThroughAttachmentAdapter(this, null);
        attachmentContainer = findViewById(R.id.in_attatch);
        historyContainer = findViewById(R.id.in_suggest);
        attachmentNumView = (TextView) findViewById(R.id.attachment_num);
        historyNumView = (TextView) findViewById(R.id.history_num);
        attachList.setAdapter(attachmentAdapter);
        //判断手机端编辑范围
        if("sf.usertask1".equals(taskKey)||"nb.usertask1".equals(taskKey)
                ||"df.usertask1".equals(taskKey)||"xj.usertask1".equals(taskKey)){
            mobileReadOnly = true;
            ColorStateList colorStateList = getBaseContext().getResources()
                    .getColorStateList(R.color.black_divider);
            ViewCompat.setBackgroundTintList(fab,colorStateList);
        }else {
            mobileReadOnly = false;
        }
    }


    /**
     * Listener
     **/
    private void setupClickListeners() {
        // The click either refuses (read-only task), does nothing (no record yet), or opens the
        // next-step screen with the identifiers from the Intent plus values from the loaded
        // record.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobileReadOnly) {
                    showMessage("手机端不支持发起人修改，请去PC端修改提交");
                    return;
                }
                // Until showDetail has set detail, the tap does nothing. The whole detail is also
                // passed as a Serializable extra to the next step.
                if (detail == null) {
                    return;
                }
                Intent intent = new Intent(activity, ThroughPreNextActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("taskKey", taskKey);
                intent.putExtra("id", recordId);
                intent.putExtra("createUserId", createUserId);
                intent.putExtra("usertask_rtsp", detail.getDatas().getUsertask_rtsp());
                intent.putExtra("businessKey", businessKey);
                intent.putExtra("processDefinitionKey", processDefinitionKey);
                intent.putExtra("processInstanceId", processInstanceId);
                intent.putExtra("appTitle", appTitle);
                // Appending an empty string turns the numeric decision-file value into text for
                // the extra.
                intent.putExtra("decisionFile",detail.getDatas().getDecisionFile()+"");
                intent.putExtra("decisionFileSrc",detail.getDatas().getDecisionFileSrc());
                Bundle bundle = new Bundle();
                bundle.putSerializable("throughDetail", detail);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * In jfwhMode the request carries action join and no taskId; otherwise action task with the
     * taskId from the Intent. Both send the record id and the encrypted user code.
     */
    private void loadDetail() {
        showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("business_status_Id", recordId);
        if (jfwhMode) {
            params.put("action", "join");
        } else {
            params.put("action", "task");
            params.put("taskId", taskId);
        }
        params.put("UserCode", AppState.getEncryptedUserId());
        // AppState.isOnline picks which service name is sent, urmpsj when online and urmp
        // otherwise; the call is stored in subscription.
        subscription = ApiClient.getTokenApi().getURMP_through_auditFrom(
                AppState.isOnline
                        ? "urmpsj"
                        : "urmp",
                params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // The result arrives as Object and is cast without a check to the expected
                        // model type.
                        handleResult((AttachmentModel<ThroughDetail>) result);
                    }

                    public void handleResult(AttachmentModel<ThroughDetail> model) {
                        hideLoading();
                        // A missing model or result shows a message and leaves detail null, so the
                        // button stays inert.
                        if (model == null || model.result == null) {
                            activity.showMessage("服务器返回数据为空");
                            return;
                        }
                        // This value is later used as the host part of attachment preview URLs in
                        // showLinkedAttachment.
                        AppState.userName = model.ip;
                        AppState.email = model.ip;
                        showDetail(model.result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Loading is hidden on both success and failure so the spinner never stays
                        // up.
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Stores the record before drawing so the button can use it, then builds the sections top to
     * bottom and finally scrolls back to the title block, since the added rows can shift the
     * scroll position.
     */
    private void showDetail(ThroughDetail detail) {
        this.detail = detail;
        // Concatenating with an empty string stores the creator id as text for the next-step
        // extra.
        createUserId = detail.getDatas().getCreateUserId() + "";
        datas1 = detail.Datas1;
        showHeader(detail.getDatas());
        showNeckFields(detail.getDatas());
        showChestFields(detail.getDatas());
        showHistory(detail.getDatas().getData2());
        showAttachments(detail.getDatas().getAttachment());
        scrollView.smoothScrollTo(0, titleLayout.getTop());
    }

    /**
     * With no attachments both the section and its count label are removed from layout; otherwise
     * the label reads, for example, 3个附件 for three items and tapping it scrolls to the section.
     */
    private void showAttachments(List<ThroughAttachment> attachments) {
        if (attachments == null || attachments.size() == 0) {
            attachmentContainer.setVisibility(View.GONE);
            attachmentNumView.setVisibility(View.GONE);
        } else {
            attachmentContainer.setVisibility(View.VISIBLE);
            attachmentNumView.setVisibility(View.VISIBLE);
            attachmentNumView.setText(attachments.size() + "个附件");
            attachmentNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.smoothScrollTo(0, attachmentContainer.getTop());
                }
            });
            attachmentAdapter.setAttachments(attachments);
        }
    }

    /**
     * An empty history makes the count label INVISIBLE, keeping its space, while the history
     * container itself stays shown; a non-empty list makes the label scroll to the container on
     * tap.
     */
    private void showHistory(List<ThroughDetail.DatasEntity.Data2Entity> historyList) {
        if (historyList == null || historyList.size() == 0) {
            historyNumView.setVisibility(View.INVISIBLE);
        } else {
            historyNumView.setVisibility(View.VISIBLE);
            historyNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.smoothScrollTo(0, historyContainer.getTop());
                }
            });
            historyAdapter.setSuggestions(historyList);
        }
    }

    /**
     * Every demand row passes list=true, so addFieldRow skips null or empty values and only filled
     * fields appear, in this fixed order; the linked-attachment row is added last.
     */
    private void showChestFields(ThroughDetail.DatasEntity detail) {
        // 需求描述
        addFieldRow("demandDescribe", detail.getDemandDescribe(), "需求描述", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 专家评估工作量
        addFieldRow("expertWorkload", detail.getExpertWorkload(), "专家评估工作量(人天)", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 实际工作量
        addFieldRow("actualWorkload", detail.getActualWorkload(), "实际工作量(人天)", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 预估工作量
        addFieldRow("estimateWorkload", detail.getEstimateWorkload()+"", "预估工作量(人天)", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 需求类别
        addFieldRow("demandCategory", detail.getDemandCategory(), "需求类别", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 需求提出时间
        addFieldRow("demandSubDate", detail.getDemandSubDate(), "需求提出时间", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 预估完成时间
        addFieldRow("estimateComplTime", detail.getEstimateComplTime(), "预估完成时间", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 需求期望完成时间
        addFieldRow("expectComplTime", detail.getExpectComplTime(), "需求期望完成时间", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 资源类型
        addFieldRow("resourceTypeName", detail.getResourceTypeName(), "资源类型", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 需求归属合同
        addFieldRow("contracName", detail.getContracName(), "需求归属合同", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);
        // 归属预算项目
        addFieldRow("belongsBudgetName", detail.getBelongsBudgetName(), "归属预算项目", R.layout.item_layout_through_chest, chestLayout, R.id.chest_name, R.id.et_chest_value, true);

        // 关联附件
        showLinkedAttachment(detail.getDecisionFile(), detail.getDecisionFileSrc());
    }

    /**
     * A decision-file value of 0 adds no row. Otherwise a non-focusable value field acts as a
     * tappable link that opens a preview chosen by file extension.
     */
    private void showLinkedAttachment(int file, String attachFullName) {
        if (file == 0) {
            return;
        }
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_layout_through_chest, null);
        TextView titleView = (TextView) layout.findViewById(R.id.chest_name);
        EditText formItem = (EditText) layout.findViewById(R.id.et_chest_value);
        formItem.setGravity(Gravity.RIGHT);
        formItem.setTextColor(getBaseContext().getResources()
                .getColorStateList(R.color.theme_color_primary));
        titleView.setText("关联附件：");
        formItem.setFocusable(false);
        formItem.setText("集体审议决策");
        formItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null path makes the tap do nothing rather than build a URL with no
                // file.
                if (attachFullName == null || "".equals(attachFullName)) {
                    return;
                }
                // The extension is the text after the last dot, for example report.pdf gives pdf;
                // a name with no dot gives lastIndexOf -1, so the whole name is used.
                String subfix = attachFullName.substring(
                        attachFullName.lastIndexOf(".") + 1,
                        attachFullName.length());
                // Images open through the server's webOffice path with the file URL as the furl
                // parameter; other files pass the plain http URL to the office preview.
                if (FileUtils2.isImageFile(subfix)) {
                    Intent intent = new Intent(activity, BMImagePreviewActivity.class);
                    intent.putExtra("fileUri", ApiClient.serverBaseUrl
                            + "webOffice/?furl="
                            + "http://" + AppState.userName + attachFullName);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                    intent.putExtra("fileUri", "http://" + AppState.userName + attachFullName);
                    activity.startActivity(intent);
                }
            }
        });

        chestLayout.addView(layout);
    }

    /**
     * With list=false the row is added even when the value is null or empty, which keeps the
     * requester rows always visible; with list=true such values add no row. The name label always
     * gets a full-width colon appended.
     */
    private void addFieldRow(String fieldName, String fieldValue, String fieldDisplayName, int layoutResId, LinearLayout parent, int nameViewId, int valueViewId, boolean list) {
        // list 为 true 时跳过空值
        if ((fieldValue != null && !"".equals(fieldValue)) || !list) {
            LinearLayout layout = (LinearLayout) layoutInflater.inflate(layoutResId, null);
            TextView titleView = (TextView) layout.findViewById(nameViewId);
            TextView value = (TextView) layout.findViewById(valueViewId);
            titleView.setText(fieldDisplayName + "：");
            value.setText(fieldValue);
            parent.addView(layout);
        }
    }

    /**
     * All requester rows pass list=false, so these four labels always appear in this order even
     * when the server leaves a value empty.
     */
    private void showNeckFields(ThroughDetail.DatasEntity firstSubForm) {
        // 需求提出人
        addFieldRow("demandSubUserName", firstSubForm.getDemandSubUserName(), "需求提出人", R.layout.item_layout_urmpdetail_neck, neckLayout, R.id.neck_name, R.id.tv_neck_value, false);
        // 所属城市
        addFieldRow("demandSubUserCity", firstSubForm.getDemandSubUserCity(), "所属城市", R.layout.item_layout_urmpdetail_neck, neckLayout, R.id.neck_name, R.id.tv_neck_value, false);
        // 联系电话
        addFieldRow("demandSubUserPhone", firstSubForm.getDemandSubUserPhone(), "联系电话", R.layout.item_layout_urmpdetail_neck, neckLayout, R.id.neck_name, R.id.tv_neck_value, false);
        // 所在部门
        addFieldRow("demandSubUserOrg", firstSubForm.getDemandSubUserOrg(), "所在部门", R.layout.item_layout_urmpdetail_neck, neckLayout, R.id.neck_name, R.id.tv_neck_value, false);
    }

    private void showHeader(ThroughDetail.DatasEntity fatherForm) {

        //判断流程名称
        if (!CommonUtils.isStringEmpty(fatherForm.getCode())) {
            if (fatherForm.getCode().contains("JF")) {
                appTitle = "经分需求流程";
            } else if (fatherForm.getCode().contains("JZ")) {
                appTitle = "计费需求流程";
            } else if (fatherForm.getCode().contains("YZ")) {
                appTitle = "支撑需求流程";
            }
        }
        // This replaces the fixed title set in finishBack once the record is loaded.
        setTitle(appTitle + "•" + "详情");
        //需求名称
        titleValueView.setText(fatherForm.getTitle());
        //需求编号
        subtitleNameView.setText("需求编号：");
        subtitleValueView.setText(fatherForm.getDemandCode());
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering once and clearing the field keeps a second call from unregistering an
        // already removed receiver.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /**
     * Inner class so that it can reach the enclosing activity and close it.
     */
    class ShouldRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter only lets this one action through, and the check repeats it; a match
            // closes the screen rather than reloading it.
            if (intent.getAction().equals("com.zxl.maip.through.shouldrefresh")) {
                ThroughDetailActivity.this.finish();
            }
        }

    }

}
