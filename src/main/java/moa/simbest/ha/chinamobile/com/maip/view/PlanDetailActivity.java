/*
 * Shows one plan's detail, fetched from the URL in the intent. The response's form elements,
 * approval history and attachments are turned into views added dynamically to the layout. The
 * floating button opens PlanPreNextActivity with the task's next and back URLs, but only when
 * mobile approval is allowed. The "more" menu item passes the parsed element list to
 * PlanDetailActivity2. A receiver registered in initData and unregistered in onDestroy closes the
 * screen when a broadcast whose action is the package name plus ".plan" arrives.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityPlanDetail1Binding;
import moa.simbest.ha.chinamobile.com.maip.c.PlanDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanQueryDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

import rx.functions.Action1;

public class PlanDetailActivity extends BaseActivity<ActivityPlanDetail1Binding> {

    /**
     * Forwarded unchanged to PlanPreNextActivity when the floating button is pressed.
     */
    private String workId;
    /**
     * Sent as the detailUrl request parameter; the server response supplies everything shown on
     * this screen.
     */
    private String detailUrl;
    /**
     * Defaults to true when the showFlag extra is missing. When false, the floating button is
     * greyed out and shows a message instead of opening the next step.
     */
    private boolean canApproveOnMobile;
    /**
     * Replaced by bindDetail. Until the detail arrives, the floating button reads its next and
     * back URLs from this freshly created entity.
     */
    private PlanQueryDetail.TaskcontentEntity taskContent=new PlanQueryDetail.TaskcontentEntity();
    /**
     * Bound to the layout; bindDetail sets its text to the attachment count.
     */
    private PlanDetailData detailData = new PlanDetailData();

    private LayoutInflater inflater;
    /**
     * Empty until the detail loads. It is read at click time to build the full attachment address,
     * so a click always uses the latest value.
     */
    private String serverIp = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_detail1;
    }

    @Override
    public boolean hasAppBar(){
        return true;
    }

    @Override
    protected void initViews() {
        // Binding happens before anything else so the layout reflects later changes to detailData.
        binding.setDetail(detailData);
        Intent intent = getIntent();
        detailUrl = intent.getStringExtra("url");
        workId = intent.getStringExtra("workid");

        canApproveOnMobile = intent.getBooleanExtra("showFlag", true);
        String subject= intent.getStringExtra("subject");
        binding.subjectText.setText(subject);
        // Cached for addTextAreaView and addMoneyView. The history and attachment builders fetch
        // their own inflater.
        inflater = getLayoutInflater();

        // The toolbar and button setup runs before loadDetail, so the controls exist by the time
        // the async result starts adding views.
        finishBack();
        setupListeners();
        loadDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        // The receiver checks this same action string. Registering with a permission string means
        // only senders holding that permission can deliver to it.
        intentFilter.addAction(getPackageName()+".plan");
        finishReceiver = new PlanFinishReceiver();
        activity.registerReceiver(finishReceiver, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_plan_detail1_menu, menu);
        return true;
    }
    private void finishBack(){
        setTitle("计划详情");
        // The button is always shown. When approval is not allowed it is only re-tinted and stays
        // clickable, so the click handler must check canApproveOnMobile itself.
        fab.show();
        if(!canApproveOnMobile){
            ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.black_divider);
            ViewCompat.setBackgroundTintList(fab, colorStateList);
        }

        toolbar.findViewById(R.id.more);

        // Every menu item returns true as handled. Only "more" starts PlanDetailActivity2, passing
        // elementList under "vm2". That list is null before loading, and the cast requires the
        // parsed list to implement Serializable.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle item selection
                if(item.getItemId() == R.id.more){
                    Intent intent=new Intent(activity,PlanDetailActivity2.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("vm2", (Serializable) elementList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                return true;
            }
        });

    }

    /**
     * Set by bindDetail from the response and passed only to PlanDetailActivity2.
     */
    private List<PlanQueryDetail.TaskcontentEntity.ElementsEntity.ElementEntity> elementList;

    private void setupListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canApproveOnMobile){
                    Intent intent = new Intent(activity,PlanPreNextActivity.class);
                    intent.putExtra("nextUrl",taskContent.getNexturl());
                    intent.putExtra("backurl",taskContent.getBackurl());
                    intent.putExtra("workid",workId);
                    startActivity(intent);
                } else
                    showMessage("此流程不能在手机端审批");
            }
        });

        // Tapping the attachment count or the history title scrolls to the top of the matching
        // section.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view == binding.attachmentCount){
                    binding.scrollView.smoothScrollTo(0, binding.attachmentSection.getTop());
                }else if(view == binding.historyTitle){
                    binding.scrollView.smoothScrollTo(0, binding.historySection.getTop());
                }
            }
        });
        resetActionBar();
    }

    private void loadDetail() {
        // The loading indicator is hidden on both success and failure.
        showDefaultLoading();
        Map<String,String> map = new HashMap<>();
        map.put("detailUrl", detailUrl);
        subscription = ApiClient.getTokenApi().getPlanQueryDetail(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AttachmentModel<PlanQueryDetail>>() {
                    @Override
                    public void call(AttachmentModel<PlanQueryDetail> detailResult) {
                        hideLoading();
                        // Stored before bindDetail so attachment clicks can build full addresses.
                        serverIp = detailResult.ip;
                        bindDetail(detailResult.result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void bindDetail(PlanQueryDetail detailData) {


        // Taskcontent and its elements are used without null checks, while histories and
        // attachments are checked for null below.
        taskContent=detailData.getTaskcontent();
        PlanQueryDetail.TaskcontentEntity.ElementsEntity elementList=taskContent.getElements();
        this.elementList=elementList.getElement();

        addElementViews(elementList);
        PlanQueryDetail.TaskcontentEntity.HistoriesEntity histories=taskContent.getHistories();
        // A null histories object hides the title. addHistoryViews may also hide it if the list is
        // empty.
        if(histories!=null){
            binding.historyTitle.setVisibility(View.VISIBLE);
            this.addHistoryViews(histories);
        }else{
            binding.historyTitle.setVisibility(View.GONE);
        }

        PlanQueryDetail.TaskcontentEntity.AttachmentsEntity attachmentList=taskContent.getAttachments();

        // With no attachments object, both the section and its count label are hidden.
        if(attachmentList==null){
            binding.attachmentSection.setVisibility(View.GONE);
            binding.attachmentCount.setVisibility(View.GONE);
        }else{
            binding.attachmentSection.setVisibility(View.VISIBLE);
            binding.attachmentCount.setVisibility(View.VISIBLE);
            // For example, three attachments give the text "3个附件".
            this.detailData.setText(attachmentList.getAttachment().size() + "个附件");
            addAttachmentViews(taskContent.getAttachments());
        }

    }

    /**
     * 动态添加附件
     * */
    private void addAttachmentViews(PlanQueryDetail.TaskcontentEntity.AttachmentsEntity attachments){
        LinearLayout attachmentLayout = findViewById(R.id.attachment);
        LayoutInflater attachInflater = getLayoutInflater();
        for (PlanQueryDetail.TaskcontentEntity.AttachmentsEntity.AttachmentEntity attachmentEntity:attachments.getAttachment()){
            LinearLayout item = (LinearLayout) attachInflater.inflate(R.layout.activity_plan_detail1_attachment,null);
            TextView attachName = (TextView)item.findViewById(R.id.attachmentName);
            attachName.setText(attachmentEntity.getAttachmentName());
            ImageView img = item.findViewById(R.id.attachmentImg);
            TextView attachType = item.findViewById(R.id.attachmentType);
            attachType.setText(attachmentEntity.getChcddesc());
            String path = attachmentEntity.getAttachmentPath();
            String name = attachmentEntity.getAttachmentName();

            // The icon is picked by file-name suffix, and the match is case-sensitive. So
            // "report.PDF" falls through to the generic icon, while "sheet.xlsx" gets the Excel
            // one.
            if(name.endsWith("xlsx") || name.endsWith("xls"))
                img.setImageResource(R.drawable.bm_attatch_excel);
            else if(name.endsWith("pdf"))
                img.setImageResource(R.drawable.bm_attatch_pdf);
            else if(name.endsWith("jpg") || name.endsWith("png") || name.endsWith("bmp") || name.endsWith("jpeg"))
                img.setImageResource(R.drawable.bm_attatch_pic);
            else if(name.endsWith("ppt") || name.endsWith("pptx"))
                img.setImageResource(R.drawable.bm_attatch_ppt);
            else if(name.endsWith("rar"))
                img.setImageResource(R.drawable.bm_attatch_rar);
            else if(name.endsWith("txt"))
                img.setImageResource(R.drawable.bm_attatch_txt);
            else if(name.endsWith("doc")||name.endsWith("docx"))
                img.setImageResource(R.drawable.bm_attatch_word);
            else if(name.endsWith("zip"))
                img.setImageResource(R.drawable.bm_attatch_zip);
            else
                img.setImageResource(R.drawable.bm_attatch_other);

            // Each listener keeps its own item's path. For example, a path of "/f/a.pdf" opens
            // ensureHttpPrefix(serverIp) + "/arch/f/a.pdf" in the preview screen.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView attachName = (TextView)view.findViewById(R.id.attachmentName);
                    String name = attachName.getText().toString();
                    Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                    String fullPath = StringUtils.ensureHttpPrefix(serverIp) + "/arch" + path;
                    intent.putExtra("fileUri", fullPath);
                    startActivity(intent);
                }
            });

            attachmentLayout.addView(item);

        }
    }

    /**
     * 动态添加审批流程信息
     */
    private void addHistoryViews(PlanQueryDetail.TaskcontentEntity.HistoriesEntity histories){
        LinearLayout historyLayout = findViewById(R.id.historys);
        LayoutInflater historyInflater = getLayoutInflater();
        // Assumes getHistory() is non-null whenever the histories object exists.
        int historyNum = histories.getHistory().size();
        if(historyNum==0)
            binding.historyTitle.setVisibility(View.GONE);
        else
            binding.historyTitle.setVisibility(View.VISIBLE);
        // The list is walked backwards, so the last entry is shown first. With three entries,
        // index 2 is added first with the "last" icon. Index 0 is added at the bottom with its
        // divider hidden.
        for (int i = historyNum - 1; i >= 0; i--) {
            PlanQueryDetail.TaskcontentEntity.HistoriesEntity.HistoryEntity item = histories.getHistory().get(i);
            RelativeLayout historyItem = (RelativeLayout) historyInflater.inflate(R.layout.item_bmdetail_suggest, null);

            TextView detailContent = (TextView) historyItem.findViewById(R.id.bmdetail_item_content);
            TextView detailSubtitle = (TextView) historyItem.findViewById(R.id.bmdetail_item_subtitle);
            TextView detailTime = (TextView) historyItem.findViewById(R.id.bmdetail_item_time);
            ImageView icon = (ImageView) historyItem.findViewById(R.id.temp_icon);
            View dividerLine = historyItem.findViewById(R.id.line);

            // The approver name and full-width colon are coloured by buildTitleSpan, and the
            // opinion follows in the default colour.
            detailContent.setText(buildTitleSpan(item.getApproveName()+"：",item.getOpinion()));
            detailSubtitle.setText(item.getApproveOrg());
            detailTime.setText(item.getApproveDate());
            if(i==0)
                dividerLine.setVisibility(View.GONE);
            else
                dividerLine.setVisibility(View.VISIBLE);

            if(i == historyNum - 1)
                icon.setImageResource(R.drawable.bm_icon_suggest_last);
            else
                icon.setImageResource(R.drawable.bm_checkbox_checked);

            historyLayout.addView(historyItem);

        }
    }
    /**
     * 动态添加业务表单
     */
    private void addElementViews(PlanQueryDetail.TaskcontentEntity.ElementsEntity elements){
        List<PlanQueryDetail.TaskcontentEntity.ElementsEntity.ElementEntity> elementList=elements.getElement();
        for (PlanQueryDetail.TaskcontentEntity.ElementsEntity.ElementEntity element:elementList){
            // The type checks and the applyNum name check are independent, so one element can
            // produce a view and also fill the apply-number text.
            if("money".equals(element.getType())){
                addMoneyView(element);
            }

            if("textarea".equals(element.getType())){
                addTextAreaView(element);
            }

            if("applyNum".equals(element.getName())){
                String days = element.getValue();
                // A null or empty value is shown as "无".
                binding.applyNumText.setText(TextUtils.isEmpty(days)?"无":days);
            }
        }

    }
    /**
     * 动态添加文本域
     */
    private void addTextAreaView(PlanQueryDetail.TaskcontentEntity.ElementsEntity.ElementEntity item){
        LinearLayout textAreaLayout = (LinearLayout) inflater.inflate(R.layout.item_layout_plandetail_textarea, null);

        TextView test1 = (TextView) textAreaLayout.findViewById(R.id.text1);
        TextView test2 = (TextView) textAreaLayout.findViewById(R.id.text2);

        // Content lines are joined with a tab plus newline, and trim drops the trailing separator.
        // For example, ["a","b"] becomes "a\t\nb".
        test1.setText(item.getShowname() + "：");
        List<String> contentlist=item.getContent();
        String str="";
        if(contentlist!=null){
            for(String content:contentlist){
                str+=content+"\t\n";
            }
        }

        test2.setText(str.trim());
        binding.textareaContainer.addView(textAreaLayout);
    }
    /**
     * 动态添加金额显示项
     */
    private void addMoneyView(PlanQueryDetail.TaskcontentEntity.ElementsEntity.ElementEntity item){
        LinearLayout moneyLayout = (LinearLayout) inflater.inflate(R.layout.item_layout_plandetail_money, null);

        TextView test1 = (TextView) moneyLayout.findViewById(R.id.text1);
        TextView test2 = (TextView) moneyLayout.findViewById(R.id.text2);


        test1.setText(item.getShowname()+"：");
        test2.setText(item.getValue());
        // Every money row after the first gets an 8dp top margin. The first row keeps the default
        // layout params.
        if(binding.moneyContainer.getChildCount()>0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, CommonUtils.dpToPx(activity, 8.0F), 0, 0);
            moneyLayout.setLayoutParams(params);
        }

        binding.moneyContainer.addView(moneyLayout);

    }
    private SpannableStringBuilder buildTitleSpan(String title,String content){
        SpannableStringBuilder spanText = new SpannableStringBuilder(title+content);
        // Only the characters from 0 to title.length() are coloured, so the content portion keeps
        // the TextView's own colour.
        spanText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_color_primary)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }



    /**
     * Created and registered in initData and released in onDestroy.
     */
    PlanFinishReceiver finishReceiver;

    @Override
    protected void onDestroy() {
        // Clearing the field after unregistering keeps a second onDestroy pass from unregistering
        // the receiver twice.
        if(finishReceiver != null){
            activity.unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
        super.onDestroy();
    }

    class PlanFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the string registered in initData, and a match finishes this
            // activity.
            if(intent.getAction().equals(getPackageName()+".plan")){
                finish();
            }
        }
    }



}
