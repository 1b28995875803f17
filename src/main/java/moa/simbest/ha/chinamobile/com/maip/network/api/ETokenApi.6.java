package moa.simbest.ha.chinamobile.com.maip.network.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.model.home.AllAppListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfListResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nippf.NippfListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nippf.NippfOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.nippf.NippfSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsDetailResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsListResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsOrgData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsShouYaoDetail;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.OAVisitDetail;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglFromListData;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglNianduData;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglOrgData;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglShebeiData;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglShebeiHuizongData;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgz.NsbgzListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgz.NsbgzSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsmry.NsmryListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsmry.NsmrySuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NspspSuggestBean;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspVisitNumberResult;
import moa.simbest.ha.chinamobile.com.maip.model.ntydl.NtydlListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nxmysp.NxmyspListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nxmysp.NxmyspSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nxwsb.NxwsbDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjgl.NyjglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjgl.NyjglSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjgl.NyjlxType;
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgListHolidayResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.om.DeptModel;
import moa.simbest.ha.chinamobile.com.maip.model.om.MineModel;
import moa.simbest.ha.chinamobile.com.maip.model.om.OMDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.om.OfficeListModel;
import moa.simbest.ha.chinamobile.com.maip.model.om.ToDoPerson;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentListResult;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanPreBackNew;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanPreNextNew;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmPaymentDecision;
import moa.simbest.ha.chinamobile.com.maip.model.todo.TodoListResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpJFWHOptions;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjNbsjDetailResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit service interface: each method maps to one HTTP call, and nothing is sent until the
 * returned Observable is subscribed. All paths are relative, so they resolve against the base URL
 * of the Retrofit instance that creates this interface.
 */
public interface ETokenApi {

    /**
     * The only GET call; loginName is sent as the "username" query parameter. A null value leaves
     * the parameter out instead of sending an empty one.
     */
    @GET("action/openapi/gyl/hfive/getToken")
    Observable<String> getPSSH5Token(@Query("username") String loginName);

    /**
     * Body maps are serialized by the converter configured on the Retrofit instance. With
     * Map<String, String> every value must already be a string; the Map<String, Object> variants
     * accept nested values.
     */
    @POST("action/openapi/news/release/findNoticeById")
    Observable<NewsDetailData> getNoticeDetailNew(@Body Map<String, String> params);

    /**
     * Most methods here POST to the same transmit endpoint and differ only in the path segment and
     * the declared result type. The caller's path string chooses the backend operation, so the
     * path must match the result type, or the converter fails or yields empty fields.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NirpfListResult>> getNiprfTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NidcListResult>> getNidcfTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NidcDetailResult>> getNidcfDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The result reuses the Niasf suggestion model for Nidc process history, so both share one
     * JSON shape. Changing NiasfSuggResult affects this call as well.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfSuggResult>>> getNidcfProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Decisions are parsed into the Niasf opinion model, so that model's fields must cover this
     * response too.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfOpinionResult>>> getNidcfDecisions(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NiasfListResult>> getNiasfTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NCOpnionBean>>> getNiprfDecisions(@Path("path") String path, @Body Map<String, Object> map);


    /**
     * The result is declared as Object, so the converter produces a generic structure rather than
     * a typed model. Callers must inspect or convert it themselves and should not cast it to a
     * specific model.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNiprfDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NirpfSuggResult>>> getNiprfSuggResult(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsmryListResult>> getNsmryTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNsmryDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NsmrySuggResult>>> getNsmryProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NirpfCurrentHandlerResult>>> getNirpfCurrentHandlerHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NxmyspListResult>> getNxmyspTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNxmyspDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NxmyspSuggResult>>> getNxmyspProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbgzListResult>> getNsbgzTodoList(@Path("path") String path, @Body Map<String, Object> map);


    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsqspListResult>> getNsqspTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNsbgzDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NsbgzSuggResult>>> getNsbgzProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsqspCurrentHandlerResult>> getNsqspCurrentHandlerHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsqspDetailResult>> getNsqspDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NspspSuggestBean>> getNsqspProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsqspVisitNumberResult>> getNsqspVisitNumber(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NYgddBDetailResult>> getNygddDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The inner items are raw HashMaps, so callers read fields by key and get untyped values.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<TodoListResult<HashMap<String, Object>>>> getNormalTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NtydlListResult>>> getNtydlList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbglFromListData>> getNsbglFromListdata(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbglShebeiData>> getNsbglShebeiDataListDetail(@Path("path") String path, @Body Map<String, Object> map);


    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbglOrgData>> getNsbglOrgData(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Returns the same model as getNsbglShebeiHuizongData; only the path separates the two calls.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NsbglShebeiHuizongData>>> getNsbglShebeiFrom2Listdata(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NsbglShebeiHuizongData>>> getNsbglShebeiHuizongData(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbglNianduData>> getNsbglNianduData(@Path("path") String path, @Body Map<String, Object> map);


    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjNbsjDetailResult>> getNsbNdjhDetailData(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NippfOpinionResult>>> getNippfDecisions(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNippfDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNippfMoreDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NippfSuggResult>>> getNippfProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NippfListResult>> getNippfTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NmimsDetailResultData>> getNmimsDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Unlike its neighbours, this returns NmimsOrgData directly, not wrapped in NCResult. The
     * response for this path is therefore parsed without the common envelope, so wrapping it would
     * break deserialization.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NmimsOrgData> getNmimsOrgList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<String>> getNmimsOrgUserName(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NmimsShouYaoDetail>> getNmimsShouyaoDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The items use a nested model type from NmimsShouYaoDetail, so that inner class must stay
     * reachable for this signature to compile.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NmimsShouYaoDetail.ApplicationFormBean.MeetingUserBean>>> getNmimsShouyaoUserData(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NmimsListResultData>> getNmimsTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NxwsbDetailResult>> getNxwsbDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyjglDetailResult>> getNyjglDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyjglSuggResult>>> getNyjglSugg(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyjlxType>>> getNyjglType(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyjtxcOpinionResult>>> getNyjtxcDecisions(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNyjtxcDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyjtxcSuggResult>>> getNyjtxcProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyjtxcListResult>> getNyjtxcTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgCurrentHandlerResult>> getNyscgCurrentHandlerHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgDetailResult>> getNyscgDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgListHolidayResult>> getNyscgHolidayList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyscgSuggResult>>> getNyscgProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgListResult>> getNyscgTodoList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<OAVisitDetail>> getOAvisitDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Returns a bare JSON array with no envelope; an empty response gives an empty list, not an
     * error.
     */
    @POST("action/openapi/document/mobile/archiveAdmin")
    Observable<List<ToDoPerson>> getOMBorrowPersons(@Body Map<String, Object> params);

    @POST("action/openapi/document/getDept")
    Observable<DeptModel> getOMDept(@Body Map<String, String> params);

    /**
     * The detail arrives inside AttachmentModel, so attachments and the archive record share one
     * response.
     */
    @POST("action/openapi/document/showArchive")
    Observable<AttachmentModel<OMDetailModel>> getOMDetail(@Body Map<String, Object> params);

    @POST("action/openapi/document/solr_list")
    Observable<OfficeListModel> getOMList(@Body Map<String, Object> params);

    @POST("action/openapi/document/getArchiveBorrowList")
    Observable<MineModel> getOMMyHandledList(@Body Map<String, Object> params);

    @POST("action/openapi/document/getTaskList")
    Observable<MineModel> getOMMyTodoList(@Body Map<String, Object> params);

    /**
     * Here the path variable is the leading service segment, not the trailing one as in the
     * transmit calls. A value containing "/" is URL-encoded by default rather than adding
     * segments.
     */
    @POST("action/openapi/{path}/queryCatalogs/throughWH")
    Observable<UrmpJFWHOptions> getOption2DataList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/{path}/queryCatalogs/public")
    Observable<UrmpJFWHOptions> getOptionDataList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/application/info/getOther")
    Observable<List<ChannelItem>> getOtherApps(@Body Map<String, String> params);

    @POST("action/openapi/application/info/getMoreApp")
    Observable<AllAppListResult> getOtherAppsNew(@Body Map<String, String> params);

    @POST("action/openapi/salary/transmit/taskInfo")
    Observable<PaymentDetailResult> getPayDetail(@Body Map<String, Object> params);

    @POST("action/openapi/salary/transmit/taskInfoList")
    Observable<PaymentListResult> getPayList(@Body Map<String, Object> params);

    /**
     * This call and getPaymentCppDecision differ only in the Cp/Cpp path segment and share one
     * result model.
     */
    @POST("action/openapi/pmscm/getAuditUsersCp/contractPayment")
    Observable<PmscmPaymentDecision> getPaymentCpDecision(@Body Map<String, Object> params);

    @POST("action/openapi/pmscm/getAuditUsersCpp/contractPayment")
    Observable<PmscmPaymentDecision> getPaymentCppDecision(@Body Map<String, Object> params);

    /**
     * This method and getPlanPreNext post to the same URL and differ only in how the response is
     * parsed. The request body decides which shape the server returns, so a caller must pair its
     * parameters with the matching method.
     */
    @POST("action/openapi/plan/preNext")
    Observable<PlanPreBackNew> getPlanPreBack(@Body Map<String, String> params);

    /**
     * Same endpoint as getPlanPreBack; parsing into PlanPreNextNew is only valid when the request
     * asks for the "next" shape.
     */
    @POST("action/openapi/plan/preNext")
    Observable<PlanPreNextNew> getPlanPreNext(@Body Map<String, String> params);

}
