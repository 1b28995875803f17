/*
 * Shows one "nhxsj" form so the user can view it, fill it in as a new application, save it as a
 * draft, delete a draft, or pass it on to a submit screen. Intent extras set the mode: a "user"
 * extra means a brand-new form, and "pos" tells which list the item came from, from which
 * readIntent derives workFlag and location. loadData fetches the detail, plus the approval history
 * for non-draft items, and hands it to onDataLoaded. The overridden hooks bindDetail,
 * getSuggestList and getAttachList then turn it into rows. bindDetail fills formData and
 * formParam, which the save, upload check and submit intent read later, so formData is null until
 * a detail has been bound.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Implements AnimationListener only so that the shake animation loaded in readIntent can clear
 * highlightedView's background when it ends.
 */
public class NhxsjDetailActivity2 extends NewBaseDetailActivity<Object> implements Animation.AnimationListener{

    private TextView titleView;
    private TextView applyTypeView;
    private TextView applyContentView;
    /**
     * Parameters passed to the submit screen. loadData builds them from the intent values and
     * bindDetail rebuilds them with the form's own fields; processType then follows the type
     * picked in the dictionary dialog.
     */
    private NhxsjDetailParam formParam;

    /**
     * location comes from the intent but is forced to "nhxsj.start" for new forms; formId is the
     * bound result's id, which is empty for new forms.
     */
    private String processInstanceId, location, workItemId, formId, workFlag, processDefName;
    /**
     * Value of the "pos" extra. 1 makes the form read-only, any odd value hides the FAB, 2 marks a
     * draft and adds the save/delete menu, and any value above 1 loads through the draft request.
     */
    private int position;
    private Animation shakeAnimation;
    /**
     * Key/value copy of the form, sent as the save body and passed to the submit screen; null
     * until bindDetail runs.
     */
    private HashMap<String, Object> formData;
    /**
     * Non-null only when the screen opens a new application; it then forces location to
     * "nhxsj.start" and supplies the applicant fields.
     */
    private BPSUserInfoBean startUserInfo;
    /**
     * Created in bindDetail, so saving and the upload check need a bound detail first.
     */
    private EditUtil editUtil;
    /**
     * View whose background is removed when the shake animation ends.
     */
    private TextView highlightedView;
    /**
     * Approval history from the zipped request. It stays null for new forms and drafts, which is
     * what hasSuggestions tests.
     */
    private List<NhxSuggResult.NhxSuggBean> suggestions;

    /**
     * Editability flag for the type row, the two text fields and isUploadEnabled. It is false for
     * pos 1 and otherwise true for a new form or any item whose location is "nhxsj.start". For
     * example, pos 0 with location "nhxsj.start" gives true, while pos 0 with any other location
     * gives false.
     */
    private boolean scrollToTopDeferred() {
        if (position == 1) {
            return false;
        }

        return startUserInfo != null || "nhxsj.start".equals(location);
    }

    @Override
    protected void initAttachHeader() {
        binding.headerText.setText("附件列表：");
    }

    @Override
    public List<MMDetailResult.NmaFileBean> getOriginalFiles() {
        if (getData() != null && ((NhxsjDetailResult) getData()).drawFiles != null){
            List<MMDetailResult.NmaFileBean> resultfiles= new ArrayList<>();
            for (int i=0;i<((NhxsjDetailResult) getData()).drawFiles.size();i++){
                MMDetailResult.NmaFileBean fileResult=new MMDetailResult.NmaFileBean();
                fileResult.fileSize=((NhxsjDetailResult) getData()).drawFiles.get(i).fileSize;
                fileResult.createdTime=((NhxsjDetailResult) getData()).drawFiles.get(i).createdTime;
                fileResult.modifiedTime=((NhxsjDetailResult) getData()).drawFiles.get(i).modifiedTime;
                fileResult.enabled=((NhxsjDetailResult) getData()).drawFiles.get(i).enabled;
                fileResult.creator=((NhxsjDetailResult) getData()).drawFiles.get(i).creator;
                fileResult.modifier=((NhxsjDetailResult) getData()).drawFiles.get(i).modifier;
                fileResult.id=((NhxsjDetailResult) getData()).drawFiles.get(i).id;
                fileResult.fileName=((NhxsjDetailResult) getData()).drawFiles.get(i).fileName;
                fileResult.fileType=((NhxsjDetailResult) getData()).drawFiles.get(i).fileType;
                fileResult.pmInsType=((NhxsjDetailResult) getData()).drawFiles.get(i).pmInsType;
                fileResult.pmInsId=((NhxsjDetailResult) getData()).drawFiles.get(i).pmInsId;
                fileResult.pmInsTypePart=((NhxsjDetailResult) getData()).drawFiles.get(i).pmInsTypePart;
                fileResult.anonymousFilePath=((NhxsjDetailResult) getData()).drawFiles.get(i).anonymousFilePath;
                fileResult.mobileFilePath=((NhxsjDetailResult) getData()).drawFiles.get(i).mobileFilePath;
                fileResult.apiFilePath=((NhxsjDetailResult) getData()).drawFiles.get(i).apiFilePath;
                fileResult.downLoadUrl=((NhxsjDetailResult) getData()).drawFiles.get(i).downLoadUrl;
                resultfiles.add(fileResult);
            }

            return resultfiles;
        }
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (startUserInfo != null) {
            onDataLoaded(new NhxsjDetailResult());
        }
    }

    @Override
    protected Intent getSubmitIntent() {
        final Intent intent = new Intent(activity, NHxsjSubmitActivity2.class);
        intent.putExtra("mapP", formData);
        intent.putExtra("param", formParam);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        if ("nhxsj.start".equals(location)) {
            // 发起环节，本地取值注入到formData
            HashMap<String, String> fHashMap = editUtil.collectValuesStrict(new String[]{""});
            if (fHashMap == null) {
                return true;
            }
            formData.putAll(fHashMap);
            if (getAttachFiles() != null) {
                formData.put("drawFiles", getAttachFiles());
            }
        } else {
            // For other locations the whole map is rebuilt by reflecting over the loaded data
            // object; if that throws, the previous formData is kept.
            try {
                formData = CommonUtils.objectFieldsToMap(getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        startUserInfo = intent.getParcelableExtra("user");
        position = intent.getIntExtra("pos", 0);
        processInstanceId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        workItemId = intent.getStringExtra("workItemId");
        processDefName = intent.getStringExtra("processDefName");
        // workFlag follows the parity of pos: 0 gives "task", 1 and 3 give "join", and 2 is then
        // overridden to "draft".
        workFlag = position % 2 != 0 ? "join" : "task";
        if (position == 2) {
            workFlag = "draft";
        }

        // A new form always uses the start location, whatever the intent carried, so every later
        // check against "nhxsj.start" holds for it.
        if (startUserInfo != null) {
            location = "nhxsj.start";
        }

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (startUserInfo != null) {
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        } else if (position == 2) {
            getMenuInflater().inflate(R.menu.menu_save_delete_items, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Deleting asks for confirmation first; only the dialog's confirm button runs
        // openFilePicker, which sends the draft delete request.
        if (id == R.id.ab_delete) {
            showAlertDialogWithCancel("提示", "确认废除吗？", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openFilePicker();
                }
            });
        } else if (id == R.id.ab_save) {
            // Saving collects the field values with "remark" passed in the key array. A null
            // result aborts and consumes the click without sending any request.
            HashMap<String, String> fHashMap = editUtil.collectValuesStrict(new String[]{"remark"});
            if (fHashMap == null) {
                return true;
            }
            formData.putAll(fHashMap);

            // setupScrollListener sends formData as the draft body, so the merge above must come
            // first.
            setupScrollListener();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions hide the FAB outright; even ones defer to the base rule.
        if (position % 2 != 0) {
            return false;
        }

        return super.isFabEnabled();
    }

    @Override
    protected void loadData() {
        // New form: there is nothing to fetch, so only formParam is set with the start location
        // and the loading spinner is dropped.
        if (startUserInfo != null) {
            // 新建
            formParam = new NhxsjDetailParam("", "", "nhxsj.start", "", "", "", "", "", "", "", "", "");
            hideLoading();
        } else if (position > 1) {
            // 草稿态
            formParam = new NhxsjDetailParam(processInstanceId, workItemId, location, processDefName, workFlag, "", "", "", "", "", "", "");

            HashMap<String, Object> params = new HashMap<>();
            params.put("appCode", "nhxsj");
            HashMap<String, String> paramNCRequest2 = new HashMap<>();
            paramNCRequest2.put("pmInsId", processInstanceId);
            paramNCRequest2.put("location", location);
            paramNCRequest2.put("workFlag", workFlag);
            paramNCRequest2.put("workItemId", workItemId);
            paramNCRequest2.put("processInstId", "");
            paramNCRequest2.put("source", "MOBILE");
            paramNCRequest2.put("type", "draft");
            paramNCRequest2.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("kv", paramNCRequest2);

            subscription = ApiClient.getTokenApi().getNhxsjDetail("applicationForm$api$getFormDetail", params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<NhxsjDetailResult>>() {
                        @Override
                        public void call(NCResult<NhxsjDetailResult> result) {
                            // A response without data becomes an APIException with code 500, so
                            // the error path runs instead of binding an empty form.
                            if (result.data == null) {
                                handleError(new APIException(500, "服务器返回详情为空"));
                                return;
                            }
                            onDataLoaded(result.data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleError(e);
                        }
                    });
        } else {
            // 待办、在办
            formParam = new NhxsjDetailParam(processInstanceId, workItemId, location, processDefName, workFlag, "", "", "", "", "", "", "");

            HashMap<String, Object> params = new HashMap<>();
            params.put("appCode", "nhxsj");
            HashMap<String, String> paramNCRequest2 = new HashMap<>();
            paramNCRequest2.put("processInstId", processInstanceId);
            paramNCRequest2.put("location", location);
            paramNCRequest2.put("workFlag", workFlag);
            paramNCRequest2.put("workItemId", workItemId);
            paramNCRequest2.put("source", "MOBILE");
            paramNCRequest2.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("kv", paramNCRequest2);

            Observable<NCResult<NhxsjDetailResult>> detailObservable = ApiClient.getTokenApi().getNhxsjDetail("applicationForm$api$getFormDetail", params);
            Observable<NCResult<List<NhxSuggResult.NhxSuggBean>>> suggestObservable = ApiClient.getTokenApi().getBPSSugghx("queryOpinionHistory$api$getWfOptMags", params);

            // 详情与审批意见一起请求
            subscription = Observable.zip(detailObservable, suggestObservable, new Func2<NCResult<NhxsjDetailResult>, NCResult<List<NhxSuggResult.NhxSuggBean>>, NCDetailZipResult<NhxsjDetailResult, List<NhxSuggResult.NhxSuggBean>>>() {
                @Override
                public NCDetailZipResult<NhxsjDetailResult, List<NhxSuggResult.NhxSuggBean>> call(NCResult<NhxsjDetailResult> detail, NCResult<List<NhxSuggResult.NhxSuggBean>> suggestion) {
                    return new NCDetailZipResult<>(detail.data, suggestion.data);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCDetailZipResult<NhxsjDetailResult, List<NhxSuggResult.NhxSuggBean>>>() {
                        @Override
                        public void call(NCDetailZipResult<NhxsjDetailResult, List<NhxSuggResult.NhxSuggBean>> result) {
                            // History is stored before the null check, so it is kept even when the
                            // detail is missing.
                            suggestions = result.suggs;

                            if (result.detail == null) {
                                handleError(new APIException(500, "服务器返回详情为空"));
                                return;
                            }
                            onDataLoaded(result.detail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleError(e);
                        }
                    });
        }
    }


    @Override
    protected void bindDetail(Object object) {
        bindDetail((NhxsjDetailResult)object);
    }

    @Override
    protected List getSuggestList(Object object) {
        return getSuggestList((NhxsjDetailResult)object);
    }

    @Override
    protected List getAttachList(Object object) {
        return getAttachList((NhxsjDetailResult)object);
    }

    /**
     * Builds the form rows from the loaded result and resets formData, formParam and formId from
     * it.
     */
    protected void bindDetail(NhxsjDetailResult result) {

        if(getAttachAdapter()!=null) {
            // Attachments are display only, so the click listener does nothing.
            getAttachAdapter().setItemClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int pos) {
                    //点击附件列表的事件监听，不作任何处理，只展示用
                }
            });
        }

        // EditUtil writes rows into the footer and content layouts; each bind creates a new
        // instance, replacing the previous one.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        final Gson gson = new Gson();
        editUtil.setMinSpan(22);

        binding.selectableTextTwo.setText(startUserInfo != null ? "核心数据修订申请" : result.title);

        formData = new HashMap<>();
        // 新建时用发起人信息填充申请人字段
        if (startUserInfo != null) {
            // For a new form the applicant fields are filled from startUserInfo before reflection,
            // so they land in formData. displayName joins company, department and org with "/",
            // giving "A/B/C" for parts A, B and C, and clearing id makes formId empty.
            result.id = "";
            result.applyUser = startUserInfo.truename;
            result.belongCompanyName = startUserInfo.belongCompanyName;
            result.belongDepartmentName = startUserInfo.belongDepartmentName;
            result.displayName = startUserInfo.belongCompanyName + "/" + startUserInfo.belongDepartmentName + "/" + startUserInfo.belongOrgName;
            result.phone = startUserInfo.preferredMobile;

            try {
                formData.putAll(CommonUtils.objectFieldsToMap(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Existing forms replace formData with a reflected copy of the result; if that fails,
            // the empty map created above stays.
            try {
                formData = CommonUtils.objectFieldsToMap(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Built after the new-form defaults, so formParam carries the filled-in applicant name,
        // phone and unit.
        formParam = new NhxsjDetailParam(processInstanceId, workItemId, location, processDefName, workFlag, "", result.type, result.displayName, result.applyUser, result.phone, result.title, result.applyContent);
        formId = result.id;
        formParam.setFormId(formId);

        binding.selectableTextOne.setText("申请人：" + result.applyUser);
        editUtil.addReadOnlyRow("申请人电话：", "phone", result.phone);
        editUtil.addReadOnlyRow("申请人单位：", "displayName", result.displayName);
        // When the form is not editable the type row gets a null listener and no click handler;
        // otherwise tapping it loads the dictionary picker.
        applyTypeView = editUtil.addRequiredOptionRow("电子流类别：", true, "typeName", result.typeName, !scrollToTopDeferred() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDictPicker("applyType", (TextView) view, null);
            }
        });
        titleView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, scrollToTopDeferred(), "标题：", "title", result.title, -1);
        applyContentView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, scrollToTopDeferred(), "申请原因：", "applyContent", result.applyContent, -1);
        // setFilters replaces any filters already on the view and caps the reason at 2000
        // characters.
        applyContentView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2000)});
    }

    @Override
    protected String getAppCode() {
        return "nhxsj";
    }

    /**
     * Fetches the "applyType" dictionary and shows it as a single-choice list. The request always
     * asks for "applyType", and only that key has a handler, which writes the picked name and
     * value into the row, formData, the loaded data and formParam.processType.
     */
    private void showDictPicker(final String key, final TextView textView, final Object data) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> paramNCRequest2 = new HashMap<>();
        paramNCRequest2.put("dictType", "applyType");
        paramNCRequest2.put("source", "MOBILE");
        paramNCRequest2.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", paramNCRequest2);
        params.put("appCode", "nhxsj");
        params.put("currentUserCode", AppState.getEncryptedUserId());

        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        // The chosen index maps back into this same list, so each label and its
                        // value come from one response.
                        final List<NameValueBean> data = result.data;
                        showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(data.get(which).name);
                                switch (key) {
                                    case "applyType":
                                        formData.put("typeName", data.get(which).name);
                                        formData.put("type", data.get(which).value);
                                        ((NhxsjDetailResult) getData()).type = data.get(which).value;
                                        formParam.processType = data.get(which).value;
                                        break;
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Maps the approval history to display models with date, opinion, approver and a
     * "department-org" node name, e.g. "A-B". Returns null when there is no history.
     */
    protected List<BMSuggestModel> getSuggestList(NhxsjDetailResult suggestData) {
        List<BMSuggestModel> suggestModelList1 = null;
        if (!CommonUtils.isListEmpty(suggestions)) {
            suggestModelList1 = new ArrayList<>();
            // Reverses the suggestions field in place, so later readers such as bindSuggestList
            // see the order left here.
            Collections.reverse(suggestions);

            for (NhxSuggResult.NhxSuggBean sugg : suggestions) {
                BMSuggestModel bmSuggestModel1 = new BMSuggestModel();
                bmSuggestModel1.setApprovingDate(sugg.MODIFIEDTIME);
                bmSuggestModel1.setApprovingOpinion(sugg.CONTENT);
                bmSuggestModel1.setApproverName(sugg.PRODUCERNAME);
                bmSuggestModel1.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);

                suggestModelList1.add(bmSuggestModel1);
            }
        }

        return suggestModelList1;
    }

    @Override
    public boolean hasSuggestions() {
        return suggestions != null;
    }

    @Override
    public void showSuggestViews(Object object) {
        showSuggestViews((NhxsjDetailResult)object);
    }

    /**
     * Rebuilds the approval section from suggestions; with no history the container is hidden and
     * nothing is inflated.
     */
    public void showSuggestViews(NhxsjDetailResult suggestData) {
        binding.fifthLinearLayout.removeAllViews();

        if (CommonUtils.isListEmpty(suggestions)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.seventhTintText.setVisibility(View.VISIBLE);

        View customLayout = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout layoutSugg1 = (LinearLayout) customLayout.findViewById(R.id.layout_sugg1);
        NoScrollListview listSuggest1 = (NoScrollListview) customLayout.findViewById(R.id.list_suggest1);
        LinearLayout layoutSugg2 = (LinearLayout) customLayout.findViewById(R.id.layout_sugg2);
        // The shared layout has three sections; only the first is filled here and the other two
        // are hidden.
        layoutSugg2.setVisibility(View.GONE);

        NoScrollListview listSuggest2 = (NoScrollListview) customLayout.findViewById(R.id.list_suggest2);
        LinearLayout layoutSugg3 = (LinearLayout) customLayout.findViewById(R.id.layout_sugg3);
        layoutSugg3.setVisibility(View.GONE);

        NoScrollListview listSuggest3 = (NoScrollListview) customLayout.findViewById(R.id.list_suggest3);
        if (CommonUtils.isListEmpty(suggestions)) {
            layoutSugg1.setVisibility(View.GONE);
        } else {
            bindSuggestList(listSuggest1, suggestions, false);
        }
        binding.fifthLinearLayout.addView(customLayout);
        // Posting defers the scroll to the top until the views added above have been processed, so
        // the page does not open at the approval section.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * reversed selects the field set. true reads the lowercase fields and recipientName with no
     * node name; false reads the uppercase fields plus a "department-org" node name. The list
     * passed in is reversed in place before mapping.
     */
    private void bindSuggestList(NoScrollListview listView, List<NhxSuggResult.NhxSuggBean> suggestData, boolean reversed) {
        Collections.reverse(suggestData);

        List<BMSuggestModel> list = new ArrayList<>();
        for (NhxSuggResult.NhxSuggBean sugg : suggestData) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(reversed ? sugg.modifiedTime : sugg.MODIFIEDTIME);
            model.setApprovingOpinion(reversed ? sugg.content : sugg.CONTENT);
            if (reversed) {
                model.setApproverName(sugg.recipientName);
            } else {
                model.setApproverName(sugg.PRODUCERNAME);
                model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
            }
            list.add(model);
        }

        listView.setAdapter(new BmSuggestAdapter(activity, list));
    }

    /**
     * Turns drawFiles into attachment rows, with a size text from FileUtils2 and mobileFilePath as
     * the download path. Returns null for a null result or an empty file list.
     */
    protected List<BMDetailAttatchModel> getAttachList(NhxsjDetailResult result) {
        if (result != null) {
            List<BMDetailAttatchModel> attachList1 = null;
            if (result != null) {
                if (!CommonUtils.isListEmpty(result.drawFiles)) {
                    attachList1 = new ArrayList<>();
                    for (MMDetailResult.NmaFileBean file : result.drawFiles) {
                        BMDetailAttatchModel attatch = new BMDetailAttatchModel();
                        attatch.setShowName(file.fileName);
                        attatch.setFileType(file.fileType);
                        attatch.setFileSize(FileUtils2.formatFileSize(file.fileSize));
                        attatch.setDownPath(file.mobileFilePath);
                        attatch.setId(file.id);
                        attachList1.add(attatch);
                    }
                }
            }

            return attachList1;
        }

        return null;
    }

    @Override
    public boolean isUploadEnabled() {
        return scrollToTopDeferred();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (highlightedView != null) {
            highlightedView.setBackground(null);
            highlightedView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Sends formData as a draft save. orgCode comes from the starter for new forms or from the
     * loaded data, and the form goes under "bodyParam", the key also named by "jsonName". Any
     * attached files are added to formData first.
     */
    private void setupScrollListener() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> paramNCRequest2 = new HashMap<>();
        if (startUserInfo != null) {
            paramNCRequest2.put("orgCode", startUserInfo.belongOrgCode);
        } else if (getData() != null) {
            paramNCRequest2.put("orgCode", ((NhxsjDetailResult) getData()).belongOrgCode);
        }
        paramNCRequest2.put("source", "MOBILE");
        paramNCRequest2.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", paramNCRequest2);
        params.put("appCode", "nhxsj");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("jsonName", "bodyParam");
        if (getAttachFiles() != null) {
            formData.put("drawFiles", getAttachFiles());
        }
        params.put("bodyParam", formData);

        showDefaultLoading();
        subscription = ApiClient.getTokenApi().saveDraft("applicationForm$api$saveDraft", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        // On success a broadcast built from the package name and getFilter is
                        // sent, with a "2" suffix for new forms. A close broadcast follows and the
                        // screen finishes; an empty filter skips only the first broadcast.
                        if (!TextUtils.isEmpty(getFilter())) {
                            if (startUserInfo != null) {
                                sendBroadcast(new Intent(getPackageName() + "." + getFilter() + "2"));
                            } else {
                                sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                            }
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Sends the draft delete request for the loaded form's pmInsId, so it needs loaded data. It is
     * reached only from the delete menu, which is inflated for pos 2, and on success it broadcasts
     * like the save path, without the "2" suffix, then finishes.
     */
    private void openFilePicker() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> paramNCRequest2 = new HashMap<>();
        params.put("appCode", "nhxsj");
        paramNCRequest2.put("pmInsId", ((NhxsjDetailResult) getData()).pmInsId);
        paramNCRequest2.put("source", "MOBILE");
        paramNCRequest2.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", paramNCRequest2);

        showDefaultLoading();
        subscription = ApiClient.getTokenApi().saveDraft("applicationForm$api$deleteDraft", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }
}
