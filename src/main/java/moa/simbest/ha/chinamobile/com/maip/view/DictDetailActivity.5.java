package moa.simbest.ha.chinamobile.com.maip.view;

import android.view.View;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXCFromDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXEFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFCHLocation;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXGFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXHFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XexfZhenbieData;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字典项详情
 */
public class DictDetailActivity extends NewBaseDetailActivity {

    private int editMode;
    private String processInstId;
    private String processDefName;
    private String location;
    private String dictType;
    private String receiptCode;
    private String wfId;
    private String currentState;
    private String pmInsId;
    private DictXCFromDateResult xcDetail;
    private DictXEFromDataResult xeDetail;
    private DictXGFromDataResult xgDetail;
    private DictXFFromDataResult xfDetail;
    private DictXHFromDataResult xhDetail;
    private DictMainDetailResult detailResult;
    private DictMainDetailResult gatherDetailResult;
    private List<DictSuggestResult> suggs;
    private List<BMDetailAttatchModel> attatchModels;
    private List<BMDetailAttatchModel> gaussAttachModels;
    List<MMDetailResult.NmaFileBean> nmaFiles;
    String identifier;
    int pageIndex = 1;
    int baseCount = 0;
    Map<String, Object> gatherFieldValues = null;
    //当前节点名称
    String approvalSts = "";
    //当前节点处理人
    String receiveApprovalName = "";
    List<XexfZhenbieData> xexfZhenbieDatas = new ArrayList<>();

    // 按字典类型统计附件数量并显示
    private void showAttachmentCount() {
        // Which lists are counted depends on the type. XF counts only baseCount. XG and XH also
        // add gaussAttachModels. XC, XB, XE, XZ, XG and XH all read attatchModels, so that list
        // must be set for those types. Any other type counts 0, which hides the labels.
        int count;
        if ("XC".equals(dictType) || "XB".equals(dictType)) {
            count = baseCount + attatchModels.size();
        } else if ("XE".equals(dictType)) {
            count = baseCount + attatchModels.size();
        } else if ("XG".equals(dictType)) {
            count = baseCount + attatchModels.size() + gaussAttachModels.size();
        } else if ("XF".equals(dictType)) {
            count = baseCount;
        } else if ("XZ".equals(dictType)) {
            count = baseCount + attatchModels.size();
        } else if ("XH".equals(dictType)) {
            count = baseCount + attatchModels.size() + gaussAttachModels.size();
        } else {
            count = 0;
        }
        ActivityBaseDetailBinding detailBinding = (ActivityBaseDetailBinding) binding;
        if (count > 0) {
            detailBinding.tvAttachmentCount.setVisibility(View.VISIBLE);
            // The top and bottom labels are kept in step. With baseCount 2 and three attachments,
            // both read "5个附件".
            detailBinding.tvAttachmentCount.setText(count + "个附件");
            detailBinding.tvAttachmentCountBottom.setVisibility(View.VISIBLE);
            detailBinding.tvAttachmentCountBottom.setText(count + "个附件");
        } else {
            detailBinding.tvAttachmentCount.setVisibility(View.GONE);
            detailBinding.tvAttachmentCountBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData() {
        // The loading view shown here is hidden on the XZ path, on XF in edit mode 0, on XG and
        // XH, and by the error handlers.
        showDefaultLoading();
        Map<String, Object> map1 = new HashMap<>();
        HashMap<String, Object> mapMutable = new HashMap<>();
        mapMutable.put("appCode", "dict");

        map1.put("currentUserCode", AppState.getEncryptedUserId());
        map1.put("location", location);
        map1.put("type", "task");
        map1.put("processInstId", processInstId);
        map1.put("receiptCode", receiptCode);
        map1.put("processDefName", processDefName);
        map1.put("workItemId", wfId);
        map1.put("currentState", currentState);
        map1.put("pmInsId", pmInsId);
        // location is sent under three keys: location, usPmInsId and workFlag. Changing it updates
        // all three.
        map1.put("usPmInstenceId", location);
        map1.put("name", "task");
        map1.put("workFlag", location);
        map1.put("source", "MOBILE");

        mapMutable.put("kv", map1);

        // Every type except XZ uses the same detail endpoint, and so do unlisted types. Only XZ
        // goes to the gather endpoint.
        StringBuilder sb;
        if ("XC".equals(dictType) || "XB".equals(dictType)) {
            sb = new StringBuilder("applicationFormEnhance$api$getFormDetail");
        } else if ("XE".equals(dictType) || "XG".equals(dictType)) {
            sb = new StringBuilder("applicationFormEnhance$api$getFormDetail");
        } else if ("XF".equals(dictType)) {
            sb = new StringBuilder("applicationFormEnhance$api$getFormDetail");
        } else if ("XZ".equals(dictType)) {
            sb = new StringBuilder("applicationFormGather$api$getFormDetail");
        } else {//未定义的类型
            sb = new StringBuilder("applicationFormEnhance$api$getFormDetail");
        }

        DictDetailActivity self = this;
        // The detail request and the opinion-message request share one request map. Anything added
        // to mapMutable reaches both.
        this.subscription = rx.c_2.b(ApiClient.getTokenApi()
                        .getDICTDetail(sb.toString(), mapMutable), ApiClient.getTokenApi()
                        .getDICTMags("wfOptMsgModel$api$getWfOptMags", mapMutable)
                , (result, result1) -> zipResults(result, result1)).b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(result -> self.onDetailResult(result), e -> handleListError(e));
    }

    /**
     * Combines the two responses into one pair. A null response becomes a null slot rather than an
     * error, so the consumer must check each slot for null itself.
     */
    private static ZgjsgxDetailZipResult zipResults(NCResult result, NCResult result1) {
        return new ZgjsgxDetailZipResult<>(result != null ? result.data : null,
                result1 != null ? result1.data : null);
    }

    /**
     * Null suggestions or a null detail keep the values from any earlier load. The XZ branch below
     * is the exception: it writes the raw response into gatherDetailResult even when it is null.
     */
    private void onDetailResult(ZgjsgxDetailZipResult result) {
        DictMainDetailResult data = (DictMainDetailResult) result.detail;
        List<DictSuggestResult> suggs = (List<DictSuggestResult>) result.suggs;

        if (suggs != null) {
            this.suggs = suggs;
        }

        if (data != null) {
            this.detailResult = data;
        }
        // Only XZ is rendered from this response. Every other type starts a second, type-specific
        // request, keyed by the pmInsId field the screen was opened with, not by the pmInsId in
        // the response.
        if ("XZ".equals(dictType)) {
            hideLoading();
            this.gatherDetailResult = data;
            // In edit mode 1 an XZ form also needs its current field values before it can be
            // shown. onDataLoaded therefore runs only after that extra request finishes.
            if (editMode == 1) {
                List<DictMainDetailResult.MessageGaherFieldList> messageGaherFieldList = data.messageGaherFieldList;
                // Builds a comma-terminated id list. For ids "a" and "b" the result is "a,b,". An
                // empty field list gives "", and that is still sent.
                String fieldIds = "";
                for (int i = 0; i < messageGaherFieldList.size(); i++) {
                    fieldIds += messageGaherFieldList.get(i).fieldId + ",";
                }
                // The detail object is passed along so the same instance is rendered once the
                // field values arrive.
                submitGatherFields(fieldIds, wfId, gatherDetailResult.pmInsId, data);
            } else {
                onDataLoaded(data);
            }
        } else {
            loadDetailByPmInsId(pmInsId);
        }
    }

    private void submitGatherFields(String fieldIds, String wfId, String pmInsId, DictMainDetailResult detail) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("messageGaherFieldList", fieldIds);
        map1.put("workId", wfId);
        map1.put("pmInsId", pmInsId);
        map1.put("type", "draft");
        map1.put("source", "MOBILE");
        map1.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> mutableMap = new HashMap<>();
        mutableMap.put("appCode", "dict");
        mutableMap.put("kv", map1);
        ApiClient.getTokenApi().getDictXZMessageDetail("messageGaherFieldValue$api$getFieldValueList", mutableMap)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new rx.functions.b_2() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<Object> result) {
                        hideLoading();
                        Object data = result.data;
                        // Replaces any earlier field values wholesale. It does not merge.
                        DictDetailActivity.this.gatherFieldValues = DictDetailActivity.convertToMap(data);
                        onDataLoaded(detail);

                    }
                }, new rx.functions.b_2() {
                    @Override
                    public void call(Object o) {
                        onFailure((Throwable) o);
                    }

                    public void onFailure(Throwable e) {
                        handleError(e);
                    }
                });
    }
    /**
     * Converts any object to a flat map by round-tripping it through Gson JSON and org.json.
     * Nested values come back as org.json types (JSONObject, JSONArray, JSONObject.NULL), not as
     * Maps or Lists. A null input serializes to "null", and an array or a primitive is not a JSON
     * object. Both cases make the parse throw, and the method returns an empty map instead of
     * failing.
     */
    public static Map<String, Object> convertToMap(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }
    /**
     * Loads the type-specific form by pmInsId. XZ and any unlisted type start no request here, so
     * for them nothing on this path hides the loading view or renders data.
     */
    private void loadDetailByPmInsId(String pmInsId) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("pmInsId", pmInsId);
        map1.put("source", "MOBILE");
        map1.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> mutableMap = new HashMap<>();
        mutableMap.put("appCode", "dict");
        mutableMap.put("kv", map1);
        if ("XC".equals(dictType) || "XB".equals(dictType)) {
            ApiClient.getTokenApi().getDictXCDetail("support$api$getSupportByPmInsId",mutableMap)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXCFromDateResult> dictXCFromDateResultNCResult) {
                            // The XC/XB path only stores xcDetail and reloads the theme. It
                            // neither hides the loading view nor calls onDataLoaded here.
                            DictDetailActivity.this.loadThemeBackground();
                            DictDetailActivity.this.xcDetail = dictXCFromDateResultNCResult.data;
                        }
                    }, new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        } else if ("XE".equals(dictType)) {
            ApiClient.getTokenApi().getDictXEDetail("decision$api$getDecisionByPmInsId",mutableMap)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXEFromDataResult> dictXEFromDataResultNCResult) {
                            DictDetailActivity.this.xeDetail = dictXEFromDataResultNCResult.data;
                            //查询当前工作项的名称与处理人
                            if (editMode == 0) {
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("id", DictDetailActivity.this.wfId);
                                map1.put("source", "MOBILE");
                                map1.put("currentUserCode", AppState.getEncryptedUserId());
                                HashMap<String, Object> mutableMap = new HashMap<>();
                                mutableMap.put("appCode", "dict");
                                mutableMap.put("kv", map1);
                                ApiClient.getTokenApi()
                                        .getDictXFCHLocation("wfWorkItemModel$api$findById", mutableMap)
                                        .b(rx.c.a_2.c())
                                        .a(rx.android.b.a_2.a())
                                        .a(new rx.functions.b_2() {
                                            @Override
                                            public void call(Object o) {
                                                onResult((NCResult) o);
                                            }

                                            public void onResult(NCResult<DictXFCHLocation> dictXFCHLocationNCResult) {
                                                DictXFCHLocation dictXFCHLocation = dictXFCHLocationNCResult.data;
                                                if (dictXFCHLocation != null) {
                                                    // Node name and handler are updated together, and
                                                    // only when a node name is present. The handler is
                                                    // copied as-is, even when null. With no data they
                                                    // keep their initial empty strings.
                                                    if (dictXFCHLocation.workItemName != null) {
                                                        approvalSts = dictXFCHLocation.workItemName;
                                                        receiveApprovalName = dictXFCHLocation.participantName;
                                                    }
                                                }
                                                loadThemeBackground();
                                            }
                                        }, new rx.functions.b_2() {
                                            @Override
                                            public void call(Object o) {
                                                onFailure((Throwable) o);
                                            }

                                            public void onFailure(Throwable e) {
                                                handleError(e);
                                            }
                                        });
                            } else {
                                scrollToTop();
                            }
                        }
                    }, new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        } else if ("XF".equals(dictType)) {
            ApiClient.getTokenApi().getDictXFDetail("decisionMaking$api$getDecisionMakingByPmInsId",mutableMap)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXFFromDataResult> dictXFFromDataResultNCResult) {
                            DictDetailActivity.this.xfDetail = dictXFFromDataResultNCResult.data;
                            //查询当前工作项的名称与处理人
                            if (editMode == 0) {
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("id", DictDetailActivity.this.wfId);
                                map1.put("source", "MOBILE");
                                map1.put("currentUserCode", AppState.getEncryptedUserId());
                                HashMap<String, Object> mutableMap = new HashMap<>();
                                mutableMap.put("appCode", "dict");
                                mutableMap.put("kv", map1);
                                ApiClient.getTokenApi()
                                        .getDictXFCHLocation("wfWorkItemModel$api$findById", mutableMap)
                                        .b(rx.c.a_2.c())
                                        .a(rx.android.b.a_2.a())
                                        .a(new rx.functions.b_2() {
                                            @Override
                                            public void call(Object o) {
                                                onResult((NCResult) o);
                                            }

                                            public void onResult(NCResult<DictXFCHLocation> dictXFCHLocationNCResult) {
                                                // XF hides the loading view once the work item
                                                // lookup returns. The XE lookup above does not.
                                                hideLoading();
                                                DictXFCHLocation dictXFCHLocation = dictXFCHLocationNCResult.data;
                                                if (dictXFCHLocation != null) {
                                                    if (dictXFCHLocation.workItemName != null) {
                                                        approvalSts = dictXFCHLocation.workItemName;
                                                        receiveApprovalName = dictXFCHLocation.participantName;
                                                    }
                                                }
                                                loadThemeBackground();
                                            }
                                        }, new rx.functions.b_2() {
                                            @Override
                                            public void call(Object o) {
                                                onFailure((Throwable) o);
                                            }

                                            public void onFailure(Throwable e) {
                                                handleError(e);
                                            }
                                        });
                            } else {
                                scrollToTop();
                            }
                        }
                    }, new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        } else if ("XG".equals(dictType)) {
            ApiClient.getTokenApi().getDictXGDetail("integrated$api$getIntegratedByPmInsId",mutableMap)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXGFromDataResult> dictXGFromDataResultNCResult) {
                            hideLoading();
                            DictDetailActivity.this.xgDetail = dictXGFromDataResultNCResult.data;
                            DictDetailActivity self = DictDetailActivity.this;
                            // XG renders from detailResult, which the first request filled in.
                            // xgDetail only has to be stored before this call.
                            self.onDataLoaded(self.detailResult);
                        }
                    }, new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        } else if (!"XZ".equals(dictType) && "XH".equals(dictType)) {//伙伴类

            ApiClient.getTokenApi().getDictXHDetail("partnerSelection$api$getPartnerSelectionByPmInsId",mutableMap)
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXHFromDataResult> dictXHFromDataResultNCResult) {
                            hideLoading();
                            DictDetailActivity.this.xhDetail = dictXHFromDataResultNCResult.data;
                            DictDetailActivity self = DictDetailActivity.this;
                            // XH renders the same way as XG, from detailResult, once xhDetail has
                            // been stored.
                            self.onDataLoaded(self.detailResult);
                        }
                    }, new rx.functions.b_2() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        }

    }

}
