/*
 * Loads one visit-case form together with its opinion history, then lays the form out as read-only
 * header rows, result fields, an optional table of detail entries and up to three opinion lists.
 * readIntent derives formIndex from the first letter of pmInsType. That index selects the URL
 * path, the title key and the label and key rows used by requestData, showDetail and finishBack.
 * requestData stores the opinions in suggResult and the form id in detailParam before it hands the
 * detail to onDataLoaded, so renderSuggestions and finishBack rely on requestData having finished
 * first.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BindingAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.OAVisitDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

import static rx.schedulers.Schedulers.io;

public class OAVisitDetailActivity extends NewBaseDetailActivity<OAVisitDetail> {


    /**
     * Built in requestData. It receives the form id once the detail arrives and is then passed to
     * the submit screen by finishBack.
     */
    private NCDetailParam detailParam;
    private EditUtil editUtil;
    private int position;

    private String notificationId;
    private String location;
    private String processDefName;
    private String taskType;
    private NCSuggResult suggResult;
    private String pmInsType;
    private String processInstId;
    private String workItemId;
    private int formIndex;

    /**
     * Indexed by a 1-based type code, so the code "3" reads index 2, which is "劳资".
     */
    private String[] visitTypeNames = new String[]{"市场","网络","劳资","合同履约","其他"};

    /**
     * Each outer index is a form index from 0 to 4, so all of these arrays must keep the same
     * order of forms.
     */
    private String[] formUrlPaths = new String[] {"quarterlyReportForm","visitCaseForm","eventReportForm","opinionsWarnReportForm","monthReportForm"};
    private String[] titleKeys = new String[] {"reportTitle","title","title","title","reportTitle"};
    /**
     * Label i pairs with key i in the same row of fieldKeys, so the two rows for a form must have
     * equal length. For example, row 1 has 14 labels and 14 keys.
     */
    private String[][] fieldLabels = new String[][] {new String[] {"填报人", "填报单位", "日期", "年份", "季度"}, new String[]{"交办单位", "申请日期", "编号", "上访人姓名", "上访人数", "主要人员", "信访类型", "性别", "年龄", "是否初访", "上访日期", "联系电话", "身份证号码", "地址"}, new String[]{"填报单位", "填报人", "事件主题", "事件发生日期"}, new String[]{"填报单位", "填报人"}, new String[] {"填报人", "填报单位", "日期", "年份", "月份"}};
    private String[][] fieldKeys = new String[][] {new String[] {"reportCreater", "reportDept", "reportTime", "reportYear", "reportQuarter"}, new String[]{"applyDept", "applyTime", "visitNumber", "visitName", "visitorCount", "importantVisitor", "visitType", "visitorSex", "visitorAge", "isFirstVisit", "visitDate", "visitPhone", "visitCarId", "address"}, new String[]{"reportDept", "reportUser", "title", "reportTime"}, new String[]{"reportDept", "reportUser"}, new String[] {"reportCreator", "reportDept", "reportTime", "reportYear", "reportMonth"}};

    /**
     * Pairs with resultKeys in the same way as fieldLabels pairs with fieldKeys; row 2 has five
     * labels and five keys.
     */
    private String[][] resultLabels = new String[][] {new String[] {"排查数量", "化解数量", "化解率(%)", "矛盾纠纷排查化解详情报告"}, new String[]{"上访主要事项", "主要诉求", "责任单位", "协办单位", "联系人", "联系电话", "承办开始时间", "承办时限", "信访案件附件"}, new String[]{"信访人姓名（群体性上访访牵头人）", "人数", "信访事项发生地点（单位及所属地区）", "反映的问题（包含影响及危害程度）", "处理情况（信访事项相关情况、采取的措施、处理意见）"}, new String[]{"舆情预警主题", "舆情预警时间", "舆情预警描述", "预警上报原因"}, new String[]{"排查数量", "化解数量", "化解率(%)", "矛盾纠纷排查化解详情报告"}};
    private String[][] resultKeys = new String[][] {new String[] {"reportCheckCount", "reportDissolveCount", "reportDissolvingRate", "drawFiles"}, new String[]{"visitThing", "visitRequire", "dutyName", "assistName", "concat", "concatPhone", "startTime", "workTimes", "drawFiles"}, new String[]{"username", "userNumber", "scene", "eventContent", "eventResult"}, new String[]{"title", "reportTime", "warnContent", "warnReason"}, new String[]{"reportCheckCount", "reportDissolveCount", "reportDissolvingRate", "drawFiles"}};

    @Override
    protected void bindDetail(OAVisitDetail o) {
        showDetail(o);
    }

    @Override
    protected List<BMSuggestModel> getSuggestList(OAVisitDetail o) {
        return buildSuggestList(o);
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachList(OAVisitDetail o) {
        return buildAttachList(o);
    }

    @Override
    public void refreshSuggestions(OAVisitDetail o) {
        renderSuggestions(o);
    }

    @Override
    protected Intent finishBack() {
        // Hands the submit screen the param (which carries the form id after loading), the URL
        // path for the same form and the raw pmInsType.
        return new Intent(activity, OAVisitSubmitActivity.class)
                .putExtra("param", detailParam)
                .putExtra("urlPath",formUrlPaths[formIndex])
                .putExtra("processType",pmInsType);
    }

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // An odd pos gives "join" and an even pos gives "task". isFabEnabled uses the same parity
        // test.
        taskType = position % 2 != 0 ? "join" : "task";
        pmInsType = intent.getStringExtra("pmInsType");
        // pmInsType must be non-null and non-empty here, or reading its first character throws.
        char beginChar = pmInsType.toUpperCase().toCharArray()[0];
        // the first letter of pmInsType, clamped to A..E, selects the form
        formIndex = beginChar < 'A' ? 'A' : beginChar > 'E' ? 'E' : beginChar;
        // Turns the clamped letter into 0 to 4. For example, "b..." gives 'B' and index 1, which
        // is visitCaseForm. A first character of '1' is below 'A', so it clamps to index 0.
        formIndex = formIndex - 'A';

    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, the "join" tasks, never get the floating button; even positions defer to
        // the base class.
        if (position % 2 != 0){
            return  false;
        }else{
            return super.isFabEnabled();
        }
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        // The same map, with its appCode and kv entries, is sent to both requests.
        params.put("appCode","nvisit");
        // Assigned inline so the object that is sent is the same one that later receives setFormId
        // and goes to finishBack.
        params.put("kv", detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, taskType, notificationId));
        // zip emits only after both the form detail and the opinion history have arrived. A
        // failure in either request goes to the error action. The Func2 keeps just the data field
        // of each response.
        subscription = Observable.zip(ApiClient.getTokenApi().getOAvisitDetail(formUrlPaths[formIndex]+"$api$getFormDetail",params), ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", params), new Func2<NCResult<OAVisitDetail>, NCResult<NCSuggResult>, NCDetailZipResult<OAVisitDetail, NCSuggResult>>() {
            @Override
            public NCDetailZipResult<OAVisitDetail, NCSuggResult> call(NCResult<OAVisitDetail> detailNCResult, NCResult<NCSuggResult> suggResultNCResult) {
                return new NCDetailZipResult<>(detailNCResult.data, suggResultNCResult.data);
            }
        }).subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCDetailZipResult<OAVisitDetail, NCSuggResult>>() {
            @Override
            public void call(NCDetailZipResult<OAVisitDetail, NCSuggResult> result) {
                // Stored even when the detail is null, so opinions fetched alongside an empty
                // detail are still kept.
                suggResult = result.suggs;
                if (result.detail != null) {
                    // The form id is set before onDataLoaded so that a later finishBack sends it
                    // with the param.
                    detailParam.setFormId(result.detail.id);
                    onDataLoaded(result.detail);
                } else {
                    handleError(new APIException(500, "服务器返回详情为空"));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }
        });

    }

    protected void showDetail(OAVisitDetail returnData) {
        // EditUtil writes rows into the content layout and uses the footer layout it is given.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        try{
            // Reads the detail's fields into a map so that the string keys in the arrays can look
            // them up. Any exception in this block, such as a null title value or a non-numeric
            // visitType, is printed and stops the remaining rows.
            HashMap<String, Object> baseInfo = CommonUtils.objectFieldsToMap(returnData);
            //显示主标题
            binding.selectableTextTwo.setText(baseInfo.get(titleKeys[formIndex]).toString());

            // A header row is added only when its value is non-null.
            for (int i=0;i<fieldLabels[formIndex].length;i++){
                String displayName = fieldLabels[formIndex][i];
                Object displayVal = baseInfo.get(fieldKeys[formIndex][i]);
                if (displayVal!= null){
                    String valueKey = fieldKeys[formIndex][i];
                    displayVal = displayVal.toString();
                    // Coded fields get text: "0" means a first visit (是) and anything else means
                    // 否. visitType "2" reads visitTypeNames[1], which is "网络". For visitorSex, "0"
                    // gives 男 and anything else gives 女.
                    if ("isFirstVisit".equals(valueKey)){
                        displayVal = "0".equals(displayVal)?"是":"否";
                    }else if ("visitType".equals(valueKey)){
                        displayVal = visitTypeNames[Integer.parseInt(displayVal.toString())-1];
                    }else if ("visitorSex".equals(valueKey)){
                        displayVal = "0".equals(displayVal)?"男":"女";
                    }
                    editUtil.addReadOnlyRow(displayName+"：",valueKey, displayVal.toString());
                }
            }

            // Result fields use the same label and key pairing but are added as single-line fields
            // with the flag false.
            for (int i=0;i<resultLabels[formIndex].length;i++){
                String displayName = resultLabels[formIndex][i];
                Object displayVal = baseInfo.get(resultKeys[formIndex][i]);
                if (displayVal!= null){
                    String valueKey = resultKeys[formIndex][i];
                    displayVal = displayVal.toString();
                    // The file list itself is not printed. The row only says "无" when there are no
                    // files or "见附件" otherwise; buildAttachList supplies the files.
                    if ("drawFiles".equals(valueKey)){
                        displayVal = CommonUtils.isListEmpty(returnData.drawFiles) ? "无" : "见附件";
                    }
                    editUtil.addOptionalSingleLineField(displayName+"：",valueKey, displayVal.toString(),false);
                }
            }

            // The detail table and its title appear only when details holds at least one entry.
            if (returnData != null && !CommonUtils.isListEmpty(returnData.details)){
                editUtil.addColorDivider(R.color.gray_f3);
                editUtil.addTitleRow("排查化解详情细化表：", android.R.color.white);
                BindingAdapter<OAVisitDetail.DetailsBean> adapter = new BindingAdapter<OAVisitDetail.DetailsBean>(activity,returnData.details) {
                    @Override
                    protected void bindItem(OAVisitDetail.DetailsBean item, ItemCcpndetailListBinding iBinding) {
                        // disputeType uses the same 1-based code as visitType.
                        iBinding.date.setText("类型："+visitTypeNames[Integer.parseInt(item.disputeType)-1]);
                        iBinding.title.setText("存在问题："+ item.existProblem);
                        // A null unDefuseDesc means the entry counts as resolved: "已化解：" followed
                        // by defuseDesc. Otherwise it shows "未化解：" followed by unDefuseDesc.
                        String envalContent = item.unDefuseDesc == null ? "已化解：" : "未化解：";
                        envalContent += item.unDefuseDesc == null ? item.defuseDesc : item.unDefuseDesc;
                        iBinding.apartment.setText(envalContent);
                        iBinding.attachment.setVisibility(View.GONE);
                    }
                };
                editUtil.addListView(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isSuggestDirect() {
        return true;
    }

    public void renderSuggestions(OAVisitDetail o) {
        NoScrollListview listSuggest1, listSuggest2, listSuggest3;
        LinearLayout layoutSugg1, layoutSugg2, layoutSugg3;
        // Clears earlier opinion views first, so repeated calls do not stack copies.
        binding.fifthLinearLayout.removeAllViews();

        // The three lists come from suggResult, as set by requestData, in the order approval, copy
        // and checkup. A null suggResult leaves all three null.
        List<NCSuggResult.NCSuggBean> sugg1List = suggResult == null ? null : suggResult.approval;
        List<NCSuggResult.NCSuggBean> sugg2List = suggResult == null ? null : suggResult.copy;
        List<NCSuggResult.NCSuggBean> sugg3List = suggResult == null ? null : suggResult.checkup;

        // When all three lists are empty the container is hidden and nothing is inflated.
        if(CommonUtils.isListEmpty(sugg1List) && CommonUtils.isListEmpty(sugg2List) && CommonUtils.isListEmpty(sugg3List)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }else {
            binding.sixthTintText.setVisibility(View.VISIBLE);
            binding.seventhTintText.setVisibility(View.VISIBLE);
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        }
        // One inflated layout holds all three sections. Each empty section is hidden on its own
        // while the others still show.
        View layout = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        layoutSugg1 = layout.findViewById(R.id.layout_sugg1);
        listSuggest1 = layout.findViewById(R.id.list_suggest1);
        layoutSugg2 = layout.findViewById(R.id.layout_sugg2);
        listSuggest2 = layout.findViewById(R.id.list_suggest2);
        layoutSugg3 = layout.findViewById(R.id.layout_sugg3);
        listSuggest3 = layout.findViewById(R.id.list_suggest3);


        if (CommonUtils.isListEmpty(sugg1List)) {
            layoutSugg1.setVisibility(View.GONE);
        } else {
            bindSuggestList(listSuggest1,sugg1List,false);
        }

        if (CommonUtils.isListEmpty(sugg2List)) {
            layoutSugg2.setVisibility(View.GONE);
        } else {
            // The copy list is the only one bound with true, because its beans carry their values
            // in the lower-case fields.
            bindSuggestList(listSuggest2,sugg2List,true);
        }

        if (CommonUtils.isListEmpty(sugg3List)) {
            layoutSugg3.setVisibility(View.GONE);
        } else {
            bindSuggestList(listSuggest3,sugg3List,false);
        }


        binding.fifthLinearLayout.addView(layout);
        // Posted so the scroll to the top runs after the new views have been laid out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });

    }


    /**
     * Shows the opinions in reverse order, reversing a copy so the caller's list keeps its
     * order.
     */
    private void bindSuggestList(NoScrollListview listView, List<NCSuggResult.NCSuggBean> suggList,boolean isSencod) {
        List<BMSuggestModel> suggestModelList = new ArrayList<>();
        // The caller's list is copied before it is reversed, so the list held in suggResult keeps
        // its order.
        suggList = new ArrayList<>(suggList);
        Collections.reverse(suggList);
        for (NCSuggResult.NCSuggBean bean : suggList) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            // With isSencod true, the lower-case date, content and recipientName fields are read
            // and no node name is set. With false, the upper-case fields are read and the node
            // name becomes "DEPARTMENTNAME-ORGNAME".
            suggestModel.setApprovingDate(isSencod?bean.modifiedTime:bean.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(isSencod?bean.content:bean.CONTENT);
            if (isSencod){
                suggestModel.setApproverName(bean.recipientName);
            }else {
                suggestModel.setApproverName(bean.PRODUCERNAME);
                suggestModel.setCurrentNodeName( bean.DEPARTMENTNAME + "-"+ bean.ORGNAME);
            }

            suggestModelList.add(suggestModel);
        }
        BmSuggestAdapter adapter = new BmSuggestAdapter(activity, suggestModelList);
        listView.setAdapter(adapter);
    }

    protected List<BMDetailAttatchModel> buildAttachList(OAVisitDetail returnData) {
        // Returns null when there is no detail or no files, and otherwise one model per file.
        // fileSize is turned into text by concatenation.
        List<BMDetailAttatchModel> attatchModelList = null;
        if (returnData != null && !CommonUtils.isListEmpty(returnData.drawFiles)) {
            attatchModelList = new ArrayList<>();
            for (MMDetailResult.NmaFileBean item : returnData.drawFiles) {
                BMDetailAttatchModel am = new BMDetailAttatchModel();
                am.setId(item.id);
                am.setShowName(item.fileName);
                am.setFileSize(item.fileSize + "");
                am.setFileType(item.fileType);
                am.setDownPath(item.mobileFilePath);
                attatchModelList.add(am);
            }
        }
        return attatchModelList;
    }

    protected List<BMSuggestModel> buildSuggestList(OAVisitDetail returnData) {
        // Always returns null, so getSuggestList supplies no list; the opinions are shown through
        // renderSuggestions instead.
        return null;
    }

}
