/*
 * Declares the voice backend's HTTP endpoints as a Retrofit interface, one method per call, with
 * each method's annotations supplying the relative path, HTTP verb, query and path values, headers
 * and body. Most methods return an RxJava 2 Observable of an HttpResultEntity envelope, so the
 * Retrofit instance that creates this interface needs an RxJava 2 call adapter and a converter for
 * the typed beans. Three methods return a Call instead, the three exports return the raw
 * ResponseBody, and the two uploads take their full URL per call through @Url. Three paths are
 * declared twice with different return types, so callers can choose how the response is decoded.
 */
package ixbevio;

import com.google.gson.JsonObject;
import com.evledex.asrsdk.bean.AlertConfig;
import com.evledex.asrsdk.bean.AsrErrorInfo;
import com.evledex.asrsdk.bean.ContactDeptListAndUserListEntity;
import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.ListResultEntity;
import com.evledex.asrsdk.bean.TicketBean;
import com.evledex.asrsdk.bean.UploadFileEntity;
import com.evledex.asrsdk.bean.UploadTaskInfo;
import com.evledex.asrsdk.bean.ast.AstMainRecordInfo;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.DispatchDetailBean;
import com.evledex.asrsdk.bean.ast.DispatchRejectRequest;
import com.evledex.asrsdk.bean.ast.DispatchRequest;
import com.evledex.asrsdk.bean.ast.DispatchTaskBean;
import com.evledex.asrsdk.bean.ast.DispatchTaskRequest;
import com.evledex.asrsdk.bean.ast.HotWordResult;
import com.evledex.asrsdk.bean.ast.PopupInfoEntity;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;
import com.evledex.asrsdk.bean.ast.UpdateDispatchDoneTimeRequest;
import com.evledex.asrsdk.bean.ast.UpdateImportVoiceName;
import com.evledex.asrsdk.bean.ast.UploadHotWordRequest;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface VoiceApiService {

    /**
     *
     * 认证接口
     *
     * @param sign 签名
     */
    @POST("cmmo-sdk/sdk/authentication")
    io.reactivex.Observable<HttpResultEntity<TicketBean>> authenticate(@Header("signature") String sign, @Body RequestBody sign1);

    /**
     * Same endpoint as authenticate, but returns the body undecoded as a Call that the caller must
     * execute or enqueue itself; nothing is sent before that. Retrofit omits the signature header
     * when sign is null.
     */
    @POST("cmmo-sdk/sdk/authentication")
    Call<ResponseBody> authenticateRaw(@Header("signature") String sign, @Body RequestBody sign1);

    /**
     * 实时录音返回
     *
     * @param voiceName voiceName
     * @param pageNum   pageNum
     * @param pageSize  pageSize
     */
    @GET("cmmo-voice/live/voiceConvert/queryLiveVoiceList")
    io.reactivex.Observable<HttpResultEntity<ListResultEntity<ConvertRecordEntity>>> queryLiveVoiceList(@Query("voiceName") String voiceName, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * 实时录音结果详情
     *
     * @param id id
     */
    @GET("cmmo-voice/live/voiceConvert/getResultVoice")
    io.reactivex.Observable<HttpResultEntity<ResultVoice>> getLiveResultVoice(@Query("id") String id);

    /**
     * A prebuilt RequestBody is sent as given, with the content type it was built with. No
     * converter runs, so the caller is responsible for the JSON the server expects.
     */
    @POST("cmmo-voice/voice/convert-history/saveHis")
    io.reactivex.Observable<HttpResultEntity<String>> saveHistory(@Body RequestBody body);

    /**
     * The data field is declared as String, so the converter must be able to read the server's
     * value as a string for the Observable to emit.
     */
    @POST("cmmo-voice/voice/edit/submitEdit")
    io.reactivex.Observable<HttpResultEntity<String>> submitEdit(@Body RequestBody body);

    /**
     * Same body contract as submitEdit; the two differ only in the path, so the caller's choice of
     * method is what tells the server which step this is.
     */
    @POST("cmmo-voice/voice/edit/saveEdit")
    io.reactivex.Observable<HttpResultEntity<String>> saveEdit(@Body RequestBody body);

    /**
     * Takes a typed DispatchRequest, which the converter serializes, unlike the RequestBody edit
     * calls around it; the envelope carries a list of DispatchTaskBean.
     */
    @POST("cmmo-voice/voice/edit/startEdit")
    io.reactivex.Observable<HttpResultEntity<List<DispatchTaskBean>>> startEdit(@Body DispatchRequest body);

    @POST("cmmo-voice/voice/edit/saveOwnerEdit")
    io.reactivex.Observable<HttpResultEntity<String>> saveOwnerEdit(@Body RequestBody body);

    /**
     * Posts a DispatchTaskRequest and receives a single DispatchDetailBean; the same request type
     * also drives the remind and revoke calls below.
     */
    @POST("cmmo-voice/voice/edit/nowTaskDetails")
    io.reactivex.Observable<HttpResultEntity<DispatchDetailBean>> getNowTaskDetails(@Body DispatchTaskRequest body);

    /**
     * Data is declared as Object, so its shape is left to the converter and not checked at compile
     * time.
     */
    @POST("cmmo-voice/voice/edit/remindBysmapUid")
    io.reactivex.Observable<HttpResultEntity<Object>> remindBySmapUid(@Body DispatchTaskRequest body);

    /**
     * Takes its own DispatchRejectRequest rather than the task request shared by the neighboring
     * calls.
     */
    @POST("cmmo-voice/voice/edit/rejectEdit")
    io.reactivex.Observable<HttpResultEntity<Object>> rejectEdit(@Body DispatchRejectRequest body);

    @POST("cmmo-voice/voice/edit/revoke")
    io.reactivex.Observable<HttpResultEntity<Object>> revokeEdit(@Body DispatchTaskRequest body);

    /**
     * Takes an UpdateDispatchDoneTimeRequest serialized by the converter, and like remind and
     * reject returns an untyped Object payload.
     */
    @POST("cmmo-voice/voice/edit/updateDeadlines")
    io.reactivex.Observable<HttpResultEntity<Object>> updateDeadlines(@Body UpdateDispatchDoneTimeRequest body);

    /**
     * 获取转写可用次数
     */
    @POST("cmmo-voice/voice-convert/addTicketTime")
    io.reactivex.Observable<HttpResultEntity> addTicketTime();

    /**
     * 获取附件上传签名
     *
     * @param version 版本
     * @param time    时间
     * @param uuid    uuid
     */
    @GET("cmmo-voice/voice-convert/getSignature")
    io.reactivex.Observable<HttpResultEntity<String>> getSignature(@Query("version") String version, @Query("time") String time, @Query("uuid") String uuid);


    /**
     * 修改名字
     *
     * @param requestBody requestBody
     */
    @POST("cmmo-voice/voice-newConvert/updateVoiceName")
    io.reactivex.Observable<HttpResultEntity<List<String>>> updateVoiceName(@Body UpdateImportVoiceName requestBody);

    /**
     * 保存录音
     *
     * @param requestBody requestBody
     */
    @POST("cmmo-voice/voice-newConvert/saveVoice")
    io.reactivex.Observable<HttpResultEntity<String>> saveVoice(@Body RequestBody requestBody);

    /**
     * 实时录音保存录音
     *
     * @param requestBody requestBody
     */
    @POST("cmmo-voice/live/voiceConvert/saveLiveVoice")
    io.reactivex.Observable<HttpResultEntity<String>> saveLiveVoice(@Body RequestBody requestBody);

    /**
     * 保存实时录音识别结果
     *
     * @param requestBody requestBody
     */
    @POST("cmmo-voice/live/voiceConvert/saveLogVoiceResult")
    io.reactivex.Observable<HttpResultEntity> saveLogVoiceResult(@Body RequestBody requestBody);

    /**
     * @param requestBody 创建文件上传任务
     */
    @POST("cmmo-mdc/chunkFile/createChunkTask")
    io.reactivex.Observable<HttpResultEntity<UploadTaskInfo>> createChunkTask(@Body RequestBody requestBody);

    /**
     * @param url       分片接口
     * @param fileParts 手动 构建 MultipartBody.Part列表
     */
    @Multipart
    @POST
    @Streaming
    io.reactivex.Observable<HttpResultEntity<UploadTaskInfo>> uploadChunks(
            @Url String url,
            @Part List<MultipartBody.Part> fileParts
    );


    /**
     * 上传录音文件
     *
     * @param url      upload 地址
     * @param formData 已封装好的文件body
     */
    @Multipart
    @POST
    @Streaming
    io.reactivex.Observable<HttpResultEntity<UploadFileEntity>> uploadFile(@Url String url, @Part MultipartBody.Part formData);

    /**
     * 提交热词
     */
    @POST("cmmo-voice/hotword/submitHotword")
    io.reactivex.Observable<HttpResultEntity<Object>> submitHotword(@Body UploadHotWordRequest body);

    /**
     * 获取热词
     */
    @GET("cmmo-voice/voice-convert/getHotWord")
    io.reactivex.Observable<HttpResultEntity<HotWordResult>> getHotWords(@Query("type") String type);

    /**
     * 获取接口地址
     */
    @GET("cmmo-auth/sys/getValue")
    io.reactivex.Observable<HttpResultEntity<String>> getSysValue(@Query("code") String code, @Query("key") String key);

    /**
     * 获取接口地址
     */
    @GET("cmmo-auth/sys/getValue")
    Call<HttpResultEntity<String>> getSysValueRaw(@Query("code") String code, @Query("key") String key);


    /**
     * Returns a Call instead of an Observable. A Call runs only once, so a retry needs clone(),
     * and the Object type accepts any response shape the converter can read.
     */
    @POST("cmmo-appmanage/appmanage/storageExceLogInfo")
    Call<Object> reportErrorInfo(@Body AsrErrorInfo asrErrorInfo);


    /**
     * No parameters are sent, so the request itself does not say whose voices to list.
     */
    @GET("cmmo-voice/voice-convert/voiceListByUserId")
    io.reactivex.Observable<HttpResultEntity<List<ConvertRecordEntity>>> listConvertVoices();

    /**
     * Same no-parameter shape as listConvertVoices, but on the speed service and with a single
     * AstMainRecordInfo as data instead of a list.
     */
    @GET("cmmo-voice-speed/speed/voiceListByUserId")
    io.reactivex.Observable<HttpResultEntity<AstMainRecordInfo>> listSpeedVoices();

    /**
     * One path serves both adding and updating, so only the body's contents tell the server which
     * applies; the stored VoiceQuickEntity comes back as data.
     */
    @POST("cmmo-voice-speed/speed/addOrUpdate")
    io.reactivex.Observable<HttpResultEntity<VoiceQuickEntity>> addOrUpdateSpeed(@Body RequestBody body);

    /**
     * Primitive int arguments cannot be null, so Retrofit always sends them: listAllVoices(1, 20,
     * 0) requests cmmo-voice-speed/speed/voiceAllListByUserId?pageNum=1&pageSize=20&type=0.
     */
    @GET("cmmo-voice-speed/speed/voiceAllListByUserId")
    io.reactivex.Observable<HttpResultEntity<ListResultEntity<ConvertRecordEntity>>> listAllVoices(@Query("pageNum") int pageNum,
                                                                                          @Query("pageSize") int pageSize,
                                                                                          @Query("type") int type);

    /**
     * Deletes through a GET with the id in the path: deleteById(5) requests
     * cmmo-voice-speed/speed/deleteById/5 with no query and no body.
     */
    @GET("cmmo-voice-speed/speed/deleteById/{id}")
    io.reactivex.Observable<HttpResultEntity<Object>> deleteById(@Path("id") int id);

    /**
     * Both values are strings, and either one that is null is left out of the query instead of
     * being sent empty.
     */
    @GET("cmmo-voice-speed/speed/updateMarkFlag")
    io.reactivex.Observable<HttpResultEntity<Object>> updateMarkFlag(@Query("sourceId") String sourceId, @Query("type") String type);

    /**
     * Unlike the live-voice rename calls, which return a String or a raw envelope, this rename
     * returns the updated VoiceQuickEntity.
     */
    @POST("cmmo-voice-speed/speed/updateName")
    io.reactivex.Observable<HttpResultEntity<VoiceQuickEntity>> updateSpeedName(@Body RequestBody body);

    /**
     * 获取转写任务状态
     */
    @GET("cmmo-voice/voice-convert/getConvertStausById")
    io.reactivex.Observable<HttpResultEntity<List<ConvertRecordEntity>>> getConvertStatusByIds(@Query("ids") String ids);

    /**
     * 获取识别状态
     */
    @GET("cmmo-voice-speed/speed/getResultById")
    io.reactivex.Observable<HttpResultEntity<VoiceQuickEntity>> getResultById(@Query("id") int id);

    /**
     * 分享到邮箱
     */
    @POST("cmmo-voice/voice/mail/emailSharing")
    io.reactivex.Observable<HttpResultEntity<List<ShareWithEmail.SharewithDto>>> shareByEmail(@Body ShareWithEmail requestBody);

    /**
     * 获取自己企业的最外层单位集合
     */
    @GET("cmmo-org/addr/book/dept/ownCorpContent")
    io.reactivex.Observable<HttpResultEntity<ContactDeptListAndUserListEntity>> getOwnCorpContent();

    /**
     * 获取指定部门下的单位集合
     */
    @GET("cmmo-org/addr/book/dept/ownCorpContent/{deptId}")
    io.reactivex.Observable<HttpResultEntity<ContactDeptListAndUserListEntity>> getDeptContent(@Path("deptId") String id);

    /**
     * 获取最近使用的联系人
     */
    @GET("cmmo-voice/voice/mail/recentsList")
    io.reactivex.Observable<HttpResultEntity<List<ContactUserEntity>>> listRecentContacts();

    /**
     * 获取最近使用的编辑联系人
     */
    @GET("cmmo-voice/voice/edit/recentsList")
    io.reactivex.Observable<HttpResultEntity<List<ContactUserEntity>>> listRecentEditContacts();

    /**
     * 根据关键字查到用户
     */
    @GET("cmmo-org/addr/book/user/search")
    io.reactivex.Observable<HttpResultEntity<List<ContactUserEntity>>> searchUsers(@Query("key") String key, @Query("corpId") String corpId);

    /**
     * 根据关键字查到用户
     */
    @GET("cmmo-org/addr/book/user/searchSplit")
    io.reactivex.Observable<HttpResultEntity<List<ContactUserEntity>>> searchUsersSplit(@Query("key") String key);

    /**
     * 获取通讯录分组
     */
    @GET("cmmo-org/org/user/groupsList")
    io.reactivex.Observable<HttpResultEntity<List<ContactGroup>>> listUserGroups(@Query("businessType") int businessType);

    /**
     * 通讯录分组添加
     */
    @POST("cmmo-org/org/user/groups/add")
    io.reactivex.Observable<HttpResultEntity<String>> addUserGroup(@Body JsonObject requestBody);

    /**
     * 通讯录分组删除
     */
    @POST("cmmo-org/org/user/groups/remove/{id}")
    io.reactivex.Observable<HttpResultEntity<String>> removeUserGroup(@Path("id") String id);

    /**
     * 通讯录分组更新
     */
    @POST("cmmo-org/org/user/groups/update")
    io.reactivex.Observable<HttpResultEntity<String>> updateUserGroups(@Body JsonObject requestBody);

    /**
     * 事件上报
     */
    @POST("cmmo-appmanage/appmanage/event/reporting")
    io.reactivex.Observable<HttpResultEntity<String>> reportEvent(@Body RequestBody body);

    /**
     * 查询所有热词
     */
    @GET("cmmo-voice/hotword/queryAllHotword")
    io.reactivex.Observable<HttpResultEntity<List<String>>> queryAllHotwords();

    /**
     * 删除文件
     */
    @GET("cmmo-voice/live/voiceConvert/delLiveVoiceById/{id}")
    io.reactivex.Observable<HttpResultEntity> deleteLiveVoiceById(@Path("id") String id);

    /**
     * 删除文件
     */
    @POST("cmmo-voice/voice-convert/deleteVoiceById/{id}")
    io.reactivex.Observable<HttpResultEntity<String>> deleteVoiceById(@Path("id") String id);

    /**
     * 修改名字
     */
    @POST("cmmo-voice/live/voiceConvert/updateLiveVoice")
    io.reactivex.Observable<HttpResultEntity<String>> updateLiveVoice(@Body RequestBody body);

    /**
     * 编辑文件名
     */
    @GET("cmmo-voice/live/voiceConvert/editVoiceNameById")
    io.reactivex.Observable<HttpResultEntity> editLiveVoiceName(@Query("id") String id, @Query("voiceName") String voiceName);

    /**
     * 导出文件
     */
    @POST("cmmo-voice/live/voiceConvert/exportLiveVoice")
    @Streaming
    io.reactivex.Observable<ResponseBody> exportLiveVoice(@Query("id") String id, @Query("typeN") String typeN);


    /**
     * 导出word文档
     *
     * @param msgId id
     */
    @POST("cmmo-voice/voice-convert/getDoc")
    @Streaming
    io.reactivex.Observable<ResponseBody> exportDoc(@Query("id") String msgId, @Query("typeN") String type);

    @POST("cmmo-voice-speed/speed/expDocx")
    io.reactivex.Observable<ResponseBody> expDocx(@Query("id") String msgId, @Query("typeN") String type);

    /**
     * 获取识别状态
     *
     * @param msgId  id
     * @param msgType type
     * @return 获取识别结果
     */
    @GET("cmmo-voice/voice-convert/getResultMsg")
    io.reactivex.Observable<HttpResultEntity<ConvertRecordEntity>> getResultMessage(@Query("id") String msgId, @Query("type") String msgType);

    /**
     * 获取识别状态
     *
     * @param msgId  id
     * @param msgType type
     * @return 获取识别结果
     */
    @GET("cmmo-voice/voice-convert/getResultMsg")
    io.reactivex.Observable<HttpResultEntity<ResultVoice>> getResultVoiceMessage(@Query("id") String msgId, @Query("type") String msgType);


    /**
     * 获取当前弹窗
     */
    @POST("cmmo-appmanage/appPopup/getPopup")
    io.reactivex.Observable<HttpResultEntity<PopupInfoEntity>> getPopup(@Body RequestBody body);

    /**
     * 上报弹窗记录
     */
    @POST("cmmo-appmanage/appPopup/reportPopupRecord")
    io.reactivex.Observable<HttpResultEntity<Integer>> reportPopupRecord(@Body RequestBody body);

    /**
     * 获取alert配置
     */
    @GET("cmmo-voice/userAlert/getByConfigId")
    io.reactivex.Observable<HttpResultEntity<AlertConfig>> getAlertByConfigId(@Query("configId") String code);

    /**
     * 保存提醒配置
     */
    @POST("cmmo-voice/userAlert/save")
    io.reactivex.Observable<HttpResultEntity<AlertConfig>> saveUserAlert(@Body RequestBody body);

    /**
     * 更新提醒配置
     */
    @POST("cmmo-voice/userAlert/update")
    io.reactivex.Observable<HttpResultEntity<AlertConfig>> updateUserAlert(@Body RequestBody body);

    /**
     * 查询进度
     */
    @GET("cmmo-mdc/chunkFile/taskProgress")
    io.reactivex.Observable<HttpResultEntity<UploadTaskInfo>> getTaskProgress(@Query("taskId") Long taskId);

    /**
     * 更新转写录音
     */
    @POST("cmmo-voice/voice-newConvert/updateConvertVoice")
    io.reactivex.Observable<HttpResultEntity<String>> updateConvertVoice(@Body RequestBody requestBody);


}
