// Stands in for the servers the app reaches over WebSocket: the push channel of the device-side IM
// client (/imsdk/ws?token=<relay token>) and the voice assistant's recognition gateway
// (/lingxiyun/api/iat/v2), which takes frames of [4-byte little-endian JSON length][JSON
// {"endFlag":"0"|"1"}][PCM audio] and answers {errCode, errStr, ansStr, endFlag}; and the speech
// module's realtime recognition (/ast/v1/cn|en, JSON text frames, see SpeechServer.liveFrame); and the
// IM voice message to text gateway (/ws/api/v1/gdist, reached by redirect from the HTTP port): JSON
// text frames {sessionParam (first only), samples: Base64 audio, endFlag}; on the end frame the whole
// audio is looked up among the stored recordings (audioTexts.h53, by MD5) and answered as
// {errCode, errStr, ansStr, endFlag: true}, then the socket closes. No recognizer runs here.
package local.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class Sockets extends WebSocketServer {

    private final BackendStandIn backend;
    private final CountDownLatch started = new CountDownLatch(1);

    Sockets(BackendStandIn backend, InetSocketAddress address) {
        super(address);
        this.backend = backend;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** What one connection is: an IM client (its phone) or a recognition session. */
    private static final class Channel {
        String imPhone;
        long audioBytes;
        SpeechServer.Live live;
        java.io.ByteArrayOutputStream voice;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        String path = resource.split("\\?")[0].replaceAll("/{2,}", "/");
        Map<String, String> query = BackendStandIn.Call.decodePairs(resource.contains("?") ? resource.substring(resource.indexOf('?') + 1) : null);
        Channel ch = new Channel();
        if ("/imsdk/ws".equals(path)) {
            synchronized (backend) {
                ch.imPhone = backend.im.relaySessions.get(query.get("token"));
            }
            if (ch.imPhone == null) {
                conn.close(4401, "IM未登录");
                return;
            }
        } else if (path.startsWith("/ast/v1/")) {
            synchronized (backend) {
                ch.live = backend.speech.openLive(path.substring("/ast/v1/".length()), handshake::getFieldValue);
            }
            if (ch.live == null) {
                conn.close(4403, "鉴权失败");
                return;
            }
        } else if ("/ws/api/v1/gdist".equals(path)) {
            ch.voice = new java.io.ByteArrayOutputStream();
        } else if (!"/lingxiyun/api/iat/v2".equals(path)) {
            conn.close(4404, "接口不存在：" + path);
            return;
        }
        conn.setAttachment(ch);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // The IM push channel is one-way; text from the client is only a keep-alive.
        Channel ch = conn.getAttachment();
        if (ch != null && ch.live != null) {
            List<String> answers;
            synchronized (backend) {
                answers = backend.speech.liveFrame(ch.live, message);
            }
            for (String a : answers) {
                conn.send(a);
            }
        } else if (ch != null && ch.voice != null) {
            voiceFrame(conn, ch, message);
        }
    }

    /** One IstReq frame of a voice message; the end frame is answered with the stored recording's text. */
    private void voiceFrame(WebSocket conn, Channel ch, String message) {
        JsonObject f;
        try {
            f = JsonParser.parseString(message).getAsJsonObject();
            String samples = str(f, "samples");
            if (samples != null && !samples.isEmpty()) {
                byte[] audio = java.util.Base64.getDecoder().decode(samples);
                ch.voice.write(audio, 0, audio.length);
            }
        } catch (RuntimeException e) {
            conn.send(BackendStandIn.GSON.toJson(obj("errCode", 10105, "errStr", "音频帧格式错误", "ansStr", "", "endFlag", true)));
            conn.close(1000);
            return;
        }
        if (!f.has("endFlag") || !f.get("endFlag").getAsBoolean()) {
            return;
        }
        JsonObject texts;
        synchronized (backend) {
            texts = backend.data.getAsJsonObject("audioTexts.h53");
        }
        String md5 = Crypto.hex("MD5", ch.voice.toByteArray());
        if (texts != null && texts.has(md5)) {
            conn.send(BackendStandIn.GSON.toJson(obj("errCode", 0, "errStr", "", "ansStr", texts.get(md5).getAsString(), "endFlag", true)));
        } else {
            conn.send(BackendStandIn.GSON.toJson(obj("errCode", 20001, "errStr", "未能识别（已收到" + ch.voice.size() + "字节音频）",
                    "ansStr", "", "endFlag", true)));
        }
        conn.close(1000);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer frame) {
        Channel ch = conn.getAttachment();
        if (ch == null || ch.imPhone != null || ch.live != null) {
            return;
        }
        try {
            frame.order(ByteOrder.LITTLE_ENDIAN);
            int jsonLen = frame.getInt();
            byte[] json = new byte[jsonLen];
            frame.get(json);
            ch.audioBytes += frame.remaining();
            JsonObject head = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            if ("1".equals(str(head, "endFlag"))) {
                // No recognizer runs here: the session ends with the gateway's error answer.
                conn.send(BackendStandIn.GSON.toJson(obj("errCode", 20001, "errStr", "本地服务不提供语音识别（已收到" + ch.audioBytes + "字节音频）",
                        "ansStr", "", "endFlag", true)));
            }
        } catch (RuntimeException e) {
            conn.send(BackendStandIn.GSON.toJson(obj("errCode", 10105, "errStr", "音频帧格式错误", "ansStr", "", "endFlag", true)));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    /** Sends the event to every connected IM client of these phones. */
    void push(List<String> phones, JsonObject event) {
        String text = BackendStandIn.GSON.toJson(event);
        for (WebSocket conn : getConnections()) {
            Channel ch = conn.getAttachment();
            if (ch != null && ch.imPhone != null && phones.contains(ch.imPhone) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }
}
