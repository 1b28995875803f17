/*
 * Shows a form for collecting annual audit project plans and builds the request that
 * ZxsjSubmitActivity receives. readIntent reads the routing extras. When user info arrives with
 * the isdraft flag, the screen is a new draft: initViews passes an empty result straight to
 * onDataLoaded and requestData skips the network. Otherwise requestData loads the form detail,
 * copies its sub-items into dataList and chains an opinion-history request; onSuggestionsLoaded
 * then hands the stored detail to onDataLoaded. bindData builds the rows through EditUtil and may
 * add a project item list that is edited in a bottom sheet. isUploadPending merges the edited
 * values into formParams, and finishBack packs them into the submit Intent.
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
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjNdsjDetailResult2;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGendResultData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class ZxsjNdsjDraftActivity extends NewBaseDetailActivity<ZxsjNdsjDetailResult2> implements Animation.AnimationListener {
    /**
     * Filled from the opinion-history response in onSuggestionsLoaded and read by getSuggestions;
     * it keeps its previous value when that response is null.
     */
    private List<ZgjsgxSuggestResult> suggestions; //审批意见
    /**
     * Assigned only in fetchOpinionHistory, so it stays null on the new-draft path where
     * requestData returns early; the branches that read it run only when isDraft is false.
     */
    private ZxsjNdsjDetailResult2 detail;
    private TextView errorView;
    /**
     * Deep copy of detail.dataList taken each time the item editor opens; the cancel button puts
     * it back into the adapter.
     */
    private List<ZxsjNdsjDetailResult2.DataContent> backupItems;
    // 无单草稿
    private BPSUserInfoBean userInfo;
    // 草稿
    private boolean isDraft;
    /**
     * The list view, adapter and header below are each created once in showProjectSection; later
     * calls reuse them instead of adding duplicate rows.
     */
    private ListView itemListView;
    private NbsjzjItemAdapter itemAdapter;
    private RelativeLayout projectHeader;
    /**
     * Shared by every field-error hint; this activity is its listener, so the start and end
     * callbacks act on whichever view errorView holds.
     */
    private Animation shakeAnimation;
    private EditUtil editUtil;
    /**
     * The three project field views are reassigned each time the item editor opens, so the confirm
     * handler always reads the dialog that is currently open.
     */
    private TextView departmentView, yearView, projectNameView, projectReasonView, emphasisView, timeLimitView;
    /**
     * Recreated empty in each bindData; the year picker, the org picker and isUploadPending add to
     * it, and finishBack sends it as "mapP".
     */
    private HashMap<String, Object> formParams;
    private String activityDefId;
    /**
     * Read from the "pos" extra with a default of 0; an even value enables editing here and the
     * floating button.
     */
    private int position;
    private String processInstId;
    private String receiptCode;
    private String processDefName;
    private String workItemId;
    private String currentState;
    private String businessKey;
    private String dataId;

    /**
     * True for a new draft; otherwise it needs an even position and the activity id "zxsj.start".
     * For example, pos 2 at "zxsj.start" gives true, while pos 3 at the same node or pos 2 at
     * "zxsj.correlation" gives false.
     */
    private boolean isStartMode() {
        if (userInfo != null&&isDraft)
            return true;
        else
            return position % 2 == 0 && "zxsj.start".equals(activityDefId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // No server data exists for a new draft, so an empty result is bound directly and bindData
        // fills its creator and organisation from userInfo.
        if (userInfo != null && isDraft) {
            onDataLoaded(new ZxsjNdsjDetailResult2());
        }
    }

    @Override
    protected Intent finishBack() {
        // isDraft is checked first, so a draft never reaches isStartMode. The three branches
        // differ only in identifiers: a draft sends blank ids, an editable start node sends its
        // own ids with location "zxsj.start", and any other node sends activityDefId as the
        // location.
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        if (isDraft) { // 新建
            intent.putExtra("processInstId", "");
            intent.putExtra("processDefName", "");
            intent.putExtra("location", "zxsj.start");
            intent.putExtra("workItemId", "");
            intent.putExtra("formId", "");
            intent.putExtra("processType", "B");
            intent.putExtra("mapP", formParams);
        } else if (isStartMode()) { // 修改
            intent.putExtra("processInstId", processInstId);
            intent.putExtra("processDefName", processDefName);
            intent.putExtra("location", "zxsj.start");
            intent.putExtra("workItemId", workItemId);
            intent.putExtra("formId", detail.id);
            intent.putExtra("processType", "B");
            intent.putExtra("mapP", formParams);
        } else {
            intent.putExtra("processInstId", processInstId);
            intent.putExtra("processDefName", processDefName);
            intent.putExtra("location", activityDefId);
            intent.putExtra("workItemId", workItemId);
            intent.putExtra("formId", detail.id);
            intent.putExtra("processType", "B");
            intent.putExtra("mapP", formParams);
        }
        return intent;
    }


    @Override
    public boolean isUploadPending() {
        // In every branch, a null result from collectValuesStrict returns true at once, skipping
        // super.isUploadPending and leaving formParams without the new values.
        if (isDraft) {
            HashMap<String, String> editMap = editUtil.collectValuesStrict(new String[]{""});
            if (editMap == null) return true;
            formParams.putAll(editMap);
            formParams.put("processType", "B");
            // A draft takes its company and department codes from the user info passed in the
            // intent, while the non-draft branches below send these codes as empty strings.
            formParams.put("belongCompanyCode", userInfo.belongCompanyCode);
            formParams.put("belongCompanyTypeDictValue", userInfo.belongCompanyTypeDictValue);
            formParams.put("belongDepartmentCode", userInfo.belongDepartmentCode);
            formParams.put("location", "zxsj.start");

        } else {
            // Both non-draft branches put the same entries: the form and instance ids from detail,
            // activityDefId as location, and the current project item list as dataList.
            if (isStartMode()) {
                HashMap<String, String> editMap = editUtil.collectValuesStrict(new String[]{""});
                if (editMap == null) return true;
                formParams.putAll(editMap);
                formParams.put("belongCompanyCode", "");
                formParams.put("belongCompanyTypeDictValue", "");
                formParams.put("belongDepartmentCode", "");
                formParams.put("processType", "B");
                formParams.put("id", detail.id);
                formParams.put("pmInsId", detail.pmInsId);
                formParams.put("location", activityDefId);
                formParams.put("processInstId", processInstId);
                formParams.put("dataList", detail.dataList);
            } else {
                HashMap<String, String> editMap = editUtil.collectValuesStrict(new String[]{""});
                if (editMap == null) return true;
                formParams.putAll(editMap);
                formParams.put("belongCompanyCode", "");
                formParams.put("belongCompanyTypeDictValue", "");
                formParams.put("belongDepartmentCode", "");
                formParams.put("processType", "B");
                formParams.put("id", detail.id);
                formParams.put("pmInsId", detail.pmInsId);
                formParams.put("location", activityDefId);
                formParams.put("processInstId", processInstId);
                formParams.put("dataList", detail.dataList);
            }
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // The user parcel and the isdraft flag together select new-draft mode. The "id" extra is
        // stored in dataId.
        userInfo = intent.getParcelableExtra("user");
        activityDefId = intent.getStringExtra("activityDefId");
        receiptCode = intent.getStringExtra("receiptCode");
        dataId=intent.getStringExtra("id");
        // A missing extra gives 0, which counts as even, so the screen opens as editable.
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        businessKey = intent.getStringExtra("businessKey");
        isDraft = intent.getBooleanExtra("isdraft", false);

        // The animation is loaded here, before any view can fail validation, so showErrorHint
        // always has it.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(this);
    }

    @Override
    public boolean isFabEnabled() {
        // The floating button follows the same even-position rule that editing uses.
        return position % 2 == 0;
    }

    @Override
    protected void requestData() {
        // A new draft has nothing to fetch; the form was already bound from initViews, so only the
        // loading indicator is cleared.
        if (userInfo != null && isDraft) {
            hideLoading();
            return;
        }
        // pmInsId comes from the receiptCode extra and usPmInstenceId from businessKey. The same
        // map is sent again inside the second request.
        HashMap<String, String> params = new HashMap<>();
        params.put("location", activityDefId);
        params.put("processInstId", processInstId);
        params.put("processDefName", processDefName);
        params.put("workItemId", workItemId);
        params.put("currentState", currentState);
        params.put("pmInsId", receiptCode);
        params.put("usPmInstenceId", businessKey);
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());

        // The request envelope holds the app code and the key-value map under "kv".
        // fetchOpinionHistory adds more entries to this same map before the second call.
        HashMap<String, Object> imUserMap = new HashMap<>();
        imUserMap.put("appCode", "zxsj");
        imUserMap.put("kv", params);
        // The detail request and the opinion request both run on io threads through flatMap, and
        // only the final result is delivered on the main thread. An error from either request goes
        // to onLoadError.
        subscription = ApiClient.getTokenApi().getNdjhDetailData("departmentPlan$api$getApprovalFromDetail", imUserMap)
                .subscribeOn(rx.schedulers.Schedulers.io()) // 指定Subscribe发生在子线程
                .observeOn(rx.schedulers.Schedulers.io()) // 切换到子线程，拉取意见
                .flatMap(result -> fetchOpinionHistory(params, imUserMap, result))
                .subscribeOn(rx.schedulers.Schedulers.io()) // 拉取操作完成，仍然处于子线程
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) // 切换到主线程
                .subscribe(result -> onSuggestionsLoaded((NCResult) result), e -> onLoadError((Throwable) e));
    }


    /**
     * When the detail response has data, this method stores it as detail, rebuilds dataList and
     * returns the opinion-history request. When it has no data, it emits a single null, so the
     * chain still reaches onSuggestionsLoaded without making a second call.
     */
    private rx.Observable fetchOpinionHistory(HashMap<String, String> params, HashMap<String, Object> imUserMap, NCResult result) {
        if (result.data != null) {
            detail = (ZxsjNdsjDetailResult2) result.data;
            // dataList is always replaced with a fresh list, so each item carries only the four
            // fields copied below and an empty sub-list leaves it empty rather than null.
            detail.dataList=new ArrayList<>();
            if(detail.interiorPlanSubList!=null&&detail.interiorPlanSubList.size()>0){
            for (int i = 0; i < detail.interiorPlanSubList.size(); i++) {
                ZxsjNdsjDetailResult2.DataContent content=new ZxsjNdsjDetailResult2.DataContent();
                content.emphasis= detail.interiorPlanSubList.get(i).emphasis;
                content.id= detail.interiorPlanSubList.get(i).id;
                content.projectName= detail.interiorPlanSubList.get(i).projectName;
                content.projectReason= detail.interiorPlanSubList.get(i).projectReason;
                detail.dataList.add(content);
            }
            }
            // params is still the "kv" entry of imUserMap, so the opinion request carries the same
            // key-values plus the stageFeedback block added below.
            params.put("processInstId", processInstId);
            HashMap<String, Object> paramPlanQJ = new HashMap<>();
            paramPlanQJ.put("page", 1);
            // One page of up to 100 opinions is requested; any opinions beyond that are not
            // loaded.
            paramPlanQJ.put("size", 100);
            paramPlanQJ.put("username", AppState.getUserIdLower());
            paramPlanQJ.put("pmInsId", receiptCode);
            imUserMap.put("jsonName", "stageFeedback");
            imUserMap.put("stageFeedback", paramPlanQJ);
            return ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", imUserMap);
        } else {
            return rx.Observable.just((Object) null);
        }
    }

    /**
     * suggestResult is null when the detail had no data. In that case suggestions keep their old
     * value, and detail is still handed to onDataLoaded.
     */
    private void onSuggestionsLoaded(NCResult suggestResult) {
        activity.hideLoading();
        if (suggestResult != null) {
            suggestions = (List<ZgjsgxSuggestResult>) suggestResult.data;
        }
        onDataLoaded(detail);
    }

    private void onLoadError(Throwable t) {
        activity.hideLoading();
        APIException.handleException(activity, t);
    }

    /**
     * Each bind creates a new EditUtil and an empty formParams. A new draft gets blank ids, the
     * creator name and an organisation string of the form "company/department" from userInfo, and
     * all of its fields are then copied into formParams; a copy failure is only printed. A loaded
     * form seeds only departmentCode, so the existing organisation is kept if the org picker is
     * never used.
     */
    @Override
    protected void bindData(ZxsjNdsjDetailResult2 data) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        binding.selectableTextTwo.setText("年度审计项目计划征集");
        formParams = new HashMap<>();
        if (userInfo != null && isDraft) {
            data.id = "";
            data.pmInsId = "";
            data.truename = userInfo.truename;
            data.displayName = userInfo.belongCompanyName + "/" + userInfo.belongDepartmentName;
            try {
                formParams.putAll(CommonUtils.objectFieldsToMap(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            formParams.put("departmentCode", data.departmentCode);
        }
        binding.selectableTextOne.setText("提示：该表单所有字段都为必填项");
        editUtil.addReadOnlyRow("创建人：", "truename", data.truename);
        editUtil.addReadOnlyRow("组织信息：", "displayName", data.displayName);
        // Title, time limit, year, explanation and organisation are editable only when isStartMode
        // is true; the creator and organisation-info rows are always read-only.
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isStartMode(), "标题：", "title", data.title, -1);
        // The completion callback writes the chosen value back into the row returned here, which
        // is why the field is assigned before any callback can run.
        timeLimitView=editUtil.addRequiredDateField( isStartMode(), true, EditUtil.EditType.time, "时限：", "timeLimit",  data.timeLimit,
                System.currentTimeMillis(), 0L, new CompleteCallback() {
            @Override
            public void onComplete(String value) {
                timeLimitView.setText(value);
            }
        });
        // When not in start mode, null is passed instead of a listener, so the year row opens no
        // picker.
        yearView=editUtil.addRequiredOptionRow("年份：", true, "year", data.year, (!(isStartMode())) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDictPicker("yearType", (TextView) v,null);
            }
        });
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isStartMode(), "说明：", "explain", data.explain, -1);
        // The org picker sends its result back through onActivityResult with result code 254.
        departmentView=editUtil.addRequiredOptionRow("征集单位：", true, "departmentName", data.departmentName, (!(isStartMode())) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(departmentView);
                ZxsjSelectOrgGroupAct.start(activity, "2", null);
            }
        });

        // Drafts never show the project section. For a loaded form with no items, it appears only
        // at "zxsj.correlation"; with items, it always appears. It is editable only at
        // "zxsj.correlation" with an even position: pos 2 there is editable, while pos 1 with
        // items is read-only.
        if (!isDraft) {
            if(detail.dataList==null||detail.dataList.size()==0){

                if ("zxsj.correlation".equals(activityDefId)) {
                    showProjectSection(position % 2 == 0 && "zxsj.correlation".equals(activityDefId));

                }
            }else{
                showProjectSection(position % 2 == 0 && "zxsj.correlation".equals(activityDefId));

            }

        }
    }

    /**
     * Header, adapter and list are each created only on the first call, so the isEditable value
     * and listeners from that first call remain in force. The adapter is built on detail.dataList,
     * so edits through it change the list that isUploadPending sends.
     */
    private void showProjectSection(boolean isEditable) {
        if (projectHeader == null) {
            // When the section is editable, clicking the header opens the editor on a new blank
            // item in add mode.
            projectHeader = editUtil.addTitleView("项目填报" + ((isEditable) ? "(点击可编辑，长按可删除)" : ""), R.color.white, 0, 0,
                    true, (!isEditable) ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZxsjNdsjDetailResult2.DataContent content = new ZxsjNdsjDetailResult2.DataContent();
                            showItemEditor(content, true, true);
                        }
                    });
        }
        if(detail.interiorPlanSubList==null) detail.interiorPlanSubList=new ArrayList<>();
        if (itemAdapter == null) {
            itemAdapter = new NbsjzjItemAdapter<ZxsjNdsjDetailResult2.DataContent>(activity, detail.dataList) {
                @Override
                protected void bindItem(ZxsjNdsjDetailResult2.DataContent data, NbsjzjItemBinding binding) {
                    binding.projectNameView.setText(data.projectName);
                    binding.projectReasonView.setText(data.projectReason);
                    binding.emphasisView.setText(data.emphasis);
                }
            };
        }
        if (itemListView == null) {
            itemListView = editUtil.addListView(itemAdapter);
            // A tap opens the tapped item in the editor with isEditable true and isAdd false.
            itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ZxsjNdsjDetailResult2.DataContent content = (ZxsjNdsjDetailResult2.DataContent) itemAdapter.getItems().get(position);
                    showItemEditor(content, true, false);
                }
            });
            itemListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Deletion is offered only when the section is editable. The event is consumed
                    // either way, so a long press never also fires the tap handler.
                    if (isEditable) {
                        showAlertDialogWithCancel("提示", "是否确认要删除该项?", "确认删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The item is looked up by position when the user confirms, and
                                // that same position is used to remove the row after the server
                                // replies.
                                ZxsjNdsjDetailResult2.DataContent content = (ZxsjNdsjDetailResult2.DataContent) itemAdapter.getItems().get(position);
                                deleteSubItem(position, content.id);
                            }
                        });
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Asks the server to delete the sub-item by id and removes the row locally only on success.
     * Rows added in this screen carry the timestamp ids assigned by saveItem.
     */
    private void deleteSubItem(int pos, String id) {
        activity.showDefaultLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> imUserMap = new HashMap<>();
        imUserMap.put("appCode", "zxsj");
        imUserMap.put("kv", params);
        // This call is not stored in subscription, unlike the detail and dictionary requests.
        ApiClient.getTokenApi().getSJDGendResultData("interiorPlan$api$deleteByIdPlanSubPeople", imUserMap)
                .subscribeOn(rx.schedulers.Schedulers.io()) // 指定Subscribe发生在子线程
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) // 切换到主线程
                .subscribe(data -> onItemDeleted(pos, data), e -> onDeleteError(e));
    }

    private void onItemDeleted(int pos, ZxsjSJDGendResultData data) {
        activity.hideLoading();
        activity.showMessage("删除成功");
        itemAdapter.removeItem(pos);
    }

    private void onDeleteError(Throwable e) {
        activity.hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * The snapshot is taken before any change, so cancel can put back the list as it was when the
     * dialog opened.
     */
    private void showItemEditor(ZxsjNdsjDetailResult2.DataContent model, boolean isEditable, boolean isAdd) {
        backupItems = CommonUtils.deepCopy(detail.dataList);
        if(detail.dataList==null) detail.dataList=new ArrayList<>();
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetStyle);
        // Touching outside closes the dialog only in editable mode.
        dialog.setCanceledOnTouchOutside(isEditable);
        View view = getLayoutInflater().inflate(R.layout.layout_add_zxsjnbsj, null);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.more_layout);
        ((TextView) view.findViewById(R.id.dialog_title)).setText("项目填报" + ((isAdd) ? "添加" : "详情"));
        TextView sure = (TextView) view.findViewById(R.id.btn_sure);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setVisibility((isEditable) ? View.VISIBLE : View.GONE);
        EditUtil partUtil = new EditUtil(activity, getLayoutInflater(), contentLayout);
        partUtil.setMinSpan(22);
        // This listener replaces the one set just above, so cancel also resets the adapter to the
        // snapshot before dismissing.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemAdapter.setItems(backupItems);
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any field is empty, the dialog stays open with an error prompt. Otherwise the
                // model is updated in place, saved, and the dialog is closed.
                if (validateFilled(contentLayout)) {
                    // These views are the activity fields assigned from partUtil further down.
                    // They are set before the user can press confirm because show() is called
                    // last.
                    model.projectName = projectNameView.getText().toString();
                    model.projectReason = projectReasonView.getText().toString();
                    model.emphasis = emphasisView.getText().toString();
                    saveItem(model, isAdd);
                } else {
                    showPromptMessage("请填写所有内容", Prompt.ERROR);
                    return;
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // The sheet cannot be hidden by dragging, and its container is made transparent so the
        // inflated layout's own background shows.
        View delayView = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(delayView);
        behavior.setHideable(false);
        delayView.setBackgroundColor(Color.TRANSPARENT);

        // The fields are added after setContentView but before show(), and their views are kept
        // for the confirm handler.
        projectNameView=partUtil.addConditionalField("项目名称：", "projectName", model.projectName, isEditable);
        projectReasonView=partUtil.addConditionalField("项目选题理由：", "projectReason", model.projectReason, isEditable);
        emphasisView=partUtil.addConditionalField("重点关注：", "emphasis", model.emphasis, isEditable);
        dialog.show();
    }

    /**
     * Walks the layout depth-first. The first TextView that is empty, or still shows the "请选择"
     * placeholder, gets the shake hint and returns false at once; input fields are checked too
     * because they are TextView subclasses.
     */
    private boolean validateFilled(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View subView = layout.getChildAt(i);
            if (subView instanceof ViewGroup) {
                boolean isFilled = validateFilled((ViewGroup) subView);
                if (!isFilled) return false;
            } else if (subView instanceof TextView) {
                TextView view = (TextView) subView;
                if (TextUtils.isEmpty(view.getText()) || "请选择".equals(view.getText().toString())) {
                    showErrorHint(view);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * In edit mode, the list entry whose id matches is replaced. In add mode, an item without an
     * id gets the current time in milliseconds as its id and is appended. Either way the adapter
     * is then told to redraw.
     */
    private void saveItem(ZxsjNdsjDetailResult2.DataContent model, boolean isAdd) {
        if (!isAdd) {
            for (int i = 0; i < itemAdapter.getItems().size(); i++) {
                ZxsjNdsjDetailResult2.DataContent pp = (ZxsjNdsjDetailResult2.DataContent) itemAdapter.getItems().get(i);
                if (model.id.equals(pp.id)) {
                    itemAdapter.getItems().set(i, model);
                    break;
                }
            }

        } else {
            if(TextUtils.isEmpty(model.id))
            model.id = "" + System.currentTimeMillis();
            itemAdapter.getItems().add(model);
        }
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 254) {
            if (data != null) {
                List<ZxsjOrgListData.DataDTO> persons = data.getParcelableArrayListExtra("selectedpersons");
                String text = "";
                String departmentCode = "";
                for (int i = 0; i < persons.size(); i++) {
                    if (i != 0) {
                        text = text + "," + persons.get(i).orgName;
                        departmentCode = departmentCode + "," + persons.get(i).orgCode;
                    } else {
                        text = persons.get(i).orgName;
                        departmentCode = persons.get(i).orgCode;
                    }
                }
                departmentView.setText(text);
                // Only the joined codes go into formParams; the row shows the names.
                formParams.put("departmentCode", departmentCode);
            }
        }


    }

    /**
     * The request always asks for dictType "yearType". The type argument only chooses which
     * formParams key receives the choice, and only "yearType" maps to one.
     */
    private void showDictPicker(String type, TextView view,Object hint) {
        HashMap<String, Object> imUserMap = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("dictType", "yearType");
        params.put("source", "MOBILE");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        imUserMap.put("kv", params);
        imUserMap.put("appCode", "zxsj");
        imUserMap.put("currentUserCode", AppState.getEncryptedUserId());
        showLoadingDialog();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", imUserMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) // 主线程显示字段供选择
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleOptions((NCResult<List<NameValueBean>>) o);
                    }
                    public void handleOptions(NCResult<List<NameValueBean>> response) {
                        hideLoading();
                        List<NameValueBean> data = response.data;
                        // The chosen option's name is used both as the row text and as the "year"
                        // value sent with the form.
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                        view.setText(data.get(which).name);
                                        String sign = data.get(which).name;
                                        switch (type) {
                                            case "yearType":
                                                formParams.put("year", sign);
                                                break;
                                                default:
                                                    break;
                                        }
                                    }
                        });
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleOptionsError((Throwable) o);
                    }

                    public void handleOptionsError(Throwable t) {
                        hideLoading();
                        APIException.handleException(activity, t);
                    }
                });

    }

    @Override
    protected List<BMSuggestModel> getSuggestions(ZxsjNdsjDetailResult2 data) {
        // An empty or null opinion list returns null rather than an empty list.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> models = new ArrayList<>();
        // A reversed copy is used, so the shared suggestions list keeps its order across rebinds.
        List<ZgjsgxSuggestResult> ordered = new ArrayList<>(suggestions);
        Collections.reverse(ordered);
        for (ZgjsgxSuggestResult suggest : ordered) {
            BMSuggestModel model = new BMSuggestModel();
            // Each opinion maps to one model, and its node name is built as "department-company".
            model.setApprovingDate(suggest.MODIFIEDTIME);
            model.setApprovingOpinion(suggest.CONTENT);
            model.setApproverName(suggest.PRODUCERNAME);
            model.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.COMPANYNAME);
            models.add(model);
        }
        return models;
    }

    /**
     * errorView is set before the animation starts, so onAnimationStart can give that view the red
     * error background.
     */
    private void showErrorHint(TextView view) {
        errorView = view;
        view.startAnimation(shakeAnimation);

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The red background lasts only for the shake; onAnimationEnd removes it and clears
        // errorView.
        if (errorView != null) {
            errorView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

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

    @Override
    public boolean isAttachDirect() {
        // Returns false for this screen.
        return false;
    }

    @Override
    protected String getModuleCode() {
        // "zxsj" is the same app code sent in every request envelope of this screen.
        return "zxsj";
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(ZxsjNdsjDetailResult2 ndhzjhwg) {
        // This form has no attachments to show.
        return null;
    }
    @Override
    public boolean isUploadEnabled() {
        // Upload is reported as disabled for this screen.
        return false;
    }
}
