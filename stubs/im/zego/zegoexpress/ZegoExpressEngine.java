// Stand-in for the ZEGO Express video SDK (not served by any registry; the real one is a native
// media engine with a cloud service): the engine. Rooms and streams without media: it keeps which rooms
// this user is in, which streams are published on which channel, which streams are being played
// on which canvas, and the device switches, but captures, sends and draws nothing. The room service
// of its cloud is played by the backend stand-in at the SDK server's address (ApiUrls.host, paths
// /zego/...): a published stream is registered there in the user's rooms, and while the user is in
// a room the engine asks it twice a second for the room's streams and raises onRoomStreamUpdate
// for the other users' streams that came or went (so a user hears the other side's stream once
// it publishes); it raises no other events. A custom video source (setCustomVideoCaptureHandler) is told, on the main thread, when
// publishing on a channel with custom capture on starts and stops, as the engine does. Room
// messages are answered with error code 0 inside a room the user is in and NOT_IN_ROOM otherwise;
// nobody else is there to get them.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import im.zego.zegoexpress.callback.BarrageCallback;
import im.zego.zegoexpress.callback.BroadcastCallback;
import im.zego.zegoexpress.callback.CustomMessageCallback;
import im.zego.zegoexpress.callback.DestroyCallback;
import im.zego.zegoexpress.callback.EventHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.RoomCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

public class ZegoExpressEngine extends ZegoEngine {
    /** Error code of a room message sent to a room this user has not logged in to. */
    public static final int NOT_IN_ROOM = 1000002;

    private static ZegoExpressEngine engine;
    private static ZegoEngineConfig engineConfig;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong messageIds = new AtomicLong();

    long appID;
    String appSign;
    ZegoScenario scenario;
    Application application;

    private EventHandler eventHandler;
    private RoomCallback roomCallback;
    private final Map<String, ZegoUser> rooms = new LinkedHashMap<>();
    private final Map<ZegoPublishChannel, String> published = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoCanvas> previews = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<String, ZegoCanvas> playing = new HashMap<>();
    private final Map<ZegoPublishChannel, ZegoVideoConfig> videoConfigs = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, Boolean> cameraOn = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, Boolean> videoMuted = new EnumMap<>(ZegoPublishChannel.class);
    private final Map<ZegoPublishChannel, ZegoCustomVideoCaptureConfig> customCapture = new EnumMap<>(ZegoPublishChannel.class);
    private IZegoCustomVideoCaptureHandler captureHandler;
    private boolean microphoneMuted;
    private boolean speakerOn;
    private boolean frontCamera = true;
    private boolean headphoneAEC = true;
    private boolean headphoneMonitor;
    private boolean soundLevelMonitor;
    /** The room service's calls, one at a time in order; its thread ends when idle. */
    private static final ExecutorService CLOUD = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
        Thread t = new Thread(r, "zego-cloud");
        t.setDaemon(true);
        return t;
    });
    /** room -> the other users' streams reported to the event handler. */
    private final Map<String, Map<String, ZegoStream>> heard = new HashMap<>();
    /** The watch of the latest login; older watches stop. */
    private int watchGen;

    ZegoExpressEngine() {
    }

    // ---- engine life cycle (static) ----

    /** The engine, or null when none has been created. */
    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    /** Sets the options the next engine is created with. */
    public static synchronized void setEngineConfig(ZegoEngineConfig config) {
        engineConfig = config;
    }

    /** Creates the engine, or returns the one that exists. */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        return create(profile.appID, profile.appSign, profile.scenario, profile.application, eventHandler);
    }

    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, EventHandler eventHandler) {
        return create(appID, appSign, scenario, application, eventHandler);
    }

    /** Destroys the engine; the callback, if any, is told on the main thread. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        destroy(callback);
    }

    static synchronized ZegoExpressEngine create(long appID, String appSign, ZegoScenario scenario, Application application,
                                                 EventHandler handler) {
        if (engine == null) {
            ZegoExpressEngine created = new ZegoExpressEngine();
            created.appID = appID;
            created.appSign = appSign;
            created.scenario = scenario;
            created.application = application;
            engine = created;
        }
        engine.setEventHandler(handler);
        return engine;
    }

    static void destroy(DestroyCallback callback) {
        ZegoExpressEngine old;
        synchronized (ZegoExpressEngine.class) {
            old = engine;
            engine = null;
        }
        if (old != null) {
            old.logoutAllRooms();
            old.eventHandler = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onDestroyed);
        }
    }

    // ---- rooms ----

    @Override
    public synchronized void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public synchronized void setRoomCallback(RoomCallback roomCallback) {
        this.roomCallback = roomCallback;
    }

    @Override
    public synchronized void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        rooms.put(roomID == null ? "" : roomID, user);
        heard.putIfAbsent(roomID == null ? "" : roomID, new LinkedHashMap<>());
        watch(++watchGen);
    }

    @Override
    public synchronized void logoutRoom(String roomID) {
        for (String stream : published.values()) {
            cloud("stop?room=" + enc(roomID) + "&stream=" + enc(stream));
        }
        heard.remove(roomID);
        rooms.remove(roomID);
        if (rooms.isEmpty()) {
            stopCustomCapture(published.keySet());
            published.clear();
            playing.clear();
        }
    }

    @Override
    public synchronized void logoutAllRooms() {
        for (String roomID : new ArrayList<>(rooms.keySet())) {
            logoutRoom(roomID);
        }
        stopCustomCapture(published.keySet());
        published.clear();
        playing.clear();
    }

    // ---- preview and publishing ----

    /** The main channel's preview goes to this canvas. */
    @Override
    public synchronized void startPreview(ZegoCanvas canvas) {
        previews.put(ZegoPublishChannel.MAIN, canvas);
    }

    @Override
    public synchronized void stopPreview() {
        previews.remove(ZegoPublishChannel.MAIN);
    }

    @Override
    public synchronized void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        IZegoCustomVideoCaptureHandler source = captureHandler;
        if (published.put(channel, streamID) == null && source != null && customCapture.containsKey(channel)) {
            mainHandler.post(() -> source.onStart(channel));
        }
        for (Map.Entry<String, ZegoUser> room : rooms.entrySet()) {
            cloud("publish?room=" + enc(room.getKey()) + "&stream=" + enc(streamID) + "&user=" + enc(room.getValue().userID)
                    + "&name=" + enc(room.getValue().userName));
        }
    }

    /** Tells the custom video source that capture on these channels stops. */
    private void stopCustomCapture(java.util.Collection<ZegoPublishChannel> channels) {
        IZegoCustomVideoCaptureHandler source = captureHandler;
        for (ZegoPublishChannel channel : channels) {
            if (source != null && customCapture.containsKey(channel)) {
                mainHandler.post(() -> source.onStop(channel));
            }
        }
    }

    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    @Override
    public synchronized void stopPublishingStream(ZegoPublishChannel channel) {
        String stream = published.remove(channel);
        if (stream != null) {
            stopCustomCapture(java.util.List.of(channel));
            for (String roomID : rooms.keySet()) {
                cloud("stop?room=" + enc(roomID) + "&stream=" + enc(stream));
            }
        }
    }

    @Override
    public synchronized ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        ZegoVideoConfig config = videoConfigs.get(channel);
        if (config == null) {
            config = new ZegoVideoConfig();
            videoConfigs.put(channel, config);
        }
        return config;
    }

    @Override
    public synchronized void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        videoConfigs.put(channel, config);
    }

    @Override
    public synchronized void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config,
                                                      ZegoPublishChannel channel) {
        if (enable) {
            customCapture.put(channel, config);
        } else {
            customCapture.remove(channel);
        }
    }

    public synchronized void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        this.captureHandler = handler;
    }

    // ---- playing ----

    /** The stream is shown on this canvas. */
    @Override
    public synchronized void startPlayingStream(String streamID, ZegoCanvas canvas) {
        playing.put(streamID, canvas);
    }

    @Override
    public synchronized void stopPlayingStream(String streamID) {
        playing.remove(streamID);
    }

    // ---- devices ----

    @Override
    public synchronized void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    @Override
    public synchronized boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    @Override
    public synchronized void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        speakerOn = defaultToSpeaker;
    }

    @Override
    public synchronized void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    @Override
    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    @Override
    public synchronized void enableCamera(boolean enable, ZegoPublishChannel channel) {
        cameraOn.put(channel, enable);
    }

    @Override
    public synchronized void mutePublishStreamVideo(boolean mute) {
        videoMuted.put(ZegoPublishChannel.MAIN, mute);
    }

    @Override
    public synchronized void enableHeadphoneAEC(boolean enable) {
        headphoneAEC = enable;
    }

    @Override
    public synchronized void enableHeadphoneMonitor(boolean enable) {
        headphoneMonitor = enable;
    }

    @Override
    public synchronized void startSoundLevelMonitor() {
        soundLevelMonitor = true;
    }

    // ---- room messages ----

    @Override
    public void sendBroadcastMessage(String roomID, String message, BroadcastCallback callback) {
        int result = inRoom(roomID) ? 0 : NOT_IN_ROOM;
        long id = messageIds.incrementAndGet();
        if (callback != null) {
            mainHandler.post(() -> callback.onIMSendBroadcastMessageResult(result, id));
        }
    }

    @Override
    public void sendCustomMessage(String roomID, String command, ArrayList<ZegoUser> toUserList,
                                  CustomMessageCallback callback) {
        int result = inRoom(roomID) ? 0 : NOT_IN_ROOM;
        if (callback != null) {
            mainHandler.post(() -> callback.onIMSendCustomCommandResult(result));
        }
    }

    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList,
                                  IZegoIMSendCustomCommandCallback callback) {
        sendCustomMessage(roomID, command, toUserList, callback);
    }

    @Override
    public void sendBarrageMessage(String roomID, String message, BarrageCallback callback) {
        int result = inRoom(roomID) ? 0 : NOT_IN_ROOM;
        String id = String.valueOf(messageIds.incrementAndGet());
        if (callback != null) {
            mainHandler.post(() -> callback.onIMSendBarrageMessageResult(result, id));
        }
    }

    private synchronized boolean inRoom(String roomID) {
        return rooms.containsKey(roomID);
    }

    // ---- the room service ----

    /** Asks the room service for the streams of the user's rooms, reports what changed, and asks again in 500 ms. */
    private void watch(int gen) {
        List<String> roomIDs;
        synchronized (this) {
            if (gen != watchGen || rooms.isEmpty()) {
                return;
            }
            roomIDs = new ArrayList<>(rooms.keySet());
        }
        CLOUD.execute(() -> {
            Map<String, JSONArray> found = new HashMap<>();
            for (String roomID : roomIDs) {
                found.put(roomID, call("streams?room=" + enc(roomID)));
            }
            mainHandler.post(() -> {
                report(found);
                mainHandler.postDelayed(() -> watch(gen), 500);
            });
        });
    }

    /** Reports to the event handler the other users' streams that came into or left each room. */
    private void report(Map<String, JSONArray> found) {
        for (Map.Entry<String, JSONArray> room : found.entrySet()) {
            ArrayList<ZegoStream> added = new ArrayList<>();
            ArrayList<ZegoStream> gone = new ArrayList<>();
            EventHandler handler;
            synchronized (this) {
                Map<String, ZegoStream> known = heard.get(room.getKey());
                if (known == null || room.getValue() == null) {
                    continue;
                }
                Map<String, ZegoStream> now = new LinkedHashMap<>();
                for (int i = 0; i < room.getValue().length(); i++) {
                    JSONObject s = room.getValue().optJSONObject(i);
                    if (!published.containsValue(s.optString("stream"))) {
                        ZegoStream stream = known.get(s.optString("stream"));
                        if (stream == null) {
                            stream = new ZegoStream();
                            stream.streamID = s.optString("stream");
                            stream.user = new ZegoUser(s.optString("user"), s.optString("name"));
                            added.add(stream);
                        }
                        now.put(stream.streamID, stream);
                    }
                }
                for (ZegoStream stream : known.values()) {
                    if (!now.containsKey(stream.streamID)) {
                        gone.add(stream);
                    }
                }
                heard.put(room.getKey(), now);
                handler = eventHandler;
            }
            if (handler != null && !added.isEmpty()) {
                handler.onRoomStreamUpdate(room.getKey(), ZegoUpdateType.ADD, added, new JSONObject());
            }
            if (handler != null && !gone.isEmpty()) {
                handler.onRoomStreamUpdate(room.getKey(), ZegoUpdateType.DELETE, gone, new JSONObject());
            }
        }
    }

    /** Sends a change to the room service, in order with the other calls. */
    private static void cloud(String path) {
        CLOUD.execute(() -> call(path));
    }

    /** Calls the room service (POST for a change); its list of the room's streams, or null when it cannot be reached. */
    private static JSONArray call(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(cn.valvalio.xtsdk.core.ApiUrls.url("/zego/" + path)).openConnection();
            c.setRequestMethod(path.startsWith("streams") ? "GET" : "POST");
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return new JSONArray(body.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static String enc(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
