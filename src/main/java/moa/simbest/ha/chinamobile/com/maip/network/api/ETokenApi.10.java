package moa.simbest.ha.chinamobile.com.maip.network.api;

import com.google.gson.JsonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DcdbGroupPersonResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiListData;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.UploadPicResult;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZSubmitResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMGroupResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsZhanyongList;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.SubmitModel;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentSubmitResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmPaymentDecision;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.WeekloadDetail;
import moa.simbest.ha.chinamobile.com.maip.model.unifyproxy.UnifyproxyAgentUser;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadNetModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpdqHetongListData;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpdqYusuanListData;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.CondolenceMoneyResult;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.CondolenceThingResult;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.DrinkListData;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.InventoryData;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbPersonData;
import moa.simbest.ha.chinamobile.com.maip.model.zdgzdb.ZdgzdbProblemData;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbFromCodeResult;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbHistory;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbListResultData;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zhuanli.ZhuanLiDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjDrawNumber;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjJinduData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMainListName;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMainTodoListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMyWorkListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjWzZgListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZGWZnewDetail;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgJwzDetail;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgJwzListData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit service interface. Every method is a POST whose response is delivered as an RxJava 1
 * Observable, so nothing is sent until the caller subscribes. The converter registered on the
 * Retrofit instance turns each map into the request body, and it must be able to produce the
 * declared return types, including String, JsonNull and raw Object.
 */
public interface ETokenApi {

    /**
     * Most methods share this one generic relay endpoint and differ only in the path segment and
     * the expected result type. The caller's path value picks the backend operation, so a wrong
     * path still reaches the server but is parsed into the wrong model. The value is URL-encoded
     * by default, so a slash inside it does not add a path level.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZdgzdbPersonData>>> getZdgzdbPersonData(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdgzdbProblemData>> getZdgzdbProblemDetail(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdsxdbDetailData>> getZdsxdbDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Same relay endpoint as its neighbours, but the result is not wrapped in NCResult. The model
     * has to match whatever envelope this particular operation returns.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZdsxdbFromCodeResult> getZdsxdbFromCode(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdsxdbHistory>> getZdsxdbHistory(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdsxdbListResultData>> getZdsxdbList(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZdsxdbSuggestResult>>> getZdsxdbMags(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * 职工问政详情
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjWzZgListData.ContentDTO>> getZgWzDetail(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjZGWZnewDetail>> getZgWzNewDetail(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NmimsZhanyongList>>> getZhanyongListResult(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZhuanLiDetailResult>> getZhuanLiDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * 申请资质列表接口
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictZizhiListData>> getZizhiListDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Unwrapped result type. Keep it unwrapped unless the backend response shape changes.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjDrawNumber> getZsxjDrawNumber(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjJinduData>> getZxsjJinduData(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * 专项数据
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjMainTodoListData> getZxsjMainList(@Path("path") String path, @Body Map<String, Object> maps);

    //取名字
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjMainListName> getZxsjMainListName(@Path("path") String path, @Body Map<String, Object> maps);

    //获取我的工作数据
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjMyWorkListData>> getZxsjMyWorkList(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is a list of lists, so the outer list groups the group entries. An empty outer
     * list means no groups were returned.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<List<HMGroupResult.groupData>>>> getZxsjPeople(@Path("path") String path,
            @Body Map<String, Object> maps);

    /**
     * This method takes a String-valued map, unlike the Object-valued maps used elsewhere. Only
     * string values can be supplied for this endpoint.
     */
    @POST("action/openapi/urmpdq/getWorkLoad/public")
    Observable<WorkLoadNetModel> getdqWorkLoadList(@Body Map<String, String> maps);

    /**
     * Both this method and geturmpdqHetongList post to the same URL and differ only in the model
     * the response is parsed into. The request map decides which shape the server returns.
     */
    @POST("action/openapi/urmpdq/queryContrac/public")
    Observable<UrmpHome> geturmpdqChildList(@Body Map<String, Object> maps);

    @POST("action/openapi/urmpdq/queryContrac/public")
    Observable<UrmpdqHetongListData> geturmpdqHetongList(@Body Map<String, Object> maps);

    @POST("action/openapi/urmpdq/queryBudgetInfo/public")
    Observable<UrmpdqYusuanListData> geturmpdqYusuanList(@Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/getAuditUsers/weekload")
    Observable<PmscmPaymentDecision> getweekloadDecision(@Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/queryInfo/weekload")
    Observable<WeekloadDetail> getweekloadDetail(@Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjzgJwzListData>> getzgJwznewList(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjzgJwzDetail>> getzgjwzFromData(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The response is declared as Object, so the converter's generic representation is handed back
     * and callers must inspect it themselves.
     */
    @POST("action/openapi/contract/transmitPost/CMSApproval")
    Observable<Object> htSubmit(@Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Object>>> isNcarUsed(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/unify/backlog/transmit/maipCloseTodo")
    Observable<Object> maipCloseTodo(@Body Map<String, Object> maps);

    /**
     * 添加代办
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> mergeToDo(@Path("path") String path, @Body Map<String, Object> maps);

    //撤回状态
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> nCcpnRecallList(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The raw Object return here, unlike the NCResult used by the other relay methods, means the
     * envelope is not unpacked for the caller.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<Object> nHxsjSubmit(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * This endpoint returns a bare String. The converter must support scalar String responses,
     * otherwise the call fails during parsing.
     */
    @POST("action/openapi/portalEncryptKey")
    Observable<String> portalEncryptKey(@Body Map<String, String> maps);

    @POST("action/openapi/salary/transmit/processAct")
    Observable<PaymentSubmitResult> processAct(@Body Map<String, Object> maps);

    @POST("action/openapi/oaNews/queryBranchNews")
    Observable<NewsResult> queryBranchNews(@Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CondolenceMoneyResult>>> queryCondolenceMoney(@Path("path") String path,
            @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CondolenceThingResult>>> queryCondolenceThing(@Path("path") String path,
            @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<InventoryData> queryDrinksInventory(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DrinkListData>>> queryUsDrinksModelAll(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/hqdoc/transmit/submitDocDetails")
    Observable<NDOCResult> saveDOCDetails(@Body Map<String, Object> maps);

    @POST("action/openapi/hqdoc/transmit/submitOpinions")
    Observable<NDOCResult> saveDOCIders(@Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> saveDraft(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * JsonNull is the declared result, so any body content is of no use to the caller. Only
     * success or failure of the call matters.
     */
    @POST("action/openapi/application/user/changeUsing")
    Observable<JsonNull> saveMyApps(@Body Map<String, String> maps);

    @POST("action/openapi/urmpdq/createFeedback/trade")
    Observable<Object> saveUrmp_FeedBack(@Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<UrmpHome> saveriheng(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * This endpoint uses a different relay with a type segment instead of path. It returns a list
     * of lists of properties with no envelope.
     */
    @POST("action/openapi/ccpn/transmit/{type}")
    Observable<List<List<PropertyBean>>> searchCCPNUser(@Path("type") String type, @Body Map<String, String> maps);

    @POST("action/openapi/new/addressBook/searchUser")
    Observable<String> searchContact(@Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DcdbGroupPersonResult>>> searchUser(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<Object>> shareAndDoc(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/lzsq/transmit/submit2next")
    Observable<Object> sporSubmit(@Body Map<String, Object> maps);

    /**
     * Both url and path are substituted, so this one method can reach any module relay shaped as
     * openapi/{url}/transmit/{path}.
     */
    @POST("action/openapi/{url}/transmit/{path}")
    Observable<NCResult<Object>> subimitBPS(@Path("url") String url, @Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> subimitMM(@Path("path") String path, @Body Map<String, Object> maps);

    // 网络代维政府-提交请求
    @POST("action/openapi/wlgj/transmit/networkMigrationPlan$api$startSubmitProcess")
    Observable<NCResult<Object>> subimitNC(@Body Map<String, Object> maps);

    @POST("action/openapi/wlgj/transmit/projectAppointment$api$startSubmitProcess")
    Observable<NCResult<Object>> subimitProjectAppointment(@Body Map<String, Object> maps);

    /**
     * 网络代维政府-故障申告表
     */
    @POST("action/openapi/wlgj/transmit/troubleReportForm$api$startSubmitProcess")
    Observable<NCResult<Object>> subimitTroubleReport(@Body Map<String, Object> maps);

    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<Object> submitASKSave(@Body Map<String, String> maps);

    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<Object>> submitAndDOC(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/gbk/transmit/{position}")
    Observable<Object> submitB2B(@Path("position") String position, @Body Map<String, Object> maps);

    @POST("action/openapi/record/operation/info/createOperation")
    Observable<JsonNull> submitBIEvent(@Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> submitCLQX(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/coredata/transmit/mobileAccessSrv.do")
    Observable<SubmitModel> submitCoreData(@Body Map<String, Object> maps);

    @POST("action/openapi/hqdoc/transmit/doWorking")
    Observable<NDOCResult> submitDOC(@Body Map<String, Object> maps);

    /**
     * NDOCResult is generic here but used raw in the other hqdoc methods. The JsonNull type
     * argument means the payload is ignored.
     */
    @POST("action/openapi/hqdoc/transmit/submitDeptList")
    Observable<NDOCResult<JsonNull>> submitDocDeptList(@Body Map<String, Object> maps);

    @POST("action/openapi/fgscl/transmit/execGo")
    Observable<Object> submitFCar(@Body Map<String, Object> maps);

    /**
     * The trailing v0 segment is fixed. Only position varies.
     */
    @POST("action/openapi/erpEfinance/transmit/{position}/v0")
    Observable<IBZSubmitResult> submitIBZ(@Path("position") String position, @Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> submitIsSatisfied(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/managerMailBox/transmit/execGo")
    Observable<Object> submitMailbox(@Body Map<String, Object> maps);

    @POST("action/openapi/conference/manager/transmitPost/submitAudit")
    Observable<Object> submitMeetAudit(@Body Map<String, Object> maps);

    /**
     * The response is parsed into a HashMap, so fields keep the converter's dynamic types, such as
     * numbers becoming doubles under Gson's default handling.
     */
    @POST("action/openapi/plan/queryDetail")
    Observable<NCResult<HashMap<String, Object>>> submitPlanMultiSelect(@Body Map<String, Object> maps);

    @POST("action/openapi/hqydfw/transmit/execGo")
    Observable<Object> submitRearService(@Body Map<String, Object> maps);

    @POST("action/openapi/sqsp/transmit/submit2next")
    Observable<Object> submitSQSP(@Body Map<String, Object> maps);

    /**
     * The path is substituted under document/mobile, not under a transmit relay.
     */
    @POST("action/openapi/document/mobile/{path}")
    Observable<JsonNull> sumitOMBorrow(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/unify/proxy/transmit/moa_uagp_list")
    Observable<Object> unifyproxy_getAgent(@Body Map<String, String> maps);

    @POST("action/openapi/unify/proxy/transmit/moa_agent_users")
    Observable<List<UnifyproxyAgentUser>> unifyproxy_getAgentUsers(@Body Map<String, String> maps);

    @POST("action/openapi/unify/proxy/transmit/moa_uagp_action")
    Observable<List<String>> unifyproxy_submitAction(@Body Map<String, String> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> updateByIdRead(@Path("path") String path, @Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/updateOnceStepJson/monthlyReview")
    Observable<Object> updateOnceStepJson(@Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/updateOnceStep/monthlyReviewApproved")
    Observable<Object> updateOnceStepMonthlyReviewApproved(@Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/updateOnceStep/staffRemote")
    Observable<Object> updateOnceStepStaffRemote(@Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/updateOnceStepVacation/vacation")
    Observable<Object> updateOnceStepVacation(@Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/updateOnceStep/weekload")
    Observable<Object> updateOnceStepweekload(@Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/updateOnceStep/ycryadd")
    Observable<Object> updateOnceStepycryadd(@Body Map<String, Object> maps);

    @POST("action/openapi/pmscm/updateOnceStep/contractPayment")
    Observable<Object> updatePaymentOnceStepJson(@Body Map<String, Object> maps);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> updateTodoReadAndReader(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Multipart upload. The query map supplies URL parameters and each PartMap entry becomes a
     * form part named by its key. The RequestBody values carry their own content type.
     */
    @Multipart
    @POST("action/openapi/bps/common/uploadFile")
    Observable<NCResult<BPSUploadFileResult>> uploadBPSFile(@QueryMap Map<String, String> maps,
            @PartMap Map<String, RequestBody> maps2);

    @Multipart
    @POST("action/openapi/urmpdq/uploadFile")
    Observable<UploadFileModel> uploadDQSingleFile(@QueryMap Map<String, String> maps, @PartMap Map<String, RequestBody> maps2);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> uploadDeleteById(@Path("path") String path, @Body Map<String, Object> maps);

    //上传图片文件，单个文件上传
    @Multipart
    @POST("action/openapi/bps/common/transmit/file$upload$api$uploadProcessFiles")
    Observable<NCResult<UploadPicResult>> uploadPIcFile(@QueryMap Map<String, String> maps, @PartMap() Map<String, RequestBody> maps2);

    /**
     * The path fills the module segment before uploadFile, so the same call can target different
     * module upload endpoints.
     */
    @Multipart
    @POST("action/openapi/{path}/uploadFile")
    Observable<UploadFileModel> uploadSingleFile(@Path("path") String path, @QueryMap Map<String, String> maps,
            @PartMap Map<String, RequestBody> maps2);
}
