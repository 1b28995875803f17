package moa.simbest.ha.chinamobile.com.maip.network.api;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMListResult;
import moa.simbest.ha.chinamobile.com.maip.model.BMNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskCreateOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BOpnionResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BPeopleResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BTabResult;
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.BjmyListResult;
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.BjmySuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.CrossBorderResult;
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzHistoryData;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CcpnListModel;
import moa.simbest.ha.chinamobile.com.maip.model.clqx.CLQXListResult;
import moa.simbest.ha.chinamobile.com.maip.model.clqx.CLQXResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkChangeAdminResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkFormBResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkFormDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DCDBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DcdbGroupPersonResult;
import moa.simbest.ha.chinamobile.com.maip.model.dcdb.DcdbWorkNumberResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiYiListResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiyiDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictListResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictOtherWordDetail;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictWebData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXCFromDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXJIsDictAdmin;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCContentResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCIdersResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCOptionAndPeopleReslt;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTabResult;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.knowledge.KnowledgeListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.MMMeetType;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.CoreDataDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.CoreDataNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.model.scm.CmbsToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrDictItem;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.DealTodoResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjCloseDetail;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjCreatData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit service interface; each method maps to one HTTP call and returns an rx.Observable, so
 * no request is sent until the returned Observable is subscribed to. Many methods share the same
 * URL template and differ only in the declared response type, so the caller must pick the method
 * whose type matches the JSON that the chosen path segment returns; picking the wrong one fails at
 * deserialization, not at the call site.
 */
public interface ETokenApi {

    /**
     * The {position} segment is substituted into the URL by Retrofit and is percent-encoded, so a
     * value containing a slash is sent as one encoded segment and does not add path levels. The
     * body map is serialized by the configured converter, so its keys become the request field
     * names.
     */
    @POST("action/openapi/gbk/transmit/{position}")
    Observable<B2BTabResult> getB2BTable(@Path("position") String position, @Body Map<String, Object> map);

    //B2B意见
    @POST("action/openapi/gbk/transmit/{position}")
    Observable<B2BOpnionResult> getB2BOpnion(@Path("position") String position, @Body Map<String, Object> map);

    //B2B人员
    @POST("action/openapi/gbk/transmit/{position}")
    Observable<B2BPeopleResult> getB2BPeople(@Path("position") String position, @Body Map<String, Object> map);

    /**
     * All the bps/common/transmit methods post to the same template; the path argument selects the
     * server operation and the generic type decides how the NCResult payload is parsed. A list
     * payload is declared as NCResult<List<...>>, and an object payload as NCResult<...>, so the
     * shape must match exactly.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SjzxcrDictItem>>> getDictItemDataResult(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictValueBean>>> getDictOptionArrayData(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictOtherWordDetail>>> getDictOtherWord(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictWebData>>> getDictWebData(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCSuggResult>> getBPSSugg(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Unlike the transmit calls, this sends its parameters as URL query parameters on a POST with
     * no body, and the response is read as a raw String; the caller must parse it itself.
     */
    @POST("action/openapi/bps/common/getToken")
    Observable<String> getDictToken(@QueryMap Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXCFromDateResult>> getDictXCDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictMainDetailResult>> getDICTDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictSuggestResult>>> getDICTMags(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictListResult>> getDICTWorkList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictHuiyiDataResult>> getDictHuiyiDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictHuiYiListResult>> getDICTHuiyiWorkList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * This one returns DictXJIsDictAdmin directly rather than wrapped in NCResult, although it
     * shares the transmit template with its neighbours, so the response for this path is parsed
     * without that envelope.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<DictXJIsDictAdmin> getDictIsAdmin(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CLQXResult>> getCLQXList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CLQXListResult>>> getCLQXCarNumber(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CLQXListResult>> getCLQXDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BtdzDetailData>> getBtdzDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BtdzHistoryData>> getBtdzHistoryDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NYgddSuggResult.NYgddSuggBean>>> getBPSSuggygdd(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCSuggResult>> getBPSSuggsbgl(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhxSuggResult.NhxSuggBean>>> getBPSSugghx(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCSuggResult>> getBPSSuggncms(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CrossBorderResult>> getBjmyCrossBorderList(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CrossBorderResult.ContentBean>> getBjmyCrossBorderDetail(@Path("path") String path, @Body Map<String, Object> requestBody);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<BjmySuggResult>>> getBjmyProcessHistory(@Path("path") String path, @Body Map<String, Object> requestBody);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BjmyListResult>> getBjmyTodoList(@Path("path") String path, @Body Map<String, Object> requestBody);

    /**
     * The payload is declared as Object, so the converter produces generic structures rather than
     * a typed model and the caller must cast or inspect them.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getBjmyDetail(@Path("path") String path, @Body Map<String, Object> requestBody);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjCloseDetail>> getCloseDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZxsjCreatData>>> getCreatData(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<MMMeetType>>> getCreateInfo(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DcdbWorkNumberResult>> getDCDBWorkNumber(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CwnkCurrentHandlerResult>>> getCwnkCurrentHandlerHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CwnkFormDetailResult>> getCwnkFormDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CwnkFormBResult>> getCwnkFormDetailB(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CwnkglDetailResult>> getCwnkDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CwnkChangeAdminResult>> getCwnkChangeAdminDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CwnkSuggResult>>> getCwnkProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DCDBDetailResult>> getDCDBDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DcdbGroupPersonResult>>> getDCDBFindOneStep(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Here the path argument fills a middle segment, before the fixed last segment, rather than
     * the final one.
     */
    @POST("action/openapi/knowledge/manage/{path}/weblogEntryView")
    Observable<KnowledgeListResult> getBlogDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/knowledge/manage/{path}/weblogEntryList")
    Observable<KnowledgeListResult> getBlogList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The budget calls take untyped maps as JSON bodies; detail and history take Map<String,
     * String>, so only string values can be sent there.
     */
    @POST("action/openapi/budget/preNext")
    Observable<List<BMNextNodeModel>> getBudgePreNext(@Body Map<String, Object> map);

    @POST("action/openapi/budget/queryDetail")
    Observable<AttachmentModel<List<BMDetailModel>>> getBudgetDetail(@Body Map<String, String> map);

    @POST("action/openapi/budget/queryHistory")
    Observable<List<BMSuggestModel>> getBudgetHistory(@Body Map<String, String> map);

    /**
     * This is the only GET in the interface. The paging values are sent as query parameters, and
     * since they are ints they are always sent, with 0 included as given.
     */
    @GET("action/openapi/budget/queryList")
    Observable<BMListResult> getBudgetList(@Query("username") String username, @Query("numPerPage") int numPerPage,
            @Query("currentPage") int currentPage);

    @POST("action/openapi/budget/submitNext")
    Observable<Object> getBudgetSubmitNext(@Body Map<String, Object> map);

    @POST("action/openapi/ccpn/detail")
    Observable<AttachmentModel<HLListModel>> getCCPNDetail(@Body Map<String, String> map);

    /**
     * Returns nested lists, so the response must be a JSON array of arrays of PropertyBean
     * objects.
     */
    @POST("action/openapi/ccpn/{type}")
    Observable<List<List<PropertyBean>>> getCCPNHandlPeople(@Path("type") String type, @Body Map<String, String> map);

    /**
     * The ccpn/transmit/{type} template backs several methods with different return types; the
     * type value must match the one the caller is using.
     */
    @POST("action/openapi/ccpn/transmit/{type}")
    Observable<AttachmentModel<HLListModel>> getCCPNHandledDetail(@Path("type") String type, @Body Map<String, String> map);

    @POST("action/openapi/ccpn/newDetail")
    Observable<AttachmentModel<HLListModel>> getCCPNNewDetail(@Body Map<String, String> map);

    @POST("action/openapi/ccpn/transmit/{type}")
    Observable<List<CcpnListModel>> getCCPNOtherList(@Path("type") String type, @Body Map<String, String> map);

    @POST("action/openapi/ccpn/list")
    Observable<List<CcpnListModel>> getCCPNToDoList(@Body Map<String, String> map);

    @POST("action/openapi/ccpn/transmit/{type}")
    Observable<AskListResult> getCCPNUserInfo(@Path("type") String type, @Body Map<String, String> map);

    @POST("action/openapi/application/info/findSpecifyUnifyTodo")
    Observable<CmbsToDoListResult> getCmbsTodoList(@Body Map<String, Object> map);

    /**
     * The address-book responses are read as raw Strings rather than models, so any parsing is
     * left to the caller.
     */
    @POST("action/openapi/new/addressBook/findOrgUserInfo")
    Observable<String> getContactDeptList(@Body Map<String, Object> map);

    @POST("action/openapi/new/addressBook/findUserInfo")
    Observable<String> getContactDetail(@Body Map<String, Object> map);

    /**
     * The three coredata calls share one fixed URL; the body map alone selects the operation, and
     * the return type must fit the reply that operation gives.
     */
    @POST("action/openapi/coredata/transmit/mobileAccessSrv.do")
    Observable<CoreDataDetailResult> getCoreDataDetail(@Body Map<String, Object> map);

    @POST("action/openapi/coredata/transmit/mobileAccessSrv.do")
    Observable<HLListModel> getCoreDataList(@Body Map<String, Object> map);

    @POST("action/openapi/coredata/transmit/mobileAccessSrv.do")
    Observable<List<List<CoreDataNextNodeModel>>> getCoreDataNextPeople(@Body Map<String, Object> map);

    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<AskCreateOptionResult> getCreateOption(@Body Map<String, String> map);

    @POST("action/openapi/hqdoc/transmit/getDocDetails")
    Observable<NDOCResult<NDOCDetailResult>> getDOCDetails(@Body Map<String, Object> map);

    /**
     * The response is wrapped in DetailWithIPBean around the usual NDOCResult envelope, one level
     * deeper than the other hqdoc calls.
     */
    @POST("action/openapi/hqdoc/transmit/getDocBody")
    Observable<DetailWithIPBean<NDOCResult<NDOCContentResult>>> getDOCDetailsDocument(@Body Map<String, Object> map);

    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<AndDocHandlerResult>>> getDOCDetailsHandler(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The response is parsed into a generic map instead of a model, so values come back as the
     * converter's default types.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<Map<String, Object>> getDOCDetailsHtml(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/getHistoryOpinions")
    Observable<NDOCResult<List<NDOCSuggResult>>> getDOCDetailsSuggestion(@Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/searchReadList")
    Observable<NDOCResult<NDOCListResult>> getDOCDoReadList(@Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/searchWorkList")
    Observable<NDOCResult<NDOCListResult>> getDOCDoWorkList(@Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/getCurIdeas")
    Observable<NDOCResult<NDOCIdersResult>> getDOCIders(@Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/getToWorkList")
    Observable<NDOCResult<NDOCListResult>> getDOCList(@Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/getOftenOpinions")
    Observable<NDOCResult<List<String>>> getDOCOpinions(@Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/getNextPaths")
    Observable<NDOCResult<NDOCOptionAndPeopleReslt>> getDOCOptionAndPeople(@Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/getUserInfo")
    Observable<NDOCResult<NDOCTabResult>> getDOCTabLayout(@Body Map<String, Object> map);

    @POST("action/openapi/hqdoc/transmit/getToReadList")
    Observable<NDOCResult<NDOCListResult>> getDOCToReadList(@Body Map<String, Object> map);

    /**
     * The method argument selects the backlog operation; getDealTodoCount and getDealTodoList
     * below are fixed-path variants of this same template with their own return types.
     */
    @POST("action/openapi/unify/backlog/transmit/{method}")
    Observable<MainDealModel> getDealList(@Path("method") String method, @Body Map<String, Object> map);

    /**
     * Parsed as a bare Integer, so the response body must be a single JSON number.
     */
    @POST("action/openapi/unify/backlog/transmit/queryUnifyBacklogCount")
    Observable<Integer> getDealTodoCount(@Body Map<String, Object> map);

    @POST("action/openapi/unify/backlog/transmit/queryUnifyBacklogMapList")
    Observable<DealTodoResult> getDealTodoList(@Body Map<String, Object> map);
}
