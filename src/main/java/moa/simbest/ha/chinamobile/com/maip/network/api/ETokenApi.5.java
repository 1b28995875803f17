package moa.simbest.ha.chinamobile.com.maip.network.api;

import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DcdbGroupPersonResult;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nbfdz.NbfdzDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nbfdz.NbfdzListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nbfdz.NbfdzOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.nbfdz.NbfdzSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NCarFormListdata;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraContentdata;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.nccpn.NccpnCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.nccpn.NccpnDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nccpn.NccpnSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncms.NcmsOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncmssb.NcmssbDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncmssb.NcmssbListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewHuanjiResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewTypeResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCProcessResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.BannerNoticeData;
import moa.simbest.ha.chinamobile.com.maip.model.news.DetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsListData;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsTabData;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2CommentResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2LeaderResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ReplyContent;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ReplyData;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2SuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2SuggResult2;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2UserTask;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2UserTask2;
import moa.simbest.ha.chinamobile.com.maip.model.nhdsb.NhdsbListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhdsb.NhdsbOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhdsb.NhdsbSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydListResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.nhzzr.BelongCompanyResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhzzr.NhzzrListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhzzr.NhzzrSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.niakt.NiaktListResult;
import moa.simbest.ha.chinamobile.com.maip.model.niakt.NiaktSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.niaps.NiapsFirstlevelResult;
import moa.simbest.ha.chinamobile.com.maip.model.niaps.NiapsListResult;
import moa.simbest.ha.chinamobile.com.maip.model.niaps.NiapsOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.niaps.NiapsSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfScoreResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarDetailWXResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjNdsjDetailResult2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every path is relative, with no leading slash, so Retrofit resolves it against the base URL's
 * path. Adding a leading slash would drop any path segments the base URL carries. Each method
 * returns a cold RxJava 1 Observable: nothing is sent until it is subscribed, and each new
 * subscription sends the request again.
 */
public interface ETokenApi {

    /**
     * The body map is serialized as the JSON request body by the configured converter. Keys and
     * values are strings only, unlike the transmit calls below, which accept Object values.
     */
    @POST("action/openapi/news/release/findNewsList")
    Observable<NewsListData> getNewsList(@Body Map<String,String> body);

    @POST("action/openapi/oa/openDetailContent")
    Observable<DetailModel> getNewsDetail(@Body Map<String,String> body);

    /**
     * A String result needs a converter that hands back the raw body, since the caller gets the
     * response text itself and not a parsed object. Switching to a JSON-only converter would break
     * this method and the other String-returning methods.
     */
    @POST("action/openapi/oa/openDetailContentH5")
    Observable<String> getNewsDetailH5(@Body Map<String,String> body);

    /**
     * The response must be a top-level JSON array. An object wrapper would fail to parse into this
     * List type.
     */
    @POST("action/openapi/news/release/findTabList")
    Observable<List<NewsTabData>> getNewsTab(@Body Map<String,String> body);

    @POST("action/openapi/news/release/findCarouselAndNotice")
    Observable<BannerNoticeData> getNewHomeBanner(@Body Map<String,String> body);

    @POST("action/openapi/news/release/findNewsById")
    Observable<NewsDetailData> getNewsDetailNew(@Body Map<String,String> body);

    /**
     * The query values are appended in the order declared, so this call produces artid,
     * currentPage and maxNum as query parameters. A null artid drops that parameter from the URL
     * instead of sending an empty value.
     */
    @GET("action/openapi/oa/queryCommentList")
    Observable<String> getNewsCommentList(@Query("artid") String artid,@Query("currentPage") int currentPage,
                                          @Query("maxNum")int maxNum);

    /**
     * The int is sent in decimal form, for example artid=42. Unlike the String artid in the
     * comment-list call, it can never be omitted.
     */
    @GET("action/openapi/oa/getCommentNumber")
    Observable<String> getNewsCommentCount(@Query("artid")int artid);

    /**
     * Most methods share this one transmit endpoint and differ only in the path segment and the
     * result type. The caller must therefore pass the path string that matches the declared type,
     * or parsing will fail or fill the wrong fields. Retrofit URL-encodes the path value because
     * encoded is not set, so a slash inside it becomes %2F rather than a new path segment.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCarInfoResult>> getNcarInfoList(@Path("path") String path, @Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCarDetailResult>> getNcarDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The "$api$" text is part of the literal path. Retrofit sends it as written and does not
     * treat it as a placeholder. Only {name} segments are substituted.
     */
    @POST("action/openapi/wlgj/transmit/queryProcessHistory$api$getWorkItems")
    Observable<NCResult<NCProcessResult>> getNCPh(@Body Map<String,Object> body);

    /**
     * Here the data field of NCResult is expected to be a JSON array. A server that returns a
     * single object for an empty or one-item result would fail to parse.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcmsOptionResult>>> getNcmsOpnion(@Path("path")String path, @Body Map<String,Object> body);


    @POST("action/openapi/wlgj/transmit/queryOpinionHistory$api$getWfOptMags")
    Observable<NCResult<NCSuggResult>> getNCSugg(@Body Map<String,Object> body);

    /**
     * Unlike the transmit calls, the endpoint here is fixed, so the body alone selects the data.
     * The response's data field must be a JSON array.
     */
    @POST("action/openapi/wlgj/transmit/networkMigrationForm$api$getOrgAndUser")
    Observable<NCResult<List<NCPeopleAll>>> getNCOpnionPeople(@Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCarDetailWXResult>> getNcarDetailWX(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhxsjDetailResult>> getNhxsjDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcmssbListResult>> getNcmssbList(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcmssbDetailResult>> getNcmssbDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiaktSuggResult>>> getNiaktProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * Object as the data type leaves parsing of the data field to the caller. The caller has to
     * inspect or convert it at runtime instead of relying on a fixed model.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNiaktDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NiaktListResult>> getNiaktTodoList(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiapsSuggResult>>> getNiapsProcessHistory(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNiapsDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiapsFirstlevelResult>>> getNiapsFirstLevel(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NiapsListResult>> getNiapsTodoList(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiapsOpinionResult>>> getNiapsDecisions(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfSuggResult>>> getNiasfProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfScoreResult>>> getNiasfScore(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfOpinionResult>>> getNiasfDecisions(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNiasfDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NbfdzSuggResult>>> getNbfdzSuggResult(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NbfdzDetailResult>> getNbfdzDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NbfdzOpinionResult>>> getNbfdzDecisions(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NbfdzListResult>> getNbfdzTodoList(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NccpnSuggResult>>> getNccpnProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NccpnCurrentHandlerResult>>> getNccpnCurrentHandlerHistory(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NccpnDetailResult>> getNccpnDetail(@Path("path") String path,@Body Map<String,Object> body);


    /**
     * The result is a list of DcdbGroupPersonResult even though the method sits among the nccpn
     * calls. Changes to that model affect this call too.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DcdbGroupPersonResult>>> getNccpnFindOneStep(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcbraSuggestResult>>> getNcbraMags(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcbraListResult>> getNcbraWorkList(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * This shares NcbraListResult with the work-list call. Both responses must keep fields
     * compatible with that one model, or changing it for one call breaks the other.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcbraListResult>> getNcbraFormDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCarFormListdata>> getNcbraFormListData(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcbraContentdata>> getNcbraHuizongData(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Ngmmb2CommentResult>> getNgmmb2AllComment(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNgmmb2Detail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The data field must be an array of arrays. A flat array would not parse into this nested
     * type.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<List<Ngmmb2LeaderResult>>>> getNgmmb2LeaderData(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2SuggResult>>> getNgmmb2ProcessHistory(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2SuggResult2>>> getNgmmb2ProcessHistory2(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNgmmb2ReplyLetter(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Ngmmb2ListResult>> getNgmmb2TodoList(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2ReplyContent>>> getNgmmb2ReplyContent(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The data field must hold a JSON number. A missing or null value yields a null Integer, and
     * unboxing it at the caller would throw.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Integer>> getNgmmb2ReplyCount(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2ReplyData>>> getNgmmb2ReplyInfo(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2UserTask>>> getNgmmb2UserTask(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Ngmmb2UserTask2>> getNgmmb2UserTask2(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhdsbSuggResult>>> getNhdsbProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNhdsbDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhdsbListResult>> getNhdsbTodoList(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhdsbOpinionResult>>> getNhdsbDecisions(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNhzzrDetail(@Path("path") String path,@Body Map<String,Object> body);


    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhzzrSuggResult>>> getNhzzrProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhzzrListResult>> getNhzzrTodoList(@Path("path") String path,@Body Map<String,Object> body);


    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhqydListResultData>> getNhqydList(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhqydDetailData>> getNhqydDetail(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhqydValueBean>>> getNhqydItemsData(@Path("path") String path, @Body Map<String, Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BelongCompanyResult>> getNhzzrChannelOptionData(@Path("path") String path,@Body Map<String,Object> body);


    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcrewListResult>> getNcrewTodoList(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcrewDetailResult>> getNcrewDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcrewOpinionResult>>> getNcrewDecisions(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcrewTypeResult>>> getNcrewTypeDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcrewSuggResult>>> getNcrewSugg(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcrewHuanjiResult>>> getNcrewHuanjiDetail(@Path("path") String path,@Body Map<String,Object> body);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NSbglDetailResult>> getNSbglDetail(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The data field is parsed straight into the nested Content type of NSbglDetailResult, not the
     * outer result. The JSON shape here must match Content alone.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NSbglDetailResult.Content>> getNSbglXinZengDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The result model is ZxsjNdsjDetailResult2. The response for the path the caller passes must
     * match that shape, since the shared transmit endpoint gives no other check.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjNdsjDetailResult2>> getNdjhDetailData(@Path("path") String path, @Body Map<String, Object> body);
}
