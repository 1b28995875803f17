package moa.simbest.ha.chinamobile.com.maip.network.api;

import com.google.gson.JsonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDOCMenuResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDICTFormNetResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDICTFormNetResult2;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocList1Result;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocOpintionResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSuggItem;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AnddocTodoNumResult;
import moa.simbest.ha.chinamobile.com.maip.model.andhallflutter.FlutterAKResult;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskCreateOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskDeptResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BFlowResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BGroupResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BListResult;
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.CrossBorderResult;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDaibanList;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDetail;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarInfo;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarSuccessModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.CheckUserJumpUrl;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.home.SearchAllResult;
import moa.simbest.ha.chinamobile.com.maip.model.home.SearchAppResult;
import moa.simbest.ha.chinamobile.com.maip.model.home.SearchNewsResult;
import moa.simbest.ha.chinamobile.com.maip.model.login.LoginRecordResult;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingSubmitBean;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMGroupResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMLeaderResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMResult;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMResult2;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTableDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTableItem;
import moa.simbest.ha.chinamobile.com.maip.model.news.AddCommentData;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.G5DetailInfo;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.G5KanBan;
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentPeoplesResult;
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglCheckResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.Sjzxcr18CityItem;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.wbfww.FindFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGendResultData;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * Retrofit 网络接口
 */
public interface ETokenApi {

    /**
     * Generic passthrough: the app and path segments choose the backend service, and the body goes
     * through unchanged. The reply is always parsed as AskListResult, so use it only where the
     * response has that shape; commonSubmitApi hits the same URL when the reply shape doesn't
     * matter.
     */
    @POST("action/openapi/{app}/transmit/{path}")
    Observable<AskListResult> commonMapApi(@Path("app") String app,
                                           @Path("path") String path,
                                           @Body Map<String, Object> data
    );

    /**
     * Same URL template as commonMapApi, but the reply is typed as Object, so the converter keeps
     * whatever JSON comes back without mapping it to a model. Callers must read fields from the
     * generic structure themselves.
     */
    @POST("action/openapi/{app}/transmit/{path}")
    Observable<Object> commonSubmitApi(@Path("app") String app,
                                       @Path("path") String path,
                                       @Body Map<String, Object> data
    );

    /**
     * Posts a comment on a released article; the string map is sent as the JSON body.
     */
    @POST("action/openapi/news/release/saveArticleComment")
    Observable<AddCommentData> addComment(@Body Map<String, String> data);

    /**
     * Shares its endpoint with doSearchNews and doSearch; the body decides which result kind the
     * server returns.
     */
    @POST("action/openapi/search/getAppAndNews")
    Observable<SearchAppResult> doSearchApp(@Body Map<String, String> data);

    /**
     * Shares its endpoint with doSearchApp and doSearch; only the parsed result type differs, so
     * the request must ask for news results.
     */
    @POST("action/openapi/search/getAppAndNews")
    Observable<SearchNewsResult> doSearchNews(@Body Map<String, String> data);

    /**
     * The three search methods post to one endpoint and differ only in the type the reply is
     * parsed into. The request map must ask for the matching result kind: an app-only reply read
     * through doSearchNews leaves the news fields empty rather than failing.
     */
    @POST("action/openapi/search/getAppAndNews")
    Observable<SearchAllResult> doSearch(@Body Map<String, String> data);

    /**
     * The reply is declared as String, so the converter must be able to turn the response body
     * into a string. A JSON object reply would fail to parse here.
     */
    @POST("action/openapi/car/addSecret")
    Observable<String> addSecret(@Body Map<String, String> data);

    /**
     * Many car_* methods share the mobile_service URL. The body alone tells the server which
     * operation to run, and each method only fixes how the reply is parsed, so the body and the
     * method must match.
     */
    @POST("action/openapi/car/transmit/mobile_service")
    Observable<CarPreNext> car_getUserList(@Body Map<String, String> data);

    /**
     * Same URL as car_getUserList; the body selects the task-list operation, and the reply is read
     * as CarDaibanList.
     */
    @POST("action/openapi/car/transmit/mobile_service")
    Observable<CarDaibanList> car_getTaskList(@Body Map<String, String> data);

    //获取车辆信息
    @POST("action/openapi/car/transmit/mobile_car_service")
    Observable<CarInfo> car_getCarInfo(@Body Map<String, String> data);

    //获取出车公务
    @POST("action/openapi/car/transmit/mobile_service")
    Observable<CarDetail> car_getTask(@Body Map<String, String> data);

    //执行操作动作
    @POST("action/openapi/car/transmit/mobile_service")
    Observable<CarSuccessModel> car_execGo(@Body Map<String, String> data);

    //执行操作动作(存草稿)
    @POST("action/openapi/car/transmit/mobile_service")
    Observable<CarDaibanList> car_execSaveGo(@Body Map<String, String> data);

    //获取抄送人员
    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<HLListModel> getASKCopyPeople(@Body Map<String, String> data);

    //获取机构组
    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<AskDeptResult> getASKHQDept(@Body Map<String, String> data);

    //获取机构用户
    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<AskCreateOptionResult> getASKPeople(@Body Map<String, String> data);

    //获取列表
    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<AskListResult> getASKList(@Body Map<String, Object> data);

    //获取详情
    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<DetailWithIPBean<AskDetailModel>> getASKDetail(@Body Map<String, Object> data);

    //获取B2B动作列表
    @POST("action/openapi/gbk/transmit/{position}")
    Observable<B2BListResult> getB2BList(@Path("position") String position, @Body Map<String, Object> data);

    //获取B2B动作详情
    @POST("action/openapi/gbk/transmit/{position}")
    Observable<B2BDetailResult> getB2BDetail(@Path("position") String position, @Body Map<String, Object> data);

    //获取下一步流程
    @POST("action/openapi/gbk/transmit/{position}")
    Observable<B2BFlowResult> getB2BNextFlow(@Path("position") String position, @Body Map<String, Object> data);

    //获取B2B机构
    @POST("action/openapi/gbk/transmit/{position}")
    Observable<B2BGroupResult> getB2BGroup(@Path("position") String position, @Body Map<String, Object> data);


    // ======================================= app商店 ==================================================
    @POST("action/openapi/application/info/{type}")
    Observable<List<ChannelItem>> getApps(@Path("type") String type,
                                          @Body Map<String, String> data
    );

    /**
     * No request body is sent. Every value in the returned object must be an integer number, or
     * parsing into HashMap<String, Integer> fails.
     */
    @POST("action/openapi/application/info/getAppLines")
    Observable<HashMap<String, Integer>> getAppLines();

    /**
     * A POST with no body; the reply must be a JSON array of app entries.
     */
    @POST("action/openapi/application/info/getTopApp")
    Observable<List<ChannelItem>> getAppsTop();

    /**
     * The body carries the filter for home-page apps; the reply must be a JSON array, not an
     * object wrapping one.
     */
    @POST("action/openapi/application/info/findAppInHome")
    Observable<List<ChannelItem>> getAppsNew(@Body Map<String, String> data);

    //首页获取新闻
    @POST("action/openapi/oaNews/queryAll")
    Observable<NewsResult> getAllNews(@Body Map<String, Object> data);

    // ======================================= 会议筹办 ==================================================
    //会议筹办
    @POST("action/openapi/conference/manager/transmitPost/submitInviteMeeting")
    Observable<MeetingSubmitBean> MeetingSubmit(@Body Map<String, Object> data);

    //================================ 评论 ================================================
    //评论
    @POST("action/openapi/oa/createdComment")
    Observable<String> AddNewsComment(@Body Map<String, Object> data);

    //==================================================================================
    //工资二
    @POST("action/openapi/salary/transmit/chooseApprover")
    Observable<PaymentPeoplesResult> chooseApprover(@Body Map<String, Object> data);

    //财资、合同动作执行(eFinance)
    @POST("action/openapi/eFinance/stateSubmit")
    Observable<Object> eFSubmit(@Body Map<String, Object> data);

    //替换用户
    @POST("action/openapi/record/switch/info/createInfo")
    Observable<NCResult<DictXNFromDataResult>> ChangeUser(@Body Map<String, String> data);

    //获取附件
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<FindFileResult>> findFile(@Path("path") String path, @Body Map<String, Object> data);
    //------------------------------------- NC报表 -----------------------------------------

    //NC报表动作执行
    @POST("action/openapi/pss/transmit/PSSApproval")
    Observable<Object> SCMSubmit(@Body Map<String, Object> data);

    //NC报表搜索
    @POST("action/openapi/{url}/transmit/{path}")
    Observable<NCResult<List<NCTableItem>>> NCSearch(@Path("url") String url, @Path("path") String path, @Body Map<String, Object> data);

    //NC报表详情
    @POST("action/openapi/{url}/transmit/{path}")
    Observable<NCResult<NCTableDetailResult>> NCSearchDetail(@Path("url") String url, @Path("path") String path, @Body Map<String, Object> data);


    //------------------------------------- 节假日申请 -----------------------------------------
    //获取工作时间
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<HMResult> application_getworktime(@Path("path") String path, @Body Map<String, Object> data);

    //获取请假类别
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HMResult>> application_getholiday(@Path("path") String path, @Body Map<String, Object> data);

    //获取个人额度
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HMDateResult>> application_getholidayinfo(@Path("path") String path, @Body Map<String, Object> data);

    //获取调休领导和审批人
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<HMResult2> application_getleader(@Path("path") String path, @Body Map<String, Object> data);

    //获取代理人
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<HMLeaderResult> application_getpeople(@Path("path") String path, @Body Map<String, Object> data);

    //获取全部人员
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HMGroupResult.groupData>>> getAllPeople(@Path("path") String path, @Body Map<String, Object> data);

    //新增节假日
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HMResult>> application_addholiday(@Path("path") String path, @Body Map<String, Object> data);

    //修改节假日
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HMResult>> application_updateholiday(@Path("path") String path, @Body Map<String, Object> data);

    //删除节假日
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<FlutterAKResult> application_deleteholiday(@Path("path") String path, @Body Map<String, Object> data);

    //获取登录记录
    @POST("action/openapi/record/login/info/getCurrentUserLoginInfo/{pageindex}/{pagesize}")
    Observable<LoginRecordResult> application_getLoginInfo(@Path("pageindex") int pageindex, @Path("pagesize") int pagesize);

    //新增假期管理详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HMResult>> application_addHolidayManageDetails(@Path("path") String path, @Body Map<String, Object> data);

    //新增假期消息详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<FlutterAKResult> application_addHoliadyMessageDetails(@Path("path") String path, @Body Map<String, Object> data);

    //修改假期管理详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HMResult>> application_updateHolidayManageDetails(@Path("path") String path, @Body Map<String, Object> data);

    //删除假期管理详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<FlutterAKResult> application_deleteHolidayManageDetails(@Path("path") String path, @Body Map<String, Object> data);


    //日常检查保存
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> dailyCheckSave(@Path("path") String path, @Body Map<String, Object> data);


    /**
     * Goes through the shared bps transmit route like the methods around it. The path value picks
     * the backend operation, and Retrofit URL-encodes it, so a value containing "/" is sent as an
     * encoded character and not as an extra segment.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Object>>> closeisStart(@Path("path") String path, @Body Map<String, Object> data);

    /**
     * Shared bps transmit route; path selects the check, and the data inside NCResult is parsed as
     * ScbywglCheckResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ScbywglCheckResult>> checkInfo(@Path("path") String path, @Body Map<String, Object> data);

    //检查文书档案权限
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Boolean>> checkWsdaArchiveAuth(@Path("path") String path, @Body Map<String, Object> data);

    //检查文书档案管理员
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Map<String, Boolean>>> checkWsdaArchiveManager(@Path("path") String path, @Body Map<String, Object> data);

    //删除跨境信息
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> deleteBjmyCrossBorderById(@Path("path") String path, @Body Map<String, Object> data);

    //查询创建人信息
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgDetailResult.ApplicationApplyUserFormBean>> findCreator(@Path("path") String path, @Body Map<String, Object> postData);

    //提交确认
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> confirmFinish(@Path("path") String path, @Body Map<String, Object> postData);

    //获取5G详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<G5DetailInfo>> get5GDetail(@Path("path") String path, @Body Map<String, Object> postData);

    //获取5G看板
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<G5KanBan>> get5GKanban(@Path("path") String path, @Body Map<String, Object> postData);

    //分派结果数据
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjSJDGendResultData> fenpaiResultData(@Path("path") String path, @Body Map<String, Object> postData);

    //删除dict文件
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> deleteDictFileData(@Path("path") String path, @Body Map<String, Object> postData);

    //按任务ID删除待办项(guanxin)
    @POST("action/openapi/{path}/deleteByTaskId/guanxin")
    Observable<JsonNull> deleteGuanXinTodoItem(@Path("path") String path, @Body Map<String, Object> postData);

    //按业务ID删除待办项(through)
    @POST("action/openapi/{path}/deleteByBusinessId/through")
    Observable<JsonNull> deleteJingFenTodoItem(@Path("path") String path, @Body Map<String, Object> postData);

    //按业务ID删除待办项(trade)
    @POST("action/openapi/{path}/deleteByBusinessId/trade")
    Observable<JsonNull> deleteYeZhiTodoItem(@Path("path") String path, @Body Map<String, Object> postData);

    //创建跨境电商信息
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CrossBorderResult.ContentBean>> addCrossBorderData(@Path("path") String path, @Body Map<String, Object> postData);

    //检查用户跳转
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CheckUserJumpUrl>> checkUserJump(@Path("path") String path, @Body Map<String, Object> postData);

    //创建工单
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<String>> createWorkNumber(@Path("path") String path, @Body Map<String, Object> postData);

    //导出跨境封面
    @POST("action/openapi/bps/common/transmit/{path}")
    @Streaming
    Observable<ResponseBody> exportCrossBorderCover(@Path("path") String path, @Body Map<String, Object> postData);

    //获取18地市数据
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Sjzxcr18CityItem>>> get18CityItemDataResult(@Path("path") String path, @Body Map<String, Object> postData);


    //  ==================== AndDoc 菜单 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<AndDOCMenuResult>>> getAndDocMenu(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 列表 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<AndDocList1Result>> getAndDocDoWorkList(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 列表 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<Map<String, List<Object>>>>> getAndDocDoMultiWorkList(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 列表 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<Map<String, Object>>>> getAndDocList(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 详情 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<AndDocDetailResult>> getAndDOCDetailsDocument(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 意见 以及 人员 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<NCPeopleAll>>> getAndDOCOptionAndPeople(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 意见提交 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<AndDocSuggItem>>> getAndDOCOptionSubmit(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 已阅 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<Object>> getAndDocToDoAndRead(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 保存详情 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<Object> getAndDOCSaveDetail(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 进入详情 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<Object> enterDocDetail(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 退出详情 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<Object> exitDocDetail(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 获取字典表单 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<AndDocDICTFormNetResult>>> getAndDOCDICTFormNet(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 历史意见 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<AndDocOpintionResult>> getAndDOCDecisionSubmit(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 获取待办数量 ===================
    @POST("action/openapi/anddoc/transmit/query$todo$portal$api")
    Observable<NCResult<AnddocTodoNumResult>> getAnddocNum(@Body Map<String, Object> postData);
    /**
     * Shares the AndDoc transmit route. The leader data is typed as Object, so callers must pull
     * the fields out of the raw parsed structure.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<Object>> getAndDOCSelectLeader(@Path("path") String path, @Body Map<String, Object> postData);
    //  ==================== 已阅处理 ===================
    @POST("action/openapi/hqdoc/transmit/doReading")
    Observable<NDOCResult> docDoReading(@Body Map<String, Object> postData);

    //  ==================== AndDoc 获取字典表单(新) ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<AndDocDICTFormNetResult2> getAndDOCDICTFormNet2(@Path("path") String path, @Body Map<String, Object> postData);
    /**
     * AndDoc transmit route; the reply data must be a list of name/value entries for it to fit
     * NameValueBean.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<NameValueBean>>> getAndDocShareDept(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 虚拟组织用户 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<Object>> getAndDOCVirtualOrgUser(@Path("path") String path, @Body Map<String, Object> postData);
}
