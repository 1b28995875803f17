/*
 * Shows one demand record fetched from the urmp (or urmpsj, when online) service and forwards it
 * to UrmpCASubmitActivity. readIntent stores the ids, requestData loads the detail, and the result
 * reaches bindDetail, getSuggestions and setData2 through the base class's Object-typed hooks,
 * which this class casts to UrmpJFWHDetaResult. When taskKey is "jfwh.usertask24001", bindDetail
 * turns on jfwhMode and adds editable rows for scene, area code and department. Their dialog
 * callbacks fill the fields that isUploadPending checks and that finishBack copies into the submit
 * intent. serverIp is stored before onDataLoaded runs, and setData2 later puts it in front of
 * every attachment download path.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpJFWHDetaResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpJFWHOptions;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.functions.Action1;

/**
 * The base class is typed on Object, so each override here casts to UrmpJFWHDetaResult; any other
 * result type would throw ClassCastException.
 */
public class UrmpJFWHetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Filled from the "id" extra and sent to the detail request as business_status_Id.
     */
    private String recordId;
    private String taskId;
    private String processInstanceId;
    private String taskKey;

    /**
     * Built only in setData2 and null until then; finishBack forwards only each item's id.
     */
    private List<BMDetailAttatchModel> attachments;
    /**
     * Host part taken from the detail response and used to build attachment download URLs.
     */
    String serverIp;
    /**
     * These four values are set only by the scene and department dialogs and are put on the submit
     * intent only in jfwhMode.
     */
    String businessTypeName;//业务场景中文名称
    String businessSendType;//业务场景ID
    String businessDepartSendName;//业务部门中文名称
    String businessSendDepart;//业务部门ID

    /**
     * Set to true in bindDetail for one task key and never set back to false in this class; it
     * gates the editable rows, the extra checks and the extra intent extras.
     */
    boolean jfwhMode;
    LinearLayout relatedLayout;

    private String createUserId;
    private String businessKey;
    private String processDefinitionKey;
    private EditUtil editUtil;

    TextView businessTypeView;
    TextView areaCodeView;
    TextView departView;
    AttachmentAdapter2 attachmentAdapter;
    /**
     * Set by the area-code picker: true when "否" was chosen, false for "是".
     */
    private boolean noCityField;

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object detailResult) {
        return getAttachments((UrmpJFWHDetaResult)detailResult);
    }

    @Override
    protected void bindData(Object t) {
        bindDetail((UrmpJFWHDetaResult)t);
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object detailResult) {
        return getSuggestions((UrmpJFWHDetaResult) detailResult);
    }

    /**
     * setData2 calls super.onAttachReady itself, so the base behaviour still runs before the
     * attachment section is rebuilt.
     */
    @Override
    public void onAttachReady(Object detailResult) {
        setData2((UrmpJFWHDetaResult)detailResult);
    }

    @Override
    protected Intent finishBack() {
        // Carries the task identity plus, in jfwhMode, the chosen scene and department to the
        // submit screen, tagged with wayType "JFWH".
        Intent intent = new Intent(activity, UrmpCASubmitActivity.class);
        intent.putExtra("wayType", "JFWH");
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskKey", taskKey);
        intent.putExtra("proc_inst_id", processInstanceId);
        intent.putExtra("createUserId", createUserId);
        intent.putExtra("processDefinitionKey", processDefinitionKey);
        intent.putExtra("businessKey", businessKey);
        if(jfwhMode) {
            intent.putExtra("businessSendTypeName", businessTypeName);
            intent.putExtra("businessSendType", businessSendType);
            intent.putExtra("businessDepartSendName", businessDepartSendName);
            intent.putExtra("businessSendDepart", businessSendDepart);
        }
        // Each attachment becomes a one-entry map holding only its id, so two attachments give
        // [{id:a},{id:b}]. With no attachments the "attachment" extra is left out entirely, not
        // sent empty.
        List<Map<String,String>> atts = new ArrayList<>();
        if(attachments!=null && attachments.size()>0){
            for(int i = 0; i < attachments.size(); i++){
                Map<String, String> map = new HashMap<>();
                map.put("id", attachments.get(i).getId());
                atts.add(map);
            }
            intent.putExtra("attachment", (Serializable)atts);
        }
        return intent;
    }

    /**
     * Returning true blocks the upload after a message is shown. The checks run in order and stop
     * at the first failure: scene chosen, then, for scenes JFWH001 or JFWH002, area code and
     * department.
     */
    @Override
    public boolean isUploadPending() {
        if(jfwhMode) {
            // businessSendType is filled only from the scene dialog, so the value already shown
            // from the record does not count until the user picks again.
            if(CommonUtils.isStringEmpty(businessSendType)) {
                showMessage("请选择业务场景！");
                return true;
            } else if("JFWH001".equals(businessSendType) || "JFWH002".equals(businessSendType)){
                if(CommonUtils.isTextEmpty(areaCodeView)) {
                    showMessage("请选择申请表是否有地市字段！");
                    return true;
                } else if (CommonUtils.isStringEmpty(businessDepartSendName)) {
                    showMessage("请选择业务部门！");
                    return true;
                }
            }
            // Runs after the scene checks and only for the two data scenes, where the area-code
            // row is shown.
            if(noCityField && ("JFWH001".equals(businessSendType) || "JFWH002".equals(businessSendType))) {
                showMessage("业务场景为数据下传或数据重传，地市字段为否时，请提交经分需求流程！");
                return true;
            }
        }
        // Outside jfwhMode, or once all checks pass, the base class decides.
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    @Override
    protected void readIntent(Intent intent) {
        // The intent key is "id", not "recordId".
        recordId = intent.getStringExtra("id");
        processInstanceId = intent.getStringExtra("processInstanceId");
        taskId = intent.getStringExtra("taskId");
        taskKey =  intent.getStringExtra("taskKey");
        businessKey =  intent.getStringExtra("businessKey");
        processDefinitionKey =  intent.getStringExtra("processDefinitionKey");
    }

    @Override
    protected void requestData() {
        // UserCode is the encrypted user id; action "task" plus record and task ids pick out the
        // detail.
        Map<String, Object> map = new HashMap<>();
        map.put("UserCode",AppState.getEncryptedUserId());
        map.put("action", "task");
        map.put("business_status_Id",recordId);
        map.put("taskId",taskId);
        subscription = ApiClient.getTokenApi().getUrmpJFWHetail(AppState.isOnline?"urmpsj":"urmp",map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        handleResult((AttachmentModel<UrmpJFWHDetaResult>)t);
                    }
                    public void handleResult(AttachmentModel<UrmpJFWHDetaResult> r) {
                        hideLoading();
                        // A null response or null result is reported through the error path as an
                        // APIException with code 500.
                        if(r!=null && r.result!=null) {
                            // Stored before onDataLoaded so that setData2 can build download URLs
                            // from it.
                            serverIp = r.ip;
                            // String concatenation turns a null id into the text "null".
                            createUserId = ""+r.result.datas.createUserId;
                            onDataLoaded(r.result);
                        } else {
                            handleError(new APIException(500,"服务器返回详情为空"));
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object t) {
                        handleError((Throwable)t);
                    }
                    public void handleError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity,e);
                    }
                });
    }

    protected void bindDetail(final UrmpJFWHDetaResult record) {
        // Only this task key turns on the editable extension section and the extra submit checks.
        if("jfwh.usertask24001".equals(taskKey)) {
            jfwhMode = true;
        }
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(12);

        binding.selectableTextTwo.setText(record.datas.demandName);
        binding.selectableTextOne.setText("需求编号："+ record.datas.demandCode);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        // Urgency codes map as "1" to 一般, "2" to 紧急 and "3" to 特急, and an empty value gives a
        // blank row. Any other code adds no urgency row at all.
        if(CommonUtils.isStringEmpty(record.datas.demandUrgencyLevel)) {
            editUtil.addTextRowH(false, "需求紧急程度：","" ,"");
        } else if("1".equals(record.datas.demandUrgencyLevel)) {
            editUtil.addTextRowH(false,"需求紧急程度：","" , "一般");
        } else if("2".equals(record.datas.demandUrgencyLevel)) {
            editUtil.addTextRowH(false,"需求紧急程度：","" , "紧急");
        } else if("3".equals(record.datas.demandUrgencyLevel)) {
            editUtil.addTextRowH(false,"需求紧急程度：","" , "特急");
        }
        editUtil.addTextRowH(false,"需求提出人：","" , record.datas.demandSubUserName);
        editUtil.addTextRowH(false,"需求提出邮箱：","" , record.datas.demandSubEmail);
        editUtil.addTextRowH(false,"需求提出人电话：","" , record.datas.demandSubUserPhone);

        editUtil.addTextRowH(false,"期望完成时间：","" , record.datas.expectComplTime);
        editUtil.addTextRowH(false,"业务场景：","" , record.datas.businessTypeName);
        // For scenes JFWH001 and JFWH002 the read-only view shows the area-code answer as a fixed
        // "是" and adds the department row.
        if("JFWH001".equals(record.datas.businessType) || "JFWH002".equals(record.datas.businessType)) {
            editUtil.addTextRowH(false,"申请表是否有地市字段(area_code)：","" , "是");
            editUtil.addTextRowH(false,"业务部门：","" , record.datas.businessDepartName);
        }
        editUtil.addTextRowH(false,"业务描述：","" , record.datas.demandDescribe);

        if (jfwhMode) {
            editUtil.addSingleTitleRow("扩展信息", 0);
            // Tapping the scene row loads the scene list and opens a choice dialog; the chosen
            // entry fills businessTypeName and businessSendType.
            businessTypeView = editUtil.addRequiredOptionRow("业务场景：", true, "businessTypeName",
                    record.datas.businessTypeName, !jfwhMode ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadBusinessTypes("JFWH", businessTypeView);
                        }
                    });
            // A fixed 是/否 picker; its callback only updates noCityField, which isUploadPending
            // reads.
            areaCodeView = editUtil.addRequiredOptionsRow("申请表是否有地市字段(area_code)：", true, "",
                    "请选择", jfwhMode, new String[]{"是", "否"}, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            if ("否".equals(value)) {
                                noCityField = true;
                            } else {
                                noCityField = false;
                            }
                        }
                    });
            // Tapping fetches the department list; the choice fills businessDepartSendName and
            // businessSendDepart.
            departView = editUtil.addRequiredOptionRow("业务部门：", true, "businessDepartName",
                    record.datas.businessDepartName, !jfwhMode ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadDepartments("businessDepartName", departView);
                        }
                    });
            ((View)areaCodeView.getParent()).setVisibility(View.GONE);
            ((View)departView.getParent()).setVisibility(View.GONE);//业务部门
        }

        // The related-demands table is built only when datas3 lists at least one source demand.
        if(record.datas3.sourceDemands != null && record.datas3.sourceDemands.size()>0) {
            editUtil.addSingleTitleRow("关联需求", 0);
            relatedLayout = editUtil.addBlankRow("关联需求");
            relatedLayout.removeAllViews();
            View v_table =  getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            v_table.setBackgroundResource(R.color.white);
            MySmartTable table = v_table.findViewById(R.id.table);
            com.bin.david.form.data.column.Column columnName = new com.bin.david.form.data.column.Column("需求编号", "code");
            com.bin.david.form.data.column.Column columnPhone = new com.bin.david.form.data.column.Column("需求名称", "title");
            com.bin.david.form.data.column.Column columnPosition = new com.bin.david.form.data.column.Column("最后办理人", "createUserName");
            com.bin.david.form.data.column.Column columnView = new com.bin.david.form.data.column.Column("查看详情", "onclick");
            // Fills the fourth column with the same link text on every row, so there is something
            // to tap.
            for(int i = 0; i < record.datas3.sourceDemands.size(); i++) {
                record.datas3.sourceDemands.get(i).onclick = "查看详情";
            }
            // The four columns are listed in order, which is why index 3 below means the "查看详情"
            // column.
            com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("关联需求", record.datas3.sourceDemands, columnName, columnPhone, columnPosition, columnView);
            tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                @Override
                public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                    // the fourth column opens the related demand
                    if(col == 3) {
                        Intent intent = new Intent(activity, ThroughDetailActivity.class);
                        // The row index picks the same sourceDemands entry that the table drew,
                        // since the list is passed unchanged to TableData.
                        intent.putExtra("taskId", record.datas3.sourceDemands.get(row).taskId);
                        intent.putExtra("id", record.datas3.sourceDemands.get(row).id);
                        intent.putExtra("taskKey", record.datas3.sourceDemands.get(row).taskKey);
                        intent.putExtra("businessKey", record.datas3.sourceDemands.get(row).businessKey);
                        intent.putExtra("processDefinitionKey", record.datas3.sourceDemands.get(row).processDefinitionKey);
                        intent.putExtra("processInstanceId", record.datas3.sourceDemands.get(row).processDefinitionId);
                        // Tells ThroughDetailActivity that it was opened from this screen's
                        // related-demand table.
                        intent.putExtra("isJFWH", true);
                        startActivity(intent);
                    }
                }
            });
            table.setTableData(tableData);
            // Colours the text of column 3 with the theme primary colour so it reads as a link;
            // every other cell, and every background, gets 0.
            com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> backgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                @Override
                public int getTextColor(com.bin.david.form.data.CellInfo column) {
                    int color = 0;
                    if(column.col == 3) {
                        return ContextCompat.getColor(activity, R.color.theme_color_primary);
                    }
                    return color;
                }
                @Override
                public int getBackGroundColor(com.bin.david.form.data.CellInfo column) {
                    return 0;
                }
            };

            table.getConfig().setContentCellBackgroundFormat(backgroundFormat);
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            // Clears the blank row again just before adding the table, so it holds only the table
            // view.
            relatedLayout.removeAllViews();
            relatedLayout.addView(v_table);
        }
    }

    /**
     * An empty or missing data2 list returns null. Otherwise the list is reversed, so logs [A,B,C]
     * become suggestions [C,B,A], and each node name is unitName and orgName joined by "-".
     */
    protected List<BMSuggestModel> getSuggestions(UrmpJFWHDetaResult detailResult) {
        if(CommonUtils.isListEmpty(detailResult.datas.data2)) {
            return null;
        }
        List<BMSuggestModel> suggestions = new ArrayList<>();
        for(int i = detailResult.datas.data2.size()-1 ; i>=0 ; i--) {
            UrmpJFWHDetaResult.DatasDTO.Data2DTO log = detailResult.datas.data2.get(i);
            BMSuggestModel suggest = new BMSuggestModel();
            suggest.setApprovingDate(log.time);
            suggest.setApprovingOpinion(log.message);
            // The approver shown is the log's userId, not a display name.
            suggest.setApproverName(log.userId);
            suggest.setCurrentNodeName(log.unitName+"-"+log.orgName);
            suggestions.add(suggest);
        }
        return suggestions;
    }

    /**
     * Asks for page 1 with page size 5000, so one request is expected to return the whole option
     * list.
     */
    private void loadBusinessTypes(final String type, final TextView view) {
        Map<String, Object> map = new HashMap<>();
        map.put("resType", type);
        map.put("UserCode",AppState.getEncryptedUserId());
        map.put("pageindex", 1);
        map.put("pagesize", 5000);
        subscription = ApiClient.getTokenApi().getOptionDataList(AppState.isOnline?"urmpsj":"urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        handleOptions((UrmpJFWHOptions)t);
                    }
                    public void handleOptions(UrmpJFWHOptions r) {
                        hideLoading();
                        final List<UrmpJFWHOptions.DatasDTO> options = r.Datas;
                        // The dialog's item index lines up with options, because getStrings is
                        // built from the same list.
                        showSingleChoiceDialog("请选择", UrmpJFWHOptions.getStrings(options), new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.setText(options.get(which).catalogName);
                                switch (type) {
                                    case "JFWH":
                                        Log.i("AAAAAAAA", options.get(which).catalogId+"");
                                        businessTypeName = options.get(which).catalogName;
                                        businessSendType = options.get(which).catalogId;
                                        // Choosing another scene hides the area and department
                                        // rows again. Old values stay in noCityField and the
                                        // department fields, but isUploadPending reads them only
                                        // for these two scenes.
                                        if("JFWH001".equals(options.get(which).catalogId) || "JFWH002".equals(options.get(which).catalogId)){
                                            setAreaFieldsVisible(true);
                                        } else {
                                            setAreaFieldsVisible(false);
                                        }
                                        break;
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object t) {
                        handleError((Throwable)t);
                    }
                    public void handleError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * The editable rows are the parents of the returned TextViews, so visibility is toggled on the
     * parent. Views that are still null, because bindDetail did not run in jfwhMode, are skipped.
     */
    private void setAreaFieldsVisible(boolean visible) {
        if(areaCodeView != null && areaCodeView.getParent() != null) {
            if(visible) {
                ((View)areaCodeView.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View)areaCodeView.getParent()).setVisibility(View.GONE);
            }
        }
        if(departView != null && departView.getParent() != null) {
            if(visible) {
                ((View)departView.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View)departView.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends an empty parameter map; the choice dialog lists orgName values.
     */
    private void loadDepartments(final String type, final TextView view) {
        Map<String, Object> map = new HashMap<>();
        subscription = ApiClient.getTokenApi().getOption2DataList(AppState.isOnline?"urmpsj":"urmp", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        handleOptions((UrmpJFWHOptions) t);
                    }
                    public void handleOptions(UrmpJFWHOptions r) {
                        hideLoading();
                        final List<UrmpJFWHOptions.DatasDTO> options = r.Datas;
                        showSingleChoiceDialog("请选择", UrmpJFWHOptions.getorgNameStrings(options), new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.setText(options.get(which).orgName);
                                // Only the "businessDepartName" type is handled, which is the only
                                // value bindDetail passes; any other type only updates the row
                                // text.
                                switch (type) {
                                    case "businessDepartName":
                                        businessDepartSendName = options.get(which).orgName;
                                        businessSendDepart = options.get(which).orgKey;
                                        break;
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object t) {
                        handleError((Throwable)t);
                    }
                    public void handleError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Rebuilds the attachment section from scratch each time, replacing both the views and the
     * attachments list that finishBack reads.
     */
    public void setData2(UrmpJFWHDetaResult record) {
        super.onAttachReady(record);
        binding.firstLinearLayout.removeAllViews();
        attachments = new ArrayList<>();
        View convertView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatch_title = (TextView) convertView.findViewById(R.id.attatch_title);
        NoScrollListview bm_list_attatch = (NoScrollListview) convertView.findViewById(R.id.bm_list_attatch);
        ImageView addImage = convertView.findViewById(R.id.addImage);
        attatch_title.setText(Html.fromHtml("附件："));
        // The add button is hidden, so this screen only lists attachments.
        addImage.setVisibility(View.GONE);
        // A null attachment list is treated as empty, which leaves attachments empty and hides the
        // count labels.
        final List<UrmpJFWHDetaResult.DatasDTO.AttachmentDTO> atts = record.datas.attachment!=null? record.datas.attachment: new ArrayList<UrmpJFWHDetaResult.DatasDTO.AttachmentDTO>();
        for(UrmpJFWHDetaResult.DatasDTO.AttachmentDTO item : atts){
            BMDetailAttatchModel model=new BMDetailAttatchModel();
            model.setShowName(item.attachmentFileName);
            model.setDownPath("http://" + serverIp + item.attachmentFilePath);
            model.setId(item.id);
            attachments.add(model);
        }
        bm_list_attatch.setAdapter(attachmentAdapter=new AttachmentAdapter2(activity,attachments,""));
        binding.firstLinearLayout.addView(convertView);
        refreshAttachCount();
    }

    /**
     * Shows the same count on both labels, e.g. 3 attachments give "3个附件". When the list is empty
     * or null, both labels are hidden.
     */
    private void refreshAttachCount() {
        if(attachments!=null && attachments.size()>0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attachments.size()+"个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attachments.size()+"个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Returns null, so the typed getAttachments passes no list to the base class; the list shown
     * here is built by setData2 from onAttachReady.
     */
    protected List<BMDetailAttatchModel> getAttachments(UrmpJFWHDetaResult detailResult) {
        return null;
    }
}
