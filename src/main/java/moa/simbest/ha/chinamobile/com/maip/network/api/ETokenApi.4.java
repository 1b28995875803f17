package moa.simbest.ha.chinamobile.com.maip.network.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import moa.simbest.ha.chinamobile.com.maip.model.DealTab;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.model.clqx.IHRListResult;
import moa.simbest.ha.chinamobile.com.maip.model.common.CommonSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictKanban;
import moa.simbest.ha.chinamobile.com.maip.model.h5.H5AppListResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmListResult;
import moa.simbest.ha.chinamobile.com.maip.model.hlwblm.HlwblmSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzListResult;
import moa.simbest.ha.chinamobile.com.maip.model.hnjjwz.HnjjwzSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.hsjq.HsjqDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.hsjq.HsjqListResult;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NHxsjListResult;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveOpnion;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveSuggestData;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveTodoListData;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZFlowinfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.iht.IHTResult;
import moa.simbest.ha.chinamobile.com.maip.model.information.InfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.information.NInforListResult;
import moa.simbest.ha.chinamobile.com.maip.model.jfgd.JfgdDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetNextStepBean;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDept;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingListResult;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingUserInfo;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsMonthData;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsScheduleList;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsTixingListData;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nccpn.NccpnListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DictHuiyiOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsHuiyiList;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsLeaderListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsOpnionResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.MMTypeInfo;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.MonthlyReviewDetail;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDecision;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDesicionPub;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmRecord;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.JfListResult;
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YwzdNameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjLDDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMainTodoNumResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMyprojectListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJCUKJListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJQRListData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

// Retrofit endpoints for querying and submitting workflow, meeting, mail, news
// and related business data.
public interface ETokenApi {

    /**
     * Many methods share this transmit URL and differ only in the response type. The path value
     * picks the backend operation, so it must match the type declared here or the body will not
     * map onto the result class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<YwzdNameValueBean> getIsHoliday(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<DictKanban> getKanbanUrls(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The Map body goes through the converter Retrofit was built with. Each key becomes a request
     * field, and the transmit endpoint forwards it unchanged.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<IHRListResult>> getIHRList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The count comes back wrapped in NCResult like the list calls, so callers unwrap the Integer
     * the same way instead of reading a bare number.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Integer>> getIHRListCount(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HsjqListResult>> getHsjqTodoList(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HsjqDetailResult>> getHsjqDetail(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HnjjwzListResult>> getHnjjwzTodoList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The detail payload is typed as Object, so callers must cast or re-map it themselves. Its
     * shape is not fixed by this interface.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getHnjjwzDetail(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HnjjwzSuggResult>>> getHnjjwzProcessHistory(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Map<String, String>>>> getHlwblmQueryByType(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HlwblmListResult>> getHlwblmTodoList(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HlwblmSuggResult>> getHlwblmSugg(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<InfoResult>> getInforDetail(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NInforListResult>> getInforList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * This response is an untyped Object, not wrapped in NCResult, so callers cannot use the
     * NCResult unwrapping here.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<Object> getInforSubmit(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<IarchiveDetailData>> getIarchiveDetail(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<IarchiveOpnion>>> getIarchiveOpnion(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<IarchiveSuggestData>>> getIarchiveSugges(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<IarchiveTodoListData>> getIarchiveTodoList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The $api$ separators are literal URL text. The path value is appended straight after the
     * final $ to form one segment, for example "queryActBusinessStatus$api$" followed by the
     * value.
     */
    @POST("action/openapi/wlgj/transmit/queryActBusinessStatus$api${path}")
    Observable<NCResult<NCListResult>> getNCList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * This operation name is fixed in the URL, so no path argument is taken and only the body
     * varies.
     */
    @POST("action/openapi/wlgj/transmit/networkMigrationPlan$api$getFormDetail")
    Observable<NCResult<NCDetailResult>> getNCDetail(@Body Map<String, Object> map);

    @POST("action/openapi/wlgj/transmit/networkMigrationForm$api$getDecisions")
    Observable<NCResult<List<NCOpnionBean>>> getNCOpnion(@Body Map<String, Object> map);

    /**
     * This shares NCOpnionBean with getNCOpnion but goes through the common transmit route rather
     * than the wlgj one.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NCOpnionBean>>> getMMOpnion(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictHuiyiOpnionBean>>> getMMOpnionDictf(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NCPeopleAll>>> getMMOpnionPeople(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<MMSuggResult>>> getMMSugg(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MMDetailResult>> getMMDetail(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCListResult>> getMMList(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MMTypeInfo>> getMMInfo(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NmimsLeaderListResult>>> getLeardListResult(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NmimsHuiyiList>>> getHuiyiListResult(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NmimsOpnionResult>> getMMOpnionPeopleNew(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NccpnListResult>> getNCCPNTodoList(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NAskDetailResult>> getNAskDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The position fills the first segment and the version is fixed at v0. The response is read
     * directly, with no NCResult wrapper.
     */
    @POST("action/openapi/erpEfinance/transmit/{position}/v0")
    Observable<IBZFlowinfoResult> getIBZFlowinfo(@Path("position") String str, @Body Map<String, Object> map);

    @POST("action/openapi/erpEfinance/transmit/{position}/v0")
    Observable<IBZDetailResult> getIBZDetail(@Path("position") String str, @Body Map<String, Object> map);

    /**
     * Both position and version are caller-supplied, so any contract API version can be reached
     * without changing this interface.
     */
    @POST("action/openapi/erpContract/transmit/{position}/{version}")
    Observable<IHTResult> getIHTResult(@Path("position") String str, @Path("version") String str2, @Body Map<String, Object> map);

    /**
     * This is a POST with no body. The username travels only as a query parameter, and the token
     * comes back as a plain String.
     */
    @POST("action/openapi/erpEfinance/getToken")
    Observable<String> getIBZToken(@Query("username") String str);

    /**
     * Unlike getIBZToken, this token arrives inside NCResult through the common transmit route,
     * keyed by path and body.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<String>> getIHRToken(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjMainTodoNumResult>> getMainTodoNum(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJQRListData>> getMyProjectSJQRList(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjMyprojectListData>> getMyProjectList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The result is declared without the NCResult wrapper, unlike the neighbouring project lists,
     * so it is deserialized from the top level of the response.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjSJCUKJListData> getMyProjectTwoList(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjLDDetailData>> getLDDetail(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<JfListResult>>> getJfListResult(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<JfgdDetailResult>> getJfgdDetail(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CommonSuggResult>>> getJfgdProcessHistory(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MptmsMonthData>> getMptmsMonthList(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MptmsScheduleList>> getMptmsScheduleList(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MptmsTixingListData>> getMptmsTixingList(@Path("path") String str, @Body Map<String, Object> map);

    //==========获取码上办项目是否有决策==========
    @POST("action/openapi/pmscm/getMatchDecision/monthlyReview")
    Observable<PmscmDecision> getMatchDecision(@Body Map<String, Object> map);


    //==========获取码上办(公共)项目是否有决策=========
    @POST("action/openapi/pmscm/getMatchDecisionPub/public")
    Observable<PmscmDesicionPub> getMatchDecisionPub(@Body Map<String, Object> map);


    //==========获取公司决策==========
    @POST("action/openapi/pmscm/queryByBillId/monthlyReview")
    Observable<PmscmRecord> getKfRecord(@Body Map<String, Object> map);

    //==========获取审批后的数据=========
    @POST("action/openapi/pmscm/queryInfo/monthlyReviewApproved")
    Observable<MonthlyReviewDetail> getMonthlyReviewApprovedDetail(@Body Map<String, Object> map);



    /**
     * The response is declared as a raw String, so callers parse it themselves.
     */
    @POST("action/openapi/new/addressBook/findUsersInOrgByUserId")
    Observable<String> getMyDept(@Body Map<String, Object> map);


    /**
     * These are generic fallbacks that return loosely typed maps and lists, for operations without
     * a dedicated result class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HashMap<String, Object>>> getMap(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * This omits the transmit segment, so the path value is resolved directly under bps/common
     * rather than being forwarded.
     */
    @POST("action/openapi/bps/common/{path}")
    Observable<NCResult<HashMap<String, Object>>> getMapNoTransmit(@Path("path") String str, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HashMap<String, Object>>>> getList(@Path("path") String str, @Body Map<String, Object> map);

    @GET("action/openapi/{path}/hfive/getSessionData")
    Observable<String> getMailH5Session(@Path("path") String str, @QueryMap Map<String, String> map);

    /**
     * Parameters are sent in the query string even though this is a POST, so the request has no
     * body.
     */
    @POST("action/openapi/blocMailBox/hfive/getMailCount")
    Observable<Integer> getMailCount(@QueryMap Map<String, Object> map);

    @POST("action/openapi/managerMailBox/transmit/getTaskList")
    Observable<AskListResult> getMailboxList(@Body Map<String, Object> map);

    @POST("action/openapi/managerMailBox/transmit/getUserList")
    Observable<HLListModel> getMailUserList(@Body Map<String, Object> map);

    @POST("action/openapi/managerMailBox/transmit/getTask")
    Observable<DetailWithIPBean<HLListModel>> getMailboxDetail(@Body Map<String, Object> map);

    /**
     * This route is named transmitGet but is still issued as a POST with a JSON body. The suffix
     * names the server's forwarding mode, not the HTTP verb used here.
     */
    @POST("action/openapi/conference/manager/transmitGet/getActionName")
    Observable<Map<String,String>> getMeetActionName(@Body Map<String,Object> params);

    @POST("action/openapi/conference/manager/transmitPost/getAdminName")
    Observable<List<MeetingUserInfo>> getMeetAdminName(@Body Map<String,Object> params);

    @POST("action/openapi/conference/manager/transmitPost/getAuditDeptLeader")
    Observable<List<MeetingUserInfo>> getMeetAuditDeptLeader(@Body Map<String,Object> params);

    @POST("action/openapi/conference/manager/transmitPost/getAuditLeader")
    Observable<List<MeetingUserInfo>> getMeetAuditLeader(@Body Map<String,Object> params);

    @POST("action/openapi/conference/manager/transmitGet/getNextUser")
    Observable<MeetNextStepBean> getMeetNextUser(@Body Map<String,Object> params);

    @POST("action/openapi/conference/manager/transmitPost/getOtherLeader")
    Observable<List<MeetingUserInfo>> getMeetOtherLeader(@Body Map<String,Object> params);

    @POST("action/openapi/conference/manager/transmitGet/selectCompanyDeptPerson")
    Observable<List<MeetingDept>> getMeetingDeptOrPerson(@Body Map<String,Object> params);

    /**
     * The method value chooses which detail operation the conference service runs. All of them
     * must return a shape compatible with MeetingDetailResult.
     */
    @POST("action/openapi/conference/manager/transmitGet/{method}")
    Observable<MeetingDetailResult> getMeetingDetail(@Path("method")String method, @Body Map<String, Object> params);

    /**
     * The position value chooses the list variant. Every variant is deserialized into the same
     * MeetingListResult type.
     */
    @POST("action/openapi/conference/manager/transmitGet/{position}")
    Observable<MeetingListResult> getMeetingList(@Path("position")String position, @Body Map<String, Object> params);

    @POST("action/openapi/conference/manager/transmitGet/getPersonalInfo")
    Observable<MeetingUserInfo> getMeetingUserInfo(@Body Map<String,Object> params);

    /**
     * This call takes no parameters and is posted with an empty request.
     */
    @POST("action/openapi/oaNews/queryNoticeList")
    Observable<NewsResult> getListNoticeNews();

    @POST("action/openapi/oaNews/querycompanyMoreNews")
    Observable<NewsResult> getListCompanyNews(@Body Map<String, Object> params);

    @POST("action/openapi/oaNews/queryMoreTopIndustryDynamics")
    Observable<NewsResult> getListIndustryDyna(@Body Map<String, Object> params);

    @POST("action/openapi/oaNews/queryMoreGSYW")
    Observable<NewsResult> getListMoreGSYW(@Body Map<String, Object> params);

    @POST("action/openapi/oaNews/queryMoreJTXX")
    Observable<NewsResult> getListMoreJTXX(@Body Map<String, Object> params);

    @POST("action/openapi/oaNews/queryMoreMTGZ")
    Observable<NewsResult> getListMoreMTGZ(@Body Map<String, Object> params);


    //======待办获取已办事项=======
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NHxsjListResult>> getHxDbAndYbList(@Path("path") String str, @Body Map<String, Object> params);

    //======移动端H5应用=======
    @POST("action/openapi/erpUnifybacklog/getHqH5Backlog")
    Observable<List<H5AppListResult>> getHqH5Backlog(@QueryMap Map<String, Object> params);

    @GET("action/openapi/unify/backlog/tab/getAll")
    Observable<List<DealTab>> getMainTodoTabs();

}
