/*
 * Shows and edits one internal audit plan form with a creator, organisation, year and a list of
 * project items, either as a new draft built from the logged-in user or as an existing record
 * loaded from the server. For an existing record, requestData fetches the detail, copies its
 * sub-list into dataList, then fetches the opinion history before handing the detail to
 * onDataLoaded. bindData builds the read-only rows, the year picker and the project list. Items
 * are added, edited and deleted through a bottom-sheet dialog that keeps a deep-copied backup for
 * cancel. formParams collects the form values across bindData, the year picker and
 * isUploadPending, and finishBack passes it to ZxsjSubmitActivity together with values that depend
 * on draft and isEditable.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.NbsjzjItemAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.NbsjzjItemBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjNbsjDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/* 内部审计项目计划稿纸
 * 包括：新建、修改、流程-修改
 * 只有发起人需要填写项目详情 */
public class ZxsjNbsjDraftActivity extends NewBaseDetailActivity<ZxsjNbsjDetailResult> implements Animation.AnimationListener {
    /**
     * Created once in setupProjectList; its items are what saveItem and removeItem change and what
     * the list view shows.
     */
    private NbsjzjItemAdapter projectAdapter;
    /**
     * Opinion history from the second request; stays null when that request emits null, and
     * getSuggestions then returns null.
     */
    private List<ZgjsgxSuggestResult> opinions;
    /**
     * Read from the "isdraft" extra, defaulting to false; together with a non-null user it selects
     * the new-draft path, which skips every network load.
     */
    private boolean draft;

    /**
     * Loaded in initIntentData with this activity as listener, so onAnimationStart and
     * onAnimationEnd can colour and reset errorView.
     */
    private Animation shakeAnimation;

    private String processDefName ;
    /**
     * Sent as "location" in the detail request, and compared with "zxsj.start" in isEditable.
     */
    private String activityDefId; /* location */
    private String processInstId;
    /**
     * Sent as "pmInsId" in both the detail and the opinion request.
     */
    private String receiptCode; /* pmInsId */
    private String recordId;
    private String workItemId;
    /**
     * Sent to the server as "usPmInstenceId".
     */
    private String businessKey; /* businessKey */
    private String currentState;

    /**
     * Replaced in each bindData call, then extended by the year picker and isUploadPending, and
     * handed to the submit screen as "mapP".
     */
    private HashMap<String, Object> formParams;
    private EditUtil editUtil;
    /**
     * Parcelable "user" extra; only a non-null user combined with draft counts as a new draft.
     */
    private BPSUserInfoBean user;
    /**
     * The "pos" extra, default 0; its parity decides whether the floating button shows and whether
     * a "zxsj.start" record can be edited.
     */
    private int position;

    /**
     * Header row of the project list; the null check in setupProjectList keeps it from being added
     * twice.
     */
    private RelativeLayout projectSection;

    /**
     * Point at the fields of the project dialog shown most recently, so the sure button reads the
     * values typed into that dialog.
     */
    private TextView projectNameView;
    private TextView projectReasonView;
    private TextView emphasisView;
    /**
     * Year row returned by editUtil; showDictOptions writes the chosen year into it.
     */
    private TextView yearView;

    /**
     * Detail from the server, with dataList filled from interiorPlanSubList; it supplies id and
     * pmInsId for the upload and formId for the submit screen.
     */
    private ZxsjNbsjDetailResult detail;

    private ListView projectList;

    /**
     * Deep copy of dataList taken when a dialog opens; cancel puts it back into the adapter so the
     * list returns to its state before that dialog.
     */
    private List<ZxsjNbsjDetailResult.DataContent> dataBackup;

    /* 根据起草界面传过来的值判断是不是新建文件
     * 起草--新建 */
    @Override
    protected void initViews() {
        super.initViews();
        // A new draft needs no server data, so an empty result is pushed straight into
        // onDataLoaded to build the form.
        if(user!=null&&draft){//起草新建
            onDataLoaded(new ZxsjNbsjDetailResult());//先请求一个空对象保证界面可以显示
            return;
        }
    }

    /**
     * Example: user null, position 0 and activityDefId "zxsj.start" give true; the same record
     * with position 1 gives false and every control is built read-only.
     */
    private boolean isEditable(){
        return (user!=null&&draft)||( position%2==0 && "zxsj.start".equals(activityDefId)); //起草新建或流程第一步时，表格可编辑
    }

    /* 处理返回 */
    @Override
    protected Intent finishBack() {
        // All three branches send processType "A" and formParams as "mapP"; they differ in the ids
        // passed and in location.
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        // A new draft has no process or form yet, so empty ids are sent and location is fixed to
        // the start step.
        if (draft){//起草新建
            intent.putExtra("processInstId", "");
            intent.putExtra("processDefName", "");
            intent.putExtra("location", "zxsj.start");
            intent.putExtra("workItemId", "");
            intent.putExtra("formId", "");
            intent.putExtra("processType", "A");
            intent.putExtra("mapP", formParams);
        } else if (isEditable()){
            intent.putExtra("processInstId", processInstId);
            intent.putExtra("processDefName", processDefName);
            intent.putExtra("location", "zxsj.start");
            intent.putExtra("workItemId", workItemId);
            intent.putExtra("formId", detail.id);
            intent.putExtra("processType", "A");
            intent.putExtra("mapP", formParams);
        }else{
            intent.putExtra("processInstId", processInstId);
            intent.putExtra("processDefName", processDefName);
            intent.putExtra("location", activityDefId);
            intent.putExtra("workItemId", workItemId);
            intent.putExtra("formId", detail.id);
            intent.putExtra("processType", "A");
            intent.putExtra("mapP", formParams);
        }
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // At least one project item is required; without one the user sees a prompt and true is
        // returned before the base class check is reached.
        if(getData().dataList==null||getData().dataList.size()<1){
            activity.showMessage("请填写项目信息");
            return true;
        }
        // Data field values go in first and the collected edit values after, so a key present in
        // both ends up with the collected value.
        if (draft){//起草新建 处理数据
            try {
                formParams.putAll(CommonUtils.objectFieldsToMap(getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result means collecting the edit values failed, so true is returned before
            // the company codes are added or super is called.
            HashMap<String, String> temp = editUtil.collectValuesStrict(new String[]{""});
            if(temp ==null){
                return true;
            }
            formParams.putAll(temp);
            formParams.put("processType", "A");
            formParams.put("belongCompanyCode", user.belongCompanyCode);
            formParams.put("belongCompanyTypeDictValue", user.belongCompanyTypeDictValue);
            formParams.put("belongDepartmentCode", user.belongDepartmentCode);
        } else if(isEditable()){//修改草稿 处理数据
            try {
                formParams.putAll(CommonUtils.objectFieldsToMap(getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            HashMap<String, String> temp = editUtil.collectValuesStrict(new String[]{""});
            if(temp ==null){
                return true;
            }
            formParams.putAll(temp);
            formParams.put("processType", "A");
            formParams.put("id", detail.id);
            formParams.put("pmInsId", detail.pmInsId);
        }else{//非发起人 处理数据
            formParams.put("processType", "A");
            formParams.put("id", detail.id);
            formParams.put("pmInsId", detail.pmInsId);
        }
        // Each branch that does not return early ends in the base class check.
        return super.isUploadPending();
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Extras come in under keys that differ from the field names, e.g. "id" fills recordId and
        // "pos" fills position.
        user = intent.getParcelableExtra("user");
        activityDefId = intent.getStringExtra("activityDefId");
        receiptCode = intent.getStringExtra("receiptCode");
        recordId = intent.getStringExtra("id");
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        businessKey = intent.getStringExtra("businessKey");
        draft = intent.getBooleanExtra("isdraft", false);
        // The animation is loaded and its listener registered here so validateFields can shake an
        // empty field.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(this);
    }

    /*显示悬浮按钮*/
    @Override
    public boolean isFabEnabled() {
        // Example: position 0 or 2 shows the floating button, position 1 hides it.
        return position%2==0;
    }

    @Override
    public boolean isUploadEnabled() {
        // Always false; nothing is uploaded from this screen.
        return false;
    }

    @Override
    protected void requestData() {
        // A new draft was already shown with an empty result in initViews, so only the loading
        // indicator is hidden here.
        if(user!=null&&draft){//起草新建 不需请求数据
            hideLoading();
            return;
        }

        // Request arguments go under "kv", next to appCode, in the outer param map built below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", activityDefId);
        map.put("processInstId", processInstId);
        map.put("processDefName", processDefName);
        map.put("workItemId", workItemId);
        map.put("currentState", currentState);
        map.put("pmInsId", receiptCode);
        map.put("usPmInstenceId", businessKey);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode",  "zxsj");
        param.put("kv", map);
        // Two chained calls: the detail request, then inside flatMap the opinion request on the io
        // scheduler, with the final result delivered on the main thread.
        subscription = ApiClient.getTokenApi().getNsbNdjhDetailData("interiorPlan$api$getApprovalFromDetail", param)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap( nsbNdjhDetailResult -> {
                    // A null data field skips the opinion request and dataList conversion, leaving
                    // detail unchanged.
                    if(nsbNdjhDetailResult.data!=null){
                        detail = nsbNdjhDetailResult.data;
                        // The list and dialogs work on dataList, so each sub-list entry is copied
                        // into a new DataContent with id, name, reason and emphasis; an empty or
                        // null sub-list leaves dataList empty.
                        detail.dataList = new ArrayList<>();
                        if(detail.interiorPlanSubList!=null&&detail.interiorPlanSubList.size()>0){
                            for(int i=0;i<detail.interiorPlanSubList.size();i++){
                                ZxsjNbsjDetailResult.DataContent item = new ZxsjNbsjDetailResult.DataContent();
                                item.emphasis = detail.interiorPlanSubList.get(i).emphasis;
                                item.id = detail.interiorPlanSubList.get(i).id;
                                item.projectName = detail.interiorPlanSubList.get(i).projectName;
                                item.projectReason = detail.interiorPlanSubList.get(i).projectReason;
                                detail.dataList.add(item);
                            }
                        }
                        // 增加查询审批意见的参数
                        map.put("processInstId", processInstId);
                        HashMap<String, Object> opinionMap = new HashMap<>();
                        opinionMap.put("page", 1);
                        opinionMap.put("size", 100);
                        opinionMap.put("username", AppState.getUserIdLower());
                        opinionMap.put("pmInsId", receiptCode);
                        // The opinion request reuses the same param map, so it also carries
                        // appCode and kv alongside jsonName and the paging map of page 1, size
                        // 100.
                        param.put("jsonName", "stageFeedback");
                        param.put("stageFeedback", opinionMap);
                        return ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", param);
                    }else{
                        // Emitting null keeps the chain going, so the subscriber still calls
                        // onDataLoaded without opinions.
                        return Observable.just((Object) null);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe( nsbNdjhSuggestResultNCResultKindResponse -> {
                    // Both branches of flatMap arrive here, either an NCResult from the opinion
                    // call or null.
                    onOpinionsLoaded((NCResult) nsbNdjhSuggestResultNCResultKindResponse);
                }, throwable -> {
                    handleListError(throwable);
                });
    }

    /**
     * Runs on the main thread; opinions are stored before onDataLoaded, so getSuggestions can see
     * them.
     */
    private void onOpinionsLoaded(NCResult nsbNdjhSuggestResultNCResultKindResponse) {
        activity.hideLoading();
        if(nsbNdjhSuggestResultNCResultKindResponse!=null){
            // Unchecked cast; data is taken to be the list of opinion entries.
            opinions = (List<ZgjsgxSuggestResult>) nsbNdjhSuggestResultNCResultKindResponse.data;
        }
        onDataLoaded(detail);
    }

    /**
     * Any failure in either chained request ends here, so onDataLoaded is not called and the form
     * stays unbuilt.
     */
    private void handleListError(Throwable e) {
        activity.hideLoading();
        APIException.handleException(activity, e);
    }

    @Override
    protected void bindData(ZxsjNbsjDetailResult result) {/* result 为所有数据 */
        // A new EditUtil is made on each bind; rows go into the footer layout while the content
        // layout serves as base info container.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        binding.selectableTextTwo.setText("内部审计项目计划征集");
        // Reset on each bind; in the non-draft branch it is replaced by the map of the result's
        // fields, and if that conversion throws it stays empty.
        formParams = new HashMap<String, Object>();

        if(user!=null&&draft){//起草新建 从登录信息获取基础信息
            // A new draft has no server id; the creator name and the "company/department" text
            // come from the logged-in user.
            result.id = "";
            result.truename = user.truename;
            result.displayName = user.belongCompanyName+"/"+user.belongDepartmentName;
            result.dataList = new ArrayList<>();
            try {
                formParams.putAll(CommonUtils.objectFieldsToMap(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try{
                formParams = CommonUtils.objectFieldsToMap(result);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        binding.selectableTextOne.setText("申请人："+user.truename);
        //添加创建人
        editUtil.addReadOnlyRow("创建人：", "truename", result.truename);
        //添加组织信息
        editUtil.addReadOnlyRow("组织信息：", "displayName", result.displayName);
        //添加年度
        yearView = editUtil.addRequiredOptionRow("年份：", true, "year", result.year, !isEditable() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDictOptions("yearType", (TextView) v, null);
            }
        });

        // The editable flag is captured once here by the list listeners and the title click.
        setupProjectList(isEditable());//可编辑模式长按列表可删除项目
    }

    /**
     * Each of the header, adapter and list view is built only while still null, so a later call
     * reuses them together with the editable value from the first call.
     */
    private void setupProjectList(boolean editable) {
        if(projectSection==null){
            //添加项目列表标题，可编辑时点击添加项目
            String title = "项目填报" + (editable?"(点击可编辑，长按可删除)":"");
            // Clicking the header opens an empty item in add mode; a read-only form gets no click
            // handler.
            projectSection = editUtil.addTitleView(title, R.color.white, 0, 0, true, !editable ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZxsjNbsjDetailResult.DataContent item = new ZxsjNbsjDetailResult.DataContent();
                    showItemDialog(item, true, true);
                }
            });
        }

        // interiorPlanSubList is set to an empty list when null, while the adapter itself is built
        // on dataList.
        if(getData().interiorPlanSubList==null){
            getData().interiorPlanSubList = new ArrayList<>();
        }
        if(projectAdapter==null){
            projectAdapter = new NbsjzjItemAdapter<ZxsjNbsjDetailResult.DataContent>(activity, getData().dataList) {
                @Override
                protected void bindItem(ZxsjNbsjDetailResult.DataContent item, NbsjzjItemBinding binding) {
                    binding.projectNameText.setText(item.projectName);
                    binding.projectReasonText.setText(item.projectReason);
                    binding.emphasisText.setText(item.emphasis);
                }
            };
        }
        // A click opens an item in view or edit mode depending on editable; a long click asks to
        // delete only when editable.
        if(projectList==null){
            projectList = editUtil.addListView(projectAdapter);
            projectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    ZxsjNbsjDetailResult.DataContent item = (ZxsjNbsjDetailResult.DataContent) projectAdapter.getItems().get(position);
                    showItemDialog(item, editable, false);
                }
            });
            projectList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if(editable){
                        showAlertDialogWithCancel("提示", "是否确认要删除该项?", "确认删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ZxsjNbsjDetailResult.DataContent item = (ZxsjNbsjDetailResult.DataContent) projectAdapter.getItems().get(position);
                                removeItem(position, item.id);
                            }
                        });
                    }
                    // Returning true consumes the long press, so the item click does not also
                    // fire, even when nothing is deleted.
                    return true;
                }
            });
        }
    }

    /**
     * Removes by position only; the id argument is not used.
     */
    private void removeItem(int postion, String id) {
        projectAdapter.removeItem(postion);
    }

    /**
     * Opens a bottom sheet with name, reason and emphasis fields for one item; add selects between
     * appending and replacing on save, and editable controls whether the fields and sure button
     * can be used.
     */
    private void showItemDialog(ZxsjNbsjDetailResult.DataContent item, boolean editable, boolean add) {
        // The backup is taken before any change, so cancel can restore the list as it was when
        // this dialog opened.
        dataBackup = CommonUtils.deepCopy(getData().dataList); //保存一个备份用来取消还原
        if(getData().dataList == null)
            getData().dataList = new ArrayList<>();
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetStyle);
        // Read-only dialogs cannot be dismissed by touching outside and must be closed with
        // cancel.
        dialog.setCanceledOnTouchOutside(editable);
        View view = getLayoutInflater().inflate(R.layout.layout_add_zxsjnbsj, null);
        LinearLayout moreLayout = view.findViewById(R.id.more_layout);

        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        dialogTitle.setText("项目填报"+(add?"添加":"详情"));

        final TextView sure = view.findViewById(R.id.btn_sure);
        TextView cancel = view.findViewById(R.id.btn_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setVisibility(editable?View.VISIBLE:View.GONE);
        // A local EditUtil shadows the field, so these rows go into the dialog's moreLayout and
        // not into the main form.
        final EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), moreLayout);
        editUtil.setMinSpan(22);
        // This listener replaces the one set just above, so cancel restores the backup before
        // dismissing.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用备份还原原始值
                projectAdapter.setItems(dataBackup);
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every TextView in the dialog must have text; the first empty one is shaken and
                // the item stays unchanged.
                if(!validateFields(moreLayout)){
                    showPromptMessage("请填写所有内容", Prompt.ERROR);
                    return;
                }
                // Values are read from the fields only after validation passes, so a cancelled or
                // failed dialog leaves the item fields untouched.
                item.projectName = projectNameView.getText().toString();
                item.projectReason = projectReasonView.getText().toString();
                item.emphasis  = emphasisView.getText().toString();
                saveItem(item, add);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // Android's design_bottom_sheet container; setting it not hideable stops a swipe from
        // closing the dialog, and its transparent background lets the layout's own background
        // show.
        View parent = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setHideable(false);
        parent.setBackgroundColor(Color.TRANSPARENT);
        //添加表头
        projectNameView = editUtil.addConditionalField("项目名称：", "projectName", item.projectName, editable);
        projectReasonView = editUtil.addConditionalField("项目选题理由：", "projectReason", item.projectReason, editable);
        emphasisView = editUtil.addConditionalField("重点关注：", "emphasis", item.emphasis, editable);
        dialog.show();
    }

    /**
     * 保存列表条目
     */
    private void saveItem(ZxsjNbsjDetailResult.DataContent item, boolean isNew) {
        // An edit finds the list entry by id, so every listed item needs a non-null id; new items
        // receive one below.
        if(!isNew){
            for (int i=0; i<projectAdapter.getItems().size(); i++){
                ZxsjNbsjDetailResult.DataContent temp = (ZxsjNbsjDetailResult.DataContent) projectAdapter.getItems().get(i);
                if(item.id.equals(temp.id)){
                    projectAdapter.getItems().set(i, item);
                    break;
                }
            }
        }else {
            // A new item with no id gets the current millisecond time as a decimal string, which
            // keeps later edit lookups by id working.
            if(TextUtils.isEmpty(item.id)){
                item.id = System.currentTimeMillis()+"";
            }
            projectAdapter.getItems().add(item);
        }
        // Adds, edits and deletes all go through the adapter's list, and this call refreshes the
        // list view.
        projectAdapter.notifyDataSetChanged();
    }

    //保存前对数据进行校验处理
    private boolean validateFields(ViewGroup parent) {
        // Depth-first walk over the dialog layout; it returns false at the first failing view, so
        // only one view shakes per attempt.
        for (int i=0; i<parent.getChildCount(); i++){
            View child = parent.getChildAt(i);
            if(child instanceof ViewGroup){
                boolean validateSuccess = validateFields((ViewGroup) child);
                if(!validateSuccess){
                    return false;
                }
            }else if(child instanceof TextView){
                TextView tv = (TextView) child;
                // A TextView fails when empty or when it still shows the placeholder "请选择".
                if(TextUtils.isEmpty(tv.getText())|| "请选择".equals(tv.getText().toString())){
                    shakeErrorView(tv);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The view being shaken, kept so the animation listener can mark it red and reset it
     * afterwards.
     */
    private TextView errorView;

    private void shakeErrorView(TextView tv) {
        errorView = tv;
        tv.startAnimation(shakeAnimation);
    }

    /**
     * Loads options from the dictionary service and shows them in a single-choice dialog; choosing
     * one sets the text of textView and, for "yearType", stores the name in formParams under
     * "year".
     */
    private void showDictOptions(String dictType, final TextView textView, final Object value){
        final HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // The request always asks for "yearType", whatever dictType is passed.
        kv.put("dictType", "yearType");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("appCode",  "zxsj");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> listNCResult) {
                        // The loading indicator is hidden on both success and error, since
                        // showDefaultLoading was called before the request.
                        hideLoading();
                        final List<NameValueBean> data = listNCResult.data;
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                textView.setText(data.get(i).name);
                                // Only "yearType" writes to formParams; other dict types only
                                // change the shown text.
                                switch (dictType){
                                    case "yearType":
                                        formParams.put("year", data.get(i).name);
                                        break;
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    protected String getAppCode() {
        return "zxsj";
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(ZxsjNbsjDetailResult data) {/* 添加时不传 不显示 */
        // Null or empty opinions, as on a new draft, give null, so no suggestion list is passed
        // on.
        if(CommonUtils.isListEmpty(opinions)){
            return null;
        }
        List<BMSuggestModel> suggests = new ArrayList<>();
        // Reverses the opinions field in place, so the list is built in the reverse of the stored
        // order; example: stored A, B, C yields C, B, A.
        Collections.reverse(opinions);
        for (ZgjsgxSuggestResult item: opinions) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(item.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(item.CONTENT);
            suggestModel.setApproverName(item.PRODUCERNAME);
            // Node name is the department and company joined by a dash, e.g. "Finance-HQ".
            suggestModel.setCurrentNodeName(item.DEPARTMENTNAME+"-"+item.COMPANYNAME);
            suggests.add(suggestModel);
        }

        return suggests;
    }

    @Override
    public boolean isSuggestDirect() {
        // Always false.
        return false;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(ZxsjNbsjDetailResult data) {
        return null;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The red border shows for as long as the shake runs.
        if(errorView!=null)
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(errorView!=null){
            // Clearing errorView after the shake keeps a later animation event from recolouring a
            // view that is no longer in error.
            errorView.setBackground(null);
            errorView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
