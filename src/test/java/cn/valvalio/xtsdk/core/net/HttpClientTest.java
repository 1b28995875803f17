package cn.valvalio.xtsdk.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Every reply of the collaboration server is judged here before a screen sees it: {code, message, data}, code 0 = success. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private final List<String> calls = new ArrayList<>();

    private final ApiCallback<ResData> callback = new ApiCallback<ResData>() {
        @Override
        public void onSuccess(ResData data) {
            calls.add("ok " + data.getEndata() + " " + data.getEnkey());
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error " + code + " " + message);
        }
    };

    @Test
    public void dataOfASuccessfulReplyReachesTheCallback() {
        HttpClient.handleResponse("http://127.0.0.1/chat", null, reply(200, "{\"code\":0,\"data\":{\"endata\":\"E\",\"enkey\":\"K\"}}"), callback);
        assertEquals("ok E K", calls.get(0));
    }

    @Test
    public void failuresReachOnErrorWithTheirCode() {
        HttpClient.handleResponse("http://127.0.0.1/chat", null, reply(502, "down"), callback);
        HttpClient.handleResponse("http://127.0.0.1/chat", null, reply(200, "{\"code\":13,\"message\":\"登录过期\"}"), callback);
        HttpClient.handleResponse("http://127.0.0.1/chat", null, reply(200, "{\"code\":0,\"message\":\"empty\"}"), callback);
        HttpClient.handleResponse("http://127.0.0.1/chat", null, reply(200, "{not json"), callback);
        assertEquals("error 502 Server Error", calls.get(0));
        assertEquals("error 13 登录过期", calls.get(1));
        assertEquals("error 0 empty", calls.get(2));
        assertTrue(calls.get(3).startsWith("error -1 "));
    }

    private static Response reply(int code, String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/chat").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(code == 200 ? "OK" : "Server Error")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }
}
