package moa.simbest.ha.chinamobile.com.maip.network.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.andhallflutter.FlutterAKResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskCreateOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskDeptResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CcpnListModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHYlistData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXDFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXEFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFCHLocation;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXGFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXHFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXIFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXJCodeData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXJFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXKFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXLFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXMFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPywData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXUFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XMNengliListData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XexfZhenbieData;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDocSendDeptItem;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDocTodoMenuItem;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventListResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventTabData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.FxbsjpjResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.FxfkResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SysDpreventListResult;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFDetailBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFOptionBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFTodoBean;
import moa.simbest.ha.chinamobile.com.maip.model.fcar.FCarResult;
import moa.simbest.ha.chinamobile.com.maip.model.fwpz.FWPZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhListOrderResult;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhListResult;
import moa.simbest.ha.chinamobile.com.maip.model.hfwcfh.HfwcfhSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmFileHistoryResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmIPTableResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.hqwx.AirInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.hqwx.CarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.hqwx.HQWXDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hqwx.ProviderInfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTDetailBean;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTOptionBean;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTTodoBean;
import moa.simbest.ha.chinamobile.com.maip.model.jfgd.JfgdListResult;
import moa.simbest.ha.chinamobile.com.maip.model.jfgd.JfgdRoomListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsCommentListData;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.SubmitModel;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.GardenDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrGardenItem;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit service for the app's back-end calls; each method only declares an HTTP request and
 * returns an RxJava 1 Observable, so no request is sent until the Observable is subscribed. Most
 * methods share one relay endpoint and differ only in the path segment and the model the reply is
 * parsed into.
 */
public interface ETokenApi {

    /**固定资产接口*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<XexfZhenbieData>>> getDictXEXFZhenbieData(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**
     * Same relay endpoint as the method above; the caller's path value picks the server operation,
     * and the reply is read as an NCResult wrapping a list of XMNengliListData. A path that
     * returns another shape will fail to parse, not be rejected before sending.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<XMNengliListData>>> getDictXMZhenbieData(@Path("path")String path,@Body Map<String,Object> bodyParams);
    /**滑动条形码*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<DictXPywData>getDictXPywData(@Path("path")String path, @Body Map<String,Object> bodyParams);


    /**资产巡检-所有代码*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXJCodeData>> getDictXJCodeData(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**资产领用*/
    //领用查询
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXDFromDataResult>> getDictXDDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**资产退库*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXEFromDataResult>> getDictXEDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**资产变更*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getDictXZMessageDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**资产巡检-巡检查询*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXFCHLocation>> getDictXFCHLocation(@Path("path")String path,@Body Map<String,Object> bodyParams);


    /**固定资产---新建+编辑*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXGFromDataResult>> getDictXGDetail(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**固定资产---调配*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXFFromDataResult>> getDictXFDetail(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**
     * The relay URL is identical for every method here, so the response type is the only thing
     * that ties a path to its model; passing the wrong path to this method yields a parse error or
     * empty fields instead of a routing error.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXHFromDataResult>> getDictXHDetail(@Path("path")String path,@Body Map<String,Object> bodyParams);


    /**固定资产---巡检*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXIFromDataResult>> getDictXIDetail(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**
     * Takes any path string and a body map serialized as the JSON request body; the interface
     * checks neither, so the caller must supply the keys the chosen operation expects.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXJFromDataResult>> getDictXJDetail(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**固定资产---盘点*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictHYlistData>> getGLHYListDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**固定资产---退库*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXKFromDataResult>> getDictXKDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**固定资产---上架*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXLFromDataResult>> getDictXLDetail(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**固定资产---下架*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXMFromDataResult>> getDictXMDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**
     * Shares the relay endpoint with its neighbours; the reply is parsed as NCResult wrapping
     * DictXNFromDataResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXNFromDataResult>> getDictXNDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * Shares the relay endpoint; the reply is parsed as NCResult wrapping DictXPFromDataResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXPFromDataResult>> getDictXPDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**固定资产（开新单）*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXUFromDataResult>> getDictXUDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * The reply is parsed as NCResult wrapping a Boolean, so the caller reads the flag from the
     * wrapper's payload rather than from the HTTP status.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Boolean>> getHasToken(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**------------------------------集团会议查询------------------------------------*/
    //任务列表查询,会议查询列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<JfgdListResult>> getHJfgdTodoList(@Path("path")String path, @Body Map<String,Object> bodyParams);

    //任务列表查询,会议室信息
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<JfgdRoomListResult>> getHJfgdRoomList(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**------------------------------故障单处理------------------------------------*/

    /**todo和done处理,任务查询列表*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HfwcfhListResult>> getHfwcfhTodoList(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**根据task，查询详情*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HfwcfhDetailResult>> getHfwcfhDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**根据工单号，查询详情*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HfwcfhListOrderResult>> getHfwcfhOrderList(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**查询处理意见记录历史*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HfwcfhSuggResult>>> getHfwcfhProcessHistory(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**查询当前处理人*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HfwcfhCurrentHandlerResult>>> getHfwcfhCurrentHandlerHistory(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**------------------------------固定网络资源故障分配-----------------------------*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HlwblmIPTableResult>>> getHlwblmIPTable(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**任务详情*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HlwblmDetailResult>> getHlwblmDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**获取代办附件记录*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HlwblmFileHistoryResult>>> getFileHistory(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**获取审批意见历史*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HlwblmOpinionResult>>> getHlwblmDecisions(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**------------------------------网络割接单处理------------------------------------*/
    /**获取班期处理人数据*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NCPeopleBean>>> getDpreventOpnionPeople(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**------------------------------内部安全事件单------------------------------------*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<FxbsjpjResultListData>> getFxbsjpjList(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**
     * Returns the nested ContentBean of FxbsjpjResultListData, so a detail reply is expected to
     * share the shape of one list entry.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<FxbsjpjResultListData.ContentBean>> getFxbsjpjDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**------------------------------外部安全事件单------------------------------------*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<FxfkResultListData>> getFxdjwxbsList(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**
     * Returns the nested ContentBean of FxfkResultListData, so a detail reply is expected to share
     * the shape of one list entry.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<FxfkResultListData.ContentBean>> getFxdjwxbsDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);


    /**专家库查询------------------------*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DpreventSuggResult>>> getDpreventMags(@Path("path")String path, @Body Map<String,Object> bodyParams);


    /**硬盘报障-------------------------*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DpreventListResult>> getDpreventWorkList(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**
     * Unlike most relay calls this one is not wrapped in NCResult; the reply is parsed straight
     * into DpreventTabData, so that model must match the raw body.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<DpreventTabData> getDpreventTabData(@Path("path")String path, @Body Map<String,Object> bodyParams);
    //详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getDpreventFormDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);


    /**系统问题-------------------------*/
    //列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SysDpreventListResult>> getDpreventSysList(@Path("path")String path, @Body Map<String,Object> bodyParams);


    /**GLBZ-------------------------*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<GardenDataResult>> getGardenDataResult(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * Same relay endpoint as the garden data call above, but the reply is parsed as a list of
     * SjzxcrGardenItem.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SjzxcrGardenItem>>> getGardenItemDataResult(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**------------------------------是否已完成服务申请单处理------------------------------------*/
    //是否已完成服务申请单,服务申请列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<FWPZDetailResult>> getFWPZDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**------------------------------合同审批------------------------------------*/
    @POST("action/openapi/contract/transmitPost/getCMSList")
    Observable<Object> getHTList(@Body Map<String, Object> bodyParams);
    /**
     * The contract calls use fixed URLs with no path segment, and most replies are not wrapped in
     * NCResult, so each model must match the raw reply body.
     */
    @POST("action/openapi/contract/transmitPost/getCMSDetail")
    Observable<DetailWithIPBean<HTDetailBean>> getHTDetail(@Body Map<String, Object> bodyParams);
    /**
     * Reply parsed directly into HTOptionBean.
     */
    @POST("action/openapi/contract/transmitPost/getCMSNextFlow")
    Observable<HTOptionBean> getHTOptions(@Body Map<String, Object> bodyParams);
    /**
     * Typed as Object, so the converter's untyped result reaches the caller, who must inspect the
     * structure itself.
     */
    @POST("action/openapi/contract/transmitPost/getCMSNextGroup")
    Observable<Object> getHTOptionGroups(@Body Map<String, Object> bodyParams);
    /**
     * Typed as Object like the group call above; the caller must unpack the reply.
     */
    @POST("action/openapi/contract/transmitPost/getCMSNextPerson")
    Observable<Object> getHTOptionGroupPeoples(@Body Map<String, Object> bodyParams);
    /**
     * Reply parsed directly into HTTodoBean.
     */
    @POST("action/openapi/contract/transmitPost/getCMSOpinion")
    Observable<HTTodoBean> getHTSuggest(@Body Map<String, Object> bodyParams);
    //合同附件
    @POST("action/openapi/contract/getCMSAttachment")
    Observable<String> getHTAttachContent(@Body Map<String, Object> bodyParams);

    //查询列表
    @GET("action/openapi/hrleave/queryList")
    Observable<HLListModel> getHRLeaveList(@Query("account") String account, @Query("pageindex") int pageindex, @Query("pagesize") int pagesize);
    //查询详情
    @Headers("Cache-Control: no-cache")
    @POST("action/openapi/hrleave/queryDetail")
    Observable<HLDetailModel> getHRLeaveDetail(@Body Map<String, String> bodyParams);
    //获取意见
    @POST("action/openapi/hrleave/preNext")
    Observable<HLNextNodeModel> getHRLeavePreNext(@Body Map<String, String> bodyParams);
    //提交意见
    @POST("action/openapi/hrleave/submitNext")
    Observable<SubmitModel> getHRLeaveSubmitNext(@Body Map<String, String> bodyParams);

    /**------------------------------派车------------------------------------*/
    @POST("action/openapi/fgscl/transmit/getTaskList")
    Observable<AskListResult> getFCarList(@Body Map<String, Object> bodyParams);
    /**
     * Unlike the other car calls, the body is a String-to-String map, so only string values can be
     * sent.
     */
    @POST("action/openapi/fgscl/transmit/getDecisionitem")
    Observable<AskCreateOptionResult> getFCarCreateOption(@Body Map<String, String> bodyParams);
    /**
     * Reply parsed as DetailWithIPBean wrapping HLListModel.
     */
    @POST("action/openapi/fgscl/transmit/getTask")
    Observable<DetailWithIPBean<HLListModel>> getFCarDetail(@Body Map<String, Object> bodyParams);
    /**
     * Reply parsed directly into HLListModel.
     */
    @POST("action/openapi/fgscl/transmit/getUserList")
    Observable<HLListModel> getFCarUserList(@Body Map<String, Object> bodyParams);
    /**
     * Reply parsed directly into FCarResult.
     */
    @POST("action/openapi/fgscl/transmit/getFreeCar")
    Observable<FCarResult> getFCarCreateDetail(@Body Map<String, Object> bodyParams);
    /**
     * Reply parsed directly into AskDeptResult.
     */
    @POST("action/openapi/fgscl/transmit/getCarMessage")
    Observable<AskDeptResult> getFCarNumber(@Body Map<String, Object> bodyParams);

    /**
     * The type value becomes the last URL segment, so it selects the operation; the reply is a
     * bare JSON array of CcpnListModel with no wrapper.
     */
    @POST("action/openapi/ccpn/{type}")
    Observable<List<CcpnListModel>> getDpmtOrUserList(@Path("type") String type, @Body Map<String, String> body);
    /**
     * Returns a String, so the reply must be plain text or a JSON string the converter can turn
     * into a String.
     */
    @POST("action/openapi/eFinance/getAttachment")
    Observable<String> getEFDetailFilePath(@Body Map<String, Object> bodyParams);
    /**
     * A GET request: every map entry is sent as a URL query parameter rather than in a body, so
     * the values appear in the request URL.
     */
    @GET("action/openapi/oa/hfive/singleSign/getToken")
    Observable<String> getDocmentToken(@QueryMap Map<String,String> bodyParams);
    /**
     * Uses the NDOCResult wrapper rather than NCResult, so its success and data fields are read
     * from that type.
     */
    @POST("action/openapi/hqdoc/transmit/getChangeDeptList")
    Observable<NDOCResult<List<NDocSendDeptItem>>> getDocSendDeptLists(@Body Map<String,Object> bodyParams);
    /**
     * Also wrapped in NDOCResult, holding a list of NDocTodoMenuItem.
     */
    @POST("action/openapi/hqdoc/transmit/getDocOperations")
    Observable<NDOCResult<List<NDocTodoMenuItem>>> getDocTodoMenus(@Body Map<String,Object> bodyParams);

    /**
     * A separate relay from the shared one; the payload is left as a generic HashMap, so the
     * caller must pick out and cast the values.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<HashMap<String,Object>>> getDocMap(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * Shares the common relay; the reply is a wrapped list of AirInfoResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<AirInfoResult>>> getHQWXAirList(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * Shares the common relay; the reply is a wrapped HQWXDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HQWXDetailResult>> getHQWXDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * Shares the common relay; the reply is a wrapped list of ProviderInfoResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ProviderInfoResult>>> getHQWXProviderList(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * Shares the common relay; the reply is a wrapped list of CarInfoResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CarInfoResult>>> getHQWXCarList(@Path("path")String path, @Body Map<String,Object> bodyParams);

    //弹窗意见
    @POST("action/openapi/news/release/findArtComList")
    Observable<NewsCommentListData> getFindArtComList(@Body Map<String,String> bodyParams);
    /**
     * The eFinance calls use fixed URLs, and each reply is parsed directly into its own model with
     * no NCResult wrapper.
     */
    @POST("action/openapi/eFinance/transmit/getToDoList")
    Observable<EFTodoBean> getEFList(@Body Map<String,Object> bodyParams);

    /**
     * Reply parsed directly into EFOptionBean.
     */
    @POST("action/openapi/eFinance/transmit/getTransition")
    Observable<EFOptionBean> getEFOptions(@Body Map<String,Object> bodyParams);

    /**
     * Reply parsed directly into EFPeopleBean.
     */
    @POST("action/openapi/eFinance/transmit/getAssignment")
    Observable<EFPeopleBean> getEFPeoples(@Body Map<String,Object> bodyParams);

    /**
     * Reply parsed as DetailWithIPBean wrapping EFDetailBean, the same outer shape as the contract
     * and car detail calls.
     */
    @POST("action/openapi/eFinance/transmit/getClaimDetail")
    Observable<DetailWithIPBean<EFDetailBean>> getEFDetail(@Body Map<String,Object> bodyParams);

    /**
     * Reply parsed directly into FlutterAKResult; the body map is sent as JSON with whatever keys
     * the caller supplies.
     */
    @POST("action/openapi/getHallToken")
    Observable<FlutterAKResult> getHallToken(@Body Map<String,Object> bodyParams);
}
