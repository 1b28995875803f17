/*
 * Declares two AI-service POST calls that return untyped result maps: one sends a JSON body map to
 * the leave-request-detail path, the other uploads multipart parts to the device-number OCR path.
 */
package moa.simbest.ha.chinamobile.com.maip.network.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface EAIApi {

    @POST("ai/hnydai/iat/leaveRequestDetail")
    Observable<HashMap<String,Object>> getAI(@Body Map<String, Object> params);


    @Multipart
    @POST("ai/hnydai/ocr/deviceNumberPick")
    Observable<HashMap<String,Object>> getNsbglCode(@PartMap Map<String, RequestBody> params);

}
