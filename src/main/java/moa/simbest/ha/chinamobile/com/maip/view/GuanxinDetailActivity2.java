/*
 * Shows the details of one demand-process task: it reads task identifiers from the launching
 * intent, requests the task's detail, and renders title, opinion history, attachments and info
 * rows into the page. initViews first stores the intent extras, then binds the views and sets
 * readOnly from taskKey, then starts the request, whose main-thread callback fills the page
 * through bindDetail. The stored detail, appTitle and readOnly flag drive the floating button,
 * which forwards everything to GuanxinPreNextActivity2. A permission-guarded broadcast closes the
 * page, and it is registered in initData and unregistered in onDestroy.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.GuanxinAttachmentAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.GuanxinDetail2Adapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityGuanxinDetail2Binding;
import moa.simbest.ha.chinamobile.com.maip.interf.ScrollChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail2;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.AppState;

import rx.functions.Action1;

/**
 * 管信需求详情页
 */
public class GuanxinDetailActivity2 extends BaseActivity<ActivityGuanxinDetail2Binding> {
    private LayoutInflater inflater;

    /**
     * Created and registered in initData; onDestroy checks it for null before unregistering.
     */
    private ShouldRefreshReceiver receiver;
    private TextView historyNumView, attachmentNumView, headView, demandCodeView;
    private LinearLayout titleLayout, neckLayout, tummyLayout;
    private View attachSectionView, suggestSectionView;

    private String businessKey;
    private String processInstanceId;
    private String processDefinitionKey;

    private String taskId;
    private String taskKey;

    /**
     * Set once in finishBack from taskKey; the button click handler checks it before anything
     * else.
     */
    private boolean readOnly;

    private Gson gson = new Gson();
    /**
     * Stays null until a non-null result arrives, so the button does nothing while loading or
     * after a failed request.
     */
    private GuanxinDetail2 detail;
    private GuanxinDetail2Adapter suggestAdapter;
    private GuanxinAttachmentAdapter attachAdapter;
    private NoScrollListview suggestList;
    private NoScrollListview attachList;
    private CustomScrollView scrollView;

    /**
     * Empty until bindDetail picks a title from detail.fromGXORJK; it is then forwarded to the
     * next screen.
     */
    private String appTitle = "";

    @Override
    protected int showDialog() {
        // Returns the layout resource id for this activity's content rather than showing a dialog.
        return R.layout.activity_guanxin_detail2;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        // The extras must be read first: finishBack derives readOnly from taskKey, and loadDetail
        // sends taskId.
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        processInstanceId = intent.getStringExtra("processInstanceId");
        businessKey = intent.getStringExtra("businessKey");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");

        // Only the sign of the vertical change matters: y=120, oldy=100 gives 20 > 0 and hides the
        // button; an unchanged or smaller y shows it again.
        binding.scrollView.setScrollViewListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y - oldy > 0) {//下滑
                    fab.hide();
                } else {//上滑
                    fab.show();
                }
            }
        });

        // finishBack must run before loadDetail, because the response callback writes into the
        // views and adapters bound there.
        inflater = getLayoutInflater();
        //设置界面的各种ui操作代码
        finishBack();
        initClickListeners();
        //默认在创建界面执行网络请求获取数据
        loadDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Passing a permission string means only senders holding that permission reach the
        // receiver; the null handler delivers onReceive on the main thread.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ShouldRefreshReceiver.GUANXIN_SHOULDREFRESH_ACTION);
        receiver = new ShouldRefreshReceiver();
        activity.registerReceiver(receiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, so any exception is only logged
        // and destroy still completes.
        try{
            if (null != activity && null != receiver) {
                activity.unregisterReceiver(receiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void finishBack() {
        // Both adapters start with null data and get their lists later, from showHistory and
        // showAttachments.
        setTitle("");
        resetActionBar();
        fab.show();
        suggestList = findViewById(R.id.bm_list_suggest);
        suggestAdapter = new GuanxinDetail2Adapter(this, null);
        suggestList.setAdapter(suggestAdapter);
        attachList = findViewById(R.id.bm_list_attatch);
        attachAdapter = new GuanxinAttachmentAdapter(this, null);
        attachList.setAdapter(attachAdapter);
        scrollView = findViewById(R.id.bm_detail_scroll);
        historyNumView = findViewById(R.id.history_num);
        titleLayout = findViewById(R.id.ll_title);
        attachSectionView = findViewById(R.id.in_attatch);
        suggestSectionView = findViewById(R.id.in_suggest);
        attachmentNumView = findViewById(R.id.attachment_num);
        neckLayout = findViewById(R.id.ll_neck);
        tummyLayout = findViewById(R.id.ll_tummy);
        headView = findViewById(R.id.tv_head);
        demandCodeView = findViewById(R.id.tv_demandCode);
        // These four taskKey values mark initiator tasks. For them the button is greyed with the
        // divider tint but stays clickable, so the click handler can show a message instead.
        if ("gw.usertask1".equals(taskKey) || "ds.usertask1".equals(taskKey)
                || "xs.usertask1".equals(taskKey) || "dp.usertask1".equals(taskKey)){
            // 发起人节点不支持在手机端修改，按钮置灰
            readOnly = true;
            ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.black_divider);
            ViewCompat.setBackgroundTintList(fab, colorStateList);
        }else {
            readOnly = false;
        }
    }

    private void initClickListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readOnly){
                    showMessage("手机端不支持发起人修改，请去PC端修改提交");
                    return;
                }
                // 详情尚未加载成功时不跳转
                if (detail == null) {
                    return;
                }
                // The detail and all ids are copied into the bundle. Concatenating with "" turns a
                // null field into the text "null" rather than dropping the extra.
                Intent intent = new Intent(activity, GuanxinPreNextActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("guanxinDetail", detail);
                bundle.putString("taskKey", taskKey);
                bundle.putString("taskId", taskId);
                bundle.putString("createUserId", detail.createUserId + "");
                bundle.putString("appTitle", appTitle);
                bundle.putString("businessKey", businessKey);
                bundle.putString("processDefinitionKey", processDefinitionKey);
                bundle.putString("processInstanceId", processInstanceId);
                bundle.putString("tag", detail.tag + "");
                bundle.putInt("usertask_rtsp", detail.usertask_rtsp);
                bundle.putString("decisionFile", detail.decisionFile + "");
                bundle.putString("decisionFileSrc", detail.decisionFileSrc);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadDetail() {
        showDefaultLoading();
        // taskId comes from the intent; the user code comes from AppState.getEncryptedUserId().
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("UserCode", AppState.getEncryptedUserId());

        // The path prefix is "urmpsj" when AppState.isOnline is true and "urmp" otherwise. The
        // call runs on the IO scheduler and its callbacks run on the main thread, so they may
        // touch views. The result is kept in the base class's subscription field.
        subscription = ApiClient.getTokenApi().getURMP_guanxin_auditFrom2(AppState.isOnline ? "urmpsj" : "urmp", map).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AttachmentModel>() {
                       @Override
                       public void call(AttachmentModel model) {
                           handleResponse(model);
                       }

                       // The raw AttachmentModel from call is passed in as
                       // AttachmentModel<GuanxinDetail2>, so result is treated as a GuanxinDetail2
                       // without a runtime check. A null model or result shows an error prompt and
                       // leaves detail null.
                       public void handleResponse(AttachmentModel<GuanxinDetail2> model) {
                           hideLoading();
                           if (model == null || model.result == null) {
                               activity.showPromptMessage("服务器返回数据为空", Prompt.ERROR);
                           } else {
                               // Both AppState fields receive model.ip. addDecisionFile later uses
                               // AppState.userAvatar as the host in preview URLs.
                               AppState.email = model.ip;
                               AppState.userAvatar = model.ip;
                               bindDetail(model.result);
                           }
                       }
                   }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           handleError(throwable);
                       }

                       public void handleError(Throwable throwable) {
                           hideLoading();
                           APIException.handleException(activity, throwable);
                       }
                   }
                );
    }

    private void bindDetail(GuanxinDetail2 detail) {
        this.detail = detail;
        // fromGXORJK picks both the screen title and appTitle. "GX", "YG" and "AQ" each have their
        // own pair, and any other value, null included, falls back to the management title.
        if("GX".equals(detail.fromGXORJK)){
            setTitle("管信需求流程•详情");
            appTitle = "管信需求流程";
        }else if("YG".equals(detail.fromGXORJK)){
            setTitle("运管需求流程•详情");
            appTitle = "运管需求流程";
        }else if("AQ".equals(detail.fromGXORJK)) {
            setTitle("安全需求流程•详情");
            appTitle = "安全需求流程";
        }else{
            setTitle("管信需求管理•详情");
            appTitle = "管信需求管理";
        }
        headView.setText(detail.title);
        demandCodeView.setText(detail.code);
        // The order of these calls sets the order of the views: neck rows are added before tummy
        // rows. Rows are only appended, never cleared, and bindDetail runs once per successful
        // load.
        showHistory(detail.data2);
        showAttachments(detail.attachment);
        fillNeckInfo(detail);
        fillTummyInfo(detail);
        // Once the views are filled, the page scrolls back to the title block.
        scrollView.smoothScrollTo(0, titleLayout.getTop());
    }

    private void showHistory(List<GuanxinDetail2.Data2Entity> data2) {
        // An empty or null history hides the count view. In that case the adapter keeps the null
        // list it was given in finishBack.
        if (data2 == null || data2.size() <= 0) {
            historyNumView.setVisibility(View.GONE);
        } else {
            historyNumView.setVisibility(View.VISIBLE);
            historyNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //滚动到意见列表
                    scrollView.smoothScrollTo(0, suggestSectionView.getTop());
                }
            });
            suggestAdapter.setSuggestions(data2);
        }
    }

    private void showAttachments(String attachment) {
        // attachment is a JSON array string parsed into GuanxinAttachment items. If it is null, or
        // parses to null or an empty list, both the section and the count view are hidden.
        if (attachment == null) {
            attachSectionView.setVisibility(View.GONE);
            attachmentNumView.setVisibility(View.GONE);
            return;
        }
        Type type = new TypeToken<ArrayList<GuanxinAttachment>>() {
        }.getType();
        List<GuanxinAttachment> list = gson.fromJson(attachment, type);
        if (list == null || list.size() == 0) {
            attachSectionView.setVisibility(View.GONE);
            attachmentNumView.setVisibility(View.GONE);
        } else {
            attachmentNumView.setVisibility(View.VISIBLE);
            // For example, three parsed items give "3个附件". Tapping the count scrolls to the
            // attachment section.
            attachmentNumView.setText(list.size() + "个附件");
            attachmentNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //滚动到附件列表
                    scrollView.smoothScrollTo(0, attachSectionView.getTop());
                }
            });
            attachAdapter.setAttachments(list);
        }
    }

    private void fillNeckInfo(GuanxinDetail2 detail) {
        // All four neck rows are added even when their values are empty; only the value view is
        // hidden in that case.
        addInfoRow(R.layout.item_layout_guanxindetail_neck, "需求部门", detail.demandOrgName, neckLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_neck, "需求提出人", detail.demandUserName, neckLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_neck, "联系人电话", detail.demandUserPhone, neckLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_neck, "期望完成时间", detail.expectComplTime, neckLayout, false);
    }

    private void fillTummyInfo(GuanxinDetail2 detail) {
        // The first five rows always appear. The four workload and online-time rows pass true, so
        // they are skipped when their value is empty.
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "计划支撑到位时间", detail.planSupportDate, tummyLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "预估费用(万元)", detail.estimateCost, tummyLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "需求归属合同", detail.contracName, tummyLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "归属预算项目", detail.belongsBudgetName, tummyLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "归属业务系统", detail.belongsBSName, tummyLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "预估工作量(人天)", detail.estimateWorkload, tummyLayout, true);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "专家评估工作量(人天)", detail.expertWorkload, tummyLayout, true);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "实际上线时间", detail.onlineTime, tummyLayout, true);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy1, "实际工作量(人天)", detail.actualWorkload, tummyLayout, true);

        // Because of the call order, the decision-file row sits between the workload rows and the
        // two multi-line description rows.
        addDecisionFile(detail.decisionFileSrc);

        addInfoRow(R.layout.item_layout_guanxindetail_tummy2, "需求概述", detail.demandDescribe, tummyLayout, false);
        addInfoRow(R.layout.item_layout_guanxindetail_tummy2, "开发主管反馈", detail.chargeFeedback, tummyLayout, false);
    }

    private void addDecisionFile(String filePath) {
        // No row is added for a null or empty path.
        if (filePath == null || "".equals(filePath)) return;
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.item_layout_guanxindetail_decision_file, null);
        TextView title = (TextView) row.findViewById(R.id.tv_title);
        TextView content = (TextView) row.findViewById(R.id.tv_content);
        title.setText("关联附件：");
        content.setText("集体审议决策");
        content.setTextColor(getBaseContext().getResources().getColorStateList(R.color.theme_color_primary));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suffix is whatever follows the last dot: "/files/a.png" gives "png". With no
                // dot, lastIndexOf returns -1 and the whole path is used as the suffix.
                String suffix = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                if (FileUtils2.isImageFile(suffix)) {
                    Intent intent = new Intent(activity, BMImagePreviewActivity.class);
                    // Image files are opened through the server's webOffice endpoint, with the
                    // file address built from AppState.userAvatar and the path.
                    intent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.userAvatar + filePath);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                    // Any other file type opens in the office preview with the plain address built
                    // from AppState.userAvatar and the path.
                    intent.putExtra("fileUri", "http://" + AppState.userAvatar + filePath);
                    activity.startActivity(intent);
                }
            }
        });
        tummyLayout.addView(row);
    }

    // ignored 为 true 时，内容为空则不添加该行
    private void addInfoRow(int layout, String title, String content, LinearLayout appendTo, boolean ignored) {
        // With ignored true, an empty value drops the whole row. With false, the row is kept with
        // just its title, as handled below.
        if(ignored){
            if (content == null || "".equals(content)) return;
        }
        LinearLayout row = (LinearLayout) inflater.inflate(layout, null);
        TextView titleView = (TextView) row.findViewById(R.id.tv_title);
        TextView contentView = (TextView) row.findViewById(R.id.tv_content);
        titleView.setText(title + "：");
        // The title always gets a full-width colon appended; the value view is hidden rather than
        // filled with empty text.
        if(content == null || "".equals(content)){
            contentView.setVisibility(View.GONE);
        }else{
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        appendTo.addView(row);
    }

    // 收到刷新广播时关闭本页
    class ShouldRefreshReceiver extends BroadcastReceiver {

        /**
         * The same action string is added to the filter in initData, so the check below only
         * guards against other actions.
         */
        public static final String GUANXIN_SHOULDREFRESH_ACTION = "com.zxl.maip.guanxin.shouldrefresh";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The page closes instead of reloading, so a fresh copy is loaded only when the page
            // is opened again.
            if (GUANXIN_SHOULDREFRESH_ACTION.equals(intent.getAction())) {
                finish();
            }
        }
    }
}
