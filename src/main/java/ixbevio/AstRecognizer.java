/*
 * Streams recorded audio to a speech-recognition WebSocket and hands parsed results to a
 * RecognizeListener2. The constructor requests a session and a hot-word list. connect picks
 * Chinese or English settings, signs the handshake headers and opens a new socket. When the socket
 * opens it sends a start frame and starts a sender thread, which drains audioQueue in pieces of up
 * to 2048 bytes until recording stops, then sends an end frame. Incoming text is unescaped into
 * Aiist objects. Closes other than 1006 lead to a throttled reconnect. The caller, the socket
 * callbacks and the sender thread share recording, socket, senderThread and the audio counters.
 */
package ixbevio;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evledex.asrsdk.bean.Aiist;
import com.evledex.asrsdk.bean.IstReq;
import com.evledex.asrsdk.bean.ast.HotWordResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

public final class AstRecognizer {

    /**
     * The current socket. Each connect replaces it, and callbacks compare against it to tell
     * whether they belong to the latest connection.
     */
    public org.java_websocket.client.WebSocketClient socket;
    public RecognizeListener2<Aiist> listener;
    /**
     * Holds the end flag of the last parsed result; it is cleared each time a socket opens.
     */
    boolean endFlag;
    public String sessionId;
    /**
     * Only LANGUAGES[1], "en", switches connect to the English settings; any other value uses the
     * Chinese ones.
     */
    public String language = "cn";
    public static final String[] LANGUAGES = new String[]{"cn", "en"};
    public long audioOffset = 0;
    public long audioLength = 0;// byte
    /**
     * Shared with the sender thread: while it is true the thread keeps draining audioQueue, and
     * clearing it ends the loop at its next check.
     */
    boolean recording;
    /**
     * The constructor's requestSession call overwrites this with v1.0.
     */
    String protocolVersion = AsrUtils.getVersionCode(AppContext.getContext()) + "";
    Gson gson = new Gson();
    /**
     * The sender reads the socket once on entry, so each thread stays with the connection it was
     * started for and stops when that socket closes.
     */
    Runnable audioSender = new Runnable() {
        @Override
        public final void run() {
            org.java_websocket.client.WebSocketClient ws = socket;
            while (recording) {
                int len = 0;
                byte[] buffer = new byte[2048];
                Byte tmp;
                // Each pass takes at most 2048 bytes and stops early when the queue is empty. With
                // the 40 ms pause this limits sending to about 51,200 bytes per second at most.
                for (int i = 0; i < 2048; i++) {
                    tmp = audioQueue.poll();
                    if (tmp == null) {
                        break;
                    }
                    buffer[i] = tmp;
                    len++;
                }
                // Only the filled part is copied, so a short read of 300 bytes is sent as 300
                // bytes, not 2048.
                byte[] chunk = new byte[len];
                for (int i = 0; i < len; i++) {
                    chunk[i] = buffer[i];
                }

                // An empty pass sends nothing but still sleeps, so an idle queue is polled about
                // every 40 ms.
                if (len > 0 && ws != null && !ws.isClosed() && !ws.isClosing()) {
                    try {
                        org.java_websocket.client.WebSocketClient client = ws;
                        IstReq req = new IstReq();
                        req.setEndFlag(false);
                        // Samples go through AsrUtils.decodeToString before they are placed in the
                        // JSON request.
                        req.setSamples(AsrUtils.decodeToString(Arrays.copyOf(chunk, len)));
                        Map<String, String> sessionParam = new HashMap<>();
                        sessionParam.put("aue", "raw");
                        sessionParam.put("rst", "json");
                        req.setSessionParam(sessionParam);
                        client.send(gson.toJson(req));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The loop stops early once this thread's socket is closing or closed, even if
                // audio is still queued.
                if (ws == null || ws.isClosing() || ws.isClosed()
                        || (audioQueue.isEmpty() && !recording)) {
                    break;
                }
            }
            // After the loop, an end frame with empty samples closes the audio stream, but only if
            // the socket is still open.
            if (ws != null && !ws.isClosed() && !ws.isClosing()) {
                try {
                    org.java_websocket.client.WebSocketClient client = ws;
                    IstReq req = new IstReq();
                    req.setEndFlag(true);
                    req.setSamples("");
                    client.send(gson.toJson(req));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared only by the current sender so a newer sender thread is kept.
            synchronized (AstRecognizer.this) {
                if (senderThread == Thread.currentThread()) {
                    senderThread = null;
                }
            }
        }
    };
    /**
     * Time of the last automatic reconnect; onClose will not reconnect again within 1000 ms of it.
     */
    public long lastReconnectTime = 0;
    public long lastCheckTime = 0;
    StringBuffer resultBuffer = new StringBuffer();

    /**
     * Both requests made here reply asynchronously. hotWord stays null until its reply arrives, so
     * a socket opened before then sends no hotword parameter.
     */
    public AstRecognizer() {
        requestSession();
        AstConfig.initialize();
        AsrApiClient.fetchByConvertId("1", new EmptyResultListener() {
            @Override
            public final void onSuccess(Object result) {
                hotWord = (HotWordResult) result;
            }
        });
    }

    /**
     * 从字符串中提取状态码
     *
     * @param str 包含错误信息的字符串
     * @return 返回提取到的状态码字符串，如果没有找到则返回空字符串
     * 该方法尝试从给定的字符串中提取状态码如果字符串中包含特定的错误信息格式，
     * 它将提取并返回状态码，否则返回空字符串
     */
    public static String parseStatusCode(String str) {
        // Example: for "Invalid status code received: 403 Forbidden" the marker is at 0, the code
        // starts at 30 and the next space is at 33, which gives 403. If the marker is missing, no
        // space follows, or str is null, the result is the empty string.
        String statusCode = "";
        try {
            // 查找错误信息中"Invalid status code received: "的起始位置
            int arrStartIndex = str.indexOf("Invalid status code received: ");
            // 如果找到了错误信息的起始位置，则将起始索引向后移动30个字符
            if (arrStartIndex >= 0) {
                arrStartIndex = arrStartIndex + 30;
            }
            // 查找状态码后面的第一个空格位置，从状态码起始索引开始查找
            int arrEndIndex = str.indexOf(" ", arrStartIndex);
            // 如果找到了空格，则提取状态码
            if (arrEndIndex > 0) {
                statusCode = str.substring(arrStartIndex, arrEndIndex);
            }
        } catch (Exception e) {
            // 打印异常信息
            e.printStackTrace();
        }
        return statusCode; // 返回提取的状态码或空字符串
    }


    /**
     * Runs two pings with a one-second wait and blocks the caller until the command ends. It
     * always posts a PingEvent: the integer part of the average round trip, or the empty string
     * when no avg line was read or the command failed.
     */
    public static void pingLatency() {
        String str = new String();
        Runtime r = Runtime.getRuntime();
        String ping = "/system/bin/ping -c 2 -W 1 " + "www.baidu.com"; // 将要执行的ping命令
        String avg = "";
        try {
            Process p = r.exec(ping); // 执行命令并获取输出

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            try {
                str = new String();
                while ((str = in.readLine()) != null) {
                    if (str.contains("avg")) {
                        // Example: in "rtt min/avg/max/mdev = 10.5/12.3/14.1/1.8 ms" the first
                        // slash at or after index 20 is at 27 and the next dot is at 30, so the
                        // average is read as 12.
                        int i = str.indexOf("/", 20);
                        int j = str.indexOf(".", i);
                        System.out.println("延迟:" + str.substring(i + 1, j));
                        avg = str.substring(i + 1, j);
                    }
                }
            } finally {
                in.close();
                p.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        EventBusUtils.post(new PingEvent(avg));
    }

    /**
     * Asks the service for a session token with protocol v1.0, this device id and a new UUID
     * nonce. On success the token, device id and nonce are stored together, so all three come from
     * the same request.
     */
    private void requestSession() {
        String deviceId = AsrUtils.getDeviceId();
        String nonce = "" + UUID.randomUUID();
        EmptyResultListener callback = new EmptyResultListener() {
            @Override
            public void onSuccess(Object nothing3) {
                serverToken = (String) nothing3;
                authKey = deviceId;
                AstRecognizer.this.nonce = nonce;
            }
        };
        final String ast_protocol_version = "v1.0";
        protocolVersion = ast_protocol_version;
        AsrApiClient.fetchVoiceByIds(ast_protocol_version, deviceId, nonce, callback);
    }

    String serverToken, authKey, nonce;

    /**
     * Builds and opens a new socket for the current language. This method replaces any old socket
     * without closing it, which is why setLanguage closes the old one first.
     */
    public final void connect() {
        AstConfig.initialize();
        String appId = AstConfig.appIdCn;
        String appKey = AstConfig.serverIdCn;
        String url = AstConfig.hostCn;
        String secretKey = AstConfig.appKeyCn;
        try {
            if (LANGUAGES[1].equals(language)) {
                appId = AstConfig.appIdEn;
                appKey = AstConfig.serverIdEn;
                url = AstConfig.hostEn;
                secretKey = AstConfig.appKeyEn;
            }
            Log.i("MeetingAstService", "----url---->" + url);
            socket = new org.java_websocket.client.WebSocketClient(new URI(url), new org.java_websocket.drafts.Draft_6455()) {

                // The language is captured when the socket is created, so results keep the
                // language of their own connection even after setLanguage changes the field.
                String language = AstRecognizer.this.language;

                @Override
                public final void onClose(int code, String reason, boolean remote) {
                    Log.i("MeetingAstService", "----onClose---->code = " + code + ",reason=" + reason + ",remote=" + remote);
                    // Code 1006 goes to onError with no reconnect; closeSocket and reset close
                    // with this code.
                    if (1006 == code) {
                        if (listener != null) {
                            listener.onError(reason);
                        }
                    } else if ((socket == null || socket.isClosed() || socket.isClosing()) && System.currentTimeMillis() - lastReconnectTime > 1000) {
                        lastReconnectTime = System.currentTimeMillis();
                        Log.i("MeetingAstService", "reconnectWs:==================>");
                        connect();
                    }
                }

                @Override
                public final void onMessage(String s) {
                    Log.i("MeetingAstService", listener + ":----onMessage---->" + s);
                    Aiist aiist = null;
                    try {
                        // Embedded JSON strings are flattened before parsing. For example,
                        // {"data":"{\"x\":1}"} loses its backslashes, then its quotes around
                        // braces, and becomes {"data":{"x":1}}.
                        aiist = gson.fromJson(s.replace("\\", "").replace("\"{", "{").replace("}\"", "}"),
                                Aiist.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (aiist != null) {
                        aiist.setLang(language);
                        // Only the latest socket may set sessionId, so a late message from a
                        // replaced socket cannot overwrite it.
                        if (socket == this && aiist != null && !TextUtils.isEmpty(aiist.getSid())) {
                            sessionId = aiist.getSid();
                        }
                        if (listener != null) {
                            listener.onResult(aiist);
                        }
                        endFlag = aiist.isEndFlag();
                        return;
                    }
                    // Text that does not parse but contains 31019 closes the current socket with
                    // normal code 1000, which onClose treats as a reconnect case rather than an
                    // error.
                    if (s != null && s.contains("31019")) {
                        socket.close(1000);
                    }
                }

                @Override
                public final void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {
                    Log.i("MeetingAstService", "----onOpen----");
                    if (listener != null) {
                        listener.onStart();
                    }
                    // Counts the audio already taken from the queue before this connection,
                    // divided by the recorder sample rate. For example, (64000 - 16000) / 16000 =
                    // 3.
                    audioOffset = (audioLength - audioQueue.size())
                            / com.zlw.main.recorderlib.RecordManager.getInstance().getSampleRate();
                    // Set before the sender thread starts, so its while loop does not exit at
                    // once.
                    recording = true;
                    org.java_websocket.client.WebSocketClient client = socket;
                    IstReq req = new IstReq();
                    req.setEndFlag(false);
                    req.setSamples("");
                    Map<String, String> sessionParam = new HashMap<>();
                    sessionParam.put("aue", "raw");
                    sessionParam.put("rst", "json");
                    sessionParam.put("bos", "15000");
                    sessionParam.put("dwa", "wpgs");
                    if (hotWord != null && hotWord.getWords() != null) {
                        // Hot words are trimmed and commas become semicolons, so "a,b,c" is sent
                        // as a;b;c.
                        sessionParam.put("hotword", hotWord.getWords().trim().
                                replace(",", ";"));
                        new StringBuilder("热词:").append(hotWord.getWords().trim().
                                replace(",", ";"));
                    }
                    req.setSessionParam(sessionParam);
                    client.send(gson.toJson(req));
                    endFlag = false;
                    // Each opened socket gets its own sender thread; an older one ends with its socket.
                    synchronized (AstRecognizer.this) {
                        senderThread = new Thread(audioSender);
                        senderThread.start();
                    }
                }

                @Override
                public final void onError(Exception ex) {
                    Log.i("MeetingAstService", "----onError----");
                    if (listener != null) {
                        // A socket error ends the session for the listener through onEnd, while a
                        // 1006 close calls onError.
                        listener.onEnd();
                    }
                    ex.printStackTrace();

                }
            };
            // Pads the key with "0" to at least 24 characters: a 20-character key gains four
            // zeros, and longer keys are kept whole.
            while (secretKey.length() < 24) {
                secretKey = secretKey + "0";
            }
            // Seconds since the epoch, as text. The same value goes into both the checksum and the
            // X-CurTime header.
            String xCurTime = "" + new Date().getTime() / 1000;
            // The csid is appId, then the padded key, then the 32 hex characters of a UUID with
            // its dashes removed.
            String xCsId = appId + secretKey + UUID.randomUUID().toString().replace("-", "");
            String xServerParam = AsrUtils.encryptText("{\"appid\":\"" + appId + "\",\"csid\":\"" + xCsId
                    + "\"}");
            // The checksum is the MD5 hex of appKey, the timestamp and the encrypted server
            // parameter, joined in that order.
            String xCheckSum = AsrUtils.md5Hex(appKey + xCurTime + xServerParam);
            socket.addHeader("X-Server-Param", xServerParam);
            socket.addHeader("X-CheckSum", xCheckSum);
            socket.addHeader("X-CurTime", xCurTime);
            // Cleared before connecting; the first message from this socket that carries a sid
            // fills it again.
            sessionId = null;
            socket.connect();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * With an open socket, this closes it and reconnects in the new language. With no socket, or
     * one already closed, the new language only takes effect at the next connect.
     */
    public final void setLanguage(String language) {
        this.language = language;
        if (socket != null) {
            if (socket.isClosed() || socket.isClosing()) {

            } else {
                pauseRecording();
                connect();
            }
        }
    }

    /**
     * If the socket is open, only the flag is set. Otherwise connect runs, and onOpen later sets
     * recording and starts the sender.
     */
    public final void startRecording() {

        if (socket != null && !socket.isClosed() && !socket.isClosing()) {
            recording = true;
        } else {
            connect();
        }

    }

    /**
     * recording is cleared first so the sender leaves its loop; the socket is then closed with
     * 1006, which onClose reports as an error instead of reconnecting.
     */
    public final void pauseRecording() {
        recording = false;
        closeSocket();
    }

    /**
     * Holds up to 524,288 boxed bytes that are filled outside this class; the sender polls it
     * without blocking.
     */
    public ArrayBlockingQueue<Byte> audioQueue = new ArrayBlockingQueue<>(512 * 1024);

    /**
     * Guarded by this object's lock: onOpen sets it, and a finishing sender clears it only if the
     * field still refers to that sender.
     */
    Thread senderThread;

    /**
     * Closes the socket with 1006, then clears the recording flag, the queue, the counters and the
     * listener, and requests a fresh session.
     */
    public final void reset() {
        if (socket != null) {
            if (socket.isClosed() || socket.isClosing()) {

            } else {
                socket.close(1006);
            }
        }
        recording = false;
        resultBuffer = new StringBuffer();
        audioQueue.clear();
        listener = null;
        audioLength = 0;
        audioOffset = 0;
        requestSession();
    }

    /**
     * Integer division of the total byte count by the recorder sample rate, so 48000 / 16000 gives
     * 3 and any fraction is dropped.
     */
    public final long getAudioDuration() {
        return audioLength / com.zlw.main.recorderlib.RecordManager.getInstance().getSampleRate();
    }

    /**
     * Closes with 1006 only when the socket is open. A closed or closing socket is left as it is,
     * and the field keeps the old object.
     */
    public final void closeSocket() {
        if (socket != null) {
            if (socket.isClosed() || socket.isClosing()) {

            } else {
                socket.close(1006);
            }
        }
    }

    /**
     * Set by the constructor's hot-word request and stays null until that reply arrives.
     */
    HotWordResult hotWord;

}
