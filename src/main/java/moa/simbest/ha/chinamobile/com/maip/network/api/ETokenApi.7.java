package moa.simbest.ha.chinamobile.com.maip.network.api;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.RearServiceDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSJInfoData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictShangJiDetail;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SheBeiResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.home.SearchTagResult;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTOptionBean;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTTodoBean;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsDetails;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.ProjectAppointmentDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanQueryDetail;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanQueryList;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanSubmitNext;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanTable;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.ExecutionDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.MonthlyIndexResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmHome;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmLogResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmPaymentDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmProjectGroupResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSickLeaveDetail;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSuggData;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmVacationDetail;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.EarlyModule;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDecisionGroupResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult2;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpListResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpQueryListResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpSuggest;
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglListResult;
import moa.simbest.ha.chinamobile.com.maip.model.scbywgl.ScbywglSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.scm.SCMDetailReult;
import moa.simbest.ha.chinamobile.com.maip.model.scm.Scm2ToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjaqqd.SjaqqdDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.sjaqqd.SjaqqdListResultData;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrListResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.smap.SmapListResult;
import moa.simbest.ha.chinamobile.com.maip.model.spor.SporDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspAttatchResult;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.sqsp.SqspUserResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.TaxKeHuListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGOptionListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGPersonData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGQuestionListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGendResultData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJQRListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJsjhcDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSendProjectListData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ETokenApi {

    //领导日历
    @POST("action/openapi/plan/leaderReport")
    Observable<PlanTable> getPlanTable(@Body Map<String, String> map);

    //下周计划
    //列表
    @GET("action/openapi/plan/queryList")
    Observable<PlanQueryList> getPlanQueryList(@Query("account") String account,
                                               @Query("pageNum") Integer page,
                                               @Query("numPerPage") Integer pageSize);
    //详情
    @POST("action/openapi/plan/queryDetail")
    Observable<AttachmentModel<PlanQueryDetail>> getPlanQueryDetail(@Body Map<String, String> map);
    //流程发起或办理
    @POST("action/openapi/plan/submitNext")
    Observable<PlanSubmitNext> getPlanSubmitNext(@Body Map<String, String> map);

    //热点模块 NC 列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<RewmpListResult>> getRewmpTodoList(@Path("path") String path,
                                                           @Body Map<String, Object> map);

    //热点模块 NC 详情1
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<RewmpDetailResult>> getRewmpTodoDetail(@Path("path") String path,
                                                               @Body Map<String, Object> map);

    /**
     * This hits the same transmit endpoint as getRewmpTodoDetail, but its reply is parsed as
     * RewmpDetailResult2 instead of RewmpDetailResult. Which one to call depends on the path value
     * the caller passes. Sending the other method's path here means the reply is parsed into the
     * wrong model. The request body has the same shape for both, so the two methods can only be
     * told apart by their return type.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<RewmpDetailResult2>> getRewmpTodoDetail2(@Path("path") String path,
                                                               @Body Map<String, Object> map);



    //热点模块 NC 详情2 审批历史
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<RewmpSuggest>>> getRewmpProcessHistory(@Path("path") String path,
                                                                  @Body Map<String, Object> map);

    //热点模块 NC 详情2 决策组
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<RewmpDecisionGroupResult>>> getRewmpDecisionGroup(@Path("path") String path,
                                                                               @Body Map<String, Object> map);

    //热点模块 NC 放号 提前占位模块
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<EarlyModule>>> getRewmpEarlyModule(@Path("path") String path,
                                                         @Body Map<String, Object> map);

    //网络割接 待办详情
    @POST("action/openapi/wlgj/transmit/projectAppointment$api$getFormDetail")
    Observable<NCResult<ProjectAppointmentDetailResult>> getProjectAppointmentDetail(@Body Map<String, Object> map);

    //网络割接 待办审批意见
    @POST("action/openapi/wlgj/transmit/projectAppointment$api$getDecisions")
    Observable<NCResult<List<NCOpnionBean>>> getProjectAppointmentOpnion(@Body Map<String, Object> map);

    //网络割接 待办 获取人员
    @POST("action/openapi/wlgj/transmit/projectAppointment$api$getOrgAndUser")
    Observable<NCResult<List<NCPeopleAll>>> getProjectAppointmentPeople(@Body Map<String, Object> map);

    //启动会 发车单 请求id
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<String>>> getProjectId(@Path("path") String path,
                                                   @Body Map<String, Object> map);

    //启动会 发车单 (查询)
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<RewmpQueryListResult>> getQueryList(@Path("path") String path,
                                                            @Body Map<String, Object> map);

    //启动会 发车单 (查询 - 发车单) 列表点击发车单详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<String[][]>> getQueryDetailList(@Path("path") String path,
                                                        @Body Map<String, Object> map);

    //启动会 发车单 (查询 - 点击发车单 - 车辆列表 - 查看明细内容)
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Map<String, String>>>> getRewmpCarDetailDetail(@Path("path") String path,
                                                                            @Body Map<String, Object> map);
    //获取服务后端token
    @POST("action/openapi/portalEncryptKey")
    Observable<String> getPortalEncrypt(@Body Map<String, String> map);



    //动环监控 部室代办
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<SheBeiResultListData> getSfShebeiDetail(@Path("path") String path,
                                                       @Body Map<String, Object> map);

    //网络代维管理(代办详情)
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MptmsDetails>> getSdetail(@Path("path") String path,
                                                  @Body Map<String, Object> map);


    /**
     * Unlike the transmit calls, this reply is not wrapped in NCResult. Scm2ToDoListResult is
     * parsed directly from the response body, so any status or message fields must live on that
     * model itself. The endpoint path is fixed, so which to-do source is queried depends only on
     * the keys placed in the body map.
     */
    @POST("action/openapi/application/info/findSpecifyUnifyTodo")
    Observable<Scm2ToDoListResult> getScmTodoList(@Body Map<String, Object> map);


    /**
     * The reply is a bare JSON array parsed straight into List<SearchTagResult>, with no envelope
     * object. A server reply that is an object rather than an array will fail conversion and reach
     * the subscriber's onError instead of onNext. An empty array comes through as an empty list,
     * not as an error. The body is Map<String, String>, so every value must already be a string
     * before it is put in the map.
     */
    @POST("action/openapi/search/getLatestHistory")
    Observable<List<SearchTagResult>> getSearchHistory(@Body Map<String, String> map);



    //工时填报
    //月报
    @POST("action/openapi/pmscm/queryMonth/monthlyReview")
    Observable<PmscmDetailResult> getPmscmDetail(@Body Map<String, Object> map);

    //休假
    @POST("action/openapi/pmscm/getById/vacation")
    Observable<PmscmVacationDetail> getPmscmVacationDetail(@Body Map<String, Object> map);

    /**
     * Log lookup for the pmscm module, parsed into PmscmLogResult with no NCResult envelope. It
     * sits beside getPmscmHistory, which uses queryBPSLog under the same public suffix and returns
     * PmscmSuggData. The two endpoints differ in a single path segment and return different
     * models, so a mix-up between them shows up as a parse failure rather than as wrong data.
     */
    @POST("action/openapi/pmscm/querySBLog/public")
    Observable<PmscmLogResult> getPmscmLog(@Body Map<String, Object> map);

    //在岗流程快照记录
    @POST("action/openapi/pmscm/queryBPSLog/public")
    Observable<PmscmSuggData> getPmscmHistory(@Body Map<String, Object> map);

    //请假
    @POST("action/openapi/pmscm/getSickById/vacation")
    Observable<PmscmSickLeaveDetail> getPmscmSickLeaveDetail(@Body Map<String, Object> map);

    //请假项目组
    @POST("action/openapi/pmscm/queryProjectTeam/vacation")
    Observable<PmscmProjectGroupResult> getPmscmProjectTeam(@Body Map<String, Object> map);

    //首页我的任务
    @POST("action/openapi/pmscm/queryMyTask/public")
    Observable<PmscmHome> getPmscmQueryMyTask(@Body Map<String, Object> map);

    //首页历史数据
    @POST("action/openapi/pmscm/queryExecutionData/contractPayment")
    Observable<List<ExecutionDataResult>> getPmscmExecutionData(@Body Map<String, Object> map);

    //首页指标统计
    @POST("action/openapi/pmscm/getMonthlyIndex/contractPayment")
    Observable<MonthlyIndexResult> getPmscmMonthlyIndex(@Body Map<String, Object> map);

    //付款合同
    @POST("action/openapi/pmscm/queryCp/contractPayment")
    Observable<PmscmPaymentDetailResult> getPmscmCpPaymentDetail(@Body Map<String, Object> map);

    //立项合同
    @POST("action/openapi/pmscm/queryCpp/contractPayment")
    Observable<PmscmPaymentDetailResult> getPmscmCppPaymentDetail(@Body Map<String, Object> map);

    //舆情 待办列表
    @POST("action/openapi/erpUnifybacklog/{path}")
    Observable<SmapListResult> getSMAPTodoList(@Path("path") String path,
                                               @Body Map<String, Object> map);


    //外包人员身份证管理 待办列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SjzxcrListResult>> getSjzxcrTodoList(@Path("path") String path,
                                                              @Body Map<String, Object> map);

    //外包人员身份证管理 待办详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SjzxcrDetailResult>> getSjzxcrDetail(@Path("path") String path,
                                                              @Body Map<String, Object> map);

    //外包人员身份证管理 当前办理人
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SjzxcrCurrentHandlerResult>>> getSjzxcrCurrentHandlerHistory(@Path("path") String path,
                                                                                             @Body Map<String, Object> map);


    //外包人员身份证管理 审批历史
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SjzxcrSuggResult>>> getSjzxcrProcessHistory(@Path("path") String path,
                                                                           @Body Map<String, Object> map);

    //产品副本管理 待办列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ScbywglListResult>> getScbywglTodoList(@Path("path") String path,
                                                                 @Body Map<String, Object> map);

    //产品副本管理 待办详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ScbywglDetailResult>> getScbywglDetail(@Path("path") String path,
                                                                 @Body Map<String, Object> map);

    //产品副本管理 当前办理人
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ScbywglCurrentHandlerResult>>> getScbywglCurrentHandlerHistory(@Path("path") String path,
                                                                                          @Body Map<String, Object> map);


    //产品副本管理 审批历史
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ScbywglSuggResult>>> getScbywglProcessHistory(@Path("path") String path,
                                                                        @Body Map<String, Object> map);

    //租赁申请 待办列表
    @POST("action/openapi/lzsq/transmit/getTaskList")
    Observable<HLListModel> getSporList(@Body Map<String, Object> map);

    //租赁申请 下一环节发送人
    @POST("action/openapi/lzsq/transmit/getNextUserList")
    Observable<HLListModel> getSporNextUser(@Body Map<String, Object> map);

    //租赁申请 详情
    @POST("action/openapi/lzsq/transmit/getTask")
    Observable<DetailWithIPBean<SporDetailResult>> getSporDetail(@Body Map<String, Object> map);


    //供应商采购信息变更报备 待办列表
    @POST("action/openapi/sqsp/transmit/getTaskList")
    Observable<NDOCResult<NDOCListResult>> getSQSPList(@Body Map<String, Object> map);

    //供应商采购信息变更报备 下一环节发送人
    @POST("action/openapi/sqsp/transmit/getUserList")
    Observable<List<SqspUserResult>> getSQSPUserList(@Body Map<String, Object> map);

    //供应商采购信息变更报备 详情
    @POST("action/openapi/sqsp/transmit/getDoc")
    Observable<DetailWithIPBean<SqspDetailResult>> getSQSPDetail(@Body Map<String, Object> map);

    //售后运营 抄送人员
    @POST("action/openapi/hqydfw/transmit/getCopyUserList")
    Observable<HLListModel> getRearServiceCSUserList(@Body Map<String, Object> map);

    //供应商采购信息变更报备 办理时选项
    @POST("action/openapi/sqsp/transmit/getConclusionList")
    Observable<List<SqspOptionResult>> getSQSPOption(@Body Map<String, Object> map);

    //供应商采购信息变更报备 办理意见
    @POST("action/openapi/sqsp/transmit/getOpinion")
    Observable<List<SqspSuggestResult>> getSQSPSuggest(@Body Map<String, Object> map);

    //供应商采购信息变更报备 附件列表
    @POST("action/openapi/sqsp/transmit/getAttach")
    Observable<List<SqspAttatchResult>> getSQSPAttach(@Body Map<String, Object> map);

    //售后运营待办列表
    @POST("action/openapi/hqydfw/transmit/getTaskList")
    Observable<AskListResult> getRearServiceList(@Body Map<String, Object> map);

    //售后运营下一环节发送人
    @POST("action/openapi/hqydfw/transmit/getUserList")
    Observable<HLListModel> getRearServiceUserList(@Body Map<String, Object> map);

    //售后运营详情
    @POST("action/openapi/hqydfw/transmit/getTask")
    Observable<DetailWithIPBean<RearServiceDetailResult>> getRearServiceDetail(@Body Map<String, Object> map);


    //HT 详情
    @POST("action/openapi/pss/transmit/getPSSDetail")
    Observable<DetailWithIPBean<SCMDetailReult>> getSCMDetail(@Body Map<String, Object> map);

    //HT 发送人员
    @POST("action/openapi/pss/transmit/getPSSNextPerson")
    Observable<HTTodoBean> getSCMNextPerson(@Body Map<String, Object> map);

    //HT 发送组织
    @POST("action/openapi/pss/transmit/getPSSNextGroup")
    Observable<HTTodoBean> getSCMNextGroup(@Body Map<String, Object> map);

    //HT 流程信息
    @POST("action/openapi/pss/transmit/getPSSOpinion")
    Observable<HTTodoBean> getSCMOpinion(@Body Map<String, Object> map);

    //HT 下一环节
    @POST("action/openapi/pss/transmit/getPSSNextFlow")
    Observable<HTOptionBean> getSCMNextFlow(@Body Map<String, Object> map);

    //HT 列表
    @POST("action/openapi/pss/transmit/getPSSList")
    Observable<Object> getSCMList(@Body Map<String, Object> map);



    // 专项补贴 部室待办
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJDGListData>> getSJDGList(@Path("path") String path,
                                                       @Body Map<String, Object> map);

    // 专项补贴 审计对桩 问题列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJDGQuestionListData>> getSJDGQuestionList(@Path("path") String path,
                                                                       @Body Map<String, Object> map);

    // 专项补贴 审计对桩 筛选组织人员
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJDGPersonData>> getSJDGPersonData(@Path("path") String path,
                                                               @Body Map<String, Object> map);

    // 专项补贴 审计对桩 生成结果详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjSJDGendResultData> getSJDGendResultData(@Path("path") String path,
                                                           @Body Map<String, Object> map);

    // 专项补贴 待办详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJDGListData.ContentDTO>> getSJDGDetailData(@Path("path") String path,
                                                                        @Body Map<String, Object> map);

    // 专项补贴 不规范件问卷
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJDGOptionListData>> getSJDGOptionList(@Path("path") String path,
                                                                        @Body Map<String, Object> map);

    // 专项补贴 不规范件数据
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJDGListData>> getSJDGOptionListData(@Path("path") String path,
                                                                   @Body Map<String, Object> map);


    // 专项补贴 获取组织
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjOrgListData> getSJDGOrgList(@Path("path") String path,
                                               @Body Map<String, Object> map);

    //专项补贴 运行质量 列表详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJQRListData.ContentDTO>> getSJQRDetail2(@Path("path") String path,
                                                                        @Body Map<String, Object> map);

    //专项补贴 收集核查 待办详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJsjhcDetailData>> getSJSJHCDetailData(@Path("path") String path,
                                                                     @Body Map<String, Object> map);

    //专项补贴 运行质量 发送对象集合
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSendProjectListData>> getSendProjectList(@Path("path") String path,
                                                                     @Body Map<String, Object> map);

    //销售实际运营情况调查 待办列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictSJInfoData>> getShangjiInfoDetail(@Path("path") String path,
                                                              @Body Map<String, Object> map);

    //销售实际运营情况调查 待办详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictShangJiDetail>> getShangjiListDetail(@Path("path") String path,
                                                              @Body Map<String, Object> map);


    //营业厅租赁申请 待办列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<TaxKeHuListData>> getShangjiaListDetail(@Path("path") String path,
                                                                   @Body Map<String, Object> map);

    // 设计安全清单 待办列表
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SjaqqdListResultData>> getSjaqqdList(@Path("path") String path,
                                                                   @Body Map<String, Object> map);

    // 设计安全清单 待办详情
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SjaqqdDetailData>> getSjaqqdDetailData(@Path("path") String path,
                                                                   @Body Map<String, Object> map);

}
