package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiyiDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXLFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXUFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGendResultData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.functions.Action1;

@SuppressWarnings("unchecked")
public class DictDetailActivity3
        extends NewBaseDetailActivity {

    @Override
    public boolean isFabEnabled() {
        // An odd dictPosition always hides the action button. An even value defers to the base
        // class.
        if (dictPosition % 2 != 0) return false;
        return super.isFabEnabled();
    }

    TextView businessNameView;
    TextView businessIdView;
    TextView customerCodeView;
    TextView customerNameView;
    TextView budgetAmountView;
    TextView budgetTimeView;
    TextView businessAdvanceView;
    TextView noticeTimeView;
    TextView isEmphasisView;
    TextView emphasisNameView;
    TextView bidProjectNameView;
    TextView bidProjectMoneyView;
    TextView bidProjectDateView;
    TextView isMissingView;
    String departmentId;
    String joinUserCode;

    private List<BMDetailAttatchModel> attachList1;
    private List<BMDetailAttatchModel> attachList2;
    private List<BMDetailAttatchModel> attachList3;
    private List<BMDetailAttatchModel> attachList4;
    private List<BMDetailAttatchModel> attachList5;
    private HashMap<String, Object> extraParams;
    private int dictPosition;
    private String processInstId;
    private String processDefName;
    private String action;
    private String detailType;
    private String receiptCode;
    private String wfId;
    private String currentState;
    private String pmInsId;
    private DictXNFromDataResult xnData;
    private DictXLFromDataResult xlData;
    private DictXPFromDataResult xpData;
    private DictHuiyiDataResult huiyiData;
    private DictXUFromDataResult xuData;
    private DictMainDetailResult mainDetail;
    private List<DictSuggestResult> suggestResults;
    private AttachmentAdapter2 attachAdapter1;
    private AttachmentAdapter2 attachAdapter2;
    private AttachmentAdapter2 attachAdapter3;
    private AttachmentAdapter2 attachAdapter4;
    private AttachmentAdapter2 attachAdapter5;
    List<MMDetailResult.NmaFileBean> attachFiles1;
    List<MMDetailResult.NmaFileBean> attachFiles2;
    List<MMDetailResult.NmaFileBean> attachFiles3;
    List<MMDetailResult.NmaFileBean> attachFiles4;
    List<MMDetailResult.NmaFileBean> attachFiles5;
    TextView departmentNameView;
    TextView joinUserNameView;
    boolean flagW =false;
    boolean flagX =false;
    boolean flagT;
    String claimCode = "2";

    boolean flagL =true;
    int attachCount = 0;

    /**
     * This reads the field into a local first. A count above zero shows the same "N个附件" text in
     * both headers, so 3 gives "3个附件". Zero or a negative count hides both.
     */
    private void updateAttachCountText() {
        int attachCount = this.attachCount;
        if (attachCount > 0) {

            ((ActivityBaseDetailBinding) binding).firstTintText.setVisibility(View.VISIBLE);
            ((ActivityBaseDetailBinding) binding).firstTintText.setText(attachCount + "个附件");
            ((ActivityBaseDetailBinding) binding).secondTintText.setVisibility(View.VISIBLE);
            ((ActivityBaseDetailBinding) binding).secondTintText.setText(attachCount + "个附件");
        } else {

            ((ActivityBaseDetailBinding) binding).firstTintText.setVisibility(View.GONE);
            ((ActivityBaseDetailBinding) binding).secondTintText.setVisibility(View.GONE);
        }
    }
    /**
     * Deletes one attachment on the server, then removes it at position from the list pair chosen
     * by type ("1" to "5") and the flags. The position must still point at the same row when the
     * response arrives.
     */
    public void deleteAttachment(String id, int position, String type) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", map);
        params.put("appCode", "dict");

        // The loading indicator is shown before the request starts and is hidden in both the
        // success and error callbacks.
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi()
                .deleteDictFileData("sysFileCustomController$api$deleteById", params)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {

                        // Only the XN detail type removes rows here. Of the first two matches,
                        // flagW is tested before flagX, so when both flags are set, types 1 and 2
                        // take the flagW branches. Types 3 to 5 are removed only while flagW is
                        // set.
                        if ("XN".equals(detailType) && "1".equals(type)&& flagW) {
                            // The list is changed before notifyDataSetChanged so the adapter
                            // redraws from the shortened list. The matching attachFiles entry is
                            // then removed at the same position, which keeps the two lists
                            // index-aligned.
                            attachList1.remove(position);
                            attachAdapter1.notifyDataSetChanged();
                            attachFiles1.remove(position);
                        } else if ("XN".equals(detailType) && "2".equals(type)&& flagW) {
                            attachList2.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            attachFiles2.remove(position);
                        } else if ("XN".equals(detailType) && "1".equals(type)&& flagX) {
                            attachList1.remove(position);
                            attachAdapter1.notifyDataSetChanged();
                            attachFiles1.remove(position);
                        } else if ("XN".equals(detailType) && "3".equals(type)&& flagW) {
                            attachList3.remove(position);
                            attachAdapter3.notifyDataSetChanged();
                            attachFiles3.remove(position);
                        } else if ("XN".equals(detailType) && "4".equals(type)&& flagW) {
                            attachList4.remove(position);
                            attachAdapter4.notifyDataSetChanged();
                            attachFiles4.remove(position);
                        } else if ("XN".equals(detailType) && "5".equals(type)&& flagW) {
                            attachList5.remove(position);
                            attachAdapter5.notifyDataSetChanged();
                            attachFiles5.remove(position);
                        } else if ("XN".equals(detailType) && "2".equals(type)&& flagX) {
                            attachList2.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            attachFiles2.remove(position);
                        }
                        // The counter drops by one on every successful response, even when no
                        // branch above matched. The header text is then refreshed from the new
                        // count.
                        attachCount--;
                        updateAttachCountText();
                        hideLoading();
                        activity.showMessage("删除附件成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        hideLoading();
                        APIException.handleException(activity, t);
                    }
                });
    }

    @Override
    protected void requestData() {
        // Every type other than "A" goes through the task form, and the detail and opinion
        // requests are combined. The zip emits only once both have answered, so onDetailLoaded
        // always sees a pair.
        if (!"A".equals(detailType)) {
            showDefaultLoading();
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("appCode", "dict");
            map.put("currentUserCode", AppState.getEncryptedUserId());
            map.put("location", action);
            map.put("type", "task");
            map.put("processInstId", processInstId);
            map.put("receiptCode", receiptCode);
            map.put("processDefName", processDefName);
            map.put("workItemId", wfId);
            map.put("currentState", currentState);
            map.put("pmInsId", pmInsId);
            // usPmInstenceId and workFlag carry the same action value that is sent as location.
            map.put("usPmInstenceId", action);

            map.put("name", "task");
            map.put("workFlag", action);
            map.put("source", "MOBILE");
            map1.put("kv", map);
            subscription = rx.c_2
                    .b(ApiClient.getTokenApi().getDICTDetail("applicationFormEnhance$api$getFormDetail", map1),
                            ApiClient.getTokenApi().getDICTMags("wfOptMsgModel$api$getWfOptMags", map1),
                            (detailResultNCResult, userOpinionResultNCResult) -> zipDetail(detailResultNCResult, userOpinionResultNCResult)
                    )
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(result -> onDetailLoaded(result),
                            e -> handleRequestError(e));
        } else if ("A".equals(detailType)){
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("location", action);
            kv.put("processInstId", processInstId);
            kv.put("processDefName", processDefName);
            kv.put("workItemId", wfId);
            kv.put("currentState", currentState);
            kv.put("pmInsId", pmInsId);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> params = new HashMap<>();
            params.put("appCode", "dictFlow");
            params.put("kv", kv);
            // The "A" type reads its detail and opinions under the dictFlow app code. Errors from
            // this pair go to ignoreError, so no message is shown.
            subscription = rx.c_2
                    .b(ApiClient.getTokenApi().getDictHuiyiDetail("queryActBusinessStatus$getFormDetail$api", params),
                            ApiClient.getTokenApi().getDICTMags("queryActBusinessStatus$api$getWfOptMags", params),
                            (detailResultNCResult, userOpinionResultNCResult) -> zipHuiyi(detailResultNCResult, userOpinionResultNCResult)
                    )
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(result -> onHuiyiLoaded(result), e -> ignoreError(e));
        }
    }

    /**
     * A null response becomes a null half of the pair rather than an error, so the callers must
     * null-check each side.
     */
    private static ZgjsgxDetailZipResult zipDetail(NCResult detailResult, NCResult userOpinionResult) {
        return new ZgjsgxDetailZipResult<>(detailResult != null ? detailResult.data : null,
                userOpinionResult != null ? userOpinionResult.data : null);
    }

    /**
     * A null detail or opinion list keeps the previously stored value. The type-specific form is
     * fetched only after this pair has arrived, so mainDetail is set before any of the per-type
     * callbacks render.
     */
    private void onDetailLoaded(ZgjsgxDetailZipResult result) {
        DictMainDetailResult detail = (DictMainDetailResult) result.detail;
        List<DictSuggestResult> suggs = (List<DictSuggestResult>) result.suggs;
        if (suggs != null) this.suggestResults = suggs;
        if (detail != null) {
            mainDetail = detail;
        }
        loadDetailByPmInsId(pmInsId);
    }

    private static void ignoreError(Throwable e) {
        // Errors of this request are not reported.
    }

    private void handleRequestError(Throwable e) {
        handleError(e);
    }

    private static ZgjsgxDetailZipResult zipHuiyi(NCResult detailResult, NCResult userOpinionResult) {
        return new ZgjsgxDetailZipResult<>(detailResult != null ? detailResult.data : null,
                userOpinionResult != null ? userOpinionResult.data : null);
    }

    /**
     * Rendering and hiding the loader happen only when a detail came back. A null detail leaves
     * the screen unchanged.
     */
    private void onHuiyiLoaded(ZgjsgxDetailZipResult result) {
        DictHuiyiDataResult detail = (DictHuiyiDataResult) result.detail;
        List<DictSuggestResult> suggs = (List<DictSuggestResult>) result.suggs;
        if (suggs != null) this.suggestResults = suggs;
        if (detail != null) {
            hideLoading();
            huiyiData = detail;
            // This renders with whatever mainDetail already holds, because this path never loads
            // mainDetail itself.
            onDataLoaded(mainDetail);
        }
    }
    private void loadDetailByPmInsId(String pmInsId) {
        HashMap<String, Object> baseParams = new HashMap<>();
        baseParams.put("pmInsId", pmInsId);
        baseParams.put("source", "MOBILE");
        baseParams.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "dict");
        params.put("kv", baseParams);
        // The detailType value picks both the endpoint and the field that receives the data. For
        // other types, no second request is sent.
        if ("XN".equals(detailType)) {
            ApiClient.getTokenApi()
                    .getDictXNDetail("openTagging$api$getOpenTaggingByPmInsId", params)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new Action1<NCResult<DictXNFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXNFromDataResult> result) {
                            hideLoading();
                            // The field is replaced even when result.data is null, and
                            // onDataLoaded then runs with mainDetail.
                            xnData = result.data;
                            onDataLoaded(mainDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            handleError(t);
                        }
                    });
        } else if ("XL".equals(detailType)) {
            ApiClient.getTokenApi()
                    .getDictXLDetail("newsInformation$api$getNewsInformationByPmInsId", params)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new Action1<NCResult<DictXLFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXLFromDataResult> result) {
                            hideLoading();
                            xlData = result.data;
                            onDataLoaded(mainDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            handleError(t);
                        }
                    });
        } else if ("XP".equals(detailType)) {
            ApiClient.getTokenApi()
                    .getDictXPDetail("signConfirm$api$getSignConfirmByPmInsId", params)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new Action1<NCResult<DictXPFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXPFromDataResult> result) {
                            hideLoading();
                            xpData = result.data;
                            onDataLoaded(mainDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            handleError(t);
                        }
                    });
        } else if ("XU".equals(detailType)) {
            ApiClient.getTokenApi()
                    .getDictXUDetail("establishedProject$api$getEstablishedProjectByPmInsId", params)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new Action1<NCResult<DictXUFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXUFromDataResult> result) {
                            hideLoading();
                            xuData = result.data;
                            onDataLoaded(mainDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            handleError(t);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 178 returns a picked file. If its Uri cannot be turned into a path, a message is
        // shown and nothing is uploaded.
        if (requestCode == 178 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            if (filePath == null) {
                activity.showMessage("文件路径获取失败");
                return;
            } else {
                uploadFile2(filePath);
            }
        } else if (requestCode == 1002 && resultCode == 1001) {
            if (data != null) {
                businessNameView.setText(data.getStringExtra("SJname"));
                businessIdView.setText(data.getStringExtra("SJnumber"));
                customerCodeView.setText(data.getStringExtra("KHnumber"));
                customerNameView.setText(data.getStringExtra("KHname"));
                budgetAmountView.setText(data.getStringExtra("SJyusuan"));
                budgetTimeView.setText(data.getStringExtra("SJtimes"));
                businessAdvanceView.setText(data.getStringExtra("SJtiqian"));
                noticeTimeView.setText(data.getStringExtra("ZBdataTime"));
                isEmphasisView.setText(data.getStringExtra("isEmphasis"));
                // This compares against "是" on the extra itself, so the extra must be present for
                // this result code.
                if (data.getStringExtra("isEmphasis").equals("是")) {
                    emphasisNameView.setText(data.getStringExtra("emphasisName"));
                    extraParams.put("emphasisName", data.getStringExtra("emphasisName"));
                    ((View) emphasisNameView.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) emphasisNameView.getParent()).setVisibility(View.GONE);
                }
                extraParams.put("businessName", data.getStringExtra("SJname"));
                extraParams.put("businessId", data.getStringExtra("SJnumber"));
                extraParams.put("customerCode", data.getStringExtra("KHnumber"));
                extraParams.put("customerName", data.getStringExtra("KHname"));
                extraParams.put("budgetAmount", data.getStringExtra("SJyusuan"));
                extraParams.put("budgetTime", data.getStringExtra("SJtimes"));
                extraParams.put("businessAdvance", data.getStringExtra("SJtiqian"));
                extraParams.put("noticeTime", data.getStringExtra("ZBdataTime"));
                extraParams.put("isEmphasis", data.getStringExtra("isEmphasis"));
                // The missing-order status is computed only when winPeopleModel is neither of
                // these two values, and this needs xnData to be loaded first.
                if (!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    if (data.getStringExtra("SJtimes") != null && data.getStringExtra("tenderDate") != null) {
                        // The day count replaces the SJtiqian text shown above. More than 5 days
                        // means "丢单", and 5 or fewer means "漏单". For example, a result of 7 gives
                        // "丢单" and a result of 3 gives "漏单". When either date is absent, the
                        // status is "漏单".
                        long days = CommonUtils.daysBetween(data.getStringExtra("tenderDate"), data.getStringExtra("SJtimes"));
                        businessAdvanceView.setText(days + "");
                        if (days > 5L) {
                            extraParams.put("isMissing", "丢单");
                            isMissingView.setText("丢单");
                        } else {
                            extraParams.put("isMissing", "漏单");
                            isMissingView.setText("漏单");
                        }
                    } else {
                        extraParams.put("isMissing", "漏单");
                        isMissingView.setText("漏单");
                    }
                }
            }
        } else if (requestCode == 1003 && resultCode == 1001) {
            if (data != null) {
                bidProjectNameView.setText(data.getStringExtra("bidProjectName"));
                bidProjectMoneyView.setText(data.getStringExtra("bidProjectMoney"));
                bidProjectDateView.setText(data.getStringExtra("bidProjectDate"));
                extraParams.put("bidProjectName", data.getStringExtra("bidProjectName"));
                extraParams.put("bidProjectMoney", data.getStringExtra("bidProjectMoney"));
                extraParams.put("bidProjectDate", data.getStringExtra("bidProjectDate"));
            }
        } else if (resultCode == 255) {
            String selectedDeptName = null;
            String selectedDeptCode = null;
            ArrayList<ZxsjOrgListData.DataDTO> selectedDeptList = data.getParcelableArrayListExtra("selectedpersons");
            // Names and codes are joined with commas in list order, so picks A and B give "A,B".
            // An empty or absent list leaves both values null, and those nulls are still shown,
            // stored and saved.
            if (null != selectedDeptList && selectedDeptList.size() > 0) {
                for (int i = 0; i < selectedDeptList.size(); i++) {
                    if (i == 0) {
                        selectedDeptName = selectedDeptList.get(i).orgName;
                        selectedDeptCode = selectedDeptList.get(i).orgCode;
                    } else {
                        selectedDeptName = selectedDeptName + "," + selectedDeptList.get(i).orgName;
                        selectedDeptCode = selectedDeptCode + "," + selectedDeptList.get(i).orgCode;
                    }
                }
            }
            departmentNameView.setText(selectedDeptName);
            departmentId = selectedDeptCode;
            extraParams.put("departmentId", selectedDeptCode);
            // Every department pick is saved to the server immediately, in addition to being kept
            // in extraParams.
            saveJoinDeptOrUser("dept", selectedDeptName, selectedDeptCode);
        } else if (resultCode == 254) {
            String selectedUserName = null;
            String selectedUserCode = null;
            // The list holds the picked people, and each person contributes its getSelectedName
            // and username.
            ArrayList<SelectPeopleModel> selectedDeptList = data.getParcelableArrayListExtra("selectedpersons");
            if (null != selectedDeptList && selectedDeptList.size() > 0) {
                for (int i = 0; i < selectedDeptList.size(); i++) {
                    if (i == 0) {
                        selectedUserName = selectedDeptList.get(i).getSelectedName();
                        selectedUserCode = selectedDeptList.get(i).username;
                    } else {
                        selectedUserName = selectedUserName + "," + selectedDeptList.get(i).getSelectedName();
                        selectedUserCode = selectedUserCode + "," + selectedDeptList.get(i).username;
                    }
                }
            }
            joinUserNameView.setText(selectedUserName);
            joinUserCode = selectedUserCode;
            extraParams.put("joinUserCode", selectedUserCode);
            saveJoinDeptOrUser("user", selectedUserName, selectedUserCode);
        }
    }

    /**
     * The type is narrowed to "dept" or "user". Anything other than "dept" is saved as "user".
     * This reads huiyiData.orderFlagNum, so the "A" detail must be loaded before a pick is saved.
     */
    private void saveJoinDeptOrUser(String type, String itemName, String itemValue) {
        activity.showDefaultLoading();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        if ("dept".equals(type)) {
            params.put("type", "dept");
        } else {
            params.put("type", "user");
        }
        // orderFlagNum ties the saved department or user to the loaded record.
        params.put("orderFlagNum", huiyiData.orderFlagNum);
        params.put("itemName", itemName);
        params.put("itemValue", itemValue);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", "dictFlow");
        hashMap.put("kv", kv);
        // jsonName tells the request which key holds the structured payload. The params map
        // travels next to kv under that key.
        hashMap.put("jsonName", "params");
        hashMap.put("params", params);
        ApiClient.getTokenApi().getSJDGendResultData("join$saveJoinDeptOrUser$api", hashMap)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(data -> onSaveSuccess(data), e -> onSaveError(e));

    }

    private void onSaveSuccess(ZxsjSJDGendResultData data) {
        activity.hideLoading();
        activity.showMessage("保存成功");
    }

    private void onSaveError(Throwable e) {
        activity.hideLoading();
        APIException.handleException(activity, e);
    }



    /**
     * This class builds no attachment list from the main detail and returns null.
     */
    protected List<BMDetailAttatchModel> buildAttachments(DictMainDetailResult model) {
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }
}
