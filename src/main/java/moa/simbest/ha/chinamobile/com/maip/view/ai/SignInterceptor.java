package moa.simbest.ha.chinamobile.com.maip.view.ai;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 给AI接口（ApiClient.getAiApi，EAIApi）的请求签名：带上登录用户的Bearer令牌，并在配置了
 * 签名密钥时加上时间戳、随机串和签名头。
 * 签名串为 method + "\n" + path + "\n" + timestamp + "\n" + nonce，signBody为true时再接上
 * "\n" + 请求正文（multipart正文不参与），用HmacSHA256计算后Base64。
 * 密钥SIGN_SECRET在源码中是占位符，未替换时不发送签名头（服务端的签名约定需按实际接口补全）。
 */
public class SignInterceptor implements Interceptor {

    /** 签名密钥，占位符，由部署方替换 */
    private static final String SIGN_SECRET = "YOUR_AI_SIGN_SECRET";
    private static final String PLACEHOLDER_PREFIX = "YOUR_";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String HEADER_TIMESTAMP = "timestamp";
    public static final String HEADER_NONCE = "nonce";
    public static final String HEADER_SIGN = "sign";

    /** 请求正文是否参与签名 */
    private final boolean signBody;

    public SignInterceptor(boolean signBody) {
        this.signBody = signBody;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        String token = AppState.getToken();
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }

        if (SIGN_SECRET.startsWith(PLACEHOLDER_PREFIX)) {
            return chain.proceed(builder.build());
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString().replace("-", "");
        StringBuilder toSign = new StringBuilder()
                .append(request.method()).append('\n')
                .append(request.url().encodedPath()).append('\n')
                .append(timestamp).append('\n')
                .append(nonce);
        if (signBody) {
            String body = bodyText(request.body());
            if (body != null) {
                toSign.append('\n').append(body);
            }
        }
        builder.header(HEADER_TIMESTAMP, timestamp)
                .header(HEADER_NONCE, nonce)
                .header(HEADER_SIGN, hmacSha256(toSign.toString()));
        return chain.proceed(builder.build());
    }

    /** 非multipart的正文文本；没有正文或为multipart时返回null */
    private static String bodyText(RequestBody body) throws IOException {
        if (body == null) {
            return null;
        }
        MediaType type = body.contentType();
        if (type != null && "multipart".equals(type.type())) {
            return null;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        Charset charset = type == null ? UTF8 : type.charset(UTF8);
        return buffer.readString(charset == null ? UTF8 : charset);
    }

    private static String hmacSha256(String data) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_SECRET.getBytes(UTF8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IOException("签名失败", e);
        }
    }
}
