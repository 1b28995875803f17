/*
 * Declares the Retrofit calls for login, session and app upkeep. The OAuth2 flow gets an
 * authorization code, or a fast login, through query maps, then trades the code for a token with a
 * form-encoded POST; logout and refresh also send form fields. The remaining calls send JSON
 * bodies, multipart parts or a single query value for version checks, skin, feedback, device
 * removal, IM token, message-code checks and batched crash logs. Most replies are wrapped in
 * AppResponse, while logout, refresh and the IM token call parse straight into their own types.
 */
package moa.simbest.ha.chinamobile.com.maip.network.api;

import com.google.gson.JsonNull;

import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.model.FakeToken;
import moa.simbest.ha.chinamobile.com.maip.model.ImTokenResult;
import moa.simbest.ha.chinamobile.com.maip.model.UploadFileBean;
import moa.simbest.ha.chinamobile.com.maip.model.application.CrashModel;
import moa.simbest.ha.chinamobile.com.maip.model.application.UpdateAppResult;
import moa.simbest.ha.chinamobile.com.maip.model.login.SkinBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/*
* MOA项目-登录与检查更新接口
* */
public interface ELoginApi {

    /**
     * 获取授权码
     */
    @GET("action/oauth2/authorize")
    Observable<AppResponse> getCode(@QueryMap Map<String, String> map);

    /**
     * 快速登录
     */
    @GET("action/oauth2/authorize/fast")
    Observable<AppResponse> quickLogin(@QueryMap Map<String, String> map);

    /**
     * 码换令牌（登录）
     */
    @FormUrlEncoded
    @POST("action/oauth2/accesstoken")
    Observable<AppResponse<FakeToken>> code2Token(@FieldMap Map<String, String> map);

    /**
     * Form-encoded logout; unlike code2Token, its reply parses straight into FakeToken rather than
     * an AppResponse envelope.
     */
    @FormUrlEncoded
    @POST("action/oauth2/loginOut")
    Observable<FakeToken> loginOut(@FieldMap Map<String, String> map);

    /**
     * Trades the refresh token in the form fields for a new FakeToken, again without the
     * AppResponse wrapper.
     */
    @FormUrlEncoded
    @POST("action/oauth2/refreshToken")
    Observable<FakeToken> refreshToken2Token(@FieldMap Map<String, String> map);


    /**
     * 检查更新，请求实体Map
     */
    @POST("action/anonymous/version/info/judgeVersion")
    Observable<AppResponse<UpdateAppResult>> checkUpdateApp(@Body Map<String, Object> params);

    /*
     * 检查更新的专门接口2
     * **/
    @POST("action/openapi/version/info/judgeVersionTwo")
    Observable<AppResponse<UpdateAppResult>> checkUpdateApp2(@Body Map<String, Object> params);

    /**
     * 获取有效皮肤
     */
    @GET("action/anonymous/skinInfo/getValidOne")
    Observable<AppResponse<SkinBean>> updateSkin();


    /**
     * 上传意见反馈的文件
     */
    @Multipart
    @POST("action/openapi/feedback/info/uploadFile")
    Observable<AppResponse<UploadFileBean>> uploadFile(@QueryMap Map<String, String> parts, @PartMap Map<String, RequestBody> params);

    /**
     * 终端用户提交反馈意见
     */
    @POST("action/openapi/feedback/info/uploadFeedback")
    Observable<AppResponse> submitFeedback(@Body Map<String, Object> params);

    /**
     * 根据id删除对应imei
     */
    @GET("action/anonymous/oa/imei/delete")
    Observable<AppResponse> deleteDevice(@Query("id") String id);

    /**
     * 获取im Token
     */
    @POST("action/openapi/CXIMLogin/appToken")
    Observable<ImTokenResult> getImToken(@Body Map<String, Object> params);


    /**
     * Checks a message verification code sent as a JSON map of strings; the reply's data is a
     * plain string.
     */
    @POST("action/oauth2/verifyMessageCode")
    Observable<AppResponse<String>> checkVerfyCode(@Body Map<String, String> params);


    /**
     * 上传多个异常日志
     */
    @POST("action/openapi/crash/info/batchUploadCrash")
    Observable<AppResponse<JsonNull>> uploadMultiCrashException(@Body List<CrashModel> parts);
}
