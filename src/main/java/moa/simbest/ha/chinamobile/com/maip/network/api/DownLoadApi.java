/*
 * Streams a file from any absolute URL, sending the caller's string as the RANGE header so a
 * transfer can start mid-file.
 */
package moa.simbest.ha.chinamobile.com.maip.network.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownLoadApi {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE")String start, @Url String url);

}
