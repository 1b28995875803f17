package moa.simbest.ha.chinamobile.com.maip.network.api;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzHistoryData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.UserSuggesResultData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.YhpcResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.login.ShowFlageBean;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.WGGZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmPaymentDecision;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.YCaddDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEPingguResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpJFWHDetaResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpOutName;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpYWDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UrmpFeedBackResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadNetModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.WbfwwListResult;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.WbfwwSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.WbfwwUserInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaArchiveContextResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaArchiveDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaArchiveOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaAttachResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaBorrorowDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaListResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaMyList2Result;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaMyListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgHeBingDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgListResultData;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgProcessIns;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.DictItem;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YWZDDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YWZDPurchaseDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YwzdNameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxBgcsDetail;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxDetail;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxFromDetail;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxListResult;
import moa.simbest.ha.chinamobile.com.maip.model.yzgk.YzgkDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzListResult;
import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbHistoryData;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbListResultData;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbNumberData;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbOrgData;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZGJSGXListResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjFirstData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjGjjgTodoData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJBGDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJBGNewDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJCUKJListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJCXKJResultId;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjTZSData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjWzZgListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZGWZFromData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZawzqkDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgwzListData;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 接口主要地址：action/openapi/bps/common/transmit/{path}
 */
public interface ETokenApi {

    /**
     * 获取用户信息
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BPSUserInfoBean>> getUserInfo(@Path("path")String api , @Body Map<String, Object> params);

    /**
     * 获取通讯录里用户信息列表
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WbfwwUserInfoResult>> getUserInfoList(@Path("path")String api , @Body Map<String, Object> params);

    /**
     * Goes through the shared transmit route, but the server data is parsed as NCResult around
     * ZxsjTZSData.DataDTO. getZXSJTZSDetail reads the same route as a bare ZxsjTZSData, so the api
     * value picks which shape the caller must use. Retrofit encodes the path value by default, so
     * a value with a slash is sent as one escaped segment, not as nested path segments.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjTZSData.DataDTO>> getZXSJTZSDetail2(@Path("path")String api , @Body Map<String, Object> params);

    /**
     * 用户座签信息接口
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<UserSuggesResultData>>> getUserSugges(@Path("path")String api , @Body Map<String, Object> params);

    /**
     * 通用-问卷的接口
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ShowFlageBean>> getWenJuanDetail(@Path("path")String api , @Body Map<String, Object> params);

    /**
     * 通用-网管告警流程的接口
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WGGZDetailResult>> getWGGZDetail(@Path("path")String api , @Body Map<String, Object> params);

    /**
     * 通知公告列表信息
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WbfwwListResult>> getWbfwwTodoList(@Path("path")String api , @Body Map<String, Object> params);
    /**
     * 通知公告详情信息
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getWbfwwDetail(@Path("path")String api , @Body Map<String, Object> params);
    /**
     * 通知公告审批流
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<WbfwwSuggResult>>> getWbfwwProcessHistory(@Path("path")String api , @Body Map<String, Object> params);
    /**
     * 工作量模块列表信息
     */
    @POST("action/openapi/{path}/getWorkLoad/public")
    Observable<WorkLoadNetModel> getWorkLoadList(@Path("path") String api, @Body Map<String, String> params);

    /**
     * 工作量模块详细列表信息
     */
    @POST("action/openapi/{path}/queryModel/public")
    Observable<WorkLoadNetModel> getWorkLoadDetails(@Path("path") String api, @Body Map<String, Integer> params);

    /**
     * 工作量模块详细统计信息
     */
    @POST("action/openapi/{path}/queryBase/public")
    Observable<WorkLoadNetModel> getWorkLoadDatas(@Path("path") String api, @Body Map<String,String> params);

    /**
     * 重点工作督办待办列表
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdgzdbListResultData>> getZdgzdbList(@Path("path") String api, @Body Map<String, Object> params);
    /**
     * 重点工作督办详情
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdgzdbDetailData>> getZdgzdbDetail(@Path("path") String api, @Body Map<String, Object> params);
    /**
     * 重点工作督办数据
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdgzdbNumberData>> getZdgzdbNumberDetail(@Path("path") String api, @Body Map<String, Object> params);
    /**
     * 重点工作督办列表的工单查看历史
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZdgzdbHistoryData>>> getZdgzdbHistoryData(@Path("path") String api, @Body Map<String, Object> params);
    /**
     * 重点工作督办列表的工单下发部门设置
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZdgzdbOrgData>>> getZdgzdbOrgData(@Path("path") String api, @Body Map<String, Object> params);

    //国际数据资源(URMP)模块相关接口
    /**
     *获取通用流程申请页面的部门调研列表的数据接口
     *@param map
     */
    @POST("action/openapi/{path}/queryLogicDictionaryInfos/public")
    Observable<UrmpOutName> getUrmpOutNameList(@Path("path") String api, @Body Map<String, Object> map);
    /**
     *获取通用流程申请页面的部门调研详情的数据接口
     *@param map
     */
    @POST("action/openapi/{path}/auditFrom/go")
    Observable<AttachmentModel<UrmpYWDetailResult>> getUrmpYWDetail(@Path("path") String api, @Body Map<String, Object> map);
    /**
     *通用流程提交
     *@param map
     */
    @POST("action/openapi/{path}/startSubmitProcess/go")
    Observable<Object> getUrmpYWSubmit(@Path("path") String api, @Body Map<String, Object> map);
    /**
     *获取通用流程申请页面的集团业务详情的数据接口
     *@param map
     */
    @POST("action/openapi/{path}/auditFrom/throughWH")
    Observable<AttachmentModel<UrmpJFWHDetaResult>> getUrmpJFWHetail(@Path("path") String api, @Body Map<String, Object> map);
    /**
     *获取通用流程申请页面的集团业务提交的数据接口
     *@param map
     */
    @POST("action/openapi/{path}/startSubmitProcess/group")
    Observable<Object> getUrmpJTparentSubmit(@Path("path") String api, @Body Map<String, Object> map);
    /**
     *获取数据质量申请页面的详情数据接口
     *@param map
     */
    @POST("action/openapi/urmpdq/auditFrom/trade")
    Observable<AttachmentModel<UrmpDQDetail>> getUrmp_DQDetail(@Body Map<String, Object> map);
    /**
     *获取数据质量申请页面的评估详情数据列表的数据接口
     *@param map
     */
    @POST("action/openapi/urmpdq/queryByProcessInstanceId/public")
    Observable<UrmpDPEPingguResult> getUrmp_DQPingguList(@Body Map<String, Object> map);
    /**
     *获取数据质量申请页面的详情数据质量问题反馈详情的数据接口
     *@param map
     */
    @POST("action/openapi/urmpdq/getFeedbackById/trade")
    Observable<UrmpFeedBackResult> getUrmp_FeedBackList(@Body Map<String, Object> map);

    /**
     *任务追踪模块的相关接口:
     */
    /**
     *获取任务追踪申请页面的任务列表的数据接口
     *@param map
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YWZDDetailResult>> getYWZDDetail(@Path("path") String api, @Body Map<String, Object> map);
    /**
     *获取任务追踪申请页面的任务列表的数据接口
     *@param map
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictItem>>> getYWZDDict(@Path("path") String api, @Body Map<String, Object> map);
    /**
     *获取任务追踪申请页面的下拉选项的数据接口
     *@param map
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<YwzdNameValueBean>>> getYWZDOptionArrayData(@Path("path") String api, @Body Map<String, Object> map);
    /**
     *获取任务追踪申请页面的选择的流程详情状态的详情接口
     *@param map
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YWZDPurchaseDetailResult>> getYWZDPurcharseDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 考勤问题模块的一些接口:
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjZawzqkDetailData>> getZXSJZgweqkDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 协调会模块的一些接口:
     */
    //申请模块的操作
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YzzxgzListResult>> getYzzxgzTodoList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The work list and the form detail below both decode into ZGJSGXListResult, so the form data
     * must fit the list model's fields.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZGJSGXListResult>> getZGJSGXWorkList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Same response type as getZGJSGXWorkList; only the api value sent in the path tells the two
     * calls apart.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZGJSGXListResult>> getZSJSGXFormDetail(@Path("path") String api, @Body Map<String, Object> map);

    //交流反馈
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZgjsgxSuggestResult>>> getZSJSGXSMags(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The opinion list is decoded as a JSON array inside NCResult; a single object in its place
     * fails to parse.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<YzzxgzOpinionResult>>> getYzzxgzDecisions(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The detail is a single object inside NCResult, while getYzzxgzSugg below expects an array
     * for its feedback.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YzzxgzDetailResult>> getYzzxgzDetail(@Path("path") String api, @Body Map<String, Object> map);
    //交流反馈
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<YzzxgzSuggResult>>> getYzzxgzSugg(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 预约特政席模块的一些接口:
     */
    //流程1的申请单
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YytzxListResult>> getYytzxTodoList(@Path("path") String api, @Body Map<String, Object> map);
    //流程1的表单
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YytzxDetail>> getYytzxDetail(@Path("path") String api, @Body Map<String, Object> map);
    //流程1的审批历史
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<BtdzHistoryData.ApprovalBean>>> getYytzxHistoryDetail(@Path("path") String api, @Body Map<String, Object> map);
    //变更表单
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YytzxBgcsDetail>> getYytzxBgcsDetail(@Path("path") String api, @Body Map<String, Object> map);
    //流程2的申请单
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YytzxFromDetail>> getYytzxFromDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 局部整治模块的一些接口:
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZxsjZGWZFromData>>> getZGWZFromData(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Old and new rectification lists use different models on the same route. Keep each api value
     * paired with its matching method.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjWzZgListData>> getWzZgList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * This is the newer list shape, ZxsjzgwzListData, next to ZxsjWzZgListData above.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjzgwzListData>> getWzZgnewList(@Path("path") String api, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjGjjgTodoData>> getZXSJGjjgTodoDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 现场事件模块的一些接口:
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJCUKJListData>> getZXSJCSKJListData(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Returns the ids for the site event query, wrapped in NCResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJCXKJResultId>> getZXSJCSKJIds(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Not wrapped in NCResult. ZxsjFirstData is parsed from the top-level body, unlike
     * getZXSJFormDetail2, which reads only its DataDTO inside the wrapper.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjFirstData> getZXSJFormDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Wrapped variant of getZXSJFormDetail. The result field carries ZxsjFirstData.DataDTO
     * directly.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjFirstData.DataDTO>> getZXSJFormDetail2(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The report detail is parsed unwrapped. getZXSJSJBGDetail2 uses the newer model inside
     * NCResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjSJBGDetailData> getZXSJSJBGDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Newer report model, ZxsjSJBGNewDetailData, read through NCResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJBGNewDetailData>> getZXSJSJBGDetail2(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Unwrapped notice data. The wrapped form is getZXSJTZSDetail2 near the top.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjTZSData> getZXSJTZSDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 日常考勤模块的一些接口:
     *
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YhpcResultListData>> getYhpcList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Shares the transmit route with the attendance list above. The response is a single
     * YzgkDetailData object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YzgkDetailData>> getYzgkDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * WSDA电子档案模块的一些接口:
     *
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WsdaListResult>> getWsdaTodoList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The archive form detail is a single object. Opinions and attachments come from separate
     * calls below.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WsdaArchiveDetailResult>> getWsdaArchiveFormDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Opinions arrive as an array inside NCResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<WsdaArchiveOpinionResult>>> getWsdaArchiveOpinion(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Attachments arrive as an array inside NCResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<WsdaAttachResult>>> getWsdaArchiveAttach(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Archive body content, separate from the form detail call.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WsdaArchiveContextResult>> getWsdaArchiveContext(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Audit users are decoded as a list of string-to-string maps, not a model. Callers read fields
     * by key, and any value that is not a string fails to decode.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Map<String, String>>>> getWsdaArchiveAuditUser(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Borrow detail is a single object wrapped in NCResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WsdaBorrorowDetailResult>> getWsdaBorrorowDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The first "my list" form is a plain array.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<WsdaMyListResult>>> getWsdaMyList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The second "my list" form is an object, WsdaMyList2Result, so the two calls are not
     * interchangeable.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WsdaMyList2Result>> getWsdaMyList2(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 绩效考核评估模块的一些接口:
     */
//绩效考核评估模块的待办列表接口
@POST("action/openapi/bps/common/transmit/{path}")
Observable<NCResult<YdjxpgListResultData>> getYdjxpgListData(@Path("path") String api, @Body Map<String, Object> map);
    //绩效考核评估模块的数据列表接口
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<YdjxpgDetailData> getYdjxpgDetailData(@Path("path") String api, @Body Map<String, Object> map);
    //绩效考核评估模块的数据历史流程列表接口
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<YdjxpgHeBingDetailData> getYdjxpgHeBingDetailData(@Path("path") String api, @Body Map<String, Object> map);
    //绩效考核评估模块的数据历史流程信息列表接口
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YdjxpgProcessIns>> getYdjxpgProcessInsDetailData(@Path("path") String api, @Body Map<String, Object> map);
    //绩效考核评估模块的数据意见下拉数据的列表接口
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<YdjxpgOpnionBean>>> getYdjxpgOpnion(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 采购付款店侧模块的接口:
     */
    @POST("action/openapi/pmscm/queryInfo/ycryadd")
    Observable<YCaddDetail> getYCaddDetail(@Body Map<String, Object> map);

    @POST("action/openapi/pmscm/getAuditUsers/ycryadd")
    Observable<PmscmPaymentDecision> getYCaddDecision(@Body Map<String, Object> map);


}
