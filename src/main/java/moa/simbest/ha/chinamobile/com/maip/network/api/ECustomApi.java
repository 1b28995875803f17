/*
 * Declares two calls on anonymous paths: posting a JSON map to get an AK parsed into
 * FlutterAKResult, and a GET of the privacy-rule file with systype fixed to android in the query
 * string.
 */
package moa.simbest.ha.chinamobile.com.maip.network.api;

import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.andhallflutter.FlutterAKResult;
import moa.simbest.ha.chinamobile.com.maip.model.privacyrule.PrivacyRule;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ECustomApi {

    @POST("token/oauth2/anonymous/getAk")
    Observable<FlutterAKResult> getAndHallAK(@Body Map<String, Object> params);

    @GET("maip/action/anonymous/secretFile/getBySystype?systype=android")
    Observable<PrivacyRule> getPrivacyRule();
}
