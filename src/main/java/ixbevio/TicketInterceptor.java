/*
 * Adds client identity headers and a ticket Authorization header to every request, and renews the
 * ticket when a response body reports an expired one. intercept rejects the request when the
 * device has no network, then sends it once. For non-binary responses it peeks at the JSON body;
 * on one of three expiry codes it calls fetchTicket and replays the request once with the new
 * ticket. fetchTicket is synchronized, so concurrent renewals run one at a time, and later callers
 * pick up the ticket already stored.
 */
package ixbevio;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.TicketBean;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public final class TicketInterceptor implements Interceptor {
    /**
     * 重新获取Ticket
     */
    private synchronized String fetchTicket(String oldTicket) {
        // Comparing against the ticket that failed detects a renewal another thread made
        // meanwhile. A stored ticket equal to the failed one means a new one must be requested.
        String dbTicket = SdkConfigUtil.getTicket();
        //数据库里的ticket是最新的
        if (dbTicket != null && !dbTicket.equals(oldTicket)) {
            return dbTicket;
        }
        //去服务端获取ticket并跟新
        if (TextUtils.isEmpty(SdkConfigUtil.getAppId()) || TextUtils.isEmpty(SdkConfigUtil.getAppSecret())
                || TextUtils.isEmpty(SdkConfigUtil.getAccount())) {
            return null;
        }
        Call<ResponseBody> call = AsrApiClient.createCall(SdkConfigUtil.getAppId(), SdkConfigUtil.getAppSecret(),
                SdkConfigUtil.getExtraParam(), SdkConfigUtil.getAccount());
        String body = "";
        try {
            // The renewal call runs synchronously on the interceptor's thread. Any failure, such
            // as a network error, a null body or bad JSON, is printed and yields null.
            body = call.execute().body().string();
            JSONObject jsonObject = new JSONObject(body);
            if ("200".equals(jsonObject.getString("code"))) {
                String result = jsonObject.getString("result");
                Gson gson = new Gson();
                TicketBean ticketBean = gson.fromJson(result, TicketBean.class);
                // The ticket and user id are saved only when both are non-empty, but the ticket is
                // returned either way.
                if (!TextUtils.isEmpty(ticketBean.getTicket()) && !TextUtils.isEmpty(ticketBean.getUserId())) {
                    SdkConfigUtil.saveTicket(ticketBean.getTicket());
                    SdkConfigUtil.saveUserId(ticketBean.getUserId());
                }
                return ticketBean.getTicket();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取body返回的数据
     */
    private static String readBody(Response response) {
        String content = "";
        try {
            Response network = response.newBuilder().build();
            ResponseBody body = network.body();
            BufferedSource source = body.source();
            // request(Long.MAX_VALUE) buffers the whole body, and reading a clone of the buffer
            // leaves the original bytes in place, so the caller can still consume the response
            // body after this peek.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer().clone();
            try {
                body.contentType();
                // The body is decoded with the platform default charset. Any failure is printed
                // and leaves content as the empty string.
                content = buffer.readString(Charset.defaultCharset());
            } finally {
                Util.closeQuietly(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!SdkConfigUtil.isNetworkAvailable(AppContext.getContext())) {
            // An unchecked exception carrying the localized no-network text is thrown, so the
            // request is never sent.
            throw new RuntimeException(TranslateTextUtils.getStringRes(R.string.no_network_error));
        }

        //url
        HttpUrl originalHttpUrl = request.url();
        HttpUrl newTicket = originalHttpUrl.newBuilder().build();
        //构建请求
        Request.Builder newRequest = request.newBuilder().url(newTicket);
        //构建新的Request
        newRequest.header("User-Agent", "ANDROID");
        newRequest.header("terminalType", "android");
        //手机的品牌型号+安卓版本
        newRequest.header("systemVersion", "android " + Build.VERSION.RELEASE);
        newRequest.header("appVersion", "244_AndroidSupper");
        newRequest.header("phoneVersion", Build.MANUFACTURER + " " + Build.MODEL);
        newRequest.header("sdkDetails", "1;AndroidSupper;" + SdkConfigUtil.getAppId() + ";244");
        // With no stored ticket, the fixed value "xxx" is sent. That value is also what
        // fetchTicket compares against, so a ticket stored in the meantime is picked up.
        String tempTicket = SdkConfigUtil.getTicket();
        //第一次请求使用的ticket
        if (TextUtils.isEmpty(tempTicket)) tempTicket = "xxx";
        newRequest.addHeader("Authorization", "ticket " + tempTicket);
        Request authenticatedRequest = newRequest.build();
        Response response = chain.proceed(authenticatedRequest);

        String contentType = response.header("Content-Type");
        // octet-stream and image/jpeg responses skip the body peek, while a missing Content-Type
        // is treated as text and read.
        if (TextUtils.isEmpty(contentType) || !contentType.contains("octet-stream") && (TextUtils.isEmpty(contentType) || !contentType.contains("image/jpeg"))) {
            String content = readBody(response);
            new StringBuilder("url:").append(originalHttpUrl).append(":::信息:").append(content);
            // Expiry codes are checked only in successful HTTP responses with non-empty bodies. A
            // body that is not JSON or has no "code" throws JSONException, which is printed, and
            // the original response is returned.
            if (response.isSuccessful()) {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String code = jsonObject.getString("code");
                        new StringBuilder("originalHttpUrl=getNewTicketInfo前").append(code);
                        if ("10011041".equals(code) || "10011039".equals(code) || "10011037".equals(code)) {
                            //因为token失效，所以重新请求
                            String newTicketInfo = fetchTicket(tempTicket);
                            if (!TextUtils.isEmpty(newTicketInfo)) {
                                HttpUrl originalHttpUrlNew = authenticatedRequest.url();
                                HttpUrl newTicketNew = originalHttpUrlNew.newBuilder().build();
                                //构建新的请求
                                new StringBuilder("originalHttpUrl=").append(originalHttpUrlNew);
                                // The retry is rebuilt from the incoming request. It keeps that
                                // request's method, body and headers, but of the headers set above
                                // it gets only User-Agent and the new Authorization.
                                Request.Builder requestBuilderNew = request.newBuilder().url(newTicketNew);

                                requestBuilderNew.header("User-Agent", "ANDROID");
                                requestBuilderNew.addHeader("Authorization", "ticket " + newTicketInfo);
                                Request authenticatedRequestNew = requestBuilderNew.build();
                                // The first response is closed before retrying so its resources
                                // are released. The retry's response is returned as-is, with no
                                // second renewal attempt.
                                response.close();
                                return chain.proceed(authenticatedRequestNew);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return response;
    }


}
