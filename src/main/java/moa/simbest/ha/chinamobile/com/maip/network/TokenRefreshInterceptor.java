/*
 * Retries a request once with a new bearer token when the server answers 401. intercept sends the
 * request, and on 401 asks getValidToken for a token. If one comes back, it closes the first
 * response and sends the request again with the new Authorization header. getValidToken reuses a
 * token stored within the last five seconds, and otherwise sends the OAuth refresh_token grant
 * under a class-wide lock. A refresh that succeeds saves both tokens through TokenManager, and one
 * that fails logs the user out.
 */
package moa.simbest.ha.chinamobile.com.maip.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.FakeToken;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.api.ELoginApi;
import moa.simbest.ha.chinamobile.com.maip.token.TokenManager;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Action1;

/**
* 类说明：  AuthToken拦截器，当第一次的请求得到的response为401的时候，
 *              换取新的token后重新发起一次原来的网络请求
* */
public class TokenRefreshInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only one retry is made. If the second attempt also returns 401, it is passed straight to
        // the caller.
        if (isUnauthorized(response)) {
            String token = getValidToken();
            // With no usable token, the original 401 response is returned still open, so the
            // caller can read it.
            if (TextUtils.isEmpty(token)) {
                return response;
            }
            // The first response is closed before proceeding again so its connection and body are
            // released.
            response.close();
            Request.Builder builder = request.newBuilder();
            request = builder.header("Authorization", "Bearer " + token).build();
            return chain.proceed(request);
        }
        return response;
    }

    private boolean isUnauthorized(Response response) {
        return response.code() == 401;
    }

    // 当token过期后重新获取token
    private String getValidToken() {
        // 5秒内刚更新过的token直接使用
        LoginPerson localPerson = DbHelper.getLoginPerson();
        // Avoids a second refresh when several requests hit 401 together. For example, a token
        // saved at 10000 ms and checked at 14000 ms gives a gap of 4000, which is within 5000, so
        // the stored token is reused.
        if (System.currentTimeMillis() - localPerson.updateTokenTime <= 5000) {
            return localPerson.token;
        }
        // The lock is on the class, so refreshes from every instance run one at a time.
        synchronized (TokenRefreshInterceptor.class) {
            LogUtil2.log("本地token失效，开始请求网络换取token");
            String refreshToken = DbHelper.getLoginPerson().refreshToken;
            if (TextUtils.isEmpty(refreshToken)) {
                LogUtil2.log("数据库没有refreshToken，抛出异常");
                return null;
            }
            Map<String, String> map = new HashMap<>();
            map.put("client_id", "YOUR_CLIENT_ID");
            map.put("client_secret", "YOUR_CLIENT_SECRET");
            map.put("grant_type", "refresh_token");
            map.put("refresh_token", refreshToken);
            // Goes through ApiClient's shared token Retrofit, whose client includes this
            // interceptor.
            ApiClient.getInstance().createService(ELoginApi.class)
                    .refreshToken2Token(map)
                    .subscribe(new Action1<FakeToken>() {
                        @Override
                        public void call(FakeToken fakeToken) {
                            if (fakeToken == null) return;
                            TokenManager.saveTokens(fakeToken.accessToken, fakeToken.refreshToken);
                            LogUtil2.log("Refresh token success");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            try {
                                LogUtil2.log("请求网络换token报错" + (e == null ? "" : e.getMessage()));
                                App.getInstance().logoutOtherActivities("授权信息失效，请重新登陆");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
        // Whatever AppState holds after the subscribe call is returned. A null or empty result
        // makes intercept return the original 401.
        return AppState.getToken();
    }

}
