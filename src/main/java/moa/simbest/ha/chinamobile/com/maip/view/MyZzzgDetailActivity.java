/*
 * Shows one mend order from the "dprevent" app, lets the permitted users fill in opinions and edit
 * checklist items, and sends the order to one of several server operations. initData fetches the
 * order detail and its step list together. onDetailLoaded passes the detail to the inherited
 * onDataLoaded, and renderData builds the screen from that object. renderData re-parses the detail
 * into MyZzzgDetailResult, derives the edit flags from mendHandleBtn and position, adds the form
 * rows and decision buttons, and loads option lists for each editable opinion. Decision buttons
 * set actionType and call doSubmit. The checkWay value picks which of three item lists is shown,
 * edited, validated and posted, and every method repeats that same rule.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SfBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.MyZzzgDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.UserSuggesResultData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uses Object as the detail type because the raw response is converted to MyZzzgDetailResult
 * inside renderData rather than being typed at load time.
 */
public class MyZzzgDetailActivity extends SfBaseDetailActivity<Object> {

    /**
     * Read from the launching intent. When it is non-empty and position is 2, the bottom bar holds
     * only the button that marks this notice as read.
     */
    private String noticeId;
    /**
     * Sent as both "id" and "formId", in kv and in bodyParam, in the two initial requests.
     */
    private String flowId;
    /**
     * Read from the intent. Values 1, 2 and 3 switch off editing both in renderData and in
     * CheckItemClickListener, and the value is forwarded to the item edit screen.
     */
    private int position;
    /**
     * Decides whether onCreateOptionsMenu adds the save item. It starts false, so no save item
     * exists before the detail has been rendered.
     */
    private boolean saveEnabled = false;
    private boolean canEditSafety;
    /**
     * Can be true even when saving is off, because renderData turns it on whenever
     * mendHandleBtn.reportSafetyBtn is set.
     */
    private boolean canEditCheck;
    /**
     * Controls whether the check opinion rows are built and whether setupScrollListener requires
     * that text. No code in this class sets it back to false.
     */
    private boolean showCheckOpinion;
    private boolean canEditMend;
    private String formType;
    /**
     * Holds the code of the decision button last pressed: 0 for feedback, 10 for report to safety
     * officer, 1 for transfer and 2 for confirm archive. doSubmit reads it.
     */
    private int actionType = 0;
    /**
     * Holds the step list from the second initial request. getSuggestions reverses it in place.
     */
    private List<DpreventSuggResult> suggResults;
    private Object detail;
    /**
     * Typed copy of the detail. Its item lists are updated when the edit screen returns, and each
     * submission sends them whole.
     */
    private MyZzzgDetailResult detailResult;
    private EditUtil editUtil;
    /**
     * Read from the intent under "pos". It is only concatenated into the condition that guards the
     * completion broadcast.
     */
    private int pos;
    TextView safetyOptionButton;
    TextView checkOptionButton;
    TextView mendOptionButton;
    TextView safetyOpinionText;
    TextView checkOpinionText;
    TextView mendOpinionText;
    LinearLayout mendOpinionLayout;
    LinearLayout safetyOpinionLayout;
    LinearLayout checkOpinionLayout;
    /**
     * The three option arrays start empty, so a chooser opened before its list arrives shows no
     * entries. Each is replaced only when the server returns at least one suggestion.
     */
    String[] safetyOptions = new String[0];
    String[] checkOptions = new String[0];
    String[] mendOptions = new String[0];
    /**
     * The row that launched the item edit screen. onActivityResult redraws this exact view, so it
     * must still be that row when the result comes back.
     */
    private View clickedView = null;
    /**
     * Recomputed on every item click from that item's first mend entry and from position, then
     * passed as "mendCanEdit".
     */
    private boolean canEditMendItem;
    /**
     * Username chosen in the people selection screen, which turnToNext then sends.
     */
    String selectedUser = "";

    @Override
    protected Intent finishBack() {

        return new Intent(activity, NxmyspSubmitActivity.class);
    }

    @Override
    public boolean isUploadBlocked() {

        // Adds no block condition of its own, so the result always equals the base class answer.
        if (super.isUploadBlocked()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after renderData calls invalidateOptionsMenu, so the save item follows the
        // final value of saveEnabled, including the reset applied for positions 1 to 3.
        if(saveEnabled){
            // 加载menu文件到布局
            this.getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // 由于不会很多item我们使用switch逐一列出来
        switch (item.getItemId()) {
            case R.id.ab_save:
            {
                // Save stores the order without archiving. With false, submitMendOrder checks only
                // the opinion texts, skips the danger level and explanation checks, and calls the
                // save operation.
                submitMendOrder(false);
            }
            break;
            default:
                break;
        }

        // Every item, the save item included, is still passed on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData(Intent intent) {
        // Missing int extras default to 0 and missing strings come back null. A null noticeId
        // later counts as empty for the position 2 check.
        pos = intent.getIntExtra("pos", 0);
        position = intent.getIntExtra("position", 0);
        flowId = intent.getStringExtra("flowId");
        formType = intent.getStringExtra("formtype");
        noticeId = intent.getStringExtra("noticeId");
    }

    @Override
    protected void initData() {

        // Builds the request envelope used throughout: appCode, a kv map with the ids, the source
        // and the encrypted user id, noAction, the bodyParam map, and jsonName naming the key that
        // holds the body. The same args map feeds both calls.
        Map<String, Object> args = new HashMap<>();
        args.put("appCode", "dprevent");
        Map<String, Object> kvs = new HashMap<>();
        kvs.put("id", flowId);
        kvs.put("formId", flowId);
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        args.put("kv", kvs);
        args.put("noAction", 1);
        Map<String, String> bodyparams = new HashMap<>();
        bodyparams.put("id", flowId);
        bodyparams.put("formId", flowId);
        args.put("bodyParam", bodyparams);
        args.put("jsonName", "bodyParam");

        final MyZzzgDetailActivity activity = this;
        // zip emits once, after both calls have answered, and merges them through
        // zipDetailResults. A failure in either call goes to onLoadError instead. Work runs on the
        // io scheduler and results arrive on the main thread, so the handlers may touch views.
        // Each request in this class stores its Subscription in the same field, replacing the
        // previous one.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getDpreventFormDetail("inspect$mend$api$findMendOrderById", args),
                ApiClient.getTokenApi().getDpreventMags("flow$step$api$findStepListNoPage", args),
                (tasks, changes) -> zipDetailResults(tasks, changes)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zipDetailResult -> activity.onDetailLoaded(zipDetailResult),
                        e -> activity.onLoadError(e));
    }

    /**
     * A null response becomes a null field instead of an exception. The step list's data is cast
     * to List<Object> without checking.
     */
    private static NCDetailZipResult zipDetailResults(NCResult detail, NCResult datalist) {
        return new NCDetailZipResult(detail != null ? detail.data : null, datalist != null ? (List<Object>) datalist.data : null);
    }

    /**
     * The step list is stored before the null check, so getSuggestions can read it during
     * rendering. A null detail is reported through onError4 as an APIException with code 500.
     */
    private void onDetailLoaded(NCDetailZipResult result) {
        detail = result.detail;
        suggResults = (List<DpreventSuggResult>) result.suggs;
        if (detail == null) {
            onError4(new APIException(500, "服务器返回详情为空"));
        } else {
            onDataLoaded(detail);
        }
    }

    private void onLoadError(Throwable e) {
        onError4(e);
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object detail) {
        if (CommonUtils.isListEmpty(suggResults)) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        Collections.reverse(suggResults);
        for (DpreventSuggResult data : suggResults) {
            BMSuggestModel item = new BMSuggestModel();
            item.setApprovingDate(data.modifiedTime);
            item.setApprovingOpinion(data.flowDesc);
            item.setApproverName(data.currUser);
            // Concatenating with "" turns currStatus into a String whatever its declared type.
            item.setCurStatus("" + data.currStatus);
            // Joins company and org with a dash; for example, companyName "A" and orgName "B" give
            // "A-B".
            item.setCurrentNodeName(data.companyName + "-" + data.orgName);
            list.add(item);
        }
        return list;
    }

    @Override
    protected void renderData(Object originaldetail) {
        // Form rows go into the secondary layout, and the primary layout is registered as the base
        // info container.
        editUtil = new EditUtil(activity, this.getLayoutInflater(), getSecondaryLayout());
        editUtil.setBaseInfoContainer(getPrimaryLayout());
        Gson gson = new Gson();
        // The Gson round trip turns the generic detail object into the typed result. JSON fields
        // that MyZzzgDetailResult does not declare are dropped.
        detailResult = gson.fromJson(gson.toJson(originaldetail), MyZzzgDetailResult.class);
        // When saveBtn is false, all three opinion flags are cleared whatever the role flags say.
        // Only reportSafetyBtn can then turn check editing back on.
        saveEnabled = detailResult.mendHandleBtn.saveBtn;
        if(saveEnabled) {
            canEditSafety = detailResult.mendHandleBtn.isSafetyUser;
            canEditCheck = detailResult.mendHandleBtn.isCheckUser;
            canEditMend = detailResult.mendHandleBtn.isMendUser;
        }else{
            canEditSafety = false;
            canEditCheck = false;
            canEditMend = false;
        }
        if(detailResult.mendHandleBtn.reportSafetyBtn){
            canEditCheck = true;
        }
        //安全员下拉
        if(canEditSafety){
            // Fetches the safety officer option list for safetyOfficerUsername. These loads run
            // before the position reset below, so the lists are still requested for positions 1 to
            // 3 even though editing ends up off there.
            startUpload(detailResult.safetyOfficerUsername);
        }
        //检查人下拉
        if(canEditCheck){
            loadCheckOptions(detailResult.checkUsername);
        }
        //整改负责人下拉
        if(canEditMend){
            loadMendOptions(detailResult.mendUsername);
        }
        //检查责任人、整改信息不可编辑但是可以看部分功能按钮
        if(position == 2 || position == 3 || position == 1){
            saveEnabled = false;
            canEditSafety = false;
            canEditCheck = false;
            canEditMend = false;
        }
        //填写了检查人意见
        if(detailResult.status.equals("2")){
            showCheckOpinion = true;
        }else{
            //检查人未选中符合
            if(!detailResult.checkOk){
                showCheckOpinion = true;
            }
        }

        // Rebuilds the options menu now that saveEnabled has its final value.
        invalidateOptionsMenu();

        binding.titleValue.setText(detailResult.title);
        binding.subtitleValue.setText(detailResult.statusDesc);
        editUtil.setMinSpan(22);

        // Fixed read-only header rows. The submit time row shows createdTime under the key
        // "actualSubmitTime".
        editUtil.addReadOnlyRow("关联检查任务：", "orderTitle", detailResult.orderTitle);
        editUtil.addReadOnlyRow("检查人：", "checkTruename", detailResult.checkTruename);
        editUtil.addReadOnlyRow("检查人所在单位：", "displayName", detailResult.displayName);
        editUtil.addReadOnlyRow("检查下发时间：", "checkIssuedTime", detailResult.checkIssuedTime);
        editUtil.addReadOnlyRow("提交时间：", "actualSubmitTime", detailResult.createdTime);
        editUtil.addSingleTitleRow("整改意见", 0);
        // An editable opinion gets a row with both a text field and a chooser button. Picking
        // entry "which" in the dialog copies that option into the text field, which the user can
        // still change.
        if(canEditSafety){
            editUtil.addTextEditField(false, "安全员：", "safetyOfficerTruename",
                    detailResult.safetyOfficerTruename);
            safetyOpinionLayout = editUtil.addChoseAndEditRow("安全员意见：", detailResult.safetyOfficerOpinion);
            // The submit methods read the opinion from this view, so it must be the edit field
            // inside the chooser row.
            safetyOpinionText = safetyOpinionLayout.findViewById(R.id.detail_chose_and_edit_edit);
            safetyOptionButton = safetyOpinionLayout.findViewById(R.id.detail_chose_and_edit_button);
            safetyOptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSingleChoiceDialog("请选择", safetyOptions , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            safetyOpinionText.setText(safetyOptions[which]);
                        }
                    });
                }
            });
        }else {
            editUtil.addTextEditField(false, "安全员：", "safetyOfficerTruename",
                    detailResult.safetyOfficerTruename);
            // This branch runs only when canEditSafety is false, so the field is read-only. The
            // returned view is still kept, so submissions send the text shown.
            safetyOpinionText = editUtil.addTextEditField(canEditSafety, "安全员意见：", "safetyOfficerOpinion",
                    detailResult.safetyOfficerOpinion);
        }
        if(canEditMend){
            // Shows mendTruename, although the row is keyed "checkTruename".
            editUtil.addTextEditField(false, "具体人员：", "checkTruename",
                    detailResult.mendTruename);
            mendOpinionLayout = editUtil.addChoseAndEditRow("整改意见：", detailResult.mendRecord);
            mendOpinionText = mendOpinionLayout.findViewById(R.id.detail_chose_and_edit_edit);
            mendOptionButton = mendOpinionLayout.findViewById(R.id.detail_chose_and_edit_button);
            mendOptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSingleChoiceDialog("请选择", mendOptions , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mendOpinionText.setText(mendOptions[which]);
                        }
                    });
                }
            });
        }else {
            editUtil.addTextEditField(false, "具体人员：", "checkTruename",
                    detailResult.mendTruename);
            // The mend opinion field is keyed "checkOpinion" here, but the submissions send its
            // text as "mendRecord".
            mendOpinionText = editUtil.addTextEditField(canEditMend, "整改意见：", "checkOpinion",
                    detailResult.mendRecord);
        }
        // When this is false, no check opinion row is built and checkOpinionText keeps whatever it
        // held before, which is nothing on first render.
        if(showCheckOpinion) {
            //可填写
            if(canEditCheck){
                editUtil.addTextEditField(false, "检查人：", "checkTruename",
                        detailResult.checkTruename);
                checkOpinionLayout = editUtil.addChoseAndEditRow("检查人意见：", detailResult.checkOpinion );
                checkOpinionText = checkOpinionLayout.findViewById(R.id.detail_chose_and_edit_edit);
                checkOptionButton = checkOpinionLayout.findViewById(R.id.detail_chose_and_edit_button);
                checkOptionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSingleChoiceDialog("请选择", checkOptions , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkOpinionText.setText(checkOptions[which]);
                            }
                        });
                    }
                });
            }else{
                editUtil.addTextEditField(false, "检查人：", "checkTruename",
                        detailResult.checkTruename);
                checkOpinionText = editUtil.addTextEditField(canEditCheck, "检查人意见：", "checkOpinion",
                        detailResult.checkOpinion);
            }
        }
        // Counts the items whose inspectResult is null and shows the count over the total in the
        // header. For example, 5 items with 2 lacking a result give "(2/5)". Only one branch runs,
        // so the count starts at 0 for that list.
        int count = 0;

        // checkWay "2" or "3" selects specialOrderItems, "4" selects quickCheckItems, and any
        // other value selects dailyOrderItems. The listener, onActivityResult, the validators and
        // all submissions use the same rule.
        if(detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")){//不是专项或例行就是日常的
            for (int i = 0; i < detailResult.specialOrderItems.size(); i ++) {
                if(detailResult.specialOrderItems.get(i).inspectResult == null){
                    count++;
                }
            }
            editUtil.addSingleTitleRow("排查工作清单(" + count + "/" + detailResult.specialOrderItems.size() + ")", 0);
            for (int i = 0; i < detailResult.specialOrderItems.size(); i++) {
                final MyZzzgDetailResult.DailyOrderItemsDTO item = detailResult.specialOrderItems.get(i);
                Integer inspectResult = item.inspectResult;
                // Each row gets its own listener holding index i, so a click opens that entry of
                // the chosen list. Newlines are removed from the content before display.
                editUtil.addDailyCheckItem(item.projectName, item.projectContent.replaceAll("\\n", ""),
                        new CheckItemClickListener(i), item.inspectResult,
                        binding.detailMoreinfoLayout);
            }
        }else if(detailResult.checkWay.equals("4")){
            for (int i = 0; i < detailResult.quickCheckItems.size(); i ++) {
                if(detailResult.quickCheckItems.get(i).inspectResult == null){
                    count++;
                }
            }
            editUtil.addSingleTitleRow("排查工作清单(" + count + "/" + detailResult.quickCheckItems.size() +")", 0);
            for (int i = 0; i < detailResult.quickCheckItems.size(); i++) {
                final MyZzzgDetailResult.DailyOrderItemsDTO item = detailResult.quickCheckItems.get(i);
                Integer inspectResult = item.inspectResult;
                editUtil.addDailyCheckItem(item.projectName, item.projectContent.replaceAll("\\n", ""),
                        new CheckItemClickListener(i), item.inspectResult,
                        binding.detailMoreinfoLayout);
            }
        }else {
            for (int i = 0; i < detailResult.dailyOrderItems.size(); i ++) {
                if(detailResult.dailyOrderItems.get(i).inspectResult == null){
                    count++;
                }
            }
            editUtil.addSingleTitleRow("排查工作清单(" + count + "/" + detailResult.dailyOrderItems.size()+")", 0);
            for (int i = 0; i < detailResult.dailyOrderItems.size(); i++) {
                final MyZzzgDetailResult.DailyOrderItemsDTO item = detailResult.dailyOrderItems.get(i);
                Integer inspectResult = item.inspectResult;
                editUtil.addDailyCheckItem(item.projectName, item.projectContent.replaceAll("\\n", ""),
                        new CheckItemClickListener(i), item.inspectResult,
                        binding.detailMoreinfoLayout);
            }
        }

        // Positions 1 and 3 get no decision buttons. Position 2 with a notice id gets only the
        // read button. Position 2 without a notice id, and every other position, gets buttons from
        // mendHandleBtn.
        if (position == 3 || position == 1) {
            saveEnabled = false;
            canEditSafety = false;
            canEditCheck = false;
            canEditMend = false;
        } else if(position == 2 && !TextUtils.isEmpty(noticeId)){
            //全部隐藏
            binding.detailBottomLayout.removeAllViews();
            editUtil.addDecisionButton("阅知", v -> onReadNoticeClick(v),
                    R.color.decisionBg, R.color.white,
                    binding.detailBottomLayout);

        }else{
            //安全员反馈
            if(detailResult.mendHandleBtn.feedbackBtn){
                // feedbackBtn wins over reportSafetyBtn, and turnBtn wins over confirmBtn, so at
                // most one button from each pair appears. The second pair uses swapped colours.
                editUtil.addDecisionButton("反馈检查人", v -> onFeedbackClick(v),
                        R.color.decisionBg, R.color.white,
                        binding.detailBottomLayout);
            }else if(detailResult.mendHandleBtn.reportSafetyBtn){
                editUtil.addDecisionButton("上报安全员", v -> onReportSafetyClick(v),
                        R.color.decisionBg, R.color.white,
                        binding.detailBottomLayout);
            }
            if(detailResult.mendHandleBtn.turnBtn) {
                editUtil.addDecisionButton("转办", v -> onTurnClick(v),
                        R.color.white, R.color.decisionBg,
                        binding.detailBottomLayout);
            }else if(detailResult.mendHandleBtn.confirmBtn){
                editUtil.addDecisionButton("确认归档", v -> onConfirmArchiveClick(v),
                        R.color.white, R.color.decisionBg,
                        binding.detailBottomLayout);
            }
        }
    }


    /**
     * Marks the notice as read through scrollToTop, which closes the screen on success.
     */
    private void onReadNoticeClick(View v) {
        scrollToTop();
    }
    private void onFeedbackClick(View v) {
        // Each decision handler stores its action code before calling doSubmit, which dispatches
        // on that code.
        actionType = 0;
        doSubmit("");
    }
    private void onReportSafetyClick(View v) {
        actionType = 10;
        doSubmit("");
    }
    private void onTurnClick(View v) {
        actionType = 1;
        doSubmit("");
    }
    private void onConfirmArchiveClick(View v) {
        actionType = 2;
        doSubmit("");
    }
    // 标记通知为已读
    private void scrollToTop(){
        showDefaultLoading();
        Map<String, Object> args = new HashMap<>();
        args.put("appCode", "dprevent");
        Map<String, Object> kvs = new HashMap<>();
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        kvs.put("id", noticeId);
        args.put("kv", kvs);
        args.put("noAction", 1);
        final MyZzzgDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().dailyCheckSave("flow$notice$api$readFlowNotice", args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> activity.onReadNoticeSuccess(result),
                        e -> activity.onReadNoticeError(e));
    }
    private void onReadNoticeSuccess(NCResult createResult) {
        hideLoading();
        if (!TextUtils.isEmpty("dprevent" + pos)) {
            //广播模块完成某一项待办事项
            sendBroadcast(new Intent(getPackageName() + "." + getFilterStr()));
            activity.logMessage("发送广播" + getPackageName() + "." + getFilterStr());
        }
        Intent intent = new Intent("com.simbest.maip.todo.close");
        sendBroadcast(intent);
        finish();
    }

    /**
     * Shows the exception message and keeps the screen open, so the user can retry.
     */
    private void onReadNoticeError(Throwable e) {
        hideLoading();
        showMessage(e.getMessage());
    }



    // 加载安全员意见选项
    private void startUpload(String usernmae) {
        Map<String, Object> kvs = new HashMap();
        kvs.put("userName", usernmae);
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap();
        params.put("appCode", "dprevent");
        params.put("kv", kvs);
        params.put("noAction", 1);
        Map<String, String> bodyparams = new HashMap();
        bodyparams.put("userName", usernmae);
        params.put("bodyParam", bodyparams);
        params.put("jsonName", "bodyParam");
        subscription = ApiClient.getTokenApi().getUserSugges("inspect$suggestion$api$findSuggestionList",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                       @Override
                       public void call(Object o) {
                           onSuggestionsLoaded((NCResult<List<UserSuggesResultData>>) o);
                       }

                       // Places each entry's suggestionInfo at its index in result.data, so the
                       // chooser shows the server order. A null result or an empty list leaves the
                       // previous options in place.
                       public void onSuggestionsLoaded(NCResult<List<UserSuggesResultData>> result) {
                           hideLoading();
                           if(result != null && result.data.size() > 0){
                               String [] arr = new String[result.data.size()];
                               for (UserSuggesResultData key : result.data) {
                                   arr[result.data.indexOf(key)] = key.suggestionInfo;
                               }
                               safetyOptions = arr;
                           }
                       }
                    },
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                onSuggestionsError((Throwable) o);
                            }

                            // The options keep their previous value, initially empty, and the
                            // error also goes to APIException.handleException.
                            public void onSuggestionsError(Throwable e) {
                                hideLoading();
                                showMessage("网络连接失败，请稍后再试");
                                APIException.handleException(activity, e);
                            }
                        });
    }

    /**
     * Same request as startUpload, but the result fills checkOptions for the check opinion
     * chooser.
     */
    private void loadCheckOptions(String usernmae) {
        Map<String, Object> kvs = new HashMap();
        kvs.put("userName", usernmae);
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap();
        params.put("appCode", "dprevent");
        params.put("kv", kvs);
        params.put("noAction", 1);
        Map<String, String> bodyparams = new HashMap();
        bodyparams.put("userName", usernmae);
        params.put("bodyParam", bodyparams);
        params.put("jsonName", "bodyParam");
        subscription = ApiClient.getTokenApi().getUserSugges("inspect$suggestion$api$findSuggestionList",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                       @Override
                       public void call(Object o) {
                           onSuggestionsLoaded((NCResult<List<UserSuggesResultData>>) o);
                       }

                       public void onSuggestionsLoaded(NCResult<List<UserSuggesResultData>> result) {
                           hideLoading();
                           if(result != null && result.data.size() > 0){
                               String [] arr = new String[result.data.size()];
                               for (UserSuggesResultData key : result.data) {
                                   arr[result.data.indexOf(key)] = key.suggestionInfo;
                               }
                               checkOptions = arr;
                           }
                       }
                    },
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                onSuggestionsError((Throwable) o);
                            }

                            public void onSuggestionsError(Throwable e) {
                                hideLoading();
                                showMessage("网络连接失败，请稍后再试");
                                APIException.handleException(activity, e);
                            }
                        });
    }
    /**
     * Same request again, but the result fills mendOptions for the mend opinion chooser.
     */
    private void loadMendOptions(String usernmae) {
        Map<String, Object> kvs = new HashMap();
        kvs.put("userName", usernmae);
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap();
        params.put("appCode", "dprevent");
        params.put("kv", kvs);
        params.put("noAction", 1);
        Map<String, String> bodyparams = new HashMap();
        bodyparams.put("userName", usernmae);
        params.put("bodyParam", bodyparams);
        params.put("jsonName", "bodyParam");
        subscription = ApiClient.getTokenApi().getUserSugges("inspect$suggestion$api$findSuggestionList",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                       @Override
                       public void call(Object o) {
                           onSuggestionsLoaded((NCResult<List<UserSuggesResultData>>) o);
                       }

                       public void onSuggestionsLoaded(NCResult<List<UserSuggesResultData>> result) {
                           hideLoading();
                           if(result != null && result.data.size() > 0){
                               String [] arr = new String[result.data.size()];
                               for (UserSuggesResultData key : result.data) {
                                   arr[result.data.indexOf(key)] = key.suggestionInfo;
                               }
                               mendOptions = arr;
                           }
                       }
                    },
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                onSuggestionsError((Throwable) o);
                            }

                            public void onSuggestionsError(Throwable e) {
                                hideLoading();
                                showMessage("网络连接失败，请稍后再试");
                                APIException.handleException(activity, e);
                            }
                        });
    }
    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object detail) {
            return null;
    }
    @Override
    public boolean usesCustomAttachLayout() {
        return false;
    }

    @Override
    protected void onError4(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    @Override
    protected void onSubmitSuccess() {
        hideLoading();
        showPromptMessage("处理成功", Prompt.SUCCESS);
        if (!TextUtils.isEmpty("dprevent" + pos)) {
            //广播模块完成某一项待办事项
            sendBroadcast(new Intent(getPackageName() + "." + getFilterStr()));
            activity.logMessage("发送广播" + getPackageName() + "." + getFilterStr());
        }
        Intent intent = new Intent("com.simbest.maip.todo.close");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected boolean canSelectAll(NCPeopleAll peopleAll) {
        // Allows selecting everyone in the people picker.
        return true;
    }

    @Override
    protected ArrayList<Section> parseSections(NCPeopleAll peopleAll) {
        // Delegates to the inherited buildSections.
        return buildSections(peopleAll);
    }
    @Override
    protected void doSubmit(String str) {
        // Code 0 sends feedback and 10 reports to the safety officer. Code 1 only opens
        // HMSelectGroupAct, and the transfer itself happens in onActivityResult when result code
        // 255 returns with a chosen person. Code 2 archives with the full checks.
        if(actionType == 0){
            submitFeedback("");
        }
        if(actionType == 10){
            //上报安全员
            reportSafety("");
        }
        if(actionType == 1){
            HMSelectGroupAct.start(activity,"dprevent", "1","","","","","",false);

        }else if(actionType == 2){
            //确认归档
            submitMendOrder(true);
        }
    }

    /**
     * Opens MyZzzgEditActivity for one item, first deciding whether the current user may edit that
     * item's mend part.
     */
    class CheckItemClickListener implements View.OnClickListener {

        int itemIndex;

        public CheckItemClickListener(int position) {
            itemIndex = position;
        }

        @Override
        public void onClick(View view) {
            // Saved before launching, so the returned item can be drawn back into this row.
            clickedView = view;
            Intent intent = new Intent(MyZzzgDetailActivity.this, MyZzzgEditActivity.class);
            if (detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")) {//不是专项或例行就是日常的
                intent.putExtra("item", detailResult.specialOrderItems.get(itemIndex));
                // Uses the mendUsername of the item's first mend entry, so mendItemList must not
                // be empty. For example, "abc" against current user "abc" allows editing, "xyz"
                // does not, and an empty name allows it.
                String username = detailResult.specialOrderItems.get(itemIndex).mendItemList.get(0).mendUsername;
                if(!CommonUtils.isStringEmpty(username)){
                    if(username.equals(AppState.getUserIdLower())){
                        //最外层负责人可编辑
                        canEditMendItem = true;
                    }else{
                        canEditMendItem = false;
                    }
                }else{
                    canEditMendItem = true;
                }
            } else if(detailResult.checkWay.equals("4")){
                intent.putExtra("item", detailResult.quickCheckItems.get(itemIndex));
                String username = detailResult.quickCheckItems.get(itemIndex).mendItemList.get(0).mendUsername;
                if(!CommonUtils.isStringEmpty(username)){
                    if(username.equals(AppState.getUserIdLower())){
                        //最外层负责人可编辑
                        canEditMendItem = true;
                    }else{
                        canEditMendItem = false;
                    }
                }else{
                    canEditMendItem = true;
                }
            } else {
                intent.putExtra("item", detailResult.dailyOrderItems.get(itemIndex));
                String username = detailResult.dailyOrderItems.get(itemIndex).mendItemList.get(0).mendUsername;
                if(!CommonUtils.isStringEmpty(username)){
                    if(username.equals(AppState.getUserIdLower())){
                        //最外层负责人可编辑
                        canEditMendItem = true;
                    }else{
                        canEditMendItem = false;
                    }
                }else{
                    canEditMendItem = true;
                }
            }
            // Positions 1, 2 and 3 make the item read-only whatever the owner check decided.
            if(position == 2 || position == 3 || position == 1){
                //不可编辑
                canEditMendItem = false;
            }

            intent.putExtra("pos", itemIndex);
            intent.putExtra("position", position);
            // The edit screen receives the item index, position and each edit flag. "canEdit"
            // mirrors saveEnabled, so saving off means a read-only title and form.
            intent.putExtra("canEdit", saveEnabled);
            //检查责任人存在但未填写意见 可填写责任人的检查意见
            intent.putExtra("checkCanEdit", canEditCheck);
            //最外层责任人
            intent.putExtra("mendCanEdit", canEditMendItem);
            intent.putExtra("safeCanEdit", canEditSafety);
            if (!saveEnabled) {
                intent.putExtra("appTitle", "排查项详情");
            }else{
                intent.putExtra("appTitle", "填写工作清单");
            }
            // Request code 34 is the one onActivityResult matches for edited items.
            startActivityForResult(intent, 34);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Handles two results: request 34 with RESULT_OK brings back an edited item, and result
        // code 255 from any request brings back a chosen person for transfer.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK
                && requestCode == 34) {
            // A null item is ignored. Otherwise the list chosen by checkWay is searched by id, the
            // first match is replaced and its row redrawn through clickedView. If no id matches,
            // nothing changes.
            MyZzzgDetailResult.DailyOrderItemsDTO modifiedItem = data.getParcelableExtra("data");
            if (modifiedItem != null) {
                if (detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")) {//不是专项或例行就是日常的
                    for (int i = 0; i < detailResult.specialOrderItems.size(); i++) {
                        if (detailResult.specialOrderItems.get(i).id.equals(modifiedItem.id)) {
                            detailResult.specialOrderItems.set(i, modifiedItem);

                            editUtil.fillDailyCheckItem(
                                    detailResult.specialOrderItems.get(i).projectName,
                                    detailResult.specialOrderItems.get(i).projectContent.replaceAll("\\n", ""),
                                    detailResult.specialOrderItems.get(i).inspectResult,
                                    clickedView);
                            break;
                        }
                    }
                } else if(detailResult.checkWay.equals("4")){
                    for (int i = 0; i < detailResult.quickCheckItems.size(); i++) {
                        if (detailResult.quickCheckItems.get(i).id.equals(modifiedItem.id)) {
                            detailResult.quickCheckItems.set(i, modifiedItem);

                            editUtil.fillDailyCheckItem(
                                    detailResult.quickCheckItems.get(i).projectName,
                                    detailResult.quickCheckItems.get(i).projectContent.replaceAll("\\n", ""),
                                    detailResult.quickCheckItems.get(i).inspectResult,
                                    clickedView);
                            break;
                        }
                    }
                }else{
                    for (int i = 0; i < detailResult.dailyOrderItems.size(); i++) {
                        if (detailResult.dailyOrderItems.get(i).id.equals(modifiedItem.id)) {
                            detailResult.dailyOrderItems.set(i, modifiedItem);

                            editUtil.fillDailyCheckItem(
                                    detailResult.dailyOrderItems.get(i).projectName,
                                    detailResult.dailyOrderItems.get(i).projectContent.replaceAll("\\n", ""),
                                    detailResult.dailyOrderItems.get(i).inspectResult,
                                    clickedView);
                            break;
                        }
                    }
                }
            }
        }
        // Checked apart from the request code. data is read without a null check, so this result
        // must carry "selectedpersons".
        if (resultCode == 255) {
            SelectPeopleModel model = data.getParcelableExtra("selectedpersons");
            selectedUser = model.username;
            Log.i("选择的人员是","XXXXX" + selectedUser);
            // Starts the transfer request with the chosen username.
            turnToNext(selectedUser);

        }
    }
    /**
     * With onlySubmit true it archives: opinion checks, then danger level, then explanation, then
     * the endOrder operation. With false it saves after the opinion checks only. Both variants
     * post the three opinions and the whole item list.
     */
    private void submitMendOrder(boolean onlySubmit) {
        if ((!setupScrollListener())) {
            return;
        }
        if(onlySubmit) {
            if(!validateDangerLevel()){
                return;
            }
            if(!applyThemeBackground()){

                return;
            }
        }
        showDefaultLoading();
        Map<String, Object> args = new HashMap<>();
        args.put("appCode", "dprevent");
        Map<String, Object> kvs = new HashMap<>();
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        args.put("kv", kvs);
        args.put("noAction", 1);
        Map<String, Object> bodyparams = new HashMap<>();
        bodyparams.put("id", detailResult.id);
        // Each opinion is sent as "" when its field is empty, otherwise as the field text.
        bodyparams.put("safetyOfficerOpinion", CommonUtils.isTextEmpty(safetyOpinionText)?"":""+safetyOpinionText.getText().toString());
        bodyparams.put("mendRecord", CommonUtils.isTextEmpty(mendOpinionText)?"":""+mendOpinionText.getText().toString());
        bodyparams.put("checkOpinion", CommonUtils.isTextEmpty(checkOpinionText)?"":""+checkOpinionText.getText().toString());
        // Only the list that checkWay selects is sent, under its own key.
        if(detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")){
            bodyparams.put("specialOrderItems", detailResult.specialOrderItems);
        }else if(detailResult.checkWay.equals("4")){
            bodyparams.put("quickCheckItems", detailResult.quickCheckItems);
        }else{
            bodyparams.put("dailyOrderItems", detailResult.dailyOrderItems);
        }
        args.put("bodyParam", bodyparams);
        args.put("jsonName", "bodyParam");
        String apioperate = "";
        if(onlySubmit){
            apioperate = "inspect$mend$api$endOrder";
        }else{
            apioperate = "inspect$mend$api$saveMendOrder";
        }

        final MyZzzgDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().dailyCheckSave(apioperate, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bMDetailResult0 -> activity.onSaveSuccess(bMDetailResult0),
                        e -> activity.onSaveError(e));
    }
    /**
     * Shows a short message, then runs the shared success path, which finishes the screen.
     */
    private void onSaveSuccess(NCResult result) {
        hideLoading();
        showMessage("操作成功");
        onSubmitSuccess();
    }

    /**
     * Shows the error message and keeps the screen open.
     */
    private void onSaveError(Throwable e) {
        hideLoading();
        showMessage(e.getMessage());
    }
    /**
     * Reporting checks only the opinion texts, not the item fields. submitBiEvent is recorded
     * before the request is sent.
     */
    private void reportSafety(String suggestOfficerOpinion) {
        if ((!setupScrollListener())) {
            return;
        }
        showDefaultLoading();
        submitBiEvent("审批", "dprevent", detailResult.id);
        Map<String, Object> args = new HashMap<>();
        args.put("appCode", "dprevent");
        Map<String, Object> kvs = new HashMap<>();
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        args.put("kv", kvs);
        args.put("noAction", 1);
        Map<String, Object> bodyparams = new HashMap<>();
        bodyparams.put("id", detailResult.id);
        bodyparams.put("safetyOfficerOpinion", CommonUtils.isTextEmpty(safetyOpinionText)?"":""+safetyOpinionText.getText().toString());
        bodyparams.put("mendRecord", CommonUtils.isTextEmpty(mendOpinionText)?"":""+mendOpinionText.getText().toString());
        bodyparams.put("checkOpinion", CommonUtils.isTextEmpty(checkOpinionText)?"":""+checkOpinionText.getText().toString());
        if(detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")){
            bodyparams.put("specialOrderItems", detailResult.specialOrderItems);
        }else if(detailResult.checkWay.equals("4")){
            bodyparams.put("quickCheckItems", detailResult.quickCheckItems);
        }else{
            bodyparams.put("dailyOrderItems", detailResult.dailyOrderItems);
        }
        args.put("bodyParam", bodyparams);
        args.put("jsonName", "bodyParam");

        final MyZzzgDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().dailyCheckSave("inspect$mend$api$reportSafety", args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bMDetailResult0 -> activity.onReportSafetySuccess(bMDetailResult0),
                        e -> activity.onReportSafetyError(e));
    }

    private void onReportSafetySuccess(NCResult result) {
        onSubmitSuccess();
    }

    private void onReportSafetyError(Throwable e) {
        onError4(e);
    }
    /**
     * Feedback needs all three checks, in order: opinions, danger level, then explanation. The
     * first failure shows its message and stops.
     */
    private void submitFeedback(String suggestOfficerOpinion) {
        if ((!setupScrollListener())) {
            return;
        }
        if(!validateDangerLevel()){
            return;
        }
        if(!applyThemeBackground()){

            return;
        }
        showDefaultLoading();
        submitBiEvent("审批", "dprevent", detailResult.id);
        Map<String, Object> args = new HashMap<>();
        args.put("appCode", "dprevent");
        Map<String, Object> kvs = new HashMap<>();
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        args.put("kv", kvs);
        args.put("noAction", 1);
        Map<String, Object> bodyparams = new HashMap<>();
        bodyparams.put("id", detailResult.id);
        bodyparams.put("safetyOfficerOpinion", CommonUtils.isTextEmpty(safetyOpinionText)?"":""+safetyOpinionText.getText().toString());
        bodyparams.put("mendRecord", CommonUtils.isTextEmpty(mendOpinionText)?"":""+mendOpinionText.getText().toString());
        bodyparams.put("checkOpinion", CommonUtils.isTextEmpty(checkOpinionText)?"":""+checkOpinionText.getText().toString());
        if(detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")){
            bodyparams.put("specialOrderItems", detailResult.specialOrderItems);
        }else if(detailResult.checkWay.equals("4")){
            bodyparams.put("quickCheckItems", detailResult.quickCheckItems);
        }else{
            bodyparams.put("dailyOrderItems", detailResult.dailyOrderItems);
        }
        args.put("bodyParam", bodyparams);
        args.put("jsonName", "bodyParam");

        final MyZzzgDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().dailyCheckSave("inspect$mend$api$feedback", args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bMDetailResult0 -> activity.onFeedbackSuccess(bMDetailResult0),
                        e -> activity.onFeedbackError(e));
    }

    private void onFeedbackSuccess(NCResult result) {
        onSubmitSuccess();
    }

    private void onFeedbackError(Throwable e) {
        onError4(e);
    }
    /**
     * Transfer checks the opinions and the danger level but not the explanation. The target
     * username goes only in kv, not in bodyParam.
     */
    private void turnToNext(String username) {
        if ((!setupScrollListener())) {
            return;
        }
        if(!validateDangerLevel()){
            return;
        }

        showDefaultLoading();
        Map<String, Object> args = new HashMap<>();
        args.put("appCode", "dprevent");
        Map<String, Object> kvs = new HashMap<>();
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        kvs.put("username", username);
        args.put("kv", kvs);
        args.put("noAction", 1);
        Map<String, Object> bodyparams = new HashMap<>();
        bodyparams.put("id", detailResult.id);
        bodyparams.put("safetyOfficerOpinion", CommonUtils.isTextEmpty(safetyOpinionText)?"":""+safetyOpinionText.getText().toString());
        bodyparams.put("mendRecord", CommonUtils.isTextEmpty(mendOpinionText)?"":""+mendOpinionText.getText().toString());
        bodyparams.put("checkOpinion", CommonUtils.isTextEmpty(checkOpinionText)?"":""+checkOpinionText.getText().toString());
        if(detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")){
            bodyparams.put("specialOrderItems", detailResult.specialOrderItems);
        }else if(detailResult.checkWay.equals("4")){
            bodyparams.put("quickCheckItems", detailResult.quickCheckItems);
        }else{
            bodyparams.put("dailyOrderItems", detailResult.dailyOrderItems);
        }
        args.put("bodyParam", bodyparams);
        args.put("jsonName", "bodyParam");

        final MyZzzgDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().dailyCheckSave("inspect$mend$api$turnToNext", args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bMDetailResult0 -> activity.onTurnSuccess(bMDetailResult0),
                        e -> activity.onTurnError(e));
    }

    private void onTurnSuccess(NCResult result) {
        onSubmitSuccess();
    }

    private void onTurnError(Throwable e) {
        onError4(e);
    }

    /**
     * Requires text only for opinions this user may edit, checked in the order safety, mend,
     * check. The check opinion is required only when its row is shown and editable, and the first
     * empty one stops with its message.
     */
    private boolean setupScrollListener() {
        // 可编辑的意见不能为空
        if (canEditSafety && CommonUtils.isTextEmpty(safetyOpinionText)) {
            showMessage("安全员建议不能为空");
            return false;
        }
        if (canEditMend && CommonUtils.isTextEmpty(mendOpinionText)) {
            showMessage("整改建议不能为空");
            return false;
        }
        if (showCheckOpinion && canEditCheck && CommonUtils.isTextEmpty(checkOpinionText)) {
            showMessage("检查员建议不能为空");
            return false;
        }

        return true;
    }

    /**
     * Only the first mend entry of the first item in the chosen list needs a danger level, so that
     * list and its first mendItemList must not be empty. null and "" both fail.
     */
    private boolean validateDangerLevel() {
        // 第一项的隐患等级必填
        if (detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")) {
            if (detailResult.specialOrderItems.get(0).mendItemList.get(0).dangerLevelDesc == null ||
                    detailResult.specialOrderItems.get(0).mendItemList.get(0).dangerLevelDesc.equals("")) {
                showMessage("隐患等级不能为空");
                return false;
            }
        }else if(detailResult.checkWay.equals("4")){
            if (detailResult.quickCheckItems.get(0).mendItemList.get(0).dangerLevelDesc == null ||
                    detailResult.quickCheckItems.get(0).mendItemList.get(0).dangerLevelDesc.equals("")) {
                showMessage("隐患等级不能为空");
                return false;
            }
        }else{
            if (detailResult.dailyOrderItems.get(0).mendItemList.get(0).dangerLevelDesc == null ||
                    detailResult.dailyOrderItems.get(0).mendItemList.get(0).dangerLevelDesc.equals("")) {
                showMessage("隐患等级不能为空");
                return false;
            }
        }
        return true;
    }
    /**
     * Same rule as validateDangerLevel, applied to mendFinishExplain: the first mend entry of the
     * first item must have an explanation.
     */
    private boolean applyThemeBackground() {
        // 第一项的整改说明必填
        if (detailResult.checkWay.equals("2") || detailResult.checkWay.equals("3")) {
            if (detailResult.specialOrderItems.get(0).mendItemList.get(0).mendFinishExplain == null ||
                    detailResult.specialOrderItems.get(0).mendItemList.get(0).mendFinishExplain.equals("")) {
                showMessage("整改说明不能为空");
                return false;
            }
        }else if(detailResult.checkWay.equals("4")){
            if (detailResult.quickCheckItems.get(0).mendItemList.get(0).mendFinishExplain == null ||
                    detailResult.quickCheckItems.get(0).mendItemList.get(0).mendFinishExplain.equals("")) {
                showMessage("整改说明不能为空");
                return false;
            }
        }else{
            if (detailResult.dailyOrderItems.get(0).mendItemList.get(0).mendFinishExplain == null ||
                    detailResult.dailyOrderItems.get(0).mendItemList.get(0).mendFinishExplain.equals("")) {
                showMessage("整改说明不能为空");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isFabEnabled(){
        // The floating action button stays off on this screen.
        return false;
    }

}
