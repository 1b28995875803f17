package moa.simbest.ha.chinamobile.com.maip.network.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTodoResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskTravelDayResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.TroubleReportResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.TopPicResult;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanQueryDetail;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.StaffRemoteDetail;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailPinglunData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscHomeData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscListResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyFavoriteListData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyLikeListData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyPinglunListData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscMyUpdataListData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.TaxDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpCADetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpCAInfoDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpCatalog;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEPingguResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDqSubmitAllData;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpFBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpJTParentDetaResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpRQCosmicData;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpUIUEFromData;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinChooseBudget;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinChooseBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail2;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.it.UrmpItDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughFeedBack;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeDetail;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YWZDDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.SjbgSxmxFromData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSendProjectListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSubmitProjectMainData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjTodoNumResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * moa主应用Api接口
 *
 */
public interface ETokenApi {

    /**
     * 获取信息发布列表
     *
     * @param params
     */
    @POST("action/openapi/news/newsImage/getTopNews")
    Observable<TopPicResult> getTopNews(@QueryMap Map<String, String> params);

    /**
     * 公共接口 获取Token
     *
     * @param code
     */
    @POST("action/openapi/bps/common/getToken")
    Observable<String> getToken(@Query("appCode") String code);

    /**
     * 公共接口 POST
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscListResult>> getSpscTodoList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * Every transmit method shares this URL template and differs only in the response type, so the
     * caller's path segment picks the backend operation. A path whose reply doesn't match the
     * declared type fails at JSON conversion, not at the request. Retrofit URL-encodes the path
     * value by default, so a value containing "/" is sent as one encoded segment, not several.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscHomeData>> getSpscHomeList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * Same transmit template as above. Only the declared NCResult payload type tells these methods
     * apart, so renaming or merging them changes how the response body is parsed.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscDetailData>> getSpscDetailList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is declared as Object, so Gson-style converters hand back generic maps and lists
     * rather than a typed model. Callers must cast or re-parse the data themselves.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getSpscDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is a JSON array. A reply whose data is an object rather than an array fails
     * conversion and reaches the subscriber as an error.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SpscSuggResult>>> getSpscProcessHistory(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscDetailPinglunData>> getSpscPinglunlList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The result is the nested content type of the comment-list model, for replies that return a
     * single item instead of the whole list.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscDetailPinglunData.ContentDTO>> getSpscPinglunData(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscMyFavoriteListData>> getSpscFavoriteList(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscMyLikeListData>> getSpscLikeList(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscMyPinglunListData>> getSpscMyPinglunList(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscMyUpdataListData>> getSpscUpdataList(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<TaxDetailResult>> getTaxDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NameValueBean>>> getTaxOptionArrayData(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * Values are typed as String, so the reply's data must be a flat object of string-convertible
     * values.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Map<String, String>>> getTaxCreateInfo(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The data field is read as a plain string.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<String>> getTicketMoa(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * This reuses the client bean nested in the tax detail model, so changes to that nested class
     * affect this call too.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<TaxDetailResult.TaxInvoiceClientsBean>> getTaxClient(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YWZDDetailResult>> getTreatType(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The data field must be a JSON boolean. A reply without data gives a null Boolean, which
     * fails if unboxed.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Boolean>> getTitleCanUseData(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NAskTravelDayResult>> getTravelDay(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjTodoNumResult>> getTodoNum(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * This shares its return type with getSubmitProjectList, so both paths must return the same
     * list element shape.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZxsjSendProjectListData.ContentDTO>>> getSubmitProjectTodoList(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZxsjSendProjectListData.ContentDTO>>> getSubmitProjectList(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSubmitProjectMainData>> getSubmitProjectMain(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SjbgSxmxFromData>>> getSxmxFromData(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The "$" characters are literal parts of the fixed URL, not template markers. Only {name}
     * segments are substituted by Retrofit.
     */
    @POST("action/openapi/wlgj/transmit/troubleReportForm$api$getOrgAndUser")
    Observable<NCResult<List<NCPeopleAll>>> getTroubleReportPeople(@Body Map<String, Object> objectMap);

    @POST("action/openapi/wlgj/transmit/troubleReportForm$api$getFormDetail")
    Observable<NCResult<TroubleReportResult>> getTroubleReportDetail(@Body Map<String, Object> objectMap);

    @POST("action/openapi/wlgj/transmit/troubleReportForm$api$getDecisions")
    Observable<NCResult<List<NCOpnionBean>>> getTroubleReportOpnion(@Body Map<String, Object> objectMap);

    @POST("action/openapi/pmscm/queryInfo/staffRemote")
    Observable<StaffRemoteDetail> getStaffRemoteDetail(@Body Map<String, Object> map);

    /**
     * No body is sent. The reply is parsed into an untyped HashMap, so numbers and nested objects
     * come back in the converter's generic forms.
     */
    @POST("action/openapi/sysconfig/query")
    Observable<HashMap<String, Object>> getSysCfg();

    /**
     * The first path segment is caller-supplied here, unlike the transmit calls. One method
     * therefore serves every backend module that exposes auditFrom/wri.
     */
    @POST("action/openapi/{path}/auditFrom/wri")
    Observable<AttachmentModel<UrmpCADetailResult>> getUrmpCADetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * Submit calls return Object, so the client makes no assumption about the reply's shape beyond
     * valid JSON.
     */
    @POST("action/openapi/{path}/startSubmitProcess/wri")
    Observable<Object> getUrmpCASubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/{path}/queryDemandBasic/public")
    Observable<UrmpCAInfoDetailResult> getUrmpCAInfoDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * As with the other startSubmitProcess calls, the trailing segment fixes the process kind and
     * the path variable selects the module.
     */
    @POST("action/openapi/{path}/startSubmitProcess/dpe")
    Observable<Object> getUrmpDPESubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/{path}/queryByProcessInstanceId/public")
    Observable<UrmpDPEPingguResult> getUrmpDPEPingguList(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/{path}/auditFrom/dpe")
    Observable<AttachmentModel<UrmpDPEDetailResult>> getUrmpDPEDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * This and getUrmpDPEOptionList2 share a return type but hit different dictionary endpoints,
     * so callers choose the source by method.
     */
    @POST("action/openapi/{path}/queryLogicDictionaryInfos/public")
    Observable<UrmpDPEOptionResult> getUrmpDPEOptionList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The same option result type is used for the plain dictionary query.
     */
    @POST("action/openapi/{path}/queryDictionaryInfos/public")
    Observable<UrmpDPEOptionResult> getUrmpDPEOptionList2(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/{path}/auditFrom/group")
    Observable<AttachmentModel<UrmpJTParentDetaResult>> getUrmpGroupDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/{path}/auditFrom/release")
    Observable<AttachmentModel<UrmpFBDetailResult>> getUrmpFBDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/{path}/startSubmitProcess/release")
    Observable<Object> getUrmpFBSubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The reply is a bare JSON array with no NCResult or AttachmentModel wrapper.
     */
    @POST("action/openapi/hqdoc/getGroupList")
    Observable<List<NDOCTodoResult>> getToWorkList(@Body Map<String, Object> map);

    @POST("action/openapi/{path}/auditFrom/foreignXt")
    Observable<AttachmentModel<UrmpItDetailResult>> getUrmpITDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    @POST("action/openapi/{path}/startSubmitProcess/foreignXt")
    Observable<Object> getUrmpITSubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The throughWH process kind is distinct from the through submit declared further down.
     */
    @POST("action/openapi/{path}/startSubmitProcess/throughWH")
    Observable<Object> getUrmpJFWHSubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * 公共接口 获取URMP动态用户树
     *
     * @param map 参数Map
     */
    @POST("action/openapi/urmp/getFirstDynamicUserTree/public")
    Observable<UrmpDynamicUserTree> getURMP_public_FirstDynamicUserTree(@Body Map<String, String> map);

    /**
     * 公共接口 获取第一个用户树
     *
     * @param map 参数Map
     */
    @POST("action/openapi/{path}/getFirstDynamicUserTree2/public")
    Observable<UrmpDynamicUserTree> getURMP_public_FirstDynamicUserTree2(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 公共接口获取协议名称
     *
     * @param map 参数Map
     */
    @POST("action/openapi/{path}/queryContrac/public")
    Observable<UrmpContract> getURMP_public_queryContrac(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 公共接口 获取决策树
     *
     * @param map 参数Map
     */
    @POST("action/openapi/{path}/getMatchDecisionTree/public")
    Observable<List<UrmpMatchDecisionTree>> getURMP_public_MatchDecisionTree(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 公共接口 获取流程类型
     *
     * @param map 参数Map
     */
    @POST("action/openapi/{path}/queryCatalogs/public")
    Observable<UrmpCatalog> getURMP_public_queryCatalogs(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 公共接口 获取URMP动态用户树
     *
     * @param map 参数Map
     */
    @POST("action/openapi/{path}/getChoseDynamicUserTree/public")
    Observable<UrmpDynamicUserTree> getURMP_public_choseDynamicUserTree(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 公共接口 获取处理人
     *
     * @param map 参数Map
     */
    @POST("action/openapi/{path}/getMatchDecision/public")
    Observable<UrmpPreNext> getURMP_public_getMatchDecision(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 贸易类 发起流程
     */
    @POST("action/openapi/urmpdq/startSubmitProcess/trade")
    Observable<String> getURMP_DQ_trade_startSubmitProcess(@Body Map<String, Object> map);

    /**
     * 贸易类 待办列表
     */
    @POST("action/openapi/urmpdq/queryMyTask/public")
    Observable<UrmpHome> getURMP_DQ_public_queryMyTask(@Body Map<String, Object> map);

    /**
     * 贸易类 已办列表
     */
    @POST("action/openapi/urmpdq/queryMyJoin/public")
    Observable<UrmpHome> getURMP_DQ_public_queryMyJoin(@Body Map<String, Object> map);

    /**
     * 贸易类 发起提交
     */
    @POST("action/openapi/urmpdq/getNextUser/trade")
    Observable<List<UrmpDqSubmitAllData>> getURMP_DQ_gotoAll_submint(@Body Map<String, Object> map);

    /**
     * 贸易类 公共接口 获取所有流程类型
     *
     * @param map 参数map
     */
    @POST("action/openapi/urmpdq/queryCatalogs/public")
    Observable<UrmpCatalog> getURMP_DQ_public_queryCatalogs(@Body Map<String, String> map);

    /**
     * 贸易类 公共接口 获取第一个用户树
     *
     * @param map 参数map
     */
    @POST("action/openapi/urmpdq/getFirstDynamicUserTree2/public")
    Observable<UrmpDynamicUserTree> getURMP_DQ_public_FirstDynamicUserTree2(@Body Map<String, String> map);

    /**
     * 贸易类 公共接口 获取处理人
     *
     * @param map 参数map
     */
    @POST("action/openapi/urmpdq/getMatchDecision/public")
    Observable<UrmpPreNext> getURMP_DQ_public_getMatchDecision(@Body Map<String, String> map);

    /**
     * 贸易类 公共接口 获取决策树
     *
     * @param map 参数map
     */
    @POST("action/openapi/urmpdq/getMatchDecisionTree/public")
    Observable<List<UrmpMatchDecisionTree>> getURMP_DQ_public_MatchDecisionTree(@Body Map<String, String> map);

    /**
     * 贸易类 公共接口 获取下一用户树
     *
     * @param map 参数map
     */
    @POST("action/openapi/urmpdq/getChoseDynamicUserTree/public")
    Observable<UrmpDynamicUserTree> getURMP_DQ_public_choseDynamicUserTree(@Body Map<String, String> map);

    /**
     * 贸易类 公共接口 提交
     *
     * @param map 参数map
     */
    @POST("action/openapi/urmpdq/saveSubmitTask/trade")
    Observable<UrmpHome> getURMP_DQ_public_gotoup(@Body Map<String, Object> map);

    /**
     * 贸易类 权限查询
     */
    @POST("action/openapi/urmpdq/getProcessTaskBatch/trade")
    Observable<List<String>> getURMP_DQ_quanxian(@Body Map<String, Object> map);

    /**
     * 贸易类 发起查询
     *
     * @param map 参数map
     */
    @POST("action/openapi/{path}/auditFrom/trade")
    Observable<AttachmentModel<TradeDetail>> getURMP_trade_auditFrom(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 贸易类 发起流程
     */
    @POST("action/openapi/{path}/startSubmitProcess/trade")
    Observable<String> getURMP_trade_startSubmitProcess(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * 关系类 赋码发起
     */
    @POST("action/openapi/{path}/startSubmitProcess/guanxin")
    Observable<String> getURMP_guanxin_startSubmitProcess(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * 待办查询
     */
    @POST("action/openapi/{path}/queryMyTask/public")
    Observable<UrmpHome> getURMP_public_queryMyTask(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * 关系类 查询接口
     */
    @POST("action/openapi/urmp/{choose}/guanxin/{UserCode}")
    Observable<Object> getURMP_guanxin_choose_query(@Path("choose") String choose, @Path("UserCode") String UserCode, @Body Map<String, String> map);


    /**
     * 关系类 预算查询
     */
    @POST("action/openapi/{path}/queryBudget/guanxin")
    Observable<GuanxinChooseBudget> getURMP_guanxin_queryBudget(
            @Path("path") String path, @Body Map<String, String> map);

    /**
     * 关系类 产品组查询
     */
    @POST("action/openapi/{path}/queryProductGroup/guanxin")
    Observable<GuanxinChooseBusiness> getURMP_guanxin_queryProductGroup(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 关系类 草稿箱 删除
     */
    @POST("action/openapi/urmp/deleteByTaskId/guanxin/{UserCode}")
    Observable<PlanQueryDetail> getURMP_guanxin_deleteByTaskId(@Path("UserCode") String UserCode, @Body Map<String, String> map);

    /**
     * 关系类 UIUE工作量申请
     */
    @POST("action/openapi/{path}/getWorkLoad/public")
    Observable<UrmpUIUEFromData> getURMP_guanxin_UIUE(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 关系类 工作量查询
     */
    @POST("action/openapi/{path}/getWorkLoad/public")
    Observable<UrmpRQCosmicData> getURMP_guanxin_cosmic(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 关系类 发起查询
     */
    @POST("action/openapi/{path}/auditFrom/guanxin")
    Observable<AttachmentModel<GuanxinDetail>> getURMP_guanxin_auditFrom(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 关系类 发起查询
     */
    @POST("action/openapi/{path}/auditFrom/guanxin")
    Observable<AttachmentModel<GuanxinDetail2>> getURMP_guanxin_auditFrom2(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 统一支撑 发起流程
     *
     * @param map
     */
    @POST("action/openapi/{path}/startSubmitProcess/through")
    Observable<String> getURMP_through_startSubmitProcess(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * 统一支撑发起查询
     *
     * @param map 参数map
     */
    @POST("action/openapi/{path}/auditFrom/through")
    Observable<AttachmentModel<ThroughDetail>> getURMP_through_auditFrom(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 统一支撑 删除
     *
     * @param map 参数map
     */
    @POST("action/openapi/urmp/deleteByBusinessId/through")
    Observable<ThroughDetail> getURMP_through_deleteByBusinessId(@Body Map<String, String> map);

    /**
     * 统一支撑详情回单查询-查询已办流程中待回单
     *
     * @param map 参数map
     */
    @POST("action/openapi/{path}/getFeedbackById/through")
    Observable<AttachmentModel<ThroughFeedBack>> getURMP_through_getFeedbackById(@Path("path") String path, @Body Map<String, String> map);

    /**
     * 统一支撑回单
     *
     * @param map 参数map
     */
    @POST("action/openapi/{path}/createFeedback/through")
    Observable<Object> getURMP_through_createFeedback(@Path("path") String path, @Body Map<String, Object> map);

}
