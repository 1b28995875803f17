/*
 * Declares the HTTP requests the mobile app sends to its back end, as Retrofit annotations from
 * which a Retrofit instance generates a working implementation. A caller puts the request fields
 * into a map and fills in the path segment that the relay should forward to. It then subscribes to
 * the returned Observable and receives the reply parsed into the declared model; the interface
 * keeps no state and enforces no call order. Some replies arrive inside wrapper types such as
 * NCResult, NDOCResult, AttachmentModel or DetailWithIPBean, while others come bare as String,
 * Integer, lists, maps or untyped Object that the caller has to interpret. Most requests carry the
 * map as the body, while some use query strings, GET, multipart uploads or, in one case, a
 * streamed binary download.
 */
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
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMListResult;
import moa.simbest.ha.chinamobile.com.maip.model.BMNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BOpnionResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BPeopleResult;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BTabResult;
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.BjmyListResult;
import moa.simbest.ha.chinamobile.com.maip.model.bjmy.BjmySuggResult;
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
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTabResult;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.knowledge.KnowledgeListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.MMMeetType;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.CoreDataDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.CoreDataNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.model.scm.CmbsToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrDictItem;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.DealTodoResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjCloseDetail;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjCreatData;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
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
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPywData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXUFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XMNengliListData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XexfZhenbieData;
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
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsCommentListData;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.SubmitModel;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.GardenDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrGardenItem;
import retrofit2.http.Headers;
import moa.simbest.ha.chinamobile.com.maip.model.DealTab;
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
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsHuiyiList;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsLeaderListResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsOpnionResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.MMTypeInfo;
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCProcessResult;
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
import moa.simbest.ha.chinamobile.com.maip.model.home.AllAppListResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfListResult;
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
import moa.simbest.ha.chinamobile.com.maip.model.RearServiceDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSJInfoData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictShangJiDetail;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SheBeiResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.home.SearchTagResult;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsDetails;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.ProjectAppointmentDetailResult;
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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJsjhcDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSendProjectListData;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTodoResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskTravelDayResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.TroubleReportResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.TopPicResult;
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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSubmitProjectMainData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjTodoNumResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.UserSuggesResultData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.YhpcResultListData;
import moa.simbest.ha.chinamobile.com.maip.model.login.ShowFlageBean;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.WGGZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.YCaddDetail;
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
import moa.simbest.ha.chinamobile.com.maip.model.ywzd.YWZDPurchaseDetailResult;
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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJCXKJResultId;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjTZSData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjWzZgListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZGWZFromData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZawzqkDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgwzListData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiListData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.UploadPicResult;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZSubmitResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsZhanyongList;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentSubmitResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.WeekloadDetail;
import moa.simbest.ha.chinamobile.com.maip.model.unifyproxy.UnifyproxyAgentUser;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZGWZnewDetail;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgJwzDetail;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgJwzListData;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;

/**
 * Retrofit 网络接口
 *
 * Retrofit service interface; each method maps to one HTTP call and returns an rx.Observable, so
 * no request is sent until the returned Observable is subscribed to. Many methods share the same
 * URL template and differ only in the declared response type, so the caller must pick the method
 * whose type matches the JSON that the chosen path segment returns; picking the wrong one fails at
 * deserialization, not at the call site.
 *
 * Retrofit service for the app's back-end calls; each method only declares an HTTP request and
 * returns an RxJava 1 Observable, so no request is sent until the Observable is subscribed. Most
 * methods share one relay endpoint and differ only in the path segment and the model the reply is
 * parsed into.
 */
// Retrofit endpoints for querying and submitting workflow, meeting, mail, news
// and related business data.
/**
 * Every path is relative, with no leading slash, so Retrofit resolves it against the base URL's
 * path. Adding a leading slash would drop any path segments the base URL carries. Each method
 * returns a cold RxJava 1 Observable: nothing is sent until it is subscribed, and each new
 * subscription sends the request again.
 *
 * Retrofit service interface: each method maps to one HTTP call, and nothing is sent until the
 * returned Observable is subscribed. All paths are relative, so they resolve against the base URL
 * of the Retrofit instance that creates this interface.
 *
 * moa主应用Api接口
 *
 * 接口主要地址：action/openapi/bps/common/transmit/{path}
 *
 * Retrofit service interface. Every method is a POST whose response is delivered as an RxJava 1
 * Observable, so nothing is sent until the caller subscribes. The converter registered on the
 * Retrofit instance turns each map into the request body, and it must be able to produce the
 * declared return types, including String, JsonNull and raw Object.
 */
public interface ETokenApi {

    /**
     * Retrofit fills in and percent-encodes both placeholders, so a slash inside app travels as
     * %2F and does not split the segment. App "anddoc" with path "p" gives
     * action/openapi/anddoc/transmit/p, but app "bps/common" does not produce the
     * bps/common/transmit URL used elsewhere. The reply is always parsed as AskListResult,
     * whichever app answers, so only endpoints that return that shape fit here. A null app, path
     * or body fails the call with IllegalArgumentException instead of sending it.
     */
    @POST("action/openapi/{app}/transmit/{path}")
    Observable<AskListResult> commonMapApi(@Path("app") String app,
                                           @Path("path") String path,
                                           @Body Map<String, Object> data
    );

    /**
     * Uses the same URL template as commonMapApi but keeps the reply as untyped Object, which
     * suits submissions whose answer differs by app and path. The subscriber has to inspect the
     * generic maps and lists itself. Each subscription sends the request, so retrying this
     * Observable after an error posts the same submission again.
     */
    @POST("action/openapi/{app}/transmit/{path}")
    Observable<Object> commonSubmitApi(@Path("app") String app,
                                       @Path("path") String path,
                                       @Body Map<String, Object> data
    );

    /**
     * The body map is String to String, so ids and counters must already be text when the caller
     * builds it. AddNewsComment posts to a different endpoint and returns a raw String, so the two
     * comment calls are not interchangeable.
     */
    @POST("action/openapi/news/release/saveArticleComment")
    Observable<AddCommentData> addComment(@Body Map<String, String> data);

    /**
     * doSearchApp, doSearchNews and doSearch send the same map to the same URL and differ only in
     * the class that parses the reply. Whatever separates an app search from a news search
     * therefore has to be carried inside the map.
     */
    @POST("action/openapi/search/getAppAndNews")
    Observable<SearchAppResult> doSearchApp(@Body Map<String, String> data);

    /**
     * Builds the same request as doSearchApp and parses the reply as SearchNewsResult. Calling
     * both fires two separate HTTP requests, because each returned Observable sends its own call.
     */
    @POST("action/openapi/search/getAppAndNews")
    Observable<SearchNewsResult> doSearchNews(@Body Map<String, String> data);

    /**
     * Parses a third view of the same getAppAndNews request, as SearchAllResult. The map decides
     * what the server returns; the method only decides how that reply is parsed.
     */
    @POST("action/openapi/search/getAppAndNews")
    Observable<SearchAllResult> doSearch(@Body Map<String, String> data);

    /**
     * Declared as String, so the subscriber gets the car service's answer as text rather than as a
     * model. There is no wrapper object, so success and failure can only be told apart from the
     * text itself or from onError.
     */
    @POST("action/openapi/car/addSecret")
    Observable<String> addSecret(@Body Map<String, String> data);

    /**
     * Five car methods share the single mobile_service path: car_getUserList, car_getTaskList,
     * car_getTask, car_execGo and car_execSaveGo. Their requests differ only in the map, so the
     * map must name the operation, and the caller must pick the method whose return type matches
     * that operation's reply. Only car_getCarInfo uses the separate mobile_car_service path.
     */
    @POST("action/openapi/car/transmit/mobile_service")
    Observable<CarPreNext> car_getUserList(@Body Map<String, String> data);

    /**
     * Same URL as car_getUserList, parsed as CarDaibanList. car_execSaveGo parses into the same
     * type, so the draft-saving reply and this task list share one model.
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
     * Has no body parameter, so Retrofit sends this POST with an empty body. To fit
     * HashMap<String, Integer>, the reply must be a JSON object whose values are whole numbers.
     * HashMap.get returns null for an absent key, so unboxing a missing entry straight into an int
     * throws NullPointerException.
     */
    @POST("action/openapi/application/info/getAppLines")
    Observable<HashMap<String, Integer>> getAppLines();

    /**
     * Another POST with no body, so nothing in the request changes from one call to the next. The
     * reply is parsed straight into a list with no wrapper; an error answer shaped as a JSON
     * object cannot be parsed and reaches the subscriber through onError.
     */
    @POST("action/openapi/application/info/getTopApp")
    Observable<List<ChannelItem>> getAppsTop();

    /**
     * The endpoint is fixed at findAppInHome, whereas getApps lets {type} choose the operation
     * under application/info. getApps, getAppsTop and getOtherApps also return List<ChannelItem>,
     * so all four deliver the same item model.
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
     * The payload is declared as List<Object>, so without casting each element the caller can rely
     * only on the list's size and on null checks. isNcarUsed declares exactly the same payload
     * type.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Object>>> closeisStart(@Path("path") String path, @Body Map<String, Object> data);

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
     * The anddoc relay takes its operation from path, just as bps/common does. The payload stays
     * untyped Object, so the caller has to read the leader data out of generic maps and lists.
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
     * The payload elements are NameValueBean, the same class that getTaxOptionArrayData returns.
     * Replies from the anddoc relay and the bps/common relay therefore yield identical name/value
     * items.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<NameValueBean>>> getAndDocShareDept(@Path("path") String path, @Body Map<String, Object> postData);

    //  ==================== AndDoc 虚拟组织用户 ===================
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<Object>> getAndDOCVirtualOrgUser(@Path("path") String path, @Body Map<String, Object> postData);


    /**
     * Every gbk method uses action/openapi/gbk/transmit/{position}, so position alone selects the
     * server operation; this includes getB2BList, getB2BDetail, getB2BOpnion, getB2BPeople and
     * submitB2B. The value passed here must name an operation whose reply has the B2BTabResult
     * shape.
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
     * The payload is a list of SjzxcrDictItem. get18CityItemDataResult and getGardenItemDataResult
     * use neighbouring Sjzxcr item classes through the same relay, so these three calls differ
     * only by path and element class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SjzxcrDictItem>>> getDictItemDataResult(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Expects the payload as an array of DictValueBean, not as a single object. The path must
     * therefore name an operation whose data is a JSON array; an object in that place fails
     * parsing and reaches onError.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictValueBean>>> getDictOptionArrayData(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Same relay and list-shaped payload as getDictOptionArrayData, with DictOtherWordDetail
     * elements. An empty array is a possible payload, so the caller must check the size before
     * reading the first entry.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictOtherWordDetail>>> getDictOtherWord(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of DictWebData. Only the element class and the path the caller passes
     * set this call apart from the other dict list calls.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictWebData>>> getDictWebData(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * getBPSSuggsbgl, getBPSSuggncms and getNCSugg all return NCSuggResult as well, so opinion
     * histories from these calls share one model. getNCSugg reaches it through the wlgj relay
     * rather than bps/common.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCSuggResult>> getBPSSugg(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The map goes into the query string, not the body: each entry becomes key=value using the
     * value's string form. A map holding appCode "a" produces getToken?appCode=a, and a null key
     * or value fails the call with IllegalArgumentException. The POST body is empty. getToken
     * reaches the same URL with a single appCode parameter and also returns the token as a String.
     */
    @POST("action/openapi/bps/common/getToken")
    Observable<String> getDictToken(@QueryMap Map<String, Object> map);

    /**
     * Part of the getDictX*Detail family, which all send the same kind of relay request and differ
     * only in payload class; here it is DictXCFromDateResult. The caller must pair each path with
     * the method whose class matches that form's reply.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXCFromDateResult>> getDictXCDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is DictMainDetailResult. getDICTMags and getDICTWorkList use the same relay;
     * only the path and the payload class differ.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictMainDetailResult>> getDICTDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of DictSuggestResult, so the caller has to handle an empty list before
     * it takes the first opinion.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictSuggestResult>>> getDICTMags(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Returns a single DictListResult object for the list view rather than a bare array, unlike
     * getDICTMags.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictListResult>> getDICTWorkList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is DictHuiyiDataResult. getDICTHuiyiWorkList returns the matching list object
     * through the same relay.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictHuiyiDataResult>> getDictHuiyiDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a single DictHuiYiListResult object; the entries sit inside that class rather
     * than being the payload itself.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictHuiYiListResult>> getDICTHuiyiWorkList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Parsed directly as DictXJIsDictAdmin with no NCResult wrapper, so that class must describe
     * the relay's whole reply rather than just a payload. getDpreventTabData, getIsHoliday and
     * getKanbanUrls are declared the same unwrapped way.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<DictXJIsDictAdmin> getDictIsAdmin(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is CLQXResult for the list page. getCLQXCarNumber and getCLQXDetail use
     * CLQXListResult instead.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CLQXResult>> getCLQXList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Returns a list of CLQXListResult, the same class that getCLQXDetail returns on its own. Code
     * that handles one list entry can therefore also handle a fetched detail.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CLQXListResult>>> getCLQXCarNumber(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a single CLQXListResult; the path decides which record the relay looks up
     * from the map's fields.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CLQXListResult>> getCLQXDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is BtdzDetailData. getBtdzHistoryDetail supplies the approval history separately
     * through the same relay.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BtdzDetailData>> getBtdzDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is BtdzHistoryData. Its nested ApprovalBean, wrapped in a list, is also the
     * payload of getYytzxHistoryDetail, so both histories share one item model.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BtdzHistoryData>> getBtdzHistoryDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of the nested NYgddSuggBean rather than NYgddSuggResult itself, so
     * here the outer class serves only as a namespace. getBPSSugghx follows the same pattern with
     * NhxSuggResult.NhxSuggBean.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NYgddSuggResult.NYgddSuggBean>>> getBPSSuggygdd(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Parses the same NCSuggResult payload as getBPSSugg despite its separate name; only the path
     * the caller passes tells the two apart.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCSuggResult>> getBPSSuggsbgl(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * A list of NhxSuggResult.NhxSuggBean, mirroring getBPSSuggygdd's use of a nested bean as the
     * element type.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhxSuggResult.NhxSuggBean>>> getBPSSugghx(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Also NCSuggResult, like getBPSSugg and getBPSSuggsbgl. These three are interchangeable at
     * the type level, and only the path chooses the data.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCSuggResult>> getBPSSuggncms(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is CrossBorderResult. getBjmyCrossBorderDetail and addCrossBorderData return its
     * nested ContentBean class instead.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CrossBorderResult>> getBjmyCrossBorderList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The detail payload is CrossBorderResult.ContentBean, the same class that addCrossBorderData
     * returns, so a newly created record and a fetched one share one model. The body parameter is
     * named requestBody, but it is an ordinary map like the others.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CrossBorderResult.ContentBean>> getBjmyCrossBorderDetail(@Path("path") String path, @Body Map<String, Object> requestBody);

    /**
     * The payload is a list of BjmySuggResult. The caller must handle an empty history list.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<BjmySuggResult>>> getBjmyProcessHistory(@Path("path") String path, @Body Map<String, Object> requestBody);

    /**
     * The payload is a BjmyListResult object; getBjmyDetail is its untyped counterpart for single
     * records.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BjmyListResult>> getBjmyTodoList(@Path("path") String path, @Body Map<String, Object> requestBody);

    /**
     * The payload is left as Object, so the detail arrives as generic maps and lists. Each field
     * has to be looked up by key and cast by the caller.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getBjmyDetail(@Path("path") String path, @Body Map<String, Object> requestBody);

    /**
     * The payload is ZxsjCloseDetail, fetched through the shared bps/common relay.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjCloseDetail>> getCloseDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of ZxsjCreatData, so the operation named by path must answer with a
     * JSON array.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZxsjCreatData>>> getCreatData(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of MMMeetType from the nobps model package, even though the method is
     * named for creation info.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<MMMeetType>>> getCreateInfo(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is DcdbWorkNumberResult. createWorkNumber returns a bare NCResult<String>
     * instead.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DcdbWorkNumberResult>> getDCDBWorkNumber(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of CwnkCurrentHandlerResult; several handlers can be current at once,
     * so the result is not a single object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CwnkCurrentHandlerResult>>> getCwnkCurrentHandlerHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is CwnkFormDetailResult. getCwnkFormDetailB reads a second form variant with its
     * own class through the same relay.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CwnkFormDetailResult>> getCwnkFormDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is CwnkFormBResult. Apart from this class and the path, the request is the same
     * as getCwnkFormDetail's.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CwnkFormBResult>> getCwnkFormDetailB(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is CwnkglDetailResult, a separate detail model from the two Cwnk form classes.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CwnkglDetailResult>> getCwnkDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is CwnkChangeAdminResult, used for the change-of-administrator form.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<CwnkChangeAdminResult>> getCwnkChangeAdminDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of CwnkSuggResult for the approval history; it can be empty.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CwnkSuggResult>>> getCwnkProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is DCDBDetailResult. getDCDBFindOneStep supplies the candidate people for the
     * next step.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DCDBDetailResult>> getDCDBDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of DcdbGroupPersonResult. getNccpnFindOneStep and searchUser use the
     * same element class, so their person lists are interchangeable.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DcdbGroupPersonResult>>> getDCDBFindOneStep(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * {path} sits inside knowledge/manage, so path "k" yields
     * action/openapi/knowledge/manage/k/weblogEntryView. This call and getBlogList both parse into
     * KnowledgeListResult, so a single entry is read through the list-shaped model.
     */
    @POST("action/openapi/knowledge/manage/{path}/weblogEntryView")
    Observable<KnowledgeListResult> getBlogDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Same template as getBlogDetail, ending in weblogEntryList. Both methods share one path
     * argument and one reply class.
     */
    @POST("action/openapi/knowledge/manage/{path}/weblogEntryList")
    Observable<KnowledgeListResult> getBlogList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The reply is a bare JSON array of BMNextNodeModel with no wrapper. An error returned as an
     * object fails parsing and arrives through onError.
     */
    @POST("action/openapi/budget/preNext")
    Observable<List<BMNextNodeModel>> getBudgePreNext(@Body Map<String, Object> map);

    /**
     * Takes a String-only map, while getBudgePreNext and getBudgetSubmitNext take Object values.
     * The reply wraps a list of BMDetailModel inside AttachmentModel.
     */
    @POST("action/openapi/budget/queryDetail")
    Observable<AttachmentModel<List<BMDetailModel>>> getBudgetDetail(@Body Map<String, String> map);

    /**
     * The reply is a bare list of BMSuggestModel, parsed without any envelope.
     */
    @POST("action/openapi/budget/queryHistory")
    Observable<List<BMSuggestModel>> getBudgetHistory(@Body Map<String, String> map);

    /**
     * GET with query parameters. Username "u", numPerPage 20 and currentPage 1 produce
     * queryList?username=u&numPerPage=20&currentPage=1. A null username is left out of the query,
     * while the two int values are always sent.
     */
    @GET("action/openapi/budget/queryList")
    Observable<BMListResult> getBudgetList(@Query("username") String username, @Query("numPerPage") int numPerPage,
            @Query("currentPage") int currentPage);

    /**
     * The submission's reply is kept as untyped Object. Resubscribing resends the submission.
     */
    @POST("action/openapi/budget/submitNext")
    Observable<Object> getBudgetSubmitNext(@Body Map<String, Object> map);

    /**
     * Takes a String map, and the reply is AttachmentModel<HLListModel>, the same type as
     * getCCPNHandledDetail and getCCPNNewDetail. The three detail calls therefore share one
     * parser.
     */
    @POST("action/openapi/ccpn/detail")
    Observable<AttachmentModel<HLListModel>> getCCPNDetail(@Body Map<String, String> map);

    /**
     * {type} follows ccpn/ directly with no transmit segment. getDpmtOrUserList uses the same
     * template but a different reply type, so type decides both the operation and which of the two
     * methods fits. Here the reply is a list of lists of PropertyBean.
     */
    @POST("action/openapi/ccpn/{type}")
    Observable<List<List<PropertyBean>>> getCCPNHandlPeople(@Path("type") String type, @Body Map<String, String> map);

    /**
     * getCCPNOtherList, getCCPNUserInfo and searchCCPNUser share the ccpn/transmit/{type}
     * template. Each expects a differently shaped reply for the type it is given.
     */
    @POST("action/openapi/ccpn/transmit/{type}")
    Observable<AttachmentModel<HLListModel>> getCCPNHandledDetail(@Path("type") String type, @Body Map<String, String> map);

    /**
     * Fixed newDetail endpoint with the same reply type as getCCPNDetail.
     */
    @POST("action/openapi/ccpn/newDetail")
    Observable<AttachmentModel<HLListModel>> getCCPNNewDetail(@Body Map<String, String> map);

    /**
     * The reply is a bare list of CcpnListModel through ccpn/transmit/{type}. getCCPNToDoList
     * returns the same element class from the fixed list endpoint.
     */
    @POST("action/openapi/ccpn/transmit/{type}")
    Observable<List<CcpnListModel>> getCCPNOtherList(@Path("type") String type, @Body Map<String, String> map);

    /**
     * Fixed list endpoint; its elements match those of getCCPNOtherList and getDpmtOrUserList.
     */
    @POST("action/openapi/ccpn/list")
    Observable<List<CcpnListModel>> getCCPNToDoList(@Body Map<String, String> map);

    /**
     * Parses the ccpn/transmit reply as AskListResult, the class also used by getASKList,
     * getFCarList, getMailboxList and getRearServiceList.
     */
    @POST("action/openapi/ccpn/transmit/{type}")
    Observable<AskListResult> getCCPNUserInfo(@Path("type") String type, @Body Map<String, String> map);

    @POST("action/openapi/application/info/findSpecifyUnifyTodo")
    Observable<CmbsToDoListResult> getCmbsTodoList(@Body Map<String, Object> map);

    /**
     * The address book calls return raw String, and the caller parses it. An empty string is a
     * possible reply and is not turned into null.
     */
    @POST("action/openapi/new/addressBook/findOrgUserInfo")
    Observable<String> getContactDeptList(@Body Map<String, Object> map);

    /**
     * Returns a String like getContactDeptList, so the user detail must be parsed by the caller.
     */
    @POST("action/openapi/new/addressBook/findUserInfo")
    Observable<String> getContactDetail(@Body Map<String, Object> map);

    /**
     * coredata has one path, mobileAccessSrv.do, shared with getCoreDataList,
     * getCoreDataNextPeople and submitCoreData. The map must name the operation, and the caller
     * must pick the method whose return type matches that operation's reply.
     */
    @POST("action/openapi/coredata/transmit/mobileAccessSrv.do")
    Observable<CoreDataDetailResult> getCoreDataDetail(@Body Map<String, Object> map);

    /**
     * Same coredata URL, parsed as HLListModel.
     */
    @POST("action/openapi/coredata/transmit/mobileAccessSrv.do")
    Observable<HLListModel> getCoreDataList(@Body Map<String, Object> map);

    /**
     * Same coredata URL. The reply is a list of lists of CoreDataNextNodeModel, parsed without any
     * wrapper.
     */
    @POST("action/openapi/coredata/transmit/mobileAccessSrv.do")
    Observable<List<List<CoreDataNextNodeModel>>> getCoreDataNextPeople(@Body Map<String, Object> map);

    /**
     * Declares exactly the same request and reply type as getASKPeople on the iafif mobile_service
     * path. Either method produces the same call.
     */
    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<AskCreateOptionResult> getCreateOption(@Body Map<String, String> map);

    /**
     * hqdoc operations are written into the URL after transmit, so no path argument is needed.
     * NDOCResult wraps NDOCDetailResult.
     */
    @POST("action/openapi/hqdoc/transmit/getDocDetails")
    Observable<NDOCResult<NDOCDetailResult>> getDOCDetails(@Body Map<String, Object> map);

    /**
     * Two wrappers nest here: DetailWithIPBean is outermost and holds an NDOCResult whose payload
     * is NDOCContentResult. The caller must unwrap twice to reach the content.
     */
    @POST("action/openapi/hqdoc/transmit/getDocBody")
    Observable<DetailWithIPBean<NDOCResult<NDOCContentResult>>> getDOCDetailsDocument(@Body Map<String, Object> map);

    /**
     * Relay call on anddoc whose payload is a list of AndDocHandlerResult.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<List<AndDocHandlerResult>>> getDOCDetailsHandler(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The reply is parsed into a plain Map<String, Object> with no wrapper, so fields are read by
     * key and cast by the caller.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<Map<String, Object>> getDOCDetailsHtml(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * NDOCResult wrapping a list of NDOCSuggResult. The history may be empty.
     */
    @POST("action/openapi/hqdoc/transmit/getHistoryOpinions")
    Observable<NDOCResult<List<NDOCSuggResult>>> getDOCDetailsSuggestion(@Body Map<String, Object> map);

    /**
     * getDOCDoWorkList, getDOCList, getDOCToReadList and getSQSPList also return
     * NDOCResult<NDOCListResult>, so one list model serves all five. Only the fixed URL differs.
     */
    @POST("action/openapi/hqdoc/transmit/searchReadList")
    Observable<NDOCResult<NDOCListResult>> getDOCDoReadList(@Body Map<String, Object> map);

    /**
     * Same reply type as getDOCDoReadList; the searchWorkList operation is fixed in the URL.
     */
    @POST("action/openapi/hqdoc/transmit/searchWorkList")
    Observable<NDOCResult<NDOCListResult>> getDOCDoWorkList(@Body Map<String, Object> map);

    /**
     * NDOCResult wrapping NDOCIdersResult. saveDOCIders posts to submitOpinions and returns a raw
     * NDOCResult.
     */
    @POST("action/openapi/hqdoc/transmit/getCurIdeas")
    Observable<NDOCResult<NDOCIdersResult>> getDOCIders(@Body Map<String, Object> map);

    /**
     * Same list model as the other hqdoc list calls, from getToWorkList.
     */
    @POST("action/openapi/hqdoc/transmit/getToWorkList")
    Observable<NDOCResult<NDOCListResult>> getDOCList(@Body Map<String, Object> map);

    /**
     * The payload is a list of plain strings, so each item is ready to show without any model
     * mapping.
     */
    @POST("action/openapi/hqdoc/transmit/getOftenOpinions")
    Observable<NDOCResult<List<String>>> getDOCOpinions(@Body Map<String, Object> map);

    /**
     * The payload is NDOCOptionAndPeopleReslt, fetched from getNextPaths.
     */
    @POST("action/openapi/hqdoc/transmit/getNextPaths")
    Observable<NDOCResult<NDOCOptionAndPeopleReslt>> getDOCOptionAndPeople(@Body Map<String, Object> map);

    /**
     * NDOCResult wrapping NDOCTabResult, fetched from the getUserInfo operation.
     */
    @POST("action/openapi/hqdoc/transmit/getUserInfo")
    Observable<NDOCResult<NDOCTabResult>> getDOCTabLayout(@Body Map<String, Object> map);

    /**
     * Same list model as the other hqdoc list endpoints, from getToReadList.
     */
    @POST("action/openapi/hqdoc/transmit/getToReadList")
    Observable<NDOCResult<NDOCListResult>> getDOCToReadList(@Body Map<String, Object> map);

    /**
     * {method} follows unify/backlog/transmit, so method "m" yields
     * action/openapi/unify/backlog/transmit/m. getDealTodoCount and getDealTodoList fix that
     * segment instead.
     */
    @POST("action/openapi/unify/backlog/transmit/{method}")
    Observable<MainDealModel> getDealList(@Path("method") String method, @Body Map<String, Object> map);

    /**
     * The reply must be a bare JSON number, which is emitted as a boxed Integer with no wrapper.
     */
    @POST("action/openapi/unify/backlog/transmit/queryUnifyBacklogCount")
    Observable<Integer> getDealTodoCount(@Body Map<String, Object> map);

    /**
     * Fixed queryUnifyBacklogMapList operation, parsed as DealTodoResult.
     */
    @POST("action/openapi/unify/backlog/transmit/queryUnifyBacklogMapList")
    Observable<DealTodoResult> getDealTodoList(@Body Map<String, Object> map);


    /**固定资产接口*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<XexfZhenbieData>>> getDictXEXFZhenbieData(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**
     * The payload is a list of XMNengliListData, through the same relay as getDictXEXFZhenbieData.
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
     * The payload is DictXHFromDataResult, another member of the getDictX*Detail family.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXHFromDataResult>> getDictXHDetail(@Path("path")String path,@Body Map<String,Object> bodyParams);


    /**固定资产---巡检*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXIFromDataResult>> getDictXIDetail(@Path("path")String path,@Body Map<String,Object> bodyParams);

    /**
     * The payload is DictXJFromDataResult. getDictXJCodeData and getDictIsAdmin read other XJ
     * classes.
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
     * DictXNFromDataResult is also the payload of ChangeUser, which posts to
     * record/switch/info/createInfo rather than through the relay.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXNFromDataResult>> getDictXNDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * The payload is DictXPFromDataResult, wrapped in NCResult, whereas getDictXPywData parses its
     * DictXPywData unwrapped.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXPFromDataResult>> getDictXPDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**固定资产（开新单）*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictXUFromDataResult>> getDictXUDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * The payload type is the boxed Boolean, so unboxing a null payload throws
     * NullPointerException; comparing with Boolean.TRUE avoids that.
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
     * A single record reuses the nested ContentBean class of the list result
     * FxbsjpjResultListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<FxbsjpjResultListData.ContentBean>> getFxbsjpjDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**------------------------------外部安全事件单------------------------------------*/
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<FxfkResultListData>> getFxdjwxbsList(@Path("path")String path, @Body Map<String,Object> bodyParams);
    /**
     * Same pattern as getFxbsjpjDetail, using FxfkResultListData.ContentBean for one record.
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
     * Parsed as DpreventTabData with no NCResult wrapper, so that class must model the relay's
     * whole reply.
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
     * The payload is a list of SjzxcrGardenItem, while getGardenDataResult returns the single
     * GardenDataResult object.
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
     * The contract endpoints use transmitPost with fixed operation names. The detail comes inside
     * DetailWithIPBean.
     */
    @POST("action/openapi/contract/transmitPost/getCMSDetail")
    Observable<DetailWithIPBean<HTDetailBean>> getHTDetail(@Body Map<String, Object> bodyParams);
    /**
     * getSCMNextFlow returns the same HTOptionBean class, so the contract and pss next-flow
     * replies share one model.
     */
    @POST("action/openapi/contract/transmitPost/getCMSNextFlow")
    Observable<HTOptionBean> getHTOptions(@Body Map<String, Object> bodyParams);
    /**
     * The group list is kept as untyped Object.
     */
    @POST("action/openapi/contract/transmitPost/getCMSNextGroup")
    Observable<Object> getHTOptionGroups(@Body Map<String, Object> bodyParams);
    /**
     * The people list is also untyped Object.
     */
    @POST("action/openapi/contract/transmitPost/getCMSNextPerson")
    Observable<Object> getHTOptionGroupPeoples(@Body Map<String, Object> bodyParams);
    /**
     * getSCMNextPerson, getSCMNextGroup and getSCMOpinion reuse HTTodoBean as well.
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
     * The only fgscl call with a String-valued map; the other fgscl calls take Object values.
     */
    @POST("action/openapi/fgscl/transmit/getDecisionitem")
    Observable<AskCreateOptionResult> getFCarCreateOption(@Body Map<String, String> bodyParams);
    /**
     * The detail comes as DetailWithIPBean wrapping HLListModel, the same nesting as
     * getMailboxDetail.
     */
    @POST("action/openapi/fgscl/transmit/getTask")
    Observable<DetailWithIPBean<HLListModel>> getFCarDetail(@Body Map<String, Object> bodyParams);
    /**
     * The reply is HLListModel, the same class as getMailUserList and getSporList.
     */
    @POST("action/openapi/fgscl/transmit/getUserList")
    Observable<HLListModel> getFCarUserList(@Body Map<String, Object> bodyParams);
    /**
     * FCarResult is the only fgscl-specific reply class; the other fgscl calls reuse ask and leave
     * models.
     */
    @POST("action/openapi/fgscl/transmit/getFreeCar")
    Observable<FCarResult> getFCarCreateDetail(@Body Map<String, Object> bodyParams);
    /**
     * Reuses AskDeptResult, the class that getASKHQDept returns.
     */
    @POST("action/openapi/fgscl/transmit/getCarMessage")
    Observable<AskDeptResult> getFCarNumber(@Body Map<String, Object> bodyParams);

    /**
     * Uses the same template as getCCPNHandlPeople, action/openapi/ccpn/{type}. The type value
     * decides whether a list of CcpnListModel or nested PropertyBean lists comes back, so it must
     * match this method.
     */
    @POST("action/openapi/ccpn/{type}")
    Observable<List<CcpnListModel>> getDpmtOrUserList(@Path("type") String type, @Body Map<String, String> body);
    /**
     * Returns a String rather than a model; getHTAttachContent returns attachment data the same
     * way.
     */
    @POST("action/openapi/eFinance/getAttachment")
    Observable<String> getEFDetailFilePath(@Body Map<String, Object> bodyParams);
    /**
     * GET whose map entries become query parameters, percent-encoded by Retrofit. A null key or
     * value fails the call before any request is sent.
     */
    @GET("action/openapi/oa/hfive/singleSign/getToken")
    Observable<String> getDocmentToken(@QueryMap Map<String,String> bodyParams);
    /**
     * The payload is a list of NDocSendDeptItem. submitDocDeptList posts the chosen departments
     * back.
     */
    @POST("action/openapi/hqdoc/transmit/getChangeDeptList")
    Observable<NDOCResult<List<NDocSendDeptItem>>> getDocSendDeptLists(@Body Map<String,Object> bodyParams);
    /**
     * The payload is a list of NDocTodoMenuItem for the operations menu.
     */
    @POST("action/openapi/hqdoc/transmit/getDocOperations")
    Observable<NDOCResult<List<NDocTodoMenuItem>>> getDocTodoMenus(@Body Map<String,Object> bodyParams);

    /**
     * Relay call on anddoc with a HashMap<String, Object> payload; getMap does the same through
     * bps/common.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<HashMap<String,Object>>> getDocMap(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * The payload is a list of AirInfoResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<AirInfoResult>>> getHQWXAirList(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * The payload is HQWXDetailResult. The three list calls around it supply option lists for the
     * same module.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HQWXDetailResult>> getHQWXDetail(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * The payload is a list of ProviderInfoResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ProviderInfoResult>>> getHQWXProviderList(@Path("path")String path, @Body Map<String,Object> bodyParams);

    /**
     * The payload is a list of CarInfoResult from the hqwx model package, separate from the car
     * module's CarInfo.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CarInfoResult>>> getHQWXCarList(@Path("path")String path, @Body Map<String,Object> bodyParams);

    //弹窗意见
    @POST("action/openapi/news/release/findArtComList")
    Observable<NewsCommentListData> getFindArtComList(@Body Map<String,String> bodyParams);
    /**
     * eFinance transmit operations are written into the URL. eFSubmit posts to
     * eFinance/stateSubmit outside the transmit group.
     */
    @POST("action/openapi/eFinance/transmit/getToDoList")
    Observable<EFTodoBean> getEFList(@Body Map<String,Object> bodyParams);

    /**
     * The reply is EFOptionBean, parsed without a wrapper.
     */
    @POST("action/openapi/eFinance/transmit/getTransition")
    Observable<EFOptionBean> getEFOptions(@Body Map<String,Object> bodyParams);

    /**
     * The reply is EFPeopleBean, parsed without a wrapper.
     */
    @POST("action/openapi/eFinance/transmit/getAssignment")
    Observable<EFPeopleBean> getEFPeoples(@Body Map<String,Object> bodyParams);

    /**
     * DetailWithIPBean wraps EFDetailBean, the same outer wrapper as the other detail calls.
     */
    @POST("action/openapi/eFinance/transmit/getClaimDetail")
    Observable<DetailWithIPBean<EFDetailBean>> getEFDetail(@Body Map<String,Object> bodyParams);

    /**
     * Parsed as FlutterAKResult, the class that application_deleteholiday also returns.
     */
    @POST("action/openapi/getHallToken")
    Observable<FlutterAKResult> getHallToken(@Body Map<String,Object> bodyParams);


    /**
     * Parsed directly as YwzdNameValueBean with no NCResult wrapper. The path parameter is named
     * str but is used exactly like path elsewhere.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<YwzdNameValueBean> getIsHoliday(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * Parsed directly as DictKanban, unwrapped.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<DictKanban> getKanbanUrls(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is IHRListResult. getIHRListCount returns the total separately as an Integer
     * payload.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<IHRListResult>> getIHRList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is Integer, so unboxing a null count throws NullPointerException.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Integer>> getIHRListCount(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is HsjqListResult; getHsjqDetail reads a single record.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HsjqListResult>> getHsjqTodoList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is HsjqDetailResult, fetched through the same relay.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HsjqDetailResult>> getHsjqDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is HnjjwzListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HnjjwzListResult>> getHnjjwzTodoList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The detail is left untyped as Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getHnjjwzDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of HnjjwzSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HnjjwzSuggResult>>> getHnjjwzProcessHistory(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of string-to-string maps, so each entry is read by key rather than
     * through a model.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Map<String, String>>>> getHlwblmQueryByType(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is HlwblmListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HlwblmListResult>> getHlwblmTodoList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a single HlwblmSuggResult object rather than a list.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HlwblmSuggResult>> getHlwblmSugg(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is InfoResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<InfoResult>> getInforDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is NInforListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NInforListResult>> getInforList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The reply is untyped Object with no NCResult wrapper, unlike the two info reads before it.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<Object> getInforSubmit(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is IarchiveDetailData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<IarchiveDetailData>> getIarchiveDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of IarchiveOpnion.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<IarchiveOpnion>>> getIarchiveOpnion(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of IarchiveSuggestData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<IarchiveSuggestData>>> getIarchiveSugges(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is IarchiveTodoListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<IarchiveTodoListData>> getIarchiveTodoList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The placeholder sits inside a segment, after a literal $api$, so path "x" produces
     * action/openapi/wlgj/transmit/queryActBusinessStatus$api$x. A slash in the value is
     * percent-encoded and does not start a new segment.
     */
    @POST("action/openapi/wlgj/transmit/queryActBusinessStatus$api${path}")
    Observable<NCResult<NCListResult>> getNCList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * A fixed wlgj operation written with dollar separators, so no path argument is needed. The
     * payload is NCDetailResult.
     */
    @POST("action/openapi/wlgj/transmit/networkMigrationPlan$api$getFormDetail")
    Observable<NCResult<NCDetailResult>> getNCDetail(@Body Map<String, Object> map);

    /**
     * getMMOpnion, getNiprfDecisions, getProjectAppointmentOpnion and getTroubleReportOpnion also
     * return lists of NCOpnionBean.
     */
    @POST("action/openapi/wlgj/transmit/networkMigrationForm$api$getDecisions")
    Observable<NCResult<List<NCOpnionBean>>> getNCOpnion(@Body Map<String, Object> map);

    /**
     * The element class is the same NCOpnionBean, but the call goes through the bps/common relay
     * with a caller-chosen path.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NCOpnionBean>>> getMMOpnion(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The element class is DictHuiyiOpnionBean from the networkcut package.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DictHuiyiOpnionBean>>> getMMOpnionDictf(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of NCPeopleAll, as in getNCOpnionPeople, getAndDOCOptionAndPeople,
     * getProjectAppointmentPeople and getTroubleReportPeople.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NCPeopleAll>>> getMMOpnionPeople(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of MMSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<MMSuggResult>>> getMMSugg(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is MMDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MMDetailResult>> getMMDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * NCListResult is the same class that getNCList returns through the wlgj relay.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCListResult>> getMMList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is MMTypeInfo.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MMTypeInfo>> getMMInfo(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of NmimsLeaderListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NmimsLeaderListResult>>> getLeardListResult(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of NmimsHuiyiList.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NmimsHuiyiList>>> getHuiyiListResult(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a single NmimsOpnionResult, unlike getMMOpnionPeople's list.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NmimsOpnionResult>> getMMOpnionPeopleNew(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is NccpnListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NccpnListResult>> getNCCPNTodoList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is NAskDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NAskDetailResult>> getNAskDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * erpEfinance URLs end in a fixed /v0 after position, so position "p" yields
     * action/openapi/erpEfinance/transmit/p/v0. getIBZDetail and submitIBZ use the same template.
     */
    @POST("action/openapi/erpEfinance/transmit/{position}/v0")
    Observable<IBZFlowinfoResult> getIBZFlowinfo(@Path("position") String str, @Body Map<String, Object> map);

    /**
     * Same template as getIBZFlowinfo, parsed as IBZDetailResult.
     */
    @POST("action/openapi/erpEfinance/transmit/{position}/v0")
    Observable<IBZDetailResult> getIBZDetail(@Path("position") String str, @Body Map<String, Object> map);

    /**
     * Unlike the erpEfinance calls, the version segment is passed in: str "p" and str2 "v1" give
     * action/openapi/erpContract/transmit/p/v1.
     */
    @POST("action/openapi/erpContract/transmit/{position}/{version}")
    Observable<IHTResult> getIHTResult(@Path("position") String str, @Path("version") String str2, @Body Map<String, Object> map);

    /**
     * POST with no body and one query parameter for the user name: str "u" produces
     * erpEfinance/getToken?username=u. A null str drops the parameter instead of failing.
     */
    @POST("action/openapi/erpEfinance/getToken")
    Observable<String> getIBZToken(@Query("username") String str);

    /**
     * Token read through the relay, delivered as an NCResult String payload rather than a bare
     * String.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<String>> getIHRToken(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is ZxsjMainTodoNumResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjMainTodoNumResult>> getMainTodoNum(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is ZxsjSJQRListData. getSJQRDetail2 reads its nested ContentDTO.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJQRListData>> getMyProjectSJQRList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is ZxsjMyprojectListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjMyprojectListData>> getMyProjectList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * Parsed as ZxsjSJCUKJListData with no wrapper, while getZXSJCSKJListData wraps the same class
     * in NCResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjSJCUKJListData> getMyProjectTwoList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is ZxsjLDDetailData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjLDDetailData>> getLDDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of JfListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<JfListResult>>> getJfListResult(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is JfgdDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<JfgdDetailResult>> getJfgdDetail(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * Uses the shared CommonSuggResult element class for the history.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CommonSuggResult>>> getJfgdProcessHistory(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is MptmsMonthData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MptmsMonthData>> getMptmsMonthList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is MptmsScheduleList.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<MptmsScheduleList>> getMptmsScheduleList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is MptmsTixingListData.
     */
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
     * Address book call returning raw String, like getContactDetail and searchContact.
     */
    @POST("action/openapi/new/addressBook/findUsersInOrgByUserId")
    Observable<String> getMyDept(@Body Map<String, Object> map);


    /**
     * General-purpose call: the payload is a HashMap<String, Object>, so any bps/common operation
     * can be reached without a dedicated model. The cost is reading fields by key and casting
     * them.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<HashMap<String, Object>>> getMap(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * Leaves out the transmit segment, so path "p" yields action/openapi/bps/common/p and reaches
     * bps/common operations that sit outside the relay.
     */
    @POST("action/openapi/bps/common/{path}")
    Observable<NCResult<HashMap<String, Object>>> getMapNoTransmit(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * The payload is a list of HashMap<String, Object>, the list counterpart of getMap.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<HashMap<String, Object>>>> getList(@Path("path") String str, @Body Map<String, Object> map);

    /**
     * GET with {path} as the first segment under openapi, so path "m" yields
     * action/openapi/m/hfive/getSessionData, with the map added as query entries.
     */
    @GET("action/openapi/{path}/hfive/getSessionData")
    Observable<String> getMailH5Session(@Path("path") String str, @QueryMap Map<String, String> map);

    /**
     * POST whose map goes into the query string, with an empty body. The reply is a bare number
     * emitted as Integer.
     */
    @POST("action/openapi/blocMailBox/hfive/getMailCount")
    Observable<Integer> getMailCount(@QueryMap Map<String, Object> map);

    /**
     * The reply is AskListResult, like the other task lists on transmit/getTaskList endpoints.
     */
    @POST("action/openapi/managerMailBox/transmit/getTaskList")
    Observable<AskListResult> getMailboxList(@Body Map<String, Object> map);

    /**
     * The reply is HLListModel.
     */
    @POST("action/openapi/managerMailBox/transmit/getUserList")
    Observable<HLListModel> getMailUserList(@Body Map<String, Object> map);

    /**
     * DetailWithIPBean wraps HLListModel, the same as getFCarDetail.
     */
    @POST("action/openapi/managerMailBox/transmit/getTask")
    Observable<DetailWithIPBean<HLListModel>> getMailboxDetail(@Body Map<String, Object> map);

    /**
     * The URL contains transmitGet, but the annotation makes the request a POST; the segment name
     * does not change the verb. The reply is a plain string-to-string map.
     */
    @POST("action/openapi/conference/manager/transmitGet/getActionName")
    Observable<Map<String,String>> getMeetActionName(@Body Map<String,Object> params);

    /**
     * The reply is a bare list of MeetingUserInfo; the three leader calls after it share the same
     * element class.
     */
    @POST("action/openapi/conference/manager/transmitPost/getAdminName")
    Observable<List<MeetingUserInfo>> getMeetAdminName(@Body Map<String,Object> params);

    /**
     * Same reply shape as getMeetAdminName.
     */
    @POST("action/openapi/conference/manager/transmitPost/getAuditDeptLeader")
    Observable<List<MeetingUserInfo>> getMeetAuditDeptLeader(@Body Map<String,Object> params);

    /**
     * Same reply shape as getMeetAdminName.
     */
    @POST("action/openapi/conference/manager/transmitPost/getAuditLeader")
    Observable<List<MeetingUserInfo>> getMeetAuditLeader(@Body Map<String,Object> params);

    /**
     * The reply is MeetNextStepBean.
     */
    @POST("action/openapi/conference/manager/transmitGet/getNextUser")
    Observable<MeetNextStepBean> getMeetNextUser(@Body Map<String,Object> params);

    /**
     * Same reply shape as getMeetAdminName.
     */
    @POST("action/openapi/conference/manager/transmitPost/getOtherLeader")
    Observable<List<MeetingUserInfo>> getMeetOtherLeader(@Body Map<String,Object> params);

    /**
     * The reply is a bare list of MeetingDept.
     */
    @POST("action/openapi/conference/manager/transmitGet/selectCompanyDeptPerson")
    Observable<List<MeetingDept>> getMeetingDeptOrPerson(@Body Map<String,Object> params);

    /**
     * {method} after transmitGet chooses the operation, so method "m" yields
     * conference/manager/transmitGet/m.
     */
    @POST("action/openapi/conference/manager/transmitGet/{method}")
    Observable<MeetingDetailResult> getMeetingDetail(@Path("method")String method, @Body Map<String, Object> params);

    /**
     * Same template as getMeetingDetail, with the segment named position.
     */
    @POST("action/openapi/conference/manager/transmitGet/{position}")
    Observable<MeetingListResult> getMeetingList(@Path("position")String position, @Body Map<String, Object> params);

    /**
     * The reply is a single MeetingUserInfo rather than a list.
     */
    @POST("action/openapi/conference/manager/transmitGet/getPersonalInfo")
    Observable<MeetingUserInfo> getMeetingUserInfo(@Body Map<String,Object> params);

    /**
     * POST with no body, so an empty body is sent. The reply is NewsResult, the class used by the
     * other oaNews queries.
     */
    @POST("action/openapi/oaNews/queryNoticeList")
    Observable<NewsResult> getListNoticeNews();

    /**
     * getAllNews, queryBranchNews and the neighbouring oaNews calls also return NewsResult.
     */
    @POST("action/openapi/oaNews/querycompanyMoreNews")
    Observable<NewsResult> getListCompanyNews(@Body Map<String, Object> params);

    /**
     * Same reply class as the other oaNews queries.
     */
    @POST("action/openapi/oaNews/queryMoreTopIndustryDynamics")
    Observable<NewsResult> getListIndustryDyna(@Body Map<String, Object> params);

    /**
     * Same reply class as the other oaNews queries.
     */
    @POST("action/openapi/oaNews/queryMoreGSYW")
    Observable<NewsResult> getListMoreGSYW(@Body Map<String, Object> params);

    /**
     * Same reply class as the other oaNews queries.
     */
    @POST("action/openapi/oaNews/queryMoreJTXX")
    Observable<NewsResult> getListMoreJTXX(@Body Map<String, Object> params);

    /**
     * Same reply class as the other oaNews queries.
     */
    @POST("action/openapi/oaNews/queryMoreMTGZ")
    Observable<NewsResult> getListMoreMTGZ(@Body Map<String, Object> params);


    //======待办获取已办事项=======
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NHxsjListResult>> getHxDbAndYbList(@Path("path") String str, @Body Map<String, Object> params);

    //======移动端H5应用=======
    @POST("action/openapi/erpUnifybacklog/getHqH5Backlog")
    Observable<List<H5AppListResult>> getHqH5Backlog(@QueryMap Map<String, Object> params);

    /**
     * GET with no parameters. The reply is a bare list of DealTab.
     */
    @GET("action/openapi/unify/backlog/tab/getAll")
    Observable<List<DealTab>> getMainTodoTabs();


    /**
     * The news release endpoints take String-only maps.
     */
    @POST("action/openapi/news/release/findNewsList")
    Observable<NewsListData> getNewsList(@Body Map<String,String> body);

    /**
     * The reply is DetailModel.
     */
    @POST("action/openapi/oa/openDetailContent")
    Observable<DetailModel> getNewsDetail(@Body Map<String,String> body);

    /**
     * Same kind of request as getNewsDetail, but the reply is kept as a String.
     */
    @POST("action/openapi/oa/openDetailContentH5")
    Observable<String> getNewsDetailH5(@Body Map<String,String> body);

    /**
     * The reply is a bare list of NewsTabData.
     */
    @POST("action/openapi/news/release/findTabList")
    Observable<List<NewsTabData>> getNewsTab(@Body Map<String,String> body);

    /**
     * The reply is BannerNoticeData.
     */
    @POST("action/openapi/news/release/findCarouselAndNotice")
    Observable<BannerNoticeData> getNewHomeBanner(@Body Map<String,String> body);

    /**
     * The reply is NewsDetailData, the same class getNoticeDetailNew returns.
     */
    @POST("action/openapi/news/release/findNewsById")
    Observable<NewsDetailData> getNewsDetailNew(@Body Map<String,String> body);

    /**
     * GET with query parameters: artid "7", currentPage 1 and maxNum 10 give
     * queryCommentList?artid=7&currentPage=1&maxNum=10. A null artid is omitted.
     */
    @GET("action/openapi/oa/queryCommentList")
    Observable<String> getNewsCommentList(@Query("artid") String artid,@Query("currentPage") int currentPage,
                                          @Query("maxNum")int maxNum);

    /**
     * artid is an int here but a String in getNewsCommentList; both reach the server as query
     * text.
     */
    @GET("action/openapi/oa/getCommentNumber")
    Observable<String> getNewsCommentCount(@Query("artid")int artid);

    /**
     * The payload is NCarInfoResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCarInfoResult>> getNcarInfoList(@Path("path") String path, @Body Map<String,Object> body);

    /**
     * The payload is NCarDetailResult. getNcarDetailWX uses a separate class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCarDetailResult>> getNcarDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * Fixed wlgj operation with dollar separators; the payload is NCProcessResult.
     */
    @POST("action/openapi/wlgj/transmit/queryProcessHistory$api$getWorkItems")
    Observable<NCResult<NCProcessResult>> getNCPh(@Body Map<String,Object> body);

    /**
     * The payload is a list of NcmsOptionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcmsOptionResult>>> getNcmsOpnion(@Path("path")String path, @Body Map<String,Object> body);


    /**
     * The payload is NCSuggResult, shared with getBPSSugg.
     */
    @POST("action/openapi/wlgj/transmit/queryOpinionHistory$api$getWfOptMags")
    Observable<NCResult<NCSuggResult>> getNCSugg(@Body Map<String,Object> body);

    /**
     * The payload is a list of NCPeopleAll.
     */
    @POST("action/openapi/wlgj/transmit/networkMigrationForm$api$getOrgAndUser")
    Observable<NCResult<List<NCPeopleAll>>> getNCOpnionPeople(@Body Map<String, Object> body);

    /**
     * The payload is NCarDetailWXResult, a variant of getNcarDetail.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCarDetailWXResult>> getNcarDetailWX(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NhxsjDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhxsjDetailResult>> getNhxsjDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NcmssbListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcmssbListResult>> getNcmssbList(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NcmssbDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcmssbDetailResult>> getNcmssbDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NiaktSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiaktSuggResult>>> getNiaktProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNiaktDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NiaktListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NiaktListResult>> getNiaktTodoList(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NiapsSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiapsSuggResult>>> getNiapsProcessHistory(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNiapsDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NiapsFirstlevelResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiapsFirstlevelResult>>> getNiapsFirstLevel(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NiapsListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NiapsListResult>> getNiapsTodoList(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NiapsOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiapsOpinionResult>>> getNiapsDecisions(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * getNidcfProcessHistory reuses the same NiasfSuggResult element class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfSuggResult>>> getNiasfProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NiasfScoreResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfScoreResult>>> getNiasfScore(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * getNidcfDecisions reuses NiasfOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfOpinionResult>>> getNiasfDecisions(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNiasfDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NbfdzSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NbfdzSuggResult>>> getNbfdzSuggResult(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NbfdzDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NbfdzDetailResult>> getNbfdzDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NbfdzOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NbfdzOpinionResult>>> getNbfdzDecisions(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NbfdzListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NbfdzListResult>> getNbfdzTodoList(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NccpnSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NccpnSuggResult>>> getNccpnProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * A list, since more than one current handler can be returned.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NccpnCurrentHandlerResult>>> getNccpnCurrentHandlerHistory(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NccpnDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NccpnDetailResult>> getNccpnDetail(@Path("path") String path,@Body Map<String,Object> body);


    /**
     * Same element class as getDCDBFindOneStep and searchUser.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DcdbGroupPersonResult>>> getNccpnFindOneStep(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NcbraSuggestResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcbraSuggestResult>>> getNcbraMags(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NcbraListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcbraListResult>> getNcbraWorkList(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * Reuses NcbraListResult for a form detail.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcbraListResult>> getNcbraFormDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NCarFormListdata.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NCarFormListdata>> getNcbraFormListData(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NcbraContentdata.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcbraContentdata>> getNcbraHuizongData(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is Ngmmb2CommentResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Ngmmb2CommentResult>> getNgmmb2AllComment(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNgmmb2Detail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of lists of Ngmmb2LeaderResult, so the caller iterates two levels.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<List<Ngmmb2LeaderResult>>>> getNgmmb2LeaderData(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * getNgmmb2ProcessHistory2 reads the same kind of history into Ngmmb2SuggResult2.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2SuggResult>>> getNgmmb2ProcessHistory(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The second history class for the same module.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2SuggResult2>>> getNgmmb2ProcessHistory2(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNgmmb2ReplyLetter(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is Ngmmb2ListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Ngmmb2ListResult>> getNgmmb2TodoList(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is a list of Ngmmb2ReplyContent.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2ReplyContent>>> getNgmmb2ReplyContent(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is Integer, so unboxing a null count throws NullPointerException.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Integer>> getNgmmb2ReplyCount(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is a list of Ngmmb2ReplyData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2ReplyData>>> getNgmmb2ReplyInfo(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is a list of Ngmmb2UserTask.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Ngmmb2UserTask>>> getNgmmb2UserTask(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is a single Ngmmb2UserTask2, unlike the list that getNgmmb2UserTask returns.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Ngmmb2UserTask2>> getNgmmb2UserTask2(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is a list of NhdsbSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhdsbSuggResult>>> getNhdsbProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNhdsbDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NhdsbListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhdsbListResult>> getNhdsbTodoList(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NhdsbOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhdsbOpinionResult>>> getNhdsbDecisions(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNhzzrDetail(@Path("path") String path,@Body Map<String,Object> body);


    /**
     * The payload is a list of NhzzrSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhzzrSuggResult>>> getNhzzrProcessHistory(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NhzzrListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhzzrListResult>> getNhzzrTodoList(@Path("path") String path,@Body Map<String,Object> body);


    /**
     * The payload is NhqydListResultData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhqydListResultData>> getNhqydList(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is NhqydDetailData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NhqydDetailData>> getNhqydDetail(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is a list of NhqydValueBean.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NhqydValueBean>>> getNhqydItemsData(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is BelongCompanyResult from the nhzzr package.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<BelongCompanyResult>> getNhzzrChannelOptionData(@Path("path") String path,@Body Map<String,Object> body);


    /**
     * The payload is NcrewListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcrewListResult>> getNcrewTodoList(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NcrewDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NcrewDetailResult>> getNcrewDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NcrewOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcrewOpinionResult>>> getNcrewDecisions(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NcrewTypeResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcrewTypeResult>>> getNcrewTypeDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NcrewSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcrewSuggResult>>> getNcrewSugg(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is a list of NcrewHuanjiResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NcrewHuanjiResult>>> getNcrewHuanjiDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is NSbglDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NSbglDetailResult>> getNSbglDetail(@Path("path") String path, @Body Map<String, Object> body);

    /**
     * The payload is the nested NSbglDetailResult.Content rather than the outer class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NSbglDetailResult.Content>> getNSbglXinZengDetail(@Path("path") String path,@Body Map<String,Object> body);

    /**
     * The payload is ZxsjNdsjDetailResult2.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjNdsjDetailResult2>> getNdjhDetailData(@Path("path") String path, @Body Map<String, Object> body);


    /**
     * GET with one query parameter: loginName "u" gives gyl/hfive/getToken?username=u. The token
     * comes back as a String.
     */
    @GET("action/openapi/gyl/hfive/getToken")
    Observable<String> getPSSH5Token(@Query("username") String loginName);

    /**
     * The reply is NewsDetailData, the same class as getNewsDetailNew.
     */
    @POST("action/openapi/news/release/findNoticeById")
    Observable<NewsDetailData> getNoticeDetailNew(@Body Map<String, String> params);

    /**
     * The method name reads Niprf, but the payload class is NirpfListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NirpfListResult>> getNiprfTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NidcListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NidcListResult>> getNidcfTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NidcDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NidcDetailResult>> getNidcfDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Reuses the NiasfSuggResult element class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfSuggResult>>> getNidcfProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Reuses the NiasfOpinionResult element class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NiasfOpinionResult>>> getNidcfDecisions(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NiasfListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NiasfListResult>> getNiasfTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The element class is NCOpnionBean, shared with the wlgj opinion calls.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NCOpnionBean>>> getNiprfDecisions(@Path("path") String path, @Body Map<String, Object> map);


    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNiprfDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NirpfSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NirpfSuggResult>>> getNiprfSuggResult(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NsmryListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsmryListResult>> getNsmryTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNsmryDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NsmrySuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NsmrySuggResult>>> getNsmryProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NirpfCurrentHandlerResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NirpfCurrentHandlerResult>>> getNirpfCurrentHandlerHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NxmyspListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NxmyspListResult>> getNxmyspTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNxmyspDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NxmyspSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NxmyspSuggResult>>> getNxmyspProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NsbgzListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbgzListResult>> getNsbgzTodoList(@Path("path") String path, @Body Map<String, Object> map);


    /**
     * The payload is NsqspListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsqspListResult>> getNsqspTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNsbgzDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NsbgzSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NsbgzSuggResult>>> getNsbgzProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * A single NsqspCurrentHandlerResult rather than a list.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsqspCurrentHandlerResult>> getNsqspCurrentHandlerHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NsqspDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsqspDetailResult>> getNsqspDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a single NspspSuggestBean rather than a list, unlike most history calls here.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NspspSuggestBean>> getNsqspProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NsqspVisitNumberResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsqspVisitNumberResult>> getNsqspVisitNumber(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NYgddBDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NYgddBDetailResult>> getNygddDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<TodoListResult<HashMap<String, Object>>>> getNormalTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NtydlListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NtydlListResult>>> getNtydlList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NsbglFromListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbglFromListData>> getNsbglFromListdata(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NsbglShebeiData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbglShebeiData>> getNsbglShebeiDataListDetail(@Path("path") String path, @Body Map<String, Object> map);


    /**
     * The payload is NsbglOrgData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbglOrgData>> getNsbglOrgData(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Same payload type as getNsbglShebeiHuizongData; only the path differs.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NsbglShebeiHuizongData>>> getNsbglShebeiFrom2Listdata(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NsbglShebeiHuizongData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NsbglShebeiHuizongData>>> getNsbglShebeiHuizongData(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NsbglNianduData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NsbglNianduData>> getNsbglNianduData(@Path("path") String path, @Body Map<String, Object> map);


    /**
     * The payload is ZxsjNbsjDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjNbsjDetailResult>> getNsbNdjhDetailData(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NippfOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NippfOpinionResult>>> getNippfDecisions(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNippfDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * A second untyped detail read for the same module.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNippfMoreDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NippfSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NippfSuggResult>>> getNippfProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NippfListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NippfListResult>> getNippfTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NmimsDetailResultData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NmimsDetailResultData>> getNmimsDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Parsed as NmimsOrgData with no NCResult wrapper.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NmimsOrgData> getNmimsOrgList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a single String.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<String>> getNmimsOrgUserName(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NmimsShouYaoDetail.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NmimsShouYaoDetail>> getNmimsShouyaoDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The element class sits three levels deep inside NmimsShouYaoDetail, so the caller gets the
     * meeting users directly as a list.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NmimsShouYaoDetail.ApplicationFormBean.MeetingUserBean>>> getNmimsShouyaoUserData(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NmimsListResultData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NmimsListResultData>> getNmimsTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NxwsbDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NxwsbDetailResult>> getNxwsbDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NyjglDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyjglDetailResult>> getNyjglDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NyjglSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyjglSuggResult>>> getNyjglSugg(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NyjlxType.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyjlxType>>> getNyjglType(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NyjtxcOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyjtxcOpinionResult>>> getNyjtxcDecisions(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The detail is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getNyjtxcDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NyjtxcSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyjtxcSuggResult>>> getNyjtxcProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NyjtxcListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyjtxcListResult>> getNyjtxcTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * A single NyscgCurrentHandlerResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgCurrentHandlerResult>> getNyscgCurrentHandlerHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * findCreator returns this class's nested ApplicationApplyUserFormBean.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgDetailResult>> getNyscgDetail(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NyscgListHolidayResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgListHolidayResult>> getNyscgHolidayList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is a list of NyscgSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NyscgSuggResult>>> getNyscgProcessHistory(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is NyscgListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NyscgListResult>> getNyscgTodoList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The payload is OAVisitDetail.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<OAVisitDetail>> getOAvisitDetail(@Path("path") String path, @Body Map<String, Object> map);

    @POST("action/openapi/document/mobile/archiveAdmin")
    Observable<List<ToDoPerson>> getOMBorrowPersons(@Body Map<String, Object> params);

    /**
     * Takes a String map. The reply is DeptModel.
     */
    @POST("action/openapi/document/getDept")
    Observable<DeptModel> getOMDept(@Body Map<String, String> params);

    /**
     * AttachmentModel wraps OMDetailModel.
     */
    @POST("action/openapi/document/showArchive")
    Observable<AttachmentModel<OMDetailModel>> getOMDetail(@Body Map<String, Object> params);

    /**
     * The reply is OfficeListModel.
     */
    @POST("action/openapi/document/solr_list")
    Observable<OfficeListModel> getOMList(@Body Map<String, Object> params);

    /**
     * getOMMyTodoList also returns MineModel.
     */
    @POST("action/openapi/document/getArchiveBorrowList")
    Observable<MineModel> getOMMyHandledList(@Body Map<String, Object> params);

    /**
     * Same reply class as getOMMyHandledList.
     */
    @POST("action/openapi/document/getTaskList")
    Observable<MineModel> getOMMyTodoList(@Body Map<String, Object> params);

    /**
     * {path} is the first segment, then queryCatalogs/throughWH, so path "urmp" yields
     * action/openapi/urmp/queryCatalogs/throughWH.
     */
    @POST("action/openapi/{path}/queryCatalogs/throughWH")
    Observable<UrmpJFWHOptions> getOption2DataList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * Same URL as getURMP_public_queryCatalogs, which sends a String map and parses the reply as
     * UrmpCatalog. Passing "urmpdq" here reaches the URL that getURMP_DQ_public_queryCatalogs
     * uses.
     */
    @POST("action/openapi/{path}/queryCatalogs/public")
    Observable<UrmpJFWHOptions> getOptionDataList(@Path("path") String path, @Body Map<String, Object> map);

    /**
     * The reply is a bare List<ChannelItem>.
     */
    @POST("action/openapi/application/info/getOther")
    Observable<List<ChannelItem>> getOtherApps(@Body Map<String, String> params);

    /**
     * The reply is AllAppListResult.
     */
    @POST("action/openapi/application/info/getMoreApp")
    Observable<AllAppListResult> getOtherAppsNew(@Body Map<String, String> params);

    /**
     * The reply is PaymentDetailResult.
     */
    @POST("action/openapi/salary/transmit/taskInfo")
    Observable<PaymentDetailResult> getPayDetail(@Body Map<String, Object> params);

    /**
     * The reply is PaymentListResult.
     */
    @POST("action/openapi/salary/transmit/taskInfoList")
    Observable<PaymentListResult> getPayList(@Body Map<String, Object> params);

    /**
     * getPaymentCppDecision returns the same class from the Cpp endpoint.
     */
    @POST("action/openapi/pmscm/getAuditUsersCp/contractPayment")
    Observable<PmscmPaymentDecision> getPaymentCpDecision(@Body Map<String, Object> params);

    /**
     * Same reply class as getPaymentCpDecision.
     */
    @POST("action/openapi/pmscm/getAuditUsersCpp/contractPayment")
    Observable<PmscmPaymentDecision> getPaymentCppDecision(@Body Map<String, Object> params);

    /**
     * Same URL as getPlanPreNext. The two differ only in reply class, PlanPreBackNew versus
     * PlanPreNextNew.
     */
    @POST("action/openapi/plan/preNext")
    Observable<PlanPreBackNew> getPlanPreBack(@Body Map<String, String> params);

    /**
     * Same URL as getPlanPreBack, parsed as PlanPreNextNew.
     */
    @POST("action/openapi/plan/preNext")
    Observable<PlanPreNextNew> getPlanPreNext(@Body Map<String, String> params);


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
     * The payload is RewmpDetailResult2, a second detail model next to getRewmpTodoDetail.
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
     * Same URL as getCmbsTodoList, parsed as Scm2ToDoListResult.
     */
    @POST("action/openapi/application/info/findSpecifyUnifyTodo")
    Observable<Scm2ToDoListResult> getScmTodoList(@Body Map<String, Object> map);


    /**
     * The reply is a bare list of SearchTagResult.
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
     * The reply is PmscmLogResult.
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
     * The payload is SpscHomeData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscHomeData>> getSpscHomeList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is SpscDetailData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscDetailData>> getSpscDetailList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * An untyped detail read.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> getSpscDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is a list of SpscSuggResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SpscSuggResult>>> getSpscProcessHistory(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is SpscDetailPinglunData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscDetailPinglunData>> getSpscPinglunlList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is the nested ContentDTO of SpscDetailPinglunData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscDetailPinglunData.ContentDTO>> getSpscPinglunData(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is SpscMyFavoriteListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscMyFavoriteListData>> getSpscFavoriteList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is SpscMyLikeListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscMyLikeListData>> getSpscLikeList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is SpscMyPinglunListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscMyPinglunListData>> getSpscMyPinglunList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is SpscMyUpdataListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<SpscMyUpdataListData>> getSpscUpdataList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is TaxDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<TaxDetailResult>> getTaxDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is a list of NameValueBean.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NameValueBean>>> getTaxOptionArrayData(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is a string-to-string map.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Map<String, String>>> getTaxCreateInfo(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is a single String.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<String>> getTicketMoa(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is the nested TaxDetailResult.TaxInvoiceClientsBean.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<TaxDetailResult.TaxInvoiceClientsBean>> getTaxClient(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * getYWZDDetail returns the same YWZDDetailResult class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<YWZDDetailResult>> getTreatType(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload type is the boxed Boolean, so unboxing a null payload throws
     * NullPointerException.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Boolean>> getTitleCanUseData(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is NAskTravelDayResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<NAskTravelDayResult>> getTravelDay(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is ZxsjTodoNumResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjTodoNumResult>> getTodoNum(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * Same payload type as getSubmitProjectList.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZxsjSendProjectListData.ContentDTO>>> getSubmitProjectTodoList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is a list of ZxsjSendProjectListData.ContentDTO.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZxsjSendProjectListData.ContentDTO>>> getSubmitProjectList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is ZxsjSubmitProjectMainData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSubmitProjectMainData>> getSubmitProjectMain(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The payload is a list of SjbgSxmxFromData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<SjbgSxmxFromData>>> getSxmxFromData(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * Fixed wlgj troubleReportForm operation; the payload is a list of NCPeopleAll.
     */
    @POST("action/openapi/wlgj/transmit/troubleReportForm$api$getOrgAndUser")
    Observable<NCResult<List<NCPeopleAll>>> getTroubleReportPeople(@Body Map<String, Object> objectMap);

    /**
     * The payload is TroubleReportResult.
     */
    @POST("action/openapi/wlgj/transmit/troubleReportForm$api$getFormDetail")
    Observable<NCResult<TroubleReportResult>> getTroubleReportDetail(@Body Map<String, Object> objectMap);

    /**
     * The payload is a list of NCOpnionBean.
     */
    @POST("action/openapi/wlgj/transmit/troubleReportForm$api$getDecisions")
    Observable<NCResult<List<NCOpnionBean>>> getTroubleReportOpnion(@Body Map<String, Object> objectMap);

    /**
     * The reply is StaffRemoteDetail.
     */
    @POST("action/openapi/pmscm/queryInfo/staffRemote")
    Observable<StaffRemoteDetail> getStaffRemoteDetail(@Body Map<String, Object> map);

    /**
     * POST with no body. The reply is a bare HashMap<String, Object>.
     */
    @POST("action/openapi/sysconfig/query")
    Observable<HashMap<String, Object>> getSysCfg();

    /**
     * {path} is the first segment, so path "urmp" yields action/openapi/urmp/auditFrom/wri.
     * AttachmentModel wraps UrmpCADetailResult.
     */
    @POST("action/openapi/{path}/auditFrom/wri")
    Observable<AttachmentModel<UrmpCADetailResult>> getUrmpCADetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The submission's reply is untyped Object.
     */
    @POST("action/openapi/{path}/startSubmitProcess/wri")
    Observable<Object> getUrmpCASubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The reply is UrmpCAInfoDetailResult.
     */
    @POST("action/openapi/{path}/queryDemandBasic/public")
    Observable<UrmpCAInfoDetailResult> getUrmpCAInfoDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The submission's reply is untyped Object.
     */
    @POST("action/openapi/{path}/startSubmitProcess/dpe")
    Observable<Object> getUrmpDPESubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * getUrmp_DQPingguList fixes the first segment at urmpdq and returns the same class.
     */
    @POST("action/openapi/{path}/queryByProcessInstanceId/public")
    Observable<UrmpDPEPingguResult> getUrmpDPEPingguList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * AttachmentModel wraps UrmpDPEDetailResult.
     */
    @POST("action/openapi/{path}/auditFrom/dpe")
    Observable<AttachmentModel<UrmpDPEDetailResult>> getUrmpDPEDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * getUrmpOutNameList uses this same URL but parses the reply as UrmpOutName.
     */
    @POST("action/openapi/{path}/queryLogicDictionaryInfos/public")
    Observable<UrmpDPEOptionResult> getUrmpDPEOptionList(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * Same reply class as getUrmpDPEOptionList.
     */
    @POST("action/openapi/{path}/queryDictionaryInfos/public")
    Observable<UrmpDPEOptionResult> getUrmpDPEOptionList2(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * AttachmentModel wraps UrmpJTParentDetaResult.
     */
    @POST("action/openapi/{path}/auditFrom/group")
    Observable<AttachmentModel<UrmpJTParentDetaResult>> getUrmpGroupDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * AttachmentModel wraps UrmpFBDetailResult.
     */
    @POST("action/openapi/{path}/auditFrom/release")
    Observable<AttachmentModel<UrmpFBDetailResult>> getUrmpFBDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The submission's reply is untyped Object.
     */
    @POST("action/openapi/{path}/startSubmitProcess/release")
    Observable<Object> getUrmpFBSubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * hqdoc call without a transmit segment. The reply is a bare list of NDOCTodoResult.
     */
    @POST("action/openapi/hqdoc/getGroupList")
    Observable<List<NDOCTodoResult>> getToWorkList(@Body Map<String, Object> map);

    /**
     * AttachmentModel wraps UrmpItDetailResult.
     */
    @POST("action/openapi/{path}/auditFrom/foreignXt")
    Observable<AttachmentModel<UrmpItDetailResult>> getUrmpITDetail(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The submission's reply is untyped Object.
     */
    @POST("action/openapi/{path}/startSubmitProcess/foreignXt")
    Observable<Object> getUrmpITSubmit(@Path("path") String path, @Body Map<String, Object> objectMap);

    /**
     * The submission's reply is untyped Object.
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
     * Parses ZxsjTZSData.DataDTO inside NCResult, while getZXSJTZSDetail parses the whole
     * ZxsjTZSData unwrapped.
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
     * The payload is ZGJSGXListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZGJSGXListResult>> getZGJSGXWorkList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * getZGJSGXWorkList returns the same class.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZGJSGXListResult>> getZSJSGXFormDetail(@Path("path") String api, @Body Map<String, Object> map);

    //交流反馈
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZgjsgxSuggestResult>>> getZSJSGXSMags(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is a list of YzzxgzOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<YzzxgzOpinionResult>>> getYzzxgzDecisions(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is YzzxgzDetailResult.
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
     * The payload is ZxsjWzZgListData. getZgWzDetail reads its nested ContentDTO.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjWzZgListData>> getWzZgList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is ZxsjzgwzListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjzgwzListData>> getWzZgnewList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is ZxsjGjjgTodoData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjGjjgTodoData>> getZXSJGjjgTodoDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * 现场事件模块的一些接口:
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJCUKJListData>> getZXSJCSKJListData(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is ZxsjSJCXKJResultId.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJCXKJResultId>> getZXSJCSKJIds(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Parsed as ZxsjFirstData with no wrapper. getZXSJFormDetail2 wraps the nested DataDTO in
     * NCResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjFirstData> getZXSJFormDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is the nested ZxsjFirstData.DataDTO.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjFirstData.DataDTO>> getZXSJFormDetail2(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Parsed as ZxsjSJBGDetailData with no wrapper.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjSJBGDetailData> getZXSJSJBGDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is ZxsjSJBGNewDetailData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjSJBGNewDetailData>> getZXSJSJBGDetail2(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * Parsed as ZxsjTZSData with no wrapper.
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
     * The payload is YzgkDetailData.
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
     * The payload is WsdaArchiveDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WsdaArchiveDetailResult>> getWsdaArchiveFormDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is a list of WsdaArchiveOpinionResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<WsdaArchiveOpinionResult>>> getWsdaArchiveOpinion(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is a list of WsdaAttachResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<WsdaAttachResult>>> getWsdaArchiveAttach(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is WsdaArchiveContextResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WsdaArchiveContextResult>> getWsdaArchiveContext(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is a list of string-to-string maps.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Map<String, String>>>> getWsdaArchiveAuditUser(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is WsdaBorrorowDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<WsdaBorrorowDetailResult>> getWsdaBorrorowDetail(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is a list of WsdaMyListResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<WsdaMyListResult>>> getWsdaMyList(@Path("path") String api, @Body Map<String, Object> map);

    /**
     * The payload is a single WsdaMyList2Result.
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

    /**
     * The reply is PmscmPaymentDecision, shared with the weekload and payment decision calls.
     */
    @POST("action/openapi/pmscm/getAuditUsers/ycryadd")
    Observable<PmscmPaymentDecision> getYCaddDecision(@Body Map<String, Object> map);


    /**
     * The payload is a list of ZdgzdbPersonData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZdgzdbPersonData>>> getZdgzdbPersonData(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is ZdgzdbProblemData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdgzdbProblemData>> getZdgzdbProblemDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is ZdsxdbDetailData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdsxdbDetailData>> getZdsxdbDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Parsed as ZdsxdbFromCodeResult with no wrapper.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZdsxdbFromCodeResult> getZdsxdbFromCode(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is ZdsxdbHistory.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdsxdbHistory>> getZdsxdbHistory(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is ZdsxdbListResultData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZdsxdbListResultData>> getZdsxdbList(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is a list of ZdsxdbSuggestResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<ZdsxdbSuggestResult>>> getZdsxdbMags(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * 职工问政详情
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjWzZgListData.ContentDTO>> getZgWzDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is ZxsjZGWZnewDetail.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjZGWZnewDetail>> getZgWzNewDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is a list of NmimsZhanyongList.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<NmimsZhanyongList>>> getZhanyongListResult(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is ZhuanLiDetailResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZhuanLiDetailResult>> getZhuanLiDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * 申请资质列表接口
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<DictZizhiListData>> getZizhiListDetail(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Parsed as ZxsjDrawNumber with no wrapper.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<ZxsjDrawNumber> getZsxjDrawNumber(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is ZxsjJinduData.
     */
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
     * The payload is a list of lists of HMGroupResult.groupData, one level deeper than
     * getAllPeople's list.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<List<HMGroupResult.groupData>>>> getZxsjPeople(@Path("path") String path,
            @Body Map<String, Object> maps);

    /**
     * Fixed urmpdq path. The reply is WorkLoadNetModel, which getWorkLoadList also returns.
     */
    @POST("action/openapi/urmpdq/getWorkLoad/public")
    Observable<WorkLoadNetModel> getdqWorkLoadList(@Body Map<String, String> maps);

    /**
     * Same URL as geturmpdqHetongList, parsed as UrmpHome instead.
     */
    @POST("action/openapi/urmpdq/queryContrac/public")
    Observable<UrmpHome> geturmpdqChildList(@Body Map<String, Object> maps);

    /**
     * Same URL as geturmpdqChildList, parsed as UrmpdqHetongListData.
     */
    @POST("action/openapi/urmpdq/queryContrac/public")
    Observable<UrmpdqHetongListData> geturmpdqHetongList(@Body Map<String, Object> maps);

    /**
     * The reply is UrmpdqYusuanListData.
     */
    @POST("action/openapi/urmpdq/queryBudgetInfo/public")
    Observable<UrmpdqYusuanListData> geturmpdqYusuanList(@Body Map<String, Object> maps);

    /**
     * The reply is PmscmPaymentDecision.
     */
    @POST("action/openapi/pmscm/getAuditUsers/weekload")
    Observable<PmscmPaymentDecision> getweekloadDecision(@Body Map<String, Object> maps);

    /**
     * The reply is WeekloadDetail.
     */
    @POST("action/openapi/pmscm/queryInfo/weekload")
    Observable<WeekloadDetail> getweekloadDetail(@Body Map<String, Object> maps);

    /**
     * The payload is ZxsjzgJwzListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjzgJwzListData>> getzgJwznewList(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is ZxsjzgJwzDetail.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<ZxsjzgJwzDetail>> getzgjwzFromData(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The submission's reply is untyped Object.
     */
    @POST("action/openapi/contract/transmitPost/CMSApproval")
    Observable<Object> htSubmit(@Body Map<String, Object> maps);

    /**
     * Same List<Object> payload type as closeisStart.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<Object>>> isNcarUsed(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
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
     * The submission's reply is untyped Object with no NCResult wrapper.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<Object> nHxsjSubmit(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Same URL and types as getPortalEncrypt, so the two declare one request.
     */
    @POST("action/openapi/portalEncryptKey")
    Observable<String> portalEncryptKey(@Body Map<String, String> maps);

    /**
     * The reply is PaymentSubmitResult.
     */
    @POST("action/openapi/salary/transmit/processAct")
    Observable<PaymentSubmitResult> processAct(@Body Map<String, Object> maps);

    /**
     * The reply is NewsResult.
     */
    @POST("action/openapi/oaNews/queryBranchNews")
    Observable<NewsResult> queryBranchNews(@Body Map<String, Object> maps);

    /**
     * The payload is a list of CondolenceMoneyResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CondolenceMoneyResult>>> queryCondolenceMoney(@Path("path") String path,
            @Body Map<String, Object> maps);

    /**
     * The payload is a list of CondolenceThingResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<CondolenceThingResult>>> queryCondolenceThing(@Path("path") String path,
            @Body Map<String, Object> maps);

    /**
     * Parsed as InventoryData with no wrapper.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<InventoryData> queryDrinksInventory(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The payload is a list of DrinkListData.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DrinkListData>>> queryUsDrinksModelAll(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * NDOCResult is used raw, with no type argument, so its payload type is unchecked.
     */
    @POST("action/openapi/hqdoc/transmit/submitDocDetails")
    Observable<NDOCResult> saveDOCDetails(@Body Map<String, Object> maps);

    /**
     * Also a raw NDOCResult.
     */
    @POST("action/openapi/hqdoc/transmit/submitOpinions")
    Observable<NDOCResult> saveDOCIders(@Body Map<String, Object> maps);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> saveDraft(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Declared as JsonNull, so the reply carries no usable data; only success or error matters.
     */
    @POST("action/openapi/application/user/changeUsing")
    Observable<JsonNull> saveMyApps(@Body Map<String, String> maps);

    /**
     * Fixed urmpdq feedback submission; the reply is untyped Object.
     */
    @POST("action/openapi/urmpdq/createFeedback/trade")
    Observable<Object> saveUrmp_FeedBack(@Body Map<String, Object> maps);

    /**
     * Parsed as UrmpHome through the bps/common relay.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<UrmpHome> saveriheng(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Uses the ccpn/transmit/{type} template. The reply is a list of lists of PropertyBean.
     */
    @POST("action/openapi/ccpn/transmit/{type}")
    Observable<List<List<PropertyBean>>> searchCCPNUser(@Path("type") String type, @Body Map<String, String> maps);

    /**
     * The reply is a raw String.
     */
    @POST("action/openapi/new/addressBook/searchUser")
    Observable<String> searchContact(@Body Map<String, Object> maps);

    /**
     * The payload is a list of DcdbGroupPersonResult.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<List<DcdbGroupPersonResult>>> searchUser(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<Object>> shareAndDoc(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The submission's reply is untyped Object.
     */
    @POST("action/openapi/lzsq/transmit/submit2next")
    Observable<Object> sporSubmit(@Body Map<String, Object> maps);

    /**
     * Same {url}/transmit/{path} template as NCSearch and NCSearchDetail. A url of "bps/common" is
     * sent as bps%2Fcommon because the slash gets encoded.
     */
    @POST("action/openapi/{url}/transmit/{path}")
    Observable<NCResult<Object>> subimitBPS(@Path("url") String url, @Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> subimitMM(@Path("path") String path, @Body Map<String, Object> maps);

    // 网络代维政府-提交请求
    @POST("action/openapi/wlgj/transmit/networkMigrationPlan$api$startSubmitProcess")
    Observable<NCResult<Object>> subimitNC(@Body Map<String, Object> maps);

    /**
     * Fixed wlgj projectAppointment submission.
     */
    @POST("action/openapi/wlgj/transmit/projectAppointment$api$startSubmitProcess")
    Observable<NCResult<Object>> subimitProjectAppointment(@Body Map<String, Object> maps);

    /**
     * 网络代维政府-故障申告表
     */
    @POST("action/openapi/wlgj/transmit/troubleReportForm$api$startSubmitProcess")
    Observable<NCResult<Object>> subimitTroubleReport(@Body Map<String, Object> maps);

    /**
     * Same iafif mobile_service URL as the ask reads. The map must name the save operation.
     */
    @POST("action/openapi/iafif/transmit/mobile_service")
    Observable<Object> submitASKSave(@Body Map<String, String> maps);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/anddoc/transmit/{path}")
    Observable<NCResult<Object>> submitAndDOC(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Same gbk template. position must name a submit operation.
     */
    @POST("action/openapi/gbk/transmit/{position}")
    Observable<Object> submitB2B(@Path("position") String position, @Body Map<String, Object> maps);

    /**
     * Declared as JsonNull, so only success or failure is observable.
     */
    @POST("action/openapi/record/operation/info/createOperation")
    Observable<JsonNull> submitBIEvent(@Body Map<String, Object> maps);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> submitCLQX(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Same coredata URL as the reads. The reply is SubmitModel.
     */
    @POST("action/openapi/coredata/transmit/mobileAccessSrv.do")
    Observable<SubmitModel> submitCoreData(@Body Map<String, Object> maps);

    /**
     * The reply is a raw NDOCResult.
     */
    @POST("action/openapi/hqdoc/transmit/doWorking")
    Observable<NDOCResult> submitDOC(@Body Map<String, Object> maps);

    /**
     * The reply is NDOCResult<JsonNull>, so the payload carries nothing.
     */
    @POST("action/openapi/hqdoc/transmit/submitDeptList")
    Observable<NDOCResult<JsonNull>> submitDocDeptList(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/fgscl/transmit/execGo")
    Observable<Object> submitFCar(@Body Map<String, Object> maps);

    /**
     * Same erpEfinance template ending in /v0. The reply is IBZSubmitResult.
     */
    @POST("action/openapi/erpEfinance/transmit/{position}/v0")
    Observable<IBZSubmitResult> submitIBZ(@Path("position") String position, @Body Map<String, Object> maps);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> submitIsSatisfied(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/managerMailBox/transmit/execGo")
    Observable<Object> submitMailbox(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/conference/manager/transmitPost/submitAudit")
    Observable<Object> submitMeetAudit(@Body Map<String, Object> maps);

    /**
     * Same URL as getPlanQueryDetail, but with an Object-valued map and an NCResult<HashMap>
     * reply.
     */
    @POST("action/openapi/plan/queryDetail")
    Observable<NCResult<HashMap<String, Object>>> submitPlanMultiSelect(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/hqydfw/transmit/execGo")
    Observable<Object> submitRearService(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/sqsp/transmit/submit2next")
    Observable<Object> submitSQSP(@Body Map<String, Object> maps);

    /**
     * {path} follows document/mobile, so path "b" yields action/openapi/document/mobile/b.
     */
    @POST("action/openapi/document/mobile/{path}")
    Observable<JsonNull> sumitOMBorrow(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/unify/proxy/transmit/moa_uagp_list")
    Observable<Object> unifyproxy_getAgent(@Body Map<String, String> maps);

    /**
     * The reply is a bare list of UnifyproxyAgentUser.
     */
    @POST("action/openapi/unify/proxy/transmit/moa_agent_users")
    Observable<List<UnifyproxyAgentUser>> unifyproxy_getAgentUsers(@Body Map<String, String> maps);

    /**
     * The reply is a bare list of strings.
     */
    @POST("action/openapi/unify/proxy/transmit/moa_uagp_action")
    Observable<List<String>> unifyproxy_submitAction(@Body Map<String, String> maps);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> updateByIdRead(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/pmscm/updateOnceStepJson/monthlyReview")
    Observable<Object> updateOnceStepJson(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/pmscm/updateOnceStep/monthlyReviewApproved")
    Observable<Object> updateOnceStepMonthlyReviewApproved(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/pmscm/updateOnceStep/staffRemote")
    Observable<Object> updateOnceStepStaffRemote(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/pmscm/updateOnceStepVacation/vacation")
    Observable<Object> updateOnceStepVacation(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/pmscm/updateOnceStep/weekload")
    Observable<Object> updateOnceStepweekload(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/pmscm/updateOnceStep/ycryadd")
    Observable<Object> updateOnceStepycryadd(@Body Map<String, Object> maps);

    /**
     * The reply is untyped Object.
     */
    @POST("action/openapi/pmscm/updateOnceStep/contractPayment")
    Observable<Object> updatePaymentOnceStepJson(@Body Map<String, Object> maps);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> updateTodoReadAndReader(@Path("path") String path, @Body Map<String, Object> maps);

    /**
     * Multipart upload: each part map entry becomes a form-data part named by its key, with
     * Content-Transfer-Encoding binary, while the query map adds URL parameters. An empty part map
     * or a null key or value fails the call.
     */
    @Multipart
    @POST("action/openapi/bps/common/uploadFile")
    Observable<NCResult<BPSUploadFileResult>> uploadBPSFile(@QueryMap Map<String, String> maps,
            @PartMap Map<String, RequestBody> maps2);

    /**
     * Same multipart rules as uploadBPSFile, sent to the fixed urmpdq path. The reply is
     * UploadFileModel.
     */
    @Multipart
    @POST("action/openapi/urmpdq/uploadFile")
    Observable<UploadFileModel> uploadDQSingleFile(@QueryMap Map<String, String> maps, @PartMap Map<String, RequestBody> maps2);

    /**
     * The reply data is untyped Object.
     */
    @POST("action/openapi/bps/common/transmit/{path}")
    Observable<NCResult<Object>> uploadDeleteById(@Path("path") String path, @Body Map<String, Object> maps);

    //上传图片文件，单个文件上传
    @Multipart
    @POST("action/openapi/bps/common/transmit/file$upload$api$uploadProcessFiles")
    Observable<NCResult<UploadPicResult>> uploadPIcFile(@QueryMap Map<String, String> maps, @PartMap() Map<String, RequestBody> maps2);

    /**
     * Multipart upload where {path} is the first segment, so path "urmp" yields
     * action/openapi/urmp/uploadFile. An empty part map fails the call.
     */
    @Multipart
    @POST("action/openapi/{path}/uploadFile")
    Observable<UploadFileModel> uploadSingleFile(@Path("path") String path, @QueryMap Map<String, String> maps,
            @PartMap Map<String, RequestBody> maps2);
}
